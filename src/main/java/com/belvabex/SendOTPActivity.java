/*
 * Screen that takes a six-digit one-time code, sends it for verification, offers a resend action
 * and sets back navigation by how it was opened. onCreate reads the mobile number, the OTP type
 * and a serialized callback from the launch extras, then wires the buttons. The send button runs
 * checkValidations. That method checks the length and the network, then calls
 * UpdateOTPVerficationService for the "Profile" type and OTPVerficationService for every other
 * type. All three service methods send the user id saved under "UserId" in preferences. Each shows
 * a progress bar before its Retrofit call and hides it in both callbacks.
 */
package com.belvabex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import api.ApiClient;

import model.response.OTPVerficationResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;
import util.OtpCallBack;

import utility.PinEntryEditText;

public class SendOTPActivity extends AppCompatActivity {

    /**
     * Pin field shared by the listeners. Both verify services clear it after the server reports
     * success.
     */
    PinEntryEditText txtPinEntry;
    Activity activity = null;
    OtpCallBack otpCallBack;
    /**
     * OTPtype is matched against "Profile", "Login" and "Registration" by the navigation code. Any
     * other value makes the back button do nothing.
     */
    String MobileNo = "", OTPtype = "", IsNewUser = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_otp);
        activity = SendOTPActivity.this;

        TextFont();

        // A missing bundle or a failed cast is caught and printed. Any field not yet assigned by
        // then keeps its default: an empty string, or null for otpCallBack.
        try {
            Bundle bundle = getIntent().getExtras();
            MobileNo = bundle.getString("MobileNo");
            OTPtype = bundle.getString("OTPtype");
            otpCallBack = (OtpCallBack) bundle.getSerializable("OTPCallbaclk");
        } catch (Exception e) {
            e.printStackTrace();
        }

        RelativeLayout otp_back_btn = (RelativeLayout) findViewById(R.id.otp_back_icon);
        // "Profile" only closes this screen with a backward slide. "Login" and "Registration"
        // first start their own screen and then finish, so the user lands on the screen named by
        // the type.
        otp_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This check is a separate if rather than part of the else-if chain below, but the
                // three values differ, so at most one branch runs.
                if (OTPtype.equals("Profile")) {
                    finish();
                    overridePendingTransition(R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                }

                if (OTPtype.equals("Login")) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    overridePendingTransition(R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    finish();
                } else if (OTPtype.equals("Registration")) {
                    startActivity(new Intent(activity, RegistrationActivity.class));
                    overridePendingTransition(R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    finish();
                }
            }
        });

        ImageView btn_sendOTP = (ImageView) findViewById(R.id.btn_sendOTP);
        btn_sendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalClass.HideKeyborad(activity);
                // The keyboard is hidden first, then the entered code is validated and possibly
                // submitted.
                checkValidations();
            }
        });

        LinearLayout layout = (LinearLayout) findViewById(R.id.touch_container);
        // Tapping the surrounding container only dismisses the soft keyboard.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalClass.HideKeyborad(activity);
            }
        });

        TextView btn_resendOTP = (TextView) findViewById(R.id.btn_resend);
        btn_resendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network only the snackbar is shown and no resend request is made.
                if (GlobalClass.isInternetPresent(activity)) {
                    GlobalClass.HideKeyborad(activity);
                    ResendOTPService(activity, GlobalClass.CallSavedPreferences("UserId", activity));
                } else {
                    GlobalClass.SnakBar(activity);
                }

            }
        });

        txtPinEntry = (PinEntryEditText) findViewById(R.id.txt_pin_entry);

        // All three watcher callbacks are empty, so typing triggers nothing. A code is submitted
        // only through the send button.
        txtPinEntry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /*Set Font*/
    private void TextFont() {
        // Gives the title, texts, pin field and resend link the typeface from
        // GlobalClass.initnormal. onCreate calls it after setContentView, because findViewById
        // needs the inflated layout, and after activity is set, because activity is passed to
        // initnormal.
        TextView otp_header = (TextView) findViewById(R.id.otp_details_title);
        otp_header.setTypeface(GlobalClass.initnormal(activity));

        TextView otp_txt = (TextView) findViewById(R.id.otp_txt);
        otp_txt.setTypeface(GlobalClass.initnormal(activity));

        TextView otp_enter_txt = (TextView) findViewById(R.id.otp_enter_txt);
        otp_enter_txt.setTypeface(GlobalClass.initnormal(activity));

        PinEntryEditText txt_pin_entry = (PinEntryEditText) findViewById(R.id.txt_pin_entry);
        txt_pin_entry.setTypeface(GlobalClass.initnormal(activity));

        TextView btn_resend = (TextView) findViewById(R.id.btn_resend);
        btn_resend.setTypeface(GlobalClass.initnormal(activity));
    }

    private void checkValidations() {
        // The pin text is trimmed. Empty text gives "Please enter OTP." and fewer than 6
        // characters gives "Please enter valid OTP.": "12345" is rejected, while "123456" and
        // anything longer go on.
        String OTP_number = ((PinEntryEditText) findViewById(R.id.txt_pin_entry)).getText().toString().trim();
        if (TextUtils.isEmpty(OTP_number)) {
            GlobalClass.showErrorDialog(SendOTPActivity.this, "Please enter OTP.");
        } else if (OTP_number.length() < 6) {
            GlobalClass.showErrorDialog(SendOTPActivity.this, "Please enter valid OTP.");
        } else {

            if (GlobalClass.isInternetPresent(activity)) {
                if (OTPtype.equals("Profile")) {
                    UpdateOTPVerficationService(activity, GlobalClass.CallSavedPreferences("UserId", activity), OTP_number);
                } else
                if (GlobalClass.CallSavedPreferencesLogin("SocialType_profile", activity).equalsIgnoreCase("facebook")) {
                    OTPVerficationService(activity, GlobalClass.CallSavedPreferences("UserId", activity), OTP_number);
                } else if (GlobalClass.CallSavedPreferencesLogin("SocialType_profile", activity).equalsIgnoreCase("GPlus")) {
                    OTPVerficationService(activity, GlobalClass.CallSavedPreferences("UserId", activity), OTP_number);
                } else if (GlobalClass.CallSavedPreferencesLogin("SocialType_profile", activity).equalsIgnoreCase("linkdin")) {
                    OTPVerficationService(activity, GlobalClass.CallSavedPreferences("UserId", activity), OTP_number);
                } else {
                    OTPVerficationService(activity, GlobalClass.CallSavedPreferences("UserId", activity), OTP_number);
                }

            } else {
                GlobalClass.SnakBar(activity);
            }

        }
    }


    /**
     * Sends the user id, the code and the flag "true" to the verification endpoint. On status "1"
     * it stores "login" = "true", opens MainActivity with a forward slide and closes this screen.
     * Any other status shows the server's user message.
     */
    public void OTPVerficationService(final Activity activity, final String Userid, final String OTP_number) {
        // show progress bar
        GlobalClass.showProgressBar(activity);
        Call<OTPVerficationResponse> login_response = ApplicationController.getInstance().getApiService().otpverficationservice(Userid, OTP_number, "true");
        login_response.enqueue(new Callback<OTPVerficationResponse>() {
            @Override
            public void onResponse(@NonNull Call<OTPVerficationResponse> call, @NonNull Response<OTPVerficationResponse> response) {
                // Hide progress bar
                GlobalClass.hideProgressBar(activity);
                // A null body, for example from a non-2xx reply, shows a general error. The
                // progress bar is still hidden above.
                if (response.body() != null) {
                    // Status is compared as the string "1". Any other value, "0" included, takes
                    // the message branch.
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        txtPinEntry.setText(null);
                        GlobalClass.savePreferences("login", "true", activity);

                        startActivity(new Intent(activity, MainActivity.class));
                        overridePendingTransition(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left);
                        finish();
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                } else {
                    GlobalClass.InformationDialog("Unable to verify OTP. Please try again.", activity);
                }

            }

            // Only a NoConnectivityException shows a message. Any other failure just hides the
            // progress bar and leaves the entered code in place.
            @Override
            public void onFailure(@NonNull Call<OTPVerficationResponse> call, @NonNull Throwable t) {
                // Hide progress bar
                GlobalClass.hideProgressBar(activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    // Show No Internet Error message
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Same request shape as OTPVerficationService, but sent to the update endpoint with the flag
     * "false". On success it stores "Profile_update" = "true", closes with a backward slide and
     * reports "true" to the opening screen.
     */
    public void UpdateOTPVerficationService(final Activity activity, final String Userid, final String OTP_number) {
        // show progress bar
        GlobalClass.showProgressBar(activity);
        Call<OTPVerficationResponse> login_response = ApplicationController.getInstance().getApiService().updateotpverficationservice(Userid, OTP_number, "false");
        login_response.enqueue(new Callback<OTPVerficationResponse>() {
            @Override
            public void onResponse(@NonNull Call<OTPVerficationResponse> call, @NonNull Response<OTPVerficationResponse> response) {
                // Hide progress bar
                GlobalClass.hideProgressBar(activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        txtPinEntry.setText(null);
                        GlobalClass.savePreferences("Profile_update", "true", activity);

                        overridePendingTransition(R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                        finish();
                        // The result goes out through the static callback held by GlobalClass, not
                        // through the otpCallBack field read from the extras.
                        GlobalClass.otpCallBack.Generated("true");

                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                } else {
                    GlobalClass.InformationDialog("Unable to verify OTP. Please try again.", activity);
                }

            }

            @Override
            public void onFailure(@NonNull Call<OTPVerficationResponse> call, @NonNull Throwable t) {
                // Hide progress bar
                GlobalClass.hideProgressBar(activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    // Show No Internet Error message
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Asks the server to resend a code for the given user id. Both status branches show the
     * server's user message, so success and refusal differ only in that text.
     */
    public void ResendOTPService(final Activity activity, final String Userid) {
        // show progress bar
        GlobalClass.showProgressBar(activity);
        // api calling
        Call<OTPVerficationResponse> login_response = ApplicationController.getInstance().getApiService().resendotpservice(Userid);
        // Enque the jobs
        login_response.enqueue(new Callback<OTPVerficationResponse>() {
            @Override
            public void onResponse(@NonNull Call<OTPVerficationResponse> call, @NonNull Response<OTPVerficationResponse> response) {
                // Hide progress bar
                GlobalClass.hideProgressBar(activity);
                // A null body shows nothing here beyond hiding the progress bar. The verify
                // services show a fallback dialog in that case.
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<OTPVerficationResponse> call, @NonNull Throwable t) {
                // Hide progress bar
                GlobalClass.hideProgressBar(activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    // Show No Internet Error message
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. The same type-based navigation as the on-screen
        // back button follows.
        super.onBackPressed();
        if (OTPtype.equals("Profile")) {
            overridePendingTransition(R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
            finish();
        }

        if (OTPtype.equals("Login")) {
            startActivity(new Intent(activity, LoginActivity.class));
            overridePendingTransition(R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
            finish();
        } else if (OTPtype.equals("Registration")) {
            startActivity(new Intent(activity, RegistrationActivity.class));
            overridePendingTransition(R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
            finish();
        }
    }
}
