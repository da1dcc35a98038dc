// Stand-in for com.twitter.sdk.android.core.SessionManager (Twitter Kit, not served by any registry):
// holds the active session of the sign-in service.
package com.twitter.sdk.android.core;

public class SessionManager<T> {

    private T activeSession;

    public T getActiveSession() {
        return activeSession;
    }

    public void setActiveSession(T session) {
        activeSession = session;
    }

    public void clearActiveSession() {
        activeSession = null;
    }
}
