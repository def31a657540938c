/*
 * Feeds a spinner with status names from a list of StatusModel, in the same way as the leave-type
 * adapter. Count and items come from the model list, each call inflates a fresh view, and both the
 * closed and the drop-down rows show getStatus.
 */
package com.RaldaVex.sutihr.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.StatusModel;

import java.util.ArrayList;

public class CustomAdapterForStatusSpinner extends ArrayAdapter<String> {
	
	ArrayList<StatusModel> objects;
  
	Context c;
	
	
	public CustomAdapterForStatusSpinner(final Context c, ArrayList<StatusModel> objects) {
		super(c, R.layout.test_list_item);
	
		this.c = c;
		this.objects = objects;
	}

	@Override
	public int getCount() {
		return objects.size();
	}
	
	@Override
	public String getItem(int position) {

		// Returns the status text, so a selected item reads as a String.
		return objects.get(position).getStatus();
	}
	@Override
	public long getItemId(int position) {

		// All rows share id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The cast needs the context to be an Activity, and convertView is not reused.
		View v = ((Activity) c).getLayoutInflater().inflate(R.layout.spinner_list_item, parent, false);
		TextView textView = (TextView) v.findViewById(R.id.spinner_item);
		textView.setText((objects.get(position).getStatus()));
		return v;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.spinnerlist, parent, false);
		TextView textView = (TextView) v.findViewById(R.id.spinner_item);
		
		// Padding is in pixels: 20 on the left, top and bottom, and 10 on the right.
		textView.setPadding(20, 20, 10, 20);
		textView.setText(objects.get(position).getStatus());
		return v;

	}
	
}
