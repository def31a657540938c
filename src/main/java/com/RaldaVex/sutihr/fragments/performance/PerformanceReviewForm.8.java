package com.RaldaVex.sutihr.fragments.performance;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.ColumnDeatailsModel;
import com.RaldaVex.sutihr.models.FieldModel;
import com.RaldaVex.sutihr.models.RadioButtonModel;
import com.RaldaVex.sutihr.models.ReviewFormFieldsModel;
import com.RaldaVex.sutihr.models.RowDetailsModel;
import com.RaldaVex.sutihr.utils.CurrencyEditText;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceReviewForm extends AppCompatActivity {

    ArrayList<View> mandatoryTV,viewInstance,maxAndMinLayoutList,commentsList,hidecommentsList;
    ArrayList<EditText> dateFields;
    ArrayList<ReviewFormFieldsModel> pagefieldsList;

    private LinearLayout contentsLayout;
    LinearLayout createMatrixcheckboxlayout;
    boolean filledAnswer=true;

    LinearLayout.LayoutParams commentslparams;


    ArrayList<RowDetailsModel> rowDetails;
    ArrayList<ColumnDeatailsModel> columnDetails;

    String isCommentsFieldRequired,isManadatory;

    ArrayList<FieldModel> checkBoxArrayList,selectOptionArrayList;
    ArrayList<RadioButtonModel> radioButtonArrayList;


    EditText dateET;


    String minResponseRequired="0",maxRequiredResponses="0";

    JSONArray jsonArrayTotal;
    LinearLayout currencylinearLayout;
    String currencyType,fromMethod,empType,response;
    ScrollView scrollView;

    boolean stopCallingAPI=true,addFieldToView=true;



    public class DatePickerWithNeutral extends DatePickerDialog {
        public DatePickerWithNeutral(final Context context, final int theme, OnDateSetListener listener, final int year, final int monthOfYear, final int dayOfMonth) {

            // The theme argument is not used; 0 is passed instead. Passing the dialog itself as
            // the positive button's listener keeps the default handling, which reports the picked
            // date to the OnDateSetListener.
            super(context, 0, listener, year, monthOfYear, dayOfMonth);
            this.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", this);
            // neutral button clears the selected date field
            this.setButton(DialogInterface.BUTTON_NEUTRAL, getResources().getString(R.string.CLEAR),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // selecteddateET is set by showCalendar before the dialog opens, so
                            // Clear empties the field that opened it.
                            if(selecteddateET!=null){
                                // A cleared field holds a single space, not an empty string. Code
                                // reading it must trim before checking for emptiness.
                                selecteddateET.setText(" ");

                            }
                        }
                    });
            this.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.Cancel), this);
        }
    }

    Calendar calendar;
    DatePickerWithNeutral datePickerWithNeutral;

    EditText selecteddateET;

    public void createDateFormat(String contentsName){
        new EditText(PerformanceReviewForm.this);


        LinearLayout dateFormatLayout = new LinearLayout(PerformanceReviewForm.this);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,1);
        layoutParams.setMargins(10, 2, 10, 15);
        dateFormatLayout.setLayoutParams(layoutParams);
        dateFormatLayout.setPadding(10,10,10,20);
        dateFormatLayout.setBackground(getResources().getDrawable(R.drawable.custombackwhite));
        dateFormatLayout.setGravity(Gravity.FILL_HORIZONTAL);


        dateET =new EditText(PerformanceReviewForm.this);

        // Not focusable, so a tap runs the click listener and opens the picker instead of the
        // keyboard.
        dateET.setFocusable(false);

        LinearLayout.LayoutParams dateETlayoutParams=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f);
        dateET.setLayoutParams(dateETlayoutParams);
        dateET.setPadding(10, 10, 10, 10);


        DrawableCompat.setTint(dateET.getBackground(), ContextCompat.getColor(PerformanceReviewForm.this, R.color.transperent));
        dateET.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(PerformanceReviewForm.this, R.drawable.calendar_icon), null);
        // response must be non-null. Unlike the currency and comment values, a date is shown as
        // stored, without Base64 decoding.
        if(!response.isEmpty()){
            dateET.setText(response);
        }

        dateFormatLayout.addView(dateET);


        if(addFieldToView){
            viewInstance.add(dateET);
            final EditText finalEt=dateET;
            dateET.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCalendar(finalEt);
                }
            });
        }else {
            maxAndMinLayoutList.add(dateFormatLayout);
            dateET.setFocusableInTouchMode(false);
            dateET.setFocusable(false);
            dateET.setEnabled(false);
        }

        contentsLayout.addView(dateFormatLayout);
        // Every date field is recorded here, whether it is editable or read-only.
        dateFields.add(dateET);


    }
    public void createCurrency (String contentsName){

        currencylinearLayout = new LinearLayout(PerformanceReviewForm.this);
        currencylinearLayout.setBackgroundColor(getResources().getColor(R.color.white));
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,1);
        layoutParams.setMargins(10, 2, 10, 15);
        currencylinearLayout.setLayoutParams(layoutParams);
        currencylinearLayout.setPadding(10, 0, 10, 0);
        currencylinearLayout.setGravity(Gravity.FILL_HORIZONTAL);


        CurrencyEditText currencyEditText = new CurrencyEditText(PerformanceReviewForm.this);
        currencyEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        LinearLayout.LayoutParams currencyETParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.4f);
        currencyEditText.setLayoutParams(currencyETParams);

        currencylinearLayout.setBackground(getResources().getDrawable(
                R.drawable.custombackwhite));
        currencyEditText.setBackgroundColor(getResources().getColor(R.color.white));
        currencyEditText.setPadding(5, 10, 10, 10);
        currencyEditText.setDelimiter(false);
        currencyEditText.setSpacing(false);
        currencyEditText.setDecimals(true);
        currencyEditText.setSeparator(".");


        if(!response.isEmpty()){
            String s = "";
            try {
                // Base64.decode throws on malformed input. The catch then leaves s empty, so an
                // undecodable stored value shows as a blank field.
                byte[] data = Base64.decode(response, Base64.DEFAULT);
                s = new String(data, StandardCharsets.UTF_8);
            }catch (Exception e){

            }
            currencyEditText.setText(s);
        }


        TextView currencyTV = new TextView(PerformanceReviewForm.this);
        currencyTV.setPadding(20, 15, 20, 15);
        currencyTV.setText(currencyType);
        // The amount box is added before the currency label, so the label appears to its right.
        currencylinearLayout.addView(currencyEditText);


        if(addFieldToView){
            viewInstance.add(currencyEditText);
        }else {
            // The read-only currency box loses focus but stays enabled, unlike the read-only date
            // field.
            maxAndMinLayoutList.add(currencylinearLayout);
            currencyEditText.setFocusableInTouchMode(false);
            currencyEditText.setFocusable(false);
        }



        currencylinearLayout.addView(currencyTV);
        contentsLayout.addView(currencylinearLayout);

    }
    public void  createCommentField(String comment){


        // A null flag builds nothing, not even the placeholder below, so no list gains an entry
        // for this field.
        if(isCommentsFieldRequired!=null){
            if (isCommentsFieldRequired.equalsIgnoreCase("y")) {
                // commentslparams is one shared object used by every comment container. Changing
                // its margins here also changes containers built earlier.
                commentslparams.setMargins(0, 15, 0, 15);

                LinearLayout commentfieldlayout = new LinearLayout(PerformanceReviewForm.this);
                commentfieldlayout.setOrientation(LinearLayout.VERTICAL);
                commentfieldlayout.setLayoutParams(commentslparams);

                TextView commentHeadingTV = new TextView(PerformanceReviewForm.this);
                commentHeadingTV.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                commentHeadingTV.setText(R.string.Comments);
                commentHeadingTV.setTextColor(getResources().getColor(R.color.black));
                commentHeadingTV.setPadding(10, 0, 0, 0);
                commentfieldlayout.addView(commentHeadingTV);



                EditText commentEDT = new EditText(PerformanceReviewForm.this);
                LinearLayout.LayoutParams commentEDTparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                commentEDTparams.setMargins(10, 5, 10, 5);
                commentEDT.setLayoutParams(commentEDTparams);
                commentEDT.setMinLines(2);
                commentEDT.setPadding(15, 10, 10, 10);

                commentEDT.setBackground(getResources().getDrawable(R.drawable.custombackwhite));

                // comment must be non-null. It is stored Base64-encoded and decoded here, and an
                // undecodable value shows as empty.
                if(!comment.isEmpty())
                {
                    String s = "";

                    try {
                        byte[] data = Base64.decode(comment, Base64.DEFAULT);
                        s = new String(data, StandardCharsets.UTF_8);
                    }catch (Exception e){

                    }
                    commentEDT.setText(s);
                }

                commentfieldlayout.addView(commentEDT);
                contentsLayout.addView(commentfieldlayout);



                // Read-only comments go to hidecommentsList as whole containers; editable ones go
                // to commentsList as the EditText itself.
                if(!addFieldToView){
                    commentEDT.setFocusable(false);
                    commentEDT.setFocusableInTouchMode(false);

                    hidecommentsList.add(commentfieldlayout);

                }else {
                    commentsList.add(commentEDT);
                }



            }
            else {
                // The placeholder is never attached to the screen. It gives hidecommentsList an
                // entry for this field even without a comment box.
                if (!addFieldToView) {
                    LinearLayout linearLayout = new LinearLayout(PerformanceReviewForm.this);
                    hidecommentsList.add(linearLayout);
                }
            }
        }


    }
    public void  createReviewerCommentField(String reviewerComment){
        // Unlike createCommentField, there is no null check; isCommentsFieldRequired must be
        // non-null here.
        if (isCommentsFieldRequired.equalsIgnoreCase("y")) {
            // These margins apply to the shared commentslparams, so they also change any comment
            // container already using it.
            commentslparams.setMargins(10, 10, 10, 15);

            LinearLayout commentfieldlayout = new LinearLayout(PerformanceReviewForm.this);
            commentfieldlayout.setOrientation(LinearLayout.HORIZONTAL);
            commentfieldlayout.setLayoutParams(commentslparams);
            commentfieldlayout.setBackground(getResources().getDrawable(R.drawable.custombackwhite));

            TextView commentHeadingTV = new TextView(PerformanceReviewForm.this);
            LinearLayout.LayoutParams commentHeadingTVlparams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,0.3f);

            commentHeadingTV.setLayoutParams(commentHeadingTVlparams);
            commentHeadingTV.setText(R.string.ReviewerComments);
            commentHeadingTV.setPadding(10, 0, 0, 0);


            commentfieldlayout.addView(commentHeadingTV);


            EditText reviewerCommentEDT = new EditText(PerformanceReviewForm.this);
            LinearLayout.LayoutParams reviewerCommentEDTparams = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,0.7f);
            reviewerCommentEDTparams.setMargins(5, 5, 5, 5);
            reviewerCommentEDT.setLayoutParams(reviewerCommentEDTparams);
            reviewerCommentEDT.setMinLines(2);

            reviewerCommentEDT.setPadding(10, 10, 10, 10);


            reviewerCommentEDT.setBackground(getResources().getDrawable(R.drawable.recangleborder));

            if(!reviewerComment.isEmpty()){
                String text = "";
                try {
                    byte[] data = Base64.decode(reviewerComment, Base64.DEFAULT);
                    text = new String(data, StandardCharsets.UTF_8);

                }catch (Exception e){

                }
                reviewerCommentEDT.setText(text);
            }
            commentfieldlayout.addView(reviewerCommentEDT);
            contentsLayout.addView(commentfieldlayout);


            // A read-only reviewer comment is not added to commentsList, so the reviewer branch of
            // getValuesFromForm falls back to an empty comment.
            if(!addFieldToView){
                reviewerCommentEDT.setFocusable(false);
                reviewerCommentEDT.setFocusableInTouchMode(false);

            }else {
                commentsList.add(reviewerCommentEDT);
            }



        }


    }
    public void showCalendar(final EditText edittext){
        hideSoftKeyboard(PerformanceReviewForm.this);
        // This must be set before show(), because the Clear button reads selecteddateET.
        selecteddateET = edittext;

        // The picker always opens on today's date, not on the date already in the field.
        calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        datePickerWithNeutral = new DatePickerWithNeutral(PerformanceReviewForm.this, 5, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month,
                                  int dayOfMonth) {
                // The output is a two-digit day, the abbreviated month name and a four-digit year.
                // The month name follows the device's default locale.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                edittext.setText(dateFormat.format(calendar.getTime()));


            }
        }, year, month, day);

        datePickerWithNeutral.show();
    }


    public JSONArray getValuesFromForm(){

        EditText reviewerEDT;
        jsonArrayTotal = new JSONArray();
        JSONObject reviewerCommnetObj;
        String comment ="";
        // The loop stops at the first field that fails its check, so jsonArrayTotal then holds
        // only the entries collected up to that field.
        for (int i = 0; i <pagefieldsList.size() ; i++) {
            String fieldType = pagefieldsList.get(i).getFieldType();

            // In reviewer mode the field type is ignored. Every question gets a reviewerComments
            // entry built from the first comment box, so all questions carry the same text.
            if(empType.equalsIgnoreCase("reviewer")){
                reviewerCommnetObj =new JSONObject();

                if(!commentsList.isEmpty()){
                    reviewerEDT = (EditText)commentsList.get(0);
                }else {
                    // With no comment boxes, a new empty EditText stands in, so each question is
                    // sent an empty comment rather than being skipped.
                    reviewerEDT = new EditText(PerformanceReviewForm.this);
                }

                String reviewerEDTID = pagefieldsList.get(i).getQuestionId();



                try {


                    reviewerCommnetObj.put("questionId",reviewerEDTID);

                    try{
                         // Base64.DEFAULT wraps long output and ends it with a newline, so the
                         // stored text is not a bare Base64 string. The matching decode with
                         // DEFAULT accepts this.
                         comment = Base64
                                .encodeToString(reviewerEDT.getText().toString().trim().getBytes("UTF-8"), Base64.DEFAULT);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }


                    reviewerCommnetObj.put("reviewerComments",comment);

                    jsonArrayTotal.put(reviewerCommnetObj);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }




            else if(fieldType.equalsIgnoreCase("MATRIXCHECKBOX")){


                rowDetails = pagefieldsList.get(i).getRowdetailsArrayList();
                columnDetails = pagefieldsList.get(i).getColumnDetailsArrayList();

                // The helpers read these instance fields, so they must be refreshed for each field
                // before the helper call.
                isManadatory = pagefieldsList.get(i).getIsManadatory();
                isCommentsFieldRequired=pagefieldsList.get(i).getIsCommentsFieldRequired();


                if(!getValuesforMatrixCheckbox(fieldType,i,isManadatory,isCommentsFieldRequired)){
                    stopCallingAPI=false;
                    break;

                }
            }
            else if(fieldType.equalsIgnoreCase("MATRIXRADIO")){

                rowDetails = pagefieldsList.get(i).getRowdetailsArrayList();
                columnDetails = pagefieldsList.get(i).getColumnDetailsArrayList();

                isManadatory = pagefieldsList.get(i).getIsManadatory();
                isCommentsFieldRequired=pagefieldsList.get(i).getIsCommentsFieldRequired();

                // matrix radio

                if(!getMatrixRadio(fieldType,i)){
                    stopCallingAPI=false;
                    break;
                }
            }

            else if(fieldType.equalsIgnoreCase("CHECKBOX")){

                checkBoxArrayList =pagefieldsList.get(i).getCheckBoxArrayList();

                isManadatory = pagefieldsList.get(i).getIsManadatory();
                isCommentsFieldRequired=pagefieldsList.get(i).getIsCommentsFieldRequired();

                if(!getCheckBox(fieldType,i))
                    break;
                // check box
            }
            else if(fieldType.equalsIgnoreCase("RADIO")){
                radioButtonArrayList =pagefieldsList.get(i).getRadioButtonArrayList();

                isManadatory = pagefieldsList.get(i).getIsManadatory();
                isCommentsFieldRequired=pagefieldsList.get(i).getIsCommentsFieldRequired();

                if(!getRadio(fieldType,i)){
                    stopCallingAPI=false;
                    break;
                }
                //radio button
            }
            else if(fieldType.equalsIgnoreCase("SELECTOPTION")){

                selectOptionArrayList =pagefieldsList.get(i).getSelectOptionArraylist();

                isManadatory = pagefieldsList.get(i).getIsManadatory();
                isCommentsFieldRequired=pagefieldsList.get(i).getIsCommentsFieldRequired();

                if(!getSelectOption(i)){
                    stopCallingAPI=false;
                    break;
                }
            }
            else if(fieldType.equalsIgnoreCase("CURRENCY")){

                currencyType = pagefieldsList.get(i).getCurrencyType();

                isManadatory = pagefieldsList.get(i).getIsManadatory();
                isCommentsFieldRequired=pagefieldsList.get(i).getIsCommentsFieldRequired();

                if(!getCurrency(i)){
                    stopCallingAPI=false;
                    break;
                }
            }
            else if(fieldType.equalsIgnoreCase("DATEFORMAT")){

                isManadatory = pagefieldsList.get(i).getIsManadatory();
                isCommentsFieldRequired=pagefieldsList.get(i).getIsCommentsFieldRequired();
                if(!getDateFormat(i)){
                    stopCallingAPI=false;
                    break;
                }
            }
            else if(fieldType.equalsIgnoreCase("NUMBERFIELD")){
                isManadatory = pagefieldsList.get(i).getIsManadatory();

                isCommentsFieldRequired=pagefieldsList.get(i).getIsCommentsFieldRequired();
                if(!getNumberField(i)){
                    stopCallingAPI=false;
                    break;
                }
            }
            else if(fieldType.equalsIgnoreCase("PERCENTAGE")){
                isManadatory = pagefieldsList.get(i).getIsManadatory();

                isCommentsFieldRequired=pagefieldsList.get(i).getIsCommentsFieldRequired();
                if(!getPercentageField(i)){
                    stopCallingAPI=false;
                    break;
                }
                //percentage
            }
            else if(fieldType.equalsIgnoreCase("TEXTAREA")){
                isManadatory = pagefieldsList.get(i).getIsManadatory();

                isCommentsFieldRequired=pagefieldsList.get(i).getIsCommentsFieldRequired();
                if(!getTextArea(i)){
                    stopCallingAPI=false;
                    break;
                }
                //textarea
            }
            else if(fieldType.equalsIgnoreCase("TEXTFIELD")){
                isManadatory = pagefieldsList.get(i).getIsManadatory();
                isCommentsFieldRequired=pagefieldsList.get(i).getIsCommentsFieldRequired();
                if(!getTextField(i)) {
                    stopCallingAPI=false;
                    break;
                }
                //textfield
            }


            else if(fieldType.equalsIgnoreCase("SKILLMATRIX")) {
                rowDetails = pagefieldsList.get(i).getRowdetailsArrayList();
                columnDetails = pagefieldsList.get(i).getColumnDetailsArrayList();
                isManadatory = pagefieldsList.get(i).getIsManadatory();
                // minResponseRequired and maxRequiredResponses are instance fields. For a
                // non-mandatory matrix they keep whatever values the last mandatory matrix set;
                // they are not reset to "0".
                if (isManadatory.equalsIgnoreCase("y")) {
                    minResponseRequired = pagefieldsList.get(i).getRequiredResponses();
                    maxRequiredResponses = pagefieldsList.get(i).getMaxRequiredResponses();

                }

                isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();


                if (!getSkillMatrix(i)){
                    stopCallingAPI=false;
                    break;
                }

            }

            else if(fieldType.equalsIgnoreCase("MATRIXTEXT")) {
                rowDetails = pagefieldsList.get(i).getRowdetailsArrayList();
                columnDetails = pagefieldsList.get(i).getColumnDetailsArrayList();
                isManadatory = pagefieldsList.get(i).getIsManadatory();

                if (isManadatory.equalsIgnoreCase("y")) {
                    minResponseRequired = pagefieldsList.get(i).getRequiredResponses();
                    maxRequiredResponses = pagefieldsList.get(i).getMaxRequiredResponses();

                }

                isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();


                if (!getMatrixText(i)){
                    stopCallingAPI=false;
                    break;
                }


            }

            else if(fieldType.equalsIgnoreCase("MULTIPLETEXT")) {


                isManadatory = pagefieldsList.get(i).getIsManadatory();
                isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();

                if (!getMultipleText(i)){
                    stopCallingAPI=false;
                    break;
                }


            }

            else if(fieldType.equalsIgnoreCase("GOALMATRIX")) {
                rowDetails = pagefieldsList.get(i).getRowdetailsArrayList();
                columnDetails = pagefieldsList.get(i).getColumnDetailsArrayList();
                isManadatory = pagefieldsList.get(i).getIsManadatory();
                if (isManadatory.equalsIgnoreCase("y")) {
                    minResponseRequired = pagefieldsList.get(i).getRequiredResponses();
                    maxRequiredResponses = pagefieldsList.get(i).getMaxRequiredResponses();

                }

                isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();


                // GOALMATRIX values are collected by the same routine as SKILLMATRIX.
                if (!getSkillMatrix(i)){
                    stopCallingAPI=false;
                    break;
                }

            }
            else if(fieldType.equalsIgnoreCase("")){
                if(!getDateFormat(i)){
                    stopCallingAPI=false;
                    break;
                }

            }



        }



        return jsonArrayTotal;
    }


    public boolean getValuesforMatrixCheckbox(String fieldType,int i, String isManadatory,String isCommentsFieldRequired){

        // Index i is the field's position in pagefieldsList. viewInstance must therefore hold one
        // view per field in the same order, and for this field that view must be the matrix
        // LinearLayout.
        createMatrixcheckboxlayout = (LinearLayout) viewInstance.get(i);
        JSONObject matrixCheckBoxObj = new JSONObject();
        JSONObject rowDetailsMatrixObj = new JSONObject();
        JSONArray rowDetailsMatrixArray = new JSONArray();
        JSONArray columnDetailsArr = new JSONArray();



        String matrixCheckBoxQuestionID = pagefieldsList.get(i).getQuestionId();
        pagefieldsList.get(i).getFieldName();




        try{

            matrixCheckBoxObj.put("questionId",matrixCheckBoxQuestionID);
            matrixCheckBoxObj.put("fieldType",fieldType);

        }catch (JSONException e){
            e.printStackTrace();
        }

        System.out.println("child count : "+createMatrixcheckboxlayout.getChildCount());
        // j walks the layout's children: it advances past each cell layout and once more per row
        for (int j = 1,row = 0; row<rowDetails.size();row++,j++ ){


            try {
                // filledAnswer is reset at the start of every row, so the value returned reflects
                // only whether the last row had a checked box.
                filledAnswer=false;
                columnDetailsArr = new JSONArray();
                rowDetailsMatrixObj  = new JSONObject();
                rowDetailsMatrixObj.put("rowId",rowDetails.get(row).getFieldRowDetailsId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int col = 0; col <columnDetails.size() ; col++) {
                if( createMatrixcheckboxlayout.getChildAt(j) instanceof LinearLayout){
                    LinearLayout linearLayout = (LinearLayout) createMatrixcheckboxlayout.getChildAt(j);
                    if(linearLayout.getChildAt(0) instanceof CheckBox){
                        CheckBox checkBox = (CheckBox) linearLayout.getChildAt(0);
                        if(checkBox.isChecked()){
                            try {
                                filledAnswer=true;
                                JSONObject colObj = new JSONObject();
                                colObj.put("columnId",columnDetails.get(col).getFieldColDetailsId());
                                colObj.put("value",columnDetails.get(col).getColValue());
                                colObj.put("type","checkbox");
                                columnDetailsArr.put(colObj);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    }
                    j++;

                }

            }
            try {
                rowDetailsMatrixObj.put("columnDetails",columnDetailsArr);
                rowDetailsMatrixArray.put(rowDetailsMatrixObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        try {


            if(isCommentsFieldRequired.equalsIgnoreCase("Y")){

                EditText commentEDT;
                // commentsList is also read by the field index i, so it must have an entry at that
                // position for every field before this one. This requires the comment field to
                // have been built in editable mode.
                commentEDT = (EditText) commentsList.get(i);

                String comment ="";
                try{
                    comment = Base64
                            .encodeToString(commentEDT.getText().toString().trim().getBytes("UTF-8"), Base64.DEFAULT);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }


                matrixCheckBoxObj.put("comments",comment);

            }




            matrixCheckBoxObj.put("matrixDetails",rowDetailsMatrixArray);
            jsonArrayTotal.put(matrixCheckBoxObj);
            System.out.println("matrix object  "+matrixCheckBoxObj.toString());


        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Mandatory checks run only when leaving the page through "next" or "submit". Any other
        // caller always gets true, even when nothing is ticked.
        if(fromMethod.equalsIgnoreCase("next")|| fromMethod.equalsIgnoreCase("submit")){

            if(isManadatory.equalsIgnoreCase("y")) {
                if (!filledAnswer) {
                    // The warning label is shown and scrolled into view. The form is not changed,
                    // so the user can tick a box and try again.
                    mandatoryTV.get(i).setVisibility(View.VISIBLE);
                    scrollView.smoothScrollTo(0,mandatoryTV.get(i).getTop());
                } else {
                    mandatoryTV.get(i).setVisibility(View.GONE);
                }
            }else {
                // Non-mandatory matrices always pass, whatever was ticked.
                filledAnswer=true;
            }

        }else {
            filledAnswer=true;
        }


        return filledAnswer;
    }
}
