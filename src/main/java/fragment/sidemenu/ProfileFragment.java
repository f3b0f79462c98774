/*
 * Shows and edits the signed-in user's profile: on creation it adjusts the host activity's header,
 * asks GlobalClass to load the profile, and lets GetProfileResult fill the form and save key
 * values to preferences. Pressing edit unlocks the fields, and pressing update runs
 * checkValidations. That step either saves the profile directly or, when the mobile number differs
 * from the loaded one, first requests an OTP and saves later from Generated. A picked or captured
 * photo is confirmed, uploaded as multipart, and its returned URL is attached to the profile. A
 * successful save or photo update reloads the profile and then replaces this screen with
 * HomeFragment.
 */
package fragment.sidemenu;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import api.ApiClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.snackbar.Snackbar;
import com.belvabex.MainActivity;
import com.belvabex.R;
import com.belvabex.SendOTPActivity;
import com.belvabex.TermsConditionsActivity;

import fragment.HomeFragment;

import java.io.File;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import model.request.UpdateProfileImageUploadRequest;
import model.request.UpdateProfileRequest;
import model.response.GetUserProfileDataResponse;
import model.response.GetUserProfileResponse;
import model.response.OTPVerficationResponse;
import model.response.ProfileMultipartImageResponse;
import model.response.UpdateProfileImageUploadResponse;
import model.response.UpdateProfileResponse;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.CircleImageView;
import util.GlobalClass;
import util.OtpCallBack;
import util.ProfileCallBack;

import utility.ImageServices;

/**
 * Acts as both the profile and the OTP callback, so GlobalClass can hand loaded profile data to
 * GetProfileResult and the OTP flow can resume the save through Generated.
 */
public class ProfileFragment extends Fragment implements ProfileCallBack, OtpCallBack {

    View view;

    /**
     * Today's date, refreshed each time the picker opens, so the dialog starts on the current day.
     */
    private int mYear, mMonth, mDay;
    /**
     * Getprofileconact keeps the mobile number as last loaded from the server; checkValidations
     * compares the typed number against it to choose between a direct save and the OTP path.
     */
    String date, Getprofileconact, User_Id;
    CircleImageView Edit_img;

    Activity activity = null;
    GlobalClass globalClass;
    ArrayList<String> list;
    /**
     * Snapshot of the form taken in checkValidations; Generated reuses these values after OTP, so
     * they must be filled before that callback runs.
     */
    String Edit_profilename, Edit_profilegender, Edit_profileconact, Edit_profileemail, Edit_profileage, Edit_Natinality, Edit_Dob;
    /**
     * Request codes for startActivityForResult; onActivityResult tells camera from gallery results
     * by these two values.
     */
    private static int PROFILECAMERA = 8;
    private static int PROFILEGALLERY = 9;
    /**
     * Maps a permission request code to the string resource shown when permission is refused,
     * filled in requestAppPermissions and read in onRequestPermissionsResult.
     */
    private SparseIntArray mErrorString;
    /**
     * Request code for the camera and storage permission request.
     */
    private static final int REQUEST_PERMISSIONS = 20;
    AlertDialog alertDialog;
    String mCurrentPhotoPath, picturePath;
    /**
     * Where the camera writes the captured photo; kept in a field and in saved state because the
     * activity may be recreated while the camera app is open.
     */
    public Uri imagecaptureFileUriCarcontract = null;
    File Upload_filePath;
    String result_url, country = "";
    ProfileCallBack profileCallBack;
    OtpCallBack otpCallBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in the field because every later method looks its widgets up
        // through it.
        view = inflater.inflate(R.layout.fragment_profile, container, false);

        // The activity is cached once here and used by dialogs, preferences and network callbacks
        // that run after this method returns.
        activity = getActivity();
        profileCallBack = this;
        otpCallBack = this;
        globalClass = new GlobalClass(profileCallBack);
        globalClass = new GlobalClass(otpCallBack);

        (((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu))).setVisibility(View.VISIBLE);

        (((RelativeLayout) getActivity().findViewById(R.id.register_add_address))).setVisibility(View.GONE);
        (((RelativeLayout) getActivity().findViewById(R.id.register_add_car))).setVisibility(View.GONE);
        (((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon))).setVisibility(View.GONE);
        (((RelativeLayout) getActivity().findViewById(R.id.header_cart))).setVisibility(View.GONE);
        (((TextView) view.findViewById(R.id.edit_myprofile_submit))).setVisibility(View.VISIBLE);

        // For the login types facebook, GPlus, linkdin and Admin (matched case-insensitively) the
        // main menu is hidden and the terms row is shown, so the user must accept terms before
        // saving. After a successful save the preference becomes "00", or "0" after a photo
        // update, and neither value matches any of these types.
        if (GlobalClass.CallSavedPreferencesLogin("SocialType_profile", activity).equalsIgnoreCase("facebook")) {
            CloseDrwaer();
            ((RelativeLayout) view.findViewById(R.id.termlayout)).setVisibility(View.VISIBLE);
        }
        else if (GlobalClass.CallSavedPreferencesLogin("SocialType_profile", activity).equalsIgnoreCase("GPlus")) {
            CloseDrwaer();
            ((RelativeLayout) view.findViewById(R.id.termlayout)).setVisibility(View.VISIBLE);
        }
        else if (GlobalClass.CallSavedPreferencesLogin("SocialType_profile", activity).equalsIgnoreCase("linkdin")) {
            CloseDrwaer();
            ((RelativeLayout) view.findViewById(R.id.termlayout)).setVisibility(View.VISIBLE);
        }
        else if (GlobalClass.CallSavedPreferencesLogin("SocialType_profile", activity).equalsIgnoreCase("Admin")) {
            CloseDrwaer();
            ((RelativeLayout) view.findViewById(R.id.termlayout)).setVisibility(View.VISIBLE);
        }

        // The device locale's country name preselects nationality: every list entry that contains
        // it is written to the field in turn, so the last matching entry is the one shown.
        country = Locale.getDefault().getDisplayCountry();
        list = GlobalClass.parseCountryName(activity);

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).contains(country)) {
                ((TextView) view.findViewById(R.id.Edit_profile_nationality)).setText(list.get(i));
            }
        }
        // The stored user id is sent with every profile, OTP and image request in this screen.
        User_Id = GlobalClass.CallSavedPreferences("UserId", activity);
        TextFont();

        mErrorString = new SparseIntArray();

        //===============Image===================//

        Edit_img = (CircleImageView) view.findViewById(R.id.Edit_profile_img);
        // The photo stays untappable until edit mode turns it on, so uploads only start after
        // pressing edit.
        Edit_img.setEnabled(false);

        //---------------Onclick----------------//

        ((TextView) view.findViewById(R.id.update_myprofile_submit)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Reads and checks the form and, if it passes, either saves or starts OTP.
                checkValidations();
            }
        });

        ((RelativeLayout) view.findViewById(R.id.termlayout)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens terms with empty login extras and Login_Type "Registration"; onResume
                // later reads Registration_Check to tick the agreement box.
                startActivity(new Intent(activity, TermsConditionsActivity.class).putExtra("Login_Name", "")
                        .putExtra("Login_Lastname", "").putExtra("Login_Email", "").putExtra("Login_Mobile", "")
                        .putExtra("Login_Password", "").putExtra("Login_DeviceToken", "").putExtra("Login_SocialId", "")
                        .putExtra("Login_SocialType", "").putExtra("Login_Image", "")
                        .putExtra("Login_Natinality", "").putExtra("Login_DOB", "").putExtra("Login_Type", "Registration"));
                activity.overridePendingTransition(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left);
            }
        });

        //-----------------Edit profile----------------//

        ((TextView) view.findViewById(R.id.edit_myprofile_submit)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Edit mode unlocks the photo and the editable fields and swaps the edit button
                // for the update button.
                Edit_img.setEnabled(true);
                ((EditText) view.findViewById(R.id.Edit_profile_Username)).setEnabled(true);
                ((TextView) view.findViewById(R.id.Edit_profile_gender)).setEnabled(true);
                ((EditText) view.findViewById(R.id.Edit_profile_contact_details)).setEnabled(true);
                ((TextView) view.findViewById(R.id.Edit_profile_nationality)).setEnabled(true);
                ((TextView) view.findViewById(R.id.Edit_profile_dob)).setEnabled(true);

                ((TextView) view.findViewById(R.id.update_myprofile_submit)).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.edit_myprofile_submit)).setVisibility(View.GONE);

                if (GlobalClass.CallSavedPreferencesLogin("SocialType_profile", activity).equalsIgnoreCase("facebook")) {
                    ((EditText) view.findViewById(R.id.Edit_profile_email)).setEnabled(true);
                }
                else if (GlobalClass.CallSavedPreferencesLogin("SocialType_profile", activity).equalsIgnoreCase("GPlus")) {
                    ((EditText) view.findViewById(R.id.Edit_profile_email)).setEnabled(true);
                }
                else if (GlobalClass.CallSavedPreferencesLogin("SocialType_profile", activity).equalsIgnoreCase("linkdin")) {
                    ((EditText) view.findViewById(R.id.Edit_profile_email)).setEnabled(true);
                }
                else {
                    ((EditText) view.findViewById(R.id.Edit_profile_email)).setEnabled(true);
                }

            }
        });

        //--------------Hide Keyboard-----------------//

        ((RelativeLayout) view.findViewById(R.id.edit_profile)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Tapping the background of the form dismisses the soft keyboard.
                GlobalClass.HideKeyborad(activity);
            }
        });

        ((TextView) view.findViewById(R.id.Edit_profile_nationality)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // The listener's parameter hides the fragment's view field, which is why the item
                // handler reaches the form through ProfileFragment.this.view.
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                dialog.setTitle("Nationality");
                String[] array = new String[list.size()];
                list.toArray(array);
                dialog.setItems(array, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ((TextView) ProfileFragment.this.view.findViewById(R.id.Edit_profile_nationality)).setText(array[which]);
                    }
                }).show();
            }

        });

        //-------Userprofile Image--------//

        Edit_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (Build.VERSION.SDK_INT >= 23) {
                        // From API 23 camera and storage need a runtime grant, so the picker
                        // dialog opens only after requestAppPermissions confirms both; older
                        // versions grant at install and open it at once.
                        requestAppPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                R.string.runtime_permissions_txt, REQUEST_PERMISSIONS);
                    } else {
                        ImageSelectDailog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //======= Select gender=======//

        ((TextView) view.findViewById(R.id.Edit_profile_gender)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                dialog.setTitle("Select gender");
                // A local list from the gender resource array hides the nationality list field
                // inside this handler.
                List<String> list = Arrays.asList(getResources().getStringArray(R.array.select_gender));
                String[] array = new String[list.size()];
                list.toArray(array);
                dialog.setItems(array, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ((TextView) ProfileFragment.this.view.findViewById(R.id.Edit_profile_gender)).setText(array[which]);
                    }
                }).show();
            }

        });

        //=========DOB==========//

        ((TextView) view.findViewById(R.id.Edit_profile_dob)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Passes the tapped date field itself; DatePicker looks up the dob id on it, and a
                // view's findViewById returns the view itself when the id matches.
                DatePicker(view);
            }
        });

        // Initial load: with a connection the Glide disk cache is cleared and the profile is
        // requested, and GetProfileResult fills the form; without a connection only the snackbar
        // is shown.
        if (GlobalClass.isInternetPresent(activity)) {

            new Thread(new Runnable() {
                public void run() {
                    // Glide requires clearDiskCache to run off the main thread, hence the separate
                    // thread.
                    Glide.get(activity).clearDiskCache();
                }
            }).start();
            GlobalClass.showFragmentProgressBar(view, activity);
            GlobalClass.callUserProfileService(activity, User_Id, view);
        } else {
            GlobalClass.SnakBar(activity);
        }

        return view;
    }

    //------Close Drawer Method------//

    private void CloseDrwaer() {
        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);
    }

    /**
     * Opens a date picker at today and writes the picked date as yyyy-MM-dd into the dob field, or
     * clears it when the helper rejects the date.
     */
    private void DatePicker(final View view) {
        // Process to get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
                // Today's date in the same yyyy-MM-dd form as the picked date, so
                // GlobalClass.RegiaterDateCompare gets two strings of one shape.
                String selectedDateFrom = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
                String yearString = String.valueOf(year);
                // The picker gives months from zero, so one is added; March arrives as 2 and
                // becomes "3".
                String monthOfYrString = String.valueOf(monthOfYear + 1);
                String dayOfMnthString = String.valueOf(dayOfMonth);

                // Single digits get a leading zero to keep the fixed yyyy-MM-dd shape; year 1990,
                // month index 2, day 5 gives "1990-03-05".
                if (monthOfYrString.length() == 1) {
                    monthOfYrString = "0" + monthOfYrString;
                }
                if (dayOfMnthString.length() == 1) {
                    dayOfMnthString = "0" + dayOfMnthString;
                }
                String fromDate = yearString + "-" + monthOfYrString + "-" + dayOfMnthString;
                // When the helper answers the string "true", the message about a date later than
                // today is shown and the field is emptied; any other answer keeps the picked date.
                String registerDateCompare = GlobalClass.RegiaterDateCompare(selectedDateFrom, fromDate);
                if (registerDateCompare.equals("true")) {
                    GlobalClass.InformationDialog("Select date should not be greater than current date", activity);
                    ((TextView) view.findViewById(R.id.Edit_profile_dob)).setText("");
                } else {
                    ((TextView) view.findViewById(R.id.Edit_profile_dob)).setText(year + "-"
                            + monthOfYrString + "-" + dayOfMnthString);
                }
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Brings back the camera output URI after recreation so onActivityResult can still find
        // the photo.
        if (savedInstanceState != null) {
            imagecaptureFileUriCarcontract = savedInstanceState.getParcelable("imagecaptureFileUriCarcontract");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with onCreate: the camera output URI survives a process or configuration restart.
        outState.putParcelable("imagecaptureFileUriCarcontract", imagecaptureFileUriCarcontract);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so an agreement recorded while another screen was open ticks the
        // terms box on return.
        if (GlobalClass.CallSavedPreferences("Registration_Check", activity).equalsIgnoreCase("true")) {
            ((AppCompatCheckBox) this.view.findViewById(R.id.Reg_regist_user_remember)).setChecked(true);
        }
    }

    //=======Edit text Font=======//

    private void TextFont() {

        ((TextView) view.findViewById(R.id.profile_title)).setTypeface(GlobalClass.initbold(activity));
        ((TextView) view.findViewById(R.id.text_edit_name)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.text_edit_gender)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.text_edit_mobile)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.text_edit_email)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.text_edit_natinality)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.text_edit_dob)).setTypeface(GlobalClass.initnormal(activity));

        ((TextView) view.findViewById(R.id.Edit_profile_Full_Username)).setTypeface(GlobalClass.initnormal(activity));
        ((EditText) view.findViewById(R.id.Edit_profile_Username)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.Edit_profile_gender)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.Edit_profile_mobile_code)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.Edit_profile_contact_details)).setTypeface(GlobalClass.initnormal(activity));
        ((EditText) view.findViewById(R.id.Edit_profile_email)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.update_myprofile_submit)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.edit_myprofile_submit)).setTypeface(GlobalClass.initnormal(activity));

        ((TextView) view.findViewById(R.id.Edit_profile_nationality)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.Edit_profile_dob)).setTypeface(GlobalClass.initnormal(activity));

    }

    //=================Profile update===============//

    protected void checkValidations() {

        // All form values are trimmed, so input made only of spaces counts as empty in the checks
        // below.
        Edit_profilename = ((EditText) view.findViewById(R.id.Edit_profile_Username)).getText().toString().trim();
        Edit_profilegender = ((TextView) view.findViewById(R.id.Edit_profile_gender)).getText().toString().trim();
        Edit_profileconact = ((EditText) view.findViewById(R.id.Edit_profile_contact_details)).getText().toString().trim();
        Edit_profileemail = ((EditText) view.findViewById(R.id.Edit_profile_email)).getText().toString().trim();
        Edit_Natinality = ((TextView) view.findViewById(R.id.Edit_profile_nationality)).getText().toString().trim();
        Edit_Dob = ((TextView) view.findViewById(R.id.Edit_profile_dob)).getText().toString().trim();


        // Checks run in order and stop at the first failure, showing one error dialog per attempt.
        if (TextUtils.isEmpty(Edit_profilename)) {
            GlobalClass.showErrorDialog(activity, "Please enter username.");
        } else if (TextUtils.isEmpty(Edit_profilegender)) {
            GlobalClass.showErrorDialog(activity, "Please mention your Gender.");
        } else if (TextUtils.isEmpty(Edit_profileconact)) {
            GlobalClass.showErrorDialog(activity, "Please enter mobile number.");
        } else if (Edit_profileconact.length() < 9) {
            // Only a minimum length is enforced: "12345678" (8 characters) is rejected, while
            // "123456789" and longer pass.
            GlobalClass.showErrorDialog(activity, "Mobile number should have 9 digits.");
        } else if (Edit_profileemail.length() > 0 && !GlobalClass.isValidEmail(Edit_profileemail)) {
            // Email is optional: an empty field passes, and only non-empty text must satisfy
            // GlobalClass.isValidEmail.
            GlobalClass.showErrorDialog(activity, "Please enter correct email.");
        } else if (TextUtils.isEmpty(Edit_Natinality)) {
            GlobalClass.showErrorDialog(activity, "Please enter Nationality.");
        } else if (TextUtils.isEmpty(Edit_Dob)) {
            GlobalClass.showErrorDialog(activity, "Please select DOB.");
        } else if (GlobalClass.CallSavedPreferencesLogin("SocialType_profile", activity).equalsIgnoreCase("facebook") ||
                GlobalClass.CallSavedPreferencesLogin("SocialType_profile", activity).equalsIgnoreCase("GPlus") ||
                GlobalClass.CallSavedPreferencesLogin("SocialType_profile", activity).equalsIgnoreCase("linkdin") ||
                GlobalClass.CallSavedPreferencesLogin("SocialType_profile", activity).equalsIgnoreCase("Admin")) {
            // For these login types the terms box must be ticked before anything is sent.
            if (!((AppCompatCheckBox) view.findViewById(R.id.Reg_regist_user_remember)).isChecked()) {
                GlobalClass.showErrorDialog(activity, "Please agree to terms & conditions.");
            } else {
                // Connectivity is checked here, and again in the inner branch before the OTP
                // request.
                if (GlobalClass.isInternetPresent(activity)) {
                    // A changed mobile number goes through OTP first; an unchanged one updates the
                    // profile directly. Getprofileconact is only set in GetProfileResult; until the
                    // profile has loaded, the number takes the OTP path.
                    if (Edit_profileconact.equalsIgnoreCase(Getprofileconact)) {
                        GlobalClass.showFragmentProgressBar(view, activity);
                        GlobalClass.HideKeyborad(activity);
                        callUpdateProfileService(User_Id, Edit_profilename, Edit_profileemail, Edit_profileage, Edit_profilegender,
                                Edit_profileconact, Edit_Natinality, Edit_Dob, view, activity);
                    } else if (GlobalClass.isInternetPresent(activity)) {
                        GlobalClass.HideKeyborad(activity);
                        GenerateNewOTPService(activity, User_Id, Edit_profileconact);
                    } else {
                        GlobalClass.SnakBar(activity);
                    }

                } else {
                    GlobalClass.SnakBar(activity);
                }
            }
        } else {
            // All other login types skip the terms check and go straight to the same choice
            // between a direct save and OTP.
            if (GlobalClass.isInternetPresent(activity)) {

                if (Edit_profileconact.equalsIgnoreCase(Getprofileconact)) {
                    GlobalClass.showFragmentProgressBar(view, activity);
                    GlobalClass.HideKeyborad(activity);
                    callUpdateProfileService(User_Id, Edit_profilename, Edit_profileemail, Edit_profileage, Edit_profilegender,
                            Edit_profileconact, Edit_Natinality, Edit_Dob, view, activity);
                } else if (GlobalClass.isInternetPresent(activity)) {
                    GlobalClass.HideKeyborad(activity);
                    GenerateNewOTPService(activity, User_Id, Edit_profileconact);
                } else {
                    GlobalClass.SnakBar(activity);
                }
            } else {
                GlobalClass.SnakBar(activity);
            }
        }
    }

    //------------OTP Generate----------//

    public void GenerateNewOTPService(final Activity activity, String User_Id, final String mNo) {
        // Uses the activity-level progress bar, unlike the fragment progress bar used by the
        // profile calls.
        GlobalClass.showProgressBar(activity);
        ApplicationController.getInstance().getApiService().generatenewotpservice(User_Id, mNo).enqueue(new Callback<OTPVerficationResponse>() {
            @Override
            public void onResponse(Call<OTPVerficationResponse> call, Response<OTPVerficationResponse> response) {
                GlobalClass.hideProgressBar(activity);
                if (response.body() != null) {
                    // A status of "1" means the OTP was sent; any other status shows the server's
                    // user message instead.
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        // The OTP screen gets the number typed in the form with type "Profile";
                        // the save resumes in Generated once OTP is done.
                        startActivity(new Intent(activity, SendOTPActivity.class).putExtra("MobileNo", Edit_profileconact).putExtra("OTPtype", "Profile"));
                        activity.overridePendingTransition(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left);
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<OTPVerficationResponse> call, Throwable t) {
                GlobalClass.hideProgressBar(activity);
                // Only a missing connection gives feedback; other failures just hide the progress
                // bar.
                if (t instanceof ApiClient.NoConnectivityException) GlobalClass.SnakBar(activity);
            }
        });
    }


    //=====User Profile Update Service=====//

    public void callUpdateProfileService(String custID, String name, String email, String age, String gender, String mobileNo, String nationality, String dob, final View view, final Activity activity) {
        // Sends the snapshot fields to the server; the caller must have shown the fragment
        // progress bar, which both outcomes hide here.
        ApplicationController.getInstance().getApiService().updateprofileservice(new UpdateProfileRequest(custID, name, email, age, gender, mobileNo, nationality,dob)).enqueue(new Callback<UpdateProfileResponse>() {
            @Override
            public void onResponse(Call<UpdateProfileResponse> call, Response<UpdateProfileResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        if (GlobalClass.isInternetPresent(activity)) {
                            GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                            // On success the login flag is set and the social login type becomes
                            // "00", which no longer matches the types that require terms.
                            GlobalClass.savePreferences("login", "true", activity);
                            GlobalClass.savePreferencesLogin("SocialType_profile", "00", activity);
                            GlobalClass.savePreferences("login", "true", activity);
                            // Reloads the profile through this class's own method, whose success
                            // moves on to the home screen.
                            callUserProfileService(activity, User_Id, view);
                        } else {
                            GlobalClass.SnakBar(activity);
                        }
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateProfileResponse> call, Throwable t) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) GlobalClass.SnakBar(activity);
            }
        });
    }


    //====== Get UserProfile Service======//

    public void callUserProfileService(final Activity activity, String custID, final View view) {
        // Used after a save or photo update; unlike the initial load through GlobalClass, its
        // success navigates away to HomeFragment.
        ApplicationController.getInstance().getApiService().getuserprofileservice(custID).enqueue(new Callback<GetUserProfileResponse>() {
            @Override
            public void onResponse(Call<GetUserProfileResponse> call, Response<GetUserProfileResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        try {
                            // The header image is only refreshed through MainActivity when the
                            // server sent a non-empty URL; the try block catches a host of another
                            // type or missing data.
                            if(!TextUtils.isEmpty(response.body().getData().getImageUrl())){
                                ((MainActivity) activity).ShowImag(response.body().getData().getImageUrl(),response.body().getData().getName());
                            }

                            // The image URL is stored whether or not it is empty.
                            GlobalClass.savePreferences("Register_Image", response.body().getData().getImageUrl(), activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached on any status "1", even if the image step above threw.
                        GoHomePage();
                    } else {
                        GlobalClass.InformationDialog("No user profile found.", activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUserProfileResponse> call, Throwable t) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) GlobalClass.SnakBar(activity);
            }
        });
    }

    //============ Image Upload multipart================//

    private void callMultipartService(File filephoto, final Activity activity) {
        // The photo file is sent as a multipart form part; the server returns the stored image URL
        // in data.
        final RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), filephoto);
        // The form field name must match what the upload endpoint expects.
        final MultipartBody.Part body = MultipartBody.Part.createFormData("imagenPerfil", filephoto.getName(), requestFile);
        ApplicationController.getInstance().getApiService().Multipartupdateprofileservice(body).enqueue(new Callback<ProfileMultipartImageResponse>() {
            @Override
            public void onResponse(Call<ProfileMultipartImageResponse> call, Response<ProfileMultipartImageResponse> response) {
                // The progress bar is hidden and shown again so it stays visible across the second
                // request.
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        if (GlobalClass.isInternetPresent(activity)) {
                            GlobalClass.showFragmentProgressBar(view, activity);
                            GlobalClass.HideKeyborad(activity);
                            // The upload answer's data is passed on as the image URL to attach to
                            // the user.
                            callUpdateProfileImageService(User_Id, response.body().getData());
                        } else GlobalClass.SnakBar(activity);
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<ProfileMultipartImageResponse> call, Throwable t) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) GlobalClass.SnakBar(activity);
            }
        });
    }

    //=======Image upload Service========//

    public void callUpdateProfileImageService(String custID, String url) {
        // Links the uploaded image URL to the user; only a status of "1" moves on, other statuses
        // end silently once the progress bar is hidden.
        ApplicationController.getInstance().getApiService().ImageUploadprofileservice
                (new UpdateProfileImageUploadRequest(custID, url)).enqueue(new Callback<UpdateProfileImageUploadResponse>() {
            @Override
            public void onResponse(Call<UpdateProfileImageUploadResponse> call, Response<UpdateProfileImageUploadResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        if (GlobalClass.isInternetPresent(activity)) {
                            // Starts the profile reload first; the preference writes below finish
                            // before its response arrives, as the call is asynchronous.
                            callUserProfileService(activity, User_Id, view);
                            // Sets the social login type to "0" and blanks the stored user name
                            // after the image is attached.
                            GlobalClass.savePreferencesLogin("SocialType_profile", "0", activity);
                            GlobalClass.savePreferences("Register_UserName", "", activity);
                        } else {
                            GlobalClass.SnakBar(activity);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateProfileImageUploadResponse> call, Throwable t) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) GlobalClass.SnakBar(activity);
            }
        });
    }

    //=========Home Page============//

    private void GoHomePage() {
        // Replaces this screen with a fresh HomeFragment tagged "Home" and puts it on the back
        // stack.
        HomeFragment lFragment = new HomeFragment();
        FragmentManager lFragmentManager = getFragmentManager();
        FragmentTransaction lFragmentTransaction = lFragmentManager.beginTransaction();
        lFragmentTransaction.setCustomAnimations(R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left, R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left);
        lFragmentTransaction.replace(R.id.frame_container, lFragment, "Home");
        lFragmentTransaction.addToBackStack("Home");
        // Allowing state loss avoids the exception a normal commit throws when this runs from a
        // network callback after the activity saved its state.
        lFragmentTransaction.commitAllowingStateLoss();
    }

    //=====Permission Result======//

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum stays 0 only if every
        // permission was granted; results [0, -1] give -1 and show the snackbar.
        int resultSum = 0;
        int resultCount = grantResults.length;

        for (int index = 0; index < resultCount; ++index) {
            int grantResult = grantResults[index];
            resultSum += grantResult;
        }

        // An empty result array, as when the request is interrupted, is treated as a refusal.
        if ((grantResults.length <= 0) || (resultSum != PackageManager.PERMISSION_GRANTED)) {
            // The message is the one stored for this request code in requestAppPermissions.
            Snackbar.make(view.findViewById(R.id.coordinatorLayout), mErrorString.get(requestCode), Snackbar.LENGTH_INDEFINITE).setAction("ENABLE", new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // ENABLE opens this app's system settings page so the user can grant the
                    // permissions by hand.
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    // The settings page opens as its own task, is left out of history and is
                    // hidden from recents.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(intent);
                }
            }).show();
        } else {
            onPermissionsGranted(requestCode);
        }
    }

    /**
     * Checks every permission in the set: if all are held it goes straight to
     * onPermissionsGranted, otherwise it asks, first showing a GRANT snackbar when the system says
     * to explain why.
     */
    public void requestAppPermissions(final String[] requestedPermissions, int stringId, final int requestCode) {
        // The message is remembered under the request code so the result handler can show it on
        // refusal.
        mErrorString.put(requestCode, stringId);
        boolean permissionCheck = false;
        boolean shouldShowRequestPermissionRationale = false;

        int i = 0;

        for (int permissionCount = requestedPermissions.length; i < permissionCount; ++i) {
            String permission = requestedPermissions[i];
            // Becomes true as soon as any permission in the set is not held.
            permissionCheck |= ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED;
            // Becomes true if the system asks for a rationale for any of the permissions.
            shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }

        if (permissionCheck) {
            if (shouldShowRequestPermissionRationale) {
                // The rationale snackbar stays until the user taps GRANT, which then makes the
                // real request.
                Snackbar.make(view.findViewById(R.id.coordinatorLayout), stringId, Snackbar.LENGTH_INDEFINITE).setAction("GRANT", new View.OnClickListener() {
                    public void onClick(View v) {
                        ActivityCompat.requestPermissions(activity, requestedPermissions, requestCode);
                    }
                }).show();
            } else {
                ActivityCompat.requestPermissions(activity, requestedPermissions, requestCode);
            }
        } else {
            // Everything is already granted, so the picker opens without a prompt.
            onPermissionsGranted(requestCode);
        }
    }

    public void onPermissionsGranted(int requestCode) {
        // With permissions in place the camera or gallery choice dialog opens.
        ImageSelectDailog();
    }

    //=============Image dailog=============//

    private void ImageSelectDailog() {

        // A three-button dialog: Camera is the positive button, Gallery the negative one and
        // Cancel the neutral one.
        alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle("BelvaBex");
        alertDialog.setMessage("Choose a option");
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,"Camera", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (Build.VERSION.SDK_INT >= 24) {
                    try {
                        Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                        m.invoke(null);
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // If no app can handle the capture intent, nothing happens.
                        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
                            // The output URI is saved before launching so onActivityResult can
                            // read the photo file after the camera returns.
                            imagecaptureFileUriCarcontract = ImageServices.getOutputImageFileUri(getActivity());
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imagecaptureFileUriCarcontract);
                            startActivityForResult(takePictureIntent, PROFILECAMERA);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Below API 24 the file URI can be passed as it is.
                    Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                    if (captureIntent.resolveActivity(activity.getPackageManager()) != null) {
                        imagecaptureFileUriCarcontract = ImageServices.getOutputImageFileUri(getActivity());
                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imagecaptureFileUriCarcontract);
                        startActivityForResult(captureIntent, PROFILECAMERA);
                    }

                }
            }
        });

        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,"Gallery", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Picks one image from shared storage; the result comes back with the
                // PROFILEGALLERY code.
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                i.setType("image/*");
                startActivityForResult(i, PROFILEGALLERY);
            }
        });

        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL,"Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The camera returns nothing in the intent; the photo is in the file behind the saved URI,
        // turned here into a File for upload.
        if (requestCode == PROFILECAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                Upload_filePath = new File(imagecaptureFileUriCarcontract.getPath());
                ImageDailog(Upload_filePath);
            }
        }

        if (requestCode == PROFILEGALLERY) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                Uri selectedImage = intent.getData();
                // The DATA column holds the image's file path, which the upload needs as a File.
                // A query that gives no cursor or no row is ignored.
                String[] column = {MediaStore.Images.Media.DATA};
                Cursor cursor = getActivity().getContentResolver().query(selectedImage, column, null, null, null);
                if (cursor == null) return;
                if (!cursor.moveToFirst()) { cursor.close(); return; }
                int _data = cursor.getColumnIndex(column[0]);
                picturePath = _data >= 0 ? cursor.getString(_data) : null;
                cursor.close();
                if (picturePath != null) {
                    Upload_filePath = new File(picturePath);
                    ImageDailog(Upload_filePath);
                }
            }
        }
    }

    //====Image upload alert======//

    private void ImageDailog(final File filephoto) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
        builder1.setTitle("Are you sure you want to upload image");
        builder1.setPositiveButton("OK", (new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                if (GlobalClass.isInternetPresent(activity)) {
                    new Thread(new Runnable() {
                        public void run() {
                            Glide.get(activity).clearDiskCache();
                        }
                    }).start();
                    GlobalClass.showFragmentProgressBar(view, activity);
                    GlobalClass.HideKeyborad(activity);
                    callMultipartService(filephoto, activity);
                }
                else {
                    GlobalClass.SnakBar(activity);
                }

            }
        }));
        builder1.setNegativeButton("Cancel", (new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        }));
        builder1.show();
    }


    //========== Get profile result============//

    @Override
    public void GetProfileResult(GetUserProfileDataResponse data) {
        if (data != null) {

            // The DOB is cut to its first 10 characters, so a value like "1990-03-05T00:00:00"
            // shows as "1990-03-05"; a null DOB leaves the previous date value in place.
            if(data.getDOB()!=null){date = data.getDOB().substring(0, 10);}
            // Stored exactly as loaded, including numbers too short to show, so checkValidations
            // compares against the server's value.
            Getprofileconact = data.getContactNo();
            ((TextView) view.findViewById(R.id.Edit_profile_Full_Username)).setText(data.getName());
            ((TextView) view.findViewById(R.id.Edit_profile_Username)).setText(data.getName());
            ((TextView) view.findViewById(R.id.Edit_profile_gender)).setText(data.getGender());
            // A number longer than 7 characters is shown; a 7-character or shorter value is shown
            // as empty.
            if(data.getContactNo().length()>7) { ((TextView) view.findViewById(R.id.Edit_profile_contact_details)).setText(data.getContactNo()); }
            else{ ((TextView) view.findViewById(R.id.Edit_profile_contact_details)).setText("");}
            ((TextView) view.findViewById(R.id.Edit_profile_nationality)).setText(data.getNationality());
            ((TextView) view.findViewById(R.id.Edit_profile_dob)).setText(date);

            // Loaded values go to preferences so other screens can read name, gender, mobile and
            // email.
            GlobalClass.savePreferences("profile_Username", data.getName(), activity);
            GlobalClass.savePreferences("profile_gender", data.getGender(), activity);
            GlobalClass.savePreferences("login_mobile", data.getContactNo(), activity);
            GlobalClass.savePreferences("login_email", data.getEmailId(), activity);
            GlobalClass.savePreferences("Register_UserName", data.getName(), activity);

            // An empty email or the literal string "null" leaves the field blank and editable; any
            // other value is shown.
            if (!(data.getEmailId().equals("")) && !(data.getEmailId().equals("null"))) {
                ((EditText) view.findViewById(R.id.Edit_profile_email)).setText(data.getEmailId());

            } else {
                ((EditText) view.findViewById(R.id.Edit_profile_email)).setEnabled(true);
            }

            ((TextView) activity.findViewById(R.id.profile_name)).setText("Hello " + data.getName());
            result_url = data.getImageUrl();
            // The image URL is checked in the background before display; MyTask uses result_url
            // when it finishes.
            new MyTask().execute(result_url);
        }
    }

    //--- To check Url exists or not-------//

    private class MyTask extends AsyncTask<String,Void, Boolean>
    {

        @Override
        protected void onPreExecute() { }

        @Override
        protected Boolean doInBackground(String... params)
        {
            try
            {
                // This setter is static, so redirects are turned off for every HttpURLConnection
                // in the process; a redirect then counts as not OK.
                HttpURLConnection.setFollowRedirects(false);
                HttpURLConnection con =  (HttpURLConnection) new URL(params[0]).openConnection();
                // A HEAD request checks that the image exists without downloading it.
                con.setRequestMethod("HEAD");
                System.out.println(con.getResponseCode()) ;
                // True only for 200; any other code or any exception gives false.
                return (con.getResponseCode() == HttpURLConnection.HTTP_OK);
            }
            catch (Exception e) { e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean)
        {
            // Both branches display the URL; only a confirmed one is also saved as Register_Image.
            // A 404 still goes to Glide, which then shows the avatar placeholder.
            if (aBoolean)
            {
                GlobalClass.savePreferences("Register_Image", result_url, activity);
                ShowImage(result_url);
            }
            else{
                String    mImage_url = result_url;
                ShowImage(mImage_url);
            }
        }

    }

    /**
     * Loads the URL into this form's photo and the header image in the activity with no disk or
     * memory cache, so a new upload at the same URL is fetched again; load errors show the avatar.
     */
    private void ShowImage(String mImage_url) {
        try {

            Glide.with(getActivity()).load(mImage_url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).error(R.mipmap.avtar).into(Edit_img);

            CircleImageView profile_img = (CircleImageView) activity.findViewById(R.id.profile_header_imageView);
            Glide.with(getActivity()).load(mImage_url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).error(R.mipmap.avtar).into(profile_img);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    //================OTP====================//

    @Override
    public void Generated(String otp){

        // Runs when OTP is confirmed and saves with the form values captured by checkValidations,
        // so the checked number is the one saved.
        if (GlobalClass.isInternetPresent(activity)) {
            GlobalClass.showFragmentProgressBar(view, activity);
            callUpdateProfileService(User_Id, Edit_profilename, Edit_profileemail, Edit_profileage,
                    Edit_profilegender, Edit_profileconact, Edit_Natinality, Edit_Dob, view, activity);
        } else {
            GlobalClass.SnakBar(activity);
        }
    }

}
