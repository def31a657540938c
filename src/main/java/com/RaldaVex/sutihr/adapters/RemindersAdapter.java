/*
 * Shows one text line per reminder, using the reminder's remind-days text, or "---" when that text
 * is empty. Rows are recycled through a ViewHolder kept in each view's tag, and each row's ID is
 * its model's hashCode.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.ReminderList;

import java.util.ArrayList;

public class RemindersAdapter extends BaseAdapter {
	
	private int goalId;
	
	Context context;
	
	ArrayList<ReminderList> taskList=new ArrayList<ReminderList>();
	
	public RemindersAdapter(Context context, ArrayList<ReminderList> list) {
		this.context=context;
		this.taskList=list;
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
		return taskList.get(position).hashCode();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		System.out.println("getView "+position+" "+convertView);
		ViewHolder viewHolder = null;
		// A new row is inflated and its TextView looked up once. A recycled row reuses the holder
		// from its tag.
		if(convertView==null){
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView=inflater.inflate(R.layout.layout_reminders_items, null);
			viewHolder=new ViewHolder();
			viewHolder.reminders=(TextView)convertView.findViewById(R.id.reminders);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		// An empty string shows "---" so the row never renders blank.
		if(taskList.get(position).getRemindDaysTo().isEmpty()){
			viewHolder.reminders.setText("---");
		}else{
			viewHolder.reminders.setText(taskList.get(position).getRemindDaysTo());
		}
		return convertView;
	}
	public static class ViewHolder {
		public TextView reminders;
	}
}
