/*
 * Backs a list view with plain strings, one per row, shown in the scheduleName text of
 * performancemainlistitem. Rows are inflated once with their holder stored as the view's tag, so a
 * recycled row only has its text replaced.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;

import java.util.ArrayList;

public class PerformanceListAdapter extends BaseAdapter {
	Context context;
	/**
	 * The constructor replaces this initializer with the caller's list, so the adapter reads that
	 * list directly.
	 */
	ArrayList<String> performanceList = new ArrayList<String>();

	public PerformanceListAdapter(Context context,
								  ArrayList<String> performanceDetailList) {
		this.context = context;
		this.performanceList = performanceDetailList;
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

		// Ids are the string's hashCode, so equal strings in two rows share an id.
		return performanceList.get(position).hashCode();
	}

	public View getView(final int position, View view, ViewGroup parent) {
		System.out.println("getView " + position + " " + view);
		ViewHolder holder = null;
		LayoutInflater vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (view == null) {
			view = vi.inflate(R.layout.performancemainlistitem, null);
			holder = new ViewHolder();
			holder.scheduleName = (TextView) view.findViewById(R.id.scheduleName);


			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.scheduleName.setText(performanceList.get(position));


		return view;
	}

	public static class ViewHolder {
		public TextView scheduleName;

	}
}
