package com.RaldaVex.sutihr.fragments.dashboard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.RaldaVex.sutihr.InOutBoardListActivity;
import com.RaldaVex.sutihr.MainActivity;
import com.RaldaVex.sutihr.MyPaystubsActivity;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.AnnouncementsActivity;
import com.RaldaVex.sutihr.activities.CovidVaccinationActivity;
import com.RaldaVex.sutihr.activities.DocumentsListActivity;
import com.RaldaVex.sutihr.activities.EmployeeClockInClockOut;
import com.RaldaVex.sutihr.activities.InterviewFeedbackListActivity;
import com.RaldaVex.sutihr.activities.MakeARequest;
import com.RaldaVex.sutihr.activities.MyGoalsActivity;
import com.RaldaVex.sutihr.activities.ResumeListActivity;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.fragments.Inbox.InboxFragment;
import com.RaldaVex.sutihr.fragments.newtimeoff.NewTimeOffActivity;
import com.RaldaVex.sutihr.fragments.performance.MyPerformanceListActivity;
import com.RaldaVex.sutihr.fragments.performance.WaitningEvalutionsActivity;
import com.RaldaVex.sutihr.fragments.teamTimeOff.TeamTimeOffCalenderListViewActivity;
import com.RaldaVex.sutihr.models.EmpCategoryModel;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.google.android.gms.maps.OnMapReadyCallback;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DashBoardFragment extends Fragment implements OnMapReadyCallback {
    TextView ResumeCountTV;
    String activityId;
    String activityName;
    AlertDialog.Builder alertDialog;
    TextView announcements;
    LinearLayout announcementsListLayout;
    TextView approvalsCount;
    LinearLayout approvalsListLayout;
    LinearLayout balanceLayout;
    String categoryId;
    String categoryName;
    LinearLayout clockInLayout;
    LinearLayout clockInOutCompleteLayout;
    LinearLayout clockInOutLayout;
    TextView clockInOutTextView;
    String clockInOutType;
    LinearLayout clockOutLayout;
    String clockType;
    private LinearLayout covidLayout;
    ImageView dbProfileImageView;
    TextView dbUserNameTextView;
    Dialog departmentdialog;
    LinearLayout documentsLayout;
    private RelativeLayout employeeClockInClockOut;
    int i;
    private RelativeLayout inOutBoardIconLayout;
    LinearLayout inOutBoardStatusLayoutone;
    TextView inOutBoardStatusone;
    LinearLayout inoutboardcompletelayout;
    TextView interviewFeedbackCount;
    LinearLayout inteviewFeedBackLayout;
    String isInOutBoardListIcon;
    ArrayList<EmpCategoryModel> jobCategoryList;
    SearchableSpinner jobcategorySpinner;
    private RelativeLayout layoutReload;
    private RelativeLayout layoutTimeOff;
    private RelativeLayout makeARequest;
    private TextView myGoals;
    LinearLayout myGoalsLT;
    LinearLayout myLinearLayout;
    String myPayStubs;
    LinearLayout myPerformanceLayout;
    String myReviewsCount;
    TextView myReviewsTV;
    private TextView noRecordTotxt;
    LinearLayout.LayoutParams param;
    LinearLayout.LayoutParams param1;
    LinearLayout.LayoutParams param2;
    LinearLayout paystubsLayout;
    String pendingReviewsCount;
    TextView pendingReviewsTV;
    LinearLayout resumeLayout;
    private String showCovid;
    String showGoalsModule;
    String showPerformanceModule;
    String showTimeLogButton;
    View teamTimeOffIcon;
    LinearLayout timeOffBalanceLayout;
    LinearLayout timeOffLayout;
    TextView timesheetRequestsCount;
    LinearLayout timesheetapprovals;
    private TextView txtCovid;
    View viewBelowAnnouncements;
    View viewBelowApplyTimeoff;
    private View viewBelowCovid;
    View viewBelowGoals;
    View viewBelowInoutboard;
    View viewBelowInterviewFeedback;
    View viewBelowNewResumes;
    View viewBelowPerformance;
    View viewBelowTimeOffApprovals;
    View viewBelowTimesheetApprovals;
    View viewBelowWaitingEvalution;
    View viewBelowclockLayout;
    LinearLayout waitingvelutionLT;
    String camefrom;
    int check2;
    boolean onresumeCalled;

    /**
     * Finds the dashboard views, shows or hides each tile from its string flag and wires the tap
     * handlers. The fields showTimeLogButton, showPerformanceModule, showGoalsModule,
     * isInOutBoardListIcon, showCovid, clockType and myPayStubs must already be non-null when this
     * runs, because each is read with equalsIgnoreCase and a null throws NullPointerException. The
     * fragment must also be attached, since getActivity() is used directly.
     */
    public void initializeUi(View view, View onboard) {

        // With no extras, camefrom is not assigned here and keeps its previous value, which is
        // null on first use.
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            camefrom = extras.getString("camefrom");
        }

        clockInOutCompleteLayout = (LinearLayout) view.findViewById(R.id.clockInOutCompleteLayout);
        clockInOutLayout = (LinearLayout) view.findViewById(R.id.clockInOutLayout);
        clockInLayout = (LinearLayout) view.findViewById(R.id.clockInLayout);
        clockOutLayout = (LinearLayout) view.findViewById(R.id.clockOutLayout);
        viewBelowclockLayout = view.findViewById(R.id.viewBelowclockLayout);
        myLinearLayout = (LinearLayout) view.findViewById(R.id.myLinearLayout);
        timeOffLayout = (LinearLayout) view.findViewById(R.id.timeOffLayout);
        inOutBoardStatusone = (TextView) view.findViewById(R.id.inOutBoardStatusone);
        viewBelowInoutboard = view.findViewById(R.id.viewBelowInoutboard);
        inOutBoardStatusLayoutone = (LinearLayout) view.findViewById(R.id.inOutBoardStatusLayoutone);
        approvalsListLayout = (LinearLayout) view.findViewById(R.id.approvalsListLayout);
        paystubsLayout = (LinearLayout) view.findViewById(R.id.paystubsLayout);
        viewBelowTimesheetApprovals = view.findViewById(R.id.viewBelowTimesheetApprovals);
        viewBelowApplyTimeoff = view.findViewById(R.id.viewBelowApplyTimeoff);
        viewBelowTimeOffApprovals = view.findViewById(R.id.viewBelowTimeOffApprovals);
        inoutboardcompletelayout = (LinearLayout) view.findViewById(R.id.inoutboardcompletelayout);
        balanceLayout = (LinearLayout) view.findViewById(R.id.balanceLayout);
        viewBelowPerformance = view.findViewById(R.id.viewBelowPerformance);
        viewBelowGoals = view.findViewById(R.id.viewBelowGoals);
        dbProfileImageView = (ImageView) view.findViewById(R.id.dbProfileImageView);
        dbUserNameTextView = (TextView) view.findViewById(R.id.dbUserNameTextView);
        clockInOutTextView = (TextView) view.findViewById(R.id.clockInOut_textView);
        timeOffBalanceLayout = (LinearLayout) view.findViewById(R.id.timeOffBalanceLayout);
        approvalsCount = (TextView) view.findViewById(R.id.approvalsCount);

        // Popup for choosing a job category or project before clocking in/out
        departmentdialog = new Dialog(getActivity());
        departmentdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        departmentdialog.setContentView(R.layout.departmentwiseclock_popup);
        // Back presses and outside touches cannot dismiss this popup, so code has to dismiss it.
        departmentdialog.setCancelable(false);
        jobcategorySpinner = (SearchableSpinner) departmentdialog.findViewById(R.id.jobcategorySpinner);

        // This view is looked up in the host activity's layout, not in the fragment's view.
        teamTimeOffIcon = getActivity().findViewById(R.id.teamTimeOffIcon);
        waitingvelutionLT = (LinearLayout) view.findViewById(R.id.waitingvelutionLT);
        timesheetapprovals = (LinearLayout) view.findViewById(R.id.timesheetapprovals);
        timesheetRequestsCount = (TextView) view.findViewById(R.id.timesheetRequestsCount);
        announcements = (TextView) view.findViewById(R.id.announcementsCount);
        announcementsListLayout = (LinearLayout) view.findViewById(R.id.announcementsListLayout);
        viewBelowAnnouncements = view.findViewById(R.id.viewBelowAnnouncements);
        viewBelowWaitingEvalution = view.findViewById(R.id.viewBelowWaitingEvalution);
        myPerformanceLayout = (LinearLayout) view.findViewById(R.id.myPerformance);
        myGoalsLT = (LinearLayout) view.findViewById(R.id.myGoalsLT);
        pendingReviewsTV = (TextView) view.findViewById(R.id.pendingReviews);
        myReviewsTV = (TextView) view.findViewById(R.id.myReviews);
        resumeLayout = (LinearLayout) view.findViewById(R.id.resumeLayout);
        inteviewFeedBackLayout = (LinearLayout) view.findViewById(R.id.inteviewFeedBackLayout);
        interviewFeedbackCount = (TextView) view.findViewById(R.id.interviewFeedbackCount);
        viewBelowInterviewFeedback = view.findViewById(R.id.viewBelowInterviewFeedback);
        ResumeCountTV = (TextView) view.findViewById(R.id.resumeCount);
        viewBelowNewResumes = view.findViewById(R.id.viewBelowNewResumes);
        documentsLayout = (LinearLayout) view.findViewById(R.id.documentsLayout);
        covidLayout = (LinearLayout) view.findViewById(R.id.covidLayout);
        txtCovid = (TextView) view.findViewById(R.id.txtCovid);
        myGoals = (TextView) view.findViewById(R.id.myGoals);
        viewBelowCovid = view.findViewById(R.id.viewBelowCovid);
        inOutBoardIconLayout = (RelativeLayout) view.findViewById(R.id.inOutBoardIconLayout);
        employeeClockInClockOut = (RelativeLayout) view.findViewById(R.id.employeeClockInOutIconLayout);
        makeARequest = (RelativeLayout) view.findViewById(R.id.makearequestLayout);
        layoutTimeOff = (RelativeLayout) view.findViewById(R.id.layoutTimeOff);

        layoutReload = (RelativeLayout) view.findViewById(R.id.layoutReload);

        noRecordTotxt = (TextView) view.findViewById(R.id.noRecordTotxt);
        // Only a case-insensitive "true" shows the tile. Any other text, including an empty
        // string, hides it.
        if (showTimeLogButton.equalsIgnoreCase("true")) {
            employeeClockInClockOut.setVisibility(View.VISIBLE);

        } else {
            employeeClockInClockOut.setVisibility(View.GONE);

        }
        System.out.println("showTimeLogButton: " + showTimeLogButton);

        // The label depends on the customised goal name. Only "Goal", in any case, shows My Goals,
        // and every other name shows My Objectives.
        if (HRSharedPreferences.getLoggedInUserDetails(getActivity()).getCustomizeGoalName().equalsIgnoreCase("Goal")) {
            myGoals.setText(getResources().getString(R.string.MyGoals));
        } else {
            myGoals.setText(getResources().getString(R.string.MyObjectives));
        }

        // In both branches the divider below the tile is hidden, so only the tile itself depends
        // on the flag.
        if (showPerformanceModule.equalsIgnoreCase("true")) {
            myPerformanceLayout.setVisibility(View.VISIBLE);

            viewBelowPerformance.setVisibility(View.GONE);
        } else {
            myPerformanceLayout.setVisibility(View.GONE);

            viewBelowPerformance.setVisibility(View.GONE);
        }

        if (showGoalsModule.equalsIgnoreCase("true")) {
            myGoalsLT.setVisibility(View.VISIBLE);

            viewBelowGoals.setVisibility(View.GONE);
        } else {
            myGoalsLT.setVisibility(View.GONE);

            viewBelowGoals.setVisibility(View.GONE);
        }

        // The same performance flag also drives the waiting-evaluations tile. Both tiles are
        // always shown or hidden together.
        if (showPerformanceModule.equalsIgnoreCase("true")) {
            waitingvelutionLT.setVisibility(View.VISIBLE);

            viewBelowWaitingEvalution.setVisibility(View.GONE);
        } else {
            waitingvelutionLT.setVisibility(View.GONE);

            viewBelowWaitingEvalution.setVisibility(View.GONE);
        }

        // Only the true branch makes myLinearLayout visible. The false branch leaves it as it was.
        if (isInOutBoardListIcon.equalsIgnoreCase("true")) {
            System.out.println("isInOutBoardListIcon" + isInOutBoardListIcon);
            myLinearLayout.setVisibility(View.VISIBLE);
            inOutBoardIconLayout.setVisibility(View.VISIBLE);
        } else {
            inOutBoardIconLayout.setVisibility(View.GONE);

        }

        if (showCovid.equalsIgnoreCase("true")) {
            covidLayout.setVisibility(View.VISIBLE);

            viewBelowCovid.setVisibility(View.GONE);
        } else {
            covidLayout.setVisibility(View.GONE);

            viewBelowCovid.setVisibility(View.GONE);
        }

        // Anything other than "ClockIn", in any case, shows the clock-out layout, including an
        // empty string.
        if (clockType.equalsIgnoreCase("ClockIn")) {
            clockInLayout.setVisibility(View.VISIBLE);
            clockOutLayout.setVisibility(View.GONE);

        } else {
            clockInLayout.setVisibility(View.GONE);
            clockOutLayout.setVisibility(View.VISIBLE);
        }

        if (myPayStubs.equalsIgnoreCase("true")) {
            paystubsLayout.setVisibility(View.VISIBLE);

        } else {
            paystubsLayout.setVisibility(View.GONE);

        }
        // A width of 0 makes the width come from the weight alone. The three weights are 0.5 : 7.5
        // : 3.0 out of 11, so if all three are in one row they take about 5%, 68% and 27% of it.
        param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, (float) 0.5);
        param1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, (float) 7.5);
        param2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, (float) 3.0);

        timeOffLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag is cleared before leaving, so it reads false when the fragment comes
                // back. Handlers that skip this line leave it unchanged.
                onresumeCalled = false;
                Intent intent = new Intent(getActivity(), NewTimeOffActivity.class);
                startActivity(intent);
            }
        });

        inteviewFeedBackLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onresumeCalled = false;
                Intent intent = new Intent(getActivity(), InterviewFeedbackListActivity.class);
                startActivity(intent);
            }
        });
        covidLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onresumeCalled = false;
                Intent intent = new Intent(getActivity(), CovidVaccinationActivity.class);
                startActivity(intent);
            }
        });
        resumeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onresumeCalled = false;
                Intent intent = new Intent(getActivity(), ResumeListActivity.class);
                startActivity(intent);
            }
        });
        documentsLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onresumeCalled = false;
                Intent intent = new Intent(getActivity(), DocumentsListActivity.class);
                startActivity(intent);
            }
        });
        myPerformanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null count shows the alert. An empty count does nothing at all: no alert and
                // no navigation. A non-numeric count throws NumberFormatException. Only a value
                // above zero opens the list.
                if (myReviewsCount != null) {
                    if (!myReviewsCount.isEmpty()) {
                        if (Integer.parseInt(myReviewsCount) > 0) {
                            onresumeCalled = false;
                            Intent intent = new Intent(getActivity(), MyPerformanceListActivity.class);
                            startActivity(intent);
                        } else {
                            // The same builder is reused for every alert, so title, message and
                            // button are set again each time. alertDialog must be assigned before
                            // any tap reaches this code.
                            alertDialog.setTitle(getResources().getString(R.string.Alert));
                            alertDialog.setMessage(R.string.NoReviewstodisplay);
                            alertDialog.setPositiveButton(R.string.OK, null);
                            alertDialog.show();
                        }
                    }
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(R.string.NoReviewstodisplay);
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                }
            }
        });

        myGoalsLT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), MyGoalsActivity.class);
                startActivity(intent);

            }
        });
        waitingvelutionLT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // This follows the same rules as the reviews tile. Null shows the alert, an empty
                // string does nothing, a non-number throws, and only a value above zero navigates.
                if (pendingReviewsCount != null) {
                    if (!pendingReviewsCount.isEmpty()) {
                        if (Integer.parseInt(pendingReviewsCount) > 0) {
                            onresumeCalled = false;
                            Intent intent = new Intent(getActivity(), WaitningEvalutionsActivity.class);
                            startActivity(intent);
                        } else {
                            alertDialog.setTitle(getResources().getString(R.string.Alert));
                            alertDialog.setMessage(R.string.NoPendingreviewstodisplay);
                            alertDialog.setPositiveButton(R.string.OK, null);
                            alertDialog.show();
                        }
                    }
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(R.string.NoPendingreviewstodisplay);
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                }
            }
        });
        paystubsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), MyPaystubsActivity.class);
                startActivity(intent);
            }
        });
        approvalsListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onresumeCalled = false;
                Intent intent = new Intent(getActivity(), InboxFragment.class);
                startActivity(intent);
            }
        });

        announcementsListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), AnnouncementsActivity.class);
                startActivity(intent);
            }
        });
        makeARequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MakeARequest.class);
                startActivity(intent);
            }
        });

        inOutBoardIconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onresumeCalled = false;
                Intent intent = new Intent(getActivity(), InOutBoardListActivity.class);
                startActivity(intent);
            }
        });

        employeeClockInClockOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onresumeCalled = false;
                // The date is taken at tap time, not when the dashboard loaded. It has a two-digit
                // day and month and a four-digit year, separated by hyphens. Because the default
                // locale is used, the digits can be non-ASCII in some locales.
                Date c = Calendar.getInstance().getTime();
                SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                String formattedDate = df.format(c);
                Intent intent = new Intent(getActivity(), EmployeeClockInClockOut.class);
                // The receiving screen reads the date under the key "current_date", so the key and
                // the date pattern must stay in step with it.
                intent.putExtra("current_date", formattedDate);
                startActivity(intent);
            }
        });
        jobcategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Skip the selection events fired while the spinner is being set up
                if (++check2 > 1) {
                    // The check excludes negative positions such as AdapterView.INVALID_POSITION.
                    // The position is used directly as an index into jobCategoryList, so that list
                    // must be in the same order as the spinner's items, or get() returns the wrong
                    // entry or throws.
                    if (position >= 0) {
                        // In project mode the pick is stored as an activity and the category is
                        // cleared. In every other mode it is stored as a category and the activity
                        // is cleared. After a handled selection exactly one pair holds values and
                        // the other holds empty strings. clockInOutType must be non-null here.
                        if (clockInOutType.equalsIgnoreCase("clockinoutwithproject")) {

                            activityName = jobCategoryList.get(position).getCategory();
                            activityId = jobCategoryList.get(position).getId();
                            categoryName = "";
                            categoryId = "";
                        } else {
                            categoryName = jobCategoryList.get(position).getCategory();
                            categoryId = jobCategoryList.get(position).getId();
                            activityName = "";
                            activityId = "";
                        }
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        layoutTimeOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onresumeCalled = false;
                Intent intent = new Intent(getActivity(), TeamTimeOffCalenderListViewActivity.class);
                startActivity(intent);
            }
        });

        layoutReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This starts MainActivity with no intent flags and does not finish the current
                // screen here.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
            }
        });
    }
}
