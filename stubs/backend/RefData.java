// Part of the backend stand-in for the app's REST server, written for this build.
// Reference data (emirates, areas, car makes/models/shapes, sections and categories, workshops
// with their jobs, packages, products, classifieds, banners, promo codes), read from
// /backend/data.json on the class path (stubs/backend/data.json).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RefData {

    private final JsonObject root;

    private RefData(JsonObject root) {
        this.root = root;
    }

    static RefData load() throws IOException {
        InputStream in = RefData.class.getResourceAsStream("/backend/data.json");
        if (in == null) {
            throw new IOException("/backend/data.json is not on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new RefData(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    /** The named list of data.json ("emirates", "areas", "workshops", "jobs", ...). */
    public List<JsonObject> list(String name) {
        if (!root.has(name)) {
            return Collections.emptyList();
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : root.getAsJsonArray(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The entry of a list whose idKey equals id; null if none. */
    public JsonObject find(String name, String idKey, String id) {
        if (id == null) {
            return null;
        }
        for (JsonObject o : list(name)) {
            if (id.equals(Reply.s(o, idKey))) {
                return o;
            }
        }
        return null;
    }

    public String emirateName(String id) {
        return Reply.s(find("emirates", "ID", id), "Name");
    }

    public String areaName(String id) {
        return Reply.s(find("areas", "ID", id), "Area");
    }

    public String companyName(String id) {
        return Reply.s(find("carCompanies", "ID", id), "CompanyName");
    }

    public String modelName(String id) {
        return Reply.s(find("carModels", "ID", id), "CarModel");
    }

    public String shapeName(String id) {
        return Reply.s(find("carShapes", "Id", id), "Shape");
    }

    public JsonObject category(String id) {
        return find("categories", "Id", id);
    }

    public JsonObject subCategory(String id) {
        return find("subCategories", "Id", id);
    }

    public JsonObject workshop(String id) {
        return find("workshops", "Id", id);
    }

    /**
     * Everything a search can list, each tagged with "Kind": workshop jobs ("job"), packages
     * ("package"), e-shop products ("product") and classifieds ("classified").
     */
    public List<JsonObject> listings() {
        List<JsonObject> out = new ArrayList<>();
        addKind(out, "jobs", "job");
        addKind(out, "packages", "package");
        addKind(out, "products", "product");
        addKind(out, "classifieds", "classified");
        return out;
    }

    private void addKind(List<JsonObject> out, String list, String kind) {
        for (JsonObject o : list(list)) {
            JsonObject copy = o.deepCopy();
            copy.addProperty("Kind", kind);
            out.add(copy);
        }
    }

    /** The listing (job, package, product or classified) with this JobId. */
    public JsonObject listing(String jobId) {
        if (jobId == null) {
            return null;
        }
        for (JsonObject o : listings()) {
            if (jobId.equals(Reply.s(o, "Id"))) {
                return o;
            }
        }
        return null;
    }
}
