/*
 * Shows one job's payment summary and lets the customer apply a promo code and redeem OB points
 * before paying. onCreateView reads the job figures from the arguments, works out VAT, total and
 * points to earn, and fetches the point balance. The promo button routes to CheckValidation and
 * CheckPromoCodeService or to CallRemoveCoupon, and the points button routes to
 * CallApplyRedeemPoint or CallResetRedeemPoint. These share the amount and coupon fields and write
 * their results into on-screen texts, which the pay button reads back as numbers. Paying posts a
 * PaymentHistoryLog entry, then opens Status_Fragment for a zero total or CCAvenueFragment
 * otherwise.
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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import model.request.CheckPromoCodeRequest;
import model.request.PaymentHistoryRequest;
import model.response.CheckPromoCodeResponse;
import model.response.GetOBPointsResponse;
import model.response.PaymentHistoryResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;

/**
 * Holds the whole checkout state in instance fields. The coupon and redeem recalculations start
 * again from the "LabourTotalAmount" and "FinalAmount" arguments, so the fields mostly carry the
 * last result for display and for the pay button.
 */
public class MakePaymentFragment extends Fragment {
    /**
     * Root view inflated in onCreateView. The helper methods look up their widgets through it, so
     * they only work once onCreateView has set it.
     */
    View view;
    /**
     * Host activity captured in onCreateView. It is passed to the GlobalClass helpers for dialogs,
     * the progress bar and saved preferences.
     */
    Activity activity = null;
    /**
     * Points widgets. The first is the balance filled by GetOBPointsService. The second is the
     * Apply/Reset toggle, whose text decides which redeem method runs. The last is the
     * redeemed-points figure, which the pay button reads as the debited amount.
     */
    TextView label_job_available_point, job_available_point, job_reedem_point_apply,
            label_make_payment_obcredit_redeemed, make_payment_obcredit_redeemed_point;
    /**
     * Typed redeem amount. It must be a whole number, because CallApplyRedeemPoint parses it with
     * Integer.parseInt. While points are applied it stays filled but disabled, so the coupon and
     * removal recalculations read it and subtract it again.
     */
    EditText job_redeem_point;
    /**
     * PromoValue is the coupon's percent value from the server and is empty when no coupon is
     * held. The redeem methods test it to decide whether a coupon is active.
     */
    String FinalAmount, PromoValue;
    /**
     * One-element arrays built in CheckValidation, holding the job id here and the workshop id in
     * mInteger. They are kept so onCreateView can resend the same promo check when the screen is
     * shown again.
     */
    Integer mJob_Id[];
    Integer[] mInteger;
    /**
     * final_amount is the working labour figure after discounts. diff is the section promo
     * discount worked out in onCreateView; for example, labour 100 and PromoPercentange 10 give
     * diff 10.
     */
    Double final_amount = 0.0, diff = 0.0;
    boolean Is_Coupon_Apply;
    /**
     * Created at pay time as a one-element array and sent with the payment log without any element
     * being set.
     */
    String CartId_arr[];

    /**
     * Coupon state taken from the promo check reply. An empty External_Coupon_Id means no coupon,
     * and the pay button then falls back to PromoSectionId. In the coupon branches,
     * without_vat_amount holds the discounted labour as text.
     */
    String External_Coupon_Id = "", CustomerJobId = "",
            WorkShopId = "", ObPercentValue = "", ObPoint = "", min_jobAmount = "", max_discount = "",
            DebitOBPoints = "0", Coupon_Type = "", No_Of_Times = "", VAT = "", without_vat_amount = "";

    /**
     * Values read from the arguments. Most are later parsed with Integer.parseInt or
     * Double.parseDouble without a guard, so they must hold numeric text, and PromoSectionId must
     * be a whole number. The three OB point strings are filled in at pay time.
     */
    String JobStatus = "", JobId = "", PromoSectionId = "", JobActualAmount = "", JobAmount_Estimate = "",
            PromoPercentange = "", IsFirstPurchase = "", IsFirstPurchsePointActive = "",
            FirstPurchasePoint = "",TotalCreditOBPoints="",RegularOBPoints="",PromotionalOBPoints="",LabourTotalAmount="";
    String Category_id = "", Subcategory_id = "", SectionId = "";

    /**
     * Points the customer earns, as worked out in onCreateView and CallRemoveCoupon.
     */
    double new_ob_point = 0;
    /**
     * True only while the section promotion from the arguments is active. The redeem methods
     * deduct the PromoPercentange discount only when this is true and the promo button reads
     * "Remove".
     */
    boolean Is_Apply=false;
    /**
     * For a Broadcast or FlatDiscount coupon this is the cash discount. For an OBPoints coupon it
     * is the bonus points the coupon grants.
     */
    Double coupon_discount=0.0;

    /**
     * vat is the rate in percent. vat_amount and after_vat_amount are the last VAT and total drawn
     * on screen; onCreateView reuses them unchanged when it redisplays after a payment attempt.
     */
    double vat=0,vat_amount=0,after_vat_amount=0;
    double point=0;

    /**
     * Code typed into the promo field. CheckValidation stores it and CallRemoveCoupon clears it;
     * while it is non-empty, onCreateView checks the code again when the view is recreated.
     */
    private String PromocodeName="";
    /**
     * Points currently applied, zero when none. It survives view recreation, so onCreateView can
     * restore the redeemed figure and the "Reset" label.
     */
    private int redeem = 0;
    public MakePaymentFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_make_payment, container, false);
        activity = getActivity();
        // The "#.##" pattern drops trailing zeros, so 12.50 prints as "12.5" and 0 as "0". The pay
        // button still parses either form.
        DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        // If the arguments bundle is missing, the exception is only printed and the fields keep
        // their initial values. The unguarded parsing further down then throws.
        try {
            Category_id = getArguments().getString("Category_id");
            Subcategory_id = getArguments().getString("Subcategory_id");
            SectionId = getArguments().getString("SectionId");
            CustomerJobId = getArguments().getString("CustomerJobId");
            JobId = getArguments().getString("JobId");
            WorkShopId = getArguments().getString("WorkShopId");
            FinalAmount = getArguments().getString("FinalAmount");
            // without_vat_amount starts as the full FinalAmount. The coupon and redeem methods
            // overwrite it with the "LabourTotalAmount" argument.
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
            LabourTotalAmount=getArguments().getString("LabourTotalAmount");
            FirstPurchasePoint= getArguments().getString("FirstPurchasePoint");

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Only these six widgets are kept in fields. Every other widget is looked up by id each
        // time it is used, so renaming a layout id means changing every lookup.
        label_job_available_point = (TextView) view.findViewById(R.id.label_job_available_point);
        job_available_point = (TextView) view.findViewById(R.id.job_available_point);
        job_reedem_point_apply = (TextView) view.findViewById(R.id.job_reedem_point_apply);
        label_make_payment_obcredit_redeemed = (TextView) view.findViewById(R.id.label_make_payment_obcredit_redeemed);
        make_payment_obcredit_redeemed_point = (TextView) view.findViewById(R.id.make_payment_obcredit_redeemed_point);
        job_redeem_point = (EditText) view.findViewById(R.id.job_redeem_point);

        TextFont();

        /*======= calculation based on RedeemPoints , Promo Code and Final Amount ====*/
        if(Integer.parseInt(PromoSectionId)>0)
        {

            // A positive PromoSectionId means the job already carries a section promotion. The
            // screen then starts with its discount shown and the promo button set to "Remove", so
            // pressing the button runs CallRemoveCoupon. Example: LabourTotalAmount 100 and
            // PromoPercentange 10 display a discount of AED 10.00.
            Is_Apply = true;
            final_amount = Double.parseDouble(LabourTotalAmount);
            diff = final_amount * Double.parseDouble(PromoPercentange) / 100;
            ((TextView) view.findViewById(R.id.make_payment_amount))
                    .setText("AED " + FinalAmount);

            ((TextView) view.findViewById(R.id.make_payment_after_apply)).setText("AED "
                    + String.format(Locale.ENGLISH, "%.2f", diff));
            ((TextView) view.findViewById(R.id.make_payment_apply))
                    .setText("Remove");

            ((EditText) view.findViewById(R.id.make_payment_promocode1))
                    .setText("Promocode Applied");
        }
        else
        {

            ((TextView) view.findViewById(R.id.make_payment_amount))
                    .setText("AED " + FinalAmount);
        }


        ((TextView) view.findViewById(R.id.label_make_payment_vat_price))
                .setText("Applicable VAT (" + VAT + "%) :");


        /*========= Call process is get GetOBPointsService ====*/

        if (GlobalClass.isInternetPresent(activity)) {
            // Both callbacks of GetOBPointsService hide this progress bar again.
            GlobalClass.showFragmentProgressBar(view, activity);

            // The user id comes from saved preferences. The reply fills the available-points text,
            // which CallApplyRedeemPoint checks the typed points against.
            GetOBPointsService(activity,
                    GlobalClass.CallSavedPreferences("UserId", activity), view);

        } else

        {
            // Without a connection the balance is not fetched. CallApplyRedeemPoint then counts
            // available points as zero unless the existing text parses as a number.
            GlobalClass.SnakBar(activity);
        }


        /*===== Calculation for Final Amount ====*/

        if (GlobalClass.isCallBackPrefrence(getActivity())) {

            ((TextView) view.findViewById(R.id.make_payment_vat_price))
                    .setText("AED " + String.format(Locale.ENGLISH, "%.2f", +vat_amount));

            ((TextView) view.findViewById(R.id.make_payment_final_price))
                    .setText("AED " + decimalFormat.format(after_vat_amount));

            // This redisplay branch is taken when the callback preference is set, which the pay
            // button does before logging a payment. It shows the stored VAT and total instead of
            // recomputing them. A code still held is checked again with the ids kept from
            // CheckValidation, and a successful check redraws the totals.
            if(!PromocodeName.equalsIgnoreCase("")){
                CheckPromoCodeService(activity, PromocodeName,
                        GlobalClass.CallSavedPreferences("UserId", activity),
                        CustomerJobId, mJob_Id, mInteger, view);
            }
            // Restores the redeemed figure and the "Reset" label for points that were applied
            // before the view was rebuilt.
            if (redeem > 0) {

                make_payment_obcredit_redeemed_point.setText(redeem + "");
                job_reedem_point_apply.setText("Reset");
            }
            else{
                make_payment_obcredit_redeemed_point.setText("");
            }

        } else {

            // First-time path: labour minus the section discount, plus any extra charge, plus VAT.
            // Example: FinalAmount 120, LabourTotalAmount 100, PromoPercentange 10 and VAT 5 give
            // 90, then 110, then VAT 5.50, so the total is 115.50.
            if (LabourTotalAmount != null && !LabourTotalAmount.equals("")) {

                after_vat_amount = Double.parseDouble(LabourTotalAmount) - diff;
            }

            // For this job status the promo button is disabled and no points are earned.
            if (JobStatus.equalsIgnoreCase("Cancelled/awaiting payment")) {
                ((TextView) view.findViewById(R.id.make_payment_apply)).setEnabled(false);
                new_ob_point = 0.0;
            } else {
                if (ObPercentValue != null) {
                    // Earned points are a percent of the discounted labour alone, taken before the
                    // extra charge and VAT are added. In the example above, ObPercentValue 2 gives
                    // 90 × 2 / 100 = 1.80.
                    new_ob_point = (after_vat_amount * Double.parseDouble(ObPercentValue)) / 100;

                    // The first-purchase bonus is added only when both flags hold the text "true",
                    // ignoring case. The same test recurs in every points calculation below.
                    if(IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")){
                        new_ob_point += Double.parseDouble(FirstPurchasePoint);
                    }

                    ((TextView) view.findViewById(R.id.payment_obcredit_earn_point)).setText(""
                            + decimalFormat.format(new_ob_point));
                }
            }

            if (VAT != null && !VAT.equals("")) {

                vat = Double.parseDouble(VAT);

            }

            // The extra charge is the amount by which FinalAmount exceeds LabourTotalAmount, and
            // is never negative; for example, 120 and 100 give 20. Each recalculation adds it back
            // after the discounts, so discounts only ever reduce labour.
            double extraCharge = 0.0;
            if (Double.parseDouble(getArguments().getString("FinalAmount")) > Double.parseDouble(getArguments().getString("LabourTotalAmount"))) {
                extraCharge = Double.parseDouble(getArguments().getString("FinalAmount")) - Double.parseDouble(getArguments().getString("LabourTotalAmount")) ;
            }

            after_vat_amount = after_vat_amount + extraCharge;
            // VAT is charged on the discounted labour plus the extra charge, and then added to
            // make the total.
            vat_amount = (after_vat_amount*vat)/100;

            after_vat_amount = after_vat_amount + vat_amount;

            ((TextView) view.findViewById(R.id.make_payment_vat_price))
                    .setText("AED " + String.format(Locale.ENGLISH, "%.2f", +vat_amount));

            ((TextView) view.findViewById(R.id.make_payment_final_price))
                    .setText("AED " + String.format(Locale.ENGLISH, "%.2f", after_vat_amount));
        }


        ((LinearLayout) view.findViewById(R.id.linear_make_payment)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the background only hides the soft keyboard.
                GlobalClass.HideKeyborad(activity);
            }
        });

        /*==== Apply Promo Code =====*/
        ((TextView) view.findViewById(R.id.make_payment_apply))
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        GlobalClass.HideKeyborad(activity);

                        // The button's own text acts as the state flag. "Apply" starts a check;
                        // any other text, normally "Remove", drops the coupon or the section
                        // promotion.
                        if (((TextView) view.findViewById(R.id.make_payment_apply)).getText().toString()
                                .equalsIgnoreCase("Apply")) {
                            CheckValidation();
                        } else {
                            CallRemoveCoupon();
                        }
                    }
                });


        /*=== Apply Ob crdit points ====*/
        job_reedem_point_apply
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        GlobalClass.HideKeyborad(activity);
                        // Compares the label's CharSequence with equals. As with the promo button,
                        // the label is the toggle state, and it becomes "Reset" once points are
                        // applied.
                        if (job_reedem_point_apply.getText().equals("Apply")) {
                            CallApplyRedeemPoint();

                        } else {

                            CallResetRedeemPoint();
                        }

                    }
                });


        /*=== Calling Payment Gateway Ccavenue ====*/
        ((TextView) view.findViewById(R.id.make_payment_pay_now))
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Fades the button from 30% to full opacity over four seconds as press
                        // feedback. It does not block further taps.
                        Animation buttonClick = new AlphaAnimation(0.3f, 1f);
                        buttonClick.setDuration(4000);
                        v.startAnimation(buttonClick);

                        GlobalClass.HideKeyborad(activity);

                        // The price is read back from the displayed texts rather than from the
                        // fields, so whichever method last drew the totals decides what is
                        // charged. Example: "AED 126.00" and "AED 6.00" give AmountWithoutVat
                        // 120.00.
                        String FinalPrice = ((TextView) view.findViewById(R.id.make_payment_final_price)).getText()
                                .toString().trim();

                        String VatPrice = ((TextView) view.findViewById(R.id.make_payment_vat_price)).getText()
                                .toString();

                        FinalPrice = FinalPrice.replace("AED ", "");
                        VatPrice = VatPrice.replace("AED ", "");

                        double ObAmount = 0.00;
                        double AmountWithoutVat = Double.parseDouble(FinalPrice) - Double.parseDouble(VatPrice);


                        String After_apply= ((TextView) view.findViewById(R.id.make_payment_after_apply)).getText()
                                .toString();

                        String ob_credit_earn= ((TextView) view.findViewById(R.id.payment_obcredit_earn_point)).getText()
                                .toString();


                        double total_ob_credit_point=0,promotional_point = 0;
                        // The after-apply text holds either "AED x" or "x OB Points". Stripping
                        // both labels leaves the number with spaces around it, which
                        // Double.parseDouble accepts. Example: "AED 10.00" becomes " 10.00" and
                        // parses as 10.0.
                        if(!After_apply.equalsIgnoreCase("")){
                            After_apply = After_apply.replace("AED","");
                            After_apply = After_apply.replace("OB Points","");
                            PromotionalOBPoints = After_apply;
                        }
                        // If the earned-points text is empty, TotalCreditOBPoints keeps whatever
                        // value it held before.
                        if(!ob_credit_earn.equalsIgnoreCase("")){
                            ob_credit_earn = ob_credit_earn.replace("AED","");
                            TotalCreditOBPoints = ob_credit_earn;
                        }
                        // Total credit points
                        try {
                            // If the text fails to parse, the value stays 0 and the stack trace is
                            // printed.
                            total_ob_credit_point = Double.parseDouble(TotalCreditOBPoints);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // Promotional points
                        try {
                            promotional_point = Double.parseDouble(PromotionalOBPoints);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // With an OBPoints coupon, the earned total includes the coupon's bonus,
                        // so the regular share is the total minus that bonus. Example: earned
                        // 11.40 with 10.00 promotional leaves 1.40 regular.
                        if(total_ob_credit_point > promotional_point && Coupon_Type.equalsIgnoreCase("OBPoints")){
                            total_ob_credit_point = total_ob_credit_point - promotional_point;
                        }

                        // Only OBPoints coupons report promotional points; in every other case
                        // "0.00" is sent.
                        if(!Coupon_Type.equalsIgnoreCase("OBPoints")){
                            PromotionalOBPoints = "0.00";
                        }

                        // With no validated coupon, the section promotion id, if there is one, is
                        // sent as the coupon id.
                        if (External_Coupon_Id.equalsIgnoreCase("") && PromoSectionId != null && !PromoSectionId.equalsIgnoreCase("")) {
                            External_Coupon_Id = PromoSectionId;
                        }


                        try {
                            if (FinalPrice != null
                                    && !FinalPrice.equalsIgnoreCase("")) {

                                DecimalFormat decimalFormat;

                                // The redeemed figure is debited as points, and empty text means
                                // none are debited. Both branches build the same "0.00" pattern,
                                // so every formatted amount goes out with two decimals.
                                if(make_payment_obcredit_redeemed_point.getText().toString()!=null && !make_payment_obcredit_redeemed_point.getText().toString().equalsIgnoreCase("")) {
                                    ObAmount = Double.parseDouble(make_payment_obcredit_redeemed_point.getText().toString());
                                    decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
                                }else{
                                    decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
                                }

                                // The callback preference is set before the request, so if this
                                // screen is shown again, onCreateView takes the redisplay path.
                                GlobalClass.CallBackPrefrence(getActivity(), true);

                                if (GlobalClass.isInternetPresent(activity)) {

                                    Calendar c = Calendar.getInstance();
                                    // Builds the timestamp in the "yyyy-MM-dd HH:mm:ss" layout,
                                    // using the device's default locale and time zone.
                                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    String formattedDate = df.format(c.getTime());

                                    CartId_arr = new String[1];
                                    GlobalClass.showFragmentProgressBar(view, activity);
                                    // Arguments in order: type, order id, customer, amount, date,
                                    // coupon, payment mode, debited points, coupon discount,
                                    // courier charges, amount without VAT, cart ids, courier
                                    // charge, total, regular and promotional points, three
                                    // references, and an order number of "S_" plus the customer
                                    // job id. TotalCreditOBPoints is parsed again here, so it must
                                    // hold a number.
                                    PaymentHistoryLog("", CustomerJobId, GlobalClass.CallSavedPreferences(
                                            "UserId", activity), FinalPrice, formattedDate,
                                            External_Coupon_Id, "",
                                            decimalFormat.format(ObAmount), "", "0",
                                            "" +decimalFormat.format(AmountWithoutVat), CartId_arr, "0",
                                            decimalFormat.format(Double.parseDouble(TotalCreditOBPoints)) ,
                                            ""+decimalFormat.format(total_ob_credit_point),
                                            PromotionalOBPoints,"",""
                                            , "","S_"+ CustomerJobId);

                                } else {

                                    GlobalClass.SnakBar(activity);
                                }

                            }
                        } catch (Exception e) {
                            // A parse error anywhere in this block is printed, and the payment is
                            // then not logged.
                            e.printStackTrace();
                        }


                    }
                });


        return view;
    }

    /*===== Removing applied Promo Code ===*/

    private void CallRemoveCoupon() {
        // Drops the promo code or the section promotion and redraws the totals from labour: labour
        // plus extra charge plus VAT, minus the typed redeem points. Example: labour 100, extra
        // 20, VAT 5 and redeem 30 give 120 + 6 − 30 = AED 96.00.
        Is_Apply = false;

        ((TextView) view.findViewById(R.id.make_payment_apply))
                .setText("");
        ((TextView) view.findViewById(R.id.make_payment_apply)).setEnabled(true);
        ((TextView) view.findViewById(R.id.make_payment_apply))
                .setText("Apply");

        ((EditText) view.findViewById(R.id.make_payment_promocode1)).setEnabled(true);
        ((TextView) view.findViewById(R.id.make_payment_promocode1)).setText("");

        ((TextView) view.findViewById(R.id.make_payment_after_apply))
                .setText("");
        // Clearing the stored name stops onCreateView from checking the code again after a
        // rebuild.
        PromocodeName ="";

        if(IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")){
            new_ob_point += Double.parseDouble(FirstPurchasePoint);
        }

        ((TextView) view.findViewById(R.id.payment_obcredit_earn_point)).setText(""
                + String.format(Locale.ENGLISH, "%.2f", new_ob_point));

        // Emptying PromoValue and Coupon_Type sends the redeem methods down their no-coupon
        // branch.
        PromoValue="";
        Coupon_Type = "";
        External_Coupon_Id = "";


        if (LabourTotalAmount != null && !LabourTotalAmount.equals("")) {
            after_vat_amount = Double.parseDouble(LabourTotalAmount);
        }

        if (VAT != null && !VAT.equals("")) {
            vat = Double.parseDouble(VAT);
        }


        /*======= recalculate earned points when a section promo is applied ==========*/
        if(Integer.parseInt(PromoSectionId)>0) {

           // When the job had a section promotion, earned points are recomputed on full labour
           // minus redeemed points. For example, 100 − 30 with ObPercentValue 2 gives 1.40, plus
           // any first-purchase bonus.
           double amount= after_vat_amount;
            if(!job_redeem_point.getText().toString().equalsIgnoreCase("")) {
                amount = amount - Double.parseDouble(job_redeem_point.getText().toString());
            }

            new_ob_point = (amount* Double.parseDouble(ObPercentValue)) / 100;

            if(IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")){
                new_ob_point += Double.parseDouble(FirstPurchasePoint);
            }

            ((TextView) view.findViewById(R.id.payment_obcredit_earn_point)).setText(""
                    + String.format(Locale.ENGLISH, "%.2f", new_ob_point));
        }


        double extraCharge = 0.0;
        if(Double.parseDouble(getArguments().getString("FinalAmount")) > Double.parseDouble(getArguments().getString("LabourTotalAmount"))){
            extraCharge = Double.parseDouble(getArguments().getString("FinalAmount")) - Double.parseDouble(getArguments().getString("LabourTotalAmount")) ;
        }

        // The total is rebuilt from the labour argument instead of the current after_vat_amount.
        // VAT is taken on labour plus the extra charge before any points are subtracted.
        after_vat_amount = Double.parseDouble(LabourTotalAmount)  + extraCharge;
        vat_amount = (after_vat_amount*vat)/100;
        after_vat_amount = after_vat_amount + vat_amount;

        // Redeemed points come off after VAT is added, so they lower the amount paid but not the
        // tax.
        if(!job_redeem_point.getText().toString().equalsIgnoreCase("")) {
            after_vat_amount = after_vat_amount - Double.parseDouble(job_redeem_point.getText().toString());
        }

        ((TextView) view.findViewById(R.id.make_payment_vat_price))
                .setText("AED " + String.format(Locale.ENGLISH, "%.2f", +vat_amount));

        ((TextView) view.findViewById(R.id.make_payment_final_price))
                .setText("AED " + String.format(Locale.ENGLISH, "%.2f", after_vat_amount));
    }

    /**
     * Reads the code and shows a dialog if it is empty; otherwise it sends the code with the job
     * and workshop ids. WorkShopId and JobId must be whole-number text. The arrays built here are
     * kept for the re-check in onCreateView.
     */
    private void CheckValidation() {
        PromocodeName = ((EditText) view.findViewById(R.id.make_payment_promocode1)).getText().toString();
        if (PromocodeName.equals("")) {
            GlobalClass.showErrorDialog(activity, "Please Enter Valid Promo Code.");
        } else {
            if (GlobalClass.isInternetPresent(activity)) {
                // Both callbacks of CheckPromoCodeService hide this progress bar again.
                GlobalClass.showFragmentProgressBar(view, activity);


                mInteger = new Integer[1];
                mJob_Id = new Integer[1];

                mInteger[0] = Integer.parseInt(WorkShopId);
                mJob_Id[0] = Integer.parseInt(JobId);


                CheckPromoCodeService(activity, PromocodeName,
                        GlobalClass.CallSavedPreferences(
                                "UserId", activity),
                        CustomerJobId, mJob_Id, mInteger, view);

            } else {

                GlobalClass.SnakBar(activity);
            }

        }

    }

    /*===== Setting Fonts ======*/

    private void TextFont() {

        ((TextView) view.findViewById(R.id.make_payment_title))
                .setTypeface(GlobalClass.initbold(activity));

           /*==== normal font ====*/
        ((TextView) view.findViewById(R.id.make_payment_amount))
                .setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_make_payment_obcredit_redeemed))
                .setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.make_payment_obcredit_redeemed_point))
                .setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_job_available_point))
                .setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.job_available_point))
                .setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.job_reedem_point_apply))
                .setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.make_payment_apply))
                .setTypeface(GlobalClass.initnormal(activity));
        ((EditText) view.findViewById(R.id.make_payment_promocode1))
                .setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.make_payment_final_price))
                .setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.make_payment_pay_now))
                .setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_make_payment_after_apply))
                .setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.make_payment_after_apply))
                .setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_make_payment_final_price))
                .setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_make_payment_vat_price))
                .setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.make_payment_vat_price))
                .setTypeface(GlobalClass.initnormal(activity));

        ((TextView) view.findViewById(R.id.payment_obcredit_earn))
                .setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.payment_obcredit_earn_point))
                .setTypeface(GlobalClass.initnormal(activity));

    }


    /*===== Checking Validation Promo Code ===*/

    public void CheckPromoCodeService(final Activity activity,
                                      String promoCode, String userId, String jobId, Integer[] jobIds,
                                      Integer[] integersWorkShopId, final View view) {


        // Posts the code with the user, job, workshop, section and category ids. The reply sets
        // the coupon fields and redraws the discount, points, VAT and total for the types
        // "OBPoints", "Broadcast" and "FlatDiscount". Any other type only records the fields and
        // sets the button to "Remove".
        ApplicationController.getInstance().getApiService()
                .getCheckPromoCodeservice(

                        new CheckPromoCodeRequest(promoCode, userId,
                                jobId, jobIds, integersWorkShopId,
                                SectionId, Category_id, Subcategory_id)).enqueue(

                new Callback<CheckPromoCodeResponse>() {

                    @Override
                    public void onResponse(
                            Call<CheckPromoCodeResponse> call,
                            Response<CheckPromoCodeResponse> response) {

                        GlobalClass.hideFragmentProgressBar(view, activity);

                        CheckPromoCodeResponse checkPromoCodeResponse = null;
                        if (response.body() != null) {

                            checkPromoCodeResponse = response.body();

                            // Status "1" with data means the code is valid. Status "1" without
                            // data shows an invalid-code dialog, and any other status shows the
                            // server's message.
                            if (checkPromoCodeResponse.getCoreRes().getmStatus()
                                    .equals("1")) {
                                if (checkPromoCodeResponse.getData() != null) {

                                    // A validated coupon clears the section promotion flag, so the
                                    // redeem recalculations stop subtracting the PromoPercentange
                                    // discount.
                                    Is_Apply=false;
                                    Is_Coupon_Apply = true;

                                    ((TextView) view.findViewById(R.id.make_payment_apply))
                                            .setText("");
                                    ((TextView) view.findViewById(R.id.make_payment_apply)).setEnabled(true);
                                    ((TextView) view.findViewById(R.id.make_payment_apply))
                                            .setText("Remove");

                                    if(!GlobalClass.isCallBackPrefrence(activity)) {
                                        GlobalClass.CallBackPrefrence(activity, false);
                                    }
                                    // CallApplyRedeemPoint and CallResetRedeemPoint read these
                                    // fields again later. MinimumJobAmount and MaxJobDiscount must
                                    // be numeric text.
                                    PromoValue = checkPromoCodeResponse.getData().getValueInPercent();
                                    Coupon_Type = checkPromoCodeResponse.getData().getType();
                                    No_Of_Times = checkPromoCodeResponse.getData().getNoOfTimes();
                                    External_Coupon_Id = checkPromoCodeResponse.getData().getID() + "";
                                    min_jobAmount = checkPromoCodeResponse.getData().getMinimumJobAmount();
                                    max_discount = checkPromoCodeResponse.getData().getMaxJobDiscount();

                                    // The coupon calculation always starts from the labour
                                    // argument, so running a check again does not stack on an
                                    // earlier discount.
                                    without_vat_amount = getArguments().getString("LabourTotalAmount");
                                    final_amount = Double.parseDouble(without_vat_amount);

                                    // An OBPoints coupon grants bonus points instead of a cash
                                    // discount, so this branch leaves the total and VAT as they
                                    // were.
                                    if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")) {

                                        coupon_discount = 0.0;

                                        // When a use count is given, the earned points are
                                        // ObPercentValue multiplied by that count; for example, 2
                                        // and "3" give 6.00. No amount enters this figure.
                                        if (No_Of_Times != null && !No_Of_Times.equalsIgnoreCase("")) {

                                            Double generatePoint = (Double.parseDouble(ObPercentValue) * Integer.parseInt(No_Of_Times));

                                            if(IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")){
                                                generatePoint += Double.parseDouble(FirstPurchasePoint);
                                            }
                                            ((TextView) view.findViewById(R.id.payment_obcredit_earn_point)).setText(""
                                                    + String.format(Locale.ENGLISH, "%.2f", generatePoint));

                                        } else {

                                            // Without a use count, both percentages apply to
                                            // labour: labour 200, PromoValue 10 and ObPercentValue
                                            // 2 give 20 + 4 = 24 points. PromoValue must be a
                                            // whole number here, because coupon_discount parses it
                                            // with Integer.parseInt.
                                            Double percentPoint = (final_amount * Double.valueOf(PromoValue)) / 100;
                                            Double obpoint = (final_amount * Double.parseDouble(ObPercentValue) / 100);
                                            Double Total = percentPoint + obpoint;

                                            coupon_discount = (final_amount * Integer.parseInt(PromoValue)) / 100;

                                            Double generatePoint = Total;
                                            if(IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")){
                                                generatePoint += Double.parseDouble(FirstPurchasePoint);
                                            }

                                            ((TextView) view.findViewById(R.id.payment_obcredit_earn_point))
                                                    .setText(""
                                                            + String.format(Locale.ENGLISH, "%.2f", generatePoint));


                                            ((TextView) view.findViewById(R.id.make_payment_after_apply))
                                                    .setText(String
                                                            .format(Locale.ENGLISH, "%.2f", coupon_discount) + " OB Points");

                                        }
                                        GlobalClass.InformationDialog("Promo Code successfully applied!", activity);
                                    } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {
                                        // A Broadcast coupon whose value is zero or negative skips
                                        // everything below. The button stays at "Remove" and the
                                        // totals stay as they were.
                                        if (Double.parseDouble(PromoValue) > 0) {


                                            // The tests run in order: no cap with labour at or
                                            // above the minimum; no minimum with a cap; no minimum
                                            // and no cap; labour at or above the minimum with a
                                            // cap. The no-cap tests compare the text with "0"
                                            // exactly. Example: labour 200, value 10 and cap 15
                                            // give 20, capped to 15.
                                            if (final_amount >= Double.parseDouble(checkPromoCodeResponse.getData().getMinimumJobAmount())
                                                    && checkPromoCodeResponse.getData().getMaxJobDiscount().equalsIgnoreCase("0")) {

                                                coupon_discount = (final_amount * Double.parseDouble(PromoValue)) / 100;
                                                GlobalClass.InformationDialog("Promo Code successfully applied!", activity);

                                            } else if (Double.parseDouble(checkPromoCodeResponse.getData().getMinimumJobAmount()) == 0
                                                    && Double.parseDouble(checkPromoCodeResponse.getData().getMaxJobDiscount()) > 0) {


                                                coupon_discount = (final_amount * Double.parseDouble(PromoValue)) / 100;
                                                if (coupon_discount > Double.parseDouble(checkPromoCodeResponse.getData().getMaxJobDiscount())) {
                                                    coupon_discount = Double.parseDouble(checkPromoCodeResponse.getData().getMaxJobDiscount());
                                                }

                                                GlobalClass.InformationDialog("Promo Code successfully applied!", activity);

                                            } else if (Double.parseDouble(checkPromoCodeResponse.getData().getMinimumJobAmount()) == 0
                                                    && checkPromoCodeResponse.getData().getMaxJobDiscount().equalsIgnoreCase("0")) {


                                                coupon_discount = (final_amount * Double.parseDouble(PromoValue)) / 100;
                                                GlobalClass.InformationDialog("Promo Code successfully applied!", activity);

                                            } else if (final_amount >= Double.parseDouble(checkPromoCodeResponse.getData().getMinimumJobAmount())
                                                    && Double.parseDouble(checkPromoCodeResponse.getData().getMaxJobDiscount()) > 0) {

                                                coupon_discount = (final_amount * Double.parseDouble(PromoValue)) / 100;
                                                if (coupon_discount > Double.parseDouble(checkPromoCodeResponse.getData().getMaxJobDiscount())) {
                                                    coupon_discount = Double.parseDouble(checkPromoCodeResponse.getData().getMaxJobDiscount());
                                                }

                                                GlobalClass.InformationDialog("Promo Code successfully applied!", activity);

                                            } else {
                                                ((EditText) view.findViewById(R.id.make_payment_promocode1)).setText("");
                                                ((TextView) view.findViewById(R.id.make_payment_apply))
                                                        .setText("Apply");
                                                // A rejection clears the coupon fields and sets the
                                                // button back to "Apply". The code below still runs
                                                // with a zero discount, so the totals are redrawn
                                                // without the coupon.
                                                External_Coupon_Id = "";
                                                PromoValue = "";
                                                Coupon_Type = "";
                                                coupon_discount = 0.0;
                                                GlobalClass.InformationDialog("This promo code is applicable on a minimum labour amount of AED "+
                                                        min_jobAmount+"." , activity);
                                            }


                                            // The discounted labour is kept as text for the VAT
                                            // step, and the redeemed points come off a separate
                                            // copy used for the points figure. Example: labour
                                            // 200, discount 15, redeem 30 and ObPercentValue 2
                                            // give (185 − 30) × 2 / 100 = 3.10.
                                            final_amount = final_amount - coupon_discount;
                                            without_vat_amount = final_amount +"";

                                            if(!job_redeem_point.getText().toString().equalsIgnoreCase("") && job_redeem_point.getText().toString()!= null){
                                                final_amount = final_amount - Double.parseDouble(job_redeem_point.getText().toString());
                                            }

                                            Double generatePoint = (final_amount * Double.valueOf(ObPercentValue)) / 100;

                                            if(IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")){
                                                generatePoint += Double.parseDouble(FirstPurchasePoint);
                                            }

                                            ((TextView) view.findViewById(R.id.payment_obcredit_earn_point))
                                                    .setText(""
                                                            + String.format(Locale.ENGLISH, "%.2f", generatePoint));

                                            if (VAT != null && !VAT.equals("")) {

                                                vat = Double.parseDouble(VAT);

                                            }
                                            double extraCharge = 0.0;
                                            if(Double.parseDouble(getArguments().getString("FinalAmount")) > Double.parseDouble(getArguments().getString("LabourTotalAmount"))){
                                                extraCharge = Double.parseDouble(getArguments().getString("FinalAmount")) - Double.parseDouble(getArguments().getString("LabourTotalAmount")) ;
                                            }
                                            // VAT uses the discounted labour plus the extra
                                            // charge, before redeemed points are subtracted.
                                            // Example: 185 + 20 = 205, VAT 5 gives 10.25, and
                                            // 215.25 − 30 gives AED 185.25.
                                            double amount = Double.parseDouble(without_vat_amount)+extraCharge;
                                            vat_amount = (amount*vat)/100;
                                            after_vat_amount = amount + vat_amount;
                                            if(!job_redeem_point.getText().toString().equalsIgnoreCase("") && job_redeem_point.getText().toString()!= null){
                                                after_vat_amount = after_vat_amount - Double.parseDouble(job_redeem_point.getText().toString());
                                            }
                                            ((TextView) view.findViewById(R.id.make_payment_vat_price))
                                                    .setText("AED " + String.format(Locale.ENGLISH, "%.2f", +vat_amount));

                                            ((TextView) view.findViewById(R.id.make_payment_final_price))
                                                    .setText("AED " + String.format(Locale.ENGLISH, "%.2f", after_vat_amount));

                                            ((TextView) view.findViewById(R.id.make_payment_after_apply))
                                                    .setText("AED " + String
                                                            .format(Locale.ENGLISH, "%.2f", coupon_discount));
                                        }
                                    } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("FlatDiscount")) {

                                        // A FlatDiscount takes the whole MaxJobDiscount off when
                                        // labour reaches the minimum and that amount is positive.
                                        // For example, labour 150, minimum 100 and amount 25 leave
                                        // 125.
                                        if (final_amount >= Double.parseDouble(checkPromoCodeResponse.getData().getMinimumJobAmount())
                                                && Double.parseDouble(checkPromoCodeResponse.getData().getMaxJobDiscount()) > 0) {

                                            coupon_discount = Double.parseDouble(checkPromoCodeResponse.getData().getMaxJobDiscount());


                                            final_amount = final_amount - coupon_discount;
                                            without_vat_amount = final_amount +"";

                                            if(!job_redeem_point.getText().toString().equalsIgnoreCase("") && job_redeem_point.getText().toString()!= null){
                                                final_amount = final_amount - Double.parseDouble(job_redeem_point.getText().toString());
                                            }

                                            Double generatePoint = (final_amount * Double.valueOf(ObPercentValue)) / 100;
                                            if(IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")){
                                                generatePoint += Double.parseDouble(FirstPurchasePoint);
                                            }

                                            ((TextView) view.findViewById(R.id.payment_obcredit_earn_point))
                                                    .setText(""
                                                            + String.format(Locale.ENGLISH, "%.2f", generatePoint));

                                            if (VAT != null && !VAT.equals("")) {

                                                vat = Double.parseDouble(VAT);

                                            }
                                            double extraCharge = 0.0;
                                            if(Double.parseDouble(getArguments().getString("FinalAmount")) > Double.parseDouble(getArguments().getString("LabourTotalAmount"))){
                                                extraCharge = Double.parseDouble(getArguments().getString("FinalAmount")) - Double.parseDouble(getArguments().getString("LabourTotalAmount")) ;
                                            }
                                            double amount = Double.parseDouble(without_vat_amount)+extraCharge;
                                            vat_amount = (amount*vat)/100;
                                            after_vat_amount = amount + vat_amount;
                                            if(!job_redeem_point.getText().toString().equalsIgnoreCase("") && job_redeem_point.getText().toString()!= null){
                                                after_vat_amount = after_vat_amount - Double.parseDouble(job_redeem_point.getText().toString());
                                            }
                                            ((TextView) view.findViewById(R.id.make_payment_vat_price))
                                                    .setText("AED " + String.format(Locale.ENGLISH, "%.2f", +vat_amount));

                                            ((TextView) view.findViewById(R.id.make_payment_final_price))
                                                    .setText("AED " + String.format(Locale.ENGLISH, "%.2f", after_vat_amount));

                                            ((TextView) view.findViewById(R.id.make_payment_after_apply))
                                                    .setText("AED " + String
                                                            .format(Locale.ENGLISH, "%.2f", coupon_discount));

                                            GlobalClass.InformationDialog("Promo Code successfully applied!", activity);

                                        } else {
                                            ((EditText) view.findViewById(R.id.make_payment_promocode1)).setText("");
                                            ((TextView) view.findViewById(R.id.make_payment_apply))
                                                    .setText("Apply");
                                            // Unlike a rejected Broadcast coupon, a rejected flat
                                            // coupon leaves the earlier totals on screen and does
                                            // not change coupon_discount.
                                            External_Coupon_Id = "";
                                            PromoValue = "";
                                            Coupon_Type = "";
                                            GlobalClass.InformationDialog("This promo code is applicable on a minimum labour amount of AED "+
                                                    min_jobAmount+"." , activity);
                                        }
                                    }

                                    ((EditText) view.findViewById(R.id.make_payment_promocode1)).setEnabled(External_Coupon_Id.equalsIgnoreCase(""));


                                } else {
                                    GlobalClass.InformationDialog("Invalid coupon code.", activity);
                                }
                            } else {
                                GlobalClass.InformationDialog(checkPromoCodeResponse.getCoreRes()
                                        .getmUserMessage(), activity);
                            }

                        }

                    }

                    @Override
                    public void onFailure(Call<CheckPromoCodeResponse> call,
                                          Throwable t) {
                        // Any failure hides the progress bar, but only a connectivity failure
                        // shows a message.
                        GlobalClass.hideFragmentProgressBar(view, activity);
                        if (t instanceof ApiClient.NoConnectivityException) {
                            GlobalClass.SnakBar(activity);
                        }
                    }

                });
    }

    /*===== Getting Information of OB POINTS ===*/

    public void GetOBPointsService(final Activity activity, String userId,
                                   final View view) {

        // Fetches the user's available points and shows them; ObPoint keeps the same text. If no
        // successful reply arrives, the balance text is left as it was.
        ApplicationController.getInstance().getApiService()
                .getOBPointsservice(userId)
                .enqueue(new Callback<GetOBPointsResponse>() {

                    @Override
                    public void onResponse(
                            Call<GetOBPointsResponse> call,
                            Response<GetOBPointsResponse> response) {

                        GlobalClass.hideFragmentProgressBar(view, activity);

                        GetOBPointsResponse getOBPointsResponse = null;
                        if (response.body() != null) {

                            getOBPointsResponse = response.body();

                            if (getOBPointsResponse.getCoreRes().getmStatus()
                                    .equals("1")) {
                                if (getOBPointsResponse.getData() != null) {

                                    ObPoint = getOBPointsResponse.getData()
                                            .getAvailablePoint();

                                    job_available_point.setText(getOBPointsResponse.getData()
                                            .getAvailablePoint());

                                }
                            }

                        }

                    }

                    @Override
                    public void onFailure(Call<GetOBPointsResponse> call,
                                          Throwable t) {
                        GlobalClass.hideFragmentProgressBar(view, activity);
                        if (t instanceof ApiClient.NoConnectivityException) {
                            GlobalClass.SnakBar(activity);
                        }
                    }

                });
    }


    /*======= apply ob redeem points in total final amount =======*/
    private void CallApplyRedeemPoint() {

        // Validates the typed points and applies them, then redraws the discount, points, VAT and
        // total from the labour argument. The points must be at least 10, below final_amount and
        // no more than the balance. Empty input does nothing, and a non-integer entry throws from
        // Integer.parseInt.
        String getRedeemPoint = job_redeem_point.getText().toString();


        Double available_ob_point;
        try{
            // The balance is read back from the text that GetOBPointsService set. Anything that
            // does not parse counts as zero, which blocks every redemption.
            available_ob_point = Double.parseDouble(job_available_point.getText().toString());
        }catch (Exception e){
            available_ob_point = 0.0;
            e.printStackTrace();
        }

        // final_amount is still 0 when neither the section promotion nor a coupon has set it, so
        // the limit falls back to full labour.
        if (final_amount == 0)
            final_amount = Double.parseDouble(getArguments().getString("LabourTotalAmount"));
        GlobalClass.HideKeyborad(getActivity());

        if(!getRedeemPoint.equalsIgnoreCase("")) {
            // Example: with labour 100 and a balance of 50, entering 30 is accepted, 5 shows the
            // minimum toast, and 120 shows the error dialog and clears the field.
            if (Integer.parseInt(getRedeemPoint) < final_amount
                    && Integer.parseInt(getRedeemPoint) <= available_ob_point) {



                if (Integer.parseInt(getRedeemPoint) >=10){
                    redeem = Integer.parseInt(getRedeemPoint);

                    // The field is disabled so the typed value stays fixed while applied; the
                    // other recalculations read it as the applied amount.
                    job_redeem_point.setEnabled(false);
                    job_reedem_point_apply.setText("Reset");

                    make_payment_obcredit_redeemed_point.setText(redeem + "");

                    // discount shown in the "after apply" field
                    Double after_apply_discount = 0.0, obpoint = 0.0;
                    without_vat_amount = getArguments().getString("LabourTotalAmount");
                    final_amount = Double.parseDouble(without_vat_amount);

                    // The section discount is taken again only while its flag is set and the promo
                    // button reads "Remove".
                    if (((TextView) view.findViewById(R.id.make_payment_apply)).getText().equals("Remove")){

                        if(Is_Apply && Double.parseDouble(PromoPercentange) > 0.0) {
                            after_apply_discount = final_amount * Double.parseDouble(PromoPercentange) / 100;
                        }
                    }

                    final_amount = final_amount - after_apply_discount;

                    if(PromoValue != null && !PromoValue.equalsIgnoreCase("")){
                        // For an OBPoints coupon, the coupon's percent counts as bonus points on
                        // the discounted labour. Example: labour 100, PromoValue 10, redeem 30 and
                        // ObPercentValue 2 give 10 + 1.40 = 11.40. The VAT and the " OB Points"
                        // label set here are replaced after the branches.
                        if(Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")){
                            coupon_discount = (final_amount * Double.parseDouble(PromoValue)) / 100;
                            vat_amount = (final_amount * Double.parseDouble(VAT)) / 100;
                            final_amount = final_amount-redeem;

                            obpoint = (final_amount * Double.parseDouble(ObPercentValue))/100;

                            obpoint = obpoint + coupon_discount;
                            ((TextView) view.findViewById(R.id.payment_obcredit_earn_point)).setText(
                                    String.format(Locale.ENGLISH, "%.2f", obpoint)+ " OB Points");

                        } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {
                            // This is the same four-way test as in CheckPromoCodeService, using
                            // the stored min_jobAmount and max_discount. If no test matches,
                            // coupon_discount keeps its previous value.
                            if (final_amount >= Double.parseDouble(min_jobAmount)
                                    && max_discount.equalsIgnoreCase("0")) {

                                coupon_discount = (final_amount * Double.parseDouble(PromoValue)) / 100;


                            } else if (Double.parseDouble(min_jobAmount) == 0
                                    && Double.parseDouble(max_discount) > 0) {

                                coupon_discount = (final_amount *  Double.parseDouble(PromoValue)) / 100;
                                if (coupon_discount > Double.parseDouble(max_discount)) {
                                    coupon_discount = Double.parseDouble(max_discount);
                                }



                            } else if (Double.parseDouble(min_jobAmount) == 0
                                    && max_discount.equalsIgnoreCase("0")) {

                                coupon_discount = (final_amount *  Double.parseDouble(PromoValue)) / 100;



                            } else if (final_amount >= Double.parseDouble(min_jobAmount)
                                    && Double.parseDouble(max_discount) > 0) {

                                coupon_discount = (final_amount * Double.parseDouble(PromoValue)) / 100;
                                if (coupon_discount > Double.parseDouble(max_discount)) {
                                    coupon_discount = Double.parseDouble(max_discount);
                                }

                            }

                            after_apply_discount = coupon_discount;

                            final_amount = final_amount - coupon_discount;

                            // Earned points use labour after both the coupon and the redeemed
                            // points: (185 − 30) × 2 / 100 = 3.10.
                            obpoint = (final_amount - redeem) * Double.valueOf(ObPercentValue);
                            obpoint = obpoint / 100;


                            double extraCharge = 0.0;
                            if (Double.parseDouble(getArguments().getString("FinalAmount")) > Double.parseDouble(getArguments().getString("LabourTotalAmount"))) {
                                extraCharge = Double.parseDouble(getArguments().getString("FinalAmount")) - Double.parseDouble(getArguments().getString("LabourTotalAmount"));
                            }

                            // VAT is charged before the points come off, as in the other
                            // recalculations. Here 185 + 20 = 205, VAT 5 gives 10.25, and
                            // final_amount becomes 175 before VAT is added.
                            double amount = final_amount + extraCharge;

                            vat_amount = (amount * Double.parseDouble(VAT)) / 100;

                            final_amount = amount - redeem;


                        }else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("FlatDiscount")) {

                            // A flat coupon that no longer meets the minimum gives no discount
                            // here, but it is not removed.
                            if (final_amount >= Double.parseDouble(min_jobAmount)
                                    && Double.parseDouble(max_discount) > 0) {

                                coupon_discount = Double.parseDouble(max_discount);


                            } else {
                                coupon_discount = 0.0;
                            }

                            after_apply_discount = coupon_discount;

                            final_amount = final_amount - coupon_discount;

                            obpoint = (final_amount - redeem) * Double.valueOf(ObPercentValue);
                            obpoint = obpoint / 100;

                            double extraCharge = 0.0;
                            if (Double.parseDouble(getArguments().getString("FinalAmount")) > Double.parseDouble(getArguments().getString("LabourTotalAmount"))) {
                                extraCharge = Double.parseDouble(getArguments().getString("FinalAmount")) - Double.parseDouble(getArguments().getString("LabourTotalAmount"));
                            }

                            double amount = final_amount + extraCharge;

                            vat_amount = (amount * Double.parseDouble(VAT)) / 100;

                            final_amount = amount -redeem;


                        }

                    }else{

                        // With no coupon, labour 100, extra 20, VAT 5, redeem 30 and
                        // ObPercentValue 2 give 1.40 points, VAT 6.00 on 120, and a total of 90 +
                        // 6 = AED 96.00.
                        obpoint = ((final_amount - redeem) * Double.parseDouble(ObPercentValue))/100;

                        double extraCharge = 0.0;
                        if (Double.parseDouble(getArguments().getString("FinalAmount")) > Double.parseDouble(getArguments().getString("LabourTotalAmount"))) {
                            extraCharge = Double.parseDouble(getArguments().getString("FinalAmount")) - Double.parseDouble(getArguments().getString("LabourTotalAmount"));
                        }
                        double amount = final_amount + extraCharge;

                        vat_amount = (amount * Double.parseDouble(VAT)) / 100;

                        final_amount = amount -redeem;

                    }

                    // The total is the amount left after redemption plus VAT. For an OBPoints
                    // coupon it is rebuilt just below.
                    double f_final_amount = final_amount  + vat_amount;

                    if(IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")){
                        obpoint += Double.parseDouble(FirstPurchasePoint);
                    }

                    // For OBPoints, the extra charge is added here because that branch skipped it.
                    // The VAT base is labour plus the extra charge with the redeemed points added
                    // back. Example: labour 100, extra 20, redeem 30 and VAT 5 give an amount of
                    // 90, VAT on 120 of 6.00, and a total of 96.00.
                    if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")) {

                        double extraCharge = 0.0;
                        if(Double.parseDouble(getArguments().getString("FinalAmount")) > Double.parseDouble(getArguments().getString("LabourTotalAmount"))){
                            extraCharge = Double.parseDouble(getArguments().getString("FinalAmount")) - Double.parseDouble(getArguments().getString("LabourTotalAmount")) ;
                        }

                        double amount = final_amount + extraCharge;

                        vat_amount = ((amount+redeem) * Double.parseDouble(VAT))/100;
                        final_amount = amount;
                        f_final_amount = final_amount  + vat_amount;

                    }

                    ((TextView) view.findViewById(R.id.payment_obcredit_earn_point))
                            .setText(String.format(Locale.ENGLISH, "%.2f", obpoint));

                    ((TextView) view.findViewById(R.id.make_payment_final_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", f_final_amount));

                    ((TextView) view.findViewById(R.id.make_payment_vat_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", vat_amount));

                    // For an OBPoints coupon, the after-apply text shows the bonus points with an
                    // "AED" prefix; the pay button strips the prefix before reading them as
                    // promotional points.
                    if(PromoValue != null && !PromoValue.equalsIgnoreCase("") && Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")){
                        ((TextView) view.findViewById(R.id.make_payment_after_apply)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", coupon_discount));
                    }else {
                        ((TextView) view.findViewById(R.id.make_payment_after_apply)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", after_apply_discount));
                    }

                }else{
                    GlobalClass.showToastMessage(activity,"Please redeem minimum 10 OB points");
                }

            }else{
                GlobalClass.showErrorDialog(activity , "Points redemption is allowed upto a maximum of the Labor charges " +
                        "on your final bill.");
                job_redeem_point.setText("");
            }
        }

    }


	/*===== reset ob redeem points in total final amount =======*/

    private void CallResetRedeemPoint() {

        // Clears the applied points and redraws everything the way CallApplyRedeemPoint does, but
        // with zero points, then empties the input. Since redeem is set to 0 first, every "−
        // redeem" below subtracts nothing.
        redeem = 0;
        job_redeem_point.setEnabled(true);
        job_reedem_point_apply.setText("Apply");
        // Shows "0" rather than leaving the field empty, so the pay button parses it as zero
        // debited points.
        make_payment_obcredit_redeemed_point.setText("0");
        // discount shown in the "after apply" field
        Double after_apply_discount = 0.0,obpoint=0.0;

        without_vat_amount = getArguments().getString("LabourTotalAmount");
        final_amount = Double.parseDouble(without_vat_amount);

        if (((TextView) view.findViewById(R.id.make_payment_apply)).getText().equals("Remove")){

            if(Is_Apply && Double.parseDouble(PromoPercentange) > 0.0) {
                after_apply_discount = final_amount * Double.parseDouble(PromoPercentange) / 100;
            }
        }

        final_amount = final_amount - after_apply_discount;

        if(PromoValue != null && !PromoValue.equalsIgnoreCase("")) {
            if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")) {
                coupon_discount = (final_amount * Double.parseDouble(PromoValue)) / 100;
                vat_amount = (final_amount * Double.parseDouble(VAT)) / 100;
                final_amount = final_amount - redeem;

                obpoint = (final_amount * Double.parseDouble(ObPercentValue)) / 100;

                // Only coupon_discount is shown at this point. After the branches, the earned
                // figure is replaced by obpoint, which also includes the regular points.
                obpoint = obpoint + coupon_discount;
                ((TextView) view.findViewById(R.id.payment_obcredit_earn_point)).setText(
                        String.format(Locale.ENGLISH, "%.2f", coupon_discount)+ " OB Points");

            } else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("Broadcast")) {
                if (final_amount >= Double.parseDouble(min_jobAmount)
                        && max_discount.equalsIgnoreCase("0")) {

                    coupon_discount = (final_amount * Double.parseDouble(PromoValue)) / 100;


                } else if (Double.parseDouble(min_jobAmount) == 0
                        && Double.parseDouble(max_discount) > 0) {

                    coupon_discount = (final_amount *  Double.parseDouble(PromoValue)) / 100;
                    if (coupon_discount > Double.parseDouble(max_discount)) {
                        coupon_discount = Double.parseDouble(max_discount);
                    }



                } else if (Double.parseDouble(min_jobAmount) == 0
                        && max_discount.equalsIgnoreCase("0")) {

                    coupon_discount = (final_amount *  Double.parseDouble(PromoValue)) / 100;



                } else if (final_amount >= Double.parseDouble(min_jobAmount)
                        && Double.parseDouble(max_discount) > 0) {

                    coupon_discount = (final_amount * Double.parseDouble(PromoValue)) / 100;
                    if (coupon_discount > Double.parseDouble(max_discount)) {
                        coupon_discount = Double.parseDouble(max_discount);
                    }

                }

                // For coupon types other than OBPoints, the after-apply text shows this cash
                // discount.
                after_apply_discount = coupon_discount;

                final_amount = final_amount - coupon_discount;

                // With no points redeemed, earned points are a percent of labour after the coupon:
                // 185 × 2 / 100 = 3.70.
                obpoint = final_amount * Double.valueOf(ObPercentValue);
                obpoint = obpoint / 100;


                double extraCharge = 0.0;
                if (Double.parseDouble(getArguments().getString("FinalAmount")) > Double.parseDouble(getArguments().getString("LabourTotalAmount"))) {
                    extraCharge = Double.parseDouble(getArguments().getString("FinalAmount")) - Double.parseDouble(getArguments().getString("LabourTotalAmount"));
                }

                double amount = final_amount + extraCharge;

                vat_amount = (amount * Double.parseDouble(VAT)) / 100;

                final_amount = amount - redeem;


            }else if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("FlatDiscount")) {

                if (final_amount >= Double.parseDouble(min_jobAmount)
                        && Double.parseDouble(max_discount) > 0) {

                    coupon_discount = Double.parseDouble(max_discount);


                } else {
                    coupon_discount = 0.0;
                }

                after_apply_discount = coupon_discount;

                final_amount = final_amount - coupon_discount;

                obpoint = final_amount * Double.valueOf(ObPercentValue);
                obpoint = obpoint / 100;

                double extraCharge = 0.0;
                if (Double.parseDouble(getArguments().getString("FinalAmount")) > Double.parseDouble(getArguments().getString("LabourTotalAmount"))) {
                    extraCharge = Double.parseDouble(getArguments().getString("FinalAmount")) - Double.parseDouble(getArguments().getString("LabourTotalAmount"));
                }

                double amount = final_amount + extraCharge;

                vat_amount = (amount * Double.parseDouble(VAT)) / 100;

                final_amount = amount - redeem;


            }

        }else{

            // Example: labour 100, extra 20, VAT 5 and ObPercentValue 2 give 2.00 points and a
            // total of AED 126.00.
            obpoint = ((final_amount * Double.parseDouble(ObPercentValue))) / 100;

            double extraCharge = 0.0;
            if (Double.parseDouble(getArguments().getString("FinalAmount")) > Double.parseDouble(getArguments().getString("LabourTotalAmount"))) {
                extraCharge = Double.parseDouble(getArguments().getString("FinalAmount")) - Double.parseDouble(getArguments().getString("LabourTotalAmount"));
            }
            double amount = final_amount + extraCharge;

            vat_amount = (amount * Double.parseDouble(VAT)) / 100;

            final_amount = amount - redeem;

        }

        double f_final_amount = final_amount   + vat_amount;

        if(IsFirstPurchase.equalsIgnoreCase("true") && IsFirstPurchsePointActive.equalsIgnoreCase("true")){
            obpoint += Double.parseDouble(FirstPurchasePoint);
        }

        if (Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")) {

            double extraCharge = 0.0;
            if(Double.parseDouble(getArguments().getString("FinalAmount")) > Double.parseDouble(getArguments().getString("LabourTotalAmount"))){
                extraCharge = Double.parseDouble(getArguments().getString("FinalAmount")) - Double.parseDouble(getArguments().getString("LabourTotalAmount")) ;
            }

            double amount = final_amount + extraCharge;

            // redeem is 0 here, so VAT is charged on labour plus the extra charge alone.
            vat_amount = ((amount + redeem  )* Double.parseDouble(VAT))/100;
            final_amount = amount;
            f_final_amount = final_amount  + vat_amount;

        }

        ((TextView) view.findViewById(R.id.payment_obcredit_earn_point))
                .setText(String.format(Locale.ENGLISH, "%.2f", obpoint));

        ((TextView) view.findViewById(R.id.make_payment_final_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", f_final_amount));

        ((TextView) view.findViewById(R.id.make_payment_vat_price)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", vat_amount));

        if(PromoValue != null && !PromoValue.equalsIgnoreCase("") && Coupon_Type != null && Coupon_Type.equalsIgnoreCase("OBPoints")){
            ((TextView) view.findViewById(R.id.make_payment_after_apply)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", coupon_discount));
        }else {
            ((TextView) view.findViewById(R.id.make_payment_after_apply)).setText("AED " + String.format(Locale.ENGLISH, "%.2f", after_apply_discount));
        }

        // Once the input is empty, CallRemoveCoupon and the promo check no longer subtract any
        // points.
        job_redeem_point.setText("");

    }

    /*=========== Adding Logs in server for OB Points and revenues =======*/

    private void PaymentHistoryLog(final String Type, final String OrderId,
                                   String CustomerId, String Amount, final String DateTime,
                                   String CouponId, String paymentMode, String DebitOBPoints,
                                   String couponDiscount, String courierCharges,
                                   String AmountWithoutVAT, String[] CartId_arr,
                                   String couCharge, String TotalCreditOBPoints,
                                   String RegularOBPoints, String PromotionalOBPoints,
                                   String reference1, String reference2, String reference3,
                                   String OrderNo) {

        /*==== send blank instead of 0 when coupon code is not apply===*/

        String coupon = "";

        // Only the exact text "0" is blanked; an empty id is sent as it is.
        if (CouponId.equalsIgnoreCase("0")) {
            coupon = "";
        } else {
            coupon = CouponId;
        }

        // Posts the log entry. The flow continues only when the reply has a body, and the figures
        // then go to the next screen in a bundle.
        ApplicationController.getInstance().getApiService()
                .PaymentHistoryLog(new PaymentHistoryRequest(
                        Type, OrderId, CustomerId, Amount, DateTime,
                        coupon, paymentMode, DebitOBPoints, couponDiscount, courierCharges,
                        AmountWithoutVAT, CartId_arr, couCharge,TotalCreditOBPoints,RegularOBPoints,PromotionalOBPoints,
                        reference1, reference2, reference3, OrderNo)).enqueue(
                new Callback<PaymentHistoryResponse>() {

                    @Override
                    public void onResponse(
                            Call<PaymentHistoryResponse> call,
                            Response<PaymentHistoryResponse> response) {

                        GlobalClass.hideFragmentProgressBar(view, activity);

                        if (response.body() != null) {

                            Bundle b = new Bundle();
                            b.putString("Order_Id", OrderId);
                            b.putString("AmountWithoutVAT", AmountWithoutVAT);
                            b.putString("Amount", Amount);
                            b.putString("CustomerJobId", OrderId);
                            b.putString("CustomerId", GlobalClass.CallSavedPreferences(
                                    "UserId", activity));
                            b.putString("DebitOBPoints", DebitOBPoints);
                            // The bundle takes the External_Coupon_Id field, not the blanked
                            // coupon parameter, so an id of "0" still reaches the next screen as
                            // "0".
                            b.putString("CouponId", External_Coupon_Id);
                            b.putString("Type",  "Job");
                            b.putString("TotalCourierCharges", "0");
                            b.putString("NoOfTimesCouCharge", "0");
                            b.putString("TotalCreditOBPoints", TotalCreditOBPoints);
                            b.putString("RegularOBPoints", RegularOBPoints);
                            b.putString("PromotionalOBPoints", PromotionalOBPoints);
                            b.putString("NewOrderNo", OrderNo);

                            // A screen that the user has left already opens no next screen.
                            if (getFragmentManager() == null) {
                                return;
                            }
                            // Zero is matched in three spellings. The pay button sends the amount
                            // with two decimals, so a zero total arrives as "0.00" and goes to
                            // Status_Fragment instead of CCAvenueFragment.
                            if (Amount.equalsIgnoreCase("0") || Amount.equalsIgnoreCase("0.0") || Amount.equalsIgnoreCase("0.00")) {
                                final Fragment someFragment = new Status_Fragment();
                                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                someFragment.setArguments(b);
                                transaction.setCustomAnimations(
                                        R.anim.slide_forward_left_to_right,
                                        R.anim.slide_forward_right_to_left,
                                        R.anim.slide_back_left_to_right,
                                        R.anim.slide_back_right_to_left

                                );

                                transaction.replace(R.id.frame_container, someFragment,
                                        "HomeFragment");

                                // Both branches replace the content frame under the same tag and
                                // add the change to the back stack, so Back returns to this
                                // screen. commitAllowingStateLoss lets the commit go ahead even
                                // after the activity has saved its state.
                                transaction.addToBackStack("HomeFragment");
                                transaction.commitAllowingStateLoss();
                            } else {


                                final Fragment someFragment = new CCAvenueFragment();
                                FragmentTransaction transaction = getFragmentManager()
                                        .beginTransaction();
                                someFragment.setArguments(b);
                                transaction.setCustomAnimations(
                                        R.anim.slide_forward_left_to_right,
                                        R.anim.slide_forward_right_to_left,
                                        R.anim.slide_back_left_to_right,
                                        R.anim.slide_back_right_to_left
                                );

                                transaction.replace(R.id.frame_container,
                                        someFragment, "HomeFragment");

                                transaction.addToBackStack("HomeFragment");
                                transaction.commitAllowingStateLoss();
                            }

                        } else {

                            // When the reply has no body, the dialog shows Retrofit's HTTP status
                            // message.
                            GlobalClass.InformationDialog(response.message(), activity);

                        }

                    }

                    @Override
                    public void onFailure(Call<PaymentHistoryResponse> call, Throwable t) {
                        // Failures are logged under "PaymentLog", and only connectivity errors
                        // show a message to the user.
                        Log.e("PaymentLog",t.toString());
                        GlobalClass.hideFragmentProgressBar(view, activity);
                        if (t instanceof ApiClient.NoConnectivityException) {
                            GlobalClass.SnakBar(activity);
                        }
                    }

                });
    }
}
