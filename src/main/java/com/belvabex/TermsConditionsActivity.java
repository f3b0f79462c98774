/*
 * Screen that shows terms in a WebView and, when the user accepts, goes on with a flow chosen by
 * the "Login_Type" extra. onCreate copies the social login details from the extras into fields,
 * sets up the WebView through initWebView and loads postUrl. Accepting with "Registration" saves a
 * flag and closes. "Admin" saves the social type and opens the main screen only when the saved
 * nationality and DOB both equal "0". Any other type saves the social id to the local database and
 * registers the user with the server. Registration needs a device token: a usable one from the
 * extras goes straight to callRegistrationService, otherwise LongOperation fetches one first.
 */
package com.belvabex;

import fragment.toolscalculator.DataBaseHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import api.ApiClient;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;

import model.pojoclass.LoginPojo;
import model.request.RegistrationRequest;
import model.response.RegistrationResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;
import util.RecycleCallBack;

public class TermsConditionsActivity extends AppCompatActivity {
    /**
     * Set in onCreate and used as the context for dialogs, preferences, intents and the database
     * helper.
     */
    Activity activity;


    /// Local Variables

    DataBaseHelper dbhelper;
    String url = "http://docs.google.com/gview?embedded=true&url=";

    /**
     * Page loaded into the WebView once, at the end of onCreate.
     */
    private String postUrl = "https://www.app-terms.example/terms/";
    private WebView webView;
    /**
     * X position taken at touch-down. Later events in the gesture are moved back to it.
     */
    private float m_downX;
    public static RecycleCallBack recycleCallBack;


    /**
     * Social login details copied from the extras in onCreate and passed unchanged to
     * callRegistrationService.
     */
    String Device_token, Social_id, SocialType, ImageUrl, Natinality, DOB, formattedName, lastName, emailAddress, mobile, password, Type = "";
    /**
     * Written on the background thread by LongOperation with the token it fetches.
     */
    public static String Device_Token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_conditions);
        activity = TermsConditionsActivity.this;
        dbhelper = new DataBaseHelper(activity);

        Intent in = getIntent();
        // This value picks the accept branch and the back behaviour.
        Type = in.getStringExtra("Login_Type");

        // values get when Social Login
        formattedName = in.getStringExtra("Login_Name");
        lastName = in.getStringExtra("Login_Lastname");
        emailAddress = in.getStringExtra("Login_Email");
        mobile = in.getStringExtra("Login_Mobile");
        password = in.getStringExtra("Login_Password");
        Device_token = in.getStringExtra("Login_DeviceToken");
        Social_id = in.getStringExtra("Login_SocialId");
        SocialType = in.getStringExtra("Login_SocialType");
        ImageUrl = in.getStringExtra("Login_Image");
        Natinality = in.getStringExtra("Login_Natinality");
        DOB = in.getStringExtra("Login_DOB");

        /// local object
        webView = (WebView) findViewById(R.id.terms_conditions_webView);
        webView.getSettings().setBuiltInZoomControls(true);


        TextView terms_title = (TextView) findViewById(R.id.terms_condition_title);
        terms_title.setTypeface(GlobalClass.initnormal(activity));

        TextView termsActivTxt = (TextView) findViewById(R.id.activ_terms_conditions);
        termsActivTxt.setTypeface(GlobalClass.initnormal(activity));

        RelativeLayout backlayout = (RelativeLayout) findViewById(R.id.terms_condition_back_icon);
        backlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Accept action. The branch is chosen by Type, compared without regard to case.
        termsActivTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Type.equalsIgnoreCase("Registration")) {
                    GlobalClass.savePreferences("Registration_Check", "true", activity);
                    finish();

                } else if (Type.equalsIgnoreCase("Admin")) {
                    GlobalClass.savePreferencesLogin("SocialType_profile", "Admin", activity);
                    if (GlobalClass.CallSavedPreferencesLogin("login_Nationality", activity).equals("0")
                            && GlobalClass.CallSavedPreferencesLogin("login_DOB", activity).equals("0")) {

                        startActivity(new Intent(activity, MainActivity.class));
                        overridePendingTransition(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left);
                        finish();
                    }
                } else {
                    // Without a network only the snackbar is shown. Nothing is saved to the
                    // database or preferences.
                    if (GlobalClass.isInternetPresent(activity)) {
                        ArrayList<LoginPojo> alldata = new ArrayList<>();
                        // The social id is wrapped in a one-item list because SocialDataSaves
                        // takes a list.
                        LoginPojo socialLogin = new LoginPojo();
                        socialLogin.setSocial_ID(Social_id);
                        alldata.add(socialLogin);
                        dbhelper.SocialDataSaves(alldata);

                        GlobalClass.savePreferencesLogin("SocialType_profile", SocialType, activity);

                        // A token that is null or the text "null" (in any case) counts as missing.
                        // "null" goes through LongOperation, while "abc" is sent directly.
                        if (Device_token != null) {
                            if (!Device_token.equalsIgnoreCase("null")) {
                                callRegistrationService(formattedName, lastName, emailAddress, mobile, password, Device_token, Social_id, SocialType, ImageUrl, Natinality, DOB, activity);
                            } else {
                                new LongOperation(activity, SocialType).execute();
                            }
                        } else {
                            new LongOperation(activity, SocialType).execute();
                        }
                    } else {
                        GlobalClass.SnakBar(activity);
                    }
                }
            }
        });

        initWebView();
        renderPost(postUrl);
    }

    private void initWebView() {
        // The chrome client adds no overrides, so it acts as the default one.
        webView.setWebChromeClient(new MyWebChromeClient(activity));
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Progress is shown when each page starts. onPageFinished and onReceivedError hide
                // it.
                GlobalClass.showProgressBar(activity);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Each link loads inside this same WebView. Returning true tells WebView the app
                // has handled the navigation.
                webView.loadUrl(url);

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                GlobalClass.hideProgressBar(activity);
                // Once each page finishes, a script removes the first element whose role is
                // toolbar.
                webView.loadUrl("javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload also reports errors on subresources, not only the main page, so a
                // failed subresource also hides the progress bar.
                super.onReceivedError(view, request, error);
                GlobalClass.hideProgressBar(activity);
            }


        });

        // Cache files, disk included, and history are cleared before the first load, so the terms
        // page is fetched again.
        webView.clearCache(true);
        webView.clearHistory();

        // JavaScript must be on for the toolbar-removal script in onPageFinished to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Consuming multi-touch events keeps pinch gestures away from the WebView, even
                // though built-in zoom is switched on.
                if (motionEvent.getPointerCount() > 1) {
                    //Multi touch detected
                    return true;
                }

                // Move, cancel and up events are moved to the down X, so drags scroll only
                // vertically: a touch down at x=120 that moves to x=300 is reported at x=120.
                // Returning false still passes the event to the WebView.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        m_downX = motionEvent.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        motionEvent.setLocation(m_downX, motionEvent.getY());
                        break;
                }

                return false;
            }
        });
    }

    private void renderPost(String url) {
        // Loads the given address into the WebView.
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // "Registration" only closes this screen. Every other type opens the login screen before
        // finishing.
        super.onBackPressed();
        if (Type.equalsIgnoreCase("Registration")) {
            finish();
        } else {
            startActivity(new Intent(activity, LoginActivity.class));
            overridePendingTransition(R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
            finish();
        }
    }

    // Registration for Social Login Type

    private void callRegistrationService(String formattedName, String lastName, String email, String mobile, String password, String deviceToken, String social_id, String SocialType, String ImageUrl, String Natinality, String DOB, final Activity activity) {
        // show progress bar

        GlobalClass.showProgressBar(activity);
        // api calling
        String userName = formattedName != null && !formattedName.equalsIgnoreCase("null") ? formattedName : "New User";

        // userName falls back to "New User" when the name is null or the literal "null". The saved
        // Register_UserName below uses the same value.
        Call<RegistrationResponse> reg_response = ApplicationController.getInstance().getApiService().registrationService(new RegistrationRequest(userName, "", email, mobile, password, "Android", deviceToken, social_id, SocialType, ImageUrl, Natinality, DOB, ""));
        // Enque the jobs
        reg_response.enqueue(new Callback<RegistrationResponse>() {
            // The request's user name has already fallen back to "New User" when needed. A
            // non-null body with status "1" counts as success.
            @Override
            public void onResponse(@NonNull Call<RegistrationResponse> call, @NonNull Response<RegistrationResponse> response) {
                // Hide progress bar
                GlobalClass.hideProgressBar(activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {

                        // The social id is stored under two keys. The user id and the car and
                        // address flags come from the response data, and the flags are saved as
                        // strings by concatenating them with "".
                        GlobalClass.savePreferences("Login_Type_Id", social_id, activity);
                        GlobalClass.savePreferences("CheckSocialID", social_id, activity);
                        GlobalClass.savePreferences("login_mobile", mobile, activity);
                        GlobalClass.savePreferences("login_email", email, activity);

                        GlobalClass.savePreferences("SocialType", SocialType, activity);
                        GlobalClass.savePreferences("UserId", response.body().getData().getmUserId(), activity);
                        GlobalClass.savePreferences("IsCarAdded", response.body().getData().getmIsCarAdded() + "", activity);
                        GlobalClass.savePreferences("IsAddressAdded", response.body().getData().getmIsAddressAdded() + "", activity);
                        GlobalClass.savePreferences("Register_Image", ImageUrl, activity);
                        GlobalClass.savePreferences("Register_UserName", userName, activity);

                        // The main screen opens only after every value above is saved.
                        startActivity(new Intent(activity, MainActivity.class));
                        overridePendingTransition(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left);
                        finish();

                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                } else {
                    // A null body gets a general dialog, the same one used for non-network
                    // failures.
                    GlobalClass.InformationDialog("Something went wrong. Please try again.", activity);
                }

            }

            @Override
            public void onFailure(@NonNull Call<RegistrationResponse> call, @NonNull Throwable t) {
                // Hide progress bar
                GlobalClass.hideProgressBar(activity);
                // Unlike the OTP screen, a failure other than NoConnectivityException also shows a
                // general dialog here.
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
     * Fetches the Firebase instance token on a background thread and passes it to
     * callRegistrationService on the UI thread.
     */
    public class LongOperation extends AsyncTask<Void, Void, String> {
        String type;
        Activity activity;

        public LongOperation(Activity activity, String t) {
            this.activity = activity;
            type = t;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Void... params) {
            // The token is kept in the static Device_Token and also returned to onPostExecute.
            Device_Token = FirebaseInstanceId.getInstance().getToken();
            return Device_Token;
        }

        @Override
        protected void onPostExecute(String list) {
            // Only the token comes from this task. The other registration values are read from the
            // outer activity's fields.
            callRegistrationService(formattedName, lastName, emailAddress, mobile, password, list, Social_id, SocialType, ImageUrl, Natinality, DOB, activity);

        }
    }

    /**
     * Keeps a context but overrides nothing, so it behaves as a plain WebChromeClient.
     */
    private class MyWebChromeClient extends WebChromeClient {
        Context context;

        public MyWebChromeClient(Context context) {
            this.context = context;
        }
    }


}
