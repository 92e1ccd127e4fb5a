/*
 * Stand-in for com.google.firebase.database.ValueEventListener (Firebase Realtime Database), which
 * the registry does not serve. Written for this app from its callers, not from the library.
 * The callback interface of DatabaseReference.addValueEventListener: onDataChange gets the value
 * at the listened path on the main thread; the in-memory stand-in never cancels, so onCancelled
 * is never called.
 */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
