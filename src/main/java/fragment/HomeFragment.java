/*
 * Runs the home screen. onCreateView sets the host activity's header, sends incomplete profiles to
 * ProfileFragment, loads a rotating banner and builds an eight-slot steering wheel whose selection
 * chooses one of the section buttons. Tapping a button, or the horn after turning the wheel, swaps
 * the shared frame_container for that section's fragment. Tapping a banner needs fine location:
 * either the direct check or the permission callback leads to getLastLocation, which stores
 * coordinates in fields and calls callSearchMethod once. That method picks one of three search
 * requests by the banner's section id, and each success opens MarketplaceListFragment with a
 * bundle built from those same fields.
 */
package fragment;

import Utils.CustomApplication;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import api.ApiClient;

import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderLayout;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.belvabex.R;

import fragment.catalogue.CatalogueFragment;
import fragment.eshop.EShopFragment;
import fragment.sidemenu.OpenUpFragment;
import fragment.sidemenu.ProfileFragment;
import fragment.toolscalculator.CarToolsFragment;
import fragment.toolscalculator.DataBaseHelper;
import fragment.toolscalculator.WorkerNotiClass;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.pojoclass.LoginPojo;
import model.pojoclass.ScheduleParkingPojo;
import model.request.SearchProductsEShopRequest;
import model.request.SearchWorkShopRequestNew;
import model.request.SearchWorkShopRequestVersion2;
import model.response.BannerLoginData;
import model.response.Banner_Responce;
import model.response.GetUserProfileResponse;
import model.response.SearchWorkShopResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import steering.TextDrawable;
import steering.WheelView;
import steering.adapter.WheelArrayAdapter;

import util.ApplicationController;
import util.AutoScrollViewPager;
import util.CircleImageView;
import util.GlobalClass;

/**
 * Handles clicks for all eight section icons through onClick, so one switch on the view id in
 * homeButtonClickTask decides where each icon leads.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
    View view;
    String User_Id;
    Activity activity = null;
    private ImageView imgHomeService, imgHomeCarTools, imgHomeCatalog, imgHomeOpenUp, imgHomePkg, imgHomeShop, imgHomeTyre, imgHomeCarCare;
    /**
     * Selector backgrounds indexed by wheel position. iconImageSelectionTask reads
     * backgroundImages[position], so valid positions run from 0 to 7, one per entry and matching
     * ITEM_COUNT.
     */
    private int[] backgroundImages = {
            R.mipmap.bgactive1,
            R.mipmap.bgactive8,
            R.mipmap.bgactive7,
            R.mipmap.bgactive6,
            R.mipmap.bgactive5,
            R.mipmap.bgactive4,
            R.mipmap.bgactive3,
            R.mipmap.bgactive2,
    };
    private int[] selectionImages = {
            R.mipmap.homeservice_sel,
            R.mipmap.homecartools_sel,
            R.mipmap.homeopen_sel,
            R.mipmap.homecatalog_sel,
            R.mipmap.homepackage_sel,
            R.mipmap.homeeshop_sel,
            R.mipmap.hometyer_sel,
            R.mipmap.homecarcare_sel};
    private static final int PERMISSION_REQUEST_CODE = 200;
    private static Random sRandom = new Random();
    /**
     * Built lazily by random on its first call and then shared by every instance, because it is
     * static; getContrastColor reads it without building it.
     */
    private static HashMap<String, Integer> sMaterialHashMap;
    /**
     * Matches an underscore, an optional "a" or "A" and then digits, so getColorName can cut a
     * suffix such as "_500" or "_a200" off a resource name.
     */
    private static Pattern sColorPattern = Pattern.compile("_[aA]?+\\d+");
    /**
     * Number of wheel slots. It must equal the length of backgroundImages and the cases in
     * iconImageSelectionTask, or a selected slot would have no background or icon.
     */
    private static final int ITEM_COUNT = 8;
    /**
     * Work tag. onCreateView cancels every request with this tag before enqueuing a new one, so
     * repeated home visits leave a single pending notification request.
     */
    String TAGID = "1571993";
    private OneTimeWorkRequest oneTimeWorkRequest;
    /**
     * The icon that the horn click passes to homeButtonClickTask. It starts as the service icon
     * and changes whenever the wheel selects a slot.
     */
    private View selIcon;
    /**
     * mp plays the start sound on each navigation and is recreated every time; sterring plays the
     * wheel sound, is created once per view and is released in onDestroyView.
     */
    private MediaPlayer mp, sterring;
    private LinearLayout ivSelector, carHorn;
    private DrawerLayout drawer;
    private ArrayList<ScheduleParkingPojo> datalist;
    private DataBaseHelper dbhelper;
    String TAG = "HomeFragment";
    ArrayList<LoginPojo> logindata;
    boolean login_flag = false;
    ImageView banner_logo;
    /**
     * Three-element array passed as the amenities argument of the workshop searches; nothing in
     * this class fills it, so all three entries stay null.
     */
    Integer[] mInteger;
    AutoScrollViewPager viewPager;
    private LinearLayout ll_dots;
    HomeBannerPagerAdapter bannerPagerAdapter;
    List<BannerLoginData> image;
    private TextView[] dots;
    protected Location mLastLocation;
    private FusedLocationProviderClient mFusedLocationClient;
    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    Timer timer = null;
    LocationCallback mLocationCallback;
    /**
     * poss holds the index of the banner last tapped, so getLastLocation can find that banner
     * again after the asynchronous permission dialog returns.
     */
    int page_position = 0, poss = 0;
    /**
     * Holds the banner flip time in seconds, despite its name; callBannerService multiplies it by
     * 1000 before passing it to setInterval.
     */
    long milliseconds = 0;
    private double latitudeValue = 0.0, longitudeValue = 0.0;
    String type = "", SectionId = "", Home_value = "", checkstatus = "", CategoryName = "", Category_id = "", Subcategory_id = "";
    String Emirate_id = "", Emirate_area_id = "", Add_Car_ID = "", Car_Make_ID = "", Address_id = "", IsPickUp = "";
    String IsAnnualPackage = "false";
    boolean wheel_flag;
    public HashMap<String, Integer> sliderImages;
    private SliderLayout sliderLayout;
    /**
     * Set just before a location lookup and cleared by whichever location result arrives first, so
     * one banner tap starts at most one search.
     */
    boolean isSearch;
    String Car_KmDriven = "", Sub_CategoryName = "";
    String chassis_no = "", result_url;
    /**
     * Request code passed to askForPermission and checked in onRequestPermissionsResult; the
     * permission it guards is storagePermission, which holds ACCESS_FINE_LOCATION.
     */
    final int STORAGE_PERMISSION_CODE = 99;
    String storagePermission = Manifest.permission.ACCESS_FINE_LOCATION;
    String storagePermissionMessage =
            "Please 'Allow' this permission request, Because app will use this permission to access location of your device," +
                    " If you 'Deny' this permission request, you will not able to use this feature of application.";

    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated first because initCarSteeringTask and the banner code find their
        // views through the view field.
        view = inflater.inflate(R.layout.fragment_home, container, false);
        this.wheel_flag = true;
        this.activity = getActivity();
        mInteger = new Integer[3];
        // The home screen shares the activity's header with other fragments, so it shows the main
        // menu and hides back, edit, cart, info and the add-address and add-car controls that
        // those fragments switch on.
        getActivity().findViewById(R.id.relative_main_menu).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.register_add_address).setVisibility(View.GONE);
        getActivity().findViewById(R.id.register_add_car).setVisibility(View.GONE);
        getActivity().findViewById(R.id.profile_back_icon).setVisibility(View.GONE);
        getActivity().findViewById(R.id.header_info).setVisibility(View.GONE);
        getActivity().findViewById(R.id.header_profile_edit).setVisibility(View.GONE);
        getActivity().findViewById(R.id.header_cart).setVisibility(View.GONE);
        drawer = getActivity().findViewById(R.id.drawer_layout);
        // Unlocking lets the user open the side menu from home again after a screen that locked
        // it.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        // Banner pager
        banner_logo = view.findViewById(R.id.banner_logo);
        ll_dots = view.findViewById(R.id.ll_dots);
        viewPager = view.findViewById(R.id.viewPager);
        viewPager.setClipToPadding(false);
        viewPager.setPadding(0, 0, 0, 0);

        // Clears shared search and filter state kept by GlobalClass, so a search started from home
        // does not inherit choices left by an earlier screen.
        GlobalClass.ClearData(activity);
        GlobalClass.ClearFilterData(activity);
        GlobalClass.QuarryFragmentData(activity);
        User_Id = GlobalClass.CallSavedPreferences("UserId", activity);

        // Social sign-ins check the local login table through ProfileLogin. An "Admin" sign-in
        // skips that table and is sent to ProfileFragment only when both the saved nationality and
        // date of birth are "0"; any other type stays on home.
        if (GlobalClass.CallSavedPreferencesLogin("SocialType_profile", activity).equalsIgnoreCase("facebook")) {

            ProfileLogin();
        } else if (GlobalClass.CallSavedPreferencesLogin("SocialType_profile", activity).equalsIgnoreCase("GPlus")) {
            ProfileLogin();
        } else if (GlobalClass.CallSavedPreferencesLogin("SocialType_profile", activity).equalsIgnoreCase("linkdin")) {
            ProfileLogin();
        } else if (GlobalClass.CallSavedPreferencesLogin("SocialType_profile", activity).equalsIgnoreCase("Admin")) {
            if ((GlobalClass.CallSavedPreferencesLogin("login_Nationality", activity).equals("0") && (GlobalClass.CallSavedPreferencesLogin("login_DOB", activity).equals("0")))) {
                FragmentTransaction ft;
                Fragment fragment = null;
                fragment = new ProfileFragment();
                // Replaces the home screen in frame_container and adds it to the back stack, so
                // Back returns here after the profile is completed.
                ft = getFragmentManager().beginTransaction();
                ft.setCustomAnimations(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                ft.replace(R.id.frame_container, fragment, "HomeFragment");
                ft.addToBackStack("HomeFragment");
                ft.commitAllowingStateLoss();
            }
        }
        if (GlobalClass.isInternetPresent(activity)) {
            // Glide's clearDiskCache must run off the main thread, so it gets its own thread; this
            // drops cached images such as an outdated profile picture.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    Glide.get(activity).clearDiskCache();
                }
            }).start();
            // The profile is fetched only while Register_Image still holds "0". Once MyTask
            // confirms the image URL, it stores that URL under the key, so later visits skip this
            // request.
            if (GlobalClass.CallSavedPreferences("Register_Image", activity).equals("0")) {
                HomeUserProfileService(activity, GlobalClass.CallSavedPreferences("UserId", activity));
            }
            callBannerService(activity, view);
        } else {
            GlobalClass.SnakBar(activity);
        }

        HomeItemClickListner(view, activity);

        initCarSteeringTask();

        // Schedule the notification worker
        try {
            // Cancelling by tag before enqueueing keeps a single queued request from this screen.
            // Exceptions from WorkManager are printed and do not stop the view from being
            // returned.
            WorkManager.getInstance().cancelAllWorkByTag(TAGID);
            oneTimeWorkRequest = new OneTimeWorkRequest.Builder(WorkerNotiClass.class).addTag(TAGID).build();
            WorkManager.getInstance().enqueue(oneTimeWorkRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Decides whether a social-login user needs the profile screen. login_flag becomes true if any
     * saved row's Social_ID matches the stored CheckSocialID, ignoring case. It is forced back to
     * false when the saved mobile or nationality is "0". For example, a matching row with
     * login_mobile "0" still opens ProfileFragment.
     */
    private void ProfileLogin() {
        String CheckSocialID = GlobalClass.CallSavedPreferences("CheckSocialID", activity);
        try {
            // If reading the database throws, the catch below leaves login_flag as it was, which
            // is false on a new fragment, so the user is sent to ProfileFragment.
            dbhelper = new DataBaseHelper(activity);
            logindata = dbhelper.getSavedData();     //Getting login data from database.
            if (logindata != null && logindata.size() > 0) {
                for (int i = 0; i < logindata.size(); i++) {
                    // The loop stops at the first match, since one matching row is enough to set
                    // the flag.
                    if (logindata.get(i).getSocial_ID().equalsIgnoreCase(CheckSocialID)) {
                        login_flag = true;
                        break;
                    }
                }
            }

            if (GlobalClass.CallSavedPreferences("login_mobile", activity).equalsIgnoreCase("0") ||
                    GlobalClass.CallSavedPreferencesLogin("login_Nationality", activity).equalsIgnoreCase("0")) {
                login_flag = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The flag is a field that is never reset inside this method, so a true result from an
        // earlier call on the same instance carries over unless the mobile or nationality check
        // clears it.
        if (!login_flag) {
            FragmentTransaction ft;
            Fragment fragment = null;
            fragment = new ProfileFragment();
            ft = getFragmentManager().beginTransaction();
            ft.setCustomAnimations(android.R.anim.fade_in,
                    android.R.anim.fade_out);
            ft.replace(R.id.frame_container, fragment, "HomeFragment");
            ft.addToBackStack("HomeFragment");
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Wires the steering wheel. It binds the eight icons to this fragment's onClick and restores
     * the last wheel angle and slot from CustomApplication. It then feeds the wheel eight numbered
     * items and, on each selection, updates the highlighted icon, saves the new state and plays
     * the steering sound. The horn button then opens the section of the highlighted icon.
     */
    private void initCarSteeringTask() {
        sterring = MediaPlayer.create(activity, R.raw.steeringsound);
        ivSelector = (LinearLayout) view.findViewById(R.id.ivSelector);
        carHorn = (LinearLayout) view.findViewById(R.id.carHorn);

        ivSelector.setBackgroundResource(backgroundImages[0]);
        imgHomeService = (ImageView) view.findViewById(R.id.home_screen_service_repair_main);
        imgHomeTyre = (ImageView) view.findViewById(R.id.home_screen_tires_battery);
        imgHomeCarTools = (ImageView) view.findViewById(R.id.home_screen_cartool);
        imgHomePkg = (ImageView) view.findViewById(R.id.home_screen_packages);
        imgHomeCarCare = (ImageView) view.findViewById(R.id.home_screen_care_care);
        imgHomeOpenUp = (ImageView) view.findViewById(R.id.home_screen_openup);
        imgHomeCatalog = (ImageView) view.findViewById(R.id.home_screen_catalogue);
        imgHomeShop = (ImageView) view.findViewById(R.id.home_screen_eshop);
        // Default target for the horn when no saved position is restored.
        selIcon = imgHomeService;
        imgHomeService.setOnClickListener(this);
        imgHomeCarTools.setOnClickListener(this);
        imgHomeOpenUp.setOnClickListener(this);
        imgHomeCatalog.setOnClickListener(this);
        imgHomePkg.setOnClickListener(this);
        imgHomeShop.setOnClickListener(this);
        imgHomeTyre.setOnClickListener(this);
        imgHomeCarCare.setOnClickListener(this);

        WheelView wheelView = (WheelView) view.findViewById(R.id.wheelview);

        float Currentangle = CustomApplication.wheelstateAngle;
        int position = CustomApplication.position;

        // CustomApplication.position is the slot saved by the last selection. Any value of zero or
        // more restores both the highlight and the wheel angle, so returning to home shows the
        // wheel where the user left it.
        if (position >= 0) {
            iconImageSelectionTask(position);
            wheelView.setAngle(Currentangle);
        }


        // Items are just the strings "0" to "7"; MaterialColorAdapter draws each slot from its
        // position, not from this text.
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < ITEM_COUNT; i++) {
            items.add(i + "");
        }

        wheelView.setAdapter(new MaterialColorAdapter(items));
        wheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectListener() {
            @Override
            public void onWheelItemSelected(WheelView parent, Drawable itemDrawable, int position) {

                iconImageSelectionTask(position);
                // The angle and slot are saved in CustomApplication so they outlive this fragment
                // and the next onCreateView can restore them.
                CustomApplication.wheelstateAngle = parent.getAngle();
                CustomApplication.position = position;

                try {
                    if (sterring.isPlaying()) {

                    }
                    sterring.start();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The horn stops any steering sound still playing, then opens the section of the icon
        // chosen by the wheel, reusing homeButtonClickTask as if that icon had been tapped.
        carHorn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (sterring.isPlaying()) {
                        sterring.stop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                homeButtonClickTask(selIcon);
            }
        });
    }

    /**
     * Resets all eight icons to their plain images, sets the selector background for the slot and
     * records which icon the slot maps to. The wheel order differs from the icon order on screen;
     * for example, slot 1 selects the e-shop icon and slot 6 the car tools icon. Any position
     * outside the cases falls back to the service icon.
     */
    private void iconImageSelectionTask(int position) {
        imgHomeService.setBackgroundResource(R.mipmap.homeservice);
        imgHomeCarTools.setBackgroundResource(R.mipmap.homecartools);
        imgHomeOpenUp.setBackgroundResource(R.mipmap.homeopen);
        imgHomeCatalog.setBackgroundResource(R.mipmap.homecatalog);
        imgHomePkg.setBackgroundResource(R.mipmap.homepackage);
        imgHomeShop.setBackgroundResource(R.mipmap.homeeshop);
        imgHomeTyre.setBackgroundResource(R.mipmap.hometyer);
        imgHomeCarCare.setBackgroundResource(R.mipmap.homecarcare);

        // This runs before the switch and indexes the eight-entry array directly, so the caller
        // must pass a position from 0 to 7.
        ivSelector.setBackgroundResource(backgroundImages[position]);

        switch (position) {
            case 0:
                selIcon = imgHomeService;
                break;
            case 1:
                selIcon = imgHomeShop;
                break;
            case 2:
                selIcon = imgHomeOpenUp;
                break;
            case 3:
                selIcon = imgHomeCatalog;
                break;
            case 4:
                selIcon = imgHomeCarCare;
                break;
            case 5:
                selIcon = imgHomePkg;
                break;
            case 6:
                selIcon = imgHomeCarTools;
                break;
            case 7:
                selIcon = imgHomeTyre;
                break;
            default:
                selIcon = imgHomeService;
                break;
        }
    }

    /**
     * Supplies one drawable per wheel slot: a transparent oval under a TextDrawable showing the
     * slot number, so the wheel image behind it stays visible.
     */
    class MaterialColorAdapter extends WheelArrayAdapter<ArrayList<String>> {

        MaterialColorAdapter(ArrayList<String> objs) {
            super(objs);
        }

        @Override
        public Drawable getDrawable(int position) {
            // Layers are drawn in array order, so the number text in index 1 sits on top of the
            // oval in index 0.
            Drawable[] layers = new Drawable[2];
            layers[0] = createOvalDrawable(0);
            layers[1] = new TextDrawable(String.valueOf(position));

            return new LayerDrawable(layers);
        }

        private Drawable createOvalDrawable(int color) {
            ShapeDrawable drawable1 = new ShapeDrawable(new OvalShape());
            // Paints the oval transparent whatever value is passed in, so the oval adds no visible
            // colour.
            drawable1.getPaint().setColor(Color.TRANSPARENT);
            return drawable1;
        }
    }

    /**
     * Returns an entry chosen uniformly from the shared colour map, building the map on first use.
     * The entries are copied to a list because a HashMap has no index to pick from. If the map is
     * empty, nextInt(0) throws IllegalArgumentException.
     */
    public Map.Entry<String, Integer> random(String key) {
        if (sMaterialHashMap == null) {
            sMaterialHashMap = getMaterialColors();
        }

        List<Map.Entry<String, Integer>> mapEntries = new ArrayList<>();

        for (Map.Entry<String, Integer> entry : sMaterialHashMap.entrySet()) {
            mapEntries.add(entry);
        }
        Map.Entry<String, Integer> colorEntry = mapEntries.get(sRandom.nextInt(mapEntries.size()));
        return colorEntry;
    }

    /**
     * Reads every int field of R.color by reflection and keys the map by field name, skipping
     * names that start with "abc" or "material". The map is sized to the field count, so it does
     * not grow while being filled. An IllegalAccessException on one field is printed and that
     * field is left out.
     */
    private HashMap<String, Integer> getMaterialColors() {
        final Field[] fields = R.color.class.getFields();
        HashMap<String, Integer> colorList = new HashMap<>(fields.length);

        for (final Field field : fields) {
            if (field.getType() == int.class) {
                try {
                    String name = field.getName();

                    if (name.startsWith("abc") || name.startsWith("material")) {
                        continue;
                    }
                    String colorName = field.getName();
                    int color = field.getInt(null);
                    colorList.put(colorName, 0x0);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }
        }
        return colorList;
    }


    /**
     * Gives each of the eight info areas on the home screen a click that shows a fixed description
     * of its section in GlobalClass.InformationDialog. The activity passed in is final so the
     * listeners can use it.
     */
    public void HomeItemClickListner(View view, final Activity activity) {
        RelativeLayout relativeLayout = view.findViewById(R.id.home_screen_service_repair);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalClass.InformationDialog("Drive here if your car needs Periodic Services, Air Conditioning " +
                        "Services, Repair or Modification.", activity);
            }
        });
        RelativeLayout relativeLayout1 = view.findViewById(R.id.home_screen_care_care_info);
        relativeLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalClass.InformationDialog("Drive here for services related to external or internal car Laundry and detailing needs of your car.", activity);
            }
        });

        RelativeLayout relativeLayout2 = view.findViewById(R.id.home_screen_tools_calcula_info);
        relativeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalClass.InformationDialog("Drive here to get help in paying & extending car parking, track your running costs, fuel mileage and more.", activity);
            }
        });
        RelativeLayout relativeLayout3 = view.findViewById(R.id.home_screen_tires_battery_info);
        relativeLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalClass.InformationDialog("Drive here if you are looking to get fresh tyres or battery for your car.", activity);
            }
        });
        RelativeLayout relativeLayout4 = view.findViewById(R.id.home_screen_openup_info);
        relativeLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalClass.InformationDialog("Drive here to interact, learn and share your experience of owning a car with the Gearline community.", activity);
            }
        });
        RelativeLayout relativeLayout5 = view.findViewById(R.id.home_screen_eshop_info);
        relativeLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalClass.InformationDialog("Drive here to buy Accessories or Parts for your car on a Installation or do-it-yourself basis.", activity);
            }
        });
        RelativeLayout relativeLayout6 = view.findViewById(R.id.home_screen_catalogue_info);
        relativeLayout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalClass.InformationDialog("Drive here to look at our carefully chosen classifieds meant to offer various services to car owners.", activity);
            }
        });
        RelativeLayout relativeLayout7 = view.findViewById(R.id.home_screen_packages_info);
        relativeLayout7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalClass.InformationDialog("Drive here to buy one-time or annual service/ maintenance packages for your car.", activity);
            }
        });
    }

    /**
     * Kept as a field so the back and proceed listeners created in OpenDialog can dismiss the same
     * dialog.
     */
    Dialog dialog;

    /**
     * Shows an intro dialog for a section. The title and banner depend on the tooltip key, and any
     * other key keeps the layout's title and shows the main banner. Proceeding dismisses the
     * dialog, reads the remember box and, 500 ms later, either saves the choice through ToolTip or
     * opens OpenUpFragment or CarToolsFragment directly. Back only dismisses.
     */
    private void OpenDialog(final String tooltipvalue) {
        dialog = new Dialog(activity, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_car_intro_screen);
        ImageView service_repaier_banner = dialog.findViewById(R.id.service_repaier_banner);

        if ((tooltipvalue.equalsIgnoreCase("CarCareToolTip"))) {
            ((TextView) dialog.findViewById(R.id.toold_text)).setText("HOW IT WORKS - SERVICE");
            service_repaier_banner.setImageResource(R.mipmap.mainbanner);
        } else if ((tooltipvalue.equalsIgnoreCase("PackagesToolTip"))) {
            ((TextView) dialog.findViewById(R.id.toold_text)).setText("HOW IT WORKS - PACKAGES");
            service_repaier_banner.setImageResource(R.mipmap.howitworksm);
        } else if ((tooltipvalue.equalsIgnoreCase("TiresBatteryToolTip"))) {
            ((TextView) dialog.findViewById(R.id.toold_text)).setText("HOW IT WORKS - TYRES & BATTERY");
            service_repaier_banner.setImageResource(R.mipmap.howitwork_tyre);
        } else {
            service_repaier_banner.setImageResource(R.mipmap.mainbanner);
        }
        ((TextView) dialog.findViewById(R.id.toold_text)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) dialog.findViewById(R.id.tooltip_remeberme)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) dialog.findViewById(R.id.tooltips_process)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) dialog.findViewById(R.id.tool_tip_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ((TextView) dialog.findViewById(R.id.tooltips_process)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The checkbox is read after dismiss; the dialog's views are still reachable, and
                // the value is captured as final for the delayed runnable.
                final boolean remember = ((AppCompatCheckBox) dialog.findViewById(R.id.tooltip_remember)).isChecked();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (tooltipvalue.equalsIgnoreCase("CarCareToolTip")) {
                            ToolTip(tooltipvalue, remember);
                        } else if (tooltipvalue.equalsIgnoreCase("TiresBatteryToolTip")) {
                            ToolTip(tooltipvalue, remember);
                        } else if (tooltipvalue.equalsIgnoreCase("PackagesToolTip")) {
                            ToolTip(tooltipvalue, remember);
                        } else if (tooltipvalue.equalsIgnoreCase("CatalogueToolTip")) {
                            ToolTip(tooltipvalue, remember);
                        } else if (tooltipvalue.equalsIgnoreCase("OpenUpFragment")) {
                            OpenUpFragment openUpFragment = new OpenUpFragment();
                            Service(openUpFragment, "HomeFragment");
                        } else if (tooltipvalue.equalsIgnoreCase("CarToolsToolTip")) {
                            CarToolsFragment carToolsFragment = new CarToolsFragment();
                            // Unlike the other sections, car tools uses the back stack name
                            // "OpenUpFragment", so a back stack pop by name treats it as the
                            // open-up entry.
                            Service(carToolsFragment, "OpenUpFragment");
                        }
                    }
                }, 500L);
            }
        });
        dialog.show();
    }

    /**
     * Stores the remember choice under the tooltip key as the string "true" or "false", then
     * navigates. Both branches navigate the same way; only the saved string differs.
     */
    private void ToolTip(String tooltipValue, boolean isCheck) {
        if (isCheck) {
            GlobalClass.savePreferences(tooltipValue, "true", activity);
            NextActivity(tooltipValue);
        } else {
            GlobalClass.savePreferences(tooltipValue, "false", activity);
            NextActivity(tooltipValue);
        }
    }

    /**
     * Maps a tooltip key to its section. Care, tyres and packages open QuarryFragment with their
     * home value, and the catalogue key opens CatalogueFragment. Any other key does nothing.
     */
    private void NextActivity(String tooltipValue) {

        if (tooltipValue.equalsIgnoreCase("CarCareToolTip")) {
            QuerryFragment("", "Care_care");
        } else if (tooltipValue.equalsIgnoreCase("TiresBatteryToolTip")) {
            QuerryFragment("", "Tires_battery");
        } else if (tooltipValue.equalsIgnoreCase("PackagesToolTip")) {
            QuerryFragment("", "Packages");
        } else if (tooltipValue.equalsIgnoreCase("CatalogueToolTip")) {
            CatalogueFragment marketFragment = new CatalogueFragment();
            Service(marketFragment, "HomeFragment");
        }
    }

    /**
     * Shared navigation helper. It replaces frame_container with the given fragment, uses the name
     * as both tag and back stack entry and commits allowing state loss, so a commit after the
     * activity saved its state does not throw.
     */
    public void Service(Fragment fragment, String name) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left,
                R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
        ft.replace(R.id.frame_container, fragment, name);
        ft.addToBackStack(name);
        ft.commitAllowingStateLoss();
    }

    /**
     * Opens QuarryFragment with "Type" and "Home" arguments. Every caller here passes an empty
     * type and one of "Care_care", "Tires_battery" or "Packages". The entry is tagged and stacked
     * as "HomeFragment", so Back returns to home.
     */
    private void QuerryFragment(String type, String home) {
        Bundle bundle = new Bundle();
        bundle.putString("Type", type);
        bundle.putString("Home", home);
        QuarryFragment quaryFragment = new QuarryFragment();
        quaryFragment.setArguments(bundle);
        FragmentTransaction ft;
        ft = getFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left,
                R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
        ft.replace(R.id.frame_container, quaryFragment, "HomeFragment");
        ft.addToBackStack("HomeFragment");
        ft.commitAllowingStateLoss();
    }

    /**
     * Looks up the darker shade of a colour by name; for example "red" reads the "red_700" entry.
     * It relies on random having built the map first.
     */
    public int getContrastColor(String colorName) {
        return sMaterialHashMap.get(colorName + "_700");
    }

    /**
     * Strips the shade suffix from a colour entry's name. "blue_a200" returns "blue" and "red_500"
     * returns "red". A name with no underscore-digit suffix returns null.
     */
    public String getColorName(Map.Entry<String, Integer> colorEntry) {
        String key = colorEntry.getKey();

        Matcher matcher = sColorPattern.matcher(key);
        if (matcher.find()) {
            return key.substring(0, matcher.start());
        } else return null;
    }

    @Override
    public void onClick(View view) {
        homeButtonClickTask(view);
    }

    /**
     * Plays the start sound, then opens the section for the view's id. SectionId is saved for the
     * sections that use it: "3" service, "2" e-shop, "4" care, "5" tyres, "6" catalogue and "7"
     * packages. Car tools and open-up do not change it. Clicks from any other view only play the
     * sound.
     */
    private void homeButtonClickTask(View view) {
        Fragment fragment = null;
        // The previous player is released before a new one is created, so repeated taps do not
        // pile up MediaPlayer instances.
        if (mp != null) {
            mp.release();
        }
        mp = MediaPlayer.create(activity, R.raw.start);
        try {
            if (mp.isPlaying()) {
                mp.stop();
                mp.release();
                mp = null;
            }
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The switch runs on the id of the view passed in, which is either the tapped icon or
        // selIcon when the horn is pressed.
        switch (view.getId()) {
            case R.id.home_screen_care_care:

                GlobalClass.savePreferences("SectionId", "4", activity);
                QuerryFragment("", "Care_care");
                return;

            case R.id.home_screen_cartool:
                fragment = new CarToolsFragment();
                Service(fragment, "HomeFragment");
                break;
            case R.id.home_screen_catalogue:
                GlobalClass.savePreferences("SectionId", "6", activity);
                fragment = new CatalogueFragment();
                Service(fragment, "HomeFragment");
                break;
            case R.id.home_screen_eshop:

                GlobalClass.savePreferences("SectionId", "2", activity);
                fragment = new EShopFragment();
                Service(fragment, "HomeFragment");
                return;
            case R.id.home_screen_openup:
                fragment = new OpenUpFragment();
                Service(fragment, "OpenUpFragment");
                break;
            case R.id.home_screen_packages:
                GlobalClass.savePreferences("SectionId", "7", activity);
                QuerryFragment("", "Packages");
                return;
            case R.id.home_screen_service_repair_main:

                GlobalClass.savePreferences("SectionId", "3", activity);
                fragment = new ServiceRepairFragment();
                Service(fragment, "HomeFragment");
                return;
            case R.id.home_screen_tires_battery:
                GlobalClass.savePreferences("SectionId", "5", activity);
                QuerryFragment("", "Tires_battery");
                return;
        }
    }

    /**
     * Fetches the user's profile. When the status is "1", it greets the user by name in the
     * activity header and saves the email, mobile and name to preferences. It then keeps the image
     * URL in result_url and starts MyTask to check it. A null body or another status does nothing;
     * on failure only a missing connection is reported.
     */
    public void HomeUserProfileService(final Activity activity, String UserId) {
        ApplicationController.getInstance().getApiService().getuserprofileservice(UserId).enqueue(new Callback<GetUserProfileResponse>() {
            @Override
            public void onResponse(Call<GetUserProfileResponse> call, Response<GetUserProfileResponse> response) {
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equalsIgnoreCase("1")) {
                        try {


                            GetUserProfileResponse user = (GetUserProfileResponse) response.body();
                            ((TextView) activity.findViewById(R.id.profile_name)).setText("Hello " + user.getData().getName());
                            GlobalClass.savePreferences("login_email", user.getData().getEmailId(), activity);
                            GlobalClass.savePreferences("login_mobile", user.getData().getContactNo(), activity);
                            GlobalClass.savePreferences("Register_UserName", user.getData().getName(), activity);
                            result_url = user.getData().getImageUrl();

                            new MyTask().execute(result_url);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUserProfileResponse> call, Throwable t) {
                // Failures other than ApiClient.NoConnectivityException are ignored, so the header
                // keeps its previous values.
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Loads the image URL into the activity's round header image, falling back to the avatar
     * resource if loading fails. A null URL leaves the image unchanged.
     */
    private void ShowImage(String result) {
        CircleImageView imageView = (CircleImageView) activity.findViewById(R.id.profile_header_imageView);
        if (result != null) {
            try {
                Glide.with(activity).load(result).error(R.mipmap.avtar).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the view's resources. The steering player is stopped if playing and then released,
     * with any player error printed rather than thrown. Pending location updates are removed, so a
     * late location result cannot trigger a search after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (sterring.isPlaying()) {
                sterring.stop();
            }
            sterring.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mFusedLocationClient != null && mLocationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        CircleImageView imageView = (CircleImageView) activity.findViewById(R.id.profile_header_imageView);
    }

    /**
     * Loads the banners and starts auto-scrolling. The first banner's flip time sets the interval
     * for all pages; a value of 0 becomes 5 seconds. For example, 3 becomes an interval of 3 *
     * 1000 = 3000 ms. Any exception while building the pager is printed and the pager is left as
     * it was.
     */
    public void callBannerService(final Activity activity, final View view) {
        Call<Banner_Responce> call = ApplicationController.getInstance().getApiService().bannerstervice();
        call.enqueue(new Callback<Banner_Responce>() {
            @Override
            public void onResponse(Call<Banner_Responce> call, Response<Banner_Responce> response) {
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        try {
                            image = response.body().getData();
                            Log.e("BannerLoginData", image.toString());

                            // Reads the first banner directly, so an empty list throws
                            // IndexOutOfBoundsException here, which the catch below prints.
                            if(image.get(0).getFlippingTime()==0){
                                milliseconds=5;
                            }
                            else {
                                String seconds= Integer.toString(image.get(0).getFlippingTime());
                                milliseconds= Long.parseLong(seconds);
                            }


                            bannerPagerAdapter =new HomeBannerPagerAdapter(image, getActivity(), new HomeBannerPagerAdapter.OnItemClickListener() {
                                @Override
                                public void onClick(BannerLoginData bannerLoginData, int position) {

                                    // A tap with fine location granted stops auto-scroll and
                                    // starts the location lookup at once. Otherwise the tapped
                                    // index is kept in poss and permission is requested, and
                                    // onRequestPermissionsResult continues from that index.
                                    if(isPermissionAllowed(storagePermission)){

                                        viewPager.stopAutoScroll();
                                        poss=position;
                                        getLastLocation();

                                    }else{

                                        poss=position;
                                        askForPermission(storagePermission,STORAGE_PERMISSION_CODE);

                                    }
                                }
                            });

                            viewPager.setAdapter(bannerPagerAdapter);
                            viewPager.startAutoScroll();

                            // auto scroll time in milliseconds, default is 1000ms
                            viewPager.setInterval(milliseconds*1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<Banner_Responce> call, Throwable t) {
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Builds one bullet TextView per banner in ll_dots, all black, then turns the current page's
     * bullet white. The old bullets are removed first, so repeat calls do not add duplicates.
     * currentPage must be below the banner count, and an empty list shows no bullets.
     */
    private void addBottomDots(int currentPage) {
        dots = new TextView[image.size()];
        ll_dots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(getActivity());
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(Color.parseColor("#000000"));
            ll_dots.addView(dots[i]);
        }
        if (dots.length > 0) {
            dots[currentPage].setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Gets the user's location for the banner at poss, then searches once. If GPS is off, it
     * offers the location settings screen and does not search. If neither location permission is
     * held, it returns silently. Otherwise it uses the last known location or, when that is
     * missing, asks for high-accuracy updates and searches on the first one.
     */
    private void getLastLocation() {
        final BannerLoginData bannerLoginData = image.get(poss);
        isSearch = true;

        // Home_value is set here and again in callSearchMethod for "AC Repair", so the value is in
        // place even if the search itself is never reached.
        if (bannerLoginData.getCategoryName().equals("AC Repair")) {
            Home_value = "AcService";
        }
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (isGPSEnabled) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mFusedLocationClient.getLastLocation()
                    .addOnCompleteListener(getActivity(), new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(@NonNull Task<Location> task) {
                            // A failed task or a null last location, for example right after
                            // location was switched on, falls through to requesting live updates.
                            if (task.isSuccessful() && task.getResult() != null) {
                                mLastLocation = task.getResult();
                                latitudeValue = mLastLocation.getLatitude();
                                longitudeValue = mLastLocation.getLongitude();
                                // isSearch makes sure only the first location to arrive starts a
                                // search for this tap.
                                if (isSearch) {
                                    isSearch = false;
                                    callSearchMethod(bannerLoginData);
                                }
                            } else {
                                try {
                                    LocationRequest locationRequest = new LocationRequest();
                                    // An interval of 100 ms asks for a fix as soon as possible;
                                    // the callback removes itself after the first result, so
                                    // updates do not keep running.
                                    locationRequest.setInterval(100);
                                    locationRequest.setFastestInterval(100);
                                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                                    mLocationCallback = new LocationCallback() {
                                        @Override
                                        public void onLocationResult(LocationResult locationResult) {
                                            super.onLocationResult(locationResult);
                                            // Unregisters before searching, so this callback
                                            // handles at most one location.
                                            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
                                            mLastLocation = locationResult.getLastLocation();
                                            latitudeValue = mLastLocation.getLatitude();
                                            longitudeValue = mLastLocation.getLongitude();
                                            if (isSearch) {
                                                isSearch = false;
                                                callSearchMethod(bannerLoginData);
                                            }
                                        }
                                    };
                                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                        return;
                                    }
                                    mFusedLocationClient.requestLocationUpdates(locationRequest, mLocationCallback, null /* Looper */);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        } else {
            // Shown when the GPS provider is disabled; OK opens the system location settings, and
            // the user must tap the banner again after enabling it.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("No location detected. Make sure location is enabled and set to high accuracy on the device.")
                    .setTitle("GPS Settings");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    Intent callGPSSettingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    getActivity().startActivity(callGPSSettingIntent);
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Chooses a search by the banner's section id and always saves that id as SectionId before
     * calling. 7 runs the workshop search with IsAnnualPackage and no address. 3 runs the home
     * installation search, naming it periodic, AC or repair by category. 2, 4 and 5 run the
     * product search. Any other id uses the workshop search. All searches ask for page "1" of "20"
     * at the stored coordinates.
     */
    private void callSearchMethod(BannerLoginData bannerLoginData) {
        if (GlobalClass.isInternetPresent(activity)) {
            if (bannerLoginData.getSectionId() == 7) {
                Home_value = "Packages";
                GlobalClass.savePreferences("SectionId", String.valueOf(bannerLoginData.getSectionId()), activity);
                SerachWorkShopService(User_Id, String.valueOf(bannerLoginData.getSectionId()), String.valueOf(bannerLoginData.getCategoryId()), String.valueOf(bannerLoginData.getSubCategoryId()),
                        Add_Car_ID, IsPickUp, "", Emirate_area_id, Emirate_id, "1",
                        "20", "", "", String.valueOf(latitudeValue),
                        String.valueOf(longitudeValue),
                        mInteger, IsAnnualPackage, "");
            } else if (bannerLoginData.getSectionId() == 3) {

                // Category names are compared exactly and case-sensitively; any name other than
                // these two falls to "RepairService".
                if (bannerLoginData.getCategoryName().equals("Periodic Service")) {
                    Home_value = "PeriodicService";
                    GlobalClass.savePreferences("SectionId", String.valueOf(bannerLoginData.getSectionId()), activity);
                    SearchForHomeInstallationService(User_Id, String.valueOf(bannerLoginData.getSectionId()),
                            String.valueOf(bannerLoginData.getCategoryId()), String.valueOf(bannerLoginData.getSubCategoryId()),
                            Add_Car_ID, IsPickUp, Address_id, Emirate_area_id, Emirate_id, "1",
                            "20", "", "",
                            String.valueOf(latitudeValue), String.valueOf(longitudeValue), mInteger, "");
                } else if (bannerLoginData.getCategoryName().equals("AC Repair")) {
                    Home_value = "AcService";
                    GlobalClass.savePreferences("SectionId", String.valueOf(bannerLoginData.getSectionId()), activity);
                    SearchForHomeInstallationService(User_Id, String.valueOf(bannerLoginData.getSectionId()),
                            String.valueOf(bannerLoginData.getCategoryId()), String.valueOf(bannerLoginData.getSubCategoryId()),
                            Add_Car_ID, IsPickUp, Address_id, Emirate_area_id, Emirate_id, "1",
                            "20", "", "",
                            String.valueOf(latitudeValue), String.valueOf(longitudeValue), mInteger, "");
                } else {
                    Home_value = "RepairService";
                    GlobalClass.savePreferences("SectionId", String.valueOf(bannerLoginData.getSectionId()), activity);
                    SearchForHomeInstallationService(User_Id, String.valueOf(bannerLoginData.getSectionId()),
                            String.valueOf(bannerLoginData.getCategoryId()), String.valueOf(bannerLoginData.getSubCategoryId()),
                            Add_Car_ID, IsPickUp, Address_id, Emirate_area_id, Emirate_id, "1",
                            "20", "", "",
                            String.valueOf(latitudeValue), String.valueOf(longitudeValue), mInteger, "");
                }
            } else if (bannerLoginData.getSectionId() == 2) {
                Home_value = "EShop_Do_IT";
                GlobalClass.savePreferences("SectionId", String.valueOf(bannerLoginData.getSectionId()), activity);
                // For e-shop banners, a subcategory name containing "diy" in any case sends
                // "false" in the last flag position and any other name sends "true". Care and tyre
                // banners always send "false".
                if (bannerLoginData.getSubCategoryName().toLowerCase().contains("DIY".toLowerCase())) {
                    SearchProductsService(String.valueOf(bannerLoginData.getSectionId()),
                            String.valueOf(bannerLoginData.getCategoryId()), String.valueOf(bannerLoginData.getSubCategoryId()), "", "",
                            Emirate_area_id, Emirate_id, "1", "20",
                            "", "", User_Id, String.valueOf(latitudeValue),
                            String.valueOf(longitudeValue), "false", "");
                } else {
                    SearchProductsService(String.valueOf(bannerLoginData.getSectionId()),
                            String.valueOf(bannerLoginData.getCategoryId()), String.valueOf(bannerLoginData.getSubCategoryId()), "", "",
                            Emirate_area_id, Emirate_id, "1", "20",
                            "", "", User_Id, String.valueOf(latitudeValue),
                            String.valueOf(longitudeValue), "true", "");
                }
            } else if (bannerLoginData.getSectionId() == 4) {
                Home_value = "Care_care";
                GlobalClass.savePreferences("SectionId", String.valueOf(bannerLoginData.getSectionId()), activity);
                SearchProductsService(String.valueOf(bannerLoginData.getSectionId()),
                        String.valueOf(bannerLoginData.getCategoryId()), String.valueOf(bannerLoginData.getSubCategoryId()), "", "",
                        Emirate_area_id, Emirate_id, "1", "20",
                        "", "", User_Id, String.valueOf(latitudeValue),
                        String.valueOf(longitudeValue), "false", "");
            } else if (bannerLoginData.getSectionId() == 5) {
                Home_value = "Tires_battery";
                GlobalClass.savePreferences("SectionId", String.valueOf(bannerLoginData.getSectionId()), activity);
                SearchProductsService(String.valueOf(bannerLoginData.getSectionId()),
                        String.valueOf(bannerLoginData.getCategoryId()), String.valueOf(bannerLoginData.getSubCategoryId()), "", "",
                        Emirate_area_id, Emirate_id, "1", "20",
                        "", "", User_Id, String.valueOf(latitudeValue),
                        String.valueOf(longitudeValue), "false", "");
            } else if (type.equalsIgnoreCase("5")) {
                GlobalClass.savePreferences("SectionId", String.valueOf(bannerLoginData.getSectionId()), activity);
                if (IsPickUp.equalsIgnoreCase("true") && !Address_id.equalsIgnoreCase("")) {
                    SerachWorkShopService(User_Id, String.valueOf(bannerLoginData.getSectionId()), String.valueOf(bannerLoginData.getCategoryId()), String.valueOf(bannerLoginData.getSubCategoryId()),
                            Add_Car_ID, IsPickUp, Address_id, Emirate_area_id, Emirate_id, "1",
                            "20", "", "", String.valueOf(latitudeValue), String.valueOf(longitudeValue), mInteger,
                            "", "");
                } else {
                    SerachWorkShopService(User_Id, String.valueOf(bannerLoginData.getSectionId()), String.valueOf(bannerLoginData.getCategoryId()), String.valueOf(bannerLoginData.getSubCategoryId()),
                            Add_Car_ID, IsPickUp, Address_id, Emirate_area_id, Emirate_id, "1",
                            "20", "", "", String.valueOf(latitudeValue), String.valueOf(longitudeValue), mInteger, "", "");
                }
            } else {
                GlobalClass.savePreferences("SectionId", String.valueOf(bannerLoginData.getSectionId()), activity);
                // The id was just saved as SectionId, so reading it back sends the banner's
                // section id. The category and subcategory, however, come from the Category_id and
                // Subcategory_id fields, not from the banner.
                SerachWorkShopService(User_Id, GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id,
                        Add_Car_ID, IsPickUp, Address_id, Emirate_area_id, Emirate_id, "1", "20", "", "",
                        String.valueOf(latitudeValue), String.valueOf(longitudeValue), mInteger, "", "");
            }
        } else {
            GlobalClass.SnakBar(activity);
        }
    }

    /**
     * Sends SearchWorkShopRequestVersion2 with a progress bar that is hidden on both response and
     * failure. On status "1" it clears stored car data and builds a bundle of the results plus
     * this fragment's location and category fields, then opens MarketplaceListFragment. A null
     * body only hides the progress bar.
     */
    private void SearchForHomeInstallationService(String userId, String secid, String jobcatid, String subcatid, String addcardid, String ispickup,
                                                  String paging, String area_id, String empreite_id, String pageno, String pagesize,
                                                  String sortby, String filter, String latitude, String longitude, Integer[] Amenities, String header) {
        GlobalClass.showFragmentProgressBar(view, activity);
        Call<SearchWorkShopResponse> call = ApplicationController.getInstance().getApiService().SearchForHomeInstallationservice(
                new SearchWorkShopRequestVersion2(userId, secid, jobcatid, subcatid, addcardid, ispickup, paging, area_id, empreite_id, pageno,
                        pagesize, sortby, filter, latitude, longitude, Amenities,""));
        call.enqueue(new Callback<SearchWorkShopResponse>() {
            @Override
            public void onResponse(Call<SearchWorkShopResponse> call, Response<SearchWorkShopResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        GlobalClass.savePreferences("ReturnCarKm", "", activity);
                        // QuerryKM keeps the driven distance only while checkstatus is empty;
                        // otherwise it is cleared.
                        if (TextUtils.isEmpty(checkstatus)) {
                            GlobalClass.savePreferences("QuerryKM", Car_KmDriven, activity);
                        } else {
                            GlobalClass.savePreferences("QuerryKM", "", activity);
                        }
                        GlobalClass.savePreferences("Car_Id", "", activity);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("SearchWorkShop", response.body().getData());
                        bundle.putString("EmirateId", empreite_id);
                        bundle.putString("AreaId", area_id);
                        bundle.putString("IsPickupRequired", IsPickUp);
                        bundle.putString("AddressId", Address_id);
                        // Care and tyre searches always pass the driven distance; other sections
                        // pass it only while checkstatus is empty.
                        if ((Home_value.equals("Care_care")) || (Home_value.equals("Tires_battery"))) {
                            bundle.putString("KmDriven", Car_KmDriven);
                        } else {
                            if (TextUtils.isEmpty(checkstatus)) {
                                GlobalClass.savePreferences("QuerryKM", Car_KmDriven, activity);
                                bundle.putString("KmDriven", Car_KmDriven);
                            } else {
                                bundle.putString("KmDriven", "");
                                GlobalClass.savePreferences("QuerryKM", "", activity);
                            }
                        }
                        bundle.putString("ServiceType", type);
                        bundle.putString("Home", Home_value);
                        bundle.putString("Category", jobcatid);
                        bundle.putString("SubCategory", subcatid);
                        bundle.putString("Sub_CategoryName", Sub_CategoryName);
                        bundle.putString("CategoryName", CategoryName);
                        bundle.putString("latitudeValue", String.valueOf(latitudeValue));
                        bundle.putString("longitudeValue", String.valueOf(longitudeValue));
                        bundle.putString("Expand_lat", String.valueOf(latitudeValue));
                        bundle.putString("Expand_long", String.valueOf(longitudeValue));
                        bundle.putString("home","home");
                        try {
                            MarketplaceListFragment marketplaceListFragment = new MarketplaceListFragment();
                            marketplaceListFragment.setArguments(bundle);
                            FragmentTransaction ft;
                            ft = getFragmentManager().beginTransaction();
                            ft.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left,
                                    R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                            ft.replace(R.id.frame_container, marketplaceListFragment, "HomeFragment");
                            ft.addToBackStack("HomeFragment");
                            // Unlike Service, this uses commit(), which throws
                            // IllegalStateException once the activity has saved its state; the
                            // catch then shows the server's message instead.
                            ft.commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        }
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchWorkShopResponse> call, Throwable t) {
                Log.e("Northwind", t.toString());
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Same flow as SearchForHomeInstallationService but with SearchProductsEShopRequest. Its
     * arguments carry no car, pickup or address values, yet the bundle still passes the IsPickUp
     * and Address_id fields. If the transaction throws, the error is only printed and no dialog is
     * shown.
     */
    private void SearchProductsService(String secid, String jobcatid, String subcatid, String keyword, String searchkey, String area_id,
                                       String empreite_id, String pageno, String pagesize, String sortby, String filter, String userid,
                                       String latitude, String longitude, String ratingfilter, String header) {
        GlobalClass.showFragmentProgressBar(view, activity);
        Call<SearchWorkShopResponse> call = ApplicationController.getInstance().getApiService().SearchProductsservice(
                new SearchProductsEShopRequest(secid, jobcatid, subcatid, keyword, searchkey, area_id, empreite_id, pageno, pagesize,
                        sortby, filter, userid, latitude, longitude, ratingfilter,""));

        call.enqueue(new Callback<SearchWorkShopResponse>() {
            @Override
            public void onResponse(Call<SearchWorkShopResponse> call, Response<SearchWorkShopResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        GlobalClass.savePreferences("ReturnCarKm", "", activity);
                        if (TextUtils.isEmpty(checkstatus)) {
                            GlobalClass.savePreferences("QuerryKM", Car_KmDriven, activity);
                        } else {
                            GlobalClass.savePreferences("QuerryKM", "", activity);
                        }
                        GlobalClass.savePreferences("Car_Id", "", activity);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("SearchWorkShop", response.body().getData());
                        bundle.putString("EmirateId", empreite_id);
                        bundle.putString("AreaId", area_id);
                        bundle.putString("IsPickupRequired", IsPickUp);
                        bundle.putString("AddressId", Address_id);
                        if ((Home_value.equals("Care_care")) || (Home_value.equals("Tires_battery"))) {
                            bundle.putString("KmDriven", Car_KmDriven);
                        } else {
                            if (TextUtils.isEmpty(checkstatus)) {
                                GlobalClass.savePreferences("QuerryKM", Car_KmDriven, activity);
                                bundle.putString("KmDriven", Car_KmDriven);
                            } else {
                                bundle.putString("KmDriven", "");
                                GlobalClass.savePreferences("QuerryKM", "", activity);
                            }
                        }
                        bundle.putString("home","home");
                        bundle.putString("ServiceType", type);
                        bundle.putString("Home", Home_value);
                        bundle.putString("Category", jobcatid);
                        bundle.putString("SubCategory", subcatid);
                        bundle.putString("Sub_CategoryName", Sub_CategoryName);
                        bundle.putString("CategoryName", CategoryName);
                        bundle.putString("latitudeValue", String.valueOf(latitudeValue));
                        bundle.putString("longitudeValue", String.valueOf(longitudeValue));
                        bundle.putString("Expand_lat", String.valueOf(latitudeValue));
                        bundle.putString("Expand_long", String.valueOf(longitudeValue));
                        try {
                            MarketplaceListFragment marketplaceListFragment = new MarketplaceListFragment();
                            marketplaceListFragment.setArguments(bundle);
                            FragmentTransaction ft;
                            ft = getFragmentManager().beginTransaction();
                            ft.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left,
                                    R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                            ft.replace(R.id.frame_container, marketplaceListFragment, "HomeFragment");
                            ft.addToBackStack("HomeFragment");
                            ft.commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchWorkShopResponse> call, Throwable t) {
                Log.e("Northwind", t.toString());
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Workshop search using SearchWorkShopRequestNew. On success it stores the annual package flag
     * as "IsanualPackage". QuerryKM is cleared and then set to Car_KmDriven, so the stored value
     * is always the field's. The bundle's latitude and longitude come from the arguments, and the
     * Expand values come from the fields.
     */
    private void SerachWorkShopService(String userId, String secid, String jobcatid, String subcatid, String addcardid, String ispickup,
                                       String paging, String area_id, String empreite_id, String pageno, String pagesize,
                                       String sortby, String filter, String latitude, String longitude, Integer[] Amenities, String annualpkg, String header) {
        GlobalClass.showFragmentProgressBar(view, activity);
        Call<SearchWorkShopResponse> call = ApplicationController.getInstance().getApiService().serachworkshopservicenew(
                new SearchWorkShopRequestNew(userId, secid, jobcatid, subcatid, addcardid, ispickup, paging, area_id, empreite_id, pageno, pagesize,
                        sortby, filter, latitude, longitude, Amenities, annualpkg, ""));
        call.enqueue(new Callback<SearchWorkShopResponse>() {
            @Override
            public void onResponse(Call<SearchWorkShopResponse> call, Response<SearchWorkShopResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        GlobalClass.savePreferences("ReturnCarKm", "", activity);
                        GlobalClass.savePreferences("QuerryKM", "", activity);
                        GlobalClass.savePreferences("Car_Id", "", activity);
                        GlobalClass.savePreferences("IsanualPackage", annualpkg, activity);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("SearchWorkShop", response.body().getData());
                        bundle.putString("EmirateId", empreite_id);
                        bundle.putString("AreaId", area_id);
                        bundle.putString("IsPickupRequired", IsPickUp);
                        bundle.putString("AddressId", Address_id);
                        GlobalClass.savePreferences("QuerryKM", Car_KmDriven, activity);
                        bundle.putString("KmDriven", Car_KmDriven);
                        bundle.putString("ServiceType", type);
                        bundle.putString("home","home");
                        bundle.putString("Home", Home_value);
                        bundle.putString("Category", jobcatid);
                        bundle.putString("SubCategory", subcatid);
                        bundle.putString("Sub_CategoryName", Sub_CategoryName);
                        bundle.putString("CategoryName", CategoryName);
                        bundle.putString("latitudeValue", latitude);
                        bundle.putString("longitudeValue", longitude);
                        bundle.putString("Expand_lat", String.valueOf(latitudeValue));
                        bundle.putString("Expand_long", String.valueOf(longitudeValue));
                        try {
                            MarketplaceListFragment marketplaceListFragment = new MarketplaceListFragment();
                            marketplaceListFragment.setArguments(bundle);
                            FragmentTransaction ft;
                            ft = getFragmentManager().beginTransaction();
                            ft.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left,
                                    R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                            ft.replace(R.id.frame_container, marketplaceListFragment, "HomeFragment");
                            ft.addToBackStack("HomeFragment");
                            ft.commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchWorkShopResponse> call, Throwable t) {
                Log.e("Northwind", t.toString());
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }


    /**
     * The location client is created before super.onStart so it is ready before any banner tap; if
     * creation throws, the error is dropped and mFusedLocationClient stays as it was.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onStart() {
        try {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        } catch (Exception e) {

        }
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Uses the fragment's requestPermissions, so the result comes back to this fragment's
     * onRequestPermissionsResult and not only to the activity.
     */
    private void askForPermission(String permission, int requestCode) {
            requestPermissions(new String[]{permission}, requestCode);
    }

    /**
     * Resumes the banner flow after the location prompt. Only STORAGE_PERMISSION_CODE is handled.
     * If granted, getLastLocation runs for the banner saved in poss. If denied, or the result
     * arrives empty because the prompt was cancelled, the settings popup is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //Checking the request code of our request
        if (requestCode == STORAGE_PERMISSION_CODE) {

            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                getLastLocation();
            } else {
                showSettingsPopup();
            }
        }
    }


    /**
     * The argument is a permission name such as ACCESS_FINE_LOCATION, not a message; it returns
     * true only when that permission is granted.
     */
    private boolean isPermissionAllowed(String rationlemsg) {
        return ContextCompat.checkSelfPermission(getActivity(), rationlemsg)
                ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns the platform's shouldShowRequestPermissionRationale answer, which is true when the
     * user has denied the permission before without asking not to be asked again.
     */
    private boolean checkRequestStatus(String permission) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
            return true;
        }
        return false;
    }


    /**
     * Shown after a denial. "Go to settings" opens this app's details page through a "package:"
     * URI built from the activity's package name, and "cancel" only closes the dialog.
     */
    private void showSettingsPopup() {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setTitle("Permission Required");
        dialog.setMessage("Please allow this permission by going to 'App Settings' then click on 'Permissions' tab and enable required permission.");
        dialog.setButton(AlertDialog.BUTTON_POSITIVE,
                "Go to settings",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        final Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        Uri uri = Uri.parse("package:" + getActivity().getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE,
                "cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        dialog.show();
    }

    /**
     * Explains why the permission is needed and offers two ways on: OK asks again through
     * askForPermission with the given code, and "Go to settings" opens the app details page. The
     * given message is shown before the fixed settings hint.
     */
    private void showPermissionImportanceMessage(final String permission, final int PERMISSION_CODE, String message) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setTitle("Permission Required");
        dialog.setMessage(message + " or Please allow this permission by going to 'App Settings' then click on 'Permissions' tab and enable required permission.");
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL,
                "OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        askForPermission(permission, PERMISSION_CODE);
                    }
                });

        dialog.setButton(AlertDialog.BUTTON_POSITIVE,
                "Go to settings",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        final Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        Uri uri = Uri.parse("package:" + getActivity().getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
        dialog.show();
    }

    /**
     * Checks in the background that the profile image URL answers, then records it. The result is
     * true only for HTTP 200; any exception, including a malformed or null URL, gives false.
     */
    private class MyTask extends AsyncTask<String,
            Void,
            Boolean> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(String... arg0) {
            try {
                // Check with a HEAD request that the image URL answers with 200
                HttpURLConnection.setFollowRedirects(false);
                HttpURLConnection con =  (HttpURLConnection) new URL(arg0[0]).openConnection();
                // HEAD fetches only the status and headers, so the image itself is not downloaded.
                con.setRequestMethod("HEAD");
                System.out.println(con.getResponseCode());
                return (con.getResponseCode() == HttpURLConnection.HTTP_OK);

            }
            catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Saving the URL under Register_Image replaces "0", which also stops onCreateView from
            // requesting the profile again on later visits.
            if (result == true) {
                GlobalClass.savePreferences("Register_Image", result_url, activity);
            } else {
                GlobalClass.CallSavedPreferences("Register_Image", activity);
            }
        }
    }
}
