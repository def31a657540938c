/*
 * Builds a clock-log row: it inflates R.layout.clocklog_list_item when no recycled view is passed,
 * otherwise reuses the given view, looks up the clock-in and clock-out text views, and returns the
 * row to the caller, which must call getView itself since the class extends no adapter type.
 */
package com.RaldaVex.sutihr.fragments.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.ClockInOutListModel;

import java.util.ArrayList;

/**
 * Adapter for clock log details.
 *
 */
public class ClockInOutLogAdapter {

	Context context;
	ArrayList<ClockInOutListModel> totalDataList;

	public ClockInOutLogAdapter(Context context,  ArrayList<ClockInOutListModel> totalDataList) {
		this.context = context;
		this.totalDataList = totalDataList;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			// With a null root the row is not attached to parent; the caller places it.
			convertView = mInflater.inflate(R.layout.clocklog_list_item, null);
		}
		TextView clockInTextView = (TextView) convertView.findViewById(R.id.clockInTextView);
		TextView clockOutTextView = (TextView) convertView.findViewById(R.id.clockOutTextView);
		return convertView;
	}
}
