/*
 * Responds to a tapped OneSignal notification in two independent steps. When the payload has
 * additional data, it copies the redirect fields into extras on an Intent for MainActivity and
 * starts that activity from the application context. Separately, when an action button was
 * pressed, it logs the button id and shows a toast for the two recognized ids.
 */
package com.drararo.onesignalpush;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.drararo.ui.ApplicationLoader;
import com.drararo.ui.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
    // This fires when a notification is opened by tapping on it or one of the buttons.
    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        OSNotificationAction.ActionType actionType = result.action.type;
        JSONObject data = result.notification.payload.additionalData;

        // Only a payload with additional data opens MainActivity; a notification without it only
        // reaches the button check below.
        if (data != null) {
            Log.e("data ","type==>1 "+result.notification.payload);
            Log.e("data ","type==>2 "+result.notification);
            Log.e("data ","type==>3 "+result);
            Log.e("data ","type==>4 "+data);

            Intent intent = new Intent(ApplicationLoader.applicationContext, MainActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // application context rather than from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            try {
                // optString with a null fallback turns an absent key into a null extra instead of
                // throwing, so every extra is set even when the payload lacks some fields.
                intent.putExtra("redirectType", data.optString("redirect_type", null));
                intent.putExtra("redirectId", data.optString("redirect_id", null));
                intent.putExtra("photo", data.optString("photo", null));
                intent.putExtra("is_brand_have_product", data.optString("is_brand_have_product", null));
                intent.putExtra("is_category_have_product", data.optString("is_category_have_product", null));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // getString throws JSONException at the first missing key, skipping the remaining
                // logs; the extras were already filled above, so the activity is still started at
                // the end.
                Log.e("data ","productId==>  "+data.getString("product_id"));
                Log.e("data ","redirectType==>  "+data.getString("redirect_type"));
                Log.e("data ","redirectId==>  "+data.getString("redirect_id"));
                Log.e("data ","photo==>  "+ data.getString("photo"));
                Log.e("data ","is_brand_have_product==>   "+ data.getString("is_brand_have_product"));
                Log.e("data ","is_category_have_product==>   "+ data.getString("is_category_have_product"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            ApplicationLoader.applicationContext.startActivity(intent);
        }

        // Runs whether or not additional data was present; a plain tap on the notification body is
        // not ActionTaken, so nothing happens here.
        if (actionType == OSNotificationAction.ActionType.ActionTaken) {
            Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);

            // Only the ids ActionOne and ActionTwo produce a toast; any other button id is logged
            // and then ignored.
            if (result.action.actionID.equals("ActionOne")) {
                Toast.makeText(ApplicationLoader.applicationContext, "ActionOne Button was pressed", Toast.LENGTH_LONG).show();
            } else if (result.action.actionID.equals("ActionTwo"))
                Toast.makeText(ApplicationLoader.applicationContext, "ActionTwo Button was pressed", Toast.LENGTH_LONG).show();

        }
    }


}
