package com.drararo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.drararo.onesignalpush.MyNotificationOpenedHandler;
import com.drararo.ui.MainActivity;
import com.google.firebase.database.FirebaseDatabase;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Helpers of the start-and-shell tests. */
public abstract class ShellTestBase extends ShopTestBase {

    /** The Firebase stand-in lives as long as the test process: each test starts with an empty tree. */
    @Before
    public void emptySessionTree() throws Exception {
        FirebaseDatabase db = FirebaseDatabase.getInstance();
        Field listeners = FirebaseDatabase.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((Map<?, ?>) listeners.get(db)).clear();
        db.getReference().setValue(null);
    }

    /** The shown activity stops listening to the session node when the test ends. */
    @After
    public void pauseShownActivity() {
        if (controller != null && !activity.isFinishing()) {
            controller.pause();
        }
    }

    /** The user leaves the app and comes back (onPause, onResume). */
    protected void leaveAndReturn() {
        controller.pause().resume();
        settle();
    }

    /** A request another client makes to the backend (form POST). */
    protected static void post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection(java.net.Proxy.NO_PROXY);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() != 200) {
            throw new AssertionError(path + " answered " + c.getResponseCode());
        }
        c.getInputStream().readAllBytes();
    }

    /** The user opens a push whose additional data is {@code data}: OneSignal calls the handler, the host starts the activity. */
    protected MainActivity openPush(JSONObject data) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.additionalData = data;
        result.action = new OSNotificationAction();
        result.action.type = OSNotificationAction.ActionType.Opened;
        new MyNotificationOpenedHandler().notificationOpened(result);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started == null) {
            throw new AssertionError("the push opened nothing");
        }
        return launch(started);
    }

    /** The banner page of adapter position {@code position} (pages are not kept in position order). */
    protected static View page(ViewPager pager, int position) throws Exception {
        Field f = ViewPager.LayoutParams.class.getDeclaredField("position");
        f.setAccessible(true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (f.getInt(child.getLayoutParams()) == position) {
                return child;
            }
        }
        throw new AssertionError("no page " + position);
    }

    protected static int drawableOf(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

}
