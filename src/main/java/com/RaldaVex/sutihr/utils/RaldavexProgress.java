package com.RaldaVex.sutihr.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

public class RaldavexProgress {

    /**
     * Builds, but does not show, a busy dialog: a spinning ProgressBar on a transparent window
     * with no title. It cannot be cancelled with Back; callers show it before a request and
     * dismiss it when the reply arrives.
     */
    public static Dialog CustomProgress(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
