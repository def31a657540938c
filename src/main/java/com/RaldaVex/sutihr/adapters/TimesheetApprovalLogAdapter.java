/*
 * Binds each time-off request in a list to an inflated row and sends the row's two actions back to
 * the owning AllTimeOffFragment. getView fills the text fields, falling back to "---" for empty
 * values, and uses the cancel flag and the status to decide whether the cancel button appears.
 * Tapping view calls the fragment's closeFragment with the request's identifiers. Tapping cancel
 * opens a dialog that requires a reason before handing it to cancelTimeoffRequest. The constructor
 * keeps the caller's list reference, so the rows reflect whatever that list holds when the view
 * asks for them.
 */
package com.RaldaVex.sutihr.adapters;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.fragments.alltimeoff.AllTimeOffFragment;
import com.RaldaVex.sutihr.models.AllTimeOffModel;

import java.util.ArrayList;

public class TimesheetApprovalLogAdapter extends BaseAdapter {

	Context context;
	ArrayList<AllTimeOffModel> totalDataList=new ArrayList<>();

	/**
	 * Reassigned each time a cancel dialog opens, and the submit handler reads the reason through
	 * this field, so it always refers to the EditText of the most recently opened dialog.
	 */
	EditText canceltext;
	AllTimeOffFragment fragment;

	public TimesheetApprovalLogAdapter(final Context context, final ArrayList<AllTimeOffModel> totalDataList, final AllTimeOffFragment fragment) {
		this.context = context;
		this.fragment = fragment;
		this.totalDataList = totalDataList;
	}

	@Override
	public int getCount() {
		return totalDataList.size();
	}

	@Override
	public Object getItem(final int position) {
		return totalDataList.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// Ids come from the model's hashCode, so two models that hash equally share an id.
		return totalDataList.get(position).hashCode();
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Rows are reused when the list recycles them, but no holder is kept. Each view is looked
		// up again on every call, and the fields below are set again, so a recycled row takes its
		// content from the item now at this position.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.alltimeoff_listitem, null);
		RelativeLayout viewLayout = (RelativeLayout) convertView.findViewById(R.id.viewLayout);
		RelativeLayout cancelLayout = (RelativeLayout) convertView.findViewById(R.id.cancelLayout);
		TextView requestby = (TextView) convertView.findViewById(R.id.requestedby);
		TextView timeoffType = (TextView) convertView.findViewById(R.id.timeOffType);
		TextView fromandtodate = (TextView) convertView.findViewById(R.id.fromToDate);
		final TextView noofhrsord =(TextView)convertView.findViewById(R.id.noOfhrsdaysTv); 
		TextView numberofhrsdays = (TextView) convertView.findViewById(R.id.numberOfHrsOrDays);
		TextView requestedOn = (TextView) convertView.findViewById(R.id.requestedOn);
		TextView status = (TextView) convertView.findViewById(R.id.status);
		TextView view = (TextView) convertView.findViewById(R.id.viewText);
		TextView cancelText = (TextView) convertView.findViewById(R.id.cancelText);
		final TextView useTimeoffForTv = (TextView)convertView.findViewById(R.id.timeOffUsedFor);
		LinearLayout usedTimeoffForLayout = (LinearLayout)convertView.findViewById(R.id.showUsedTimeoffForLayout);
		final AllTimeOffModel allTimeOffModel = totalDataList.get(position);
		System.out.println("inside adapter class");
		System.out.print("position"+position);
		
		System.out.println("requested by *****************"+allTimeOffModel.getCreatedBy());
		if (!allTimeOffModel.getCreatedBy().isEmpty()) {
			requestby.setText(allTimeOffModel.getCreatedBy());
		} else {
			requestby.setText("---");
		}
		
		if (!allTimeOffModel.getFromDate().isEmpty() && !allTimeOffModel.getToDate().isEmpty()) {
			fromandtodate.setText(allTimeOffModel.getFromDate() + " to "+ allTimeOffModel.getToDate());
		} else {
			fromandtodate.setText("---");
		}
		
		if (!allTimeOffModel.getLeaveTypeName().isEmpty()) {
			timeoffType.setText(allTimeOffModel.getLeaveTypeName());
		} else {
			timeoffType.setText("---");
		}
		
		
		final String statusId = allTimeOffModel.getStatusId();
		System.out.println("statusid "+statusId);
		// The cancel button appears only when the cancel flag is "true" in any case and the status
		// is one of six exact, case-sensitive values. In that case view and cancel split the row
		// at weight 0.5 each, 70 pixels high. Otherwise view takes weight 1 and cancel is GONE.
		// For example, flag "TRUE" with status "Rejected" gives a single full-width view button.
		if( allTimeOffModel.getCancelTimeoff().equalsIgnoreCase("true")) {
			if (allTimeOffModel.getStatusValue().equals("Sent for Approval")|| (allTimeOffModel.getStatusValue().equals("New")) 
					|| allTimeOffModel.getStatusValue().equals("Approved")
					|| allTimeOffModel.getStatusValue().equals("Saved")
					|| allTimeOffModel.getStatusValue().equals("Availed")
					|| allTimeOffModel.getStatusValue().equals("Taken")) {
				viewLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 70, 0.5f));
				cancelLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 70, 0.5f));
				cancelLayout.setVisibility(View.VISIBLE);
			} else {
				viewLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 70, 1f));
				cancelLayout.setVisibility(View.GONE);
			}
		}else{
			viewLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 70, 1f));
			cancelLayout.setVisibility(View.GONE);
		}


		// The duration label always reads the TotalDuration string, and the value beside it is the
		// model's day count.
		noofhrsord.setText(context.getResources().getString(R.string.TotalDuration));
		if (!allTimeOffModel.getNoOfDays().equals("")) {
			numberofhrsdays.setText(allTimeOffModel.getNoOfDays());
		} else {
			numberofhrsdays.setText("---");
		}
		if (!allTimeOffModel.getRequestedOn().isEmpty()) {
			requestedOn.setText(allTimeOffModel.getRequestedOn());
			
			System.out.println(allTimeOffModel.getRequestedOn()+">>>>>>>>");
		} else {
			requestedOn.setText("---");
		}
		
		// The used-for section shows only when its flag is "true" ignoring case. When it is
		// hidden, its text is left as it was.
		if (allTimeOffModel.getShowUseTimeOffFor().equalsIgnoreCase("true")){
			usedTimeoffForLayout.setVisibility(View.VISIBLE);
			if (!allTimeOffModel.getAnotherTimeOffName().isEmpty()) {
				useTimeoffForTv.setText(allTimeOffModel.getAnotherTimeOffName());
			} else {
				useTimeoffForTv.setText("---");
			}
		}else{
			usedTimeoffForLayout.setVisibility(View.GONE);
		}
		// Only a status of exactly one space falls back to "---". An empty status is set as empty
		// text.
		if (!allTimeOffModel.getStatusValue().equals(" ")) {
			status.setText(allTimeOffModel.getStatusValue());
		} else {
			status.setText("---");
		}

		// The listener is set again on every bind, replacing the previous one, so a recycled row's
		// button acts on the item now at this position.
		cancelLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(final View v) {

				final Dialog dialog = new Dialog(context, R.style.PauseDialog);
				dialog.setContentView(R.layout.canceldialog);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setTitle(context.getResources().getString(R.string.CancelTimeOff));
				dialog.show();
				final TextView cancelreasonButton = (TextView) dialog.findViewById(R.id.cancelreasonButton);
				final TextView cancelpopup = (TextView) dialog.findViewById(R.id.cancelpopup);
				canceltext = (EditText) dialog.findViewById(R.id.cancelReason);
				cancelpopup.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Sets the dialog window's soft input state to always hidden before
						// dismissing. The submit path does the same.
						dialog.getWindow().setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
						dialog.dismiss();
					}
				});

				cancelreasonButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(final View v) {

						// An empty reason puts an error on the field and keeps the dialog open.
						// Text made only of spaces is not empty, so it is sent.
						if (canceltext.getText().toString().isEmpty()) {
							canceltext.setError(context.getResources().getString(R.string.Pleaseentercomment));
						} else {
							
							// Passes the reason together with the request, screen and leave type
							// ids. The dialog is dismissed as soon as this call returns.
							fragment.cancelTimeoffRequest(canceltext.getText().toString(), allTimeOffModel.getRequestLeaveId(), allTimeOffModel.getScreenId(),allTimeOffModel.getLeaveTypeId());
							dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
							dialog.dismiss();
						}
					}
				});
			}
		});

		viewLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				
				// Sends the request's type name, status, ids and requester to the fragment. What
				// happens next depends on closeFragment.
				fragment.closeFragment(allTimeOffModel.getLeaveTypeName(), allTimeOffModel.getStatusValue(), allTimeOffModel.getRequestLeaveId(), allTimeOffModel.getScreenId(),allTimeOffModel.getCreatedBy());
			}

		});

		return convertView;
	}

}
