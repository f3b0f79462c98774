/*
 * Runs a card payment for one order inside a WebView. onCreateView copies the order values from
 * the fragment arguments and saved preferences, then starts RenderView, first fetching the address
 * list when the saved emirate is "0". RenderView fetches a key from the backend off the UI thread
 * and encrypts amount, currency and customer id with it. It then posts a form with that value and
 * the billing details to Constants.TRANS_URL. When a page under the response handler address
 * finishes, injected JavaScript passes its markup to processHTML, which reads the outcome from
 * keywords or asks CCAvenueStatusService, then replaces this screen with Status_Fragment.
 */
package ccavenue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import api.ApiClient;

import com.facebook.FacebookSdk;
import com.belvabex.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import model.response.CCAvenueResponce;
import model.response.CustomerAddressListDataResponse;
import model.response.CustomerAddressListResponse;

import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EncodingUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;

import utility.Constants;
import utility.RSAUtility;
import utility.ServiceHandler;
import utility.ServiceUtility;

public class CCAvenueFragment extends Fragment {
    View Rootview;
    Activity activity = null;
    WebView webview;
    private ProgressDialog dialog;
    /**
     * These hold the order values copied from the arguments in onCreateView and forwarded to
     * Status_Fragment. encVal is set only in RenderView.doInBackground and stays null when the key
     * request fails, in which case onPostExecute posts nothing.
     */
    String encVal, Order_Id = "", Amount = "", AmountWithoutVAT = "", Type = "", Card_Id = "", NoOfTimesCouCharge = "",
            CustomerJobId = "", CustomerId = "", DebitOBPoints = "0", CouponId = "", TotalCourierCharges = "",
            TotalCreditOBPoints = "", RegularOBPoints = "", PromotionalOBPoints = "";
    /**
     * NewOrderNo identifies the order to the gateway and to the status lookup. City and Address go
     * into the billing fields. ccavenue_status and order_bank_ref_no are written by processHTML or
     * the status callback just before they build the bundle.
     */
    String NewOrderNo = "", Email = "", Mobile = "", Name = "", CCAvenueRequest = "", CCAvenueEncryptedRequest = "",
            City = "", Address = "", ccavenue_status = "", order_bank_ref_no = "";
    /**
     * It is volatile because WebViewClient callbacks write it on the UI thread, while processHTML
     * reads and clears it on the WebView's JavaScript thread.
     */
    private volatile boolean responsePageLoaded = false;


    /**
     * The back icon listener is attached before Rootview and activity are assigned below. It only
     * reads them when tapped, by which time both are set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {


        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setVisibility(View.VISIBLE);
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                alertDialog.setMessage("Do you really want to cancel this payment?");
                alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        (((FragmentActivity) Rootview.getContext())).getSupportFragmentManager().popBackStack();
                    }
                });
                alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        });

        Rootview = inflater.inflate(R.layout.fragment_cc_avenue, container, false);
        activity = getActivity();
        // getArguments() must be non-null. A key missing from it yields null, which replaces the
        // "" default, or the "0" default for DebitOBPoints.
        Order_Id = getArguments().getString("Order_Id");
        NewOrderNo = getArguments().getString("NewOrderNo");
        AmountWithoutVAT = getArguments().getString("AmountWithoutVAT");
        Amount = getArguments().getString("Amount");
        CustomerJobId = getArguments().getString("CustomerJobId");
        CustomerId = getArguments().getString("CustomerId");
        CouponId = getArguments().getString("CouponId");
        DebitOBPoints = getArguments().getString("DebitOBPoints");
        Type = getArguments().getString("Type");
        TotalCourierCharges = getArguments().getString("TotalCourierCharges");
        Card_Id = getArguments().getString("CartId");
        NoOfTimesCouCharge = getArguments().getString("NoOfTimesCouCharge");
        TotalCreditOBPoints = getArguments().getString("TotalCreditOBPoints");
        RegularOBPoints = getArguments().getString("RegularOBPoints");
        PromotionalOBPoints = getArguments().getString("PromotionalOBPoints");


        // Billing name, phone and email come from preferences saved at login, not from the
        // arguments.
        Email = GlobalClass.CallSavedPreferences("login_email", activity);
        Mobile = GlobalClass.CallSavedPreferences("login_mobile", activity);
        Name = GlobalClass.CallSavedPreferences("Register_UserName", activity);

        // A "Transaction Declined!" flag stored by an earlier run is cleared, and this screen pops
        // itself at once, so no payment page loads on this visit.
        if (GlobalClass.CallSavedPreferences("Transaction", activity).equalsIgnoreCase("Transaction Declined!")) {
            GlobalClass.savePreferences("Transaction", "", activity);
            (((FragmentActivity) Rootview.getContext())).getSupportFragmentManager().popBackStack();
            return Rootview;
        }

        // Without internet nothing is requested, and the WebView stays empty with no message from
        // this method.
        if (GlobalClass.isInternetPresent(activity)) {
            City = GlobalClass.CallSavedPreferences("CCAvenueEmirate", activity);
            // Address joins building, street and area with commas, so "Tower A", "Main St" and
            // "Marina" give "Tower A,Main St,Marina".
            Address = GlobalClass.CallSavedPreferences("CCAvenueBuilding", activity) + "," + GlobalClass.CallSavedPreferences("CCAvenueStreat", activity) + "," + GlobalClass.CallSavedPreferences("CCAvenueArea", activity);
            // An emirate of "0" sends the flow through the address-list request, whose callback
            // starts RenderView. Otherwise the saved values go straight into the form.
            if (City.equalsIgnoreCase("0")) {
                QuerrycallAddressListService(activity, GlobalClass.CallSavedPreferences("UserId", activity));
            } else {
                (new RenderView()).execute();
            }
        }
        return Rootview;

    }


    /**
     * This uses the activity field, so it only works after onCreateView has assigned it; "Toast: "
     * is prefixed to every message.
     */
    public void showToast(String msg) {
        Toast.makeText(activity, "Toast: " + msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Registered under the name HTMLOUT in onPostExecute; the script injected in onPageFinished
     * calls processHTML with the response page markup.
     */
    class MyJavaScriptInterface {

        @JavascriptInterface
        public void processHTML(String html) {

            // This lets each response page through once. onPageFinished sets the flag just before
            // injecting the script, and it is cleared here, so a repeat call, or a call after a
            // new page started, returns early.
            if (!responsePageLoaded || html == null) {
                return;
            }
            responsePageLoaded = false;

            // The checks are case-sensitive substring searches over the whole markup, in this
            // order. A page containing both "Failure" and "Success" therefore counts as declined.
            if (html.indexOf("Failure") != -1) {
                ccavenue_status = "Transaction Declined!";
            } else if (html.indexOf("Success") != -1) {
                ccavenue_status = "Transaction Successful!";
            } else if (html.indexOf("Aborted") != -1) {
                ccavenue_status = "Transaction Cancelled!";
            } else {
                // When none of the three words appear, the server lookup decides, and its callback
                // builds and shows Status_Fragment itself; the block below is skipped for this
                // case.
                ccavenue_status = "Status Not Known!";
                CCAvenueStatusService(activity, NewOrderNo, html);
            }

            if (!ccavenue_status.equalsIgnoreCase("Status Not Known!")) {

                // CustomerId is read again from the "UserId" preference rather than taken from the
                // argument copied in onCreateView.
                Bundle bundle = new Bundle();
                bundle.putString("Order_Id", Order_Id);
                bundle.putString("AmountWithoutVAT", AmountWithoutVAT);
                bundle.putString("Amount", Amount);
                bundle.putString("CustomerJobId", CustomerJobId);
                bundle.putString("CustomerId", GlobalClass.CallSavedPreferences("UserId", activity));
                bundle.putString("DebitOBPoints", DebitOBPoints);
                bundle.putString("CouponId", CouponId);
                bundle.putString("Type", Type);
                bundle.putString("Status", ccavenue_status);
                bundle.putString("order_bank_ref_no", order_bank_ref_no);
                bundle.putString("html", html);
                bundle.putString("TotalCourierCharges", TotalCourierCharges);
                bundle.putString("CartId", Card_Id);
                bundle.putString("NoOfTimesCouCharge", NoOfTimesCouCharge);
                bundle.putString("TotalCreditOBPoints", TotalCreditOBPoints);
                bundle.putString("RegularOBPoints", RegularOBPoints);
                bundle.putString("PromotionalOBPoints", PromotionalOBPoints);
                bundle.putString("CCAvenueRequest", CCAvenueEncryptedRequest);
                bundle.putString("CCAvenueEncryptedRequest", CCAvenueRequest);
                bundle.putString("NewOrderNo", NewOrderNo);

                // commitAllowingStateLoss lets the replacement go through even if the activity has
                // already saved its state. Such a commit can be lost if that state is later
                // restored.
                Status_Fragment statusFragment = new Status_Fragment();
                FragmentTransaction trans = getFragmentManager().beginTransaction();
                statusFragment.setArguments(bundle);
                trans.setCustomAnimations(R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left, R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left);
                trans.replace(R.id.frame_container, statusFragment, "HomeFragment");
                trans.addToBackStack("HomeFragment");
                trans.commitAllowingStateLoss();
            }
        }
    }

    /**
     * On API 22 and up, removeAllCookies and flush are used. Older versions wrap removeAllCookie
     * and removeSessionCookie in CookieSyncManager start, stop and sync. Called before each form
     * post, so the gateway page starts without cookies from an earlier session.
     */
    public static void clearCookies(Context context) {
        if (Build.VERSION.SDK_INT >= 22) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    /**
     * The parameters activity and NewOrderNo shadow the fields of the same names. The html
     * argument is only forwarded into the bundle.
     */
    public void CCAvenueStatusService(final Activity activity, String NewOrderNo, final String html) {

        Call<CCAvenueResponce> statusCall = ApplicationController.getInstance().getApiService2().GetCCAvenueStatus(NewOrderNo);
        statusCall.enqueue(new Callback<CCAvenueResponce>() {
            @Override
            public void onResponse(Call<CCAvenueResponce> call, Response<CCAvenueResponce> response) {

                // A null body, such as from an HTTP error, does nothing, and the user stays on the
                // WebView page.
                if (response.body() != null) {
                    CCAvenueResponce cCAvenueResponce = response.body();

                    String OrderBankResponce = cCAvenueResponce.getOrderBankResponse();
                    order_bank_ref_no = cCAvenueResponce.getOrderBankRefNo();

                    // Only "Approved", in any letter case, counts as success. Every other bank
                    // response becomes "Transaction Failed!", a status distinct from the
                    // "Declined" one processHTML sets.
                    if (OrderBankResponce.equalsIgnoreCase("Approved")) {
                        ccavenue_status = "Transaction Successful!";
                    } else {
                        ccavenue_status = "Transaction Failed!";
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("Order_Id", Order_Id);
                    bundle.putString("AmountWithoutVAT", AmountWithoutVAT);
                    bundle.putString("Amount", Amount);
                    bundle.putString("CustomerJobId", CustomerJobId);
                    bundle.putString("CustomerId", GlobalClass.CallSavedPreferences("UserId", activity));
                    bundle.putString("DebitOBPoints", DebitOBPoints);
                    bundle.putString("CouponId", CouponId);
                    bundle.putString("Type", Type);
                    bundle.putString("Status", ccavenue_status);
                    bundle.putString("order_bank_ref_no", order_bank_ref_no);
                    bundle.putString("html", html);
                    bundle.putString("TotalCourierCharges", TotalCourierCharges);
                    bundle.putString("CartId", Card_Id);
                    bundle.putString("NoOfTimesCouCharge", NoOfTimesCouCharge);
                    bundle.putString("TotalCreditOBPoints", TotalCreditOBPoints);
                    bundle.putString("RegularOBPoints", RegularOBPoints);
                    bundle.putString("PromotionalOBPoints", PromotionalOBPoints);
                    bundle.putString("CCAvenueRequest", CCAvenueEncryptedRequest);
                    bundle.putString("CCAvenueEncryptedRequest", CCAvenueRequest);
                    bundle.putString("NewOrderNo", NewOrderNo);
                    Status_Fragment statusFragment = new Status_Fragment();
                    // Through the activity, so that the outcome is shown and logged even when the
                    // user has left this screen before the bank's answer.
                    FragmentTransaction trans = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
                    statusFragment.setArguments(bundle);
                    trans.setCustomAnimations(R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left, R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left);
                    trans.replace(R.id.frame_container, statusFragment, "HomeFragment");
                    trans.addToBackStack("HomeFragment");
                    trans.commitAllowingStateLoss();
                }
            }

            @Override
            public void onFailure(Call<CCAvenueResponce> call, Throwable t) {
                // Only connectivity failures produce a snackbar; other failures end silently with
                // the WebView still showing.
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Each call site creates a new instance, since an AsyncTask runs only once. onPreExecute and
     * onPostExecute run on the UI thread, with the network and encryption work between them in
     * doInBackground.
     */
    private class RenderView extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(activity);
            dialog.setMessage("Please wait...");
            // The dialog is not cancelable, so the user waits until onPostExecute dismisses it,
            // whether or not the key request succeeded.
            dialog.setCancelable(false);
            dialog.show();
            // onPostExecute looks the view up again from Rootview before using it.
            webview = null;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            ServiceHandler sh = new ServiceHandler();
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

            // The access code and order id are the POST fields of the key request.
            params.add(new BasicNameValuePair("access_code", "YOUR_ACCESS_CODE"));
            params.add(new BasicNameValuePair("order_id", NewOrderNo));

            Log.e("qqqqqqqqqqqqq", "" + params);
            // make a HTTP call for fetching RSA key
            String vResponse = sh.makeServiceCall(GlobalClass.BASE_URL + "GetRSA.aspx", ServiceHandler.POST, params);

            System.out.println(vResponse);

            // The response is used as the key only when chkNull gives non-empty text without
            // "ERROR" in it. Otherwise encVal keeps its value, which is null on a first run.
            if (!ServiceUtility.chkNull(vResponse).equals("")
                    && ServiceUtility.chkNull(vResponse).toString().indexOf("ERROR") == -1) {
                StringBuffer vEncVal = new StringBuffer("");

                vEncVal.append(ServiceUtility.addToPostParams("amount", Amount));
                vEncVal.append(ServiceUtility.addToPostParams("currency", "AED"));
                vEncVal.append(ServiceUtility.addToPostParams("customer_identifier", GlobalClass.CallSavedPreferences("UserId", activity)));
                // The joined pairs have their final character cut off before being encrypted with
                // vResponse as the key. The same unencrypted text (amount, AED, customer id) is
                // kept in CCAvenueEncryptedRequest.
                encVal = RSAUtility.encrypt(vEncVal.substring(0, vEncVal.length() - 1), vResponse);
                CCAvenueEncryptedRequest = vEncVal.substring(0, vEncVal.length() - 1);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog is dismissed before any WebView setup, so a failed key request ends with
            // a blank page and no spinner.
            if (dialog.isShowing())
                dialog.dismiss();
            webview = (WebView) Rootview.findViewById(R.id.ccavenue_webview);

            clearCookies(activity);

            // JavaScript is required because the outcome is read back by injecting a script into
            // the response page.
            webview.getSettings().setJavaScriptEnabled(true);

            webview.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");

            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Every page start clears the flag, so only a finished response-handler page
                    // can hand its markup to processHTML.
                    responsePageLoaded = false;
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(webview, url);
                    // It is a prefix match, so the handler URL still matches with a query string
                    // appended. The script wraps the html element's innerHTML in head tags and
                    // passes it to processHTML as one string.
                    if (url != null && url.startsWith(GlobalClass.BASE_URL + "ccavResponseHandler.aspx")) {
                        responsePageLoaded = true;
                        // Pass the html content of the response page to processHTML
                        webview.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                    }
                }

                // Loading errors only show a toast with the description; the payment flow does not
                // move on or close. The toast takes the application context from FacebookSdk
                // rather than the fragment's activity.
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Handle the error
                    Toast.makeText(FacebookSdk.getApplicationContext(), "Oh no! " + description, Toast.LENGTH_SHORT).show();
                }
            });

            // The form is posted only when encryption succeeded; otherwise the WebView is
            // configured but never loads a page.
            if (encVal != null) {
                StringBuffer vpostParams = new StringBuffer();

                vpostParams.append(ServiceUtility.addToPostParams("merchant_id", "YOUR_MERCHANT_ID"));
                vpostParams.append(ServiceUtility.addToPostParams("order_id", NewOrderNo));

                // Redirect and cancel point at the same handler, so onPageFinished catches both a
                // completed and a cancelled payment.
                vpostParams.append(ServiceUtility.addToPostParams("redirect_url", GlobalClass.BASE_URL + "ccavResponseHandler.aspx"));
                vpostParams.append(ServiceUtility.addToPostParams("cancel_url", GlobalClass.BASE_URL + "ccavResponseHandler.aspx"));
                vpostParams.append(ServiceUtility.addToPostParams("language", "EN"));

                // billing information
                vpostParams.append(ServiceUtility.addToPostParams("billing_name", Name));
                vpostParams.append(ServiceUtility.addToPostParams("billing_tel", Mobile));
                vpostParams.append(ServiceUtility.addToPostParams("billing_email", Email));
                // These four fields are sent with empty values.
                vpostParams.append(ServiceUtility.addToPostParams("payment_option", ""));
                vpostParams.append(ServiceUtility.addToPostParams("card_type", ""));
                vpostParams.append(ServiceUtility.addToPostParams("card_name", ""));
                vpostParams.append(ServiceUtility.addToPostParams("data_accept", ""));

                // URL-encoding the encrypted value keeps characters such as '+', '=' or '&' in it
                // from being read as form syntax. This overload uses the platform default charset.
                String enc_val = URLEncoder.encode(encVal);

                vpostParams.append(ServiceUtility.addToPostParams("enc_val", enc_val));
                vpostParams.append(ServiceUtility.addToPostParams("access_code", "YOUR_ACCESS_CODE"));
                vpostParams.append(ServiceUtility.addToPostParams("saveCard", "Y"));
                vpostParams.append(ServiceUtility.addToPostParams("billing_address", Address));
                vpostParams.append(ServiceUtility.addToPostParams("billing_city", City));
                vpostParams.append(ServiceUtility.addToPostParams("billing_country", "United Arab Emirates"));

                // The last character is cut off, as with the encrypted text above.
                String vPostParams = vpostParams.substring(0, vpostParams.length() - 1);

                // The unencrypted form body is kept here, and processHTML and the status callback
                // later place it in the Status_Fragment bundle.
                CCAvenueRequest = vPostParams;
                try {
                    // postUrl sends the bytes as the request body of a POST. Any exception while
                    // starting the load becomes a toast, and nothing else happens.
                    webview.postUrl(Constants.TRANS_URL, EncodingUtils.getBytes(vPostParams, "UTF-8"));
                } catch (Exception e) {
                    showToast("Exception occured while opening webview.");
                }
            }
        }
    }


    /**
     * Only reached when the saved emirate is "0". On a usable reply it stores the first address's
     * emirate, building, street and area under the CCAvenue preference keys, rebuilds City and
     * Address from them, and starts RenderView.
     */
    public void QuerrycallAddressListService(final Activity activity, final String UserId) {
        Call<CustomerAddressListResponse> addressCall = ApplicationController.getInstance().getApiService().customeraddresslistervice(UserId);
        addressCall.enqueue(new Callback<CustomerAddressListResponse>() {
            @Override
            public void onResponse(Call<CustomerAddressListResponse> call, Response<CustomerAddressListResponse> response) {
                if (response.body() != null) {
                    // A status of "1" means the list is usable; any other value falls to the DUBAI
                    // fallback below.
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        if (response.body().getData().size() > 0) {
                            GlobalClass.savePreferences("CCAvenueEmirate", ((CustomerAddressListDataResponse) response.body().getData().get(0)).getEmirateName(), activity);
                            GlobalClass.savePreferences("CCAvenueBuilding", ((CustomerAddressListDataResponse) response.body().getData().get(0)).getBuildingName(), activity);
                            GlobalClass.savePreferences("CCAvenueStreat", ((CustomerAddressListDataResponse) response.body().getData().get(0)).getStreetAddress(), activity);
                            GlobalClass.savePreferences("CCAvenueArea", ((CustomerAddressListDataResponse) response.body().getData().get(0)).getAreaName(), activity);
                            City = GlobalClass.CallSavedPreferences("CCAvenueEmirate", activity);
                            Address = GlobalClass.CallSavedPreferences("CCAvenueBuilding", activity) + "," + GlobalClass.CallSavedPreferences("CCAvenueStreat", activity) + "," + GlobalClass.CallSavedPreferences("CCAvenueArea", activity);
                            // If the stored first address still has emirate "0", both City and
                            // Address fall back to "DUBAI".
                            if (City.equalsIgnoreCase("0")) {
                                City = "DUBAI";
                                Address = "DUBAI";
                            }
                            (new RenderView()).execute();
                        } else if (City.equalsIgnoreCase("0")) {
                            City = "DUBAI";
                            Address = "DUBAI";
                            (new RenderView()).execute();
                        }
                    } else {
                        // Same fallback when the service reports a status other than "1". A null
                        // body, though, starts nothing, and the WebView never loads.
                        if (City.equalsIgnoreCase("0")) {
                            City = "DUBAI";
                            Address = "DUBAI";
                            (new RenderView()).execute();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerAddressListResponse> call, Throwable t) {
                // Only connectivity failures show a snackbar; any other failure leaves the screen
                // without a payment page.
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

}
