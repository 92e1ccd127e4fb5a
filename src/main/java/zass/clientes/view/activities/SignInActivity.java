/*
 * Runs the sign-in screen. A user signs in with an email or mobile number plus a password, or
 * through Google or Facebook. Each successful path does the same steps in order: it stores the
 * returned profile in shared preferences, writes a device/status record to Firebase Realtime
 * Database, fetches an access token and opens MainActivity. Every sign-in action needs a device
 * location first. Latitude, longitude and a geocoded address are filled by iniMap once the
 * permission and GPS checks started from init succeed, and those three values go with each
 * request. Social logins first ask the server whether the social ID is known, and an HTTP 409
 * sends the social profile to SignUpActivity instead.
 */
package zass.clientes.view.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.hbb20.CountryCodePicker;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import zass.clientes.R;
import zass.clientes.api.ApiService;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.UserModel;
import zass.clientes.bean.getaccesstokenresponse.GetAceessTokenResponse;
import zass.clientes.bean.signinapiresponse.Payload_SignInApiResponse;
import zass.clientes.bean.signinapiresponse.SignInApiResponse;
import zass.clientes.bean.signup.Payload_SignUpApiResponse;
import zass.clientes.bean.signup.SignUpApiResponse;
import zass.clientes.notifications.SharedPrefManager;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.ConstantStore;
import zass.clientes.utils.GPSTracker;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.utils.Validate;
import zass.clientes.widgets.CustomProgressBar;

import static android.content.ContentValues.TAG;

/**
 * The activity is its own click listener for every tappable view wired in init, and onClick
 * dispatches on the view id. It is also the connection-failure listener for the auto-managed
 * Google client built in InitGoogleIntigration.
 */
public class SignInActivity extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {

    RelativeLayout rl_password, rl_email;
    EditText edt_email, edt_password;
    TextView txt_signin_title, txt_forgot_password, txt_signin_btn, txt_signup, txt_signin_google;
    ImageView img_pass_visible, img_check, img_homeasup;
    /**
     * Tracks the password toggle: false means the field is masked. onClick flips it together with
     * the eye icon, its tint and the transformation method, so these four always change as a set.
     */
    boolean is_password_visible = false;
    LinearLayout ll_google, llSuggestedEmail;
    /**
     * Sent unchanged as the user-type argument of both password sign-in calls and the social
     * sign-up call.
     */
    String usertype = "consumer";
    /**
     * Request code attached to the Google sign-in intent. onActivityResult sends a result with
     * this code to handleSignInResult and not to the Facebook callback manager.
     */
    private static final int RC_SIGN_IN = 7;
    /**
     * Google account photo URL as text, or "" when the account has no photo; copied into
     * mSocialPhoto.
     */
    private String photo;
    /**
     * Profile of the latest Google or Facebook login. It is filled before callCheckSocialID and
     * forwarded as extras to SignUpActivity when the server answers 409.
     */
    private String mSocialId, mSocialEmail, mSocialName, mSocialPhoto;
    /**
     * Device identity sent with every sign-in request, filled once by getDeviceInfo during
     * onCreate. mDeviceToken stays null when SharedPrefManager has no stored token, and that null
     * is passed to the API.
     */
    private String mDeviceId, mDeviceToken, mDeviceType;
    private String mDeviceName;
    /**
     * Google API client used both to build the sign-in intent and to sign out afterwards; it stays
     * unset if building it throws in InitGoogleIntigration.
     */
    private GoogleApiClient mGoogleSignInClient;
    CountryCodePicker ccp;
    private TextView txtSigninFacebook;
    TextView tvSuggestedEmail, tvDidYouMeanLBL;
    private LinearLayout llFacebook;
    /**
     * Receives Facebook login results. onActivityResult forwards every request code other than
     * RC_SIGN_IN and REQUEST_CHECK_SETTINGS here, which is how LoginManager's result reaches the
     * callback registered in loginToFacebook.
     */
    private CallbackManager callbackManager;
    /**
     * Mirrors the current Facebook token through accessTokenTracker; getUserInfo still re-reads
     * the current token itself before the Graph request.
     */
    private AccessToken accessToken;
    private AccessTokenTracker accessTokenTracker;
    /**
     * Location polling timer started by iniMap. It is kept in a field so that a found fix inside
     * onTick, or onDestroy, can cancel it.
     */
    private CountDownTimer countDownTimer;
    /**
     * One progress bar shared by every request. It is shown in onSubscribe of the sign-in and
     * social calls and dismissed on error, on completion, on a non-200 reply, and in the
     * access-token reply that follows a success.
     */
    CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * register_type becomes "google" or "fb" after a social login and is read by callCheckSocialID
     * and the social sign-up call, so it has to be set before either runs. languagecode is filled
     * in init.
     */
    String languagecode, register_type = "";
    String url = "";
    private String userdata = "userdata";
    /**
     * Field map reused across calls. updateFirebasedata overwrites its two keys each time and then
     * writes the whole map as the user's node.
     */
    HashMap<String, Object> updates = new HashMap<>();
    /**
     * Key names in the Firebase user record; updateFirebasedata uses userdeviceID and user_status
     * as map keys.
     */
    String username = "user_name";
    String user_status = "status";
    String userdeviceID = "user_deviceID";
    /**
     * Origin tag taken from the launching intent, or "" when the extra is absent. It is passed on
     * unchanged to ForgotPasswordActivity, SignUpActivity and MainActivity.
     */
    private String WHEREFROM = "";
    /**
     * Request code for the fine-location permission request, matched in
     * onRequestPermissionsResult.
     */
    public int LOCATION_PERMISSION_CODE = 40;
    /**
     * Location gate: sign-in, Google and Facebook actions run only when latitude and longitude are
     * both nonzero and address is non-empty. Only the delayed runnables in iniMap set them, so a
     * fix lying exactly on the equator or the prime meridian also counts as unavailable.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    private String address = "";
    /**
     * Replaced with a fresh GPSTracker whenever iniMap runs or the polling timer finds a fix, so
     * later reads use the newest tracker.
     */
    private GPSTracker gpsTracker;
    /**
     * Non-cancelable "getting location" dialog shown while iniMap polls for a fix; dismissed on a
     * fix or when the minute runs out.
     */
    private ProgressDialog gpsPrg;
    /**
     * Request code for the location-settings resolution dialog. Any result carrying it makes
     * onActivityResult call iniMap, whether the user accepted or declined.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1;


    /**
     * Setup order matters here. The Facebook callback manager exists before any login, device info
     * is read before any request, and init finds the views before setFont and setLabel use them.
     * init also starts the location checks, the Google client and the input watcher.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        gpsTracker = new GPSTracker(SignInActivity.this);
        // Draws content behind a transparent status bar with dark icons. The translucent flag is
        // cleared and the system-bar flag added because setStatusBarColor only takes effect under
        // that combination.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        facebookSDKInitialize();
        getDeviceInfo();
        init();
        setFont();
        setLabel();

    }

    /**
     * Initializes the Facebook SDK for this context, creates the callback manager used later by
     * loginToFacebook and onActivityResult, and starts a tracker that copies each token change
     * into accessToken.
     */
    private void facebookSDKInitialize() {
        FacebookSdk.sdkInitialize(this);
        callbackManager = CallbackManager.Factory.create();
        accessToken = AccessToken.getCurrentAccessToken();
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                accessToken = currentAccessToken;
            }

        };
    }

    /**
     * Fills every visible label from Utility.getLanguageString. The "" + prefix turns a missing
     * (null) lookup into the text "null" instead of passing null to the view; the three picker
     * labels are passed without that prefix.
     */
    private void setLabel() {
        ccp.setLabel(Utility.getLanguageString(SignInActivity.this, "LBL_SELECT_A_COUNTRY"),
                Utility.getLanguageString(SignInActivity.this, "LBL_SEARCH"),
                Utility.getLanguageString(SignInActivity.this, "LBL_NO_RESULT_FOUND"));

        txt_signin_title.setText("" + Utility.getLanguageString(SignInActivity.this, "LBL_SIGN_IN"));
        txt_forgot_password.setText("" + Utility.getLanguageString(SignInActivity.this, "LBL_FORGOT_PASSWORD"));
        edt_email.setHint("" + Utility.getLanguageString(SignInActivity.this, "LBL_YOUR_MOBILE_EMAIL"));
        edt_password.setHint("" + Utility.getLanguageString(SignInActivity.this, "LBL_PASSWORD"));
        txt_signin_btn.setText("" + Utility.getLanguageString(SignInActivity.this, "LBL_SIGN_IN"));
        txt_signin_google.setText("" + Utility.getLanguageString(SignInActivity.this, "LBL_SIGN_IN_WITH_GOOGLE"));
        txtSigninFacebook.setText("" + Utility.getLanguageString(SignInActivity.this, "LBL_SIGN_IN_WITH_FACEBOOK"));
    }

    /**
     * Binds views and click listeners, reads the launch origin, then starts location acquisition,
     * the Google client and the text watcher. Those later steps need the views found here, so the
     * binding comes first.
     */
    private void init() {
        // Language code kept for callSignUpIntegrationWithSocial; the password sign-in calls look
        // it up again at request time.
        languagecode = "" + Utility.getLanguageString(SignInActivity.this, "LANGUAGE_CODE");
        txt_signin_title = findViewById(R.id.txt_signin_title);
        txt_forgot_password = findViewById(R.id.txt_forgot_password);
        txt_signin_btn = findViewById(R.id.txt_signin_btn);
        txt_signup = findViewById(R.id.txt_signup);
        txt_signin_google = findViewById(R.id.txt_signin_google);
        edt_email = findViewById(R.id.edt_email);
        edt_password = findViewById(R.id.edt_password);
        rl_password = findViewById(R.id.rl_password);
        img_pass_visible = findViewById(R.id.img_pass_visible);
        ll_google = findViewById(R.id.ll_google);

        rl_email = findViewById(R.id.rl_email);
        img_check = findViewById(R.id.img_check);
        img_homeasup = findViewById(R.id.img_homeasup);
        llSuggestedEmail = findViewById(R.id.llSuggestedEmail);
        tvDidYouMeanLBL = findViewById(R.id.tvDidYouMeanLBL);
        tvSuggestedEmail = findViewById(R.id.tvSuggestedEmail);
        llFacebook = findViewById(R.id.ll_facebook);
        txtSigninFacebook = findViewById(R.id.txt_signin_facebook);
        txt_signup.setOnClickListener(this);
        txt_forgot_password.setOnClickListener(this);
        rl_email.setOnClickListener(this);
        rl_password.setOnClickListener(this);
        llFacebook.setOnClickListener(this);
        img_pass_visible.setOnClickListener(this);
        txt_signin_btn.setOnClickListener(this);
        tvSuggestedEmail.setOnClickListener(this);
        ll_google.setOnClickListener(this);
        ccp = findViewById(R.id.ccp);
        // getDimension returns the scaled size in pixels as a float, and the int cast truncates
        // it, so for example 31.7 px becomes 31.
        ccp.setTextSize((int) getResources().getDimension(R.dimen._12ssp));
        Intent intent = getIntent();
        // WHEREFROM is stored whenever the extra exists, even if it is empty. The back arrow is
        // made visible and gets its click listener only for the four listed origins, so for any
        // other origin the img_homeasup case in onClick is never reached.
        if (intent != null && intent.hasExtra("WHEREFROM")) {
            WHEREFROM = intent.getStringExtra("WHEREFROM");
            if (!TextUtils.isEmpty(intent.getStringExtra("WHEREFROM"))) {
                if (intent.getStringExtra("WHEREFROM").equals("FROMEXPLORE")
                        || intent.getStringExtra("WHEREFROM").equals("FROMACCOUNT")
                        || intent.getStringExtra("WHEREFROM").equals("FROMBASKET")
                        || intent.getStringExtra("WHEREFROM").equals("FROMORDER")) {
                    img_homeasup.setVisibility(View.VISIBLE);
                    img_homeasup.setOnClickListener(this);
                }
            }
        }
        // Location work starts here, right after the views are bound, so that a fix may already be
        // present by the time the user taps a sign-in button.
        checkLocationPemisison();
        InitGoogleIntigration();
        editTextChangeEvent();
    }

    /**
     * Decides how location is obtained. With fine permission granted, GPS status picks between
     * reading the location now (iniMap) and asking Play services to turn location on. Without it,
     * a permission request is made and the flow continues in onRequestPermissionsResult.
     */
    private void checkLocationPemisison() {
        if (isLocationAllowed()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final String permission[] = {Manifest.permission.ACCESS_FINE_LOCATION};
                // On M and above, the negated result of Utility.isPermissionNotGranted decides
                // whether the permission is requested again; when it is not requested, the
                // GPS-status check below runs instead.
                if (!Utility.isPermissionNotGranted(SignInActivity.this, permission))
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_CODE);
                else if (checkGPSStatus()) {
                    Log.e("FirstTime", "FirstTime");
                    iniMap();
                } else {
                    displayLocationSettingsRequest(SignInActivity.this);
                }

            } else if (checkGPSStatus()) {
                Log.e("FirstTime", "FirstTimeSecondTime");
                iniMap();
            } else {
                displayLocationSettingsRequest(SignInActivity.this);
            }
        } else {
            requestLocationPermission();
        }
    }

    /**
     * To check GPS is Enable or GPS off
     */
    public boolean checkGPSStatus() {
        // Only the GPS provider counts: a device with network location on but GPS off returns
        // false here and gets the settings request.
        LocationManager locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Checks fine location only; holding coarse location alone still returns false and leads to a
     * permission request.
     */
    private boolean isLocationAllowed() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for fine location. The answer arrives in onRequestPermissionsResult with
     * LOCATION_PERMISSION_CODE.
     */
    private void requestLocationPermission() {
        shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);

        requestPermissions(
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                LOCATION_PERMISSION_CODE);
    }

    /**
     * To Check GPS is on / off and Show dialog to on GPS
     */
    public void displayLocationSettingsRequest(final Context context) {
        // A separate, short-lived API client used just for the settings check; it is independent
        // of the Google sign-in client.
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();

        // High accuracy with a 10-second interval and a 5-second fastest interval describes the
        // request whose settings are checked. No location updates are requested from it.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        // Asks Play services to show the enable-location dialog whenever the settings can be
        // resolved.
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();

                switch (status.getStatusCode()) {
                    // Settings already satisfy the request, so the location can be read right
                    // away.
                    case LocationSettingsStatusCodes.SUCCESS:
                        Log.i(TAG, "All location settings are satisfied.");
                        Log.e("FirstTime", "FirstTimeThirdTime");
                        iniMap();
                        break;

                    // Shows the system dialog to turn location on. Its outcome comes back to
                    // onActivityResult as REQUEST_CHECK_SETTINGS, which calls iniMap. If no fix is
                    // available then, iniMap falls into its one-minute poll that ends in the
                    // settings alert.
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");
                        try {
                            status.startResolutionForResult(SignInActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            Log.i(TAG, "PendingIntent unable to execute request.");
                        }
                        break;
                    // Only logged. Location stays unset, so each gated button shows the "not able
                    // to fetch your location" message.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                        break;
                }
            }
        });
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        if (requestCode == LOCATION_PERMISSION_CODE) {
            // An empty result array, which occurs when the permission request is interrupted, is
            // treated like a denial and shows the GPS settings alert.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showSettingsAlert();
            } else {
                // Permission granted: read the location if GPS is on; otherwise ask Play services
                // to enable location.
                if (checkGPSStatus()) {
                    Log.e("FirstTime", "FirstTimeFourTime");
                    iniMap();
                } else
                    displayLocationSettingsRequest(SignInActivity.this);
            }
        }

    }

    /**
     * Builds the two-colour sign-up prompt and attaches the watcher that switches the identifier
     * field between email mode and mobile mode as the user types.
     */
    private void editTextChangeEvent() {
        String msg = "" + Utility.getLanguageString(SignInActivity.this, "LBL_DONT_HAVE_ACCOUNT");
        String signup = "" + Utility.getLanguageString(SignInActivity.this, "LBL_SIGN_UP");
        String blankspace = " ";
        // The prompt is msg, a space and the sign-up word. For example, msg "No account?" (11
        // chars) and signup "Sign up" give 19 chars: grey covers 0–11, and primary colour covers
        // 11–19, which includes the space.
        Spannable blackSpannable = new SpannableString(msg + blankspace + signup);
        blackSpannable.setSpan(new ForegroundColorSpan(getApplicationContext().getResources().getColor(R.color.colorMiddleGrey)), 0, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        blackSpannable.setSpan(new ForegroundColorSpan(getApplicationContext().getResources().getColor(R.color.colorPrimary)), msg.length(), blackSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_signup.setText(blackSpannable);

        edt_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty change first shows the wrong mark; afterTextChanged, which runs
                // after this, upgrades it to a check mark only when the text is valid. Clearing
                // the field hides both the icon and the suggestion row.
                if (s.length() > 0) {
                    img_check.setVisibility(View.VISIBLE);
                    img_check.setImageResource(R.drawable.ic_wrong);
                } else {
                    img_check.setVisibility(View.GONE);
                    llSuggestedEmail.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String Str = edt_email.getText().toString();
                // Mode switch. Text that is all digits and at least two chars long selects mobile
                // mode and shows the country picker. For example, "5" stays in email mode, "55"
                // switches to mobile, and "55a" switches back.
                if (Str.length() > 1 && Str.matches("[0-9]+")) {
                    apiCallTypeEmail = false;
                    ccp.setVisibility(View.VISIBLE);
                    edt_email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                } else {
                    apiCallTypeEmail = true;
                    ccp.setVisibility(View.GONE);
                    edt_email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                }

                // Email mode marks the text valid through Validate.validate. Mobile mode needs 8
                // to 10 chars (length > 7 and < 11): 9 digits get the check mark, while 11 digits
                // keep the wrong mark.
                if (apiCallTypeEmail) {
                    if (Validate.validate(editable.toString())) {
                        img_check.setVisibility(View.VISIBLE);
                        img_check.setImageResource(R.drawable.ic_check_mark);
                    }
                } else {
                    if (Str.length() > 7 && Str.length() < 11) {
                        img_check.setVisibility(View.VISIBLE);
                        img_check.setImageResource(R.drawable.ic_check_mark);
                    }
                }

            }
        });
    }

    /**
     * Starts true and is changed only by the text watcher. onClick reads it to choose the email or
     * mobile validation and the matching sign-in endpoint.
     */
    boolean apiCallTypeEmail = true;

    /**
     * Collects the device identity for the sign-in requests. ANDROID_ID is also saved under
     * DEVICE_ID because updateFirebasedata reads it from preferences, not from this field. The
     * push token is copied only when SharedPrefManager holds a non-empty one.
     */
    private void getDeviceInfo() {
        mDeviceType = ConstantStore.android;
        mDeviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Utility.setStringSharedPreference(this, "DEVICE_ID", mDeviceId);
        mDeviceName = GlobalMethods.getDeviceName();
        if (!TextUtils.isEmpty(SharedPrefManager.getDeviceToken(SignInActivity.this)))
            mDeviceToken = SharedPrefManager.getDeviceToken(SignInActivity.this);
        System.out.println("Device Token :- " + mDeviceToken);
    }

    /**
     * Applies the SF Pro text faces. It must run after init has bound these views.
     */
    private void setFont() {
        txt_signin_title.setTypeface(SetFontTypeFace.setSFProTextBold(getApplicationContext()));
        txt_forgot_password.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
        txt_signin_btn.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
        txt_signup.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        txt_signin_google.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
        txtSigninFacebook.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
        edt_email.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        edt_password.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        tvSuggestedEmail.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        tvDidYouMeanLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
    }

    @Override
    public void onClick(View view) {
        // Each case handles one tappable view wired in init. The two row cases focus their field
        // and ask the keyboard to appear.
        switch (view.getId()) {
            case R.id.rl_email:
                edt_email.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edt_email, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.rl_password:
                edt_password.requestFocus();
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.showSoftInput(edt_password, InputMethodManager.SHOW_IMPLICIT);
                break;

            case R.id.txt_forgot_password:
                Intent forgot_intent = new Intent(SignInActivity.this, ForgotPasswordActivity.class);
                // The origin tag goes along so the next screen can pass it back into the same
                // flow.
                forgot_intent.putExtra("WHEREFROM", WHEREFROM);
                startActivity(forgot_intent);
                break;
            case R.id.txt_signup:
                Intent intent = new Intent(SignInActivity.this, SignUpActivity.class);
                intent.putExtra("WHEREFROM", WHEREFROM);
                startActivity(intent);
                break;
            case R.id.txt_signin_btn:
                // Email mode validates in a fixed order: identifier present, email format,
                // password present, then location. The first failure shows a localized dialog and
                // focuses the field at fault. The checks use trimmed text, but the untrimmed text
                // is what gets sent.
                if (apiCallTypeEmail) {
                    if (!Validate.isNotNull(edt_email.getText().toString().trim())) {
                        GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_ENTER_EMAIL_ADDRESS_MOBILE_NUMBER"), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                        edt_email.requestFocus();
                    } else if (!Validate.validate(edt_email.getText().toString().trim())) {
                        GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_ENTER_VALID_EMAIL_ADD"), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                        edt_email.requestFocus();
                    } else if (!Validate.isNotNull(edt_password.getText().toString().trim())) {
                        GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_ENTER_PASSWORD"), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                        edt_password.requestFocus();
                    } else if (latitude != 0.0 && longitude != 0.0 && !TextUtils.isEmpty(address)) {
                        System.out.println("Device Token :- " + mDeviceToken);
                        callSignInApi(edt_email.getText().toString(), edt_password.getText().toString(),
                                mDeviceId, mDeviceToken, mDeviceType, mDeviceName, usertype);
                    } else {
                        GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_SORRY_NOT_ABLE_TO_FETCH_YOUR_LOCATION"), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                    }
                } else {
                    // Mobile mode checks presence, all digits, length 8 to 12 inclusive, password,
                    // then location. For example, "123456789" passes, while "1234567" (7 digits)
                    // shows the valid-mobile message.
                    if (!Validate.isNotNull(edt_email.getText().toString().trim())) {
                        GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_ENTER_EMAIL_ADDRESS_MOBILE_NUMBER"), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                        edt_email.requestFocus();
                    } else if (!edt_email.getText().toString().matches("[0-9]+")) {
                        GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_MOBILE_NUMBER_CONTAINS_ONLY_DIGITS"), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                        edt_email.requestFocus();
                    } else if (edt_email.getText().toString().length() < 8 || edt_email.getText().toString().length() > 12) {
                        GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_ENTER_VALID_MOBILE"), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                        edt_email.requestFocus();
                    } else if (!Validate.isNotNull(edt_password.getText().toString().trim())) {
                        GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_ENTER_PASSWORD"), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                        edt_password.requestFocus();
                    } else if (latitude != 0.0 && longitude != 0.0 && !TextUtils.isEmpty(address)) {
                        Log.e("SelectedCountryCode", "SelectedCountryCode==" + ccp.getSelectedCountryCodeWithPlus());
                        // The number and the picker's code, such as "+44", travel as separate
                        // arguments to the mobile endpoint.
                        callSignInApiWithMobile(edt_email.getText().toString(), ccp.getSelectedCountryCodeWithPlus(),
                                edt_password.getText().toString(), mDeviceId, mDeviceToken, mDeviceType, mDeviceName, usertype);
                    } else {
                        GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_SORRY_NOT_ABLE_TO_FETCH_YOUR_LOCATION"), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                    }

                }

                break;
            case R.id.img_pass_visible:
                // Flips between masked and plain text. The icon, its tint and the flag all change
                // together with the transformation method.
                if (is_password_visible) {
                    is_password_visible = false;
                    img_pass_visible.setImageResource(R.drawable.ic_hide_password);
                    img_pass_visible.setColorFilter(null);
                    edt_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Moves the caret back to the end, because swapping the transformation method
                    // otherwise leaves it at a different position.
                    edt_password.setSelection(edt_password.getText().toString().length());
                } else {
                    img_pass_visible.setImageResource(R.drawable.ic_show_password);
                    img_pass_visible.setColorFilter(ContextCompat.getColor(SignInActivity.this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                    edt_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    is_password_visible = true;
                    edt_password.setSelection(edt_password.getText().toString().length());
                }
                break;
            case R.id.ll_google:
                // Google sign-in also needs a location first. The account comes back in
                // onActivityResult under RC_SIGN_IN.
                if (latitude != 0.0 && longitude != 0.0 && !TextUtils.isEmpty(address)) {
                    startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(mGoogleSignInClient), RC_SIGN_IN);
                } else {
                    GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_SORRY_NOT_ABLE_TO_FETCH_YOUR_LOCATION"), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                }
                break;

            case R.id.img_homeasup:
                // Closes this screen and returns to whichever screen launched it; only reachable
                // for the four origins that show the arrow.
                finish();
                break;
            case R.id.tvSuggestedEmail:
                // Copies the suggested address into the field and places the caret at its end;
                // setText also runs the watcher again.
                edt_email.setText("" + tvSuggestedEmail.getText().toString());
                edt_email.setSelection(edt_email.getText().toString().length());
                break;
            case R.id.ll_facebook:
                // Facebook login has the same location gate; its result reaches callbackManager
                // through onActivityResult.
                if (latitude != 0.0 && longitude != 0.0 && !TextUtils.isEmpty(address)) {
                    loginToFacebook();
                } else {
                    GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_SORRY_NOT_ABLE_TO_FETCH_YOUR_LOCATION"), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                }
                break;
        }
    }

    /**
     * Clears the cached default Google account and signs out. The next tap therefore shows the
     * account chooser instead of silently reusing the last account. The sign-out result is
     * ignored.
     */
    public void signOut() {
        mGoogleSignInClient.clearDefaultAccountAndReconnect();
        Auth.GoogleSignInApi.signOut(mGoogleSignInClient)
                .setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {

                    }
                });

    }

    /**
     * Starts a Facebook login asking for profile and email, and registers the callback on the
     * shared LoginManager. Success continues in getUserInfo; cancel, errors and any exception
     * thrown here are only logged, so the user sees no message.
     */
    private void loginToFacebook() {
        try {
            LoginManager.getInstance().logInWithReadPermissions(SignInActivity.this, Arrays.asList("public_profile", "email"));
            LoginManager.getInstance().registerCallback(callbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            Log.e("Access===>", "token received");
                            getUserInfo();
                        }

                        @Override
                        public void onCancel() {
                            Log.e("onCancel facebook", "onCancel: " + "facebook");
                        }

                        @Override
                        public void onError(FacebookException exception) {
                            Log.e("onCancel facebook", "onCancel: " + "facebook" + exception.getLocalizedMessage());
                        }
                    });
        } catch (Exception e) {
            Log.e("onCancel catch facebook", "onCancel: " + "catch facebook" + e.getLocalizedMessage());
            Log.e("exception msg===> ", e.getLocalizedMessage());
        }
    }

    /**
     * Asks the Graph API for the current user's name, email and id, using the latest token. It
     * then records the profile, logs out of Facebook and checks the social ID with the server.
     */
    protected void getUserInfo() {
        accessToken = com.facebook.AccessToken.getCurrentAccessToken();
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject json_object, GraphResponse response) {
                try {
                    // A null object means the Graph call returned no data; the method returns
                    // silently and no sign-in happens.
                    if (json_object == null) {
                        return;
                    }
                    Log.e("Json", "" + json_object.toString());
                    // id and name are required: getString throws JSONException when either is
                    // absent, which is caught and ends the flow. email is optional and falls back
                    // to "".
                    String id = json_object.getString("id");
                    String email = json_object.optString("email", "");
                    String name = json_object.getString("name");
                    // The profile picture address is built from the user id and sent as a string.
                    URL profile_pic = new URL("http://graph.facebook.com/" + id + "/picture?type=large");
                    Log.e("profile_pic", "profile_pic==>" + profile_pic);
                    String pro_photo = profile_pic + "";

                    if (json_object.has("mobile_phone"))
                        json_object.getString("mobile_phone");

                    // register_type must be "fb" before callCheckSocialID below, which reads the
                    // field.
                    register_type = "fb";
                    mSocialId = id;
                    mSocialEmail = email;
                    mSocialPhoto = pro_photo;
                    mSocialName = name;

                    Log.e("SocialIntegration", "-----------------------------------------------");
                    Log.e("SocialIntegration", "id()==>" + id);
                    Log.e("SocialIntegration", "s_email()==>" + email);
                    Log.e("SocialIntegration", "s_pic()==>" + pro_photo);
                    Log.e("SocialIntegration", "-----------------------------------------------");
                    // Logs out of Facebook right after reading the profile, so the next tap starts
                    // a fresh Facebook login.
                    LoginManager.getInstance().logOut();
                    callCheckSocialID(mSocialId, mSocialName, mSocialEmail, mSocialPhoto);

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "name,first_name,email,last_name,id");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Email/password sign-in. On full success it stores the profile, updates Firebase and chains
     * into callGetAccessTokenApi, which opens MainActivity. Without internet, only a dialog is
     * shown.
     */
    private void callSignInApi(String mEmail, String mPassword, String mDeviceId,
                               String mDeviceToken, String mDeviceType, String mDeviceName, String usertype) {
        if (!ConnectionUtil.isInternetAvailable(SignInActivity.this)) {
            GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
        } else {
            // Besides credentials and device data, the request carries the language code, the
            // latitude and longitude as decimal text, and the geocoded address.
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callSignIn(mEmail, mPassword, mDeviceId, mDeviceToken, mDeviceType, mDeviceName, usertype,
                            Utility.getLanguageString(this, "LANGUAGE_CODE"), "" + latitude, "" + longitude, "" + address)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SignInApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(SignInActivity.this, "Loading...");
                        }

                        @Override
                        public void onNext(Response<SignInApiResponse> response) {
                            // Success needs three things: HTTP 200, a body, and a body status
                            // equal to "200" ignoring case. An HTTP 200 reply with any other body
                            // status shows nothing, and onComplete only dismisses the progress
                            // bar.
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        Payload_SignInApiResponse payload = response.body().getPayload();
                                        // Each value is prefixed with "", so a null field is
                                        // stored as the text "null" rather than skipped.
                                        Utility.setStringSharedPreference(SignInActivity.this, "USERNAME", "" + payload.getName());
                                        Utility.setStringSharedPreference(SignInActivity.this, "USEREMAIL", "" + payload.getEmail());
                                        Utility.setStringSharedPreference(SignInActivity.this, "USERMOBILENO", "" + payload.getMobile());
                                        Utility.setStringSharedPreference(SignInActivity.this, "USERMOBILECOUNTRYCODE",
                                                "" + payload.getMobileCountryCode());
                                        Utility.setStringSharedPreference(SignInActivity.this, "USERREGISTERTYPE",
                                                "" + payload.getRegisterType());
                                        Utility.setStringSharedPreference(SignInActivity.this, "USERID", "" + payload.getConsumerId());
                                        Utility.setStringSharedPreference(SignInActivity.this, "USERCREDIT", "" + payload.getCredit());
                                        Utility.setStringSharedPreference(SignInActivity.this, "USERPROFILEPHOTO", "" + payload.getProfilePhoto());
                                        Utility.setStringSharedPreference(SignInActivity.this, "USERSTATUS", "" + payload.getStatus());
                                        // Order matters: USERID must already be in preferences
                                        // because updateFirebasedata reads it from there. The
                                        // access-token call then finishes the login.
                                        updateFirebasedata();
                                        callGetAccessTokenApi(SignInActivity.this, response.body().getPayload().getConsumerId());

                                    }
                                }
                            } else {
                                // Non-200 reply: the server's error body is shown through
                                // errorResponseMsg. If reading it throws, a generic server-problem
                                // message is shown instead.
                                progressBar.getDialog().dismiss();
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(SignInActivity.this, response.errorBody().string(),
                                                "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_OOPS_SERVER_PROBLEM"),
                                            Utility.getLanguageString(SignInActivity.this, "LBL_OK") + "");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Mirrors callSignInApi, but sends the mobile number and country code to the mobile endpoint.
     * The success and error handling is the same, including the chain into Firebase and the access
     * token.
     */
    private void callSignInApiWithMobile(String mMobile, String mMobileCoutryCode, String mPassword, String mDeviceId,
                                         String mDeviceToken, String mDeviceType, String mDeviceName, String usertype) {
        if (!ConnectionUtil.isInternetAvailable(SignInActivity.this)) {
            GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callSignInWithMobile(mMobile, mMobileCoutryCode, mPassword, mDeviceId, mDeviceToken, mDeviceType, mDeviceName, usertype,
                            Utility.getLanguageString(this, "LANGUAGE_CODE"), "" + latitude, "" + longitude, "" + address)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SignInApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(SignInActivity.this, "Loading...");
                        }

                        @Override
                        public void onNext(Response<SignInApiResponse> response) {
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        Payload_SignInApiResponse payload = response.body().getPayload();
                                        Utility.setStringSharedPreference(SignInActivity.this, "USERNAME", "" + payload.getName());
                                        Utility.setStringSharedPreference(SignInActivity.this, "USEREMAIL", "" + payload.getEmail());
                                        Utility.setStringSharedPreference(SignInActivity.this, "USERMOBILENO", "" + payload.getMobile());
                                        Utility.setStringSharedPreference(SignInActivity.this, "USERMOBILECOUNTRYCODE",
                                                "" + payload.getMobileCountryCode());
                                        Utility.setStringSharedPreference(SignInActivity.this, "USERREGISTERTYPE",
                                                "" + payload.getRegisterType());
                                        Utility.setStringSharedPreference(SignInActivity.this, "USERID", "" + payload.getConsumerId());
                                        Utility.setStringSharedPreference(SignInActivity.this, "USERCREDIT", "" + payload.getCredit());
                                        Utility.setStringSharedPreference(SignInActivity.this, "USERPROFILEPHOTO", "" + payload.getProfilePhoto());
                                        Utility.setStringSharedPreference(SignInActivity.this, "USERSTATUS", "" + payload.getStatus());
                                        updateFirebasedata();
                                        callGetAccessTokenApi(SignInActivity.this, response.body().getPayload().getConsumerId());

                                    }
                                }
                            } else {
                                progressBar.getDialog().dismiss();
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(SignInActivity.this, response.errorBody().string(),
                                                "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_OOPS_SERVER_PROBLEM"),
                                            Utility.getLanguageString(SignInActivity.this, "LBL_OK") + "");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Builds the Google client with the default sign-in plus email. enableAutoManage ties
     * connecting and disconnecting to this activity's lifecycle and reports unresolved failures to
     * onConnectionFailed. An exception is only printed.
     */
    public void InitGoogleIntigration() {
        try {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();
            mGoogleSignInClient = new GoogleApiClient.Builder(SignInActivity.this)
                    .enableAutoManage(SignInActivity.this, this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Routing by request code: Google sign-in results go to handleSignInResult, and a
        // settings-dialog result re-runs iniMap whatever the resultCode. Everything else is
        // treated as a Facebook result.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        } else if (requestCode == REQUEST_CHECK_SETTINGS) {
            iniMap();
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Reads the Google account. getResult throws ApiException when sign-in failed or was
     * cancelled, which is only logged. On success it records the profile, signs out of Google,
     * sets register_type and checks the social ID with the server.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {

            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            String id = account.getId();
            String name = account.getDisplayName();
            String email = account.getEmail();
            // An account without a photo gets "" so the later calls never receive a null photo.
            if (account.getPhotoUrl() != null)
                photo = account.getPhotoUrl().toString();
            else
                photo = "";
            mSocialId = id;
            mSocialEmail = email;
            mSocialPhoto = photo;
            mSocialName = name;
            signOut();
            register_type = "google";
            callCheckSocialID(mSocialId, mSocialName, mSocialEmail, mSocialPhoto);


        } catch (ApiException e) {
            Log.e("GoogleSignIN", "handleSignInResult: " + e.getLocalizedMessage());
        }

    }

    /**
     * Registers a user from social profile data together with the device data, location and
     * address. The final argument is passed as "". A success is handled like a sign-in: profile
     * saved, Firebase updated, access token fetched.
     */
    private void callSignUpIntegrationWithSocial(String mSocialId, String mSocialName, String mSocialEmail, String mSocialPhoto) {
        if (!ConnectionUtil.isInternetAvailable(SignInActivity.this)) {
            GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callSignUPWithGoogle(register_type, mSocialId, mSocialEmail, mSocialName, languagecode, mDeviceId, mDeviceToken,
                            mDeviceType, mDeviceName, usertype, "" + latitude, "" + longitude, "" + address, "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SignUpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(SignInActivity.this, "Loading...");
                        }

                        @Override
                        public void onNext(Response<SignUpApiResponse> response) {
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        Payload_SignUpApiResponse payload = response.body().getPayload();
                                        Utility.setStringSharedPreference(SignInActivity.this, "USEREMAIL", "" + payload.getEmail());
                                        Utility.setStringSharedPreference(SignInActivity.this, "USERMOBILENO", "" + payload.getMobile());
                                        Utility.setStringSharedPreference(SignInActivity.this, "USERMOBILECOUNTRYCODE",
                                                "" + payload.getMobileCountryCode());
                                        Utility.setStringSharedPreference(SignInActivity.this, "USERREGISTERTYPE",
                                                "" + payload.getRegisterType());
                                        Utility.setStringSharedPreference(SignInActivity.this, "USERID", "" + payload.getConsumerId());
                                        Utility.setStringSharedPreference(SignInActivity.this, "USERCREDIT", "" + payload.getCredit());
                                        Utility.setStringSharedPreference(SignInActivity.this, "USERPROFILEPHOTO", "" + payload.getProfilePhoto());
                                        Utility.setStringSharedPreference(SignInActivity.this, "USERSTATUS", "" + payload.getStatus());
                                        Utility.setStringSharedPreference(SignInActivity.this, "USERNAME", "" + payload.getName());
                                        updateFirebasedata();
                                        callGetAccessTokenApi(SignInActivity.this, response.body().getPayload().getConsumerId());

                                    }
                                }
                            } else {
                                progressBar.getDialog().dismiss();
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(SignInActivity.this, response.errorBody().string(),
                                                "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" +
                                            Utility.getLanguageString(SignInActivity.this, "LBL_OK") + "");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Asks the server whether this social ID, of type register_type, is known. A 200 with body
     * status "200" signs the user in through the same chain as the password login. A 409 opens
     * sign-up prefilled with the social profile, and any other code shows the server's error.
     */
    private void callCheckSocialID(String mSocialId, String mSocialName, String mSocialEmail, String mSocialPhoto) {
        if (!ConnectionUtil.isInternetAvailable(SignInActivity.this)) {
            GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callCheckSocialID(register_type, mSocialId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SignUpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(SignInActivity.this, "Loading...");
                        }

                        @Override
                        public void onNext(Response<SignUpApiResponse> response) {
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        Payload_SignUpApiResponse payload = response.body().getPayload();
                                        Utility.setStringSharedPreference(SignInActivity.this, "USEREMAIL", "" + payload.getEmail());
                                        Utility.setStringSharedPreference(SignInActivity.this, "USERMOBILENO", "" + payload.getMobile());
                                        Utility.setStringSharedPreference(SignInActivity.this, "USERMOBILECOUNTRYCODE",
                                                "" + payload.getMobileCountryCode());
                                        Utility.setStringSharedPreference(SignInActivity.this, "USERREGISTERTYPE",
                                                "" + payload.getRegisterType());
                                        Utility.setStringSharedPreference(SignInActivity.this, "USERID", "" + payload.getConsumerId());
                                        Utility.setStringSharedPreference(SignInActivity.this, "USERCREDIT", "" + payload.getCredit());
                                        Utility.setStringSharedPreference(SignInActivity.this, "USERPROFILEPHOTO", "" + payload.getProfilePhoto());
                                        Utility.setStringSharedPreference(SignInActivity.this, "USERSTATUS", "" + payload.getStatus());
                                        Utility.setStringSharedPreference(SignInActivity.this, "USERNAME", "" + payload.getName());
                                        updateFirebasedata();
                                        callGetAccessTokenApi(SignInActivity.this, response.body().getPayload().getConsumerId());

                                    }
                                }
                            } else if (response.code() == 409) {
                                progressBar.getDialog().dismiss();
                                Intent intent = new Intent(SignInActivity.this, SignUpActivity.class);
                                intent.putExtra("WHEREFROM", WHEREFROM);
                                intent.putExtra("register_type", register_type);
                                intent.putExtra("IS_SOCIAL_SIGNUP", true);
                                intent.putExtra("social_id", mSocialId);
                                intent.putExtra("social_name", mSocialName);
                                intent.putExtra("social_email", mSocialEmail);
                                intent.putExtra("social_photo", mSocialPhoto);
                                startActivity(intent);
                            } else {
                                progressBar.getDialog().dismiss();
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(SignInActivity.this, response.errorBody().string(),
                                                "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" +
                                            Utility.getLanguageString(SignInActivity.this, "LBL_OK") + "");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Writes the device id from preferences and the status "active" under userdata/<USERID>.
     * setValue replaces the whole child, so any other fields stored under that user node are
     * overwritten by this two-key map.
     */
    private void updateFirebasedata() {
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference((userdata));
        UserModel user = new UserModel(Utility.getStringSharedPreferences(SignInActivity.this, "DEVICE_ID"), "active");
        updates.put(userdeviceID, user.getUser_deviceID());
        updates.put(user_status, user.getStatus());
        databaseReference.child(Utility.getStringSharedPreferences(SignInActivity.this, "USERID")).setValue(updates);
    }

    /**
     * Fetches the access token for a user id and completes the login. Without internet it does
     * nothing. It never shows the progress bar itself; onNext dismisses the bar left open by the
     * sign-in call that came before.
     */
    public void callGetAccessTokenApi(final Context context, String userid) {
        if (ConnectionUtil.isInternetAvailable(context)) {
            NetworkManager.createRetrofit().create(ApiService.class).callGetAccessToken(userid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<GetAceessTokenResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Response<GetAceessTokenResponse> response) {
                            progressBar.getDialog().dismiss();

                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {

                                        // Only a non-empty token completes the login. An empty
                                        // token, or a body status other than "200", leaves the
                                        // user on this screen with no message.
                                        if (!TextUtils.isEmpty(response.body().getPayload())) {
                                            // Marks the session as logged in, stores the token,
                                            // clears both fields, then opens MainActivity with the
                                            // clear-top and clear-task flags, passing the origin
                                            // tag, and finishes this screen.
                                            Utility.setStringSharedPreference(SignInActivity.this, "is_Login", "true");
                                            Utility.setStringSharedPreference(context, "ACCESSTOKEN", response.body().getPayload());
                                            edt_email.setText("");
                                            edt_password.setText("");
                                            Intent intent = new Intent(SignInActivity.this, MainActivity.class);
                                            intent.putExtra("WHEREFROM", WHEREFROM);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                            finish();
                                        }

                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();

                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Fills latitude, longitude and address. When the tracker already has a nonzero fix, they are
     * copied 500 ms later if permission is still held. Otherwise a blocking dialog polls for up to
     * a minute and shows the settings alert if no fix arrives.
     */
    public void iniMap() {
        gpsTracker = new GPSTracker(SignInActivity.this);
        if (gpsTracker.getLatitude() != 0.0 && gpsTracker.getLongitude() != 0.0) {
            if (isLocationAllowed()) {
                // The copy runs 500 ms later on the main thread. Until then the location gate
                // still sees zeros, so a tap in that window gets the location message.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (gpsTracker != null) {
                            latitude = gpsTracker.getLatitude();
                            longitude = gpsTracker.getLongitude();
                            address = getAddreeByLatLong(SignInActivity.this, gpsTracker.getLatitude(), gpsTracker.getLongitude());
                            Log.e(TAG, "run: " + latitude + "==" + longitude + "==" + address);
                        }
                    }
                }, 500);

            } else {
                // Permission was lost between the check and this call, so the user is sent to
                // settings instead.
                showSettingsAlert();
            }

        } else {
            gpsPrg = new ProgressDialog(SignInActivity.this);
            String str_gps = Utility.getLanguageString(SignInActivity.this, "LBL_GETTING_LOCATION");
            SpannableString gpsBenner = new SpannableString(str_gps);
            gpsBenner.setSpan(SetFontTypeFace.setSFProTextRegular(SignInActivity.this), 0, str_gps.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            gpsPrg.setMessage("" + str_gps);
            gpsPrg.setCancelable(false);
            gpsPrg.show();
            // Poll once per second for up to a minute until a location fix is available
            countDownTimer = new CountDownTimer(60000, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Each tick builds a new tracker and accepts the fix only when canGetLocation
                    // is true and both coordinates are nonzero. Cancelling the timer stops further
                    // ticks and prevents onFinish, and the coordinates are copied 500 ms later.
                    GPSTracker gps = new GPSTracker(SignInActivity.this);
                    if (gps.canGetLocation() && gps.getLatitude() != 0.0 && gps.getLongitude() != 0.0
                            && countDownTimer != null) {
                        countDownTimer.cancel();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                gpsTracker = new GPSTracker(SignInActivity.this);
                                if (gpsTracker != null) {
                                    latitude = gpsTracker.getLatitude();
                                    longitude = gpsTracker.getLongitude();
                                    address = getAddreeByLatLong(SignInActivity.this, gpsTracker.getLatitude(), gpsTracker.getLongitude());
                                    Log.e(TAG, "run: " + latitude + "==" + longitude + "==" + address);
                                }
                            }
                        }, 500);

                        gpsPrg.dismiss();
                    }
                }

                // No fix within the minute: the dialog closes and the GPS settings alert appears.
                // The location fields stay unset, so every sign-in action remains blocked.
                public void onFinish() {
                    Log.e("Fail", "ok");
                    gpsPrg.dismiss();
                    showSettingsAlert();
                }
            }.start();
        }

    }

    /**
     * Reverse-geocodes one result in the device locale and joins its address lines, each followed
     * by a newline. For example, lines "Main St 1" and "Springfield" give "Main St
     * 1\nSpringfield\n". A null list, an empty list (get(0) throws and is caught) or any geocoder
     * error returns "", which keeps the location gate closed.
     */
    private static String getAddreeByLatLong(Context context, double LATITUDE, double LONGITUDE) {
        String strAdd = "";
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");

                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                }
                strAdd = strReturnedAddress.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strAdd;
    }

    /**
     * Connection failures of the auto-managed Google client are ignored here; a failed sign-in
     * surfaces only as the ApiException logged in handleSignInResult.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        NetworkManager.getClient().dispatcher().cancelAll();
    }

    /**
     * Offers the system location settings after a permission denial, a lost permission or a failed
     * minute of polling. Cancel only closes the dialog, and returning from settings does not
     * re-run iniMap in this activity.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SignInActivity.this);


        alertDialog.setTitle("" + Utility.getLanguageString(SignInActivity.this, "LBL_GPS_SETTINGS"));


        alertDialog.setMessage("" + Utility.getLanguageString(SignInActivity.this, "LBL_GPS_NOT_ENABLE_DO_YOU_WANT_GO_TO_SETTING_MENU"));


        alertDialog.setPositiveButton("" + Utility.getLanguageString(SignInActivity.this, "LBL_SETTING"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });


        alertDialog.setNegativeButton("" + Utility.getLanguageString(SignInActivity.this, "LBL_CANCEL"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });


        alertDialog.show();
    }
}
