/*
 * Adapts a list of SubOrdinatesModel to a spinner, showing each entry's subordinate name both in
 * the selected view, using spinner_list_item, and in the drop-down rows, using spinnerlist with
 * extra padding.
 */
package com.RaldaVex.sutihr.models;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;

import java.util.ArrayList;

public class CustomAdapterForSpinner extends BaseAdapter implements SpinnerAdapter{
    Context c;
    ArrayList<SubOrdinatesModel>objects;
    /**
     * Keeps the given list rather than a copy, so later changes to it alter what the spinner shows
     * once it redraws.
     */
    public CustomAdapterForSpinner(Context c, ArrayList<SubOrdinatesModel>objects){
        this.c=c;
        this.objects=objects;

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
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflter = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new view is inflated on every call; the passed convertView is not reused.
        convertView = inflter.inflate(R.layout.spinner_list_item, parent, false);
        TextView names = (TextView) convertView.findViewById(R.id.spinner_item);
        names.setText(objects.get(position).getSubordinate_name());
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflter = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflter.inflate(R.layout.spinnerlist, parent, false);
        TextView names = (TextView) convertView.findViewById(R.id.spinner_item);
        // These padding values are in pixels, the unit setPadding takes.
        names.setPadding(20,20,10,20);
        names.setText(objects.get(position).getSubordinate_name());

        return convertView;
    }
    
}
