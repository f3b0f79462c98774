/*
 * Shows the payment summary for one job and lets the customer adjust it before paying. Amounts,
 * VAT rate, OB point percentage, first-purchase bonus and any promo already on the job come in as
 * fragment arguments. The fragment fetches the customer's OB point balance, checks typed promo
 * codes with the server, and handles redeeming points. These steps share the running totals in the
 * fields (final_amount, vat_amount, after_vat_amount, coupon_discount, Coupon_Type, PromoValue,
 * redeem) and write their results into the TextViews. Pay now reads the final and VAT amounts back
 * from those TextViews, builds a Bundle, and opens either the card payment fragment or, for a zero
 * total, the status fragment.
 */
package fragment.myjobs;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import api.ApiClient;

import ccavenue.CCAvenueFragment;
import ccavenue.Status_Fragment;

import com.belvabex.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import model.request.CheckPromoCodeRequest;
import model.response.CheckPromoCodeResponse;
import model.response.GetOBPointsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;

public class New_MakePaymentFragment extends Fragment {

    View view;
    Activity activity = null;
    /**
     * Most of these strings are filled from the arguments in onCreateView or from the promo-check
     * response. Coupon_Type and PromoValue stay empty until a code is accepted, and the redeem
     * handlers use them to choose how to recompute. DebitOBPoints is parsed in the pay step and
     * sent with two decimals.
     */
    String External_Coupon_Id="", CustomerJobId="", WorkShopId = "", FinalAmount, ObPercentValue="",
            ObPoint="", PromoValue, DebitOBPoints="0", Coupon_Type = "", No_Of_Times = "", VAT="", without_vat_amount="",
            JobStatus="",JobId = "" , PromoSectionId = "", JobActualAmount = "",
            JobAmount_Estimate = "", PromoPercentange = "", IsFirstPurchase = "",IsFirstPurchsePointActive= "",FirstPurchasePoint="" ;

    /**
     * final_amount stays null until a pre-applied promo, a promo response or a redemption sets it.
     * CallApplyRedeemPoint falls back to without_vat_amount when it is still null. diff holds the
     * discount from a promo section that already came with the job.
     */
    Double final_amount, coupon_discount = 0.0, diff = 0.0;

    /**
     * Is_Apply is true only when the job arrived with PromoSectionId above zero. While it is true
     * and the apply button reads "Remove", both redeem handlers subtract PromoPercentange from the
     * amount. Removing the coupon or getting a successful promo check clears it.
     */
    boolean Is_Apply = false,Is_Coupon_Apply=false;

    /**
     * after_vat_amount first holds the amount before VAT and then, after VAT is added, the total.
     * point is the available OB balance, parsed from its TextView when points are redeemed.
     */
    double vat = 0, vat_amount=0, after_vat_amount=0, new_ob_point=0,point=0;

    TextView job_available_point, job_reedem_point_apply, make_payment_obcredit_redeemed_point;
    TextView label_job_available_point, label_make_payment_obcredit_redeemed;
    EditText job_redeem_point;
    /**
     * One-element arrays holding the workshop id and the job id, built in CheckValidation and
     * passed to the promo request. Until CheckValidation has run they are null.
     */
    Integer[] mInteger;
    Integer[] mJob_Id;
    /**
     * Filled in the pay step from the displayed earned-points and after-apply texts and forwarded
     * in the payment Bundle.
     */
    String TotalCreditOBPoints="", RegularOBPoints="", PromotionalOBPoints = "";
    /**
     * Holds the last code sent for checking and is cleared on removal. When the view is created
     * again after paying, a non-empty value makes the promo check run again.
     */
    private String PromocodeName = "";
    /**
     * Whole OB points currently redeemed, or 0 when none. Both redeem handlers subtract it from
     * the amount after VAT has been computed on the amount before it.
     */
    private int redeem = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         view = inflater.inflate(R.layout.fragment_make_payment, container, false);
        activity = getActivity();
        // "#.##" with English symbols drops trailing zeros and always uses a dot, so 59.0 shows as
        // "59" and 12.5 as "12.5".
        final DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));

        // If reading the arguments throws, the exception is printed and the fields keep their
        // initial values.
        try {
            CustomerJobId = getArguments().getString("CustomerJobId");
            JobId = getArguments().getString("JobId");
            WorkShopId = getArguments().getString("WorkShopId");
            FinalAmount = getArguments().getString("FinalAmount");
            // Starts as the same argument as FinalAmount. A Broadcast coupon later replaces it
            // with the discounted amount, and the redeem handlers reset it from the argument.
            without_vat_amount = getArguments().getString("FinalAmount");
            ObPercentValue = getArguments().getString("ObPercentValue");
            VAT = getArguments().getString("VAT");
            JobStatus = getArguments().getString("JobStatus");
            PromoSectionId = getArguments().getString("PromoSectionId");
            PromoPercentange = getArguments().getString("PromoPercentange");
            JobActualAmount = getArguments().getString("JobActualAmount");
            JobAmount_Estimate = getArguments().getString("JobAmount_Estimate");
            IsFirstPurchase = getArguments().getString("IsFirstPurchase");
            IsFirstPurchsePointActive = getArguments().getString("IsFirstPurchsePointActive");
            FirstPurchasePoint = getArguments().getString("FirstPurchasePoint");
        } catch (Exception e) {
            e.printStackTrace();
        }

        label_job_available_point = (TextView) view.findViewById(R.id.label_job_available_point);
        job_available_point = (TextView) view.findViewById(R.id.job_available_point);
        job_reedem_point_apply = (TextView) view.findViewById(R.id.job_reedem_point_apply);
        label_make_payment_obcredit_redeemed = (TextView) view.findViewById(R.id.label_make_payment_obcredit_redeemed);
        make_payment_obcredit_redeemed_point = (TextView) view.findViewById(R.id.make_payment_obcredit_redeemed_point);
        job_redeem_point = (EditText) view.findViewById(R.id.job_redeem_point);

        // Must run after inflation because every font change looks its view up in the inflated
        // layout.
        TextFont();

        // A positive PromoSectionId means the job already carries a promo. The discount is amount
        // × percentage / 100: 200 at 10 % gives diff 20, shown as "AED 20.00". Setting the label
        // to "Remove" routes the next tap of that button to CallRemoveCoupon.
        if (Integer.parseInt(PromoSectionId) > 0) {
            Is_Apply = true;
            final_amount = Double.parseDouble(FinalAmount);
            diff = final_amount * Double.parseDouble(PromoPercentange) / 100;
            ((TextView) view.findViewById(R.id.make_payment_amount)).setText("AED " +  final_amount);
            ((TextView) view.findViewById(R.id.make_payment_after_apply)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", diff));
            ((TextView) view.findViewById(R.id.make_payment_apply)).setText("Remove");
            ((EditText) view.findViewById(R.id.make_payment_promocode1)).setText("Promocode Applied");

        } else {
            ((TextView) view.findViewById(R.id.make_payment_amount)).setText("AED " + FinalAmount);
        }
        ((TextView) view.findViewById(R.id.label_make_payment_vat_price)).setText("Applicable VAT (" + VAT + "%) :");

        // The balance arrives asynchronously. The progress bar shown here is hidden in both
        // callbacks of GetOBPointsService.
        if (GlobalClass.isInternetPresent(activity)) {
            GlobalClass.showFragmentProgressBar(view, activity);
            GetOBPointsService(activity, GlobalClass.CallSavedPreferences("UserId",activity), view);
        } else {
            GlobalClass.SnakBar(activity);
        }


        // The callback preference is set to true just before leaving for payment. When this view
        // is built again, this branch redisplays vat_amount and after_vat_amount from the fields
        // instead of recomputing them.
        if (GlobalClass.isCallBackPrefrence(getActivity())) {
            ((TextView) view.findViewById(R.id.make_payment_vat_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", vat_amount));
            ((TextView) view.findViewById(R.id.make_payment_final_price)).setText("AED " + df.format(after_vat_amount));

            // With no stored code it only logs the promo field. Otherwise it re-runs the server
            // check so the coupon's effects are written into the new view.
            if (PromocodeName.equalsIgnoreCase("")) {
                String Coupon = ((EditText) view.findViewById(R.id.make_payment_promocode1)).getText().toString();
                Log.e("Print Value",Coupon );
            } else {
                CheckPromoCodeService(activity, PromocodeName, GlobalClass.CallSavedPreferences("UserId",activity), CustomerJobId,mJob_Id, mInteger, view);
            }
        } else {

            if (FinalAmount != null && !FinalAmount.equals("")) {
                // The amount before VAT is the job amount minus any pre-applied promo: 200 − 20 =
                // 180.
                after_vat_amount = Double.parseDouble(FinalAmount) - diff;
            }
            // A job that is cancelled and awaiting payment cannot take a promo code and earns no
            // points. The earned-points text is not set in this branch.
            if(JobStatus.equalsIgnoreCase("Cancelled/awaiting payment")){
                ((TextView) view.findViewById(R.id.make_payment_apply)).setEnabled(false);
                new_ob_point = 0.0;

            }
            else{
            if (ObPercentValue != null) {
                // Points earned are the amount before VAT × ObPercentValue / 100, plus the
                // first-purchase bonus when both flags are "true". For example, 180 at 5 % gives
                // 9, and a bonus of 50 makes 59.
                new_ob_point = (after_vat_amount * Double.parseDouble(ObPercentValue) / 100);
                if (IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
                    new_ob_point = new_ob_point + Double.parseDouble(FirstPurchasePoint);
                }
                ((TextView) view.findViewById(R.id.payment_obcredit_earn_point)).setText("" + df.format(new_ob_point));
            }

            }
            // An empty or missing VAT leaves the rate at its previous value, 0 on first use.
            if (VAT != null && !VAT.equals("")) {
                vat = Double.parseDouble(VAT);
            }
            // VAT is charged on the discounted amount: 180 × 5 / 100 = 9, so the total becomes
            // 189.00.
            vat_amount = after_vat_amount * vat / 100;
            after_vat_amount = after_vat_amount + vat_amount;

            ((TextView) view.findViewById(R.id.make_payment_vat_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", vat_amount));
            ((TextView) view.findViewById(R.id.make_payment_final_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", after_vat_amount));

        }

        ((LinearLayout) view.findViewById(R.id.linear_make_payment)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the container only dismisses the keyboard.
                GlobalClass.HideKeyborad(activity);
            }
        });

        (view.findViewById(R.id.make_payment_apply)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalClass.HideKeyborad(activity);
                // The click parameter hides the field of the same name. findViewById on the
                // clicked view returns that view itself because its id matches, so this reads the
                // button's own label.
                if (((TextView) view.findViewById(R.id.make_payment_apply)).getText().toString().equalsIgnoreCase("Apply")) {
                    CheckValidation();
                } else {
                    CallRemoveCoupon();
                }
            }
        });

        (view.findViewById(R.id.job_reedem_point_apply)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalClass.HideKeyborad(activity);
                // The label switches between "Apply" and "Reset", so one button both redeems and
                // undoes.
                if (job_reedem_point_apply.getText().equals("Apply")) {
                    CallApplyRedeemPoint();
                }else{
                    CallResetRedeemPoint();
                }
            }
        });

        ((TextView) view.findViewById(R.id.make_payment_pay_now)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fades the button from 30 % to full opacity over 4000 ms as feedback for the tap.
                Animation anim = new AlphaAnimation(0.3f, 1.0f);
                anim.setDuration(4000);
                v.startAnimation(anim);
                GlobalClass.HideKeyborad(activity);

                // The displayed texts are the source of the payment amounts, so every handler must
                // keep them current before pay is tapped. "AED 189.00" becomes "189.00", and the
                // amount without VAT is 189.00 − 9.00 = 180.
                String final_price = ((TextView) view.findViewById(R.id.make_payment_final_price)).getText().toString().trim();
                String vat_price = ((TextView) view.findViewById(R.id.make_payment_vat_price)).getText().toString();

                final_price = final_price.replace("AED ", "");
                vat_price = vat_price.replace("AED ", "");

                Double amountwithoutvat = Double.valueOf(0);
                amountwithoutvat = Double.parseDouble(final_price) - Double.parseDouble(vat_price);

                // The after-apply text can be empty, "AED 20.00" or "20.00 OB Points". Stripping
                // leaves a number padded with spaces, which Double.parseDouble accepts because it
                // trims whitespace.
                String OB_points = ((TextView) view.findViewById(R.id.make_payment_after_apply)).getText().toString();
                String Total_points = ((TextView) view.findViewById(R.id.payment_obcredit_earn_point)).getText().toString();

                if (!OB_points.equalsIgnoreCase("")) {
                    OB_points = OB_points.replace("AED", "");
                    OB_points = OB_points.replace("OB Points", "");
                    PromotionalOBPoints = OB_points;
                }
                if (!Total_points.equalsIgnoreCase("")) {
                    Total_points = Total_points.replace("AED", "");
                    TotalCreditOBPoints = Total_points;
                }

                // A text that does not parse leaves these at 0.0 instead of aborting the payment.
                double TotalOB = 0.0;
                try {
                    TotalOB = Double.parseDouble(TotalCreditOBPoints);
                } catch (Exception e) {

                }
                double PromoPoint = 0.0;
                try {
                    PromoPoint = Double.parseDouble(PromotionalOBPoints);
                } catch (Exception e) {

                }
                // Regular points are the earned total minus the promotional share
                if (TotalOB > PromoPoint && Coupon_Type.equalsIgnoreCase("OBPoints")) {
                    // Example: 30 earned points with a 20-point OB coupon leaves 10 regular
                    // points. Other coupon types keep the full total as regular.
                    TotalOB = TotalOB - PromoPoint;
                }

                if (!Coupon_Type.equalsIgnoreCase("OBPoints")) {
                    // Only OBPoints coupons send a promotional share. Any money discount shown in
                    // after-apply is replaced here by "0.00".
                    PromotionalOBPoints = "0.00";
                }


                // Without a coupon id from a promo check, the id of the promo section that came
                // with the job is sent. That id may be "0" when the job had none.
                if (External_Coupon_Id.equalsIgnoreCase("") ) {
                    if(PromoSectionId!=null && !PromoSectionId.equalsIgnoreCase("")) {
                        External_Coupon_Id = PromoSectionId;
                    }
                }

                if (final_price != null && !final_price.equalsIgnoreCase("")) {
                    Double amount = Double.valueOf(0);
                    amount = Double.parseDouble(final_price);

                    double credit = Double.parseDouble(DebitOBPoints);

                    // "0.00" always keeps two decimals, unlike the "#.##" format used for display.
                    DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
                    System.out.println(df.format(credit));

                    // Marks that payment has started, so onCreateView takes its redisplay branch
                    // when this view is created again.
                    GlobalClass.CallBackPrefrence(getActivity(), true);

                    // Order_Id and CustomerJobId both carry the customer job id. Courier fields
                    // are fixed at "0" because this is a job payment.
                    Bundle ii = new Bundle();
                    ii.putString("Order_Id", CustomerJobId);
                    ii.putString("AmountWithoutVAT", "" + df.format(amountwithoutvat));
                    ii.putString("Amount", final_price);
                    ii.putString("CustomerJobId", CustomerJobId);
                    ii.putString("CustomerId", GlobalClass.CallSavedPreferences("UserId",activity));
                    ii.putString("DebitOBPoints", "" + df.format(credit));
                    ii.putString("CouponId", External_Coupon_Id);
                    ii.putString("Type", "Job");
                    ii.putString("TotalCourierCharges", "0");
                    ii.putString("NoOfTimesCouCharge", "0");

                    ii.putString("TotalCreditOBPoints", "" + df.format(Double.parseDouble(TotalCreditOBPoints)));
                    ii.putString("RegularOBPoints", "" + df.format(TotalOB));
                    ii.putString("PromotionalOBPoints", PromotionalOBPoints);

                    // A zero amount skips the payment gateway
                    if (!final_price.equalsIgnoreCase("0") && !final_price.equalsIgnoreCase("0.0") && !final_price.equalsIgnoreCase("0.00")) {
                        // Only the exact texts "0", "0.0" and "0.00" count as zero. Totals written
                        // with "%.2f" reach this as "0.00". The payment fragment replaces
                        // frame_container and is added to the back stack, so back returns here.
                        // commitAllowingStateLoss lets the commit go ahead even after the
                        // activity's state has been saved.
                        CCAvenueFragment makePaymentPaySucsess = new CCAvenueFragment();
                        FragmentTransaction trans1 = getFragmentManager().beginTransaction();
                        makePaymentPaySucsess.setArguments(ii);
                        trans1.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left,
                                R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                        trans1.replace(R.id.frame_container, makePaymentPaySucsess, "HomeFragment");
                        trans1.addToBackStack("HomeFragment");
                        trans1.commitAllowingStateLoss();
                    } else {
                        // A zero total goes to the status fragment with the same Bundle, so the
                        // downstream screen gets the same keys in both cases.
                        Status_Fragment makePaymentPaySucsess = new Status_Fragment();
                        FragmentTransaction trans1 = getFragmentManager().beginTransaction();
                        makePaymentPaySucsess.setArguments(ii);
                        trans1.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left,
                                R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                        trans1.replace(R.id.frame_container, makePaymentPaySucsess, "HomeFragment");
                        trans1.addToBackStack("HomeFragment");
                        trans1.commitAllowingStateLoss();
                    }
                }
            }
        });
        return view;
    }

    /**
     * Reverts to the undiscounted amount, keeps any redeemed points, and reopens the promo field
     * for a new code.
     */
    private void CallRemoveCoupon() {
        Is_Apply = false;
        ((TextView) view.findViewById(R.id.make_payment_apply)).setText("");
        ((TextView) view.findViewById(R.id.make_payment_apply)).setEnabled(true);
        ((TextView) view.findViewById(R.id.make_payment_apply)).setText("Apply");
        ((EditText) view.findViewById(R.id.make_payment_promocode1)).setEnabled(true);
        ((EditText) view.findViewById(R.id.make_payment_promocode1)).setText("");
        ((TextView) view.findViewById(R.id.make_payment_after_apply)).setText("");
        PromocodeName = "";
        // The first-purchase bonus is added to whatever new_ob_point already holds.
        if (IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")) {

            new_ob_point = new_ob_point + Double.parseDouble(FirstPurchasePoint);
        }
        ((TextView) view.findViewById(R.id.payment_obcredit_earn_point)).setText("" + String.format(Locale.ENGLISH, "%.2f", new_ob_point));
        // Clearing PromoValue makes both redeem handlers take their no-coupon branch from now on.
        PromoValue = "";

        // Restarts from the original job amount, discarding both the pre-applied discount and any
        // Broadcast discount.
        if (FinalAmount != null && !FinalAmount.equals("")) {
            after_vat_amount = Double.parseDouble(FinalAmount);
        }

        if (VAT != null && !VAT.equals("")) {
            vat = Double.parseDouble(VAT);
        }
        if (Integer.parseInt(PromoSectionId) > 0) {

            if (!job_redeem_point.getText().toString().equalsIgnoreCase("")) {
                // With a pre-applied promo section, points are recomputed on the amount minus the
                // typed redemption: (200 − 20) × 5 / 100 = 9, plus the bonus if active.
                new_ob_point = after_vat_amount - Double.parseDouble(job_redeem_point.getText().toString());
                new_ob_point = new_ob_point * Double.parseDouble(ObPercentValue) / 100;
            }
            else
                new_ob_point = after_vat_amount * Double.parseDouble(ObPercentValue) / 100;
            if (IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")) {

                new_ob_point = new_ob_point + Double.parseDouble(FirstPurchasePoint);
            }
            ((TextView) view.findViewById(R.id.payment_obcredit_earn_point)).setText("" + String.format(Locale.ENGLISH, "%.2f", new_ob_point));
        }

        // VAT is charged before the redemption is taken off: 200 + 10 VAT = 210, and redeeming 20
        // leaves 190.
        vat_amount = after_vat_amount * vat / 100;
        after_vat_amount = after_vat_amount + vat_amount;

        if (!job_redeem_point.getText().toString().equalsIgnoreCase("")) {
            after_vat_amount = after_vat_amount - Double.parseDouble(job_redeem_point.getText().toString());
        }
        ((TextView) view.findViewById(R.id.make_payment_vat_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", vat_amount));
        ((TextView) view.findViewById(R.id.make_payment_final_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", after_vat_amount));
    }


    /**
     * An empty code shows an error and makes no call. WorkShopId and JobId must be integer
     * strings, because parseInt throws otherwise.
     */
    private void CheckValidation() {
        PromocodeName = ((EditText) view.findViewById(R.id.make_payment_promocode1)).getText().toString();
        if (PromocodeName.equals("")) {
            GlobalClass.showErrorDialog(activity, "Please Enter Valid Promo Code.");
        } else if (GlobalClass.isInternetPresent(activity)) {
            GlobalClass.showFragmentProgressBar(view, activity);
             mInteger = new Integer[1];
             mJob_Id = new Integer[1];
            mInteger[0] = Integer.parseInt(WorkShopId);
            mJob_Id[0] = Integer.parseInt(JobId);
            CheckPromoCodeService(activity, PromocodeName, GlobalClass.CallSavedPreferences("UserId",activity), CustomerJobId,mJob_Id, mInteger, view);
        } else {
            GlobalClass.SnakBar(activity);
        }
    }

    /**
     * The title gets the bold typeface and every other label, value and input gets the normal one.
     */
    private void TextFont() {
        ((TextView) view.findViewById(R.id.make_payment_title)).setTypeface(GlobalClass.initbold(activity));
        ((TextView) view.findViewById(R.id.make_payment_amount)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_make_payment_obcredit_redeemed)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.make_payment_obcredit_redeemed_point)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_job_available_point)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.job_available_point)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.job_reedem_point_apply)).setTypeface(GlobalClass.initnormal(activity));

        ((TextView) view.findViewById(R.id.make_payment_apply)).setTypeface(GlobalClass.initnormal(activity));
        ((EditText) view.findViewById(R.id.make_payment_promocode1)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.make_payment_final_price)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.make_payment_pay_now)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_make_payment_after_apply)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.make_payment_after_apply)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_make_payment_final_price)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_make_payment_vat_price)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.make_payment_vat_price)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.payment_obcredit_earn)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.payment_obcredit_earn_point)).setTypeface(GlobalClass.initnormal(activity));

    }

    //CheckPromoCode Api Call
    public void CheckPromoCodeService(final Activity activity, String promocode, String custoemrId, String jobId, Integer[] jobIds, Integer[] mInteger, final View view) {
        // Sends the code, the customer id, the customer job id, the job and workshop id arrays,
        // and three empty strings.
        CheckPromoCodeRequest checkPromoCodeRequest = new CheckPromoCodeRequest(promocode, custoemrId, jobId, jobIds, mInteger,"","","");
        Call<CheckPromoCodeResponse> call = ApplicationController.getInstance().getApiService().getCheckPromoCodeservice(checkPromoCodeRequest);
        // The call is asynchronous. The totals change only when the response arrives on the main
        // thread, where Retrofit's Android callbacks are delivered.
        call.enqueue(new Callback<CheckPromoCodeResponse>() {
            @Override
            public void onResponse(Call<CheckPromoCodeResponse> call, Response<CheckPromoCodeResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (response.body() != null) {
                    // Status "1" means the code was accepted. Any other status shows the server's
                    // message, and a null body only hides the progress bar.
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        if (response.body().getData() != null) {
                            // The server coupon supersedes the pre-applied promo section, so the
                            // redeem handlers stop subtracting PromoPercentange.
                            Is_Apply = false;
                            Is_Coupon_Apply=true;

                            ((TextView) view.findViewById(R.id.make_payment_apply)).setText("");
                            ((TextView) view.findViewById(R.id.make_payment_apply)).setEnabled(true);
                            ((TextView) view.findViewById(R.id.make_payment_apply)).setText("Remove");

                            // The success dialog appears only when the callback preference is
                            // unset. A check re-run after returning from payment therefore
                            // restores the coupon without a dialog.
                            if (!GlobalClass.isCallBackPrefrence(activity)) {
                                GlobalClass.CallBackPrefrence(activity, false);
                                GlobalClass.InformationDialog("Promo Code successfully applied!", activity);
                            }
                            PromoValue = response.body().getData().getValueInPercent();
                            Coupon_Type = response.body().getData().getType();
                            No_Of_Times = response.body().getData().getNoOfTimes();
                            External_Coupon_Id = "" + response.body().getData().getID();

                            // Each accepted coupon is computed from the original job amount, so
                            // applying again does not stack discounts.
                            without_vat_amount = getArguments().getString("FinalAmount");
                            final_amount = Double.parseDouble(without_vat_amount);

                            // OBPoints coupons take no money off the bill. They only change the
                            // points shown as earned.
                            if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")) {

                                coupon_discount = 0.0;
                                if (No_Of_Times != null && !No_Of_Times.equalsIgnoreCase("")) {
                                    // With NoOfTimes set, earned points are the percentage value
                                    // times the count, not a share of the amount. For example, 5 ×
                                    // 3 = 15, plus the bonus when both flags are set.
                                    Double New_Earn_OB_Point = Double.parseDouble(ObPercentValue) * Integer.parseInt(No_Of_Times);
                                    Double New_Total_OB_Point = New_Earn_OB_Point;
                                    if (IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")) {

                                        New_Total_OB_Point = New_Earn_OB_Point + Double.parseDouble(FirstPurchasePoint);
                                    }
                                    ((TextView) view.findViewById(R.id.payment_obcredit_earn_point)).setText("" + String.format(Locale.ENGLISH, "%.2f", New_Total_OB_Point));

                                } else {
                                    // Otherwise, bonus points are amount × PromoValue / 100 and
                                    // the regular points are added to them: 200 at 10 % gives 20,
                                    // plus 200 × 5 % = 10, for 30. PromoValue must be an integer
                                    // string here.
                                    Double ToalNewEarntingOBpoint = final_amount * Double.valueOf(PromoValue) / 100;
                                    Double OBAvailableOBPoint = final_amount * Double.parseDouble(ObPercentValue) / 100;

                                    ToalNewEarntingOBpoint = ToalNewEarntingOBpoint + OBAvailableOBPoint;
                                    coupon_discount = final_amount * Integer.parseInt(PromoValue) / 100;

                                    if (IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
                                        ToalNewEarntingOBpoint = ToalNewEarntingOBpoint + Double.parseDouble(FirstPurchasePoint);
                                    }
                                    ((TextView) view.findViewById(R.id.payment_obcredit_earn_point)).setText("" + String.format(Locale.ENGLISH, "%.2f", ToalNewEarntingOBpoint));
                                    ((TextView) view.findViewById(R.id.make_payment_after_apply)).setText(String.format(Locale.ENGLISH, "%.2f", coupon_discount) + " OB Points");
                                }
                            } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast") && Integer.parseInt(PromoValue) > 0) {

                                // Broadcast coupons take money off: 200 × 10 / 100 = 20, leaving
                                // 180. That becomes the new without_vat_amount.
                                coupon_discount = final_amount * Integer.parseInt(PromoValue) / 100;
                                final_amount = final_amount - coupon_discount;
                                without_vat_amount = String.valueOf(final_amount);
                                if (!job_redeem_point.getText().toString().equalsIgnoreCase("") && job_redeem_point.getText().toString()!=null) {
                                    // Points are earned on the amount after any redemption: 180 −
                                    // 20 redeemed = 160, which gives 8 points at 5 %.
                                    final_amount = final_amount - Double.parseDouble(job_redeem_point.getText().toString());
                                }
                                Double TotalOBPoint = 0.0;
                                Double AvailableOBPoint = final_amount * Double.valueOf(ObPercentValue) / 100;
                                if (IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
                                    TotalOBPoint = AvailableOBPoint + Double.parseDouble(FirstPurchasePoint);
                                } else {
                                    TotalOBPoint = AvailableOBPoint;
                                }
                                ((TextView) view.findViewById(R.id.payment_obcredit_earn_point)).setText("" + String.format(Locale.ENGLISH, "%.2f", TotalOBPoint));


                                if (VAT != null && !VAT.equals(""))
                                    vat = Double.parseDouble(VAT);

                                // VAT is charged on the discounted amount before the redemption is
                                // taken off: 180 + 9 = 189, then 189 − 20 = 169.
                                vat_amount = Double.parseDouble(without_vat_amount) * vat / 100;
                                after_vat_amount = Double.parseDouble(without_vat_amount) + vat_amount;

                                if (!job_redeem_point.getText().toString().equalsIgnoreCase("") && job_redeem_point.getText().toString()!=null) {
                                    after_vat_amount = after_vat_amount - Double.parseDouble(job_redeem_point.getText().toString());
                                }

                                ((TextView) view.findViewById(R.id.make_payment_vat_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", vat_amount));
                                ((TextView) view.findViewById(R.id.make_payment_final_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", after_vat_amount));
                                ((TextView) view.findViewById(R.id.make_payment_after_apply)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", coupon_discount));
                            }


                            ((EditText) view.findViewById(R.id.make_payment_promocode1)).setEnabled(false);
                        }
                        else
                            GlobalClass.InformationDialog("Invalid coupon code.",activity);
                    } else {
                        // Shows the message the server returned for a rejected code.
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckPromoCodeResponse> call, Throwable t) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                // Only connectivity failures give the user feedback. Other failures just hide the
                // progress bar.
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Stores the balance and puts it in the available-points TextView. CallApplyRedeemPoint caps
     * redemption by that displayed text.
     */
    public void GetOBPointsService(final Activity activity, String custoemrId, final View view) {
        Call<GetOBPointsResponse> call = ApplicationController.getInstance().getApiService().getOBPointsservice(custoemrId);
        call.enqueue(new Callback<GetOBPointsResponse>() {
            @Override
            public void onResponse(Call<GetOBPointsResponse> call, Response<GetOBPointsResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        if (response.body().getData() != null) {
                            ObPoint = response.body().getData().getAvailablePoint();
                            job_available_point.setText(response.body().getData().getAvailablePoint());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetOBPointsResponse> call, Throwable t) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    private void CallApplyRedeemPoint() {
        String Redeem = job_redeem_point.getText().toString();
        String AvailablePoint = job_available_point.getText().toString();
        // An empty balance text leaves point at its previous value, 0 before any fetch, so a
        // redemption then fails the cap.
        if (!AvailablePoint.equalsIgnoreCase("")) point = Double.parseDouble(AvailablePoint);

        // Without any discount applied yet, compare against the plain order amount
        if (final_amount == null && without_vat_amount != null && !without_vat_amount.equals("")) {
            final_amount = Double.parseDouble(without_vat_amount);
        }

        GlobalClass.HideKeyborad(getActivity());
        if (!Redeem.equalsIgnoreCase("")) {
            // The typed value must be a whole number, below the amount before VAT and no more than
            // the balance. With 200 and a balance of 50, 20 passes and 60 fails. Any other input
            // throws in parseInt.
            if (Integer.parseInt(Redeem) < final_amount && Integer.parseInt(Redeem) <= point) {
                if(Integer.parseInt(Redeem)>=10) {
                    redeem = Integer.parseInt(Redeem);
                    // Disabling the input keeps its text, which CallRemoveCoupon and the Broadcast
                    // branch of the promo check read as the redeemed amount.
                    job_redeem_point.setEnabled(false);
                    job_reedem_point_apply.setText("Reset");

                    make_payment_obcredit_redeemed_point.setText(redeem + "");
                    Double New_Credit_Point = 0.0;
                    Double discount = 0.0;

                    // Recomputes from the original argument, so applying again after a reset does
                    // not subtract twice.
                    without_vat_amount = getArguments().getString("FinalAmount");
                    final_amount = Double.parseDouble(without_vat_amount);
                    // The pre-applied promo section discount counts only while the button reads
                    // "Remove" and no server coupon has replaced it.
                    if (((TextView) view.findViewById(R.id.make_payment_apply)).getText().equals("Remove") && Is_Apply) {
                        if (Double.parseDouble(PromoPercentange) > 0)
                            discount = final_amount * Double.parseDouble(PromoPercentange) / 100;
                    }
                    final_amount = final_amount - discount;

                    if (PromoValue != null && !PromoValue.equalsIgnoreCase("")) {

                        if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")) {
                            // OBPoints coupon: VAT comes from the amount before redemption, and
                            // points are (amount − redeem) × ObPercent / 100 plus the coupon
                            // bonus. For 200 with 10 % and 5 %, redeeming 20 gives 20 + 9 = 29
                            // points and a total of 180 + 10 = 190.
                            coupon_discount = final_amount * Double.parseDouble(PromoValue) / 100;
                            vat_amount = final_amount * Double.parseDouble(VAT) / 100;

                            final_amount = final_amount - redeem;

                            New_Credit_Point = final_amount * Double.parseDouble(ObPercentValue) / 100;

                            New_Credit_Point = New_Credit_Point + coupon_discount;
                            ((TextView) view.findViewById(R.id.payment_obcredit_earn_point)).setText(String.format(Locale.ENGLISH, "%.2f", New_Credit_Point) + " OB Points");

                        } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {

                            // Broadcast coupon: 200 − 20 = 180, VAT 9, 180 − 20 redeemed = 160, 8
                            // points, for a total of 169.
                            discount = final_amount * Double.parseDouble(PromoValue) / 100;
                            coupon_discount = discount;
                            final_amount = final_amount - coupon_discount;
                            vat_amount = final_amount * Double.parseDouble(VAT) / 100;
                            final_amount = final_amount - redeem;
                            New_Credit_Point = final_amount * Double.parseDouble(ObPercentValue) / 100;
                        }
                    } else {

                        // No coupon: 200 gives VAT 10, 200 − 20 = 180 for 9 points, and a total of
                        // 190.
                        vat_amount = final_amount * Double.parseDouble(VAT) / 100;
                        final_amount = final_amount - redeem;
                        New_Credit_Point = final_amount * Double.parseDouble(ObPercentValue) / 100;
                    }
                    // The total adds VAT, computed before the redemption, to the amount left after
                    // redemption.
                    Double Total_amount = final_amount + vat_amount;

                    Double NewPoeintnew = New_Credit_Point;
                    if (IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
                        NewPoeintnew = NewPoeintnew + Double.parseDouble(FirstPurchasePoint);
                    } else {
                        NewPoeintnew = New_Credit_Point;
                    }
                    ((TextView) view.findViewById(R.id.payment_obcredit_earn_point)).setText(String.format(Locale.ENGLISH, "%.2f", NewPoeintnew));
                    ((TextView) view.findViewById(R.id.make_payment_final_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", Total_amount));
                    ((TextView) view.findViewById(R.id.make_payment_vat_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", vat_amount));

                    // OBPoints coupons show their bonus in after-apply. Otherwise it shows the
                    // money discount, or 0.00 when there is none.
                    if (PromoValue != null && !PromoValue.equalsIgnoreCase("") && Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")) {
                        ((TextView) view.findViewById(R.id.make_payment_after_apply)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", coupon_discount));
                    } else {
                        ((TextView) view.findViewById(R.id.make_payment_after_apply)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", discount));
                    }
                }
                else
                {
                    // Values under 10 are rejected without touching the totals or the input.
                    GlobalClass.showToastMessage(activity, "Please redeem minimum 10 OB points");
                }
            } else {
                // Clearing the input makes the user type a new value after an over-limit attempt.
                GlobalClass.showErrorDialog(activity, "You can not redeem OB Points more than the order amount or available points.");
                job_redeem_point.setText("");
            }
        }
    }

    /**
     * Runs the same computation as CallApplyRedeemPoint with redeem set to 0 first, so the totals
     * come back without any redemption.
     */
    private void CallResetRedeemPoint() {
        redeem = 0;
        job_redeem_point.setEnabled(true);
        job_reedem_point_apply.setText("Apply");
        make_payment_obcredit_redeemed_point.setText("0");
        Double New_Credit_Point = 0.0;
        Double discount = 0.0;

        without_vat_amount = getArguments().getString("FinalAmount");
        final_amount = Double.parseDouble(without_vat_amount);
        if (((TextView) view.findViewById(R.id.make_payment_apply)).getText().equals("Remove") && Is_Apply) {
            if (Double.parseDouble(PromoPercentange) > 0)
                discount = final_amount * Double.parseDouble(PromoPercentange) / 100;
        }
        final_amount = final_amount - discount;

        if (PromoValue != null && !PromoValue.equalsIgnoreCase("")) {

            if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")) {
                coupon_discount = final_amount * Double.parseDouble(PromoValue) / 100;
                vat_amount = final_amount * Double.parseDouble(VAT) / 100;

                final_amount = final_amount - redeem;

                New_Credit_Point = final_amount * Double.parseDouble(ObPercentValue) / 100;

                New_Credit_Point = New_Credit_Point + coupon_discount;
                ((TextView) view.findViewById(R.id.payment_obcredit_earn_point)).setText(String.format(Locale.ENGLISH, "%.2f", coupon_discount) + " OB Points");

            } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {

                // Same Broadcast arithmetic as when applying, but with no points subtracted: 200 −
                // 20 = 180, VAT 9, total 189.
                discount = final_amount * Double.parseDouble(PromoValue) / 100;
                coupon_discount = discount;
                final_amount = final_amount - coupon_discount;
                vat_amount = final_amount * Double.parseDouble(VAT) / 100;
                final_amount = final_amount - redeem;
                New_Credit_Point = final_amount * Double.parseDouble(ObPercentValue) / 100;
            }
        } else {

            // Without a coupon, the totals fall back to the amount, less any pre-applied promo
            // discount, plus VAT.
            vat_amount = final_amount * Double.parseDouble(VAT) / 100;
            final_amount = final_amount - redeem;
            New_Credit_Point = final_amount * Double.parseDouble(ObPercentValue) / 100;
        }
        Double Total_amount = final_amount + vat_amount;

        Double NewPoeintnew = New_Credit_Point;
        if (IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")) {
            NewPoeintnew = NewPoeintnew + Double.parseDouble(FirstPurchasePoint);
        } else {
            NewPoeintnew = New_Credit_Point;
        }
        ((TextView) view.findViewById(R.id.payment_obcredit_earn_point)).setText(String.format(Locale.ENGLISH, "%.2f", NewPoeintnew));
        ((TextView) view.findViewById(R.id.make_payment_final_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", Total_amount));
        ((TextView) view.findViewById(R.id.make_payment_vat_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", vat_amount));

        if (PromoValue != null && !PromoValue.equalsIgnoreCase("") && Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")) {
            ((TextView) view.findViewById(R.id.make_payment_after_apply)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", coupon_discount));
        } else {
            ((TextView) view.findViewById(R.id.make_payment_after_apply)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", discount));
        }

        // Cleared after recomputing because CallRemoveCoupon and the promo check read this field,
        // and they would otherwise subtract a redemption that has been reset.
        job_redeem_point.setText("");
    }
}
