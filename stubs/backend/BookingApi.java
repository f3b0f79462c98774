// Part of the backend stand-in for the app's REST server, written for this build.
// Booking from a search: workshop jobs and package orders (CustomerJob/WorkshopJob), rent a car,
// promo codes (from data.json), the user's OB points, and the breakdown search (Job/Modification).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Date;

import backend.Store.Address;
import backend.Store.Car;
import backend.Store.User;

final class BookingApi {

    private BookingApi() {
    }

    static void register(final BackendServer server) {
        final Store store = server.store();
        final RefData data = server.data();

        // CustomerWorkshopJobRequest. A workshop job becomes a row of "CustomerJob" (listed by
        // CustomerJob/MyJobListing); a package (section 7) becomes a row of "CustomerPackageJob".
        // Data is the new row's id.
        server.route("CustomerJob/WorkshopJob", r -> {
            User user = store.userById(r.text("UserId"));
            if (user == null) {
                return Reply.fail("User not found.");
            }
            JsonObject listing = data.listing(r.text("JobId"));
            if (listing == null) {
                return Reply.fail("Job not found.");
            }
            Car car = r.id("CarId") == null ? null : store.car(r.id("CarId"));
            if (car == null || !user.id.equals(car.userId)) {
                return Reply.fail("Please select car.");
            }
            boolean isPackage = "package".equals(Reply.s(listing, "Kind"));
            String id = store.nextId("CustomerJob");
            store.table(isPackage ? "CustomerPackageJob" : "CustomerJob").add(jobRow(server, r, id, user, car, listing));
            return Reply.ok(isPackage ? "Your package order has been placed." : "Your job has been created successfully.", id);
        });

        // RentACarRequest: a make and one of its models for rent, from a start date to an end date.
        server.route("Car/RentACar", r -> {
            if (store.userById(r.text("UserId")) == null) {
                return Reply.fail("User not found.");
            }
            JsonObject model = data.find("carModels", "ID", r.text("CarModelId"));
            if (model == null || !r.text("CarCompanyId").equals(Reply.s(model, "CarCompanyId"))
                    || !"true".equals(Reply.s(model, "IsRentACar"))) {
                return Reply.fail("Please select car model.");
            }
            Date start = Reply.date(r.text("StartDate"));
            Date end = Reply.date(r.text("EndDate"));
            if (start == null || end == null || end.before(start)) {
                return Reply.fail("End date should not be before start date.");
            }
            String id = store.nextId("RentACar");
            store.table("RentACar").add(Reply.obj(
                    "Id", id,
                    "UserId", r.text("UserId"),
                    "WorkshopId", r.text("WorkshopId"),
                    "CarCompanyId", r.text("CarCompanyId"),
                    "CarModelId", r.text("CarModelId"),
                    "StartDate", Reply.stamp(start),
                    "EndDate", Reply.stamp(end),
                    "DateTime", Reply.now()));
            return Reply.ok("Your rent a car request has been forwarded.", id);
        });

        // CheckPromoCodeRequest: an active code of data.json's promoCodes that is valid today and
        // that the user has not used its NoOfTimes yet.
        server.route("CustomerJob/CheckPromoCode", r -> {
            JsonObject promo = SearchApi.activePromo(data, r.text("PromoCodeName"));
            String refusal = SearchApi.promoRefusal(store, r.text("CustomerId"), promo);
            if (refusal != null) {
                return Reply.fail(refusal);
            }
            return Reply.ok("", SearchApi.promoJson(promo));
        });

        // GetOBPointsDataResponse: credits minus debits of the user's "OBPoints" rows.
        server.route("Transaction/GetOBPoints", r -> {
            String userId = r.text("UserId");
            if (store.userById(userId) == null) {
                return Reply.fail("User not found.");
            }
            double points = 0;
            for (JsonObject row : store.table("OBPoints")) {
                if (userId.equals(Reply.s(row, "UserId"))) {
                    points += Reply.d(row, "CreditPoints") - Reply.d(row, "DebitPoints");
                }
            }
            return Reply.ok("", Reply.obj("AvailablePoint", Reply.num(points), "CustomerId", userId));
        });

        // ModificationListRequestNew: the same listings as the workshop search.
        server.route("Job/Modification", r -> SearchApi.search(server, r, false));
    }

    /** One model.response.MyJobsListDataResponse row, plus "UserId" and the quote it came from ("RequestQuoteId"). */
    private static JsonObject jobRow(BackendServer server, Request r, String id, User user, Car car, JsonObject listing) {
        RefData data = server.data();
        String base = server.baseUrl();
        JsonObject w = data.workshop(Reply.s(listing, "WorkshopId"));
        String workshopId = Reply.s(w, "Id");
        String sectionId = Reply.s(listing, "SectionId");
        Address address = r.id("AddressId") == null ? null : server.store().address(r.id("AddressId"));
        String emirateId = r.id("EmirateId") != null ? r.id("EmirateId") : address != null ? address.emirateId : "";
        String areaId = r.id("AreaId") != null ? r.id("AreaId") : address != null ? address.areaId : "";
        double price = Reply.d(listing, "Price");
        JsonObject quote = r.flag("IsQuotePrepare") ? QuoteApi.quote(server.store(), r.text("RequestQuoteId")) : null;
        for (JsonElement e : quote == null ? new JsonArray() : quote.getAsJsonArray("Workshops")) {
            if ("true".equals(Reply.s(e.getAsJsonObject(), "IsAccept")) && Reply.s(listing, "Id").equals(Reply.s(e.getAsJsonObject(), "JobId"))) {
                price = Reply.d(e.getAsJsonObject(), "QuotePrice");
            }
        }
        double percent = Reply.parse(r.text("PromoPercentange"));
        double cost = price * (100 - percent) / 100;
        double pickDrop = Reply.parse(r.text("PickupDropCharges"));
        double vat = Reply.parse(r.text("VATCharges"));
        double toPay = (cost + pickDrop) * (100 + vat) / 100;
        return Reply.obj(
                "Id", id,
                "UserId", user.id,
                "JobId", Reply.s(listing, "Id"),
                "JobName", Reply.s(listing, "Name"),
                "JobDetail", Reply.s(listing, "Description"),
                "Details", r.text("Notes"),
                "JobSectionId", sectionId,
                "SectionId", sectionId,
                "JobSection", Reply.s(data.find("sections", "Id", sectionId), "Name"),
                "CategoryId", Reply.s(listing, "CategoryId"),
                "SubCategoryId", Reply.s(listing, "SubCategoryId"),
                "JobSubCategory", Reply.s(data.subCategory(Reply.s(listing, "SubCategoryId")), "SubCategoryName"),
                "WorkShopId", workshopId,
                "WorkshopUserId", workshopId,
                "Workshop", Reply.s(w, "GarageName"),
                "WorkshopLogo", base + "images/Logos/" + workshopId + ".png",
                "AboutWorkshop", Reply.s(w, "About"),
                "YearEstablish", Reply.s(w, "YearEstablish"),
                "FrontDoorImage", base + "images/Workshops/" + workshopId + "-front.png",
                "ReceptionAreaImage", base + "images/Workshops/" + workshopId + "-reception.png",
                "ServiceBayAreaImage", base + "images/Workshops/" + workshopId + "-bay.png",
                "Jobimages", Collections.singletonList(base + "images/Jobs/" + Reply.s(listing, "Id") + ".png"),
                "CarId", car.id,
                "CarModelId", car.modelId,
                "CarModel", data.modelName(car.modelId),
                "CarPlateNo", car.plateNo,
                "ChassisNo", r.text("ChassisNo").isEmpty() ? car.chassisNo : r.text("ChassisNo"),
                "KmUponCarReceived", r.text("KmUponCarReceived"),
                "FuelUponCarReceived", "",
                "Email", r.text("Email"),
                "MobileNo", r.text("MobileNo"),
                "DateTime", r.text("DateTime").isEmpty() ? Reply.now() : r.text("DateTime"),
                "PickDropDate", r.text("PickDropDate"),
                "PickdropTime", r.text("PickdropTime"),
                "IsPickupRequired", r.flag("IsPickupRequired") ? "true" : "false",
                "AddressId", address == null ? "" : address.id,
                "EmirateId", emirateId,
                "EmirateName", data.emirateName(emirateId),
                "AreaId", areaId,
                "AreaName", data.areaName(areaId),
                "JobStatus", "Awaiting Acceptance by Workshop",
                "PaymentStatus", "Pending",
                "OriginalJobCost", Reply.num(price),
                "JobActualAmount", Reply.num(price),
                "JobAmount_Estimate", "0",
                "FinalPaymentAmount", "0",
                "AmountToPay", Reply.num(toPay),
                "MinServiceAmount", r.text("MinServiceAmount"),
                "PickupDropCharges", Reply.num(pickDrop),
                "VAT", Reply.num(vat),
                "ObPercentValue", "5",
                "PromoSectionId", r.text("PromoSectionId"),
                "PromoPercentange", r.text("PromoPercentange"),
                "Promocode", "",
                "ReferenceNo", "OB" + id,
                "IsEstimatePrepare", "false",
                "IsEstimateApprove", "false",
                "IsResendForModification", "false",
                "IsScehdularAcccepted", "false",
                "IsSendToCustomer", "false",
                "IsAlreadyFeedback", "false",
                "MessageCounter", "0",
                "IsFirstPurchase", SearchApi.firstPurchase(server.store(), user.id),
                "IsFirstPurchsePointActive", "false",
                "FirstPurchasePoint", "0",
                "RequestQuoteId", r.text("RequestQuoteId"));
    }
}
