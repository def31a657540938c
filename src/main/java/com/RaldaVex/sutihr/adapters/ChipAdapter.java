package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.RaldaVex.sutihr.models.ShiftTypeModel;
import com.RaldaVex.sutihr.utils.ChipView;
import com.RaldaVex.sutihr.utils.DepChipView;
import com.RaldaVex.sutihr.utils.DepartmentChipView;

import java.util.ArrayList;

/**
 * Items of a chip selector. data is the full list the search adapters filter; a subclass decides
 * which items are selected, builds the search row and the chip of an item, and after a change
 * calls the refresh of the chip view it is shown in: refresh() for a ChipView, refresh1() for a
 * DepartmentChipView, refresh2() for a DepChipView.
 */
public abstract class ChipAdapter extends BaseAdapter {

    public ArrayList<ShiftTypeModel> data = new ArrayList<>();
    private ChipView chipView;
    private DepChipView chipView1;
    private DepartmentChipView chipView2;

    public abstract boolean isSelected(int pos);

    public abstract View createSearchView(Context context, boolean isSelected, int pos);

    public abstract View createChip(Context context, int pos);

    public void setChipView(ChipView chipView) {
        this.chipView = chipView;
    }

    public void setChipView1(DepChipView chipView1) {
        this.chipView1 = chipView1;
    }

    public void setChipView2(DepartmentChipView chipView2) {
        this.chipView2 = chipView2;
    }

    public void refresh() {
        if (chipView != null) {
            chipView.notifyDataSetChanged();
        }
    }

    public void refresh1() {
        if (chipView2 != null) {
            chipView2.notifyDataSetChanged();
        }
    }

    public void refresh2() {
        if (chipView1 != null) {
            chipView1.notifyDataSetChanged();
        }
    }
}
