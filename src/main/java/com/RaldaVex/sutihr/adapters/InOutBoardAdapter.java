/*
 * Fills each in/out board row from an InOutBoardListModel list held by reference. getView reuses a
 * recycled row through a ViewHolder kept in the view's tag, then sets every text field, the photo
 * and the location visibility for the current position. Photos load through one ImageLoader per
 * adapter, with URLs built from the photoURL prefix given at construction.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.InOutBoardListModel;
import com.RaldaVex.sutihr.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Colleagues on the in/out board: photo, name, status, reason, out time and expected return. The
 * location line shows only when the server says locations are shown (showLocation).
 */
public class InOutBoardAdapter extends BaseAdapter {

    Context context;
    /**
     * The constructor replaces this empty list with the caller's list, which the adapter shares
     * rather than copies.
     */
    ArrayList<InOutBoardListModel> inOutBoardList = new ArrayList<>();
    public ImageLoader imageLoader;
    String photoURL;
    boolean showLocation;

    public InOutBoardAdapter(Context context, ArrayList<InOutBoardListModel> inOutBoardList,
                             String photoURL, boolean showLocation) {
        this.context = context;
        this.inOutBoardList = inOutBoardList;
        // One loader serves every row and is given the application context rather than the
        // activity.
        imageLoader = new ImageLoader(context.getApplicationContext());
        this.photoURL = photoURL;
        this.showLocation = showLocation;
    }

    @Override
    public int getCount() {
        return inOutBoardList.size();
    }

    @Override
    public Object getItem(int position) {
        return inOutBoardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the model's hashCode, not its position.
        return inOutBoardList.get(position).hashCode();
    }

    /**
     * Holds the row's views, found once at inflation, so a recycled row skips the findViewById
     * lookups.
     */
    public static class ViewHolder {
        public TextView empName, status, reason, outTime, estimatedInTime, location;
        CircleImageView photo;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the inflater does not apply layout params on the item
            // layout's root.
            convertView = inflater.inflate(R.layout.inoutboardlist_item, null);
            holder = new ViewHolder();
            holder.empName = (TextView) convertView.findViewById(R.id.inOutEmpName);
            holder.status = (TextView) convertView.findViewById(R.id.inOutStatus);
            holder.reason = (TextView) convertView.findViewById(R.id.inOutReason);
            holder.outTime = (TextView) convertView.findViewById(R.id.inOutOutTime);
            holder.estimatedInTime = (TextView) convertView.findViewById(R.id.inOutEstimatedInTime);
            holder.location = (TextView) convertView.findViewById(R.id.inOutLocation);
            holder.photo = (CircleImageView) convertView.findViewById(R.id.inOutPhoto);
            convertView.setTag(holder);
        } else {
            // A recycled row still shows the previous item, so every view below is set again.
            holder = (ViewHolder) convertView.getTag();
        }
        InOutBoardListModel item = inOutBoardList.get(position);
        // The photo URL is the prefix followed by the photo name; user_default stands in while
        // it loads or when there is none.
        if (item.getPhoto() != null && !item.getPhoto().isEmpty()) {
            imageLoader.DisplayImage(photoURL + item.getPhoto(), R.drawable.user_default, holder.photo);
        } else {
            // Needed even when there is no photo, or a recycled row would keep the last employee's
            // picture.
            holder.photo.setImageResource(R.drawable.user_default);
        }
        holder.empName.setText(item.getEmpName());
        holder.status.setText(item.getInOutBoardStatus());
        holder.reason.setText(item.getReason());
        holder.outTime.setText(item.getOutTime());
        holder.estimatedInTime.setText(item.getEstimatedInTime());
        holder.location.setText(item.getLocationName());
        // Visibility is reset on each bind, and the text is set even when the line is hidden.
        holder.location.setVisibility(showLocation ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
