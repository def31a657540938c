// Part of the stand-in for the HR back end (the real one can't be had): the dashboard area.
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The dashboard: my time-off balances with the counts of what waits for me, clock in and clock out
 * (simple, or with a department and job / project and activity, or from an unverified location),
 * the in/out board status, the clock-in reminders' check.
 * <p>
 * Records: "leaveBalances" (employeeId, leaveName, addedCriteriaType, availableBalance),
 * "clockEvents" (one per clock in or out: employeeId, actionType in|out, date, time, location,
 * latitude, longitude, geoLocationIdSelected, geoLocationVerifiedStatus, reason, department / job /
 * project / activity), "inOutBoard" (employeeId, inOutBoardStatus, reason, estimatedInTime,
 * outTime, locationId), "clockDepartments", "clockJobCategories" (departmentId), "clockProjects",
 * "clockActivities" (projectId). The counts are counted from the records of the areas that own
 * them: "timeOffRequests" (waiting on me in their workflow), "timesheets" (approverId, status
 * sentForApproval), "announcements", the reviews and recruiting
 * areas' own counts (ReviewRoutes, RecruitingRoutes).
 */
public final class DashboardRoutes implements Routes {

    @Override
    public void register(Map<String, Handler> table, Store store) {
        table.put("timeOffBalances", r -> timeOffBalances(store, r));
        table.put("simpleClockInOut", r -> clock(store, r, false));
        table.put("clockInClockOutDeptAndProject", r -> clockDeptAndProject(store, r));
        table.put("getCategoriesAndActivitiesList", r -> categoriesAndActivities(store, r));
        table.put("saveUnverifiedlocationDetails", r -> clock(store, r, true));
        table.put("inOutBoardStatus", r -> inOutBoardStatus(store, r));
        table.put("geoFenceClkInNotification", r -> reminderCheck(store, r));
        // the login object says where the signed-in employee stands today
        store.addLoginExtra((s, user, emp, unit, login) -> {
            JsonObject last = lastToday(s, Json.str(emp, "employeeId"), unit);
            boolean in = last != null && Json.str(last, "actionType").equals("in");
            login.addProperty("clockType", in ? "ClockOut" : "ClockIn");
            login.addProperty("employeeDoneClockIn", String.valueOf(in));
            login.addProperty("empDoingFirstClockInForTheDay", String.valueOf(last == null));
            JsonObject board = s.find("inOutBoard", "employeeId", Json.str(emp, "employeeId"));
            if (board != null) login.addProperty("inOutBoardStatus", Json.str(board, "inOutBoardStatus"));
        });
    }

    // ---- who is asking ----

    /** The employee of the request's session (usn and loginEmployeeId must agree), or null. */
    private static JsonObject employee(Store s, Request r) {
        JsonObject user = s.user(r.str("usn"));
        if (user == null) return null;
        String empId = r.has("loginEmployeeId") ? r.str("loginEmployeeId") : r.str("loginEmpId");
        if (!empId.isEmpty() && !empId.equals(Json.str(user, "employeeId"))) return null;
        return s.employeeOf(user);
    }

    /** The user's login flags as the login object has them: company, then unit, then user. */
    private static JsonObject flags(Store s, JsonObject user, JsonObject unit) {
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

    private static JsonObject unitOf(Store s, Request r, JsonObject user) {
        JsonObject unit = s.unit(r.str("unitId"));
        if (unit == null) unit = s.unit(Json.str(user, "currentUnitId"));
        return unit == null ? new JsonObject() : unit;
    }

    private static ZoneId zone(JsonObject unit) {
        try {
            return ZoneId.of(Json.str(unit, "timeZone"));
        } catch (Exception e) {
            return ZoneId.systemDefault();
        }
    }

    private static DateTimeFormatter dateFormat(JsonObject unit) {
        String f = Json.str(unit, "dateFormat");
        return DateTimeFormatter.ofPattern(f.isEmpty() ? "MM/dd/yyyy" : f, Locale.US);
    }

    private static DateTimeFormatter timeFormat(JsonObject unit) {
        return DateTimeFormatter.ofPattern(Json.str(unit, "hoursFormat").startsWith("24") ? "HH:mm" : "hh:mm a", Locale.US);
    }

    /** The employee's last clock event of today, or null. */
    private static JsonObject lastToday(Store s, String empId, JsonObject unit) {
        JsonObject last = last(s, empId);
        String today = LocalDate.now(zone(unit)).toString();
        return last != null && Json.str(last, "date").equals(today) ? last : null;
    }

    private static JsonObject last(Store s, String empId) {
        List<JsonObject> events = s.where("clockEvents", "employeeId", empId);
        return events.isEmpty() ? null : events.get(events.size() - 1);
    }

    private static int count(Store s, String collection, String key, String value, String statusKey, String status) {
        int n = 0;
        for (JsonObject o : s.where(collection, key, value)) {
            if (statusKey == null || Json.str(o, statusKey).equalsIgnoreCase(status)) n++;
        }
        return n;
    }

    // ---- timeOffBalances ----

    static JsonElement timeOffBalances(Store s, Request r) {
        JsonObject emp = employee(s, r);
        if (emp == null) return Json.failure("401", "Your session has expired. Please sign in again.");
        JsonObject user = s.user(r.str("usn"));
        JsonObject unit = unitOf(s, r, user);
        JsonObject f = flags(s, user, unit);
        String empId = Json.str(emp, "employeeId");
        JsonObject o = Json.success("");

        JsonObject balances = new JsonObject();
        for (JsonObject b : s.where("leaveBalances", "employeeId", empId)) {
            JsonObject one = new JsonObject();
            one.addProperty("leaveName", Json.str(b, "leaveName"));
            one.addProperty("addedCriteriaType", Json.str(b, "addedCriteriaType"));
            one.addProperty("availableBalance", Json.str(b, "availableBalance"));
            balances.add(Json.str(b, "leaveName"), one);
        }
        o.add("timeOffBalancesMap", balances);

        o.addProperty("showTimeOffApproval", Json.str(f, "showTimeOffApproval"));
        o.addProperty("approvalCount", TimeOffApprovalRoutes.waitingOn(s, empId).size());
        o.addProperty("timesheetApprovalCount", count(s, "timesheets", "approverId", empId, "status", "sentForApproval"));
        o.addProperty("announcementListSize", s.all("announcements").size());
        o.addProperty("myReviewsCount", String.valueOf(ReviewRoutes.myReviewsCount(s, empId)));
        o.addProperty("pendingReviewsCount", String.valueOf(ReviewRoutes.pendingReviewsCount(s, empId)));
        o.addProperty("showInterviewFeedback", Json.str(f, "showInterviewFeedback"));
        o.addProperty("interviewFeedbackCount", String.valueOf(RecruitingRoutes.pendingFeedbacks(s, empId).size()));
        o.addProperty("showNewResume", Json.str(f, "showNewResume"));
        o.addProperty("newResumeCount", String.valueOf(RecruitingRoutes.visibleResumes(s, empId, Json.str(unit, "unitId")).stream()
                .filter(res -> Json.str(res, "statusId").equals(RecruitingRoutes.NEW)).count()));
        o.addProperty("showCovid", Json.str(f, "showCovid"));
        o.addProperty("clockInMandDesc", Json.str(f, "clockInMandDesc"));
        o.addProperty("clockInMandatoryUrlClick", Json.str(f, "clockInMandatoryUrlClick"));
        o.addProperty("clockInMandUrl", Json.str(f, "clockInMandUrl"));
        JsonObject last = lastToday(s, empId, unit);
        o.addProperty("clockType", last != null && Json.str(last, "actionType").equals("in") ? "ClockOut" : "ClockIn");
        o.addProperty("empDoingFirstClockInForTheDay", String.valueOf(last == null));
        return o;
    }

    // ---- simpleClockInOut and saveUnverifiedlocationDetails ----

    /**
     * A clock in ("in") or out ("out"). Refused (401) when it repeats the employee's state; 403 when
     * yesterday's clock-in was never clocked out, until the app sends that day's clock-out time
     * (previousDayClockOut) or says to ignore it. In a unit with geofences (geoFence "1") a request
     * without a verified location is answered with the unit's locations (geoFence "1") and not
     * stored; the app then sends the location the user picked, or an unverified one with a reason.
     * An automatic clock in or out (isCalledFromAutoClockInOut) comes only from inside a geofence,
     * which the app has checked, and is stored as verified.
     */
    static JsonElement clock(Store s, Request r, boolean unverified) {
        JsonObject emp = employee(s, r);
        if (emp == null) return Json.failure("401", "Your session has expired. Please sign in again.");
        JsonObject user = s.user(r.str("usn"));
        JsonObject unit = unitOf(s, r, user);
        JsonObject f = flags(s, user, unit);
        String empId = Json.str(emp, "employeeId");
        String action = r.str("actionType").toLowerCase(Locale.ROOT);
        if (!action.equals("in") && !action.equals("out")) return Json.failure("400", "Unknown clock action.");
        LocalDateTime now = LocalDateTime.now(zone(unit));

        JsonObject last = last(s, empId);
        boolean openFromBefore = last != null && Json.str(last, "actionType").equals("in")
                && LocalDate.parse(Json.str(last, "date")).isBefore(now.toLocalDate());
        if (openFromBefore && action.equals("in")) {
            String previous = r.str("previousDayClockOut").trim();
            if (!previous.isEmpty()) {
                JsonObject out = event(empId, "out", LocalDate.parse(Json.str(last, "date")), previous, r);
                out.addProperty("previousDay", "true");
                s.insert("clockEvents", "id", out);
                last = out;
            } else if (!r.str("ignorePreviousDay").equalsIgnoreCase("yes")) {
                JsonObject o = Json.failure("403", "You did not clock out on "
                        + LocalDate.parse(Json.str(last, "date")).format(dateFormat(unit)) + ". Please enter your clock-out time for that day.");
                o.addProperty("displayInfo", Json.str(o, "message"));
                o.addProperty("previousDayClockOut", LocalDate.parse(Json.str(last, "date")).format(dateFormat(unit)));
                o.addProperty("formatedDate", Json.str(last, "date"));
                o.addProperty("clockType", "ClockIn");
                return o;
            }
        }
        boolean in = last != null && Json.str(last, "actionType").equals("in") && !openFromBefore;
        if (action.equals("in") && in) {
            JsonObject o = Json.failure("401", "You have already clocked in at " + Json.str(last, "time") + ".");
            o.addProperty("clockType", "ClockOut");
            return o;
        }
        if (action.equals("out") && !in) {
            JsonObject o = Json.failure("401", "You have not clocked in yet.");
            o.addProperty("clockType", "ClockIn");
            return o;
        }

        JsonArray fences = unit.has("geoFenceLocations") && unit.get("geoFenceLocations").isJsonArray()
                ? unit.getAsJsonArray("geoFenceLocations") : new JsonArray();
        boolean fenced = Json.str(f, "geoFence").equals("1") && fences.size() > 0;
        if (unverified) {
            if (r.str("geoLocationComments").trim().isEmpty()) {
                return Json.failure("400", "Please state a reason for clocking " + action + " from this location.");
            }
            if (Json.isTrue(f, "unverifiedGeoLocationRestriction")) {
                return Json.failure("401", "Clocking " + action + " from an unverified location is not allowed.");
            }
        } else if (fenced && r.str("geoLocationVerifiedStatus").isEmpty() && !Json.isTrue(r.body, "isCalledFromAutoClockInOut")) {
            JsonObject o = Json.success("Please confirm your location.");
            o.addProperty("geoFence", "1");
            o.add("geoFenceAddress", fences.deepCopy());
            o.addProperty("clockType", in ? "ClockOut" : "ClockIn");
            return o;
        }

        JsonObject e = event(empId, action, now.toLocalDate(), now.toLocalTime().format(timeFormat(unit)), r);
        e.addProperty("geoLocationVerifiedStatus", unverified ? "0"
                : Json.isTrue(r.body, "isCalledFromAutoClockInOut") ? "1" : r.str("geoLocationVerifiedStatus"));
        s.insert("clockEvents", "id", e);
        JsonObject o = Json.success((action.equals("in") ? "You have clocked in successfully at " : "You have clocked out successfully at ")
                + Json.str(e, "time") + ".");
        o.addProperty("clockType", action.equals("in") ? "ClockOut" : "ClockIn");
        o.addProperty("geoFence", "0");
        o.addProperty("unitHoursFormat", Json.str(unit, "hoursFormat"));
        o.addProperty("displayInfo", Json.str(e, "time"));
        return o;
    }

    private static JsonObject event(String empId, String action, LocalDate date, String time, Request r) {
        JsonObject e = new JsonObject();
        e.addProperty("employeeId", empId);
        e.addProperty("actionType", action);
        e.addProperty("date", date.toString());
        e.addProperty("time", time);
        for (String key : new String[] {"latitude", "longitude", "location", "locationAddress", "deviceIp",
                "geoLocationIdSelected", "geoLocationComments", "unverifiedAddress", "selectedDeptId",
                "selectedJobId", "selectedProjectId", "selectedActivityId", "fromAutoClockIn", "fromAutoClockOut"}) {
            if (r.has(key)) e.addProperty(key, r.str(key));
        }
        return e;
    }

    // ---- clockInClockOutDeptAndProject and getCategoriesAndActivitiesList ----

    /** "view": the departments and jobs (or projects and activities) to clock against; "save": the clock itself. */
    static JsonElement clockDeptAndProject(Store s, Request r) {
        if (r.str("fromMethod").equalsIgnoreCase("save")) {
            boolean projects = r.str("clockInoutType").toLowerCase(Locale.ROOT).contains("project");
            if (projects ? r.str("selectedProjectId").isEmpty() || r.str("selectedProjectId").equals("0")
                    : r.str("selectedDeptId").isEmpty() || r.str("selectedDeptId").equals("0")) {
                return Json.failure("400", projects ? "Please select a project." : "Please select a department.");
            }
            return clock(s, r, false);
        }
        JsonObject emp = employee(s, r);
        if (emp == null) return Json.failure("401", "Your session has expired. Please sign in again.");
        JsonObject user = s.user(r.str("usn"));
        JsonObject unit = unitOf(s, r, user);
        JsonObject o = Json.success("");
        String dept = Json.str(emp, "departmentId");
        // the app reads the project maps over the department ones, so only the clock type's pair is sent
        if (r.str("clockInoutType").toLowerCase(Locale.ROOT).contains("project")) {
            o.add("empProjectsMap", map(s.all("clockProjects"), "projectId", "projectName"));
            o.add("empActivityMap", map(s.where("clockActivities", "projectId", Json.str(emp, "projectId")), "activityId", "activityName"));
        } else {
            o.add("empDepartmentMap", map(s.all("clockDepartments"), "departmentId", "departmentName"));
            o.add("empJobCategoryMap", map(s.where("clockJobCategories", "departmentId", dept), "jobCategoryId", "jobCategoryName"));
        }
        o.addProperty("deptId", dept);
        o.addProperty("departmentName", Json.str(emp, "departmentName"));
        o.addProperty("jobCategoryId", Json.str(emp, "jobCategoryId"));
        o.addProperty("jobCategoryName", Json.str(emp, "jobCategoryName"));
        o.addProperty("projectId", Json.str(emp, "projectId"));
        o.addProperty("projectName", Json.str(emp, "projectName"));
        o.addProperty("activityId", Json.str(emp, "activityId"));
        o.addProperty("activityName", Json.str(emp, "activityName"));
        o.addProperty("loginUnitId", Json.str(unit, "unitId"));
        JsonObject last = lastToday(s, Json.str(emp, "employeeId"), unit);
        o.addProperty("clockType", last != null && Json.str(last, "actionType").equals("in") ? "ClockOut" : "ClockIn");
        return o;
    }

    /** The jobs of a department, or the activities of a project. */
    static JsonElement categoriesAndActivities(Store s, Request r) {
        if (employee(s, r) == null) return Json.failure("401", "Your session has expired. Please sign in again.");
        JsonObject o = Json.success("");
        // only the map asked for: the app reads an activity map, even an empty one, over the job map
        if (!r.str("departmentId").isEmpty()) o.add("empJobCategoryMap", map(s.where("clockJobCategories", "departmentId", r.str("departmentId")), "jobCategoryId", "jobCategoryName"));
        if (!r.str("projectId").isEmpty()) o.add("empActivityMap", map(s.where("clockActivities", "projectId", r.str("projectId")), "activityId", "activityName"));
        o.addProperty("loginUnitId", r.str("unitId"));
        return o;
    }

    private static JsonObject map(List<JsonObject> records, String idKey, String nameKey) {
        JsonObject m = new JsonObject();
        for (JsonObject o : records) m.addProperty(Json.str(o, idKey), Json.str(o, nameKey));
        return m;
    }

    // ---- inOutBoardStatus ----

    /**
     * The app sends my current status as fromMethod when I tap the board: "In" (or nothing) asks
     * for the going-out details (inOutStatusPopUp "true"), "Out" brings me back In. fromMethod
     * "save" stores me Out with the reason, my out time and when I expect to be back.
     */
    static JsonElement inOutBoardStatus(Store s, Request r) {
        JsonObject emp = employee(s, r);
        if (emp == null) return Json.failure("401", "Your session has expired. Please sign in again.");
        JsonObject user = s.user(r.str("usn"));
        JsonObject unit = unitOf(s, r, user);
        String empId = Json.str(emp, "employeeId");
        JsonObject board = s.find("inOutBoard", "employeeId", empId);
        String method = r.str("fromMethod");
        String message = "";
        boolean popUp = false;
        if (method.equalsIgnoreCase("save")) {
            if (r.str("reason").trim().isEmpty()) return Json.failure("400", "Please enter a reason.");
            if (r.str("estimatedInTime").trim().isEmpty()) return Json.failure("400", "Please enter your estimated in time.");
            board = board(s, board, empId);
            board.addProperty("inOutBoardStatus", "Out");
            board.addProperty("reason", r.str("reason").trim());
            board.addProperty("estimatedInTime", r.str("estimatedInTime").trim());
            board.addProperty("outTime", r.str("outTime"));
            board.addProperty("locationId", r.str("locationId"));
            message = "Your status is now Out.";
        } else if (method.equalsIgnoreCase("Out")) {
            board = board(s, board, empId);
            board.addProperty("inOutBoardStatus", "In");
            board.addProperty("reason", "");
            board.addProperty("estimatedInTime", "");
            board.addProperty("outTime", "");
            message = "Your status is now In.";
        } else {
            popUp = true;
        }
        JsonObject o = Json.success(message);
        o.addProperty("currentTime", LocalDateTime.now(zone(unit)).toLocalTime().format(timeFormat(unit)));
        o.addProperty("unitHoursFormat", Json.str(unit, "hoursFormat"));
        o.addProperty("inOutBoardStatus", board == null ? "In" : Json.str(board, "inOutBoardStatus"));
        o.addProperty("inOutStatusMatched", "true");
        o.addProperty("inOutStatusPopUp", String.valueOf(popUp));
        o.addProperty("locationStatus", s.all("inOutLocations").isEmpty() ? "false" : "true");
        o.addProperty("reasonLabelName", "Reason");
        o.add("locationMap", map(s.all("inOutLocations"), "locationId", "locationName"));
        return o;
    }

    private static JsonObject board(Store s, JsonObject board, String empId) {
        if (board != null) return board;
        board = new JsonObject();
        board.addProperty("employeeId", empId);
        s.insert("inOutBoard", null, board);
        return board;
    }

    // ---- geoFenceClkInNotification ----

    /** What the reminder services ask every few minutes: my shift's state and whether I clocked in or out today. */
    static JsonElement reminderCheck(Store s, Request r) {
        JsonObject user = s.user(r.str("usn"));
        JsonObject emp = s.employeeOf(user);
        if (emp == null) return Json.failure("401", "Your session has expired. Please sign in again.");
        JsonObject unit = unitOf(s, r, user);
        JsonObject f = flags(s, user, unit);
        List<JsonObject> today = new java.util.ArrayList<>();
        String date = LocalDate.now(zone(unit)).toString();
        for (JsonObject e : s.where("clockEvents", "employeeId", Json.str(emp, "employeeId"))) {
            if (Json.str(e, "date").equals(date)) today.add(e);
        }
        boolean in = !today.isEmpty() && Json.str(today.get(today.size() - 1), "actionType").equals("in");
        boolean out = !today.isEmpty() && !in;
        java.time.LocalTime now = LocalDateTime.now(zone(unit)).toLocalTime();
        DateTimeFormatter shift = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
        String started = "false", ended = "false";
        try {
            started = String.valueOf(!now.isBefore(java.time.LocalTime.parse(Json.str(f, "shiftStartTime"), shift)));
            ended = String.valueOf(!now.isBefore(java.time.LocalTime.parse(Json.str(f, "shiftEndTime"), shift)));
        } catch (Exception ignored) {
            // no shift assigned: neither started nor ended
        }
        JsonObject o = Json.success("");
        o.addProperty("geoFenceClkInMin", Json.str(f, "geoFenceClkInMin"));
        o.addProperty("noOfRemaindersToDisplay", Json.str(f, "noOfRemaindersToDisplay"));
        o.addProperty("employeeDoneClockIn", String.valueOf(in || out));
        o.addProperty("employeeDoneClockOut", String.valueOf(out));
        o.addProperty("shiftStartTimeStatus", started);
        o.addProperty("shiftEndTimeStatus", ended);
        o.addProperty("isShiftEndTimeAfterStatus", ended);
        return o;
    }
}
