// Part of the backend stand-in for the app's REST server, written for this build.
// Chats between the user and a workshop about a job, a package or an e-shop order: table
// "Message", one row per message with "Kind" ("Job", "Package", "Eshop"), "RefId" (the customer
// job, the package job or the e-shop JobId), "SenderId", "ReceiverId", "Message", "Images" (the
// names of uploaded photos), "SendTime" and "IsRead". Uploaded photos are served at
// <base>Images/Chat/<name>.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class MessageApi {

    private MessageApi() {
    }

    static void register(final BackendServer server) {
        final Store store = server.store();

        server.route("Message/GetMsgListByCustomerJobId", r -> {
            JsonObject job = MyJobsApi.job(store, r.text("CustomerJobId"));
            if (job == null) {
                return Reply.fail("Job not found.");
            }
            return Reply.ok("", list(server, "Job", r.text("CustomerJobId"), Reply.s(job, "UserId"), null, "CustomerJobId"));
        });

        server.route("Message/PackageGetMsgListByCustomerJobId", r ->
                Reply.ok("", list(server, "Package", r.text("CustomerPackageJobId"), null, null, "CustomerPackageJobId")));

        // Both directions between UserId and WorkShopId about the e-shop JobId.
        server.route("Message/GetProductMessage", r ->
                Reply.ok("", list(server, "Eshop", r.text("JobId"), r.text("UserId"), r.text("WorkShopId"), "JobId")));

        // SendMessageRequest: SenderId, ReceiverId, Message, CustomerJobId, ImageUrl (uploaded names).
        server.route("Message/SendMessage", r -> {
            if (MyJobsApi.job(store, r.text("CustomerJobId")) == null) {
                return Reply.fail("Job not found.");
            }
            return send(store, "Job", r.text("CustomerJobId"), r.text("SenderId"), r.text("ReceiverId"), r, null);
        });

        server.route("Message/PackageSendMessage", r -> {
            if (r.id("CustomerPackageJobId") == null) {
                return Reply.fail("Package not found.");
            }
            return send(store, "Package", r.text("CustomerPackageJobId"), r.text("SenderId"), r.text("ReceiverId"), r, null);
        });

        // SendEshopMessageRequest: Id, SenderUserId, ReceverUserId, Message, CreatedOn, JobId.
        server.route("Message/SendMessageWorkShop", r -> {
            if (r.id("JobId") == null) {
                return Reply.fail("Order not found.");
            }
            return send(store, "Eshop", r.text("JobId"), r.text("SenderUserId"), r.text("ReceverUserId"), r, r.text("CreatedOn"));
        });

        server.route("Message/UploadImage", r -> upload(server, r));
        server.route("Message/PackageUploadImage", r -> upload(server, r));
    }

    /** Messages of a kind about refId, oldest first; those to reader are marked read. */
    private static List<JsonObject> list(BackendServer server, String kind, String refId, String reader, String other, String refKey) {
        Store store = server.store();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : store.table("Message")) {
            if (!kind.equals(Reply.s(m, "Kind")) || !refId.equals(Reply.s(m, "RefId"))) {
                continue;
            }
            if (other != null && !(Arrays.asList(reader, other).contains(Reply.s(m, "SenderId"))
                    && Arrays.asList(reader, other).contains(Reply.s(m, "ReceiverId")))) {
                continue;
            }
            List<String> urls = new ArrayList<>();
            if (m.has("Images")) {
                for (JsonElement name : m.getAsJsonArray("Images")) {
                    urls.add(server.baseUrl() + "Images/Chat/" + name.getAsString());
                }
            }
            boolean eshop = kind.equals("Eshop");
            out.add(Reply.obj(
                    "Id", eshop ? number(Reply.s(m, "Id")) : Reply.s(m, "Id"),
                    refKey, eshop ? number(refId) : refId,
                    "SenderId", Reply.s(m, "SenderId"),
                    "SenderUserName", name(server, Reply.s(m, "SenderId")),
                    "ReceiverId", Reply.s(m, "ReceiverId"),
                    "ReceiverUserName", name(server, Reply.s(m, "ReceiverId")),
                    "Message", Reply.s(m, "Message"),
                    "ImageUrl", eshop ? null : urls,
                    "ThumbnailImageUrl", eshop ? null : urls,
                    "SendTime", Reply.s(m, "SendTime"),
                    "IsRead", eshop ? (Object) "true".equals(Reply.s(m, "IsRead")) : Reply.s(m, "IsRead")));
            if (reader != null && reader.equals(Reply.s(m, "ReceiverId"))) {
                m.addProperty("IsRead", "true");
            }
        }
        return out;
    }

    private static JsonObject send(Store store, String kind, String refId, String senderId, String receiverId, Request r, String time) {
        if (store.userById(senderId) == null) {
            return Reply.fail("User not found.");
        }
        JsonArray images = new JsonArray();
        JsonElement sent = r.body.get("ImageUrl");
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement name : sent.getAsJsonArray()) {
                images.add(name.getAsString());
            }
        }
        if (r.text("Message").isEmpty() && images.size() == 0) {
            return Reply.fail("Please enter message.");
        }
        JsonObject m = Reply.obj(
                "Id", store.nextId("Message"),
                "Kind", kind,
                "RefId", refId,
                "SenderId", senderId,
                "ReceiverId", receiverId,
                "Message", r.text("Message"),
                "Images", images,
                "SendTime", time == null || time.isEmpty() ? Reply.now() : time,
                "IsRead", "false");
        store.table("Message").add(m);
        return Reply.ok("Message sent.");
    }

    /** MultipartImageResponse: the photo is kept and served at <base>Images/Chat/<Name>. */
    private static JsonObject upload(BackendServer server, Request r) {
        byte[] image = filePart(r.raw);
        if (image == null || image.length == 0) {
            return Reply.fail("Please select an image.");
        }
        final byte[] bytes = image;
        String name = "chat_" + server.store().nextId("ChatImage") + ".jpg";
        server.raw("/Images/Chat/" + name, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        List<JsonObject> data = new ArrayList<>();
        data.add(Reply.obj("Name", name, "ext", ".jpg"));
        return Reply.ok("Image uploaded.", data);
    }

    /** The content of the first part of a multipart body that carries a file name; null if none. */
    static byte[] filePart(byte[] raw) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        int lineEnd = text.indexOf("\r\n");
        if (!text.startsWith("--") || lineEnd < 0) {
            return null;
        }
        String boundary = "\r\n" + text.substring(0, lineEnd);
        int part = text.indexOf("filename=");
        int start = part < 0 ? -1 : text.indexOf("\r\n\r\n", part);
        int end = start < 0 ? -1 : text.indexOf(boundary, start);
        return end < 0 ? null : Arrays.copyOfRange(raw, start + 4, end);
    }

    /** Unread messages of a kind about refId addressed to the user. */
    static int unread(Store store, String kind, String refId, String userId) {
        int n = 0;
        for (JsonObject m : store.table("Message")) {
            if (kind.equals(Reply.s(m, "Kind")) && refId.equals(Reply.s(m, "RefId"))
                    && userId.equals(Reply.s(m, "ReceiverId")) && !"true".equals(Reply.s(m, "IsRead"))) {
                n++;
            }
        }
        return n;
    }

    /** A user's name, else a workshop's (a workshop's user id is its Id). */
    private static String name(BackendServer server, String id) {
        Store.User u = server.store().userById(id);
        if (u != null) {
            return u.name();
        }
        return Reply.s(server.data().workshop(id), "GarageName");
    }

    private static Long number(String s) {
        try {
            return Long.valueOf(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
