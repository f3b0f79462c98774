// Stand-in for the Facebook SDK (a sign-in service, not rebuilt): keeps the application context only and
// makes no network calls.
package com.facebook;

import android.content.Context;

public class FacebookSdk {

    private static Context applicationContext;

    public static synchronized void sdkInitialize(Context context, int callbackRequestCodeOffset) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
