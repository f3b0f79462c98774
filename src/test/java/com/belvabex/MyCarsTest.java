/*
 * Drives the My Cars screens end to end: each test signs a user in, opens the drawer row, and
 * checks what the list, add/edit form and details screens show and what the server's store holds
 * afterwards. Cars are either seeded with the inherited car() helper or entered through the form's
 * pickers and text fields. Checks on stored data read the same Store.Car objects the server
 * changes, so a test can wait on a field such as km or active. The helpers openDetails and
 * openEditForm chain list, details and form, and the form is expected to show the seeded plate
 * before it is edited.
 */
package com.belvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.Store;
import fragment.mycars.AddCarDetailsFragment;
import fragment.mycars.AddCarFragment;
import fragment.mycars.RegisterCarListFragment;

/** My cars (drawer row 8): list, add, edit, details, delete. */
public class MyCarsTest extends AppTestBase {

    /**
     * Position of My Cars in the navigation drawer, passed to openDrawerRow; if the drawer's order
     * changes, every test here opens the wrong screen.
     */
    static final int MY_CARS_ROW = 8;

    @Test
    public void myCarsListOpensDetails() {
        Store.User u = user("driver@example.com", "501234567", "secret1");
        MainActivity main = signIn(u.email, u.password);
        // Right after sign-in the flag is still "false"; it is expected to turn "true" only once
        // the list has loaded a car, as checked further down.
        assertEquals("false", pref("IsCarAdded"));
        // The car is added after sign-in, so the list must fetch cars when it opens rather than
        // rely on anything loaded at sign-in.
        Store.Car c = car(u, "D 12345");

        openDrawerRow(main, MY_CARS_ROW);
        assertTrue(currentFragment(main) instanceof RegisterCarListFragment);
        RecyclerView list = main.findViewById(R.id.register_car_list_recyler);
        View row = item(list, 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Toyota", text(row, R.id.register_car_make));
        assertEquals("Camry", text(row, R.id.register_car_model));
        assertEquals("D 12345", text(row, R.id.car_plate_number));
        assertEquals("2018", text(row, R.id.register_car_year));
        assertEquals("true", pref("IsCarAdded"));

        // Choosing a row's view action stores that car's id under "Car_ID", which the details
        // screen is opened with.
        click(row, R.id.register_car_view);
        assertTrue(currentFragment(main) instanceof AddCarDetailsFragment);
        assertEquals(c.id, pref("Car_ID"));
    }

    @Test
    public void addCar() {
        MainActivity main = signIn();
        Store.User u = server.store().userByEmail("driver@example.com");
        openDrawerRow(main, MY_CARS_ROW);
        // With no car stored, the list answers with a "No car found" message instead of rows.
        waitFor("the no-car message", () -> dialogText().contains("No car found"));

        click(root(main), R.id.register_add_car);
        assertTrue(currentFragment(main) instanceof AddCarFragment);
        View form = currentFragment(main).getView();
        // The same form serves add and edit; only its title ("Add Car" here, "Edit Car" in
        // editCar) and its buttons tell the two modes apart.
        assertEquals("Add Car", text(form, R.id.Reg_termcondition));

        // Make is picked before model because the model picker depends on it; refusedCases shows
        // that a model click with no make is refused.
        click(form, R.id.car_make);
        pick(main, "Nissan");
        click(form, R.id.car_model);
        pick(main, "Patrol");
        click(form, R.id.car_shape);
        pick(main, "SUV");
        click(form, R.id.car_year_manufacture);
        // The year picker is a plain list dialog built from R.array.year_array, so the index of
        // "2019" is looked up in that array rather than written in; a reordered array still picks
        // the right year.
        String[] years = app.getResources().getStringArray(R.array.year_array);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Arrays.asList(years).indexOf("2019"));
        type(form, R.id.car_plateno, "A 55555");
        type(form, R.id.car_kmdrive, "12000");
        type(form, R.id.car_chassisno, "NS998877");
        // Area is picked after emirate for the same reason as make and model: the area picker
        // needs an emirate first.
        click(form, R.id.car_home_emirate);
        pick(main, "Sharjah");
        click(form, R.id.car_home_area);
        pick(main, "Al Nahda");
        assertEquals("Patrol", text(form, R.id.car_model));
        assertEquals("2019", text(form, R.id.car_year_manufacture));

        click(form, R.id.addmy_car);
        waitFor("the car to be stored", () -> server.store().carsOf(u.id).size() == 1);
        Store.Car c = server.store().carsOf(u.id).get(0);
        // The store keeps ids for the picked make, model, shape, emirate and area, while year,
        // plate, km and chassis are stored as typed.
        assertEquals("2", c.companyId);
        assertEquals("202", c.modelId);
        assertEquals("2", c.shapeId);
        assertEquals("2019", c.year);
        assertEquals("A 55555", c.plateNo);
        assertEquals("12000", c.km);
        assertEquals("NS998877", c.chassisNo);
        assertEquals("3", c.emirateId);
        assertEquals("32", c.areaId);

        // After saving, the app goes back to the list by itself, and the new car is its first row.
        waitFor("the list again", () -> currentFragment(main) instanceof RegisterCarListFragment);
        RecyclerView list = main.findViewById(R.id.register_car_list_recyler);
        View row = item(list, 0);
        assertEquals("Nissan", text(row, R.id.register_car_make));
        assertEquals("Patrol", text(row, R.id.register_car_model));
        assertEquals("A 55555", text(row, R.id.car_plate_number));
    }

    @Test
    public void editCar() {
        Store.User u = user("driver@example.com", "501234567", "secret1");
        Store.Car c = car(u, "D 12345");
        MainActivity main = signIn(u.email, u.password);
        openDetails(main);

        View form = openEditForm(main);
        assertTrue(currentFragment(main) instanceof AddCarFragment);
        assertEquals("Edit Car", text(form, R.id.Reg_termcondition));
        assertEquals("Camry", text(form, R.id.car_model));
        assertEquals("Sedan", text(form, R.id.car_shape));
        // In edit mode the make can't be changed, and Update takes the place of Add on the form.
        assertFalse(form.findViewById(R.id.car_make).isEnabled());
        assertEquals(View.VISIBLE, form.findViewById(R.id.Update_my_car).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.addmy_car).getVisibility());

        click(form, R.id.car_shape);
        pick(main, "SUV");
        type(form, R.id.car_plateno, "D 54321");
        type(form, R.id.car_kmdrive, "50000");
        click(form, R.id.Update_my_car);
        // Waiting on c works because the update changes the same Store.Car object the test holds.
        waitFor("the change to be stored", () -> "50000".equals(c.km));
        assertEquals("2", c.shapeId);
        assertEquals("D 54321", c.plateNo);
        // The model was not touched, so its id stays as the seeded car had it.
        assertEquals("101", c.modelId);

        waitFor("the details again", () -> currentFragment(main) instanceof AddCarDetailsFragment);
        View details = currentFragment(main).getView();
        // The details screen reloads after the update; the plate is waited for because it arrives
        // after the screen is shown.
        waitFor("the new plate", () -> text(details, R.id.add_car_plateno).equals("D 54321"));
        assertEquals("50000", text(details, R.id.add_car_details_kmdriven));
    }

    @Test
    public void editToAnotherEmirateDropsTheOldAreaAndARefusalKeepsTheForm() {
        Store.User u = user("driver@example.com", "501234567", "secret1");
        Store.Car c = car(u, "D 12345");
        MainActivity main = signIn(u.email, u.password);
        openDetails(main);
        View form = openEditForm(main);

        // A new emirate with no area picked stores no area of the old emirate.
        click(form, R.id.car_home_emirate);
        pick(main, "Sharjah");
        // Picking another emirate clears the area field, so Update sends an empty area instead of
        // the area of the old emirate.
        assertEquals("", text(form, R.id.car_home_area));
        click(form, R.id.Update_my_car);
        waitFor("the change to be stored", () -> "3".equals(c.emirateId));
        assertEquals("", c.areaId);

        // The car is deleted elsewhere: the refusal is shown and the typed change stays on the form.
        waitFor("the details again", () -> currentFragment(main) instanceof AddCarDetailsFragment);
        View again = openEditForm(main);
        // Marking the car inactive in the store makes the server refuse the next update, as if the
        // car had been deleted in another session.
        c.active = false;
        type(again, R.id.car_kmdrive, "50000");
        click(again, R.id.Update_my_car);
        waitFor("the refusal", () -> dialogText().equals("Car not found."));
        assertTrue(currentFragment(main) instanceof AddCarFragment);
        assertEquals("50000", text(currentFragment(main).getView(), R.id.car_kmdrive));
    }

    @Test
    public void carDetailsAndDelete() {
        Store.User u = user("driver@example.com", "501234567", "secret1");
        Store.Car c = car(u, "D 12345");
        MainActivity main = signIn(u.email, u.password);
        openDetails(main);

        View details = currentFragment(main).getView();
        waitFor("the details", () -> text(details, R.id.add_car_details_make).equals("Toyota"));
        assertEquals("Camry", text(details, R.id.add_car_details_model));
        assertEquals("2018", text(details, R.id.add_car_details_year));
        assertEquals("CH123456", text(details, R.id.add_car_details_chassis));
        assertEquals("42000", text(details, R.id.add_car_details_kmdriven));
        assertEquals("D 12345", text(details, R.id.add_car_plateno));
        assertEquals("Dubai", text(details, R.id.add_car_emirates));
        // The logo comes from BASE_URL images/CarLogos/Toyota.png: the stand-in's grey placeholder.
        ImageView logo = details.findViewById(R.id.car_image);
        // The logo is loaded asynchronously, so the test waits until the image view holds a bitmap
        // whose pixel at (2, 2) has the colour of the image the server returns for that path.
        waitFor("the logo", () -> logo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) logo.getDrawable()).getBitmap().getPixel(2, 2) == 0xFFB0B0B0);

        click(details, R.id.btn_add_car_delete);
        // The delete button only asks first; the car stays active until the positive button is
        // pressed.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(android.R.id.message)).getText().toString().contains("Are you sure"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the delete", () -> !c.active);
        waitFor("the list again", () -> currentFragment(main) instanceof RegisterCarListFragment);
        // carsOf no longer returns the deleted car, so the list has nothing to show.
        assertTrue(server.store().carsOf(u.id).isEmpty());
    }

    @Test
    public void refusedCases() {
        Store.User u = user("driver@example.com", "501234567", "secret1");
        Store.Car c = car(u, "D 12345");
        MainActivity main = signIn(u.email, u.password);
        openDrawerRow(main, MY_CARS_ROW);
        item((RecyclerView) main.findViewById(R.id.register_car_list_recyler), 0);

        // The form's own messages; nothing is sent.
        click(root(main), R.id.register_add_car);
        View form = currentFragment(main).getView();
        // The form's checks run in a fixed order: make first, then KMs driven, then home emirate;
        // each failed check shows its message and sends nothing.
        click(form, R.id.addmy_car);
        assertEquals("Please select car make.", dialogText());
        click(form, R.id.car_model);
        assertEquals("Please select car make.", dialogText());
        // The area picker is refused while no emirate is chosen.
        click(form, R.id.car_home_area);
        assertEquals("Please select home emirate.", dialogText());
        click(form, R.id.car_make);
        pick(main, "Honda");
        click(form, R.id.car_model);
        pick(main, "Civic");
        click(form, R.id.car_year_manufacture);
        // Index 0 picks whichever year comes first in the array; its value is not checked.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        type(form, R.id.car_plateno, "B 1");
        click(form, R.id.addmy_car);
        assertEquals("Please enter KMs driven.", dialogText());
        type(form, R.id.car_kmdrive, "10");
        click(form, R.id.addmy_car);
        // No chassis number was typed, yet the next refusal is about the emirate, so the chassis
        // is not checked before it.
        assertEquals("Please select home emirate.", dialogText());
        // Still only the car made at the start: none of the refused attempts reached the store.
        assertEquals(1, server.store().carsOf(u.id).size());

        // Delete answered "No" keeps the car.
        main.getSupportFragmentManager().popBackStack();
        idle();
        openDetails(main);
        click(currentFragment(main).getView(), R.id.btn_add_car_delete);
        press(AlertDialog.BUTTON_NEGATIVE);
        // Answering No leaves the car active and the details screen in place.
        assertTrue(c.active);
        assertTrue(currentFragment(main) instanceof AddCarDetailsFragment);
    }

    /** The car's details → "Edit": the form once it shows the stored car D 12345. */
    private View openEditForm(MainActivity main) {
        click(currentFragment(main).getView(), R.id.btn_add_car_edit);
        View form = currentFragment(main).getView();
        // The form is filled after it appears, so this waits for the seeded plate "D 12345"; a
        // caller whose car has another plate by then would wait in vain. The second call in the
        // emirate test still works because only the emirate was changed.
        waitFor("the form to be filled", () -> text(form, R.id.car_plateno).equals("D 12345"));
        return form;
    }

    /**
     * Opens the first car's details from the list, opening the drawer row only when the list is
     * not already showing, so it works both right after sign-in and after going back to the list.
     */
    private void openDetails(MainActivity main) {
        if (!(currentFragment(main) instanceof RegisterCarListFragment)) {
            openDrawerRow(main, MY_CARS_ROW);
        }
        click(item((RecyclerView) main.findViewById(R.id.register_car_list_recyler), 0), R.id.register_car_view);
        assertTrue(currentFragment(main) instanceof AddCarDetailsFragment);
    }
}
