// Part of the stand-in for the HR back end (the real one can't be had): COVID records and compliance.
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The signed-in employee's vaccination records (with boosters and certificate files), COVID test
 * records (with files) and compliance status (with documents): getCovidComplianceDetails,
 * getVaccinationDetails, saveOrUpdateVaccinationDetails, updateBoosterDetails, deleteBoosterDetails,
 * deleteVaccinationDetails, downloadVaccinationDocument, getCovidTestDetails,
 * saveOrUpdateTestDetails, deleteCovidTestDetails, downloadCovidTestDocument,
 * saveOrUpdateCovidComplianceStatus, downloadCovidComplianceStatusDocument.
 * <p>
 * Seed (seed-covid.json): covidVaccineTypes[] {vaccineTypeId, name}, and the records below.
 * Records: covidVaccinations {vaccinationDetailsId, empId, vaccineTypeId, firstShotOn,
 * secondShotOn, thirdShotOn}, covidBoosters {vaccinationBoosterDetailsId, vaccinationDetailsId,
 * boosterShotOn}, covidVaccinationFiles {vaccinationDetailsAttachmentsId, vaccinationDetailsId,
 * fileNameWithExt, fileData}, covidTests {covidTestDetailsId, empId, testedOn, result,
 * restrictionType, symptoms, totalSickDays, numberOfDaysInHospital}, covidTestFiles
 * {covidTestDetailsAttachmentsId, covidTestDetailsId, fileNameWithExt, fileData},
 * covidComplianceStatuses {covidComplianceStatusId, empId, complianceStatus},
 * covidComplianceFiles {covidComplianceStatusAttachmentsId, covidComplianceStatusId,
 * fileNameWithExt, fileData}. fileData is the file's Base64, as the downloads return it.
 */
public final class CovidRoutes implements Routes {
    private static final String VACCINES = "covidVaccinations";
    private static final String BOOSTERS = "covidBoosters";
    private static final String VACCINE_FILES = "covidVaccinationFiles";
    private static final String TESTS = "covidTests";
    private static final String TEST_FILES = "covidTestFiles";
    private static final String STATUSES = "covidComplianceStatuses";
    private static final String STATUS_FILES = "covidComplianceFiles";

    private static final String VACCINE_ID = "vaccinationDetailsId";
    private static final String BOOSTER_ID = "vaccinationBoosterDetailsId";
    private static final String VACCINE_FILE_ID = "vaccinationDetailsAttachmentsId";
    private static final String TEST_ID = "covidTestDetailsId";
    private static final String TEST_FILE_ID = "covidTestDetailsAttachmentsId";
    private static final String STATUS_ID = "covidComplianceStatusId";
    private static final String STATUS_FILE_ID = "covidComplianceStatusAttachmentsId";

    @Override
    public void register(Map<String, Handler> table, Store store) {
        table.put("getCovidComplianceDetails", r -> lists(store, r));
        table.put("getVaccinationDetails", r -> vaccination(store, r));
        table.put("saveOrUpdateVaccinationDetails", r -> saveVaccination(store, r));
        table.put("updateBoosterDetails", r -> updateBooster(store, r));
        table.put("deleteBoosterDetails", r -> deleteBooster(store, r));
        table.put("deleteVaccinationDetails", r -> deleteVaccination(store, r));
        table.put("downloadVaccinationDocument", r -> download(store, r, VACCINE_FILES, VACCINE_FILE_ID, VACCINE_ID,
                VACCINES, "vaccination_documents.zip"));
        table.put("getCovidTestDetails", r -> test(store, r));
        table.put("saveOrUpdateTestDetails", r -> saveTest(store, r));
        table.put("deleteCovidTestDetails", r -> deleteTest(store, r));
        table.put("downloadCovidTestDocument", r -> download(store, r, TEST_FILES, TEST_FILE_ID, TEST_ID,
                TESTS, "covid_test_documents.zip"));
        table.put("saveOrUpdateCovidComplianceStatus", r -> saveStatus(store, r));
        table.put("downloadCovidComplianceStatusDocument", r -> download(store, r, STATUS_FILES, STATUS_FILE_ID, STATUS_ID,
                STATUSES, "compliance_documents.zip"));
    }

    // ---- lists (both tabs of the COVID screen) ----

    static JsonElement lists(Store s, Request r) {
        String emp = employeeId(s, r);
        if (emp == null) return Json.failure("401", "Your session is not valid. Please sign in again.");
        String from = r.str("fromMethod");
        if (from.equals("vaccination")) {
            JsonObject o = Json.success("");
            JsonArray list = new JsonArray();
            for (JsonObject v : s.where(VACCINES, "empId", emp)) list.add(vaccinationRow(s, v));
            o.add("vaccinationList", list);
            return o;
        }
        if (from.equals("test")) {
            JsonObject o = Json.success("");
            JsonArray list = new JsonArray();
            for (JsonObject t : s.where(TESTS, "empId", emp)) list.add(testRow(s, t));
            o.add("testList", list);
            o.add("complianceStatus", statusRow(s, emp));
            o.add("vaccineTypeMap", vaccineTypeMap(s));
            return o;
        }
        return Json.failure("400", "Unknown list: " + from);
    }

    // ---- vaccinations ----

    /** Without a vaccinationDetailsId: the vaccine names. With one: that record and its boosters. */
    static JsonElement vaccination(Store s, Request r) {
        String emp = employeeId(s, r);
        if (emp == null) return Json.failure("401", "Your session is not valid. Please sign in again.");
        String id = id(r, VACCINE_ID);
        JsonObject o = Json.success("");
        o.add("vaccineTypeMap", vaccineTypeMap(s));
        if (id.isEmpty()) {
            o.add("attachmentsDtoList", new JsonArray());
            return o;
        }
        JsonObject v = own(s, VACCINES, VACCINE_ID, id, emp);
        if (v == null) return Json.failure("404", "Vaccination details not found.");
        o.add("vaccineData", vaccinationRow(s, v));
        o.add("boosterData", boosterData(s, v));
        return o;
    }

    static JsonElement saveVaccination(Store s, Request r) {
        String emp = employeeId(s, r);
        if (emp == null) return Json.failure("401", "Your session is not valid. Please sign in again.");
        String id = id(r, VACCINE_ID);
        JsonObject v;
        if (id.isEmpty()) {
            String type = r.str("vaccineTypeId");
            if (type.isEmpty() || type.equals("0") || s.find("covidVaccineTypes", "vaccineTypeId", type) == null) {
                return Json.failure("422", "Vaccine Name is required.");
            }
            if (r.str("firstShotOn").isEmpty()) return Json.failure("422", "First Shot On is required.");
            v = new JsonObject();
            v.addProperty("empId", emp);
            s.insert(VACCINES, VACCINE_ID, v);
        } else {
            v = own(s, VACCINES, VACCINE_ID, id, emp);
            if (v == null) return Json.failure("404", "Vaccination details not found.");
        }
        String type = r.str("vaccineTypeId");
        if (!type.isEmpty() && !type.equals("0")) v.addProperty("vaccineTypeId", type);
        for (String key : new String[] {"firstShotOn", "secondShotOn", "thirdShotOn"}) {
            if (r.has(key)) v.addProperty(key, r.str(key));
        }
        String vid = Json.str(v, VACCINE_ID);
        String booster = r.str("boosterShotOn");
        boolean known = false;
        for (JsonObject b : s.where(BOOSTERS, VACCINE_ID, vid)) known |= Json.str(b, "boosterShotOn").equals(booster);
        if (!booster.isEmpty() && !known) {
            JsonObject b = new JsonObject();
            b.addProperty(VACCINE_ID, vid);
            b.addProperty("boosterShotOn", booster);
            s.insert(BOOSTERS, BOOSTER_ID, b);
        }
        removeFiles(s, r, VACCINE_FILES, VACCINE_FILE_ID, VACCINE_ID, vid);
        addFiles(s, r, VACCINE_FILES, VACCINE_FILE_ID, VACCINE_ID, vid);
        JsonObject o = Json.success(id.isEmpty() ? "Vaccination details saved successfully."
                : "Vaccination details updated successfully.");
        o.add("vaccineTypeMap", vaccineTypeMap(s));
        o.add("attachmentsDtoList", files(s, VACCINE_FILES, VACCINE_FILE_ID, VACCINE_ID, vid));
        return o;
    }

    /** With a boosterShotOn: changes that booster's date. Without: reads it. */
    static JsonElement updateBooster(Store s, Request r) {
        String emp = employeeId(s, r);
        if (emp == null) return Json.failure("401", "Your session is not valid. Please sign in again.");
        JsonObject b = s.find(BOOSTERS, BOOSTER_ID, id(r, BOOSTER_ID));
        JsonObject v = b == null ? null : own(s, VACCINES, VACCINE_ID, Json.str(b, VACCINE_ID), emp);
        if (v == null) return Json.failure("404", "Booster details not found.");
        String message = "";
        if (r.has("boosterShotOn")) {
            if (r.str("boosterShotOn").isEmpty()) return Json.failure("422", "Booster Shot On is required.");
            b.addProperty("boosterShotOn", r.str("boosterShotOn"));
            message = "Booster details updated successfully.";
        }
        JsonObject o = boosterData(s, v);
        Json.putAll(o, Json.success(message));
        return o;
    }

    static JsonElement deleteBooster(Store s, Request r) {
        String emp = employeeId(s, r);
        if (emp == null) return Json.failure("401", "Your session is not valid. Please sign in again.");
        JsonObject b = s.find(BOOSTERS, BOOSTER_ID, id(r, BOOSTER_ID));
        if (b == null || own(s, VACCINES, VACCINE_ID, Json.str(b, VACCINE_ID), emp) == null) {
            return Json.failure("404", "Booster details not found.");
        }
        s.collection(BOOSTERS).remove(b);
        JsonObject o = Json.success("Booster details deleted successfully.");
        o.add("vaccineTypeMap", vaccineTypeMap(s));
        return o;
    }

    static JsonElement deleteVaccination(Store s, Request r) {
        String emp = employeeId(s, r);
        if (emp == null) return Json.failure("401", "Your session is not valid. Please sign in again.");
        JsonObject v = own(s, VACCINES, VACCINE_ID, id(r, VACCINE_ID), emp);
        if (v == null) return Json.failure("404", "Vaccination details not found.");
        String vid = Json.str(v, VACCINE_ID);
        s.collection(VACCINES).remove(v);
        for (JsonObject b : s.where(BOOSTERS, VACCINE_ID, vid)) s.collection(BOOSTERS).remove(b);
        for (JsonObject f : s.where(VACCINE_FILES, VACCINE_ID, vid)) s.collection(VACCINE_FILES).remove(f);
        JsonObject o = Json.success("Vaccination details deleted successfully.");
        o.add("vaccineTypeMap", vaccineTypeMap(s));
        o.add("attachmentsDtoList", new JsonArray());
        return o;
    }

    // ---- COVID tests ----

    static JsonElement test(Store s, Request r) {
        String emp = employeeId(s, r);
        if (emp == null) return Json.failure("401", "Your session is not valid. Please sign in again.");
        JsonObject t = own(s, TESTS, TEST_ID, id(r, TEST_ID), emp);
        if (t == null) return Json.failure("404", "COVID test details not found.");
        JsonObject o = Json.success("");
        o.add("testData", testRow(s, t));
        return o;
    }

    static JsonElement saveTest(Store s, Request r) {
        String emp = employeeId(s, r);
        if (emp == null) return Json.failure("401", "Your session is not valid. Please sign in again.");
        if (r.str("testedOn").isEmpty()) return Json.failure("422", "Tested On is required.");
        if (unpicked(r.str("result"))) return Json.failure("422", "Result is required.");
        if (unpicked(r.str("restrictionType"))) return Json.failure("422", "Restriction Type is required.");
        String id = id(r, TEST_ID);
        JsonObject t;
        if (id.isEmpty()) {
            t = new JsonObject();
            t.addProperty("empId", emp);
            s.insert(TESTS, TEST_ID, t);
        } else {
            t = own(s, TESTS, TEST_ID, id, emp);
            if (t == null) return Json.failure("404", "COVID test details not found.");
        }
        for (String key : new String[] {"testedOn", "result", "restrictionType", "symptoms", "totalSickDays",
                "numberOfDaysInHospital"}) {
            t.addProperty(key, r.str(key));
        }
        String tid = Json.str(t, TEST_ID);
        removeFiles(s, r, TEST_FILES, TEST_FILE_ID, TEST_ID, tid);
        addFiles(s, r, TEST_FILES, TEST_FILE_ID, TEST_ID, tid);
        JsonObject o = Json.success(id.isEmpty() ? "COVID test details saved successfully."
                : "COVID test details updated successfully.");
        o.add("vaccineTypeMap", vaccineTypeMap(s));
        o.add("attachmentsDtoList", files(s, TEST_FILES, TEST_FILE_ID, TEST_ID, tid));
        o.add("testData", testRow(s, t));
        return o;
    }

    static JsonElement deleteTest(Store s, Request r) {
        String emp = employeeId(s, r);
        if (emp == null) return Json.failure("401", "Your session is not valid. Please sign in again.");
        JsonObject t = own(s, TESTS, TEST_ID, id(r, TEST_ID), emp);
        if (t == null) return Json.failure("404", "COVID test details not found.");
        String tid = Json.str(t, TEST_ID);
        s.collection(TESTS).remove(t);
        for (JsonObject f : s.where(TEST_FILES, TEST_ID, tid)) s.collection(TEST_FILES).remove(f);
        JsonObject o = Json.success("COVID test details deleted successfully.");
        o.add("vaccineTypeMap", vaccineTypeMap(s));
        o.add("attachmentsDtoList", new JsonArray());
        return o;
    }

    // ---- compliance status ----

    static JsonElement saveStatus(Store s, Request r) {
        String emp = employeeId(s, r);
        if (emp == null) return Json.failure("401", "Your session is not valid. Please sign in again.");
        String status = r.str("complianceStatus");
        if (unpicked(status)) return Json.failure("422", "Compliance Status is required.");
        String id = id(r, STATUS_ID);
        JsonObject c = id.isEmpty() ? status(s, emp) : own(s, STATUSES, STATUS_ID, id, emp);
        if (c == null && !id.isEmpty()) return Json.failure("404", "Compliance status not found.");
        if (c == null) {
            c = new JsonObject();
            c.addProperty("empId", emp);
            s.insert(STATUSES, STATUS_ID, c);
        }
        c.addProperty("complianceStatus", status);
        String cid = Json.str(c, STATUS_ID);
        removeFiles(s, r, STATUS_FILES, STATUS_FILE_ID, STATUS_ID, cid);
        addFiles(s, r, STATUS_FILES, STATUS_FILE_ID, STATUS_ID, cid);
        JsonObject o = Json.success("Compliance status saved successfully.");
        o.add("vaccineTypeMap", vaccineTypeMap(s));
        return o;
    }

    // ---- downloads ----

    /** One file by its id, or (by the record's id) every file of the record as one zip. */
    static JsonElement download(Store s, Request r, String files, String fileKey, String recordKey,
                                String records, String zipName) throws IOException {
        String emp = employeeId(s, r);
        if (emp == null) return Json.failure("401", "Your session is not valid. Please sign in again.");
        String fileId = id(r, fileKey);
        JsonObject o = Json.success("");
        o.add("vaccineTypeMap", new JsonObject());
        if (!fileId.isEmpty()) {
            JsonObject f = s.find(files, fileKey, fileId);
            if (f == null || own(s, records, recordKey, Json.str(f, recordKey), emp) == null) {
                return Json.failure("404", "Document not found.");
            }
            o.addProperty("fileName", Json.str(f, "fileNameWithExt"));
            o.addProperty("fileData", Json.str(f, "fileData"));
            return o;
        }
        String recordId = id(r, recordKey);
        List<JsonObject> all = s.where(files, recordKey, recordId);
        if (own(s, records, recordKey, recordId, emp) == null || all.isEmpty()) {
            return Json.failure("404", "Document not found.");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (JsonObject f : all) {
                zip.putNextEntry(new ZipEntry(Json.str(f, "fileNameWithExt")));
                zip.write(Base64.getDecoder().decode(Json.str(f, "fileData")));
                zip.closeEntry();
            }
        }
        o.addProperty("fileName", zipName);
        o.addProperty("fileData", Base64.getEncoder().encodeToString(bytes.toByteArray()));
        return o;
    }

    // ---- rows as the app's models read them ----

    private static JsonObject vaccinationRow(Store s, JsonObject v) {
        String vid = Json.str(v, VACCINE_ID);
        JsonObject o = new JsonObject();
        o.addProperty(VACCINE_ID, number(vid));
        o.addProperty("empId", number(Json.str(v, "empId")));
        o.addProperty("employeeName", employeeName(s, Json.str(v, "empId")));
        o.addProperty("vaccineName", vaccineName(s, Json.str(v, "vaccineTypeId")));
        o.addProperty("firstShotOn", Json.str(v, "firstShotOn"));
        o.addProperty("secondShotOn", Json.str(v, "secondShotOn"));
        o.addProperty("thirdShotOn", Json.str(v, "thirdShotOn"));
        String last = "";
        for (JsonObject b : s.where(BOOSTERS, VACCINE_ID, vid)) last = Json.str(b, "boosterShotOn");
        o.addProperty("boosterShotOn", last);
        o.add("attachmentsDtoList", files(s, VACCINE_FILES, VACCINE_FILE_ID, VACCINE_ID, vid));
        o.add("covidComplianceStatusAttachmentsDtoList", new JsonArray());
        return o;
    }

    private static JsonObject boosterData(Store s, JsonObject v) {
        String vid = Json.str(v, VACCINE_ID);
        JsonObject o = vaccinationRow(s, v);
        o.remove("attachmentsDtoList");
        o.remove("covidComplianceStatusAttachmentsDtoList");
        JsonArray list = new JsonArray();
        for (JsonObject b : s.where(BOOSTERS, VACCINE_ID, vid)) {
            JsonObject row = new JsonObject();
            row.addProperty(BOOSTER_ID, number(Json.str(b, BOOSTER_ID)));
            row.addProperty(VACCINE_ID, number(vid));
            row.addProperty("boosterShotOn", Json.str(b, "boosterShotOn"));
            list.add(row);
        }
        o.add("boosterDtoList", list);
        return o;
    }

    private static JsonObject testRow(Store s, JsonObject t) {
        String tid = Json.str(t, TEST_ID);
        JsonObject o = new JsonObject();
        o.addProperty(TEST_ID, number(tid));
        o.addProperty("empId", number(Json.str(t, "empId")));
        for (String key : new String[] {"testedOn", "result", "restrictionType", "symptoms", "totalSickDays",
                "numberOfDaysInHospital"}) {
            o.addProperty(key, Json.str(t, key));
        }
        o.add("covidAttachmentsDtoList", files(s, TEST_FILES, TEST_FILE_ID, TEST_ID, tid));
        return o;
    }

    /** The employee's compliance status; id 0 and no status while none is set. */
    private static JsonObject statusRow(Store s, String emp) {
        JsonObject c = status(s, emp);
        String cid = c == null ? "0" : Json.str(c, STATUS_ID);
        JsonObject o = new JsonObject();
        o.addProperty(STATUS_ID, number(cid));
        o.addProperty("empId", number(emp));
        o.addProperty("employeeName", employeeName(s, emp));
        o.addProperty("complianceStatus", c == null ? "" : Json.str(c, "complianceStatus"));
        o.add("covidComplianceStatusAttachmentsDtoList", files(s, STATUS_FILES, STATUS_FILE_ID, STATUS_ID, cid));
        return o;
    }

    /** The attachment rows of one record: ids and names, without the data. */
    private static JsonArray files(Store s, String files, String fileKey, String recordKey, String recordId) {
        JsonArray list = new JsonArray();
        for (JsonObject f : s.where(files, recordKey, recordId)) {
            JsonObject row = new JsonObject();
            row.addProperty(fileKey, number(Json.str(f, fileKey)));
            row.addProperty(recordKey, number(recordId));
            row.addProperty("fileNameWithExt", Json.str(f, "fileNameWithExt"));
            list.add(row);
        }
        return list;
    }

    private static void addFiles(Store s, Request r, String files, String fileKey, String recordKey, String recordId) {
        for (Request.FilePart p : r.files) {
            JsonObject f = new JsonObject();
            f.addProperty(recordKey, recordId);
            f.addProperty("fileNameWithExt", p.fileName());
            f.addProperty("fileData", p.base64());
            s.insert(files, fileKey, f);
        }
    }

    /** Removes the record's files named in deleteDocumentsFilesIds ("12" or "12,15"). */
    private static void removeFiles(Store s, Request r, String files, String fileKey, String recordKey, String recordId) {
        for (String fid : r.str("deleteDocumentsFilesIds").split(",")) {
            JsonObject f = s.find(files, fileKey, fid.trim());
            if (f != null && Json.str(f, recordKey).equals(recordId)) s.collection(files).remove(f);
        }
    }

    private static JsonObject vaccineTypeMap(Store s) {
        JsonObject map = new JsonObject();
        for (JsonObject t : s.all("covidVaccineTypes")) map.addProperty(Json.str(t, "vaccineTypeId"), Json.str(t, "name"));
        return map;
    }

    private static String vaccineName(Store s, String typeId) {
        return Json.str(s.find("covidVaccineTypes", "vaccineTypeId", typeId), "name");
    }

    private static JsonObject status(Store s, String emp) {
        List<JsonObject> l = s.where(STATUSES, "empId", emp);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    // ---- who and which ----

    /** The signed-in user's employee id, or null for an unknown user. */
    private static String employeeId(Store s, Request r) {
        JsonObject user = s.user(r.str("usn"));
        return user == null ? null : Json.str(user, "employeeId");
    }

    /** The record of that id when it belongs to the employee, else null. */
    private static JsonObject own(Store s, String records, String key, String id, String emp) {
        JsonObject o = id.isEmpty() ? null : s.find(records, key, id);
        return o != null && Json.str(o, "empId").equals(emp) ? o : null;
    }

    /** An id sent by the app; "" when absent or 0 (the app sends 0 for "none"). */
    private static String id(Request r, String key) {
        String v = r.str(key).trim();
        return v.equals("0") ? "" : v;
    }

    private static boolean unpicked(String value) {
        return value.isEmpty() || value.equalsIgnoreCase("select");
    }

    private static String employeeName(Store s, String emp) {
        JsonObject e = s.employee(emp);
        return (Json.str(e, "firstName") + " " + Json.str(e, "lastName")).trim();
    }

    private static Number number(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
