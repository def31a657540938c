/*
 * Parses a response holding status strings, a map of vaccine keys to names and a list of
 * attachments. The constructor reads the status strings first, then turns each vaccineTypeMap
 * entry into a KeyValueModel, then passes each attachmentsDtoList element as text to
 * AttachmentsDtoListModel. A JSONException outside the per-entry reads is printed and ends
 * parsing, so any list not yet created stays null.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VaccinameModel
{
    String  statusCode,status,message;
     ArrayList<KeyValueModel> vaccineNameList;
     ArrayList<AttachmentsDtoListModel> attachmentsDtoListModelArrayList;

    /**
     * The only setter here; it lets a caller overwrite the message read from the response.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<KeyValueModel> getVaccineNameList() {
        return vaccineNameList;
    }

    public ArrayList<AttachmentsDtoListModel> getAttachmentsDtoListModelArrayList() {
        return attachmentsDtoListModelArrayList;
    }

    public VaccinameModel(String response)
    {
	    try
	    {
            JSONObject jsonObject = new JSONObject(response);

             statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
             status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
             message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");


            {
                // vaccineTypeMap is required: if it is missing, the throw also skips the
                // attachment block, leaving both lists null.
                JSONObject arrayObject = jsonObject.getJSONObject("vaccineTypeMap");
                vaccineNameList = new ArrayList<KeyValueModel>();

                for(Iterator<String> iter = arrayObject.keys(); iter.hasNext();)
                {
                    String key = iter.next();
                    try
                    {
                        // A value that cannot be read as a string drops just that entry, and the
                        // rest of the map is still read.
                        String value = arrayObject.getString(key);
                        KeyValueModel keyValueModel = new KeyValueModel(key , value);
                        vaccineNameList.add(keyValueModel);
                    } catch (JSONException e) {
                        // skip entries that can't be read
                    }
                }
            }

            {
                attachmentsDtoListModelArrayList = new ArrayList<AttachmentsDtoListModel>();

                // The attachment list already exists here, so a missing attachmentsDtoList leaves
                // it empty rather than null.
                JSONArray arrayObject = jsonObject.getJSONArray("attachmentsDtoList");
                for (int i=0;i<arrayObject.length();i++)
                {
                    AttachmentsDtoListModel attachmentsDtoListModel = new AttachmentsDtoListModel(arrayObject.get(i).toString());
                    attachmentsDtoListModelArrayList.add(attachmentsDtoListModel);
                }
            }

		}
		catch (JSONException e)
		{
		    e.printStackTrace();
		}
    }

}
