/*
 * Runs the same prefix search over a ChipAdapter's shift list as SimpleSearchAdapter, but it
 * matches on getShift() and records how many entries the last non-empty search found.
 * performFiltering runs on the filter's worker thread and stores that count through sendResults
 * there. publishResults then swaps the matches into data on the UI thread, where getCount and
 * getView read them.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.RaldaVex.sutihr.models.ShiftTypeModel;

import java.util.ArrayList;

public class SimpleSearchAdapter1 extends ArrayAdapter<String> {
    private ChipAdapter adapter;
    /**
     * Match count of the latest non-empty search; an empty search leaves it unchanged.
     */
    int value=0;



    private ArrayList<ShiftTypeModel> data = new ArrayList<ShiftTypeModel>();


    public SimpleSearchAdapter1(Context context,ChipAdapter adapter) {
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
                        // With shifts "Morning", "Mid" and "Night" and the text "m", two names
                        // start with "m", so two entries are kept and value becomes 2.
                        if (adapter.data.get(i).getShift().toLowerCase().indexOf(constraint.toString().toLowerCase())== 0) {
                            filterResultsData.add(adapter.data.get(i));

                        }
                    }

                    results.values = filterResultsData;
                    results.count = filterResultsData.size();
                    sendResults(results.count);
                    int chipCount = results.count;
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
        // The filtered entry is mapped back to its index in the full list, which the ChipAdapter
        // uses for the selection state and the row.
        int index = adapter.data.indexOf(data.get(position));

        if (index != -1) {
            return adapter.createSearchView(getContext(), adapter.isSelected(index), index);
        } else {
            return null;
        }
    }
    public void sendResults(int value) {
        this.value=value;
    }


    /**
     * Returns the count stored by the last non-empty search, or 0 before any search has run.
     */
    public int getResults()
    {

        return value;


    }
}
