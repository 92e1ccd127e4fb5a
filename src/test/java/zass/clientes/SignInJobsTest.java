/*
 * Robolectric tests that drive SignInActivity through its sign-in paths: e-mail or mobile with a
 * password, refusals for missing location and bad input, the Google and Facebook buttons, and a
 * social account handed back by either service. Each test begins in prepare, which starts the
 * backend through AppHarness and empties the Firebase tree, and ends in AppHarness.endCalls.
 * Screens are opened through signInScreen, which grants location and sets a GPS fix before the
 * activity is built, while the Geocoder shadow answers the reverse lookup. The static helpers are
 * shared with SignUpAndPasswordJobsTest.
 */
package zass.clientes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;
import static zass.clientes.AppHarness.click;
import static zass.clientes.AppHarness.next;
import static zass.clientes.AppHarness.waitUntil;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;

import com.facebook.internal.CallbackManagerImpl;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.hbb20.CountryCodePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;
import zass.clientes.view.activities.SignInActivity;
import zass.clientes.view.activities.SignUpActivity;
import zass.clientes.view.activities.VerifyMobileActivity;

/** B1-B4: signing in with e-mail, mobile, Google and Facebook. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SignInJobsTest.GeocoderFindsAnAddress.class)
public class SignInJobsTest {

    /** Reverse geocoding is a network service this machine lacks: it finds one street address. */
    @Implements(Geocoder.class)
    public static class GeocoderFindsAnAddress {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, "Av. Reforma 222, CDMX");
            return Collections.singletonList(address);
        }
    }

    /**
     * Set afresh before each test by prepare and handed to the static helpers.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = prepare();
    }

    @After
    public void tearDown() throws Exception {
        // JUnit runs this after every test, failed ones included.
        AppHarness.endCalls();
    }

    /** A fresh backend and Firebase tree; each message label reads as its own key. */
    static Application prepare() throws Exception {
        AppHarness.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        // Each listed key reads back as its own name, which is why the refusal tests compare
        // dialog messages to strings such as MSG_ENTER_PASSWORD.
        AppHarness.labelsReadAsKeys(app, "MSG_ENTER_EMAIL_ADDRESS_MOBILE_NUMBER", "MSG_ENTER_VALID_EMAIL_ADD",
                "MSG_ENTER_VALID_MOBILE", "MSG_ENTER_PASSWORD", "MSG_SORRY_NOT_ABLE_TO_FETCH_YOUR_LOCATION",
                "MSG_ENTER_OTP", "MSG_INVALID_OTP", "MSG_ENTER_CODE", "MSG_INVALID_CODE", "MSG_ENTER_NEW_PASSWORD",
                "MSG_PASSWORD_SIX_DIGIT_VAL", "MSG_ENTER_CONFIRM_PASSWORD", "MSG_CONFIRM_PASSWORD_SHOULD_SAME_PASSWORD");
        // Writing null at the root removes every node, so a user record left by an earlier test
        // cannot satisfy assertSignedInAs.
        FirebaseDatabase.getInstance().getReference().setValue(null);
        return app;
    }

    /** Opens the sign-in screen with location allowed on a device whose GPS knows where it is. */
    static SignInActivity signInScreen(Application app) {
        // Location must be in place before the activity is built; the unlocated activity in
        // signInRefusesNoLocationBadInputAndAWrongPassword, built without this call, gets the
        // location error.
        deviceLocated(app);
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // Moves the main looper's clock forward a second so messages posted during setup run
        // before the caller types or clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** Location allowed, on a device whose GPS knows where it is: sign-in needs it. */
    static void deviceLocated(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(19.4326);
        here.setLongitude(-99.1332);
        // Gives the fix the present time rather than zero.
        here.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Types the login (an e-mail, or a mobile of the picker's country) and the password, and taps sign in. */
    static void signInWith(SignInActivity activity, String login, String password) {
        // The same field takes either kind of login; which kind it is decides the validation
        // messages checked in the refusal test.
        type(activity, R.id.edt_email, login);
        type(activity, R.id.edt_password, password);
        click(activity, R.id.txt_signin_btn);
    }

    /**
     * setText fills the field directly, without key events.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view and returns the message of the dialog that the click (or its request) shows. */
    static String dialogOnClick(Activity activity, int id) {
        // The dialog shown before the click is kept so the wait ends only when a newer one
        // appears, not on a message left from an earlier step; if none was shown yet, before is
        // null and any dialog ends the wait.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(activity, id);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        // Returns only the message text; the dialog is left as the latest, so the next call
        // compares against it.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Waits for MainActivity and checks the session and the Firebase user record the sign-in left. */
    static void assertSignedInAs(Application app, Activity from, String userId) {
        // Waits, through AppHarness.next, for from to start MainActivity, so the checks below run
        // after the switch.
        next(from, MainActivity.class);
        assertEquals("true", Utility.getStringSharedPreferences(app, "is_Login"));
        assertEquals(userId, Utility.getStringSharedPreferences(app, "USERID"));
        // The token is checked only for being non-empty; its value is not compared.
        assertFalse(Utility.getStringSharedPreferences(app, "ACCESSTOKEN").isEmpty());
        // A one-slot array lets the anonymous listener hand its value back, since an inner class
        // can only capture effectively final locals.
        final Object[] user = new Object[1];
        FirebaseDatabase.getInstance().getReference("userdata/" + userId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // A missing node gives null here, so the wait below keeps going until the record
                // exists.
                user[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        waitUntil(() -> user[0] != null);
        // The record is read as a map of its children; its status child must be active.
        assertEquals("active", ((Map<?, ?>) user[0]).get("status"));
    }

    @Test
    public void signInWithEmailAndPassword() {
        SignInActivity activity = signInScreen(app);
        // This e-mail and password are expected to belong to user CON1 in the backend prepare
        // starts.
        signInWith(activity, "demo@zass.test", "demo1234");
        assertSignedInAs(app, activity, "CON1");
    }

    @Test
    public void signInWithMobileCountryCodeAndPassword() {
        SignInActivity activity = signInScreen(app);
        ((CountryCodePicker) activity.findViewById(R.id.ccp)).setCountryForPhoneCode(52);
        signInWith(activity, "5512345678", "demo1234");
        assertSignedInAs(app, activity, "CON1");
    }

    @Test
    public void signInRefusesNoLocationBadInputAndAWrongPassword() {
        // Built before signInScreen runs, so this activity has neither the location permission nor
        // the GPS fix.
        SignInActivity unlocated = Robolectric.buildActivity(SignInActivity.class).setup().get();
        type(unlocated, R.id.edt_email, "demo@zass.test");
        type(unlocated, R.id.edt_password, "demo1234");
        assertEquals("MSG_SORRY_NOT_ABLE_TO_FETCH_YOUR_LOCATION", dialogOnClick(unlocated, R.id.txt_signin_btn));

        SignInActivity activity = signInScreen(app);
        // Order matters: each step fixes only what the previous message named, giving in turn an
        // empty login, an e-mail without a domain suffix, a seven-digit mobile, a missing
        // password, then a wrong one.
        assertEquals("MSG_ENTER_EMAIL_ADDRESS_MOBILE_NUMBER", dialogOnClick(activity, R.id.txt_signin_btn));
        type(activity, R.id.edt_email, "demo@zass");
        assertEquals("MSG_ENTER_VALID_EMAIL_ADD", dialogOnClick(activity, R.id.txt_signin_btn));
        type(activity, R.id.edt_email, "5512345");
        assertEquals("MSG_ENTER_VALID_MOBILE", dialogOnClick(activity, R.id.txt_signin_btn));
        type(activity, R.id.edt_email, "demo@zass.test");
        assertEquals("MSG_ENTER_PASSWORD", dialogOnClick(activity, R.id.txt_signin_btn));
        type(activity, R.id.edt_password, "demo4321");
        // This message is plain text, not a label key.
        assertEquals("Wrong password", dialogOnClick(activity, R.id.txt_signin_btn));
        // No session was stored: is_Login reads empty after the refused attempt.
        assertEquals("", Utility.getStringSharedPreferences(app, "is_Login"));
    }

    @Test
    public void googleAndFacebookButtonsStartTheirSignIn() {
        SignInActivity activity = signInScreen(app);
        click(activity, R.id.ll_google);
        // getNextStartedActivityForResult takes the intent off the shadow's queue, so the Facebook
        // check below sees only the intent its own click started.
        ShadowActivity.IntentForResult google = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, google.requestCode);
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", google.intent.getComponent().getClassName());
        click(activity, R.id.ll_facebook);
        ShadowActivity.IntentForResult facebook = shadowOf(activity).getNextStartedActivityForResult();
        // Facebook's request code comes from its SDK's login offset, not a literal.
        assertEquals(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), facebook.requestCode);
        assertEquals("com.facebook.FacebookActivity", facebook.intent.getComponent().getClassName());
    }

    /**
     * What SignInActivity does with the account Google or Facebook hands back. Neither service is on
     * this machine (without Play services the Google client never connects, and Facebook's profile
     * comes from its Graph API), so the test calls the step both of their callbacks end in.
     */
    private static void socialAccountReturned(SignInActivity activity, String registerType, String id, String name,
                                              String email) throws Exception {
        // Reflection reaches private members, so renaming register_type or changing
        // callCheckSocialID's four String parameters breaks this helper at run time, not at
        // compile time; the type is set first so the call sees which service the account came
        // from, and the last argument is passed empty.
        Field type = SignInActivity.class.getDeclaredField("register_type");
        type.setAccessible(true);
        type.set(activity, registerType);
        Method check = SignInActivity.class.getDeclaredMethod("callCheckSocialID", String.class, String.class, String.class, String.class);
        check.setAccessible(true);
        check.invoke(activity, id, name, email, "");
    }

    @Test
    public void newSocialAccountSignsUpThenSignsIn() throws Exception {
        SignInActivity activity = signInScreen(app);
        // g-1001 is unknown to the fresh backend, so the check opens sign-up with the name and
        // e-mail already filled in.
        socialAccountReturned(activity, "google", "g-1001", "Ana Google", "ana@gmail.test");
        SignUpActivity signUp = next(activity, SignUpActivity.class);
        assertEquals("Ana Google", ((EditText) signUp.findViewById(R.id.edt_name)).getText().toString());
        assertEquals("ana@gmail.test", ((EditText) signUp.findViewById(R.id.edt_email)).getText().toString());
        // Only the mobile is typed: this sign-up goes on without a password.
        type(signUp, R.id.edt_mobile, "5587654321");
        click(signUp, R.id.txt_signup_btn);
        VerifyMobileActivity verify = next(signUp, VerifyMobileActivity.class);
        // Nothing is typed into the code field, so verification relies on the code arriving
        // already filled in.
        click(verify, R.id.txt_verify_now);
        next(verify, MainActivity.class);
        String userId = Utility.getStringSharedPreferences(app, "USERID");
        // The new account gets its own id, not the demo user's.
        assertNotEquals("CON1", userId);
        assertEquals("google", Utility.getStringSharedPreferences(app, "USERREGISTERTYPE"));

        // Clearing preferences drops the session, so the second pass must sign in again from the
        // same social id.
        Utility.clearPreference(app);
        activity = signInScreen(app);
        socialAccountReturned(activity, "google", "g-1001", "Ana Google", "ana@gmail.test");
        // The same social id now finds the account made above and signs straight in as that user.
        assertSignedInAs(app, activity, userId);
    }
}
