/*
 * Backs a spinner with the values of a KeyValueModel list. The list is kept in its own field
 * rather than in ArrayAdapter's storage, and getCount, getItem and both view methods read it
 * directly. The closed spinner uses spinner_item, the open drop-down uses spinnerlist, and each
 * call inflates a new row.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.KeyValueModel;

import java.util.ArrayList;

public class GoalTypeSearchableAdapter extends ArrayAdapter<String>{
    ArrayList<KeyValueModel> objects;
    Context c;

    public GoalTypeSearchableAdapter(Context context, ArrayList<KeyValueModel> objects) {
        // The super constructor receives no items; the overridden getCount and getItem make the
        // contents come from objects instead.
        super(context, R.layout.test_list_item);

        this.c = context;
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public String getItem(int i) {
        // Returns the display value, so a selected position maps back to its key only through
        // objects.
        return objects.get(i).getValue();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) c.getSystemService(c.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.spinner_item, parent, false);
        TextView values = (TextView) row.findViewById(R.id.spinner_item);
        values.setText(objects.get(position).getValue());

        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {


        LayoutInflater inflater = (LayoutInflater) c.getSystemService(c.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.spinnerlist, parent, false);
        TextView values = (TextView) row.findViewById(R.id.spinner_item);
        // Padding is set in pixels (left 20, top 20, right 10, bottom 20) on every drop-down row.
        values.setPadding(20, 20, 10, 20);

        values.setText(objects.get(position).getValue());
        return row;
    }

}
