/*
 * Keeps a selection over search_data in two parallel lists. chips holds the selected models and
 * ids holds their getId values. The checkbox and the chip's close icon always change both lists
 * together, and each change calls refresh1 so the DepartmentChipView given through setChipView2
 * redraws. Views come from createSearchView and createChip, not from getView.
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
import com.RaldaVex.sutihr.fragments.teamTimeOff.TeamTimeOffCalenderListViewActivity;
import com.RaldaVex.sutihr.models.ShiftTypeModel;

import java.util.ArrayList;

/**
 * Department chips of the team time-off filter: chips holds the selected departments, ids their
 * ids, which the activity reads with getIds when it searches.
 */
public class DepartmentChipAdapter extends ChipAdapter {
    ArrayList<ShiftTypeModel> search_data = new ArrayList<>();
    ArrayList<ShiftTypeModel> chips = new ArrayList<>();
    ArrayList<String> ids = new ArrayList<>();
    TeamTimeOffCalenderListViewActivity ctx;

    public DepartmentChipAdapter(ArrayList<ShiftTypeModel> search_data, TeamTimeOffCalenderListViewActivity ctx) {
        // data and search_data are the same list object, so a change through either is seen by
        // both.
        this.data = this.search_data = search_data;
        this.ctx = ctx;
    }

    @Override
    public Object getItem(int i) {
        return search_data.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Returns no view, because this adapter's views are made by createSearchView and
        // createChip.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getCount() {
        return search_data.size();
    }

    @Override
    public boolean isSelected(int pos) {
        // Selection is tested with ShiftTypeModel.equals against the chosen models.
        return chips.contains(search_data.get(pos));
    }

    @Override
    public View createSearchView(Context context, boolean isSelected, final int pos) {
        View view = View.inflate(context, R.layout.search, null);
        CheckBox cbCheck = (CheckBox) view.findViewById(R.id.cbCheck);
        cbCheck.setText(search_data.get(pos).getShift());
        // The checked state is set before the listener is attached, so restoring a selected row
        // does not add it a second time.
        cbCheck.setChecked(isSelected);
        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (checked) {
                    chips.add(search_data.get(pos));
                    ids.add(search_data.get(pos).getId());
                } else {
                    chips.remove(search_data.get(pos));
                    // The argument is a String, so this removes the first equal id rather than an
                    // element at an index.
                    ids.remove(search_data.get(pos).getId());
                }
                refresh1();
            }
        });
        return view;
    }

    @Override
    public View createChip(Context context, final int pos) {
        View view = View.inflate(context, R.layout.chip, null);
        TextView tvChip = (TextView) view.findViewById(R.id.tvChip);
        tvChip.setText(search_data.get(pos).getShift());
        ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon removes both the model and its id, keeping the two lists aligned.
                chips.remove(search_data.get(pos));
                ids.remove(search_data.get(pos).getId());
                refresh1();
            }
        });
        return view;
    }

    /**
     * Returns the live list, so later selection changes show in it too.
     */
    public ArrayList<String> getIds() {
        return ids;
    }
}
