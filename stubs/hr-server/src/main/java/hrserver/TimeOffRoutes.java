// Part of the stand-in for the HR back end (the real one can't be had): time off, holidays and the team calendars.
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Time off: eligibleTimeOffs, createTimeOff (fromMethod "view" gives the form of one type,
 * "save" stores a request), subOrdinateTimeOffDetails (that form for one of the signed-in
 * manager's reports), noOfHoursAndDays, numberOfHours and includeLunchHours (the hours of
 * each day, for a type counted in hours: 8 a working day, 9 with the lunch hour), viewTimeOff,
 * allTimeOffs, cancelTimeOff; holidays:
 * holiDaysList; team calendars: teamTimeOffCalendar, getTimesheetShiftCalender (assigned shifts,
 * or with fromMethod "UnAssigned" the employees without one), viewShiftAdvanceSearch,
 * assignOpenShiftToEmployee.
 * <p>
 * Seed (seed-timeoff.json): leaveTypes[] {leaveTypeId, name, group, screenId, criteriaType,
 * workFlowId, commentsMandatory, unlimited}, timeOffAllowances[] {employeeId, leaveTypeId, days},
 * timeOffWorkflows[] {workFlowId, name, approvers[] ("reportingManager" or an employeeId)},
 * timeOffStatuses[] {statusId, name}, timeOffRequests[] (below), holidays[] {unitId, month, day,
 * since, occation, holidayType} (every year from since on), divisions[] {divisionId, name,
 * departments{id: name}}, shiftTypes[] {shiftTypeId, name, from, to, colorCode},
 * shiftSchedules[] {employeeId, shiftTypeId, weekdays[] (1 = Monday)}, openShiftSlots[]
 * {shiftTypeId, weekdays[], maxCount}, employeeTypes{} and shiftTimeConditions{} (settings).
 * <p>
 * Records it writes: timeOffRequests {requestLeaveId, empId, createdById, leaveTypeId, fromDate,
 * toDate (yyyy-MM-dd), noOfDays (hours for a type counted in hours), includeLunchHours, description,
 * customApproverOrder, statusId, requestedOn, reasonCancel,
 * customApproverId, selectedAnotherTimeoffId}, shiftAssignments {employeeId, shiftTypeId, date}
 * (open shifts taken). A balance is the allowance less the days of the type's requests that are
 * sent for approval or approved.
 */
public final class TimeOffRoutes implements Routes {
    static final String SENT = "1", APPROVED = "2", REJECTED = "3", CANCELLED = "4";
    private static final DateTimeFormatter ISO = DateTimeFormatter.ISO_LOCAL_DATE;
    private static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};

    @Override
    public void register(Map<String, Handler> table, Store store) {
        table.put("eligibleTimeOffs", r -> eligibleTimeOffs(store, r));
        table.put("createTimeOff", r -> "save".equals(r.str("fromMethod")) ? saveTimeOff(store, r) : timeOffForm(store, r));
        table.put("subOrdinateTimeOffDetails", r -> subOrdinateForm(store, r));
        table.put("noOfHoursAndDays", r -> noOfHoursAndDays(store, r));
        table.put("numberOfHours", r -> hoursOfDays(store, r, false));
        table.put("includeLunchHours", r -> hoursOfDays(store, r, true));
        table.put("viewTimeOff", r -> viewTimeOff(store, r));
        table.put("allTimeOffs", r -> allTimeOffs(store, r, Json.success("")));
        table.put("cancelTimeOff", r -> cancelTimeOff(store, r));
        table.put("holiDaysList", r -> holidays(store, r));
        table.put("teamTimeOffCalendar", r -> teamTimeOffCalendar(store, r));
        table.put("getTimesheetShiftCalender", r -> "UnAssigned".equals(r.str("fromMethod")) ? unassignedShifts(store, r) : shiftCalendar(store, r));
        table.put("viewShiftAdvanceSearch", r -> shiftFilters(store, r));
        table.put("assignOpenShiftToEmployee", r -> assignOpenShift(store, r));
    }

    // ---- people ----

    private static JsonObject loginEmployee(Store s, Request r) {
        String id = r.str("loginEmployeeId");
        if (id.isEmpty()) id = r.str("loginEmpId");
        if (id.isEmpty()) {
            JsonObject user = s.user(r.str("usn"));
            if (user != null) id = Json.str(user, "employeeId");
        }
        return s.employee(id);
    }

    private static String name(JsonObject employee) {
        return employee == null ? "" : Json.str(employee, "firstName") + " " + Json.str(employee, "lastName");
    }

    private static List<JsonObject> reportsOf(Store s, String employeeId) {
        return s.where("employees", "reportingManagerId", employeeId);
    }

    /** The employee a request is for: requestFor when it is the signed-in one or one of their reports. */
    private static JsonObject requestFor(Store s, Request r, JsonObject login) {
        String id = r.str("requestFor");
        if (id.isEmpty() || id.equals(Json.str(login, "employeeId"))) return login;
        JsonObject e = s.employee(id);
        return e != null && Json.str(e, "reportingManagerId").equals(Json.str(login, "employeeId")) ? e : null;
    }

    // ---- dates ----

    private static DateTimeFormatter format(Request r) {
        String f = r.str("dateFmt");
        return DateTimeFormatter.ofPattern(f.isEmpty() ? "MM/dd/yyyy" : f, Locale.US);
    }

    private static LocalDate parse(String text, DateTimeFormatter f) {
        if (text == null || text.isBlank()) return null;
        try {
            return LocalDate.parse(text.trim(), f);
        } catch (DateTimeParseException e) {
            try {
                return LocalDate.parse(text.trim(), ISO);
            } catch (DateTimeParseException e2) {
                return null;
            }
        }
    }

    private static Set<LocalDate> holidayDates(Store s, String unitId, int year) {
        Set<LocalDate> out = new HashSet<>();
        for (JsonObject h : s.where("holidays", "unitId", unitId)) {
            if (year < Integer.parseInt(Json.str(h, "since"))) continue;
            out.add(LocalDate.of(year, Integer.parseInt(Json.str(h, "month")), Integer.parseInt(Json.str(h, "day"))));
        }
        return out;
    }

    /** The working days (Monday to Friday, not a holiday of the unit) from from to to. */
    private static List<LocalDate> workingDays(Store s, String unitId, LocalDate from, LocalDate to) {
        List<LocalDate> out = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            if (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY) continue;
            if (holidayDates(s, unitId, d.getYear()).contains(d)) continue;
            out.add(d);
        }
        return out;
    }

    // ---- time-off types, balances, workflows ----

    private static JsonObject leaveType(Store s, String leaveTypeId) {
        return s.find("leaveTypes", "leaveTypeId", leaveTypeId);
    }

    private static boolean counts(JsonObject request) {
        String st = Json.str(request, "statusId");
        return st.equals(SENT) || st.equals(APPROVED);
    }

    /** The days left of a type for an employee; "" for a type without a limit. */
    private static String balance(Store s, String employeeId, JsonObject type) {
        if (Json.isTrue(type, "unlimited")) return "";
        double allowed = 0;
        for (JsonObject a : s.where("timeOffAllowances", "employeeId", employeeId)) {
            if (Json.str(a, "leaveTypeId").equals(Json.str(type, "leaveTypeId"))) allowed += Double.parseDouble(Json.str(a, "days"));
        }
        for (JsonObject q : s.where("timeOffRequests", "empId", employeeId)) {
            if (counts(q) && Json.str(q, "leaveTypeId").equals(Json.str(type, "leaveTypeId"))) {
                allowed -= Double.parseDouble(Json.str(q, "noOfDays"));
            }
        }
        return number(allowed);
    }

    private static String number(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    private static JsonObject workflow(Store s, JsonObject type) {
        JsonObject w = s.find("timeOffWorkflows", "workFlowId", Json.str(type, "workFlowId"));
        return w == null ? new JsonObject() : w;
    }

    /**
     * The approvers of a request of this type by this employee, with their state when request is
     * given; a custom approver the request names stands at the order it chose.
     */
    private static JsonArray approvers(Store s, JsonObject type, JsonObject employee, JsonObject request) {
        JsonArray out = new JsonArray();
        JsonObject w = workflow(s, type);
        List<String> ids = new ArrayList<>();
        if (w.has("approvers")) for (JsonElement e : w.getAsJsonArray("approvers")) ids.add(e.getAsString());
        String custom = Json.str(request, "customApproverId");
        if (!custom.isEmpty()) {
            int at = ids.size();
            try {
                at = Math.max(0, Math.min(ids.size(), Integer.parseInt(Json.str(request, "customApproverOrder")) - 1));
            } catch (NumberFormatException ignored) {
                // no order given: last
            }
            ids.add(at, custom);
        }
        int order = 1;
        for (String entry : ids) {
            String id = entry.equals("reportingManager") ? Json.str(employee, "reportingManagerId") : entry;
            JsonObject approver = s.employee(id);
            if (approver == null || id.equals(Json.str(employee, "employeeId"))) continue;
            JsonObject a = new JsonObject();
            a.addProperty("approverOrder", String.valueOf(order++));
            a.addProperty("approverName", name(approver));
            a.addProperty("approverEmpId", id);
            a.addProperty("approverEmpCode", Json.str(approver, "empCode"));
            a.addProperty("approverDepartmentName", Json.str(approver, "departmentName"));
            a.addProperty("approverJobTitle", Json.str(approver, "jobTitle"));
            a.addProperty("workFlowApproverType", "Sequential");
            a.addProperty("approverStatusValue", request == null ? "" : statusName(s, Json.str(request, "statusId")));
            a.addProperty("approverReason", "");
            a.addProperty("approvedDate", "");
            out.add(a);
        }
        return out;
    }

    private static String statusName(Store s, String statusId) {
        return Json.str(s.find("timeOffStatuses", "statusId", statusId), "name");
    }

    // ---- the request screen ----

    static JsonElement eligibleTimeOffs(Store s, Request r) {
        JsonObject login = loginEmployee(s, r);
        if (login == null) return Json.failure("401", "Your session is not valid. Please log in again.");
        JsonObject employee = requestFor(s, r, login);
        if (employee == null) return Json.failure("403", "You can request time off only for yourself or your reports.");
        JsonObject unit = s.unit(Json.str(employee, "unitId"));
        JsonObject groups = new JsonObject();
        for (JsonObject type : s.all("leaveTypes")) {
            String group = Json.str(type, "group");
            if (!groups.has(group)) groups.add(group, new JsonArray());
            JsonObject t = new JsonObject();
            t.addProperty("screenId", Integer.parseInt(Json.str(type, "screenId")));
            t.addProperty("leaveTypeId", Integer.parseInt(Json.str(type, "leaveTypeId")));
            t.addProperty("name", Json.str(type, "name"));
            t.addProperty("unitName", Json.str(unit, "name"));
            t.addProperty("unitId", Json.str(employee, "unitId"));
            t.addProperty("requestSubcategoryTypeId", Json.str(type, "leaveTypeId"));
            t.addProperty("timeOffBalance", balance(s, Json.str(employee, "employeeId"), type));
            t.addProperty("criteriaType", Json.str(type, "criteriaType"));
            groups.getAsJsonArray(group).add(t);
        }
        JsonObject o = Json.success("");
        o.add("eligibleTimeOffs", groups);
        List<JsonObject> reports = reportsOf(s, Json.str(login, "employeeId"));
        o.addProperty("havingSubOrdinates", reports.isEmpty() ? "false" : "true");
        if (!reports.isEmpty()) {
            JsonObject map = new JsonObject();
            for (JsonObject e : reports) map.addProperty(Json.str(e, "employeeId"), name(e));
            o.add("subordinatesMap", map);
        }
        return o;
    }

    static JsonElement timeOffForm(Store s, Request r) {
        JsonObject login = loginEmployee(s, r);
        JsonObject employee = login == null ? null : requestFor(s, r, login);
        if (employee == null) return Json.failure("403", "You can request time off only for yourself or your reports.");
        JsonObject type = leaveType(s, r.str("leaveTypeId"));
        if (type == null) return Json.failure("404", "Time off type not found.");
        JsonObject w = workflow(s, type);
        JsonObject o = Json.success("");
        o.addProperty("leaveTypeId", Json.str(type, "leaveTypeId"));
        o.addProperty("leaveTypeName", Json.str(type, "name"));
        o.addProperty("leaveName", Json.str(type, "name"));
        o.addProperty("screenId", Json.str(type, "screenId"));
        o.addProperty("requestFor", Json.str(employee, "employeeId"));
        o.addProperty("applyCriteriaType", Json.str(type, "criteriaType"));
        o.addProperty("availableLeaves", balance(s, Json.str(employee, "employeeId"), type));
        o.addProperty("isTimeOffEligible", "true");
        o.addProperty("commentsMandatory", Json.isTrue(type, "commentsMandatory") ? "true" : "false");
        o.addProperty("workFlowId", Json.str(w, "workFlowId"));
        o.addProperty("workFlowName", Json.str(w, "name"));
        JsonArray approvers = approvers(s, type, employee, null);
        o.add("workFlowApproversList", approvers);
        o.addProperty("approverSize", String.valueOf(approvers.size()));
        o.addProperty("showInfo", Json.isTrue(type, "unlimited") ? "true" : "false");
        o.addProperty("displayInfo", Json.isTrue(type, "unlimited") ? Json.str(type, "name") + " has no balance limit." : "");
        // A type with a custom workflow lets the requester pick the approver among the unit's people.
        boolean custom = Json.isTrue(w, "custom");
        o.addProperty("showCustomWorkFlow", custom ? "true" : "false");
        o.addProperty("enabledCustomizedWorkFlow", custom ? "true" : "false");
        if (custom) {
            JsonObject map = new JsonObject();
            for (JsonObject e : s.where("employees", "unitId", Json.str(employee, "unitId"))) {
                if (!Json.str(e, "employeeId").equals(Json.str(employee, "employeeId"))) map.addProperty(Json.str(e, "employeeId"), name(e));
            }
            o.add("employeeMap", map);
        }
        // "Use time off for": a type that may stand in for another one names those others.
        boolean swap = type.has("useFor");
        o.addProperty("showUseTimeOffFor", swap);
        if (swap) {
            JsonObject map = new JsonObject();
            for (JsonElement id : type.getAsJsonArray("useFor")) map.addProperty(id.getAsString(), Json.str(leaveType(s, id.getAsString()), "name"));
            o.add("timeOffList", map);
        }
        return o;
    }

    /** The form of a type for one of the manager's reports, with the list of those reports. */
    static JsonElement subOrdinateForm(Store s, Request r) {
        JsonObject login = loginEmployee(s, r);
        JsonObject employee = login == null ? null : requestFor(s, r, login);
        if (employee == null || employee == login) return Json.failure("403", "Choose one of your reports.");
        JsonElement form = timeOffForm(s, r);
        if (!Json.str(form.getAsJsonObject(), "statusCode").equals("200")) return form;
        JsonObject o = form.getAsJsonObject();
        o.addProperty("havingSubOrdinates", "true");
        JsonObject map = new JsonObject();
        for (JsonObject e : reportsOf(s, Json.str(login, "employeeId"))) map.addProperty(Json.str(e, "employeeId"), name(e));
        o.add("subordinatesMap", map);
        double used = 0;
        for (JsonObject q : s.where("timeOffRequests", "empId", Json.str(employee, "employeeId"))) {
            if (counts(q) && Json.str(q, "leaveTypeId").equals(r.str("leaveTypeId"))) used += Double.parseDouble(Json.str(q, "noOfDays"));
        }
        o.addProperty("usedCarryOverTimeOffBalance", number(used));
        return o;
    }

    static JsonElement noOfHoursAndDays(Store s, Request r) {
        JsonObject login = loginEmployee(s, r);
        JsonObject employee = login == null ? null : requestFor(s, r, login);
        if (employee == null) return Json.failure("403", "You can request time off only for yourself or your reports.");
        JsonObject type = leaveType(s, r.str("leaveTypeId"));
        if (type == null) return Json.failure("404", "Time off type not found.");
        DateTimeFormatter f = format(r);
        LocalDate from = parse(r.str("fromDate"), f), to = parse(r.str("toDate"), f);
        if (from == null || to == null) return Json.failure("400", "From and To dates are required.");
        if (from.isAfter(to)) return Json.failure("400", "From Date Should be less than To Date");
        List<LocalDate> days = workingDays(s, Json.str(employee, "unitId"), from, to);
        boolean hours = "Hours".equalsIgnoreCase(Json.str(type, "criteriaType"));
        JsonObject o = Json.success("");
        o.addProperty("totalNoOfDays", String.valueOf(days.size()));
        o.addProperty("numberOfDaysOrHours", String.valueOf(hours ? days.size() * 8 : days.size()));
        o.addProperty("criteriaType", Json.str(type, "criteriaType"));
        JsonArray dates = new JsonArray();
        for (LocalDate d : days) {
            JsonObject day = new JsonObject();
            day.addProperty("date", f.format(d));
            day.addProperty("result", hours ? "8" : "1");
            day.addProperty("maxAllowed", hours ? "8" : "1");
            day.addProperty("statusOfTheDay", "Working Day");
            // The employee's other requests on that day.
            JsonArray applied = new JsonArray();
            for (JsonObject q : s.where("timeOffRequests", "empId", Json.str(employee, "employeeId"))) {
                if (counts(q) && !d.isBefore(LocalDate.parse(Json.str(q, "fromDate"))) && !d.isAfter(LocalDate.parse(Json.str(q, "toDate")))) {
                    JsonObject a = new JsonObject();
                    a.addProperty("date", f.format(d));
                    a.addProperty("result", Json.str(leaveType(s, Json.str(q, "leaveTypeId")), "name"));
                    applied.add(a);
                }
            }
            day.add("alreadyAppliedData", applied);
            dates.add(day);
        }
        o.add("dateList", dates);
        return o;
    }

    private static boolean inHours(JsonObject type) {
        return "Hours".equalsIgnoreCase(Json.str(type, "criteriaType"));
    }

    private static int hoursADay(Request r) {
        return Json.isTrue(r.body, "includeLunchHours") ? 9 : 8;
    }

    /**
     * The hours of each working day between the dates: numberOfHours answers with the days as the
     * request form shows them (noOfHours, dateList of date, maxAllowed, statusOfTheDay,
     * alreadyAppliedData), includeLunchHours with each day's hours in result.
     */
    static JsonElement hoursOfDays(Store s, Request r, boolean lunchAnswer) {
        JsonObject login = loginEmployee(s, r);
        JsonObject employee = login == null ? null : requestFor(s, r, login);
        if (employee == null) return Json.failure("403", "You can request time off only for yourself or your reports.");
        JsonObject type = leaveType(s, r.str("leaveTypeId"));
        if (type == null || !inHours(type)) return Json.failure("400", "This time off type is not counted in hours.");
        DateTimeFormatter f = format(r);
        LocalDate from = parse(r.str("fromDate"), f), to = parse(r.str("toDate"), f);
        if (from == null || to == null) return Json.failure("400", "From and To dates are required.");
        if (from.isAfter(to)) return Json.failure("400", "From Date Should be less than To Date");
        List<LocalDate> days = workingDays(s, Json.str(employee, "unitId"), from, to);
        int hours = hoursADay(r);
        JsonObject o = Json.success("");
        JsonArray dates = new JsonArray();
        for (LocalDate d : days) {
            JsonObject day = new JsonObject();
            day.addProperty("date", f.format(d));
            day.addProperty(lunchAnswer ? "result" : "maxAllowed", String.valueOf(hours));
            day.addProperty("statusOfTheDay", "Working Day");
            day.add("alreadyAppliedData", new JsonArray());
            dates.add(day);
        }
        o.add("dateList", dates);
        if (!lunchAnswer) o.addProperty("noOfHours", String.valueOf(days.size() * hours));
        return o;
    }

    static JsonElement saveTimeOff(Store s, Request r) {
        JsonObject login = loginEmployee(s, r);
        JsonObject employee = login == null ? null : requestFor(s, r, login);
        if (employee == null) return Json.failure("403", "You can request time off only for yourself or your reports.");
        JsonObject type = leaveType(s, r.str("leaveTypeId"));
        if (type == null) return Json.failure("404", "Time off type not found.");
        DateTimeFormatter f = format(r);
        LocalDate from = parse(r.str("fromDate"), f), to = parse(r.str("toDate"), f);
        if (from == null || to == null) return Json.failure("400", "From and To dates are required.");
        if (from.isAfter(to)) return Json.failure("400", "From Date Should be less than To Date");
        if (Json.isTrue(type, "commentsMandatory") && r.str("description").isBlank()) {
            return Json.failure("400", "Comments are required for " + Json.str(type, "name") + ".");
        }
        String empId = Json.str(employee, "employeeId");
        List<LocalDate> days = workingDays(s, Json.str(employee, "unitId"), from, to);
        if (days.isEmpty()) return Json.failure("400", "The selected dates are weekends or holidays.");
        for (JsonObject q : s.where("timeOffRequests", "empId", empId)) {
            if (!counts(q)) continue;
            LocalDate qf = LocalDate.parse(Json.str(q, "fromDate")), qt = LocalDate.parse(Json.str(q, "toDate"));
            if (!from.isAfter(qt) && !to.isBefore(qf)) {
                return Json.failure("409", "Time off is already requested from " + f.format(qf) + " to " + f.format(qt) + ".");
            }
        }
        // A type counted in hours takes the days' hours from its balance.
        int amount = inHours(type) ? days.size() * hoursADay(r) : days.size();
        String unit = inHours(type) ? "hour(s)" : "day(s)";
        String left = balance(s, empId, type);
        if (!left.isEmpty() && Double.parseDouble(left) < amount) {
            return Json.failure("400", "Insufficient balance: " + left + " " + unit + " of " + Json.str(type, "name") + " available.");
        }
        JsonObject q = new JsonObject();
        q.addProperty("empId", empId);
        q.addProperty("createdById", Json.str(login, "employeeId"));
        q.addProperty("leaveTypeId", Json.str(type, "leaveTypeId"));
        q.addProperty("fromDate", ISO.format(from));
        q.addProperty("toDate", ISO.format(to));
        q.addProperty("noOfDays", String.valueOf(amount));
        q.addProperty("includeLunchHours", inHours(type) && Json.isTrue(r.body, "includeLunchHours") ? "true" : "false");
        q.addProperty("description", r.str("description"));
        q.addProperty("statusId", SENT);
        q.addProperty("requestedOn", ISO.format(LocalDate.now()));
        q.addProperty("reasonCancel", "");
        q.addProperty("customApproverId", r.str("customApproverId"));
        q.addProperty("customApproverOrder", r.str("customApproverOrder"));
        q.addProperty("selectedAnotherTimeoffId", r.str("selectedAnotherTimeoffId"));
        s.insert("timeOffRequests", "requestLeaveId", q);
        return Json.success("Time off request submitted successfully for " + amount + " " + unit + ".");
    }

    /** A request the signed-in employee made or that is theirs, else null. */
    private static JsonObject ownRequest(Store s, Request r, JsonObject login) {
        JsonObject q = s.find("timeOffRequests", "requestLeaveId", r.str("requestLeaveId"));
        if (q == null || login == null) return null;
        String me = Json.str(login, "employeeId");
        return me.equals(Json.str(q, "empId")) || me.equals(Json.str(q, "createdById")) ? q : null;
    }

    static JsonElement viewTimeOff(Store s, Request r) {
        JsonObject login = loginEmployee(s, r);
        JsonObject q = ownRequest(s, r, login);
        if (q == null) return Json.failure("404", "Time off request not found.");
        JsonObject type = leaveType(s, Json.str(q, "leaveTypeId"));
        JsonObject employee = s.employee(Json.str(q, "empId"));
        DateTimeFormatter f = format(r);
        JsonObject o = Json.success("");
        o.addProperty("timeOffName", Json.str(type, "name"));
        o.addProperty("leaveTypeId", Json.str(type, "leaveTypeId"));
        o.addProperty("requestLeaveTypeId", Integer.parseInt(Json.str(type, "leaveTypeId")));
        o.addProperty("fromDate", f.format(LocalDate.parse(Json.str(q, "fromDate"))));
        o.addProperty("toDate", f.format(LocalDate.parse(Json.str(q, "toDate"))));
        o.addProperty("noOfDays", Json.str(q, "noOfDays"));
        o.addProperty("description", Json.str(q, "description"));
        o.addProperty("empId", Integer.parseInt(Json.str(q, "empId")));
        o.addProperty("statusId", Integer.parseInt(Json.str(q, "statusId")));
        o.addProperty("statusValue", statusName(s, Json.str(q, "statusId")));
        o.addProperty("requestedEmployee", name(employee));
        o.addProperty("requestedBy", name(s.employee(Json.str(q, "createdById"))));
        o.addProperty("reasonCancel", Json.str(q, "reasonCancel"));
        if (!Json.str(q, "empId").equals(Json.str(q, "createdById"))) {
            // made by a manager for a report: the employee it is for
            JsonObject info = new JsonObject();
            info.addProperty(Json.str(q, "empId"), name(employee));
            o.add("subOrdinateInfo", info);
            o.addProperty("havingSubOrdinates", "true");
        }
        o.addProperty("workFlowName", Json.str(workflow(s, type), "name"));
        o.addProperty("workFlowId", Json.str(workflow(s, type), "workFlowId"));
        o.addProperty("applyCriteriaType", Json.str(type, "criteriaType"));
        o.addProperty("includeLunchHours", Json.str(q, "includeLunchHours"));
        o.addProperty("availableLeaves", balance(s, Json.str(q, "empId"), type));
        JsonArray approvers = approvers(s, type, employee, q);
        o.add("workFlowApproversList", approvers);
        o.addProperty("approverSize", String.valueOf(approvers.size()));
        return o;
    }

    // ---- all time off ----

    static JsonElement allTimeOffs(Store s, Request r, JsonObject reply) {
        JsonObject login = loginEmployee(s, r);
        if (login == null) return Json.failure("401", "Your session is not valid. Please log in again.");
        String me = Json.str(login, "employeeId");
        DateTimeFormatter f = format(r);
        LocalDate from = parse(r.str("fromDate"), f), to = parse(r.str("toDate"), f);
        String statusId = r.str("statusId"), typeId = r.str("timeOffId");
        JsonArray list = new JsonArray();
        for (JsonObject q : s.all("timeOffRequests")) {
            if (!me.equals(Json.str(q, "empId")) && !me.equals(Json.str(q, "createdById"))) continue;
            LocalDate qf = LocalDate.parse(Json.str(q, "fromDate")), qt = LocalDate.parse(Json.str(q, "toDate"));
            if (from != null && qt.isBefore(from)) continue;
            if (to != null && qf.isAfter(to)) continue;
            if (!statusId.isEmpty() && !statusId.equals(Json.str(q, "statusId"))) continue;
            if (!typeId.isEmpty() && !typeId.equals(Json.str(q, "leaveTypeId"))) continue;
            JsonObject type = leaveType(s, Json.str(q, "leaveTypeId"));
            JsonObject employee = s.employee(Json.str(q, "empId"));
            JsonObject row = new JsonObject();
            row.addProperty("requestLeaveId", Integer.parseInt(Json.str(q, "requestLeaveId")));
            row.addProperty("empId", Integer.parseInt(Json.str(q, "empId")));
            row.addProperty("employeeName", name(employee));
            row.addProperty("nickName", Json.str(employee, "nickName"));
            row.addProperty("workEmailId", Json.str(employee, "workEmail"));
            row.addProperty("fromDate", f.format(qf));
            row.addProperty("toDate", f.format(qt));
            row.addProperty("noOfDays", Json.str(q, "noOfDays") + " " + Json.str(type, "criteriaType"));
            row.addProperty("requestedOn", f.format(LocalDate.parse(Json.str(q, "requestedOn"))));
            row.addProperty("createDate", f.format(LocalDate.parse(Json.str(q, "requestedOn"))));
            row.addProperty("createdBy", name(s.employee(Json.str(q, "createdById"))));
            row.addProperty("createdType", me.equals(Json.str(q, "empId")) ? "self" : "subordinate");
            row.addProperty("workFlowName", Json.str(workflow(s, type), "name"));
            row.addProperty("statusId", Json.str(q, "statusId"));
            row.addProperty("statusValue", statusName(s, Json.str(q, "statusId")));
            row.addProperty("screenId", Integer.parseInt(Json.str(type, "screenId")));
            row.addProperty("leaveTypeId", Integer.parseInt(Json.str(type, "leaveTypeId")));
            row.addProperty("leaveTypeName", Json.str(type, "name"));
            row.addProperty("cancelTimeoff", counts(q) ? "true" : "false");
            row.addProperty("requestCancelEligible", counts(q) ? "true" : "false");
            String other = Json.str(q, "selectedAnotherTimeoffId");
            row.addProperty("showUseTimeOffFor", other.isEmpty() ? "false" : "true");
            row.addProperty("anotherTimeOffName", other.isEmpty() ? "" : Json.str(leaveType(s, other), "name"));
            list.add(row);
        }
        JsonObject names = new JsonObject();
        for (JsonObject type : s.all("leaveTypes")) names.addProperty(Json.str(type, "leaveTypeId"), Json.str(type, "name"));
        JsonObject statuses = new JsonObject();
        for (JsonObject st : s.all("timeOffStatuses")) statuses.addProperty(Json.str(st, "statusId"), Json.str(st, "name"));
        reply.addProperty("loginUnitId", Json.str(login, "unitId"));
        reply.add("allTimeOffNames", names);
        reply.add("allTimeOffStatusMap", statuses);
        reply.add("allTimeOffList", list);
        return reply;
    }

    static JsonElement cancelTimeOff(Store s, Request r) {
        JsonObject login = loginEmployee(s, r);
        JsonObject q = ownRequest(s, r, login);
        if (q == null) return Json.failure("404", "Time off request not found.");
        if (!counts(q)) return Json.failure("400", "This time off request can no longer be cancelled.");
        if (r.str("reason").isBlank()) return Json.failure("400", "A reason is required to cancel time off.");
        q.addProperty("statusId", CANCELLED);
        q.addProperty("reasonCancel", r.str("reason").trim());
        JsonObject type = leaveType(s, Json.str(q, "leaveTypeId"));
        // The reply carries the list as it now stands, which the screen shows at once.
        JsonObject reply = Json.success(Json.str(type, "name") + " request cancelled successfully.");
        JsonObject listRequest = new JsonObject();
        listRequest.addProperty("loginEmployeeId", Json.str(login, "employeeId"));
        listRequest.addProperty("dateFmt", r.str("dateFmt"));
        return allTimeOffs(s, new Request("allTimeOffs", "POST", listRequest, List.of(), r.baseUrl), reply);
    }

    // ---- holidays ----

    static JsonElement holidays(Store s, Request r) {
        JsonObject login = loginEmployee(s, r);
        String unitId = r.str("unitId").isEmpty() ? Json.str(login, "unitId") : r.str("unitId");
        int year;
        try {
            year = Integer.parseInt(r.str("year").trim());
        } catch (NumberFormatException e) {
            return Json.failure("400", "A year is required.");
        }
        DateTimeFormatter f = DateTimeFormatter.ofPattern(Json.str(s.unit(unitId), "dateFormat").isEmpty() ? "MM/dd/yyyy" : Json.str(s.unit(unitId), "dateFormat"), Locale.US);
        List<JsonObject> those = new ArrayList<>();
        int first = Integer.MAX_VALUE;
        for (JsonObject h : s.where("holidays", "unitId", unitId)) {
            first = Math.min(first, Integer.parseInt(Json.str(h, "since")));
            if (year >= Integer.parseInt(Json.str(h, "since"))) those.add(h);
        }
        if (those.isEmpty()) return Json.failure("404", "No holidays are listed for " + year + ".");
        those.sort((a, b) -> LocalDate.of(year, Integer.parseInt(Json.str(a, "month")), Integer.parseInt(Json.str(a, "day")))
                .compareTo(LocalDate.of(year, Integer.parseInt(Json.str(b, "month")), Integer.parseInt(Json.str(b, "day")))));
        JsonObject map = new JsonObject();
        for (JsonObject h : those) {
            LocalDate d = LocalDate.of(year, Integer.parseInt(Json.str(h, "month")), Integer.parseInt(Json.str(h, "day")));
            String month = MONTHS[d.getMonthValue() - 1];
            if (!map.has(month)) map.add(month, new JsonArray());
            JsonObject o = new JsonObject();
            o.addProperty("date", f.format(d));
            o.addProperty("dateOfTheMonth", String.valueOf(d.getDayOfMonth()));
            o.addProperty("dayOftheWeek", d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US));
            o.addProperty("occation", Json.str(h, "occation"));
            o.addProperty("holidayType", Json.str(h, "holidayType"));
            map.getAsJsonArray(month).add(o);
        }
        JsonObject o = Json.success("");
        o.addProperty("loginUnitId", unitId);
        o.addProperty("isThereHolidaysInPrevYear", year - 1 >= first ? "true" : "false");
        o.add("holiDaysMap", map);
        return o;
    }

    // ---- team time-off calendar ----

    private static List<JsonObject> team(Store s, JsonObject login) {
        String person = Json.str(login, "employeeId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : s.where("employees", "unitId", Json.str(login, "unitId"))) {
            // Managers and HR see the unit; an employee sees their own department.
            boolean wide = !reportsOf(s, person).isEmpty() || "hrAdmin".equals(loginPerson(s, login));
            if (wide || Json.str(e, "departmentId").equals(Json.str(login, "departmentId"))) out.add(e);
        }
        return out;
    }

    private static String loginPerson(Store s, JsonObject employee) {
        return loginFlag(s, employee, "loginPerson");
    }

    /** A login flag of the employee's user as login gives it: company-wide, then the unit's, then the user's. */
    private static String loginFlag(Store s, JsonObject employee, String name) {
        String value = Json.str(s.settingObject("loginFlags"), name);
        JsonObject unit = s.unit(Json.str(employee, "unitId"));
        if (unit != null && unit.has("loginFlags") && unit.getAsJsonObject("loginFlags").has(name)) {
            value = Json.str(unit.getAsJsonObject("loginFlags"), name);
        }
        for (JsonObject u : s.where("users", "employeeId", Json.str(employee, "employeeId"))) {
            if (u.has("loginFlags") && u.getAsJsonObject("loginFlags").has(name)) value = Json.str(u.getAsJsonObject("loginFlags"), name);
        }
        return value;
    }

    private static Set<String> ids(String commaList) {
        Set<String> out = new HashSet<>();
        for (String p : commaList.split(",")) if (!p.isBlank()) out.add(p.trim());
        return out;
    }

    static JsonElement teamTimeOffCalendar(Store s, Request r) {
        JsonObject login = loginEmployee(s, r);
        if (login == null) return Json.failure("401", "Your session is not valid. Please log in again.");
        if (!"true".equalsIgnoreCase(loginFlag(s, login, "showTeamTimeoffCalendar"))) {
            return Json.failure("403", "The team time-off calendar is not enabled for you.");
        }
        LocalDate today = LocalDate.now();
        int year = today.getYear(), month = today.getMonthValue();
        try {
            if (!r.str("year").isBlank()) year = Integer.parseInt(r.str("year").trim());
            if (!r.str("month").isBlank()) month = Integer.parseInt(r.str("month").trim());
        } catch (NumberFormatException e) {
            return Json.failure("400", "Month and year must be numbers.");
        }
        // Month 0 is December of the year before, 13 January of the year after.
        YearMonth ym = YearMonth.of(year, 1).plusMonths(month - 1);
        Set<String> departments = ids(r.str("deptString"));
        for (String division : ids(r.str("divisionString"))) {
            JsonObject d = s.find("divisions", "divisionId", division);
            if (d != null) departments.addAll(d.getAsJsonObject("departments").keySet());
        }
        String monthName = MONTHS[ym.getMonthValue() - 1];
        JsonObject monthList = new JsonObject();
        Set<LocalDate> holidays = holidayDates(s, Json.str(login, "unitId"), ym.getYear());
        for (int day = 1; day <= ym.lengthOfMonth(); day++) {
            LocalDate date = ym.atDay(day);
            JsonArray events = new JsonArray();
            if (holidays.contains(date)) {
                for (JsonObject h : s.where("holidays", "unitId", Json.str(login, "unitId"))) {
                    if (Integer.parseInt(Json.str(h, "month")) == date.getMonthValue() && Integer.parseInt(Json.str(h, "day")) == day) {
                        events.add(event(date, "", Json.str(h, "occation"), "#1565C0", "Holiday", "", "false"));
                    }
                }
            }
            for (JsonObject e : team(s, login)) {
                if (!departments.isEmpty() && !departments.contains(Json.str(e, "departmentId"))) continue;
                for (JsonObject q : s.where("timeOffRequests", "empId", Json.str(e, "employeeId"))) {
                    if (!counts(q)) continue;
                    if (date.isBefore(LocalDate.parse(Json.str(q, "fromDate"))) || date.isAfter(LocalDate.parse(Json.str(q, "toDate")))) continue;
                    boolean approved = Json.str(q, "statusId").equals(APPROVED);
                    events.add(event(date, Json.str(e, "employeeId"), name(e), approved ? "#2E7D32" : "#F57C00",
                            Json.str(leaveType(s, Json.str(q, "leaveTypeId")), "name"), statusName(s, Json.str(q, "statusId")),
                            reportsOf(s, Json.str(e, "employeeId")).isEmpty() ? "false" : "true"));
                }
            }
            if (events.size() > 0) monthList.add(monthName + " " + day, events);
        }
        JsonObject divisionMap = new JsonObject();
        JsonArray divisionList = new JsonArray();
        JsonObject departmentList = new JsonObject();
        departmentList.addProperty("0", "All");
        for (JsonObject d : s.all("divisions")) {
            divisionMap.addProperty(Json.str(d, "divisionId"), Json.str(d, "name"));
            JsonObject entry = new JsonObject();
            entry.add(Json.str(d, "divisionId"), d.getAsJsonObject("departments").deepCopy());
            divisionList.add(entry);
            Json.putAll(departmentList, d.getAsJsonObject("departments"));
        }
        JsonObject o = Json.success("");
        o.addProperty("loginUnitId", Json.str(login, "unitId"));
        o.addProperty("monthName", monthName);
        o.addProperty("year", String.valueOf(ym.getYear()));
        o.addProperty("departmentName", Json.str(login, "departmentName"));
        o.addProperty("departmentId", Json.str(login, "departmentId"));
        o.addProperty("selectOtherDepartment", "true");
        o.addProperty("showDivisionFilterFlag", divisionMap.size() > 0 ? "true" : "false");
        o.add("divisionMap", divisionMap);
        o.add("divisionList", divisionList);
        o.add("departmentList", departmentList);
        o.add("monthList", monthList);
        return o;
    }

    private static JsonObject event(LocalDate date, String empId, String name, String color, String event, String dayStatus, String manager) {
        JsonObject o = new JsonObject();
        o.addProperty("empId", empId);
        o.addProperty("employeeName", name);
        o.addProperty("monthName", MONTHS[date.getMonthValue() - 1]);
        o.addProperty("dateOftheMonth", String.valueOf(date.getDayOfMonth()));
        o.addProperty("day", String.valueOf(date.getDayOfMonth()));
        o.addProperty("dayOfWeek", date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US));
        o.addProperty("textColor", color);
        o.addProperty("eventStatus", event);
        o.addProperty("dayStatus", dayStatus);
        o.addProperty("manager", manager);
        return o;
    }

    // ---- team shift calendar ----

    /** The days asked for: a month (resultsType "month"), else a Sunday-to-Saturday week; today's when no date is given. */
    private static List<LocalDate> shiftDays(Request r) {
        boolean month = "month".equals(r.str("resultsType"));
        LocalDate from = parse(r.str("fromDate"), DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US));
        LocalDate to = parse(r.str("toDate"), DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US));
        if (from == null) from = LocalDate.now();
        List<LocalDate> out = new ArrayList<>();
        if (month) {
            YearMonth ym = YearMonth.from(from);
            for (int d = 1; d <= ym.lengthOfMonth(); d++) out.add(ym.atDay(d));
        } else {
            if (to == null || to.isBefore(from)) {
                from = from.minusDays(from.getDayOfWeek().getValue() % 7);
                to = from.plusDays(6);
            }
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) out.add(d);
        }
        return out;
    }

    private static JsonObject filter(Request r) {
        try {
            return JsonParser.parseString(r.str("filter")).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static boolean weekday(JsonObject rule, LocalDate d) {
        for (JsonElement w : rule.getAsJsonArray("weekdays")) if (w.getAsInt() == d.getDayOfWeek().getValue()) return true;
        return false;
    }

    /** The shift type each employee works on a day: the weekly schedule, then open shifts they took. */
    private static List<JsonObject[]> assignments(Store s, LocalDate d) {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject rule : s.all("shiftSchedules")) {
            if (weekday(rule, d)) out.add(new JsonObject[] {s.employee(Json.str(rule, "employeeId")), s.find("shiftTypes", "shiftTypeId", Json.str(rule, "shiftTypeId"))});
        }
        for (JsonObject a : s.where("shiftAssignments", "date", ISO.format(d))) {
            out.add(new JsonObject[] {s.employee(Json.str(a, "employeeId")), s.find("shiftTypes", "shiftTypeId", Json.str(a, "shiftTypeId"))});
        }
        return out;
    }

    private static int taken(Store s, String shiftTypeId, LocalDate d) {
        int n = 0;
        for (JsonObject a : s.where("shiftAssignments", "date", ISO.format(d))) if (Json.str(a, "shiftTypeId").equals(shiftTypeId)) n++;
        return n;
    }

    private static JsonObject shift(JsonObject employee, JsonObject type, LocalDate d, DateTimeFormatter f) {
        JsonObject o = new JsonObject();
        o.addProperty("firstName", Json.str(employee, "firstName"));
        o.addProperty("lastName", Json.str(employee, "lastName"));
        o.addProperty("empCode", Json.str(employee, "empCode"));
        o.addProperty("empId", Json.str(employee, "employeeId"));
        o.addProperty("jobTitle", Json.str(employee, "jobTitle"));
        o.addProperty("locationName", Json.str(employee, "location"));
        o.addProperty("colorCode", Json.str(type, "colorCode"));
        o.addProperty("shiftName", Json.str(type, "name"));
        o.addProperty("shiftTypeId", Json.str(type, "shiftTypeId"));
        o.addProperty("shiftFrom", Json.str(type, "from"));
        o.addProperty("shiftTo", Json.str(type, "to"));
        o.addProperty("shiftDate", f.format(d));
        return o;
    }

    static JsonElement shiftCalendar(Store s, Request r) {
        JsonObject login = loginEmployee(s, r);
        if (login == null) return Json.failure("401", "Your session is not valid. Please log in again.");
        boolean month = "month".equals(r.str("resultsType"));
        JsonObject filter = filter(r);
        Set<String> shiftIds = ids(Json.str(filter, "shiftTypeIds")), departments = ids(Json.str(filter, "department"));
        Set<String> jobTitles = ids(Json.str(filter, "jobTitle"));
        String nameFilter = Json.str(filter, "employeeName").trim().toLowerCase(Locale.ROOT);
        DateTimeFormatter f = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
        // Monthly days are looked up by "MMM dd, yyyy"; weekly keys sort by date.
        DateTimeFormatter key = month ? DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.US)
                : DateTimeFormatter.ofPattern("yyyy-MM-dd EEEE", Locale.US);
        List<LocalDate> days = shiftDays(r);
        JsonObject assigned = new JsonObject(), open = new JsonObject(), jobTitleList = new JsonObject(), locations = new JsonObject();
        for (JsonObject e : s.where("employees", "unitId", Json.str(login, "unitId"))) {
            jobTitleList.addProperty(Json.str(e, "jobTitle"), Json.str(e, "jobTitle"));
            locations.addProperty(Json.str(e, "location"), Json.str(e, "location"));
        }
        for (LocalDate d : days) {
            JsonObject day = new JsonObject();
            for (JsonObject[] a : assignments(s, d)) {
                JsonObject e = a[0], type = a[1];
                if (e == null || type == null || !Json.str(e, "unitId").equals(Json.str(login, "unitId"))) continue;
                if (!shiftIds.isEmpty() && !shiftIds.contains(Json.str(type, "shiftTypeId"))) continue;
                if (!departments.isEmpty() && !departments.contains(Json.str(e, "departmentId"))) continue;
                if (!jobTitles.isEmpty() && !jobTitles.contains(Json.str(e, "jobTitle"))) continue;
                if (!nameFilter.isEmpty() && !name(e).toLowerCase(Locale.ROOT).contains(nameFilter)) continue;
                String who = Json.str(e, "firstName") + " " + Json.str(e, "employeeId");
                if (!day.has(who)) day.add(who, new JsonArray());
                day.getAsJsonArray(who).add(shift(e, type, d, f));
            }
            if (day.size() > 0) assigned.add(key.format(d), day);
            JsonArray openShifts = new JsonArray();
            for (JsonObject slot : s.all("openShiftSlots")) {
                if (!weekday(slot, d)) continue;
                JsonObject type = s.find("shiftTypes", "shiftTypeId", Json.str(slot, "shiftTypeId"));
                if (!shiftIds.isEmpty() && !shiftIds.contains(Json.str(type, "shiftTypeId"))) continue;
                int left = Integer.parseInt(Json.str(slot, "maxCount")) - taken(s, Json.str(type, "shiftTypeId"), d);
                if (left <= 0) continue;
                JsonObject o = shift(null, type, d, f);
                o.addProperty("maxCount", String.valueOf(left));
                openShifts.add(o);
            }
            if (openShifts.size() > 0) open.add(key.format(d), openShifts);
        }
        JsonObject o = Json.success("");
        o.addProperty("title", title(days));
        o.addProperty("divisionAndJobLocation", "false");
        o.add("jobTitleList", jobTitleList);
        o.add("locationMap", locations);
        o.add("assignedShiftCalendarList", assigned);
        o.add("openShiftMap", open);
        return o;
    }

    private static String title(List<LocalDate> days) {
        DateTimeFormatter t = DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.US);
        return t.format(days.get(0)) + " - " + t.format(days.get(days.size() - 1));
    }

    static JsonElement unassignedShifts(Store s, Request r) {
        JsonObject login = loginEmployee(s, r);
        if (login == null) return Json.failure("401", "Your session is not valid. Please log in again.");
        List<LocalDate> days = shiftDays(r);
        Set<String> working = new HashSet<>();
        for (LocalDate d : days) for (JsonObject[] a : assignments(s, d)) if (a[0] != null) working.add(Json.str(a[0], "employeeId"));
        DateTimeFormatter f = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
        JsonObject list = new JsonObject();
        for (JsonObject e : s.where("employees", "unitId", Json.str(login, "unitId"))) {
            if (working.contains(Json.str(e, "employeeId"))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("firstName", Json.str(e, "firstName"));
            row.addProperty("lastName", Json.str(e, "lastName"));
            row.addProperty("empCode", Json.str(e, "empCode"));
            row.addProperty("empId", Json.str(e, "employeeId"));
            JsonArray timeOff = new JsonArray();
            for (JsonObject q : s.where("timeOffRequests", "empId", Json.str(e, "employeeId"))) {
                if (!counts(q)) continue;
                for (LocalDate d : days) {
                    if (d.isBefore(LocalDate.parse(Json.str(q, "fromDate"))) || d.isAfter(LocalDate.parse(Json.str(q, "toDate")))) continue;
                    JsonObject t = new JsonObject();
                    t.addProperty("timeOffDate", f.format(d));
                    t.addProperty("timeOffName", Json.str(leaveType(s, Json.str(q, "leaveTypeId")), "name"));
                    timeOff.add(t);
                }
            }
            row.add("timeOffMap", timeOff);
            JsonArray one = new JsonArray();
            one.add(row);
            list.add(Json.str(e, "employeeId"), one);
        }
        JsonObject o = Json.success("");
        o.addProperty("title", title(days));
        o.add("unAssignedShiftCalendarList", list);
        return o;
    }

    static JsonElement shiftFilters(Store s, Request r) {
        JsonObject login = loginEmployee(s, r);
        if (login == null) return Json.failure("401", "Your session is not valid. Please log in again.");
        JsonObject shifts = new JsonObject();
        for (JsonObject t : s.all("shiftTypes")) shifts.addProperty(Json.str(t, "shiftTypeId"), Json.str(t, "name"));
        JsonObject departments = new JsonObject();
        for (JsonObject d : s.all("divisions")) Json.putAll(departments, d.getAsJsonObject("departments"));
        JsonObject o = Json.success("");
        o.addProperty("unitHoursFormat", Json.str(s.unit(Json.str(login, "unitId")), "hoursFormat"));
        o.add("shifts", shifts);
        o.add("departments", departments);
        o.add("shiftTimeConditions", s.settingObject("shiftTimeConditions").deepCopy());
        o.add("employeeTypes", s.settingObject("employeeTypes").deepCopy());
        return o;
    }

    static JsonElement assignOpenShift(Store s, Request r) {
        JsonObject login = loginEmployee(s, r);
        if (login == null) return Json.failure("401", "Your session is not valid. Please log in again.");
        LocalDate d = parse(r.str("selectedDate"), DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US));
        JsonObject type = s.find("shiftTypes", "shiftTypeId", r.str("shiftTypeIds"));
        if (d == null || type == null) return Json.failure("400", "Select an open shift to take.");
        JsonObject slot = null;
        for (JsonObject o : s.where("openShiftSlots", "shiftTypeId", Json.str(type, "shiftTypeId"))) if (weekday(o, d)) slot = o;
        if (slot == null || Integer.parseInt(Json.str(slot, "maxCount")) <= taken(s, Json.str(type, "shiftTypeId"), d)) {
            return Json.failure("409", "This open shift is no longer available.");
        }
        for (JsonObject[] a : assignments(s, d)) {
            if (a[0] != null && Json.str(a[0], "employeeId").equals(Json.str(login, "employeeId"))) {
                return Json.failure("409", "You already have a shift on " + DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US).format(d) + ".");
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("employeeId", Json.str(login, "employeeId"));
        a.addProperty("shiftTypeId", Json.str(type, "shiftTypeId"));
        a.addProperty("date", ISO.format(d));
        s.collection("shiftAssignments").add(a);
        return Json.success(Json.str(type, "name") + " shift on " + DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US).format(d) + " is assigned to you.");
    }
}
