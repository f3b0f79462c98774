// Part of the backend stand-in for the app's REST server, written for this build.
// What the signed-in user meets around the home screen: banners, notifications, the cart badge
// count, the Open-Up page and the contact-us message.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import backend.Store.ContactMessage;
import backend.Store.Notification;

final class HomeApi {

    private HomeApi() {
    }

    static void register(final BackendServer server) {
        final Store store = server.store();
        final RefData data = server.data();

        // Banner_Responce: a list of BannerLoginData (SectionId and FlippingTime are numbers).
        server.route("Service/BannerImageV1", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : data.list("banners")) {
                String categoryId = Reply.s(b, "CategoryId");
                String subCategoryId = Reply.s(b, "SubCategoryId");
                out.add(Reply.obj(
                        "Id", Reply.s(b, "Id"),
                        "ImageName", server.baseUrl() + "images/Banners/" + Reply.s(b, "ImageName") + ".png",
                        "SectionId", (int) Reply.d(b, "SectionId"),
                        "CategoryId", categoryId,
                        "SubCategoryId", subCategoryId,
                        "CategoryName", Reply.s(data.category(categoryId), "CategoryName"),
                        "SubCategoryName", Reply.s(data.subCategory(subCategoryId), "SubCategoryName"),
                        "FlippingTime", (int) Reply.d(b, "FlippingTime"),
                        "IsActive", "true",
                        "CreatedOn", "2024-01-01T00:00:00"));
            }
            return Reply.ok("", out);
        });

        server.route("Notification/GetNotifications", r -> {
            String userId = r.text("UserId");
            Store.User user = store.userById(userId);
            List<JsonObject> out = new ArrayList<>();
            for (int i = store.notifications.size() - 1; i >= 0; i--) {
                Notification n = store.notifications.get(i);
                if (userId.equals(n.userId)) {
                    out.add(Reply.obj(
                            "UserId", n.userId,
                            "FirstName", user == null ? "" : AccountApi.nz(user.firstName),
                            "Title", n.title,
                            "Message", n.message,
                            "SendTime", n.sendTime,
                            "WorkshopName", AccountApi.nz(n.workshopName),
                            "GarageImage", AccountApi.nz(n.garageImage)));
                }
            }
            return Reply.ok(out.isEmpty() ? "No notification found." : "", out);
        });

        // GetCartItemsCountRequest: UserId, CarId, IsInstallationBased. Counts the quantities of
        // the user's rows in Store table "Cart" (kept by the e-shop area), installation-based ones
        // of the car asked when one is sent, as EShop/GetCartList lists them; "0" with no cart.
        server.route("EShop/GetCartItemsCount", r -> {
            String userId = r.text("UserId");
            String installation = r.text("IsInstallationBased").toLowerCase();
            String carId = r.id("CarId");
            int count = 0;
            for (JsonObject row : store.table("Cart")) {
                if (!userId.equals(Reply.s(row, "UserId"))
                        || ("true".equals(Reply.s(row, "IsInstallation")) && carId != null && !carId.equals(Reply.s(row, "CarId")))) {
                    continue;
                }
                if ((installation.equals("true") || installation.equals("false")) && row.has("IsInstallation")
                        && !installation.equalsIgnoreCase(Reply.s(row, "IsInstallation"))) {
                    continue;
                }
                count += row.has("Quantity") ? (int) Reply.d(row, "Quantity") : 1;
            }
            return Reply.ok("", String.valueOf(count));
        });

        // The Open-Up page (GlobalClass.OPEN_UP_URL): the community page is an outside web site,
        // so a plain page stands for it.
        server.raw("/openup/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = ("<html><head><title>Open-Up</title></head><body><h1>Open-Up</h1>"
                        + "<p>The Open-Up community page is an outside web site; this plain page stands for it.</p>"
                        + "</body></html>").getBytes(StandardCharsets.UTF_8);
                BackendServer.send(exchange, 200, "text/html; charset=utf-8", body);
            }
        });

        // ContactUsRequest: the message is kept in Store.contactMessages.
        server.route("Service/ContactUs", r -> {
            if (r.text("Message").isEmpty()) {
                return Reply.fail("Please enter your message.");
            }
            ContactMessage m = new ContactMessage();
            m.id = store.nextId("ContactMessage");
            m.userId = r.text("UserId");
            m.userName = r.text("UserName");
            m.email = r.text("Email");
            m.mobile = r.text("MobileNo");
            m.message = r.text("Message");
            m.time = Reply.now();
            store.contactMessages.add(m);
            return Reply.ok("Thank you for contacting us. We will get back to you soon.");
        });
    }
}
