/*
 * Fills a list with one row per DocumentsModel. Six text fields of the item are copied into a
 * documents_list_item row, each value prefixed with ": ". Rows are built once and then reused:
 * getView inflates the layout only when the list passes no recycled view, caches the looked-up
 * children in a ViewHolder stored as the view's tag, and reads that tag back on reuse. The list
 * passed to the constructor is held by reference, so changes to it appear after
 * notifyDataSetChanged.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.DocumentsModel;

import java.util.ArrayList;

public class DocumentsAdapter extends BaseAdapter {


    /**
     * Backing list for getCount, getItem and getItemId; the constructor replaces this empty
     * default with the caller's list.
     */
    ArrayList<DocumentsModel> announcementModellist = new ArrayList<>();

    Context context;

    boolean isInternetPresent = false;

    public DocumentsAdapter(Context context, ArrayList<DocumentsModel> announcementModellist) {
        this.context = context;
        this.announcementModellist = announcementModellist;
    }

    @Override
    public int getCount() {
        return announcementModellist.size();
    }

    @Override
    public DocumentsModel getItem(int i) {
        return announcementModellist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id comes from the item's hashCode rather than its position, so two items that hash
        // alike share an id.
        return announcementModellist.get(i).hashCode();
    }

    /**
     * Caches a row's child views so a recycled row skips repeated findViewById lookups; there is
     * one holder per inflated row.
     */
    public static class ViewHolder {
        public TextView name;
        public TextView category;
        public TextView versionValue;
        public TextView uploaded_ByValue;
        public TextView description_Value;
        public TextView status_Value;
        private RelativeLayout downlaodLayout, uploadLayout;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Resolved before the recycling branch so the new-row and reused-row paths both bind the
        // same item.
        final DocumentsModel rowItem = getItem(position);


        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            // Passing parent with attachToRoot false gives the row layout params from the parent
            // without adding it; the list adds the row itself.
            convertView = inflater.inflate(R.layout.documents_list_item, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.nameValue);
            holder.category = (TextView) convertView.findViewById(R.id.categoryValue);
            holder.versionValue = (TextView) convertView.findViewById(R.id.versionValue);
            holder.uploaded_ByValue = (TextView) convertView.findViewById(R.id.uploaded_ByValue);
            holder.description_Value = (TextView) convertView.findViewById(R.id.description_Value);
            holder.status_Value = (TextView) convertView.findViewById(R.id.status_Value);
            holder.downlaodLayout = (RelativeLayout) convertView.findViewById(R.id.downlaodLayout);
            holder.uploadLayout = (RelativeLayout) convertView.findViewById(R.id.uploadLayout);

            // The else branch reads this tag back, so any recycled view reaching this method must
            // have been created here.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every text field is set on each call, including for reused rows, so no text from a
        // previously shown item survives.
        holder.name.setText(": " + rowItem.getAnnouncementTitle());
        holder.category.setText(": " + rowItem.getAnnouncementId());
        holder.versionValue.setText(": " + rowItem.getAnnLink());
        holder.uploaded_ByValue.setText(": " + rowItem.getCreatedBy());
        holder.description_Value.setText(": " + rowItem.getDescription());
        holder.status_Value.setText(": " + rowItem.getAnnouncementCode());
        // A fresh listener is set on each bind, replacing the one from the row's previous item.
        holder.downlaodLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
            }
        });

        return convertView;
    }
}
