/*
 * Offers a ChipAdapter's shift list to a searchable dropdown and keeps only entries whose text
 * starts with the typed string. The Filter builds the matches on its worker thread. publishResults
 * swaps them into data on the UI thread. getCount and getView read that field, and getView maps
 * each entry back to its index in the full list before the ChipAdapter builds the row.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.RaldaVex.sutihr.models.ShiftTypeModel;

import java.util.ArrayList;

public class SimpleSearchAdapter extends ArrayAdapter<String> {
    private ChipAdapter adapter;
    private ArrayList<ShiftTypeModel> data = new ArrayList<ShiftTypeModel>();


    public SimpleSearchAdapter(Context context,ChipAdapter adapter) {
        // The ArrayAdapter's own item list stays empty; the count and the rows come from data
        // instead.
        super(context, -1);
        this.adapter = adapter;
        this.data = this.adapter.data;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();

                /*
                 * If there's nothing to filter on, return the original data for your list
                 */
                if (constraint == null || constraint.length() == 0) {
                    results.values = adapter.data;
                    results.count = adapter.data.size();
                }
                else {
                    ArrayList<ShiftTypeModel> filterResultsData = new ArrayList<ShiftTypeModel>();

                    for (int i = 0; i < adapter.data.size(); i++) {
                        // Case-insensitive prefix test: with "mor", "Morning" gives index 0 and is
                        // kept, while "Late morning" gives 5 and is dropped.
                        if (adapter.data.get(i).toString().toLowerCase().indexOf(constraint.toString().toLowerCase()) == 0) {
                            filterResultsData.add(adapter.data.get(i));
                        }
                    }

                    results.values = filterResultsData;
                    results.count = filterResultsData.size();
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                data = (ArrayList<ShiftTypeModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // indexOf uses the model's equals to find the entry in the full list, and that index
        // drives the selection check.
        int index = adapter.data.indexOf(data.get(position));

        if (index != -1) {
            return adapter.createSearchView(getContext(), adapter.isSelected(index), index);
        } else {
            return null;
        }
    }
}
