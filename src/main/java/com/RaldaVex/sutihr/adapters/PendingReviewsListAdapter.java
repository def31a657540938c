/*
 * Feeds a list view with one row per pending review record, reusing inflated rows through a holder
 * stored as the view's tag. The constructor fixes a mode string and a photo URL prefix. getView
 * fills name, type and schedule name for every row and loads the employee photo; the mode then
 * picks the row's title, arrow state, panels and click handlers. Click handlers hand the row's
 * record or ids back to the hosting activity through openPopUp, callRequestObject or
 * createRequestObjectForPrintDoc, so that activity type, not a plain Context, is required.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.fragments.performance.WaitningEvalutionsActivity;
import com.RaldaVex.sutihr.models.PendingReviewsDataModel;
import com.RaldaVex.sutihr.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class PendingReviewsListAdapter extends BaseAdapter {
	/**
	 * Typed as the concrete activity because row click handlers call its popup and request
	 * methods; it also supplies the inflater service and the image loader's context.
	 */
	WaitningEvalutionsActivity context;
	/**
	 * The constructor replaces this initializer with the caller's own list, so count, items and
	 * clicks reflect that list as it stands at each call.
	 */
	ArrayList<PendingReviewsDataModel> performanceList = new ArrayList<PendingReviewsDataModel>();
	public ImageLoader imageLoader;

	/**
	 * photoURL is a prefix that the employee id is appended to; isschedulemeeting is the mode
	 * string matched case-insensitively in getView and must be non-null there.
	 */
	String photoURL,isschedulemeeting;
	public PendingReviewsListAdapter(WaitningEvalutionsActivity context,
			ArrayList<PendingReviewsDataModel> performanceDetailList,String photoURL,String isschedulemeeting) {
		imageLoader=new ImageLoader(context);
		this.context = context;
		this.performanceList = performanceDetailList;
		this.photoURL=photoURL;
		this.isschedulemeeting=isschedulemeeting;

	}

	@Override
	public int getCount() {
		return performanceList.size();
	}

	@Override
	public Object getItem(int position) {
		return performanceList.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Ids come from the record's hashCode, so they are only as distinct as the model's
		// hashCode makes them.
		return performanceList.get(position).hashCode();
	}

	public View getView(final int position, View view, ViewGroup parent) {
		System.out.println("getView " + position + " " + view);
		ViewHolder holder = null;
		LayoutInflater vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated and its views are looked up once; a recycled row gets its holder
		// back from the tag, so every view the modes below touch must be found here.
		if (view == null) {
			view = vi.inflate(R.layout.pendingreviwlistitem, null);
			holder = new ViewHolder();
			holder.empName = (TextView) view.findViewById(R.id.empName);
			holder.reviewType = (TextView) view.findViewById(R.id.reviewType);
			holder.downLoadPdf = (ImageView) view.findViewById(R.id.downLoadpdf);
			holder.profile_image = (CircleImageView) view.findViewById(R.id.empImage);
			holder.reviewName = (TextView) view.findViewById(R.id.reviewName);

			holder.schedulemeeting = (ImageView) view.findViewById(R.id.schedulemeeting);
			holder.completeMeeting = (ImageView) view.findViewById(R.id.completemeeting);
			holder.reschedulemeeting = (ImageView) view.findViewById(R.id.reschedulemeeting);
			holder.feedbackmeeting = (ImageView) view.findViewById(R.id.feedbackmeeting);

			holder.arrowicon = (ImageView) view.findViewById(R.id.arrow);

			holder.rescheduleinpersonreviewmeetinglayout = (LinearLayout) view.findViewById(R.id.rescheduleinpersonreviewmeetinglayout);
			holder.scheduleinpersonreviewmeetinglayout = (LinearLayout) view.findViewById(R.id.scheduleinpersonreviewmeetinglayout);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}



		// The employee id is joined to the prefix to form the photo address, e.g. prefix "P/" and
		// id "42" give "P/42", with user_default passed as the placeholder resource; getEmpId must
		// be non-null.
		if (!performanceList.get(position).getEmpId().isEmpty()) {
			imageLoader.DisplayImage(photoURL+performanceList.get(position).getEmpId(), R.drawable.user_default, holder.profile_image);
		} else {
			// Through the loader, so a photo still loading for the row's previous employee is dropped.
			imageLoader.DisplayImage(null, R.drawable.user_default, holder.profile_image);
		}

		holder.reviewType.setText(performanceList.get(position).getReviewType());
		holder.empName.setText(performanceList.get(position).getEmpName());
		holder.reviewName.setText(performanceList.get(position).getScheduleName());
		// Reset on every bind because the in-person modes hide the arrow and a recycled row may
		// still carry that state.
		holder.arrowicon.setVisibility(View.VISIBLE);


		// The mode strings all differ, so at most one of the branches below runs; any other mode
		// keeps the schedule name as the title and leaves the arrow visible.
		if(isschedulemeeting.equalsIgnoreCase("esignreviews")){
			String inpersonstageval=performanceList.get(position).getPerfInPersonReviewMeetingScheduleId();
			holder.reviewName.setText(performanceList.get(position).getReviewName());

		}
		if (isschedulemeeting.equalsIgnoreCase("inPersonreviewmeetingself"))
		{
			String inpersonstageval=performanceList.get(position).getPerfInPersonReviewMeetingScheduleId();
			// In this mode the reschedule button shows the assessment icon and sends the whole
			// record to callRequestObject instead of opening a popup.
			holder.reschedulemeeting.setImageResource(R.drawable.assesement);
			holder.reviewName.setText(performanceList.get(position).getReviewName());
			holder.arrowicon.setVisibility(View.INVISIBLE);
			// Handlers read performanceList at click time through the captured position, so they
			// act on whatever record sits at that index when tapped.
			holder.feedbackmeeting.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					String perfScheduleEmpId = performanceList.get(position).getPerfScheduleEmpId();
					String performanceScheduleId = performanceList.get(position).getPerformanceScheduleId();
					String perfinpersonReviewMeetingScheduleId = performanceList.get(position).getPerfInPersonReviewMeetingScheduleId();
					String meetingScheduleSlotId = performanceList.get(position).getInPersonReviewMeetingScheduleSlotsId();
					// openPopUp takes the employee schedule id, the schedule id, the action key,
					// the meeting schedule id, four detail strings and the slot id; here only the
					// slot id is filled beyond the ids.
					context.openPopUp(perfScheduleEmpId, performanceScheduleId, "viewFeedback", perfinpersonReviewMeetingScheduleId, "","","","",meetingScheduleSlotId);
				}
			});
			holder.reschedulemeeting.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					String perfScheduleEmpId = performanceList.get(position).getPerfScheduleEmpId();
					String performanceScheduleId = performanceList.get(position).getPerformanceScheduleId();
					String perfinpersonReviewMeetingScheduleId = performanceList.get(position).getPerfInPersonReviewMeetingScheduleId();
					PendingReviewsDataModel model = performanceList.get(position);
					context.callRequestObject(model);
				}
			});

		}




		if(isschedulemeeting.equalsIgnoreCase("inPersonFeedbackPendingReviews")){
			String inpersonstageval=performanceList.get(position).getPerfInPersonReviewMeetingScheduleId();
			holder.reschedulemeeting.setImageResource(R.drawable.assesement);
			holder.reviewName.setText(performanceList.get(position).getReviewName());
			holder.arrowicon.setVisibility(View.INVISIBLE);
			// Uses the same ids as the self mode, but with the approverejectfeedback action and an
			// empty slot id.
			holder.feedbackmeeting.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					String perfScheduleEmpId = performanceList.get(position).getPerfScheduleEmpId();
					String performanceScheduleId = performanceList.get(position).getPerformanceScheduleId();
					String perfinpersonReviewMeetingScheduleId = performanceList.get(position).getPerfInPersonReviewMeetingScheduleId();
					context.openPopUp(perfScheduleEmpId, performanceScheduleId, "approverejectfeedback", perfinpersonReviewMeetingScheduleId, "","","","","");
				}
			});
			holder.reschedulemeeting.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					String perfScheduleEmpId = performanceList.get(position).getPerfScheduleEmpId();
					String performanceScheduleId = performanceList.get(position).getPerformanceScheduleId();
					String perfinpersonReviewMeetingScheduleId = performanceList.get(position).getPerfInPersonReviewMeetingScheduleId();
					PendingReviewsDataModel model = performanceList.get(position);

					context.callRequestObject(model);
				}
			});

		}


		// Only this mode toggles the two meeting panels and wires the schedule, complete and PDF
		// buttons.
		if(isschedulemeeting.equalsIgnoreCase("inpersonpendingreviews")){
			String inpersonstageval=performanceList.get(position).getPerfInPersonReviewMeetingScheduleId();
			String printpdf=performanceList.get(position).getPrintReview();
			holder.arrowicon.setVisibility(View.INVISIBLE);
			// A meeting schedule id of exactly "0" shows the schedule panel and hides the
			// reschedule panel; any other value, e.g. "17", does the reverse.
			if(inpersonstageval.equalsIgnoreCase("0")) {
				holder.rescheduleinpersonreviewmeetinglayout.setVisibility(View.GONE);
				holder.scheduleinpersonreviewmeetinglayout.setVisibility(View.VISIBLE);
			}else {
				holder.scheduleinpersonreviewmeetinglayout.setVisibility(View.GONE);
				holder.rescheduleinpersonreviewmeetinglayout.setVisibility(View.VISIBLE);
			}
			holder.reviewName.setText(performanceList.get(position).getReviewName());

			holder.downLoadPdf.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					String performanceScheduleId = performanceList.get(position).getPerformanceScheduleId();
					String perfScheduleEmpId = performanceList.get(position).getPerfScheduleEmpId();
					// The print request takes the schedule id, the employee schedule id and a
					// single space as its third argument.
					context.createRequestObjectForPrintDoc(performanceScheduleId,perfScheduleEmpId," ");
				}
			});
			holder.schedulemeeting.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					String perfScheduleEmpId = performanceList.get(position).getPerfScheduleEmpId();
					String performanceScheduleId = performanceList.get(position).getPerformanceScheduleId();
					String empName = performanceList.get(position).getEmpName();
					String reviewName = performanceList.get(position).getReviewName();
					String deptName = performanceList.get(position).getDeptName();
					String jobTitleName = performanceList.get(position).getJobTitleName();
					String perfinpersonReviewMeetingScheduleId = performanceList.get(position).getPerfInPersonReviewMeetingScheduleId();
					// Only the schedule action fills the four detail slots, with the employee,
					// review, department and job title names.
					context.openPopUp(perfScheduleEmpId, performanceScheduleId, "schedule", perfinpersonReviewMeetingScheduleId, empName,reviewName,deptName,jobTitleName,"");
				}
			});
			holder.completeMeeting.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					String perfScheduleEmpId = performanceList.get(position).getPerfScheduleEmpId();
					String performanceScheduleId = performanceList.get(position).getPerformanceScheduleId();
					String perfinpersonReviewMeetingScheduleId = performanceList.get(position).getPerfInPersonReviewMeetingScheduleId();
					context.openPopUp(perfScheduleEmpId, performanceScheduleId, "complete", perfinpersonReviewMeetingScheduleId, "","","","","");
				}
			});
			holder.feedbackmeeting.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					String perfScheduleEmpId = performanceList.get(position).getPerfScheduleEmpId();
					String performanceScheduleId = performanceList.get(position).getPerformanceScheduleId();
					String perfinpersonReviewMeetingScheduleId = performanceList.get(position).getPerfInPersonReviewMeetingScheduleId();
					context.openPopUp(perfScheduleEmpId, performanceScheduleId, "viewFeedback", perfinpersonReviewMeetingScheduleId, "","","","","");
				}
			});
			holder.reschedulemeeting.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					String perfScheduleEmpId = performanceList.get(position).getPerfScheduleEmpId();
					String performanceScheduleId = performanceList.get(position).getPerformanceScheduleId();
					String perfinpersonReviewMeetingScheduleId = performanceList.get(position).getPerfInPersonReviewMeetingScheduleId();
					String meetingScheduleSlotId = performanceList.get(position).getInPersonReviewMeetingScheduleSlotsId();
					// Here the reschedule button opens the view popup with the slot id, unlike the
					// other two in-person modes, where it sends the record to callRequestObject.
					context.openPopUp(perfScheduleEmpId, performanceScheduleId, "view", perfinpersonReviewMeetingScheduleId, "","","","",meetingScheduleSlotId);
				}
			});
		}

		return view;
	}

	/**
	 * Caches a row's child views so that a recycled row skips findViewById; the two layouts are
	 * the schedule and reschedule panels toggled in the inpersonpendingreviews mode.
	 */
	public static class ViewHolder {
		public TextView empName;
		public TextView reviewType;
		public TextView reviewName;

		ImageView schedulemeeting;
		ImageView completeMeeting;
		ImageView reschedulemeeting;
		ImageView feedbackmeeting;
		CircleImageView profile_image;
		ImageView downLoadPdf;
		ImageView arrowicon;

		LinearLayout rescheduleinpersonreviewmeetinglayout,scheduleinpersonreviewmeetinglayout;
	}
}
