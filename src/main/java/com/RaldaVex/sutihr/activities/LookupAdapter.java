/*
 * Backs a searchable lookup list in which section header rows and item rows share one list. The
 * adapter keeps the full list as the filter source and displays a separate current list. The
 * filter replaces the current list with a pruned copy that drops headers with no matching items.
 * Tapping an item row copies its name and id into the hosting AddKPIActivity, along with the
 * metric type, category, KPI type and description parsed from the matching JSON description entry.
 * It then rebuilds and locks that activity's type spinners, switches its SMART or non-SMART
 * layouts and closes the lookup dialog.
 */
package com.RaldaVex.sutihr.activities;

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
import com.RaldaVex.sutihr.adapters.GoalTypeSearchableAdapter;
import com.RaldaVex.sutihr.models.KapiLookupMapModel;
import com.RaldaVex.sutihr.models.KeyValueModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class LookupAdapter extends BaseAdapter implements Filterable {
    Context context;
    ArrayList<KeyValueModel> catogerArraMap = new ArrayList<>();
    /**
     * Full unfiltered list; every filter pass reads from it, while kpilookpumap may hold a
     * filtered copy.
     */
    ArrayList<KapiLookupMapModel> catogerArrAyValue = new ArrayList<>();
    /**
     * Rows currently displayed; count, items, ids and click lookups all read this list, so
     * positions refer to the latest filter result.
     */
    ArrayList<KapiLookupMapModel> kpilookpumap =new ArrayList<>();
    /**
     * Description entries whose key is compared with a row's value and whose value is a JSON
     * object string with metricType, kpiCategory, kpiType and description fields.
     */
    ArrayList<KeyValueModel> kpides =new ArrayList<>();
    ItemFilter mFilter = new ItemFilter();
    /**
     * Set from the tapped row's value when that value parses as an integer.
     */
    int kpiId ;
    String strPupMetricType;

    AddKPIActivity addKPIActivity;

    public LookupAdapter( Context context, ArrayList<KapiLookupMapModel> kpilookpumap,ArrayList<KeyValueModel> kpides) {

        // The context must be an AddKPIActivity or this cast throws ClassCastException; the click
        // handler writes straight into that activity's fields and views.
        addKPIActivity=(AddKPIActivity)context;
        this.context = context;
        this.kpilookpumap=kpilookpumap;
        // Both fields start as the same list, and only kpilookpumap is later replaced by filter
        // results, so catogerArrAyValue keeps the complete data.
        catogerArrAyValue =kpilookpumap;
        this.kpides=kpides;
    }

    @Override
    public int getCount() {
        return kpilookpumap.size();
    }

    @Override
    public Object getItem(int i) {
        return kpilookpumap.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id comes from the row model's hashCode rather than from its position.
        return kpilookpumap.get(i).hashCode();
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        System.out.println("getView "+position+" "+view);
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LookupAdapter.ViewHolder holder;
        // A row is inflated only when no recycled view is supplied; recycled rows reuse the holder
        // stored in their tag.
        if (view == null) {
            view = vi.inflate(R.layout.layout_addkpi_map_list_item, null);
            holder = new LookupAdapter.ViewHolder();
            holder.lookupName= (TextView) view.findViewById(R.id.lookupName);
            holder.lookuCategory= (TextView) view.findViewById(R.id.lookuCategory);
            holder.listItem= (ListView) view.findViewById(R.id.listItem);
            view.setTag(holder);
        } else {
            holder = (LookupAdapter.ViewHolder) view.getTag();
        }

        // Section rows show only the category label and item rows show only the name label; both
        // branches set visibility explicitly because a recycled view may have been the other kind
        // of row.
        if(kpilookpumap.get(position).getSection()){
            holder.lookuCategory.setVisibility(View.VISIBLE);
            holder.lookupName.setVisibility(View.GONE);
            holder.lookuCategory.setText(kpilookpumap.get(position).getKey());
        }else{
            holder.lookupName.setVisibility(View.VISIBLE);
            holder.lookuCategory.setVisibility(View.GONE);
            holder.lookupName.setText(kpilookpumap.get(position).getKey());
        }

        // A new listener is attached on every bind, replacing any listener from the recycled view,
        // and it reads the row from kpilookpumap at click time using the captured position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on section headers do nothing.
                if(!kpilookpumap.get(position).getSection()) {

                        Log.d("TAG", "PrintKey:" + kpilookpumap.get(position).getKey()+"-"+kpilookpumap.get(position).getValue());

                        addKPIActivity.goalNameET.setText(kpilookpumap.get(position).getKey());
                        try {
                            // A value that is not an integer is caught and printed, so kpiId and
                            // kpiIdFromCategrySave keep their earlier values.
                            kpiId = Integer.parseInt(kpilookpumap.get(position).getValue());
                            Log.d("TAG","keyValue"+addKPIActivity.kpiId);
                        } catch (NumberFormatException nfe) {
                            System.out.println(nfe);
                        }
                        try {
                            addKPIActivity.kpiIdFromCategrySave = Integer.parseInt(kpilookpumap.get(position).getValue());
                        } catch (NumberFormatException nfe) {
                            System.out.println(nfe);
                        }

                        // For each description entry whose key equals the tapped value, ignoring
                        // case, the JSON is parsed once per field. Separate try blocks mean a
                        // missing field skips only that field, and if several entries match, the
                        // last one wins.
                        for (int i=0;i<addKPIActivity.kpiLookUpDes.size();i++){
                        try {
                            if (kpides.get(i).getKey().equalsIgnoreCase( kpilookpumap.get(position).getValue())) {
                                JSONObject jsnValue = new JSONObject(kpides.get(i).getValue());
                                addKPIActivity.strPupMetricType = jsnValue.getString("metricType");

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try
                        {
                            if (kpides.get(i).getKey().equalsIgnoreCase( kpilookpumap.get(position).getValue()))
                            {
                                JSONObject jsnValue=new JSONObject(kpides.get(i).getValue());
                                addKPIActivity.strPopupCategoryValue =jsnValue.getString("kpiCategory");

                            }

                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                        try
                        {
                            if (kpides.get(i).getKey().equalsIgnoreCase(kpilookpumap.get(position).getValue()))
                            {
                                JSONObject jsnValue=new JSONObject(kpides.get(i).getValue());
                                addKPIActivity.strPupKpiType =jsnValue.getString("kpiType");

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try
                        {
                            if (kpides.get(i).getKey().equalsIgnoreCase( kpilookpumap.get(position).getValue()))
                            {
                                JSONObject jsnValue=new JSONObject(kpides.get(i).getValue());
                                addKPIActivity.strDesc =jsnValue.getString("description");

                            }

                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                        }
                    // Picks the first metric type whose key equals the parsed metric type exactly;
                    // with no match, metricInt keeps its previous value. For example, with keys
                    // Number and Percent and a parsed Percent, metricInt becomes 1.
                    if (addKPIActivity.metricTypeList != null)
                    {
                        if (addKPIActivity.metricTypeList.size() > 0)
                        {
                            for (int i = 0; i < addKPIActivity.metricTypeList.size(); i++)
                            {
                                if (addKPIActivity.metricTypeList.get(i).getKey().equals(addKPIActivity.strPupMetricType))
                                {
                                    addKPIActivity.metricInt = i;
                                    break;
                                }
                            }
                        }
                    }
                    // Same first-match search for the KPI type, storing its index in kpiInt.
                    if (addKPIActivity.goalTypeList != null)
                    {
                        if (addKPIActivity.goalTypeList.size() > 0)
                        {
                            for (int i = 0; i < addKPIActivity.goalTypeList.size(); i++)
                            {
                                if (addKPIActivity.goalTypeList.get(i).getKey().equals(addKPIActivity.strPupKpiType))
                                {
                                    addKPIActivity.kpiInt = i;
                                    break;
                                }
                            }
                        }
                    }
                    // Metric type adapter
                    if (addKPIActivity.metricTypeList.size() > 0)
                    {
                        // The spinner adapters are rebuilt so that the indices found above are
                        // applied as the selection on fresh adapters.
                        addKPIActivity.metricTypeSpinnerAdapter =
                                new GoalTypeSearchableAdapter(context,
                                        addKPIActivity.metricTypeList);
                        addKPIActivity.metricTypeSpinner.setAdapter(addKPIActivity.metricTypeSpinnerAdapter);
                        addKPIActivity.metricTypeSpinner.setSelection(addKPIActivity.metricInt);

                    }
                    // KPI type adapter
                    if (addKPIActivity.goalTypeList.size() > 0)
                    {
                        addKPIActivity.goalTypeSearchableAdapter =
                                new GoalTypeSearchableAdapter(context,
                                        addKPIActivity.goalTypeList);
                        addKPIActivity.kpiTypeSpinner.setAdapter(addKPIActivity.goalTypeSearchableAdapter);
                        addKPIActivity.kpiTypeSpinner.setSelection(addKPIActivity.kpiInt);

                    }
                    // The type fields are locked and grayed because their values now come from the
                    // chosen lookup entry.
                    addKPIActivity.metricTypeSpinner.setClickable(false);
                    addKPIActivity.metricTypeSpinner.setEnabled(false);
                    addKPIActivity.kpiTypeSpinner.setClickable(false);
                    addKPIActivity.kpiTypeSpinner.setEnabled(false);
                    addKPIActivity.layoutKpiType.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
                    addKPIActivity.goalNameInputLayout.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
                    addKPIActivity.editCategoryfromSave.setText(addKPIActivity.strPopupCategoryValue);
                    addKPIActivity.goalDescreptionET.setText(addKPIActivity.strDesc);
                    addKPIActivity.layoutCategory.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
                    // SMART KPIs, compared ignoring case, show the metric and target layouts and
                    // hide quantitative measurement and initiatives; any other type does the
                    // reverse and hides both target rows.
                    if (addKPIActivity.strPupKpiType != null)
                    {
                        if (addKPIActivity.strPupKpiType.equalsIgnoreCase("SMART"))
                        {
                            addKPIActivity.layoutMetric.setVisibility(View.VISIBLE);
                            addKPIActivity.layoutTarget.setVisibility(View.VISIBLE);
                            addKPIActivity.layoutMetric.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
                            addKPIActivity.txtTargetMetric.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
                            // A metric type equal to this currency label, trailing space included,
                            // is shown as a dollar sign; any other type is shown as its own text.
                            if (addKPIActivity.strPupMetricType.equalsIgnoreCase("Currency ")) {
                                addKPIActivity.txtTargetMetric.setText("$");
                            } else
                                addKPIActivity.txtTargetMetric.setText(addKPIActivity.strPupMetricType);
                            addKPIActivity.layoutKpiQuantiMessarment.setVisibility(View.GONE);
                            addKPIActivity.layoutInitiatives.setVisibility(View.GONE);
                            if (addKPIActivity.isFromKpi)
                            {
                                addKPIActivity.txtAchieveTargetMetric.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
                                if (addKPIActivity.strPupMetricType.equalsIgnoreCase("Currency ")) {
                                    addKPIActivity.txtAchieveTargetMetric.setText("$");
                                } else
                                    addKPIActivity.txtAchieveTargetMetric.setText(addKPIActivity.strPupMetricType);
                            }
                            if (!addKPIActivity.newGoalCreate)
                            {
                                addKPIActivity.layoutAchieveTarget.setVisibility(View.VISIBLE);
                            }
                            // This check runs after the newGoalCreate check, so when addkpi is set
                            // the achieved-target row ends up hidden even if it was just shown.
                            if (addKPIActivity.addkpi)
                            {
                                addKPIActivity.layoutAchieveTarget.setVisibility(View.GONE);
                            }
                        }
                        else {
                            addKPIActivity.layoutMetric.setVisibility(View.GONE);
                            addKPIActivity.layoutKpiQuantiMessarment.setVisibility(View.VISIBLE);
                            if (addKPIActivity.isFromKpi)
                            {
                                addKPIActivity.layoutInitiatives.setVisibility(View.VISIBLE);
                            }
                            addKPIActivity.Messarmentedit.setText(addKPIActivity.strMessarment);
                            addKPIActivity.layoutTarget.setVisibility(View.GONE);
                            addKPIActivity.layoutAchieveTarget.setVisibility(View.GONE);
                            addKPIActivity.swOnOff.setVisibility(View.GONE);
                        }

                    }

                    // Closing the lookup dialog ends the selection once all fields are filled.
                    addKPIActivity.goalLibraryDialog.cancel();
                }

            }
        });

        return view;
    }


    /**
     * Rebuilds the visible list from the full list, keeping a section header only if at least one
     * item after it matches.
     */
    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Matching is a case-insensitive substring test on the key; the constraint must not be
            // null because toString is called on it directly.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            final List<KapiLookupMapModel> list = catogerArrAyValue;


            int count = list.size();
            final ArrayList<KapiLookupMapModel> nlist = new ArrayList<KapiLookupMapModel>(count);

            // Holds one flag per row seen since the last change of section name, true for matching
            // items; a header whose section gathered no true flag is removed when the next header
            // arrives.
            List <Boolean> categoryFlag = new ArrayList<>();

            String filterableString ;
            String parentName="";
            int currentSectionPosition=0;
            //FOR CHECKING CATEGORY
            for (int l=0;l<count;l++) {
                KapiLookupMapModel mapValueModel = list.get(l);
                filterableString = mapValueModel.getKey();
                String cat=mapValueModel.getKey();
                System.out.println(filterString+"///...");

                if(mapValueModel.getSection()){
                    if(categoryFlag.size() >0){
                        if(!categoryFlag.contains(true)){
                            //no matching found
                            Log.d("TAG","performFiltering: "+currentSectionPosition+parentName+"-"+nlist.get(currentSectionPosition).getSectionName());
                            // When the previous section gathered no match, nothing was added after
                            // its header, so the header at currentSectionPosition is the last
                            // element and is removed.
                            if(nlist.size()>0){
                                if(nlist.get(currentSectionPosition)!=null)
                                    nlist.remove(currentSectionPosition);
                            }
                        }
                    }
                    // Flags reset only when the section name changes, so consecutive headers with
                    // the same name share one set of flags.
                    if(parentName!=null && !parentName.equalsIgnoreCase(mapValueModel.getSectionName())){
                        Log.d("TAG","performFiltering: "+parentName+categoryFlag.toString());

                        categoryFlag.clear();
                    }
                    nlist.add(mapValueModel);
                    parentName = mapValueModel.getSectionName();
                    // Remembers the header's index so it can be removed if its section ends
                    // without a match.
                    currentSectionPosition = nlist.size()-1;
                }

                if(!mapValueModel.getSection() &&
                        (filterableString.toLowerCase().contains(filterString) || cat.toLowerCase().contains(filterString))){
                    nlist.add(mapValueModel);//adding all matching
                    categoryFlag.add(true);//to ensure any matching found
                }
                else{
                    // Headers also add a false flag here, which never affects the contains-true
                    // check.
                    categoryFlag.add(false);
                }


            }
            // drop a trailing section header that has no matching items
            if(!nlist.isEmpty() && nlist.get(nlist.size()-1).getSection()){
                nlist.remove(nlist.size()-1);
            }
            results.values = nlist;
            results.count = nlist.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            new ResumeListActivity().search=true;
            // Replaces only the displayed list; catogerArrAyValue is untouched, so the next filter
            // again starts from the full data.
            kpilookpumap = (ArrayList<KapiLookupMapModel>) results.values;
            notifyDataSetChanged();
        }
    }

    /**
     * Caches a row's child views in the view tag so that recycled rows skip findViewById.
     */
    public static class ViewHolder{
        public TextView lookupName;
        public TextView lookuCategory;
        private ListView listItem;
    }

}
