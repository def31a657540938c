/*
 * Supplies a Spinner with a list of strings. It inflates a new row on every call without reusing
 * convertView, and uses separate layouts for the closed spinner and its drop-down.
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

public class TimeofffSpinnerAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> objects;
    public TimeofffSpinnerAdapter(Context context, ArrayList<String> objects) {
        this.context=context;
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
        // Every item has id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires the context passed in to be an Activity; any other Context throws
        // ClassCastException here.
        LayoutInflater inflater =  ((Activity)context).getLayoutInflater();
        View row = inflater.inflate(R.layout.timeoffitem, parent, false);
        TextView label = (TextView) row.findViewById(R.id.spinner_item);
        System.out.println("position:"+position);
        label.setText(objects.get(position));
        return row;
    }
    public View getDropDownView(int position, View convertView,ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.timeoffspinnerlistitem, parent, false);
        TextView label = (TextView)row.findViewById(R.id.spinner_item);
        // Padding is in pixels (left 20, top 20, right 10, bottom 30) and is applied to each
        // drop-down row.
        label.setPadding(20,20,10,30);
        label.setText(objects.get(position));
        return row;
    }
}
