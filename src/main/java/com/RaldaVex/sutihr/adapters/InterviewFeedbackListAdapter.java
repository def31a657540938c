/*
 * Shows interview feedback entries from a list held by reference, one row per entry with three
 * text fields. getView builds a row and its ViewHolder only when there is no recycled view. It
 * then fills the fields from the entry at that position.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.InterviewFeedbackModel;

import java.util.ArrayList;

/**
 * List adapter for the interview feedback entries: candidate name, interview date and the date
 * the entry was created. Row taps are handled by the hosting list's item click listener.
 */
public class InterviewFeedbackListAdapter extends BaseAdapter {
    Context context;
    /**
     * The constructor replaces this list with the caller's own list, which is shared, not copied.
     */
    ArrayList<InterviewFeedbackModel> interviewfeedbackList = new ArrayList<InterviewFeedbackModel>();

    public InterviewFeedbackListAdapter(Context context, ArrayList<InterviewFeedbackModel> interviewfeedbackList) {
        this.context = context;
        this.interviewfeedbackList = interviewfeedbackList;
    }

    @Override
    public int getCount() {
        return interviewfeedbackList.size();
    }

    @Override
    public Object getItem(int position) {
        return interviewfeedbackList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the entry's hashCode as its id rather than the position.
        return interviewfeedbackList.get(position).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Both branches below assign it, so the null start value is never read.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the inflater ignores the layout params on the XML
            // root.
            convertView = inflater.inflate(R.layout.interviewfeedbacklistitem, null);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.scheduledDate = (TextView) convertView.findViewById(R.id.scheduledDate);
            viewHolder.createdOn = (TextView) convertView.findViewById(R.id.createdOn);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row carries the tag that was set when it was first inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // All three fields are overwritten on each bind, so a recycled row never shows a previous
        // entry's text.
        viewHolder.name.setText(interviewfeedbackList.get(position).getName());
        viewHolder.scheduledDate.setText(interviewfeedbackList.get(position).getScheduleDate());
        viewHolder.createdOn.setText(interviewfeedbackList.get(position).getCreatedDate());
        return convertView;
    }

    /**
     * Cached views of one row, stored as the row's tag.
     */
    public static class ViewHolder {
        public TextView name, scheduledDate, createdOn;
    }
}
