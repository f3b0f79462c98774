/*
 * Builds a quote-request screen for a car job. It reads the job context from its arguments, saves
 * it into preferences, picks or fetches the user's car, and shapes hints, texts and visible fields
 * by the service mode in Home_value and by CategoryName. The user may attach a photo from the
 * camera or the gallery after a runtime permission check, and may pick a preference from a two-row
 * radio dialog. On submit, checkValidations gates CallService, which either uploads the photo
 * first and passes the returned file names on, or sends the quote request at once; success returns
 * to HomeFragment. The form values, the chosen file and lastRadioPosition live in fields that
 * these steps share.
 */
package fragment.requestquote;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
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

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import com.google.android.material.snackbar.Snackbar;
import com.belvabex.R;

import fragment.HomeFragment;
import fragment.activity.CommonListActivity;
import fragment.mycars.AddCarFragment;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

import model.pojoclass.RequestQuotepojo;
import model.pojoclass.WorkShopPojo;
import model.request.RequestQuoteRequest;
import model.response.CarRegistrationListResponse;
import model.response.MultipartImageResponse;
import model.response.RequestQuoteResponse;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.CircleImageView;
import util.GlobalClass;
import util.MyCallback;
import util.RecycleCallBack;

import utility.ImageServices;

/**
 * Implements MyCallback and RecycleCallBack through GetResultLIst and recCallBack below, and hands
 * itself to GlobalClass as both when the view is created.
 */
public class RequestQuoteFragment extends Fragment implements MyCallback,RecycleCallBack {

    View Root_view;
    CircleImageView imageView;
    ImageView tyre_image;
    RecyclerView recyclerview_request_quote;
    MyCallback myCallback;
    RecycleCallBack recycleCallBack;
    Activity activity = null;
    AlertDialog alertDialog;
    GlobalClass globalClass;
    /**
     * Image chosen for upload. It stays null until a camera or gallery result sets it, and the
     * Modification, RepairService and Tires_battery checks refuse to submit while it is null.
     */
    File Upload_filePath ;
    private static final float maxHeight = 1000;
    private static final float maxWidth = 1000;
    /**
     * Request codes that onActivityResult uses to tell a camera result (8) from a gallery pick
     * (9).
     */
    private static int PROFILECAMERA = 8;
    private static int PROFILEGALLERY = 9;
    String mCurrentPhotoPath;
    String picturePath ;
    Dialog Main_dialog;
    DialogRestroMenuAdapter restroadapter;
    ArrayList<String> sortdata;
    /**
     * Request code for the photo permissions; mErrorString maps it to the string resource shown in
     * the snackbar when the request is refused.
     */
    private static final int REQUEST_PERMISSIONS = 20;
    private SparseIntArray mErrorString;
    String[] permissions= new String[]{
            Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Camera output Uri, set just before the capture intent starts. onActivityResult reads its
     * path for the photo, so it must still hold that Uri when the result returns.
     */
    public Uri imagecaptureFileUriCarcontract = null;
    /**
     * Index into sortdata of the preference row last tapped in the dialog, with -1 meaning none.
     * As a field it outlives each dialog, so a later Submit still sees an earlier pick.
     */
    private int lastRadioPosition = -1;
    String base64Sting;
    /**
     * Snapshot of the form taken by checkValidations and read later by CallService and by the
     * upload callback, not by the views.
     */
    String battery_brand;
    String battery_volt;
    String description;
    String prefrence;
    /**
     * File names returned by the image upload, forwarded as the image list of the quote request.
     */
    String[] imagemStrings;
    LinearLayout tyre_layout;
    /**
     * Job context copied from the fragment arguments in onCreateView and sent with the quote
     * request; Home_value selects the screen mode.
     */
    String AddressId,EmirateId,AreaId,IsPickUp,Longitude,Latitude,SubCategoryId,Home_value,Car_KmDriven;
    String select_car_name;
    ArrayList<WorkShopPojo> Jobs_Id_arry;
    /**
     * One RequestQuotepojo per workshop/job pair from the JobIdArray argument; it stays empty if
     * that argument is absent.
     */
    ArrayList<RequestQuotepojo> RequestQuot;
    String CategoryName= "",Sub_CategoryName= "";

    /**
     * Inflates the form, switches the host activity's header to show only the back icon, copies
     * the arguments into fields and preferences, wires every click handler and adapts the fields
     * to the mode. getArguments() must be non-null and Home_value must be present, since both are
     * dereferenced without checks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Root_view = inflater.inflate(R.layout.fragment_request_quote, container, false);
        activity = getActivity();
        mErrorString = new SparseIntArray();
        myCallback=this;
        recycleCallBack=this;
        globalClass=new GlobalClass(myCallback);
        globalClass=new GlobalClass(recycleCallBack);

        ((RelativeLayout)getActivity().findViewById(R.id.profile_back_icon)).setVisibility(View.VISIBLE);
        ((RelativeLayout)getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);
        ((RelativeLayout)getActivity().findViewById(R.id.register_add_address)).setVisibility(View.GONE);
        ((RelativeLayout)getActivity().findViewById(R.id.register_add_car)).setVisibility(View.GONE);
        ((RelativeLayout)getActivity().findViewById(R.id.profile_back_icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                ((FragmentActivity)Root_view.getContext()).getSupportFragmentManager().popBackStack();
            }
        });

        // Each key is read as a string; a missing key leaves its field null, and that null is
        // passed on as it is to savePreferences and to the request.
        AddressId=getArguments().getString("AddressId");
        EmirateId=getArguments().getString("EmirateId");
        AreaId=getArguments().getString("AreaId");
        Longitude=getArguments().getString("Longitude");
        Latitude=getArguments().getString("Latitude");
        IsPickUp=getArguments().getString("IsPickupRequired");
        Sub_CategoryName=getArguments().getString("Sub_CategoryName");
        SubCategoryId=getArguments().getString("Sub_CategoryID");
       CategoryName=getArguments().getString("CategoryName");
       Home_value=getArguments().getString("JobCreationHome_value");
       Car_KmDriven=getArguments().getString("KmDriven");

        // Stores the job context and the mode under fixed preference keys, and sets ServiceType to
        // an empty string.
        GlobalClass.savePreferences("SaveJobCreationFragment","true",activity);
        GlobalClass.savePreferences("JobCreationHome_value",Home_value,activity);
        GlobalClass.savePreferences("IsPickupRequired",IsPickUp,activity);
        GlobalClass.savePreferences("EmirateId",EmirateId,activity);
        GlobalClass.savePreferences("AreaId",AreaId,activity);
        GlobalClass.savePreferences("AddressId",AddressId,activity);
        GlobalClass.savePreferences("KmDriven",Car_KmDriven,activity);
        GlobalClass.savePreferences("ServiceType","",activity);
        GlobalClass.savePreferences("Home",Home_value,activity);
        // A saved Car_name of "0" counts as no car chosen yet, so the first registered car is
        // fetched from the server; otherwise the saved name fills the car field directly.
        if(GlobalClass.CallSavedPreferences("Car_name",activity).equalsIgnoreCase("0"))
        {
            if (GlobalClass.isInternetPresent(activity)) {
                GlobalClass. showFragmentProgressBar(Root_view,activity);
                DefaultCarSelectService(activity, GlobalClass. CallSavedPreferences("UserId",activity),Root_view);
            } else {
                GlobalClass.SnakBar(activity);
            }
        }
        else
        {
            ((TextView)Root_view.findViewById(R.id.create_job_selectcar)).setText(GlobalClass. CallSavedPreferences("Car_name",activity));
        }

        ((TextView)Root_view.findViewById(R.id.querry_add_car)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("Type", "Add");
                bundle.putString("Value", "");
                AddCarFragment fragment1= new AddCarFragment();
                fragment1.setArguments(bundle);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_forward_left_to_right,R.anim.slide_forward_right_to_left,R.anim.slide_back_left_to_right,R.anim.slide_back_right_to_left);
                transaction.replace(R.id.frame_container, fragment1, "HomeFragment");
                transaction.addToBackStack("HomeFragment");
                transaction.commitAllowingStateLoss();

            }
        });
        ((TextView)Root_view.findViewById(R.id.create_job_selectcar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the car field asks for the user's car list; GetResultLIst below handles
                // a list flagged AddCarList.
                if (GlobalClass.isInternetPresent(activity)) {
                    GlobalClass.showFragmentProgressBar(Root_view,activity);
                    GlobalClass.callRegistrationListService(activity, GlobalClass.CallSavedPreferences("UserId",activity), Root_view);

                } else {

                    GlobalClass.SnakBar(activity);

                }


            }
        });


        // Must run after CategoryName is read, because the hints it sets depend on it.
        TextFont(Root_view);


        try
        {
            // Unchecked cast. If JobIdArray is missing, the loop throws NullPointerException after
            // RequestQuot has already been created, so the catch leaves an empty list rather than
            // null.
            Jobs_Id_arry=(ArrayList)getArguments().getSerializable("JobIdArray");

            RequestQuot = new ArrayList<>();
            for(int i=0;i<Jobs_Id_arry.size();i++)
            {
                // Each pojo takes the workshop id and then the job id of one WorkShopPojo, in list
                // order.
                RequestQuot.add(new RequestQuotepojo(Jobs_Id_arry.get(i).getWorkShopId() , Jobs_Id_arry.get(i).getJobId()));
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        // RepairService hides the preference and both battery fields; Modification hides only the
        // battery fields; Tires_battery keeps them all, shows the tyre layout unless CategoryName
        // is Battery, and retitles the screen. Any other mode keeps the layout defaults.
        if(Home_value.equalsIgnoreCase("RepairService")) {

            ((TextView) Root_view.findViewById(R.id.request_quote_text)).setText("If possible, please attach picture of the part/area to be repaired in your car for workshop's reference");
            ((TextView) Root_view.findViewById(R.id.request_quote_prefrender)).setVisibility(View.GONE);
            ((TextView) Root_view.findViewById(R.id.request_quote_battery_brand)).setVisibility(View.GONE);
            ((TextView) Root_view.findViewById(R.id.request_quote_battery_volt)).setVisibility(View.GONE);

        }
        else if(Home_value.equalsIgnoreCase("Modification"))
        {

            ((TextView)Root_view.findViewById(R.id.request_quote_battery_brand)).setVisibility(View.GONE);
            ((TextView) Root_view.findViewById(R.id.request_quote_battery_volt)).setVisibility(View.GONE);
            ((TextView) Root_view.findViewById(R.id.request_quote_text)).setText("If possible, please attach picture of the part/area to be repaired in your car for workshop's reference");
        }
        else if(Home_value.equalsIgnoreCase("Tires_battery"))
        {
            if(CategoryName.equalsIgnoreCase("Battery"))
            {
                ((TextView)Root_view.findViewById(R.id.request_quote_text)).setText("If possible, please attach picture of the battery which needs to be replaced.");
            }
            else
            {
                ((LinearLayout)Root_view.findViewById(R.id.tyre_layout)).setVisibility(View.VISIBLE);
                ((TextView)Root_view.findViewById(R.id.request_quote_text)).setText("If possible, please attach picture of the tyre/ wheel which needs to be replaced.");
            }
            ((TextView) Root_view.findViewById(R.id.Request_Quote_title)).setText("REQUEST QUOTATION");
        }
        imageView=(CircleImageView) Root_view.findViewById(R.id.request_quote_image);
        tyre_image=(ImageView)Root_view.findViewById(R.id.tyre_image);

        // Opens a dialog with the tyre dimension picture as a guide for the dimension field.
        tyre_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Receiptdialog(activity);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try

                {
                    // From API 23 on, permissions are checked at run time and the chooser opens
                    // only once all three are held; on older versions it opens at once.
                    if (Build.VERSION.SDK_INT >= 23) {
                        requestAppPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE},
                                R.string.runtime_permissions_txt, REQUEST_PERMISSIONS);
                    } else {
                        ImageSelectDailog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }
        });

        ((TextView)Root_view.findViewById(R.id.request_quote_prefrender)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterSortDialog();
            }
        });
        ((TextView)Root_view.findViewById(R.id.request_quote_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit only validates here; the network calls start from checkValidations.
                checkValidations();
            }
        });

        ((LinearLayout)Root_view.findViewById(R.id.request_quote_linearlayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty form area hides the soft keyboard.
                GlobalClass.HideKeyborad(activity);
            }
        });

        return Root_view;
    }

    /**
     * Reads the form into fields first, because CallService and the later upload callback use
     * those fields rather than the views. Each mode checks its rules in order, stops at the first
     * failing one with an error dialog, and calls CallService only when all pass. Example: in
     * RepairService mode with a photo and a car but an empty description, the dialog says "Please
     * enter description." and nothing is sent.
     */
    protected void checkValidations()
    {
       select_car_name = ((TextView)Root_view.findViewById(R.id.create_job_selectcar)).getText().toString().trim();
        battery_brand = ((TextView)Root_view.findViewById(R.id.request_quote_battery_brand)).getText().toString().trim();
        battery_volt = ((TextView)Root_view.findViewById(R.id.request_quote_battery_volt)).getText().toString().trim();
       description = ((TextView)Root_view.findViewById(R.id.request_quote_discription)).getText().toString().trim();
       prefrence = ((TextView)Root_view.findViewById(R.id.request_quote_prefrender)).getText().toString().trim();
       if(Home_value.equalsIgnoreCase("Modification")) {

            if (Upload_filePath == null) {
                GlobalClass.showErrorDialog(activity, "Please select image.");
            } else if (TextUtils.isEmpty(select_car_name)) {
                GlobalClass.showErrorDialog(activity, "Please enter car name.");
            } else if (TextUtils.isEmpty(description)) {
                GlobalClass.showErrorDialog(activity, "Please enter description.");
            } else if (TextUtils.isEmpty(prefrence)) {
                GlobalClass.showErrorDialog(activity, "Please select preference.");
            }
               else
                {
                CallService();
            }
        }
        else if(Home_value.equalsIgnoreCase("RepairService"))
        {
            if (Upload_filePath == null) {
                GlobalClass.showErrorDialog(activity, "Please select image.");
            } else if (TextUtils.isEmpty(select_car_name)) {
                GlobalClass.showErrorDialog(activity, "Please enter car name.");
            } else if (TextUtils.isEmpty(description)) {
                GlobalClass.showErrorDialog(activity, "Please enter description.");
            }
            else
            {
                CallService();
            }
        }
        else if(Home_value.equalsIgnoreCase("Tires_battery"))
        {
            // Only the category "Tyres & Wheels" (ignoring case) requires the second field, used
            // here as the tyre dimension; any other category, such as Battery, skips that check.
            if(CategoryName.equalsIgnoreCase("Tyres & Wheels"))
            {
                if (Upload_filePath == null) {
                    GlobalClass.showErrorDialog(activity, "Please select image.");
                } else if (TextUtils.isEmpty(select_car_name)) {
                    GlobalClass.showErrorDialog(activity, "Please enter car name.");
                } else if (TextUtils.isEmpty(battery_volt)) {
                    GlobalClass.showErrorDialog(activity, "Please enter tyre dimension.");
                } else if (TextUtils.isEmpty(prefrence)) {
                    GlobalClass.showErrorDialog(activity, "Please select preference.");
                }
                else {
                    CallService();

                }

            }
            else
            {
                if (Upload_filePath == null) {
                    GlobalClass.showErrorDialog(activity, "Please select image.");
                } else if (TextUtils.isEmpty(select_car_name)) {
                    GlobalClass.showErrorDialog(activity, "Please enter car name.");
                } else if (TextUtils.isEmpty(prefrence)) {
                    GlobalClass.showErrorDialog(activity, "Please select preference.");
                }
                else {


                    CallService();
                }
            }
        }
        else
        {

            // An unknown mode needs only a car and a preference and no photo, so CallService may
            // run with Upload_filePath null.
            if (TextUtils.isEmpty(select_car_name))
            {
                GlobalClass.showErrorDialog(activity, "Please enter car name.");
            }
            else if (TextUtils.isEmpty(prefrence)) {
                GlobalClass.showErrorDialog(activity, "Please select preference.");
            }
            else
            {

                CallService();
            }

        }
    }


/**
 * With a connection and a chosen file, it uploads first and sends the request from the upload
 * callback; without a file it sends the request at once with an empty image array. The progress
 * bar shown here is hidden by the callbacks of those calls.
 */
private void CallService()
{
    if (GlobalClass.isInternetPresent(activity)) {
        GlobalClass.showFragmentProgressBar(Root_view,activity);
        if (Upload_filePath != null) {
            callMultipartService(Upload_filePath, activity);
        } else {
            String[] ImagearrayList= new String[0];
            RequestQuoteService(battery_brand, battery_volt, description, prefrence, GlobalClass.CallSavedPreferences("QuerrySelectID",activity), GlobalClass.CallSavedPreferences("UserId",activity), ImagearrayList, RequestQuot, AddressId, EmirateId, AreaId, Longitude, Latitude, GlobalClass.CallSavedPreferences("Description",activity) , SubCategoryId);
        }
    } else {
        GlobalClass.SnakBar(activity);

    }
}

   /**
    * Sets the hints by category: Battery asks for a brand and a volt, and any other category
    * reuses the same two fields for the tyre brand and dimensions. It then gives the title a bold
    * typeface and the other texts a normal one.
    */
   private void TextFont(View view)
   {
           if(CategoryName.equalsIgnoreCase("Battery"))
           {
               ((EditText) view.findViewById(R.id.request_quote_battery_brand)).setHint("Preferred Battery Brand (if any)");
               ((EditText) view.findViewById(R.id.request_quote_battery_volt)).setHint("Required Battery Volt (if available)");
           }
           else
           {
               ((EditText) view.findViewById(R.id.request_quote_battery_brand)).setHint("Preferred Tyre Brand");
               ((EditText) view.findViewById(R.id.request_quote_battery_volt)).setHint("Tyre Dimensions");
           }
       ((TextView)view.findViewById(R.id.Request_Quote_title)).setTypeface(GlobalClass.  initbold(activity));
       ((TextView)view.findViewById(R.id.request_quote_text)).setTypeface(GlobalClass.  initnormal(activity));
       ((EditText) view.findViewById(R.id.request_quote_battery_brand)).setTypeface(GlobalClass.  initnormal(activity));
       ((EditText) view.findViewById(R.id.request_quote_battery_volt)).setTypeface(GlobalClass.  initnormal(activity));
       ((EditText) view.findViewById(R.id.request_quote_discription)).setTypeface(GlobalClass.  initnormal(activity));
       ((TextView) view.findViewById(R.id.request_quote_prefrender)).setTypeface(GlobalClass.  initnormal(activity));
       ((TextView) view.findViewById(R.id.request_quote_submit)).setTypeface(GlobalClass.  initnormal(activity));
   }


    /**
     * Sends the file as one multipart part named imagenPerfil. Status "1" with at least one
     * returned entry turns the entries' names into imagemStrings and chains RequestQuoteService,
     * showing the progress bar again for that second call. Status "1" with no entries, or any
     * other status, ends in an information dialog; a null body ends after only hiding the progress
     * bar.
     */
    private void callMultipartService(File mFile, final Activity activity) {

        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), mFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("imagenPerfil", mFile.getName(), requestFile);

        ApplicationController.getInstance().getApiService().UploadBatteryImageMultiPart(body).enqueue(new Callback<MultipartImageResponse>() {
            @Override
            public void onResponse(Call<MultipartImageResponse> call, Response<MultipartImageResponse> response) {
                GlobalClass.hideFragmentProgressBar(Root_view,activity);
                Log.e("Response",""+response);
                if (response.body() != null)
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        if (response.body().getData().size() != 0) {

                            // The names keep the order of the server's data list.
                            imagemStrings = new String[response.body().getData().size()];
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                imagemStrings[i] = response.body().getData().get(i).getName();
                            }

                                if (GlobalClass.isInternetPresent(activity)) {
                                    GlobalClass. showFragmentProgressBar(Root_view,activity);
                                    RequestQuoteService(battery_brand, battery_volt, description, prefrence, GlobalClass.CallSavedPreferences("QuerrySelectID",activity), GlobalClass.CallSavedPreferences("UserId",activity), imagemStrings, RequestQuot, AddressId, EmirateId, AreaId, Longitude, Latitude, GlobalClass.CallSavedPreferences("Description",activity) , SubCategoryId);
                                } else {
                                    GlobalClass.SnakBar(activity);
                                }
                        }
                        else {
                            GlobalClass.InformationDialog("No image uploaded", activity);
                        }
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
            }

            @Override
            public void onFailure(Call<MultipartImageResponse> call, Throwable t) {
                Log.e("Acmesoft", t.toString());
                GlobalClass.hideFragmentProgressBar(Root_view,activity);
                // A missing connection shows the snackbar. Every other failure shows a message
                // dialog.
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);

                } else {
                    GlobalClass.InformationDialog("Image upload failed. Please try again.", activity);
                }

            }
        });
    }
    /**
     * The parameters shadow the fields of the same names, but IsPickUp comes from the field. On
     * status "1" it shows the server message, resets the saved Description to "0" and replaces
     * this screen with HomeFragment on the back stack; any other status shows the message in
     * Searchdialog. A null body, or a failure other than lost connectivity, only hides the
     * progress bar.
     */
    private void RequestQuoteService(String battery_brand, String battery_volt, String description, String prefrence,String QuerrySelectID, String UserId, String[] imagenPerfil, ArrayList<RequestQuotepojo> Jobs_Id_arry, String addressId, String emirateId, String areaId, String longitude, String latitude, String serviceDescription, String categoryID) {

        ApplicationController.getInstance().getApiService().RequestQuoteservice( new RequestQuoteRequest(battery_brand, battery_volt, description, prefrence, QuerrySelectID, UserId, imagenPerfil, Jobs_Id_arry, addressId, emirateId, areaId, longitude, latitude, IsPickUp, serviceDescription, categoryID)).enqueue(new Callback<RequestQuoteResponse>() {
            @Override
            public void onResponse(Call<RequestQuoteResponse> call, Response<RequestQuoteResponse> response) {
                GlobalClass.hideFragmentProgressBar(Root_view,activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        GlobalClass.savePreferences("Description","0",activity);
                        // A screen that the user has left already opens no next screen.
                        if (getFragmentManager() == null) {
                            return;
                        }
                        HomeFragment fragment1= new HomeFragment();
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_back_left_to_right,R.anim.slide_back_right_to_left,R.anim.slide_forward_left_to_right,R.anim.slide_forward_right_to_left);
                        transaction.replace(R.id.frame_container, fragment1, "Home");
                        transaction.addToBackStack("Home");
                        transaction.commitAllowingStateLoss();

                    }
                    else {
                        Searchdialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<RequestQuoteResponse> call, Throwable t) {
                Log.e("Acmesoft", t.toString());
                GlobalClass.hideFragmentProgressBar(Root_view,activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);

                }

            }
        });

    }
    /**
     * Modal message box; setCancelable(false) means only OK closes it, not back or a tap outside.
     */
    public void Searchdialog(String massage, Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(massage);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.show();


    }
    /**
     * Builds a borderless dialog over the sort layout, hides its clear button and fills its list
     * from getSortData. Cancel just closes it; Submit closes it and, if a row was ever picked,
     * copies that row's text into the preference field. A row tapped before Cancel still sets
     * lastRadioPosition, so it stays checked when the dialog opens again.
     */
    private void FilterSortDialog() {
        Main_dialog = new Dialog(activity);
        Main_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Main_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Main_dialog.setContentView(R.layout.activity_workshop_sort);
        Button btn_clear = (Button) Main_dialog.findViewById(R.id.btn_clear);
        btn_clear.setVisibility(View.GONE);

        recyclerview_request_quote = (RecyclerView) Main_dialog.findViewById(R.id.recyclerview_workshop);
        getSortData();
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
                Main_dialog.dismiss();
                if (lastRadioPosition != -1) {
                    ((TextView) Root_view.findViewById(R.id.request_quote_prefrender)).setText(sortdata.get(lastRadioPosition));
                }
            }
        });
        Main_dialog.show();
    }

    /**
     * Rebuilds the two fixed options each time, so indices 0 and 1 are what lastRadioPosition
     * refers to; the adapter binds to this new list.
     */
    private void getSortData() {
        sortdata = new ArrayList<>();
        sortdata.add(0,"Low Cost - Medium Performance");
        sortdata.add(1,"High Cost - High Performance");
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerview_request_quote.setLayoutManager(layoutManager);
        restroadapter = new DialogRestroMenuAdapter(sortdata);
        recyclerview_request_quote.setAdapter(restroadapter);
    }

    /**
     * PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum stays 0 only if every result
     * is granted. Example: results 0, -1, 0 sum to -1, and the snackbar appears. An empty result
     * array also takes the snackbar path, with text looked up in mErrorString for this request
     * code.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int permissionCheck = PackageManager.PERMISSION_GRANTED;
        for (int permission : grantResults) {
            permissionCheck = permissionCheck + permission;
        }
        if ((grantResults.length > 0) && permissionCheck == PackageManager.PERMISSION_GRANTED) {
            ImageSelectDailog();
        } else {
            Snackbar.make(Root_view.findViewById(R.id.coordinatorLayout), mErrorString.get(requestCode),Snackbar.LENGTH_INDEFINITE).setAction("ENABLE", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Open this app's system settings page so the user can grant the permissions
                    Intent i = new Intent();
                    i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    i.addCategory(Intent.CATEGORY_DEFAULT);
                    i.setData(Uri.parse("package:" + activity.getPackageName()));
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(i);
                }
            }).show();
        }
    }

    /**
     * Records the message for this request code, then sums the same way to see whether every
     * permission is already held. If all are held, the chooser opens at once. If some are missing
     * and the system advises a rationale for any of them, a snackbar asks first and its GRANT
     * action makes the request; otherwise the request is made directly.
     */
    public void requestAppPermissions(final String[] requestedPermissions, final int stringId, final int requestCode) {
        mErrorString.put(requestCode, stringId);

        int permissionCheck = PackageManager.PERMISSION_GRANTED;
        boolean shouldShowRequestPermissionRationale = false;

        for (String permission : requestedPermissions) {
            permissionCheck = permissionCheck + ContextCompat.checkSelfPermission(activity, permission);
            shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale) {
                Snackbar.make(Root_view.findViewById(R.id.coordinatorLayout), stringId, Snackbar.LENGTH_INDEFINITE).setAction("GRANT", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityCompat.requestPermissions(activity, requestedPermissions, requestCode);
                    }
                }).show();
            } else {
                ActivityCompat.requestPermissions(activity, requestedPermissions, requestCode);
            }
        } else {
            ImageSelectDailog();
        }
    }

    /**
     * Three-button chooser. Camera and Gallery each start an activity for result with their own
     * request code, and onActivityResult handles what comes back; Cancel only closes the dialog.
     */
    private void ImageSelectDailog() {

        alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle("BelvaBex");
        alertDialog.setMessage("Choose a option");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"Camera", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // From API 24 the launch sits inside a try, so a failure of the reflective call
                // below is caught and the camera does not open.
                if (Build.VERSION.SDK_INT >= 24) {
                    try {
                        // Allow handing a file:// Uri to the camera app
                        Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                        m.invoke(null);
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        // The capture starts only when some app resolves the intent; otherwise the
                        // tap does nothing.
                        if (intent.resolveActivity(activity.getPackageManager()) != null) {
                            imagecaptureFileUriCarcontract = ImageServices.getOutputImageFileUri(getActivity());
                            // "output" is the capture intent's output extra, asking the camera app
                            // to write the full-size photo to this Uri.
                            intent.putExtra("output", imagecaptureFileUriCarcontract);
                            startActivityForResult(intent, PROFILECAMERA);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        imagecaptureFileUriCarcontract = ImageServices.getOutputImageFileUri(getActivity());
                        intent.putExtra("output", imagecaptureFileUriCarcontract);
                        startActivityForResult(intent, PROFILECAMERA);
                    }
                }
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,"Gallery", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Picks from the external image store; the returned content Uri is turned into a
                // file path in onActivityResult.
                Intent i = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                i.setType("image/*");
                startActivityForResult(i, PROFILEGALLERY);
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL,"Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Both branches set Upload_filePath before making a preview, so a failed preview still leaves
     * the file chosen for upload. A result other than RESULT_OK leaves the earlier choice as it
     * was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        if (requestCode == PROFILECAMERA) {
            if (resultCode == getActivity().RESULT_OK) {
                Upload_filePath = new File(imagecaptureFileUriCarcontract.getPath());
                mCurrentPhotoPath = imagecaptureFileUriCarcontract.getPath();
                // The sample size is the smaller ratio of photo size to view size. Example: a
                // 4000×3000 photo for a 200×200 view gives min(20, 15) = 15, which the decoder
                // rounds down to 8.
                int targetW = imageView.getWidth();
                int targetH = imageView.getHeight();
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                // This first decode only fills in the photo's width and height, without allocating
                // pixels.
                bmOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
                int photoW = bmOptions.outWidth;
                int photoH = bmOptions.outHeight;
                int scaleFactor = Math.min(photoW / targetW, photoH / targetH);
                bmOptions.inJustDecodeBounds = false;
                bmOptions.inSampleSize = scaleFactor;
                bmOptions.inPurgeable = true;
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
                    // Rotates the decoded bitmap by the EXIF angle so the preview shows upright;
                    // the uploaded file itself is not changed.
                    int rotate = getCameraPhotoOrientation(getActivity(), imagecaptureFileUriCarcontract, mCurrentPhotoPath);
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotate);
                    Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    imageView.setImageBitmap(rotatedBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (requestCode == PROFILEGALLERY) {
            if (resultCode == getActivity().RESULT_OK) {
                if (imageReturnedIntent != null) {
                    Uri selectedImage = imageReturnedIntent.getData();
                    // Finds the file path behind the picked content Uri through the MediaStore
                    // DATA column. A null cursor, no row, a missing column or a null path ends the
                    // handling and keeps the earlier file.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    if (cursor == null) return;
                    if (!cursor.moveToFirst()) { cursor.close(); return; }
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    picturePath = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                    cursor.close();
                    if (picturePath == null) return;
                    Upload_filePath = new File(picturePath);

                    try {
                        // The preview is drawn only when the file exists; inSampleSize 3 decodes a
                        // reduced copy (rounded down to 2 by the decoder, halving each side),
                        // while the upload still sends the full file.
                        if (Upload_filePath.exists()) {
                            Upload_filePath = new File(picturePath);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 3;
                            Bitmap bitmap = BitmapFactory.decodeFile(picturePath,options);
                            imageView.setImageBitmap(bitmap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    /**
     * Notifies observers of the image Uri, then maps the EXIF orientation tag to rotation degrees:
     * 90, 180 or 270 for the three rotate tags, and 0 for normal, missing or any other tag such as
     * a mirror. It also returns 0 if the file cannot be read.
     */
    public int getCameraPhotoOrientation(Context context, Uri imageUri, String imagePath) {
        int rotate = 0;
        try {
            context.getContentResolver().notifyChange(imageUri, null);
            File imageFile = new File(imagePath);
            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotate;
    }
    /**
     * Shows the tyre dimension drawable in a borderless dialog, and the close icon dismisses it. A
     * failure loading the drawable is caught and leaves the image empty.
     */
    public void Receiptdialog(Activity act) {

        final Dialog dialog = new Dialog(act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tyre_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RelativeLayout image_progress = (RelativeLayout) dialog.findViewById(R.id.image_progress);
        ImageView full_massage_img = (ImageView) dialog.findViewById(R.id.full_massage_img);
        ImageView close = (ImageView) dialog.findViewById(R.id.workshop_dialog_swipe_close);

        try {
            full_massage_img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tyre_dimention));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Hides the progress bar for any result. An empty list shows "No Data found" whatever the
     * flag; a non-empty AddCarList opens CommonListActivity with position 9 and the list, sliding
     * it up; any other flag with data does nothing more.
     */
    @Override
    public void GetResultLIst(ArrayList<?> mList, String flag) {
        final Bundle args = new Bundle();
        GlobalClass.hideFragmentProgressBar(Root_view,activity);
        if(mList.size()==0)
        {
            GlobalClass.ServiceErrorDialog("No Data found",activity);
        }
        else if(flag.equals("AddCarList"))
        {
            args.putInt("position",9);
            args.putSerializable("AddCarList", mList);
            startActivity(new Intent(activity, CommonListActivity.class).putExtras(args));
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
        }
    }

    /**
     * Handles only flag "9", the same number as the position sent with the car list. The heading
     * becomes the car field text, and Value is saved as QuerrySelectID, the car id later sent with
     * the quote request.
     */
    @Override
    public void recCallBack(final int position, final String heading, final String Value,final String flag)
    {

        if(flag.equals("9")){
            ((TextView)Root_view.findViewById(R.id.create_job_selectcar)).setText(heading);
            GlobalClass.savePreferences("QuerrySelectID",Value,activity);

        }
    }

    /**
     * Uses the first car of the user's registered list as the default. It saves that car's id as
     * QuerrySelectID, a name built as model-plate, the chassis number and km driven, marks
     * IsCarAdded and shows the name in the car field. Example: model "X" and plate "123" give
     * "X-123". An empty list, another status, a null body or a failure leaves the field and
     * preferences unchanged.
     */
    public void DefaultCarSelectService(final Activity activity, final String UserId, final View view)
    {
        GlobalClass. showFragmentProgressBar(view,activity);
        ApplicationController.getInstance().getApiService().carregistrationlistervice(UserId).enqueue(new Callback<CarRegistrationListResponse>() {
            @Override
            public void onResponse(Call<CarRegistrationListResponse> call, Response<CarRegistrationListResponse> response) {
                GlobalClass. hideFragmentProgressBar(view,activity);

                if (response.body() != null) {

                    if (response.body().getCoreRes().getmStatus().equalsIgnoreCase("1")) {
                        if (response.body().getData().size() > 0) {
                            GlobalClass. savePreferences("IsCarAdded", "true", activity);
                            // Only the entry at index 0 is used, in whatever order the server
                            // returns the list.
                            String Car_ID = response.body().getData().get(0).getId();
                            String Car_name = response.body().getData().get(0).getCarModel() + "-" + response.body().getData().get(0).getPlateNo();
                            String Car_Chassis_no = response.body().getData().get(0).getChassisNo();
                            String Car_KmDriven = response.body().getData().get(0).getKmDriven();
                            GlobalClass. savePreferences("QuerrySelectID", Car_ID, activity);
                            GlobalClass. savePreferences("Car_name", Car_name, activity);
                            GlobalClass. savePreferences("Car_Chassis_no", response.body().getData().get(0).getChassisNo(), activity);
                            GlobalClass. savePreferences("ReturnCarKm", response.body().getData().get(0).getKmDriven(), activity);

                            ((TextView) view.findViewById(R.id.create_job_selectcar)).setText(Car_name);
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<CarRegistrationListResponse> call, Throwable t) {
                Log.e("Acmesoft", t.toString());
                GlobalClass. hideFragmentProgressBar(view,activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass. SnakBar(activity);

                }
            }
        });
    }
    /**
     * Single-choice list: each row shows one string, and its radio is checked only when its
     * position equals lastRadioPosition, which the row click handlers set.
     */
    public class DialogRestroMenuAdapter extends RecyclerView.Adapter<DialogRestroMenuAdapter.RestroHolder>
    {
        private final ArrayList<String> mlist;
        public DialogRestroMenuAdapter(ArrayList<String> list)
        {
            this.mlist = list;
        }
        @Override
        public RestroHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_list, parent, false);
            RestroHolder holder = new RestroHolder(v);
            return holder;
        }
        @Override
        public void onBindViewHolder(RestroHolder holder, final int position)
        {
            holder.tv_workhop_text.setText(mlist.get(position));
            holder.tv_workhop_text.setTypeface(GlobalClass.  initnormal(activity));
            // Binding sets the check state for every row, so the rebind after a tap clears the
            // radio of the row picked before.
            holder.radioButton.setChecked(position == lastRadioPosition);
        }
        @Override
        public int getItemCount()
        {
            return mlist.size();
        }
        /**
         * Returning the position gives every row its own view type, so a row's holder is never
         * reused for another row.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        class RestroHolder extends RecyclerView.ViewHolder {
            AppCompatRadioButton radioButton;
            TextView tv_workhop_text;
            public RestroHolder(View itemView) {
                super(itemView);

                radioButton = (AppCompatRadioButton) itemView.findViewById(R.id.home_radiobutton);
                tv_workhop_text = (TextView) itemView.findViewById(R.id.home_title);

                // Tapping the row or its radio records the row's adapter position and rebinds the
                // whole list, keeping exactly one radio checked.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lastRadioPosition = getAdapterPosition();
                        radioButton.setChecked(true);
                        notifyDataSetChanged();
                    }
                });
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lastRadioPosition = getAdapterPosition();
                        radioButton.setChecked(true);
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }
}
