/*
 * Wraps LabelPreference to store, read and clear string labels by key, passing each call straight
 * through.
 */
package com.drararo.webservice.preference

import android.content.Context

class LabelManager constructor(context: Context) {

    private val sharedPref: LabelPreference = LabelPreference(context)

    fun setValue(key: String, value: String) {
        sharedPref.saveStringLabel(key, value)
    }

    fun getValue(key: String?): String? {
        // A null key returns an empty string without touching LabelPreference.
        if (key == null) {
            return ""
        }
        return sharedPref.getStringLabel(key)
    }

    fun clearAllPref(): Boolean {
        return sharedPref.clearSharedPreference()
    }
}
