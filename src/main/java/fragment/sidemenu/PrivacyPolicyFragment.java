package fragment.sidemenu;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belvabex.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import util.GlobalClass;

public class PrivacyPolicyFragment extends Fragment {
    View Rootview;
    Activity activity = null;
    private DrawerLayout drawer;
    WebView webView;
    /**
     * Filled from the "Type" argument; "Privacy" in any case selects the privacy title, and every
     * other value selects the terms title.
     */
    String Type;
    String storagePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
    String storagePermissionMessage = "Please 'Allow' this permission request, Because app will use this permission to access pdf from your device memory," +
            " If you 'Deny' this permission request, you will not able to use this feature of application.";


    /**
     * This code routes the permission result back to the storage branch in
     * onRequestPermissionsResult; other request codes are ignored there.
     */
    final int STORAGE_PERMISSION_CODE = 99;

    public PrivacyPolicyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This method touches the activity's views, so the activity's layout must already be set
        // when the fragment is created.
        super.onCreate(savedInstanceState);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_address)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.header_profile_edit)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_car)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.header_cart)).setVisibility(View.GONE);
        ((RelativeLayout)getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setVisibility(View.VISIBLE);
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setOnClickListener(new View.OnClickListener() {
            // Rootview is assigned in onCreateView, so this click relies on the view having been
            // created.
            @Override
            public void onClick(View v) {
                ((FragmentActivity) Rootview.getContext()).getSupportFragmentManager().popBackStack();

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Rootview = inflater.inflate(R.layout.fragment_privacy_policy, container, false);
        activity = getActivity();
        ((TextView)Rootview.findViewById(R.id.privactpolicy_title)).setTypeface(GlobalClass.initbold(activity));
        // A missing arguments bundle is caught here, printed, and leaves Type unset.
        try {
            Type = getArguments().getString("Type");

        } catch (Exception e) {
            e.printStackTrace();
        }

        drawer = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        webView = (WebView) Rootview.findViewById(R.id.privacy_policy_webView);
         if(Type.equalsIgnoreCase("Privacy")){
             ((TextView)Rootview.findViewById(R.id.privactpolicy_title)).setText("Privacy Policy");
        }
        else{
             ((TextView)Rootview.findViewById(R.id.privactpolicy_title)).setText("Terms & Conditions");
        }

        // Already granted opens the PDF at once. Otherwise the user sees an explanation first when
        // Android reports that one should be shown, or is asked directly.
        if(isPermissionAllowed(storagePermission)){
            accessStorageMethod();
            //Permission is granted.
        }else {
            // Android reports true here when the user has denied the permission before without
            // choosing not to be asked again.
            if(checkRequestStatus(storagePermission)){
                showPermissionImportanceMessage(storagePermission,STORAGE_PERMISSION_CODE,storagePermissionMessage);

                //Asking for Permission.
            }else{
                askForPermission(storagePermission,STORAGE_PERMISSION_CODE);
            }
        }


        return Rootview;
    }

    private void pdfReader() {
        AssetManager assetManager = activity.getAssets();
        InputStream in = null;
        OutputStream out = null;
        File file = new File(activity.getFilesDir(), "ob_policy.pdf");
        try {
            in = assetManager.open("ob_privacy.pdf");

            out = activity.openFileOutput(file.getName(), Context.MODE_WORLD_READABLE);

            copyFile(in, out);
            in.close();
            in = null;
            out.flush();
            out.close();
            out = null;
        } catch (Exception e) {
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + activity.getFilesDir() + "/ob_policy.pdf"), "application/pdf");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
    //pdfReaderAfterNaught
    private  void pdfReaderAfterNaught(){
        AssetManager assetManager = activity.getAssets();
        InputStream inputStream = null;
        OutputStream outputStream = null;
        File file = new File(activity.getFilesDir(), "ob_policy.pdf");
        try {
            inputStream = assetManager.open("ob_privacy.pdf");
            outputStream = new BufferedOutputStream(new FileOutputStream(file));

            copyFile(inputStream, outputStream);
            inputStream.close();
            inputStream = null;
            outputStream.flush();
            outputStream.close();
            outputStream = null;
        } catch (Exception e) {
        }
        try {
            Intent pdf;
            pdf = new Intent(Intent.ACTION_VIEW);
            // NO_HISTORY keeps the viewer out of the back stack, and the read-grant flag lets it
            // open the content URI.
            pdf.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The authority is the package name plus ".fileprovider", which must match a
            // FileProvider declared by the app. getUriForFile throws for a file outside that
            // provider's paths, and the catch below prints it.
            Uri contentUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".fileprovider", file);
            pdf.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            pdf.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            pdf.setDataAndType(contentUri, "application/pdf");
            startActivity(pdf );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies in 1024-byte chunks until read returns -1, writing only the count actually read. A
     * 2348-byte file goes out as 1024, 1024 and 300 bytes. The caller closes both streams.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }

    }

    /**
     * Chooses between the two readers by SDK level, because the form of URI a viewer can receive
     * changed at N.
     */
    private void accessStorageMethod() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            pdfReaderAfterNaught();
        }else {
            pdfReader();
        }
    }
    private boolean isPermissionAllowed(String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns Android's rationale hint as is; it decides between explaining first and asking
     * directly.
     */
    private boolean checkRequestStatus(String permission) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            //If permission is cancelled returning true.
            return true;
        } else {
            return false;
        }
    }
    /**
     * The dialog has only a neutral OK button, and tapping it sends the permission request; the
     * same code comes back to onRequestPermissionsResult.
     */
    private void showPermissionImportanceMessage(String permission, int PERMISSION_CODE, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setTitle("Permission Required");
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        askForPermission(permission,PERMISSION_CODE);
                    }
                });
        alertDialog.show();
    }
    /**
     * The fragment's own requestPermissions is used so the result is delivered to this fragment's
     * onRequestPermissionsResult.
     */
    private void askForPermission(String permission, int requestCode) {
        requestPermissions(new String[]{permission}, requestCode);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case STORAGE_PERMISSION_CODE : {
                // An empty result array, which Android reports when the request is interrupted, is
                // treated as a denial and leads to the settings popup.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    accessStorageMethod();
                } else {
                    showSettingsPopup();
                }
            }
        }
    }
    /**
     * Offers the app's system settings page or cancel; nothing here checks the permission again on
     * return.
     */
    private void showSettingsPopup(){
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setTitle("Permission Required");
        alertDialog.setMessage("Please allow this permission by going to 'App Settings' then click on 'Permissions' tab and enable required permission.");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Go to settings",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        // The "package:" URI names this app, so the details page for this app
                        // opens.
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        startActivity(intent);
                    }
                });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog; the PDF is not opened.
                        alertDialog.dismiss();
                    }
                });
        alertDialog.show();
    }
}
