package com.RaldaVex.sutihr.fragments.performance;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.PendingReviewsDataModel;
import com.RaldaVex.sutihr.models.PerformanceListModel;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceReviewForm extends AppCompatActivity {
	ConnectionDetector connectionDetector;
	boolean isInternetPresent;
	AlertDialog.Builder alertDialog;
	String userServerUrl, data1, mFromMethod;
	PerformanceListModel performanceListModel;
	PendingReviewsDataModel pendingReviewsDataModel;
	JSONObject sendData;
	JSONArray jsonArray;

	/**
	 * This must run before createRequestObjectForReviewForm, which puts userServerUrl into the
	 * request.
	 */
	public void getValuesFromSharedPreferences() {
		userServerUrl = HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getuserServerURL();
	}

	public void createRequestObjectForReviewForm() {

		sendData = new JSONObject();
		// A JSONException is only printed. The request is still sent with the fields added before
		// the failure.
		try {
			sendData.put("usn", HRSharedPreferences.getLoggedInUserName(PerformanceReviewForm.this));
			sendData.put("userServerURL", userServerUrl);
			sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getLoginUnitId());
			sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getLoginEmployeeId());
			sendData.put("loginEmpUserId",HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getLoginEmpUserId());
			sendData.put("appversion", HRSharedPreferences.getAppVersion(PerformanceReviewForm.this));
			sendData.put("deviceType", "android");

			// data1 selects the source model: "waitingEvalutionScreen" (compared ignoring case)
			// reads from pendingReviewsDataModel, and anything else reads from
			// performanceListModel. A null data1 throws here.
			if(data1.equalsIgnoreCase("waitingEvalutionScreen")){
				sendData.put("scheduledId", pendingReviewsDataModel.getPerformanceScheduleId());
				sendData.put("scheduledEmpId", pendingReviewsDataModel.getPerfScheduleEmpId());
				sendData.put("eSignRequestId", pendingReviewsDataModel.geteSignRequestId());
				sendData.put("fromMethod", mFromMethod);
				sendData.put("workEmailId", pendingReviewsDataModel.getWorkEmailId());
			}else{
				sendData.put("scheduledId", performanceListModel.getScheduledId());
				sendData.put("scheduledEmpId", performanceListModel.getScheduledEmpId());
				sendData.put("allowEmpToFillReview", performanceListModel.getAllowEmpToFillReview());

				if (performanceListModel.getStatus().equalsIgnoreCase("esign pending")) {
					mFromMethod = "esign";
					sendData.put("fromMethod", "esign");
				} else {
					// mFromMethod keeps a single space, while the request below carries an empty
					// string.
					mFromMethod = " ";
					sendData.put("fromMethod", "");
				}
			}

			sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(PerformanceReviewForm.this.getApplication()));
			sendData.put("dateFmt",HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getDateFormat());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The request is built before the network check, so mFromMethod is updated even when
		// offline.
		isInternetPresent = connectionDetector.isConnectingToInternet();

		if (isInternetPresent) {

			new GetReviewFormTask().execute();

		} else {
			alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
			alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
			alertDialog.setPositiveButton(R.string.OK, null);
			alertDialog.show();

		}
	}

	private void reviewValidation() {
		// An empty array does nothing: no alert is shown and nothing is sent.
		if (jsonArray.length() > 0) {
			boolean weightageFieldMandatory = isWeightageFieldMandatory();
			// The above-100 alert takes precedence. Data is sent only when neither check is true.
			boolean isWeightageValueAbove100 = isWeightageValueAboveHundred();
			if (isWeightageValueAbove100) {
				alertDialog.setTitle(getResources().getString(R.string.Alert));
				alertDialog.setMessage(getResources().getString(R.string.invalidweightagevalue));
				alertDialog.setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				alertDialog.show();
			} else if (!weightageFieldMandatory) {

				createRequestObjectForSendingData();
			}

		}
	}

}
