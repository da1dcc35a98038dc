/*
 * Logs the custom data of each notification as it arrives, with no user interaction needed, and
 * reports the optional customkey value when the payload includes one; nothing is stored or
 * returned.
 */
package com.drararo.onesignalpush;

import android.util.Log;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {

    @Override
    public void notificationReceived(OSNotification notification) {

        JSONObject data = notification.payload.additionalData;

        if (data != null) {
            try {
                Log.e("data ","type==>4 "+ data);
                // getString throws at the first absent key, so a payload without product_id logs
                // only the raw data before the catch.
                Log.e("data ","productId==>  "+data.getString("product_id"));
                Log.e("data ","redirectType==>  "+data.getString("redirect_type"));
                Log.e("data ","redirectId==>  "+data.getString("redirect_id"));
                Log.e("data ","photo==>  "+ data.getString("photo"));
                Log.e("data ","is_brand_have_product==>   "+ data.getString("is_brand_have_product"));
                Log.e("data ","is_category_have_product==>   "+ data.getString("is_category_have_product"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.i("OneSignalExample", "customkey set with data reciver ==>" + data);

            // With the null fallback, an absent customkey skips the log below rather than logging
            // an empty value.
            String customKey = data.optString("customkey", null);
            if (customKey != null) {
                Log.i("OneSignalExample", "customkey set with value: " + customKey);
            }
        }

    }
}
