/*
 * Binds a list of task records to list-view rows, one inflated task layout per entry. getView
 * reuses a recycled row's cached child views through ViewHolder and fills each text field from the
 * task at that position. A field shows " :  " plus its value, or " :  ---" when the value is
 * empty. The progress bar is set from the numeric progress string. The audit area starts
 * TaskAuditActivity with that row's task id.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.TaskAuditActivity;
import com.RaldaVex.sutihr.models.TaskModel;

import java.util.ArrayList;

public class TaskListAdapter extends BaseAdapter{

	Context context;
	/**
	 * The constructor replaces this initial list with the caller's list by reference, so adding or
	 * removing entries there changes getCount and what rows show.
	 */
	ArrayList<TaskModel> taskList=new ArrayList<TaskModel>();
	public TaskListAdapter(Context context, ArrayList<TaskModel> taskList) {
		this.context = context;
		this.taskList = taskList;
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
		// The id is the model's hashCode, so two entries that hash alike share an id.
		return taskList.get(position).hashCode();
	}

	/**
	 * Holds the child views found once per inflated row, so binding a reused row skips the
	 * findViewById lookups.
	 */
	public static class ViewHolder 
	{
		public TextView taskName;
		public TextView startsOn;
		public TextView dueBy;
		public TextView assignedTo;
		public TextView createdBy;
		public TextView txtprogress;
		public TextView description;
		public TextView txtProgressStatus;
		public TextView notes;
		RelativeLayout audit;
		RelativeLayout view;
		ProgressBar progress;
	
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		System.out.println("getView "+position+" "+convertView);
		LayoutInflater inflater=(LayoutInflater)this.context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		// Only a brand-new row is inflated and searched. Its holder is stored as the view's tag so
		// that a later reuse of the row recovers it at the else branch.
		if(convertView==null)
		{
			convertView=inflater.inflate(R.layout.task_list_item, null);

			holder = new ViewHolder();

			holder.taskName=(TextView) convertView.findViewById(R.id.taskName);
			holder.startsOn=(TextView) convertView.findViewById(R.id.startsOn);
			holder.dueBy=(TextView) convertView.findViewById(R.id.dueBy);
			holder.assignedTo=(TextView) convertView.findViewById(R.id.assigned_To);
			holder.createdBy=(TextView) convertView.findViewById(R.id.createdBy);
			holder.txtprogress=(TextView) convertView.findViewById(R.id.txtprogress);
			holder.description=(TextView) convertView.findViewById(R.id.description);
			holder.txtProgressStatus=(TextView) convertView.findViewById(R.id.txtProgressStatus);
			holder.notes=(TextView) convertView.findViewById(R.id.notes);

			holder.audit=(RelativeLayout) convertView.findViewById(R.id.audit);
			holder.view=(RelativeLayout) convertView.findViewById(R.id.view);
			holder.progress=(ProgressBar) convertView.findViewById(R.id.progress);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// Every getter checked here must return non-null, because isEmpty on null throws. Both
		// branches set the text, so a recycled row never keeps the previous task's value; for
		// example, a name of "Payroll" shows as " :  Payroll".
		if(taskList.get(position).getTaskName().isEmpty())
		{
			holder.taskName.setText(" :  ---");
		}
		else
		{
			holder.taskName.setText(" :  "+taskList.get(position).getTaskName());
		}
		if(taskList.get(position).getStartsOn().isEmpty())
		{
			holder.startsOn.setText(" :  ---");
		}
		else
		{
			holder.startsOn.setText(" :  "+taskList.get(position).getStartsOn());
		}
		if(taskList.get(position).getDueBy().isEmpty())
		{
			holder.dueBy.setText(" :  ---");
		}
		else
		{
			holder.dueBy.setText(" :  "+taskList.get(position).getDueBy());
		}

		if(taskList.get(position).getAssignedTo().isEmpty())
		{
			holder.assignedTo.setText(" :  ---");
		}
		else
		{
			holder.assignedTo.setText(" :  "+taskList.get(position).getAssignedTo());
		}
		if(taskList.get(position).getAssignedTo().isEmpty())
		{
			holder.createdBy.setText(" :  ---");
		}
		else
		{
			holder.createdBy.setText(" :  "+taskList.get(position).getAssignedTo());
		}
		if(taskList.get(position).getProgress().isEmpty())
		{
			holder.txtprogress.setText(" :  ---");
		}
		else
		{
			// Progress and status are shown without the " :  " prefix, so a progress of "45" shows
			// as "45%".
			holder.txtprogress.setText(taskList.get(position).getProgress()+"%");
		}

		if(taskList.get(position).getStatus().isEmpty())
		{
			holder.txtProgressStatus.setText(" :  ---");
		}
		else
		{
			holder.txtProgressStatus.setText(taskList.get(position).getStatus());
		}
		if(taskList.get(position).getDescreption().isEmpty())
		{
			holder.description.setText(" :  ---");
		}
		else
		{
			holder.description.setText(" :  "+taskList.get(position).getDescreption());
		}
		if(taskList.get(position).getNotes().isEmpty())
		{
			holder.notes.setText(" :  ---");
		}
		else
		{
			holder.notes.setText(" :  "+taskList.get(position).getNotes());
		}

		// A non-empty progress string must parse as an integer. "45" sets the bar to 45, and a
		// non-numeric value throws NumberFormatException. The else branch resets a recycled bar to
		// 0.
		if(!taskList.get(position).getProgress().isEmpty() && taskList.get(position).getAssignedTo()!=null){
			int currentLevel=Integer.parseInt(taskList.get(position).getProgress());
			holder.progress.setProgress(currentLevel);
			holder.progress.getProgress();
		}
		else
		{
			holder.progress.setProgress(0);
		}

		// The listener is replaced on every bind and captures this call's final position, so a
		// recycled row opens the task it currently shows.
		holder.audit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(context,TaskAuditActivity.class);
				intent.putExtra("taskId",taskList.get(position).getTaskId());
				// Starting an activity from a Context that is not an Activity requires
				// FLAG_ACTIVITY_NEW_TASK.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);

			}
		});
		
		return convertView;
	}





}
