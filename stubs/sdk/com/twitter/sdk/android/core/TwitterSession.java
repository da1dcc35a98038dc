// Stand-in for com.twitter.sdk.android.core.TwitterSession (Twitter Kit, not served by any registry): a
// signed-in Twitter user's session. The app never signs in with Twitter, so none is made.
package com.twitter.sdk.android.core;

public class TwitterSession {
}
