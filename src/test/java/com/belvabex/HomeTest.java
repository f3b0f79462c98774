/*
 * Drives the signed-in host activity under Robolectric through its home screen: the drawer menu,
 * the steering wheel that picks and opens sections, the info dialogs, the auto-scrolling banners
 * and their location-gated searches, a reply deep link, sharing, the open-up page and the
 * background worker. Each test signs in through the base-class helpers and then synthesises
 * touches or clicks. It drains the main looper with idle or waitFor, then checks which fragment
 * currentFragment reports, what the preferences hold and what the test server returned. The
 * gesture helpers compute points from view sizes, so they wait for layout first.
 */
package com.belvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import fragment.HomeFragment;
import fragment.MarketplaceListFragment;
import fragment.QuarryFragment;
import fragment.ServiceRepairFragment;
import fragment.catalogue.CatalogueFragment;
import fragment.eshop.EShopFragment;
import fragment.myaddress.AddressListFragment;
import fragment.mycars.RegisterCarListFragment;
import fragment.myfavoritejobs.MyFavorateJobsFragment;
import fragment.myjobs.ChatFragment;
import fragment.myjobs.MyJobsFragment;
import fragment.requestquote.MyQuoteFragment;
import fragment.sidemenu.AboutUsFragment;
import fragment.sidemenu.ContactUsFragment;
import fragment.sidemenu.MyPurchase;
import fragment.sidemenu.MyRatingFragment;
import fragment.sidemenu.OBPointHistoryFragment;
import fragment.sidemenu.ObHistoryServiceFragment;
import fragment.sidemenu.OpenUpFragment;
import fragment.sidemenu.ProfileFragment;
import fragment.sidemenu.SettingsFragment;
import fragment.toolscalculator.CarToolsFragment;
import fragment.toolscalculator.LocalNoti_Service;
import model.response.BannerLoginData;
import steering.WheelView;
import util.AutoScrollViewPager;
import util.GlobalClass;

/** The home screen and the drawer, signed in on the backend stand-in. */
public class HomeTest extends AppTestBase {

    /**
     * Drains the looper after back so the fragment transaction has run before the caller asserts
     * on currentFragment.
     */
    private static void back(MainActivity main) {
        main.onBackPressed();
        idle();
    }

    /** Drags the wheel round its centre by the given degrees (clockwise when positive), starting at its top. */
    private static void turnWheel(WheelView wheel, float degrees) {
        // Sizes are zero before layout, which would put every point at the origin, so this waits
        // for a measured width.
        waitFor("the wheel's layout", () -> wheel.getWidth() > 0);
        float cx = wheel.getWidth() / 2f;
        float cy = wheel.getHeight() / 2f;
        // The radius is 40% of the shorter side, so the path stays inside the view; a 500 by 300
        // wheel gives r = 120.
        float r = Math.min(wheel.getWidth(), wheel.getHeight()) * 0.4f;
        long t = SystemClock.uptimeMillis();
        // One move per 15 degrees or less, rounded up and never fewer than one: a 90 degree turn
        // takes 6 moves, -100 takes 7, and 0 still takes 1.
        int steps = Math.max(1, (int) Math.ceil(Math.abs(degrees) / 15f));
        float x = cx;
        // The drag starts straight above the centre, which is -90 degrees in screen coordinates
        // where y grows downward.
        float y = cy - r;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= steps; i++) {
            // Step i of n covers i/n of the turn, measured from the top, so a positive turn moves
            // the point clockwise on screen.
            double a = Math.toRadians(-90 + degrees * i / steps);
            x = (float) (cx + r * Math.cos(a));
            y = (float) (cy + r * Math.sin(a));
            // Event times advance 10 ms per move from the shared down time, keeping the gesture in
            // order.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The lift happens at the last move point, 10 ms after it.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + steps * 10 + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A tap in the middle of the wheel's frame, where the horn sits under the wheel. */
    private static void tapCentre(View frame) {
        // The tap goes to the frame, not the wheel, so the frame's own dispatch decides which
        // child receives it; down and up at one spot 50 ms apart form a click.
        float x = frame.getWidth() / 2f;
        float y = frame.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @SuppressWarnings("unchecked")
    private static List<BannerLoginData> banners(HomeFragment home) throws Exception {
        // Reads the fragment's private field named image by reflection; the unchecked cast assumes
        // it holds BannerLoginData.
        Field f = HomeFragment.class.getDeclaredField("image");
        f.setAccessible(true);
        return (List<BannerLoginData>) f.get(home);
    }

    private static AutoScrollViewPager bannerPager(MainActivity main) {
        AutoScrollViewPager pager = main.findViewById(R.id.viewPager);
        // The banner tests treat a pager with an adapter as one whose banners have loaded.
        waitFor("the banners", () -> pager.getAdapter() != null);
        return pager;
    }

    /** The page the pager shows after a swipe to the given banner. */
    private static View bannerPage(AutoScrollViewPager pager, int index) {
        // Jumps without animation, so the scroll position is final once the looper is drained.
        pager.setCurrentItem(index, false);
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // ViewPager lays pages side by side and scrolls to show one, so the shown page is the
            // child whose left edge equals the pager's scroll offset.
            if (page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        // Fails the test when no child lines up with the scroll offset.
        throw new AssertionError("no page shown for banner " + index);
    }

    private MarketplaceListFragment tapBanner(MainActivity main, int index) {
        bannerPage(bannerPager(main), index).performClick();
        // Waits for the result fragment, then idles once more so its list has had a chance to fill
        // before listed counts the rows.
        waitFor("the search result", () -> currentFragment(main) instanceof MarketplaceListFragment);
        idle();
        return (MarketplaceListFragment) currentFragment(main);
    }

    private static int listed(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.seach_workshop_list_recyler);
        // A list without an adapter counts as zero rows instead of throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    // The host screen opens with its drawer and the home screen.
    @Test
    public void mainActivityOpensWithDrawerAndHome() {
        MainActivity main = signIn();
        RecyclerView menu = main.findViewById(R.id.recycler_menu_items);
        // The drawer adapter has 15 rows, while the screens table in the drawer test maps 14 of
        // them.
        assertEquals(15, menu.getAdapter().getItemCount());
        assertTrue(currentFragment(main) instanceof HomeFragment);
        assertNotNull(main.findViewById(R.id.wheelview));
    }

    @Test
    public void drawerMenuOpensEachScreen() {
        MainActivity main = signIn();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The menu bar icon toggles the drawer, so the first click opens it and the second closes
        // it; settle lets the slide finish before isDrawerOpen is read.
        click(root(main), R.id.img_menubar);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The title of row 4 ties the drawer labels to the screens table below, where row 4 is
        // ObHistoryServiceFragment.
        assertEquals("My OB History", text(item(main.findViewById(R.id.recycler_menu_items), 4), R.id.item_home_menu_title));
        click(root(main), R.id.img_menubar);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // The index is the drawer row. Null marks row 10, which starts a share instead of a screen
        // (see recommendSharesTheReferralText), so the loop skips it.
        Class<?>[] screens = {HomeFragment.class, MyJobsFragment.class, MyPurchase.class, MyQuoteFragment.class,
                ObHistoryServiceFragment.class, OBPointHistoryFragment.class, MyFavorateJobsFragment.class,
                MyRatingFragment.class, RegisterCarListFragment.class, AddressListFragment.class, null,
                ContactUsFragment.class, AboutUsFragment.class, SettingsFragment.class};
        // Starts at row 1 because home is already shown; row 0 is checked after the loop.
        for (int row = 1; row < screens.length; row++) {
            if (screens[row] == null) {
                continue;
            }
            click(root(main), R.id.img_menubar);
            settle(drawer);
            // Each row is tapped with the drawer open, and the drawer must be closed once the
            // screen appears.
            openDrawerRow(main, row);
            settle(drawer);
            assertEquals("row " + row, screens[row], currentFragment(main).getClass());
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
        openDrawerRow(main, 0);
        assertTrue(currentFragment(main) instanceof HomeFragment);

        // Back from a drawer screen returns home.
        openDrawerRow(main, 8);
        back(main);
        assertTrue(currentFragment(main) instanceof HomeFragment);

        // The header avatar opens the profile; back returns home.
        click(root(main), R.id.profile_header_imageView);
        assertTrue(currentFragment(main) instanceof ProfileFragment);
        back(main);
        assertTrue(currentFragment(main) instanceof HomeFragment);
    }

    @Test
    public void wheelTurnsToEachSectionAndOpensIt() {
        MainActivity main = signIn();
        // Each entry holds the wheel position, the fragment the centre tap must open, the
        // SectionId it must save and the Home argument it must pass; null skips that check.
        Object[][] sections = {
                {1, EShopFragment.class, "2", null},
                {2, OpenUpFragment.class, null, null},
                {3, CatalogueFragment.class, "6", null},
                {4, QuarryFragment.class, "4", "Care_care"},
                {5, QuarryFragment.class, "7", "Packages"},
                {6, CarToolsFragment.class, null, null},
                {7, QuarryFragment.class, "5", "Tires_battery"},
                {0, ServiceRepairFragment.class, "3", null},
        };
        for (Object[] s : sections) {
            int position = (Integer) s[0];
            WheelView wheel = main.findViewById(R.id.wheelview);
            // Each position sits 45 degrees counter-clockwise from the last, so position 3 is at
            // -135.
            float target = -45f * position;
            // This is the shortest signed turn, in [-180, 180). From -135 to -180: ((-45 % 360) +
            // 540) % 360 - 180 = 495 % 360 - 180 = -45. The +540 keeps the value positive before
            // the second remainder, because Java's % keeps the sign of a negative difference.
            float turn = ((target - wheel.getAngle()) % 360 + 540) % 360 - 180;
            turnWheel(wheel, turn);
            // The wheel reports its snapped position through the application class, and the turn
            // must land on the expected one.
            assertEquals(position, Utils.CustomApplication.position);
            // Recorded so that the angle can be checked after returning from the section.
            float angle = wheel.getAngle();

            // Clearing SectionId first means a matching value below can only come from this tap.
            GlobalClass.savePreferences("SectionId", "", app);
            tapCentre((View) wheel.getParent());
            Fragment shown = currentFragment(main);
            assertEquals("position " + position, s[1], shown.getClass());
            if (s[2] != null) {
                assertEquals(s[2], pref("SectionId"));
            }
            if (s[3] != null) {
                assertEquals(s[3], shown.getArguments().getString("Home"));
            }

            back(main);
            assertTrue(currentFragment(main) instanceof HomeFragment);
            // The wheel comes back where it was left.
            assertEquals(angle, ((WheelView) main.findViewById(R.id.wheelview)).getAngle(), 0.01f);
        }
    }

    @Test
    public void eachInfoButtonShowsItsDialog() {
        MainActivity main = signIn();
        // The two arrays pair by index: each info button and a phrase its dialog must contain.
        int[] infos = {R.id.home_screen_service_repair, R.id.home_screen_eshop_info, R.id.home_screen_openup_info,
                R.id.home_screen_catalogue_info, R.id.home_screen_care_care_info, R.id.home_screen_packages_info,
                R.id.home_screen_tools_calcula_info, R.id.home_screen_tires_battery_info};
        String[] words = {"Periodic Services", "Accessories or Parts", "community", "classifieds", "Laundry",
                "service/ maintenance packages", "parking", "tyres or battery"};
        for (int i = 0; i < infos.length; i++) {
            click(root(main), infos[i]);
            // The dialog text doubles as the failure message, so a mismatch shows what was
            // displayed.
            assertTrue(dialogText(), dialogText().contains(words[i]));
            // Dismissing keeps the next button's dialog as the latest one.
            ShadowDialog.getLatestDialog().dismiss();
        }
        assertTrue(currentFragment(main) instanceof HomeFragment);
    }

    @Test
    public void bannersComeFromTheStandInAndTurnByThemselves() throws Exception {
        MainActivity main = signIn();
        AutoScrollViewPager pager = bannerPager(main);
        List<BannerLoginData> banners = banners((HomeFragment) currentFragment(main));
        // These values must match the banners the test server serves, and each image name must
        // start with the server's base URL.
        assertEquals(4, banners.size());
        assertEquals(7, banners.get(0).getSectionId());
        assertEquals("Periodic Service", banners.get(1).getCategoryName());
        assertEquals("DIY Cleaning Kits", banners.get(3).getSubCategoryName());
        assertTrue(banners.get(0).getImageName().startsWith(server.baseUrl()));

        // The first turn comes after the pager's default second, then every FlippingTime (4 s).
        int first = pager.getCurrentItem();
        // Waiting out the first turn aligns the clock with the pager's own timer, so the next two
        // checks bracket the 4 s interval.
        waitFor("the first turn", () -> pager.getCurrentItem() == first + 1);
        // At 3.9 s the pager has not moved; 0.2 s more passes the 4 s mark and it advances one
        // page.
        shadowOf(Looper.getMainLooper()).idleFor(3900, TimeUnit.MILLISECONDS);
        assertEquals(first + 1, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        assertEquals(first + 2, pager.getCurrentItem());
    }

    @Test
    public void bannerTapSearchesNearTheUser() {
        // Permission and a location are set before sign-in, so the tap searches at once instead of
        // asking.
        grantLocation();
        setLocation(true, 25.2048, 55.2708);
        MainActivity main = signIn();

        // Section 7 (packages): the workshop search for the banner's package sub category.
        MarketplaceListFragment result = tapBanner(main, 0);
        assertEquals("Packages", result.getArguments().getString("Home"));
        assertEquals("411", result.getArguments().getString("SubCategory"));
        // The coordinates reach the result as strings, exactly as they were set.
        assertEquals("25.2048", result.getArguments().getString("latitudeValue"));
        assertEquals("55.2708", result.getArguments().getString("longitudeValue"));
        // The counts must match what the server returns for each search: one package workshop
        // here, five periodic-service results and two products below.
        assertEquals(1, listed(main));
        assertEquals("7", pref("SectionId"));
        back(main);

        // Section 3 (periodic service): the home installation search.
        result = tapBanner(main, 1);
        assertEquals("PeriodicService", result.getArguments().getString("Home"));
        assertEquals(5, listed(main));
        assertEquals("3", pref("SectionId"));
        back(main);

        // Section 2 (e-shop, DIY): the product search.
        result = tapBanner(main, 3);
        assertEquals("EShop_Do_IT", result.getArguments().getString("Home"));
        assertEquals(2, listed(main));
        assertEquals("2", pref("SectionId"));
    }

    @Test
    public void bannerTapRefusedWithoutLocation() {
        MainActivity main = signIn();

        // No permission: it is asked for, and a refusal shows the code's own message.
        bannerPage(bannerPager(main), 0).performClick();
        idle();
        // The click asks the activity for fine location; the test answers that request itself.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        // Reusing the request code and permissions from the recorded request lets the activity's
        // handler match it.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertTrue(dialogText().contains("Please allow this permission"));
        assertTrue(currentFragment(main) instanceof HomeFragment);
        ShadowDialog.getLatestDialog().dismiss();

        // Permission but the GPS off: the location-settings message, no search.
        grantLocation();
        setLocation(false, 25.2, 55.3);
        bannerPage(bannerPager(main), 0).performClick();
        idle();
        // With permission granted but location off, the tap shows a message instead of starting a
        // search.
        assertTrue(dialogText().contains("No location detected"));
        assertTrue(currentFragment(main) instanceof HomeFragment);
    }

    @Test
    public void bannerTapGrantedLocationSearchesThatBanner() {
        MainActivity main = signIn();
        bannerPage(bannerPager(main), 1).performClick();
        idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The device location is set between the request and the grant, so the search that follows
        // the grant has a position.
        deviceInDubai();
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor("the search result", () -> currentFragment(main) instanceof MarketplaceListFragment);
        // Banner 1 is the periodic-service banner, as in bannerTapSearchesNearTheUser.
        assertEquals("PeriodicService", currentFragment(main).getArguments().getString("Home"));
    }

    @Test
    public void replyDeepLinkOpensTheChat() {
        MainActivity signedIn = signIn();
        // The first activity is finished so the link starts a new MainActivity.
        signedIn.finish();
        // The path holds comma-separated values; the first becomes ReceiverId and the last becomes
        // CustomerJobId.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("belvabex://reply/77,12,13,555"));
        link.setClass(app, MainActivity.class);
        MainActivity main = launch(MainActivity.class, link);
        Fragment shown = currentFragment(main);
        assertTrue(shown instanceof ChatFragment);
        assertEquals("77", shown.getArguments().getString("ReceiverId"));
        assertEquals("555", shown.getArguments().getString("CustomerJobId"));
        // Back from the chat lands on home, so home lies under the chat.
        back(main);
        assertTrue(currentFragment(main) instanceof HomeFragment);
    }

    @Test
    public void recommendSharesTheReferralText() {
        MainActivity main = signIn();
        // Row 10 is the null entry skipped in the drawer test: it starts a chooser instead of
        // opening a screen.
        openDrawerRow(main, 10);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("\"Recommend: 501234567\""));
        // The share leaves the app's own screen unchanged.
        assertTrue(currentFragment(main) instanceof HomeFragment);
    }

    @Test
    public void openUpShowsItsPage() throws Exception {
        MainActivity main = signIn();
        home(main, R.id.home_screen_openup);
        assertTrue(currentFragment(main) instanceof OpenUpFragment);
        // The fragment's static webView must have loaded the URL constant.
        assertEquals(GlobalClass.OPEN_UP_URL, shadowOf(OpenUpFragment.webView).getLastLoadedUrl());
        // Fetches the same URL directly to check the page content, so that address must be
        // reachable while the tests run.
        try (InputStream page = new URL(GlobalClass.OPEN_UP_URL).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Open-Up</h1>"));
        }
        back(main);
        assertTrue(currentFragment(main) instanceof HomeFragment);
    }

    @Test
    public void homeStartsTheParkingReminderWorker() throws Exception {
        MainActivity main = signIn();
        // The work is found by its tag; a single request has run to completion.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag("1571993").get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.SUCCEEDED, work.get(0).getState());
        List<String> started = new ArrayList<>();
        Intent service;
        // Drains every started service, so the check does not depend on the order in which they
        // started.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            started.add(service.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(LocalNoti_Service.class.getName()));

        // Each home view enqueues it again.
        openDrawerRow(main, 8);
        openDrawerRow(main, 0);
        // Leaving home and returning enqueues a second request under the same tag, so the count
        // rises to 2.
        assertEquals(2, WorkManager.getInstance(app).getWorkInfosByTag("1571993").get().size());
    }

    // A returning social user whose profile is complete stays on home; one without is sent to the profile.
    @Test
    public void socialUserGoesToProfileOnlyWhenItIsIncomplete() {
        // The social sign-in leads through terms acceptance to a first MainActivity that shows the
        // profile, because that profile is incomplete.
        LoginActivity login = openLogin();
        click(root(login), R.id.btn_facebook);
        waitFor("the sign-in", login::isFinishing);
        TermsConditionsActivity terms = follow(login, TermsConditionsActivity.class);
        click(root(terms), R.id.activ_terms_conditions);
        waitFor("registration", terms::isFinishing);
        MainActivity first = follow(terms, MainActivity.class);
        assertTrue(currentFragment(first) instanceof ProfileFragment);

        // The nationality is on record now (as a password sign-in saves it): home stays.
        GlobalClass.savePreferencesLogin("login_Nationality", "India", app);
        // A new instance is launched so the startup check runs again with the nationality saved.
        MainActivity again = launch(MainActivity.class, new Intent(app, MainActivity.class));
        assertTrue(currentFragment(again) instanceof HomeFragment);
    }
}
