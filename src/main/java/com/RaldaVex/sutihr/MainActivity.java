/*
 * Hosts the app's main screen: a navigation drawer whose entries depend on the logged-in user's
 * feature flags, a toolbar whose buttons and colours change with the shown screen, and one frame
 * that holds the current content fragment. onCreate reads the stored user details, builds three
 * parallel menu lists in assignValues, binds the views and the drawer, and then shows the
 * dashboard. A drawer click maps the visible label to an internal key through sidemenuitemsMap,
 * and displayView switches on that key. displayView styles the toolbar and hands the new fragment
 * to addFragmentToList, which records it under selectedTab and replaces the frame. Logging out
 * clears stored session data, stops reminder and clock services and returns to the login screen.
 */
package com.RaldaVex.sutihr;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.legacy.app.ActionBarDrawerToggle;

import com.RaldaVex.sutihr.fragments.ShiftCalanderFragment;
import com.RaldaVex.sutihr.fragments.TimeSheet.TimeSheetFragment;
import com.RaldaVex.sutihr.fragments.addressbook.AddressBookDetailsFragment;
import com.RaldaVex.sutihr.fragments.addressbook.AddressBookFragment;
import com.RaldaVex.sutihr.fragments.alltimeoff.AllTimeOffFragment;
import com.RaldaVex.sutihr.fragments.birthdays.BirthDaysListFragment;
import com.RaldaVex.sutihr.fragments.dashboard.DashBoardFragment;
import com.RaldaVex.sutihr.fragments.holidays.HolidaysListFragment;
import com.RaldaVex.sutihr.fragments.userprofle.UserProfileFragment;
import com.RaldaVex.sutihr.models.InOutBoardModel;
import com.RaldaVex.sutihr.models.NavigationMenuModel;
import com.RaldaVex.sutihr.services.AutoClockInOutService;
import com.RaldaVex.sutihr.utils.Chatbotvoice;
import com.RaldaVex.sutihr.utils.CircleTransform;
import com.RaldaVex.sutihr.utils.ClockOutReminderService;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.ImageLoader;
import com.RaldaVex.sutihr.utils.ReminderService;
import com.RaldaVex.sutihr.utils.RaldavexProgress;
import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Single activity that owns the drawer, the toolbar and the frame_container host. Most fields are
 * filled once in onCreate from HRSharedPreferences and are then read by displayView, assignValues
 * and the adapter.
 */
public class MainActivity extends AppCompatActivity {
	/**
	 * Set to the newest instance in onCreate. Fragments and the dialog callbacks below reach the
	 * activity through this static, for example to find the fragment shown in frame_container.
	 */
	public static MainActivity activityContext;
	ArrayList<String> appVisitingLog;
	/**
	 * Points to this same activity. initDrawer uses it as the Context for getting the layout
	 * inflater.
	 */
	private Context context = this;
	public ImageLoader imageLoader;
	boolean onSwitchUnit;
	LinearLayout leftRL;
	private ActionBarDrawerToggle mDrawerToggle;
	private TextView dbUserNameTextView;
	ImageView actionBarNotificationImageView, dbProfileImageView, inOutBoardIcon, teamTimeOffIcon;
	Dialog progressDialog;
	private ArrayList<Integer> sideMenuArrayListBlackIcons;
	private ArrayList<Integer> sideMenuArrayListWhiteIcons;
	private ArrayList<String> sideMenuArrayList;
	ImageView actionBarTitleImageView,userProfileImageView;
	boolean Notification;
	ImageView navigationMenuImageView;
	InOutBoardModel inOotBoardModel;
	private RelativeLayout newtimeoffImageView, fragmentReloadImageView,filterAllTimeOffImageView;
	ActionBar actionBar;
	DrawerLayout drawerLayout;
	AlertDialog.Builder alertDialog;
	ListView menu_listView;
	NavigationMenuAdapter menuAdapter;
	private Toolbar mToolbar;
	int selectedTab;
	ConnectionDetector connectionDetector;
	boolean isInternetPresent;
	TextView actionBarTitleTextview, txtinOutList;
	private LinearLayout layoutActionBar,layoutProfile;
	private TextView txtAddTimeoff, txtfilter,txtrefresh;
	String employeeType;
	String isEligibleForClkinClkout;
	String logintype;
	String isEligibleToApplyTimeOff;
	String inOutBoardStatus;
	private Boolean exit = false;
	/**
	 * Stays true until the drawer is first opened, closed or clicked. While it is true, the
	 * adapter paints row 0 (Dashboard) as selected even though nothing in the list is checked yet.
	 */
	boolean firstTimeLoad = true;
	JSONObject sendData;
	int i = 0;

	/**
	 * Fragments created per screen, keyed by the selectedTab value in force when each was added.
	 * addFragmentToList appends to this, reCreateStack rebuilds one entry from stored class names,
	 * and clearStackList empties it.
	 */
	protected SparseArray<List<Fragment>> loadedFragmentsStack = new SparseArray<List<Fragment>>();
	String isTimeOffRequest;
	String empId;
	String loginUserId = "";
	int[] menuImageList_white;
	String enableBirthdayList;
	String displayTimeLog;
	String deviceModel = "";
	String enableHolidayList;
	String enableShiftScheduling;
	/**
	 * Keys into loadedFragmentsStack, one per screen. displayView copies one of them into
	 * selectedTab before it adds a fragment.
	 */
	int dashboard,addressBook,birthdayList,holidayList,timeOff,timesheet,userprofile,shiftschedulecalendar;
	String enableAddressBook;
	int approvalCount;
	String havingTmgmtModule, showTimeSheet,enableAllTimeOff;
	private String enableAnniversaryList;
	String showChatbot = "";
	/**
	 * Adapter position of the drawer row clicked last, or -1 before any click. The click handler
	 * uses it to reset that row's background when another row is chosen.
	 */
	int save = -1;
	String usn = "", unitId = "", appVersion = "", dateFmt = "";
	/**
	 * Runs on any touch or key event while the activity is in front. It only updates
	 * timerHasStarted and leaves the rest of the activity alone.
	 */
	@Override
	public void onUserInteraction() {
		if (timerHasStarted) {
			timerHasStarted = false;
		}
		if (!timerHasStarted) {
			timerHasStarted = true;
		}
	}

	public boolean timerHasStarted = false;
	/**
	 * Two minutes in milliseconds: 2 × 60 × 1000 = 120000.
	 */
	public final long startTime = 2 * 60 * 1000;
	/**
	 * One second in milliseconds, 1000.
	 */
	public final long interval = 1 * 1000;
	private String[] navigationMenuList;
	String userServerUrl;

	/**
	 * Builds the screen in a fixed order. It reads the intent extras and the stored user details
	 * first, because assignValues uses the feature flags to build the menu lists. The views are
	 * bound next, then the drawer adapter and the listeners, and finally the first fragment is
	 * shown. Moving assignValues after initDrawer would make setDataToNavigationMenu read lists
	 * that do not exist yet.
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_main);


		// These extras come from the launching screen. If one is missing, getStringExtra returns
		// null for that field.
		Intent i = getIntent();
		if (i != null) {
			logintype = i.getStringExtra("loginTypeName");
			empId = i.getStringExtra("loginEmployeeId");
			displayTimeLog = i.getStringExtra("displayTimeLog");
		}

		// Starts a fresh stack for this instance. Any restored entries are added later by
		// reCreateStack.
		loadedFragmentsStack = new SparseArray<List<Fragment>>();

		// Published before any fragment is created, because the reload listener and displayView
		// look up the current fragment through this static.
		MainActivity.activityContext = this;
		this.imageLoader = new ImageLoader(getApplicationContext());
		progressDialog = RaldavexProgress.CustomProgress(this);
		alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

		// The chain of reads below calls getLoggedInUserDetails again for each value. All of them
		// must be in place before assignValues, which calls equalsIgnoreCase on the enable*
		// strings.
		this.usn = HRSharedPreferences.getLoggedInUserName(MainActivity.this);

		appVersion = HRSharedPreferences.getAppVersion(getApplicationContext());

		unitId = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId();
		deviceModel = HRSharedPreferences.getDeviceModel(getApplicationContext());
		dateFmt = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat();
		loginUserId = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmpUserId();
		employeeType = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getemployeeType();
		userServerUrl = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL();
		havingTmgmtModule = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getHavingTmgmtModule();
		isEligibleForClkinClkout = HRSharedPreferences.getLoggedInUserDetails(getApplication()).getIsEligibleToClkInClkOut();
		isEligibleToApplyTimeOff = HRSharedPreferences.getLoggedInUserDetails(getApplication()).getIsEligibleToApplyTimeOff();
		isTimeOffRequest = HRSharedPreferences.getLoggedInUserDetails(getApplication()).getIsTimeOffRequest();
		approvalCount = HRSharedPreferences.getLoggedInUserDetails(getApplication()).getApprovalTimeOffCount();
		inOutBoardStatus = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getInOutBoardStatus();
		showTimeSheet = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getShowTimeSheet();
		enableShiftScheduling = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getEnableShiftScheduling();
		enableAddressBook = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getEnableAddressBook();
		enableHolidayList = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getEnableHolidayList();
		enableBirthdayList = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getEnableBirthdayList();
		enableAllTimeOff = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getEnableAllTimeOff();
		showChatbot = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getIsChatbotEnabled();
		enableAnniversaryList = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getEnableAnniversaryList();

		// An empty chatbot flag is read as enabled. This makes the AskSuti entry appear, as long
		// as the settings entry is also shown, since assignValues nests it there.
		if ( showChatbot.isEmpty()) {
			showChatbot = "true";  // Default to enabled when not set
		}

		Bundle bundle1 = new Bundle();

		Notification = bundle1.getBoolean("Notification");

		// Tags later crash reports with the logged-in user's id, then asks Crashlytics to send any
		// reports still held from earlier runs.
		FirebaseCrashlytics.getInstance().setUserId(loginUserId);
		FirebaseCrashlytics.getInstance().sendUnsentReports();
		/** initializing the views ***/
		assignValues();
		// assignValues has just filled the menu lists. initActionBar now binds the toolbar views
		// and the profile header, and initDrawer binds the list, which needs those lists.
		initActionBar();
		initDrawer();

		connectionDetector = new ConnectionDetector(this);

		// save Approvals count
		HRSharedPreferences.saveApprovalsCount(this, approvalCount);

		// Stores the approval count and the in/out board status in preferences. The adapter later
		// reads the approval count back on every row it draws.
		HRSharedPreferences.saveInOutBoardStatus(this, inOutBoardStatus);
		// Loads the unit logo into the toolbar title image. The bundled hr_logo drawable is passed
		// along as the fallback resource.
		imageLoader.DisplayImage(HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getunitLogo(),
				R.drawable.hr_logo, actionBarTitleImageView);
		// Second call after the one in initDrawer. It rebuilds the adapter from the same lists and
		// replaces the one set there.
		setDataToNavigationMenu();
		// Links the drawer to the toolbar. Both callbacks end the first-load highlight, hide the
		// notification icon and shift the menu icon: 5 px when closed, 0 when open.
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close) {

			public void onDrawerClosed(View view) {
				super.onDrawerClosed(view);
				firstTimeLoad = false;
				navigationMenuImageView.setTranslationX(5);
				actionBarNotificationImageView.setVisibility(View.GONE);

			}

			// Hiding the soft keyboard here keeps it from covering the drawer when a text field in
			// the fragment still has focus.
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				firstTimeLoad = false;
				navigationMenuImageView.setTranslationX(0);

				actionBarNotificationImageView.setVisibility(View.GONE);
				hideSoftKeyboard(MainActivity.this);

			}

		};

		// Without this registration the two callbacks above never run.
		drawerLayout.setDrawerListener(mDrawerToggle);

		// The menu icon acts as a toggle: it closes the drawer when it is open and opens it
		// otherwise.
		navigationMenuImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (drawerLayout.isDrawerOpen(leftRL)) {
					drawerLayout.closeDrawer(leftRL);
				} else {
					drawerLayout.openDrawer(leftRL);
				}
			}
		});
		/**
		 * On click on the action bar title icon then open the drawer
		 * **/
		actionBarTitleImageView.setOnClickListener(new View.OnClickListener() {
			// Same toggle as the menu icon. Before opening, it refreshes the adapter so the
			// highlighted rows match the current checked state.
			@Override
			public void onClick(View v) {
				if (drawerLayout.isDrawerOpen(leftRL)) {
					drawerLayout.closeDrawer(leftRL);
				} else {
					menuAdapter.notifyDataSetChanged();
					drawerLayout.openDrawer(leftRL);
				}
			}
		});

		// Refresh button: builds a new instance of the same class as the fragment in the frame,
		// with DisplayOnlineData set to true, and swaps it in. Only the listed fragment types are
		// rebuilt. For any other fragment (for example TimeSheetFragment or Chatbotvoice),
		// newFragment stays null and the click does nothing. This path goes straight to the
		// FragmentManager, so loadedFragmentsStack is not updated.
		fragmentReloadImageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {


				Fragment newFragment = null;
				Bundle bundle1 = new Bundle();
				bundle1.putBoolean("DisplayOnlineData", true);
				Fragment currentFragment = activityContext.getSupportFragmentManager().findFragmentById(R.id.frame_container);
				// The checks are instanceof on the live fragment, so a subclass would match its
				// parent's branch.
				if (currentFragment instanceof AddressBookFragment)
					newFragment = new AddressBookFragment();
				else if (currentFragment instanceof BirthDaysListFragment)
					newFragment = new BirthDaysListFragment();
				else if (currentFragment instanceof HolidaysListFragment)
					newFragment = new HolidaysListFragment();
				else if (currentFragment instanceof UserProfileFragment)
					newFragment = new UserProfileFragment();
				else if (currentFragment instanceof DashBoardFragment){
					newFragment = new DashBoardFragment();
					bundle1.putString("loginUserId", loginUserId);
					bundle1.putString("employeeType", employeeType);
					newFragment.setArguments(bundle1);
				}

				else if (currentFragment instanceof AllTimeOffFragment) {
					newFragment = new AllTimeOffFragment();
				} else if (currentFragment instanceof ShiftCalanderFragment) {
					newFragment = new ShiftCalanderFragment();
				}


				// Dashboard arguments were already set above with the same bundle. Setting them
				// again here stores that same bundle, which also carries the user id and employee
				// type.
				if (newFragment != null) {
					newFragment.setArguments(bundle1);
					FragmentManager fm = getSupportFragmentManager();
					FragmentTransaction ft = fm.beginTransaction();
					ft.replace(R.id.frame_container, newFragment);
					// Each reload adds one back-stack entry, so pressing refresh three times
					// leaves three entries.
					ft.addToBackStack(null);
					ft.commit();
				}
			}
		});
		/** on first launch display the dashboard ***/
		if (bundle == null) {
			// The Dashboard string is a key in sidemenuitemsMap that maps to "Dashboard", so
			// displayView opens DashBoardFragment.
			displayView(getResources().getString(R.string.Dashboard));
		} else {
			// On re-creation the frame keeps whatever the system restored. Only the stack map is
			// rebuilt, and only when the saved state has a SelectedTab entry, stored as a numeric
			// string. A value that is not a number makes Integer.parseInt throw
			// NumberFormatException.
			if (bundle.containsKey("SelectedTab")) {
				reCreateStack(Integer.parseInt(bundle.getString("SelectedTab")));
			}
		}

	}

	/**
	 * Hides the keyboard using the window token of the focused view. If no view has focus, nothing
	 * happens. Any exception is printed and ignored.
	 */
	public static void hideSoftKeyboard(Activity activity) {
		try {
			View view = activity.getCurrentFocus();
			if (view != null) {
				InputMethodManager inputMethodManager = (InputMethodManager) activity
						.getSystemService(INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Initializing the values ** */
	private void assignValues () {
		// Builds three parallel lists (labels, normal icons, highlighted icons) that must stay the
		// same length and order. The adapter and the click handler read them by the same position.
		// Each label added is also mapped in sidemenuitemsMap to the fixed key displayView
		// switches on, except Log Out. Example: with only the address book and holidays enabled,
		// and no same-unit access, the labels are Dashboard, Address Book, Holidays, Log Out, and
		// Log Out sits at index 3.
		sideMenuArrayListBlackIcons = new ArrayList<Integer>();
		sideMenuArrayList = new ArrayList<String>();
		sideMenuArrayListWhiteIcons = new ArrayList<Integer>();

		sideMenuArrayList.add(getResources().getString(R.string.Dashboard));
		sidemenuitemsMap.put(getResources().getString(R.string.Dashboard), "Dashboard");
		sideMenuArrayListBlackIcons.add(R.drawable.sm_dashboard);
		sideMenuArrayListWhiteIcons.add(R.drawable.sm_dashboard_selected);

		// Each flag is matched to "true" without regard to case, so "TRUE" also enables the entry.
		// Any other value, including an empty string, leaves the entry out.
		if (enableAddressBook.equalsIgnoreCase("true")) {
			sideMenuArrayList.add(getResources().getString(R.string.AddressBook));
			sidemenuitemsMap.put(getResources().getString(R.string.AddressBook), "Address Book");
			sideMenuArrayListBlackIcons.add(R.drawable.sm_addressbook);
			sideMenuArrayListWhiteIcons.add(R.drawable.sm_addressbook_selected);
		}

		// The birthday and anniversary flags choose one of three labels, and all three map to the
		// same "Birthday List" key and icons. So only one entry appears, and displayView picks the
		// matching title.
		if (enableBirthdayList.equalsIgnoreCase("true") && enableAnniversaryList.equalsIgnoreCase("true")) {
			sideMenuArrayList.add(getResources().getString(R.string.BirthdayList));
			sidemenuitemsMap.put(getResources().getString(R.string.BirthdayList), "Birthday List");
			sideMenuArrayListBlackIcons.add(R.drawable.sm_birthdaylist);
			sideMenuArrayListWhiteIcons.add(R.drawable.sm_birthdaylist_selected);
		} else if (enableBirthdayList.equalsIgnoreCase("true")) {
			sideMenuArrayList.add(getResources().getString(R.string.Birthdaylist));
			sidemenuitemsMap.put(getResources().getString(R.string.Birthdaylist), "Birthday List");
			sideMenuArrayListBlackIcons.add(R.drawable.sm_birthdaylist);
			sideMenuArrayListWhiteIcons.add(R.drawable.sm_birthdaylist_selected);
		}
		else if (enableAnniversaryList.equalsIgnoreCase("true")) {
			sideMenuArrayList.add(getResources().getString(R.string.aniversary));
			sidemenuitemsMap.put(getResources().getString(R.string.aniversary), "Birthday List");
			sideMenuArrayListBlackIcons.add(R.drawable.sm_birthdaylist);
			sideMenuArrayListWhiteIcons.add(R.drawable.sm_birthdaylist_selected);
		}
		if (enableHolidayList.equalsIgnoreCase("true")) {
			sideMenuArrayList.add(getResources().getString(R.string.holidays));
			sidemenuitemsMap.put(getResources().getString(R.string.holidays), "Holidays");
			sideMenuArrayListBlackIcons.add(R.drawable.sm_holidaylist);
			sideMenuArrayListWhiteIcons.add(R.drawable.sm_holidaylist_selected);
		}
		if(enableAllTimeOff.equalsIgnoreCase("true")){
			sideMenuArrayList.add(getResources().getString(R.string.AllTimeOff));
			sidemenuitemsMap.put(getResources().getString(R.string.AllTimeOff), "All Time Off");
			sideMenuArrayListBlackIcons.add(R.drawable.sm_alltimeoff);
			sideMenuArrayListWhiteIcons.add(R.drawable.sm_alltimeoff_selected);
		}
		// Timesheet and the shift calendar appear only when the time-management flag is "yes". The
		// shift calendar also needs its own flag to be "yes", not "true".
		if (havingTmgmtModule.equalsIgnoreCase("yes")) {
			if(showTimeSheet.equalsIgnoreCase("true")){
				sideMenuArrayList.add(getResources().getString(R.string.Timesheet));
				sidemenuitemsMap.put(getResources().getString(R.string.Timesheet), "Timesheet");
				sideMenuArrayListBlackIcons.add(R.drawable.sm_timesheet);
				sideMenuArrayListWhiteIcons.add(R.drawable.sm_timesheet_selected);
			}
			if(enableShiftScheduling.equalsIgnoreCase("yes")){
				sideMenuArrayList.add(getResources().getString(R.string.TeamShiftCalendar));
				sidemenuitemsMap.put(getResources().getString(R.string.TeamShiftCalendar), "Team Shift Calendar");
				sideMenuArrayListBlackIcons.add(R.drawable.sm_shiftcalander);
				sideMenuArrayListWhiteIcons.add(R.drawable.sm_shiftcalendar_white);
			}

		}
		// The chatbot check is nested inside this block, so AskSuti is listed only when Settings
		// is listed too.
		if (HRSharedPreferences.getsameUnitAccess(this).equalsIgnoreCase("true")) {
			sideMenuArrayList.add(getResources().getString(R.string.settings));
			sidemenuitemsMap.put(getResources().getString(R.string.settings), "Settings");
			sideMenuArrayListBlackIcons.add(R.drawable.sm_profile);
			sideMenuArrayListWhiteIcons.add(R.drawable.sm_profile_selected);
		if(showChatbot.equalsIgnoreCase("true")) {
			sideMenuArrayList.add(getResources().getString(R.string.AskSuti));
			sidemenuitemsMap.put(getResources().getString(R.string.AskSuti), "AskSuti");
			sideMenuArrayListBlackIcons.add(R.drawable.chatbot_gray);
			sideMenuArrayListWhiteIcons.add(R.drawable.chatbot_white);
		}
		}
		// Log Out is always added last and gets no entry in sidemenuitemsMap. The click handler
		// finds it by position, size minus one, and never passes it to displayView.
		sideMenuArrayList.add(getResources().getString(R.string.LogOut));
		sideMenuArrayListBlackIcons.add(R.drawable.logout);
		sideMenuArrayListWhiteIcons.add(R.drawable.sm_timeoff_selected);

		// Fixed table of nine highlighted icons in a set order. It is separate from
		// sideMenuArrayListWhiteIcons, which changes with the flags.
		menuImageList_white = new int[] { R.drawable.sm_dashboard_selected,
				R.drawable.sm_addressbook_selected,
				R.drawable.sm_birthdaylist_selected,
				R.drawable.sm_holidaylist_selected,
				R.drawable.sm_alltimeoff_selected,
				R.drawable.sm_timesheet_selected,R.drawable.sm_shiftcalendar_white,
				R.drawable.sm_profile_selected,
				R.drawable.sm_timeoff_selected };
	}

	/** initializing the view's ***/
	private void initActionBar () {
		// Binds the toolbar and its buttons so that displayView can show, hide and recolour them
		// per screen. It also sets the toolbar as the support action bar.
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		newtimeoffImageView = (RelativeLayout) findViewById(R.id.newtimeoff);
		navigationMenuImageView = (ImageView) findViewById(R.id.navigationMenuImageView);
		actionBarTitleImageView = (ImageView) findViewById(R.id.actionBarTitleImageView);
		actionBarTitleTextview = (TextView) findViewById(R.id.actionBarTitleTextview);
		actionBarNotificationImageView = (ImageView) findViewById(R.id.actionBarNotificationImageView);
		fragmentReloadImageView = (RelativeLayout) findViewById(R.id.fragmentReloadImageView);
		teamTimeOffIcon = (ImageView) findViewById(R.id.teamTimeOffIcon);
		filterAllTimeOffImageView = (RelativeLayout) findViewById(R.id.filterAllTimeOff);
		inOutBoardIcon = (ImageView) findViewById(R.id.inOutBoardIcon);
		layoutProfile = (LinearLayout) findViewById(R.id.layoutProfile);
		dbProfileImageView = (ImageView) findViewById(R.id.dbProfileImageView);
		dbUserNameTextView = (TextView) findViewById(R.id.dbUserNameTextView);
		layoutActionBar = (LinearLayout) findViewById(R.id.layoutActionBar);
		txtAddTimeoff = (TextView) findViewById(R.id.txtAddTimeoff);
		txtfilter = (TextView) findViewById(R.id.txtfilter);
		txtrefresh = (TextView) findViewById(R.id.refresh);
		// Fills the dashboard header (name and round photo). It must run after dbUserNameTextView
		// and dbProfileImageView are bound just above.
		setProfileToUi();
	}

	/** Initializing the drawer ** */
	private void initDrawer () {
		// leftRL is the drawer panel that the open, close and isDrawerOpen calls target throughout
		// the class.
		leftRL = (LinearLayout) findViewById(R.id.drawer_layout_list);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		menu_listView = (ListView) findViewById(R.id.menuListView);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The version footer is added as a non-selectable footer. Its adapter position equals the
		// label count, one past Log Out, and clicks on it are not delivered.
		final View footer = inflater.inflate(R.layout.footer_layout, null, false);
		TextView version = (TextView) footer.findViewById(R.id.versionOfApp);
		version.setText("SutiHR v"+HRSharedPreferences.getAppVersion(getApplication()));
		menu_listView.addFooterView(footer, null, false);

		userProfileImageView = (ImageView)findViewById(R.id.userProfileImageView);
		// Needs the lists from assignValues, which onCreate runs before this method.
		setDataToNavigationMenu();

		// Handles a drawer row click. It clears the manual highlights left on row 0 and on the
		// previously clicked row, remembers the new position, then either logs out or shows the
		// chosen screen. Row views are recycled, so getChildAt takes a visible child index: the
		// adapter position minus getFirstVisiblePosition. For example, position 5 with first
		// visible 3 is child 2. A row scrolled off screen gives null and is skipped.
		menu_listView.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Ending the first-load state here stops the adapter from forcing row 0 to look
				// selected on the next redraw.
				firstTimeLoad = false;
				menuAdapter.notifyDataSetChanged();
				ImageView navigationMenuIcon = (ImageView) view.findViewById(R.id.navigationMenuIcon);
				// Row 0 may still carry the first-load highlight painted by getView. It is reset
				// to the plain background whenever a different row is chosen.
				if (position != 0) {
					View firstRow = parent.getChildAt(0 - parent.getFirstVisiblePosition());
					if (firstRow != null)
						firstRow.setBackgroundColor(Color.parseColor("#f0f0f0"));
				}

				// Resets the row clicked last time, unless the same row was clicked again.
				if (save != -1 && save != position) {
					View savedRow = parent.getChildAt(save - parent.getFirstVisiblePosition());
					if (savedRow != null)
						savedRow.setBackgroundColor(Color.parseColor("#f0f0f0"));
				}
				save = position;

				// The last entry is "Log Out"
				if (position == sideMenuArrayList.size() - 1) {
					// Closes the drawer before the confirmation dialog appears. Nothing is cleared
					// until the user taps Yes.
					drawerLayout.closeDrawer(leftRL);
					logoutTheUser();

				} else {
					// displayingFragmentName holds the key stored by displayView (or a title from
					// yourPublicMethod), while menuTitle is the visible label. When they differ,
					// displayView runs, and its own instanceof check closes the drawer if that
					// screen is already showing.
					String menuTitle = sideMenuArrayList.get(position);
					if (!displayingFragmentName.equalsIgnoreCase(menuTitle))
						displayView(menuTitle);
					else
						drawerLayout.closeDrawer(leftRL);
				}
			}
		});

	}

	/**
	 * Wraps each label and its normal icon in a NavigationMenuModel for the adapter. The
	 * highlighted icons are read straight from sideMenuArrayListWhiteIcons by position in getView.
	 * Calling this again builds a new adapter, so any change to the lists appears only after a
	 * rebuild.
	 */
	public void setDataToNavigationMenu () {
		ArrayList<NavigationMenuModel> totalDataList = new ArrayList<NavigationMenuModel>();
		for (int i = 0; i < sideMenuArrayList.size(); i++) {
			NavigationMenuModel dataModel = new NavigationMenuModel(R.color.menuItemBackGroundColor, sideMenuArrayListBlackIcons.get(i), sideMenuArrayList.get(i));
			totalDataList.add(dataModel);
		}

		menuAdapter = new NavigationMenuAdapter(this, totalDataList);
		// Single choice mode is what makes isItemChecked in getView report the selected row, which
		// drives the highlight.
		menu_listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		menu_listView.setAdapter(menuAdapter);
		menuAdapter.notifyDataSetChanged();
	}

	/**
	 * Key of the screen last opened through displayView, or a title passed to yourPublicMethod.
	 * Starts empty, so the first click always goes to displayView. onBackPressed also compares it
	 * with "Address Book".
	 */
	String displayingFragmentName = "";
	/**
	 * Maps each visible menu label to a fixed internal key. This keeps the switch in displayView
	 * working for every label the string resources supply.
	 */
	Map<String,String> sidemenuitemsMap = new HashMap<String,String>();
	/**
	 * Opens the screen for a visible menu label. The label is mapped to its key, and each case
	 * either closes the drawer, when a fragment of that type is already in the frame, or creates
	 * the fragment. Each case also sets selectedTab, the title text and the toolbar buttons and
	 * colours. The label must be a key of sidemenuitemsMap: an unmapped label gives null, and
	 * switching on a null String throws NullPointerException. A key with no case leaves fragment
	 * null.
	 */
	public void displayView (String title) {
		Fragment fragment = null;
		// The parameter is reused to hold the internal key. From here on, title is a key such as
		// "Holidays", not the label.
		title = sidemenuitemsMap.get(title);
		Fragment currentFragment = activityContext.getSupportFragmentManager().findFragmentById(R.id.frame_container);
		/** To determine the title that we are displaying for action bar ***/
		String actionBarTitleText = null;
		/*** Bundle to store the values *** */
		Bundle bundle = new Bundle();
		// Drawer navigation asks fragments not to force online data. The refresh button sends true
		// instead.
		bundle.putBoolean("DisplayOnlineData", false);
		switch (title) {
			case "Address Book":
				if (currentFragment instanceof AddressBookFragment)
					drawerLayout.closeDrawer(leftRL);
				else
					fragment = new AddressBookFragment();
				// Set even when no fragment is created, so selectedTab always reflects the last
				// requested screen. addFragmentToList files the new fragment under this key.
				selectedTab = addressBook;
				actionBarTitleText = getResources().getString(R.string.AddressBook);
				newtimeoffImageView.setVisibility(View.INVISIBLE);
				/** setting the refresh for actionbar ***/
				fragmentReloadImageView.setVisibility(View.VISIBLE);
				filterAllTimeOffImageView.setVisibility(View.GONE);
				/** Setting visibility of inoutboard icon in actionbar ***/
				inOutBoardIcon.setVisibility(View.GONE);
				teamTimeOffIcon.setVisibility(View.GONE);
				layoutProfile.setVisibility(View.GONE);
				dbProfileImageView.setVisibility(View.GONE);
				dbUserNameTextView.setVisibility(View.GONE);
				mToolbar.setBackgroundColor(getResources().getColor(R.color.conformButtonColor));
				actionBarTitleTextview.setTextColor(getResources().getColor(R.color.white));
				navigationMenuImageView.setImageResource(R.drawable.menu_white);
				txtrefresh.setTextColor(getResources().getColor(R.color.white));
				actionBarTitleImageView.setVisibility(View.GONE);

				break;

			case "Holidays":
				if (currentFragment instanceof HolidaysListFragment)
					drawerLayout.closeDrawer(leftRL);
				else
					fragment = new HolidaysListFragment();
				selectedTab = holidayList;
				actionBarTitleText = getResources().getString(R.string.holidays);
				newtimeoffImageView.setVisibility(View.GONE);
				fragmentReloadImageView.setVisibility(View.VISIBLE);
				filterAllTimeOffImageView.setVisibility(View.GONE);
				/** Setting visibility of inoutboard icon in actionbar ***/
				inOutBoardIcon.setVisibility(View.GONE);
				teamTimeOffIcon.setVisibility(View.GONE);
				layoutProfile.setVisibility(View.GONE);
				dbProfileImageView.setVisibility(View.GONE);
				dbUserNameTextView.setVisibility(View.GONE);
				mToolbar.setBackgroundColor(getResources().getColor(R.color.conformButtonColor));
				actionBarTitleTextview.setTextColor(getResources().getColor(R.color.white));
				navigationMenuImageView.setImageResource(R.drawable.menu_white);
				txtrefresh.setTextColor(getResources().getColor(R.color.white));
				actionBarTitleImageView.setVisibility(View.GONE);

				break;
			// Opens the chatbot fragment. It reuses the userprofile tab key, so it shares a stack
			// entry with Settings, and it hides the refresh, filter and new-time-off buttons.
			case "AskSuti":
				if (currentFragment instanceof Chatbotvoice)
					drawerLayout.closeDrawer(leftRL);
				else

					fragment = new Chatbotvoice();
				// Same key as Settings below.
				selectedTab = userprofile;
				actionBarTitleText = getResources().getString(R.string.AskSuti);
				inOutBoardIcon.setVisibility(View.GONE);
				teamTimeOffIcon.setVisibility(View.GONE);
				newtimeoffImageView.setVisibility(View.INVISIBLE);
				fragmentReloadImageView.setVisibility(View.INVISIBLE);
				filterAllTimeOffImageView.setVisibility(View.INVISIBLE);
				layoutProfile.setVisibility(View.GONE);
				dbProfileImageView.setVisibility(View.GONE);
				dbUserNameTextView.setVisibility(View.GONE);
				mToolbar.setBackgroundColor(getResources().getColor(R.color.conformButtonColor));
				navigationMenuImageView.setImageResource(R.drawable.menu_white);
				actionBarTitleTextview.setTextColor(getResources().getColor(R.color.white));
				actionBarTitleImageView.setVisibility(View.GONE);

				break;
			case "Settings":
				if (currentFragment instanceof UserProfileFragment)
					drawerLayout.closeDrawer(leftRL);
				else
					fragment = new UserProfileFragment();

				selectedTab = userprofile;
				actionBarTitleText = getResources().getString(R.string.settings);
				newtimeoffImageView.setVisibility(View.INVISIBLE);
				fragmentReloadImageView.setVisibility(View.INVISIBLE);
				filterAllTimeOffImageView.setVisibility(View.INVISIBLE);
				inOutBoardIcon.setVisibility(View.GONE);
				teamTimeOffIcon.setVisibility(View.GONE);
				layoutProfile.setVisibility(View.GONE);
				dbProfileImageView.setVisibility(View.GONE);
				dbUserNameTextView.setVisibility(View.GONE);
				mToolbar.setBackgroundColor(getResources().getColor(R.color.conformButtonColor));
				actionBarTitleTextview.setTextColor(getResources().getColor(R.color.white));
				navigationMenuImageView.setImageResource(R.drawable.menu_white);
				actionBarTitleImageView.setVisibility(View.GONE);
				
				break;

			// One key serves the birthday list, the anniversary list or both. The title is chosen
			// from the same two flags that assignValues used to pick the label.
			case "Birthday List":

				if (currentFragment instanceof BirthDaysListFragment)
					drawerLayout.closeDrawer(leftRL);
				else
					fragment = new BirthDaysListFragment();

				// If both flags are true the title is fixed English text. If only the birthday
				// flag is true it is the Birthdaylist string. In any other case it falls back to
				// the anniversary string.
				selectedTab = birthdayList;

				if(enableBirthdayList.equalsIgnoreCase("true") && enableAnniversaryList.equalsIgnoreCase("true") ){
					actionBarTitleText = "Birthdays & Anniversaries";
				}else{
					if (enableBirthdayList.equalsIgnoreCase("true")) {
						actionBarTitleText = getResources().getString(R.string.Birthdaylist);
					}else{
						actionBarTitleText = getResources().getString(R.string.aniversary);
					}

				}


				mToolbar.setBackgroundColor(getResources().getColor(R.color.conformButtonColor));
				actionBarTitleTextview.setTextColor(getResources().getColor(R.color.white));
				txtrefresh.setTextColor(getResources().getColor(R.color.white));
				newtimeoffImageView.setVisibility(View.GONE);
				fragmentReloadImageView.setVisibility(View.VISIBLE);
				filterAllTimeOffImageView.setVisibility(View.GONE);
				/** Setting visibility of inoutboard icon in actionbar ***/
				inOutBoardIcon.setVisibility(View.GONE);
				teamTimeOffIcon.setVisibility(View.GONE);
				layoutProfile.setVisibility(View.GONE);
				dbProfileImageView.setVisibility(View.GONE);
				dbUserNameTextView.setVisibility(View.GONE);
				mToolbar.setBackgroundColor(getResources().getColor(R.color.conformButtonColor));
				actionBarTitleTextview.setTextColor(getResources().getColor(R.color.white));
				navigationMenuImageView.setImageResource(R.drawable.menu_white);
				actionBarTitleImageView.setVisibility(View.GONE);
				break;
			// The only screen that shows all three toolbar actions: refresh, filter and new time
			// off.
			case "All Time Off":
				if (currentFragment instanceof AllTimeOffFragment)
					drawerLayout.closeDrawer(leftRL);
				else
					fragment = new AllTimeOffFragment();
				selectedTab = timeOff;
				// Fixed title text here, not a string resource.
				actionBarTitleText = "Time Off";
				/** setting the refresh for actionbar ***/
				fragmentReloadImageView.setVisibility(View.VISIBLE);
				filterAllTimeOffImageView.setVisibility(View.VISIBLE);
				newtimeoffImageView.setVisibility(View.VISIBLE);
				inOutBoardIcon.setVisibility(View.GONE);
				teamTimeOffIcon.setVisibility(View.GONE);
				layoutProfile.setVisibility(View.GONE);
				dbProfileImageView.setVisibility(View.GONE);
				dbUserNameTextView.setVisibility(View.GONE);
				mToolbar.setBackgroundColor(getResources().getColor(R.color.conformButtonColor));
				actionBarTitleTextview.setTextColor(getResources().getColor(R.color.white));
				txtAddTimeoff.setTextColor(getResources().getColor(R.color.white));
				txtfilter.setTextColor(getResources().getColor(R.color.white));
				txtrefresh.setTextColor(getResources().getColor(R.color.white));
				navigationMenuImageView.setImageResource(R.drawable.menu_white);
				actionBarTitleImageView.setVisibility(View.GONE);
				break;

			// The dashboard sets no title text, so actionBarTextChange receives null and the title
			// is cleared. The logo image, the profile header and the light toolbar with the dark
			// drawer icon take its place.
			case "Dashboard":
				if (currentFragment instanceof DashBoardFragment)
					drawerLayout.closeDrawer(leftRL);
				else
					fragment = new DashBoardFragment();
				selectedTab = dashboard;
				newtimeoffImageView.setVisibility(View.GONE);
				teamTimeOffIcon.setVisibility(View.GONE);
				fragmentReloadImageView.setVisibility(View.GONE);
				filterAllTimeOffImageView.setVisibility(View.GONE);
				/** Setting visibility of inoutboard icon in actionbar ***/
				inOutBoardIcon.setVisibility(View.GONE);
				layoutProfile.setVisibility(View.VISIBLE);
				dbProfileImageView.setVisibility(View.VISIBLE);
				dbUserNameTextView.setVisibility(View.VISIBLE);
				mToolbar.setBackgroundColor(getResources().getColor(R.color.screen_baground_color));
				actionBarTitleTextview.setTextColor(getResources().getColor(R.color.black));
				navigationMenuImageView.setImageResource(R.drawable.ic_drawer);
				actionBarTitleImageView.setVisibility(View.VISIBLE);

				break;



			// Hides the filter button. The shift calendar case below shows it.
			case "Timesheet":
				if(currentFragment instanceof TimeSheetFragment)
					drawerLayout.closeDrawer(leftRL);
				else
					fragment = new TimeSheetFragment();
				selectedTab = timesheet;
				actionBarTitleText = getResources().getString(R.string.Timesheet);
				newtimeoffImageView.setVisibility(View.INVISIBLE);
				fragmentReloadImageView.setVisibility(View.VISIBLE);
				teamTimeOffIcon.setVisibility(View.GONE);
				/** Setting visibility of AllTimeOff icon in actionbar ***/
				filterAllTimeOffImageView.setVisibility(View.GONE);
				/** Setting visibility of inoutboard icon in actionbar ***/
				inOutBoardIcon.setVisibility(View.GONE);
				layoutProfile.setVisibility(View.GONE);
				mToolbar.setBackgroundColor(getResources().getColor(R.color.conformButtonColor));
				actionBarTitleTextview.setTextColor(getResources().getColor(R.color.white));
				txtrefresh.setTextColor(getResources().getColor(R.color.white));
				navigationMenuImageView.setImageResource(R.drawable.menu_white);
				actionBarTitleImageView.setVisibility(View.GONE);

				break;
			case "Team Shift Calendar":
				if(currentFragment instanceof ShiftCalanderFragment)
					drawerLayout.closeDrawer(leftRL);
				else
					fragment = new ShiftCalanderFragment();
				selectedTab = shiftschedulecalendar;
				actionBarTitleText = getResources().getString(R.string.TeamShiftCalendar);
				newtimeoffImageView.setVisibility(View.GONE);
				fragmentReloadImageView.setVisibility(View.VISIBLE);
				teamTimeOffIcon.setVisibility(View.GONE);
				/** Setting visibility of AllTimeOff icon in actionbar ***/
				filterAllTimeOffImageView.setVisibility(View.VISIBLE);
				/** Setting visibility of inoutboard icon in actionbar ***/
				inOutBoardIcon.setVisibility(View.GONE);
				layoutProfile.setVisibility(View.GONE);
				dbProfileImageView.setVisibility(View.GONE);
				dbUserNameTextView.setVisibility(View.GONE);
				mToolbar.setBackgroundColor(getResources().getColor(R.color.conformButtonColor));
				actionBarTitleTextview.setTextColor(getResources().getColor(R.color.white));
				txtfilter.setTextColor(getResources().getColor(R.color.white));
				txtrefresh.setTextColor(getResources().getColor(R.color.white));
				navigationMenuImageView.setImageResource(R.drawable.menu_white);
				actionBarTitleImageView.setVisibility(View.GONE);

				break;

		}
		// fragment is null either when the same screen was already showing (the drawer was closed
		// above) or when the key had no case. Both lead to the error log in the else branch.
		if (fragment != null) {
			// Sets the title before the fragment is committed, so the toolbar matches the new
			// screen right away.
			actionBarTextChange(actionBarTitleText);
			fragment.setArguments(bundle);
			// Must come after the switch, since addFragmentToList files the fragment under the
			// selectedTab that the case just set.
			addFragmentToList(fragment);
			 // Recording the key after the commit lets the click handler and onBackPressed see
			 // which screen is now showing.
			 drawerLayout.closeDrawer(leftRL);
			displayingFragmentName = title;

			} else {
				// error in creating fragment
				Log.e("MainActivity", "Error in creating fragment");
			}

		}

	/*** to change the text view text in actionbar ***/
	public void actionBarTextChange (String text) {
		/** Setting titletext visible **/
		actionBarTitleTextview.setVisibility(View.VISIBLE);
		// Makes the title visible again, which may have been cleared by the dashboard. Null text
		// shows as empty.
		actionBarTitleTextview.setText(text);
	}

	/**
	 * INVISIBLE keeps the refresh button's space in the toolbar, while GONE (used in displayView)
	 * removes it.
	 */
	public void actionBarRefreshVisibility (boolean checkvisiblity) {
		if (checkvisiblity == true) {
			fragmentReloadImageView.setVisibility(View.VISIBLE);
		} else {
			fragmentReloadImageView.setVisibility(View.INVISIBLE);
		}
	}

	/* Marks the given menu entry as selected and shows it as the title */
	public void yourPublicMethod (String title) {
		// Called from outside this class to sync the drawer with a screen opened elsewhere.
		// indexOf finds the first entry equal to the title, so the title must match a visible
		// label exactly.
		int index = sideMenuArrayList.indexOf(title);
		menu_listView.setItemChecked(index, true);
		menu_listView.setSelection(index);
		actionBarTextChange(title);
		displayingFragmentName = title;
		menuAdapter.notifyDataSetChanged();
		// Compared against the fixed English text, without regard to case. A translated label will
		// not match, and the filter button then keeps its current visibility.
		if (title.equalsIgnoreCase("All Time Off")) {
			filterAllTimeOffImageView.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Rebuilds one stack entry from fragment class names stored in preferences. Each name is
	 * created reflectively through its public no-argument constructor. Names that fail to load or
	 * construct are printed and skipped, so the list can be shorter than the stored one. The
	 * fragments are only recorded, not attached to the frame.
	 */
	private void reCreateStack (int tab) {
		ArrayList<Fragment> al = new ArrayList<Fragment>();
		ArrayList<String> sl = new ArrayList<String>();
		sl.addAll(HRSharedPreferences.getLoadedFragments(MainActivity.activityContext));
		for (int i = 0; i < sl.size(); i++) {
			try {
				Fragment f = (Fragment) Class.forName(sl.get(i)).newInstance();
				al.add(f);
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		// append places the list under the given tab key, replacing any list already stored there.
		loadedFragmentsStack.append(tab, al);
	}

	/*
	 * Method to clear the fragment stack
	 */
	protected void clearStackList () {
		// Drops every tab's list. Fragments already attached to the frame stay where they are.
		loadedFragmentsStack.clear();
	}

	@Override
	protected void onResume () {
		super.onResume();

	}

	@Override
	protected void onStart () {

		super.onStart();
	}

	@Override
	protected void onPostResume () {

		super.onPostResume();
	}

	@Override
	protected void onActivityResult (int requestCode,int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void onDestroy () {

		// Saves the visit log after the framework teardown, just as onPause and onStop do.
		Log.v("NavigationDrawer", "OnDestroy");
		super.onDestroy();
		saveVisitedLog();

	}

	@Override
	protected void onPostCreate (Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onConfigurationChanged (Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Adds the fragment to the list under the current selectedTab, creating that list on first
	 * use, then makes it the only fragment in frame_container. The replace is added to the back
	 * stack. commit() runs it asynchronously, so findFragmentById can still return the old
	 * fragment until the transaction executes.
	 */
	public void addFragmentToList (Fragment f) {
		if (loadedFragmentsStack.get(selectedTab) != null)
			loadedFragmentsStack.get(selectedTab).add(f);
		else {
			List<Fragment> frags = new ArrayList<Fragment>();
			frags.add(f);
			loadedFragmentsStack.append(selectedTab, frags);
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, f).addToBackStack(null).commit();
	}

	@Override
	public void onBackPressed() {
		// Back closes an open drawer first. On the address book it lets the shown fragment handle
		// back while the static screen flags say a deeper page is open. Everywhere else it asks
		// before quitting, and the system default back handling is never called.
		if (drawerLayout.isDrawerOpen(leftRL)) {
			drawerLayout.closeDrawer(leftRL);
		} else if (displayingFragmentName.equals("Address Book")){
			System.out.println("displayingFragmentName" + displayingFragmentName);
			// The cast assumes the frame holds an AddressBookFragment while this flag is set. Any
			// other fragment type there makes the cast throw ClassCastException.
			if (AddressBookFragment.isSecondscreen) {
				AddressBookFragment currentFragment = (AddressBookFragment) getSupportFragmentManager().findFragmentById(R.id.frame_container);
					 currentFragment.onBackPressed();

			}else if (AddressBookFragment.isAddressDetailsScreen) {
				System.out.println("Third screen main activity");
				// Same assumption for the details page: the frame must hold an
				// AddressBookDetailsFragment.
				AddressBookDetailsFragment currentFragment = (AddressBookDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.frame_container);
					currentFragment.onBackPressed();

			}

			else {
				// On the address book's first page, back behaves like everywhere else and asks to
				// quit.
				openQuitDialog();
			}
		} else
			openQuitDialog();
	}

	/**
	 * Confirms leaving the app. The dialog cannot be dismissed by back or an outside tap, so one
	 * of its two buttons must be chosen. No just closes it.
	 */
	private void openQuitDialog () {
		AlertDialog.Builder quitDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		quitDialog.setMessage(getResources().getString(R.string.Areyousureyouwanttoexit));
		quitDialog.setCancelable(false);
		quitDialog.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick (DialogInterface dialog,int which) {
				// Before finishing, clears the clock-in/out time on the application object and the
				// stored custom approver names. The login details stay stored, unlike in
				// logoutTheUser.
				Application application = (Application) getApplicationContext();
				application.setClockInOutTime(null);
				
				HRSharedPreferences.removeCustomApproversNAmeKeys(MainActivity.activityContext);
				finish();
			
			}
		});
		quitDialog.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
			@Override
			public void onClick (DialogInterface dialog,int which) {
			}
		});
		AlertDialog alertQuit = quitDialog.create();
		alertQuit.show();
	}

	@Override
	protected void onPause () {
		super.onPause();
		// The stored visit log is rewritten on pause, stop and destroy, so it is saved even if the
		// process is killed after the activity goes to the background.
		saveVisitedLog();

	}

	@Override
	protected void onStop () {
		super.onStop();
		saveVisitedLog();

	}

	/**
	 * Replaces the stored log with the in-memory appVisitingLog. The remove runs first, so the
	 * save does not merge with old data. appVisitingLog is only filled by getVisitedLog.
	 */
	public void saveVisitedLog () {
		HRSharedPreferences.removeVisitedFragmentsLog(MainActivity.activityContext);
		HRSharedPreferences.saveVisitedFragmentsLog(MainActivity.activityContext, appVisitingLog);
	}

	public void getVisitedLog () {
		// Starts a fresh list and copies the stored log into it, so later changes do not touch the
		// list returned by preferences.
		appVisitingLog = new ArrayList<String>();
		appVisitingLog.addAll(HRSharedPreferences.getVisitedFragmentsLog(MainActivity.activityContext));
	}

	/**
	 * Method for logging out the user
	 */
	public void logoutTheUser () {
		// Asks before logging out. On Yes it clears all stored session state, stops the background
		// services and opens the login screen. The dialog cannot be cancelled by back, and No only
		// dismisses it.
		AlertDialog.Builder logoutDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		logoutDialog.setMessage(getResources().getString(R.string.Areyousureyouwanttologout)).setCancelable(false).setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
			public void onClick (DialogInterface dialog,int id) {
				// Sets a static flag on the chatbot class that a logout is in progress.
				Chatbotvoice.logout = true;
				// Removes the login details and marks the user as logged out, so the next start
				// does not skip the login screen. The commit() calls below write their preference
				// changes synchronously before the screen changes.
				HRSharedPreferences.removeLoggedInUserDetails(MainActivity.activityContext);
				HRSharedPreferences.removeCustomApproversNAmeKeys(MainActivity.activityContext);
				HRSharedPreferences.saveisuserLoggedIn(MainActivity.activityContext, false);
				Application application = (Application) getApplicationContext();
				application.setClockInOutTime(null);
				// The saved chat history lives in the default preferences under chatList. The
				// fingerprint flag lives in a separate private file. Both are removed.
				SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.activityContext);
				preferences.edit().remove("chatList").commit();


				/** Removing the permanent login *** */
				HRSharedPreferences.removeLoggedInUserDetails(MainActivity.activityContext);

				/** On logout have to clear the custom approvers naming preference related to local values *** */
				HRSharedPreferences.removeCustomApproversNAmeKeys(MainActivity.activityContext);
				SharedPreferences settings = getSharedPreferences("My_prefs_name", MODE_PRIVATE);
				settings.edit().remove("fingerprint_enabled").commit();
				/** Stop the running service ***/
				if (isMyServiceRunning(ReminderService.class)) {
					// Each service is stopped only if isMyServiceRunning finds it among the
					// running services.
					Intent intent = new Intent(MainActivity.this, ReminderService.class);
					stopService(intent);
					
				}
				if (isMyServiceRunning(ClockOutReminderService.class)) {
					Intent intent = new Intent(MainActivity.this, ClockOutReminderService.class);
					stopService(intent);
					
				}
				if (isMyServiceRunning(AutoClockInOutService.class)) {
					Intent intent = new Intent(MainActivity.this, AutoClockInOutService.class);
					stopService(intent);
					
				}
					// LoginActivity gets the same camefrom extra as a launch from the splash
					// screen. finish() removes this activity, so back from login does not return
					// here.
					Intent i = new Intent();
					i.setClass(MainActivity.this, LoginActivity.class);
					i.putExtra("camefrom", "SplashActivity");
					startActivity(i);
					finish();

			}
		}).setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
			public void onClick (DialogInterface dialog,int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = logoutDialog.create();
		alert.show();
	}

	public void openInactiveAlert () {

		// Opens SecureActivity with the splash-screen extra and finishes this activity, so it
		// leaves the back stack.
		Intent i = new Intent();
		i.setClass(MainActivity.this, SecureActivity.class);
		i.putExtra("camefrom", "SplashActivity");
		startActivity(i);
		finish();
	}

	/**
	 * Draws each drawer row from a NavigationMenuModel. It picks the highlighted or normal style
	 * from firstTimeLoad and the list's checked state. It is an inner class because getView reads
	 * the activity's menu_listView, firstTimeLoad and white-icon list.
	 */
	public class NavigationMenuAdapter extends BaseAdapter {
		Context context;
		ArrayList<NavigationMenuModel> totalDataList;

		/**
		 * Keeps a reference to the caller's list; setDataToNavigationMenu passes in a newly built
		 * list each time.
		 */
		public NavigationMenuAdapter(Context context, ArrayList<NavigationMenuModel> totalDataList) {
			this.context = context;
			this.totalDataList = totalDataList;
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
			// Row ids come from the model's hashCode, not the position.
			return totalDataList.get(position).hashCode();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Recycles convertView when the list supplies one, and inflates a new row only when it
			// is null.
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.navigation_menu_item, null);
			}
			TextView tv = (TextView) convertView.findViewById(R.id.navigationMenuName);
			ImageView navigationMenuIcon = (ImageView) convertView.findViewById(R.id.navigationMenuIcon);
			LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.navigationMenuLayout);
			// Refreshes the activity's approvalCount field from preferences each time a row is
			// drawn. The count is not shown in the row.
			approvalCount = HRSharedPreferences.getApprovalsCount(MainActivity.this);

			NavigationMenuModel dataModel = totalDataList.get(position);
			tv.setText(dataModel.getName());

				// A row is highlighted (blue background, white icon and text) when it is row 0
				// before any drawer interaction, or when it is the checked row. The white icon is
				// looked up by the same position, so the white-icon list must be as long as the
				// labels.
				if (position == 0 && firstTimeLoad) {
					layout.setBackgroundColor(Color.parseColor("#008fd5"));
					navigationMenuIcon.setImageResource(sideMenuArrayListWhiteIcons.get(position));
					tv.setTextColor(Color.WHITE);
				} else if (menu_listView.isItemChecked(position)) {
					layout.setBackgroundColor(Color.parseColor("#008fd5"));
					navigationMenuIcon.setImageResource(sideMenuArrayListWhiteIcons.get(position));
					tv.setTextColor(Color.WHITE);
				} else{
				// Every style property is reset here, because a recycled row view may still carry
				// the highlight from the row it showed before.
				navigationMenuIcon.setImageResource(dataModel.getIcon());
				layout.setBackgroundResource(dataModel.getColor());
				tv.setTextColor(Color.parseColor("#4b4b4b"));
				}

			return convertView;
		}
	}

	/**
	 * Reports whether a service of the given class is running. It compares the fully qualified
	 * class name against each entry from ActivityManager.getRunningServices and logs the result.
	 * The limit of Integer.MAX_VALUE asks for every entry the platform will return.
	 */
	boolean isMyServiceRunning (Class<?> serviceClass) {
		ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				Log.i("isMyServiceRunning?", true+"");
				return true;
			}
		}
		Log.i("isMyServiceRunning?", false+"");
		return false;
	}






	/**
	 * Shows the stored first and last name, joined by a space, in the dashboard header. The photo
	 * is loaded with Glide and cropped by CircleTransform.
	 */
	private void setProfileToUi(){
		dbUserNameTextView.setText(HRSharedPreferences.getLoggedInUserDetails(this).getEmployeeFirstName()+ " "+HRSharedPreferences.getLoggedInUserDetails(this).getEmployeeLastName());
		// A non-empty stored image URL is loaded from there. Otherwise the bundled user_default
		// drawable is shown, cropped the same way.
		if(!HRSharedPreferences.getLoggedInUserDetails(this).getImageUrl().equals("")) {
			String empImageUrl = HRSharedPreferences.getLoggedInUserDetails(this).getImageUrl();
			Glide.with(this).load(HRSharedPreferences.getLoggedInUserDetails(this).getImageUrl()).bitmapTransform(new CircleTransform(this)).into(dbProfileImageView);
		}else {
			Glide.with(this).load(R.drawable.user_default).bitmapTransform(new CircleTransform(this)).into(dbProfileImageView);
		}

	}

}
