/*
 * Feeds a list of employees to a spinner and shows each employee's name both in the closed spinner
 * and in its drop-down. getView and getDropDownView inflate a new view on every call and ignore
 * convertView. The drop-down uses its own layout with extra padding around the name.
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
import com.RaldaVex.sutihr.models.ResumeEmployeeModel;

import java.util.ArrayList;

public class ResumeEmployeeAdapter extends BaseAdapter implements SpinnerAdapter {
	
	ArrayList<ResumeEmployeeModel> objects=new ArrayList<ResumeEmployeeModel>();
	
	Context c;
    	
	public ResumeEmployeeAdapter(Context c,ArrayList<ResumeEmployeeModel> objects) {
		this.c = c;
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
		// Every row reports ID 0, so row IDs cannot tell employees apart. Only the position or
		// getItem identifies the employee.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int layoutResource = R.layout.spinner_item; // R.layout.spinner_item for text
		View mView = inflater.inflate(layoutResource, parent, false);
		TextView atextView = (TextView)mView.findViewById(R.id.spinner_item);
		atextView.setText(objects.get(position).getEname());
		return mView;
    }

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int layoutResource = R.layout.spinnerlist; // spinnerlist.xml
		View mView = inflater.inflate(layoutResource, parent, false);
		TextView atextView = (TextView)mView.findViewById(R.id.spinner_item);
		// Padding is given as left, top, right, bottom in pixels.
		atextView.setPadding(20, 20, 10, 20);
		atextView.setText(objects.get(position).getEname());
		return mView;
	}

}
