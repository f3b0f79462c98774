// Part of the backend stand-in for the app's REST server, written for this build.
// Car tools: the fuel tracker (fill-ups) and the service-cost tracker, per user and car, with
// statistics computed from what was posted.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import backend.Store.Car;
import backend.Store.FillUp;
import backend.Store.ServiceCost;

final class ToolsApi {

    /** The app's recurrence codes (AddServiceCostFragment: 1-based position in its list). */
    static final String[] RECURRENCES = {"Repair", "Regular Service", "Car Care"};

    private ToolsApi() {
    }

    static void register(final BackendServer server) {
        final Store store = server.store();

        server.route("ToolsandCalculator/GetFillUpList", r -> {
            List<FillUp> fills = fillUps(store, r.text("UserId"), r.text("CarId"));
            List<JsonObject> out = new ArrayList<>();
            for (int i = 0; i < fills.size(); i++) {
                FillUp f = fills.get(i);
                FillUp prev = i > 0 ? fills.get(i - 1) : null;
                double kmDiff = prev == null ? 0 : num(f.km) - num(prev.km);
                double days = prev == null ? 0 : days(prev.date, f.date);
                double average = prev == null || num(f.litres) <= 0 ? 0 : kmDiff / num(f.litres);
                out.add(0, Reply.obj(
                        "Id", f.id,
                        "UserId", f.userId,
                        "CarId", f.carId,
                        "Date", Reply.stamp(Reply.date(f.date)),
                        "Km_driven", f.km,
                        "Fuelinltr", f.litres,
                        "Price", f.price,
                        "Note", f.note,
                        "TotalCost", Reply.num(num(f.litres) * num(f.price)),
                        "KMDiffrence", Reply.num(kmDiff),
                        "DayDiffrence", days + "",
                        "Average", Reply.num(average)));
            }
            // The trackers clear their list only on a status other than "1": an empty list answers
            // that way, so the last deleted record does not stay shown.
            return out.isEmpty() ? Reply.fail("No fill-up found.") : Reply.ok("", out);
        });

        // AddFillUpRequest: Date ("yyyy-MM-dd"), Km_driven (odometer), Fuelinltr, Price (per litre), Note.
        server.route("ToolsandCalculator/AddFillUp", r -> {
            String problem = checkCar(store, r);
            if (problem == null && Reply.date(r.text("Date")) == null) {
                problem = "Please select date.";
            } else if (problem == null && num(r.text("Km_driven")) <= 0) {
                problem = "Please enter odometer reading.";
            } else if (problem == null && num(r.text("Fuelinltr")) <= 0) {
                problem = "Please enter fuel in litres.";
            } else if (problem == null && num(r.text("Price")) <= 0) {
                problem = "Please enter volume price.";
            }
            if (problem != null) {
                return Reply.fail(problem);
            }
            FillUp f = new FillUp();
            f.id = store.nextId("FillUp");
            f.userId = r.text("UserId");
            f.carId = r.text("CarId");
            f.date = r.text("Date");
            f.km = r.text("Km_driven");
            f.litres = r.text("Fuelinltr");
            f.price = r.text("Price");
            f.note = r.text("Note");
            store.fillUps.add(f);
            return Reply.ok("Fill-up added.");
        });

        server.route("ToolsandCalculator/ChangeFillUpStatus", r -> {
            for (FillUp f : store.fillUps) {
                if (f.active && f.id.equals(r.text("Id"))) {
                    f.active = false;
                    return Reply.ok("Fill-up deleted.");
                }
            }
            return Reply.fail("Fill-up not found.");
        });

        // FullUpStateResponse; the query key is "Carid".
        server.route("ToolsandCalculator/GetFillUpStats", r -> {
            List<FillUp> fills = fillUps(store, r.text("UserId"), r.text("Carid"));
            double fuel = 0, cost = 0, best = 0, worst = 0;
            boolean any = false;
            for (int i = 0; i < fills.size(); i++) {
                FillUp f = fills.get(i);
                fuel += num(f.litres);
                cost += num(f.litres) * num(f.price);
                if (i > 0 && num(f.litres) > 0) {
                    double c = (num(f.km) - num(fills.get(i - 1).km)) / num(f.litres);
                    best = any ? Math.max(best, c) : c;
                    worst = any ? Math.min(worst, c) : c;
                    any = true;
                }
            }
            double mileage = fills.size() < 2 ? 0 : num(fills.get(fills.size() - 1).km) - num(fills.get(0).km);
            double period = fills.size() < 2 ? 0 : days(fills.get(0).date, fills.get(fills.size() - 1).date);
            double fuelAfterFirst = fills.isEmpty() ? 0 : fuel - num(fills.get(0).litres);
            double average = fuelAfterFirst > 0 ? mileage / fuelAfterFirst : 0;
            double perDay = fills.isEmpty() ? 0 : cost / Math.max(period, 1);
            return Reply.ok("", Reply.obj(
                    "FuelConsumption", Reply.obj(
                            "BestFuelConsumption", round(best),
                            "AverageFuelConsumption", round(average),
                            "WorstFuelConsumption", round(worst)),
                    "Acccumlated", Reply.obj(
                            "AcccumlatedAvgCostPerDay", round(perDay),
                            "AcccumlatedAvgCostPerWeek", round(perDay * 7),
                            "AcccumlatedAvgCostPerMonth", round(perDay * 30),
                            "AcccumlatedAvgCostPerYear", round(perDay * 365)),
                    "Totals", Reply.obj(
                            "TotalMileage", round(mileage),
                            "TotalFuel", round(fuel),
                            "TotalFillUps", (double) fills.size(),
                            "TotalFuelCosts", round(cost),
                            "PeriodOfRegisteredFillUps", period)));
        });

        // GetServiceListResponse: one group per recurrence, with its total and records.
        server.route("ToolsandCalculator/GetServiceCostList", r -> {
            List<ServiceCost> costs = serviceCosts(store, r.text("UserId"), r.text("CarId"));
            List<JsonObject> out = new ArrayList<>();
            for (int code = 1; code <= RECURRENCES.length; code++) {
                List<JsonObject> items = new ArrayList<>();
                double total = 0;
                for (ServiceCost c : costs) {
                    if (String.valueOf(code).equals(c.recurrence)) {
                        total += num(c.price);
                        items.add(0, Reply.obj(
                                "Id", c.id,
                                "UserId", c.userId,
                                "CarId", c.carId,
                                "Date", Reply.stamp(Reply.date(c.date)),
                                "Km_driven", c.km,
                                "ServiceTitle", c.title,
                                "Price", c.price,
                                "Recurance", RECURRENCES[code - 1],
                                "Note", c.note,
                                "Total", c.price));
                    }
                }
                if (!items.isEmpty()) {
                    out.add(Reply.obj("Recurrance", RECURRENCES[code - 1], "Total", Reply.num(total), "ServiceViewModel", items));
                }
            }
            // The trackers clear their list only on a status other than "1": an empty list answers
            // that way, so the last deleted record does not stay shown.
            return out.isEmpty() ? Reply.fail("No service cost found.") : Reply.ok("", out);
        });

        // AddServiceCostpRequest: Date, Km_driven, ServiceTitle, Price, Recurance ("1".."3"), Note.
        server.route("ToolsandCalculator/AddServiceCost", r -> {
            String problem = checkCar(store, r);
            int code = (int) num(r.text("Recurance"));
            if (problem == null && Reply.date(r.text("Date")) == null) {
                problem = "Please select date.";
            } else if (problem == null && r.text("ServiceTitle").isEmpty()) {
                problem = "Please enter service title.";
            } else if (problem == null && num(r.text("Price")) <= 0) {
                problem = "Please enter service cost.";
            } else if (problem == null && (code < 1 || code > RECURRENCES.length)) {
                problem = "Please select recurrence.";
            }
            if (problem != null) {
                return Reply.fail(problem);
            }
            ServiceCost c = new ServiceCost();
            c.id = store.nextId("ServiceCost");
            c.userId = r.text("UserId");
            c.carId = r.text("CarId");
            c.date = r.text("Date");
            c.km = r.text("Km_driven");
            c.title = r.text("ServiceTitle");
            c.price = r.text("Price");
            c.recurrence = String.valueOf(code);
            c.note = r.text("Note");
            store.serviceCosts.add(c);
            return Reply.ok("Service cost added.");
        });

        server.route("ToolsandCalculator/ChangeServiceStatus", r -> {
            for (ServiceCost c : store.serviceCosts) {
                if (c.active && c.id.equals(r.text("Id"))) {
                    c.active = false;
                    return Reply.ok("Service cost deleted.");
                }
            }
            return Reply.fail("Service cost not found.");
        });

        // ServiceCostResponse: one entry per year, newest first; the query key is "Carid".
        server.route("ToolsandCalculator/GetServiceCostStats", r -> {
            Map<Integer, List<ServiceCost>> byYear = new TreeMap<>(Collections.reverseOrder());
            for (ServiceCost c : serviceCosts(store, r.text("UserId"), r.text("Carid"))) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(Reply.date(c.date));
                byYear.computeIfAbsent(cal.get(Calendar.YEAR), y -> new ArrayList<>()).add(c);
            }
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<Integer, List<ServiceCost>> year : byYear.entrySet()) {
                double[] sums = new double[RECURRENCES.length];
                int[] counts = new int[RECURRENCES.length];
                double total = 0, minKm = Double.MAX_VALUE, maxKm = 0;
                List<ServiceCost> costs = year.getValue();
                for (ServiceCost c : costs) {
                    int i = Integer.parseInt(c.recurrence) - 1;
                    sums[i] += num(c.price);
                    counts[i]++;
                    total += num(c.price);
                    minKm = Math.min(minKm, num(c.km));
                    maxKm = Math.max(maxKm, num(c.km));
                }
                out.add(Reply.obj(
                        "Year", String.valueOf(year.getKey()),
                        "Acccumlated", Reply.obj(
                                "Repair", Reply.num(sums[0]),
                                "RegularService", Reply.num(sums[1]),
                                "CarCare", Reply.num(sums[2])),
                        "Totals", Reply.obj(
                                "RepairOfServices", String.valueOf(counts[0]),
                                "RegularServiceOfServices", String.valueOf(counts[1]),
                                "CarCareOfServices", String.valueOf(counts[2]),
                                "TotalCost", Reply.num(total),
                                "TotalKM", Reply.num(maxKm - minKm),
                                "TotalPeriodOfRegister", Reply.num(days(costs.get(0).date, costs.get(costs.size() - 1).date)))));
            }
            return Reply.ok(out.isEmpty() ? "No service cost found." : "", out);
        });
    }

    private static String checkCar(Store store, Request r) {
        if (store.userById(r.text("UserId")) == null) {
            return "User not found.";
        }
        Car car = store.car(r.text("CarId"));
        if (car == null || !car.userId.equals(r.text("UserId"))) {
            return "Please select car.";
        }
        return null;
    }

    /** The active fill-ups of a user's car, oldest first (by date, then odometer). */
    private static List<FillUp> fillUps(Store store, String userId, String carId) {
        List<FillUp> out = new ArrayList<>();
        for (FillUp f : store.fillUps) {
            if (f.active && f.userId.equals(userId) && f.carId.equals(carId)) {
                out.add(f);
            }
        }
        out.sort(Comparator.comparing((FillUp f) -> Reply.date(f.date)).thenComparingDouble(f -> num(f.km)));
        return out;
    }

    private static List<ServiceCost> serviceCosts(Store store, String userId, String carId) {
        List<ServiceCost> out = new ArrayList<>();
        for (ServiceCost c : store.serviceCosts) {
            if (c.active && c.userId.equals(userId) && c.carId.equals(carId)) {
                out.add(c);
            }
        }
        out.sort(Comparator.comparing((ServiceCost c) -> Reply.date(c.date)));
        return out;
    }

    private static double num(String s) {
        return Reply.parse(s == null ? "" : s);
    }

    private static double days(String from, String to) {
        Date a = Reply.date(from);
        Date b = Reply.date(to);
        return Math.round((b.getTime() - a.getTime()) / 86400000.0);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
