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
 * Spinner adapter over departments (or projects), showing each one's name. Like CategoryAdapter,
 * super receives no data, so the counts and views come from objects.
 */
public class DepartmentsAdapter extends ArrayAdapter<String> {

    Context c;
    ArrayList<EmpDepartmentModel> objects;

    public DepartmentsAdapter(Context context, ArrayList<EmpDepartmentModel> objects) {
        super(context, R.layout.spinner_list_item);
        this.c = context;
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public String getItem(int position) {
        return objects.get(position).getDepartment();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((Activity) c).getLayoutInflater();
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
        label.setPadding(20, 20, 10, 20);
        label.setText(objects.get(position).getDepartment());
        return rowView;
    }
}
