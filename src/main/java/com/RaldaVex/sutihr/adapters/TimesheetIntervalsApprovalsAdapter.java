/*
 * Shows one row per approval interval, each with three label and value pairs whose labels come
 * from the model's field names rather than from string resources. getView inflates a row once and
 * keeps its six TextViews in a ViewHolder stored as the view's tag. Recycled rows then skip the
 * lookups and only have their text replaced.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.TimesheetApprovalsModel1;

import java.util.ArrayList;

public class TimesheetIntervalsApprovalsAdapter extends BaseAdapter {

	Context context;
	ArrayList<TimesheetApprovalsModel1> timesheetapprovalsIntervalsList = new ArrayList<TimesheetApprovalsModel1>();

	public TimesheetIntervalsApprovalsAdapter(Context context,
			ArrayList<TimesheetApprovalsModel1> timesheetapprovalsList) {

		this.context = context;
		this.timesheetapprovalsIntervalsList = timesheetapprovalsList;
	}

	@Override
	public int getCount() {
		return timesheetapprovalsIntervalsList.size();
	}

	@Override
	public Object getItem(int position) {
		return timesheetapprovalsIntervalsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the model's hashCode, so models that hash equally give equal ids.
		return timesheetapprovalsIntervalsList.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row gets its holder attached as the tag here. The else branch depends on every row
		// built by this adapter carrying that tag.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.timesheetpendingapprovalslist_item, null);
			holder = new ViewHolder();
			holder.interval = (TextView) convertView
					.findViewById(R.id.interval);
			holder.intervalValue = (TextView) convertView
					.findViewById(R.id.intervalValue);
			holder.expectedTimeSheets = (TextView) convertView
					.findViewById(R.id.expectedTimesheets);
			holder.expectedTimeSheetsvalue = (TextView) convertView
					.findViewById(R.id.expectedTimesheetsValue);
			holder.approvals = (TextView) convertView
					.findViewById(R.id.approvalRequired);
			holder.approvalsValue = (TextView) convertView
					.findViewById(R.id.approvalRequiredValue);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.interval.setText(timesheetapprovalsIntervalsList.get(position)
				.getFieldName1());
		// The value joins the two dates with " to ", so fromDate "A" and toDate "B" give "A to B".
		holder.intervalValue.setText(timesheetapprovalsIntervalsList
				.get(position).getFromDate()
				+ " to "
				+ timesheetapprovalsIntervalsList.get(position).getToDate());
		holder.expectedTimeSheets.setText(timesheetapprovalsIntervalsList
				.get(position).getFieldName2());
		// The expected-timesheets value is the model's employee count.
		holder.expectedTimeSheetsvalue.setText(timesheetapprovalsIntervalsList
				.get(position).getNoOfEmployees());
		holder.approvals.setText(timesheetapprovalsIntervalsList.get(position)
				.getFieldName3());
		// The approvals value comes straight from the model's approval-required text, with no
		// fallback for empty values.
		holder.approvalsValue.setText(timesheetapprovalsIntervalsList.get(
				position).getApprovalRequiredValue());

		return convertView;
	}

	/**
	 * Keeps a row's views so getView finds them without searching the layout. All six are set for
	 * every position.
	 */
	public static class ViewHolder {
		public TextView interval;
		public TextView intervalValue;
		public TextView expectedTimeSheets;
		public TextView expectedTimeSheetsvalue;
		public TextView approvals;
		public TextView approvalsValue;
	}
}
