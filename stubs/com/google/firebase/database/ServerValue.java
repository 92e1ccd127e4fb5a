/*
 * Stand-in for com.google.firebase.database.ServerValue (Firebase Realtime Database), which the
 * registry does not serve. Written for this app from its callers, not from the library.
 * TIMESTAMP is a marker map; wherever it is written (directly, inside a map or as a bean
 * property), the stand-in database stores the time of the write in milliseconds (a Long) instead.
 */
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {

    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");

    private ServerValue() {
    }
}
