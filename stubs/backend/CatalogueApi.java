// Part of the backend stand-in for the app's REST server, written for this build.
// Catalogue (classifieds): "I'm interested" on a listing. Each interest is kept in table
// "Interest" (rows with "Id", "UserId", "WorkshopId", "JobId", "DateTime"), one per user and
// listing, for the service provider to contact the user. Browsing, favourites and reviews of
// classifieds are the searches, favourites and feedback of SearchApi.
package backend;

import com.google.gson.JsonObject;

final class CatalogueApi {

    private CatalogueApi() {
    }

    static void register(final BackendServer server) {
        final Store store = server.store();
        final RefData data = server.data();

        // IamIntersetedRequest: UserId, WorkshopId, JobId.
        server.route("CustomerJob/IamInterseted", r -> {
            String userId = r.text("UserId");
            if (store.userById(userId) == null) {
                return Reply.fail("User not found.");
            }
            JsonObject listing = data.listing(r.text("JobId"));
            if (listing == null || !Reply.s(listing, "WorkshopId").equals(r.text("WorkshopId"))) {
                return Reply.fail("Item not found.");
            }
            for (JsonObject row : store.table("Interest")) {
                if (userId.equals(Reply.s(row, "UserId")) && r.text("JobId").equals(Reply.s(row, "JobId"))) {
                    return Reply.ok("Your interest was already shared with the service provider.");
                }
            }
            store.table("Interest").add(Reply.obj("Id", store.nextId("Interest"), "UserId", userId,
                    "WorkshopId", r.text("WorkshopId"), "JobId", r.text("JobId"), "DateTime", Reply.now()));
            return Reply.ok("Your interest was shared with the service provider.");
        });
    }
}
