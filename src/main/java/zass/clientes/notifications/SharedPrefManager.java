/*
 * Stores and reads one token string in private SharedPreferences. getInstance builds a new wrapper
 * on each call and keeps only the application context, so no Activity is held. The static reader
 * returns null until a token has been saved.
 */
package zass.clientes.notifications;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The FCM device token, kept in the "FIREBASE" preferences under "TOKEN" (the store both Firebase
 * services also write).
 */
public class SharedPrefManager {

    private static final String SHARED_PREF_NAME = "FIREBASE";
    private static final String TAG_TOKEN = "TOKEN";

    private final Context mCtx;

    private SharedPrefManager(Context context) {
        mCtx = context.getApplicationContext();
    }

    public static SharedPrefManager getInstance(Context context) {
        return new SharedPrefManager(context);
    }

    public boolean saveDeviceToken(String token) {
        SharedPreferences.Editor editor = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(TAG_TOKEN, token);
        // apply writes asynchronously, so returning true only means the edit was queued, not that
        // it has reached storage.
        editor.apply();
        return true;
    }

    public static String getDeviceToken(Context context) {
        return context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).getString(TAG_TOKEN, null);
    }
}
