/*
 * Robolectric tests that drive the profile and side-menu screens of MainActivity through the real
 * UI, and check both the screens and the records the local server keeps. Each test first calls
 * start(), which creates a user and signs in, and saves the activity and user record in two fields
 * that the small view helpers read. Tests open screens by drawer row index, fill in fields, tap
 * buttons, and then wait for the server store or a dialog text to change. Fixture helpers put
 * purchases, points, favourites and feedback rows straight into the store before the screen that
 * lists them is opened.
 */
package com.belvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import backend.Reply;
import backend.Store;
import fragment.FeedBackFragment;
import fragment.HomeFragment;
import fragment.myfavoritejobs.MyFavorateJobsDetailsFragment;
import fragment.myfavoritejobs.MyFavorateJobsFragment;
import fragment.myjobs.ChatFragment;
import fragment.myjobs.MyJobsPaymentStatusFragment;
import fragment.sidemenu.AboutUsFragment;
import fragment.sidemenu.ChangePassword;
import fragment.sidemenu.ContactUsFragment;
import fragment.sidemenu.MyPurchase;
import fragment.sidemenu.MyRatingFragment;
import fragment.sidemenu.NotificationListingFragment;
import fragment.sidemenu.OBPointHistoryFragment;
import fragment.sidemenu.ObHistoryServiceFragment;
import fragment.sidemenu.PackageDetailsFragment;
import fragment.sidemenu.ProductDetailsFragment;
import fragment.sidemenu.ProfileFragment;
import fragment.sidemenu.SettingsFragment;

/** The profile and the side-menu screens, from the drawer, on the backend stand-in. */
public class SideMenuTest extends AppTestBase {

    /**
     * Activity returned by the sign-in in start(); root(), headerPicture() and every test read it,
     * so start() must run before any of them.
     */
    private MainActivity main;
    /**
     * Server-side record of the signed-in user. Tests read its fields after an action to see what
     * the server stored, for example password, pendingMobile or imageUrl.
     */
    private Store.User me;

    /**
     * Creates a known user, signs in with that user's own credentials and saves both results in
     * the fields. Every test calls this first.
     */
    private MainActivity start() {
        me = user("driver@example.com", "501234567", "secret1");
        main = signIn(me.email, me.password);
        return main;
    }

    /**
     * Decor view of the main activity's window, so id lookups search the whole activity hierarchy,
     * including the fragment on screen.
     */
    private View root() {
        return main.getWindow().getDecorView();
    }

    /**
     * Casts to TextView and reads the current text. Any view that is not a TextView throws
     * ClassCastException, which the test reports as an error.
     */
    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Taps a row of the newest AlertDialog list by its label, not by its position. A missing label
     * fails with a message that lists every label on offer, and the looper is run afterwards so
     * the click's effects are in place.
     */
    private static void pickItem(String item) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        // indexOf returns -1 when no entry equals the label, so the assert on the next line
        // catches a wrong label before any click is made.
        int index = Arrays.asList(items).indexOf(item);
        assertTrue(item + " in " + Arrays.toString(items), index >= 0);
        shadowOf(dialog).clickOnItem(index);
        idle();
    }

    // ---- 1. Profile ----

    @Test
    public void profileEditsTheFormAndANewMobileGoesThroughTheOtp() {
        // Opening the profile from the drawer header image shows read-only values first; the edit
        // button on the same screen unlocks the form.
        start();
        click(main.findViewById(R.id.nav_view), R.id.profile_header_imageView);
        assertTrue(currentFragment(main) instanceof ProfileFragment);
        waitFor("the profile", () -> text(root(), R.id.Edit_profile_Username).equals("Test Driver"));
        assertEquals("501234567", text(root(), R.id.Edit_profile_contact_details));
        assertEquals("driver@example.com", text(root(), R.id.Edit_profile_email));

        click(root(), R.id.edit_myprofile_submit);
        type(root(), R.id.Edit_profile_Username, "Sam Rider");
        type(root(), R.id.Edit_profile_email, "sam@example.com");
        click(root(), R.id.Edit_profile_gender);
        // The gender picker is an AlertDialog list, so pickItem chooses the entry by label.
        pickItem("Female");
        // Before any choice the nationality field already holds a default, which the next pick
        // replaces.
        assertEquals("United Arab Emirates", text(root(), R.id.Edit_profile_nationality));
        click(root(), R.id.Edit_profile_nationality);
        pickItem("Canada");
        click(root(), R.id.Edit_profile_dob);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so month index 4 is the fifth month. This is why the
        // field is expected to show month 05 after the positive button is pressed.
        picker.updateDate(1990, 4, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1990-05-07", text(root(), R.id.Edit_profile_dob));
        type(root(), R.id.Edit_profile_contact_details, "509876543");
        // The test changes the mobile number along with the other fields, so the update should go
        // through the OTP screen before the new number is saved.
        click(root(), R.id.update_myprofile_submit);

        // Waits until the activity has queued a new activity start, which is the OTP screen
        // opening.
        waitFor("the OTP screen", () -> peekNext(main) != null);
        // At this point the new number is only pending on the server. me.mobile changes only after
        // the PIN is confirmed below.
        assertEquals("509876543", me.pendingMobile);
        SendOTPActivity otp = follow(main, SendOTPActivity.class);
        // The PIN typed is the OTP the server record holds for this user, so the check on the
        // server side succeeds.
        type(root(otp), R.id.txt_pin_entry, me.otp);
        click(root(otp), R.id.btn_sendOTP);
        waitFor("the update", () -> "509876543".equals(me.mobile));
        // The OTP activity finishes once the update goes through, which returns control to
        // MainActivity.
        assertTrue(otp.isFinishing());

        // The full name typed as two words is stored split at the space: the first word becomes
        // firstName and the second becomes lastName.
        assertEquals("Sam", me.firstName);
        assertEquals("Rider", me.lastName);
        assertEquals("sam@example.com", me.email);
        assertEquals("Female", me.gender);
        assertEquals("Canada", me.nationality);
        assertEquals("1990-05-07", me.dob);
        // After a successful update the app returns to the home screen and shows the confirmation
        // dialog.
        waitFor("home", () -> currentFragment(main) instanceof HomeFragment);
        assertTrue(dialogTexts().contains("Your profile has been updated."));
    }

    @Test
    public void profilePhotoFromTheCameraIsUploadedAndShownInTheHeader() throws Exception {
        start();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers an activity in the shadow package manager that answers ACTION_IMAGE_CAPTURE in
        // the default category. Without it the capture intent would resolve to nothing on the test
        // device.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capturing);

        click(main.findViewById(R.id.nav_view), R.id.profile_header_imageView);
        waitFor("the profile", () -> text(root(), R.id.Edit_profile_Username).equals("Test Driver"));
        click(root(), R.id.edit_myprofile_submit);
        // Before any photo is chosen, the drawer header holds the placeholder mipmap.
        assertTrue(headerPicture().contains("mipmap/avtar"));
        click(root(), R.id.Edit_profile_img);
        // In the photo-source dialog the positive button leads to the camera. The gallery test
        // below uses the negative button to reach ACTION_PICK.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        Intent capture = null;
        // Drains every activity started for a result and keeps the last capture intent, because
        // other intents may have been started for a result before it.
        for (ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult(); started != null;
                started = shadowOf(main).getNextStartedActivityForResult()) {
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(started.intent.getAction())) {
                capture = started.intent;
            }
        }
        assertNotNull("the camera was not started", capture);
        // The app passes a file URI as EXTRA_OUTPUT. The test writes known bytes to that path so
        // the app has a real photo to read when the result comes back.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] photo = "a photo from the camera".getBytes("UTF-8");
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            out.write(photo);
        }
        // Returns RESULT_OK for the capture request with an empty intent. The photo lives only in
        // the output file, not in the result data.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent());
        idle();
        // A second dialog appears after the result arrives; its positive button starts the upload
        // that the next wait expects.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor("the upload", () -> me.imageUrl != null);
        waitFor("home", () -> currentFragment(main) instanceof HomeFragment);
        // The stored URL is under the server's images/Profile/ path and matches the Register_Image
        // preference. Reading it back must return the exact bytes written to the output file.
        assertTrue(me.imageUrl.startsWith(server.baseUrl() + "images/Profile/"));
        assertEquals(me.imageUrl, pref("Register_Image"));
        try (InputStream in = new URL(me.imageUrl).openStream()) {
            assertEquals("a photo from the camera", new String(in.readAllBytes(), "UTF-8"));
        }
        // The header shows the picture loaded from that address, no longer a placeholder resource.
        waitFor("the header photo", () -> !headerPicture().isEmpty() && !headerPicture().contains("resource:"));
    }

    @Test
    public void profilePhotoFromTheGalleryWithoutAFilePathIsLeftOut() {
        // This test takes the gallery path: the positive button was the camera, and the negative
        // button here starts ACTION_PICK.
        start();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Setting path to null makes the Gallery provider under the "media" authority return no
        // file path for the picked content URI.
        QuoteTest.Gallery.path = null;
        Robolectric.buildContentProvider(QuoteTest.Gallery.class).create("media");
        click(main.findViewById(R.id.nav_view), R.id.profile_header_imageView);
        waitFor("the profile", () -> text(root(), R.id.Edit_profile_Username).equals("Test Driver"));
        click(root(), R.id.edit_myprofile_submit);
        click(root(), R.id.Edit_profile_img);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returns a content URI from that authority as the picked image. With no file path the
        // photo is dropped: nothing is uploaded, imageUrl stays null, and the profile screen stays
        // open.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        idle();
        assertTrue(currentFragment(main) instanceof ProfileFragment);
        assertNull(me.imageUrl);
    }

    /** What the drawer header's picture was made from, as Robolectric describes its bitmap. */
    private String headerPicture() {
        // Reads the drawer header image. headerPicture() returns an empty string for any drawable
        // that is not a BitmapDrawable, which the camera test's final wait treats as not yet
        // loaded.
        Drawable d = ((ImageView) main.findViewById(R.id.profile_header_imageView)).getDrawable();
        // Robolectric's bitmap description names the source the bitmap came from, such as a
        // resource or a URL, so the tests can tell a placeholder from a downloaded photo.
        return d instanceof BitmapDrawable ? shadowOf(((BitmapDrawable) d).getBitmap()).getDescription() : "";
    }

    @Test
    public void profileRefusesABadEmailAndAShortMobile() {
        start();
        click(main.findViewById(R.id.nav_view), R.id.profile_header_imageView);
        waitFor("the profile", () -> text(root(), R.id.Edit_profile_Username).equals("Test Driver"));
        click(root(), R.id.edit_myprofile_submit);
        click(root(), R.id.Edit_profile_gender);
        // A gender is chosen here only to show below that no part of the form reaches the server
        // when validation fails.
        pickItem("Male");

        type(root(), R.id.Edit_profile_email, "not-an-email");
        click(root(), R.id.update_myprofile_submit);
        // An address without the expected shape is refused on the device, before any request is
        // sent.
        assertTrue(dialogTexts().contains("Please enter correct email."));
        dismissDialog();

        type(root(), R.id.Edit_profile_email, "driver@example.com");
        // Five digits against the required nine triggers the length message.
        type(root(), R.id.Edit_profile_contact_details, "50123");
        click(root(), R.id.update_myprofile_submit);
        assertTrue(dialogTexts().contains("Mobile number should have 9 digits."));
        // No pending mobile and no stored gender prove that neither refused submit reached the
        // store, and the profile screen is still showing.
        assertNull(me.pendingMobile);
        assertNull(me.gender);
        assertTrue(currentFragment(main) instanceof ProfileFragment);
    }

    // ---- 2. Change password ----

    private void openChangePassword() {
        // Drawer row 13 is Settings. The account section must be visible before its header and
        // then the change-password entry can be tapped.
        openDrawerRow(main, 13);
        assertTrue(currentFragment(main) instanceof SettingsFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rel_account).getVisibility());
        click(root(), R.id.setting_account_sett);
        click(root(), R.id.setting_account_change_password);
        assertTrue(currentFragment(main) instanceof ChangePassword);
    }

    /**
     * Fills the three password fields in order and submits. The tests call it several times on the
     * same screen, so each call overwrites the earlier values.
     */
    private void changePassword(String current, String fresh, String confirm) {
        type(root(), R.id.current_password, current);
        type(root(), R.id.new_password, fresh);
        type(root(), R.id.confirm_new_password, confirm);
        click(root(), R.id.btn_change_password);
    }

    @Test
    public void changePasswordAndSignInWithTheNewOne() {
        start();
        openChangePassword();
        // All three values are valid and the current one matches the stored password, so the
        // server accepts the change.
        changePassword("secret1", "better22", "better22");
        waitFor("the reply", () -> dialogTexts().contains("Your password has been changed."));
        assertEquals("better22", me.password);
        // After success the current-password field is cleared.
        assertEquals("", text(root(), R.id.current_password));
        dismissDialog();

        // Drawer row 14 asks for log-out confirmation, and the positive button confirms it, which
        // starts LoginActivity.
        openDrawerRow(main, 14);
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor("the log-out", () -> peekNext(main) != null);
        LoginActivity login = follow(main, LoginActivity.class);
        type(root(login), R.id.login_username, "driver@example.com");
        // Signing in again with the old password must now be refused, which shows the change
        // reached the server.
        type(root(login), R.id.login_password, "secret1");
        click(root(login), R.id.btn_login);
        waitFor("the refusal", () -> dialogTexts().contains("Invalid user name or password."));
        dismissDialog();
        type(root(login), R.id.login_password, "better22");
        click(root(login), R.id.btn_login);
        waitFor("MainActivity to start", () -> peekNext(login) != null);
        assertNotNull(follow(login, MainActivity.class));
    }

    @Test
    public void changePasswordStillWorksWhenTheUserLeavesBeforeTheReply() {
        start();
        openChangePassword();
        type(root(), R.id.current_password, "secret1");
        type(root(), R.id.new_password, "better22");
        type(root(), R.id.confirm_new_password, "better22");
        // Both clicks call performClick directly, one after the other, so the back navigation
        // happens before the reply has come in.
        main.findViewById(R.id.btn_change_password).performClick();
        main.findViewById(R.id.profile_back_icon).performClick();
        // The reply still updates the password and shows its dialog even though ChangePassword has
        // already been left, and Settings stays on screen.
        waitFor("the reply", () -> dialogTexts().contains("Your password has been changed."));
        assertEquals("better22", me.password);
        assertTrue(currentFragment(main) instanceof SettingsFragment);
    }

    @Test
    public void changePasswordRefusesAWrongCurrentOrUnequalNewPasswords() {
        start();
        openChangePassword();
        // New and confirm values differ by one character, so the mismatch is caught on the device
        // before any request.
        changePassword("secret1", "better22", "better23");
        assertTrue(dialogTexts().contains("Please enter same password."));
        dismissDialog();

        // A well-formed but wrong current password goes to the server, which refuses it and leaves
        // the stored password unchanged.
        changePassword("wrong99", "better22", "better22");
        waitFor("the reply", () -> dialogTexts().contains("Your current password is not correct."));
        assertEquals("secret1", me.password);
    }

    // ---- 3. Settings ----

    @Test
    public void settingsSectionsSoundNotificationsAndDistance() {
        start();
        // Both expandable sections start collapsed. The account header toggles its section open
        // and then shut, and the notification header opens the second section.
        openDrawerRow(main, 13);
        View sections1 = main.findViewById(R.id.expandableLayout1);
        View sections2 = main.findViewById(R.id.expandableLayout2);
        assertEquals(View.GONE, sections1.getVisibility());
        click(root(), R.id.setting_account_sett);
        assertEquals(View.VISIBLE, sections1.getVisibility());
        click(root(), R.id.setting_account_sett);
        assertEquals(View.GONE, sections1.getVisibility());
        click(root(), R.id.setting_account_workshop_notification);
        assertEquals(View.VISIBLE, sections2.getVisibility());

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The first tap of the mute switch stores AudioSound "true" and leaves the music stream
        // unmuted; the second stores "false" and mutes it. The preference and the stream change
        // together.
        click(root(), R.id.setting_mute_toggel_switch);
        assertEquals("true", pref("AudioSound"));
        assertTrue(!audio.isStreamMute(AudioManager.STREAM_MUSIC));
        click(root(), R.id.setting_mute_toggel_switch);
        assertEquals("false", pref("AudioSound"));
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));

        // The notification switch starts checked, so one tap stores NotiToggel "false".
        assertTrue(((android.widget.ToggleButton) main.findViewById(R.id.setting_toggel_switch)).isChecked());
        click(root(), R.id.setting_toggel_switch);
        assertEquals("false", pref("NotiToggel"));

        click(root(), R.id.setting_account_distance);
        // The distance-unit chooser is a plain Dialog holding a RecyclerView. Row 1 is Miles, and
        // submitting saves DistanceType and closes the dialog.
        Dialog units = ShadowDialog.getLatestDialog();
        RecyclerView list = units.findViewById(R.id.recyclerview_workshop);
        assertEquals("Miles", text(item(list, 1).findViewById(R.id.home_title)));
        item(list, 1).performClick();
        units.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals("Miles", pref("DistanceType"));
        assertTrue(!units.isShowing());

        // Sound stays muted for the next visit; with the parking notification off, home starts no reminder.
        shadowOf(app).clearStartedServices();
        openDrawerRow(main, 0);
        assertNull(shadowOf(app).getNextStartedService());
        openDrawerRow(main, 13);
        // The mute switch reads its saved state on the next visit, so it comes back unchecked
        // after the second tap above.
        assertTrue(!((android.widget.ToggleButton) main.findViewById(R.id.setting_mute_toggel_switch)).isChecked());
        // It shows Off on the next visit; switched on, it shows On on the one after.
        assertTrue(!((android.widget.ToggleButton) main.findViewById(R.id.setting_toggel_switch)).isChecked());
        // Switching notifications back on stores "true", and a later visit after going home shows
        // the switch checked again.
        click(root(), R.id.setting_toggel_switch);
        assertEquals("true", pref("NotiToggel"));
        openDrawerRow(main, 0);
        openDrawerRow(main, 13);
        assertTrue(((android.widget.ToggleButton) main.findViewById(R.id.setting_toggel_switch)).isChecked());
    }

    // ---- 4. Notifications ----

    @Test
    public void notificationsListTheUsersNotifications() {
        start();
        // A second user with a notification of their own shows that the list is filtered to the
        // signed-in user: three notifications are stored, two are expected.
        Store.User other = user("other@example.com", "507777777", "secret1");
        server.store().notify(me.id, "Job update", "Your job is now In Progress.", "2024-05-01T10:30:00");
        server.store().notify(me.id, "Job update", "Your job has been completed.", "2024-05-02T16:00:00");
        server.store().notify(other.id, "Job update", "Not for you.", "2024-05-02T16:00:00");

        openDrawerRow(main, 13);
        click(root(), R.id.setting_account_workshop_notification);
        click(root(), R.id.setting_account_notification_list);
        assertTrue(currentFragment(main) instanceof NotificationListingFragment);
        RecyclerView list = main.findViewById(R.id.notification_recyclerview);
        waitFor("the list", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // The later notification is listed first, so the list is in newest-first order.
        assertEquals("Your job has been completed.", text(item(list, 0).findViewById(R.id.notofication_message)));
        assertEquals("Your job is now In Progress.", text(item(list, 1).findViewById(R.id.notofication_message)));
        assertEquals("Test", text(item(list, 1).findViewById(R.id.notofication_name)));
        // The date is shown as day-month-year followed by " , " and then the time.
        assertTrue(text(item(list, 1).findViewById(R.id.notofication_date)).startsWith("01-05-2024 , "));
    }

    // ---- 5. Contact us ----

    @Test
    public void contactUsSendsTheMessageAndRefusesAnEmptyOne() {
        start();
        // Drawer row 11 is Contact Us. It is prefilled with the signed-in user's name, email and
        // mobile.
        openDrawerRow(main, 11);
        assertTrue(currentFragment(main) instanceof ContactUsFragment);
        assertEquals("Test Driver", text(root(), R.id.contact_us_name));
        assertEquals("driver@example.com", text(root(), R.id.contact_us_email));
        assertEquals("501234567", text(root(), R.id.contact_us_mobile_number));

        click(root(), R.id.contact_us);
        assertTrue(dialogTexts().contains("Please enter message."));
        dismissDialog();
        // An empty message is refused on the device, so the store's message list stays at zero.
        assertEquals(0, server.store().contactMessages.size());

        type(root(), R.id.contact_us_message, "The app is great.");
        click(root(), R.id.contact_us);
        waitFor("the reply", () -> dialogTexts().contains("Thank you for contacting us."));
        // The stored message carries the user id and the prefilled email, and the message field is
        // cleared after sending.
        Store.ContactMessage m = server.store().contactMessages.get(0);
        assertEquals(me.id, m.userId);
        assertEquals("The app is great.", m.message);
        assertEquals("driver@example.com", m.email);
        assertEquals("", text(root(), R.id.contact_us_message));
    }

    // ---- 6. About ----

    @Test
    public void aboutShowsItsTextsAndOpensTheTermsAndPrivacyInTheBrowser() {
        start();
        // Drawer row 12 is About. The test only checks that its texts are non-empty, not what they
        // say.
        openDrawerRow(main, 12);
        assertTrue(currentFragment(main) instanceof AboutUsFragment);
        assertTrue(text(root(), R.id.about_title).length() > 0);
        assertTrue(text(root(), R.id.about_text).length() > 0);
        assertTrue(text(root(), R.id.about_email_text).length() > 0);

        click(root(), R.id.aboutus_terms_conditions);
        // Each link starts an ACTION_VIEW intent whose URI contains "terms" or "privacy", which
        // hands the page to a browser.
        Intent terms = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertTrue(terms.getData().toString().contains("terms"));
        click(root(), R.id.aboutus_privacy_policy);
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getData().toString().contains("privacy"));
    }

    // ---- 7. My purchases ----

    private JsonObject packagePurchase(String status) {
        JsonObject p = new JsonObject();
        p.addProperty("Id", server.store().nextId("Purchase"));
        p.addProperty("UserId", me.id);
        p.addProperty("JobId", "3001");
        p.addProperty("PackageName", "Oil Change x3");
        p.addProperty("WorkshopId", "501");
        p.addProperty("WorkshopUserId", "501");
        p.addProperty("WorkshopName", "Al Quoz Auto Care");
        p.addProperty("WorkShopAddress", "Street 8");
        p.addProperty("WorkShopArea", "Al Quoz");
        p.addProperty("WorkShopEmirate", "Dubai");
        p.addProperty("CarModel", "Camry");
        p.addProperty("PlateNo", "D 12345");
        p.addProperty("IsAnnualPackage", "false");
        p.addProperty("NoofRedemption", "3");
        p.addProperty("UsedRedemption", "3");
        p.addProperty("PurchaseOn", "2024-03-01T09:00:00");
        p.addProperty("ExpiryDate", "2024-09-01T00:00:00");
        p.addProperty("PackageAmount", "450");
        p.addProperty("SubCategoryName", "Oil Change Packages");
        p.addProperty("RefNumber", "P-0001");
        p.addProperty("OBCreditsEarned", "22.5");
        p.addProperty("Status", status);
        p.addProperty("Counter", "0");
        p.addProperty("JobSection", "Packages");
        // The row goes straight into the store's Purchase table, so it must exist before the
        // purchases screen is opened.
        server.store().table("Purchase").add(p);
        return p;
    }

    /**
     * Adds an E-Shop order row without installation: 2 items, PackageAmount 105, VAT 5, courier
     * charges 15. The product tests check its reference and its delivery address fields.
     */
    private JsonObject productPurchase() {
        JsonObject p = new JsonObject();
        p.addProperty("Id", server.store().nextId("Purchase"));
        p.addProperty("UserId", me.id);
        p.addProperty("JobId", "2001");
        p.addProperty("PackageName", "Microfiber Cleaning Kit");
        p.addProperty("JobSection", "E-Shop");
        p.addProperty("IsInstallation", "false");
        p.addProperty("TotalQuantity", "2");
        p.addProperty("PackageAmount", "105");
        p.addProperty("VATAmount", "5");
        p.addProperty("TotalCourierCharges", "15");
        p.addProperty("PromoCodeName", "");
        p.addProperty("DebitOBPoints", "0");
        p.addProperty("OBCreditsEarned", "5.25");
        p.addProperty("RefNumber", "E-0001");
        p.addProperty("Address", "Villa 4");
        p.addProperty("AreaName", "Al Quoz");
        p.addProperty("EmirateName", "Dubai");
        p.addProperty("PurchaseOn", "2024-04-01T12:00:00");
        p.addProperty("Status", "Purchased");
        p.addProperty("Counter", "0");
        server.store().table("Purchase").add(p);
        return p;
    }

    @Test
    public void myPurchasesPackageDetailsAdviceFeedbackAndChat() throws Exception {
        start();
        JsonObject bought = packagePurchase("Close");
        productPurchase();
        // One unread message addressed to the user about this package, which the row's counter is
        // expected to show as 1.
        server.store().table("Message").add(Reply.obj("Kind", "Package", "RefId", bought.get("Id").getAsString(), "SenderId", "501",
                "ReceiverId", me.id, "Message", "Your package is ready.", "IsRead", "false"));
        // Drawer row 2 is My Purchases; it opens on the package tab.
        openDrawerRow(main, 2);
        assertTrue(currentFragment(main) instanceof MyPurchase);
        RecyclerView list = main.findViewById(R.id.seach_my_purchase_list_recyler);
        waitFor("the list", () -> list.getAdapter() != null);
        // Newest first: the product row is hidden on the package tab.
        assertEquals(View.GONE, item(list, 0).findViewById(R.id.item_myjobs_view).getVisibility());
        // The hidden product row is collapsed to zero height but keeps its place in the adapter,
        // so the package purchase sits at position 1.
        assertEquals(0, item(list, 0).getHeight());
        View row = item(list, 1);
        assertEquals("Oil Change x3", text(row.findViewById(R.id.my_job_carname)));
        assertEquals("1", text(row.findViewById(R.id.myjobs_message_counter)));
        // The test expects a Close package with IsAnnualPackage "false" to show as Redeemed and
        // One Time.
        assertEquals("Redeemed", text(row.findViewById(R.id.my_package_status)));
        assertEquals("One Time", text(row.findViewById(R.id.my_package_type)));

        row.findViewById(R.id.item_myjobs_view).performClick();
        idle();
        assertTrue(currentFragment(main) instanceof PackageDetailsFragment);
        assertEquals("Oil Change x3", text(root(), R.id.deatils_package_name));
        // The plate line is CarModel and PlateNo joined by a hyphen.
        assertEquals("Camry-D 12345", text(root(), R.id.package_deatils_plateno));
        assertEquals("P-0001", text(root(), R.id.package_refrence_no));
        main.getSupportFragmentManager().popBackStack();
        idle();

        // The list is looked up again after each popBackStack, because returning rebuilds the
        // fragment's views and the old RecyclerView reference no longer holds rows.
        RecyclerView again = main.findViewById(R.id.seach_my_purchase_list_recyler);
        waitFor("the list", () -> again.getAdapter() != null);
        item(again, 1).findViewById(R.id.my_prodcut_payment_advise).performClick();
        idle();
        assertTrue(currentFragment(main) instanceof MyJobsPaymentStatusFragment);
        WebView advice = main.findViewById(R.id.final_payment_webView);
        // The advice page is loaded from the server's package PDF path plus the purchase Id.
        // endsWith allows that address to be wrapped inside a longer URL.
        assertTrue(shadowOf(advice).getLastLoadedUrl().endsWith(server.baseUrl() + "Workshop/Package/Pdf/" + bought.get("Id").getAsString()));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(root(), R.id.final_payment_savepdf);
        waitFor("the download", () -> "Download PDf successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The saved PDF goes into the app's folder under external storage, and its name starts
        // with the package name and an underscore.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "BelvaBex").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("Oil Change x3_"));
        // ISO-8859-1 maps each byte to one character, so the raw PDF bytes can be searched for the
        // header and the plain-text lines.
        String pdf = new String(java.nio.file.Files.readAllBytes(saved[0].toPath()), "ISO-8859-1");
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("Reference: P-0001") && pdf.contains("Amount paid: AED 450"));
        main.getSupportFragmentManager().popBackStack();
        idle();

        RecyclerView third = main.findViewById(R.id.seach_my_purchase_list_recyler);
        waitFor("the list", () -> third.getAdapter() != null);
        item(third, 1).findViewById(R.id.myjobs_feedback_logo).performClick();
        idle();
        assertTrue(currentFragment(main) instanceof FeedBackFragment);
        ((SimpleRatingBar) main.findViewById(R.id.feedback_ratingBar)).setRating(4);
        type(root(), R.id.feddback_car_category_descri, "Quick and friendly.");
        click(root(), R.id.feedback_submit);
        waitFor("the feedback", () -> server.store().feedback.size() == 1);
        Store.Feedback given = server.store().feedback.get(0);
        // Feedback on a package is stored with kind "package" and the purchase Id as refId.
        assertEquals("package", given.kind);
        assertEquals(bought.get("Id").getAsString(), given.refId);
        dismissDialog();
        waitFor("the list again", () -> currentFragment(main) instanceof MyPurchase);

        // The feedback given is shown, not asked again.
        RecyclerView fourth = main.findViewById(R.id.seach_my_purchase_list_recyler);
        waitFor("the list", () -> fourth.getAdapter() != null);
        // Once feedback exists, the same button shows the saved text in a dialog instead of
        // opening the form again.
        item(fourth, 1).findViewById(R.id.myjobs_feedback_logo).performClick();
        idle();
        assertTrue(dialogTexts().contains("Quick and friendly."));
        dismissDialog();

        item(fourth, 1).findViewById(R.id.myjobs_chat).performClick();
        idle();
        assertTrue(currentFragment(main) instanceof ChatFragment);
        // The chat opens with ChatType "Package" and the purchase Id passed as CustomerJobId.
        assertEquals("Package", currentFragment(main).getArguments().getString("ChatType"));
        assertEquals(bought.get("Id").getAsString(), currentFragment(main).getArguments().getString("CustomerJobId"));
    }

    @Test
    public void myPurchasesProductTabListsTheOrderAndItsItems() {
        start();
        // An open package is added alongside the order so the product tab has a row to hide.
        packagePurchase("Open");
        JsonObject order = productPurchase();
        JsonObject item = new JsonObject();
        item.addProperty("Id", server.store().nextId("PurchaseItem"));
        // OrderId ties this item to the order, which is how the details screen below lists exactly
        // one item.
        item.addProperty("OrderId", order.get("Id").getAsString());
        item.addProperty("UserId", me.id);
        item.addProperty("JobId", "2001");
        item.addProperty("JobName", "Microfiber Cleaning Kit");
        item.addProperty("WorkshopName", "Jumeirah Car Spa");
        item.addProperty("WorkshopUserId", "504");
        item.addProperty("Amount", "45");
        item.addProperty("Qty", "2");
        item.addProperty("Promocode", "");
        item.addProperty("Status", "Delivered");
        item.addProperty("CourierReferenveNo", "C-778");
        item.add("Jobimages", new com.google.gson.JsonArray());
        server.store().table("PurchaseItem").add(item);
        openDrawerRow(main, 2);
        RecyclerView list = main.findViewById(R.id.seach_my_purchase_list_recyler);
        waitFor("the list", () -> list.getAdapter() != null);
        // Switching to the product tab stores ClickPackage "Product" and swaps which rows are
        // visible: the order at position 0 shows and the package at position 1 is hidden.
        main.findViewById(R.id.linear_my_purchase_product).performClick();
        idle();
        assertEquals("Product", pref("ClickPackage"));
        RecyclerView products = main.findViewById(R.id.seach_my_purchase_list_recyler);
        View row = item(products, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_myjobs_view).getVisibility());
        assertEquals("E-0001", text(row.findViewById(R.id.product_item_refer)));
        assertEquals("2", text(row.findViewById(R.id.product_item_qty)));
        assertEquals(View.GONE, item(products, 1).findViewById(R.id.item_myjobs_view).getVisibility());

        row.findViewById(R.id.my_prodcut_view_details).performClick();
        idle();
        assertTrue(currentFragment(main) instanceof ProductDetailsFragment);
        // The details amount is PackageAmount as given, 105, with the currency prefix.
        assertEquals("AED 105", text(root(), R.id.product_details_amount));
        assertEquals("E-0001", text(root(), R.id.product_details_refrence_no));
        // The address is Address, a space, AreaName, a comma and EmirateName, so "Villa 4", "Al
        // Quoz" and "Dubai" give the expected line.
        assertEquals("Villa 4 Al Quoz,Dubai", text(root(), R.id.product_details_delivery_address));

        RecyclerView items = main.findViewById(R.id._product_details_recyler_view);
        waitFor("the items", () -> items.getAdapter() != null);
        assertEquals(1, items.getAdapter().getItemCount());
        View line = item(items, 0);
        assertEquals("Microfiber Cleaning Kit", text(line.findViewById(R.id.product_name_list)));
        assertEquals("2", text(line.findViewById(R.id.product_quantity_list)));
        assertEquals("C-778", text(line.findViewById(R.id.product_refrence_no)));

        line.findViewById(R.id.product_feedback).performClick();
        idle();
        assertTrue(currentFragment(main) instanceof FeedBackFragment);
        ((SimpleRatingBar) main.findViewById(R.id.feedback_ratingBar)).setRating(3);
        type(root(), R.id.feddback_car_category_descri, "Good cloths.");
        click(root(), R.id.feedback_submit);
        waitFor("the feedback", () -> server.store().feedback.size() == 1);
        // Feedback on a product item is stored with kind "eshop", and its refId is the item's Id
        // rather than the order's.
        assertEquals("eshop", server.store().feedback.get(0).kind);
        assertEquals(item.get("Id").getAsString(), server.store().feedback.get(0).refId);
        dismissDialog();
        waitFor("the items again", () -> currentFragment(main) instanceof ProductDetailsFragment);

        RecyclerView again = main.findViewById(R.id._product_details_recyler_view);
        waitFor("the items", () -> again.getAdapter() != null);
        item(again, 0).findViewById(R.id.product_feedback).performClick();
        idle();
        assertTrue(dialogTexts().contains("Good cloths."));
    }

    // ---- 8. Points and 9. OB history ----

    private void pointsFixture() {
        // Three entries for the user and one for a second user. Only the first three belong on the
        // screens, so the lists are expected to hold three rows.
        Store.User other = user("other@example.com", "507777777", "secret1");
        addPoints(me.id, "25", "0", "", "E-0001", "2024-04-01T12:00:00");
        addPoints(me.id, "0", "10", "", "S-0002", "2024-04-10T12:00:00");
        addPoints(me.id, "5", "0", "Promo code WELCOME20", "P-0003", "2024-04-20T12:00:00");
        addPoints(other.id, "99", "0", "", "E-0009", "2024-04-20T12:00:00");
    }

    /**
     * Adds one OBPoints row. Regularpoint repeats the credit value, and a debit-only entry passes
     * "0" as its credit.
     */
    private void addPoints(String userId, String credit, String debit, String comment, String ref, String date) {
        JsonObject p = new JsonObject();
        p.addProperty("Id", server.store().nextId("OBPoints"));
        p.addProperty("UserId", userId);
        p.addProperty("CreditPoints", credit);
        p.addProperty("DebitPoints", debit);
        p.addProperty("Regularpoint", credit);
        p.addProperty("Comment", comment);
        p.addProperty("ReferenceNo", ref);
        p.addProperty("Date", date);
        server.store().table("OBPoints").add(p);
    }

    @Test
    public void pointsAndObHistoryShowCreditsDebitsAndTheBalance() {
        start();
        pointsFixture();
        openDrawerRow(main, 5);
        assertTrue(currentFragment(main) instanceof OBPointHistoryFragment);
        RecyclerView list = main.findViewById(R.id.ob_point_list_recyler);
        waitFor("the list", () -> list.getAdapter() != null);
        // Credits 25 and 5 minus the debit of 10 give the balance of 20. The second user's 99 is
        // not counted.
        assertEquals(3, list.getAdapter().getItemCount());
        // Whole numbers are shown with two decimals, so "25" becomes "25.00".
        assertEquals("25.00", text(item(list, 0).findViewById(R.id.obpoint_credit)));
        assertEquals("E-0001", text(item(list, 0).findViewById(R.id.obpoint_purchase_refre_no)));
        assertEquals("10.00", text(item(list, 1).findViewById(R.id.obpoint_debits)));
        // A debit row changes its label to the redeemed wording, as well as showing the amount.
        assertEquals("Total Points Redeemed :", text(item(list, 1).findViewById(R.id.label_obpoint_debits)));
        assertEquals("Promo code WELCOME20", text(item(list, 2).findViewById(R.id.obpoint_comment)));
        assertEquals("01-04-2024", text(item(list, 0).findViewById(R.id.obpoint_transactiondate)));
        assertEquals("Total Available Points: 20.00", text(root(), R.id.label_total_obpoint));

        // My OB History (row 4) lists the same entries.
        openDrawerRow(main, 4);
        assertTrue(currentFragment(main) instanceof ObHistoryServiceFragment);
        // The history list is looked up under screen(main) rather than with main.findViewById.
        RecyclerView history = screen(main).findViewById(R.id.ob_point_list_recyler);
        waitFor("the history", () -> history.getAdapter() != null);
        assertEquals(3, history.getAdapter().getItemCount());
        assertEquals("S-0002", text(item(history, 1).findViewById(R.id.obpoint_purchase_refre_no)));
    }

    // ---- 10. Favourites ----

    private void favourite(String jobId) {
        // Adds a favourite for the signed-in user, pointing at a job id the server already knows.
        Store.Favourite f = new Store.Favourite();
        f.userId = me.id;
        f.jobId = jobId;
        f.time = "2024-05-01T10:30:00";
        server.store().favourites.add(f);
    }

    @Test
    public void favouritesOpenARowAndRemoveIt() {
        start();
        favourite("1001");
        favourite("1018");
        openDrawerRow(main, 6);
        assertTrue(currentFragment(main) instanceof MyFavorateJobsFragment);
        RecyclerView list = main.findViewById(R.id.favourite_jobs_list_recyler);
        waitFor("the list", () -> list.getAdapter() != null);
        // Two favourites give two rows, in the order the jobs were added.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Minor Service", text(item(list, 0).findViewById(R.id.favourite_jobs_user_name)));
        assertEquals("Al Quoz Auto Care", text(item(list, 0).findViewById(R.id.favourite_jobs_workshopname)));

        item(list, 0).findViewById(R.id.favourite_jobs_view).performClick();
        idle();
        assertTrue(currentFragment(main) instanceof MyFavorateJobsDetailsFragment);
        assertEquals("Minor Service", text(root(), R.id.fav_jobs_fullname));
        // The details screen shows the job's cost with the currency prefix.
        assertEquals("AED 315", text(root(), R.id.fav_jobs_Cost));
        click(root(), R.id.favo_remove_button);
        waitFor("the list again", () -> currentFragment(main) instanceof MyFavorateJobsFragment);
        // Remove deletes the favourite from the store, leaving one of the two, and goes back to a
        // list that shows only the other job.
        assertEquals(1, server.store().favourites.size());
        RecyclerView after = main.findViewById(R.id.favourite_jobs_list_recyler);
        waitFor("the list", () -> after.getAdapter() != null);
        assertEquals(1, after.getAdapter().getItemCount());
        assertEquals("Exterior Hand Wash", text(item(after, 0).findViewById(R.id.favourite_jobs_user_name)));
    }

    // ---- 11. Ratings ----

    @Test
    public void ratingsListTheFeedbackTheUserGave() {
        start();
        // Three feedback entries are stored, and the second user's one must not be listed, which
        // leaves two rows.
        Store.User other = user("other@example.com", "507777777", "secret1");
        addFeedback(me.id, "job", "1001", "501", "4", "Good service.", "2024-05-01 10:00:00");
        addFeedback(other.id, "job", "1002", "502", "1", "Not mine.", "2024-05-02 10:00:00");
        addFeedback(me.id, "package", "3001", "501", "5", "Great package.", "2024-05-03 10:00:00");

        openDrawerRow(main, 7);
        assertTrue(currentFragment(main) instanceof MyRatingFragment);
        RecyclerView list = main.findViewById(R.id.my_rating_list_recyler);
        waitFor("the list", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = item(list, 0);
        // The entry with the later sendTime is listed first, and a package rating is labelled
        // "Package".
        assertEquals("Oil Change x3", text(first.findViewById(R.id.rating_jobname)));
        assertEquals("Package", text(first.findViewById(R.id.rating_type)));
        View second = item(list, 1);
        assertEquals("Minor Service", text(second.findViewById(R.id.rating_jobname)));
        assertEquals("Al Quoz Auto Care", text(second.findViewById(R.id.rating_workshopname)));
        assertEquals("Good service.", text(second.findViewById(R.id.rating_feedback)));
        assertEquals("Workshop", text(second.findViewById(R.id.rating_type)));
        // A job rating is labelled "Workshop". Its date shows as day-month-year, and the rating
        // bar holds the stored value of 4.
        assertEquals("01-05-2024", text(second.findViewById(R.id.rating_dateoffeedback)));
        assertEquals(4f, ((SimpleRatingBar) second.findViewById(R.id.rating_ratingBar)).getRating(), 0.01);
    }

    /**
     * Adds a feedback row sent by userId to workshopId. refId takes a fresh number from the
     * CustomerJob sequence, and jobId names the rated job.
     */
    private void addFeedback(String userId, String kind, String jobId, String workshopId, String rating, String text, String time) {
        Store.Feedback f = new Store.Feedback();
        f.id = server.store().nextId("Feedback");
        f.kind = kind;
        f.senderId = userId;
        f.receiverId = workshopId;
        f.refId = server.store().nextId("CustomerJob");
        f.jobId = jobId;
        f.rating = rating;
        f.text = text;
        f.sendTime = time;
        server.store().feedback.add(f);
    }
}
