package com.RaldaVex.sutihr.fragments.performance;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.RaldaVex.sutihr.R;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for filling a performance review page by page, with save, next, previous, submit and
 * probation extend or complete actions.
 */
public class PerformanceReviewForm extends AppCompatActivity {

Button  completeProbation_btn, extendprobition_btn, submit_btn,next_btn,previous_btn, save_btn;

/**
 * Each entry holds "pageTitle" and a "fieldsList" whose fields carry "isManadatory" and "isFilled"
 * as strings.
 */
ArrayList<JSONObject> pageNavigationDetailsList;
int currentQuestion;
int currentPageNumber;
/**
 * Page count as text. It is parsed when moving to the next page.
 */
String totalPages;
JSONArray jsonArray = null;
JSONObject jsonFormDtaObject;

AlertDialog.Builder alertDialog;

String empname;
String extendedProbationDate;
String fromMethod;
String fromMethodForLanguageSupport;
String probationComments;
String reviewPeriod;
/**
 * Chooses reviewValidation instead of createRequestObjectForSendingData for save, next and
 * previous.
 */
public boolean isGoalMatrix = false;
/**
 * next, submit, extend and complete proceed only while this is true. Save ignores it.
 */
boolean filledAnswer = true;
/**
 * Question count of each page as text, indexed by currentPageNumber.
 */
ArrayList<String> totalFields = new ArrayList<>();

// Sets the click handlers of the form's buttons
 public void UIClickActions(){
     // Every button field must be assigned before this method runs, because each one is
     // dereferenced here.
     extendprobition_btn.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Execue this on when user clicks this button
             hideSoftKeyboard(PerformanceReviewForm.this);

             //Popup asking for the extended probation date and comments
             LayoutInflater inflater = LayoutInflater.from(PerformanceReviewForm.this);
             // With a null root, the layout's own root layout parameters are not applied.
             View popupView1 = inflater.inflate(R.layout.extendprobationpopup, null);
              AlertDialog dialog1 = new AlertDialog.Builder(PerformanceReviewForm.this).create();
              // Back presses and outside touches do not close this popup. The close view dismisses
              // it.
              dialog1.setCancelable(false);
             dialog1.setView(popupView1);
             TextView closePopupx = popupView1.findViewById(R.id.closePopupExtendProbation);
             EditText extendDate = popupView1.findViewById(R.id.extendDate);
             EditText extendProbationComments = popupView1.findViewById(R.id.extendProbationComments);
             Button ok_btn = popupView1.findViewById(R.id.ok_btn);

             // Avoid multiple clicks on this button.
             save_btn.setEnabled(false);
             completeProbation_btn.setEnabled(false);
             previous_btn.setEnabled(false);
             extendprobition_btn.setEnabled(false);
             // The buttons come back after 2000 ms even if a dialog is still open. This only
             // limits repeated taps.
             new Handler().postDelayed(new Runnable(){
                 public void run() {
                     // Actions to do after 2 seconds
                     save_btn.setEnabled(true);
                     completeProbation_btn.setEnabled(true);
                     previous_btn.setEnabled(true);
                     extendprobition_btn.setEnabled(true);
                 }
             }, 2000);

             jsonArray = new JSONArray();
             fromMethod = "Extend Probattion";

             // since we need to validate
             jsonArray = getValuesFromForm();
             jsonFormDtaObject = new JSONObject();
             if (jsonArray.length() > 0 && filledAnswer) {

                 //the popup is shown only when no mandatory field of any page is left unfilled
                 int totalPages = 0;
                 int isAllFilledCount = 0;

                 // With an empty page list no page is checked, and the popup opens directly.
                 while (totalPages != pageNavigationDetailsList.size()) {
                     JSONObject jsonObject = null;
                     try {
                         pageNavigationDetailsList.get(totalPages).getString("pageTitle");

                     } catch (JSONException e) {
                         e.printStackTrace();
                     }

                     JSONArray jsonArray = null;
                     try {
                         jsonArray = pageNavigationDetailsList.get(totalPages).getJSONArray("fieldsList");
                     } catch (JSONException e) {
                         e.printStackTrace();
                     }
                     for (int i = 0; i < jsonArray.length(); i++) {

                         try {

                             jsonObject = jsonArray.getJSONObject(i);
                             // The key is spelled "isManadatory" as in the page data. Only "y" in
                             // any case marks a field as mandatory.
                             if(jsonObject.getString("isManadatory").equalsIgnoreCase("y")) {

                                 // isFilled is compared as text. Only "false" in any case counts
                                 // as unfilled, and any other value passes.
                                 if (jsonObject.getString("isFilled").equalsIgnoreCase("false")) {
                                     alertDialog.setTitle(getResources().getString(R.string.Alert));
                                     alertDialog.setMessage(getResources().getString(R.string.Thisquestionismandatory));
                                     alertDialog.setPositiveButton(R.string.OK, null);
                                     alertDialog.show();
                                     // isAllFilledCount works as a 0/1 flag. Setting it and
                                     // breaking stops both loops at the first unfilled mandatory
                                     // field, so the alert appears once.
                                     isAllFilledCount = 1;
                                     break;
                                 }
                             }
                         } catch (JSONException e) {

                             e.printStackTrace();
                         }

                     }
                     if(isAllFilledCount==1){
                         break;
                     }
                     totalPages++;
                 }
                 // The extension popup opens only when every page passed the mandatory check.
                 if (isAllFilledCount == 0) {
                     dialog1.show();
                 }
             }

             // A new listener is attached to the new popup's button on each click, so it captures
             // this popup's own fields.
             ok_btn.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     extendedProbationDate = extendDate.getText().toString().trim();
                     probationComments = extendProbationComments.getText().toString().trim();
                     // An empty date keeps the popup open and marks the field with an error. The
                     // comments may be empty.
                     if(!extendedProbationDate.isEmpty()) {

                         alertDialog.setTitle(PerformanceReviewForm.this.getResources().getString(R.string.Alert));
                         alertDialog.setMessage(PerformanceReviewForm.this.getResources().getString(R.string.Youareabouttosubmittheprobationaryreviewof)+empname+getResources().getString(R.string.forthereviewperiod)+reviewPeriod+ PerformanceReviewForm.this.getResources().getString(R.string.ClickonOKtosubmitthePerformanceReviewandextendtheprobationforemployeeClickonCanceltoreviewagainorendtheprobation));
                         // alertDialog is one shared builder. Title, message and buttons set by an
                         // earlier use stay until they are replaced, so each use sets everything
                         // it shows.
                         alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int which) {
                                 submitRequestObjectForSendingData();

                             }
                         }).setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int which) {
                                 dialog.dismiss();
                             }
                         }).show();
                     }
                     else {
                         extendDate.setError(getResources().getString(R.string.Peaseenterthedate));
                     }

                 }
             });





             // The date is picked from a calendar, so the soft keyboard is hidden first.
             extendDate.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     hideSoftKeyboard(PerformanceReviewForm.this);
                     showCalendar(extendDate);
                 }
             });


             // Closing the popup discards the entered date and comments without submitting.
             closePopupx.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {

                     dialog1.dismiss();
                 }
             });
}
     });

     completeProbation_btn.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             // Execue this on when user clicks this button
             hideSoftKeyboard(PerformanceReviewForm.this);
             save_btn.setEnabled(false);
             completeProbation_btn.setEnabled(false);
             previous_btn.setEnabled(false);
             extendprobition_btn.setEnabled(false);
             new Handler().postDelayed(new Runnable(){
                 public void run() {
                     // Actions to do after 2 seconds
                     save_btn.setEnabled(true);
                     completeProbation_btn.setEnabled(true);
                     previous_btn.setEnabled(true);
                     extendprobition_btn.setEnabled(true);
                 }
             }, 2000);

             jsonArray = new JSONArray();
             fromMethod = "Complete Probattion";

             // since we need to validate
             jsonArray = getValuesFromForm();
             jsonFormDtaObject = new JSONObject();
             if (jsonArray.length() > 0 && filledAnswer) {

                 //find the first unfilled mandatory question, if any, before submitting
                 int totalPages = 0;
                 String currentPage="";
                 // True means no unfilled mandatory field was found on any page.
                 boolean isAllFilledCount = true;
                 boolean mustView = false;
                 int questionCount=0;
                 while (totalPages != pageNavigationDetailsList.size()) {
                     JSONObject jsonObject = null;
                     try {
                         currentPage = pageNavigationDetailsList.get(totalPages).getString("pageTitle");

                     } catch (JSONException e) {
                         e.printStackTrace();
                     }

                     JSONArray jsonArray = null;
                     try {
                         jsonArray = pageNavigationDetailsList.get(totalPages).getJSONArray("fieldsList");
                     } catch (JSONException e) {
                         e.printStackTrace();
                     }
                     for (int i = 0; i < jsonArray.length(); i++) {

                         try {

                             jsonObject = jsonArray.getJSONObject(i);
                             if(jsonObject.getString("isManadatory").equalsIgnoreCase("y")) {

                                 if (jsonObject.getString("isFilled").equalsIgnoreCase("false")) {
                                     // questionCount is 1-based for the message. An unfilled third
                                     // field gives 3, and currentPage keeps the title of the page
                                     // where the search stopped.
                                     questionCount=i+                    1;
                                     isAllFilledCount = false;
                                     mustView = true;
                                     break;
                                 } else {
                                     // The flag becomes false only together with the break. If no
                                     // field is mandatory, it stays true and confirmation is
                                     // offered.
                                     isAllFilledCount = true;
                                 }
                             }
                         } catch (JSONException e) {

                             e.printStackTrace();
                         }

                     }
                     if(mustView){
                         break;
                     }
                     totalPages++;
                 }
                 if (isAllFilledCount) {

                     alertDialog.setTitle(PerformanceReviewForm.this.getResources().getString(R.string.ConfirmReviewProcess));

                     // empname and reviewPeriod are inserted between resource strings, so they
                     // appear in the text exactly as stored.
                     alertDialog.setMessage(PerformanceReviewForm.this.getResources().getString(R.string.Youareabouttosubmittheprobationaryreviewof)+empname+getResources().getString(R.string.forthereviewperiod)+reviewPeriod+ PerformanceReviewForm.this.getResources().getString(R.string.ClickonOKtosubmitthePerformanceReviewandextendtheprobationforemployeeClickonCanceltoreviewagainorendtheprobation));
                     alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                             submitRequestObjectForSendingData();
                             dialog.dismiss();

                         }
                     }).setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                             dialog.dismiss();
                         }
                     }).show();

                     // Prints the request object to standard output on each confirmed attempt.
                     System.out.println("jsonObject: " + jsonFormDtaObject.toString());
                 }
                 else {
                     alertDialog.setTitle(PerformanceReviewForm.this.getResources().getString(R.string.Alert));
                     // The message is built from resource strings around the question number and
                     // page title. The order of the concatenation sets the wording.
                     alertDialog.setMessage(PerformanceReviewForm.this.getResources().getString(R.string.PleaseClickonsavebuttontosavethisquestionandfillquestionnumber)+questionCount+ PerformanceReviewForm.this.getResources().getString(R.string.in) +currentPage+ PerformanceReviewForm.this.getResources().getString(R.string.tosubmittheform));
                     alertDialog.setPositiveButton(R.string.OK, null);
                     alertDialog.show();
                 }
             }
         }
     });

     save_btn.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            hideSoftKeyboard(PerformanceReviewForm.this);
             save_btn.setEnabled(false);

             next_btn.setEnabled(false);
             previous_btn.setEnabled(false);

             // Avoid double clicks.
             Handler handler = new Handler();
             handler.postDelayed(new Runnable() {
                 public void run() {
                     save_btn.setEnabled(true);
                     next_btn.setEnabled(true);
                     previous_btn.setEnabled(true);

                 }
             }, 2000);



             jsonArray = new JSONArray();
             fromMethod = "save";
             // String.valueOf of a resource id gives the id as decimal digits, not the translated
             // text.
             fromMethodForLanguageSupport = String.valueOf(R.string.Save);

             // since we need to validate
             jsonArray = getValuesFromForm();
             jsonFormDtaObject = new JSONObject();
             // Save skips the filledAnswer check that next, submit, extend and complete apply, so
             // a page with unanswered questions can still be saved.
             if (jsonArray.length() > 0) {

                 // Goal matrix forms go through reviewValidation instead of building the request
                 // directly.
                 if (isGoalMatrix){
                     reviewValidation();
                 }else {
                     createRequestObjectForSendingData();
                 }

             }

         }
     });
     next_btn.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            hideSoftKeyboard(PerformanceReviewForm.this);
             // Avoid double clicks.
             save_btn.setEnabled(false);
             next_btn.setEnabled(false);
             previous_btn.setEnabled(false);

             Handler handler = new Handler();
             handler.postDelayed(new Runnable() {
                 public void run() {

                     save_btn.setEnabled(true);
                     next_btn.setEnabled(true);
                     previous_btn.setEnabled(true);

                 }
             }, 2000);



             jsonArray = new JSONArray();
             fromMethod = "next";
             fromMethodForLanguageSupport = String.valueOf(R.string.Next);

             // since we need to validate
             jsonArray = getValuesFromForm();
             jsonFormDtaObject = new JSONObject();
             if (jsonArray.length() > 0 && filledAnswer) {
                 // The position moves before the request is built, so the request builders run
                 // after currentQuestion and currentPageNumber already point at the next question.
                 currentQuestion++;
                 // After the last question of a page, move to the first question of the next page
                 if (currentQuestion == Integer.parseInt(totalFields.get(currentPageNumber))) {
                     currentQuestion = 0;

                     // totalPages is a String holding the page count. Example: "3" with
                     // currentPageNumber 1 gives 3 > 2, so the page advances to 2. On page 2, 3 >
                     // 3 is false, so the page stays and the question wraps to 0 of the last page.
                     if (Integer.parseInt(totalPages) > currentPageNumber + 1) {
                         currentPageNumber++;


                     }
                 }

                 if (isGoalMatrix) {
                     reviewValidation();
                 }else {
                     createRequestObjectForSendingData();
                 }

                 System.out.println("jsonObject: " + jsonFormDtaObject.toString());
             }
         }
     });

     previous_btn.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             hideSoftKeyboard(PerformanceReviewForm.this);
             save_btn.setEnabled(false);
             next_btn.setEnabled(false);
             previous_btn.setEnabled(false);

             // Avoid double clicks.
             Handler handler = new Handler();
             handler.postDelayed(new Runnable() {
                 public void run() {

                     save_btn.setEnabled(true);
                     next_btn.setEnabled(true);
                     previous_btn.setEnabled(true);

                 }
             }, 2000);

             // The position moves here, before the user confirms. The Cancel handler below does
             // not move it back.
             if (currentQuestion != 0) {
                 currentQuestion--;
             } else {
                 // On question 0 of page 0 nothing changes, but the confirmation is still shown.
                 if (currentPageNumber > 0) {
                     currentPageNumber--;
                     // Jump to the last question of the previous page. Example: a count of "4"
                     // gives index 3.
                     currentQuestion = Integer.parseInt(totalFields.get(currentPageNumber));
                     currentQuestion--;


                 }
             }

             fromMethod = "previous";
             fromMethodForLanguageSupport = String.valueOf(R.string.Previous);

             alertDialog.setTitle(getResources().getString(R.string.Alert));
             alertDialog.setMessage(getResources().getString(R.string.Areyousureyouwanttonavigatetothepreviousquestion));
             alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                 @Override
                 public void onClick(DialogInterface dialog, int which) {
                     dialog.cancel();
                     if (isGoalMatrix) {
                         reviewValidation();
                     }else {
                         createRequestObjectForSendingData();
                     }
                 }
             });
             alertDialog.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                 @Override
                 public void onClick(DialogInterface dialog, int which) {
                     dialog.cancel();
                 }
             });
             alertDialog.show();
         }
     });

     submit_btn.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            hideSoftKeyboard(PerformanceReviewForm.this);
             jsonArray = new JSONArray();
             fromMethod = "submit";
             fromMethodForLanguageSupport = String.valueOf(R.string.submit);

             // since we need to validate
             jsonArray = getValuesFromForm();
             jsonFormDtaObject = new JSONObject();
             // Submit has no 2-second button lock, unlike the other handlers.
             if (jsonArray.length() > 0 && filledAnswer) {

                 //find the first unfilled mandatory question, if any, before submitting
                 int totalPages =0;
                 String currentPage="";
                 boolean isAllFilledCount = true;
                 boolean mustView = false;
                 int questionCount =0;
                 while (totalPages != pageNavigationDetailsList.size()) {
                     JSONObject jsonObject = null;
                     try {
                         currentPage = pageNavigationDetailsList.get(totalPages).getString("pageTitle");

                     } catch (JSONException e) {
                         e.printStackTrace();
                     }

                     JSONArray jsonArray = null;
                     try {
                         jsonArray = pageNavigationDetailsList.get(totalPages).getJSONArray("fieldsList");
                     } catch (JSONException e) {
                         e.printStackTrace();
                     }
                     for (int i = 0; i < jsonArray.length(); i++) {

                         try {

                             jsonObject = jsonArray.getJSONObject(i);
                             if(jsonObject.getString("isManadatory").equalsIgnoreCase("y")) {

                                 if (String.valueOf(filledAnswer).equalsIgnoreCase("false")) {
                                     questionCount=i+                    1;
                                     isAllFilledCount = false;
                                     mustView = true;
                                     break;
                                 } else {
                                     isAllFilledCount = true;
                                 }
                             }
                         } catch (JSONException e) {

                             e.printStackTrace();
                         }

                     }
                     if(mustView){
                         break;
                     }
                     totalPages++;
                 }
                 if (isAllFilledCount) {


                     alertDialog.setTitle(PerformanceReviewForm.this.getResources().getString(R.string.ConfirmReviewProcess));

                     // This confirmation says the responses cannot be changed after OK, which then
                     // sends the whole form.
                     alertDialog.setMessage(PerformanceReviewForm.this.getResources().getString(R.string.ThiscompletestheperformancereviewassessmentIfyouaresatisfiedwithyourresponsespleaseclickontheOKbuttontosubmitotherwiseclickonCanceltomakechangesYouwillnotbeabletochangeyourresponsesonceyouclickonOK));
                     alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                             submitRequestObjectForSendingData();
                             dialog.dismiss();

                         }
                     }).setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                             dialog.dismiss();
                         }
                     }).show();

                     System.out.println("jsonObject: " + jsonFormDtaObject.toString());
                 }
                 else {
                     alertDialog.setTitle(getResources().getString(R.string.Alert));
                     alertDialog.setMessage(getResources().getString(R.string.PleaseClickonsavebuttontosavethisquestionandfillquestionnumber)+questionCount+ PerformanceReviewForm.this.getResources().getString(R.string.in) +currentPage+ PerformanceReviewForm.this.getResources().getString(R.string.tosubmittheform));
                     alertDialog.setPositiveButton(R.string.OK, null);
                     alertDialog.show();
                 }
             }
         }
     });

 }
}
