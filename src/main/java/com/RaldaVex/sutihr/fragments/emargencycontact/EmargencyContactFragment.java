/*
 * Inflates the emergency contact list layout, prepares a progress dialog, connection checker and
 * alert builder, and reads the logged-in user's server URL from shared preferences. It then wires
 * a button owned by the hosting activity to open the EmargenyContact screen. The button must be
 * looked up before UIClickActions runs.
 */
package com.RaldaVex.sutihr.fragments.emargencycontact;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.EmargenyContact;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;

/**
 * Shows the emergency contacts list and opens the screen for adding a new contact.
 *
 */
public class EmargencyContactFragment extends Fragment{
	
	View newEmargencyContact;
	
	 String userServerUrl;
	 
	 ConnectionDetector connectionDetector;
	 ListView emargencyListView;
	 
	 // Progressdialog.
	 ProgressDialog progressDialog;
	 // AlertDialog.
	 AlertDialog.Builder alertDialog;
	 
	 public EmargencyContactFragment() {
		 
	 }
	 
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.emargencycontactlist, null);
		
		progressDialog = new ProgressDialog(getActivity());

		progressDialog.setIndeterminate(false);
		//Set Cancelable false for progress dialog.
		progressDialog.setCanceledOnTouchOutside(false);
		
		connectionDetector = new ConnectionDetector(getActivity());
		alertDialog = new AlertDialog.Builder(getActivity());
		
		userServerUrl = HRSharedPreferences.getLoggedInUserDetails(getActivity())
				.getuserServerURL();

		// The lookup is in the activity's view tree, not this fragment's layout, so the activity
		// must already contain R.id.newtimeoff; a null result would make UIClickActions throw.
		newEmargencyContact = getActivity().findViewById(R.id.newtimeoff);
		
		initializeUi(view);
		UIClickActions();
		return view;
	}
	
	public void initializeUi(View view) {
		emargencyListView = (ListView)view.findViewById(R.id.emargencyListview);
	}
	
	public void UIClickActions() {
		// setOnClickListener replaces any earlier listener on this shared activity view, so each
		// new view creation rebinds it.
		newEmargencyContact.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent createContact = new Intent(getActivity(), EmargenyContact.class);
				startActivity(createContact);
			}
		});
	}

}
