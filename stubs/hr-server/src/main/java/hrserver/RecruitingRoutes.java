// Part of the stand-in for the HR back end (the real one can't be had): recruiting.
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Resumes, their notes and mails, interview schedules and interview feedback:
 * newResumesList, resumeStatusUpdate, resumeRejectionPopupDetails, downloadResumeDocuments,
 * resumeNotesList, saveOrUpdateResumeNote, deleteResumeNotes, sendGeneralCandidateEmailDetails,
 * sendGeneralEMailToCandidate, viewScheduleDetails, interviewScheduleTemplate,
 * saveExternalPanelMember, saveInterviewSchedule, interviewFeedbackList, viewInterviewFeedback
 * and saveInterviewFeedback.
 * <p>
 * Seed (seed-recruiting.json): requisitions[] {requisitionId, name, unitId, hiringManagerId,
 * recruiterId, selectionProcessId}, resumes[] {resumeId, requisitionId, statusId (1 new, 22
 * shortlisted, 14 rejected), names, contact, docResume/resumeFile, coverLetterName/coverLetterFile
 * (Base64)...}, resumeNotes[], resumeNoteTypes[], resumeNoteVisibilityTypes[] {id, name, private},
 * mailTemplates[] {templateId, type (rejection, interview), name, subject, content with
 * {candidate} {interview} {date} {time} {requisition} {sender}}, selectionProcesses[] {interviews[]},
 * interviewTypes[], feedbackFormTemplates[], interviewPanels[] {panelId, unitId, members[]},
 * externalPanelMembers[], timeZones[], interviewSchedules[], interviewFeedbacks[] {panelEmployeeId,
 * submitted...}, interviewStatuses[], interviewRatings[], interviewComments[] {id, name,
 * description}; setting recruitingMail {showReplyTo, replyTo, otherEmailId}.
 * <p>
 * A user sees the resumes of the requisitions of the unit in use where he is the hiring manager
 * or the recruiter. The login object's newResumeCount and interviewFeedbackCount are counted here.
 */
public final class RecruitingRoutes implements Routes {
    static final String NEW = "1";
    static final String SHORTLISTED = "22";
    static final String REJECTED = "14";
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    @Override
    public void register(Map<String, Handler> table, Store store) {
        table.put("newResumesList", r -> resumes(store, r));
        table.put("resumeStatusUpdate", r -> statusUpdate(store, r));
        table.put("resumeRejectionPopupDetails", r -> mailDetails(store, r, "rejection"));
        table.put("downloadResumeDocuments", r -> download(store, r));
        table.put("resumeNotesList", r -> notes(store, r, ""));
        table.put("saveOrUpdateResumeNote", r -> saveNote(store, r));
        table.put("deleteResumeNotes", r -> deleteNote(store, r));
        table.put("sendGeneralCandidateEmailDetails", r -> mailDetails(store, r, ""));
        table.put("sendGeneralEMailToCandidate", r -> sendMail(store, r));
        table.put("viewScheduleDetails", r -> scheduleDetails(store, r));
        table.put("interviewScheduleTemplate", r -> mailDetails(store, r, "interview"));
        table.put("saveExternalPanelMember", r -> saveExternalMember(store, r));
        table.put("saveInterviewSchedule", r -> saveSchedule(store, r));
        table.put("interviewFeedbackList", r -> feedbackList(store, r));
        table.put("viewInterviewFeedback", r -> viewFeedback(store, r));
        table.put("saveInterviewFeedback", r -> saveFeedback(store, r));
        store.addLoginExtra((s, user, emp, unit, login) -> {
            String empId = Json.str(emp, "employeeId");
            int resumes = 0;
            for (JsonObject res : visibleResumes(s, empId, Json.str(unit, "unitId"))) {
                if (Json.str(res, "statusId").equals(NEW)) resumes++;
            }
            login.addProperty("newResumeCount", String.valueOf(resumes));
            login.addProperty("interviewFeedbackCount", String.valueOf(pendingFeedbacks(s, empId).size()));
        });
    }

    // ---- resumes ----

    static JsonElement resumes(Store s, Request r) {
        JsonObject emp = signedIn(s, r);
        if (emp == null) return expired();
        String wanted = r.str("resumeType").equals("shortlist") ? SHORTLISTED : NEW;
        JsonArray rows = new JsonArray();
        for (JsonObject res : visibleResumes(s, Json.str(emp, "employeeId"), r.str("unitId"))) {
            if (Json.str(res, "statusId").equals(wanted)) rows.add(resumeRow(s, res));
        }
        JsonObject o = Json.success("");
        o.add("recResumeDTOs", rows);
        return o;
    }

    private static JsonObject resumeRow(Store s, JsonObject res) {
        JsonObject req = requisition(s, res);
        boolean isNew = Json.str(res, "statusId").equals(NEW);
        JsonObject o = new JsonObject();
        for (String k : new String[] {"resumeId", "code", "firstName", "lastName", "emailId", "mobile", "dateOfBirth",
                "gender", "departmentName", "srcResume", "docResume", "coverLetterName", "createdOn", "statusId"}) {
            o.addProperty(k, Json.str(res, k));
        }
        o.addProperty("resumeFullName", fullName(res));
        o.addProperty("requisitionId", Json.str(req, "requisitionId"));
        o.addProperty("requisitionName", Json.str(req, "name"));
        o.addProperty("selectionProcessId", Json.str(req, "selectionProcessId").isEmpty() ? "0" : Json.str(req, "selectionProcessId"));
        o.addProperty("hiringMangerName", name(s.employee(Json.str(req, "hiringManagerId"))));
        o.addProperty("recruiterName", name(s.employee(Json.str(req, "recruiterId"))));
        o.addProperty("showShortlistButton", String.valueOf(isNew));
        o.addProperty("showScheduleButton", String.valueOf(!isNew));
        o.addProperty("showRejectButton", "true");
        o.addProperty("showSendMailButton", "true");
        o.addProperty("showNotesButton", "true");
        o.addProperty("showReplyToOption", Json.str(s.settingObject("recruitingMail"), "showReplyTo"));
        return o;
    }

    static JsonElement statusUpdate(Store s, Request r) {
        JsonObject emp = signedIn(s, r);
        if (emp == null) return expired();
        JsonObject res = resume(s, emp, r);
        if (res == null) return Json.failure("404", "The resume was not found.");
        String status = Json.str(res, "statusId");
        String wanted = r.str("statusId");
        if (wanted.equals(SHORTLISTED)) {
            if (!status.equals(NEW)) return Json.failure("409", fullName(res) + " is no longer a new resume.");
            res.addProperty("statusId", SHORTLISTED);
            res.addProperty("shortlistedBy", Json.str(emp, "employeeId"));
            return Json.success(fullName(res) + " has been shortlisted.");
        }
        if (!wanted.equals(REJECTED)) return Json.failure("400", "Unknown resume status: " + wanted);
        if (status.equals(REJECTED)) return Json.failure("409", fullName(res) + " has already been rejected.");
        String reason = r.str("reasonForRejection").trim();
        if (reason.isEmpty()) return Json.failure("400", "Please enter the reason for rejection.");
        if (r.str("sendMail").equals("on")) {
            String problem = mailCandidate(s, emp, res, r, r.str("subject"));
            if (problem != null) return Json.failure("400", problem);
        }
        res.addProperty("statusId", REJECTED);
        res.addProperty("reasonForRejection", reason);
        res.addProperty("rejectedBy", Json.str(emp, "employeeId"));
        JsonObject o = Json.success(fullName(res) + " has been rejected.");
        o.add("interviewFeedback", mailForm(s, r, emp, res, "rejection"));
        return o;
    }

    static JsonElement download(Store s, Request r) {
        JsonObject emp = signedIn(s, r);
        if (emp == null) return expired();
        JsonObject res = resume(s, emp, r);
        if (res == null) return Json.failure("404", "The resume was not found.");
        boolean cover = r.str("typeOfDocument").equals("downloadCoverLetter");
        String fileName = Json.str(res, cover ? "coverLetterName" : "docResume");
        String data = Json.str(res, cover ? "coverLetterFile" : "resumeFile");
        if (fileName.isEmpty() || data.isEmpty()) return Json.failure("404", "The document is not available.");
        JsonObject doc = new JsonObject();
        doc.addProperty("fileName", fileName);
        doc.addProperty("fileData", data);
        JsonObject o = Json.success("");
        o.add("documentData", doc);
        return o;
    }

    // ---- notes ----

    static JsonElement notes(Store s, Request r, String message) {
        JsonObject emp = signedIn(s, r);
        if (emp == null) return expired();
        JsonObject res = resume(s, emp, r);
        if (res == null) return Json.failure("404", "The resume was not found.");
        String empId = Json.str(emp, "employeeId");
        JsonArray rows = new JsonArray();
        for (JsonObject n : s.where("resumeNotes", "resumeId", Json.str(res, "resumeId"))) {
            JsonObject vis = s.find("resumeNoteVisibilityTypes", "id", Json.str(n, "visibilityTypeId"));
            if (Json.isTrue(vis, "private") && !Json.str(n, "createdById").equals(empId)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("notesId", Json.str(n, "notesId"));
            row.addProperty("description", Json.str(n, "description"));
            row.addProperty("noteType", Json.str(s.find("resumeNoteTypes", "id", Json.str(n, "noteTypeId")), "name"));
            row.addProperty("visibilityType", Json.str(vis, "name"));
            row.addProperty("createdBy", name(s.employee(Json.str(n, "createdById"))));
            row.addProperty("createdOn", Json.str(n, "createdOn"));
            rows.add(row);
        }
        JsonObject o = Json.success(message);
        o.add("resumeNotes", rows);
        o.add("visibilityTypeMap", idNames(s, "resumeNoteVisibilityTypes"));
        o.add("noteTypeMap", idNames(s, "resumeNoteTypes"));
        return o;
    }

    static JsonElement saveNote(Store s, Request r) {
        JsonObject emp = signedIn(s, r);
        if (emp == null) return expired();
        JsonObject res = resume(s, emp, r);
        if (res == null) return Json.failure("404", "The resume was not found.");
        if (s.find("resumeNoteVisibilityTypes", "id", r.str("visibilityType")) == null) {
            return Json.failure("400", "Please select the visibility type.");
        }
        if (s.find("resumeNoteTypes", "id", r.str("noteType")) == null) return Json.failure("400", "Please select the note type.");
        if (r.str("description").isBlank()) return Json.failure("400", "Please enter the note.");
        String empId = Json.str(emp, "employeeId");
        JsonObject note;
        if (r.str("notesId").isEmpty()) {
            note = new JsonObject();
            note.addProperty("resumeId", Json.str(res, "resumeId"));
            note.addProperty("createdById", empId);
            note.addProperty("createdOn", today(s, r));
            s.insert("resumeNotes", "notesId", note);
        } else {
            note = note(s, res, r.str("notesId"));
            if (note == null) return Json.failure("404", "The note was not found.");
            if (!Json.str(note, "createdById").equals(empId)) return Json.failure("403", "You can only edit the notes you added.");
        }
        note.addProperty("description", r.str("description"));
        note.addProperty("noteTypeId", r.str("noteType"));
        note.addProperty("visibilityTypeId", r.str("visibilityType"));
        return notes(s, r, r.str("notesId").isEmpty() ? "The note has been added." : "The note has been updated.");
    }

    static JsonElement deleteNote(Store s, Request r) {
        JsonObject emp = signedIn(s, r);
        if (emp == null) return expired();
        JsonObject res = resume(s, emp, r);
        if (res == null) return Json.failure("404", "The resume was not found.");
        JsonObject note = note(s, res, r.str("notesId"));
        if (note == null) return Json.failure("404", "The note was not found.");
        if (!Json.str(note, "createdById").equals(Json.str(emp, "employeeId"))) {
            return Json.failure("403", "You can only delete the notes you added.");
        }
        s.collection("resumeNotes").remove(note);
        return notes(s, r, "The note has been deleted.");
    }

    private static JsonObject note(Store s, JsonObject res, String notesId) {
        JsonObject note = s.find("resumeNotes", "notesId", notesId);
        return note != null && Json.str(note, "resumeId").equals(Json.str(res, "resumeId")) ? note : null;
    }

    // ---- mails to the candidate ----

    /**
     * The reply-to defaults and employees for a mail form; with a template type, also the
     * templates of that type, their placeholders filled from the resume and the request. The
     * replies of the rejection, the mail and the schedule carry the same form (their models need it).
     */
    static JsonElement mailDetails(Store s, Request r, String templateType) {
        JsonObject emp = signedIn(s, r);
        if (emp == null) return expired();
        JsonObject res = resume(s, emp, r);
        if (res == null) return Json.failure("404", "The resume was not found.");
        JsonObject o = Json.success("");
        o.add("interviewFeedback", mailForm(s, r, emp, res, templateType));
        return o;
    }

    private static JsonObject mailForm(Store s, Request r, JsonObject emp, JsonObject res, String templateType) {
        JsonObject settings = s.settingObject("recruitingMail");
        JsonObject f = new JsonObject();
        f.addProperty("showReplyTo", Json.str(settings, "showReplyTo"));
        f.addProperty("replyTo", Json.str(settings, "replyTo"));
        f.addProperty("otherEmailId", Json.str(settings, "otherEmailId"));
        f.addProperty("replyEmployeeId", Json.str(emp, "employeeId"));
        JsonObject employees = new JsonObject();
        for (JsonObject e : s.where("employees", "unitId", r.str("unitId"))) {
            JsonObject nameMail = new JsonObject();
            nameMail.addProperty(name(e), Json.str(e, "workEmail"));
            employees.add(Json.str(e, "employeeId"), nameMail);
        }
        f.add("employeeList", employees);
        if (!templateType.isEmpty()) {
            JsonObject contents = new JsonObject();
            JsonObject names = new JsonObject();
            List<JsonObject> templates = s.where("mailTemplates", "type", templateType);
            if (!templates.isEmpty()) f.addProperty("defaultTemplateId", Json.str(templates.get(0), "templateId"));
            // The screens show the templates sorted by name and read subject and body by position: same order here.
            templates.sort(Comparator.comparing(t -> Json.str(t, "name")));
            for (JsonObject t : templates) {
                String id = Json.str(t, "templateId");
                JsonObject subjectContent = new JsonObject();
                subjectContent.addProperty(fill(s, t, "subject", res, emp, r), fill(s, t, "content", res, emp, r));
                contents.add(id, subjectContent);
                names.addProperty(id, Json.str(t, "name"));
            }
            f.add("templateIdwithSubjectandContent", contents);
            f.add("templateNames", names);
        }
        return f;
    }

    private static String fill(Store s, JsonObject template, String key, JsonObject res, JsonObject emp, Request r) {
        JsonObject interview = find(s, "selectionProcesses", "interviews", r.str("interview"));
        return Json.str(template, key)
                .replace("{candidate}", fullName(res))
                .replace("{requisition}", Json.str(requisition(s, res), "name"))
                .replace("{interview}", Json.str(interview, "name"))
                .replace("{date}", r.str("interviewDate"))
                .replace("{time}", r.str("interviewTime"))
                .replace("{sender}", name(emp));
    }

    static JsonElement sendMail(Store s, Request r) {
        JsonObject emp = signedIn(s, r);
        if (emp == null) return expired();
        JsonObject res = resume(s, emp, r);
        if (res == null) return Json.failure("404", "The resume was not found.");
        String problem = mailCandidate(s, emp, res, r, r.str("subject"));
        if (problem != null) return Json.failure("400", problem);
        JsonObject o = Json.success("The email has been sent to " + fullName(res) + ".");
        o.add("interviewFeedback", mailForm(s, r, emp, res, ""));
        return o;
    }

    /** Mails the candidate (the resume's address, else candidateEmailId); returns the problem, or null. */
    private static String mailCandidate(Store s, JsonObject emp, JsonObject res, Request r, String subject) {
        String to = Json.str(res, "emailId").isEmpty() ? r.str("candidateEmailId").trim() : Json.str(res, "emailId");
        if (!EMAIL.matcher(to).matches()) return "Please enter a valid email address for the candidate.";
        if (subject.isBlank()) return "Please enter the subject.";
        String replyTo = "";
        if (r.str("replyToOptions").equalsIgnoreCase("otheraddress")) {
            replyTo = r.str("otherAddressMailId").trim();
            if (!EMAIL.matcher(replyTo).matches()) return "Please enter a valid reply-to email address.";
        } else if (r.str("replyToOptions").equalsIgnoreCase("employee")) {
            replyTo = Json.str(s.employee(r.str("replyToEmpId")), "workEmail");
        }
        mail(s, emp, to, replyTo, subject, r.str("mailContent"), Json.str(res, "resumeId"));
        return null;
    }

    private static void mail(Store s, JsonObject emp, String to, String replyTo, String subject, String body, String resumeId) {
        JsonObject m = new JsonObject();
        m.addProperty("fromEmployeeId", Json.str(emp, "employeeId"));
        m.addProperty("to", to);
        m.addProperty("replyTo", replyTo);
        m.addProperty("subject", subject);
        m.addProperty("body", body);
        m.addProperty("resumeId", resumeId);
        m.addProperty("sentAt", java.time.Instant.now().toString());
        s.insert("outbox", "id", m);
    }

    // ---- interview schedules ----

    static JsonElement scheduleDetails(Store s, Request r) {
        JsonObject emp = signedIn(s, r);
        if (emp == null) return expired();
        JsonObject res = resume(s, emp, r);
        if (res == null) return Json.failure("404", "The resume was not found.");
        String unitId = r.str("unitId");
        JsonObject f = new JsonObject();
        JsonObject departments = new JsonObject();
        JsonObject byDepartment = new JsonObject();
        for (JsonObject e : s.where("employees", "unitId", unitId)) {
            String dept = Json.str(e, "departmentId");
            departments.addProperty(dept, Json.str(e, "departmentName"));
            if (!byDepartment.has(dept)) byDepartment.add(dept, new JsonObject());
            byDepartment.getAsJsonObject(dept).addProperty(Json.str(e, "employeeId"), name(e));
        }
        f.add("department", departments);
        f.add("departmentWithEmployeeMap", byDepartment);
        JsonObject panels = new JsonObject();
        JsonObject panelMembers = new JsonObject();
        for (JsonObject p : s.where("interviewPanels", "unitId", unitId)) {
            panels.addProperty(Json.str(p, "panelId"), Json.str(p, "name"));
            JsonObject members = new JsonObject();
            for (JsonElement id : p.getAsJsonArray("members")) members.addProperty(id.getAsString(), name(s.employee(id.getAsString())));
            panelMembers.add(Json.str(p, "panelId"), members);
        }
        f.add("interviewPanel", panels);
        f.add("internalPanelMembers", panelMembers);
        f.add("externalPanelMembers", externalMembers(s));
        JsonObject process = s.find("selectionProcesses", "selectionProcessId", r.str("selectionProcessId"));
        JsonObject interviews = new JsonObject();
        if (process != null) {
            for (JsonElement i : process.getAsJsonArray("interviews")) {
                interviews.addProperty(Json.str(i.getAsJsonObject(), "id"), Json.str(i.getAsJsonObject(), "name"));
            }
        }
        f.add("interview", interviews);
        f.add("interviewType", idNames(s, "interviewTypes"));
        f.add("feedbackFormTemplate", idNames(s, "feedbackFormTemplates"));
        f.add("timeZoneMap", idNames(s, "timeZones"));
        f.addProperty("fullName", fullName(res));
        f.addProperty("showReplyTo", Json.str(s.settingObject("recruitingMail"), "showReplyTo"));
        f.addProperty("showFeedbacktemplateLabel", String.valueOf(!s.all("feedbackFormTemplates").isEmpty()));
        f.addProperty("dstTimeZone", Json.str(s.unit(unitId), "timeZone"));
        JsonObject o = Json.success("");
        o.add("interviewFeedback", f);
        return o;
    }

    private static JsonObject externalMembers(Store s) {
        JsonObject o = new JsonObject();
        for (JsonObject m : s.all("externalPanelMembers")) o.addProperty(Json.str(m, "id"), name(m));
        return o;
    }

    static JsonElement saveExternalMember(Store s, Request r) {
        JsonObject emp = signedIn(s, r);
        if (emp == null) return expired();
        String code = r.str("code").trim();
        String first = r.str("firstName").trim();
        String last = r.str("lastName").trim();
        String email = r.str("otherPanelMailId").trim();
        if (code.isEmpty() || first.isEmpty() || last.isEmpty()) return Json.failure("400", "Code, first name and last name are required.");
        if (!EMAIL.matcher(email).matches()) return Json.failure("400", "Please enter a valid email address.");
        if (s.find("timeZones", "id", r.str("externalPanelTimeZon")) == null) return Json.failure("400", "Please select the time zone.");
        for (JsonObject m : s.all("externalPanelMembers")) {
            if (Json.str(m, "code").equalsIgnoreCase(code)) return Json.failure("409", "An external panel member with code " + code + " already exists.");
        }
        JsonObject m = new JsonObject();
        m.addProperty("code", code);
        m.addProperty("firstName", first);
        m.addProperty("lastName", last);
        m.addProperty("email", email);
        m.addProperty("timeZone", r.str("externalPanelTimeZon"));
        m.addProperty("addedBy", Json.str(emp, "employeeId"));
        s.insert("externalPanelMembers", "id", m);
        JsonObject o = Json.success(first + " " + last + " has been added as an external panel member.");
        o.add("externalPanelMembers", externalMembers(s));
        return o;
    }

    static JsonElement saveSchedule(Store s, Request r) {
        JsonObject emp = signedIn(s, r);
        if (emp == null) return expired();
        JsonObject res = resume(s, emp, r);
        if (res == null) return Json.failure("404", "The resume was not found.");
        if (Json.str(res, "statusId").equals(REJECTED)) return Json.failure("409", fullName(res) + " has been rejected.");
        JsonObject interview = find(s, "selectionProcesses", "interviews", r.str("interview"));
        if (r.str("interviewDate").isBlank() || r.str("interviewTime").isBlank()) return Json.failure("400", "Interview date and time are required.");
        if (interview == null) return Json.failure("400", "Please select the interview.");
        if (s.find("interviewTypes", "id", r.str("interviewType")) == null) return Json.failure("400", "Please select the interview type.");
        List<String> internal = ids(r.str("interviewPanelMembers"));
        if (internal.isEmpty()) return Json.failure("400", "Internal panel members are required.");
        for (String id : internal) if (s.employee(id) == null) return Json.failure("400", "Unknown panel member: " + id);
        List<String> external = ids(r.str("externalPanelMemeber"));
        if (r.str("sendNotificationToCandidate").equals("on")) {
            String problem = mailCandidate(s, emp, res, r, r.str("mailSubject"));
            if (problem != null) return Json.failure("400", problem);
        }
        JsonObject sched = new JsonObject();
        for (String k : new String[] {"resumeId", "selectionProcessId", "interviewDate", "interviewTime", "interview", "interviewType",
                "interviewPanel", "feedbackTemplate", "comments"}) {
            sched.addProperty(k, r.str(k));
        }
        sched.add("interviewPanelMembers", HrServer.GSON.toJsonTree(internal));
        sched.add("externalPanelMembers", HrServer.GSON.toJsonTree(external));
        sched.addProperty("scheduledBy", Json.str(emp, "employeeId"));
        s.insert("interviewSchedules", "scheduleId", sched);
        String when = r.str("interviewDate") + " " + r.str("interviewTime");
        for (String id : internal) {
            JsonObject fb = new JsonObject();
            fb.addProperty("scheduleId", Json.str(sched, "scheduleId"));
            fb.addProperty("resumeId", Json.str(res, "resumeId"));
            fb.addProperty("panelEmployeeId", id);
            fb.addProperty("interviewName", Json.str(interview, "name"));
            fb.addProperty("scheduledDate", when);
            fb.addProperty("createdOn", today(s, r));
            fb.addProperty("submitted", false);
            s.insert("interviewFeedbacks", "inteviewFeedbackId", fb);
            if (r.str("sendNotificationToPanelMember").equals("on")) {
                mail(s, emp, Json.str(s.employee(id), "workEmail"), "", "Interview with " + fullName(res) + " on " + when,
                        Json.str(interview, "name") + " for " + Json.str(requisition(s, res), "name") + ". " + r.str("comments"),
                        Json.str(res, "resumeId"));
            }
        }
        JsonObject o = Json.success("The interview with " + fullName(res) + " has been scheduled for " + when + ".");
        o.add("interviewFeedback", mailForm(s, r, emp, res, "interview"));
        return o;
    }

    // ---- interview feedback ----

    static JsonElement feedbackList(Store s, Request r) {
        JsonObject emp = signedIn(s, r);
        if (emp == null) return expired();
        JsonArray rows = new JsonArray();
        for (JsonObject fb : pendingFeedbacks(s, Json.str(emp, "employeeId"))) {
            JsonObject row = new JsonObject();
            row.addProperty("inteviewFeedbackId", Json.str(fb, "inteviewFeedbackId"));
            row.addProperty("resumeName", fullName(s.find("resumes", "resumeId", Json.str(fb, "resumeId"))) + " - " + Json.str(fb, "interviewName"));
            row.addProperty("scheduledDate", Json.str(fb, "scheduledDate"));
            row.addProperty("createdOn", Json.str(fb, "createdOn"));
            rows.add(row);
        }
        JsonObject o = Json.success("");
        o.add("interviewFeedbackObj", rows);
        return o;
    }

    static JsonElement viewFeedback(Store s, Request r) {
        JsonObject emp = signedIn(s, r);
        if (emp == null) return expired();
        JsonObject fb = feedback(s, emp, r);
        if (fb == null) return Json.failure("404", "The interview feedback was not found.");
        JsonObject f = new JsonObject();
        f.add("interviewStatus", withSelect(idNames(s, "interviewStatuses")));
        f.add("ratingsMap", withSelect(idNames(s, "interviewRatings")));
        f.add("commentsMap", withSelect(idNames(s, "interviewComments")));
        JsonObject descriptions = new JsonObject();
        for (JsonObject c : s.all("interviewComments")) descriptions.addProperty(Json.str(c, "id"), Json.str(c, "description"));
        f.add("commentDescription", descriptions);
        f.addProperty("fullName", fullName(s.find("resumes", "resumeId", Json.str(fb, "resumeId"))));
        JsonObject o = Json.success("");
        o.add("interviewFeedback", f);
        return o;
    }

    static JsonElement saveFeedback(Store s, Request r) {
        JsonObject emp = signedIn(s, r);
        if (emp == null) return expired();
        JsonObject fb = feedback(s, emp, r);
        if (fb == null) return Json.failure("404", "The interview feedback was not found.");
        if (Json.isTrue(fb, "submitted")) return Json.failure("409", "The feedback for this interview has already been submitted.");
        if (s.find("interviewStatuses", "id", r.str("statusId")) == null) return Json.failure("400", "Status is required.");
        if (s.find("interviewRatings", "id", r.str("ratingId")) == null) return Json.failure("400", "Rating is required.");
        if (r.str("feedbackDesc").isBlank()) return Json.failure("400", "Description is required.");
        fb.addProperty("statusId", r.str("statusId"));
        fb.addProperty("ratingId", r.str("ratingId"));
        fb.addProperty("feedbackComments", r.str("feedbackComments"));
        fb.addProperty("feedbackDesc", r.str("feedbackDesc"));
        fb.addProperty("submitted", true);
        fb.addProperty("submittedOn", today(s, r));
        return Json.success("Your feedback on " + fullName(s.find("resumes", "resumeId", Json.str(fb, "resumeId"))) + " has been saved.");
    }

    /** The feedback asked of the signed-in panel member, or null. */
    private static JsonObject feedback(Store s, JsonObject emp, Request r) {
        JsonObject fb = s.find("interviewFeedbacks", "inteviewFeedbackId", r.str("interviewFeedbackId"));
        return fb != null && Json.str(fb, "panelEmployeeId").equals(Json.str(emp, "employeeId")) ? fb : null;
    }

    static List<JsonObject> pendingFeedbacks(Store s, String empId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject fb : s.where("interviewFeedbacks", "panelEmployeeId", empId)) if (!Json.isTrue(fb, "submitted")) out.add(fb);
        return out;
    }

    // ---- helpers ----

    /** The signed-in employee: the user of usn, when loginEmployeeId is his; else null. */
    private static JsonObject signedIn(Store s, Request r) {
        JsonObject user = s.user(r.str("usn"));
        if (user == null || !Json.str(user, "employeeId").equals(r.str("loginEmployeeId"))) return null;
        return s.employeeOf(user);
    }

    private static JsonObject expired() {
        return Json.failure("401", "Your session has expired. Please sign in again.");
    }

    static List<JsonObject> visibleResumes(Store s, String empId, String unitId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject res : s.all("resumes")) {
            JsonObject req = requisition(s, res);
            if (req == null || !Json.str(req, "unitId").equals(unitId)) continue;
            if (Json.str(req, "hiringManagerId").equals(empId) || Json.str(req, "recruiterId").equals(empId)) out.add(res);
        }
        return out;
    }

    /** The resume of the request's resumeId, when the signed-in employee may see it; else null. */
    private static JsonObject resume(Store s, JsonObject emp, Request r) {
        for (JsonObject res : visibleResumes(s, Json.str(emp, "employeeId"), r.str("unitId"))) {
            if (Json.str(res, "resumeId").equals(r.str("resumeId"))) return res;
        }
        return null;
    }

    private static JsonObject requisition(Store s, JsonObject res) {
        return s.find("requisitions", "requisitionId", Json.str(res, "requisitionId"));
    }

    /** The element of an array field (e.g. selectionProcesses[].interviews[]) whose id is id. */
    private static JsonObject find(Store s, String collection, String arrayKey, String id) {
        for (JsonObject o : s.all(collection)) {
            for (JsonElement e : o.getAsJsonArray(arrayKey)) if (Json.str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** {id: name} of a collection of {id, name} records. */
    private static JsonObject idNames(Store s, String collection) {
        JsonObject o = new JsonObject();
        for (JsonObject e : s.all(collection)) o.addProperty(Json.str(e, "id"), Json.str(e, "name"));
        return o;
    }

    /** The same map with the "-1" Select entry the feedback screen puts first. */
    private static JsonObject withSelect(JsonObject map) {
        JsonObject o = new JsonObject();
        o.addProperty("-1", "Select");
        Json.putAll(o, map);
        return o;
    }

    private static List<String> ids(String joined) {
        List<String> out = new ArrayList<>();
        for (String id : joined.split(",")) if (!id.isBlank()) out.add(id.trim());
        return out;
    }

    private static String fullName(JsonObject res) {
        return (Json.str(res, "firstName") + " " + Json.str(res, "lastName")).trim();
    }

    private static String name(JsonObject e) {
        return (Json.str(e, "firstName") + " " + Json.str(e, "lastName")).trim();
    }

    /** Today in the unit's time zone and date format (dateFmt of the request, else the unit's). */
    private static String today(Store s, Request r) {
        JsonObject unit = s.unit(r.str("unitId"));
        String pattern = r.str("dateFmt").isEmpty() ? Json.str(unit, "dateFormat") : r.str("dateFmt");
        ZoneId zone;
        try {
            zone = ZoneId.of(Json.str(unit, "timeZone"));
        } catch (Exception e) {
            zone = ZoneId.systemDefault();
        }
        return LocalDate.now(zone).format(DateTimeFormatter.ofPattern(pattern.isEmpty() ? "MM/dd/yyyy" : pattern, Locale.US));
    }
}
