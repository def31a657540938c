/*
 * Shows the address-book contacts as a swipeable pager that opens on the contact the caller
 * picked. onCreateView reads the contact list from its arguments as a Gson JSON array and hands
 * it, with the display flags, to AddressBookViewPagerAdapter, which builds one page per contact.
 * The arrow taps and the page changes both go through currentPosition: pageChange moves the pager,
 * and onPageSelected then calls setCount and pageSliderHandlers to refresh the "n of m" text and
 * the arrows. intializeUI must run first, because every later step uses the views it binds. Back,
 * or pausing the screen, clears AddressBookFragment.isAddressDetailsScreen.
 */
package com.RaldaVex.sutihr.fragments.addressbook;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.AddressModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** This class is used to take the viewpager and adapter and handle that details and traverse
 */
public class AddressBookDetailsFragment extends Fragment {
    ViewPager viewPager;
    TextView viewPagerCountTextView;
    ImageView viewPagerLeftImageView,viewPagerRightImageView;
    AddressBookViewPagerAdapter contactsViewPagerAdapter;
    /**
     * The contacts shown, one page each; its size bounds currentPosition in pageChange and gives
     * the total in the count text.
     */
    ArrayList<AddressModel> contactsDetailsList;
    /**
     * The index passed in by the caller, used only to open the pager and set the first arrows.
     */
    int selectedPosition;
    /**
     * Index of the page on screen, kept up to date by setCount; pageChange steps from this value.
     */
    int  currentPosition;

    /**This method is used to intialize view to bind UI.
     * @return-It is Returns the View.
     *
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.contacts_viewpager,null);
        contactsDetailsList = new ArrayList<AddressModel>();
        Bundle bundle = getArguments();
        selectedPosition = bundle.getInt("SelectedAddressBookPosition");
        currentPosition = selectedPosition;
        String showLocation = bundle.getString("showLocation");
        String enableEmpId=bundle.getString("enableEmpId");
        String jobTitele=bundle.getString("jobTitle");
        String department=bundle.getString("department");
        String workEmail=bundle.getString("workEmail");
        String workPhone=bundle.getString("workPhone");
        String dob=bundle.getString("dob");
        String nickName=bundle.getString("nickName");
        String manager=bundle.getString("manager");
        String personalMobile=bundle.getString("personalMobile");
        String enableLocation=bundle.getString("enableLocation");
        String enableHiredOn=bundle.getString("enableHireDate");
        String addressbookdetails = bundle.getString("addressbookdetails");
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the AddressModel element type, which a plain
        // ArrayList.class would lose to erasure.
        ArrayList<AddressModel> list = gson.fromJson(addressbookdetails,new TypeToken<ArrayList<AddressModel>>(){}.getType());
        contactsDetailsList.addAll(list);
        // Views are bound before the listeners and the arrow and count setup, which use them; with
        // 5 contacts and selectedPosition 2, the text reads "3 of 5" before the adapter is
        // attached.
        intializeUI(rootView);
        uIOnClickActions();
        pageSliderHandlers(selectedPosition);
        setCount(currentPosition);

        Log.v("contactsDetailsList", ""+contactsDetailsList.size());
        contactsViewPagerAdapter = new AddressBookViewPagerAdapter(getChildFragmentManager(),contactsDetailsList,showLocation,enableEmpId,jobTitele,department,workEmail,workPhone,dob,nickName,manager,personalMobile,enableLocation,enableHiredOn);
        // The item is selected after setAdapter, so the pager has pages to move to.
        viewPager.setAdapter(contactsViewPagerAdapter);
        viewPager.setCurrentItem(selectedPosition);
        return rootView;


    }

    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable and hold focus, or its key listener gets no key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acting only on ACTION_UP handles one press once rather than on both down and up;
                // returning true consumes the key, so the activity does not also handle it.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {



                    AddressBookFragment.isAddressDetailsScreen = false;
                    Fragment fragment = new AddressBookFragment();
                    // Goes back by replacing with a new list fragment, which is not added to the
                    // back stack, instead of popping this one.
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
                    return true;

                }
                return false;
            }
        } );


    }

    /**
     * Does the same as the back-key listener, for callers that route back presses to this
     * fragment.
     */
    public void onBackPressed(){



        AddressBookFragment.isAddressDetailsScreen = false;
        Fragment fragment = new AddressBookFragment();
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();

    }

    @Override
    public void onPause() {
        System.out.println("onPause is called");
        // Clearing the flag here as well means it ends up false whichever way the screen is left.
        AddressBookFragment.isAddressDetailsScreen = false;
        super.onPause();
    }

    /**This method is used to bind the UI using the findViewById and assign to variable.
     * @return-Returns Void.
     *
     */
    public void intializeUI(View view){

            viewPager = (ViewPager)view.findViewById(R.id.contactDetailsPager);
            viewPagerCountTextView = (TextView)view.findViewById(R.id.viewPagerCountTextView);
            viewPagerLeftImageView = (ImageView)view.findViewById(R.id.viewPagerLeftImageView);
            viewPagerRightImageView = (ImageView)view.findViewById(R.id.viewPagerRightImageView);


    }
    /**This method is used to Handle the UI Click Actions.
     * @return-Returns Void.
     *
     */
    public void uIOnClickActions(){
        viewPagerLeftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageChange(false);
            }
        });

        viewPagerRightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageChange(true);
            }
        });

        // Swipes and pageChange both end here, so the counter and arrows follow the page actually
        // shown.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setCount(position);
                pageSliderHandlers(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**This method is used to show or hide the left and right sliders for the given position.
     * @return-Returns Void.
     *
     */
    public void pageSliderHandlers(int position){
        // With a single contact, position 0 is also size - 1, so both arrows are hidden.
        if(position == 0){

            viewPagerLeftImageView.setVisibility(View.INVISIBLE);
        }else{
            viewPagerLeftImageView.setVisibility(View.VISIBLE);
        }
        if(position == contactsDetailsList.size() -1){
            viewPagerRightImageView.setVisibility(View.INVISIBLE);
        }else{
            viewPagerRightImageView.setVisibility(View.VISIBLE);
        }
    }
    /**This method is used to store the current position and show the position count.
     * @return-Returns Void.
     *
     */
    public void setCount(int position){
        currentPosition = position;
        position +=1;
        // For position 0 and 4 contacts this gives "1 of 4"; the field keeps the zero-based index.
        String countStr = ""+position+" of "+contactsDetailsList.size();
        viewPagerCountTextView.setText(countStr);
    }

    /**This method is used to handle click action on left and right for change the position.
     * @return-Returns Void.
     *
     */
    public void pageChange(boolean isRight){
        // At either end the position is left as is, and setCurrentItem re-selects the page already
        // shown.
        if(isRight){
            if(currentPosition < contactsDetailsList.size()-1){
                currentPosition +=1;
            }
        }else{
            if(currentPosition > 0){
                currentPosition -=1;
            }
        }
        // Smooth scrolling; the count and arrows are updated by onPageSelected, not here.
        viewPager.setCurrentItem(currentPosition,true);
    }
}
