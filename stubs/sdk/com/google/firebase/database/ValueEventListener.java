// Stand-in for com.google.firebase.database.ValueEventListener (Firebase Realtime Database, not served
// by any registry): told a node's value when it is attached and whenever the node changes.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
