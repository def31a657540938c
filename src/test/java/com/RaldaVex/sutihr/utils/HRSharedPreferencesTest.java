/*
 * Signs in as emily by posting a login request to a local HrServer and builds a LoginDataModel
 * from the JSON reply. It saves that model with HRSharedPreferences and reads it back, checking
 * that status, server URL and user name survive the round trip and that the stored preference text
 * is not the reply's JSON.
 */
package com.RaldaVex.sutihr.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.RaldaVex.sutihr.models.LoginDataModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hrserver.HrServer;

/** The signed-in session that every screen reads back: a login reply kept by HRSharedPreferences. */
@RunWith(RobolectricTestRunner.class)
public class HRSharedPreferencesTest {
    private HrServer server;

    @Before
    public void startServer() throws Exception {
        server = HrServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void keepsTheSignedInSessionForTheScreens() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JSONObject request = new JSONObject();
        request.put("usn", "emily");
        request.put("pwd", "emily123");
        request.put("appversion", "18.5");
        // The reply is the raw JSON text, which LoginDataModel parses below.
        String reply = CustomHttpClient.executeHttpPost(server.baseUrl() + "/ws/mapp/login", request);

        HRSharedPreferences.saveLoggedInUserDetails(context, new LoginDataModel(reply, context));
        LoginDataModel kept = HRSharedPreferences.getLoggedInUserDetails(context);

        assertEquals("200", kept.getStatusCode());
        // The server URL kept is this test server's base URL.
        assertEquals(server.baseUrl(), kept.getuserServerURL());
        assertEquals(new JSONObject(reply).getString("userName"), kept.getUserName());
        // kept encrypted: the stored text is not the reply's JSON
        String stored = context.getSharedPreferences(context.getString(com.RaldaVex.sutihr.R.string.shared_pref), Context.MODE_PRIVATE)
                .getString(context.getString(com.RaldaVex.sutihr.R.string.prefs_loggedIn_user_details), "");
        assertFalse(stored.isEmpty());
        assertFalse(stored.contains("userServerURL"));
    }
}
