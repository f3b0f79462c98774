/*
 * Stores and looks up JPEG images in a BelvaBex folder under the shared Pictures directory.
 * saveToSdCard writes a new file with a timestamp name. getImage only builds a File for a given
 * name and does not check the disk. checkifImageExists goes through getImage and then tries to
 * decode that file.
 */
package fragment.myjobs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

public class ImageStorage {

    /**
     * Writes the bitmap as a JPEG under Pictures/BelvaBex. Returns "success", or null if the
     * name is taken or writing throws.
     */
    public static String saveToSdCard(Bitmap bitmap, Activity activity) {

        String stored = null;

        File sd = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "BelvaBex");

        // Names come from the current time in milliseconds, so two saves in the same millisecond
        // get the same name and the second one returns null at the exists check.
        String filename = System.currentTimeMillis() + ".jpg";

        // Create imageDir
        sd.mkdir();

        File dest = new File(sd.getAbsoluteFile(), filename);

        if (dest.exists()) {
            return stored;
        }

        try {
            FileOutputStream out = new FileOutputStream(dest);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                out.flush();
            } finally {
                out.close();
            }



            stored ="success";

            Toast.makeText(activity, "Image saved successfully.", Toast.LENGTH_LONG).show();

        }

        catch(Exception e) {
            e.printStackTrace();
            // stored is set only after the stream has been written and closed, so a null here
            // means the write failed partway and the partial file is deleted.
            if (stored == null) {
                dest.delete();
            }
        }

        return stored;
    }

    public static File getImage(String imagename) {

        File mediaImage = null;
        try {

            String root = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).toString();



            File myDir = new File(root);

            if (!myDir.exists())
                return null;

            // The given name is appended after /BelvaBex/; checkifImageExists also passes a
            // leading slash, and File collapses the doubled separator.
            mediaImage = new File(myDir.getPath() + "/BelvaBex/"+imagename);

        } catch(Exception e) {
            e.printStackTrace();
        }

        return mediaImage;
    }
    /**
     * True only when the named file under BelvaBex decodes to a bitmap. A missing or undecodable
     * file gives false.
     */
    public static boolean checkifImageExists(String imagename)
    {
        Bitmap b = null;
        File file = ImageStorage.getImage("/"+imagename);
        String path = file.getAbsolutePath();

        if (path != null)
            b = BitmapFactory.decodeFile(path);

        if(b == null || b.equals(""))
        {
            return false;
        }
        return true;
    }
}
