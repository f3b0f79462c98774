package com.belvabex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Store;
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
        type(login.getWindow().getDecorView(), R.id.login_username, userName);
        type(login.getWindow().getDecorView(), R.id.login_password, password);
        click(login.getWindow().getDecorView(), R.id.btn_login);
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
}
