/*
 * Shows the logged-in user's address book as a list sorted by first name and searchable by text,
 * loading it from the server or, with no connection, from a stored copy. onCreateView reads
 * arguments and user settings and builds the views; onActivityCreated wires the listeners and then
 * starts the load. GetAddressBookTask posts sendData off the main thread and stores a successful
 * response, after which setAddressListDataToUI fills addressListOfOrigin and addressModels and
 * builds a LazyAdapter. Typed text goes through the adapter's ItemFilter into the shared
 * filteredData field, while tapping a designation or department narrows addressModels in
 * makeSearch and back or cancel restores it in reloadListWithOriginalData. A row tap turns the
 * shown list into JSON with Gson and opens AddressBookDetailsFragment with the tapped index.
 */
package com.RaldaVex.sutihr.fragments.addressbook;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.RaldaVex.sutihr.MainActivity;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.models.AddressBookDataModel;
import com.RaldaVex.sutihr.models.AddressModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.Encrypt;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.CustomTextImage;
import com.RaldaVex.sutihr.utils.CustomUI;
import com.RaldaVex.sutihr.utils.ExternalStorageOperations;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.ImageLoader;
import com.RaldaVex.sutihr.utils.RaldavexProgress;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * Needs a MainActivity host, because onResume and the row click cast getActivity() to it.
 */
public class AddressBookFragment extends Fragment {
	ListView addressBookListView;
	TextView emptyText;
	EditText inputSearch;
	/**
	 * Public, and replaced by a new loader each time a LazyAdapter is constructed.
	 */
	public ImageLoader imageLoader;
	LazyAdapter addressBookListAdapter;
	/**
	 * Full list as loaded, and only ever appended to in setAddressListDataToUI. makeSearch and
	 * reloadListWithOriginalData rebuild addressModels from it, so it must keep every contact.
	 */
	ArrayList<AddressModel> addressListOfOrigin;
	TextView addressListHeadTextView, addressListSearchCancelTextView,
			textView_contacts_char;
	/**
	 * The list the current adapter was built over, sorted by first name. makeSearch and
	 * reloadListWithOriginalData assign a new list instead of clearing this one, so an adapter
	 * built earlier keeps its own rows.
	 */
	ArrayList<AddressModel> addressModels;
	LinearLayout addressListHeadLayout,
			ll_mycontacts_quickScroll; // for
	// linear
	// layout
	// scroller
	RelativeLayout rl_contacts_textView_char_layout,searchLayout;
	CustomTextImage personDesignationTextView;
	ConnectionDetector connectionDetector;
	boolean isInternetPresent;
	/**
	 * Shared by the fragment and its adapter. Each LazyAdapter constructor points it at that
	 * adapter's list, ItemFilter.publishResults replaces it with the matches, and row clicks send
	 * it once search is true.
	 */
	private List<AddressModel> filteredData = null;
	Dialog progressDialog;
	JSONObject sendData;
	AlertDialog.Builder alertDialog;
	AddressBookDataModel addressBookDataModel;
	CustomUI customToast;
	String message,userServerUrl,canClickOnEmail,Language;
	TextView noListDataTextView;
	LinearLayout offlineDataLayout;
	/**
	 * Twenty-six letters whose index is the position in the quick-scroll strip, used by
	 * gettingPositionOfAlphabet and searchBasedOnAlphabets.
	 */
	String[] alphabitStringArray = { "A", "B", "C", "D", "E", "F", "G", "H",
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
			"V", "W", "X", "Y", "Z" };
	/**
	 * Holds the text read back from the stored file; an empty value means nothing has been saved
	 * yet.
	 */
	String path = "";
	boolean displayOnlineData = true;
	/**
	 * Set true by the first published filter result; from then on row clicks send filteredData
	 * rather than addressModels.
	 */
	boolean search = false;
	String dateFormatFromLoginResponse;
	ExternalStorageOperations externalStorageOperations;
	/**
	 * Cleared by getView when a row's employee code is the string "false".
	 */
	boolean isHavingEmployeeCode=true;
	/**
	 * Public static, so their values stay the same across instances of this fragment. They are set
	 * as the user moves between the full list, a narrowed list and the details screen.
	 */
	public static boolean isAddressDetailsScreen, isSecondscreen, isSearchScreen;
	/**
	 * Gates the debug prints of the request URL and response in doInBackground; it starts false
	 * and nothing here sets it.
	 */
	boolean isProductionServerUrl = false;
	public static String searchString;
	boolean isDesignation;
	ImageView cleartext;
	public AddressBookFragment() {
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.addressbook_fragment, null);

		Bundle bundle = getArguments();
		if (bundle != null) {
			// getBoolean returns false when the key is absent.
			displayOnlineData = bundle.getBoolean("DisplayOnlineData");
		}
		connectionDetector = new ConnectionDetector(getActivity());
		customToast = new CustomUI(getActivity(), "toast");
		progressDialog=RaldavexProgress.CustomProgress(getActivity());
		alertDialog = new AlertDialog.Builder(getActivity(),
				AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		addressModels = new ArrayList<AddressModel>();
		addressListOfOrigin = new ArrayList<AddressModel>();
		Encrypt encrypt = new Encrypt();
		// Encrypt's encrypt is applied to a fixed name, and the result names the stored file. The
		// offline read in setAddressBookListRequestObject has to find what doInBackground wrote,
		// so both use this one ExternalStorageOperations.
		String encryptFilename = encrypt.encrypt("ContactsFile");
		externalStorageOperations = new ExternalStorageOperations(encryptFilename);
		// Forms the base of the request URL and is also sent in the request body.
		userServerUrl=HRSharedPreferences.getLoggedInUserDetails(getActivity()).getuserServerURL();
		dateFormatFromLoginResponse=HRSharedPreferences.getLoggedInUserDetails(getActivity()).getDateFormat();
		//Getting Selected Language From SharedPrefereces
		SharedPreferences prefs = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
		// Yields "" when no language has been saved; onPostExecute compares it with "English".
		Language= prefs.getString("Language","");

		initializeUi(rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs here rather than in onCreateView so the views from initializeUi exist. Listeners
		// are attached before the load starts so they are in place when the list fills.
		uIOnClickActions();
		setAddressBookListRequestObject();
	}

	/**
	 * Leaves a narrowed list: hides the header, resets the hint, closes the keyboard and rebuilds
	 * the full list.
	 */
	public void onBackPressed() {
		isSecondscreen = false;
		addressListHeadLayout.setVisibility(View.GONE);
		if(isHavingEmployeeCode){
		inputSearch.setHint(getResources().getString(R.string.SearchbyNameorDepartment));
		}else{
			inputSearch.setHint(getResources().getString(R.string.SearchbyNameorDepartment));
		}
		hideSoftKeyboard(getActivity());
		reloadListWithOriginalData();
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("inside onresume -----");
		 // The root view must be focusable and hold focus, or key events never reach the listener
		 // set below.
		 getView().setFocusableInTouchMode(true);
	        getView().requestFocus();
	        getView().setOnKeyListener( new View.OnKeyListener() {         
	            @Override
	            public boolean onKey( View v, int keyCode, KeyEvent event ) {
	                // The back key is handled only while a narrowed list is shown, and returning
	                // true consumes it. The listener sees both key down and key up; the down event
	                // clears isSecondscreen, so the up event falls through and returns false.
	                if( keyCode == KeyEvent.KEYCODE_BACK && isSecondscreen == true) {
	                	// Shown here and dismissed at the end of reloadListWithOriginalData.
	                	progressDialog.show();
	            		isSecondscreen = false;
	            		addressListHeadLayout.setVisibility(View.GONE);
	            		if(isHavingEmployeeCode){
	                		inputSearch.setHint(getResources().getString(R.string.SearchbyNameorCodeorDepartment));
	            		}else{
	            			inputSearch.setHint(getResources().getString(R.string.SearchbyNameorDepartment));
	            		}
	            		hideSoftKeyboard(getActivity());
	            		reloadListWithOriginalData();
	                    return true;
	                }
	                return false;
	            }
	        });
		((MainActivity) getActivity()).actionBarRefreshVisibility(true);
	}

	/**
	 * This method used to define all the views used on this screen
	 * 
	 * @param rootView
	 */
	public void initializeUi(View rootView) {
		addressBookListView = (ListView) rootView.findViewById(R.id.addressBookListView);
		addressBookListView.setVisibility(View.VISIBLE);
		inputSearch = (EditText) rootView.findViewById(R.id.inputSearch);
		noListDataTextView = (TextView) rootView.findViewById(R.id.noAddressDataToDisplayTextView);

		ll_mycontacts_quickScroll = (LinearLayout) rootView
				.findViewById(R.id.ll_mycontacts_quickScroll);
		// Kept hidden until data arrives; setAddressListDataToUI shows it when there is at least
		// one contact.
		ll_mycontacts_quickScroll.setVisibility(View.GONE);
		rl_contacts_textView_char_layout = (RelativeLayout) rootView
				.findViewById(R.id.rl_contacts_textView_char_layout);
		rl_contacts_textView_char_layout.setVisibility(View.GONE);
		textView_contacts_char = (TextView) rootView
				.findViewById(R.id.textView_contacts_char);
		searchLayout = (RelativeLayout) rootView
				.findViewById(R.id.searchLayout);
		cleartext = (ImageView)rootView.findViewById(R.id.cleartext);

		addressListHeadLayout = (LinearLayout) rootView
				.findViewById(R.id.addressListHeadLayout);
		addressListHeadLayout.setVisibility(View.GONE);
		addressListHeadTextView = (TextView) rootView
				.findViewById(R.id.addressListHeadTextView);
		addressListSearchCancelTextView = (TextView) rootView
				.findViewById(R.id.addressListSearchCancelTextView);
		offlineDataLayout=(LinearLayout) rootView.findViewById(R.id.offlineDataLayout);

		// Builds one strip row per letter, each with weight 1.0, so the 26 rows share the strip's
		// height equally.
		for (int i = 0; i < alphabitStringArray.length; i++) {
			LayoutInflater inflater = (LayoutInflater) getActivity()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.alphabet_search_list,
					null);
			final TextView letterTextView = (TextView) view
					.findViewById(R.id.textout);
			final TextView initialTextView = (TextView) rootView.findViewById(R.id.oneTwoThree);
			view.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT,
					1.0f));
			letterTextView.setText(alphabitStringArray[i].toString());
			ll_mycontacts_quickScroll.addView(view);
			// Each touch event shows the letter overlay and posts its own hide 3000 ms later.
			// Earlier posts are not cancelled, so the overlay disappears 3 s after the earliest
			// pending post and comes back on the next event. Returning true keeps the rest of the
			// gesture on this view.
			view.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View touchedView, MotionEvent event) {
					String __textSelececedInLeft = letterTextView.getText()
							.toString();
					rl_contacts_textView_char_layout
							.setVisibility(View.VISIBLE);
					Handler handler1 = new Handler();
					handler1.postDelayed(new Runnable() {
						@Override
						public void run() {
							rl_contacts_textView_char_layout
									.setVisibility(View.GONE);
						}
					}, 3000);
					// Maps the tapped letter to its index, for example "C" to 2, and then scrolls
					// to the first name starting with it.
					int position = gettingPositionOfAlphabet(__textSelececedInLeft);
					textView_contacts_char.setText(__textSelececedInLeft);
					searchBasedOnAlphabets(position);
					return true;
				}

			});
			// Setting click on 1-2-3
			initialTextView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View touchedView, MotionEvent event) {
					String __textSelececedInLeft = initialTextView.getText()
							.toString();
					rl_contacts_textView_char_layout
							.setVisibility(View.VISIBLE);
					Handler handler1 = new Handler();
					handler1.postDelayed(new Runnable() {
						@Override
						public void run() {
							rl_contacts_textView_char_layout
									.setVisibility(View.GONE);
						}
					}, 3000);
					textView_contacts_char.setText(__textSelececedInLeft);
					int initialPostion = 0;
					// The 1-2-3 entry scrolls as if "A" were chosen: to the first name starting
					// with A, or with the next letter that has one.
					searchBasedOnAlphabets(initialPostion);

					return true;
				}
			});

		}
	}

	/**
	 * This method used to handle all the UI click actions
	 */
	public void uIOnClickActions() {
		addressBookListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,long id) {
				System.out.println("searchString"+searchString);
				// A row tapped while a narrowed list is shown records isSearchScreen before the
				// details screen opens.
				if (isSecondscreen) {
					isSearchScreen = true;
				}
				Bundle bundle = new Bundle();
				Gson gson = new Gson();
				hideSoftKeyboard(getActivity());
				// The list sent must be the one on screen, because position indexes into it. Once
				// any filter has published, that is filteredData; before then it is addressModels.
				if (search) {
					// The whole list goes into the bundle, not just the tapped row, and
					// SelectedAddressBookPosition tells the details screen which entry to show.
					bundle.putString("addressbookdetails",gson.toJson(filteredData));
					bundle.putString("showLocation",addressBookDataModel.getShowLocation());
					bundle.putInt("SelectedAddressBookPosition", position);
					bundle.putString("enableEmpId",addressBookDataModel.getEnableEmpId());
					bundle.putString("jobTitle",addressBookDataModel.getEnableJobTitle());
					bundle.putString("department",addressBookDataModel.getEnableDepartment());
					bundle.putString("workEmail",addressBookDataModel.getEnableWorkMail());
					bundle.putString("workPhone",addressBookDataModel.getEnableWorkPhone());
					bundle.putString("dob",addressBookDataModel.getEnableDob());
					bundle.putString("nickName",addressBookDataModel.getEnableNickName());
					bundle.putString("manager",addressBookDataModel.getEnableManager());
					bundle.putString("personalMobile",addressBookDataModel.getEnableMobile());
					bundle.putString("enableLocation",addressBookDataModel.getEnableLocation());
					bundle.putString("enableHireDate",addressBookDataModel.getEnabledateOfHiring());
				} else {
					bundle.putString("addressbookdetails",gson.toJson(addressModels));
					bundle.putString("showLocation",addressBookDataModel.getShowLocation());
					bundle.putInt("SelectedAddressBookPosition", position);
					bundle.putString("enableEmpId",addressBookDataModel.getEnableEmpId());
					bundle.putString("jobTitle",addressBookDataModel.getEnableJobTitle());
					bundle.putString("department",addressBookDataModel.getEnableDepartment());
					bundle.putString("workEmail",addressBookDataModel.getEnableWorkMail());
					bundle.putString("workPhone",addressBookDataModel.getEnableWorkPhone());
					bundle.putString("dob",addressBookDataModel.getEnableDob());
					bundle.putString("nickName",addressBookDataModel.getEnableNickName());
					bundle.putString("manager",addressBookDataModel.getEnableManager());
					bundle.putString("personalMobile",addressBookDataModel.getEnableMobile());
					bundle.putString("enableLocation",addressBookDataModel.getEnableLocation());
					bundle.putString("enableHireDate",addressBookDataModel.getEnabledateOfHiring());
				}
				AddressBookDetailsFragment addressBookDetailsFragment = new AddressBookDetailsFragment();
				addressBookDetailsFragment.setArguments(bundle);
				((MainActivity) getActivity())
						.addFragmentToList(addressBookDetailsFragment);
				// Marks the details screen as current and clears isSecondscreen, so the back-key
				// listener no longer treats this list as narrowed.
				isAddressDetailsScreen = true;
				isSecondscreen = false;
			}
		});
		cleartext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Setting "" fires onTextChanged, which filters with an empty query and hides this
				// icon. An empty query is contained in every field, so every row returns.
				inputSearch.setText("");
				hideSoftKeyboard(getActivity());
			}
		});
		addressListSearchCancelTextView
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Shown here and dismissed by reloadListWithOriginalData.
						progressDialog.show();
						isSecondscreen = false;
						addressListHeadLayout.setVisibility(View.GONE);
						if(isHavingEmployeeCode){
						inputSearch.setHint(getResources().getString(R.string.SearchbyNameorDepartment));
						}else{
							inputSearch.setHint(getResources().getString(R.string.SearchbyNameorDepartment));
						}
						hideSoftKeyboard(getActivity());
						reloadListWithOriginalData();
					}
				});

		inputSearch.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The query is trimmed before filtering, so surrounding spaces never affect the
				// match. There is no adapter yet while the list loads, when a rotation restores the
				// box's text.
				if (addressBookListAdapter != null)
					addressBookListAdapter.getFilter().filter(s.toString().trim()); 
				// The clear icon is visible only while the box holds text.
				if (s.length() > 0) {
					cleartext.setVisibility(View.VISIBLE);
				} else {
					cleartext.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * This method used to create json request object to get AdreessBooknfo
	 */
	public void setAddressBookListRequestObject() {
		// Built once and kept in sendData, which doInBackground reads when the task runs.
		sendData = new JSONObject();
		try {
			sendData.put("dateFmt", dateFormatFromLoginResponse);
			sendData.put("letter", "");
			sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getActivity()));
			sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginUnitId());
			sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginEmployeeId());
			sendData.put("userServerURL", userServerUrl);
			sendData.put("appversion",HRSharedPreferences.getAppVersion(getActivity()));
			sendData.put("deviceType","android");
			sendData.put("deviceModel",HRSharedPreferences.getDeviceModel(getActivity()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The connection state chooses between a fresh request and the stored copy.
		// isInternetPresent is kept, because every LazyAdapter constructor reads it to decide
		// whether to clear caches.
		isInternetPresent = connectionDetector.isConnectingToInternet();
		if (isInternetPresent) {
			offlineDataLayout.setVisibility(View.GONE);
			new GetAddressBookTask().execute();
		} else{
			offlineDataLayout.setVisibility(View.VISIBLE);
			// Returns the stored text, which is empty when doInBackground has never saved a
			// successful response.
			path=externalStorageOperations.readFromFile();
			if(path.length()>0){
				Encrypt encrypt = new Encrypt();
				String resultFromFile = encrypt.decrypt(path);
				addressBookDataModel=new AddressBookDataModel(resultFromFile);
				// The stored copy is shown only when its unit id matches the logged-in user's. On
				// a mismatch nothing is displayed and no alert appears.
				if(addressBookDataModel.getLoginUnitId().equals(HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginUnitId())){
						setAddressListDataToUI();
				}
			}else{
				// The shared builder keeps its last title and message, so every path that shows it
				// sets all three parts first.
				alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
				alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
				alertDialog.setPositiveButton(R.string.OK, null);
				alertDialog.show();
			}
		}
	}

	/**
	 * This class is used to call GetAddressnBookService
	 * 
	 */
	public class GetAddressBookTask extends AsyncTask<Void, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			// Stays "Unavailable" when the response is empty or "Unavailable", or when anything
			// throws. It becomes "Fail" when the server answers without status code 200 and status
			// "success".
			String result = "Unavailable";
			String response = "";
			try {
				response = CustomHttpClient.executeHttpPost(userServerUrl+ServiceUrls.subUrl+"addressBook",sendData);
				if (!isProductionServerUrl) {
					System.out.println("Address book url is-->"+ userServerUrl+ServiceUrls.subUrl+"addressBook");
					System.out.println("Address Book response" + response);
				}
				// Parsing is skipped for an empty or unavailable response, so addressBookDataModel
				// then keeps its previous value.
				if (!response.equalsIgnoreCase("Unavailable")&& !response.equals("")) {
					addressBookDataModel = new AddressBookDataModel(response);
					if (addressBookDataModel.getStatusCode().equalsIgnoreCase("200")&& addressBookDataModel.getStatus().equalsIgnoreCase("success")) {
						result = "Success";
						Encrypt encrypt = new Encrypt();
						// The stored copy is replaced only on success: removeFile and then
						// writeToFile. A failed or unavailable response keeps the previous offline
						// copy.
						String resultFromWS = encrypt.encrypt(response);
						externalStorageOperations.removeFile();
						externalStorageOperations.writeToFile(resultFromWS);
					} else {
						result = "Fail";
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A fragment detached during the request has no resources or activity, and
			// getResources would throw, so the results are dropped.
			if (!isAdded()) return;
			progressDialog.dismiss();
			if (result.equalsIgnoreCase("Success")) {
				setAddressListDataToUI();
			} else if (result.equalsIgnoreCase("Fail")) {
				// When the language is not English, the server message is passed to DeepLanguage,
				// and the empty-list text and alert below are skipped.
				if (Language!=null&&!Language.equalsIgnoreCase("English")) {
					DeepLanguage deepLanguage=new DeepLanguage(getActivity(),addressBookDataModel.getMessage());
				}else{
				noListDataTextView.setVisibility(View.VISIBLE);
				noListDataTextView.setText(R.string.noRecordsInList);
				addressBookListView.setEmptyView(noListDataTextView);
				alertDialog.setTitle(getResources().getString(R.string.Alert));
				alertDialog.setMessage(addressBookDataModel.getMessage());
				alertDialog.setPositiveButton(R.string.OK, null);
				alertDialog.show();
				}
			} else if (result.equalsIgnoreCase("Unavailable")) {
				alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
				alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
				alertDialog.setPositiveButton(R.string.OK, null);
				alertDialog.show();
			}
		}
	}

	private void setAddressListDataToUI() {
		canClickOnEmail = addressBookDataModel.getShowEmailPopup();
		// addAll appends, so both lists hold the same AddressModel objects and later changes to
		// one contact show in both.
		addressListOfOrigin.addAll(addressBookDataModel.getAddressBookList());
		addressModels.addAll(addressBookDataModel.getAddressBookList());
		// Only addressModels is sorted. addressListOfOrigin keeps the server order, and each
		// rebuild sorts its own copy.
		sortingAllContacts();
		if (addressModels != null && addressModels.size() > 0) {
			// Building the adapter also points filteredData at addressModels and, when online,
			// clears the image caches.
			addressBookListAdapter = new LazyAdapter(getActivity(),addressModels,addressBookDataModel.getShowLocation(),
					 addressBookDataModel.getEnableEmpId(),addressBookDataModel.getEnableJobTitle(),
					 addressBookDataModel.getEnableDepartment(),addressBookDataModel.getEnableWorkMail(),
					 addressBookDataModel.getEnableWorkPhone());
			addressBookListView.setAdapter(addressBookListAdapter);
			ll_mycontacts_quickScroll.setVisibility(View.VISIBLE);
			noListDataTextView.setVisibility(View.GONE);
			searchLayout.setVisibility(View.VISIBLE);
		} else  {
			// With no contacts, the list, search box and letter strip are hidden and the
			// no-records text is shown instead.
			addressBookListView.setVisibility(View.GONE);
			searchLayout.setVisibility(View.GONE);
			ll_mycontacts_quickScroll.setVisibility(View.GONE);
			noListDataTextView.setVisibility(View.VISIBLE);
			noListDataTextView.setText(R.string.noRecordsInList);
			addressBookListView.setEmptyView(noListDataTextView);
		}
	}

	// ListAdapter for AllContacts List
	public class LazyAdapter extends BaseAdapter implements Filterable {
		private Activity activity;
		private String data[];
		private LayoutInflater inflater = null;
		ArrayList<AddressModel> totalDataList;
		Context context;
		String showLocation,enableEmpId,jobTitle,department,workEmail,workPhone;
		private ItemFilter mFilter = new ItemFilter();
		private List<AddressModel> originalData = null;
		public LazyAdapter(Context context,ArrayList<AddressModel> totalDataList,String showLocation,
				String enableEmpId,String jobTitle,String department,String workEmail,String workPhone) {
			this.totalDataList = totalDataList;
			this.context = context;
			this.showLocation=showLocation;
			this.enableEmpId=enableEmpId;
			this.jobTitle=jobTitle;
			this.department=department;
			this.workEmail=workEmail;
			this.workPhone=workPhone;
			// filteredData and originalData start as the same list. filteredData is the fragment's
			// field, so only the most recently built adapter's rows are in it.
			filteredData =totalDataList;
			originalData = totalDataList;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			imageLoader = new ImageLoader(context.getApplicationContext());
			// Every new adapter clears the loader cache and empties the app cache directory while
			// online, including those built by makeSearch and reloadListWithOriginalData.
			if (isInternetPresent) {
				imageLoader.clearCache();
				deleteCache(getActivity());
			}
		}

		public int getCount() {
			return filteredData.size();
		}

		public Object getItem(int position) {
			return filteredData.get(position);
		}

		public long getItemId(int position) {
			return filteredData.get(position).hashCode();
		}
		
		public Filter getFilter() {
			return mFilter;
		}

		/**
		 * Builds or refreshes a row for filteredData at this position. Recycled rows carry the
		 * previous person's text and visibility, so each field is set again on every call.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			final AddressModel addressModel = filteredData.get(position);
			View vi = convertView;
			// Inflates a new row only when there is no view to reuse.
			if (convertView == null)
				vi = inflater.inflate(R.layout.addressbook_list_item, null);
			CircleImageView personImage = (CircleImageView) vi.findViewById(R.id.addPersonImageView);
			TextView personName = (TextView) vi.findViewById(R.id.addPersonNameTextview);
			CustomTextImage	employeeCode = (CustomTextImage) vi.findViewById(R.id.employeeCodeTextView);
			employeeCode.setImageResource(R.drawable.employee_code);
			personDesignationTextView = (CustomTextImage) vi.findViewById(R.id.personDesignationTextView);
			personDesignationTextView.setImageResource(R.drawable.job);
			CustomTextImage personDepartmentTextView = (CustomTextImage) vi.findViewById(R.id.personDepartmentTextView);
			// When showLocation is "true", the third line shows the location with the location
			// icon; otherwise it shows the department with its icon. The same check below picks
			// the matching text.
			if(showLocation.equalsIgnoreCase("true")){
			personDepartmentTextView.setImageResource(R.drawable.location_icon);
			}else{
			personDepartmentTextView.setImageResource(R.drawable.department_image);
			}
			CustomTextImage personEmailTextView = (CustomTextImage) vi.findViewById(R.id.personEmailTextView);
			personEmailTextView.setImageResource(R.drawable.message);
			CustomTextImage personPhoneTextView = (CustomTextImage) vi.findViewById(R.id.personPhoneTextView);
			personPhoneTextView.setImageResource(R.drawable.phone);
			// The image is requested only for a non-empty URL, with user_default as the
			// placeholder. An empty URL shows user_default through the loader too, so a photo
			// still loading for the recycled row's previous person is not shown here.
			if (!addressModel.getImageUrl().equals("")) {
				imageLoader.DisplayImage(addressModel.getImageUrl(),R.drawable.user_default, personImage);
			} else {
				imageLoader.DisplayImage("",R.drawable.user_default, personImage);
			}
			System.out.println(addressModel.getFirstName() + " "+ addressModel.getLastName());
			personName.setText(addressModel.getFirstName() + " "+ addressModel.getLastName());
			// In each field, the string "false" hides the view and an empty value shows "---". Any
			// other value is shown as it is.
			if (addressModel.getEmpCode().equals("false")) {
				employeeCode.setVisibility(View.GONE);
				// One row whose code is "false" changes the hint and isHavingEmployeeCode for the
				// whole fragment.
				inputSearch.setHint(getResources().getString(R.string.SearchbyNameorDepartment));
				isHavingEmployeeCode=false;
				}else if (addressModel.getEmpCode().isEmpty()) {
					employeeCode.setText("---");
				} else {
					employeeCode.setText(addressModel.getEmpCode());
				}
			
			if (addressModel.getDesignation().equals("false")) {
				personDesignationTextView.setVisibility(View.GONE);
			} else if (addressModel.getDesignation().isEmpty()) {
				personDesignationTextView.setText("---");
			} else {
				personDesignationTextView.setText(addressModel
						.getDesignation());
			}
			if(showLocation.equalsIgnoreCase("true")){
				if (addressModel.getLocation().isEmpty()) {
					personDepartmentTextView.setText("---");
				} else {
					personDepartmentTextView.setText(addressModel.getLocation());
				}
			}
			else{
			if(addressModel.getDepartmentName().equals("false")){
			personDepartmentTextView.setVisibility(View.GONE);
			}
			else if (addressModel.getDepartmentName().isEmpty()) {
				personDepartmentTextView.setText("---");
			} 
			else {
				personDepartmentTextView.setText(addressModel.getDepartmentName());
			}
			}
			// Other values of showEmailPopup leave the enabled state a recycled row already had.
			if (canClickOnEmail.equalsIgnoreCase("true")) {
				personEmailTextView.setEnabled(true);
			}
			if (canClickOnEmail.equalsIgnoreCase("false")) {
				personEmailTextView.setEnabled(false);
			}
			if (addressModel.getWorkEmailId().equals("false")) {
				personEmailTextView.setVisibility(View.GONE);
			}
			else if (addressModel.getWorkEmailId().isEmpty()) {
				personEmailTextView.setText("---");
			} 
			else {
				personEmailTextView.setText(addressModel.getWorkEmailId());
			}
			if(addressModel.getWorkPhone().equals("false")){
				personPhoneTextView.setVisibility(View.GONE);
			}
			else if (addressModel.getWorkPhone().isEmpty()) {
				personPhoneTextView.setText("---");
			} 
			else {
				personPhoneTextView.setText(addressModel.getWorkPhone());
			}
			// code for customers visibility
			if (enableEmpId != null&& enableEmpId.equalsIgnoreCase("true")) {
				employeeCode.setVisibility(View.GONE);
			} else {
				employeeCode.setVisibility(View.GONE);
			}
			// These server flags set the final visibility of each field. They replace whatever the
			// value checks above set, and only "true" shows a field.
			if (jobTitle != null&& jobTitle.equalsIgnoreCase("true")) {
				personDesignationTextView.setVisibility(View.VISIBLE);
			} else {
				personDesignationTextView.setVisibility(View.GONE);
			}
			if (department != null&& department.equalsIgnoreCase("true")) {
				personDepartmentTextView.setVisibility(View.VISIBLE);
			} else {
				personDepartmentTextView.setVisibility(View.GONE);
			}
			if (workEmail != null&& workEmail.equalsIgnoreCase("true")) {
				personEmailTextView.setVisibility(View.VISIBLE);
			} else {
				personEmailTextView.setVisibility(View.GONE);
			}
			if (workPhone != null&& workPhone.equalsIgnoreCase("true")) {
				personPhoneTextView.setVisibility(View.VISIBLE);
			} else {
				personPhoneTextView.setVisibility(View.GONE);
			}
			// The listeners are replaced on every bind, so each one captures this position's
			// addressModel.
			personDesignationTextView
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							hideSoftKeyboard(getActivity());
							// Narrows the list to people with exactly this designation, ignoring
							// case.
							makeSearch(addressModel.getDesignation(),true);
							searchString = addressModel.getDesignation();
							isDesignation = true;
						}
					});
			personDepartmentTextView
			.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hideSoftKeyboard(getActivity());
					// Narrows the list to people with exactly this department name, ignoring case.
					makeSearch(addressModel.getDepartmentName(),false);
					searchString = addressModel.getDesignation();
					isDesignation = true;
				}
			});
			personPhoneTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final Dialog dialog = new Dialog(getActivity());
					dialog.setTitle(getResources().getString(R.string.Select));
					dialog.setContentView(R.layout.dialogforcallandmessage);
					LinearLayout makeacall = (LinearLayout) dialog
							.findViewById(R.id.makeacall);
					LinearLayout sendamessage = (LinearLayout) dialog
							.findViewById(R.id.sendamessage);
					makeacall.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// A number with an "X" is cut at its first "X", so "555-1234X22" dials
							// "555-1234". ACTION_DIAL only opens the dialer with the number filled
							// in.
							if (!addressModel.getWorkPhone().isEmpty()) {
								if (addressModel.getWorkPhone().contains("X")) {
									String str = addressModel.getWorkPhone();
									String separated[] = str.split("X");
									number = Uri.parse("tel:"+ separated[0]);
								} else {
									number = Uri.parse("tel:"+ addressModel.getWorkPhone());
								}
								Intent intent = new Intent(Intent.ACTION_DIAL,number);
								startActivity(intent);
							}
							if (!addressModel.getWorkPhone().isEmpty()) {
								dialog.dismiss();
							}
						}
					});
					sendamessage.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if (!addressModel.getWorkPhone().isEmpty()) {
								if (addressModel.getWorkPhone().contains("X")) {
									String str = addressModel.getWorkPhone();
									String separated[] = str.split("X");
									number = Uri.parse("tel:"+ separated[0]);
								} else {
									number = Uri.parse("tel:"+ addressModel.getWorkPhone());
								}
								// The SMS URI reuses the number part of the tel URI, so
								// "tel:5551234" becomes "sms:5551234".
								Intent intent = new Intent(Intent.ACTION_VIEW,
										Uri.parse("sms:" + number.getSchemeSpecificPart()));
								startActivity(intent);
							}
							dialog.dismiss();
						}
					});
					// The call-or-message dialog opens only when the row has a work phone.
					if (!addressModel.getWorkPhone().isEmpty()) {
						dialog.show();
					}
				}
			});

			personEmailTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!addressModel.getWorkEmailId().isEmpty()) {
						sendEmail(addressModel.getWorkEmailId());
					}
				}
			});
			return vi;
		}

		/**
		 * Shared by all row listeners of this adapter; each click assigns it before it is read.
		 */
		Uri number;

		/**
		 * Opens a chooser for an ACTION_SEND intent addressed to one recipient, with an empty
		 * subject and body.
		 */
		public void sendEmail(String email) {
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("plain/text");
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
					new String[] { email });
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
			startActivity(Intent.createChooser(emailIntent, ""));
		}
		
		/**
		 * The Filter base class runs performFiltering on a worker thread and publishResults on the
		 * main thread. Only publishResults touches the views and filteredData.
		 */
		private class ItemFilter extends Filter {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				// Lower-cases the query, and a row matches when the query occurs anywhere in one
				// of its fields. For example "ann s" matches "Ann Smith" only through the joined
				// full name, not through either name alone.
				String filterString = constraint.toString().toLowerCase();
				FilterResults results = new FilterResults();
				int count = originalData.size();
				final ArrayList<AddressModel> nlist = new ArrayList<AddressModel>(count);
				AddressModel filterableString;
				for (int i = 0; i < count; i++) {
					// Rows are read from this adapter's own list, the one the loop bound comes from,
					// so a tap that replaces addressModels while this runs cannot shorten it.
					filterableString = originalData.get(i);
					String firstName = filterableString.getFirstName().toLowerCase();
					String lastName = filterableString.getLastName().toLowerCase();
					String empCode = filterableString.getEmpCode().toLowerCase();
					String department=filterableString.getDepartmentName().toLowerCase();
					String nickName=filterableString.getNickName().toLowerCase();
					System.out.println(department+"////");
					System.out.println(filterString+"///...");
					// The first-and-last-name join with a space lets a query that crosses the two
					// names match.
					if (firstName.contains(filterString)
							|| lastName.contains(filterString)
							|| (firstName+" "+lastName).contains(filterString) || nickName.contains(filterString)
							|| empCode.contains(filterString)|| department.contains(filterString)) {
						nlist.add(filterableString);
					}
				}
				results.values = nlist;
				results.count = nlist.size();
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// Setting search makes later row clicks send this match list, whose indexes line
				// up with the rows now shown.
				search = true;
				filteredData = (ArrayList<AddressModel>) results.values;
				noListDataTextView.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
				addressBookListView.setEmptyView(noListDataTextView);
				addressBookListAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Returns the index of the letter, ignoring case; for example "z" gives 25. Any text that is
	 * not a letter in the array gives 0, the same as "A".
	 */
	public int gettingPositionOfAlphabet(String NameChar) {
		int position = 0;
		for (int i = 0; i < alphabitStringArray.length; i++) {
			String string_alphabit = alphabitStringArray[i];
			if (NameChar.toLowerCase().equalsIgnoreCase(
					string_alphabit.toLowerCase())) {
				position = i;
			}
		}
		return position;
	}

	public void sortingAllContacts() {
		Collections.sort(addressModels, new Comparator<AddressModel>() {
			public int compare(AddressModel v1, AddressModel v2) {
				return ((v1.getFirstName().toLowerCase()
						.compareTo(v2.getFirstName().toLowerCase())));
			}
		});
	}

	// this method is used for alpharical search
	public void searchBasedOnAlphabets(int position) {
		// Scrolls to the first contact whose first name starts with this letter, which is also the
		// topmost because addressModels is sorted by first name.
		String string_alphabit = alphabitStringArray[position];
		boolean isFound = false;
		for (int j = 0; j < addressModels.size(); j++) {
			if (addressModels.get(j).getFirstName().toLowerCase()
					.startsWith(string_alphabit.toLowerCase())) {
				addressBookListView.smoothScrollToPositionFromTop(j, 0);
				isFound = true;
				break;
			}
		}
		// With no match, it tries the next letter, so the recursion is at most 26 calls deep. For
		// example, with no names starting with B, a tap on B lands on the first C. Past Z, it
		// scrolls to the end.
		if (!isFound) {
			int n = position + 1;
			if (n < alphabitStringArray.length) {
				searchBasedOnAlphabets(n);
			}
			else{
				addressBookListView.smoothScrollToPosition(addressModels.size());
			}
		}

	}
	/**
	 * Replaces the shown list with contacts whose designation, or department when isDesignation is
	 * false, equals enteredKey ignoring case. An empty key brings back everyone.
	 */
	public void makeSearch(String enteredKey,boolean isDesignation){
		progressDialog.show();
		// A new list object, so the previous adapter's originalData stays untouched.
		addressModels = new ArrayList<AddressModel>();
		if(enteredKey.length() == 0 || enteredKey == null){
			addressModels.addAll(addressListOfOrigin);
		}else{
			if(isDesignation){
			for (AddressModel empObject : addressListOfOrigin){
				if(empObject.getDesignation().equalsIgnoreCase(enteredKey)){
						addressModels.add(empObject);
					}
				}
			}else{
				for (AddressModel empObject : addressListOfOrigin){
					if(empObject.getDepartmentName().equalsIgnoreCase(enteredKey)){
							addressModels.add(empObject);
						}
					}
			}
		}
		addressListHeadLayout.setVisibility(View.VISIBLE);
		if(isHavingEmployeeCode){
		inputSearch.setHint(getResources().getString(R.string.SearchbyName));
		}
		else{
			inputSearch.setHint(getResources().getString(R.string.SearchbyName));
		}
		// Marks a narrowed list, which arms the back-key listener set in onResume.
		isSecondscreen = true;
		addressListHeadTextView.setText(enteredKey);
		sortingAllContacts();
		addressBookListAdapter = new LazyAdapter(getActivity(),addressModels,addressBookDataModel.getShowLocation(),
				addressBookDataModel.getEnableEmpId(),addressBookDataModel.getEnableJobTitle(),
				addressBookDataModel.getEnableDepartment(),addressBookDataModel.getEnableWorkMail(),
				addressBookDataModel.getEnableWorkPhone());
		noListDataTextView.setVisibility(View.VISIBLE);
		addressBookListView.setAdapter(addressBookListAdapter);
		addressBookListView.setEmptyView(noListDataTextView);
		addressBookListAdapter.notifyDataSetChanged();
		progressDialog.dismiss();
		// Clearing the box runs the empty filter on the new adapter, so search becomes true and
		// filteredData holds the whole narrowed list.
		inputSearch.setText("");
	}
	/**
	 * Rebuilds addressModels as a sorted copy of addressListOfOrigin and shows it through a new
	 * adapter. It dismisses the progress dialog its callers show.
	 */
	public void reloadListWithOriginalData(){
		addressModels = new ArrayList<AddressModel>();
		addressModels.addAll(addressListOfOrigin);
		sortingAllContacts();
		addressBookListAdapter = new LazyAdapter(getActivity(),addressModels,addressBookDataModel.getShowLocation(),
				addressBookDataModel.getEnableEmpId(),addressBookDataModel.getEnableJobTitle(),
				addressBookDataModel.getEnableDepartment(),addressBookDataModel.getEnableWorkMail(),
				addressBookDataModel.getEnableWorkPhone());
		addressBookListView.setAdapter(addressBookListAdapter);
		noListDataTextView.setVisibility(View.VISIBLE);
		noListDataTextView.setText(R.string.noRecordsInList);
		addressBookListView.setEmptyView(noListDataTextView);
		addressBookListAdapter.notifyDataSetChanged();
		progressDialog.dismiss();
		inputSearch.setText("");
	}
	/**
	 * Hides the soft keyboard through the window token of the view that has focus in the activity.
	 */
	public static void hideSoftKeyboard(Activity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
				.getWindowToken(), 0);
	}
	/**
	 * Empties the app cache directory and ignores any exception thrown while doing so.
	 */
	public static void deleteCache(Context context) {
		try {
			File dir = context.getCacheDir();
			deleteDir(dir);
		} catch (Exception e) {
		}
	}

	/**
	 * Deletes depth-first: each child is removed before its directory. It returns false at the
	 * first failure, leaving the remaining entries, and also for a null or missing path.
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
