// Part of the backend stand-in for the app's REST server, written for this build.
// The stand-in's in-memory state: what the app posts is kept here and read back by the list
// endpoints. Tests read it too (e.g. the OTP the real server would have texted).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class Store {

    public static class User {
        public String id, firstName, lastName, email, mobile, password;
        public String socialId, socialType, imageUrl, nationality, dob, gender, age;
        public String deviceToken, deviceType, sessionToken;
        /** The last OTP generated for this user (registration, resend, login of an unverified user, new mobile). */
        public String otp;
        /** A new mobile number waiting for its OTP (Profile/GenerateNewOTP). */
        public String pendingMobile;
        /** The new mobile number whose OTP was verified; Profile/Edit accepts it. */
        public String verifiedNewMobile;
        public boolean verified, loggedIn, active = true;

        public String name() {
            String n = (firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName);
            return n.trim();
        }
    }

    public static class Car {
        public String id, userId, companyId, modelId, shapeId, year, plateNo, km, chassisNo, emirateId, areaId;
        public boolean active = true;
    }

    public static class Address {
        public String id, userId, type, houseNo, building, street, landmark, emirateId, areaId, latitude, longitude;
        public boolean active = true;
    }

    public static class FillUp {
        /** date is "yyyy-MM-dd" as the app sends it. */
        public String id, userId, carId, date, km, litres, price, note;
        public boolean active = true;
    }

    public static class ServiceCost {
        /** recurrence is the app's code: "1" Repair, "2" Regular Service, "3" Car Care. */
        public String id, userId, carId, date, km, title, price, recurrence, note;
        public boolean active = true;
    }

    public static class Favourite {
        /** jobId is the listing's JobId; packageId is set for a package, else null. */
        public String userId, jobId, packageId, time;
    }

    public static class Feedback {
        /** kind: "job" (CustomerJob/FeedBack), "package" (CustomerJob/PackageFeedBack), "eshop" (EShop/FeedBack). */
        public String id, kind, senderId, receiverId, refId, jobId, rating, text, sendTime;
    }

    public static class ContactMessage {
        public String id, userId, userName, email, mobile, message, time;
    }

    public static class Notification {
        public String id, userId, title, message, sendTime, workshopName, garageImage;
    }

    /** A mail the real server would have sent (e.g. the new password of Service/ForgotPassword). */
    public static class Mail {
        public String to, subject, body;
    }

    public final List<User> users = new CopyOnWriteArrayList<>();
    public final List<Car> cars = new CopyOnWriteArrayList<>();
    public final List<Address> addresses = new CopyOnWriteArrayList<>();
    public final List<FillUp> fillUps = new CopyOnWriteArrayList<>();
    public final List<ServiceCost> serviceCosts = new CopyOnWriteArrayList<>();
    public final List<Favourite> favourites = new CopyOnWriteArrayList<>();
    public final List<Feedback> feedback = new CopyOnWriteArrayList<>();
    public final List<ContactMessage> contactMessages = new CopyOnWriteArrayList<>();
    public final List<Notification> notifications = new CopyOnWriteArrayList<>();
    public final List<Mail> outbox = new CopyOnWriteArrayList<>();

    /**
     * Free-form tables for the other areas (jobs, carts, quotes, payments, ...), by name. Entries are
     * JSON objects. Read here: "CustomerJob" rows with "Id" and "JobId" (to tie feedback to a
     * job), "Cart" rows with "UserId", "Quantity" and "IsInstallation" (EShop/GetCartItemsCount).
     */
    public final Map<String, List<JsonObject>> tables = new ConcurrentHashMap<>();

    private final Map<String, AtomicInteger> counters = new ConcurrentHashMap<>();
    private final Random random = new Random();

    /** The next id for a kind of record, as text: 1001, 1002, ... */
    public String nextId(String kind) {
        return String.valueOf(counters.computeIfAbsent(kind, k -> new AtomicInteger(1000)).incrementAndGet());
    }

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
    }

    /** A fresh 6-digit OTP (SendOTPActivity refuses fewer than 6 digits). */
    public String newOtp() {
        return String.format("%06d", random.nextInt(1000000));
    }

    public String randomToken(int length) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    public User userById(String id) {
        for (User u : users) {
            if (u.active && u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    public User userByEmail(String email) {
        if (email == null || email.trim().isEmpty()) {
            return null;
        }
        for (User u : users) {
            if (u.active && email.trim().equalsIgnoreCase(u.email)) {
                return u;
            }
        }
        return null;
    }

    public User userByMobile(String mobile) {
        if (mobile == null || mobile.trim().isEmpty()) {
            return null;
        }
        for (User u : users) {
            if (u.active && mobile.trim().equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    public User userBySocialId(String socialId) {
        if (socialId == null || socialId.trim().isEmpty()) {
            return null;
        }
        for (User u : users) {
            if (u.active && socialId.trim().equals(u.socialId)) {
                return u;
            }
        }
        return null;
    }

    /** The user signing in with an email or a mobile number. */
    public User userByLogin(String emailOrMobile) {
        User u = userByEmail(emailOrMobile);
        return u != null ? u : userByMobile(emailOrMobile);
    }

    /** The last OTP sent to the user with this mobile number or email; null if none. */
    public String otpFor(String mobileOrEmail) {
        User u = userByLogin(mobileOrEmail);
        if (u == null) {
            for (User x : users) {
                if (mobileOrEmail != null && mobileOrEmail.equals(x.pendingMobile)) {
                    return x.otp;
                }
            }
            return null;
        }
        return u.otp;
    }

    public List<Car> carsOf(String userId) {
        List<Car> out = new ArrayList<>();
        for (Car c : cars) {
            if (c.active && c.userId != null && c.userId.equals(userId)) {
                out.add(c);
            }
        }
        return out;
    }

    public Car car(String id) {
        for (Car c : cars) {
            if (c.active && c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    public List<Address> addressesOf(String userId) {
        List<Address> out = new ArrayList<>();
        for (Address a : addresses) {
            if (a.active && a.userId != null && a.userId.equals(userId)) {
                out.add(a);
            }
        }
        return out;
    }

    public Address address(String id) {
        for (Address a : addresses) {
            if (a.active && a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    public boolean isFavourite(String userId, String jobId) {
        return favourite(userId, jobId) != null;
    }

    public Favourite favourite(String userId, String jobId) {
        for (Favourite f : favourites) {
            if (f.userId.equals(userId) && f.jobId.equals(jobId)) {
                return f;
            }
        }
        return null;
    }

    public Notification notify(String userId, String title, String message, String sendTime) {
        Notification n = new Notification();
        n.id = nextId("Notification");
        n.userId = userId;
        n.title = title;
        n.message = message;
        n.sendTime = sendTime;
        notifications.add(n);
        return n;
    }
}
