/*
 * The terms box mirrors the "Registration_Check" preference: tapping it opens the terms screen,
 * and onResume reads the preference again each time the user comes back. checkValidations checks
 * the fields, the terms preference and the network in that order, stores the trimmed values in
 * fields, and starts LongOperation. recCallBack then sends those stored values with the device
 * token. A status "1" reply saves the new user's preferences and opens SendOTPActivity. Both ways
 * back, the back icon and the Login link, start LoginActivity again, because that screen finished
 * itself when it opened this one.
 */
package com.belvabex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import api.ApiClient;

import model.request.RegistrationRequest;
import model.response.RegistrationResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;
import util.RecycleCallBack;

/**
 * Sign-up with name, email, mobile and password once the terms are accepted on
 * TermsConditionsActivity. The server then texts an OTP, which SendOTPActivity checks.
 */
public class RegistrationActivity extends AppCompatActivity implements RecycleCallBack {

    Activity activity = null;
    GlobalClass globalClass;
    RecycleCallBack recycleCallBack;
    /**
     * Written by checkValidations and read by recCallBack after the token comes back from the
     * background work.
     */
    String Name = "", Email = "", Mobile = "", Password = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before TextFont, because TextFont looks up views in it.
        setContentView(R.layout.activity_registration);
        activity = RegistrationActivity.this;
        recycleCallBack = this;
        TextFont();

        ((LinearLayout) findViewById(R.id.registration_touch_container)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalClass.HideKeyborad(activity);
            }
        });

        // The box is ticked only by accepting on the terms screen (see onResume).
        View.OnClickListener termsClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished, so coming back from the terms screen resumes it,
                // and onResume then updates the box.
                startActivity(new Intent(activity, TermsConditionsActivity.class).putExtra("Login_Type", "Registration"));
                overridePendingTransition(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left);
            }
        };
        ((CheckBox) findViewById(R.id.reg_terms_check)).setOnClickListener(termsClick);
        ((TextView) findViewById(R.id.reg_terms_text)).setOnClickListener(termsClick);

        TextView btnRegister = (TextView) findViewById(R.id.btn_register);
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkValidations();
            }
        });

        // LoginActivity is no longer on the back stack, so going back means starting it again,
        // with the backward slide.
        View.OnClickListener backClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, LoginActivity.class));
                overridePendingTransition(R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                finish();
            }
        };
        ((RelativeLayout) findViewById(R.id.registration_back_icon)).setOnClickListener(backClick);
        ((TextView) findViewById(R.id.reg_login)).setOnClickListener(backClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((CheckBox) findViewById(R.id.reg_terms_check)).setChecked(GlobalClass.CallSavedPreferences("Registration_Check", activity).equalsIgnoreCase("true"));
    }

    /*Set Font*/
    private void TextFont() {
        ((TextView) findViewById(R.id.registration_title)).setTypeface(GlobalClass.initbold(activity));
        ((EditText) findViewById(R.id.reg_name)).setTypeface(GlobalClass.initnormal(activity));
        ((EditText) findViewById(R.id.reg_email)).setTypeface(GlobalClass.initnormal(activity));
        ((EditText) findViewById(R.id.reg_mobile)).setTypeface(GlobalClass.initnormal(activity));
        ((EditText) findViewById(R.id.reg_password)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) findViewById(R.id.reg_terms_text)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) findViewById(R.id.btn_register)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) findViewById(R.id.reg_login)).setTypeface(GlobalClass.initnormal(activity));
    }

    private void checkValidations() {
        Name = ((EditText) findViewById(R.id.reg_name)).getText().toString().trim();
        Email = ((EditText) findViewById(R.id.reg_email)).getText().toString().trim();
        Mobile = ((EditText) findViewById(R.id.reg_mobile)).getText().toString().trim();
        Password = ((EditText) findViewById(R.id.reg_password)).getText().toString().trim();

        // Only the first failing check is shown. For example, a valid name and email with an empty
        // mobile gives the mobile message. The email format is checked only once the email is not
        // empty.
        if (TextUtils.isEmpty(Name)) {
            GlobalClass.showErrorDialog(activity, "Please enter name.");
        } else if (TextUtils.isEmpty(Email)) {
            GlobalClass.showErrorDialog(activity, "Please enter email.");
        } else if (!GlobalClass.isValidEmail(Email)) {
            GlobalClass.showErrorDialog(activity, "Please enter correct email.");
        } else if (TextUtils.isEmpty(Mobile)) {
            GlobalClass.showErrorDialog(activity, "Please enter mobile number.");
        } else if (TextUtils.isEmpty(Password)) {
            GlobalClass.showErrorDialog(activity, "Please enter password.");
        } else if (!GlobalClass.CallSavedPreferences("Registration_Check", activity).equalsIgnoreCase("true")) {
            GlobalClass.showErrorDialog(activity, "Please accept terms and conditions.");
        } else if (GlobalClass.isInternetPresent(activity)) {
            GlobalClass.HideKeyborad(activity);
            // The device token comes back through recCallBack, which then registers.
            globalClass = new GlobalClass(recycleCallBack);
            new GlobalClass.LongOperation(activity, "Registration").execute();
        } else {
            GlobalClass.SnakBar(activity);
        }
    }

    @Override
    public void recCallBack(int position, String Device_Token, String YearString, String ListString) {
        // Only the token is used from the arguments; the form values come from the fields set in
        // checkValidations.
        callRegistrationService(Name, Email, Mobile, Password, Device_Token, activity);
    }

    private void callRegistrationService(String name, final String email, final String mobile, String password, String deviceToken, final Activity activity) {
        // show progress bar
        GlobalClass.showProgressBar(activity);
        // The second field and the six after the device token are sent empty; the platform is
        // "Android".
        Call<RegistrationResponse> reg_response = ApplicationController.getInstance().getApiService().registrationService(new RegistrationRequest(name, "", email, mobile, password, "Android", deviceToken, "", "", "", "", "", ""));
        reg_response.enqueue(new Callback<RegistrationResponse>() {
            @Override
            public void onResponse(@NonNull Call<RegistrationResponse> call, @NonNull Response<RegistrationResponse> response) {
                // Hide progress bar
                GlobalClass.hideProgressBar(activity);
                if (response.body() != null) {
                    // Status "1" means the account was created.
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        // SendOTPActivity verifies and resends with the saved UserId; it saves
                        // "login" once the OTP is right.
                        GlobalClass.savePreferences("UserId", response.body().getData().getmUserId(), activity);
                        // Mobile and email are saved as typed, while the user name and avatar come
                        // from the server's reply.
                        GlobalClass.savePreferences("login_mobile", mobile, activity);
                        GlobalClass.savePreferences("login_email", email, activity);
                        GlobalClass.savePreferences("Register_UserName", response.body().getData().getmUserName(), activity);
                        GlobalClass.savePreferences("Register_Image", response.body().getData().getmAvtar(), activity);
                        GlobalClass.savePreferences("IsCarAdded", response.body().getData().getmIsCarAdded() + "", activity);
                        GlobalClass.savePreferences("IsAddressAdded", response.body().getData().getmIsAddressAdded() + "", activity);
                        GlobalClass.savePreferences("SocialType", "Admin", activity);
                        GlobalClass.savePreferences("Change_Pass", "simple", activity);

                        // The "Registration" OTP type separates this route from LoginActivity's
                        // "Login" route.
                        startActivity(new Intent(activity, SendOTPActivity.class).putExtra("MobileNo", mobile).putExtra("OTPtype", "Registration"));
                        overridePendingTransition(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left);
                        finish();
                    } else {
                        // For any other status the server's message is shown and the form stays
                        // open for another try.
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                } else {
                    // A null body, as Retrofit gives for a non-2xx status, gets the generic
                    // failure message.
                    GlobalClass.InformationDialog("Registration failed. Please try again.", activity);
                }
            }

            @Override
            public void onFailure(@NonNull Call<RegistrationResponse> call, @NonNull Throwable t) {
                // Hide progress bar
                GlobalClass.hideProgressBar(activity);
                // NoConnectivityException gets the snackbar; every other failure gets the failure
                // dialog.
                if (t instanceof ApiClient.NoConnectivityException) {
                    // Show No Internet Error message
                    GlobalClass.SnakBar(activity);
                } else {
                    GlobalClass.InformationDialog("Registration failed. Please try again.", activity);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed already finishes this screen. LoginActivity is started because
        // nothing is left under it to return to.
        startActivity(new Intent(activity, LoginActivity.class));
        overridePendingTransition(R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
        finish();
    }
}
