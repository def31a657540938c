/*
 * Shows TaskModel rows in the audit log layout, caching each row's TextViews in a holder stored as
 * the view's tag so recycled rows skip the lookups. getCount, getItem and getItemId read the list
 * passed to the constructor, with ids taken from each model's hashCode.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.TaskModel;

import java.util.ArrayList;

public class AuditAdapter extends BaseAdapter {


    Context context;

    ArrayList<TaskModel> taskList=new ArrayList<TaskModel>();

    public AuditAdapter(Context context, ArrayList<TaskModel> taskList) {
        this.context = context;
        this.taskList =taskList;
    }
    @Override
    public int getCount() {
        return taskList.size();
    }

    @Override
    public Object getItem(int position) {
        return taskList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return taskList.get(position).hashCode();

    }

    public static class ViewHolder {

        public TextView taskName;

        public TextView startsOn;

        public TextView dueBy;
        public TextView assignedTo;
        public TextView progress;

    }
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // The holder here is TaskListAdapter's ViewHolder type, not the one declared in this
        // class, so the cast on a recycled row must match the type stored in the tag when the row
        // was created.
        TaskListAdapter.ViewHolder viewHolder = null;
        System.out.println("getView " + position + " " + convertView);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.audit_log_listitem, null);
            viewHolder = new TaskListAdapter.ViewHolder();
            viewHolder.taskName = (TextView) convertView.findViewById(R.id.taskName);
            viewHolder.startsOn = (TextView) convertView.findViewById(R.id.startsOn);
            viewHolder.dueBy = (TextView) convertView.findViewById(R.id.dueBy);
            viewHolder.assignedTo = (TextView) convertView.findViewById(R.id.assignedTo);

            // Attaching the holder lets the else branch below fetch it back when this view is
            // recycled.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TaskListAdapter.ViewHolder) convertView.getTag();
        }




        return convertView;

    }


}
