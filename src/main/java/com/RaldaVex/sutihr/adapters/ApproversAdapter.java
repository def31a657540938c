/*
 * Shows one row per approver with name, employee code, department, job title and status, each
 * copied straight from ApproversModel with no placeholder for empty values. A row is inflated only
 * when no recycled view is given, and its TextViews are looked up again on every bind.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.ApproversModel;
import com.RaldaVex.sutihr.utils.ConnectionDetector;

import java.util.ArrayList;

public class ApproversAdapter extends BaseAdapter {
    Context context;
    ArrayList<ApproversModel> totalDataList = new ArrayList<ApproversModel>();
    ConnectionDetector connectionDetector;

    public ApproversAdapter(Context context, ArrayList<ApproversModel> totalDataList) {
        this.context = context;
        this.totalDataList = totalDataList;
    }

    @Override
    public int getCount() {
        return totalDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return totalDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id, so ids follow list order rather than the approver and
        // shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vi = convertView;
        if (convertView == null)
            vi = mInflater.inflate(R.layout.approvers_list_item, null);
        TextView approverName = (TextView) vi.findViewById(R.id.approverName);
        TextView approverCode = (TextView) vi.findViewById(R.id.approverCode);
        TextView departmentName = (TextView) vi.findViewById(R.id.departmentName);
        TextView jobTitle = (TextView) vi.findViewById(R.id.jobTitle);
        TextView status = (TextView) vi.findViewById(R.id.status);
        // tempModel is fetched but the bindings below read totalDataList.get(position) again,
        // which returns the same element.
        final ApproversModel tempModel = totalDataList.get(position);
        System.out.println("inside adapter class");
        System.out.print("position" + position);

        // Values are set without checks; TextView shows a null value as empty text.
        approverName.setText(totalDataList.get(position).getApproverName());
        System.out.println("approever name"+totalDataList.get(position).getApproverName()+"///");
        approverCode.setText(totalDataList.get(position).getApproverEmpCode());
        System.out.println("approever code"+totalDataList.get(position).getApproverEmpCode()+"///");
        departmentName.setText(totalDataList.get(position).getApproverDepartmentName());
        jobTitle.setText(totalDataList.get(position).getApproverJobTitle());
        status.setText(totalDataList.get(position).getApproverStatusValue());

        return vi;
    }

}
