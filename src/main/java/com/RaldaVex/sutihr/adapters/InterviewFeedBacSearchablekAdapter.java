/*
 * Feeds a spinner from ShiftTypeModel id/name pairs and shows each name in both the closed row and
 * the drop-down rows. Because getItem returns the name as a String, SearchableSpinner uses the
 * item itself as its label.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.ShiftTypeModel;

import java.util.ArrayList;

/**
 * SearchableSpinner adapter over id/name pairs. The count and items come from objects, not from
 * ArrayAdapter's own storage, which stays empty. getItem returns the name, so the id must be
 * looked up in objects by position.
 */
public class InterviewFeedBacSearchablekAdapter extends
		ArrayAdapter<String> {

	Context context;
	ArrayList<ShiftTypeModel> objects;

	public InterviewFeedBacSearchablekAdapter(Context context,
			ArrayList<ShiftTypeModel> objects) {
		super(context, R.layout.test_list_item);
		this.context = context;
		this.objects = objects;
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public String getItem(int position) {
		return objects.get(position).getShift();
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell items apart.
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// convertView is ignored, so each call inflates a new row.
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
		// Padding is in pixels, so the spacing changes with screen density.
		tv.setPadding(20, 20, 10, 20);
		tv.setText(objects.get(position).getShift());
		return row;
	}
}
