/*
 * Downloads one image from a URL on a background thread and then, on the main thread, either saves
 * it with ImageStorage.saveToSdCard or shows a failure toast. The decoded bitmap passes between
 * the two steps in the bitmap field, not through the task's return value, so doInBackground always
 * returns null and onPostExecute reads the field instead.
 */
package fragment.myjobs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

public class GetImages extends AsyncTask<Object, Object, Object> {
    private String requestUrl;
    private ImageView view;
    Activity activity; private FileOutputStream fos;
    private Bitmap bitmap;

    public GetImages(String requestUrl, Activity activity) {
        this.requestUrl = requestUrl;
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... objects) {
        try {
            URL url = new URL(requestUrl);
            // Any failure leaves bitmap null, which onPostExecute reports instead of saving.
            InputStream in = url.openConnection().getInputStream();
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                // Closing in finally releases the connection stream even when decoding throws.
                in.close();
            }
        } catch (Exception e) {
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (bitmap == null) {
            Toast.makeText(activity, "Image download failed", Toast.LENGTH_SHORT).show();
            return;
        }
        ImageStorage.saveToSdCard(bitmap, activity);
    }
}
