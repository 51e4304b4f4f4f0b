/*
 * Stand-in for Firebase Realtime Database's Query (see FirebaseDatabase): live value and child
 * listeners on one path of the in-memory tree.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.register(new Registration(this, listener, false));
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.register(new Registration(this, listener, true));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unregister(listener, false);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unregister(listener, true);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    static class Registration {
        final Query query;
        final Object listener;
        final boolean child;

        Registration(Query query, Object listener, boolean child) {
            this.query = query;
            this.listener = listener;
            this.child = child;
        }

        /**
         * A value listener gets the new value; a child listener gets each child added, changed or
         * removed, in key order.
         */
        void changed(Object old, Object now) {
            DatabaseReference ref = query.getRef();
            if (!child) {
                ((ValueEventListener) listener).onDataChange(new DataSnapshot(ref, now));
                return;
            }
            ChildEventListener childListener = (ChildEventListener) listener;
            Map<String, Object> before = old instanceof Map ? (Map<String, Object>) old : new java.util.TreeMap<>();
            Map<String, Object> after = now instanceof Map ? (Map<String, Object>) now : new java.util.TreeMap<>();
            for (Map.Entry<String, Object> entry : before.entrySet()) {
                if (!after.containsKey(entry.getKey())) {
                    childListener.onChildRemoved(new DataSnapshot(ref.child(entry.getKey()), entry.getValue()));
                }
            }
            String previous = null;
            // Children come in plain string order, so "10" comes before "9", while Firebase puts
            // keys that parse as 32-bit integers first, in numeric order.
            for (Map.Entry<String, Object> entry : after.entrySet()) {
                DataSnapshot snapshot = new DataSnapshot(ref.child(entry.getKey()), entry.getValue());
                if (!before.containsKey(entry.getKey())) {
                    childListener.onChildAdded(snapshot, previous);
                } else if (!before.get(entry.getKey()).equals(entry.getValue())) {
                    childListener.onChildChanged(snapshot, previous);
                }
                previous = entry.getKey();
            }
        }
    }
}
