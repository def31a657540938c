/*
 * Shows spinner rows that join each string with the entry at the same index of countList,
 * separated by four spaces, in both the closed spinner and the dropdown.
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

public class StringAdapter1 extends BaseAdapter {

    ArrayList<String> objects;
    /**
     * Must have at least as many entries as objects, since both view methods read it at every
     * position that objects has.
     */
    ArrayList<String> countList;
    Context c;

    public StringAdapter1(Context c, ArrayList<String> objects, ArrayList<String> countList) {
        this.c = c;
        this.objects = objects;
        this.countList = countList;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Object getItem(int i) {
        return objects.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // c must be an Activity for this cast to succeed.
        Activity ac = (Activity)c;
        LayoutInflater li = ac.getLayoutInflater();
        View rowView = li.inflate(R.layout.spinner_item, viewGroup,false);

        TextView tv = rowView.findViewById(R.id.spinner_item);
        // For "Sales" and "4" the row reads "Sales    4"; a shorter countList throws
        // IndexOutOfBoundsException here.
        tv.setText(objects.get(i)+"    "+countList.get(i));

        return rowView;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater li = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View newView = li.inflate(R.layout.spinnerlist, viewGroup, false);

        TextView tv = (TextView)newView.findViewById(R.id.spinner_item);
        tv.setPadding(20,20,10,20);
        tv.setText(objects.get(i)+"    "+countList.get(i));
        return newView;
    }
}
