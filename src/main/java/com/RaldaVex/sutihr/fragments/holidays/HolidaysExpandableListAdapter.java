/*
 * Feeds an ExpandableListView with holiday months as groups and each month's holidays as children.
 * monthsList sets the group order, and daysList maps each month object to its holidays, so every
 * child lookup goes from a group position to a month in monthsList and then through daysList. Both
 * collections are kept by reference as passed in, and each view method either reuses the recycled
 * row or inflates a header or child layout.
 */
package com.RaldaVex.sutihr.fragments.holidays;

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

	private Context context;
	private List<MonthlyHolidaysListModel> monthsList;
	/**
	 * Every element of monthsList must be a key here. HashMap.get returns null for a missing key,
	 * and getChild and getChildrenCount would then throw a NullPointerException.
	 */
	private HashMap<MonthlyHolidaysListModel, List<HolidayModel>> daysList;

	public HolidaysExpandableListAdapter(Context context, List<MonthlyHolidaysListModel> monthsList, HashMap<MonthlyHolidaysListModel, List<HolidayModel>> daysList) {
		this.context = context;
		this.monthsList = monthsList;
		this.daysList = daysList;
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		System.out.println("group position from get child"+ groupPosition);
		System.out.println("child position from get child "+childPosititon);
		// Two-step lookup: the group position picks the month object, which keys its holiday list,
		// and the child position indexes that list.
		return this.daysList.get(this.monthsList.get(groupPosition)).get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, so they change when the data changes; hasStableIds returns
		// false to match.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		final HolidayModel child = (HolidayModel) getChild(groupPosition, childPosition);

		// Inflates only when the list gives no recycled row; a reused row has all four texts
		// overwritten below, so no old holiday data remains.
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.holidays_list_group_child, null);
		}


		TextView holidayNameTextView = (TextView) convertView.findViewById(R.id.holidayNameTextView);
		TextView holidayDateTextView = (TextView) convertView.findViewById(R.id.holidayDateTextView);
		TextView holidayOccationTextView = (TextView) convertView.findViewById(R.id.holidayOccationTextView);
		TextView holidayDayTextView = (TextView) convertView.findViewById(R.id.holidayDayTextView);


		holidayNameTextView.setText(child.getOccation());
		holidayOccationTextView.setText(child.getHolidayType());
		holidayDateTextView.setText(child.getdateOfTheMonth());
		holidayDayTextView.setText(child.getDayOftheWeek());

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		System.out.println("group position"+ groupPosition);
		System.out.println("daysList size"+daysList.size()+" //");
		System.out.println("monthsList size"+monthsList.size()+" //");
		// The child count for a group is the size of that month's list in daysList, looked up the
		// same way as in getChild.
		return this.daysList.get(this.monthsList.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.monthsList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this.monthsList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		MonthlyHolidaysListModel group = (MonthlyHolidaysListModel) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.holidays_list_group_header, null);
		}

		TextView holidayMonthNameTextView = (TextView) convertView.findViewById(R.id.holidayMonthTextView);
		holidayMonthNameTextView.setText(group.getMonthName());
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Positions used as ids do not stay tied to the same item, so ids are reported as
		// unstable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets child rows receive click and selection events.
		return true;
	}
}
