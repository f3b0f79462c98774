/*
 * Drives the car-tools section through its screens against a BackendServer that each test seeds
 * through its Store. It checks the hub's car choice, parking and locating a car through a local
 * database and a map screen, and the fuel and service-cost trackers' forms, lists, statistics and
 * deletions. Tests sign in, tap views and then read texts, dialogs and the Store's records.
 * Location comes from permissions and fixes set through the LocationManager shadow. Some tests
 * replace server routes to hold, fail, throw or empty the answers. The driver and camry fields
 * must be set before the seeding helpers run, since those helpers read their ids.
 */
package com.belvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.provider.Settings;
import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.Reply;
import backend.Store;
import fragment.activity.CommonListActivity;
import fragment.mycars.AddCarFragment;
import fragment.toolscalculator.AddFillUpFragment;
import fragment.toolscalculator.AddServiceCostFragment;
import fragment.toolscalculator.AssistFragment;
import fragment.toolscalculator.CarToolsFragment;
import fragment.toolscalculator.DataBaseHelper;
import fragment.toolscalculator.FillUpStateFragment;
import fragment.toolscalculator.FuelTrackerFragment;
import fragment.toolscalculator.ServiceCostStateFragment;
import fragment.toolscalculator.ServiceTrackerFragment;
import fragment.toolscalculator.ToolsMapFragment;
import model.pojoclass.SavedCarDetail;

/** Car tools (home's car-tools section): the hub, park and locate my car, fuel and service-cost trackers. */
public class CarToolsTest extends AppTestBase {

    /** A Geocoder that knows one address for every place (Robolectric's own knows none). */
    @Implements(Geocoder.class)
    public static class AddressGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address a = new Address(Locale.US);
            a.setAddressLine(0, "Sheikh Zayed Road, Dubai");
            return Collections.singletonList(a);
        }
    }

    /**
     * Builds the base car with its defaults, then overrides company and model; with ("2", "202")
     * the hub shows the car as "Nissan" and the picker lists it as "Patrol".
     */
    private Store.Car car(Store.User u, String companyId, String modelId, String plate) {
        Store.Car c = car(u, plate);
        c.companyId = companyId;
        c.modelId = modelId;
        return c;
    }

    /**
     * Set by openTools() or directly by a test, and read by serviceCost and storedFillUp for the
     * user and car ids, so those helpers need them set first.
     */
    private Store.User driver;
    private Store.Car camry;

    /** Signs in as a driver with a Toyota Camry and opens home's car-tools section. */
    private MainActivity openTools() {
        driver = user("driver@example.com", "501234567", "secret1");
        camry = car(driver, "D 11111");
        return openTools(driver);
    }

    private MainActivity openTools(Store.User u) {
        MainActivity main = signIn(u.email, u.password);
        // home() taps the car-tools wheel icon, and the assertion fails at once if another screen
        // opened; the extra idle lets the hub's server replies reach their callbacks.
        home(main, R.id.home_screen_cartool);
        assertTrue(currentFragment(main) instanceof CarToolsFragment);
        idle();
        return main;
    }

    /** The header's back button, as the screens set it. */
    private static void back(MainActivity main) {
        // Looks the back icon up in the activity window, not in the fragment's view, and idles
        // after the click.
        click(root(main), R.id.profile_back_icon);
    }

    private static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        // Waits up to waitFor's five seconds until the current fragment has the type and has a
        // view, since getView() stays null until the fragment has built it.
        waitFor(type.getSimpleName(), () -> type.isInstance(currentFragment(main)) && currentFragment(main).getView() != null);
        return type.cast(currentFragment(main));
    }

    /** The car-locator tile, then a button of the park/locate dialog it shows. */
    private static void carLocator(MainActivity main, int button) {
        // With location allowed and a fix present, the tile shows the park/locate dialog; the
        // assertion fails if no dialog with that button is showing.
        click(screen(main), R.id.tools_controller);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing() && d.findViewById(button) != null);
        d.findViewById(button).performClick();
        idle();
    }

    /** Picks a date in the date picker that the field opens. */
    private static void pickDate(View form, int year, int month, int day) {
        click(form, R.id.fiilup_date);
        // The cast assumes the field opens a DatePickerDialog; the month is zero-based, so (2025,
        // 0, 11) is 11 January.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static int rows(RecyclerView list) {
        // Gives zero both for a list with no adapter yet and for an empty one.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static List<SavedCarDetail> parked(Context context) {
        // Reads the parked-car rows stored under car main id "111", the id under which the locate
        // test saves its own row.
        return new DataBaseHelper(context).getSavedCarDetails("111");
    }

    @Test
    public void hubTakesFirstCarAndPickerChangesIt() {
        // The Camry is seeded first, and the hub is expected to default to that first car.
        driver = user("driver@example.com", "501234567", "secret1");
        camry = car(driver, "D 11111");
        Store.Car patrol = car(driver, "2", "202", "D 22222");
        MainActivity main = openTools(driver);
        // The hub field reads company, then plate: "Toyota-D 11111" for the Camry.
        waitFor("the default car", () -> text(screen(main), R.id.tools_car_select).equals("Toyota-D 11111"));

        click(screen(main), R.id.tools_fuel_tracker);
        FuelTrackerFragment fuel = shown(main, FuelTrackerFragment.class);
        // The tracker gets the chosen car through its arguments, so "Car_id" must be the Camry's
        // Store id.
        assertEquals(camry.id, fuel.getArguments().getString("Car_id"));
        assertEquals("Toyota", text(fuel.getView(), R.id.fuel_tracker_car_select));
        back(main);
        shown(main, CarToolsFragment.class);
        waitFor("the default car", () -> text(screen(main), R.id.tools_car_select).equals("Toyota-D 11111"));

        // The picker lists the user's cars; the second becomes the car of the tools.
        click(screen(main), R.id.tools_car_select);
        // Waiting for the started intent keeps follow() from failing on a list screen that has not
        // been started yet.
        waitFor("the car list", () -> peekNext(main) != null);
        CommonListActivity picker = follow(main, CommonListActivity.class);
        RecyclerView cars = picker.findViewById(R.id.car_list_recyler);
        assertEquals(2, rows(cars));
        View second = item(cars, 1);
        // The picker row shows model and plate, while the hub shows company and plate, so the same
        // car reads "Patrol-D 22222" here and "Nissan-D 22222" below.
        assertEquals("Patrol-D 22222", text(second, R.id.title_name));
        click(second, R.id.card_view);
        assertTrue(picker.isFinishing());
        assertEquals("Nissan-D 22222", text(screen(main), R.id.tools_car_select));

        click(screen(main), R.id.tools_service_traker);
        ServiceTrackerFragment service = shown(main, ServiceTrackerFragment.class);
        // The service tracker gets the picked Patrol, not the first car, so the choice holds after
        // the trip through the list screen.
        assertEquals(patrol.id, service.getArguments().getString("Car_id"));
        assertEquals("Nissan", service.getArguments().getString("Car_Name"));
        assertEquals("D 22222", service.getArguments().getString("Car_Plate"));
        back(main);

        shown(main, CarToolsFragment.class);
        click(screen(main), R.id.tools_add_car);
        // Checked right after click's own idle, with no wait for the fragment's view.
        assertTrue(currentFragment(main) instanceof AddCarFragment);
        back(main);
        shown(main, CarToolsFragment.class);
        click(screen(main), R.id.tools_assist);
        assertTrue(currentFragment(main) instanceof AssistFragment);
    }

    @Test
    @Config(shadows = AddressGeocoder.class)
    public void parkMyCarSavesThePlace() {
        // Permission and a fix are set before sign-in, so the locator has a place at once; these
        // coordinates must come back as the map's "lat, lng" text.
        grantLocation();
        setLocation(true, 25.2048, 55.2708);
        MainActivity main = openTools();
        waitFor("the default car", () -> text(screen(main), R.id.tools_car_select).startsWith("Toyota"));

        carLocator(main, R.id.btn_park_car);
        ToolsMapFragment map = shown(main, ToolsMapFragment.class);
        // "Add_Car" selects the map screen's mode: "Park_Car" here and "Locate_Car" in the locate
        // test.
        assertEquals("Park_Car", map.getArguments().getString("Add_Car"));
        assertEquals(camry.id, map.getArguments().getString("Car_ID"));
        View v = map.getView();
        // Waits for the fix to reach the screen; the address then comes from AddressGeocoder.
        waitFor("the place", () -> text(v, R.id.tools_map_lat_lng).equals("25.2048, 55.2708"));
        assertEquals("Sheikh Zayed Road, Dubai", text(v, R.id.tools_map_address));

        click(v, R.id.tools_map_reminder);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 18:30 on the picker shows as "06:30 PM" on the label, in 12-hour form.
        time.updateTime(18, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Reminder at 06:30 PM", text(v, R.id.tools_map_reminder));

        // Saving writes the place to the local database, not to the server, then shows a toast and
        // returns to the hub.
        click(v, R.id.tools_map_save);
        assertEquals("Your car is parked here.", ShadowToast.getTextOfLatestToast());
        shown(main, CarToolsFragment.class);
        List<SavedCarDetail> rows = parked(app);
        assertEquals(1, rows.size());
        SavedCarDetail row = rows.get(0);
        assertEquals("Sheikh Zayed Road, Dubai", row.getCar_address());
        assertEquals("25.2048", row.getCar_latitude());
        assertEquals("55.2708", row.getCar_longitude());
        // The save date is today's, so the expectation is formatted from new Date() in the same
        // dd-MM-yyyy pattern.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date()), row.getCar_date());
        // The save time depends on when the test runs, so only its hh:mm AM/PM shape is checked.
        assertTrue(row.getCar_time().matches("\\d\\d:\\d\\d [AP]M"));
        assertEquals("06:30 PM", row.getCar_reminder_time());
    }

    @Test
    public void locateMyCarShowsTheSavedPlaceAndDirections() {
        grantLocation();
        setLocation(true, 25.3, 55.4);
        MainActivity main = openTools();

        // Nothing parked yet.
        carLocator(main, R.id.btn_locate_car);
        // With no row in the local database, the locate button shows this message and the hub
        // stays on screen.
        assertEquals("Please park your car first to locate", dialogText());
        assertTrue(currentFragment(main) instanceof CarToolsFragment);

        // Saved under car main id "111", the id that parked() reads back, so the locator finds
        // this row.
        SavedCarDetail saved = new SavedCarDetail();
        saved.setCar_main_id("111");
        saved.setCar_address("Al Wasl Road, Dubai");
        saved.setCar_date("01-02-2025");
        saved.setCar_time("09:15 AM");
        saved.setCar_latitude("25.1972");
        saved.setCar_longitude("55.2744");
        saved.setCar_reminder_time("10:00 AM");
        ArrayList<SavedCarDetail> list = new ArrayList<>();
        list.add(saved);
        new DataBaseHelper(app).SavedCarDetails(list);

        carLocator(main, R.id.btn_locate_car);
        ToolsMapFragment map = shown(main, ToolsMapFragment.class);
        assertEquals("Locate_Car", map.getArguments().getString("Add_Car"));
        View v = map.getView();
        assertEquals("Locate My Car", text(v, R.id.tools_map_title));
        assertEquals("Al Wasl Road, Dubai", text(v, R.id.tools_map_address));
        assertEquals("25.1972, 55.2744", text(v, R.id.tools_map_lat_lng));
        assertEquals("Parked on 01-02-2025 at 09:15 AM", text(v, R.id.tools_map_time));
        assertEquals("Reminder at 10:00 AM", text(v, R.id.tools_map_reminder));
        // In locate mode the save button is gone; the place is only shown.
        assertEquals(View.GONE, v.findViewById(R.id.tools_map_save).getVisibility());

        click(v, R.id.tools_map_directions);
        // The directions button starts an ACTION_VIEW intent whose data begins with "geo:" and the
        // saved latitude and longitude.
        Intent maps = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertTrue(maps.getDataString(), maps.getDataString().startsWith("geo:25.1972,55.2744"));
    }

    @Test
    public void fuelTrackerAddsListsDeletesAndCounts() {
        MainActivity main = openTools();
        // Seeded after sign-in, because storedFillUp reads the driver and camry that openTools()
        // sets.
        Store.FillUp first = storedFillUp();

        click(screen(main), R.id.tools_fuel_tracker);
        FuelTrackerFragment fuel = shown(main, FuelTrackerFragment.class);
        RecyclerView list = fuel.getView().findViewById(R.id.fuel_tracker_recycler_view);
        // Dates sent as yyyy-MM-dd show as "dd MMMM yyyy" in the rows.
        assertEquals("01 January 2025", text(item(list, 0), R.id.item_fule_date));

        click(fuel.getView(), R.id.fuel_tracker_add_fill_up);
        View form = shown(main, AddFillUpFragment.class).getView();
        pickDate(form, 2025, 0, 11);
        assertEquals("2025-01-11", text(form, R.id.fiilup_date));
        // A missing field: the code's own message, nothing sent.
        click(form, R.id.fill_up_submit);
        // The form checks its fields before sending anything, so the Store still holds only the
        // seeded fill-up.
        assertEquals("Please enter Kms Driven.", dialogText());
        assertEquals(1, server.store().fillUps.size());

        type(form, R.id.fiilup_odometer, "10500");
        type(form, R.id.fiilup_fuel, "50");
        type(form, R.id.fiilup_volume_price, "3");
        // The total is fuel times price, worked out as the user types: 50 × 3 = 150.0.
        assertEquals("150.0", text(form, R.id.fiilup_total_cost));
        click(form, R.id.fill_up_submit);
        waitFor("the fill-up", () -> server.store().fillUps.size() == 2);
        // The new fill-up is appended after the seeded one, so index 1 is the new record.
        Store.FillUp added = server.store().fillUps.get(1);
        assertEquals("2025-01-11", added.date);
        assertEquals("10500", added.km);
        assertEquals("50", added.litres);
        assertEquals("3", added.price);

        fuel = shown(main, FuelTrackerFragment.class);
        waitFor("the message", () -> dialogText().equals("Fill-up added."));
        RecyclerView refreshed = fuel.getView().findViewById(R.id.fuel_tracker_recycler_view);
        // The newest fill-up is listed first.
        View newest = item(refreshed, 0);
        assertEquals(2, rows(refreshed));
        assertEquals("11 January 2025", text(newest, R.id.item_fule_date));
        // Each row is compared with the earlier fill-up: 11 minus 1 January is 10 days, 10500
        // minus 10000 is 500 km, and 500 km on the new 50 L gives 10 km/L.
        assertEquals("(+10days)", text(newest, R.id.item_fule_date_diffre));
        assertEquals("+500km", text(newest, R.id.item_fule_km_diffre));
        assertEquals("Total Fuel Cost AED 150", text(newest, R.id.item_fule_plus_km));
        assertEquals("Avg: 10Km/L", text(newest, R.id.item_fule_average));

        click(fuel.getView(), R.id.fuel_tracker_stat);
        View stats = shown(main, FillUpStateFragment.class).getView();
        // The statistics cover both fill-ups: 500 km driven; 40 + 50 = 90 L; "2.0" matching the
        // two fill-ups; AED 100 + 150 = 250; 10 days between them; 500 / 50 = 10 km/L; and 250 /
        // 10 = AED 25 a day.
        waitFor("the statistics", () -> text(stats, R.id.tv_TotalKM).equals("500.0 Km"));
        assertEquals("90.0 L", text(stats, R.id.tv_TotalnoOfServices));
        assertEquals("2.0", text(stats, R.id.tv_TotalCost));
        assertEquals("AED 250.0", text(stats, R.id.tv_TotalPeriodOfRegister));
        assertEquals("10.0 Days", text(stats, R.id.tv_PeriodOfRegisteredFillUps));
        assertEquals("10.0 Km/L", text(stats, R.id.tv_AverageFuelConsumption));
        assertEquals("AED 25.0", text(stats, R.id.tv_AcccumlatedAvgCostPerDay));
        back(main);

        // Delete the newest fill-up.
        fuel = shown(main, FuelTrackerFragment.class);
        RecyclerView again = fuel.getView().findViewById(R.id.fuel_tracker_recycler_view);
        item(again, 0).findViewById(R.id.item_fule_delete).performClick();
        idle();
        assertEquals("Are you sure want to delete this fuel record?", dialogText());
        press(DialogInterface.BUTTON_POSITIVE);
        // Deletion marks the Store record inactive rather than removing it, and the seeded fill-up
        // stays active.
        waitFor("the deletion", () -> !added.active);
        assertTrue(first.active);
        // Waits for the refreshed list to drop to one row.
        waitFor("the list without it", () -> rows(again) == 1);
        assertEquals("01 January 2025", text(item(again, 0), R.id.item_fule_date));
    }

    @Test
    public void serviceTrackerAddsListsDeletesAndCounts() {
        MainActivity main = openTools();
        // Recurrence "1" is what the tracker groups under "Repair".
        Store.ServiceCost repair = serviceCost(camry, "2024-06-20", "Brake pads", "400", "1");
        waitFor("the default car", () -> text(screen(main), R.id.tools_car_select).equals("Toyota-D 11111"));

        click(screen(main), R.id.tools_service_traker);
        ServiceTrackerFragment service = shown(main, ServiceTrackerFragment.class);
        click(service.getView(), R.id.fuel_tracker_add_fill_up);
        View form = shown(main, AddServiceCostFragment.class).getView();
        // The form shows the car's name, then its plate.
        assertEquals("Toyota-D 11111", text(form, R.id.service_carname));

        // Month 2 is March; the date goes out as "2025-03-5", with the day not padded, as asserted
        // below.
        pickDate(form, 2025, 2, 5);
        type(form, R.id.fiilup_service_title, "Oil change");
        type(form, R.id.fiilup_service_cost, "250");
        type(form, R.id.fiilup_service_km, "42000");
        click(form, R.id.fill_up_submit);
        // Recurrence is checked after the other fields are filled, and nothing is sent to the
        // server.
        assertEquals("Please select recurrence.", dialogText());
        assertEquals(1, server.store().serviceCosts.size());

        click(form, R.id.fiilup_Req);
        Dialog recurrence = ShadowDialog.getLatestDialog();
        RecyclerView choices = recurrence.findViewById(R.id.recyclerview_workshop);
        // Row 1 of the recurrence dialog is "Regular Service", which reaches the server as
        // recurrence "2".
        View regular = item(choices, 1);
        assertEquals("Regular Service", text(regular, R.id.home_title));
        regular.performClick();
        idle();
        recurrence.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals("Regular Service", text(form, R.id.fiilup_Req));
        click(form, R.id.fill_up_submit);
        waitFor("the service cost", () -> server.store().serviceCosts.size() == 2);
        Store.ServiceCost added = server.store().serviceCosts.get(1);
        assertEquals("2025-03-5", added.date);
        assertEquals("Oil change", added.title);
        assertEquals("250", added.price);
        assertEquals("42000", added.km);
        assertEquals("2", added.recurrence);
        assertEquals(camry.id, added.carId);

        service = shown(main, ServiceTrackerFragment.class);
        RecyclerView groups = service.getView().findViewById(R.id.fuel_tracker_recycler_view);
        View repairs = item(groups, 0);
        // Entries are grouped by recurrence with a total per group: Repair first with the seeded
        // AED 400, then Regular Service with the new AED 250.
        assertEquals(2, rows(groups));
        assertEquals("Repair", text(repairs, R.id.item_service_cost_time));
        assertEquals("Total: AED 400", text(repairs, R.id.item_service_cost_price));
        View regularGroup = item(groups, 1);
        assertEquals("Regular Service", text(regularGroup, R.id.item_service_cost_time));
        assertEquals("Total: AED 250", text(regularGroup, R.id.item_service_cost_price));
        ListView entries = regularGroup.findViewById(R.id.service_cost_listview);
        // A group's entries sit in a ListView inside its row, so the adapter builds the entry view
        // directly.
        View entry = entries.getAdapter().getView(0, null, entries);
        assertEquals("Oil change", text(entry, R.id.item_service_cost_ServiceTitle));
        // The stored "2025-03-5" is shown as "05-03-2025".
        assertEquals("05-03-2025", text(entry, R.id.item_service_cost_date));
        assertEquals("AED 250", text(entry, R.id.item_service_cost_Price));

        click(service.getView(), R.id.fuel_tracker_stat);
        View stats = shown(main, ServiceCostStateFragment.class).getView();
        RecyclerView years = stats.findViewById(R.id.service_cost_list_recyler);
        // One statistics row per year, newest first: 2025 holds the oil change and 2024 the
        // repair.
        View y2025 = item(years, 0);
        assertEquals(2, rows(years));
        assertEquals("Year : 2025", text(y2025, R.id.service_cost_state_year));
        // Going by the 2024 texts below, this field shows the repair cost and the next field the
        // regular service cost, so 2025 reads AED 0 and AED 250.
        assertEquals("AED 0", text(y2025, R.id.tv_AcccumlatedAvgCostPerDay));
        assertEquals("AED 250", text(y2025, R.id.tv_AcccumlatedAvgCostPerWeek));
        assertEquals("AED 250", text(y2025, R.id.tv_TotalCost));
        assertEquals("1", text(y2025, R.id.tv_TotalPeriodOfRegister));
        View y2024 = item(years, 1);
        assertEquals("Year : 2024", text(y2024, R.id.service_cost_state_year));
        assertEquals("AED 400", text(y2024, R.id.tv_AcccumlatedAvgCostPerDay));
        assertEquals("1", text(y2024, R.id.tv_TotalKM));
        // texts() joins every non-button text, each followed by a space, so a whole row can be
        // checked as one string.
        assertTrue(texts(y2024), texts(y2024).startsWith("Year : 2024 Repair cost: AED 400 Regular service cost: AED 0 Car care cost: AED 0 "));
        assertTrue(texts(y2024), texts(y2024).contains("Repair services: 1 Car care services: 0 Total cost: AED 400 Regular services: 0 "));
        back(main);

        // Delete the new entry: the screen reopens with what the stand-in has left.
        service = shown(main, ServiceTrackerFragment.class);
        RecyclerView before = service.getView().findViewById(R.id.fuel_tracker_recycler_view);
        ListView oil = item(before, 1).findViewById(R.id.service_cost_listview);
        View oilRow = oil.getAdapter().getView(0, null, oil);
        oilRow.findViewById(R.id.item_service_delete).performClick();
        idle();
        assertEquals("Are you sure want to delete this service record?", dialogText());
        press(DialogInterface.BUTTON_POSITIVE);
        ServiceTrackerFragment first = service;
        // The deletion replaces the tracker fragment with a new one instead of refreshing it,
        // hence the wait for the current fragment to change.
        waitFor("the deletion", () -> !added.active && currentFragment(main) != first);
        assertTrue(repair.active);
        ServiceTrackerFragment reopened = shown(main, ServiceTrackerFragment.class);
        assertFalse(reopened == service);
        RecyclerView after = reopened.getView().findViewById(R.id.fuel_tracker_recycler_view);
        waitFor("the list without it", () -> rows(after) == 1);
        assertEquals("Repair", text(item(after, 0), R.id.item_service_cost_time));
    }

    // A lone decimal point, as typed on the way to ".5", is no number yet: the total stays empty.
    @Test
    public void fillUpFormTakesALoneDecimalPoint() {
        MainActivity main = openTools();
        waitFor("the default car", () -> text(screen(main), R.id.tools_car_select).equals("Toyota-D 11111"));
        click(screen(main), R.id.tools_fuel_tracker);
        click(shown(main, FuelTrackerFragment.class).getView(), R.id.fuel_tracker_add_fill_up);
        View form = shown(main, AddFillUpFragment.class).getView();
        type(form, R.id.fiilup_fuel, "40");
        // "40" × "." gives an empty total rather than an error, while ".5" × "2" gives 1.0.
        type(form, R.id.fiilup_volume_price, ".");
        assertEquals("", text(form, R.id.fiilup_total_cost));
        type(form, R.id.fiilup_fuel, ".");
        type(form, R.id.fiilup_volume_price, "1.5");
        type(form, R.id.fiilup_fuel, ".5");
        type(form, R.id.fiilup_volume_price, "2");
        assertEquals("1.0", text(form, R.id.fiilup_total_cost));
    }

    /** A service cost of the driver's for the car, posted straight to the stand-in. */
    private Store.ServiceCost serviceCost(Store.Car c, String date, String title, String price, String recurrence) {
        // Reads driver.id, so driver must already be set; km "30000" and an empty note are the
        // same for every seeded cost.
        Store.ServiceCost cost = new Store.ServiceCost();
        cost.id = server.store().nextId("ServiceCost");
        cost.userId = driver.id;
        cost.carId = c.id;
        cost.date = date;
        cost.km = "30000";
        cost.title = title;
        cost.price = price;
        cost.recurrence = recurrence;
        cost.note = "";
        server.store().serviceCosts.add(cost);
        return cost;
    }

    // The progress bar shows while a deletion is pending; a deletion the server refuses keeps the
    // record on the screen and shows the server's message.
    @Test
    public void refusedServiceDeletionKeepsTheRecord() {
        MainActivity main = openTools();
        Store.ServiceCost repair = serviceCost(camry, "2024-06-20", "Brake pads", "100", "1");
        // The route handler blocks on this latch, holding back the deletion's reply so that the
        // progress bar can be seen while the request is pending.
        CountDownLatch answer = new CountDownLatch(1);
        server.route("ToolsandCalculator/ChangeServiceStatus", r -> {
            // Waits at most five seconds, so the handler answers even if the latch is never
            // counted down.
            answer.await(5, TimeUnit.SECONDS);
            return Reply.fail("Service cost could not be deleted.");
        });
        waitFor("the default car", () -> text(screen(main), R.id.tools_car_select).equals("Toyota-D 11111"));

        click(screen(main), R.id.tools_service_traker);
        ServiceTrackerFragment service = shown(main, ServiceTrackerFragment.class);
        View view = service.getView();
        ListView entries = item(view.findViewById(R.id.fuel_tracker_recycler_view), 0).findViewById(R.id.service_cost_listview);
        entries.getAdapter().getView(0, null, entries).findViewById(R.id.item_service_delete).performClick();
        idle();
        press(DialogInterface.BUTTON_POSITIVE);
        // Checked before the latch is released, while the request is still unanswered.
        assertEquals(View.VISIBLE, view.findViewById(R.id.pb_container).getVisibility());
        // Releases the held reply, a failure carrying the server's message.
        answer.countDown();
        waitFor("the message", () -> dialogText().equals("Service cost could not be deleted."));
        assertEquals(View.GONE, view.findViewById(R.id.pb_container).getVisibility());
        assertTrue(repair.active);
        // A refused deletion keeps the same fragment, and its list still holds the one entry.
        assertTrue(currentFragment(main) == service);
        assertEquals(1, entries.getAdapter().getCount());
    }

    // After another car is picked, a deletion reopens the screen with that car.
    @Test
    public void serviceDeletionReopensThePickedCar() {
        MainActivity main = openTools();
        // Both Patrol costs have recurrence "2", so the Patrol's list is a single Regular Service
        // group.
        Store.Car patrol = car(driver, "2", "202", "D 22222");
        serviceCost(camry, "2024-06-20", "Brake pads", "100", "1");
        serviceCost(patrol, "2025-01-10", "Tyres", "100", "2");
        Store.ServiceCost oil = serviceCost(patrol, "2025-03-05", "Oil change", "100", "2");
        waitFor("the default car", () -> text(screen(main), R.id.tools_car_select).equals("Toyota-D 11111"));

        click(screen(main), R.id.tools_service_traker);
        ServiceTrackerFragment service = shown(main, ServiceTrackerFragment.class);
        click(service.getView(), R.id.service_tracker_car_select);
        pick(main, "Patrol-D 22222");
        RecyclerView groups = service.getView().findViewById(R.id.fuel_tracker_recycler_view);
        // rowTexts binds each row without scrolling, so all group titles are read at once.
        waitFor("the picked car's records", () -> rowTexts(groups, R.id.item_service_cost_time).equals(List.of("Regular Service")));
        ListView entries = item(groups, 0).findViewById(R.id.service_cost_listview);
        View row = entries.getAdapter().getView(0, null, entries);
        assertEquals("Oil change", text(row, R.id.item_service_cost_ServiceTitle));
        row.findViewById(R.id.item_service_delete).performClick();
        idle();
        press(DialogInterface.BUTTON_POSITIVE);

        waitFor("the screen reopened", () -> !oil.active && currentFragment(main) != service);
        ServiceTrackerFragment reopened = shown(main, ServiceTrackerFragment.class);
        // The reopened fragment is built for the Patrol, both in its arguments and in its car
        // field.
        assertEquals(patrol.id, reopened.getArguments().getString("Car_id"));
        assertEquals("Patrol-D 22222", text(reopened.getView(), R.id.service_tracker_car_select));
        RecyclerView after = reopened.getView().findViewById(R.id.fuel_tracker_recycler_view);
        waitFor("the picked car's other record", () -> rows(after) == 1);
        ListView left = item(after, 0).findViewById(R.id.service_cost_listview);
        assertEquals("Tyres", text(left.getAdapter().getView(0, null, left), R.id.item_service_cost_ServiceTitle));
    }

    // A group's entries all show in full, and a car whose list comes back empty shows no rows.
    @Test
    public void serviceTrackerShowsEveryEntryAndEmptiesForACarWithout() {
        MainActivity main = openTools();
        car(driver, "2", "202", "D 22222");
        // Three costs of the same recurrence fall into one group with three entries.
        for (String title : new String[]{"Oil change", "Tyres", "Battery"}) {
            serviceCost(camry, "2025-03-05", title, "100", "2");
        }
        waitFor("the default car", () -> text(screen(main), R.id.tools_car_select).equals("Toyota-D 11111"));

        click(screen(main), R.id.tools_service_traker);
        View view = shown(main, ServiceTrackerFragment.class).getView();
        RecyclerView groups = view.findViewById(R.id.fuel_tracker_recycler_view);
        ListView entries = item(groups, 0).findViewById(R.id.service_cost_listview);
        assertEquals(3, entries.getChildCount());
        // The last entry's bottom lies within the ListView's height, so no entry is cut off.
        assertTrue(entries.getChildAt(2).getBottom() <= entries.getHeight());

        // From here on, the cost-list route answers with an empty list for whatever car is asked
        // for.
        server.route("ToolsandCalculator/GetServiceCostList", r -> Reply.ok("", new ArrayList<>()));
        click(view, R.id.service_tracker_car_select);
        pick(main, "Patrol-D 22222");
        // The progress bar going away marks the empty answer as handled.
        waitFor("the answer", () -> view.findViewById(R.id.pb_container).getVisibility() == View.GONE);
        assertEquals(0, rows(groups));
    }

    @Test
    public void locationRefusedOffAndForwardedSettingsResult() {
        MainActivity main = openTools();

        // Permission denied: the settings popup.
        click(screen(main), R.id.tools_controller);
        // Robolectric records the permission request without answering it, so the result is handed
        // in directly as PERMISSION_DENIED.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertTrue(dialogText().startsWith("Please allow this permission"));

        // Permission but GPS off: the location-settings message, no park dialog.
        grantLocation();
        // Permission is given but the GPS provider is off.
        setLocation(false, 25.2, 55.3);
        click(screen(main), R.id.tools_controller);
        assertTrue(dialogText().startsWith("No location detected."));
        press(DialogInterface.BUTTON_POSITIVE);
        // The positive button opens the location source settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        // The GPS goes off after the park dialog opened: the map asks for the settings, and their
        // result, forwarded by MainActivity, brings the place (here without an address).
        setLocation(true, 25.2, 55.3);
        click(screen(main), R.id.tools_controller);
        Dialog parkDialog = ShadowDialog.getLatestDialog();
        // The GPS goes off after the dialog is open, so the map screen finds it off.
        setLocation(false, 25.2, 55.3);
        parkDialog.findViewById(R.id.btn_park_car).performClick();
        idle();
        View v = shown(main, ToolsMapFragment.class).getView();
        assertTrue(dialogText().startsWith("No location detected."));
        press(DialogInterface.BUTTON_POSITIVE);
        // The map screen starts the settings for a result, which MainActivity receives.
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        click(v, R.id.tools_map_save);
        assertTrue(dialogText().startsWith("No location detected."));
        // Nothing is saved while there is no place.
        assertEquals(0, parked(app).size());

        setLocation(true, 25.2, 55.3);
        // Delivering RESULT_OK with the GPS back on lets the map read the fix.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals("25.2, 55.3", text(v, R.id.tools_map_lat_lng));
        // Without AddressGeocoder no address is found; the screen shows this message, but the
        // saved row's address is empty.
        assertEquals("Address not found for this location", text(v, R.id.tools_map_address));
        click(v, R.id.tools_map_save);
        assertEquals(1, parked(app).size());
        assertEquals("", parked(app).get(0).getCar_address());
    }

    @Test
    public void trackersWithoutACarAskForOne() {
        // A user with no car; driver stays unset, so the seeding helpers are not used here.
        Store.User u = user("driver@example.com", "501234567", "secret1");
        MainActivity main = openTools(u);
        click(screen(main), R.id.tools_fuel_tracker);
        FuelTrackerFragment fuel = shown(main, FuelTrackerFragment.class);
        // The fuel list answers empty for a user with no car, and this message shows.
        waitFor("the empty-list message", () -> dialogText().equals("No fill-up found."));
        click(fuel.getView(), R.id.fuel_tracker_add_fill_up);
        assertEquals("Please select car", dialogText());
        assertTrue(currentFragment(main) instanceof FuelTrackerFragment);
        back(main);

        shown(main, CarToolsFragment.class);
        click(screen(main), R.id.tools_service_traker);
        ServiceTrackerFragment service = shown(main, ServiceTrackerFragment.class);
        click(service.getView(), R.id.fuel_tracker_stat);
        assertEquals("Please select car", dialogText());
        assertTrue(currentFragment(main) instanceof ServiceTrackerFragment);
    }

    // With no cached fix, the locator opens the park/locate dialog once a fresh fix comes.
    @Test
    public void locatorWithoutACachedFixOpensTheDialogOnTheFreshFix() {
        grantLocation();
        MainActivity main = openTools();
        click(screen(main), R.id.tools_controller);
        // The fix is set only after the tile is tapped, so the dialog opens on the fresh location
        // update rather than on a cached fix.
        setLocation(true, 25.2, 55.3);
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing() && d.findViewById(R.id.btn_park_car) != null);

        // Back from the park screen before its own look-up of the last fix answers (the screens
        // change without a slide, so the screen is gone at once): the app goes on.
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Clears every provider's cached fix, so the map screen's own lookup of the last fix finds
        // nothing.
        for (String provider : lm.getAllProviders()) {
            shadowOf(lm).setLastKnownLocation(provider, null);
        }
        ((ViewGroup) main.findViewById(R.id.frame_container)).setLayoutTransition(new LayoutTransition());
        d.findViewById(R.id.btn_park_car).performClick();
        // Runs the pending fragment transaction at once, so the map screen is current before any
        // looper time passes.
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(currentFragment(main) instanceof ToolsMapFragment);
        // Goes back before idling, so the map's lookup answers after the screen is gone; the test
        // only needs the hub to be current afterwards.
        main.onBackPressed();
        main.getSupportFragmentManager().executePendingTransactions();
        idle();
        assertTrue(currentFragment(main) instanceof CarToolsFragment);
    }

    /** The driver's Camry filled up on 1 January 2025, 10,000 km, 40 litres at 2.5. */
    private Store.FillUp storedFillUp() {
        // Reads driver and camry; 40 L × 2.5 is AED 100, the first part of the fuel tracker's AED
        // 250 total.
        Store.FillUp fill = new Store.FillUp();
        fill.id = server.store().nextId("FillUp");
        fill.userId = driver.id;
        fill.carId = camry.id;
        fill.date = "2025-01-01";
        fill.km = "10000";
        fill.litres = "40";
        fill.price = "2.5";
        fill.note = "";
        server.store().fillUps.add(fill);
        return fill;
    }

    // A server error on a statistics screen or on a fill-up's deletion hides the progress
    // bar, and the app goes on.
    @Test
    public void serverErrorsHideTheProgressBar() {
        MainActivity main = openTools();
        storedFillUp();
        // Each of these handlers throws: fill-up statistics, service-cost statistics and fill-up
        // deletion.
        for (String path : new String[]{"GetFillUpStats", "GetServiceCostStats", "ChangeFillUpStatus"}) {
            server.route("ToolsandCalculator/" + path, r -> { throw new IllegalStateException("down"); });
        }
        waitFor("the default car", () -> text(screen(main), R.id.tools_car_select).equals("Toyota-D 11111"));

        click(screen(main), R.id.tools_fuel_tracker);
        FuelTrackerFragment fuel = shown(main, FuelTrackerFragment.class);
        View fuelView = fuel.getView();
        RecyclerView list = fuelView.findViewById(R.id.fuel_tracker_recycler_view);
        waitFor("the fill-up", () -> rows(list) == 1);
        item(list, 0).findViewById(R.id.item_fule_delete).performClick();
        idle();
        press(DialogInterface.BUTTON_POSITIVE);
        // After the failed deletion, the bar must be hidden again.
        waitFor("the bar hidden", () -> fuelView.findViewById(R.id.pb_container).getVisibility() == View.GONE);

        click(fuelView, R.id.fuel_tracker_stat);
        View fuelStats = shown(main, FillUpStateFragment.class).getView();
        waitFor("the bar hidden", () -> fuelStats.findViewById(R.id.pb_container).getVisibility() == View.GONE);
        // Two backs: from the statistics to the fuel tracker, then to the hub.
        back(main);
        back(main);

        shown(main, CarToolsFragment.class);
        click(screen(main), R.id.tools_service_traker);
        click(shown(main, ServiceTrackerFragment.class).getView(), R.id.fuel_tracker_stat);
        View costStats = shown(main, ServiceCostStateFragment.class).getView();
        waitFor("the bar hidden", () -> costStats.findViewById(R.id.pb_container).getVisibility() == View.GONE);
    }
}
