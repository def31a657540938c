/*
 * Label-plus-icon widget that inflates custom_edittext_image into a vertical LinearLayout and
 * exposes the TextView and ImageView both as public fields and through forwarding setters. The
 * one-argument constructor passes null attributes to the two-argument one, which also serves XML
 * inflation.
 */
package com.RaldaVex.sutihr.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;

public class CustomTextImage extends LinearLayout {


    public TextView customTextView;
    public ImageView customImage;

    public CustomTextImage(Context context) {
        this(context, null);
    }

    public CustomTextImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the inflated views become children of this layout, so the
        // findViewById calls that follow can resolve both ids.
        inflater.inflate(R.layout.custom_edittext_image, this, true);
        customTextView = (TextView) findViewById(R.id.customTextView);
        customImage = (ImageView) findViewById(R.id.customImage);

    }

    public void setText(CharSequence text){
        customTextView.setText(text);
    }

    public void setText(String text){
        customTextView.setText(text);
    }
    public void setTextColor(int color){
        customTextView.setTextColor(color);
    }

    /**
     * Returns the label text trimmed, so surrounding spaces are dropped and blank text yields an
     * empty string.
     */
    public String getText(){
        return customTextView.getText().toString().trim();
    }

    public void setImageResource(int resId){
        customImage.setImageResource(resId);
    }

    /**
     * GONE frees the image's space in the layout; setImagevisible restores it.
     */
    public void setImageInvisible(){
        customImage.setVisibility(GONE);
    }
    public void setImagevisible(){
        customImage.setVisibility(VISIBLE);
    }

}
