/*
 * Feeds a spinner from a FieldModel list and shows each entry's option text. getView inflates
 * spinner_list_item through the context cast to Activity, while getDropDownView inflates
 * spinnerlist through the system inflater service and adds padding. getItem returns the whole
 * FieldModel.
 */
package com.RaldaVex.sutihr.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.FieldModel;

import java.util.ArrayList;

public class SelectOptionAdapter extends BaseAdapter {

	Context context;
	ArrayList<FieldModel> objects;

	public SelectOptionAdapter(Context context,
			ArrayList<FieldModel> objects) {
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
		return objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * The cast means the context given to the constructor must be an Activity, or this throws
	 * ClassCastException. The drop-down path works with any Context.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		@SuppressWarnings("deprecation")
		View row = ((Activity)context).getLayoutInflater().inflate(R.layout.spinner_list_item, parent, false);
		TextView tv = (TextView) row.findViewById(R.id.spinner_item);
		tv.setText(objects.get(position).getOptionText());
		return row;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View row = inflater.inflate(R.layout.spinnerlist, parent, false);
		TextView tv = (TextView) row.findViewById(R.id.spinner_item);
		tv.setPadding(20, 20, 10, 20);
		tv.setText(objects.get(position).getOptionText());
		return row;
	}
}
