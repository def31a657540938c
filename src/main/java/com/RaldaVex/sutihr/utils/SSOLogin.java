package com.RaldaVex.sutihr.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.RaldaVex.sutihr.LoginActivity;
import com.RaldaVex.sutihr.R;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Calendar;
import java.util.Locale;

/**
 * Activity for  User Login
 */
 public class SSOLogin extends Activity {
	EditText usrtxt;
	Button loginbtn,go;
	public ImageView infoImage;
	public String userEnteredTxt,userPass;
	float x1, x2,y1, y2;
	ImageView imageView1;
	SSOLogin activity;
	CustomInputField urlEditText;
	TextView copyRight,	applicationVersion;
	
	
	AlertDialog.Builder alertDialog;

	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.ssologin);
		activity =  SSOLogin.this;
		alertDialog = new AlertDialog.Builder(activity,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		alertDialog.setCancelable(false);

		Intent intent	 = getIntent();


		initializeUi();
	    uIOnClickActions();
		
		
	}
	private static boolean isPortalHost(String url) {
		try {
			String host = new URI(url).getHost();
			if (host == null) {
				return false;
			}
			host = host.toLowerCase(Locale.ROOT);
			return host.equals("hr-portal.example") || host.endsWith(".hr-portal.example");
		} catch (URISyntaxException e) {
			return false;
		}
	}
	public void initializeUi(){
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		loginbtn = (Button) findViewById(R.id.logInButtonForSSO);		
		urlEditText = (CustomInputField) findViewById(R.id.urlEditText);
		copyRight  = (TextView) findViewById(R.id.copyRight);
		copyRight.setText("\u00a9 "+year+" Example Co. "+this.getResources().getString(R.string.AllrightsReserved)+" - v"+HRSharedPreferences.getAppVersion(getApplication()));
		urlEditText.setText("https://");
		urlEditText.setImageResource(R.drawable.url_icon);
		urlEditText.setImagevisible();
		urlEditText.inputEditText.setSelection(urlEditText.getText().toString().length());
		applicationVersion =(TextView) findViewById(R.id.applicationVersion);
		applicationVersion.setText("Version " +HRSharedPreferences.getAppVersion(getApplication()));

		urlEditText.addTextChangedListener(new TextWatcher() {

			    @Override
			    public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(urlEditText.getText().length()<8)
				 {
					 urlEditText.setText("https://");
					 urlEditText.inputEditText.setSelection(urlEditText.getText().length());
				 }
			    }
			    @Override
			    public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			    }
			    @Override
			    public void afterTextChanged(Editable s) {
			    }
			});
	}
	public void uIOnClickActions(){	
		loginbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				boolean isvalidURL = false;
				String enteredURL, errPls;
				enteredURL = urlEditText.getText().toString().trim();
				if(enteredURL.length() >15 && enteredURL.startsWith("https://")&& isPortalHost(enteredURL)){
					isvalidURL = true;
				}

            if(isvalidURL)
				{
					Bundle extras = new Bundle();
					Intent in = new Intent(SSOLogin.this, ClientWebViewLogin.class);
					extras.putString("userEnteredUrl", enteredURL);
					in.putExtras(extras);
					startActivity(in);
					// Finishing this screen means Back from the web login does not return here.
					finish();
				}
				else
				{
					// The same builder is reused on every failed attempt, with the title, message
					// and button set again each time.
					alertDialog.setTitle(getResources().getString(R.string.Alert));
					errPls = getResources().getString(R.string.PleaseentervalidURL);
					alertDialog.setMessage(errPls);						
					alertDialog.setPositiveButton(R.string.OK, null);						
									
					alertDialog.show();	
				}
                }

			});



	
	}
	
public boolean onTouchEvent(MotionEvent touchevent) 
	{
         switch (touchevent.getAction())
         {
         case MotionEvent.ACTION_DOWN:
                 {
                  // The press position is kept so the release can measure horizontal travel.
                  x1 = touchevent.getX();
                  y1 = touchevent.getY();
                  break;
                  }
                case MotionEvent.ACTION_UP: 
                 {
                  x2 = touchevent.getX();
                  y2 = touchevent.getY();
                  {
                 // A left-to-right movement between press and release longer than the touch slop
                 // switches to LoginActivity.
                 if (x2 - x1 > ViewConfiguration.get(this).getScaledTouchSlop())
                 {
                	  Intent intent   = new Intent(SSOLogin.this, LoginActivity.class);
                	  intent.putExtra("pname", userPass);
                	  startActivity(intent);
                	  // Applies the slide animations for the switch to LoginActivity.
                	  overridePendingTransition  (R.animator.right,R.animator.left);
                      finish();
                  }
                 } 
        }
                break;
     }
      // Returning false leaves the event unconsumed.
      return false;
}
   
}
