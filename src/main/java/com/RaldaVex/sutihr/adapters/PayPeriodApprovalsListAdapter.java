/*
 * Shows employees' timesheets for a pay period as payperiodapprovalslist_item rows, each with a
 * photo, name, job title and status icon. Photos are fetched through an ImageLoader, using a URL
 * made from a base string given to the constructor plus the employee id. getView reuses recycled
 * rows through a ViewHolder tag. It resets the photo and icon on every bind so nothing from a
 * previously shown employee stays on the row.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.TimeSheetPayPeriodModel;
import com.RaldaVex.sutihr.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class PayPeriodApprovalsListAdapter extends BaseAdapter {

    Context context;
    ArrayList<TimeSheetPayPeriodModel> payPeriodApprovalslist = new ArrayList<>();
    public ImageLoader imageLoader;
    /**
     * This is the base prefix; each employee id is appended to it to form the photo URL.
     */
    String photoURL;

    public PayPeriodApprovalsListAdapter(Context context, ArrayList<TimeSheetPayPeriodModel> payPeriodApprovalslist,
                                         String photoURL) {
        this.context = context;
        this.payPeriodApprovalslist = payPeriodApprovalslist;
        // The loader is built from the application context, not from the context the adapter was
        // given.
        imageLoader = new ImageLoader(context.getApplicationContext());
        this.photoURL = photoURL;
    }

    @Override
    public int getCount() {

        return payPeriodApprovalslist.size();
    }

    @Override
    public Object getItem(int position) {

        return payPeriodApprovalslist.get(position);
    }

    @Override
    public long getItemId(int position) {

        return payPeriodApprovalslist.get(position).hashCode();
    }

    public static class ViewHolder {
        public TextView employeeName, estimatedInTime, empDesignation, reason; 
        ImageView statusIcon;
       CircleImageView addPersonImageView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        System.out.println("getView " + position + " " + convertView);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated and its views looked up only when convertView is null; otherwise
        // the holder comes back from the tag.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.payperiodapprovalslist_item,
                    null);
            holder = new ViewHolder();
            holder.empDesignation = (TextView) convertView
                    .findViewById(R.id.empDesignation);
           holder.employeeName = (TextView) convertView
                    .findViewById(R.id.empname);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.status);
            holder.addPersonImageView = (CircleImageView)convertView.findViewById(R.id.profile_image_payperiod);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The URL is a plain concatenation: base "X/" and id "42" give "X/42". It is built before
        // the id is checked, but it is used only when the id is non-empty.
        String imageURL = photoURL +payPeriodApprovalslist.get(position).getEmpId() ;
         if (!payPeriodApprovalslist.get(position).getEmpId().isEmpty()) {
            imageLoader.DisplayImage(imageURL, R.drawable.user_default, holder.addPersonImageView);
         } else {
            // Through the loader, so a photo still loading for the row's previous employee is dropped.
            imageLoader.DisplayImage(null, R.drawable.user_default, holder.addPersonImageView);
         }
        // Status matching is exact and case-sensitive. "Pending" and "sentForApproval" share the
        // same icon. Any other value shows no icon.
        holder.statusIcon.setImageDrawable(null);
        // An empty status skips the checks and leaves the icon cleared. A null status would throw
        // on isEmpty.
        if(!payPeriodApprovalslist.get(position).getTimeSheetStatus().isEmpty()) {
            if (payPeriodApprovalslist.get(position).getTimeSheetStatus().equals("Approved")) {
                holder.statusIcon.setImageResource(R.drawable.timesheet_approvedicon);
            } else if (payPeriodApprovalslist.get(position).getTimeSheetStatus().equals("sentForApproval")) {
                holder.statusIcon.setImageResource(R.drawable.timesheet_sentforapproval);
            } else if (payPeriodApprovalslist.get(position).getTimeSheetStatus().equals("Pending")) {
                holder.statusIcon.setImageResource(R.drawable.timesheet_sentforapproval);
            } else if (payPeriodApprovalslist.get(position).getTimeSheetStatus().equals("Rejected")) {
                holder.statusIcon.setImageResource(R.drawable.timesheet_rejectedicon);
            }

        }
        // The name and job title are set as given, with no placeholder for empty values.
        holder.employeeName.setText(payPeriodApprovalslist.get(position).getEmployeeName());
        holder.empDesignation.setText(payPeriodApprovalslist.get(position).getJobTitle());

        return convertView;
    }

}
