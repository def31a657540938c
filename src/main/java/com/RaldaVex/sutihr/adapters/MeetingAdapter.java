/*
 * Binds a list of MeetingModel entries to meeting_list_item rows for a list view. getView inflates
 * a row only when no recycled view is offered, keeps the row's child views in a ViewHolder stored
 * as its tag, then fills the title, assignee, location, start and due fields from the item at that
 * position. Each field shows " :  " followed by the value, or " :  ---" when the value is empty.
 * Tapping a row's audit area opens MeetingAuditActivity for that meeting's id.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.MeetingAuditActivity;
import com.RaldaVex.sutihr.models.MeetingModel;

import java.util.ArrayList;

public class MeetingAdapter extends BaseAdapter {

    Context context;
    /**
     * The empty initial list is replaced by the constructor's argument. The adapter keeps that
     * reference, so later changes to the caller's list appear after notifyDataSetChanged.
     */
    ArrayList<MeetingModel> taskList=new ArrayList<>();

    public MeetingAdapter(Context context ,ArrayList<MeetingModel> taskList) {
        this.context = context;
        this.taskList= taskList;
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

        // The id comes from the model's hashCode rather than from the row position.
        return taskList.get(position).hashCode();
    }

    public static class ViewHolder {

        public TextView title,assign,location;
        ProgressBar progress;
        public TextView startsOn , endsOn;
        private RelativeLayout view,audit;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Each bind logs the position and the offered recycled view to standard output.
        System.out.println("getView " + position + " " + convertView);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder = null;
        // A null convertView means no row is available for reuse, so one is inflated and its
        // children are looked up once. Otherwise the holder saved with setTag is read back, which
        // avoids repeating the findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.meeting_list_item,
                    null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView
                    .findViewById(R.id.title);
            holder.assign = (TextView) convertView
                    .findViewById(R.id.assign);
            holder.location = (TextView) convertView
                    .findViewById(R.id.location);
            holder.startsOn = (TextView) convertView
                    .findViewById(R.id.startsOn);
            holder.endsOn = (TextView) convertView
                    .findViewById(R.id.endsOn);
            holder.view = (RelativeLayout) convertView
                    .findViewById(R.id.view);
            holder.audit = (RelativeLayout) convertView
                    .findViewById(R.id.audit);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An empty value falls back to a dash so every row keeps the " :  value" shape. A null
        // value would throw here, because isEmpty is called on it directly.
        if (taskList.get(position).getMeetingTitle().isEmpty()) {
            holder.title.setText(" :  "+"---");
        } else {
            holder.title.setText(" :  "
                    + taskList.get(position).getMeetingTitle());
        }
        if (taskList.get(position).getStartsOn().isEmpty()) {
            holder.startsOn.setText(" :  "+"---");
        } else {
            holder.startsOn.setText(" :  "
                    + taskList.get(position).getStartsOn());
        }
        if (taskList.get(position).getAssignTo().isEmpty()) {
            holder.assign.setText(" :  "+"---");
        } else {
            holder.assign.setText(" :  "
                    + taskList.get(position).getAssignTo());
        }
        if (taskList.get(position).getMeetingLocation().isEmpty()) {
            holder.location.setText(" :  "+"---");
        } else {
            holder.location.setText(" :  "
                    + taskList.get(position).getMeetingLocation());
        }
        if (taskList.get(position).getStartsOn().isEmpty()) {
            holder.startsOn.setText(" :  "+"---");
        } else {
            holder.startsOn.setText(" :  "
                    + taskList.get(position).getStartsOn());
        }
        // The endsOn view is filled from the model's due-by value.
        if (taskList.get(position).getDueBy().isEmpty()) {
            holder.endsOn.setText(" :  "+"---");
        } else {
            holder.endsOn.setText(" :  "
                    + taskList.get(position).getDueBy());
        }

        // The listener is set again on every bind. A recycled row therefore opens the meeting at
        // its current position rather than the one it was first built for.
        holder.audit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MeetingAuditActivity.class);
                intent.putExtra("meetingId", taskList.get(position).getMeetingId());
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the adapter's context is
                // not an Activity, such as an application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        return convertView;

    }

}
