package com.RaldaVex.sutihr;

import android.content.Context;

import com.RaldaVex.sutihr.models.LoginDataModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import hrserver.HrServer;

/** Test helper: the stand-in HR server, and a user signed in to it as LoginActivity leaves the session. */
public final class SignedIn {
    private SignedIn() {
    }

    /** Signs usn in on server and keeps the session where the screens read it. */
    public static LoginDataModel as(HrServer server, String usn, String pwd) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HRSharedPreferences.saveAppVersion(context, "18.5");
        ServiceUrls.Url = server.baseUrl() + ServiceUrls.subUrl;
        JSONObject request = new JSONObject();
        request.put("usn", usn);
        request.put("pwd", pwd);
        request.put("appversion", "18.5");
        LoginDataModel login = new LoginDataModel(CustomHttpClient.executeHttpPost(ServiceUrls.Url + "login", request), context);
        HRSharedPreferences.saveLoggedInUserDetails(context, login);
        HRSharedPreferences.saveLoggedInUserName(context, usn);
        return login;
    }

    /** Signs usn in as as() does, then keeps what LoginActivity saves after a direct sign-in: the server URL, the same-unit flag and the unit. */
    public static LoginDataModel direct(HrServer server, String usn, String pwd) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LoginDataModel login = as(server, usn, pwd);
        HRSharedPreferences.saveUserServerUrl(context, login.getuserServerURL());
        HRSharedPreferences.SavesameunitAccess(context, "true");
        HRSharedPreferences.saveunitAccess(context, login.getOtherAccessUnitId());
        return login;
    }
}
