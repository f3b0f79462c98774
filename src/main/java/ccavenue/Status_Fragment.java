/*
 * Records the outcome of a card-gateway payment with the backend and then tells the user the
 * result. onCreateView reads every order and payment detail from the fragment arguments into
 * fields and decodes the cart ids from a JSON string. A zero amount goes to CallZeroAmountMethod.
 * Any other amount goes to Status, which takes the transaction id and order status either from the
 * bank reference or from the gateway's HTML. Both paths end in PaymentHistoryService, whose
 * asynchronous callback hides the progress bar, shows a dialog chosen by Type, Amount and status,
 * and then opens the home screen or pops back.
 */
package ccavenue;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import api.ApiClient;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvabex.R;

import fragment.HomeFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import model.request.PaymentHistoryRequest;
import model.response.PaymentHistoryResponse;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;

public class Status_Fragment extends Fragment {

    View root_view;
    Activity activity = null;
    /**
     * Defaults only; each of these is overwritten from the arguments in onCreateView, so an
     * argument that is absent leaves the field null, not the empty string shown here.
     */
    String Order_Id = "", Amount = "", Type = "", CustomerJobId = "", CustomerId = "", CartId = "", NoOfTimesCouCharge = "0",DebitOBPoints = "0";
    /**
     * status holds the gateway's result text, matched case-insensitively against "Transaction
     * Successful!", "Transaction Declined!" and "Transaction Cancelled!". Any other non-empty
     * value is treated as pending.
     */
    String External_Coupon_Id = "", htmlResponse, status = "", order_bank_ref_no = "", TotalCourierCharges = "", AmountWithoutVAT = "", TotalCreditOBPoints = "", RegularOBPoints = "", PromotionalOBPoints = "";
    String NewOrderNo = "", CCAvenueRequest = "", CCAvenueEncryptedRequest = "", CCAvenueResponse = "";
    /**
     * Cart ids decoded from the CartId argument; it starts as an empty list so that a parse
     * failure still leaves a non-null value.
     */
    private ArrayList<String> Cart_Data;
    /**
     * Array form of Cart_Data that is sent in the payment-history request; it is never left null
     * before a request is built.
     */
    String[] CartId_arr;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in a field because the progress-bar helpers and the back-stack pop in
        // the network callback need it after this method returns.
        root_view = inflater.inflate(R.layout.fragment_status, container, false);

        activity = getActivity();

        Cart_Data = new ArrayList<>();

        // These views belong to the host activity's layout, not to this fragment, so the activity
        // must contain both ids. They are hidden for as long as this result screen is shown.
        RelativeLayout profile_back_icon = getActivity().findViewById(R.id.profile_back_icon);
        profile_back_icon.setVisibility(View.GONE);
        RelativeLayout relative_main_menu = getActivity().findViewById(R.id.relative_main_menu);
        relative_main_menu.setVisibility(View.GONE);

        Order_Id = (getArguments().getString("Order_Id"));
        AmountWithoutVAT = (getArguments().getString("AmountWithoutVAT"));
        Amount = (getArguments().getString("Amount"));
        CustomerJobId = (getArguments().getString("CustomerJobId"));
        CustomerId = (getArguments().getString("CustomerId"));
        DebitOBPoints = (getArguments().getString("DebitOBPoints"));
        External_Coupon_Id = (getArguments().getString("CouponId"));
        Type = (getArguments().getString("Type"));
        htmlResponse = (getArguments().getString("html"));
        status = (getArguments().getString("Status"));
        order_bank_ref_no = (getArguments().getString("order_bank_ref_no"));
        TotalCourierCharges = (getArguments().getString("TotalCourierCharges"));
        CartId = (getArguments().getString("CartId"));
        NoOfTimesCouCharge = (getArguments().getString("NoOfTimesCouCharge"));
        TotalCreditOBPoints = (getArguments().getString("TotalCreditOBPoints"));
        RegularOBPoints = (getArguments().getString("RegularOBPoints"));
        PromotionalOBPoints = (getArguments().getString("PromotionalOBPoints"));

        // NewOrderNo is forwarded unchanged as the last field of every payment-history request.
        NewOrderNo = (getArguments().getString("NewOrderNo"));
        try {
            CCAvenueRequest = (getArguments().getString("CCAvenueRequest"));
            CCAvenueEncryptedRequest = (getArguments().getString("CCAvenueEncryptedRequest"));
            // CCAvenueResponse and htmlResponse both come from the "html" argument, so the raw
            // gateway page is both parsed and forwarded as is.
            CCAvenueResponse = (getArguments().getString("html"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty charge count is normalised to "0" so that the backend always receives a
        // number-like string.
        if (NoOfTimesCouCharge.equalsIgnoreCase("")) {
            NoOfTimesCouCharge = "0";
        }

        // getListFromLocal parses CartId itself as a JSON array, for example "[\"12\",\"15\"]"
        // gives ["12","15"]. If the text is malformed, the exception is swallowed and Cart_Data
        // keeps the empty list set above.
        try {
            Cart_Data = getListFromLocal(CartId);
        } catch (Exception ignored) {
        }

        // A null or empty list yields a one-slot array whose only element is null, so the request
        // always carries an array of length at least one.
        if (Cart_Data != null && Cart_Data.size() > 0) {
            CartId_arr = new String[Cart_Data.size()];
            CartId_arr = Cart_Data.toArray(CartId_arr);
            Log.e("Cart_Data_Status", "" + CartId_arr);
        } else {
            CartId_arr = new String[1];
        }

        TextView textView1 = root_view.findViewById(R.id.textView1);
        textView1.setText(status);

        // Zero is detected only by these three exact strings. "0.00" takes the zero path, but
        // "0.000" or " 0" would go to Status as a paid transaction.
        if (Amount.equalsIgnoreCase("0") || Amount.equalsIgnoreCase("0.0") || Amount.equalsIgnoreCase("0.00")) {
            CallZeroAmountMethod(root_view);
        } else {
            Status(status, htmlResponse, order_bank_ref_no);
        }
        return root_view;
    }

    /**
     * Records a payment fully covered by points: no gateway was involved, so the status is fixed
     * at "Success" and the transaction id is generated locally.
     */
    private void CallZeroAmountMethod(View root_view) {

        try {
            Calendar cal = Calendar.getInstance();
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String currentDateTime = sdf.format(cal.getTime());

            // The progress bar shown here is hidden in both onResponse and onFailure of
            // PaymentHistoryService.
            GlobalClass.showFragmentProgressBar(root_view, activity);

            if (Type.equalsIgnoreCase("Package")) {
                Random rnd = new Random();
                // nextInt(61) returns 0 to 60, so num lies between 20 and 80 inclusive. A draw of
                // 7, for example, gives the id "27".
                int num = 20 + rnd.nextInt(61);

                // The last four positional arguments here fill the response, request,
                // encrypted-request and order-number slots. The text "Complete Payment through OB
                // points" therefore travels in the CCAvenueRequest field.
                PaymentHistoryService("" + num, "", GlobalClass.CallSavedPreferences("UserId", activity), Amount, currentDateTime, External_Coupon_Id, "Success", DebitOBPoints, Order_Id, TotalCourierCharges, AmountWithoutVAT, CartId_arr, NoOfTimesCouCharge, TotalCreditOBPoints, RegularOBPoints, PromotionalOBPoints, "", "Complete Payment through OB points", "", NewOrderNo);
            } else if (Type.equalsIgnoreCase("Job")) {
                Random rnd = new Random();
                int num = 20 + rnd.nextInt(61);

                // Only the Job branch sends CustomerJobId and leaves the order id empty; the other
                // branches send Order_Id with an empty job id.
                PaymentHistoryService("" + num, CustomerJobId, GlobalClass.CallSavedPreferences("UserId", activity), Amount, currentDateTime, External_Coupon_Id, "Success", DebitOBPoints, "", TotalCourierCharges, AmountWithoutVAT, CartId_arr, NoOfTimesCouCharge, TotalCreditOBPoints, RegularOBPoints, PromotionalOBPoints, "", "Complete Payment through OB points", "", NewOrderNo);
            } else {
                Random rnd = new Random();
                int num = 20 + rnd.nextInt(61);

                PaymentHistoryService("" + num, "", GlobalClass.CallSavedPreferences("UserId", activity), Amount, currentDateTime, External_Coupon_Id, "Success", DebitOBPoints, Order_Id, TotalCourierCharges, AmountWithoutVAT, CartId_arr, NoOfTimesCouCharge, TotalCreditOBPoints, RegularOBPoints, PromotionalOBPoints, "", "Complete Payment through OB points", "", NewOrderNo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the payment-history request for a gateway payment. The transaction id and response
     * message depend on whether the gateway reported success.
     */
    private void Status(String status, String htmlResponse, String order_bank_ref_no) {
        try {
            Calendar cal = Calendar.getInstance();
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The timestamp comes from the device clock in its default time zone, formatted like
            // "2024-01-31 14:05:09".
            String currentDateTime = sdf.format(cal.getTime());

            if (status.equalsIgnoreCase("Transaction Successful!")) {

                // The progress bar is shown only on the success path, but onResponse and onFailure
                // hide it on every path.
                GlobalClass.showFragmentProgressBar(root_view, activity);

                String transactionId;
                String responseMsg;
                // A non-empty bank reference is used directly as the transaction id, with a fixed
                // "Success" message. Only when it is empty are the tracking id and order_status
                // scraped from the HTML.
                if (!order_bank_ref_no.equalsIgnoreCase("")) {
                    transactionId = order_bank_ref_no;
                    responseMsg = "Success";
                } else {
                    transactionId = parseHtmlResponseTask(htmlResponse);
                    responseMsg = parseHtmlResponseStatus(htmlResponse);
                }

                if (Type.equalsIgnoreCase("Package")) {
                    PaymentHistoryService(transactionId, "", GlobalClass.CallSavedPreferences("UserId", activity), Amount, currentDateTime, External_Coupon_Id, responseMsg, DebitOBPoints, Order_Id, TotalCourierCharges, AmountWithoutVAT, CartId_arr, NoOfTimesCouCharge, TotalCreditOBPoints, RegularOBPoints, PromotionalOBPoints, CCAvenueResponse, CCAvenueRequest, CCAvenueEncryptedRequest, NewOrderNo);
                } else if (Type.equalsIgnoreCase("Job")) {
                    PaymentHistoryService(transactionId, CustomerJobId, GlobalClass.CallSavedPreferences("UserId", activity), Amount, currentDateTime, External_Coupon_Id, responseMsg, DebitOBPoints, "", TotalCourierCharges, AmountWithoutVAT, CartId_arr, NoOfTimesCouCharge, TotalCreditOBPoints, RegularOBPoints, PromotionalOBPoints, CCAvenueResponse, CCAvenueRequest, CCAvenueEncryptedRequest, NewOrderNo);
                } else {
                    PaymentHistoryService(transactionId, "", GlobalClass.CallSavedPreferences("UserId", activity), Amount, currentDateTime, External_Coupon_Id, responseMsg, DebitOBPoints, Order_Id, TotalCourierCharges, AmountWithoutVAT, CartId_arr, NoOfTimesCouCharge, TotalCreditOBPoints, RegularOBPoints, PromotionalOBPoints, CCAvenueResponse, CCAvenueRequest, CCAvenueEncryptedRequest, NewOrderNo);
                }
            } else {
                if (Type.equalsIgnoreCase("Package")) {
                    // Every non-success status, including declined, cancelled and unknown texts,
                    // is recorded with an empty transaction id and the fixed message "Failure".
                    // The dialog shown later still tells these cases apart by the status text.
                    PaymentHistoryService("", "", GlobalClass.CallSavedPreferences("UserId", activity), Amount, currentDateTime, External_Coupon_Id, "Failure", DebitOBPoints, Order_Id, TotalCourierCharges, AmountWithoutVAT, CartId_arr, NoOfTimesCouCharge, TotalCreditOBPoints, RegularOBPoints, PromotionalOBPoints, CCAvenueResponse, CCAvenueRequest, CCAvenueEncryptedRequest, NewOrderNo);
                } else if (Type.equalsIgnoreCase("Job")) {
                    PaymentHistoryService("", CustomerJobId, GlobalClass.CallSavedPreferences("UserId", activity), Amount, currentDateTime, External_Coupon_Id, "Failure", DebitOBPoints, "", TotalCourierCharges, AmountWithoutVAT, CartId_arr, NoOfTimesCouCharge, TotalCreditOBPoints, RegularOBPoints, PromotionalOBPoints, CCAvenueResponse, CCAvenueRequest, CCAvenueEncryptedRequest, NewOrderNo);
                } else {
                    PaymentHistoryService("", "", GlobalClass.CallSavedPreferences("UserId", activity), Amount, currentDateTime, External_Coupon_Id, "Failure", DebitOBPoints, Order_Id, TotalCourierCharges, AmountWithoutVAT, CartId_arr, NoOfTimesCouCharge, TotalCreditOBPoints, RegularOBPoints, PromotionalOBPoints, CCAvenueResponse, CCAvenueRequest, CCAvenueEncryptedRequest, NewOrderNo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Extracts the first tracking_id value from the gateway HTML. The body is serialised back to
     * markup and split on "<br>", and the first fragment containing "tracking_id" is split on "=".
     * For example, "tracking_id = 1100 22" becomes "110022" once all whitespace is removed. The
     * loop stops at that first fragment even when it has no "=". The result is "" when nothing
     * matches.
     */
    private String parseHtmlResponseTask(String htmlResponse) {

        Log.e("htmlResponse", htmlResponse);

        String str = "";
        Document doc = Jsoup.parse(htmlResponse);
        // String.valueOf on the body element gives its outer HTML, so the split below works on
        // markup text rather than on the visible text.
        str += String.valueOf(doc.body());

        String transactionID = "";
        String[] parsedStr = str.split("<br>");
        for (String s : parsedStr) {
            if (s.contains("tracking_id")) {
                String[] newStr = s.split("=");
                if (newStr.length > 1) {
                    // Only the piece after the first "=" is kept. Any later "=" ends the value, so
                    // "a=b=c" yields "b".
                    transactionID = newStr[1].replaceAll("\\s", "");
                    Log.e("transactionID", transactionID + " transactionID");
                }
                break;
            }
        }
        return transactionID;
    }

    /**
     * Same scraping as parseHtmlResponseTask, but keyed on "order_status". For example,
     * "order_status=Success" returns "Success", and that text is sent to the backend as the
     * response message.
     */
    private String parseHtmlResponseStatus(String htmlResponse) {

        Log.e("htmlResponse", htmlResponse);

        String str = "";
        Document doc = Jsoup.parse(htmlResponse);
        str += String.valueOf(doc.body());

        String transactionID = "";
        String[] parsedStr = str.split("<br>");
        for (String s : parsedStr) {
            if (s.contains("order_status")) {
                String[] newStr = s.split("=");
                if (newStr.length > 1) {
                    transactionID = newStr[1].replaceAll("\\s", "");
                    Log.e("transactionID", transactionID + " transactionID");
                }
                break;
            }
        }
        return transactionID;
    }

    private void PaymentHistoryService(String TransactionID, String CustomerJobId, String userId, String amount, String paymentDateTime, String coupanId, String ResponseMsg, String debitoBPoints, String OrderID, String TotalCourierCharges, String AmountWithoutVAT, String[] CartId_arr, String NoOfTimesCouCharge, String TotalCreditOBPoints, String RegularOBPoints, String PromotionalOBPoints, String CCAvenueResponse, String CCAvenueRequest, String CCAvenueEncryptedRequest, String NewOrderNo) {
        // A coupon id of "0" is sent as an empty string, so the backend sees no coupon. Any other
        // value, including null, is passed through unchanged.
        if (coupanId.equalsIgnoreCase("0"))
            coupanId = "";
        Call<PaymentHistoryResponse> call = ApplicationController.getInstance().getApiService().PaymentHistoryservice(new PaymentHistoryRequest(TransactionID, CustomerJobId, userId, amount, paymentDateTime, coupanId, ResponseMsg, debitoBPoints, OrderID,TotalCourierCharges,AmountWithoutVAT,CartId_arr,NoOfTimesCouCharge,TotalCreditOBPoints,RegularOBPoints, PromotionalOBPoints,CCAvenueResponse, CCAvenueRequest,CCAvenueEncryptedRequest, NewOrderNo));
        // The call runs asynchronously; both callbacks refer to the fragment's fields, so they
        // read status, Type and Amount as they are when the reply arrives.
        call.enqueue(new Callback<PaymentHistoryResponse>() {
            @Override
            public void onResponse(Call<PaymentHistoryResponse> call, Response<PaymentHistoryResponse> response) {
                GlobalClass.hideFragmentProgressBar(root_view, activity);
                // A null body covers both an HTTP error and an empty success reply; in either case
                // only the transport message is shown and no navigation happens.
                if (response.body() != null) {

                    // "BuyNow" is grouped with "Package" for the purchase-style messages. Every
                    // other Type, including "Job", gets the workshop hand-over wording.
                    if (Type.equalsIgnoreCase("Package") || Type.equalsIgnoreCase("BuyNow")) {

                        // For a zero amount the success dialog is shown without checking status,
                        // because the points-only path always records "Success".
                        if (Amount.equalsIgnoreCase("0") || Amount.equalsIgnoreCase("0.0") || Amount.equalsIgnoreCase("0.00")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setMessage("Congratulations! Your transaction is successful. You may check your order under My Purchases.");
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        } else {
                            try {
                                if (status.equalsIgnoreCase("Transaction Successful!")) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setMessage("Congratulations! Your transaction is successful. You may check your order under My Purchases.");
                                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.show();
                                } else if (status.equalsIgnoreCase("Transaction Declined!")) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setMessage("Transaction Declined by Payment Gateway! Please Try Again.");
                                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.show();
                                } else if (status.equalsIgnoreCase("Transaction Cancelled!")) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setMessage("Transaction Cancelled by User! Please Try Again.");
                                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.show();
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setMessage("We are waiting for your Payment Transaction to be approved by your bank and you will receive a confirmation email once this is done. After this, if you requested car-drop service, the delivery agent will contact you (within workshop working hours).");
                                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        if (Amount.equalsIgnoreCase("0") || Amount.equalsIgnoreCase("0.0") || Amount.equalsIgnoreCase("0.00")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setMessage("Your Payment is Successful.\nThe workshop is now instructed to handover your car. In case you requested pick-up/ drop service, the delivery agent will contact you soon (within workshop working hours).");
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        } else {
                            if (status.equalsIgnoreCase("Transaction Successful!")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setMessage("Your Payment is Successful.\nThe workshop is now instructed to handover your car. In case you requested pick-up/ drop service, the delivery agent will contact you soon (within workshop working hours).");
                                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.show();
                            } else if (status.equalsIgnoreCase("Transaction Declined!")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setMessage("Transaction Declined by Payment Gateway! Please Try Again.");
                                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.show();
                            } else if (status.equalsIgnoreCase("Transaction Cancelled!")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setMessage("Transaction Cancelled by User! Please Try Again.");
                                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.show();
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setMessage("We are waiting for your Payment Transaction to be approved by your bank and you will receive a confirmation email once this is done. After this, if you requested car-drop service, the delivery agent will contact you (within workshop working hours).");
                                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.show();
                            }
                        }
                    }

                    // A screen that the user has left already opens no next screen.
                    if (getFragmentManager() == null) {
                        return;
                    }
                    // Navigation happens right after the dialog is shown, not when it is
                    // dismissed. An empty status, which only the zero-amount path can produce with
                    // a non-null value, always goes home.
                    if (TextUtils.isEmpty(status)) {

                        HomeFragment cartFragment = new HomeFragment();
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left, R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left);
                        transaction.replace(R.id.frame_container, cartFragment, "Home");
                        transaction.addToBackStack("Home");
                        // commitAllowingStateLoss lets the replacement go ahead even if the
                        // activity has already saved its state, at the cost of the transaction
                        // being lost if that state is later restored.
                        transaction.commitAllowingStateLoss();
                    } else {
                        // Only a decline returns to the previous screen. Before doing so it saves
                        // the "Transaction" preference so that screen can react, while success,
                        // cancellation and pending all go to the home screen.
                        if (status.equalsIgnoreCase("Transaction Declined!")) {
                            GlobalClass.savePreferences("Transaction", "Transaction Declined!", activity);
                            ((FragmentActivity) root_view.getContext()).getSupportFragmentManager().popBackStack();
                        } else {
                            HomeFragment cartFragment = new HomeFragment();
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left, R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left);
                            transaction.replace(R.id.frame_container, cartFragment, "Home");
                            transaction.addToBackStack("Home");
                            transaction.commitAllowingStateLoss();
                        }
                    }

                } else {
                    // Shows the HTTP status message, for example "Not Found" for a 404, in the
                    // app's information dialog.
                    GlobalClass.InformationDialog(response.message(), activity);
                }

            }

            @Override
            public void onFailure(Call<PaymentHistoryResponse> call, Throwable t) {
                Log.e("Fabrikam", t.toString());
                GlobalClass.hideFragmentProgressBar(root_view, activity);
                // Only a missing connection gets the snackbar; any other failure is logged and the
                // user sees nothing beyond the progress bar disappearing.
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }

        });
    }
    /**
     * Despite its name, this decodes the given string as a JSON array of strings rather than
     * reading stored data. A null key is known to make Gson return null, which the caller's null
     * check handles.
     */
    public ArrayList<String> getListFromLocal(String key) {
        Gson gson = new Gson();
        // TypeToken keeps the generic element type, so Gson builds an ArrayList<String> instead of
        // a raw list.
        java.lang.reflect.Type type = new TypeToken<ArrayList<String>>() {
        }.getType();

        return gson.fromJson(key, type);
    }
}
