// Stand-in for com.twitter.sdk.android.core.TwitterSession (Twitter Kit, not served by any registry): a
// signed-in Twitter user's session, as the sign-in screen hands it back (user id and screen name).
package com.twitter.sdk.android.core;

public class TwitterSession {

    private final long userId;
    private final String userName;

    public TwitterSession(long userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
