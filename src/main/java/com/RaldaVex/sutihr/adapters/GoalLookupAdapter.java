/*
 * Lists KeyValueModel items by value in lookup_layout_item rows and narrows them with a
 * case-insensitive substring filter. The constructor stores the same list in two fields: lookupMap
 * is what the list shows, and originalList is what every filter pass scans. getFilter hands out a
 * single ItemFilter, whose results replace lookupMap and tell the list to redraw.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.ResumeListActivity;
import com.RaldaVex.sutihr.models.KeyValueModel;

import java.util.ArrayList;

public class GoalLookupAdapter extends BaseAdapter implements Filterable {

    ArrayList<KeyValueModel> lookupMap = new ArrayList<>();
    Context context;
    /**
     * Created once and returned by every getFilter call.
     */
    ItemFilter mFilter = new ItemFilter();
    ArrayList<KeyValueModel> originalList;


    public GoalLookupAdapter(Context context, ArrayList<KeyValueModel> lookupMap) {
        this.context = context;
        this.lookupMap = lookupMap;
        // Both fields start as the same list object. Once a result is published, lookupMap points
        // to a new list while originalList stays on the caller's list.
        this.originalList = lookupMap;
    }


    @Override
    public int getCount() {
        return lookupMap.size();
    }

    @Override
    public Object getItem(int position) {
        return lookupMap.get(position);
    }

    @Override
    public long getItemId(int position) {
        return lookupMap.get(position).hashCode();
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    public static class ViewHolder {
        public TextView lookupName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        System.out.println("getView " + position + " " + convertView);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lookup_layout_item, null);
            holder = new ViewHolder();
            holder.lookupName = (TextView) convertView.findViewById(R.id.lookupName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the value is displayed; the key is never shown.
        holder.lookupName.setText(lookupMap.get(position).getValue());
        return convertView;
    }

    /**
     * Filtering reads the full original list, and publishResults replaces lookupMap with the
     * matches. Items removed earlier return when the text is cleared.
     */
    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Lowercasing both sides makes the match case-insensitive. The constraint must be
            // non-null because toString is called on it. For example, typing "Sal" gives "sal",
            // which matches "Annual Salary" through "annual salary".
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            final int count = originalList.size();
            // Sized to the full list, which is the most that can match.
            final ArrayList<KeyValueModel> nlist = new ArrayList<>(count);

            for (int i = 0; i < count; i++) {
                final KeyValueModel postName = originalList.get(i);
                final String filterableString = postName.getValue();
                System.out.println(filterString+"///...");
                // An empty constraint is contained in every string, so clearing the text yields
                // every original item.
                if (filterableString.toLowerCase().contains(filterString) ||
                        filterableString.toLowerCase().contains(filterString)) {
                    nlist.add(postName);
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            new ResumeListActivity().search = true;
            // This runs on the UI thread. Swapping the list before notifyDataSetChanged lets
            // getCount and getView read the filtered items together.
            lookupMap = (ArrayList<KeyValueModel>) results.values;
            notifyDataSetChanged();
        }
    }
}
