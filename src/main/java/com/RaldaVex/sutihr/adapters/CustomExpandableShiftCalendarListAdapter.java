/*
 * Backs an ExpandableListView from two structures the caller builds. expandableListTitle gives the
 * order of the day keys, and expandableListDetail maps each key to its shift groups, each a list
 * of OpenShiftModel shown as one child row. A group header shows its key and row count. A child
 * row stacks every shift of its group, but its colour, job title, employee label and take button
 * come from the group's first shift only. Pressing take on an open shift calls the fragment's
 * getShiftId with that shift's id and date.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.fragments.ShiftCalanderFragment;
import com.RaldaVex.sutihr.models.OpenShiftModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The week of the team shift calendar: one group per day key of ShiftScheduleDataModel, one child
 * per shift group of that day. A group whose first shift has no employee is an open shift; its
 * "take" button hands the shift and date to the fragment, which assigns it to the signed-in user.
 */
public class CustomExpandableShiftCalendarListAdapter extends BaseExpandableListAdapter {

    /**
     * The fragment receives take-button presses. photoURL is stored but not read by this adapter.
     */
    Context context;
    ArrayList<String> expandableListTitle;
    HashMap<String, ArrayList<ArrayList<OpenShiftModel>>> expandableListDetail;
    String photoURL;
    ShiftCalanderFragment fragment;
    /**
     * When true, a child row adds the first shift's location name to its job title.
     */
    boolean divisionAndJobLocation;

    public CustomExpandableShiftCalendarListAdapter(Context context, ArrayList<String> expandableListTitle,
                                                    HashMap<String, ArrayList<ArrayList<OpenShiftModel>>> expandableListDetail,
                                                    String photoURL, ShiftCalanderFragment fragment, boolean divisionAndJobLocation) {
        this.context = context;
        // The title list is null when the reply had no assignedShiftCalendarList.
        this.expandableListTitle = expandableListTitle == null ? new ArrayList<String>() : expandableListTitle;
        this.expandableListDetail = expandableListDetail;
        this.photoURL = photoURL;
        this.fragment = fragment;
        this.divisionAndJobLocation = divisionAndJobLocation;
    }

    @Override
    public int getGroupCount() {
        return expandableListTitle.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A day key that is missing from the map counts as having no children.
        ArrayList<ArrayList<OpenShiftModel>> children = expandableListDetail.get(expandableListTitle.get(groupPosition));
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return expandableListTitle.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they change whenever the lists change.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated without a parent and reused through convertView. Every path below
            // therefore sets each field again.
            convertView = LayoutInflater.from(context).inflate(R.layout.shiftcalendar_group_item, null);
        }
        TextView dayTitle = (TextView) convertView.findViewById(R.id.dayTitle);
        // A key with three shift groups shows as the key followed by " (3)".
        dayTitle.setText(expandableListTitle.get(groupPosition) + " (" + getChildrenCount(groupPosition) + ")");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.shiftcalendar_child_item, null);
        }
        TextView employeeName = (TextView) convertView.findViewById(R.id.addPersonNameTextview);
        TextView shiftName = (TextView) convertView.findViewById(R.id.shiftName);
        TextView shiftTime = (TextView) convertView.findViewById(R.id.shiftTime);
        TextView jobTitle = (TextView) convertView.findViewById(R.id.jobTitle);
        View square = convertView.findViewById(R.id.square);
        Button takeShift = (Button) convertView.findViewById(R.id.takeShiftButton);

        ArrayList<OpenShiftModel> shifts = expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition);
        // An empty group shows a blank row with the take button hidden.
        if (shifts.isEmpty()) {
            employeeName.setText("");
            shiftName.setText("");
            shiftTime.setText("");
            jobTitle.setText("");
            takeShift.setVisibility(View.GONE);
            return convertView;
        }
        final OpenShiftModel first = shifts.get(0);
        StringBuilder names = new StringBuilder();
        StringBuilder times = new StringBuilder();
        for (int i = 0; i < shifts.size(); i++) {
            if (i > 0) {
                names.append("\n");
                times.append("\n");
            }
            // Each shift adds one line to both columns. A non-empty time-off name replaces the
            // shift name. For example, a morning shift and a vacation time off give two name lines
            // and two "from to to" lines.
            names.append(shifts.get(i).getTimeOffName().isEmpty() ? shifts.get(i).getShift() : shifts.get(i).getTimeOffName());
            times.append(shifts.get(i).getShiftFrom()).append(" to ").append(shifts.get(i).getShiftTo());
        }
        shiftName.setText(names.toString());
        shiftTime.setText(times.toString());
        if (!first.getColorCode().isEmpty()) {
            // The colour code must be a form Color.parseColor accepts, such as #RRGGBB. An empty
            // code falls back to light gray.
            square.setBackgroundColor(Color.parseColor(first.getColorCode()));
        } else {
            square.setBackgroundColor(context.getResources().getColor(R.color.lightgray));
        }
        // With divisions and job locations on, the row also names the location.
        if (divisionAndJobLocation && !first.getLocationName().isEmpty()) {
            jobTitle.setText(first.getJobTitle() + " - " + first.getLocationName());
        } else {
            jobTitle.setText(first.getJobTitle());
        }

        // An empty employee id marks the group as an open shift. The label is the OpenShift string
        // followed by the first shift's maxCount in brackets.
        if (first.getEmpId().isEmpty()) {
            employeeName.setText(context.getResources().getString(R.string.OpenShift) + " (" + first.getMaxCount() + ")");
            takeShift.setVisibility(View.VISIBLE);
            takeShift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // first is captured for this bind, so the press reports the shift that is
                    // shown in this row now.
                    fragment.getShiftId(first.getShiftId(), first.getShiftDate());
                }
            });
        } else {
            employeeName.setText(first.getFirstName() + " " + first.getLastName() + " [" + first.getEmpCode() + "]");
            takeShift.setVisibility(View.GONE);
            // The listener is cleared so a recycled row cannot report a shift from its earlier
            // group.
            takeShift.setOnClickListener(null);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
