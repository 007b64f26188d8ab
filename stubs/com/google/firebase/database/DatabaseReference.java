// Stand-in for the Firebase Realtime Database client: a path into the in-memory tree of
// FirebaseDatabase. Listeners are called back on the main looper, as the real client does.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private final FirebaseDatabase db;
    private final String path;
    private final String[] keys;

    DatabaseReference(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path.replaceAll("^/+|/+$", "");
        this.keys = this.path.split("/+");
    }

    /** Stores value at this path, making the nodes on the way; null removes the node. */
    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        // Unlike the real client, path keys are not checked for forbidden characters, and parent
        // nodes emptied by a removal are kept here rather than dropped.
        TreeMap<String, Object> node = db.root;
        for (int i = 0; node != null && i < keys.length - 1; i++) {
            Object next = node.get(keys[i]);
            if (!(next instanceof Map) && value != null) node.put(keys[i], next = new TreeMap<String, Object>());
            node = next instanceof Map ? (TreeMap<String, Object>) next : null;
        }
        if (node != null && value == null) node.remove(keys[keys.length - 1]);
        else if (node != null) node.put(keys[keys.length - 1], FirebaseDatabase.copy(value));
        for (Registration r : new ArrayList<>(db.live)) {
            if ((path + "/").startsWith(r.ref.path + "/") || r.ref.path.startsWith(path + "/")) {
                r.deliver();
            }
        }
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Registration r = new Registration(listener);
        db.live.add(r);
        r.deliver();
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Registration(listener).deliver();
    }

    public void removeEventListener(ValueEventListener listener) {
        // Drops the listener from registrations on every path, whereas the real client removes it
        // only from this reference's own registrations.
        db.live.removeIf(r -> r.listener == listener);
    }

    private DataSnapshot snapshot() {
        Object value = db.root;
        for (String key : keys) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return new DataSnapshot(FirebaseDatabase.copy(value));
    }

    class Registration {
        final DatabaseReference ref = DatabaseReference.this;
        final ValueEventListener listener;

        Registration(ValueEventListener listener) {
            this.listener = listener;
        }

        void deliver() {
            DataSnapshot snapshot = snapshot();
            boolean once = !db.live.contains(this);
            db.post(() -> {
                if (once || db.live.contains(this)) listener.onDataChange(snapshot);
            });
        }
    }
}
