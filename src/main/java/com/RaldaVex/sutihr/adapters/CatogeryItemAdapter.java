/*
 * Lists plain strings, one per lookup_layout_item row, and reuses recycled rows through a view
 * holder kept in each view's tag.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;

import java.util.ArrayList;

public class CatogeryItemAdapter extends BaseAdapter {

    Context context;
    ArrayList<String> lookupMap = new ArrayList<String>();
    public CatogeryItemAdapter(Context context, ArrayList<String> goalsList){
        this.context = context;
        this.lookupMap = goalsList;
    }

    @Override
    public int getCount() {
            return lookupMap.size();
    }

    @Override
    public Object getItem(int i) {
        return lookupMap.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The string's hashCode is the id, so duplicate strings share an id.
        return lookupMap.get(i).hashCode();
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        System.out.println("getView " + i + " " + view);
        ViewHolder  holder;
        LayoutInflater inflater =  (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated only when none is recycled. Otherwise the holder from the tag
        // supplies the TextView.
        if (view == null) {
            view = inflater.inflate(R.layout.lookup_layout_item, null);
            holder = new ViewHolder() ;

            holder.lookupName = (TextView) view
                    .findViewById(R.id.lookupName);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.lookupName.setText(lookupMap.get(i));

        return view;
    }

    public static class ViewHolder{
        public TextView lookupName;

    }
}
