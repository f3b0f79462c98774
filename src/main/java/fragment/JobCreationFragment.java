/*
 * Builds the screen that confirms a workshop job before it is booked. onCreateView reads the
 * booking choices from the fragment arguments and from shared preferences, picks one item from a
 * list by index (a quote-detail item or a workshop-search item, depending on the "Home" argument),
 * fills the form from it and decides whether a pickup-drop charge applies. The date and time
 * pickers check the chosen slot and save it to preferences so it comes back when the screen is
 * rebuilt. checkValidations reads the form, asks the user to confirm, and passes every value to
 * CreateJobService, which posts the job and then opens either the car-rental screen or the home
 * screen. Two background calls, for the default car and the default address, and the two callback
 * methods write into the same fields and preference keys that submission reads later, so whichever
 * of them finishes last sets the car, address and kilometre values that are sent.
 */
package fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import com.belvabex.R;

import fragment.activity.CommonListActivity;
import fragment.myaddress.AddAddressFragment;
import fragment.mycars.AddCarFragment;
import fragment.myjobs.RentCar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import model.request.CustomerWorkshopJobRequest;
import model.response.CarRegistrationListResponse;
import model.response.CustomerAddressListResponse;
import model.response.CustomerWorkshopJobResponse;
import model.response.RequestQuoteDetailDataResponse;
import model.response.SearchWorkShopDataResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;
import util.MyCallback;
import util.RecycleCallBack;

/**
 * The fragment is its own MyCallback and RecycleCallBack, and onCreateView hands itself to
 * GlobalClass. GetResultLIst opens a list screen from a fetched list. recCallBack applies a picked
 * car or address to the form and to the ids that are later submitted.
 */
public class JobCreationFragment extends Fragment implements  MyCallback,RecycleCallBack{
    /**
     * Set in onCreateView from getActivity(). It is the context for every preference read or
     * write, dialog and snackbar here, so nothing may use it before onCreateView runs.
     */
    Activity activity = null;
    /**
     * The inflated root layout. Anonymous listeners reach it as JobCreationFragment.this.view
     * because their own View parameter, also named view, hides this field.
     */
    View view;
    GlobalClass globalClass;
    /**
     * Section id read from preferences. It is sent only on the workshop-search path; the quote
     * path sends the quote's own job section id instead.
     */
    String SectionId;
    /**
     * These hold the trimmed form text captured in checkValidations. They are read later inside
     * the confirm-dialog callback, so they keep the values from the last press of the create
     * button.
     */
    String Create_job_email,create_job_selecrcar,Create_job_mobile,Create_job_promocode,Created_date;
    String Create_job_kmdriven, Create_job_chassisno, Create_job_date, Create_job_time;
    /**
     * The list inside the pick-drop dialog. It is assigned each time PickUpDropDialog builds a new
     * dialog.
     */
    RecyclerView recyclerview_pickDrop;
    /**
     * Index of the chosen item in list, taken from the "position" argument. Every list.get(value)
     * cast below depends on it being in range.
     */
    int value;
    /**
     * Index of the selected pick-drop option, where -1 means nothing is picked yet. Row clicks
     * write it and the adapter's bind step reads it. It is never reset, so a reopened dialog shows
     * the previous choice as checked.
     */
    private int PickDroplastRadioPosition = -1;
    DialogRestroMenuAdapter dialogRestroMenuAdapter;
    /**
     * The pickup-drop charge as a string, copied from the workshop item. The charge block at the
     * end of onCreateView changes it to "0" whenever no charge applies, and the final value is
     * sent as PickupDropAmount.
     */
    String WorkshopPickDropAmount="";
    /**
     * Options shown in the pick-drop dialog. An entry's index is the value
     * PickDroplastRadioPosition takes when that row is tapped.
     */
    ArrayList<String> pickdropdata;
    /**
     * IsPickUp and IsPickupRequiredAPI are compared case-insensitively with "true" and "" to pick
     * the visibility and charge branches. checkstatus is set to "YES", "NO" or "" by the address
     * and pick-drop handlers.
     */
    String checkstatus="", EmirateId, AreaId, IsPickUp, Address_id,KmDriven,chassis_no,
            Car_KmDriven="",PromoPercentange="",PickupDropCharges="",IsPickupRequiredAPI="";
    /**
     * Home_value chooses which response type the items in list are cast to: "RequestQuote" means
     * RequestQuoteDetailDataResponse, and any other value means SearchWorkShopDataResponse. type
     * only affects the screen title.
     */
    String type,promoCode,Home_value;
    /**
     * Built in TimePicker from the chosen date plus the 24-hour time and an AM or PM suffix.
     */
    String convert_start_time;
    /**
     * Read from the rent-car checkbox in checkValidations. It is checked again in the success
     * callback to decide whether the car-rental screen opens next.
     */
    boolean Rent_Car;
    /**
     * evnt_start_date is the same create_job_date TextView the date picker writes to. TimePicker
     * reads it to require a date before a time.
     */
    TextView evnt_start_date,Job_title;

    /**
     * Filled with the current date and time just before each picker opens, so the dialogs start on
     * "now".
     */
    private int mYear, mMonth, mDay, mHour, mMinute;
    /**
     * PromoSectionId comes from the arguments and is passed through on submit. Description is
     * loaded from preferences only in the repair and quote flows; otherwise it stays "". The two
     * Emirate ids are set to "" whenever the pickup address changes.
     */
    String PromoSectionId="",Description="",Emirate_id = "",Emirate_area_id = "";
    Dialog Main_dialog;
    /**
     * recycleCallBack and myCallback both point to this fragment; they are the objects handed to
     * GlobalClass.
     */
    RecycleCallBack recycleCallBack;
    MyCallback myCallback;
    /**
     * Car_Id starts from the stored preference. It is replaced by the default car from
     * DefaultCarSelectService or by a car picked in recCallBack. Default_address_id holds the
     * first address from QuerrycallAddressListService and is restored when "Yes" is chosen for
     * pick-drop.
     */
    String Car_Id,Car_name,Default_address_id="";
    /**
     * A static field, so every instance of this fragment shares it and a newer instance overwrites
     * it. It holds either quote-detail or workshop-search items, and Home_value decides which cast
     * is used on it.
     */
    private static ArrayList<?> list;
    /**
     * ServiceCost and MiniServiceCost are compared to decide whether the pickup charge applies.
     * VATAmount is ServiceCost times VATCharges over 100; for example 400.0 at 5.0 gives 20.0. All
     * four start at 0.0 when the item lacks a value.
     */
    Double MiniServiceCost=0.0,ServiceCost=0.0, VATCharges=0.0,VATAmount=0.0;
    /**
     * IsQuotePrepare and RequestQuoteId come straight from the arguments and are sent as they are.
     * request_type is set only on the quote path. WorkshopId is later handed to the rental screen.
     */
    String IsQuotePrepare="",RequestQuoteId="",request_type="",WorkshopId="";

    /**
     * Fragments need a public no-argument constructor so the framework can create them again; all
     * input comes in through setArguments.
     */
    public JobCreationFragment() {
    }

    /**
     * Sets up the whole screen in one pass: hides the host's menu views and shows its back icon,
     * reads arguments and preferences, fills the form from the chosen item, sets the title and
     * pickup visibility, starts the address fetch, wires the listeners and finally settles the
     * pickup-drop charge. The charge block runs last because it reads the costs filled in earlier.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        view = inflater.inflate(R.layout.fragment_job_creation, container, false);
        this.activity = getActivity();
        myCallback = this;
        recycleCallBack = this;
        // Overwritten on the next line; the GlobalClass built with recycleCallBack is the one
        // kept, and both callback fields refer to this fragment.
        globalClass = new GlobalClass(myCallback);
        globalClass = new GlobalClass(recycleCallBack);
        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setVisibility(View.VISIBLE);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_address)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_car)).setVisibility(View.GONE);

        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setOnClickListener(new View.OnClickListener() {
            // Going back pops this fragment off the host activity's back stack.
            @Override
            public void onClick(View v) {
                // The inflated view's context is the host activity, so it can be cast to
                // FragmentActivity to reach its support fragment manager.
                FragmentManager fm = ((FragmentActivity) view.getContext()).getSupportFragmentManager();
                fm.popBackStack();
            }
        });

        // Sets the typefaces; it needs view to be inflated already.
        TextFont();

        // Keeps the date TextView so the time picker can check that a date has been chosen.
        evnt_start_date = (TextView) view.findViewById(R.id.create_job_date);

        //------Clear filter data-----------------
        GlobalClass.ClearFilterData(activity);
        // Any exception here, for example from getArguments() returning null, only prints a stack
        // trace, and the fields after the failing line stay null. The code below this block still
        // calls methods on Home_value, IsPickUp and type, so the caller has to supply the "Home",
        // "Type" and "IsPickupRequired" arguments.
        try {
            SectionId=GlobalClass.CallSavedPreferences("SectionId",activity);
            Car_Id=GlobalClass.CallSavedPreferences("Car_Id",activity);

            // A stored car name of "0" makes the screen fetch the user's first registered car from
            // the server. Any other stored value is shown as the selected car.
            if (GlobalClass.CallSavedPreferences("Car_name",activity).equalsIgnoreCase("0")){
                DefaultCarSelectService(activity,GlobalClass.CallSavedPreferences("UserId",activity),view);
            }else{
                Car_name=GlobalClass.CallSavedPreferences("Car_name",activity);
            }

            ((TextView) view.findViewById(R.id.querry_add_car)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the add-car screen in "Add" mode. Because it is added to the back
                    // stack, pressing back returns to this fragment, which then runs onCreateView
                    // again.
                    Bundle bundle = new Bundle();
                    bundle.putString("Type", "Add");
                    bundle.putString("Value", "");
                    AddCarFragment fragment = new AddCarFragment();
                    fragment.setArguments(bundle);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left,
                            R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    ft.replace(R.id.frame_container, fragment, "HomeFragment");
                    ft.addToBackStack("HomeFragment");
                    // commitAllowingStateLoss lets the switch go ahead even if the activity has
                    // already saved its state; the transaction is then lost if the activity is
                    // recreated.
                    ft.commitAllowingStateLoss();
                }});

            // Index used by every list.get(value) call in this class.
            value = getArguments().getInt("position");
            // The list chosen by the caller. Its items must be of the type that the "Home"
            // argument implies.
            list = (ArrayList<?>) getArguments().getSerializable("ItemWorkShop");

            EmirateId = getArguments().getString("EmirateId");
            AreaId = getArguments().getString("AreaId");
            IsPickUp = getArguments().getString("IsPickupRequired");
            // Compared with "true" and with "" further down. A null here, meaning the argument is
            // missing, would fail those comparisons.
            IsPickupRequiredAPI = getArguments().getString("IsPickupRequiredAPI");
            Address_id = getArguments().getString("AddressId");
            KmDriven = getArguments().getString("KmDriven");
            chassis_no = getArguments().getString("chassis_no");

            // Car_KmDriven starts from the same "KmDriven" argument and may later be replaced by
            // the default car's or the picked car's kilometre value.
            Car_KmDriven=getArguments().getString("KmDriven");
            type = getArguments().getString("Type");
            Home_value = getArguments().getString("Home");
            promoCode = getArguments().getString("promoCode");
            PromoSectionId = getArguments().getString("PromoSectionId");
            PromoPercentange = getArguments().getString("PromoPercentange");
            IsQuotePrepare = getArguments().getString("IsQuotePrepare");
            RequestQuoteId = getArguments().getString("RequestQuoteId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These keys put the current booking context into preferences for other screens to read.
        // "ServiceType" is reset to empty each time this screen is built.
        GlobalClass.savePreferences("SaveJobCreationFragment", "true", activity);
        GlobalClass.savePreferences("JobCreationHome_value", Home_value, activity);
        GlobalClass.savePreferences("IsPickupRequired", IsPickUp, activity);
        GlobalClass.savePreferences("EmirateId", EmirateId, activity);
        GlobalClass.savePreferences("AreaId", AreaId, activity);
        GlobalClass.savePreferences("AddressId", Address_id, activity);
        GlobalClass.savePreferences("KmDriven", Car_KmDriven, activity);
        GlobalClass.savePreferences("ServiceType", "", activity);
        GlobalClass.savePreferences("Home", Home_value, activity);

        // Quote flow. The item is a RequestQuoteDetailDataResponse whose workshop details carry
        // the garage, job and cost fields, and the car field is locked so the quoted car cannot
        // change.
        if (Home_value.equalsIgnoreCase("RequestQuote")) {
            // The job category name; a value of "Battery" later changes the pickup hints.
            request_type = ((RequestQuoteDetailDataResponse) list.get(value)).getWorkshopDetailViewmodel().getJobCategoryName();

            ((TextView) view.findViewById(R.id.create_job_service_warranty)).setText(((RequestQuoteDetailDataResponse) list.get(value)).getWorkshopDetailViewmodel().getNOOfdaysLabourWarranty());
            ((TextView) view.findViewById(R.id.create_job_workshopname)).setText(((RequestQuoteDetailDataResponse) list.get(value)).getWorkshopDetailViewmodel().getGarageName());
            ((TextView) view.findViewById(R.id.create_job_job_name)).setText(((RequestQuoteDetailDataResponse) list.get(value)).getWorkshopDetailViewmodel().getJobName());
            ((TextView) view.findViewById(R.id.create_job_selectcar)).setText(Car_name);
            ((TextView) view.findViewById(R.id.create_job_selectcar)).setEnabled(false);
            ((TextView) view.findViewById(R.id.querry_add_car)).setEnabled(false);
            // Kept so that a successful booking can hand it to the car-rental screen.
            WorkshopId = ((RequestQuoteDetailDataResponse) list.get(value)).getWorkshopDetailViewmodel().getWorkshopId();

            // The price shown takes off the promo percentage when one is present. For example, a
            // quote of 200 with promo 10 gives 200 − 20 = 180.0, shown as "AED 180.0".
            // Double.parseDouble throws on text that is not a number.
            if (((RequestQuoteDetailDataResponse) list.get(value)).getQuotePrice() != null) {
                double total_amount = Double.parseDouble(((RequestQuoteDetailDataResponse) list.get(value)).getQuotePrice());
                if (PromoPercentange != null && !PromoPercentange.equals("")) {
                    double parcentage_value = Double.parseDouble(PromoPercentange);
                    double promo_amount = (total_amount * parcentage_value) / 100;
                    double New_amount = total_amount - promo_amount;
                    ((TextView) view.findViewById(R.id.create_job_price)).setText("AED " + New_amount);
                } else {
                    ((TextView) view.findViewById(R.id.create_job_price)).setText("AED " + total_amount);
                }
            }
            ((TextView) view.findViewById(R.id.create_job_date)).setHint("Choose your Preferred Date");
            ((TextView) view.findViewById(R.id.create_job_time)).setHint("Choose your Preferred Time");
            ((EditText) view.findViewById(R.id.create_job_promocode)).setText(promoCode);
            ((TextView) view.findViewById(R.id.create_job_email)).setText(GlobalClass.CallSavedPreferences("login_email", activity));
            ((TextView) view.findViewById(R.id.create_job_mobile)).setText(GlobalClass.CallSavedPreferences("login_mobile", activity));
            // The quote flow fills the chassis field from the "chassis_no" argument.
            CallChassi_EditText(chassis_no);

            // Each cost is parsed only when present, so a missing minimum keeps 0.0. With 0.0 the
            // pickup charge never applies, because the check is minimum > service.
            if (((RequestQuoteDetailDataResponse) list.get(value)).getWorkshopDetailViewmodel().getMinimumServiceAmount() !=null){
                MiniServiceCost=Double.parseDouble(((RequestQuoteDetailDataResponse) list.get(value)).getWorkshopDetailViewmodel().getMinimumServiceAmount());
            }
            if (((RequestQuoteDetailDataResponse) list.get(value)).getQuotePrice() !=null){
                ServiceCost=Double.parseDouble(((RequestQuoteDetailDataResponse) list.get(value)).getQuotePrice());
            }
            if (((RequestQuoteDetailDataResponse) list.get(value)).getWorkshopDetailViewmodel().getPickDropAmount() !=null){
                WorkshopPickDropAmount=((RequestQuoteDetailDataResponse) list.get(value)).getWorkshopDetailViewmodel().getPickDropAmount();
            }

            ((EditText) view.findViewById(R.id.create_job_kmdrive)).setText(GlobalClass.CallSavedPreferences("Car_KmDriven",activity));
        } else {
            ((TextView) view.findViewById(R.id.create_job_workshopname)).setText(((SearchWorkShopDataResponse) list.get(value)).getGarageName());
            ((TextView) view.findViewById(R.id.create_job_job_name)).setText(((SearchWorkShopDataResponse) list.get(value)).getJobName());
            ((TextView) view.findViewById(R.id.create_job_selectcar)).setText(Car_name);
            ((TextView) view.findViewById(R.id.create_job_price)).setText("AED " + ((SearchWorkShopDataResponse) list.get(value)).getServiceCost());
            ((EditText) view.findViewById(R.id.create_job_promocode)).setText(promoCode);
            ((TextView) view.findViewById(R.id.create_job_email)).setText(GlobalClass.CallSavedPreferences("login_email", activity));
            ((TextView) view.findViewById(R.id.create_job_mobile)).setText(GlobalClass.CallSavedPreferences("login_mobile", activity));
            ((EditText) view.findViewById(R.id.create_job_promocode)).setText(promoCode);
            // The search flow takes the chassis number from the "Car_Chassis_no" preference
            // instead of the arguments.
            CallChassi_EditText(GlobalClass.CallSavedPreferences("Car_Chassis_no",activity));
            ((TextView) view.findViewById(R.id.create_job_service_warranty)).setText(((SearchWorkShopDataResponse) list.get(value)).getNOOfdaysLabourWarranty());
            WorkshopId = ((SearchWorkShopDataResponse) list.get(value)).getWorkshopId();

            // Like the quote branch, except that VAT is worked out only here; on the quote path
            // VATCharges and VATAmount stay 0.0.
            if (((SearchWorkShopDataResponse) list.get(value)).getMinimumServiceAmount()!=null){
                MiniServiceCost=Double.parseDouble(((SearchWorkShopDataResponse) list.get(value)).getMinimumServiceAmount());
            }
            if (((SearchWorkShopDataResponse) list.get(value)).getServiceCost() !=null){
                ServiceCost=Double.parseDouble(((SearchWorkShopDataResponse) list.get(value)).getServiceCost());
            }
            if ( ((SearchWorkShopDataResponse) list.get(value)).getPickDropAmount() !=null){
                WorkshopPickDropAmount=((SearchWorkShopDataResponse) list.get(value)).getPickDropAmount();
            }
            if ( ((SearchWorkShopDataResponse) list.get(value)).getVAT() !=null){
                WorkshopPickDropAmount=((SearchWorkShopDataResponse) list.get(value)).getPickDropAmount();
                // VAT is applied to the undiscounted ServiceCost. For example, 250 at 5 gives
                // 12.5.
                VATCharges=Double.parseDouble(((SearchWorkShopDataResponse) list.get(value)).getVAT());
                VATAmount=ServiceCost*VATCharges/100;
            }
        }

        // "0" marks that no date or time was saved; the success handler writes it after a booking.
        // Any other saved value is put back so a rebuilt screen keeps the user's choice.
        if (!GlobalClass.CallSavedPreferences("Job_Creation_Date",activity).equalsIgnoreCase("0")){
            ((TextView) view.findViewById(R.id.create_job_date)).setText(GlobalClass.CallSavedPreferences("Job_Creation_Date",activity));
        }
        if (!GlobalClass.CallSavedPreferences("Job_Creation_Time",activity).equalsIgnoreCase("0")){
            ((TextView) view.findViewById(R.id.create_job_time)).setText(GlobalClass.CallSavedPreferences("Job_Creation_Time",activity));
        }
        ((TextView) view.findViewById(R.id.create_job_selectcar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing a car first needs a connection. The registration list fetch shows a
                // progress bar on the fragment view; without a connection only a snackbar appears.
                if (GlobalClass.isInternetPresent(activity)) {
                    GlobalClass.showFragmentProgressBar(JobCreationFragment.this.view, activity);
                    GlobalClass.callRegistrationListService(activity, GlobalClass.CallSavedPreferences("UserId", activity), JobCreationFragment.this.view);
                } else {
                    GlobalClass.SnakBar(activity);
                }
            }
        });

        // The title is decided in two passes. The type codes are checked first, and then
        // Home_value overrides them when it matches. For example, type "2" with Home "Care_care"
        // ends up as "Job creation page - Car Laundry".
        Job_title =(TextView)view.findViewById(R.id.create_job__title);

        if (type.equalsIgnoreCase("2")) {
            Job_title.setText("CONFIRM JOB DETAILS");
        } else if (type.equalsIgnoreCase("3")) {
            Job_title.setText("CONFIRM JOB DETAILS");
        } else if (type.equalsIgnoreCase("4")) {
            // Repair jobs (type "4") send the description stored in preferences.
            Description = GlobalClass.CallSavedPreferences("Description", activity);
            Job_title.setText("Job creation page - Repair");
        }
        if (Home_value.equalsIgnoreCase("Care_care")) {
            Job_title.setText("Job creation page - Car Laundry");
        }else if (Home_value.equalsIgnoreCase("Tires_battery")){
            Job_title.setText("Job creation page - Tires/ Battery");
        }else if (Home_value.equalsIgnoreCase("RequestQuote")) {
            // In the quote flow, type holds a category word rather than a number, so the numeric
            // checks above do not match it.
            if (type.equalsIgnoreCase("Modification")) {
                Job_title.setText("CONFIRM JOB DETAILS");
            }else if (type.equalsIgnoreCase("Tires_battery")){
                Job_title.setText("Job creation page - Tires/ Battery");
            }else if (type.equalsIgnoreCase("Repair")) {
                Job_title.setText("Job creation page - Repair");
            }
            // Quote jobs always send the stored description, whatever their category.
            Description = GlobalClass.CallSavedPreferences("Description", activity);
        }else if (Home_value.equalsIgnoreCase("Modification")) {
            Job_title.setText("CONFIRM JOB DETAILS");
        }

        // Date, time and the pickup-charge label are shown when pickup is requested and the API
        // flag is "true" or "". In every other case the pickup-charge label is hidden.
        if (IsPickUp.equalsIgnoreCase("true") && IsPickupRequiredAPI.equalsIgnoreCase("true")) {
            ((TextView) view.findViewById(R.id.create_job_date)).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.create_job_time)).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.label_create_job_pickdrop_charge)).setVisibility(View.VISIBLE);
        } else if (IsPickUp.equalsIgnoreCase("true") && IsPickupRequiredAPI.equalsIgnoreCase("")) {
            ((TextView) view.findViewById(R.id.create_job_date)).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.create_job_time)).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.label_create_job_pickdrop_charge)).setVisibility(View.VISIBLE);
            // For a Battery category in the "" API case, the pickup-charge label reads as a home
            // installation charge instead.
            if (request_type.equalsIgnoreCase("Battery")){
                ((TextView) view.findViewById(R.id.label_create_job_pickdrop_charge)).setHint("Home Installation Charges");
                ((TextView) view.findViewById(R.id.create_job_date)).setHint("Choose your Preferred Time");
                ((TextView) view.findViewById(R.id.create_job_time)).setHint("Choose your Preferred Time");
            }
        } else {
            ((TextView) view.findViewById(R.id.label_create_job_pickdrop_charge)).setVisibility(View.GONE);
        }
        // Fetches the user's addresses in the background, with no progress bar, to preselect the
        // first one as the pickup address.
        QuerrycallAddressListService(getActivity(),GlobalClass.CallSavedPreferences("UserId",activity),view);


        ((LinearLayout) view.findViewById(R.id.linear_job_create)).setOnClickListener(new View.OnClickListener() {
            // Tapping the form's background hides the soft keyboard.
            @Override
            public void onClick(View view) {
                GlobalClass.HideKeyborad(activity);
            }
        });

        ((TextView) view.findViewById(R.id.create_job)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every check and the confirmation prompt happen in checkValidations; nothing is
                // sent before the user confirms.
                checkValidations();
            }
        });

        ((TextView) view.findViewById(R.id.create_job_date)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the fragment's root view, because the listener's own parameter is only
                // the tapped TextView.
                DatePicker(JobCreationFragment.this.view);

            }
        });

        ((TextView) view.findViewById(R.id.create_job_time)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The time picker needs a date chosen first; it checks evnt_start_date.
                TimePicker(JobCreationFragment.this.view);
            }
        });

        // Uses a case-sensitive equals, unlike the other Home_value checks, so only the exact
        // value "home" shows the pick-drop selector.
        if (getArguments().getString("Home").equals("home")){
            ((TextView) view.findViewById(R.id.querry_pick_drop)).setVisibility(View.VISIBLE);
        }else{
            ((TextView) view.findViewById(R.id.querry_pick_drop)).setVisibility(View.GONE);
        }

        ((TextView) view.findViewById(R.id.querry_pick_drop)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the Yes/No pick-drop dialog.
                PickUpDropDialog();
            }
        });

        ((TextView) view.findViewById(R.id.querry_pickup_location)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalClass.HideKeyborad(activity);
                // Fetches the address list through GlobalClass. GetResultLIst handles an
                // "AddressList" result.
                if (GlobalClass.isInternetPresent(activity)) {
                    GlobalClass.showFragmentProgressBar(JobCreationFragment.this.view, activity);

                    GlobalClass.callAddressListService(activity, GlobalClass.CallSavedPreferences("UserId", activity), JobCreationFragment.this.view);

                } else {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
        ((TextView) view.findViewById(R.id.querry_add_location)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the add-address screen in "Add" mode on the back stack; pressing back
                // rebuilds this screen and fetches the addresses again.
                Bundle bundle = new Bundle();
                bundle.putString("Type", "Add");
                AddAddressFragment fragment = new AddAddressFragment();
                fragment.setArguments(bundle);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left,
                        R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                ft.replace(R.id.frame_container, fragment, "HomeFragment");
                ft.addToBackStack("HomeFragment");
                ft.commitAllowingStateLoss();
            }
        });

        // When pickup applies and the job costs less than the workshop minimum, the charge row is
        // shown and the user is told why. Otherwise the amount sent becomes "0". For example,
        // minimum 300 and service 200 shows "AED <amount>"; service 300 or 350 gives "0" because
        // the check is strictly greater-than.
        if(IsPickUp.equalsIgnoreCase("true") && IsPickupRequiredAPI.equalsIgnoreCase("true")) {
            if (MiniServiceCost>ServiceCost){
                ((LinearLayout) view.findViewById(R.id.linear_create_job_pickdrop_charge)).setVisibility(View.VISIBLE);
                String msg="AED "+WorkshopPickDropAmount+" Pickup-drop charges will apply since the amount for selected job is low. \n\n" +
                        "SMART TIP: Click the Truck icon on last screen to know the Minimum Job Amount for FREE PICKUP-DROP at this Workshop. In case your Estimate meets the Minimum Job Amount, we will automatically waive off your PickUp-drop Charges!";
                GlobalClass.InformationDialog(msg,activity);
                ((TextView) view.findViewById(R.id.create_job_pickdrop_charge)).setText("AED "+WorkshopPickDropAmount);
            }else{
                WorkshopPickDropAmount="0";
            }
        }else if (IsPickUp.equalsIgnoreCase("true") && IsPickupRequiredAPI.equalsIgnoreCase("")) {
            if (MiniServiceCost>ServiceCost){
                ((LinearLayout) view.findViewById(R.id.linear_create_job_pickdrop_charge)).setVisibility(View.VISIBLE);
                String msg="AED "+WorkshopPickDropAmount+" Pickup-drop charges will apply since the amount for selected job is low. \n\n" +
                        "SMART TIP: Click the Truck icon on last screen to know the Minimum Job Amount for FREE PICKUP-DROP at this Workshop. In case your Estimate meets the Minimum Job Amount, we will automatically waive off your PickUp-drop Charges!";
                GlobalClass.InformationDialog(msg,activity);
                ((TextView) view.findViewById(R.id.create_job_pickdrop_charge)).setText("AED "+WorkshopPickDropAmount);
            }else{
                WorkshopPickDropAmount="0";
            }
        }else{
            // Without pickup, no pickup-drop amount is ever sent.
            WorkshopPickDropAmount="0";
        }

        return view;
    }

    /**
     * Shows a date dialog that starts on today. The chosen date is turned into zero-padded
     * yyyy-MM-dd and accepted only when GlobalClass.DateCompare(today, chosen) returns "true"; an
     * accepted date is also saved under "Job_Creation_Date".
     */
    private void DatePicker(final View view) {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker datePicker, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Today's date uses the same yyyy-MM-dd pattern as the chosen date, so
                        // DateCompare gets two strings in the same form.
                        String mydate = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());

                        // DatePicker months count from zero, so 1 is added. For example, March 5
                        // arrives as month 2 and becomes "03" and "05".
                        String m=String.valueOf(monthOfYear + 1);
                        String d=String.valueOf(dayOfMonth);
                        if(m.length() == 1){
                            m="0"+m;
                        }
                        if(d.length() == 1){
                            d="0"+d;
                        }
                        String c_date=year+"-"+m+"-"+d;
                        String date_status = GlobalClass.DateCompare(mydate,c_date);
                        // A rejected date clears the field as well as showing a message, so a
                        // stale earlier date cannot get through validation.
                        if (date_status.equals("true")) {
                            ((TextView) view.findViewById(R.id.create_job_date)).setText(year + "-" + m + "-" + d);
                            GlobalClass.savePreferences("Job_Creation_Date",year + "-" + m + "-" + d,activity);
                        } else {
                            String msg = "Select date should not be less than current date";
                            GlobalClass.InformationDialog(msg,activity);
                            ((TextView) view.findViewById(R.id.create_job_date)).setText("");
                        }
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Shows a 12-hour-style time dialog that starts on the current time. A time is accepted only
     * when a date has been chosen and the time falls between 08:00 and 18:00; the displayed form
     * comes from GlobalClass.TimeChange22 and is saved under "Job_Creation_Time".
     */
    private void TimePicker(final View view) {
        // Get Current Time

        final Calendar c = Calendar.getInstance();
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);

        // Launch Time Picker Dialog

        TimePickerDialog timePickerDialog = new TimePickerDialog(activity,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view2, int hourOfDay,
                                          int minute) {
                        // An empty date field means the time is not taken and a message asks for
                        // the date first.
                        if (evnt_start_date.getText().toString() != null && evnt_start_date.getText().toString().length() > 0) {
                            String hoursmin = "" + hourOfDay;
                            String minitess = "" + minute;
                            // The zero-padded strings make up the "HH:mm" text; parsing them back
                            // gives the same numbers for the range check.
                            if (hoursmin.length() == 1) {
                                hoursmin = "0" + hoursmin;
                            }
                            if (minitess.length() == 1) {
                                minitess = "0" + minitess;
                            }
                            int hours = Integer.parseInt(hoursmin);
                            int minis = Integer.parseInt(minitess);

                              // Hours 8 to 18 pass this check, and the inner check then allows
                              // only 18:00 exactly within hour 18. For example, 07:59 and 18:01
                              // are rejected, while 08:00 and 18:00 are accepted.
                              if(hours >= 8 && hours <= 18) {
                                if(hours == 18 && minis > 0) {
                                    String msg="Please choose a time between 8 AM to 6 PM (except Friday).";
                                    GlobalClass.InformationDialog(msg,activity);
                                } else {
                                    ((TextView) view.findViewById(R.id.create_job_time)).setText(GlobalClass.TimeChange22(hoursmin + ":" + minitess));
                                    GlobalClass.savePreferences("Job_Creation_Time",GlobalClass.TimeChange22(hoursmin + ":" + minitess),activity);

                                    // Hours above 12 get a "PM" suffix and the others "AM", but
                                    // the digits stay in 24-hour form. For example, 14:30 on
                                    // 2024-03-05 gives "2024-03-05 14:30:00 PM".
                                    if (hourOfDay > 12) {
                                        convert_start_time = evnt_start_date.getText().toString() + " " + hoursmin + ":" + minitess + ":00 PM";
                                    } else {
                                        convert_start_time = evnt_start_date.getText().toString() + " " + hoursmin + ":" + minitess + ":00 AM";
                                    }
                                }
                            }else{
                                String msg="Please choose a time between 8 AM to 6 PM (except Friday).";
                                GlobalClass.InformationDialog(msg,activity);
                            }
                        } else {
                            String msg = "Please select the preferred date before you choose the preferred time";
                            GlobalClass.InformationDialog(msg,activity);
                        }
                    }
                }, mHour, mMinute, false);

        timePickerDialog.show();
    }


    /**
     * Applies the bold typeface to the title and the normal typeface to every other label, field
     * and button. It reads from view, so it must run after inflation.
     */
    private void TextFont(){
        ((TextView) view.findViewById(R.id.create_job__title)).setTypeface(GlobalClass.initbold(activity));
        ((TextView) view.findViewById(R.id.create_job_service_warranty)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_buying_service_warranty)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_create_job_chassis)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_buying_job_price)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.create_job_pickdrop_charge)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_create_job_pickdrop_charge)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.create_job_workshopname)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.create_job_job_name)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.create_job_selectcar)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.create_job_price)).setTypeface(GlobalClass.initnormal(activity));
        ((EditText) view.findViewById(R.id.create_job_kmdrive)).setTypeface(GlobalClass.initnormal(activity));
        ((EditText) view.findViewById(R.id.create_job_chassis)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.create_job_date)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.create_job_time)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.create_job_mobile_code)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.create_job_mobile)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.create_job_email)).setTypeface(GlobalClass.initnormal(activity));
        ((EditText) view.findViewById(R.id.create_job_promocode)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.create_job)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.create_job_termcondition)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.create_job_rent_car)).setTypeface(GlobalClass.initnormal(activity));
    }


    /**
     * Reads the form, then checks in order: car, chassis number, date, time, and the agreement
     * checkbox. Only the first failing check shows an error. When all pass and a connection
     * exists, a confirmation dialog decides whether CreateJobService runs.
     */
    protected void checkValidations() {
        create_job_selecrcar = ((TextView) view.findViewById(R.id.create_job_selectcar)).getText().toString().trim();
        Create_job_kmdriven = ((EditText) view.findViewById(R.id.create_job_kmdrive)).getText().toString().trim();
        Create_job_chassisno = ((EditText) view.findViewById(R.id.create_job_chassis)).getText().toString().trim();
        Create_job_date = ((TextView) view.findViewById(R.id.create_job_date)).getText().toString().trim();
        Create_job_time = ((TextView) view.findViewById(R.id.create_job_time)).getText().toString().trim();
        Create_job_mobile = ((TextView) view.findViewById(R.id.create_job_mobile)).getText().toString().trim();
        Create_job_promocode = ((EditText) view.findViewById(R.id.create_job_promocode)).getText().toString().trim();
        Create_job_email = ((TextView) view.findViewById(R.id.create_job_email)).getText().toString().trim();

        // The agreement checkbox must be ticked. The rent-car checkbox only chooses the screen
        // shown after a successful booking.
        boolean checkBox_status = ((AppCompatCheckBox) view.findViewById(R.id.create_job_user_remember)).isChecked();
        Rent_Car = ((AppCompatCheckBox) view.findViewById(R.id.create_job_rent_car_check)).isChecked();



        try {
            double doubleValue_submit = Double.parseDouble(Create_job_kmdriven);
            int Create_kmdriven = (int) doubleValue_submit;
            int Submitted_KMDriven = Integer.parseInt(String.format("%d", Create_kmdriven));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        try {
            double doubleValue = Double.parseDouble(Car_KmDriven);
            int UserEntered_Kilometer = (int) doubleValue;
            int Minimum_KMDriven =Integer.parseInt(String.format("%d", UserEntered_Kilometer));

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        // The kilometre field and the promo code are not required; an empty value is sent as "".
        if (TextUtils.isEmpty(create_job_selecrcar)) {
            GlobalClass.showErrorDialog(activity, "Please select car.");
        }
        else if (TextUtils.isEmpty(Create_job_chassisno)) {
            GlobalClass.showErrorDialog(activity, "Please enter the Chassis No. (found at the back of your registration card)");
             } else if (TextUtils.isEmpty(Create_job_date)) {
            GlobalClass.showErrorDialog(activity, "Please select the preferred date.");
        } else if (TextUtils.isEmpty(Create_job_time)) {
            GlobalClass.showErrorDialog(activity, "Please select the preferred time.");
        } else if (!checkBox_status) {
            GlobalClass.showErrorDialog(activity, "You will need to choose the check box in order to proceed.");
        } else {
            // The creation timestamp uses the device's local clock and time zone, in yyyy-MM-dd
            // HH:mm:ss form.
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Created_date = df.format(c.getTime());

            if (GlobalClass.isInternetPresent(activity)) {
                GlobalClass.HideKeyborad(activity);
                AlertDialog.Builder p = new AlertDialog.Builder(
                        activity);
                p.setIcon(android.R.drawable.ic_dialog_alert);
                // Not cancelable, so back or an outside tap cannot close the prompt; the user has
                // to pick Yes or Cancel.
                p.setCancelable(false);
                p.setMessage("Confirm to proceed?");
                p.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The progress bar shown here is hidden in both the response and
                                // the failure callbacks of CreateJobService.
                                GlobalClass.showFragmentProgressBar(JobCreationFragment.this.view, activity);

                                // The quote path takes the workshop, job and section ids from the
                                // quote's workshop details; the search path uses the item's ids
                                // and the SectionId preference. All other arguments are the same
                                // on both paths and go in the same order.
                                if (Home_value.equalsIgnoreCase("RequestQuote")){
                                    CreateJobService(GlobalClass.CallSavedPreferences("UserId",activity),
                                            Create_job_email,
                                            Create_job_mobile,
                                            Created_date,
                                            Create_job_promocode,
                                            ((RequestQuoteDetailDataResponse) list.get(value)).getWorkshopDetailViewmodel().getWorkshopId(),
                                            ((RequestQuoteDetailDataResponse) list.get(value)).getWorkshopDetailViewmodel().getJobId(),
                                            Car_Id,
                                            ((RequestQuoteDetailDataResponse) list.get(value)).getWorkshopDetailViewmodel().getJobSectionId(),
                                            Create_job_date,
                                            Create_job_time,
                                            IsPickUp,
                                            EmirateId,
                                            AreaId,
                                            Address_id,
                                            Create_job_chassisno,
                                            Create_job_kmdriven,
                                            PromoSectionId,
                                            Description,
                                            PromoPercentange,
                                            WorkshopPickDropAmount,
                                            IsQuotePrepare,
                                            RequestQuoteId,
                                            String.valueOf(MiniServiceCost),
                                            String.valueOf(VATCharges),
                                            String.valueOf(VATAmount)
                                    );
                                }else{
                                    CreateJobService(GlobalClass.CallSavedPreferences("UserId",activity),
                                            Create_job_email,
                                            Create_job_mobile,
                                            Created_date,
                                            Create_job_promocode,
                                            ((SearchWorkShopDataResponse) list.get(value)).getWorkshopId(),
                                            ((SearchWorkShopDataResponse) list.get(value)).getJobId(),
                                            Car_Id,
                                            SectionId,
                                            Create_job_date,
                                            Create_job_time,
                                            IsPickUp,
                                            EmirateId,
                                            AreaId,
                                            Address_id,
                                            Create_job_chassisno,
                                            Create_job_kmdriven,
                                            PromoSectionId,
                                            Description,
                                            PromoPercentange,
                                            WorkshopPickDropAmount,
                                            IsQuotePrepare,
                                            RequestQuoteId,
                                            String.valueOf(MiniServiceCost),
                                            String.valueOf(VATCharges),
                                            String.valueOf(VATAmount)
                                    );
                                }
                            }
                        });

                // Cancel only closes the prompt; the form values stay as they are for another
                // attempt.
                p.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                p.show();
            } else {
                // Without a connection, validation still runs but only a snackbar appears.
                GlobalClass.SnakBar(activity);
            }
        }
    }

//--------------Create Job service-----------------
    // The promo code parameter is accepted but not sent with the request.
    private void CreateJobService(String UserId,String Email,String Mobile,String Date,String Promocode,
                                  String WorkshopId,String JobId,String CarId,String SectionId,String JobPreferredDate,
                                  String JobPreferredTime,String IsPickupRequired,String EmirateId,String EmirateAreaId,String AddressId,
                                  String ChassisNo,String KmDriven,String PromoSectionId,String Description,String PromoPercentange,
                                  String PickupDropAmount,String IsQuotePrepare,String RequestQuoteId,String miniServiceCost,String vatCharges,String vatAmount) {

        // The request takes its arguments by position, so their order here must match the
        // CustomerWorkshopJobRequest constructor. The call runs asynchronously through the shared
        // API service.
        Call<CustomerWorkshopJobResponse> viewCall = ApplicationController.getInstance().getApiService().createjobservice(
                new CustomerWorkshopJobRequest(
                        UserId,
                        Email,
                        Mobile,
                        Date,
                        WorkshopId,
                        JobId,
                        CarId,
                        SectionId,
                        JobPreferredDate,
                        JobPreferredTime,
                        IsPickupRequired,
                        EmirateId,
                        EmirateAreaId,
                        AddressId,
                        ChassisNo,
                        KmDriven,
                        PromoSectionId,
                        Description,
                        PromoPercentange,
                        PickupDropAmount,
                        IsQuotePrepare,
                        RequestQuoteId,
                        miniServiceCost,
                        vatCharges,
                        vatAmount
                ));
        // Retrofit on Android runs these callbacks on the main thread, so they may touch views
        // directly.
        viewCall.enqueue(new Callback<CustomerWorkshopJobResponse>() {
            @Override
            public void onResponse(Call<CustomerWorkshopJobResponse> call, Response<CustomerWorkshopJobResponse> restroResponse) {

                // A body of null, which Retrofit gives for unsuccessful HTTP responses, only hides
                // the progress bar and shows nothing else.
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (restroResponse.body() != null) {
                    String status = restroResponse.body().getCoreRes().getmStatus();
                    // Status "1" means success. On success the saved description, date and time
                    // are reset to the "0" marker so the next job starts empty.
                    if (status.equals("1")) {

                        GlobalClass.savePreferences("Description","0",activity);

                        GlobalClass.savePreferences("Job_Creation_Date","0",activity);
                        GlobalClass.savePreferences("Job_Creation_Time","0",activity);

                        // The server's message is shown before the screen changes.
                        String message = restroResponse.body().getCoreRes().getmUserMessage();
                        GlobalClass.InformationDialog(message,activity);
                        // A screen that the user has left already opens no next screen.
                        if (getFragmentManager() == null) {
                            return;
                        }

                        // With the rent-car box ticked, the rental screen opens with the workshop
                        // id. Otherwise the home screen opens with backward-style animations. Both
                        // are added to the back stack.
                        if (Rent_Car) {
                            Bundle bundle = new Bundle();
                            // JobCreationFragment.this.WorkshopId is needed because the method's
                            // WorkshopId parameter has the same name as the field.
                            bundle.putSerializable("WorkshopId", JobCreationFragment.this.WorkshopId);
                            RentCar fragment = new RentCar();
                            fragment.setArguments(bundle);
                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                            ft.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left,
                                    R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                            ft.replace(R.id.frame_container, fragment, "HomeFragment");
                            ft.addToBackStack("HomeFragment");
                            ft.commitAllowingStateLoss();

                        } else {
                            HomeFragment fragment = new HomeFragment();
                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                            ft.setCustomAnimations(R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left,
                                    R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left);
                            ft.replace(R.id.frame_container, fragment, "Home");
                            ft.addToBackStack("Home");
                            ft.commitAllowingStateLoss();
                        }

                    } else {
                        // Any status other than "1" shows the server's message and leaves the form
                        // as it is for a retry.
                        String message = restroResponse.body().getCoreRes().getmUserMessage();
                        GlobalClass.InformationDialog(message,activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerWorkshopJobResponse> call, Throwable t) {
                // Every failure hides the progress bar, but only a connectivity exception produces
                // a message.
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }

        });
    }



     //--------------Default car select service service-----------------
    public void DefaultCarSelectService(final Activity activity, String customer_id,final View view) {

        // Fetches the customer's registered cars and takes the first one as the default. Its id,
        // display name, chassis number and kilometres are saved to preferences and copied into the
        // form and the fields used on submit. An empty list or a status other than "1" leaves
        // everything unchanged.
        GlobalClass.showFragmentProgressBar(view, activity);
        Call<CarRegistrationListResponse> viewCall = ApplicationController.getInstance().getApiService().carregistrationlistervice(customer_id);
        viewCall.enqueue(new Callback<CarRegistrationListResponse>() {
            @Override
            public void onResponse(Call<CarRegistrationListResponse> call, Response<CarRegistrationListResponse> restroResponse) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (restroResponse.body() != null) {
                    String register_status = restroResponse.body().getCoreRes().getmStatus();
                    // The first car is used only when the status is "1" and the list is not empty;
                    // get(0) relies on that size check.
                    if (register_status.equalsIgnoreCase("1") && restroResponse.body().getData().size() >0) {
                        GlobalClass.savePreferences("IsCarAdded","true",activity);
                        String Car_ID=restroResponse.body().getData().get(0).getId();
                        // The display name is model and plate joined by "-". For example, model
                        // "X" and plate "123" become "X-123".
                        String Car_Namr=restroResponse.body().getData().get(0).getCarModel()+ "-" + restroResponse.body().getData().get(0).getPlateNo();
                        String ChassisNo=restroResponse.body().getData().get(0).getChassisNo();

                        // These keys are the same ones recCallBack reads after a car is picked, so
                        // the default car and a picked car share storage.
                        GlobalClass.savePreferences("QuerrySelectID", Car_ID, activity);
                        GlobalClass.savePreferences("Car_name", Car_Namr, activity);
                        GlobalClass.savePreferences("Car_Chassis_no", restroResponse.body().getData().get(0).getChassisNo(), activity);
                        GlobalClass.savePreferences("ReturnCarKm", restroResponse.body().getData().get(0).getKmDriven(), activity);

                        ((TextView) view.findViewById(R.id.create_job_selectcar)).setText(Car_Namr);
                        ((EditText) view.findViewById(R.id.create_job_chassis)).setText(ChassisNo);


                        // Car_KmDriven and Car_Id are set here, but the kilometre EditText is not,
                        // so the field keeps whatever text it already had.
                        Car_KmDriven =restroResponse.body().getData().get(0).getKmDriven();
                        chassis_no =restroResponse.body().getData().get(0).getChassisNo();
                        Car_Id = Car_ID;

                    }
                }

            }

            @Override
            public void onFailure(Call<CarRegistrationListResponse> call, Throwable t) {
                Log.e("Brightlane", t.toString());
                // The failure path hides the progress bar that this method showed.
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }

        });
    }

    //-------------call interface for result list----------------
    @Override
    public void GetResultLIst(ArrayList<?> resultArrayList, String response_status) {
        // Called with the lists GlobalClass fetches. An empty list shows "No Data found".
        // Otherwise CommonListActivity opens with list code 9 for cars or 6 for addresses, the
        // same codes recCallBack checks as the strings "9" and "6".
        Bundle b = new Bundle();
        GlobalClass.hideFragmentProgressBar(view, activity);
        if (resultArrayList.size() ==0){
            GlobalClass.ServiceErrorDialog("No Data found",activity);
        }else {
            if (response_status.equals("AddCarList")) {
                b.putInt("position", 9);
                b.putSerializable("AddCarList", resultArrayList);
                Intent intent = new Intent(activity, CommonListActivity.class);
                intent.putExtras(b);
                startActivity(intent);
                // The list screen slides up while this one stays in place.
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
            }else if (response_status.equals("AddressList")) {
                b.putInt("position", 6);
                b.putSerializable("AddressList", resultArrayList);
                Intent intent = new Intent(activity, CommonListActivity.class);
                intent.putExtras(b);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
            }
        }
    }

    //---------Common Recycler Interface Call Method---------

    @Override
    public void recCallBack(int position, String status, String menu_id, String type) {

        // Code "9" is a picked car: status is its display name and menu_id its id. The chassis
        // number and kilometres come from the "Car_Chassis_no" and "ReturnCarKm" preferences, so
        // those keys must already hold the picked car's values.
        if (type.equals("9")) {
            ((TextView) view.findViewById(R.id.create_job_selectcar)).setText(status);
            ((EditText) view.findViewById(R.id.create_job_chassis)).setText(GlobalClass.CallSavedPreferences("Car_Chassis_no", activity));
            ((EditText) view.findViewById(R.id.create_job_kmdrive)).setText(GlobalClass.CallSavedPreferences("ReturnCarKm", activity));
            Car_Id = menu_id;
            Car_KmDriven=GlobalClass.CallSavedPreferences("ReturnCarKm",activity);
        } else if (type.equals("6")) {
            // Code "6" is a picked address. It becomes the pickup address, and the stored and
            // shown Emirate and area choices are cleared so they cannot disagree with the new
            // address.
            GlobalClass.savePreferences("PickDropAddress", status, activity);
            GlobalClass.savePreferences("PickDropAddressID", menu_id, activity);
            GlobalClass.savePreferences("HomeEmirateID", "", activity);
            GlobalClass.savePreferences("HomeEmirateAreaID", "", activity);
            GlobalClass.savePreferences("HomeEmirateArea", "", activity);
            GlobalClass.savePreferences("HomeEmirate", "", activity);
            ((TextView) view.findViewById(R.id.querry_pickup_location)).setText(status);
            ((TextView) view.findViewById(R.id.querry_car_home_emirate)).setText("");
            ((TextView) view.findViewById(R.id.querry_car_emirate_area)).setText("");
            Address_id =menu_id;
            Emirate_area_id="";
            Emirate_id="";
            checkstatus = "YES";
        }
    }




    /**
     * An empty chassis number unlocks the field and focuses it for typing. Any other value fills
     * the field and locks it, except that when both the preference and the argument are "0" the
     * field is cleared but still locked. For example, pref "0" with "ABC" shows "ABC" locked; pref
     * "0" with "0" shows an empty locked field.
     */
    private void CallChassi_EditText(String ChassisNo){
        if (!"".equals(ChassisNo)) {

            if(GlobalClass.CallSavedPreferences("Car_Chassis_no",activity).equalsIgnoreCase("0")){
                if (!ChassisNo.equalsIgnoreCase("0")) {
                    ((EditText) view.findViewById(R.id.create_job_chassis)).setText(ChassisNo);
                }else{
                    ((EditText) view.findViewById(R.id.create_job_chassis)).setText("");
                }
            }else{
                ((EditText) view.findViewById(R.id.create_job_chassis)).setText(ChassisNo);
            }
            ((EditText) view.findViewById(R.id.create_job_chassis)).setEnabled(false);
        } else {
            ((EditText) view.findViewById(R.id.create_job_chassis)).setEnabled(true);
            ((EditText) view.findViewById(R.id.create_job_chassis)).requestFocus();
        }
    }
    //--------------Pick Up Drop Selection  Dialog Box--------
    private void PickUpDropDialog() {
        // Builds a fresh dialog each time, reusing the sort layout with its clear button hidden.
        // Submit reads PickDroplastRadioPosition to apply the choice; cancel closes the dialog
        // without changing anything.
        Main_dialog = new Dialog(activity);

        Main_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        Main_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Main_dialog.setContentView(R.layout.activity_workshop_sort);
        Button clear = (Button) Main_dialog.findViewById(R.id.btn_clear);
        clear.setVisibility(View.GONE);

        recyclerview_pickDrop = (RecyclerView) Main_dialog.findViewById(R.id.recyclerview_workshop);
        // The list has to be filled after setContentView, because recyclerview_pickDrop comes from
        // the dialog's layout.
        SelectPickDropType();

        ((Button) Main_dialog.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Main_dialog.dismiss();
            }
        });

        ((Button) Main_dialog.findViewById(R.id.btn_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Main_dialog.dismiss();

                // With no row chosen (-1), submit only closes the dialog.
                if(PickDroplastRadioPosition != -1) {
                    // Saves the chosen label ("Yes" or "No") under "Querry_PickDrop".
                    GlobalClass.savePreferences("Querry_PickDrop", pickdropdata.get(PickDroplastRadioPosition), activity);
                    if(PickDroplastRadioPosition == 0) {
                        ((TextView) JobCreationFragment.this.view.findViewById(R.id.querry_pick_drop)).setText("Yes");
                        ((RelativeLayout) JobCreationFragment.this.view.findViewById(R.id.querry_switch_yes)).setVisibility(View.VISIBLE);
                        // "Yes" brings back the default address found by
                        // QuerrycallAddressListService. If that call has not finished yet,
                        // Default_address_id is still "".
                        Address_id = Default_address_id;
                        checkstatus = "YES";
                        IsPickUp = "true";
                        GlobalClass.savePreferences("IsPickUp","true",activity);
                        ValueNotFill();
                    } else if(PickDroplastRadioPosition == 1) {
                        ((TextView) JobCreationFragment.this.view.findViewById(R.id.querry_pick_drop)).setText("No");
                        ((RelativeLayout) JobCreationFragment.this.view.findViewById(R.id.querry_switch_yes)).setVisibility(View.GONE);
                        Address_id = "";
                        checkstatus = "NO";
                        IsPickUp = "";
                        GlobalClass.savePreferences("IsPickUp","",activity);
                        ValueNotFill();
                    } else if(PickDroplastRadioPosition == 2){
                        ((TextView) JobCreationFragment.this.view.findViewById(R.id.querry_pick_drop)).setText("Not sure");
                        ((TextView) JobCreationFragment.this.view.findViewById(R.id.querry_text_two)).setVisibility(View.GONE);
                        ((TextView) JobCreationFragment.this.view.findViewById(R.id.querry_text_three)).setVisibility(View.GONE);
                        ((RelativeLayout) JobCreationFragment.this.view.findViewById(R.id.querry_switch_yes)).setVisibility(View.GONE);
                        ((LinearLayout) JobCreationFragment.this.view.findViewById(R.id.querry_switch_no)).setVisibility(View.GONE);
                        checkstatus = "";
                        IsPickUp = "";
                        GlobalClass.savePreferences("IsPickUp","",activity);
                        GlobalClass.savePreferences("PickDropAddress", "", activity);
                        GlobalClass.savePreferences("PickDropAddressID", "", activity);
                        GlobalClass.savePreferences("HomeEmirateID", "", activity);
                        GlobalClass.savePreferences("HomeEmirateAreaID", "", activity);
                        GlobalClass.savePreferences("HomeEmirateArea", "", activity);
                        GlobalClass.savePreferences("HomeEmirate", "", activity);
                        ValueNotFill();
                    }
                }
            }
        });
        Main_dialog.show();
    }

    /**
     * Clears the shown and stored Emirate and area selections. It is called whenever the pickup
     * choice changes.
     */
    private void ValueNotFill(){
        ((TextView) view.findViewById(R.id.querry_car_home_emirate)).setText("");
        ((TextView) view.findViewById(R.id.querry_car_emirate_area)).setText("");
        Emirate_area_id="";
        Emirate_id="";
    }

    //-----------Select Pick Drop Dialog Type-----------
    private void SelectPickDropType() {
        // Positions 0 and 1 match the submit handler's checks for "Yes" and "No".
        pickdropdata = new ArrayList<>(); // Keep the RecyclerView items
        pickdropdata.add(0, "Yes");
        pickdropdata.add(1, "No");

        recyclerview_pickDrop.setLayoutManager(new LinearLayoutManager(activity)); // RV Layout - Linear
        dialogRestroMenuAdapter = new DialogRestroMenuAdapter(activity, pickdropdata); // Initialize the adapter with paramters.
        recyclerview_pickDrop.setAdapter(dialogRestroMenuAdapter); // Set the adapter with the Recyclerview
    }

    /**
     * A single-choice list that keeps its selection in the fragment's PickDroplastRadioPosition,
     * not in the adapter, so the choice outlives the dialog.
     */
    public class DialogRestroMenuAdapter extends RecyclerView.Adapter<DialogRestroMenuAdapter.RestroHolder> {

        private final ArrayList<String> mlist;

        public DialogRestroMenuAdapter(Activity activity, ArrayList<String> restro_menu) {
            // Stores the reference it is given; changes to pickdropdata show up after a refresh.
            mlist = restro_menu;
        }

        @Override
        public DialogRestroMenuAdapter.RestroHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View orderView = inflater.inflate(R.layout.item_dialog_list, parent, false);
            RestroHolder viewHolder = new RestroHolder(orderView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RestroHolder holder, int position) {
            holder.tv_workhop_text.setText(mlist.get(position));
            holder.tv_workhop_text.setTypeface(GlobalClass.initnormal(activity));
            // A row is checked only when its position equals the stored selection, so rebinding
            // after a tap unchecks the row chosen before.
            holder.radioButton.setChecked(position == PickDroplastRadioPosition);
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }

        /**
         * Returning the position as the view type gives each row its own type, so holders are
         * never reused across rows.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        class RestroHolder extends RecyclerView.ViewHolder {

            AppCompatRadioButton radioButton;
            TextView tv_workhop_text;

            public RestroHolder(View view) {
                super(view);

                radioButton = (AppCompatRadioButton) view.findViewById(R.id.home_radiobutton);
                tv_workhop_text = (TextView) view.findViewById(R.id.home_title);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the tapped row and rebinds every row, which moves the check mark
                        // to it.
                        PickDroplastRadioPosition = getAdapterPosition();
                        radioButton.setChecked(true);
                        notifyDataSetChanged();
                    }
                });

                // The radio button handles its own clicks, so it needs the same handler as the
                // row.
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PickDroplastRadioPosition = getAdapterPosition();
                        radioButton.setChecked(true);
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

//------------querry address list api called
    public void QuerrycallAddressListService(final Activity activity, String user_id,final View view) {
        // Fetches the customer's addresses without a progress bar and, when there is at least one,
        // makes the first the pickup address. It updates the pickup preferences, the address
        // detail keys, the shown label, Address_id and Default_address_id. Other responses or an
        // empty list change nothing.
        Log.e("User_ID",user_id);
        Call<CustomerAddressListResponse> viewCall = ApplicationController.getInstance().getApiService().customeraddresslistervice(user_id);
        viewCall.enqueue(new Callback<CustomerAddressListResponse>() {
            @Override
            public void onResponse(Call<CustomerAddressListResponse> call, Response<CustomerAddressListResponse> restroResponse) {
                if (restroResponse.body() != null) {
                    String status = restroResponse.body().getCoreRes().getmStatus();
                    if (status.equals("1")) {
                        if (restroResponse.body().getData().size()>0) {
                            // The shown pickup label is the address type of the first address, not
                            // its street text.
                            GlobalClass.savePreferences("PickDropAddress", restroResponse.body().getData().get(0).getAddressType(), activity);
                            GlobalClass.savePreferences("PickDropAddressID", restroResponse.body().getData().get(0).getId(), activity);
                            // Emirate and area choices are cleared so they cannot disagree with
                            // the selected address.
                            GlobalClass.savePreferences("HomeEmirateID", "", activity);
                            GlobalClass.savePreferences("HomeEmirateAreaID", "", activity);
                            GlobalClass.savePreferences("HomeEmirateArea", "", activity);
                            GlobalClass.savePreferences("HomeEmirate", "", activity);

                            // Saves the first address's emirate, building, street and area under
                            // their own keys for other screens to read.
                            GlobalClass.savePreferences("CCAvenueEmirate", restroResponse.body().getData().get(0).getEmirateName(),activity);
                            GlobalClass.savePreferences("CCAvenueBuilding", restroResponse.body().getData().get(0).getBuildingName(),activity);
                            GlobalClass.savePreferences("CCAvenueStreat", restroResponse.body().getData().get(0).getStreetAddress(),activity);
                            GlobalClass.savePreferences("CCAvenueArea", restroResponse.body().getData().get(0).getAreaName(),activity);

                            ((TextView) view.findViewById(R.id.querry_pickup_location)).setText(restroResponse.body().getData().get(0).getAddressType());
                            Address_id =restroResponse.body().getData().get(0).getId();
                            GlobalClass.savePreferences("Default_address_id",Address_id,activity);
                            // Kept separately from Address_id because Address_id changes as the
                            // user switches options, while "Yes" in the pick-drop dialog returns
                            // to this first address.
                            Default_address_id=Address_id;
                            Log.e("Address_id",Address_id);
                            checkstatus = "YES";
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerAddressListResponse> call, Throwable t) {
                // Failures other than lost connectivity are ignored, so the pickup address stays
                // unset.
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

}
