/*
 * Feeds a spinner from ShiftTypeModel id/name pairs, and both kinds of row show the name. Because
 * getItem returns the model rather than text, SearchableSpinner takes each label from the first
 * TextView in getView's row, which holds the same name.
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
import com.RaldaVex.sutihr.models.ShiftTypeModel;

import java.util.ArrayList;

/**
 * Spinner adapter over id/name pairs (note types, visibility types...). It shows each name, while
 * getItem returns the whole ShiftTypeModel, so the caller can read the id.
 */
public class InterviewFeedBackAdapter extends BaseAdapter implements
		SpinnerAdapter {

	Context context;
	ArrayList<ShiftTypeModel> objects;

	public InterviewFeedBackAdapter(Context context,
			ArrayList<ShiftTypeModel> objects) {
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
		// Returning the whole model lets a caller cast the selected item to ShiftTypeModel and
		// read its id.
		return objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call, and convertView is not reused.
		View row = inflater.inflate(R.layout.spinner_item, parent, false);
		TextView tv = (TextView) row.findViewById(R.id.spinner_item);
		tv.setText(objects.get(position).getShift());
		return row;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View row = inflater.inflate(R.layout.spinnerlist, parent, false);
		TextView tv = (TextView) row.findViewById(R.id.spinner_item);
		// Padding is in pixels, so the spacing varies with screen density.
		tv.setPadding(20, 20, 10, 20);
		tv.setText(objects.get(position).getShift());
		return row;
	}
}
