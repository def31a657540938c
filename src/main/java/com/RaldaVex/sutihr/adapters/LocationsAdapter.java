/*
 * Supplies geofence entries to a spinner, showing each entry's tag name both in the closed spinner
 * and in its drop-down list. Drop-down rows use a separate layout with their own padding.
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
import com.RaldaVex.sutihr.models.GeofenceModel;

import java.util.ArrayList;

public class LocationsAdapter extends BaseAdapter{

	ArrayList<GeofenceModel> objects;
	Context c;
	/**
	 * The context must be an Activity, because getView casts it to get a layout inflater.
	 */
	public LocationsAdapter(Context context,ArrayList<GeofenceModel> defnbeansTypes) {

		this.c=context;
		this.objects=defnbeansTypes;
	}

	@Override
	public int getCount() {

		return objects.size();
	}

	@Override
	public Object getItem(int item) {

		return objects.get(item);
	}

	@Override
	public long getItemId(int id) {

		// Every row reports id 0, so ids do not tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new view is inflated on each call; convertView is not reused.
		View itemView = ((Activity)c).getLayoutInflater().inflate(R.layout.spinner_list_item, parent, false);

		TextView spinner_item = (TextView) itemView.findViewById(R.id.spinner_item);

		spinner_item.setText(objects.get(position).getTagName());

		return itemView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater= (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView=inflater.inflate(R.layout.spinnerlist, parent, false);
		TextView CountryTextView = (TextView) itemView.findViewById(R.id.spinner_item);
		// Padding is in pixels: 20 on the left, top and bottom, and 10 on the right.
		CountryTextView .setPadding(20,20, 10, 20);
		CountryTextView.setText(objects.get(position).getTagName());

		return itemView;

	}
}
