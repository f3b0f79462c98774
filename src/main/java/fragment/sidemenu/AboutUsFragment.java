package fragment.sidemenu;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.belvabex.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import util.GlobalClass;

public class AboutUsFragment extends Fragment {
    View view;
    Activity activity = null;
    private DrawerLayout drawer;
    private String postUrl = "http://precedings.nature.com/documents/361/version/1/files/npre2007361-1.pdf";
    private String postprivacyUrl = "http://precedings.nature.com/documents/361/version/1/files/npre2007361-1.pdf";
    String storagePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
    String storagePermissionMessage = "Please 'Allow' this permission request, " +
            "Because app will use this permission to access pdf from your device memory, " +
            "If you 'Deny' this permission request, you will not able to use this feature of application.";
    final int STORAGE_PERMISSION_CODE = 99;
    /**
     * Holds the type from the last OpanFile call so that the permission result, which arrives
     * later, can open the same document.
     */
    String global_type = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_about, container, false);
        activity = getActivity();


        /* Set side menu settings */
        drawer = activity.findViewById(R.id.drawer_layout);
        // Locked closed so the side menu cannot be swiped open while this screen shows.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        ((RelativeLayout) getActivity().findViewById(R.id.register_add_address)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.header_profile_edit)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_car)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.header_cart)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.VISIBLE);

        TextView About_title = (TextView) view.findViewById(R.id.about_title);

        TextView About_txt1 = (TextView) view.findViewById(R.id.about_text);
        TextView About_txt2 = (TextView) view.findViewById(R.id.about_text2);
        TextView About_txt3 = (TextView) view.findViewById(R.id.about_text3);
        TextView About_tearm_condition = (TextView) view.findViewById(R.id.aboutus_terms_conditions);
        TextView About_Privacy_policy = (TextView) view.findViewById(R.id.aboutus_privacy_policy);
        TextView About_location = (TextView) view.findViewById(R.id.about_location);
        TextView About_txtaddress = (TextView) view.findViewById(R.id.about_text_address);
        TextView About_email = (TextView) view.findViewById(R.id.about_email);
        TextView About_txtemail = (TextView) view.findViewById(R.id.about_email_text);
        About_title.setTypeface(GlobalClass.initbold(activity));
        About_txt1.setTypeface(GlobalClass.initnormal(activity));
        About_txt2.setTypeface(GlobalClass.initnormal(activity));
        About_txt3.setTypeface(GlobalClass.initbold(activity));
        About_tearm_condition.setTypeface(GlobalClass.initnormal(activity));
        About_Privacy_policy.setTypeface(GlobalClass.initnormal(activity));
        About_location.setTypeface(GlobalClass.initbold(activity));
        About_txtaddress.setTypeface(GlobalClass.initnormal(activity));
        About_email.setTypeface(GlobalClass.initbold(activity));
        About_txtemail.setTypeface(GlobalClass.initnormal(activity));

        // Both links start an ACTION_VIEW intent with a web address; if no app can handle it,
        // startActivity throws ActivityNotFoundException.
        About_tearm_condition.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/terms/"));
                startActivity(browserIntent);
            }
        });
        About_Privacy_policy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/privacy-policy/"));
                startActivity(browserIntent);
            }
        });


        return view;
    }

    /* Check Storage permission to open Privacy and terms pdf file */
    private void OpanFile(String type) {
        // Stored before any branch because the grant may come later through
        // onRequestPermissionsResult rather than in this call.
        global_type = type;
        if (isPermissionAllowed(storagePermission)) {
            accessStorageMethod(type);
        } else {
            // If Android reports that a rationale should be shown, the explanation dialog goes
            // first and its OK button makes the request.
            if (checkRequestStatus(storagePermission)) {
                showPermissionImportanceMessage(storagePermission, STORAGE_PERMISSION_CODE, storagePermissionMessage);
            } else {
                askForPermission(storagePermission, STORAGE_PERMISSION_CODE);
            }
        }
    }

    // Method used to read privacy policy file
    private void PrivacypdfReader() {
        AssetManager assetManager = activity.getAssets();
        // The asset "ob_privacy.pdf" is saved under the name "ob_policy.pdf" in the app's files
        // directory, the same path the URI below points at.
        File outDir = new File(activity.getFilesDir(), "ob_policy.pdf");
        try {
            InputStream in = assetManager.open("ob_privacy.pdf");
            OutputStream out = activity.openFileOutput(outDir.getName(), Context.MODE_WORLD_READABLE);
            copyFile(in, out);
            in.close();
            out.flush();
            out.close();
        } catch (Exception e) {
        }
        Intent objIntent = new Intent(Intent.ACTION_VIEW);
        objIntent.setDataAndType(Uri.parse("file://" + activity.getFilesDir() +
                "/ob_policy.pdf"), "application/pdf");
        // Not wrapped in a try, so a missing PDF viewer makes this throw
        // ActivityNotFoundException.
        startActivity(objIntent);
    }

    // Method used to read Privacy policy file
    private void PrivacypdfReaderAfterNaught() {
        AssetManager assetManager = activity.getAssets();
        File outDir = new File(activity.getFilesDir(), "ob_policy.pdf");
        try {

            InputStream in = assetManager.open("ob_privacy.pdf");

            // Writes straight to the File, the same target the FileProvider URI below is built
            // from.
            OutputStream out = new BufferedOutputStream(new FileOutputStream(outDir));
            copyFile(in, out);
            in.close();
            out.flush();
            out.close();
        } catch (Exception e) {

        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri apkURI = FileProvider.getUriForFile(
                    activity, activity.getApplicationContext()
                            .getPackageName() + ".fileprovider", outDir);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            // Lets the viewer app read the content URI without holding any storage permission
            // itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkURI, "application/pdf");
            startActivity(intent);
        } catch (Exception e) {
            // Any failure here, including a missing PDF viewer, is only printed and the user sees
            // nothing.
            e.printStackTrace();
        }

    }
    // Method used to read terms and condition file

    private void TermConditionpdfReader() {
        AssetManager assetManager = activity.getAssets();
        // Asset and output use the same name, so the URI below points at this copy.
        File outDir = new File(activity.getFilesDir(), "Terms of Service_V1.pdf");
        try {
            InputStream in = assetManager.open("Terms of Service_V1.pdf");
            OutputStream out = activity.openFileOutput(outDir.getName(), Context.MODE_WORLD_READABLE);
            copyFile(in, out);
            in.close();
            out.flush();
            out.close();
        } catch (Exception e) {
        }
        Intent objIntent = new Intent(Intent.ACTION_VIEW);
        objIntent.setDataAndType(Uri.parse("file://" + activity.getFilesDir() +
                "/Terms of Service_V1.pdf"), "application/pdf");
        startActivity(objIntent);
    }

    // Method used to read terms and condition file
    private void TermConditionpdfReaderAfterNaught() {
        AssetManager assetManager = activity.getAssets();
        File outDir = new File(activity.getFilesDir(), "Terms of Service_V1.pdf");
        try {

            // Same steps as PrivacypdfReaderAfterNaught, with the terms asset in place of the
            // privacy one.
            InputStream in = assetManager.open("Terms of Service_V1.pdf");

            OutputStream out = new BufferedOutputStream(new FileOutputStream(outDir));
            copyFile(in, out);
            in.close();
            out.flush();
            out.close();
        } catch (Exception e) {

        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Same FileProvider authority as the privacy path, so the provider has to cover files
            // under getFilesDir.
            Uri apkURI = FileProvider.getUriForFile(
                    activity, activity.getApplicationContext()
                            .getPackageName() + ".fileprovider", outDir);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkURI, "application/pdf");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies in chunks of up to 1024 bytes until read returns -1, writing only the bytes read each
     * time; a 2500-byte asset goes out as 1024, 1024 and 452. The caller closes both streams.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    private void accessStorageMethod(String type) {
        // Only "Policy", in any letter case, opens the privacy file; any other type, including the
        // empty default, opens the terms file.
        if (type.equalsIgnoreCase("Policy")) {
            // N is API level 24, the level from which the content-URI path is taken.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                PrivacypdfReaderAfterNaught();
            } else {
                PrivacypdfReader();
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                TermConditionpdfReaderAfterNaught();
            } else {
                TermConditionpdfReader();
            }
        }
    }


    private boolean isPermissionAllowed(String permission) {

        // True only for PERMISSION_GRANTED; a denied permission gives false.
        int permissionStatus = ContextCompat.checkSelfPermission(activity, permission);
        if (permissionStatus == PackageManager.PERMISSION_GRANTED)
            return true;
        else
            return false;
    }

    private boolean checkRequestStatus(String permission) {
        boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        if (shouldShowRequestPermissionRationale) {
            //This case represents user has already denied the request and not chosen the never ask again option.
            return true;
        }
        return false;
    }

    /**
     * Uses the neutral button as the sole button, so pressing OK both closes the dialog and starts
     * the permission request.
     */
    private void showPermissionImportanceMessage(final String permission, final int PERMISSION_CODE, String message) {
        AlertDialog alert = new AlertDialog.Builder(activity).create();
        alert.setTitle("Permission Required");
        alert.setMessage(message);
        alert.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                askForPermission(permission, PERMISSION_CODE);
            }
        });
        alert.show();
    }

    private void askForPermission(String permission, int requestCode) {
        // The request code travels back with the result and is what onRequestPermissionsResult
        // tests.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 99 is handled here; results for other codes are ignored.
        if (requestCode == STORAGE_PERMISSION_CODE) {
            // An empty grantResults, as when the request is interrupted, counts as a denial and
            // leads to the settings dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                accessStorageMethod(global_type);
            } else {
                showSettingsPopup();
            }
        }
    }

    private void showSettingsPopup() {
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setTitle("Permission Required");
        alertDialog.setMessage("Please allow this permission by going to 'App Settings' then click on 'Permissions' tab and enable required permission.");

        // On pressing Settings button
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Go to settings",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        // The "package:" URI names this app, so the settings screen opens on its
                        // own details page.
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        startActivity(intent);
                    }
                });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog; the permission stays denied and no file
                        // opens.
                        alertDialog.dismiss();
                    }
                });

        alertDialog.show();
    }

}
