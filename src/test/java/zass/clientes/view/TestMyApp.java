package zass.clientes.view;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app under Robolectric, as on a device without Google Play services: the advertising-id
 * service that the Facebook SDK binds to is not there, so its background lookup ends at once
 * instead of waiting for good on one of AsyncTask's threads in every test.
 */
public class TestMyApp extends MyApp {

    @Override
    public void onCreate() {
        // Declared before super.onCreate so that the bind already fails when MyApp's setup starts
        // the lookup.
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        super.onCreate();
    }
}
