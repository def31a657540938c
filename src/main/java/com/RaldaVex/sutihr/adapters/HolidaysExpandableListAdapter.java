/*
 * Shows holidays in an expandable list grouped by month. Each group is a MonthlyHolidaysListModel
 * shown by its month name, and its children are the HolidayModel entries stored under that month
 * object in daysList. The group position picks the month from monthsList, and the map lookup then
 * gives the child list. getChildrenCount, getChild and getChildView therefore all need each listed
 * month to be a key of the map. Group and child ids are their positions.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.HolidayModel;
import com.RaldaVex.sutihr.models.MonthlyHolidaysListModel;

import java.util.HashMap;
import java.util.List;

public class HolidaysExpandableListAdapter extends BaseExpandableListAdapter {


    private List<MonthlyHolidaysListModel> monthsList;
    /**
     * Keys are matched by the month model's equals and hashCode, so lookups need the same month
     * objects as monthsList, or equal ones.
     */
    private HashMap<MonthlyHolidaysListModel, List<HolidayModel>> daysList;
    private Context context;

    public HolidaysExpandableListAdapter(Context context, List<MonthlyHolidaysListModel> monthsList,
                                         HashMap<MonthlyHolidaysListModel,List<HolidayModel>> daysList) {
        this.context = context;
        this.monthsList = monthsList;
        this.daysList = daysList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        System.out.println("group position from get child" + groupPosition);
        System.out.println("child position from get child " + childPosition);
        // A two-step lookup: position to month, month to its day list, then position within that
        // list. For example, groupPosition 1 and childPosition 0 give the first holiday of the
        // second month in monthsList.
        return daysList.get(monthsList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Unique only within a group; with hasStableIds false, the list does not rely on ids
        // across data changes.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HolidayModel holidayDetailsObj = (HolidayModel) getChild(groupPosition, childPosition);
        View rowView = convertView;

        // Only a null convertView causes inflation; a reused row is rebound below.
        if (rowView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = infalInflater.inflate(
                    R.layout.holidays_list_group_child, null);
        }

        // No holder is cached, so the child views are looked up on every call.
        TextView holidayNameTextView = (TextView) rowView.findViewById(R.id.holidayNameTextView);
        TextView holidatDateTextView = (TextView) rowView.findViewById(R.id.holidayDateTextView);
        TextView holidayOccationTextView = (TextView) rowView.findViewById(R.id.holidayOccationTextView);
        TextView holidayDayTextView = (TextView) rowView.findViewById(R.id.holidayDayTextView);

        // All four fields are rebound, so a recycled row shows only this holiday.
        holidayNameTextView.setText(holidayDetailsObj.getOccation());
        holidayOccationTextView.setText(holidayDetailsObj.getHolidayType());
        holidatDateTextView.setText(holidayDetailsObj.getdateOfTheMonth());
        holidayDayTextView.setText(holidayDetailsObj.getDayOftheWeek());

        return rowView;

    }

        @Override
    public int getChildrenCount(int groupPosition) {
        System.out.println("group position" + groupPosition);
        System.out.println("daysList size" + daysList.size() + " //");
        System.out.println("monthsList size" + monthsList.size() + " //");
        // Every month in monthsList needs an entry in daysList; an empty list gives a group with
        // no children.
        return daysList.get(monthsList.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return monthsList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return monthsList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        MonthlyHolidaysListModel groupObj = (MonthlyHolidaysListModel) getGroup(groupPosition);
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = infalInflater.inflate(R.layout.holidays_list_group_header, null);
        }
        TextView holidayMonthTextView = (TextView) rowView.findViewById(R.id.holidayMonthTextView);
        holidayMonthTextView.setText(groupObj.getMonthName());
        return rowView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which shift when the lists change, so they are reported as unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on a holiday row be delivered as child clicks.
        return true;
    }


}
