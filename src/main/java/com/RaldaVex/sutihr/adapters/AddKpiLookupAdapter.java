/*
 * Feeds a list of KapiLookupMapModel rows, where each row is either a section header or an item,
 * and lets a search text narrow that list. getView shows the category TextView for header rows and
 * the name TextView for item rows. The Filter walks the full list kept in catogerArrAyValue and
 * builds a new list of headers and matching items. publishResults then swaps that list into
 * kpilookpumap, which getCount, getItem and getView read, and refreshes the view.
 * catogerArrAyValue is assigned only in the constructor, so each new search starts again from all
 * rows.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.ResumeListActivity;
import com.RaldaVex.sutihr.models.KapiLookupMapModel;
import com.RaldaVex.sutihr.models.KeyValueModel;

import java.util.ArrayList;
import java.util.List;

public class AddKpiLookupAdapter extends BaseAdapter implements Filterable {

    Context context;
    ItemFilter mFilter = new AddKpiLookupAdapter.ItemFilter();
    ArrayList<KeyValueModel> catogerArraMap=new ArrayList<KeyValueModel>();
    /**
     * Unfiltered source for the filter, set to the same list object the constructor receives, so
     * later searches see any changes the caller makes to that list.
     */
    ArrayList<KapiLookupMapModel> catogerArrAyValue=new ArrayList<KapiLookupMapModel>();
    /**
     * Rows currently shown; starts as the full list and is replaced by each filter result.
     */
    ArrayList<KapiLookupMapModel> kpilookpumap=new ArrayList<>();

    String strPupMetricType;
    public AddKpiLookupAdapter(Context context,ArrayList<KapiLookupMapModel> kpilookpumap) {
        this.context = context;
        this.kpilookpumap =kpilookpumap;
        this.catogerArrAyValue = kpilookpumap;
    }
    @Override
    public int getCount() {
        return kpilookpumap.size();
    }

    @Override
    public Object getItem(int position) {
        return kpilookpumap.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the model's hashCode, so ids depend on how KapiLookupMapModel defines
        // hashCode.
        return kpilookpumap.get(position).hashCode();
    }


    @Override
    public Filter getFilter() {
        return mFilter;
    }

    public static class ViewHolder {
        private ListView listItem;
        public TextView lookupName;
        public TextView lookuCategory;
    }
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        AddKpiLookupAdapter.ViewHolder viewHolder = null;
        System.out.println("getView " + position + " " + convertView);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only a new row inflates the layout and looks up its views; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_addkpi_map_list_item, null);
            viewHolder = new AddKpiLookupAdapter.ViewHolder();
            viewHolder.lookupName = (TextView) convertView.findViewById(R.id.lookupName);
            viewHolder.lookuCategory = (TextView) convertView.findViewById(R.id.lookuCategory);
            viewHolder.listItem = (ListView) convertView.findViewById(R.id.listItem);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AddKpiLookupAdapter.ViewHolder) convertView.getTag();
        }
        // Both TextViews get their visibility set on every bind, because a recycled view may last
        // have shown the other kind of row.
        if(kpilookpumap.get(position).getSection())
        {
            viewHolder.lookuCategory.setVisibility(View.VISIBLE);
            viewHolder.lookupName.setVisibility(View.GONE);
            viewHolder.lookuCategory.setText(kpilookpumap.get(position).getKey());

        }else
        {
            viewHolder.lookupName.setVisibility(View.VISIBLE);
            viewHolder.lookuCategory.setVisibility(View.GONE);
            viewHolder.lookupName.setText(kpilookpumap.get(position).getKey());
        }


        return convertView;

    }
    private class ItemFilter extends Filter {


        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Matching ignores case because the search text and each key are lower-cased before
            // contains; an empty search matches every item, so all headers and items are kept.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            final List<KapiLookupMapModel> list = catogerArrAyValue;

            int count = list.size();
            final ArrayList<KapiLookupMapModel> nlist = new ArrayList<KapiLookupMapModel>(count);

            KapiLookupMapModel filterableString ;
            // Holds one flag per row seen since the current header: false for the header itself
            // and for misses, true for matches; a header whose flags contain no true is removed
            // when the next header arrives.
            List checkHeadersisEmpty = new ArrayList<>();
            int holderPostion =0;
            String sepratorHeader="";
            // Example with rows [H1, a, b, H2, c] and search "c": H1 is added at index 0 and the
            // flags become [false]; a and b each add false; at H2 the flags hold no true, so H1 at
            // index 0 is removed, the flags are cleared and H2 is added at index 0; c matches and
            // is added, giving [H2, c].
            for (int i = 0; i < count; i++) {
                filterableString = list.get(i);
                String key =  filterableString.getKey();
                System.out.println(filterString+"///...");
                if(filterableString.getSection()){
                    // drop the previous header when none of its items matched
                    if(checkHeadersisEmpty.size()>0 && !checkHeadersisEmpty.contains(true)) {
                        Log.d("TAG", "performFiltering: " + holderPostion + sepratorHeader+ "-" +nlist.get(holderPostion).getSectionName());
                        {
                            if(nlist.size()>0 && nlist.get(holderPostion)!=null)
                                nlist.remove(holderPostion);
                        }
                    }
                    // The flags are cleared only when this header's section name differs from the
                    // previous header's, so consecutive headers with the same name share one set
                    // of flags.
                    if(sepratorHeader!=null && !sepratorHeader.equalsIgnoreCase(filterableString.getSectionName()))
                    {
                        Log.d("TAG", "performFiltering: " + sepratorHeader+checkHeadersisEmpty.toString());
                        checkHeadersisEmpty.clear();
                    }
                    // Headers are always added first and removed later if their section has no
                    // match; holderPostion records this header's index in nlist for that removal.
                    nlist.add(filterableString);
                    sepratorHeader = filterableString.getSectionName();
                    holderPostion = nlist.size()-1;
                }
                if (!filterableString.getSection() && (key.toLowerCase().contains(filterString)||key.toLowerCase().contains(filterString))) {
                    nlist.add(filterableString);
                    checkHeadersisEmpty.add(true);
                } else
                    checkHeadersisEmpty.add(false);
            }
            // The last section has no following header to trigger the check, so a header left at
            // the end of the result, meaning its section had no match, is removed here.
            if(nlist.size()>0 && nlist.get(nlist.size()-1).getSection())
                nlist.remove(nlist.size()-1);
            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            new ResumeListActivity().search = true;
            // Replaces the shown rows with the filter result and redraws; catogerArrAyValue still
            // holds the full list.
            kpilookpumap = (ArrayList<KapiLookupMapModel>) results.values;
            notifyDataSetChanged();
        }

    }
}
