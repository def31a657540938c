/*
 * Backs a ChipAdapter with a list of ShiftTypeModel options: it builds a checkbox view for each
 * option in the search list and a chip with a close icon for each chosen one. Selection is kept in
 * three places that every handler updates together: the chips list of models, the ids list, and
 * the static divisionids list on TeamTimeOffCalenderListViewActivity. Each handler also tells the
 * activity through addorRemoveId with "add" or "remove", and refresh1 runs last.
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

public class TimeoffChipAdapter extends ChipAdapter {
  ArrayList<ShiftTypeModel> search_data = new ArrayList<>();
  ArrayList<ShiftTypeModel> chips = new ArrayList<>();
  ArrayList<String> ids = new ArrayList<>();
 TeamTimeOffCalenderListViewActivity ctx;
  public TimeoffChipAdapter(ArrayList<ShiftTypeModel> search_data, TeamTimeOffCalenderListViewActivity ctx) {
    // The inherited data field and search_data point at the same caller-supplied list, so a
    // position means the same item in either.
    this.data = this.search_data = search_data;
    this.ctx=ctx;
  }

  @Override
  public Object getItem(int i) {
    return search_data.get(i);
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    return null;
  }

  @Override
  public long getItemId(int i) {
    return 0;
  }
  @Override
  public boolean isSelected(int pos) {
    // Selection is decided by chips.contains, which compares ShiftTypeModel objects with their
    // equals method.
    return (chips.contains(search_data.get(pos)) ? true : false);
  }

  @Override
  public View createSearchView(Context context, boolean isSelected, final int pos) {
    View view = View.inflate(context, R.layout.search, null);
    final CheckBox cbCheck = (CheckBox) view.findViewById(R.id.cbCheck);
    cbCheck.setText(search_data.get(pos).getShift());
    cbCheck.setChecked(isSelected);
    cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Checking appends the option to each list even if it is already there, and unchecking
        // removes one equal occurrence from each.
        if (checked) {
          chips.add(search_data.get(pos));
          ids.add(search_data.get(pos).getId());
          TeamTimeOffCalenderListViewActivity.divisionids.add(search_data.get(pos).getId());
          System.out.println("ids"+TeamTimeOffCalenderListViewActivity.divisionids);
          ctx.addorRemoveId("add",search_data.get(pos).getId());
          refresh1();
        } else {
          chips.remove(search_data.get(pos));
          ids.remove(search_data.get(pos).getId());
          TeamTimeOffCalenderListViewActivity.divisionids.remove(search_data.get(pos).getId());
          ctx.addorRemoveId("remove",search_data.get(pos).getId());
          refresh1();
        }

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
       // Closing a chip has the same effect as unchecking the option: it is removed from all three
       // lists, the activity gets a "remove" notice, and refresh1 runs.
       chips.remove(search_data.get(pos));
        ids.remove(search_data.get(pos).getId());
        TeamTimeOffCalenderListViewActivity.divisionids.remove(search_data.get(pos).getId());
        ctx.addorRemoveId("remove",search_data.get(pos).getId());
        refresh1();
      }
    });
    return view;
  }

  @Override
  public int getCount() {
    return search_data.size();
  }

  /**
   * Returns the live list, not a copy.
   */
  public ArrayList<String> getIds(){
    return ids;
  }
}
