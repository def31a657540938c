/*
 * Lists leave types in a spinner by getLeaveTypeName(). On each call it inflates a new
 * spinner_item row for the closed spinner and a spinnerlist row for the dropdown.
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
import com.RaldaVex.sutihr.models.LeaveTypeModel;

import java.util.ArrayList;

public class SwapTimeoffAdapter extends BaseAdapter {

    ArrayList<LeaveTypeModel> objects;
    Context c;

    public SwapTimeoffAdapter(Context c, ArrayList<LeaveTypeModel> objects) {
        this.c = c;
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    /**
     * Returns the LeaveTypeModel itself, so callers cast it back to read its fields.
     */
    @Override
    public Object getItem(int i) {
        return objects.get(i);
    }

    /**
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // c must be an Activity, or the cast throws.
        Activity ac = (Activity) c;
        LayoutInflater li = ac.getLayoutInflater();
        View rowView = li.inflate(R.layout.spinner_item, viewGroup, false);

        TextView tv = rowView.findViewById(R.id.spinner_item);
        tv.setText(objects.get(i).getLeaveTypeName());

        return rowView;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater li = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View newView = li.inflate(R.layout.spinnerlist, viewGroup, false);

        TextView tv = (TextView) newView.findViewById(R.id.spinner_item);
        tv.setText(objects.get(i).getLeaveTypeName());
        // Pixel padding of 20 on the left, top and bottom and 100 on the right leaves room at the
        // row's right end.
        tv.setPadding(20, 20, 100, 20);
        return newView;
    }
}
