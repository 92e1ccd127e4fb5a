/*
 * Keeps a live watch on one user's record in Firebase Realtime Database and relays it to the UI as
 * local broadcasts. onCreate initializes Firebase, then setFirebaseListiner attaches a value
 * listener at "userdata/" plus the USERID preference. While the is_Login preference is "true",
 * each snapshot becomes a broadcast of device id and status, or a "delete" status when the node is
 * gone. onDestroy detaches that listener and broadcasts "restartservice".
 */
package zass.clientes.locationservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import zass.clientes.bean.UserModel;
import zass.clientes.utils.Utility;

public class LocationMonitoringService extends Service {


    private static final String TAG = LocationMonitoringService.class.getSimpleName();
    /**
     * When false, the next data change sets it back to true and detaches the listener instead of
     * broadcasting anything.
     */
    public boolean running = true;
    ValueEventListener valueEventListener;
    /**
     * Set together with valueEventListener in setFirebaseListiner so onDestroy can detach exactly
     * the listener it attached.
     */
    private DatabaseReference listenerReference;

    public LocationMonitoringService() {
    }


    @Override
    public IBinder onBind(Intent intent) {

        // Returning null means clients cannot bind, so the service only runs through start
        // requests.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before setFirebaseListiner, which calls FirebaseDatabase.getInstance().
        FirebaseApp.initializeApp(this);
        setFirebaseListiner();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.e("sdaasdasdasda", "onStartCommand");


        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and re-attaches the listener.
        return START_STICKY;
    }


    /**
     * Receivers must register for this exact string, the class name followed by "UserBroadcast".
     */
    public static final String ACTION_USER_BROADCAST = LocationMonitoringService.class.getName() + "UserBroadcast";
    public static final String EXTRA_USERNAME = "extra_username";
    public static final String EXTRA_DEVICEID = "extra_deviceid";
    public static final String EXTRA_STATUS = "extra_status";


    public static final String ACTION_SERVICES_BROADCAST = LocationMonitoringService.class.getName()
            + "LocationBroadcast";


    @Override
    public void onDestroy() {

        super.onDestroy();
        Log.e("sdaasdasdasda", "onDestroy");
        // Both checks cover a destroy that happens before setFirebaseListiner has finished.
        if (listenerReference != null && valueEventListener != null) {
            listenerReference.removeEventListener(valueEventListener);
        }
        Intent broadcastIntent = new Intent(ACTION_SERVICES_BROADCAST);
        // setAction replaces the action passed to the constructor, so receivers see
        // "restartservice" rather than ACTION_SERVICES_BROADCAST.
        broadcastIntent.setAction("restartservice");
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);


    }


    private void sendUserDataToUI(String userName, String deviceid, String status) {
        Intent intent = new Intent(ACTION_USER_BROADCAST);

        intent.putExtra(EXTRA_USERNAME, userName);
        intent.putExtra(EXTRA_DEVICEID, deviceid);
        intent.putExtra(EXTRA_STATUS, status);


        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    private void setFirebaseListiner() {

        // The path depends on the USERID preference read at creation time, so a later change of
        // user needs a new service instance.
        DatabaseReference userDataReference = FirebaseDatabase.getInstance().getReference("userdata/" + Utility.getStringSharedPreferences(this, "USERID"));

        valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.e("FirebaseEvent", "onDataChange: FirebaseEvent");
                if (!running) {
                    running = true;
                    Log.e("lksdkfl", "running==>" + running);
                    userDataReference.removeEventListener(valueEventListener);
                } else {
                    // A null result means no data exists at the path; that case is reported as
                    // "delete" below.
                    UserModel value = dataSnapshot.getValue(UserModel.class);
                    if (value != null) {
                        if (Utility.getStringSharedPreferences(getApplicationContext(), "is_Login").equals("true")) {
                            // Concatenating with "" turns any field value into a string, so a null
                            // field arrives as the text "null".
                            sendUserDataToUI("", value.getUser_deviceID() + "", value.getStatus() + "");

                        }
                    } else if (value == null) {
                        // No user data left for this id: tell the UI it was deleted
                        if (Utility.getStringSharedPreferences(getApplicationContext(), "is_Login").equals("true")) {
                            Log.e("DeviceID", "DeviceIDStatus");
                            sendUserDataToUI("", "", "delete");
                        }


                    }


                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        };
        // Firebase calls onDataChange once with the current data right after attaching, then again
        // on every change.
        userDataReference.addValueEventListener(valueEventListener);
        listenerReference = userDataReference;


    }


}
