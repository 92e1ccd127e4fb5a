/*
 * Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database), which
 * the registry does not serve. Written for this app from its callers, not from the library.
 *
 * What it does: a path into the in-memory tree of the stand-in FirebaseDatabase. child() and
 * push() make deeper references (push() only makes a new unique, time-ordered key and writes
 * nothing, like the real SDK); setValue() writes at once (null removes the node) and returns an
 * already-completed Task; value listeners are attached and removed per path.
 * What it doesn't do: queries, child-event listeners, transactions, updateChildren/removeValue and
 * the other members the app does not call.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        // Keys containing '.', '#', '$', '[' or ']' are accepted here, while the real SDK throws a
        // DatabaseException for them.
        String sub = FirebaseDatabase.normalize(pathString);
        return new DatabaseReference(database, path.isEmpty() ? sub : sub.isEmpty() ? path : path + "/" + sub);
    }

    public DatabaseReference push() {
        return child(database.newPushKey());
    }

    /** The last part of the path; null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public Task<Void> setValue(Object value) {
        database.write(path, value);
        return Tasks.forResult(null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(path, listener);
    }
}
