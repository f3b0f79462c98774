/*
 * Static helpers shared across the app's screens: UI feedback (toasts, snackbars, dialogs, loading
 * overlays), string-keyed preference storage, date and time reformatting, HTML-to-text cleanup,
 * country-list loading, and Retrofit calls that fetch reference lists. Each list call is enqueued
 * asynchronously and hides the loading overlay when it finishes. On success it hands the data to
 * the static `callback` together with a tag string, so one receiver can tell the results apart.
 * The callback fields are static and are filled by the constructors, so a screen must construct a
 * `GlobalClass` with its listener before it starts a call that reports through that listener. The
 * most recent constructor call for each listener type replaces the previous listener for the whole
 * app.
 */
package util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import api.ApiClient;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.belvabex.MainActivity;
import com.belvabex.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import model.response.CarCompanyListResponse;
import model.response.CarModelListResponse;
import model.response.CarRegistrationListResponse;
import model.response.CarShapeResponse;
import model.response.CustomerAddressListResponse;
import model.response.EmirateListResponse;
import model.response.EmirateWiseAreaListResponse;
import model.response.GetJobCategoryResponse;
import model.response.GetJobSubCategoryResponse;
import model.response.GetUserProfileResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Has no instance state: every constructor only stores its argument into a static field, and every
 * helper is static.
 */
public class GlobalClass {


    /**
     * Public, static and not final, so any class can read it or reassign it, and every later
     * reader sees the change.
     */
    public static String WEBSERVICE_URL = "https://cloud.carhub.example/api/";

    public static String BASE_URL = "https://cloud.carhub.example/";

    public static String OPEN_UP_URL = "https://www.carhub.example/openup/?device=mobile";


    /**
     * Single shared receiver for every list-service result below. Each result arrives as
     * GetResultLIst(data, tag), with tags such as "CarCompanyList" or "EmirateList". It stays null
     * until a constructor taking a MyCallback has run.
     */
    public static MyCallback callback;
    public static RecycleCallBack recycleCallBack;
    /**
     * Read only by callUserProfileService, which hands it the profile data.
     */
    public static ProfileCallBack profileCallBack;
    public static MapDetailsCallBack mapDetailsCallBack;
    public static OtpCallBack otpCallBack;
    /**
     * Holds the last validation-sound player, so the next showErrorDialog call can release it
     * before it creates a new one.
     */
    private static MediaPlayer alert;
    /**
     * Asset-relative font paths read by initnormal and initbold.
     */
    private static String normalfont = "fonts/TAHOMA.TTF";
    private static String boldfont =  "fonts/TAHOMABD.TTF";
    /**
     * Written by LongOperation, both on its background thread and again in onPostExecute. It stays
     * null until a token has been fetched.
     */
    public static String Device_Token;

    /**
     * These overloads differ only in which static listener they set. The object they create
     * carries nothing, so callers can discard it once the listener is registered.
     */
    public GlobalClass(MyCallback myCallback) {
        GlobalClass.callback = myCallback;
    }

    public GlobalClass(RecycleCallBack recycleCallBack) {
        GlobalClass.recycleCallBack = recycleCallBack;
    }

    public GlobalClass(ProfileCallBack profileCallBack) {
        GlobalClass.profileCallBack = profileCallBack;
    }

    public GlobalClass(MapDetailsCallBack mapDetailsCallBack) {
        GlobalClass.mapDetailsCallBack = mapDetailsCallBack;
    }

    public GlobalClass(OtpCallBack otpCallBack) {
        GlobalClass.otpCallBack = otpCallBack;
    }

    /**
     * Returns true as soon as any network the ConnectivityManager reports is in the CONNECTED
     * state. It returns false when the service is missing, the array is null, or no entry is
     * connected.
     */
    public static boolean isInternetPresent(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] allNetworkInfo = cm.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (NetworkInfo ni : allNetworkInfo) {
                    // Only CONNECTED counts. CONNECTING or SUSPENDED networks are passed over, so
                    // a link that is still being set up reads as offline.
                    if (ni.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A null input returns false rather than throwing. Otherwise the whole sequence must match the
     * platform's email pattern, not just a part of it.
     */
    public static boolean isValidEmail(CharSequence emailAddress) {
        return emailAddress != null && Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches();
    }

    /**
     * A null input is rejected the same way. Otherwise the platform's web-URL pattern must match
     * the entire input.
     */
    public static boolean isValidURL(CharSequence uRL) {
        return uRL != null && Patterns.WEB_URL.matcher(uRL).matches();
    }

    /**
     * Posts the toast through runOnUiThread, so it can be called from a background thread. The
     * text is shown at the short duration.
     */
    public static void showToastMessage(final Activity context, final String message) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Looks up the overlay container inside the given fragment view but the loading text inside
     * the activity, so both layouts must supply those ids. A missing view or a wrong type is
     * caught and printed instead of crashing.
     */
    public static void showFragmentProgressBar(final View view, final Activity context) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // No spinner show() call happens here, unlike showProgressBar, so the fragment
                    // overlay depends only on the container becoming visible.
                    view.findViewById(R.id.pb_container).setVisibility(View.VISIBLE);
                    ((TextView) context.findViewById(R.id.loading_text)).setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Mirror of showFragmentProgressBar, setting the same two views to GONE. Every fragment list
     * service calls it first in both onResponse and onFailure, so the overlay clears whether the
     * request succeeds or fails.
     */
    public static void hideFragmentProgressBar(final View view, final Activity context) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    view.findViewById(R.id.pb_container).setVisibility(View.GONE);
                    ((TextView) context.findViewById(R.id.loading_text)).setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Activity-level overlay: it makes the container visible, starts the spinner animation, and
     * shows the loading text. All three lookups go through the activity's own layout.
     */
    public static void showProgressBar(final Activity context) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The casts require the views to have exactly these types. A mismatch or a missing
                // id throws inside the try, is printed, and leaves the later views untouched.
                try {
                    ((RelativeLayout) context.findViewById(R.id.pb_container)).setVisibility(View.VISIBLE);
                    ((AVLoadingIndicatorView) context.findViewById(R.id.avi)).show();
                    ((TextView) context.findViewById(R.id.loading_text)).setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Undoes showProgressBar in the same order, including the spinner's hide() call.
     */
    public static void hideProgressBar(final Activity context) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ((RelativeLayout) context.findViewById(R.id.pb_container)).setVisibility(View.GONE);
                    ((AVLoadingIndicatorView) context.findViewById(R.id.avi)).hide();
                    ((TextView) context.findViewById(R.id.loading_text)).setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Uses the "BelvaBex" file, kept apart from the login file. commit() writes synchronously,
     * so the value is on disk when this returns.
     */
    public static void savePreferences(String key, String value, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("BelvaBex", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns "0" when the key is absent. Keys reset to "0" by ClearData therefore read exactly
     * like keys that were never saved.
     */
    public static String CallSavedPreferences(String key, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("BelvaBex", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "0");
    }

    /**
     * Same write path as savePreferences but into the separate login file, so clearing one file
     * never touches the other.
     */
    public static void savePreferencesLogin(String key, String value, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("BelvaBexLogin", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Reads from the login file and falls back to "0" for missing keys, like CallSavedPreferences.
     */
    public static String CallSavedPreferencesLogin(String key, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("BelvaBexLogin", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "0");
    }

    /**
     * Removes every key in the login file at once. commit() finishes the write before this method
     * returns.
     */
    public static void ClearPreferencesLogin(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("BelvaBexLogin", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
    }

    /**
     * Wipes every key of the general preferences file. The login file and the "back" file used by
     * CallBackPrefrence are left as they are.
     */
    public static void ClearPreferences(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("BelvaBex", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
    }


    /**
     * Only the view that currently has focus can supply a window token. When nothing has focus,
     * the method returns without asking the input manager.
     */
    public static void HideKeyborad(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the fixed "check internet" string in the activity's coordinatorLayout. Every list
     * service calls it when a request fails with ApiClient.NoConnectivityException.
     */
    public static void SnakBar(final Activity context) {
        try {
            // The outer try guards the posting itself and the inner one guards building the
            // snackbar, so neither failure reaches the caller.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Snackbar.make((CoordinatorLayout) context.findViewById(R.id.coordinatorLayout), R.string.check_internet, Snackbar.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unlike SnakBar, it neither posts to the UI thread nor catches anything, so the caller must
     * be on the UI thread and a missing coordinatorLayout surfaces as an exception.
     */
    public static void SnakBarPress(final Activity context, String msg) {
        Snackbar.make((CoordinatorLayout) context.findViewById(R.id.coordinatorLayout), msg, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Plays the raw validation sound and then opens a SweetAlertDialog holding the message. Its
     * confirm button cancels the dialog.
     */
    public static void showErrorDialog(final Activity context, String alertMessage) {
        // Releases the player kept from the previous call before replacing it, so repeated errors
        // do not pile up unreleased MediaPlayer instances.
        if (alert != null) {
            alert.release();
        }
        // The new player is stored both locally and in the static field, so the next call can find
        // and release it.
        MediaPlayer mp = alert = MediaPlayer.create(context, R.raw.validation);
        try {
            if (mp.isPlaying()) {
                alert.stop();
                alert.release();
                alert = null;
            }

            alert.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog is built and shown after the sound code whatever happened there, because any
        // playback exception is caught and printed above.
        new SweetAlertDialog(context).setTitleText("CarHub").setContentText(alertMessage).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.cancel();
            }
        }).show();
    }

    /**
     * Creates a new Typeface from assets on every call. Callers that style many views may want to
     * keep the result.
     */
    public static Typeface initnormal(Context context) {
        return Typeface.createFromAsset(context.getAssets(), normalfont);
    }

    public static Typeface initbold(Context context) {
        return Typeface.createFromAsset(context.getAssets(), boldfont);
    }

    /**
     * Does nothing for a null activity or an empty or null message. Otherwise it posts a modal
     * dialog to the UI thread with a single OK button that dismisses it.
     */
    public static void InformationDialog(final String msg, final Activity activity) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!TextUtils.isEmpty(msg)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setMessage(msg);
                            // Non-cancelable, so back presses and outside taps do not close the
                            // dialog; only OK does.
                            builder.setCancelable(false);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog alertDialog = builder.create();
                            if (!alertDialog.isShowing()) {
                                alertDialog.show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * Turns "yyyy-MM-dd'T'HH:mm:ss" into "dd-MM-yyyy'T'hh:mm a", keeping the literal T. For
     * example an hour of 14 becomes "02" followed by the PM marker. No Locale is passed, so the
     * device default decides the AM/PM text.
     */
    public static String TimeChangemethod(String shift_time) {
        String Time = "";

        try {
            SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date date1 = null;
            try {
                // A parse failure is printed and leaves date1 null. The format call below then
                // throws, the outer catch takes it, and the method returns the empty string.
                date1 = displayFormat.parse(shift_time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat parseFormat = new SimpleDateFormat("dd-MM-yyyy'T'hh:mm a");
            Time = parseFormat.format(date1);

        } catch (Exception e) {
            e.printStackTrace();
        }


        return Time;
    }

    /**
     * Parses "dd-MM-yyyy", adds one calendar day and formats with the same pattern. Calendar
     * carries the overflow, so a month's last day becomes the next month's first, and a year's
     * last day moves into the next year. Unparseable input returns "".
     */
    public static String DateChangemethod(String shift_time) {
        String Time = "";

        try {
            SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy");

            Calendar cal = Calendar.getInstance();
            cal.setTime(displayFormat.parse(shift_time));
            // Calendar.DATE adds to the day of month and rolls month and year as needed, which a
            // plain string edit would not do.
            cal.add(Calendar.DATE, 1);
            Time = displayFormat.format(cal.getTime());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return Time;
    }


    /**
     * Same input pattern as TimeChangemethod, but the output spells the month out in full ("dd
     * MMMM yyyy'T'hh:mm a"). The month name follows the device's default locale.
     */
    public static String MonthChangeMethod(String shift_time) {
        String Time = "";

        try {
            SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date date1 = null;
            try {
                date1 = displayFormat.parse(shift_time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat parseFormat = new SimpleDateFormat("dd MMMM yyyy'T'hh:mm a");
            Time = parseFormat.format(date1);

        } catch (Exception e) {
            e.printStackTrace();
        }


        return Time;
    }

    /**
     * Performs the same conversion as TimeChangemethod, with the same input and output patterns
     * and the same "" result on bad input.
     */
    public static String ChatTimeChangemethod(String shift_time) {
        String Time = "";

        try {
            SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date date1 = null;
            try {
                date1 = displayFormat.parse(shift_time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat parseFormat = new SimpleDateFormat("dd-MM-yyyy'T'hh:mm a");
            Time = parseFormat.format(date1);

        } catch (Exception e) {
            e.printStackTrace();
        }


        return Time;
    }

    /**
     * Parses a parking time written as "dd-MM-yyyy hh:mm a". If that fails, it retries with a
     * single-letter hour field. The result is reformatted as "dd-MM-yyyy'T'hh:mm a".
     * Locale.ENGLISH on every formatter keeps the AM/PM text in English whatever the device
     * language is.
     */
    public static String ChatTimeChangemethodForParking(String shift_time) {
        String Time = "";

        try {
            SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a",Locale.ENGLISH);
            Date date1 = null;
            try {
                date1 = displayFormat.parse(shift_time);
            } catch (ParseException e) {
                e.printStackTrace();
                // Fallback pattern; it is reached only when the first parse throws. If this one
                // also fails, date1 stays null and the method returns "".
                displayFormat = new SimpleDateFormat("dd-MM-yyyy h:mm a",Locale.ENGLISH);
                try {
                    date1 = displayFormat.parse(shift_time);
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            }
            // The hour is always written with two digits here, so input parsed through the
            // single-letter fallback comes out zero-padded.
            SimpleDateFormat parseFormat = new SimpleDateFormat("dd-MM-yyyy'T'hh:mm a",Locale.ENGLISH);
            Time = parseFormat.format(date1);

        } catch (Exception e) {
            e.printStackTrace();
        }


        return Time;
    }




    /**
     * Builds and shows the dialog on the caller's thread, with no emptiness check and no UI-thread
     * posting, unlike InformationDialog. It must therefore be called from the UI thread.
     */
    public static void ServiceErrorDialog(String msg, final Activity context) {
        AlertDialog.Builder adb = new AlertDialog.Builder(context);
        adb.setMessage(msg);
        adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        adb.show();
    }

    /**
     * Fetches the Firebase instance token off the UI thread and delivers it through the static
     * recycleCallBack. The type string passes through unchanged so the receiver can tell which
     * request the token answers.
     */
    public static class LongOperation extends AsyncTask<Void, Void, String> {

        Activity activity;
        String type;

        /**
         * Keeps the activity and type only so that a retry task can be built with the same
         * arguments.
         */
        public LongOperation(Activity activity, String type) {
            this.activity = activity;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Void... params) {
            // The blocking token fetch runs on the AsyncTask worker thread. The result is also
            // written to the shared static field right away.
            Device_Token = FirebaseInstanceId.getInstance().getToken();
            return Device_Token;
        }

        @Override
        protected void onPostExecute(String token) {
            // A null token means none is available yet. A new task with the same arguments is
            // started, which keeps polling with no delay until a token arrives.
            if (token == null) {
                new LongOperation(activity, type).execute();
            } else {
                Device_Token = token;
                new LongOperation(activity, type).cancel(true);
                // Reports with position 0 and an empty third argument. recycleCallBack must
                // already be set by the RecycleCallBack constructor before the task is executed.
                recycleCallBack.recCallBack(0, token, "", type);
            }
        }
    }






    /**
     * Compares two "yyyy-MM-dd" dates and returns the string "true" when the start is on or before
     * the end, and "false" otherwise. If either date fails to parse, it returns the empty string,
     * so callers should compare against "true" rather than test for "false".
     */
    public static String DateCompare(String startDate, String endDate) {
        String msg = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = sdf.parse(startDate);
            Date date2 = sdf.parse(endDate);
            // The comparison allows equality, so identical dates give "true". RegiaterDateCompare
            // below uses a strict comparison instead.
            if (date1.compareTo(date2) <= 0) {
                msg = "true";
            } else {
                msg = "false";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * Same parsing as DateCompare, but it returns "true" only when the start is strictly before
     * the end. Equal dates give "false", and a parse failure gives "".
     */
    public static String RegiaterDateCompare(String startDate, String endDate) {
        String msg = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = sdf.parse(startDate);
            Date date2 = sdf.parse(endDate);
            if (date1.compareTo(date2) < 0) {
                msg = "true";
            } else {
                msg = "false";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * Converts a 24-hour "HH:mm" time to 12-hour "hh:mm a"; for example "14:05" becomes "02:05"
     * followed by the PM marker.
     */
    public static String TimeChange22(String shift_time) {
        SimpleDateFormat displayFormat = new SimpleDateFormat("HH:mm");

        Date date1 = null;
        try {
            date1 = displayFormat.parse(shift_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Unlike the other converters, this format call is not inside a try, so an exception
        // thrown here reaches the caller.
        SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm a");
        return parseFormat.format(date1);
    }


    /**
     * Resets the car, address, emirate, query and checkout keys of the general file to "0", the
     * same value CallSavedPreferences returns for absent keys. Other keys in that file are kept,
     * unlike ClearPreferences.
     */
    public static void ClearData(Activity activity) {

        savePreferences("SelectCar", "0", activity);
        savePreferences("SelectCarID", "0", activity);
        savePreferences("PickDropAddress", "0", activity);
        savePreferences("PickDropAddressID", "0", activity);
        savePreferences("HomeEmirate", "0", activity);
        savePreferences("HomeEmirateID", "0", activity);
        savePreferences("HomeEmirateArea", "0", activity);
        savePreferences("HomeEmirateAreaID", "0", activity);
        savePreferences("QuerryCategoty", "0", activity);
        savePreferences("QuerryCategotyID", "0", activity);
        savePreferences("QuerrySubCategoty", "0", activity);
        savePreferences("QuerrySubCategotyID", "0", activity);
        savePreferences("QuerrySelectID", "0", activity);
        savePreferences("QuerryKM", "0", activity);
        savePreferences("Car_name", "0", activity);
        savePreferences("QuerrySelectID", "0", activity);
        savePreferences("Querry_PickDrop", "0", activity);
        savePreferences("IsPickUp", "0", activity);
        savePreferences("CancelDailog", "0", activity);
        savePreferences("ReturnCarKm", "0", activity);
        savePreferences("JobCreationFragment", "0", activity);
        savePreferences("ClickPackage", "0", activity);
        savePreferences("Car_Chassis_no", "0", activity);
        savePreferences("Querry_Add_Address", "0", activity);
        savePreferences("Default_address_id", "0", activity);
        savePreferences("Registration_Check", "0", activity);
        savePreferences("CheckItemData", "0", activity);
        savePreferences("Chassis_no", "0", activity);
        savePreferences("Care_care_OK", "0", activity);
        savePreferences("EShop_Do_IT_OK", "0", activity);
        savePreferences("EShop_Install_Based_OK", "0", activity);
        savePreferences("Normal_OK", "0", activity);

    }

    /**
     * Resets the workshop and catalogue filter flags to the string "false". Readers of these keys
     * therefore see "false" after a reset, not the "0" default returned for keys that were never
     * saved.
     */
    public static void ClearFilterData(Activity activity) {

        savePreferences("Workshop_Emirates", "false", activity);
        savePreferences("Workshop_Area", "false", activity);
        savePreferences("Workshop_Offers", "false", activity);
        savePreferences("Catalogue_emirate", "false", activity);
        savePreferences("Catalogue_catagory", "false", activity);
        savePreferences("Catalogue_offer", "false", activity);
        savePreferences("Catalogue_sub_catagory", "false", activity);

    }

    /**
     * Resets the job-creation query inputs (pickup flag, location ids, km, service type and
     * categories) to "0", leaving every other preference untouched.
     */
    public static void QuarryFragmentData(Activity activity) {

        savePreferences("IsPickupRequired", "0", activity);
        savePreferences("EmirateId", "0", activity);
        savePreferences("AreaId", "0", activity);
        savePreferences("AddressId", "0", activity);
        savePreferences("KmDriven", "0", activity);
        savePreferences("ServiceType", "0", activity);
        savePreferences("Home", "0", activity);
        savePreferences("SaveJobCreationFragment", "0", activity);
        savePreferences("JobCreationHome_value", "0", activity);
        savePreferences("Quarry_Catagory", "0", activity);
        savePreferences("Quarry_SubCatagory", "0", activity);

    }

    /**
     * Asks for the car company list, passing the boolean flag straight to the API service. The
     * request is enqueued, so this returns at once and the result arrives later through callback
     * with the tag "CarCompanyList".
     */
    public static void callCarCompanyListService(final Activity activity, final View view, boolean b) {

        // The API service comes from the ApplicationController singleton, so every call here
        // shares its client configuration.
        Call<CarCompanyListResponse> auth = ApplicationController.getInstance().getApiService().carcompanylistervice(b);
        auth.enqueue(new Callback<CarCompanyListResponse>() {
            @Override
            public void onResponse(Call<CarCompanyListResponse> call, Response<CarCompanyListResponse> response) {
                // The overlay is hidden before the body is checked, so it clears even when the
                // body is null and nothing else happens.
                hideFragmentProgressBar(view, activity);
                // A null body, such as an HTTP error response, ends the handling silently once the
                // overlay is hidden.
                if (response != null) {
                    if (response.body() != null) {
                        // The server marks success with the status string "1". Any other status
                        // shows the server's own user message instead.
                        if (response.body().getCoreRes().getmStatus().equals("1")) {
                            // A successful but empty list shows a fixed "not found" dialog, and
                            // the callback is not called.
                            if (response.body().getData().size() > 0) {
                                callback.GetResultLIst(response.body().getData(), "CarCompanyList");
                            } else {
                                InformationDialog("No car company found.", activity);
                            }
                        } else {
                            // Passes the server's message to InformationDialog, which shows
                            // nothing when that message is empty.
                            InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CarCompanyListResponse> call, Throwable t) {
                hideFragmentProgressBar(view, activity);
                // Only the connectivity exception from ApiClient produces feedback. Any other
                // failure just hides the overlay.
                if (t instanceof ApiClient.NoConnectivityException) {
                    SnakBar(activity);
                }
            }
        });
    }

    /**
     * Fetches the models of the given company, with the same success, empty and failure handling
     * as the company list. Results are tagged "CarModelList".
     */
    public static void callCarModelListService(final Activity activity, String carcompanyId, boolean b, final View view) {
        Call<CarModelListResponse> auth = ApplicationController.getInstance().getApiService().carmodellistervice(carcompanyId, b);
        auth.enqueue(new Callback<CarModelListResponse>() {
            @Override
            public void onResponse(Call<CarModelListResponse> call, Response<CarModelListResponse> response) {
                hideFragmentProgressBar(view, activity);
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().getCoreRes().getmStatus().equals("1")) {
                            if (response.body().getData().size() > 0) {
                                callback.GetResultLIst(response.body().getData(), "CarModelList");
                            } else {
                                InformationDialog("No car model found.", activity);
                            }
                        } else {
                            InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CarModelListResponse> call, Throwable t) {
                hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    SnakBar(activity);
                }
            }
        });
    }

    /**
     * Takes no arguments and reports the shape list under the tag "CarShapeList".
     */
    public static void callCarShapeListService(final Activity activity, final View view) {
        Call<CarShapeResponse> auth = ApplicationController.getInstance().getApiService().carshapeservice();
        auth.enqueue(new Callback<CarShapeResponse>() {
            @Override
            public void onResponse(Call<CarShapeResponse> call, Response<CarShapeResponse> response) {
                hideFragmentProgressBar(view, activity);
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().getCoreRes().getmStatus().equals("1")) {
                            if (response.body().getData().size() > 0) {
                                callback.GetResultLIst(response.body().getData(), "CarShapeList");
                            } else {
                                InformationDialog("No car shape found.", activity);
                            }
                        } else {
                            InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CarShapeResponse> call, Throwable t) {
                hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    SnakBar(activity);
                }
            }
        });
    }

    /**
     * Looks up registrations by chassis number. On a non-empty result it records that a car exists
     * before reporting the list under the tag "AddCarList".
     */
    public static void callRegistrationListService(final Activity activity, String chassisno, final View view) {
        Call<CarRegistrationListResponse> auth = ApplicationController.getInstance().getApiService().carregistrationlistervice(chassisno);
        auth.enqueue(new Callback<CarRegistrationListResponse>() {
            @Override
            public void onResponse(Call<CarRegistrationListResponse> call, Response<CarRegistrationListResponse> response) {
                hideFragmentProgressBar(view, activity);
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().getCoreRes().getmStatus().equals("1")) {
                            if (response.body().getData().size() > 0) {
                                // The flag is written before the callback runs, so a receiver that
                                // reads "IsCarAdded" already sees "true".
                                GlobalClass.savePreferences("IsCarAdded", "true", activity);
                                callback.GetResultLIst(response.body().getData(), "AddCarList");
                            } else {
                                // An empty list shows the server's own message here, not a fixed
                                // text.
                                InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                            }
                        } else {
                            InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CarRegistrationListResponse> call, Throwable t) {
                hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    SnakBar(activity);
                }
            }
        });
    }

    /**
     * Reports the emirate list under the tag "EmirateList" and uses the fragment overlay.
     */
    public static void callEmirateListService(final Activity activity, final View view) {
        Call<EmirateListResponse> auth = ApplicationController.getInstance().getApiService().emiratelistervice();
        auth.enqueue(new Callback<EmirateListResponse>() {
            @Override
            public void onResponse(Call<EmirateListResponse> call, Response<EmirateListResponse> response) {
                hideFragmentProgressBar(view, activity);
                if (response != null) {

                    if (response.body() != null) {
                        if (response.body().getCoreRes().getmStatus().equals("1")) {
                            if (response.body().getData().size() > 0) {
                                callback.GetResultLIst(response.body().getData(), "EmirateList");
                            } else {
                                InformationDialog("No Emirate found.", activity);
                            }
                        } else {
                            InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<EmirateListResponse> call, Throwable t) {
                hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    SnakBar(activity);
                }
            }
        });
    }

    /**
     * Uses the same endpoint and tag as callEmirateListService but hides the overlay inside the
     * given dialog, so that dialog's layout must contain pb_container. The receiver cannot tell
     * from the tag which of the two made the request.
     */
    public static void callCatalogueEmirateListService(final Activity activity, final Dialog dialog) {
        Call<EmirateListResponse> auth = ApplicationController.getInstance().getApiService().emiratelistervice();
        auth.enqueue(new Callback<EmirateListResponse>() {
            @Override
            public void onResponse(Call<EmirateListResponse> call, Response<EmirateListResponse> response) {

                ((RelativeLayout) dialog.findViewById(R.id.pb_container)).setVisibility(View.GONE);

                if (response != null) {

                    if (response.body() != null) {
                        if (response.body().getCoreRes().getmStatus().equals("1")) {
                            if (response.body().getData().size() > 0) {
                                callback.GetResultLIst(response.body().getData(), "EmirateList");
                            } else {
                                InformationDialog("No Emirate found.", activity);
                            }
                        } else {
                            InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<EmirateListResponse> call, Throwable t) {

                ((RelativeLayout) dialog.findViewById(R.id.pb_container)).setVisibility(View.GONE);

                if (t instanceof ApiClient.NoConnectivityException) {
                    SnakBar(activity);
                }
            }
        });
    }

    /**
     * Dialog-based area lookup for the workshop filter. It reports under the same
     * "EmirateWiseAreaList" tag as callEmirateWiseAreaListService.
     */
    public static void callWorkshopEmirateWiseAreaListService(final Activity activity, String id, final Dialog dialog) {
        // Uses the variant endpoint that takes an extra boolean, always passed as true here. The
        // fragment version calls the single-argument endpoint.
        Call<EmirateWiseAreaListResponse> auth = ApplicationController.getInstance().getApiService().emiratewisearealisterviceNew(id, true);
        auth.enqueue(new Callback<EmirateWiseAreaListResponse>() {
            @Override
            public void onResponse(Call<EmirateWiseAreaListResponse> call, Response<EmirateWiseAreaListResponse> response) {
                ((RelativeLayout) dialog.findViewById(R.id.pb_container)).setVisibility(View.GONE);

                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().getCoreRes().getmStatus().equals("1")) {
                            if (response.body().getData().size() > 0) {
                                callback.GetResultLIst(response.body().getData(), "EmirateWiseAreaList");
                            } else {
                                InformationDialog("No area found.", activity);
                            }
                        } else {
                            InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<EmirateWiseAreaListResponse> call, Throwable t) {
                ((RelativeLayout) dialog.findViewById(R.id.pb_container)).setVisibility(View.GONE);

                if (t instanceof ApiClient.NoConnectivityException) {
                    SnakBar(activity);
                }
            }
        });
    }

    /**
     * Fetches the areas of one emirate by id and reports them under "EmirateWiseAreaList" after
     * hiding the fragment overlay.
     */
    public static void callEmirateWiseAreaListService(final Activity activity, String id, final View view) {
        Call<EmirateWiseAreaListResponse> auth = ApplicationController.getInstance().getApiService().emiratewisearealistervice(id);
        auth.enqueue(new Callback<EmirateWiseAreaListResponse>() {
            @Override
            public void onResponse(Call<EmirateWiseAreaListResponse> call, Response<EmirateWiseAreaListResponse> response) {
                hideFragmentProgressBar(view, activity);
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().getCoreRes().getmStatus().equals("1")) {
                            if (response.body().getData().size() > 0) {
                                callback.GetResultLIst(response.body().getData(), "EmirateWiseAreaList");
                            } else {
                                InformationDialog("No area found.", activity);
                            }
                        } else {
                            InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<EmirateWiseAreaListResponse> call, Throwable t) {
                hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    SnakBar(activity);
                }
            }
        });
    }

    /**
     * Fetches the customer's addresses and reports them under the tag "AddressList".
     */
    public static void callAddressListService(final Activity activity, String id, final View view) {
        Call<CustomerAddressListResponse> auth = ApplicationController.getInstance().getApiService().customeraddresslistervice(id);
        auth.enqueue(new Callback<CustomerAddressListResponse>() {
            @Override
            public void onResponse(Call<CustomerAddressListResponse> call, Response<CustomerAddressListResponse> response) {
                hideFragmentProgressBar(view, activity);
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().getCoreRes().getmStatus().equals("1")) {
                            if (response.body().getData().size() > 0) {
                                callback.GetResultLIst(response.body().getData(), "AddressList");
                            } else {
                                // An empty list shows the server's message, whereas
                                // BuyAddressListService shows a fixed "No address found." text.
                                InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                            }
                        } else {
                            InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerAddressListResponse> call, Throwable t) {
                hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    SnakBar(activity);
                }
            }
        });
    }

    /**
     * Same endpoint as callAddressListService but reports under "BuyAddressList", so one receiver
     * can handle the two address flows differently.
     */
    public static void BuyAddressListService(final Activity activity, String id, final View view) {
        Call<CustomerAddressListResponse> auth = ApplicationController.getInstance().getApiService().customeraddresslistervice(id);
        auth.enqueue(new Callback<CustomerAddressListResponse>() {
            @Override
            public void onResponse(Call<CustomerAddressListResponse> call, Response<CustomerAddressListResponse> response) {
                hideFragmentProgressBar(view, activity);
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().getCoreRes().getmStatus().equals("1")) {
                            if (response.body().getData().size() > 0) {
                                callback.GetResultLIst(response.body().getData(), "BuyAddressList");
                            } else {
                                InformationDialog("No address found.", activity);
                            }
                        } else {
                            InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerAddressListResponse> call, Throwable t) {
                hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    SnakBar(activity);
                }
            }
        });
    }

    /**
     * Converts HTML-ish text to plain lines. Paragraph ends, br variants, opening div tags, CR and
     * LF all become a "[P]" marker, all other tags are removed, and the text is split on the
     * marker. For example "<p>Hi</p><br>there" becomes "Hi[P][P]there", splits into "Hi", "" and
     * "there", and returns "Hi \nthere \n".
     */
    public static String removeHtmlFromString(String msg) {
        // The marker must not occur in the input. Any literal "[P]" in the text would also be
        // split on.
        final String LINE_BREAK = "[P]";
        String result = (msg != null ? "" + msg.toString() : "");
        result = result.replace("</p>", LINE_BREAK).replace("</P>", LINE_BREAK);
        result = result.replace("<br>", LINE_BREAK).replace("<BR>", LINE_BREAK).replace("<Br>", LINE_BREAK).replace("<bR>", LINE_BREAK);
        result = result.replace("<br/>", LINE_BREAK).replace("<BR/>", LINE_BREAK).replace("<Br/>", LINE_BREAK).replace("<bR/>", LINE_BREAK);
        result = result.replace("<br />", LINE_BREAK).replace("<BR />", LINE_BREAK).replace("<Br />", LINE_BREAK).replace("<bR />", LINE_BREAK);
        result = result.replace("<div>", LINE_BREAK).replace("<DIV>", LINE_BREAK);
        // A CRLF pair makes two markers in a row. The empty segment between them is dropped below,
        // so Windows line breaks do not double the spacing.
        result = result.replace("\r", LINE_BREAK).replace("\n", LINE_BREAK);
        // The non-greedy match removes each tag separately, so text between two tags survives. A
        // lone "<" with no closing ">" is left in place.
        result = result.replaceAll("\\<.*?>", "");
        // The backslash escapes the opening bracket, so the split pattern is the literal "[P]" and
        // not a character class.
        String[] lines = result.split("\\" + LINE_BREAK);
        for (int i = 0; i < lines.length; i++) {
            // Empty segments become empty strings. All others are trimmed and end with " \n", so
            // every kept line, including the last one, ends with a newline.
            if (lines[i].length() < 1)
                lines[i] = "";
            else
                lines[i] = lines[i].trim() + " \n";
        }
        StringBuilder builder = new StringBuilder();
        for (String line : lines) {
            builder.append(line);
        }
        return builder.toString();
    }

    /**
     * Fetches job categories for the given type and id and reports them under "GetJobCategory",
     * using the fragment overlay.
     */
    public static void callGetJobCategoryListService(final Activity activity, String type, String id, final View view) {
        Call<GetJobCategoryResponse> auth = ApplicationController.getInstance().getApiService().getjobcategorylistservice(type, id);
        auth.enqueue(new Callback<GetJobCategoryResponse>() {
            @Override
            public void onResponse(Call<GetJobCategoryResponse> call, Response<GetJobCategoryResponse> response) {
                hideFragmentProgressBar(view, activity);
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().getCoreRes().getmStatus().equals("1")) {
                            if (response.body().getData().size() > 0) {
                                callback.GetResultLIst(response.body().getData(), "GetJobCategory");
                            } else {
                                InformationDialog("No category found.", activity);
                            }
                        } else {
                            InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetJobCategoryResponse> call, Throwable t) {
                hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    SnakBar(activity);
                }
            }
        });
    }


    /**
     * Dialog variant of callGetJobCategoryListService with the same endpoint and tag, hiding the
     * dialog's own pb_container.
     */
    public static void callCatalogueGetJobCategoryListService(final Activity activity, String type, String id, final Dialog dialog) {
        Call<GetJobCategoryResponse> auth = ApplicationController.getInstance().getApiService().getjobcategorylistservice(type, id);
        auth.enqueue(new Callback<GetJobCategoryResponse>() {
            @Override
            public void onResponse(Call<GetJobCategoryResponse> call, Response<GetJobCategoryResponse> response) {
                ((RelativeLayout) dialog.findViewById(R.id.pb_container)).setVisibility(View.GONE);
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().getCoreRes().getmStatus().equals("1")) {
                            if (response.body().getData().size() > 0) {
                                callback.GetResultLIst(response.body().getData(), "GetJobCategory");
                            } else {
                                InformationDialog("No category found.", activity);
                            }
                        } else {
                            InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetJobCategoryResponse> call, Throwable t) {
                ((RelativeLayout) dialog.findViewById(R.id.pb_container)).setVisibility(View.GONE);
                if (t instanceof ApiClient.NoConnectivityException) {
                    SnakBar(activity);
                }
            }
        });
    }

    /**
     * Fetches subcategories (note the id-then-type argument order) and reports them under
     * "GetJobSubCategory".
     */
    public static void callGetJobSubCategoryListService(final Activity activity, String id, String type, final View view) {
        Call<GetJobSubCategoryResponse> auth = ApplicationController.getInstance().getApiService().getjobsubcategorylistservice(id, type);
        auth.enqueue(new Callback<GetJobSubCategoryResponse>() {
            @Override
            public void onResponse(Call<GetJobSubCategoryResponse> call, Response<GetJobSubCategoryResponse> response) {
                hideFragmentProgressBar(view, activity);
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().getCoreRes().getmStatus().equals("1")) {
                            if (response.body().getData().size() > 0) {
                                callback.GetResultLIst(response.body().getData(), "GetJobSubCategory");
                            } else {
                                InformationDialog("No subcategory found.", activity);
                            }
                        } else {
                            InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetJobSubCategoryResponse> call, Throwable t) {
                hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    SnakBar(activity);
                }
            }
        });
    }


    /**
     * Dialog variant of the subcategory fetch, with the same "GetJobSubCategory" tag.
     */
    public static void callCatalogueGetJobSubCategoryListService(final Activity activity, String id, String type, final Dialog dialog) {
        Call<GetJobSubCategoryResponse> auth = ApplicationController.getInstance().getApiService().getjobsubcategorylistservice(id, type);
        auth.enqueue(new Callback<GetJobSubCategoryResponse>() {
            @Override
            public void onResponse(Call<GetJobSubCategoryResponse> call, Response<GetJobSubCategoryResponse> response) {
                ((RelativeLayout) dialog.findViewById(R.id.pb_container)).setVisibility(View.GONE);
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().getCoreRes().getmStatus().equals("1")) {
                            if (response.body().getData().size() > 0) {
                                callback.GetResultLIst(response.body().getData(), "GetJobSubCategory");
                            } else {
                                InformationDialog("No subcategory found.", activity);
                            }
                        } else {
                            InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetJobSubCategoryResponse> call, Throwable t) {
                ((RelativeLayout) dialog.findViewById(R.id.pb_container)).setVisibility(View.GONE);
                if (t instanceof ApiClient.NoConnectivityException) {
                    SnakBar(activity);
                }
            }
        });
    }


    /**
     * Loads the user profile. On success it passes the image URL and name to the hosting
     * MainActivity when a URL exists, then hands the data to profileCallBack.
     */
    public static void callUserProfileService(final Activity activity, String customerId, final View view) {
        Call<GetUserProfileResponse> auth = ApplicationController.getInstance().getApiService().getuserprofileservice(customerId);
        auth.enqueue(new Callback<GetUserProfileResponse>() {
            @Override
            public void onResponse(Call<GetUserProfileResponse> call, Response<GetUserProfileResponse> response) {
                hideFragmentProgressBar(view, activity);
                if (response != null) {
                    if (response.body() != null) {
                        // A status other than "1" shows a fixed message, ignoring the server's
                        // user message that the list services pass on.
                        if (response.body().getCoreRes().getmStatus().equals("1")) {
                            try {
                                // The cast requires the activity to be a MainActivity. If it is
                                // not, or ShowImag fails, the exception is printed and the profile
                                // is still passed on below.
                                if (!TextUtils.isEmpty(response.body().getData().getImageUrl())) {
                                    ((MainActivity) activity).ShowImag(response.body().getData().getImageUrl(),response.body().getData().getName());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Runs whether or not the image step succeeded, but only when the
                            // status is "1". profileCallBack must already be set.
                            profileCallBack.GetProfileResult(response.body().getData());
                        } else {
                            InformationDialog("No user profile found.", activity);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUserProfileResponse> call, Throwable t) {
                hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    SnakBar(activity);
                }
            }
        });
    }


    //Animation clicked
    public static void ClickAnimation(View view) {
        // Fades from 30% to full opacity over 2000 ms. Since the animation ends at full opacity,
        // the view looks unchanged once it finishes.
        Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
        animationClick.setDuration(2000);
        view.startAnimation(animationClick);
    }

    /**
     * Stores one boolean under "key" in its own "back" file. apply() writes asynchronously, unlike
     * the commit() calls used for the other files.
     */
    public static void CallBackPrefrence(Context context, Boolean isFirstRun) {
        SharedPreferences pref = context.getSharedPreferences("back", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("key", isFirstRun);
        editor.apply();
    }

    /**
     * Returns false until CallBackPrefrence has stored a value.
     */
    public static Boolean isCallBackPrefrence(Context context) {
        SharedPreferences pref = context.getSharedPreferences("back", Context.MODE_PRIVATE);
        Boolean ret = pref.getBoolean("key", false);
        return ret;
    }

    /**
     * Resets the nine Sender and assist-type keys of the general file to "0".
     */
    public static void ClearAssistData(Activity activity) {

        savePreferences("Assisttype", "0", activity);
        savePreferences("Senderplatecode", "0", activity);
        savePreferences("SenderZoneNO", "0", activity);
        savePreferences("SenderSchedule", "0", activity);
        savePreferences("SenderNoodhours", "0", activity);
        savePreferences("Senderplatenumber", "0", activity);
        savePreferences("SenderClass", "0", activity);
        savePreferences("SenderParkintype", "0", activity);
        savePreferences("SenderColor", "0", activity);

    }


    /**
     * Reads the raw countrycodes JSON array and builds one entry per element, the "phone-code"
     * value and the "name" value joined by a space. If a JSON or read error occurs, the entries
     * gathered so far are returned, and an empty list is returned if nothing parsed.
     */
    public static ArrayList<String> parseCountryCodes(Activity activity) {

        String fileString = "";

        ArrayList<String> isoCountries2 = new ArrayList<String>();
        JSONArray array;

        try {

            // The file arrives as one string with its line breaks removed by ReadFiles. JSON does
            // not depend on them, so parsing is unaffected.
            fileString = ReadFiles.readRawFileAsString(activity, R.raw.countrycodes);

            array = new JSONArray(fileString);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);


                // getString throws JSONException for a missing key. That exception leaves the
                // loop, and the later elements are never added.
                String isoCode = (item.getString("phone-code") != null) ? item.getString("phone-code") : "";
                String countryName = (item.getString("name") != null) ? item.getString("name") : "";
                isoCountries2.add(isoCode + " " + countryName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isoCountries2;
    }


    /**
     * Reads the same raw file as parseCountryCodes but keeps only the "name" values, in file
     * order. The indices of the two lists therefore line up as long as both parse completely.
     */
    public static ArrayList<String> parseCountryName(Activity activity) {

        String fileString = "";

        ArrayList<String> isoCountries2 = new ArrayList<String>();
        JSONArray array;

        try {

            fileString = ReadFiles.readRawFileAsString(activity, R.raw.countrycodes);

            array = new JSONArray(fileString);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);

                String countryName = (item.getString("name") != null) ? item.getString("name") : "";
                isoCountries2.add(countryName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isoCountries2;
    }

    /**
     * Nested helper used by both country parsers to load a raw resource as text.
     */
    public static class ReadFiles {

        /**
         * Reads the raw resource line by line with the platform default charset and joins the
         * lines without separators. Line breaks in the file are therefore dropped, not kept as
         * "\n".
         */
        public static String readRawFileAsString(Context ctx, int resourceId)
                throws IOException {
            InputStream inputStream = ctx.getResources().openRawResource(resourceId);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                    inputStream));
            StringBuffer sb = new StringBuffer();
            String data = "";
            // readLine strips each line terminator, which is why the joined result contains no
            // line breaks.
            while ((data = bufferedReader.readLine()) != null) {
                sb.append(data);
            }
            bufferedReader.close();
            return sb.toString();
        }

    }

    /**
     * Accepts exactly three digits followed by one letter, so "123A" and "123a" pass while "12A"
     * or "1234A" fail. The pattern is compiled again on every call.
     */
    public static boolean isValidZone(String zone) {
        Pattern ptr = Pattern.compile("^[0-9]{3}[a-zA-Z]$", Pattern.CASE_INSENSITIVE);
        return ptr.matcher(zone).matches();
    }


    /**
     * Notification variant of the parking converter. It expects seconds in "dd-MM-yyyy hh:mm:ss a"
     * and writes "dd-MM-yyyy'T'hh:mm:ss a", all in English.
     */
    public static String ChatTimeChangemethodForParkingNoti(String shift_time) {
        String Time = "";

        try {
            SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a",Locale.ENGLISH);
            Date date1 = null;
            try {
                date1 = displayFormat.parse(shift_time);
            } catch (ParseException e) {
                e.printStackTrace();
                // The fallback has no seconds field, so input parsed this way comes out with ":00"
                // seconds.
                displayFormat = new SimpleDateFormat("dd-MM-yyyy h:mm a",Locale.ENGLISH);
                try {
                    date1 = displayFormat.parse(shift_time);
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            }
            // Returns "" when neither pattern parses, because formatting a null date throws into
            // the outer catch.
            SimpleDateFormat parseFormat = new SimpleDateFormat("dd-MM-yyyy'T'hh:mm:ss a",Locale.ENGLISH);
            Time = parseFormat.format(date1);

        } catch (Exception e) {
            e.printStackTrace();
        }


        return Time;
    }

    /**
     * Same flow as ChatTimeChangemethodForParkingNoti, but none of its patterns has an AM/PM
     * field. It first parses "dd-MM-yyyy hh:mm:ss", falls back to "dd-MM-yyyy h:mm", and formats
     * as "dd-MM-yyyy'T'hh:mm:ss".
     */
    public static String ChatTimeChangemethodForParking2Noti(String shift_time) {
        String Time = "";

        try {
            SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss",Locale.ENGLISH);
            Date date1 = null;
            try {
                date1 = displayFormat.parse(shift_time);
            } catch (ParseException e) {
                e.printStackTrace();
                // Reached only when the seconds pattern fails. A time parsed here gets ":00"
                // seconds in the output, and a second failure yields "".
                displayFormat = new SimpleDateFormat("dd-MM-yyyy h:mm",Locale.ENGLISH);
                try {
                    date1 = displayFormat.parse(shift_time);
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            }
            SimpleDateFormat parseFormat = new SimpleDateFormat("dd-MM-yyyy'T'hh:mm:ss",Locale.ENGLISH);
            Time = parseFormat.format(date1);

        } catch (Exception e) {
            e.printStackTrace();
        }


        return Time;
    }
}
