// Part of the backend stand-in for the app's REST server, written for this build.
// Accounts: sign-in, registration (plain and social), OTPs, forgotten and changed passwords,
// log-out and the profile.
package backend;

import com.google.gson.JsonObject;

import backend.Store.User;

final class AccountApi {

    private AccountApi() {
    }

    static void register(final BackendServer server) {
        final Store store = server.store();

        // LoginRequest: UserName (email or mobile), Pwd, DeviceType, DeviceToken, SocialId, SocialType.
        // Status "1": signed in. Status "2": registered but the mobile is not verified yet; a new
        // OTP is sent and Data carries the user (UserId, MobileNo) for SendOTPActivity (OTPtype
        // "Login"). Status "0": refused, with the reason in userMessage.
        server.route("Service/Login", r -> {
            String socialId = r.id("SocialId");
            User user;
            if (socialId != null) {
                user = store.userBySocialId(socialId);
                if (user == null) {
                    return Reply.fail("No account is linked to this " + r.text("SocialType") + " login. Please sign up.");
                }
            } else {
                String userName = r.text("UserName");
                String password = r.text("Pwd");
                if (userName.isEmpty() || password.isEmpty()) {
                    return Reply.fail("Please enter user name and password.");
                }
                user = store.userByLogin(userName);
                if (user == null || !password.equals(user.password)) {
                    return Reply.fail("Invalid user name or password.");
                }
                if (!user.verified) {
                    sendOtp(store, user, user.mobile);
                    JsonObject reply = Reply.status("2", "Your mobile number is not verified yet. Please enter the OTP sent to " + user.mobile + ".");
                    reply.add("Data", userData(store, user));
                    return reply;
                }
            }
            user.loggedIn = true;
            user.deviceType = r.str("DeviceType");
            user.deviceToken = r.str("DeviceToken");
            user.sessionToken = store.randomToken(24);
            return Reply.ok("Login successful.", userData(store, user));
        });

        // RegistrationRequest. A plain sign-up gets an OTP (Profile/OTPVerfication finishes it);
        // a social sign-up (SocialId set) is verified at once, and signs in the user the social id
        // or email already belongs to.
        server.route("Service/Register", r -> {
            String email = r.text("Email");
            String mobile = r.text("Mobile");
            String socialId = r.id("SocialId");
            if (socialId != null) {
                User user = store.userBySocialId(socialId);
                if (user == null) {
                    user = store.userByEmail(email);
                }
                if (user == null) {
                    user = newUser(store, r);
                    user.password = r.str("Password");
                    store.notify(user.id, "Welcome", "Welcome " + user.name() + "! Your account is ready.", Reply.now());
                }
                user.socialId = socialId;
                user.socialType = r.str("SocialType");
                if (user.imageUrl == null || user.imageUrl.isEmpty()) {
                    user.imageUrl = r.str("ImageUrl");
                }
                user.verified = true;
                user.loggedIn = true;
                user.deviceToken = r.str("DeviceToken");
                user.sessionToken = store.randomToken(24);
                return Reply.ok("Registered successfully.", userData(store, user));
            }
            if (r.text("FirstName").isEmpty() || email.isEmpty() || mobile.isEmpty() || r.text("Password").isEmpty()) {
                return Reply.fail("Please enter name, email, mobile number and password.");
            }
            User byEmail = store.userByEmail(email);
            User byMobile = store.userByMobile(mobile);
            User user = null;
            if (byEmail != null && (byEmail.verified || byEmail.socialId != null)) {
                return Reply.fail("This email is already registered.");
            }
            if (byMobile != null && byMobile != byEmail && (byMobile.verified || byMobile.socialId != null)) {
                return Reply.fail("This mobile number is already registered.");
            }
            // An unverified earlier sign-up with the same email or mobile is taken over.
            if (byEmail != null) {
                user = byEmail;
            } else if (byMobile != null) {
                user = byMobile;
            }
            if (user == null) {
                user = newUser(store, r);
                store.notify(user.id, "Welcome", "Welcome " + user.name() + "! Your account is ready.", Reply.now());
            } else {
                fill(user, r);
            }
            user.password = r.str("Password");
            user.verified = false;
            sendOtp(store, user, user.mobile);
            return Reply.ok("Registered successfully. An OTP has been sent to " + user.mobile + ".", userData(store, user));
        });

        // IsNewUser "true": verifies a new sign-up's mobile. "false": verifies the new number of
        // Profile/GenerateNewOTP, which Profile/Edit then accepts.
        server.route("Profile/OTPVerfication", r -> {
            User user = store.userById(r.text("UserId"));
            if (user == null) {
                return Reply.fail("User not found.");
            }
            if (user.otp == null || !user.otp.equals(r.text("OTP"))) {
                return Reply.fail("Invalid OTP. Please try again.");
            }
            user.otp = null;
            if ("false".equalsIgnoreCase(r.text("IsNewUser"))) {
                if (user.pendingMobile != null) {
                    user.verifiedNewMobile = user.pendingMobile;
                    user.pendingMobile = null;
                }
                return Reply.ok("Your mobile number has been verified.", user.id);
            }
            user.verified = true;
            user.loggedIn = true;
            return Reply.ok("Your mobile number has been verified.", user.id);
        });

        server.route("Profile/ResendOTP", r -> {
            User user = store.userById(r.text("UserId"));
            if (user == null) {
                return Reply.fail("User not found.");
            }
            String to = user.pendingMobile != null ? user.pendingMobile : user.mobile;
            sendOtp(store, user, to);
            return Reply.ok("A new OTP has been sent to " + to + ".");
        });

        server.route("Profile/GenerateNewOTP", r -> {
            User user = store.userById(r.text("UserId"));
            if (user == null) {
                return Reply.fail("User not found.");
            }
            String phone = r.text("PhoneNo");
            if (phone.isEmpty()) {
                return Reply.fail("Please enter mobile number.");
            }
            User other = store.userByMobile(phone);
            if (other != null && other != user) {
                return Reply.fail("This mobile number is already registered.");
            }
            user.pendingMobile = phone;
            sendOtp(store, user, phone);
            return Reply.ok("An OTP has been sent to " + phone + ".");
        });

        // The real server mails a new password; here it is set and the mail kept in store.outbox.
        server.route("Service/ForgotPassword", r -> {
            User user = store.userByEmail(r.text("email"));
            if (user == null) {
                return Reply.fail("This email is not registered with us.");
            }
            String password = store.randomToken(8);
            user.password = password;
            Store.Mail mail = new Store.Mail();
            mail.to = user.email;
            mail.subject = "Your new password";
            mail.body = "Dear " + user.name() + ", your new password is " + password + ".";
            store.outbox.add(mail);
            return Reply.ok("A new password has been sent to " + user.email + ".");
        });

        server.route("Service/LogOut", r -> {
            User user = store.userById(r.text("UserId"));
            if (user == null) {
                return Reply.fail("User not found.");
            }
            user.loggedIn = false;
            user.deviceToken = null;
            user.sessionToken = null;
            return Reply.ok("You have been logged out.");
        });

        server.route("Profile/Get", r -> {
            User user = store.userById(r.text("UserId"));
            if (user == null) {
                return Reply.fail("User not found.");
            }
            // ContactNo and EmailId are never null (ProfileFragment reads their length); DOB is
            // null or "yyyy-MM-ddT00:00:00" (it keeps the first 10 characters).
            return Reply.ok("", Reply.obj(
                    "UserId", user.id,
                    "Name", user.name(),
                    "EmailId", nz(user.email),
                    "ContactNo", nz(user.mobile),
                    "Age", nz(user.age),
                    "Gender", nz(user.gender),
                    "Image", nz(user.imageUrl),
                    "ImageUrl", nz(user.imageUrl),
                    "DOB", dob(user),
                    "Nationality", orNull(user.nationality)));
        });

        // UpdateProfileRequest. A changed mobile number must have been verified first
        // (Profile/GenerateNewOTP, then Profile/OTPVerfication with IsNewUser "false").
        server.route("Profile/Edit", r -> {
            User user = store.userById(r.text("UserId"));
            if (user == null) {
                return Reply.fail("User not found.");
            }
            String email = r.text("EmailId");
            String mobile = r.text("ContactNo");
            User byEmail = store.userByEmail(email);
            if (byEmail != null && byEmail != user) {
                return Reply.fail("This email is already registered.");
            }
            if (!mobile.isEmpty() && !mobile.equals(user.mobile)) {
                User byMobile = store.userByMobile(mobile);
                if (byMobile != null && byMobile != user) {
                    return Reply.fail("This mobile number is already registered.");
                }
                if (!mobile.equals(user.verifiedNewMobile)) {
                    return Reply.fail("Please verify your new mobile number first.");
                }
                user.mobile = mobile;
                user.verifiedNewMobile = null;
            }
            String name = r.text("Name");
            if (!name.isEmpty()) {
                int space = name.indexOf(' ');
                user.firstName = space < 0 ? name : name.substring(0, space);
                user.lastName = space < 0 ? "" : name.substring(space + 1).trim();
            }
            if (!email.isEmpty()) {
                user.email = email;
            }
            user.age = r.str("Age");
            user.gender = r.str("Gender");
            user.nationality = r.str("Nationality");
            user.dob = r.str("DOB");
            return Reply.ok("Your profile has been updated.");
        });

        server.route("Service/ChangePwd", r -> {
            User user = store.userById(r.text("UserId"));
            if (user == null) {
                return Reply.fail("User not found.");
            }
            if (!r.text("CurrentPassword").equals(user.password)) {
                return Reply.fail("Your current password is not correct.");
            }
            if (r.text("NewPassword").isEmpty()) {
                return Reply.fail("Please enter a new password.");
            }
            user.password = r.text("NewPassword");
            return Reply.ok("Your password has been changed.");
        });
    }

    /** Generates the user's OTP; the real server texts it, the stand-in logs it (tests read user.otp). */
    private static void sendOtp(Store store, User user, String to) {
        user.otp = store.newOtp();
        System.out.println("[backend] SMS to " + to + ": your OTP is " + user.otp);
    }

    private static User newUser(Store store, Request r) {
        User user = new User();
        user.id = store.nextId("User");
        fill(user, r);
        store.users.add(user);
        return user;
    }

    private static void fill(User user, Request r) {
        user.firstName = r.str("FirstName");
        user.lastName = r.str("LastName");
        user.email = r.text("Email");
        user.mobile = r.text("Mobile");
        user.imageUrl = r.str("ImageUrl");
        user.nationality = r.str("Nationality");
        user.dob = r.str("DOB");
        user.gender = r.str("Gender");
        user.deviceType = r.str("DeviceType");
        user.deviceToken = r.str("DeviceToken");
    }

    /**
     * model.response.DataResponse for a user. What the user has not given (mobile, email, image,
     * date of birth, nationality) is left out, so the app's preferences read their "0" default.
     */
    static JsonObject userData(Store store, User user) {
        return Reply.obj(
                "UserId", user.id,
                "FirstName", nz(user.firstName),
                "LastName", nz(user.lastName),
                "UserName", user.name(),
                "Email", orNull(user.email),
                "MobileNo", orNull(user.mobile),
                "Avtar", orNull(user.imageUrl),
                "DOB", dob(user),
                "Nationality", orNull(user.nationality),
                "IsCarAdded", !store.carsOf(user.id).isEmpty(),
                "IsAddressAdded", !store.addressesOf(user.id).isEmpty(),
                "IsSocialUser", user.socialId != null,
                "SessionTokenID", user.sessionToken);
    }

    static String orNull(String s) {
        return s == null || s.trim().isEmpty() || s.equalsIgnoreCase("null") ? null : s;
    }

    /** The date of birth as the server writes dates, or null when none was given. */
    static String dob(User user) {
        java.util.Date date = Reply.date(orNull(user.dob));
        return date == null ? null : Reply.stamp(date);
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }
}
