// Part of the backend stand-in for the app's REST server, written for this build.
// A stand-in for the card gateway, a billing service: it always answers that the payment was not
// made. GetRSA.aspx hands out the public key of a key pair made here (table "GatewayKey"); the
// gateway page (transaction/initTrans, where the tests and the start point utility.Constants.TRANS_URL)
// takes no card and offers only forms back to the app's response page; ccavResponseHandler.aspx
// decrypts nothing and answers the order "Failure" (or "Aborted" when cancelled), never "Success";
// OrderStatusTracker.aspx answers every order not approved. Transaction/PaymentHistoryLog and
// Transaction/PaymentHistory keep the payments in table "PaymentHistory" (one row per logged order,
// completed by its outcome); the log of an e-shop order ("E_") sets the amount paid, the coupon and
// the points redeemed on its row of "EShopOrder". An outcome "Success" (an order the points cover
// whole) debits and credits the points (table "OBPoints"), closes the job, removes the paid lines
// from the cart (table "Cart") and makes a package order (table "CustomerPackageJob") or an e-shop
// order (table "EShopOrder", its items purchased) a purchase.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class PaymentApi {

    private PaymentApi() {
    }

    static void register(final BackendServer server) {
        final Store store = server.store();
        final RefData data = server.data();

        // The form of CCAvenueFragment: access_code, order_id. The reply is the Base64 X.509 public key.
        server.raw("/GetRSA.aspx", page(server, "text/plain", r -> {
            if (r.text("order_id").isEmpty()) {
                return "ERROR: order_id is missing.";
            }
            return Reply.s(key(store), "PublicKey");
        }));

        // The gateway's card page: the posted order (order_id, enc_val, redirect_url, cancel_url, ...).
        server.raw("/transaction/initTrans", page(server, "text/html; charset=utf-8", r -> {
            String order = html(r.text("order_id"));
            return "<html><head><title>Card payment</title></head><body>"
                    + "<p>Order " + order + ": card payments can not be made here (card gateway stand-in).</p>"
                    + "<form id=\"pay\" method=\"post\" action=\"" + html(r.text("redirect_url")) + "\">"
                    + "<input type=\"hidden\" name=\"orderNo\" value=\"" + order + "\"/>"
                    + "<button type=\"submit\">Pay</button></form>"
                    + "<form id=\"cancel\" method=\"post\" action=\"" + html(r.text("cancel_url")) + "\">"
                    + "<input type=\"hidden\" name=\"orderNo\" value=\"" + order + "\"/>"
                    + "<input type=\"hidden\" name=\"cancel\" value=\"true\"/>"
                    + "<button type=\"submit\">Cancel</button></form></body></html>";
        }));

        // The response page the app's JavaScript reads: orderNo (and cancel) as the gateway page posts them.
        server.raw("/ccavResponseHandler.aspx", page(server, "text/html; charset=utf-8", r -> {
            String order = r.text("orderNo");
            if (order.isEmpty()) {
                return "<html><head><title>Payment</title></head><body><p>No order was given.</p></body></html>";
            }
            String status = r.flag("cancel") ? "Aborted" : "Failure";
            return "<html><head><title>Payment</title></head><body>"
                    + "order_id=" + html(order) + "<br>tracking_id=<br>bank_ref_no=<br>order_status=" + status
                    + "<br>status_message=The card gateway stand-in takes no payments.<br></body></html>";
        }));

        // CCAvenueResponce for order_no: never approved.
        server.raw("/OrderStatusTracker.aspx", page(server, "application/json; charset=utf-8", r -> {
            JsonObject row = logged(store, r.text("order_no"));
            return BackendServer.toJson(Reply.obj(
                    "status", 0,
                    "order_no", r.text("order_no"),
                    "order_status", row == null ? "Invalid" : "Unsuccessful",
                    "order_bank_response", "Not Approved",
                    "order_bank_ref_no", "",
                    "order_amt", row == null ? 0 : Reply.d(row, "FinalAmount"),
                    "order_currncy", "AED",
                    "error_desc", row == null ? "Order not found." : ""));
        }));

        // PaymentHistoryRequest before the payment: a new row of "PaymentHistory", PaymentStatus "Pending".
        server.route("Transaction/PaymentHistoryLog", r -> {
            if (store.userById(r.text("CustomerId")) == null) {
                return Reply.fail("User not found.");
            }
            JsonObject row = r.body.deepCopy();
            row.addProperty("Id", store.nextId("PaymentHistory"));
            row.addProperty("UserId", r.text("CustomerId"));
            row.addProperty("PaymentStatus", "Pending");
            row.addProperty("LoggedOn", Reply.now());
            store.table("PaymentHistory").add(row);
            JsonObject order = mine(store.table("EShopOrder"), r.text("CustomerPackageJobId"), r.text("CustomerId"));
            if (r.text("OrderNo").startsWith("E_") && order != null) {
                // EShop/BuyNow knows no coupon or points: the order's amount is the one to pay.
                order.addProperty("PackageAmount", Reply.num(Reply.parse(r.text("FinalAmount"))));
                order.addProperty("DebitOBPoints", Reply.num(Reply.parse(r.text("DebitOBPoints"))));
                order.addProperty("PromoCodeName", Reply.s(data.find("promoCodes", "ID", r.text("CouponId")), "PromoCodeName"));
            }
            return Reply.ok("Payment logged.");
        });

        // PaymentHistoryRequest after the payment: the outcome completes the order's logged row.
        server.route("Transaction/PaymentHistory", r -> {
            String userId = r.text("CustomerId");
            if (store.userById(userId) == null) {
                return Reply.fail("User not found.");
            }
            JsonObject row = logged(store, r.text("OrderNo"));
            if (row == null || !userId.equals(Reply.s(row, "UserId"))) {
                row = Reply.obj("Id", store.nextId("PaymentHistory"), "UserId", userId);
                store.table("PaymentHistory").add(row);
            }
            for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
                if (!e.getValue().isJsonNull() && !(e.getValue().isJsonPrimitive() && e.getValue().getAsString().isEmpty())) {
                    row.add(e.getKey(), e.getValue().deepCopy());
                }
            }
            row.addProperty("PaymentStatus", r.text("PaymentStatus").equalsIgnoreCase("Success") ? "Success" : "Failure");
            row.addProperty("CompletedOn", Reply.now());
            if (Reply.s(row, "PaymentStatus").equals("Success")) {
                paid(store, data, row);
                return Reply.ok("Your payment has been received.");
            }
            return Reply.ok("Your payment was not received.");
        });
    }

    /**
     * A paid order: its points are debited and credited, a job is closed, the paid cart lines are
     * removed and a package or e-shop order becomes a purchase.
     */
    private static void paid(Store store, RefData data, JsonObject row) {
        String order = Reply.s(row, "OrderNo");
        if (Reply.d(row, "DebitOBPoints") > 0) {
            store.table("OBPoints").add(Reply.obj("Id", store.nextId("OBPoints"), "UserId", Reply.s(row, "UserId"),
                    "Date", Reply.now(), "DebitPoints", Reply.s(row, "DebitOBPoints"), "CreditPoints", "0",
                    "CustomerJobId", Reply.s(row, "CustomerJobId"), "Comment", "Redeemed on order " + order));
        }
        if (Reply.d(row, "TotalCreditOBPoints") > 0) {
            store.table("OBPoints").add(Reply.obj("Id", store.nextId("OBPoints"), "UserId", Reply.s(row, "UserId"),
                    "Date", Reply.now(), "DebitPoints", "0", "CreditPoints", Reply.s(row, "TotalCreditOBPoints"),
                    "CustomerJobId", Reply.s(row, "CustomerJobId"), "Comment", "Earned on order " + order));
        }
        JsonObject job = MyJobsApi.job(store, Reply.s(row, "CustomerJobId"));
        if (job != null && order.startsWith("S_")) {
            job.addProperty("JobStatus", "Job Closed");
            job.addProperty("PaymentStatus", "Paid");
            job.addProperty("Paymentdate", Reply.now());
        }
        String userId = Reply.s(row, "UserId");
        JsonElement cart = row.get("CartId");
        if (cart != null && cart.isJsonArray()) {
            for (JsonElement id : cart.getAsJsonArray()) {
                JsonObject line = id.isJsonNull() ? null : mine(store.table("Cart"), id.getAsString(), userId);
                if (line != null) {
                    store.table("Cart").remove(line);
                }
            }
        }
        JsonObject pack = mine(store.table("CustomerPackageJob"), Reply.s(row, "CustomerPackageJobId"), userId);
        if (pack != null && order.startsWith("P_")) {
            pack.addProperty("PaymentStatus", "Paid");
            pack.addProperty("Paymentdate", Reply.now());
            store.table("Purchase").add(purchase(store, data, pack, row));
        }
        JsonObject eshop = mine(store.table("EShopOrder"), Reply.s(row, "CustomerPackageJobId"), userId);
        if (eshop != null && order.startsWith("E_")) {
            eshop.addProperty("Status", "Purchased");
            for (JsonObject item : store.table("PurchaseItem")) {
                if (Reply.s(eshop, "Id").equals(Reply.s(item, "OrderId"))) {
                    item.addProperty("Status", "Purchased");
                    item.addProperty("IsPurchased", "true");
                }
            }
            store.table("Purchase").add(eshop);
        }
    }

    /** The row of a table with this Id that belongs to the user; null if none. */
    private static JsonObject mine(List<JsonObject> rows, String id, String userId) {
        for (JsonObject o : rows) {
            if (!id.isEmpty() && id.equals(Reply.s(o, "Id")) && userId.equals(Reply.s(o, "UserId"))) {
                return o;
            }
        }
        return null;
    }

    /** The MyPurchaseListDataResponse row of a paid package order (pack) and its payment (paid). */
    private static JsonObject purchase(Store store, RefData data, JsonObject pack, JsonObject paid) {
        JsonObject listing = data.listing(Reply.s(pack, "JobId"));
        JsonObject w = data.workshop(Reply.s(pack, "WorkShopId"));
        Date now = new Date();
        Calendar expiry = Calendar.getInstance();
        expiry.setTime(now);
        expiry.add(Calendar.MONTH, (int) Reply.d(listing, "NoOfExpiryMonth"));
        return Reply.obj(
                "Id", store.nextId("Purchase"),
                "UserId", Reply.s(pack, "UserId"),
                "CustomerId", Reply.s(pack, "UserId"),
                "CustomerPackageJobId", Reply.s(pack, "Id"),
                "RefNumber", Reply.s(paid, "OrderNo"),
                "PurchaseOn", Reply.stamp(now),
                "ExpiryDate", Reply.stamp(expiry.getTime()),
                "Status", "Open",
                "PackageName", Reply.s(pack, "JobName"),
                "JobId", Reply.s(pack, "JobId"),
                "JobDescription", Reply.s(pack, "JobDetail"),
                "JobSectionId", Reply.s(pack, "JobSectionId"),
                "JobSection", Reply.s(pack, "JobSection"),
                "JobCategoryId", Reply.s(pack, "CategoryId"),
                "CategoryName", Reply.s(data.category(Reply.s(pack, "CategoryId")), "CategoryName"),
                "SubCategoryId", Reply.s(pack, "SubCategoryId"),
                "SubCategoryName", Reply.s(pack, "JobSubCategory"),
                "Jobimages", pack.get("Jobimages"),
                "WorkshopId", Reply.s(pack, "WorkShopId"),
                "WorkshopUserId", Reply.s(pack, "WorkshopUserId"),
                "WorkshopName", Reply.s(pack, "Workshop"),
                "WorkShopAddress", Reply.s(w, "Address"),
                "WorkShopArea", data.areaName(Reply.s(w, "AreaId")),
                "WorkShopEmirate", data.emirateName(Reply.s(w, "EmirateId")),
                "IsAnnualPackage", Reply.s(listing, "IsAnnual"),
                "NoofRedemption", Reply.s(listing, "NoOfRedemption"),
                "UsedRedemption", "0",
                "NoOfExipryMonth", Reply.s(listing, "NoOfExpiryMonth"),
                "CarId", Reply.s(pack, "CarId"),
                "CarModelId", Reply.s(pack, "CarModelId"),
                "CarModel", Reply.s(pack, "CarModel"),
                "PlateNo", Reply.s(pack, "CarPlateNo"),
                "PackageAmount", Reply.num(Reply.d(paid, "FinalAmount")),
                "PromoCodeName", Reply.s(data.find("promoCodes", "ID", Reply.s(paid, "CouponId")), "PromoCodeName"),
                "DebitOBPoints", Reply.num(Reply.d(paid, "DebitOBPoints")),
                "OBCreditsEarned", Reply.s(paid, "TotalCreditOBPoints"),
                "IsAlreadyFeedback", "false");
    }

    /** The latest logged row of table "PaymentHistory" with this OrderNo; null if none. */
    private static JsonObject logged(Store store, String orderNo) {
        List<JsonObject> rows = store.table("PaymentHistory");
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (!orderNo.isEmpty() && orderNo.equals(Reply.s(rows.get(i), "OrderNo"))) {
                return rows.get(i);
            }
        }
        return null;
    }

    /** The gateway's key pair (RSA 2048), made on first use: Base64 X.509 "PublicKey", PKCS#8 "PrivateKey". */
    private static JsonObject key(Store store) throws NoSuchAlgorithmException {
        List<JsonObject> keys = store.table("GatewayKey");
        if (keys.isEmpty()) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            keys.add(Reply.obj("PublicKey", Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()),
                    "PrivateKey", Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded())));
        }
        return keys.get(0);
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    interface Page {
        String render(Request request) throws Exception;
    }

    /** A handler for a page of the site root: the request's query and form fields in, the text out. */
    private static HttpHandler page(final BackendServer server, final String type, final Page page) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body;
                int code = 200;
                try {
                    Request request = Request.parse(server, exchange, BackendServer.readAll(exchange.getRequestBody()));
                    synchronized (server.store()) {
                        body = page.render(request).getBytes(StandardCharsets.UTF_8);
                    }
                } catch (Exception e) {
                    code = 500;
                    body = ("ERROR: " + e).getBytes(StandardCharsets.UTF_8);
                }
                exchange.getResponseHeaders().set("Content-Type", type);
                exchange.sendResponseHeaders(code, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        };
    }
}
