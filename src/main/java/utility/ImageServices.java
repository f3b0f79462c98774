package utility;

import android.net.Uri;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

/**
 * Where the camera writes a captured photo.
 */
public class ImageServices {

    /**
     * A new jpg file in the app's external pictures folder (its files folder when there is no
     * external storage), as a file Uri: callers hand it to the camera and read the photo back from
     * its path.
     */
    public static Uri getOutputImageFileUri(FragmentActivity activity) {
        File folder = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null) {
            folder = activity.getFilesDir();
        }
        folder.mkdirs();
        File image = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        return Uri.fromFile(image);
    }
}
