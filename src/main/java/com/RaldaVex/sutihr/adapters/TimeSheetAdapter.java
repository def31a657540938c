/*
 * Feeds a ListView with one row per timesheet entry, each drawn from an EmpTimeSheetModel in the
 * list passed to the constructor. getView reuses row views through a ViewHolder and, for each row,
 * picks one of three layouts: holiday or day off, week off, or working day. It then sets the lock
 * icon and either a status icon or a selection checkbox. The checkbox rows share timesheetIDs: the
 * three-argument constructor seeds it, getView ticks boxes from it, checkbox taps add or remove
 * ids, and callers read it back through timesheetIDsList. Taps on break hours and holiday hours
 * are passed to the TimeSheetFragment given to that constructor.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.fragments.TimeSheet.TimeSheetFragment;
import com.RaldaVex.sutihr.models.EmpTimeSheetModel;

import java.util.ArrayList;

public class TimeSheetAdapter extends BaseAdapter {
    Context context;
    /**
     * Both constructors replace this empty list with the caller's list reference, so the adapter
     * reads that same list object.
     */
    ArrayList<EmpTimeSheetModel> timeSheetList = new ArrayList<>();

    /**
     * Holds timesheet ids compared by String equality; the seeding loop and the checkbox handler
     * edit it, and getView reads it to tick boxes.
     */
    ArrayList<String> timesheetIDs = new ArrayList<>();

    /**
     * Leaves fragment null and timesheetIDs empty, so no row starts ticked.
     */
    public TimeSheetAdapter(Context context, ArrayList<EmpTimeSheetModel> timeSheetList) {
        this.context = context;
        this.timeSheetList = timeSheetList;
    }

    /**
     * Set only by the three-argument constructor; the break-hours and holiday-hours handlers call
     * into it.
     */
    TimeSheetFragment fragment = null;
    /**
     * Read once per adapter and compared with JELLY_BEAN before each background change.
     */
    final int sdk = Build.VERSION.SDK_INT;

    public TimeSheetAdapter(Context context, ArrayList<EmpTimeSheetModel> timeSheetList, TimeSheetFragment fragment) {
        this.context = context;
        this.timeSheetList = timeSheetList;
        this.fragment = fragment;


        // Seeds the selection: a row qualifies when its status is exactly "sentForApproval", or
        // exactly "Active" with an approval flag of "true" in any letter case. For example, status
        // "Active" with flag "TRUE" is added, while "active" with flag "true" is not, because the
        // status check is case-sensitive.
        for (int i = 0; i < timeSheetList.size(); i++){
            if (timeSheetList.get(i).getCheckTimeSheetStatus().equals("sentForApproval")
                    || (timeSheetList.get(i).getCheckTimeSheetStatus().equals("Active") &&
                    timeSheetList.get(i).getApprovalCheckbox().equalsIgnoreCase("true"))) {
                timesheetIDs.add(timeSheetList.get(i).getTimesheetId());
            }
        }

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
        // The id comes from the model object's hashCode, not from the position, so two rows with
        // equal hash codes share an id.
        return timeSheetList.get(position).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        System.out.println("listsize" + timeSheetList.size());
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ViewHolder holder;
        // Rows are recycled: a new view is inflated and its child lookups are cached in a
        // ViewHolder stored as its tag, while a reused view takes its holder back from the tag. A
        // reused view keeps whatever visibility, text and tint the previous row left, so each
        // branch below has to set every view it relies on.
        if(convertView==null){
            convertView = inflater.inflate(R.layout.timesheetlistitem, null);
            holder = new ViewHolder();
            holder.workingDayRecord_layout = (LinearLayout)convertView.findViewById(R.id.workingDayRecord);
            holder.holidayRecord_layout = (LinearLayout)convertView.findViewById(R.id.holidayRecord);
            holder.timeofflayout = (LinearLayout)convertView.findViewById(R.id.timeofflayout);
            holder.timeoff_tv = (TextView) convertView.findViewById(R.id.timeoff_tv);
            holder.breakHoursLayout = (LinearLayout) convertView.findViewById(R.id.breakHoursLayout);

            holder.holidayLayout = (LinearLayout)convertView.findViewById(R.id.holidayLayoutTimesheet);
            holder.holiday_textview = (TextView)convertView.findViewById(R.id.holiday_tv);
            holder.holidayHrs = (TextView) convertView.findViewById(R.id.holidayhrs);
            holder.timesheet_list_mainitem = (LinearLayout)convertView.findViewById(R.id.timesheet_list_mainitem);
            holder.colorForWorkingDay = (ImageView) convertView.findViewById(R.id.colorForWorkingDay);
            holder.date_tv = (TextView) convertView.findViewById(R.id.date_tv);
            holder.holiday_tv = (TextView) convertView.findViewById(R.id.holiday);
            holder.workedhours = (TextView) convertView.findViewById(R.id.workhours);
            holder.breakhours = (TextView) convertView.findViewById(R.id.breakhours);
            holder.timeoffhrs = (TextView) convertView.findViewById(R.id.timeoff);
            holder.totalhrs = (TextView) convertView.findViewById(R.id.totalhrs);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.statusCheckBox);
            holder.lockIcon = (ImageView)convertView.findViewById(R.id.timesheetLockiIcon);
            holder.approvedOrRejectedIcon = (ImageView) convertView.findViewById(R.id.approvedOrRejectedIcon);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        /*WorkingDayRecord layout visiblity
        * HolidayRecord layout visiblity*/

        if(timeSheetList.get(position).getHolidayStr().equalsIgnoreCase("Holiday")||timeSheetList.get(position).getHolidayStr().equalsIgnoreCase("DayOff")){
            // Holiday and day-off rows, matched case-insensitively, show the date, the holiday
            // label joined to the holiday name by " --- ", the holiday hours, and the worked,
            // break and total hours, while the time-off row and the working-day colour marker are
            // hidden.
            holder.date_tv.setText(timeSheetList.get(position).getDay());
            holder.holidayRecord_layout.setVisibility(View.VISIBLE);


            holder.holiday_tv.setText(context.getResources().getString(R.string.Holiday)+
                    " --- "+timeSheetList.get(position).getHolidayName());

            // setBackground exists only from API level 16 (JELLY_BEAN), so older devices fall back
            // to setBackgroundDrawable; the same check repeats in the other two branches.
            if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                convertView.setBackgroundDrawable( ContextCompat.getDrawable(context,R.drawable.listview_item_border) );
            } else {
                convertView.setBackground( ContextCompat.getDrawable(context,R.drawable.listview_item_border));
            }
            holder.workingDayRecord_layout.setVisibility(View.VISIBLE);
            holder.timeofflayout.setVisibility(View.GONE);
            holder.holidayLayout.setVisibility(View.VISIBLE);
            holder.holiday_textview.setText(context.getResources().getString(R.string.Holiday));
            holder.holidayLayout.setVisibility(View.VISIBLE);
            holder.holidayHrs.setText(timeSheetList.get(position).getHolidayHours());
            holder.colorForWorkingDay.setVisibility(View.GONE);
            System.out.println("holiday hrs "+ timeSheetList.get(position).getHolidayHours());
            holder.workedhours.setText(timeSheetList.get(position).getWorkedHours());
            holder.breakhours.setText(timeSheetList.get(position).getBreakHours());
            holder.totalhrs.setText(timeSheetList.get(position).getTotalPaidHours());

        }
        else if(timeSheetList.get(position).getWeekOffStr().equals("WeekOff")){
            // Reached only when the row is neither a holiday nor a day off and getWeekOffStr
            // equals "WeekOff" exactly; the row uses the week-off background and the WeekOff label
            // instead of a holiday name.
            holder.holidayLayout.setVisibility(View.GONE);
            holder.holidayRecord_layout.setVisibility(View.VISIBLE);
            holder.date_tv.setText(timeSheetList.get(position).getDay());
            holder.holiday_tv.setText(context.getResources().getString(R.string.WeekOff));
            if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                convertView.setBackgroundDrawable( ContextCompat.getDrawable(context,R.drawable.week_off_list_background) );
            } else {
                convertView.setBackground( ContextCompat.getDrawable(context,R.drawable.week_off_list_background));
            }
            // The single | operators evaluate every comparison but give the same result as ||. A
            // status other than Active, Rejected, Approved and sentForApproval, such as an empty
            // string, hides the hours row, the colour marker and the status icon, so the week off
            // shows only its date and label.
            if (!(timeSheetList.get(position).getCheckTimeSheetStatus().equals("Active")
                    | timeSheetList.get(position).getCheckTimeSheetStatus().equals("Rejected")
                    | timeSheetList.get(position).getCheckTimeSheetStatus().equals("Approved")
                    | timeSheetList.get(position).getCheckTimeSheetStatus().equals("sentForApproval"))){
                holder.colorForWorkingDay.setVisibility(View.GONE);
                holder.workingDayRecord_layout.setVisibility(View.GONE);
                holder.approvedOrRejectedIcon.setVisibility(View.GONE);
            }
            else {
                holder.workingDayRecord_layout.setVisibility(View.VISIBLE);
                holder.colorForWorkingDay.setVisibility(View.GONE);
                holder.workedhours.setText(timeSheetList.get(position).getWorkedHours());
                holder.breakhours.setText(timeSheetList.get(position).getBreakHours());
                holder.totalhrs.setText(timeSheetList.get(position).getTotalPaidHours());
                // Unlike a working day, a week off with leave applied keeps its WeekOff label and
                // only reveals the time-off hours row.
                if (timeSheetList.get(position).getIsLeaveApplied().equalsIgnoreCase("yes")) {
                    holder.timeoff_tv.setText(context.getResources().getString(R.string.TimeOff));
                    holder.timeofflayout.setVisibility(View.VISIBLE);
                    holder.timeoffhrs.setText(timeSheetList.get(position).getPaidTimeoffHours());
                } else {
                    holder.timeofflayout.setVisibility(View.GONE);
                }
            }
        }
        else {

            // On working days the hours row and colour marker are shown and the holiday-hours
            // layout is hidden.
            if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                convertView.setBackgroundDrawable( ContextCompat.getDrawable(context,R.drawable.listview_item_border) );
            } else {
                convertView.setBackground( ContextCompat.getDrawable(context,R.drawable.listview_item_border));
            }
            holder.holidayLayout.setVisibility(View.GONE);
            holder.date_tv.setText(timeSheetList.get(position).getDay());
            holder.workingDayRecord_layout.setVisibility(View.VISIBLE);
            holder.holidayRecord_layout.setVisibility(View.GONE);
            holder.workedhours.setText(timeSheetList.get(position).getWorkedHours());
            holder.breakhours.setText(timeSheetList.get(position).getBreakHours());
            holder.totalhrs.setText(timeSheetList.get(position).getTotalPaidHours());
            holder.colorForWorkingDay.setVisibility(View.VISIBLE);


            // With leave applied, the holiday record row is reused to show the time-off label and
            // name, and the time-off row shows the paid time-off hours; otherwise the holiday
            // record row stays hidden as set above.
            if (timeSheetList.get(position).getIsLeaveApplied().equalsIgnoreCase("yes")) {
                holder.holidayLayout.setVisibility(View.GONE);
                holder.holidayRecord_layout.setVisibility(View.VISIBLE);
                holder.timeofflayout.setVisibility(View.VISIBLE);
                holder.holiday_tv.setText(context.getResources().getString(R.string.TimeOff)+" --- "+timeSheetList.get(position).getTimeOffName());
                holder.timeoff_tv.setText(context.getResources().getString(R.string.TimeOff));
                holder.timeoffhrs.setText(timeSheetList.get(position).getPaidTimeoffHours());
            } else {
                holder.timeofflayout.setVisibility(View.GONE);
            }

        }
        // Runs after every branch, so the inner item gets the same background for all three kinds
        // of row, while the outer view's background differs by kind.
        holder.timesheet_list_mainitem.setBackgroundResource(R.drawable.round_bg);

        //Edit Pencil,Unlock,Lock Icon Show or Hide
       if (!timeSheetList.get(position).getHideEditAndLockIcon().equalsIgnoreCase("true")) {
           // Applies only when getHideEditAndLockIcon is not "true". The lock flag is tested
           // first, so a row with both flags set shows the lock. The lock and no-icon cases leave
           // the inner item clickable, and the unlock case makes it not clickable.
           if (timeSheetList.get(position).getEditLockIcon().equalsIgnoreCase("true")) { //To Show Lock Icon
               holder.lockIcon.setImageResource(R.drawable.timesheet_lockicon);
               holder.lockIcon.setVisibility(View.VISIBLE);
               holder.timesheet_list_mainitem.setClickable(true);

           }else if (timeSheetList.get(position).getEditIcon().equalsIgnoreCase("true")) { //To Show Unlock Icon
               holder.lockIcon.setVisibility(View.VISIBLE);
               holder.lockIcon.setImageResource(R.drawable.unlock);
               holder.timesheet_list_mainitem.setClickable(false);
           }else {
               holder.lockIcon.setVisibility(View.GONE);
               holder.timesheet_list_mainitem.setClickable(true);
           }
       }else {
           holder.lockIcon.setVisibility(View.GONE);
           holder.timesheet_list_mainitem.setClickable(true);
       }

       //Checkbox | ApprovedIcon
        if (!timeSheetList.get(position).getCheckTimeSheetStatus().isEmpty()) {
            // Approved, Rejected and sentForApproval rows hide the checkbox and show a status
            // icon. Active rows show the checkbox only when the approval flag is "true". An empty
            // status hides both, and any other combination sets neither view.
            if (timeSheetList.get(position).getCheckTimeSheetStatus().equals("Approved")) {
                holder.checkBox.setVisibility(View.GONE);
                holder.approvedOrRejectedIcon.setVisibility(View.VISIBLE);
                holder.approvedOrRejectedIcon.setImageResource(R.drawable.timesheet_approvedicon);
                // Only the approved icon gets a tint; the rejected and sent-for-approval cases
                // clear it with null, so a reused view does not keep the approved colour.
                holder.approvedOrRejectedIcon.setBackgroundTintList(context.getResources().
                        getColorStateList(R.color.calender_color));
            } else if (timeSheetList.get(position).getCheckTimeSheetStatus().equals("Rejected")) {
                holder.checkBox.setVisibility(View.GONE);
                holder.approvedOrRejectedIcon.setVisibility(View.VISIBLE);
                holder.approvedOrRejectedIcon.setImageResource(R.drawable.timesheet_rejectedicon);
                holder.approvedOrRejectedIcon.setBackgroundTintList(null);
            } else if (timeSheetList.get(position).getCheckTimeSheetStatus().equals("sentForApproval")) {
                holder.checkBox.setVisibility(View.GONE);
                holder.approvedOrRejectedIcon.setVisibility(View.VISIBLE);
                holder.approvedOrRejectedIcon.setImageResource(R.drawable.timesheet_sentforapproval);
                holder.approvedOrRejectedIcon.setBackgroundTintList(null);
                System.out.println("sent for approval timesheetIDs   " + timesheetIDs.size());
            } else if (timeSheetList.get(position).getCheckTimeSheetStatus().equals("Active") &&
                    timeSheetList.get(position).getApprovalCheckbox().equalsIgnoreCase("true")) {
                System.out.println(timeSheetList.get(position).getTimesheetId());
                holder.approvedOrRejectedIcon.setVisibility(View.GONE);
                System.out.println("timesheet ids size" + timesheetIDs.size());
                System.out.println("checkbox added--" + timeSheetList.get(position).getTimesheetId());

                // Only these rows offer the checkbox, and they are the ones the constructor put
                // into timesheetIDs; it is ticked while the row's id is in the list.
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setChecked(timesheetIDs.contains(timeSheetList.get(position).getTimesheetId()));
            } else if (timeSheetList.get(position).getCheckTimeSheetStatus().equals("Active") &&
                    timeSheetList.get(position).getApprovalCheckbox().equalsIgnoreCase("false")) {
                holder.checkBox.setVisibility(View.GONE);
                holder.approvedOrRejectedIcon.setVisibility(View.GONE);
            }
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.approvedOrRejectedIcon.setVisibility(View.GONE);
        }
        // A click listener is used rather than a checked-change listener, so the programmatic
        // setChecked above leaves timesheetIDs alone and only a user tap changes it. Each getView
        // call replaces the listener with one that captures this row's position.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((CheckBox) view).isChecked()) {
                    // The tap has already toggled the box, so isChecked reports the new state.
                    // Ticking appends the row's id, and unticking removes the first equal
                    // occurrence.
                    timesheetIDs.add(timeSheetList.get(position).getTimesheetId());
                    System.out.println(" checked added item  " + timesheetIDs);
                } else {
                    timesheetIDs.remove(timeSheetList.get(position).getTimesheetId());
                }
                System.out.println("removed item  " + timesheetIDs);
            }

        });
        holder.breakHoursLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The test reads the text shown in the break-hours view, not the model. "" or
                // "00:00" does nothing, while a value such as "00:45" sends five fields of the row
                // to the fragment.
                String breakhrs = holder.breakhours.getText().toString();
                if (!(breakhrs.isEmpty()) && !(breakhrs.equalsIgnoreCase("00:00"))){
                    String timesheetId = timeSheetList.get(position).getTimesheetId();
                    String timeSheetDate = timeSheetList.get(position).getTimeSheetDate();
                    String isExemptedEmployee = timeSheetList.get(position).getIsExemptedEmployee();
                    String  unitsHoursFormat = timeSheetList.get(position).getUnitHoursFormat();
                    String exemptedAttendenceOption = timeSheetList.get(position).getExemptedAttendenceOption();
                    fragment.setRequestObjectForBreakHours(timesheetId,timeSheetDate,isExemptedEmployee,unitsHoursFormat,
                            exemptedAttendenceOption);
                }

            }
        });
        holder.holidayHrs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hours are forwarded to the fragment only when the row's edit flag is "true"
                // in any letter case; otherwise the tap is ignored.
                String timesheetId = timeSheetList.get(position).getTimesheetId();
                String timeDate = timeSheetList.get(position).getTimeSheetDate();
                String empId = timeSheetList.get(position).getEmpId();
                String unitformat = timeSheetList.get(position).getUnitHoursFormat();

                if(timeSheetList.get(position).getEditIcon().equalsIgnoreCase("true")) {
                    fragment.setRequestObjectForHolidayHours(timesheetId, timeDate, empId, unitformat);
                }
            }
        });
        return convertView;
    }

    /**
     * Returns the field itself, so the caller sees later checkbox changes, and any change it makes
     * is seen by getView.
     */
    public ArrayList<String> timesheetIDsList() {
        return timesheetIDs;
    }

    /**
     * Static, so holders keep no reference to the adapter; one is created per inflated row and
     * taken from the view tag afterwards.
     */
    public static class ViewHolder{
        LinearLayout workingDayRecord_layout;
        LinearLayout holidayRecord_layout;
        LinearLayout timesheet_list_mainitem,holidayLayout;
        LinearLayout timeofflayout;
        LinearLayout breakHoursLayout;
        public TextView timeoff_tv;
        public TextView holiday_textview;
        ImageView colorForWorkingDay;
        ImageView lockIcon;ImageView approvedOrRejectedIcon;
        public TextView date_tv,holiday_tv,workedhours,breakhours,timeoffhrs,totalhrs,holidayHrs;
        CheckBox checkBox;
    }
}
