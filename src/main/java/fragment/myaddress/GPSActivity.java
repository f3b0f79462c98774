/*
 * Finds one device location and turns it into text for an address form. onCreate wires the two
 * buttons and, once fine-location permission is held (checked there, or granted later in
 * onRequestPermissionsResult), calls getDeviceLocation. That method either uses the newest cached
 * fix or registers a one-shot listener, and both paths end in showLocation. showLocation fills the
 * Latitude and Longitude strings and addressMap, which the confirm button hands out later; until
 * it runs, Latitude stays empty and confirm refuses. onDestroy unregisters any listener that is
 * still waiting.
 */
package fragment.myaddress;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belvabex.R;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import util.GlobalClass;

/**
 * The map pick of AddAddressFragment. The map itself cannot be drawn here, so the screen shows the
 * device's location and the address the Geocoder gives for it. Confirm hands latitude, longitude
 * and the address parts (keys "street", "landmark", "houseno", "buildingname") back through
 * GlobalClass.mapDetailsCallBack and closes.
 */
public class GPSActivity extends AppCompatActivity {
    Activity activity = null;
    LocationManager locationManager;
    LocationListener locationListener;
    /**
     * An empty string means no fix yet; the confirm handler tests Latitude for exactly that value.
     */
    String Latitude = "", Longitude = "";
    /**
     * Rebuilt on each showLocation call and holds only the keys whose Geocoder value was non-null,
     * so a reader must expect any of the four keys to be absent.
     */
    Map<String, String> addressMap = new HashMap<String, String>();
    TextView Gps_Address, Gps_LatLng;
    /**
     * Request code matched in onRequestPermissionsResult; a result with any other code is ignored
     * there.
     */
    final int LOCATION_PERMISSION_CODE = 98;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps);
        activity = this;

        Gps_Address = (TextView) findViewById(R.id.gps_address);
        Gps_LatLng = (TextView) findViewById(R.id.gps_lat_lng);

        ((TextView) findViewById(R.id.gps_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.gps_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is handed back until a location has been found.
                if (Latitude.equals("")) {
                    GlobalClass.InformationDialog("No location detected. Make sure location is enabled and set to high accuracy on the device.", activity);
                    return;
                }
                // Latitude and Longitude travel as decimal strings made by String.valueOf, for
                // example "12.5" and "-3.25", and addressMap may be empty if no address was found.
                GlobalClass.mapDetailsCallBack.MapDetails(Latitude, Longitude, addressMap);
                finish();
            }
        });

        // Without the permission the lookup waits for the user's answer, and getDeviceLocation
        // then runs from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getDeviceLocation();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION_CODE) {
            // An empty grantResults array, as after an interrupted request, counts as a denial and
            // shows the dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getDeviceLocation();
            } else {
                GlobalClass.InformationDialog("Please allow the location permission to pick your address.", activity);
            }
        }
    }

    /**
     * Newest last-known fix of the enabled providers; with none yet, one fresh fix is awaited.
     */
    @SuppressWarnings("MissingPermission")
    private void getDeviceLocation() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Passing true limits the list to enabled providers, so an empty list means location is
        // switched off; the dialog then offers the system settings and the method returns without
        // a fix.
        List<String> providers = locationManager.getProviders(true);
        if (providers.size() == 0) {
            AlertDialog.Builder locationPopup = new AlertDialog.Builder(activity);
            locationPopup.setMessage("No location detected. Make sure location is enabled and set to high accuracy on the device.").setTitle("GPS Settings");
            locationPopup.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            });
            locationPopup.create().show();
            return;
        }
        Location best = null;
        // Keeps the fix with the largest timestamp, whatever its accuracy; for example getTime()
        // 5000 from one provider beats 3000 from another.
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best != null) {
            showLocation(best);
        } else {
            Gps_Address.setText("Finding your location...");
            // Removes itself on the first callback, so only one fix is shown; the other callbacks
            // are left empty.
            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    locationManager.removeUpdates(locationListener);
                    showLocation(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            // Listens on every enabled provider except the passive one, with 0 ms and 0 m
            // minimums, so the first update from any of them is used.
            boolean requested = false;
            for (String provider : providers) {
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    locationManager.requestLocationUpdates(provider, 0, 0, locationListener);
                    requested = true;
                }
            }
            // When the passive provider is the only enabled one, it is used anyway as the single
            // source.
            if (!requested) {
                locationManager.requestLocationUpdates(providers.get(0), 0, 0, locationListener);
            }
        }
    }

    private void showLocation(Location location) {
        // String.valueOf keeps the full double, so the text shown and the strings handed back are
        // identical.
        Latitude = String.valueOf(location.getLatitude());
        Longitude = String.valueOf(location.getLongitude());
        Gps_LatLng.setText(Latitude + ", " + Longitude);

        // Cleared first so parts of an earlier fix cannot linger when the new address lacks them.
        addressMap.clear();
        String addressText = "";
        try {
            // Asks for at most one result; getFromLocation can throw an IOException, which the
            // catch below turns into the not-found text.
            List<Address> addresses = new Geocoder(activity, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                // Only parts the Geocoder knows go into the map; AddAddressFragment fills its
                // fields from these keys.
                if (address.getThoroughfare() != null) {
                    addressMap.put("street", address.getThoroughfare());
                }
                if (address.getSubLocality() != null) {
                    addressMap.put("landmark", address.getSubLocality());
                }
                if (address.getSubThoroughfare() != null) {
                    addressMap.put("houseno", address.getSubThoroughfare());
                }
                if (address.getPremises() != null) {
                    addressMap.put("buildingname", address.getPremises());
                }
                // getMaxAddressLineIndex is inclusive, hence the <=. Lines are joined with ", ",
                // so lines "A" and "B" give "A, B". It returns -1 when there are no lines, and the
                // loop then does nothing.
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    addressText = addressText + (i > 0 ? ", " : "") + address.getAddressLine(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached with empty text when no address came back or the lookup threw; the coordinates
        // are still set, so confirm still works, with an empty addressMap.
        if (addressText.equals("")) {
            addressText = "Address not found for this location";
        }
        Gps_Address.setText(addressText);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both are null when a cached fix was used or permission never came; otherwise this
        // cancels a pending one-shot request once the screen is gone.
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
    }
}
