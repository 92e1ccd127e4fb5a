/*
 * Stand-in for com.google.firebase.database.DatabaseError (Firebase Realtime Database), which the
 * registry does not serve. Written for this app from its callers, not from the library.
 * Only the type of ValueEventListener.onCancelled's parameter: the in-memory stand-in has no
 * failures, so none is ever made. No members, since the app calls none.
 */
package com.google.firebase.database;

public class DatabaseError {

    DatabaseError() {
    }
}
