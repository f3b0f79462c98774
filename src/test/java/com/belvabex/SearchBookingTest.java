/*
 * Robolectric tests that drive the app's search, results, details, favourite, booking, rent-a-car
 * and package-buying screens through their views on a 411x891 dp screen. They run against a local
 * fake server whose store they seed before sign-in and read back afterwards. Every test except the
 * one for a user with no car starts from startWithCarAndAddress, which fills the driver field that
 * later assertions compare stored rows against. The helpers chain: bookingFormFilled runs the
 * periodic-service search, and rentACamry builds on bookingFormFilled. packageBuyingForm and
 * applyPromo serve the package tests. Asynchronous steps are awaited with waitFor on a visible
 * condition, and dialogs are read through ShadowDialog's latest dialog, so each helper expects the
 * dialog that its preceding click opened.
 */
package com.belvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;
import ccavenue.CCAvenueFragment;
import fragment.DetailsAboutFragment;
import fragment.HomeFragment;
import fragment.JobCreationFragment;
import fragment.MarketplaceListFragment;
import fragment.PageBuyingFragment;
import fragment.QuarryFragment;
import fragment.ServiceRepairFragment;
import fragment.eshop.EShopFragment;
import fragment.mycars.AddCarFragment;
import fragment.myjobs.RentCar;
import model.response.SearchWorkShopDataResponse;
import util.GlobalClass;
import utility.TouchImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** From a home section to a search, the results, details, favourites and a booking. */
@Config(qualifiers = "w411dp-h891dp")
public class SearchBookingTest extends AppTestBase {

    /**
     * Set by startWithCarAndAddress before sign-in; tests read driver.id to match stored rows, so
     * any test that uses it must go through that helper first, or it stays null.
     */
    private Store.User driver;

    /** Signs in as a driver who has a Sedan (Toyota Camry) and a home address in Al Quoz, Dubai. */
    private MainActivity startWithCarAndAddress() {
        // Emirate id "1", area id "11" and these coordinates are what the Al Quoz searches below
        // expect; the other overload stores them on the address unchanged.
        return startWithCarAndAddress("1", "11", "25.1380", "55.2400");
    }

    /** Signs in as a driver who has a Sedan (Toyota Camry) and a home address in the given area. */
    private MainActivity startWithCarAndAddress(String emirateId, String areaId, String latitude, String longitude) {
        // The user is kept in the field before the car and address are made, because both need its
        // id.
        driver = user("driver@example.com", "501234567", "secret1");
        // Plate "D 12345" is what the booking form later shows as "Camry D 12345".
        car(driver, "D 12345");
        Store.Address a = new Store.Address();
        // The id comes from the store's own "Address" sequence, so it cannot clash with addresses
        // already seeded there.
        a.id = server.store().nextId("Address");
        a.userId = driver.id;
        a.type = "Home";
        a.building = "Villa 7";
        a.street = "Street 8";
        a.emirateId = emirateId;
        a.areaId = areaId;
        a.latitude = latitude;
        a.longitude = longitude;
        // The address goes into the store before signIn, so it is already present by the time the
        // app signs in and reads the user's data.
        server.store().addresses.add(a);
        return signIn(driver.email, driver.password);
    }

    private static void back(MainActivity main) {
        // FragmentManager.popBackStack is asynchronous; idle() lets the main looper run so the pop
        // has happened before the caller reads the current fragment.
        main.getSupportFragmentManager().popBackStack();
        idle();
    }

    /** Home → Service & Repair → Periodic service → the form filled for a Minor Service in Al Quoz, Dubai → search. */
    private MarketplaceListFragment searchPeriodicServiceInAlQuoz(MainActivity main) {
        // A null label keeps whatever car the form shows first, which is the only car
        // startWithCarAndAddress creates.
        return searchPeriodicServiceInAlQuoz(main, null);
    }

    /** The same, for the car picked under carLabel (null: the first car, which the form shows at first). */
    private MarketplaceListFragment searchPeriodicServiceInAlQuoz(MainActivity main, String carLabel) {
        // home returns the opened section's view; clicking the periodic-service tile on it opens
        // the search form that screen(main) then returns.
        click(home(main, R.id.home_screen_service_repair_main), R.id.img_periodic_service);
        View form = screen(main);
        // The car field is filled only after the user's cars arrive, so the form is not touched
        // until it shows text; a car picked before that could be overwritten.
        waitFor("the user's car", () -> !text(form, R.id.querry_car_select).isEmpty());
        if (carLabel != null) {
            // The label must match the picker entry exactly, e.g. "Land Cruiser-D 777", model name
            // and plate joined by a hyphen.
            click(form, R.id.querry_car_select);
            pick(main, carLabel);
        }
        click(form, R.id.querry_car_sub_category);
        pick(main, "Minor Service (10,000 km)");
        click(form, R.id.querry_pick_drop);
        // choose(1) takes the second entry of the pick-and-drop choice list.
        choose(1);
        click(form, R.id.querry_car_home_emirate);
        pick(main, "Dubai");
        click(form, R.id.querry_car_emirate_area);
        pick(main, "Al Quoz");
        // The device position is set just before the search so the request carries it; the
        // distances in the results depend on it.
        deviceInDubai();
        click(form, R.id.search_workshop);
        // The search answer arrives asynchronously, so the helper waits for the results fragment
        // instead of reading it at once.
        waitFor("the results", () -> currentFragment(main) instanceof MarketplaceListFragment);
        return (MarketplaceListFragment) currentFragment(main);
    }

    /**
     * Id names are used as the layouts spell them.
     */
    private static RecyclerView resultRows(MarketplaceListFragment results) {
        return results.getView().findViewById(R.id.seach_workshop_list_recyler);
    }

    /**
     * Strips "AED" and spaces: " AED 315.0" gives 315.0; it also parses distances once " Km" is
     * removed, and any other text throws NumberFormatException and fails the test.
     */
    private static double cost(String shown) {
        return Double.parseDouble(shown.replace("AED", "").trim());
    }

    /** Sets a date in the date picker on screen and confirms it. */
    private static void pickDate(Calendar day) {
        // The cast fails unless the click just before opened a DatePickerDialog as the newest
        // dialog.
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as updateDate expects, so the values pass through
        // unchanged.
        d.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The positive button fires the app's date-set listener; idle() lets the app validate and
        // show the date before the caller asserts.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static Calendar daysFromNow(int days) {
        // Uses the current time in the default zone; add carries over month and year ends, so 31
        // January plus 2 is 2 February, and -1 gives yesterday.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    private static String ymd(Calendar c) {
        // Locale.ROOT keeps ASCII digits and the same layout under any default locale, so the text
        // matches the stored PickDropDate even in the German-locale test.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(c.getTime());
    }

    /** The periodic-service results → "Select" on the workshop's row → the booking form with a date, a time and km filled. */
    private JobCreationFragment bookingFormFilled(MainActivity main, String workshop) {
        // The row is found by name; indexOf gives -1 when the workshop is missing, and item then
        // fails rather than picking a wrong row.
        RecyclerView rows = resultRows(searchPeriodicServiceInAlQuoz(main));
        click(item(rows, rowTexts(rows, R.id.workshop_name).indexOf(workshop)), R.id.workshop_select_process);
        assertTrue(currentFragment(main) instanceof JobCreationFragment);
        View form = screen(main);
        // "43000" is read back from the stored job as KmUponCarReceived.
        type(form, R.id.create_job_kmdrive, "43000");
        click(form, R.id.create_job_date);
        // Two days ahead, because the form refuses a date before today.
        pickDate(daysFromNow(2));
        click(form, R.id.create_job_time);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime takes a 24-hour value, so 10:30 is shown as "10:30 AM".
        time.updateTime(10, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The pickers do not navigate, so the current fragment is still the booking form.
        return (JobCreationFragment) currentFragment(main);
    }

    /** A booking at Quick Fix Garage with "Rent a car" ticked, confirmed → the rent-a-car form with a Toyota Camry picked. */
    private View rentACamry(MainActivity main) {
        // The first box is the terms box the form requires before create_job goes ahead; the
        // second asks for a rental with the booking.
        View v = bookingFormFilled(main, "Quick Fix Garage").getView();
        ((CompoundButton) v.findViewById(R.id.create_job_user_remember)).setChecked(true);
        ((CompoundButton) v.findViewById(R.id.create_job_rent_car_check)).setChecked(true);
        click(v, R.id.create_job);
        // With rent-a-car ticked, confirming leads to the rent-a-car form rather than back home.
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor("the rent-a-car form", () -> currentFragment(main) instanceof RentCar);
        View rent = screen(main);
        // The make is picked before the model, as a user would, and the model field then reads
        // "Camry".
        click(rent, R.id.rentcar_car_make);
        pick(main, "Toyota");
        click(rent, R.id.rentcar_car_model);
        pick(main, "Camry");
        return rent;
    }

    private String get(String path) throws Exception {
        // A plain GET on the fake server's API base; a non-2xx answer makes getInputStream throw
        // IOException, which fails the test.
        HttpURLConnection c = (HttpURLConnection) new URL(server.apiUrl() + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            // The whole body is read and decoded as UTF-8, so callers can search it as text.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String arg(Fragment f, String key) {
        // getString returns null for a missing key, so a test then fails on the comparison;
        // getArguments being null throws instead.
        return f.getArguments().getString(key);
    }

    @Test
    public void serviceAndRepairTilesOpenTheSearchForm() {
        MainActivity main = startWithCarAndAddress();
        home(main, R.id.home_screen_service_repair_main);
        assertTrue(currentFragment(main) instanceof ServiceRepairFragment);

        // Parallel arrays: row i of expected holds the Type argument, the Home argument and the
        // header title for tiles[i]; the AC tile, for example, must pass Type "3" and Home
        // "AcService".
        int[] tiles = {R.id.img_periodic_service, R.id.img_service_ac, R.id.img_service_repair, R.id.img_modifier};
        String[][] expected = {{"2", "PeriodicService", "PERIODIC SERVICES"}, {"3", "AcService", "AC SERVICE"},
                {"4", "RepairService", "REPAIR JOBS"}, {"", "Modification", "BREAKDOWN SERVICES"}};
        for (int i = 0; i < tiles.length; i++) {
            // The section's view is looked up again on each pass, because popping back may rebuild
            // it.
            click(screen(main), tiles[i]);
            Fragment form = currentFragment(main);
            assertTrue(form instanceof QuarryFragment);
            assertEquals(expected[i][0], arg(form, "Type"));
            assertEquals(expected[i][1], arg(form, "Home"));
            assertEquals(expected[i][2], text(form.getView(), R.id.query_header_title));
            // Each tile's form is popped before the next tile is tried, so every click starts from
            // the section.
            back(main);
        }
    }

    @Test
    public void eShopEntryOpensTheSearchFormForEachKind() {
        MainActivity main = startWithCarAndAddress();
        home(main, R.id.home_screen_eshop);
        assertTrue(currentFragment(main) instanceof EShopFragment);

        click(screen(main), R.id.eshop_do_it);
        // The two entry buttons open the same search form and differ only in the Home argument and
        // the header.
        assertEquals("EShop_Do_IT", arg(currentFragment(main), "Home"));
        assertEquals("DO-IT-YOURSELF ACCESSORIES", text(screen(main), R.id.query_header_title));
        back(main);

        click(screen(main), R.id.eshop_insta_based);
        assertEquals("EShop_Install_Based", arg(currentFragment(main), "Home"));
        assertEquals("INSTALLATION BASED ACCESSORIES", text(screen(main), R.id.query_header_title));
    }

    @Test
    public void withoutACarTheServiceTilesOpenAddCar() {
        // This user has no car and no address, so the AC tile leads to adding a car instead of the
        // search form.
        Store.User u = user("new@example.com", "509999999", "secret1");
        MainActivity main = signIn(u.email, u.password);
        home(main, R.id.home_screen_service_repair_main);
        click(screen(main), R.id.img_service_ac);
        assertTrue(currentFragment(main) instanceof AddCarFragment);
    }

    @Test
    public void searchFormFindsTheWorkshopsForTheCarAndArea() {
        MainActivity main = startWithCarAndAddress();
        // A second car with model id "103" and shape id "2" is added after sign-in; the search
        // only finds the Al Quoz workshop when this car is the one picked.
        Store.Car suv = car(driver, "D 777");
        suv.modelId = "103";
        suv.shapeId = "2";
        // Passing the label switches the form from the first car to this one.
        MarketplaceListFragment results = searchPeriodicServiceInAlQuoz(main, "Land Cruiser-D 777");

        RecyclerView rows = resultRows(results);
        assertEquals(Arrays.asList("Al Quoz Auto Care"), rowTexts(rows, R.id.workshop_name));
        assertEquals(Arrays.asList("Minor Service"), rowTexts(rows, R.id.Workshop_job_name));
        assertEquals(Arrays.asList("Al Quoz,Dubai"), rowTexts(rows, R.id.workshop_emiratearea));
        String distance = rowTexts(rows, R.id.workshop_distance).get(0);
        // A distance such as "12.3 Km" parses to 12.3 and passes; the assertion message shows the
        // distance text.
        assertTrue(distance, distance.endsWith(" Km") && cost(distance.replace(" Km", "")) < 20);
        // the search went out for the picked car (Quick Fix Garage's service is not for SUVs)
        assertEquals(suv.id, GlobalClass.CallSavedPreferences("Car_Id", app));
    }

    @Test
    public void resultsListPagesSortsAndSearches() {
        MainActivity main = startWithCarAndAddress();
        // searchSection opens a home section, picks a category and sub-category, runs the search
        // and returns the result rows.
        RecyclerView rows = searchSection(main, R.id.home_screen_care_care, "Car Wash", "Express Wash");
        View results = screen(main);
        // The first page holds 20 rows, and Nahda Car Care must not be among them.
        assertEquals(20, rows.getAdapter().getItemCount());
        assertTrue(rowTexts(rows, R.id.workshop_name).stream().noneMatch(n -> n.equals("Nahda Car Care")));

        // Scrolling to the last row, index 19, makes the list load the next page; the total of 24
        // means that page added 4 rows.
        rows.scrollToPosition(19);
        waitFor("the second page", () -> rows.getAdapter().getItemCount() == 24);

        // Sorting by the second choice reloads from the first page, so the count goes back to 20.
        click(results, R.id.workshop_short);
        choose(1);
        waitFor("the sorted list", () -> rows.getAdapter().getItemCount() == 20);
        List<String> costs = rowTexts(rows, R.id.workshop_service_cost);
        // Costs must not rise down the list: 120 then 90 passes, 90 then 120 fails.
        for (int i = 1; i < costs.size(); i++) {
            assertTrue(costs.get(i - 1) + " before " + costs.get(i), cost(costs.get(i - 1)) >= cost(costs.get(i)));
        }

        type(results, R.id.worklist_search, "wax");
        click(results, R.id.worklist_btn_search_text);
        // The wait is on the count dropping below the full page; the check afterwards needs
        // exactly 4 rows, all named "Express Wash and Wax".
        waitFor("the search", () -> rows.getAdapter().getItemCount() < 20);
        List<String> jobs = rowTexts(rows, R.id.Workshop_job_name);
        assertEquals(4, jobs.size());
        assertTrue(jobs.stream().allMatch(j -> j.equals("Express Wash and Wax")));

        // The sub-category quick filter replaces the list with that sub-category's rows.
        click(results, R.id.worksop_subcategory_filter);
        pick(main, "Full Wash");
        // The wait compares the whole job-name list, so any row left over from the text search
        // keeps it waiting.
        waitFor("the sub-category's rows", () -> rowTexts(rows, R.id.Workshop_job_name).equals(Arrays.asList("Full Wash")));
    }

    @Test
    public void detailsShowTheWorkshopItsPhotosAndReviews() {
        Store.User other = user("sam@example.com", "507654321", "secret1");
        // Review by another user for receiver "501" and job "1001"; the details screen of Al Quoz
        // Auto Care shows its text only if those ids are that workshop's and job's.
        Store.Feedback f = new Store.Feedback();
        f.id = server.store().nextId("Feedback");
        f.kind = "job";
        f.senderId = other.id;
        f.receiverId = "501";
        f.jobId = "1001";
        f.rating = "5";
        f.text = "Quick and honest service.";
        f.sendTime = "2024-05-01T10:15:00";
        server.store().feedback.add(f);
        // The review is stored before sign-in, so the details screen finds it when it loads
        // reviews.
        MainActivity main = startWithCarAndAddress();
        RecyclerView rows = resultRows(searchPeriodicServiceInAlQuoz(main));
        int row = rowTexts(rows, R.id.workshop_name).indexOf("Al Quoz Auto Care");

        // A tap on the name opens the details, while "Select" on the same row opens the booking
        // form.
        click(item(rows, row), R.id.workshop_name);
        assertTrue(currentFragment(main) instanceof DetailsAboutFragment);
        View details = screen(main);
        assertEquals("Al Quoz Auto Care", text(details, R.id.details_about_garage_name));
        assertEquals("Year of Establishment : 2008", text(details, R.id.details_about_year));
        // Trimmed, because the description field may carry extra whitespace around the text.
        assertEquals("Full-service workshop for Japanese and German cars.", text(details, R.id.details_about_workshop_details).trim());
        RecyclerView reviews = details.findViewById(R.id.details_about_feedback_list_recyler);
        // The review list has no adapter until the reviews have loaded.
        waitFor("the reviews", () -> reviews.getAdapter() != null);
        assertEquals("Quick and honest service.", rowTexts(reviews, R.id.woekshop_feedback_comment).get(0));

        // The reception-area photo opens a gallery dialog: three pages, opened on the second
        // (index 1), each page a zoomable TouchImageView.
        click(details, R.id.details_about_receptionarea_image);
        Dialog photos = ShadowDialog.getLatestDialog();
        ViewPager pager = photos.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // getChildAt(0) is the first page view the pager has attached, not necessarily page 0.
        assertTrue(pager.getChildAt(0).findViewById(R.id.imgDisplay) instanceof TouchImageView);
    }

    @Test
    public void heartOnARowMakesTheJobAFavourite() throws Exception {
        MainActivity main = startWithCarAndAddress();
        RecyclerView rows = resultRows(searchPeriodicServiceInAlQuoz(main));
        int row = rowTexts(rows, R.id.workshop_name).indexOf("Quick Fix Garage");

        // The heart is a toggle: the first tap must store job "1002" as a favourite, the second
        // must remove it.
        click(item(rows, row), R.id.workshop_is_favra_img);
        waitFor("the favourite to be stored", () -> server.store().isFavourite(driver.id, "1002"));
        // The favourites API must also list the job, so the check covers both the store and what
        // the server sends back.
        assertTrue(get("WorkShop/Favourite?UserId=" + driver.id).contains("\"JobId\":\"1002\""));

        click(item(rows, row), R.id.workshop_is_favra_img);
        waitFor("the favourite to be removed", () -> !server.store().isFavourite(driver.id, "1002"));
    }

    @Test
    public void bookAJobFromAResultRow() throws Exception {
        MainActivity main = startWithCarAndAddress();
        JobCreationFragment booking = bookingFormFilled(main, "Al Quoz Auto Care");
        View v = booking.getView();
        // The car is shown as model and plate, and the chassis comes from the car that
        // startWithCarAndAddress made.
        assertEquals("Camry D 12345", text(v, R.id.create_job_selectcar));
        assertEquals("CH123456", text(v, R.id.create_job_chassis));
        assertEquals("10:30 AM", text(v, R.id.create_job_time));
        ((CompoundButton) v.findViewById(R.id.create_job_user_remember)).setChecked(true);
        click(v, R.id.create_job);
        // Pressing create only asks for confirmation; nothing is stored until the positive button
        // is pressed.
        assertEquals("Confirm to proceed?", dialogText());
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor("home", () -> currentFragment(main) instanceof HomeFragment);

        List<JsonObject> jobs = server.store().table("CustomerJob");
        assertEquals(1, jobs.size());
        JsonObject job = jobs.get(0);
        assertEquals(driver.id, job.get("UserId").getAsString());
        // The date is stored as yyyy-MM-dd, the same form ymd gives, two days from today.
        assertEquals(ymd(daysFromNow(2)), job.get("PickDropDate").getAsString());
        assertEquals("10:30 AM", job.get("PickdropTime").getAsString());
        assertEquals("Minor Service", job.get("JobName").getAsString());
        assertEquals("43000", job.get("KmUponCarReceived").getAsString());
        assertEquals("Awaiting Acceptance by Workshop", job.get("JobStatus").getAsString());
        assertEquals("true", job.get("IsFirstPurchase").getAsString());
        // Drawer row 1 opens the user's jobs; the only job shows 315.0, which is 350 less 10
        // percent, with 350 in brackets.
        openDrawerRow(main, 1);
        View row = item(main.findViewById(R.id.seach_my_jobs_list_recyler), 0);
        assertEquals(" AED 315.0", text(row, R.id.my_job_jobamount));
        assertEquals("(350)", text(row, R.id.service_cost_original));
    }

    @Test
    public void rentACarAfterBooking() {
        MainActivity main = startWithCarAndAddress();
        View rent = rentACamry(main);
        // The workshop id is taken from the booking just stored, so the hire must point at the
        // same workshop.
        String workshopId = server.store().table("CustomerJob").get(0).get("WorkShopId").getAsString();
        assertEquals("Camry", text(rent, R.id.rentcar_car_model));
        // The price line must include the daily rate of AED 150 for the Camry.
        assertTrue(text(rent, R.id.rentcar_car_price_show).contains("Daily: AED 150"));
        click(rent, R.id.rentcar_create_start_date);
        // The hire runs from two to five days ahead; both dates are in the future.
        pickDate(daysFromNow(2));
        click(rent, R.id.rentcar_create_end_date);
        pickDate(daysFromNow(5));
        click(rent, R.id.rentcar);
        waitFor("home", () -> currentFragment(main) instanceof HomeFragment);

        JsonObject hire = server.store().table("RentACar").get(0);
        assertEquals(driver.id, hire.get("UserId").getAsString());
        assertEquals(workshopId, hire.get("WorkshopId").getAsString());
        // "101" is the model id the store must hold for the Camry picked on the form.
        assertEquals("101", hire.get("CarModelId").getAsString());
        // startsWith, because the stored end date may carry a time after the day.
        assertTrue(hire.get("EndDate").getAsString().startsWith(ymd(daysFromNow(5))));
        // A job booked with no promo lists at its price.
        openDrawerRow(main, 1);
        View row = item(main.findViewById(R.id.seach_my_jobs_list_recyler), 0);
        // With no promo applied, the promo label on the job row is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.job_promocode).getVisibility());
    }

    @Test
    public void rentACarLeftBeforeItsReplyIsStoredAndTheFormCloses() {
        MainActivity main = startWithCarAndAddress();
        View rent = rentACamry(main);
        RentCar rentForm = (RentCar) currentFragment(main);
        click(rent, R.id.rentcar_create_start_date);
        pickDate(daysFromNow(2));
        click(rent, R.id.rentcar_create_end_date);
        pickDate(daysFromNow(5));
        // leaveBeforeTheAnswer runs the tap and takes the form off screen before the reply comes
        // back; the hire must still be stored, and the app must end on the booking form without
        // failing.
        leaveBeforeTheAnswer(main, rentForm, () -> click(rent, R.id.rentcar));
        waitFor("the hire", () -> server.store().table("RentACar").size() == 1);
        // idle() lets the late reply be handled before the current screen is checked.
        idle();
        assertTrue(currentFragment(main) instanceof JobCreationFragment);
    }

    @Test
    public void tyresAndBatterySearchFindsHomeInstallationAtTheAddress() {
        // An address in emirate "2", area "22" with its own coordinates; the form must pick it up
        // as the "Home" location.
        MainActivity main = startWithCarAndAddress("2", "22", "24.4210", "54.5710");
        View form = home(main, R.id.home_screen_tires_battery);
        waitFor("the user's address", () -> text(form, R.id.querry_pickup_location).equals("Home"));
        click(form, R.id.querry_car_category);
        pick(main, "Battery");
        // Choosing Battery turns the pick-and-drop field into a home-installation question, as its
        // hint shows.
        assertEquals("Home Installation Required?", ((TextView) form.findViewById(R.id.querry_pick_drop)).getHint().toString());
        click(form, R.id.querry_car_sub_category);
        pick(main, "Battery Replacement");
        click(form, R.id.querry_pick_drop);
        // choose(0) takes the first entry of the home-installation choice list.
        choose(0);
        click(form, R.id.querry_pickup_location);
        pick(main, "Home");
        deviceInDubai();
        click(form, R.id.search_workshop);
        waitFor("the results", () -> currentFragment(main) instanceof MarketplaceListFragment);

        RecyclerView rows = resultRows((MarketplaceListFragment) currentFragment(main));
        assertEquals(Arrays.asList("Capital Tyres & Battery"), rowTexts(rows, R.id.workshop_name));
        // The one result must show its home-installation mark.
        assertEquals(View.VISIBLE, item(rows, 0).findViewById(R.id.workshop_home_installation).getVisibility());
    }

    @Test
    public void eShopSearchListsTheProductsOfTheChosenSubCategory() {
        MainActivity main = startWithCarAndAddress();
        // eShopSearch runs the search from an eShop entry button with a category and sub-category
        // and returns the product rows.
        RecyclerView rows = eShopSearch(main, R.id.eshop_do_it, "Car Care Products", "DIY Cleaning Kits");
        MarketplaceListFragment results = (MarketplaceListFragment) currentFragment(main);
        assertEquals(Arrays.asList("Microfiber Cleaning Kit", "Tyre Shine Spray"), rowTexts(rows, R.id.eshop_productname));
        assertEquals(Arrays.asList("AED 45", "AED 25"), rowTexts(rows, R.id.eshop_price));
        // the search carried the device's position (latitude as latitude): the seller is a few km away
        for (Object row : (ArrayList<?>) results.getArguments().getSerializable("SearchWorkShop")) {
            assertTrue(Double.parseDouble(((SearchWorkShopDataResponse) row).getDistance()) < 10);
        }

        // A searched product list comes back whole when the search text is erased by hand.
        type(screen(main), R.id.ehop_search, "spray");
        click(screen(main), R.id.eshop_btn_search_text);
        waitFor("the searched product", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Tyre Shine Spray"), rowTexts(rows, R.id.eshop_productname));
        // The searched adapter is kept so the wait below can spot the reload by a new adapter
        // object, since a count alone would not tell the lists apart.
        RecyclerView.Adapter<?> searched = rows.getAdapter();
        // Erasing the text with no search tap must bring back the full product list.
        type(screen(main), R.id.ehop_search, "");
        waitFor("the whole list", () -> rows.getAdapter() != searched);
        assertEquals(Arrays.asList("Microfiber Cleaning Kit", "Tyre Shine Spray"), rowTexts(rows, R.id.eshop_productname));

        click(item(rows, 0), R.id.eshop_productname);
        assertTrue(currentFragment(main) instanceof DetailsAboutFragment);
        // The shared details screen is titled for a product here, not a workshop.
        assertEquals("ABOUT PRODUCT", text(screen(main), R.id.details_about_title));
        assertEquals("Microfiber Cleaning Kit", text(screen(main), R.id.details_about_garage_name));
    }

    /**
     * Adds one points row; the balance shown is credits less debits, e.g. 150 and 30 give 120.
     */
    private void points(Store.User u, String credit, String debit) {
        JsonObject row = new JsonObject();
        row.addProperty("UserId", u.id);
        row.addProperty("CreditPoints", credit);
        row.addProperty("DebitPoints", debit);
        server.store().table("OBPoints").add(row);
    }

    @Test
    public void buyAPackageWithAPromoCodeAndPoints() {
        MainActivity main = startWithCarAndAddress();
        points(driver, "150", "0");
        points(driver, "0", "30");
        View form = home(main, R.id.home_screen_packages);
        waitFor("the user's car", () -> !text(form, R.id.querry_car_select).isEmpty());
        RecyclerView kinds = form.findViewById(R.id.package_recyclerView);
        // Choosing the second package kind and a category, then going back to the first kind, must
        // clear the category field.
        kinds.getChildAt(1).performClick();
        click(form, R.id.querry_car_category);
        pick(main, "Annual Maintenance");
        kinds.getChildAt(0).performClick();
        assertEquals("", text(form, R.id.querry_car_category));
        click(form, R.id.querry_car_category);
        pick(main, "Service Packages");
        click(form, R.id.querry_car_sub_category);
        pick(main, "Oil Change Packages");
        deviceInDubai();
        click(form, R.id.search_workshop);
        waitFor("the results", () -> currentFragment(main) instanceof MarketplaceListFragment);
        RecyclerView rows = resultRows((MarketplaceListFragment) currentFragment(main));
        assertEquals(Arrays.asList("Oil Change x3"), rowTexts(rows, R.id.Workshop_job_name));
        // The package row shows its type, "One Time".
        assertEquals("One Time", rowTexts(rows, R.id.package_type_txt).get(0));

        click(item(rows, 0), R.id.workshop_select_process);
        assertTrue(currentFragment(main) instanceof PageBuyingFragment);
        View v = screen(main);
        waitFor("the user's points", () -> text(v, R.id.buying_packages_availble_point).equals("120"));
        // 472.5 is the package price before any discount.
        assertEquals("AED 472.5", text(v, R.id.buying_packages_final_price));
        assertEquals("true", arg(currentFragment(main), "IsFirstPurchase"));
        // Each code is applied, its discount read, then taken off by a second tap on apply, and
        // the dialog dismissed, so the next code starts from the full price: UPTO30 gives a flat
        // AED 30.00, OBPLUS gives 2.00 OB points.
        for (String[] code : new String[][]{{"UPTO30", "AED 30.00"}, {"OBPLUS", "2.00 OB Points"}}) {
            type(v, R.id.buying_packages_coupon_code, code[0]);
            click(v, R.id.buying_packages_coupon_apply);
            waitFor("the promo check", () -> dialogText().equals("Promo Code successfully applied!"));
            assertEquals(code[1], text(v, R.id.buying_packages_promo_amount));
            click(v, R.id.buying_packages_coupon_apply);
            dismissDialog();
        }

        // An expired code is refused with a message and changes nothing.
        type(v, R.id.buying_packages_coupon_code, "OLD5");
        click(v, R.id.buying_packages_coupon_apply);
        waitFor("the promo check", () -> dialogText().equals("This promo code has expired."));
        type(v, R.id.buying_packages_coupon_code, "SAVE10");
        click(v, R.id.buying_packages_coupon_apply);
        waitFor("the promo check", () -> dialogText().equals("Promo Code successfully applied!"));
        // SAVE10 takes 10 percent: 472.5 less 47.25 is 425.25.
        assertEquals("AED 425.25", text(v, R.id.buying_packages_final_price));

        type(v, R.id.buying_packages_redeem_point, "100");
        click(v, R.id.package_buynow_reedem_point_apply);
        // 100 points take off AED 100 here: 425.25 less 100 is 325.25, within the 120 available.
        assertEquals("AED 325.25", text(v, R.id.buying_packages_final_price));

        // Buying stores the order as Pending before the card gateway opens.
        click(v, R.id.buying_packages);
        waitFor("the card gateway", () -> currentFragment(main) instanceof CCAvenueFragment);
        JsonObject order = server.store().table("CustomerPackageJob").get(0);
        assertEquals(driver.id, order.get("UserId").getAsString());
        assertEquals("3001", order.get("JobId").getAsString());
        assertEquals("Pending", order.get("PaymentStatus").getAsString());
    }

    @Test
    public void aPackageBuyLeftBeforeItsReplyIsOrderedAndLogged() {
        MainActivity main = startWithCarAndAddress();
        packageBuyingForm(main);
        PageBuyingFragment buying = (PageBuyingFragment) currentFragment(main);
        // The buy is tapped and the form left before the reply; exactly one order and a payment
        // log row must still be stored, and the app must end on the results list.
        leaveBeforeTheAnswer(main, buying, () -> click(buying.getView(), R.id.buying_packages));
        waitFor("the payment log", () -> !server.store().table("PaymentHistory").isEmpty());
        idle();
        assertEquals(1, server.store().table("CustomerPackageJob").size());
        assertTrue(currentFragment(main) instanceof MarketplaceListFragment);
    }

    @Test
    public void searchNamesAMissingFieldFiltersOffersAndTellsWhenNothingMatches() {
        MainActivity main = startWithCarAndAddress();
        home(main, R.id.home_screen_care_care);
        // Searching with no category picked names the missing field in a dialog.
        click(screen(main), R.id.search_workshop);
        assertEquals("Please select category.", dialogText());
        back(main);

        RecyclerView rows = searchSection(main, R.id.home_screen_care_care, "Car Wash", "Express Wash");
        View results = screen(main);
        click(results, R.id.worksop_filter);
        Dialog filter = ShadowDialog.getLatestDialog();
        RecyclerView menu = filter.findViewById(R.id.recyclerview_workshop);
        // The third row of the filter menu must be Offers; it is ticked and the filter submitted.
        assertEquals("Offers", text(menu.getChildAt(2), R.id.home_filter_title));
        click(menu.getChildAt(2), R.id.filter_relative);
        click(filter.findViewById(android.R.id.content), R.id.btn_submit);
        waitFor("the offers", () -> rows.getAdapter().getItemCount() == 1);
        View offer = item(rows, 0);
        assertEquals("Jumeirah Car Spa", text(offer, R.id.workshop_name));
        assertEquals("10 % OFF", text(offer, R.id.workshop_promocode));
        // An offer row shows the discounted price and the original: 10 percent off 70 is 63.
        assertEquals(" AED 63", text(offer, R.id.workshop_service_cost));
        assertEquals("(70)", text(offer, R.id.service_cost_original));

        type(results, R.id.worklist_search, "towing");
        click(results, R.id.worklist_btn_search_text);
        // The expected text holds a typographic apostrophe and must match it exactly.
        waitFor("the answer", () -> dialogText().equals("Sorry we didn’t find any workshop or job that you are searching."));
    }

    @Test
    public void bookingLeftBeforeItsReplyIsStoredAndTheResultsStay() {
        MainActivity main = startWithCarAndAddress();
        JobCreationFragment booking = bookingFormFilled(main, "Quick Fix Garage");
        View v = booking.getView();
        ((CompoundButton) v.findViewById(R.id.create_job_user_remember)).setChecked(true);
        click(v, R.id.create_job);
        // Only the confirmation's positive button is pressed inside leaveBeforeTheAnswer; the job
        // must still be stored and the results list must stay on screen.
        leaveBeforeTheAnswer(main, booking, () -> press(DialogInterface.BUTTON_POSITIVE));
        waitFor("the job", () -> server.store().table("CustomerJob").size() == 1);
        idle();
        assertTrue(currentFragment(main) instanceof MarketplaceListFragment);
    }

    @Test
    public void bookingRefusesAnUntickedTermsBoxAndAPastDate() {
        MainActivity main = startWithCarAndAddress();
        View v = bookingFormFilled(main, "Quick Fix Garage").getView();
        // With the terms box unticked, create is refused before any other check.
        click(v, R.id.create_job);
        assertEquals("You will need to choose the check box in order to proceed.", dialogText());

        ((CompoundButton) v.findViewById(R.id.create_job_user_remember)).setChecked(true);
        click(v, R.id.create_job_date);
        // A date before today is refused, and the date field is cleared.
        pickDate(daysFromNow(-1));
        assertEquals("Select date should not be less than current date", dialogText());
        assertEquals("", text(v, R.id.create_job_date));
        // Create then asks for a date, and no job is stored.
        click(v, R.id.create_job);
        assertEquals("Please select the preferred date.", dialogText());
        assertTrue(server.store().table("CustomerJob").isEmpty());
    }

    @Test
    public void filterSubmittedWithNoRowAfterTheLastSortKeepsTheList() {
        MainActivity main = startWithCarAndAddress();
        RecyclerView rows = searchSection(main, R.id.home_screen_care_care, "Car Wash", "Express Wash");
        View results = screen(main);
        // The adapter is kept so the wait can spot the sort's reload by a new adapter, since the
        // count stays 20.
        RecyclerView.Adapter<?> before = rows.getAdapter();
        click(results, R.id.workshop_short);
        // choose(4) takes the fifth sort choice.
        choose(4);
        waitFor("the sorted list", () -> rows.getAdapter() != before);
        // The sort's row (4) is past the filter's three rows: the filter submitted untouched sends nothing.
        click(results, R.id.worksop_filter);
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.btn_submit);
        // The list keeps its 20 rows after the untouched filter is submitted.
        assertEquals(20, rows.getAdapter().getItemCount());
    }

    @Test
    public void aSearchAfterPagingPagesOnFromItsSecondPage() {
        MainActivity main = startWithCarAndAddress();
        RecyclerView rows = searchSection(main, R.id.home_screen_care_care, "Car Wash", "Express Wash");
        rows.scrollToPosition(19);
        // The list first pages past its first 20 rows.
        waitFor("the second page", () -> rows.getAdapter().getItemCount() == 24);
        type(screen(main), R.id.worklist_search, "express");
        click(screen(main), R.id.worklist_btn_search_text);
        // A text search then starts again at 20 rows, and scrolling to its last row loads its own
        // second page, again to 24.
        waitFor("the search", () -> rows.getAdapter().getItemCount() == 20);
        rows.scrollToPosition(19);
        waitFor("the search's second page", () -> rows.getAdapter().getItemCount() == 24);
    }

    @Test
    public void aSearchFormRestoredAfterTheScreenIsRebuiltSearchesItsEmirate() {
        MainActivity first = startWithCarAndAddress();
        RecyclerView rows = searchSection(first, R.id.home_screen_care_care, "Car Wash", "Full Wash");
        assertEquals(Arrays.asList("Jumeirah Car Spa"), rowTexts(rows, R.id.workshop_name));
        // recreate rebuilds the activity; rebuiltMain returns the new one, and back returns from
        // the results to the restored search form.
        first.recreate();
        idle();
        MainActivity main = rebuiltMain();
        back(main);
        View form = screen(main);
        // The form must keep Dubai as its emirate after the rebuild, and searching again must give
        // the same workshop.
        assertEquals("Dubai", text(form, R.id.querry_car_home_emirate));
        click(form, R.id.search_workshop);
        waitFor("the results", () -> currentFragment(main) instanceof MarketplaceListFragment);
        assertEquals(Arrays.asList("Jumeirah Car Spa"), rowTexts(resultRows((MarketplaceListFragment) currentFragment(main)), R.id.workshop_name));
    }

    /** Home → Packages → Service Packages, Oil Change Packages → search → "Select" on the package: the buying form. */
    private View packageBuyingForm(MainActivity main) {
        View form = home(main, R.id.home_screen_packages);
        waitFor("the user's car", () -> !text(form, R.id.querry_car_select).isEmpty());
        click(form, R.id.querry_car_category);
        pick(main, "Service Packages");
        click(form, R.id.querry_car_sub_category);
        pick(main, "Oil Change Packages");
        deviceInDubai();
        click(form, R.id.search_workshop);
        waitFor("the results", () -> currentFragment(main) instanceof MarketplaceListFragment);
        click(item(resultRows((MarketplaceListFragment) currentFragment(main)), 0), R.id.workshop_select_process);
        View v = screen(main);
        // Waits for the full price, 472.5, so callers start from a loaded form.
        waitFor("the price", () -> text(v, R.id.buying_packages_final_price).equals("AED 472.5"));
        return v;
    }

    private static void applyPromo(View buying, String code, String answer) {
        type(buying, R.id.buying_packages_coupon_code, code);
        click(buying, R.id.buying_packages_coupon_apply);
        // startsWith, so a caller may give just the opening of a longer message.
        waitFor("the promo check", () -> dialogText().startsWith(answer));
    }

    @Test
    public void aPromoPercentageWithADecimalPartIsApplied() {
        // Promo row "1" gets a 7.5 percent value before sign-in; SAVE10 then gives 472.5 less
        // 35.4375, 437.0625, shown rounded to 437.06.
        server.data().find("promoCodes", "ID", "1").addProperty("ValueInPercent", "7.5");
        View v = packageBuyingForm(startWithCarAndAddress());
        applyPromo(v, "SAVE10", "Promo Code successfully applied!");
        assertEquals("AED 437.06", text(v, R.id.buying_packages_final_price));
    }

    // On a device whose numbers take a decimal comma, the shown amounts still read back and are sent with a point.
    @Test
    public void aDeviceWithDecimalCommasBuysAPackageWithACoupon() {
        // Run under the German locale, the price is read back from the screen and the gateway must
        // get "425.25" with a decimal point.
        onADeviceIn(Locale.GERMANY, () -> {
            MainActivity main = startWithCarAndAddress();
            View v = packageBuyingForm(main);
            applyPromo(v, "SAVE10", "Promo Code successfully applied!");
            click(v, R.id.buying_packages);
            waitFor("the card gateway", () -> currentFragment(main) instanceof CCAvenueFragment);
            assertEquals("425.25", arg(currentFragment(main), "Amount"));
        });
    }

    @Test
    public void aRemovedOrRefusedPromoLeavesNoDiscountAndIsNotLogged() {
        // Promo row "2" needs a job of at least 1000, so WELCOME20 is refused on a 472.50 package.
        server.data().find("promoCodes", "ID", "2").addProperty("MinimumJobAmount", "1000");
        MainActivity main = startWithCarAndAddress();
        View v = packageBuyingForm(main);
        applyPromo(v, "SAVE10", "Promo Code successfully applied!");
        // The second tap on apply takes SAVE10 off again before the next code is tried.
        click(v, R.id.buying_packages_coupon_apply);
        applyPromo(v, "WELCOME20", "This promo code is applicable on a minimum amount of AED 1000");
        // After the removal and the refusal, the price is back to the full amount, shown with two
        // decimals.
        assertEquals("AED 472.50", text(v, R.id.buying_packages_final_price));

        applyPromo(v, "SAVE10", "Promo Code successfully applied!");
        // SAVE10 is applied and taken off again right before buying, so the payment log must hold
        // no coupon.
        click(v, R.id.buying_packages_coupon_apply);
        click(v, R.id.buying_packages);
        waitFor("the card gateway", () -> currentFragment(main) instanceof CCAvenueFragment);
        assertEquals("", server.store().table("PaymentHistory").get(0).get("CouponId").getAsString());
    }
}
