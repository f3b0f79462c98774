/*
 * Exercises the address screens opened from drawer row 9 against the test server's Store. The
 * flows are: listing a seeded address, adding one through the form and the GPS map pick, editing
 * it, viewing and deleting it, and the form's validation messages. Each test either seeds a user
 * and address into the store before sign-in, or signs in as the default user and reads it back by
 * email. Results are checked in the views after waitFor lets replies arrive, and in the stored
 * Address objects, whose fields the app's requests change in place.
 */
package com.belvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;
import fragment.myaddress.AddAddressFragment;
import fragment.myaddress.AddressDetailsFragment;
import fragment.myaddress.AddressListFragment;
import fragment.myaddress.GPSActivity;
import util.GlobalClass;

/** My addresses (drawer row 9): list, add and edit with the map pick, details, delete. */
public class MyAddressTest extends AppTestBase {

    /**
     * The same row maps to AddressListFragment in HomeTest's drawer table.
     */
    static final int MY_ADDRESS_ROW = 9;

    @Test
    public void myAddressList() {
        // Seeding the user and address before sign-in means the list loads with one row.
        Store.User u = user("driver@example.com", "501234567", "secret1");
        Store.Address a = address(u);
        MainActivity main = signIn(u.email, u.password);

        openDrawerRow(main, MY_ADDRESS_ROW);
        assertTrue(currentFragment(main) instanceof AddressListFragment);
        View row = item((RecyclerView) main.findViewById(R.id.add_address_list_recyler), 0);
        assertEquals("My Office", text(row, R.id.type_address));
        // The full address joins house no, building, street, landmark, area and emirate with
        // commas; the stored ids 12 and 1 show as Deira and Dubai.
        assertEquals("12,Tower A,Sheikh Zayed Rd,Near Mall,Deira,Dubai", text(row, R.id.full_address));

        click(row, R.id.item_address_view);
        assertTrue(currentFragment(main) instanceof AddressDetailsFragment);
        View details = currentFragment(main).getView();
        waitFor("the details", () -> text(details, R.id.address_address_houseno).equals("12"));
        // Opening the details saves the address id under Address_ID.
        assertEquals(a.id, GlobalClass.CallSavedPreferences("Address_ID", app));
    }

    @Test
    public void addAddressWithMapPick() {
        grantLocation();
        setLocation(true, 25.204849, 55.270783);
        MainActivity main = signIn();
        // The default signed-in user is looked up by email so its stored addresses can be read.
        Store.User u = server.store().userByEmail("driver@example.com");
        openDrawerRow(main, MY_ADDRESS_ROW);
        // A user with no addresses gets a message dialog instead of rows.
        waitFor("the no-address message", () -> dialogText().contains("No address found"));

        click(root(main), R.id.register_add_address);
        assertTrue(currentFragment(main) instanceof AddAddressFragment);
        View form = currentFragment(main).getView();
        assertEquals("Add New Address", text(form, R.id.add_addres_title));
        assertEquals(View.VISIBLE, form.findViewById(R.id.addmy_address).getVisibility());
        // In add mode only the add button shows; edit mode shows the Update button instead.
        assertEquals(View.GONE, form.findViewById(R.id.Update_my_address).getVisibility());

        // The map pick: the device's location, and the Geocoder's address (none under Robolectric).
        GPSActivity gps = follow(main, GPSActivity.class);
        // The coordinates are shown as given, joined by a comma and a space.
        assertEquals("25.204849, 55.270783", text(root(gps), R.id.gps_lat_lng));
        assertEquals("Address not found for this location", text(root(gps), R.id.gps_address));
        click(root(gps), R.id.gps_confirm);
        // Confirming finishes the pick activity and returns the location to the form.
        assertTrue(gps.isFinishing());

        click(form, R.id.address_address_name);
        pickType("My Office");
        assertEquals("My Office", text(form, R.id.address_address_name));
        type(form, R.id.address_address_house_no, "12");
        type(form, R.id.address_address_building_name, "Tower A");
        type(form, R.id.address_street_address, "Sheikh Zayed Rd");
        type(form, R.id.address_landmark, "Near Mall");
        click(form, R.id.address_home_emirate);
        // The emirate is chosen before the area, because refusedCasesAndLateFix shows the area
        // picker refuses to open without one.
        pick(main, "Dubai");
        click(form, R.id.address_home_area);
        pick(main, "Deira");

        click(form, R.id.addmy_address);
        // Saving is asynchronous, so the test waits until the store holds one address.
        waitFor("the address to be stored", () -> server.store().addressesOf(u.id).size() == 1);
        Store.Address a = server.store().addressesOf(u.id).get(0);
        assertEquals("My Office", a.type);
        assertEquals("12", a.houseNo);
        assertEquals("Tower A", a.building);
        assertEquals("Sheikh Zayed Rd", a.street);
        assertEquals("Near Mall", a.landmark);
        // The pickers store ids: Dubai becomes 1 and Deira becomes 12.
        assertEquals("1", a.emirateId);
        assertEquals("12", a.areaId);
        // The latitude and longitude come from the map pick and are stored as strings.
        assertEquals("25.204849", a.latitude);
        assertEquals("55.270783", a.longitude);

        waitFor("the list again", () -> currentFragment(main) instanceof AddressListFragment);
        View row = item((RecyclerView) main.findViewById(R.id.add_address_list_recyler), 0);
        assertEquals("12,Tower A,Sheikh Zayed Rd,Near Mall,Deira,Dubai", text(row, R.id.full_address));
    }

    @Test
    public void editAddress() {
        Store.User u = user("driver@example.com", "501234567", "secret1");
        Store.Address a = address(u);
        grantLocation();
        // This device location differs from the seeded one, so the map pick during the edit moves
        // the address.
        setLocation(true, 25.276987, 55.296249);
        MainActivity main = signIn(u.email, u.password);
        openDetails(main);

        click(currentFragment(main).getView(), R.id.btn_address_edit);
        assertTrue(currentFragment(main) instanceof AddAddressFragment);
        View form = currentFragment(main).getView();
        // The form fills from the server asynchronously, so the test waits for the house no.
        waitFor("the form to be filled", () -> text(form, R.id.address_address_house_no).equals("12"));
        assertEquals("Edit Address", text(form, R.id.add_addres_title));
        assertEquals(View.VISIBLE, form.findViewById(R.id.Update_my_address).getVisibility());
        assertEquals("My Office", text(form, R.id.address_address_name));
        assertEquals("Deira", text(form, R.id.address_home_area));

        // A pick elsewhere clears the parts that belong to the old place.
        GPSActivity gps = follow(main, GPSActivity.class);
        // Confirming the new spot empties house no and area but keeps the street.
        click(root(gps), R.id.gps_confirm);
        assertEquals("", text(form, R.id.address_address_house_no));
        assertEquals("", text(form, R.id.address_home_area));
        assertEquals("Sheikh Zayed Rd", text(form, R.id.address_street_address));

        type(form, R.id.address_address_house_no, "7");
        type(form, R.id.address_address_building_name, "Creek View");
        type(form, R.id.address_landmark, "Opposite Park");
        click(form, R.id.address_home_area);
        pick(main, "Al Quoz");
        click(form, R.id.Update_my_address);
        // The store updates the seeded Address object itself, so the test polls its fields, using
        // the landmark as the sign that the update landed.
        waitFor("the change to be stored", () -> "Opposite Park".equals(a.landmark));
        assertEquals("7", a.houseNo);
        assertEquals("Creek View", a.building);
        // Al Quoz is stored as area id 11.
        assertEquals("11", a.areaId);
        // The edit leaves the address type unchanged.
        assertEquals("My Office", a.type);
        // The new coordinates are the device location from the pick.
        assertEquals("25.276987", a.latitude);
        assertEquals("55.296249", a.longitude);

        waitFor("the details again", () -> currentFragment(main) instanceof AddressDetailsFragment);
        View details = currentFragment(main).getView();
        waitFor("the new landmark", () -> text(details, R.id.address_address_Landmark).equals("Opposite Park"));
        assertEquals("Al Quoz", text(details, R.id.address_address_emirates_area));
    }

    @Test
    public void addressDetailsAndDelete() {
        Store.User u = user("driver@example.com", "501234567", "secret1");
        Store.Address a = address(u);
        MainActivity main = signIn(u.email, u.password);
        openDetails(main);

        View details = currentFragment(main).getView();
        waitFor("the details", () -> text(details, R.id.address_address_address_name).equals("My Office"));
        assertEquals("12", text(details, R.id.address_address_houseno));
        assertEquals("Tower A", text(details, R.id.address_address_buildingname));
        assertEquals("Sheikh Zayed Rd", text(details, R.id.address_address_street));
        assertEquals("Near Mall", text(details, R.id.address_address_Landmark));
        assertEquals("Dubai", text(details, R.id.address_address_emirates));
        assertEquals("Deira", text(details, R.id.address_address_emirates_area));

        // Delete first asks for confirmation, and only the positive button sends the request.
        click(details, R.id.btn_address_delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure, you want to delete?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deleting clears the stored address's active flag; after that, addressesOf returns
        // nothing for the user.
        waitFor("the delete", () -> !a.active);
        waitFor("the list again", () -> currentFragment(main) instanceof AddressListFragment);
        assertTrue(server.store().addressesOf(u.id).isEmpty());
    }

    @Test
    public void refusedCasesAndLateFix() {
        // No fix yet: the map pick waits and will not confirm.
        grantLocation();
        MainActivity main = signIn();
        Store.User u = server.store().userByEmail("driver@example.com");
        openDrawerRow(main, MY_ADDRESS_ROW);
        click(root(main), R.id.register_add_address);
        View form = currentFragment(main).getView();
        GPSActivity gps = follow(main, GPSActivity.class);
        View screen = root(gps);
        assertEquals("Finding your location...", text(screen, R.id.gps_address));
        click(screen, R.id.gps_confirm);
        // Confirming without a position shows the no-location message and leaves the activity
        // open.
        assertTrue(dialogText().startsWith("No location detected"));
        assertFalse(gps.isFinishing());

        // The fix arrives and can be confirmed.
        setLocation(true, 25.204849, 55.270783);
        // A location that arrives after the activity has started still updates the screen once the
        // looper runs.
        idle();
        assertEquals("25.204849, 55.270783", text(screen, R.id.gps_lat_lng));
        click(screen, R.id.gps_confirm);
        assertTrue(gps.isFinishing());

        // The form's own messages, in its order; nothing is sent.
        click(form, R.id.addmy_address);
        // Validation reports one message per failed field, in a set order: type, the custom name
        // for Other, house no, then emirate.
        assertEquals("Please select address name.", dialogText());
        click(form, R.id.address_address_name);
        pickType("Other");
        // Choosing Other reveals a text field for a custom name.
        assertEquals(View.VISIBLE, form.findViewById(R.id.address_address_other).getVisibility());
        click(form, R.id.addmy_address);
        assertEquals("Please enter address name.", dialogText());
        type(form, R.id.address_address_other, "Beach House");
        click(form, R.id.addmy_address);
        assertEquals("Please enter house no.", dialogText());
        type(form, R.id.address_address_house_no, "3");
        type(form, R.id.address_address_building_name, "Palm Villa");
        type(form, R.id.address_landmark, "Near Beach");
        click(form, R.id.address_home_area);
        // Opening the area picker before an emirate is chosen is refused with a message.
        assertEquals("Please select home emirate.", dialogText());
        click(form, R.id.addmy_address);
        assertEquals("Please select home emirates.", dialogText());
        // Nothing reached the store while validation failed.
        assertTrue(server.store().addressesOf(u.id).isEmpty());
    }

    /** Picks a label in the address-type dialog and submits it. */
    private void pickType(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.recyclerview_workshop);
        // Only the first three rows are searched, so the label must be among them.
        for (int i = 0; i < 3; i++) {
            View row = item(rows, i);
            // Clicking a row selects it, and the dialog's submit button then applies the choice.
            if (label.equals(text(row, R.id.home_title))) {
                row.performClick();
                idle();
            }
        }
        click(dialog.getWindow().getDecorView(), R.id.btn_submit);
    }

    /**
     * Needs at least one address, because it taps the view button of the first row in the list.
     */
    private void openDetails(MainActivity main) {
        openDrawerRow(main, MY_ADDRESS_ROW);
        click(item((RecyclerView) main.findViewById(R.id.add_address_list_recyler), 0), R.id.item_address_view);
        assertTrue(currentFragment(main) instanceof AddressDetailsFragment);
    }

    /**
     * Seeds an address straight into the store with the same values the add test types, so the
     * list and detail checks compare against known text.
     */
    private Store.Address address(Store.User u) {
        Store.Address a = new Store.Address();
        // The id comes from the store's own counter for Address.
        a.id = server.store().nextId("Address");
        a.userId = u.id;
        a.type = "My Office";
        a.houseNo = "12";
        a.building = "Tower A";
        a.street = "Sheikh Zayed Rd";
        a.landmark = "Near Mall";
        a.emirateId = "1";
        a.areaId = "12";
        a.latitude = "25.204849";
        a.longitude = "55.270783";
        server.store().addresses.add(a);
        return a;
    }
}
