/*
 * One shared instance maps each event id to a list of delegates. addObserver and removeObserver
 * change that map, and postNotificationName calls every delegate registered for the id on the
 * caller's thread. All three methods lock the instance, so delegates run while the lock is held.
 */
package com.drararo.utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Posts app events by id to the observers registered for that id.
 */
public class NotificationCenter {

    /**
     * Ids are taken from this counter in declaration order, so connectionfailed is 1 and
     * payment_completed is 2.
     */
    private static int totalEvents = 1;

    public static final int connectionfailed = totalEvents++;
    public static final int payment_completed = totalEvents++;

    private HashMap<Integer, ArrayList<NotificationCenterDelegate>> observers = new HashMap<>();

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile NotificationCenter Instance = null;

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, Object... args);
    }

    public static NotificationCenter getInstance() {
        NotificationCenter localInstance = Instance;
        if (localInstance == null) {
            synchronized (NotificationCenter.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new NotificationCenter();
                }
            }
        }
        return localInstance;
    }

    public synchronized void postNotificationName(int id, Object... args) {
        ArrayList<NotificationCenterDelegate> objects = observers.get(id);
        if (objects != null) {
            // Iterates a copy, so a delegate may add or remove observers during its callback
            // without disturbing this loop; the lock is reentrant, so such calls do not block.
            for (NotificationCenterDelegate delegate : new ArrayList<>(objects)) {
                delegate.didReceivedNotification(id, args);
            }
        }
    }

    public synchronized void addObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> objects = observers.get(id);
        if (objects == null) {
            objects = new ArrayList<>();
            observers.put(id, objects);
        }
        // Registering the same observer twice for one id keeps a single entry, so it is called
        // once per post.
        if (!objects.contains(observer)) {
            objects.add(observer);
        }
    }

    public synchronized void removeObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> objects = observers.get(id);
        if (objects != null) {
            // An emptied list stays in the map; posting that id then calls nobody.
            objects.remove(observer);
        }
    }
}
