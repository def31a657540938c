/*
 * Presents employee names through an ArrayAdapter<String> while keeping the employee models in its
 * own list. The superclass receives only the row layout, so the count, items and both views are
 * overridden to read from objects. getItem returns the employee's name rather than the model.
 * Every call inflates a fresh view, and every row ID is 0.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.ResumeEmployeeModel;

import java.util.ArrayList;

public class ResumeEmployeeSearchableAdapter extends ArrayAdapter<String> {

	Context c;
	ArrayList<ResumeEmployeeModel> objects;

	public ResumeEmployeeSearchableAdapter(Context c, ArrayList<ResumeEmployeeModel> objects) {
		// No item array is passed to ArrayAdapter, so its internal list stays empty. The overrides
		// below are the only source of rows.
		super(c,R.layout.test_list_item);
		this.c = c;
		this.objects = objects;
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public String getItem(int position) {
		// Returns the display name, so anything reading items from this adapter gets strings, not
		// ResumeEmployeeModel objects.
		return objects.get(position).getEname();
	}

	@Override
	public long getItemId(int position) {
		
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int layoutResource = R.layout.spinner_item; // R.layout.spinner_item for text
		View mView = inflater.inflate(layoutResource, parent, false);
		TextView atextView = (TextView) mView.findViewById(R.id.spinner_item);
		atextView.setText(objects.get(position).getEname());
		return mView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int layoutResource = R.layout.spinnerlist; // spinnerlist.xml
		View mView = inflater.inflate(layoutResource, parent, false);
		TextView atextView = (TextView) mView.findViewById(R.id.spinner_item);
		atextView.setPadding(20, 20, 10, 20); // There are four value
												// parameters (left, top, right,
												// bottom)
		atextView.setText(objects.get(position).getEname());
		return mView;
	} 		
}
