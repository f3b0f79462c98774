/*
 * Runs the checkout step for shop cart items. It reads the order totals, VAT rate, point
 * percentage and cart lines from its arguments and shows the price breakdown, and it lets the user
 * pick a delivery address, apply or remove a promo code and redeem OB points before ordering.
 * Courier, coupon and redeem actions recompute some or all of the shared numbers (total_amount,
 * vat_amount, final_amount, ObEarnPoint) from amount, strnetgrandTotal, coupon_discount, redeem
 * and CourierAmount, then write them to text views. The address list goes out through
 * GetResultLIst, and the choice comes back through recCallBack, which fetches the courier charge
 * for that area. Checkout runs checkValidations, UpdateBuyNowArrayList, BuyNowService and
 * PaymentHistoryLog in that order, and the last one opens either the payment screen or the status
 * screen.
 */
package fragment.eshop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import api.ApiClient;

import ccavenue.CCAvenueFragment;
import ccavenue.Status_Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvabex.R;

import fragment.activity.CommonListActivity;
import fragment.myaddress.AddAddressFragment;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import model.pojoclass.BuyNowPojo;
import model.request.BuyNowRequest;
import model.request.CheckPromoCodeRequest;
import model.request.PaymentHistoryRequest;
import model.response.BuyNowResponse;
import model.response.CourierChargesResponse;
import model.response.CustomerAddressListResponse;
import model.response.EshopPromoCodeDataResponse;
import model.response.EshopPromoCodeResponse;
import model.response.GetCartListDataResponse;
import model.response.GetOBPointsResponse;
import model.response.PaymentHistoryResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;
import util.MyCallback;
import util.RecycleCallBack;

/**
 * Implements both callback interfaces so that it can be passed to GlobalClass in onCreateView;
 * GetResultLIst receives address lists and recCallBack receives the address the user picked.
 */
public class Cart_BuyNowFragment extends Fragment implements MyCallback, RecycleCallBack {
    /**
     * Kept across view rebuilds: onCreateView inflates and wires the layout only while this is
     * null, and onDestroyView detaches it from its parent so the same view can be returned again.
     */
    View Rootview;
    Activity activity = null;
    private String CustomerJobId;
    /**
     * String state shared by the price methods. Their empty-string defaults matter: an empty VAT
     * tells onCreateView that the arguments were never read, and an empty Coupon_Type means no
     * coupon in the branches that test for "". Address_id and Area_id come from an "id@area" pair.
     */
    private String Address_id = "", Area_id = "", Type = "", FreeDelivery = "",
            Name = "", PromoSectionId = "", PromoPercentange = "", Apply_Coupon = "", VAT = "", SectionId = "",
            Area = "", Emirate = "", Home_value = "", ObPoint = "", CourierCharges = "", PromoValue = "", Coupon_Type = "",
            No_Of_Times = "", External_Coupon_Id = "", NoOfTimesCouCharge = "", responseJobId = "", responseWorkshopid = "",
            car_id = "", min_jobAmount = "", max_discount = "", IsFirstPurchase = "", IsFirstPurchsePointActive = "",
            FirstPurchasePoint = "", RegularOBPoints = "", TotalCreditOBPoints = "", PromotionalOBPoints = "",
            Category_id = "", Subcategory_id = "";
    private TextView eshop_delivery_text, buy_now_title, buy_now_viewProduct, buy_now_productname, buy_now_price,
            buy_now_mobile_code, buy_now_mobile, coupon_apply, buy_now_address, buy_now_after_apply, buy_now_promo_amount,
            obcredit_earn, ob_credit_earn_point, lable_buynow__final_price, buy_now_final_price, buy_now_checkout,
            lable_courier_charges, buy_now_courier_charges, lable_buy_now_vat_price, buynow_vat_price,
            lable_buy_now_quantity, buy_now_item_value,
            buy_now_available_point, redeem_point_apply, buynow_available_points, buynow_obcredit_redeem_point, buy_now_add_location, buy_now_email;

    /**
     * Numeric state. amount is the price after any percent promo from the arguments, and
     * strnetgrandTotal is the total before it. coupon_discount is money off for Broadcast and
     * FlatDiscount coupons but extra points for OBPoints coupons. CourierAmount is the per-order
     * charge multiplied by the number of charged workshops.
     */
    private double amount, vat_amount = 0, final_amount = 0, total_amount = 0, point = 0, CourierAmount = 0,
            ObPercentValue = 0, ObEarnPoint = 0, coupon_discount = 0, promoAmount = 0, promopercent = 0, strnetgrandTotal = 0,
            simple_amout = 0;

    private EditText buy_now_coupon_code, buy_now_redeem_point;
    /**
     * Request lines for the order, rebuilt from Cart_datalist by UpdateBuyNowArrayList right
     * before BuyNowService sends them.
     */
    private ArrayList<BuyNowPojo> buyNowPojos;
    MyCallback myCallback;
    GlobalClass globalClass;
    RecycleCallBack recycleCallBack;
    private ArrayList<String> Cart_Data;
    /**
     * Cart lines taken from the "Data" argument; courier counting, promo matching and per-line
     * point shares all iterate over this list.
     */
    private ArrayList<GetCartListDataResponse> Cart_datalist;
    /**
     * mInteger holds workshop ids and mJob_Id holds job ids, both at the same index as the line in
     * Cart_datalist; CouponCodeValidations sends both arrays with the promo check.
     */
    private Integer[] mInteger;
    private Integer[] mJob_Id;
    /**
     * Cart line ids, serialised to JSON for the payment log and for the bundle handed to the next
     * screen.
     */
    private ArrayList<String> mCart_ID;
    String[] CartId_arr;
    /**
     * OB points the user has redeemed; 0 means none. Each recount subtracts it one-for-one from
     * the order amount after VAT has been worked out, so redeemed points lower the price but not
     * the VAT base.
     */
    private int redeem = 0;
    Double job_coupon_amount = 0.00;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // A fragment brought back from the back stack already has Rootview, so all of the setup
        // below, including the listeners and the price values, runs once per instance.
        if (Rootview == null) {
            Rootview = inflater.inflate(R.layout.fragment_test_buynow, container, false);
            RootActivityChanges();
            init();

            // activity must be set before TextFont and the network calls below, because they pass
            // it to GlobalClass; RootActivityChanges and init run earlier and so use getActivity()
            // and Rootview directly.
            activity = getActivity();
            myCallback = this;
            recycleCallBack = this;
            globalClass = new GlobalClass(myCallback);
            globalClass = new GlobalClass(recycleCallBack);
            TextFont();
            Cart_Data = new ArrayList<>();
            buyNowPojos = new ArrayList<>();
            // Only an instance that has read its arguments can recount its order here; a new one
            // (as when its activity is rebuilt) reads them below.
            if (GlobalClass.isCallBackPrefrence(getContext()) && !VAT.equalsIgnoreCase("")) {

                // BuyNowService sets this preference after an order is placed. Clearing it here
                // makes the recount run once, and later rebuilds take the path selected by the
                // check above.
                GlobalClass.CallBackPrefrence(getContext(), false);


                // Recount path: the fragment still holds the numbers it read from its arguments,
                // so it starts again from amount and keeps simple_amout for the "Total Order
                // Amount" line.
                total_amount = amount = amount;
                simple_amout=amount;

                //Promo Amount
                if (promopercent > 0) {
                    // The promo saving is the gap between the gross total and the discounted
                    // price; for example, strnetgrandTotal 200 and amount 180 give promoAmount 20.
                    promoAmount = strnetgrandTotal - amount;
                }

                if (Coupon_Type != null) {

                    if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {
                        //Calculate VAt
                        total_amount = strnetgrandTotal - coupon_discount;
                        // Money coupons are taken off the gross total before VAT; for example, 200
                        // minus a coupon of 20 is 180, and with VAT "5" this gives vat_amount 9.
                        vat_amount = total_amount * (Double.valueOf(VAT) / 100);

                        //Calculation Redeem Point
                        total_amount = total_amount - redeem;
                        // Redeemed points come off after VAT, and earned points are a percentage
                        // of what is left; for example, 180 minus redeem 10 is 170, and with
                        // ObPercentValue 2 this earns 3.4 points.
                        ObEarnPoint = total_amount * ObPercentValue / 100;

                    } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("FlatDiscount")) {
                        //Total Amount
                        total_amount = strnetgrandTotal - coupon_discount;

                        //Calculate VAT
                        vat_amount = total_amount * (Double.valueOf(VAT) / 100);

                        //Calculation Redeem Point
                        total_amount = total_amount - redeem;
                        ObEarnPoint = total_amount * ObPercentValue / 100;

                    } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")) {
                        //Total Amount
                        total_amount = amount;
                        //Calculate VAT
                        vat_amount = total_amount * (Double.valueOf(VAT) / 100);

                        //Calculation Redeem Point
                        total_amount = total_amount - redeem;
                        // An OBPoints coupon leaves the price as it is and adds coupon_discount to
                        // the points earned.
                        ObEarnPoint = total_amount * ObPercentValue / 100 + coupon_discount;
                    }
                } else {
                    //Total Amount
                    total_amount = amount;
                    //Calculate VAt
                    vat_amount = total_amount * (Double.valueOf(VAT) / 100);

                    //Calculation Redeem Point
                    total_amount = total_amount - redeem;
                    ObEarnPoint = total_amount * ObPercentValue / 100;
                }

                // Courier is added only after the earned points are worked out, so no points are
                // earned on delivery; final_amount then adds VAT on top.
                total_amount = total_amount + CourierAmount;
                final_amount = total_amount + vat_amount;

                // The first-purchase bonus is a flat number of points added after the percentage,
                // and only when both flags are the text "true".
                if (IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
                    ObEarnPoint = ObEarnPoint + Double.parseDouble(FirstPurchasePoint);
                }

                // Locale.ENGLISH keeps a dot as the decimal separator. checkValidations later
                // strips "AED " from buy_now_final_price and parses the rest, so this format is
                // needed for that parse.
                ob_credit_earn_point.setText("" + String.format(Locale.ENGLISH, "%.2f", ObEarnPoint));
                buy_now_price.setText("Total Order Amount: AED  " + simple_amout);
                buy_now_final_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", final_amount));
                buynow_vat_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", vat_amount));
                buynow_obcredit_redeem_point.setText(redeem + "");

                if (Coupon_Type != null) {
                    if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")) {
                        buy_now_promo_amount.setText(String.format(Locale.ENGLISH, "%.2f", coupon_discount) + " OB Points");

                    } else {
                        buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", coupon_discount));
                    }
                    coupon_apply.setText("Remove");
                } else if (promopercent > 0) {
                    coupon_apply.setText("Remove");
                    buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", promoAmount));
                } else {
                    buy_now_promo_amount.setText("AED 0.0");
                }
                // A redeem of 10 or more can only come from CallApplyRedeemPoint, so the button is
                // put back to "Reset" to match the redeem that is still applied.
                if (redeem > 9) {
                    redeem_point_apply.setText("Reset");
                }
            } else {
                // First-time path. Price, strnetgrandTotal, VAT and ObPercentValue must be numeric
                // strings, because the parse calls throw on null or text; adding 0.0 does not
                // change the value.
                amount = Double.valueOf(getArguments().getString("Price")) + 0.0;
                Type = getArguments().getString("type");
                FreeDelivery = getArguments().getString("FreeDelivery");
                Name = getArguments().getString("Name");
                PromoSectionId = getArguments().getString("PromoSectionId");
                strnetgrandTotal = Double.valueOf(getArguments().getString("strnetgrandTotal")) + 0.0;
                PromoPercentange = getArguments().getString("PromoPercentange");
                Apply_Coupon = getArguments().getString("Coupon");
                VAT = getArguments().getString("VAT");

                Area = getArguments().getString("Area");
                Emirate = getArguments().getString("Emirate");
                Category_id = getArguments().getString("Category_id");
                Subcategory_id = getArguments().getString("Subcategory_id");
                SectionId = getArguments().getString("SectionId");
                Home_value = getArguments().getString("Home_value");
                ObPercentValue = Double.parseDouble(getArguments().getString("ObPercentValue"));

                // These three flags are later used as the receiver of equalsIgnoreCase, so the
                // arguments must supply them; a missing one throws when the totals are computed.
                IsFirstPurchase = getArguments().getString("IsFirstPurchase");
                IsFirstPurchsePointActive = getArguments().getString("IsFirstPurchsePointActive");
                FirstPurchasePoint = getArguments().getString("FirstPurchasePoint");

                // An absent or empty percentage leaves promopercent at 0, so no promo is marked as
                // applied.
                if (PromoPercentange != null && !PromoPercentange.equalsIgnoreCase("")) {
                    promopercent = Double.valueOf(PromoPercentange);
                }
                total_amount = amount;
                // A promo percent from the product page shows as an applied code. Pressing
                // "Remove" runs CallRemoveCoupon, which puts amount back to strnetgrandTotal and
                // so drops this discount.
                if (promopercent > 0) {
                    buy_now_coupon_code.setText("Promo Code Applied");
                    coupon_apply.setText("Remove");
                    buy_now_coupon_code.setEnabled(false);
                    promoAmount = strnetgrandTotal - amount;
                }
                // No courier charge is known yet, so this first VAT covers only the goods;
                // CourierChargesService recomputes everything once an address area is set.
                vat_amount = total_amount * (Double.valueOf(VAT) / 100);
                final_amount = total_amount + vat_amount;
                ObEarnPoint = total_amount * ObPercentValue / 100;

                if (IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
                    ObEarnPoint = ObEarnPoint + Double.parseDouble(FirstPurchasePoint);
                }

                ob_credit_earn_point.setText("" + String.format(Locale.ENGLISH, "%.2f", ObEarnPoint));

                //Set Values
                buy_now_productname.setText(Name);
                // The order line shows strnetgrandTotal, the amount before the promo percent,
                // while the final price below is built from the discounted amount.
                buy_now_price.setText("Total Order Amount: AED  " + strnetgrandTotal);
                buy_now_final_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", final_amount));
                lable_buy_now_vat_price.setText("Applicable VAT (" + VAT + " %)");
                buynow_vat_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", vat_amount));
                buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", promoAmount));
            }

            // Must run after Home_value is known, because it shows or hides the delivery section
            // with it; it also fills Cart_datalist and the id arrays that the coupon, courier and
            // checkout steps read.
            CallCartCode();

            buy_now_mobile.setText(GlobalClass.CallSavedPreferences("login_mobile", activity));
            buy_now_email.setText(GlobalClass.CallSavedPreferences("login_email", activity));
            // The available-points figure fetched here is written into a text view, and
            // CallApplyRedeemPoint reads it back from there; until it arrives, no redeem can pass
            // the check against available points.
            if (GlobalClass.isInternetPresent(activity)) {
                GlobalClass.showFragmentProgressBar(Rootview, activity);
                GetOBPointsService(activity, GlobalClass.CallSavedPreferences("UserId", activity), Rootview);
            } else {
                GlobalClass.SnakBar(activity);
            }
            //Pick delivery address
            buy_now_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The address list comes back through GetResultLIst, which hides this progress
                    // bar and opens the list screen.
                    GlobalClass.HideKeyborad(activity);
                    if (GlobalClass.isInternetPresent(activity)) {
                        GlobalClass.showFragmentProgressBar(Rootview, activity);
                        GlobalClass.BuyAddressListService(activity, GlobalClass.CallSavedPreferences("UserId", activity), Rootview);
                    } else {
                        GlobalClass.SnakBar(activity);
                    }
                }
            });

            //Back to product view
            buy_now_viewProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((FragmentActivity) Rootview.getContext()).getSupportFragmentManager().popBackStack();
                }
            });

            //Add Address
            buy_now_add_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the add-address form in the same container and keeps this screen on
                    // the back stack. commitAllowingStateLoss lets the commit go through even
                    // after the activity has saved its state.
                    GlobalClass.HideKeyborad(activity);
                    //Bundle start
                    Bundle bundle = new Bundle();
                    bundle.putString("Type", "Add");
                    AddAddressFragment fragment = new AddAddressFragment();
                    fragment.setArguments(bundle);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    transaction.replace(R.id.frame_container, fragment, "HomeFragment");
                    transaction.addToBackStack("HomeFragment");
                    transaction.commitAllowingStateLoss();
                }
            });


            //Click Listener Pannel Hide
            LinearLayout main_linear = (LinearLayout) Rootview.findViewById(R.id.linear_eshop_buynow);
            // A tap anywhere on the main panel only closes the keyboard.
            main_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GlobalClass.HideKeyborad(activity);
                }
            });

            //Apply Redeem Point
            redeem_point_apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GlobalClass.HideKeyborad(activity);
                    // The button text acts as the state switch: only the exact text "Apply"
                    // applies a redeem, and any other text, such as "Reset", clears it.
                    if (redeem_point_apply.getText().equals("Apply")) {
                        CallApplyRedeemPoint();
                    } else {
                        CallResetRedeemPoint();
                    }
                }
            });


            //Apply Coupon Code
            coupon_apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GlobalClass.HideKeyborad(activity);
                    // Same switch as for points: the text "Apply" validates and sends the typed
                    // code, and any other text removes the applied coupon or promo.
                    if (coupon_apply.getText().equals("Apply")) {
                        CallApplyCoupon();
                    } else {
                        CallRemoveCoupon();
                    }
                }
            });

            //Click Checkout
            buy_now_checkout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GlobalClass.HideKeyborad(activity);
                    // Any exception thrown during validation, parsing or building the request is
                    // only printed, so the user sees no message for it.
                    try {
                        checkValidations();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
        return Rootview;
    }

    //Fragment on main view is destroying
    @Override
    public void onDestroyView() {
        // The retained view may still be attached to the old container; removing it here lets
        // onCreateView return it again, because Android will not add a view that already has a
        // parent.
        if (Rootview.getParent() != null) {
            ((ViewGroup) Rootview.getParent()).removeView(Rootview);
        }
        super.onDestroyView();
    }

    private void CallApplyCoupon() {

        // All checking and the network call take place in CouponCodeValidations.
        CouponCodeValidations();
    }

    private void CallRemoveCoupon() {
        // Clears both kinds of discount, the coupon and the argument promo percent, then recounts
        // from strnetgrandTotal. Here VAT includes courier; for example, 200 plus courier 15 at
        // VAT 5 gives vat_amount 10.75, and with redeem 10 and percent 2 the earned points are 3.8
        // and the final amount is 215.75.
        coupon_discount = 0;
        Coupon_Type = "";
        External_Coupon_Id = "";
        PromoValue = "";
        promopercent = 0;
        promoAmount = 0;
        // Putting amount back to the gross total means later recounts in the redeem and courier
        // methods also ignore the removed promo percent.
        amount = strnetgrandTotal;
        buy_now_coupon_code.setEnabled(true);
        coupon_apply.setText("Apply");
        //Calculate VAT
        total_amount = strnetgrandTotal;
        vat_amount = (total_amount + CourierAmount) * (Double.valueOf(VAT) / 100);
        //Calculate Redeem Point
        total_amount = total_amount - redeem;
        ObEarnPoint = total_amount * ObPercentValue / 100;

        total_amount = total_amount + CourierAmount;
        final_amount = total_amount + vat_amount;

        if (IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
            ObEarnPoint = ObEarnPoint + Double.parseDouble(FirstPurchasePoint);
        }

        ob_credit_earn_point.setText("" + String.format(Locale.ENGLISH, "%.2f", ObEarnPoint));
        buy_now_final_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", final_amount));
        buynow_vat_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", vat_amount));
        // Only UpdateBuyNowArrayList reads this text back, and only for an OBPoints coupon, which
        // was just cleared, so the missing "AED" prefix does not affect the order data.
        buy_now_promo_amount.setText("0.0");
        buy_now_coupon_code.setText("");
        buy_now_coupon_code.setEnabled(true);
    }

    private void CallApplyRedeemPoint() {

        // The typed points must be a whole number, since they are read with Integer.parseInt; an
        // empty field does nothing.
        String msg = buy_now_redeem_point.getText().toString();

        // The available balance is read from the text view filled by GetOBPointsService. If that
        // view is empty, point keeps its last value, which starts at 0, and every redeem then
        // fails the check.
        String app_point = ((TextView) Rootview.findViewById(R.id.eshop_buynow_availble_point)).getText().toString();
        if (!app_point.equalsIgnoreCase("")) {
            point = Double.parseDouble(app_point);
        }

        GlobalClass.HideKeyborad(getActivity());
        if (!msg.equalsIgnoreCase("")) {
            // Both limits are strict: with total_amount 100 and 50 available points, 49 is
            // accepted and 50 is rejected. total_amount here is the last computed total, which
            // includes courier.
            if (Integer.parseInt(msg) < total_amount && Integer.parseInt(msg) < point) {
                // At least 10 points must be redeemed. After a redeem the field is locked and the
                // button reads "Reset", so a second redeem has to go through CallResetRedeemPoint
                // first.
                if (Integer.parseInt(msg) >= 10) {
                    redeem = Integer.parseInt(msg);
                    buy_now_redeem_point.setEnabled(false);
                    redeem_point_apply.setText("Reset");
                    buynow_obcredit_redeem_point.setText(redeem + "");
                    // Each recount starts again from amount, so the new redeem replaces any
                    // earlier one instead of adding to it.
                    total_amount = amount;
                    if (promopercent > 0) {
                        promoAmount = strnetgrandTotal - amount;
                    }
                    //Calculte Amount
                    if (Coupon_Type != null && !Coupon_Type.equalsIgnoreCase("")) {

                        if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {

                            total_amount = strnetgrandTotal - coupon_discount;
                            // The VAT base is the discounted goods plus courier, taken before the
                            // redeemed points are subtracted; for example, (180 + 15) × 5% gives
                            // 9.75.
                            vat_amount = (total_amount + CourierAmount) * (Double.valueOf(VAT) / 100);
                            total_amount = total_amount - redeem;
                            ObEarnPoint = total_amount * ObPercentValue / 100;

                        } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("FlatDiscount")) {
                            total_amount = strnetgrandTotal - coupon_discount;
                            vat_amount = (total_amount + CourierAmount) * (Double.valueOf(VAT) / 100);
                            total_amount = total_amount - redeem;
                            ObEarnPoint = total_amount * ObPercentValue / 100;

                        } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")) {
                            total_amount = amount;
                            vat_amount = (total_amount + CourierAmount) * (Double.valueOf(VAT) / 100);
                            total_amount = total_amount - redeem;
                            // For an OBPoints coupon, coupon_discount is added as points rather
                            // than taken off the price.
                            ObEarnPoint = total_amount * ObPercentValue / 100 + coupon_discount;
                            buy_now_promo_amount.setText(String.format(Locale.ENGLISH, "%.2f", coupon_discount) + " OB Points");
                        }

                    } else {
                        total_amount = amount;
                        vat_amount = (total_amount + CourierAmount) * (Double.valueOf(VAT) / 100);
                        total_amount = total_amount - redeem;
                        ObEarnPoint = total_amount * ObPercentValue / 100;
                    }
                    total_amount = total_amount + CourierAmount;
                    final_amount = total_amount + vat_amount;

                    if (IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
                        ObEarnPoint = ObEarnPoint + Double.parseDouble(FirstPurchasePoint);
                    }

                    ob_credit_earn_point.setText("" + String.format(Locale.ENGLISH, "%.2f", ObEarnPoint));
                    buy_now_final_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", final_amount));
                    buynow_vat_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", vat_amount));
                    buynow_obcredit_redeem_point.setText("" + redeem);
                    // All three branches write the "AED" form, so for an OBPoints coupon this
                    // replaces the "OB Points" text set above; UpdateBuyNowArrayList removes both
                    // labels, so it still parses the number.
                    if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {
                        buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", coupon_discount));
                    } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("FlatDiscount")) {
                        buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", coupon_discount));
                    } else {
                        buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", coupon_discount));
                    }
                } else {
                    GlobalClass.showToastMessage(activity, "Please redeem minimum 10 OB points");
                }

            } else {
                // The rejected value is cleared; this id is the same field as
                // buy_now_redeem_point, which init bound earlier.
                GlobalClass.showErrorDialog(activity, "You can not redeem OB Points more than the order amount or available points.");
                EditText eshop_buynow_redeem_point = (EditText) Rootview.findViewById(R.id.eshop_buynow_redeem_point);
                eshop_buynow_redeem_point.setText("");
            }
        }
    }

    private void CallResetRedeemPoint() {
        // Undoes a redeem by setting redeem to 0, unlocking the field and running the same recount
        // as CallApplyRedeemPoint, so subtracting redeem below removes nothing.
        redeem = 0;
        buy_now_redeem_point.setEnabled(true);
        redeem_point_apply.setText("Apply");
        buy_now_redeem_point.setText("");
        total_amount = amount;
        if (promopercent > 0) {
            promoAmount = strnetgrandTotal - amount;
        }
        if (Coupon_Type != null && !Coupon_Type.equalsIgnoreCase("")) {

            if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {

                total_amount = strnetgrandTotal - coupon_discount;
                vat_amount = (total_amount + CourierAmount) * (Double.valueOf(VAT) / 100);
                total_amount = total_amount - redeem;
                ObEarnPoint = total_amount * ObPercentValue / 100;

            } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("FlatDiscount")) {
                total_amount = strnetgrandTotal - coupon_discount;
                vat_amount = (total_amount + CourierAmount) * (Double.valueOf(VAT) / 100);
                total_amount = total_amount - redeem;
                ObEarnPoint = total_amount * ObPercentValue / 100;

            } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")) {
                total_amount = amount;
                vat_amount = (total_amount + CourierAmount) * (Double.valueOf(VAT) / 100);
                total_amount = total_amount - redeem;
                ObEarnPoint = total_amount * ObPercentValue / 100 + coupon_discount;
                buy_now_promo_amount.setText(String.format(Locale.ENGLISH, "%.2f", coupon_discount) + " OB Points");
            }

        } else {
            total_amount = amount;
            vat_amount = (total_amount + CourierAmount) * (Double.valueOf(VAT) / 100);
            total_amount = total_amount - redeem;
            ObEarnPoint = total_amount * ObPercentValue / 100;
        }

        total_amount = total_amount + CourierAmount;
        final_amount = total_amount + vat_amount;

        if (IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
            ObEarnPoint = ObEarnPoint + Double.parseDouble(FirstPurchasePoint);
        }

        ob_credit_earn_point.setText("" + String.format(Locale.ENGLISH, "%.2f", ObEarnPoint));
        buy_now_final_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", final_amount));
        buynow_vat_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", vat_amount));
        buynow_obcredit_redeem_point.setText("0");

        if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {
            buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", coupon_discount));
        } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("FlatDiscount")) {
            buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", coupon_discount));
        } else {
            buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", coupon_discount));
        }

    }

    private void CallCartCode() {
        // Install-based orders hide the delivery address panel and show the installation note;
        // checkValidations also lets these orders through without an address.
        if (Home_value.equalsIgnoreCase("EShop_Install_Based")) {
            eshop_delivery_text.setVisibility(View.GONE);
            ((RelativeLayout) Rootview.findViewById(R.id.querry_switch_yes)).setVisibility(View.GONE);
            ((TextView) Rootview.findViewById(R.id.eshop_buynow_instalation)).setVisibility(View.VISIBLE);
        } else {
            eshop_delivery_text.setVisibility(View.VISIBLE);
            ((RelativeLayout) Rootview.findViewById(R.id.querry_switch_yes)).setVisibility(View.VISIBLE);
            ((TextView) Rootview.findViewById(R.id.eshop_buynow_instalation)).setVisibility(View.GONE);

        }

        // The product-name line is hidden and the view-product link is shown, because the screen
        // covers the whole cart.
        buy_now_viewProduct.setVisibility(View.VISIBLE);
        buy_now_productname.setVisibility(View.GONE);

        // The "Data" argument must be a serialised list of cart lines; a missing one throws at
        // size(). An empty list leaves mCart_ID and CustomerJobId null and the id arrays empty.
        Cart_datalist = (ArrayList<GetCartListDataResponse>) getArguments().getSerializable("Data");
        mInteger = new Integer[Cart_datalist.size()];
        mJob_Id = new Integer[Cart_datalist.size()];
        if (Cart_datalist.size() > 0) {

            // The job id of the first line is kept as the order's job id; the loop fills the
            // parallel arrays, and a workshop id or job id that is not numeric throws
            // NumberFormatException.
            CustomerJobId = Cart_datalist.get(0).getJobId();
            mCart_ID = new ArrayList<>();
            for (int n = 0; n < Cart_datalist.size(); n++) {
                mInteger[n] = Integer.parseInt(Cart_datalist.get(n).getmWorkshopId());
                mJob_Id[n] = Integer.parseInt(Cart_datalist.get(n).getJobId());
                mCart_ID.add(Cart_datalist.get(n).getId());
            }
        }
    }

    protected void CouponCodeValidations() {
        // The code is trimmed, so a code typed with only spaces is treated as empty and rejected
        // before any network call.
        String mCoupon = buy_now_coupon_code.getText().toString().trim();

        if (TextUtils.isEmpty(mCoupon)) {
            GlobalClass.showErrorDialog(activity, "Please Enter Valid Promo Code.");
            return;
        }

        if (GlobalClass.isInternetPresent(activity)) {
            GlobalClass.showFragmentProgressBar(Rootview, activity);
            // The car id is sent empty; the job and workshop arrays let the server check the code
            // against each cart line.
            CheckPromoCodeService(activity, mCoupon, GlobalClass.CallSavedPreferences("UserId", activity), "", mJob_Id, mInteger, Rootview);
        } else {
            GlobalClass.SnakBar(activity);
        }

    }

    public void GetOBPointsService(final Activity activity, String MobileNo, final View view) {
        Call<GetOBPointsResponse> call;
        // Called with the saved UserId. A status of "1" with data present sets ObPoint and fills
        // the available-points view that the redeem check reads.
        call = ApplicationController.getInstance().getApiService().getOBPointsservice(MobileNo);
        call.enqueue(new Callback<GetOBPointsResponse>() {
            @Override
            public void onResponse(Call<GetOBPointsResponse> call, Response<GetOBPointsResponse> response) {
                // The progress bar shown by onCreateView is hidden before the body is checked, so
                // an empty body also ends the wait, with no message shown.
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        if (response.body().getData() != null) {
                            ObPoint = response.body().getData().getAvailablePoint();
                            buy_now_available_point.setText(response.body().getData().getAvailablePoint());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetOBPointsResponse> call, Throwable t) {
                Log.e("BuyNowApi", t.toString());
                GlobalClass.hideFragmentProgressBar(view, activity);
                // Only a NoConnectivityException gets the snack bar; other failures are only
                // logged.
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    public void CheckPromoCodeService(final Activity activity, String Coupon, String CustomerId, String carId, Integer[] job_id, Integer[] workshop, final View view) {
        Call<EshopPromoCodeResponse> call;
        // Sends the code with the cart's job and workshop ids and the section, category and
        // subcategory read from the arguments, so the server can check which lines the code
        // applies to.
        CheckPromoCodeRequest checkPromoCodeRequest = new CheckPromoCodeRequest(Coupon, CustomerId, carId, job_id, workshop, SectionId, Category_id, Subcategory_id);
        call = ApplicationController.getInstance().getApiService().eshopCheckPromoCodeservice(checkPromoCodeRequest);
        call.enqueue(new Callback<EshopPromoCodeResponse>() {
            @Override
            public void onResponse(Call<EshopPromoCodeResponse> call, Response<EshopPromoCodeResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getStatus().equals("1")) {
                        if (response.body().getData() != null) {
                            coupon_apply.setText("Remove");

                            // The type of the first returned entry decides how the discount is
                            // shown; getPromoAmount then finds the entries that match each cart
                            // line.
                            Coupon_Type = response.body().getData().get(0).getType();
                            String qty1 = Cart_datalist.get(0).getQty();
                            int qun = Integer.parseInt(qty1);
                            // Sets coupon_discount, total_amount, No_Of_Times and
                            // External_Coupon_Id. When a money coupon gives no discount, it also
                            // puts the button back to "Apply" and explains the minimum amount.
                            getPromoAmount(response.body().getData());

                            if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")) {
                                // An OBPoints coupon only changes the points earned; for example,
                                // amount 200, redeem 0, percent 2 and coupon_discount 50 give 54.
                                // The price, VAT and final amount stay as they were.
                                ObEarnPoint = (amount - redeem) * ObPercentValue / 100 + coupon_discount;

                                if (IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
                                    ObEarnPoint = ObEarnPoint + Double.parseDouble(FirstPurchasePoint);
                                }

                                ob_credit_earn_point.setText("" + String.format(Locale.ENGLISH, "%.2f", ObEarnPoint));
                                buy_now_promo_amount.setText(String.format(Locale.ENGLISH, "%.2f", coupon_discount) + " OB Points");

                            } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {

                                // Broadcast and FlatDiscount coupons recount the same way: money
                                // coupon off the gross total, VAT on that plus courier, redeem
                                // subtracted, then courier added back. For example, 200 − 20 =
                                // 180, VAT 5% of 195 is 9.75, total 180 − 0 + 15 = 195, final
                                // 204.75.
                                total_amount = strnetgrandTotal - coupon_discount;
                                vat_amount = (total_amount + CourierAmount) * (Double.valueOf(VAT) / 100);
                                total_amount = total_amount - redeem;
                                ObEarnPoint = total_amount * ObPercentValue / 100;
                                total_amount = total_amount + CourierAmount;
                                final_amount = total_amount + vat_amount;

                                if (IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
                                    ObEarnPoint = ObEarnPoint + Double.parseDouble(FirstPurchasePoint);
                                }

                                ob_credit_earn_point.setText("" + String.format(Locale.ENGLISH, "%.2f", ObEarnPoint));
                                buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", coupon_discount));
                                ((TextView) Rootview.findViewById(R.id.eshop_buynow_after_apply)).setText(String.format(Locale.ENGLISH, "%.2f", total_amount));
                                ((TextView) Rootview.findViewById(R.id.eshop_buynow_courier_charges)).setText("AED " + String.valueOf(CourierAmount));
                                ((TextView) Rootview.findViewById(R.id.eshop_buynow_vat_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", vat_amount));
                                ((TextView) Rootview.findViewById(R.id.eshop_buynow_final_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", final_amount));

                            } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("FlatDiscount")) {
                                total_amount = strnetgrandTotal - coupon_discount;
                                vat_amount = (total_amount + CourierAmount) * (Double.valueOf(VAT) / 100);
                                total_amount = total_amount - redeem;
                                ObEarnPoint = total_amount * ObPercentValue / 100;
                                total_amount = total_amount + CourierAmount;
                                final_amount = total_amount + vat_amount;

                                if (IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
                                    ObEarnPoint = ObEarnPoint + Double.parseDouble(FirstPurchasePoint);
                                }

                                ob_credit_earn_point.setText("" + String.format(Locale.ENGLISH, "%.2f", ObEarnPoint));
                                buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", coupon_discount));
                                ((TextView) Rootview.findViewById(R.id.eshop_buynow_after_apply)).setText(String.format(Locale.ENGLISH, "%.2f", total_amount));
                                ((TextView) Rootview.findViewById(R.id.eshop_buynow_courier_charges)).setText("AED " + String.valueOf(CourierAmount));
                                ((TextView) Rootview.findViewById(R.id.eshop_buynow_vat_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", vat_amount));
                                ((TextView) Rootview.findViewById(R.id.eshop_buynow_final_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", final_amount));
                            }
                        } else {
                            // A success status that carries no data is treated as an invalid code.
                            GlobalClass.InformationDialog("Invalid coupon code.", activity);
                        }

                    } else {
                        // Any status other than "1" shows the server's own user message.
                        GlobalClass.InformationDialog(response.body().getCoreRes().getUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<EshopPromoCodeResponse> call, Throwable t) {
                Log.e("BuyNowApi", t.toString());
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }
    /*------------------------------------------------Buy Now---------------------------------------------------------------*/

    private void BuyNowService(String CustomerId, String carId, ArrayList<BuyNowPojo> buyNowPojo, String Amount, final String AmountWithoutVAT, String addressTypeId, final String finalCourierCharges,
                               String VatPercentage, final String VatAmount, final String No_of_times) {

        // Places the order, sending the cart lines from UpdateBuyNowArrayList, the address id, the
        // total courier charge, the VAT percent and amount, and the number of courier charges.
        // Amount and AmountWithoutVAT are not part of this request; they are passed on to the
        // payment log after the order succeeds.
        Call<BuyNowResponse> call;
        BuyNowRequest buyNowRequest = new BuyNowRequest(CustomerId, carId, buyNowPojo, addressTypeId, finalCourierCharges, VatPercentage, VatAmount, "", No_of_times);
        call = ApplicationController.getInstance().getApiService().BuyNowservice(buyNowRequest);
        call.enqueue(new Callback<BuyNowResponse>() {
            @Override
            public void onResponse(Call<BuyNowResponse> call, Response<BuyNowResponse> response) {
                GlobalClass.hideFragmentProgressBar(Rootview, activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {

                        try {
                            // Sets the flag that tells onCreateView to recount from the fields it
                            // keeps, not from its arguments, when this fragment's view is built
                            // again.
                            GlobalClass.CallBackPrefrence(activity, true);

                            // Promotional points are kept only when an OBPoints coupon is applied;
                            // any other coupon sends "0.00".
                            if (!"OBPoints".equalsIgnoreCase(Coupon_Type)) {
                                PromotionalOBPoints = "0.00";
                            }

                            // The redeemed points are formatted with two decimals in English
                            // digits; for example, redeem 25 is logged as "25.00".
                            double value = Double.parseDouble(String.valueOf(redeem));
                            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
                            System.out.println(df.format(value));
                            Calendar calendar = Calendar.getInstance();
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String Current_date = simpleDateFormat.format(calendar.getTime());
                                 /* Converting Array List To String */
                            Gson gson = new Gson();
                            // The cart ids go through JSON and back into a fresh list. If mCart_ID
                            // is null, Gson writes "null" and reads it back as null, so the else
                            // branch sends a one-slot array.
                            String json = gson.toJson(mCart_ID);
                            Cart_Data = getListFromLocal(json);
                            if (Cart_Data != null && Cart_Data.size() > 0) {
                                CartId_arr = new String[Cart_Data.size()];
                                CartId_arr = Cart_Data.toArray(CartId_arr);
                                Log.e("Cart_Data_Status", "" + CartId_arr);
                            } else {
                                CartId_arr = new String[1];
                            }

                            // Payment History Log.
                            GlobalClass.showFragmentProgressBar(Rootview, activity);
                            // The id returned by the order call is passed as the package id, and,
                            // with an "E_" prefix, as the order number. TotalCreditOBPoints and
                            // RegularOBPoints were set by UpdateBuyNowArrayList; if either cannot
                            // be parsed, the catch below stops the flow.
                            PaymentHistoryLog("", "", GlobalClass.CallSavedPreferences("UserId", activity), Amount, Current_date, External_Coupon_Id,
                                    "", df.format(value), response.body().getData(), finalCourierCharges, "" + df.format(Double.parseDouble(AmountWithoutVAT)),
                                    CartId_arr, No_of_times, df.format(Double.parseDouble(TotalCreditOBPoints)), df.format(Double.parseDouble(RegularOBPoints)), PromotionalOBPoints,
                                    "", "", "", "E_" + response.body().getData());

                        } catch (Exception e) {
                            // Any failure while building the payment log ends checkout with a
                            // contact message, after the order call has already succeeded.
                            e.printStackTrace();
                            GlobalClass.hideFragmentProgressBar(Rootview, activity);
                            GlobalClass.InformationDialog("Unable to continue to payment. Please contact us through your App.", activity);
                        }
                    } else {
                        // A status other than "1" shows the server's message; the preference flag
                        // is not set, so a later rebuild reads the arguments again.
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<BuyNowResponse> call, Throwable t) {
                Log.e("BuyNowApi", t.toString());
                GlobalClass.hideFragmentProgressBar(Rootview, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /*::------------------------------------------------------------------------GETCOURANTCHARGE SERVICE------------------------------------------------*/
    public void CourierChargesService(final Activity activity, String Areaid, final View view) {
        Call<CourierChargesResponse> call;
        // The charge comes per area. A missing charge, or one of "0.00" or "0", is treated as no
        // delivery to that area, and the else branch clears the chosen address.
        call = ApplicationController.getInstance().getApiService().GetCourierChargesservice(Areaid);
        call.enqueue(new Callback<CourierChargesResponse>() {
            @Override
            public void onResponse(Call<CourierChargesResponse> call, Response<CourierChargesResponse> response) {
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        if (response.body().getData() != null) {
                            CourierCharges = response.body().getData().getCurierCharge();
                            if (CourierCharges != null && !CourierCharges.equals("0.00") && !CourierCharges.equals("0")) {

                                // The charge is applied once per distinct workshop among lines
                                // without free delivery. For example, lines with workshops 5, 5, 8
                                // (none free) and 7 (free) count 2, so a charge of 15 becomes 30.
                                // A workshop that appears earlier only on free-delivery lines is
                                // still counted.
                                CourierAmount = Double.parseDouble(CourierCharges);

                                // Charge courier once per distinct workshop without free delivery
                                int remov_dub = 0;
                                for (int line = 0; line < Cart_datalist.size(); line++) {
                                    if (Cart_datalist.get(line).getFreeDelivery().equalsIgnoreCase("false")) {
                                        // The first line that is not free always counts, because
                                        // there is no earlier line to match it against.
                                        if (line == 0) {
                                            remov_dub++;
                                        } else {
                                            boolean already_counted = false;
                                            for (int earlier = 0; earlier < line; earlier++) {
                                                if (Cart_datalist.get(earlier).getFreeDelivery().equalsIgnoreCase("false") && Cart_datalist.get(line).getmWorkshopId().equalsIgnoreCase(Cart_datalist.get(earlier).getmWorkshopId())) {
                                                    already_counted = true;
                                                }
                                            }
                                            if (already_counted == true) {

                                            } else {
                                                remov_dub++;
                                            }
                                        }
                                    }
                                }

                                // The count is kept as text for the order request and the payment
                                // log. If every line has free delivery, the count is 0,
                                // CourierAmount becomes 0 and checkout still passes the courier
                                // check.
                                NoOfTimesCouCharge = "" + remov_dub;
                                CourierAmount = CourierAmount * remov_dub;

                                // The promo saving is refreshed so it stays in line with the
                                // current amount.
                                if (promopercent > 0) {
                                    promoAmount = strnetgrandTotal - amount;
                                }

                                // Same recount as after a coupon or redeem, now with the new
                                // CourierAmount in the VAT base and the final total.
                                if (Coupon_Type != null && !Coupon_Type.equalsIgnoreCase("")) {

                                    if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {
                                        //Calculate VAt
                                        total_amount = strnetgrandTotal - coupon_discount;
                                        vat_amount = (total_amount + CourierAmount) * (Double.valueOf(VAT) / 100);
                                        //Calculation Redeem Point
                                        total_amount = total_amount - redeem;
                                        ObEarnPoint = total_amount * ObPercentValue / 100;

                                    } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("FlatDiscount")) {
                                        //Total Amount
                                        total_amount = strnetgrandTotal - coupon_discount;
                                        //Calculate VAT
                                        vat_amount = (total_amount + CourierAmount) * (Double.valueOf(VAT) / 100);
                                        //Calculation Redeem Point
                                        total_amount = total_amount - redeem;
                                        ObEarnPoint = total_amount * ObPercentValue / 100;

                                    } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")) {
                                        //Total Amount
                                        total_amount = amount;
                                        //Calculate VAT
                                        vat_amount = (total_amount + CourierAmount) * (Double.valueOf(VAT) / 100);
                                        //Calculation Redeem Point
                                        total_amount = total_amount - redeem;
                                        ObEarnPoint = total_amount * ObPercentValue / 100 + coupon_discount;
                                    }
                                } else {
                                    //Total Amount
                                    total_amount = amount;

                                    //Calculate VAT
                                    vat_amount = (total_amount + CourierAmount) * (Double.valueOf(VAT) / 100);

                                    //Calculation Redeem Point
                                    total_amount = total_amount - redeem;
                                    ObEarnPoint = total_amount * ObPercentValue / 100;
                                }

                                total_amount = total_amount + CourierAmount;
                                final_amount = total_amount + vat_amount;

                                if (IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
                                    ObEarnPoint = ObEarnPoint + Double.parseDouble(FirstPurchasePoint);
                                }


                                // The earned points and the three price views are written from the
                                // new figures; the promo amount text is left as it was.
                                ob_credit_earn_point.setText("" + String.format(Locale.ENGLISH, "%.2f", ObEarnPoint));

                                ((TextView) Rootview.findViewById(R.id.eshop_buynow_courier_charges)).setText("AED " + String.valueOf(CourierAmount));
                                ((TextView) Rootview.findViewById(R.id.eshop_buynow_vat_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", vat_amount));
                                ((TextView) Rootview.findViewById(R.id.eshop_buynow_final_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", final_amount));

                            } else {
                                GlobalClass.InformationDialog("We are sorry, currently delivery to the selected address is not available. We request you to contact us through your App for the best possible solution.", activity);
                                //Total Amount
                                buy_now_address.setText("");
                                Address_id = "";
                                Area_id = "";
                                CourierAmount = 0.00;
                                total_amount = amount;

                                // Unlike the other recounts, this branch tests PromoValue rather
                                // than Coupon_Type to decide whether a coupon is applied.
                                if (!PromoValue.equalsIgnoreCase("")) {
                                    if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {
                                        //Calculate VAt
                                        total_amount = strnetgrandTotal - coupon_discount;
                                        vat_amount = (total_amount + CourierAmount) * (Double.valueOf(VAT) / 100);
                                        //Calculation Redeem Point
                                        total_amount = total_amount - redeem;
                                        ObEarnPoint = total_amount * ObPercentValue / 100;
                                        buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", coupon_discount));
                                    } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("FlatDiscount")) {
                                        //Total Amount
                                        total_amount = strnetgrandTotal - coupon_discount;
                                        //Calculate VAT
                                        vat_amount = (total_amount + CourierAmount) * (Double.valueOf(VAT) / 100);
                                        //Calculation Redeem Point
                                        total_amount = total_amount - redeem;
                                        ObEarnPoint = total_amount * ObPercentValue / 100;

                                        buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", coupon_discount));
                                    } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")) {
                                        //Total Amount
                                        total_amount = amount;
                                        //Calculate VAT
                                        vat_amount = (total_amount + CourierAmount) * (Double.valueOf(VAT) / 100);
                                        //Calculation Redeem Point
                                        total_amount = total_amount - redeem;
                                        ObEarnPoint = total_amount * ObPercentValue / 100 + coupon_discount;
                                        buy_now_promo_amount.setText(String.format(Locale.ENGLISH, "%.2f", coupon_discount) + " OB Points");
                                    }
                                } else {
                                    //Total Amount
                                    total_amount = amount;
                                    //Calculate VAt
                                    vat_amount = (total_amount + CourierAmount) * (Double.valueOf(VAT) / 100);
                                    //Calculation Redeem Point
                                    total_amount = total_amount - redeem;
                                    ObEarnPoint = total_amount * ObPercentValue / 100;
                                }

                                // With CourierAmount reset to 0, the final amount is goods minus
                                // coupon and redeem, plus VAT on the goods only.
                                total_amount = total_amount + CourierAmount;
                                final_amount = total_amount + vat_amount;

                                if (IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
                                    ObEarnPoint = ObEarnPoint + Double.parseDouble(FirstPurchasePoint);
                                }


                                ob_credit_earn_point.setText("" + String.format(Locale.ENGLISH, "%.2f", ObEarnPoint));

                                ((TextView) Rootview.findViewById(R.id.eshop_buynow_courier_charges)).setText("AED " + String.valueOf(CourierAmount));
                                ((TextView) Rootview.findViewById(R.id.eshop_buynow_vat_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", vat_amount));
                                ((TextView) Rootview.findViewById(R.id.eshop_buynow_final_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", final_amount));
                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<CourierChargesResponse> call, Throwable t) {
                Log.e("BuyNowApi", t.toString());
                // No progress bar is shown for this call, so a failure only logs and, when
                // offline, shows the snack bar.
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /*-------------------------------------------------------Default Address List Service----------------------------------------------------------------------------------*/
    public void DefaultAddressListService(final Activity activity, String CustomerId, final View view) {

        Call<CustomerAddressListResponse> call;
        // Fetches the customer's saved addresses and takes the first one as the delivery address,
        // then requests its courier charge in the same way as recCallBack.
        call = ApplicationController.getInstance().getApiService().customeraddresslistervice(CustomerId);
        call.enqueue(new Callback<CustomerAddressListResponse>() {
            @Override
            public void onResponse(Call<CustomerAddressListResponse> call, Response<CustomerAddressListResponse> response) {
                // Hides the activity-level progress bar rather than the fragment one used by the
                // other calls.
                GlobalClass.hideProgressBar(activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        if (response.body().getData().size() > 0) {

                            try {
                                String addtype = response.body().getData().get(0).getAddressType();
                                // Builds the same "id@area" text that recCallBack receives from
                                // the list screen, so both paths split it the same way; for
                                // example, "42@7" gives address 42 and area 7.
                                String addid = response.body().getData().get(0).getId() + "@" + response.body().getData().get(0).getAreaId();
                                buy_now_address.setText(addtype);
                                String[] s = addid.split("@");
                                Address_id = s[0];
                                Area_id = s[1];
                                if (Area_id != null) {
                                    CourierChargesService(activity, Area_id, Rootview);
                                }
                            } catch (Exception e) {
                                // Any error reading the first address is only printed, and the
                                // address stays unset.
                                e.printStackTrace();
                            }

                        }
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerAddressListResponse> call, Throwable t) {
                Log.e("BuyNowApi", t.toString());
                GlobalClass.hideProgressBar(activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    @Override
    public void GetResultLIst(ArrayList<?> ListResult, String type) {
        Bundle arbundle = new Bundle();
        // The progress bar from the address click is hidden first, so an empty list ends the wait
        // without opening anything.
        GlobalClass.hideFragmentProgressBar(Rootview, activity);
        if (ListResult.size() == 0) {
            return;
        }
        if (type.equals("BuyAddressList")) {
            // Position 11 is passed to the list screen, and the choice comes back through
            // recCallBack with type "11".
            arbundle.putInt("position", 11);
            arbundle.putSerializable("BuyAddressList", ListResult);
            startActivity(new Intent(activity, CommonListActivity.class)
                    .putExtras(arbundle));
            // The list screen slides up while this screen stays still under it.
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
        }
    }

    @Override
    public void recCallBack(int position, String name, String id, String type) {
        // Only a selection of type "11", which is the address list, is handled here; other types
        // are ignored.
        if (type.equals("11")) {
            buy_now_address.setText(name);
            // The id must hold "address@area"; for example, "42@7" sets Address_id 42 and Area_id
            // 7. An id without "@" throws ArrayIndexOutOfBoundsException on s[1].
            String[] s = id.split("@");
            Address_id = s[0];
            Area_id = s[1];
            Log.e("Address_id", "" + Address_id);
            Log.e("Area_id", "" + Area_id);
            if (Area_id != null) {
                // Choosing an address always triggers a new courier charge request, which recounts
                // the totals or clears the address if delivery is not offered there.
                CourierChargesService(activity, Area_id, Rootview);
            }

        }
    }

    /**
     * Binds every view field from Rootview; it must run before TextFont and before any setText in
     * onCreateView, or those calls meet null fields.
     */
    private void init() {
        eshop_delivery_text = (TextView) Rootview.findViewById(R.id.eshop_delivery_text);
        buy_now_title = (TextView) Rootview.findViewById(R.id.eshop_buynow_title);
        buy_now_viewProduct = (TextView) Rootview.findViewById(R.id.eshop_buynow_viewproduct);
        buy_now_productname = (TextView) Rootview.findViewById(R.id.eshop_buynow_prodcut_name);
        buy_now_price = (TextView) Rootview.findViewById(R.id.eshop_buynow_price);

        buy_now_email = (TextView) Rootview.findViewById(R.id.eshop_buynow_email);

        buy_now_mobile_code = (TextView) Rootview.findViewById(R.id.eshop_buynow_mobile_code);

        buy_now_mobile = (TextView) Rootview.findViewById(R.id.eshop_buynow_mobile);

        buy_now_coupon_code = (EditText) Rootview.findViewById(R.id.eshop_buynow_coupon_code);

        coupon_apply = (TextView) Rootview.findViewById(R.id.eshop_buynow_coupon_apply);

        buy_now_redeem_point = (EditText) Rootview.findViewById(R.id.eshop_buynow_redeem_point);
        buy_now_available_point = (TextView) Rootview.findViewById(R.id.eshop_buynow_availble_point);

        buy_now_address = (TextView) Rootview.findViewById(R.id.eshop_buynow_address);

        buy_now_add_location = (TextView) Rootview.findViewById(R.id.eshop_buynow_add_location);

        buy_now_after_apply = (TextView) Rootview.findViewById(R.id.label_eshop_buynow_after_apply);

        buy_now_promo_amount = (TextView) Rootview.findViewById(R.id.eshop_buynow_promo_amount);

        obcredit_earn = (TextView) Rootview.findViewById(R.id.eshop_buynow_obcredit_earn);

        ob_credit_earn_point = (TextView) Rootview.findViewById(R.id.eshop_buynow_obcredit_earn_poiny);

        lable_buynow__final_price = (TextView) Rootview.findViewById(R.id.label_eshop_buynow_final_price);

        buy_now_final_price = (TextView) Rootview.findViewById(R.id.eshop_buynow_final_price);

        buy_now_checkout = (TextView) Rootview.findViewById(R.id.eshop_buynow_checkout);

        lable_courier_charges = (TextView) Rootview.findViewById(R.id.label_eshop_buynow_courier_charges);
        buy_now_courier_charges = (TextView) Rootview.findViewById(R.id.eshop_buynow_courier_charges);

        lable_buy_now_vat_price = (TextView) Rootview.findViewById(R.id.label_eshop_buynow_vat_price);
        buynow_vat_price = (TextView) Rootview.findViewById(R.id.eshop_buynow_vat_price);

        buynow_available_points = (TextView) Rootview.findViewById(R.id.label_eshop_buynow_availble_point);

        buynow_obcredit_redeem_point = (TextView) Rootview.findViewById(R.id.eshop_buynow_obcredit_redeemed);
        // The second lookup replaces the first, so the field ends up on the points value; TextFont
        // styles the label with that id through a direct lookup instead.
        buynow_obcredit_redeem_point = (TextView) Rootview.findViewById(R.id.eshop_buynow_obcredit_redeemed_point);

        lable_buy_now_quantity = (TextView) Rootview.findViewById(R.id.label_eshop_buynow_quantity);
        buy_now_item_value = (TextView) Rootview.findViewById(R.id.eshop_buynow_item_value);

        redeem_point_apply = (TextView) Rootview.findViewById(R.id.eshop_buynow_reedem_point_apply);
    }

    private void TextFont() {
        // Gives each bound text view the same typeface from GlobalClass; it needs activity set,
        // which onCreateView does before calling it.
        eshop_delivery_text.setTypeface(GlobalClass.initnormal(activity));
        buy_now_title.setTypeface(GlobalClass.initnormal(activity));
        buy_now_viewProduct.setTypeface(GlobalClass.initnormal(activity));
        buy_now_productname.setTypeface(GlobalClass.initnormal(activity));
        buy_now_price.setTypeface(GlobalClass.initnormal(activity));
        buy_now_email.setTypeface(GlobalClass.initnormal(activity));
        buy_now_mobile_code.setTypeface(GlobalClass.initnormal(activity));
        buy_now_mobile.setTypeface(GlobalClass.initnormal(activity));
        buy_now_coupon_code.setTypeface(GlobalClass.initnormal(activity));
        coupon_apply.setTypeface(GlobalClass.initnormal(activity));
        buy_now_redeem_point.setTypeface(GlobalClass.initnormal(activity));
        buy_now_available_point.setTypeface(GlobalClass.initnormal(activity));
        buy_now_address.setTypeface(GlobalClass.initnormal(activity));
        buy_now_add_location.setTypeface(GlobalClass.initnormal(activity));
        buy_now_after_apply.setTypeface(GlobalClass.initnormal(activity));
        buy_now_promo_amount.setTypeface(GlobalClass.initnormal(activity));
        obcredit_earn.setTypeface(GlobalClass.initnormal(activity));
        ob_credit_earn_point.setTypeface(GlobalClass.initnormal(activity));
        lable_buynow__final_price.setTypeface(GlobalClass.initnormal(activity));
        buy_now_final_price.setTypeface(GlobalClass.initnormal(activity));
        buy_now_checkout.setTypeface(GlobalClass.initnormal(activity));
        lable_courier_charges.setTypeface(GlobalClass.initnormal(activity));
        buy_now_courier_charges.setTypeface(GlobalClass.initnormal(activity));
        lable_buy_now_vat_price.setTypeface(GlobalClass.initnormal(activity));
        buynow_vat_price.setTypeface(GlobalClass.initnormal(activity));
        buynow_available_points.setTypeface(GlobalClass.initnormal(activity));
        ((TextView) Rootview.findViewById(R.id.eshop_buynow_obcredit_redeemed)).setTypeface(GlobalClass.initnormal(activity));
        buynow_obcredit_redeem_point.setTypeface(GlobalClass.initnormal(activity));
        lable_buy_now_quantity.setTypeface(GlobalClass.initnormal(activity));
        buy_now_item_value.setTypeface(GlobalClass.initnormal(activity));
    }

    // RootActivity
    private void RootActivityChanges() {
        (getActivity().findViewById(R.id.profile_back_icon)).setVisibility(View.VISIBLE);
        (getActivity().findViewById(R.id.header_cart)).setVisibility(View.GONE);
        (getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);
        (getActivity().findViewById(R.id.register_add_address)).setVisibility(View.GONE);
        (getActivity().findViewById(R.id.register_add_car)).setVisibility(View.GONE);
        (getActivity().findViewById(R.id.header_info)).setVisibility(View.GONE);

        (getActivity().findViewById(R.id.profile_back_icon)).setOnClickListener(new View.OnClickListener() {
            // The header back icon of the host activity pops this fragment off the back stack,
            // just as the view-product link does.
            @Override
            public void onClick(View view) {
                ((FragmentActivity) Rootview.getContext()).getSupportFragmentManager().popBackStack();
            }
        });
    }

    /*------------------------------------------Checkout------------------------------------------------------------*/
    protected void checkValidations() {

        // An address is needed unless the order is install-based. The check uses the visible text,
        // which the courier service clears when delivery is not available.
        String mAddress = buy_now_address.getText().toString().trim();
        if (Home_value.equalsIgnoreCase("EShop_Install_Based") || !TextUtils.isEmpty(mAddress)) {
            // CourierCharges starts as an empty string, which also passes this test, so an
            // install-based order without a courier reply takes this branch; the else-if is
            // reached only when the value is null, "0.0" or "0".
            if (CourierCharges != null && !CourierCharges.equals("0.0") && !CourierCharges.equals("0")) {
                // The payable amount is read back from the screen by stripping "AED "; for
                // example, "AED 215.75" gives 215.75, and subtracting vat_amount 10.75 gives 205.0
                // as the amount without VAT.
                String mBuyNow_Amount = buy_now_final_price.getText().toString().replace("AED ", "").trim();
                if (mBuyNow_Amount != null && !mBuyNow_Amount.equalsIgnoreCase("")) {
                    Double amount = Double.valueOf(Double.parseDouble(mBuyNow_Amount));
                    Double Last_amount = amount - vat_amount;
                    if (GlobalClass.isInternetPresent(activity)) {
                        // The charge sent is the total CourierAmount, which is the per-order
                        // charge times the workshop count, replacing the per-order text from the
                        // service; for example, 15 charged twice is sent as "30.0".
                        CourierCharges = String.valueOf(CourierAmount);
                        GlobalClass.showFragmentProgressBar(Rootview, activity);
                        // Must run before BuyNowService: it fills buyNowPojos and the total and
                        // regular point strings that the success handler formats for the payment
                        // log.
                        UpdateBuyNowArrayList();
                        // The saved Car_Id must exist, because equalsIgnoreCase is called on it.
                        if (GlobalClass.CallSavedPreferences("Car_Id", activity).equalsIgnoreCase("0")) {
                            car_id = "";
                        }
                        BuyNowService(GlobalClass.CallSavedPreferences("UserId", activity), car_id, buyNowPojos, mBuyNow_Amount, String.valueOf(Last_amount),
                                Address_id, CourierCharges, VAT, String.valueOf(vat_amount), NoOfTimesCouCharge);
                    } else {
                        GlobalClass.SnakBar(activity);
                    }
                }
            } else if (Home_value.equalsIgnoreCase("EShop_Install_Based")) {
                String mBuyNow_Amount = buy_now_final_price.getText().toString().replace("AED ", "").trim();
                if (mBuyNow_Amount != null && !mBuyNow_Amount.equalsIgnoreCase("")) {
                    Double amount = Double.valueOf(Double.parseDouble(mBuyNow_Amount));
                    Double Last_amount = amount - vat_amount;
                    if (GlobalClass.isInternetPresent(activity)) {
                        CourierCharges = String.valueOf(CourierAmount);
                        GlobalClass.showFragmentProgressBar(Rootview, activity);
                        UpdateBuyNowArrayList();
                        if (GlobalClass.CallSavedPreferences("Car_Id", activity).equalsIgnoreCase("0")) {
                            car_id = "";
                        }
                        BuyNowService(GlobalClass.CallSavedPreferences("UserId", activity), car_id, buyNowPojos, mBuyNow_Amount, String.valueOf(Last_amount),
                                Address_id, CourierCharges, VAT, String.valueOf(vat_amount), NoOfTimesCouCharge);
                    } else {
                        GlobalClass.SnakBar(activity);
                    }
                }
            }

        } else {
            GlobalClass.showErrorDialog(activity, "Please select delivery address.");
        }
    }

    private void CalculatePromo(int money) {
        // Recounts coupon_discount line by line with PromoValue as the percentage, after spreading
        // money (the redeemed points) evenly over the lines. The spread uses integer division, so
        // 25 points over 2 lines takes 12 from each; a line that would go below zero counts as 0.
        coupon_discount = 0;

        for (int po = 0; po < Cart_datalist.size(); po++) {
            if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")) {
                if (No_Of_Times != null && !No_Of_Times.equalsIgnoreCase("")) {
                    // With No_Of_Times set, an OBPoints coupon shows that count as the promo text
                    // and adds nothing to coupon_discount inside the loop.
                    Double value = Double.parseDouble("1") * Integer.parseInt(No_Of_Times);

                    buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", value));
                } else {
                    if (money > 0) {
                        double values = money / Cart_datalist.size();
                        Double amount = Double.valueOf(Cart_datalist.get(po).getJobActualAmount()) * Double.valueOf(Cart_datalist.get(po).getQty()) - values;

                        if (amount < 0) {
                            amount = Double.valueOf(0);
                        }
                        coupon_discount = coupon_discount + (amount * Double.valueOf(PromoValue) / 100);
                    } else {
                        coupon_discount = coupon_discount + (Double.valueOf(Cart_datalist.get(po).getJobActualAmount()) * Double.valueOf(Cart_datalist.get(po).getQty()) * Double.valueOf(PromoValue) / 100);
                    }
                }
            } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {
                if (Double.parseDouble(PromoValue) > 0) {
                    if (money > 0) {
                        double values = money / Cart_datalist.size();
                        Double amount = Double.valueOf(Cart_datalist.get(po).getJobActualAmount()) * Double.valueOf(Cart_datalist.get(po).getQty()) - values;

                        if (amount < 0) {
                            amount = Double.valueOf(0);
                        }
                        coupon_discount = coupon_discount + (amount * Double.valueOf(PromoValue) / 100);
                    } else {
                        coupon_discount = coupon_discount + (Double.valueOf(Cart_datalist.get(po).getJobActualAmount()) * Double.valueOf(Cart_datalist.get(po).getQty()) * Double.valueOf(PromoValue) / 100);
                    }
                }

            }
        }

        if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")) {
            buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", coupon_discount));
            // For OBPoints the points come from amount less money, plus coupon_discount; the price
            // figures stay unchanged.
            ObEarnPoint = (amount - money) * ObPercentValue / 100 + coupon_discount;

            if (IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
                ObEarnPoint = ObEarnPoint + Double.parseDouble(FirstPurchasePoint);
            }

            ob_credit_earn_point.setText("" + String.format(Locale.ENGLISH, "%.2f", ObEarnPoint));

        } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {

            // For Broadcast the totals are recounted with money in place of redeem, using the same
            // order as the other recounts: coupon off, VAT including courier, points after redeem,
            // then courier added.
            total_amount = strnetgrandTotal - coupon_discount;
            vat_amount = (total_amount + CourierAmount) * (Double.valueOf(VAT) / 100);
            total_amount = total_amount - money;
            ObEarnPoint = total_amount * ObPercentValue / 100;
            total_amount = total_amount + CourierAmount;
            final_amount = total_amount + vat_amount;

            if (IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
                ObEarnPoint = ObEarnPoint + Double.parseDouble(FirstPurchasePoint);
            }


            ob_credit_earn_point.setText("" + String.format(Locale.ENGLISH, "%.2f", ObEarnPoint));

            buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", coupon_discount));
            ((TextView) Rootview.findViewById(R.id.eshop_buynow_after_apply)).setText(String.format(Locale.ENGLISH, "%.2f", total_amount));
            ((TextView) Rootview.findViewById(R.id.eshop_buynow_courier_charges)).setText("AED " + String.valueOf(CourierAmount));
            ((TextView) Rootview.findViewById(R.id.eshop_buynow_vat_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", vat_amount));
            ((TextView) Rootview.findViewById(R.id.eshop_buynow_final_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", final_amount));
        }
    }

    /*---------------------------------------------------------Update Array List----------------------------------------------------*/
    private void UpdateBuyNowArrayList() {
        // Both figures are read back from the text views. The promo text counts as promotional
        // points only for an OBPoints coupon; the "AED" and "OB Points" labels are stripped, and
        // the spaces left over are ignored by the number parse.
        String mPro = ((TextView) Rootview.findViewById(R.id.eshop_buynow_promo_amount)).getText().toString();
        String mCredit = ((TextView) Rootview.findViewById(R.id.eshop_buynow_obcredit_earn_poiny)).getText().toString();

        if (!mPro.equalsIgnoreCase("") && "OBPoints".equalsIgnoreCase(Coupon_Type)) {
            PromotionalOBPoints = mPro.replace("AED", "").replace("OB Points", "");
        } else {
            PromotionalOBPoints = "0.00";
        }
        if (!mCredit.equalsIgnoreCase("")) {
            TotalCreditOBPoints = mCredit.replace("AED", "");
        }

        double amount_value = 0, pro_value = 0;
        // Each line gets an equal share of the points; if a string cannot be parsed, that share
        // stays 0.
        try {
            amount_value = Double.parseDouble(TotalCreditOBPoints) / Cart_datalist.size();
        } catch (Exception e) {

        }
        try {
            pro_value = Double.parseDouble(PromotionalOBPoints) / Cart_datalist.size();
        } catch (Exception e) {

        }

        double regular_value = 0;
        // Regular points per line are the total share less the promotional share; for example, 6
        // points total with 2 promotional over 2 lines gives 3, 1 and 2.
        if (amount_value > pro_value) {
            regular_value = amount_value - pro_value;
        } else {
            regular_value = amount_value;
        }

        // These parses are not inside a try, so an unparsable points string throws out of this
        // method and stops checkout.
        double total_points = Double.valueOf(TotalCreditOBPoints);
        double promo_points = Double.valueOf(PromotionalOBPoints);

        // The order-level regular points are total less promotional when total is larger; for
        // example, "6.00" and "2.00" give "4.0".
        if (total_points > promo_points) {
            RegularOBPoints = String.valueOf(Double.valueOf(TotalCreditOBPoints) - Double.valueOf(PromotionalOBPoints));
        } else {
            RegularOBPoints = String.valueOf(Double.valueOf(TotalCreditOBPoints));
        }

        if (Cart_datalist.size() > 0) {
            // The list is cleared first, so pressing checkout more than once never duplicates
            // lines; every line gets the same three point shares.
            buyNowPojos.clear();
            for (int n = 0; n < Cart_datalist.size(); n++)
                buyNowPojos.add(new BuyNowPojo(Cart_datalist.get(n).getJobId(), Cart_datalist.get(n).getmWorkshopId(), Cart_datalist.get(n).getQty(), Cart_datalist.get(n).getAmount(),
                        Cart_datalist.get(n).getPromoSectionId(), Cart_datalist.get(n).getPromoPercentange(), Cart_datalist.get(n).getFreeDelivery(), String.valueOf(amount_value),
                        String.valueOf(regular_value), String.valueOf(pro_value)));
        }
    }

    /*------------------------------------------------Logs Payment History -----------------------------------------------------------------*/

    private void PaymentHistoryLog(String PaymentReference, String CustomerJobId, String CustomerId, String Amount, String PaymentDate, String CouponId, String PaymentMode, String OBPoints,
                                   String CustomerPackageId, String CourierCharges, String AmountWithoutVAT, String[] Cartid, String NoOfTimesCouCharge,
                                   String TotalCreditOBPoints, String RegularOBPoints, String PromotionalOBPoints, String Reserved1, String Reserved2, String Reserved3, final String OrderNo) {
        // Records the attempted payment and then moves to the next screen. A coupon id of "0" is
        // sent as empty, and the CustomerJobId parameter is passed on only in the bundle. Any
        // non-null reply moves on, whatever its status.
        Call<PaymentHistoryResponse> call;

        if (CouponId.equalsIgnoreCase("0")) {
            CouponId = "";
        }
        PaymentHistoryRequest paymentHistoryRequest = new PaymentHistoryRequest(PaymentReference, "", CustomerId, Amount, PaymentDate, CouponId,
                PaymentMode, OBPoints, CustomerPackageId, CourierCharges, AmountWithoutVAT, Cartid, NoOfTimesCouCharge, TotalCreditOBPoints, RegularOBPoints, PromotionalOBPoints, Reserved1, Reserved2, Reserved3, OrderNo);
        call = ApplicationController.getInstance().getApiService().PaymentHistoryLog(paymentHistoryRequest);
        call.enqueue(new Callback<PaymentHistoryResponse>() {
            @Override
            public void onResponse(Call<PaymentHistoryResponse> call, Response<PaymentHistoryResponse> response) {
                GlobalClass.hideFragmentProgressBar(Rootview, activity);
                if (response.body() != null) {

                    Bundle bundle = new Bundle();
                    // The bundle gives the next screen the order id, the amounts, the point split,
                    // the courier figures and the cart ids as JSON; CouponId comes from
                    // External_Coupon_Id rather than from the parameter.
                    bundle.putString("Order_Id", CustomerPackageId);
                    bundle.putString("AmountWithoutVAT", AmountWithoutVAT);
                    bundle.putString("Amount", Amount);
                    bundle.putString("CustomerJobId", CustomerJobId);
                    bundle.putString("CustomerId", GlobalClass.CallSavedPreferences("UserId", activity));
                    bundle.putString("DebitOBPoints", OBPoints);
                    bundle.putString("CouponId", External_Coupon_Id);
                    bundle.putString("Type", "BuyNow");
                    bundle.putString("TotalCourierCharges", CourierCharges);
                    bundle.putString("CartId", new Gson().toJson(mCart_ID));
                    bundle.putString("NoOfTimesCouCharge", NoOfTimesCouCharge);
                    bundle.putString("TotalCreditOBPoints", TotalCreditOBPoints);
                    bundle.putString("RegularOBPoints", RegularOBPoints);
                    bundle.putString("PromotionalOBPoints", PromotionalOBPoints);
                    bundle.putString("PromotionalOBPoints", PromotionalOBPoints);
                    bundle.putString("NewOrderNo", OrderNo);

                    // A screen that the user has left already opens no next screen.
                    if (getFragmentManager() == null) {
                        return;
                    }
                    // Amount is the final price text, formatted with two decimals, so a fully
                    // covered order arrives as "0.00". Any non-zero amount opens the payment
                    // fragment, and a zero amount goes straight to the status fragment.
                    if (!Amount.equalsIgnoreCase("0") && !Amount.equalsIgnoreCase("0.0") && !Amount.equalsIgnoreCase("0.00")) {
                        CCAvenueFragment fragment = new CCAvenueFragment();
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragment.setArguments(bundle);
                        fragmentTransaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                        fragmentTransaction.replace(R.id.frame_container, fragment, "HomeFragment");
                        fragmentTransaction.addToBackStack("HomeFragment");
                        fragmentTransaction.commitAllowingStateLoss();
                    } else {
                        Status_Fragment fragment = new Status_Fragment();
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragment.setArguments(bundle);
                        fragmentTransaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                        fragmentTransaction.replace(R.id.frame_container, fragment, "HomeFragment");
                        fragmentTransaction.addToBackStack("HomeFragment");
                        fragmentTransaction.commitAllowingStateLoss();
                    }

                }
            }

            @Override
            public void onFailure(Call<PaymentHistoryResponse> call, Throwable t) {
                Log.e("BuyNowApi", t.toString());
                // On failure the user stays on this screen; the order has already been placed and
                // the preference flag set.
                GlobalClass.hideFragmentProgressBar(Rootview, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    public ArrayList<String> getListFromLocal(String data) {
        Gson gson = new Gson();
        // Reads a JSON array of strings back into a list; the JSON text "null" gives null, and
        // BuyNowService checks for that.
        java.lang.reflect.Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        ArrayList<String> arr = gson.fromJson(data, type);
        return arr;

    }

    private void getPromoAmount(ArrayList<EshopPromoCodeDataResponse> data) {

        // Works out the coupon for the cart lines that match a returned promo entry by both
        // workshop id and job id. The matched line totals (actual amount × quantity) are added up,
        // and the limits of the last matching entry are used. The minimum amount, cap and percent
        // are read with Integer.parseInt, so decimal values throw.
        String Type = "";
        int Amount = 0, maxdiscount = 0, discount = 0;
        double JobActualamount = 0;
        for (int line = 0; line < Cart_datalist.size(); line++) {

            for (int promo = 0; promo < data.size(); promo++) {

                if (Cart_datalist.get(line).getmWorkshopId().equalsIgnoreCase(data.get(promo).getWorkshopId()) && Cart_datalist.get(line).getJobId().equalsIgnoreCase(data.get(promo).getJobId())) {

                    JobActualamount = JobActualamount + (Double.parseDouble(Cart_datalist.get(line).getJobActualAmount()) * Double.parseDouble(Cart_datalist.get(line).getQty()));

                    Type = data.get(promo).getType();
                    Amount = Integer.parseInt(data.get(promo).getMinimumJobAmount());
                    maxdiscount = Integer.parseInt(data.get(promo).getMaxJobDiscount());
                    discount = Integer.parseInt(data.get(promo).getValueInPercent());
                    No_Of_Times = data.get(promo).getNoOfTimes();
                    External_Coupon_Id = data.get(promo).getID() + "";
                }
            }
        }

        double total_discount = 0;
        // A flat discount is turned into a percent of the matched total once the minimum is met;
        // for example, a cap of 50 on 400 gives 12.5%, so coupon_discount is 50.
        if (Type.equalsIgnoreCase("FlatDiscount")) {
            if (JobActualamount >= Amount && maxdiscount > 0) {
                total_discount = maxdiscount * 100 / JobActualamount;
            }
        } else if (Type.equalsIgnoreCase("Broadcast")) {
            if (JobActualamount >= Amount && maxdiscount == 0) {
                total_discount = discount;
            } else if (Amount == 0 && maxdiscount > 0) {
                total_discount = discount;
                double discount_amount = JobActualamount * total_discount / 100;
                if (discount_amount > maxdiscount) {
                    total_discount = maxdiscount * 100 / JobActualamount;
                }
            } else if (Amount == 0 && maxdiscount == 0) {
                total_discount = discount;
            } else if (JobActualamount >= Amount && maxdiscount > 0) {
                total_discount = discount;
                double discount_amount = JobActualamount * total_discount / 100;
                if (discount_amount > maxdiscount) {
                    total_discount = maxdiscount * 100 / JobActualamount;
                }
            }
        }

        // total_amount is set to the matched total less the discount. For Broadcast and
        // FlatDiscount the caller recounts it from strnetgrandTotal, while OBPoints leaves this
        // value in place.
        total_amount = JobActualamount - ((total_discount * JobActualamount) / 100);
        coupon_discount = (JobActualamount * total_discount) / 100;

        // An OBPoints coupon gives a fixed number of points when No_Of_Times is set, or otherwise
        // a percent of the matched total; for example, 5% of 400 gives 20 points.
        if (Type != null && Type.equalsIgnoreCase("OBPoints")) {
            if (No_Of_Times != null && !No_Of_Times.equalsIgnoreCase("")) {
                Double value = Double.parseDouble("1") * Integer.parseInt(No_Of_Times);
                coupon_discount = value;
            } else {
                coupon_discount = coupon_discount + (JobActualamount * Double.valueOf(discount) / 100);
            }
            GlobalClass.InformationDialog("Promo Code successfully applied!", activity);

        } else {
            // A money coupon that works out to no discount is undone on screen. This also covers a
            // code whose entries match no cart line, where the type stays empty and the message
            // quotes a minimum of 0.
            if (coupon_discount != 0) {
                GlobalClass.InformationDialog("Promo Code successfully applied!", activity);
            } else {
                buy_now_coupon_code.setText("");
                coupon_apply.setText("Apply");
                External_Coupon_Id = "";
                GlobalClass.InformationDialog("This promo code is applicable on a minimum  amount of AED " + Amount + ".", activity);
            }
        }

    }

}
