/*
 * Password-entry widget built on a vertical LinearLayout: it inflates password_field, applies the
 * floatLabelText hint, and finds a left image, the EditText and a toggle image. A text watcher
 * shows the toggle only while the field holds at least one character. Touching the toggle flips
 * the showpwd flag, swaps the EditText's transformation method between plain and masked display,
 * and swaps the toggle icon. The remaining setters forward to the EditText or the left image, as
 * in the plain input field, and consumeTouch again lets the layout intercept all touches.
 */
package com.RaldaVex.sutihr.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.KeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.RaldaVex.sutihr.R;

public class CustomPasswordField extends LinearLayout{
    private ImageView inputImageView;

    private ImageView showPassword;
    public boolean consumeTouch;
    public EditText inputEditText;
    /**
     * Starts true, so the first touch on the toggle takes the first branch: it calls hidePassword,
     * which displays the characters unmasked, sets the show_password icon and clears the flag.
     */
    boolean showpwd = true;

    public CustomPasswordField(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.LEFT);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.password_field, this, true);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FloatLabelTextView, 0, 0);

        // With attrs null the hint is null.
        String hint = a.getString(R.styleable.FloatLabelTextView_floatLabelText);

        // don't forget to recycle the TypedArray
        a.recycle();
        inputImageView = (ImageView) findViewById(R.id.inputImageView);
        inputEditText = (EditText) findViewById(R.id.passwordEditText);
        showPassword = (ImageView)findViewById(R.id.showPwd);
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
                // Reads the field's current text, so the toggle appears after the first character
                // and becomes GONE when the field is emptied; text set through setText also passes
                // through here.
                if(  inputEditText.getText().length() > 0){
                    showPassword.setVisibility(VISIBLE);
                }
                else{
                    showPassword.setVisibility(GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The handler does not check the event's action, and returning false leaves the event to
        // the image view's own touch handling.
        showPassword.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(showpwd){
                    hidePassword();
                    showPassword.setImageResource(R.drawable.show_password);
                    showpwd=false;
                }
                else {
                    showPassword();
                    showPassword.setImageResource(R.drawable.hide_password);
                    showpwd=true;
                }
                return false;
            }
        });
    }

    public CustomPasswordField(Context context) {
        this(context, null);
    }

    /**
     * Same interception rule as the plain input field: consumeTouch true keeps all touches from
     * the children.
     */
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

    public void setOnClickListener(OnClickListener onClickListener){
        inputEditText.setOnClickListener(onClickListener);
        super.setOnClickListener(onClickListener);
    }

    public void setTag(Object tag){
        inputEditText.setTag(tag);
        super.setTag(tag);
    }

    public void setTag(int k, Object obj){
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
    /**
     * HideReturnsTransformationMethod only remaps carriage returns, so the characters are shown as
     * typed; the cursor is then put back at the end of the text after the display change.
     */
    public void hidePassword(){
        inputEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        inputEditText.setSelection(inputEditText.getText().length());
    }
    /**
     * PasswordTransformationMethod masks every character, and the cursor is again placed at the
     * end.
     */
    public void showPassword(){
        inputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        inputEditText.setSelection(inputEditText.getText().length());
    }
    /**
     * pwd.length() must not exceed the current text length, because setSelection throws
     * IndexOutOfBoundsException for a position past the end.
     */
    public void moveCursor(String pwd){
        inputEditText.setSelection(pwd.length());
        inputEditText.setFocusableInTouchMode(true);
    }

    public void setKeyListener(KeyListener listener){
        inputEditText.setKeyListener(listener);
    }

    public void setText(CharSequence text){
        inputEditText.setText(text);
    }

    /**
     * The text argument is ignored; the size is always 15 scaled pixels.
     */
    public void setTextSize(String text){
        inputEditText.setTextSize(15);
    }

    public void setText(String text){
        inputEditText.setText(text);
    }


    public String getText(){
        return inputEditText.getText().toString().trim();
    }

    /**
     * Replaces any existing filters with a single LengthFilter, so input beyond maxLength
     * characters is cut off.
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

    public void setImageInvisible(){
        inputImageView.setVisibility(GONE);
    }
}
