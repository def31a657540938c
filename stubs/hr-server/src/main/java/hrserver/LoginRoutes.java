// Part of the stand-in for the HR back end (the real one can't be had): signing in and the session.
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * login, forgotPassword, changePassword, accessUnit, mobileAppRatingFeedBack and
 * saveDeviceDetailsForPushNotification.
 * <p>
 * Seed fields used: users[] {usn, password, employeeId, unitIds[], twoFactor, mustChangePassword,
 * loginFlags{}}, employees[] {employeeId, empUserId, unitId (home unit), names, contact...},
 * units[] {unitId, name, address..., loginFlags{}, geoFenceLocations[]}, company{}, loginFlags{}
 * (company-wide flags), appVersion. The login object's flags are loginFlags, then the unit's,
 * then the user's, each overriding the one before.
 * <p>
 * Records it writes: "otpChallenges", "outbox" (mails the back end sends: OTPs, password resets,
 * rating mails), "passwordResets", "appRatings", "devices".
 */
public final class LoginRoutes implements Routes {
    /** How long an OTP stays valid (the app's own timer allows 90 seconds). */
    static final long OTP_MILLIS = 5 * 60 * 1000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(Map<String, Handler> table, Store store) {
        table.put("login", r -> login(store, r));
        table.put("forgotPassword", r -> forgotPassword(store, r));
        table.put("changePassword", r -> changePassword(store, r));
        table.put("accessUnit", r -> accessUnit(store, r));
        table.put("mobileAppRatingFeedBack", r -> rating(store, r));
        table.put("saveDeviceDetailsForPushNotification", r -> saveDevice(store, r));
    }

    // ---- login (also the OTP step of OTP_Verification) ----

    static JsonElement login(Store s, Request r) {
        JsonObject user = s.user(r.str("usn"));
        if (user == null || !Json.str(user, "password").equals(r.str("pwd"))) {
            return Json.failure("401", "Invalid user name or password.");
        }
        rememberDevice(s, user, r);
        if (Json.isTrue(user, "twoFactor")) {
            if (Json.isTrue(r.body, "resendUserTwoWayFactorOTP")) {
                return otpChallenge(s, user, r, "A new OTP has been sent to your registered email.");
            }
            String otp = r.str("userTwoWayFactorOTP").trim();
            if (otp.isEmpty()) {
                return otpChallenge(s, user, r, "An OTP has been sent to your registered email.");
            }
            String problem = useOtp(s, user, r.str("userTwoWayFactorStr"), otp);
            if (problem != null) return Json.failure("401", problem);
        }
        if (Json.isTrue(user, "mustChangePassword")) {
            return Json.failure("422", "Your password has expired. Please change your password.");
        }
        String home = homeUnitId(s, user);
        user.addProperty("currentUnitId", home);
        JsonObject o = loginObject(s, user, home, r);
        o.addProperty("message", "Login successful.");
        return o;
    }

    /** First step of a two-factor sign-in: a new OTP is mailed, the reply asks for it. */
    private static JsonObject otpChallenge(Store s, JsonObject user, Request r, String message) {
        String usn = Json.str(user, "usn");
        for (JsonObject old : s.where("otpChallenges", "usn", usn)) s.collection("otpChallenges").remove(old);
        String otp = String.format("%06d", RANDOM.nextInt(1_000_000));
        String token = token();
        long now = System.currentTimeMillis();
        JsonObject c = new JsonObject();
        c.addProperty("usn", usn);
        c.addProperty("otp", otp);
        c.addProperty("token", token);
        c.addProperty("issuedAt", Instant.ofEpochMilli(now).toString());
        c.addProperty("expiresAtMillis", now + OTP_MILLIS);
        s.collection("otpChallenges").add(c);
        mail(s, usn, Json.str(s.employeeOf(user), "workEmail"), "Your SutiHR verification code",
                "Your one-time password is " + otp + ". It is valid for " + OTP_MILLIS / 60000 + " minutes.");

        JsonObject o = Json.success(message);
        o.addProperty("userTwoWayFactorFlag", "true");
        o.addProperty("userTwoWayFactorStr", token);
        o.addProperty("userServerURL", r.baseUrl);
        o.addProperty("userName", usn);
        o.addProperty("isUserUsingUpdatedVersion", upToDate(r.str("appversion"), s.appVersion()));
        return o;
    }

    /** Checks and spends the user's pending OTP; returns the problem, or null when it is right. */
    private static String useOtp(Store s, JsonObject user, String token, String otp) {
        JsonObject c = s.find("otpChallenges", "usn", Json.str(user, "usn"));
        if (c == null || c.get("expiresAtMillis").getAsLong() < System.currentTimeMillis()) {
            if (c != null) s.collection("otpChallenges").remove(c);
            return "The OTP has expired. Please request a new OTP.";
        }
        if (!token.isEmpty() && !token.equals(Json.str(c, "token"))) {
            return "Invalid OTP. Please enter the latest OTP sent to you.";
        }
        if (!otp.equals(Json.str(c, "otp"))) return "Invalid OTP. Please try again.";
        s.collection("otpChallenges").remove(c);
        return null;
    }

    /** The OTP currently waiting for this user, or null (what the OTP mail in "outbox" says). */
    public static String currentOtp(Store s, String usn) {
        synchronized (s) {
            JsonObject user = s.user(usn);
            JsonObject c = user == null ? null : s.find("otpChallenges", "usn", Json.str(user, "usn"));
            return c == null ? null : Json.str(c, "otp");
        }
    }

    // ---- the login object (LoginDataModel) ----

    /** The full login object of this user in this unit, as LoginDataModel parses it. */
    public static JsonObject loginObject(Store s, JsonObject user, String unitId, Request r) {
        JsonObject emp = orEmpty(s.employeeOf(user));
        JsonObject unit = orEmpty(s.unit(unitId));
        JsonObject company = s.settingObject("company");
        JsonObject o = Json.success("");

        Json.putAll(o, s.settingObject("loginFlags"));
        Json.putAll(o, object(unit, "loginFlags"));
        Json.putAll(o, object(user, "loginFlags"));

        // who
        o.addProperty("userName", Json.str(user, "usn"));
        o.addProperty("loginEmployeeId", Json.str(emp, "employeeId"));
        o.addProperty("loginEmpUserId", Json.str(emp, "empUserId"));
        o.addProperty("empCode", Json.str(emp, "empCode"));
        o.addProperty("empUniqueId", Json.str(emp, "empUniqueId"));
        o.addProperty("empFirstName", Json.str(emp, "firstName"));
        o.addProperty("empLastName", Json.str(emp, "lastName"));
        o.addProperty("empGender", Json.str(emp, "gender"));
        o.addProperty("dateOfBirth", Json.str(emp, "dateOfBirth"));
        o.addProperty("workEmailId", Json.str(emp, "workEmail"));
        o.addProperty("workPhone", Json.str(emp, "workPhone"));
        o.addProperty("mobile", Json.str(emp, "mobile"));
        o.addProperty("photo", Json.str(emp, "photo"));
        o.addProperty("photoUrl", Json.str(emp, "photo"));
        o.addProperty("departmentName", Json.str(emp, "departmentName"));
        o.addProperty("deptId", Json.str(emp, "departmentId"));
        o.addProperty("jobCategoryName", Json.str(emp, "jobCategoryName"));
        o.addProperty("jobCategoryId", Json.str(emp, "jobCategoryId"));
        o.addProperty("projectName", Json.str(emp, "projectName"));
        o.addProperty("projectId", Json.str(emp, "projectId"));
        o.addProperty("activityName", Json.str(emp, "activityName"));
        o.addProperty("activityId", Json.str(emp, "activityId"));

        // company and unit
        o.addProperty("loginCompanyId", Json.str(company, "companyId"));
        o.addProperty("companyName", Json.str(company, "companyName"));
        o.addProperty("loginUnitId", Json.str(unit, "unitId"));
        o.addProperty("unitAddress", Json.str(unit, "address"));
        o.addProperty("unitCity", Json.str(unit, "city"));
        o.addProperty("unitState", Json.str(unit, "state"));
        o.addProperty("unitStateAbbr", Json.str(unit, "stateAbbr"));
        o.addProperty("unitZip", Json.str(unit, "zip"));
        o.addProperty("unitCountry", Json.str(unit, "country"));
        o.addProperty("unitTimeZone", Json.str(unit, "timeZone"));
        o.addProperty("unitHoursFormat", Json.str(unit, "hoursFormat"));
        o.addProperty("dateFormat", Json.str(unit, "dateFormat"));
        o.addProperty("currencyFormat", Json.str(unit, "currencyFormat"));
        o.addProperty("currencySymbol", Json.str(unit, "currencySymbol"));
        o.addProperty("payrollCountryName", Json.str(unit, "payrollCountryName"));
        o.addProperty("unitLogo", Json.str(unit, "logo"));
        o.addProperty("unitApiKey", Json.str(unit, "apiKey"));
        o.addProperty("compansationUnitAPIKey", Json.str(unit, "compensationApiKey"));
        JsonElement fences = unit.get("geoFenceLocations");
        o.add("geoFenceAddress", fences != null && fences.isJsonArray() ? fences.deepCopy() : new JsonArray());

        // units the user may switch between; otherAccessUnitId is the one in use
        String home = homeUnitId(s, user);
        JsonArray access = new JsonArray();
        for (String id : unitIds(s, user)) {
            JsonObject a = new JsonObject();
            a.addProperty("unitId", id);
            a.addProperty("name", Json.str(s.unit(id), "name"));
            a.addProperty("isSameUnit", String.valueOf(id.equals(home)));
            access.add(a);
        }
        o.add("otherUnitAccess", access);
        o.addProperty("otherAccessUnitId", Json.str(unit, "unitId"));

        // session
        o.addProperty("userServerURL", r.baseUrl);
        o.addProperty("isUserUsingUpdatedVersion", upToDate(r.str("appversion"), s.appVersion()));
        o.addProperty("userTwoWayFactorFlag", "false");
        o.addProperty("userTwoWayFactorStr", "");

        // values other areas compute from their records (Store.addLoginExtra); these hold until then
        o.addProperty("approvalTimeOffCount", 0);
        o.addProperty("interviewFeedbackCount", "0");
        o.addProperty("newResumeCount", "0");
        o.addProperty("clockType", "ClockIn");
        o.addProperty("employeeDoneClockIn", "false");
        o.addProperty("empClockOutStatus", "");
        o.addProperty("empDoingFirstClockInForTheDay", "true");
        for (Store.LoginExtra extra : s.loginExtras()) extra.add(s, user, emp, unit, o);
        return o;
    }

    /** "true" when the app's version is at least the current one, by numeric parts ("18.5" vs "18.10"). */
    static String upToDate(String sent, String current) {
        if (current == null || current.isBlank()) return "true";
        if (sent == null || sent.isBlank()) return "false";
        String[] a = sent.trim().split("\\D+"), b = current.trim().split("\\D+");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length && !a[i].isEmpty() ? Long.parseLong(a[i]) : 0;
            long y = i < b.length && !b[i].isEmpty() ? Long.parseLong(b[i]) : 0;
            if (x != y) return String.valueOf(x > y);
        }
        return "true";
    }

    static String homeUnitId(Store s, JsonObject user) {
        String home = Json.str(s.employeeOf(user), "unitId");
        if (!home.isEmpty()) return home;
        List<String> ids = unitIds(s, user);
        return ids.isEmpty() ? "" : ids.get(0);
    }

    /** The units the user may use: unitIds of the user record, else the employee's home unit. */
    static List<String> unitIds(Store s, JsonObject user) {
        List<String> ids = new ArrayList<>();
        JsonElement e = user.get("unitIds");
        if (e != null && e.isJsonArray()) for (JsonElement id : e.getAsJsonArray()) ids.add(id.getAsString());
        if (ids.isEmpty()) {
            String home = Json.str(s.employeeOf(user), "unitId");
            if (!home.isEmpty()) ids.add(home);
        }
        return ids;
    }

    // ---- accessUnit ----

    static JsonElement accessUnit(Store s, Request r) {
        JsonObject user = s.user(r.str("usn"));
        if (user == null) return Json.failure("401", "Unknown user. Please sign in again.");
        String empId = r.str("loginEmployeeId");
        if (!empId.isEmpty() && !empId.equals(Json.str(user, "employeeId"))) {
            return Json.failure("403", "The signed-in employee does not match the user name.");
        }
        String target = r.str("accessUnitId");
        JsonObject unit = s.unit(target);
        if (unit == null || !unitIds(s, user).contains(target)) {
            return Json.failure("403", "You do not have access to this unit.");
        }
        user.addProperty("currentUnitId", target);
        JsonObject o = loginObject(s, user, target, r);
        o.addProperty("message", target.equals(homeUnitId(s, user))
                ? "You have switched back to your home unit, " + Json.str(unit, "name") + "."
                : "You have switched to the " + Json.str(unit, "name") + " unit.");
        return o;
    }

    // ---- forgotPassword ----

    static JsonElement forgotPassword(Store s, Request r) {
        String usn = r.str("usn").trim();
        if (usn.isEmpty()) return Json.failure("400", "Please enter your user name.");
        JsonObject user = s.user(usn);
        if (user == null) return Json.failure("404", "The user name you entered is not registered.");
        String email = Json.str(s.employeeOf(user), "workEmail");
        String token = token();
        JsonObject reset = new JsonObject();
        reset.addProperty("usn", Json.str(user, "usn"));
        reset.addProperty("token", token);
        reset.addProperty("requestedAt", Instant.now().toString());
        s.insert("passwordResets", "id", reset);
        mail(s, Json.str(user, "usn"), email, "Reset your SutiHR password",
                "Use this code to reset your password: " + token);
        return Json.success("Instructions to reset your password have been sent to " + mask(email) + ".");
    }

    // ---- changePassword (reached from login statusCode 422) ----

    static JsonElement changePassword(Store s, Request r) {
        JsonObject user = s.user(r.str("usn"));
        if (user == null || !Json.str(user, "password").equals(r.str("pwd"))) {
            return Json.failure("401", "Invalid user name or password.");
        }
        String email = r.str("workEmailId").trim();
        String known = Json.str(s.employeeOf(user), "workEmail");
        String method = r.str("fromMethod");
        if (method.equals("updatePassword")) {
            if (!email.equalsIgnoreCase(known)) {
                return Json.failure("400", "The work email does not match our records.");
            }
            String newPassword = r.str("newPassword");
            if (newPassword.length() < 6) {
                return Json.failure("400", "The new password must have at least 6 characters.");
            }
            if (newPassword.equals(Json.str(user, "password"))) {
                return Json.failure("400", "The new password must be different from the current password.");
            }
            user.addProperty("password", newPassword);
            user.addProperty("mustChangePassword", false);
            user.addProperty("passwordChangedAt", Instant.now().toString());
            return Json.success("Your password has been changed. Please sign in with your new password.");
        }
        if (method.equals("skipPassword")) {
            if (!email.isEmpty() && !email.equalsIgnoreCase(known)) {
                return Json.failure("400", "The work email does not match our records.");
            }
            JsonObject o = loginObject(s, user, homeUnitId(s, user), r);
            o.addProperty("message", "Login successful.");
            return o;
        }
        return Json.failure("400", "Unknown fromMethod: " + method);
    }

    // ---- mobileAppRatingFeedBack ----

    static JsonElement rating(Store s, Request r) {
        JsonObject user = s.user(r.str("usn"));
        if (user == null) return Json.failure("401", "Unknown user. Please sign in again.");
        if (r.str("rating").isBlank()) return Json.failure("400", "Please select a rating.");
        JsonObject rec = new JsonObject();
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) rec.add(e.getKey().trim(), e.getValue().deepCopy());
        rec.addProperty("usn", Json.str(user, "usn"));
        rec.addProperty("receivedAt", Instant.now().toString());
        s.insert("appRatings", "id", rec);
        mail(s, Json.str(user, "usn"), r.str("to"), r.str("subject"),
                "Rating: " + r.str("rating") + "\nComments: " + r.str("Comments")
                        + "\nFrom: " + Json.str(user, "usn") + " (" + r.str("companyName") + ")");
        return Json.success("Thank you for your feedback.");
    }

    // ---- saveDeviceDetailsForPushNotification ----

    static JsonElement saveDevice(Store s, Request r) {
        JsonObject user = s.user(r.str("usn"));
        if (user == null) return Json.failure("401", "Unknown user. Please sign in again.");
        if (r.str("deviceId").isBlank()) return Json.failure("400", "Device id is required.");
        JsonObject d = rememberDevice(s, user, r);
        d.addProperty("unitId", r.str("unitId"));
        d.addProperty("loginEmpUserId", r.str("loginEmpUserId"));
        JsonObject unit = orEmpty(s.unit(r.str("unitId")));
        JsonObject o = Json.success("Device details saved.");
        o.addProperty("unitHoursFormat", Json.str(unit, "hoursFormat"));
        o.addProperty("currentTime", currentTime(unit));
        return o;
    }

    /** Records (or refreshes) the device the user signs in from, keyed by user and deviceId. */
    private static JsonObject rememberDevice(Store s, JsonObject user, Request r) {
        String deviceId = r.str("deviceId");
        if (deviceId.isBlank()) return new JsonObject();
        String usn = Json.str(user, "usn");
        JsonObject d = null;
        for (JsonObject x : s.where("devices", "usn", usn)) if (Json.str(x, "deviceId").equals(deviceId)) d = x;
        if (d == null) {
            d = new JsonObject();
            d.addProperty("usn", usn);
            d.addProperty("deviceId", deviceId);
            s.insert("devices", "id", d);
        }
        d.addProperty("deviceType", r.str("deviceType"));
        d.addProperty("deviceModel", r.str("deviceModel"));
        d.addProperty("appversion", r.str("appversion"));
        d.addProperty("savedAt", Instant.now().toString());
        return d;
    }

    // ---- helpers ----

    /** A mail the back end sends, kept in "outbox". */
    static void mail(Store s, String usn, String to, String subject, String body) {
        JsonObject m = new JsonObject();
        m.addProperty("usn", usn);
        m.addProperty("to", to);
        m.addProperty("subject", subject);
        m.addProperty("body", body);
        m.addProperty("sentAt", Instant.now().toString());
        s.insert("outbox", "id", m);
    }

    private static String currentTime(JsonObject unit) {
        ZoneId zone;
        try {
            zone = ZoneId.of(Json.str(unit, "timeZone"));
        } catch (Exception e) {
            zone = ZoneId.systemDefault();
        }
        String pattern = "24hrsFormat".equalsIgnoreCase(Json.str(unit, "hoursFormat")) ? "HH:mm" : "hh:mm a";
        return ZonedDateTime.now(zone).format(DateTimeFormatter.ofPattern(pattern, Locale.US));
    }

    private static String mask(String email) {
        int at = email.indexOf('@');
        if (at <= 1) return email.isEmpty() ? "your registered email" : email;
        return email.charAt(0) + "*".repeat(at - 1) + email.substring(at);
    }

    private static String token() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static JsonObject object(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static JsonObject orEmpty(JsonObject o) {
        return o == null ? new JsonObject() : o;
    }
}
