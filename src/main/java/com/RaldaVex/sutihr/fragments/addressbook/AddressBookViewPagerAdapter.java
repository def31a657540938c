/*
 * Supplies a pager with one detail fragment per contact, handing each fragment the contact at its
 * position together with the same twelve display strings captured by the constructor. Page count
 * and page titles are both read from the contact list, with each title taken from that contact's
 * first name.
 */
package com.RaldaVex.sutihr.fragments.addressbook;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.RaldaVex.sutihr.models.AddressModel;

import java.util.ArrayList;

public class AddressBookViewPagerAdapter extends FragmentStatePagerAdapter{
    /**
     * Stored unchanged and forwarded to every page fragment that getItem creates.
     */
    String showLocation,enableEmpId,jobTitle,department,workEmail,workPhone,dob,nickName,manager,personalMobile,enableLocation,enableHireDate;
    int count;
    /**
     * Held per instance, so each adapter reads only the list passed to its own constructor.
     */
    ArrayList<AddressModel> contactDetails;


    public AddressBookViewPagerAdapter(FragmentManager fm,ArrayList<AddressModel> contactDetails,String showLocation,String enableEmpId,String jobTitle,String department,String workEmail,String workPhone,String dob,String nickName,String manager,String personalMobile,String enableLocation,String enableHireDate) {
        super(fm);
        this.contactDetails = contactDetails;
        count = contactDetails.size();
        this.showLocation=showLocation;
        this.enableEmpId=enableEmpId;
        this.jobTitle=jobTitle;
        this.department=department;
        this.workEmail=workEmail;
        this.workPhone=workPhone;
        this.dob=dob;
        this.nickName=nickName;
        this.manager=manager;
        this.personalMobile=personalMobile;
        this.enableLocation=enableLocation;
        this.enableHireDate=enableHireDate;

    }
    @Override
    public Fragment getItem(int position) {

        // The index is wrapped by the list size, so with three contacts position 4 maps to contact
        // 1; an empty list makes the modulo throw ArithmeticException.
        return AddressBookDetailsItemFragment.newInstance(contactDetails.get(position % contactDetails.size()),showLocation,enableEmpId,jobTitle,department,workEmail,workPhone,dob,nickName,manager,personalMobile,enableLocation,enableHireDate);
    }

    @Override
    public int getCount() {
        // Reads the list size at call time, not the count field.
        return contactDetails.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return contactDetails.get(position % contactDetails.size()).getFirstName();
    }

    public void setCount(int count) {
        // Values outside 1 to 10 are ignored and the pager is not notified.
        if (count > 0 && count <= 10) {
            this.count = count;
            notifyDataSetChanged();
        }
    }
}
