package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.InboxModel;
import com.RaldaVex.sutihr.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Time-off requests waiting for my approval: the requester's photo and name, the time-off type,
 * the dates with the number of days or hours, and the request's status.
 */
public class InboxAdapter extends BaseAdapter {

    Context context;
    ArrayList<InboxModel> inboxList = new ArrayList<>();
    public ImageLoader imageLoader;
    String photoURL;

    public InboxAdapter(Context context, ArrayList<InboxModel> inboxList, String photoURL) {
        this.context = context;
        this.inboxList = inboxList;
        imageLoader = new ImageLoader(context.getApplicationContext());
        this.photoURL = photoURL;
    }

    @Override
    public int getCount() {
        return inboxList.size();
    }

    @Override
    public Object getItem(int position) {
        return inboxList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return inboxList.get(position).hashCode();
    }

    public static class ViewHolder {
        public TextView employeeName, leaveType, dates, status;
        CircleImageView photo;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.inbox_list_item, null);
            holder = new ViewHolder();
            holder.employeeName = (TextView) convertView.findViewById(R.id.inboxEmployeeName);
            holder.leaveType = (TextView) convertView.findViewById(R.id.inboxLeaveType);
            holder.dates = (TextView) convertView.findViewById(R.id.inboxDates);
            holder.status = (TextView) convertView.findViewById(R.id.inboxStatus);
            holder.photo = (CircleImageView) convertView.findViewById(R.id.inboxPhoto);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InboxModel item = inboxList.get(position);
        // The photo URL is the prefix followed by the requester's employee id.
        imageLoader.DisplayImage(photoURL + item.getEmpId(), R.drawable.user_default, holder.photo);
        holder.employeeName.setText(item.getEmployeeName());
        holder.leaveType.setText(item.getLeaveTypeName());
        // One day shows once; a range shows "from - to". The count comes with its unit (days or
        // hours) as the server names it.
        String dates = item.getFromDate();
        if (item.getToDate() != null && !item.getToDate().isEmpty() && !item.getToDate().equals(item.getFromDate())) {
            dates = dates + " - " + item.getToDate();
        }
        holder.dates.setText(dates + " (" + item.getNoOfDays() + ")");
        holder.status.setText(item.getStatusValue());
        return convertView;
    }
}
