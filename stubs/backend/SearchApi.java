// Part of the backend stand-in for the app's REST server, written for this build.
// Searches over data.json's listings (workshop jobs, packages, products, classifieds): filtered,
// sorted and paged by the request's fields. Also favourites and feedback (posted and listed).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.Store.Address;
import backend.Store.Car;
import backend.Store.Favourite;
import backend.Store.Feedback;

final class SearchApi {

    private SearchApi() {
    }

    static void register(final BackendServer server) {
        final Store store = server.store();
        final RefData data = server.data();

        // SearchWorkShopRequestNew: workshop jobs (sections 3, 4, 5), packages (7), classifieds (6).
        server.route("WorkShop/Search_Version2", r -> search(server, r, false));
        // SearchWorkShopRequestVersion2: the same listings (tyres & battery, service banners).
        server.route("Battery/SearchForHomeInstallation_Version2", r -> search(server, r, false));
        // SearchProductsEShopRequest: e-shop products; IsInstallation "true"/"false" picks the kind.
        server.route("EShop/SearchProducts", r -> search(server, r, true));

        // AddToFavouriteRequest: UserId, JobId, IsFavourite (true adds, false removes), PackageId.
        server.route("WorkShop/AddToFavourite", r -> {
            String userId = r.text("UserId");
            if (store.userById(userId) == null) {
                return Reply.fail("User not found.");
            }
            JsonObject listing = data.listing(r.text("JobId"));
            if (listing == null) {
                return Reply.fail("Item not found.");
            }
            Favourite existing = store.favourite(userId, r.text("JobId"));
            if (r.flag("IsFavourite")) {
                if (existing == null) {
                    Favourite f = new Favourite();
                    f.userId = userId;
                    f.jobId = r.text("JobId");
                    f.packageId = "package".equals(Reply.s(listing, "Kind")) ? Reply.s(listing, "Id") : null;
                    f.time = Reply.now();
                    store.favourites.add(f);
                }
                return Reply.ok("Added to your favourites.");
            }
            if (existing != null) {
                store.favourites.remove(existing);
            }
            return Reply.ok("Removed from your favourites.");
        });

        server.route("WorkShop/Favourite", r -> {
            String userId = r.text("UserId");
            List<JsonObject> out = new ArrayList<>();
            for (Favourite f : store.favourites) {
                if (!f.userId.equals(userId)) {
                    continue;
                }
                JsonObject l = data.listing(f.jobId);
                if (l != null) {
                    out.add(favouriteJson(server, l, f));
                }
            }
            return Reply.ok(out.isEmpty() ? "No favourite found." : "", out);
        });

        server.route("CustomerJob/FeedBack", r -> addFeedback(store, r, "job", "CustomerJobId"));
        server.route("CustomerJob/PackageFeedBack", r -> addFeedback(store, r, "package", "CustomerPackageJobId"));
        server.route("EShop/FeedBack", r -> addFeedback(store, r, "eshop", "ItemOrderId"));

        server.route("CustomerJob/GetFeedback", r -> feedbackList(store, r, "job"));
        server.route("CustomerJob/GetPackageFeedback", r -> feedbackList(store, r, "package"));
        server.route("EShop/GetFeedback", r -> feedbackList(store, r, "eshop"));
    }

    // ---- search ----

    static JsonObject search(BackendServer server, Request r, boolean products) {
        Store store = server.store();
        RefData data = server.data();
        String userId = r.text("UserId");
        String section = r.id("JobSectionId");
        String category = r.id("JobCategoryId");
        String subCategory = r.id("JobSubCategoryId");
        Car car = r.id("CarId") == null ? null : store.car(r.id("CarId"));
        String shape = car == null ? "" : data.shapeName(car.shapeId);
        Address address = r.id("AddressId") == null ? null : store.address(r.id("AddressId"));
        String area = r.id("AreaId");
        String emirate = r.id("EmirateId");
        if (emirate == null && area != null) {
            emirate = Reply.s(data.find("areas", "ID", area), "EmirateId");
        }
        if (emirate == null && address != null) {
            emirate = address.emirateId;
        }
        boolean pickUp = r.flag("IsPickUpDrop");
        // The tyres & battery search also takes workshops that install at the customer's home.
        boolean homeInstallation = r.path.toLowerCase(Locale.ROOT).contains("searchforhomeinstallation");
        boolean offersOnly = "1".equals(r.text("FilterBy")) || r.ints("MFilterBy").contains(1);
        String annual = r.text("IsAnnualPackage").toLowerCase(Locale.ROOT);
        String installation = r.text("IsInstallation").toLowerCase(Locale.ROOT);
        String text = r.text("SearchText").toLowerCase(Locale.ROOT);
        double[] origin = origin(r, address);

        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : data.listings()) {
            String kind = Reply.s(l, "Kind");
            if (products != kind.equals("product")) {
                continue;
            }
            if ((section != null && !section.equals(Reply.s(l, "SectionId")))
                    || (category != null && !category.equals(Reply.s(l, "CategoryId")))
                    || (subCategory != null && !subCategory.equals(Reply.s(l, "SubCategoryId")))) {
                continue;
            }
            if (kind.equals("package") && (annual.equals("true") || annual.equals("false"))
                    && !annual.equals(Reply.s(l, "IsAnnual"))) {
                continue;
            }
            if (kind.equals("product") && (installation.equals("true") || installation.equals("false"))
                    && !installation.equals(Reply.s(l, "IsInstallation"))) {
                continue;
            }
            JsonObject w = data.workshop(Reply.s(l, "WorkshopId"));
            boolean delivered = kind.equals("product") && !"true".equals(Reply.s(l, "IsInstallation"));
            if (!delivered) {
                if (emirate != null && !emirate.equals(Reply.s(w, "EmirateId"))) {
                    continue;
                }
                if (area != null && !area.equals(Reply.s(w, "AreaId"))) {
                    continue;
                }
            }
            if (pickUp && (kind.equals("job") || kind.equals("package")) && Reply.d(w, "PickDropAmount") <= 0
                    && !(homeInstallation && "true".equals(Reply.s(w, "IsHomeInstallationProvide")))) {
                continue;
            }
            if (!shape.isEmpty() && l.has("CarType") && l.getAsJsonArray("CarType").size() > 0
                    && !contains(l.getAsJsonArray("CarType"), shape)) {
                continue;
            }
            JsonObject promo = promo(data, l);
            if (offersOnly && promo == null) {
                continue;
            }
            if (!text.isEmpty()) {
                String hay = (Reply.s(l, "Name") + " " + Reply.s(w, "GarageName") + " " + Reply.s(l, "Brand") + " "
                        + Reply.s(l, "Description")).toLowerCase(Locale.ROOT);
                if (!hay.contains(text)) {
                    continue;
                }
            }
            rows.add(row(server, l, w, promo, userId, origin));
        }

        // The catalogue (section 6) sends its only sort, Popularity, as 3.
        String sortBy = "6".equals(section) && "3".equals(r.text("SortBy")) ? "4" : r.text("SortBy");
        sort(rows, sortBy, origin != null);

        int size = (int) Reply.parse(r.text("RecordsCount"));
        if (size <= 0) {
            size = 20;
        }
        int page = Math.max(1, (int) Reply.parse(r.text("PageId")));
        List<JsonObject> pageRows = new ArrayList<>();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            JsonObject row = rows.get(i);
            row.remove("_price");
            row.remove("_rating");
            row.remove("_priceRating");
            row.remove("_popularity");
            row.remove("_distance");
            row.remove("_order");
            pageRows.add(row);
        }
        return Reply.ok(rows.isEmpty() ? "No record found." : "", pageRows);
    }

    private static double[] origin(Request r, Address address) {
        double lat = Reply.parse(r.text("Latitude"));
        double lng = Reply.parse(r.text("Longitude"));
        if (lat == 0 && lng == 0 && address != null) {
            lat = Reply.parse(address.latitude == null ? "" : address.latitude);
            lng = Reply.parse(address.longitude == null ? "" : address.longitude);
        }
        return lat == 0 && lng == 0 ? null : new double[]{lat, lng};
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (value.equalsIgnoreCase(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The listing's promo code when it is valid today; null otherwise. */
    static JsonObject promo(RefData data, JsonObject listing) {
        JsonObject p = data.find("promoCodes", "ID", Reply.s(listing, "PromoCodeId"));
        return p != null && promoValid(p) ? p : null;
    }

    static boolean promoValid(JsonObject p) {
        String today = Reply.now();
        return Reply.s(p, "StartDate").compareTo(today) <= 0 && Reply.s(p, "ExpireDate").compareTo(today) >= 0;
    }

    /** The active code of data.json's promoCodes with this name; null if none. */
    static JsonObject activePromo(RefData data, String name) {
        JsonObject promo = null;
        for (JsonObject p : data.list("promoCodes")) {
            if (Reply.s(p, "PromoCodeName").equalsIgnoreCase(name) && "true".equals(Reply.s(p, "IsActive"))) {
                promo = p;
            }
        }
        return promo;
    }

    /** Why the user can't apply the code (none, not valid today, used its NoOfTimes); null if they can. */
    static String promoRefusal(Store store, String userId, JsonObject promo) {
        if (promo == null) {
            return "This is an Invalid/Inactive Promo Code.";
        }
        if (!promoValid(promo)) {
            return "This promo code has expired.";
        }
        if (promoUsed(store, userId, promo) >= Reply.d(promo, "NoOfTimes")) {
            return "You have already used this promo code " + Reply.s(promo, "NoOfTimes") + " time(s).";
        }
        return null;
    }

    /** How many of the user's jobs, package orders and e-shop orders were stored with the promo code. */
    private static int promoUsed(Store store, String userId, JsonObject p) {
        int used = 0;
        for (String table : new String[]{"CustomerJob", "CustomerPackageJob", "EShopOrder"}) {
            for (JsonObject row : store.table(table)) {
                if (userId.equals(Reply.s(row, "UserId")) && (Reply.s(p, "ID").equals(Reply.s(row, "PromoSectionId"))
                        || Reply.s(p, "PromoCodeName").equals(Reply.s(row, "PromoCodeName")))) {
                    used++;
                }
            }
        }
        return used;
    }

    /** "true" while the user has no purchase (table "Purchase") yet, else "false". */
    static String firstPurchase(Store store, String userId) {
        for (JsonObject row : store.table("Purchase")) {
            if (userId.equals(Reply.s(row, "UserId"))) {
                return "false";
            }
        }
        return "true";
    }

    private static void sort(List<JsonObject> rows, String sortBy, boolean byDistance) {
        Comparator<JsonObject> order;
        switch (sortBy) {
            case "1":
                order = Comparator.comparingDouble(o -> Reply.d(o, "_price"));
                break;
            case "5":
                order = Comparator.comparingDouble(o -> -Reply.d(o, "_price"));
                break;
            case "2":
                order = Comparator.comparingDouble(o -> -Reply.d(o, "_rating"));
                break;
            case "3":
                order = Comparator.comparingDouble(o -> -Reply.d(o, "_priceRating"));
                break;
            case "4":
                order = Comparator.comparingDouble(o -> -Reply.d(o, "_popularity"));
                break;
            default:
                order = byDistance ? Comparator.comparingDouble(o -> Reply.d(o, "_distance"))
                        : Comparator.comparingDouble(o -> Reply.d(o, "_order"));
        }
        Collections.sort(rows, order.thenComparingDouble(o -> Reply.d(o, "_order")));
    }

    /** One model.response.SearchWorkShopDataResponse row. */
    static JsonObject row(BackendServer server, JsonObject l, JsonObject w, JsonObject promo, String userId, double[] origin) {
        Store store = server.store();
        RefData data = server.data();
        String base = server.baseUrl();
        String kind = Reply.s(l, "Kind");
        String jobId = Reply.s(l, "Id");
        String workshopId = Reply.s(w, "Id");
        double price = Reply.d(l, "Price");
        double cost = promo == null ? price : price * (100 - Reply.d(promo, "ValueInPercent")) / 100;
        double rating = rating(store, w);
        int favourites = 0;
        for (Favourite f : store.favourites) {
            if (f.jobId.equals(jobId)) {
                favourites++;
            }
        }
        String description = Reply.s(l, "Description");
        if (l.has("Brand")) {
            description = "Brand: " + Reply.s(l, "Brand") + ". " + description;
        }
        JsonObject row = Reply.obj(
                "WorkshopId", workshopId,
                "UserId", workshopId,
                "GarageName", Reply.s(w, "GarageName"),
                "GarageLogo", base + "images/Logos/" + workshopId + ".png",
                "FrontDoorImage", base + "images/Workshops/" + workshopId + "-front.png",
                "ReceptionAreaImage", base + "images/Workshops/" + workshopId + "-reception.png",
                "ServiceBayAreaImage", base + "images/Workshops/" + workshopId + "-bay.png",
                "AboutWorkshop", Reply.s(w, "About"),
                "Address", Reply.s(w, "Address"),
                "Emirate", data.emirateName(Reply.s(w, "EmirateId")),
                "Area", data.areaName(Reply.s(w, "AreaId")),
                "Latitude", Reply.s(w, "Latitude"),
                "Longitude", Reply.s(w, "Longitude"),
                "YearEstablish", Reply.s(w, "YearEstablish"),
                "NO_OfdaysLabourWarranty", Reply.s(w, "WarrantyDays"),
                "AveragePriceRating", Reply.s(w, "PriceRating"),
                "OBCustomerRating", Reply.num(rating),
                "IsFavourite", store.isFavourite(userId, jobId) ? "true" : "false",
                "JobId", jobId,
                "JobName", Reply.s(l, "Name"),
                "JobDescription", description,
                "Jobimages", Collections.singletonList(base + "images/Jobs/" + jobId + ".png"),
                "PackageId", kind.equals("package") ? jobId : "0",
                "PackageName", kind.equals("package") ? Reply.s(l, "Name") : "",
                "ServiceCost", Reply.num(cost),
                "ActualServiceCost", Reply.num(price),
                "MinimumServiceAmount", Reply.num(cost),
                "PickDropAmount", Reply.s(w, "PickDropAmount"),
                "IsPickUpDrop", Reply.d(w, "PickDropAmount") > 0 ? "true" : "false",
                "PromoFlag", promo != null ? "true" : "false",
                "PromoCodeId", promo != null ? Reply.s(promo, "ID") : "",
                "PromoCodeName", promo != null ? Reply.s(promo, "PromoCodeName") : "",
                "PromocodeList", promo != null ? Collections.singletonList(promoJson(promo)) : Collections.emptyList(),
                "IsHomeInstallationProvide", kind.equals("product") ? Reply.s(l, "IsInstallation") : Reply.s(w, "IsHomeInstallationProvide"),
                "CourierCharges", l.has("CourierCharges") ? Reply.s(l, "CourierCharges") : "0",
                "FreeDelivery", l.has("FreeDelivery") ? Reply.s(l, "FreeDelivery") : "false",
                "ObPercentValue", "5",
                "VAT", "5",
                "MessageCounter", "0",
                "IsAannual", l.has("IsAnnual") ? Reply.s(l, "IsAnnual") : "false",
                "NoofRedemption", l.has("NoOfRedemption") ? Reply.s(l, "NoOfRedemption") : "0",
                "NoOfExipryMonth", l.has("NoOfExpiryMonth") ? Reply.s(l, "NoOfExpiryMonth") : "0",
                "ExpiryDate", l.has("NoOfExpiryMonth") ? monthsFromNow((int) Reply.d(l, "NoOfExpiryMonth")) : "",
                "IsFirstPurchase", firstPurchase(store, userId),
                "IsFirstPurchsePointActive", "false",
                "FirstPurchasePoint", "0",
                "CarType", carTypes(data, l),
                "UserFeedback", recentFeedback(store, workshopId));
        if (origin != null) {
            double km = distanceKm(origin[0], origin[1], Reply.d(w, "Latitude"), Reply.d(w, "Longitude"));
            row.addProperty("Distance", Reply.num(km));
            row.addProperty("_distance", km);
        }
        row.addProperty("_price", cost);
        row.addProperty("_rating", rating);
        row.addProperty("_priceRating", Reply.d(w, "PriceRating"));
        row.addProperty("_popularity", Reply.d(l, "Popularity") + favourites);
        row.addProperty("_order", Reply.d(l, "Id"));
        return row;
    }

    static JsonObject promoJson(JsonObject p) {
        return Reply.obj("ID", Reply.s(p, "ID"), "PromoCodeName", Reply.s(p, "PromoCodeName"),
                "ValueInPercent", Reply.s(p, "ValueInPercent"), "StartDate", Reply.s(p, "StartDate"),
                "ExpireDate", Reply.s(p, "ExpireDate"), "NoOfTimes", Reply.s(p, "NoOfTimes"), "Type", Reply.s(p, "Type"),
                "MinimumJobAmount", Reply.s(p, "MinimumJobAmount"), "MaxJobDiscount", Reply.s(p, "MaxJobDiscount"),
                "IsActive", Reply.s(p, "IsActive"));
    }

    /** The car shapes a listing is for; all shapes when the data names none. */
    private static List<String> carTypes(RefData data, JsonObject l) {
        List<String> out = new ArrayList<>();
        if (l.has("CarType")) {
            for (JsonElement e : l.getAsJsonArray("CarType")) {
                out.add(e.getAsString());
            }
        }
        if (out.isEmpty()) {
            for (JsonObject s : data.list("carShapes")) {
                out.add(Reply.s(s, "Shape"));
            }
        }
        return out;
    }

    /** The workshop's rating: its base rating from data.json averaged with the ratings posted for it. */
    static double rating(Store store, JsonObject w) {
        double sum = Reply.d(w, "Rating");
        int n = 1;
        for (Feedback f : store.feedback) {
            if (Reply.s(w, "Id").equals(f.receiverId) && Reply.parse(f.rating == null ? "" : f.rating) > 0) {
                sum += Reply.parse(f.rating);
                n++;
            }
        }
        return Math.round(sum / n * 10) / 10.0;
    }

    private static List<JsonObject> recentFeedback(Store store, String workshopId) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = store.feedback.size() - 1; i >= 0 && out.size() < 3; i--) {
            Feedback f = store.feedback.get(i);
            if (workshopId.equals(f.receiverId)) {
                out.add(Reply.obj("user_comment", f.text, "username", senderName(store, f)));
            }
        }
        return out;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String monthsFromNow(int months) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, months);
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(c.getTime());
    }

    // ---- favourites ----

    /** One model.response.MyFavouriteJobsListDataResponse row. */
    private static JsonObject favouriteJson(BackendServer server, JsonObject l, Favourite f) {
        RefData data = server.data();
        String base = server.baseUrl();
        JsonObject w = data.workshop(Reply.s(l, "WorkshopId"));
        String workshopId = Reply.s(w, "Id");
        JsonObject promo = promo(data, l);
        double price = Reply.d(l, "Price");
        double cost = promo == null ? price : price * (100 - Reply.d(promo, "ValueInPercent")) / 100;
        boolean isPackage = "package".equals(Reply.s(l, "Kind"));
        String sectionId = Reply.s(l, "SectionId");
        return Reply.obj(
                "UserId", f.userId,
                "JobId", Reply.s(l, "Id"),
                "PackageId", isPackage ? Reply.s(l, "Id") : "0",
                "PackageName", isPackage ? Reply.s(l, "Name") : "",
                "Name", Reply.s(l, "Name"),
                "Detail", Reply.s(l, "Description"),
                "JobDescription", Reply.s(l, "Description"),
                "Cost", Reply.num(cost),
                "DateTime", f.time,
                "IsFavourite", "true",
                "JobSectionId", sectionId,
                "JobSectionName", Reply.s(data.find("sections", "Id", sectionId), "Name"),
                "JobCategoryId", Reply.s(l, "CategoryId"),
                "JobCategory", Reply.s(data.category(Reply.s(l, "CategoryId")), "CategoryName"),
                "SubCategoryId", Reply.s(l, "SubCategoryId"),
                "SubCategory", Reply.s(data.subCategory(Reply.s(l, "SubCategoryId")), "SubCategoryName"),
                "WorkshopId", workshopId,
                "WorkshopName", Reply.s(w, "GarageName"),
                "WorkshopJobName", Reply.s(l, "Name"),
                "WorkshopAboutText", Reply.s(w, "About"),
                "WorkshopEmirateName", data.emirateName(Reply.s(w, "EmirateId")),
                "WorkshopNO_OfdaysLabourWarranty", Reply.s(w, "WarrantyDays"),
                "WorkshopYearOfEstabish", Reply.s(w, "YearEstablish"),
                "GarageLogo", base + "images/Logos/" + workshopId + ".png",
                "FrontDoorImage", base + "images/Workshops/" + workshopId + "-front.png",
                "ReceptionAreaImage", base + "images/Workshops/" + workshopId + "-reception.png",
                "ServiceBayAreaImage", base + "images/Workshops/" + workshopId + "-bay.png",
                "IsAnnual", l.has("IsAnnual") ? Reply.s(l, "IsAnnual") : "false",
                "NoOfRedemption", l.has("NoOfRedemption") ? Reply.s(l, "NoOfRedemption") : "0",
                "NoOfExipryMonth", l.has("NoOfExpiryMonth") ? Reply.s(l, "NoOfExpiryMonth") : "0",
                "Jobimages", Collections.singletonList(base + "images/Jobs/" + Reply.s(l, "Id") + ".png"));
    }

    // ---- feedback ----

    /**
     * Stores a rating. refKey names the request's reference (customer job, package job or item
     * order); the listing's JobId is taken from a row with that "Id" in any Store table that
     * carries "JobId" (the jobs and orders areas keep such rows), else left unknown.
     */
    private static JsonObject addFeedback(Store store, Request r, String kind, String refKey) {
        if (store.userById(r.text("SenderId")) == null) {
            return Reply.fail("User not found.");
        }
        double rating = Reply.parse(r.text("Rating"));
        if (rating <= 0 || rating > 5) {
            return Reply.fail("Please give a rating.");
        }
        Feedback f = new Feedback();
        f.id = store.nextId("Feedback");
        f.kind = kind;
        f.senderId = r.text("SenderId");
        f.receiverId = r.text("ReceiverId");
        f.refId = r.text(refKey);
        f.jobId = jobOf(store, f.refId);
        f.rating = r.text("Rating");
        f.text = r.text("Feedbacktext");
        f.sendTime = r.text("SendTime").isEmpty() ? Reply.now() : r.text("SendTime");
        store.feedback.add(f);
        return Reply.ok("Thank you for your feedback.");
    }

    private static String jobOf(Store store, String refId) {
        for (Map.Entry<String, List<JsonObject>> table : store.tables.entrySet()) {
            for (JsonObject row : table.getValue()) {
                if (refId.equals(Reply.s(row, "Id")) && row.has("JobId")) {
                    return Reply.s(row, "JobId");
                }
            }
        }
        return null;
    }

    /** WorkshopFeedbackResponseListData rows for WorkshopId (and JobId where known), newest first, paged. */
    private static JsonObject feedbackList(Store store, Request r, String kind) {
        String workshopId = r.id("WorkshopId");
        String jobId = r.id("JobId");
        List<JsonObject> all = new ArrayList<>();
        for (int i = store.feedback.size() - 1; i >= 0; i--) {
            Feedback f = store.feedback.get(i);
            if (!kind.equals(f.kind)) {
                continue;
            }
            if (workshopId != null && !workshopId.equals(f.receiverId)) {
                continue;
            }
            if (jobId != null && f.jobId != null && !jobId.equals(f.jobId)) {
                continue;
            }
            Store.User sender = store.userById(f.senderId);
            all.add(Reply.obj(
                    "userid", f.senderId,
                    "username", senderName(store, f),
                    "user_pic", sender == null || sender.imageUrl == null ? "" : sender.imageUrl,
                    "user_comment", f.text,
                    "Rating", f.rating,
                    "SendTime", f.sendTime,
                    "WorkshopReplyComment", "",
                    "WorkshopReplySendTime", ""));
        }
        int size = (int) Reply.parse(r.text("PageSize"));
        int page = Math.max(1, (int) Reply.parse(r.text("page")));
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            if (size <= 0 || (i >= (page - 1) * size && i < page * size)) {
                out.add(all.get(i));
            }
        }
        return Reply.ok(out.isEmpty() ? "No feedback found." : "", out);
    }

    private static String senderName(Store store, Feedback f) {
        Store.User u = store.userById(f.senderId);
        return u == null ? "" : u.name();
    }
}
