/*
 * Turns Firebase Cloud Messaging data messages into system notifications that open MainActivity.
 * onMessageReceived parses the "data" entry as JSON and hands it to generateNotification, which
 * reads message, push_type and the optional order_id and delivery_boy_id. sendNotification then
 * copies those values into intent extras and posts the notification. The static notify_id counter
 * is shared by both steps and serves as both the PendingIntent request code and the notification
 * id. onNewToken stores refreshed tokens the same way MyFirebaseInstanceIDService does.
 */
package zass.clientes.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

import zass.clientes.R;
import zass.clientes.view.activities.MainActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService{

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Static, so the count carries across service instances in one process; it is incremented in
     * generateNotification and again in sendNotification, so starting from 0 the first message is
     * posted with id 2 and the next with id 4.
     */
    public static int notify_id = 0;
    private LocalBroadcastManager broadcaster;
    String orderId="";
    private SharedPreferences sharedPreferences;

    @Override
    public void onCreate() {
        broadcaster = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        System.out.println("onMessageReceived called");

        // Only messages with data entries are handled; one with no data produces no notification.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, " MyFirebaseMessage data payload: " + remoteMessage.getData());
            // Any failure while parsing or building the notification is caught and logged here, so
            // a bad payload shows nothing rather than crashing the service.
            try {
                // The payload must carry a "data" key whose value is itself a JSON object string.
                JSONObject json = new JSONObject(remoteMessage.getData().get("data"));
                generateNotification(json.getString("message"), json);
            } catch (Exception e) {
                Log.e(TAG, "MyFirebase onMessageReceivedExeception: " + e.getLocalizedMessage());
                e.printStackTrace();
            }
        }





    }




    private void sendNotification(String messageBody, String orderId, String deliveryboyid, String pushtype) {
        notify_id++;
        Log.e(TAG, "sendNotification: TopSendnotificationorderId " + orderId);
        Log.e(TAG, "sendNotification: TopSendnotificationdeliveryboyid" + deliveryboyid);
        Log.e(TAG, "sendNotification: TopSendnotificationpushtype " + pushtype);

        Intent intent = new Intent(this, MainActivity.class);

         // Extras are nested: orderId is attached only when pushtype is non-empty, and
         // deliveryboyId only when orderId is too; for example pushtype "" with orderId "7"
         // attaches nothing.
         if (!TextUtils.isEmpty(pushtype)) {
                Log.e(TAG, "sendNotification pushtype: " + pushtype);
                intent.putExtra("pushtype", pushtype);

                if (!TextUtils.isEmpty(orderId)) {

                    Log.e(TAG, "sendNotification: orderId" + orderId);
                    intent.putExtra("orderId", orderId);

                    if (!TextUtils.isEmpty(deliveryboyid)) {
                        Log.e(TAG, "sendNotification: deliveryboyid " + deliveryboyid);
                        intent.putExtra("deliveryboyId", deliveryboyid);
                    } else {
                        Log.e(TAG, "sendNotification: Empty deliveryboyid" + deliveryboyid);
                    }
                } else {
                    Log.e(TAG, "sendNotification: Empty orderId" + orderId);
                }
            } else {
                Log.e(TAG, "sendNotification: Empty pushtype" + pushtype);
            }

         // CLEAR_TOP brings an existing MainActivity in the task to the top and removes activities
         // above it.
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        // A distinct request code per notification keeps each PendingIntent separate, so extras
        // from one message do not replace another's; FLAG_ONE_SHOT lets it be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notify_id  /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);


        // From Android O onward a notification must name a channel, so the channel is created
        // before building.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            CharSequence channelName = "" + getResources().getString(R.string.app_name);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Recreating a channel with an existing id keeps the sound and importance it already
            // has, so changes to these settings here do not reach users who already have
            // "Channel_Id".
            NotificationChannel notificationChannel = new NotificationChannel("Channel_Id", channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setSound(sound, audioAttributes);
            notificationChannel.setLightColor(Color.BLUE);
            notificationManager.createNotificationChannel(notificationChannel);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "Channel_Id")
                    .setOngoing(false)
                    .setLargeIcon(getNotificationBitmapIcon())
                    .setSmallIcon(getSmallIcon())
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                    .setContentIntent(pendingIntent);

            // Using notify_id as the id keeps each message in its own notification instead of
            // replacing the previous one.
            notificationManager.notify(notify_id, notificationBuilder.build());

        } else {
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // Before Android O there are no channels, so the builder without a channel id is used.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setOngoing(false)
                    .setSmallIcon(getSmallIcon())
                    .setLargeIcon(getNotificationBitmapIcon())
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                    .setContentIntent(pendingIntent);


            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.notify(notify_id /* ID of notification */, notificationBuilder.build());
        }


    }


    /**
     * Returns the launcher mipmap as the small icon on every SDK level.
     */
    public int getSmallIcon() {

        int sdkVersion = android.os.Build.VERSION.SDK_INT;

        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            return R.mipmap.ic_launcher;
        } else {
            return R.mipmap.ic_launcher;
        }
    }



    /**
     * Decodes the launcher mipmap into a fresh bitmap for the large icon on each call.
     */
    private Bitmap getNotificationBitmapIcon() {
        boolean isLollipopOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

        Bitmap defaultIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        Bitmap whiteIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        return isLollipopOrLater ? whiteIcon : defaultIcon;

    }



    //Method generate Notification for Send Notification
    public void generateNotification(String CommonMsg, JSONObject json) {
        // This increment plus the one in sendNotification makes notify_id move by two per message.
        notify_id++;
        Log.e("sdfjhjfdsfsdf", "" + json);
        try {
            // message and push_type are required: if either is missing, getString throws
            // JSONException, which is caught below and no notification is posted.
            String message = json.getString("message");

            Log.e(TAG, "generateNotification: push_type" + json.getString("push_type"));



            // delivery_boy_id is looked at only when order_id exists; any absent value is passed
            // as "", which sendNotification treats as empty and leaves out of the intent.
            if (json.has("order_id")) {
                String order_id = json.getString("order_id");
                if (json.has("delivery_boy_id")) {
                    String delivery_boy_id = json.getString("delivery_boy_id");
                    Log.e(TAG, "generateNotification: push_typeasds" + json.getString("push_type"));
                    sendNotification(message, order_id, delivery_boy_id, json.getString("push_type"));
                } else {
                    Log.e(TAG, "generateNotification: push_typesadae" + json.getString("push_type"));
                    sendNotification(message, order_id, "", json.getString("push_type"));
                }

            } else {
                Log.e(TAG, "generateNotification: ==>fffff");
                Log.e(TAG, "generateNotification: push_typeasdasd" + json.getString("push_type"));
                sendNotification(message, "", "", json.getString("push_type"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "onMessageReceivedExeceptionGenerateNotification: " + e.getLocalizedMessage());
        }

    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The value stored is the one read from FirebaseInstanceId, which is saved to
        // SharedPrefManager and to "FIREBASE" under "TOKEN", then saved again through storeToken.
        String s = FirebaseInstanceId.getInstance().getToken();
        Log.e(TAG, "Refreshed token: " + s);
        SharedPrefManager.getInstance(getApplicationContext()).saveDeviceToken(s);
        sharedPreferences = getSharedPreferences("FIREBASE", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("TOKEN", s);
        // commit writes synchronously, so the preference is on disk before storeToken runs.
        edit.commit();
        storeToken(s);
    }

    /**
     * Saves the token through SharedPrefManager after logging it.
     */
    private void storeToken(String token) {
        Log.e("firebaseToken", "MyFirebaseInstanceIDService==>>" + token);


        //saving the token on shared preferences
        SharedPrefManager.getInstance(getApplicationContext()).saveDeviceToken(token);

    }

}
