/*
 * Flat list adapter that shows one row per HolidayModel with its date, weekday, occasion and type.
 * The list is kept by reference, and each getView either reuses the recycled row or inflates
 * holidays_list_item and fills its four text views.
 */
package com.RaldaVex.sutihr.fragments.holidays;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.HolidayModel;

import java.util.ArrayList;

public class HolidaysListAdapter extends BaseAdapter {

	Context context;
	ArrayList<HolidayModel> totalDataList;

	public HolidaysListAdapter(Context context, ArrayList<HolidayModel> totalDataList) {
		this.context = context;
		this.totalDataList = totalDataList;
	}

	@Override
	public int getCount() {
		return totalDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return totalDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id comes from HolidayModel.hashCode, so two holidays with equal hash codes share an
		// id.
		return totalDataList.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = convertView;
		// Inflates only when there is no recycled row; a reused row has all four fields set again
		// below.
		if (convertView == null) {
			rowView = li.inflate(R.layout.holidays_list_item, null);
		}

		HolidayModel holiday = totalDataList.get(position);
		TextView holidayDate = (TextView) rowView.findViewById(R.id.holidayDateTextView);
		TextView holidayWeek = (TextView) rowView.findViewById(R.id.holidayWeekTextView);
		TextView holiday_occation = (TextView) rowView.findViewById(R.id.holidayOccationTextView);
		TextView holiday_type = (TextView) rowView.findViewById(R.id.holidayTypeTextView);

		holidayDate.setText(holiday.getDate());
		holidayWeek.setText(holiday.getDayOftheWeek());
		holiday_occation.setText(holiday.getOccation());
		holiday_type.setText(holiday.getHolidayType());

		return rowView;
	}

}
