/*
 * Supplies approver names to a spinner from a list of CustomApproversListModel. It extends
 * BaseAdapter directly, so getItem hands back the whole model rather than its name. Both the
 * closed view and the drop-down rows inflate a new layout per call and show
 * getCustomApprover_name.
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
import com.RaldaVex.sutihr.models.CustomApproversListModel;

import java.util.ArrayList;

public class CustomApproversAdapter extends BaseAdapter implements SpinnerAdapter{
	
	ArrayList<CustomApproversListModel> objects;
  
	Context c;
	
	
	public CustomApproversAdapter(final Context c, ArrayList<CustomApproversListModel> objects) {
	
	
		this.c = c;
		this.objects = objects;
	}

	@Override
	public int getCount() {
		return objects.size();
	}
	
	@Override
	public Object getItem(int position) {

		// Returns the model itself, so a caller can read any of its fields.
		return objects.get(position);
	}
	@Override
	public long getItemId(int position) {

		// Ids are all 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Unlike the two ArrayAdapter spinners, this uses the system inflater service, so the
		// context need not be an Activity.
		LayoutInflater inflater = (LayoutInflater)
			    c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.spinner_list_item, parent, false);
		TextView textView = (TextView) v.findViewById(R.id.spinner_item);
		textView.setText((objects.get(position).getCustomApprover_name()));
		return v;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.spinnerlist, parent, false);
		TextView textView = (TextView) v.findViewById(R.id.spinner_item);
		
		textView.setPadding(20, 20, 10, 20);
		textView.setText(objects.get(position).getCustomApprover_name());
		return v;

	}
	
}
