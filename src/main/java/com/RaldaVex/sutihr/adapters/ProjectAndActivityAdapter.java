/*
 * Binds a list of per-project timesheet entries to approval rows and tracks which entries are
 * selected for a bulk action. The constructor marks every row as checked and collects the ID of
 * each entry that has a status value but is neither Approved nor Rejected. Each checkbox click
 * then adds or removes that row's ID, and timesheetIDsList hands the resulting list to the caller.
 * getView fills each row from its entry, shows a date header only where the date moves forward,
 * and sets the checkbox, log and status icons by entry status. The context must be an
 * IndividualTimesheetApprovalActivity, because the log icon casts it to call navigation.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.IndividualTimesheetApprovalActivity;
import com.RaldaVex.sutihr.models.CheckboxModel;
import com.RaldaVex.sutihr.models.EmpTimeSheetModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ProjectAndActivityAdapter extends BaseAdapter {

	/**
	 * Entries in display order. getView compares each entry's date with the one before it, so
	 * headers group rows correctly only when entries are sorted by ascending date.
	 */
	ArrayList<EmpTimeSheetModel> timeSheetList = new ArrayList<EmpTimeSheetModel>();

	Context context;

	/**
	 * IDs of the selected rows. An entry contributes its clock-in/out project ID, or its timesheet
	 * ID string when that project ID is "0". The constructor, the checkbox listeners and
	 * timesheetIDsList all share this list.
	 */
	ArrayList<String> projecttimesheetIDs = new ArrayList<String>();
	/**
	 * One selection model per entry, index-aligned with timeSheetList, so a recycled row's
	 * checkbox can be set back to the state of the row now shown in it.
	 */
	ArrayList<CheckboxModel> checkboxChecked =new ArrayList<CheckboxModel>();
	/**
	 * Both show flags are compared case-insensitively with "true". unitDateFormat is the
	 * SimpleDateFormat pattern used to parse entry dates.
	 */
	String unitDateFormat,showclocklayout,showEditTimesheetOption;
	SimpleDateFormat sdf;
	
	ArrayList<String> dates;
	/**
	 * Every row starts checked. Only entries with a non-empty status value whose project entry
	 * status is not Approved or Rejected have their ID preloaded into projecttimesheetIDs.
	 */
	public ProjectAndActivityAdapter(Context context, ArrayList<EmpTimeSheetModel> timeSheetList,String unitDateFormat,String showEditTimesheetOption,String showclocklayout) {
		super();
		this.context = context;
		this.timeSheetList = timeSheetList;
		this.unitDateFormat = unitDateFormat;
		this.showclocklayout=showclocklayout;
		this.showEditTimesheetOption=showEditTimesheetOption;
		for (int i = 0; i <timeSheetList.size() ; i++) {
			CheckboxModel model = new CheckboxModel(true);
			model.setSelected(true);
			checkboxChecked.add(model);
			if (!timeSheetList.get(i).getTimesheetStatusValue().isEmpty()) {
				if(!(timeSheetList.get(i).getCheckProjectEntryStatus().equals("Approved")|| timeSheetList.get(i).getCheckProjectEntryStatus().equals("Rejected"))){
					// This uses the same ID choice as the checkbox listener, so a later uncheck
					// removes exactly the string added here.
					if (!timeSheetList.get(i).getEmpClockinoutProjectsId().equalsIgnoreCase("0")) {
						projecttimesheetIDs.add(timeSheetList.get(i).getEmpClockinoutProjectsId());
					}else{
						projecttimesheetIDs.add(timeSheetList.get(i).getTimesheetIdStr());
					}
				}
			}
		}
	}

	@Override
	// return number of objects
	public int getCount() {
		return timeSheetList.size();
	}

	@Override
	// return data positioned
	public Object getItem(int position) {
		return timeSheetList.get(position);
	}

	@Override
	// return the item's hash code as its id
	public long getItemId(int position) {
		// The row ID is the entry object's hashCode, not its position.
		return timeSheetList.get(position).hashCode();
	}

	@Override
	// set data to each row view
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		System.out.println("listsize" + timeSheetList.size());
		ViewHolder viewHolder = null;
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Child views are inflated and looked up once per new row. Recycled rows reuse the holder
		// stored in the view's tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.projectandactivitylistitem, null);

			viewHolder = new ViewHolder();
			viewHolder.date = (TextView) convertView.findViewById(R.id.date);
			viewHolder.unlockIcon = (ImageView) convertView.findViewById(R.id.timesheetLockiIcon);
			viewHolder.viewLog = (ImageView) convertView.findViewById(R.id.viewLog);
			viewHolder.clockInOut = (TextView) convertView.findViewById(R.id.clockInOut);
			viewHolder.projectName = (TextView) convertView.findViewById(R.id.projectname);
			viewHolder.activityName = (TextView) convertView.findViewById(R.id.activityName);
			viewHolder.workedHours = (TextView) convertView.findViewById(R.id.workedHours);
			viewHolder.projectManagers = (TextView) convertView.findViewById(R.id.projectManagers);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.statusCheckBox);
			viewHolder.approvedOrRejectedIcon = (ImageView) convertView.findViewById(R.id.approvedOrRejectedIcon);
			viewHolder.dateHeader = (TextView) convertView.findViewById(R.id.dateHeader);
			viewHolder.view = (TextView) convertView.findViewById(R.id.view);
			viewHolder.clockinoutLayout = (LinearLayout) convertView.findViewById(R.id.clockinoutLayout);
			viewHolder.comments = (TextView) convertView.findViewById(R.id.comments);
			// The clock-in/out section is hidden only here, at inflation, when showclocklayout is
			// "true". The flag is fixed for the adapter's lifetime, so every recycled row already
			// carries the same setting.
			if (showclocklayout.equalsIgnoreCase("true")) {
				viewHolder.clockinoutLayout.setVisibility(View.GONE);
			}
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		viewHolder.projectName.setText(timeSheetList.get(position).getProjectName());
		viewHolder.workedHours.setText(timeSheetList.get(position).getWorkedHours());
	
		// Only the visible case is set here; otherwise the icon keeps the visibility from its
		// layout.
		if(showEditTimesheetOption.equalsIgnoreCase("true")){
			viewHolder.unlockIcon.setVisibility(View.VISIBLE);
		}
		// Clock text works as follows. Both times empty gives "---". Both present and neither
		// equal to "--" gives, for example, "09:00 to 17:30". Any other mix, such as "09:00" with
		// "--", gives "--".
		if (timeSheetList.get(position).getClockIn().isEmpty() && timeSheetList.get(position).getClockOut().isEmpty()) {
			viewHolder.clockInOut.setText("---");
		} else if (!timeSheetList.get(position).getClockIn().equalsIgnoreCase("--") && !timeSheetList.get(position).getClockOut().equalsIgnoreCase("--")) {
			viewHolder.clockInOut.setText(timeSheetList.get(position).getClockIn()+ " to " + timeSheetList.get(position).getClockOut());
		} else {
			viewHolder.clockInOut.setText("--");
		}
		if (timeSheetList.get(position).getComments().isEmpty()) {
			viewHolder.comments.setText("---");
		} else {
			viewHolder.comments.setText(timeSheetList.get(position).getComments());
		}
		viewHolder.activityName.setText(timeSheetList.get(position).getActivity());//activity
		if (timeSheetList.get(position).getProjectManagerInfo().isEmpty()) {
			viewHolder.projectManagers.setText("---");
		} else {
			viewHolder.projectManagers.setText(timeSheetList.get(position).getProjectManagerInfo());
		}
		
		// A new formatter is built on every bind. If a date fails to parse, the catch below prints
		// the trace and leaves the header and divider as they were, and binding carries on.
		sdf=new SimpleDateFormat(unitDateFormat);
		try {
			/**
			 * Several entries can share one date, so the date header is shown only
			 * on the first row and on rows whose date is later than the previous row's.
			 */
			if (position<timeSheetList.size()) {
				// The first row always shows its date header and hides the divider view.
				if (position==0) {
					viewHolder.dateHeader.setText(timeSheetList.get(position).getProjectAndActivityTimesheetDate());
					viewHolder.dateHeader.setVisibility(View.VISIBLE);
					viewHolder.view.setVisibility(View.GONE);
				}else{
					Date previousday = sdf.parse(timeSheetList.get(position - 1).getProjectAndActivityTimesheetDate());
					Date currentday = sdf.parse(timeSheetList.get(position).getProjectAndActivityTimesheetDate());
					// For example, dates 3, 3, 4 give a header on row 0, the divider on row 1
					// because its date is not after row 0's, and a header again on row 2.
					if (currentday.after(previousday)) {
						viewHolder.dateHeader.setVisibility(View.VISIBLE);
						viewHolder.dateHeader.setText(timeSheetList.get(position).getProjectAndActivityTimesheetDate());
						System.out.println(previousday.toString()+"....");
						System.out.println("exicuted else");
						viewHolder.view.setVisibility(View.GONE);
					}else{
						viewHolder.dateHeader.setVisibility(View.GONE);
						viewHolder.view.setVisibility(View.VISIBLE);
						System.out.println("exicuted else gone");
					}
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The checkbox is restored from checkboxChecked because a recycled view may still show
		// another row's checked state.
		if(checkboxChecked.get(position).getSelected()){
			viewHolder.checkBox.setChecked(true);
		} else{
			viewHolder.checkBox.setChecked(false);
		} 
		
		// Status decides the controls. Approved and Rejected rows hide the checkbox and show the
		// log plus a status icon. sentForApproval and any unlisted status show the checkbox and
		// log. Time-off statuses hide both, and TimeOffApproved adds the approved icon. Rows with
		// an empty status value hide all three.
		if (!timeSheetList.get(position).getTimesheetStatusValue().isEmpty()) {
			if (timeSheetList.get(position).getCheckProjectEntryStatus().equals("Approved")) {
				viewHolder.checkBox.setVisibility(View.GONE);
				viewHolder.viewLog.setVisibility(View.VISIBLE);
				viewHolder.viewLog.setImageResource(R.drawable.view_img);
				viewHolder.approvedOrRejectedIcon.setVisibility(View.VISIBLE);
				viewHolder.approvedOrRejectedIcon.setImageResource(R.drawable.timesheet_approvedicon);
			} else if (timeSheetList.get(position).getCheckProjectEntryStatus().equals("Rejected")) {
				viewHolder.checkBox.setVisibility(View.GONE);
				viewHolder.viewLog.setVisibility(View.VISIBLE);
				viewHolder.viewLog.setImageResource(R.drawable.view_img);
				viewHolder.approvedOrRejectedIcon.setVisibility(View.VISIBLE);
				viewHolder.approvedOrRejectedIcon.setImageResource(R.drawable.timesheet_rejectedicon);
			} else if (timeSheetList.get(position).getCheckProjectEntryStatus().equals("sentForApproval")) {
				viewHolder.checkBox.setVisibility(View.VISIBLE);
				viewHolder.approvedOrRejectedIcon.setVisibility(View.GONE);
				viewHolder.viewLog.setVisibility(View.VISIBLE);
				viewHolder.viewLog.setImageResource(R.drawable.view_img);
				System.out.println("position "+position);
				System.out.println("approval timesheetIDs   " + projecttimesheetIDs.size());
			} else if (timeSheetList.get(position).getCheckProjectEntryStatus().equalsIgnoreCase("TimeOffSendForApproval")) {
				viewHolder.approvedOrRejectedIcon.setVisibility(View.GONE);
				viewHolder.checkBox.setVisibility(View.GONE);				
				viewHolder.viewLog.setVisibility(View.GONE);
			}
			else if (timeSheetList.get(position).getCheckProjectEntryStatus().equalsIgnoreCase("TimeOffApproved")) {
				viewHolder.checkBox.setVisibility(View.GONE);				
				viewHolder.viewLog.setVisibility(View.GONE);
				viewHolder.approvedOrRejectedIcon.setVisibility(View.VISIBLE);
				viewHolder.approvedOrRejectedIcon.setImageResource(R.drawable.timesheet_approvedicon);
			} else {
				System.out.println(timeSheetList.get(position).getEmpClockinoutProjectsId());
				viewHolder.approvedOrRejectedIcon.setVisibility(View.GONE);
				System.out.println("timesheet ids size" + projecttimesheetIDs.size());
				System.out.println("checkbox added--"+timeSheetList.get(position).getEmpClockinoutProjectsId());
				viewHolder.checkBox.setVisibility(View.VISIBLE);
				viewHolder.viewLog.setVisibility(View.VISIBLE);
				viewHolder.viewLog.setImageResource(R.drawable.view_img);
			}
		} else {
			viewHolder.checkBox.setVisibility(View.GONE);
			viewHolder.viewLog.setVisibility(View.GONE);
			viewHolder.approvedOrRejectedIcon.setVisibility(View.GONE);
		}
		// Listeners are reattached on every bind, so the captured position always belongs to the
		// row being shown. When onClick runs, isChecked already holds the new state.
		viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Is the view now checked?
				boolean checked = ((CheckBox) view).isChecked();
				if (checked) {
					// This is the same project-ID-or-timesheet-ID choice as in the constructor, so
					// the added string matches what an uncheck removes.
					if(!timeSheetList.get(position).getEmpClockinoutProjectsId().equalsIgnoreCase("0")){
						projecttimesheetIDs.add(timeSheetList.get(position).getEmpClockinoutProjectsId());
					}else {
						projecttimesheetIDs.add(timeSheetList.get(position).getTimesheetIdStr());
					}
					CheckboxModel model = new CheckboxModel(true);
					model.setSelected(true);
					checkboxChecked.set(position, model);
					System.out.println("added item  " + projecttimesheetIDs);
				} else {
					if(!timeSheetList.get(position).getEmpClockinoutProjectsId().equalsIgnoreCase("0")){
						// ArrayList.remove(Object) drops only the first matching string. Removing
						// an ID that is not in the list leaves the list unchanged.
						projecttimesheetIDs.remove(timeSheetList.get(position).getEmpClockinoutProjectsId());
						CheckboxModel model = new CheckboxModel(false);
						model.setSelected(false);
						checkboxChecked.set(position, model);
					}else {
						projecttimesheetIDs.remove(timeSheetList.get(position).getTimesheetIdStr());
						CheckboxModel model = new CheckboxModel(false);
						model.setSelected(false);
						checkboxChecked.set(position, model);
					}
				}
				System.out.println("removed item  " + projecttimesheetIDs);
			}
		});
		// The log icon opens the entry's details by casting the context to
		// IndividualTimesheetApprovalActivity and passing getHoltimesheetId and the clock-in/out
		// project ID. Any other context type throws ClassCastException.
		viewHolder.viewLog.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				String holtimesheetId = timeSheetList.get(position).getHoltimesheetId();
				String empClockinoutProjectsId = timeSheetList.get(position).getEmpClockinoutProjectsId();
				new IndividualTimesheetApprovalActivity();
				((IndividualTimesheetApprovalActivity) context).navigation(holtimesheetId,empClockinoutProjectsId);
			}
		});
		return convertView;
	}

	/**
	 * Caches a row's child views so findViewById runs only once per inflated row.
	 */
	public static class ViewHolder {
		public TextView date,clockInOut,projectName,activityName,workedHours,projectManagers,view,dateHeader,comments;//comments
		ImageView viewLog,colorForWorkingDay,approvedOrRejectedIcon,unlockIcon;
		CheckBox checkBox;
		LinearLayout clockinoutLayout;
	}
	/**
	 * Returns the adapter's own live list, not a copy. Callers see later checkbox changes, and any
	 * change a caller makes also affects the adapter.
	 */
	public ArrayList<String> timesheetIDsList(){
		System.out.println("size" + projecttimesheetIDs.size());
		return projecttimesheetIDs;
	}
}
