/*
 * Binds a list of address-book contacts to rows, filling each row's photo, name, designation,
 * department, work email and phone from the contact at that position. Rows are reused when the
 * list hands an old view back. Photo requests go through an ImageLoader built on the application
 * context.
 */
package com.RaldaVex.sutihr.fragments.addressbook;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.AddressModel;
import com.RaldaVex.sutihr.utils.CustomTextImage;
import com.RaldaVex.sutihr.utils.ImageLoader;

import java.util.ArrayList;

public class LazyAdapter1 extends BaseAdapter {

    ArrayList<AddressModel> totalDataList;


    private Activity activity;
    private String[] data;
    /**
     * Static, so all instances share one inflater, and each constructor replaces it with one from
     * its own context.
     */
    private static LayoutInflater inflater = null;
    public ImageLoader imageLoader;
    Context context;

    public LazyAdapter1(Context context,  ArrayList<AddressModel> totalDataList) {

        this.totalDataList=totalDataList;
        this.context=context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(context.getApplicationContext());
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
        // Ids come from the model's hashCode, so two rows can share an id when their models hash
        // alike.
        return totalDataList.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;

        final AddressModel model = totalDataList.get(position);
        // A recycled view keeps its inflated layout, and each field below is rewritten so no value
        // from the row it last showed remains.
        if (convertView == null)
            vi = inflater.inflate(R.layout.addressbook_list_item, null);


        ImageView personImageView = (ImageView) vi
                .findViewById(R.id.addPersonImageView); // thumb image

        TextView personName = (TextView) vi.findViewById(R.id.addPersonNameTextview);
        CustomTextImage personDesignation = (CustomTextImage )vi.findViewById(R.id.personDesignationTextView);
        // Icons are assigned again on every bind, recycled rows included.
        personDesignation.setImageResource(R.drawable.job);
        CustomTextImage personDepartment = (CustomTextImage )vi.findViewById(R.id.personDepartmentTextView);
        personDepartment.setImageResource(R.drawable.job);
        CustomTextImage personEmail = (CustomTextImage )vi.findViewById(R.id.personEmailTextView);
        personEmail.setImageResource(R.drawable.message);

        CustomTextImage personPhone = (CustomTextImage )vi.findViewById(R.id.personPhoneTextView);
        personPhone.setImageResource(R.drawable.phone);


        // Passes user_default along with the URL and the target view; how the image is fetched or
        // cached is left to ImageLoader.
        imageLoader.DisplayImage(model.getImageUrl(), R.drawable.user_default, personImageView);

        personName
                .setText(model.getFirstName());
        personDesignation
                .setText(model.getDesignation());
        personEmail
                .setText(model.getWorkEmailId());
        personPhone
                .setText(model.getPhone());
        personDepartment
                .setText(model.getDepartmentName());
        return vi;
    }

}
