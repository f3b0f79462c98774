/*
 * Shows a job, package or product PDF in a WebView through the embedded Google Docs viewer, and
 * lets the user either go on to payment or save the same PDF to external storage. onCreateView
 * reads the job fields from the arguments, picks the PDF endpoint from the "Title" argument, loads
 * it and wires the two buttons, while onViewCreated adjusts the host activity's header views. The
 * pay button copies the arguments into a new Bundle for MakePaymentFragment. The save button goes
 * through a storage-permission check that ends in accessStorageMethod, which starts a DownloadFile
 * task. Rootview, activity and webView are set in onCreateView and used by every later callback,
 * so none of them may run before it.
 */
package fragment.myjobs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.belvabex.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import util.FileDownloader;
import util.GlobalClass;

public class MyJobsPaymentStatusFragment extends Fragment {
    /**
     * Inflated layout set in onCreateView; every view lookup goes through it, and the back-icon
     * listener uses its context to reach the fragment manager.
     */
    View Rootview;
    Activity activity=null;
    private WebView webView;
    /**
     * X position of the last ACTION_DOWN; the touch listener rewrites later events to this x so
     * the page cannot be dragged sideways.
     */
    private float m_downX;
    /**
     * Created in onCreateView and shown only by DownloadFile, before the download starts, then
     * hidden when it ends.
     */
    private ProgressDialog pDialog;
    /**
     * Viewer prefix; the PDF endpoint is appended so the viewer renders it in the page, while
     * DownloadFile fetches the endpoint directly without this prefix.
     */
    String url="https://docs.google.com/gview?embedded=true&url=";
    /**
     * The first three default to empty strings; the others stay null when no arguments are
     * supplied or a key is missing.
     */
    String Category_id="",Subcategory_id="",SectionId="",CustomerJobId,Type;
    String WorkShopId,ObPercentValue;
    String storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    String storagePermissionMessage = "Please 'Allow' this permission request, Because app will use this permission to access images from your device memory, If you 'Deny' this permission request, you will not able to use this feature of application.";
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to route
     * the result to the download.
     */
    final int STORAGE_PERMISSION_CODE = 99;
    private DrawerLayout drawer;
    /**
     * pdf_date is set once per onCreateView and becomes part of the saved file name, so saving
     * twice from the same view reuses one name.
     */
    String pdf_date,FinalAmount,VAT,JobStatus,JobId,PromoSectionId;
    String JobActualAmount,JobAmount_Estimate,Job_amount,IsFirstPurchase,IsFirstPurchsePointActive,PromoPercentange,FirstPurchasePoint,Job_name,LabourTotalAmount;

    /**
     * Runs after onCreateView: it shows the host's back icon, hides the address, car and main-menu
     * views, and makes the back icon pop the fragment back stack.
     */
    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Each of these host-activity views must exist in the activity layout, or onViewCreated
        // throws; profile_back_icon and relative_main_menu are each looked up twice.
        RelativeLayout relativeFilter=getActivity().findViewById(R.id.profile_back_icon);
        relativeFilter.setVisibility(View.VISIBLE);
        RelativeLayout relativeaddaddress=getActivity().findViewById(R.id.register_add_address);
        relativeaddaddress.setVisibility(View.GONE);
        RelativeLayout relativeaddcar=getActivity().findViewById(R.id.register_add_car);
        relativeaddcar.setVisibility(View.GONE);
        RelativeLayout relative=getActivity().findViewById(R.id.relative_main_menu);
        relative.setVisibility(View.GONE);
        RelativeLayout relativemenu=getActivity().findViewById(R.id.relative_main_menu);
        relativemenu.setVisibility(View.GONE);
        RelativeLayout relativeBack=getActivity().findViewById(R.id.profile_back_icon);
        relativeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FragmentActivity) Rootview.getContext()).getSupportFragmentManager().popBackStack();
            }
        });
    }


    /**
     * Reads the arguments, builds the viewer URL, decides whether the pay button is visible, and
     * attaches the pay and save listeners; it returns Rootview with the progress bar already
     * showing.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Rootview= inflater.inflate(R.layout.fragment_payment_status, container, false);
        activity=getActivity();
        // Locking the drawer closed stops an edge swipe from opening it over this screen, where
        // touches belong to the WebView.
        drawer = getActivity().findViewById(R.id.drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        webView = (WebView) Rootview.findViewById(R.id.final_payment_webView);
        webView.getSettings().setBuiltInZoomControls(true);
        // Bundle.getString returns null for absent keys, so any field not passed stays null; any
        // exception here is printed and view setup continues.
        try {
            if(getArguments()!=null){
                Category_id=getArguments().getString("Category_id");
                Subcategory_id=getArguments().getString("Subcategory_id");
                SectionId=getArguments().getString("SectionId");
                CustomerJobId=getArguments().getString("CustomerJobId");
                JobId=getArguments().getString("JobId");
                // The "Title" argument is stored as Type and controls both the PDF endpoint and
                // whether payment is offered.
                Type=getArguments().getString("Title");
                Job_name=getArguments().getString("Job_Name");
                Job_amount=getArguments().getString("Job_Amount");
                JobStatus=getArguments().getString("JobStatus");
                FinalAmount=getArguments().getString("FinalAmount");
                WorkShopId=getArguments().getString("WorkShopId");
                ObPercentValue=getArguments().getString("ObPercentValue");
                VAT=getArguments().getString("VAT");
                PromoSectionId=getArguments().getString("PromoSectionId");
                JobActualAmount=getArguments().getString("JobActualAmount");
                JobAmount_Estimate=getArguments().getString("JobAmount_Estimate");
                PromoPercentange=getArguments().getString("PromoPercentange");
                IsFirstPurchase=getArguments().getString("IsFirstPurchase");
                IsFirstPurchsePointActive=getArguments().getString("IsFirstPurchsePointActive");
                FirstPurchasePoint=getArguments().getString("FirstPurchasePoint");
                LabourTotalAmount=getArguments().getString("LabourTotalAmount");

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The timestamp keeps seconds, so PDFs from views opened at different seconds get
        // different file names.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
        pdf_date = sdf.format(cal.getTime());

        // initWebView must run before renderPost so the page-start, page-finish and error
        // callbacks are attached before the first load.
        TextFont();
        initWebView();
        // Type is matched without regard to case, so "product" and "PRODUCT" both take the Product
        // branch; packages and products never show the pay button.
        if(Type.equalsIgnoreCase("Package")){
            TextView send=Rootview.findViewById(R.id.final_payment_make_pay);
            send.setVisibility(View.INVISIBLE);
            renderPost(url+GlobalClass.BASE_URL+"Workshop/Package/Pdf/"+CustomerJobId);
        }else if(Type.equalsIgnoreCase("Product")){
            TextView send=Rootview.findViewById(R.id.final_payment_make_pay);
            send.setVisibility(View.INVISIBLE);
            renderPost(url+GlobalClass.BASE_URL+"Admin/EShop/Pdf/"+CustomerJobId);
        }else {
            renderPost(url+GlobalClass.BASE_URL+"Workshop/CustomerJob/Pdf/"+CustomerJobId);
            // A null status leaves the pay button visible; only "Job Closed", in any letter case,
            // hides it.
            if(JobStatus!=null){
                if(JobStatus.equalsIgnoreCase("Job Closed")){
                    TextView send=Rootview.findViewById(R.id.final_payment_make_pay);
                    send.setVisibility(View.INVISIBLE);
                }
            }
        }
        // Not cancelable, so the user cannot dismiss it while a download is running.
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        TextView send=Rootview.findViewById(R.id.final_payment_make_pay);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    // Throws for a missing or non-numeric amount, which skips the payment screen
                    Double.valueOf(Double.parseDouble(Job_amount));
                    // Styles the pay button as selected and the save button as unselected;
                    // accessStorageMethod does the reverse, so the last tapped button looks
                    // active.
                    TextView save=Rootview.findViewById(R.id.final_payment_savepdf);
                    save.setTextColor(Color.parseColor("#0C79BE"));
                    TextView make=Rootview.findViewById(R.id.final_payment_make_pay);
                    make.setTextColor(Color.parseColor("#ffffff"));
                    save.setBackground(getResources().getDrawable(R.drawable.header_button_back));
                    make.setBackground(getResources().getDrawable(R.drawable.car_details_back));


                    // Forwards the payment fields to MakePaymentFragment; Title, Job_Name,
                    // Category_id-independent display values like the job name are not passed on.
                    Bundle bundle = new Bundle();
                    bundle.putString("Category_id",Category_id );
                    bundle.putString("Subcategory_id",Subcategory_id );
                    bundle.putString("SectionId",SectionId );
                    bundle.putString("CustomerJobId",CustomerJobId );
                    bundle.putString("JobId",JobId );
                    bundle.putString("WorkShopId",WorkShopId );
                    bundle.putString("Job_Amount",Job_amount );
                    bundle.putString("FinalAmount",FinalAmount );
                    bundle.putString("ObPercentValue",ObPercentValue );
                    bundle.putString("VAT",VAT );
                    bundle.putString("JobStatus",JobStatus );
                    bundle.putString("PromoSectionId",PromoSectionId );
                    bundle.putString("JobActualAmount",JobActualAmount );
                    bundle.putString("JobAmount_Estimate",JobAmount_Estimate );
                    bundle.putString("IsFirstPurchase",IsFirstPurchase );
                    bundle.putString("IsFirstPurchsePointActive",IsFirstPurchsePointActive );
                    bundle.putString("FirstPurchasePoint",FirstPurchasePoint );
                    bundle.putString("PromoPercentange",PromoPercentange );
                    bundle.putString("LabourTotalAmount",LabourTotalAmount );

                    // Called with false right before navigating to the payment screen.
                    GlobalClass.CallBackPrefrence(getActivity(),false);
                    MakePaymentFragment fragobj = new MakePaymentFragment();
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    fragobj.setArguments(bundle);
                    ft.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    // Replaces the content of frame_container and adds the transaction to the back
                    // stack, so pressing back returns to this PDF screen.
                    ft.replace(R.id.frame_container, fragobj, "HomeFragment");
                    ft.addToBackStack("HomeFragment");
                    // commitAllowingStateLoss lets the transaction go through even after the
                    // activity state is saved, at the cost of losing it if that state is restored.
                    ft.commitAllowingStateLoss();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        TextView savepdf=Rootview.findViewById(R.id.final_payment_savepdf);
        savepdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Granted goes straight to the download; otherwise a rationale dialog is shown
                // when the system says one is due, else the permission is requested directly, and
                // the answer arrives in onRequestPermissionsResult.
                if (isPermissionAllowed(storagePermission)) {
                    // storage access allowed
                    accessStorageMethod();
                } else {
                    // Permission is not allowed
                    if (checkRequestStatus(storagePermission)) {
                        showPermissionImportanceMessage(storagePermission, STORAGE_PERMISSION_CODE, storagePermissionMessage);
                    } else
                        askForPermission(storagePermission, STORAGE_PERMISSION_CODE);
                }

            }
        });
        // The progress bar stays up until onPageFinished or onReceivedError hides it.
        GlobalClass.showFragmentProgressBar(Rootview,activity);
        return Rootview;
    }

    //Text Font
    private void TextFont() {
        // Title in bold, both buttons in the normal typeface from GlobalClass.
        TextView description=Rootview.findViewById(R.id.final_payment_title);
        description.setTypeface(GlobalClass.initbold(activity));

        TextView pay=Rootview.findViewById(R.id.final_payment_make_pay);
        pay.setTypeface(GlobalClass.initnormal(activity));

        TextView save=Rootview.findViewById(R.id.final_payment_savepdf);
        save.setTypeface(GlobalClass.initnormal(activity));

    }

    /**
     * Attaches the chrome and page clients, turns on JavaScript and installs a touch filter that
     * leaves only vertical scrolling and single-finger input.
     */
    private void initWebView() {
        webView.setWebChromeClient(new MyWebChromeClient(activity));  // see below
        webView.setWebViewClient(new WebViewClient() {


          @Override
          public void onPageStarted(WebView view, String url, Bitmap favicon) {
              super.onPageStarted(view, url, favicon);
              // Shows the progress bar again on every navigation, including redirects inside the
              // viewer.
              GlobalClass.showFragmentProgressBar(Rootview,activity);
              }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every followed link in this same WebView instead of handing it to another
                // app.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                GlobalClass.hideFragmentProgressBar(Rootview,activity);
                // After each load, runs a script that removes the first element with
                // role="toolbar" from the viewer page; this depends on JavaScript being enabled
                // further down.
                webView.loadUrl("javascript:(function() { " +
                    "document.querySelector('[role=\"toolbar\"]').remove();})()");
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                GlobalClass.hideFragmentProgressBar(Rootview,activity);
            }
        });

        // other stuff for settings, zoom etc.
        webView.clearCache(true);
        webView.clearHistory();
        // Enabled before the first page finishes loading, so the toolbar-removal script in
        // onPageFinished can run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        // Multi-finger events are consumed here, which blocks pinch zoom; single-finger moves keep
        // their y but get the down x, so with a down at x=120 a move to x=300 reaches the WebView
        // as x=120.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getPointerCount() > 1) {
                    //Multi touch detected
                    return true;
                }

                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
        // save the x
        m_downX = event.getX();
    }
break;
case MotionEvent.ACTION_CANCEL:
case MotionEvent.ACTION_UP:
case MotionEvent.ACTION_MOVE:
    {
                    // set x so that it doesn't move

        event.setLocation(m_downX, event.getY());
    }
break;
}

// Returning false lets the WebView handle the possibly rewritten event itself.
return false;
    }
});
}


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the WebView's resources; the webView field still points at the destroyed instance,
        // so it must not be used after this.
        webView.destroy();
    }


    /**
     * Keeps the context it is given and overrides nothing, so default chrome behavior applies.
     */
    private class MyWebChromeClient extends WebChromeClient {

        Context context;


        public MyWebChromeClient(Context context) {
            this.context = context;
        }

    }

    /**
     * Loads whatever URL it is given; onCreateView passes the viewer prefix plus the endpoint.
     */
    private void renderPost(String dwlLink){
        webView.loadUrl(dwlLink);
    }


    private void showpDialog() {
        // Guarded so repeated calls do not stack another show on an open dialog.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
    private boolean isPermissionAllowed(String permission) {
        // Compares the runtime permission state against PERMISSION_GRANTED for the host activity.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        // Permission is not allowed
        return false;
    }

    /**************************  Check if the request has been sent at least once. ******************************/

    private boolean checkRequestStatus(String permission) {
        // True when the user has denied before but did not choose to stop being asked, which is
        // when the rationale dialog is shown.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            return true;
        }
        return false;
    }

    /************************* Show a message to inform user about importance of the permission *********************/

    private void showPermissionImportanceMessage(String permission, int PERMISSION_CODE, String message) {
        // Its single OK button re-issues the permission request with the same code.
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setTitle("Permission Required");
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                askForPermission(permission, PERMISSION_CODE);
            }
        });
        alertDialog.show();
    }

    /******************************************* Request for the permission **************************************/

    private void askForPermission(String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * Only STORAGE_PERMISSION_CODE is handled; an empty grantResults array, as when the request is
     * interrupted, counts as a denial and opens the settings popup.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case STORAGE_PERMISSION_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // storage access allowed
                    accessStorageMethod();
                } else {
                    showSettingsPopup();
                }
                break;
        }
    }

    /**
     * The positive button opens this app's system details screen, identified by a package: URI
     * built from the activity's package name, where the permission can be turned on.
     */
    private void showSettingsPopup() {
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setTitle("Permission Required");
        alertDialog.setMessage("Please allow this permission by going to 'App Settings' then click on 'Permissions' tab and enable required permission.");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Go to settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent();
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.addCategory(Intent.CATEGORY_DEFAULT);
                i.setData(Uri.parse("package:" + activity.getPackageName()));
                startActivity(i);

            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Downloads the PDF off the main thread; saved is written in doInBackground and read in
     * onPostExecute, which run in that order.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {
        private boolean saved;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Show progress dialog before the task begins
            showpDialog();
        }

        @Override
        protected Void doInBackground(String... strings) {
            // The single argument is the raw PDF endpoint chosen by accessStorageMethod.
            String fileUrl = strings[0];
            String storage = Environment.getExternalStorageDirectory().toString();
            // Saves to an "BelvaBex" folder under the external storage root; the mkdir result is
            // ignored when the folder already exists.
            File folder = new File(storage, "BelvaBex");
            folder.mkdir();
            // A job name equal to the text "null", in any case, is replaced by "Accessories" for
            // the file name.
            if(Job_name.equalsIgnoreCase("null")){
                Job_name="Accessories";
            }
            // Name is the job name, an underscore, pdf_date and ".pdf"; a job named Brakes is
            // saved as Brakes_ followed by the timestamp, which includes spaces and colons.
            File pdfFile = new File(folder,Job_name+"_"+pdf_date+".pdf");

            try {
                // The create result is ignored and a failure is only printed; the download is
                // still attempted and saved reports the real outcome.
                pdfFile.createNewFile();

            } catch (IOException e) {
                e.printStackTrace();
            }
            // saved is true only when the downloader reports success and the target exists as a
            // regular file longer than zero bytes; the checks short-circuit left to right.
            saved = FileDownloader.downloadFile(fileUrl, pdfFile) && pdfFile.isFile() && pdfFile.length() > 0;
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Hidden before the toast so the result message is not covered by the progress dialog.
            hidepDialog();
            // Runs on the main thread once doInBackground returns and reports whether the whole
            // download was saved into a non-empty file.
            if (saved) {
                Toast.makeText(activity, "Download PDf successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "Download PDF failed", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Gives the save button the selected style and the pay button the unselected one, then
     * downloads from the same endpoint mapping as onCreateView, without the viewer prefix.
     */
    private void accessStorageMethod()
    {
        TextView pay=Rootview.findViewById(R.id.final_payment_make_pay);
        pay.setTextColor(Color.parseColor("#0C79BE"));
        TextView save=Rootview.findViewById(R.id.final_payment_savepdf);
        save.setTextColor(Color.parseColor("#ffffff"));
        pay.setBackground(getResources().getDrawable(R.drawable.header_button_back));
        save.setBackground(getResources().getDrawable(R.drawable.car_details_back));

        if(Type.equalsIgnoreCase("Package")){
            new DownloadFile().execute(GlobalClass.BASE_URL+"Workshop/Package/Pdf/"+CustomerJobId);
        }else if(Type.equalsIgnoreCase("Product")){
            new DownloadFile().execute(GlobalClass.BASE_URL+"Admin/EShop/Pdf/"+CustomerJobId);
        }else{
            new DownloadFile().execute(GlobalClass.BASE_URL+"Workshop/CustomerJob/Pdf/"+CustomerJobId);
        }
    }
}
