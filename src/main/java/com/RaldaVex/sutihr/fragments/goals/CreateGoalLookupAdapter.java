package com.RaldaVex.sutihr.fragments.goals;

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

/**
 * Class to create the look ya for listview to search teh values
 * on search using filter and listview gets refreshed.
 */
class CreateGoalLookupAdapter extends BaseAdapter implements Filterable {

    //create the refernces for activity and context.
    GoalDetailsActivity createGoalActivity;
    Context context;
    //create the refernce for list arraylist to store lookupmap.
    ArrayList<KeyValueModel> lookupMap = new ArrayList<>();
    ItemFilter mFilter = new ItemFilter();
    //full list that the filter always searches.
    ArrayList<KeyValueModel> fullList = new ArrayList<>();

    public CreateGoalLookupAdapter(Context c, ArrayList<KeyValueModel> applicantStatusArrayList) {
        // The cast means this adapter only works when built with a GoalDetailsActivity context;
        // any other context throws ClassCastException here.
        createGoalActivity = (GoalDetailsActivity) c;
        context = c;
        // The adapter keeps the caller's list object itself, and the filter later replaces it with
        // its result list.
        lookupMap = applicantStatusArrayList;
        fullList = applicantStatusArrayList;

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
        // Item ids come from each model's hashCode, not from its position.
        return lookupMap.get(position).hashCode();
    }

    /**
     * Returns a filter that can be used to constrain data with a filtering
     * pattern.
     *
     * @return a filter used to constrain data
     */
    @Override
    public Filter getFilter() {
        return mFilter;
    }

    //class to create the viewholder to store the view val.
    public static class ViewHolder {

        public TextView lookupName;
    }


    /**
     * this method used to  create the elements for listview and set xml file,get the id.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {

        System.out.println("getView " + position + " " + convertView);
        ViewHolder holder = null;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated only when no recycled view is passed in. The holder caches the
        // TextView so reused rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lookup_layout_item,
                    null);

            holder = new ViewHolder();

            holder.lookupName = (TextView) convertView
                    .findViewById(R.id.lookupName);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.lookupName.setText(lookupMap.get(position).getValue());

        // The listener is set again on every bind so it uses this row's position, not the one the
        // recycled view last showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                createGoalActivity.goalNameET.setText(lookupMap.get(position).getValue());
                createGoalActivity.goalNameInputLayout.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
                // The description is taken from the lookupDetails entry whose key matches,
                // ignoring case. If several match, the last one wins. If none match, the
                // description field is left as it was.
                for(int i=0;i<createGoalActivity.lookupDetails.size();i++){
                    if(createGoalActivity.lookupDetails.get(i).getKey().equalsIgnoreCase(lookupMap.get(position).getKey())){
                        createGoalActivity.goalDescreptionET.setText(createGoalActivity.lookupDetails.get(i).getValue());

                    }
                }
                // The key must be a decimal integer string, or parseInt throws
                // NumberFormatException.
                createGoalActivity.selectedGoalName = (Integer.parseInt(lookupMap.get(position).getKey()));
                createGoalActivity.goalLibraryDialog.cancel();



            }

        });


        return convertView;
    }

    /**
     * Filter that keeps the values containing the search text, ignoring case.
     */
    private class ItemFilter extends Filter {
        protected FilterResults performFiltering(CharSequence constraint) {

            // Matching is a case-insensitive substring test, so "ale" keeps "Sales".
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            final int count = fullList.size();
            // The list is sized to count because the result can never hold more items than the
            // source.
            final ArrayList<KeyValueModel> nlist = new ArrayList<>(
                    count);

            KeyValueModel filterableString;

            for (int i = 0; i < count; i++) {
                filterableString = fullList.get(i);
                String prodName = filterableString.getValue();
                System.out.println(filterString + "///...");
                if (prodName.toLowerCase().contains(filterString) || prodName.toLowerCase().contains(filterString)) {
                    nlist.add(filterableString);
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {

            new ResumeListActivity().search = true;
            // The filtered list becomes the backing list, so getCount and getView show only the
            // matches after the refresh.
            lookupMap = (ArrayList<KeyValueModel>) results.values;
            notifyDataSetChanged();

        }

    }
}
