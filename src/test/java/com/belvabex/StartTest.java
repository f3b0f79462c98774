/*
 * Drives the app's signed-out flows through real activities under Robolectric: password sign-in,
 * refused sign-in, registration with an OTP, forgotten password, social sign-up and log-out. Each
 * test seeds or reads users through server.store(), presses the UI, then waits until the activity
 * finishes because the server's answers arrive asynchronously. It then follows the Intent to the
 * next screen and checks both the store and the saved preferences. The helpers (openLogin, type,
 * click, waitFor, follow, pref, user) come from AppTestBase.
 */
package com.belvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import fragment.toolscalculator.DataBaseHelper;
import signin.SocialSignIn;
import util.GlobalClass;

/** The signed-out paths from the launcher, against the backend stand-in. */
public class StartTest extends AppTestBase {

    /**
     * Each call opens a fresh LoginActivity, so several attempts in one test do not share typed
     * text. It only clicks and does not wait, so callers choose between idle() and waitFor.
     */
    private LoginActivity submitLogin(String userName, String password) {
        LoginActivity login = openLogin();
        type(root(login), R.id.login_username, userName);
        type(root(login), R.id.login_password, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void launchAndSignIn() {
        Store.User u = user("sam@mail.example", "0501234567", "secret1");
        LoginActivity login = submitLogin("sam@mail.example", "secret1");
        // The reply comes back off the main thread, so the test waits until LoginActivity finishes
        // rather than asserting straight after the click.
        waitFor("sign-in", login::isFinishing);

        MainActivity main = follow(login, MainActivity.class);
        assertNotNull(main);
        assertTrue(u.loggedIn);
        // The profile fields in preferences are set from the Login reply's Data. IsCarAdded is
        // "false" because the seeded user has no cars in the store.
        assertEquals(u.id, pref("UserId"));
        assertEquals("true", pref("login"));
        assertEquals("sam@mail.example", pref("login_email"));
        assertEquals("0501234567", pref("login_mobile"));
        assertEquals("Test Driver", pref("Register_UserName"));
        assertEquals("simple", pref("Change_Pass"));
        assertEquals("false", pref("IsCarAdded"));
        assertEquals("United Arab Emirates", GlobalClass.CallSavedPreferencesLogin("login_Nationality", app));

        // Starting again goes straight to MainActivity.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInWithoutProfileGoesThroughTerms() {
        Store.User u = user("new@mail.example", "0507654321", "secret1");
        // With no nationality and no date of birth, the Login reply leaves DOB and Nationality
        // null. The test expects the app to route through TermsConditionsActivity (Login_Type
        // "Admin") instead of going directly to MainActivity.
        u.nationality = null;
        u.dob = null;
        // Signs in with the mobile number instead of the email; Service/Login's userByLogin
        // accepts either.
        LoginActivity login = submitLogin("0507654321", "secret1");
        waitFor("sign-in", login::isFinishing);

        TermsConditionsActivity terms = follow(login, TermsConditionsActivity.class);
        assertEquals("Admin", terms.getIntent().getStringExtra("Login_Type"));
        click(root(terms), R.id.activ_terms_conditions);
        assertNotNull(follow(terms, MainActivity.class));
        assertEquals("Admin", GlobalClass.CallSavedPreferencesLogin("SocialType_profile", app));
    }

    @Test
    public void signInRefused() {
        Store.User u = user("sam@mail.example", "0501234567", "secret1");

        // With both fields empty there is nothing to wait for, so idle() is enough. The screen
        // must stay open with a dialog showing and no next activity.
        LoginActivity empty = submitLogin("", "");
        idle();
        assertFalse(empty.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(empty).getNextStartedActivity());
        assertFalse(u.loggedIn);

        LoginActivity noPassword = submitLogin("sam@mail.example", "");
        idle();
        assertFalse(noPassword.isFinishing());

        LoginActivity wrong = submitLogin("sam@mail.example", "wrong");
        // The dialog text matches the failure that Service/Login returns when the password does
        // not match.
        waitFor("the server's answer", () -> dialogText().contains("Invalid user name or password"));
        assertFalse(wrong.isFinishing());
        assertNull(shadowOf(wrong).getNextStartedActivity());
        assertFalse(u.loggedIn);
        // A refused login leaves "login" unset, and pref reads its "0" default.
        assertEquals("0", pref("login"));
    }

    @Test
    public void registerWithOtp() {
        LoginActivity login = openLogin();
        click(root(login), R.id.login_register);
        Intent toRegistration = shadowOf(login).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), toRegistration.getComponent().getClassName());
        ActivityController<RegistrationActivity> controller = Robolectric.buildActivity(RegistrationActivity.class, toRegistration).setup();
        RegistrationActivity reg = controller.get();
        type(root(reg), R.id.reg_name, "Alex Owner");
        type(root(reg), R.id.reg_email, "alex@mail.example");
        type(root(reg), R.id.reg_mobile, "0551112222");
        type(root(reg), R.id.reg_password, "pass123");

        // Terms not accepted yet: refused.
        click(root(reg), R.id.btn_register);
        // Register with empty terms never reached the store: a plain registration with all fields
        // filled would have added a user.
        assertTrue(server.store().users.isEmpty());

        click(root(reg), R.id.reg_terms_text);
        TermsConditionsActivity terms = follow(reg, TermsConditionsActivity.class);
        assertEquals("Registration", terms.getIntent().getStringExtra("Login_Type"));
        click(root(terms), R.id.activ_terms_conditions);
        assertTrue(terms.isFinishing());
        // Pausing and resuming the registration screen imitates returning from the terms screen.
        // Only after this does the test expect the terms checkbox to be checked.
        controller.pause().resume();
        assertTrue(((CheckBox) reg.findViewById(R.id.reg_terms_check)).isChecked());

        click(root(reg), R.id.btn_register);
        waitFor("registration", reg::isFinishing);
        Store.User u = server.store().userByEmail("alex@mail.example");
        // A plain Service/Register sets verified to false and sends an OTP, so the user exists but
        // is not yet verified.
        assertFalse(u.verified);
        SendOTPActivity otp = follow(reg, SendOTPActivity.class);
        assertEquals("Registration", otp.getIntent().getStringExtra("OTPtype"));
        assertEquals(u.id, pref("UserId"));

        // Resend makes a new OTP.
        u.otp = null;
        click(root(otp), R.id.btn_resend);
        waitFor("resend", () -> u.otp != null);

        // A wrong OTP is refused.
        String wrong = u.otp.equals("111111") ? "222222" : "111111";
        type(root(otp), R.id.txt_pin_entry, wrong);
        otp.findViewById(R.id.btn_sendOTP).performClick();
        waitFor("the server's answer", () -> dialogText().contains("Invalid OTP"));
        assertFalse(otp.isFinishing());
        assertFalse(u.verified);

        // The correct OTP makes Profile/OTPVerfication set verified and loggedIn, and the app then
        // moves on to MainActivity.
        type(root(otp), R.id.txt_pin_entry, u.otp);
        otp.findViewById(R.id.btn_sendOTP).performClick();
        waitFor("verification", otp::isFinishing);
        assertNotNull(follow(otp, MainActivity.class));
        assertTrue(u.verified);
        assertEquals("true", pref("login"));
        assertEquals("alex@mail.example", pref("login_email"));
    }

    @Test
    public void forgotPassword() {
        Store.User u = user("sam@mail.example", "0501234567", "secret1");
        LoginActivity login = openLogin();
        click(root(login), R.id.login_forgot_password);
        ForgotPasswordActivity forgot = follow(login, ForgotPasswordActivity.class);

        type(root(forgot), R.id.forgotuseremail, "nobody@mail.example");
        forgot.findViewById(R.id.btn_submit).performClick();
        // An unknown email gets ForgotPassword's "not registered" failure, which adds no mail and
        // leaves the screen open.
        waitFor("the server's answer", () -> dialogText().contains("not registered"));
        assertFalse(forgot.isFinishing());

        type(root(forgot), R.id.forgotuseremail, "sam@mail.example");
        forgot.findViewById(R.id.btn_submit).performClick();
        waitFor("reset", forgot::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("new password has been sent"));
        // Only the second, known email produced a mail, so the outbox holds exactly one.
        // ForgotPassword also replaces the stored password with a random token.
        assertEquals(1, server.store().outbox.size());
        assertFalse("secret1".equals(u.password));
        assertNotNull(follow(forgot, LoginActivity.class));
    }

    @Test
    public void socialSignUp() {
        LoginActivity login = openLogin();
        // The user's social id is not in the store, so the login does not sign in directly.
        // Instead it passes the social details to TermsConditionsActivity.
        click(root(login), R.id.btn_facebook);
        waitFor("the sign-in", login::isFinishing);
        TermsConditionsActivity terms = follow(login, TermsConditionsActivity.class);
        String socialId = terms.getIntent().getStringExtra("Login_SocialId");
        assertEquals("facebook", terms.getIntent().getStringExtra("Login_SocialType"));

        // Accepting the terms sends a social Service/Register, which creates a user linked to this
        // social id and marks it verified and logged in.
        click(root(terms), R.id.activ_terms_conditions);
        waitFor("registration", terms::isFinishing);
        assertNotNull(follow(terms, MainActivity.class));

        Store.User u = server.store().userBySocialId(socialId);
        assertNotNull(u);
        assertEquals(u.id, pref("UserId"));
        assertEquals(socialId, pref("CheckSocialID"));
        // The social id must also appear in the first row of the app's local DataBaseHelper data.
        assertEquals(socialId, new DataBaseHelper(app).getSavedData().get(0).getSocial_ID());
    }

    @Test
    public void socialSignUpWithoutAName() {
        // These extras build the terms screen directly with no Login_FirstName and an empty last
        // name. The test expects both the stored user's name() and the saved Register_UserName to
        // read "New User".
        Intent fromLogin = new Intent(app, TermsConditionsActivity.class).putExtra("Login_Lastname", "")
                .putExtra("Login_Email", "noname@social.example").putExtra("Login_Mobile", "").putExtra("Login_Password", "")
                .putExtra("Login_DeviceToken", "token-1").putExtra("Login_SocialId", "facebook-123456")
                .putExtra("Login_SocialType", "facebook").putExtra("Login_Image", "").putExtra("Login_Natinality", "")
                .putExtra("Login_DOB", "").putExtra("Login_Type", "facebook");
        TermsConditionsActivity terms = launch(TermsConditionsActivity.class, fromLogin);
        click(root(terms), R.id.activ_terms_conditions);
        waitFor("registration", terms::isFinishing);

        assertEquals("New User", server.store().userBySocialId("facebook-123456").name());
        assertEquals("New User", pref("Register_UserName"));
    }

    @Test
    public void logOut() {
        LoginActivity login = openLogin();
        click(root(login), R.id.btn_google);
        waitFor("the sign-in", login::isFinishing);
        TermsConditionsActivity terms = follow(login, TermsConditionsActivity.class);
        click(root(terms), R.id.activ_terms_conditions);
        waitFor("registration", terms::isFinishing);
        MainActivity main = follow(terms, MainActivity.class);
        // The id saved in preferences after the Google sign-up is used to look up the same user in
        // the store.
        Store.User u = server.store().userById(pref("UserId"));
        assertTrue(u.loggedIn && SocialSignIn.isSignedIn("GPlus"));

        // The test treats drawer row 14 as the log-out entry; pressing the positive button then
        // confirms it in the dialog.
        openDrawerRow(main, 14);
        press(AlertDialog.BUTTON_POSITIVE);
        waitFor("log-out", main::isFinishing);

        assertNotNull(follow(main, LoginActivity.class));
        // Service/LogOut clears loggedIn and the tokens on the stored user. The app also signs out
        // of Google and resets UserId and login to "0".
        assertFalse(u.loggedIn);
        assertFalse(SocialSignIn.isSignedIn("GPlus"));
        assertEquals("0", pref("UserId"));
        assertEquals("0", pref("login"));
        // Starting again shows the sign-in screen.
        LoginActivity again = openLogin();
        assertFalse(again.isFinishing());
    }
}
