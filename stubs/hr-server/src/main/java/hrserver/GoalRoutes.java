// Part of the stand-in for the HR back end (the real one can't be had): goals and KPIs.
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.Map;

/**
 * getMyGoals, editGoal (its fromMethod modes), updateGoal, saveGoalLib, goalKpiRequired, saveKPI,
 * updateKPI, saveKpiLib, updateMetrics, updateMetricRating, saveTask, saveMeeting, cancelMeeting,
 * saveComment and updateComment.
 * <p>
 * Seed (seed-goals.json): goals[] {goalId, employeeId, goalName, goalDescription, startsOn, dueBy
 * (MM/dd/yyyy), status, isKpiRequired "Y"/"N", metric fields...}, goalKpis[] {goalKpiId, goalId,
 * kpiName...}, goalTasks[], goalMeetings[], goalComments[], goalReminders[], goalMails[],
 * goalLibrary[], kpiLibrary[], and goalLookups{} (the option maps the forms offer).
 * <p>
 * Records it writes: those collections, and "goalAudit" (one row per changed field, per goal, KPI,
 * task or meeting) which the audit-log screens read back.
 */
public final class GoalRoutes implements Routes {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a");

    @Override
    public void register(Map<String, Handler> table, Store store) {
        table.put("getMyGoals", r -> myGoals(store, r));
        table.put("editGoal", r -> editGoal(store, r));
        table.put("updateGoal", r -> updateGoal(store, r));
        table.put("saveGoalLib", r -> saveGoalLib(store, r));
        table.put("goalKpiRequired", r -> kpiRequired(store, r));
        table.put("saveKPI", r -> saveKpi(store, r, null));
        table.put("updateKPI", r -> saveKpi(store, r, kpi(store, r.str("goalKpiId"))));
        table.put("saveKpiLib", r -> saveKpiLib(store, r));
        table.put("updateMetrics", r -> updateMetrics(store, r));
        table.put("updateMetricRating", r -> updateMetricRating(store, r));
        table.put("saveTask", r -> saveTask(store, r));
        table.put("saveMeeting", r -> saveMeeting(store, r));
        table.put("cancelMeeting", r -> cancelMeeting(store, r));
        table.put("saveComment", r -> saveComment(store, r));
        table.put("updateComment", r -> updateComment(store, r));
    }

    // ---- who and what ----

    private static JsonObject me(Store s, Request r) {
        JsonObject emp = s.employee(r.str("loginEmployeeId"));
        if (emp == null) {
            JsonObject u = s.user(r.str("usn"));
            emp = s.employeeOf(u);
        }
        return emp;
    }

    private static String name(JsonObject emp) {
        return emp == null ? "" : Json.str(emp, "firstName") + " " + Json.str(emp, "lastName");
    }

    static JsonObject goal(Store s, String goalId) {
        return s.find("goals", "goalId", goalId);
    }

    static JsonObject kpi(Store s, String goalKpiId) {
        return s.find("goalKpis", "goalKpiId", goalKpiId);
    }

    private static JsonObject lookups(Store s) {
        return s.settingObject("goalLookups");
    }

    private static JsonObject map(Store s, String name) {
        JsonElement e = lookups(s).get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
    }

    private static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    private static LocalDate day(String text) {
        try {
            return LocalDate.parse(text, DAY);
        } catch (DateTimeParseException | NullPointerException e) {
            return null;
        }
    }

    /** Records one audit row when a field's value changes. */
    private static void audit(Store s, String kind, String id, String label, String before, String after, String by) {
        if (before.equals(after)) return;
        JsonObject a = new JsonObject();
        a.addProperty("kind", kind);
        a.addProperty("refId", id);
        a.addProperty("label", label);
        a.addProperty("previousValue", before.isEmpty() ? "---" : before);
        a.addProperty("changedTo", after);
        a.addProperty("lastModifiedBy", by);
        a.addProperty("lastModifiedOn", now());
        s.collection("goalAudit").add(a);
    }

    /** Copies the given keys of the request into the record, auditing each change. */
    private static void copy(Store s, Request r, JsonObject rec, String kind, String id, String by, String... keys) {
        for (String k : keys) {
            if (!r.has(k)) continue;
            String v = r.str(k);
            audit(s, kind, id, k, Json.str(rec, k), v, by);
            rec.addProperty(k, v);
        }
    }

    // ---- getMyGoals ----

    static JsonElement myGoals(Store s, Request r) {
        JsonObject emp = me(s, r);
        if (emp == null) return Json.failure("401", "Your session has expired. Please sign in again.");
        String type = r.str("goalType").toLowerCase();
        LocalDate today = LocalDate.now();
        JsonArray rows = new JsonArray();
        for (JsonObject g : s.where("goals", "employeeId", Json.str(emp, "employeeId"))) {
            LocalDate from = day(Json.str(g, "startsOn"));
            LocalDate to = day(Json.str(g, "dueBy"));
            boolean future = from != null && from.isAfter(today);
            boolean past = to != null && to.isBefore(today);
            boolean keep = type.startsWith("all") || (type.startsWith("future") ? future
                    : type.startsWith("overdue") || type.startsWith("past") ? past : !future && !past);
            if (keep) rows.add(listRow(s, g));
        }
        JsonObject list = new JsonObject();
        list.add("goalsDTO", rows);
        JsonObject o = Json.success("");
        o.add("goalsList", list);
        return o;
    }

    private static JsonObject listRow(Store s, JsonObject g) {
        JsonObject row = new JsonObject();
        row.addProperty("goalId", Json.str(g, "goalId"));
        row.addProperty("name", Json.str(g, "goalName"));
        row.addProperty("goalDescription", Json.str(g, "goalDescription"));
        row.addProperty("progress", progressOf(s, g));
        row.addProperty("goalOwner", Json.str(g, "employeeId"));
        row.addProperty("belongsTo", Json.str(g, "employeeId"));
        row.addProperty("startDate", Json.str(g, "startsOn"));
        row.addProperty("targetDate", Json.str(g, "dueBy"));
        row.addProperty("isKpiRequired", Json.str(g, "isKpiRequired"));
        row.addProperty("isEmpKpiPermissions", "true");
        row.addProperty("metricType", Json.str(g, "metricType"));
        row.addProperty("targetValue", Json.str(g, "targetValue"));
        row.addProperty("actualTargetValue", Json.str(g, "actualTargetValue"));
        row.addProperty("empScoreScale", Json.str(g, "ratingMgrValue"));
        row.addProperty("ratingEmpValue", Json.str(g, "ratingEmpValue"));
        row.addProperty("goalStatusValue", Json.str(g, "status"));
        List<JsonObject> kpis = s.where("goalKpis", "goalId", Json.str(g, "goalId"));
        row.addProperty("goalKpiId", kpis.isEmpty() ? "0" : Json.str(kpis.get(0), "goalKpiId"));
        return row;
    }

    /** A goal with KPIs progresses as the mean of its KPIs' progress; one without, as set. */
    private static int progressOf(Store s, JsonObject g) {
        List<JsonObject> kpis = s.where("goalKpis", "goalId", Json.str(g, "goalId"));
        if (!"Y".equalsIgnoreCase(Json.str(g, "isKpiRequired")) || kpis.isEmpty()) return number(Json.str(g, "progress"));
        int sum = 0;
        for (JsonObject k : kpis) sum += number(Json.str(k, "progress"));
        return sum / kpis.size();
    }

    private static int number(String text) {
        try {
            return (int) Math.round(Double.parseDouble(text.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- editGoal: every read of the goals module ----

    static JsonElement editGoal(Store s, Request r) {
        JsonObject emp = me(s, r);
        if (emp == null) return Json.failure("401", "Your session has expired. Please sign in again.");
        String mode = r.str("fromMethod");
        JsonObject g = goal(s, r.str("goalId"));
        switch (mode) {
            case "createGoal":
                return goalForm(s, null, emp, "creategoal");
            case "backCreateGoal":
            case "editGoal":
                if (g == null) return Json.failure("404", "The goal was not found.");
                return goalForm(s, g, emp, mode.equals("editGoal") ? "editgoal" : "creategoal");
            case "finishGoal":
                return finishGoal(s, g);
            case "kpiList":
            case "createGoalKpiDetails":
                return kpiList(s, g);
            case "viewKPI":
                return kpiForm(s, kpi(s, r.str("goalKpiId")), null, "editGoalKpi");
            case "addKPI":
                return kpiForm(s, null, g, "addKPI");
            case "addKpiLib":
                return kpiLibrary(s);
            case "deleteKpi":
                return deleteKpi(s, r, emp);
            case "viewRating":
                return rating(s, kpi(s, r.str("goalKpiId")), null, emp);
            case "updateRating":
                return rating(s, kpi(s, r.str("goalKpiId")), r.str("scoreScale"), emp);
            case "metrics":
            case "createGoalMetricsDetails":
                return metrics(s, g);
            case "viewMetricsRating":
                return metricRating(s, g);
            case "kpiAuditlogs":
                return auditList(s, "kpi", r.str("goalKpiId"));
            case "taskAuditLogs":
                return auditList(s, "task", r.str("goalTaskId"));
            case "meetingAuditlog":
                return auditList(s, "meeting", r.str("goalMeetingId"));
            case "auditLogs":
                return auditList(s, "goal", r.str("goalId"));
            case "mailLogs":
                return rows(s, "goalMails", r.str("goalId"), "mailLogsList");
            case "comments":
                return comments(s, r.str("goalId"), emp);
            case "tasksList":
                return rows(s, "goalTasks", r.str("goalId"), "goalTasks");
            case "meetings":
                return rows(s, "goalMeetings", r.str("goalId"), "goalMeetingsList");
            case "reminders":
                return reminders(s, r.str("goalId"));
            case "savereminderFlag":
                return saveReminder(s, r, g);
            case "addTask":
            case "addMeeting":
                return assignForm(s, g, emp, mode.equals("addTask") ? "taskDepartment" : "meetingDepartment");
            case "deptEmp":
                return deptEmployees(s, r);
            case "viewTask":
                return viewTask(s, r);
            case "viewMeeting":
                return viewMeeting(s, r, g, emp);
            default:
                return Json.failure("400", "Unknown fromMethod: " + mode);
        }
    }

    /** The goal form (create, edit): the goal's fields under key, and the option maps. */
    private static JsonObject goalForm(Store s, JsonObject g, JsonObject emp, String key) {
        JsonObject o = Json.success("");
        JsonObject f = new JsonObject();
        if (g != null) {
            for (String k : new String[] {"goalId", "goalName", "goalDescription", "goalType", "scoreScaleFormat",
                    "alignTo", "status", "dueBy", "startsOn", "progessStatus", "priority", "effort", "extendedDueBy",
                    "isKpiRequired", "visibility"}) {
                f.addProperty(k, Json.str(g, k));
            }
            f.addProperty("progress", String.valueOf(progressOf(s, g)));
            f.addProperty("rangeFrom", Json.str(g, "startsOn"));
            f.addProperty("rangeTo", Json.str(g, "dueBy"));
            f.addProperty("alignedToList", number(Json.str(g, "alignedToList")));
            f.addProperty("selectedGoalName", number(Json.str(g, "selectedGoalName")));
            emp = s.employee(Json.str(g, "employeeId"));
        }
        f.addProperty("goalOwnerName", name(emp));
        f.addProperty("assignToName", name(emp));
        f.addProperty("assignTo", Json.str(emp, "employeeId"));
        f.addProperty("goalOwner", Json.str(emp, "employeeId"));
        f.addProperty("onBehalfGoalOwner", Json.str(emp, "employeeId"));
        f.addProperty("ownerType", "self");
        o.add(key, f);
        JsonObject library = new JsonObject();
        JsonObject libraryText = new JsonObject();
        for (JsonObject l : s.all("goalLibrary")) {
            library.addProperty(Json.str(l, "goalLibId"), Json.str(l, "goalLibName"));
            libraryText.addProperty(Json.str(l, "goalLibId"), Json.str(l, "goalLibDesc"));
        }
        o.add("lookupMap", library);
        o.add("lookupdetails", libraryText);
        for (String m : new String[] {"goalType", "scoreScale", "statusDetails", "progessStatusDetails", "alignTo",
                "businessAlignToGoal", "teamAlignToGoal", "departmentAlignToGoal"}) {
            o.add(m, map(s, m));
        }
        o.add("mobGoalType", map(s, "goalType"));
        o.add("mobScoreScale", map(s, "scoreScale"));
        o.add("mobAlignTo", map(s, "alignTo"));
        return o;
    }

    private static JsonObject finishGoal(Store s, JsonObject g) {
        if (g == null) return Json.failure("404", "The goal was not found.");
        JsonObject o = Json.success("");
        o.addProperty("goalId", Json.str(g, "goalId"));
        o.addProperty("goalName", Json.str(g, "goalName"));
        o.addProperty("goalStartsOn", Json.str(g, "startsOn"));
        o.addProperty("description", Json.str(g, "goalDescription"));
        o.addProperty("kpiRequired", Json.str(g, "isKpiRequired"));
        JsonArray list = new JsonArray();
        for (JsonObject k : s.where("goalKpis", "goalId", Json.str(g, "goalId"))) list.add(kpiRow(s, k));
        o.add("kpilist", list);
        return o;
    }

    // ---- KPIs ----

    private static JsonObject kpiRow(Store s, JsonObject k) {
        JsonObject row = k.deepCopy();
        row.addProperty("metricTypeName", Json.str(map(s, "metricTypeMap"), Json.str(k, "metricType")));
        row.addProperty("assignToName", name(s.employee(Json.str(k, "assignTo"))));
        row.addProperty("rating", Json.str(k, "ratingMgrValue"));
        row.addProperty("isEmpKpiPermissions", "true");
        row.addProperty("mobStatusColorCode", "4CAF50");
        row.addProperty("ratingScaleType", Json.str(k, "scoreScaleFormat"));
        row.addProperty("ratingEnd", 5);
        return row;
    }

    private static JsonObject kpiList(Store s, JsonObject g) {
        if (g == null) return Json.failure("404", "The goal was not found.");
        JsonObject o = Json.success("");
        o.addProperty("scoreScaleFormat", Json.str(g, "scoreScaleFormat"));
        JsonObject list = new JsonObject();
        JsonArray rows = new JsonArray();
        double emp = 0, mgr = 0, hr = 0;
        int n = 0;
        for (JsonObject k : s.where("goalKpis", "goalId", Json.str(g, "goalId"))) {
            rows.add(kpiRow(s, k));
            emp += number(Json.str(k, "ratingEmpValue"));
            mgr += number(Json.str(k, "ratingMgrValue"));
            hr += number(Json.str(k, "ratingHrAdminValue"));
            n++;
        }
        list.addProperty("isAlphaScore", "false");
        list.addProperty("empAvgScore", avg(emp, n));
        list.addProperty("mgrAvgScore", avg(mgr, n));
        list.addProperty("hrAdminAvgScore", avg(hr, n));
        list.addProperty("empAvgWeightageScore", avg(emp, n));
        list.addProperty("mgrAvgWeightageScore", avg(mgr, n));
        list.addProperty("hrAdminAvgWeightageScore", avg(hr, n));
        list.add("teamGoalKpiForm", rows);
        o.add("goalKpiList", list);
        return o;
    }

    private static String avg(double sum, int n) {
        return n == 0 ? "0" : String.format(java.util.Locale.US, "%.2f", sum / n);
    }

    /** The KPI form: the KPI's fields (view) or the goal's defaults (add), and the option maps. */
    private static JsonObject kpiForm(Store s, JsonObject k, JsonObject g, String key) {
        if (k == null && g == null) return Json.failure("404", "The KPI was not found.");
        JsonObject o = Json.success("");
        JsonObject owner = s.employee(Json.str(k != null ? k : g, k != null ? "assignTo" : "employeeId"));
        JsonObject f = k != null ? k.deepCopy() : new JsonObject();
        if (k == null) {
            f.addProperty("goalId", Json.str(g, "goalId"));
            f.addProperty("startsOn", Json.str(g, "startsOn"));
            f.addProperty("dueBy", Json.str(g, "dueBy"));
            f.addProperty("scoreScaleFormat", Json.str(g, "scoreScaleFormat"));
            f.addProperty("progress", "0");
            f.addProperty("kpiWeightage", "0");
        } else {
            g = goal(s, Json.str(k, "goalId"));
        }
        f.addProperty("goalOwner", Json.str(owner, "employeeId"));
        f.addProperty("goalOwnerName", name(owner));
        f.addProperty("assignTo", Json.str(owner, "employeeId"));
        f.addProperty("assignToName", name(owner));
        o.add(key, f);
        o.addProperty("goalStartDate", Json.str(g, "startsOn"));
        // The library list shows a header row per category, then its KPIs; the details list
        // ("kpiLookUp") is read by the same row positions, so it has a placeholder per header.
        JsonObject byCategory = new JsonObject();
        JsonObject details = new JsonObject();
        Map<String, JsonObject> groups = new java.util.LinkedHashMap<>();
        for (JsonObject l : s.all("kpiLibrary")) {
            groups.computeIfAbsent(Json.str(l, "kpiCategoryName"), c -> new JsonObject()).addProperty(Json.str(l, "kpiId"), Json.str(l, "kpiName"));
        }
        for (Map.Entry<String, JsonObject> group : groups.entrySet()) {
            byCategory.addProperty(group.getKey(), group.getValue().toString());
            details.addProperty("category " + group.getKey(), "{}");
            for (String kpiId : group.getValue().keySet()) {
                JsonObject l = s.find("kpiLibrary", "kpiId", kpiId);
                JsonObject d = new JsonObject();
                d.addProperty("metricType", Json.str(l, "metricType"));
                d.addProperty("kpiCategory", Json.str(l, "kpiCategoryName"));
                d.addProperty("kpiType", Json.str(l, "kpiType"));
                d.addProperty("description", Json.str(l, "kpiDescription"));
                details.addProperty(Json.str(l, "kpiId"), d.toString());
            }
        }
        o.add("kpiLookUp", details);
        o.add("kpiLookMap", byCategory);
        o.add("kpiLookupWithCategory", byCategory.deepCopy());
        for (String m : new String[] {"effortTypeMap", "metricTypeMap", "PriorityTypeMap", "scoreScaleMap", "kpiTypeMap",
                "Statusmapdetails", "progessStatusDetails"}) {
            o.add(m, map(s, m));
        }
        o.add("autoScoringDetailsList", k != null && k.has("autoScoringDetailsList") ? k.get("autoScoringDetailsList").deepCopy()
                : scaleRows(Json.str(f, "scoreScaleFormat")));
        return o;
    }

    /** One blank range row per point of an N-point scale ("4-Point Scale"); none for other scales. */
    private static JsonArray scaleRows(String scale) {
        JsonArray rows = new JsonArray();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)-Point Scale").matcher(scale);
        for (int i = 1; m.matches() && i <= Integer.parseInt(m.group(1)); i++) {
            JsonObject row = new JsonObject();
            row.addProperty("points", String.valueOf(i));
            row.addProperty("rangeFrom", "");
            row.addProperty("rangeTo", "");
            row.addProperty("rangeValue", "");
            rows.add(row);
        }
        return rows;
    }

    private static JsonObject kpiLibrary(Store s) {
        JsonObject o = Json.success("");
        o.add("mobKpiTypeMap", map(s, "kpiTypeMap"));
        o.add("mobMetricTypeMap", map(s, "metricTypeMap"));
        o.add("mobKpiDepartment", map(s, "kpiCategoryMap"));
        return o;
    }

    static final String[] KPI_FIELDS = {"kpiId", "visibility", "kpiName", "kpiDescription", "kpiType", "assignTo",
            "progress", "progessStatus", "scoreScaleFormat", "startsOn", "dueBy", "priority", "effort", "metricType",
            "kpiWeightage", "kpiCategory", "targetValue", "status", "actualTargetValue", "accomplishmentsInitiatives",
            "frequencyToUpdateGoal", "frequencyOnUpdateGoal", "aquantifiableMeasurement", "autoScoringRequired"};

    /** saveKPI (k == null) and updateKPI. */
    static JsonElement saveKpi(Store s, Request r, JsonObject k) {
        JsonObject emp = me(s, r);
        JsonObject g = goal(s, r.str("goalId"));
        if (emp == null || g == null) return Json.failure("404", "The goal was not found.");
        if (r.str("kpiName").trim().isEmpty()) return Json.failure("400", "KPI name is required.");
        int weight = number(r.str("kpiWeightage"));
        int others = 0;
        for (JsonObject o : s.where("goalKpis", "goalId", Json.str(g, "goalId"))) {
            if (o != k) others += number(Json.str(o, "kpiWeightage"));
        }
        if (others + weight > 100) {
            return Json.failure("400", "The total weightage of the KPIs cannot be more than 100. "
                    + (100 - others) + " is left.");
        }
        boolean added = k == null;
        if (added) {
            k = new JsonObject();
            k.addProperty("goalId", Json.str(g, "goalId"));
            s.insert("goalKpis", "goalKpiId", k);
            g.addProperty("isKpiRequired", "Y");
        } else if (!Json.str(k, "goalId").equals(Json.str(g, "goalId"))) {
            return Json.failure("404", "The KPI was not found.");
        }
        String id = Json.str(k, "goalKpiId");
        // The app sends the assignee's name; the KPI keeps his employee id, as the seed does.
        for (JsonObject e : s.all("employees")) {
            if (name(e).equalsIgnoreCase(r.str("assignTo").trim())) r.body.addProperty("assignTo", Json.str(e, "employeeId"));
        }
        copy(s, r, k, "kpi", id, name(emp), KPI_FIELDS);
        if (r.has("autoScoring")) {
            JsonElement auto = r.body.get("autoScoring");
            if (auto != null && auto.isJsonPrimitive()) {
                try {
                    auto = com.google.gson.JsonParser.parseString(auto.getAsString());
                } catch (RuntimeException e) {
                    auto = new JsonArray();
                }
            }
            if (auto != null && auto.isJsonArray()) k.add("autoScoringDetailsList", auto);
        }
        if (added) audit(s, "goal", Json.str(g, "goalId"), "KPI", "", Json.str(k, "kpiName") + " added", name(emp));
        JsonObject o = kpiRow(s, k);
        Json.putAll(o, kpiForm(s, k, null, "editGoalKpi"));
        o.remove("editGoalKpi");
        Json.putAll(o, Json.success(added ? "KPI saved successfully." : "KPI updated successfully."));
        return o;
    }

    private static JsonElement deleteKpi(Store s, Request r, JsonObject emp) {
        JsonObject k = kpi(s, r.str("goalKpiId"));
        if (k == null) return Json.failure("404", "The KPI was not found.");
        s.collection("goalKpis").remove(k);
        audit(s, "goal", Json.str(k, "goalId"), "KPI", Json.str(k, "kpiName"), "Deleted", name(emp));
        JsonObject o = Json.success("KPI deleted successfully.");
        o.addProperty("goalKpiId", Json.str(k, "goalKpiId"));
        o.add("rateMobGoal", new JsonObject());
        o.add("rateDetails", new JsonObject());
        return o;
    }

    /** viewRating / updateRating of a KPI: the scale's options, and the stored rating. */
    private static JsonElement rating(Store s, JsonObject k, String newRating, JsonObject emp) {
        if (k == null) return Json.failure("404", "The KPI was not found.");
        if (newRating != null) {
            if (newRating.isEmpty()) return Json.failure("400", "Please select a rating.");
            String whose = ratingKey(emp, Json.str(k, "assignTo"));
            audit(s, "kpi", Json.str(k, "goalKpiId"), "Rating", Json.str(k, whose), newRating, name(emp));
            k.addProperty(whose, newRating);
        }
        JsonObject o = Json.success(newRating != null ? "Rating updated successfully." : "");
        o.addProperty("goalKpiId", Json.str(k, "goalKpiId"));
        o.add("rateMobGoal", map(s, "rateScale"));
        JsonObject details = new JsonObject();
        details.addProperty("ratingValue", Json.str(k, "ratingMgrValue"));
        o.add("rateDetails", details);
        return o;
    }

    /** The owner rates himself (the employee rating); anyone else rates as manager. */
    private static String ratingKey(JsonObject emp, String ownerId) {
        return Json.str(emp, "employeeId").equals(ownerId) ? "ratingEmpValue" : "ratingMgrValue";
    }

    // ---- goals without KPIs: metrics ----

    static final String[] METRIC_FIELDS = {"type", "targetValue", "scoreScaleFormat", "effort", "priority",
            "frequencyToUpdateGoal", "frequencyOnUpdateGoal", "progessStatus", "progress", "aquantifiableMeasurement",
            "accomplishmentsInitiatives", "actualTargetValue", "metricType", "autoScoringRequired"};

    private static JsonObject metrics(Store s, JsonObject g) {
        if (g == null) return Json.failure("404", "The goal was not found.");
        JsonObject o = Json.success("");
        JsonObject d = new JsonObject();
        for (String k : METRIC_FIELDS) d.addProperty(k, Json.str(g, k));
        for (String k : new String[] {"ratingMgrValue", "ratingEmpValue", "ratingHrAdminValue"}) d.addProperty(k, Json.str(g, k));
        d.addProperty("goalOwner", Json.str(g, "employeeId"));
        d.addProperty("assignTo", Json.str(g, "employeeId"));
        d.addProperty("goalStatus", Json.str(g, "status"));
        d.addProperty("ratingScaleType", Json.str(g, "scoreScaleFormat"));
        d.addProperty("rateGoal", "true");
        d.addProperty("hradminRateGoalAndKPI", "true");
        d.addProperty("goalsApprovalProcess", "false");
        d.addProperty("ratingEnd", 5);
        d.add("autoScoringDetailsList", g.has("autoScoringDetailsList") ? g.get("autoScoringDetailsList").deepCopy() : new JsonArray());
        o.add("metricDetails", d);
        o.add("effortTypeMap", map(s, "effortTypeMap"));
        o.add("PriorityTypeMap", map(s, "PriorityTypeMap"));
        o.add("scoreScaleMap", map(s, "scoreScaleMap"));
        o.add("progessStatusDetailsMob", map(s, "progessStatusDetails"));
        o.add("effortMap", map(s, "effortTypeMap"));
        o.add("priorityMap", map(s, "PriorityTypeMap"));
        o.add("metricTypes", map(s, "metricTypeMap"));
        o.add("scoreScaleFormatMap", map(s, "scoreScaleMap"));
        return o;
    }

    static JsonElement updateMetrics(Store s, Request r) {
        JsonObject emp = me(s, r);
        JsonObject g = goal(s, r.str("goalId"));
        if (emp == null || g == null) return Json.failure("404", "The goal was not found.");
        copy(s, r, g, "goal", Json.str(g, "goalId"), name(emp), METRIC_FIELDS);
        JsonObject o = metrics(s, g);
        Json.putAll(o, Json.success("saveMetrics".equals(r.str("fromMethod"))
                ? "Metrics saved successfully." : "Metrics updated successfully."));
        return o;
    }

    private static JsonObject metricRating(Store s, JsonObject g) {
        if (g == null) return Json.failure("404", "The goal was not found.");
        JsonObject o = Json.success("");
        JsonObject d = map(s, "rateScale");
        o.add("rateDetails", d);
        o.addProperty("ratingValue", Json.str(g, "ratingMgrValue"));
        return o;
    }

    static JsonElement updateMetricRating(Store s, Request r) {
        JsonObject emp = me(s, r);
        JsonObject g = goal(s, r.str("goalId"));
        if (emp == null || g == null) return Json.failure("404", "The goal was not found.");
        String value = r.str("ratingValue");
        if (value.isEmpty()) return Json.failure("400", "Please select a rating.");
        String whose = ratingKey(emp, Json.str(g, "employeeId"));
        audit(s, "goal", Json.str(g, "goalId"), "Rating", Json.str(g, whose), value, name(emp));
        g.addProperty(whose, value);
        JsonObject o = metricRating(s, g);
        Json.putAll(o, Json.success("Rating updated successfully."));
        return o;
    }

    // ---- goal create / update, library, KPI required ----

    static final String[] GOAL_FIELDS = {"visibility", "goalName", "goalDescription", "goalType", "startsOn", "dueBy",
            "alignTo", "priority", "effort", "scoreScaleFormat", "alignedToList", "selectedGoalName", "progress",
            "progessStatus", "extendedDueBy"};

    static JsonElement updateGoal(Store s, Request r) {
        JsonObject emp = me(s, r);
        if (emp == null) return Json.failure("401", "Your session has expired. Please sign in again.");
        if (r.str("goalName").trim().isEmpty()) return Json.failure("400", "Goal name is required.");
        LocalDate from = day(r.str("startsOn"));
        LocalDate to = day(r.str("dueBy"));
        if (from == null || to == null) return Json.failure("400", "Starts on and Due by are required.");
        if (to.isBefore(from)) return Json.failure("400", "Due by should be after Starts on.");
        String mode = r.str("fromMethod");
        JsonObject g;
        if (mode.equals("save")) {
            g = new JsonObject();
            g.addProperty("employeeId", Json.str(emp, "employeeId"));
            g.addProperty("status", "Open");
            g.addProperty("isKpiRequired", "N");
            g.addProperty("progress", "0");
            s.insert("goals", "goalId", g);
            audit(s, "goal", Json.str(g, "goalId"), "Goal", "", "Created", name(emp));
            copy(s, r, g, "goal", Json.str(g, "goalId"), name(emp), GOAL_FIELDS);
            return withJObj(Json.success("Goal saved successfully."), "newGoalId", Json.str(g, "goalId"));
        }
        g = goal(s, r.str("goalId"));
        if (g == null) return Json.failure("404", "The goal was not found.");
        copy(s, r, g, "goal", Json.str(g, "goalId"), name(emp), GOAL_FIELDS);
        if (r.has("goalStatus") && !r.str("goalStatus").isEmpty()) {
            audit(s, "goal", Json.str(g, "goalId"), "status", Json.str(g, "status"), r.str("goalStatus"), name(emp));
            g.addProperty("status", r.str("goalStatus"));
        }
        if (mode.equals("updateCreateGoal")) {
            return withJObj(Json.success("Goal updated successfully."), "goalId", Json.str(g, "goalId"));
        }
        JsonObject o = goalForm(s, g, emp, "editgoal");
        Json.putAll(o, Json.success("Goal updated successfully."));
        return o;
    }

    static JsonElement saveGoalLib(Store s, Request r) {
        String name = r.str("name").trim();
        if (name.isEmpty()) return Json.failure("400", "Goal name is required.");
        JsonObject l = new JsonObject();
        l.addProperty("goalLibName", name);
        l.addProperty("goalLibDesc", r.str("description"));
        if (Json.isTrue(r.body, "addGoalToLibrary") || "on".equalsIgnoreCase(r.str("addGoalToLibrary"))
                || "Y".equalsIgnoreCase(r.str("addGoalToLibrary"))) {
            s.insert("goalLibrary", "goalLibId", l);
        } else {
            l.addProperty("goalLibId", s.nextId("goalLibrary", "goalLibId"));
        }
        JsonObject o = Json.success("Goal added successfully.");
        o.add("jObj", l);
        return o;
    }

    static JsonElement kpiRequired(Store s, Request r) {
        JsonObject g = goal(s, r.str("goalId"));
        if (g == null) return Json.failure("404", "The goal was not found.");
        String v = r.str("isKpiRequired");
        if (!v.isEmpty()) g.addProperty("isKpiRequired", v.equalsIgnoreCase("true") || v.equalsIgnoreCase("Y") ? "Y" : "N");
        JsonObject o = withJObj(Json.success(""), "goalId", Json.str(g, "goalId"));
        o.getAsJsonObject("jObj").addProperty("kpiRequired", Json.str(g, "isKpiRequired"));
        return o;
    }

    static JsonElement saveKpiLib(Store s, Request r) {
        String name = r.str("name").trim();
        if (name.isEmpty()) return Json.failure("400", "KPI name is required.");
        JsonObject l = new JsonObject();
        l.addProperty("kpiName", name);
        l.addProperty("kpiDescription", r.str("description"));
        l.addProperty("kpiType", r.str("kpiType"));
        l.addProperty("metricType", r.str("metricType"));
        l.addProperty("kpiCategory", r.str("groupName"));
        l.addProperty("kpiCategoryName", Json.str(map(s, "kpiCategoryMap"), r.str("groupName")));
        l.addProperty("kpiQuantifiableMeasurement", r.str("aquantifiableMeasurement"));
        s.insert("kpiLibrary", "kpiId", l);
        JsonObject o = Json.success("KPI added to the library.");
        o.add("jObj", l);
        return o;
    }

    /** The reply with the saved record's key in its "jObj" object, where the app reads it. */
    private static JsonObject withJObj(JsonObject reply, String key, String value) {
        JsonObject j = new JsonObject();
        j.addProperty(key, value);
        reply.add("jObj", j);
        return reply;
    }

    // ---- tasks, meetings, comments, reminders, logs ----

    private static JsonObject rows(Store s, String collection, String goalId, String key) {
        JsonObject o = Json.success("");
        JsonArray a = new JsonArray();
        for (JsonObject row : s.where(collection, "goalId", goalId)) a.add(row.deepCopy());
        o.add(key, a);
        return o;
    }

    private static JsonObject auditList(Store s, String kind, String id) {
        JsonObject o = Json.success("");
        JsonArray a = new JsonArray();
        for (JsonObject row : s.all("goalAudit")) {
            if (Json.str(row, "kind").equals(kind) && Json.str(row, "refId").equals(id)) a.add(row.deepCopy());
        }
        o.add("auditLogDetailsList", a);
        return o;
    }

    /** The people of the given departments (JSON array text or one key; "All" or none: everyone). */
    private static JsonObject employeesOf(Store s, String departments) {
        String wanted = departments.replace("[", "").replace("]", "").replace("\"", "");
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (String d : wanted.split(",")) if (!d.trim().isEmpty()) ids.add(d.trim());
        boolean all = ids.isEmpty() || ids.contains("All") || ids.contains("0");
        JsonObject m = new JsonObject();
        for (JsonObject e : s.all("employees")) {
            if (all || ids.contains(Json.str(e, "departmentId"))) m.addProperty(Json.str(e, "employeeId"), name(e));
        }
        return m;
    }

    private static JsonObject departments(Store s) {
        JsonObject m = new JsonObject();
        m.addProperty("All", "All");
        for (JsonObject e : s.all("employees")) m.addProperty(Json.str(e, "departmentId"), Json.str(e, "departmentName"));
        return m;
    }

    /** The add-task / add-meeting form: the departments, and the people one may assign (all at first). */
    private static JsonObject assignForm(Store s, JsonObject g, JsonObject emp, String peopleKey) {
        if (g == null) return Json.failure("404", "The goal was not found.");
        JsonObject owner = s.employee(Json.str(g, "employeeId"));
        JsonObject o = Json.success("");
        o.addProperty("goalStartDate", Json.str(g, "startsOn"));
        o.addProperty("assignToName", name(owner));
        o.add("goalDeptList", departments(s));
        o.add("empMap", employeesOf(s, Json.str(owner, "departmentId")));
        o.add(peopleKey, employeesOf(s, "All"));
        return o;
    }

    private static JsonObject deptEmployees(Store s, Request r) {
        JsonObject o = Json.success("");
        JsonObject people = new JsonObject();
        people.add("taskDepartment", employeesOf(s, r.str("goalDepartment")));
        o.add("deptEmployee", people);
        return o;
    }

    private static JsonElement viewTask(Store s, Request r) {
        JsonObject t = s.find("goalTasks", "taskId", r.str("taskId"));
        if (t == null) return Json.failure("404", "The task was not found.");
        JsonObject o = Json.success("");
        o.add("taskDetails", t.deepCopy());
        return o;
    }

    static JsonElement saveTask(Store s, Request r) {
        JsonObject emp = me(s, r);
        JsonObject g = goal(s, r.str("goalId"));
        if (emp == null || g == null) return Json.failure("404", "The goal was not found.");
        if (r.str("name").trim().isEmpty()) return Json.failure("400", "Task name is required.");
        JsonObject t;
        boolean added = !r.has("taskId");
        if (added) {
            t = new JsonObject();
            t.addProperty("goalId", Json.str(g, "goalId"));
            t.addProperty("status", "Open");
            t.addProperty("progress", "0");
            s.insert("goalTasks", "taskId", t);
        } else {
            t = s.find("goalTasks", "taskId", r.str("taskId"));
            if (t == null) return Json.failure("404", "The task was not found.");
        }
        String id = Json.str(t, "taskId");
        copy(s, r, t, "task", id, name(emp), "name", "startsOn", "dueBy", "description", "notes",
                "frequencyToUpdateGoal", "frequencyOnUpdateGoal", "status", "progress", "goalDepartment");
        String who = (r.has("deptAssignedEmp") ? r.str("deptAssignedEmp") : r.str("deptEmployee"))
                .replace("[", "").replace("]", "").replace("\"", "");
        if (!who.isEmpty()) {
            audit(s, "task", id, "assignTo", Json.str(t, "deptAssignedEmp"), who, name(emp));
            t.addProperty("deptAssignedEmp", who);
            t.addProperty("assignTo", names(s, who));
        }
        if (added) audit(s, "goal", Json.str(g, "goalId"), "Task", "", Json.str(t, "name") + " added", name(emp));
        JsonObject o = Json.success(added ? "Task saved successfully." : "Task updated successfully.");
        o.add("taskDetails", t.deepCopy());
        return o;
    }

    /** "Emily Carter, Michael Brown" for "1001,1002". */
    private static String names(Store s, String ids) {
        StringBuilder out = new StringBuilder();
        for (String e : ids.split(",")) {
            if (e.trim().isEmpty()) continue;
            if (out.length() > 0) out.append(", ");
            JsonObject who = s.employee(e.trim());
            out.append(who == null ? e.trim() : name(who));
        }
        return out.toString();
    }

    private static JsonElement viewMeeting(Store s, Request r, JsonObject g, JsonObject emp) {
        JsonObject m = s.find("goalMeetings", "meetingId", r.str("meetingId"));
        if (m == null) return Json.failure("404", "The meeting was not found.");
        JsonObject o = assignForm(s, g != null ? g : goal(s, Json.str(m, "goalId")), emp, "meetingDepartment");
        JsonObject details = m.deepCopy();
        JsonObject chosen = new JsonObject();
        for (String id : Json.str(m, "meetingAssignTo").split(",")) {
            if (!id.trim().isEmpty()) chosen.addProperty(id.trim(), name(s.employee(id.trim())));
        }
        details.add("selectedMeetingEmpMap", chosen);
        o.add("meetingDetails", details);
        return o;
    }

    static JsonElement saveMeeting(Store s, Request r) {
        JsonObject emp = me(s, r);
        JsonObject g = goal(s, r.str("goalId"));
        if (emp == null || g == null) return Json.failure("404", "The goal was not found.");
        if (r.str("meetingTitle").trim().isEmpty()) return Json.failure("400", "Meeting title is required.");
        boolean added = !r.has("meetingId");
        JsonObject m;
        if (added) {
            m = new JsonObject();
            m.addProperty("goalId", Json.str(g, "goalId"));
            m.addProperty("statusId", 1);
            s.insert("goalMeetings", "meetingId", m);
        } else {
            m = s.find("goalMeetings", "meetingId", r.str("meetingId"));
            if (m == null) return Json.failure("404", "The meeting was not found.");
        }
        String id = Json.str(m, "meetingId");
        copy(s, r, m, "meeting", id, name(emp), "meetingTitle", "startsOn", "startTime", "dueBy", "endTime",
                "meetingLocation", "remindHours", "meetingNotes", "recurrenceTo", "recurrenceOn", "goalDepartment");
        String to = (r.has("meetingTo") ? r.str("meetingTo") : r.str("meetingToView"))
                .replace("[", "").replace("]", "").replace("\"", "");
        m.addProperty("meetingAssignTo", to);
        for (String e : to.split(",")) {
            if (!e.trim().isEmpty()) mail(s, g, s.employee(e.trim()), "Meeting: " + Json.str(m, "meetingTitle"));
        }
        m.addProperty("assignTo", names(s, to));
        m.addProperty("assignToName", names(s, to));
        if (added) audit(s, "goal", Json.str(g, "goalId"), "Meeting", "", Json.str(m, "meetingTitle") + " added", name(emp));
        JsonObject o = assignForm(s, g, emp, "meetingDepartment");
        Json.putAll(o, Json.success(added ? "Meeting saved successfully." : "Meeting updated successfully."));
        return o;
    }

    /** The statusId of a cancelled meeting (the meeting screen hides Cancel for it). */
    static final String CANCELLED = "33";

    static JsonElement cancelMeeting(Store s, Request r) {
        JsonObject emp = me(s, r);
        JsonObject m = s.find("goalMeetings", "meetingId", r.str("meetingId"));
        if (emp == null || m == null) return Json.failure("404", "The meeting was not found.");
        if (Json.str(m, "statusId").equals(CANCELLED)) return Json.failure("400", "The meeting is already cancelled.");
        audit(s, "meeting", Json.str(m, "meetingId"), "status", "Scheduled", "Cancelled", name(emp));
        m.addProperty("statusId", Integer.parseInt(CANCELLED));
        m.addProperty("status", "Cancelled");
        JsonObject o = assignForm(s, goal(s, Json.str(m, "goalId")), emp, "meetingDepartment");
        Json.putAll(o, Json.success("Meeting cancelled successfully."));
        return o;
    }

    private static void mail(Store s, JsonObject g, JsonObject to, String subject) {
        if (to == null) return;
        JsonObject mail = new JsonObject();
        mail.addProperty("goalId", Json.str(g, "goalId"));
        mail.addProperty("empName", name(to));
        mail.addProperty("toAddress", Json.str(to, "workEmail"));
        mail.addProperty("subject", subject);
        mail.addProperty("status", "Sent");
        mail.addProperty("createdDate", now());
        mail.addProperty("dateOfAction", now());
        s.collection("goalMails").add(mail);
    }

    /** The goal's comments; goalCheck (the edit button) is set on the reader's own ones. */
    private static JsonObject comments(Store s, String goalId, JsonObject reader) {
        JsonObject o = rows(s, "goalComments", goalId, "goalCommentsList");
        for (JsonElement c : o.getAsJsonArray("goalCommentsList")) {
            boolean own = Json.str(c.getAsJsonObject(), "employeeId").equals(Json.str(reader, "employeeId"));
            c.getAsJsonObject().addProperty("goalCheck", own ? "true" : "");
        }
        return o;
    }

    static JsonElement saveComment(Store s, Request r) {
        JsonObject emp = me(s, r);
        JsonObject g = goal(s, r.str("goalId"));
        if (emp == null || g == null) return Json.failure("404", "The goal was not found.");
        String text = r.str("goalComment").trim();
        if (text.isEmpty()) return Json.failure("400", "Please enter a comment.");
        JsonObject c = new JsonObject();
        c.addProperty("goalId", Json.str(g, "goalId"));
        c.addProperty("comments", text);
        c.addProperty("givenBy", name(emp));
        c.addProperty("givenOn", now());
        c.addProperty("lastModifiedBy", name(emp));
        c.addProperty("lastModifiedOn", now());
        c.addProperty("employeeId", Json.str(emp, "employeeId"));
        s.insert("goalComments", "goalCommentId", c);
        JsonObject o = comments(s, Json.str(g, "goalId"), emp);
        Json.putAll(o, Json.success("Comment saved successfully."));
        return o;
    }

    static JsonElement updateComment(Store s, Request r) {
        JsonObject emp = me(s, r);
        JsonObject c = s.find("goalComments", "goalCommentId", r.str("goalCommentId"));
        if (emp == null || c == null) return Json.failure("404", "The comment was not found.");
        if (!Json.str(c, "employeeId").equals(Json.str(emp, "employeeId"))) {
            return Json.failure("403", "You can edit only your own comments.");
        }
        String text = r.str("goalComment").trim();
        if (text.isEmpty()) return Json.failure("400", "Please enter a comment.");
        c.addProperty("comments", text);
        c.addProperty("lastModifiedBy", name(emp));
        c.addProperty("lastModifiedOn", now());
        JsonObject o = comments(s, Json.str(c, "goalId"), emp);
        Json.putAll(o, Json.success("Comment updated successfully."));
        return o;
    }

    private static JsonObject reminders(Store s, String goalId) {
        JsonObject o = Json.success("");
        JsonArray a = new JsonArray();
        for (JsonObject row : s.where("goalReminders", "goalId", goalId)) {
            JsonObject x = new JsonObject();
            x.addProperty("remindDaysTo", Json.str(row, "remindDays") + " " + Json.str(row, "remindTo"));
            a.add(x);
        }
        o.add("Reminders", a);
        return o;
    }

    private static JsonElement saveReminder(Store s, Request r, JsonObject g) {
        if (g == null) return Json.failure("404", "The goal was not found.");
        String days = r.str("remindDays").trim();
        if (days.isEmpty()) return Json.failure("400", "Please select the reminder days.");
        boolean exists = false;
        for (JsonObject row : s.where("goalReminders", "goalId", Json.str(g, "goalId"))) {
            if (Json.str(row, "remindDays").equals(days) && Json.str(row, "remindTo").equals(r.str("remindTo"))) exists = true;
        }
        JsonObject o;
        if (exists) {
            o = Json.success("The reminder already exists.");
        } else {
            JsonObject row = new JsonObject();
            row.addProperty("goalId", Json.str(g, "goalId"));
            row.addProperty("remindDays", days);
            row.addProperty("remindTo", r.str("remindTo"));
            s.collection("goalReminders").add(row);
            o = Json.success("Reminder saved successfully.");
        }
        JsonObject flag = new JsonObject();
        flag.addProperty("reminderExist", exists ? "true" : "false");
        o.add("saveremindersFlag", flag);
        return o;
    }
}
