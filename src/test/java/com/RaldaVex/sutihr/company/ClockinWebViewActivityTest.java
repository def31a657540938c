package com.RaldaVex.sutihr.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.ClockinWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 4: the mandatory pre-clock-in form opens in its web view, with JavaScript on. */
@RunWith(RobolectricTestRunner.class)
public class ClockinWebViewActivityTest {

    @Test
    public void opensTheClockInForm() {
        ClockinWebViewActivity screen = Robolectric.buildActivity(ClockinWebViewActivity.class).setup().get();
        WebView web = screen.findViewById(R.id.webview1);
        assertEquals("https://forms.office.com/r/DBuGBLPvVF", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }
}
