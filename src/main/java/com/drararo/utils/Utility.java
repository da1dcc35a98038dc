/*
 * Wraps SharedPreferences access and a few device checks. String, integer and boolean values go to
 * the file named by PREFERENCE and are written with commit. JSON strings go to a separate file
 * named by JSONDATA and are written with apply, so clearing one file leaves the other intact. Most
 * setters also record the Context they were given in appContext. checkIsMarshMallow is meant to
 * gate isPermissionNotGranted, because checkSelfPermission exists only from API 23.
 */
package com.drararo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.google.gson.Gson;

import java.util.Locale;

public class Utility {
    static Locale myLocale;
    private static String PREFERENCE;
    /**
     * Name of the second preferences file, used only by the JSON methods below.
     */
    static String JSONDATA = "PostJobJsonDATA";

    /**
     * Overwritten with the latest Context passed to the string, integer, drawable or boolean
     * setters; getters and clear methods leave it unchanged.
     */
    public static Context appContext;


    /*save string to shared preference*/
    public static void setStringSharedPreference(Context context, String key,
                                                 String value) {
        // A null context makes the call a silent no-op, so nothing is saved.
        if (context != null) {
            appContext = context;
            SharedPreferences prf = context.getSharedPreferences(PREFERENCE,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor sharedPreferenceEditor = prf.edit();
            sharedPreferenceEditor.putString(key, value);
            // commit writes to disk on the calling thread before returning.
            sharedPreferenceEditor.commit();
        }

    }

    /*get string from shered preference*/

    public static String getStringSharedPreferences(Context context, String key) {
        SharedPreferences prf = context.getSharedPreferences(PREFERENCE,
                Context.MODE_PRIVATE);
        // Missing keys come back as the empty string, not null.
        return prf.getString(key, "");
    }

    /*clear string from shered preference*/

    public static void clearStringSharedPreferences(Context context) {
        SharedPreferences prf = context.getSharedPreferences(PREFERENCE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prf.edit();
        // Removes every key in the PREFERENCE file; the JSONDATA file is untouched.
        editor.clear();
        editor.commit();
        editor.apply();
    }

    public static void saveJSONData(String key, String value, Context context) {
        SharedPreferences appSharedPrefs = context.getSharedPreferences(
                JSONDATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString(key, value);
        // apply updates memory at once and writes to disk in the background.
        prefsEditor.apply();
    }

    public static String getJSONData(String key, Context context) {
        SharedPreferences appSharedPrefs = context.getSharedPreferences(
                JSONDATA, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // Returns null for a key never saved, unlike getStringSharedPreferences, which returns "".
        String str = appSharedPrefs.getString(key, null);
        return str;
    }

    /*clear string from shered preference*/

    public static void clearJSONArrayList(Context context) {
        SharedPreferences prf = context.getSharedPreferences(JSONDATA,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prf.edit();
        editor.clear();
        editor.commit();
        editor.apply();
    }



    /*save Integer to shared preference*/

    public static void setIntegerSharedPreference(Context context, String key,
                                                  int value) {
        if (context != null) {
            appContext = context;
            SharedPreferences prf = context.getSharedPreferences(PREFERENCE,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor sharedPreferenceEditor = prf.edit();
            sharedPreferenceEditor.putInt(key, value);
            sharedPreferenceEditor.commit();
        }
    }

    /*get Integer from shered preference*/

    public static int getIntegerSharedPreferences(Context context, String key) {
        SharedPreferences prf = context.getSharedPreferences(PREFERENCE,
                Context.MODE_PRIVATE);
        // An unset key reads as 0, so a stored 0 and a missing key look the same.
        return prf.getInt(key, 0);
    }



    /*save Integer to shared preference*/
    public static void setDrawableSharedPreference(Context context, String key,
                                                   int value) {
        appContext = context;
        SharedPreferences prf = context.getSharedPreferences(PREFERENCE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferenceEditor = prf.edit();
        // Stored with putInt in the same file as setIntegerSharedPreference, so
        // getIntegerSharedPreferences reads it back; context must not be null, as it is used
        // directly.
        sharedPreferenceEditor.putInt(key, value);
        sharedPreferenceEditor.commit();

    }


    /*save boolean to shared preference*/

    public static void setSharedPreferenceBoolean(Context context, String key,
                                                  boolean value) {
        appContext = context;
        SharedPreferences prf = context.getSharedPreferences(PREFERENCE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferenceEditor = prf.edit();
        sharedPreferenceEditor.putBoolean(key, value);
        sharedPreferenceEditor.commit();

    }


    /*get boolean from shered preference*/

    public static boolean getSharedPreferencesBoolean(Context context, String key) {
        SharedPreferences prf = context.getSharedPreferences(PREFERENCE,
                Context.MODE_PRIVATE);
        return prf.getBoolean(key, false);
    }

    public static void setLocale(String lang, Context context) {

        // The locale is kept in the static myLocale as well as applied to the configuration.
        myLocale = new Locale(lang);
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        // Applies to the Resources of the given context; lang, e.g. "fr", goes straight into the
        // Locale constructor without checks.
        res.updateConfiguration(conf, dm);

    }


    public static boolean checkIsMarshMallow() {
        // Build.VERSION_CODES.M is API level 23, the first with runtime permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        }
        return false;
    }

    public static boolean isPermissionNotGranted(Context context, String[] permission) {
        boolean isNotGranted = false;
        // Stops at the first permission not granted; an empty array returns false, so nothing is
        // reported missing.
        for (int i = 0; i < permission.length; ++i) {
            // Context.checkSelfPermission exists only from API 23, so use checkIsMarshMallow first
            // on older devices.
            if (context.checkSelfPermission(permission[i]) == PackageManager.PERMISSION_GRANTED) {
                isNotGranted = false;
            } else {
                isNotGranted = true;
                break;
            }
        }
        return isNotGranted;
    }
}
