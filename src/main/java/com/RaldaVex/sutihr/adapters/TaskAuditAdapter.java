/*
 * Renders audit entries, one row per AuditListModel, each showing the label, the previous value,
 * the new value, who modified it and when. Rows are recycled: a new view has its five TextViews
 * looked up once and stored in a ViewHolder tag, and later calls reuse that holder. Any empty
 * field is shown as "---".
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.AuditListModel;

import java.util.ArrayList;

public class TaskAuditAdapter extends BaseAdapter {
    Context context;
    /**
     * Replaced by the constructor argument, so the adapter shares the caller's list.
     */
    ArrayList<AuditListModel> taskList = new ArrayList<AuditListModel>();

    public TaskAuditAdapter(Context context, ArrayList<AuditListModel> taskList) {
        this.context = context;
        this.taskList = taskList;
    }

    @Override
    public int getCount() {
        return taskList.size();
    }

    @Override
    public Object getItem(int position) {
        return taskList.get(position);
    }

    /**
     * Ids come from the model's hashCode, so entries with equal hash codes share an id.
     */
    @Override
    public long getItemId(int position) {
        return taskList.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Prints each call's position and the recycled view, which shows as null when a new row is
        // needed.
        System.out.println("getView " + position + " " + convertView);

        LayoutInflater mInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder;
        if (convertView == null) {
            // With a null root, the layout_ attributes on the inflated layout's root are not
            // applied.
            convertView = mInflater.inflate(R.layout.audit_list_item, null);

            holder = new ViewHolder();
            holder.lableName = (TextView) convertView.findViewById(R.id.lableName);
            holder.priviousValue = (TextView) convertView.findViewById(R.id.priviousValue);
            holder.changedTo = (TextView) convertView.findViewById(R.id.changedTo);
            holder.modifiedBy = (TextView) convertView.findViewById(R.id.modifiedBy);
            holder.modifiedOn = (TextView) convertView.findViewById(R.id.modifiedOn);
            // The holder travels with the view, so a recycled row skips the findViewById calls.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each getter must return non-null, since isEmpty is called on it; for a label of "" the
        // row shows "---", otherwise the label itself.
        if (taskList.get(position).getLabel().isEmpty())
            holder.lableName.setText("---");
        else

            holder.lableName.setText(taskList.get(position).getLabel());

        if (taskList.get(position).getPreviousValue().isEmpty())
            holder.priviousValue.setText("---");
        else

            holder.priviousValue.setText(taskList.get(position).getPreviousValue());

        if (taskList.get(position).getChangedTo().isEmpty())
            holder.changedTo.setText("---");
        else

            holder.changedTo.setText(taskList.get(position).getChangedTo());

        if (taskList.get(position).getLastModifiedBy().isEmpty())
            holder.modifiedBy.setText("---");
        else

            holder.modifiedBy.setText(taskList.get(position).getLastModifiedBy());

        if (taskList.get(position).getLastModifiedOn().isEmpty())
            holder.modifiedOn.setText("---");
        else

            holder.modifiedOn.setText(taskList.get(position).getLastModifiedOn());

        return convertView;
    }

    public static class ViewHolder {
        public TextView lableName;
        public TextView priviousValue;
        public TextView changedTo;
        public TextView modifiedBy;
        public TextView modifiedOn;
    }
}
