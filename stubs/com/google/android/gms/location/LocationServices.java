// Stand-in for Google Play services' fused location (not part of this build: it needs the Play services app,
// which Robolectric lacks). It hands on to the platform's LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
