/*
 * Backs a department spinner with KeyValueModel entries, exposing each entry's value as the item,
 * the closed-spinner text and the dropdown text. The count comes from objects, not from
 * ArrayAdapter's own list.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.KeyValueModel;

import java.util.ArrayList;

public class TaskDepartmentAdapter extends ArrayAdapter<String> {

    ArrayList<KeyValueModel> objects;
    Context c;

    public TaskDepartmentAdapter(Context c, ArrayList<KeyValueModel> objects) {
        super(c, R.layout.test_list_item);
        this.c = c;
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    /**
     * Returns only the value; the key stays in objects at the same position.
     */
    @Override
    public String getItem(int i) {
        return objects.get(i).getValue();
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

        // Uses the system inflater, so c need not be an Activity.
        LayoutInflater li = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = li.inflate(R.layout.spinner_item, viewGroup, false);

        TextView tv = rowView.findViewById(R.id.spinner_item);
        tv.setText(objects.get(i).getValue());
        // "#00000000" has zero alpha, so the closed spinner's text is set but drawn fully
        // transparent.
        tv.setTextColor(Color.parseColor("#00000000"));
        return rowView;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater li = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View newView = li.inflate(R.layout.spinnerlist, viewGroup, false);

        TextView tv = (TextView) newView.findViewById(R.id.spinner_item);
        // Pixel padding: 20 on the left, top and bottom, and 10 on the right.
        tv.setPadding(20, 20, 10, 20);
        tv.setText(objects.get(i).getValue());
        return newView;
    }
}
