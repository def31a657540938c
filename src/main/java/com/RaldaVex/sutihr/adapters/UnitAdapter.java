/*
 * Shows a list of units and marks the one whose id matches otherAccessUnitId, and adds a second
 * tick on each unit flagged as the same unit. getView keeps views in a ViewHolder. When a row is
 * first inflated, it records the layout's original background. A row that was painted white while
 * it showed an unselected unit can then have that background restored when it shows the selected
 * one.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.UnitAccessModel;

import java.util.ArrayList;

public class UnitAdapter extends BaseAdapter {

	Context context;
	/**
	 * Id of the unit to highlight, compared ignoring case. An empty string turns off the selection
	 * styling.
	 */
	String otherAccessUnitId;

	ArrayList<UnitAccessModel> unitAccessList = new ArrayList<UnitAccessModel>();

	public UnitAdapter(Context context, ArrayList<UnitAccessModel> unitAccessList, String otherAccessUnitId) {

		this.context = context;
		this.otherAccessUnitId = otherAccessUnitId;
		this.unitAccessList = unitAccessList;
	}

	@Override
	public int getCount() {
		return unitAccessList.size();
	}

	@Override
	public Object getItem(int position) {
		return unitAccessList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the model's hashCode, so models that hash equally share an id.
		return unitAccessList.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		System.out.println("getView " + position + " " + convertView);
		ViewHolder holder;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Tick, colour and background are set on every call from the item at this position, so a
		// recycled row is bound again below along with the name.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.unit_layout_item, null);
			holder = new ViewHolder();
			holder.txtUnitName = (TextView) convertView.findViewById(R.id.txtUnitName);
			holder.imgTick = (ImageView) convertView.findViewById(R.id.imgTick);
			holder.sameunitTick=(ImageView)convertView.findViewById(R.id.sameunitTick);
			holder.listitemLayout=(RelativeLayout)convertView.findViewById(R.id.listitemLayout);
			// Captured once per inflated row, before any background change, so it is the layout's
			// own background from XML.
			holder.defaultBackground = holder.listitemLayout.getBackground();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

			// With an empty id this block is skipped, so the tick, text colour and background stay
			// as the row last had them.
			if(!otherAccessUnitId.isEmpty()){
				// The matching row gets a visible white-tinted tick, its original background and
				// heading-coloured text. For example, id "u7" matches a unit id "U7".
				if(otherAccessUnitId.equalsIgnoreCase(unitAccessList.get(position).getUnitId())){
					holder.imgTick.setVisibility(View.VISIBLE);
					holder.listitemLayout.setBackground(holder.defaultBackground);
					holder.txtUnitName.setTextColor(context.getResources().getColor(R.color.appHeadingTextColor));
					holder.imgTick.setColorFilter(ContextCompat.getColor(context, R.color.white));

					// The visibility set here is overridden below. What lasts from this step is
					// the white tint on the same-unit tick.
					if(unitAccessList.get(position).getIsSameUnit().equalsIgnoreCase("true")){
						holder.sameunitTick.setVisibility(View.VISIBLE);
						holder.sameunitTick.setColorFilter(ContextCompat.getColor(context, R.color.white));
					}else{
						holder.sameunitTick.setVisibility(View.GONE);
					}

				}else{
					holder.listitemLayout.setBackgroundResource(R.color.white);
					holder.imgTick.setVisibility(View.GONE);
					// Unselected rows have the same-unit tick's tint removed, so a row recycled
					// from the selected one shows that tick untinted.
					holder.sameunitTick.clearColorFilter();
					holder.txtUnitName.setTextColor(context.getResources().getColor(R.color.black));
				}
			}

			// The same-unit tick's final visibility depends only on the isSameUnit flag, whatever
			// the selection branch set earlier.
			if(unitAccessList.get(position).getIsSameUnit().equalsIgnoreCase("true")){
				holder.sameunitTick.setVisibility(View.VISIBLE);
			}else{
				holder.sameunitTick.setVisibility(View.GONE);
			}

		holder.txtUnitName.setText(unitAccessList.get(position).getName());

		return convertView;
	}

	/**
	 * getView only uses the two ticks, the name, the layout and the saved background.
	 */
	public static class ViewHolder {
		public TextView txtUnitName;
		public TextView dueBy;
		public TextView assignedTo;
		public TextView startsOn;
		public TextView progress;
		public ImageView imgTick,sameunitTick;
		public RelativeLayout listitemLayout;
		public Drawable defaultBackground;
	}
}
