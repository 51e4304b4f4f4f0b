/*
 * Keeps one shared instance, created on the first getInstance call, that maps each event id to a
 * list of listeners. Screens register with addObserver and detach with removeObserver, and the
 * player calls postNotificationName. Each post is delivered at once, on the posting thread, to
 * every listener registered for that id, in the order they were added.
 */
package com.quaralio.djjoan.Manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Tells the screens what the player does. newaudioloaded reaches newSongLoaded; every other id
 * reaches didReceivedNotification.
 */
public class NotificationManager {

    public static final int audioDidReset = 1;
    public static final int audioPlayStateChanged = 2;
    public static final int audioDidStarted = 3;
    public static final int audioProgressDidChanged = 4;
    public static final int newaudioloaded = 5;

    private static NotificationManager instance;

    /**
     * Holds one list per id, made on the first addObserver for that id. A list is never dropped
     * from the map, even when its last observer is removed.
     */
    private final HashMap<Integer, List<NotificationCenterDelegate>> observers = new HashMap<>();

    public static NotificationManager getInstance() {
        if (instance == null) {
            instance = new NotificationManager();
        }
        return instance;
    }

    public void addObserver(NotificationCenterDelegate observer, int id) {
        List<NotificationCenterDelegate> list = observers.get(id);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(id, list);
        }
        // Adding the same observer twice for one id keeps a single entry. It is told once per
        // post, and one removeObserver call detaches it.
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    /**
     * Removing an observer that is not registered, or using an id that was never registered,
     * changes nothing.
     */
    public void removeObserver(NotificationCenterDelegate observer, int id) {
        List<NotificationCenterDelegate> list = observers.get(id);
        if (list != null) {
            list.remove(observer);
        }
    }

    public void postNotificationName(int id, Object... args) {
        List<NotificationCenterDelegate> list = observers.get(id);
        // With no listener registered for the id, the post is dropped, and its args are not kept
        // for observers that register later.
        if (list == null) {
            return;
        }
        // A copy, since an observer may add or remove observers while it is told.
        for (NotificationCenterDelegate observer : new ArrayList<>(list)) {
            if (id == newaudioloaded) {
                observer.newSongLoaded(args);
            } else {
                observer.didReceivedNotification(id, args);
            }
        }
    }

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, Object... args);

        void newSongLoaded(Object... args);
    }
}
