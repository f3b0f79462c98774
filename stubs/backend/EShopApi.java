// Part of the backend stand-in for the app's REST server, written for this build.
// The e-shop: each user's cart (Store table "Cart"), promo codes for a cart, courier charges per
// area (data.json "courierCharges"), orders placed with EShop/BuyNow (table "EShopOrder", in the
// shape of MyPurchaseListDataResponse) and their items (table "PurchaseItem", in the shape of
// MyPurchaseItemsDataResponse); a paid order becomes a purchase (PaymentApi).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Store.Address;
import backend.Store.Car;
import backend.Store.Feedback;
import backend.Store.User;

final class EShopApi {

    private EShopApi() {
    }

    static void register(final BackendServer server) {
        final Store store = server.store();
        final RefData data = server.data();

        // AddToCartRequest. The line's prices come from data.json (the product's price and its
        // promo code of today), not from the request. Data-less reply (AddToCartResponse).
        server.route("EShop/AddToCart", r -> {
            User user = store.userById(r.text("UserId"));
            if (user == null) {
                return Reply.fail("User not found.");
            }
            JsonObject product = data.listing(r.text("JobId"));
            if (product == null || !"product".equals(Reply.s(product, "Kind"))) {
                return Reply.fail("Product not found.");
            }
            int qty = (int) Reply.parse(r.text("Qty"));
            if (qty < 1 || qty > 10) {
                return Reply.fail("You can add upto 10 quantity of this product.");
            }
            for (JsonObject row : store.table("Cart")) {
                if (user.id.equals(Reply.s(row, "UserId")) && r.text("JobId").equals(Reply.s(row, "JobId"))) {
                    return Reply.fail("This product is already in your cart.");
                }
            }
            JsonObject row = cartRow(server, product);
            row.addProperty("Id", store.nextId("Cart"));
            row.addProperty("UserId", user.id);
            row.addProperty("CarId", r.text("CarId"));
            row.addProperty("IsInstallation", Reply.s(product, "IsInstallation"));
            row.addProperty("Quantity", qty);
            row.addProperty("Qty", String.valueOf(qty));
            store.table("Cart").add(row);
            return Reply.ok("Product added to your cart.");
        });

        // GetCartListRequest: the user's lines of the kind asked (IsInstallationBased), and for
        // installation-based lines of the car asked when one is sent.
        server.route("EShop/GetCartList", r -> {
            String userId = r.text("UserId");
            String installation = r.text("IsInstallationBased");
            String carId = r.id("CarId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : store.table("Cart")) {
                if (!userId.equals(Reply.s(row, "UserId"))
                        || (!installation.isEmpty() && !installation.equalsIgnoreCase(Reply.s(row, "IsInstallation")))
                        || ("true".equals(Reply.s(row, "IsInstallation")) && carId != null && !carId.equals(Reply.s(row, "CarId")))) {
                    continue;
                }
                JsonObject o = row.deepCopy();
                o.addProperty("IsFavourite", store.isFavourite(userId, Reply.s(row, "JobId")) ? "true" : "false");
                o.addProperty("IsFirstPurchase", SearchApi.firstPurchase(store, userId));
                out.add(o);
            }
            return Reply.ok(out.isEmpty() ? "Your cart is empty." : "", out);
        });

        // EditCartRequest: Id, Qty (1 to 10), Amount (the line keeps its own price).
        server.route("EShop/EditCart", r -> {
            JsonObject row = find(store.table("Cart"), "Id", r.text("Id"));
            if (row == null) {
                return Reply.fail("Cart item not found.");
            }
            int qty = (int) Reply.parse(r.text("Qty"));
            if (qty < 1 || qty > 10) {
                return Reply.fail("You can add upto 10 quantity of this product.");
            }
            row.addProperty("Quantity", qty);
            row.addProperty("Qty", String.valueOf(qty));
            return Reply.ok("Your cart has been updated.");
        });

        server.route("EShop/DeleteFromCart", r -> {
            JsonObject row = find(store.table("Cart"), "Id", r.text("CartId"));
            if (row == null) {
                return Reply.fail("Cart item not found.");
            }
            store.table("Cart").remove(row);
            return Reply.ok("The item has been removed from your cart.");
        });

        // CheckPromoCodeRequest for a cart: an active code of data.json's promoCodes valid today
        // that the user has not used its NoOfTimes yet; Data holds one EshopPromoCodeDataResponse
        // per cart line (JobId[i] of WorkshopId[i]).
        server.route("EShop/CheckPromoCode", r -> {
            JsonObject promo = SearchApi.activePromo(data, r.text("PromoCodeName"));
            String refusal = SearchApi.promoRefusal(store, r.text("CustomerId"), promo);
            if (refusal != null) {
                return Reply.fail(refusal);
            }
            List<Integer> jobs = r.ints("JobId");
            List<Integer> workshops = r.ints("WorkshopId");
            List<JsonObject> out = new ArrayList<>();
            for (int i = 0; i < jobs.size(); i++) {
                JsonObject o = SearchApi.promoJson(promo);
                o.addProperty("JobId", String.valueOf(jobs.get(i)));
                o.addProperty("WorkshopId", i < workshops.size() ? String.valueOf(workshops.get(i)) : "");
                out.add(o);
            }
            return Reply.ok("", out);
        });

        // CourierChargesDataResponse for an area: its charge from data.json; "0.00" where the
        // e-shop does not deliver.
        server.route("EShop/CourierCharges", r -> {
            JsonObject charge = data.find("courierCharges", "AreaId", r.text("EmirateAreaId"));
            if (charge == null) {
                return Reply.ok("Delivery to this area is not available.", Reply.obj("CourierCharge", "0.00"));
            }
            return Reply.ok("", Reply.obj("CourierCharge", Reply.s(charge, "CourierCharge")));
        });

        // BuyNowRequest: CustomerId, CarId, CartItems (model.pojoclass.BuyNowPojo), AddressId,
        // CourierCharges, VATCharges, VATAmount, NoOfTimesCouCharge. The order becomes a row of
        // "EShopOrder" and its lines rows of "PurchaseItem", both pending; Data is the order id.
        // Payment, coupon and redeemed points follow in Transaction/PaymentHistoryLog.
        server.route("EShop/BuyNow", r -> {
            User user = store.userById(r.text("CustomerId"));
            if (user == null) {
                return Reply.fail("User not found.");
            }
            JsonElement items = r.body.get("CartItems");
            if (items == null || !items.isJsonArray() || items.getAsJsonArray().size() == 0) {
                return Reply.fail("Please add item into cart.");
            }
            List<JsonObject> lines = new ArrayList<>();
            boolean delivered = false;
            for (JsonElement e : items.getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject();
                JsonObject product = data.listing(Reply.s(line, "JobId"));
                if (product == null || !"product".equals(Reply.s(product, "Kind"))) {
                    return Reply.fail("Product not found.");
                }
                int qty = (int) Reply.d(line, "Qty");
                if (qty < 1 || qty > 10) {
                    return Reply.fail("You can add upto 10 quantity of this product.");
                }
                delivered |= !"true".equals(Reply.s(product, "IsInstallation"));
                lines.add(line);
            }
            Address address = r.id("AddressId") == null ? null : store.address(r.id("AddressId"));
            if (address != null && !user.id.equals(address.userId)) {
                address = null;
            }
            if (delivered && address == null) {
                return Reply.fail("Please select delivery address.");
            }
            Car car = r.id("CarId") == null ? null : store.car(r.id("CarId"));

            String orderId = store.nextId("Purchase");
            String ref = "E_" + orderId;
            String now = Reply.now();
            double subtotal = 0;
            double credits = 0;
            int quantity = 0;
            JsonObject first = null;
            List<String> names = new ArrayList<>();
            for (JsonObject line : lines) {
                JsonObject product = data.listing(Reply.s(line, "JobId"));
                JsonObject item = itemRow(server, product);
                int qty = (int) Reply.d(line, "Qty");
                item.addProperty("Id", store.nextId("PurchaseItem"));
                item.addProperty("OrderId", orderId);
                item.addProperty("CustomerPackageJobId", orderId);
                item.addProperty("UserId", user.id);
                item.addProperty("Qty", String.valueOf(qty));
                item.addProperty("RefNumber", ref);
                store.table("PurchaseItem").add(item);
                subtotal += Reply.d(item, "Amount") * qty;
                credits += Reply.d(line, "TotalCreditOBPoints");
                quantity += qty;
                names.add(Reply.s(product, "Name"));
                if (first == null) {
                    first = item;
                }
            }
            double courier = Reply.parse(r.text("CourierCharges"));
            double vat = Reply.parse(r.text("VATAmount"));
            JsonObject w = data.workshop(Reply.s(first, "WorkshopId"));
            JsonObject order = Reply.obj(
                    "Id", orderId,
                    "UserId", user.id,
                    "CustomerId", user.id,
                    "RefNumber", ref,
                    "PurchaseOn", now,
                    "Status", "Pending",
                    "PackageName", String.join(", ", names),
                    "JobId", Reply.s(first, "JobId"),
                    "JobSectionId", Reply.s(first, "JobSectionId"),
                    "JobSection", Reply.s(first, "JobSection"),
                    "JobCategoryId", Reply.s(first, "JobCategoryId"),
                    "CategoryName", Reply.s(first, "CategoryName"),
                    "SubCategoryId", Reply.s(first, "SubCategoryId"),
                    "SubCategoryName", Reply.s(first, "JobSubCategory"),
                    "JobDescription", Reply.s(first, "JobDescription"),
                    "Jobimages", first.get("Jobimages"),
                    "WorkshopId", Reply.s(first, "WorkshopId"),
                    "WorkshopName", Reply.s(first, "WorkshopName"),
                    "WorkshopUserId", Reply.s(first, "WorkshopUserId"),
                    "WorkShopAddress", Reply.s(w, "Address"),
                    "WorkShopArea", data.areaName(Reply.s(w, "AreaId")),
                    "WorkShopEmirate", data.emirateName(Reply.s(w, "EmirateId")),
                    "TotalQuantity", String.valueOf(quantity),
                    "PackageAmount", Reply.num(subtotal + courier + vat),
                    "VATAmount", Reply.num(vat),
                    "TotalCourierCharges", Reply.num(courier),
                    "IsInstallation", delivered ? "false" : "true",
                    "PromoCodeName", "",
                    "DebitOBPoints", "0",
                    "OBCreditsEarned", Reply.num(credits),
                    "Address", address == null ? "" : addressText(address),
                    "AreaName", address == null ? "" : data.areaName(address.areaId),
                    "EmirateName", address == null ? "" : data.emirateName(address.emirateId),
                    "CarId", car == null ? "" : car.id,
                    "CarModelId", car == null ? "" : car.modelId,
                    "CarModel", car == null ? "" : data.modelName(car.modelId),
                    "PlateNo", car == null ? "" : car.plateNo,
                    "IsAlreadyFeedback", "false");
            store.table("EShopOrder").add(order);
            return Reply.ok("Your order has been placed.", orderId);
        });

        // MyPurchaseItemsDataResponse rows of one of the user's orders, with the feedback the
        // user gave on each item (EShop/FeedBack).
        server.route("EShop/MyPurchaseItems", r -> {
            String userId = r.text("UserId");
            String orderId = r.text("OrderId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : store.table("PurchaseItem")) {
                if (!orderId.equals(Reply.s(row, "OrderId")) || !userId.equals(Reply.s(row, "UserId"))) {
                    continue;
                }
                JsonObject o = row.deepCopy();
                Feedback given = null;
                for (Feedback f : store.feedback) {
                    if ("eshop".equals(f.kind) && userId.equals(f.senderId) && Reply.s(row, "Id").equals(f.refId)) {
                        given = f;
                    }
                }
                o.addProperty("IsAlreadyFeedback", given != null ? "true" : "false");
                if (given != null) {
                    o.addProperty("FeedbackText", given.text);
                    o.addProperty("FeedbackRating", given.rating);
                }
                out.add(o);
            }
            return Reply.ok(out.isEmpty() ? "No item found." : "", out);
        });
    }

    private static JsonObject find(List<JsonObject> table, String key, String value) {
        for (JsonObject row : table) {
            if (value.equals(Reply.s(row, key))) {
                return row;
            }
        }
        return null;
    }

    /** The price of a product today: its data.json price less its promo code's percent. */
    private static double price(RefData data, JsonObject product) {
        JsonObject promo = SearchApi.promo(data, product);
        double price = Reply.d(product, "Price");
        return promo == null ? price : price * (100 - Reply.d(promo, "ValueInPercent")) / 100;
    }

    private static String image(BackendServer server, JsonObject product) {
        return server.baseUrl() + "images/Jobs/" + Reply.s(product, "Id") + ".png";
    }

    /** The GetCartListDataResponse keys of a cart line of the product (its Id, user and quantity are added by the caller). */
    private static JsonObject cartRow(BackendServer server, JsonObject product) {
        RefData data = server.data();
        JsonObject w = data.workshop(Reply.s(product, "WorkshopId"));
        JsonObject promo = SearchApi.promo(data, product);
        String workshopId = Reply.s(w, "Id");
        return Reply.obj(
                "JobId", Reply.s(product, "Id"),
                "ProductName", Reply.s(product, "Name"),
                "JobDescription", Reply.s(product, "Description"),
                "Amount", Reply.num(price(data, product)),
                "JobActualAmount", Reply.s(product, "Price"),
                "PromoPercentange", promo == null ? "" : Reply.s(promo, "ValueInPercent"),
                "PromoSectionId", promo == null ? "" : Reply.s(promo, "ID"),
                "PromoCode", promo == null ? "" : Reply.s(promo, "PromoCodeName"),
                "CourierCharges", Reply.s(product, "CourierCharges"),
                "FreeDelivery", Reply.s(product, "FreeDelivery"),
                "VAT", "5",
                "ObPercentValue", "5",
                "IsFirstPurchsePointActive", "false",
                "FirstPurchasePoint", "0",
                "OBCustomerRating", Reply.num(SearchApi.rating(server.store(), w)),
                "Jobimages", Collections.singletonList(image(server, product)),
                "NO_OfdaysLabourWarranty", Reply.s(w, "WarrantyDays"),
                "WorkshopId", workshopId,
                "WorkshopUserId", workshopId,
                "WorkshopName", Reply.s(w, "GarageName"),
                "WorkshopAreaName", data.areaName(Reply.s(w, "AreaId")),
                "WorkshopEmirateName", data.emirateName(Reply.s(w, "EmirateId")),
                "WorkshopJobId", Reply.s(product, "Id"),
                "WorkshopJobName", Reply.s(product, "Name"),
                "WorkshopNO_OfdaysLabourWarranty", Reply.s(w, "WarrantyDays"));
    }

    /** The MyPurchaseItemsDataResponse keys of an order line of the product (ids, quantity and reference are added by the caller). */
    private static JsonObject itemRow(BackendServer server, JsonObject product) {
        RefData data = server.data();
        String base = server.baseUrl();
        JsonObject w = data.workshop(Reply.s(product, "WorkshopId"));
        JsonObject promo = SearchApi.promo(data, product);
        String workshopId = Reply.s(w, "Id");
        String sectionId = Reply.s(product, "SectionId");
        return Reply.obj(
                "JobId", Reply.s(product, "Id"),
                "JobName", Reply.s(product, "Name"),
                "JobDescription", Reply.s(product, "Description"),
                "Amount", Reply.num(price(data, product)),
                "PromoPercentange", promo == null ? "" : Reply.s(promo, "ValueInPercent"),
                "PromoSectionId", promo == null ? "" : Reply.s(promo, "ID"),
                "Promocode", promo == null ? "" : Reply.s(promo, "PromoCodeName"),
                "JobSectionId", sectionId,
                "JobSection", Reply.s(data.find("sections", "Id", sectionId), "Name"),
                "JobCategoryId", Reply.s(product, "CategoryId"),
                "CategoryName", Reply.s(data.category(Reply.s(product, "CategoryId")), "CategoryName"),
                "SubCategoryId", Reply.s(product, "SubCategoryId"),
                "JobSubCategory", Reply.s(data.subCategory(Reply.s(product, "SubCategoryId")), "SubCategoryName"),
                "Jobimages", Collections.singletonList(image(server, product)),
                "Status", "Pending",
                "IsPurchased", "false",
                "CourierReferenveNo", "",
                "WorkshopId", workshopId,
                "WorkshopUserId", workshopId,
                "WorkshopName", Reply.s(w, "GarageName"),
                "WorkshopAddress", Reply.s(w, "Address"),
                "WorkshopEmirateName", data.emirateName(Reply.s(w, "EmirateId")),
                "WorkshopJobId", Reply.s(product, "Id"),
                "WorkshopJobName", Reply.s(product, "Name"),
                "WorkshopNO_OfdaysLabourWarranty", Reply.s(w, "WarrantyDays"),
                "WorkshopYearEstablish", Reply.s(w, "YearEstablish"),
                "AboutWorkshop", Reply.s(w, "About"),
                "WrkshopLogo", base + "images/Logos/" + workshopId + ".png",
                "WorkshopFrontDoorImage", base + "images/Workshops/" + workshopId + "-front.png",
                "WorkshopReceptionAreaImage", base + "images/Workshops/" + workshopId + "-reception.png",
                "WorkshopServiceBayAreaImage", base + "images/Workshops/" + workshopId + "-bay.png");
    }

    private static String addressText(Address a) {
        List<String> parts = new ArrayList<>();
        for (String s : new String[]{a.houseNo, a.building, a.street}) {
            if (s != null && !s.trim().isEmpty()) {
                parts.add(s.trim());
            }
        }
        return String.join(", ", parts);
    }
}
