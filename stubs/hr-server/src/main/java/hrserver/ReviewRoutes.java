// Part of the stand-in for the HR back end (the real one can't be had): performance reviews.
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
 * getEmpPerfReviews, viewAndEditReview, viewReviewStatus, printDocument, waitingEvalutionList,
 * viewInprocessMeeting, saveReviewDetails, submitReviewDetails. The form's WebSocket, whose URL the
 * review reply gives, is served by ReviewSocket.
 * <p>
 * Seed (seed-reviews.json): perfForms[] {formId, formHeading, description, pages[] {pageTitle,
 * pageDescription, buttons, fields[] (the app's field JSON without answers)}}; perfReviews[]
 * {scheduledEmpId, scheduledId, scheduleName, reviewType, reviewProcess, formId, empId, managerId,
 * reviewPeriodFrom, reviewPeriodTo, reviewStartDate, reviewEndDate or dueInDays, empStatus,
 * mgrStatus}; perfAnswers[] {scheduledEmpId, respondentId, questionId, fieldType, and the keys the
 * app sends: result, checkBoxIds, radioBoxIds, multipleTextMap, matrixDetails, comments};
 * perfMeetings[] {meetingId, scheduledEmpId, scheduledOn, scheduledFromTime, scheduledToTime,
 * scheduledComments, feedback, status}.
 * <p>
 * Records it writes: perfAnswers, perfReviews (statuses, last page), perfMeetings, outbox (meeting
 * invitations).
 */
public final class ReviewRoutes implements Routes {
    static final String COMPLETED = "Completed";
    static final String MANAGER_LIST = "Performance Reviews (Manager)";
    static final String MEETING_LIST = "In-Person Review Meeting (Team)";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);

    @Override
    public void register(Map<String, Handler> table, Store store) {
        table.put("getEmpPerfReviews", r -> myReviews(store, r));
        table.put("viewAndEditReview", r -> viewAndEdit(store, r));
        table.put("viewReviewStatus", r -> reviewStatus(store, r));
        table.put("printDocument", r -> printDocument(store, r));
        table.put("waitingEvalutionList", r -> waitingList(store, r));
        table.put("viewInprocessMeeting", r -> meeting(store, r));
        table.put("saveReviewDetails", r -> save(store, r, false));
        table.put("submitReviewDetails", r -> save(store, r, true));
    }

    // ---- counts other areas may show (the dashboard's review tiles) ----

    /** Reviews of this employee not yet submitted by them. */
    public static int myReviewsCount(Store s, String employeeId) {
        synchronized (s) {
            int n = 0;
            for (JsonObject rv : s.where("perfReviews", "empId", employeeId)) if (!done(rv, "empStatus")) n++;
            return n;
        }
    }

    /** Reviews waiting for this manager's evaluation or in-person meeting. */
    public static int pendingReviewsCount(Store s, String employeeId) {
        synchronized (s) {
            return managerPending(s, employeeId).size() + meetingPending(s, employeeId).size();
        }
    }

    // ---- getEmpPerfReviews ----

    static JsonElement myReviews(Store s, Request r) {
        JsonObject emp = employee(s, r);
        if (emp == null) return Json.failure("401", "Unknown user. Please sign in again.");
        String empId = Json.str(emp, "employeeId");
        JsonArray current = new JsonArray(), overdue = new JsonArray(), completed = new JsonArray();
        LocalDate today = LocalDate.now();
        for (JsonObject rv : s.where("perfReviews", "empId", empId)) {
            JsonObject row = listRow(s, rv);
            if (done(rv, "empStatus")) completed.add(row);
            else if (dueDate(rv).isBefore(today)) overdue.add(row);
            else current.add(row);
        }
        JsonObject o = Json.success("");
        o.addProperty("requestApi", "getEmpPerfReviewsApi");
        o.add("currentReviews", current);
        o.add("overDueReviews", overdue);
        o.add("completedReviews", completed);
        return o;
    }

    /** One review as PerformanceListModel parses it. */
    private static JsonObject listRow(Store s, JsonObject rv) {
        String id = Json.str(rv, "scheduledEmpId");
        boolean completed = done(rv, "empStatus");
        JsonObject o = new JsonObject();
        o.addProperty("scheduledEmpId", id);
        o.addProperty("scheduledId", Json.str(rv, "scheduledId"));
        o.addProperty("scheduleName", Json.str(rv, "scheduleName"));
        o.addProperty("empId", Json.str(rv, "empId"));
        o.addProperty("empName", name(s, Json.str(rv, "empId")));
        o.addProperty("reviewType", Json.str(rv, "reviewType"));
        o.addProperty("customizedReviewType", Json.str(rv, "reviewType"));
        o.addProperty("reviewProcess", Json.str(rv, "reviewProcess"));
        o.addProperty("reviewStartDate", Json.str(rv, "reviewStartDate"));
        o.addProperty("reviewEndDate", dueDate(rv).format(DATE));
        o.addProperty("reviewPeriodFrom", Json.str(rv, "reviewPeriodFrom"));
        o.addProperty("reviewPeriodTo", Json.str(rv, "reviewPeriodTo"));
        o.addProperty("lastModifiedDate", Json.str(rv, "lastModifiedDate"));
        o.addProperty("empStatus", Json.str(rv, "empStatus"));
        o.addProperty("status", Json.str(rv, "empStatus"));
        o.addProperty("action", "print");
        o.addProperty("colorCode", completed ? "#2E7D32" : dueDate(rv).isBefore(LocalDate.now()) ? "#C62828" : "#1565C0");
        o.addProperty("eSignRequestId", "");
        o.addProperty("download", String.valueOf(completed));
        o.addProperty("viewReviewStatus", "true");
        o.addProperty("viewReviewComments", String.valueOf(!feedback(s, id).isEmpty()));
        o.addProperty("overalRating", completed ? overallRating(s, rv) : "");
        o.addProperty("allowEmpToFillReview", "Y");
        return o;
    }

    // ---- viewAndEditReview ----

    static JsonElement viewAndEdit(Store s, Request r) {
        JsonObject emp = employee(s, r);
        if (emp == null) return Json.failure("401", "Unknown user. Please sign in again.");
        JsonObject rv = review(s, r);
        if (rv == null) return Json.failure("404", "This review no longer exists.");
        String role = role(rv, Json.str(emp, "employeeId"));
        if (role == null) return Json.failure("403", "You are not a participant in this review.");
        if (r.str("fromMethod").equals("viewComments")) {
            JsonObject o = Json.success("");
            o.add("inpersonReviewcomments", feedback(s, Json.str(rv, "scheduledEmpId")));
            return o;
        }
        if (done(rv, statusKey(role))) {
            return Json.failure("409", "You submitted this review on " + Json.str(rv, statusKey(role) + "On")
                    + ". It can no longer be changed.");
        }
        JsonObject o = Json.success("");
        o.add("reviewResponse", form(s, rv, emp, role, page(rv, role)));
        o.addProperty("signUrl", "");
        o.addProperty("surveyURL", "");
        return o;
    }

    /** The form as CurrentReviewDataModel parses it: review details, one page with its answers, navigation. */
    private static JsonObject form(Store s, JsonObject rv, JsonObject login, String role, int page) {
        JsonObject f = s.find("perfForms", "formId", Json.str(rv, "formId"));
        JsonArray pages = f.getAsJsonArray("pages");
        String id = Json.str(rv, "scheduledEmpId");
        String respondent = Json.str(login, "employeeId");
        JsonObject subject = orEmpty(s.employee(Json.str(rv, "empId")));

        JsonObject o = new JsonObject();
        o.addProperty("webSocketURLString", ReviewSocket.url(s));
        o.addProperty("formHeading", Json.str(f, "formHeading"));
        o.addProperty("perfSchEmpId", id);
        o.addProperty("emailId", Json.str(login, "workEmail"));
        o.addProperty("mgrReviewNewId", role.equals("manager") ? "M" + id : "");
        o.addProperty("randomId", Json.str(rv, "scheduledId") + "-" + id);
        o.addProperty("empType", role);
        o.addProperty("type", Json.str(rv, "reviewType"));
        o.addProperty("selfReviewId", role.equals("employee") ? "S" + id : "");
        o.addProperty("framedHRURL", "");
        o.addProperty("sortedHeaderDetails", "Employee Name,Employee ID,Designation,Review Period,Department,Manager,Review Start Date/End Date");
        JsonObject details = new JsonObject();
        details.addProperty("Employee Name", name(s, Json.str(rv, "empId")));
        details.addProperty("Employee ID", Json.str(subject, "empCode"));
        details.addProperty("Designation", Json.str(subject, "jobTitle"));
        details.addProperty("Review Period", Json.str(rv, "reviewPeriodFrom") + " - " + Json.str(rv, "reviewPeriodTo"));
        details.addProperty("Department", Json.str(subject, "departmentName"));
        details.addProperty("Manager", name(s, Json.str(rv, "managerId")));
        details.addProperty("Review Start Date/End Date", Json.str(rv, "reviewStartDate") + " - " + dueDate(rv).format(DATE));
        o.add("reviewDetails", details);

        JsonObject shown = pages.get(page).getAsJsonObject();
        JsonArray fields = new JsonArray();
        JsonArray defs = shown.getAsJsonArray("fields");
        for (int q = 0; q < defs.size(); q++) {
            JsonObject field = defs.get(q).getAsJsonObject().deepCopy();
            field.addProperty("currentQues", String.valueOf(q));
            field.addProperty("Buttons", Json.str(shown, "buttons"));
            addAnswer(field, answer(s, id, respondent, Json.str(field, "questionId")));
            fields.add(field);
        }
        JsonObject shownPage = new JsonObject();
        shownPage.addProperty("pageTitle", Json.str(shown, "pageTitle"));
        shownPage.addProperty("pageDescription", Json.str(shown, "pageDescription"));
        shownPage.add("fiedsList", fields);
        JsonObject pagesList = new JsonObject();
        pagesList.add(String.valueOf(page + 1), shownPage);
        JsonObject survey = new JsonObject();
        survey.addProperty("description", Json.str(f, "description"));
        survey.addProperty("currentPage", page);
        survey.addProperty("isNumberRequired", "Y");
        survey.add("pagesList", pagesList);
        o.add("surveyPageDetailsJson", survey);

        JsonObject nav = new JsonObject();
        nav.addProperty("totalPages", String.valueOf(pages.size()));
        JsonObject navPages = new JsonObject();
        for (int p = 0; p < pages.size(); p++) {
            JsonObject pg = pages.get(p).getAsJsonObject();
            JsonArray list = new JsonArray();
            int filled = 0;
            for (JsonElement d : pg.getAsJsonArray("fields")) {
                String qid = Json.str(d.getAsJsonObject(), "questionId");
                boolean isFilled = answered(answer(s, id, respondent, qid));
                if (isFilled) filled++;
                JsonObject e = new JsonObject();
                e.addProperty("questionId", qid);
                e.addProperty("isManadatory", Json.str(d.getAsJsonObject(), "isManadatory"));
                e.addProperty("isFilled", String.valueOf(isFilled));
                list.add(e);
            }
            int total = list.size();
            JsonObject n = new JsonObject();
            n.addProperty("pageTitle", Json.str(pg, "pageTitle"));
            n.addProperty("totalFields", String.valueOf(total));
            n.addProperty("progress", String.valueOf(total == 0 ? 0 : filled * 100 / total));
            n.addProperty("progressText", filled + " of " + total + " answered");
            n.add("fieldsList", list);
            navPages.add(String.valueOf(p + 1), n);
        }
        nav.add("pagesList", navPages);
        o.add("pageDetailsForNavigation", nav);
        return o;
    }

    /** Puts a stored answer into a field in the keys the form reads back (all present, empty when unanswered). */
    private static void addAnswer(JsonObject field, JsonObject a) {
        JsonArray checkBoxes = new JsonArray(), radios = new JsonArray(), selected = new JsonArray();
        JsonObject matrix = new JsonObject(), matrixText = new JsonObject();
        String type = Json.str(field, "fieldType");
        a = orEmpty(a);
        for (String v : ids(Json.str(a, "checkBoxIds"))) checkBoxes.add(v);
        for (String v : ids(Json.str(a, "radioBoxIds"))) radios.add(v);
        if (type.equals("SELECTOPTION") && !Json.str(a, "result").isEmpty() && !Json.str(a, "result").equals("-1")) {
            selected.add(Json.str(a, "result"));
        }
        JsonElement rows = a.get("matrixDetails");
        if (rows != null && rows.isJsonArray()) {
            for (JsonElement row : rows.getAsJsonArray()) {
                String rowId = Json.str(row.getAsJsonObject(), "rowId");
                JsonArray cols = new JsonArray();
                JsonObject cells = new JsonObject();
                for (JsonElement c : row.getAsJsonObject().getAsJsonArray("columnDetails")) {
                    String value = Json.str(c.getAsJsonObject(), "value");
                    cols.add(Json.str(c.getAsJsonObject(), "columnId"));
                    if (!value.isEmpty() && !value.equals("-1")) cells.addProperty(Json.str(c.getAsJsonObject(), "columnId"), value);
                }
                if (type.equals("MATRIXRADIO") || type.equals("MATRIXCHECKBOX")) matrix.add(rowId, cols);
                else matrixText.add(rowId, cells);
            }
        }
        boolean textual = !type.equals("SELECTOPTION") && !type.equals("CHECKBOX") && !type.equals("RADIO");
        field.addProperty("response", textual ? Json.str(a, "result") : "");
        field.addProperty("givenComments", Json.str(a, "comments"));
        field.addProperty("reviewerComments", Json.str(a, "reviewerComments"));
        field.add("checkBoxValueList", checkBoxes);
        field.add("radioValueList", radios);
        field.add("selectedOptionsList", selected);
        field.add("MatrixMap", matrix);
        field.add("MatrixTextMap", matrixText);
        JsonElement texts = a.get("multipleTextMap");
        field.add("multipleTextMap", texts != null && texts.isJsonObject() ? texts.deepCopy() : new JsonObject());
        field.add("othersResponse", new JsonArray());
    }

    // ---- saveReviewDetails / submitReviewDetails ----

    static JsonElement save(Store s, Request r, boolean submit) {
        JsonObject emp = employee(s, r);
        if (emp == null) return Json.failure("401", "Unknown user. Please sign in again.");
        JsonObject rv = review(s, r);
        if (rv == null) return Json.failure("404", "This review no longer exists.");
        String respondent = Json.str(emp, "employeeId");
        String role = role(rv, respondent);
        if (role == null) return Json.failure("403", "You are not a participant in this review.");
        String status = statusKey(role);
        if (done(rv, status)) return Json.failure("409", "You have already submitted this review.");
        JsonElement d = r.body.get("reviewDetails");
        JsonObject details = d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
        String id = Json.str(rv, "scheduledEmpId");
        JsonElement responses = details.get("responseDetails");
        if (responses != null && responses.isJsonArray()) {
            for (JsonElement e : responses.getAsJsonArray()) {
                if (!e.isJsonObject() || Json.str(e.getAsJsonObject(), "questionId").isEmpty()) continue;
                JsonObject answer = e.getAsJsonObject().deepCopy();
                JsonObject old = answer(s, id, respondent, Json.str(answer, "questionId"));
                if (old != null) s.collection("perfAnswers").remove(old);
                answer.addProperty("scheduledEmpId", id);
                answer.addProperty("respondentId", respondent);
                s.insert("perfAnswers", "answerId", answer);
            }
        }
        String today = LocalDate.now().format(DATE);
        rv.addProperty("lastModifiedDate", today);
        if (Json.str(rv, status).equals("Not Started")) rv.addProperty(status, "In Process");

        JsonObject f = s.find("perfForms", "formId", Json.str(rv, "formId"));
        JsonArray pages = f.getAsJsonArray("pages");
        if (submit) {
            for (int p = 0; p < pages.size(); p++) {
                JsonArray fields = pages.get(p).getAsJsonObject().getAsJsonArray("fields");
                for (int q = 0; q < fields.size(); q++) {
                    JsonObject field = fields.get(q).getAsJsonObject();
                    if (Json.str(field, "isManadatory").equalsIgnoreCase("y")
                            && !answered(answer(s, id, respondent, Json.str(field, "questionId")))) {
                        return Json.failure("400", "Question " + (q + 1) + " on the page \""
                                + Json.str(pages.get(p).getAsJsonObject(), "pageTitle")
                                + "\" is mandatory. Please answer it before you submit the review.");
                    }
                }
            }
            rv.addProperty(status, COMPLETED);
            rv.addProperty(status + "On", today);
            return Json.success(role.equals("employee")
                    ? "Your performance review has been submitted to " + name(s, Json.str(rv, "managerId")) + "."
                    : "Your evaluation of " + name(s, Json.str(rv, "empId")) + " has been submitted.");
        }
        int page = 0;
        try {
            page = Integer.parseInt(Json.str(details, "pageNumber"));
        } catch (NumberFormatException ignored) {
            // stays on the first page
        }
        page = Math.max(0, Math.min(page, pages.size() - 1));
        rv.addProperty(status.replace("Status", "Page"), page);
        String method = Json.str(details, "fromMethod");
        JsonObject o = Json.success(method.equals("save") ? "Your answers have been saved as a draft."
                : method.equals("previous") ? "" : "Your answers have been saved.");
        o.add("reviewResponse", form(s, rv, emp, role, page));
        o.addProperty("signUrl", "");
        o.addProperty("surveyURL", "");
        return o;
    }

    // ---- viewReviewStatus ----

    static JsonElement reviewStatus(Store s, Request r) {
        JsonObject emp = employee(s, r);
        if (emp == null) return Json.failure("401", "Unknown user. Please sign in again.");
        JsonObject rv = review(s, r);
        if (rv == null || role(rv, Json.str(emp, "employeeId")) == null) {
            return Json.failure("404", "This review no longer exists.");
        }
        JsonArray list = new JsonArray();
        list.add(statusRow(s, Json.str(rv, "empId"), "Employee", rv, "empStatus"));
        list.add(statusRow(s, Json.str(rv, "managerId"), "Manager", rv, "mgrStatus"));
        JsonObject o = Json.success("");
        o.add("statusList", list);
        return o;
    }

    private static JsonObject statusRow(Store s, String empId, String type, JsonObject rv, String key) {
        JsonObject o = new JsonObject();
        o.addProperty("empName", name(s, empId));
        o.addProperty("empType", type);
        o.addProperty("status", Json.str(rv, key));
        String on = Json.str(rv, key + "On");
        o.addProperty("lastUpdateOn", on.isEmpty() ? Json.str(rv, "lastModifiedDate") : on);
        return o;
    }

    // ---- printDocument ----

    static JsonElement printDocument(Store s, Request r) {
        JsonObject emp = employee(s, r);
        if (emp == null) return Json.failure("401", "Unknown user. Please sign in again.");
        JsonObject rv = review(s, r);
        if (rv == null || role(rv, Json.str(emp, "employeeId")) == null) {
            return Json.failure("404", "This review no longer exists.");
        }
        if (!done(rv, "empStatus")) {
            return Json.failure("409", "The review document is available once the review has been submitted.");
        }
        String id = Json.str(rv, "scheduledEmpId");
        List<String> lines = new ArrayList<>();
        lines.add(Json.str(rv, "scheduleName"));
        lines.add("Employee: " + name(s, Json.str(rv, "empId")) + "    Manager: " + name(s, Json.str(rv, "managerId")));
        lines.add("Review period: " + Json.str(rv, "reviewPeriodFrom") + " - " + Json.str(rv, "reviewPeriodTo"));
        lines.add("Employee: " + Json.str(rv, "empStatus") + "    Manager: " + Json.str(rv, "mgrStatus")
                + "    Overall rating: " + overallRating(s, rv));
        JsonObject f = s.find("perfForms", "formId", Json.str(rv, "formId"));
        for (JsonElement pg : f.getAsJsonArray("pages")) {
            lines.add("");
            lines.add(Json.str(pg.getAsJsonObject(), "pageTitle"));
            for (JsonElement d : pg.getAsJsonObject().getAsJsonArray("fields")) {
                JsonObject field = d.getAsJsonObject();
                lines.add(Json.str(field, "fieldName"));
                for (String who : new String[] {"empId", "managerId"}) {
                    JsonObject a = answer(s, id, Json.str(rv, who), Json.str(field, "questionId"));
                    if (answered(a)) lines.add("   " + name(s, Json.str(rv, who)) + ": " + answerText(field, a));
                }
            }
        }
        JsonObject o = Json.success("");
        o.addProperty("fileName", (Json.str(rv, "scheduleName") + " " + name(s, Json.str(rv, "empId"))).replaceAll("[^A-Za-z0-9]+", "_"));
        o.addProperty("fileData", Base64.getEncoder().encodeToString(pdf(lines)));
        return o;
    }

    /** An answer as readable text: option names for choices, decoded text for Base64 values. */
    private static String answerText(JsonObject field, JsonObject a) {
        String type = Json.str(field, "fieldType");
        List<String> out = new ArrayList<>();
        if (type.equals("CHECKBOX") || type.equals("RADIO") || type.equals("SELECTOPTION")) {
            String key = type.equals("CHECKBOX") ? "CheckBoxList" : type.equals("RADIO") ? "RadioList" : "SelectOptionList";
            List<String> chosen = ids(type.equals("CHECKBOX") ? Json.str(a, "checkBoxIds")
                    : type.equals("RADIO") ? Json.str(a, "radioBoxIds") : Json.str(a, "result"));
            for (JsonElement opt : field.getAsJsonArray(key)) {
                if (chosen.contains(Json.str(opt.getAsJsonObject(), "fieldOptionDetailsId"))) {
                    out.add(Json.str(opt.getAsJsonObject(), "optionText"));
                }
            }
        } else if (type.equals("TEXTAREA") || type.equals("CURRENCY")) {
            out.add(decode(Json.str(a, "result")));
        } else if (a.has("matrixDetails")) {
            for (JsonElement row : a.getAsJsonArray("matrixDetails")) {
                List<String> cells = new ArrayList<>();
                for (JsonElement c : row.getAsJsonObject().getAsJsonArray("columnDetails")) {
                    String v = Json.str(c.getAsJsonObject(), "value");
                    if (!v.isEmpty() && !v.equals("-1")) cells.add(cellText(field, Json.str(c.getAsJsonObject(), "columnId"), v));
                }
                if (!cells.isEmpty()) out.add(rowText(field, Json.str(row.getAsJsonObject(), "rowId")) + ": " + String.join(" / ", cells));
            }
        } else if (a.has("multipleTextMap")) {
            for (Map.Entry<String, JsonElement> e : a.getAsJsonObject("multipleTextMap").entrySet()) out.add(e.getValue().getAsString());
        } else {
            out.add(Json.str(a, "result"));
        }
        return String.join(", ", out);
    }

    private static String rowText(JsonObject field, String rowId) {
        for (JsonElement row : field.getAsJsonArray("rowDetailsList")) {
            if (Json.str(row.getAsJsonObject(), "fieldRowDetailsId").equals(rowId)) return Json.str(row.getAsJsonObject(), "rowValue");
        }
        return rowId;
    }

    /** A table cell as text: the option's text for a rating cell, else the value sent. */
    private static String cellText(JsonObject field, String columnId, String value) {
        for (JsonElement col : field.getAsJsonArray("columnDetailsList")) {
            JsonObject c = col.getAsJsonObject();
            if (!Json.str(c, "fieldColDetailsId").equals(columnId) || !c.has("ratingOptionList")) continue;
            for (JsonElement opt : c.getAsJsonArray("ratingOptionList")) {
                if (Json.str(opt.getAsJsonObject(), "matrixFieldOptionDetailsid").equals(value)) {
                    return Json.str(opt.getAsJsonObject(), "optionText");
                }
            }
        }
        return value;
    }

    /** A one-page PDF (Helvetica, one line of text each) of these lines. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 790 Td 14 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\")
                    .replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- waitingEvalutionList ----

    static JsonElement waitingList(Store s, Request r) {
        JsonObject emp = employee(s, r);
        if (emp == null) return Json.failure("401", "Unknown user. Please sign in again.");
        String empId = Json.str(emp, "employeeId");
        JsonObject o = Json.success("");
        o.addProperty("requestApi", "waitingEvalutionList");
        List<String> types = new ArrayList<>();
        section(s, o, types, MANAGER_LIST, managerPending(s, empId));
        section(s, o, types, MEETING_LIST, meetingPending(s, empId));
        o.addProperty("reviewTypes", String.join(",", types));
        return o;
    }

    private static void section(Store s, JsonObject o, List<String> types, String name, List<JsonObject> reviews) {
        if (reviews.isEmpty()) return;
        JsonArray list = new JsonArray();
        for (JsonObject rv : reviews) list.add(pendingRow(s, rv));
        JsonObject sec = new JsonObject();
        sec.addProperty("count", String.valueOf(list.size()));
        sec.add("list", list);
        o.add(name, sec);
        types.add(name);
    }

    private static List<JsonObject> managerPending(Store s, String managerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rv : s.where("perfReviews", "managerId", managerId)) if (!done(rv, "mgrStatus")) out.add(rv);
        return out;
    }

    private static List<JsonObject> meetingPending(Store s, String managerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rv : s.where("perfReviews", "managerId", managerId)) {
            JsonObject m = s.find("perfMeetings", "scheduledEmpId", Json.str(rv, "scheduledEmpId"));
            if (done(rv, "empStatus") && done(rv, "mgrStatus") && (m == null || !done(m, "status"))) out.add(rv);
        }
        return out;
    }

    /** One review as PendingReviewsDataModel parses it. */
    private static JsonObject pendingRow(Store s, JsonObject rv) {
        JsonObject subject = orEmpty(s.employee(Json.str(rv, "empId")));
        JsonObject m = s.find("perfMeetings", "scheduledEmpId", Json.str(rv, "scheduledEmpId"));
        JsonObject o = new JsonObject();
        o.addProperty("empName", name(s, Json.str(rv, "empId")));
        o.addProperty("empId", Json.str(rv, "empId"));
        o.addProperty("scheduleName", Json.str(rv, "scheduleName"));
        o.addProperty("reviewName", Json.str(rv, "scheduleName"));
        o.addProperty("reviewType", Json.str(rv, "reviewType"));
        o.addProperty("perfScheduleEmpId", Json.str(rv, "scheduledEmpId"));
        o.addProperty("performanceScheduleId", Json.str(rv, "scheduledId"));
        o.addProperty("printReview", String.valueOf(done(rv, "empStatus")));
        o.addProperty("eSignRequestId", "");
        o.addProperty("workEmailId", Json.str(subject, "workEmail"));
        o.addProperty("perfInPersonReviewMeetingScheduleId", m == null ? "0" : Json.str(m, "meetingId"));
        o.addProperty("inPersonReviewMeetingScheduleSlotsId", m == null ? "" : Json.str(m, "meetingId"));
        o.addProperty("deptName", Json.str(subject, "departmentName"));
        o.addProperty("jobTitleName", Json.str(subject, "jobTitle"));
        return o;
    }

    // ---- viewInprocessMeeting ----

    static JsonElement meeting(Store s, Request r) {
        JsonObject emp = employee(s, r);
        if (emp == null) return Json.failure("401", "Unknown user. Please sign in again.");
        JsonObject rv = review(s, r);
        if (rv == null || role(rv, Json.str(emp, "employeeId")) == null) {
            return Json.failure("404", "This review no longer exists.");
        }
        String id = Json.str(rv, "scheduledEmpId");
        JsonObject m = s.find("perfMeetings", "scheduledEmpId", id);
        String method = r.str("fromMethod");
        String message;
        if (method.equals("save")) {
            if (r.str("scheduledOn").isBlank() || r.str("scheduledFromTime").isBlank() || r.str("scheduledToTime").isBlank()) {
                return Json.failure("400", "Please enter the meeting date, from time and to time.");
            }
            if (m == null) {
                m = new JsonObject();
                m.addProperty("scheduledEmpId", id);
                s.insert("perfMeetings", "meetingId", m);
            }
            m.addProperty("scheduledOn", r.str("scheduledOn"));
            m.addProperty("scheduledFromTime", r.str("scheduledFromTime"));
            m.addProperty("scheduledToTime", r.str("scheduledToTime"));
            m.addProperty("scheduledComments", r.str("scheduledComments"));
            m.addProperty("status", "Scheduled");
            String when = r.str("scheduledOn") + " " + r.str("scheduledFromTime") + " - " + r.str("scheduledToTime");
            JsonObject invitee = s.find("users", "employeeId", Json.str(rv, "empId"));
            LoginRoutes.mail(s, Json.str(invitee, "usn"),
                    Json.str(s.employee(Json.str(rv, "empId")), "workEmail"), "In-person review meeting",
                    name(s, Json.str(rv, "managerId")) + " scheduled your in-person review meeting for " + when + ".");
            message = "The in-person review meeting with " + name(s, Json.str(rv, "empId")) + " is scheduled for " + when
                    + ". The employee has been notified.";
        } else if (m == null) {
            return Json.failure("404", "No in-person review meeting has been scheduled for this review yet.");
        } else if (method.equals("saveFeedback")) {
            m.addProperty("feedback", r.str("feedBack"));
            m.addProperty("feedbackBy", Json.str(emp, "employeeId"));
            m.addProperty("status", "Feedback Submitted");
            message = "Your feedback on the meeting has been saved.";
        } else if (method.equals("complete")) {
            m.addProperty("status", COMPLETED);
            message = "The in-person review meeting has been marked as completed.";
        } else if (method.isEmpty()) {
            boolean approve = r.str("feedbackAction").equals("approve");
            m.addProperty("status", approve ? "Feedback Approved" : "Feedback Rejected");
            m.addProperty("approvedBy", Json.str(emp, "employeeId"));
            message = approve ? "The meeting feedback has been approved." : "The meeting feedback has been rejected.";
        } else {
            message = "";
        }
        JsonObject subject = orEmpty(s.employee(Json.str(rv, "empId")));
        JsonObject o = Json.success(message);
        o.addProperty("scheduledOn", Json.str(m, "scheduledOn"));
        o.addProperty("scheduledFromTime", Json.str(m, "scheduledFromTime"));
        o.addProperty("scheduledToTime", Json.str(m, "scheduledToTime"));
        o.addProperty("scheduledComments", method.equals("viewFeedback") ? Json.str(m, "feedback") : Json.str(m, "scheduledComments"));
        o.addProperty("empName", name(s, Json.str(rv, "empId")));
        o.addProperty("reviewName", Json.str(rv, "scheduleName"));
        o.addProperty("department", Json.str(subject, "departmentName"));
        o.addProperty("jobTitle", Json.str(subject, "jobTitle"));
        return o;
    }

    /** The feedback given on a review's in-person meeting, as ViewCommentsModel parses it. */
    private static JsonArray feedback(Store s, String scheduledEmpId) {
        JsonArray out = new JsonArray();
        for (JsonObject m : s.where("perfMeetings", "scheduledEmpId", scheduledEmpId)) {
            if (Json.str(m, "feedback").isEmpty()) continue;
            JsonObject c = new JsonObject();
            c.addProperty("scheduleApprovedBy", name(s, Json.str(m, "feedbackBy")));
            c.addProperty("scheduleApprovedComments", Json.str(m, "feedback"));
            c.addProperty("scheduledOnDate", Json.str(m, "scheduledOn"));
            c.addProperty("status", Json.str(m, "status"));
            out.add(c);
        }
        return out;
    }

    // ---- helpers ----

    private static JsonObject employee(Store s, Request r) {
        JsonObject user = s.user(r.str("usn"));
        return user == null ? null : s.employeeOf(user);
    }

    private static JsonObject review(Store s, Request r) {
        String id = r.str("scheduledEmpId");
        if (id.isEmpty()) id = r.str("perfSchEmpId");
        return s.find("perfReviews", "scheduledEmpId", id);
    }

    /** "employee" for the reviewed employee, "manager" for their manager, else null. */
    static String role(JsonObject rv, String employeeId) {
        if (Json.str(rv, "empId").equals(employeeId)) return "employee";
        if (Json.str(rv, "managerId").equals(employeeId)) return "manager";
        return null;
    }

    private static String statusKey(String role) {
        return role.equals("employee") ? "empStatus" : "mgrStatus";
    }

    private static int page(JsonObject rv, String role) {
        try {
            return Integer.parseInt(Json.str(rv, statusKey(role).replace("Status", "Page")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean done(JsonObject o, String key) {
        return COMPLETED.equalsIgnoreCase(Json.str(o, key));
    }

    /** reviewEndDate, or (seeded as dueInDays) that many days from the first time it is asked. */
    private static LocalDate dueDate(JsonObject rv) {
        if (Json.str(rv, "reviewEndDate").isEmpty()) {
            long days = rv.has("dueInDays") ? rv.get("dueInDays").getAsLong() : 30;
            rv.addProperty("reviewEndDate", LocalDate.now().plusDays(days).format(DATE));
        }
        return LocalDate.parse(Json.str(rv, "reviewEndDate"), DATE);
    }

    private static JsonObject answer(Store s, String scheduledEmpId, String respondentId, String questionId) {
        for (JsonObject a : s.where("perfAnswers", "scheduledEmpId", scheduledEmpId)) {
            if (Json.str(a, "respondentId").equals(respondentId) && Json.str(a, "questionId").equals(questionId)) return a;
        }
        return null;
    }

    /** Whether a stored answer holds a value (an option, text, or a table cell). */
    private static boolean answered(JsonObject a) {
        if (a == null) return false;
        if (!ids(Json.str(a, "checkBoxIds")).isEmpty() || !ids(Json.str(a, "radioBoxIds")).isEmpty()) return true;
        String result = Json.str(a, "result").trim();
        if (!result.isEmpty() && !result.equals("-1")) return true;
        JsonElement texts = a.get("multipleTextMap");
        if (texts != null && texts.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : texts.getAsJsonObject().entrySet()) {
                if (!e.getValue().getAsString().isBlank()) return true;
            }
        }
        JsonElement rows = a.get("matrixDetails");
        if (rows != null && rows.isJsonArray()) {
            for (JsonElement row : rows.getAsJsonArray()) {
                for (JsonElement c : row.getAsJsonObject().getAsJsonArray("columnDetails")) {
                    String v = Json.str(c.getAsJsonObject(), "value");
                    if (!v.isEmpty() && !v.equals("-1")) return true;
                }
            }
        }
        return false;
    }

    /**
     * The overall rating: the mean of the leading numbers of the rating options chosen in the
     * manager's rating cells (the employee's when the manager gave none), one decimal.
     */
    static String overallRating(Store s, JsonObject rv) {
        JsonObject f = s.find("perfForms", "formId", Json.str(rv, "formId"));
        for (String who : new String[] {"managerId", "empId"}) {
            double sum = 0;
            int n = 0;
            for (JsonElement pg : f.getAsJsonArray("pages")) {
                for (JsonElement d : pg.getAsJsonObject().getAsJsonArray("fields")) {
                    JsonObject field = d.getAsJsonObject();
                    JsonObject a = answer(s, Json.str(rv, "scheduledEmpId"), Json.str(rv, who), Json.str(field, "questionId"));
                    if (a == null || !a.has("matrixDetails") || !field.has("columnDetailsList")) continue;
                    for (JsonElement row : a.getAsJsonArray("matrixDetails")) {
                        for (JsonElement c : row.getAsJsonObject().getAsJsonArray("columnDetails")) {
                            Double v = ratingValue(field, Json.str(c.getAsJsonObject(), "columnId"), Json.str(c.getAsJsonObject(), "value"));
                            if (v != null) {
                                sum += v;
                                n++;
                            }
                        }
                    }
                }
            }
            if (n > 0) return String.format(Locale.US, "%.1f", sum / n);
        }
        return "";
    }

    private static Double ratingValue(JsonObject field, String columnId, String optionId) {
        for (JsonElement col : field.getAsJsonArray("columnDetailsList")) {
            JsonObject c = col.getAsJsonObject();
            if (!Json.str(c, "fieldColDetailsId").equals(columnId) || !c.has("ratingOptionList")) continue;
            for (JsonElement opt : c.getAsJsonArray("ratingOptionList")) {
                if (Json.str(opt.getAsJsonObject(), "matrixFieldOptionDetailsid").equals(optionId)) {
                    String digits = Json.str(opt.getAsJsonObject(), "optionText").replaceAll("^\\s*(\\d+(\\.\\d+)?).*$", "$1");
                    try {
                        return Double.parseDouble(digits);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    private static List<String> ids(String commaSeparated) {
        List<String> out = new ArrayList<>();
        for (String id : commaSeparated.split(",")) if (!id.isBlank() && !id.trim().equals("-1")) out.add(id.trim());
        return out;
    }

    /** Base64 text (as the app sends text areas, currency and comments) decoded; other text as it is. */
    private static String decode(String value) {
        try {
            return new String(Base64.getMimeDecoder().decode(value.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }

    static String name(Store s, String employeeId) {
        JsonObject e = s.employee(employeeId);
        return e == null ? "" : (Json.str(e, "firstName") + " " + Json.str(e, "lastName")).trim();
    }

    private static JsonObject orEmpty(JsonObject o) {
        return o == null ? new JsonObject() : o;
    }
}
