package zass.clientes.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Static access to the two local stores: the user preferences (session, address, cart owner...)
 * and the language labels downloaded from the server. A key that was never written reads as "".
 * The labels live in their own file, so a logout (clearPreference) keeps them and the sign-in
 * screen started right after it still has its texts.
 */
public class Utility {

    private static final String PREFERENCE_NAME = "ZassPreferences";
    private static final String LANGUAGE_PREFERENCE_NAME = "ZassLanguageLabels";

    public static String getStringSharedPreferences(Context context, String key) {
        // MODE_PRIVATE keeps the file to this app. With the "" default, callers compare with
        // equals and need no null check.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setStringSharedPreference(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // apply() writes to disk in the background, but a read right after it already sees the new
        // value.
        editor.apply();
    }

    /**
     * Removes every user preference (session, user, address, cart owner). The language labels
     * are kept.
     */
    public static void clearPreference(Context context) {
        // Also async through apply(); reads right after it already see every key as "".
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static String getLanguageString(Context context, String key) {
        return context.getSharedPreferences(LANGUAGE_PREFERENCE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * Called for every label of a download, also from background threads; apply() is safe there.
     */
    public static void putLanguageString(Context context, String key, String value) {
        // Each label is its own edit, so a download of N labels queues N writes.
        SharedPreferences.Editor editor = context.getSharedPreferences(LANGUAGE_PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Despite its name, returns true when every permission is granted: both callers read true as
     * "granted" and go on to the map.
     */
    public static boolean isPermissionNotGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // Stops at the first permission not granted. An empty array gives true.
                return false;
            }
        }
        return true;
    }
}
