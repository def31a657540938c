/*
 * Builds either a styled short toast or a full-screen, non-cancelable progress dialog for an
 * activity, chosen by a case-insensitive type string in the constructor. Only the views for the
 * chosen type are created. Calling showToast on a "dialog" instance, or showDialog on a "toast"
 * instance, dereferences null fields and throws NullPointerException. Any other type string leaves
 * both unset.
 */
package com.RaldaVex.sutihr.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.RaldaVex.sutihr.R;

public class CustomUI {

    Toast toast;
    TextView customToastTextView;

    Dialog progressDialog;
    TextView customDialogTextView;

    public CustomUI(Activity activity,String type){

        if(type.equalsIgnoreCase("toast")){
            View view = activity.getLayoutInflater().inflate(R.layout.custom_toast, null);
            customToastTextView = (TextView) view.findViewById(R.id.customToastTextView);
            // An alpha of 130 out of 255 makes the toast background about 51% opaque; the dialog
            // below uses 150, about 59%.
            view.getBackground().setAlpha(130);


            toast = new Toast(activity);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
        }
        else if(type.equalsIgnoreCase("dialog")){
            // Theme_Translucent gives the dialog a see-through window, so only the partly
            // transparent progress layout dims the activity beneath it.
            progressDialog = new Dialog(activity, android.R.style.Theme_Translucent);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.custom_progressdialog);
            RelativeLayout rl = (RelativeLayout)progressDialog.findViewById(R.id.progres);
            rl.getBackground().setAlpha(150);
            customDialogTextView = (TextView) progressDialog.findViewById(R.id.progress_text);
            // Back presses do not dismiss it, so whoever shows it has to dismiss the dialog
            // explicitly.
            progressDialog.setCancelable(false);
        }


    }

    public void showToast(String msg){
        customToastTextView.setText(msg);
        toast.show();
    }

    public void showDialog(String msg){
        customDialogTextView.setText(msg);
        progressDialog.show();

    }


}
