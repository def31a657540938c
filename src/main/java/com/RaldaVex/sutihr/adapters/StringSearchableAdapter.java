/*
 * Backs a spinner with a list of strings through ArrayAdapter, returning the String itself from
 * getItem. The count, the items and the views all come from objects, not from ArrayAdapter's own
 * item list, which is left empty.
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

import java.util.ArrayList;

public class StringSearchableAdapter extends ArrayAdapter<String> {

    ArrayList<String> objects;
    Context c;

    public StringSearchableAdapter(Context c, ArrayList<String> objects) {
        // test_list_item is handed to ArrayAdapter, but getView and getDropDownView inflate their
        // own layouts.
        super(c, R.layout.test_list_item);
        this.c = c;
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    /**
     * Returns the String type, unlike the BaseAdapter-based string adapters, which return Object.
     */
    @Override
    public String getItem(int i) {
        return objects.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // c must be an Activity, or this cast throws.
        Activity ac = (Activity) c;
        LayoutInflater li = ac.getLayoutInflater();
        View rowView = li.inflate(R.layout.spinner_item, viewGroup, false);

        TextView tv = rowView.findViewById(R.id.spinner_item);
        tv.setText(objects.get(i));

        return rowView;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater li = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View newView = li.inflate(R.layout.spinnerlist, viewGroup, false);

        TextView tv = (TextView) newView.findViewById(R.id.spinner_item);
        // Pixel padding: 20 on the left, top and bottom, and 10 on the right.
        tv.setPadding(20, 20, 10, 20);
        tv.setText(objects.get(i));
        return newView;
    }
}
