/*
 * Binds a list of PerformanceListModel reviews to list rows, each an inflated performancelistitem
 * layout whose child views are cached in a ViewHolder stored as the row's tag so that recycled
 * rows skip the lookups. getView copies the schedule name, due date, status, rating and review
 * period into text fields, each with a ":  " prefix except the name. It then sets the arrow icon
 * and touch-mode focusability from the review process, employee status and status. The download,
 * review-status and comments icons appear only when their model flags equal "true", ignoring case.
 * Taps on those icons call back into the MyReviewsListActivity given to the constructor with the
 * row's scheduled id and scheduled employee id.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.fragments.performance.MyReviewsListActivity;
import com.RaldaVex.sutihr.models.PerformanceListModel;

import java.util.ArrayList;

public class ReviewsListAdapter extends BaseAdapter {

	ImageView download;
	MyReviewsListActivity myActivity;
	/**
	 * The constructor replaces this with the caller's list reference, so changes the caller makes
	 * to that list show once the adapter is told the data changed.
	 */
	ArrayList<PerformanceListModel> performanceList = new ArrayList<PerformanceListModel>();

	public ReviewsListAdapter(MyReviewsListActivity myActivity, ArrayList<PerformanceListModel> performanceList) {
		super();
		this.myActivity = myActivity;
		this.performanceList = performanceList;
	}

	public int getCount() {
		return performanceList.size();
	}

	public Object getItem(int position) {
		return performanceList.get(position);
	}

	public long getItemId(int position) {
		// The row id is the model's hashCode, so ids are only as distinct and stable as
		// PerformanceListModel.hashCode makes them.
		return performanceList.get(position).hashCode();
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		System.out.println("getView " + position + " " + convertView);
		ViewHolder holder = null;
		LayoutInflater vi = (LayoutInflater) myActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Child views are looked up only when a row is inflated; a recycled row gets them back
		// from the holder saved with setTag.
		if (convertView == null) {
			convertView = vi.inflate(R.layout.performancelistitem, null);
			holder = new ViewHolder();
			holder.reviewStatusLT =  (LinearLayout)convertView.findViewById(R.id.reviewStatusLT);
			holder.duedateLT =  (LinearLayout)convertView.findViewById(R.id.duedateLT);
			holder.reviewPeriodLT =  (LinearLayout)convertView.findViewById(R.id.reviewPeriodLT);
			holder.ratingLT =  (LinearLayout)convertView.findViewById(R.id.ratingLT);
			holder.scheduleName = (TextView) convertView.findViewById(R.id.scheduleName);
			holder.duedate = (TextView) convertView.findViewById(R.id.duedate);
			holder.reviewStatus = (TextView) convertView.findViewById(R.id.reviewStatus);
			holder.download = (ImageView) convertView.findViewById(R.id.download);
			holder.viewComments = (ImageView) convertView.findViewById(R.id.viewComments);
			   // The status text is made visible once, at inflation, and recycled rows keep that
			   // setting.
			   holder.reviewStatus.setVisibility(View.VISIBLE);
			holder.showreviewStatus = (ImageView) convertView.findViewById(R.id.showreviewStatus);
			holder.rating = (TextView) convertView.findViewById(R.id.rating);
			holder.reviewPeriod = (TextView) convertView.findViewById(R.id.reviewPeriod);
			holder.mainlayout = (RelativeLayout) convertView.findViewById(R.id.mainlayout);
			holder.listviewarrow_icon = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.scheduleName.setText(performanceList.get(position).getScheduleName());
		holder.duedate.setText(":  " + performanceList.get(position).getReviewEndDate());
		holder.reviewStatus.setText(":  " + performanceList.get(position).getStatus());
		// All four label rows are made visible on every bind, because a recycled row keeps
		// whatever visibility it had before.
		holder.reviewPeriodLT.setVisibility(View.VISIBLE);
		holder.ratingLT.setVisibility(View.VISIBLE);
		holder.reviewStatusLT.setVisibility(View.VISIBLE);
		holder.duedateLT .setVisibility(View.VISIBLE);
		// Cases: "Top Down" with a non-empty employee status and status "in process" gives a shown
		// arrow and a row not focusable in touch mode. "Top Down" with any other status or an
		// empty employee status gives an invisible arrow and a focusable row. Any other process
		// gives a shown arrow and no focus. Every branch sets both properties, so nothing carries
		// over from a recycled row.
		if (performanceList.get(position).getReviewProcess().equalsIgnoreCase("Top Down")) {
			if (!performanceList.get(position).getEmpStatus().isEmpty()) {
				if (performanceList.get(position).getStatus().equalsIgnoreCase("In Process")) {
					holder.listviewarrow_icon.setVisibility(View.VISIBLE);
					holder.mainlayout.setFocusableInTouchMode(false);
				} else {
					holder.listviewarrow_icon.setVisibility(View.INVISIBLE);
					holder.mainlayout.setFocusableInTouchMode(true);
				}

			} else {
				holder.listviewarrow_icon.setVisibility(View.INVISIBLE);
				holder.mainlayout.setFocusableInTouchMode(true);
			}
		}

		else {
			holder.mainlayout.setFocusableInTouchMode(false);
			holder.listviewarrow_icon.setVisibility(View.VISIBLE);
		}
		// An empty rating shows the placeholder ":   --- " in place of a value.
		if(!performanceList.get(position).getOveralRating().isEmpty()){
		holder.rating.setText(":  " + performanceList.get(position).getOveralRating());
		}
		else{
			holder.rating.setText(":   --- ");
		}
		// Each icon flag is compared to "true" ignoring case, so "TRUE" shows the icon and any
		// other text sets GONE, which also frees the icon's space in the layout.
		if (performanceList.get(position).getViewReviewStatus().equalsIgnoreCase("true"))
			holder.showreviewStatus.setVisibility(View.VISIBLE);

		else
			holder.showreviewStatus.setVisibility(View.GONE);

		if (performanceList.get(position).getDownload().equalsIgnoreCase("true"))
			
			holder.download.setVisibility(View.VISIBLE);
		else
			
			holder.download.setVisibility(View.GONE);
		
		if (performanceList.get(position).getViewReviewComments().equalsIgnoreCase("true"))
			holder.viewComments.setVisibility(View.VISIBLE);
		else
			holder.viewComments.setVisibility(View.GONE);

		// With a from value A and a to value B, the field reads ":  A to B".
		holder.reviewPeriod.setText(":  " + performanceList.get(position).getReviewPeriodFrom() + " to "
				+ performanceList.get(position).getReviewPeriodTo());
		
		// Listeners are set again on every bind and replace the ones a recycled row had. Each
		// listener captures this bind's final position and reads the list at tap time.
		holder.download.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                 String scheduledId = performanceList.get(position).getScheduledId();
                 String scheduledEmpId = performanceList.get(position).getScheduledEmpId();
                 String action = performanceList.get(position).getAction();
                myActivity.createRequestObjectForPrintDoc(scheduledId, scheduledEmpId, action);
            }
        });
		
		holder.showreviewStatus.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                 String scheduledId = performanceList.get(position).getScheduledId();
                 String scheduledEmpId = performanceList.get(position).getScheduledEmpId();
                 myActivity.createRequestObjectForReviewStatusPopup(scheduledId, scheduledEmpId);
            }
        });
		
		holder.viewComments.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                 String scheduledId = performanceList.get(position).getScheduledId();
                 String scheduledEmpId = performanceList.get(position).getScheduledEmpId();
                 myActivity.createRequestObjectForReviewCommentsPopup(scheduledId, scheduledEmpId);
            }
        });
		return convertView;
	}

	/**
	 * Holds the row's child views so that findViewById runs only when a row is first inflated.
	 */
	public static class ViewHolder {
		public TextView scheduleName, duedate, reviewStatus, rating, reviewPeriod;
		LinearLayout reviewStatusLT,  duedateLT,  reviewPeriodLT,  ratingLT;
		RelativeLayout mainlayout;
		ImageView download, showreviewStatus , viewComments , listviewarrow_icon;

	}

}
