/*
 * Opens the request screen and waits for it to add its web view, then checks the page that view
 * loaded. It then feeds the web view's client a logout address and checks that the screen
 * finishes.
 */
package com.RaldaVex.sutihr.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.SignedIn;
import com.RaldaVex.sutihr.activities.MakeARequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hrserver.HrServer;

/** Job: "make a request" opens the approvals page in a web view, and leaving it by logging out closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class MakeARequestTest {
    private HrServer server;

    @Before
    public void signIn() throws Exception {
        server = HrServer.start(0);
        SignedIn.as(server, "emily", "emily123");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void opensTheRequestPageAndClosesOnLogout() throws Exception {
        MakeARequest screen = Robolectric.buildActivity(MakeARequest.class).setup().get();
        RelativeLayout main = screen.findViewById(R.id.mainLayout);
        // The web view is added to the main layout at run time, so the test waits until the layout
        // holds exactly one child.
        Screens.until(() -> main.getChildCount() == 1);
        WebView web = (WebView) main.getChildAt(0);
        assertEquals("https://approvals.example/approvalMailController.action?requestId=REQUEST_ID_PLACEHOLDER&workEmailId=user@mail.example",
                shadowOf(web).getLastLoadedUrl());

        // The client is called directly with the logout address, as it would be when the page
        // navigates there.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://approvals.example/logout.action");
        assertTrue(screen.isFinishing());
    }
}
