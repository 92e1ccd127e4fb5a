/*
 * Runs the phone-number verification step of sign-up: it takes the sign-up details passed in the
 * launching Intent, pre-fills the OTP box, and shows a 30-second countdown before the resend link
 * appears. Tapping verify checks the code locally and then calls one of two endpoints. Social
 * sign-ups go through callCheckSocialID, which falls back to callSignUpApi. All other sign-ups
 * call callSignUpApi directly. On success the returned profile is written to shared preferences,
 * the device id and an "active" status go to Firebase under the user id, and callGetAccessTokenApi
 * stores the token and opens MainActivity on a fresh task. One progress dialog is shared by every
 * request: it is shown when a request subscribes and dismissed by whichever callback ends the
 * chain.
 */
package zass.clientes.view.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import zass.clientes.R;
import zass.clientes.api.ApiService;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.UserModel;
import zass.clientes.bean.getaccesstokenresponse.GetAceessTokenResponse;
import zass.clientes.bean.sendotp.SendOtpApiResponse;
import zass.clientes.bean.signup.Payload_SignUpApiResponse;
import zass.clientes.bean.signup.SignUpApiResponse;
import zass.clientes.notifications.SharedPrefManager;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.ConstantStore;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.widgets.CustomOtpView;
import zass.clientes.widgets.CustomProgressBar;

public class VerifyMobileActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Sign-up values read from Intent extras by getStaticData, each defaulting to "" so a missing
     * extra is sent as an empty string; mDeviceId, mDeviceName and mDeviceType have no default and
     * are filled by getDeviceInfo, while mDeviceToken keeps "" unless a stored token exists.
     */
    String mEmail="",mMobileNo="",mMobileCountryCode="",refferalId="",mPassword="",mDeviceId,mDeviceToken="",mDeviceName,mDeviceType;
    TextView txt_timer_counter,txt_resend_code_LBL,txt_verify_now,txt_verify_title;
    ImageView img_homeasup;
    Toolbar toolbar;
    private CustomOtpView otpView;
    /**
     * Single dialog reused across all requests; a chained request can leave it open so the next
     * callback in the chain dismisses it.
     */
    CustomProgressBar progressBar = new CustomProgressBar();
    private String mName = "";

    /**
     * Root node in Firebase Realtime Database under which each user's child, keyed by USERID, is
     * written by updateFirebasedata.
     */
    private String userdata = "userdata";
    /**
     * Reused map for the Firebase write; the same two keys are put each time, so a second write
     * overwrites the earlier values instead of adding entries.
     */
    HashMap<String, Object> updates = new HashMap<>();
    String username = "user_name";
    String user_status = "status";
    String userdeviceID = "user_deviceID";
    /**
     * Stays null when the launching Intent has no BACKSTATUS extra.
     */
    String BACKSTATUS;
    /**
     * OTP delivered by the previous screen; init pre-fills it into the OTP view, and it stays ""
     * if the extra is absent.
     */
    String otp = "";

    /**
     * Passed unchanged to MainActivity as its own WHEREFROM extra after login.
     */
    private String WHEREFROM = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: getStaticData must run before init because init pre-fills otp; init
        // must run before setFont, setLabel and counterMethod because those use the views it looks
        // up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_mobile);
        setStatusBar();

        getDeviceInfo();
        getStaticData();
        init();
        setFont();
        setLabel();

        counterMethod();
    }
    private void setStatusBar() {
        // draw the layout behind a transparent status bar with dark icons
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        Window window = this.getWindow();
        // Lets the window draw the status bar background itself, and clears translucent mode, so
        // that the color set below takes effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor exists only from API 21, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Reads device identity once per launch; ANDROID_ID is also saved as DEVICE_ID because
     * updateFirebasedata later reads it back from preferences, not from the field.
     */
    private void getDeviceInfo() {
        mDeviceType = ConstantStore.android;
        mDeviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Utility.setStringSharedPreference(VerifyMobileActivity.this, "DEVICE_ID", mDeviceId);
        mDeviceName = GlobalMethods.getDeviceName();
        // Only overwrites the "" default when a push token has already been stored.
        if(!TextUtils.isEmpty(SharedPrefManager.getDeviceToken(this))){
            mDeviceToken = SharedPrefManager.getDeviceToken(this);
        }
    }

    /**
     * Copies each extra only when its key is present, so the field defaults survive partial
     * Intents; the social fields are read only when IS_SOCIAL_SIGNUP is true.
     */
    private void getStaticData() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            if (bundle.containsKey("BACKSTATUS")){
                BACKSTATUS = bundle.getString("BACKSTATUS");
            }

            if (bundle.containsKey("REFFERAL")){
                refferalId = bundle.getString("REFFERAL");
            }
            if (bundle.containsKey("EMAIL")){
                mEmail = bundle.getString("EMAIL");
            }
            if (bundle.containsKey("MOBILENO")) {
                mMobileNo = bundle.getString("MOBILENO");
            }
            if (bundle.containsKey("MOBILECOUNTRYCODE")) {
                mMobileCountryCode = bundle.getString("MOBILECOUNTRYCODE");
            }
            if (bundle.containsKey("WHEREFROM")) {
                WHEREFROM = bundle.getString("WHEREFROM");
            }

            if (bundle.containsKey("PASSWORD")) {
                mPassword = bundle.getString("PASSWORD");
            }
            if(bundle.containsKey("NAME")){
                mName = bundle.getString("NAME");
            }
            if (bundle.containsKey("IS_SOCIAL_SIGNUP"))
                IS_SOCIAL_SIGNUP = bundle.getBoolean("IS_SOCIAL_SIGNUP",false);
            // A plain sign-up never fills social_id, social_photo or register_type, leaving them
            // "".
            if(IS_SOCIAL_SIGNUP)
            {
                if (bundle.containsKey("social_id"))
                    social_id = bundle.getString("social_id");
                if (bundle.containsKey("social_photo"))
                    social_photo = bundle.getString("social_photo");

                if (bundle.containsKey("register_type"))
                    register_type = bundle.getString("register_type");

            }
            if (bundle.containsKey("OTP")) {
                otp = bundle.getString("OTP");
            }
        }
    }

    /**
     * Hides the resend link and shows the timer; it is called again after each successful resend,
     * which starts a new timer.
     */
    private void counterMethod() {
        txt_timer_counter.setVisibility(View.VISIBLE);
        txt_resend_code_LBL.setVisibility(View.INVISIBLE);


        // 30000 ms total with a tick every 1000 ms; onFinish swaps the timer back out for the
        // resend link.
        new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {

                Log.e("jahksjdha","ajksdhkashd==>"+millisUntilFinished);


                // Builds "MM:SS" by hand: minutes are the whole minutes, seconds the remainder.
                // For 25000 ms that gives 0 and 25, so "00:25". Below the threshold the else
                // branch adds the leading zero itself, so 9000 ms gives "00:09".
                if (millisUntilFinished > 10000) {
                    SpannableString tickUntilString = new SpannableString(String.format(Locale.US, "%02d:%d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                    txt_timer_counter.setText(tickUntilString);
                } else {
                    SpannableString tickUntilString = new SpannableString(String.format(Locale.US, "%02d:0%d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                    txt_timer_counter.setText(tickUntilString);
                }

            }

            // Once the countdown ends the user can request a new code through txt_resend_code_LBL.
            public void onFinish() {
                txt_resend_code_LBL.setVisibility(View.VISIBLE);
                txt_timer_counter.setVisibility(View.INVISIBLE);
            }

        }.start();
    }

    /**
     * Looks up the views and routes all three clickable views to onClick; img_homeasup is found
     * inside the toolbar, not the whole layout.
     */
    private void init() {
        txt_timer_counter = findViewById(R.id.txt_timer_counter);
        txt_resend_code_LBL = findViewById(R.id.txt_resend_code_LBL);
        txt_verify_title = findViewById(R.id.txt_verify_title);
        txt_verify_now = findViewById(R.id.txt_verify_now);
        toolbar = findViewById(R.id.toolbar);

        img_homeasup = toolbar.findViewById(R.id.img_homeasup);

        otpView = findViewById(R.id.otpView);
        txt_verify_now.setOnClickListener(VerifyMobileActivity.this);
        txt_resend_code_LBL.setOnClickListener(VerifyMobileActivity.this);
        img_homeasup.setOnClickListener(VerifyMobileActivity.this);

        otpView.setOTP(otp);
    }

    /**
     * Texts come from Utility.getLanguageString by key, not from Android string resources.
     */
    private void setLabel() {
        txt_verify_now.setText("" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_VERIFY_NOW"));
        txt_verify_title.setText("" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_VERIFY_YOUR_NUMBER"));
        txt_resend_code_LBL.setText("" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_RESEND_CONFIRMATION_CODE"));

    }
    private void setFont() {
        txt_verify_title.setTypeface(SetFontTypeFace.setSFProTextBold(getApplicationContext()));
        txt_verify_now.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));

        txt_resend_code_LBL.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        txt_timer_counter.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id: back arrow closes the screen, verify validates and submits,
        // resend requests a new OTP.
        int id = view.getId();if (id == R.id.img_homeasup) {
            finish();
        }else if(id==R.id.txt_verify_now){
            // The empty check runs before hasValidOTP, so an empty box gets the "enter OTP"
            // message rather than "invalid OTP".
            if (TextUtils.isEmpty(otpView.getOTP())){
                GlobalMethods.Dialog(VerifyMobileActivity.this,""+Utility.getLanguageString(VerifyMobileActivity.this,"MSG_ENTER_OTP"), ""+Utility.getLanguageString(VerifyMobileActivity.this,"LBL_OK"));
            }else if (!otpView.hasValidOTP()){
                GlobalMethods.Dialog(VerifyMobileActivity.this,""+Utility.getLanguageString(VerifyMobileActivity.this,"MSG_INVALID_OTP"), ""+Utility.getLanguageString(VerifyMobileActivity.this,"LBL_OK"));
            } else if (IS_SOCIAL_SIGNUP) {
                callCheckSocialID(social_id,mName,mEmail,social_photo);
            } else {
                // Plain sign-up sends "email" as the sign-up type and null as the social id, with
                // the password and referral id from the Intent.
                callSignUpApi("email", mEmail, mMobileNo, mMobileCountryCode, otpView.getOTP(), ""+Utility.getLanguageString(VerifyMobileActivity.this,"LANGUAGE_CODE"), mPassword, mDeviceId, mDeviceToken, mDeviceType, mDeviceName,"consumer",mName,refferalId,null);
            }
        }else if(id==R.id.txt_resend_code_LBL){
            // Asks the server to send a fresh code for the same number, with request type
            // "signUp".
            callSendOtp("consumer", mMobileNo, mMobileCountryCode, "signUp");
        }
    }

    // sign_up api
    private String register_type = "";
    /**
     * Social sign-up state filled by getStaticData; these field initializers run when the activity
     * is constructed, before onCreate reads them.
     */
    boolean IS_SOCIAL_SIGNUP = false;
    private String social_id="",social_photo="";
    /**
     * Parameters shadow the fields of the same name, so the body uses only what the caller passes.
     * Callers pass "email" with a null socialID for a normal sign-up, and register_type with
     * social_id and an empty password for a social one.
     */
    private void callSignUpApi(String social_signup_type, String mEmail, String mMobileNo, String mMobileCountryCode, String Otp, String language_code, String mPassword, String mDeviceId, String mDeviceToken, String mDeviceType, String mDeviceName, String user_type,String mName,String refferalId,String socialID) {
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(VerifyMobileActivity.this, "" + Utility.getLanguageString(VerifyMobileActivity.this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callSignUP(social_signup_type, mEmail, mMobileNo, mMobileCountryCode, Otp, language_code, mPassword, mDeviceId, mDeviceToken, mDeviceType, mDeviceName, user_type,mName,refferalId,socialID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SignUpApiResponse>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // Dialog shown here stays open on success and is closed later by
                            // callGetAccessTokenApi's onNext.
                            progressBar.show(VerifyMobileActivity.this, "Loading...");
                        }

                        @Override
                        public void onNext(@NonNull Response<SignUpApiResponse> signUpApiResponseResponse) {
                            // Success needs both HTTP 200 and a body status of "200"; a 200
                            // response with another body status takes the server-problem branch.
                            if (signUpApiResponseResponse.code() == 200) {
                                if (signUpApiResponseResponse.body() != null && signUpApiResponseResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    otpView.resetOtp();
                                    Payload_SignUpApiResponse signUpApiResponse = signUpApiResponseResponse.body().getPayload();

                                    // Each value is joined to "", so a null field from the payload
                                    // is stored as the text "null".
                                    Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERNAME", "" + signUpApiResponse.getName());

                                    Utility.setStringSharedPreference(VerifyMobileActivity.this, "USEREMAIL", "" + signUpApiResponse.getEmail());
                                    Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERMOBILENO", "" + signUpApiResponse.getMobile());
                                    Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERMOBILECOUNTRYCODE", "" + signUpApiResponse.getMobileCountryCode());
                                    Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERREGISTERTYPE", "" + signUpApiResponse.getRegisterType());
                                    Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERID", "" + signUpApiResponse.getConsumerId());

                                    Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERCREDIT", "" + signUpApiResponse.getCredit());
                                    Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERPROFILEPHOTO", "" + signUpApiResponse.getProfilePhoto());
                                    Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERSTATUS", "" + signUpApiResponse.getStatus());
                                    // updateFirebasedata reads USERID from preferences, so it has
                                    // to run after the USERID write above.
                                    updateFirebasedata();
                                    // Reads USERID back from preferences; in this path it is the
                                    // consumer id just stored.
                                    callGetAccessTokenApi(VerifyMobileActivity.this, Utility.getStringSharedPreferences(VerifyMobileActivity.this, "USERID"));
                                } else {
                                    otpView.resetOtp();
                                    progressBar.getDialog().dismiss();
                                    GlobalMethods.Dialog(VerifyMobileActivity.this, "" + Utility.getLanguageString(VerifyMobileActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_OK"));
                                }

                            } else {
                                // Non-200 HTTP codes show the server's error body through
                                // GlobalMethods.errorResponseMsg; the fallback dialog appears only
                                // if reading that body throws.
                                otpView.resetOtp();
                                progressBar.getDialog().dismiss();
                                try {
                                    if (signUpApiResponseResponse.errorBody() != null) {
                                        String error = signUpApiResponseResponse.errorBody().string();
                                        GlobalMethods.errorResponseMsg(VerifyMobileActivity.this, error, "" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(VerifyMobileActivity.this, "" + Utility.getLanguageString(VerifyMobileActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_OK"));
                                }
                            }

                        }


                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Network or parsing failures only close the dialog; no message is
                            // shown.
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Writes the device id saved by getDeviceInfo and the status "active" under userdata/<USERID>;
     * setValue replaces whatever that child held with this map.
     */
    private void updateFirebasedata() {
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference(userdata);
        UserModel userModal = new UserModel(Utility.getStringSharedPreferences(VerifyMobileActivity.this, "DEVICE_ID"), "active");
        updates.put(userdeviceID, userModal.getUser_deviceID());
        updates.put(user_status, userModal.getStatus());
        databaseReference.child(Utility.getStringSharedPreferences(VerifyMobileActivity.this, "USERID")).setValue(updates);
    }

    //getaccesstoken api
    public void callGetAccessTokenApi(final Context context, String userId) {
        // Second step of both login paths. It does not show the dialog itself but dismisses the
        // one the sign-up or social check left open. With no connection nothing happens and that
        // dialog stays up.
        if (ConnectionUtil.isInternetAvailable(context)) {
            NetworkManager.createRetrofit()
                    .create(ApiService.class)
                    .callGetAccessToken(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<GetAceessTokenResponse>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {


                        }

                        @Override
                        public void onNext(@NonNull Response<GetAceessTokenResponse> accessTokenResponse) {
                            progressBar.getDialog().dismiss();
                            if (accessTokenResponse.code() == 200) {
                                // A token is saved only when the body status is "200" and the
                                // payload string is non-empty; otherwise the screen stays as it is
                                // with no message.
                                if (accessTokenResponse.body() != null && accessTokenResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    if (!TextUtils.isEmpty(accessTokenResponse.body().getPayload())) {
                                        // is_Login and ACCESSTOKEN are both written before the
                                        // screen switch, so MainActivity can read them on start.
                                        Utility.setStringSharedPreference(VerifyMobileActivity.this, "is_Login", "true");
                                        Utility.setStringSharedPreference(context, "ACCESSTOKEN", accessTokenResponse.body().getPayload());

                                        Intent intent = new Intent(VerifyMobileActivity.this, MainActivity.class);
                                        intent.putExtra("WHEREFROM",WHEREFROM);
                                        // CLEAR_TASK together with NEW-task-style clearing removes
                                        // this and earlier sign-up screens, so back from
                                        // MainActivity does not return here.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            } else {
                                progressBar.getDialog().dismiss();
                                try {
                                    if (accessTokenResponse.errorBody() != null) {
                                        String error = accessTokenResponse.errorBody().string();
                                        GlobalMethods.errorResponseMsg(VerifyMobileActivity.this, error, "" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(VerifyMobileActivity.this, "" + Utility.getLanguageString(VerifyMobileActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

        }

    }

    /**
     * On success it replaces the OTP box contents with the newly returned code and restarts the
     * 30-second countdown.
     */
    private void callSendOtp(String type, String mMobileNo,String mMobileCountryCode, String request_type){
        if (!ConnectionUtil.isInternetAvailable(VerifyMobileActivity.this)) {
            GlobalMethods.Dialog(VerifyMobileActivity.this, "" + Utility.getLanguageString(VerifyMobileActivity.this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callSendOtp(type,mMobileNo,mMobileCountryCode,request_type,Utility.getLanguageString(VerifyMobileActivity.this, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            progressBar.show(VerifyMobileActivity.this, "Loading...");
                        }

                        @Override
                        public void onNext(@NonNull Response<SendOtpApiResponse> sendOtpApiResponse) {
                            // Dialog is closed first, before the status checks, so every response
                            // ends with it hidden.
                            progressBar.getDialog().dismiss();
                            if (sendOtpApiResponse.code() == 200) {
                                if (sendOtpApiResponse.body() != null && sendOtpApiResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    otpView.resetOtp();
                                    // The fresh OTP from the response payload pre-fills the box,
                                    // as the Intent's OTP did in init.
                                    otpView.setOTP(sendOtpApiResponse.body().getPayload().getOtp());
                                    counterMethod();
                                }
                            } else {
                                try {
                                    if (sendOtpApiResponse.errorBody() != null) {
                                        String error = sendOtpApiResponse.errorBody().string();
                                        GlobalMethods.errorResponseMsg(VerifyMobileActivity.this, error, "" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    // Unlike the other calls, a failure to read the error body
                                    // only logs and shows no dialog.
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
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
     * Checks whether register_type plus the social id already belong to an account. A 200 response
     * logs the user in with the returned profile, while a 409 hands off to callSignUpApi to create
     * the account.
     */
    private void callCheckSocialID(String mSocialId,String mName,String mEmail,String mSocialPhoto) {
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(VerifyMobileActivity.this, "" + Utility.getLanguageString(VerifyMobileActivity.this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_OK"));
        } else {
            // Only register_type and the social id are sent here; the name, email and photo
            // arguments are not part of this request.
            NetworkManager.createRetrofit().create(ApiService.class).callCheckSocialID(register_type, mSocialId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SignUpApiResponse>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            progressBar.show(VerifyMobileActivity.this, "Loading...");
                        }

                        @Override
                        public void onNext(@NonNull Response<SignUpApiResponse> loginModelResponse) {
                            // Same double check as sign-up: HTTP 200 and body status "200" before
                            // the payload is used.
                            if (loginModelResponse.code() == 200) {
                                if (loginModelResponse.body() != null && loginModelResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    Payload_SignUpApiResponse checkSocialLoginBean = loginModelResponse.body().getPayload();

                                    Utility.setStringSharedPreference(VerifyMobileActivity.this, "USEREMAIL", "" + checkSocialLoginBean.getEmail());
                                    Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERMOBILENO", "" + checkSocialLoginBean.getMobile());
                                    Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERMOBILECOUNTRYCODE", "" + checkSocialLoginBean.getMobileCountryCode());
                                    Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERREGISTERTYPE", "" + checkSocialLoginBean.getRegisterType());
                                    Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERID", "" + checkSocialLoginBean.getConsumerId());
                                    Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERCREDIT", "" + checkSocialLoginBean.getCredit());
                                    Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERPROFILEPHOTO", "" + checkSocialLoginBean.getProfilePhoto());
                                    Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERSTATUS", "" + checkSocialLoginBean.getStatus());
                                    Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERNAME", "" + checkSocialLoginBean.getName());
                                    updateFirebasedata();
                                    // Passes the consumer id from the payload directly instead of
                                    // reading USERID back from preferences.
                                    callGetAccessTokenApi(VerifyMobileActivity.this, loginModelResponse.body().getPayload().getConsumerId());
                                } else {
                                    progressBar.getDialog().dismiss();
                                    GlobalMethods.Dialog(VerifyMobileActivity.this, "" + Utility.getLanguageString(VerifyMobileActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_OK"));
                                }
                            } else if(loginModelResponse.code()==409){
                                // Registers the social user with register_type as the sign-up
                                // type, an empty password and social_id; the dialog stays open and
                                // callSignUpApi's own callbacks handle it from here.
                                callSignUpApi(register_type, mEmail, mMobileNo, mMobileCountryCode, otpView.getOTP(), ""+Utility.getLanguageString(VerifyMobileActivity.this,"LANGUAGE_CODE"), "", mDeviceId, mDeviceToken, mDeviceType, mDeviceName,"consumer",mName,refferalId,social_id);
                            }
                            else {
                                // Any other HTTP code shows the server's error body, or the
                                // generic server-problem message if it cannot be read.
                                progressBar.getDialog().dismiss();
                                try {
                                    if (loginModelResponse.errorBody() != null) {
                                        String error = loginModelResponse.errorBody().string();
                                        GlobalMethods.errorResponseMsg(VerifyMobileActivity.this, error, "" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(VerifyMobileActivity.this, "" + Utility.getLanguageString(VerifyMobileActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }
    /**
     * Closes this screen through the default back handling as well as an explicit finish.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every queued and running call on the OkHttp client that
        // NetworkManager.getClient() returns when the activity is destroyed.
        NetworkManager.getClient().dispatcher().cancelAll();
    }

}
