/*
 * Tests the My Jobs list and the job, purchase and e-shop chats by seeding rows straight into the
 * server's store tables and then driving the app's screens. start() signs a user in and fills the
 * shared fields me and main; the seed helpers job, slot, line and workshopMessage build
 * JsonObjects tied to me.id and add them to tables such as CustomerJob, SuggestedTime, JobEstimate
 * and Message. The tests keep those same objects, so each check on a status, flag or amount reads
 * what the server wrote into them after the app's request, and waitFor holds the test until that
 * has happened. Most tests open the list with openMyJobs and act on rows by position, so row order
 * matters.
 */
package com.belvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import backend.Store;
import fragment.FeedBackFragment;
import fragment.myjobs.ChatFragment;
import fragment.myjobs.MakePaymentFragment;
import fragment.myjobs.MyJobsDetailsFragment;
import fragment.myjobs.MyJobsEstimateFragment;
import fragment.myjobs.MyJobsFragment;
import fragment.myjobs.MyJobsPaymentStatusFragment;

/** My Jobs (drawer row 1) and the chats, from the start, against the backend stand-in. */
public class MyJobsTest extends AppTestBase {

    /**
     * The signed-in user and the activity on screen. Every test calls start() first, because the
     * seed helpers read me.id and root() reads main; tests that build or relaunch their own
     * activity replace main so that root() follows the window that is showing.
     */
    private Store.User me;
    private MainActivity main;

    private void start() {
        me = user("driver@example.com", "501234567", "secret1");
        main = signIn(me.email, me.password);
    }

    /** A job of the user's, posted straight to the stand-in as booked and moved on by its workshop. */
    private JsonObject job(String name, String status) {
        // Ids come from the store's counter for the CustomerJob table, so each seeded job gets its
        // own, and ReferenceNo below, shown on the details screen, is "OB" followed by it.
        String id = server.store().nextId("CustomerJob");
        JsonObject j = new JsonObject();
        j.addProperty("Id", id);
        // UserId ties the job to the signed-in user; the first test overwrites it to check that
        // another user's job is left out of the list.
        j.addProperty("UserId", me.id);
        j.addProperty("JobId", "1001");
        j.addProperty("JobName", name);
        j.addProperty("JobSection", "Service & Repair");
        j.addProperty("JobSubCategory", "Minor Service (10,000 km)");
        j.addProperty("WorkShopId", "501");
        j.addProperty("WorkshopUserId", "501");
        j.addProperty("Workshop", "Al Quoz Auto Care");
        j.addProperty("LandlineNo1", "04 555 0101");
        j.addProperty("CarModel", "Camry");
        j.addProperty("CarPlateNo", "D 12345");
        // The list and details screens show this date reordered day first, as 01-05-2024.
        j.addProperty("DateTime", "2024-05-01 10:00:00");
        j.addProperty("JobStatus", status);
        // JobActualAmount is what the list and details screens show as "AED 350"; the estimate and
        // final amounts start at zero until a test sets them.
        j.addProperty("JobActualAmount", "350");
        j.addProperty("JobAmount_Estimate", "0");
        j.addProperty("FinalPaymentAmount", "0");
        j.addProperty("AmountToPay", "420");
        j.addProperty("MinServiceAmount", "100");
        j.addProperty("PickupDropCharges", "50");
        // IsPickupRequired "true" is what the details screen shows as "YES"; one estimate test
        // removes PickupDropCharges while keeping this flag.
        j.addProperty("IsPickupRequired", "true");
        j.addProperty("PromoSectionId", "0");
        j.addProperty("ReferenceNo", "OB" + id);
        j.addProperty("OBCreditsEarned", "17.5");
        j.addProperty("KmUponCarReceived", "42000");
        j.addProperty("FuelUponCarReceived", "Half");
        // The range 100 to 250 appears in the warning shown before a whole estimate is rejected.
        j.addProperty("MinInspectionAmount", "100");
        j.addProperty("MaxInspectionAmount", "250");
        server.store().table("CustomerJob").add(j);
        // The object returned is the one added to the table, so later reads of it see the changes
        // the server makes.
        return j;
    }

    private static String id(JsonObject o) {
        return o.get("Id").getAsString();
    }

    /**
     * A pick-up time the workshop suggests for the job; both flags start "false", and the tests
     * check that accepting or asking again changes only the slot concerned.
     */
    private void slot(JsonObject job, String slotId, String date, String time) {
        JsonObject s = new JsonObject();
        s.addProperty("SuggestedTimeId", slotId);
        s.addProperty("JobId", id(job));
        s.addProperty("SuggestedDate", date);
        s.addProperty("SuggestedTime", time);
        s.addProperty("PickupLocation", "Villa 4, Al Quoz");
        s.addProperty("IsAccept", "false");
        s.addProperty("IsResend", "false");
        server.store().table("SuggestedTime").add(s);
    }

    /**
     * Adds one estimate line for the job and marks the job as having an estimate. Amount is the
     * line's total as the screens add it up: lines of 120 (qty 2) and 80 (qty 1) give a footer of
     * 320, not 2 × 120 + 80. approved says whether the customer has already approved the line,
     * which decides what a later rejection removes.
     */
    private JsonObject line(JsonObject job, String type, String name, String qty, String amount, String approved) {
        JsonObject l = new JsonObject();
        l.addProperty("Id", server.store().nextId("JobEstimate"));
        l.addProperty("CustomerJobId", id(job));
        l.addProperty("Type", type);
        l.addProperty("PartName", name);
        l.addProperty("Qty", qty);
        l.addProperty("Amount", amount);
        l.addProperty("VersionNo", "1");
        l.addProperty("IsApprovedbyCustomer", approved);
        l.addProperty("IsRejected", "false");
        server.store().table("JobEstimate").add(l);
        job.addProperty("IsEstimatePrepare", "true");
        return l;
    }

    /** A message of the workshop's to the user, as the workshop's side would post it. */
    private void workshopMessage(String kind, String refId, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("Id", server.store().nextId("Message"));
        m.addProperty("Kind", kind);
        m.addProperty("RefId", refId);
        // Sender 501 is the WorkshopUserId every seeded job and purchase uses, so the message
        // belongs to that workshop's conversation with me; IsRead "false" makes it count as
        // unread.
        m.addProperty("SenderId", "501");
        m.addProperty("ReceiverId", me.id);
        m.addProperty("Message", text);
        m.add("Images", new JsonArray());
        m.addProperty("SendTime", "2024-05-02T09:30:00");
        m.addProperty("IsRead", "false");
        server.store().table("Message").add(m);
    }

    /**
     * The live Message table, so messages the app sends show up after the seeded ones and can be
     * read by index.
     */
    private List<JsonObject> messages() {
        return server.store().table("Message");
    }

    /**
     * Reads main on each call, so once a test replaces main the lookups go to the new window.
     */
    private View root() {
        return main.getWindow().getDecorView();
    }

    /**
     * Drawer row 1 is My Jobs. The list is filled after the screen opens, so the test waits for an
     * adapter before any row is read.
     */
    private RecyclerView openMyJobs() {
        openDrawerRow(main, 1);
        assertTrue(currentFragment(main) instanceof MyJobsFragment);
        RecyclerView list = main.findViewById(R.id.seach_my_jobs_list_recyler);
        waitFor("the job list", () -> list.getAdapter() != null);
        return list;
    }

    // ---- 1. Job list ----

    @Test
    public void myJobsListsTheUsersJobsWithTheActionsTheirStatusAllows() {
        start();
        JsonObject waiting = job("Minor Service", "Awaiting Acceptance by Workshop");
        job("Brake Pads", "Job Closed");
        Store.User other = user("other@example.com", "509999999", "secret1");
        // The other user's job must not appear: only two of the three seeded jobs are listed.
        job("Not Mine", "Job in Queue").addProperty("UserId", other.id);
        workshopMessage("Job", id(waiting), "We will call you.");

        RecyclerView list = openMyJobs();
        assertEquals(2, list.getAdapter().getItemCount());
        // The job added last is row 0, here and in the tests below that pick rows by position.
        View closed = item(list, 0);
        assertEquals("Brake Pads", text(closed, R.id.my_job_name));
        // The stored "Job Closed" status is shown with a longer text; a closed job offers feedback
        // and no cancel, and with no unread message its counter is hidden.
        assertEquals("Payment Received. Job Closed.", text(closed, R.id.my_job_jobstatus));
        assertEquals(View.VISIBLE, closed.findViewById(R.id.myjobs_feedback_logo).getVisibility());
        assertEquals(View.GONE, closed.findViewById(R.id.myjobs_cancel).getVisibility());
        assertEquals(View.GONE, closed.findViewById(R.id.Relat_message_counter).getVisibility());

        View open = item(list, 1);
        assertEquals("Minor Service", text(open, R.id.my_job_name));
        assertEquals("Awaiting Acceptance by Workshop", text(open, R.id.my_job_jobstatus));
        assertEquals("Al Quoz Auto Care", text(open, R.id.my_job_workshopname));
        // The car name joins model and plate with a dash.
        assertEquals("Camry-D 12345", text(open, R.id.my_job_carname));
        assertEquals("01-05-2024", text(open, R.id.my_job_jobdate));
        assertEquals("AED 350", text(open, R.id.my_job_jobamount));
        // One unread workshop message about this job gives a counter of 1.
        assertEquals("1", text(open, R.id.myjobs_message_counter));
        assertEquals(View.VISIBLE, open.findViewById(R.id.myjobs_cancel).getVisibility());
        assertEquals(View.GONE, open.findViewById(R.id.myjobs_feedback_logo).getVisibility());
    }

    // ---- 2. Pick-up time ----

    @Test
    public void pickUpTimeIsAcceptedFromTheWorkshopsSuggestions() {
        start();
        JsonObject j = job("Minor Service", "Awaiting Acceptance by Customer");
        slot(j, "71", "2024-06-03", "09:00:00");
        slot(j, "72", "2024-06-04", "14:30:00");

        RecyclerView list = openMyJobs();
        // The scheduler label opens a dialog listing the job's suggested times.
        click(item(list, 0), R.id.label_MyJobs_scheduler);
        Dialog slots = ShadowDialog.getLatestDialog();
        RecyclerView times = slots.findViewById(R.id.myjobs_dialog_list_recyler);
        assertEquals(2, times.getAdapter().getItemCount());
        View second = item(times, 1);
        // The date is shown day first; the time is shown as stored.
        assertEquals("04-06-2024", text(second, R.id.my_job_info_date));
        assertEquals("14:30:00", text(second, R.id.my_job_info_time));

        // The like button on a slot asks for confirmation before anything is sent.
        click(second, R.id.myjobs_like);
        assertTrue(dialogTexts().contains("suitable for your car pick-up"));
        press(DialogInterface.BUTTON_POSITIVE);
        // Accepting moves the job to "Job in Queue"; idle lets the app finish handling the answer
        // before its effects on screen are checked.
        waitFor("the acceptance", () -> "Job in Queue".equals(j.get("JobStatus").getAsString()));
        idle();
        // PickDropDate joins the chosen slot's date and time, and only that slot is marked
        // accepted.
        assertEquals("2024-06-04T14:30:00", j.get("PickDropDate").getAsString());
        assertEquals("true", server.store().table("SuggestedTime").get(1).get("IsAccept").getAsString());
        assertEquals("false", server.store().table("SuggestedTime").get(0).get("IsAccept").getAsString());
        // The slots dialog is closed and a success message takes its place; once that is
        // dismissed, the list reloads with the new status.
        assertFalse(slots.isShowing());
        assertTrue(dialogTexts().contains("Suggest new time successfully accepted"));
        dismissDialog();
        waitFor("the reloaded list", () -> text(item(list, 0), R.id.my_job_jobstatus).equals("Job in Queue"));
    }

    @Test
    public void anotherPickUpTimeCanBeAskedForOnce() {
        start();
        JsonObject j = job("Minor Service", "Awaiting Acceptance by Customer");
        slot(j, "71", "2024-06-03", "09:00:00");

        RecyclerView list = openMyJobs();
        click(item(list, 0), R.id.label_MyJobs_scheduler);
        // The resend button belongs to the dialog's own window, so the click goes through the
        // dialog's decor view.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.myjobs_dialog_list_resend);
        // Asking for another time sets the job's status to the resend variant and flags the slot,
        // without accepting any.
        waitFor("the request", () -> j.get("JobStatus").getAsString().equals("Awaiting Acceptance by Workshop (Resend Time)"));
        idle();
        assertEquals("true", server.store().table("SuggestedTime").get(0).get("IsResend").getAsString());
        assertTrue(dialogTexts().contains("Request for new time successfully send"));
        dismissDialog();

        // Now waiting for the workshop: the slots show without accept or resend.
        click(item(list, 0), R.id.label_MyJobs_scheduler);
        Dialog slots = ShadowDialog.getLatestDialog();
        View row = item((RecyclerView) slots.findViewById(R.id.myjobs_dialog_list_recyler), 0);
        // While the request is pending, neither a slot's accept button nor the resend button is
        // shown, so a second request can't be made.
        assertEquals(View.GONE, row.findViewById(R.id.myjobs_like).getVisibility());
        assertEquals(View.GONE, slots.findViewById(R.id.myjobs_dialog_list_resend).getVisibility());
    }

    // ---- 3. Estimate ----

    @Test
    public void estimateLinesAndTotalsAreShownAndApproved() {
        start();
        JsonObject j = job("Brake Pads", "Work in progress/awaiting approval");
        JsonObject pads = line(j, "Part", "Brake pads", "2", "120", "false");
        JsonObject fitting = line(j, "Labour", "Fitting", "1", "80", "false");

        RecyclerView list = openMyJobs();
        // The amount on a job row opens that job's estimate.
        click(item(list, 0), R.id.my_job_job_amount);
        assertTrue(currentFragment(main) instanceof MyJobsEstimateFragment);
        RecyclerView lines = main.findViewById(R.id.my_jobs_amount_recyler);
        waitFor("the estimate", () -> lines.getAdapter() != null);
        // Three items: the two lines and a footer.
        assertEquals(3, lines.getAdapter().getItemCount());
        View first = item(lines, 0);
        assertEquals("Brake pads", text(first, R.id.amount_name));
        assertEquals("2", text(first, R.id.amount_qty));
        // Line amounts are shown as decimals with two leading spaces.
        assertEquals("  AED 120.0", text(first, R.id.amount_amount));
        View footer = item(lines, 2);
        // Footer quantity 2 + 1 = 3 and amount 120 + 80 = 320.0; the km at which the car was
        // received is shown above the lines.
        assertEquals("3", text(footer, R.id.footer_qty));
        assertEquals("AED 320.0", text(footer, R.id.footer_amount_amount));
        assertEquals("KM DRIVEN: 42000 km", text(root(), R.id.my_job_amount_kmdriven));
        // The approve, resend and reject buttons are visible while the estimate awaits approval.
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_amount_linear).getVisibility());

        click(root(), R.id.amount_approve);
        assertTrue(dialogTexts().contains("Do you wish to proceed ?"));
        press(DialogInterface.BUTTON_POSITIVE);
        // Approval marks every line approved, stores the total as the job's estimate amount and
        // moves the job to "OB IN PROGRESS", which the list shows as "Job in Progress".
        waitFor("the approval", () -> "OB IN PROGRESS".equals(j.get("JobStatus").getAsString()));
        idle();
        assertEquals("true", pads.get("IsApprovedbyCustomer").getAsString());
        assertEquals("true", fitting.get("IsApprovedbyCustomer").getAsString());
        assertEquals("320", j.get("JobAmount_Estimate").getAsString());
        assertTrue(dialogTexts().contains("Estimate approved"));
        dismissDialog();
        // After the message is dismissed, the app goes back to the job list and reloads it.
        assertTrue(currentFragment(main) instanceof MyJobsFragment);
        RecyclerView again = main.findViewById(R.id.seach_my_jobs_list_recyler);
        waitFor("the reloaded list", () -> again.getAdapter() != null);
        assertEquals("Job in Progress", text(item(again, 0), R.id.my_job_jobstatus));
    }

    @Test
    public void estimateCanBeSentBackOrRejected() {
        start();
        // Resend for modification ("2"), after the workshop's landline is shown.
        JsonObject resend = job("Brake Pads", "Work in progress/awaiting approval");
        line(resend, "Part", "Brake pads", "2", "120", "false");
        // All of an estimate rejected ("0"), after the inspection-charge warning.
        JsonObject reject = job("Clutch", "Work in progress/awaiting approval");
        JsonObject clutch = line(reject, "Part", "Clutch kit", "1", "900", "false");
        // Added lines rejected while the approved ones stay ("3").
        JsonObject extra = job("AC Service", "Work in progress/awaiting approval");
        JsonObject gas = line(extra, "Part", "AC gas", "1", "150", "true");
        JsonObject compressor = line(extra, "Part", "Compressor", "1", "1200", "false");

        RecyclerView list = openMyJobs();
        // Row 2 is the first job added, the one to be sent back for modification.
        click(item(list, 2), R.id.my_job_job_amount);
        waitFor("the estimate", () -> ((RecyclerView) main.findViewById(R.id.my_jobs_amount_recyler)).getAdapter() != null);
        click(root(), R.id.amount_resend);
        // The first confirmation leads to a second dialog with the workshop's landline; both must
        // be accepted before the request goes out.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(dialogTexts().contains("Call workshop on 04 555 0101"));
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor("the resend", () -> "true".equals(resend.get("IsResendForModification").getAsString()));
        idle();
        // Sending back sets IsResendForModification and leaves the status as it was.
        assertEquals("Work in progress/awaiting approval", resend.get("JobStatus").getAsString());
        assertTrue(currentFragment(main) instanceof MyJobsFragment);

        // The list was rebuilt, so it is looked up again; reloaded is an effectively final copy
        // that the lambda can capture, since list is reassigned.
        list = main.findViewById(R.id.seach_my_jobs_list_recyler);
        RecyclerView reloaded = list;
        waitFor("the list", () -> reloaded.getAdapter() != null);
        // Row 1 is the job whose only line is to be rejected.
        click(item(list, 1), R.id.my_job_job_amount);
        waitFor("the estimate", () -> ((RecyclerView) main.findViewById(R.id.my_jobs_amount_recyler)).getAdapter() != null);
        click(root(), R.id.amount_reject);
        press(DialogInterface.BUTTON_POSITIVE);
        // With no approved line, rejecting warns about inspection charges taken from the job's
        // minimum and maximum inspection amounts.
        assertTrue(dialogTexts().contains("Inspection Charges between AED 100 to 250 may apply"));
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor("the rejection", () -> "Estimate Rejected".equals(reject.get("JobStatus").getAsString()));
        idle();
        assertEquals("true", clutch.get("IsRejected").getAsString());

        RecyclerView third = main.findViewById(R.id.seach_my_jobs_list_recyler);
        waitFor("the list", () -> third.getAdapter() != null);
        // A rejected job's chat button is disabled.
        assertFalse(item(third, 1).findViewById(R.id.myjobs_chat).isEnabled());
        click(item(third, 0), R.id.my_job_job_amount);
        RecyclerView lines = main.findViewById(R.id.my_jobs_amount_recyler);
        waitFor("the estimate", () -> lines.getAdapter() != null);
        item(lines, 1);
        click(root(), R.id.amount_reject);
        // With an approved line present, one confirmation is enough: no inspection warning is
        // shown.
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor("the rejection", () -> "true".equals(compressor.get("IsRejected").getAsString()));
        // Only the unapproved line is rejected; the job goes ahead with the approved one, and its
        // estimate amount becomes that line's 150.
        assertEquals("false", gas.get("IsRejected").getAsString());
        assertEquals("OB IN PROGRESS", extra.get("JobStatus").getAsString());
        assertEquals("150", extra.get("JobAmount_Estimate").getAsString());
    }

    @Test
    public void estimateOpensForAPickUpWithoutAPickDropCharge() {
        start();
        // Pick-up asked for, no pick-drop charge, and a minimum service cost above the total.
        JsonObject j = job("Clutch", "Work in progress/awaiting approval");
        j.remove("PickupDropCharges");
        j.addProperty("MinServiceAmount", "500");
        line(j, "Part", "Clutch kit", "1", "300", "false");

        RecyclerView list = openMyJobs();
        click(item(list, 0), R.id.my_job_job_amount);
        RecyclerView lines = main.findViewById(R.id.my_jobs_amount_recyler);
        waitFor("the estimate", () -> lines.getAdapter() != null);
        // With a single line the footer is item 1.
        View footer = item(lines, 1);
        // The footer shows the lines' total of 300, not the 500 minimum, and hides the pick-drop
        // row since no charge is stored.
        assertEquals("AED 300.0", text(footer, R.id.footer_amount_amount));
        assertEquals(View.GONE, footer.findViewById(R.id.Footer_pickdrop_linear).getVisibility());
    }

    @Test
    public void refusedApprovalLeavesTheEstimateActionsUsable() {
        start();
        JsonObject j = job("Brake Pads", "Work in progress/awaiting approval");
        JsonObject pads = line(j, "Part", "Brake pads", "2", "120", "false");

        RecyclerView list = openMyJobs();
        click(item(list, 0), R.id.my_job_job_amount);
        RecyclerView lines = main.findViewById(R.id.my_jobs_amount_recyler);
        waitFor("the estimate", () -> lines.getAdapter() != null);
        item(lines, 0);
        // The line is approved elsewhere while the estimate is on screen.
        pads.addProperty("IsApprovedbyCustomer", "true");
        click(root(), R.id.amount_approve);
        press(DialogInterface.BUTTON_POSITIVE);
        // The server finds nothing left to approve and says so; the app stays on the estimate with
        // its buttons shown, so the user can still act on it.
        waitFor("the answer", () -> dialogText().contains("no estimate awaiting your approval"));
        assertTrue(currentFragment(main) instanceof MyJobsEstimateFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_amount_linear).getVisibility());
    }

    // ---- 4. Invoice ----

    @Test
    public void invoiceIsShownSavedAsPdfAndLeadsToPayment() throws Exception {
        start();
        JsonObject j = job("Brake Pads", "Job Completed/Awaiting Payment");
        line(j, "Part", "Brake pads", "2", "120", "true");
        // The workshop's final bill.
        j.addProperty("JobAmount_Estimate", "240");
        j.addProperty("LabourTotalAmount", "240");
        j.addProperty("FinalPaymentAmount", "240");
        j.addProperty("VAT", "5");
        j.addProperty("ObPercentValue", "5");
        j.addProperty("IsFirstPurchase", "false");
        j.addProperty("IsFirstPurchsePointActive", "false");
        j.addProperty("FirstPurchasePoint", "0");

        RecyclerView list = openMyJobs();
        click(item(list, 0), R.id.my_job_job_payment_status);
        assertTrue(currentFragment(main) instanceof MyJobsPaymentStatusFragment);
        // The payment status screen shows the job's PDF in a WebView through an address that
        // carries the PDF's URL as its url parameter.
        String pdfUrl = server.baseUrl() + "Workshop/CustomerJob/Pdf/" + id(j);
        WebView viewer = main.findViewById(R.id.final_payment_webView);
        assertTrue(shadowOf(viewer).getLastLoadedUrl().endsWith("url=" + pdfUrl));

        // Write permission is granted first, since the save goes to external storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(root(), R.id.final_payment_savepdf);
        waitFor("the download", () -> "Download PDf successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The file is written to a folder under external storage and named after the job followed
        // by an underscore.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "BelvaBex").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("Brake Pads_"));
        // ISO-8859-1 maps each byte to one char, so the PDF can be searched as text without any
        // byte being altered.
        String pdf = new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-1.4"));
        assertTrue(pdf.contains("(Job: Brake Pads)"));
        // The line appears with its quantity 2 and AED 240, the final amount set above.
        assertTrue(pdf.contains("(Part: Brake pads x2  AED 240)"));
        assertTrue(pdf.trim().endsWith("%%EOF"));

        // The connection drops part way through a second save: the save is reported as failed.
        server.raw("/Workshop/CustomerJob/Pdf/*", exchange -> {
            // Length 0 in sendResponseHeaders means a body of unknown length; the handler writes
            // only the PDF header bytes and then throws, so the body ends early instead of coming
            // back as an HTTP error.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("%PDF-1.4".getBytes(StandardCharsets.ISO_8859_1));
            exchange.getResponseBody().flush();
            throw new IOException("connection lost");
        });
        click(root(), R.id.final_payment_savepdf);
        // The cut-off download is reported with a failure toast.
        waitFor("the failed download", () -> "Download PDF failed".equals(ShadowToast.getTextOfLatestToast()));

        click(root(), R.id.final_payment_make_pay);
        assertTrue(currentFragment(main) instanceof MakePaymentFragment);
        // Pay opens the payment screen with the job's id as its CustomerJobId argument.
        assertEquals(id(j), currentFragment(main).getArguments().getString("CustomerJobId"));
    }

    // ---- 5. Feedback ----

    @Test
    public void feedbackOnAClosedJobIsStoredAndShown() {
        start();
        JsonObject j = job("Brake Pads", "Job Closed");

        RecyclerView list = openMyJobs();
        click(item(list, 0), R.id.myjobs_feedback_logo);
        assertTrue(currentFragment(main) instanceof FeedBackFragment);
        // The form is titled for workshop feedback and names the job's workshop.
        assertEquals("Workshop Feedback", text(root(), R.id.feedback_title));
        assertEquals("Al Quoz Auto Care", text(root(), R.id.feedback_workshop_name));

        // The code's own messages: no rating, then no text.
        click(root(), R.id.feedback_submit);
        assertTrue(dialogTexts().contains("Please select rating."));
        dismissDialog();
        ((SimpleRatingBar) main.findViewById(R.id.feedback_ratingBar)).setRating(4);
        // With a rating set directly on the bar, the next submit is refused for the empty
        // description instead.
        click(root(), R.id.feedback_submit);
        assertTrue(dialogTexts().contains("Please enter description."));
        dismissDialog();
        // Neither refused submit reached the server.
        assertTrue(server.store().feedback.isEmpty());

        type(root(), R.id.feddback_car_category_descri, "Quick and friendly.");
        click(root(), R.id.feedback_submit);
        waitFor("the feedback", () -> server.store().feedback.size() == 1);
        Store.Feedback given = server.store().feedback.get(0);
        assertEquals("job", given.kind);
        assertEquals(id(j), given.refId);
        assertEquals("501", given.receiverId);
        // The bar's rating is a float, so 4 is stored as "4.0"; the receiver is the job's workshop
        // user.
        assertEquals("4.0", given.rating);
        assertEquals("Quick and friendly.", given.text);
        dismissDialog();

        // Given once: the row now shows it read-only.
        assertTrue(currentFragment(main) instanceof MyJobsFragment);
        RecyclerView again = main.findViewById(R.id.seach_my_jobs_list_recyler);
        waitFor("the list", () -> again.getAdapter() != null);
        click(item(again, 0), R.id.myjobs_feedback_logo);
        // A second tap shows the feedback already given in a dialog instead of the form.
        assertTrue(dialogTexts().contains("Quick and friendly."));
        dismissDialog();

        // The ratings list (drawer row 7) shows it too.
        openDrawerRow(main, 7);
        RecyclerView ratings = main.findViewById(R.id.my_rating_list_recyler);
        waitFor("the ratings", () -> ratings.getAdapter() != null);
        assertEquals("Quick and friendly.", text(item(ratings, 0), R.id.rating_feedback));
    }

    @Test
    public void feedbackLeftBeforeItsReplyIsStoredAndTheListStays() {
        start();
        job("Brake Pads", "Job Closed");
        click(item(openMyJobs(), 0), R.id.myjobs_feedback_logo);
        ((SimpleRatingBar) main.findViewById(R.id.feedback_ratingBar)).setRating(4);
        type(root(), R.id.feddback_car_category_descri, "Quick and friendly.");
        FeedBackFragment form = (FeedBackFragment) currentFragment(main);
        // The submit is made through leaveBeforeTheAnswer with the form passed in; afterwards the
        // feedback must still be stored and, once idle, the list must be showing.
        leaveBeforeTheAnswer(main, form, () -> click(root(), R.id.feedback_submit));
        waitFor("the feedback", () -> server.store().feedback.size() == 1);
        idle();
        assertTrue(currentFragment(main) instanceof MyJobsFragment);
    }

    // ---- 6. Cancel ----

    @Test
    public void cancelledJobStaysListedWithItsNewStatus() {
        start();
        job("Brake Pads", "Awaiting Acceptance by Customer");
        JsonObject j = job("Minor Service", "Job in Queue");

        RecyclerView list = openMyJobs();
        // Row 0 is the Minor Service job, added last.
        click(item(list, 0), R.id.myjobs_cancel);
        assertTrue(dialogTexts().contains("Are you Sure you want to Cancel Your Job?"));
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor("the cancel", () -> "Cancelled".equals(j.get("JobStatus").getAsString()));
        idle();
        assertTrue(dialogTexts().contains("Your job has been cancelled."));
        dismissDialog();
        // After the message, the list reloads and the cancelled job stays in it with its new
        // status.
        waitFor("the reloaded list", () -> text(item(list, 0), R.id.my_job_jobstatus).equals("Cancelled"));
        View row = item(list, 0);
        assertEquals(View.GONE, row.findViewById(R.id.myjobs_cancel).getVisibility());
        // A cancelled row hides cancel and disables chat.
        assertFalse(row.findViewById(R.id.myjobs_chat).isEnabled());
        // The cancelled row reused for the active job has its controls back.
        RecyclerView.ViewHolder reused = list.findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(reused, 1);
        // These hold only if binding the cancelled row's holder to position 1, the job awaiting
        // the customer, enables the controls again instead of keeping the state left by the
        // previous binding, as RecyclerView reuses holders this way. The cast above is unchecked
        // because getAdapter() returns a wildcard type.
        assertTrue(reused.itemView.findViewById(R.id.myjobs_chat).isEnabled());
        assertTrue(reused.itemView.findViewById(R.id.label_MyJobs_scheduler).isEnabled());
    }

    @Test
    public void cancelIsRefusedOnceTheWorkshopHasMovedTheJobOn() {
        start();
        JsonObject j = job("Minor Service", "Awaiting Acceptance by Workshop");

        RecyclerView list = openMyJobs();
        // The workshop starts the work while the list is on screen.
        j.addProperty("JobStatus", "OB IN PROGRESS");
        click(item(list, 0), R.id.myjobs_cancel);
        press(DialogInterface.BUTTON_POSITIVE);
        // The server refuses to cancel a job that has moved on, and the status it set stays
        // unchanged.
        waitFor("the answer", () -> dialogTexts().contains("This job can not be cancelled at this moment."));
        assertEquals("OB IN PROGRESS", j.get("JobStatus").getAsString());
    }

    // ---- 7. Details ----

    @Test
    public void detailsShowTheJobFromItsRow() {
        start();
        JsonObject j = job("Minor Service", "Job in Queue");
        j.addProperty("PickDropDate", "2024-06-04T14:30:00");
        // PickDropDate and PickdropTime together give the pick-up time shown below.
        j.addProperty("PickdropTime", "14:30:00");

        RecyclerView list = openMyJobs();
        click(item(list, 0), R.id.item_myjobs_view);
        assertTrue(currentFragment(main) instanceof MyJobsDetailsFragment);
        assertEquals("Minor Service", text(root(), R.id.myjobs_name));
        assertEquals("Camry-D 12345", text(root(), R.id.myjobs_deatils_plateno));
        assertEquals("Al Quoz Auto Care", text(root(), R.id.myjobs_deatils_workshop_name));
        assertEquals("Job in Queue", text(root(), R.id.myjobs_deatils_jobstatus));
        assertEquals("Minor Service (10,000 km)", text(root(), R.id.myjobs_deatils_subcategory));
        // The date is shown day first and joined to the time with " , ".
        assertEquals("04-06-2024 , 14:30:00", text(root(), R.id.myjobs_deatils_pickup_time));
        assertEquals("YES", text(root(), R.id.myjobs_deatils_pickup_request));
        assertEquals("AED 350", text(root(), R.id.myjobs_deatils_amount));
        // Payment is shown as Pending for a job in the queue.
        assertEquals("Pending", text(root(), R.id.myjobs_deatils_payment_status));
        assertEquals("OB" + id(j), text(root(), R.id.myjobs_refrence_number));
        // Only the date part of the creation time is checked.
        assertTrue(text(root(), R.id.myjobs_createdOn).startsWith("01-05-2024 , "));
    }

    @Test
    public void detailsStayShownWhenTheActivityIsRecreated() {
        start();
        job("Minor Service", "Job in Queue");
        // The activity is built here with a controller instead of taking the one from signIn, so
        // that it can be recreated; the session from start() carries over, since the list opens
        // after launch.
        ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        main = shown.get();
        idle();

        click(item(openMyJobs(), 0), R.id.item_myjobs_view);
        // recreate rebuilds the activity as on a configuration change; main must be reassigned
        // because the old instance is gone and root() reads it.
        shown.recreate();
        main = shown.get();
        idle();
        assertTrue(currentFragment(main) instanceof MyJobsDetailsFragment);
        assertEquals("Minor Service", text(root(), R.id.myjobs_name));
        // The restored details screen keeps its back icon.
        assertEquals(View.VISIBLE, main.findViewById(R.id.profile_back_icon).getVisibility());
    }

    // ---- 8. Chat ----

    @Test
    public void chatAboutAJobListsSendsTextAndAPhoto() throws Exception {
        start();
        JsonObject j = job("Minor Service", "Job in Queue");
        workshopMessage("Job", id(j), "Your car is ready at 5.");

        RecyclerView list = openMyJobs();
        // The chat button on a job row opens the conversation with that job's workshop.
        click(item(list, 0), R.id.myjobs_chat);
        assertTrue(currentFragment(main) instanceof ChatFragment);
        View header = main.findViewById(R.id.chat_frag_user_name);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertTrue(texts(header).contains("Al Quoz Auto Care"));
        RecyclerView chat = main.findViewById(R.id.chat_recycler);
        waitFor("the conversation", () -> chat.getAdapter().getItemCount() == 1);
        assertEquals("Your car is ready at 5.", text(item(chat, 0), R.id.chat_item_message));
        // Opening the conversation marks the workshop's message as read on the server.
        assertEquals("true", messages().get(0).get("IsRead").getAsString());

        // An empty message is not sent.
        click(root(), R.id.chat_send);
        assertTrue(dialogTexts().contains("Please enter message."));
        dismissDialog();
        // The refused empty message leaves the Message table at one entry.
        assertEquals(1, messages().size());

        type(root(), R.id.chat_message_edit, "Thanks, I will come.");
        click(root(), R.id.chat_send);
        waitFor("the reply in the list", () -> chat.getAdapter().getItemCount() == 2);
        // The sent message is appended to the table after the seeded one.
        JsonObject sent = messages().get(1);
        assertEquals(me.id, sent.get("SenderId").getAsString());
        assertEquals("501", sent.get("ReceiverId").getAsString());
        assertEquals("Thanks, I will come.", sent.get("Message").getAsString());
        assertEquals("You", text(item(chat, 1), R.id.chat_item_sender));
        // The input field is cleared after sending.
        assertEquals("", text(root(), R.id.chat_message_edit));

        // A photo from the gallery is uploaded and sent.
        byte[] photo = "JPEG-BYTES".getBytes(StandardCharsets.US_ASCII);
        // The content URI is registered with Robolectric's content resolver so the app can open
        // the picked image's bytes.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(photo));
        click(root(), R.id.chat_attach);
        // In the attach dialog the negative button chooses the gallery, which starts an
        // ACTION_PICK for a result.
        press(DialogInterface.BUTTON_NEGATIVE);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Handing back the registered URI as the pick result makes the app upload it and send it
        // as a message.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        waitFor("the photo in the list", () -> chat.getAdapter().getItemCount() == 3);
        JsonArray images = messages().get(2).getAsJsonArray("Images");
        assertEquals(1, images.size());
        assertEquals(View.VISIBLE, item(chat, 2).findViewById(R.id.chat_item_image).getVisibility());
        // Fetching the stored file from the server's chat image path returns the bytes as picked,
        // so the upload did not alter them.
        try (InputStream in = new URL(server.baseUrl() + "Images/Chat/" + images.get(0).getAsString()).openStream()) {
            assertEquals("JPEG-BYTES", new String(in.readAllBytes(), StandardCharsets.US_ASCII));
        }
    }

    /**
     * Native graphics mode gives bitmaps real pixels, so the saved image can be decoded and
     * compared.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aChatPhotoIsSavedCloseToTheSentOne() throws Exception {
        start();
        JsonObject j = job("Minor Service", "Job in Queue");
        workshopMessage("Job", id(j), "The old part.");
        // The message carries an image name, which the chat loads from the server's chat image
        // path.
        messages().get(0).getAsJsonArray("Images").add("part.png");
        BufferedImage sent = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        // A fixed seed keeps the noise the same on every run.
        Random noise = new Random(7);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                // Multiplying by 0x010101 copies the value into red, green and blue, so each pixel
                // is grey: 200 gives 0xC8C8C8. Noise leaves no smooth areas, so any resampling or
                // strong compression in the save shows up in the comparison.
                sent.setRGB(x, y, noise.nextInt(256) * 0x010101);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(sent, "png", png);
        // This route serves the PNG with its exact length and closes the exchange.
        server.raw("/Images/Chat/part.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });

        click(item(openMyJobs(), 0), R.id.myjobs_chat);
        RecyclerView chat = main.findViewById(R.id.chat_recycler);
        waitFor("the conversation", () -> chat.getAdapter().getItemCount() == 1);
        click(item(chat, 0), R.id.chat_item_image);
        // Tapping the image asks whether to save it; the positive button saves it.
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor("the save", () -> "Image saved successfully.".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BelvaBex").listFiles();
        // The first file in the app's folder under Pictures is read back.
        BufferedImage kept = ImageIO.read(saved[0]);
        long difference = 0;
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                // The three channels are equal, so comparing the low byte, blue, is enough.
                difference += Math.abs((sent.getRGB(x, y) & 0xFF) - (kept.getRGB(x, y) & 0xFF));
            }
        }
        // The sum covers 64 × 64 = 4096 pixels, so dividing gives the mean difference per pixel,
        // which must stay under 20 of 255.
        assertTrue("mean difference " + difference / 4096, difference / 4096 < 20);
    }

    @Test
    public void chatClosedBeforeItsMessagesArrive() {
        start();
        // Opened without the workshop's name, which the chat then takes from the messages.
        JsonObject j = job("Minor Service", "Job in Queue");
        j.remove("Workshop");
        workshopMessage("Job", id(j), "Your car is ready at 5.");
        // The activity is built here with a controller so that it can be destroyed while the chat
        // is loading.
        ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        main = shown.get();
        idle();

        // The click and the pending transaction are run directly, without idling, so the
        // conversation is still being fetched when the activity is paused, stopped and destroyed.
        item(openMyJobs(), 0).findViewById(R.id.myjobs_chat).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(currentFragment(main) instanceof ChatFragment);
        shown.pause().stop().destroy();
        // The fetch still reaches the server and marks the message read; idle then runs whatever
        // the app had queued for the destroyed screen.
        waitFor("the messages to be read", () -> "true".equals(messages().get(0).get("IsRead").getAsString()));
        idle();
    }

    @Test
    public void chatAboutAPackageAndAnEshopOrder() {
        start();
        // A package bought by the user (My Purchases, drawer row 2).
        JsonObject p = new JsonObject();
        p.addProperty("Id", server.store().nextId("Purchase"));
        p.addProperty("UserId", me.id);
        p.addProperty("JobId", "3001");
        p.addProperty("PackageName", "Oil Change x3");
        p.addProperty("WorkshopId", "501");
        p.addProperty("WorkshopUserId", "501");
        p.addProperty("WorkshopName", "Al Quoz Auto Care");
        p.addProperty("CarModel", "Camry");
        p.addProperty("PlateNo", "D 12345");
        p.addProperty("IsAnnualPackage", "false");
        p.addProperty("NoofRedemption", "3");
        p.addProperty("UsedRedemption", "1");
        p.addProperty("PurchaseOn", "2024-03-01T09:00:00");
        p.addProperty("ExpiryDate", "2024-09-01T00:00:00");
        p.addProperty("PackageAmount", "450");
        p.addProperty("RefNumber", "P-0001");
        p.addProperty("Status", "Open");
        p.addProperty("Counter", "0");
        p.addProperty("JobSection", "Packages");
        // The purchase uses the same workshop user, 501, as the jobs, and the message about it has
        // kind Package and the purchase's id.
        server.store().table("Purchase").add(p);
        workshopMessage("Package", id(p), "Your next oil change is due.");

        // Drawer row 2 lists purchases; their rows carry the same chat button id as job rows.
        openDrawerRow(main, 2);
        RecyclerView purchases = main.findViewById(R.id.seach_my_purchase_list_recyler);
        waitFor("the purchases", () -> purchases.getAdapter() != null);
        click(item(purchases, 0), R.id.myjobs_chat);
        assertTrue(currentFragment(main) instanceof ChatFragment);
        RecyclerView chat = main.findViewById(R.id.chat_recycler);
        waitFor("the conversation", () -> chat.getAdapter().getItemCount() == 1);
        assertEquals("Your next oil change is due.", text(item(chat, 0), R.id.chat_item_message));
        type(root(), R.id.chat_message_edit, "Booking it now.");
        click(root(), R.id.chat_send);
        waitFor("the reply", () -> chat.getAdapter().getItemCount() == 2);
        // The reply keeps the conversation's kind and reference.
        assertEquals("Package", messages().get(1).get("Kind").getAsString());
        assertEquals(id(p), messages().get(1).get("RefId").getAsString());

        // An e-shop order's chat, opened by a reply deep link: belvabex://reply/<receiver>,,,<job>.
        workshopMessage("Eshop", "2001", "The kit ships today.");
        // The link's first field, 501, is the receiver and its last, 2001, the order; main is
        // switched to the launched activity so root() types into it.
        MainActivity linked = launch(MainActivity.class,
                new Intent(app, MainActivity.class).setData(Uri.parse("belvabex://reply/501,0,0,2001")));
        main = linked;
        assertTrue(currentFragment(linked) instanceof ChatFragment);
        RecyclerView eshop = linked.findViewById(R.id.chat_recycler);
        waitFor("the order's conversation", () -> eshop.getAdapter().getItemCount() == 1);
        assertTrue(texts(linked.findViewById(R.id.chat_frag_user_name)).contains("Al Quoz Auto Care"));
        type(root(), R.id.chat_message_edit, "Thanks!");
        click(root(), R.id.chat_send);
        waitFor("the reply", () -> eshop.getAdapter().getItemCount() == 2);
        // The reply is the last message in the table.
        JsonObject sent = messages().get(messages().size() - 1);
        assertEquals("Eshop", sent.get("Kind").getAsString());
        assertEquals("2001", sent.get("RefId").getAsString());
        assertEquals("501", sent.get("ReceiverId").getAsString());
    }
}
