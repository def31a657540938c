/*
 * Shows one list row per group of OpenShiftModel entries. The group's first entry fills the fixed
 * views: the employee name with code, the shift name, the time range, a colored square, and a
 * photo that ImageLoader fetches from photoURL followed by the employee id. Each further entry in
 * the group becomes a block built in code and appended to a vertical layout in the row. Rows are
 * recycled through a ViewHolder kept as the view's tag. For groups of two or more entries that
 * layout is emptied before it is rebuilt; otherwise it is hidden.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.OpenShiftModel;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ShiftMonthlyListAdapter extends BaseAdapter {

	Context context;
	/**
	 * Each inner list is one row and must hold at least one entry, because every bind reads
	 * get(0).
	 */
	ArrayList<ArrayList<OpenShiftModel>> inboxlist = new ArrayList<ArrayList<OpenShiftModel>>();
	String photoURL;
	public ImageLoader imageLoader;
	ConnectionDetector connectionDetector;
	boolean isInternetPresent;

	public ShiftMonthlyListAdapter(Context context,
			ArrayList<ArrayList<OpenShiftModel>> inboxlist, String photoURL) {
		super();
		this.context = context;
		this.inboxlist = inboxlist;
		// One loader serves all rows of this adapter.
		imageLoader = new ImageLoader(context);
		this.photoURL = photoURL;
	}

	public int getCount() {
		return inboxlist.size();
	}

	public Object getItem(int position) {
		return inboxlist.get(position);
	}

	public long getItemId(int position) {
		// The id is the inner list's hashCode, which is computed from its elements' hashCodes.
		return inboxlist.get(position).hashCode();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		System.out.println("getView " + position + " " + convertView);
		ViewHolder holder = null;
		LayoutInflater vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {

			convertView = vi.inflate(R.layout.shiftcalendar_monthly_list_item,
					null);
			holder = new ViewHolder();

			holder.verticalLinerlayout = (LinearLayout) convertView
					.findViewById(R.id.verticalLayout);
			holder.employeerName = (TextView) convertView
					.findViewById(R.id.addPersonNameTextview);
			holder.square = (View) convertView.findViewById(R.id.square);
			holder.shiftName = (TextView) convertView
					.findViewById(R.id.shiftName);
			holder.shiftTime = (TextView) convertView
					.findViewById(R.id.shiftTime);

			holder.addPersonImageView = (CircleImageView) convertView
					.findViewById(R.id.profile_image_inbox);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		int size = inboxlist.get(position).size();
		// With one entry the extra layout is hidden, and any old children stay in it unseen. With
		// two or more entries it is emptied and refilled; for example, a group of 3 adds 2 blocks.
		if (size > 1) {
			holder.verticalLinerlayout.removeAllViews();
			holder.verticalLinerlayout.setVisibility(View.VISIBLE);
		} else {
			holder.verticalLinerlayout.setVisibility(View.GONE);
		}
		// For first name "A", last name "B" and code "7" the text is "A B [7]".
		holder.employeerName.setText(inboxlist.get(position).get(0)
				.getFirstName()
				+ " "
				+ inboxlist.get(position).get(0).getLastName()
				+ " ["
				+ inboxlist.get(position).get(0).getEmpCode() + "]");
		holder.shiftName.setText(inboxlist.get(position).get(0).getShift());
		holder.shiftTime.setText(inboxlist.get(position).get(0).getShiftFrom()
				+ " to " + inboxlist.get(position).get(0).getShiftTo());

		// A non-empty code must be in a form Color.parseColor accepts, such as "#RRGGBB", or it
		// throws. When the code is empty the square gets a light gray background.
		if (!inboxlist.get(position).get(0).getColorCode().isEmpty()) {
			holder.square.setBackgroundColor(Color.parseColor(inboxlist
					.get(position).get(0).getColorCode()));
		} else {
			holder.square.setBackgroundColor(context.getResources().getColor(
					R.color.lightgray));
		}
		if (!(inboxlist.get(position).get(0).getEmpId().isEmpty())) {
			// The photo address is plain concatenation: photoURL followed directly by the employee
			// id.
			imageLoader.DisplayImage(
					photoURL + inboxlist.get(position).get(0).getEmpId(),
					R.drawable.user_default, holder.addPersonImageView);
		} else {
			// Through the loader, so a photo still loading for the row's previous employee is dropped.
			imageLoader.DisplayImage(null, R.drawable.user_default, holder.addPersonImageView);
		}
		System.out.println(position + "time " + photoURL
				+ inboxlist.get(position).get(0).getEmpId());

		// Starts at 1 because entry 0 already filled the fixed views. Each extra entry adds three
		// children (a divider, a square-and-name row, and a time text), so a group of n entries
		// adds 3(n-1) children.
		for (int loop = 1; loop < size; loop++) {

			// The divider is full width and 1 pixel high.
			LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 1);
			View v = new View(context); // a new View
			v.setLayoutParams(Params); // set the layout params for the View
			v.setBackgroundColor(context.getResources().getColor(
					R.color.lightHash)); // set the color of the View

			LinearLayout hLinLayout = new LinearLayout(context);
			hLinLayout
					.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
			hLinLayout.setOrientation(LinearLayout.HORIZONTAL); // set
																// orientation
																// of
																// LinearLayout
			hLinLayout.setGravity(Gravity.CENTER_VERTICAL); // set vertical
															// alignment of
															// the
															// LinearLayout to
															// center

			View square = new View(context); // a new View
			// The square is 20 by 20 pixels.
			square.setLayoutParams(new ViewGroup.LayoutParams(20, 20)); // set
																		// the
																		// layout
																		// params
																		// for
																		// the
																		// View
			if (!inboxlist.get(position).get(loop).getColorCode().isEmpty()) {
				// The same parseColor rule applies as for the first square, with light gray used
				// when the code is empty.
				square.setBackgroundColor(Color.parseColor(inboxlist
						.get(position).get(loop).getColorCode())); // set the
																	// color of
																	// the View
			} else {
				square.setBackgroundColor(context.getResources().getColor(
						R.color.lightgray));
			}

			TextView shift = new TextView(context);
			// setTextSize(14) takes scaled pixels, while the padding values are plain pixels.
			shift.setPadding(5, 5, 0, 5);
			shift.setTextSize(14);
			shift.setText(inboxlist.get(position).get(loop).getShift());

			TextView time = new TextView(context);
			time.setText(inboxlist.get(position).get(loop).getShiftFrom()
					+ " to "
					+ inboxlist.get(position).get(loop).getShiftTo());

			// The square and the shift name sit side by side in the horizontal row. The time text
			// is added below that row, not inside it.
			hLinLayout.addView(square);
			hLinLayout.addView(shift);
			holder.verticalLinerlayout.addView(v); // add it into the
													// LinearLayout
			holder.verticalLinerlayout.addView(hLinLayout); // add it into the
															// LinearLayout
			holder.verticalLinerlayout.addView(time); // add it into the
														// LinearLayout
		}

		return convertView;
	}

	/**
	 * Caches the row's fixed views so that findViewById runs only when a row is first inflated.
	 */
	public static class ViewHolder {
		public TextView employeerName, shiftName, shiftTime;
		CircleImageView addPersonImageView;
		LinearLayout verticalLinerlayout;
		View square;
	}

}
