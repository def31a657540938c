/*
 * Shows a list of FieldModel entries in a spinner by their option text, using one layout for the
 * closed spinner and another, padded, for the dropdown rows.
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
import com.RaldaVex.sutihr.models.FieldModel;

import java.util.ArrayList;

public class SpinnerDropDownAdapter extends BaseAdapter {

    ArrayList<FieldModel> objects;
    Context c;

    public SpinnerDropDownAdapter(Context c, ArrayList<FieldModel> objects) {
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
     * Every row reports id 0, so callers must tell rows apart by position.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // The context must be an Activity or this cast throws; a fresh row is inflated on every
        // call and the recycled view is not used.
        Activity ac = (Activity)c;
        LayoutInflater li = ac.getLayoutInflater();
        View rowView = li.inflate(R.layout.spinner_item_performance, viewGroup,false);

        TextView tv = rowView.findViewById(R.id.spinner_item);
        tv.setText(objects.get(i).getOptionText());

        return rowView;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater li = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View newView = li.inflate(R.layout.spinnerlist, viewGroup, false);

        TextView tv = (TextView)newView.findViewById(R.id.spinner_item);
        // Padding is in pixels: 20 on the left, top and bottom, and 10 on the right.
        tv.setPadding(20,20,10,20);
        tv.setText(objects.get(i).getOptionText());
        return newView;
    }
}
