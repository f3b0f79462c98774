// Part of the backend stand-in for the app's REST server, written for this build.
// The side-menu screens: the profile photo upload, my purchases and their payment advice, the
// points history and the feedback the user gave.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import backend.Store.Feedback;
import backend.Store.User;

final class SideMenuApi {

    private SideMenuApi() {
    }

    static void register(final BackendServer server) {
        final Store store = server.store();
        final RefData data = server.data();

        // A multipart upload with the photo in part "imagenPerfil". The photo is kept and served
        // at the URL that Data carries; Profile/ImageUpload then sets it on the user.
        server.route("Profile/ImageUploadMultipart", r -> {
            String[] part = filePart(r.raw, "imagenPerfil");
            if (part == null || part[1].isEmpty()) {
                return Reply.fail("Please select an image.");
            }
            final byte[] image = part[1].getBytes(StandardCharsets.ISO_8859_1);
            String name = part[0].replaceAll("[^A-Za-z0-9._-]", "_");
            String path = "images/Profile/" + store.nextId("ProfileImage") + "-" + name;
            JsonObject row = Reply.obj("Url", server.baseUrl() + path, "FileName", part[0], "Size", image.length);
            store.table("ProfileImage").add(row);
            server.raw("/" + path, new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    String type = name.toLowerCase(Locale.ROOT).endsWith(".png") ? "image/png" : "image/jpeg";
                    exchange.getResponseHeaders().set("Content-Type", type);
                    if ("HEAD".equalsIgnoreCase(exchange.getRequestMethod())) {
                        exchange.sendResponseHeaders(200, -1);
                        exchange.close();
                        return;
                    }
                    exchange.sendResponseHeaders(200, image.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(image);
                    out.close();
                }
            });
            return Reply.ok("Image uploaded.", server.baseUrl() + path);
        });

        // UpdateProfileImageUploadRequest: UserId, ImageUrl (from Profile/ImageUploadMultipart).
        server.route("Profile/ImageUpload", r -> {
            User user = store.userById(r.text("UserId"));
            if (user == null) {
                return Reply.fail("User not found.");
            }
            if (r.text("ImageUrl").isEmpty()) {
                return Reply.fail("Please select an image.");
            }
            user.imageUrl = r.text("ImageUrl");
            return Reply.ok("Your profile image has been updated.");
        });

        // The user's rows of table "Purchase" (package and e-shop orders once paid, in the shape of
        // MyPurchaseListDataResponse), newest first, with the feedback the user gave on each
        // (CustomerJob/PackageFeedBack, EShop/FeedBack) and the unread messages of the row's chat
        // (a "Package" one about its Id).
        server.route("CustomerJob/MyPurchaseList", r -> {
            String userId = r.text("UserId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : store.table("Purchase")) {
                if (userId.equals(Reply.s(row, "UserId"))) {
                    JsonObject o = row.deepCopy();
                    Feedback given = feedbackOn(store, userId, Reply.s(row, "Id"), "package");
                    o.addProperty("IsAlreadyFeedback", given != null ? "true" : row.has("IsAlreadyFeedback") ? Reply.s(row, "IsAlreadyFeedback") : "false");
                    o.addProperty("Counter", String.valueOf(MessageApi.unread(store, "Package", Reply.s(row, "Id"), userId)));
                    if (given != null) {
                        o.addProperty("FeedbackText", given.text);
                        o.addProperty("FeedbackRating", given.rating);
                    }
                    out.add(o);
                }
            }
            Collections.reverse(out);
            return Reply.ok(out.isEmpty() ? "No purchase found." : "", out);
        });

        // The payment advice of a purchase (its Id ends the path) as a small PDF, for the package
        // and the e-shop orders of My Purchases.
        HttpHandler advice = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                String id = path.substring(path.lastIndexOf('/') + 1);
                JsonObject purchase = null;
                synchronized (store) {
                    for (JsonObject row : store.table("Purchase")) {
                        if (id.equals(Reply.s(row, "Id"))) {
                            purchase = row;
                        }
                    }
                }
                byte[] body = purchase == null ? "Not found".getBytes(StandardCharsets.UTF_8) : MyJobsApi.pdf(adviceLines(purchase));
                exchange.getResponseHeaders().set("Content-Type", purchase == null ? "text/plain" : "application/pdf");
                exchange.sendResponseHeaders(purchase == null ? 404 : 200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        };
        server.raw("/Workshop/Package/Pdf/*", advice);
        server.raw("/Admin/EShop/Pdf/*", advice);

        // The user's rows of table "OBPoints" in the order they were recorded; Total is the
        // balance after each row.
        server.route("Transaction/GetOBPointHistory", r -> {
            String userId = r.text("UserId");
            List<JsonObject> out = new ArrayList<>();
            double total = 0;
            for (JsonObject row : store.table("OBPoints")) {
                if (!userId.equals(Reply.s(row, "UserId"))) {
                    continue;
                }
                double credit = Reply.d(row, "CreditPoints");
                double debit = Reply.d(row, "DebitPoints");
                total += credit - debit;
                JsonObject o = row.deepCopy();
                o.addProperty("CustomerId", userId);
                o.addProperty("CreditPoints", points(credit));
                o.addProperty("DebitPoints", points(debit));
                o.addProperty("Comment", Reply.s(row, "Comment"));
                o.addProperty("Total", points(total));
                out.add(o);
            }
            return Reply.ok(out.isEmpty() ? "No points history found." : "", out);
        });

        // GetUserFeedbackListDataResponse rows: the feedback the user gave (store.feedback), newest first.
        server.route("CustomerJob/GetUserFeedback", r -> {
            String userId = r.text("UserId");
            List<JsonObject> out = new ArrayList<>();
            for (int i = store.feedback.size() - 1; i >= 0; i--) {
                Feedback f = store.feedback.get(i);
                if (userId.equals(f.senderId)) {
                    out.add(feedbackJson(server, data, f));
                }
            }
            return Reply.ok(out.isEmpty() ? "No rating found." : "", out);
        });
    }

    /** The user's feedback of a kind ("package", "eshop") on a purchase or item (its Id); null when none. */
    static Feedback feedbackOn(Store store, String userId, String refId, String kind) {
        for (Feedback f : store.feedback) {
            if (userId.equals(f.senderId) && refId.equals(f.refId) && kind.equals(f.kind)) {
                return f;
            }
        }
        return null;
    }

    private static List<String> adviceLines(JsonObject p) {
        List<String> lines = new ArrayList<>();
        lines.add("Payment advice");
        lines.add("Reference: " + Reply.s(p, "RefNumber"));
        lines.add("Purchased on: " + Reply.s(p, "PurchaseOn"));
        lines.add("Item: " + Reply.s(p, "PackageName"));
        if (!Reply.s(p, "WorkshopName").isEmpty()) {
            lines.add("Workshop: " + Reply.s(p, "WorkshopName"));
        }
        if (!Reply.s(p, "TotalQuantity").isEmpty()) {
            lines.add("Quantity: " + Reply.s(p, "TotalQuantity"));
        }
        if (!Reply.s(p, "VATAmount").isEmpty()) {
            lines.add("VAT: AED " + Reply.s(p, "VATAmount"));
        }
        if (!Reply.s(p, "TotalCourierCharges").isEmpty()) {
            lines.add("Courier charges: AED " + Reply.s(p, "TotalCourierCharges"));
        }
        lines.add("Points redeemed: " + (Reply.s(p, "DebitOBPoints").isEmpty() ? "0" : Reply.s(p, "DebitOBPoints")));
        lines.add("Amount paid: AED " + Reply.s(p, "PackageAmount"));
        return lines;
    }

    private static String points(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static JsonObject feedbackJson(BackendServer server, RefData data, Feedback f) {
        String base = server.baseUrl();
        // The job, purchase or purchased item the feedback was given on tells what was rated.
        String table = "package".equals(f.kind) ? "Purchase" : "eshop".equals(f.kind) ? "PurchaseItem" : "CustomerJob";
        String jobId = f.jobId;
        for (JsonObject row : server.store().table(table)) {
            if (Reply.s(row, "Id").equals(f.refId) && row.has("JobId")) {
                jobId = Reply.s(row, "JobId");
            }
        }
        JsonObject listing = data.listing(jobId);
        JsonObject w = data.workshop(f.receiverId);
        if (w == null && listing != null) {
            w = data.workshop(Reply.s(listing, "WorkshopId"));
        }
        String workshopId = Reply.s(w, "Id");
        String type = "package".equals(f.kind) ? "Package" : "eshop".equals(f.kind) ? "Product" : "Workshop";
        java.util.Date sent = Reply.date(f.sendTime);
        return Reply.obj(
                "Id", f.id,
                "SenderId", f.senderId,
                "ReceiverId", f.receiverId,
                "CustomerJobId", f.refId,
                "Rating", f.rating,
                "Feedbacktext", f.text,
                "SendTime", sent == null ? Reply.now() : Reply.stamp(sent),
                "Type", type,
                "JobId", jobId,
                "JobName", Reply.s(listing, "Name"),
                "JobDescription", Reply.s(listing, "Description"),
                "IsAnnualPackage", listing != null && listing.has("IsAnnual") ? Reply.s(listing, "IsAnnual") : "false",
                "NoOfRedemption", listing != null && listing.has("NoOfRedemption") ? Reply.s(listing, "NoOfRedemption") : "0",
                "NoOfExipryMonth", listing != null && listing.has("NoOfExpiryMonth") ? Reply.s(listing, "NoOfExpiryMonth") : "0",
                "WorkshopId", workshopId,
                "WorkShopName", Reply.s(w, "GarageName"),
                "WrkshopLogo", base + "images/Logos/" + workshopId + ".png",
                "WorkshopYearEstablish", Reply.s(w, "YearEstablish"),
                "AboutWorkshop", Reply.s(w, "About"),
                "WorkshopEmirateName", data.emirateName(Reply.s(w, "EmirateId")),
                "WorkshopNO_OfdaysLabourWarranty", Reply.s(w, "WarrantyDays"),
                "WorkshopFrontDoorImage", base + "images/Workshops/" + workshopId + "-front.png",
                "WorkshopReceptionAreaImage", base + "images/Workshops/" + workshopId + "-reception.png",
                "WorkshopServiceBayAreaImage", base + "images/Workshops/" + workshopId + "-bay.png",
                "Jobimages", jobId == null ? Collections.emptyList()
                        : Collections.singletonList(base + "images/Jobs/" + jobId + ".png"));
    }

    /**
     * The file part named name of a multipart body: {file name, content as ISO-8859-1 text}, or
     * null when there is none. The body's first line is its boundary.
     */
    private static String[] filePart(byte[] raw, String name) {
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        int eol = body.indexOf("\r\n");
        if (!body.startsWith("--") || eol < 0) {
            return null;
        }
        String delimiter = "\r\n" + body.substring(0, eol);
        body = "\r\n" + body;
        int start = 0;
        while (true) {
            int partStart = body.indexOf(delimiter, start);
            if (partStart < 0) {
                return null;
            }
            partStart += delimiter.length();
            int next = body.indexOf(delimiter, partStart);
            if (next < 0) {
                return null;
            }
            String part = body.substring(partStart, next);
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd >= 0) {
                String headers = part.substring(0, headerEnd);
                int fileAt = headers.indexOf("filename=\"");
                if (headers.contains("name=\"" + name + "\"") && fileAt >= 0) {
                    String fileName = headers.substring(fileAt + 10, headers.indexOf('"', fileAt + 10));
                    return new String[]{fileName, part.substring(headerEnd + 4)};
                }
            }
            start = next;
        }
    }
}
