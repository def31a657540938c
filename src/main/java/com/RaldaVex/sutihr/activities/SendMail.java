/*
 * Screen that only inflates the activity_send_mail layout and adds no behavior of its own.
 */
package com.RaldaVex.sutihr.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.RaldaVex.sutihr.R;

public class SendMail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_mail);
    }
}
