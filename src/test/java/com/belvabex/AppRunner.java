/*
 * Starts a local BackendServer and points the app's global URLs at it. Then it builds one activity
 * under Robolectric with native graphics and lets the main looper run for half a second. It prints
 * every visible non-empty text on screen and writes the drawn window to a PNG. The activity is the
 * one named by -Dapp.activity, or else the package's first LAUNCHER activity; -Dapp.qualifiers
 * sets the device configuration and -Dapp.screenshot sets the output file.
 */
package com.belvabex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import util.GlobalClass;

/**
 * The app's start (not part of the test suite: its name matches no surefire include). Starts the backend
 * stand-in, points the app at it, launches the manifest's LAUNCHER activity (or -Dapp.activity=FQCN), prints
 * the screen's texts and saves target/screenshots/app.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        String qualifiers = System.getProperty("app.qualifiers", "");
        if (!qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
        // Each address is the server's base URL plus a fixed suffix, all set before the activity
        // exists so that its first requests already go to this server.
        BackendServer server = BackendServer.start();
        GlobalClass.BASE_URL = server.baseUrl();
        GlobalClass.WEBSERVICE_URL = server.baseUrl() + "api/";
        GlobalClass.OPEN_UP_URL = server.baseUrl() + "openup/";
        utility.Constants.TRANS_URL = server.baseUrl() + "transaction/initTrans";
        System.out.println("Backend stand-in on " + server.baseUrl());
        String name = System.getProperty("app.activity");
        if (name == null || name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            // get(0) throws IndexOutOfBoundsException if the package declares no LAUNCHER
            // activity.
            name = found.get(0).activityInfo.name;
        }
        // Unchecked cast: a class that is not an Activity is only caught when Robolectric tries to
        // build it.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        // Twenty rounds of 25 ms real sleep plus 25 ms of looper time give replies from the
        // server's threads about half a second to be posted and handled.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(25, TimeUnit.MILLISECONDS);
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("Started " + name + "; the screen shows:");
        dump(decor, "  ");
        // The bitmap takes the decor view's laid-out size; a zero width or height makes
        // createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File out = new File(System.getProperty("app.screenshot", "target/screenshots/app.png"));
        // getAbsoluteFile gives even a bare file name a parent directory for mkdirs to create.
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
        // Reached only when every step above succeeded; otherwise the server stops with the JVM
        // when AppMain exits.
        server.stop();
    }

    /**
     * Hidden subtrees are skipped whole, and the indent passed down never grows, so the listing is
     * flat in depth-first order.
     */
    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent);
        }
    }
}
