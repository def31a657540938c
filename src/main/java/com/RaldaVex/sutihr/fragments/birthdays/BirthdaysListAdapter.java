/*
 * Binds birthday and anniversary records to list rows. A record whose first name, birthdate and
 * department are all empty is drawn as a section header showing only its section name. Any other
 * record fills a person card with the name, designation, department or location, email, phone,
 * date and photo. Two string flags given at construction switch the second detail line to location
 * and hide designation, email and phone. When a connection is reported at construction, the
 * ImageLoader cache and the app cache directory are wiped through deleteCache and the recursive
 * deleteDir.
 */
package com.RaldaVex.sutihr.fragments.birthdays;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.BirthdaysListModel;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.CustomTextImage;
import com.RaldaVex.sutihr.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;

public class BirthdaysListAdapter extends BaseAdapter {

	Context context;
	ArrayList<BirthdaysListModel> totalDataList;
	URL url;
	 public  ImageLoader imageLoader;
	 /**
	  * Placeholder drawable: ImageLoader receives it for rows with a URL, and rows with an empty
	  * URL show it directly.
	  */
	 int loader = R.drawable.user_default;
	 /**
	  * A flag is on only when it equals "true" ignoring case, so "TRUE" counts and "false" or any
	  * other text counts as off; a null flag would throw in getView.
	  */
	 String showLocation,hideWorkEmails;
	 ConnectionDetector connectionDetector;
	/**
	 * Both caches are wiped only when a connection is reported, and this happens before any row is
	 * drawn; offline, they are left as they are.
	 */
	public BirthdaysListAdapter(Context context,
			ArrayList<BirthdaysListModel> totalDataList,String showLocation,String hideWorkEmails) {
		this.context = context;
		this.showLocation = showLocation;
		this.hideWorkEmails = hideWorkEmails;
		this.totalDataList = totalDataList;
		
		imageLoader = new ImageLoader(this.context.getApplicationContext());
		connectionDetector = new ConnectionDetector(context);
		if(connectionDetector.isConnectingToInternet()){
			imageLoader.clearCache();
			deleteCache(context);
		}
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
		// Ids come from the record's hashCode, so they are only as distinct as that method makes
		// them.
		return totalDataList.get(position).hashCode();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Rows are recycled, so both branches below set header and person visibility again;
		// otherwise a row that last showed a header would keep that layout.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.birthdays_list_item, null);
		}
		
		LinearLayout birthdayListLayout = (LinearLayout)convertView.findViewById(R.id.birthday_list_layout);
		
		LinearLayout valuesLayout = (LinearLayout) convertView
				.findViewById(R.id.values_layout);
		LinearLayout sectionLayout = (LinearLayout)convertView.findViewById(R.id.linerLayout);
		TextView sectionName = (TextView)convertView.findViewById(R.id.section_name);
		CircleImageView bdayPersonImageView = (CircleImageView) convertView
				.findViewById(R.id.bdayPersonImageView);
		TextView bdayPersonNameTextview = (TextView) convertView
				.findViewById(R.id.bdayPersonNameTextview);
		CustomTextImage bday_person_designationtextview = (CustomTextImage) convertView
				.findViewById(R.id.bdaypersonDesignationTextView);
		bday_person_designationtextview.setImageResource(R.drawable.job);
		CustomTextImage bday_person_departmenttextview = (CustomTextImage) convertView
				.findViewById(R.id.bdaypersonDepartmentTextView);
		if(showLocation.equalsIgnoreCase("true")){
			bday_person_departmenttextview.setImageResource(R.drawable.location_icon);
		}else{
			bday_person_departmenttextview.setImageResource(R.drawable.department_image);
		}
		CustomTextImage bday_person_birthDate = (CustomTextImage) convertView
				.findViewById(R.id.bdaypersonDateTextView);
		bday_person_birthDate.setImageResource(R.drawable.cake_icon);
		
		CustomTextImage bdayPersonEmailId = (CustomTextImage) convertView
		.findViewById(R.id.emailIdTextView);
		bdayPersonEmailId.setImageResource(R.drawable.message);
		
		CustomTextImage workNumber = (CustomTextImage) convertView
		.findViewById(R.id.birthdayPersonMobleNumber);
		workNumber.setImageResource(R.drawable.phone);
		
		// These views are hidden and never shown again, which is consistent only because the flag
		// is fixed for the adapter's life, so every recycled row needs the same state.
		if(hideWorkEmails.equalsIgnoreCase("true")){
			bday_person_designationtextview.setVisibility(View.GONE);
			bdayPersonEmailId.setVisibility(View.GONE);
			workNumber.setVisibility(View.GONE);
		}

		final BirthdaysListModel data = totalDataList.get(position);
		// A header needs a non-null, empty first name plus an empty birthdate and department; for
		// example firstName "", birthdate "", department "", sectionName "Today" draws just
		// "Today".
		if(totalDataList.get(position).getFirstName() != null && totalDataList.get(position).getFirstName().equalsIgnoreCase("") && 
				totalDataList.get(position).getBirthdate().equalsIgnoreCase("") && totalDataList.get(position).getDepartment().equalsIgnoreCase("")){
			sectionName.setText(totalDataList.get(position).getSectionName());
			sectionLayout.setVisibility(View.VISIBLE);
			sectionLayout.setClickable(true);
			valuesLayout.setVisibility(View.GONE);
			bdayPersonImageView.setVisibility(View.GONE);
		}else{
			// Each detail below falls back to "---" when its value is empty.
			bdayPersonNameTextview.setText(data.getFirstName()+" "+data.getLastName());
			if(data.getDesignation().isEmpty()){
				bday_person_designationtextview.setText("---");
			}else{
				bday_person_designationtextview.setText(data.getDesignation());
			}
			if(showLocation.equalsIgnoreCase("true")){
				if(data.getLocation().isEmpty()){
					bday_person_departmenttextview.setText("---");
				}else{
					bday_person_departmenttextview.setText(data.getLocation());
				}
			}else{
				if(data.getDepartment().isEmpty()){
					bday_person_departmenttextview.setText("---");
				}else{
					bday_person_departmenttextview.setText(data.getDepartment());
				}
			}
			if(data.getWorkEmailId().isEmpty()){
				bdayPersonEmailId.setText("---");
			}else{
				bdayPersonEmailId.setText(data.getWorkEmailId());
			}
			if(data.getPhone().isEmpty()){
				workNumber.setText("---");
			}else{
				workNumber.setText(data.getPhone());
			}
			if(data.getBirthdate().isEmpty()){
				bday_person_birthDate.setText("---");
			}else{
				bday_person_birthDate.setText(data.getBirthdate());
			}
			// Exceptions from DisplayImage are logged and swallowed so the row still draws; Errors
			// bypass the inner catch and the outer one rethrows them unchanged.
			if (!data.getImageUrl().equals("")) {
				try {
					try {
						imageLoader.DisplayImage(data.getImageUrl(), loader, bdayPersonImageView);
					} catch (Exception e) {
						Log.e("Error", "error");
						e.printStackTrace();
					}
				} catch (Throwable e) {
					throw e;
				}
			} else {
				bdayPersonImageView.setImageResource(loader);
			}
			sectionLayout.setVisibility(View.GONE);
			valuesLayout.setVisibility(View.VISIBLE);
			bdayPersonImageView.setVisibility(View.VISIBLE);

			valuesLayout.setClickable(true);
			bdayPersonImageView.setClickable(true);
			birthdayListLayout.setClickable(true);
			
			// With no type, the cake icon set earlier stays; any type other than "Birthday",
			// ignoring case, gets the anniversary icon.
			if(totalDataList.get(position).getType() != null){
				if(totalDataList.get(position).getType().equalsIgnoreCase("Birthday")){
					bday_person_birthDate.setImageResource(R.drawable.cake_icon);
				}else{
					bday_person_birthDate.setImageResource(R.drawable.anniversary_inactive);
				}
			}
			// For today's entries ("yes" in any case) the three views become non-clickable, the
			// active icon of the type is used, and the date icon is made visible.
			if(data.getIsTodayBirthDay().equalsIgnoreCase("yes")){
				birthdayListLayout.setClickable(false);
				valuesLayout.setClickable(false);
				bdayPersonImageView.setClickable(false);
				if(totalDataList.get(position).getType() != null){
					if(data.getType().equalsIgnoreCase("Birthday")){
						bday_person_birthDate.setImageResource(R.drawable.cake_icon_2_active);
					}else{
						bday_person_birthDate.setImageResource(R.drawable.anniversary_active);
					}
				}
				bday_person_birthDate.setImagevisible();
			}
		}
		return convertView;
	}
	/**
	 * Deletion errors are swallowed so adapter construction does not fail because of the cache.
	 */
	public static void deleteCache(Context context) {
		try {
			File dir = context.getCacheDir();
			deleteDir(dir);
		} catch (Exception e) {
		}
	}
	/**
	 * Deletes depth-first, because a non-empty directory cannot be deleted, and stops at the first
	 * failure with false. The given directory itself is removed too. Null, or a path that is
	 * neither file nor directory, gives false.
	 */
	public static boolean deleteDir(File dir) {
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
			return dir.delete();
		} else if (dir != null && dir.isFile()) {
			return dir.delete();
		} else {
			return false;
		}
	}
}
