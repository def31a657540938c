/*
 * Feeds a spinner from a KeyValueModel list. Both the closed view (spinner_item) and the drop-down
 * entries (spinnerlist, with extra padding) show each entry's value. getItem hands back the whole
 * model rather than only its value. Rows are inflated anew on each call.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.KeyValueModel;

import java.util.ArrayList;

public class ScheduleInterviewSpinnerAdapter extends BaseAdapter implements
		SpinnerAdapter {

	Context context;
	ArrayList<KeyValueModel> objects;

	public ScheduleInterviewSpinnerAdapter(Context context,
			ArrayList<KeyValueModel> objects) {
		super();
		this.context = context;
		this.objects = objects;
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the whole model, so whoever reads the selection gets every field of the entry,
		// not only the shown value.
		return objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every position reports id 0.
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View row = inflater.inflate(R.layout.spinner_item, parent, false);
		TextView tv = (TextView) row.findViewById(R.id.spinner_item);
		tv.setText(objects.get(position).getValue());
		return row;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View row = inflater.inflate(R.layout.spinnerlist, parent, false);
		TextView tv = (TextView) row.findViewById(R.id.spinner_item);
		tv.setPadding(20, 20, 10, 20);
		tv.setText(objects.get(position).getValue());
		return row;
	}
}
