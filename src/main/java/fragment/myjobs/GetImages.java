package fragment.myjobs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.net.URL;

/**
 * Downloads one image off the UI thread and hands the result to ImageStorage for saving.
 */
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
            // Any failure is swallowed, so bitmap stays null, and onPostExecute still passes it
            // on.
            bitmap = BitmapFactory.decodeStream(url.openConnection().getInputStream());
        } catch (Exception e) {
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        // Runs on the UI thread, which the Toast shown inside saveToSdCard needs.
        ImageStorage.saveToSdCard(bitmap, activity);
    }
}
