package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.CheckboxModel;
import com.RaldaVex.sutihr.models.EmpTimeSheetModel;

import java.util.ArrayList;

/**
 * One employee's timesheet days for a simple clock-in/out approval: date and day, clock in and
 * out, worked hours and a status. Days still open for approval have a checkbox that adds their id
 * to, or removes it from, the list sent for approval; approved and rejected days show an icon
 * instead.
 */
public class IndividualTimeSheetAdapter extends BaseAdapter {

	ArrayList<EmpTimeSheetModel> timeSheetList = new ArrayList<EmpTimeSheetModel>();
	Context context;
	ArrayList<String> timesheetIDs = new ArrayList<String>();
	/**
	 * One selection flag per day at the same index as timeSheetList, so a recycled row restores
	 * its checkbox state.
	 */
	ArrayList<CheckboxModel> checkboxChecked = new ArrayList<CheckboxModel>();

	/**
	 * Every day starts out selected; those with a status that is neither "Approved" nor "Rejected"
	 * go into timesheetIDs.
	 */
	public IndividualTimeSheetAdapter(Context context, ArrayList<EmpTimeSheetModel> timeSheetList) {
		super();
		this.context = context;
		this.timeSheetList = timeSheetList;
		for (int i = 0; i < timeSheetList.size(); i++) {
			checkboxChecked.add(new CheckboxModel(true));
			if (isOpen(timeSheetList.get(i))) {
				timesheetIDs.add(timeSheetList.get(i).getTimesheetIdStr());
			}
		}
	}

	private static boolean isOpen(EmpTimeSheetModel day) {
		String status = day.getCheckTimeSheetStatus();
		return status != null && !status.isEmpty() && !status.equals("Approved") && !status.equals("Rejected");
	}

	@Override
	public int getCount() {
		return timeSheetList.size();
	}

	@Override
	public Object getItem(int position) {
		return timeSheetList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return timeSheetList.get(position).hashCode();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.individualtimesheetlistitem, null);
			viewHolder = new ViewHolder();
			viewHolder.date = (TextView) convertView.findViewById(R.id.individualDate);
			viewHolder.clockInOut = (TextView) convertView.findViewById(R.id.individualClockInOut);
			viewHolder.workedHours = (TextView) convertView.findViewById(R.id.individualWorkedHours);
			viewHolder.status = (TextView) convertView.findViewById(R.id.individualStatus);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.individualCheckBox);
			viewHolder.approvedOrRejectedIcon = (ImageView) convertView.findViewById(R.id.individualStatusIcon);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final EmpTimeSheetModel day = timeSheetList.get(position);
		viewHolder.date.setText(day.getDate() + " " + day.getDay());
		if (day.getEmpClockIn().isEmpty() && day.getEmpClockOut().isEmpty()) {
			viewHolder.clockInOut.setText("---");
		} else {
			viewHolder.clockInOut.setText(day.getEmpClockIn() + " to " + day.getEmpClockOut());
		}
		viewHolder.workedHours.setText(day.getWorkedHours());
		viewHolder.status.setText(day.getCheckTimeSheetStatus());

		if ("Approved".equals(day.getCheckTimeSheetStatus())) {
			viewHolder.checkBox.setVisibility(View.GONE);
			viewHolder.approvedOrRejectedIcon.setVisibility(View.VISIBLE);
			viewHolder.approvedOrRejectedIcon.setImageResource(R.drawable.timesheet_approvedicon);
		} else if ("Rejected".equals(day.getCheckTimeSheetStatus())) {
			viewHolder.checkBox.setVisibility(View.GONE);
			viewHolder.approvedOrRejectedIcon.setVisibility(View.VISIBLE);
			viewHolder.approvedOrRejectedIcon.setImageResource(R.drawable.timesheet_rejectedicon);
		} else if (isOpen(day)) {
			viewHolder.checkBox.setVisibility(View.VISIBLE);
			viewHolder.approvedOrRejectedIcon.setVisibility(View.GONE);
		} else {
			viewHolder.checkBox.setVisibility(View.GONE);
			viewHolder.approvedOrRejectedIcon.setVisibility(View.GONE);
		}
		viewHolder.checkBox.setChecked(checkboxChecked.get(position).getSelected());
		// Set again on every bind, so position is the row now shown.
		viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				boolean checked = ((CheckBox) view).isChecked();
				if (checked) {
					timesheetIDs.add(day.getTimesheetIdStr());
				} else {
					timesheetIDs.remove(day.getTimesheetIdStr());
				}
				checkboxChecked.get(position).setSelected(checked);
			}
		});
		return convertView;
	}

	/**
	 * Ids of the open days still ticked, in the order they were added.
	 */
	public ArrayList<String> timesheetIDsList() {
		return timesheetIDs;
	}

	public static class ViewHolder {
		TextView date, clockInOut, workedHours, status;
		CheckBox checkBox;
		ImageView approvedOrRejectedIcon;
	}
}
