/*
 * Hosts the main screen: a drawer whose RecyclerView menu lists fifteen numbered entries, a
 * toolbar, and one container, frame_container, in which content fragments are swapped. A drawer
 * pick arrives through NavigationItem, which stores the position in the static navItemIndex;
 * loadHomeFragment then posts a Runnable that asks getHomeFragment for the matching fragment,
 * except that position 10 opens a share chooser and position 14 asks for confirmation and runs
 * logoutService. The same container also receives a chat fragment, opened from a reply deep link
 * in onCreate, from a notification flag kept in saved preferences in onPostResume, or from
 * notification extras on the launching intent. onBackPressed reads navItemIndex and the current
 * fragment's tag to choose between reloading home, popping the back stack, stepping back in a web
 * view, or finishing after a second press within five seconds. A static ProgressDialog, shown by
 * spinnerStart and dismissed by spinnerStop, covers the logout request.
 */
package com.belvabex;

import Utils.CustomApplication;

import adaptor.HomeListViewAdapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Telephony;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import fragment.HomeFragment;
import fragment.catalogue.CatalogueFragment;
import fragment.myaddress.AddressListFragment;
import fragment.mycars.RegisterCarListFragment;
import fragment.myfavoritejobs.MyFavorateJobsFragment;
import fragment.myjobs.ChatFragment;
import fragment.myjobs.MyJobsFragment;
import fragment.requestquote.MyQuoteFragment;
import fragment.requestquote.RequestQuoteFragment;
import fragment.sidemenu.AboutUsFragment;
import fragment.sidemenu.ContactUsFragment;
import fragment.sidemenu.MyPurchase;
import fragment.sidemenu.MyRatingFragment;
import fragment.sidemenu.OBPointHistoryFragment;
import fragment.sidemenu.ObHistoryServiceFragment;
import fragment.sidemenu.OpenUpFragment;
import fragment.sidemenu.ProfileFragment;
import fragment.sidemenu.SettingsFragment;
import fragment.toolscalculator.ToolsMapFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.response.AllOpenList;
import model.response.LogOutResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.BaseActivity;
import util.CircleImageView;
import util.GlobalClass;
import util.MainCallback;
import util.RecycleCallBack;

/**
 * Serves as its own click listener for the menu icon, as the MainCallback given to the drawer
 * adapter, and as the RecycleCallBack given to GlobalClass, whose recCallBack entry starts logout.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, MainCallback, RecycleCallBack {
    /**
     * Set to this in onCreate and then used as the Context for preferences, dialogs and view
     * lookups throughout the class.
     */
    Activity activity = null;
    private Toolbar toolbar;
    FrameLayout collapsing_logo;
    private NavigationView navigationView;
    private DrawerLayout drawer;
    private Handler mHandler;
    /**
     * Static, so the selected drawer position outlives a single instance of this activity; values
     * 0 to 14 match the drawer entries and 0 means the home screen. onCreate resets it to 0 only
     * on a fresh start without saved state.
     */
    public static int navItemIndex = 0;
    /**
     * Tag given to fragments placed from the drawer or the profile picture; onBackPressed compares
     * against it to tell drawer screens apart from chats, which are tagged "HomeFragment".
     */
    private static final String TAG_HOME = "Home";
    CircleImageView imageView;
    /**
     * Overwritten with GlobalClass.Device_Token when logout is picked; the Yes handler only checks
     * this copy for null.
     */
    String Device_Token = "null";
    /**
     * Starts true and is not reassigned in this class; onBackPressed only handles back navigation
     * while it is true.
     */
    private boolean shouldLoadHomeFragOnBackPress = true;
    String User_Id = "";
    /**
     * Static so the static spinnerStart and spinnerStop share one progress dialog across calls.
     */
    private static ProgressDialog dialog;
    private FirebaseAnalytics mFirebaseAnalytics;
    MainCallback mainCallback;
    RecycleCallBack myCallback;
    RecyclerView recyclerView;
    HomeListViewAdapter homeListViewAdapter;
    String Image_Url;
    AppBarLayout appBarLayout;
    private ImageView menubar;
    GlobalClass globalClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        activity = this;
        mainCallback = this;
        myCallback = this;
        // GlobalClass is built with this activity as its RecycleCallBack; recCallBack at the
        // bottom of this class is the entry that then starts logout.
        globalClass = new GlobalClass(myCallback);
        FacebookSdk.sdkInitialize(activity, 101);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mHandler = new Handler();
        User_Id = GlobalClass.CallSavedPreferences("UserId", activity);

        // Logs a SELECT_CONTENT analytics event carrying the saved user id and user name each time
        // the activity is created.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, User_Id);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, GlobalClass.CallSavedPreferences("Register_UserName", activity));
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

        // Order matters: setListView needs recyclerView and setClickListener needs menubar, and
        // both are assigned in setLayoutView.
        setLayoutView();
        setListView();
        setClickListener();
        // Only on a fresh start; after recreation the FragmentManager restores the fragment that
        // was showing and navItemIndex keeps its static value.
        if (savedInstanceState == null) {
            navItemIndex = 0;
            loadHomeFragment();
        }
        try {
            // Deferred until the container view is attached, so the chat transaction runs after
            // this creation pass; the callback already runs on the UI thread, so runOnUiThread
            // executes the inner Runnable at once.
            findViewById(R.id.frame_container).post(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                //Open the chat from a reply deep link
                                String CusJobId = "";
                                String ReceiverId = "";
                                String Status = "";
                                String WorkshopLogo = "";
                                String Worksho_name = "";
                                String ChatType = "";
                                String value = "";
                                // The URI string has the reply prefix removed and the rest is
                                // split on commas: part 0 becomes ReceiverId and part 3 becomes
                                // CusJobId. For a remainder of 17,a,b,42 that gives ReceiverId 17
                                // and CusJobId 42; a remainder with fewer than four parts throws,
                                // the catch below prints it, and no chat opens.
                                Uri data = getIntent().getData();
                                if (data != null) {
                                    String param = String.valueOf(data);
                                    value = param.replace("belvabex://reply/", "");
                                    List<String> item = new ArrayList<String>(Arrays.asList(value.split(",")));
                                    ReceiverId = item.get(0);
                                    CusJobId = item.get(3);
                                }
                                Status = "";
                                WorkshopLogo = "";
                                Worksho_name = "";
                                // This path always opens an Eshop chat, with status, logo and
                                // workshop name passed empty.
                                ChatType = "Eshop";
                                Bundle bundle = new Bundle();
                                bundle.putString("CustomerJobId", CusJobId);
                                bundle.putString("ReceiverId", ReceiverId);
                                bundle.putString("Status", Status);
                                bundle.putString("ChatType", ChatType);
                                bundle.putString("WorkshopLogo", WorkshopLogo);
                                bundle.putString("Worksho_name", Worksho_name);

                                // Opens the chat only when a link was present and the activity is
                                // not being restored, so recreating the activity does not push the
                                // chat a second time.
                                if (!TextUtils.isEmpty(value) && savedInstanceState == null) {

                                    ChatFragment chatFragment = new ChatFragment();
                                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                                    chatFragment.setArguments(bundle);
                                    ft.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left,
                                            R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                                    // Tagged "HomeFragment" rather than TAG_HOME and added to the
                                    // back stack, so with navItemIndex 0 a back press pops it and
                                    // reveals the fragment underneath.
                                    ft.replace(R.id.frame_container, chatFragment, "HomeFragment");
                                    ft.addToBackStack("HomeFragment");
                                    // commitAllowingStateLoss lets the transaction go through even
                                    // if the activity state was already saved, at the cost of the
                                    // change not being restored.
                                    ft.commitAllowingStateLoss();

                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Builds the drawer entries with numbers 0 to 14, the same values NavigationItem and
     * getHomeFragment switch on, so labels and numbers must stay in step with those switches. The
     * adapter receives mainCallback, which is this activity. onBackPressed calls this again,
     * replacing the adapter with a fresh list.
     */
    private void setListView() {
        ArrayList<AllOpenList> listArrayList = new ArrayList<>();
        listArrayList.add(new AllOpenList("Home", 0, getResources().getDrawable(R.mipmap.menu_home)));
        listArrayList.add(new AllOpenList("My Jobs", 1, getResources().getDrawable(R.mipmap.menu_jobs)));
        listArrayList.add(new AllOpenList("My Purchases", 2, getResources().getDrawable(R.mipmap.menu_purchase)));
        listArrayList.add(new AllOpenList("My Quotes", 3, getResources().getDrawable(R.mipmap.menu_quote)));
        listArrayList.add(new AllOpenList("My OB History", 4, getResources().getDrawable(R.mipmap.menu_my_obhistory)));
        listArrayList.add(new AllOpenList("My OB Points", 5, getResources().getDrawable(R.mipmap.menu_ob_history)));
        listArrayList.add(new AllOpenList("My Favourites", 6, getResources().getDrawable(R.mipmap.menu_favrotes)));
        listArrayList.add(new AllOpenList("My Ratings", 7, getResources().getDrawable(R.mipmap.menu_rating)));
        listArrayList.add(new AllOpenList("My Cars", 8, getResources().getDrawable(R.mipmap.menu_mycar)));
        listArrayList.add(new AllOpenList("My Address", 9, getResources().getDrawable(R.mipmap.menu_adress)));
        listArrayList.add(new AllOpenList("Recommend OB", 10, getResources().getDrawable(R.mipmap.menu_share)));
        listArrayList.add(new AllOpenList("Contact OB", 11, getResources().getDrawable(R.mipmap.menu_contact)));
        listArrayList.add(new AllOpenList("About OB", 12, getResources().getDrawable(R.mipmap.menu_about)));
        listArrayList.add(new AllOpenList("Settings", 13, getResources().getDrawable(R.mipmap.menu_setting)));
        listArrayList.add(new AllOpenList("Logout", 14, getResources().getDrawable(R.mipmap.menu_logout)));
        homeListViewAdapter = new HomeListViewAdapter(activity, listArrayList,mainCallback);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(homeListViewAdapter);
    }

    private void setLayoutView() {
        // Resets the shared CustomApplication values to 0.0 and -1; loadHomeFragment resets them
        // again on every navigation.
        CustomApplication.wheelstateAngle = 0.0f;
        CustomApplication.position = -1;
        menubar = (ImageView) findViewById(R.id.img_menubar);
        collapsing_logo = findViewById(R.id.frame_container);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        TextView tv = findViewById(R.id.profile_name);
        tv.setTypeface(GlobalClass.initnormal(activity));
        // The menu list sits inside the NavigationView, so it is looked up from that view.
        recyclerView = navigationView.findViewById(R.id.recycler_menu_items);

        final CircleImageView imageViewUser = navigationView.findViewById(R.id.profile_header_imageView);
        imageViewUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the profile picture sets navItemIndex to 13 while showing
                // ProfileFragment under TAG_HOME; a later back press then sees a non-zero index
                // with the home tag and reloads the home fragment.
                navItemIndex = 13;
                drawer.closeDrawers();
                Fragment fragment = new ProfileFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                fragmentTransaction.replace(R.id.frame_container, fragment, TAG_HOME);
                // Unlike loadHomeFragment, this transaction is also added to the back stack.
                fragmentTransaction.addToBackStack(TAG_HOME);
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
        final RelativeLayout imageViewHome = findViewById(R.id.profile_home_icon);
        imageViewHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home icon takes the same path as picking Home in the drawer.
                navItemIndex = 0;
                loadHomeFragment();
            }
        });

    }

    private void setClickListener() {
        menubar.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Toggles the drawer on the start edge: closes it when open, opens it otherwise.
        if (view.getId() == R.id.img_menubar) {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else
                drawer.openDrawer(GravityCompat.START);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        try {
            // Runs after every resume, including a return from the SMS screen. The notification
            // flag is set to 0 before acting, so each stored notification is handled once; any
            // exception in this block is printed and ignored.
            if (GlobalClass.CallSavedPreferences("Notification", activity).equalsIgnoreCase("true")) {
                GlobalClass.savePreferences("Notification", "0", activity);
                // A Local type opens a plain-text send intent prefilled with the stored number and
                // message; type is set to 0 first, so the eshopChat check below cannot match in
                // the same pass.
                if (GlobalClass.CallSavedPreferences("type", activity).equalsIgnoreCase("Local")) {
                    GlobalClass.savePreferences("type", "0", activity);
                    // When a default SMS app is reported the intent is pinned to it; otherwise any
                    // app that accepts the send intent may handle it.
                    String smsPackage = Telephony.Sms.getDefaultSmsPackage(activity);
                    Intent SendSmsIntent = new Intent(Intent.ACTION_SEND);
                    SendSmsIntent.setType("text/plain");
                    SendSmsIntent.putExtra("address", GlobalClass.CallSavedPreferences("notiNum", activity));
                    SendSmsIntent.putExtra(Intent.EXTRA_TEXT, GlobalClass.CallSavedPreferences("notiMsg", activity));
                    if (smsPackage != null) {
                        SendSmsIntent.setPackage(smsPackage);
                    }
                    startActivity(SendSmsIntent);
                }
                // An eshopChat type opens the chat with the stored job id and workshop user id,
                // the same argument set the deep link builds.
                if (GlobalClass.CallSavedPreferences("type", activity).equalsIgnoreCase("eshopChat")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("CustomerJobId", GlobalClass.CallSavedPreferences("ID", activity));
                    bundle.putString("ReceiverId", GlobalClass.CallSavedPreferences("WorkShopUserId", activity));
                    bundle.putString("Status", "");
                    bundle.putString("ChatType", "Eshop");
                    bundle.putString("WorkshopLogo", "");
                    bundle.putString("Worksho_name", "");
                    ChatFragment chatFragment = new ChatFragment();
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    chatFragment.setArguments(bundle);
                    ft.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left,
                            R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    ft.replace(R.id.frame_container, chatFragment, "HomeFragment");
                    ft.addToBackStack("HomeFragment");
                    ft.commitAllowingStateLoss();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Refreshes the header name and picture from saved preferences, resets the CustomApplication
     * values, and posts the fragment swap to mHandler so it runs after this call returns;
     * closeDrawers below therefore starts before the swap.
     */
    private void loadHomeFragment() {

        ShowImag(GlobalClass.CallSavedPreferences("Register_Image", activity), GlobalClass.CallSavedPreferences("Register_UserName", activity));
        CustomApplication.wheelstateAngle = 0.0f;
        CustomApplication.position = -1;
        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                // update the main content by replacing fragments
                Fragment fragment = getHomeFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                // Replaces without adding to the back stack, so the chosen screen becomes the base
                // of the container.
                fragmentTransaction.replace(R.id.frame_container, fragment, TAG_HOME);
                fragmentTransaction.commitAllowingStateLoss();

                // Opens a chat on top of the new screen when the launching intent carries a
                // notification for an e-shop chat, with job id and workshop user id from its
                // extras.
                if (getIntent().hasExtra("Notification") && getIntent().getStringExtra("Notification").equalsIgnoreCase("true") && getIntent().getStringExtra("type").equalsIgnoreCase("eshopChat")) {
                    // CustomerJobId,ReceiverId,Status,ChatType,WorkshopLogo,Worksho_name
                    Bundle bundle = new Bundle();
                    bundle.putString("CustomerJobId", getIntent().getStringExtra("ID"));
                    bundle.putString("ReceiverId", getIntent().getStringExtra("WorkShopUserId"));
                    bundle.putString("Status", "");
                    bundle.putString("ChatType", "Eshop");
                    bundle.putString("WorkshopLogo", "");
                    bundle.putString("Worksho_name", "");
                    // Removing the Notification extra stops every later call of loadHomeFragment,
                    // one per drawer pick, from reopening this chat.
                    getIntent().removeExtra("Notification");
                    ChatFragment chatFragment = new ChatFragment();
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    chatFragment.setArguments(bundle);
                    ft.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left,
                            R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    ft.replace(R.id.frame_container, chatFragment, "HomeFragment");
                    ft.addToBackStack("HomeFragment");
                    ft.commitAllowingStateLoss();
                }
            }
        };

        if (mPendingRunnable != null) {
            mHandler.post(mPendingRunnable);
        }
        drawer.closeDrawers();
        // Asks the framework to rebuild the options menu for the screen now shown.
        invalidateOptionsMenu();
    }

    /**
     * Maps navItemIndex to a new fragment instance each call. 10 and 14 have no case: they, and
     * any other unmatched value, fall back to HomeFragment.
     */
    private Fragment getHomeFragment() {
        switch (navItemIndex) {
            case 0:
                return new HomeFragment();
            case 1:
                return new MyJobsFragment();
            case 2:
                return new MyPurchase();
            case 3:
                return new MyQuoteFragment();
            case 4:
                return new ObHistoryServiceFragment();
            case 5:
                return new OBPointHistoryFragment();
            case 6:
                return new MyFavorateJobsFragment();
            case 7:
                return new MyRatingFragment();
            case 8:
                return new RegisterCarListFragment();
            case 9:
                return new AddressListFragment();
            case 11:
                return new ContactUsFragment();
            case 12:
                return new AboutUsFragment();
            case 13:
                return new SettingsFragment();
            default:
                return new HomeFragment();
        }
    }

    @Override
    public void NavigationItem(int Position) {

        switch (Position) {
            case 0:
                navItemIndex = 0;
                break;
            case 1:
                navItemIndex = 1;
                break;
            case 2:
                navItemIndex = 2;
                break;
            case 3:
                navItemIndex = 3;
                break;
            case 4:
                navItemIndex = 4;
                break;
            case 5:
                navItemIndex = 5;
                break;
            case 6:
                navItemIndex = 6;
                break;
            case 7:
                navItemIndex = 7;
                break;
            case 8:
                navItemIndex = 8;
                break;
            case 9:
                navItemIndex = 9;
                break;
            case 10:
                navItemIndex = 10;
                break;
            case 11:
                navItemIndex = 11;
                break;
            case 12:
                navItemIndex = 12;
                break;
            case 13:
                navItemIndex = 13;
                break;
            case 14:
                navItemIndex = 14;
                // Offline, the snackbar is shown and the index falls back to 0, so the home screen
                // loads instead of the dialog.
                if (GlobalClass.isInternetPresent(activity)) {
                    GlobalClass.HideKeyborad(activity);
                    // The token is copied from GlobalClass at the moment Logout is picked; the Yes
                    // handler uses this copy.
                    Device_Token = GlobalClass.Device_Token;
                    AlertDialog.Builder AlertDialog = new AlertDialog.Builder(activity);
                    AlertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                    AlertDialog.setTitle("Logout");
                    AlertDialog.setMessage("Are you sure, you want to logout?");
                    AlertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A null token skips the server call and runs
                            // GlobalClass.LongOperation with "Normal" instead.
                            if (Device_Token != null) {
                                logoutService(activity, User_Id, Device_Token, "Android");
                            } else {
                                new GlobalClass.LongOperation(activity, "Normal").execute();
                            }
                        }
                    });
                    AlertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog.show();
                } else {
                    GlobalClass.SnakBar(activity);
                    navItemIndex = 0;
                }
                break;
            default:
                navItemIndex = 0;
                break;
        }

        // Index 10 closes the drawer and shares an invitation text that embeds the saved login
        // mobile number and store links, then resets navItemIndex to 0 without changing the
        // fragment on screen.
        if (navItemIndex == 10) {
            drawer.closeDrawers();
            String bodyText = "Hi there! I recommend you to install the Open Bonnet app & message \"Recommend: " + GlobalClass.CallSavedPreferences("login_mobile", activity) + "\" to OB Admin through your app - this way I will earn 25 OB Points! Thanks.";
            String inviteLink = bodyText + "\nAndroid: https://play.google.com/store/apps/details?id=com.belvabex"
                    + "\niOS: https://itunes.apple.com/in/app/open-bonnet/idAPP_STORE_ID";
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, inviteLink);
            startActivity(Intent.createChooser(sharingIntent, "Share BelvaBex"));
            navItemIndex = 0;
        } else {
            loadHomeFragment();
        }
    }

    /**
     * Time in milliseconds of the last back press that reached the exit branch; it starts at 0, so
     * the first such press only shows the toast.
     */
    private static long back_pressed;

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
        } else {
            // Filter data is cleared on every back press that is not just closing the drawer.
            GlobalClass.ClearFilterData(activity);
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);
            // The tag separates drawer screens (TAG_HOME) from chats pushed with the
            // "HomeFragment" tag; the branches below compare it.
            String fragementId = currentFragment.getTag();
            if (shouldLoadHomeFragOnBackPress) {
                if (navItemIndex != 0) {
                    // A non-zero index on a drawer screen returns to home: the index becomes 0,
                    // the drawer list is rebuilt, and home replaces the current screen.
                    if (fragementId.equals(TAG_HOME)) {
                        navItemIndex = 0;
                        setListView();
                        loadHomeFragment();
                    } else {
                        getSupportFragmentManager().popBackStack();
                    }
                } else {
                    if (navItemIndex == 0) {
                        if (fragementId.equals("HomeFragment")) {
                            getSupportFragmentManager().popBackStack();
                        } else if (fragementId.equalsIgnoreCase("OpenUpFragment")) {
                            // OpenUpFragment exposes its WebView statically; back first walks that
                            // page history and pops the fragment only when no history is left.
                            if (OpenUpFragment.webView.canGoBack()) {
                                OpenUpFragment.webView.goBack();
                            } else {
                                getSupportFragmentManager().popBackStack();
                            }
                        } else {
                            // Exit needs two presses within 5000 ms: a press at 10000 after one at
                            // 7000 finishes (7000 + 5000 > 10000), while a press at 13000 after
                            // one at 7000 shows the toast again and restarts the window.
                            if (back_pressed + 5000 > System.currentTimeMillis()) {
                                finish();
                            } else {
                                Toast.makeText(getBaseContext(), "Press again to close BelvaBex", Toast.LENGTH_SHORT).show();
                            }
                            back_pressed = System.currentTimeMillis();
                        }
                    } else {
                        getSupportFragmentManager().popBackStack();
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards the result only to ToolsMapFragment, CatalogueFragment and RequestQuoteFragment
        // instances among the fragments this manager holds; other fragments get nothing from here.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {

                if (fragment instanceof ToolsMapFragment) {
                    fragment.onActivityResult(requestCode, resultCode, intent);
                } else if (fragment instanceof CatalogueFragment) {
                    fragment.onActivityResult(requestCode, resultCode, intent);
                } else if (fragment instanceof RequestQuoteFragment) {
                    fragment.onActivityResult(requestCode, resultCode, intent);
                }
            }
        }
    }

    /**
     * The menu area is disabled during the request and re-enabled when it does not succeed. On
     * success the activity finishes.
     */
    public void logoutService(final Activity activity, String UserId, String DeviceToken, String DeviceType) {
        (this.findViewById(R.id.relative_main_menu)).setEnabled(false);
        // spinnerStart dismisses any dialog still showing before creating a new one, so repeated
        // logout attempts leave one spinner.
        spinnerStart(activity);
        // Retrofit sends the request asynchronously and delivers onResponse and onFailure on the
        // Android main thread, which is why those callbacks touch views directly.
        Call<LogOutResponse> call = ApplicationController.getInstance().getApiService().getlogoutservice(UserId, DeviceToken, DeviceType);

        call.enqueue(new Callback<LogOutResponse>() {
            @Override
            public void onResponse(Call<LogOutResponse> call, Response<LogOutResponse> response) {
                if (response.body() != null) {
                    // Status "1" is treated as a successful logout. Any other status, or an empty
                    // body, stops the spinner and re-enables the menu area.
                    if (response.body().getCoreRes().getmStatus().equalsIgnoreCase("1")) {
                        // Social sign-in is undone before local data is cleared: "facebook" logs
                        // out through the Facebook LoginManager and "GPlus" through the inherited
                        // signOut.
                        String SocialType = GlobalClass.CallSavedPreferences("SocialType", activity);
                        if (SocialType.equals("facebook")) {
                            LoginManager.getInstance().logOut();
                        }
                        if (SocialType.equals("GPlus")) {
                            signOut();
                        }
                        spinnerStop();
                        // After the preferences are written and cleared, LoginActivity starts with
                        // the back-slide animation and this activity finishes, so back does not
                        // return here.
                        GlobalClass.savePreferences("login", "false", activity);
                        GlobalClass.savePreferences("SocialType", "0", activity);
                        GlobalClass.ClearPreferences(activity);
                        startActivity(new Intent(activity, LoginActivity.class));
                        overridePendingTransition(R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                        finish();
                    } else {
                        spinnerStop();
                        (MainActivity.this.findViewById(R.id.relative_main_menu)).setEnabled(true);
                    }
                } else {
                    spinnerStop();
                    (MainActivity.this.findViewById(R.id.relative_main_menu)).setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<LogOutResponse> call, Throwable t) {
                spinnerStop();
                (MainActivity.this.findViewById(R.id.relative_main_menu)).setEnabled(true);
                // Only the connectivity error shows the snackbar; other failures just stop the
                // spinner and re-enable the menu area.
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Greets the saved user name and loads the given URL with both Glide caches off, showing the
     * avatar image on error; a null URL leaves the current picture.
     */
    private void ShowImage(String ImagUrl) {
        TextView tv = activity.findViewById(R.id.profile_name);
        tv.setText("Hello " + GlobalClass.CallSavedPreferences("Register_UserName", activity));
        String imagUrl = GlobalClass.CallSavedPreferences("Register_Image", activity);
        CircleImageView imageView = activity.findViewById(R.id.profile_header_imageView);
        if (ImagUrl != null) {
            try {
                Glide.with(MainActivity.this).load(ImagUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).
                        diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.avtar).into(imageView);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Writes "Hello <name>" into the header, so a null name prints as "Hello null", and loads the
     * picture with Glide using the disk cache but skipping the memory cache; on load error
     * catalogue_icon is shown. A null URL leaves the current picture in place.
     */
    public void ShowImag(String ImagUrl, String UserName) {
        TextView tv = activity.findViewById(R.id.profile_name);
        tv.setText(String.format("Hello %s", UserName));
        CircleImageView imageView = activity.findViewById(R.id.profile_header_imageView);
        if (ImagUrl != null) {
            try {
                Glide.with(MainActivity.this).load(ImagUrl).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).
                        error(R.mipmap.catalogue_icon).into(imageView);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void spinnerStart(Context context) {
        spinnerStop();
        // Empty title and indeterminate progress; the dialog reference is kept statically so
        // spinnerStop can dismiss it later from any caller.
        dialog = ProgressDialog.show(context, "", "Loading please wait.", true);
    }

    /**
     * Does nothing when no dialog exists or it is hidden; errors while dismissing, for example
     * when the dialog's window is gone, are printed and ignored.
     */
    public static void spinnerStop() {
        try {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void recCallBack(int position, String Device_Token, String YearString, String ListString) {
        if (Device_Token != null) {
            logoutService(activity, User_Id, Device_Token, "Android");
        }
    }
}
