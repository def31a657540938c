/*
 * Lists employees with unassigned shifts, showing each one's name and code, a photo, and one line
 * per time-off entry attached to that employee. getView reuses rows through a ViewHolder and
 * rebuilds the time-off lines from scratch on every call. The photo comes from the ImageLoader,
 * using a URL formed from the base string given to the constructor plus the employee id. One
 * ImageLoader is created per adapter and shared by every row.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.ShiftCalendarTimeOffNameModel;
import com.RaldaVex.sutihr.models.UnAssignedShiftModel;
import com.RaldaVex.sutihr.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class UnAssignedShiftCalanderAdapter extends BaseAdapter {

	Context context;
	ArrayList<UnAssignedShiftModel> unAssignedShiftsList = new ArrayList<UnAssignedShiftModel>();
	boolean isInternetPresent = false;
	public ImageLoader imageLoader;
	/**
	 * Base for photo URLs. Each employee id is appended to it directly, with no separator added.
	 */
	String photoURL;
	public UnAssignedShiftCalanderAdapter(Context context,
			ArrayList<UnAssignedShiftModel> unAssignedShiftsList, String employeeImgUrl) {

		this.context = context;
		this.unAssignedShiftsList = unAssignedShiftsList;
		 imageLoader=new ImageLoader(context);
		 photoURL= employeeImgUrl;
	}

	@Override
	public int getCount() {
		return unAssignedShiftsList.size();
	}

	@Override
	public Object getItem(int position) {
		return unAssignedShiftsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return unAssignedShiftsList.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		System.out.println("getView " + position + " " + convertView);
		ViewHolder holder;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.unassignedshift_list_item, null);
			holder = new ViewHolder();
			holder.timeoffLayout = (LinearLayout) convertView.findViewById(R.id.timeoffLayout);
			holder.empName = (TextView) convertView.findViewById(R.id.empName);
			holder.addPersonImageView= (CircleImageView) convertView.findViewById(R.id.profile_image_unassignedshift);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The name line is first name, last name and the code in brackets, so first name A, last
		// name B and code E12 give "A B [E12]".
		holder.empName.setText(unAssignedShiftsList.get(position).getFirstName() + " " + unAssignedShiftsList.get(position).getLastName() + " [" + unAssignedShiftsList.get(position).getEmpCode() + "]");

		final int len = unAssignedShiftsList.get(position).getTimeOffNamesList().size();

		// The container is emptied first because a recycled row still holds the lines of its
		// previous employee. Without this, lines would pile up on every bind.
		holder.timeoffLayout.removeAllViews();
		if (len > 0) {
			for (int i = 0; i < len; i++) {

				final ShiftCalendarTimeOffNameModel shiftCalendarTimeOffNameModel = unAssignedShiftsList.get(
						position).getTimeOffNamesList().get(i);
				
				LinearLayout linearLayout =new LinearLayout(context);

				// Each entry is a horizontal strip holding a 30 by 30 pixel icon and a text. The
				// 10 pixel left margin is set on the same params object already attached to the
				// strip, so it still takes effect when the strip is laid out.
				LinearLayout.LayoutParams layoutParamsimage = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				linearLayout.setLayoutParams(layoutParamsimage);
				linearLayout.setGravity(Gravity.CENTER_VERTICAL);
				layoutParamsimage.setMargins(10, 0, 0, 0);
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);
				ImageView timeoffIcon =new ImageView(context);
				timeoffIcon.setLayoutParams(new ViewGroup.LayoutParams(30,30));
				timeoffIcon.setImageResource(R.drawable.timeoff_icon);

				final TextView tvChild = new TextView(context);
				new TextView(context);
				// Padding is in pixels, while setTextSize with no unit is in scaled pixels.
				tvChild.setPadding(20, 5, 0, 5);
				tvChild.setTextSize(14);
				// Each line reads the entry's time-off name, then " on ", then its date.
				tvChild.setText(shiftCalendarTimeOffNameModel.getTimeOffName() + " on " + shiftCalendarTimeOffNameModel.getTimeOffDate());

				linearLayout.addView(timeoffIcon);
				linearLayout.addView(tvChild);
				holder.timeoffLayout.addView(linearLayout);
			}
		}
		// An employee with an id gets the base string followed by that id, so id 42 requests the
		// base with 42 appended. The user_default resource is passed along with it.
		if(!unAssignedShiftsList.get(position).getEmpId().isEmpty()){
			imageLoader.DisplayImage(photoURL+unAssignedShiftsList.get(position).getEmpId(), R.drawable.user_default, holder.addPersonImageView);
		} else {
			// Through the loader, so a photo still loading for the row's previous employee is dropped.
			imageLoader.DisplayImage(null, R.drawable.user_default, holder.addPersonImageView);
		}
		
		return convertView;
	}

	/**
	 * getView only fills empName, timeoffLayout and addPersonImageView.
	 */
	public static class ViewHolder {
		public TextView timeOffName;
		public TextView timeOffDate;
		public TextView empName;
		LinearLayout timeoffLayout;
		ImageView timeofficon;
		
		CircleImageView addPersonImageView;
	}
}
