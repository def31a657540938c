/*
 * Fills each time-off request row from its model, showing "---" for empty fields. The cancel area
 * appears only for cancellable requests in certain states, and the "used for" line appears only
 * when the model asks for it. The cancel button opens a dialog that demands a reason, then passes
 * it with the request, screen and leave type ids to the owning fragment's cancelTimeoffRequest.
 * The view button passes the request's details to the fragment's closeFragment. The reason field
 * is a single adapter-wide reference that each opened dialog overwrites.
 */
package com.RaldaVex.sutihr.fragments.alltimeoff;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.AllTimeOffModel;

import java.util.ArrayList;

public class AllTimeOffAdapter extends BaseAdapter {
    ArrayList<AllTimeOffModel> totalDataList=new ArrayList<>();
    Context context;
    /**
     * Reassigned to the EditText of whichever cancel dialog was opened last; the confirm listener
     * reads this field rather than a local variable.
     */
    EditText canceltext;
    AllTimeOffFragment fragment;


    public AllTimeOffAdapter(Context context, ArrayList<AllTimeOffModel> totalDataList,AllTimeOffFragment fragment) {
        this.context = context;
        this.fragment=fragment;
        this.totalDataList = totalDataList;
    }
    @Override
    public int getCount() {
        return totalDataList.size();    }

    @Override
    public Object getItem(int position) {

        return totalDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return totalDataList.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AllTimeOffModel allTimeOffModel=totalDataList.get(position);
        // The inflater is looked up from the context on every bind.
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vi = convertView;
        // A recycled row is not reset first, so every shown text and each toggled visibility below
        // is set on all paths.
        if (convertView == null)
            vi = mInflater.inflate(R.layout.alltimeoff_listitem, null);
        RelativeLayout viewLayout = (RelativeLayout) vi.findViewById(R.id.viewLayout);
        RelativeLayout cancelLayout = (RelativeLayout) vi.findViewById(R.id.cancelLayout);
        TextView requestedBy=(TextView)vi.findViewById(R.id.requestedby);
        TextView timeOfftype=(TextView)vi.findViewById(R.id.timeOffType);
        TextView fromToDate=(TextView)vi.findViewById(R.id.fromToDate);
        TextView noOfhrsdays=(TextView)vi.findViewById(R.id.noOfhrsdaysTv);
        TextView numberOfhrsOrDays=(TextView)vi.findViewById(R.id.numberOfHrsOrDays);
        TextView requestedOn=(TextView)vi.findViewById(R.id.requestedOn);
        TextView statusValue=(TextView)vi.findViewById(R.id.status);
        Button viewbutton=(Button)vi.findViewById(R.id.viewText);
        Button cancelbutton=(Button)vi.findViewById(R.id.cancelText);
        TextView timeOffUsedFor=(TextView)vi.findViewById(R.id.timeOffUsedFor);
        LinearLayout showUseTimeOffFor=(LinearLayout)vi.findViewById(R.id.showUsedTimeoffForLayout);

        System.out.println("inside adapter class");
        System.out.print("position"+position);
        System.out.println("requested by *****************"+allTimeOffModel.getCreatedBy());
        // Getters are dereferenced directly, so a null from the model throws NullPointerException
        // here and in the checks below.
        if(!allTimeOffModel.getCreatedBy().isEmpty()) {
            requestedBy.setText(allTimeOffModel.getCreatedBy());
        }
        else{
            requestedBy.setText("---");
        }

        // Both dates must be present; if either one is empty, the whole range shows "---".
        if((!allTimeOffModel.getFromDate().isEmpty())&&(!allTimeOffModel.getToDate().isEmpty())){
            fromToDate.setText(allTimeOffModel.getFromDate()+" to "+allTimeOffModel.getToDate());
        }
        else{
            fromToDate.setText("---");
        }
        if(!allTimeOffModel.getLeaveTypeName().isEmpty()){
            timeOfftype.setText(allTimeOffModel.getLeaveTypeName());
        }
        else{
            timeOfftype.setText("---");
        }
        String statuses = allTimeOffModel.getStatusId();
        System.out.println("statusid "+statuses);

        // The flag match ignores case, but the six status names are compared exactly, so a
        // lower-case "approved" keeps the cancel area hidden.
        if(allTimeOffModel.getCancelTimeoff().equalsIgnoreCase("true")){
            if((allTimeOffModel.getStatusValue().equals("Sent for Approval"))||(allTimeOffModel.getStatusValue().equals("New"))|| (allTimeOffModel.getStatusValue().equals("Approved"))||(allTimeOffModel.getStatusValue().equals("Saved"))||(allTimeOffModel.getStatusValue().equals("Availed"))||(allTimeOffModel.getStatusValue().equals("Taken"))){
                cancelLayout.setVisibility(View.VISIBLE);
            }
            else{
                cancelLayout.setVisibility(View.GONE);
            }
        } else{
            cancelLayout.setVisibility(View.GONE);
        }

        // The label is always the total-duration string; only the value beside it varies.
        noOfhrsdays.setText(context.getResources().getString(R.string.TotalDuration));
        if(!allTimeOffModel.getNoOfDays().equals("")){
            numberOfhrsOrDays.setText(allTimeOffModel.getNoOfDays());
        }
        else{
            numberOfhrsOrDays.setText("---");
        }
        if(!allTimeOffModel.getRequestedOn().isEmpty()){
            requestedOn.setText(allTimeOffModel.getRequestedOn());
            System.out.println(allTimeOffModel.getRequestedOn()+">>>>>>>>");
        }
        else{
            requestedOn.setText("---");
        }
        // The flag match ignores case; any other value, including empty, hides the whole layout.
        if(allTimeOffModel.getShowUseTimeOffFor().equalsIgnoreCase("true")) {
            showUseTimeOffFor.setVisibility(View.VISIBLE);
            if(!allTimeOffModel.getAnotherTimeOffName().isEmpty()){
                timeOffUsedFor.setText(allTimeOffModel.getAnotherTimeOffName());
            }
            else{
                timeOffUsedFor.setText("---");
            }
        }
        else{
            showUseTimeOffFor.setVisibility(View.GONE);
        }
        // Only a single space counts as missing here; an empty status string is displayed as it
        // is.
        if(!allTimeOffModel.getStatusValue().equals(" ")){
            statusValue.setText(allTimeOffModel.getStatusValue());
        }
        else{
            statusValue.setText("---");
        }


        // Listeners are set again on each bind, so a recycled button acts on the model captured
        // for this position.
        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context, R.style.PauseDialog);
                dialog.setContentView(R.layout.canceldialog);
                // Touches outside the dialog do not close it, which leaves its two buttons and the
                // back key as the ways out.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setTitle(context.getResources().getString(R.string.CancelTimeOff));
                dialog.show();
                TextView cancelreasonButton = (TextView) dialog.findViewById(R.id.cancelreasonButton);
                TextView cancelPopup = (TextView) dialog.findViewById(R.id.cancelpopup);
                canceltext=(EditText)dialog.findViewById(R.id.cancelReason);

                cancelPopup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Requests the soft keyboard hidden before dismissing.
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        dialog.dismiss();
                    }
                });

                cancelreasonButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty reason sets an error on the field and leaves the dialog open;
                        // whitespace-only text passes because only emptiness is checked.
                        if(canceltext.getText().toString().isEmpty()){
                            canceltext.setError(context.getResources().getString(R.string.Pleaseentercomment));
                        }else{
                            // The reason is sent together with the request id, screen id and leave
                            // type id; the adapter itself only hands them to the fragment.
                            fragment.cancelTimeoffRequest(canceltext.getText().toString(),allTimeOffModel.getRequestLeaveId(),allTimeOffModel.getScreenId(),allTimeOffModel.getLeaveTypeId());
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                            dialog.dismiss();
                        }
                    }
                });

            }
        });

        viewbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes leave type name, status, request id, screen id and requester name, in
                // that order, to the fragment.
                fragment.closeFragment(allTimeOffModel.getLeaveTypeName(), allTimeOffModel.getStatusValue(), allTimeOffModel.getRequestLeaveId(),allTimeOffModel.getScreenId(),allTimeOffModel.getCreatedBy());
            }
        });


        return vi;
    }

}
