/*
 * Feeds a spinner with leave types from a list of LeaveTypeModel, showing each type's name both in
 * the closed spinner and in its drop-down. Count and items come from that list, not from the
 * ArrayAdapter's own storage, which the constructor leaves empty.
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
import com.RaldaVex.sutihr.models.LeaveTypeModel;

import java.util.ArrayList;

public class CustomAdapterForLeaveType extends ArrayAdapter<String> {
	
	ArrayList<LeaveTypeModel> objects;
  
	Context c;
	
	
	public CustomAdapterForLeaveType(final Context c, ArrayList<LeaveTypeModel> objects) {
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

		// Returns the name string rather than the model, since the adapter is typed to String.
		return objects.get(position).getLeaveTypeName();
	}
	@Override
	public long getItemId(int position) {

		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new view is inflated on each call and convertView is not reused. The context must be
		// an Activity for the cast.
		View v = ((Activity) c).getLayoutInflater().inflate(R.layout.spinner_list_item, parent, false);
		TextView textView = (TextView) v.findViewById(R.id.spinner_item);
		textView.setText((objects.get(position).getLeaveTypeName()));
		return v;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.spinnerlist, parent, false);
		TextView textView = (TextView) v.findViewById(R.id.spinner_item);
		textView.setText(objects.get(position).getLeaveTypeName());
		// Drop-down rows get a wider right padding here than in the other spinner adapters, 100
		// against 10 pixels.
		textView.setPadding(20, 20, 100, 20);
		return v;

	}
	
}
