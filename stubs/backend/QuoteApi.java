// Part of the backend stand-in for the app's REST server, written for this build.
// Quotes: a photo upload (Battery/UploadBatteryImage), a quote request to one to three workshops
// (Battery/RequestQuote), the user's requests (Battery/GetMyRequestQuote), each asked workshop's
// quote (Battery/GetRequestQuoteDetail) and its acceptance or rejection (Battery/ApproveQuote).
// Table "RequestQuote": one row per request in the shape of model.response.GetMyRequestQuoteDataResponse,
// plus "Workshops": one entry per asked workshop ("RequestAssociatedWorkshopId", "WorkShopId",
// "JobId", "QuotePrice", "QuoteDescription", "IsAccept", "RejectReason"). Each workshop quotes the
// price of its job in data.json. Uploaded photos are served at <base>Images/Quote/<name>.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.Store.Address;
import backend.Store.Car;
import backend.Store.User;

final class QuoteApi {

    private QuoteApi() {
    }

    static void register(final BackendServer server) {
        final Store store = server.store();
        final RefData data = server.data();

        // MultipartImageResponse: the photo of the file part is kept; Data names it for Battery/RequestQuote.
        server.route("Battery/UploadBatteryImage", r -> {
            final byte[] image = MessageApi.filePart(r.raw);
            if (image == null || image.length == 0) {
                return Reply.fail("Please select image.");
            }
            String name = "quote_" + store.nextId("QuoteImage") + ".jpg";
            server.raw("/Images/Quote/" + name, new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
                    exchange.sendResponseHeaders(200, image.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(image);
                    out.close();
                }
            });
            return Reply.ok("Image uploaded.", Collections.singletonList(Reply.obj("Name", name, "ext", ".jpg")));
        });

        // RequestQuoteRequest: the user's car, the details, the uploaded photo names and the
        // WorkShopId/JobId pairs (one to three workshops, one job each).
        server.route("Battery/RequestQuote", r -> {
            User user = store.userById(r.text("CustomerId"));
            if (user == null) {
                return Reply.fail("User not found.");
            }
            Car car = r.id("CarId") == null ? null : store.car(r.id("CarId"));
            if (car == null || !user.id.equals(car.userId)) {
                return Reply.fail("Please select car.");
            }
            JsonElement asked = r.body.get("WorkShopJobIdList");
            if (asked == null || !asked.isJsonArray() || asked.getAsJsonArray().size() == 0 || asked.getAsJsonArray().size() > 3) {
                return Reply.fail("Please select one to three workshops.");
            }
            JsonArray workshops = new JsonArray();
            Set<String> seen = new HashSet<>();
            JsonObject listing = null;
            for (JsonElement e : asked.getAsJsonArray()) {
                JsonObject pair = e.getAsJsonObject();
                listing = data.listing(Reply.s(pair, "JobId"));
                if (listing == null || !Reply.s(listing, "WorkshopId").equals(Reply.s(pair, "WorkShopId"))) {
                    return Reply.fail("Job not found.");
                }
                if (!seen.add(Reply.s(pair, "WorkShopId"))) {
                    return Reply.fail("You have selected more than 1 job from same workshop.");
                }
                workshops.add(Reply.obj(
                        "RequestAssociatedWorkshopId", store.nextId("RequestAssociatedWorkshop"),
                        "WorkShopId", Reply.s(pair, "WorkShopId"),
                        "JobId", Reply.s(pair, "JobId"),
                        "QuotePrice", Reply.num(Reply.d(listing, "Price")),
                        "QuoteDescription", Reply.s(listing, "Name") + " for your " + data.modelName(car.modelId) + " "
                                + car.plateNo + ": " + Reply.s(listing, "Description")));
            }
            Address address = r.id("AddressId") == null ? null : store.address(r.id("AddressId"));
            String emirateId = r.id("EmirateId") != null ? r.id("EmirateId") : address != null ? address.emirateId : "";
            String areaId = r.id("AreaId") != null ? r.id("AreaId") : address != null ? address.areaId : "";
            String subCategoryId = r.id("SubCategoryId") != null ? r.id("SubCategoryId") : Reply.s(listing, "SubCategoryId");
            List<String> names = new ArrayList<>();
            List<String> urls = new ArrayList<>();
            JsonElement images = r.body.get("ImageUrls");
            if (images != null && images.isJsonArray()) {
                for (JsonElement e : images.getAsJsonArray()) {
                    names.add(e.getAsString());
                    urls.add(server.baseUrl() + "Images/Quote/" + e.getAsString());
                }
            }
            String id = store.nextId("RequestQuote");
            store.table("RequestQuote").add(Reply.obj(
                    "Id", id,
                    "CustomerId", user.id,
                    "CarId", car.id,
                    "CarModelId", car.modelId,
                    "CarModel", data.modelName(car.modelId),
                    "CarCompanyName", data.companyName(car.companyId),
                    "CarPlateNo", car.plateNo,
                    "ChassisNo", car.chassisNo,
                    "KmDriven", car.km,
                    "PreferredBatteryBrand", r.text("PreferredBatteryBrand"),
                    "RequiredBatteryVolt", r.text("RequiredBatteryVolt"),
                    "Description", r.text("Description"),
                    "Preference", r.text("Preference"),
                    "SearchDescription", r.text("SearchDescription"),
                    "ImageUrls", String.join(",", names),
                    "BatteryImageUrl", urls,
                    "AddressId", address == null ? "" : address.id,
                    "EmirateId", emirateId,
                    "EmirateName", data.emirateName(emirateId),
                    "AreaId", areaId,
                    "AreaName", data.areaName(areaId),
                    "Latitude", r.text("Latitude"),
                    "Longitude", r.text("Longitude"),
                    "IsHomeInstallation", r.flag("IsHomeInstallation") ? "true" : "false",
                    "SectionId", Reply.s(listing, "SectionId"),
                    "CategoryId", Reply.s(data.subCategory(subCategoryId), "JobCategoryId"),
                    "SubCategoryId", subCategoryId,
                    "SubCategoryName", Reply.s(data.subCategory(subCategoryId), "SubCategoryName"),
                    "CreatedDate", Reply.now(),
                    "ModifiedDate", Reply.now(),
                    "Workshops", workshops));
            return Reply.ok("Your quote request has been sent to the selected workshops.", id);
        });

        // GetMyRequestQuoteDataResponse rows of the user, newest first, with the number of quotes
        // received and whether one of them was accepted.
        server.route("Battery/GetMyRequestQuote", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject q : store.table("RequestQuote")) {
                if (r.text("UserId").equals(Reply.s(q, "CustomerId"))) {
                    JsonObject row = q.deepCopy();
                    boolean accepted = false;
                    for (JsonElement w : q.getAsJsonArray("Workshops")) {
                        accepted |= "true".equals(Reply.s(w.getAsJsonObject(), "IsAccept"));
                    }
                    row.addProperty("QuoteCounter", String.valueOf(q.getAsJsonArray("Workshops").size()));
                    row.addProperty("AcceptStatus", accepted ? "true" : "false");
                    rows.add(0, row);
                }
            }
            return Reply.ok(rows.isEmpty() ? "You have not requested any quotes yet." : "", rows);
        });

        // RequestQuoteDetailRequest: one RequestQuoteDetailDataResponse per asked workshop, with its
        // job and workshop as the search lists them (distance from the request's position).
        server.route("Battery/GetRequestQuoteDetail", r -> {
            JsonObject q = quote(store, r.text("RequestQuoteId"));
            if (q == null) {
                return Reply.fail("Quote not found.");
            }
            double lat = Reply.parse(r.text("Latitude"));
            double lng = Reply.parse(r.text("Logitude"));
            double[] origin = lat == 0 && lng == 0 ? null : new double[]{lat, lng};
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : q.getAsJsonArray("Workshops")) {
                JsonObject w = e.getAsJsonObject();
                JsonObject listing = data.listing(Reply.s(w, "JobId"));
                JsonObject detail = SearchApi.row(server, listing, data.workshop(Reply.s(w, "WorkShopId")),
                        SearchApi.promo(data, listing), Reply.s(q, "CustomerId"), origin);
                for (String key : new String[]{"_price", "_rating", "_priceRating", "_popularity", "_distance", "_order", "UserFeedback"}) {
                    detail.remove(key);
                }
                JsonObject category = data.category(Reply.s(listing, "CategoryId"));
                detail.addProperty("JobSectionId", Reply.s(listing, "SectionId"));
                detail.addProperty("JobSectionName", Reply.s(data.find("sections", "Id", Reply.s(listing, "SectionId")), "Name"));
                detail.addProperty("JobCategoryId", Reply.s(listing, "CategoryId"));
                detail.addProperty("JobCategoryName", Reply.s(category, "CategoryName"));
                detail.addProperty("JobSubCategoryId", Reply.s(listing, "SubCategoryId"));
                detail.addProperty("JobSubCategoryName", Reply.s(data.subCategory(Reply.s(listing, "SubCategoryId")), "SubCategoryName"));
                boolean jobCreated = false;
                for (JsonObject job : store.table("CustomerJob")) {
                    jobCreated |= Reply.s(q, "Id").equals(Reply.s(job, "RequestQuoteId"))
                            && Reply.s(w, "WorkShopId").equals(Reply.s(job, "WorkShopId"));
                }
                rows.add(Reply.obj(
                        "RequestQuoteId", Reply.s(q, "Id"),
                        "RequestAssociatedWorkshopId", Reply.s(w, "RequestAssociatedWorkshopId"),
                        "QuotePrice", Reply.s(w, "QuotePrice"),
                        "QuoteDescription", Reply.s(w, "QuoteDescription"),
                        "IsAccept", w.has("IsAccept") ? Reply.s(w, "IsAccept") : null,
                        "RejectReason", Reply.s(w, "RejectReason"),
                        "IsJobAlreadyCreated", jobCreated ? "true" : "false",
                        "WorkshopDetailViewmodel", detail));
            }
            return Reply.ok("", rows);
        });

        // ApproveQuoteRequest: IsAccept "true" accepts the workshop's quote, "false" rejects it
        // with the RejectReason.
        server.route("Battery/ApproveQuote", r -> {
            JsonObject q = quote(store, r.text("RequestQuoteId"));
            JsonObject asked = null;
            for (JsonElement e : q == null ? new JsonArray() : q.getAsJsonArray("Workshops")) {
                if (r.text("RequestAssociatedWorkshopId").equals(Reply.s(e.getAsJsonObject(), "RequestAssociatedWorkshopId"))) {
                    asked = e.getAsJsonObject();
                }
            }
            if (asked == null) {
                return Reply.fail("Quote not found.");
            }
            boolean accept = r.flag("IsAccept");
            asked.addProperty("IsAccept", accept ? "true" : "false");
            asked.addProperty("RejectReason", accept ? "" : r.text("RejectReason"));
            q.addProperty("ModifiedDate", Reply.now());
            return Reply.ok(accept ? "Quote accepted." : "Quote rejected.");
        });
    }

    static JsonObject quote(Store store, String id) {
        for (JsonObject q : store.table("RequestQuote")) {
            if (Reply.s(q, "Id").equals(id)) {
                return q;
            }
        }
        return null;
    }
}
