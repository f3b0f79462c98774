/*
 * Robolectric tests drive MainActivity through requesting, listing, comparing, accepting and
 * rejecting workshop quotes, then check what reached the server's store tables. Some tests build a
 * request in the UI: search a tires/battery section, tick job rows, move to the quote form, attach
 * a camera or gallery photo, fill the fields and submit. The others post a request straight to the
 * Battery/RequestQuote endpoint with quoteSentBefore, then open it from My quotes with openQuote.
 * Every test calls start() first, because it sets the driver and camry fields that quoteSentBefore
 * reads. storedQuote expects exactly one RequestQuote row, so each test sends at most one request.
 */
package com.belvabex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.Store;
import fragment.HomeFragment;
import fragment.JobCreationFragment;
import fragment.MarketplaceListFragment;
import fragment.requestquote.MyQuoteFragment;
import fragment.requestquote.RequestQuoteDetailFragment;
import fragment.requestquote.RequestQuoteFragment;

/** Request a quote from up to three workshops, my quotes, compare and accept or reject. */
public class QuoteTest extends AppTestBase {

    /**
     * Position of My quotes in the navigation drawer; if the drawer order changes, openMyQuotes
     * lands on another screen and its instanceof assertion fails.
     */
    private static final int MY_QUOTES_ROW = 3;

    /**
     * Set by start(); null until then, so quoteSentBefore must run after start().
     */
    private Store.User driver;
    private Store.Car camry;

    /** Signs in as a driver with a Toyota Camry. */
    private MainActivity start() {
        // The quote form later waits until this car is shown as "Camry D 12345" in its car field.
        driver = user("driver@example.com", "501234567", "secret1");
        camry = car(driver, "D 12345");
        return signIn(driver.email, driver.password);
    }

    /** Ticks the result row of the workshop's job, as shown on screen. */
    private static void tick(RecyclerView rows, String workshop, String job) {
        // Both the workshop name and the job name must match, because one workshop can list
        // several jobs (Al Quoz Auto Care offers Battery Replacement and Premium AGM Battery). A
        // second tick on the same row clears it again.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = item(rows, i);
            if (text(row, R.id.workshop_name).equals(workshop) && text(row, R.id.Workshop_job_name).equals(job)) {
                // Checking the checkbox is visible first makes a hidden checkbox fail here,
                // instead of the click doing nothing and a later assertion failing for an unclear
                // reason.
                assertEquals(View.VISIBLE, row.findViewById(R.id.workshop_checkbox).getVisibility());
                click(row, R.id.workshop_checkbox);
                return;
            }
        }
        throw new AssertionError("no row " + workshop + " / " + job);
    }

    private static View rowOf(RecyclerView rows, String workshop) {
        // indexOf gives the first row with that name, so a workshop listed twice resolves to its
        // first row.
        int i = rowTexts(rows, R.id.workshop_name).indexOf(workshop);
        assertTrue("no row " + workshop, i >= 0);
        return item(rows, i);
    }

    /** Taps the photo, lets the device's camera app take a picture and returns its bytes. */
    private byte[] takePhoto(MainActivity main, View form) throws Exception {
        // Registers an activity for IMAGE_CAPTURE with the shadow package manager, so a lookup for
        // a camera handler finds one.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.media.action.IMAGE_CAPTURE"), camera);
        click(form, R.id.request_quote_image);
        // The positive button of the photo dialog picks the camera; pickFromGallery presses the
        // negative button for the gallery.
        press(DialogInterface.BUTTON_POSITIVE);
        Intent capture = shadowOf(main).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        // The app names the file to fill in the "output" extra; the test writes the PNG there, as
        // a real camera app would, and assumes the URI's path is a local file path.
        Uri output = capture.getParcelableExtra("output");
        byte[] photo = png();
        Files.write(new File(output.getPath()).toPath(), photo);
        // The result Intent carries no data, so the app has to read the picture from the file it
        // named. idle() lets the app handle the result before the caller goes on.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent());
        idle();
        return photo;
    }

    /** Stands in for the device's media store: the gallery's pictures and their files. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so a test can set it before Robolectric creates the provider instance; a null
         * value makes the single returned row hold null.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor takes the caller's projection but adds a one-value row, so it suits a
            // query for a single column; MatrixCursor.addRow rejects a row whose length differs
            // from the column count.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps the photo and picks a picture from the gallery; returns its bytes. */
    private byte[] pickFromGallery(MainActivity main, View form) throws Exception {
        File picture = new File(app.getFilesDir(), "gallery-wheel.png");
        byte[] photo = png();
        Files.write(picture.toPath(), photo);
        Gallery.path = picture.getPath();
        // Without this registration the content URI in the pick result would not resolve to
        // Gallery.
        Robolectric.buildContentProvider(Gallery.class).create("media");
        click(form, R.id.request_quote_image);
        press(DialogInterface.BUTTON_NEGATIVE);
        Intent pickIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        shadowOf(main).receiveResult(pickIntent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        idle();
        return photo;
    }

    private static byte[] png() throws Exception {
        // A blank 64x48 RGB image encoded with the JVM's ImageIO, because Robolectric tests run on
        // the desktop JVM. The bytes are later compared with what the server returns for the
        // uploaded image.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The battery form filled: brand, volt, description and the second preference. */
    private static void describeBattery(View form) {
        type(form, R.id.request_quote_battery_brand, "Varta");
        type(form, R.id.request_quote_battery_volt, "12V 70Ah");
        type(form, R.id.request_quote_discription, "Car does not start on cold mornings.");
        // choose(1) picks the second entry of the preference list, which the first test expects to
        // read "High Cost - High Performance".
        click(form, R.id.request_quote_prefrender);
        choose(1);
    }

    private void grantCameraAndStorage() {
        // Granted before the photo is tapped, so the app's permission checks pass instead of
        // asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Plain GET that reads the whole body; used to download an uploaded image by its stored URL
     * and compare its bytes.
     */
    private byte[] get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** A quote request the driver sent before, posted straight to the stand-in. */
    private String quoteSentBefore(String searchDescription, String... workshopJobPairs) throws Exception {
        // The varargs alternate workshop id then job id, e.g. ("501","1030","502","1031") gives
        // two pairs; an odd count throws ArrayIndexOutOfBoundsException at i + 1.
        JsonArray pairs = new JsonArray();
        for (int i = 0; i < workshopJobPairs.length; i += 2) {
            JsonObject pair = new JsonObject();
            pair.addProperty("WorkShopId", workshopJobPairs[i]);
            pair.addProperty("JobId", workshopJobPairs[i + 1]);
            pairs.add(pair);
        }
        JsonObject body = new JsonObject();
        body.addProperty("CustomerId", driver.id);
        body.addProperty("CarId", camry.id);
        body.addProperty("Description", "Battery is weak in the morning.");
        body.addProperty("Preference", "Low Cost - Medium Performance");
        body.addProperty("SearchDescription", searchDescription);
        body.addProperty("SubCategoryId", "321");
        body.addProperty("IsHomeInstallation", "");
        body.add("WorkShopJobIdList", pairs);
        body.add("ImageUrls", new JsonArray());
        // The request goes to the same server the app uses, so My quotes shows it as if the driver
        // had sent it earlier.
        HttpURLConnection c = (HttpURLConnection) new URL(server.apiUrl() + "Battery/RequestQuote").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The output stream is closed before the response is read; getInputStream throws an
        // IOException if the server answers with an error status, which fails the test.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // The "Data" field of the reply is returned as the new request's id;
            // compareTheQuotesAcceptOneAndBookTheJob matches it against the booked job's
            // RequestQuoteId.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("Data").getAsString();
        }
    }

    private static void openMyQuotes(MainActivity main) {
        // Checking the resulting fragment catches a wrong drawer row straight away.
        openDrawerRow(main, MY_QUOTES_ROW);
        assertTrue(currentFragment(main) instanceof MyQuoteFragment);
    }

    /** My quotes → "Select" on the first request → its workshops' quotes. */
    private static RecyclerView openQuote(MainActivity main) {
        openMyQuotes(main);
        RecyclerView list = screen(main).findViewById(R.id.requestquote_list_recyler);
        // A non-null adapter is taken as the sign that the list has loaded. Item 0 is opened,
        // which is why these tests seed only one request.
        waitFor("my quotes", () -> list.getAdapter() != null);
        click(item(list, 0), R.id.requestquote_select_process);
        assertTrue(currentFragment(main) instanceof RequestQuoteDetailFragment);
        RecyclerView quotes = screen(main).findViewById(R.id.request_quote_recyler);
        // The detail screen loads its quotes separately, so a second wait is needed before rows
        // can be read.
        waitFor("the quotes", () -> quotes.getAdapter() != null);
        return quotes;
    }

    private JsonObject storedQuote() {
        List<JsonObject> quotes = server.store().table("RequestQuote");
        // Exactly one row is required, so a duplicate submit or a leftover request fails here
        // rather than a wrong row being checked.
        assertEquals(1, quotes.size());
        return quotes.get(0);
    }

    private static JsonObject asked(JsonObject quote, String workshopId) {
        // Finds the first entry in the request's Workshops array whose WorkShopId equals the given
        // id, and fails if the workshop was not part of the request.
        for (com.google.gson.JsonElement e : quote.getAsJsonArray("Workshops")) {
            if (e.getAsJsonObject().get("WorkShopId").getAsString().equals(workshopId)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("workshop " + workshopId + " not asked");
    }

    @Test
    public void requestABatteryQuoteFromThreeWorkshopsWithACameraPhoto() throws Exception {
        MainActivity main = start();
        // Three ticks sit within the three-workshop limit and come from different workshops, so
        // the bottom bar leads to the quote form.
        RecyclerView rows = searchSection(main, R.id.home_screen_tires_battery, "Battery", "Battery Replacement");
        tick(rows, "Al Quoz Auto Care", "Battery Replacement");
        tick(rows, "Quick Fix Garage", "Battery Replacement");
        tick(rows, "Deira Motors Workshop", "Battery Replacement");
        click(screen(main), R.id.linear_process_bottom);
        assertTrue(currentFragment(main) instanceof RequestQuoteFragment);

        View form = screen(main);
        waitFor("the user's car", () -> text(form, R.id.create_job_selectcar).equals("Camry D 12345"));
        grantCameraAndStorage();
        byte[] photo = takePhoto(main, form);
        describeBattery(form);
        // Confirms that choose(1) in describeBattery picked this entry before it is compared with
        // the stored Preference.
        assertEquals("High Cost - High Performance", text(form, R.id.request_quote_prefrender));
        click(form, R.id.request_quote_submit);
        waitFor("home", () -> currentFragment(main) instanceof HomeFragment);
        // After the submit the app returns home and shows this confirmation dialog.
        assertEquals("Your quote request has been sent to the selected workshops.", dialogText());

        JsonObject quote = storedQuote();
        assertEquals(driver.id, quote.get("CustomerId").getAsString());
        assertEquals(camry.id, quote.get("CarId").getAsString());
        assertEquals("Varta", quote.get("PreferredBatteryBrand").getAsString());
        assertEquals("12V 70Ah", quote.get("RequiredBatteryVolt").getAsString());
        assertEquals("Car does not start on cold mornings.", quote.get("Description").getAsString());
        assertEquals("High Cost - High Performance", quote.get("Preference").getAsString());
        // Each asked workshop must keep the job of its ticked row; with the seeded data workshops
        // 501, 502 and 503 carry jobs 1030, 1031 and 1032.
        assertEquals("1030", asked(quote, "501").get("JobId").getAsString());
        assertEquals("1031", asked(quote, "502").get("JobId").getAsString());
        assertEquals("1032", asked(quote, "503").get("JobId").getAsString());
        // The first stored image URL must serve exactly the bytes the camera step wrote.
        assertArrayEquals(photo, get(quote.getAsJsonArray("BatteryImageUrl").get(0).getAsString()));
    }

    @Test
    public void aQuoteLeftBeforeItsReplyIsStoredAndTheResultsStay() throws Exception {
        MainActivity main = start();
        RecyclerView rows = searchSection(main, R.id.home_screen_tires_battery, "Battery", "Battery Replacement");
        tick(rows, "Al Quoz Auto Care", "Battery Replacement");
        click(screen(main), R.id.linear_process_bottom);
        RequestQuoteFragment quoteForm = (RequestQuoteFragment) currentFragment(main);
        View form = quoteForm.getView();
        waitFor("the user's car", () -> text(form, R.id.create_job_selectcar).equals("Camry D 12345"));
        grantCameraAndStorage();
        takePhoto(main, form);
        describeBattery(form);
        // The submit is clicked while the test leaves the form before the server answers; the
        // request must still be stored once.
        leaveBeforeTheAnswer(main, quoteForm, () -> click(form, R.id.request_quote_submit));
        waitFor("the quote", () -> server.store().table("RequestQuote").size() == 1);
        // idle() lets pending callbacks run, so the final check sees the screen left after the
        // late reply, the marketplace results, not home.
        idle();
        assertTrue(currentFragment(main) instanceof MarketplaceListFragment);
    }

    @Test
    public void myQuotesListTheRequestsWithTheQuotesReceived() throws Exception {
        MainActivity main = start();
        // Three workshop/job pairs are sent, which the row reports as "Quotes Received : 3".
        quoteSentBefore("", "501", "1030", "502", "1031", "503", "1032");
        openMyQuotes(main);
        RecyclerView list = screen(main).findViewById(R.id.requestquote_list_recyler);
        waitFor("my quotes", () -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = item(list, 0);
        assertEquals("Toyota", text(row, R.id.car_name));
        assertEquals("Camry - D 12345", text(row, R.id.quote_plate_no));
        assertEquals("Battery Replacement", text(row, R.id.quote_sub_category));
        // The date is today's, formatted dd-MM-yyyy with Locale.ROOT.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.ROOT).format(new Date()), text(row, R.id.quote_date));
        // The request was sent with an empty IsHomeInstallation value, which the list shows as
        // "No".
        assertEquals("Installation - No", text(row, R.id.quote_instalation));
        assertEquals("Quotes Received : 3", text(row, R.id.requestquote_no));
    }

    @Test
    public void compareTheQuotesAcceptOneAndBookTheJob() throws Exception {
        MainActivity main = start();
        // The SearchDescription given here should reappear as the booked job's Details.
        String quoteId = quoteSentBefore("Car does not start in the morning", "501", "1030", "502", "1031", "503", "1032");
        // The stored entry for workshop 502 is edited in place to price 399, so Quick Fix Garage
        // shows AED 399.0 beside the seeded 420 and 450 of the other two.
        asked(storedQuote(), "502").addProperty("QuotePrice", "399");
        RecyclerView quotes = openQuote(main);
        // Rows keep the order of the pairs in the request.
        assertEquals(Arrays.asList("Al Quoz Auto Care", "Quick Fix Garage", "Deira Motors Workshop"), rowTexts(quotes, R.id.workshop_name));
        assertEquals(Arrays.asList("AED 420.0", "AED 399.0", "AED 450.0"), rowTexts(quotes, R.id.workshop_service_cost));

        click(rowOf(quotes, "Quick Fix Garage"), R.id.request_accept);
        assertEquals("Are you sure you want to accept this Quote?", dialogText());
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor("the booking form", () -> currentFragment(main) instanceof JobCreationFragment);
        View form = screen(main);
        assertEquals("Quick Fix Garage", text(form, R.id.create_job_workshopname));
        assertEquals("AED 399.0", text(form, R.id.create_job_price));
        // Acceptance is stored as the string "true" before the booking form is even submitted.
        assertEquals("true", asked(storedQuote(), "502").get("IsAccept").getAsString());

        click(form, R.id.create_job_date);
        // The job date is set two days ahead, through the picker's own dialog rather than the
        // field's text.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        click(form, R.id.create_job_time);
        android.app.TimePickerDialog time = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
        // 11:00 is set directly on the time picker and confirmed with its OK button.
        time.updateTime(11, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ((android.widget.CompoundButton) form.findViewById(R.id.create_job_user_remember)).setChecked(true);
        // The remember box is ticked just above; the button after create_job confirms the booking
        // dialog.
        click(form, R.id.create_job);
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor("home", () -> currentFragment(main) instanceof HomeFragment);

        List<JsonObject> jobs = server.store().table("CustomerJob");
        assertEquals(1, jobs.size());
        JsonObject job = jobs.get(0);
        assertEquals(driver.id, job.get("UserId").getAsString());
        assertEquals("502", job.get("WorkShopId").getAsString());
        assertEquals("1031", job.get("JobId").getAsString());
        assertEquals(quoteId, job.get("RequestQuoteId").getAsString());
        assertEquals("Car does not start in the morning", job.get("Details").getAsString());
        // The three amounts stay at the accepted quote's 399.
        for (String amount : new String[]{"OriginalJobCost", "JobActualAmount", "AmountToPay"}) {
            assertEquals("399", job.get(amount).getAsString());
        }
    }

    @Test
    public void aQuoteWithoutAPromoKeepsItsFullPriceBesideOneWithAPromo() throws Exception {
        MainActivity main = start();
        // Two pairs are sent: workshop 506 with job 1029, whose seeded row shows AED 320.0, and Al
        // Quoz Auto Care with job 1030 at AED 420.0.
        quoteSentBefore("", "506", "1029", "501", "1030");
        RecyclerView quotes = openQuote(main);
        assertEquals(Arrays.asList("AED 320.0", "AED 420.0"), rowTexts(quotes, R.id.workshop_service_cost));

        click(rowOf(quotes, "Al Quoz Auto Care"), R.id.request_accept);
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor("the booking form", () -> currentFragment(main) instanceof JobCreationFragment);
        // Accepting the second row must book it at its own 420, not at the 320 shown in the row
        // above.
        assertEquals("AED 420.0", text(screen(main), R.id.create_job_price));
    }

    @Test
    public void rejectAQuoteWithAReason() throws Exception {
        MainActivity main = start();
        quoteSentBefore("", "501", "1030", "503", "1032");
        RecyclerView quotes = openQuote(main);

        click(rowOf(quotes, "Deira Motors Workshop"), R.id.request_reject);
        // The first dialog confirms the rejection; a second dialog then asks for the reason.
        press(DialogInterface.BUTTON_POSITIVE);
        Dialog reason = ShadowDialog.getLatestDialog();
        // The fields are searched inside the reason dialog's content view, because they are not
        // part of the fragment's layout.
        type(reason.findViewById(android.R.id.content), R.id.reject_dailog_edit_text, "Too expensive.");
        click(reason.findViewById(android.R.id.content), R.id.btn_reject_submit);
        // Waits until an IsAccept flag appears on workshop 503's entry; idle() then lets the list
        // refresh before its rows are read.
        waitFor("the stored rejection", () -> asked(storedQuote(), "503").has("IsAccept"));
        idle();

        JsonObject rejected = asked(storedQuote(), "503");
        assertEquals("false", rejected.get("IsAccept").getAsString());
        assertEquals("Too expensive.", rejected.get("RejectReason").getAsString());
        // The list is looked up again from the screen because the refresh may rebuild it.
        View row = rowOf((RecyclerView) screen(main).findViewById(R.id.request_quote_recyler), "Deira Motors Workshop");
        assertEquals("Quote Rejected", text(row, R.id.workshop_select_process));
        // Only the rejected row loses its accept/reject buttons; the row of Al Quoz Auto Care
        // keeps them.
        assertEquals(View.GONE, row.findViewById(R.id.linear_request_accept_reject).getVisibility());
        View other = rowOf((RecyclerView) screen(main).findViewById(R.id.request_quote_recyler), "Al Quoz Auto Care");
        assertEquals(View.VISIBLE, other.findViewById(R.id.linear_request_accept_reject).getVisibility());
    }

    @Test
    public void quoteRefusesAFourthTickTwoJobsOfOneWorkshopAndAMissingPhoto() {
        MainActivity main = start();
        RecyclerView rows = searchSection(main, R.id.home_screen_tires_battery, "Battery", "Battery Replacement");
        tick(rows, "Al Quoz Auto Care", "Battery Replacement");
        tick(rows, "Quick Fix Garage", "Battery Replacement");
        tick(rows, "Deira Motors Workshop", "Battery Replacement");
        // A fourth tick goes past the limit of three workshops, so the bottom bar shows the limit
        // dialog instead of opening the form.
        tick(rows, "Al Quoz Auto Care", "Premium AGM Battery");
        click(screen(main), R.id.linear_process_bottom);
        assertEquals("You can choose a maximum of 3 workshops to get a quote for your selected job.", dialogText());

        // Clearing the Deira row leaves three ticks, two of them from Al Quoz Auto Care, which
        // triggers the same-workshop dialog and stays on the results list.
        tick(rows, "Deira Motors Workshop", "Battery Replacement");
        click(screen(main), R.id.linear_process_bottom);
        assertEquals("You have selected more than 1 job from same workshop. Please correct this to proceed.", dialogText());
        assertTrue(currentFragment(main) instanceof MarketplaceListFragment);

        // Clearing the Premium AGM row leaves two ticks from different workshops, so the form
        // opens.
        tick(rows, "Al Quoz Auto Care", "Premium AGM Battery");
        click(screen(main), R.id.linear_process_bottom);
        View form = screen(main);
        waitFor("the user's car", () -> text(form, R.id.create_job_selectcar).equals("Camry D 12345"));
        click(form, R.id.request_quote_prefrender);
        choose(0);
        click(form, R.id.request_quote_submit);
        // No photo was attached, so the submit is refused with this message and nothing reaches
        // the RequestQuote table.
        assertEquals("Please select image.", dialogText());
        assertTrue(server.store().table("RequestQuote").isEmpty());
    }

    @Test
    public void aGalleryPictureWithoutAFilePathLeavesTheQuoteWithoutAPhoto() {
        MainActivity main = start();
        RecyclerView rows = searchSection(main, R.id.home_screen_tires_battery, "Battery", "Battery Replacement");
        tick(rows, "Al Quoz Auto Care", "Battery Replacement");
        click(screen(main), R.id.linear_process_bottom);
        View form = screen(main);
        waitFor("the user's car", () -> text(form, R.id.create_job_selectcar).equals("Camry D 12345"));
        grantCameraAndStorage();
        // A null path makes the gallery query return no file for the picked picture, so the form
        // stays without a photo and shows the same error on submit.
        Gallery.path = null;
        Robolectric.buildContentProvider(Gallery.class).create("media");
        click(form, R.id.request_quote_image);
        press(DialogInterface.BUTTON_NEGATIVE);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        idle();
        click(form, R.id.request_quote_prefrender);
        choose(0);
        click(form, R.id.request_quote_submit);
        assertEquals("Please select image.", dialogText());
    }

    @Test
    public void tyreQuoteNeedsTheTyreSizeAndTakesAGalleryPhoto() throws Exception {
        MainActivity main = start();
        RecyclerView rows = searchSection(main, R.id.home_screen_tires_battery, "Tyres & Wheels", "Tyre Replacement");
        tick(rows, "Deira Motors Workshop", "Tyre Replacement (set of 4)");
        click(screen(main), R.id.linear_process_bottom);
        View form = screen(main);
        // The tyre section shows the tyre layout and reuses the volt field, now hinted "Tyre
        // Dimensions".
        assertEquals(View.VISIBLE, form.findViewById(R.id.tyre_layout).getVisibility());
        assertEquals("Tyre Dimensions", ((TextView) form.findViewById(R.id.request_quote_battery_volt)).getHint().toString());
        waitFor("the user's car", () -> text(form, R.id.create_job_selectcar).equals("Camry D 12345"));
        grantCameraAndStorage();
        byte[] photo = pickFromGallery(main, form);
        click(form, R.id.request_quote_prefrender);
        choose(0);
        click(form, R.id.request_quote_submit);
        // An empty tyre dimension is refused before anything is sent; the gallery photo stays
        // attached for the second submit.
        assertEquals("Please enter tyre dimension.", dialogText());

        type(form, R.id.request_quote_battery_volt, "205/55 R16");
        click(form, R.id.request_quote_submit);
        waitFor("home", () -> currentFragment(main) instanceof HomeFragment);
        JsonObject quote = storedQuote();
        // The tyre dimension is stored in the RequiredBatteryVolt field, and Deira Motors Workshop
        // (503) is asked for job 1025.
        assertEquals("205/55 R16", quote.get("RequiredBatteryVolt").getAsString());
        assertEquals("1025", asked(quote, "503").get("JobId").getAsString());
        // The picture read through Gallery must be uploaded with unchanged bytes.
        assertArrayEquals(photo, get(quote.getAsJsonArray("BatteryImageUrl").get(0).getAsString()));
    }
}
