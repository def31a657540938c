/*
 * Compound text-entry widget: a vertical LinearLayout that inflates the input_fields layout into
 * itself and reads the floatLabelText styled attribute as the initial hint. Text, hint, tag,
 * click, length-filter and key-listener calls are forwarded to the inner EditText, and image calls
 * go to the inner ImageView. The one-argument constructor chains to the two-argument one with null
 * attributes, and every setter relies on that constructor having already found both child views by
 * id. The public consumeTouch flag lets a caller make the layout keep touch events from its
 * children.
 */
package com.RaldaVex.sutihr.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.RaldaVex.sutihr.R;

public class CustomInputField extends LinearLayout{

    /**
     * When true, onInterceptTouchEvent returns true, so touch events are routed to this layout
     * instead of reaching the EditText or ImageView.
     */
    public boolean consumeTouch;
    public EditText inputEditText;
    private ImageView inputImageView;


    public CustomInputField(Context context) {
        this(context, null);
    }

    public CustomInputField(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.LEFT);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with attachToRoot true adds the inflated views as children of this layout,
        // which is why findViewById on this layout finds them afterwards.
        inflater.inflate(R.layout.input_fields, this, true);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FloatLabelTextView, 0, 0);

        // getString returns null when the attribute is not set in XML, which is always the case
        // for the one-argument constructor.
        String hint = a.getString(R.styleable.FloatLabelTextView_floatLabelText);

        // don't forget to recycle the TypedArray
        a.recycle();
        inputImageView = (ImageView) findViewById(R.id.inputImageView);
        inputEditText = (EditText) findViewById(R.id.inputEditText);

        inputEditText.setHint(hint);

        inputEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

            }
        });

        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (consumeTouch) {
            return true;
        }
        return false;
    }

    public void addTextChangedListener(TextWatcher textWatcher){
        inputEditText.addTextChangedListener(textWatcher);
    }

    /**
     * The listener goes on both the EditText and the layout, so a tap on either reaches the same
     * handler; both setTag overloads follow the same pattern, so getTag on either view returns the
     * value.
     */
    public void setOnClickListener(OnClickListener onClickListener){
        inputEditText.setOnClickListener(onClickListener);
        super.setOnClickListener(onClickListener);
    }

    public void setTag(Object tag){
        inputEditText.setTag(tag);
        super.setTag(tag);
    }

    public void setTag(int k,Object obj){
        inputEditText.setTag(k,obj);
        super.setTag(k,obj);
    }

    public void setHint(String hint){
        inputEditText.setHint(hint);
    }

    public void setMessage(String messages) {
        inputEditText.setText(messages);
    }

    public void setHintForPin(int messages) {
        inputEditText.setHint(messages);
    }
    public void setCursor(int position){
        inputEditText.setSelection(position);
    }

    public void setKeyListener(KeyListener listener){
        inputEditText.setKeyListener(listener);
    }

    public void setText(CharSequence text){
        inputEditText.setText(text);
    }

    /**
     * Takes no argument and always applies 15; the float overload of setTextSize interprets it in
     * scaled pixels.
     */
    public void setTextSize() {
        inputEditText.setTextSize(15);
    }

    public void setText(String text){
        inputEditText.setText(text);
    }


    /**
     * Trims the result, so "  ab " comes back as "ab" and whitespace-only input comes back as an
     * empty string.
     */
    public String getText(){
        return inputEditText.getText().toString().trim();
    }

    /**
     * Replaces all existing filters with a single LengthFilter; for example, with maxLength 10,
     * pasting 12 characters keeps only the first 10.
     */
    public void setEditTextMaxLength(int maxLength){
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(maxLength);
        inputEditText.setFilters(fArray);
    }

    public void setImageResource(int resId){
        inputImageView.setImageResource(resId);
    }

    public void setImageBitmap(Bitmap bp){
        inputImageView.setImageBitmap(bp);
    }

    /**
     * GONE removes the image from layout so it takes no space, and setImagevisible below reverses
     * it.
     */
    public void setImageInvisible(){
        inputImageView.setVisibility(GONE);
    }
    public void setImagevisible(){
        inputImageView.setVisibility(VISIBLE);
    }



}
