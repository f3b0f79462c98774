/*
 * Hosts a car tools screen that keeps one selected car and opens fuel tracking, service tracking,
 * add-car, assist and a park-or-locate map for it. On creation it changes the host activity's
 * header views, locks the drawer, and asks the server for the user's cars, taking the first one as
 * the default. The selected Car_ID, Car_Name and car_plate fields are the shared state: the
 * default request and a pick from the car list both write them, and each child fragment reads them
 * as arguments. The locator runs from a permission check, to a GPS-provider check, to a cached or
 * freshly requested location, to a dialog that opens ToolsMapFragment to park or, depending on the
 * first row of the local database, to locate.
 */
package fragment.toolscalculator;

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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import api.ApiClient;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.belvabex.R;

import fragment.activity.CommonListActivity;
import fragment.mycars.AddCarFragment;

import java.util.ArrayList;

import model.pojoclass.SavedCarDetail;
import model.response.CarRegistrationDataResponse;
import model.response.CarRegistrationListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;
import util.MyCallback;
import util.RecycleCallBack;

/**
 * Implements both callback interfaces so this fragment can be handed to GlobalClass as the
 * receiver of results, which arrive in GetResultLIst and recCallBack.
 */
public class CarToolsFragment extends Fragment implements MyCallback,RecycleCallBack {
    View view;
    Activity activity = null;
    private DrawerLayout drawer;
    GlobalClass globalClass;
    MyCallback myCallback;
    RecycleCallBack recycleCallBack;
    /**
     * Empty until DefaultCarSelectService gets a response or the user picks a car, so a child
     * fragment opened before then receives empty strings.
     */
    String Car_ID = "",Car_Name ="";
    String car_plate ="";
    /**
     * Holds the most recent park-first prompt; each ParkingMaindialog call replaces it with a new
     * dialog.
     */
    AlertDialog ParkingDialog;
    LocationManager locationManager;
    /**
     * This becomes 1 after a locate navigation, and for that tap it suppresses the park-first
     * prompt in callLocationSearchMethod. Each locate tap resets it to 0 first.
     */
    int locateOpened = 0 ;

    /**
     * Fetched on each locator tap before getLastLocation runs, because getLastLocation calls it
     * directly; onDestroyView also uses it to unsubscribe.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    // Stores the location
    protected Location mLastLocation;
    /**
     * Set only when the cached location is missing and a fresh single fix has to be requested.
     */
    LocationCallback mLocationCallback;
    DataBaseHelper dbhelper;
    /**
     * Rows read from dbhelper.getCarId(), reloaded on each locate tap; only the first row is
     * examined.
     */
    ArrayList<SavedCarDetail> listdata;
    /**
     * Kept from the last non-empty list GetResultLIst received so recCallBack can turn a picked id
     * into a name and plate; null until then.
     */
    ArrayList<?> carList;

    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    /**
     * Request code that askForPermission sends and onRequestPermissionsResult matches; a result
     * with any other code is ignored here.
     */
    final int STORAGE_PERMISSION_CODE = 99;
    /**
     * The one permission the locator asks for, ACCESS_FINE_LOCATION, despite the field's name.
     */
    String storagePermission = android.Manifest.permission.ACCESS_FINE_LOCATION;
    String storagePermissionMessage = "Please 'Allow' this permission request, Because app will use this permission to access location of your device, If you 'Deny' this permission request, you will not able to use this feature of application.";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_car_tools, container, false);
        activity = getActivity();
        // Runs before any listener is set, so whatever state ClearAssistData resets is cleared
        // each time this view is created.
        GlobalClass.ClearAssistData(activity);
        myCallback = this;
        recycleCallBack = this;
        globalClass = new GlobalClass(myCallback);
        globalClass = new GlobalClass(recycleCallBack);
        drawer = getActivity().findViewById(R.id.drawer_layout);
        // Keeps the navigation drawer closed and unswipeable while this screen is shown.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // These header views belong to the host activity's layout, not this fragment's view, so
        // they are looked up through getActivity(); only the back icon is made visible.
        RelativeLayout mParking_log = getActivity().findViewById(R.id.relative_parking_log);
        mParking_log.setVisibility(View.GONE);

        RelativeLayout mMain_Menu = getActivity().findViewById(R.id.relative_main_menu);
        mMain_Menu.setVisibility(View.GONE);

        RelativeLayout mAdd_Address = getActivity().findViewById(R.id.register_add_address);
        mAdd_Address.setVisibility(View.GONE);

        RelativeLayout mEdit_Profile = getActivity().findViewById(R.id.header_profile_edit);
        mEdit_Profile.setVisibility(View.GONE);

        RelativeLayout mAdd_Car = getActivity().findViewById(R.id.register_add_car);
        mAdd_Car.setVisibility(View.GONE);

        RelativeLayout mExit_Button = getActivity().findViewById(R.id.profile_back_icon);
        mExit_Button.setVisibility(View.VISIBLE);
        mExit_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Popping the back stack returns to whatever screen added this fragment.
                FragmentManager fm = ((FragmentActivity)view.getContext()).getSupportFragmentManager();
                fm.popBackStack();
            }
        });

        listdata = new ArrayList<SavedCarDetail>();
        dbhelper = new DataBaseHelper(activity);
        // Cleared before the default-car request, so the ID shown to child fragments comes only
        // from the server response or a later pick.
        Car_ID = "";
        DefaultCarSelectService( activity, GlobalClass.CallSavedPreferences("UserId", activity));

        //Settting Font For All View
        TextFont();

        // The car picker: the user's cars come back through GetResultLIst and the choice through
        // recCallBack.
        view.findViewById(R.id.tools_car_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress bar shown here is hidden at the start of GetResultLIst, when the
                // list service reports back.
                GlobalClass.showFragmentProgressBar(view, activity);
                GlobalClass.callRegistrationListService(activity, GlobalClass.CallSavedPreferences("UserId", activity), view);
            }
        });

        final LinearLayout mTools_Fuel = view.findViewById(R.id.tools_fuel_tracker);
        mTools_Fuel.setOnClickListener(new View.OnClickListener() {
            // Passes the selected car's ID and name; the fuel tracker is not given the plate.
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("Car_id", Car_ID);
                bundle.putString("Car_Name", Car_Name);

                FuelTrackerFragment Fuel_Tracker = new FuelTrackerFragment();
                Fuel_Tracker.setArguments(bundle);
                FragmentTransaction transaction_fuel = ((FragmentActivity) v.getContext()).getSupportFragmentManager().beginTransaction();
                transaction_fuel.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                // Every child is added under the tag and back-stack name "HomeFragment", so
                // pressing back returns to this screen.
                transaction_fuel.replace(R.id.frame_container, Fuel_Tracker, "HomeFragment");
                transaction_fuel.addToBackStack("HomeFragment");
                transaction_fuel.commitAllowingStateLoss();
            }
        });

        final TextView mTools_Add_Car = view.findViewById(R.id.tools_add_car);
        mTools_Add_Car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // "Add" with an empty "Value" asks AddCarFragment for a new car rather than an
                // edit of an existing one.
                bundle.putString("Type", "Add");
                bundle.putString("Value","");

                AddCarFragment Add_Car = new AddCarFragment();
                Add_Car.setArguments(bundle);
                FragmentTransaction transaction_car = getFragmentManager().beginTransaction();
                transaction_car.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                transaction_car.replace(R.id.frame_container, Add_Car, "HomeFragment");
                transaction_car.addToBackStack("HomeFragment");
                transaction_car.commit();
            }
        });

        final LinearLayout mTools_Asist = view.findViewById(R.id.tools_service_traker);
        mTools_Asist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The service tracker is the only child that also receives the plate number.
                Bundle bundle = new Bundle();
                bundle.putString("Car_id", Car_ID);
                bundle.putString("Car_Name",Car_Name);
                bundle.putString("Car_Plate",car_plate);

                ServiceTrackerFragment Service_Tracker = new ServiceTrackerFragment();
                Service_Tracker.setArguments(bundle);
                FragmentTransaction transaction_service = getFragmentManager().beginTransaction();
                transaction_service.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                transaction_service.replace(R.id.frame_container, Service_Tracker, "HomeFragment");
                transaction_service.addToBackStack("HomeFragment");
                transaction_service.commit();
            }
        });

        LinearLayout mTools_Send = view.findViewById(R.id.tools_controller);
        mTools_Send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The client is created before the permission check so it already exists both
                    // when getLastLocation runs directly and when it runs later from
                    // onRequestPermissionsResult.
                    mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());

                    if (isPermissionAllowed(storagePermission)){
                        getLastLocation();
                    }else{
                        // When the permission is not yet granted, the flow continues
                        // asynchronously in onRequestPermissionsResult.
                        askForPermission(storagePermission,STORAGE_PERMISSION_CODE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        final LinearLayout mTools_Assist = view.findViewById(R.id.tools_assist);
        mTools_Assist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalClass.ClickAnimation(v);
                //Starting Assist Fragment
                AssistFragment mToolsFragment = new AssistFragment();
                FragmentTransaction transaction = ((FragmentActivity) v.getContext()).getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                transaction.replace(R.id.frame_container, mToolsFragment, "HomeFragment");
                transaction.addToBackStack("HomeFragment");
                transaction.commitAllowingStateLoss();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending single-fix request if the view is torn down before the first result
        // arrives, so a late fix does not open the park dialog on a destroyed screen.
        if (mFusedLocationClient != null && mLocationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    }

    /**
     * Applies the bold font to the title and the normal font to the car label, add-car link and
     * the four tool captions.
     */
    private void TextFont() {
        TextView mTitle = view.findViewById(R.id.tools_title);
        mTitle.setTypeface(GlobalClass.initbold(activity));

        TextView mAdd_Car_Text = view.findViewById(R.id.tools_car_select);
        mAdd_Car_Text.setTypeface(GlobalClass.initnormal(activity));

        TextView mAdd_Car = view.findViewById(R.id.tools_add_car);
        mAdd_Car.setTypeface(GlobalClass.initnormal(activity));

        TextView mService_Tracker_Text = view.findViewById(R.id.tool_text_service_tracker);
        mService_Tracker_Text.setTypeface(GlobalClass.initnormal(activity));

        TextView mFuel_Tracker_Text = view.findViewById(R.id.tool_text_fuel_tracker);
        mFuel_Tracker_Text.setTypeface(GlobalClass.initnormal(activity));

        TextView mCar_Locator_Text = view.findViewById(R.id.tool_text_car_locator);
        mCar_Locator_Text.setTypeface(GlobalClass.initnormal(activity));

        TextView mAssit_Text = view.findViewById(R.id.tool_text_assist);
        mAssit_Text.setTypeface(GlobalClass.initnormal(activity));
    }

    /**
     * Shows a plain message whose only button closes it; used when the locate path finds no
     * matching parked car.
     */
    public void ParkingMaindialog(Activity mActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("Please park your car first to locate");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        ParkingDialog = builder.create();
        ParkingDialog.show();
    }
    @Override
    public void GetResultLIst(ArrayList<?> dataList, String type) {
        Bundle bundle = new Bundle();
        // Hidden before the size check so the spinner also clears when the server returns no cars.
        GlobalClass.hideFragmentProgressBar(view,activity);
        // With no cars the picker is not opened and carList keeps its earlier value.
        if (dataList.size()==0)
            return;
        // Only the "AddCarList" result opens the picker; other result types are ignored after the
        // spinner is hidden.
        if (type.equals("AddCarList")){
            carList = dataList;
            // The list activity receives position 9, the same number recCallBack checks as the
            // type of the selection it handles.
            bundle.putInt("position", 9);
            // ArrayList is Serializable, so the whole car list travels in the Intent extras.
            bundle.putSerializable("AddCarList", dataList);
            Intent mCarIntent = new Intent(activity, CommonListActivity.class).putExtras(bundle);
            startActivity(mCarIntent);
            // Slides the picker up from the bottom while this screen stays still underneath.
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
        }
    }

    @Override
    public void recCallBack(int pos, String result, String id, String type) {
        // Only a type "9" selection changes the car.
        if (type.equals("9")) {
            Car_ID = id;
            // Every entry is checked and no loop break exists, so with duplicate ids the last
            // match sets the name and plate; if nothing matches, Car_ID changes while the name and
            // plate keep their previous values.
            for (Object car : carList) {
                // Each entry is cast to CarRegistrationDataResponse, so carList must hold that
                // type, as set by GetResultLIst.
                if (((CarRegistrationDataResponse) car).getId().equals(id)) {
                    Car_Name = ((CarRegistrationDataResponse) car).getCarCompany();
                    car_plate = ((CarRegistrationDataResponse) car).getPlateNo();
                }
            }
            ((TextView) view.findViewById(R.id.tools_car_select)).setText(Car_Name + "-" + car_plate);
        }
    }

    /**
     * Sends the car-list request asynchronously through Retrofit; the callbacks run on the main
     * thread and write the selected-car fields and label once the response arrives.
     */
    public void DefaultCarSelectService(final Activity mActivity, String user_id){
        ApplicationController.getInstance().getApiService().carregistrationlistervice(user_id).enqueue(new Callback<CarRegistrationListResponse>() {
            @Override
            public void onResponse(Call<CarRegistrationListResponse> call, Response<CarRegistrationListResponse> response) {
                // A null body, as for an unsuccessful HTTP response, leaves the default selection
                // empty.
                if (response.body() != null) {
                    // Both a status of "1" and at least one car are required; otherwise the
                    // selection stays empty.
                    if (response.body().getCoreRes().getmStatus().equals("1") && response.body().getData().size()>0) {
                        GlobalClass.savePreferences("IsCarAdded","true",mActivity);
                        // The first car in the server's list becomes the default selection.
                        String car_make_id = response.body().getData().get(0).getId();
                        Car_Name = response.body().getData().get(0).getCarCompany();
                        car_plate = response.body().getData().get(0).getPlateNo();
                        Car_ID = car_make_id;
                        ((TextView) view.findViewById(R.id.tools_car_select)).setText(Car_Name + "-" + car_plate);
                   }
                }
            }
            @Override
            public void onFailure(Call<CarRegistrationListResponse> call, Throwable t) {
                // Failures are logged; only a NoConnectivityException shows a snackbar, and the
                // label is left unchanged in every failure case.
                Log.e("ExampleVendor", t.toString());
                if (t instanceof ApiClient.NoConnectivityException)
                {
                    GlobalClass.SnakBar(mActivity);
                }
            }
        });
    }

    /**
     * True only when the permission is currently granted to the app.
     */
    private boolean isPermissionAllowed(String permission) {
        if (ContextCompat.checkSelfPermission(getActivity(),
                permission)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns what shouldShowRequestPermissionRationale reports, which is true when the user
     * denied the permission earlier without choosing not to be asked again.
     */
    private boolean checkRequestStatus(String permission) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                permission)) {

            return true;
        } else {
            return false;
        }
    }

    /**
     * Explains why the permission is needed and offers two ways forward: asking again through the
     * system prompt or opening this app's settings page.
     */
    private void showPermissionImportanceMessage(final String permission, final int PERMISSION_CODE, String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        AlertDialog mAlertDialog = dialog.create();
        mAlertDialog.setTitle("Permission Required");
        mAlertDialog.setMessage(message + " or Please allow this permission by going to 'App Settings' then click on 'Permissions' tab and enable required permission.");
        // BUTTON3 is the neutral button; it re-sends the same request with the same code, so the
        // answer lands in onRequestPermissionsResult again.
        mAlertDialog.setButton(DialogInterface.BUTTON3, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                askForPermission(permission, PERMISSION_CODE);
            }
        });
        // BUTTON1 is the positive button; the "package:" URI makes the settings screen open on
        // this app's own details page.
        mAlertDialog.setButton(DialogInterface.BUTTON1, "Go to settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                startActivity(intent);
            }
        });
        mAlertDialog.show();
    }

    private void askForPermission(String permission, int requestCode) {
        // Uses the fragment's own requestPermissions, so the answer is delivered to this
        // fragment's onRequestPermissionsResult and not only to the activity.
        requestPermissions(new String[]{permission}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == STORAGE_PERMISSION_CODE) {
            // grantResults can be empty when the request is interrupted, so the length check comes
            // before reading index 0; an empty result is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLastLocation();
            } else {
                // A denial goes straight to the settings popup without asking again.
                showSettingsPopup();
            }
        }
    }

    /**
     * Offers to open this app's settings page, where the permission can be granted by hand, or to
     * cancel; BUTTON1 is positive and BUTTON2 negative.
     */
    private void showSettingsPopup() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity()).create();
        mAlertDialog.setTitle("Permission Required");
        mAlertDialog.setMessage("Please allow this permission by going to 'App Settings' then click on 'Permissions' tab and enable required permission.");
        mAlertDialog.setButton(DialogInterface.BUTTON1, "Go to settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                startActivity(intent);
            }
        });
        mAlertDialog.setButton(DialogInterface.BUTTON2, "cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mAlertDialog.dismiss();
            }
        });

        mAlertDialog.show();
    }
    /**
     * Checks the GPS provider, then the location permission, then uses the cached location if
     * there is one or requests a fresh fix; every path that obtains a location ends in
     * callLocationSearchMethod.
     */
    private void getLastLocation() {
        try {
            locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        boolean gpsEnabled = false;
        // Only the GPS provider is checked, so a device with just network location enabled takes
        // the settings branch below.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            gpsEnabled = true;

        if (gpsEnabled) {
            // Either fine or coarse permission is enough to continue; with neither, the method
            // returns without any message.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;

            }
            mFusedLocationClient.getLastLocation()
                    .addOnCompleteListener(getActivity(), new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(Task<Location> task) {
                            // The task can succeed with a null result when the device has no
                            // cached location, which falls through to the fresh request.
                            if (task.isSuccessful() && task.getResult() != null) {
                                mLastLocation = task.getResult();
                                callLocationSearchMethod();
                            } else {
                                try {
                                    LocationRequest mLocationRequest = new LocationRequest();
                                    // A 100 ms interval at high accuracy asks for a fix as soon as
                                    // possible; the callback removes itself after the first
                                    // result, so only one fix is used.
                                    mLocationRequest.setInterval(100);
                                    mLocationRequest.setFastestInterval(100);
                                    mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                                    mLocationCallback = new LocationCallback() {
                                        // call when fetching location
                                        @Override
                                        public void onLocationResult(LocationResult locationResult) {
                                            super.onLocationResult(locationResult);
                                            // Unsubscribes on the first result, so the request
                                            // yields a single fix. This branch stores the fix
                                            // and then opens the park/locate dialog.
                                            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
                                            mLastLocation = locationResult.getLastLocation();
                                            callLocationSearchMethod();
                                        }
                                    };
                                    // Repeats the permission check because this runs later, in the
                                    // completion listener, where the permission may have changed.
                                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                        return;
                                    }
                                    // A null Looper delivers results on the calling thread's
                                    // looper; this runs inside a completion listener registered
                                    // with the activity, on the main thread.
                                    mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
                                } catch (Exception exception){
                                    exception.printStackTrace();
                                }
                            }
                        }
                    });
        } else {
            AlertDialog.Builder locationPopup = new AlertDialog.Builder(getActivity());
            // Reached when the GPS provider is off; OK opens the system location settings so the
            // user can turn it on and tap the locator again.
            locationPopup.setMessage("No location detected. Make sure location is enabled and set to high accuracy on the device.").setTitle("GPS Settings");
            locationPopup.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    getActivity().startActivity(intent);
                } });
            AlertDialog alertdialog = locationPopup.create();
            alertdialog.show();
        }
    }
    private void callLocationSearchMethod() {
        // Built with the fragment's activity field; the dialog is not cancelable, so it closes
        // only through its close icon or its park and locate buttons.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_parking_diaolog);
        dialog.setCancelable(false);
        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView mDialog_Cancel = dialog.findViewById(R.id.workshop_dialog_swipe_close);
        mDialog_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ImageView mDialog_Park = dialog.findViewById(R.id.btn_park_car);
        mDialog_Park.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Park mode receives the selected Car_ID and the "Park_Car" marker; the location
                // just obtained is not passed in the bundle.
                Bundle bundle = new Bundle();
                bundle.putString("Car_ID",Car_ID);
                bundle.putString("Add_Car","Park_Car");

                ToolsMapFragment Tools_Map = new ToolsMapFragment();
                Tools_Map.setArguments(bundle);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                transaction.replace(R.id.frame_container, Tools_Map, "HomeFragment");
                transaction.addToBackStack("HomeFragment");
                transaction.commit();
                dialog.dismiss();
            }
        });

        ImageView mDialog_Locate = dialog.findViewById(R.id.btn_locate_car);
        mDialog_Locate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloaded on each tap so a car parked since the dialog opened is seen.
                listdata = dbhelper.getCarId();
                locateOpened = 0;
                if (listdata!=null && listdata.size()>0){
                    String car_id = listdata.get(0).getCar_main_id();
                    // Only a first row whose car_main_id is "111" opens the map in locate mode.
                    // Any other value falls through to the locateOpened check.
                    if (car_id.equals("111")){

                        Bundle bundle = new Bundle();
                        bundle.putString("Car_ID",Car_ID);
                        bundle.putString("Add_Car","Locate_Car");

                        ToolsMapFragment Tools_Map = new ToolsMapFragment();
                        Tools_Map.setArguments(bundle);
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                        transaction.replace(R.id.frame_container, Tools_Map, "HomeFragment");
                        transaction.addToBackStack("HomeFragment");
                        transaction.commit();
                        locateOpened= 1;
                    }
                    // An empty table, or a non-matching row, shows the park-first prompt unless an
                    // locate on this tap has set locateOpened to 1.
                    if (locateOpened==0){
                        // The parking dialog is closed before the park-first prompt opens so the
                        // two never overlap.
                        dialog.cancel();
                        ParkingMaindialog(activity);
                    }
                }else {
                    dialog.cancel();
                    ParkingMaindialog(activity);
                }
                // Closes the dialog on the path where the map was opened; on the other paths it
                // was already cancelled.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
