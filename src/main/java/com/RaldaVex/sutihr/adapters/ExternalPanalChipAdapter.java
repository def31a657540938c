/*
 * Feeds a chip picker with ShiftTypeModel choices. createSearchView builds one checkbox per
 * choice, and createChip builds a removable chip for a chosen one. Selection lives in two parallel
 * lists: chips holds the chosen models and ids holds their ids. Each check, uncheck or close tap
 * updates both lists and then calls refresh2 from the base class. isSelected answers from chips,
 * and getIds hands the id list to the caller.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.ScheduleInterviewActivity;
import com.RaldaVex.sutihr.models.ShiftTypeModel;

import java.util.ArrayList;

public class ExternalPanalChipAdapter extends ChipAdapter {
    /**
     * The choice list. Every position argument indexes into it, and the constructor also gives it
     * to the base class field data.
     */
    ArrayList<ShiftTypeModel> search_data = new ArrayList<>();

    ArrayList<Integer> posArray = new ArrayList<>();
    ScheduleInterviewActivity ctx;
    ArrayList<ShiftTypeModel> chips = new ArrayList<>();
    ArrayList<String> ids = new ArrayList<>();

    public ExternalPanalChipAdapter(ArrayList<ShiftTypeModel> items, ScheduleInterviewActivity ctx) {
        this.search_data = items;
        data = items;
        this.posArray = posArray;
        this.ctx = ctx;
    }


    @Override
    public Object getItem(int position) {
        return search_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return search_data.size();
    }

    @Override
    public boolean isSelected(int pos) {
        // Membership uses contains, which compares with equals, so equal models count as one
        // selection.
        if (chips.contains(search_data.get(pos))) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public View createSearchView(Context context, boolean checked, final int pos) {

        View view = View.inflate(context, R.layout.search, null);
        CheckBox cbCheck = (CheckBox) view.findViewById(R.id.cbCheck);
        cbCheck.setText(search_data.get(pos).getShift());
        // The checked state is restored before the listener is attached, so doing so does not fire
        // the add or remove below.
        cbCheck.setChecked(checked);
        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Adding on check and removing on uncheck keeps chips and ids in step. ids.remove
                // receives a String, so it removes the first equal id rather than an index.
                if (isChecked) {
                    chips.add(search_data.get(pos));
                    ids.add(search_data.get(pos).getId());
                    refresh2();
                } else {
                    chips.remove(search_data.get(pos));
                    ids.remove(search_data.get(pos).getId());
                    refresh2();
                }
            }
        });
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public View createChip(Context context, final int pos) {
        View view = View.inflate(context, R.layout.chip, null);
        TextView tvChip = (TextView) view.findViewById(R.id.tvChip);
        tvChip.setText(search_data.get(pos).getShift());
        ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
        // Closing a chip undoes the selection the same way unchecking its box does, then redraws
        // through refresh2.
        ivClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                chips.remove(search_data.get(pos));
                ids.remove(search_data.get(pos).getId());
                refresh2();
            }
        });
        return view;
    }

    /**
     * Returns the live list rather than a copy, so later selections show up in a list the caller
     * already holds.
     */
    public ArrayList<String> getIds() {
        return ids;
    }
}
