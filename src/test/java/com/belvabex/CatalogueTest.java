/*
 * These Robolectric tests drive the catalogue screen of MainActivity against an in-process server
 * whose store they seed and then inspect. Each test starts with openCatalogue, which sets the
 * driver and main fields that every later helper relies on. Every list reload is detected the same
 * way: search, submit and the clear steps record the RecyclerView's adapter and wait until a
 * different adapter object is set. Filter, sort and message dialogs are all found through
 * ShadowDialog.getLatestDialog, so the dialog being used must be the one shown most recently.
 */
package com.belvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Reply;
import backend.Store;
import fragment.DetailsAboutFragment;
import fragment.HomeFragment;
import fragment.catalogue.CatalogueDetailsFragment;
import fragment.catalogue.CatalogueFragment;
import util.GlobalClass;

/** The catalogue (classifieds) from the home screen, on the backend stand-in. */
public class CatalogueTest extends AppTestBase {

    /**
     * Set by openCatalogue. Its id is compared with stored interests and favourites, and
     * refusedAndEmptyCases clears its active flag to get a refusal.
     */
    private Store.User driver;
    /**
     * The activity returned by signIn, from which screen() and the fragment checks read.
     */
    private MainActivity main;

    /** Signs in (a complete profile, so straight to MainActivity) and opens the catalogue from home. */
    private RecyclerView openCatalogue() {
        // The phone number given here comes back in the share text as "Recommend: 501234567".
        driver = user("driver@example.com", "501234567", "secret1");
        main = signIn(driver.email, driver.password);
        home(main, R.id.home_screen_catalogue);
        assertTrue(currentFragment(main) instanceof CatalogueFragment);
        // The view is looked up once and kept, because reloads replace its adapter rather than the
        // view itself.
        RecyclerView rows = screen().findViewById(R.id.seach_Catalogue_list_recyler);
        // The adapter stays null until the first page arrives; an empty search result also leaves
        // it null (see refusedAndEmptyCases).
        waitFor("the classifieds", () -> rows.getAdapter() != null);
        return rows;
    }

    private View screen() {
        // Resolves the current fragment each time, so after navigating it returns the view of the
        // new screen.
        return currentFragment(main).getView();
    }

    /** The listing names (Catalogue_jobname) of every row. */
    private static List<String> names(RecyclerView rows) {
        return rowTexts(rows, R.id.Catalogue_jobname);
    }

    /** Searches the catalogue for text and waits for the new list. */
    private void search(RecyclerView rows, String text) {
        // A reload is recognised by a new adapter instance, not by changed contents, so the old
        // instance is captured first.
        RecyclerView.Adapter<?> before = rows.getAdapter();
        type(screen(), R.id.Catalogue_search, text);
        // The button with this id runs the search; the delete_search button is the one that clears
        // the text.
        click(screen(), R.id.Catalogue_btn_clear_text);
        waitFor("the search result", () -> rows.getAdapter() != before);
    }

    /** Opens the filter (or sort) dialog of the catalogue; its rows are laid out. */
    private RecyclerView dialogRows(int button) {
        click(screen(), button);
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview_catalogue);
        item(rows, 0);
        return rows;
    }

    /** Taps a row of the filter dialog and picks text in the list screen it opens. */
    private void filterBy(RecyclerView dialogRows, int row, String text) {
        // Tapping the row's filter_relative area opens a list screen, and pick chooses the entry
        // there. On return, the row's checkbox is ticked.
        click(item(dialogRows, row), R.id.filter_relative);
        pick(main, text);
    }

    private static boolean ticked(RecyclerView dialogRows, int row) {
        // Needs the row to be laid out, which dialogRows ensures by fetching item 0.
        return ((CheckBox) item(dialogRows, row).findViewById(R.id.home_filter_checkbox)).isChecked();
    }

    /** Submits the dialog on screen and waits for the new list. */
    private static void submit(RecyclerView rows) {
        RecyclerView.Adapter<?> before = rows.getAdapter();
        // Reads whichever dialog was shown last, so this must run while the filter or sort dialog
        // is on top and not after another popup has opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_catalogue_submit).performClick();
        waitFor("the new list", () -> rows.getAdapter() != before);
    }

    @Test
    public void browsesPagesOnScrollAndSearches() {
        RecyclerView rows = openCatalogue();
        assertEquals("CATALOGUE", text(screen(), R.id.Catalogue_title));
        // The first page holds 20 classifieds.
        assertEquals(20, rows.getAdapter().getItemCount());
        View first = item(rows, 0);
        assertEquals("Deira Motors Workshop", text(first, R.id.Catalogue_name));
        assertEquals("2016 Toyota Camry, 98,000 km", text(first, R.id.Catalogue_jobname));
        assertEquals("Deira,Dubai", text(first, R.id.Catalogue_address));
        assertEquals("AED 38000.00", text(first, R.id.Catalogue_app_cost));

        // Scrolling to the end of the full first page asks for page 2: the last two classifieds.
        rows.scrollBy(0, 100000);
        // The catalogue has 22 classifieds in all, 20 on page 1 and 2 on page 2, so the count goes
        // from 20 to 22.
        waitFor("page 2", () -> rows.getAdapter().getItemCount() > 20);
        List<String> all = names(rows);
        assertEquals(22, all.size());
        assertEquals("16-inch alloy rims, set of 4", all.get(20));
        assertEquals("2014 Volkswagen Passat, 130,000 km", all.get(21));

        // The lower-case query finds "Nissan Patrol", so the search ignores case.
        search(rows, "patrol");
        assertEquals(List.of("2014 Nissan Patrol, 150,000 km"), names(rows));
        assertEquals("Musaffah Auto Center", text(item(rows, 0), R.id.Catalogue_name));

        // Clearing the searched text brings back the whole catalogue.
        RecyclerView.Adapter<?> searched = rows.getAdapter();
        click(screen(), R.id.delete_search);
        waitFor("the whole catalogue", () -> rows.getAdapter() != searched);
        assertEquals(20, rows.getAdapter().getItemCount());
    }

    @Test
    public void filtersByEmirateCategoryAndSubCategoryAndSortsByPopularity() {
        RecyclerView rows = openCatalogue();

        RecyclerView filter = dialogRows(R.id.Catalogue_filter);
        // In the filter dialog, row 0 is the category, row 1 the sub category and row 2 the
        // emirate.
        assertEquals("Emirates", text(item(filter, 2), R.id.home_filter_title));
        filterBy(filter, 2, "Abu Dhabi");
        assertTrue(ticked(filter, 2));
        submit(rows);
        // Six listings are in Abu Dhabi, in the order the server returns them.
        assertEquals(List.of("2014 Nissan Patrol, 150,000 km", "17-inch steel wheels, set of 4", "2019 Kia Optima, 45,000 km",
                "Side mirror, 2016 Nissan Altima", "2016 Nissan X-Trail, 95,000 km", "16-inch alloy rims, set of 4"), names(rows));

        // The emirate stays ticked and applied while a category and its sub category are added.
        filter = dialogRows(R.id.Catalogue_filter);
        assertTrue(ticked(filter, 2));
        // The category has to be chosen before its sub category; tapping the sub category first is
        // refused, as refusedAndEmptyCases shows.
        filterBy(filter, 0, "Spare Parts");
        filterBy(filter, 1, "Lights & Body Parts");
        assertTrue(ticked(filter, 0) && ticked(filter, 1));
        submit(rows);
        // The emirate, category and sub category together leave a single listing.
        assertEquals(List.of("Side mirror, 2016 Nissan Altima"), names(rows));

        // Unticking the category unticks its sub category too; the emirate alone is left.
        filter = dialogRows(R.id.Catalogue_filter);
        click(item(filter, 0), R.id.filter_relative);
        assertTrue(!ticked(filter, 0) && !ticked(filter, 1) && ticked(filter, 2));
        submit(rows);
        // The 6 matches the Abu Dhabi-only result above, so only the emirate filter remains
        // applied.
        assertEquals(6, names(rows).size());

        // Clear drops the filter.
        dialogRows(R.id.Catalogue_filter);
        RecyclerView.Adapter<?> filtered = rows.getAdapter();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_clear).performClick();
        waitFor("the whole catalogue", () -> rows.getAdapter() != filtered);
        // After clearing, the unfiltered first page of 20 is back.
        assertEquals(20, rows.getAdapter().getItemCount());

        RecyclerView sort = dialogRows(R.id.Catalogue_short);
        assertEquals("Popularity", text(item(sort, 0), R.id.home_title));
        // Tapping the row selects the sort option; idle lets the click's work finish before
        // submit.
        item(sort, 0).performClick();
        idle();
        submit(rows);
        List<String> popular = names(rows);
        assertEquals("2018 Jeep Wrangler, 70,000 km", popular.get(0));
        assertEquals("2016 Toyota Camry, 98,000 km", popular.get(1));
        assertEquals("2020 Ford Explorer, 40,000 km", popular.get(2));

        // Scrolling on adds page 2 of the same sort after page 1.
        item(rows, 0);
        rows.scrollBy(0, 100000);
        waitFor("page 2", () -> rows.getAdapter().getItemCount() > 20);
        popular = names(rows);
        assertEquals(22, popular.size());
        assertEquals("16-inch alloy rims, set of 4", popular.get(20));
        // Index 21 is the Malibu here, whereas the default order ends with the Passat, so page 2
        // keeps the popularity sort.
        assertEquals("2012 Chevrolet Malibu, 160,000 km", popular.get(21));
    }

    @Test
    public void showsTheListingAndTheCompanyWithPhotosAndReviews() {
        RecyclerView rows = openCatalogue();
        // The reviews list shows the sender as "Name : " followed by the first and last name, and
        // the first name is set here.
        Store.User buyer = user("buyer@example.com", "507654321", "secret2");
        buyer.firstName = "Sara";
        // 24 older reviews before hers: 25 in all, paged 20 at a time.
        for (int i = 1; i <= 24; i++) {
            Store.Feedback older = new Store.Feedback();
            older.id = server.store().nextId("Feedback");
            older.kind = "job";
            older.senderId = buyer.id;
            older.receiverId = "503";
            older.jobId = "4001";
            older.rating = "5";
            older.text = "Review " + i;
            // All 24 share an earlier time than her review. Hers is shown at row 0 and "Review 1"
            // comes last.
            older.sendTime = "2024-04-01T10:00:00";
            server.store().feedback.add(older);
        }
        Store.Feedback review = new Store.Feedback();
        review.id = server.store().nextId("Feedback");
        review.kind = "job";
        review.senderId = buyer.id;
        review.receiverId = "503";
        review.jobId = "4001";
        review.rating = "4";
        review.text = "Honest seller, car as described.";
        review.sendTime = "2024-05-02T10:15:00";
        server.store().feedback.add(review);

        // The Catalogue_data_view area opens the listing details, while tapping Catalogue_name
        // opens the company details.
        click(item(rows, 0), R.id.Catalogue_data_view);
        assertTrue(currentFragment(main) instanceof CatalogueDetailsFragment);
        assertEquals("LISTING DETAILS", text(screen(), R.id.catalogue_title));
        assertEquals("One owner, full service history.", text(screen(), R.id.catalogue_description));
        // popBackStack is asynchronous, so idle has to run before the fragment check.
        main.getSupportFragmentManager().popBackStack();
        idle();
        assertTrue(currentFragment(main) instanceof CatalogueFragment);

        click(item(rows, 0), R.id.Catalogue_name);
        assertTrue(currentFragment(main) instanceof DetailsAboutFragment);
        View about = screen();
        assertEquals("COMPANY DETAILS", text(about, R.id.details_about_title));
        assertEquals("Workshop photos", text(about, R.id.details_about_image_label_text));
        assertEquals("Deira Motors Workshop", text(about, R.id.details_about_garage_name));
        RecyclerView reviews = about.findViewById(R.id.details_about_feedback_list_recyler);
        waitFor("the reviews", () -> reviews.getAdapter() != null);
        View shown = item(reviews, 0);
        assertEquals("Name : Sara Driver", text(shown, R.id.woekshop_feedback_name));
        assertEquals("Honest seller, car as described.", text(shown, R.id.woekshop_feedback_comment));
        // Scrolling to the end of the reviews pages on, down to the first review written.
        for (int i = 0; i < 3; i++) {
            reviews.scrollBy(0, 100000);
            idle();
        }
        int count = reviews.getAdapter().getItemCount();
        assertEquals(25, count);
        assertEquals("Review 1", text(item(reviews, count - 1), R.id.woekshop_feedback_comment));

        click(about, R.id.details_about_receptionarea_image);
        Dialog photos = ShadowDialog.getLatestDialog();
        assertTrue(photos.isShowing());
        ViewPager pager = photos.findViewById(R.id.view_pager);
        // The pager holds three photos and starts at index 1, not 0.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void interestIsConfirmedSharedAndRecorded() {
        RecyclerView rows = openCatalogue();
        // The Catalogue_promocode button starts the interest flow with a confirmation dialog.
        click(item(rows, 0), R.id.Catalogue_promocode);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogText().startsWith("Are you sure to proceed?"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the thanks", () -> dialogText().startsWith("Thanks for expressing your interest."));

        // The stored interest is read back as JSON; Reply.s takes the string value of each field.
        List<JsonObject> interests = server.store().table("Interest");
        assertEquals(1, interests.size());
        assertEquals(driver.id, Reply.s(interests.get(0), "UserId"));
        assertEquals("4001", Reply.s(interests.get(0), "JobId"));
        assertEquals("503", Reply.s(interests.get(0), "WorkshopId"));

        // Closing the thanks dialog returns the app to the home screen.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(currentFragment(main) instanceof HomeFragment);
    }

    @Test
    public void favouritesAndSharesAClassified() {
        RecyclerView rows = openCatalogue();
        // Row 1 is listing 4002. The same button adds it as a favourite the first time and removes
        // it the second time.
        click(item(rows, 1), R.id.item_catalogue_fav);
        // The test waits on the store rather than the UI, because the request completes later.
        waitFor("the favourite", () -> server.store().isFavourite(driver.id, "4002"));
        assertEquals("Added to your favourites.", dialogText());

        click(item(rows, 1), R.id.item_catalogue_fav);
        waitFor("the favourite removed", () -> !server.store().isFavourite(driver.id, "4002"));
        assertEquals("Removed from your favourites.", dialogText());

        click(item(rows, 1), R.id.item_catalogue_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share BelvaBex", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String body = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("Recommend: 501234567"));
        // The shared link is BASE_URL followed by the job detail path and the job id 4002.
        assertTrue(body, body.endsWith(GlobalClass.BASE_URL + "Workshop/Job/JobDetail/4002"));
    }

    @Test
    public void refusedAndEmptyCases() {
        RecyclerView rows = openCatalogue();

        // A search that finds nothing empties the list and says so.
        type(screen(), R.id.Catalogue_search, "hovercraft");
        click(screen(), R.id.Catalogue_btn_clear_text);
        // Only the start of the message is checked.
        waitFor("the not-found popup", () -> dialogText().startsWith("Sorry we didn"));
        // A search with no match sets no adapter at all, rather than an empty one.
        assertNull(rows.getAdapter());
        ShadowDialog.getLatestDialog().dismiss();
        click(screen(), R.id.delete_search);
        // The catalogue counts as restored once an adapter is set again.
        waitFor("the whole catalogue", () -> rows.getAdapter() != null);

        // A sub category needs a category first.
        RecyclerView filter = dialogRows(R.id.Catalogue_filter);
        Dialog filterDialog = ShadowDialog.getLatestDialog();
        click(item(filter, 1), R.id.filter_relative);
        // The message is checked exactly, including its leading space.
        assertEquals(" Please select category first instead of sub category.", dialogText());
        ShadowDialog.getLatestDialog().dismiss();
        // Cancel closes the filter dialog without sending anything.
        filterDialog.findViewById(R.id.btn_catalogue_cancel).performClick();
        idle();

        // The sort dialog submitted with no option chosen sends nothing (the filter row tapped
        // above is no sort option).
        RecyclerView.Adapter<?> shown = rows.getAdapter();
        dialogRows(R.id.Catalogue_short);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_catalogue_submit).performClick();
        idle();
        // The adapter is the same instance as before, which means no reload happened.
        assertSame(shown, rows.getAdapter());

        // Cancelling the interest sends nothing; an interest the stand-in refuses shows its message.
        click(item(rows, 0), R.id.Catalogue_promocode);
        // Answers the confirmation dialog with its negative button.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(server.store().table("Interest").isEmpty());

        // With the user inactive, the server answers "User not found." and stores no interest.
        driver.active = false;
        click(item(rows, 0), R.id.Catalogue_promocode);
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor("the refusal", () -> dialogText().equals("User not found."));
        assertTrue(server.store().table("Interest").isEmpty());
    }

    @Test
    public void aSearchAfterPagingAndSortingPagesOnInTheSearch() {
        RecyclerView rows = openCatalogue();
        rows.scrollBy(0, 100000);
        waitFor("page 2", () -> rows.getAdapter().getItemCount() > 20);
        item(dialogRows(R.id.Catalogue_short), 0).performClick();
        idle();
        // By this point, page 2 is loaded and the popularity sort is applied, and then the search
        // starts.
        submit(rows);

        // Every classified matches "a": its second page follows the search, not the sort.
        search(rows, "a");
        // The search starts over from a first page of 20 rows.
        assertEquals(20, rows.getAdapter().getItemCount());
        item(rows, 0);
        rows.scrollBy(0, 100000);
        waitFor("page 2 of the search", () -> rows.getAdapter().getItemCount() > 20);
        // The Passat at index 21 ends the default order, not the sorted one (that ends with the
        // Malibu), so page 2 comes from the search.
        assertEquals("2014 Volkswagen Passat, 130,000 km", names(rows).get(21));
    }
}
