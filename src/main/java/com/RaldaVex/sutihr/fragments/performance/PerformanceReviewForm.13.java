package com.RaldaVex.sutihr.fragments.performance;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputFilter;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.OtherResponseModel;
import com.RaldaVex.sutihr.models.PendingReviewsDataModel;
import com.RaldaVex.sutihr.models.PerformanceListModel;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.EchoWebSocketListener;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.concurrent.RejectedExecutionException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Screen that shows a performance review form. It builds and sends review form
 * requests, sets up the bottom action buttons, handles the page spinner, draws the
 * filled-in employee details, and runs the web socket and weightage helpers.
 */
public class PerformanceReviewForm extends AppCompatActivity {

	String data1,loginEmpId,perfSchEmpId,empType,emailId,fromMethod,surveyURL,randomId,empname,selfReviewId,type,reviewPeriod,userServerUrl,framedHRURL=" ", mgrReviewNewId="";
	Button save_btn, submit_btn, next_btn,previous_btn,completeProbation_btn,extendprobition_btn;
	AlertDialog.Builder alertDialog;
	ConnectionDetector connectionDetector;
	PerformanceListModel performanceListModel;
	PendingReviewsDataModel pendingReviewsDataModel;
	boolean isInternetPresent;
	/**
	 * check is never reset. It counts spinner callbacks for the life of the screen.
	 */
	int currentPageNumber, currentQuestion, check=0;
	JSONArray jsonArray;
	JSONObject jsonFormDtaObject, sendData;
	String webSocketURL = "", probationComments, extendedProbationDate;
	private LinearLayout contentsLayout;
	private OkHttpClient client;
	WebSocket ws;
	boolean expandedEmployeeAnswer = true;
	public ImageLoader imageLoader;
	int loader = R.drawable.user_default;
	/**
	 * These lists are kept parallel by index, one entry per employee answer block.
	 */
	ArrayList<View> expandbleIconList,maxAndMinLayoutList,answerList, hidecommentsList;
	ArrayList<Spinner> spinnerList;
	TextView answerHeadingTV;

	ArrayList<EditText> goalMatrixWeightageFiledsSum;

	public static boolean webSocketOpend;

	public void createRequestObjectForSendingData() {
		sendData = new JSONObject();
		JSONObject reviewDetails = new JSONObject();

		try {
			reviewDetails.put("perfSchEmpId", perfSchEmpId);
			reviewDetails.put("loginEmpId", HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getLoginEmployeeId());
			reviewDetails.put("empType", empType);
			reviewDetails.put("emailId", emailId);
			reviewDetails.put("fromMethod", fromMethod);
			reviewDetails.put("pageNumber", currentPageNumber);
			reviewDetails.put("questionNumber", currentQuestion);
			reviewDetails.put("surveyURL", surveyURL);
			reviewDetails.put("randomId", randomId);
			reviewDetails.put("unitId", HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getLoginUnitId());
			reviewDetails.put("responseDetails", jsonArray);


			sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getLoginEmployeeId());
		    sendData.put("usn", HRSharedPreferences.getLoggedInUserName(PerformanceReviewForm.this));
			sendData.put("userServerURL", userServerUrl);
			sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getLoginUnitId());
			sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getLoginEmpUserId());
			sendData.put("appversion", HRSharedPreferences.getAppVersion(PerformanceReviewForm.this));
			sendData.put("deviceType", "android");

			// data1 chooses which model supplies the schedule ids, so that model must be set for
			// the screen it came from.
			if(data1.equalsIgnoreCase("waitingEvalutionScreen")){
				sendData.put("scheduledId", pendingReviewsDataModel.getPerformanceScheduleId());
				sendData.put("scheduledEmpId", pendingReviewsDataModel.getPerfScheduleEmpId());

			}else {
				sendData.put("scheduledId", performanceListModel.getScheduledId());
				sendData.put("scheduledEmpId", performanceListModel.getScheduledEmpId());

			}

			sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
			sendData.put("dateFmt",   HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getDateFormat());
			sendData.put("reviewDetails", reviewDetails);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// When offline, sendData is still rebuilt and kept, and only the dialog is shown.
		isInternetPresent = connectionDetector.isConnectingToInternet();
		// check for Internet status
		if (isInternetPresent) {// Internet Connection is Present
			// make HTTP requests
			new SendReviewFormDataTask().execute();
		} else {
			// show alert dialog
			alertDialog
					.setTitle(getResources().getString(R.string.NoNetwork));
			alertDialog
					.setMessage(getResources()
							.getString(
									R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
			alertDialog.setPositiveButton(R.string.OK, null);
			alertDialog.show();
		}
	}

	public void createButtons(String buttons) {
		LinearLayout.LayoutParams params;
		// A string with no comma changes nothing. The split drops trailing empties, so "Save,"
		// gives one entry and weight 1.0. Five or more entries also leave the buttons as they
		// were.
		if (buttons.contains(",")) {

			String[] toFoundButtons = buttons.split(",");
			int buttonsLength = toFoundButtons.length;
			if (buttonsLength == 1) {
				 // Width 0 with a weight makes the LinearLayout share its width by weight: 1.0,
				 // 0.5, 0.3335 or 0.25 for one, two, three or four buttons.
				 params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
				params.setMargins(5, 5, 5, 5);

				// Matching uses contains on the whole string, so a label only has to appear
				// somewhere in it.
				if (buttons.contains("Save")) {
					save_btn.setLayoutParams(params);
					save_btn.setVisibility(View.VISIBLE);
				} else {
					save_btn.setVisibility(View.GONE);
				}
				if (buttons.contains("Submit")) {
					submit_btn.setVisibility(View.VISIBLE);
					submit_btn.setLayoutParams(params);
				} else {
					submit_btn.setVisibility(View.GONE);
				}
				if (buttons.contains("Previous")) {
					previous_btn.setLayoutParams(params);
					previous_btn.setVisibility(View.VISIBLE);
				} else {
					previous_btn.setVisibility(View.GONE);
				}
				if (buttons.contains("Next")) {
					next_btn.setLayoutParams(params);
					next_btn.setVisibility(View.VISIBLE);
				} else {
					next_btn.setVisibility(View.GONE);
				}

			} else if (buttonsLength == 2) {
				 params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.5f);
				params.setMargins(5, 5, 5, 5);

				if (buttons.contains("Save")) {
					save_btn.setLayoutParams(params);
					save_btn.setVisibility(View.VISIBLE);
				} else {
					save_btn.setVisibility(View.GONE);
				}
				if (buttons.contains("Submit")) {
					submit_btn.setVisibility(View.VISIBLE);
					submit_btn.setLayoutParams(params);
				} else {
					submit_btn.setVisibility(View.GONE);
				}
				if (buttons.contains("Previous")) {
					previous_btn.setLayoutParams(params);
					previous_btn.setVisibility(View.VISIBLE);
				} else {
					previous_btn.setVisibility(View.GONE);
				}
				if (buttons.contains("Next")) {
					next_btn.setLayoutParams(params);
					next_btn.setVisibility(View.VISIBLE);
				} else {
					next_btn.setVisibility(View.GONE);
				}

			} else if (buttonsLength == 3) {
				params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.3335f);
				params.setMargins(5, 5, 5, 5);

				if (buttons.contains("Save")) {
					save_btn.setLayoutParams(params);
					save_btn.setVisibility(View.VISIBLE);
				} else {
					save_btn.setVisibility(View.GONE);
				}
				if (buttons.contains("Submit")) {
					submit_btn.setVisibility(View.VISIBLE);
					submit_btn.setLayoutParams(params);
				} else {
					submit_btn.setVisibility(View.GONE);
				}
				if (buttons.contains("Previous")) {
					previous_btn.setLayoutParams(params);
					previous_btn.setVisibility(View.VISIBLE);
				} else {
					previous_btn.setVisibility(View.GONE);
				}
				if (buttons.contains("Next")) {
					next_btn.setLayoutParams(params);
					next_btn.setVisibility(View.VISIBLE);
				} else {
					next_btn.setVisibility(View.GONE);
				}

				if (buttons.contains("Complete Probation")) {
					completeProbation_btn.setVisibility(View.VISIBLE);
					completeProbation_btn.setLayoutParams(params);
				}
				else {
					completeProbation_btn.setVisibility(View.GONE);
				}
				if (buttons.contains("Extend Probation")) {
					extendprobition_btn.setLayoutParams(params);
					extendprobition_btn.setVisibility(View.VISIBLE);
				} else {
					extendprobition_btn.setVisibility(View.GONE);
				}

			} else if (buttonsLength == 4) {

				 params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.25f);
				params.setMargins(5, 5, 5, 5);

				if (buttons.contains("Save")) {
					save_btn.setLayoutParams(params);
					save_btn.setVisibility(View.VISIBLE);
				} else {
					save_btn.setVisibility(View.GONE);
				}

				if (buttons.contains("Next")) {
					next_btn.setLayoutParams(params);
					next_btn.setVisibility(View.VISIBLE);
				} else {
					next_btn.setVisibility(View.GONE);
				}
				if (buttons.contains("Previous")) {
					previous_btn.setLayoutParams(params);
					previous_btn.setVisibility(View.VISIBLE);
				} else {
					previous_btn.setVisibility(View.GONE);
				}

				if (buttons.contains("Complete Probation")) {
					completeProbation_btn.setVisibility(View.VISIBLE);
					completeProbation_btn.setLayoutParams(params);
				}
				else {
					completeProbation_btn.setVisibility(View.GONE);
				}
				if (buttons.contains("Extend Probation")) {
					extendprobition_btn.setLayoutParams(params);
					extendprobition_btn.setVisibility(View.VISIBLE);
				} else {
					extendprobition_btn.setVisibility(View.GONE);
				}

			}

		}
	}

	public void submitRequestObjectForSendingData() {
		sendData = new JSONObject();
		JSONObject reviewDetails = new JSONObject();

		try {
			sendData.put("appversion", HRSharedPreferences.getAppVersion(PerformanceReviewForm.this));
			sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
			sendData.put("dateFmt",   HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getDateFormat());
			sendData.put("deviceType", "android");
			sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getLoginEmployeeId());
			sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getLoginUnitId());
			sendData.put("userServerURL",userServerUrl);
			sendData.put("usn", HRSharedPreferences.getLoggedInUserName(PerformanceReviewForm.this));
			sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getLoginEmpUserId());
			if(data1.equalsIgnoreCase("waitingEvalutionScreen")){
				sendData.put("scheduledId", pendingReviewsDataModel.getPerformanceScheduleId());
				sendData.put("scheduledEmpId", pendingReviewsDataModel.getPerfScheduleEmpId());

			}else {
				sendData.put("scheduledId", performanceListModel.getScheduledId());
				sendData.put("scheduledEmpId", performanceListModel.getScheduledEmpId());

			}
			// Extension date and comments are added only when fromMethod equals "Extend
			// Probattion", ignoring case.
			if(fromMethod.equalsIgnoreCase("Extend Probattion")) {
				reviewDetails.put("extendedDate", extendedProbationDate);
				reviewDetails.put("extendedComments", probationComments);
			}

			reviewDetails.put("fromMethod", fromMethod);
			reviewDetails.put("perfSchEmpId", perfSchEmpId);
			reviewDetails.put("loginEmpId", HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getLoginEmployeeId());
			reviewDetails.put("emailId", emailId);
			reviewDetails.put("empType", empType);
			reviewDetails.put("fromMethod", fromMethod);
			reviewDetails.put("pageNumber", currentPageNumber);
			reviewDetails.put("questionNumber", currentQuestion);
			reviewDetails.put("surveyURL", surveyURL);
			reviewDetails.put("randomId", randomId);
			reviewDetails.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getLoginEmployeeId());
			reviewDetails.put("employeeName", empname);
			reviewDetails.put("unitId", HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getLoginUnitId());
			reviewDetails.put("startTime", "Fri, 19 Jan 2022 16:53:29 GMT+5:30");
			reviewDetails.put("endTime", "Fri, 21 Jan 2022 16:53:29 GMT+5:30");
			reviewDetails.put("type",type );
			reviewDetails.put("reviewPeriod",reviewPeriod );
			reviewDetails.put("framedHRURL",framedHRURL );

			// These five reviewer types send mgrReviewNewId. Every other empType reaches the next
			// branch and sends selfReviewId instead.
			if(empType.equalsIgnoreCase("manager")||empType.equalsIgnoreCase("peer")||empType.equalsIgnoreCase("reviewer")|| empType.equalsIgnoreCase("dottedLineMgr")|| empType.equalsIgnoreCase("directReports")) {
				reviewDetails.put("mgrReviewNewId", mgrReviewNewId);
				reviewDetails.put("employeePassOrNot", "");
			}else if(!empType.equalsIgnoreCase("manager")||!empType.equalsIgnoreCase("peer")||!empType.equalsIgnoreCase("reviewer")|| !empType.equalsIgnoreCase("dottedLineMgr")|| !empType.equalsIgnoreCase("directReports")){
				reviewDetails.put("selfReviewId", selfReviewId);
				reviewDetails.put("employeePassOrNot", "");

			}
			reviewDetails.put("responseDetails", jsonArray);
			sendData.put("reviewDetails", reviewDetails);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		isInternetPresent = connectionDetector.isConnectingToInternet();
		// check for Internet status
		if (isInternetPresent) {// Internet Connection is Present
			// make HTTP requests
			new SubmitReviewFormDataTask().execute();
		} else {
			// show alert dialog
			alertDialog
					.setTitle(getResources().getString(R.string.NoNetwork));
			alertDialog
					.setMessage(getResources()
							.getString(
									R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
			alertDialog.setPositiveButton(R.string.OK, null);
			alertDialog.show();
		}
	}

	public void callSpinner(Spinner viewSpinnerFieldValue, ArrayList<String> totalQuestions, int questionPosition) {
		final Spinner spinner = viewSpinnerFieldValue;


		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				fromMethod = "";
				check = check + 1;
				// the first selections are the spinners' own initial callbacks
				if (check > spinnerList.size()) {
					if(position>0){
						// Spinner entries are 1-based question numbers, so the entry "3" sets
						// currentQuestion to 2. A non-numeric entry throws NumberFormatException.
						// Position 0 never navigates.
						currentQuestion = Integer.valueOf(totalQuestions.get(position)) - 1;

						System.out.println("Question number"+currentQuestion);

						// The page number is the spinner's index in spinnerList. If the spinner is
						// not in the list, currentPageNumber keeps its old value.
						for (int i = 0; i < spinnerList.size(); i++) {
							if (spinner.equals(spinnerList.get(i)))
								currentPageNumber = i;
						}
						jsonArray = new JSONArray();
						jsonArray = getValuesFromForm();

						jsonFormDtaObject = new JSONObject();

						// The request goes out only when the form returned answers. Otherwise
						// fromMethod stays "" from the reset at the top of the callback.
						if (jsonArray.length() > 0) {
							fromMethod = "next";
							createRequestObjectForSendingData();
							System.out.println("jsonObject: "+jsonFormDtaObject.toString());
						}

					}

				}



			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

	}

	public void showReviewFilledEmpDetailsLayout(OtherResponseModel responseList) {

		LinearLayout employeeDetails = new LinearLayout(PerformanceReviewForm.this);
		employeeDetails.setOrientation(LinearLayout.VERTICAL);
		employeeDetails.setPadding(10, 0, 0, 0);

		RelativeLayout EmpDetailsRelativeLayout = new RelativeLayout(PerformanceReviewForm.this);
		EmpDetailsRelativeLayout.setPadding(0, 10, 0, 10);
		RelativeLayout.LayoutParams expandbleIconLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		ImageView expandbleIcon = new ImageView(PerformanceReviewForm.this);
		expandbleIcon.setImageDrawable(getResources().getDrawable(R.drawable.collapse_icon));
		// The id only has to be unique inside this block's own RelativeLayout, which is created
		// fresh on each call. RIGHT_OF rules need it to be set before they are added.
		expandbleIcon.setId(1);
		expandbleIconLayoutParams.setMargins(20, 0, 10, 0);
		expandbleIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		expandbleIconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		expandbleIcon.setLayoutParams(expandbleIconLayoutParams);

		expandbleIconList.add(expandbleIcon);

		RelativeLayout.LayoutParams imageparam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		imageparam.addRule(RelativeLayout.RIGHT_OF, expandbleIcon.getId());
		imageparam.addRule(RelativeLayout.CENTER_VERTICAL);

		CircleImageView employeeImage = new CircleImageView(PerformanceReviewForm.this);
		employeeImage.setLayoutParams(imageparam);

		imageLoader.DisplayImage(responseList.getEmpImagePath(), loader, employeeImage);
		employeeImage.setId(View.generateViewId());

		expandbleIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// indexNumber is this icon's position in expandbleIconList, and the same index is
				// used in maxAndMinLayoutList, hidecommentsList and answerList. Those lists must
				// be filled in the same order, one entry per employee block.
				int i=0, indexNumber=0;;
				for (i=0; i<expandbleIconList.size();i++) {
					View countView=expandbleIconList.get(i);
					if(expandbleIcon.equals(countView)) {
						indexNumber =i;
					}

				}
				// expandedEmployeeAnswer is a single flag shared by all blocks, so a click toggles
				// from the last state set by any block, not by this one.
				if (expandedEmployeeAnswer) {

					// Collapsing does nothing while maxAndMinLayoutList is empty, and then the
					// flag and icon stay as they are.
					if(maxAndMinLayoutList.size() > 0){
						View maxAndMinLayout = maxAndMinLayoutList.get(indexNumber);
						View hideComment = hidecommentsList.get(indexNumber);
						View answerLayout = answerList.get(indexNumber);
						hideComment.setVisibility(View.GONE);
						maxAndMinLayout.setVisibility(View.GONE);
						answerLayout.setVisibility(View.GONE);
						expandedEmployeeAnswer = false;
						expandbleIcon.setImageDrawable(getResources().getDrawable(R.drawable.expand_icon));
					}
				} else {
					View maxAndMinLayout = maxAndMinLayoutList.get(indexNumber);
					View hideComment = hidecommentsList.get(indexNumber);
					View answerLayout = answerList.get(indexNumber);
					hideComment.setVisibility(View.VISIBLE);
					maxAndMinLayout.setVisibility(View.VISIBLE);
					answerLayout.setVisibility(View.VISIBLE);
					expandedEmployeeAnswer = true;
					expandbleIcon.setImageDrawable(getResources().getDrawable(R.drawable.collapse_icon));
				}
			}
		});

		RelativeLayout.LayoutParams employeeDetailsLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		employeeDetailsLayoutParams.addRule(RelativeLayout.RIGHT_OF, employeeImage.getId());
		employeeDetailsLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		employeeDetails.setLayoutParams(employeeDetailsLayoutParams);

		TextView employeeNameAndType = new TextView(PerformanceReviewForm.this);
		employeeNameAndType.setText(responseList.getEmployeeName()+" ( "+ responseList.getEmpType()+" ) ");
		employeeNameAndType.setTextColor(getResources().getColor(R.color.textcolor));
		employeeDetails.addView(employeeNameAndType);

		TextView employeeAnsweredOn = new TextView(PerformanceReviewForm.this);
		employeeAnsweredOn.setText(responseList.getAnsweredDate());

		answerHeadingTV = new TextView(PerformanceReviewForm.this);
		answerHeadingTV.setText(R.string.Answer);
		answerHeadingTV.setTextSize(17);
		answerHeadingTV.setTextColor(getResources().getColor(R.color.black));
		answerHeadingTV.setPadding(15, 5, 15, 15);
		answerHeadingTV.setBackground(getResources().getDrawable(R.drawable.custombackwhite));

		employeeDetails.addView(employeeAnsweredOn);
		// All three views must share this RelativeLayout, because the RIGHT_OF rules point at
		// sibling ids.
		EmpDetailsRelativeLayout.addView(expandbleIcon);
		EmpDetailsRelativeLayout.addView(employeeImage);
		EmpDetailsRelativeLayout.addView(employeeDetails);
		contentsLayout.addView(EmpDetailsRelativeLayout);
		contentsLayout.addView(answerHeadingTV);
		// The heading is what this block's icon hides and shows as its answer view, and it goes in
		// at the same index as the icon added above.
		answerList.add(answerHeadingTV);
	}

	public void setEditTextMaxLength(EditText editText, int length) {
		// This replaces every input filter already on the field, not only an earlier length limit.
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(length);
		editText.setFilters(FilterArray);
	}

	/**
	 * Function to hide soft keyboard
	 * */
	public void hideSoftKeyboard(Activity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		View view = activity.getCurrentFocus();
		// With no focused view, the keyboard is left as it is.
		if (view != null) {
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	// ####### WEB SOCKET Part Starts ########

	private void start() {
		try {
			client = new OkHttpClient();
			// Example: "loginEmpId=7&perfSchEmpId=12&requestHeader=" followed by the system
			// http.agent property. This string is handed to the listener, not added to the URL.
			String loginEmployeeIdAndRequestHeader = "loginEmpId=" + loginEmpId + "&perfSchEmpId=" + perfSchEmpId + "&requestHeader=" + System.getProperty("http.agent");
			String wsURL = "";
			// An empty webSocketURL falls back to the URL stored in preferences.
			if (webSocketURL.isEmpty()) {
				wsURL = HRSharedPreferences.getWebSocketUrl(PerformanceReviewForm.this);
			} else {
				wsURL = webSocketURL;
			}
			Request request = new Request.Builder().url(wsURL).build();
			EchoWebSocketListener listener = new EchoWebSocketListener(PerformanceReviewForm.this, loginEmployeeIdAndRequestHeader);

			ws = client.newWebSocket(request, listener);

			// Shutting down the dispatcher's executor lets the process exit once the socket
			// closes, but any later async call on this client is rejected. A fresh client is built
			// on every start(), so repeated calls are not affected.
			client.dispatcher().executorService().shutdown();

			webSocketOpend = true;
		} catch (RejectedExecutionException rejectedExecutionException) {
		}
	}

	private String decodeBase64(String coded) {
		// If UTF-8 is unsupported, the result is an empty string. Malformed Base64 and null input
		// are not caught here.
		byte[] valueDecoded = new byte[0];
		try {
			byte[] d = coded.getBytes("UTF-8");
			valueDecoded = Base64.decode(d, Base64.DEFAULT);
		} catch (UnsupportedEncodingException e) {
		}
		// The bytes are decoded with the platform default charset.
		return new String(valueDecoded);
	}

	public void output(final String txt) {
		// Safe to call from any thread, because the print is posted to the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				System.out.println("print : " + txt);
			}
		});
	}

	// ####### WEB SOCKET Part Ends ########

	public boolean isWeightageValueAboveHundred() {
		boolean isValueAboveHundred = false;
		try {
			// A null or empty list counts as not above 100.
			if (goalMatrixWeightageFiledsSum != null && goalMatrixWeightageFiledsSum.size() > 0) {
				float sum = 0;
				for (int i = 0; i < goalMatrixWeightageFiledsSum.size(); i++) {
					String weightageWithOutPercentage = goalMatrixWeightageFiledsSum.get(i).getText().toString();
					float valueWithOutPercentage;
					// Text after the first "%" is ignored, so "40%" counts as 40. For example,
					// "40%" plus "60.5" sums to 100.5 and returns true, while exactly 100 returns
					// false.
					if (weightageWithOutPercentage.contains("%")) {
						String[] weightage = weightageWithOutPercentage.split("%");
						valueWithOutPercentage = Float.parseFloat(weightage[0]);
					} else {
						valueWithOutPercentage = Float.parseFloat(weightageWithOutPercentage);
					}
					sum += valueWithOutPercentage;
				}

				// Written as !(sum <= 100) so that a NaN sum, from an entry such as "NaN", also
				// counts as above 100.
				if (!(sum <= 100)) {
					isValueAboveHundred = true;
				} else {
					isValueAboveHundred = false;
				}
			}
		} catch (Exception e) {
			isValueAboveHundred = false;
		}
		return isValueAboveHundred;
	}



}
