/*
 * Static helpers that keep the app's settings and session data in one private SharedPreferences
 * file, named by the shared_pref string resource. Each value has a saver or remover and a matching
 * getter that use the same key. Some keys come from string resources and others are literal
 * strings. Lists and maps are turned into JSON text with Gson and parsed back with a TypeToken.
 * The user names, the password and the login details pass through Encrypt.encrypt before storage
 * and Encrypt.decrypt on the way out. A getter called before its saver returns a fixed default
 * that differs by method: an empty string, null, false, true, 0 or the text "false".
 */
package com.RaldaVex.sutihr.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.CustomAproversModel;
import com.RaldaVex.sutihr.models.GeofenceModel;
import com.RaldaVex.sutihr.models.LoginDataModel;
import com.RaldaVex.sutihr.services.Encrypt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Has no fields and no instance state. Every method looks up the preferences again from the
 * Context it is given, so any Context of the app reaches the same file.
 */
public class HRSharedPreferences {

    /**
     * Stores the flag under the literal key "AutoScoring". commit() writes to disk synchronously
     * before returning; its boolean result is ignored.
     */
    public static void saveNotificationSwitchChecked(Context context, boolean mysharedpe) {

        SharedPreferences mySharedPreferences = context.getSharedPreferences(context.getString(R.string.shared_pref), Context.MODE_PRIVATE);
        context.getSharedPreferences(context.getString(R.string.shared_pref), Context.MODE_PRIVATE).edit().putBoolean("AutoScoring", mysharedpe).commit();
    }
    /**
     * Reads the same "AutoScoring" key and returns false until saveNotificationSwitchChecked has
     * stored a value.
     */
    public static boolean getNotificationswitchsChecked(Context context) {

        return context.getSharedPreferences(context.getString(R.string.shared_pref), Context.MODE_PRIVATE).getBoolean("AutoScoring", false);
    }

    /**
     * The token is stored exactly as given, with no JSON conversion and no encryption, under the
     * savetoken resource key that getToken reads.
     */
    public static void saveToken(Context context,String model) {
        Gson gson=new Gson();
        context.getSharedPreferences(context.getString(R.string.shared_pref), Context.MODE_PRIVATE).edit()
                .putString(context.getString(R.string.savetoken), model).commit();
    }
    /**
     * Uses the literal key "autoclockout". getAutoClockType reads the same key.
     */
    public static void saveAutoClockType(Context context,String model) {
        Gson gson=new Gson();
        context.getSharedPreferences(context.getString(R.string.shared_pref), Context.MODE_PRIVATE).edit()
                .putString("autoclockout", model).commit();
    }

    /**
     * Returns an empty string when no type has been saved, so callers can test for "" rather than
     * null.
     */
    public static String getAutoClockType(Context context) {
        Gson gson=new Gson();
        String model = context.getSharedPreferences(context.getString(R.string.shared_pref), Context.MODE_PRIVATE)
                .getString("autoclockout", "");
       return model;
    }


    /**
     * Returns "" until saveToken has run.
     */
    public static String getToken(Context context) {
        return context.getSharedPreferences(context.getString(R.string.shared_pref), Context.MODE_PRIVATE)
                .getString(context.getString(R.string.savetoken), "");
    }

    /**
     * Title and message go into one editor and one commit, so both are written together; getTitle
     * and getMessage read them separately.
     */
    public static void saveNotification(Context context, String model,String model1) {
        Gson gson=new Gson();
        context.getSharedPreferences(context.getString(R.string.shared_pref), Context.MODE_PRIVATE).edit()
                .putString(context.getString(R.string.saveTitle), model).putString(context.getString(R.string.saveMessage), model1).commit();
    }

    /**
     * Returns "" when no notification has been saved.
     */
    public static String getTitle(Context context) {
        return context.getSharedPreferences(context.getString(R.string.shared_pref), Context.MODE_PRIVATE)
                .getString(context.getString(R.string.saveTitle), "");
    }
    /**
     * Returns "" when no notification has been saved.
     */
    public static String getMessage(Context context) {
        return context.getSharedPreferences(context.getString(R.string.shared_pref), Context.MODE_PRIVATE)
                .getString(context.getString(R.string.saveMessage), "");
    }

    /**
     * Gson writes the list as a JSON array, so ["Home","Leave"] is stored as the text
     * ["Home","Leave"]. getLoadedFragments parses it back.
     */
    public static void saveLoadedFragments(Context context,ArrayList<String> list){
        Gson gson = new Gson();
        String modelJson = gson.toJson(list);
        context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                edit().putString(context.getString(R.string.prefs_loadedFragments),modelJson).commit();

    }

    /**
     * Uses null as the default, and Gson returns null for null input, so this returns null, not an
     * empty list, when nothing is stored or after removeLoadedFragments. The TypeToken carries the
     * ArrayList<String> element type, which generic erasure would otherwise lose.
     */
    public static ArrayList<String> getLoadedFragments(Context context){
        String json = context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                getString(context.getString(R.string.prefs_loadedFragments),null);
        Gson gson = new Gson();
        return gson.fromJson(json,
                new TypeToken<ArrayList<String>>() {}.getType());
    }

    /**
     * Serializes each GeofenceModel through Gson reflection into one JSON array string under
     * prefs_geoLocationslist.
     */
    public static void saveGeoLocationsList(Context context,ArrayList<GeofenceModel> list){
        Gson gson = new Gson();
        String modelJson = gson.toJson(list);
        context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                edit().putString(context.getString(R.string.prefs_geoLocationslist),modelJson).commit();

    }

    /**
     * Returns null when no list has been saved; callers must check before iterating.
     */
    public static ArrayList<GeofenceModel> getGeoLocationsList(Context context){
        String json = context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                getString(context.getString(R.string.prefs_geoLocationslist),null);
        Gson gson = new Gson();
        return gson.fromJson(json,
                new TypeToken<ArrayList<GeofenceModel>>() {}.getType());
    }

    /**
     * Removes the key, so the next getLoadedFragments call returns null.
     */
    public static void removeLoadedFragments(Context context){
        context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                edit().remove(context.getString(R.string.prefs_loadedFragments)).commit();
    }

    /**
     * Overwrites any earlier name; only the latest one is kept.
     */
    public static void saveServiceCalled(Context context,String servicename){
        context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                edit().putString(context.getString(R.string.service_called),servicename).commit();
    }

    /**
     * Returns "" when nothing has been recorded.
     */
    public static String getServiceCalled(Context context){
        return context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE)
                .getString(context.getString(R.string.service_called),"");
    }

    /**
     * Stores the given text as it is. getAppVersion returns it, or "" when unset.
     */
    public static void saveAppVersion(Context context,String version){
        context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                edit().putString(context.getString(R.string.prefs_app_version),version).commit();
    }
    /**
     * The parameter named version carries the status text stored under
     * geo_location_verified_status.
     */
    public static void savegeoLocationVerifiedStatus(Context context,String version){
        context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                edit().putString(context.getString(R.string.geo_location_verified_status),version).commit();
    }

    /**
     * Returns "" until a status has been saved.
     */
    public static String getgeoLocationVerifiedStatus(Context context){
        return context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE)
                .getString(context.getString(R.string.geo_location_verified_status),"");
    }

    /**
     * The flag is kept as a string, not a boolean, under the enable_reminder key.
     */
    public static void reminderEnabled(Context context,String remainder){
        context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                edit().putString(context.getString(R.string.enable_reminder),remainder).commit();
    }

    /**
     * The default is the string "false", so an unset reminder reads the same as one saved as
     * "false". Callers compare text, not booleans.
     */
    public static String getIsEnabledRemainder(Context context){
        return context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE)
                .getString(context.getString(R.string.enable_reminder),"false");
    }

    /**
     * Returns "" until saveAppVersion has run.
     */
    public static String getAppVersion(Context context){
        return context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE)
                .getString(context.getString(R.string.prefs_app_version),"");
    }


    /**
     * The name is encrypted before it is written. getLoggedInUserNameToLoginAgain decrypts it, so
     * the two must keep using the same Encrypt scheme.
     */
    public static void saveLoggedInUserNameToLoginAgain(Context context, String name) {
        Encrypt inst = new Encrypt();
        name = inst.encrypt (name);
        context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                edit().putString(context.getString(R.string.prefs_loggedIn_user_again),name).commit();
    }
    /**
     * Writes an empty string under the literal key "ON" and returns false in every case, so the
     * return value never reflects stored state.
     */
    public static boolean fingerPrintSwitchEnable(Context context) {
        Encrypt inst = new Encrypt();
        context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                edit().putString("ON","").commit();
        return false;
    }


    /**
     * Stores the value as given, without encryption, under the literal key "firstlogin".
     */
    public static void saveUserFirsttimeLogintoApp(Context context, String act) {
        Encrypt inst = new Encrypt();

        context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                edit().putString("firstlogin",act).commit();
        return;
    }
    /**
     * Returns "" when saveUserFirsttimeLogintoApp has never run.
     */
    public static String  gUserFirsttimeLogintoApp(Context context) {
        Encrypt inst = new Encrypt();
        String loginornot= context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE)
                .getString("firstlogin","");
        return  loginornot;
    }
    /**
     * Reads the encrypted name saved by saveLoggedInUserNameToLoginAgain.
     */
    public static String getLoggedInUserNameToLoginAgain(Context context) {
        Encrypt inst = new Encrypt();

        String loginagain= context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE)
                .getString(context.getString(R.string.prefs_loggedIn_user_again),"");
        // decrypt runs only on a non-empty value, so an unset key comes back as "" without going
        // through Encrypt.
        if(!loginagain.equals(""))
            loginagain = inst.decrypt(loginagain);

        return  loginagain;
    }

    /**
     * Encrypted like the login-again name, but kept under the separate prefs_loggedIn_user key, so
     * the two names can hold different values.
     */
    public static void saveLoggedInUserName(Context context, String name) {
        Encrypt inst = new Encrypt();
        name = inst.encrypt (name);
        context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                edit().putString(context.getString(R.string.prefs_loggedIn_user),name).commit();
    }

    /**
     * Same pattern as the login-again getter: "" stays "", and any other stored text is decrypted.
     */
    public static String getLoggedInUserName(Context context) {
        Encrypt inst = new Encrypt();
        String name= context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE)
                .getString(context.getString(R.string.prefs_loggedIn_user),"");
        if(!name.equals(""))
            name = inst.decrypt(name);
        return  name;
    }

    /**
     * The URL is stored as plain text, with no encryption.
     */
    public static void saveUserServerUrl(Context context, String url) {
        context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                edit().putString(context.getString(R.string.user_server_url),url).commit();
    }



    /**
     * Returns the URL exactly as saved, or "" when none was saved.
     */
    public static String getUserServerUrl(Context context) {
        Encrypt inst = new Encrypt();
        String url= context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE)
                .getString(context.getString(R.string.user_server_url),"");
        return  url;
    }

    /**
     * Encrypts, then stores under the literal key "SutiHR_LooggedIn_Password".
     * getLoggedInUserPassword and removeLoggedInUserPassword use the same literal.
     */
    public static void saveLoggedInUserPassword(Context context, String password) {

        Encrypt inst = new Encrypt();
        password = inst.encrypt(password);
        context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                edit().putString("SutiHR_LooggedIn_Password",password).commit();
    }


    /**
     * Reads the encrypted password.
     */
    public static String getLoggedInUserPassword(Context context) {
        Encrypt inst = new Encrypt();
        String password = context.
                getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                getString("SutiHR_LooggedIn_Password","");

        // Passes the stored text to decrypt without an emptiness check, so the "" default also
        // goes through Encrypt when nothing is saved.
        return inst.decrypt(password);
    }

    /**
     * Removes only the literal-keyed password entry. Other login data is left in place.
     */
    public static void removeLoggedInUserPassword(Context context) {
        context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                edit().remove("SutiHR_LooggedIn_Password").commit();
    }

    /**
     * Stores the flag under the literal key "Remember_checkbox" with a synchronous commit.
     */
    public static void saveRememberCheckBoxIsChecked(Context context, boolean mysharedpe) {

        SharedPreferences mySharedPreferences = context.getSharedPreferences(context.getString(R.string.shared_pref), Context.MODE_PRIVATE);
        context.getSharedPreferences(context.getString(R.string.shared_pref), Context.MODE_PRIVATE).edit().putBoolean("Remember_checkbox", mysharedpe).commit();
    }

    /**
     * Returns false until the checkbox state has been saved.
     */
    public static boolean getRememberCheckBoxIsChecked(Context context) {

        return context.getSharedPreferences(context.getString(R.string.shared_pref), Context.MODE_PRIVATE).getBoolean("Remember_checkbox", false);
    }

    /**
     * The PIN is stored as plain text. removeLoggedInUserDetails also clears this key.
     */
    public static void saveUserGeneratedPin(Context context, String pin) {
        context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                edit().putString(context.getString(R.string.prefs_loggedIn_user_pin),pin).commit();
    }

    /**
     * Returns "" when no PIN has been saved.
     */
    public static String getUserGeneratedPin(Context context) {
        String pin= context.
                getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE)
                .getString(context.getString(R.string.prefs_loggedIn_user_pin),"");
        return  pin;
    }

    /**
     * Gson writes the map as a JSON object whose keys map to arrays, for example {"Leave":[…]},
     * under prefs_customapprovers_hashmap.
     */
    public static void saveCustomApproversHashMap(Context context,HashMap<String, ArrayList<CustomAproversModel>> map){
        Gson gson = new Gson();
        String modelJson = gson.toJson(map);
        context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                edit().putString(context.getString(R.string.prefs_customapprovers_hashmap),modelJson).commit();
    }

    /**
     * Reads the whole saved map and picks the list whose key matches the argument without regard
     * to case. A key of "LEAVE" finds a stored "Leave".
     */
    public static ArrayList<CustomAproversModel> getCustomApproversListFromHashMap(Context context,String key){
        ArrayList<CustomAproversModel> approves = new ArrayList<>();
        String json=context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                getString(context.getString(R.string.prefs_customapprovers_hashmap),"");
        Gson gson = new Gson();
        HashMap<String, ArrayList<CustomAproversModel>> map = gson.fromJson(json,
                new TypeToken<HashMap<String, ArrayList<CustomAproversModel>>>() {}.getType());
        // With no saved map, or with no matching key, the empty list created above is returned
        // instead of null.
        if(map!=null){
            // The loop does not stop at the first match. If two stored keys differ only in case,
            // the one visited last in HashMap order wins.
            for(String keyName:map.keySet()){
                if(keyName.equalsIgnoreCase(key)){
                    approves = map.get(keyName);
                }
            }
        }

        return approves;
    }

    /**
     * Returns the full map parsed from JSON, or null when nothing is stored, because of the ""
     * default.
     */
    public static HashMap<String, ArrayList<CustomAproversModel>> getCustomApproversHashMap(Context context) {
        ArrayList<CustomAproversModel> approves = new ArrayList<>();
        String json=context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                getString(context.getString(R.string.prefs_customapprovers_hashmap),"");
        Gson gson = new Gson();
        HashMap<String, ArrayList<CustomAproversModel>> map = gson.fromJson(json,
                new TypeToken<HashMap<String, ArrayList<CustomAproversModel>>>() {}.getType());

        return map;
    }



    /**
     * Reads a list from the prefs_customapprovers key, which is a different key from the map's.
     * Returns null when that key holds nothing.
     */
    public static ArrayList<CustomAproversModel> getCustomApproversNameKeys(Context context){
        String json=context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                getString(context.getString(R.string.prefs_customapprovers),"");
        Gson gson = new Gson();
        ArrayList<CustomAproversModel> map = gson.fromJson(json,
                new TypeToken<ArrayList<CustomAproversModel>>() {}.getType());
        return map;

    }

    /**
     * Serializes the list to a JSON array under prefs_customapprovers_fromalltimeoff, separate
     * from the other approver entries.
     */
    public static void saveCustomApproversNamesFromAllTimeOFf(Context context,ArrayList<CustomAproversModel> approver){
        Gson gson = new Gson();
        String modelJson = gson.toJson(approver);
        context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                edit().putString(context.getString(R.string.prefs_customapprovers_fromalltimeoff),modelJson).commit();
    }

    /**
     * Returns null when nothing is stored under prefs_customapprovers_fromalltimeoff.
     */
    public static ArrayList<CustomAproversModel> getCustomApproversNameKeysAlltimeoff(Context context){
        String json=context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                getString(context.getString(R.string.prefs_customapprovers_fromalltimeoff),"");
        Gson gson = new Gson();
        ArrayList<CustomAproversModel> map = gson.fromJson(json,
                new TypeToken<ArrayList<CustomAproversModel>>() {}.getType());
        return map;

    }

    /**
     * Removes the map stored by saveCustomApproversHashMap (prefs_customapprovers_hashmap), so
     * both map getters fall back to their empty or null results.
     */
    public static void removeCustomApproversNAmeKeys(Context context){
        context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                edit().remove(context.getString(R.string.prefs_customapprovers_hashmap)).commit();
    }

    /**
     * Clears the list written by saveCustomApproversNamesFromAllTimeOFf.
     */
    public static void removeCustomApproversNAmeKeysalltimeoff(Context context){
        context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                edit().remove(context.getString(R.string.prefs_customapprovers_fromalltimeoff)).commit();
    }

    /**
     * The model is first turned into JSON, and then the whole JSON string is encrypted.
     * getLoggedInUserDetails must reverse these steps in the opposite order.
     */
    public static void saveLoggedInUserDetails(Context context, LoginDataModel model) {
        Gson gson=new Gson();
        Encrypt inst = new Encrypt();
        String jsonObj = gson.toJson(model);
        jsonObj=  inst.encrypt(jsonObj);
        context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).edit()
                .putString(context.getString(R.string.prefs_loggedIn_user_details), jsonObj).commit();
    }

    /**
     * Reads the encrypted JSON, using null as the default when nothing was saved.
     */
    public static LoginDataModel getLoggedInUserDetails(Context context) {
        Encrypt inst = new Encrypt();
        String model = context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                getString(context.getString(R.string.prefs_loggedIn_user_details), null);
        // Decryption has to come before parsing, because the stored text is encrypted JSON, not
        // JSON.
        model=  inst.decrypt(model);
        Gson gson = new Gson();
        // The TypeToken names LoginDataModel for Gson, which fills the fields by reflection.
        return gson.fromJson(model,
                new TypeToken<LoginDataModel>() {}.getType());
    }

    /**
     * Clears the prefs_loggedIn_user_password, pin and details keys.
     */
    public static void removeLoggedInUserDetails(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE);
        // Each removal is committed on its own, so the three keys are not cleared as one atomic
        // edit.
        sharedPreferences.edit().remove(context.getString(R.string.prefs_loggedIn_user_password)).commit();
        sharedPreferences.edit().remove(context.getString(R.string.prefs_loggedIn_user_pin)).commit();
        sharedPreferences.edit().remove(context.getString(R.string.prefs_loggedIn_user_details)).commit();
    }

    /**
     * Stored as plain text under prefs_baseUrl.
     */
    public static void saveBaseUrl(Context context,String url){
        context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                edit().putString(context.getString(R.string.prefs_baseUrl),url).commit();
    }

    /**
     * Returns "" until saveBaseUrl has run.
     */
    public static String getBaseUrl(Context context){
        return context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                getString(context.getString(R.string.prefs_baseUrl),"");
    }


    /**
     * Stores the flag under prefs_NetworkState.
     */
    public static void saveNetworkState(Context context,boolean networkstate){
        context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                edit().putBoolean(context.getString(R.string.prefs_NetworkState),networkstate).commit();
    }

    /**
     * The default is true, so the network is taken as available until false has been saved.
     */
    public static boolean getNetworkState(Context context){
        return context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                getBoolean(context.getString(R.string.prefs_NetworkState),true);
    }

    /**
     * Stores an int under prefs_deviceWidth.
     */
    public static void saveDeviceWidth(Context context,int width){
        context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                edit().putInt(context.getString(R.string.prefs_deviceWidth),width).commit();
    }

    /**
     * Returns 0 when no width has been saved, which callers can treat as unknown.
     */
    public static int getDeviceWidth(Context context){
        return context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                getInt(context.getString(R.string.prefs_deviceWidth),0);
    }

    /**
     * Stores the model text under prefs_modelname.
     */
    public static void saveDeviceModel(Context context,String Model){
        context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                edit().putString(context.getString(R.string.prefs_modelname),Model).commit();
    }

    /**
     * Returns "" when no model has been saved.
     */
    public static String getDeviceModel(Context context){
        return context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                getString(context.getString(R.string.prefs_modelname),"");
    }


    /**
     * Stores an int under prefs_deviceHeight.
     */
    public static void saveDeviceHeight(Context context,int height){
        context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                edit().putInt(context.getString(R.string.prefs_deviceHeight),height).commit();
    }

    /**
     * Returns 0 when unset, like getDeviceWidth.
     */
    public static int getDeviceHeight(Context context){
        return context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                getInt(context.getString(R.string.prefs_deviceHeight),0);
    }


    /**
     * Overwrites the previous count; nothing here adds to it.
     */
    public static void saveApprovalsCount(Context context,int count){
        context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                edit().putInt(context.getString(R.string.prefs_approvalsCount),count).commit();
    }


    /**
     * Returns 0 until a count has been saved.
     */
    public static int getApprovalsCount(Context context){
        return context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                getInt(context.getString(R.string.prefs_approvalsCount),0);
    }

    /**
     * Uses apply() instead of commit(). The new value is visible at once to getInOutBoardStatus in
     * this process, while the disk write happens in the background and its failure is not
     * reported.
     */
    public static void saveInOutBoardStatus(Context context,String status){
        context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                edit().putString(context.getString(R.string.in_out_board_status),status).apply();
    }

    /**
     * Returns "" when no status has been saved.
     */
    public static String getInOutBoardStatus(Context context){
        return context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                getString(context.getString(R.string.in_out_board_status),"");
    }

    /**
     * Serializes the list to a JSON array under prefs_VisitedFragmentsLog.
     */
    public static void saveVisitedFragmentsLog(Context context,ArrayList<String> list){
        Gson gson = new Gson();
        String modelJson = gson.toJson(list);
        context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                edit().putString(context.getString(R.string.prefs_VisitedFragmentsLog),modelJson).commit();

    }

    /**
     * Unlike getLoadedFragments, this never returns null.
     */
    public static ArrayList<String> getVisitedFragmentsLog(Context context){
        String json = context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                getString(context.getString(R.string.prefs_VisitedFragmentsLog),null);
        Gson gson = new Gson();
        ArrayList<String> filesList = gson.fromJson(json,
                new TypeToken<ArrayList<String>>() {}.getType());
        // Gson yields null for the null default, so a missing log becomes a new empty list here.
        if(filesList!=null)
            return filesList;

        return new ArrayList<>();
    }

    /**
     * After removal, getVisitedFragmentsLog returns an empty list.
     */
    public static void removeVisitedFragmentsLog(Context context){
        context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                edit().remove(context.getString(R.string.prefs_VisitedFragmentsLog)).commit();
    }

    //store whether to show or hide lat/long on the map
    public static void saveToshowORhidelatlongOnMap(Context context, String value) {
        // The value is stored as given under the lat_long resource key.
        context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                edit().putString(context.getString(R.string.lat_long), value).commit();
    }

    //getting the value
    public static String getToShowORhidelatlongOnMap(Context context) {
        // The default here is null, not "", so callers must check for null before comparing
        // strings.
        return context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE)
                .getString(context.getString(R.string.lat_long),null);
    }

    public static void saveWebsocketUrl(Context context,String url){
        // Stored as plain text under web_socket_url.
        context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                edit().putString(context.getString(R.string.web_socket_url),url).commit();
    }

    //getting websocket url
    public static String getWebSocketUrl(Context context){
        // Returns "" until saveWebsocketUrl has run.
        return context.getSharedPreferences(context.getString(R.string.shared_pref),Context.MODE_PRIVATE).
                getString(context.getString(R.string.web_socket_url),"");
    }

    //store whether the user is logged in
    public static void saveisuserLoggedIn(Context context, boolean isuserLoggedIn) {

        SharedPreferences mySharedPreferences = context.getSharedPreferences(context.getString(R.string.shared_pref), Context.MODE_PRIVATE);
        // Writes under the literal key "isuserLoggedIn" with a synchronous commit.
        context.getSharedPreferences(context.getString(R.string.shared_pref), Context.MODE_PRIVATE).edit().putBoolean("isuserLoggedIn", isuserLoggedIn).commit();
    }

    //get boolean value
    public static boolean getisuserLoggedIn(Context context) {

        // Returns false until a value has been saved.
        return context.getSharedPreferences(context.getString(R.string.shared_pref), Context.MODE_PRIVATE).getBoolean("isuserLoggedIn", false);
    }
    /**
     * The parameter named token carries the value stored under the unit_access key.
     */
    public static void saveunitAccess(Context context,String token) {
        context.getSharedPreferences(context.getString(R.string.shared_pref), Context.MODE_PRIVATE).edit()
                .putString(context.getString(R.string.unit_access), token).commit();
    }
    /**
     * Returns "" when no value has been saved.
     */
    public static String getUnitAccess(Context context) {
        return context.getSharedPreferences(context.getString(R.string.shared_pref), Context.MODE_PRIVATE)
                .getString(context.getString(R.string.unit_access), "");
    }
    /**
     * Uses the same_access key, which is separate from unit_access, so the two values are
     * independent.
     */
    public static void SavesameunitAccess(Context context,String token) {
        context.getSharedPreferences(context.getString(R.string.shared_pref), Context.MODE_PRIVATE).edit()
                .putString(context.getString(R.string.same_access), token).commit();
    }
    /**
     * Returns "" when no value has been saved.
     */
    public static String getsameUnitAccess(Context context) {
        return context.getSharedPreferences(context.getString(R.string.shared_pref), Context.MODE_PRIVATE)
                .getString(context.getString(R.string.same_access), "");
    }

}
