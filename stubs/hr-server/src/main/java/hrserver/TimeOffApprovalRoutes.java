// Part of the stand-in for the HR back end (the real one can't be had): approving the time off of my team.
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Time-off approvals (showReportingPersonPendingTimeOffs, approveOrRejectTimeOff, downloadLeaveDoc)
 * over the time-off area's "timeOffRequests" (TimeOffRoutes): a request sent for approval (statusId
 * "1") waits on the first approver of its type's workflow who has not yet approved it
 * ("reportingManager" is the employee's manager; a custom approver stands at the order the request
 * chose). Approving records the approver in the request's "approvedBy"; when none is left the
 * request is Approved ("2"). Rejecting (a reason is required) makes it Rejected ("3") with the reason
 * in "approverReason". The employee's All time off list shows the new status.
 * <p>
 * Seed (seed-timeoffapprovals.json): more timeOffRequests, and "timeOffDocuments"
 * {requestLeaveDocId, requestLeaveId, name, extension, text} (the attachments; text is the file).
 */
public final class TimeOffApprovalRoutes implements Routes {
    static final String DOCS = "timeOffDocuments";

    @Override
    public void register(Map<String, Handler> table, Store store) {
        table.put("showReportingPersonPendingTimeOffs", r -> pending(store, r));
        table.put("approveOrRejectTimeOff", r -> approveOrReject(store, r));
        table.put("downloadLeaveDoc", r -> download(store, r));
    }

    private static String name(JsonObject employee) {
        return employee == null ? "" : Json.str(employee, "firstName") + " " + Json.str(employee, "lastName");
    }

    /** The approvers of a request in order, as employee ids. */
    private static List<String> approverIds(Store s, JsonObject q) {
        JsonObject type = s.find("leaveTypes", "leaveTypeId", Json.str(q, "leaveTypeId"));
        JsonObject w = s.find("timeOffWorkflows", "workFlowId", Json.str(type, "workFlowId"));
        JsonObject employee = s.employee(Json.str(q, "empId"));
        List<String> ids = new ArrayList<>();
        if (w != null && w.has("approvers")) {
            for (JsonElement e : w.getAsJsonArray("approvers")) {
                String id = e.getAsString();
                ids.add(id.equals("reportingManager") ? Json.str(employee, "reportingManagerId") : id);
            }
        }
        String custom = Json.str(q, "customApproverId");
        if (!custom.isEmpty()) {
            int at = ids.size();
            try {
                at = Math.max(0, Math.min(ids.size(), Integer.parseInt(Json.str(q, "customApproverOrder")) - 1));
            } catch (NumberFormatException ignored) {
                // no order given: last
            }
            ids.add(at, custom);
        }
        ids.removeIf(id -> id.isEmpty() || id.equals(Json.str(q, "empId")) || s.employee(id) == null);
        return ids;
    }

    private static List<String> approvedBy(JsonObject q) {
        List<String> out = new ArrayList<>();
        if (q.has("approvedBy")) for (JsonElement e : q.getAsJsonArray("approvedBy")) out.add(e.getAsString());
        return out;
    }

    /** The approver the request now waits on, or "" when it waits on no one. */
    private static String currentApprover(Store s, JsonObject q) {
        if (!TimeOffRoutes.SENT.equals(Json.str(q, "statusId"))) return "";
        List<String> done = approvedBy(q);
        for (String id : approverIds(s, q)) if (!done.contains(id)) return id;
        return "";
    }

    static List<JsonObject> waitingOn(Store s, String approverId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : s.all("timeOffRequests")) if (currentApprover(s, q).equals(approverId)) out.add(q);
        return out;
    }

    private static DateTimeFormatter format(Request r) {
        String f = r.str("dateFmt");
        return DateTimeFormatter.ofPattern(f.isEmpty() ? "MM/dd/yyyy" : f, Locale.US);
    }

    static JsonElement pending(Store s, Request r) {
        JsonObject login = s.employee(r.str("loginEmployeeId"));
        if (login == null) return Json.failure("401", "Your session is not valid. Please log in again.");
        String me = Json.str(login, "employeeId");
        DateTimeFormatter f = format(r);
        JsonArray list = new JsonArray();
        for (JsonObject q : waitingOn(s, me)) {
            JsonObject type = s.find("leaveTypes", "leaveTypeId", Json.str(q, "leaveTypeId"));
            JsonObject employee = s.employee(Json.str(q, "empId"));
            JsonObject row = new JsonObject();
            row.addProperty("requestLeaveId", Integer.parseInt(Json.str(q, "requestLeaveId")));
            row.addProperty("empId", Integer.parseInt(Json.str(q, "empId")));
            row.addProperty("employeeName", name(employee));
            row.addProperty("approverDepartmentName", Json.str(employee, "departmentName"));
            row.addProperty("leaveTypeId", Json.str(q, "leaveTypeId"));
            row.addProperty("leaveTypeName", Json.str(type, "name"));
            row.addProperty("screenId", Integer.parseInt(Json.str(type, "screenId")));
            row.addProperty("fromDate", f.format(LocalDate.parse(Json.str(q, "fromDate"))));
            row.addProperty("toDate", f.format(LocalDate.parse(Json.str(q, "toDate"))));
            row.addProperty("noOfDays", Json.str(q, "noOfDays") + " " + Json.str(type, "criteriaType"));
            row.addProperty("description", Json.str(q, "description"));
            row.addProperty("requestedOn", f.format(LocalDate.parse(Json.str(q, "requestedOn"))));
            row.addProperty("createDate", f.format(LocalDate.parse(Json.str(q, "requestedOn"))));
            row.addProperty("requestedBy", name(s.employee(Json.str(q, "createdById"))));
            row.addProperty("createdBy", name(s.employee(Json.str(q, "createdById"))));
            row.addProperty("createdType", Json.str(q, "empId").equals(Json.str(q, "createdById")) ? "self" : "subordinate");
            row.addProperty("statusId", Integer.parseInt(Json.str(q, "statusId")));
            row.addProperty("statusValue", Json.str(s.find("timeOffStatuses", "statusId", Json.str(q, "statusId")), "name"));
            JsonObject w = s.find("timeOffWorkflows", "workFlowId", Json.str(type, "workFlowId"));
            row.addProperty("workFlowName", Json.str(w, "name"));
            String other = Json.str(q, "selectedAnotherTimeoffId");
            row.addProperty("showUseTimeOffFor", other.isEmpty() ? "false" : "true");
            row.addProperty("anotherTimeOffName", other.isEmpty() ? "" : Json.str(s.find("leaveTypes", "leaveTypeId", other), "name"));
            JsonArray approvers = new JsonArray();
            List<String> done = approvedBy(q);
            int order = 1;
            for (String id : approverIds(s, q)) {
                JsonObject approver = s.employee(id);
                JsonObject a = new JsonObject();
                a.addProperty("approverOrder", String.valueOf(order++));
                a.addProperty("approverName", name(approver));
                a.addProperty("approverEmpId", id);
                a.addProperty("approverEmpCode", Json.str(approver, "empCode"));
                a.addProperty("approverDepartmentName", Json.str(approver, "departmentName"));
                a.addProperty("approverJobTitle", Json.str(approver, "jobTitle"));
                a.addProperty("workFlowApproverType", "Sequential");
                a.addProperty("approverStatusValue", done.contains(id) ? "Approved" : "Pending");
                a.addProperty("approverReason", "");
                a.addProperty("approvedDate", "");
                approvers.add(a);
            }
            row.add("workFlowApproversList", approvers);
            JsonArray docs = new JsonArray();
            for (JsonObject d : s.where(DOCS, "requestLeaveId", Json.str(q, "requestLeaveId"))) {
                JsonObject doc = new JsonObject();
                doc.addProperty("requestLeaveDocId", Json.str(d, "requestLeaveDocId"));
                doc.addProperty("name", Json.str(d, "name"));
                doc.addProperty("extension", Json.str(d, "extension"));
                docs.add(doc);
            }
            row.add("leaveDoc", docs);
            list.add(row);
        }
        JsonObject o = Json.success("");
        o.addProperty("loginUnitId", Json.str(login, "unitId"));
        o.add("allTimeOffList", list);
        return o;
    }

    static JsonElement approveOrReject(Store s, Request r) {
        JsonObject login = s.employee(r.str("loginEmployeeId"));
        if (login == null) return Json.failure("401", "Your session is not valid. Please log in again.");
        String me = Json.str(login, "employeeId");
        JsonObject q = s.find("timeOffRequests", "requestLeaveId", r.str("requestLeaveId"));
        if (q == null || !currentApprover(s, q).equals(me)) {
            return Json.failure("404", "This time off request is no longer waiting for your approval.");
        }
        String action = r.str("approvalStatus");
        String reason = r.str("reason").trim();
        String typeName = Json.str(s.find("leaveTypes", "leaveTypeId", Json.str(q, "leaveTypeId")), "name");
        String employee = name(s.employee(Json.str(q, "empId")));
        String message;
        if (action.equals("reject")) {
            if (reason.isEmpty()) return Json.failure("400", "Please provide the reason before you reject.");
            q.addProperty("statusId", TimeOffRoutes.REJECTED);
            q.addProperty("approverReason", reason);
            message = typeName + " request of " + employee + " rejected.";
        } else if (action.equals("approve") || action.equals("forward")) {
            JsonArray done = q.has("approvedBy") ? q.getAsJsonArray("approvedBy") : new JsonArray();
            done.add(me);
            q.add("approvedBy", done);
            if (!reason.isEmpty()) q.addProperty("approverReason", reason);
            if (currentApprover(s, q).isEmpty()) {
                q.addProperty("statusId", TimeOffRoutes.APPROVED);
                message = typeName + " request of " + employee + " approved.";
            } else {
                message = typeName + " request of " + employee + " approved and sent to "
                        + name(s.employee(currentApprover(s, q))) + ".";
            }
        } else {
            return Json.failure("400", "Unknown action.");
        }
        q.addProperty("actionBy", me);
        q.addProperty("actionOn", LocalDate.now().toString());
        JsonObject o = Json.success(message);
        o.addProperty("approvalTimeOffCount", waitingOn(s, me).size());
        return o;
    }

    /** A GET: the attachment's bytes, when the request waits on the signed-in approver or is theirs. */
    static JsonElement download(Store s, Request r) {
        JsonObject d = s.find(DOCS, "requestLeaveDocId", r.str("requestLeaveDocId"));
        JsonObject q = d == null ? null : s.find("timeOffRequests", "requestLeaveId", Json.str(d, "requestLeaveId"));
        String me = r.str("loginEmployeeId");
        if (q == null || !Json.str(q, "requestLeaveId").equals(r.str("requestLeaveId"))
                || !(me.equals(Json.str(q, "empId")) || approverIds(s, q).contains(me))) {
            return Json.failure("404", "Document not found.");
        }
        byte[] data = Json.str(d, "base64").isEmpty()
                ? Json.str(d, "text").getBytes(StandardCharsets.UTF_8)
                : Base64.getDecoder().decode(Json.str(d, "base64"));
        r.replyRaw(data, "application/octet-stream", Json.str(d, "name"));
        return null;
    }
}
