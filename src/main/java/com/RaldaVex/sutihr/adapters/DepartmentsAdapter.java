/*
 * Shows each EmpDepartmentModel's department name in a spinner. The closed spinner inflates
 * spinner_list_item through the context cast to an Activity, while each dropdown row inflates
 * spinnerlist through the system inflater and pads its label. Neither view method reuses
 * convertView, so every call inflates a fresh row.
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
import com.RaldaVex.sutihr.models.EmpDepartmentModel;

import java.util.ArrayList;

/**
 * Spinner adapter for departments (or projects), backed by its own objects list. super receives no
 * data, which is why getCount, getItem and both view methods are overridden.
 */
public class DepartmentsAdapter extends ArrayAdapter<String> {

    Context c;
    ArrayList<EmpDepartmentModel> objects;
    public DepartmentsAdapter(Context context,
                           ArrayList<EmpDepartmentModel> objects) {
        super(context,R.layout.spinner_list_item);
        this.c = context;
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public String getItem(int position) {
        return	objects.get(position).getDepartment();
    }

    @Override
    public long getItemId(int position) {
        // Every position returns 0, so a selection listener's id argument tells nothing; the
        // position identifies the department.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires the constructor's context to be an Activity; an application context
        // throws ClassCastException here.
        Activity activity = (Activity) c;
        LayoutInflater inflater = activity.getLayoutInflater();
        View row = inflater.inflate(R.layout.spinner_list_item, parent, false);
        TextView label = (TextView) row.findViewById(R.id.spinner_item);
        label.setText(objects.get(position).getDepartment());
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.spinnerlist, parent, false);

        TextView label = (TextView) rowView.findViewById(R.id.spinner_item);
        // setPadding takes pixels, so the left 20, top 20, right 10 and bottom 20 are not scaled
        // for screen density.
        label.setPadding(20, 20, 10, 20);

        label.setText(objects.get(position).getDepartment());
        return rowView;
    }
}
