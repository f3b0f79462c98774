// Part of the backend stand-in for the app's REST server, written for this build.
// Reference lists from data.json: emirates and areas, car makes, models and shapes, job
// categories and sub-categories.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ReferenceApi {

    private ReferenceApi() {
    }

    static void register(final BackendServer server) {
        final RefData data = server.data();

        server.route("Emirates/EmirateList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : data.list("emirates")) {
                out.add(Reply.obj("ID", Reply.s(e, "ID"), "Name", Reply.s(e, "Name"),
                        "Description", Reply.s(e, "Description"), "IsActive", "true"));
            }
            return Reply.ok(out.isEmpty() ? "No emirate found." : "", out);
        });

        // chkStatus=true (the results filter) lists only areas that have a workshop.
        server.route("Emirates/EmirateWiseAreaList", r -> {
            String emirateId = r.text("EmirateId");
            boolean withWorkshops = r.flag("chkStatus");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : data.list("areas")) {
                if (!emirateId.equals(Reply.s(a, "EmirateId"))) {
                    continue;
                }
                if (withWorkshops && data.find("workshops", "AreaId", Reply.s(a, "ID")) == null) {
                    continue;
                }
                out.add(area(data, a));
            }
            return Reply.ok(out.isEmpty() ? "No area found." : "", out);
        });

        // IsRentACar=true lists only the makes that have a model for rent.
        server.route("car/CarCompanyList", r -> {
            boolean rent = r.flag("IsRentACar");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : data.list("carCompanies")) {
                if (rent && rentModels(data, Reply.s(c, "ID")).isEmpty()) {
                    continue;
                }
                out.add(Reply.obj("ID", Reply.s(c, "ID"), "CompanyName", Reply.s(c, "CompanyName"),
                        "Description", Reply.s(c, "Description"), "IsActive", "true"));
            }
            return Reply.ok(out.isEmpty() ? "No car company found." : "", out);
        });

        // ModelId is the make's id; IsRentACar=true lists only the models for rent, with their
        // rent prices (comma-separated) as Description, which RentCar shows one per line.
        server.route("car/CarModelList", r -> {
            String companyId = r.text("ModelId");
            boolean rent = r.flag("IsRentACar");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : data.list("carModels")) {
                if (!companyId.equals(Reply.s(m, "CarCompanyId"))) {
                    continue;
                }
                if (rent && !"true".equals(Reply.s(m, "IsRentACar"))) {
                    continue;
                }
                out.add(Reply.obj("ID", Reply.s(m, "ID"), "CarCompanyId", companyId,
                        "CompanyName", data.companyName(companyId), "CarModel", Reply.s(m, "CarModel"),
                        "Description", rent ? Reply.s(m, "RentPrices") : Reply.s(m, "CarModel"), "IsActive", "true"));
            }
            return Reply.ok(out.isEmpty() ? "No car model found." : "", out);
        });

        server.route("car/GetCarShape", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : data.list("carShapes")) {
                out.add(Reply.obj("Id", Reply.s(s, "Id"), "Shape", Reply.s(s, "Shape"), "IsActive", "true"));
            }
            return Reply.ok("", out);
        });

        // IsAnnualPackage "true"/"false" keeps the categories that offer such listings (annual or
        // one-time packages; installation-based or do-it-yourself products); other values keep all.
        server.route("Job/GetJobCategory", r -> {
            String sectionId = r.text("SectionId");
            String mode = r.text("IsAnnualPackage").toLowerCase();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : data.list("categories")) {
                if (!sectionId.equals(Reply.s(c, "SectionId"))) {
                    continue;
                }
                if (!offers(data, "CategoryId", Reply.s(c, "Id"), mode)) {
                    continue;
                }
                out.add(Reply.obj("Id", Reply.s(c, "Id"), "CategoryName", Reply.s(c, "CategoryName"),
                        "JobSectionId", sectionId,
                        "JobSectionName", Reply.s(data.find("sections", "Id", sectionId), "Name"),
                        "IsActive", "true"));
            }
            return Reply.ok(out.isEmpty() ? "No category found." : "", out);
        });

        server.route("Job/GetJobSubCategory", r -> {
            String categoryId = r.text("CategoryId");
            String mode = r.text("IsAnnualPackage").toLowerCase();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : data.list("subCategories")) {
                if (!categoryId.equals(Reply.s(s, "JobCategoryId"))) {
                    continue;
                }
                if (!offers(data, "SubCategoryId", Reply.s(s, "Id"), mode)) {
                    continue;
                }
                out.add(Reply.obj("Id", Reply.s(s, "Id"), "JobCategoryId", categoryId,
                        "CategoryName", Reply.s(data.category(categoryId), "CategoryName"),
                        "SubCategoryName", Reply.s(s, "SubCategoryName"), "IsActive", "true"));
            }
            return Reply.ok(out.isEmpty() ? "No subcategory found." : "", out);
        });
    }

    static JsonObject area(RefData data, JsonObject a) {
        String emirateId = Reply.s(a, "EmirateId");
        return Reply.obj("ID", Reply.s(a, "ID"), "Area", Reply.s(a, "Area"), "EmirateId", emirateId,
                "EmirateName", data.emirateName(emirateId), "IsActive", "true");
    }

    private static List<JsonObject> rentModels(RefData data, String companyId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : data.list("carModels")) {
            if (companyId.equals(Reply.s(m, "CarCompanyId")) && "true".equals(Reply.s(m, "IsRentACar"))) {
                out.add(m);
            }
        }
        return out;
    }

    /**
     * Whether the category (or sub-category) has a listing of the asked kind. Listings carry the
     * kind as "IsAnnual" (packages) or "IsInstallation" (products); a category whose listings carry
     * neither is kept.
     */
    private static boolean offers(RefData data, String key, String id, String mode) {
        if (!mode.equals("true") && !mode.equals("false")) {
            return true;
        }
        boolean flagged = false;
        for (JsonObject l : data.listings()) {
            if (!id.equals(Reply.s(l, key)) || "classified".equals(Reply.s(l, "Kind"))) {
                continue;
            }
            String flag = l.has("IsAnnual") ? Reply.s(l, "IsAnnual") : l.has("IsInstallation") ? Reply.s(l, "IsInstallation") : null;
            if (flag == null) {
                continue;
            }
            flagged = true;
            if (flag.equalsIgnoreCase(mode)) {
                return true;
            }
        }
        return !flagged;
    }
}
