// Part of the backend stand-in for the app's REST server, written for this build.
// The user's addresses: list, add, edit, details, delete (kept in Store.addresses).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import backend.Store.Address;
import backend.Store.User;

final class AddressApi {

    private AddressApi() {
    }

    static void register(final BackendServer server) {
        final Store store = server.store();
        final RefData data = server.data();

        server.route("CustomerAddress/AddressList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Address a : store.addressesOf(r.text("UserId"))) {
                out.add(addressJson(store, data, a));
            }
            return Reply.ok(out.isEmpty() ? "No address found. Please add your address." : "", out);
        });

        server.route("CustomerAddress/Add", r -> {
            User user = store.userById(r.text("UserId"));
            if (user == null) {
                return Reply.fail("User not found.");
            }
            String problem = check(data, r);
            if (problem != null) {
                return Reply.fail(problem);
            }
            Address a = new Address();
            a.id = store.nextId("Address");
            a.userId = user.id;
            fill(a, r);
            store.addresses.add(a);
            return Reply.ok("Your address has been added.", AccountApi.userData(store, user));
        });

        server.route("CustomerAddress/Edit", r -> {
            Address a = store.address(r.text("Id"));
            if (a == null) {
                return Reply.fail("Address not found.");
            }
            String problem = check(data, r);
            if (problem != null) {
                return Reply.fail(problem);
            }
            fill(a, r);
            User user = store.userById(a.userId);
            return Reply.ok("Your address has been updated.", user == null ? null : AccountApi.userData(store, user));
        });

        server.route("CustomerAddress/GetAddress", r -> {
            Address a = store.address(r.text("Id"));
            if (a == null) {
                return Reply.fail("Address not found.");
            }
            return Reply.ok("", addressJson(store, data, a));
        });

        server.route("CustomerAddress/Delete", r -> {
            Address a = store.address(r.text("AddressId"));
            if (a == null) {
                return Reply.fail("Address not found.");
            }
            a.active = false;
            return Reply.ok("Your address has been deleted.");
        });
    }

    private static String check(RefData data, Request r) {
        JsonObject area = data.find("areas", "ID", r.text("AreaId"));
        if (data.find("emirates", "ID", r.text("EmirateId")) == null) {
            return "Please select home emirates.";
        }
        if (area == null || !r.text("EmirateId").equals(Reply.s(area, "EmirateId"))) {
            return "Please select home emirate area.";
        }
        return null;
    }

    private static void fill(Address a, Request r) {
        a.type = r.text("AddressType");
        a.houseNo = r.text("HouseNo");
        a.building = r.text("BuildingName");
        a.street = r.text("StreetAddress");
        a.landmark = r.text("Landmark");
        a.emirateId = r.text("EmirateId");
        a.areaId = r.text("AreaId");
        // No map pick sends ""; the app reads "0.0" as "no saved coordinate".
        a.latitude = r.text("Latitude").isEmpty() ? "0.0" : r.text("Latitude");
        a.longitude = r.text("Longitude").isEmpty() ? "0.0" : r.text("Longitude");
    }

    /** CustomerAddressListDataResponse / AddresDetailsDataResponse (DefaultAddress: the user's first address). */
    static JsonObject addressJson(Store store, RefData data, Address a) {
        List<Address> own = store.addressesOf(a.userId);
        boolean first = !own.isEmpty() && own.get(0) == a;
        return Reply.obj(
                "Id", a.id,
                "UserId", a.userId,
                "AddressType", a.type,
                "HouseNo", a.houseNo,
                "BuildingName", a.building,
                "StreetAddress", a.street,
                "Landmark", a.landmark,
                "EmirateId", a.emirateId,
                "EmirateName", data.emirateName(a.emirateId),
                "AreaId", a.areaId,
                "AreaName", data.areaName(a.areaId),
                "Latitude", a.latitude,
                "Longitude", a.longitude,
                "DefaultAddress", first ? "true" : "false",
                "IsActive", "true");
    }
}
