// Part of the stand-in for the HR back end (the real one can't be had): timesheets and their approval.
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * My timesheet (timeSheets, timesheetSendForApproval, editAndUpdateHolidayHours,
 * showBreakHoursPopup), editing a day (editTimeSheet, getProjectTaskDetails,
 * timeSheetShiftCalculation, verifyTimeSheet, saveTimeSheet, clearTimeSheet) and approving the
 * timesheets of my team (pendingTimeSheetsIntervalList, timeSheetPayPeriodApprovalList,
 * approveAllTimesheet, getIndividualEmpTimesheetApprove, approveAndRejectTimesheet).
 * <p>
 * The hours come from the clock rows the dashboard stores, "clockEvents" (employeeId, actionType
 * in|out, date yyyy-MM-dd, time in the unit's hours format, selectedDeptId / selectedJobId or
 * selectedProjectId / selectedActivityId...): each "in" is paired with the next "out" of the same
 * employee, and the pair counts on the day of its "in"; the gaps between a day's pairs are its
 * breaks. Editing a day replaces the day's clock rows with the ones sent (source "timesheet").
 * <p>
 * Records it keeps: "timesheets", one per employee and day {timesheetId, employeeId, date
 * yyyy-MM-dd, status Active|sentForApproval|Approved|Rejected, approverId, holidayHours hh:mm,
 * holidayReason, reason, sentOn, actionBy, actionOn, actionReason, verifiedDetail}, made when a
 * pay period is first shown; and "timesheetApprovalLogs" {timesheetId, empClockInoutProjectId,
 * employeeId, timesheetDate, projecTName, activityName, clockInValue, clockOutValue, workedHours,
 * reason, action, actionBy, actionPerformedOn, modifiedBy, modifiedOn}, one per send, edit,
 * approval or rejection (one per project entry of the day, under its clock-in's id; the approval
 * log screen reads them).
 * <p>
 * Seed (seed-timesheets.json): "payPeriodRules" (per unit: weekly, biweekly, semimonthly or
 * monthly periods, week-off days, the standard shift) and "timesheetWorkPatterns" (past clock rows
 * written into clockEvents at start, dated relative to today, with the status of each period).
 * Also read when present: "clockDepartments", "clockJobCategories", "clockProjects",
 * "clockActivities" (the dashboard's), "holidays" {unitId, month, day, since, occation} and
 * "shiftTypes" {shiftTypeId, name, from, to} (the time-off area's).
 */
public final class TimesheetRoutes implements Routes {
    static final String EVENTS = "clockEvents";
    static final String SHEETS = "timesheets";
    static final String LOGS = "timesheetApprovalLogs";
    static final String ACTIVE = "Active";
    static final String SENT = "sentForApproval";
    static final String APPROVED = "Approved";
    static final String REJECTED = "Rejected";
    /** The first timesheet id handed out (clear of the ids other seeds use). */
    static final long FIRST_SHEET_ID = 7001;
    private static final String EXPIRED = "Your session has expired. Please sign in again.";

    @Override
    public void register(Map<String, Handler> table, Store store) {
        table.put("timeSheets", r -> timeSheets(store, r));
        table.put("timesheetSendForApproval", r -> sendForApproval(store, r));
        table.put("editAndUpdateHolidayHours", r -> holidayHours(store, r));
        table.put("showBreakHoursPopup", r -> breakHours(store, r));
        table.put("editTimeSheet", r -> editTimeSheet(store, r));
        table.put("getProjectTaskDetails", r -> projectTaskDetails(store, r));
        table.put("timeSheetShiftCalculation", r -> shiftCalculation(store, r));
        table.put("verifyTimeSheet", r -> verify(store, r));
        table.put("saveTimeSheet", r -> save(store, r));
        table.put("clearTimeSheet", r -> clear(store, r));
        table.put("pendingTimeSheetsIntervalList", r -> pendingIntervals(store, r));
        table.put("timeSheetPayPeriodApprovalList", r -> payPeriodApprovals(store, r));
        table.put("approveAllTimesheet", r -> approveAll(store, r));
        table.put("getIndividualEmpTimesheetApprove", r -> individualTimesheet(store, r));
        table.put("approveAndRejectTimesheet", r -> approveOrReject(store, r));
        synchronized (store) {
            applyWorkPatterns(store);
        }
    }

    // =====================================================================================
    // who is asking, their unit, flags and formats
    // =====================================================================================

    /** The signed-in person of a request, with the unit, flags and formats their replies use. */
    static final class Who {
        JsonObject user;
        JsonObject emp;
        JsonObject unit;
        JsonObject flags;
        ZoneId zone;
        DateTimeFormatter date;
        DateTimeFormatter time;
        String hoursFormat;

        String id() {
            return Json.str(emp, "employeeId");
        }

        LocalDate today() {
            return LocalDate.now(zone);
        }
    }

    /** The user of usn; the employee id the request names (any of its spellings) must be theirs. */
    static Who who(Store s, Request r) {
        JsonObject user = s.user(r.str("usn"));
        if (user == null) return null;
        for (String key : new String[] {"loginEmployeeId", "loginEmpId"}) {
            String id = r.str(key);
            if (!id.isEmpty() && !id.equals(Json.str(user, "employeeId"))) return null;
        }
        JsonObject emp = s.employeeOf(user);
        if (emp == null) return null;
        Who w = new Who();
        w.user = user;
        w.emp = emp;
        JsonObject unit = s.unit(r.str("unitId"));
        if (unit == null) unit = s.unit(Json.str(user, "currentUnitId"));
        if (unit == null) unit = s.unit(Json.str(emp, "unitId"));
        w.unit = unit == null ? new JsonObject() : unit;
        w.flags = flags(s, user, w.unit);
        w.zone = zone(w.unit);
        String pattern = first(r.str("dateFmt"), r.str("unitDateFormat"), Json.str(w.unit, "dateFormat"), "MM/dd/yyyy");
        w.date = dateFormatter(pattern);
        w.hoursFormat = first(Json.str(w.unit, "hoursFormat"), "12hrsFormat");
        w.time = timeFormatter(w.hoursFormat);
        return w;
    }

    private static String first(String... values) {
        for (String v : values) if (v != null && !v.trim().isEmpty()) return v.trim();
        return "";
    }

    /** The login flags as the login object has them: company, then unit, then user. */
    static JsonObject flags(Store s, JsonObject user, JsonObject unit) {
        JsonObject f = new JsonObject();
        Json.putAll(f, s.settingObject("loginFlags"));
        Json.putAll(f, object(unit, "loginFlags"));
        Json.putAll(f, object(user, "loginFlags"));
        return f;
    }

    private static JsonObject object(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static ZoneId zone(JsonObject unit) {
        try {
            return ZoneId.of(Json.str(unit, "timeZone"));
        } catch (Exception e) {
            return ZoneId.systemDefault();
        }
    }

    static DateTimeFormatter dateFormatter(String pattern) {
        try {
            return DateTimeFormatter.ofPattern(pattern, Locale.US);
        } catch (IllegalArgumentException e) {
            return DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
        }
    }

    static DateTimeFormatter timeFormatter(String hoursFormat) {
        return DateTimeFormatter.ofPattern(hoursFormat.toLowerCase(Locale.ROOT).startsWith("24") ? "HH:mm" : "hh:mm a", Locale.US);
    }

    /** The employee's user record (the one whose employeeId is theirs), or null. */
    static JsonObject userOf(Store s, String employeeId) {
        for (JsonObject u : s.all("users")) if (Json.str(u, "employeeId").equals(employeeId)) return u;
        return null;
    }

    /** The clock type of an employee: "simpleclockinout", "clockinoutwithdepartmentjobcategory" or "clockinoutwithproject". */
    static String clockType(Store s, JsonObject emp) {
        JsonObject user = userOf(s, Json.str(emp, "employeeId"));
        JsonObject unit = s.unit(Json.str(emp, "unitId"));
        return first(Json.str(flags(s, user, unit), "clockInoutType"), "simpleclockinout");
    }

    static boolean isProjectType(String clockType) {
        return clockType.toLowerCase(Locale.ROOT).contains("project");
    }

    static boolean isHrAdmin(JsonObject flags) {
        return Json.str(flags, "loginPerson").equalsIgnoreCase("hrAdmin");
    }

    /** Whether me (with my flags) approves and may edit the timesheets of target: their reporting manager, or an HR admin of their unit. */
    static boolean manages(JsonObject me, JsonObject myFlags, JsonObject target) {
        if (target == null || Json.str(target, "employeeId").equals(Json.str(me, "employeeId"))) return false;
        return Json.str(target, "reportingManagerId").equals(Json.str(me, "employeeId"))
                || (isHrAdmin(myFlags) && Json.str(target, "unitId").equals(Json.str(me, "unitId")));
    }

    /** The employees whose timesheets I approve. */
    static List<JsonObject> team(Store s, Who w) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : s.all("employees")) if (manages(w.emp, w.flags, e)) out.add(e);
        return out;
    }

    /** Who approves an employee's timesheets: the reporting manager, else the first HR admin. */
    static String approverOf(Store s, JsonObject emp) {
        String manager = Json.str(emp, "reportingManagerId");
        if (!manager.isEmpty()) return manager;
        for (JsonObject u : s.all("users")) {
            String id = Json.str(u, "employeeId");
            if (id.equals(Json.str(emp, "employeeId"))) continue;
            if (isHrAdmin(flags(s, u, s.unit(Json.str(s.employee(id), "unitId"))))) return id;
        }
        return "";
    }

    static String fullName(JsonObject emp) {
        return (Json.str(emp, "firstName") + " " + Json.str(emp, "lastName")).trim();
    }

    // =====================================================================================
    // dates, times and hours
    // =====================================================================================

    static LocalDate parseDate(String text, DateTimeFormatter f) {
        String t = text == null ? "" : text.trim();
        if (t.isEmpty()) return null;
        try {
            return LocalDate.parse(t, f);
        } catch (Exception ignored) {
            // try ISO below
        }
        try {
            return LocalDate.parse(t);
        } catch (Exception ignored) {
            return null;
        }
    }

    private static final DateTimeFormatter[] TIME_INPUTS = {
        new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("h:mm a").toFormatter(Locale.US),
        new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("h:mma").toFormatter(Locale.US),
        DateTimeFormatter.ofPattern("H:mm", Locale.US),
        DateTimeFormatter.ofPattern("H:mm:ss", Locale.US),
    };

    /** "09:05 AM", "9:05 pm", "21:05" → the time; null when it is none of those. */
    static LocalTime parseTime(String text) {
        String t = text == null ? "" : text.trim().replaceAll("\\s+", " ");
        if (t.isEmpty()) return null;
        for (DateTimeFormatter f : TIME_INPUTS) {
            try {
                return LocalTime.parse(t, f);
            } catch (Exception ignored) {
                // next
            }
        }
        return null;
    }

    /**
     * A clock value as the editors send it: "11/03/2025 09:05 AM" (a date in the user's format,
     * then the time) or just "09:05 AM" (on the given day). Null when it cannot be read.
     */
    static LocalDateTime parseStamp(String text, LocalDate day, DateTimeFormatter f) {
        String t = text == null ? "" : text.trim().replaceAll("\\s+", " ");
        if (t.isEmpty()) return null;
        int sp = t.indexOf(' ');
        if (sp > 0) {
            String head = t.substring(0, sp);
            if (head.contains("/") || head.contains("-") || head.contains(".")) {
                LocalDate d = parseDate(head, f);
                LocalTime time = parseTime(t.substring(sp + 1));
                return d == null || time == null ? null : LocalDateTime.of(d, time);
            }
        }
        LocalTime time = parseTime(t);
        return time == null ? null : LocalDateTime.of(day, time);
    }

    /** yyyy-MM-ddTHH:mm:ss, the form the approval log keeps its times in. */
    static String iso(LocalDateTime t) {
        return t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.US));
    }

    /** 510 → "08:30". */
    static String hours(long minutes) {
        long m = Math.max(0, minutes);
        return String.format(Locale.US, "%02d:%02d", m / 60, m % 60);
    }

    /** "08:30" → 510; -1 when it is not hh:mm. */
    static long minutesOf(String hhmm) {
        String t = hhmm == null ? "" : hhmm.trim();
        if (!t.matches("\\d{1,3}:[0-5]\\d")) return -1;
        String[] p = t.split(":");
        return Long.parseLong(p[0]) * 60 + Long.parseLong(p[1]);
    }

    // =====================================================================================
    // pay periods, week offs, holidays, the standard shift
    // =====================================================================================

    record Period(LocalDate start, LocalDate end) {
        boolean contains(LocalDate d) {
            return !d.isBefore(start) && !d.isAfter(end);
        }
    }

    static JsonObject rule(Store s, JsonObject unit) {
        JsonObject any = null;
        for (JsonObject r : s.all("payPeriodRules")) {
            if (Json.str(r, "unitId").equals(Json.str(unit, "unitId"))) return r;
            if (any == null) any = r;
        }
        if (any != null) return any;
        JsonObject d = new JsonObject();
        d.addProperty("type", "biweekly");
        d.addProperty("anchor", "2024-01-01");
        return d;
    }

    /** The pay period of the rule that holds day. */
    static Period periodOf(JsonObject rule, LocalDate day) {
        String type = Json.str(rule, "type").toLowerCase(Locale.ROOT);
        switch (type) {
            case "semimonthly":
                return day.getDayOfMonth() <= 15
                        ? new Period(day.withDayOfMonth(1), day.withDayOfMonth(15))
                        : new Period(day.withDayOfMonth(16), day.withDayOfMonth(day.lengthOfMonth()));
            case "monthly":
                return new Period(day.withDayOfMonth(1), day.withDayOfMonth(day.lengthOfMonth()));
            default:
                int length = type.equals("weekly") ? 7 : 14;
                LocalDate anchor;
                try {
                    anchor = LocalDate.parse(Json.str(rule, "anchor"));
                } catch (Exception e) {
                    anchor = LocalDate.of(2024, 1, 1);
                }
                long k = Math.floorDiv(ChronoUnit.DAYS.between(anchor, day), length);
                LocalDate start = anchor.plusDays(k * length);
                return new Period(start, start.plusDays(length - 1));
        }
    }

    static boolean weekOff(JsonObject rule, LocalDate day) {
        JsonElement days = rule.get("weekOffDays");
        if (days == null || !days.isJsonArray()) return day.getDayOfWeek().getValue() >= 6;
        for (JsonElement e : days.getAsJsonArray()) {
            if (e.getAsString().equals(String.valueOf(day.getDayOfWeek().getValue()))) return true;
        }
        return false;
    }

    /** The holiday's name on that day in that unit (the time-off area's "holidays"), or null. */
    static String holiday(Store s, String unitId, LocalDate day) {
        for (JsonObject h : s.all("holidays")) {
            String u = Json.str(h, "unitId");
            if (!u.isEmpty() && !u.equals(unitId)) continue;
            try {
                if (Integer.parseInt(Json.str(h, "month")) != day.getMonthValue()) continue;
                if (Integer.parseInt(Json.str(h, "day")) != day.getDayOfMonth()) continue;
                String since = Json.str(h, "since");
                if (!since.isEmpty() && Integer.parseInt(since) > day.getYear()) continue;
            } catch (NumberFormatException e) {
                continue;
            }
            return first(Json.str(h, "occation"), Json.str(h, "name"), "Holiday");
        }
        return null;
    }

    /** The employee's shift: their scheduled shiftTypes record for that weekday, else the unit's standard shift. */
    static JsonObject shiftOf(Store s, JsonObject emp, JsonObject rule, LocalDate day) {
        for (JsonObject sch : s.where("shiftSchedules", "employeeId", Json.str(emp, "employeeId"))) {
            JsonElement days = sch.get("weekdays");
            boolean on = false;
            if (days != null && days.isJsonArray()) {
                for (JsonElement e : days.getAsJsonArray()) {
                    if (e.getAsString().equals(String.valueOf(day.getDayOfWeek().getValue()))) on = true;
                }
            }
            JsonObject type = s.find("shiftTypes", "shiftTypeId", Json.str(sch, "shiftTypeId"));
            if (on && type != null) {
                JsonObject o = new JsonObject();
                o.addProperty("shiftId", Json.str(type, "shiftTypeId"));
                o.addProperty("name", Json.str(type, "name"));
                o.addProperty("from", Json.str(type, "from"));
                o.addProperty("to", Json.str(type, "to"));
                o.addProperty("breakMinutes", Json.str(rule, "breakMinutes"));
                return o;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("shiftId", "0");
        o.addProperty("name", "Standard");
        o.addProperty("from", first(Json.str(rule, "shiftStart"), "09:00 AM"));
        o.addProperty("to", first(Json.str(rule, "shiftEnd"), "05:30 PM"));
        o.addProperty("breakMinutes", Json.str(rule, "breakMinutes"));
        return o;
    }

    /** The minutes a shift expects to be worked (its length less its break). */
    static long shiftMinutes(JsonObject shift) {
        LocalTime from = parseTime(Json.str(shift, "from"));
        LocalTime to = parseTime(Json.str(shift, "to"));
        if (from == null || to == null) return 0;
        long m = Duration.between(from, to).toMinutes();
        if (m <= 0) m += 24 * 60;
        long b = 0;
        try {
            b = Long.parseLong(Json.str(shift, "breakMinutes"));
        } catch (NumberFormatException ignored) {
            // no break
        }
        return Math.max(0, m - b);
    }

    // =====================================================================================
    // clock rows: pairs of in and out
    // =====================================================================================

    /** One worked stretch: an "in" and the "out" after it (null while still clocked in). */
    record Pair(JsonObject in, JsonObject out, LocalDateTime from, LocalDateTime to) {
        long minutes() {
            return to == null ? 0 : Math.max(0, Duration.between(from, to).toMinutes());
        }
    }

    static LocalDateTime stampOf(JsonObject event) {
        try {
            LocalTime t = parseTime(Json.str(event, "time"));
            return t == null ? null : LocalDateTime.of(LocalDate.parse(Json.str(event, "date")), t);
        } catch (Exception e) {
            return null;
        }
    }

    /** The employee's worked stretches by the day of their "in", each day's in time order. */
    static Map<LocalDate, List<Pair>> workByDay(Store s, String empId) {
        List<JsonObject> events = new ArrayList<>();
        for (JsonObject e : s.where(EVENTS, "employeeId", empId)) if (stampOf(e) != null) events.add(e);
        events.sort(Comparator.comparing(TimesheetRoutes::stampOf));
        Map<LocalDate, List<Pair>> out = new TreeMap<>();
        JsonObject open = null;
        for (JsonObject e : events) {
            boolean in = Json.str(e, "actionType").equalsIgnoreCase("in");
            if (in) {
                if (open != null) add(out, new Pair(open, null, stampOf(open), null));
                open = e;
            } else if (open != null) {
                add(out, new Pair(open, e, stampOf(open), stampOf(e)));
                open = null;
            }
        }
        if (open != null) add(out, new Pair(open, null, stampOf(open), null));
        return out;
    }

    private static void add(Map<LocalDate, List<Pair>> m, Pair p) {
        m.computeIfAbsent(p.from().toLocalDate(), k -> new ArrayList<>()).add(p);
    }

    /** The department and job (or project and activity) names of a clock-in, from its ids when it has no names. */
    static String[] workNames(Store s, JsonObject in) {
        if (in == null) return new String[] {"", ""};
        if (!Json.str(in, "selectedProjectId").isEmpty()) {
            return new String[] {
                first(Json.str(in, "projectName"), Json.str(s.find("clockProjects", "projectId", Json.str(in, "selectedProjectId")), "projectName")),
                first(Json.str(in, "activityName"), Json.str(s.find("clockActivities", "activityId", Json.str(in, "selectedActivityId")), "activityName"))};
        }
        return new String[] {
            first(Json.str(in, "departmentName"), Json.str(s.find("clockDepartments", "departmentId", Json.str(in, "selectedDeptId")), "departmentName")),
            first(Json.str(in, "jobCategoryName"), Json.str(s.find("clockJobCategories", "jobCategoryId", Json.str(in, "selectedJobId")), "jobCategoryName"))};
    }

    static long worked(List<Pair> pairs) {
        long m = 0;
        for (Pair p : pairs) m += p.minutes();
        return m;
    }

    /** The gaps between a day's stretches: [from, to] of each break. */
    static List<LocalDateTime[]> breaks(List<Pair> pairs) {
        List<LocalDateTime[]> out = new ArrayList<>();
        for (int i = 1; i < pairs.size(); i++) {
            LocalDateTime end = pairs.get(i - 1).to();
            LocalDateTime next = pairs.get(i).from();
            if (end != null && next.isAfter(end)) out.add(new LocalDateTime[] {end, next});
        }
        return out;
    }

    static long breakMinutes(List<Pair> pairs) {
        long m = 0;
        for (LocalDateTime[] b : breaks(pairs)) m += Duration.between(b[0], b[1]).toMinutes();
        return m;
    }

    /** Keeps clockEvents in time order, so the last event of an employee is their latest. */
    static void sortEvents(Store s) {
        JsonArray all = s.collection(EVENTS);
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : all) list.add(e);
        list.sort(Comparator.comparing((JsonElement e) -> {
            LocalDateTime t = e.isJsonObject() ? stampOf(e.getAsJsonObject()) : null;
            return t == null ? LocalDateTime.MIN : t;
        }));
        while (all.size() > 0) all.remove(0);
        for (JsonElement e : list) all.add(e);
    }

    // =====================================================================================
    // the timesheet records
    // =====================================================================================

    /** The timesheet of an employee's day, made (Active) when there is none yet. */
    static JsonObject sheet(Store s, JsonObject emp, LocalDate day) {
        String empId = Json.str(emp, "employeeId");
        String date = day.toString();
        for (JsonObject t : s.where(SHEETS, "employeeId", empId)) {
            if (Json.str(t, "date").equals(date)) return t;
        }
        JsonObject t = new JsonObject();
        long next = Math.max(FIRST_SHEET_ID, Long.parseLong(s.nextId(SHEETS, "timesheetId")));
        t.addProperty("timesheetId", String.valueOf(next));
        t.addProperty("employeeId", empId);
        t.addProperty("date", date);
        t.addProperty("status", ACTIVE);
        t.addProperty("approverId", approverOf(s, emp));
        return s.insert(SHEETS, "timesheetId", t);
    }

    static JsonObject sheetById(Store s, String id) {
        return id == null || id.trim().isEmpty() ? null : s.find(SHEETS, "timesheetId", id.trim());
    }

    static LocalDate dayOf(JsonObject sheet) {
        return LocalDate.parse(Json.str(sheet, "date"));
    }

    /** The holiday hours of a day: what was entered, else the scheduled hours on a holiday, else 0. */
    static long holidayMinutes(Store s, JsonObject emp, JsonObject sheet, JsonObject rule) {
        if (sheet.has("holidayHours") && !Json.str(sheet, "holidayHours").isEmpty()) {
            return Math.max(0, minutesOf(Json.str(sheet, "holidayHours")));
        }
        LocalDate day = dayOf(sheet);
        if (holiday(s, Json.str(emp, "unitId"), day) != null && !weekOff(rule, day)) {
            return shiftMinutes(shiftOf(s, emp, rule, day));
        }
        return 0;
    }

    static boolean locked(JsonObject sheet, boolean asManager) {
        String st = Json.str(sheet, "status");
        return asManager ? st.equals(APPROVED) : st.equals(SENT) || st.equals(APPROVED);
    }

    /**
     * A line in the approval log (the approval log screen lists them); a day of project entries
     * has a line per entry, under the entry's id (the approver opens the log of one entry).
     */
    static void log(Store s, JsonObject sheet, JsonObject emp, List<Pair> pairs, String action, String reason, String by) {
        boolean project = !pairs.isEmpty() && !Json.str(pairs.get(0).in(), "selectedProjectId").isEmpty();
        if (project && pairs.size() > 1) {
            for (Pair p : pairs) log(s, sheet, emp, List.of(p), action, reason, by);
            return;
        }
        String now = iso(LocalDateTime.now());
        JsonObject l = new JsonObject();
        l.addProperty("timesheetId", Json.str(sheet, "timesheetId"));
        l.addProperty("empClockInoutProjectId", project ? Json.str(pairs.get(0).in(), "id") : "");
        l.addProperty("employeeId", Json.str(emp, "employeeId"));
        l.addProperty("timesheetDate", Json.str(sheet, "date"));
        Pair firstPair = pairs.isEmpty() ? null : pairs.get(0);
        Pair lastPair = pairs.isEmpty() ? null : pairs.get(pairs.size() - 1);
        String[] names = workNames(s, firstPair == null ? null : firstPair.in());
        l.addProperty("projecTName", names[0]);
        l.addProperty("activityName", names[1]);
        l.addProperty("clockInValue", firstPair == null ? "" : Json.str(firstPair.in(), "time"));
        l.addProperty("clockOutValue", lastPair == null || lastPair.out() == null ? "" : Json.str(lastPair.out(), "time"));
        l.addProperty("workedHours", hours(worked(pairs)));
        l.addProperty("reason", reason == null ? "" : reason);
        l.addProperty("action", action);
        l.addProperty("actionBy", by);
        l.addProperty("actionPerformedOn", now);
        l.addProperty("modifiedBy", by);
        l.addProperty("modifiedOn", now);
        s.collection(LOGS).add(l);
    }

    // =====================================================================================
    // a period's rows (TimeSheetDataModel / EmpTimeSheetModel)
    // =====================================================================================

    /** The period the request asks for: the one holding calendarStartDate (else today), moved back or forward. */
    static Period askedPeriod(JsonObject rule, Request r, Who w, String startKey) {
        LocalDate base = parseDate(r.str(startKey), w.date);
        Period p = periodOf(rule, base == null ? w.today() : base);
        String kind = r.str("kindOfAction").toLowerCase(Locale.ROOT);
        if (kind.equals("back")) p = periodOf(rule, p.start().minusDays(1));
        if (kind.equals("forward")) p = periodOf(rule, p.end().plusDays(1));
        return p;
    }

    /** The reply of timeSheets and getIndividualEmpTimesheetApprove for one employee's period. */
    static JsonObject periodReply(Store s, Who w, JsonObject emp, Period p, boolean asManager, String clockTypeShown) {
        JsonObject rule = rule(s, s.unit(Json.str(emp, "unitId")) == null ? w.unit : s.unit(Json.str(emp, "unitId")));
        String type = clockType(s, emp);
        Map<LocalDate, List<Pair>> work = workByDay(s, Json.str(emp, "employeeId"));
        JsonObject empFlags = flags(s, userOf(s, Json.str(emp, "employeeId")), s.unit(Json.str(emp, "unitId")));
        boolean approvalOn = !Json.str(empFlags, "timesheetApprovalRequired").equalsIgnoreCase("false");
        JsonArray rows = new JsonArray();
        JsonArray projectRows = new JsonArray();
        long tWorked = 0, tBreak = 0, tHoliday = 0;
        boolean anyToSend = false, anyToDecide = false;
        for (LocalDate d = p.start(); !d.isAfter(p.end()); d = d.plusDays(1)) {
            JsonObject sheet = sheet(s, emp, d);
            List<Pair> pairs = work.getOrDefault(d, List.of());
            long wMin = worked(pairs), bMin = breakMinutes(pairs), hMin = holidayMinutes(s, emp, sheet, rule);
            tWorked += wMin;
            tBreak += bMin;
            tHoliday += hMin;
            String status = Json.str(sheet, "status");
            boolean hasTime = wMin > 0 || hMin > 0 || !pairs.isEmpty();
            boolean open = !pairs.isEmpty() && pairs.get(pairs.size() - 1).to() == null;
            if (status.equals(ACTIVE) && hasTime && !open && !d.isAfter(w.today())) anyToSend = true;
            if ((status.equals(SENT) || status.equals(ACTIVE)) && hasTime) anyToDecide = true;
            rows.add(dayRow(s, w, emp, sheet, pairs, rule, type, wMin, bMin, hMin, asManager, approvalOn));
            for (Pair pair : pairs) projectRows.add(projectRow(s, w, sheet, pair, status));
        }
        JsonObject o = Json.success("");
        o.addProperty("loginUnitId", Json.str(w.unit, "unitId"));
        o.addProperty("displayString", p.start().format(w.date) + " - " + p.end().format(w.date));
        o.addProperty("calendarStartDate", p.start().format(w.date));
        o.addProperty("calendarEndDate", p.end().format(w.date));
        o.addProperty("totalWorkedHours", hours(tWorked));
        o.addProperty("totalBreakHours", hours(tBreak));
        o.addProperty("totalHolidayHours", hours(tHoliday));
        o.addProperty("totalPaidTimeoffHours", hours(0));
        o.addProperty("totalPaidHours", hours(tWorked + tHoliday));
        o.addProperty("showSendForApprovalButton", String.valueOf(asManager ? anyToDecide : approvalOn && anyToSend));
        o.addProperty("disabledForwardBtn", String.valueOf(p.end().plusDays(1).isAfter(w.today())));
        o.addProperty("editTimeSheet", "true");
        o.addProperty("showEditTimesheetOption", "true");
        o.addProperty("employeeName", fullName(emp));
        o.addProperty("empTimesheetApprovalEnabled", String.valueOf(approvalOn));
        o.addProperty("clockInoutTypeOption", clockTypeShown == null ? type : clockTypeShown);
        o.addProperty("checkProjectEntryStatus", "");
        o.addProperty("unitHoursFormat", w.hoursFormat);
        o.addProperty("isReasonMandatory", "true");
        o.addProperty("enableWrkHrsInTimesheetOrNot", "false");
        o.addProperty("showReasonWhileReject", "true");
        o.addProperty("showReasonWhileApprove", "false");
        o.add("calendarDtoList", rows);
        if (asManager && isProjectType(clockTypeShown == null ? type : clockTypeShown)) o.add("projectsDtoList", projectRows);
        return o;
    }

    static JsonObject dayRow(Store s, Who w, JsonObject emp, JsonObject sheet, List<Pair> pairs, JsonObject rule, String type,
            long wMin, long bMin, long hMin, boolean asManager, boolean approvalOn) {
        LocalDate d = dayOf(sheet);
        String status = Json.str(sheet, "status");
        boolean hasTime = wMin > 0 || hMin > 0 || !pairs.isEmpty();
        String shown = status.equals(ACTIVE) && !hasTime ? "" : status;
        String holidayName = holiday(s, Json.str(emp, "unitId"), d);
        boolean off = weekOff(rule, d);
        JsonObject shift = shiftOf(s, emp, rule, d);
        boolean lock = locked(sheet, asManager);
        JsonObject o = new JsonObject();
        String id = Json.str(sheet, "timesheetId");
        o.addProperty("dayOfWeek", d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US) + ", "
                + d.getMonth().getDisplayName(TextStyle.SHORT, Locale.US) + " " + String.format(Locale.US, "%02d", d.getDayOfMonth()));
        o.addProperty("date", d.format(w.date));
        o.addProperty("timeSheetDate", d.format(w.date));
        o.addProperty("timesheetDate", d.format(w.date));
        o.addProperty("timeSheetId", id);
        o.addProperty("timesheetId", id);
        o.addProperty("timesheetIdStr", id);
        o.addProperty("empId", Json.str(emp, "employeeId"));
        o.addProperty("scheduledHours", hours(off || holidayName != null ? 0 : shiftMinutes(shift)));
        o.addProperty("workedHours", hours(wMin));
        o.addProperty("breakHours", hours(bMin));
        o.addProperty("holidayHours", hours(hMin));
        o.addProperty("paidTimeoffHours", hours(0));
        o.addProperty("totalHours", hours(wMin + hMin));
        o.addProperty("totalPaidHours", hours(wMin + hMin));
        o.addProperty("weekOffStr", off ? "WeekOff" : "");
        o.addProperty("holidayStr", holidayName != null ? "Holiday" : "");
        o.addProperty("holidayName", holidayName == null ? "" : holidayName);
        o.addProperty("isLeaveApplied", "no");
        o.addProperty("timeOffName", "");
        o.addProperty("checkTimeSheetStatus", shown);
        o.addProperty("timesheetStatusValue", shown);
        boolean open = !pairs.isEmpty() && pairs.get(pairs.size() - 1).to() == null;
        o.addProperty("approvalCheckbox", String.valueOf(approvalOn && status.equals(ACTIVE) && hasTime && !open && !d.isAfter(w.today())));
        o.addProperty("empClockIn", pairs.isEmpty() ? "" : Json.str(pairs.get(0).in(), "time"));
        Pair last = pairs.isEmpty() ? null : pairs.get(pairs.size() - 1);
        o.addProperty("empClockOut", last == null || last.out() == null ? "" : Json.str(last.out(), "time"));
        o.addProperty("editLockIcon", String.valueOf(lock));
        o.addProperty("editIcon", String.valueOf(!lock && !d.isAfter(w.today())));
        o.addProperty("hideEditAndLockIcon", String.valueOf(d.isAfter(w.today()) && !lock));
        o.addProperty("isAlreadySaved", pairs.isEmpty() ? "no" : "yes");
        o.addProperty("clockInOutTypeOption", type);
        o.addProperty("isExemptedEmployee", "no");
        o.addProperty("exemptedAttendenceOption", "");
        o.addProperty("unitHoursFormat", w.hoursFormat);
        o.addProperty("shiftId", Json.str(shift, "shiftId"));
        o.addProperty("comments", Json.str(sheet, "reason"));
        o.addProperty("checkProjectEntryStatus", shown);
        return o;
    }

    /** One worked stretch as the approver's project list shows it. */
    static JsonObject projectRow(Store s, Who w, JsonObject sheet, Pair pair, String status) {
        JsonObject o = new JsonObject();
        String id = Json.str(sheet, "timesheetId");
        LocalDate d = dayOf(sheet);
        o.addProperty("timesheetId", id);
        o.addProperty("timesheetIdStr", id);
        o.addProperty("timeSheetId", id);
        o.addProperty("timesheetDate", d.format(w.date));
        o.addProperty("timeSheetDate", d.format(w.date));
        o.addProperty("empClockinoutProjectsId", Json.str(pair.in(), "id"));
        String[] names = workNames(s, pair.in());
        o.addProperty("projectName", names[0]);
        o.addProperty("phaseActivity", names[1]);
        o.addProperty("clockIn", Json.str(pair.in(), "time"));
        o.addProperty("clockOut", pair.out() == null ? "" : Json.str(pair.out(), "time"));
        o.addProperty("workedHours", hours(pair.minutes()));
        o.addProperty("checkProjectEntryStatus", status);
        o.addProperty("timesheetStatusValue", status);
        o.addProperty("projectManagerInfo", "");
        o.addProperty("comments", Json.str(pair.in(), "comments"));
        o.addProperty("unitHoursFormat", w.hoursFormat);
        return o;
    }

    // =====================================================================================
    // timeSheets: my pay period
    // =====================================================================================

    static JsonElement timeSheets(Store s, Request r) {
        Who w = who(s, r);
        if (w == null) return Json.failure("401", EXPIRED);
        JsonObject rule = rule(s, w.unit);
        Period p = askedPeriod(rule, r, w, "calendarStartDate");
        if (p.start().isAfter(w.today())) {
            return Json.failure("400", "The timesheet for " + p.start().format(w.date) + " - " + p.end().format(w.date) + " is not open yet.");
        }
        return periodReply(s, w, w.emp, p, false, null);
    }

    // =====================================================================================
    // timesheetSendForApproval
    // =====================================================================================

    static List<String> ids(String joined) {
        Set<String> out = new LinkedHashSet<>();
        for (String id : (joined == null ? "" : joined).split(",")) if (!id.trim().isEmpty()) out.add(id.trim());
        return new ArrayList<>(out);
    }

    static JsonElement sendForApproval(Store s, Request r) {
        Who w = who(s, r);
        if (w == null) return Json.failure("401", EXPIRED);
        if (Json.str(w.flags, "timesheetApprovalRequired").equalsIgnoreCase("false")) {
            return Json.failure("400", "Your timesheets do not need approval.");
        }
        List<String> ids = ids(r.str("selectedTimeSheetIds"));
        if (ids.isEmpty()) return Json.failure("400", "You need to select at least one timesheet in order to send for approval.");
        Map<LocalDate, List<Pair>> work = workByDay(s, w.id());
        JsonObject rule = rule(s, w.unit);
        int sent = 0, already = 0;
        for (String id : ids) {
            JsonObject sheet = sheetById(s, id);
            if (sheet == null || !Json.str(sheet, "employeeId").equals(w.id())) {
                return Json.failure("404", "Timesheet " + id + " was not found.");
            }
            String st = Json.str(sheet, "status");
            if (st.equals(SENT) || st.equals(APPROVED)) {
                already++;
                continue;
            }
            List<Pair> pairs = work.getOrDefault(dayOf(sheet), List.of());
            if (worked(pairs) == 0 && holidayMinutes(s, w.emp, sheet, rule) == 0) continue;
            if (st.equals(REJECTED)) continue; // a rejected day is corrected (saved) first
            for (Pair pair : pairs) {
                if (pair.out() == null) {
                    return Json.failure("400", "You are still clocked in on " + dayOf(sheet).format(w.date)
                            + ". Please clock out before sending that timesheet for approval.");
                }
            }
            sheet.addProperty("status", SENT);
            sheet.addProperty("approverId", approverOf(s, w.emp));
            sheet.addProperty("sentOn", iso(LocalDateTime.now(w.zone)));
            log(s, sheet, w.emp, pairs, "Sent for approval", "", fullName(w.emp));
            sent++;
        }
        if (sent == 0) {
            return Json.failure("400", already > 0 && already == ids.size()
                    ? "The selected timesheets have already been sent for approval."
                    : "The selected timesheets have no hours to send for approval.");
        }
        return Json.success(sent == 1 ? "1 timesheet has been sent for approval." : sent + " timesheets have been sent for approval.");
    }

    // =====================================================================================
    // editAndUpdateHolidayHours and showBreakHoursPopup
    // =====================================================================================

    /** The timesheet named by the request and its employee, when the asker may see it (else a failure). */
    private static Object[] sheetFor(Store s, Who w, String id, boolean edit) {
        JsonObject sheet = sheetById(s, id);
        if (sheet == null) return new Object[] {Json.failure("404", "The timesheet was not found.")};
        JsonObject emp = s.employee(Json.str(sheet, "employeeId"));
        boolean mine = Json.str(sheet, "employeeId").equals(w.id());
        boolean manager = !mine && manages(w.emp, w.flags, emp);
        if (!mine && !manager) return new Object[] {Json.failure("403", "You can only see your own timesheets and those of your team.")};
        if (edit && locked(sheet, manager)) {
            return new Object[] {Json.failure("403", Json.str(sheet, "status").equals(APPROVED)
                    ? "This timesheet has been approved and can no longer be changed."
                    : "This timesheet has been sent for approval and can no longer be changed.")};
        }
        return new Object[] {null, sheet, emp, manager};
    }

    static JsonElement holidayHours(Store s, Request r) {
        Who w = who(s, r);
        if (w == null) return Json.failure("401", EXPIRED);
        boolean update = r.str("fromMethod").equalsIgnoreCase("update");
        Object[] found = sheetFor(s, w, r.str("timeSheetId"), update);
        if (found[0] != null) return (JsonElement) found[0];
        JsonObject sheet = (JsonObject) found[1];
        JsonObject emp = (JsonObject) found[2];
        JsonObject rule = rule(s, s.unit(Json.str(emp, "unitId")) == null ? w.unit : s.unit(Json.str(emp, "unitId")));
        LocalDate day = dayOf(sheet);
        if (update) {
            String entered = r.str("holidayHours").trim();
            long m = minutesOf(entered);
            if (m < 0 || !entered.matches("^([0-9]|0[0-9]|1[0-9]|2[0-3]):[0-5][0-9]$")) {
                return Json.failure("400", "Please enter the time in hh:mm format.");
            }
            if (r.str("reason").trim().isEmpty()) return Json.failure("400", "Reason is required.");
            long worked = worked(workByDay(s, Json.str(emp, "employeeId")).getOrDefault(day, List.of()));
            if (m + worked > 24 * 60) return Json.failure("400", "Holiday hours and worked hours cannot exceed 24 hours in a day.");
            sheet.addProperty("holidayHours", hours(m));
            sheet.addProperty("holidayReason", r.str("reason").trim());
            if (Json.str(sheet, "status").equals(REJECTED)) sheet.addProperty("status", ACTIVE);
            log(s, sheet, emp, workByDay(s, Json.str(emp, "employeeId")).getOrDefault(day, List.of()),
                    "Holiday hours changed to " + hours(m), r.str("reason").trim(), fullName(w.emp));
            JsonObject o = Json.success("Holiday hours updated successfully.");
            o.addProperty("screenTitle", "Holiday Hours - " + day.format(w.date));
            o.addProperty("holidayHours", hours(m));
            return o;
        }
        JsonObject o = Json.success("");
        String name = holiday(s, Json.str(emp, "unitId"), day);
        o.addProperty("screenTitle", "Holiday Hours - " + day.format(w.date) + (name == null ? "" : " (" + name + ")"));
        o.addProperty("holidayHours", hours(holidayMinutes(s, emp, sheet, rule)));
        return o;
    }

    static JsonElement breakHours(Store s, Request r) {
        Who w = who(s, r);
        if (w == null) return Json.failure("401", EXPIRED);
        Object[] found = sheetFor(s, w, r.str("timeSheetId"), false);
        if (found[0] != null) return (JsonElement) found[0];
        JsonObject sheet = (JsonObject) found[1];
        JsonObject emp = (JsonObject) found[2];
        LocalDate day = dayOf(sheet);
        List<Pair> pairs = workByDay(s, Json.str(emp, "employeeId")).getOrDefault(day, List.of());
        JsonArray fields = new JsonArray();
        int n = 0;
        long total = 0;
        for (LocalDateTime[] b : breaks(pairs)) {
            long m = Duration.between(b[0], b[1]).toMinutes();
            total += m;
            JsonObject f = new JsonObject();
            f.addProperty("fieldName", "Break " + (++n));
            f.addProperty("fieldValue", b[0].toLocalTime().format(w.time) + " - " + b[1].toLocalTime().format(w.time) + " (" + hours(m) + ")");
            fields.add(f);
        }
        if (n == 0) return Json.failure("404", "No breaks were taken on " + day.format(w.date) + ".");
        JsonObject t = new JsonObject();
        t.addProperty("fieldName", "Total break hours");
        t.addProperty("fieldValue", hours(total));
        fields.add(t);
        JsonObject o = Json.success("");
        o.addProperty("screenTitle", "Break Hours - " + day.format(w.date));
        o.add("customFieldsList", fields);
        return o;
    }

    // =====================================================================================
    // editTimeSheet and getProjectTaskDetails: the day editor's form
    // =====================================================================================

    static JsonObject field(String type, String position, String key, String name, String value, boolean edit, boolean mandatory) {
        JsonObject f = new JsonObject();
        f.addProperty("fieldType", type);
        f.addProperty("filedPostion", position);
        f.addProperty("fieldKey", key);
        f.addProperty("fieldName", name);
        f.addProperty("fieldValue", value);
        f.addProperty("editField", String.valueOf(edit));
        f.addProperty("fieldMandatory", String.valueOf(mandatory));
        f.addProperty("maxLength", "250");
        return f;
    }

    static JsonObject nameMap(List<JsonObject> records, String idKey, String nameKey) {
        JsonObject m = new JsonObject();
        for (JsonObject o : records) m.addProperty(Json.str(o, idKey), Json.str(o, nameKey));
        return m;
    }

    static JsonElement editTimeSheet(Store s, Request r) {
        Who w = who(s, r);
        if (w == null) return Json.failure("401", EXPIRED);
        JsonObject sheet = sheetById(s, r.str("timesheetId"));
        if (sheet == null) {
            // a day of my own that has no timesheet yet, named by its date
            LocalDate d = parseDate(r.str("sheetDate"), w.date);
            if (d == null) return Json.failure("404", "The timesheet was not found.");
            sheet = sheet(s, w.emp, d);
        }
        Object[] found = sheetFor(s, w, Json.str(sheet, "timesheetId"), true);
        if (found[0] != null) return (JsonElement) found[0];
        JsonObject emp = (JsonObject) found[2];
        LocalDate day = dayOf(sheet);
        if (day.isAfter(w.today())) return Json.failure("400", "You cannot enter time for a future date.");
        String type = clockType(s, emp);
        boolean project = isProjectType(type);
        JsonObject rule = rule(s, s.unit(Json.str(emp, "unitId")) == null ? w.unit : s.unit(Json.str(emp, "unitId")));
        List<Pair> pairs = workByDay(s, Json.str(emp, "employeeId")).getOrDefault(day, List.of());
        boolean saved = !pairs.isEmpty();
        boolean approvalOn = !Json.str(flags(s, userOf(s, Json.str(emp, "employeeId")), s.unit(Json.str(emp, "unitId"))),
                "timesheetApprovalRequired").equalsIgnoreCase("false");
        String stamp = w.hoursFormat.toLowerCase(Locale.ROOT).startsWith("24") ? " HH:mm" : " hh:mm a";
        DateTimeFormatter withDate = DateTimeFormatter.ofPattern(patternOf(r, w) + stamp, Locale.US);

        JsonObject o = Json.success("");
        o.addProperty("loginUnitId", Json.str(w.unit, "unitId"));
        o.addProperty("screenTitle", "Edit Timesheet - " + day.format(w.date) + " (" + day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US) + ")");
        o.addProperty("enableWrkHrsInTimesheetorNot", "false");
        o.addProperty("empTimesheetApprovalEnabled", String.valueOf(approvalOn));
        o.addProperty("saveButton", String.valueOf(!saved));
        o.addProperty("addButton", "true");
        // the employee sends their own days; an approver editing them does not
        boolean byManager = (Boolean) found[3];
        o.addProperty("sentForApprovalButton", String.valueOf(approvalOn && !byManager && !Json.str(sheet, "status").equals(SENT)));
        o.addProperty("timesheetCommentRestr", "true");
        o.addProperty("timesheetCommentRestrLimit", 250);
        o.addProperty("timesheetId", Json.str(sheet, "timesheetId"));
        o.addProperty("empId", Json.str(emp, "employeeId"));
        o.addProperty("employeeName", fullName(emp));

        // the rows of the day, as selected values and as form fields
        List<JsonObject> depts = s.all(project ? "clockProjects" : "clockDepartments");
        String idKey = project ? "projectId" : "departmentId";
        String nameKey = project ? "projectName" : "departmentName";
        JsonArray selected = new JsonArray();
        JsonObject rows = new JsonObject();
        List<Pair> shown = new ArrayList<>(pairs);
        if (shown.isEmpty()) shown.add(null);
        int n = 0;
        for (Pair pair : shown) {
            JsonObject in = pair == null ? new JsonObject() : pair.in();
            String deptId = pair == null ? (project ? Json.str(emp, "projectId") : Json.str(emp, "departmentId"))
                    : Json.str(in, project ? "selectedProjectId" : "selectedDeptId");
            String jobId = pair == null ? (project ? Json.str(emp, "activityId") : Json.str(emp, "jobCategoryId"))
                    : Json.str(in, project ? "selectedActivityId" : "selectedJobId");
            JsonObject dept = s.find(project ? "clockProjects" : "clockDepartments", idKey, deptId);
            List<JsonObject> jobs = project ? s.where("clockActivities", "projectId", deptId) : s.where("clockJobCategories", "departmentId", deptId);
            JsonObject job = null;
            for (JsonObject j : jobs) if (Json.str(j, project ? "activityId" : "jobCategoryId").equals(jobId)) job = j;
            String deptName = dept == null ? "" : Json.str(dept, nameKey);
            String jobName = job == null ? "" : Json.str(job, project ? "activityName" : "jobCategoryName");
            String inText = pair == null ? "" : pair.from().format(withDate);
            String outText = pair == null || pair.to() == null ? "" : pair.to().format(withDate);

            JsonObject sel = new JsonObject();
            sel.addProperty("workDepartmentId", dept == null ? "" : deptId);
            sel.addProperty("workDepartmentName", deptName);
            sel.addProperty("workJobCategoryId", job == null ? "" : jobId);
            sel.addProperty("workJobCategoryName", jobName);
            String[] inParts = splitTime(pair == null ? null : pair.from().toLocalTime(), w);
            String[] outParts = splitTime(pair == null || pair.to() == null ? null : pair.to().toLocalTime(), w);
            sel.addProperty("clockIn", inParts[0]);
            sel.addProperty("clockInShift", inParts[1]);
            sel.addProperty("clockOut", outParts[0]);
            sel.addProperty("clockOutShift", outParts[1]);
            sel.addProperty("empClockinoutProjectsId", pair == null ? "" : Json.str(in, "id"));
            sel.addProperty("comments", Json.str(in, "comments"));
            sel.addProperty("managerEmailId", "");
            sel.add("employeeCategoryMap", nameMap(jobs, project ? "activityId" : "jobCategoryId", project ? "activityName" : "jobCategoryName"));
            selected.add(sel);

            JsonObject row = new JsonObject();
            JsonArray pick = new JsonArray();
            pick.add(field("Dropdown", "1", project ? "projectId" : "department", project ? "Project" : "Department", deptName, true, true));
            pick.add(field("Dropdown", "2", project ? "phaseActivityId" : "category", project ? "Activity" : "Job Category", jobName, true, true));
            row.add(project ? "project" : "department", pick);
            JsonArray clock = new JsonArray();
            clock.add(field("TimePicker", "1", "clockIn", "Clock In", inText, true, true));
            clock.add(field("TimePicker", "2", "clockOut", "Clock Out", outText, true, true));
            row.add("clock", clock);
            JsonArray comments = new JsonArray();
            comments.add(field("Textbox", "1", "comments", "comments", Json.str(in, "comments"), true, false));
            row.add("comments", comments);
            rows.add(String.valueOf(++n), row);
        }
        o.add("projectsDtoList", selected);
        o.add("customFieldsList2", rows);

        // The title (with the add button) and the reason are separate groups: the screen builds
        // one container a group and places a title's and a text box's in different parents.
        JsonObject header = new JsonObject();
        JsonArray group = new JsonArray();
        group.add(field("Title", "1", "title", project ? "Attendance - Project" : "Attendance - Department", "", false, false));
        header.add("1", group);
        JsonArray reasonGroup = new JsonArray();
        reasonGroup.add(field("Textbox", "1", "reason", "reason", "", true, saved));
        header.add("2", reasonGroup);
        o.addProperty("customFieldsListSize", 2);
        o.add("customFieldsList", header);

        JsonObject shifts = new JsonObject();
        for (JsonObject t : s.all("shiftTypes")) {
            shifts.addProperty(Json.str(t, "shiftTypeId"), Json.str(t, "name") + " (" + Json.str(t, "from") + " - " + Json.str(t, "to") + ")");
        }
        JsonObject std = shiftOf(s, emp, rule, day);
        if (!shifts.has(Json.str(std, "shiftId"))) {
            shifts.addProperty(Json.str(std, "shiftId"), Json.str(std, "name") + " (" + Json.str(std, "from") + " - " + Json.str(std, "to") + ")");
        }
        o.add("shiftTypeDetails", shifts);
        o.add(project ? "empProjectMap" : "employeeDepartmentMap", nameMap(depts, idKey, nameKey));

        JsonObject cal = new JsonObject();
        cal.addProperty("isSameDay", "true");
        cal.addProperty("empApprovalStatus", Json.str(sheet, "status"));
        cal.addProperty("timeSheetTimeFormat", w.hoursFormat);
        cal.addProperty("timeSheetDate", day.format(w.date));
        cal.addProperty("clockInOutTypeOption", type);
        cal.addProperty("isNightShift", "false");
        cal.addProperty("autoLunchDeduction", "false");
        cal.addProperty("timeCalculationFormat", "hh:mm");
        cal.addProperty("isAlreadySaved", saved ? "yes" : "no");
        cal.addProperty("hiddenTimesheetDate", day.format(w.date));
        cal.addProperty("empType", first(Json.str(w.flags, "empType"), "employee"));
        cal.addProperty("tableName", "empTimesheet");
        cal.addProperty("empUpdateClockIn", "false");
        boolean open = !pairs.isEmpty() && pairs.get(pairs.size() - 1).to() == null;
        cal.addProperty("isEmployeeAlreadyClockIn", String.valueOf(open));
        cal.addProperty("hiddenTimeSheetDatePlusOneDay", day.plusDays(1).format(w.date));
        o.add("calendarDto", cal);
        return o;
    }

    private static String patternOf(Request r, Who w) {
        return first(r.str("dateFmt"), r.str("unitDateFormat"), Json.str(w.unit, "dateFormat"), "MM/dd/yyyy");
    }

    /** A time as the editor shows it in two parts: "09:05" and "AM" (24-hour units: "21:05" and ""). */
    private static String[] splitTime(LocalTime t, Who w) {
        if (t == null) return new String[] {"", ""};
        String text = t.format(w.time);
        int sp = text.indexOf(' ');
        return sp < 0 ? new String[] {text, ""} : new String[] {text.substring(0, sp), text.substring(sp + 1)};
    }

    static JsonElement projectTaskDetails(Store s, Request r) {
        Who w = who(s, r);
        if (w == null) return Json.failure("401", EXPIRED);
        JsonObject emp = w.emp;
        JsonObject sheet = sheetById(s, r.str("timesheetId"));
        if (sheet != null) {
            Object[] found = sheetFor(s, w, r.str("timesheetId"), false);
            if (found[0] != null) return (JsonElement) found[0];
            emp = (JsonObject) found[2];
        }
        JsonObject o = Json.success("");
        o.addProperty("loginUnitId", Json.str(w.unit, "unitId"));
        if (isProjectType(clockType(s, emp))) {
            o.add("empProjectMap", nameMap(s.all("clockProjects"), "projectId", "projectName"));
            String project = r.str("projectId");
            if (!project.isEmpty()) o.add("taskMap", nameMap(s.where("clockActivities", "projectId", project), "activityId", "activityName"));
        } else {
            o.add("employeeDepartmentMap", nameMap(s.all("clockDepartments"), "departmentId", "departmentName"));
        }
        return o;
    }

    // =====================================================================================
    // timeSheetShiftCalculation: clock times from a shift and hours per row
    // =====================================================================================

    static JsonElement shiftCalculation(Store s, Request r) {
        Who w = who(s, r);
        if (w == null) return Json.failure("401", EXPIRED);
        JsonObject sheet = sheetById(s, r.str("timesheetId"));
        if (sheet == null) return Json.failure("404", "The timesheet was not found.");
        Object[] found = sheetFor(s, w, r.str("timesheetId"), true);
        if (found[0] != null) return (JsonElement) found[0];
        JsonObject emp = (JsonObject) found[2];
        LocalDate day = dayOf(sheet);
        JsonObject rule = rule(s, s.unit(Json.str(emp, "unitId")) == null ? w.unit : s.unit(Json.str(emp, "unitId")));
        JsonObject shift = s.find("shiftTypes", "shiftTypeId", r.str("shiftId"));
        LocalTime start = parseTime(Json.str(shift == null ? shiftOf(s, emp, rule, day) : shift, "from"));
        if (start == null) start = LocalTime.of(9, 0);
        String[] hrs = r.str("hours").split("@@@");
        String[] mins = r.str("minutesData").split("@@@");
        String stamp = w.hoursFormat.toLowerCase(Locale.ROOT).startsWith("24") ? " HH:mm" : " hh:mm a";
        DateTimeFormatter withDate = DateTimeFormatter.ofPattern(patternOf(r, w) + stamp, Locale.US);
        LocalDateTime at = LocalDateTime.of(day, start);
        long total = 0;
        JsonArray list = new JsonArray();
        for (int i = 0; i < hrs.length; i++) {
            if (hrs[i].trim().isEmpty() && (i >= mins.length || mins[i].trim().isEmpty())) continue;
            long h, m;
            try {
                h = hrs[i].trim().isEmpty() ? 0 : Long.parseLong(hrs[i].trim());
                m = i >= mins.length || mins[i].trim().isEmpty() ? 0 : Long.parseLong(mins[i].trim());
            } catch (NumberFormatException e) {
                return Json.failure("400", "Please select the hours and minutes at row " + (i + 1) + ".");
            }
            if (h < 0 || m < 0 || m > 59) return Json.failure("400", "Please select the hours and minutes at row " + (i + 1) + ".");
            total += h * 60 + m;
            if (total > 24 * 60) return Json.failure("400", "The hours entered add up to more than 24 hours.");
            LocalDateTime end = at.plusMinutes(h * 60 + m);
            JsonObject row = new JsonObject();
            row.addProperty("clockIn", at.format(withDate));
            row.addProperty("clockOut", end.format(withDate));
            list.add(row);
            at = end;
        }
        if (list.size() == 0) return Json.failure("400", "Please select the hours at row 1.");
        JsonObject o = Json.success("");
        o.add("clockInOutMap", list);
        return o;
    }

    // =====================================================================================
    // verifyTimeSheet, saveTimeSheet, clearTimeSheet
    // =====================================================================================

    /** One row the editor sent, read and checked. */
    record Row(String deptId, String deptName, String jobId, String jobName, LocalDateTime in, LocalDateTime out, String comments) {}

    /** The rows of departmentClockInClockOutMap (a JSON text of {"0": "row JSON text", ...}). */
    static List<JsonObject> mapRows(String text) {
        List<JsonObject> out = new ArrayList<>();
        if (text == null || text.trim().isEmpty()) return out;
        JsonElement e = JsonParser.parseString(text);
        if (e.isJsonObject()) {
            Map<Integer, JsonObject> sorted = new TreeMap<>();
            int extra = 100000;
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (v.isJsonPrimitive()) v = JsonParser.parseString(v.getAsString());
                if (!v.isJsonObject()) continue;
                int k;
                try {
                    k = Integer.parseInt(en.getKey().trim());
                } catch (NumberFormatException ex) {
                    k = extra++;
                }
                sorted.put(k, v.getAsJsonObject());
            }
            out.addAll(sorted.values());
        } else if (e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) if (v.isJsonObject()) out.add(v.getAsJsonObject());
        }
        return out;
    }

    /** A clock value of a row: clockInWithDate, else clockIn with clockInShift. */
    private static LocalDateTime rowStamp(JsonObject row, String prefix, LocalDate day, DateTimeFormatter f) {
        LocalDateTime t = parseStamp(Json.str(row, prefix + "WithDate"), day, f);
        if (t != null) return t;
        String time = (Json.str(row, prefix) + " " + Json.str(row, prefix + "Shift")).trim();
        return parseStamp(time, day, f);
    }

    /** Reads and checks the rows of a day; returns the rows, or a failure reply. */
    static Object checkRows(Store s, Who w, JsonObject emp, JsonObject sheet, List<JsonObject> sent, String reason) {
        LocalDate day = dayOf(sheet);
        boolean project = isProjectType(clockType(s, emp));
        if (sent.isEmpty()) return failure("Please enter at least one clock-in and clock-out row.");
        List<Row> rows = new ArrayList<>();
        int n = 0;
        for (JsonObject row : sent) {
            n++;
            String deptId = Json.str(row, project ? "projectId" : "departmentId");
            String jobId = Json.str(row, project ? "phaseActivityId" : "jobCategoryId");
            JsonObject dept = deptId.isEmpty() || deptId.equals("0") ? null
                    : s.find(project ? "clockProjects" : "clockDepartments", project ? "projectId" : "departmentId", deptId);
            if (dept == null) return failure((project ? "Please select a project at row " : "Please select a department at row ") + n + ".");
            JsonObject job = null;
            for (JsonObject j : project ? s.where("clockActivities", "projectId", deptId) : s.where("clockJobCategories", "departmentId", deptId)) {
                if (Json.str(j, project ? "activityId" : "jobCategoryId").equals(jobId)) job = j;
            }
            if (job == null) return failure((project ? "Please select an activity of " : "Please select a job category of ")
                    + Json.str(dept, project ? "projectName" : "departmentName") + " at row " + n + ".");
            LocalDateTime in = rowStamp(row, "clockIn", day, w.date);
            LocalDateTime out = rowStamp(row, "clockOut", day, w.date);
            if (in == null) return failure("Please select the clock-in time at row " + n + ".");
            if (!in.toLocalDate().equals(day)) return failure("The clock-in at row " + n + " must be on " + day.format(w.date) + ".");
            if (out == null) {
                boolean lastOpenToday = n == sent.size() && day.equals(w.today());
                if (!lastOpenToday) return failure("Please select the clock-out time at row " + n + ".");
            } else {
                if (!out.isAfter(in)) return failure("The clock-out must be after the clock-in at row " + n + ".");
                if (out.isAfter(LocalDateTime.of(day.plusDays(1), LocalTime.MAX)) || Duration.between(in, out).toHours() >= 24) {
                    return failure("The clock-out at row " + n + " must be within 24 hours of the clock-in.");
                }
            }
            if (in.isAfter(LocalDateTime.now(w.zone)) || (out != null && out.isAfter(LocalDateTime.now(w.zone)))) {
                return failure("You cannot enter a time in the future at row " + n + ".");
            }
            String comments = Json.str(row, "comments").trim();
            if (comments.length() > 250) return failure("Comments can be up to 250 characters at row " + n + ".");
            rows.add(new Row(deptId, Json.str(dept, project ? "projectName" : "departmentName"), jobId,
                    Json.str(job, project ? "activityName" : "jobCategoryName"), in, out, comments));
        }
        List<Row> byTime = new ArrayList<>(rows);
        byTime.sort(Comparator.comparing(Row::in));
        for (int i = 1; i < byTime.size(); i++) {
            Row a = byTime.get(i - 1), b = byTime.get(i);
            if (a.out() == null || b.in().isBefore(a.out())) {
                return failure("Row " + (rows.indexOf(b) + 1) + " overlaps row " + (rows.indexOf(a) + 1) + ".");
            }
        }
        // the other days' stretches may not overlap this day's
        for (Map.Entry<LocalDate, List<Pair>> e : workByDay(s, Json.str(emp, "employeeId")).entrySet()) {
            if (e.getKey().equals(day)) continue;
            for (Pair p : e.getValue()) {
                LocalDateTime pe = p.to() == null ? LocalDateTime.now(w.zone) : p.to();
                for (Row row : rows) {
                    LocalDateTime re = row.out() == null ? LocalDateTime.now(w.zone) : row.out();
                    if (row.in().isBefore(pe) && p.from().isBefore(re)) {
                        return failure("Row " + (rows.indexOf(row) + 1) + " overlaps the time already recorded on " + e.getKey().format(w.date) + ".");
                    }
                }
            }
        }
        boolean hadRows = !workByDay(s, Json.str(emp, "employeeId")).getOrDefault(day, List.of()).isEmpty();
        if (hadRows && (reason == null || reason.trim().isEmpty())) return failure("Reason is required.");
        return byTime;
    }

    private static JsonObject failure(String message) {
        JsonObject o = Json.failure("400", message);
        o.addProperty("messageType", "error");
        return o;
    }

    /** "09:00 AM-12:30 PM Engineering/Development; ... | worked 08:00, break 00:30": what verify found. */
    static String detail(List<Row> rows, Who w) {
        StringBuilder b = new StringBuilder();
        long worked = 0, brk = 0;
        LocalDateTime prev = null;
        for (Row row : rows) {
            if (b.length() > 0) b.append("; ");
            b.append(row.in().format(w.date)).append(' ').append(row.in().toLocalTime().format(w.time)).append('-')
                    .append(row.out() == null ? "" : row.out().toLocalTime().format(w.time)).append(' ')
                    .append(row.deptName()).append('/').append(row.jobName());
            if (row.out() != null) worked += Duration.between(row.in(), row.out()).toMinutes();
            if (prev != null && row.in().isAfter(prev)) brk += Duration.between(prev, row.in()).toMinutes();
            prev = row.out();
        }
        return b + " | worked " + hours(worked) + ", break " + hours(brk);
    }

    static JsonElement verify(Store s, Request r) {
        Who w = who(s, r);
        if (w == null) return Json.failure("401", EXPIRED);
        Object[] found = sheetFor(s, w, r.str("timesheetId"), true);
        if (found[0] != null) return (JsonElement) found[0];
        JsonObject sheet = (JsonObject) found[1];
        JsonObject emp = (JsonObject) found[2];
        List<JsonObject> sent;
        try {
            sent = mapRows(r.str("departmentClockInClockOutMap"));
        } catch (Exception e) {
            return failure("The timesheet rows could not be read.");
        }
        Object checked = checkRows(s, w, emp, sheet, sent, r.str("reason"));
        if (checked instanceof JsonObject fail) return fail;
        @SuppressWarnings("unchecked")
        List<Row> rows = (List<Row>) checked;
        String detail = detail(rows, w);
        sheet.addProperty("verifiedDetail", detail);
        JsonObject o = Json.success("The timesheet has been verified.");
        o.addProperty("messageType", "success");
        o.addProperty("clockInOutDetailString", detail);
        return o;
    }

    static JsonElement save(Store s, Request r) {
        Who w = who(s, r);
        if (w == null) return Json.failure("401", EXPIRED);
        Object[] found = sheetFor(s, w, r.str("timesheetId"), true);
        if (found[0] != null) return (JsonElement) found[0];
        JsonObject sheet = (JsonObject) found[1];
        JsonObject emp = (JsonObject) found[2];
        LocalDate day = dayOf(sheet);
        if (day.isAfter(w.today())) return failure("You cannot enter time for a future date.");
        List<JsonObject> sent;
        if (r.has("departmentClockInClockOutMap")) {
            try {
                sent = mapRows(r.str("departmentClockInClockOutMap"));
            } catch (Exception e) {
                return failure("The timesheet rows could not be read.");
            }
            String verified = Json.str(sheet, "verifiedDetail");
            String claimed = r.str("clockInOutDetailString");
            if (!claimed.isEmpty() && !claimed.equals(verified)) {
                return failure("The timesheet changed after it was verified. Please save it again.");
            }
        } else {
            // the simple editor: one clock-in and one clock-out, on the day's usual department or project
            LocalDateTime in = parseStamp(r.str("clockIn"), day, w.date);
            LocalDateTime out = parseStamp(r.str("clockOut"), day, w.date);
            if (in == null || out == null) return failure("Please enter the clock-in and clock-out times as hh:mm AM/PM.");
            if (!out.isAfter(in) && out.toLocalDate().equals(in.toLocalDate()) && !r.str("clockOut").contains("/")) out = out.plusDays(1);
            boolean project = isProjectType(clockType(s, emp));
            List<Pair> old = workByDay(s, Json.str(emp, "employeeId")).getOrDefault(day, List.of());
            JsonObject was = old.isEmpty() ? new JsonObject() : old.get(0).in();
            JsonObject row = new JsonObject();
            String dept = first(Json.str(was, project ? "selectedProjectId" : "selectedDeptId"),
                    Json.str(emp, project ? "projectId" : "departmentId"));
            JsonObject deptRec = s.find(project ? "clockProjects" : "clockDepartments", project ? "projectId" : "departmentId", dept);
            if (deptRec == null) {
                List<JsonObject> all = s.all(project ? "clockProjects" : "clockDepartments");
                dept = all.isEmpty() ? "" : Json.str(all.get(0), project ? "projectId" : "departmentId");
            }
            List<JsonObject> jobs = project ? s.where("clockActivities", "projectId", dept) : s.where("clockJobCategories", "departmentId", dept);
            String job = Json.str(was, project ? "selectedActivityId" : "selectedJobId");
            boolean known = false;
            for (JsonObject j : jobs) if (Json.str(j, project ? "activityId" : "jobCategoryId").equals(job)) known = true;
            if (!known) job = jobs.isEmpty() ? "" : Json.str(jobs.get(0), project ? "activityId" : "jobCategoryId");
            row.addProperty(project ? "projectId" : "departmentId", dept);
            row.addProperty(project ? "phaseActivityId" : "jobCategoryId", job);
            row.addProperty("clockInWithDate", in.format(w.date) + " " + in.toLocalTime().format(w.time));
            row.addProperty("clockOutWithDate", out.format(w.date) + " " + out.toLocalTime().format(w.time));
            sent = List.of(row);
        }
        Object checked = checkRows(s, w, emp, sheet, sent, r.str("reason"));
        if (checked instanceof JsonObject fail) return fail;
        @SuppressWarnings("unchecked")
        List<Row> rows = (List<Row>) checked;
        replaceDay(s, w, emp, day, rows);
        boolean project = isProjectType(clockType(s, emp));
        if (Json.str(sheet, "status").equals(REJECTED)) sheet.addProperty("status", ACTIVE);
        sheet.addProperty("reason", r.str("reason").trim());
        sheet.addProperty("lastEditedBy", w.id());
        sheet.remove("verifiedDetail");
        List<Pair> now = workByDay(s, Json.str(emp, "employeeId")).getOrDefault(day, List.of());
        log(s, sheet, emp, now, "Modified", r.str("reason").trim(), fullName(w.emp));
        JsonObject o = Json.success("The timesheet for " + day.format(w.date) + " has been saved successfully.");
        o.addProperty("messageType", "success");
        o.addProperty("clockInOutDetailString", detail(rows, w));
        o.addProperty("screenTitle", "Edit Timesheet - " + day.format(w.date));
        o.addProperty("workedHours", hours(worked(now)));
        o.addProperty("clockInoutTypeOption", project ? "clockinoutwithproject" : clockType(s, emp));
        return o;
    }

    /** Replaces the clock rows of an employee's day (the stretches whose "in" is on that day) with rows. */
    static void replaceDay(Store s, Who w, JsonObject emp, LocalDate day, List<Row> rows) {
        String empId = Json.str(emp, "employeeId");
        removeDay(s, empId, day);
        boolean project = isProjectType(clockType(s, emp));
        for (Row row : rows) {
            for (int k = 0; k < 2; k++) {
                LocalDateTime at = k == 0 ? row.in() : row.out();
                if (at == null) continue;
                JsonObject e = new JsonObject();
                e.addProperty("employeeId", empId);
                e.addProperty("actionType", k == 0 ? "in" : "out");
                e.addProperty("date", at.toLocalDate().toString());
                e.addProperty("time", at.toLocalTime().format(w.time));
                e.addProperty(project ? "selectedProjectId" : "selectedDeptId", row.deptId());
                e.addProperty(project ? "selectedActivityId" : "selectedJobId", row.jobId());
                e.addProperty(project ? "projectName" : "departmentName", row.deptName());
                e.addProperty(project ? "activityName" : "jobCategoryName", row.jobName());
                e.addProperty("comments", row.comments());
                e.addProperty("source", "timesheet");
                e.addProperty("editedBy", w.id());
                s.insert(EVENTS, "id", e);
            }
        }
        sortEvents(s);
    }

    static void removeDay(Store s, String empId, LocalDate day) {
        List<Pair> pairs = workByDay(s, empId).getOrDefault(day, List.of());
        JsonArray all = s.collection(EVENTS);
        for (Pair p : pairs) {
            all.remove(p.in());
            if (p.out() != null) all.remove(p.out());
        }
    }

    static JsonElement clear(Store s, Request r) {
        Who w = who(s, r);
        if (w == null) return Json.failure("401", EXPIRED);
        Object[] found = sheetFor(s, w, first(r.str("timeSheetId"), r.str("timesheetId")), true);
        if (found[0] != null) return (JsonElement) found[0];
        JsonObject sheet = (JsonObject) found[1];
        JsonObject emp = (JsonObject) found[2];
        LocalDate day = dayOf(sheet);
        List<Pair> pairs = workByDay(s, Json.str(emp, "employeeId")).getOrDefault(day, List.of());
        boolean hasHoliday = sheet.has("holidayHours") && minutesOf(Json.str(sheet, "holidayHours")) > 0;
        if (pairs.isEmpty() && !hasHoliday) return Json.failure("400", "There is nothing to clear on " + day.format(w.date) + ".");
        if (r.str("reason").trim().isEmpty()) return Json.failure("400", "Reason is required.");
        log(s, sheet, emp, pairs, "Cleared", r.str("reason").trim(), fullName(w.emp));
        removeDay(s, Json.str(emp, "employeeId"), day);
        sheet.remove("holidayHours");
        sheet.remove("verifiedDetail");
        sheet.addProperty("status", ACTIVE);
        sheet.addProperty("reason", r.str("reason").trim());
        sheet.addProperty("lastEditedBy", w.id());
        return Json.success("The timesheet for " + day.format(w.date) + " has been cleared.");
    }

    // =====================================================================================
    // approvals
    // =====================================================================================

    /** The approver's status of an employee's period: sentForApproval, Rejected, Pending, Approved, or "" (no time). */
    static String periodStatus(Store s, JsonObject emp, Period p, Map<LocalDate, List<Pair>> work, JsonObject rule) {
        boolean sent = false, rejected = false, pending = false, approved = false;
        for (LocalDate d = p.start(); !d.isAfter(p.end()); d = d.plusDays(1)) {
            JsonObject sheet = null;
            for (JsonObject t : s.where(SHEETS, "employeeId", Json.str(emp, "employeeId"))) {
                if (Json.str(t, "date").equals(d.toString())) sheet = t;
            }
            List<Pair> pairs = work.getOrDefault(d, List.of());
            String st = sheet == null ? ACTIVE : Json.str(sheet, "status");
            boolean hasTime = !pairs.isEmpty() || (sheet != null && holidayMinutes(s, emp, sheet, rule) > 0);
            if (st.equals(SENT)) sent = true;
            else if (st.equals(REJECTED)) rejected = true;
            else if (st.equals(APPROVED)) approved = true;
            else if (hasTime) pending = true;
        }
        return sent ? SENT : rejected ? REJECTED : pending ? "Pending" : approved ? APPROVED : "";
    }

    static JsonObject ruleOf(Store s, JsonObject emp, Who w) {
        JsonObject unit = s.unit(Json.str(emp, "unitId"));
        return rule(s, unit == null ? w.unit : unit);
    }

    static JsonElement pendingIntervals(Store s, Request r) {
        Who w = who(s, r);
        if (w == null) return Json.failure("401", EXPIRED);
        List<JsonObject> team = team(s, w);
        if (team.isEmpty()) return Json.failure("403", "You have no team whose timesheets you approve.");
        Map<String, Period> periods = new TreeMap<>(Comparator.reverseOrder());
        Map<String, Set<String>> employees = new LinkedHashMap<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject emp : team) {
            JsonObject rule = ruleOf(s, emp, w);
            for (JsonObject t : s.where(SHEETS, "employeeId", Json.str(emp, "employeeId"))) {
                if (!Json.str(t, "status").equals(SENT)) continue;
                Period p = periodOf(rule, dayOf(t));
                String key = p.start() + "/" + p.end();
                periods.put(key, p);
                employees.computeIfAbsent(key, k -> new LinkedHashSet<>()).add(Json.str(emp, "employeeId"));
                counts.merge(key, 1, Integer::sum);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Period> e : periods.entrySet()) {
            Period p = e.getValue();
            JsonObject o = new JsonObject();
            o.addProperty("fieldName1", "Pay Period");
            o.addProperty("interval", p.start().format(w.date) + " - " + p.end().format(w.date));
            o.addProperty("fromDate", p.start().format(w.date));
            o.addProperty("toDate", p.end().format(w.date));
            o.addProperty("fieldName2", "Employees");
            o.addProperty("noOfEmployees", String.valueOf(employees.get(e.getKey()).size()));
            o.addProperty("expetedTimeSheetsValue", String.valueOf(team.size()));
            o.addProperty("fieldName3", "Timesheets Pending Approval");
            o.addProperty("noOfTimesheets", String.valueOf(counts.get(e.getKey())));
            o.addProperty("approvalRequired", "true");
            list.add(o);
        }
        JsonObject o = Json.success(list.size() == 0 ? "No timesheets are waiting for your approval." : "");
        o.addProperty("loginUnitId", Json.str(w.unit, "unitId"));
        o.addProperty("screenTitle", "Timesheet Approvals");
        o.addProperty("subTitle", list.size() == 0 ? "No timesheets are waiting for your approval"
                : "Pay periods with timesheets waiting for your approval");
        o.add("timesheetIntervalList", list);
        return o;
    }

    static JsonElement payPeriodApprovals(Store s, Request r) {
        Who w = who(s, r);
        if (w == null) return Json.failure("401", EXPIRED);
        List<JsonObject> team = team(s, w);
        if (team.isEmpty()) return Json.failure("403", "You have no team whose timesheets you approve.");
        JsonObject rule = rule(s, w.unit);
        Period p = askedPeriod(rule, r, w, "fromDate");
        if (p.start().isAfter(w.today())) return Json.failure("400", "There are no timesheets for a future pay period.");
        JsonArray list = new JsonArray();
        boolean anySent = false;
        for (JsonObject emp : team) {
            Period ep = periodOf(ruleOf(s, emp, w), p.start());
            String status = periodStatus(s, emp, ep, workByDay(s, Json.str(emp, "employeeId")), ruleOf(s, emp, w));
            if (status.isEmpty()) continue;
            if (status.equals(SENT)) anySent = true;
            JsonObject o = new JsonObject();
            o.addProperty("empId", Json.str(emp, "employeeId"));
            o.addProperty("employeeName", fullName(emp));
            o.addProperty("empCode", Json.str(emp, "empCode"));
            o.addProperty("jobTitle", Json.str(emp, "jobTitle"));
            o.addProperty("fromDate", ep.start().format(w.date));
            o.addProperty("toDate", ep.end().format(w.date));
            o.addProperty("timeSheetStatus", status);
            list.add(o);
        }
        JsonObject o = Json.success(list.size() == 0 ? "No timesheets were entered in this pay period." : "");
        o.addProperty("loginUnitId", Json.str(w.unit, "unitId"));
        o.addProperty("screenTitle", "Pay Period Approvals");
        o.addProperty("subTitle", p.start().format(w.date) + " - " + p.end().format(w.date));
        o.addProperty("fromDate", p.start().format(w.date));
        o.addProperty("toDate", p.end().format(w.date));
        o.addProperty("displayApproveButton", anySent ? "yes" : "no");
        o.addProperty("backIcon", "true");
        o.addProperty("forwardIcon", String.valueOf(!p.end().plusDays(1).isAfter(w.today())));
        o.add("payPeriodApprovalList", list);
        return o;
    }

    static JsonElement approveAll(Store s, Request r) {
        Who w = who(s, r);
        if (w == null) return Json.failure("401", EXPIRED);
        List<JsonObject> team = team(s, w);
        if (team.isEmpty()) return Json.failure("403", "You have no team whose timesheets you approve.");
        LocalDate from = parseDate(r.str("fromDate"), w.date);
        LocalDate to = parseDate(r.str("toDate"), w.date);
        if (from == null || to == null || to.isBefore(from)) return Json.failure("400", "Please select a valid pay period.");
        int n = 0;
        Set<String> people = new LinkedHashSet<>();
        for (JsonObject emp : team) {
            Map<LocalDate, List<Pair>> work = null;
            for (JsonObject t : s.where(SHEETS, "employeeId", Json.str(emp, "employeeId"))) {
                LocalDate d = dayOf(t);
                if (!Json.str(t, "status").equals(SENT) || d.isBefore(from) || d.isAfter(to)) continue;
                if (work == null) work = workByDay(s, Json.str(emp, "employeeId"));
                decide(s, w, emp, t, work.getOrDefault(d, List.of()), APPROVED, "");
                people.add(Json.str(emp, "employeeId"));
                n++;
            }
        }
        if (n == 0) return Json.failure("400", "There are no timesheets waiting for approval in this pay period.");
        JsonObject o = Json.success(n + (n == 1 ? " timesheet" : " timesheets") + " of " + people.size()
                + (people.size() == 1 ? " employee" : " employees") + " approved successfully.");
        o.addProperty("loginUnitId", Json.str(w.unit, "unitId"));
        return o;
    }

    static void decide(Store s, Who w, JsonObject emp, JsonObject sheet, List<Pair> pairs, String status, String reason) {
        sheet.addProperty("status", status);
        sheet.addProperty("actionBy", w.id());
        sheet.addProperty("actionOn", iso(LocalDateTime.now(w.zone)));
        sheet.addProperty("actionReason", reason);
        log(s, sheet, emp, pairs, status, reason, fullName(w.emp));
    }

    static JsonElement individualTimesheet(Store s, Request r) {
        Who w = who(s, r);
        if (w == null) return Json.failure("401", EXPIRED);
        JsonObject emp = s.employee(r.str("empId"));
        if (emp == null) return Json.failure("404", "The employee was not found.");
        if (!manages(w.emp, w.flags, emp)) return Json.failure("403", "You can only see the timesheets of your team.");
        Period p = askedPeriod(ruleOf(s, emp, w), r, w, "calendarStartDate");
        if (p.start().isAfter(w.today())) return Json.failure("400", "There are no timesheets for a future pay period.");
        String shown = first(r.str("clockInoutTypeOption"), clockType(s, emp));
        return periodReply(s, w, emp, p, true, shown);
    }

    static JsonElement approveOrReject(Store s, Request r) {
        Who w = who(s, r);
        if (w == null) return Json.failure("401", EXPIRED);
        JsonObject emp = s.employee(r.str("empId"));
        if (emp == null) return Json.failure("404", "The employee was not found.");
        if (!manages(w.emp, w.flags, emp)) return Json.failure("403", "You can only approve the timesheets of your team.");
        boolean reject = !r.str("rejectingTimesheetIds").trim().isEmpty();
        List<String> ids = ids(reject ? r.str("rejectingTimesheetIds") : r.str("approvingTimesheetIds"));
        if (ids.isEmpty()) return Json.failure("400", "Please select at least one timesheet.");
        String reason = r.str("reason").trim();
        if (reject && reason.isEmpty()) return Json.failure("400", "Please enter a reason for rejecting the timesheet.");
        String empId = Json.str(emp, "employeeId");
        Map<LocalDate, List<Pair>> work = workByDay(s, empId);
        JsonObject rule = ruleOf(s, emp, w);
        Set<JsonObject> sheets = new LinkedHashSet<>();
        for (String id : ids) {
            JsonObject sheet = sheetById(s, id);
            if (sheet == null) {
                // a project entry: the id of its clock-in
                JsonObject in = s.find(EVENTS, "id", id);
                if (in != null && Json.str(in, "employeeId").equals(empId)) {
                    for (Map.Entry<LocalDate, List<Pair>> e : work.entrySet()) {
                        for (Pair p : e.getValue()) if (p.in() == in) sheet = sheet(s, emp, e.getKey());
                    }
                }
            }
            if (sheet == null || !Json.str(sheet, "employeeId").equals(empId)) {
                return Json.failure("404", "Timesheet " + id + " of " + fullName(emp) + " was not found.");
            }
            sheets.add(sheet);
        }
        int n = 0;
        for (JsonObject sheet : sheets) {
            String st = Json.str(sheet, "status");
            List<Pair> pairs = work.getOrDefault(dayOf(sheet), List.of());
            boolean hasTime = !pairs.isEmpty() || holidayMinutes(s, emp, sheet, rule) > 0;
            if (!hasTime || !(st.equals(SENT) || st.equals(ACTIVE))) continue;
            decide(s, w, emp, sheet, pairs, reject ? REJECTED : APPROVED, reason);
            n++;
        }
        if (n == 0) {
            return Json.failure("400", reject ? "The selected timesheets cannot be rejected: they have no hours or were already decided."
                    : "The selected timesheets cannot be approved: they have no hours or were already decided.");
        }
        return Json.success(n + (n == 1 ? " timesheet of " : " timesheets of ") + fullName(emp)
                + (reject ? " rejected." : " approved successfully."));
    }

    // =====================================================================================
    // seed: past clock rows relative to today
    // =====================================================================================

    /** Writes the seed's work patterns into clockEvents (once per store) with their periods' statuses. */
    static void applyWorkPatterns(Store s) {
        if (s.setting("timesheetWorkPatternsApplied") != null) return;
        s.putSetting("timesheetWorkPatternsApplied", new com.google.gson.JsonPrimitive(true));
        for (JsonObject pat : s.all("timesheetWorkPatterns")) {
            JsonObject emp = s.employee(Json.str(pat, "employeeId"));
            if (emp == null) continue;
            JsonObject unit = s.unit(Json.str(emp, "unitId"));
            if (unit == null) unit = new JsonObject();
            JsonObject rule = rule(s, unit);
            ZoneId zone = zone(unit);
            DateTimeFormatter time = timeFormatter(first(Json.str(unit, "hoursFormat"), "12hrsFormat"));
            LocalDate today = LocalDate.now(zone);
            int back = 0;
            try {
                back = Integer.parseInt(Json.str(pat, "periodsBack"));
            } catch (NumberFormatException ignored) {
                // only the period holding yesterday
            }
            // the period holding yesterday: on a period's first day the one just ended is still open
            Period current = periodOf(rule, today.minusDays(1));
            List<Period> periods = new ArrayList<>();
            Period p = current;
            for (int i = 0; i <= back; i++) {
                periods.add(p);
                p = periodOf(rule, p.start().minusDays(1));
            }
            Set<Integer> weekdays = new LinkedHashSet<>();
            JsonElement wd = pat.get("weekdays");
            if (wd != null && wd.isJsonArray()) for (JsonElement e : wd.getAsJsonArray()) weekdays.add(e.getAsInt());
            long jitter = 0;
            try {
                jitter = Long.parseLong(Json.str(pat, "jitterMinutes"));
            } catch (NumberFormatException ignored) {
                // exact times
            }
            JsonArray statuses = pat.has("statuses") && pat.get("statuses").isJsonArray() ? pat.getAsJsonArray("statuses") : new JsonArray();
            String by = fullName(emp);
            JsonObject approver = s.employee(approverOf(s, emp));
            for (int i = 0; i < periods.size(); i++) {
                Period per = periods.get(i);
                String status = i < statuses.size() ? statuses.get(i).getAsString() : ACTIVE;
                int nth = 0;
                for (LocalDate d = per.start(); !d.isAfter(per.end()) && d.isBefore(today); d = d.plusDays(1)) {
                    if (!weekdays.contains(d.getDayOfWeek().getValue())) continue;
                    if (holiday(s, Json.str(emp, "unitId"), d) != null) continue;
                    nth++;
                    long shift = jitter == 0 ? 0 : ((d.getDayOfMonth() % 3) - 1) * jitter;
                    List<String[]> moves = new ArrayList<>();
                    moves.add(new String[] {"in", Json.str(pat, "in")});
                    if (!Json.str(pat, "breakOut").isEmpty()) {
                        moves.add(new String[] {"out", Json.str(pat, "breakOut")});
                        moves.add(new String[] {"in", Json.str(pat, "breakIn")});
                    }
                    moves.add(new String[] {"out", Json.str(pat, "out")});
                    for (int k = 0; k < moves.size(); k++) {
                        LocalTime t = parseTime(moves.get(k)[1]);
                        if (t == null) continue;
                        // the first in comes later and the last out earlier on some days, never the break
                        if (k == 0) t = t.plusMinutes(shift);
                        if (k == moves.size() - 1) t = t.minusMinutes(shift);
                        JsonObject e = new JsonObject();
                        e.addProperty("employeeId", Json.str(emp, "employeeId"));
                        e.addProperty("actionType", moves.get(k)[0]);
                        e.addProperty("date", d.toString());
                        e.addProperty("time", t.format(time));
                        e.addProperty("location", first(Json.str(unit, "name"), "Office"));
                        e.addProperty("geoLocationVerifiedStatus", "1");
                        addWork(s, e, pat);
                        e.addProperty("source", "seed");
                        s.insert(EVENTS, "id", e);
                    }
                    JsonObject sheet = sheet(s, emp, d);
                    String dayStatus = status;
                    String reason = "";
                    JsonElement rej = pat.get("rejected");
                    if (rej != null && rej.isJsonArray()) {
                        for (JsonElement x : rej.getAsJsonArray()) {
                            JsonObject rj = x.getAsJsonObject();
                            if (Json.str(rj, "periodsBack").equals(String.valueOf(i)) && Json.str(rj, "nth").equals(String.valueOf(nth))) {
                                dayStatus = REJECTED;
                                reason = Json.str(rj, "reason");
                            }
                        }
                    }
                    sheet.addProperty("status", dayStatus);
                    if (!dayStatus.equals(ACTIVE)) {
                        String sentOn = iso(LocalDateTime.of(per.end().plusDays(1), LocalTime.of(9, 0)));
                        sheet.addProperty("sentOn", sentOn);
                        logSeed(s, sheet, emp, d, "Sent for approval", "", by, sentOn);
                        if (dayStatus.equals(APPROVED) || dayStatus.equals(REJECTED)) {
                            String on = iso(LocalDateTime.of(per.end().plusDays(2), LocalTime.of(10, 0)));
                            String who = approver == null ? "" : fullName(approver);
                            sheet.addProperty("actionBy", approver == null ? "" : Json.str(approver, "employeeId"));
                            sheet.addProperty("actionOn", on);
                            sheet.addProperty("actionReason", reason);
                            logSeed(s, sheet, emp, d, dayStatus, reason, who, on);
                        }
                    }
                }
            }
        }
        sortEvents(s);
    }

    private static void addWork(Store s, JsonObject e, JsonObject pat) {
        if (!Json.str(pat, "project").isEmpty()) {
            e.addProperty("selectedProjectId", Json.str(pat, "project"));
            e.addProperty("selectedActivityId", Json.str(pat, "activity"));
            e.addProperty("projectName", Json.str(s.find("clockProjects", "projectId", Json.str(pat, "project")), "projectName"));
            e.addProperty("activityName", Json.str(s.find("clockActivities", "activityId", Json.str(pat, "activity")), "activityName"));
        } else if (!Json.str(pat, "dept").isEmpty()) {
            e.addProperty("selectedDeptId", Json.str(pat, "dept"));
            e.addProperty("selectedJobId", Json.str(pat, "job"));
            e.addProperty("departmentName", Json.str(s.find("clockDepartments", "departmentId", Json.str(pat, "dept")), "departmentName"));
            e.addProperty("jobCategoryName", Json.str(s.find("clockJobCategories", "jobCategoryId", Json.str(pat, "job")), "jobCategoryName"));
        }
    }

    private static void logSeed(Store s, JsonObject sheet, JsonObject emp, LocalDate d, String action, String reason, String by, String on) {
        List<Pair> pairs = workByDay(s, Json.str(emp, "employeeId")).getOrDefault(d, List.of());
        JsonArray logs = s.collection(LOGS);
        int from = logs.size();
        log(s, sheet, emp, pairs, action, reason, by);
        for (int i = from; i < logs.size(); i++) {
            JsonObject line = logs.get(i).getAsJsonObject();
            line.addProperty("actionPerformedOn", on);
            line.addProperty("modifiedOn", on);
        }
    }
}
