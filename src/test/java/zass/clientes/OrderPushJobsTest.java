/*
 * Drives the app's push paths through Robolectric. A data message handed to the messaging service
 * must post one notification whose intent reopens MainActivity on the matching order screen. A
 * token from the instance-id service or from onNewToken must be stored and then sent with the
 * sign-in. A different device id written to the user's database record must end the session. The
 * order test builds on OrderJobsTest's helpers to place and advance an order on the backend. The
 * shadowed FirebaseInstanceId answers with whatever the static token field holds, so a test sets
 * that field before starting the service that reads it.
 */
package zass.clientes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static zass.clientes.AppHarness.click;
import static zass.clientes.AppHarness.waitUntil;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zass.clientes.locationservice.LocationMonitoringService;
import zass.clientes.notifications.MyFirebaseInstanceIDService;
import zass.clientes.notifications.MyFirebaseMessagingService;
import zass.clientes.notifications.SharedPrefManager;
import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;
import zass.clientes.view.activities.SignInActivity;
import zass.clientes.view.fragments.CurrentOrderDetailFrag;
import zass.clientes.view.fragments.OrderCurrentFrag;
import zass.clientes.view.fragments.OrderProcessingFrag;

/**
 * F13, I3-I5: pushes that open an order, the push token, and the session ended from another
 * device. Push delivery is a service this machine lacks: the test hands the app's messaging
 * service the RemoteMessage FCM would, and the token the instance-id service would issue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SignInJobsTest.GeocoderFindsAnAddress.class, OrderPushJobsTest.InstanceIdServiceIssuesToken.class})
public class OrderPushJobsTest {

    /** The token FCM's instance-id service issued to this install (it has no server here). */
    @Implements(FirebaseInstanceId.class)
    public static class InstanceIdServiceIssuesToken {
        /**
         * Static, so every getToken call reads the value the running test set last; nothing in
         * this class clears it between tests.
         */
        static String token;

        /**
         * An instance made without its constructor, which needs a configured FirebaseApp, then
         * given its shadow as Robolectric's constructor code would.
         */
        @Implementation
        protected static FirebaseInstanceId getInstance() throws Exception {
            // The field is private, hence setAccessible.
            Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            field.setAccessible(true);
            Object unsafe = field.get(null);
            // allocateInstance gives a FirebaseInstanceId whose fields hold their defaults and
            // none of whose constructors ran.
            Object id = unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, FirebaseInstanceId.class);
            // $$robo$init is private, so it is made accessible first; without this step calls on
            // the returned object would not be routed to getToken below.
            java.lang.reflect.Method init = FirebaseInstanceId.class.getDeclaredMethod("$$robo$init");
            init.setAccessible(true);
            init.invoke(id);
            return (FirebaseInstanceId) id;
        }

        @Implementation
        protected String getToken() {
            // Null until a test assigns the field.
            return token;
        }
    }

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Kept for the preference, notification-manager and database reads the tests make against
        // the same Application.
        app = SignInJobsTest.prepare();
        // As in OrderJobsTest: frames follow waitUntil's clock, or OrdersFrag's exit animation on
        // its old child list spins for ever.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() throws Exception {
        // JUnit runs this after every test, failed ones included.
        AppHarness.endCalls();
    }

    // Writes the three preferences directly, so no sign-in screen or sign-in request is involved.
    private void signIn() {
        // The session SignInActivity stores for the seeded user.
        Utility.setStringSharedPreference(app, "is_Login", "true");
        Utility.setStringSharedPreference(app, "USERID", "CON1");
        Utility.setStringSharedPreference(app, "ACCESSTOKEN", "token");
    }

    @Test
    public void pushAboutAnOrderOpensItFromItsNotification() {
        signIn();
        // advance is called with 3 before delivery_boy_id is read, so the order carries that field
        // by the next line.
        String id = OrderJobsTest.placeOrder();
        OrderJobsTest.advance(id, 3);
        String boy = OrderJobsTest.order(id).get("delivery_boy_id").getAsString();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // onMessageReceived is called directly with the payload built by push.
        service.onMessageReceived(push("Your food is ready", "order_ready", id, boy));

        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        // Exactly one notification is expected; its contentIntent's saved intent is what tapping
        // it would launch.
        assertEquals(1, posted.size());
        assertEquals("Your food is ready", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("order_ready", open.getStringExtra("pushtype"));
        assertEquals(id, open.getStringExtra("orderId"));
        assertEquals(boy, open.getStringExtra("deliveryboyId"));

        // Starting MainActivity with the saved intent is what the tap does; the detail screen
        // fills in asynchronously, so waitUntil polls for both the fragment type and the loaded
        // restaurant name.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        waitUntil(() -> onScreen(activity) instanceof CurrentOrderDetailFrag && text(activity, R.id.txt_restaurant_name).equals("Taquería El Fogón"));
        assertEquals(id, text(activity, R.id.txtOrderId));
        // Back from an order opened by a push shows the orders tab.
        click(activity, R.id.img_homeasup);
        // frame_order is checked instead of main_frame because the orders tab shows its current
        // list inside that inner container.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frame_order) instanceof OrderCurrentFrag);

        // A NOTIFICATIONMAP push must open the tracking screen, OrderProcessingFrag, instead of
        // the detail; the first notification is still posted, so this one sits at index 1.
        service.onMessageReceived(push("Your food is on the way", "NOTIFICATIONMAP", id, boy));
        posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        MainActivity tracking = Robolectric.buildActivity(MainActivity.class, shadowOf(posted.get(1).contentIntent).getSavedIntent()).setup().get();
        waitUntil(() -> onScreen(tracking) instanceof OrderProcessingFrag && text(tracking, R.id.txt_restaurant_name).equals("Taquería El Fogón"));
    }

    @Test
    public void pushTokenIsKeptAndSentAtSignIn() {
        // Each token is assigned before the service that reads it starts, so the stored value can
        // be compared to it.
        InstanceIdServiceIssuesToken.token = "fcm-token-1";
        // startCommand(0, 1) runs onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        assertEquals("fcm-token-1", SharedPrefManager.getDeviceToken(app));
        InstanceIdServiceIssuesToken.token = "fcm-token-2";
        // onNewToken is a second way a token arrives; it must overwrite the one stored by the
        // instance-id service.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("fcm-token-2");
        assertEquals("fcm-token-2", SharedPrefManager.getDeviceToken(app));

        SignInActivity signIn = SignInJobsTest.signInScreen(app);
        SignInJobsTest.type(signIn, R.id.edt_email, "demo@zass.test");
        SignInJobsTest.type(signIn, R.id.edt_password, "demo1234");
        click(signIn, R.id.txt_signin_btn);
        SignInJobsTest.assertSignedInAs(app, signIn, "CON1");
        // Scans the backend's users list; the last entry with consumer_id CON1 is kept, and user
        // stays null if none matches.
        JsonObject user = null;
        for (JsonElement u : OrderJobsTest.admin("users")) {
            if (u.getAsJsonObject().get("consumer_id").getAsString().equals("CON1")) {
                user = u.getAsJsonObject();
            }
        }
        // Compares the JSON text, so the list must hold exactly the second token and not the first
        // as well.
        assertEquals("[\"fcm-token-2\"]", user.get("device_tokens").toString());
    }

    @Test
    public void signedOutWhenTheAccountSignsInOnAnotherDevice() {
        signIn();
        // The id this install records for itself; the database record written next names the same
        // device, so no conflict is seen yet.
        Utility.setStringSharedPreference(app, "DEVICE_ID", "device-A");
        userRecord("device-A");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = screen.get();
        Intent started;
        // Skips started-service intents without a component until an explicit one appears.
        do {
            started = shadowOf(activity).getNextStartedService();
        } while (started.getComponent() == null);
        assertEquals(LocationMonitoringService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records startService, so the service is built and created here to make
        // it run.
        Robolectric.buildService(LocationMonitoringService.class).create();
        // Idling the main looper runs what the service posted; with the record still naming
        // device-A the activity must stay open.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        // Rewriting the record with another device id must make MainActivity finish, launch
        // SignInActivity and clear is_Login and USERID to empty strings.
        userRecord("device-B");
        waitUntil(activity::isFinishing);
        assertEquals(SignInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", Utility.getStringSharedPreferences(app, "is_Login"));
        assertEquals("", Utility.getStringSharedPreferences(app, "USERID"));
        // As Android would once it finished; its receiver goes with it.
        screen.destroy();
    }

    /** The record SignInActivity writes at userdata/CON1 when the account signs in on a device. */
    private static void userRecord(String deviceId) {
        // setValue replaces the whole node, so each call leaves only these two fields at
        // userdata/CON1.
        Map<String, Object> user = new HashMap<>();
        user.put("user_deviceID", deviceId);
        user.put("status", "active");
        FirebaseDatabase.getInstance().getReference("userdata/CON1").setValue(user);
    }

    // FCM data payloads are string maps, so the four fields travel as one JSON string under the
    // key data.
    private static RemoteMessage push(String message, String type, String orderId, String deliveryBoyId) {
        JsonObject data = new JsonObject();
        data.addProperty("message", message);
        data.addProperty("push_type", type);
        data.addProperty("order_id", orderId);
        data.addProperty("delivery_boy_id", deliveryBoyId);
        return new RemoteMessage.Builder("zass@fcm.googleapis.com").addData("data", data.toString()).build();
    }

    // The fragment in main_frame, which holds the screen in front; null while the container is
    // empty.
    private static Fragment onScreen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    private static String text(MainActivity activity, int id) {
        Fragment screen = onScreen(activity);
        // Returns an empty string while no fragment or view exists, so waitUntil conditions
        // comparing text stay false instead of throwing.
        return screen == null || screen.getView() == null ? "" : ((TextView) screen.getView().findViewById(id)).getText().toString();
    }
}
