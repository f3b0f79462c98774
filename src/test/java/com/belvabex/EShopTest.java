/*
 * Drives the app's e-shop screens from sign-in to payment and checks what they show against the
 * rows the server stores for the signed-in driver. Every test calls start() first, because the
 * helpers read the driver and main fields it sets; table() then keeps only that driver's rows, and
 * order() waits for the first order row. The price checks follow one arithmetic: goods minus
 * promo, plus courier, plus 5 % VAT, then minus redeemed points at AED 1 each. The tests also
 * cover rebuilt activities, screens left before a reply, refused server calls, a comma-decimal
 * locale and My purchases after a card payment is posted.
 */
package com.belvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.Reply;
import backend.Store;
import ccavenue.CCAvenueFragment;
import fragment.DetailsAboutFragment;
import fragment.HomeFragment;
import fragment.MarketplaceListFragment;
import fragment.activity.CommonListActivity;
import fragment.eshop.CartFragment;
import fragment.eshop.Cart_BuyNowFragment;
import fragment.eshop.TestBuyNowFragment;
import fragment.sidemenu.MyPurchase;
import fragment.sidemenu.ProductDetailsFragment;

/** The e-shop's cart, buy now, cart checkout and the order in My purchases. */
public class EShopTest extends AppTestBase {

    /**
     * The signed-in user, set by start(); every helper that filters or writes the driver's rows
     * reads its id, so start() must run before any of them.
     */
    private Store.User driver;
    /**
     * Activity the UI helpers act on; it is replaced after recreate(), so later lookups go through
     * the activity now shown.
     */
    private MainActivity main;

    /** Signs in as a driver with a complete profile, a Sedan and a home address in Al Quoz, Dubai. */
    private void start() {
        // The profile, car and address are stored before signing in, so they already exist on the
        // server when the app loads them.
        driver = user("driver@example.com", "501234567", "secret1");
        car(driver, "D 12345");
        // Area "11" gives emirate "1" through address(), and its courier charge is the AED 15 that
        // deliverHome() waits for.
        address("Home", "11");
        main = signIn(driver.email, driver.password);
    }

    /**
     * Adds an address row straight to the server store for the driver, with a fresh id from the
     * store's counter and fixed building, street and coordinates. The emirate id is the first
     * character of the area id, so "11" gives "1" and "32" gives "3". Tests add the row before the
     * address picker is opened, so the picker lists it.
     */
    private Store.Address address(String type, String areaId) {
        Store.Address a = new Store.Address();
        a.id = server.store().nextId("Address");
        a.userId = driver.id;
        a.type = type;
        a.building = "Villa 7";
        a.street = "Street 8";
        a.emirateId = areaId.substring(0, 1);
        a.areaId = areaId;
        a.latitude = "25.1380";
        a.longitude = "55.2400";
        server.store().addresses.add(a);
        return a;
    }

    /**
     * Looked up afresh on each call, because navigation replaces the fragment and a view kept from
     * earlier would belong to the old screen.
     */
    private View screen() {
        return currentFragment(main).getView();
    }

    /**
     * Used for views outside the fragment, such as the header cart icon and its badge counter.
     */
    private View root() {
        return main.getWindow().getDecorView();
    }

    /** The do-it-yourself cleaning kits: Microfiber Cleaning Kit (AED 45) and Tyre Shine Spray (AED 25). */
    private RecyclerView cleaningKits() {
        // The tests rely on the result order: item 0 is the kit and item 1 is the spray.
        return eShopSearch(main, R.id.eshop_do_it, "Car Care Products", "DIY Cleaning Kits");
    }

    /**
     * Rows of a server table whose UserId equals the driver's id, in the table's own order. Other
     * users' rows are dropped, and an empty list comes back when none match.
     */
    private List<JsonObject> table(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : server.store().table(name)) {
            if (driver.id.equals(Reply.s(row, "UserId"))) {
                out.add(row);
            }
        }
        return out;
    }

    /**
     * Clicks a row's add-to-cart button and blocks until the driver's cart table is larger than
     * before the click, so a line already in the cart cannot satisfy the wait. idle() then lets
     * the UI finish reacting to the reply.
     */
    private void addToCart(RecyclerView rows, int position) {
        int before = table("Cart").size();
        click(item(rows, position), R.id.eshop_add_cart);
        waitFor("the cart line", () -> table("Cart").size() > before);
        idle();
    }

    /**
     * The fragment check right after the click expects the switch to happen at once. The list's
     * adapter is set only when the cart reply arrives, hence the wait.
     */
    private void openCart() {
        click(root(), R.id.header_cart);
        assertTrue(currentFragment(main) instanceof CartFragment);
        RecyclerView lines = screen().findViewById(R.id.mycart_list_recyler);
        waitFor("the cart", () -> lines.getAdapter() != null);
    }

    @Test
    public void addToCartCountsTheProductInTheBadge() {
        start();
        RecyclerView rows = cleaningKits();
        // Confirms that position 0 is the kit, the order the cart assertions below depend on.
        assertEquals("Microfiber Cleaning Kit", text(item(rows, 0), R.id.eshop_productname));

        addToCart(rows, 0);
        assertEquals("Product added to your cart.", dialogText());
        waitFor("the badge", () -> "1".equals(text(root(), R.id.eshop_item_counter)));
        assertEquals(View.VISIBLE, root().findViewById(R.id.header_cart).getVisibility());

        addToCart(rows, 1);
        waitFor("the badge", () -> "2".equals(text(root(), R.id.eshop_item_counter)));
        List<JsonObject> cart = table("Cart");
        assertEquals(2, cart.size());
        // Cart rows follow the order of adding: job 2001 for the kit and 2002 for the spray, each
        // with quantity 1 and no fitting.
        assertEquals("2001", Reply.s(cart.get(0), "JobId"));
        assertEquals("1", Reply.s(cart.get(0), "Quantity"));
        assertEquals("false", Reply.s(cart.get(0), "IsInstallation"));
        assertEquals("2002", Reply.s(cart.get(1), "JobId"));

        // A fitted product's line counts on the badge of its car only.
        car(driver, "D 777");
        openDrawerRow(main, 0);
        // The dash camera comes from the fitted-products section. The wait expects a badge of 1,
        // not 3, so the two earlier lines are not counted here.
        addToCart(eShopSearch(main, R.id.eshop_insta_based, "Electronics", "Dash Cameras"), 0);
        waitFor("the badge", () -> "1".equals(text(root(), R.id.eshop_item_counter)));
        openDrawerRow(main, 0);
        // The same search is repeated with the car chosen by its label. For that choice the
        // counter container is expected to be hidden.
        eShopSearch(main, R.id.eshop_insta_based, "Camry-D 777", "Electronics", "Dash Cameras");
        idle();
        assertEquals(View.GONE, root().findViewById(R.id.Relat_message_counter).getVisibility());
    }

    @Test
    public void cartChangesQuantityDeletesAfterConfirmingMarksAFavouriteAndShowsDetails() {
        start();
        RecyclerView rows = cleaningKits();
        addToCart(rows, 0);
        addToCart(rows, 1);
        openCart();
        RecyclerView lines = screen().findViewById(R.id.mycart_list_recyler);
        assertEquals("Microfiber Cleaning Kit", text(item(lines, 0), R.id.cart_productname));
        // 45 + 25 = 70.
        assertEquals("Total Order Amount : AED 70.0", text(screen(), R.id.eshop_cart_order_price));

        click(item(lines, 0), R.id.cart_qty_add);
        // One more kit gives 2 × 45 + 25 = 115. The wait is needed because the total changes only
        // after the edit reply.
        waitFor("the new total", () -> text(screen(), R.id.eshop_cart_order_price).equals("Total Order Amount : AED 115.0"));
        assertEquals("2", Reply.s(table("Cart").get(0), "Quantity"));
        assertEquals("2", text(item(lines, 0), R.id.cart_item_value));
        click(item(lines, 0), R.id.cart_qty_less);
        waitFor("the new total", () -> text(screen(), R.id.eshop_cart_order_price).equals("Total Order Amount : AED 70.0"));
        assertEquals("1", Reply.s(table("Cart").get(0), "Quantity"));

        // The delete tap only asks; the cart table is unchanged until the positive button is
        // pressed.
        click(item(lines, 1), R.id.cart_qty_delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure, you want to delete this item?", dialogText());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The same RecyclerView is polled until its adapter reports one line.
        waitFor("the cart without the line", () -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1);
        assertEquals(1, table("Cart").size());
        // Only the kit is left, so the total is 45.
        assertEquals("Total Order Amount : AED 45.0", text(screen(), R.id.eshop_cart_order_price));

        // The favourite is checked in the server store by user and by job id 2001, the kit's id.
        click(item(lines, 0), R.id.item_add_cart_fav);
        waitFor("the favourite", () -> server.store().isFavourite(driver.id, "2001"));
        assertEquals("Added to your favourites.", dialogText());

        // Tapping the name opens the product's about screen.
        click(item(lines, 0), R.id.cart_productname);
        assertTrue(currentFragment(main) instanceof DetailsAboutFragment);
        assertEquals("ABOUT PRODUCT", text(screen(), R.id.details_about_title));
        assertEquals("Microfiber Cleaning Kit", text(screen(), R.id.details_about_garage_name));
    }

    /** Credits points to the driver (as earned on earlier orders). */
    private void points(String credit) {
        // A credit row with no debit. The buy-now screen shows the credited amount as available
        // points, so it must be added before that screen opens.
        JsonObject row = new JsonObject();
        row.addProperty("UserId", driver.id);
        row.addProperty("CreditPoints", credit);
        row.addProperty("DebitPoints", "0");
        row.addProperty("Comment", "Earlier order");
        server.store().table("OBPoints").add(row);
    }

    /** On the buy-now or checkout screen: the delivery address picked from the user's addresses. */
    private void deliverTo(String type) {
        // The address field opens a picker of the driver's addresses, and pick() chooses a row by
        // its type label. idle() lets the delivery check that follows the choice run.
        click(screen(), R.id.eshop_buynow_address);
        pick(main, type);
        idle();
    }

    /** Delivers to the home address in Al Quoz, once its AED 15 courier charge is shown. */
    private void deliverHome() {
        deliverTo("Home");
        // The charge appears only after the server answers for the chosen area, so it has to be
        // waited for.
        waitFor("the courier charge", () -> text(screen(), R.id.eshop_buynow_courier_charges).equals("AED 15.0"));
    }

    /** On the buy-now or checkout screen with 100 points: home delivery, SAVE10 and 20 points, checked out to the card gateway. */
    private void checkOutHomeWithSave10And20Points() {
        // The points are awaited first, so the later redeem is checked against the 100 loaded
        // points.
        waitFor("the points", () -> text(screen(), R.id.eshop_buynow_availble_point).equals("100"));
        deliverHome();
        applyPromo("SAVE10");
        redeem("20");
        click(screen(), R.id.eshop_buynow_checkout);
        waitFor("the card gateway", () -> currentFragment(main) instanceof CCAvenueFragment);
    }

    private void applyPromo(String code) {
        // In these tests both accepted and refused codes show a dialog, so waiting for any dialog
        // text covers both outcomes.
        type(screen(), R.id.eshop_buynow_coupon_code, code);
        click(screen(), R.id.eshop_buynow_coupon_apply);
        waitFor("the promo code reply", () -> dialogText().length() > 0);
    }

    private void redeem(String points) {
        // No wait follows: the totals, toast or dialog caused by redeeming are asserted straight
        // after.
        type(screen(), R.id.eshop_buynow_redeem_point, points);
        click(screen(), R.id.eshop_buynow_reedem_point_apply);
    }

    private JsonObject order() {
        // Index 0 is the order, because each test that calls this checks out once before the call.
        waitFor("the order", () -> !table("EShopOrder").isEmpty());
        return table("EShopOrder").get(0);
    }

    /** The bank approves the order's card payment: its outcome posted as Status_Fragment posts it (the stand-in's gateway never approves one). */
    private void paidByCard(JsonObject order) throws Exception {
        // Posts the outcome as JSON to the payment history endpoint. The order number is E_ plus
        // the order row's Id, the same number the gateway screen receives as NewOrderNo.
        HttpURLConnection c = (HttpURLConnection) new URL(server.apiUrl() + "Transaction/PaymentHistory").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(Reply.obj("CustomerId", driver.id, "OrderNo", "E_" + Reply.s(order, "Id"),
                "PaymentStatus", "Success").toString().getBytes(StandardCharsets.UTF_8));
        // Reading the response code sends the request, and any status other than 200 fails the
        // test at once.
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void buyNowOrdersTheProductWithCourierPromoAndPointsAndOpensTheGateway() {
        start();
        points("100");
        RecyclerView rows = cleaningKits();
        click(item(rows, 1), R.id.eshop_buy_now);
        assertTrue(currentFragment(main) instanceof TestBuyNowFragment);
        // Position 1 is the spray, at AED 25.
        assertEquals("Tyre Shine Spray", text(screen(), R.id.eshop_buynow_prodcut_name));
        waitFor("the points", () -> text(screen(), R.id.eshop_buynow_availble_point).equals("100"));

        click(screen(), R.id.eshop_buynow_qty_add);
        assertEquals("2", text(screen(), R.id.eshop_buynow_item_value));
        // Two sprays make 2 × 25 = 50; the label keeps its two spaces before the amount.
        assertEquals("Total Order Amount: AED  50.0", text(screen(), R.id.eshop_buynow_price));

        deliverHome();
        assertEquals("Home", text(screen(), R.id.eshop_buynow_address));
        // (50 + 15) × 1.05 = 68.25, so the courier charge is added before the 5 % VAT.
        assertEquals("AED 68.25", text(screen(), R.id.eshop_buynow_final_price));

        applyPromo("FLAT50");
        // FLAT50 needs AED 200 and the order is 50, so it is refused, and the dialog must be
        // dismissed before the next code.
        assertEquals("This promo code is applicable on a minimum amount of AED 200.", dialogText());
        dismissDialog();
        applyPromo("SAVE10");
        // SAVE10 takes 10 % of the goods only, 5 off 50. VAT is 5 % of 45 + 15 = 60, which gives
        // 3.00 and a final 63.00.
        assertEquals("AED 5.00", text(screen(), R.id.eshop_buynow_promo_amount));
        assertEquals("AED 3.00", text(screen(), R.id.eshop_buynow_vat_price));
        assertEquals("AED 63.00", text(screen(), R.id.eshop_buynow_final_price));

        redeem("20");
        assertEquals("20", text(screen(), R.id.eshop_buynow_obcredit_redeemed_point));
        // Points come off after VAT at AED 1 each: 63 − 20 = 43.
        assertEquals("AED 43.00", text(screen(), R.id.eshop_buynow_final_price));
        // 1.25 fits 5 % of the goods after promo and points, 45 − 20 = 25; the cart's 2.15 and
        // 3.50 follow the same pattern.
        assertEquals("1.25", text(screen(), R.id.eshop_buynow_obcredit_earn_poiny));

        click(screen(), R.id.eshop_buynow_checkout);
        JsonObject order = order();
        List<JsonObject> items = table("PurchaseItem");
        assertEquals(1, items.size());
        assertEquals("2002", Reply.s(items.get(0), "JobId"));
        assertEquals("2", Reply.s(items.get(0), "Qty"));
        assertEquals("2", Reply.s(order, "TotalQuantity"));
        // The order keeps the courier charge as a whole 15 and the address as building and street.
        assertEquals("15", Reply.s(order, "TotalCourierCharges"));
        assertEquals("Villa 7, Street 8", Reply.s(order, "Address"));
        assertEquals("1.25", Reply.s(order, "OBCreditsEarned"));
        waitFor("the card gateway", () -> currentFragment(main) instanceof CCAvenueFragment);
        assertEquals("43.00", currentFragment(main).getArguments().getString("Amount"));
        assertEquals("E_" + Reply.s(order, "Id"), currentFragment(main).getArguments().getString("NewOrderNo"));
        assertEquals("SAVE10", Reply.s(order, "PromoCodeName"));
        assertEquals("20", Reply.s(order, "DebitOBPoints"));
        // PackageAmount holds the final 43 without decimals, while the gateway receives 43.00 as
        // text.
        assertEquals("43", Reply.s(order, "PackageAmount"));
    }

    @Test
    public void buyNowRecountsTheAppliedCouponWhenTheQuantityChanges() {
        start();
        points("100");
        click(item(cleaningKits(), 0), R.id.eshop_buy_now);
        waitFor("the points", () -> text(screen(), R.id.eshop_buynow_availble_point).equals("100"));
        // Three taps from 1 make 4 kits, 4 × 45 = 180, which is under FLAT50's minimum.
        for (int i = 1; i < 4; i++) {
            click(screen(), R.id.eshop_buynow_qty_add);
        }
        applyPromo("FLAT50");
        assertEquals("This promo code is applicable on a minimum amount of AED 200.", dialogText());
        dismissDialog();
        click(screen(), R.id.eshop_buynow_qty_add);
        // Five kits with no address chosen, so no courier: 225 × 1.05 = 236.25.
        assertEquals("AED 236.25", text(screen(), R.id.eshop_buynow_final_price));
        applyPromo("FLAT50");
        dismissDialog();
        redeem("20");
        // FLAT50 now applies: (225 − 50) × 1.05 − 20 = 163.75.
        assertEquals("AED 163.75", text(screen(), R.id.eshop_buynow_final_price));

        // AED 50 off 270 while the order reaches the minimum of AED 200, nothing off 180.
        click(screen(), R.id.eshop_buynow_qty_add);
        assertEquals("AED 50.00", text(screen(), R.id.eshop_buynow_promo_amount));
        assertEquals("AED 11.00", text(screen(), R.id.eshop_buynow_vat_price));
        // (270 − 50) × 1.05 = 231, with 11 of VAT, minus 20 points gives 211.
        assertEquals("AED 211.00", text(screen(), R.id.eshop_buynow_final_price));
        click(screen(), R.id.eshop_buynow_qty_less);
        click(screen(), R.id.eshop_buynow_qty_less);
        assertEquals("AED 0.00", text(screen(), R.id.eshop_buynow_promo_amount));
        // Back at 4 kits the minimum fails and the code takes nothing: 180 × 1.05 − 20 = 169.
        assertEquals("AED 169.00", text(screen(), R.id.eshop_buynow_final_price));

        // 20 % of 225 is kept to the code's AED 30.
        click(screen(), R.id.eshop_buynow_coupon_apply);
        // The apply tap just before takes the applied code off, so a new one can be typed.
        applyPromo("UPTO30");
        dismissDialog();
        click(screen(), R.id.eshop_buynow_qty_add);
        assertEquals("AED 30.00", text(screen(), R.id.eshop_buynow_promo_amount));
        // 225 − 30 = 195, and 195 × 1.05 − 20 = 184.75.
        assertEquals("AED 184.75", text(screen(), R.id.eshop_buynow_final_price));

        click(screen(), R.id.eshop_buynow_coupon_apply);
        applyPromo("OBPLUS");
        dismissDialog();
        click(screen(), R.id.eshop_buynow_qty_less);
        // OBPLUS gives points rather than money: 10 % of 180 shows as 18.00 OB Points.
        assertEquals("18.00 OB Points", text(screen(), R.id.eshop_buynow_promo_amount));

        // With a minimum of AED 200 UPTO30 takes nothing off 180; an area without delivery keeps its cap and FLAT50.
        server.data().find("promoCodes", "ID", "5").addProperty("MinimumJobAmount", "200");
        // The Work address in area 32 is added now, so the picker lists it when it is opened
        // below.
        address("Work", "32");
        click(screen(), R.id.eshop_buynow_coupon_apply);
        click(screen(), R.id.eshop_buynow_qty_add);
        applyPromo("UPTO30");
        dismissDialog();
        click(screen(), R.id.eshop_buynow_qty_less);
        assertEquals("AED 0.00", text(screen(), R.id.eshop_buynow_promo_amount));
        assertEquals("AED 169.00", text(screen(), R.id.eshop_buynow_final_price));
        click(screen(), R.id.eshop_buynow_qty_add);
        deliverTo("Work");
        waitFor("the delivery answer", () -> dialogText().startsWith("We are sorry"));
        dismissDialog();
        assertEquals("AED 30.00", text(screen(), R.id.eshop_buynow_promo_amount));
        // The refused area adds no courier and leaves the UPTO30 discount as it was, so the total
        // stays 184.75.
        assertEquals("AED 184.75", text(screen(), R.id.eshop_buynow_final_price));

        click(screen(), R.id.eshop_buynow_coupon_apply);
        applyPromo("FLAT50");
        dismissDialog();
        deliverTo("Work");
        waitFor("the delivery answer", () -> dialogText().startsWith("We are sorry"));
        // FLAT50 also survives the refusal: (225 − 50) × 1.05 − 20 = 163.75.
        assertEquals("AED 163.75", text(screen(), R.id.eshop_buynow_final_price));
    }

    /** Orders what the screen shows, turns the phone on the card page (the screens are rebuilt) and goes back from it. */
    private void orderAndGoBackFromTheRebuiltCardPage() {
        deliverHome();
        click(screen(), R.id.eshop_buynow_checkout);
        waitFor("the card gateway", () -> currentFragment(main) instanceof CCAvenueFragment);
        // recreate() rebuilds the activity and its fragments, so main is read again from the
        // rebuilt instance before any lookup.
        main.recreate();
        idle();
        main = rebuiltMain();
        // Going back from the card page asks for confirmation, which is answered with the positive
        // button.
        click(root(), R.id.profile_back_icon);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void buyNowAndCartCheckoutRebuiltBehindTheCardPageShowTheirOrderAgain() {
        start();
        click(item(cleaningKits(), 1), R.id.eshop_buy_now);
        orderAndGoBackFromTheRebuiltCardPage();
        assertTrue(currentFragment(main) instanceof TestBuyNowFragment);
        assertEquals("Tyre Shine Spray", text(screen(), R.id.eshop_buynow_prodcut_name));
        // The rebuilt screen shows the spray without the courier charge: 25 × 1.05 = 26.25.
        assertEquals("AED 26.25", text(screen(), R.id.eshop_buynow_final_price));

        openDrawerRow(main, 0);
        RecyclerView rows = cleaningKits();
        addToCart(rows, 0);
        addToCart(rows, 1);
        openCart();
        click(screen(), R.id.eshop_cart_order_checkout);
        orderAndGoBackFromTheRebuiltCardPage();
        assertTrue(currentFragment(main) instanceof Cart_BuyNowFragment);
        assertEquals("Total Order Amount: AED  70.0", text(screen(), R.id.eshop_buynow_price));
        // 70 × 1.05 = 73.50, again with no courier charge after the rebuild.
        assertEquals("AED 73.50", text(screen(), R.id.eshop_buynow_final_price));
    }

    @Test
    public void buyNowLeftBeforeItsReplyKeepsTheOrderAndTheResults() {
        start();
        click(item(cleaningKits(), 1), R.id.eshop_buy_now);
        TestBuyNowFragment buyNow = (TestBuyNowFragment) currentFragment(main);
        deliverHome();
        // The checkout tap is made and the screen is left before the reply arrives. The order row
        // and a payment log row must still be written, and the app stays on the list it went back
        // to.
        leaveBeforeTheAnswer(main, buyNow, () -> click(screen(), R.id.eshop_buynow_checkout));
        order();
        waitFor("the payment log", () -> !server.store().table("PaymentHistory").isEmpty());
        idle();
        assertTrue(currentFragment(main) instanceof MarketplaceListFragment);
    }

    @Test
    public void buyNowTappedAgainAfterARefusedOrderSendsTheProductOnce() {
        start();
        click(item(cleaningKits(), 1), R.id.eshop_buy_now);
        deliverHome();
        // A thread-safe list, since the route handler adds to it while the test's wait reads its
        // size.
        List<Integer> sent = new CopyOnWriteArrayList<>();
        // Each buy-now call records how many cart items it sent and is then refused.
        server.route("EShop/BuyNow", r -> {
            sent.add(r.body.getAsJsonArray("CartItems").size());
            return Reply.fail("Please try again.");
        });
        click(screen(), R.id.eshop_buynow_checkout);
        waitFor("the refusal", () -> dialogText().equals("Please try again."));
        dismissDialog();
        click(screen(), R.id.eshop_buynow_checkout);
        waitFor("the second order", () -> sent.size() == 2);
        // Both calls carry a single item, so the retry does not send the product twice.
        assertEquals(Arrays.asList(1, 1), sent);
    }

    @Test
    public void cartCheckoutLeftBeforeItsReplyKeepsTheOrderAndTheCart() {
        start();
        addToCart(cleaningKits(), 0);
        openCart();
        click(screen(), R.id.eshop_cart_order_checkout);
        Cart_BuyNowFragment checkout = (Cart_BuyNowFragment) currentFragment(main);
        deliverHome();
        leaveBeforeTheAnswer(main, checkout, () -> click(screen(), R.id.eshop_buynow_checkout));
        order();
        waitFor("the payment log", () -> !server.store().table("PaymentHistory").isEmpty());
        idle();
        // After the late reply, the app is expected to be back on the cart, with the order and
        // payment log written.
        assertTrue(currentFragment(main) instanceof CartFragment);
    }

    @Test
    public void cartCheckoutOrdersEveryLineWithThePromoAndPointsSpreadOverThem() {
        start();
        points("100");
        RecyclerView rows = cleaningKits();
        addToCart(rows, 0);
        addToCart(rows, 1);
        openCart();
        click(screen(), R.id.eshop_cart_order_checkout);
        assertTrue(currentFragment(main) instanceof Cart_BuyNowFragment);
        // The checkout screen receives the cart's category, subcategory and section, and
        // IsFirstPurchase as text. The value is true here and false once an order has gone
        // through, as the free-order test shows.
        assertEquals("51", currentFragment(main).getArguments().getString("Category_id"));
        assertEquals("511", currentFragment(main).getArguments().getString("Subcategory_id"));
        assertEquals("2", currentFragment(main).getArguments().getString("SectionId"));
        assertEquals("true", currentFragment(main).getArguments().getString("IsFirstPurchase"));
        assertEquals("Total Order Amount: AED  70.0", text(screen(), R.id.eshop_buynow_price));
        waitFor("the points", () -> text(screen(), R.id.eshop_buynow_availble_point).equals("100"));

        deliverHome();

        applyPromo("SAVE10");
        assertEquals("Promo Code successfully applied!", dialogText());
        assertEquals("AED 7.00", text(screen(), R.id.eshop_buynow_promo_amount));
        // 7 off 70, then (63 + 15) × 1.05 = 81.90.
        assertEquals("AED 81.90", text(screen(), R.id.eshop_buynow_final_price));

        redeem("20");
        // 81.90 − 20 = 61.90; the earned 2.15 fits 5 % of 63 − 20 = 43.
        assertEquals("AED 61.90", text(screen(), R.id.eshop_buynow_final_price));
        assertEquals("2.15", text(screen(), R.id.eshop_buynow_obcredit_earn_poiny));

        click(screen(), R.id.eshop_buynow_checkout);
        JsonObject order = order();
        List<JsonObject> items = table("PurchaseItem");
        assertEquals(2, items.size());
        assertEquals("2001", Reply.s(items.get(0), "JobId"));
        assertEquals("2002", Reply.s(items.get(1), "JobId"));
        // PackageName joins the product names in cart order with a comma and a space.
        assertEquals("Microfiber Cleaning Kit, Tyre Shine Spray", Reply.s(order, "PackageName"));
        assertEquals("2.15", Reply.s(order, "OBCreditsEarned"));
        waitFor("the card gateway", () -> currentFragment(main) instanceof CCAvenueFragment);
        assertEquals("61.90", currentFragment(main).getArguments().getString("Amount"));
        assertEquals("1", currentFragment(main).getArguments().getString("NoOfTimesCouCharge"));
    }

    // On a device whose numbers take a decimal comma, the shown amounts still read back and are sent with a point.
    @Test
    public void aDeviceWithDecimalCommasChecksOutTheCart() {
        // The whole flow runs under the German locale, and the checks after it read the amounts
        // the gateway screen and the server kept.
        onADeviceIn(Locale.GERMANY, () -> {
            start();
            points("100");
            RecyclerView rows = cleaningKits();
            addToCart(rows, 0);
            addToCart(rows, 1);
            openCart();
            click(screen(), R.id.eshop_cart_order_checkout);
            checkOutHomeWithSave10And20Points();
        });
        // These are the cart-test figures, 61.90 and 2.15, still written with a decimal point.
        assertEquals("61.90", currentFragment(main).getArguments().getString("Amount"));
        assertEquals("2.15", Reply.s(order(), "OBCreditsEarned"));
    }

    @Test
    public void aDeviceWithDecimalCommasBuysNow() {
        onADeviceIn(Locale.GERMANY, () -> {
            start();
            points("100");
            click(item(cleaningKits(), 1), R.id.eshop_buy_now);
            checkOutHomeWithSave10And20Points();
        });
        // One spray: (25 − 2.50 + 15) × 1.05 = 39.375, shown as 39.38, and minus 20 gives 19.38.
        assertEquals("19.38", currentFragment(main).getArguments().getString("Amount"));
    }

    @Test
    public void cartCheckoutWithoutACouponChargesTheCourierOnceTakesThePointsAndSendsNoRemovedCoupon() {
        start();
        points("100");
        RecyclerView rows = cleaningKits();
        addToCart(rows, 0);
        addToCart(rows, 1);
        // The kit's cart row is marked free delivery in the store before the cart is opened, so
        // the checkout reads the flag.
        table("Cart").get(0).addProperty("FreeDelivery", "true");
        openCart();
        click(screen(), R.id.eshop_cart_order_checkout);
        waitFor("the points", () -> text(screen(), R.id.eshop_buynow_availble_point).equals("100"));

        // The free kit leaves the spray of the same workshop to pay the courier.
        deliverHome();
        // (70 + 15) × 1.05 = 89.25, so the courier is charged once.
        assertEquals("AED 89.25", text(screen(), R.id.eshop_buynow_final_price));
        redeem("20");
        assertEquals("AED 69.25", text(screen(), R.id.eshop_buynow_final_price));
        applyPromo("SAVE10");
        // A second tap of apply takes SAVE10 off again, and the total returns to 69.25.
        click(screen(), R.id.eshop_buynow_coupon_apply);
        assertEquals("AED 69.25", text(screen(), R.id.eshop_buynow_final_price));
        // A second tap of the redeem button takes the points off; the earned points become 5 % of
        // the full 70, which is 3.50.
        click(screen(), R.id.eshop_buynow_reedem_point_apply);
        assertEquals("3.50", text(screen(), R.id.eshop_buynow_obcredit_earn_poiny));

        click(screen(), R.id.eshop_buynow_checkout);
        order();
        waitFor("the card gateway", () -> currentFragment(main) instanceof CCAvenueFragment);
        // The gateway gets 89.25, because neither the removed coupon nor the removed points count.
        assertEquals("89.25", currentFragment(main).getArguments().getString("Amount"));
        // The payment log row carries an empty CouponId.
        assertEquals("", Reply.s(table("PaymentHistory").get(0), "CouponId"));
    }

    @Test
    public void cartCountsALineWithoutQuantityAsNoneAndHidesTheLoaderOnAServerError() {
        start();
        RecyclerView rows = cleaningKits();
        addToCart(rows, 0);
        addToCart(rows, 1);
        // The store rows are edited after adding, so the cart reads 2 kits and a spray with no
        // Qty, counted as none: 2 × 45 + 0 = 90.
        table("Cart").get(0).addProperty("Qty", "2");
        table("Cart").get(1).remove("Qty");
        openCart();
        assertEquals("Total Order Amount : AED 90.0", text(screen(), R.id.eshop_cart_order_price));

        // From here every EditCart call throws on the server, so the quantity change fails.
        server.route("EShop/EditCart", r -> {
            throw new IllegalStateException("server down");
        });
        RecyclerView lines = screen().findViewById(R.id.mycart_list_recyler);
        // The button is clicked directly, so the loader can be checked at once, before the failed
        // reply is handled.
        item(lines, 0).findViewById(R.id.cart_qty_less).performClick();
        assertEquals(View.VISIBLE, screen().findViewById(R.id.pb_container).getVisibility());
        waitFor("the loader to go", () -> screen().findViewById(R.id.pb_container).getVisibility() == View.GONE);
    }

    /** Drawer → My purchases → the Product tab: the newest order's row. */
    private View myPurchase() {
        // Drawer row 2 is My purchases.
        openDrawerRow(main, 2);
        assertTrue(currentFragment(main) instanceof MyPurchase);
        click(screen(), R.id.linear_my_purchase_product);
        RecyclerView list = screen().findViewById(R.id.seach_my_purchase_list_recyler);
        waitFor("the purchases", () -> list.getAdapter() != null);
        return item(list, 0);
    }

    @Test
    public void myPurchasesShowsTheOrderAndItsItemsOncePaid() throws Exception {
        start();
        RecyclerView rows = cleaningKits();
        click(item(rows, 0), R.id.eshop_buy_now);
        deliverHome();
        click(screen(), R.id.eshop_buynow_checkout);
        JsonObject order = order();
        waitFor("the card gateway", () -> currentFragment(main) instanceof CCAvenueFragment);
        openDrawerRow(main, 2);
        // Before payment the order is not listed: the app shows a no-purchase dialog, and the item
        // is not marked purchased.
        waitFor("My purchases", () -> dialogText().equals("No purchase found."));
        assertEquals("false", Reply.s(table("PurchaseItem").get(0), "IsPurchased"));

        paidByCard(order);
        // The posted success marks the item purchased on the server.
        assertEquals("true", Reply.s(table("PurchaseItem").get(0), "IsPurchased"));
        View row = myPurchase();
        assertEquals("E_" + Reply.s(order, "Id"), text(row, R.id.product_item_refer));
        assertEquals("1", text(row, R.id.product_item_qty));
        // (45 + 15) × 1.05 = 63, shown without decimals.
        assertEquals("AED 63", text(row, R.id.my_job_jobamount));
        assertEquals("Purchased", text(row, R.id.my_package_status));

        click(row, R.id.my_prodcut_view_details);
        assertTrue(currentFragment(main) instanceof ProductDetailsFragment);
        // The address joins building and street, then the area and emirate names with no space
        // after the comma.
        assertEquals("Villa 7, Street 8 Al Quoz,Dubai", text(screen(), R.id.product_details_delivery_address));
        RecyclerView products = screen().findViewById(R.id._product_details_recyler_view);
        waitFor("the items", () -> products.getAdapter() != null);
        View line = item(products, 0);
        assertEquals("Microfiber Cleaning Kit", text(line, R.id.product_name_list));
        assertEquals("Jumeirah Car Spa", text(line, R.id.product_workshop_list));
        assertEquals("1", text(line, R.id.product_quantity_list));
    }

    @Test
    public void buyNowRefusesNoAddressAnAreaWithoutDeliveryAnUnknownCodeAndTooManyPoints() {
        start();
        address("Work", "32");
        points("30");
        RecyclerView rows = cleaningKits();
        click(item(rows, 0), R.id.eshop_buy_now);
        waitFor("the points", () -> text(screen(), R.id.eshop_buynow_availble_point).equals("30"));

        // Checking out with no address is refused before any order is made.
        click(screen(), R.id.eshop_buynow_checkout);
        assertEquals("Please select delivery address.", dialogText());

        // Nine taps from 1 reach the limit of 10.
        for (int i = 1; i < 10; i++) {
            click(screen(), R.id.eshop_buynow_qty_add);
        }
        assertEquals("10", text(screen(), R.id.eshop_buynow_item_value));
        click(screen(), R.id.eshop_buynow_qty_add);
        assertEquals("You can add only 10 item.", dialogText());
        assertEquals("10", text(screen(), R.id.eshop_buynow_item_value));

        deliverTo("Work");
        waitFor("the delivery answer", () -> dialogText().startsWith("We are sorry, currently delivery to the selected address is not available."));
        // The refused address is cleared from the field.
        assertEquals("", text(screen(), R.id.eshop_buynow_address));

        applyPromo("NOPE");
        assertEquals("This is an Invalid/Inactive Promo Code.", dialogText());
        // The button still reads Apply, so no code is held.
        assertEquals("Apply", text(screen(), R.id.eshop_buynow_coupon_apply));

        // 50 is above the 30 available points. 5 is within them but under the minimum of 10, which
        // shows as a toast rather than a dialog.
        redeem("50");
        assertEquals("You can not redeem OB Points more than the order amount or available points.", dialogText());
        redeem("5");
        assertEquals("Please redeem minimum 10 OB points", ShadowToast.getTextOfLatestToast());
        assertEquals("Apply", text(screen(), R.id.eshop_buynow_reedem_point_apply));
        // None of the refusals above produced an order row.
        assertTrue(table("EShopOrder").isEmpty());
    }

    @Test
    public void buyNowAddressSearchKeepsTheMatchingAddress() {
        start();
        address("Work", "32");
        click(item(cleaningKits(), 0), R.id.eshop_buy_now);
        click(screen(), R.id.eshop_buynow_address);
        // The address list opens as a separate activity; the test waits until it is started, then
        // follows it.
        waitFor("the list screen", () -> peekNext(main) != null);
        CommonListActivity list = follow(main, CommonListActivity.class);
        RecyclerView rows = list.findViewById(R.id.car_list_recyler);
        type(root(list), R.id.et_search, "Home");
        // Waits until the list no longer shows both addresses, which means the search filter has
        // run.
        waitFor("the search", () -> rows.getAdapter().getItemCount() != 2);
        assertEquals(Arrays.asList("Home"), rowTexts(rows, R.id.title_name));
    }

    @Test
    public void cartRefusesAnEleventhUnitAndACheckoutOfAnEmptyCart() {
        start();
        RecyclerView rows = cleaningKits();
        addToCart(rows, 0);
        JsonObject line = table("Cart").get(0);
        // Both Quantity and Qty are set to 10 on the store row, so the cart opens at the limit.
        line.addProperty("Quantity", 10);
        line.addProperty("Qty", "10");
        openCart();
        RecyclerView lines = screen().findViewById(R.id.mycart_list_recyler);
        click(item(lines, 0), R.id.cart_qty_add);
        assertEquals("You can add upto 10 quantity of this product.", dialogText());
        assertEquals("10", Reply.s(table("Cart").get(0), "Qty"));
        // 10 × 45 = 450, unchanged after the refused add.
        assertEquals("Total Order Amount : AED 450.0", text(screen(), R.id.eshop_cart_order_price));

        click(item(lines, 0), R.id.cart_qty_delete);
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor("the empty cart", () -> screen().findViewById(R.id.nocart_text).getVisibility() == View.VISIBLE);
        assertTrue(table("Cart").isEmpty());
        // Checking out the now empty cart is refused with a dialog.
        click(screen(), R.id.eshop_cart_order_checkout);
        assertEquals("Please add item in cart.", dialogText());
    }

    @Test
    public void aCartOrderThatThePromoCodeMakesFreeSkipsTheGatewayAndEmptiesTheCart() {
        start();
        RecyclerView rows = eShopSearch(main, R.id.eshop_insta_based, "Electronics", "Dash Cameras");
        // A fitted product, so no delivery address is chosen for this order.
        assertEquals("Dash Camera HD (fitted)", text(item(rows, 0), R.id.eshop_productname));
        addToCart(rows, 0);
        openCart();
        click(screen(), R.id.eshop_cart_order_checkout);
        assertTrue(currentFragment(main) instanceof Cart_BuyNowFragment);
        applyPromo("FREEFIT");
        assertEquals("AED 0.00", text(screen(), R.id.eshop_buynow_final_price));

        click(screen(), R.id.eshop_buynow_checkout);
        JsonObject order = order();
        assertEquals("true", Reply.s(order, "IsInstallation"));
        // The order is for fitting, so it keeps no delivery address.
        assertEquals("", Reply.s(order, "Address"));
        // With nothing to pay, the app records a successful payment itself and ends on home
        // without a card page.
        waitFor("the payment result", () -> dialogText().startsWith("Congratulations! Your transaction is successful."));
        assertTrue(currentFragment(main) instanceof HomeFragment);
        JsonObject payment = table("PaymentHistory").get(0);
        assertEquals("E_" + Reply.s(order, "Id"), Reply.s(payment, "OrderNo"));
        assertEquals("Success", Reply.s(payment, "PaymentStatus"));
        assertTrue(table("Cart").isEmpty());
        assertEquals("AED 0", text(myPurchase(), R.id.my_job_jobamount));

        openDrawerRow(main, 0);
        addToCart(eShopSearch(main, R.id.eshop_insta_based, "Electronics", "Dash Cameras"), 0);
        openCart();
        click(screen(), R.id.eshop_cart_order_checkout);
        // After the paid order IsFirstPurchase is false, and FREEFIT is refused as already used
        // once.
        assertEquals("false", currentFragment(main).getArguments().getString("IsFirstPurchase"));
        applyPromo("FREEFIT");
        assertEquals("You have already used this promo code 1 time(s).", dialogText());
    }
}
