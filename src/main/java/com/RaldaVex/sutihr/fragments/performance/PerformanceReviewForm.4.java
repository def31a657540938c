package com.RaldaVex.sutihr.fragments.performance;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.adapters.StringAdapter;
import com.RaldaVex.sutihr.models.ColumnDeatailsModel;
import com.RaldaVex.sutihr.models.CurrentReviewDataModel;
import com.RaldaVex.sutihr.models.FieldModel;
import com.RaldaVex.sutihr.models.KeyValueModel;
import com.RaldaVex.sutihr.models.OtherResponseModel;
import com.RaldaVex.sutihr.models.RadioButtonModel;
import com.RaldaVex.sutihr.models.ReviewFormFieldsModel;
import com.RaldaVex.sutihr.models.RowDetailsModel;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This activity builds one page of a performance review form in code from currentReviewDataModel.
 * Most data flows through fields rather than parameters: showReviewForm assigns the current
 * field's values to fields such as response, radioBoxValue or matrixHashMAp, then calls a create
 * helper that receives only the comment flag.
 */
public class PerformanceReviewForm extends AppCompatActivity {
    /**
     * This is static, so it is shared by every instance of the activity in the process.
     * showReviewForm calls start() only while it is false.
     */
    public static boolean webSocketOpend;
    private LinearLayout contentsLayout;
    /**
     * This is reset to false before each field's switch and set to true only in the GOALMATRIX
     * case. It is true while that case's helpers run, and after a render it shows whether the last
     * field on the page was a goal matrix.
     */
    public boolean isGoalMatrix = false;

    String webSocketURL = "";
    String response;
    public ImageLoader imageLoader;
    String type;
    ArrayList<ColumnDeatailsModel> columnDetails;
    ArrayList<RowDetailsModel> rowDetails;
    ArrayList<FieldModel> multipleTextArrayList;
    ArrayList<FieldModel> checkBoxArrayList;
    ArrayList<FieldModel> selectOptionArrayList;
    ArrayList<RadioButtonModel> radioButtonArrayList;
    ArrayList<EditText> dateFields;
    List<String> selelectedOptionList;
    List<String> radioBoxValue;
    HashMap<String, String> multipleTextValues;
    HashMap<String, List<String>> matrixHashMAp;
    HashMap<String, HashMap<String, String>> skillMatrixmap;
    List<String> checkBoxValueList;
    String emailId;
    /**
     * This list is recreated for every GOALMATRIX field, so after a render it refers only to the
     * last goal matrix built.
     */
    ArrayList<EditText> goalMatrixWeightageFiledsSum;
    ArrayList<String> goalMatrixWeightageMandatory;
    ArrayList<LinearLayout> empInformationList;
    ArrayList<View> answerList;
    ArrayList<View> commentsList;
    /**
     * This holds one mandatory-warning label per question field. showReviewForm clears it at the
     * start and appends in field order.
     */
    ArrayList<View> mandatoryTV;
    /**
     * This holds one question spinner per page-navigation row. showReviewForm clears it and
     * appends in row order, and each spinner's id is its row index.
     */
    ArrayList<Spinner> spinnerList;
    LinearLayout.LayoutParams spinnerParams, textParams;
    LinearLayout.LayoutParams commentslparams;
    boolean instructionsDataVisible = true;
    boolean dataVisisble = true;
    boolean sectionDataVisible = true;
    boolean pageContentvisible = true;

    int currentPageNumber;
    /**
     * This indexes the model's page list and selects which page's fields showReviewForm builds. It
     * is separate from currentPageNumber, which only picks the navigation row whose spinner is
     * preselected.
     */
    int page = 0;
    int loader = R.drawable.user_default;
    String empname, photoURL;

    private LinearLayout reviewdetailsLayout;
    CircleImageView profile_image;
    TextView designationTV, empNameTV, showMoreTV, mandatory;
    LinearLayout detailsLayout1, detailsLayout, horizontalLayout, verticalLayout, verticalPageContentsLayout;
    RelativeLayout screenHeading, relativeLayout, relativeLT, relativeLoT;
    TextView reviewHeading;
    CurrentReviewDataModel currentReviewDataModel;
    String isNumberRequired, isFillForManager, isFillForemployee, isFillForPeer, isFillForReviewer, isCommentsFieldRequired, randomId,
            isFillForDottedLineManager, isFillForDirectReport, isMandatoryQuestion, isVisibleForDottedLineManager,
            reviewPeriod, totalPages, isVisibleForManager, isVisibleForEmployee, isVisibleForPeer, isVisibleForDirectReport, isVisibleForReviewer;
    String mgrReviewNewId = "";
    String surveyURL, perfSchEmpId, currencyType, empType, selfReviewId;
    ArrayList<OtherResponseModel> otherResponseDetailslList;
    ArrayList<ArrayList<ReviewFormFieldsModel>> ListOfPages;
    ArrayList<ReviewFormFieldsModel> pagefieldsList;
    LinearLayout pageContentsHeadingLayout, pageContentsLayout, pageContentsLayout1;
    LinearLayout pagedescreptionLayout;

    ArrayList<JSONObject> pageNavigationDetailsList;

    Spinner questionspinner;

    ArrayList<View> expandbleIconList;

    ArrayList<View> maxAndMinLayoutList;

    ArrayList<View> hidecommentsList;

    String reviewStartDateEndDate;

    /**
     * This is the zero-based index of a question, shown to the user as currentQuestion + 1. Each
     * field overwrites it, so after a render it holds the last field's value, which the next
     * render uses to preselect the page spinner.
     */
    int currentQuestion;

    ArrayList<KeyValueModel> detailsList;

    /**
     * This is set to true before a field's own input is built, to false while other people's
     * responses are shown, and back to true before the reviewer comment field.
     */
    boolean addFieldToView = true;

    String framedHRURL = " ";
    /**
     * This holds one entry per page-navigation row, in row order: that page's totalFields text, or
     * an empty string when the key is null. Index i therefore matches row i and spinner id i.
     */
    ArrayList<String> totalFields = new ArrayList<String>();

    JSONArray jsonArrayTotal;


    /**
     * This rebuilds the review details header, instructions, page contents table, page title, page
     * description and every question field of the current page, then calls start() if
     * webSocketOpend is false. It requires the list fields, imageLoader, the layouts and the
     * spinnerParams and textParams layout params to be set already. The model's string getters
     * used with equalsIgnoreCase or isEmpty must return non-null values.
     */
    public void showReviewForm() {
        if (pageContentsLayout != null) {
            pageContentsLayout.removeAllViews();
        }
        // These lists are cleared before any view is built, so entries from an earlier render do
        // not mix with the views built now. spinnerList, mandatoryTV and totalFields are refilled
        // further down.
        expandbleIconList.clear();
        dateFields.clear();
        maxAndMinLayoutList.clear();
        answerList.clear();
        hidecommentsList.clear();
        totalFields.clear();

        framedHRURL = currentReviewDataModel.getFramedHRURL();
        reviewPeriod = currentReviewDataModel.getReviewPeriod();
        mgrReviewNewId = currentReviewDataModel.getMgrReviewNewId();
        totalPages = currentReviewDataModel.getTotalPages();
        jsonArrayTotal = new JSONArray();

        spinnerList.clear();
        mandatoryTV.clear();
        commentsList.clear();

        type = currentReviewDataModel.getType();

        empType = currentReviewDataModel.getEmpType();
        selfReviewId = currentReviewDataModel.getSelfReviewId();
        // The employee id is appended directly to photoURL with no separator, and loader is passed
        // along with it.
        imageLoader.DisplayImage(photoURL + currentReviewDataModel.getEmpId(), loader, profile_image);
        empNameTV.setText(currentReviewDataModel.getEmpName());
        empname = currentReviewDataModel.getEmpName();
        designationTV.setText(currentReviewDataModel.getDesignation());
        emailId = currentReviewDataModel.getEmailId();
        surveyURL = currentReviewDataModel.getSurveyURL();
        perfSchEmpId = currentReviewDataModel.getPerfSchEmpId();
        randomId = currentReviewDataModel.getRandomId();
        verticalLayout = new LinearLayout(this);
        verticalLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout empdetailsLayout = new LinearLayout(this);
        empdetailsLayout.setOrientation(LinearLayout.VERTICAL);


        reviewHeading.setText(currentReviewDataModel.getFormHeading());
        screenHeading.setVisibility(View.VISIBLE);

        detailsList = currentReviewDataModel.getDetailsList();

        reviewStartDateEndDate = currentReviewDataModel.getReviewStartDateEndDate();
        webSocketURL = currentReviewDataModel.getWebSocketURLString();
        // Only a non-empty URL is saved, so a response without one leaves the previously saved URL
        // in HRSharedPreferences. The getter must not return null, since isEmpty is called on the
        // result.
        if (!webSocketURL.isEmpty()) {
            HRSharedPreferences.saveWebsocketUrl(this, webSocketURL);
        }

        currentPageNumber = currentReviewDataModel.getCurrentPage();
        isNumberRequired = currentReviewDataModel.getIsNumberRequired();
        ListOfPages = currentReviewDataModel.getNoofpagesList();
        pagefieldsList = new ArrayList<>();
        // If ListOfPages is null or page is out of range, the exception is swallowed and
        // pagefieldsList stays the empty list created above. The page then shows its headers and
        // navigation but no question fields.
        try {
            pagefieldsList = ListOfPages.get(page);
        } catch (Exception e) {
        }
        relativeLayout = new RelativeLayout(this);

        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        iconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        RelativeLayout.LayoutParams imagelayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        imagelayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        imagelayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // iconLayoutParams is one object shared by relativeLayout, the contents-table arrow
        // imageView1 and every field-description arrow. These 10 px side margins and its
        // right-aligned, vertically centred rules apply to all of them.
        iconLayoutParams.setMargins(10, 0, 10, 0);
        relativeLayout.setLayoutParams(iconLayoutParams);
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(imagelayoutParams);
        imageView.setImageResource(R.drawable.down_arrow);
        imageView.setPadding(0, 0, 5, 0);
        TextView textView = new TextView(this);
        textViewParams.setMargins(0, 0, 0, 0);
        textView.setPadding(10, 10, 10, 10);
        textView.setLayoutParams(textViewParams);
        textView.setText(R.string.ReviewDetails);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setTextSize(17);
        relativeLayout.addView(textView);

        relativeLayout.addView(imageView);
        reviewdetailsLayout.addView(relativeLayout);
        // This hides or shows every row in empInformationList, from both the summary and the
        // collapsible section, together with the Show All link.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // down_arrow marks an expanded section and up_arrow a collapsed one. Every toggle
                // in this method follows that convention and keeps its state in a boolean field.
                if (dataVisisble) {
                    for (int i = 0; i < empInformationList.size(); i++) {
                        empInformationList.get(i).setVisibility(View.GONE);
                    }
                    showMoreTV.setVisibility(View.GONE);
                    imageView.setImageResource(R.drawable.up_arrow);
                    dataVisisble = false;
                } else {
                    for (int i = 0; i < empInformationList.size(); i++) {
                        empInformationList.get(i).setVisibility(View.VISIBLE);
                    }
                    showMoreTV.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.drawable.down_arrow);
                    dataVisisble = true;
                }
            }
        });

        // Only these four keys, matched case-insensitively, go into the always-visible summary, in
        // the order they appear in detailsList.
        for (int i = 0; i < detailsList.size(); i++) {
            if (detailsList.get(i).getKey().equalsIgnoreCase("Employee Name")||detailsList.get(i).getKey().equalsIgnoreCase("Total Experience")||detailsList.get(i).getKey().equalsIgnoreCase("Employee ID")||detailsList.get(i).getKey().equalsIgnoreCase("Review Period")) {
                detailsLayout = new LinearLayout(this);
                detailsLayout.setPadding(0, 5, 0, 5);
                // These params go to verticalLayout, not detailsLayout. The margins set two lines
                // below still take effect because the same object is changed before any layout
                // pass.
                LinearLayout.LayoutParams columnLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                verticalLayout.setLayoutParams(columnLayoutParams);
                columnLayoutParams.setMargins(10, 0, 10, 5);
                detailsLayout.setGravity(Gravity.FILL_HORIZONTAL);
                verticalLayout.setPadding(10, 10, 10, 10);
                TextView key = new TextView(this);
                // Width 0 with weight 0.5 on both key and value splits the row evenly, half each.
                key.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));

                TextView value = new TextView(this);
                value.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));
                key.setText(detailsList.get(i).getKey());
                value.setText(detailsList.get(i).getValue());
                value.setTextColor(getResources().getColor(R.color.textcolor));
                key.setTextColor(getResources().getColor(R.color.black));
                detailsLayout.addView(key);
                detailsLayout.addView(value);
                empInformationList.add(detailsLayout);
                verticalLayout.addView(detailsLayout);
            }
        }
        // showMoreTV is recreated on every render, and its click listener is attached further
        // down, after the collapsible section is built.
        showMoreTV = new TextView(this);
        showMoreTV.setText(R.string.ShowAllDetails);
        showMoreTV.setTextColor(getResources().getColor(R.color.bluebarcolor));
        verticalLayout.addView(showMoreTV);

        // remaining details go to the collapsible section, skipping the summary keys shown above
        for (int i = 4; i < detailsList.size(); i++) {
            // This key list must stay identical to the one in the summary loop above. A key
            // changed in only one of them would be shown in both sections or in neither.
            if (!(detailsList.get(i).getKey().equalsIgnoreCase("Employee Name")||detailsList.get(i).getKey().equalsIgnoreCase("Total Experience")||detailsList.get(i).getKey().equalsIgnoreCase("Employee ID")||detailsList.get(i).getKey().equalsIgnoreCase("Review Period"))) {
                detailsLayout1 = new LinearLayout(this);
                detailsLayout1.setPadding(0, 5, 0, 5);
                LinearLayout.LayoutParams columnLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                verticalLayout.setLayoutParams(columnLayoutParams);
                columnLayoutParams.setMargins(10, 0, 10, 5);
                detailsLayout1.setGravity(Gravity.FILL_HORIZONTAL);
                verticalLayout.setPadding(10, 10, 10, 10);

                TextView key = new TextView(this);
                key.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));

                TextView value = new TextView(this);
                value.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));
                key.setText(detailsList.get(i).getKey());
                value.setTextColor(getResources().getColor(R.color.textcolor));
                key.setTextColor(getResources().getColor(R.color.black));
                value.setText(detailsList.get(i).getValue());
                detailsLayout1.addView(key);
                detailsLayout1.addView(value);
                empInformationList.add(detailsLayout1);
                empdetailsLayout.addView(detailsLayout1);
            }
        }
        // The collapsible section starts hidden, and showMoreTV toggles it.
        verticalLayout.addView(empdetailsLayout);
        empdetailsLayout.setVisibility(View.GONE);
        reviewdetailsLayout.addView(verticalLayout);
        // The current state is read from the label itself, compared with the ShowAllDetails
        // resource string. The label must only ever be set to ShowAllDetails or HideDetails for
        // this toggle to keep working.
        showMoreTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showMoreTV.getText().toString().equalsIgnoreCase(getResources().getString(R.string.ShowAllDetails))) {
                    empdetailsLayout.setVisibility(View.VISIBLE);
                    showMoreTV.setText(R.string.HideDetails);
                } else {
                    empdetailsLayout.setVisibility(View.GONE);
                    showMoreTV.setText(R.string.ShowAllDetails);
                }
            }
        });
        RelativeLayout pageTitleLayout = new RelativeLayout(this);
        LinearLayout.LayoutParams textViewParamsone = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        pageTitleLayout.setLayoutParams(textViewParamsone);
        textViewParamsone.setMargins(10, 5, 10, 0);
        TextView textViewone = new TextView(this);
        textViewone.setText(currentReviewDataModel.getPageTitle());
        textViewone.setTextSize(17);
        textViewone.setPadding(10, 10, 0, 10);
        pageTitleLayout.setBackgroundColor(getResources().getColor(R.color.graph_blue));
        textViewone.setTextColor(getResources().getColor(R.color.white));
        pageTitleLayout.addView(textViewone);

        String desc = currentReviewDataModel.getDescription();
        // The instructions block is built only when the description is non-null and non-empty.
        if (desc != (null)) {
            if (!desc.isEmpty()) {
                RelativeLayout.LayoutParams iconLayoutParamsone = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                iconLayoutParamsone.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                iconLayoutParamsone.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                RelativeLayout.LayoutParams imagelayoutParamsone = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams textViewParamstwo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                imagelayoutParamsone.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                imagelayoutParamsone.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                RelativeLayout relativeLayoutone = new RelativeLayout(this);
                iconLayoutParamsone.setMargins(10, 0, 10, 0);
                relativeLayoutone.setLayoutParams(iconLayoutParamsone);
                relativeLayoutone.setBackground(getResources().getDrawable(R.color.formbackground));
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                LinearLayout.LayoutParams webViewParamsone = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ImageView imageviewone = new ImageView(this);
                imageviewone.setLayoutParams(imagelayoutParamsone);
                imageviewone.setImageResource(R.drawable.down_arrow);
                imageviewone.setPadding(0, 0, 5, 0);
                imageviewone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (instructionsDataVisible) {
                            linearLayout.setVisibility(View.GONE);
                            imageviewone.setImageResource(R.drawable.up_arrow);
                            instructionsDataVisible = false;
                        } else {
                            linearLayout.setVisibility(View.VISIBLE);
                            imageviewone.setImageResource(R.drawable.down_arrow);
                            instructionsDataVisible = true;
                        }
                    }
                });
                TextView textViewoneone = new TextView(this);
                textViewoneone.setText(R.string.Instructions);
                textViewoneone.setLayoutParams(textViewParamstwo);
                textViewoneone.setTextColor(getResources().getColor(R.color.black));
                textViewoneone.setPadding(10, 10, 10, 10);
                textViewoneone.setTextSize(17);

                webViewParamsone.setMargins(10, 0, 10, 5);
                linearLayout.setLayoutParams(webViewParamsone);
                relativeLayoutone.addView(textViewoneone);

                relativeLayoutone.addView(imageviewone);
                System.out.println("instructions descreption" + desc);
                WebView webView = new WebView(this);
                webView.setLayoutParams(webViewParamsone);
                // The instructions HTML comes from the model and is shown with JavaScript turned
                // off.
                webView.getSettings().setJavaScriptEnabled(false);
                // A null base URL makes the WebView treat the content as about:blank, so relative
                // links or image paths in the HTML have nothing to resolve against.
                webView.loadDataWithBaseURL(null, desc, "text/html", "utf-8", null);
                linearLayout.setBackground(getResources().getDrawable(R.drawable.custombackwhite));
                webView.setPadding(0, 5, 10, 5);
                linearLayout.addView(webView);
                reviewdetailsLayout.addView(relativeLayoutone);
                reviewdetailsLayout.addView(linearLayout);
            }
        }

        String pagedesc = currentReviewDataModel.getPageDescription();
        if (pagedesc != null) {
            pagedesc.trim();
            if (!pagedesc.isEmpty()) {
                // This is assigned only when the page has a description, and contentsLayout
                // receives it later only if it is non-null.
                pagedescreptionLayout = new LinearLayout(this);
                pagedescreptionLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                LinearLayout.LayoutParams pagewebviewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams pagewebviewLayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                pagewebviewLayoutParams1.setMargins(5, 0, 5, 5);
                pagewebviewLayoutParams.setMargins(10, 0, 10, 5);
                pagedescreptionLayout.setLayoutParams(pagewebviewLayoutParams);

                WebView pagerwebView = new WebView(this);
                pagerwebView.setLayoutParams(pagewebviewLayoutParams1);
                // This uses the same settings as the instructions WebView: JavaScript off and a
                // null base URL.
                pagerwebView.getSettings().setJavaScriptEnabled(false);
                pagerwebView.loadDataWithBaseURL(null, pagedesc, "text/html", "utf-8", null);
                pagerwebView.setBackground(getResources().getDrawable(R.drawable.custombackwhite));
                pagerwebView.setPadding(0, 5, 10, 5);
                pagedescreptionLayout.addView(pagerwebView);
            }
        }

        // The model's list replaces the one just created, so the value may be null; the block
        // below checks for that.
        pageNavigationDetailsList = new ArrayList<>();
        pageNavigationDetailsList = currentReviewDataModel.getNavigationPageArrayList();

        pageContentsHeadingLayout = new LinearLayout(this);

        pageContentsLayout = new LinearLayout(this);

        pageContentsLayout1 = new LinearLayout(this);
        // The contents table is built only for a non-null, non-empty navigation list. Otherwise
        // pageContentsLayout is still added to contentsLayout below, with no children.
        if (pageNavigationDetailsList != null) {
            if (!pageNavigationDetailsList.isEmpty()) {

                pageContentsLayout.setOrientation(LinearLayout.VERTICAL);
                pageContentsLayout1.setBackground(getResources().getDrawable(R.drawable.customformbackground));
                LinearLayout.LayoutParams pagecontentsLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                pagecontentsLayoutParams.setMargins(10, 0, 10, 5);

                pageContentsHeadingLayout.setOrientation(LinearLayout.HORIZONTAL);

                commentslparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                commentslparams.setMargins(2, 0, 2, 5);
                pageContentsHeadingLayout.setLayoutParams(commentslparams);
                pageContentsHeadingLayout.setBackgroundResource(R.drawable.review_header_drawble);

                relativeLoT = new RelativeLayout(this);
                RelativeLayout.LayoutParams iconPagecontentsLayoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                iconPagecontentsLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                iconPagecontentsLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

                TextView textViewpagetwo = new TextView(this);
                textViewpagetwo.setText(R.string.ContentsOfReviewForm);

                textViewpagetwo.setTextSize(17);
                textViewpagetwo.setTextColor(getResources().getColor(R.color.black));
                textViewpagetwo.setPadding(10, 10, 10, 10);

                ImageView imageView1 = new ImageView(this);
                imageView1.setLayoutParams(iconLayoutParams);
                imageView1.setImageResource(R.drawable.down_arrow);
                imageView1.setPadding(2, 2, 0, 2);

                relativeLoT.addView(textViewpagetwo);
                relativeLoT.addView(imageView1);

                TextView textViewpagetwoone = new TextView(this);
                textViewpagetwoone.setText(R.string.PageName);
                textViewpagetwoone.setTextColor(getResources().getColor(R.color.black));
                textViewpagetwoone.setPadding(10, 10, 10, 10);
                // textParams and spinnerParams are fields set outside this method and must be
                // initialized before it runs. The heading's column widths come from them.
                textViewpagetwoone.setLayoutParams(textParams);
                textViewpagetwoone.setGravity(Gravity.CENTER_VERTICAL);

                TextView questionnum = new TextView(this);
                questionnum.setText(R.string.QuestionNumber);
                questionnum.setTextColor(getResources().getColor(R.color.black));
                questionnum.setPadding(5, 10, 0, 10);
                questionnum.setLayoutParams(spinnerParams);

                TextView progress = new TextView(this);
                progress.setText(R.string.Progress);
                progress.setTextColor(getResources().getColor(R.color.black));
                progress.setPadding(10, 10, 10, 10);
                progress.setLayoutParams(textParams);

                pageContentsHeadingLayout.addView(textViewpagetwoone);
                pageContentsHeadingLayout.setGravity(Gravity.CENTER_VERTICAL);
                pageContentsHeadingLayout.addView(questionnum);
                pageContentsHeadingLayout.addView(progress);


                pageContentsLayout.setLayoutParams(pagecontentsLayoutParams);
                pageContentsLayout.addView(relativeLoT);
                pageContentsLayout.addView(pageContentsHeadingLayout);

                verticalPageContentsLayout = new LinearLayout(this);

                verticalPageContentsLayout.setBackground(getResources().getDrawable(R.drawable.custombackwhite));

                for (int i = 0; i < pageNavigationDetailsList.size(); i++) {

                    JSONObject pageNavigationDetailsobj = pageNavigationDetailsList.get(i);

                    try {

                        LinearLayout linearLayoutSp;

                        linearLayoutSp = new LinearLayout(this);

                        LinearLayout.LayoutParams PageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                        PageLayoutParams.setMargins(0, 0, 0, 2);
                        LinearLayout.LayoutParams PageverticalLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.3f);
                        PageverticalLayoutParams.setMargins(5, 0, 5, 0);
                        // spinnerParams is one object shared by the heading's question-number
                        // label and by every row's spinner and spinner container. These margins
                        // therefore apply to all of them, and setting them again on each iteration
                        // changes nothing further.
                        spinnerParams.setMargins(5, 8, 5, 8);
                        linearLayoutSp.setLayoutParams(spinnerParams);
                        horizontalLayout = new LinearLayout(this);
                        horizontalLayout.setLayoutParams(PageLayoutParams);
                        horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);


                        horizontalLayout.setPadding(5, 8, 5, 8);
                        if (i != 0) {
                            if (i % 2 == 0) {
                                horizontalLayout.setBackgroundColor(getResources().getColor(R.color.white));
                            } else {
                                horizontalLayout.setBackgroundColor(getResources().getColor(R.color.white));
                            }
                        } else {
                            horizontalLayout.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        verticalPageContentsLayout.setOrientation(LinearLayout.VERTICAL);

                        // This reassigns the same field that held the review details. After the
                        // loop, verticalLayout refers to the last row's progress column.
                        verticalLayout = new LinearLayout(this);
                        verticalLayout.setLayoutParams(PageverticalLayoutParams);
                        verticalLayout.setOrientation(LinearLayout.VERTICAL);

                        // A row with no totalFields still adds an empty string, which keeps
                        // totalFields index-aligned with the navigation rows.
                        String totalfields = "";
                        if (!pageNavigationDetailsobj.isNull("totalFields")) {
                            totalfields = pageNavigationDetailsobj.getString("totalFields");
                            totalFields.add(totalfields);
                        } else {
                            totalFields.add(totalfields);
                        }
                        String pagetitle = "";
                        if (!pageNavigationDetailsobj.isNull("pageTitle")) {
                            pagetitle = pageNavigationDetailsobj.getString("pageTitle");
                        }
                        String progresss = "";
                        if (!pageNavigationDetailsobj.isNull("progress")) {
                            progresss = pageNavigationDetailsobj.getString("progress");
                        }
                        String progressstring = "";
                        if (!pageNavigationDetailsobj.isNull("progressText")) {
                            progressstring = pageNavigationDetailsobj.getString("progressText");
                        }
                        TextView pageTitle = new TextView(this);
                        pageTitle.setText(pagetitle);
                        pageTitle.setTextColor(getResources().getColor(R.color.textcolor));
                        pageTitle.setLayoutParams(PageverticalLayoutParams);
                        pageTitle.setGravity(Gravity.CENTER_VERTICAL);

                        // totalFields must be a decimal integer string. A NumberFormatException is
                        // not caught by the JSONException handler below and leaves showReviewForm.
                        // For "3" the list is [--Select--, 1, 2, 3]: position 0 is the placeholder
                        // and position p is question p.
                        int questionnum1 = Integer.parseInt(totalfields);
                        ArrayList<String> NoofQuestions = new ArrayList<String>();
                        for (int j = 0; j < questionnum1 + 1; j++) {
                            if (j == 0) {
                                NoofQuestions.add("--Select--");
                            } else {
                                NoofQuestions.add(String.valueOf(j));
                            }
                        }

                        questionspinner = new Spinner(this);
                        questionspinner.setLayoutParams(spinnerParams);

                        linearLayoutSp.addView(questionspinner);
                        linearLayoutSp.setGravity(Gravity.CENTER_VERTICAL);

                        // The spinner's id is its navigation row index i, starting at 0.
                        questionspinner.setId(i);
                        questionspinner.setBackground(getResources().getDrawable(R.drawable.dropdownbackground));
                        StringAdapter spinnerAdapter = new StringAdapter(this, NoofQuestions);

                        questionspinner.setAdapter(spinnerAdapter);

                        // Only the row for currentPageNumber gets a preselection. Position
                        // currentQuestion + 1 holds the question number currentQuestion + 1,
                        // matching the label on the question fields: currentQuestion 2 selects
                        // position 3, item "3". A currentQuestion of 0 or below selects position
                        // 1. At this point currentQuestion still holds the value left by the
                        // previous render's field loop, or 0 on the first render.
                        if (i == currentPageNumber) {
                            if (currentQuestion > 0) {
                                questionspinner.setSelection(currentQuestion + 1);
                            } else {
                                questionspinner.setSelection(1);
                            }
                        }
                        spinnerList.add(questionspinner);

                        int postion = spinnerList.size();

                        callSpinner(questionspinner, NoofQuestions, currentPageNumber);
                        // This is a horizontal-style ProgressBar with the default maximum of 100,
                        // so progress is a percentage: "40" fills 40 percent of the bar.
                        ProgressBar pr = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
                        TextView textView2 = new TextView(this);
                        textView2.setTextSize(14);
                        textView2.setGravity(Gravity.CENTER_HORIZONTAL);
                        textView2.setText(progressstring);
                        // progress must also be an integer string. As with totalFields, a parse
                        // failure is not caught here.
                        pr.setProgress(Integer.parseInt(progresss));
                        pr.getProgressDrawable().setColorFilter(getResources().getColor(R.color.greencolor), PorterDuff.Mode.SRC_IN);
                        verticalLayout.setLayoutParams(PageverticalLayoutParams);
                        verticalLayout.addView(pr);
                        verticalLayout.addView(textView2);

                        horizontalLayout.addView(pageTitle);
                        horizontalLayout.setGravity(Gravity.CENTER_VERTICAL);
                        horizontalLayout.addView(linearLayoutSp);
                        horizontalLayout.addView(verticalLayout);
                        verticalPageContentsLayout.addView(horizontalLayout);

                        // This listener is assigned on every row, always with the same behaviour,
                        // and the last assignment stays. It gets set at all only because the list
                        // was checked to be non-empty.
                        imageView1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (pageContentvisible) {
                                    pageContentvisible = false;
                                    pageContentsHeadingLayout.setVisibility(View.GONE);
                                    verticalPageContentsLayout.setVisibility(View.GONE);
                                    imageView1.setImageResource(R.drawable.up_arrow);
                                } else {
                                    pageContentvisible = true;
                                    pageContentsHeadingLayout.setVisibility(View.VISIBLE);
                                    verticalPageContentsLayout.setVisibility(View.VISIBLE);
                                    imageView1.setImageResource(R.drawable.down_arrow);
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // This is null only when no render so far has built a contents table.
        if (verticalPageContentsLayout != null) {
            pageContentsLayout.addView(verticalPageContentsLayout);
        }
        // Sections are added to the page in this order: contents table, page title, page
        // description, then one block per question field.
        contentsLayout.addView(pageContentsLayout);
        contentsLayout.addView(pageTitleLayout);
        if (pagedescreptionLayout != null) {
            contentsLayout.addView(pagedescreptionLayout);
        }
        // This loop builds one block per field. The visibility and fill flags are fields
        // overwritten for each field, so code reading them sees the values of the field being
        // built.
        for (int i = 0; i < pagefieldsList.size(); i++) {
            isVisibleForManager = pagefieldsList.get(i).getIsVisibleForManager();
            isVisibleForEmployee = pagefieldsList.get(i).getIsVisibleForEmployee();
            isVisibleForPeer = pagefieldsList.get(i).getIsVisibleForPeer();
            isVisibleForReviewer = pagefieldsList.get(i).getIsVisibleForReviewer();
            isVisibleForDirectReport = pagefieldsList.get(i).getIsVisibleForDirectReport();
            isVisibleForDottedLineManager = pagefieldsList.get(i).getIsVisibleForDottedLineManager();
            String buttonsView = pagefieldsList.get(i).getButtons();
            // getCurrentQues must be an integer string. The value is zero-based, as the label
            // below shows currentQuestion + 1.
            currentQuestion = Integer.parseInt(pagefieldsList.get(i).getCurrentQues());
            // This is called once per field with that field's buttons string, before any of the
            // field's views are added.
            createButtons(buttonsView);
            String Description = pagefieldsList.get(i).getFieldDescription();
            isMandatoryQuestion = pagefieldsList.get(i).getIsManadatory();
            LinearLayout.LayoutParams answerlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            answerlayoutParams.setMargins(10, 0, 10, 5);
            // Each question gets its own mandatory warning, hidden at first and added to
            // mandatoryTV in field order. It sits above the question label.
            mandatory = new TextView(this);
            mandatory.setText(getResources().getString(R.string.Thisquestionismandatory));
            mandatory.setPadding(10, 0, 0, 0);
            mandatory.setTextColor(getResources().getColor(R.color.red));
            mandatory.setVisibility(View.GONE);
            mandatoryTV.add(mandatory);

            TextView question = new TextView(this);
            question.setTextSize(17);

            // textViewParamsone is the same object used by the page title bar and the Answer
            // label. All three share its weight of 1.0 and margins of 10, 5, 10, 0.
            question.setLayoutParams(textViewParamsone);
            // isNumberRequired "Y" (any case) shows the number, and a mandatory field adds " *". A
            // mandatory field with currentQuestion 4 reads "Question 5 *"; without numbering it
            // reads "Question *". Both flags must not be null.
            if (isNumberRequired.equalsIgnoreCase(("Y"))) {
                if (isMandatoryQuestion.equalsIgnoreCase("y")) {
                    question.setText(getResources().getString(R.string.Question) + " " + (currentQuestion + 1) + " *");
                } else {
                    question.setText(getResources().getString(R.string.Question) + " " + (currentQuestion + 1));
                }
            } else {
                if (isMandatoryQuestion.equalsIgnoreCase("y")) {
                    question.setText(getResources().getString(R.string.Question) + " *");
                } else {
                    question.setText(getResources().getString(R.string.Question));
                }
            }
            question.setTextColor(getResources().getColor(R.color.black));
            question.setPadding(5, 5, 10, 5);
            TextView answerDetails = new TextView(this);
            answerDetails.setText(pagefieldsList.get(i).getFieldName());
            answerDetails.setPadding(15, 20, 10, 25);
            answerDetails.setBackground(getResources().getDrawable(R.drawable.custombackwhite));
            answerDetails.setTextColor(getResources().getColor(R.color.textcolor));
            answerDetails.setLayoutParams(answerlayoutParams);
            contentsLayout.addView(mandatory);
            contentsLayout.addView(question);
            contentsLayout.addView(answerDetails);

            // Description must not be null. An empty string skips the collapsible description
            // block.
            if (!Description.isEmpty()) {
                relativeLT = new RelativeLayout(this);
                RelativeLayout.LayoutParams iconLayoutParamsone = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                iconLayoutParamsone.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                iconLayoutParamsone.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams textParamsone = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams complextParamsone = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                textParamsone.setMargins(10, 5, 10, 5);
                linearLayout.setLayoutParams(textParamsone);
                System.out.println("field descreption" + Description);

                TextView textViewGoaltwo = new TextView(this);
                textViewGoaltwo.setLayoutParams(textParamsone);
                textViewGoaltwo.setText(R.string.FieldDescreption);
                textViewGoaltwo.setTextColor(getResources().getColor(R.color.graph_blue));
                textViewGoaltwo.setPadding(2, 5, 5, 10);
                textViewGoaltwo.setTextSize(17);

                ImageView imageViewtwo = new ImageView(this);
                imageViewtwo.setLayoutParams(iconLayoutParams);
                imageViewtwo.setImageResource(R.drawable.down_arrow);
                imageViewtwo.setPadding(2, 2, 2, 2);

                relativeLT.addView(textViewGoaltwo);
                relativeLT.addView(imageViewtwo);
                View view = new View(this);
                // This is a 2 px gray divider between the description header and its WebView.
                LinearLayout.LayoutParams viewParms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
                view.setLayoutParams(viewParms);
                view.setBackgroundColor(Color.parseColor("#B3B3B3"));
                final String fieldDesc = Description;
                WebView webView = new WebView(this);
                webView.setLayoutParams(textParamsone);
                webView.getSettings().setJavaScriptEnabled(false);
                webView.loadDataWithBaseURL(null, fieldDesc, "text/html", "utf-8", null);

                imageViewtwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (sectionDataVisible) {
                            webView.setVisibility(View.GONE);
                            imageViewtwo.setImageResource(R.drawable.up_arrow);
                            sectionDataVisible = false;
                        } else {
                            webView.setVisibility(View.VISIBLE);
                            imageViewtwo.setImageResource(R.drawable.down_arrow);
                            sectionDataVisible = true;
                        }
                    }
                });
                linearLayout.setBackground(getResources().getDrawable(R.drawable.custombackwhite));
                linearLayout.addView(relativeLT);
                linearLayout.addView(view);
                linearLayout.addView(webView);
                contentsLayout.addView(linearLayout);
            }


            isFillForManager = pagefieldsList.get(i).getIsFillForManager();
            isFillForemployee = pagefieldsList.get(i).getIsFillForEmployee();
            isFillForPeer = pagefieldsList.get(i).getIsFillForPeer();
            isFillForReviewer = pagefieldsList.get(i).getIsFillForReviewer();
            isFillForDottedLineManager = pagefieldsList.get(i).getIsFillForDottedLineManager();
            isFillForDirectReport = pagefieldsList.get(i).getIsFillForDirectReport();


            TextView answer = new TextView(this);
            answer.setLayoutParams(textViewParamsone);
            answer.setText(R.string.Answer);
            answer.setTextSize(17);
            answer.setTextColor(getResources().getColor(R.color.black));
            answer.setPadding(5, 15, 10, 15);
            // The Answer label is added when the viewer's role, empType compared
            // case-insensitively, may fill this field. The checks are split into two chains, but
            // empType can equal only one role string, so at most one addView runs. Adding the same
            // TextView a second time would throw IllegalStateException because it would already
            // have a parent.
            if (empType.equalsIgnoreCase("manager") && isFillForManager.equalsIgnoreCase("y")) {
                contentsLayout.addView(answer);
            } else if (empType.equalsIgnoreCase("employee") && isFillForemployee.equalsIgnoreCase("y")) {
                contentsLayout.addView(answer);
            } else if (empType.equalsIgnoreCase("peer") && isFillForPeer.equalsIgnoreCase("y")) {
                contentsLayout.addView(answer);
            }
            if (empType.equalsIgnoreCase("reviewer") && isFillForReviewer.equalsIgnoreCase("y")) {
                contentsLayout.addView(answer);
            } else if (empType.equalsIgnoreCase("dottedLineMgr") && isFillForDottedLineManager.equalsIgnoreCase("y")) {
                contentsLayout.addView(answer);
            } else if (empType.equalsIgnoreCase("directReports") && isFillForDirectReport.equalsIgnoreCase("y")) {
                contentsLayout.addView(answer);
            }

            String fieldType = pagefieldsList.get(i).getFieldType();
            isGoalMatrix = false;
            // Switching on a String uses equals, so field types match case-sensitively, unlike the
            // role checks, and a null fieldType throws NullPointerException. An unknown type falls
            // to default and shows only the question label, field name, description and Answer
            // label.
            switch (fieldType) {

                // Every case follows the same three steps. First the viewer's own input is built
                // when their role may fill the field. Then each other person's response is shown
                // when the viewer's role may view it. Last comes a reviewer comment field when the
                // viewer is a reviewer with fill rights. The reviewer role is absent from the
                // first chain, so a reviewer gets no own input here, only the comment field at the
                // end.
                case "RADIO": {
                    isFillForManager = pagefieldsList.get(i).getIsFillForManager();
                    isFillForemployee = pagefieldsList.get(i).getIsFillForEmployee();
                    isFillForPeer = pagefieldsList.get(i).getIsFillForPeer();
                    isFillForReviewer = pagefieldsList.get(i).getIsFillForReviewer();
                    isFillForDottedLineManager = pagefieldsList.get(i).getIsFillForDottedLineManager();
                    isFillForDirectReport = pagefieldsList.get(i).getIsFillForDirectReport();

                    addFieldToView = true;
                    radioButtonArrayList = pagefieldsList.get(i).getRadioButtonArrayList();
                    isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();
                    String comments = pagefieldsList.get(i).getGivenComments();
                    String reviewerComments = pagefieldsList.get(i).getReviewerComments();
                    radioBoxValue = pagefieldsList.get(i).getRadioBoxValue();

                    otherResponseDetailslList = pagefieldsList.get(i).getOtherResponseDetailslList();
                    // The values createRadio shows are not passed as arguments. radioBoxValue
                    // holds this field's own values here and is replaced inside the loop below, so
                    // the viewer's own input has to be built before that loop runs.
                    if (empType.equalsIgnoreCase("manager") && isFillForManager.equalsIgnoreCase("y")) {
                        createRadio(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("employee") && isFillForemployee.equalsIgnoreCase("y")) {
                        createRadio(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("peer") && isFillForPeer.equalsIgnoreCase("y")) {
                        createRadio(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("dottedLineMgr") && isFillForDottedLineManager.equalsIgnoreCase("y")) {
                        createRadio(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("directReports") && isFillForDirectReport.equalsIgnoreCase("y")) {
                        createRadio(isCommentsFieldRequired);
                        createCommentField(comments);
                    }
                    // getOtherResponseDetailslList must return a non-null list. Each response
                    // replaces the shared values before its helper calls, so after the loop those
                    // values hold the last response's data.
                    if (otherResponseDetailslList.size() > 0) {
                        addFieldToView = false;
                        for (int j = 0; j < otherResponseDetailslList.size(); j++) {
                            radioBoxValue = otherResponseDetailslList.get(j).getRadioBoxValue();
                            comments = otherResponseDetailslList.get(j).getGivenComments();
                            // For other people's responses the comment flag follows the data, not
                            // the field setting: an empty comment gives "N", any other text gives
                            // "Y". getGivenComments must not return null, since isEmpty is called
                            // on it.
                            if (comments.isEmpty()) {
                                isCommentsFieldRequired = "N";
                            } else {
                                isCommentsFieldRequired = "Y";
                            }
                            // In this chain visibility decides, not fill rights, and the reviewer
                            // role is included. Each response's header is added before its input
                            // and comment.
                            if (empType.equalsIgnoreCase("manager") && isVisibleForManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createRadio(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("employee") && isVisibleForEmployee.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createRadio(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("peer") && isVisibleForPeer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createRadio(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("reviewer") && isVisibleForReviewer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createRadio(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("dottedLineMgr") && isVisibleForDottedLineManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createRadio(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("directReports") && isVisibleForDirectReport.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createRadio(isCommentsFieldRequired);
                                createCommentField(comments);
                            }
                        }
                    }
                    // The reviewer's own comment always uses the comment flag "y" and sets
                    // addFieldToView back to true after the responses loop cleared it.
                    if (empType.equalsIgnoreCase("reviewer") && isFillForReviewer.equalsIgnoreCase("y")) {
                        addFieldToView = true;
                        isCommentsFieldRequired = "y";
                        createReviewerCommentField(reviewerComments);
                    }
                    break;
                }

                // Date answers go through the response field: this field's own response for the
                // viewer's input, then each other person's response inside the loop.
                case "DATEFORMAT": {
                    isFillForManager = pagefieldsList.get(i).getIsFillForManager();
                    isFillForemployee = pagefieldsList.get(i).getIsFillForEmployee();
                    isFillForPeer = pagefieldsList.get(i).getIsFillForPeer();
                    isFillForReviewer = pagefieldsList.get(i).getIsFillForReviewer();
                    isFillForDottedLineManager = pagefieldsList.get(i).getIsFillForDottedLineManager();
                    isFillForDirectReport = pagefieldsList.get(i).getIsFillForDirectReport();

                    addFieldToView = true;
                    isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();
                    String comments = pagefieldsList.get(i).getGivenComments();
                    String reviewerComments = pagefieldsList.get(i).getReviewerComments();
                    response = pagefieldsList.get(i).getResponse();
                    otherResponseDetailslList = pagefieldsList.get(i).getOtherResponseDetailslList();
                    if (empType.equalsIgnoreCase("manager") && isFillForManager.equalsIgnoreCase("y")) {
                        createDateFormat(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("employee") && isFillForemployee.equalsIgnoreCase("y")) {
                        createDateFormat(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("peer") && isFillForPeer.equalsIgnoreCase("y")) {
                        createDateFormat(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("dottedLineMgr") && isFillForDottedLineManager.equalsIgnoreCase("y")) {
                        createDateFormat(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("directReports") && isFillForDirectReport.equalsIgnoreCase("y")) {
                        createDateFormat(isCommentsFieldRequired);
                        createCommentField(comments);
                    }
                    if (otherResponseDetailslList.size() > 0) {
                        addFieldToView = false;
                        for (int j = 0; j < otherResponseDetailslList.size(); j++) {
                            comments = otherResponseDetailslList.get(j).getGivenComments();
                            if (comments.isEmpty()) {
                                isCommentsFieldRequired = "N";
                            } else {
                                isCommentsFieldRequired = "Y";
                            }
                            response = otherResponseDetailslList.get(j).getResponse();
                            if (empType.equalsIgnoreCase("manager") && isVisibleForManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createDateFormat(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("employee") && isVisibleForEmployee.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createDateFormat(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("peer") && isVisibleForPeer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createDateFormat(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("reviewer") && isVisibleForReviewer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createDateFormat(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("dottedLineMgr") && isVisibleForDottedLineManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createDateFormat(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("directReports") && isVisibleForDirectReport.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createDateFormat(isCommentsFieldRequired);
                                createCommentField(comments);
                            }
                        }
                    }
                    if (empType.equalsIgnoreCase("reviewer") && isFillForReviewer.equalsIgnoreCase("y")) {
                        addFieldToView = true;
                        isCommentsFieldRequired = "y";
                        createReviewerCommentField(reviewerComments);
                    }
                    break;
                }
                // currencyType comes from the field and stays the same for every response shown.
                // The answer itself goes through response, as in DATEFORMAT.
                case "CURRENCY": {
                    isFillForManager = pagefieldsList.get(i).getIsFillForManager();
                    isFillForemployee = pagefieldsList.get(i).getIsFillForEmployee();
                    isFillForPeer = pagefieldsList.get(i).getIsFillForPeer();
                    isFillForReviewer = pagefieldsList.get(i).getIsFillForReviewer();
                    isFillForDottedLineManager = pagefieldsList.get(i).getIsFillForDottedLineManager();
                    isFillForDirectReport = pagefieldsList.get(i).getIsFillForDirectReport();

                    addFieldToView = true;
                    currencyType = pagefieldsList.get(i).getCurrencyType();
                    isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();
                    String comments = pagefieldsList.get(i).getGivenComments();
                    String reviewerComments = pagefieldsList.get(i).getReviewerComments();

                    response = pagefieldsList.get(i).getResponse();
                    otherResponseDetailslList = pagefieldsList.get(i).getOtherResponseDetailslList();
                    if (empType.equalsIgnoreCase("manager") && isFillForManager.equalsIgnoreCase("y")) {
                        createCurrency(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("employee") && isFillForemployee.equalsIgnoreCase("y")) {
                        createCurrency(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("peer") && isFillForPeer.equalsIgnoreCase("y")) {
                        createCurrency(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("dottedLineMgr") && isFillForDottedLineManager.equalsIgnoreCase("y")) {
                        createCurrency(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("directReports") && isFillForDirectReport.equalsIgnoreCase("y")) {
                        createCurrency(isCommentsFieldRequired);
                        createCommentField(comments);
                    }
                    if (otherResponseDetailslList.size() > 0) {
                        addFieldToView = false;
                        for (int j = 0; j < otherResponseDetailslList.size(); j++) {
                            comments = otherResponseDetailslList.get(j).getGivenComments();
                            if (comments.isEmpty()) {
                                isCommentsFieldRequired = "N";
                            } else {
                                isCommentsFieldRequired = "Y";
                            }
                            response = otherResponseDetailslList.get(j).getResponse();

                            if (empType.equalsIgnoreCase("manager") && isVisibleForManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createCurrency(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("employee") && isVisibleForEmployee.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createCurrency(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("peer") && isVisibleForPeer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createCurrency(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("reviewer") && isVisibleForReviewer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createCurrency(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("dottedLineMgr") && isVisibleForDottedLineManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createCurrency(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("directReports") && isVisibleForDirectReport.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createCurrency(isCommentsFieldRequired);
                                createCommentField(comments);
                            }
                        }
                    }
                    if (empType.equalsIgnoreCase("reviewer") && isFillForReviewer.equalsIgnoreCase("y")) {
                        addFieldToView = true;
                        isCommentsFieldRequired = "y";
                        createReviewerCommentField(reviewerComments);
                    }
                    break;
                }
                // The options come from the field and are shared by every response; only
                // selelectedOptionList is swapped per response.
                case "SELECTOPTION": {
                    isFillForManager = pagefieldsList.get(i).getIsFillForManager();
                    isFillForemployee = pagefieldsList.get(i).getIsFillForEmployee();
                    isFillForPeer = pagefieldsList.get(i).getIsFillForPeer();
                    isFillForReviewer = pagefieldsList.get(i).getIsFillForReviewer();
                    isFillForDottedLineManager = pagefieldsList.get(i).getIsFillForDottedLineManager();
                    isFillForDirectReport = pagefieldsList.get(i).getIsFillForDirectReport();

                    addFieldToView = true;
                    selectOptionArrayList = pagefieldsList.get(i).getSelectOptionArraylist();
                    isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();
                    selelectedOptionList = pagefieldsList.get(i).getSelelectedOptionList();
                    String comments = pagefieldsList.get(i).getGivenComments();
                    String reviewerComments = pagefieldsList.get(i).getReviewerComments();

                    otherResponseDetailslList = pagefieldsList.get(i).getOtherResponseDetailslList();
                    if (empType.equalsIgnoreCase("manager") && isFillForManager.equalsIgnoreCase("y")) {
                        createSelectOption(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("employee") && isFillForemployee.equalsIgnoreCase("y")) {
                        createSelectOption(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("peer") && isFillForPeer.equalsIgnoreCase("y")) {
                        createSelectOption(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("dottedLineMgr") && isFillForDottedLineManager.equalsIgnoreCase("y")) {
                        createSelectOption(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("directReports") && isFillForDirectReport.equalsIgnoreCase("y")) {
                        createSelectOption(isCommentsFieldRequired);
                        createCommentField(comments);
                    }
                    if (otherResponseDetailslList.size() > 0) {
                        addFieldToView = false;
                        for (int j = 0; j < otherResponseDetailslList.size(); j++) {
                            selelectedOptionList = otherResponseDetailslList.get(j).getSelelectedOptionList();
                            comments = otherResponseDetailslList.get(j).getGivenComments();
                            if (comments.isEmpty()) {
                                isCommentsFieldRequired = "N";
                            } else {
                                isCommentsFieldRequired = "Y";
                            }
                            if (empType.equalsIgnoreCase("manager") && isVisibleForManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSelectOption(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("employee") && isVisibleForEmployee.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSelectOption(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("peer") && isVisibleForPeer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSelectOption(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("reviewer") && isVisibleForReviewer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSelectOption(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("dottedLineMgr") && isVisibleForDottedLineManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSelectOption(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("directReports") && isVisibleForDirectReport.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSelectOption(isCommentsFieldRequired);
                                createCommentField(comments);
                            }
                        }
                    }
                    if (empType.equalsIgnoreCase("reviewer") && isFillForReviewer.equalsIgnoreCase("y")) {
                        addFieldToView = true;
                        isCommentsFieldRequired = "y";
                        createReviewerCommentField(reviewerComments);
                    }
                    break;
                }
                // checkBoxArrayList holds the field's boxes and stays fixed. checkBoxValueList
                // holds the ticked values and is swapped for each response.
                case "CHECKBOX": {
                    isFillForManager = pagefieldsList.get(i).getIsFillForManager();
                    isFillForemployee = pagefieldsList.get(i).getIsFillForEmployee();
                    isFillForPeer = pagefieldsList.get(i).getIsFillForPeer();
                    isFillForReviewer = pagefieldsList.get(i).getIsFillForReviewer();
                    isFillForDottedLineManager = pagefieldsList.get(i).getIsFillForDottedLineManager();
                    isFillForDirectReport = pagefieldsList.get(i).getIsFillForDirectReport();

                    addFieldToView = true;
                    checkBoxArrayList = pagefieldsList.get(i).getCheckBoxArrayList();
                    isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();
                    String comments = pagefieldsList.get(i).getGivenComments();
                    String reviewerComments = pagefieldsList.get(i).getReviewerComments();

                    checkBoxValueList = pagefieldsList.get(i).getCheckBoxValues();

                    otherResponseDetailslList = pagefieldsList.get(i).getOtherResponseDetailslList();
                    if (empType.equalsIgnoreCase("manager") && isFillForManager.equalsIgnoreCase("y")) {
                        createCheckBox(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("employee") && isFillForemployee.equalsIgnoreCase("y")) {
                        createCheckBox(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("peer") && isFillForPeer.equalsIgnoreCase("y")) {
                        createCheckBox(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("dottedLineMgr") && isFillForDottedLineManager.equalsIgnoreCase("y")) {
                        createCheckBox(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("directReports") && isFillForDirectReport.equalsIgnoreCase("y")) {
                        createCheckBox(isCommentsFieldRequired);
                        createCommentField(comments);
                    }
                    if (otherResponseDetailslList.size() > 0) {
                        addFieldToView = false;
                        for (int j = 0; j < otherResponseDetailslList.size(); j++) {
                            checkBoxValueList = otherResponseDetailslList.get(j).getCheckBoxValues();
                            comments = otherResponseDetailslList.get(j).getGivenComments();
                            if (comments.isEmpty()) {
                                isCommentsFieldRequired = "N";
                            } else {
                                isCommentsFieldRequired = "Y";
                            }
                            if (empType.equalsIgnoreCase("manager") && isVisibleForManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createCheckBox(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("employee") && isVisibleForEmployee.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createCheckBox(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("peer") && isVisibleForPeer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createCheckBox(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("reviewer") && isVisibleForReviewer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createCheckBox(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("dottedLineMgr") && isVisibleForDottedLineManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createCheckBox(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("directReports") && isVisibleForDirectReport.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createCheckBox(isCommentsFieldRequired);
                                createCommentField(comments);
                            }
                        }
                    }
                    if (empType.equalsIgnoreCase("reviewer") && isFillForReviewer.equalsIgnoreCase("y")) {
                        addFieldToView = true;
                        isCommentsFieldRequired = "y";
                        createReviewerCommentField(reviewerComments);
                    }
                    break;
                }
                // multipleTextArrayList defines the inputs and stays fixed. multipleTextValues is
                // swapped for each response.
                case "MULTIPLETEXT": {
                    isFillForManager = pagefieldsList.get(i).getIsFillForManager();
                    isFillForemployee = pagefieldsList.get(i).getIsFillForEmployee();
                    isFillForPeer = pagefieldsList.get(i).getIsFillForPeer();
                    isFillForReviewer = pagefieldsList.get(i).getIsFillForReviewer();
                    isFillForDottedLineManager = pagefieldsList.get(i).getIsFillForDottedLineManager();
                    isFillForDirectReport = pagefieldsList.get(i).getIsFillForDirectReport();

                    addFieldToView = true;
                    multipleTextArrayList = pagefieldsList.get(i).getMultipleTextArrayList();
                    isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();
                    String comments = pagefieldsList.get(i).getGivenComments();
                    String reviewerComments = pagefieldsList.get(i).getReviewerComments();

                    multipleTextValues = pagefieldsList.get(i).getMultipleTextValues();

                    otherResponseDetailslList = pagefieldsList.get(i).getOtherResponseDetailslList();
                    if (empType.equalsIgnoreCase("manager") && isFillForManager.equalsIgnoreCase("y")) {
                        createMultipleText(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("employee") && isFillForemployee.equalsIgnoreCase("y")) {
                        createMultipleText(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("peer") && isFillForPeer.equalsIgnoreCase("y")) {
                        createMultipleText(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("dottedLineMgr") && isFillForDottedLineManager.equalsIgnoreCase("y")) {
                        createMultipleText(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("directReports") && isFillForDirectReport.equalsIgnoreCase("y")) {
                        createMultipleText(isCommentsFieldRequired);
                        createCommentField(comments);
                    }
                    if (otherResponseDetailslList.size() > 0) {
                        addFieldToView = false;
                        for (int j = 0; j < otherResponseDetailslList.size(); j++) {
                            multipleTextValues = otherResponseDetailslList.get(j).getMultipleTextValues();
                            comments = otherResponseDetailslList.get(j).getGivenComments();
                            if (comments.isEmpty()) {
                                isCommentsFieldRequired = "N";
                            } else {
                                isCommentsFieldRequired = "Y";
                            }
                            if (empType.equalsIgnoreCase("manager") && isVisibleForManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMultipleText(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("employee") && isVisibleForEmployee.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMultipleText(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("peer") && isVisibleForPeer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMultipleText(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("reviewer") && isVisibleForReviewer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMultipleText(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("dottedLineMgr") && isVisibleForDottedLineManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMultipleText(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("directReports") && isVisibleForDirectReport.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMultipleText(isCommentsFieldRequired);
                                createCommentField(comments);
                            }
                        }
                    }
                    if (empType.equalsIgnoreCase("reviewer") && isFillForReviewer.equalsIgnoreCase("y")) {
                        addFieldToView = true;
                        isCommentsFieldRequired = "y";
                        createReviewerCommentField(reviewerComments);
                    }
                    break;
                }
                // The answer goes through response, as in PERCENTAGE, TEXTFIELD and TEXTAREA.
                case "NUMBERFIELD": {
                    isFillForManager = pagefieldsList.get(i).getIsFillForManager();
                    isFillForemployee = pagefieldsList.get(i).getIsFillForEmployee();
                    isFillForPeer = pagefieldsList.get(i).getIsFillForPeer();
                    isFillForReviewer = pagefieldsList.get(i).getIsFillForReviewer();
                    isFillForDottedLineManager = pagefieldsList.get(i).getIsFillForDottedLineManager();
                    isFillForDirectReport = pagefieldsList.get(i).getIsFillForDirectReport();

                    addFieldToView = true;
                    isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();
                    String comments = pagefieldsList.get(i).getGivenComments();
                    String reviewerComments = pagefieldsList.get(i).getReviewerComments();

                    response = pagefieldsList.get(i).getResponse();
                    otherResponseDetailslList = pagefieldsList.get(i).getOtherResponseDetailslList();
                    if (empType.equalsIgnoreCase("manager") && isFillForManager.equalsIgnoreCase("y")) {
                        createNumberField(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("employee") && isFillForemployee.equalsIgnoreCase("y")) {
                        createNumberField(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("peer") && isFillForPeer.equalsIgnoreCase("y")) {
                        createNumberField(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("dottedLineMgr") && isFillForDottedLineManager.equalsIgnoreCase("y")) {
                        createNumberField(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("directReports") && isFillForDirectReport.equalsIgnoreCase("y")) {
                        createNumberField(isCommentsFieldRequired);
                        createCommentField(comments);
                    }
                    if (otherResponseDetailslList.size() > 0) {
                        addFieldToView = false;
                        for (int j = 0; j < otherResponseDetailslList.size(); j++) {
                            comments = otherResponseDetailslList.get(j).getGivenComments();
                            if (comments.isEmpty()) {
                                isCommentsFieldRequired = "N";
                            } else {
                                isCommentsFieldRequired = "Y";
                            }
                            response = otherResponseDetailslList.get(j).getResponse();
                            if (empType.equalsIgnoreCase("manager") && isVisibleForManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createNumberField(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("employee") && isVisibleForEmployee.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createNumberField(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("peer") && isVisibleForPeer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createNumberField(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("reviewer") && isVisibleForReviewer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createNumberField(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("dottedLineMgr") && isVisibleForDottedLineManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createNumberField(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("directReports") && isVisibleForDirectReport.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createNumberField(isCommentsFieldRequired);
                                createCommentField(comments);
                            }
                        }
                    }
                    if (empType.equalsIgnoreCase("reviewer") && isFillForReviewer.equalsIgnoreCase("y")) {
                        addFieldToView = true;
                        isCommentsFieldRequired = "y";
                        createReviewerCommentField(reviewerComments);
                    }
                    break;
                }
                case "PERCENTAGE": {
                    isFillForManager = pagefieldsList.get(i).getIsFillForManager();
                    isFillForemployee = pagefieldsList.get(i).getIsFillForEmployee();
                    isFillForPeer = pagefieldsList.get(i).getIsFillForPeer();
                    isFillForReviewer = pagefieldsList.get(i).getIsFillForReviewer();
                    isFillForDottedLineManager = pagefieldsList.get(i).getIsFillForDottedLineManager();
                    isFillForDirectReport = pagefieldsList.get(i).getIsFillForDirectReport();

                    addFieldToView = true;
                    isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();
                    String comments = pagefieldsList.get(i).getGivenComments();
                    String reviewerComments = pagefieldsList.get(i).getReviewerComments();

                    response = pagefieldsList.get(i).getResponse();
                    otherResponseDetailslList = pagefieldsList.get(i).getOtherResponseDetailslList();
                    if (empType.equalsIgnoreCase("manager") && isFillForManager.equalsIgnoreCase("y")) {
                        createPercentageField(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("employee") && isFillForemployee.equalsIgnoreCase("y")) {
                        createPercentageField(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("peer") && isFillForPeer.equalsIgnoreCase("y")) {
                        createPercentageField(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("dottedLineMgr") && isFillForDottedLineManager.equalsIgnoreCase("y")) {
                        createPercentageField(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("directReports") && isFillForDirectReport.equalsIgnoreCase("y")) {
                        createPercentageField(isCommentsFieldRequired);
                        createCommentField(comments);
                    }
                    if (otherResponseDetailslList.size() > 0) {
                        addFieldToView = false;
                        for (int j = 0; j < otherResponseDetailslList.size(); j++) {
                            comments = otherResponseDetailslList.get(j).getGivenComments();
                            if (comments.isEmpty()) {
                                isCommentsFieldRequired = "N";
                            } else {
                                isCommentsFieldRequired = "Y";
                            }
                            response = otherResponseDetailslList.get(j).getResponse();
                            if (empType.equalsIgnoreCase("manager") && isVisibleForManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createPercentageField(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("employee") && isVisibleForEmployee.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createPercentageField(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("peer") && isVisibleForPeer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createPercentageField(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("reviewer") && isVisibleForReviewer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createPercentageField(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("dottedLineMgr") && isVisibleForDottedLineManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createPercentageField(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("directReports") && isVisibleForDirectReport.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createPercentageField(isCommentsFieldRequired);
                                createCommentField(comments);
                            }
                        }
                    }
                    if (empType.equalsIgnoreCase("reviewer") && isFillForReviewer.equalsIgnoreCase("y")) {
                        addFieldToView = true;
                        isCommentsFieldRequired = "y";
                        createReviewerCommentField(reviewerComments);
                    }
                    break;
                }
                case "TEXTFIELD": {
                    isFillForManager = pagefieldsList.get(i).getIsFillForManager();
                    isFillForemployee = pagefieldsList.get(i).getIsFillForEmployee();
                    isFillForPeer = pagefieldsList.get(i).getIsFillForPeer();
                    isFillForReviewer = pagefieldsList.get(i).getIsFillForReviewer();
                    isFillForDottedLineManager = pagefieldsList.get(i).getIsFillForDottedLineManager();
                    isFillForDirectReport = pagefieldsList.get(i).getIsFillForDirectReport();

                    addFieldToView = true;
                    isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();
                    String comments = pagefieldsList.get(i).getGivenComments();
                    String reviewerComments = pagefieldsList.get(i).getReviewerComments();

                    response = pagefieldsList.get(i).getResponse();
                    otherResponseDetailslList = pagefieldsList.get(i).getOtherResponseDetailslList();
                    if (empType.equalsIgnoreCase("manager") && isFillForManager.equalsIgnoreCase("y")) {
                        createTextField(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("employee") && isFillForemployee.equalsIgnoreCase("y")) {
                        createTextField(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("peer") && isFillForPeer.equalsIgnoreCase("y")) {
                        createTextField(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("dottedLineMgr") && isFillForDottedLineManager.equalsIgnoreCase("y")) {
                        createTextField(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("directReports") && isFillForDirectReport.equalsIgnoreCase("y")) {
                        createTextField(isCommentsFieldRequired);
                        createCommentField(comments);
                    }
                    if (otherResponseDetailslList.size() > 0) {
                        addFieldToView = false;
                        for (int j = 0; j < otherResponseDetailslList.size(); j++) {
                            comments = otherResponseDetailslList.get(j).getGivenComments();
                            if (comments.isEmpty()) {
                                isCommentsFieldRequired = "N";
                            } else {
                                isCommentsFieldRequired = "Y";
                            }
                            response = otherResponseDetailslList.get(j).getResponse();
                            if (empType.equalsIgnoreCase("manager") && isVisibleForManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createTextField(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("employee") && isVisibleForEmployee.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createTextField(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("peer") && isVisibleForPeer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createTextField(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("reviewer") && isVisibleForReviewer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createTextField(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("dottedLineMgr") && isVisibleForDottedLineManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createTextField(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("directReports") && isVisibleForDirectReport.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createTextField(isCommentsFieldRequired);
                                createCommentField(comments);
                            }

                        }
                    }
                    if (empType.equalsIgnoreCase("reviewer") && isFillForReviewer.equalsIgnoreCase("y")) {
                        addFieldToView = true;
                        isCommentsFieldRequired = "y";
                        createReviewerCommentField(reviewerComments);
                    }
                    break;
                }
                case "TEXTAREA": {
                    isFillForManager = pagefieldsList.get(i).getIsFillForManager();
                    isFillForemployee = pagefieldsList.get(i).getIsFillForEmployee();
                    isFillForPeer = pagefieldsList.get(i).getIsFillForPeer();
                    isFillForReviewer = pagefieldsList.get(i).getIsFillForReviewer();
                    isFillForDottedLineManager = pagefieldsList.get(i).getIsFillForDottedLineManager();
                    isFillForDirectReport = pagefieldsList.get(i).getIsFillForDirectReport();

                    addFieldToView = true;
                    isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();
                    String comments = pagefieldsList.get(i).getGivenComments();
                    String reviewerComments = pagefieldsList.get(i).getReviewerComments();

                    response = pagefieldsList.get(i).getResponse();
                    otherResponseDetailslList = pagefieldsList.get(i).getOtherResponseDetailslList();
                    if (empType.equalsIgnoreCase("manager") && isFillForManager.equalsIgnoreCase("y")) {
                        createTextArea(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("employee") && isFillForemployee.equalsIgnoreCase("y")) {
                        createTextArea(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("peer") && isFillForPeer.equalsIgnoreCase("y")) {
                        createTextArea(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("dottedLineMgr") && isFillForDottedLineManager.equalsIgnoreCase("y")) {
                        createTextArea(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("directReports") && isFillForDirectReport.equalsIgnoreCase("y")) {
                        createTextArea(isCommentsFieldRequired);
                        createCommentField(comments);
                    }
                    if (otherResponseDetailslList.size() > 0) {
                        addFieldToView = false;
                        for (int j = 0; j < otherResponseDetailslList.size(); j++) {
                            comments = otherResponseDetailslList.get(j).getGivenComments();
                            if (comments.isEmpty()) {
                                isCommentsFieldRequired = "N";
                            } else {
                                isCommentsFieldRequired = "Y";
                            }
                            response = otherResponseDetailslList.get(j).getResponse();
                            if (empType.equalsIgnoreCase("manager") && isVisibleForManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createTextArea(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("employee") && isVisibleForEmployee.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createTextArea(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("peer") && isVisibleForPeer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createTextArea(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("reviewer") && isVisibleForReviewer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createTextArea(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("dottedLineMgr") && isVisibleForDottedLineManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createTextArea(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("directReports") && isVisibleForDirectReport.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createTextArea(isCommentsFieldRequired);
                                createCommentField(comments);
                            }
                        }
                    }
                    if (empType.equalsIgnoreCase("reviewer") && isFillForReviewer.equalsIgnoreCase("y")) {
                        addFieldToView = true;
                        isCommentsFieldRequired = "y";
                        createReviewerCommentField(reviewerComments);
                    }
                    break;
                }
                // Rows and columns come from the field and stay the same for every response.
                // Answers are read from skillMatrixmap, the same map SKILLMATRIX and GOALMATRIX
                // use, and it is swapped per response.
                case "MATRIXTEXT": {
                    isFillForManager = pagefieldsList.get(i).getIsFillForManager();
                    isFillForemployee = pagefieldsList.get(i).getIsFillForEmployee();
                    isFillForPeer = pagefieldsList.get(i).getIsFillForPeer();
                    isFillForReviewer = pagefieldsList.get(i).getIsFillForReviewer();
                    isFillForDottedLineManager = pagefieldsList.get(i).getIsFillForDottedLineManager();
                    isFillForDirectReport = pagefieldsList.get(i).getIsFillForDirectReport();

                    addFieldToView = true;
                    rowDetails = pagefieldsList.get(i).getRowdetailsArrayList();
                    columnDetails = pagefieldsList.get(i).getColumnDetailsArrayList();
                    isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();
                    String comments = pagefieldsList.get(i).getGivenComments();
                    String reviewerComments = pagefieldsList.get(i).getReviewerComments();
                    skillMatrixmap = pagefieldsList.get(i).getSkillMatrixHashMap();

                    otherResponseDetailslList = pagefieldsList.get(i).getOtherResponseDetailslList();
                    if (empType.equalsIgnoreCase("manager") && isFillForManager.equalsIgnoreCase("y")) {
                        createMatrixText(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("employee") && isFillForemployee.equalsIgnoreCase("y")) {
                        createMatrixText(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("peer") && isFillForPeer.equalsIgnoreCase("y")) {
                        createMatrixText(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("dottedLineMgr") && isFillForDottedLineManager.equalsIgnoreCase("y")) {
                        createMatrixText(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("directReports") && isFillForDirectReport.equalsIgnoreCase("y")) {
                        createMatrixText(isCommentsFieldRequired);
                        createCommentField(comments);
                    }
                    if (otherResponseDetailslList.size() > 0) {
                        addFieldToView = false;
                        for (int j = 0; j < otherResponseDetailslList.size(); j++) {
                            skillMatrixmap = otherResponseDetailslList.get(j).getSkillMatrixHashMap();
                            comments = otherResponseDetailslList.get(j).getGivenComments();
                            if (comments.isEmpty()) {
                                isCommentsFieldRequired = "N";
                            } else {
                                isCommentsFieldRequired = "Y";
                            }
                            if (empType.equalsIgnoreCase("manager") && isVisibleForManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixText(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("employee") && isVisibleForEmployee.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixText(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("peer") && isVisibleForPeer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixText(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("reviewer") && isVisibleForReviewer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixText(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("dottedLineMgr") && isVisibleForDottedLineManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixText(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("directReports") && isVisibleForDirectReport.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixText(isCommentsFieldRequired);
                                createCommentField(comments);
                            }
                        }
                    }
                    if (empType.equalsIgnoreCase("reviewer") && isFillForReviewer.equalsIgnoreCase("y")) {
                        addFieldToView = true;
                        isCommentsFieldRequired = "y";
                        createReviewerCommentField(reviewerComments);
                    }
                    break;
                }
                // MATRIXRADIO and MATRIXCHECKBOX answers go through matrixHashMAp, a map from key
                // to a list of values, swapped per response. Rows and columns stay fixed.
                case "MATRIXRADIO": {
                    isFillForManager = pagefieldsList.get(i).getIsFillForManager();
                    isFillForemployee = pagefieldsList.get(i).getIsFillForEmployee();
                    isFillForPeer = pagefieldsList.get(i).getIsFillForPeer();
                    isFillForReviewer = pagefieldsList.get(i).getIsFillForReviewer();
                    isFillForDottedLineManager = pagefieldsList.get(i).getIsFillForDottedLineManager();
                    isFillForDirectReport = pagefieldsList.get(i).getIsFillForDirectReport();

                    addFieldToView = true;
                    rowDetails = pagefieldsList.get(i).getRowdetailsArrayList();
                    columnDetails = pagefieldsList.get(i).getColumnDetailsArrayList();
                    isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();
                    matrixHashMAp = pagefieldsList.get(i).getMatrixHashMAp();
                    String comments = pagefieldsList.get(i).getGivenComments();
                    String reviewerComments = pagefieldsList.get(i).getReviewerComments();

                    otherResponseDetailslList = pagefieldsList.get(i).getOtherResponseDetailslList();
                    if (empType.equalsIgnoreCase("manager") && isFillForManager.equalsIgnoreCase("y")) {
                        createMatrixRadio(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("employee") && isFillForemployee.equalsIgnoreCase("y")) {
                        createMatrixRadio(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("peer") && isFillForPeer.equalsIgnoreCase("y")) {
                        createMatrixRadio(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("dottedLineMgr") && isFillForDottedLineManager.equalsIgnoreCase("y")) {
                        createMatrixRadio(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("directReports") && isFillForDirectReport.equalsIgnoreCase("y")) {
                        createMatrixRadio(isCommentsFieldRequired);
                        createCommentField(comments);
                    }
                    if (otherResponseDetailslList.size() > 0) {
                        addFieldToView = false;
                        for (int j = 0; j < otherResponseDetailslList.size(); j++) {
                            matrixHashMAp = otherResponseDetailslList.get(j).getMatrixHashMAp();
                            comments = otherResponseDetailslList.get(j).getGivenComments();
                            if (comments.isEmpty()) {
                                isCommentsFieldRequired = "N";
                            } else {
                                isCommentsFieldRequired = "Y";
                            }
                            if (empType.equalsIgnoreCase("manager") && isVisibleForManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixRadio(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("employee") && isVisibleForEmployee.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixRadio(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("peer") && isVisibleForPeer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixRadio(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("reviewer") && isVisibleForReviewer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixRadio(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("dottedLineMgr") && isVisibleForDottedLineManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixRadio(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("directReports") && isVisibleForDirectReport.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixRadio(isCommentsFieldRequired);
                                createCommentField(comments);
                            }
                        }
                    }
                    if (empType.equalsIgnoreCase("reviewer") && isFillForReviewer.equalsIgnoreCase("y")) {
                        addFieldToView = true;
                        isCommentsFieldRequired = "y";
                        createReviewerCommentField(reviewerComments);
                    }
                    break;
                }
                case "MATRIXCHECKBOX": {
                    isFillForManager = pagefieldsList.get(i).getIsFillForManager();
                    isFillForemployee = pagefieldsList.get(i).getIsFillForEmployee();
                    isFillForPeer = pagefieldsList.get(i).getIsFillForPeer();
                    isFillForReviewer = pagefieldsList.get(i).getIsFillForReviewer();
                    isFillForDottedLineManager = pagefieldsList.get(i).getIsFillForDottedLineManager();
                    isFillForDirectReport = pagefieldsList.get(i).getIsFillForDirectReport();

                    addFieldToView = true;
                    rowDetails = pagefieldsList.get(i).getRowdetailsArrayList();
                    columnDetails = pagefieldsList.get(i).getColumnDetailsArrayList();
                    isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();
                    matrixHashMAp = pagefieldsList.get(i).getMatrixHashMAp();
                    String comments = pagefieldsList.get(i).getGivenComments();
                    String reviewerComments = pagefieldsList.get(i).getReviewerComments();

                    otherResponseDetailslList = pagefieldsList.get(i).getOtherResponseDetailslList();
                    if (empType.equalsIgnoreCase("manager") && isFillForManager.equalsIgnoreCase("y")) {
                        createMatrixCheckBox(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("employee") && isFillForemployee.equalsIgnoreCase("y")) {
                        createMatrixCheckBox(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("peer") && isFillForPeer.equalsIgnoreCase("y")) {
                        createMatrixCheckBox(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("dottedLineMgr") && isFillForDottedLineManager.equalsIgnoreCase("y")) {
                        createMatrixCheckBox(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("directReports") && isFillForDirectReport.equalsIgnoreCase("y")) {
                        createMatrixCheckBox(isCommentsFieldRequired);
                        createCommentField(comments);
                    }
                    if (otherResponseDetailslList.size() > 0) {
                        addFieldToView = false;
                        for (int j = 0; j < otherResponseDetailslList.size(); j++) {
                            matrixHashMAp = otherResponseDetailslList.get(j).getMatrixHashMAp();
                            comments = otherResponseDetailslList.get(j).getGivenComments();
                            if (comments.isEmpty()) {
                                isCommentsFieldRequired = "N";
                            } else {
                                isCommentsFieldRequired = "Y";
                            }
                            if (empType.equalsIgnoreCase("manager") && isVisibleForManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixCheckBox(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("employee") && isVisibleForEmployee.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixCheckBox(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("peer") && isVisibleForPeer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixCheckBox(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("reviewer") && isVisibleForReviewer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixCheckBox(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("dottedLineMgr") && isVisibleForDottedLineManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixCheckBox(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("directReports") && isVisibleForDirectReport.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixCheckBox(isCommentsFieldRequired);
                                createCommentField(comments);
                            }
                        }
                    }
                    if (empType.equalsIgnoreCase("reviewer") && isFillForReviewer.equalsIgnoreCase("y")) {
                        addFieldToView = true;
                        isCommentsFieldRequired = "y";
                        createReviewerCommentField(reviewerComments);
                    }
                    break;
                }
                // skillMatrixmap maps a key to an inner key/value map. It is replaced for each
                // other response, while rows and columns stay those of the field.
                case "SKILLMATRIX": {

                    isFillForManager = pagefieldsList.get(i).getIsFillForManager();
                    isFillForemployee = pagefieldsList.get(i).getIsFillForEmployee();
                    isFillForPeer = pagefieldsList.get(i).getIsFillForPeer();
                    isFillForReviewer = pagefieldsList.get(i).getIsFillForReviewer();
                    isFillForDottedLineManager = pagefieldsList.get(i).getIsFillForDottedLineManager();
                    isFillForDirectReport = pagefieldsList.get(i).getIsFillForDirectReport();

                    addFieldToView = true;
                    rowDetails = pagefieldsList.get(i).getRowdetailsArrayList();
                    columnDetails = pagefieldsList.get(i).getColumnDetailsArrayList();
                    isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();
                    skillMatrixmap = pagefieldsList.get(i).getSkillMatrixHashMap();
                    String comments = pagefieldsList.get(i).getGivenComments();
                    String reviewerComments = pagefieldsList.get(i).getReviewerComments();

                    otherResponseDetailslList = pagefieldsList.get(i).getOtherResponseDetailslList();
                    if (empType.equalsIgnoreCase("manager") && isFillForManager.equalsIgnoreCase("y")) {
                        createSkillMatrix(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("employee") && isFillForemployee.equalsIgnoreCase("y")) {
                        createSkillMatrix(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("peer") && isFillForPeer.equalsIgnoreCase("y")) {
                        createSkillMatrix(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("dottedLineMgr") && isFillForDottedLineManager.equalsIgnoreCase("y")) {
                        createSkillMatrix(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("directReports") && isFillForDirectReport.equalsIgnoreCase("y")) {
                        createSkillMatrix(isCommentsFieldRequired);
                        createCommentField(comments);
                    }
                    if (otherResponseDetailslList.size() > 0) {
                        addFieldToView = false;
                        for (int j = 0; j < otherResponseDetailslList.size(); j++) {
                            skillMatrixmap = otherResponseDetailslList.get(j).getSkillMatrixHashMap();
                            comments = otherResponseDetailslList.get(j).getGivenComments();
                            if (comments.isEmpty()) {
                                isCommentsFieldRequired = "N";
                            } else {
                                isCommentsFieldRequired = "Y";
                            }
                            if (empType.equalsIgnoreCase("manager") && isVisibleForManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSkillMatrix(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("employee") && isVisibleForEmployee.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSkillMatrix(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("peer") && isVisibleForPeer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSkillMatrix(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("reviewer") && isVisibleForReviewer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSkillMatrix(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("dottedLineMgr") && isVisibleForDottedLineManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSkillMatrix(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("directReports") && isVisibleForDirectReport.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSkillMatrix(isCommentsFieldRequired);
                                createCommentField(comments);
                            }
                        }
                    }
                    if (empType.equalsIgnoreCase("reviewer") && isFillForReviewer.equalsIgnoreCase("y")) {
                        addFieldToView = true;
                        isCommentsFieldRequired = "y";
                        createReviewerCommentField(reviewerComments);
                    }
                    break;
                }
                case "GOALMATRIX": {
                    // New lists are created for each goal matrix field. After a page with two goal
                    // matrices, these references hold only the second one's weightage fields and
                    // mandatory flags.
                    goalMatrixWeightageFiledsSum = new ArrayList<EditText>();
                    goalMatrixWeightageMandatory = new ArrayList<>();

                    // This is set before goalMatrix and createCommentField run, so both see true.
                    // The next field resets it at the top of the switch.
                    isGoalMatrix = true;

                    isFillForManager = pagefieldsList.get(i).getIsFillForManager();
                    isFillForemployee = pagefieldsList.get(i).getIsFillForEmployee();
                    isFillForPeer = pagefieldsList.get(i).getIsFillForPeer();
                    isFillForReviewer = pagefieldsList.get(i).getIsFillForReviewer();
                    isFillForDottedLineManager = pagefieldsList.get(i).getIsFillForDottedLineManager();
                    isFillForDirectReport = pagefieldsList.get(i).getIsFillForDirectReport();

                    addFieldToView = true;
                    rowDetails = pagefieldsList.get(i).getRowdetailsArrayList();
                    columnDetails = pagefieldsList.get(i).getColumnDetailsArrayList();
                    isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();
                    skillMatrixmap = pagefieldsList.get(i).getSkillMatrixHashMap();
                    String comments = pagefieldsList.get(i).getGivenComments();
                    String reviewerComments = pagefieldsList.get(i).getReviewerComments();

                    otherResponseDetailslList = pagefieldsList.get(i).getOtherResponseDetailslList();
                    if (empType.equalsIgnoreCase("manager") && isFillForManager.equalsIgnoreCase("y")) {
                        goalMatrix(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("employee") && isFillForemployee.equalsIgnoreCase("y")) {
                        goalMatrix(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("peer") && isFillForPeer.equalsIgnoreCase("y")) {
                        goalMatrix(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("dottedLineMgr") && isFillForDottedLineManager.equalsIgnoreCase("y")) {
                        goalMatrix(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("directReports") && isFillForDirectReport.equalsIgnoreCase("y")) {
                        goalMatrix(isCommentsFieldRequired);
                        createCommentField(comments);
                    }
                    if (otherResponseDetailslList.size() > 0) {
                        addFieldToView = false;
                        for (int j = 0; j < otherResponseDetailslList.size(); j++) {
                            skillMatrixmap = otherResponseDetailslList.get(j).getSkillMatrixHashMap();
                            comments = otherResponseDetailslList.get(j).getGivenComments();
                            if (comments.isEmpty()) {
                                isCommentsFieldRequired = "N";
                            } else {
                                isCommentsFieldRequired = "Y";
                            }
                            if (empType.equalsIgnoreCase("manager") && isVisibleForManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                // Other people's goal matrix responses are drawn with
                                // createSkillMatrix from their skillMatrixmap, not with
                                // goalMatrix.
                                createSkillMatrix(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("employee") && isVisibleForEmployee.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSkillMatrix(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("peer") && isVisibleForPeer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSkillMatrix(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("reviewer") && isVisibleForReviewer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSkillMatrix(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("dottedLineMgr") && isVisibleForDottedLineManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSkillMatrix(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("directReports") && isVisibleForDirectReport.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSkillMatrix(isCommentsFieldRequired);
                                createCommentField(comments);
                            }
                        }
                    }
                    if (empType.equalsIgnoreCase("reviewer") && isFillForReviewer.equalsIgnoreCase("y")) {
                        addFieldToView = true;
                        isCommentsFieldRequired = "y";
                        createReviewerCommentField(reviewerComments);
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // This runs only after every field is built. Because webSocketOpend is static, start() is
        // skipped on later renders, and in other instances of this activity, for as long as the
        // flag stays true.
        if (!webSocketOpend) {
            start();
        }


    }


}
