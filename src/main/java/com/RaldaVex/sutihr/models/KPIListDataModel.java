/*
 * Turns a JSON response string into a list screen's data: top-level status fields, one score scale
 * format, the per-role average and alpha scores, and a list of KPIModel entries. The constructor
 * does all the parsing. Scalar fields come from the root object and from the nested "goalKpiList"
 * object. Each element of "goalKpiList.teamGoalKpiForm" is re-serialized and handed to the
 * KPIModel constructor. Callers then read the results through the getters.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KPIListDataModel
{

    /**
     * Read from the nested "goalKpiList" object, not the root. Each becomes "" when the key is
     * absent or JSON null, and stays null if parsing stops before it is reached.
     */
    private String empAvgScore;
    private String empAvgWeightageScore;
    private String hrAdminAvgScore;
    private String hrAdminAvgWeightageScore;
    private String mgrAvgScore;
    private String mgrAvgWeightageScore;
    /**
     * Package-private like the status fields below, so code in this package can read them
     * directly. They are filled from "goalKpiList" using the same "" fallback.
     */
    String isAlphaScore;
    String alphaScoreForEmp;
    String alphaScoreForMgr;
    String alphaScoreForHrAdmin;

    public String getStatusCode()
    {
        return statusCode;
    }

    public void setStatusCode(String statusCode)
    {
        this.statusCode = statusCode;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    /**
     * Taken from the root object first, so they keep their values even if the nested "goalKpiList"
     * read fails later.
     */
    String statusCode;
    String status;
    String message;
    /**
     * Holds one KPIModel per element of "teamGoalKpiForm", in array order.
     */
    ArrayList<KPIModel> kpiList;

    public String getIsAlphaScore()
    {
        return isAlphaScore;
    }

    public String getAlphaScoreForEmp()
    {
        return alphaScoreForEmp;
    }
    public String getAlphaScoreForMgr()
    {
        return alphaScoreForMgr;
    }

    public String getAlphaScoreForHrAdmin()
    {
        return alphaScoreForHrAdmin;
    }

    public ArrayList<KPIModel> getKpiList()
    {
        return kpiList;
    }

    public void setKpiList(ArrayList<KPIModel> kpiList)
    {
        this.kpiList = kpiList;
    }

    public String getScoreScaleFormat()
    {
        return scoreScaleFormat;
    }

    String scoreScaleFormat;

    public String getEmpAvgScore()
    {
        return empAvgScore;
    }

    public String getEmpAvgWeightageScore()
    {
        return empAvgWeightageScore;
    }

    public String getHrAdminAvgScore()
    {
        return hrAdminAvgScore;
    }

    public String getHrAdminAvgWeightageScore()
    {
        return hrAdminAvgWeightageScore;
    }

    public String getMgrAvgScore()
    {
        return mgrAvgScore;
    }

    public String getMgrAvgWeightageScore()
    {
        return mgrAvgWeightageScore;
    }

    /**
     * Any JSONException ends parsing at the failing step and is only printed. The object is still
     * built, with the fields read before the failure set and the rest left null.
     */
    public KPIListDataModel(String data)
    {
        try
        {
            JSONObject jsonObjectTotal = new JSONObject(data);
            statusCode = jsonObjectTotal.isNull("statusCode") ? "" : jsonObjectTotal.getString("statusCode");
            status = jsonObjectTotal.isNull("status") ? "" : jsonObjectTotal.getString("status");
            message = jsonObjectTotal.isNull("message") ? "" : jsonObjectTotal.getString("message");
            scoreScaleFormat = jsonObjectTotal.isNull("scoreScaleFormat") ? "" : jsonObjectTotal.getString("scoreScaleFormat");
            // Created before "goalKpiList" is read, so a response without that object yields an
            // empty list rather than null. It is still null if the string itself is not valid
            // JSON.
            kpiList = new ArrayList<>();
            // getJSONObject throws when the key is missing or not an object. That skips every
            // field below and the list entries.
            JSONObject jsonObject=jsonObjectTotal.getJSONObject("goalKpiList");
            isAlphaScore=jsonObject.isNull("isAlphaScore")?"":jsonObject.getString("isAlphaScore");
            alphaScoreForEmp=jsonObject.isNull("alphaScoreForEmp")?"":jsonObject.getString("alphaScoreForEmp");
            alphaScoreForMgr=jsonObject.isNull("alphaScoreForMgr")?"":jsonObject.getString("alphaScoreForMgr");
            alphaScoreForHrAdmin=jsonObject.isNull("alphaScoreForHrAdmin")?"":jsonObject.getString("alphaScoreForHrAdmin");
            empAvgScore = jsonObject.isNull("empAvgScore") ? "" : jsonObject.getString("empAvgScore");
            empAvgWeightageScore = jsonObject.isNull("empAvgWeightageScore") ? "" : jsonObject.getString("empAvgWeightageScore");
            hrAdminAvgScore = jsonObject.isNull("hrAdminAvgScore") ? "" : jsonObject.getString("hrAdminAvgScore");
            hrAdminAvgWeightageScore = jsonObject.isNull("hrAdminAvgWeightageScore") ? "" : jsonObject.getString("hrAdminAvgWeightageScore");
            mgrAvgScore = jsonObject.isNull("mgrAvgScore") ? "" : jsonObject.getString("mgrAvgScore");
            mgrAvgWeightageScore = jsonObject.isNull("mgrAvgWeightageScore") ? "" : jsonObject.getString("mgrAvgWeightageScore");
            JSONArray jsonArray=jsonObject.getJSONArray("teamGoalKpiForm");
            // Each element is turned back into text and parsed again by KPIModel. A malformed
            // element stops the loop, and the entries before it are kept.
            for (int i=0;i<jsonArray.length();i++)
            {
                kpiList.add(new KPIModel(jsonArray.get(i).toString()));
            }


        } catch (JSONException e)
        {
            // The exception is not rethrown, so callers cannot tell a failed parse apart except by
            // null or empty fields.
            e.printStackTrace();
        }
    }
}
