/*
 * Lists resumes and narrows them with a text search over name, code and requisition name.
 * resumeList and originalData hold the full list, while filteredData holds the rows on screen.
 * getCount, getItem, getView and the more button all read filteredData, and ItemFilter replaces it
 * after each search. The constructor casts the context to ResumeListActivity, which the more
 * button uses to open its popup and which the filter marks as searching.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.ResumeListActivity;
import com.RaldaVex.sutihr.models.CommonForMultipleClassesDataModel;

import java.util.ArrayList;
import java.util.List;

public class ResumeListAdapter extends BaseAdapter implements Filterable{
	

	ArrayList<CommonForMultipleClassesDataModel> resumeList=new ArrayList<CommonForMultipleClassesDataModel>();
	ItemFilter mFilter = new ItemFilter();
	Context context;
	/**
	 * originalData and filteredData both start as the list passed in. originalData sets the filter
	 * loop's count, and publishResults swaps a new list into filteredData.
	 */
	private List<CommonForMultipleClassesDataModel> originalData = null;
	private List<CommonForMultipleClassesDataModel> filteredData = null;
	ResumeListActivity resumeListActivity;
	public ResumeListAdapter(Context context, ArrayList<CommonForMultipleClassesDataModel> resumeList) {
		this.context=context;
		// Any context other than a ResumeListActivity throws ClassCastException here.
		resumeListActivity=(ResumeListActivity) context;
		this.resumeList=resumeList;
		this.filteredData = this.resumeList;
		this.originalData = resumeList;
	}

	@Override
	public int getCount() {
		return filteredData.size();
	}

	@Override
	public Object getItem(int position) {
		return filteredData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return filteredData.get(position).hashCode();
	}
	
	public Filter getFilter() {
		return mFilter;
	}
	/**
	 * Returns the rows currently shown. This is the full list until a filter result replaces it.
	 */
	public ArrayList<CommonForMultipleClassesDataModel> getFilterList(){
		return (ArrayList<CommonForMultipleClassesDataModel>) filteredData;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		System.out.println("getView "+position+" "+convertView);
		ViewHolder viewHolder = null;
		if(convertView==null){
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView=inflater.inflate(R.layout.resumelistitem, null);
			viewHolder=new ViewHolder();
			viewHolder.more=(TextView)convertView.findViewById(R.id.more);
			viewHolder.name=(TextView)convertView.findViewById(R.id.name);
			viewHolder.resumeCode=(TextView)convertView.findViewById(R.id.resumeCode);
			viewHolder.requisitionName=(TextView)convertView.findViewById(R.id.requisitionName);
			viewHolder.shortListLT=(RelativeLayout) convertView.findViewById(R.id.shortListLT);
			viewHolder.rejectLT=(RelativeLayout) convertView.findViewById(R.id.rejectLT);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		// Each empty field shows "---" instead of a blank.
		if(filteredData.get(position).getName().isEmpty()){
			viewHolder.name.setText("---");
		}else{
			viewHolder.name.setText(filteredData.get(position).getName());
		}
		if(filteredData.get(position).getCode().isEmpty()){
			viewHolder.resumeCode.setText("---");
		}else{
			viewHolder.resumeCode.setText(filteredData.get(position).getCode());
		}
		if(filteredData.get(position).getRequisitionName().isEmpty()){
			viewHolder.requisitionName.setText("---");
		}else{
			viewHolder.requisitionName.setText(filteredData.get(position).getRequisitionName());
		}
		// The click reads filteredData when it happens, at the position the row was bound with. It
		// passes that row's button flags, IDs, email and name to showMorePopup.
		viewHolder.more.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				resumeListActivity.showMorePopup(filteredData.get(position).getShowScheduleButton(),
						filteredData.get(position).getShowShortlistButton(),filteredData.get(position).getShowSendMailButton(),
						filteredData.get(position).getShowRejectButton(),filteredData.get(position).getShowNotesButton(),
						filteredData.get(position).getResumeId(),filteredData.get(position).getEmailId(),
						filteredData.get(position).getName(),filteredData.get(position).getSelectionProcessId(),
						filteredData.get(position).getRequisitionId(),filteredData.get(position).getShowReplyToOption());
			}
		});
		return convertView;
		
	}
	private class ItemFilter extends Filter {
		
		/**
		 * Runs on Filter's worker thread. Matching is a case-insensitive substring search over
		 * first name, last name, "first last", code and requisition name, and an empty query
		 * matches every row. For example, "n s" matches John Smith only through the combined name
		 * "john smith".
		 */
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			String filterString = constraint.toString().toLowerCase();

			FilterResults results = new FilterResults();

			final int count = originalData.size();
			final ArrayList<CommonForMultipleClassesDataModel> nlist = new ArrayList<CommonForMultipleClassesDataModel>(count);

			String filterableFirstName;
			String filterableLastName;
			String filterableCode;
			String filterableRequisitionName;

			for (int i = 0; i < count; i++) {
				// Indexes resumeList with a count taken from originalData; both fields refer to
				// the same list.
				CommonForMultipleClassesDataModel filterableString =resumeList.get(i);
				filterableFirstName = filterableString.getFirstName();
				filterableLastName = filterableString.getLastName();
				filterableCode= filterableString.getCode();
				filterableRequisitionName= filterableString.getRequisitionName();
				
				System.out.println(filterableRequisitionName+"////");
				System.out.println(filterString+"///...");

				if (filterableFirstName.toLowerCase().contains(filterString)
						|| filterableLastName.toLowerCase().contains(filterString)
						|| (filterableFirstName+" "+filterableLastName).toLowerCase().contains(filterString)||
						filterableCode.toLowerCase().contains(filterString)|| 
						filterableRequisitionName.toLowerCase().contains(filterString)) {
					nlist.add(filterableString);
				}
			}

			results.values = nlist;
			results.count = nlist.size();
			return results;
		}
		
		/**
		 * Runs on the UI thread. It sets the activity's search flag, swaps in the matched list and
		 * redraws the rows.
		 */
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			resumeListActivity.search=true;
			filteredData = (ArrayList<CommonForMultipleClassesDataModel>) results.values;
			notifyDataSetChanged();
		}
		
	}
	public static class ViewHolder {
		public TextView more,name,resumeCode,requisitionName;
		RelativeLayout shortListLT,rejectLT;
	}
}
