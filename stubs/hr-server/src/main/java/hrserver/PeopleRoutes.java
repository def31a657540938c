// Part of the stand-in for the HR back end (the real one can't be had): the address book and birthdays.
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.MonthDay;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * addressBook and birthDaysList.
 * <p>
 * Seed (seed-people.json): more employees[] (they join seed.json's; besides the usual fields
 * extension, contactAddress, and active false for someone who has left), settings
 * addressBookSettings {showLocation, showEmailPopup, enableEmpId, enableJobTitle, enableDepartment,
 * enableManager, enableWorkMail, enableWorkPhone, enableDob, enableMobile, enableNickName,
 * enableLocation, enabledateOfHiring} and birthdaySettings {upcomingDays, showLocation,
 * hideWorkEmails}. Seed dates are MM/dd/yyyy; an employee seeded with birthdayInDays (and age) or
 * anniversaryInDays (and yearsOfService) gets the dateOfBirth or dateOfHire that puts the day that
 * many days after the first time a list is asked for.
 * <p>
 * The address book is the company's: every active employee of every unit (those whose first name
 * starts with the letter sent, when one is), each field that the settings turn off left out (the
 * app hides a field it is not sent). The birthday list holds the birthdays (login flag
 * enableBirthdayList) and work anniversaries (enableAnniversarydayList, from the hire date) of the
 * other active employees that fall today or within upcomingDays, in the unit's time zone, soonest
 * first.
 */
public final class PeopleRoutes implements Routes {
    static final DateTimeFormatter SEED_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
    /** The address book's show/enable settings, sent as they are (a missing one counts as "true", showLocation "false"). */
    static final String[] ADDRESS_FLAGS = {"showLocation", "showEmailPopup", "enableEmpId", "enableJobTitle",
        "enableDepartment", "enableManager", "enableWorkMail", "enableWorkPhone", "enableDob", "enableMobile",
        "enableNickName", "enableLocation", "enabledateOfHiring"};

    @Override
    public void register(Map<String, Handler> table, Store store) {
        table.put("addressBook", r -> addressBook(store, r));
        table.put("birthDaysList", r -> birthdays(store, r));
    }

    // ---- addressBook ----

    static JsonElement addressBook(Store s, Request r) {
        JsonObject user = signedIn(s, r);
        if (user == null) return expired();
        String unitId = unitId(s, user, r);
        if (unitId == null) return Json.failure("403", "You do not have access to this unit.");
        settle(s, today(s, unitId));
        JsonObject settings = s.settingObject("addressBookSettings");
        String letter = r.str("letter").trim().toLowerCase(Locale.ROOT);
        JsonArray rows = new JsonArray();
        for (JsonObject e : active(s)) {
            if (!letter.isEmpty() && !Json.str(e, "firstName").toLowerCase(Locale.ROOT).startsWith(letter)) continue;
            rows.add(contact(s, e, settings, r, unitId));
        }
        JsonObject o = Json.success("");
        o.addProperty("loginUnitId", unitId);
        for (String flag : ADDRESS_FLAGS) o.addProperty(flag, flag(settings, flag, flag.equals("showLocation") ? "false" : "true"));
        o.add("addressBookList", rows);
        return o;
    }

    /** One AddressModel: names, photo, location, gender and contact address, and each enabled field. */
    private static JsonObject contact(Store s, JsonObject e, JsonObject settings, Request r, String unitId) {
        JsonObject a = new JsonObject();
        a.addProperty("employeeId", Json.str(e, "employeeId"));
        a.addProperty("firstName", Json.str(e, "firstName"));
        a.addProperty("lastName", Json.str(e, "lastName"));
        a.addProperty("photo", Json.str(e, "photo"));
        a.addProperty("location", location(s, e));
        a.addProperty("gender", Json.str(e, "gender"));
        a.addProperty("contactAddress", contactAddress(s, e));
        String pattern = datePattern(s, r, unitId);
        if (on(settings, "enableEmpId")) a.addProperty("empCode", Json.str(e, "empCode"));
        if (on(settings, "enableJobTitle")) a.addProperty("designation", Json.str(e, "jobTitle"));
        if (on(settings, "enableDepartment")) a.addProperty("departmentName", Json.str(e, "departmentName"));
        if (on(settings, "enableManager")) a.addProperty("manager", name(s.employee(Json.str(e, "reportingManagerId"))));
        if (on(settings, "enableWorkMail")) a.addProperty("workEmailId", Json.str(e, "workEmail"));
        if (on(settings, "enableWorkPhone")) {
            a.addProperty("workPhone", Json.str(e, "workPhone"));
            a.addProperty("extension", Json.str(e, "extension"));
        }
        if (on(settings, "enableDob")) a.addProperty("dateOfBirth", format(Json.str(e, "dateOfBirth"), pattern));
        if (on(settings, "enableMobile")) a.addProperty("mobile", Json.str(e, "mobile"));
        if (on(settings, "enableNickName")) a.addProperty("nickName", Json.str(e, "nickName"));
        if (on(settings, "enabledateOfHiring")) a.addProperty("hiredDate", format(Json.str(e, "dateOfHire"), pattern));
        return a;
    }

    // ---- birthDaysList ----

    /** A birthday or work anniversary that falls on day, days from today; years old or of service. */
    private record Occasion(JsonObject employee, String type, LocalDate day, long days, long years) {}

    static JsonElement birthdays(Store s, Request r) {
        JsonObject user = signedIn(s, r);
        if (user == null) return expired();
        String unitId = unitId(s, user, r);
        if (unitId == null) return Json.failure("403", "You do not have access to this unit.");
        JsonObject flags = loginFlags(s, user, unitId);
        boolean birthdays = Json.isTrue(flags, "enableBirthdayList");
        boolean anniversaries = Json.isTrue(flags, "enableAnniversarydayList");
        if (!birthdays && !anniversaries) {
            return Json.failure("403", "Birthdays and anniversaries are not available for your account.");
        }
        LocalDate today = today(s, unitId);
        settle(s, today);
        JsonObject settings = s.settingObject("birthdaySettings");
        long window = number(settings, "upcomingDays", 30);
        String me = Json.str(user, "employeeId");

        List<Occasion> occasions = new ArrayList<>();
        for (JsonObject e : active(s)) {
            if (Json.str(e, "employeeId").equals(me)) continue;
            LocalDate born = parse(Json.str(e, "dateOfBirth"));
            if (birthdays && born != null) {
                LocalDate day = next(born, today);
                long days = ChronoUnit.DAYS.between(today, day);
                if (days <= window) occasions.add(new Occasion(e, "Birthday", day, days, day.getYear() - born.getYear()));
            }
            LocalDate hired = parse(Json.str(e, "dateOfHire"));
            if (anniversaries && hired != null) {
                LocalDate day = next(hired, today);
                long days = ChronoUnit.DAYS.between(today, day);
                long years = day.getYear() - hired.getYear();
                if (years >= 1 && days <= window) occasions.add(new Occasion(e, "Anniversary", day, days, years));
            }
        }
        occasions.sort(Comparator.comparingLong(Occasion::days)
                .thenComparing(o -> Json.str(o.employee(), "firstName").toLowerCase(Locale.ROOT)));

        JsonArray rows = new JsonArray();
        for (Occasion o : occasions) rows.add(occasionRow(s, o));
        JsonObject reply = Json.success("");
        reply.addProperty("loginUnitId", unitId);
        reply.addProperty("showLocation", flag(settings, "showLocation", "false"));
        reply.addProperty("hideWorkEmails", flag(settings, "hideWorkEmails", "false"));
        reply.add("birthDaysList", rows);
        return reply;
    }

    /** One BirthdaysListModel: who, the day (date "5", month "December"), type, today or not, a wish. */
    private static JsonObject occasionRow(Store s, Occasion o) {
        JsonObject e = o.employee();
        JsonObject b = new JsonObject();
        b.addProperty("employeeId", Json.str(e, "employeeId"));
        b.addProperty("firstName", Json.str(e, "firstName"));
        b.addProperty("lastName", Json.str(e, "lastName"));
        b.addProperty("phone", Json.str(e, "workPhone"));
        b.addProperty("department", Json.str(e, "departmentName"));
        b.addProperty("designation", Json.str(e, "jobTitle"));
        b.addProperty("location", location(s, e));
        b.addProperty("workEmailId", Json.str(e, "workEmail"));
        b.addProperty("photo", Json.str(e, "photo"));
        b.addProperty("date", String.valueOf(o.day().getDayOfMonth()));
        b.addProperty("month", o.day().getMonth().getDisplayName(TextStyle.FULL, Locale.US));
        b.addProperty("type", o.type());
        b.addProperty("isTodayBirthDay", o.days() == 0 ? "yes" : "no");
        String first = Json.str(e, "firstName");
        b.addProperty("wishes", o.type().equals("Birthday")
                ? "Happy Birthday, " + first + "! Wishing you a wonderful year ahead."
                : "Happy " + ordinal(o.years()) + " work anniversary, " + first + "! Thank you for all you do.");
        return b;
    }

    /** The next time (today included) the day and month of date come round. 29 Feb falls on 28 Feb in other years. */
    private static LocalDate next(LocalDate date, LocalDate today) {
        MonthDay md = MonthDay.from(date);
        LocalDate day = md.atYear(today.getYear());
        return day.isBefore(today) ? md.atYear(today.getYear() + 1) : day;
    }

    /**
     * Gives employees seeded with birthdayInDays / anniversaryInDays their dateOfBirth / dateOfHire,
     * counted from today (once: the dates then stay).
     */
    static void settle(Store s, LocalDate today) {
        for (JsonObject e : s.all("employees")) {
            if (e.has("birthdayInDays") && Json.str(e, "dateOfBirth").isEmpty()) {
                LocalDate day = today.plusDays(e.get("birthdayInDays").getAsLong());
                e.addProperty("dateOfBirth", day.minusYears(number(e, "age", 30)).format(SEED_DATE));
            }
            if (e.has("anniversaryInDays") && Json.str(e, "dateOfHire").isEmpty()) {
                LocalDate day = today.plusDays(e.get("anniversaryInDays").getAsLong());
                e.addProperty("dateOfHire", day.minusYears(number(e, "yearsOfService", 1)).format(SEED_DATE));
            }
        }
    }

    // ---- helpers ----

    /** The signed-in user (user name and loginEmployeeId agree), or null. */
    private static JsonObject signedIn(Store s, Request r) {
        JsonObject user = s.user(r.str("usn"));
        if (user == null || !Json.str(user, "employeeId").equals(r.str("loginEmployeeId"))) return null;
        return user;
    }

    private static JsonObject expired() {
        return Json.failure("401", "Your session has expired. Please sign in again.");
    }

    /** The unit asked for (else the one in use), when the user may use it; else null. */
    private static String unitId(Store s, JsonObject user, Request r) {
        String unitId = r.str("unitId");
        if (unitId.isEmpty()) unitId = Json.str(user, "currentUnitId");
        if (unitId.isEmpty()) unitId = LoginRoutes.homeUnitId(s, user);
        return LoginRoutes.unitIds(s, user).contains(unitId) ? unitId : null;
    }

    /** The login flags in force for the user in the unit: company's, then the unit's, then his own. */
    private static JsonObject loginFlags(Store s, JsonObject user, String unitId) {
        JsonObject flags = new JsonObject();
        Json.putAll(flags, s.settingObject("loginFlags"));
        Json.putAll(flags, object(s.unit(unitId), "loginFlags"));
        Json.putAll(flags, object(user, "loginFlags"));
        return flags;
    }

    /** The employees who have not left, by first and last name. */
    private static List<JsonObject> active(Store s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : s.all("employees")) if (!"false".equalsIgnoreCase(Json.str(e, "active"))) out.add(e);
        out.sort(Comparator.comparing((JsonObject e) -> Json.str(e, "firstName").toLowerCase(Locale.ROOT))
                .thenComparing(e -> Json.str(e, "lastName").toLowerCase(Locale.ROOT)));
        return out;
    }

    private static LocalDate today(Store s, String unitId) {
        ZoneId zone;
        try {
            zone = ZoneId.of(Json.str(s.unit(unitId), "timeZone"));
        } catch (Exception e) {
            zone = ZoneId.systemDefault();
        }
        return LocalDate.now(zone);
    }

    /** The request's dateFmt, else the unit's date format. */
    private static String datePattern(Store s, Request r, String unitId) {
        String pattern = r.str("dateFmt");
        return pattern.isEmpty() ? Json.str(s.unit(unitId), "dateFormat") : pattern;
    }

    /** A seed date (MM/dd/yyyy) in the pattern; as it is when either does not parse. */
    private static String format(String seedDate, String pattern) {
        LocalDate d = parse(seedDate);
        if (d == null || pattern.isEmpty()) return seedDate;
        try {
            return d.format(DateTimeFormatter.ofPattern(pattern, Locale.US));
        } catch (IllegalArgumentException e) {
            return seedDate;
        }
    }

    private static LocalDate parse(String seedDate) {
        try {
            return seedDate.isEmpty() ? null : LocalDate.parse(seedDate, SEED_DATE);
        } catch (Exception e) {
            return null;
        }
    }

    /** The employee's location, else the name of his unit. */
    private static String location(Store s, JsonObject e) {
        String location = Json.str(e, "location");
        return location.isEmpty() ? Json.str(s.unit(Json.str(e, "unitId")), "name") : location;
    }

    /** The employee's contact address, else his unit's address (as HTML lines, the app shows it so). */
    private static String contactAddress(Store s, JsonObject e) {
        String address = Json.str(e, "contactAddress");
        if (!address.isEmpty()) return address;
        JsonObject unit = s.unit(Json.str(e, "unitId"));
        if (unit == null) return "";
        return Json.str(unit, "address") + "<br>" + Json.str(unit, "city") + ", " + Json.str(unit, "stateAbbr")
                + " " + Json.str(unit, "zip");
    }

    private static String name(JsonObject e) {
        return (Json.str(e, "firstName") + " " + Json.str(e, "lastName")).trim();
    }

    private static boolean on(JsonObject settings, String key) {
        return flag(settings, key).equalsIgnoreCase("true");
    }

    private static String flag(JsonObject settings, String key) {
        return flag(settings, key, "true");
    }

    private static String flag(JsonObject settings, String key, String otherwise) {
        String v = Json.str(settings, key);
        return v.isEmpty() ? otherwise : v;
    }

    private static long number(JsonObject o, String key, long otherwise) {
        try {
            return Long.parseLong(Json.str(o, key).trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String ordinal(long n) {
        long tens = n % 100, ones = n % 10;
        String suffix = tens >= 11 && tens <= 13 ? "th" : ones == 1 ? "st" : ones == 2 ? "nd" : ones == 3 ? "rd" : "th";
        return n + suffix;
    }

    private static JsonObject object(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }
}
