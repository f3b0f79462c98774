package com.belvabex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Store;
import cn.pedant.SweetAlert.SweetAlertDialog;
import fragment.MarketplaceListFragment;
import fragment.activity.CommonListActivity;
import util.GlobalClass;

/**
 * Runs each test against a fresh backend stand-in (stubs/backend) that the app is pointed at, the way the
 * start command does, with WorkManager initialised for Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected BackendServer server;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = BackendServer.start();
        GlobalClass.BASE_URL = server.baseUrl();
        GlobalClass.WEBSERVICE_URL = server.baseUrl() + "api/";
        GlobalClass.OPEN_UP_URL = server.baseUrl() + "openup/";
        utility.Constants.TRANS_URL = server.baseUrl() + "transaction/initTrans";
        WorkManagerReset.reset();
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** A verified user posted straight to the stand-in (as if registered before). */
    protected Store.User user(String email, String mobile, String password) {
        Store.User u = new Store.User();
        u.id = server.store().nextId("User");
        u.firstName = "Test";
        u.lastName = "Driver";
        u.email = email;
        u.mobile = mobile;
        u.password = password;
        u.nationality = "United Arab Emirates";
        u.dob = "1990-01-01";
        u.verified = true;
        server.store().users.add(u);
        return u;
    }

    /** A car of the user's (a Toyota Camry of Al Quoz, Dubai), posted straight to the stand-in. */
    protected Store.Car car(Store.User u, String plateNo) {
        Store.Car c = new Store.Car();
        c.id = server.store().nextId("Car");
        c.userId = u.id;
        c.companyId = "1";
        c.modelId = "101";
        c.shapeId = "1";
        c.year = "2018";
        c.plateNo = plateNo;
        c.km = "42000";
        c.chassisNo = "CH123456";
        c.emirateId = "1";
        c.areaId = "11";
        server.store().cars.add(c);
        return c;
    }

    /** Starts the app at its launcher and signs in with the given user name and password. */
    protected LoginActivity openLogin() {
        return launch(LoginActivity.class, new Intent(app, LoginActivity.class));
    }

    protected MainActivity signIn(String userName, String password) {
        LoginActivity login = openLogin();
        type(root(login), R.id.login_username, userName);
        type(root(login), R.id.login_password, password);
        click(root(login), R.id.btn_login);
        waitFor("MainActivity to start", () -> peekNext(login) != null);
        return follow(login, MainActivity.class);
    }

    /** Signs in as a fresh verified user; the common start of most tests. */
    protected MainActivity signIn() {
        Store.User u = user("driver@example.com", "501234567", "secret1");
        return signIn(u.email, u.password);
    }

    protected static Intent peekNext(Activity from) {
        return shadowOf(from).peekNextStartedActivity();
    }

    /**
     * Takes the step while the stand-in holds its answers, then goes back from the screen, so that the
     * answers come only once the user has left it.
     */
    protected void leaveBeforeTheAnswer(FragmentActivity activity, Fragment screen, Runnable step) {
        synchronized (server.store()) {
            step.run();
            activity.getSupportFragmentManager().popBackStack();
            waitFor("the screen to close", () -> !screen.isAdded());
        }
    }

    /** The MainActivity on screen once Android has rebuilt it. */
    protected static MainActivity rebuiltMain() {
        return (MainActivity) ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
                .stream().filter(a -> a instanceof MainActivity).findFirst().get();
    }

    /** Lets the main looper run for a while, so that replies of the stand-in reach their callbacks. */
    protected static void idle() {
        for (int i = 0; i < 15; i++) {
            pause();
        }
    }

    /** Runs the main looper until the condition holds; fails after five seconds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            pause();
        }
        pause();
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idleFor(20, TimeUnit.MILLISECONDS);
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return launch(expected, next);
    }

    protected static Fragment currentFragment(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    protected static void click(View root, int id) {
        View v = root.findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + root.getResources().getResourceEntryName(id));
        }
        v.performClick();
        idle();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The window's views of an activity. */
    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The view of the fragment on screen. */
    protected static View screen(FragmentActivity activity) {
        return currentFragment(activity).getView();
    }

    /** A preference the app saved. */
    protected String pref(String key) {
        return GlobalClass.CallSavedPreferences(key, app);
    }

    /** Takes the steps on a device set to the given locale, then gives the device its own locale back. */
    protected static void onADeviceIn(Locale locale, Runnable steps) {
        Locale device = Locale.getDefault();
        Locale.setDefault(locale);
        try {
            steps.run();
        } finally {
            Locale.setDefault(device);
        }
    }

    /** Taps a section of the home screen (a wheel icon of HomeFragment); returns the screen it opens. */
    protected static View home(MainActivity main, int section) {
        click(screen(main), section);
        return screen(main);
    }

    /** Taps the drawer's row, as a user does. */
    protected static void openDrawerRow(MainActivity main, int row) {
        item(main.findViewById(R.id.recycler_menu_items), row).performClick();
        idle();
    }

    /** Robolectric draws no frames in tests, so the drawer's slide (stepped on each frame) is stepped here. */
    protected static void settle(DrawerLayout drawer) {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    /** The view of a list's row, scrolled to once the list has it (the list laid out if it has not been yet). */
    protected static View item(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            waitFor("row " + position, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
            list.scrollToPosition(position);
            idle();
            holder = list.findViewHolderForAdapterPosition(position);
        }
        if (holder == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 6000);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The texts of view id in every row of a list, each row bound as when scrolled to (the list stays put). */
    @SuppressWarnings("unchecked")
    protected static List<String> rowTexts(RecyclerView rows, int id) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(text(holder.itemView, id));
        }
        return out;
    }

    /** Picks the row showing text in the list screen (CommonListActivity) that the activity opens next. */
    protected static void pick(Activity from, String text) {
        waitFor("the list screen", () -> peekNext(from) != null);
        CommonListActivity screen = follow(from, CommonListActivity.class);
        RecyclerView rows = screen.findViewById(R.id.car_list_recyler);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = item(rows, i);
            if (text.equals(text(row, R.id.title_name))) {
                row.findViewById(R.id.card_view).performClick();
                idle();
                assertTrue(screen.isFinishing());
                return;
            }
        }
        throw new AssertionError("no row " + text + " in the list screen");
    }

    /** Chooses row index of the single-choice dialog on screen (pick-up, sort, preference) and submits it. */
    protected static void choose(int index) {
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rows = d.findViewById(R.id.recyclerview_workshop);
        rows.getChildAt(index).performClick();
        idle();
        d.findViewById(R.id.btn_submit).performClick();
        idle();
    }

    /** The message of the dialog on screen (the code's SweetAlert dialogs or an alert); "" if none shows. */
    protected static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            return "";
        }
        if (d instanceof SweetAlertDialog) {
            return ((SweetAlertDialog) d).getContentText();
        }
        TextView message = d.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    /** Every text of the dialog on screen but its buttons', joined; "" if none shows. */
    protected static String dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? texts(d.getWindow().getDecorView()).trim() : "";
    }

    /** The texts of a view and the views in it, buttons left out, each followed by a space. */
    protected static String texts(View v) {
        if (v instanceof TextView && !(v instanceof Button)) {
            return ((TextView) v).getText() + " ";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** Presses a button of the dialog on screen (platform or AppCompat alert). */
    protected static void press(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        Button b = d instanceof AlertDialog ? ((AlertDialog) d).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) d).getButton(which);
        b.performClick();
        idle();
    }

    /** Closes the dialog shown last. */
    protected static void dismissDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null) {
            d.dismiss();
        }
        idle();
    }

    /** The app may read the device's location, and the GPS is on. */
    protected void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The GPS on or off, and the device's fix at the given place. */
    protected void setLocation(boolean gpsOn, double latitude, double longitude) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(l);
    }

    /** The device is in Dubai and the app may read its location (the search forms ask for it). */
    protected void deviceInDubai() {
        grantLocation();
        setLocation(true, 25.2048, 55.2708);
    }

    /** Home → a section's search form: a category, a sub category, the second pick-up choice, Dubai → the results. */
    protected RecyclerView searchSection(MainActivity main, int section, String category, String subCategory) {
        View form = home(main, section);
        waitFor("the user's car", () -> !text(form, R.id.querry_car_select).isEmpty());
        click(form, R.id.querry_car_category);
        pick(main, category);
        click(form, R.id.querry_car_sub_category);
        pick(main, subCategory);
        click(form, R.id.querry_pick_drop);
        choose(1);
        click(form, R.id.querry_car_home_emirate);
        pick(main, "Dubai");
        deviceInDubai();
        click(form, R.id.search_workshop);
        waitFor("the results", () -> currentFragment(main) instanceof MarketplaceListFragment);
        return screen(main).findViewById(R.id.seach_workshop_list_recyler);
    }

    /** Home → E-Shop → the given kind → a category and sub category → Search Products: the product list. */
    protected RecyclerView eShopSearch(MainActivity main, int kind, String category, String subCategory) {
        return eShopSearch(main, kind, null, category, subCategory);
    }

    /** The same, for the car picked under carLabel (null: the car the form shows at first). */
    protected RecyclerView eShopSearch(MainActivity main, int kind, String carLabel, String category, String subCategory) {
        click(home(main, R.id.home_screen_eshop), kind);
        View form = screen(main);
        if (carLabel != null) {
            waitFor("the user's car", () -> !text(form, R.id.querry_car_select).isEmpty());
            click(form, R.id.querry_car_select);
            pick(main, carLabel);
        }
        click(form, R.id.querry_car_category);
        pick(main, category);
        click(form, R.id.querry_car_sub_category);
        pick(main, subCategory);
        deviceInDubai();
        click(form, R.id.search_workshop);
        waitFor("the products", () -> currentFragment(main) instanceof MarketplaceListFragment);
        RecyclerView rows = screen(main).findViewById(R.id.seach_workshop_list_recyler);
        waitFor("the rows", () -> rows.getAdapter() != null);
        return rows;
    }
}
