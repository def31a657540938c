/*
 * Shows subordinates in a spinner by name: getItem, the closed view and the dropdown rows each
 * read getSubordinate_name() at the given position. The count comes from objects, so
 * ArrayAdapter's own item list is left empty here.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.SubOrdinatesModel;

import java.util.ArrayList;

public class SubordinateSpinnerAdapter extends ArrayAdapter<String> implements SpinnerAdapter {

    ArrayList<SubOrdinatesModel> objects;
    Context c;

    public SubordinateSpinnerAdapter(Context c, ArrayList<SubOrdinatesModel> objects) {
        super(c, R.layout.test_list_item);
        this.c = c;
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    /**
     * Returns the name, not the model, so callers that need other fields must read objects at the
     * same position.
     */
    @Override
    public String getItem(int i) {
        return objects.get(i).getSubordinate_name();
    }

    /**
     * All rows share id 0.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Uses the system inflater rather than an Activity cast, so any Context works here.
        LayoutInflater li = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = li.inflate(R.layout.spinner_item, viewGroup, false);

        TextView tv = rowView.findViewById(R.id.spinner_item);
        tv.setText(objects.get(i).getSubordinate_name());

        return rowView;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater li = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View newView = li.inflate(R.layout.spinnerlist, viewGroup, false);

        TextView tv = (TextView) newView.findViewById(R.id.spinner_item);
        // Pixel padding: 20 on the left, top and bottom, and 10 on the right.
        tv.setPadding(20, 20, 10, 20);
        tv.setText(objects.get(i).getSubordinate_name());
        return newView;
    }
}
