/*
 * Shows one row per entry in maintitle, yet every row carries the same applied-leave count, leave
 * name, date range, status and button text passed to the constructor, so the list repeats a single
 * leave. Each row's button hands leaveId to the Chatbotvoice fragment's cancelTimeOff. Rows
 * alternate between two background selectors according to position parity.
 */
package com.RaldaVex.sutihr.adapters;

import android.app.Activity;
import android.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.utils.Chatbotvoice;

public class CancelTimeoffAdapter extends ArrayAdapter<String> {
    private  int positionvalue;
    private final Activity context;
    private final String[] maintitle;
    private final String leaveName;
    private final String appliedLeaves;
    private final String status;
    private final String todate;
    private final String fromdate;
    private final String btn;
    private final String leaveId;
    Chatbotvoice fragment;
    Fragment Chatbotvoice;

    /**
     * The parameter order (appliedLeaves, fromdate, status, todate, leaveName) differs from the
     * field order, so callers must pass the values in this order.
     */
    public CancelTimeoffAdapter(Activity context, String[] maintitle, String appliedLeaves, String fromdate, String status, String todate, String leaveName, String btn, String leaveId, com.RaldaVex.sutihr.utils.Chatbotvoice fragment) {
        super(context, R.layout.test_list_item, maintitle);
        this.fragment = fragment;
        this.context = context;
        this.maintitle = maintitle;
        this.leaveName = leaveName;
        this.appliedLeaves = appliedLeaves;
        this.status = status;
        this.todate = todate;
        this.fromdate = fromdate;
        this.btn = btn;
        this.leaveId = leaveId;
    }

    /**
     * Inflates a new row on every call and ignores view, so no row is recycled.
     */
    public View getView(int position, View view, ViewGroup parent) {
        positionvalue = position;
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.canceltimeoff_listitem, null, true);

        TextView txtTitle = (TextView) rowView.findViewById(R.id.appliedLeaves);
        TextView typesofleave = (TextView) rowView.findViewById(R.id.leaveName);
        TextView timeoff = (TextView) rowView.findViewById(R.id.fromdate);
        TextView statuses = (TextView) rowView.findViewById(R.id.status);
        Button cancelTimeoff = (Button) rowView.findViewById(R.id.cancelTimeoff);


        cancelTimeoff.setText(btn);
        txtTitle.setText(":  " + appliedLeaves);
        typesofleave.setText(":  " + leaveName);
        // Joins the two dates, so a from of A and a to of B display as ":  A to B".
        timeoff.setText(":  " + fromdate + " to " + todate);
        statuses.setText(":  " + status);

        cancelTimeoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String leaveid = leaveId;
                System.out.println("leaveid : " + leaveid);
                // Every row's button sends the same leaveId, whatever its position.
                fragment.cancelTimeOff(leaveid);

            }
        });
        System.out.println("position value............." + positionvalue);

        // Even positions get listselector_latest and odd ones get listalternate_selector, so
        // positions 0 and 2 share one look and 1 and 3 the other.
        if (positionvalue % 2 == 0) {
            rowView.setBackground(context.getResources().getDrawable(R.drawable.listselector_latest));
        } else {
            rowView.setBackground(context.getResources().getDrawable(R.drawable.listalternate_selector));
        }


        return rowView;
    }
}
