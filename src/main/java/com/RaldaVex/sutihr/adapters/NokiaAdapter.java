/*
 * Feeds EmpCategoryModel categories to a spinner, showing each item's category text both in the
 * closed spinner and in its drop-down list. Both views inflate a new row on every call instead of
 * reusing convertView.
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
import com.RaldaVex.sutihr.models.EmpCategoryModel;

import java.util.ArrayList;

public class NokiaAdapter extends BaseAdapter{
    Context c;
    ArrayList<EmpCategoryModel> objects;
    public NokiaAdapter(Context context, ArrayList<EmpCategoryModel> objects) {
        super();
    this.c=context;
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
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Casting the context to Activity means the adapter must be built with an Activity.
        // getDropDownView instead uses the system inflater service.
        LayoutInflater inflater = ((Activity) c).getLayoutInflater();
        View row = inflater.inflate(R.layout.spinner_item, parent, false);
        TextView label = (TextView) row.findViewById(R.id.spinner_item);
        label.setText(objects.get(position).getCategory());

        return row;
    }
    @Override
    public View getDropDownView (int position, View convertView, ViewGroup parent) {

        final LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View row = inflater.inflate(R.layout.spinnerlist, parent, false);
        final TextView label = (TextView) row.findViewById(R.id.spinner_item);
        // setPadding takes pixels: 20 on the left, top and bottom, and 10 on the right.
        label.setPadding(20, 20, 10, 20);
        label.setText(objects.get(position).getCategory());

        return row;
    }

}
