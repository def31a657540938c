/*
 * Shows a list of plain strings in a spinner, with the spinner_item layout for the closed spinner
 * and the spinnerlist layout for the dropdown rows.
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

import java.util.ArrayList;

public class StringAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so the caller and this adapter share one list.
     */
    ArrayList<String> objects;
    Context c;

    public StringAdapter(Context c, ArrayList<String> objects) {
        this.c = c;
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Object getItem(int i) {
        return objects.get(i);
    }

    /**
     * Every row reports id 0, so the position is the only row identity.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Requires c to be an Activity, otherwise the cast throws ClassCastException; no row view
        // is recycled.
        Activity ac = (Activity)c;
        LayoutInflater li = ac.getLayoutInflater();
        View rowView = li.inflate(R.layout.spinner_item, viewGroup,false);

        TextView tv = rowView.findViewById(R.id.spinner_item);
        tv.setText(objects.get(i));

        return rowView;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater li = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View newView = li.inflate(R.layout.spinnerlist, viewGroup, false);

        TextView tv = (TextView)newView.findViewById(R.id.spinner_item);
        // Pixel padding: 20 on the left, top and bottom, and 10 on the right.
        tv.setPadding(20,20,10,20);
        tv.setText(objects.get(i));
        return newView;
    }
}
