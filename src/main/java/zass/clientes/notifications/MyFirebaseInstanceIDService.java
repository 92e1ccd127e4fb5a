/*
 * Receives Firebase Instance ID token refreshes and saves the current token into the app's
 * preferences. onTokenRefresh reads the token, saves it through SharedPrefManager, writes it to
 * the "FIREBASE" preferences under "TOKEN", then saves it again through storeToken. getDeviceName
 * builds a readable name from the manufacturer and model.
 */
package zass.clientes.notifications;

import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";
    private SharedPreferences sharedPreferences;

    private String refreshedToken;

    @Override
    public void onTokenRefresh() {

        // getToken is read here and again below; both values go to the same stores.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.e(TAG, "Refreshed token: " + refreshedToken);
        SharedPrefManager.getInstance(getApplicationContext()).saveDeviceToken(refreshedToken);
        String token = FirebaseInstanceId.getInstance().getToken();

        Log.e(TAG, "Refreshed token: " + token);
        sharedPreferences = getSharedPreferences("FIREBASE", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("TOKEN", token);
        // commit writes synchronously, so the token is on disk before storeToken runs.
        edit.commit();

        storeToken(token);
    }



    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // startsWith is case-sensitive: manufacturer "acme" with model "acme Z5" gives "Acme Z5",
        // while model "Z5" gives "Acme Z5" by prefixing the capitalized manufacturer.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    private String capitalize(String s) {
        // Null or empty input gives "", and a string already starting with an uppercase letter is
        // returned as is.
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    private void storeToken(String token) {
        Log.e("firebaseToken", "MyFirebaseInstanceIDService==>>" + token);


        //saving the token on shared preferences
        SharedPrefManager.getInstance(getApplicationContext()).saveDeviceToken(token);

    }


}
