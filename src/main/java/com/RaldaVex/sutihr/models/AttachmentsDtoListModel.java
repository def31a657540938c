/*
 * Holds ids and a file name for one attachment record, built either from a JSON object string or
 * from a Parcel so it can pass between Android components. The JSON constructor fills six int ids
 * and the file name, using 0 and an empty string when a key is missing or null. The Parcel
 * constructor and writeToParcel move nine fields in one fixed order. The parsed JSONObject is kept
 * in a field but is not parcelled.
 */
package com.RaldaVex.sutihr.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class AttachmentsDtoListModel implements Parcelable {

    private int vaccinationDetailsAttachmentsId;
    private int covidTestDetailsAttachmentsId;
    private int vaccinationDetailsId;
    private int covidTestDetailsId;
    private int covidComplianceStatusAttachmentsId;
    private int covidComplianceStatusId;

    private String fileNameWithExt;

    String extension;
    String requestLeaveDocId;
    /**
     * Set only by the JSON constructor and not written to the parcel, so an instance rebuilt
     * through CREATOR holds null here.
     */
    JSONObject jsonObject;

    /**
     * Reads fields in exactly the order writeToParcel writes them: six ints, then fileNameWithExt,
     * extension and requestLeaveDocId. Changing either side alone shifts every later value.
     */
    protected AttachmentsDtoListModel(Parcel in) {
        vaccinationDetailsAttachmentsId = in.readInt();
        covidTestDetailsAttachmentsId = in.readInt();
        vaccinationDetailsId = in.readInt();
        covidTestDetailsId = in.readInt();
        covidComplianceStatusAttachmentsId = in.readInt();
        covidComplianceStatusId = in.readInt();
        fileNameWithExt = in.readString();
        extension = in.readString();
        requestLeaveDocId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(vaccinationDetailsAttachmentsId);
        dest.writeInt(covidTestDetailsAttachmentsId);
        dest.writeInt(vaccinationDetailsId);
        dest.writeInt(covidTestDetailsId);
        dest.writeInt(covidComplianceStatusAttachmentsId);
        dest.writeInt(covidComplianceStatusId);
        dest.writeString(fileNameWithExt);
        dest.writeString(extension);
        dest.writeString(requestLeaveDocId);
    }

    @Override
    public int describeContents() {
        // Returns 0 because every parcelled field is an int or a String, with no file descriptors
        // among them.
        return 0;
    }

    /**
     * Required by the Parcelable contract. createFromParcel delegates to the Parcel constructor,
     * and newArray only allocates an empty array of the given size.
     */
    public static final Creator<AttachmentsDtoListModel> CREATOR = new Creator<AttachmentsDtoListModel>() {
        @Override
        public AttachmentsDtoListModel createFromParcel(Parcel in) {
            return new AttachmentsDtoListModel(in);
        }

        @Override
        public AttachmentsDtoListModel[] newArray(int size) {
            return new AttachmentsDtoListModel[size];
        }
    };


    public String getExtension() {
        return extension;
    }

    public String getRequestLeaveDocId() {
        return requestLeaveDocId;
    }

    public void setRequestLeaveDocId(String requestLeaveDocId) {
        this.requestLeaveDocId = requestLeaveDocId;
    }

    public int getCovidTestDetailsId() {
        return covidTestDetailsId;
    }

    public int getCovidComplianceStatusAttachmentsId() {
        return covidComplianceStatusAttachmentsId;
    }

    public int getCovidComplianceStatusId() {
        return covidComplianceStatusId;
    }

    public int getCovidTestDetailsAttachmentsId() {
        return covidTestDetailsAttachmentsId;
    }

    public int getVaccinationDetailsAttachmentsId() {
        return vaccinationDetailsAttachmentsId;
    }

    public int getVaccinationDetailsId() {
        return vaccinationDetailsId;
    }

    public String getFileNameWithExt() {
        return fileNameWithExt;
    }


    /**
     * Parses one attachment object. extension and requestLeaveDocId are not read here, so they
     * stay null unless set later or restored from a parcel. If the text is not valid JSON, or a
     * key holds a value getInt cannot convert, the exception is printed and every field not yet
     * assigned keeps its default of 0 or null.
     */
    public AttachmentsDtoListModel(String jsonObj) {
        try {
            jsonObject = new JSONObject(jsonObj);


            fileNameWithExt = jsonObject.isNull("fileNameWithExt") ? "" : jsonObject.getString("fileNameWithExt");
            System.out.println("file name:" + fileNameWithExt);

            // isNull is true for a missing key as well as for a JSON null, so either case gives 0.
            // A numeric string such as "12" is converted to 12 by getInt.
            vaccinationDetailsId = jsonObject.isNull("vaccinationDetailsId") ? 0 : jsonObject.getInt("vaccinationDetailsId");
            vaccinationDetailsAttachmentsId = jsonObject.isNull("vaccinationDetailsAttachmentsId") ? 0 : jsonObject.getInt("vaccinationDetailsAttachmentsId");
            covidTestDetailsAttachmentsId = jsonObject.isNull("covidTestDetailsAttachmentsId") ? 0 : jsonObject.getInt("covidTestDetailsAttachmentsId");
            covidTestDetailsId = jsonObject.isNull("covidTestDetailsId") ? 0 : jsonObject.getInt("covidTestDetailsId");
            covidComplianceStatusAttachmentsId = jsonObject.isNull("covidComplianceStatusAttachmentsId") ? 0 : jsonObject.getInt("covidComplianceStatusAttachmentsId");
            covidComplianceStatusId = jsonObject.isNull("covidComplianceStatusId") ? 0 : jsonObject.getInt("covidComplianceStatusId");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
