/*
 * Collects a search query for car services or shop products and runs it: the car, kilometres,
 * whether pick-up and drop is wanted, a pick-up address or an emirate and area, and a category and
 * sub-category. The "Home" argument picks the mode, and the mode decides which inputs are shown,
 * which checks checkValidations applies and which request callSearchMethod sends. Pickers call
 * GlobalClass list services, whose results reach GetResultLIst and open CommonListActivity; the
 * chosen entry arrives in recCallBack, which updates both the fields and shared preferences.
 * Pressing search runs checkValidations, then a location permission check, then getLastLocation,
 * then callSearchMethod, then one of three request methods, which opens MarketplaceListFragment on
 * success. Form values are kept in preferences as well as in fields, so the screen can rebuild its
 * state when the "CancelDailog" preference is "true".
 */
package fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.belvabex.R;

import fragment.activity.CommonListActivity;
import fragment.eshop.CartFragment;
import fragment.myaddress.AddAddressFragment;
import fragment.mycars.AddCarFragment;

import java.util.ArrayList;

import model.pojoclass.packagepojo;
import model.request.GetCartItemsCountRequest;
import model.request.SearchProductsEShopRequest;
import model.request.SearchWorkShopRequestNew;
import model.request.SearchWorkShopRequestVersion2;
import model.response.CarRegistrationListResponse;
import model.response.CustomerAddressListResponse;
import model.response.GetCartItemsCountResponse;
import model.response.SearchWorkShopResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;
import util.MyCallback;
import util.RecycleCallBack;

/**
 * Hosts the query form, and serves as the callback target for GlobalClass list services through
 * MyCallback (GetResultLIst) and RecycleCallBack (recCallBack).
 */
public class QuarryFragment extends Fragment implements MyCallback, RecycleCallBack {

    /**
     * Root of the inflated layout, assigned first in onCreateView; every click handler, network
     * callback and adapter finds its widgets through this view, so none of them may run before
     * onCreateView.
     */
    View view;
    /**
     * Host activity captured in onCreateView and used as the Context for preferences, dialogs,
     * keyboard hiding and the network helper calls.
     */
    Activity activity = null;
    private DrawerLayout drawer;
    GlobalClass globalClass;
    /**
     * dialog holds the "how it works" tooltip built by OpenDialog, and Main_dialog holds the
     * pick-up/drop chooser built by PickUpDropDialog; both are replaced each time they are opened.
     */
    Dialog dialog, Main_dialog;
    RecyclerView Package_recyclerView;
    /**
     * Adapter for the two package choices; it and Package_recyclerView are created only in
     * "Packages" mode.
     */
    PackageMenuAdapter restroadapter;
    /**
     * Package rows in display order; the row index is what PackageMenuAdapter turns into
     * IsAnnualPackage.
     */
    ArrayList<packagepojo> Packagedata;
    RecyclerView recyclerview_pickDrop;
    DialogRestroMenuAdapter dialogRestroMenuAdapter;
    /**
     * Pick-up/drop options built by SelectPickDropType; the submit button in PickUpDropDialog
     * reads the entry at PickDroplastRadioPosition and saves its text.
     */
    ArrayList<String> pickdropdata;
    String User_Id;
    /**
     * Three-slot Integer array allocated in onCreateView and passed to every search request as its
     * category-id array; this class does not fill its slots.
     */
    Integer[] mInteger;
    /**
     * Both callback fields point at this fragment and are handed to GlobalClass constructors in
     * onCreateView.
     */
    MyCallback myCallback;
    RecycleCallBack recycleCallBack;
    TextView query_header;
    /**
     * Set to true by getLastLocation and cleared by whichever location result arrives first, so
     * one press of search leads to at most one callSearchMethod call, even if a cached and a fresh
     * location both arrive.
     */
    boolean isSearch;
    /**
     * type comes from the "Type" argument and chooses the validation block and the tooltip;
     * Home_value comes from "Home" and chooses the mode. checkstatus is "YES" when a pick-up
     * address is needed, "NO" or "" when it is not. The id fields are filled by recCallBack or by
     * restored preferences. IsPickUp is "true" or "". IsAnnualPackage is sent as the text "true"
     * or "false". Car_KmDriven holds the chosen car's recorded kilometres, which is the lower
     * bound in validation.
     */
    String type = "", Home_value = "", checkstatus = "", CategoryName = "", Category_id = "", Subcategory_id = "", Emirate_id = "", Emirate_area_id = "", Add_Car_ID = "", Car_Make_ID = "", Address_id = "", IsPickUp = "",
            IsAnnualPackage = "false", Car_KmDriven = "", Sub_CategoryName = "", chassis_no = "";

    private GpsTracker gpsTracker;
    /**
     * Created in onStart and used by getLastLocation; it stays null if creation threw.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Built only when no cached location exists; onDestroyView removes it so that no fix arrives
     * after the view is gone.
     */
    LocationCallback mLocationCallback;
    /**
     * Last fix from either the cached task result or the update callback; its coordinates are
     * copied into latitudeValue and longitudeValue.
     */
    protected Location mLastLocation;
    private static final int LOCATION_REQUEST = 1343;
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    /**
     * Request code handled in onActivityResult, where a result from the device location settings
     * screen either continues to location lookup or leaves the screen.
     */
    private static final int REQUEST_CHECK_GPS_SETTINGS = 11;
    private static final String[] LOCATION_PERMS = {
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private static final int INITIAL_REQUEST = 1338;
    /**
     * Index of the selected package row, or -1 before any PackageMenuAdapter holder exists; the
     * category and sub-category pickers in "Packages" mode do nothing useful while it is -1.
     */
    private int lastRadioPosition = -1;
    /**
     * Index of the selected pick-up/drop row, or -1 while nothing is chosen; it outlives the
     * dialog, so reopening the dialog shows the previous choice checked.
     */
    private int PickDroplastRadioPosition = -1;
    /**
     * Coordinates start at 0.0 and are overwritten only by a location result; if a search is built
     * without a fix they are sent as the text "0.0".
     */
    private double latitudeValue = 0.00;
    private double longitudeValue = 0.00;
    String SectionId = "";
    /**
     * Request code for the permission asked for from checkValidations; onRequestPermissionsResult
     * reacts only to this code.
     */
    final int STORAGE_PERMISSION_CODE = 99;
    /**
     * The permission tested before every search is fine location, and the message explains why it
     * is needed.
     */
    String storagePermission = Manifest.permission.ACCESS_FINE_LOCATION, storagePermissionMessage = "Please 'Allow' this permission request, Because app will use this permission to access location of your device, If you 'Deny' this permission request, you will not able to use this feature of application.";
    /**
     * Id of the first address returned by QuerrycallAddressListService; choosing "Yes" in the
     * pick-up dialog copies it into Address_id.
     */
    String Default_address_id = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, as onCreateView requires; the fragment manager adds the
        // returned view to the container.
        view = inflater.inflate(R.layout.fragment_quarry, container, false);
        drawer = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        // Keeps the navigation drawer closed and prevents swiping it open while this form is on
        // screen.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        activity = getActivity();
        mInteger = new Integer[3];
        // Saved user id, sent with every list, car, address and search request made from here.
        User_Id = GlobalClass.CallSavedPreferences("UserId", activity);
        SectionId = GlobalClass.CallSavedPreferences("SectionId", activity);
        // Resets GlobalClass state and turns each mode's "_OK" preference flag back to "0" before
        // the form is set up.
        GlobalClass.QuarryFragmentData(activity);
        GlobalClass.ClearFilterData(activity);
        GlobalClass.savePreferences("CheckItemData", "0", activity);
        GlobalClass.savePreferences("EShop_Do_IT_OK", "0", activity);
        GlobalClass.savePreferences("EShop_Install_Based_OK", "0", activity);
        GlobalClass.savePreferences("Normal_OK", "0", activity);
        GlobalClass.savePreferences("Care_care_OK", "0", activity);

        myCallback = QuarryFragment.this;
        recycleCallBack = QuarryFragment.this;
        // GlobalClass is given this fragment through both callback interfaces; the second
        // construction replaces the object held in globalClass.
        globalClass = new GlobalClass(myCallback);
        globalClass = new GlobalClass(recycleCallBack);

        // Sets the host activity's shared header for this screen: back icon shown, main menu and
        // cart hidden, info icon shown and profile edit hidden.
        RelativeLayout profile_edit = getActivity().findViewById(R.id.profile_back_icon);
        profile_edit.setVisibility(View.VISIBLE);
        RelativeLayout header = getActivity().findViewById(R.id.relative_main_menu);
        header.setVisibility(View.GONE);
        RelativeLayout cart = getActivity().findViewById(R.id.header_cart);
        cart.setVisibility(View.GONE);
        RelativeLayout Icon = getActivity().findViewById(R.id.header_info);
        Icon.setVisibility(View.VISIBLE);
        RelativeLayout profile = getActivity().findViewById(R.id.header_profile_edit);
        profile.setVisibility(View.GONE);
        RelativeLayout back_button = getActivity().findViewById(R.id.profile_back_icon);
        // Back clears GlobalClass's saved data before popping this fragment, so the next visit
        // starts from a clean form unless other code restores it.
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalClass.ClearData(activity);
                ((FragmentActivity) view.getContext()).getSupportFragmentManager().popBackStack();
            }
        });

        // Both arguments must be present; Home_value is compared below without a null check, so a
        // missing "Home" value throws.
        type = getArguments().getString("Type");
        Home_value = getArguments().getString("Home");

        query_header = (TextView) view.findViewById(R.id.query_header_title);

        // Periodic service has a fixed category: Category_id and the "QuerryCategotyID" preference
        // are set to "13", the category label is filled in, and the category picker and free-text
        // description are hidden.
        if (Home_value.equalsIgnoreCase("PeriodicService")) {
            Category_id = "13";
            GlobalClass.savePreferences("QuerryCategotyID", "13", activity);
            query_header.setText("PERIODIC SERVICES");
            TextView Docategory = (TextView) view.findViewById(R.id.querry_car_category);
            Docategory.setText("PeriodicService");
            LinearLayout docategory_layout = (LinearLayout) view.findViewById(R.id.querry_top_category);
            docategory_layout.setVisibility(View.VISIBLE);
            RelativeLayout Rela_docategory = (RelativeLayout) view.findViewById(R.id.Relative_Querry_Catagory);
            Rela_docategory.setVisibility(View.GONE);
            EditText querry_car_category_descri = (EditText) view.findViewById(R.id.querry_car_category_descri);
            querry_car_category_descri.setVisibility(View.GONE);
            RelativeLayout querry_eshop_cart = getActivity().findViewById(R.id.querry_header_cart);
            querry_eshop_cart.setVisibility(View.GONE);
        }else if (Home_value.equalsIgnoreCase("AcService")) {
            Category_id = "14";
            GlobalClass.savePreferences("QuerryCategotyID", "14", activity);
            query_header.setText("AC SERVICE");
            TextView Docategory = (TextView) view.findViewById(R.id.querry_car_category);
            Docategory.setText("AcService");
            LinearLayout docategory_layout = (LinearLayout) view.findViewById(R.id.querry_top_category);
            docategory_layout.setVisibility(View.VISIBLE);
            RelativeLayout Rela_docategory = (RelativeLayout) view.findViewById(R.id.Relative_Querry_Catagory);
            Rela_docategory.setVisibility(View.GONE);
            EditText querry_car_category_descri = (EditText) view.findViewById(R.id.querry_car_category_descri);
            querry_car_category_descri.setVisibility(View.GONE);
            RelativeLayout querry_eshop_cart = getActivity().findViewById(R.id.querry_header_cart);
            querry_eshop_cart.setVisibility(View.GONE);
        }  else if (Home_value.equalsIgnoreCase("RepairService")) {
            Category_id = "";
            query_header.setText("REPAIR JOBS");
            LinearLayout docategory_layout = (LinearLayout) view.findViewById(R.id.querry_top_category);
            docategory_layout.setVisibility(View.VISIBLE);
            EditText querry_car_km_driven = (EditText) view.findViewById(R.id.querry_car_km_driven);
            querry_car_km_driven.setVisibility(View.GONE);
            RelativeLayout querry_eshop_cart = getActivity().findViewById(R.id.querry_header_cart);
            querry_eshop_cart.setVisibility(View.GONE);
        }

        // A separate chain from the one above, so exactly one branch of each chain can run for one
        // Home_value. Modification has the fixed category id "47" and clears type, which leaves
        // only the Home_value checks in checkValidations.
        if (Home_value.equalsIgnoreCase("Modification")) {
            type = "";
            Category_id = "47";
            GlobalClass.savePreferences("QuerryCategotyID", "47", activity);
            query_header.setText("BREAKDOWN SERVICES");
            TextView Docategory = (TextView) view.findViewById(R.id.querry_car_category);
            Docategory.setText("Modification");
            LinearLayout docategory_layout = (LinearLayout) view.findViewById(R.id.querry_top_category);
            docategory_layout.setVisibility(View.GONE);
            RelativeLayout ModificationToolTip = getActivity().findViewById(R.id.header_info);
            ModificationToolTip.setVisibility(View.VISIBLE);
            EditText querry_car_km_driven = (EditText) view.findViewById(R.id.querry_car_km_driven);
            querry_car_km_driven.setVisibility(View.GONE);
            TextView querry_car_category = (TextView) view.findViewById(R.id.querry_car_category);
            querry_car_category.setVisibility(View.GONE);
            EditText querry_car_category_descri = (EditText) view.findViewById(R.id.querry_car_category_descri);
            querry_car_category_descri.setVisibility(View.GONE);
            TextView querry_car_modification_category = (TextView) view.findViewById(R.id.querry_car_modification_category);
            querry_car_modification_category.setVisibility(View.VISIBLE);
            querry_car_modification_category.setText("Breakdown Category");
            RelativeLayout querry_eshop_cart = getActivity().findViewById(R.id.querry_header_cart);
            querry_eshop_cart.setVisibility(View.GONE);
            LinearLayout querry_top_category = (LinearLayout) view.findViewById(R.id.querry_top_category);
            querry_top_category.setVisibility(View.VISIBLE);

        } else if (Home_value.equalsIgnoreCase("Care_care")) {
            type = "";
            query_header.setText("CAR LAUNDRY");
            LinearLayout docategory_layout = (LinearLayout) view.findViewById(R.id.querry_top_category);
            docategory_layout.setVisibility(View.VISIBLE);
            EditText querry_car_category_descri = (EditText) view.findViewById(R.id.querry_car_category_descri);
            querry_car_category_descri.setVisibility(View.GONE);
            EditText querry_car_km_driven = (EditText) view.findViewById(R.id.querry_car_km_driven);
            querry_car_km_driven.setVisibility(View.GONE);

            RelativeLayout querry_eshop_cart = getActivity().findViewById(R.id.querry_header_cart);
            querry_eshop_cart.setVisibility(View.GONE);

        } else if (Home_value.equalsIgnoreCase("Tires_battery")) {
            type = "";
            query_header.setText("TIRES & BATTERY");
            LinearLayout docategory_layout = (LinearLayout) view.findViewById(R.id.querry_top_category);
            docategory_layout.setVisibility(View.VISIBLE);
            EditText querry_car_category_descri = (EditText) view.findViewById(R.id.querry_car_category_descri);
            querry_car_category_descri.setVisibility(View.GONE);
            EditText querry_car_km_driven = (EditText) view.findViewById(R.id.querry_car_km_driven);
            querry_car_km_driven.setVisibility(View.GONE);

            RelativeLayout header_info = getActivity().findViewById(R.id.header_info);
            header_info.setVisibility(View.VISIBLE);

            RelativeLayout querry_eshop_cart = getActivity().findViewById(R.id.querry_header_cart);
            querry_eshop_cart.setVisibility(View.GONE);

        } else if (Home_value.equalsIgnoreCase("Packages")) {
            checkstatus = "NO";
            type = "";
            query_header.setText("PACKAGES");
            LinearLayout docategory_layout = (LinearLayout) view.findViewById(R.id.querry_top_category);
            docategory_layout.setVisibility(View.VISIBLE);
            LinearLayout querry_switch_no = (LinearLayout) view.findViewById(R.id.querry_switch_no);
            querry_switch_no.setVisibility(View.GONE);
            EditText querry_car_category_descri = (EditText) view.findViewById(R.id.querry_car_category_descri);
            querry_car_category_descri.setVisibility(View.GONE);
            RelativeLayout querry_switch_yes = (RelativeLayout) view.findViewById(R.id.querry_switch_yes);
            querry_switch_yes.setVisibility(View.GONE);
            EditText querry_car_km_driven = (EditText) view.findViewById(R.id.querry_car_km_driven);
            querry_car_km_driven.setVisibility(View.GONE);
            TextView querry_pick_drop = (TextView) view.findViewById(R.id.querry_pick_drop);
            querry_pick_drop.setVisibility(View.GONE);
            LinearLayout querry_top_package = (LinearLayout) view.findViewById(R.id.querry_top_package);
            querry_top_package.setVisibility(View.VISIBLE);
            TextView querry_text_three = (TextView) view.findViewById(R.id.querry_text_three);
            querry_text_three.setVisibility(View.GONE);
            RelativeLayout querry_eshop_cart = getActivity().findViewById(R.id.querry_header_cart);
            querry_eshop_cart.setVisibility(View.GONE);
            Package_recyclerView = view.findViewById(R.id.package_recyclerView);
            Package_recyclerView.addItemDecoration(new DividerItemDecoration(Package_recyclerView.getContext(), DividerItemDecoration.VERTICAL));
            Packagedata = new ArrayList<>();
            // The order matters: PackageMenuAdapter sends IsAnnualPackage "false" for row 0 and
            // "true" for any other row, so "One Time" must stay first.
            Packagedata.add(new packagepojo(0, "  One Time", "Be it car Laundry or maintenance - our one-time packages are carefully drafted to offer you bundled services."));
            Packagedata.add(new packagepojo(1, "  Annual", "Buying our Annual Service or Care Package will not only get best value for your money but also an annual solution."));
            Package_recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            restroadapter = new PackageMenuAdapter(Packagedata);
            Package_recyclerView.setAdapter(restroadapter);
        } else if (Home_value.equalsIgnoreCase("EShop_Do_IT")) {
            query_header.setText("DO-IT-YOURSELF ACCESSORIES");
            EditText querry_car_km_driven = (EditText) view.findViewById(R.id.querry_car_km_driven);
            querry_car_km_driven.setVisibility(View.GONE);
            EditText querry_car_category_descri = (EditText) view.findViewById(R.id.querry_car_category_descri);
            querry_car_category_descri.setVisibility(View.GONE);
            TextView querry_pick_drop = (TextView) view.findViewById(R.id.querry_pick_drop);
            querry_pick_drop.setVisibility(View.GONE);
            LinearLayout docategory_layout = (LinearLayout) view.findViewById(R.id.querry_top_category);
            docategory_layout.setVisibility(View.VISIBLE);
            RelativeLayout Rela_docategory = (RelativeLayout) view.findViewById(R.id.querry_linear_car_select);
            Rela_docategory.setVisibility(View.GONE);
            RelativeLayout querry_eshop_cart = getActivity().findViewById(R.id.querry_header_cart);
            querry_eshop_cart.setVisibility(View.VISIBLE);
        } else if (Home_value.equalsIgnoreCase("EShop_Install_Based")) {
            query_header.setText("INSTALLATION BASED ACCESSORIES");
            EditText querry_car_km_driven = (EditText) view.findViewById(R.id.querry_car_km_driven);
            querry_car_km_driven.setVisibility(View.GONE);
            EditText querry_car_category_descri = (EditText) view.findViewById(R.id.querry_car_category_descri);
            querry_car_category_descri.setVisibility(View.GONE);
            TextView querry_pick_drop = (TextView) view.findViewById(R.id.querry_pick_drop);
            querry_pick_drop.setVisibility(View.GONE);
            LinearLayout docategory_layout = (LinearLayout) view.findViewById(R.id.querry_top_category);
            docategory_layout.setVisibility(View.VISIBLE);
            TextView querry_text_three = (TextView) view.findViewById(R.id.querry_text_three);
            querry_text_three.setVisibility(View.VISIBLE);
            LinearLayout querry_switch_no = (LinearLayout) view.findViewById(R.id.querry_switch_no);
            querry_switch_no.setVisibility(View.VISIBLE);
            RelativeLayout querry_eshop_cart = getActivity().findViewById(R.id.querry_header_cart);
            querry_eshop_cart.setVisibility(View.VISIBLE);
        }

        // Rebuilds the pick-up section from the saved "Querry_PickDrop" answer: "No" hides the
        // pick-up texts and switch, "Yes" shows them, and any other value leaves the layout's
        // defaults.
        if (GlobalClass.CallSavedPreferences("Querry_PickDrop", activity).equalsIgnoreCase("No")) {
            TextView querry_pick = (TextView) view.findViewById(R.id.querry_text_one);
            querry_pick.setVisibility(View.GONE);
            TextView querry_pick_drop_static = (TextView) view.findViewById(R.id.pick_drop_static_text);
            querry_pick_drop_static.setVisibility(View.GONE);
            TextView querry_pick_text = (TextView) view.findViewById(R.id.querry_text_two);
            querry_pick_text.setVisibility(View.GONE);
            TextView querry_pick_text_three = (TextView) view.findViewById(R.id.querry_text_three);
            querry_pick_text_three.setVisibility(View.GONE);
            RelativeLayout querry_switch_yes = (RelativeLayout) view.findViewById(R.id.querry_switch_yes);
            querry_switch_yes.setVisibility(View.GONE);
            TextView querry_pick_drop = (TextView) view.findViewById(R.id.querry_pick_drop);
            querry_pick_drop.setText(GlobalClass.CallSavedPreferences("Querry_PickDrop", activity));

        } else if (GlobalClass.CallSavedPreferences("Querry_PickDrop", activity).equalsIgnoreCase("Yes")) {
            TextView querry_pick_drop_static = (TextView) view.findViewById(R.id.pick_drop_static_text);
            querry_pick_drop_static.setVisibility(View.VISIBLE);
            TextView querry_pick = (TextView) view.findViewById(R.id.querry_text_one);
            querry_pick.setVisibility(View.VISIBLE);
            RelativeLayout querry_switch_yes = (RelativeLayout) view.findViewById(R.id.querry_switch_yes);
            querry_switch_yes.setVisibility(View.VISIBLE);
            TextView querry_pick_drop = (TextView) view.findViewById(R.id.querry_pick_drop);
            querry_pick_drop.setText(GlobalClass.CallSavedPreferences("Querry_PickDrop", activity));
        }

        // When "CancelDailog" is "true" the form is refilled from preferences instead of loading
        // defaults from the server; in these keys "0" means no value was saved.
        if (GlobalClass.CallSavedPreferences("CancelDailog", activity).equalsIgnoreCase("true")) {
            // For example, "Car_name" of "0" leaves the car field empty with an optional hint,
            // while a saved name such as "Model 123" is shown as is.
            if (GlobalClass.CallSavedPreferences("Car_name", activity).equalsIgnoreCase("0")) {
                TextView querry_car_select = (TextView) view.findViewById(R.id.querry_car_select);
                querry_car_select.setHint("Select Car (Optional)");
            } else {
                TextView querry_car_select = (TextView) view.findViewById(R.id.querry_car_select);
                querry_car_select.setText(GlobalClass.CallSavedPreferences("Car_name", activity));
            }
            EditText querry_car_km_driven = (EditText) view.findViewById(R.id.querry_car_km_driven);
            querry_car_km_driven.setText(GlobalClass.CallSavedPreferences("QuerryKM", activity));
            TextView querry_pickup_location = (TextView) view.findViewById(R.id.querry_pickup_location);
            querry_pickup_location.setText(GlobalClass.CallSavedPreferences("PickDropAddress", activity));
            TextView querry_pick_drop = (TextView) view.findViewById(R.id.querry_pick_drop);
            querry_pick_drop.setText(GlobalClass.CallSavedPreferences("Querry_PickDrop", activity));
            // Emirate and area labels are restored only when saved; their ids go back into
            // Emirate_id and Emirate_area_id, which the area picker and searches read.
            if (GlobalClass.CallSavedPreferences("HomeEmirate", activity).equalsIgnoreCase("0")) {
                TextView querry_car_home_emirate = (TextView) view.findViewById(R.id.querry_car_home_emirate);
                querry_car_home_emirate.setText("");
            } else {
                TextView querry_car_home_emirate = (TextView) view.findViewById(R.id.querry_car_home_emirate);
                querry_car_home_emirate.setText(GlobalClass.CallSavedPreferences("HomeEmirate", activity));
                Emirate_id = GlobalClass.CallSavedPreferences("HomeEmirateID", activity);
            }
            if (GlobalClass.CallSavedPreferences("HomeEmirateArea", activity).equalsIgnoreCase("0")) {
                TextView querry_car_emirate_area = (TextView) view.findViewById(R.id.querry_car_emirate_area);
                querry_car_emirate_area.setText("");
            } else {
                TextView querry_car_emirate_area = (TextView) view.findViewById(R.id.querry_car_emirate_area);
                querry_car_emirate_area.setText(GlobalClass.CallSavedPreferences("HomeEmirateArea", activity));
                Emirate_area_id = GlobalClass.CallSavedPreferences("HomeEmirateAreaID", activity);
            }
            // The car id is restored from "QuerrySelectID", which DefaultCarSelectService and
            // recCallBack type "9" both write.
            Add_Car_ID = GlobalClass.CallSavedPreferences("QuerrySelectID", activity);
            // With pick-up "Yes", the restored address is the saved default address and IsPickUp
            // becomes "true"; otherwise both are cleared so searches fall back to coordinates or
            // emirate and area.
            if (GlobalClass.CallSavedPreferences("Querry_PickDrop", activity).equalsIgnoreCase("Yes")) {
                Address_id = GlobalClass.CallSavedPreferences("Default_address_id", activity);
                IsPickUp = "true";
            } else {
                Address_id = "";
                IsPickUp = "";
            }
            // A saved category overrides the mode's preset id. Without one, the label is cleared
            // except in AcService and PeriodicService, whose fixed label set above must survive.
            if (!GlobalClass.CallSavedPreferences("QuerryCategoty", activity).equalsIgnoreCase("0")) {
                TextView querry_car_category = (TextView) view.findViewById(R.id.querry_car_category);
                querry_car_category.setText(GlobalClass.CallSavedPreferences("QuerryCategoty", activity));
                Category_id = GlobalClass.CallSavedPreferences("QuerryCategotyID", activity);

            } else {
                if (!Home_value.equalsIgnoreCase("AcService")) {
                    if (!Home_value.equalsIgnoreCase("PeriodicService")) {
                        TextView querry_car_category = (TextView) view.findViewById(R.id.querry_car_category);
                        querry_car_category.setText("");
                    }
                }
            }
            // The sub-category is restored the same way; only AcService keeps its label when
            // nothing is saved.
            if (!GlobalClass.CallSavedPreferences("QuerrySubCategoty", activity).equalsIgnoreCase("0")) {
                TextView querry_car_sub_category = (TextView) view.findViewById(R.id.querry_car_sub_category);
                querry_car_sub_category.setText(GlobalClass.CallSavedPreferences("QuerrySubCategoty", activity));
                Subcategory_id = GlobalClass.CallSavedPreferences("QuerrySubCategotyID", activity);
            } else {
                if (!Home_value.equalsIgnoreCase("AcService")) {
                    TextView querry_car_sub_category = (TextView) view.findViewById(R.id.querry_car_sub_category);
                    querry_car_sub_category.setText("");
                }
            }
        } else {

            // With no saved state, the do-it-yourself shop loads the cart count with no car; every
            // other mode loads the first registered car, which in turn loads the default address
            // or the cart count.
            if (GlobalClass.isInternetPresent(activity)) {
                if (Home_value.equalsIgnoreCase("EShop_Do_IT")) {
                    GetCartItemsCountService(GlobalClass.CallSavedPreferences("UserId", activity), "", "false");
                } else {
                    if (!Home_value.equalsIgnoreCase("EShop_Do_IT")) {
                        DefaultCarSelectService(activity, User_Id, view);
                    }
                }
            } else {
                GlobalClass.SnakBar(activity);
            }
        }

        RelativeLayout header_cart = (RelativeLayout) getActivity().findViewById(R.id.querry_header_cart);
        // Opens the cart, passing the mode so the cart knows which shop it belongs to; adding to
        // the back stack lets back return to this form, and commitAllowingStateLoss avoids a crash
        // if state was already saved.
        header_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("HomeValue", Home_value);
                CartFragment fragment2 = new CartFragment();
                fragment2.setArguments(bundle);
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                fragmentTransaction.replace(R.id.frame_container, fragment2, "HomeFragment");
                fragmentTransaction.addToBackStack("HomeFragment");
                fragmentTransaction.commitAllowingStateLoss();
            }
        });

        ImageView tooltip = (ImageView) getActivity().findViewById(R.id.header_info_image);
        // type "2", "3" or "4" is checked before Home_value, so a repair entry with type "4" shows
        // the repair tooltip whatever the mode; when type matches none of these, the mode picks
        // the tooltip and an unknown mode shows nothing.
        tooltip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (type.equalsIgnoreCase("2")) {
                    OpenDialog("RepairServiceToolTipOther");
                } else if (type.equalsIgnoreCase("3")) {
                    OpenDialog("RepairServiceToolTipOther");
                } else if (type.equalsIgnoreCase("4")) {
                    OpenDialog("RepairServiceToolTip");
                } else if (Home_value.equalsIgnoreCase("Care_care")) {
                    OpenDialog("CarCareToolTip");
                } else if (Home_value.equalsIgnoreCase("Packages")) {
                    OpenDialog("PackagesToolTip");
                } else if (Home_value.equalsIgnoreCase("Tires_battery")) {
                    OpenDialog("TiresBatteryToolTip");
                } else if (Home_value.equalsIgnoreCase("EShop_Do_IT")) {
                    OpenDialog(Home_value);
                } else if (Home_value.equalsIgnoreCase("EShop_Install_Based")) {
                    OpenDialog(Home_value);
                } else {
                    if (Home_value.equalsIgnoreCase("Modification")) {
                        OpenDialog("ModificationToolTip");
                    }
                }
            }
        });

        LinearLayout Main_linear = (LinearLayout) view.findViewById(R.id.QuerryCar_linear);
        // Tapping the form background hides the soft keyboard.
        Main_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalClass.HideKeyborad(activity);
            }
        });

        TextView querry_car_select = (TextView) view.findViewById(R.id.querry_car_select);
        // Fetches the user's registered cars through GlobalClass; the list comes back to
        // GetResultLIst, which opens the chooser.
        querry_car_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GlobalClass.isInternetPresent(activity)) {
                    GlobalClass.showFragmentProgressBar(QuarryFragment.this.view, activity);
                    Log.e("CAR_ID", User_Id);
                    GlobalClass.callRegistrationListService(activity, User_Id, QuarryFragment.this.view);
                } else {
                    GlobalClass.SnakBar(activity);
                }
            }
        });

        TextView querry_car_home_emirate = (TextView) view.findViewById(R.id.querry_car_home_emirate);
        // Fetches the emirate list; after a pick, recCallBack type "3" sets Emirate_id and clears
        // the area and address.
        querry_car_home_emirate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GlobalClass.isInternetPresent(activity)) {
                    GlobalClass.showFragmentProgressBar(QuarryFragment.this.view, activity);
                    GlobalClass.callEmirateListService(activity, QuarryFragment.this.view);
                } else {
                    GlobalClass.SnakBar(activity);
                }
            }
        });

        TextView querry_pick_drop = (TextView) view.findViewById(R.id.querry_pick_drop);
        // Opens the Yes/No dialog whose answer decides whether a pick-up address is required.
        querry_pick_drop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickUpDropDialog();
            }
        });

        // The search button label follows the mode: packages, shop products, or workshops for
        // every other mode.
        if (Home_value.equalsIgnoreCase("Packages")) {
            TextView search_shop = (TextView) view.findViewById(R.id.search_workshop);
            search_shop.setText("Search Packages");
        } else {
            if (Home_value.equalsIgnoreCase("EShop_Do_IT") || Home_value.equalsIgnoreCase("EShop_Install_Based")) {
                TextView search_shop = (TextView) view.findViewById(R.id.search_workshop);
                search_shop.setText("Search Products");
            } else {
                TextView search_shop = (TextView) view.findViewById(R.id.search_workshop);
                search_shop.setText("Search Workshop");
            }
        }

        TextView search_workshop = (TextView) view.findViewById(R.id.search_workshop);
        // Clears any previous keyword before validating, so results start unfiltered; validation
        // leads to the location lookup and the search.
        search_workshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalClass.savePreferences("Search_Text", "", activity);
                if (GlobalClass.isInternetPresent(activity)) {
                    GlobalClass.HideKeyborad(activity);
                    checkValidations();
                } else {
                    GlobalClass.SnakBar(activity);
                }
            }
        });

        TextView querry_add_location = (TextView) view.findViewById(R.id.querry_add_location);
        // Opens the add-address screen in "Add" mode on top of this form, so back returns here.
        querry_add_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("Type", "Add");
                AddAddressFragment fragment2 = new AddAddressFragment();
                fragment2.setArguments(bundle);
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                fragmentTransaction.replace(R.id.frame_container, fragment2, "HomeFragment");
                fragmentTransaction.addToBackStack("HomeFragment");
                fragmentTransaction.commitAllowingStateLoss();
            }
        });

        TextView querry_add_car = (TextView) view.findViewById(R.id.querry_add_car);
        // Opens the add-car screen in "Add" mode with an empty value, also on the back stack.
        querry_add_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("Type", "Add");
                bundle.putString("Value", "");
                AddCarFragment fragment2 = new AddCarFragment();
                fragment2.setArguments(bundle);
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                fragmentTransaction.replace(R.id.frame_container, fragment2, "HomeFragment");
                fragmentTransaction.addToBackStack("HomeFragment");
                fragmentTransaction.commitAllowingStateLoss();
            }
        });

        TextView querry_car_emirate_area = (TextView) view.findViewById(R.id.querry_car_emirate_area);
        querry_car_emirate_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalClass.HideKeyborad(activity);
                TextView querry_car_select = (TextView) QuarryFragment.this.view.findViewById(R.id.querry_car_home_emirate);
                // Areas are listed per emirate, so an emirate has to be shown first. The request
                // uses Emirate_id, which recCallBack type "3" or the restored form sets.
                if (TextUtils.isEmpty(querry_car_select.getText().toString().trim())) {
                    GlobalClass.showErrorDialog(activity, "Please select home emirate.");
                } else {
                    if (GlobalClass.isInternetPresent(activity)) {
                        GlobalClass.showFragmentProgressBar(QuarryFragment.this.view, activity);
                        GlobalClass.callEmirateWiseAreaListService(activity, Emirate_id, QuarryFragment.this.view);
                    } else {
                        GlobalClass.SnakBar(activity);
                    }
                }
            }
        });

        TextView querry_pickup_location = (TextView) view.findViewById(R.id.querry_pickup_location);
        // Loads the user's saved addresses for the pick-up location; a pick comes back through
        // recCallBack, which clears emirate and area because an address replaces them.
        querry_pickup_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalClass.HideKeyborad(activity);
                if (GlobalClass.isInternetPresent(activity)) {
                    GlobalClass.showFragmentProgressBar(QuarryFragment.this.view, activity);
                    GlobalClass.callAddressListService(activity, User_Id, QuarryFragment.this.view);
                } else {
                    GlobalClass.SnakBar(activity);
                }
            }
        });

        TextView querry_car_category = (TextView) view.findViewById(R.id.querry_car_category);
        // Each mode sends a different package flag to the category list service: Packages send
        // IsAnnualPackage, installation-based sends "true", do-it-yourself sends "false" and all
        // other modes send the text "null". Packages also need a package row chosen first.
        querry_car_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Home_value.equalsIgnoreCase("Packages")) {
                    if (lastRadioPosition == -1) {
                        GlobalClass.showErrorDialog(activity, "Please select package type.");
                    } else {
                        if (GlobalClass.isInternetPresent(activity)) {
                            GlobalClass.showFragmentProgressBar(QuarryFragment.this.view, activity);
                            GlobalClass.callGetJobCategoryListService(activity, GlobalClass.CallSavedPreferences("SectionId", activity), IsAnnualPackage, QuarryFragment.this.view);
                        } else {
                            GlobalClass.SnakBar(activity);
                        }
                    }
                } else if (Home_value.equalsIgnoreCase("EShop_Install_Based")) {
                    if (GlobalClass.isInternetPresent(activity)) {
                        GlobalClass.showFragmentProgressBar(QuarryFragment.this.view, activity);
                        GlobalClass.callGetJobCategoryListService(activity, GlobalClass.CallSavedPreferences("SectionId", activity), "true", QuarryFragment.this.view);
                    } else {
                        GlobalClass.SnakBar(activity);
                    }
                } else if (Home_value.equalsIgnoreCase("EShop_Do_IT")) {
                    if (GlobalClass.isInternetPresent(activity)) {
                        GlobalClass.showFragmentProgressBar(QuarryFragment.this.view, activity);
                        GlobalClass.callGetJobCategoryListService(activity, GlobalClass.CallSavedPreferences("SectionId", activity), "false", QuarryFragment.this.view);
                    } else {
                        GlobalClass.SnakBar(activity);
                    }
                } else {
                    if (GlobalClass.isInternetPresent(activity)) {
                        GlobalClass.showFragmentProgressBar(QuarryFragment.this.view, activity);
                        GlobalClass.callGetJobCategoryListService(activity, GlobalClass.CallSavedPreferences("SectionId", activity), "null", QuarryFragment.this.view);
                    } else {
                        GlobalClass.SnakBar(activity);
                    }
                }
            }
        });

        TextView querry_car_sub_category = (TextView) view.findViewById(R.id.querry_car_sub_category);
        // The sub-category list needs a category label on screen and uses Category_id with the
        // same per-mode flag as the category picker. In Packages mode with no package chosen it
        // only clears checkstatus and shows no list.
        querry_car_sub_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GlobalClass.isInternetPresent(activity)) {
                    TextView querry_car_category = (TextView) QuarryFragment.this.view.findViewById(R.id.querry_car_category);
                    if (TextUtils.isEmpty(querry_car_category.getText().toString().trim())) {
                        GlobalClass.showErrorDialog(activity, " Please select category first instead of sub category.");
                    } else {
                        if (Home_value.equalsIgnoreCase("Packages")) {
                            if (lastRadioPosition == -1) {
                                checkstatus = "";
                            } else {
                                if (GlobalClass.isInternetPresent(activity)) {
                                    GlobalClass.showFragmentProgressBar(QuarryFragment.this.view, activity);
                                    GlobalClass.callGetJobSubCategoryListService(activity, Category_id, IsAnnualPackage, QuarryFragment.this.view);
                                } else {
                                    GlobalClass.SnakBar(activity);
                                }
                            }
                        } else if (Home_value.equalsIgnoreCase("EShop_Install_Based")) {
                            if (GlobalClass.isInternetPresent(activity)) {
                                GlobalClass.showFragmentProgressBar(QuarryFragment.this.view, activity);
                                GlobalClass.callGetJobSubCategoryListService(activity, Category_id, "true", QuarryFragment.this.view);
                            } else {
                                GlobalClass.SnakBar(activity);
                            }
                        } else if (Home_value.equalsIgnoreCase("EShop_Do_IT")) {
                            if (GlobalClass.isInternetPresent(activity)) {
                                GlobalClass.showFragmentProgressBar(QuarryFragment.this.view, activity);
                                GlobalClass.callGetJobSubCategoryListService(activity, Category_id, "false", QuarryFragment.this.view);
                            } else {
                                GlobalClass.SnakBar(activity);
                            }
                        } else {
                            GlobalClass.showFragmentProgressBar(QuarryFragment.this.view, activity);
                            GlobalClass.callGetJobSubCategoryListService(activity, Category_id, "null", QuarryFragment.this.view);
                        }
                    }
                } else {
                    GlobalClass.SnakBar(activity);
                }
            }
        });

        // Fonts are applied last, once every view exists and each mode's visibility has been set.
        TextFont();
        return view;
    }

    @Override
    public void onStart() {
        try {
            // Creating the client in onStart means it exists before the user can press search; if
            // it throws, the exception is swallowed and mFusedLocationClient stays null.
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        } catch (Exception e) {
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Stops any pending high-accuracy request, so its callback cannot touch the destroyed view
        // or start a search afterwards.
        if (mFusedLocationClient != null && mLocationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        super.onDestroyView();
    }

    /**
     * Applies the app's normal typeface from GlobalClass.initnormal to every input and helper text
     * of the form; onCreateView calls it once.
     */
    private void TextFont() {
        TextView querry_car_category = (TextView) view.findViewById(R.id.querry_car_category);
        querry_car_category.setTypeface(GlobalClass.initnormal(activity));
        TextView querry_car_sub_category = (TextView) view.findViewById(R.id.querry_car_sub_category);
        querry_car_sub_category.setTypeface(GlobalClass.initnormal(activity));
        TextView querry_car_select = (TextView) view.findViewById(R.id.querry_car_select);
        querry_car_select.setTypeface(GlobalClass.initnormal(activity));
        EditText querry_car_km_driven = (EditText) view.findViewById(R.id.querry_car_km_driven);
        querry_car_km_driven.setTypeface(GlobalClass.initnormal(activity));
        TextView querry_pick_drop = (TextView) view.findViewById(R.id.querry_pick_drop);
        querry_pick_drop.setTypeface(GlobalClass.initnormal(activity));
        TextView querry_pickup_location = (TextView) view.findViewById(R.id.querry_pickup_location);
        querry_pickup_location.setTypeface(GlobalClass.initnormal(activity));
        TextView querry_car_home_emirate = (TextView) view.findViewById(R.id.querry_car_home_emirate);
        querry_car_home_emirate.setTypeface(GlobalClass.initnormal(activity));
        TextView querry_car_emirate_area = (TextView) view.findViewById(R.id.querry_car_emirate_area);
        querry_car_emirate_area.setTypeface(GlobalClass.initnormal(activity));
        TextView querry_text_one = (TextView) view.findViewById(R.id.querry_text_one);
        querry_text_one.setTypeface(GlobalClass.initnormal(activity));
        TextView pick_drop_static_text = (TextView) view.findViewById(R.id.pick_drop_static_text);
        pick_drop_static_text.setTypeface(GlobalClass.initnormal(activity));
        TextView querry_text_two = (TextView) view.findViewById(R.id.querry_text_two);
        querry_text_two.setTypeface(GlobalClass.initnormal(activity));
        TextView querry_text_three = (TextView) view.findViewById(R.id.querry_text_three);
        querry_text_three.setTypeface(GlobalClass.initnormal(activity));
    }

    private void PickUpDropDialog() {
        // Builds the chooser from the workshop sort layout with no title and a transparent
        // background, hides its clear button and fills the list with the pick-up options.
        Main_dialog = new Dialog(activity);
        Main_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Main_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Main_dialog.setContentView(R.layout.activity_workshop_sort);
        Button btn_clear = (Button) Main_dialog.findViewById(R.id.btn_clear);
        btn_clear.setVisibility(View.GONE);
        recyclerview_pickDrop = (RecyclerView) Main_dialog.findViewById(R.id.recyclerview_workshop);
        SelectPickDropType();
        Button btn_cancel = (Button) Main_dialog.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Main_dialog.dismiss();
            }
        });
        Button btn_submit = (Button) Main_dialog.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit always dismisses; the form changes only when a row was chosen, so
                // submitting with PickDroplastRadioPosition at -1 changes nothing.
                Main_dialog.dismiss();
                if (PickDroplastRadioPosition != -1) {
                    // The option text, "Yes" or "No", is saved so that onCreateView can compare it
                    // when it restores the form.
                    GlobalClass.savePreferences("Querry_PickDrop", pickdropdata.get(PickDroplastRadioPosition), activity);
                    // "Yes" shows the pick-up texts and switch, uses the default address, and sets
                    // checkstatus to "YES" so validation demands a pick-up location; ValueNotFill
                    // then clears emirate and area because an address replaces them.
                    if (PickDroplastRadioPosition == 0) {
                        TextView querry_pick_drop = (TextView) view.findViewById(R.id.querry_pick_drop);
                        querry_pick_drop.setText("Yes");
                        TextView pick_drop_static_text = (TextView) view.findViewById(R.id.pick_drop_static_text);
                        pick_drop_static_text.setVisibility(View.VISIBLE);
                        TextView querry_text_one = (TextView) view.findViewById(R.id.querry_text_one);
                        querry_text_one.setVisibility(View.VISIBLE);
                        RelativeLayout querry_switch_yes = (RelativeLayout) view.findViewById(R.id.querry_switch_yes);
                        querry_switch_yes.setVisibility(View.VISIBLE);
                        Address_id = Default_address_id;
                        checkstatus = "YES";
                        IsPickUp = "true";
                        GlobalClass.savePreferences("IsPickUp", "true", activity);
                        ValueNotFill();
                    } else if (PickDroplastRadioPosition == 1) {
                        TextView querry_pick_drop = (TextView) view.findViewById(R.id.querry_pick_drop);
                        querry_pick_drop.setText("No");
                        TextView pick_drop_static_text = (TextView) view.findViewById(R.id.pick_drop_static_text);
                        pick_drop_static_text.setVisibility(View.GONE);
                        TextView querry_text_one = (TextView) view.findViewById(R.id.querry_text_one);
                        querry_text_one.setVisibility(View.GONE);
                        RelativeLayout querry_switch_yes = (RelativeLayout) view.findViewById(R.id.querry_switch_yes);
                        querry_switch_yes.setVisibility(View.GONE);
                        Address_id = "";
                        checkstatus = "NO";
                        IsPickUp = "";
                        GlobalClass.savePreferences("IsPickUp", "", activity);
                        ValueNotFill();
                    } else if (PickDroplastRadioPosition == 2) {
                        TextView querry_pick_drop = (TextView) view.findViewById(R.id.querry_pick_drop);
                        querry_pick_drop.setText("Not sure");
                        TextView querry_pick = (TextView) view.findViewById(R.id.querry_text_one);
                        querry_pick.setVisibility(View.GONE);
                        TextView querry_pick_drop_static = (TextView) view.findViewById(R.id.pick_drop_static_text);
                        querry_pick_drop_static.setVisibility(View.GONE);
                        TextView querry_pick_text = (TextView) view.findViewById(R.id.querry_text_two);
                        querry_pick_text.setVisibility(View.GONE);
                        TextView querry_pick_text_three = (TextView) view.findViewById(R.id.querry_text_three);
                        querry_pick_text_three.setVisibility(View.GONE);
                        RelativeLayout querry_switch_yes = (RelativeLayout) view.findViewById(R.id.querry_switch_yes);
                        querry_switch_yes.setVisibility(View.GONE);
                        LinearLayout querry_switch_no = (LinearLayout) view.findViewById(R.id.querry_switch_no);
                        querry_switch_no.setVisibility(View.GONE);
                        checkstatus = "";
                        IsPickUp = "";
                        GlobalClass.savePreferences("IsPickUp", "", activity);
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
     * Clears the emirate and area labels and ids in the form; the preferences holding them are
     * left unchanged.
     */
    private void ValueNotFill() {
        TextView querry_car_home_emirate = (TextView) view.findViewById(R.id.querry_car_home_emirate);
        querry_car_home_emirate.setText("");
        TextView querry_car_emirate_area = (TextView) view.findViewById(R.id.querry_car_emirate_area);
        querry_car_emirate_area.setText("");
        Emirate_area_id = "";
        Emirate_id = "";
    }

    /**
     * Rebuilt each time the dialog opens; "Yes" must stay at index 0 and "No" at index 1, because
     * the submit handler branches on those positions.
     */
    private void SelectPickDropType() {
        pickdropdata = new ArrayList<String>();
        pickdropdata.add(0, "Yes");
        pickdropdata.add(1, "No");
        recyclerview_pickDrop.setLayoutManager(new LinearLayoutManager(activity));
        dialogRestroMenuAdapter = QuarryFragment.this.dialogRestroMenuAdapter = new DialogRestroMenuAdapter(activity, pickdropdata);
        recyclerview_pickDrop.setAdapter(dialogRestroMenuAdapter);
    }

    /**
     * Reads the trimmed text of every input, then applies the type rules and the Home_value rules
     * in turn; the first failing rule shows an error dialog and returns. When all pass, it either
     * looks up the location, which ends in callSearchMethod, or asks for the location permission.
     */
    protected void checkValidations() {
        TextView querry_car_select = (TextView) view.findViewById(R.id.querry_car_select);
        String Car_select = querry_car_select.getText().toString().trim();
        EditText querry_car_km_driven = (EditText) view.findViewById(R.id.querry_car_km_driven);
        String KM_driven = querry_car_km_driven.getText().toString().trim();
        TextView querry_pickup_location = (TextView) view.findViewById(R.id.querry_pickup_location);
        String PickupLocation = querry_pickup_location.getText().toString().trim();
        TextView querry_car_home_emirate = (TextView) view.findViewById(R.id.querry_car_home_emirate);
        String Home_emirate = querry_car_home_emirate.getText().toString().trim();
        TextView querry_car_emirate_area = (TextView) view.findViewById(R.id.querry_car_emirate_area);
        String Emirate_area = querry_car_emirate_area.getText().toString().trim();
        TextView querry_car_category = (TextView) view.findViewById(R.id.querry_car_category);
        String Category = querry_car_category.getText().toString().trim();
        TextView querry_car_sub_category = (TextView) view.findViewById(R.id.querry_car_sub_category);
        String SubCategory = querry_car_sub_category.getText().toString().trim();
        TextView querry_pick_drop = (TextView) view.findViewById(R.id.querry_pick_drop);
        String PickDrop = querry_pick_drop.getText().toString().trim();
        // Types "1", "2" and "3" share these rules: sub-category, a pick-up answer, the kilometre
        // lower bound, and a pick-up location when checkstatus is "YES".
        if (type.equalsIgnoreCase("1")) {
            if (TextUtils.isEmpty(SubCategory)) {
                GlobalClass.showErrorDialog(activity, "Please select sub category.");
                return;
            }
            if (TextUtils.isEmpty(PickDrop)) {
                GlobalClass.showErrorDialog(activity, "Pickup Drop Required?");
                return;
            }
            // The kilometres typed must not be below the car's recorded kilometres. With a car at
            // 45000 and 40000 typed, the error reads "Km should be more then to 45000 km."; if
            // either value is empty or not a number, parseInt throws, the exception is caught and
            // the check is skipped.
            try {
                int km_dr = Integer.parseInt(KM_driven);
                int car_km_dr = Integer.parseInt(Car_KmDriven);
                if (km_dr < car_km_dr) {
                    GlobalClass.showErrorDialog(activity, "Km should be more then to " + Car_KmDriven + " km.");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A pick-up location is required only when the user chose pick-up; "NO" and "" skip
            // this check.
            if (checkstatus.equalsIgnoreCase("YES")) {
                if (TextUtils.isEmpty(PickupLocation)) {
                    GlobalClass.showErrorDialog(activity, "Please select pickup location.");
                    return;
                }
            }
        } else if (type.equalsIgnoreCase("2")) {
            if (TextUtils.isEmpty(SubCategory)) {
                GlobalClass.showErrorDialog(activity, "Please select sub category.");
                return;
            }
            if (TextUtils.isEmpty(PickDrop)) {
                GlobalClass.showErrorDialog(activity, "Pickup Drop Required?");
                return;
            }
            try {
                int km_dr = Integer.parseInt(KM_driven);
                int car_km_dr = Integer.parseInt(Car_KmDriven);
                if (km_dr < car_km_dr) {
                    GlobalClass.showErrorDialog(activity, "Km should be more then to " + Car_KmDriven + " km.");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (checkstatus.equalsIgnoreCase("YES")) {
                if (TextUtils.isEmpty(PickupLocation)) {
                    GlobalClass.showErrorDialog(activity, "Please select pickup location.");
                    return;
                }
            }
        } else if (type.equalsIgnoreCase("3")) {
            if (TextUtils.isEmpty(SubCategory)) {
                GlobalClass.showErrorDialog(activity, "Please select sub category.");
                return;
            }
            if (TextUtils.isEmpty(PickDrop)) {
                GlobalClass.showErrorDialog(activity, "Pickup Drop Required?");
                return;
            }
            try {
                int km_dr = Integer.parseInt(KM_driven);
                int car_km_dr = Integer.parseInt(Car_KmDriven);
                if (km_dr < car_km_dr) {
                    GlobalClass.showErrorDialog(activity, "Km should be more then to " + Car_KmDriven + " km.");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (checkstatus.equalsIgnoreCase("YES")) {
                if (TextUtils.isEmpty(PickupLocation)) {
                    GlobalClass.showErrorDialog(activity, "Please select pickup location.");
                    return;
                }
            }
        } else if (type.equalsIgnoreCase("4")) {
            if (TextUtils.isEmpty(Category)) {
                GlobalClass.showErrorDialog(activity, "Please select category.");
                return;
            }
            if (TextUtils.isEmpty(SubCategory)) {
                GlobalClass.showErrorDialog(activity, "Please select sub category.");
                return;
            }
            if (TextUtils.isEmpty(PickDrop)) {
                GlobalClass.showErrorDialog(activity, "Pickup Drop Required?");
                return;
            }
            if (checkstatus.equalsIgnoreCase("YES")) {
                if (TextUtils.isEmpty(PickupLocation)) {
                    GlobalClass.showErrorDialog(activity, "Please select pickup location.");
                    return;
                }
            }
            GlobalClass.savePreferences("Description", "", activity);
        }

        // Runs after the type block. Modes that clear type in onCreateView (Modification,
        // Care_care, Tires_battery, Packages) are checked only here.
        if (Home_value.equalsIgnoreCase("Modification")) {
            if (TextUtils.isEmpty(PickDrop)) {
                GlobalClass.showErrorDialog(activity, "Pickup Drop Required?");
                return;
            }
            if (TextUtils.isEmpty(SubCategory)) {
                GlobalClass.showErrorDialog(activity, "Please select sub category.");
                return;
            }
            if (checkstatus.equalsIgnoreCase("YES")) {
                if (TextUtils.isEmpty(PickupLocation)) {
                    GlobalClass.showErrorDialog(activity, "Please select pickup location.");
                    return;
                }
            }
        } else if (Home_value.equalsIgnoreCase("Care_care")) {
            if (TextUtils.isEmpty(Category)) {
                GlobalClass.showErrorDialog(activity, "Please select category.");
                return;
            } else {
                if (TextUtils.isEmpty(SubCategory)) {
                    GlobalClass.showErrorDialog(activity, "Please select sub category.");
                    return;
                }
                if (TextUtils.isEmpty(PickDrop)) {
                    GlobalClass.showErrorDialog(activity, "Pickup Drop Required?");
                    return;
                }
                if (checkstatus.equalsIgnoreCase("YES")) {
                    if (TextUtils.isEmpty(PickupLocation)) {
                        GlobalClass.showErrorDialog(activity, "Please select pickup location.");
                        return;
                    }
                }
            }
        } else if (Home_value.equalsIgnoreCase("EShop_Do_IT")) {
            if (TextUtils.isEmpty(Category)) {
                GlobalClass.showErrorDialog(activity, "Please select category.");
                return;
            } else {
                if (TextUtils.isEmpty(SubCategory)) {
                    GlobalClass.showErrorDialog(activity, "Please select sub category.");
                    return;
                }
            }
        } else if (Home_value.equalsIgnoreCase("EShop_Install_Based")) {
            if (TextUtils.isEmpty(Category)) {
                GlobalClass.showErrorDialog(activity, "Please select category.");
                return;
            } else {
                if (TextUtils.isEmpty(SubCategory)) {
                    GlobalClass.showErrorDialog(activity, "Please select sub category.");
                    return;
                }
            }
        } else if (Home_value.equalsIgnoreCase("Tires_battery")) {
            if (TextUtils.isEmpty(Category)) {
                GlobalClass.showErrorDialog(activity, "Please select category.");
                return;
            } else {
                if (TextUtils.isEmpty(SubCategory)) {
                    GlobalClass.showErrorDialog(activity, "Please select sub category.");
                    return;
                }
                if (TextUtils.isEmpty(PickDrop)) {
                    GlobalClass.showErrorDialog(activity, "Pickup Drop Required?");
                    return;
                }
                if (checkstatus.equalsIgnoreCase("YES")) {
                    if (TextUtils.isEmpty(PickupLocation)) {
                        GlobalClass.showErrorDialog(activity, "Please select pickup location.");
                        return;
                    }
                }
            }
        } else if (Home_value.equalsIgnoreCase("Packages")) {
            if (TextUtils.isEmpty(Category)) {
                GlobalClass.showErrorDialog(activity, "Please select category.");
                return;
            } else {
                if (TextUtils.isEmpty(SubCategory)) {
                    GlobalClass.showErrorDialog(activity, "Please select sub category.");
                    return;
                }
                // A valid package query also resets the saved "PackageType" to "0" before the
                // search.
                GlobalClass.savePreferences("PackageType", "0", activity);
            }
        }

        // Searching needs the location permission; without it, askForPermission starts the
        // request, and onRequestPermissionsResult continues with getLastLocation once it is
        // granted.
        if (isPermissionAllowed(storagePermission)) {
            if (checkstatus.equalsIgnoreCase("YES")) {
                getLastLocation();
            } else {
                getLastLocation();
            }
        } else {
            askForPermission(storagePermission, STORAGE_PERMISSION_CODE);
        }

    }

    /**
     * True only when the permission is currently granted to the app.
     */
    private boolean isPermissionAllowed(String permissionToCheck) {
        int result = ContextCompat.checkSelfPermission(getActivity(), permissionToCheck);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private boolean checkRequestStatus(String permissionToRequest) {
        // Android returns true here after an earlier denial without "don't ask again", which is
        // when an explanation should be shown.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissionToRequest)) {
            return true;
        } else {

            return false;
        }
    }

    /**
     * Explains the permission: "OK" asks again and "Go to settings" opens this app's details page,
     * where the user can grant it by hand.
     */
    private void showPermissionImportanceMessage(final String permissionToRequest, final int requestPermissionConstant, String permissionMessage) {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle("Permission Required");
        alertDialog.setMessage(permissionMessage + " or Please allow this permission by going to 'App Settings' then click on 'Permissions' tab and enable required permission.");
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        askForPermission(permissionToRequest, requestPermissionConstant);
                    }
                });
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Go to settings",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                        startActivity(intent);
                    }
                });
        alertDialog.show();
    }

    private void askForPermission(String permissionToRequest, int requestPermissionConstant) {
        // The fragment's own requestPermissions is used, so the result is delivered to this
        // fragment's onRequestPermissionsResult with the given code.
        requestPermissions(new String[]{permissionToRequest}, requestPermissionConstant);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the search permission code is handled. A grant continues the search through
        // getLastLocation; a denial, or an empty result array from a cancelled request, shows the
        // settings popup.
        if (requestCode == STORAGE_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLastLocation();
            } else {
                showSettingsPopup();
            }
        }
    }

    private void showSettingsPopup() {
        // Final prompt after a denial: "Go to settings" opens the app details page, and "cancel"
        // closes the popup without searching.
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle("Permission Required");
        alertDialog.setMessage("Please allow this permission by going to 'App Settings' then click on 'Permissions' tab and enable required permission.");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Go to settings",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                        startActivity(intent);
                    }
                });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });
        alertDialog.show();

    }

    /**
     * Routes the validated query to one of three requests, always asking for page "1" of size "20"
     * with no keyword or sort. Section "7" and the general modes go to the workshop search,
     * Tires_battery goes to the home-installation search, and the two shop modes go to the product
     * search.
     */
    private void callSearchMethod() {
        if (GlobalClass.isInternetPresent(activity)) {
            // Section "7" is the only route that sends IsAnnualPackage; the other workshop routes
            // send an empty flag.
            if (GlobalClass.CallSavedPreferences("SectionId", activity).equals("7")) {
                // With pick-up on and an address chosen, the address is sent and the coordinates
                // are left empty; otherwise the device coordinates are sent, so the server can
                // rank by distance.
                if (IsPickUp.equalsIgnoreCase("true") && !Address_id.equalsIgnoreCase("")) {
                    SerachWorkShopService(User_Id, GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id, Add_Car_ID, IsPickUp, Address_id, Emirate_area_id, Emirate_id, "1", "20", "", "", "", "", mInteger, IsAnnualPackage, "");
                } else {
                    SerachWorkShopService(User_Id, GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id, Add_Car_ID, IsPickUp, "", Emirate_area_id, Emirate_id, "1", "20", "", "", String.valueOf(latitudeValue), String.valueOf(longitudeValue), mInteger, IsAnnualPackage, "");
                }
            } else {
                // The tyre and battery search always sends Address_id, and adds coordinates only
                // when there is no pick-up address.
                if (Home_value.equalsIgnoreCase("Tires_battery")) {
                    if (IsPickUp.equalsIgnoreCase("true") && !Address_id.equalsIgnoreCase("")) {
                        SearchForHomeInstallationService(User_Id, GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id, Add_Car_ID, IsPickUp, Address_id, Emirate_area_id, Emirate_id, "1", "20", "", "", "", "", mInteger, "");
                    } else {
                        SearchForHomeInstallationService(User_Id, GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id, Add_Car_ID, IsPickUp, Address_id, Emirate_area_id, Emirate_id, "1", "20", "", "", String.valueOf(latitudeValue), String.valueOf(longitudeValue), mInteger, "");
                    }
                } else if (Home_value.equalsIgnoreCase("EShop_Do_IT")) {
                    // The do-it-yourself product search sends no car id and the install flag
                    // "false"; coordinates and the customer id are always included.
                    SearchProductsService(GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id, "", "", Emirate_area_id, Emirate_id, "1", "20", "", "", User_Id, String.valueOf(latitudeValue), String.valueOf(longitudeValue), "false", "");
                } else if (Home_value.equalsIgnoreCase("EShop_Install_Based")) {
                    // The installation-based product search sends the selected car id and the
                    // install flag "true".
                    SearchProductsService(GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id, Add_Car_ID, "", Emirate_area_id, Emirate_id, "1", "20", "", "", User_Id, String.valueOf(latitudeValue), String.valueOf(longitudeValue), "true", "");
                } else {
                    if (type.equalsIgnoreCase("5")) {
                        if (IsPickUp.equalsIgnoreCase("true") && !Address_id.equalsIgnoreCase("")) {
                            SerachWorkShopService(User_Id, GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id, Add_Car_ID, IsPickUp, Address_id, Emirate_area_id, Emirate_id, "1", "20", "", "", String.valueOf(latitudeValue), String.valueOf(longitudeValue), mInteger, "", "");
                        } else {
                            SerachWorkShopService(User_Id, GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id, Add_Car_ID, IsPickUp, Address_id, Emirate_area_id, Emirate_id, "1", "20", "", "", String.valueOf(latitudeValue), String.valueOf(longitudeValue), mInteger, "", "");
                        }
                    } else {
                        // Same address-or-coordinates rule as section "7", without the package
                        // flag.
                        if (IsPickUp.equalsIgnoreCase("true") && !Address_id.equalsIgnoreCase("")) {
                            SerachWorkShopService(User_Id, GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id, Add_Car_ID, IsPickUp, Address_id, Emirate_area_id, Emirate_id, "1", "20", "", "", "", "", mInteger, "", "");
                        } else {
                            SerachWorkShopService(User_Id, GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id, Add_Car_ID, IsPickUp, Address_id, Emirate_area_id, Emirate_id, "1", "20", "", "", String.valueOf(latitudeValue), String.valueOf(longitudeValue), mInteger, "", "");
                        }
                    }
                }
            }
        } else {
            GlobalClass.SnakBar(activity);
        }
    }

    /**
     * Posts a SearchWorkShopRequestVersion2 and, on status "1", saves the kilometres and car id,
     * packs the results and the form state into a bundle and opens MarketplaceListFragment. Any
     * other status shows the server's message; a null body only hides the progress bar.
     */
    private void SearchForHomeInstallationService(String UserId, String SectionId,
                                                  String JobCategory, String JobSubCategory, String CarId,
                                                  String IsPickupRequired, String AddressId,
                                                  String AreaId, String EmirateId, String PageNumber,
                                                  String PageSize, String Keyword,
                                                  String SortOrder, String latitude, String longitude,
                                                  Integer[] CategoryIds, String packageType) {
        GlobalClass.showFragmentProgressBar(QuarryFragment.this.view, activity);
        ApplicationController.getInstance().getApiService().SearchForHomeInstallationservice(new SearchWorkShopRequestVersion2(UserId, SectionId,
                JobCategory, JobSubCategory, CarId, IsPickupRequired, AddressId, AreaId,
                EmirateId, PageNumber, PageSize, Keyword, SortOrder, latitude, longitude, CategoryIds, ""))
                .enqueue(new Callback<SearchWorkShopResponse>() {
                    @Override
                    public void onResponse(Call<SearchWorkShopResponse> call, Response<SearchWorkShopResponse> response) {
                        GlobalClass.hideFragmentProgressBar(view, activity);
                        if (response.body() != null) {
                            if (response.body().getCoreRes().getmStatus().equals("1")) {
                                EditText querry_car_km_driven = (EditText) QuarryFragment.this.view.findViewById(R.id.querry_car_km_driven);
                                String KM_driven = querry_car_km_driven.getText().toString().trim();
                                // "ReturnCarKm" is cleared, and "QuerryKM" gets the typed value or
                                // falls back to the car's recorded kilometres; for example an
                                // empty field with a car at 45000 saves "45000".
                                GlobalClass.savePreferences("ReturnCarKm", "", activity);
                                if (TextUtils.isEmpty(KM_driven)) {
                                    GlobalClass.savePreferences("QuerryKM", Car_KmDriven, activity);
                                } else {
                                    GlobalClass.savePreferences("QuerryKM", KM_driven, activity);
                                }
                                GlobalClass.savePreferences("Car_Id", CarId, activity);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("SearchWorkShop", response.body().getData());
                                bundle.putString("EmirateId", EmirateId);
                                bundle.putString("AreaId", AreaId);
                                bundle.putString("IsPickupRequired", IsPickUp);
                                bundle.putString("AddressId", Address_id);
                                // Car laundry and tyre searches always pass the car's recorded
                                // kilometres; other modes pass the typed value, or the recorded
                                // one when the field is empty.
                                if (Home_value.equals("Care_care") || Home_value.equals("Tires_battery")) {
                                    bundle.putString("KmDriven", Car_KmDriven);
                                } else {
                                    if (TextUtils.isEmpty(KM_driven)) {
                                        GlobalClass.savePreferences("QuerryKM", Car_KmDriven, activity);
                                        bundle.putString("KmDriven", Car_KmDriven);
                                    } else {
                                        bundle.putString("KmDriven", KM_driven);
                                        GlobalClass.savePreferences("QuerryKM", KM_driven, activity);
                                    }
                                }
                                bundle.putString("ServiceType", type);
                                bundle.putString("Home", Home_value);
                                bundle.putString("Category", JobCategory);
                                bundle.putString("SubCategory", JobSubCategory);
                                bundle.putString("Sub_CategoryName", Sub_CategoryName);
                                bundle.putString("CategoryName", CategoryName);
                                bundle.putString("latitudeValue", latitude);
                                bundle.putString("longitudeValue", longitude);
                                // The "Expand_" keys always carry the device coordinates, while
                                // latitudeValue and longitudeValue carry what was sent, which is
                                // empty when a pick-up address was used.
                                bundle.putString("Expand_lat", String.valueOf(latitudeValue));
                                bundle.putString("Expand_long", String.valueOf(longitudeValue));
                                // commit() throws IllegalStateException once the activity has
                                // saved its state, for example if the response arrives after the
                                // app went to the background; that is caught, and this method then
                                // shows the server's message.
                                try {
                                    MarketplaceListFragment fragment2 = new MarketplaceListFragment();
                                    fragment2.setArguments(bundle);
                                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                    fragmentTransaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                                    fragmentTransaction.replace(R.id.frame_container, fragment2, "HomeFragment");
                                    fragmentTransaction.addToBackStack("HomeFragment");
                                    fragmentTransaction.commit();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                                }
                            } else {
                                GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchWorkShopResponse> call, Throwable t) {
                        Log.e("ApiError", t.toString());
                        GlobalClass.hideFragmentProgressBar(view, activity);
                        if (t instanceof ApiClient.NoConnectivityException) {
                            GlobalClass.SnakBar(activity);
                        }
                    }
                });
    }

    /**
     * Same flow as the installation search, but with a SearchProductsEShopRequest carrying the
     * customer id and the install flag; on status "1" it opens MarketplaceListFragment with the
     * same bundle keys.
     */
    private void SearchProductsService(String sectionId,
                                       String jobCategoryIds, String jobSubCategoryIds, String carId, String orgnizationIds,
                                       String areaId, String EmirateId, String pageNumber, String pageSize, String keyword,
                                       String sortOrder, String customerId, String latitude, String longitude, String installbased, String typeOfWork) {
        GlobalClass.showFragmentProgressBar(QuarryFragment.this.view, activity);
        ApplicationController.getInstance().getApiService().SearchProductsservice(new SearchProductsEShopRequest(sectionId, jobCategoryIds,
                jobSubCategoryIds, carId, orgnizationIds, areaId, EmirateId, pageNumber, pageSize, keyword, sortOrder, customerId, latitude, longitude, installbased, ""))
                .enqueue(new Callback<SearchWorkShopResponse>() {
                    @Override
                    public void onResponse(Call<SearchWorkShopResponse> call, Response<SearchWorkShopResponse> response) {
                        GlobalClass.hideFragmentProgressBar(view, activity);
                        if (response.body() != null) {
                            if (response.body().getCoreRes().getmStatus().equals("1")) {
                                EditText querry_car_km_driven = (EditText) view.findViewById(R.id.querry_car_km_driven);
                                String KM_driven = querry_car_km_driven.getText().toString().trim();
                                // Same kilometre fallback as in the installation search: the typed
                                // value, or the car's recorded value when the field is empty.
                                GlobalClass.savePreferences("ReturnCarKm", "", activity);
                                if (TextUtils.isEmpty(KM_driven)) {
                                    GlobalClass.savePreferences("QuerryKM", Car_KmDriven, activity);
                                } else {
                                    GlobalClass.savePreferences("QuerryKM", KM_driven, activity);
                                }
                                GlobalClass.savePreferences("Car_Id", carId, activity);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("SearchWorkShop", response.body().getData());
                                bundle.putString("EmirateId", EmirateId);
                                bundle.putString("AreaId", areaId);
                                bundle.putString("IsPickupRequired", IsPickUp);
                                bundle.putString("AddressId", Address_id);
                                if (Home_value.equals("Care_care") || Home_value.equals("Tires_battery")) {
                                    bundle.putString("KmDriven", Car_KmDriven);
                                } else {
                                    if (TextUtils.isEmpty(KM_driven)) {
                                        GlobalClass.savePreferences("QuerryKM", Car_KmDriven, activity);
                                        bundle.putString("KmDriven", Car_KmDriven);
                                    } else {
                                        bundle.putString("KmDriven", KM_driven);
                                        GlobalClass.savePreferences("QuerryKM", KM_driven, activity);
                                    }
                                }
                                bundle.putString("ServiceType", type);
                                bundle.putString("Home", Home_value);
                                bundle.putString("Category", jobCategoryIds);
                                bundle.putString("SubCategory", jobSubCategoryIds);
                                bundle.putString("Sub_CategoryName", Sub_CategoryName);
                                bundle.putString("CategoryName", CategoryName);
                                bundle.putString("latitudeValue", latitude);
                                bundle.putString("longitudeValue", longitude);
                                bundle.putString("Expand_lat", String.valueOf(latitudeValue));
                                bundle.putString("Expand_long", String.valueOf(longitudeValue));
                                // A failed navigation here is only logged; no message is shown.
                                try {
                                    MarketplaceListFragment fragment2 = new MarketplaceListFragment();
                                    fragment2.setArguments(bundle);
                                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                    fragmentTransaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                                    fragmentTransaction.replace(R.id.frame_container, fragment2, "HomeFragment");
                                    fragmentTransaction.addToBackStack("HomeFragment");
                                    fragmentTransaction.commit();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchWorkShopResponse> call, Throwable t) {
                        Log.e("ApiError", t.toString());
                        GlobalClass.hideFragmentProgressBar(view, activity);
                        if (t instanceof ApiClient.NoConnectivityException) {
                            GlobalClass.SnakBar(activity);
                        }
                    }
                });
    }

    /**
     * Posts a SearchWorkShopRequestNew with the package flag and, on status "1", saves the search
     * state and opens MarketplaceListFragment with the results.
     */
    private void SerachWorkShopService(String user_id, String sectionId,
                                       String jobtypeids, String jobsubcategory, String clientcarid,
                                       String ispickupreqd, String addressid,
                                       String areaids, String emirateids,
                                       String pageno, String pagesize, String keyword,
                                       String sortby, String latitude, String longitude,
                                       Integer[] values, String annual_package, String typeofwork) {
        GlobalClass.showFragmentProgressBar(view, activity);
        ApplicationController.getInstance().getApiService().serachworkshopservicenew(new SearchWorkShopRequestNew(user_id, sectionId,
                jobtypeids, jobsubcategory, clientcarid, ispickupreqd, addressid, areaids, emirateids,
                pageno, pagesize, keyword, sortby, latitude, longitude, values, annual_package, ""))
                .enqueue(new Callback<SearchWorkShopResponse>() {
                    @Override
                    public void onResponse(Call<SearchWorkShopResponse> call, Response<SearchWorkShopResponse> response) {
                        GlobalClass.hideFragmentProgressBar(view, activity);
                        if (response.body() != null) {
                            if (response.body().getCoreRes().getmStatus().equals("1")) {
                                EditText querry_car_km_driven = (EditText) view.findViewById(R.id.querry_car_km_driven);
                                String KM_driven = querry_car_km_driven.getText().toString().trim();
                                GlobalClass.savePreferences("ReturnCarKm", "", activity);
                                // "QuerryKM" first receives the typed text, even when it is empty;
                                // the branch below overwrites it with the recorded kilometres when
                                // needed, except for car laundry and tyres, which keep the typed
                                // text.
                                GlobalClass.savePreferences("QuerryKM", KM_driven, activity);
                                GlobalClass.savePreferences("Car_Id", clientcarid, activity);
                                // The package flag is saved so that later screens can tell annual
                                // from one-time searches.
                                GlobalClass.savePreferences("IsanualPackage", annual_package, activity);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("SearchWorkShop", response.body().getData());
                                bundle.putString("EmirateId", emirateids);
                                bundle.putString("AreaId", areaids);
                                bundle.putString("IsPickupRequired", IsPickUp);
                                bundle.putString("AddressId", Address_id);
                                if (Home_value.equals("Care_care") || Home_value.equals("Tires_battery")) {
                                    bundle.putString("KmDriven", Car_KmDriven);
                                } else {
                                    if (TextUtils.isEmpty(KM_driven)) {
                                        GlobalClass.savePreferences("QuerryKM", Car_KmDriven, activity);
                                        bundle.putString("KmDriven", Car_KmDriven);
                                    } else {
                                        bundle.putString("KmDriven", KM_driven);
                                        GlobalClass.savePreferences("QuerryKM", KM_driven, activity);
                                    }
                                }
                                bundle.putString("ServiceType", type);
                                bundle.putString("Home", Home_value);
                                bundle.putString("Category", jobtypeids);
                                bundle.putString("SubCategory", jobsubcategory);
                                bundle.putString("Sub_CategoryName", Sub_CategoryName);
                                bundle.putString("CategoryName", CategoryName);
                                bundle.putString("latitudeValue", latitude);
                                bundle.putString("longitudeValue", longitude);
                                bundle.putString("Expand_lat", String.valueOf(latitudeValue));
                                bundle.putString("Expand_long", String.valueOf(longitudeValue));
                                try {
                                    MarketplaceListFragment fragment2 = new MarketplaceListFragment();
                                    fragment2.setArguments(bundle);
                                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                    fragmentTransaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                                    fragmentTransaction.replace(R.id.frame_container, fragment2, "HomeFragment");
                                    fragmentTransaction.addToBackStack("HomeFragment");
                                    fragmentTransaction.commit();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchWorkShopResponse> call, Throwable t) {
                        Log.e("ApiError", t.toString());
                        GlobalClass.hideFragmentProgressBar(view, activity);
                        if (t instanceof ApiClient.NoConnectivityException) {
                            GlobalClass.SnakBar(activity);
                        }
                    }
                });
    }

    /**
     * Receives list results from GlobalClass services, hides the progress bar and opens
     * CommonListActivity. The "position" extra tells that activity which list it shows, and it is
     * the same number recCallBack later receives as type. An empty list opens nothing.
     */
    @Override
    public void GetResultLIst(ArrayList<?> resultList, String type) {
        Bundle bundle = new Bundle();
        GlobalClass.hideFragmentProgressBar(view, activity);
        if (resultList.size() == 0) {
            return;
        } else {
            if (type.equals("CarCompanyList")) {
                bundle.putInt("position", 1);
                bundle.putSerializable("CarCompanyList", resultList);
                startActivity(new Intent(activity, CommonListActivity.class).putExtras(bundle));
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
            } else if (type.equals("EmirateList")) {
                bundle.putInt("position", 3);
                bundle.putSerializable("EmirateList", resultList);
                startActivity(new Intent(activity, CommonListActivity.class).putExtras(bundle));
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
            } else if (type.equals("EmirateWiseAreaList")) {
                bundle.putInt("position", 4);
                bundle.putSerializable("EmirateWiseAreaList", resultList);
                startActivity(new Intent(activity, CommonListActivity.class).putExtras(bundle));
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
            } else if (type.equals("AddressList")) {
                bundle.putInt("position", 6);
                bundle.putSerializable("AddressList", resultList);
                startActivity(new Intent(activity, CommonListActivity.class).putExtras(bundle));
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
            } else if (type.equals("GetJobCategory")) {
                bundle.putInt("position", 7);
                bundle.putSerializable("JobCategoryList", resultList);
                startActivity(new Intent(activity, CommonListActivity.class).putExtras(bundle));
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
            } else if (type.equals("GetJobSubCategory")) {
                bundle.putInt("position", 8);
                bundle.putSerializable("GetJobSubCategory", resultList);
                startActivity(new Intent(activity, CommonListActivity.class).putExtras(bundle));
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
            } else if (type.equals("AddCarList")) {
                bundle.putInt("position", 9);
                bundle.putSerializable("AddCarList", resultList);
                startActivity(new Intent(activity, CommonListActivity.class).putExtras(bundle));
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
            }
        }
    }

    /**
     * Applies a choice returned from a list. Here type is a list code and shadows the field: "1"
     * car make, "3" emirate, "4" area, "6" address, "7" category, "8" sub-category, "9" registered
     * car. Name is the display text and Car_id is the chosen entry's id for every list.
     */
    @Override
    public void recCallBack(int pos, String Name, final String Car_id, String type) {
        // A car-make choice updates the car label and the make preferences and keeps the id in
        // Car_Make_ID.
        if (type.equals("1")) {
            TextView querry_car_select = (TextView) view.findViewById(R.id.querry_car_select);
            querry_car_select.setText(Name);
            GlobalClass.savePreferences("SelectCar", Name, activity);
            GlobalClass.savePreferences("SelectCarID", Car_id, activity);
            Car_Make_ID = Car_id;
        } else if (type.equals("3")) {
            GlobalClass.savePreferences("HomeEmirate", Name, activity);
            GlobalClass.savePreferences("HomeEmirateID", Car_id, activity);
            GlobalClass.savePreferences("PickDropAddress", "", activity);
            GlobalClass.savePreferences("PickDropAddressID", "", activity);
            TextView querry_car_home_emirate = (TextView) view.findViewById(R.id.querry_car_home_emirate);
            querry_car_home_emirate.setText(Name);
            TextView querry_car_emirate_area = (TextView) view.findViewById(R.id.querry_car_emirate_area);
            querry_car_emirate_area.setText("");
            TextView querry_pickup_location = (TextView) view.findViewById(R.id.querry_pickup_location);
            querry_pickup_location.setText("");
            GlobalClass.savePreferences("CCAvenueEmirate", Name, activity);
            Emirate_id = Car_id;
            Address_id = "";
        } else if (type.equals("4")) {
            GlobalClass.savePreferences("HomeEmirateArea", Name, activity);
            GlobalClass.savePreferences("HomeEmirateAreaID", Car_id, activity);
            TextView querry_car_emirate_area = (TextView) view.findViewById(R.id.querry_car_emirate_area);
            querry_car_emirate_area.setText(Name);
            Emirate_area_id = Car_id;
            Address_id = "";
            checkstatus = "NO";
        } else if (type.equals("6")) {
            GlobalClass.savePreferences("PickDropAddress", Name, activity);
            GlobalClass.savePreferences("PickDropAddressID", Car_id, activity);
            GlobalClass.savePreferences("HomeEmirateID", "", activity);
            GlobalClass.savePreferences("HomeEmirateAreaID", "", activity);
            GlobalClass.savePreferences("HomeEmirateArea", "", activity);
            GlobalClass.savePreferences("HomeEmirate", "", activity);
            TextView querry_pickup_location = (TextView) view.findViewById(R.id.querry_pickup_location);
            querry_pickup_location.setText(Name);
            TextView querry_car_home_emirate = (TextView) view.findViewById(R.id.querry_car_home_emirate);
            querry_car_home_emirate.setText("");
            TextView querry_car_emirate_area = (TextView) view.findViewById(R.id.querry_car_emirate_area);
            querry_car_emirate_area.setText("");
            Address_id = Car_id;
            GlobalClass.savePreferences("Default_address_id", Car_id, activity);
            Emirate_area_id = "";
            Emirate_id = "";
            checkstatus = "YES";
        } else if (type.equals("7")) {
            GlobalClass.savePreferences("QuerryCategoty", Name, activity);
            GlobalClass.savePreferences("QuerryCategotyID", Car_id, activity);
            TextView querry_car_category = (TextView) view.findViewById(R.id.querry_car_category);
            querry_car_category.setText(Name);
            TextView querry_car_sub_category = (TextView) view.findViewById(R.id.querry_car_sub_category);
            querry_car_sub_category.setText("");
            Category_id = Car_id;
            CategoryName = Name;
            Log.e("CategoryName", Name);

            if (Name.trim().equalsIgnoreCase("Tyres & wheels")) {
                TextView querry_pick_drop = (TextView) view.findViewById(R.id.querry_pick_drop);
                querry_pick_drop.setHint("Pickup Drop Required?");
                TextView querry_text_one = (TextView) view.findViewById(R.id.querry_text_one);
                querry_text_one.setHint("For best search result please select your pick up locations");
            } else if (Name.trim().equalsIgnoreCase("Battery")) {
                TextView querry_pick_drop = (TextView) view.findViewById(R.id.querry_pick_drop);
                querry_pick_drop.setHint("Home Installation Required?");
                TextView querry_text_one = (TextView) view.findViewById(R.id.querry_text_one);
                querry_text_one.setHint("For best search result please select your preferred location for installation");
            } else {
                TextView querry_pick_drop = (TextView) view.findViewById(R.id.querry_pick_drop);
                querry_pick_drop.setHint("Pickup Drop Required?");
                TextView querry_text_one = (TextView) view.findViewById(R.id.querry_text_one);
                querry_text_one.setHint("For best search result please select your pick up location");
            }
        } else if (type.equals("8")) {
            GlobalClass.savePreferences("QuerrySubCategoty", Name, activity);
            GlobalClass.savePreferences("QuerrySubCategotyID", Car_id, activity);
            TextView querry_car_sub_category = (TextView) view.findViewById(R.id.querry_car_sub_category);
            querry_car_sub_category.setText(Name);
            Subcategory_id = Car_id;
            Sub_CategoryName = Name;
        } else if (type.equals("9")) {
            GlobalClass.savePreferences("QuerrySelectID", Car_id, activity);
            TextView querry_car_select = (TextView) view.findViewById(R.id.querry_car_select);
            querry_car_select.setText(Name);
            GlobalClass.savePreferences("Car_name", Name, activity);
            Add_Car_ID = Car_id;
            Car_KmDriven = String.valueOf(pos);
            chassis_no = GlobalClass.CallSavedPreferences("Car_Chassis_no", activity);
            Log.e("Chassis_no", chassis_no);
            Log.e("Car_KmDriven", Car_KmDriven);
        }
    }

    /**
     * Sets the host back icon for the screen that follows: hidden for Care_care, Tires_battery and
     * Packages, shown for every other mode.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (Home_value.equals("Care_care") || Home_value.equals("Tires_battery")) {
            RelativeLayout profile_edit = getActivity().findViewById(R.id.profile_back_icon);
            profile_edit.setVisibility(View.GONE);
        } else {
            if (Home_value.equals("Care_care") || Home_value.equals("Packages")) {
                RelativeLayout profile_edit1 = getActivity().findViewById(R.id.profile_back_icon);
                profile_edit1.setVisibility(View.GONE);
            } else {
                RelativeLayout profile_edit = getActivity().findViewById(R.id.profile_back_icon);
                profile_edit.setVisibility(View.VISIBLE);
            }
        }
    }

    @SuppressWarnings("MissingPermission")
    private void getLastLocation() {
        // Marks that a search is waiting, so the first location result triggers callSearchMethod
        // and later results do not.
        isSearch = true;
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

// Check if enabled and if not send user to the GPS settings
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // The permission is checked again here; without it the method returns quietly and no
            // search runs.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Passing the activity to the completion listener unregisters it when the activity
            // stops; a successful task with a cached fix searches at once with those coordinates.
            mFusedLocationClient.getLastLocation()
                    .addOnCompleteListener(getActivity(), new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(@NonNull Task<Location> task) {
                            if (task.isSuccessful() && task.getResult() != null) {
                                mLastLocation = task.getResult();
                                latitudeValue = mLastLocation.getLatitude();
                                longitudeValue = mLastLocation.getLongitude();
                                if (isSearch) {
                                    isSearch = false;
                                    callSearchMethod();
                                }
                            } else {
                                // No cached location: request a fresh fix and search once it arrives
                                try {
                                    LocationRequest mLocationRequest = new LocationRequest();
                                    // A 100 ms interval with high accuracy asks for a fresh fix as
                                    // fast as possible; the callback removes itself after the
                                    // first result, so it behaves as a single request.
                                    mLocationRequest.setInterval(100);
                                    mLocationRequest.setFastestInterval(100);
                                    mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                                    mLocationCallback = new LocationCallback() {
                                        @Override
                                        public void onLocationResult(LocationResult locationResult) {
                                            super.onLocationResult(locationResult);
                                            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
                                            mLastLocation = locationResult.getLastLocation();
                                            latitudeValue = mLastLocation.getLatitude();
                                            longitudeValue = mLastLocation.getLongitude();
                                            if (isSearch) {
                                                isSearch = false;
                                                callSearchMethod();
                                            }
                                        }
                                    };
                                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                        return;
                                    }
                                    // A null Looper delivers results on the calling thread's
                                    // looper, which is the main thread here because the completion
                                    // listener runs there.
                                    mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                                            mLocationCallback,
                                            null /* Looper */);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        } else {
            // With GPS off, no search runs; the dialog's "OK" opens the device location settings,
            // and the user must press search again afterwards.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder.setMessage("No location detected. Make sure location is enabled and set to high accuracy on the device.").setTitle("GPS Settings");

            // Opens the device location settings
            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    getActivity().startActivity(intent);
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    /**
     * Shows a {@link Snackbar} using {@code text}.
     *
     * @param text The Snackbar text.
     */
    private void showSnackbar(final String text) {
        View container = getActivity().findViewById(R.id.coordinatorLayout);
        // With no coordinatorLayout in the host activity, no snackbar is shown.
        if (container != null) {
            Snackbar.make(container, text, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Shows a {@link Snackbar}.
     *
     * @param mainTextStringId The id for the string resource for the Snackbar text.
     * @param actionStringId   The text of the action item.
     * @param listener         The listener associated with the Snackbar action.
     */
    private void showSnackbar(final int mainTextStringId, final int actionStringId, View.OnClickListener listener) {
        Snackbar.make(getActivity().findViewById(R.id.coordinatorLayout), getString(mainTextStringId), Snackbar.LENGTH_INDEFINITE).setAction(getString(actionStringId), listener).show();
    }

    /**
     * Return the current state of the permissions needed.
     */
    private boolean checkPermissions() {
        int permissionState = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    private void startLocationPermissionRequest() {
        // Requesting through ActivityCompat with the activity delivers the result to the host
        // activity, with request code 34, not to this fragment's handler.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSIONS_REQUEST_CODE);
    }

    private void requestPermissions() {
        // The rationale check is read before the request is made, so it reflects the user's
        // earlier answers.
        boolean shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);

        startLocationPermissionRequest();
        if (shouldProvideRationale) {
            // The user denied the request previously without checking "Don't ask again"
            Log.i("", "Displaying permission rationale to provide additional context.");

            showSnackbar(R.string.permission_rationale, android.R.string.ok, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Request permission
                    startLocationPermissionRequest();
                }
            });

        } else {
            // Offer a Snackbar with a button that opens the app settings
            showSnackbar(R.string.permission_denied_explanation, R.string.settings, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Builds the app-details URI from a fixed package string instead of reading it
                    // from the context.
                    Uri uri = Uri.fromParts("package", "com.belvabex", null);
                    intent.setData(uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
            Log.i("", "Requesting permission");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the GPS settings result is handled here: "OK" continues to the permission check or
        // the location lookup, and cancelling closes this screen by popping the back stack.
        switch (requestCode) {
            case REQUEST_CHECK_GPS_SETTINGS:
                if (Activity.RESULT_OK == resultCode) {
                    if (!checkPermissions()) {
                        requestPermissions();
                    } else {
                        getLastLocation();
                    }
                } else if (Activity.RESULT_CANCELED == resultCode) {
                    ((FragmentActivity) view.getContext()).getSupportFragmentManager().popBackStack();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Copies coordinates from a non-null location; a null location leaves the previous values
     * unchanged.
     */
    private void assignLocationValues(Location location) {
        if (location != null) {
            latitudeValue = location.getLatitude();
            longitudeValue = location.getLongitude();
            Log.e("TAG", "Latitude: " + latitudeValue + " Longitude: " + longitudeValue);
        }
    }

    /**
     * Shows the "how it works" dialog. The key picks the title and banner; an unknown key keeps
     * the layout's title and shows the main banner. The remember checkbox and its label are
     * hidden, and both buttons only dismiss.
     */
    private void OpenDialog(String Type) {
        dialog = new Dialog(activity, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_car_intro_screen);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.service_repaier_banner);

        if (Type.equals("RepairServiceToolTip")) {
            TextView text = (TextView) dialog.findViewById(R.id.toold_text);
            text.setText("HOW IT WORKS - REPAIR");
            imageView.setImageResource(R.mipmap.howitworks_repairsection);
        } else if (Type.equalsIgnoreCase("CarCareToolTip")) {
            TextView text = (TextView) dialog.findViewById(R.id.toold_text);
            text.setText("HOW IT WORKS - SERVICE");
            imageView.setImageResource(R.mipmap.mainbanner);
        } else if (Type.equalsIgnoreCase("ModificationToolTip")) {
            TextView text = (TextView) dialog.findViewById(R.id.toold_text);
            text.setText("HOW IT WORKS - REPAIR");
            imageView.setImageResource(R.mipmap.howitworks_repairsection);
        } else if (Type.equalsIgnoreCase("PackagesToolTip")) {
            TextView text = (TextView) dialog.findViewById(R.id.toold_text);
            text.setText("HOW IT WORKS - PACKAGES");
            imageView.setImageResource(R.mipmap.howitworksm);
        } else if (Type.equalsIgnoreCase("TiresBatteryToolTip")) {
            TextView text = (TextView) dialog.findViewById(R.id.toold_text);
            text.setText("HOW IT WORKS - TYRES & BATTERY");
            imageView.setImageResource(R.mipmap.howitwork_tyre);
        } else if (Type.equalsIgnoreCase("RepairServiceToolTipOther")) {
            TextView text = (TextView) dialog.findViewById(R.id.toold_text);
            text.setText("HOW IT WORKS - SERVICE");
            imageView.setImageResource(R.mipmap.mainbanner);
        } else if (Type.equalsIgnoreCase("EShop_Do_IT")) {
            TextView text = (TextView) dialog.findViewById(R.id.toold_text);
            text.setText("HOW IT WORKS - DO-IT-YOURSELF");
            imageView.setImageResource(R.mipmap.howitworks_diy_accessories);
        } else if (Type.equalsIgnoreCase("EShop_Install_Based")) {
            TextView text = (TextView) dialog.findViewById(R.id.toold_text);
            text.setText("HOW IT WORKS - INSTALLATION");
            imageView.setImageResource(R.mipmap.howitworks_installation_based);
        } else {
            imageView.setImageResource(R.mipmap.mainbanner);
        }

        TextView text = (TextView) dialog.findViewById(R.id.toold_text);
        text.setTypeface(GlobalClass.initnormal(activity));
        TextView text2 = (TextView) dialog.findViewById(R.id.tooltip_remeberme);
        text2.setTypeface(GlobalClass.initnormal(activity));
        TextView text3 = (TextView) dialog.findViewById(R.id.tooltips_process);
        text3.setTypeface(GlobalClass.initnormal(activity));
        AppCompatCheckBox checkbox = (AppCompatCheckBox) dialog.findViewById(R.id.tooltip_remember);
        checkbox.setVisibility(View.INVISIBLE);
        TextView text4 = (TextView) dialog.findViewById(R.id.tooltip_remeberme);
        text4.setVisibility(View.INVISIBLE);
        TextView back_toold = (TextView) dialog.findViewById(R.id.tool_tip_back);
        back_toold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView tooltips_process = (TextView) dialog.findViewById(R.id.tooltips_process);
        tooltips_process.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Single-choice list for the pick-up dialog; the selection lives in the fragment's
     * PickDroplastRadioPosition, so the submit handler can read it after the dialog closes.
     */
    public class DialogRestroMenuAdapter extends RecyclerView.Adapter<DialogRestroMenuAdapter.RestroHolder> {
        private final ArrayList<String> mlist;

        public DialogRestroMenuAdapter(Activity context, ArrayList<String> list) {
            this.mlist = list;
        }


        @Override
        public RestroHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_list, parent, false);
            return new RestroHolder(view);
        }

        @Override
        public void onBindViewHolder(DialogRestroMenuAdapter.RestroHolder holder, int position) {
            String workshop = mlist.get(position);

            holder.tv_workhop_text.setText(workshop);
            holder.tv_workhop_text.setTypeface(GlobalClass.initnormal(activity));
            // Binding checks only the selected row and unchecks every other, so after
            // notifyDataSetChanged exactly one radio is on.
            holder.radioButton.setChecked(position == PickDroplastRadioPosition);
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so holders are never
            // shared between rows; each row needs its own holder.
            return position;
        }

        class RestroHolder extends RecyclerView.ViewHolder {

            TextView tv_workhop_text;
            AppCompatRadioButton radioButton;

            public RestroHolder(View itemView) {
                super(itemView);
                radioButton = itemView.findViewById(R.id.home_radiobutton);
                tv_workhop_text = itemView.findViewById(R.id.home_title);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row click and a radio click do the same thing: store the row and
                        // rebind the whole list. getAdapterPosition can return -1 during a layout
                        // pass, which submit treats as no choice.
                        PickDroplastRadioPosition = RestroHolder.this.getAdapterPosition();
                        radioButton.setChecked(true);
                        dialogRestroMenuAdapter.notifyDataSetChanged();

                    }
                });

                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PickDroplastRadioPosition = RestroHolder.this.getAdapterPosition();
                        radioButton.setChecked(true);
                        dialogRestroMenuAdapter.notifyDataSetChanged();


                    }
                });
            }
        }
    }


    /**
     * Single-choice list of package types, keeping its selection in the fragment's
     * lastRadioPosition; a pick sets IsAnnualPackage and clears the category and sub-category,
     * because their lists depend on that flag.
     */
    private class PackageMenuAdapter extends RecyclerView.Adapter<PackageMenuAdapter.RestroHolder> {
        private final ArrayList<packagepojo> mlist;

        public PackageMenuAdapter(ArrayList<packagepojo> list) {
            this.mlist = list;
        }


        @Override
        public RestroHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_package_list, parent, false);
            return new RestroHolder(view);
        }

        @Override
        public void onBindViewHolder(PackageMenuAdapter.RestroHolder holder, int position) {
            holder.tv_package_text.setText(mlist.get(position).getTitle());
            holder.tv_package_text.setTypeface(GlobalClass.initnormal(activity));
            holder.radioButton.setChecked(position == lastRadioPosition);
            holder.tv_package_text.setTypeface(GlobalClass.initnormal(activity));
            // The info icon shows the row's description text in an information dialog.
            holder.Package_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("Lastposition",""+ lastRadioPosition);
                 String Description =   mlist.get(position).getText();
                    GlobalClass.InformationDialog(Description,activity);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }


        class RestroHolder extends RecyclerView.ViewHolder {

            private TextView tv_package_text;
            private AppCompatRadioButton radioButton;
            private ImageView Package_info;
            RelativeLayout rel_package_item_type;

            public RestroHolder(View itemView) {
                super(itemView);
                radioButton = itemView.findViewById(R.id.home_package_radiobutton);
                tv_package_text = itemView.findViewById(R.id.home_package_title);
                Package_info = (ImageView) itemView.findViewById(R.id.package_info);
                rel_package_item_type = itemView.findViewById(R.id.rel_package_item_type);

                // Select the one-time package by default
                if (lastRadioPosition == -1) {
                    radioButton.setChecked(true);
                    // The first holder created sets position 0 and IsAnnualPackage "false", so the
                    // category picker's check for a chosen package passes without a tap.
                    lastRadioPosition = 0;
                    IsAnnualPackage = "false";
                }

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Row 0 means one-time ("false") and any other row means annual ("true");
                        // clearing both labels forces a new category choice under the new flag.
                        lastRadioPosition = RestroHolder.this.getAdapterPosition();

                        radioButton.setChecked(true);
                        if (lastRadioPosition == 0) {
                            IsAnnualPackage = "false";
                            TextView querry_car_category = (TextView) QuarryFragment.this.view.findViewById(R.id.querry_car_category);
                            querry_car_category.setText("");
                            TextView querry_car_sub_category = (TextView) QuarryFragment.this.view.findViewById(R.id.querry_car_sub_category);
                            querry_car_sub_category.setText("");
                        } else {
                            IsAnnualPackage = "true";
                            TextView querry_car_category = (TextView) QuarryFragment.this.view.findViewById(R.id.querry_car_category);
                            querry_car_category.setText("");
                            TextView querry_car_sub_category = (TextView) QuarryFragment.this.view.findViewById(R.id.querry_car_sub_category);
                            querry_car_sub_category.setText("");
                        }
                        PackageMenuAdapter.this.notifyDataSetChanged();

                    }
                });

                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The radio button repeats the row-click handling, so tapping either one
                        // selects the package.
                        lastRadioPosition = RestroHolder.this.getAdapterPosition();

                        radioButton.setChecked(true);
                        if (lastRadioPosition == 0) {
                            IsAnnualPackage = "false";
                            TextView querry_car_category = (TextView) QuarryFragment.this.view.findViewById(R.id.querry_car_category);
                            querry_car_category.setText("");
                            TextView querry_car_sub_category = (TextView) QuarryFragment.this.view.findViewById(R.id.querry_car_sub_category);
                            querry_car_sub_category.setText("");
                        } else {
                            IsAnnualPackage = "true";
                            TextView querry_car_category = (TextView) QuarryFragment.this.view.findViewById(R.id.querry_car_category);
                            querry_car_category.setText("");
                            TextView querry_car_sub_category = (TextView) QuarryFragment.this.view.findViewById(R.id.querry_car_sub_category);
                            querry_car_sub_category.setText("");
                        }
                        PackageMenuAdapter.this.notifyDataSetChanged();


                    }
                });
            }

        }
    }

    /**
     * Loads the user's registered cars and makes the first one the default. Its id, the name made
     * of model and plate, the chassis number and the kilometres go into preferences and fields.
     * The installation-based shop then loads the cart count for that car; other modes load the
     * default address. With no cars, the address is loaded only when "Querry_Add_Address" is
     * "true".
     */
    public void DefaultCarSelectService(final Activity activity, String userId, final View view) {
        GlobalClass.showFragmentProgressBar(view, activity);
        ApplicationController.getInstance().getApiService()
                .carregistrationlistervice(userId)
                .enqueue(new Callback<CarRegistrationListResponse>() {
                    @Override
                    public void onResponse(Call<CarRegistrationListResponse> call,
                                           Response<CarRegistrationListResponse> response) {
                        GlobalClass.hideFragmentProgressBar(view, activity);
                        if (response.body() != null) {
                            if (response.body().getCoreRes().getmStatus().equalsIgnoreCase("1")) {
                                if (response.body().getData().size() > 0) {
                                    GlobalClass.savePreferences("IsCarAdded", "true", activity);
                                    String Car_id = response.body().getData().get(0).getId();
                                    // The display name joins model and plate with a space, and it
                                    // is stored as "Car_name" for the form restore in
                                    // onCreateView.
                                    String Car_name = response.body().getData().get(0).getCarModel() + " " + response.body().getData().get(0).getPlateNo();
                                    GlobalClass.savePreferences("QuerrySelectID", Car_id, activity);
                                    GlobalClass.savePreferences("Car_name", Car_name, activity);
                                    GlobalClass.savePreferences("Car_Chassis_no", response.body().getData().get(0).getChassisNo(), activity);
                                    GlobalClass.savePreferences("ReturnCarKm", response.body().getData().get(0).getKmDriven(), activity);
                                    TextView querry_car_select = (TextView) view.findViewById(R.id.querry_car_select);
                                    querry_car_select.setText(Car_name);
                                    Add_Car_ID = Car_id;
                                    Car_KmDriven = response.body().getData().get(0).getKmDriven();
                                    chassis_no = response.body().getData().get(0).getChassisNo();
                                    if (GlobalClass.isInternetPresent(activity)) {
                                        if (Home_value.equalsIgnoreCase("EShop_Install_Based")) {
                                            GetCartItemsCountService(GlobalClass.CallSavedPreferences("UserId", activity), Car_id, "true");
                                        } else {
                                            QuerrycallAddressListService(activity, User_Id, view);
                                        }
                                    } else {
                                        GlobalClass.SnakBar(activity);
                                    }
                                } else {
                                    if (GlobalClass.CallSavedPreferences("Querry_Add_Address", activity).equalsIgnoreCase("true")) {
                                        if (GlobalClass.isInternetPresent(activity)) {
                                            QuerrycallAddressListService(activity, User_Id, view);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CarRegistrationListResponse> call, Throwable t) {
                        Log.e("ApiError", t.toString());
                        GlobalClass.hideFragmentProgressBar(view, activity);
                        if (t instanceof ApiClient.NoConnectivityException) {
                            GlobalClass.SnakBar(activity);
                        }
                    }
                });
    }

    /**
     * Takes the user's first saved address as the pick-up location, clears the emirate and area
     * preferences it replaces, and saves that address's parts under separate keys for later
     * screens.
     */
    public void QuerrycallAddressListService(final Activity activity, String userId, final View view) {
        Log.e("User_ID", userId);
        ApplicationController.getInstance().getApiService().customeraddresslistervice(userId)
                .enqueue(new Callback<CustomerAddressListResponse>() {
                    @Override
                    public void onResponse(Call<CustomerAddressListResponse> call, Response<CustomerAddressListResponse> response) {
                        if (response.body() != null) {
                            if (response.body().getCoreRes().getmStatus().equals("1")) {
                                if (response.body().getData().size() > 0) {
                                    GlobalClass.savePreferences("PickDropAddress", response.body().getData().get(0).getAddressType(), activity);
                                    GlobalClass.savePreferences("PickDropAddressID", response.body().getData().get(0).getId(), activity);
                                    GlobalClass.savePreferences("HomeEmirateID", "", activity);
                                    GlobalClass.savePreferences("HomeEmirateAreaID", "", activity);
                                    GlobalClass.savePreferences("HomeEmirateArea", "", activity);
                                    GlobalClass.savePreferences("HomeEmirate", "", activity);
                                    GlobalClass.savePreferences("CCAvenueEmirate", response.body().getData().get(0).getEmirateName(), activity);
                                    GlobalClass.savePreferences("CCAvenueBuilding", response.body().getData().get(0).getBuildingName(), activity);
                                    GlobalClass.savePreferences("CCAvenueStreat", response.body().getData().get(0).getStreetAddress(), activity);
                                    GlobalClass.savePreferences("CCAvenueArea", response.body().getData().get(0).getAreaName(), activity);
                                    TextView querry_pickup_location = (TextView) view.findViewById(R.id.querry_pickup_location);
                                    querry_pickup_location.setText(response.body().getData().get(0).getAddressType());
                                    Address_id = response.body().getData().get(0).getId();
                                    // The "Default_address_id" preference is written only when
                                    // empty, so an address the user picked through recCallBack
                                    // type "6" is kept; the field Default_address_id always takes
                                    // the first address.
                                    if (GlobalClass.CallSavedPreferences("Default_address_id", activity).isEmpty()) {
                                        GlobalClass.savePreferences("Default_address_id", Address_id, activity);
                                    }
                                    Default_address_id = Address_id;
                                    Log.e("Address_id", Address_id);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CustomerAddressListResponse> call, Throwable t) {
                        if (t instanceof ApiClient.NoConnectivityException) {
                            GlobalClass.SnakBar(activity);
                        }
                    }
                });
    }

    /**
     * Fetches the cart count for the customer, car and install flag, and shows the header badge
     * when the count is present and not "0"; for example "3" shows a badge of 3, while "0" or null
     * hides it.
     */
    private void GetCartItemsCountService(String customerID, String Car_id, String installbased) {
        GlobalClass.showFragmentProgressBar(view, activity);
        ApplicationController.getInstance().getApiService().GetCartItemsCountservice(new GetCartItemsCountRequest(customerID, Car_id, installbased))
                .enqueue(new Callback<GetCartItemsCountResponse>() {
                    @Override
                    public void onResponse(Call<GetCartItemsCountResponse> call, Response<GetCartItemsCountResponse> response) {
                        GlobalClass.hideFragmentProgressBar(view, activity);
                        if (response.body() != null) {
                            if (response.body().getCoreRes().getmStatus().equals("1")) {
                                // The badge views belong to the host activity; if they are
                                // missing, the exception is caught and only logged.
                                try {
                                    if (response.body().getData() != null && !response.body().getData().equals("0")) {
                                        RelativeLayout Relat_message_counter = getActivity().findViewById(R.id.querry_Relat_message_counter);
                                        Relat_message_counter.setVisibility(View.VISIBLE);
                                        TextView eshop_item_counter = getActivity().findViewById(R.id.querry_eshop_item_counter);
                                        eshop_item_counter.setText(response.body().getData());
                                    } else {
                                        RelativeLayout Relat_message_counter = getActivity().findViewById(R.id.querry_Relat_message_counter);
                                        Relat_message_counter.setVisibility(View.GONE);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCartItemsCountResponse> call, Throwable t) {
                        // Failure hides the progress bar and reports only connectivity errors; the
                        // badge keeps its previous state.
                        GlobalClass.hideFragmentProgressBar(view, activity);
                        if (t instanceof ApiClient.NoConnectivityException) {
                            GlobalClass.SnakBar(activity);
                        }
                    }
                });
    }

}
