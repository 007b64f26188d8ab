// Stand-in for the Firebase Realtime Database client: the listener interface that it calls back.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
