package com.RaldaVex.sutihr;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.models.EditTimeSheetDataModel;
import com.RaldaVex.sutihr.models.EditTimeShhetModel;
import com.RaldaVex.sutihr.models.EmpCategoryModel;
import com.RaldaVex.sutihr.models.TimesheetDeptProjectSelectedIDs;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for editing a department or project timesheet. Its views are built from the JSON field
 * descriptions held in editTimeSheetDataModel.
 */
public class EditDepartmentOrProjectTimesheetActivity extends AppCompatActivity {
    ImageView add_btn;
    RelativeLayout parentLayout;
    LinearLayout verticalLayout;
    LinearLayout mainLayout;
    LinearLayout bottomLayout1;
    LinearLayout bottomLayout2;
    String comments,isCommentMandatery,commentHint,managerIdHint,
            siteHint,isReasonMandatory,
            timesheetCommentRestr; int timesheetCommentRestrLimit;
    String enableWrkHrsInTimesheetorNot;

    LinearLayout clocinoutlayout;
    ArrayList<EditTimeShhetModel> editTimeSheetList;
    ArrayList<EditTimeShhetModel> departmentTimesheetUIList;
    ArrayList<JSONArray> UIRows;
    EditTimeSheetDataModel editTimeSheetDataModel;
    boolean showNokiafield=false;
    boolean hoursBoolValue,deptboolvalue,minutsBoolValue, checkchange=false;
    String dipartmentHintText,categoryHintText,hoursHintText,mintesHintText,clockinHintText,clockoutHintText,isClockInManadatory,isClockOutManadatory, nokiaHintText ,isNokiaFieldManadatory;
    MaterialSpinner shiftSpinner;
    LinearLayout hoursAndMinutsLayout,departmentLayout,projectLayout;
    int noOfDepLayouts;
    /**
     * One "time shift" string per selected department, e.g. "09:30 AM".
     */
    ArrayList<String> clockinValuesList,clockOutValuesList;
    ArrayList<JSONObject> departmentObjects;
    LinearLayout depclockInoutLayout;
    ArrayList<JSONArray> departmentOrProjectArray;
    private LinearLayout ChaildLayout;
    ArrayList<TimesheetDeptProjectSelectedIDs> selectedDepCategories,depcategoryLayoutIds;
    /**
     * Header text fields, indexed by [UI row][field index within that row].
     */
    TextInputEditText reason_et[][];
    Button saveTimesheet_btn;
    Button updateTimesheet_btn;
    Button clearTimesheet_btn;
    EditText clockin,clockout;
    AlertDialog.Builder alertDialog,alertDialog1;
    String departmentORprojectString,categoryORactivityString;
    TimesheetDeptProjectSelectedIDs categoriesListOfObject;
    boolean showClockInClockLayout,showCommentsLayout=false,showmanageMailIdLayout=false,showsiteLayout=false;
    /**
     * Two-digit minute labels "00" to "59", rebuilt every time the edit screen is set up.
     */
    String[] minutes = new String[60];
    String[] hours;
    TextView edittimesheettoolbar_title;
    String fromWhichScreen;

    /**
     * Kept index-aligned with depcategoryLayoutIds; deleting a row removes the same position from
     * both lists.
     */
    ArrayList<ArrayList<EmpCategoryModel>> storeJobcategoryList;

    // Builds the edit screen from editTimeSheetDataModel: header rows, one block per
    // department or project, and the bottom action buttons.
    public void setDataToEditTimeSheetUI(){

        timesheetCommentRestr=editTimeSheetDataModel.getTimesheetCommentRestr();
        timesheetCommentRestrLimit=editTimeSheetDataModel.getTimesheetCommentRestrLimit();
        if(fromWhichScreen.equalsIgnoreCase("individualTimesheet")){
        }
        System.out.println("yyyyyyyyyyyyyyyyyyyyyyyyy yyyyyyyyyyyyy yyyyyyyyyyy y"+checkchange);
        parentLayout.setVisibility(View.VISIBLE);
        minutes = new String[60];
        // Zero-padded labels: 0 becomes "00", 7 becomes "07", 59 stays "59".
        for (int i=0;i<60;i++) {
            if (i < 10){
                minutes[i]="0"+i;
            }
            else
            {
                minutes[i]=String.valueOf(i);
            }
        }
        // Appended, not replaced: entries already in the list stay in front of the model's
        // departments.
        depcategoryLayoutIds.addAll(editTimeSheetDataModel.getTimesheetSelectedDepartments());
        for (int i=0;i<depcategoryLayoutIds.size();i++){
            // Each entry joins the time and the shift with one space, so "09:30" and "AM" give
            // "09:30 AM". A null time or shift shows up as the text "null". Indices line up with
            // depcategoryLayoutIds only if all three lists started empty.
            clockinValuesList.add(depcategoryLayoutIds.get(i).getClockIn()+" "+depcategoryLayoutIds.get(i).getClockInShift());
            clockOutValuesList.add(depcategoryLayoutIds.get(i).getClockOut()+" "+depcategoryLayoutIds.get(i).getClockOutShift());
        }
        // When the model has no department layouts, noOfDepLayouts keeps its previous value and
        // the department loop below runs over whatever departmentObjects already holds.
        if (editTimeSheetDataModel.getDepartmentLayoutObjects() != null) {
            noOfDepLayouts = editTimeSheetDataModel.getDepartmentLayoutObjects().size();
        }
        edittimesheettoolbar_title.setText(editTimeSheetDataModel.getScreenTitle());

        enableWrkHrsInTimesheetorNot = editTimeSheetDataModel.getEnableWrkHrsInTimesheetorNot();
        selectedDepCategories=editTimeSheetDataModel.getTimesheetSelectedDepartments();
        UIRows.addAll(editTimeSheetDataModel.getUiObjects());

        if (editTimeSheetDataModel.getDepartmentOrProjectArray() != null) {
            departmentOrProjectArray.addAll(editTimeSheetDataModel.getDepartmentOrProjectArray());
        }

        if (editTimeSheetDataModel.getDepartmentLayoutObjects() != null) {
            departmentObjects.addAll(editTimeSheetDataModel.getDepartmentLayoutObjects());
        }

        LinearLayout.LayoutParams departmentLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                (float) 0.4
        );
        departmentLayoutParams.setMargins(8, 0, 8, 0);

        LinearLayout.LayoutParams hoursshiftLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        for (int m = 0; m < UIRows.size(); m++) {
            // Cleared for each row, so editTimeSheetList holds only the fields of row m.
            editTimeSheetList.clear();
            JSONArray UIObject = UIRows.get(m);
            for (int i = 0; i < UIObject.length(); i++) {
                try {
                    // A field that fails to parse is skipped after its stack trace is printed,
                    // which moves every later field in the row down one index.
                    editTimeSheetList.add(new EditTimeShhetModel(UIObject.get(i).toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            LinearLayout horizontalLayout = new LinearLayout(this);
            horizontalLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);


            LinearLayout departmentORproject_Linear = new LinearLayout(this);
            departmentORproject_Linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 4.0));
            departmentORproject_Linear.setOrientation(LinearLayout.HORIZONTAL);
            departmentORproject_Linear.setPadding(20, 2, 2, 2);

            verticalLayout = new LinearLayout(this);
            verticalLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            verticalLayout.setOrientation(LinearLayout.VERTICAL);

            for (int k = 0; k < editTimeSheetList.size(); k++) {
                if (editTimeSheetList.get(k).getFieldType().equalsIgnoreCase("Title")) {
                    String fieldName=editTimeSheetList.get(k).getFieldName();
                    // Only titles containing one of these four phrases (case-sensitive) get the
                    // add button and go straight into mainLayout; all other titles go into
                    // ChaildLayout.
                    if(editTimeSheetList.get(k).getFieldName().contains("by Department") || editTimeSheetList.get(k).getFieldName().contains("by Project") || editTimeSheetList.get(k).getFieldName().contains("Attendance - Department") ||editTimeSheetList.get(k).getFieldName().contains("Attendance - Project")){
                        LinearLayout.LayoutParams addButtonLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        addButtonLayoutParam.setMargins(10, 0, 0, 0);
                        // This local RelativeLayout shadows the parentLayout field made visible
                        // above.
                        RelativeLayout parentLayout=new RelativeLayout(EditDepartmentOrProjectTimesheetActivity.this);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.setMargins(0, 0, 20, 0);
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

                        TextView attendanceOfvalue = new TextView(this);
                        // The flag is a string: only "true", in any case, shows the add button,
                        // and anything else hides it.
                        if(editTimeSheetDataModel.getAddButton().equalsIgnoreCase("true")){
                            add_btn.setBackgroundResource(R.drawable.add_a);
                            add_btn.setBackgroundTintList(getResources().getColorStateList(R.color.black));
                            add_btn.setPadding(0, 0, 20, 0);
                            add_btn.setLayoutParams(layoutParams);
                            add_btn.setVisibility(View.VISIBLE);
                        }
                        else{
                            add_btn.setVisibility(View.GONE);
                        }
                        attendanceOfvalue.setText(editTimeSheetList.get(k).getFieldName());
                        attendanceOfvalue.setTextSize(18);
                        attendanceOfvalue.setTextColor(getResources().getColor(R.color.black));
                        attendanceOfvalue.setPadding(5, 10, 20, 10);
                        attendanceOfvalue.setLayoutParams(addButtonLayoutParam);
                        parentLayout.addView(attendanceOfvalue);
                        // add_btn is one shared view and a view can have only one parent. Adding
                        // it again while it is still attached throws IllegalStateException, so it
                        // can be placed under only one matching title.
                        parentLayout.addView(add_btn);
                        verticalLayout.addView(parentLayout);
                        mainLayout.addView(verticalLayout);

                    }
                    else{

                        TextView textView = new TextView(this);
                        textView.setTextSize(18);
                        textView.setText(editTimeSheetList.get(k).getFieldName());
                        textView.setTextColor(getResources().getColor(R.color.black));
                        textView.setPadding(5, 5, 5, 5);
                        horizontalLayout.addView(textView);
                        verticalLayout.addView(horizontalLayout);
                        ChaildLayout.addView(verticalLayout);
                    }
                }
                if (editTimeSheetList.get(k).getFieldType().equalsIgnoreCase("Dropdown")) {
                    // Only a Dropdown named "shift", in any case, builds a spinner; other header
                    // dropdowns add nothing.
                    if (editTimeSheetList.get(k).getFieldName().equalsIgnoreCase("shift")) {
                        shiftSpinner = new MaterialSpinner(this);
                        shiftSpinner.setHint(editTimeSheetList.get(k).getFieldName());
                        shiftSpinner.setFloatingLabelText(editTimeSheetList.get(k).getFieldName());
                        shiftSpinner.setLayoutParams(departmentLayoutParams);
                        shiftSpinner.setHintColor(getResources().getColor(R.color.lightgray));



                        horizontalLayout.addView(shiftSpinner);
                        horizontalLayout.setPadding(8, 0, 8, -10);
                        verticalLayout.addView(horizontalLayout);
                        ChaildLayout.addView(verticalLayout);
                        // The method takes no argument, so shiftSpinner must be assigned before
                        // this call.
                        assignValuesToShiftSpinner();
                    }
                }
                if (editTimeSheetList.get(k).getFieldType().equalsIgnoreCase("Textbox")) {
                    TextInputLayout reasonLayout = new TextInputLayout(this);
                    LinearLayout.LayoutParams reasonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    reasonLayout.setLayoutParams(reasonLayoutParams);
                    reasonLayout.setPadding(0, -5, 0, -5);
                    reasonLayout.setDividerPadding(0);
                    reasonLayout.setHintTextAppearance(R.style.TextLabel);

                    // reason_et must already be allocated with at least UIRows.size() rows, each
                    // at least as long as that row's field list, or this store throws
                    // ArrayIndexOutOfBoundsException. Index k counts only the fields that parsed.
                    reason_et[m][k] = new TextInputEditText(this);
                    reason_et[m][k].setLayoutParams(hoursshiftLayoutParams);
                    // setFilters replaces the whole filter list, so EMOJI_FILTER is the only
                    // filter on this field.
                    reason_et[m][k].setFilters(new InputFilter[]{EMOJI_FILTER});
                    String fieldNameValue;
                    // Each Textbox overwrites isReasonMandatory, so after the loop it holds the
                    // value of the last Textbox built. The label gets an upper-cased first letter,
                    // plus a trailing "*" when mandatory: "reason" becomes "Reason*". An empty
                    // field name throws StringIndexOutOfBoundsException at substring(0, 1).
                    if (editTimeSheetList.get(k).getFieldMandatory().equalsIgnoreCase("true")) {
                        isReasonMandatory="true";
                        fieldNameValue=editTimeSheetList.get(k).getFieldName().substring(0, 1).toUpperCase() + editTimeSheetList.get(k).getFieldName().substring(1) +"*";
                    }
                    else{
                        isReasonMandatory="false";
                        fieldNameValue=editTimeSheetList.get(k).getFieldName().substring(0, 1).toUpperCase() + editTimeSheetList.get(k).getFieldName().substring(1);
                    }
                    reason_et[m][k].setHint(fieldNameValue);
                    reason_et[m][k].setTextSize(15);
                    reason_et[m][k].setSingleLine(true);
                    int colorInt = R.color.black;
                    reason_et[m][k].setTextColor(getResources().getColor(colorInt));
                    reasonLayout.addView(reason_et[m][k]);
                    verticalLayout.addView(reasonLayout);
                    ChaildLayout.addView(verticalLayout);
                    ChaildLayout.setBackgroundResource(R.drawable.round_bg);

                }
            }
        }


        for (int i = 0; i < departmentObjects.size(); i++) {
            if(editTimeSheetDataModel.getTimesheetSelectedDepartments().size()!=0){

                // When the model lists selected departments, that list must have at least as many
                // entries as departmentObjects, because both are indexed by i. When the list is
                // empty, categoriesListOfObject keeps whatever value it held before.
                categoriesListOfObject= editTimeSheetDataModel.getTimesheetSelectedDepartments().get(i);
            }

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so layout params on the XML root are not applied; the row
            // gets its place when it is added to depclockInoutLayout below.
            View rowView = inflater.inflate(R.layout.timesheeteditdepartment, null);


            hoursAndMinutsLayout = rowView.findViewById(R.id.hoursAndMinutsLayout);
            hoursAndMinutsLayout.setPadding(0,-10,0,-10);
            clocinoutlayout = rowView.findViewById(R.id.clocinoutlayout);
            clocinoutlayout.setPadding(0,-5,0,-5);
            TextInputLayout clockInLayout= rowView.findViewById(R.id.clockInTextInputLayout);
            TextInputLayout clockOutLayout=rowView.findViewById(R.id.clockOutTextInputLayout);
            departmentLayout = rowView.findViewById(R.id.departmentLayout);
            projectLayout = rowView.findViewById(R.id.projectLayout);
            departmentLayout.setPadding(0,0,0,-15);


            TextView projectorARctivity = rowView.findViewById(R.id.projectorActivity);
            final SearchableSpinner departmentSpinner = rowView.findViewById(R.id.departmentSpinner);
            // 0 marks the spinner as not yet filled; the job code click handler tests for 1.
            departmentSpinner.setTag(0);
            LinearLayout departmentSpinnerLayout = rowView.findViewById(R.id.departmentspinnerLayout);
            departmentSpinnerLayout.setVisibility(View.GONE);

            final SearchableSpinner jobCategorySpinner = rowView.findViewById(R.id.jobCodeSpinner);
            jobCategorySpinner.setTag(0);

            LinearLayout jobcodeSpinnerLayout = rowView.findViewById(R.id.jobcodespinnerLayout);
            jobcodeSpinnerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag test uses Integer equality, so only an Integer 1 opens the spinner
                    // directly. The 0 set at build time, or a tag of any other type, sends the tap
                    // to getdataforjobcodespinner with the department spinner's current position.
                    if (jobCategorySpinner.getTag().equals(1)){
                        touchthespinner(jobCategorySpinner);
                    }else{
                        getdataforjobcodespinner(departmentSpinner.getSelectedItemPosition(),jobCategorySpinner,true);

                    }
                }
            });
            final TextView jobcategoryTV = rowView.findViewById(R.id.jobcategoryTV);
            clockin= rowView.findViewById(R.id.clockinedit);
            clockin.setTextColor(getResources().getColor(R.color.black));
            clockout= rowView.findViewById(R.id.clockoutedit);
            clockout.setTextColor(getResources().getColor(R.color.black));

            final MaterialSpinner hours = rowView.findViewById(R.id.hours);
            final MaterialSpinner minuts = rowView.findViewById(R.id.minuts);
            final MaterialSpinner nokiaSpinner = rowView.findViewById(R.id.spinner);

            TextInputLayout commentLayout = rowView.findViewById(R.id.commentLayout);
            EditText timesheetComments= rowView.findViewById(R.id.comments);
            ImageView timesheetCommentsicon= rowView.findViewById(R.id.timesheetCommentsicon);
            timesheetComments.setTextColor(getResources().getColor(R.color.black));

            TextInputLayout managerMailIdLayout=rowView.findViewById(R.id.managerMailIdLayout);
            EditText managerEmailid=rowView.findViewById(R.id.managerMailId);

            TextInputLayout siteLayout=rowView.findViewById(R.id.siteLayout);
            EditText siteId=rowView.findViewById(R.id.siteId);
            ImageView deleteLayout = rowView.findViewById(R.id.removeLayout);

            projectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            // Copied to a final local so the delete listener can use this row's index after the
            // loop has moved on.
            final int position = i;


            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("clicked on remove");
                    System.out.println("child count" + depclockInoutLayout.getChildCount());
                    // The count covers every row view in depclockInoutLayout, so the last
                    // remaining row cannot be deleted and an alert is shown instead.
                    if (depclockInoutLayout.getChildCount() > 1) {
                        alertDialog1.setMessage(getResources().getString(R.string.ClickonOKtodeletetherecord));
                        alertDialog1.setTitle(getResources().getString(R.string.Alert));
                        // alertDialog1 is one shared builder and each click replaces its buttons,
                        // so the dialog always acts on the row whose remove icon was tapped last.
                        alertDialog1.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                depclockInoutLayout.removeView(rowView);
                                // The id list and the job category list are trimmed at the same
                                // index, and never below one entry, so their positions stay
                                // matched with each other.
                                if (depcategoryLayoutIds.size()>1){
                                    depcategoryLayoutIds.remove(position);
                                    storeJobcategoryList.remove(position);
                                }
                            }
                        });

                        alertDialog1.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertDialog1.show();
                    } else {
                        alertDialog.setMessage(getResources().getString(R.string.Therowcannotbedeletedatleastonerowshouldbepresent));

                        alertDialog.setPositiveButton(R.string.OK, null);
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog.show();
                    }
                }
            });

            // Cleared for each department, so the arrays copied from the model earlier are
            // replaced by this department's key arrays.
            departmentOrProjectArray.clear();
            JSONObject obj = new JSONObject();
            obj = departmentObjects.get(i);
            Iterator<String> temp = obj.keys();
            while (temp.hasNext()) {
                String uniqueKey = temp.next();
                System.out.println("keyone " + uniqueKey);
                JSONArray array = new JSONArray();
                try {
                    // If a key's value is not an array, the stack trace is printed and an empty
                    // array is added, so that key contributes no fields.
                    array = obj.getJSONArray(uniqueKey);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                departmentOrProjectArray.add(array);
            }

            for (int j = 0; j < departmentOrProjectArray.size(); j++) {
                departmentTimesheetUIList.clear();
                JSONArray jsonObjectEach = departmentOrProjectArray.get(j);
                for (int k = 0; k < jsonObjectEach.length(); k++) {
                    try {
                        departmentTimesheetUIList.add(new EditTimeShhetModel(jsonObjectEach.get(k).toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                for (int l = 0; l < departmentTimesheetUIList.size(); l++) {
                    if (departmentTimesheetUIList.get(l).getFieldType().equalsIgnoreCase("Dropdown")) {
                        // Position "1" carries the department or project and the hours; position
                        // "2" carries category or activity and minutes. Keys match by
                        // case-sensitive substring, so a key such as "departmentId" also matches
                        // "department".
                        if(departmentTimesheetUIList.get(l).getFiledPostion().equals("1")){
                            if(departmentTimesheetUIList.get(l).getFieldKey().contains("department") || departmentTimesheetUIList.get(l).getFieldKey().contains("projectId")){
                                // deptboolvalue is always false on this path when it is passed on.
                                deptboolvalue = false;
                                if (departmentTimesheetUIList.get(l).getEditField().equalsIgnoreCase("true")) {
                                    departmentSpinner.setClickable(true);
                                }
                                else{
                                    departmentSpinner.setClickable(false);
                                }
                                if (departmentTimesheetUIList.get(l).getFieldMandatory().equalsIgnoreCase("true")){
                                    departmentORprojectString=departmentTimesheetUIList.get(l).getFieldName()+"*";
                                }
                                else{
                                    departmentORprojectString=departmentTimesheetUIList.get(l).getFieldName();
                                }
                                dipartmentHintText =departmentORprojectString;
                                projectorARctivity.setText(dipartmentHintText);
                                assignValuesToDepartmentSpinner(departmentTimesheetUIList.get(l).getFieldValue(),deptboolvalue,departmentSpinner,jobCategorySpinner);
                            }
                            // Read only inside position "1", so an hours key at position "2" is
                            // ignored.
                            if (departmentTimesheetUIList.get(l).getFieldKey().contains("hours") ) {
                                hoursBoolValue = false;
                                hoursHintText=departmentTimesheetUIList.get(l).getFieldName();
                                hours.setHint(departmentTimesheetUIList.get(l).getFieldName());
                                if (departmentTimesheetUIList.get(l).getEditField().equalsIgnoreCase("true")) {
                                    hours.setClickable(true);

                                }
                                else{
                                    hours.setClickable(false);
                                }
                                hours.setHintColor(getResources().getColor(R.color.lightgray));
                                assingValuesToHoursSpinner(departmentTimesheetUIList.get(l).getFieldValue(), hoursBoolValue, hours, minuts);
                            }

                            if (departmentTimesheetUIList.get(l).getFieldKey().contains("nokiaWbs")) {
                                showNokiafield=true;
                                nokiaSpinner.setVisibility(View.VISIBLE);
                                nokiaHintText=departmentTimesheetUIList.get(l).getFieldName();
                                if (departmentTimesheetUIList.get(l).getFieldMandatory().equalsIgnoreCase("true")) {
                                    isNokiaFieldManadatory="true";
                                    nokiaSpinner.setHint((departmentTimesheetUIList.get(l).getFieldName()+"*"));
                                }
                                else{
                                    nokiaSpinner.setHint((departmentTimesheetUIList.get(l).getFieldName()));
                                    isNokiaFieldManadatory="false";
                                }

                                if (departmentTimesheetUIList.get(l).getEditField().equalsIgnoreCase("true")) {
                                    nokiaSpinner.setClickable(true);

                                }
                                else{
                                    nokiaSpinner.setClickable(false);
                                }
                                nokiaSpinner.setHintColor(getResources().getColor(R.color.lightgray));
                                assingValuesToNokiaSpinner(nokiaSpinner,departmentTimesheetUIList.get(l).getFieldValue());



                            }

                        }
                        if (departmentTimesheetUIList.get(l).getFiledPostion().equals("2")) {
                            if( departmentTimesheetUIList.get(l).getFieldKey().contains("category") || departmentTimesheetUIList.get(l).getFieldKey().contains("phaseActivityId")){
                                if (departmentTimesheetUIList.get(l).getEditField().equalsIgnoreCase("true")) {
                                    jobcodeSpinnerLayout.setClickable(true);
                                }
                                else{
                                    jobcodeSpinnerLayout.setClickable(false);
                                }
                                //select job category value
                                if (departmentTimesheetUIList.get(l).getFieldMandatory().equalsIgnoreCase("true")){
                                    categoryORactivityString=departmentTimesheetUIList.get(l).getFieldName()+"*";
                                }
                                else{
                                    categoryORactivityString=departmentTimesheetUIList.get(l).getFieldName();
                                }
                                categoryHintText=categoryORactivityString;
                                jobcategoryTV.setText(categoryHintText);
                                // i is the index of this department row.
                                assignValuesToJobCategorySpinner(departmentTimesheetUIList.get(l).getFieldValue(),jobCategorySpinner,false,i,false);
                            }
                            // Read only inside position "2", so a minutes key at position "1" is
                            // ignored.
                            if (departmentTimesheetUIList.get(l).getFieldKey().contains("minutes")) {
                                minutsBoolValue = false;
                                mintesHintText=departmentTimesheetUIList.get(l).getFieldName();
                                if (departmentTimesheetUIList.get(l).getEditField().equalsIgnoreCase("true")) {
                                    minuts.setClickable(true);
                                }
                                else{
                                    minuts.setClickable(false);
                                }
                                minuts.setHint(departmentTimesheetUIList.get(l).getFieldName());
                                minuts.setHintColor(getResources().getColor(R.color.lightgray));
                                assingValuesToMinutesSpinner(departmentTimesheetUIList.get(l).getFieldValue(), minutsBoolValue, minuts);
                            }
                        }
                    }
                    if (departmentTimesheetUIList.get(l).getFieldType().equalsIgnoreCase("TimePicker")){
                        clocinoutlayout.setVisibility(View.VISIBLE);
                        showClockInClockLayout=true;
                        // When working hours are enabled, every TimePicker field writes into
                        // clockin only and clockout is left as inflated. Otherwise position "1"
                        // fills clock-in and position "2" fills clock-out.
                        if(enableWrkHrsInTimesheetorNot.equalsIgnoreCase("true")){
                            clockinHintText = departmentTimesheetUIList.get(l).getFieldName() ;
                            if (departmentTimesheetUIList.get(l).getFieldMandatory().equalsIgnoreCase("true")) {
                                clockinHintText = (departmentTimesheetUIList.get(l).getFieldName() +"*");
                            } else {
                                clockinHintText = (departmentTimesheetUIList.get(l).getFieldName());
                            }
                            clockin.setHint(clockinHintText);
                            clockin.setTextSize(14);
                            if (departmentTimesheetUIList.get(l).getEditField().equalsIgnoreCase("true")) {
                                clockin.setEnabled(true);
                            }
                            else{
                                clockin.setEnabled(false);
                            }
                            clockin.setHintTextColor(getResources().getColor(R.color.lightgray));
                            clockin.setText(departmentTimesheetUIList.get(l).getFieldValue());

                        }
                        else{
                            if(departmentTimesheetUIList.get(l).getFiledPostion().equals("1")){
//clockin
                                if (departmentTimesheetUIList.get(l).getFieldMandatory().equalsIgnoreCase("true")) {
                                    isClockInManadatory="true";
                                    clockinHintText = (departmentTimesheetUIList.get(l).getFieldName() +"*");
                                } else {
                                    isClockInManadatory="false";
                                    clockinHintText = (departmentTimesheetUIList.get(l).getFieldName());
                                }
                                clockInLayout.setHint( clockinHintText);
                                // Not focusable, so a tap does not raise the keyboard.
                                clockin.setFocusable(false);
                                clockin.setTextSize(14);
                                if (departmentTimesheetUIList.get(l).getEditField().equalsIgnoreCase("true")) {
                                    clockin.setEnabled(true);
                                }
                                else{
                                    clockin.setEnabled(false);
                                }
                                clockin.setHintTextColor(getResources().getColor(R.color.lightgray));
                                clockin.setText(departmentTimesheetUIList.get(l).getFieldValue());
                                clockin.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.clock_icon, 0);
                                showClock(clockin);
                            }
                            if(departmentTimesheetUIList.get(l).getFiledPostion().equals("2")) {
                                //clockOut

                                if (departmentTimesheetUIList.get(l).getFieldMandatory().equalsIgnoreCase("true")) {
                                    isClockOutManadatory="true";
                                    clockoutHintText = (departmentTimesheetUIList.get(l).getFieldName()+"*");
                                } else {
                                    isClockOutManadatory="false";
                                    clockoutHintText = (departmentTimesheetUIList.get(l).getFieldName());
                                }
                                clockOutLayout.setHint( clockoutHintText);
                                if (departmentTimesheetUIList.get(l).getEditField().equalsIgnoreCase("true")) {
                                    clockout.setEnabled(true);
                                }
                                else{
                                    clockout.setEnabled(false);
                                }
                                clockout.setFocusable(false);
                                clockout.setTextSize(14);
                                clockout.setHintTextColor(getResources().getColor(R.color.lightgray));
                                clockout.setText(departmentTimesheetUIList.get(l).getFieldValue());
                                clockout.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.clock_icon, 0);
                                showClock(clockout);
                            }
                        }

                    }
                    if(departmentTimesheetUIList.get(l).getFieldType().equalsIgnoreCase("Textbox")) {
                        if(departmentTimesheetUIList.get(l).getFieldKey().equalsIgnoreCase("comments")){
                            commentLayout.setVisibility(View.VISIBLE);
                            // The info icon appears only when the restriction is "true".
                            // timesheetCommentRestr must be non-null here and in the watcher, or
                            // equalsIgnoreCase throws NullPointerException.
                            if(timesheetCommentRestr.equalsIgnoreCase("true")){
                                timesheetCommentsicon.setVisibility(View.VISIBLE);
                            }
                            else {
                                timesheetCommentsicon.setVisibility(View.GONE);
                            }
                            showCommentsLayout=true;
                            String commentFieldValue;
                            // Same labelling as the header text fields, e.g. a mandatory
                            // "comments" gives "Comments*". isCommentMandatery ends up holding the
                            // value from the last department row built.
                            if (departmentTimesheetUIList.get(l).getFieldMandatory().equalsIgnoreCase("true")) {
                                isCommentMandatery="true";
                                commentFieldValue=departmentTimesheetUIList.get(l).getFieldName().substring(0, 1).toUpperCase() + departmentTimesheetUIList.get(l).getFieldName().substring(1) +"*";
                            } else {
                                isCommentMandatery="false";
                                commentFieldValue=departmentTimesheetUIList.get(l).getFieldName().substring(0, 1).toUpperCase() + departmentTimesheetUIList.get(l).getFieldName().substring(1);
                            }
                            commentHint=commentFieldValue;
                            commentLayout.setHint(commentHint);
                            timesheetComments.setHintTextColor(getResources().getColor(R.color.lightgray));
                            timesheetComments.setText(departmentTimesheetUIList.get(l).getFieldValue());
                            timesheetCommentsicon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog.setTitle( getResources().getString(R.string.Alert));
                                    // The message is the string resource, a space, the limit and "
                                    // characters"; a limit of 250 appends " 250 characters".
                                    alertDialog.setMessage(getResources().getString(R.string.Commentscanbeupto)+" "+timesheetCommentRestrLimit+" characters");
                                    alertDialog.setPositiveButton(R.string.OK, null);
                                    alertDialog.show();
                                }
                            });
                            // The watcher is attached after setText above, so the prefilled
                            // comment triggers neither the alert nor the filter; only later edits
                            // do.
                            timesheetComments.addTextChangedListener(new TextWatcher(){
                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // The limit applies only when the restriction is "true" and
                                    // the limit is non-zero, so a zero limit means no cap. Lengths
                                    // are measured after trim(), so leading and trailing spaces do
                                    // not count toward either check.
                                    if(timesheetCommentRestr.equalsIgnoreCase("true") && timesheetCommentRestrLimit!=0){
                                        // The alert fires only when the text is already longer
                                        // than the limit. Typing cannot get there once the length
                                        // filter is in place, but a paste made before the filter
                                        // was installed can.
                                        if(timesheetComments.getText().toString().trim().length()>timesheetCommentRestrLimit){
                                            alertDialog.setTitle( getResources().getString(R.string.Alert));
                                            alertDialog.setMessage(getResources().getString(R.string.Commentscanbeupto)+" "+timesheetCommentRestrLimit+" characters");
                                            alertDialog.setPositiveButton(R.string.OK, null);
                                            alertDialog.show();
                                        }
                                        // Once the trimmed length reaches the limit, a
                                        // LengthFilter is installed. It counts raw characters,
                                        // spaces included, and replaces any filter already on the
                                        // field. With a limit of 10, typing the tenth non-space
                                        // character caps the field at 10 characters. The filter
                                        // stays on even if text is later deleted.
                                        if(timesheetComments.getText().toString().trim().length()>=timesheetCommentRestrLimit){
                                            timesheetComments.setFilters( new InputFilter[] {new InputFilter.LengthFilter(timesheetCommentRestrLimit)});
                                        }
                                    }
                                }
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }
                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });
                        }
                        if(departmentTimesheetUIList.get(l).getFieldKey().equalsIgnoreCase("managerEmailId")){
                            managerMailIdLayout.setVisibility(View.VISIBLE);
                            showmanageMailIdLayout=true;
                            String manageIdFieldValue;
                            if (departmentTimesheetUIList.get(l).getFieldMandatory().equalsIgnoreCase("true")) {
                                manageIdFieldValue=departmentTimesheetUIList.get(l).getFieldName().substring(0, 1).toUpperCase() + departmentTimesheetUIList.get(l).getFieldName().substring(1) +"*";
                            } else {
                                manageIdFieldValue=departmentTimesheetUIList.get(l).getFieldName().substring(0, 1).toUpperCase() + departmentTimesheetUIList.get(l).getFieldName().substring(1);
                            }

                            managerIdHint=manageIdFieldValue;
                            managerMailIdLayout.setHint(managerIdHint);
                            managerEmailid.setHintTextColor(getResources().getColor(R.color.lightgray));
                            managerEmailid.setText(departmentTimesheetUIList.get(l).getFieldValue());

                        }
                        if(departmentTimesheetUIList.get(l).getFieldKey().equalsIgnoreCase("siteId")){
                            siteLayout.setVisibility(View.VISIBLE);
                            showsiteLayout=true;
                            String siteFieldValue;
                            if (departmentTimesheetUIList.get(l).getFieldMandatory().equalsIgnoreCase("true")) {
                                siteFieldValue=departmentTimesheetUIList.get(l).getFieldName().substring(0, 1).toUpperCase() + departmentTimesheetUIList.get(l).getFieldName().substring(1) +"*";
                            } else {
                                siteFieldValue=departmentTimesheetUIList.get(l).getFieldName().substring(0, 1).toUpperCase() + departmentTimesheetUIList.get(l).getFieldName().substring(1);
                            }

                            siteHint=siteFieldValue;
                            siteLayout.setHint(siteHint);
                            siteId.setHintTextColor(getResources().getColor(R.color.lightgray));
                            siteId.setText(departmentTimesheetUIList.get(l).getFieldValue());

                        }
                    }
                }

            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(20, 5, 20, 5);
            // Params and background are set again on every pass with the same values; only the
            // added row differs between passes.
            depclockInoutLayout.setLayoutParams(layoutParams);
            depclockInoutLayout.addView(rowView);
            depclockInoutLayout.setBackgroundResource(R.drawable.round_bg);
        }

        // Runs only after every department row has been built.
        cahangebooValue();
        String savebtn = editTimeSheetDataModel.getSaveButton();
        String sentForApprovalbtn=editTimeSheetDataModel.getSentForApprovalButton();
        System.out.println("savebtn"+savebtn);
        System.out.println("sentForApprovalbtn"+sentForApprovalbtn);
        // When both flags are "true", bottomLayout2 is shown as it stands. Save alone empties
        // bottomLayout2 and puts back only the save button. Any other combination shows
        // bottomLayout1 with update, a divider and clear. savebtn must be non-null.
        if(savebtn.equalsIgnoreCase("true") && sentForApprovalbtn.equalsIgnoreCase("true")){
            System.out.println("we are inside");
            bottomLayout1.setVisibility(View.GONE);
            bottomLayout2.setVisibility(View.VISIBLE);

        }
        else if(savebtn.equalsIgnoreCase("true") && sentForApprovalbtn.equalsIgnoreCase("false")){

            bottomLayout1.setVisibility(View.GONE);
            bottomLayout2.setVisibility(View.VISIBLE);
            bottomLayout2.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bottomLayout2.addView(saveTimesheet_btn);


        }
        else{

                bottomLayout1.setVisibility(View.VISIBLE);
            bottomLayout2.setVisibility(View.GONE);
            bottomLayout1.removeAllViews();
                View view = new View(this);
                // A 1-pixel-wide, full-height view that serves as the divider between update and
                // clear.
                LinearLayout.LayoutParams vp =
                        new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(vp);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(8,3,8,3);
                bottomLayout1.addView(updateTimesheet_btn);

                bottomLayout1.addView(view);
                bottomLayout1.addView(clearTimesheet_btn);



        }

    }



}
