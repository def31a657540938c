/*
 * Shows KPIModel items in finish_adapter_list_item rows with name, description and start date,
 * each shown as "---" when empty. The three caption labels are set only when a row is first
 * inflated, from the logged-in user's settings. If getCustomizeKpiName equals "KPI" ignoring case,
 * the KPI wording is used; otherwise the KRA wording is used. Rows are recycled through a
 * ViewHolder kept in the view tag, so captions stay with the row while the values are rebound on
 * every call.
 */
package com.RaldaVex.sutihr.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.KPIModel;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;

import java.util.ArrayList;

public class FinishKpiAdaptetr extends BaseAdapter{

    Context context;
    /**
     * The caller's list, read by position in every method; the constructor replaces this default.
     */
    ArrayList<KPIModel> kpiList = new ArrayList<>();

    AlertDialog.Builder alertDialog;
    private TextView ubtn;

    public  FinishKpiAdaptetr(Context context, ArrayList<KPIModel> kpiList){
        this.context = context;
        this.kpiList = kpiList;
    }

    @Override
    public int getCount() {
        return kpiList.size();
    }

    @Override
    public Object getItem(int i) {
        return kpiList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return kpiList.get(i).hashCode();
    }

    /**
     * The three public fields receive item values on every bind. The three private ones hold
     * captions that are set only at inflation.
     */
    public static class ViewHolder {
        public TextView txtKPIName;
        public TextView txtKPIDiscr;
        public TextView txtKPIDate;
        private TextView txtKpi,txtKpiDic,txtStart;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        System.out.println("getView " + position + " " + convertView);
        // Fetched on every call, though only used when no recycled view is given.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.finish_adapter_list_item, null);
            holder = new ViewHolder();
            alertDialog = new AlertDialog.Builder(context,
                    AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            holder.txtKPIName = (TextView) convertView.findViewById(R.id.txtKPIName);
            holder.txtKPIDiscr = (TextView) convertView.findViewById(R.id.txtKPIDiscr);
            holder.txtKPIDate = (TextView) convertView.findViewById(R.id.txtKPIDate);
            holder.txtKpi =(TextView) convertView.findViewById(R.id.txtKpi);
            holder.txtKpiDic =(TextView) convertView.findViewById(R.id.txtKpiDic);
            holder.txtStart =(TextView) convertView.findViewById(R.id.txtStart);

            convertView.setTag(holder);
            // The setting is read only at inflation, so a recycled row keeps the wording it got
            // then. For example, "kpi" matches through equalsIgnoreCase and gets the KPI captions,
            // while "KRA" or any other value gets the KRA captions.
            if(HRSharedPreferences.getLoggedInUserDetails(context).getCustomizeKpiName().equalsIgnoreCase("KPI")){
                holder.txtKpi.setText(context.getResources().getString(R.string.KPIName));
                holder.txtKpiDic.setText(context.getResources().getString(R.string.KPIDescription));
                holder.txtStart.setText(context.getResources().getString(R.string.KpiStartsOn));

            }else{
                holder.txtKpi.setText(context.getResources().getString(R.string.KRAName));
                holder.txtKpiDic.setText(context.getResources().getString(R.string.KRADescription));
                holder.txtStart.setText(context.getResources().getString(R.string.KRAStartsOn));
            }
        }

        else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each getter must return a non-null string because isEmpty is called on it; an empty
        // value is shown as "---".
        if (kpiList.get(position).getKpiName().isEmpty()) {
            holder.txtKPIName.setText("---");
        }else {
            holder.txtKPIName.setText(kpiList.get(position).getKpiName());
        }

        if (kpiList.get(position).getKpidiscripTion().isEmpty()) {
            holder.txtKPIDiscr.setText("---");
        }else {
            holder.txtKPIDiscr.setText(kpiList.get(position).getKpidiscripTion());
        }

        if (kpiList.get(position).getStartsOn().isEmpty()) {
            holder.txtKPIDate.setText("---");
        }else {
            holder.txtKPIDate.setText(kpiList.get(position).getStartsOn());
        }

        return convertView;
    }
}
