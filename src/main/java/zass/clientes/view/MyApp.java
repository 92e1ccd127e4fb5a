/*
 * Stores the application context in a static field for app-wide use when the process starts, then
 * initialises the Facebook SDK and begins logging app events.
 */
package zass.clientes.view;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

public class MyApp extends MultiDexApplication {
    public static Context myAppcontext;

    @Override
    public void onCreate() {
        super.onCreate();
        myAppcontext = getApplicationContext();
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
    }

}
