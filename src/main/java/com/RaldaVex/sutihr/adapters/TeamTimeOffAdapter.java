/*
 * Shows a team time-off list in which each entry is either a date header or an employee row, both
 * drawn from one inflated layout by switching which part is visible. getView reuses rows through
 * ViewHolder, and each branch sets every part's visibility so a recycled row loses the other
 * kind's look. An employee row shows the name in the entry's own text colour, bold for managers.
 * Its avatar is loaded by ImageLoader from the logged-in user's stored photo URL joined with the
 * employee id, or shows a holiday image for holiday entries.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.EventsModel;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class TeamTimeOffAdapter extends BaseAdapter {
	/**
	 * One loader is created in the constructor and shared by every row this adapter binds.
	 */
	public ImageLoader imageLoader;
	Context context;
	ArrayList<EventsModel> teamTimEOffList=new ArrayList<EventsModel>();
	boolean isInternetPresent;
	String photoURL;

	public TeamTimeOffAdapter(Context context, ArrayList<EventsModel> teamTimEOffList) {
		this.context = context;
		this.teamTimEOffList = teamTimEOffList;
		imageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return teamTimEOffList.size();
	}

	@Override
	public Object getItem(int position) {
		return teamTimEOffList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return teamTimEOffList.get(position).hashCode();
	}

	public static class ViewHolder 
	{
		public TextView todaytv;
		public TextView monthName;
		public TextView weekDayName;
		public TextView empName;
		RelativeLayout sectionLayout;
		LinearLayout listItemLayout;
		CircleImageView profile_image;
		View sectionView;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder=null;
		// Re-read from shared preferences on every getView call and kept in the field. It is used
		// only to build employee avatar addresses below.
		photoURL = HRSharedPreferences
				.getLoggedInUserDetails(context)
				.getPhotoUrl();
		System.out.println("getView "+position+" "+convertView);
		System.out.println("listsize"+teamTimEOffList.size());
		LayoutInflater inflater=(LayoutInflater)this.context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		if(convertView==null)
		{
			convertView=inflater.inflate(R.layout.teamtimeofflistitem, null);
			holder = new ViewHolder();

			holder.listItemLayout=(LinearLayout) convertView.findViewById(R.id.listItemLayout);
			holder.sectionLayout=(RelativeLayout) convertView.findViewById(R.id.sectionlayout);
			holder.empName=(TextView) convertView.findViewById(R.id.empName);
			holder.monthName=(TextView) convertView.findViewById(R.id.monthName);
			holder.weekDayName = (TextView) convertView.findViewById(R.id.weekDayName);
			holder.todaytv = (TextView) convertView.findViewById(R.id.todaytv);
			holder.profile_image=(CircleImageView) convertView.findViewById(R.id.profile_image);
			holder.sectionView=(View) convertView.findViewById(R.id.sectionView);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// A header joins the month name and day, so "March" and "5" become "March 5". The today
		// label is shown only when the status is non-empty and is hidden otherwise, so a reused
		// header drops an old label.
		if(teamTimEOffList.get(position).isSection())
		{
			
			holder.sectionLayout.setVisibility(View.VISIBLE);
			holder.sectionView.setVisibility(View.GONE);
			holder.listItemLayout.setVisibility(View.GONE);
			holder.monthName.setText(teamTimEOffList.get(position).getMonthName()+" "+teamTimEOffList.get(position).getDay());
			holder.weekDayName.setText(teamTimEOffList.get(position).getDayOftheWeek());
			if (!teamTimEOffList.get(position).getTodayStatus().isEmpty())
			{
				holder.todaytv.setText(teamTimEOffList.get(position).getTodayStatus());
				holder.todaytv.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.todaytv.setVisibility(View.GONE);
			}
			
		}
		else
		{
			holder.listItemLayout.setVisibility(View.VISIBLE);
			holder.sectionView.setVisibility(View.VISIBLE);
			holder.sectionLayout.setVisibility(View.GONE);
			holder.empName.setText(teamTimEOffList.get(position).getEmployeeName());
			// getTextColor must return a string that Color.parseColor accepts, such as "#FF0000";
			// any other string throws IllegalArgumentException.
			holder.empName.setTextColor(Color.parseColor(teamTimEOffList.get(position).getTextColor()));
			
			// The manager flag is a string compared to "true" in any case. The explicit NORMAL
			// typeface matters because a reused row may still be bold.
			if(teamTimEOffList.get(position).getManager().equalsIgnoreCase("true"))
			{
				holder.empName.setTypeface(null, Typeface.BOLD);

			}
			else
			{
				holder.empName.setTypeface(null, Typeface.NORMAL);
			}
			// Entries whose status is "Holiday", in any case, skip the employee photo and use a
			// fixed image string with holidayicon. Other rows append the employee id to photoURL,
			// so a base followed by id 17 ends in "17", and pass user_default.
			if(teamTimEOffList.get(position).getEventStatus().equalsIgnoreCase("Holiday"))
			{
				System.out.println("inside holiday");
				imageLoader.DisplayImage("drawable://2131231011", R.drawable.holidayicon, holder.profile_image);
			}else
			{	
				imageLoader.DisplayImage(""+photoURL+""+teamTimEOffList.get(position).getEmpId(), R.drawable.user_default, holder.profile_image);
			}
			


		}
		return convertView;
	}

}
