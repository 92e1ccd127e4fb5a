/*
 * Stand-in for com.google.firebase.iid.FirebaseInstanceIdService (old Firebase Instance ID
 * service), which no served firebase-iid has. Written for this app from its callers, not from the
 * library.
 * An android.app.Service whose onTokenRefresh() the app overrides. Starting the service (what the
 * real SDK did when the token changed) calls onTokenRefresh() once; binding is not supported.
 * It does not watch the token by itself: nothing here starts it.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
