/*
 * Runs a checkout screen for one item. It reads the item's unit price, VAT rate, promo percentage
 * and point settings from the fragment arguments, and keeps every order figure in mutable fields.
 * The click handlers and network callbacks all rebuild those fields in the same order: quantity
 * times price, less the promo amount; then a Broadcast, FlatDiscount or OBPoints coupon; then VAT
 * on the discounted amount plus courier; then redeemed points and courier. Choosing an address
 * goes out through GlobalClass to the list screen and comes back through recCallBack, which
 * fetches the courier charge and recalculates. Checkout runs checkValidations, UpdateProductData,
 * BuyNowService and PaymentHistoryLog in turn, then opens a status screen for a zero total or the
 * payment fragment for any other total.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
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
import model.response.CheckPromoCodeResponse;
import model.response.CourierChargesResponse;
import model.response.CustomerAddressListDataResponse;
import model.response.CustomerAddressListResponse;
import model.response.GetCartListDataResponse;
import model.response.GetOBPointsResponse;
import model.response.PaymentHistoryResponse;
import model.response.SearchWorkShopDataResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;
import util.MyCallback;
import util.RecycleCallBack;

/**
 * Implements MyCallback so GlobalClass can hand the fetched address list back through
 * GetResultLIst, and RecycleCallBack so the address picked on the list screen comes back through
 * recCallBack. The root view is built once per instance and kept, so all the state below lives as
 * long as the fragment object, not only as long as its view.
 */
public class TestBuyNowFragment extends Fragment implements MyCallback, RecycleCallBack {

    /**
     * Assigned from getActivity() only after RootActivityChanges and init have run, so those two
     * use getActivity() and Rootview directly. Every method that reads this field, starting with
     * TextFont, must run after that assignment.
     */
    Activity activity = null;
    /**
     * Inflated on the first onCreateView and returned unchanged on later calls. onDestroyView
     * detaches it from its old parent so it can be attached again, because a view can belong to
     * only one parent at a time.
     */
    View Rootview;

    MyCallback myCallback;
    GlobalClass globalClass;
    RecycleCallBack recycleCallBack;

    /**
     * Bound to their layout ids in init. The text of coupon_apply and redeem_point_apply doubles
     * as state: while it reads "Apply" the click handler applies, and any other text makes it
     * remove or reset.
     */
    private TextView eshop_delivery_text, buy_now_viewProduct, buy_now_title, buy_now_productname,
            buy_now_price, buy_now_email, buy_now_mobile_code, buy_now_mobile,
            buy_now_available_point, buy_now_address, buy_now_add_location,
            buy_now_after_apply, buy_now_promo_amount, buy_now_final_price, buy_now_checkout,
            lable_courier_charges, buy_now_courier_charges, lable_buy_now_vat_price,
            buynow_vat_price, buynow_available_points, obcredit_earn, ob_credit_earn_point,
            buynow_obcredit_redeem_point, lable_buy_now_quantity, buy_now_item_value,
            redeem_point_apply, coupon_apply, lable_buynow__final_price;

    /**
     * Input boxes for the coupon code and the points to redeem. Each one is disabled while its
     * value is applied and enabled again when that value is removed or reset.
     */
    private EditText buy_now_coupon_code, buy_now_redeem_point;

    /**
     * Filled by splitting an "addressId@areaId" string in recCallBack or
     * DefaultAddressListService. Both are cleared when the courier service returns no usable
     * charge. Address_id is sent with the order, and Area_id picks the courier charge.
     */
    private String Address_id = "";
    private String Area_id = "";
    /**
     * Taken from the "type" argument. In CourierChargesService only the value "Buy" leads to the
     * FreeDelivery check; any other value always applies the quoted charge.
     */
    private String Type = "";
    /**
     * The text "true" makes CourierChargesService set the courier amount to zero and the charge
     * count to "0", even when the server quotes a nonzero charge.
     */
    private String FreeDelivery = "";
    private String Name = "";
    /**
     * Both are passed back unchanged inside the BuyNowPojo. PromoPercentange also seeds
     * promopercent when it holds a number.
     */
    private String PromoSectionId = "";
    private String PromoPercentange = "";
    private String Apply_Coupon = "";
    /**
     * VAT rate as percent text, parsed with Double.valueOf at every use, so it must hold a number.
     * Once it is non-empty it also shows that the arguments have been read, which the recount test
     * in onCreateView relies on.
     */
    private String VAT = "";
    private String SectionId = "";
    private String Area = "";
    private String Emirate = "";
    /**
     * The value "EShop_Install_Based" puts the screen in installation mode. In that mode the
     * installation centre is shown, the charge count is "0", and checkout goes ahead without a
     * delivery address.
     */
    private String Home_value = "";
    /**
     * Available point balance as last returned by GetOBPointsService. The redeem check reads the
     * balance back from its label, not from this field.
     */
    private String ObPoint = "";
    /**
     * Charge text as received from the courier service. checkValidations replaces it with
     * String.valueOf(CourierAmount) just before the order is sent, so the order and payment log
     * carry the amount actually charged.
     */
    private String CourierCharges = "";
    /**
     * Coupon percentage text from the promo-code response. An empty value means no coupon. Every
     * recalculation tests it before it looks at Coupon_Type, so clearing it turns the coupon off
     * everywhere.
     */
    private String PromoValue = "";
    /**
     * Coupon kind from the promo-code response. Broadcast takes a percentage off, with an optional
     * minimum and cap. FlatDiscount takes max_discount off as a fixed sum. OBPoints takes nothing
     * off the price and adds bonus points instead.
     */
    private String Coupon_Type = "";
    private String No_Of_Times = "";
    /**
     * Coupon id from the promo-code response, used as CouponId in the payment log and its bundle.
     * It is cleared when the coupon is removed or refused for the minimum amount.
     */
    private String External_Coupon_Id = "";
    /**
     * Holds "0" or "1". CallMarketBaseCode sets it from the installation mode and
     * CourierChargesService from free delivery. It travels with both the order request and the
     * payment log.
     */
    private String NoOfTimesCouCharge = "";
    /**
     * Point figures taken from the displayed labels by UpdateProductData. BuyNowService formats
     * the first two to two decimals for the payment log, so they must hold numbers by then.
     * RegularOBPoints is the total less the promotional part.
     */
    private String TotalCreditOBPoints = "";
    private String RegularOBPoints = "";
    private String PromotionalOBPoints = "";
    /**
     * When both flags hold "true", FirstPurchasePoint is parsed and added to the points to earn at
     * the end of every recalculation.
     */
    private String IsFirstPurchase = "";
    private String IsFirstPurchsePointActive = "";
    private String FirstPurchasePoint = "";
    private String car_id = "";
    /**
     * Minimum order amount and discount cap from the coupon response, kept as text. For Broadcast
     * a cap of "0" means no cap; for FlatDiscount the cap is the discount itself. A cap written as
     * "0.00" passes neither the "0" text test nor the greater-than-zero test.
     */
    private String min_jobAmount = "";
    private String max_discount = "";
    private String Category_id = "";
    private String Subcategory_id = "";

    /**
     * amount is the unit price. total_amount is a running value that changes meaning inside each
     * calculation and ends as the pre-VAT total including courier. final_amount adds VAT to it.
     * coupon_discount is money off for Broadcast and FlatDiscount but a count of bonus points for
     * OBPoints.
     */
    private double amount, vat_amount = 0.0, final_amount = 0.0, total_amount = 0.0,
            point = 0.0, CourierAmount = 0.0, simple_amount = 0.0, ObPercentValue = 0.0, ObEarnPoint = 0.0,
            coupon_discount = 0.0, promoAmount = 0.0;

    /**
     * The plus and minus buttons keep Buy_qty between 1 and 10. redeem is the applied number of
     * points, 0 when none. promopercent is the argument promo percentage, and promoAmount is that
     * percentage worked out on the current quantity.
     */
    private int Buy_qty = 1, redeem = 0, promopercent = 0;

    /**
     * Rebuilt with exactly one entry by UpdateProductData right before each order request.
     */
    private ArrayList<BuyNowPojo> buyNowPojos;

    private ArrayList<String> Cart_Data;

    /**
     * Cart ids for the payment log, converted from mCart_ID through JSON. It becomes a one-element
     * array when that list reads back as null or empty.
     */
    String[] CartId_arr;

    private ArrayList<GetCartListDataResponse> Cart_datalist;

    /**
     * One-element arrays holding the workshop id and job id of the selected item. They are sent
     * with the promo-code check.
     */
    private Integer[] mInteger, mJob_Id;

    /**
     * Item list and selected index from the "Data" and "position" arguments. pre_position must
     * parse to a valid index into the list, both here and in UpdateProductData.
     */
    private ArrayList<SearchWorkShopDataResponse> Market_dataList;
    private String pre_position = "";
    private ArrayList<String> mCart_ID;
    /**
     * Job id of the first item in the list, not of the selected one. It is set only when the list
     * is non-empty.
     */
    private String CustomerJobId;

    /**
     * Does the whole setup only when no view is cached: binds views, sets fonts, works out the
     * opening totals, asks for the point balance and installs every click handler. Later calls on
     * the same instance return the cached view with its text and fields untouched.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (Rootview == null) {
            Rootview = inflater.inflate(R.layout.fragment_test_buynow, container, false);
            // RootActivityChanges and init use getActivity() and Rootview, so they can run before
            // the activity field is set. TextFont reads that field, so it has to come after the
            // assignment below.
            RootActivityChanges();
            init();

            activity = getActivity();

            myCallback = this;
            recycleCallBack = this;
            // globalClass ends up holding the second instance, the one built with recycleCallBack.
            // Both interfaces are implemented by this fragment, so either instance reports back
            // here.
            globalClass = new GlobalClass(myCallback);
            globalClass = new GlobalClass(recycleCallBack);

            TextFont();
            Cart_Data = new ArrayList<>();
            buyNowPojos = new ArrayList<>();

            // Only an instance that has read its arguments can recount its order here; a new one
            // (as when its activity is rebuilt) reads them below.
            if (GlobalClass.isCallBackPrefrence(getActivity()) && !VAT.equalsIgnoreCase("")) {
                // Clears the flag that BuyNowService sets after a successful order, so the recount
                // runs once for each order.
                GlobalClass.CallBackPrefrence(getActivity(), false);

                // The recount starts from the gross price, quantity times unit price. promoAmount
                // is not worked out again here, so the label set further down shows its earlier
                // value.
                simple_amount = Buy_qty * amount;
                total_amount = Buy_qty * amount;
                if (promopercent > 0) {
                    buy_now_coupon_code.setText("Promo Code Applied");
                    coupon_apply.setText("Remove");
                    buy_now_coupon_code.setEnabled(false);
                }

                if (!PromoValue.equalsIgnoreCase("")) {
                    if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {
                        // Broadcast cases, tried in order: no cap when the total reaches the
                        // minimum and the cap is "0"; percentage capped when there is no minimum;
                        // percentage with neither minimum nor cap; percentage capped when both are
                        // set. Example: total 180, PromoValue 10, minimum 100, cap 15 gives 18,
                        // which is capped to 15. If no case matches, coupon_discount keeps its
                        // earlier value.
                        if (total_amount >= Double.parseDouble(min_jobAmount) && max_discount.equalsIgnoreCase("0")) {
                            coupon_discount = (total_amount * Double.parseDouble(PromoValue) / 100);
                        } else if (Double.parseDouble(min_jobAmount) == 0 && Double.parseDouble(max_discount) > 0) {
                            coupon_discount = (total_amount * Double.parseDouble(PromoValue) / 100);
                            if (coupon_discount > Double.parseDouble(max_discount)) {
                                coupon_discount = Double.parseDouble(max_discount);
                            }

                        } else if (Double.parseDouble(min_jobAmount) == 0 && max_discount.equalsIgnoreCase("0")) {
                            coupon_discount = (total_amount * Double.parseDouble(PromoValue) / 100);

                        } else if (total_amount >= Double.parseDouble(min_jobAmount) && Double.parseDouble(max_discount) > 0) {
                            coupon_discount = (total_amount * Double.parseDouble(PromoValue) / 100);
                            if (coupon_discount > Double.parseDouble(max_discount)) {
                                coupon_discount = Double.parseDouble(max_discount);
                            }
                        }

                        // VAT is taken on the discounted amount plus courier, before redeemed
                        // points are subtracted, so redeeming points never lowers VAT. Example:
                        // total 180, discount 15, courier 15, VAT 5 gives 9.
                        vat_amount = (((total_amount - coupon_discount) + CourierAmount) * Double.valueOf(VAT) / 100);

                        total_amount = total_amount - (coupon_discount + redeem);
                        ObEarnPoint = (total_amount * ObPercentValue / 100);

                    } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("FlatDiscount")) {
                        // FlatDiscount takes max_discount itself off when the total reaches
                        // min_jobAmount and the cap is positive; otherwise it takes nothing off.
                        // Example: total 180, minimum 150, cap 25 gives 25 off; total 120 gives 0.
                        if (total_amount >= Double.parseDouble(min_jobAmount) && Double.parseDouble(max_discount) > 0) {
                            coupon_discount = Double.parseDouble(max_discount);
                        } else {
                            coupon_discount = 0;
                        }

                        vat_amount = (((total_amount - coupon_discount) + CourierAmount) * Double.valueOf(VAT) / 100);

                        total_amount = total_amount - (coupon_discount + redeem);
                        ObEarnPoint = (total_amount * ObPercentValue / 100);

                    } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")) {
                        // OBPoints lowers no price. VAT is taken on total plus courier, and the
                        // coupon percentage of the gross price becomes bonus points added to the
                        // points earned on the price after redeeming. Example: 2 items at 100 with
                        // PromoValue 5 gives 10 bonus points.
                        vat_amount = ((total_amount + CourierAmount) * Double.valueOf(VAT) / 100);

                        total_amount = total_amount - redeem;

                        coupon_discount = (Buy_qty * amount * Double.parseDouble(PromoValue) / 100);

                        ObEarnPoint = ((((Buy_qty * amount) - redeem) * ObPercentValue / 100) + coupon_discount);
                        buy_now_promo_amount.setText(String.format(Locale.ENGLISH, "%.2f", (coupon_discount)) + " OB Points");

                    }
                } else {
                    // With no coupon, VAT covers the amount plus courier, then redeemed points
                    // come off, and points are earned on what is left.
                    vat_amount = ((total_amount + CourierAmount) * Double.valueOf(VAT) / 100);

                    total_amount = total_amount - redeem;

                    ObEarnPoint = (total_amount * ObPercentValue / 100);
                }

                // Courier is added only after the points to earn are worked out, so courier never
                // earns points. The final price then adds VAT on top.
                total_amount = total_amount + CourierAmount;
                final_amount = total_amount + vat_amount;
                buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", (promoAmount)));

                // The first-purchase bonus is added after the percentage points, so it is a fixed
                // amount that does not depend on the price.
                if (IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
                    ObEarnPoint = ObEarnPoint + Double.parseDouble(FirstPurchasePoint);
                }

                buynow_obcredit_redeem_point.setText("" + redeem);
                ob_credit_earn_point.setText("" + String.format(Locale.ENGLISH, "%.2f", (ObEarnPoint)));
                buy_now_price.setText("Total Order Amount: AED  " + simple_amount);
                buy_now_final_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", (final_amount)));
                buynow_vat_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", (vat_amount)));
                buy_now_item_value.setText(String.valueOf(Buy_qty));

                if (!PromoValue.equalsIgnoreCase("") && Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {
                    buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", (coupon_discount)));

                } else if (!PromoValue.equalsIgnoreCase("") && Coupon_Type != null && Coupon_Type.equalsIgnoreCase("FlatDiscount")) {
                    buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", (coupon_discount)));
                }

            } else {
                // Reads every argument. Price and ObPercentValue are parsed straight away and must
                // hold numeric text; the string arguments may be absent, but several are later
                // compared without a null check.
                amount = (Double.valueOf(getArguments().getString("Price")));
                Type = getArguments().getString("type");
                FreeDelivery = getArguments().getString("FreeDelivery");
                Name = getArguments().getString("Name");
                PromoSectionId = getArguments().getString("PromoSectionId");
                // A missing PromoPercentange becomes an empty string, so the checks further down
                // need only test for empty.
                if (getArguments().getString("PromoPercentange") == null) {
                    PromoPercentange = "";
                } else {
                    PromoPercentange = getArguments().getString("PromoPercentange");
                }

                Apply_Coupon = getArguments().getString("Coupon");
                VAT = getArguments().getString("VAT");
                Area = getArguments().getString("Area");
                Emirate = getArguments().getString("Emirate");
                Home_value = getArguments().getString("Home_value");
                ObPercentValue = Double.valueOf(getArguments().getString("ObPercentValue"));
                IsFirstPurchase = getArguments().getString("IsFirstPurchase");
                IsFirstPurchsePointActive = getArguments().getString("IsFirstPurchsePointActive");
                FirstPurchasePoint = getArguments().getString("FirstPurchasePoint");
                Category_id = getArguments().getString("Category_id");
                Subcategory_id = getArguments().getString("Subcategory_id");
                SectionId = getArguments().getString("SectionId");

                // promopercent stays 0 when the argument is absent or empty. Integer.valueOf needs
                // a whole number, so a decimal percentage cannot be parsed here.
                if (PromoPercentange != null && !PromoPercentange.equalsIgnoreCase("")) {
                    promopercent = Integer.valueOf(PromoPercentange);
                }

                // Opening totals: there is no courier charge or coupon yet, and redeem is 0.
                // Example: price 100, quantity 1, promo 10, VAT 5 gives promo 10, total 90, VAT
                // 4.5 and final 94.5.
                total_amount = Buy_qty * amount;
                // An argument promo percentage locks the coupon box with a fixed text and turns
                // its button to "Remove". A tap then runs CallRemoveCoupon, which also drops this
                // promo percentage.
                if (promopercent > 0) {
                    buy_now_coupon_code.setText("Promo Code Applied");
                    coupon_apply.setText("Remove");
                    buy_now_coupon_code.setEnabled(false);

                    promoAmount = ((total_amount * promopercent) / 100);
                }

                total_amount = total_amount - promoAmount;
                vat_amount = ((total_amount * Double.valueOf(VAT)) / 100);
                simple_amount = Buy_qty * amount;
                final_amount = (vat_amount + total_amount);

                // Points are earned on the amount after the promo and before VAT. Example: 90 at
                // ObPercentValue 2 gives 1.8 points, before any first-purchase bonus.
                ObEarnPoint = (total_amount * ObPercentValue) / 100;

                if (IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
                    ObEarnPoint = ObEarnPoint + Double.parseDouble(FirstPurchasePoint);
                }


                ob_credit_earn_point.setText("" + String.format(Locale.ENGLISH, "%.2f", (ObEarnPoint)));
                buy_now_productname.setText(Name);
                buy_now_price.setText("Total Order Amount: AED  " + simple_amount);
                buy_now_final_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", (final_amount)));
                lable_buy_now_vat_price.setText("Applicable VAT (" + VAT + " %)");
                buynow_vat_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", (vat_amount)));
                buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", (promoAmount)));
                buy_now_item_value.setText(String.valueOf(Buy_qty));
            }

            // Reads the "Data" list and "position" arguments to set the ids for the coupon check.
            // It also sets NoOfTimesCouCharge and what is visible according to the installation
            // mode.
            CallMarketBaseCode();

            buy_now_mobile.setText(GlobalClass.CallSavedPreferences("login_mobile", activity));
            buy_now_email.setText(GlobalClass.CallSavedPreferences("login_email", activity));

            // The balance request fills the available-points label. CallApplyRedeemPoint later
            // parses that label to check how many points can be redeemed.
            if (GlobalClass.isInternetPresent(activity)) {
                GlobalClass.showFragmentProgressBar(Rootview, activity);
                GetOBPointsService(activity, GlobalClass.CallSavedPreferences("UserId", activity), Rootview);

            } else {
                GlobalClass.SnakBar(activity);
            }

            // Fetches the saved addresses through GlobalClass. The list comes back in
            // GetResultLIst, which opens the list screen; the address picked there returns through
            // recCallBack, which loads its courier charge.
            buy_now_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GlobalClass.HideKeyborad(activity);
                    if (GlobalClass.isInternetPresent(activity)) {
                        GlobalClass.showFragmentProgressBar(Rootview, activity);
                        String Userid = GlobalClass.CallSavedPreferences("UserId", activity);
                        GlobalClass.BuyAddressListService(activity, Userid, Rootview);

                    } else {
                        GlobalClass.SnakBar(activity);
                    }
                }
            });


            // Returns to the previous screen by popping the support fragment manager's back stack.
            buy_now_viewProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentManager fm = ((FragmentActivity) Rootview.getContext()).getSupportFragmentManager();
                    fm.popBackStack();
                }
            });

            // Raises the quantity by one, up to 10, and recalculates every figure from the start.
            // Each total is a running value kept in fields, not something derived when needed.
            ImageView eshop_buynow_qty_add = (ImageView) Rootview.findViewById(R.id.eshop_buynow_qty_add);
            eshop_buynow_qty_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Buy_qty < 10) {
                        Buy_qty = Buy_qty + 1;
                        simple_amount = Buy_qty * amount;
                        total_amount = Buy_qty * amount;
                        if (promopercent > 0) {
                            promoAmount = ((total_amount * promopercent) / 100);
                        }
                        total_amount = total_amount - promoAmount;

                        // Broadcast uses a shorter rule here: the percentage of the total, capped
                        // when the cap is positive, and zero when the total is below the minimum.
                        // Example: total 80 with minimum 100 gives 0; total 300 at 10 percent with
                        // cap 20 gives 20.
                        if (!PromoValue.equalsIgnoreCase("")) {
                            if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {
                                coupon_discount = (total_amount * Double.parseDouble(PromoValue) / 100);
                                if (Double.parseDouble(max_discount) > 0 && coupon_discount > Double.parseDouble(max_discount)) {
                                    coupon_discount = Double.parseDouble(max_discount);
                                }
                                if (total_amount < Double.parseDouble(min_jobAmount)) {
                                    coupon_discount = 0;
                                }

                                vat_amount = (((total_amount - coupon_discount) + CourierAmount) * Double.valueOf(VAT) / 100);

                                total_amount = total_amount - (coupon_discount + redeem);
                                ObEarnPoint = (total_amount * ObPercentValue / 100);

                            } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")) {
                                // OBPoints works the same way as elsewhere: no money off, and
                                // bonus points equal to the coupon percentage of the gross price.
                                vat_amount = ((total_amount + CourierAmount) * Double.valueOf(VAT) / 100);

                                total_amount = total_amount - redeem;

                                coupon_discount = (Buy_qty * amount * Double.parseDouble(PromoValue) / 100);

                                ObEarnPoint = (((Buy_qty * amount) - redeem) * ObPercentValue / 100 + coupon_discount);

                                buy_now_promo_amount.setText(String.format(Locale.ENGLISH, "%.2f", (coupon_discount)) + " OB Points");

                            } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("FlatDiscount")) {
                                if (total_amount >= Double.parseDouble(min_jobAmount) && Double.parseDouble(max_discount) > 0) {
                                    coupon_discount = Double.parseDouble(max_discount);
                                } else {
                                    coupon_discount = 0;
                                }

                                vat_amount = (((total_amount - coupon_discount) + CourierAmount) * Double.valueOf(VAT) / 100);

                                total_amount = total_amount - (coupon_discount + redeem);
                                ObEarnPoint = (total_amount * ObPercentValue / 100);

                            }
                        } else {
                            vat_amount = ((total_amount + CourierAmount) * Double.valueOf(VAT) / 100);

                            total_amount = total_amount - redeem;

                            ObEarnPoint = total_amount * ObPercentValue / 100;
                        }


                        // Courier is added after the points are worked out and before VAT is
                        // added, the same order every handler uses.
                        total_amount = total_amount + CourierAmount;
                        final_amount = total_amount + vat_amount;


                        if (IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
                            ObEarnPoint = ObEarnPoint + Double.parseDouble(FirstPurchasePoint);
                        }

                        ob_credit_earn_point.setText("" + String.format(Locale.ENGLISH, "%.2f", (ObEarnPoint)));
                        buy_now_price.setText("Total Order Amount: AED  " + simple_amount);
                        buy_now_final_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", (final_amount)));
                        buynow_vat_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", (vat_amount)));
                        buy_now_item_value.setText(String.valueOf(Buy_qty));


                        if (!PromoValue.equalsIgnoreCase("") && Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {
                            buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", (coupon_discount)));

                        } else if (!PromoValue.equalsIgnoreCase("") && Coupon_Type != null && Coupon_Type.equalsIgnoreCase("FlatDiscount")) {
                            buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", (coupon_discount)));

                        } else if (!"OBPoints".equalsIgnoreCase(Coupon_Type)) {
                            buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", (promoAmount)));
                        }

                    } else {
                        // A quantity of 10 is the upper limit; pressing plus at 10 only shows this
                        // message.
                        GlobalClass.showErrorDialog(getActivity(), "You can add only 10 item.");
                    }
                }
            });

            // Lowers the quantity by one, down to 1, with the same recalculation. At 1 it does
            // nothing and shows no message.
            ImageView eshop_buynow_qty_less = (ImageView) Rootview.findViewById(R.id.eshop_buynow_qty_less);
            eshop_buynow_qty_less.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Buy_qty > 1) {
                        Buy_qty = Buy_qty - 1;
                        simple_amount = Buy_qty * amount;
                        total_amount = Buy_qty * amount;
                        if (promopercent > 0) {
                            promoAmount = ((total_amount * promopercent) / 100);
                        }
                        total_amount = total_amount - promoAmount;

                        if (!PromoValue.equalsIgnoreCase("")) {
                            if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {
                                coupon_discount = (total_amount * Double.parseDouble(PromoValue) / 100);
                                if (Double.parseDouble(max_discount) > 0 && coupon_discount > Double.parseDouble(max_discount)) {
                                    coupon_discount = Double.parseDouble(max_discount);
                                }
                                if (total_amount < Double.parseDouble(min_jobAmount)) {
                                    coupon_discount = 0;
                                }

                                vat_amount = (((total_amount - coupon_discount) + CourierAmount) * Double.valueOf(VAT) / 100);

                                total_amount = total_amount - (coupon_discount + redeem);
                                ObEarnPoint = (total_amount * ObPercentValue / 100);

                            } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")) {
                                vat_amount = ((total_amount + CourierAmount) * Double.valueOf(VAT) / 100);

                                total_amount = total_amount - redeem;

                                coupon_discount = (Buy_qty * amount * Double.parseDouble(PromoValue) / 100);

                                ObEarnPoint = (((Buy_qty * amount) - redeem) * ObPercentValue / 100 + coupon_discount);

                                buy_now_promo_amount.setText(String.format(Locale.ENGLISH, "%.2f", (coupon_discount)) + " OB Points");

                            } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("FlatDiscount")) {
                                if (total_amount >= Double.parseDouble(min_jobAmount) && Double.parseDouble(max_discount) > 0) {
                                    coupon_discount = Double.parseDouble(max_discount);
                                } else {
                                    coupon_discount = 0;
                                }

                                vat_amount = (((total_amount - coupon_discount) + CourierAmount) * Double.valueOf(VAT) / 100);

                                total_amount = total_amount - (coupon_discount + redeem);
                                ObEarnPoint = (total_amount * ObPercentValue / 100);
                            }
                        } else {
                            vat_amount = ((total_amount + CourierAmount) * Double.valueOf(VAT) / 100);

                            total_amount = total_amount - redeem;

                            ObEarnPoint = total_amount * ObPercentValue / 100;
                        }


                        total_amount = total_amount + CourierAmount;
                        final_amount = total_amount + vat_amount;


                        if (IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
                            ObEarnPoint = ObEarnPoint + Double.parseDouble(FirstPurchasePoint);
                        }

                        ob_credit_earn_point.setText("" + String.format(Locale.ENGLISH, "%.2f", (ObEarnPoint)));
                        buy_now_price.setText("Total Order Amount: AED  " + simple_amount);
                        buy_now_final_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", (final_amount)));
                        buynow_vat_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", (vat_amount)));
                        buy_now_item_value.setText(String.valueOf(Buy_qty));


                        if (!PromoValue.equalsIgnoreCase("") && Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {
                            buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", (coupon_discount)));

                        } else if (!PromoValue.equalsIgnoreCase("") && Coupon_Type != null && Coupon_Type.equalsIgnoreCase("FlatDiscount")) {
                            buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", (coupon_discount)));

                        } else if (!"OBPoints".equalsIgnoreCase(Coupon_Type)) {
                            buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", (promoAmount)));
                        }
                    }
                }
            });

            // Opens AddAddressFragment in add mode in the main frame and adds it to the back
            // stack. commitAllowingStateLoss lets the change commit even after the activity has
            // saved its state.
            buy_now_add_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GlobalClass.HideKeyborad(activity);

                    Bundle bundle = new Bundle();
                    bundle.putString("Type", "Add");

                    AddAddressFragment addAddressFragment = new AddAddressFragment();
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    addAddressFragment.setArguments(bundle);
                    fragmentTransaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    fragmentTransaction.replace(R.id.frame_container, addAddressFragment, "HomeFragment");
                    fragmentTransaction.addToBackStack("HomeFragment");
                    fragmentTransaction.commitAllowingStateLoss();
                }
            });

            // Tapping the background only hides the keyboard.
            LinearLayout linear_eshop_buynow = (LinearLayout) Rootview.findViewById(R.id.linear_eshop_buynow);
            linear_eshop_buynow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GlobalClass.HideKeyborad(activity);
                }
            });


            // The button's own text decides the action: "Apply" applies the entered points, and
            // any other text resets them to zero.
            redeem_point_apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GlobalClass.HideKeyborad(activity);

                    if (redeem_point_apply.getText().equals("Apply")) {
                        CallApplyRedeemPoint();

                    } else {
                        CallResetRedeemPoint();
                    }
                }
            });

            // The button's own text decides the action: "Apply" checks the entered code with the
            // server, and any other text removes the coupon and the argument promo.
            coupon_apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GlobalClass.HideKeyborad(activity);

                    if (coupon_apply.getText().equals("Apply")) {
                        CallApplyCoupon();

                    } else {
                        CallRemoveCoupon();
                    }
                }
            });

            // Any exception from checkValidations, such as one from parsing a label, is printed,
            // and the tap has no other effect.
            buy_now_checkout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GlobalClass.HideKeyborad(activity);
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

    /**
     * Detaches the cached root view from its container so the next onCreateView can return it
     * again.
     */
    @Override
    public void onDestroyView() {
        if(Rootview.getParent()!=null)
            ((ViewGroup)Rootview.getParent()).removeView(Rootview);

        super.onDestroyView();
    }

    /**
     * Delegates to CouponCodeValidations, which checks the input and the connection before calling
     * the server.
     */
    private void CallApplyCoupon() {
        CouponCodeValidations();
    }

    /**
     * Drops both the server coupon and the argument promo percentage, then recalculates as if
     * there were no discount. VAT covers the gross price plus courier, then redeemed points come
     * off, then courier is added.
     */
    private void CallRemoveCoupon() {
        coupon_discount = 0;
        PromoValue = "";
        Coupon_Type = "";
        External_Coupon_Id = "";
        promopercent = 0;
        promoAmount = 0;

        buy_now_coupon_code.setEnabled(true);
        coupon_apply.setText("Apply");

        // Example: 2 items at 100, courier 15, VAT 5, redeem 20 gives VAT 10.75, total 195 and
        // final 205.75.
        total_amount = Buy_qty * amount;
        vat_amount = ((total_amount + CourierAmount) * Double.valueOf(VAT) / 100);

        total_amount = total_amount - redeem;
        ObEarnPoint = total_amount * ObPercentValue / 100;

        total_amount = total_amount + CourierAmount;
        final_amount = total_amount + vat_amount;


        if (IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
            ObEarnPoint = ObEarnPoint + Double.parseDouble(FirstPurchasePoint);
        }

        ob_credit_earn_point.setText("" + String.format(Locale.ENGLISH, "%.2f", (ObEarnPoint)));
        buy_now_final_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", (final_amount)));
        buynow_vat_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", (vat_amount)));
        buy_now_promo_amount.setText("0.0");

        buy_now_coupon_code.setText("");
        buy_now_coupon_code.setEnabled(true);

    }

    /**
     * Applies the typed number of points once it passes the limits, then recalculates every figure
     * with the new redeem value.
     */
    private void CallApplyRedeemPoint() {
        String eshop_buy_now_redeem_point = buy_now_redeem_point.getText().toString();


        // The balance is read back from the label that GetOBPointsService filled. When the label
        // is empty, point keeps its previous value, which starts at 0, so any entry is then
        // refused.
        String eshop_buynow_availble_point = ((TextView) Rootview.findViewById(R.id.eshop_buynow_availble_point)).getText().toString();

        if (!eshop_buynow_availble_point.equalsIgnoreCase("")) {
            point = Double.parseDouble(eshop_buynow_availble_point);
        }

        GlobalClass.HideKeyborad(getActivity());

        if (eshop_buy_now_redeem_point.equalsIgnoreCase("")) {
            return;
        } else if (Integer.parseInt(eshop_buy_now_redeem_point) >= total_amount || Integer.parseInt(eshop_buy_now_redeem_point) >= point) {
            GlobalClass.showErrorDialog(activity, "You can not redeem OB Points more than the order amount or available points.");

            ((EditText) Rootview.findViewById(R.id.eshop_buynow_redeem_point)).setText("");
        } else {
            // Entries below 10 are refused with a toast, and the box stays editable with its text.
            if (Integer.parseInt(eshop_buy_now_redeem_point) >= 10) {
                redeem = Integer.parseInt(eshop_buy_now_redeem_point);

                buy_now_redeem_point.setEnabled(false);
                redeem_point_apply.setText("Reset");
                buynow_obcredit_redeem_point.setText("" + (redeem));

                // Recalculates with the new redeem value. The promo amount is worked out again for
                // the current quantity, and points still come off after VAT.
                total_amount = (Buy_qty * amount);
                if (promopercent > 0) {
                    promoAmount = ((total_amount * promopercent) / 100);
                }

                total_amount = total_amount - promoAmount;


                if (!PromoValue.equalsIgnoreCase("")) {
                    if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {
                        if (total_amount >= Double.parseDouble(min_jobAmount) && max_discount.equalsIgnoreCase("0")) {
                            coupon_discount = (total_amount * Double.parseDouble(PromoValue) / 100);

                        } else if (Double.parseDouble(min_jobAmount) == 0 && Double.parseDouble(max_discount) > 0) {
                            coupon_discount = (total_amount * Double.parseDouble(PromoValue) / 100);
                            if (coupon_discount > Double.parseDouble(max_discount)) {
                                coupon_discount = Double.parseDouble(max_discount);
                            }

                        } else if (Double.parseDouble(min_jobAmount) == 0 && max_discount.equalsIgnoreCase("0")) {
                            coupon_discount = (total_amount * Double.parseDouble(PromoValue) / 100);

                        } else if (total_amount >= Double.parseDouble(min_jobAmount) && Double.parseDouble(max_discount) > 0) {
                            coupon_discount = (total_amount * Double.parseDouble(PromoValue) / 100);
                            if (coupon_discount > Double.parseDouble(max_discount)) {
                                coupon_discount = Double.parseDouble(max_discount);
                            }
                        }

                        vat_amount = (((total_amount - coupon_discount) + CourierAmount) * Double.valueOf(VAT) / 100);

                        total_amount = total_amount - (coupon_discount + redeem);
                        ObEarnPoint = (total_amount * ObPercentValue / 100);

                    } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("FlatDiscount")) {
                        if (total_amount >= Double.parseDouble(min_jobAmount) && Double.parseDouble(max_discount) > 0) {
                            coupon_discount = Double.parseDouble(max_discount);
                        } else {
                            coupon_discount = 0;
                        }

                        vat_amount = (((total_amount - coupon_discount) + CourierAmount) * Double.valueOf(VAT) / 100);

                        total_amount = total_amount - (coupon_discount + redeem);
                        ObEarnPoint = (total_amount * ObPercentValue / 100);

                    } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")) {
                        vat_amount = ((total_amount + CourierAmount) * Double.valueOf(VAT) / 100);

                        total_amount = total_amount - redeem;

                        coupon_discount = (Buy_qty * amount * Double.parseDouble(PromoValue) / 100);

                        ObEarnPoint = ((((Buy_qty * amount) - redeem) * ObPercentValue / 100) + coupon_discount);
                        buy_now_promo_amount.setText(String.format(Locale.ENGLISH, "%.2f", (coupon_discount)) + " OB Points");

                    }
                } else {
                    vat_amount = ((total_amount + CourierAmount) * Double.valueOf(VAT) / 100);

                    total_amount = total_amount - redeem;
                    ObEarnPoint = (total_amount * ObPercentValue / 100);
                }

                total_amount = total_amount + CourierAmount;
                final_amount = total_amount + vat_amount;


                if (IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
                    ObEarnPoint = ObEarnPoint + Double.parseDouble(FirstPurchasePoint);
                }

                ob_credit_earn_point.setText("" + String.format(Locale.ENGLISH, "%.2f", (ObEarnPoint)));
                buy_now_final_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", (final_amount)));
                buynow_vat_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", (vat_amount)));


                if (!PromoValue.equalsIgnoreCase("") && Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {
                    buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", (coupon_discount)));
                } else if (!PromoValue.equalsIgnoreCase("") && Coupon_Type != null && Coupon_Type.equalsIgnoreCase("FlatDiscount")) {
                    buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", (coupon_discount)));
                }

            } else {
                GlobalClass.showToastMessage(activity, "Please redeem minimum 10 OB points");
            }
        }
    }

    /**
     * Sets redeem back to 0, unlocks and empties the entry, and recalculates with any coupon and
     * promo still in place.
     */
    private void CallResetRedeemPoint() {
        redeem = 0;
        buy_now_redeem_point.setEnabled(true);
        redeem_point_apply.setText("Apply");
        buy_now_redeem_point.setText("");

        total_amount = (Buy_qty * amount);

        if (promopercent > 0) {
            promoAmount = ((total_amount * promopercent) / 100);
        }
        total_amount = total_amount - promoAmount;

        if (!PromoValue.equalsIgnoreCase("")) {
            if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {
                if (total_amount >= Double.parseDouble(min_jobAmount) && max_discount.equalsIgnoreCase("0")) {
                    coupon_discount = (total_amount * Double.parseDouble(PromoValue) / 100);

                } else if (Double.parseDouble(min_jobAmount) == 0 && Double.parseDouble(max_discount) > 0) {
                    coupon_discount = (total_amount * Double.parseDouble(PromoValue) / 100);
                    if (coupon_discount > Double.parseDouble(max_discount)) {
                        coupon_discount = Double.parseDouble(max_discount);
                    }

                } else if (Double.parseDouble(min_jobAmount) == 0 && max_discount.equalsIgnoreCase("0")) {
                    coupon_discount = (total_amount * Double.parseDouble(PromoValue) / 100);

                } else if (total_amount >= Double.parseDouble(min_jobAmount) && Double.parseDouble(max_discount) > 0) {
                    coupon_discount = (total_amount * Double.parseDouble(PromoValue) / 100);
                    if (coupon_discount > Double.parseDouble(max_discount)) {
                        coupon_discount = Double.parseDouble(max_discount);
                    }
                }

                vat_amount = (((total_amount - coupon_discount) + CourierAmount) * Double.valueOf(VAT) / 100);

                total_amount = total_amount - (coupon_discount + redeem);
                ObEarnPoint = (total_amount * ObPercentValue / 100);

            } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("FlatDiscount")) {
                if (total_amount >= Double.parseDouble(min_jobAmount) && Double.parseDouble(max_discount) > 0) {
                    coupon_discount = Double.parseDouble(max_discount);
                } else {
                    coupon_discount = 0;
                }

                vat_amount = (((total_amount - coupon_discount) + CourierAmount) * Double.valueOf(VAT) / 100);

                total_amount = total_amount - (coupon_discount + redeem);
                ObEarnPoint = (total_amount * ObPercentValue / 100);

            } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")) {
                vat_amount = ((total_amount + CourierAmount) * Double.valueOf(VAT) / 100);

                total_amount = total_amount - redeem;

                coupon_discount = (Buy_qty * amount * Double.parseDouble(PromoValue) / 100);

                ObEarnPoint = ((((Buy_qty * amount) - redeem) * ObPercentValue / 100) + coupon_discount);

                buy_now_promo_amount.setText(String.format(Locale.ENGLISH, "%.2f", (coupon_discount)) + " OB Points");
            }

        } else {
            vat_amount = ((total_amount + CourierAmount) * Double.valueOf(VAT) / 100);

            total_amount = total_amount - redeem;
            ObEarnPoint = (total_amount * ObPercentValue / 100);
        }

        total_amount = total_amount + CourierAmount;
        final_amount = total_amount + vat_amount;


        if (IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
            ObEarnPoint = ObEarnPoint + Double.parseDouble(FirstPurchasePoint);
        }

        ob_credit_earn_point.setText("" + String.format(Locale.ENGLISH, "%.2f", (ObEarnPoint)));
        buy_now_final_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", (final_amount)));
        buynow_vat_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", (vat_amount)));
        buynow_obcredit_redeem_point.setText("0");


        if (!PromoValue.equalsIgnoreCase("") && Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {
            buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", (coupon_discount)));
        } else if (!PromoValue.equalsIgnoreCase("") && Coupon_Type != null && Coupon_Type.equalsIgnoreCase("FlatDiscount")) {
            buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", (coupon_discount)));
        }
    }

    private void CallMarketBaseCode() {
        // Installation mode shows the installation centre, hides the delivery controls and sets
        // the charge count to "0". Delivery mode shows the controls and sets it to "1".
        if (Home_value.equalsIgnoreCase("EShop_Install_Based")) {
            eshop_delivery_text.setText("Product Installation Center: " + Area + "," + Emirate);

            ((RelativeLayout) Rootview.findViewById(R.id.querry_switch_yes)).setVisibility(View.GONE);

            ((TextView) Rootview.findViewById(R.id.eshop_buynow_instalation)).setVisibility(View.VISIBLE);

            NoOfTimesCouCharge = "0";
        } else {
            eshop_delivery_text.setVisibility(View.VISIBLE);

            ((RelativeLayout) Rootview.findViewById(R.id.querry_switch_yes)).setVisibility(View.VISIBLE);

            ((TextView) Rootview.findViewById(R.id.eshop_buynow_instalation)).setVisibility(View.GONE);

            NoOfTimesCouCharge = "1";
        }

        buy_now_viewProduct.setVisibility(View.GONE);
        buy_now_productname.setVisibility(View.VISIBLE);

        ((LinearLayout) Rootview.findViewById(R.id.linear_quantity_eshop)).setVisibility(View.VISIBLE);

        // The list must be present in the arguments, because its size is read straight away.
        Market_dataList = (ArrayList<SearchWorkShopDataResponse>) getArguments().getSerializable("Data");
        pre_position = getArguments().getString("position");

        mInteger = new Integer[1];
        mJob_Id = new Integer[1];

        // With an empty list both arrays keep a null element. Otherwise they take the ids of the
        // item at pre_position, while CustomerJobId comes from the first item.
        if (Market_dataList.size() > 0) {
            mInteger[0] = Integer.parseInt(Market_dataList.get(Integer.parseInt(pre_position)).getWorkshopId());
            mJob_Id[0] = Integer.parseInt(Market_dataList.get(Integer.parseInt(pre_position)).getJobId());
            CustomerJobId = Market_dataList.get(0).getJobId();
        }
    }

    /**
     * Sends the trimmed code for checking. An empty code shows an error, and with no connection
     * the offline bar is shown and nothing is sent.
     */
    protected void CouponCodeValidations() {

        String buy_now_coupon_code_ = buy_now_coupon_code.getText().toString().trim();

        if (TextUtils.isEmpty(buy_now_coupon_code_)) {
            GlobalClass.showErrorDialog(activity, "Please Enter Valid Promo Code.");

        } else {
            if (GlobalClass.isInternetPresent(activity)) {
                GlobalClass.showFragmentProgressBar(Rootview, activity);
                String Userid = GlobalClass.CallSavedPreferences("UserId", activity);
                // The car id is sent as an empty string. The job and workshop ids come from the
                // arrays that CallMarketBaseCode filled.
                CheckPromoCodeService(activity, buy_now_coupon_code_, Userid, "", mJob_Id, mInteger, Rootview);

            } else {
                GlobalClass.SnakBar(activity);
            }
        }
    }

    /**
     * Asks for the user's point balance. On success it stores the balance and puts it in the label
     * that the redeem check reads.
     */
    public void GetOBPointsService(final Activity activity, String userId, final View view) {
        Call<GetOBPointsResponse> call = ApplicationController.getInstance().getApiService().getOBPointsservice(userId);
        call.enqueue(new Callback<GetOBPointsResponse>() {
            @Override
            public void onResponse(Call<GetOBPointsResponse> call, Response<GetOBPointsResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (response.body() != null) {
                    // Only status "1" with data changes the balance. Any other reply only hides
                    // the progress bar and leaves the label as it was.
                    if (response.body().getCoreRes().getmStatus().equals("" + 1)) {
                        if (response.body().getData() != null) {

                            ObPoint = response.body().getData().getAvailablePoint();

                            buy_now_available_point.setText(response.body().getData().getAvailablePoint());
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<GetOBPointsResponse> call, Throwable t) {
                Log.e("Northwind", t.toString());
                GlobalClass.hideFragmentProgressBar(view, activity);
                // Only a connectivity failure shows the offline bar; other failures are only
                // logged.
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Sends the code with the section and category ids. On success it stores the coupon terms in
     * the fields that every later recalculation reads, then applies the discount for that coupon
     * type once.
     */
    public void CheckPromoCodeService(final Activity activity, String code, String id, String carId, Integer[] jobId, Integer[] workshopId, final View view) {

        Call<CheckPromoCodeResponse> call = ApplicationController.getInstance().getApiService().getCheckPromoCodeservice(new CheckPromoCodeRequest(code, id, carId, jobId, workshopId, SectionId, Category_id, Subcategory_id));
        call.enqueue(new Callback<CheckPromoCodeResponse>() {
            @Override
            public void onResponse(Call<CheckPromoCodeResponse> call, Response<CheckPromoCodeResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        if (response.body().getData() != null) {
                            GlobalClass.InformationDialog("Coupon successfully applied.", activity);

                            // These fields carry the coupon into every later recalculation,
                            // including quantity changes, redeeming and courier updates.
                            PromoValue = response.body().getData().getValueInPercent();
                            Coupon_Type = response.body().getData().getType();
                            No_Of_Times = response.body().getData().getNoOfTimes();
                            External_Coupon_Id = "" + response.body().getData().getID();
                            min_jobAmount = response.body().getData().getMinimumJobAmount();
                            max_discount = response.body().getData().getMaxJobDiscount();

                            // The button turns to "Remove" for every accepted type. The Broadcast
                            // and FlatDiscount minimum-amount refusals below turn it back to
                            // "Apply".
                            coupon_apply.setText("Remove");

                            if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")) {
                                coupon_discount = (0);

                                // When No_Of_Times is set, the points label shows its count, and
                                // the points to earn are not recalculated. Otherwise it shows the
                                // coupon percentage of the gross price and adds it to the points
                                // to earn. Example: 1 item at 200 with PromoValue 5 shows 10.00 OB
                                // Points.
                                if (No_Of_Times != null && !No_Of_Times.equalsIgnoreCase("")) {
                                    double couponDiscount = (Double.parseDouble("1") * Integer.parseInt(No_Of_Times));
                                    buy_now_promo_amount.setText(String.format(Locale.ENGLISH, "%.2f",
                                            couponDiscount) + " OB Points");
                                } else {
                                    double couponDiscount = (Buy_qty * amount * Double.parseDouble(PromoValue) / 100);

                                   buy_now_promo_amount.setText(String.format(Locale.ENGLISH, "%.2f", couponDiscount) + " OB Points");
                                    ObEarnPoint = ((((Buy_qty * amount) - redeem) * ObPercentValue / 100) + Buy_qty * amount * Double.parseDouble(PromoValue) / 100);

                                    if (IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
                                        ObEarnPoint = ObEarnPoint + Double.parseDouble(FirstPurchasePoint);
                                    }
                                    ob_credit_earn_point.setText("" + String.format(Locale.ENGLISH, "%.2f", (ObEarnPoint)));
                                }

                                GlobalClass.InformationDialog("Promo Code successfully applied!", activity);

                            } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {
                                // A Broadcast coupon with a zero percentage only sets its label to
                                // zero and leaves the totals as they were.
                                if (Double.parseDouble(PromoValue) > 0) {
                                    // The base in this callback is the gross price; promoAmount is
                                    // not subtracted here.
                                    total_amount = (Buy_qty * amount);


                                    if (total_amount >= Double.parseDouble(response.body().getData().getMinimumJobAmount()) && response.body().getData().getMaxJobDiscount().equalsIgnoreCase("0")) {
                                        coupon_discount = (total_amount * Double.parseDouble(PromoValue) / 100);
                                        GlobalClass.InformationDialog("Promo Code successfully applied!", activity);

                                    } else if (Double.parseDouble(response.body().getData().getMinimumJobAmount()) == 0 && Double.parseDouble(response.body().getData().getMaxJobDiscount()) > 0) {
                                        coupon_discount = (total_amount * Double.parseDouble(PromoValue) / 100);
                                        if (coupon_discount > Double.parseDouble(response.body().getData().getMaxJobDiscount())) {
                                            coupon_discount = Double.parseDouble(response.body().getData().getMaxJobDiscount());
                                        }
                                        GlobalClass.InformationDialog("Promo Code successfully applied!", activity);

                                    } else if (Double.parseDouble(response.body().getData().getMinimumJobAmount()) == 0 && response.body().getData().getMaxJobDiscount().equalsIgnoreCase("0")) {
                                        coupon_discount = (total_amount * Double.parseDouble(PromoValue) / 100);
                                        GlobalClass.InformationDialog("Promo Code successfully applied!", activity);

                                    } else if (total_amount >= Double.parseDouble(response.body().getData().getMinimumJobAmount()) && Double.parseDouble(response.body().getData().getMaxJobDiscount()) > 0) {
                                        coupon_discount = (total_amount * Double.parseDouble(PromoValue) / 100);
                                        if (coupon_discount > Double.parseDouble(response.body().getData().getMaxJobDiscount())) {
                                            coupon_discount = Double.parseDouble(response.body().getData().getMaxJobDiscount());
                                        }
                                        GlobalClass.InformationDialog("Promo Code successfully applied!", activity);
                                    } else {
                                        // Below a nonzero minimum the coupon is refused: its
                                        // fields are cleared and the button goes back to "Apply".
                                        // The totals below are still recalculated with a zero
                                        // discount.
                                        buy_now_coupon_code.setText("");
                                        coupon_apply.setText("Apply");
                                        External_Coupon_Id = "";
                                        PromoValue = "";
                                        Coupon_Type = "";
                                        coupon_discount = 0.0;

                                        GlobalClass.InformationDialog("This promo code is applicable on a minimum amount of AED " + min_jobAmount + ".", activity);
                                    }

                                    // Same order as elsewhere. Example: 2 items at 100, discount
                                    // 20, courier 15, VAT 5 gives VAT 9.75, total 195 and final
                                    // 204.75.
                                    vat_amount = (((total_amount + CourierAmount) - coupon_discount) * Double.valueOf(VAT) / 100);

                                    total_amount = total_amount - (coupon_discount + redeem);
                                    ObEarnPoint = (total_amount * ObPercentValue / 100);

                                    total_amount = total_amount + CourierAmount;
                                    final_amount = total_amount + vat_amount;

                                    if (IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
                                        ObEarnPoint = ObEarnPoint + Double.parseDouble(FirstPurchasePoint);
                                    }

                                    ob_credit_earn_point.setText("" + String.format(Locale.ENGLISH, "%.2f", (ObEarnPoint)));
                                    buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", (coupon_discount)));

                                    ((LinearLayout) view.findViewById(R.id.linear_eshop_buynow_coupon)).setVisibility(View.VISIBLE);
                                    ((TextView) view.findViewById(R.id.eshop_buynow_after_apply)).setText(String.valueOf(total_amount));
                                    ((TextView) Rootview.findViewById(R.id.eshop_buynow_courier_charges)).setText("AED " + String.valueOf(CourierAmount));
                                    ((TextView) Rootview.findViewById(R.id.eshop_buynow_vat_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", (vat_amount)));
                                    ((TextView) Rootview.findViewById(R.id.eshop_buynow_final_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", (final_amount)));
                                } else {
                                    coupon_discount = (0);
                                    buy_now_promo_amount.setText("" + String.format(Locale.ENGLISH, "%.2f",
                                            coupon_discount));
                                }

                            } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("FlatDiscount")) {
                                // FlatDiscount gives the cap as money off when the gross price
                                // reaches the minimum and the cap is positive. Otherwise the
                                // coupon is refused and its fields are cleared.
                                total_amount = (Buy_qty * amount);


                                if (total_amount >= Double.parseDouble(response.body().getData().getMinimumJobAmount()) && Double.parseDouble(response.body().getData().getMaxJobDiscount()) > 0) {
                                    coupon_discount = Double.parseDouble(response.body().getData().getMaxJobDiscount());

                                    // Only a successful FlatDiscount locks the code box in this
                                    // callback.
                                    buy_now_coupon_code.setEnabled(false);

                                    vat_amount = (((total_amount + CourierAmount) - coupon_discount) * Double.valueOf(VAT) / 100);

                                    total_amount = total_amount - (coupon_discount + redeem);
                                    ObEarnPoint = (total_amount * ObPercentValue / 100);

                                    total_amount = total_amount + CourierAmount;
                                    final_amount = total_amount + vat_amount;

                                    if (IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
                                        ObEarnPoint = ObEarnPoint + Double.parseDouble(FirstPurchasePoint);
                                    }

                                    ob_credit_earn_point.setText("" + String.format(Locale.ENGLISH, "%.2f", (ObEarnPoint)));
                                    buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", (coupon_discount)));

                                    ((LinearLayout) view.findViewById(R.id.linear_eshop_buynow_coupon)).setVisibility(View.VISIBLE);
                                    ((TextView) view.findViewById(R.id.eshop_buynow_after_apply)).setText(String.valueOf(total_amount));
                                    ((TextView) Rootview.findViewById(R.id.eshop_buynow_courier_charges)).setText("AED " + String.valueOf(CourierAmount));
                                    ((TextView) Rootview.findViewById(R.id.eshop_buynow_vat_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", (vat_amount)));
                                    ((TextView) Rootview.findViewById(R.id.eshop_buynow_final_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", (final_amount)));

                                    GlobalClass.InformationDialog("Promo Code successfully applied!", activity);
                                } else {
                                    buy_now_coupon_code.setText("");
                                    coupon_apply.setText("Apply");
                                    External_Coupon_Id = "";
                                    PromoValue = "";
                                    Coupon_Type = "";

                                    coupon_discount = (0);
                                    buy_now_promo_amount.setText("" + String.format(Locale.ENGLISH, "%.2f",
                                            coupon_discount));

                                    GlobalClass.InformationDialog("This promo code is applicable on a minimum amount of AED " + min_jobAmount + ".", activity);
                                }
                            }
                        } else {
                            GlobalClass.InformationDialog("Invalid coupon code.", activity);
                        }
                    } else {
                        // A status other than "1" shows the message from the server.
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckPromoCodeResponse> call, Throwable t) {
                Log.e("Northwind", t.toString());
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * The amount parameter is the final-price text and hides the unit-price field inside this
     * method. amountwithoutvat is used only when the payment is logged after the order succeeds.
     */
    private void BuyNowService(String userId, String carId, ArrayList<BuyNowPojo> jobId,
                               String amount, String amountwithoutvat, String addressId, String couriercharges,
                               final String vat, final String vatamount, final String NoOfTimesCouCharge) {

        // The request carries the items, address, courier charge and VAT, but not the final total.
        // The total goes to PaymentHistoryLog.
        Call<BuyNowResponse> call = ApplicationController.getInstance().getApiService().BuyNowservice(new BuyNowRequest(userId, carId, jobId, addressId, couriercharges, vat, vatamount, "", NoOfTimesCouCharge));
        call.enqueue(new Callback<BuyNowResponse>() {
            @Override
            public void onResponse(Call<BuyNowResponse> call, Response<BuyNowResponse> response) {
                GlobalClass.hideFragmentProgressBar(Rootview, activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("" + 1)) {
                        // Sets the flag that onCreateView checks for its single recount.
                        GlobalClass.CallBackPrefrence(activity, true);

                        // Promotional points are sent only for an OBPoints coupon; any other
                        // coupon type, or none, sends "0.00".
                        if (!Coupon_Type.equalsIgnoreCase("OBPoints")) {
                            PromotionalOBPoints = "0.00";
                        }

                        double redeem_amount = Double.parseDouble(String.valueOf(redeem));
                        // English symbols keep a dot as the decimal separator whatever the device
                        // locale. Example: 40 redeemed points become "40.00".
                        DecimalFormat twoDecimals = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
                        System.out.println(twoDecimals.format(redeem_amount));

                        Calendar c = Calendar.getInstance();
                        // The payment date text uses the device's default locale for its digits.
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        final String current_date = df.format(c.getTime());

                        // When mCart_ID is null, Gson writes "null", which reads back as null, so
                        // the else branch below gives a one-element array.
                        final String cart_data = new Gson().toJson(mCart_ID);

                        try {
                            // A parsing error here is caught and ignored, which leaves CartId_arr
                            // at its earlier value.
                            Cart_Data = getListFromLocal(cart_data);

                            String message = "";

                            if (Cart_Data != null && Cart_Data.size() > 0) {
                                CartId_arr = new String[Cart_Data.size()];
                                CartId_arr = Cart_Data.toArray(CartId_arr);
                                message = "" + CartId_arr;
                                Log.e("Cart_Data_Status", message);

                            } else {
                                CartId_arr = new String[1];
                            }

                        } catch (Exception e) {

                        }

                        // The progress bar is shown again for the payment log and hidden in its
                        // callbacks. TotalCreditOBPoints, RegularOBPoints and amountwithoutvat are
                        // parsed for formatting, so they must hold numbers; UpdateProductData has
                        // just set the first two.
                        GlobalClass.showFragmentProgressBar(Rootview, activity);
                        // The order number sent along is the order id with an "E_" prefix
                        PaymentHistoryLog("", "", GlobalClass.CallSavedPreferences("UserId", activity),
                                amount, current_date, External_Coupon_Id, "", twoDecimals.format(redeem_amount),
                                response.body().getData(), CourierCharges, "" + twoDecimals.format(Double.parseDouble(amountwithoutvat)),
                                CartId_arr, NoOfTimesCouCharge, twoDecimals.format(Double.parseDouble(TotalCreditOBPoints)), twoDecimals.format(Double.parseDouble(RegularOBPoints)), PromotionalOBPoints,
                                "", "", "", "E_" + response.body().getData());

                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<BuyNowResponse> call, Throwable t) {
                Log.e("Northwind", t.toString());
                GlobalClass.hideFragmentProgressBar(Rootview, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Loads the courier charge for an area, then recalculates every figure with the chosen courier
     * amount and refreshes the price labels.
     */
    public void CourierChargesService(final Activity activity, String areaId, final View view) {
        Call<CourierChargesResponse> call = ApplicationController.getInstance().getApiService().GetCourierChargesservice(areaId);
        call.enqueue(new Callback<CourierChargesResponse>() {
            @Override
            public void onResponse(Call<CourierChargesResponse> call, Response<CourierChargesResponse> response) {
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("" + 1)) {
                        if (response.body().getData() != null) {
                            CourierCharges = response.body().getData().getCurierCharge();

                            // A null, "0.00" or "0" charge means no delivery to this area; the
                            // else branch warns the user and clears the address.
                            if (CourierCharges != null && !CourierCharges.equals("0.00") && !CourierCharges.equals("0")) {
                                if (Type.equalsIgnoreCase("Buy")) {
                                    // Free delivery keeps the quoted charge text but sets the
                                    // courier amount to zero and the charge count to "0", then
                                    // recalculates.
                                    if (FreeDelivery.equalsIgnoreCase("true")) {
                                        NoOfTimesCouCharge = "0";

                                        CourierAmount = 0;
                                        total_amount = (Buy_qty * amount);

                                        if (promopercent > 0) {
                                            promoAmount = ((total_amount * promopercent) / 100);
                                        }

                                        total_amount = total_amount - promoAmount;

                                        if (!PromoValue.equalsIgnoreCase("")) {

                                            if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {
                                                if (total_amount >= Double.parseDouble(min_jobAmount) && max_discount.equalsIgnoreCase("0")) {
                                                    coupon_discount = (total_amount * Double.parseDouble(PromoValue) / 100);


                                                } else if (Double.parseDouble(min_jobAmount) == 0 && Double.parseDouble(max_discount) > 0) {
                                                    coupon_discount = (total_amount * Double.parseDouble(PromoValue) / 100);
                                                    if (coupon_discount > Double.parseDouble(max_discount)) {
                                                        coupon_discount = Double.parseDouble(max_discount);
                                                    }

                                                } else if (Double.parseDouble(min_jobAmount) == 0 && max_discount.equalsIgnoreCase("0")) {
                                                    coupon_discount = (total_amount * Double.parseDouble(PromoValue) / 100);

                                                } else if (total_amount >= Double.parseDouble(min_jobAmount) && Double.parseDouble(max_discount) > 0) {
                                                    coupon_discount = (total_amount * Double.parseDouble(PromoValue) / 100);
                                                    if (coupon_discount > Double.parseDouble(max_discount)) {
                                                        coupon_discount = Double.parseDouble(max_discount);
                                                    }
                                                }

                                                vat_amount = (((total_amount - coupon_discount) + CourierAmount) * Double.valueOf(VAT) / 100);

                                                total_amount = total_amount - (coupon_discount + redeem);
                                                ObEarnPoint = (total_amount * ObPercentValue / 100);

                                            } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")) {
                                                vat_amount = ((total_amount + CourierAmount) * Double.valueOf(VAT) / 100);

                                                total_amount = total_amount - redeem;

                                                coupon_discount = (Buy_qty * amount * Double.parseDouble(PromoValue) / 100);

                                                ObEarnPoint = ((((Buy_qty * amount) - redeem) * ObPercentValue / 100) + coupon_discount);

                                            } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("FlatDiscount")) {
                                                if (total_amount >= Double.parseDouble(min_jobAmount) && Double.parseDouble(max_discount) > 0) {
                                                    coupon_discount = Double.parseDouble(max_discount);
                                                } else {
                                                    coupon_discount = 0;
                                                }

                                                vat_amount = (((total_amount - coupon_discount) + CourierAmount) * Double.valueOf(VAT) / 100);

                                                total_amount = total_amount - (coupon_discount + redeem);
                                                ObEarnPoint = (total_amount * ObPercentValue / 100);

                                            }
                                        } else {
                                            vat_amount = ((total_amount + CourierAmount) * Double.valueOf(VAT) / 100);

                                            total_amount = total_amount - redeem;
                                            ObEarnPoint = (total_amount * ObPercentValue / 100);
                                        }

                                        total_amount = total_amount + CourierAmount;
                                        final_amount = total_amount + vat_amount;


                                    } else {
                                        // A charged delivery sets the count to "1" and uses the
                                        // quoted charge as the courier amount.
                                        NoOfTimesCouCharge = "1";

                                        CourierAmount = Double.parseDouble(CourierCharges);
                                        total_amount = (Buy_qty * amount);

                                        if (promopercent > 0) {
                                            promoAmount = ((total_amount * promopercent) / 100);
                                        }

                                        total_amount = total_amount - promoAmount;

                                        if (!PromoValue.equalsIgnoreCase("")) {

                                            if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {
                                                // Broadcast has only three cases here. With both a
                                                // positive minimum and a positive cap, no case
                                                // matches and coupon_discount keeps its previous
                                                // value.
                                                if (total_amount >= Double.parseDouble(min_jobAmount) && max_discount.equalsIgnoreCase("0")) {
                                                    coupon_discount = (total_amount * Double.parseDouble(PromoValue) / 100);


                                                } else if (Double.parseDouble(min_jobAmount) == 0 && Double.parseDouble(max_discount) > 0) {
                                                    coupon_discount = (total_amount * Double.parseDouble(PromoValue) / 100);
                                                    if (coupon_discount > Double.parseDouble(max_discount)) {
                                                        coupon_discount = Double.parseDouble(max_discount);
                                                    }

                                                } else if (Double.parseDouble(min_jobAmount) == 0 && max_discount.equalsIgnoreCase("0")) {
                                                    coupon_discount = (total_amount * Double.parseDouble(PromoValue) / 100);

                                                }

                                                vat_amount = (((total_amount - coupon_discount) + CourierAmount) * Double.valueOf(VAT) / 100);

                                                total_amount = total_amount - (coupon_discount + redeem);
                                                ObEarnPoint = (total_amount * ObPercentValue / 100);

                                            } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")) {
                                                vat_amount = ((total_amount + CourierAmount) * Double.valueOf(VAT) / 100);

                                                total_amount = total_amount - redeem;

                                                coupon_discount = (Buy_qty * amount * Double.parseDouble(PromoValue) / 100);

                                                ObEarnPoint = ((((Buy_qty * amount) - redeem) * ObPercentValue / 100) + coupon_discount);
                                                buy_now_promo_amount.setText(String.format(Locale.ENGLISH, "%.2f", (coupon_discount)) + " OB Points");

                                            } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("FlatDiscount")) {
                                                if (total_amount >= Double.parseDouble(min_jobAmount) && Double.parseDouble(max_discount) > 0) {
                                                    coupon_discount = Double.parseDouble(max_discount);
                                                } else {
                                                    coupon_discount = 0;
                                                }

                                                vat_amount = (((total_amount - coupon_discount) + CourierAmount) * Double.valueOf(VAT) / 100);

                                                total_amount = total_amount - (coupon_discount + redeem);
                                                ObEarnPoint = (total_amount * ObPercentValue / 100);

                                            }
                                        } else {
                                            vat_amount = ((total_amount + CourierAmount) * Double.valueOf(VAT) / 100);

                                            total_amount = total_amount - redeem;
                                            ObEarnPoint = (total_amount * ObPercentValue / 100);
                                        }

                                        total_amount = total_amount + CourierAmount;
                                        final_amount = total_amount + vat_amount;


                                    }
                                    // The bonus and the labels are refreshed for both the free and
                                    // the charged result.
                                    if (IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
                                        ObEarnPoint = ObEarnPoint + Double.parseDouble(FirstPurchasePoint);
                                    }

                                    ob_credit_earn_point.setText("" + String.format(Locale.ENGLISH, "%.2f", (ObEarnPoint)));
                                    ((TextView) Rootview.findViewById(R.id.eshop_buynow_courier_charges)).setText("AED " + (CourierAmount));
                                    ((TextView) Rootview.findViewById(R.id.eshop_buynow_vat_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", (vat_amount)));
                                    ((TextView) Rootview.findViewById(R.id.eshop_buynow_final_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", (final_amount)));

                                    if (!PromoValue.equalsIgnoreCase("") && Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {
                                        buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", (coupon_discount)));
                                    }

                                } else {
                                    // For any type other than "Buy" the quoted charge always
                                    // applies. Broadcast takes the plain percentage with no
                                    // minimum or cap, and only the Broadcast and OBPoints coupon
                                    // types are recalculated.
                                    CourierAmount = Double.parseDouble(CourierCharges);
                                    if (promopercent > 0) {
                                        promoAmount = ((Buy_qty * amount * promopercent) / 100);
                                    }

                                    total_amount = (Buy_qty * amount) - promoAmount;

                                    if (!PromoValue.equalsIgnoreCase("")) {
                                        if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {
                                            coupon_discount = (total_amount * Double.parseDouble(PromoValue) / 100);

                                            vat_amount = (((total_amount - coupon_discount) + CourierAmount) * Double.valueOf(VAT) / 100);

                                            total_amount = total_amount - (coupon_discount + redeem);
                                            ObEarnPoint = (total_amount * ObPercentValue / 100);

                                        } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")) {
                                            vat_amount = ((total_amount + CourierAmount) * Double.valueOf(VAT) / 100);

                                            total_amount = total_amount - redeem;

                                            coupon_discount = (Buy_qty * amount * Double.parseDouble(PromoValue) / 100);

                                            ObEarnPoint = ((((Buy_qty * amount) - redeem) * ObPercentValue / 100) +(coupon_discount));
                                            buy_now_promo_amount.setText(String.format(Locale.ENGLISH, "%.2f", (coupon_discount)) + " OB Points");
                                        }

                                    } else {
                                        vat_amount = ((total_amount + CourierAmount) * Double.valueOf(VAT) / 100);

                                        total_amount = total_amount - redeem;
                                        ObEarnPoint = (total_amount * ObPercentValue / 100);
                                    }

                                    total_amount = total_amount + CourierAmount;
                                    final_amount = total_amount + vat_amount;


                                    if (IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
                                        ObEarnPoint = ObEarnPoint + Double.parseDouble(FirstPurchasePoint);
                                    }

                                    ob_credit_earn_point.setText("" + String.format(Locale.ENGLISH, "%.2f", (ObEarnPoint)));
                                    ((TextView) Rootview.findViewById(R.id.eshop_buynow_courier_charges)).setText("AED " + String.valueOf(CourierAmount));
                                    ((TextView) Rootview.findViewById(R.id.eshop_buynow_vat_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", (vat_amount)));
                                    ((TextView) Rootview.findViewById(R.id.eshop_buynow_final_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", (final_amount)));

                                    if (!PromoValue.equalsIgnoreCase("") && Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {
                                        buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", (coupon_discount)));
                                    }
                                }
                            } else {
                                // No delivery: the address is cleared so checkout asks for a new
                                // one, and the totals are recalculated with zero courier.
                                GlobalClass.InformationDialog("We are sorry, currently delivery to the selected address is not available. We request you to contact us through your App for the best possible solution.", activity);

                                buy_now_address.setText("");
                                Address_id = "";
                                Area_id = "";

                                CourierAmount = 0;

                                total_amount = (Buy_qty * amount);

                                if (promopercent > 0) {
                                    promoAmount = ((total_amount * promopercent) / 100);
                                }

                                total_amount = total_amount - promoAmount;

                                if (!PromoValue.equalsIgnoreCase("")) {

                                    if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {
                                        // Broadcast uses the short rule here: capped when the cap
                                        // is positive, and zero below the minimum.
                                        coupon_discount = (total_amount * Double.parseDouble(PromoValue) / 100);
                                        if (Double.parseDouble(max_discount) > 0 && coupon_discount > Double.parseDouble(max_discount)) {
                                            coupon_discount = Double.parseDouble(max_discount);
                                        }
                                        if (total_amount < Double.parseDouble(min_jobAmount)) {
                                            coupon_discount = 0;
                                        }

                                        vat_amount = (((total_amount - coupon_discount) + CourierAmount) * Double.valueOf(VAT) / 100);

                                        total_amount = total_amount - (coupon_discount + redeem);
                                        ObEarnPoint = (total_amount * ObPercentValue / 100);

                                    } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")) {
                                        vat_amount = ((total_amount + CourierAmount) * Double.valueOf(VAT) / 100);

                                        total_amount = total_amount - redeem;

                                        coupon_discount = (Buy_qty * amount * Double.parseDouble(PromoValue) / 100);

                                        ObEarnPoint = ((((Buy_qty * amount) - redeem) * ObPercentValue / 100) +(coupon_discount));

                                        buy_now_promo_amount.setText(String.format(Locale.ENGLISH, "%.2f", (coupon_discount)) + " OB Points");
                                    } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("FlatDiscount")) {
                                        if (total_amount >= Double.parseDouble(min_jobAmount) && Double.parseDouble(max_discount) > 0) {
                                            coupon_discount = Double.parseDouble(max_discount);
                                        } else {
                                            coupon_discount = 0;
                                        }

                                        vat_amount = (((total_amount - coupon_discount) + CourierAmount) * Double.valueOf(VAT) / 100);

                                        total_amount = total_amount - (coupon_discount + redeem);
                                        ObEarnPoint = (total_amount * ObPercentValue / 100);
                                    }
                                } else {
                                    vat_amount = ((total_amount + CourierAmount) * Double.valueOf(VAT) / 100);

                                    total_amount = total_amount - redeem;
                                    ObEarnPoint = (total_amount * ObPercentValue / 100);
                                }

                                total_amount = total_amount + CourierAmount;
                                final_amount = total_amount + vat_amount;


                                if (IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
                                    ObEarnPoint = ObEarnPoint + Double.parseDouble(FirstPurchasePoint);
                                }

                                ob_credit_earn_point.setText("" + String.format(Locale.ENGLISH, "%.2f", (ObEarnPoint)));
                                ((TextView) Rootview.findViewById(R.id.eshop_buynow_courier_charges)).setText("AED " + String.valueOf(CourierAmount));
                                ((TextView) Rootview.findViewById(R.id.eshop_buynow_vat_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", (vat_amount)));
                                ((TextView) Rootview.findViewById(R.id.eshop_buynow_final_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", (final_amount)));

                                if (!PromoValue.equalsIgnoreCase("") && Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {
                                    buy_now_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", (coupon_discount)));
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CourierChargesResponse> call, Throwable t) {
                // Failures are logged and show the offline bar only for lost connectivity; the
                // progress bar is not touched.
                Log.e("Northwind", t.toString());
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Takes the first saved address as the default, shows its type, and loads the courier charge
     * for its area.
     */
    public void DefaultAddressListService(final Activity activity, String userId, final View view) {
        Call<CustomerAddressListResponse> call = ApplicationController.getInstance().getApiService().customeraddresslistervice(userId);
        call.enqueue(new Callback<CustomerAddressListResponse>() {
            @Override
            public void onResponse(Call<CustomerAddressListResponse> call, Response<CustomerAddressListResponse> response) {
                GlobalClass.hideProgressBar(activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("" + 1)) {
                        if (response.body().getData().size() > 0) {
                            try {
                                String address = ((CustomerAddressListDataResponse) response.body().getData().get(0)).getAddressType();
                                // Builds "id@areaId" and splits it again, which gives the same
                                // pair that recCallBack receives from the list screen.
                                String address_id = ((CustomerAddressListDataResponse) response.body().getData().get(0)).getId() + "@" + ((CustomerAddressListDataResponse) response.body().getData().get(0)).getAreaId();

                                buy_now_address.setText(address);

                                String[] parts = address_id.split("@");
                                Address_id = parts[0];
                                Area_id = parts[1];

                                CourierChargesService(activity, Area_id, Rootview);

                            } catch (Exception e) {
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
                Log.e("Northwind", t.toString());
                GlobalClass.hideProgressBar(activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Called back by GlobalClass with a fetched list. An empty list only hides the progress bar;
     * an address list opens the list screen.
     */
    @Override
    public void GetResultLIst(ArrayList<?> arryList, String whichList) {

        Bundle bundle = new Bundle();

        GlobalClass.hideFragmentProgressBar(Rootview, activity);
        if (arryList.size() == 0) {
            return;
        } else {
            if (whichList.equals("BuyAddressList")) {

                // This position goes to the list screen with the addresses. recCallBack acts only
                // on selections that come back carrying it.
                int arra[] = new int[1];

                arra[0] = 11;

                bundle.putInt("position", arra[0]);
                bundle.putSerializable(whichList, arryList);
                Intent intent = new Intent(activity, CommonListActivity.class).putExtras(bundle);
                // The list travels in the extras under its own list name, the key the list screen
                // reads.
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
            }
        }
    }

    /**
     * Receives the picked address. The id must hold "addressId@areaId", because the second part is
     * read without a check.
     */
    @Override
    public void recCallBack(int pos, String title, String id, String from_code) {

        // "11" is the position sent with the address list
        if (from_code.equals("11")) {
            buy_now_address.setText(title);

            String[] parts = id.split("@");
            Address_id = parts[0];
            Area_id = parts[1];

            Log.e("Address_id", Address_id);
            Log.e("Area_id", Area_id);

            // Loading the courier charge recalculates every total for the new area and clears the
            // address again if the area has no delivery.
            CourierChargesService(activity, Area_id, Rootview);
        }
    }


    /**
     * Looks up every view once, so each field must match an id in the inflated layout.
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
        // The field is assigned twice, and the second view is the one kept. TextFont styles the
        // first view through its own lookup.
        buynow_obcredit_redeem_point = (TextView) Rootview.findViewById(R.id.eshop_buynow_obcredit_redeemed_point);
        lable_buy_now_quantity = (TextView) Rootview.findViewById(R.id.label_eshop_buynow_quantity);
        buy_now_item_value = (TextView) Rootview.findViewById(R.id.eshop_buynow_item_value);
        redeem_point_apply = (TextView) Rootview.findViewById(R.id.eshop_buynow_reedem_point_apply);
    }

    /**
     * Uses the activity field, so it must run after onCreateView assigns it.
     */
    private void TextFont() {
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

    /**
     * Adjusts the host activity's header, showing only the back icon, and makes the back icon pop
     * the back stack.
     */
    private void RootActivityChanges() {
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setVisibility(View.VISIBLE);
        ((RelativeLayout) getActivity().findViewById(R.id.header_cart)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_address)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_car)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.header_info)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = ((FragmentActivity) Rootview.getContext()).getSupportFragmentManager();
                fm.popBackStack();
            }
        });
    }

    /**
     * Checks for an address, unless in installation mode, then sends the order with the shown
     * final price and the computed VAT. Nothing is sent when there is no connection.
     */
    protected void checkValidations() {
        String address = buy_now_address.getText().toString().trim();

        if (Home_value.equalsIgnoreCase("EShop_Install_Based") || !TextUtils.isEmpty(address)) {

            // With a null, "0.0" or "0" charge only an installation order goes ahead; a delivery
            // order stops without a message. An empty CourierCharges, its starting value, takes
            // the other branch.
            if (CourierCharges == null || CourierCharges.equals("0.0") || CourierCharges.equals("0")) {
                if (Home_value.equalsIgnoreCase("EShop_Install_Based")) {
                    // The final price is read back from its label, so the label must hold the "AED
                    // 0.00" form the recalculations write. Example: "AED 184.75" with VAT 9.75
                    // gives 175.0 without VAT.
                    String finaltotalAmountStr = buy_now_final_price.getText().toString().replace("AED ", "").trim();


                    if (finaltotalAmountStr != null && !finaltotalAmountStr.equalsIgnoreCase("")) {
                        Double finaltotalAmountDbl = Double.valueOf(Double.parseDouble(finaltotalAmountStr));

                        Double amountWithoutVat = finaltotalAmountDbl - vat_amount;

                        if (GlobalClass.isInternetPresent(activity)) {
                            // The courier text becomes the amount actually charged, for example
                            // "15.0", or "0.0" under free delivery.
                            CourierCharges = String.valueOf(CourierAmount);
                            GlobalClass.showFragmentProgressBar(Rootview, activity);

                            UpdateProductData();

                            if (GlobalClass.CallSavedPreferences("Car_Id", activity).equalsIgnoreCase("0")) {
                                car_id = "";
                            }

                            String UserId = GlobalClass.CallSavedPreferences("UserId", activity);
                            BuyNowService(UserId, car_id, buyNowPojos, finaltotalAmountStr, "" + amountWithoutVat, Address_id, CourierCharges, VAT, String.valueOf(vat_amount), NoOfTimesCouCharge);

                        } else {
                            GlobalClass.SnakBar(activity);
                        }
                    }
                }
            } else {
                // Same steps as the installation branch: parse the shown final price, take VAT off
                // it, fill the item data and send the order.
                String finaltotalAmountStr = buy_now_final_price.getText().toString().replace("AED ", "").trim();

                if (finaltotalAmountStr != null && !finaltotalAmountStr.equalsIgnoreCase("")) {
                    final Double finaltotalAmountDbl = Double.valueOf(Double.parseDouble(finaltotalAmountStr));

                    Double amountWithoutVat = finaltotalAmountDbl - vat_amount;

                    if (GlobalClass.isInternetPresent(activity)) {
                        CourierCharges = String.valueOf(CourierAmount);
                        GlobalClass.showFragmentProgressBar(Rootview, activity);

                        UpdateProductData();

                        if (GlobalClass.CallSavedPreferences("Car_Id", activity).equalsIgnoreCase("0")) {
                            car_id = "";
                        }

                        String UserId = GlobalClass.CallSavedPreferences("UserId", activity);
                        BuyNowService(UserId, car_id, buyNowPojos, finaltotalAmountStr, "" + amountWithoutVat, Address_id, CourierCharges, VAT, String.valueOf(vat_amount), NoOfTimesCouCharge);

                    } else {
                        GlobalClass.SnakBar(activity);
                    }
                }
            }
        } else {
            GlobalClass.showErrorDialog(activity, "Please select delivery address.");
        }
    }

    /**
     * Works out the credit point figures from the shown labels and rebuilds the single order item.
     * It must run just before BuyNowService, which reads the fields it sets.
     */
    private void UpdateProductData() {
        String eshop_buynow_promo_amount = ((TextView) Rootview.findViewById(R.id.eshop_buynow_promo_amount)).getText().toString();
        String eshop_buynow_obcredit_earn_poiny = ((TextView) Rootview.findViewById(R.id.eshop_buynow_obcredit_earn_poiny)).getText().toString();

        if (!eshop_buynow_promo_amount.equalsIgnoreCase("") && "OBPoints".equalsIgnoreCase(Coupon_Type)) {
            // Both "AED" and "OB Points" are stripped, so "10.00 OB Points" becomes "10.00 ",
            // which Double.parseDouble accepts because it trims spaces.
            PromotionalOBPoints = eshop_buynow_promo_amount.replace("AED", "").replace("OB Points","");
        } else {
            PromotionalOBPoints = "0.00";
        }

        if (!eshop_buynow_obcredit_earn_poiny.equalsIgnoreCase("")) {
            TotalCreditOBPoints = eshop_buynow_obcredit_earn_poiny.replace("AED", "");
        }

        double TotalCreditOBPointsInt = 0, DebitOBPointsInt = 0;
        double RegularOBPointInt;

        // A label that cannot be parsed leaves its figure at 0.
        try {
            TotalCreditOBPointsInt = Double.parseDouble(TotalCreditOBPoints);
        } catch (Exception e) {

        }
        try {
            DebitOBPointsInt = Double.parseDouble(PromotionalOBPoints);
        } catch (Exception e) {

        }

        // Example: 30.00 earned with 10.00 promotional gives 20.0 regular. When the promotional
        // part is not smaller, the regular figure is the whole total.
        if (TotalCreditOBPointsInt > DebitOBPointsInt) {
            RegularOBPointInt = TotalCreditOBPointsInt - DebitOBPointsInt;
        } else {
            RegularOBPointInt = TotalCreditOBPointsInt;
        }

        RegularOBPoints = String.valueOf(RegularOBPointInt);

        buyNowPojos.clear();
        // The item carries the selected job and workshop, the quantity, the service cost, the
        // promo ids and the three point figures.
        buyNowPojos.add(new BuyNowPojo(Market_dataList.get(Integer.parseInt(pre_position)).getJobId(), Market_dataList.get(Integer.parseInt(pre_position)).getWorkshopId(), String.valueOf(Buy_qty),
                Market_dataList.get(Integer.parseInt(pre_position)).getServiceCost(), PromoSectionId, PromoPercentange, Market_dataList.get(Integer.parseInt(pre_position)).getFreeDelivery(),
                String.valueOf(TotalCreditOBPointsInt), String.valueOf(RegularOBPointInt), String.valueOf(DebitOBPointsInt)));

    }

    /**
     * The CustomerJobId parameter hides the field, and the request sends an empty string in its
     * place. On a reply it passes the order details to the next screen.
     */
    private void PaymentHistoryLog(String AccountNo, String CustomerJobId, String CustomerId,
                                   String NetAmount, String PaymentDate, String CouponId, String Remark, String DebitOBPoints, String CustomerPackageJobId, String TotalCourierCharges, String AmountWithoutVAT,
                                   String[] CartId, String NoOfTimesCouCharge, String TotalCreditOBPoints, String RegularOBPoints, String PromotionalOBPoints, String PaymentStatus, String PaymentRefNo, String BillingName, String OrderNo) {
        // A coupon id of "0" is sent as empty.
        if (CouponId.equalsIgnoreCase("0")) {
            CouponId = "";
        }

        Call<PaymentHistoryResponse> call = ApplicationController.getInstance().getApiService().PaymentHistoryLog(new PaymentHistoryRequest(AccountNo, "", CustomerId, NetAmount, PaymentDate, CouponId, Remark, DebitOBPoints, CustomerPackageJobId, TotalCourierCharges, AmountWithoutVAT, CartId, NoOfTimesCouCharge, TotalCreditOBPoints, RegularOBPoints, PromotionalOBPoints, PaymentStatus, PaymentRefNo, BillingName, OrderNo));
        call.enqueue(new Callback<PaymentHistoryResponse>() {
            @Override
            public void onResponse(Call<PaymentHistoryResponse> call, Response<PaymentHistoryResponse> response) {
                GlobalClass.hideFragmentProgressBar(Rootview, activity);

                if (response.body() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Order_Id", CustomerPackageJobId);
                    bundle.putString("AmountWithoutVAT", AmountWithoutVAT);
                    bundle.putString("Amount", NetAmount);
                    bundle.putString("CustomerJobId", CustomerJobId);
                    bundle.putString("CustomerId", GlobalClass.CallSavedPreferences("UserId", activity));
                    bundle.putString("DebitOBPoints", DebitOBPoints);
                    // The bundle takes the coupon id from the field, not from the parameter
                    // adjusted above.
                    bundle.putString("CouponId", External_Coupon_Id);
                    bundle.putString("Type", "BuyNow");
                    bundle.putString("TotalCourierCharges", TotalCourierCharges);
                    bundle.putString("CartId", new Gson().toJson(mCart_ID));
                    bundle.putString("NoOfTimesCouCharge", NoOfTimesCouCharge);
                    bundle.putString("TotalCreditOBPoints", TotalCreditOBPoints);
                    bundle.putString("RegularOBPoints", RegularOBPoints);
                    bundle.putString("PromotionalOBPoints", PromotionalOBPoints);
                    bundle.putString("NewOrderNo", OrderNo);

                    // A screen that the user has left already opens no next screen.
                    if (getFragmentManager() == null) {
                        return;
                    }
                    // NetAmount comes from the two-decimal final price label, so a free order
                    // arrives as "0.00". A zero amount opens the status screen directly; any other
                    // amount opens the payment fragment.
                    if (NetAmount.equalsIgnoreCase("0") || NetAmount.equalsIgnoreCase("0.0") || NetAmount.equalsIgnoreCase("0.00")) {
                        Status_Fragment statusFragment = new Status_Fragment();

                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        statusFragment.setArguments(bundle);
                        fragmentTransaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                        fragmentTransaction.replace(R.id.frame_container, statusFragment, "HomeFragment");
                        fragmentTransaction.addToBackStack("HomeFragment");
                        fragmentTransaction.commitAllowingStateLoss();
                    } else {
                        CCAvenueFragment ccAvenueFragment = new CCAvenueFragment();
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        ccAvenueFragment.setArguments(bundle);
                        fragmentTransaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                        fragmentTransaction.replace(R.id.frame_container, ccAvenueFragment, "HomeFragment");
                        fragmentTransaction.addToBackStack("HomeFragment");
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                } else {
                    // A null body shows the HTTP status message.
                    GlobalClass.InformationDialog(response.message(), activity);
                }
            }

            @Override
            public void onFailure(Call<PaymentHistoryResponse> call, Throwable t) {
                Log.e("Northwind", t.toString());
                GlobalClass.hideFragmentProgressBar(Rootview, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Parses a JSON array of strings into a list. The text "null" gives null.
     */
    public  ArrayList<String> getListFromLocal(String json) {
        final Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());

    }

}
