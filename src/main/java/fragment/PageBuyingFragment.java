/*
 * Prices one workshop job picked from a list passed in the arguments, lets the user apply a coupon
 * and redeem OB points, then books the job and opens the next fragment. Pricing lives in shared
 * mutable fields that the recalculation methods rebuild from Actual_Amount, taking discounts off
 * before VAT and redeemed points after it. The buy button runs checkValidations, then
 * PageBuyingService, whose success calls PaymentHistoryLog, which opens CCAvenueFragment or
 * Status_Fragment. After a successful booking a callback preference makes the next onCreateView
 * rebuild totals from the retained fields instead of the arguments. The car comes from a
 * default-car request or from the list callbacks.
 */
package fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import api.ApiClient;

import ccavenue.CCAvenueFragment;
import ccavenue.Status_Fragment;

import com.belvabex.R;

import fragment.activity.CommonListActivity;
import fragment.mycars.AddCarFragment;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import model.request.CheckPromoCodeRequest;
import model.request.CustomerWorkshopJobRequest;
import model.request.PaymentHistoryRequest;
import model.response.CarRegistrationDataResponse;
import model.response.CarRegistrationListResponse;
import model.response.CheckPromoCodeResponse;
import model.response.CustomerWorkshopJobResponse;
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
 * Implements MyCallback through GetResultLIst and RecycleCallBack through recCallBack, both used
 * by the car-selection flow. The fields below are the screen's state: the argument read, the
 * network callbacks and the button handlers write them, and later recalculations read them back,
 * so one handler's result depends on what earlier ones left behind.
 */
public class PageBuyingFragment extends Fragment implements MyCallback, RecycleCallBack {
    Activity activity = null;
    View view;
    /**
     * Static, so the workshop list is shared by all instances of this fragment and outlives a view
     * rebuild; each element is cast to SearchWorkShopDataResponse and read at index value.
     */
    private static ArrayList<?> list;
    /**
     * Allocated as a one-slot array just before PaymentHistoryLog is called, with its slot left
     * null.
     */
    String[] CartId_arr;
    TextView buying_packages_title, label_buying_packages_price, buying_packages_packages_name, buying_packages_workshop_name, buying_packages_selectcar;
    TextView buying_packages_address, buying_packages_price, buying_packages_mobile_code, buying_packages_mobile, buying_packages_availble_point;
    TextView buying_packages_final_price, buying_packages_after_apply, buying_packages_contact, buying_packages;
    EditText buying_packages_coupon_code, buying_packages_redeem_point;
    TextView label_buying_packages_after_apply, buying_packages_coupon_apply, buying_packages_coupon_remove;
    /**
     * Defaulted to "" so string comparisons work before data arrives; the fresh path overwrites
     * most of them from the arguments, where a missing key gives null. PromoValue, Coupon_Type,
     * No_Of_Times, External_Coupon_Id, min_jobAmount and max_discount hold the coupon returned by
     * the promo check; CallRemoveCoupon clears PromoValue, Coupon_Type and External_Coupon_Id.
     */
    String IsPickUp = "", EmirateId = "", AreaId = "", Address_id = "",
            KmDriven = "", SectionId = "",
            Car_Id = "", Car_name = "", Home_value = "", type = "", promoCode = "", PromoSectionId = "",
            IsFirstPurchase = "",IsPickupRequiredAPI = "", min_jobAmount = "", max_discount = "", IsFirstPurchsePointActive = "",
            FirstPurchasePoint = "", TotalCreditOBPoints = "", PromotionalOBPoints = "", Category_id = "", Subcategory_id = "",
            ObPoint = "", ActualServiceCost = "", without_vat = "", PromoValue = "", External_Coupon_Id = "",
            CustomerJobId = "", Workshop_Id = "", Coupon_Type = "", No_Of_Times = "";
    /**
     * Index of the chosen job in list, taken from the "position" argument; later lookups of the
     * job go through list.get(value).
     */
    int value;
    TextView buying_packages_obcredit_earn, buying_packages_obcredit_earn_poiny, buying_packages_promo_amount, buyingAppy_reedem;
    TextView eshop_buynow_obcredit_redeemed_point, eshop_buynow_obcredit_redeemed;
    TextView buying_packages_redeem_pointText;
    GlobalClass globalClass;
    MyCallback myCallback;
    RecycleCallBack recycleCallBack;
    /**
     * Rebuilt as one-element arrays on each coupon check, because the promo request takes arrays
     * of workshop and job ids.
     */
    Integer[] mInteger, mJob_Id;
    /**
     * totalamount is a working value: it starts at Actual_Amount, loses promo and coupon amounts,
     * is used for VAT, then loses redeemed points, so its meaning depends on how far a
     * recalculation has gone. finalamount is that last value plus vat_amount, and Vat is a
     * percentage taken from the chosen job.
     */
    Double totalamount = 0.0, finalamount = 0.0, vat_amount = 0.0, Vat = 0.0, Obprcentage = 0.0, OBEarned_Amount = 0.0, amount_without_vat = 0.0;
    /**
     * Actual_Amount is the base price the recalculations restart from; promoAmount comes from the
     * argument percentage and, in the redeem handlers, mirrors a Broadcast or FlatDiscount coupon;
     * coupon_discount is money off for Broadcast and FlatDiscount coupons but earned points for
     * OBPoints coupons; ObPercentValue is the job's earn percentage.
     */
    Double Actual_Amount = 0.0, promoAmount = 0.0, ObEarnPoint = 0.0, ObPercentValue = 0.0, coupon_discount = 0.0;
    TextView label_page_buying_vat_price, page_buying_vat_price;
    String PromoPercentange = "", IsQuotePrepare = "", RequestQuoteId = "",
            MinimumServiceAmount = "";
    /**
     * promopercentage is the integer promo percentage from the arguments, zero when none; redeem
     * is the number of OB points applied, zero until CallApplyReedem accepts an entry and set back
     * to zero by CallResetReedem.
     */
    int promopercentage = 0, redeem = 0;
    TextView label_buying_packages_availble_point;

    public PageBuyingFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Builds the screen and fills the price fields in one of two ways: the restore path when the
     * callback preference is set, otherwise the fresh path from the arguments. Both then read the
     * job and workshop ids from the chosen list item, bind the click handlers and request the
     * user's available OB points, whose response fills the label that CallApplyReedem later checks
     * against.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Assigned before findId and TextFont, which look up their views through this field.
        view = inflater.inflate(R.layout.fragment_page_buying, container, false);
        activity = getActivity();
        GlobalClass.ClearFilterData(activity);
        findId();
        TextFont();
        SectionId = GlobalClass.CallSavedPreferences("SectionId", activity);
        Car_Id = GlobalClass.CallSavedPreferences("Car_Id", activity);
        // A saved car name of "0" starts DefaultCarSelectService, which fills the car label,
        // Car_Id and KmDriven when its response arrives; until then Car_name stays "" and the car
        // label is empty, so checkValidations rejects a purchase made before that response.
        if (GlobalClass.CallSavedPreferences("Car_name", activity).equalsIgnoreCase("0")) {
            DefaultCarSelectService(activity,
                    GlobalClass.CallSavedPreferences("UserId", activity),view);
        } else {
            Car_name = GlobalClass.CallSavedPreferences("Car_name", activity);
        }
        myCallback = this;
        recycleCallBack = this;
        // Both constructions receive this fragment as the callback; the second replaces the first
        // in globalClass.
        globalClass = new GlobalClass(myCallback);
        globalClass = new GlobalClass(recycleCallBack);
        // The host activity must contain these ids, since findViewById returns null otherwise and
        // the setVisibility calls throw. Hiding the menu and add bars and showing the back icon
        // changes the host's layout, not this fragment's own view.
        RelativeLayout relative_main_menu = (RelativeLayout) getActivity().findViewById(R.id.relative_main_menu);
        relative_main_menu.setVisibility(View.GONE);
        RelativeLayout profile_back_icon = ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon));
        profile_back_icon.setVisibility(View.VISIBLE);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_address)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_car)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon pops the fragment back stack, returning to whichever screen added
                // this one.
                FragmentManager fm = (((FragmentActivity) view.getContext()).getSupportFragmentManager());
                fm.popBackStack();
            }
        });
        /******** call back *********/
        if (GlobalClass.isCallBackPrefrence(getActivity())) {
            // Restore path, taken when PageBuyingService set this preference after a booking
            // succeeded. Because the next screen replaces this one with addToBackStack, this
            // instance and its fields survive while the view is rebuilt, so totals come from
            // Actual_Amount, Vat, the coupon fields and redeem rather than the arguments. Clearing
            // the flag first means a later rebuild reads the arguments again unless another
            // booking sets it.
            GlobalClass.CallBackPrefrence(getActivity(), false);
            // Unlike the fresh path, promoAmount is not taken off before the coupon branches here.
            totalamount = Actual_Amount;
            if (PromoValue != null && !PromoValue.equalsIgnoreCase("")) {
                buying_packages_coupon_apply.setText("Remove");
                // OBPoints coupons give points instead of money: coupon_discount is PromoValue
                // percent of the price, VAT is taken on the undiscounted price and the points are
                // added to ObEarnPoint. Example: price 200, PromoValue 5, Vat 5, redeem 20,
                // ObPercentValue 2 give 10 coupon points, VAT 10, total 180, earned 180*2/100+10 =
                // 13.6 and final 190.
                if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")) {
                    coupon_discount = (totalamount * Double.parseDouble(PromoValue)) / 100;
                    //========= vat amount =============
                    vat_amount = (totalamount * Vat) / 100;
                    //============ total amount ========
                    totalamount = totalamount - redeem;
                    //=========== obpoint calculate
                    ObEarnPoint = (((totalamount * ObPercentValue) / 100) + coupon_discount);
                    //========= Show Amount =========
                    buying_packages_promo_amount.setText(String.format(Locale.ENGLISH, "%.2f", coupon_discount) + " OB Points");
                } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {
                    //==========condition apply=======

                    if (totalamount >= Double.parseDouble(min_jobAmount) && max_discount.equalsIgnoreCase("0")) {
                        // Broadcast coupons take PromoValue percent of the price, with the case
                        // chosen in order: minimum met and max_discount "0" is uncapped; zero
                        // minimum and a positive cap is capped; zero minimum and "0" is uncapped;
                        // minimum met and a positive cap is capped. When none match,
                        // coupon_discount keeps its previous value. The uncapped tests compare
                        // max_discount with the exact text "0", while the capped ones parse it as
                        // a number.
                        coupon_discount = (totalamount * Double.parseDouble(PromoValue)) / 100;
                    } else {
                        if (Double.parseDouble(min_jobAmount) == 0 && Double.parseDouble(max_discount) > 0) {
                            coupon_discount = (totalamount * Double.parseDouble(PromoValue)) / 100;
                            if (coupon_discount > Double.parseDouble(max_discount)) {
                                coupon_discount = Double.parseDouble(max_discount);
                            }
                        } else {
                            if (Double.parseDouble(min_jobAmount) == 0 && max_discount.equalsIgnoreCase("0")) {
                                coupon_discount = (totalamount * Double.parseDouble(PromoValue)) / 100;
                            } else {
                                // Example: price 200, PromoValue 10, min_jobAmount 150,
                                // max_discount 15 skips the first three cases and lands here,
                                // where 20 is capped to 15.
                                if (totalamount >= Double.parseDouble(min_jobAmount) && Double.parseDouble(max_discount) > 0) {
                                    coupon_discount = (totalamount * Double.parseDouble(PromoValue)) / 100;
                                    if (coupon_discount > Double.parseDouble(max_discount)) {
                                        coupon_discount = Double.parseDouble(max_discount);
                                    }
                                }
                            }
                        }

                    }

                    //========vat amount ==================
                    totalamount = totalamount - coupon_discount;
                    // Broadcast money off is subtracted before VAT and redeemed points after it,
                    // so VAT is charged on the price net of the coupon but not of the points.
                    // Continuing the example: 200 minus 15 is 185, VAT at 5 percent is 9.25,
                    // redeem 20 leaves 165 and earned points at 2 percent are 3.3.
                    vat_amount = (totalamount * Vat) / 100;
                    //=========total amount minus redeem point==============
                    totalamount = totalamount - redeem;
                    ObEarnPoint = ((totalamount * ObPercentValue) / 100);
                } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("FlatDiscount")) {
                    // FlatDiscount uses max_discount as a fixed amount off, granted when the price
                    // reaches min_jobAmount and the amount is positive; otherwise the discount is
                    // zero. Example: price 200, minimum 100, max 25 gives 25 off and 175 before
                    // VAT.
                    if (totalamount >= Double.parseDouble(min_jobAmount) && Double.parseDouble(max_discount) > 0) {
                        coupon_discount = Double.parseDouble(max_discount);
                    } else {
                        coupon_discount = 0.0;
                    }
                    //========vat amount ==================
                    totalamount = totalamount - coupon_discount;
                    vat_amount = (totalamount * Vat) / 100;
                    //=========total amount minus redeem point==============
                    totalamount = totalamount - redeem;
                    ObEarnPoint = ((totalamount * ObPercentValue) / 100);
                }
            } else {

                //========= vat amount =============
                vat_amount = (totalamount * Vat) / 100;
                //============ total amount ========
                totalamount = totalamount - redeem;
                //=========== obpoint calculate
                ObEarnPoint = ((totalamount * ObPercentValue) / 100);
            }
            // The payable total is the post-redeem amount plus VAT on the pre-redeem amount; with
            // the Broadcast example that is 165 + 9.25 = 174.25.
            finalamount = totalamount + vat_amount;

            //==========Check First purchase=====

            if (IsFirstPurchase.equalsIgnoreCase("true")) {
                // The first-purchase bonus is added only when both argument flags are the text
                // "true"; FirstPurchasePoint must then be numeric or parseDouble throws.
                if (IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
                    ObEarnPoint = ObEarnPoint + Double.parseDouble(FirstPurchasePoint);
                }
            }
            //======set Value=======
            buying_packages_obcredit_earn_poiny.setText("" + String.format(Locale.ENGLISH, "%.2f", ObEarnPoint));
            buying_packages_final_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", finalamount));
            page_buying_vat_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", vat_amount));
            label_page_buying_vat_price.setText("Applicable VAT (" + Vat + " %)");
            // Redeemed points are kept in redeem, so the redeem button goes back to Reset and the
            // redeemed count is shown again.
            if (redeem != 0) {
                buyingAppy_reedem.setText("Reset");
                eshop_buynow_obcredit_redeemed_point.setText("" + redeem);
            }
            // Broadcast and FlatDiscount coupons show coupon_discount as money; every other case,
            // an OBPoints coupon included, reaches the last branch, which replaces the OB Points
            // text set earlier with promoAmount.
            if (PromoValue != null && !PromoValue.equalsIgnoreCase("") && Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {

                buying_packages_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", coupon_discount));
            } else if (PromoValue != null && !PromoValue.equalsIgnoreCase("") && Coupon_Type != null && Coupon_Type.equalsIgnoreCase("FlatDiscount")) {
                buying_packages_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", coupon_discount));

            } else {
                buying_packages_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", promoAmount));
            }

        } else {
            //Get Intent Value
            value = getArguments().getInt("position");
            // Fresh path: getArguments() must be non-null and carry the chosen list under
            // "ItemWorkShop" and its index under "position". The list goes into the static field,
            // so other instances see it too.
            list = (ArrayList<?>) getArguments().getSerializable("ItemWorkShop");
            //=== Get Parameter ======
            IsPickUp = getArguments().getString("IsPickupRequired");
            IsPickupRequiredAPI=getArguments().getString("IsPickupRequiredAPI");
            EmirateId = getArguments().getString("EmirateId");
            Category_id = getArguments().getString("Category_id");
            Subcategory_id = getArguments().getString("Subcategory_id");
            AreaId = getArguments().getString("AreaId");
            Address_id = getArguments().getString("AddressId");
            KmDriven = getArguments().getString("KmDriven");
            type = getArguments().getString("Type");
            Home_value = getArguments().getString("Home");
            promoCode = getArguments().getString("promoCode");
            PromoSectionId = getArguments().getString("PromoSectionId");
            PromoPercentange = getArguments().getString("PromoPercentange");
            //==== Quoted Prepare ====
            IsQuotePrepare = getArguments().getString("IsQuotePrepare");
            RequestQuoteId = getArguments().getString("RequestQuoteId");
            ActualServiceCost = getArguments().getString("ActualServiceCost");
            //==== first Purchase ====
            IsFirstPurchase = getArguments().getString("IsFirstPurchase");
            // IsFirstPurchase, read just above, and IsFirstPurchsePointActive are dereferenced
            // with equalsIgnoreCase below, so both keys must be present; FirstPurchasePoint must
            // be numeric whenever both are "true".
            IsFirstPurchsePointActive = getArguments().getString("IsFirstPurchsePointActive");
            FirstPurchasePoint = getArguments().getString("FirstPurchasePoint");
            //====Curent Amount====
            MinimumServiceAmount = ((SearchWorkShopDataResponse) list.get(value)).getMinimumServiceAmount();
            // A null or empty percentage leaves ObPercentValue at 0.0, so only first-purchase or
            // coupon points are earned.
            if (((SearchWorkShopDataResponse) list.get(value)).getObPercentValue() != null && !((SearchWorkShopDataResponse) list.get(value)).getObPercentValue().equalsIgnoreCase("")) {
                ObPercentValue = Double.valueOf(((SearchWorkShopDataResponse) list.get(value)).getObPercentValue());
            }

            //==========Actual Amount ========
            Actual_Amount = Double.parseDouble(ActualServiceCost);
            // ActualServiceCost, parsed just above, and the item's VAT text must both be numbers,
            // or parseDouble throws and the view is not built.
            Vat = Double.parseDouble(((SearchWorkShopDataResponse) list.get(value)).getVAT());
            // PromoPercentange is dereferenced before its null check, so the key must be present;
            // a non-empty value must be integer text such as "10", since parseInt rejects "10.5".
            if (!PromoPercentange.equalsIgnoreCase("")) {
                if (PromoPercentange != null) {
                    promopercentage = Integer.parseInt(PromoPercentange);
                }
            }
            // totalamount restarts from the base price before the argument promo is taken off.
            totalamount = Actual_Amount;
            // A positive percentage locks the coupon field and sets its button to Remove, so the
            // coupon check can't run until CallRemoveCoupon clears the percentage. Example: price
            // 200 with "10" gives promoAmount 20.
            if (promopercentage > 0) {
                buying_packages_coupon_code.setText("Promo Code Applied");
                buying_packages_coupon_apply.setText("Remove");
                buying_packages_coupon_code.setEnabled(false);
                promoAmount = (totalamount * promopercentage) / 100;
            }

            //=======Vat Amount ========
            totalamount = totalamount - promoAmount;
            // Worked through with price 200, promo 10 percent, Vat 5 and ObPercentValue 2: total
            // 180, VAT 9, final 189, earned points 3.6.
            vat_amount = (totalamount * Vat) / 100;
            finalamount = totalamount + vat_amount;

            // Points are earned on the discounted amount before VAT, not on the payable total.
            ObEarnPoint = ((totalamount * ObPercentValue) / 100);
            if (IsFirstPurchase.equalsIgnoreCase("true")) {
                if (IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
                    ObEarnPoint = ObEarnPoint + Double.parseDouble(FirstPurchasePoint);
                }
            }

            buying_packages_obcredit_earn_poiny.setText("" + String.format(Locale.ENGLISH, "%.2f", ObEarnPoint));

            // Written without formatting, e.g. "AED 189.0"; checkValidations strips "AED " and
            // parses the rest, so this label must stay "AED " followed by a number.
            buying_packages_final_price.setText("AED " + finalamount);
            //=========Vat Amount ==========
            label_page_buying_vat_price.setText("Applicable VAT (" + Vat + " %)");
            page_buying_vat_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", vat_amount));
            //===========promo Amount =============
            buying_packages_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", promoAmount));
        }
        // Runs on both paths. CustomerJobId and Workshop_Id stay "" when the item lacks ids, and
        // CouponCodeValidations parses both as integers.
        if (((SearchWorkShopDataResponse) list.get(value)).getJobId() != null) {
            CustomerJobId = ((SearchWorkShopDataResponse) list.get(value)).getJobId();
        }
        if (((SearchWorkShopDataResponse) list.get(value)).getWorkshopId() != null) {
            Workshop_Id = ((SearchWorkShopDataResponse) list.get(value)).getWorkshopId();
        }
        //========OPen fragment Car add=========
        TextView querry_add_car = (TextView) view.findViewById(R.id.querry_add_car);
        // Opens AddCarFragment in add mode on the host container; since the transaction goes on
        // the back stack, this fragment's instance is kept and its view rebuilt on return.
        querry_add_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("Type", "Add");
                bundle.putString("Value", "");
                AddCarFragment fragobj = new AddCarFragment();
                fragobj.setArguments(bundle);
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_forward_left_to_right,
                        R.anim.slide_forward_right_to_left,
                        R.anim.slide_back_left_to_right,
                        R.anim.slide_back_right_to_left);
                fragmentTransaction.replace(R.id.frame_container, fragobj, "HomeFragment");
                fragmentTransaction.addToBackStack("HomeFragment");
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
        // This local shadows the field bound in findId but finds the same view, so text set
        // through either appears in the same label.
        TextView buying_packages_selectcar = (TextView) view.findViewById(R.id.buying_packages_selectcar);
        buying_packages_selectcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The car list response goes through GlobalClass.callback to GetResultLIst, which
                // opens the selection list.
                if (GlobalClass.isInternetPresent(activity)) {
                    GlobalClass.showFragmentProgressBar(view, activity);
                    callRegistrationListService(activity,
                            GlobalClass.CallSavedPreferences("UserId", activity), view);
                } else {
                    //Snackbar
                    GlobalClass.SnakBar(activity);
                }
            }
        });
        // Workshop details come from the chosen list item; the address shows area, then emirate.
        buying_packages_workshop_name.setText(((SearchWorkShopDataResponse) list.get(value)).getGarageName());
        buying_packages_packages_name.setText(((SearchWorkShopDataResponse) list.get(value)).getJobName());
        buying_packages_selectcar.setText(Car_name);
        buying_packages_address.setText(((SearchWorkShopDataResponse) list.get(value)).getArea() + " " + ((SearchWorkShopDataResponse) list.get(value)).getEmirate());
        // The contact and mobile labels are read back in checkValidations and sent with the
        // booking.
        buying_packages_contact.setText(GlobalClass.CallSavedPreferences("login_email", activity));
        buying_packages_mobile.setText(GlobalClass.CallSavedPreferences("login_mobile", activity));
        // Shows the base price unformatted, e.g. "AED 200.0".
        buying_packages_price.setText("AED " + Actual_Amount);

        // The button's label is the state: "Apply" runs CallApplyReedem, any other label runs
        // CallResetReedem, and each of the two sets the label for the next click.
        buyingAppy_reedem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buyingAppy_reedem.getText().toString().equalsIgnoreCase("Apply")) {
                    GlobalClass.HideKeyborad(activity);
                    CallApplyReedem();
                } else {
                    CallResetReedem();
                }
            }
        });

        // Buying runs checkValidations, which sends the booking request only if its checks pass.
        buying_packages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalClass.HideKeyborad(activity);
                checkValidations();
            }
        });
        // The same label-as-state toggle for coupons: "Apply" runs the promo check, any other
        // label removes the coupon and its state.
        buying_packages_coupon_apply.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                if (buying_packages_coupon_apply.getText().toString().equalsIgnoreCase("Apply")) {
                                                                    CallApplyCoupon();
                                                                } else {
                                                                    CallRemoveCoupon();
                                                                }
                                                            }
                                                        }
        );
        //=====Call Services=================
        if (GlobalClass.isInternetPresent(activity)) {
            // Available points arrive asynchronously; until then the available-points label keeps
            // its layout text, and CallApplyReedem, which parses that label, changes nothing if it
            // isn't a number.
            GlobalClass.showFragmentProgressBar(view, activity);
            GetOBPointsService(activity,
                    GlobalClass.CallSavedPreferences("UserId", activity), view);

        } else {
            //Snackbar
            GlobalClass.SnakBar(activity);
        }
        return view;
    }


    /**
     * Hides the keyboard, then validates the code and sends the promo check.
     */
    private void CallApplyCoupon() {
        GlobalClass.HideKeyborad(activity);
        CouponCodeValidations();
    }

    /**
     * Clears the coupon value, type and id and also promopercentage, so an argument promo is
     * dropped too; redeem is kept and subtracted after VAT. Example: price 200, redeem 20, Vat 5
     * give VAT 10, total 180 and final 190.
     */
    private void CallRemoveCoupon() {
        buying_packages_coupon_code.setText("");
        buying_packages_coupon_code.setEnabled(true);
        buying_packages_coupon_apply.setText("Apply");
        promopercentage = 0;
        promoAmount = 0.0;
        PromoValue = "";
        Coupon_Type = "";
        External_Coupon_Id = "";
        //======= total amount ========
        totalamount = Actual_Amount;
        totalamount = totalamount - promoAmount;
        vat_amount = (totalamount * Vat) / 100;
        //==========total Amount minus redeem point===
        totalamount = totalamount - redeem;
        ObEarnPoint = ((totalamount * ObPercentValue) / 100);
        finalamount = totalamount + vat_amount;
        //======= Check first purchase=====
        if (IsFirstPurchase.equalsIgnoreCase("true")) {
            if (IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
                ObEarnPoint = ObEarnPoint + Double.parseDouble(FirstPurchasePoint);
            }
        }
        buying_packages_obcredit_earn_poiny.setText("" + String.format(Locale.ENGLISH, "%.2f", ObEarnPoint));
        // The final price is written unformatted here, and the promo label loses its "AED " prefix
        // and shows "0.00".
        buying_packages_final_price.setText("AED " + finalamount);
        label_page_buying_vat_price.setText("Applicable VAT (" + Vat + " %)");
        page_buying_vat_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", vat_amount));
        buying_packages_promo_amount.setText("" + String.format(Locale.ENGLISH, "%.2f", promoAmount));
    }


    /**
     * Validates the typed points, then rebuilds all totals from Actual_Amount with the argument
     * promo, the active coupon and the new redeem. Example: price 200, no promo or coupon, Vat 5,
     * ObPercentValue 2, 50 points available and an entry of 20 give VAT 10, total 180, final 190
     * and 3.6 earned.
     */
    private void CallApplyReedem() {
        try {
            String point = buying_packages_redeem_point.getText().toString().trim();
            // An exception from this parse or from parseInt on a decimal entry is caught at the
            // end of the method before any value has changed.
            double obpoints = Double.parseDouble(buying_packages_availble_point.getText().toString());
            GlobalClass.HideKeyborad(getActivity());
            // An empty entry does nothing and shows no message.
            if (!point.equalsIgnoreCase("")) {
                // The entry must be below the current totalamount, which is whatever the last
                // recalculation left, and no more than the available points. Example: 60 with 50
                // available shows the error and clears the field.
                if (Integer.parseInt(point) < totalamount && Integer.parseInt(point) <= obpoints) {
                    // An entry below 10 shows a toast and leaves the field as typed.
                    if (Integer.parseInt(point) >= 10) {
                        redeem = Integer.parseInt(point);
                        // Locking the field and switching the button to Reset means a new amount
                        // needs CallResetReedem first.
                        buying_packages_redeem_point.setEnabled(false);
                        buyingAppy_reedem.setText("Reset");
                        buying_packages_redeem_point.setText("" + redeem);
                        eshop_buynow_obcredit_redeemed_point.setText(point);
                        totalamount = Actual_Amount;
                        if (promopercentage > 0) {
                            promoAmount = (totalamount * promopercentage) / 100;
                        }
                        // The argument promo is taken off before the coupon branches, which then
                        // compute on the reduced amount; for Broadcast and FlatDiscount coupons
                        // promoAmount is then overwritten with the coupon amount so the promo
                        // label shows it.
                        totalamount = totalamount - promoAmount;
                        if (PromoValue != null && !PromoValue.equalsIgnoreCase("")) {
                            if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")) {
                                coupon_discount = (totalamount * Double.parseDouble(PromoValue)) / 100;
                                //========== Vat Amount =======
                                vat_amount = (totalamount * Vat) / 100;
                                //=======obearn point ===========
                                totalamount = totalamount - redeem;
                                //=========== obpoint calculate
                                ObEarnPoint = (((totalamount * ObPercentValue) / 100) + coupon_discount);
                                buying_packages_promo_amount.setText(String.format(Locale.ENGLISH, "%.2f", coupon_discount) + " OB Points");
                            } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {
                                if (totalamount >= Double.parseDouble(min_jobAmount) && max_discount.equalsIgnoreCase("0")) {
                                    coupon_discount = (totalamount * Double.parseDouble(PromoValue)) / 100;
                                    promoAmount = coupon_discount;
                                } else {
                                    if (Double.parseDouble(min_jobAmount) == 0 && Double.parseDouble(max_discount) > 0) {
                                        coupon_discount = (totalamount * Double.parseDouble(PromoValue)) / 100;
                                        if (coupon_discount > Double.parseDouble(max_discount)) {
                                            coupon_discount = Double.parseDouble(max_discount);
                                        }
                                        promoAmount = coupon_discount;
                                    } else {
                                        if (Double.parseDouble(min_jobAmount) == 0 && max_discount.equalsIgnoreCase("0")) {
                                            coupon_discount = (totalamount * Double.parseDouble(PromoValue)) / 100;
                                            promoAmount = coupon_discount;
                                        }
                                        // Here the zero-minimum and minimum-met checks are
                                        // separate if statements rather than an else chain, but a
                                        // zero minimum with max_discount "0" fails the
                                        // positive-cap test, so at most one of them assigns.
                                        if (
                                                totalamount >= Double.parseDouble(min_jobAmount) && Double.parseDouble(max_discount) > 0) {
                                            coupon_discount = (totalamount * Double.parseDouble(PromoValue)) / 100;
                                            if (coupon_discount > Double.parseDouble(max_discount)) {
                                                coupon_discount = Double.parseDouble(max_discount);
                                            }
                                            promoAmount = coupon_discount;
                                        }
                                    }
                                }
                                //========vat amount ==================
                                totalamount = totalamount - coupon_discount;
                                vat_amount = (totalamount * Vat) / 100;
                                //=========total amount minus redeem point==============
                                totalamount = totalamount - redeem;
                                ObEarnPoint = ((totalamount * ObPercentValue) / 100);
                            } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("FlatDiscount")) {
                                if (
                                        totalamount >= Double.parseDouble(min_jobAmount) && Double.parseDouble(max_discount) > 0) {
                                    coupon_discount = Double.parseDouble(max_discount);
                                    promoAmount = coupon_discount;
                                } else {

                                    // When the FlatDiscount conditions fail, promoAmount keeps the
                                    // argument promo amount instead of becoming zero.
                                    coupon_discount = 0.0;
                                }

                                //========vat amount ==================
                                totalamount = totalamount - coupon_discount;
                                vat_amount = (totalamount * Vat) / 100;
                                //=========total amount minus redeem point==============
                                totalamount = totalamount - redeem;
                                ObEarnPoint = ((totalamount * ObPercentValue) / 100);
                            }
                        } else {
                            //========= vat amount =============
                            vat_amount = (totalamount * Vat) / 100;
                            //============ total amount ========
                            totalamount = totalamount - redeem;
                            //=========== obpoint calculate
                            ObEarnPoint = ((totalamount * ObPercentValue) / 100);
                        }
                        // As in the other recalculations, the total is the amount after redeem
                        // plus VAT on the amount before it.
                        finalamount = totalamount + vat_amount;

                        //======Check First Purchase
                        if (IsFirstPurchase.equalsIgnoreCase("true")) {
                            if (IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
                                ObEarnPoint = ObEarnPoint + Double.parseDouble(FirstPurchasePoint);
                            }
                        }

                        buying_packages_obcredit_earn_poiny.setText("" + String.format(Locale.ENGLISH, "%.2f", ObEarnPoint));
                        buying_packages_final_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", finalamount));
                        page_buying_vat_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", vat_amount));
                        // For OBPoints coupons the label shows the coupon points prefixed with
                        // "AED "; other cases show promoAmount.
                        if (PromoValue != null && !PromoValue.equalsIgnoreCase("") && Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")) {
                            buying_packages_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", coupon_discount));
                        } else {

                            buying_packages_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", promoAmount));
                        }
                    } else {
                        GlobalClass.showToastMessage(activity, "Please redeem minimum 10 OB points");
                    }
                } else {
                    GlobalClass.showErrorDialog(activity, "You can not redeem OB Points more than the order amount or available points.");
                    buying_packages_redeem_point.setText("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets redeem to zero, unlocks the field and recomputes from Actual_Amount with the active
     * coupon.
     */
    private void CallResetReedem() {
        redeem = 0;
        buying_packages_redeem_point.setEnabled(true);
        buyingAppy_reedem.setText("Apply");
        buying_packages_redeem_point.setText("");
        eshop_buynow_obcredit_redeemed_point.setText("" + 0);
        totalamount = Actual_Amount;
        // promoAmount is recomputed but, unlike in CallApplyReedem, not subtracted from
        // totalamount before the coupon branches or the VAT below.
        if (promopercentage > 0) {
            promoAmount = (totalamount * promopercentage) / 100;
        }
        //========Promo Validations============
        if (PromoValue != null && !PromoValue.equalsIgnoreCase("")) {
            if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")) {
                coupon_discount = (totalamount * Double.parseDouble(PromoValue)) / 100;
                //============ VAT Amount ======
                vat_amount = (totalamount * Vat) / 100;
                //=========== total Amount minus redeem point =====
                totalamount = totalamount - redeem;
                //=========== obpoint calculate
                ObEarnPoint = (((totalamount * ObPercentValue) / 100) + coupon_discount);
                buying_packages_promo_amount.setText(String.format(Locale.ENGLISH, "%.2f", coupon_discount) + " OB Points");
            } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {
                if (totalamount >= Double.parseDouble(min_jobAmount) && max_discount.equalsIgnoreCase("0")) {
                    coupon_discount = (totalamount * Double.parseDouble(PromoValue)) / 100;
                    promoAmount = coupon_discount;
                } else {
                    if (Double.parseDouble(min_jobAmount) == 0 && Double.parseDouble(max_discount) > 0) {
                        coupon_discount = (totalamount * Double.parseDouble(PromoValue)) / 100;
                        if (coupon_discount > Double.parseDouble(max_discount)) {
                            coupon_discount = Double.parseDouble(max_discount);
                        }
                        promoAmount = coupon_discount;
                    } else {
                        if (Double.parseDouble(min_jobAmount) == 0 && max_discount.equalsIgnoreCase("0")) {
                            coupon_discount = (totalamount * Double.parseDouble(PromoValue)) / 100;
                            promoAmount = coupon_discount;
                        }
                        if (
                                totalamount >= Double.parseDouble(min_jobAmount) && Double.parseDouble(max_discount) > 0) {
                            coupon_discount = (totalamount * Double.parseDouble(PromoValue)) / 100;
                            if (coupon_discount > Double.parseDouble(max_discount)) {
                                coupon_discount = Double.parseDouble(max_discount);
                            }
                            promoAmount = coupon_discount;
                        }
                    }
                }
                //========vat amount ==================
                totalamount = totalamount - coupon_discount;
                vat_amount = (totalamount * Vat) / 100;
                //=========total amount minus redeem point==============
                totalamount = totalamount - redeem;
                ObEarnPoint = ((totalamount * ObPercentValue) / 100);
            } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("FlatDiscount")) {
                if (
                        totalamount >= Double.parseDouble(min_jobAmount) && Double.parseDouble(max_discount) > 0) {
                    coupon_discount = Double.parseDouble(max_discount);
                    promoAmount = coupon_discount;
                } else {
                    coupon_discount = 0.0;
                }
                //========vat amount ==================
                totalamount = totalamount - coupon_discount;
                vat_amount = (totalamount * Vat) / 100;
                //=========total amount minus redeem point==============
                totalamount = totalamount - redeem;
                ObEarnPoint = ((totalamount * ObPercentValue) / 100);
            }
        } else {
            //========= vat amount =============
            vat_amount = (totalamount * Vat) / 100;
            //============ total amount ========
            totalamount = totalamount - redeem;
            //=========== obpoint calculate
            ObEarnPoint = ((totalamount * ObPercentValue) / 100);
        }
        // With redeem at zero the final price is the coupon-adjusted amount plus its VAT.
        finalamount = totalamount + vat_amount;

        //======Check First Purchase
        if (IsFirstPurchase.equalsIgnoreCase("true")) {
            if (IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
                ObEarnPoint = ObEarnPoint + Double.parseDouble(FirstPurchasePoint);
            }
        }

        buying_packages_obcredit_earn_poiny.setText("" + String.format(Locale.ENGLISH, "%.2f", ObEarnPoint));
        buying_packages_final_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", finalamount));
        page_buying_vat_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", vat_amount));
        // Display follows the restore path's rule: money for Broadcast and FlatDiscount,
        // promoAmount otherwise, which replaces an OBPoints label set above.
        if (PromoValue != null && !PromoValue.equalsIgnoreCase("") && Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {
            buying_packages_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", coupon_discount));
        } else if (PromoValue != null && !PromoValue.equalsIgnoreCase("") && Coupon_Type != null && Coupon_Type.equalsIgnoreCase("FlatDiscount")) {
            buying_packages_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", coupon_discount));

        } else {
            buying_packages_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", promoAmount));
        }
    }

    /**
     * Reads the code from the view, rejects blank input and sends the code with the job and
     * workshop ids to CheckPromoCodeService; the coupon is applied in that request's callback.
     */
    protected void CouponCodeValidations() {
        String code = ((EditText) view.findViewById(R.id.buying_packages_coupon_code)).getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            GlobalClass.showErrorDialog(activity, "Please Enter Valid Promo Code.");
            return;
        }
        //======= Internet  =================
        if (GlobalClass.isInternetPresent(activity)) {
            GlobalClass.showFragmentProgressBar(view, activity);
            // Both ids must be integer text; "" left by a list item without ids makes parseInt
            // throw.
            mInteger = new Integer[1];
            mJob_Id = new Integer[1];
            mInteger[0] = Integer.parseInt(Workshop_Id);
            mJob_Id[0] = Integer.parseInt(CustomerJobId);
            // The empty string fills the ViewOrderId position.
            CheckPromoCodeService(
                    activity,
                    code,
                    GlobalClass.CallSavedPreferences("UserId", activity),
                    "",
                    mJob_Id,
                    mInteger,
                    view
            );

        } else {
            //Show Snakbar
            GlobalClass.SnakBar(activity);
        }
    }

    /**
     * Fetches the user's OB point balance and, on status "1" with data, stores it in ObPoint and
     * shows it in the available-points label; other responses leave the label as it was.
     */
    public void GetOBPointsService(final Activity activity, String UserId, View view) {
        ApplicationController.getInstance().getApiService().getOBPointsservice(UserId).enqueue(new Callback<GetOBPointsResponse>() {
            @Override
            public void onResponse(Call<GetOBPointsResponse> call, Response<GetOBPointsResponse> response) {
                // The progress bar shown before the request is hidden first on both outcomes.
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        if (response.body().getData() != null) {
                            ObPoint = response.body().getData().getAvailablePoint();
                            TextView buying_packages_availble_point=(TextView) view.findViewById(R.id.buying_packages_availble_point);
                            buying_packages_availble_point.setText(response.body().getData().getAvailablePoint());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetOBPointsResponse> call, Throwable t) {
                Log.e("Northwind", t.toString());
                GlobalClass.hideFragmentProgressBar(view, activity);
                // Only a no-connectivity failure shows the snackbar; other failures are only
                // logged.
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Sends the code with SectionId, Category_id and Subcategory_id from this fragment's fields
     * and applies the returned coupon by type. OBPoints, Broadcast and FlatDiscount each have a
     * branch; for any other type the fields are stored and the button says Remove with no price
     * change.
     */
    public void CheckPromoCodeService(final Activity activity, final String PromoCode, String UserId, String ViewOrderId, Integer[] JobId, Integer[] WorkshopId, View view) {

        ApplicationController.getInstance().getApiService().getCheckPromoCodeservice(new CheckPromoCodeRequest(PromoCode, UserId, ViewOrderId, JobId, WorkshopId, SectionId,
                Category_id, Subcategory_id)).enqueue(new Callback<CheckPromoCodeResponse>() {
            @Override
            public void onResponse(Call<CheckPromoCodeResponse> call, Response<CheckPromoCodeResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        if (response.body().getData() != null) {
                            // Later recalculations rebuild the coupon from these fields, so they
                            // must be set before any apply or reset handler runs again.
                            PromoValue = response.body().getData().getValueInPercent();
                            Coupon_Type = response.body().getData().getType();
                            No_Of_Times = response.body().getData().getNoOfTimes();
                            External_Coupon_Id = "" + response.body().getData().getID();//Coupon_Id
                            min_jobAmount = response.body().getData().getMinimumJobAmount();
                            max_discount = response.body().getData().getMaxJobDiscount();
                            // Set to Remove before the type checks; the minimum-amount rejections
                            // below set it back to Apply.
                            buying_packages_coupon_apply.setText("Remove");
                            if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")) {
                                // OBPoints coupons add points rather than money off, so
                                // coupon_discount is zeroed and the prices are left alone.
                                coupon_discount = 0.0;
                                // With No_Of_Times present the label shows that count as points, 1
                                // times the count, and ObEarnPoint is not changed.
                                if (No_Of_Times != null && !No_Of_Times.equalsIgnoreCase("")) {
                                    Double obpoints = Double.parseDouble("1") * Integer.parseInt(No_Of_Times);
                                    buying_packages_promo_amount.setText(String.format(Locale.ENGLISH, "%.2f", obpoints) + " OB Points");
                                } else {
                                    // Otherwise the points are PromoValue percent of the base
                                    // price. Example: base 200, PromoValue 5, redeem 20,
                                    // ObPercentValue 2 give 10 points and earned (200-20)*2/100+10
                                    // = 13.6.
                                    Double obpoints = (Actual_Amount * Double.parseDouble(PromoValue)) / 100;
                                    buying_packages_promo_amount.setText(String.format(Locale.ENGLISH, "%.2f", obpoints) + " OB Points");
                                    ObEarnPoint = ((((Actual_Amount - redeem) * ObPercentValue) / 100)) + (Actual_Amount * Double.parseDouble(PromoValue)) / 100;
                                    //Check First Purchase=========
                                    if (IsFirstPurchase.equalsIgnoreCase("true")) {
                                        if (IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
                                            ObEarnPoint = ObEarnPoint + Double.parseDouble(FirstPurchasePoint);
                                        }
                                    }


                                    buying_packages_obcredit_earn_poiny.setText("" + String.format(Locale.ENGLISH, "%.2f", ObEarnPoint));
                                }
                                GlobalClass.InformationDialog("Promo Code successfully applied!", activity);
                            } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {
                                // A zero or negative percentage applies nothing: coupon_discount
                                // becomes zero and only the promo label changes.
                                if (Double.parseDouble(PromoValue) > 0) {
                                    totalamount = Actual_Amount;
                                    // The same four Broadcast cases as in the recalculations, here
                                    // read directly from the response; when none match, the coupon
                                    // is cleared and the minimum-amount message shown.
                                    if (totalamount >= Double.parseDouble(response.body().getData().getMinimumJobAmount()) && response.body().getData().getMaxJobDiscount().equalsIgnoreCase("0")) {
                                        coupon_discount = (totalamount * Double.parseDouble(PromoValue)) / 100;
                                        GlobalClass.InformationDialog("Promo Code successfully applied!", activity);
                                    } else {
                                        if (Double.parseDouble(response.body().getData().getMinimumJobAmount()) == 0 && Double.parseDouble(response.body().getData().getMaxJobDiscount()) > 0) {
                                            coupon_discount = (totalamount * Double.parseDouble(PromoValue)) / 100;
                                            if (coupon_discount > Double.parseDouble(response.body().getData().getMaxJobDiscount())) {
                                                coupon_discount = Double.parseDouble(response.body().getData().getMaxJobDiscount());
                                            }
                                            GlobalClass.InformationDialog("Promo Code successfully applied!", activity);
                                        } else {
                                            if (Double.parseDouble(response.body().getData().getMinimumJobAmount()) == 0 && response.body().getData().getMaxJobDiscount().equalsIgnoreCase("0")) {
                                                coupon_discount = (totalamount * Double.parseDouble(PromoValue)) / 100;
                                                GlobalClass.InformationDialog("Promo Code successfully applied!", activity);
                                            } else {
                                                if (totalamount >= Double.parseDouble(response.body().getData().getMinimumJobAmount()) && Double.parseDouble(response.body().getData().getMaxJobDiscount()) > 0) {
                                                    coupon_discount = (totalamount * Double.parseDouble(PromoValue)) / 100;
                                                    if (coupon_discount > Double.parseDouble(response.body().getData().getMaxJobDiscount())) {
                                                        coupon_discount = Double.parseDouble(response.body().getData().getMaxJobDiscount());
                                                    }
                                                    GlobalClass.InformationDialog("Promo Code successfully applied!", activity);
                                                } else {
                                                    buying_packages_coupon_code.setText("");
                                                    buying_packages_coupon_apply.setText("Apply");
                                                    External_Coupon_Id = "";
                                                    PromoValue = "";
                                                    Coupon_Type = "";
                                                    coupon_discount = 0.0;
                                                    GlobalClass.InformationDialog("This promo code is applicable on a minimum amount of AED " + min_jobAmount, activity);
                                                }
                                            }
                                        }
                                    }
                                    //===========combine coupon discount with left redeem point =======
                                    vat_amount = ((totalamount - coupon_discount) * Vat) / 100;
                                    // VAT is on the price net of the coupon, and the coupon and
                                    // redeemed points are taken off together. Example: base 200,
                                    // capped discount 15, redeem 20, Vat 5 give VAT 9.25, total
                                    // 165 and final 174.25.
                                    totalamount = totalamount - (coupon_discount + redeem);
                                    ObEarnPoint = ((totalamount * ObPercentValue) / 100);
                                    finalamount = totalamount + vat_amount;

                                    //=============check Fist Point Validation=======

                                    if (IsFirstPurchase.equalsIgnoreCase("true")) {
                                        if (IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
                                            ObEarnPoint = ObEarnPoint + Double.parseDouble(FirstPurchasePoint);
                                        }
                                    }

                                    buying_packages_obcredit_earn_poiny.setText("" + String.format(Locale.ENGLISH, "%.2f", ObEarnPoint));
                                    buying_packages_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", coupon_discount));
                                    buying_packages_final_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", finalamount));
                                    page_buying_vat_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", vat_amount));
                                } else {
                                    coupon_discount = 0.0;
                                    buying_packages_promo_amount.setText("" + String.format(Locale.ENGLISH, "%.2f", coupon_discount));
                                }
                            } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("FlatDiscount")) {
                                // FlatDiscount grants max_discount as a fixed amount when the base
                                // reaches the minimum. Example: base 200, minimum 100, max 25,
                                // redeem 0, Vat 5 give VAT 8.75, total 175 and final 183.75.
                                totalamount = Actual_Amount;
                                if (totalamount >= Double.parseDouble(response.body().getData().getMinimumJobAmount()) && Double.parseDouble(response.body().getData().getMaxJobDiscount()) > 0) {
                                    coupon_discount = Double.parseDouble(response.body().getData().getMaxJobDiscount());
                                    vat_amount = ((totalamount - coupon_discount) * Vat) / 100;
                                    totalamount = totalamount - (coupon_discount + redeem);
                                    ObEarnPoint = ((totalamount * ObPercentValue) / 100);
                                    finalamount = totalamount + vat_amount;
                                    //========Check Fist Purchase Point===========
                                    if (IsFirstPurchase.equalsIgnoreCase("true")) {
                                        if (IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
                                            ObEarnPoint = ObEarnPoint + Double.parseDouble(FirstPurchasePoint);
                                        }
                                    }
                                    buying_packages_obcredit_earn_poiny.setText("" + String.format(Locale.ENGLISH, "%.2f", ObEarnPoint));
                                    buying_packages_promo_amount.setText("AED " + String.format(Locale.ENGLISH, "%.2f", coupon_discount));
                                    buying_packages_final_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", finalamount));
                                    page_buying_vat_price.setText("AED " + String.format(Locale.ENGLISH, "%.2f", vat_amount));
                                    GlobalClass.InformationDialog("Promo Code successfully applied!", activity);
                                } else {
                                    buying_packages_coupon_code.setText("");
                                    buying_packages_coupon_apply.setText("Apply");
                                    External_Coupon_Id = "";
                                    coupon_discount = 0.0;
                                    buying_packages_promo_amount.setText("" + String.format(Locale.ENGLISH, "%.2f", coupon_discount));
                                    GlobalClass.InformationDialog("This promo code is applicable on a minimum amount of AED " + min_jobAmount, activity);
                                }
                            }

                        } else {
                            // Status "1" without data is treated as an invalid or inactive code.
                            GlobalClass.InformationDialog("This is an Invalid/Inactive Promo Code.", activity);
                        }
                    } else {
                        // Any other status shows the server message and zeroes coupon_discount
                        // without touching the other coupon fields or labels.
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        coupon_discount = 0.0;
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
     * Binds the layout views the handlers use; it must run after inflation and before any text is
     * set.
     */
    private void findId() {
        buying_packages_title = (TextView) view.findViewById(R.id.buying_packages_title);
        label_buying_packages_price = (TextView) view.findViewById(R.id.label_buying_packages_price);
        buying_packages_packages_name = (TextView) view.findViewById(R.id.buying_packages_packages_name);
        buying_packages_workshop_name = (TextView) view.findViewById(R.id.buying_packages_workshop_name);
        buying_packages_selectcar = (TextView) view.findViewById(R.id.buying_packages_selectcar);
        buying_packages_address = (TextView) view.findViewById(R.id.buying_packages_address);
        buying_packages_price = (TextView) view.findViewById(R.id.buying_packages_price);
        buying_packages_mobile_code = (TextView) view.findViewById(R.id.buying_packages_mobile_code);
        buying_packages_mobile = (TextView) view.findViewById(R.id.buying_packages_mobile);
        buying_packages_redeem_point = (EditText) view.findViewById(R.id.buying_packages_redeem_point);
        buying_packages_availble_point = (TextView) view.findViewById(R.id.buying_packages_availble_point);
        buying_packages_final_price = (TextView) view.findViewById(R.id.buying_packages_final_price);
        buying_packages_after_apply = (TextView) view.findViewById(R.id.buying_packages_after_apply);
        buying_packages_contact = (TextView) view.findViewById(R.id.buying_packages_contact);
        buying_packages_coupon_code = (EditText) view.findViewById(R.id.buying_packages_coupon_code);
        buying_packages = (TextView) view.findViewById(R.id.buying_packages);
        label_buying_packages_after_apply = (TextView) view.findViewById(R.id.label_buying_packages_after_apply);
        buying_packages_coupon_apply = (TextView) view.findViewById(R.id.buying_packages_coupon_apply);
        buying_packages_coupon_remove = (TextView) view.findViewById(R.id.buying_packages_coupon_remove);
        buying_packages_obcredit_earn = (TextView) view.findViewById(R.id.buying_packages_obcredit_earn);
        buying_packages_obcredit_earn_poiny = (TextView) view.findViewById(R.id.buying_packages_obcredit_earn_poiny);
        buying_packages_promo_amount = (TextView) view.findViewById(R.id.buying_packages_promo_amount);
        buyingAppy_reedem = (TextView) view.findViewById(R.id.package_buynow_reedem_point_apply);
        label_page_buying_vat_price = (TextView) view.findViewById(R.id.label_page_buying_vat_price);
        page_buying_vat_price = (TextView) view.findViewById(R.id.page_buying_vat_price);
        label_buying_packages_availble_point = (TextView) view.findViewById(R.id.label_buying_packages_availble_point);

        // A second handle on the redeem-point view, typed as TextView.
        buying_packages_redeem_pointText = (TextView) view.findViewById(R.id.buying_packages_redeem_point);
        eshop_buynow_obcredit_redeemed_point = (TextView) view.findViewById(R.id.eshop_buynow_obcredit_redeemed_point);
        eshop_buynow_obcredit_redeemed = (TextView) view.findViewById(R.id.eshop_buynow_obcredit_redeemed);
    }

    /**
     * Applies the bold face to the title and the normal face to the other labels and inputs on the
     * screen.
     */
    private void TextFont() {

        ((TextView) view.findViewById(R.id.buying_packages_title)).setTypeface(GlobalClass.initbold(activity));
        ((TextView) view.findViewById(R.id.label_buying_packages_price)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.buying_packages_packages_name)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.buying_packages_workshop_name)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.buying_packages_selectcar)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.buying_packages_address)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.buying_packages_price)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.buying_packages_mobile_code)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.buying_packages_mobile)).setTypeface(GlobalClass.initnormal(activity));
        ((EditText) view.findViewById(R.id.buying_packages_redeem_point)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.buying_packages_availble_point)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.buying_packages_final_price)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.buying_packages_after_apply)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.buying_packages_contact)).setTypeface(GlobalClass.initnormal(activity));
        ((EditText) view.findViewById(R.id.buying_packages_coupon_code)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.buying_packages)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_buying_packages_after_apply)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.buying_packages_coupon_apply)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.buying_packages_coupon_remove)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.buying_packages_obcredit_earn)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.buying_packages_obcredit_earn_poiny)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.buying_packages_promo_amount)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.eshop_buynow_obcredit_redeemed_point)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.eshop_buynow_obcredit_redeemed)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_page_buying_vat_price)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.page_buying_vat_price)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_buying_packages_availble_point)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.buying_packages_redeem_point)).setTypeface(GlobalClass.initnormal(activity));


    }

    /**
     * Builds the booking from the visible labels: the final price and VAT texts are parsed back
     * into numbers, so any change to their "AED " format must be matched here. A missing car stops
     * with an error dialog; without a connection nothing is sent.
     */
    protected void checkValidations() {
        String mobile_number = ((TextView) view.findViewById(R.id.buying_packages_mobile)).getText().toString().trim();
        String contact_num = ((TextView) view.findViewById(R.id.buying_packages_contact)).getText().toString().trim();
        String OrderDate = "";

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Time of the tap, formatted in the default locale and sent as the pickup date.
        OrderDate = df.format(c.getTime());//Save Current date

        // Example: "AED 189.00" and "AED 9.00" give Amount "189.00" and amount_without_vat 180.0,
        // the VAT number being the second space-separated token. These parses run before the car
        // check, so a malformed label throws even when no car is chosen.
        String Amount = ((TextView) view.findViewById(R.id.buying_packages_final_price)).getText().toString();
        String Amount_with_VAT = ((TextView) view.findViewById(R.id.page_buying_vat_price)).getText().toString();
        Amount = Amount.replace("AED ", "");
        /*========Amount Calculate with VAT========*/
        without_vat = Amount_with_VAT.split(" ")[1];
        amount_without_vat = Double.parseDouble(Amount) - Double.parseDouble(without_vat);
        String selectcar = ((TextView) view.findViewById(R.id.buying_packages_selectcar)).getText().toString().trim();
        // The car label is empty until a default car loads or the user picks one.
        if (TextUtils.isEmpty(selectcar)) {
            GlobalClass.showErrorDialog(activity, "Please select car.");
            return;
        }
        if (Amount != null && !Amount.equalsIgnoreCase("")) {
            Double bookingAmount = Double.valueOf(Double.parseDouble(Amount));
            if (GlobalClass.isInternetPresent(activity)) {
                GlobalClass.HideKeyborad(activity);
                GlobalClass.showFragmentProgressBar(view, activity);
                // Arguments bind by position, so some inline labels differ from the receiving
                // parameters: the contact text goes to BuyerContactName, OrderDate to PickupDate,
                // Car_Id to CarBrandId, PromoSectionId to Category_id, PromoPercentange to
                // Coupon_code, IsQuotePrepare to Order_Comment and MinimumServiceAmount to
                // ActualServiceCost.
                PageBuyingService(
                        // userId
                        GlobalClass.CallSavedPreferences("UserId", activity),
                        // Contact Num
                        contact_num,
                        //Mobile Num
                        mobile_number,
                        // OrderDate
                        OrderDate,
                        //Workshop Id
                        Workshop_Id,
                        //CustomerJobId
                        ((SearchWorkShopDataResponse) list.get(value)).getJobId(),
                        // Car Id
                        Car_Id,
                        // Section Id
                        SectionId,
                        // Type
                        "",
                        //promoCode for Home Calling
                        "",
                        // pick up Required
                        IsPickUp,
                        //Emirate Id
                        EmirateId,
                        // Area Id
                        AreaId,
                        //Address Id
                        Address_id,
                        // Value for Home Calling
                        "",
                        //Key Driven Value
                        KmDriven,
                        // Last Amount
                        Amount,
                        //Amount without VAT
                        String.valueOf(amount_without_vat),
                        // OB_Redeemed Amount
                        String.valueOf(redeem),
                        //Selected Section Id
                        PromoSectionId,
                        // Remaining Amount
                        "",
                        //Coupon Code
                        PromoPercentange,
                        // Car model
                        "",
                        // IsQuotePrepare
                        IsQuotePrepare,
                        //RequestQuoteId
                        RequestQuoteId,
                        //ActualServiceCost
                        MinimumServiceAmount,
                        //VAT
                        String.valueOf(Vat),
                        //VAT Amount
                        String.valueOf(vat_amount)
                );

            } else {
                //Show Snakbar
                GlobalClass.SnakBar(activity);
            }
        }
    }

    /**
     * Creates the job. BookAmt, AmountWithoutVAT and OB_Redeemed are not part of the job request;
     * the success callback forwards BookAmt and AmountWithoutVAT to PaymentHistoryLog and takes
     * the redeemed points from the redeem field.
     */
    private void PageBuyingService(String CustomerId, String BuyerContactName,
                                   String BuyerContactNumber, String PickupDate, String WorkshopId, String JobId, String CarBrandId, String SectionId,
                                   String CourierCharge, String Distance, String IsPickUpRequired, String EmirateId,
                                   String AreaId, String AddressId, String CarModelId, String KmDriven,
                                   String BookAmt, String AmountWithoutVAT, String OB_Redeemed, String Category_id, String subCategory_Id,
                                   String Coupon_code, String Car_ChassisNo, String Order_Comment, String RequestQuoteId,
                                   String ActualServiceCost, String VAT, String VATAmount) {


        ApplicationController.getInstance().getApiService().createjobservice(new CustomerWorkshopJobRequest
                (CustomerId, BuyerContactName, BuyerContactNumber, PickupDate, WorkshopId, JobId, CarBrandId, SectionId, CourierCharge, Distance,
                        IsPickUpRequired, EmirateId, AreaId,
                        AddressId, CarModelId, KmDriven, Category_id, subCategory_Id, Coupon_code, Car_ChassisNo, Order_Comment,
                        RequestQuoteId, ActualServiceCost, VAT, VATAmount)).enqueue(new Callback<CustomerWorkshopJobResponse>() {
            @Override
            public void onResponse(Call<CustomerWorkshopJobResponse> call, Response<CustomerWorkshopJobResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        // Sets the preference that makes the next onCreateView take the restore
                        // path, before the payment log is sent.
                        GlobalClass.CallBackPrefrence(activity, true);
                        //========== promo Amount ================
                        String PromoText = ((TextView) view.findViewById(R.id.buying_packages_promo_amount)).getText().toString();
                        // Promo and earned-point figures are read back from the labels. Removing
                        // "AED" and "OB Points" leaves spaces around the number, which parseDouble
                        // trims: "10.00 OB Points" becomes "10.00 " and parses as 10.
                        String ObEarnPoints = ((TextView) view.findViewById(R.id.buying_packages_obcredit_earn_poiny)).getText().toString();
                        if (!PromoText.equalsIgnoreCase("")) {
                            PromoText = PromoText.replace("AED", "").replace("OB Points", "");
                            PromotionalOBPoints = PromoText;
                        }
                        if (!ObEarnPoints.equalsIgnoreCase("")) {
                            ObEarnPoints = ObEarnPoints.replace("AED", "");
                            TotalCreditOBPoints = ObEarnPoints;
                        }
                        /*== Calculate Regular Point
                         * Regular Point = TotalCreditOBPoints - Promotional Point
                         * ======*/
                        double CalTotalCredit = 0, CalPromoPoint = 0, CalRegularPoint = 0;
                        // A label that doesn't parse leaves its figure at zero.
                        try {
                            CalTotalCredit = Double.parseDouble(TotalCreditOBPoints);
                        } catch (Exception ex) {
                        }
                        try {
                            CalPromoPoint = Double.parseDouble(PromotionalOBPoints);
                        } catch (Exception ex) {
                        }
                        // Regular points are the total earned minus coupon points for OBPoints
                        // coupons when the total is larger, otherwise the whole total. Example:
                        // earned 13.60 and coupon 10.00 give regular 3.60.
                        CalRegularPoint = CalTotalCredit;
                        //==== == if Credit point greator then calculate; only OB points are promotional points====
                        if (CalTotalCredit > CalPromoPoint && Coupon_Type.equalsIgnoreCase("OBPoints")) {
                            CalRegularPoint = CalTotalCredit - CalPromoPoint;
                        }
                        //======= if Only Coupon type OB point so only take OB points====
                        if (!Coupon_Type.equalsIgnoreCase("OBPoints")) {
                            PromotionalOBPoints = "0.00";
                        }
                        // Redeemed points are sent in two-decimal English format, so 20 becomes
                        // "20.00".
                        Double redeemedpoint = Double.parseDouble(String.valueOf(redeem));
                        DecimalFormat f = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
                        System.out.println(f.format(redeemedpoint));
                        //======Call Service ====
                        if (GlobalClass.isInternetPresent(activity)) {
                            Calendar c = Calendar.getInstance();
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            // This timestamp is sent as ServiceDate.
                            String option = df.format(c.getTime());
                            CartId_arr = new String[1];
                            GlobalClass.showFragmentProgressBar(view, activity);
                            // The job id returned by the booking is sent as the customer package
                            // job id, and "P_" plus that id as the order number.
                            // TotalCreditOBPoints must parse here; it comes from the earned-points
                            // label, which the recalculations write with two decimals.
                            PaymentHistoryLog
                                    (
                                            "",
                                            "",
                                            GlobalClass.CallSavedPreferences("UserId", activity),
                                            BookAmt,
                                            option,
                                            External_Coupon_Id,
                                            "",
                                            f.format(redeemedpoint),
                                            response.body().getData(),
                                            "0",
                                            "" + f.format(Double.parseDouble(AmountWithoutVAT)),
                                            CartId_arr,
                                            "0",
                                            f.format(Double.parseDouble(TotalCreditOBPoints)),
                                            f.format(CalRegularPoint),
                                            PromotionalOBPoints,
                                            "",
                                            "",
                                            "",
                                            "P_" + response.body().getData()
                                    );
                        } else {
                            // The job already exists at this point; without a connection only the
                            // snackbar appears and no payment log is sent.
                            GlobalClass.SnakBar(activity);
                        }
                    } else {
                        // A failed status shows the server message and leaves the callback
                        // preference unset.
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerWorkshopJobResponse> call, Throwable t) {
                Log.e("Northwind", t.toString());
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Logs the payment, then opens the next screen with a bundle describing the order. A CouponId
     * of "0" is sent as empty.
     */
    private void PaymentHistoryLog(String NetOrderPrice, String PackageId, String CustomerId, String TotalAmount, String ServiceDate, String CouponId
            , String CarBrandId, String OBRedeemed, String CustomerPackageJobId, String CourierCharge, String amount_without_vat_cus, String[] CartId_arr, String NoOfTimesCouCharge,
                                   String TotalCreditOBPoints, String RegularOBPoints, String PromotionalOBPoints, String EmirateId, String Category_id,
                                   String SubCategory_Id, String OrderNO) {
        if (CouponId.equalsIgnoreCase("0")) {
            CouponId = "";
        }
        ApplicationController.getInstance().getApiService().PaymentHistoryLog(new PaymentHistoryRequest(NetOrderPrice, PackageId, CustomerId,
                TotalAmount, ServiceDate, CouponId, CarBrandId, OBRedeemed, CustomerPackageJobId, CourierCharge, amount_without_vat_cus, CartId_arr,
                NoOfTimesCouCharge, TotalCreditOBPoints, RegularOBPoints, PromotionalOBPoints, EmirateId,
                Category_id, SubCategory_Id, OrderNO)).enqueue(new Callback<PaymentHistoryResponse>() {
            @Override
            public void onResponse(Call<PaymentHistoryResponse> call, Response<PaymentHistoryResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                // Any non-null body opens the next screen; no status field is checked.
                if (response.body() != null) {

                    Bundle bundle = new Bundle();
                    // Order_Id is the job id from the booking, while CustomerJobId is PackageId,
                    // which the booking callback passes as "".
                    bundle.putString("Order_Id", CustomerPackageJobId);
                    bundle.putString("AmountWithoutVAT", amount_without_vat_cus);
                    bundle.putString("Amount", TotalAmount);
                    bundle.putString("CustomerJobId", PackageId);
                    bundle.putString("CustomerId", GlobalClass.CallSavedPreferences("UserId", activity));
                    bundle.putString("DebitOBPoints", OBRedeemed);
                    // The bundle takes External_Coupon_Id from the field, not the CouponId
                    // parameter adjusted above.
                    bundle.putString("CouponId", External_Coupon_Id);
                    bundle.putString("Type", "Package");
                    bundle.putString("TotalCourierCharges", "0");
                    bundle.putString("NoOfTimesCouCharge", "0");
                    bundle.putString("TotalCreditOBPoints", TotalCreditOBPoints);
                    bundle.putString("RegularOBPoints", RegularOBPoints);
                    bundle.putString("PromotionalOBPoints", PromotionalOBPoints);
                    bundle.putString("NewOrderNo", OrderNO);
                    // A screen that the user has left already opens no next screen.
                    if (getFragmentManager() == null) {
                        return;
                    }
                    // Only the exact texts "0", "0.0" and "0.00" count as free; a free order opens
                    // Status_Fragment, any other amount CCAvenueFragment. Example: a final label
                    // of "AED 0.0" gives "0.0" and opens Status_Fragment.
                    if (!TotalAmount.equalsIgnoreCase("0") && !TotalAmount.equalsIgnoreCase("0.0") && !TotalAmount.equalsIgnoreCase("0.00")) {
                        CCAvenueFragment fragobj = new CCAvenueFragment();
                        FragmentManager fragmentManager = getFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragobj.setArguments(bundle);
                        fragmentTransaction.setCustomAnimations(R.anim.slide_forward_left_to_right,
                                R.anim.slide_forward_right_to_left,
                                R.anim.slide_back_left_to_right,
                                R.anim.slide_back_right_to_left);
                        fragmentTransaction.replace(R.id.frame_container, fragobj, "HomeFragment");
                        fragmentTransaction.addToBackStack("HomeFragment");
                        fragmentTransaction.commitAllowingStateLoss();
                    } else {
                        Status_Fragment fragobj = new Status_Fragment();
                        FragmentManager fragmentManager = getFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragobj.setArguments(bundle);
                        fragmentTransaction.setCustomAnimations(R.anim.slide_forward_left_to_right,
                                R.anim.slide_forward_right_to_left,
                                R.anim.slide_back_left_to_right,
                                R.anim.slide_back_right_to_left);
                        fragmentTransaction.replace(R.id.frame_container, fragobj, "HomeFragment");
                        fragmentTransaction.addToBackStack("HomeFragment");
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                } else {
                    // A null body shows the HTTP response message.
                    GlobalClass.InformationDialog(response.message(), activity);
                }
            }

            @Override
            public void onFailure(Call<PaymentHistoryResponse> call, Throwable t) {
                Log.e("Northwind", t.toString());
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Static, so it needs no instance; the result goes through GlobalClass.callback rather than
     * straight to this fragment, and getData must be non-null when the status is "1".
     */
    public static void callRegistrationListService(final Activity activity, String UserId, View view) {
        ApplicationController.getInstance().getApiService().carregistrationlistervice(UserId).enqueue(new Callback<CarRegistrationListResponse>() {
            @Override
            public void onResponse(Call<CarRegistrationListResponse> call, Response<CarRegistrationListResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        if (response.body().getData().size() > 0) {
                            // Records that the user has a car before handing over the list.
                            GlobalClass.savePreferences("IsCarAdded", "true", activity);

                            GlobalClass.callback.GetResultLIst(response.body().getData(), "AddCarList");
                        } else {
                            // An empty list shows the server message instead of opening the list.
                            GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        }
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<CarRegistrationListResponse> call, Throwable t) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Picks the user's first registered car when no car name is saved, stores its id, name,
     * chassis and km in preferences and fills the label. Other responses and failures leave the
     * car unset.
     */
    public void DefaultCarSelectService(final Activity activity, String UserId, View view) {
        GlobalClass.showFragmentProgressBar(view, activity);
        ApplicationController.getInstance().getApiService().carregistrationlistervice(UserId)
                .enqueue(new Callback<CarRegistrationListResponse>() {
                    @Override
                    public void onResponse(Call<CarRegistrationListResponse> call, Response<CarRegistrationListResponse> response) {

                        GlobalClass.hideFragmentProgressBar(view, activity);
                        if (response.body() != null) {
                            if (response.body().getCoreRes().getmStatus().equalsIgnoreCase("1") && response.body().getData().size() > 0) {

                                GlobalClass.savePreferences("IsCarAdded", "true", activity);

                                String CarId = ((CarRegistrationDataResponse) response.body().getData().get(0)).getId();
                                // The label text is model and plate joined with a hyphen.
                                String CarnameModel = ((CarRegistrationDataResponse) response.body().getData().get(0)).getCarModel()
                                        + "-" + ((CarRegistrationDataResponse) response.body().getData().get(0)).getPlateNo();
                                String CarChassis = ((CarRegistrationDataResponse) response.body().getData().get(0)).getChassisNo();
                                String KmDriven = ((CarRegistrationDataResponse) response.body().getData().get(0)).getKmDriven();
                                GlobalClass.savePreferences("QuerrySelectID", CarId, activity);
                                GlobalClass.savePreferences("Car_name", CarnameModel, activity);
                                //========save car Chassis ====
                                GlobalClass.savePreferences("Car_Chassis_no", ((CarRegistrationDataResponse) response.body().getData().get(0)).getChassisNo(), activity);
                                //======Save Car Value =====
                                GlobalClass.savePreferences("ReturnCarKm", ((CarRegistrationDataResponse) response.body().getData().get(0)).getKmDriven(), activity);

                                buying_packages_selectcar.setText(CarnameModel);
                                // The local KmDriven above shadows the field, so the qualified
                                // form is needed to update the value sent with the booking.
                                PageBuyingFragment.this.KmDriven = ((CarRegistrationDataResponse) response.body().getData().get(0)).getKmDriven();
                                Car_Id = CarId;
                                GlobalClass.savePreferences("Car_Id", Car_Id, activity);

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CarRegistrationListResponse> call, Throwable t) {
                        Log.e("Northwind", t.toString());
                        GlobalClass.hideFragmentProgressBar(view, activity);
                        if (t instanceof ApiClient.NoConnectivityException) {
                            GlobalClass.SnakBar(activity);
                        }
                    }
                });
    }

    /**
     * For "AddCarList" opens CommonListActivity with the car list and position 9; an empty list
     * shows a dialog, and other ids only hide the progress bar.
     */
    @Override
    public void GetResultLIst(ArrayList<?> list, String UniqueId) {
        Bundle bundle = new Bundle();
        GlobalClass.hideFragmentProgressBar(view, activity);
        if (list.size() == 0) {
            GlobalClass.ServiceErrorDialog("No Data found", activity);
        } else {
            if (UniqueId.equals("AddCarList")) {
                bundle.putInt("position", 9);
                bundle.putSerializable("AddCarList", list);
                startActivity(new Intent(activity, CommonListActivity.class).putExtras(bundle));
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
            }
        }
    }

    @Override
    public void recCallBack(int positon, String Name, String Id, String UniqueId) {
        // Acts only on UniqueId "9": it shows the picked car's name, takes its id, reads the km
        // from the "ReturnCarKm" preference and saves Car_Id.
        if (UniqueId.equals("9")) {
            buying_packages_selectcar.setText(Name);
            Car_Id = Id;
            KmDriven = GlobalClass.CallSavedPreferences("ReturnCarKm", activity);
            GlobalClass.savePreferences("Car_Id", Car_Id, activity);
        }
    }
}
