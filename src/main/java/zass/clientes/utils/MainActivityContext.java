package zass.clientes.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Holds the running MainActivity (set in its onCreate) for fragments that go back through it.
 */
public class MainActivityContext {

    private static WeakReference<Activity> mainActivity = new WeakReference<>(null);

    public static void setMainActivity(Activity activity) {
        // A weak reference lets the activity be collected once it is gone; getMainActivity then
        // returns null, so callers must check.
        mainActivity = new WeakReference<>(activity);
    }

    public static Activity getMainActivity() {
        return mainActivity.get();
    }
}
