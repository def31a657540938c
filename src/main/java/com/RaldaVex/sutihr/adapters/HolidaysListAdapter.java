/*
 * Shows a flat list of HolidayModel entries, one holidays_list_item row each, with date, weekday,
 * occasion and type. getView inflates a row only when no recycled one is given. It then looks up
 * the row's four text views and sets them from the item at that position, so reused rows always
 * get fresh values.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.HolidayModel;

import java.util.ArrayList;

public class HolidaysListAdapter extends BaseAdapter {

    Context context;
    ArrayList<HolidayModel> totalDataList = new ArrayList<>();

    public HolidaysListAdapter(Context context, ArrayList<HolidayModel> totalDataList) {
        this.context = context;
        this.totalDataList = totalDataList;
    }

    @Override
    public int getCount() {
        return totalDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return totalDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the item's hashCode, not its position.
        return totalDataList.get(i).hashCode();
    }

    @Override
    public View getView(int i, View row, ViewGroup viewGroup) {
        // Fetched on every call, though used only when inflating.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (row == null) {
            row = inflater.inflate(R.layout.holidays_list_item, null);
        }
        HolidayModel model = totalDataList.get(i);

        // No view holder is kept, so these lookups run each time a row is shown.
        TextView holidatDateTextView = (TextView) row.findViewById(R.id.holidayDateTextView);
        TextView holidayWeekTextView = (TextView) row.findViewById(R.id.holidayWeekTextView);
        TextView holidayOccationTextView = (TextView) row.findViewById(R.id.holidayOccationTextView);
        TextView holidayTypeTextView = (TextView) row.findViewById(R.id.holidayTypeTextView);

        holidatDateTextView.setText(model.getDate());
        holidayWeekTextView.setText(model.getDayOftheWeek());
        holidayOccationTextView.setText(model.getOccation());
        holidayTypeTextView.setText(model.getHolidayType());

        return row;
    }
}
