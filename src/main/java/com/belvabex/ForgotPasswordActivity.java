/*
 * Lets a user ask for a password reset by entering an email address. onCreate applies fonts and
 * wires three actions: a tap on the container hides the keyboard, the submit button runs
 * checkValidations, and the back control returns to LoginActivity. checkValidations rejects empty
 * or non-email input and checks connectivity before calling callForgotPasswordService, which sends
 * a ForgotPasswordRequest through Retrofit. A response with status "1" clears the field and
 * returns to LoginActivity; any other status shows the server's user message in a dialog.
 */
package com.belvabex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import api.ApiClient;

import model.request.ForgotPasswordRequest;
import model.response.ForgotPasswordResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;

public class ForgotPasswordActivity extends AppCompatActivity {

    /**
     * Assigned at the start of onCreate, before TextFont and the listeners read it.
     */
    Activity activity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        activity = ForgotPasswordActivity.this;
        // Must come after setContentView, because TextFont looks its views up with findViewById.
        TextFont();
        ((LinearLayout) findViewById(R.id.forgot_password_touch_container)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalClass.HideKeyborad(activity);

            }
        });

        //Calling Forgetpassword service Methods
        TextView btnSubmit = (TextView) findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkValidations();
            }
        });
        //For Backarrow
        RelativeLayout backArrow = (RelativeLayout) findViewById(R.id.forgot_back_icon);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new LoginActivity and then finishes this one, so this screen does not
                // stay on the back stack.
                startActivity(new Intent(activity, LoginActivity.class));
                overridePendingTransition(R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                finish();
            }
        });

    }

    /**
     * Applies the same typeface from GlobalClass.initnormal to the email field, the submit button
     * and both titles.
     */
    private void TextFont() {
        EditText forgotUsername = (EditText) findViewById(R.id.forgotuseremail);
        forgotUsername.setTypeface(GlobalClass.initnormal(activity));

        TextView btnSubmit = (TextView) findViewById(R.id.btn_submit);
        btnSubmit.setTypeface(GlobalClass.initnormal(activity));

        TextView forgotPassDetails = (TextView) findViewById(R.id.forgot_pass_details_title);
        forgotPassDetails.setTypeface(GlobalClass.initnormal(activity));

        TextView forgotUsernameTitle = (TextView) findViewById(R.id.forgot_password_txt);
        forgotUsernameTitle.setTypeface(GlobalClass.initnormal(activity));

    }

    /**
     * Checks run in order and stop at the first failure. For example, input of only spaces trims
     * to "" and gets "Please enter username." before the email check runs.
     */
    protected void checkValidations() {

        EditText forgotUserName = (EditText) findViewById(R.id.forgotuseremail);
        String forgotUserNames = forgotUserName.getText().toString().trim();

        if (TextUtils.isEmpty(forgotUserNames)) {
            GlobalClass.showErrorDialog(this, "Please enter username.");
        } else if (!GlobalClass.isValidEmail(forgotUserNames)) {
            GlobalClass.showErrorDialog(this, "Please enter correct email.");
        } else if (GlobalClass.isInternetPresent(activity)) {
            GlobalClass.HideKeyborad(activity);
            callForgotPasswordService(forgotUserNames, activity);
        } else {
            GlobalClass.SnakBar(activity);
        }
    }

    public void callForgotPasswordService(String username, final Activity activity) {
        // The progress bar shown here is hidden again in both onResponse and onFailure.
        GlobalClass.showProgressBar(activity);
        ForgotPasswordRequest request = new ForgotPasswordRequest(username);
        Call<ForgotPasswordResponse> call = ApplicationController.getInstance().getApiService().forgotpasswordService(request);
        // enqueue is asynchronous, and Retrofit on Android delivers these callbacks on the main
        // thread, so they can touch views directly.
        call.enqueue(new Callback<ForgotPasswordResponse>() {
            @Override
            public void onResponse(Call<ForgotPasswordResponse> call, Response<ForgotPasswordResponse> response) {
                GlobalClass.hideProgressBar(activity);
                // When the response or its body is null, the only visible effect is that the
                // progress bar is hidden.
                if (null != response && null != response.body()) {
                    // The status is compared as the string "1", not as a number.
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        GlobalClass.showToastMessage(activity, response.body().getCoreRes().getmUserMessage());
                        EditText name = (EditText) findViewById(R.id.forgotuseremail);
                        name.setText("");
                        Intent intent = new Intent(activity, LoginActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                        finish();

                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }

                }
            }

            @Override
            public void onFailure(Call<ForgotPasswordResponse> call, Throwable t) {
                GlobalClass.hideProgressBar(activity);
                // Only a NoConnectivityException gets user feedback; any other failure just hides
                // the progress bar.
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }

            }
        });
    }

    /**
     * After the default back handling, this also opens LoginActivity and finishes, matching the
     * back arrow.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(activity, LoginActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
        finish();
    }
}
