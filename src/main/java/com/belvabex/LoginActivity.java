/*
 * Every sign-in path works in two steps. First a button starts GlobalClass.LongOperation with a
 * type string: "Normal", "facebook" or "GPlus". The device token it produces then comes back
 * through recCallBack. The typed user name and password, or the social account, are stored in
 * fields before that step, so recCallBack can read them once the token comes back. recCallBack
 * sends "Normal" to the login service and any other type to the terms screen. Server status "1"
 * saves the user and opens either MainActivity or the terms screen. Status "2" saves the user and
 * opens OTP entry.
 */
package com.belvabex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import api.ApiClient;

import model.request.LoginRequest;
import model.response.DataResponse;
import model.response.LoginResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import signin.SocialSignIn;

import util.ApplicationController;
import util.GlobalClass;
import util.RecycleCallBack;

/**
 * The launcher. A user already signed in goes straight to MainActivity. Otherwise the user signs
 * in with user name (email or mobile) and password, or hands a Facebook or Google account to
 * TermsConditionsActivity for a social sign-up.
 */
public class LoginActivity extends AppCompatActivity implements RecycleCallBack {

    /**
     * Set at the start of onCreate; every listener and the Retrofit callbacks use it as their
     * context.
     */
    Activity activity = null;
    /**
     * Replaced with a new instance, built on this activity's callback, just before each
     * LongOperation is started.
     */
    GlobalClass globalClass;
    RecycleCallBack recycleCallBack;
    /**
     * Written by checkValidations and read later by recCallBack, so they still hold the typed
     * values when the token comes back after the background work.
     */
    String UserName = "", Password = "";
    /**
     * Set by the Facebook or Google button; recCallBack reads its id, name and email for every
     * type other than "Normal".
     */
    SocialSignIn.Account account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = LoginActivity.this;
        recycleCallBack = this;

        // Only the exact string "true" skips the screen. The return after finish stops
        // setContentView and the listener setup from running for an activity that is already
        // closing.
        if (GlobalClass.CallSavedPreferences("login", activity).equals("true")) {
            startActivity(new Intent(activity, MainActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_login);
        TextFont();

        ((LinearLayout) findViewById(R.id.login_touch_container)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalClass.HideKeyborad(activity);
            }
        });

        TextView btnLogin = (TextView) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkValidations();
            }
        });

        TextView forgotPassword = (TextView) findViewById(R.id.login_forgot_password);
        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, ForgotPasswordActivity.class));
                overridePendingTransition(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left);
                // Both links finish this screen, so it is not on the back stack. The screens they
                // open must start LoginActivity again to come back, as RegistrationActivity does.
                finish();
            }
        });

        TextView register = (TextView) findViewById(R.id.login_register);
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, RegistrationActivity.class));
                overridePendingTransition(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left);
                finish();
            }
        });

        TextView btnFacebook = (TextView) findViewById(R.id.btn_facebook);
        btnFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account is stored before LongOperation starts, so it is already set when
                // recCallBack runs after the token comes back.
                account = SocialSignIn.signIn("facebook");
                globalClass = new GlobalClass(recycleCallBack);
                // "facebook" comes back as ListString in recCallBack, where it becomes the social
                // type given to the terms screen.
                new GlobalClass.LongOperation(activity, "facebook").execute();
            }
        });

        TextView btnGoogle = (TextView) findViewById(R.id.btn_google);
        btnGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Google's type string is "GPlus"; the same string later becomes Login_SocialType
                // and Login_Type.
                account = SocialSignIn.signIn("GPlus");
                globalClass = new GlobalClass(recycleCallBack);
                new GlobalClass.LongOperation(activity, "GPlus").execute();
            }
        });
    }

    /*Set Font*/
    private void TextFont() {
        ((TextView) findViewById(R.id.login_title)).setTypeface(GlobalClass.initbold(activity));
        ((EditText) findViewById(R.id.login_username)).setTypeface(GlobalClass.initnormal(activity));
        ((EditText) findViewById(R.id.login_password)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) findViewById(R.id.btn_login)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) findViewById(R.id.login_forgot_password)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) findViewById(R.id.login_register)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) findViewById(R.id.btn_facebook)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) findViewById(R.id.btn_google)).setTypeface(GlobalClass.initnormal(activity));
    }

    private void checkValidations() {
        UserName = ((EditText) findViewById(R.id.login_username)).getText().toString().trim();
        Password = ((EditText) findViewById(R.id.login_password)).getText().toString().trim();

        // Only the first failing check is shown: with both fields empty the user sees the username
        // message. Because of the trim, input made only of spaces counts as empty.
        if (TextUtils.isEmpty(UserName)) {
            GlobalClass.showErrorDialog(activity, "Please enter username.");
        } else if (TextUtils.isEmpty(Password)) {
            GlobalClass.showErrorDialog(activity, "Please enter password.");
        } else if (GlobalClass.isInternetPresent(activity)) {
            GlobalClass.HideKeyborad(activity);
            // The device token comes back through recCallBack, which then signs in.
            globalClass = new GlobalClass(recycleCallBack);
            new GlobalClass.LongOperation(activity, "Normal").execute();
        } else {
            GlobalClass.SnakBar(activity);
        }
    }

    /**
     * The device token has come; ListString is the type LongOperation was started with: "Normal"
     * for a password sign-in, else the social type.
     */
    @Override
    public void recCallBack(int position, String Device_Token, String YearString, String ListString) {
        // Any value other than "Normal" takes the social branch, which relies on account having
        // been set by a social button.
        if (ListString.equals("Normal")) {
            callLoginService(UserName, Password, Device_Token, activity);
        } else {
            SocialLogin(account.id, account.name, account.email, ListString, Device_Token);
        }
    }

    public void callLoginService(String username, String password, String deviceToken, final Activity activity) {
        // show progress bar
        GlobalClass.showProgressBar(activity);
        // The platform is sent as "Android" and the two last fields are sent empty.
        Call<LoginResponse> login_response = ApplicationController.getInstance().getApiService().loginService(new LoginRequest(username, password, "Android", deviceToken, "", ""));
        login_response.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                // Hide progress bar
                GlobalClass.hideProgressBar(activity);
                // Retrofit gives a null body for a non-2xx status, so such replies get the generic
                // message here.
                if (response.body() != null) {
                    // Status "1" is a completed sign-in.
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        SaveLoginData(response.body().getData());
                        // A profile without nationality and date of birth goes through the terms
                        // screen ("Admin") to MainActivity, where ProfileFragment asks for them and
                        // saves "login" once they are given.
                        if (GlobalClass.CallSavedPreferencesLogin("login_Nationality", activity).equals("0")
                                && GlobalClass.CallSavedPreferencesLogin("login_DOB", activity).equals("0")) {
                            // The terms screen is used only when both values are "0". For example,
                            // a nationality with an empty date of birth goes straight to
                            // MainActivity and saves "login".
                            startActivity(new Intent(activity, TermsConditionsActivity.class).putExtra("Login_Type", "Admin"));
                        } else {
                            // This saved "login" is what makes the check at the top of onCreate
                            // skip this screen on the next launch.
                            GlobalClass.savePreferences("login", "true", activity);
                            startActivity(new Intent(activity, MainActivity.class));
                        }
                        overridePendingTransition(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left);
                        finish();
                    } else if (response.body().getCoreRes().getmStatus().equals("2")) {
                        // Registered but the mobile is not verified yet: the server has sent a new OTP.
                        SaveLoginData(response.body().getData());
                        startActivity(new Intent(activity, SendOTPActivity.class).putExtra("MobileNo", response.body().getData().getmMobileNo()).putExtra("OTPtype", "Login"));
                        overridePendingTransition(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left);
                        finish();
                    } else {
                        // For any other status the server's own message is shown and the user
                        // stays on this screen.
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                } else {
                    GlobalClass.InformationDialog("Something went wrong. Please try again.", activity);
                }
            }

            @Override
            public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                // Hide progress bar
                GlobalClass.hideProgressBar(activity);
                // NoConnectivityException gets the snackbar; every other failure gets the generic
                // dialog.
                if (t instanceof ApiClient.NoConnectivityException) {
                    // Show No Internet Error message
                    GlobalClass.SnakBar(activity);
                } else {
                    GlobalClass.InformationDialog("Something went wrong. Please try again.", activity);
                }
            }
        });
    }

    /**
     * What the rest of the app reads of the signed-in user. An empty nationality or date of birth
     * is kept as "0", the value a missing key reads as.
     */
    private void SaveLoginData(DataResponse data) {
        // These go through savePreferences. Nationality and date of birth go through
        // savePreferencesLogin, because callLoginService reads them back with
        // CallSavedPreferencesLogin.
        GlobalClass.savePreferences("UserId", data.getmUserId(), activity);
        GlobalClass.savePreferences("login_mobile", data.getmMobileNo(), activity);
        GlobalClass.savePreferences("login_email", data.getmEmail(), activity);
        GlobalClass.savePreferences("Register_UserName", data.getmUserName(), activity);
        GlobalClass.savePreferences("Register_Image", data.getmAvtar(), activity);
        // The "" turns these values into strings before they are saved.
        GlobalClass.savePreferences("IsCarAdded", data.getmIsCarAdded() + "", activity);
        GlobalClass.savePreferences("IsAddressAdded", data.getmIsAddressAdded() + "", activity);
        // Both fixed values are written on every password sign-in. RegistrationActivity writes the
        // same two after sign-up.
        GlobalClass.savePreferences("SocialType", "Admin", activity);
        GlobalClass.savePreferences("Change_Pass", "simple", activity);
        GlobalClass.savePreferencesLogin("login_Nationality", TextUtils.isEmpty(data.getmNationality()) ? "0" : data.getmNationality(), activity);
        GlobalClass.savePreferencesLogin("login_DOB", TextUtils.isEmpty(data.getmDOB()) ? "0" : data.getmDOB(), activity);
    }

    /**
     * Hands the social account to the terms screen, which registers it (Service/Register) and
     * opens MainActivity.
     */
    private void SocialLogin(String socialId, String name, String email, String socialType, String deviceToken) {
        // Fields that the social account does not supply are sent as empty strings. Login_Type
        // carries the social type, which tells this path apart from the "Admin" and "Registration"
        // callers of the terms screen.
        startActivity(new Intent(activity, TermsConditionsActivity.class).putExtra("Login_Name", name)
                .putExtra("Login_Lastname", "").putExtra("Login_Email", email).putExtra("Login_Mobile", "")
                .putExtra("Login_Password", "").putExtra("Login_DeviceToken", deviceToken).putExtra("Login_SocialId", socialId)
                .putExtra("Login_SocialType", socialType).putExtra("Login_Image", "")
                .putExtra("Login_Natinality", "").putExtra("Login_DOB", "").putExtra("Login_Type", socialType));
        overridePendingTransition(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left);
        finish();
    }
}
