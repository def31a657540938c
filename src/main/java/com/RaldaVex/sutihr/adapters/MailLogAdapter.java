/*
 * Shows mail log entries as list rows, each with the employee name, recipient address, subject,
 * created date and status. Rows are recycled through a ViewHolder whose text views are looked up
 * once per inflated row, and any empty field is shown as "---".
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.MailLogList;

import java.util.ArrayList;

public class MailLogAdapter extends BaseAdapter {

	Context context;
	/**
	 * The constructor replaces this initial list with the caller's list itself, so later changes
	 * to that list show after notifyDataSetChanged.
	 */
	ArrayList<MailLogList> taskList = new ArrayList<MailLogList>();

	public MailLogAdapter(Context context, ArrayList<MailLogList> spinnerList) {
		this.context = context;
		this.taskList = spinnerList;
	}

	@Override
	public int getCount() {
		return taskList.size();
	}

	@Override
	public Object getItem(int position) {
		return taskList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The entry's hashCode serves as the row id, so ids follow MailLogList's hashCode.
		return taskList.get(position).hashCode();
	}

	/**
	 * Caches a row's five text views on its tag so rebinding a recycled row skips findViewById.
	 */
	public static class ViewHolder {
		public TextView   taskName,mailId,subject,date,status;
		
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		System.out.println("getView " + position + " " + convertView);
		final ViewHolder holder;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A null convertView means a fresh row that must be inflated and given a holder; otherwise
		// the holder stored in its tag is reused.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.mailloglistitem, null);
			holder = new ViewHolder();

			holder.taskName = (TextView) convertView.findViewById(R.id.taskName);
			holder.mailId = (TextView) convertView.findViewById(R.id.mailId);
			holder.subject = (TextView) convertView.findViewById(R.id.subject);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.status = (TextView) convertView.findViewById(R.id.status);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

	

		// Each getter must return a non-null string, since isEmpty on null throws
		// NullPointerException; an empty value shows "---".
		if (taskList.get(position).getEmpName().isEmpty()) {
			holder.taskName.setText("---");
		} else {
			holder.taskName.setText(taskList.get(position).getEmpName());

		}
		
		if (taskList.get(position).getToAddress().isEmpty()) {
			holder.mailId.setText("---");
		} else {
			holder.mailId.setText(taskList.get(position).getToAddress());

		}
	  if (taskList.get(position).getSubject().isEmpty()) {
			holder.subject.setText("---");
		} else {
			holder.subject.setText(taskList.get(position).getSubject());

		}
		if (taskList.get(position).getCreatedDate().isEmpty()) {
			holder.date.setText("---");
		} else {
			holder.date.setText(taskList.get(position).getCreatedDate());

		}
	 if (taskList.get(position).getStatus().isEmpty()) {
			holder.status.setText("---");
		} else {
			holder.status.setText(taskList.get(position).getStatus().toString());

		}

		return convertView;
	}
}
