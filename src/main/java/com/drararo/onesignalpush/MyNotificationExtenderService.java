/*
 * Customizes how OneSignal push notifications are drawn: an extender sets the app icon as both
 * small and large icon and sets the accent color, then the service displays the notification
 * itself and logs the Android id it got.
 */
package com.drararo.onesignalpush;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationDisplayedResult;
import com.onesignal.OSNotificationReceivedResult;
import com.drararo.R;

import java.math.BigInteger;

public class MyNotificationExtenderService extends NotificationExtenderService {
    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        OverrideSettings overrideSettings = new OverrideSettings();
            overrideSettings.extender = new NotificationCompat.Extender() {
            @Override
            public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {

                // Uses the app icon and a blue (ARGB FF0000FF) accent color.
                Bitmap icon = BitmapFactory.decodeResource(getResources(),R.mipmap.ic_app_icon);

                return builder.setSmallIcon(R.mipmap.ic_app_icon)
                        .setLargeIcon(icon)
                        .setColor(new BigInteger("FF0000FF", 16).intValue());
            }
        };

        OSNotificationDisplayedResult displayedResult = displayNotification(overrideSettings);
        Log.d("OneSignalExample", "Notification displayed with id: " + displayedResult.androidNotificationId);

        // Returning true tells the OneSignal SDK the notification is already handled, so the SDK
        // does not show its own copy.
        return true;
    }
}
