/*
 * Shows the KPIs of a goal as new_kpi_list_item rows and lets the user delete one after
 * confirming. The hosting KpiListActivity serves as both the context and the target of deletions:
 * a confirmed delete passes the row's goal-KPI id and goal id to its createDeleteKpi. getView
 * reuses recycled rows through a ViewHolder tag. It fills each text field with " :  value", or " :
 * ---" when the value is empty, and tints a colour strip from the item's status colour code. The
 * name and description captions depend on the logged-in user's settings.
 */
package com.RaldaVex.sutihr.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.fragments.goals.KpiListActivity;
import com.RaldaVex.sutihr.models.KPIModel;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;

import java.util.ArrayList;

public class NewGoalKpiAdapter extends BaseAdapter {

    Context context;
    ArrayList<KPIModel> kpiList = new ArrayList<KPIModel>();
    /**
     * Every row shares this one builder. It is replaced each time a new row is inflated. Each
     * close click rewrites its title, message and buttons before showing it, so the dialog always
     * acts on the row that was clicked.
     */
    AlertDialog.Builder alertDialog;
    /**
     * This field and goalKpiId are set from the clicked item just before the delete call, so they
     * hold the ids of the last row whose delete was confirmed.
     */
    private int goalId;
    private int goalKpiId;
    private boolean IsFromNewGoal;
    private KpiListActivity kpiListActivity;
    private TextView ubtn;

    public NewGoalKpiAdapter(Context context, ArrayList<KPIModel> kpiList) {
        // The cast requires the adapter to be built with a KpiListActivity as its context; any
        // other Context throws ClassCastException here.
        this.kpiListActivity = (KpiListActivity)context;
        this.context = context;
        this.kpiList = kpiList;
    }

    @Override
    public int getCount() {

        return kpiList.size();
    }

    @Override
    public Object getItem(int position) {

        return kpiList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return kpiList.get(position).hashCode();
    }

    public static class ViewHolder {

        public TextView kpiName, metrics, dueTo, weightage , rating , txtDiscp,
                txtEmployee, txtHrAdmin , txtManager , txtAssignTo;
        private TextView txtKpi , txtDic;

        public ProgressBar progress;
        private RatingBar ratingEmployee, ratingManager , ratingAdmin;
        private LinearLayout layoutEmployee;
        private ImageView imgClose;
        public View viewColor;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        System.out.println("getView " + position + " " + convertView);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.new_kpi_list_item,
                    null);
            holder = new ViewHolder();
            alertDialog = new AlertDialog.Builder(context , AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            holder.kpiName = (TextView) convertView
                    .findViewById(R.id.kpiName);
            holder.metrics = (TextView) convertView
                    .findViewById(R.id.metrics);
            holder.dueTo = (TextView) convertView.findViewById(R.id.dueTo);
            holder.weightage = (TextView) convertView
                    .findViewById(R.id.weightage);
            holder.txtDiscp = (TextView) convertView.findViewById(R.id.txtDiscp);
            holder.txtAssignTo = (TextView) convertView.findViewById(R.id.txtAssignTo);

            holder.imgClose = (ImageView) convertView.findViewById(R.id.imgClose);
            holder.txtDic = (TextView)convertView.findViewById(R.id.txtDic);
            holder.txtKpi = (TextView)convertView.findViewById(R.id.txtKpi);

            holder.viewColor = (View) convertView.findViewById(R.id.view);
            convertView.setTag(holder);

            // Captions are chosen only when a row is inflated, because recycled rows keep the text
            // already set. A setting of "KPI" in any letter case, such as "kpi", gives the KPI
            // name and description labels; every other value gives the KRA labels.
            if (HRSharedPreferences.getLoggedInUserDetails(context).getCustomizeKpiName().equalsIgnoreCase("KPI")) {
                holder.txtKpi.setText(context.getResources().getString(R.string.KPIName));
                holder.txtDic.setText(context.getResources().getString(R.string.KPIDescription));

            }else{
                holder.txtKpi.setText(context.getResources().getString(R.string.KRAName));
                holder.txtDic.setText(context.getResources().getString(R.string.KRADescription));

            }

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (kpiList.get(position).getKpiName().isEmpty()) {
            holder.kpiName.setText(" :  "+"---");
        } else {
            holder.kpiName.setText(" :  "
                    + kpiList.get(position).getKpiName());
        }
        if (kpiList.get(position).getTargetValue().isEmpty()) {
            holder.metrics.setText(" :  "+"---");
        } else {
            // The target and the metric type are joined with two spaces. A target of "50" with
            // type "Percent" shows " :  50  Percent". Only the target is checked for emptiness.
            holder.metrics.setText(" :  "
                    + kpiList.get(position).getTargetValue()+"  "+kpiList
                    .get(position).getMetricTypeName());
        }
        if (kpiList.get(position).getDueTo().isEmpty()) {
            holder.dueTo.setText(" :  "+"---");
        } else {
            holder.dueTo
                    .setText(" :  " + kpiList.get(position).getDueTo());
        }
        if (kpiList.get(position).getWeightage().isEmpty()) {
            holder.weightage.setText(" :  "+"---");
        } else {
            holder.weightage.setText(" :  "
                    + kpiList.get(position).getWeightage());
        }

        if (kpiList.get(position).getKpidiscripTion().isEmpty()) {
            holder.txtDiscp.setText(" :  "+"---");
        } else {
            holder.txtDiscp.setText(" :  "
                    + kpiList.get(position).getKpidiscripTion());
        }

        if (kpiList.get(position).getAssignToName().isEmpty()) {
            holder.txtAssignTo.setText(" :  "+"---");
        } else {
            holder.txtAssignTo.setText(" :  "
                    + kpiList.get(position).getAssignToName());
        }



        // The listener captures position and is attached again on every bind, so a recycled row
        // deletes the item it currently shows.
        holder.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.setTitle(context.getResources().getString(R.string.ConfirmToDelete));
                alertDialog.setMessage(context.getResources().getString(R.string.ClickonOKtodeletetherecord));
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The ids are read when OK is pressed, not when the row was bound, and are
                        // handed to the activity. The adapter itself does not change kpiList.
                        goalKpiId = kpiList.get(position).getGoalKpiId();
                        goalId = kpiList.get(position).getGoalId();
                        kpiListActivity.createDeleteKpi(goalKpiId,goalId);
                        // cancel dismisses the dialog once the delete request has been handed off.
                        dialog.cancel();
                    }
                });

                alertDialog.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing Cancel only dismisses the dialog, and nothing is sent to the
                        // activity.
                        dialog.cancel();
                    }
                });

                // Showing Alert Message
                alertDialog.show();
            }
        });

        // The color code is stored without a leading '#'; "FF0000" is parsed as "#FF0000". A null
        // code, which KPIModel reads as "", clears the tint, and a malformed code makes
        // Color.parseColor throw IllegalArgumentException.
        String mobStatusColorCode = kpiList.get(position).getMobStatusColorCode();
        if(mobStatusColorCode != null && !mobStatusColorCode.isEmpty()){
            int color = Color.parseColor("#"+mobStatusColorCode);
            holder.viewColor.setBackgroundDrawable(new ColorDrawable(color));
        } else {
            // Clearing the background matters for recycled rows, which would otherwise keep the
            // previous item's tint.
            holder.viewColor.setBackgroundDrawable(null);
        }

        return convertView;

    }

}
