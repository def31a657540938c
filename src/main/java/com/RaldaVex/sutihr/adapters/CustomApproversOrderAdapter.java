/*
 * Shows a fixed array of strings in a spinner, both closed and in its drop-down, using the same
 * row layouts as the other spinner adapters. The array is held as given, so its length sets the
 * count and each position maps straight to one element.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;

public class CustomApproversOrderAdapter extends BaseAdapter {
	
	String[] objects;
  
	Context c;
	
	
	public CustomApproversOrderAdapter(final Context c, String[] objects) {
	
	
		this.c = c;
		this.objects = objects;
	}

	@Override
	public int getCount() {
		return objects.length;
	}
	
	@Override
	public Object getItem(int position) {

		// Returns the raw string; a position outside the array throws
		// ArrayIndexOutOfBoundsException.
		return objects[position];
	}
	@Override
	public long getItemId(int position) {

		// Every position reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater)
			    c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on each call and convertView is ignored.
		View v = inflater.inflate(R.layout.spinner_list_item, parent, false);
		TextView textView = (TextView) v.findViewById(R.id.spinner_item);
		textView.setText((objects[position]));
		return v;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.spinnerlist, parent, false);
		TextView textView = (TextView) v.findViewById(R.id.spinner_item);
		
		// Padding is set in pixels before the text.
		textView.setPadding(20, 20, 10, 20);
		textView.setText(objects[position]);
		return v;

	}
	
}
