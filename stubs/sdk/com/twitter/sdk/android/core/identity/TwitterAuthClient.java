// Stand-in for com.twitter.sdk.android.core.identity.TwitterAuthClient (Twitter Kit, not served by any
// registry). authorize() starts Twitter's sign-in screen (OAuthActivity) for a result, as the Kit does;
// that screen and the service behind it are not reachable here, so whoever answers the started intent
// (the host, or a test) hands back what it would: RESULT_OK with the extras "user_id" and "screen_name".
// onActivityResult turns that answer into the active session and the callback's success; anything else
// is a failure.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    static final int REQUEST_CODE = 140;
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_SCREEN_NAME = "screen_name";

    private Callback<TwitterSession> callback;

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        this.callback = callback;
        Intent intent = new Intent().setClassName(activity, "com.twitter.sdk.android.core.identity.OAuthActivity");
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public int getRequestCode() {
        return REQUEST_CODE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        Callback<TwitterSession> answer = callback;
        callback = null;
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(EXTRA_USER_ID)) {
            TwitterSession session = new TwitterSession(data.getLongExtra(EXTRA_USER_ID, 0),
                    data.getStringExtra(EXTRA_SCREEN_NAME));
            TwitterCore.getInstance().getSessionManager().setActiveSession(session);
            answer.success(new Result<>(session));
        } else {
            answer.failure(new TwitterException("Authorize failed."));
        }
    }
}
