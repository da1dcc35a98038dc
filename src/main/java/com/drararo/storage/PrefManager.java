/*
 * Persists app settings, session state and user details as key-value pairs in one private
 * SharedPreferences file named "Drararo", with a typed getter and setter per value. Getters return
 * a default when nothing is stored: an empty string, 0, false, or -1 for the spinner positions.
 * Writes follow two patterns: the synchronized setters open a fresh Editor per call, while the
 * other methods reuse the single Editor made in the constructor, so each commit on it also writes
 * anything else queued there. User details round-trip through Gson as a JSON string. The key
 * strings are the stored format, so renaming one leaves values saved under the old key
 * unreachable.
 */
package com.drararo.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.drararo.ui.model.loginResponse.Data;

public class PrefManager {
    /**
     * Created lazily by getInstance; only the context passed on the first call is used.
     */
    private static PrefManager instance;
    private SharedPreferences preferences;
    /**
     * One Editor reused by every unsynchronized setter, clearPrefs and removeFromPreference; edits
     * queued on it stay pending until the next commit on it, whichever method makes that call.
     */
    private SharedPreferences.Editor editor;

    /**
     * These keys are public so callers can pass them to removeFromPreference; the private keys
     * below are reached only through their own getters and setters.
     */
    public static final String KEY_GUEST_USER_ADDRESS = "guestuser_address_details";
    public static final String KEY_GUEST_USER = "guest_user";
    public static final String KEY_USER_DETAILS = "user_details";
    public static final String KEY_REMEMBER_ME_USERNAME = "remember_me_username";
    public static final String KEY_REMEMBER_ME_PASSWORD = "remember_me_password";
    public static final String KEY_REMEMBER_ME = "remember_me";

    private static final String KEY_IS_LOGGED_IN = "is_logged_in";
    private static final String KEY_IS__GUEST_LOGGED_IN = "is_guest_logged_in";
    private static final String AREA_SELECTED = "area";
    private static final String AREA_SELECTED_ID = "area_id";
    private static final String LANG_SELECTED = "lang";


    private static final String KEY_ONE_SIGNAL_PLAYER_ID = "key_one_signal_player_id";

    private static final String TO_SHOW_LOCATION = "toShowLocation";



    /**
     * @param context context used to access shared preferences
     */
    @SuppressLint("CommitPrefEdits")
    public PrefManager(Context context) {
        // Within one process, getSharedPreferences returns the same object for the same name, so
        // instances built directly with this constructor and the singleton read and write the same
        // data.
        preferences = context.getSharedPreferences("Drararo", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * The check and assignment are not synchronized, and the context argument is ignored once the
     * instance exists.
     */
    public static PrefManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefManager(context);
        }
        return instance;
    }

    private PrefManager() {
    }

    /**
     * Each synchronized setter opens its own Editor and commit() writes to disk before returning;
     * the boolean commit returns is not checked.
     */
    public synchronized void setusername(String name) {
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putString("username", name);
        prefeditor.commit();
    }

    public synchronized String getusername() {
        // The "" default means a getter cannot tell a value that was never set from one that was
        // stored as an empty string.
        String groupname = preferences.getString("username", "");
        return groupname;
    }
    public synchronized void setfirstname(String name) {
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putString("name_first", name);
        prefeditor.commit();
    }

    public synchronized String getfirstname() {
        String groupname = preferences.getString("name_first", "");
        return groupname;
    }

    public synchronized void setlastname(String name) {
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putString("name_last", name);
        prefeditor.commit();
    }

    public synchronized String getlastname() {
        String groupname = preferences.getString("name_last", "");
        return groupname;

    }
    public synchronized void setemailid(String emailid) {
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putString("email", emailid);
        prefeditor.commit();
    }

    public synchronized String getemailid() {
        String emailid = preferences.getString("email", "");
        return emailid;
    }

    public synchronized void setuserid(String userId) {
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putString("user_id", userId);
        prefeditor.commit();
    }

    public synchronized String getuserid() {
        String userId = preferences.getString("user_id", "");
        return userId;
    }
    public synchronized void setGuestId(String guestId) {
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putString("guest_id", guestId);
        prefeditor.commit();
    }

    public synchronized String getGuestId() {
        String userId = preferences.getString("guest_id", "");
        return userId;
    }
    public synchronized void setCountry(String contry) {
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putString("Country", contry);
        prefeditor.commit();
    }

    public synchronized String getCountry() {
        String contry = preferences.getString("Country", "");
        return contry;
    }

    public synchronized void setCountryCode(String coutryCode) {
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putString("country_code", coutryCode);
        prefeditor.commit();
    }

    public synchronized String getCountryCode() {
        String contry = preferences.getString("country_code", "");
        return contry;
    }

    public synchronized void setCountryId(String contryId) {
        SharedPreferences.Editor prefeditor = preferences.edit();
        // The stored key is "contry_id", spelled differently from the method name; data already
        // saved depends on this exact string.
        prefeditor.putString("contry_id", contryId);
        prefeditor.commit();
    }

    public synchronized String getCountryId() {
        String contryId = preferences.getString("contry_id", "");
        return contryId;
    }

    public synchronized void setMobileContryCode(String mobileContryCode) {
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putString("MOBILECOUNTRYCODE", mobileContryCode);
        prefeditor.commit();
    }

    public synchronized String getMobileContryCode() {
        String mobileContryCode = preferences.getString("MOBILECOUNTRYCODE", "");
        return mobileContryCode;
    }

    public synchronized void setRedirectLogin(String redirect) {
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putString("REDIRECTLOGIN", redirect);
        prefeditor.commit();
    }

    public synchronized String getRedirectLogin() {
        String mobileContryCode = preferences.getString("REDIRECTLOGIN", "");
        return mobileContryCode;
    }

    /**
     * The Integer argument is unboxed for putInt, so passing null throws NullPointerException.
     */
    public synchronized void setMobileLenth(Integer mobileLength) {
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putInt("contry_mobile_lenth", mobileLength);
        prefeditor.commit();
    }

    public synchronized Integer getMobileLenth() {
        // Returns 0 when nothing has been stored, and the int is boxed back into an Integer.
        Integer mobileLength = preferences.getInt("contry_mobile_lenth", 0);
        return mobileLength;
    }
    public synchronized void setCountryFlag(String coutryFlag) {
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putString("contry_flag", coutryFlag);
        prefeditor.commit();
    }

    public synchronized String getCountryFlag() {
        String coutryFlag = preferences.getString("contry_flag", "");
        return coutryFlag;
    }

    public synchronized void setCartCount(Integer mobileLength) {
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putInt("cart_count", mobileLength);
        prefeditor.commit();
    }

    public synchronized Integer getCartCount() {
        Integer mobileLength = preferences.getInt("cart_count", 0);
        return mobileLength;
    }

    public synchronized void setCurrencyId(String currencyId) {
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putString("currency_id", currencyId);
        prefeditor.commit();
    }

    public synchronized String getCurrencyId() {
        String currencyId = preferences.getString("currency_id", "");
        return currencyId;
    }

    public synchronized void setCurrencySymbol(String currencySymbol) {
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putString("currency_symbol", currencySymbol);
        prefeditor.commit();
    }

    public synchronized String getCurrencySymbol() {
        String currencySymbol = preferences.getString("currency_symbol", "");
        return currencySymbol;
    }

    public synchronized void setIso2Code(String iso2Code) {
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putString("iso2Code", iso2Code);
        prefeditor.commit();
    }

    public synchronized String getIso2Code() {
        String iso2Code = preferences.getString("iso2Code", "");
        return iso2Code;
    }

    public synchronized void setNotificationStatus(String status) {
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putString("notification_status", status);
        prefeditor.commit();
    }

    public synchronized String getNotificationStatus() {
        String notificationStatus = preferences.getString("notification_status", "");
        return notificationStatus;
    }

    public synchronized void setDefaultLangStatus(String status) {
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putString("defaultlang_status", status);
        prefeditor.commit();
    }
    public synchronized String getDefaultLangStatus() {
        String notificationStatus = preferences.getString("defaultlang_status", "");
        return notificationStatus;
    }

    public synchronized void setOrderStatusUpdate(String status) {
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putString("order_status", status);
        prefeditor.commit();
    }

    public synchronized String getOrderStatusUpdate() {
        String notificationStatus = preferences.getString("order_status", "");
        return notificationStatus;
    }

    public synchronized void setFollowingStatus(String status) {
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putString("following_status", status);
        prefeditor.commit();
    }

    public synchronized String getFollowingStatus() {
        String notificationStatus = preferences.getString("following_status", "");
        return notificationStatus;
    }

    public synchronized void setcouponCode(String couponCode) {
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putString("coupon_code", couponCode);
        prefeditor.commit();
    }

    public synchronized String getcouponCode() {
        String notificationStatus = preferences.getString("coupon_code", "");
        return notificationStatus;
    }

    public synchronized void setCountryName(String name) {
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putString("countryname", name);
        prefeditor.commit();
    }

    public synchronized String getCountryName() {
        String contry = preferences.getString("countryname", "");
        return contry;
    }

    public synchronized void setStateId(String stateId) {
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putString("state_id", stateId);
        prefeditor.commit();
    }

    public synchronized String getStateId() {
        String couponCode = preferences.getString("state_id", "");
        return couponCode;
    }
    public synchronized void setStateName(String stateName) {
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putString("state_name", stateName);
        prefeditor.commit();
    }

    public synchronized String getStateName() {
        String notificationStatus = preferences.getString("state_name", "");
        return notificationStatus;
    }

    public synchronized int getSpinnerPosContry() {
        // Defaults to -1 rather than 0, so an unset position stays distinct from index 0, the
        // first spinner item.
        int position = preferences.getInt("pos",
                -1);
        return position;
    }
    /**
     * The key "pos" holds the country position, alongside "pos_state" and "pos_city" for the state
     * and city spinners.
     */
    public synchronized void setSpinnerPosContry(Integer spinnerposition) {
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putInt("pos", spinnerposition);
        prefeditor.commit();
    }
    public synchronized int getSpinnerPosState() {
        int position = preferences.getInt("pos_state",
                -1);
        return position;
    }
    public synchronized void setSpinnerPosState(Integer spinnerposition) {
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putInt("pos_state", spinnerposition);
        prefeditor.commit();
    }

    public synchronized int getSpinnerPosCity() {
        int position = preferences.getInt("pos_city",
                -1);
        return position;
    }
    public synchronized void setSpinnerPosCity(Integer spinnerposition) {
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putInt("pos_city", spinnerposition);
        prefeditor.commit();
    }
    public synchronized String getProfileImage() {
        String profileImage = preferences.getString("image", "");
        return profileImage;
    }
    public synchronized void setProfileImage(String profileImage) {
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putString("image", profileImage);
        prefeditor.commit();
    }
    public synchronized String getPlayStoreUrl() {
        String playStoreImage = preferences.getString("play_store_url", "");
        return playStoreImage;
    }
    public synchronized void setPlayStoreUrl(String profileImage) {
        // apply() updates the in-memory values at once and writes to disk in the background,
        // unlike the commit() used by most setters; a read right after this call already sees the
        // new value.
        preferences.edit().putString("play_store_url", profileImage).apply();
    }
    public synchronized String getFacebbokUrl() {
        String facebbokUrl = preferences.getString("facebook_url", "");
        return facebbokUrl;
    }
    public synchronized void setFacebbokUrl(String profileImage) {
        preferences.edit().putString("facebook_url", profileImage).apply();
    }
    public synchronized String getInstagramUrl() {
        String instagramUrl = preferences.getString("instagram_url", "");
        return instagramUrl;
    }
    public synchronized void setInstagramUrl(String profileImage) {
        preferences.edit().putString("instagram_url", profileImage).apply();
    }
    public synchronized String getTweeterUrl() {
        String tweeterUrl = preferences.getString("tweeter_url", "");
        return tweeterUrl;
    }
    public synchronized void setTweeterUrl(String profileImage) {
        preferences.edit().putString("tweeter_url", profileImage).apply();
    }
    public synchronized String getCopyRightText() {
        String copyRightText = preferences.getString("copy_right_text", "");
        return copyRightText;
    }
    public synchronized void setCopyRightText(String profileImage) {
        preferences.edit().putString("copy_right_text", profileImage).apply();
    }

    /**
     * The guest token is stored under its own key, separate from the "token" key that settoken and
     * gettoken use.
     */
    public synchronized String getGuestToken() {
        String guest_token = preferences.getString("guest_token", "");
        return guest_token;
    }
    public synchronized void setGuestToken(String guest_token) {
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putString("guest_token", guest_token);
        prefeditor.commit();
    }

    public synchronized void settoken(String id) {
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putString("token", id);
        prefeditor.commit();

    }

    public synchronized String gettoken() {
        String id = preferences.getString("token", "");
        return id;
    }
    public synchronized void setphone(String phoneNo) {
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putString("phone", phoneNo);
        prefeditor.commit();
    }

    public synchronized String getphone() {
        String phoneNo = preferences.getString("phone", "");
        return phoneNo;
    }
    /**
     * This method and the ones after it are not synchronized; they go through the shared Editor or
     * helpers that use it.
     */
    public void setToShowLocation(boolean isFirstTimeLaunch) {
        setBooleanValue(TO_SHOW_LOCATION, isFirstTimeLaunch);
    }

    /**
     * Reads false until setToShowLocation has stored a value.
     */
    public boolean getToShowLocation() {
        return getBooleanValue(TO_SHOW_LOCATION);
    }

    //Set key is logged in
    public void setKeyIsLoggedIn(boolean status) {
        setBooleanValue(KEY_IS_LOGGED_IN, status);
    }

    public boolean getKeyIsLoggedIn() {
        return getBooleanValue(KEY_IS_LOGGED_IN);
    }

    //Set key is Guest logged in
    public void setKeyIsGuestLoggedIn(boolean status) {
        setBooleanValue(KEY_IS__GUEST_LOGGED_IN, status);
    }

    public boolean getKeyIsGuestLoggedIn() {
        return getBooleanValue(KEY_IS__GUEST_LOGGED_IN);
    }

    /**
     *
     * @param rememberMeUserName REmeber username
     */
    public void setKeyRememberMeUsername(String rememberMeUserName) {
        setStringValue(KEY_REMEMBER_ME_USERNAME, rememberMeUserName);
    }

    /**
     *
     * @return Remember username
     */
    public String getKeyRememberMeUsername() {
        return getStringValue(KEY_REMEMBER_ME_USERNAME);
    }

    /**
     *
     * @param rememberMePassword REmember password
     */
    public void setKeyRememberMePassword(String rememberMePassword) {
        setStringValue(KEY_REMEMBER_ME_PASSWORD, rememberMePassword);
    }

    /**
     *
     * @return Remember Password
     */
    public String getKeyRememberMePassword() {
        return getStringValue(KEY_REMEMBER_ME_PASSWORD);
    }
    /**
     *
     * @param rememberme Remember me flag
     */
    public void setKeyRememberMe(boolean rememberme) {
         setBooleanValue(KEY_REMEMBER_ME,rememberme);
    }
    /**
     *
     * @return Remember me flag
     */
    public boolean getKeyRememberMe() {
        return getBooleanValue(KEY_REMEMBER_ME);
    }

    public Data getdata() {
        Gson gson = new Gson();
        // When nothing is stored, the "" default makes Gson.fromJson return null, so callers get
        // null before setdata has ever run.
        String json = preferences.getString(KEY_USER_DETAILS, "");
        Data data = gson.fromJson(json, Data.class);
        return data;
    }
    public void setdata(Data data) {
        Gson gson = new Gson();
        // Gson turns a null argument into the literal JSON null, which getdata later reads back as
        // null.
        String json = gson.toJson(data);
        editor.putString(KEY_USER_DETAILS, json);
        editor.commit();
    }

    //Value get and set methods

    /**
     * @param key Key of the boolean value to be fetched
     * @return fetched boolean value
     */
    private boolean getBooleanValue(String key) {
        // Every boolean key defaults to false, so each flag reads as unset or off until it is
        // written.
        return preferences.getBoolean(key, false);
    }

    /**
     *
     * @param key Key of the boolean value to be stored
     * @param value Value of the boolean value
     */
    private void setBooleanValue(String key, boolean value) {
        // Committing the shared Editor also writes any other changes still pending on it.
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     *
     * @param key Key of the String value to be fetched
     * @return String value
     */
    private String getStringValue(String key) {
        // Same empty-string default as the synchronized getters, used for the remember-me username
        // and password.
        return preferences.getString(key, "");
    }

    /**
     *
     * @param key Key of the String value to be stored
     * @param value Value of the String value
     */
    private void setStringValue(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    /**
     *
     * @param key Key of the int value to be fetched
     * @return int value
     */
    private int getIntValue(String key) {
        // Default 0, which a caller cannot tell apart from a stored 0.
        return preferences.getInt(key, 0);
    }

    /**
     *
     * @param key Key of the int value to be stored
     * @param value Value of the int value
     */
    private void setIntValue(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     *
     * @param key Key of the long value to be fetched
     * @return long value
     */
    private long getLongValue(String key) {
        // Default 0L when the key is absent.
        return preferences.getLong(key, 0);
    }

    /**
     *
     * @param key Key of the long value to be stored
     * @param value Value of the long value
     */
    private void setLongValue(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Clear all the preference stored
     */
    public void clearPrefs() {
        // Removes every key in the "Drararo" file, including values written through the per-call
        // Editors, because clear acts on the whole file when committed.
        editor.clear();
        editor.commit();
    }

    /**
     * @param key Key of element to be deleted
     */
    public void removeFromPreference(String key) {
        // Takes a raw key string; passing one of the public KEY_ constants removes that entry, and
        // an unknown key changes nothing.
        editor.remove(key);
        editor.commit();
    }

    public void setFirstTimeLaunch(boolean isFirstTimeLaunch) {
        // IS_FIRST_TIME_LAUNCH is declared further down, which Java allows for a static field read
        // inside a method body.
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTimeLaunch);
        editor.commit();
    }

    public boolean isFirstTimeLaunch() {
        // Returns false until a value is stored, so a fresh install reads as not first launch
        // unless setFirstTimeLaunch(true) runs first.
        return preferences.getBoolean(IS_FIRST_TIME_LAUNCH, false);
    }

    public void setFirstTimeGuest(boolean isFirstTimeLaunch) {
        editor.putBoolean(IS_FIRST_TIME_GUEST, isFirstTimeLaunch);
        editor.commit();
    }

    public boolean isFirstTimeGuest() {
        // Same false default as isFirstTimeLaunch, under the separate IsFirstTimeGuest key.
        return preferences.getBoolean(IS_FIRST_TIME_GUEST, false);
    }
    public void setGuestUser(String guestUser) {
        editor.putString(KEY_GUEST_USER, guestUser);
        editor.commit();
    }
    public String getOneSignalPlayerId(){

        // Empty string until setOneSignalPlayerId has stored an id.
        String playerId=preferences.getString(KEY_ONE_SIGNAL_PLAYER_ID,"");
        return playerId;
    }

    public void setOneSignalPlayerId(String playerId){

        editor.putString(KEY_ONE_SIGNAL_PLAYER_ID, playerId);
        editor.commit();
    }
    public String getKeyGuestUser() {
        String guestUser = preferences.getString(KEY_GUEST_USER, "");
        return guestUser;
    }


    /**
     * Key names for the first-launch and first-guest flags; the values stored under them persist
     * across app restarts until cleared.
     */
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String IS_FIRST_TIME_GUEST = "IsFirstTimeGuest";



    public void setLang(String flag){

        // The language is stored under "lang" and reads back as "" until it has been set.
        editor.putString(LANG_SELECTED, flag);
        editor.commit();
    }
    public String getLangSelected(){

        String lang = preferences.getString(LANG_SELECTED, "");
        return lang;
    }

    public void setAres(Integer area){

        // The Integer is unboxed for putInt, so null throws NullPointerException; getArea returns
        // 0 when nothing is stored.
        editor.putInt(AREA_SELECTED, area);
        editor.commit();
    }
    public Integer getArea(){

        // Reads the "area" key written by setAres; the result is boxed into an Integer.
        Integer area = preferences.getInt(AREA_SELECTED, 0);
        return area;
    }

    public void setAresId(Integer area_id){

        // Stored under "area_id", separate from the "area" key.
        editor.putInt(AREA_SELECTED_ID, area_id);
        editor.commit();
    }
    public Integer getAreaID(){

        // Default 0 when setAresId has never run.
        Integer area = preferences.getInt(AREA_SELECTED_ID, 0);
        return area;
    }
}
