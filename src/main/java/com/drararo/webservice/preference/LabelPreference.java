package com.drararo.webservice.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Store of the label texts that get-languageslabels delivers; LabelManager writes each label under
 * its code and reads it back. A missing key reads as "".
 */
public class LabelPreference {
    private static final String PREF_NAME = "DrararoLabels";
    private SharedPreferences preferences;

    public LabelPreference(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void saveStringLabel(String key, String value) {
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putString(key, value);
        prefeditor.commit();
    }

    public String getStringLabel(String key) {
        return preferences.getString(key, "");
    }

    public boolean clearSharedPreference() {
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.clear();
        return prefeditor.commit();
    }
}
