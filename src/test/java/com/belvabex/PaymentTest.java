/*
 * Drives the app's card-payment flow end to end under Robolectric against a local test server.
 * start seeds a user, an address, points and a billed job, then signs in; openPayment walks from
 * My Jobs to MakePaymentFragment; promo, redeem and pay press that screen's controls. For card
 * orders, postedForm reads the form CCAvenueFragment builds, gateway replays the server's card
 * page over HTTP, and responsePage hands the result to the fragment's WebView client and HTMLOUT
 * interface. A lifecycle callback registered in start records the text Status_Fragment shows,
 * which statusShown waits for, while assertions check screens, dialogs and the server's
 * PaymentHistory, CustomerJob and OBPoints rows.
 */
package com.belvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import javax.crypto.Cipher;

import backend.Reply;
import backend.Store;
import ccavenue.CCAvenueFragment;
import ccavenue.Status_Fragment;
import fragment.HomeFragment;
import fragment.myjobs.MakePaymentFragment;
import fragment.myjobs.MyJobsPaymentStatusFragment;
import util.GlobalClass;
import utility.Constants;

/** Paying a finished job by card, from the start; the stand-in's card gateway never takes a payment. */
public class PaymentTest extends AppTestBase {

    /**
     * The signed-in user; its id is compared with the logged CustomerId and with the
     * customer_identifier inside the encrypted amount.
     */
    private Store.User me;
    private MainActivity main;
    /**
     * The CustomerJob row exactly as added to the server's table; tests read JobStatus from this
     * same object after paying and expect the server's change to show there.
     */
    private JsonObject job;
    /**
     * Text of Status_Fragment's textView1 when its view was last created; null until then, so
     * statusShown can wait on it.
     */
    private String status;

    /** Signs in as a user with an address and points whose job the workshop has finished and billed (VAT 5%). */
    private void start(String labour, String points) {
        // labour fills every amount field of the job alike and points becomes one credit row, so
        // start("240", "500") gives a 252.00 total at 5% VAT and 500 points to redeem.
        me = user("payer@example.com", "501234567", "secret1");
        Store.Address a = new Store.Address();
        a.id = server.store().nextId("Address");
        a.userId = me.id;
        a.type = "Home";
        a.building = "Villa 4";
        a.street = "Street 12";
        // The server resolves these ids into the area name that the declined-payment test expects
        // at the end of billing_address.
        a.emirateId = "1";
        a.areaId = "11";
        server.store().addresses.add(a);
        server.store().table("OBPoints").add(Reply.obj("Id", server.store().nextId("OBPoints"), "UserId", me.id,
                "CreditPoints", points, "DebitPoints", "0", "Comment", "Welcome points"));
        String id = server.store().nextId("CustomerJob");
        // No promo section and no first-purchase points are set, so the only price changes are the
        // ones a test applies itself.
        job = Reply.obj("Id", id, "UserId", me.id, "JobId", "1001", "JobName", "Brake Pads",
                "WorkShopId", "501", "WorkshopUserId", "501", "Workshop", "Al Quoz Auto Care",
                "CarModel", "Camry", "CarPlateNo", "D 12345", "DateTime", "2024-05-01 10:00:00",
                "JobStatus", "Job Completed/Awaiting Payment", "PaymentStatus", "Pending",
                "JobActualAmount", labour, "JobAmount_Estimate", labour, "LabourTotalAmount", labour,
                "FinalPaymentAmount", labour, "VAT", "5", "ObPercentValue", "5", "PromoSectionId", "0",
                "PromoPercentange", "0", "IsFirstPurchase", "false", "IsFirstPurchsePointActive", "false",
                "FirstPurchasePoint", "0", "ReferenceNo", "OB" + id);
        server.store().table("CustomerJob").add(job);
        main = signIn(me.email, me.password);
        // Registered on the activity's manager and not recursive, so it sees Status_Fragment only
        // when that is added there directly; status is overwritten each time such a view is
        // created.
        main.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                if (f instanceof Status_Fragment) {
                    status = text(v, R.id.textView1);
                }
            }
        }, false);
    }

    /** My Jobs (drawer row 1) → the job's payment status → "Make payment". */
    private void openPayment(String points) {
        // Row 1 of the drawer opens My Jobs; waiting for exactly one item avoids reading an
        // adapter that is still empty while loading.
        openDrawerRow(main, 1);
        RecyclerView jobs = main.findViewById(R.id.seach_my_jobs_list_recyler);
        waitFor("the job list", () -> jobs.getAdapter() != null && jobs.getAdapter().getItemCount() == 1);
        // The single job's status cell opens MyJobsPaymentStatusFragment; idle() lets that
        // transaction run before the check.
        item(jobs, 0).findViewById(R.id.my_job_job_payment_status).performClick();
        idle();
        assertTrue(currentFragment(main) instanceof MyJobsPaymentStatusFragment);
        click(root(), R.id.final_payment_make_pay);
        assertTrue(currentFragment(main) instanceof MakePaymentFragment);
        // The available points arrive from the server asynchronously, so their appearance marks
        // the screen as loaded; callers pass the same string they seeded in start.
        waitFor("the points", () -> text(root(), R.id.job_available_point).equals(points));
    }

    /**
     * The promo check answers with a dialog, so callers wait on dialogTexts() after this.
     */
    private void promo(String code) {
        type(root(), R.id.make_payment_promocode1, code);
        click(root(), R.id.make_payment_apply);
    }

    /**
     * Tests assert the effect of a redeem right after the click, with no wait.
     */
    private void redeem(String points) {
        type(root(), R.id.job_redeem_point, points);
        click(root(), R.id.job_reedem_point_apply);
    }

    /**
     * Pressing pay either logs the order and opens CCAvenueFragment or, for a 0.00 total, records
     * it through Status_Fragment.
     */
    private void pay() {
        click(root(), R.id.make_payment_pay_now);
    }

    /** The stand-in's table "PaymentHistory". */
    private List<JsonObject> history() {
        return server.store().table("PaymentHistory");
    }

    /**
     * Plays the gateway's WebView: the fragment's form goes where the fragment posts it (Constants.TRANS_URL,
     * the stand-in's card page), the page's form with the given id is submitted, and the response page it
     * leads to is handed to the fragment's WebViewClient and HTMLOUT interface. Returns the posted form.
     */
    private String gateway(String formId) throws Exception {
        // Waiting for the app's form first means the card page is fetched only after the fragment
        // has built its request.
        String form = postedForm();
        // The card page holds more than one form; formId picks the one the user submits, "pay"
        // leading to a decline and "cancel" to an abort.
        Document page = Jsoup.parse(http(Constants.TRANS_URL, form));
        Element chosen = page.getElementById(formId);
        StringBuilder fields = new StringBuilder();
        // Every input's name and value is URL-encoded into a form body; the trailing '&' only
        // leaves an empty last pair.
        for (Element input : chosen.select("input")) {
            fields.append(URLEncoder.encode(input.attr("name"), "UTF-8")).append('=')
                    .append(URLEncoder.encode(input.attr("value"), "UTF-8")).append('&');
        }
        // The response page is fetched at the form's action and handed to the WebView under that
        // same URL, as a browser would load it after the submit.
        responsePage(chosen.attr("action"), http(chosen.attr("action"), fields.toString()));
        return form;
    }

    /** The form CCAvenueFragment posted to the gateway, once it has fetched the key and encrypted the amount. */
    private String postedForm() throws Exception {
        // Reflection is needed because the field isn't accessible; the fragment is fixed before
        // waiting so a later screen change can't swap which object is read.
        Field request = CCAvenueFragment.class.getDeclaredField("CCAvenueRequest");
        request.setAccessible(true);
        Object fragment = currentFragment(main);
        // Polls until the field holds text; IllegalAccessException can't leave the lambda, so it
        // is rethrown unchecked as an AssertionError.
        waitFor("the form to be posted", () -> {
            try {
                return !((String) request.get(fragment)).isEmpty();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        return (String) request.get(fragment);
    }

    /** The page finishing in the WebView at url, and the page's script passing its html to HTMLOUT.processHTML. */
    private void responsePage(String url, String html) throws Exception {
        WebView web = main.findViewById(R.id.ccavenue_webview);
        // The client and the JavaScript interface are the ones the fragment registered, read back
        // through Robolectric's shadow.
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Starting then finishing the page at url is what makes the fragment load its script; the
        // assert pins the exact javascript: URL it loads.
        client.onPageStarted(web, url, null);
        client.onPageFinished(web, url);
        assertEquals("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');",
                shadowOf(web).getLastLoadedUrl());
        Object htmlOut = shadowOf(web).getJavascriptInterface("HTMLOUT");
        Method processHtml = htmlOut.getClass().getMethod("processHTML", String.class);
        processHtml.setAccessible(true);
        // Robolectric runs no script, so the call the script would make is made by reflection,
        // with the page's inner html wrapped in head tags as the loaded expression builds it.
        processHtml.invoke(htmlOut, "<head>" + Jsoup.parse(html).selectFirst("html").html() + "</head>");
        // The stand-in answers at once; a network takes longer than the screens' 250 ms slides. Holding its
        // store for a while (its routes wait on it) lets the slide to Status_Fragment finish first, as on a device.
        synchronized (server.store()) {
            idle();
        }
    }

    /** The result Status_Fragment showed (it moves on as soon as the stand-in has the payment). */
    private String statusShown() {
        // The status screen may already have moved on when this runs, so the text captured by the
        // callback from start is used rather than the live view.
        waitFor("the payment status", () -> status != null);
        return status;
    }

    /**
     * With a non-null form the body is sent URL-encoded; with null nothing is written and
     * HttpURLConnection sends a GET. The whole reply is read as UTF-8, and a non-2xx status makes
     * getInputStream throw.
     */
    private static String http(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A field of the posted form, decoded. */
    private static String field(String form, String name) throws Exception {
        // Matching name plus '=' keeps one field from matching another whose name it prefixes;
        // field(form, "order_id") yields the decoded order number, or null when no pair has that
        // name.
        for (String pair : form.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
            }
        }
        return null;
    }

    /** enc_val decrypted with the private key of the stand-in's key pair. */
    private String decrypt(String encVal) throws Exception {
        // The key pair lives in the server's GatewayKey table; the first row's PrivateKey is a
        // Base64 PKCS#8 key.
        String key = Reply.s(server.store().table("GatewayKey").get(0), "PrivateKey");
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(key))));
        // The MIME decoder tolerates line breaks in enc_val; in the declined test the plaintext
        // comes back as "amount=186.80&currency=AED&customer_identifier=" plus the user's id.
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encVal)), StandardCharsets.UTF_8);
    }

    private double pointsLeft() {
        // Sums credit minus debit over all rows: one 500 credit with no debit gives 500, and a 189
        // credit with a 189 debit gives 0.
        double total = 0;
        for (JsonObject row : server.store().table("OBPoints")) {
            total += Reply.d(row, "CreditPoints") - Reply.d(row, "DebitPoints");
        }
        return total;
    }

    private View root() {
        // The decor view spans the whole window, so views of whichever fragment is current are
        // found from it.
        return main.getWindow().getDecorView();
    }

    /** Whether a dialog shown so far began with the text. */
    private static boolean said(String start) {
        // Every dialog shown so far is scanned, not just the latest, because the outcome dialog
        // can be covered by later screens; trimming drops leading whitespace from the comparison.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (texts(d.getWindow().getDecorView()).trim().startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    // ---- 1. Pay a finished job: the gateway declines ----

    @Test
    public void payingAFinishedJobIsDeclinedByTheGatewayAndReturnsToThePaymentScreen() throws Exception {
        // 240 labour plus 5% VAT gives 252.00, with 500 points available.
        start("240", "500");
        openPayment("500");
        assertEquals("AED 252.00", text(root(), R.id.make_payment_final_price));

        // An unknown code is refused first; SAVE10 then takes 10% of labour, so 24.00 off 240
        // leaves 216, and 216 × 1.05 = 226.80.
        promo("NOPE");
        waitFor("the promo check", () -> dialogTexts().equals("This is an Invalid/Inactive Promo Code."));
        promo("SAVE10");
        waitFor("the promo check", () -> dialogTexts().equals("Promo Code successfully applied!"));
        assertEquals("AED 24.00", text(root(), R.id.make_payment_after_apply));
        assertEquals("AED 226.80", text(root(), R.id.make_payment_final_price));

        // 230 points are refused with the limit message and the field cleared; 40 is accepted and
        // comes off the VAT-inclusive total: 226.80 − 40 = 186.80.
        redeem("230");
        assertTrue(dialogTexts().contains("Points redemption is allowed upto a maximum of the Labor charges on your final bill."));
        assertEquals("", text(root(), R.id.job_redeem_point));
        redeem("40");
        assertEquals("40", text(root(), R.id.make_payment_obcredit_redeemed_point));
        assertEquals("AED 186.80", text(root(), R.id.make_payment_final_price));

        // Paying logs a Pending PaymentHistory row with order number S_ plus the job id, the final
        // amount, the points and CouponId 1 before the card page is used.
        pay();
        waitFor("the card gateway", () -> currentFragment(main) instanceof CCAvenueFragment);
        String orderNo = "S_" + Reply.s(job, "Id");
        JsonObject logged = history().get(0);
        assertEquals(orderNo, Reply.s(logged, "OrderNo"));
        assertEquals(me.id, Reply.s(logged, "CustomerId"));
        assertEquals("186.80", Reply.s(logged, "FinalAmount"));
        assertEquals("40.00", Reply.s(logged, "DebitOBPoints"));
        assertEquals("1", Reply.s(logged, "CouponId"));
        assertEquals("Pending", Reply.s(logged, "PaymentStatus"));

        // The posted form carries the server's response handler as redirect_url and the seeded
        // address joined with the area name, while the amount travels only inside the
        // RSA-encrypted enc_val.
        String form = gateway("pay");
        assertEquals(orderNo, field(form, "order_id"));
        assertEquals(server.baseUrl() + "ccavResponseHandler.aspx", field(form, "redirect_url"));
        assertEquals("Villa 4,Street 12,Al Quoz", field(form, "billing_address"));
        assertEquals("amount=186.80&currency=AED&customer_identifier=" + me.id, decrypt(field(form, "enc_val")));

        // After the decline the same logged row turns to Failure with the gateway response and the
        // posted form, the Transaction preference is left empty, the job stays open and no points
        // are debited.
        assertEquals("Transaction Declined!", statusShown());
        waitFor("the payment screen again", () -> currentFragment(main) instanceof MakePaymentFragment);
        assertTrue(said("Transaction Declined by Payment Gateway! Please Try Again."));
        assertEquals("", GlobalClass.CallSavedPreferences("Transaction", main));
        assertEquals(1, history().size());
        assertEquals("Failure", Reply.s(logged, "PaymentStatus"));
        assertTrue(Reply.s(logged, "CCAvenueResponse").contains("order_status=Failure"));
        assertEquals(form, Reply.s(logged, "CCAvenueEncryptedRequest"));
        assertEquals("Job Completed/Awaiting Payment", Reply.s(job, "JobStatus"));
        assertEquals(500, pointsLeft(), 0.001);
    }

    // ---- 2. Zero-amount order ----

    @Test
    public void anOrderThePointsCoverSkipsTheGatewayIsRecordedAndClosesTheJob() {
        // 200 labour with VAT is 210, so redeeming all 189 points leaves 21.00; SAVE10 then cuts
        // labour to 180, and 180 × 1.05 = 189.00 is covered exactly by the points.
        start("200", "189");
        openPayment("189");
        redeem("189");
        assertEquals("AED 21.00", text(root(), R.id.make_payment_final_price));
        promo("SAVE10");
        waitFor("the promo check", () -> dialogTexts().equals("Promo Code successfully applied!"));
        assertEquals("AED 0.00", text(root(), R.id.make_payment_final_price));

        // A 0.00 order never fetches a gateway key, is recorded as Success with a fixed request
        // text, closes the job and spends every point.
        pay();
        waitFor("the home screen", () -> currentFragment(main) instanceof HomeFragment);
        assertTrue(said("Your Payment is Successful."));
        assertTrue(server.store().table("GatewayKey").isEmpty());
        JsonObject paid = history().get(0);
        assertEquals(1, history().size());
        assertEquals("Success", Reply.s(paid, "PaymentStatus"));
        assertEquals("0.00", Reply.s(paid, "FinalAmount"));
        assertEquals("189.00", Reply.s(paid, "DebitOBPoints"));
        assertEquals("Complete Payment through OB points", Reply.s(paid, "CCAvenueRequest"));
        assertEquals("Job Closed", Reply.s(job, "JobStatus"));
        assertEquals(0, pointsLeft(), 0.001);
    }

    @Test
    public void aZeroAmountOrderTheServerFailsToRecordIsReportedAndLeavesTheJobOpen() {
        start("200", "189");
        openPayment("189");
        redeem("189");
        promo("SAVE10");
        waitFor("the promo check", () -> dialogTexts().equals("Promo Code successfully applied!"));
        // The route is replaced only after the promo check, so just the recording of the
        // zero-amount payment fails; the app reports it and stays on Status_Fragment.
        server.route("Transaction/PaymentHistory", r -> { throw new IllegalStateException("down"); });

        pay();
        waitFor("the error", () -> dialogTexts().equals("Internal Server Error"));
        assertTrue(currentFragment(main) instanceof Status_Fragment);
        assertEquals("Job Completed/Awaiting Payment", Reply.s(job, "JobStatus"));
    }

    @Test
    public void aPromoCodeLeftBeforeItsCheckIsAnsweredKeepsThePaymentStatus() {
        start("240", "0");
        openPayment("0");
        MakePaymentFragment payment = (MakePaymentFragment) currentFragment(main);
        // The promo runs through the base class's leaveBeforeTheAnswer; its dialog still appears,
        // yet the app stays on MyJobsPaymentStatusFragment instead of returning to the payment
        // screen.
        leaveBeforeTheAnswer(main, payment, () -> promo("SAVE10"));
        waitFor("the promo check", () -> dialogTexts().equals("Promo Code successfully applied!"));
        assertTrue(currentFragment(main) instanceof MyJobsPaymentStatusFragment);
    }

    @Test
    public void aPaymentLeftBeforeItsLogIsAnsweredIsLoggedAndOpensNoGateway() {
        start("240", "0");
        openPayment("0");
        MakePaymentFragment payment = (MakePaymentFragment) currentFragment(main);
        // With no coupon and no points, the order is still logged after leaving, and once idle the
        // app has not moved on to CCAvenueFragment.
        leaveBeforeTheAnswer(main, payment, () -> pay());
        waitFor("the payment log", () -> !history().isEmpty());
        idle();
        assertTrue(currentFragment(main) instanceof MyJobsPaymentStatusFragment);
    }

    @Test
    public void aZeroAmountOrderLeftBeforeItsRecordIsAnsweredKeepsThePaymentScreen() throws Exception {
        start("200", "189");
        openPayment("189");
        redeem("189");
        promo("SAVE10");
        waitFor("the promo check", () -> dialogTexts().equals("Promo Code successfully applied!"));
        // The latch holds the PaymentHistory answer until the status screen has been popped, so
        // the answer arrives with Status_Fragment no longer added and MakePaymentFragment stays
        // current.
        CountDownLatch left = new CountDownLatch(1);
        server.route("Transaction/PaymentHistory", r -> {
            left.await();
            return Reply.ok("Payment recorded.");
        });

        pay();
        waitFor("the payment status", () -> currentFragment(main) instanceof Status_Fragment);
        Status_Fragment shown = (Status_Fragment) currentFragment(main);
        main.getSupportFragmentManager().popBackStack();
        waitFor("the status screen to close", () -> !shown.isAdded());
        left.countDown();
        idle();
        assertTrue(currentFragment(main) instanceof MakePaymentFragment);
    }

    // ---- 3. Gateway status fallback ----

    @Test
    public void aResponsePageWithoutAStatusAsksTheOrderStatusAndFails() throws Exception {
        start("240", "0");
        openPayment("0");
        pay();
        waitFor("the card gateway", () -> currentFragment(main) instanceof CCAvenueFragment);
        postedForm();
        String url = server.baseUrl() + "ccavResponseHandler.aspx";
        // A GET of the response handler without a form yields a page with no status, so the app
        // asks for the order status, which comes back failed; the row keeps 252.00 because nothing
        // was discounted.
        responsePage(url, http(url, null));

        assertEquals("Transaction Failed!", statusShown());
        waitFor("the home screen", () -> currentFragment(main) instanceof HomeFragment);
        assertTrue(said("We are waiting for your Payment Transaction to be approved by your bank"));
        JsonObject row = history().get(0);
        assertEquals("Failure", Reply.s(row, "PaymentStatus"));
        assertEquals("252.00", Reply.s(row, "FinalAmount"));
        assertEquals("Job Completed/Awaiting Payment", Reply.s(job, "JobStatus"));
    }

    @Test
    public void aStatusAnswerThatComesAfterTheGatewayWasLeftIsStillShownAndLogged() throws Exception {
        start("240", "0");
        openPayment("0");
        pay();
        waitFor("the card gateway", () -> currentFragment(main) instanceof CCAvenueFragment);
        CCAvenueFragment gateway = (CCAvenueFragment) currentFragment(main);
        postedForm();
        String url = server.baseUrl() + "ccavResponseHandler.aspx";
        String page = http(url, null);
        // The stand-in answers the status only once the user has left the gateway.
        synchronized (server.store()) {
            // responsePage takes the same store lock again, which is reentrant on this thread; the
            // status answer can come only after the back press is confirmed and the block ends.
            responsePage(url, page);
            click(root(), R.id.profile_back_icon);
            press(DialogInterface.BUTTON_POSITIVE);
            waitFor("the gateway to close", () -> !gateway.isAdded());
        }
        assertEquals("Transaction Failed!", statusShown());
        waitFor("the outcome logged", () -> "Failure".equals(Reply.s(history().get(0), "PaymentStatus")));
    }

    // ---- 4. Leaving the gateway ----

    @Test
    public void backFromTheGatewayAsksFirstAndTheGatewaysCancelEndsAtHome() throws Exception {
        start("240", "0");
        openPayment("0");
        pay();
        waitFor("the card gateway", () -> currentFragment(main) instanceof CCAvenueFragment);
        postedForm();

        // The back icon asks before leaving: the negative button keeps the gateway, the positive
        // one returns to MakePaymentFragment.
        click(root(), R.id.profile_back_icon);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you really want to cancel this payment?", dialogTexts());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(currentFragment(main) instanceof CCAvenueFragment);
        click(root(), R.id.profile_back_icon);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(currentFragment(main) instanceof MakePaymentFragment);

        // A second attempt submits the card page's cancel form, answered as Aborted; the last
        // history row is read because the first attempt's pay logged its own row.
        pay();
        waitFor("the card gateway", () -> currentFragment(main) instanceof CCAvenueFragment);
        gateway("cancel");
        assertEquals("Transaction Cancelled!", statusShown());
        waitFor("the home screen", () -> currentFragment(main) instanceof HomeFragment);
        assertTrue(said("Transaction Cancelled by User! Please Try Again."));
        JsonObject row = history().get(history().size() - 1);
        assertEquals("Failure", Reply.s(row, "PaymentStatus"));
        assertTrue(Reply.s(row, "CCAvenueResponse").contains("order_status=Aborted"));
    }

    // ---- 5. The card page's start ----

    @Test
    public void withoutASavedAddressTheCardPageStillOpensBillingDubai() throws Exception {
        start("240", "0");
        // The address is removed after seeding but before the payment screen loads, so the form
        // falls back to DUBAI for both city and address.
        server.store().addresses.clear();
        openPayment("0");
        pay();
        waitFor("the card gateway", () -> currentFragment(main) instanceof CCAvenueFragment);
        String form = postedForm();
        assertEquals("DUBAI", field(form, "billing_city"));
        assertEquals("DUBAI", field(form, "billing_address"));
    }

    @Test
    public void aDeclineStillSavedClosesTheCardPageWithoutStartingIt() {
        start("240", "0");
        openPayment("0");
        // A decline still saved when pay is pressed makes the card page clear the preference and
        // close back to MakePaymentFragment without showing its progress dialog.
        GlobalClass.savePreferences("Transaction", "Transaction Declined!", main);
        pay();
        waitFor("the card page", () -> pref("Transaction").isEmpty());
        idle();
        assertTrue(currentFragment(main) instanceof MakePaymentFragment);
        assertFalse(said("Please wait..."));
    }

    // ---- 6. Coupons and points ----

    @Test
    public void aCouponAndRedeemedPointsEarnPointsOnWhatIsLeftToPay() {
        // 1200 labour with UPTO30 shows 58.50 points to earn; redeeming 100 gives 1128.50 and
        // 53.50, which fit 5% of 1170 and of 1070: labour after a 30 coupon, then also after the
        // points, before VAT.
        start("1200", "500");
        openPayment("500");
        promo("UPTO30");
        waitFor("the promo check", () -> dialogTexts().equals("Promo Code successfully applied!"));
        assertEquals("58.50", text(root(), R.id.payment_obcredit_earn_point));
        redeem("100");
        assertEquals("AED 1128.50", text(root(), R.id.make_payment_final_price));
        assertEquals("53.50", text(root(), R.id.payment_obcredit_earn_point));

        pay();
        waitFor("the card gateway", () -> currentFragment(main) instanceof CCAvenueFragment);
        JsonObject logged = history().get(0);
        // All earned points are logged as regular points and none as promotional.
        assertEquals("53.50", Reply.s(logged, "TotalCreditOBPoints"));
        assertEquals("53.50", Reply.s(logged, "RegularOBPoints"));
        assertEquals("0.00", Reply.s(logged, "PromotionalOBPoints"));
    }

    @Test
    public void resettingRedeemedPointsKeepsAnObPointsCouponsPoints() {
        start("240", "500");
        openPayment("500");
        promo("OBPLUS");
        waitFor("the promo check", () -> dialogTexts().equals("Promo Code successfully applied!"));
        redeem("40");
        assertEquals("AED 24.00", text(root(), R.id.make_payment_after_apply));
        // Pressing the redeem apply button again resets the redeemed points, and the coupon's
        // 24.00 discount on 240 must stay.
        click(root(), R.id.job_reedem_point_apply);
        assertEquals("AED 24.00", text(root(), R.id.make_payment_after_apply));
    }

    // On a device whose numbers take a decimal comma, the shown amounts still read back and are sent with a point.
    @Test
    public void aDeviceWithDecimalCommasPaysWithACouponAndPoints() {
        // Under Locale.GERMANY decimals format with a comma; the same coupon and points as the
        // declined test must still log 186.80 and 40.00 with a point.
        onADeviceIn(Locale.GERMANY, () -> {
            start("240", "500");
            openPayment("500");
            promo("SAVE10");
            waitFor("the promo check", () -> dialogTexts().equals("Promo Code successfully applied!"));
            redeem("40");
            pay();
            waitFor("the card gateway", () -> currentFragment(main) instanceof CCAvenueFragment);
        });
        assertEquals("186.80", Reply.s(history().get(0), "FinalAmount"));
        assertEquals("40.00", Reply.s(history().get(0), "DebitOBPoints"));
    }

    @Test
    public void aCouponRefusedForTheMinimumLeavesTheCodeOpenForAnother() {
        // 100 labour is below FLAT50's minimum of 200, so the code is refused and its field stays
        // enabled; SAVE10 then gives 90 × 1.05 = 94.50.
        start("100", "0");
        openPayment("0");
        promo("FLAT50");
        waitFor("the promo check", () -> dialogTexts().equals("This promo code is applicable on a minimum labour amount of AED 200."));
        assertTrue(root().findViewById(R.id.make_payment_promocode1).isEnabled());
        promo("SAVE10");
        waitFor("the promo check", () -> dialogTexts().equals("Promo Code successfully applied!"));
        assertEquals("AED 94.50", text(root(), R.id.make_payment_final_price));
    }
}
