/*
 * Runs one screen in two modes chosen by the Add_Car argument. In "Locate_Car" mode it reads the
 * saved parking row and fills in the address, coordinates, parking time and any reminder. The
 * directions button then opens a navigation or maps app at those coordinates. Any other value
 * means park mode: the screen shows the current time and asks the fused location provider for the
 * last fix, or else one fresh high-accuracy update. showLocation turns that fix into Latitude,
 * Longitude and Address_Text. The reminder picker sets Reminder_Time, and save writes these string
 * fields to the database and pops the screen. Those fields are the state shared by the location
 * callbacks and the buttons.
 */
package fragment.toolscalculator;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belvabex.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import model.pojoclass.SavedCarDetail;

import util.GlobalClass;

/**
 * Park and locate my car. The map itself cannot be drawn here, so the place is shown as its
 * address and coordinates. "Park_Car" takes the current location and saves it, with the time and
 * an optional reminder time, as the CarParking row "111"; "Locate_Car" shows that row and hands
 * the place to a maps app for directions.
 */
public class ToolsMapFragment extends Fragment {
    View view;
    Activity activity = null;
    private DrawerLayout drawer;
    /**
     * Add_Car defaults to empty, so without arguments the screen runs in park mode.
     */
    String Car_ID = "", Add_Car = "";
    /**
     * All empty until a fix is shown or the parked row is read. SaveParking treats an empty
     * Latitude as no location yet, and an empty Reminder_Time is stored as no reminder.
     */
    String Latitude = "", Longitude = "", Address_Text = "", Reminder_Time = "";
    DataBaseHelper dbhelper;
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Set only when no last fix exists; kept so the pending request can be removed in
     * onDestroyView.
     */
    LocationCallback mLocationCallback;
    /**
     * Request code of the location settings screen; MainActivity forwards its result here.
     */
    final int REQUEST_CHECK_SETTINGS = 101;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tools_map, container, false);
        activity = getActivity();
        dbhelper = new DataBaseHelper(activity);

        drawer = getActivity().findViewById(R.id.drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_address)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.header_profile_edit)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_car)).setVisibility(View.GONE);
        RelativeLayout mExit_Button = getActivity().findViewById(R.id.profile_back_icon);
        mExit_Button.setVisibility(View.VISIBLE);
        mExit_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FragmentActivity) view.getContext()).getSupportFragmentManager().popBackStack();
            }
        });

        if (getArguments() != null) {
            Car_ID = getArguments().getString("Car_ID");
            Add_Car = getArguments().getString("Add_Car");
        }

        TextView mTitle = view.findViewById(R.id.tools_map_title);
        mTitle.setTypeface(GlobalClass.initbold(activity));
        TextView mReminder = view.findViewById(R.id.tools_map_reminder);
        TextView mSave = view.findViewById(R.id.tools_map_save);
        TextView mDirections = view.findViewById(R.id.tools_map_directions);

        // The match ignores case, and every other value, including "Park_Car", selects park mode.
        if (Add_Car.equalsIgnoreCase("Locate_Car")) {
            mTitle.setText("Locate My Car");
            mReminder.setVisibility(View.GONE);
            mSave.setVisibility(View.GONE);
            mDirections.setVisibility(View.VISIBLE);
            showParkedCar();
        } else {
            mTitle.setText("Park My Car");
            mReminder.setVisibility(View.VISIBLE);
            mSave.setVisibility(View.VISIBLE);
            mDirections.setVisibility(View.GONE);
            // This is the time the screen opened; SaveParking stamps its own time when saving, so
            // the two can differ.
            Calendar c = Calendar.getInstance();
            ((TextView) view.findViewById(R.id.tools_map_time)).setText("Parked on " + new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(c.getTime())
                    + " at " + new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(c.getTime()));
            // The location client exists only in park mode; in locate mode it stays null, which
            // onDestroyView checks.
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
            getLastLocation();
        }

        mReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the current time, and false selects the 12-hour clock.
                final Calendar c = Calendar.getInstance();
                TimePickerDialog timePickerDialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        // The picked hour and minute are set on today's date, and only the time is
                        // formatted; for example, 17:05 becomes "05:05 PM".
                        Calendar picked = Calendar.getInstance();
                        picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        picked.set(Calendar.MINUTE, minute);
                        Reminder_Time = new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(picked.getTime());
                        ((TextView) view.findViewById(R.id.tools_map_reminder)).setText("Reminder at " + Reminder_Time);
                    }
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false);
                timePickerDialog.show();
            }
        });

        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveParking();
            }
        });

        mDirections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A navigation app takes the place directly; without one, any maps app shows it.
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + Latitude + "," + Longitude));
                // resolveActivity returns null when no installed app handles the navigation
                // scheme. The geo URI fallback also carries a label; for example, 12.5 and 77.6
                // give "geo:12.5,77.6?q=12.5,77.6(My%20Car)".
                if (mapIntent.resolveActivity(activity.getPackageManager()) == null) {
                    mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + Latitude + "," + Longitude + "?q=" + Latitude + "," + Longitude + "(" + Uri.encode("My Car") + ")"));
                }
                startActivity(mapIntent);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a fresh-fix request that is still pending, so no result reaches showLocation after
        // this view is gone.
        if (mFusedLocationClient != null && mLocationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    }

    /**
     * Same way CarToolsFragment reads the location: the last fix, or one fresh fix when there is
     * none. With GPS off, the location settings open and their result comes back through
     * MainActivity.onActivityResult.
     */
    private void getLastLocation() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(android.content.Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so a device with only network location counts as off
        // here.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder locationPopup = new AlertDialog.Builder(getActivity());
            locationPopup.setMessage("No location detected. Make sure location is enabled and set to high accuracy on the device.").setTitle("GPS Settings");
            locationPopup.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // The method returns without reading a location; the retry happens when the
                    // settings screen's result comes back.
                    getActivity().startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CHECK_SETTINGS);
                }
            });
            locationPopup.create().show();
            return;
        }
        // Without either permission the method returns silently and requests nothing, so the
        // fields stay empty and save shows the no-location dialog.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mFusedLocationClient.getLastLocation()
                .addOnCompleteListener(getActivity(), new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(Task<Location> task) {
                        // The screen may be gone by the time the last fix comes.
                        if (!isAdded()) {
                            return;
                        }
                        // A successful task can still carry a null result when the device has no
                        // cached fix.
                        if (task.isSuccessful() && task.getResult() != null) {
                            showLocation(task.getResult().getLatitude(), task.getResult().getLongitude());
                        } else {
                            LocationRequest mLocationRequest = new LocationRequest();
                            // The 100 ms interval only matters for the first fix, because the
                            // callback removes itself on its first result.
                            mLocationRequest.setInterval(100);
                            mLocationRequest.setFastestInterval(100);
                            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                            mLocationCallback = new LocationCallback() {
                                @Override
                                public void onLocationResult(LocationResult locationResult) {
                                    super.onLocationResult(locationResult);
                                    // Removing the updates first makes sure only one fix is
                                    // handled.
                                    mFusedLocationClient.removeLocationUpdates(mLocationCallback);
                                    showLocation(locationResult.getLastLocation().getLatitude(), locationResult.getLastLocation().getLongitude());
                                }
                            };
                            // The permission is checked again right before requesting updates,
                            // because it can be revoked while the last-fix task runs.
                            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            // A null Looper delivers results on the calling thread's looper, which
                            // here is the main thread that ran onComplete.
                            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the location settings: try the location again.
        if (requestCode == REQUEST_CHECK_SETTINGS && Add_Car.equalsIgnoreCase("Park_Car")) {
            getLastLocation();
        }
    }

    /**
     * Shows the place as its coordinates and, when the Geocoder knows it, its address.
     */
    private void showLocation(double lat, double lng) {
        // The coordinates are stored as String.valueOf text, e.g. "12.9716", and saved exactly in
        // that form.
        Latitude = String.valueOf(lat);
        Longitude = String.valueOf(lng);
        // Reset first so that an address from an earlier fix is not kept when geocoding fails or
        // finds nothing.
        Address_Text = "";
        try {
            // The Geocoder asks for at most one address. An IOException, for example when the
            // service is unavailable, is caught below and leaves the address empty.
            List<Address> addresses = new Geocoder(activity, Locale.getDefault()).getFromLocation(lat, lng, 1);
            if (addresses != null && addresses.size() > 0) {
                // getMaxAddressLineIndex is the last index, hence the <=, and it is -1 when there
                // are no lines, so the loop is skipped. For example, the lines "12 Main St" and
                // "City" become "12 Main St, City".
                for (int i = 0; i <= addresses.get(0).getMaxAddressLineIndex(); i++) {
                    Address_Text = Address_Text + (i > 0 ? ", " : "") + addresses.get(0).getAddressLine(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) view.findViewById(R.id.tools_map_address)).setText(Address_Text.equals("") ? "Address not found for this location" : Address_Text);
        ((TextView) view.findViewById(R.id.tools_map_lat_lng)).setText(Latitude + ", " + Longitude);
    }

    private void showParkedCar() {
        // Only the fixed row "111" is read, and just its first entry is used.
        ArrayList<SavedCarDetail> listdata = dbhelper.getSavedCarDetails("111");
        if (listdata != null && listdata.size() > 0) {
            SavedCarDetail parked = listdata.get(0);
            Latitude = parked.getCar_latitude();
            Longitude = parked.getCar_longitude();
            Address_Text = parked.getCar_address();
            ((TextView) view.findViewById(R.id.tools_map_address)).setText(Address_Text.equals("") ? "Address not found for this location" : Address_Text);
            ((TextView) view.findViewById(R.id.tools_map_lat_lng)).setText(Latitude + ", " + Longitude);
            ((TextView) view.findViewById(R.id.tools_map_time)).setText("Parked on " + parked.getCar_date() + " at " + parked.getCar_time());
            // The reminder view was hidden in locate mode; it reappears only when a reminder was
            // stored, and it is disabled so it cannot open the picker.
            if (parked.getCar_reminder_time() != null && !parked.getCar_reminder_time().equals("")) {
                TextView mReminder = view.findViewById(R.id.tools_map_reminder);
                mReminder.setText("Reminder at " + parked.getCar_reminder_time());
                mReminder.setVisibility(View.VISIBLE);
                mReminder.setEnabled(false);
            }
        }
    }

    /**
     * Stores the place as the single CarParking row "111": the first park inserts it, a later
     * park overwrites it.
     */
    private void SaveParking() {
        // An empty Latitude means no fix has reached showLocation yet, so nothing is saved.
        if (Latitude.equals("")) {
            GlobalClass.InformationDialog("No location detected. Make sure location is enabled and set to high accuracy on the device.", activity);
            return;
        }
        Calendar c = Calendar.getInstance();
        SavedCarDetail parked = new SavedCarDetail();
        parked.setCar_main_id("111");
        parked.setCar_address(Address_Text);
        // The date and time use the same formats as the park-mode header, so locate mode shows
        // them in the same form.
        parked.setCar_date(new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(c.getTime()));
        parked.setCar_time(new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(c.getTime()));
        parked.setCar_latitude(Latitude);
        parked.setCar_longitude(Longitude);
        parked.setCar_reminder_time(Reminder_Time);
        ArrayList<SavedCarDetail> CarList = new ArrayList<SavedCarDetail>();
        CarList.add(parked);
        // Checking for an existing row decides between update and insert, which keeps a single
        // parking row.
        if (dbhelper.getSavedCarDetails("111").size() > 0) {
            dbhelper.UpdateCarDetails(CarList);
        } else {
            dbhelper.SavedCarDetails(CarList);
        }
        // After saving, the screen pops itself and returns to the previous fragment.
        GlobalClass.showToastMessage(activity, "Your car is parked here.");
        ((FragmentActivity) view.getContext()).getSupportFragmentManager().popBackStack();
    }
}
