// Part of the backend stand-in for the app's REST server, written for this build.
// The user's cars: list, add, edit, details, delete (kept in Store.cars).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import backend.Store.Car;
import backend.Store.User;

final class CarApi {

    private CarApi() {
    }

    static void register(final BackendServer server) {
        final Store store = server.store();
        final RefData data = server.data();

        server.route("car/RegistredCarList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Car car : store.carsOf(r.text("UserId"))) {
                out.add(carJson(data, car));
            }
            return Reply.ok(out.isEmpty() ? "No car found. Please add your car." : "", out);
        });

        // AddCarRequest; Data is the user (DataResponse) with IsCarAdded now true.
        server.route("car/AddCar", r -> {
            User user = store.userById(r.text("UserId"));
            if (user == null) {
                return Reply.fail("User not found.");
            }
            String problem = check(data, r);
            if (problem != null) {
                return Reply.fail(problem);
            }
            Car car = new Car();
            car.id = store.nextId("Car");
            car.userId = user.id;
            fill(car, r);
            store.cars.add(car);
            return Reply.ok("Your car has been added.", AccountApi.userData(store, user));
        });

        server.route("car/EditCar", r -> {
            Car car = store.car(r.text("Id"));
            if (car == null) {
                return Reply.fail("Car not found.");
            }
            String problem = check(data, r);
            if (problem != null) {
                return Reply.fail(problem);
            }
            fill(car, r);
            User user = store.userById(car.userId);
            return Reply.ok("Your car has been updated.", user == null ? null : AccountApi.userData(store, user));
        });

        server.route("car/GetCarDetails", r -> {
            Car car = store.car(r.text("Id"));
            if (car == null) {
                return Reply.fail("Car not found.");
            }
            return Reply.ok("", carJson(data, car));
        });

        server.route("car/DeleteCar", r -> {
            Car car = store.car(r.text("CarId"));
            if (car == null) {
                return Reply.fail("Car not found.");
            }
            car.active = false;
            return Reply.ok("Your car has been deleted.");
        });
    }

    private static String check(RefData data, Request r) {
        if (data.find("carCompanies", "ID", r.text("CompanyId")) == null) {
            return "Please select car make.";
        }
        JsonObject model = data.find("carModels", "ID", r.text("ModelId"));
        if (model == null || !r.text("CompanyId").equals(Reply.s(model, "CarCompanyId"))) {
            return "Please select car model.";
        }
        if (r.text("PlateNo").isEmpty()) {
            return "Please enter plate no.";
        }
        return null;
    }

    private static void fill(Car car, Request r) {
        car.companyId = r.text("CompanyId");
        car.modelId = r.text("ModelId");
        car.shapeId = r.text("CarShapeId");
        car.year = r.text("ManufacturingYear");
        car.plateNo = r.text("PlateNo");
        car.km = r.text("KmDriven");
        car.chassisNo = r.text("ChassisNo");
        car.emirateId = r.text("HomeEmiratesId");
        car.areaId = r.text("HomeAreaId");
    }

    /** CarRegistrationDataResponse / CarDetailsDataResponse (same keys). */
    static JsonObject carJson(RefData data, Car car) {
        return Reply.obj(
                "Id", car.id,
                "UserId", car.userId,
                "CompanyId", car.companyId,
                "CarCompany", data.companyName(car.companyId),
                "ModelId", car.modelId,
                "CarModel", data.modelName(car.modelId),
                "CarShapeId", car.shapeId,
                "CarShape", data.shapeName(car.shapeId),
                "ManufacturingYear", car.year,
                "PlateNo", car.plateNo,
                "KmDriven", car.km,
                "ChassisNo", car.chassisNo,
                "HomeEmiratesId", car.emirateId,
                "HomeEmirate", data.emirateName(car.emirateId),
                "HomeAreaId", car.areaId,
                "HomeArea", data.areaName(car.areaId),
                "IsActive", "true");
    }
}
