/*
 * Shows the details of one contact on a pager page. newInstance stores the contact as JSON and
 * twelve display-flag strings in the arguments, and onCreateView reads them back, binds the views
 * and then calls setDataToUi and uIOnClickActions. setDataToUi works in two passes. First it fills
 * each row from the model, where a value of "false" hides the row and an empty value shows "---".
 * Then the flags from the arguments set every row's visibility again and decide whether the
 * personal and contact sections show. Tapping the work phone or mobile number opens the dialer
 * with that number, and showImage puts the profile picture in a dialog.
 */
package com.RaldaVex.sutihr.fragments.addressbook;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.RaldaVex.sutihr.MainActivity;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.AddressModel;
import com.RaldaVex.sutihr.utils.ImageLoader;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

/** This class is used to show the values of the contact's model class in the Views and Intialize the views
 */
public class AddressBookDetailsItemFragment extends Fragment {
   /**
    * Created in onCreateView; used for the profile picture and for the picture in showImage.
    */
   public ImageLoader imageLoader;

    /**
     * The contact on this page, rebuilt from the JSON argument in onCreateView.
     */
    AddressModel addressModel;
    TextView contactNameTextView,contactWorkEmailTextView,contactWorkPhoneTextView,contactMobileTextView,nickName,
            contactIDTextView,contactGenderTextView,contactDOBTextView,jobTitleTextView,deptTextView,managerTextView,locationTextView,hiredOnTV,personalDetailsHeader,contactAddresstv,contacHeader;
    View viewPersonal,viewContact;
    LinearLayout contactAdressLayout,empcodeLayout,genderLayout,mobileLayout,workphoneLayout,dobLayout,nickNameLayout,jobLayout,deptLayout,managerLayout,
            locationLayout,personalLayout,contactLayout,hireDateLT,mailLayout;
    CircleImageView contactProfileImageView;
    TextView contactAddress;
    /**
     * Display flags read from the arguments; each is compared with "true" ignoring case, and any
     * other text counts as off.
     */
    String showLocation,empId,jobeTitele,department,workemail,mobile,dob,strnickName,manager,personalMobile,enableLocation,enableHiredOn;
    /**This method is used to put the adressModel object and the display settings in the arguments of a new AddressBookDetailsItemFragment,
     * where onCreateView reads them back, also when the system recreates the fragment through its no-argument constructor.
     * @return-It Returns instance for AddressBookDetailsItemFragment class
     *
     */
    public static AddressBookDetailsItemFragment newInstance(AddressModel addressModel,String showLocation,String enableEmpId,String jobeTitele,String department
            ,String workemail,String mobile,String dob,String strnickName,String manager,String personalMobile,String enableLocation,String enableHiredOn){
        AddressBookDetailsItemFragment contactsDetailsFragment = new AddressBookDetailsItemFragment();
        Bundle bundle = new Bundle();
        // The model goes in as a JSON string so it fits a Bundle string entry; these keys must
        // match the getString keys in onCreateView.
        bundle.putString("addressModel", new Gson().toJson(addressModel));
        bundle.putString("showLocation",showLocation);
        bundle.putString("empId",enableEmpId);
        bundle.putString("jobeTitele",jobeTitele);
        bundle.putString("department",department);
        bundle.putString("workemail",workemail);
        bundle.putString("mobile",mobile);
        bundle.putString("dob",dob);
        bundle.putString("strnickName",strnickName);
        bundle.putString("manager",manager);
        bundle.putString("personalMobile",personalMobile);
        bundle.putString("enableLocation",enableLocation);
        bundle.putString("enableHiredOn",enableHiredOn);
        contactsDetailsFragment.setArguments(bundle);
        return contactsDetailsFragment;
    }

    /**This method is used to initialize view to bind UI.
     * @return-It is to inflate the layout resources into Java Object.
     *
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.contacts_viewpager_item,null);
        Bundle bundle = getArguments();
        // Parses the JSON written by newInstance into a separate AddressModel object.
        addressModel = new Gson().fromJson(bundle.getString("addressModel"), AddressModel.class);
        showLocation = bundle.getString("showLocation");
        empId = bundle.getString("empId");
        jobeTitele = bundle.getString("jobeTitele");
        department = bundle.getString("department");
        workemail = bundle.getString("workemail");
        mobile = bundle.getString("mobile");
        dob = bundle.getString("dob");
        strnickName = bundle.getString("strnickName");
        manager = bundle.getString("manager");
        personalMobile = bundle.getString("personalMobile");
        enableLocation = bundle.getString("enableLocation");
        enableHiredOn = bundle.getString("enableHiredOn");
        // Needs an attached activity; the cast below also requires that the activity is a
        // MainActivity.
        imageLoader=new ImageLoader(getActivity());
        /*
         * To hide the refresh icon
         */
        ((MainActivity)getActivity()).actionBarRefreshVisibility(false);
        //Initializing UI views
        intializeUI(rootView);
        //Setting the data to Ui
        setDataToUi();
        //Handles the UI Clicks
        uIOnClickActions();
        return rootView;
    }


    /**This method is used to bind the UI using the findViewById and assign to variable.
     * @return-Returns Void.
     *
     */
    public void intializeUI(View view){
        // Must run before setDataToUi and uIOnClickActions, which use these fields without checks.
        contactNameTextView = (TextView)view.findViewById(R.id.contactNameTextView);
        contactIDTextView = (TextView)view.findViewById(R.id.contactIDTextView);
        contactGenderTextView = (TextView)view.findViewById(R.id.contactGenderTextView);
        contactDOBTextView = (TextView)view.findViewById(R.id.contactDOBTextView);
        contactWorkEmailTextView = (TextView)view.findViewById(R.id.contactWorkEmailTextView);
        contactWorkPhoneTextView = (TextView)view.findViewById(R.id.contactWorkPhoneTextView);
        contactMobileTextView = (TextView)view.findViewById(R.id.contactMobileTextView);
        contactProfileImageView = (CircleImageView)view.findViewById(R.id.contactProfileImageView);
        contactAdressLayout = (LinearLayout)view.findViewById(R.id.contactAdressLayout);
        contactAddresstv = (TextView) view.findViewById(R.id.contactAddresstv);
        nickName = (TextView)view.findViewById(R.id.nickName);
        jobTitleTextView = (TextView)view.findViewById(R.id.jobTitleTextView);
        deptTextView = (TextView)view.findViewById(R.id.deptTextView);
        managerTextView = (TextView)view.findViewById(R.id.managerTextView);
        locationTextView = (TextView)view.findViewById(R.id.locationTextView);
        hiredOnTV= (TextView)view.findViewById(R.id.hiredOnTV);
        personalDetailsHeader= (TextView)view.findViewById(R.id.personalDetailsHeader);
        contacHeader= (TextView)view.findViewById(R.id.contacHeader);
        hireDateLT= (LinearLayout)view.findViewById(R.id.hireDateLT);
        contactAddress = (TextView)view.findViewById(R.id.contactAddress);

        empcodeLayout= (LinearLayout)view.findViewById(R.id.empcodeLayout);
        genderLayout= (LinearLayout)view.findViewById(R.id.genderLayout);
        mobileLayout= (LinearLayout)view.findViewById(R.id.mobileLayout);
        mailLayout= (LinearLayout)view.findViewById(R.id.mailLayout);
        workphoneLayout= (LinearLayout)view.findViewById(R.id.workphoneLayout);
        dobLayout= (LinearLayout)view.findViewById(R.id.dobLayout);
        nickNameLayout= (LinearLayout)view.findViewById(R.id.nickNameLayout);
        jobLayout= (LinearLayout)view.findViewById(R.id.jobLayout);
        deptLayout= (LinearLayout)view.findViewById(R.id.deptLayout);
        managerLayout= (LinearLayout)view.findViewById(R.id.managerLayout);
        locationLayout= (LinearLayout)view.findViewById(R.id.locationLayout);
        personalLayout= (LinearLayout)view.findViewById(R.id.personalLayout);
        contactLayout= (LinearLayout)view.findViewById(R.id.contactLayout);
        viewPersonal=view.findViewById(R.id.viewPersonal);
        viewContact=view.findViewById(R.id.viewContact);




    }

    /**This method is used to show the values of the AddressModel in the UI and set the visibility of the layouts.
     * @return-Returns Void.
     *
     */
    public void setDataToUi(){

        // The name is shown as first and last name joined by a space; when the first name is null,
        // the view keeps its layout text.
        if(addressModel.getFirstName() != null){
            contactNameTextView.setText(addressModel.getFirstName()+" "+addressModel.getLastName());
            Log.v("firstname", ""+addressModel.getFirstName());
        }

        // Pattern repeated for most fields below: the string "false" hides the row, an empty
        // string shows "---", and any other value is shown as is.
        if(addressModel.getEmpCode().equals("false")){

            empcodeLayout.setVisibility(View.GONE);
        }else {
            if(addressModel.getEmpCode().isEmpty()){
                contactIDTextView.setText("---");

            }else{
                contactIDTextView.setText(addressModel.getEmpCode());
            }
        }

        if(addressModel.getGender().equals("false")){
            genderLayout.setVisibility(View.GONE);
        }else {
            if(addressModel.getGender().isEmpty()){
                contactGenderTextView.setText("---");
            }else{
                contactGenderTextView.setText(addressModel.getGender());
            }
        }

        if(addressModel.getDateOfBirth().equals("false")){
            dobLayout.setVisibility(View.GONE);
        }else {
            if(addressModel.getDateOfBirth().isEmpty()){
                contactDOBTextView.setText("---");
            }else {
                contactDOBTextView.setText(addressModel.getDateOfBirth());
            }
        }

        // The nickname row is also hidden when showLocation is "true"; showLocation is used
        // nowhere else.
        if(addressModel.getNickName().equals("false")) {

            nickNameLayout.setVisibility(View.GONE);
        }
        else if(showLocation.equalsIgnoreCase("true")) {

            nickNameLayout.setVisibility(View.GONE);
        }else {
            if(addressModel.getNickName().isEmpty()){
                nickName.setText("---");
            }else{
                nickName.setText(addressModel.getNickName());
            }
        }

        if(addressModel.getWorkEmailId().equals("false")){

            mailLayout.setVisibility(View.GONE);
        }else {
            if(addressModel.getWorkEmailId().isEmpty()){
                contactWorkEmailTextView.setText("---");
            }else{
                contactWorkEmailTextView.setText(addressModel.getWorkEmailId());
            }
        }


        if(addressModel.getHireDate().equals("false")){
            hireDateLT.setVisibility(View.GONE);
        }else {
            if(addressModel.getHireDate().isEmpty()) {
                hiredOnTV.setText("---");
            }else{
                hiredOnTV.setText(addressModel.getHireDate());
            }
        }

                // Work phone "555 1234" with extension "12" shows "555 1234  ext:12", and with an
                // empty extension shows the number alone; an empty number shows "---".
                if(addressModel.getWorkPhone().equals("false")){
                    workphoneLayout.setVisibility(View.GONE);
                } else{
                    if(addressModel.getWorkPhone().isEmpty()){
                        contactWorkPhoneTextView.setText("---");
                    }else if (!addressModel.getWorkPhone().isEmpty() && addressModel.getextension().isEmpty()){
                        contactWorkPhoneTextView.setText(addressModel.getWorkPhone());
                    }else{
                        contactWorkPhoneTextView.setText(addressModel.getWorkPhone()+"  ext:"+addressModel.getextension());
                    }
                }





        if(addressModel.getPhone().equals("false")){
            mobileLayout.setVisibility(View.GONE);
        }else {
            if(addressModel.getPhone().isEmpty()){
                contactMobileTextView.setText("---");
            }else{
                contactMobileTextView.setText(addressModel.getPhone());
            }
        }

        if(addressModel.getContactAddress().equals("false")){
            contactAdressLayout.setVisibility(View.GONE);
        }else {
            if(addressModel.getContactAddress().isEmpty()){
                contactAddress.setText("---");
            }else{
                // The placeholder is replaced at once by the address with its HTML markup
                // rendered, so tags such as line breaks take effect.
                contactAddress.setText("---");
                contactAddress.setText(Html.fromHtml(addressModel.getContactAddress()));
            }
        }



        // The image is requested only for a non-empty URL, with user_default as the placeholder;
        // otherwise the view keeps its layout image.
        if(!addressModel.getImageUrl().equals("")){
            imageLoader.DisplayImage(addressModel.getImageUrl(),R.drawable.user_default,contactProfileImageView);
        }

        if(addressModel.getDesignation().equals("false")){
            jobLayout.setVisibility(View.GONE);
        }else {
            if(addressModel.getDesignation().isEmpty()){
                jobTitleTextView.setText("---");
            }else{
                jobTitleTextView.setText(addressModel.getDesignation());
            }
        }

        if(addressModel.getDepartmentName().equals("false")){
            deptLayout.setVisibility(View.GONE);
        }else {
            if(addressModel.getDepartmentName().isEmpty()){
                deptTextView.setText("---");
            }else{
                deptTextView.setText(addressModel.getDepartmentName());
            }
        }

        if(addressModel.getLocation().equals("false")){
            locationLayout.setVisibility(View.GONE);
        }else {
            if(addressModel.getLocation().isEmpty()){
                locationTextView.setText("---");
            } else{
                locationTextView.setText(addressModel.getLocation());
            }
        }

        // Unlike the other fields, the manager value is checked for null; a null value leaves the
        // text empty, because TextView treats null text as empty.
        if(addressModel.getManager() != null){
            if(addressModel.getManager().equals("false")){
                managerLayout.setVisibility(View.GONE);
            }else {
                if(addressModel.getManager().isEmpty()){
                    managerTextView.setText("---");
                }else{
                    managerTextView.setText(addressModel.getManager());
                }
            }
        }else {
            managerTextView.setText(addressModel.getManager());
        }




        // Placed after the work phone block so it overrides the "---" set there: an empty number
        // with extension "12" shows "Ext:12".
        if(addressModel.getWorkPhone().isEmpty() && !addressModel.getextension().isEmpty()) {

            contactWorkPhoneTextView.setText("Ext:"+addressModel.getextension());
        }

         // From here on the flags alone decide each row's visibility, because the later
         // setVisibility call replaces whatever the model-based checks above set.
         if(empId.equalsIgnoreCase("true")){
            empcodeLayout.setVisibility(View.VISIBLE);
        }else {
            empcodeLayout.setVisibility(View.GONE);

        }

        if(jobeTitele.equalsIgnoreCase("true")){
            jobLayout.setVisibility(View.VISIBLE);
        }else {
            jobLayout.setVisibility(View.GONE);

        }

        if(department.equalsIgnoreCase("true")){
            deptLayout.setVisibility(View.VISIBLE);
        }else {
            deptLayout.setVisibility(View.GONE);

        }

        if(workemail.equalsIgnoreCase("true")){
            mailLayout.setVisibility(View.VISIBLE);
        }else {
            mailLayout.setVisibility(View.GONE);

        }

        // The mobile flag controls the work phone row, while personalMobile controls the mobile
        // row below.
        if(mobile.equalsIgnoreCase("true")){
            workphoneLayout.setVisibility(View.VISIBLE);
        }else {
            workphoneLayout.setVisibility(View.GONE);

        }

        if(dob.equalsIgnoreCase("true")){
            dobLayout.setVisibility(View.VISIBLE);
        }else {
            dobLayout.setVisibility(View.GONE);

        }

        if(strnickName.equalsIgnoreCase("true")){
            nickNameLayout.setVisibility(View.VISIBLE);
        }else {
            nickNameLayout.setVisibility(View.GONE);

        }
        if(manager.equalsIgnoreCase("true")){
            managerLayout.setVisibility(View.VISIBLE);
        }else {
            managerLayout.setVisibility(View.GONE);

        }
        if(personalMobile.equalsIgnoreCase("true")){
            mobileLayout.setVisibility(View.VISIBLE);
        }else {
            mobileLayout.setVisibility(View.GONE);

        }
        if(enableLocation.equalsIgnoreCase("true")){
            locationLayout.setVisibility(View.VISIBLE);
        }else {
            locationLayout.setVisibility(View.GONE);

        }
        if(enableHiredOn.equalsIgnoreCase("true")){
            hireDateLT.setVisibility(View.VISIBLE);
        }else {
            hireDateLT.setVisibility(View.GONE);

        }


        // The personal section shows when any of the employee id, date of birth or nickname flags
        // is on; gender and hire date do not count, and the viewPersonal divider is hidden either
        // way.
        if(empId.equalsIgnoreCase("true") || dob.equalsIgnoreCase("true") || strnickName.equalsIgnoreCase("true")){
            personalLayout.setVisibility(View.VISIBLE);
            personalDetailsHeader.setVisibility(View.VISIBLE);
            viewPersonal.setVisibility(View.GONE);
        }else {
            personalLayout.setVisibility(View.GONE);
            personalDetailsHeader.setVisibility(View.GONE);
            viewPersonal.setVisibility(View.GONE);
        }

        // The contact section shows when any of these seven flags is on, and the hire date flag is
        // not among them; its header and divider are hidden in both branches.
        if(jobeTitele.equalsIgnoreCase("true") || department.equalsIgnoreCase("true") || workemail.equalsIgnoreCase("true") ||
                mobile.equalsIgnoreCase("true") || manager.equalsIgnoreCase("true") || personalMobile.equalsIgnoreCase("true") ||
                enableLocation.equalsIgnoreCase("true")){
            contacHeader.setVisibility(View.GONE);
            contactLayout.setVisibility(View.VISIBLE);
            viewContact.setVisibility(View.GONE);
        }else {
            contacHeader.setVisibility(View.GONE);
            contactLayout.setVisibility(View.GONE);
            viewContact.setVisibility(View.GONE);

        }

    }

    /**This method is used to handle click actions for work phone and mobile.
     * @return-Returns Void.
     *
     */
    public void uIOnClickActions(){
        contactWorkPhoneTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the part before the first "X" is dialed, so "5551234X12" dials "5551234".
                if(!addressModel.getWorkPhone().isEmpty()){
                    if(addressModel.getWorkPhone().contains("X")){
                        String str[] = addressModel.getWorkPhone().split("X");
                        makeACall(str[0]);
                    }else{
                        makeACall(addressModel.getWorkPhone());
                    }
                }
            }
        });


        contactMobileTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty mobile number does nothing when tapped, although the view shows "---".
                if(!addressModel.getPhone().isEmpty()){
                    makeACall(addressModel.getPhone());
                }
            }
        });

    }


    /**
     * This method is used to dial with mobile no
     * @return - Returns void
     */
    public void makeACall(String mobileNo){
        // ACTION_DIAL opens the dialer with the number filled in and places no call, so no call
        // permission is needed.
        Uri number = Uri.parse("tel:"+mobileNo);
        Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
        startActivity(callIntent);

    }


    /**
     * This method is used to show the contact's profile image in a dialog
     */
    public void showImage(String imageUrl) {
        // requestFeature must come before setContentView; the OK button only dismisses the dialog.
        final Dialog settingsDialog = new Dialog(getActivity());
        settingsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View dialogView=getActivity().getLayoutInflater().inflate(R.layout.image_layout, null);
        settingsDialog.setContentView(dialogView);
        ImageView empImage = (ImageView) settingsDialog.findViewById(R.id.emp_image);
        imageLoader.DisplayImage(addressModel.getImageUrl(),R.drawable.user_default, empImage);
        Button okButton = (Button) settingsDialog.findViewById(R.id.okbutton);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsDialog.dismiss();
            }
        });
        settingsDialog.show();

    }


}
