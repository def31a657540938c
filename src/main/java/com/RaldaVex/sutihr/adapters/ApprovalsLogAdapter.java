/*
 * Shows approval log entries in rows whose visible fields depend on the screen name passed in. For
 * "emptimesheet" the timesheet detail rows are hidden; for any other screen the reason, action-by,
 * action-performed and attendance rows are hidden. Every field is filled with its value, or "---"
 * when that value is empty. No holder is kept, so each bind looks up all the row's views again.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.fragments.alltimeoff.AllTimeOffFragment;
import com.RaldaVex.sutihr.models.ApprovalsLogModel;

import java.util.ArrayList;

public class ApprovalsLogAdapter extends BaseAdapter {
    EditText canceltext;
    Context context;
    ArrayList<ApprovalsLogModel> totalDataList = new ArrayList<ApprovalsLogModel>();

    AllTimeOffFragment fragment;
    /**
     * Decides which group of rows is hidden; it is fixed at construction, so every row of one
     * adapter hides the same group.
     */
    String fromScreen;

    public ApprovalsLogAdapter(Context context, ArrayList<ApprovalsLogModel> totalDataList, String fromScreen) {
        this.context = context;
        this.fragment =fragment;
        this.totalDataList = totalDataList;
        this.fromScreen = fromScreen;
    }

    @Override
    public int getCount() {
        return totalDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return totalDataList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return totalDataList.get(position).hashCode();

    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A row is inflated only when no recycled view is given; otherwise the recycled view is
        // reused as-is.
        View vi = convertView;
        if (convertView == null)
            vi = mInflater.inflate(R.layout.approvalloglistitem, null);
        LinearLayout timesheetDateLayout = (LinearLayout) vi.findViewById(R.id.timesheetDateLayout);
        LinearLayout proectNameLayout = (LinearLayout) vi.findViewById(R.id.proectNameLayout);
        LinearLayout activityNameLayout = (LinearLayout) vi.findViewById(R.id.activityNameLayout);
        LinearLayout clockInLayout = (LinearLayout) vi.findViewById(R.id.clockInLayout);
        LinearLayout clockOutLayout = (LinearLayout) vi.findViewById(R.id.clockOutLayout);
        LinearLayout workedHoursLayout = (LinearLayout) vi.findViewById(R.id.workedHoursLayout);
        LinearLayout modifiedByLayout = (LinearLayout) vi.findViewById(R.id.modifiedByLayout);
        LinearLayout modifiedOnLayout = (LinearLayout) vi.findViewById(R.id.modifiedOnLayout);
        LinearLayout actionLayout = (LinearLayout) vi.findViewById(R.id.actionLayout);
        LinearLayout actionByLayout = (LinearLayout) vi.findViewById(R.id.actionByLayout);
        LinearLayout reasonLayout = (LinearLayout) vi.findViewById(R.id.reasonLayout);
        LinearLayout attendenceLayout = (LinearLayout) vi.findViewById(R.id.attendenceLayout);
        LinearLayout actionPerformedLayout = (LinearLayout) vi.findViewById(R.id.actionPerformedLayout);


        TextView timesheetDate = (TextView) vi.findViewById(R.id.timesheetDate);
        TextView attendence = (TextView) vi.findViewById(R.id.dateofatendence);
        TextView projectName = (TextView) vi.findViewById(R.id.projectName);
        TextView activityName = (TextView) vi.findViewById(R.id.activityName);
        TextView clockIn = (TextView) vi.findViewById(R.id.clockIn);
        TextView clockOut = (TextView) vi.findViewById(R.id.clockOut);
        TextView workedHours = (TextView) vi.findViewById(R.id.workedHours);
        TextView modifiedBy = (TextView) vi.findViewById(R.id.modifiedBy);
        TextView modifiedOn = (TextView) vi.findViewById(R.id.modifiedOn);
        final TextView action = (TextView) vi.findViewById(R.id.action);
        TextView actionBy = (TextView) vi.findViewById(R.id.actionBy);
        TextView reason = (TextView) vi.findViewById(R.id.reason);
        TextView actionPerformedOn = (TextView) vi.findViewById(R.id.actionPerformedOn);
        final ApprovalsLogModel tempModel = totalDataList.get(position);
        // The match ignores case. Layouts are only ever set to GONE, never back to VISIBLE, which
        // stays consistent for recycled rows because fromScreen does not change within one
        // adapter. The action row is shown on both screens.
        if (fromScreen.equalsIgnoreCase("emptimesheet")) {

            timesheetDateLayout.setVisibility(View.GONE);
            proectNameLayout.setVisibility(View.GONE);
            activityNameLayout.setVisibility(View.GONE);
            clockInLayout.setVisibility(View.GONE);
            clockOutLayout.setVisibility(View.GONE);
            workedHoursLayout.setVisibility(View.GONE);
            modifiedByLayout.setVisibility(View.GONE);
            modifiedOnLayout.setVisibility(View.GONE);
        } else {
            reasonLayout.setVisibility(View.GONE);
            actionByLayout.setVisibility(View.GONE);
            actionPerformedLayout.setVisibility(View.GONE);
            attendenceLayout.setVisibility(View.GONE);


        }
        System.out.print("position" + position);
        // All fields are filled for both screens, even those in hidden rows. Each getter must
        // return non-null, since isEmpty or equals is called on its result.
        if (!tempModel.getTimesheetDate().isEmpty()) {
            timesheetDate.setText(tempModel.getTimesheetDate());
        } else {
            timesheetDate.setText("---");
        }
        if (!tempModel.getAction().isEmpty()) {
            action.setText(tempModel.getAction());
        } else {
            action.setText("---");
        }
        if (!tempModel.getProjecTName().isEmpty()) {
            projectName.setText(tempModel.getProjecTName());
        } else {
            projectName.setText("---");
        }
        if (!tempModel.getActivityName().isEmpty()) {
            activityName.setText(tempModel.getActivityName());
        } else {
            activityName.setText("---");
        }
        if (!tempModel.getClockInValue().isEmpty()) {
            clockIn.setText(tempModel.getClockInValue());
        } else {
            clockIn.setText("---");
        }
        if (!tempModel.getModifiedBy().isEmpty()) {
            modifiedBy.setText(tempModel.getModifiedBy());
        } else {
            modifiedBy.setText("---");
        }
        if (!tempModel.getClockOutValue().equals("")) {
            clockOut.setText(tempModel.getClockOutValue());
        } else {
            clockOut.setText("---");
        }
        if (!tempModel.getWorkedHours().equals("")) {
            workedHours.setText(tempModel.getWorkedHours());
        } else {
            workedHours.setText("---");
        }
        if (!tempModel.getModifiedOn().equals("")) {
            modifiedOn.setText(tempModel.getModifiedOn());
        } else {
            modifiedOn.setText("---");
        }
        // The attendance row shows the timesheet date, not a separate attendance value.
        if (!tempModel.getTimesheetDate().isEmpty()) {
            attendence.setText(tempModel.getTimesheetDate());
        } else {
            attendence.setText("---");
        }
        if (!tempModel.getActionBy().equals("")) {
            actionBy.setText(tempModel.getActionBy());
        } else {
            actionBy.setText("---");
        }
        if (!tempModel.getReason().equals("")) {
            reason.setText(tempModel.getReason());
        } else {
            reason.setText("---");
        }
        // Only the emptimesheet screen shows this row; for other screens the value is set but
        // stays hidden.
        if (!tempModel.getActionPerformedOn().equals("")) {
            actionPerformedOn.setText(tempModel.getActionPerformedOn());
        } else {
            actionPerformedOn.setText("---");
        }

        return vi;
    }
}
