/*
 * Backs a searchable list of goal-library entries inside CreateGoalActivity, showing each
 * KeyValueModel's value. getFilter returns an ItemFilter that matches the typed text against the
 * full originalLookupMap and swaps the shown lookupMap for the matches. Tapping a row writes its
 * value into the activity's goal name field and copies the matching lookupDetails value into the
 * description. It stores the key, parsed as an int, as selectedGoalName and cancels
 * goalLibraryDialog. The adapter reads and writes the activity's fields directly, so the context
 * passed in must be that activity.
 */
package com.RaldaVex.sutihr.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.KeyValueModel;

import java.util.ArrayList;

class CreateGoalLookupAdapter extends BaseAdapter implements Filterable {

    ArrayList<KeyValueModel> lookupMap = new ArrayList<>();
    ArrayList<KeyValueModel> originalLookupMap = new ArrayList<>();
    CreateGoalActivity createGoalActivity;
    Context context;
    ItemFilter mFilter = new ItemFilter();

    public CreateGoalLookupAdapter(Context context, ArrayList<KeyValueModel> lookupMap) {
        // A context that is not a CreateGoalActivity makes this cast throw ClassCastException.
        createGoalActivity = (CreateGoalActivity) context;
        this.context = context;
        // The filter below replaces this reference, but each filter runs over the full list kept
        // in originalLookupMap.
        this.lookupMap = lookupMap;
        this.originalLookupMap = lookupMap;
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


    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {

        System.out.println("getView "+position+" "+rowView);
        ViewHolder viewHolder = null;

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated only when there is no recycled view; recycled rows reuse the
        // ViewHolder stored in their tag.
        if (rowView == null) {
            rowView = mInflater.inflate(R.layout.lookup_layout_item, null);
            viewHolder = new ViewHolder();
            viewHolder.lookupName = (TextView) rowView.findViewById(R.id.lookupName);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }

        viewHolder.lookupName.setText(lookupMap.get(position).getValue());

        // The listener is set again on every bind, so a recycled row always acts on its current
        // position. lookupMap is read at click time, so after a filter the position points into
        // the filtered list.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                createGoalActivity.goalNameET.setText(lookupMap.get(position).getValue());
                createGoalActivity.goalNameInputLayout.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
                // Every matching key overwrites the description, so the last match wins; with no
                // match, the description is left as it was.
                for (int i = 0; i < createGoalActivity.lookupDetails.size(); i++) {
                    if (createGoalActivity.lookupDetails.get(i).getKey().equalsIgnoreCase(lookupMap.get(position).getKey())) {
                        createGoalActivity.goalDescreptionET.setText(createGoalActivity.lookupDetails.get(i).getValue());
                    }
                }
                try {
                    // A key that is not numeric throws NumberFormatException, which is caught, so
                    // selectedGoalName keeps its previous value.
                    createGoalActivity.selectedGoalName = (Integer.parseInt(lookupMap.get(position).getKey()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                createGoalActivity.goalLibraryDialog.cancel();
            }
        });

        return rowView;
    }

    public static class ViewHolder {
        public TextView lookupName;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Lowercased so the match ignores case: typing "SAL" matches "Sales target". An empty
            // constraint matches every entry, because every string contains "".
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            final int count = originalLookupMap.size();
            // Sized to the full list, the most entries a match can return.
            final ArrayList<KeyValueModel> m_result = new ArrayList<KeyValueModel>(count);

            KeyValueModel n;

            for (int i = 0; i < count; i++) {
                n = originalLookupMap.get(i);
                String c1 = n.getValue();

                System.out.println(filterString+"///...");

                if (c1.toLowerCase().contains(filterString) || c1.toLowerCase().contains(filterString))
                    m_result.add(n);
            }
            results.values = m_result;
            results.count = m_result.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults filterResults) {
            new ResumeListActivity().search = true;
            // Runs on the UI thread after filtering finishes on a worker thread; the adapter then
            // shows only the matches until the next filter.
            lookupMap = (ArrayList<KeyValueModel>) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
