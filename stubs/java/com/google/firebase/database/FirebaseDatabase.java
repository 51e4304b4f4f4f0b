/*
 * Stand-in for Firebase Realtime Database (not served by any registry reached here): one in-memory
 * tree per process, with push keys and live listeners, holding only the members that the app and
 * FirebaseUI 7.2.0 call.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    final Map<String, Object> root = new TreeMap<>();
    final List<Query.Registration> registrations = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long lastPushTime;
    private int pushCounter;

    public static synchronized FirebaseDatabase getInstance() {
        // Firebase's getInstance throws when no FirebaseApp is initialised, but this stub makes
        // the database anyway.
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    /**
     * Keys that sort in the order they were made, as Firebase's push ids do.
     */
    synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        pushCounter = now == lastPushTime ? pushCounter + 1 : 0;
        lastPushTime = now;
        // Keys are built only from the time and a counter, with none of the random characters of
        // Firebase's push ids.
        return String.format("-%013d%05d", now, pushCounter);
    }

    /**
     * Writes a value (null removes it) and tells each listener whose part of the tree changed,
     * on the main thread as Firebase does.
     */
    synchronized void write(List<String> path, Object value) {
        List<Object> before = new ArrayList<>();
        for (Query.Registration registration : registrations) {
            before.add(copyOf(read(registration.query.path)));
        }
        Map<String, Object> node = root;
        for (int i = 0; i < path.size() - 1; i++) {
            Object child = node.get(path.get(i));
            if (!(child instanceof Map)) {
                child = new TreeMap<String, Object>();
                node.put(path.get(i), child);
            }
            node = (Map<String, Object>) child;
        }
        Object copy = copyOf(value);
        if (path.isEmpty()) {
            root.clear();
            if (copy instanceof Map) root.putAll((Map<String, Object>) copy);
        } else if (copy == null) {
            node.remove(path.get(path.size() - 1));
        } else {
            node.put(path.get(path.size() - 1), copy);
        }
        for (int i = 0; i < registrations.size(); i++) {
            final Query.Registration registration = registrations.get(i);
            final Object old = before.get(i);
            final Object now = copyOf(read(registration.query.path));
            if (old == null ? now != null : !old.equals(now)) {
                mainHandler.post(() -> registration.changed(old, now));
            }
        }
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<String, Object>) node).get(key);
        }
        return node;
    }

    synchronized void register(final Query.Registration registration) {
        registrations.add(registration);
        final Object now = copyOf(read(registration.query.path));
        mainHandler.post(() -> {
            if (registrations.contains(registration)) registration.changed(null, now);
        });
    }

    synchronized void unregister(Object listener, boolean child) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            // Drops the listener from every path it is on, where Firebase removes it only from the
            // query it is called on.
            if (registrations.get(i).listener == listener && registrations.get(i).child == child) registrations.remove(i);
        }
    }

    static Object copyOf(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> copy = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object child = copyOf(entry.getValue());
            if (child != null) copy.put(String.valueOf(entry.getKey()), child);
        }
        return copy.isEmpty() ? null : copy;
    }
}
