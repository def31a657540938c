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

import java.util.ArrayList;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Rows of the in/out board: each colleague's photo, name, in/out status with its reason, out time
 * and expected time back, and the location when showLocation is set.
 */
public class InOutBoardAdapter extends BaseAdapter {
    public ImageLoader imageLoader;
    Context context;
    ArrayList<InOutBoardListModel> inOutBoardList;
    String photoURL;
    boolean showLocation;

    public InOutBoardAdapter(Context context, ArrayList<InOutBoardListModel> inOutBoardList, String photoURL, boolean showLocation) {
        this.context = context;
        this.inOutBoardList = inOutBoardList;
        this.photoURL = photoURL;
        this.showLocation = showLocation;
        imageLoader = new ImageLoader(context);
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
        return position;
    }

    public static class ViewHolder {
        CircleImageView profileImage;
        TextView empName;
        TextView status;
        TextView reason;
        TextView outTime;
        TextView estimatedInTime;
        TextView locationName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.inoutboard_list_item, parent, false);
            holder = new ViewHolder();
            holder.profileImage = (CircleImageView) convertView.findViewById(R.id.profile_image);
            holder.empName = (TextView) convertView.findViewById(R.id.empName);
            holder.status = (TextView) convertView.findViewById(R.id.inOutBoardStatus);
            holder.reason = (TextView) convertView.findViewById(R.id.reason);
            holder.outTime = (TextView) convertView.findViewById(R.id.outTime);
            holder.estimatedInTime = (TextView) convertView.findViewById(R.id.estimatedInTime);
            holder.locationName = (TextView) convertView.findViewById(R.id.locationName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InOutBoardListModel row = inOutBoardList.get(position);
        holder.empName.setText(row.getEmpName());
        holder.status.setText(row.getInOutBoardStatus());
        // Each optional line is hidden when empty, so a recycled row never shows another's value.
        showLine(holder.reason, row.getReason());
        showLine(holder.outTime, row.getOutTime());
        showLine(holder.estimatedInTime, row.getEstimatedInTime());
        showLine(holder.locationName, showLocation ? row.getLocationName() : "");
        // The photo URL prefix is followed by the employee's photo, as in the other employee lists.
        imageLoader.DisplayImage(photoURL + row.getPhoto(), R.drawable.user_default, holder.profileImage);
        return convertView;
    }

    private void showLine(TextView view, String value) {
        if (value != null && !value.isEmpty()) {
            view.setText(value);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
