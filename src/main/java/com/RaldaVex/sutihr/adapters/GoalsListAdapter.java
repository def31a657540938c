/*
 * Shows MyGoalsModel goals with name, description, target, achieved value, manager rating and a
 * progress bar. Items whose getIsKpiRequired equals "Y" ignoring case use
 * goals_list_item_nonmetric; all others use goals_list_item. getViewTypeCount and getItemViewType
 * report these two kinds, so the list recycles rows only between items of the same kind. Recycled
 * rows keep their looked-up views in a ViewHolder stored as the tag, and all values are rebound on
 * each getView call.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.MyGoalsModel;

import java.util.ArrayList;

public class GoalsListAdapter extends BaseAdapter{

    Context context;
    ArrayList<MyGoalsModel> goalsList = new ArrayList<>();

    public GoalsListAdapter(Context context, ArrayList<MyGoalsModel> goalsList) {
          this.context = context;
        this.goalsList = goalsList;
    }

    @Override
    public int getCount() {
        return goalsList.size();
    }

    @Override
    public Object getItem(int position) { return goalsList.get(position); }

    @Override
    public long getItemId(int position) {
        return goalsList.get(position).hashCode();
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, which are 0 and 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same test as the layout choice in getView, so type 1 means the nonmetric
        // layout; the two must be changed together.
        return goalsList.get(position).getIsKpiRequired().equalsIgnoreCase("Y") ? 1 : 0;
    }

    public static class ViewHolder {
        public TextView goalName;
        public TextView goalDescreption;
        public TextView target;
        public TextView achievedValue;
        public TextView rating;
        public TextView progressTV;
        ProgressBar progressBar;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        System.out.println("getView " + position + " " + convertView);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            // The layout is chosen only when a row is first inflated. A view type is declared per
            // layout, so a recycled row always has the layout matching the new item's flag.
            // Both layouts must contain every id looked up below, or the holder fields are
            // null.
            if (goalsList.get(position).getIsKpiRequired().equalsIgnoreCase("Y")) {
                convertView = inflater.inflate(R.layout.goals_list_item_nonmetric, null);
            }else{
                convertView = inflater.inflate(R.layout.goals_list_item, null);
            }

            holder = new ViewHolder();
            holder.goalName = (TextView) convertView.findViewById(R.id.goalName);
            holder.goalDescreption = (TextView) convertView.findViewById(R.id.goalDescreption);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressValue);
            holder.progressTV = (TextView) convertView.findViewById(R.id.progressTV);
            holder.rating = (TextView) convertView.findViewById(R.id.ratingValue);
            holder.achievedValue = (TextView) convertView.findViewById(R.id.achievedValue);
            holder.target = (TextView) convertView.findViewById(R.id.targetValue);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.goalName.setText(goalsList.get(position).getGoalName());
        holder.goalDescreption.setText(goalsList.get(position).getGoalDescreption());


        // The target joins value and metric type. A "%" type is appended directly, so "80" and "%"
        // give "80%"; any other type gets a space, so "5" and "days" give "5 days". An empty
        // target shows "---" whatever the metric type.
        if(!goalsList.get(position).getGoalTarget().isEmpty()){
            if (goalsList.get(position).getMetricType().equalsIgnoreCase("%")){
                holder.target.setText(goalsList.get(position).getGoalTarget()+goalsList.get(position).getMetricType());
            }else{
                holder.target.setText(goalsList.get(position).getGoalTarget()+" "+goalsList.get(position).getMetricType());

            }
        }else{
            holder.target.setText("---");
        }

        // Empty achieved and rating values show "---", so a reused row never keeps the previous
        // item's text.
        if(!goalsList.get(position).getActualTargetValue().isEmpty()){
            holder.achievedValue.setText(goalsList.get(position).getActualTargetValue());
        }else{
            holder.achievedValue.setText("---");
        }

        if(!goalsList.get(position).getRatingMgrValue().isEmpty()){
            holder.rating.setText(goalsList.get(position).getRatingMgrValue());
        }else{
            holder.rating.setText("---");
        }

        // The label always reads against 100; for example, progress 45 shows "45/100".
        holder.progressBar.setProgress(goalsList.get(position).getGoalProgress());

        holder.progressTV.setText(goalsList.get(position).getGoalProgress() + "/" + "100");

        return convertView;
    }
}
