// Part of the stand-in for the HR back end (the real one can't be had): announcements, the in/out
// board, the team clock log, timesheet approval logs, birthday wishes, the payroll service's paystubs
// and my documents.
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * announcements, inOutBoardStatusList, timesheetsdata, timesheetApprovalLog,
 * sendBirthDayAnniversaryWishes, DocumentList, and the payroll (compensation) service at /payroll/getPayrollList
 * and /payroll/downloadPayrolPaystub (ServiceUrls.comUrl = base URL + "/payroll/").
 * <p>
 * Seed (seed-company.json): announcements[] {announcementId, unitId ("" = every unit), title...,
 * createdOn yyyy-MM-dd}; inOutLocations[] {locationId, locationName} and inOutBoard[] {employeeId,
 * inOutBoardStatus, reason, outTime, estimatedInTime, locationId}, which the dashboard's
 * inOutBoardStatus also reads and writes; clockEvents[] {id, employeeId, actionType in|out, date
 * yyyy-MM-dd, time "hh:mm a"}, which the dashboard's clock-in/out adds to; timesheetApprovalLogs[] {timesheetId,
 * empClockInoutProjectId, employeeId, timesheetDate yyyy-MM-dd, ...}; paystubs[] {paystubId,
 * empUniqueId, payDate/periodFrom/periodTo yyyy-MM-dd, gross, deductions[] {name, amount},
 * payBy "deposit"|"check", checkNo}; documents[] {documentId, employeeId, name, category, version,
 * description, status, uploadedBy (an employeeId), uploadedOn yyyy-MM-dd}.
 * <p>
 * Records it writes: "wishes" (and their mails in "outbox").
 */
public final class CompanyRoutes implements Routes {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.US);
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);

    @Override
    public void register(Map<String, Handler> table, Store store) {
        table.put("announcements", r -> announcements(store, r));
        table.put("inOutBoardStatusList", r -> inOutBoard(store, r));
        table.put("timesheetsdata", r -> clockLog(store, r));
        table.put("timesheetApprovalLog", r -> approvalLog(store, r));
        table.put("sendBirthDayAnniversaryWishes", r -> wishes(store, r));
        table.put("DocumentList", r -> documents(store, r));
        table.put("/payroll/getPayrollList", r -> payrollList(store, r));
        table.put("/payroll/downloadPayrolPaystub", r -> paystubPdf(store, r));
    }

    // ---- announcements ----

    static JsonElement announcements(Store s, Request r) {
        JsonObject user = s.user(r.str("usn"));
        if (user == null) return Json.failure("401", "Unknown user. Please sign in again.");
        String unitId = unitOf(s, user, r);
        DateTimeFormatter fmt = format(r.str("dateFmt"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : s.all("announcements")) {
            String unit = Json.str(a, "unitId");
            if (unit.isEmpty() || unit.equals(unitId)) list.add(a);
        }
        list.sort(Comparator.comparing((JsonObject a) -> Json.str(a, "createdOn")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject a : list) {
            JsonObject o = new JsonObject();
            o.addProperty("announcementId", Json.str(a, "announcementId"));
            o.addProperty("announcementCode", Json.str(a, "announcementCode"));
            o.addProperty("announcementTitle", Json.str(a, "announcementTitle"));
            o.addProperty("announcementType", Json.str(a, "announcementType"));
            o.addProperty("description", Json.str(a, "description"));
            o.addProperty("annLink", Json.str(a, "annLink"));
            o.addProperty("createdBy", Json.str(a, "createdBy"));
            o.addProperty("createdOn", LocalDate.parse(Json.str(a, "createdOn")).format(fmt));
            out.add(o);
        }
        JsonObject o = Json.success("");
        o.add("announcementList", out);
        return o;
    }

    // ---- DocumentList ----

    /**
     * The signed-in employee's documents, newest first, in DocumentsDataModel's shape (it reuses
     * the announcement keys): announcementTitle the name, announcementId the category, annLink the
     * version, createdBy "uploader on date", announcementCode the status.
     */
    static JsonElement documents(Store s, Request r) {
        JsonObject user = s.user(r.str("usn"));
        if (user == null) return Json.failure("401", "Unknown user. Please sign in again.");
        DateTimeFormatter fmt = format(r.str("dateFmt"));
        List<JsonObject> list = s.where("documents", "employeeId", Json.str(s.employeeOf(user), "employeeId"));
        list.sort(Comparator.comparing((JsonObject d) -> Json.str(d, "uploadedOn")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject d : list) {
            JsonObject by = s.employee(Json.str(d, "uploadedBy"));
            JsonObject o = new JsonObject();
            o.addProperty("announcementTitle", Json.str(d, "name"));
            o.addProperty("announcementId", Json.str(d, "category"));
            o.addProperty("annLink", Json.str(d, "version"));
            o.addProperty("createdBy", Json.str(by, "firstName") + " " + Json.str(by, "lastName") + " on "
                    + LocalDate.parse(Json.str(d, "uploadedOn")).format(fmt));
            o.addProperty("description", Json.str(d, "description"));
            o.addProperty("announcementCode", Json.str(d, "status"));
            out.add(o);
        }
        JsonObject o = Json.success("");
        o.add("announcementList", out);
        return o;
    }

    // ---- in/out board ----

    static JsonElement inOutBoard(Store s, Request r) {
        JsonObject user = s.user(r.str("usn"));
        if (user == null) return Json.failure("401", "Unknown user. Please sign in again.");
        String unitId = unitOf(s, user, r);
        JsonObject locations = new JsonObject();
        for (JsonObject l : s.all("inOutLocations")) {
            locations.addProperty(Json.str(l, "locationId"), Json.str(l, "locationName"));
        }
        String wanted = r.str("locationSearchId");
        if (!wanted.isEmpty() && !locations.has(wanted)) {
            return Json.failure("404", "The selected location does not exist.");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject e : s.where("employees", "unitId", unitId)) {
            JsonObject status = s.find("inOutBoard", "employeeId", Json.str(e, "employeeId"));
            String locationId = Json.str(status, "locationId");
            if (!wanted.isEmpty() && !wanted.equals(locationId)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("empName", Json.str(e, "firstName") + " " + Json.str(e, "lastName"));
            o.addProperty("photo", Json.str(e, "photo"));
            o.addProperty("inOutBoardStatus", Json.str(status, "inOutBoardStatus"));
            o.addProperty("reason", Json.str(status, "reason"));
            o.addProperty("outTime", Json.str(status, "outTime"));
            o.addProperty("estimatedInTime", Json.str(status, "estimatedInTime"));
            o.addProperty("locationName", locations.has(locationId) ? locations.get(locationId).getAsString() : "");
            rows.add(o);
        }
        JsonObject o = Json.success("");
        o.addProperty("locationSearchFieldStatus", locations.size() > 1);
        o.addProperty("locationStatus", locations.size() > 0);
        o.add("inOutStatusDTO", rows);
        o.add("locationMap", locations);
        return o;
    }

    // ---- team clock log (timesheetsdata) ----

    /**
     * Without empId: one row per employee the signed-in person may see, for fromDate. With empId:
     * that employee's logged days from fromDate to toDate. Dates are dd/MM/yyyy both ways.
     */
    static JsonElement clockLog(Store s, Request r) {
        JsonObject user = s.user(r.str("usn"));
        if (user == null) return Json.failure("401", "Unknown user. Please sign in again.");
        LocalDate from = day(r.str("fromDate"));
        LocalDate to = day(r.str("toDate"));
        if (from == null || to == null || to.isBefore(from)) {
            return Json.failure("400", "Please select a valid date range.");
        }
        List<JsonObject> team = team(s, user, r.str("loginPerson"));
        JsonArray rows = new JsonArray();
        String empId = r.str("empId");
        if (empId.isEmpty()) {
            for (JsonObject e : team) rows.add(logRow(e, log(s, Json.str(e, "employeeId"), from), from));
        } else {
            JsonObject e = null;
            for (JsonObject t : team) if (Json.str(t, "employeeId").equals(empId)) e = t;
            if (e == null) return Json.failure("403", "You can only see the time log of your team.");
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                List<JsonObject> events = log(s, empId, d);
                if (events != null) rows.add(logRow(e, events, d));
            }
        }
        JsonObject o = Json.success("");
        o.addProperty("loginUnitId", unitOf(s, user, r));
        o.add("timesheetdata", rows);
        return o;
    }

    /** Reporting managers see their reports, HR admins everyone in the unit, anyone else themself. */
    private static List<JsonObject> team(Store s, JsonObject user, String loginPerson) {
        JsonObject me = s.employeeOf(user);
        String myId = Json.str(me, "employeeId");
        List<JsonObject> team = new ArrayList<>();
        for (JsonObject e : s.where("employees", "unitId", Json.str(me, "unitId"))) {
            boolean mine = loginPerson.equalsIgnoreCase("hrAdmin")
                    || (loginPerson.equalsIgnoreCase("reportingPerson") && Json.str(e, "reportingManagerId").equals(myId))
                    || Json.str(e, "employeeId").equals(myId);
            if (mine) team.add(e);
        }
        return team;
    }

    /** The day's clock events of an employee in time order, or null when there are none. */
    private static List<JsonObject> log(Store s, String employeeId, LocalDate day) {
        List<JsonObject> events = new ArrayList<>();
        for (JsonObject e : s.where("clockEvents", "employeeId", employeeId)) {
            if (Json.str(e, "date").equals(day.toString())) events.add(e);
        }
        events.sort(Comparator.comparing((JsonObject e) -> time(Json.str(e, "time"))));
        return events.isEmpty() ? null : events;
    }

    /**
     * First clock-in, last clock-out, the time between a clock-out and the next clock-in as break,
     * and the time between each clock-in and its clock-out as worked hours.
     */
    private static JsonObject logRow(JsonObject e, List<JsonObject> events, LocalDate day) {
        JsonObject o = new JsonObject();
        o.addProperty("empname", Json.str(e, "firstName") + " " + Json.str(e, "lastName"));
        o.addProperty("empId", Json.str(e, "employeeId"));
        o.addProperty("empcode", Json.str(e, "empCode"));
        o.addProperty("timeSheetDate", day.format(DAY));
        String first = "", last = "";
        long worked = 0, breaks = 0;
        LocalTime in = null, out = null;
        for (JsonObject ev : events == null ? List.<JsonObject>of() : events) {
            LocalTime t = time(Json.str(ev, "time"));
            if (Json.str(ev, "actionType").equals("in")) {
                if (first.isEmpty()) first = Json.str(ev, "time");
                if (out != null) breaks += Duration.between(out, t).toMinutes();
                in = t;
                out = null;
            } else if (in != null) {
                worked += Duration.between(in, t).toMinutes();
                last = Json.str(ev, "time");
                out = t;
                in = null;
            }
        }
        o.addProperty("clockin", first);
        o.addProperty("clockout", in == null ? last : "");
        o.addProperty("totalbreakhours", events == null ? "" : hours(breaks));
        o.addProperty("totalhours", events == null || worked == 0 ? "" : hours(worked));
        o.addProperty("holidayhours", "");
        return o;
    }

    /** A clock time as the units write it, 12-hour ("09:02 AM") or 24-hour ("09:02"). */
    private static LocalTime time(String text) {
        try {
            return LocalTime.parse(text, CLOCK);
        } catch (DateTimeParseException e) {
            return LocalTime.parse(text);
        }
    }

    // ---- timesheet approval log ----

    static JsonElement approvalLog(Store s, Request r) {
        JsonObject user = s.user(r.str("usn"));
        if (user == null) return Json.failure("401", "Unknown user. Please sign in again.");
        DateTimeFormatter fmt = format(r.str("dateFmt"));
        List<JsonObject> logs = new ArrayList<>();
        if (r.str("displayLogType").equals("employee")) {
            LocalDate from = date(r.str("fromDate"), fmt);
            LocalDate to = date(r.str("toDate"), fmt);
            if (from == null || to == null) return Json.failure("400", "Please select a valid pay period.");
            for (JsonObject l : s.where("timesheetApprovalLogs", "employeeId", r.str("timesheetEmpId"))) {
                LocalDate d = LocalDate.parse(Json.str(l, "timesheetDate"));
                if (!d.isBefore(from) && !d.isAfter(to)) logs.add(l);
            }
        } else {
            if (r.str("timesheetId").isEmpty()) return Json.failure("400", "The timesheet is missing.");
            for (JsonObject l : s.where("timesheetApprovalLogs", "timesheetId", r.str("timesheetId"))) {
                String project = r.str("empClockInoutProjectId");
                if (project.isEmpty() || project.equals(Json.str(l, "empClockInoutProjectId"))) logs.add(l);
            }
        }
        logs.sort(Comparator.comparing((JsonObject l) -> Json.str(l, "actionPerformedOn")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject l : logs) {
            JsonObject o = new JsonObject();
            o.addProperty("timesheetDate", LocalDate.parse(Json.str(l, "timesheetDate")).format(fmt));
            for (String k : new String[] {"projecTName", "activityName", "clockInValue", "clockOutValue",
                    "workedHours", "reason", "action", "actionBy", "modifiedBy"}) {
                o.addProperty(k, Json.str(l, k));
            }
            o.addProperty("actionPerformedOn", stamp(Json.str(l, "actionPerformedOn"), fmt));
            o.addProperty("modifiedOn", stamp(Json.str(l, "modifiedOn"), fmt));
            out.add(o);
        }
        JsonObject o = Json.success("");
        o.addProperty("loginUnitId", unitOf(s, user, r));
        o.add("approvalLogList", out);
        return o;
    }

    // ---- birthday / anniversary wishes (multipart: request + optional file) ----

    static JsonElement wishes(Store s, Request r) {
        JsonObject user = s.user(r.str("usn"));
        if (user == null) return Json.failure("401", "Unknown user. Please sign in again.");
        String text = r.str("wishes").trim();
        if (text.isEmpty()) return Json.failure("400", "Please write your wishes.");
        String type = r.str("type");
        if (!type.isEmpty() && !type.equalsIgnoreCase("Birthday") && !type.equalsIgnoreCase("Anniversary")) {
            return Json.failure("400", "Wishes are sent for a birthday or an anniversary.");
        }
        JsonObject to = s.find("employees", "workEmail", r.str("toMailId"));
        if (to == null) return Json.failure("404", "No colleague has the email " + r.str("toMailId") + ".");
        JsonObject from = s.employeeOf(user);
        JsonObject w = new JsonObject();
        w.addProperty("fromEmployeeId", Json.str(from, "employeeId"));
        w.addProperty("toEmployeeId", Json.str(to, "employeeId"));
        w.addProperty("fromMailId", r.str("fromMailId"));
        w.addProperty("toMailId", Json.str(to, "workEmail"));
        w.addProperty("type", type);
        w.addProperty("wishes", text);
        w.addProperty("senderName", r.str("senderName"));
        w.addProperty("recieverName", r.str("recieverName"));
        JsonArray files = new JsonArray();
        for (Request.FilePart f : r.files) {
            JsonObject file = new JsonObject();
            file.addProperty("fileName", f.fileName());
            file.addProperty("contentType", f.contentType());
            file.addProperty("fileData", f.base64());
            files.add(file);
        }
        w.add("attachments", files);
        w.addProperty("sentAt", Instant.now().toString());
        s.insert("wishes", "wishId", w);
        String occasion = type.equalsIgnoreCase("Anniversary") ? "Happy work anniversary" : "Happy birthday";
        LoginRoutes.mail(s, Json.str(user, "usn"), Json.str(to, "workEmail"),
                occasion + ", " + Json.str(to, "firstName") + "!",
                text + "\n- " + r.str("senderName") + (files.size() > 0 ? "\n(" + files.size() + " attachment)" : ""));
        return Json.success("Your wishes have been sent to " + Json.str(to, "firstName") + " " + Json.str(to, "lastName") + ".");
    }

    // ---- payroll service: paystubs ----

    /** Body {"serviceModel": {...}}; the reply's status is "Success" or the failure text. */
    static JsonElement payrollList(Store s, Request r) {
        JsonElement wrapped = r.body.get("serviceModel");
        JsonObject m = wrapped != null && wrapped.isJsonObject() ? wrapped.getAsJsonObject() : new JsonObject();
        JsonObject unit = s.find("units", "compensationApiKey", Json.str(m, "unitAPIKey"));
        if (unit == null) return Json.failure("401", "The payroll service does not know this unit.");
        JsonObject emp = s.find("employees", "empUniqueId", Json.str(m, "loginEmpUniqId"));
        if (emp == null || !Json.str(emp, "unitId").equals(Json.str(unit, "unitId"))) {
            return Json.failure("404", "No payroll records were found for you.");
        }
        DateTimeFormatter fmt = format(Json.str(m, "dateFormat"));
        List<JsonObject> stubs = s.where("paystubs", "empUniqueId", Json.str(emp, "empUniqueId"));
        stubs.sort(Comparator.comparing((JsonObject p) -> Json.str(p, "payDate")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject p : stubs) {
            JsonObject o = new JsonObject();
            o.addProperty("firstName", Json.str(emp, "firstName"));
            o.addProperty("lastName", Json.str(emp, "lastName"));
            o.addProperty("empCode", Json.str(emp, "empCode"));
            o.addProperty("payDateDisplay", LocalDate.parse(Json.str(p, "payDate")).format(fmt));
            o.addProperty("periodFromDisplay", LocalDate.parse(Json.str(p, "periodFrom")).format(fmt));
            o.addProperty("periodToDisplay", LocalDate.parse(Json.str(p, "periodTo")).format(fmt));
            String net = money(net(p));
            boolean check = Json.str(p, "payBy").equals("check");
            o.addProperty("net", net);
            o.addProperty("ddep", check ? "0" : net);
            o.addProperty("payrollCheckNo", check ? Json.str(p, "checkNo") : "");
            o.addProperty("importPayrollPaystubId", Json.str(p, "paystubId"));
            o.addProperty("importCpiPayrollId", "");
            out.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", "200");
        o.addProperty("status", "Success");
        o.addProperty("message", "");
        o.add("employeeDataList", out);
        return o;
    }

    /** The paystub as a one-page PDF, Base64 in fileData. */
    static JsonElement paystubPdf(Store s, Request r) {
        JsonObject unit = s.find("units", "compensationApiKey", r.str("unitAPIKey"));
        if (unit == null) return Json.failure("401", "The payroll service does not know this unit.");
        JsonObject p = s.find("paystubs", "paystubId", r.str("importPayrollPaystubId"));
        JsonObject emp = p == null ? null : s.find("employees", "empUniqueId", Json.str(p, "empUniqueId"));
        if (emp == null || !Json.str(emp, "unitId").equals(Json.str(unit, "unitId"))) {
            return Json.failure("404", "The paystub was not found.");
        }
        DateTimeFormatter fmt = format(r.str("dateFormat"));
        List<String> lines = new ArrayList<>();
        lines.add(s.settingObject("company").get("companyName").getAsString());
        lines.add(Json.str(unit, "address") + ", " + Json.str(unit, "city") + ", " + Json.str(unit, "stateAbbr") + " " + Json.str(unit, "zip"));
        lines.add("");
        lines.add("Pay statement for " + Json.str(emp, "firstName") + " " + Json.str(emp, "lastName") + " (" + Json.str(emp, "empCode") + ")");
        lines.add("Pay date: " + LocalDate.parse(Json.str(p, "payDate")).format(fmt));
        lines.add("Period: " + LocalDate.parse(Json.str(p, "periodFrom")).format(fmt) + " - " + LocalDate.parse(Json.str(p, "periodTo")).format(fmt));
        lines.add("");
        lines.add("Gross pay: " + money(p.get("gross").getAsDouble()));
        for (JsonElement d : deductions(p)) {
            JsonObject dd = d.getAsJsonObject();
            lines.add(Json.str(dd, "name") + ": -" + money(dd.get("amount").getAsDouble()));
        }
        lines.add("Net pay: " + money(net(p)));
        lines.add(Json.str(p, "payBy").equals("check") ? "Paid by check no. " + Json.str(p, "checkNo") : "Paid by direct deposit");
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", "200");
        o.addProperty("status", "Success");
        o.addProperty("message", "");
        o.addProperty("fileName", "paystub-" + Json.str(p, "paystubId") + ".pdf");
        o.addProperty("fileData", Base64.getEncoder().encodeToString(pdf(lines)));
        return o;
    }

    private static JsonArray deductions(JsonObject p) {
        JsonElement e = p.get("deductions");
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static double net(JsonObject p) {
        double net = p.get("gross").getAsDouble();
        for (JsonElement d : deductions(p)) net -= d.getAsJsonObject().get("amount").getAsDouble();
        return net;
    }

    /** A minimal one-page PDF (Helvetica 12) with one line of text per entry. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 740 Td 16 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET");
        String stream = text.toString();
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
            "<< /Length " + stream.getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + stream + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder x = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets) x.append(String.format("%010d 00000 n \n", off));
        x.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, x.toString());
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1));
    }

    // ---- helpers ----

    private static String unitOf(Store s, JsonObject user, Request r) {
        String unitId = r.str("unitId");
        return unitId.isEmpty() ? LoginRoutes.homeUnitId(s, user) : unitId;
    }

    /** The app's date format (a Java pattern such as MM/dd/yyyy), else MM/dd/yyyy. */
    private static DateTimeFormatter format(String pattern) {
        try {
            if (!pattern.isBlank()) return DateTimeFormatter.ofPattern(pattern, Locale.US);
        } catch (IllegalArgumentException ignored) {
            // falls back below
        }
        return DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
    }

    private static LocalDate day(String text) {
        return date(text, DAY);
    }

    private static LocalDate date(String text, DateTimeFormatter fmt) {
        try {
            return LocalDate.parse(text.trim(), fmt);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** An ISO date-time of the store, shown in the app's date format with the time. */
    private static String stamp(String iso, DateTimeFormatter fmt) {
        if (iso.isEmpty()) return "";
        LocalDateTime t = LocalDateTime.parse(iso);
        return t.toLocalDate().format(fmt) + " " + t.toLocalTime().format(CLOCK);
    }

    private static String hours(long minutes) {
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }
}
