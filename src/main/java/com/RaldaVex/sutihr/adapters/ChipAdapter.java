package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.RaldaVex.sutihr.models.ShiftTypeModel;
import com.RaldaVex.sutihr.utils.DepChipView;

import java.util.ArrayList;

/**
 * Base of the chip adapters: data holds every item the search list can show, isSelected tells
 * which of them are chips now, and the subclass builds the search row and the chip of an item.
 * refresh2 redraws the DepChipView that took this adapter.
 */
public abstract class ChipAdapter extends BaseAdapter {
    public ArrayList<ShiftTypeModel> data = new ArrayList<>();
    DepChipView chipView1;

    public abstract boolean isSelected(int pos);

    public abstract View createSearchView(Context context, boolean isSelected, int pos);

    public abstract View createChip(Context context, int pos);

    public void setChipView1(DepChipView chipView1) {
        this.chipView1 = chipView1;
    }

    /**
     * Does nothing until a DepChipView has taken this adapter.
     */
    public void refresh2() {
        if (chipView1 != null) {
            chipView1.notifyDataSetChanged();
        }
    }
}
