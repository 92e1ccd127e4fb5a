/*
 * Runs the step of password recovery where the user enters a code sent by email or SMS, checks it
 * with the server, and on success opens ResetPasswordActivity. onCreate reads the intent extras,
 * binds the views, sets labels and fonts, and starts a 30-second countdown that then reveals a
 * resend link. The requestype field picks the email or mobile path for both resending and
 * verifying. Each request runs on the io scheduler, reports back on the main thread, and shares
 * one progress dialog. A successful resend restarts the countdown and fills the code view with the
 * code from the response.
 */
package zass.clientes.view.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import zass.clientes.R;
import zass.clientes.api.ApiService;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.forgotpasswordapiresponse.ForgotPasswordApiResponse;
import zass.clientes.bean.forgotpasswordmobileapiresponse.ForgotPasswordMobileApiResponse;
import zass.clientes.bean.sendotp.SendOtpApiResponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.widgets.CustomOtpView;
import zass.clientes.widgets.CustomProgressBar;

/**
 * One onClick handles every click, because initView registers this activity as the listener for
 * the back arrow, the resend label and the restore button.
 */
public class ForgotPasswordOTPActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView imgHomeasup, img2;
    private TextView toolbarTitle, txtForgotTitle, txtForgotDesc, txtRestorePassword, txtResendCodeLBL, txtTimerCounter;
    /**
     * type is always "consumer" and is sent as the first argument of every API call. requestype is
     * "email" unless the extras give another value, and onClick may later replace it with "mobile"
     * or "forgot". languagecode is filled in onCreate and used only by the two resend calls.
     */
    String type = "consumer", languagecode = "", requestype = "email";
    private CustomOtpView otpView;
    /**
     * One dialog instance serves all four requests. Each request shows it in onSubscribe and
     * dismisses it in onNext, onError and onComplete.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    private String mEmail;
    private String mMobile;
    /**
     * otp holds a code passed in through the extras so the code view can be prefilled. It stays
     * empty when no "OTP" extra is given.
     */
    private String mMobileCountryCode, otp = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_otp);

        // The cached language code goes only to the resend calls. The verify calls look up
        // "LANGUAGE_CODE" again when they run.
        languagecode = "" + Utility.getLanguageString(this, "LANGUAGE_CODE");

        // The order matters. initView uses otp, and setLabel uses requestype, so the extras must
        // be read first. setFont comes after initView because the TextViews it styles are only
        // bound there.
        getStaticData();
        initView();
        setFont();
    }

    /**
     * Each key is read only if present, so a missing key or bundle keeps the field defaults:
     * requestype "email", otp "", and null email, mobile and country code.
     */
    private void getStaticData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("EMAIL")) {
                mEmail = bundle.getString("EMAIL");
            }
            if (bundle.containsKey("MOBILENO")) {
                mMobile = bundle.getString("MOBILENO");
            }
            if (bundle.containsKey("MOBILECOUNTRYCODE")) {
                mMobileCountryCode = bundle.getString("MOBILECOUNTRYCODE");
            }
            if (bundle.containsKey("REQUESTTYPE")) {
                requestype = bundle.getString("REQUESTTYPE");
            }
            if (bundle.containsKey("OTP")) {
                otp = bundle.getString("OTP");
            }
        }
    }

    private void initView() {
        // Lays the content out behind the status bar with dark status icons. The bar itself is
        // made transparent on Lollipop and later, where setStatusBarColor exists.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        imgHomeasup = findViewById(R.id.img_homeasup);
        toolbarTitle = findViewById(R.id.toolbar_title);
        img2 = findViewById(R.id.img2);
        txtForgotTitle = findViewById(R.id.txt_forgot_title);
        txtForgotDesc = findViewById(R.id.txt_forgot_desc);
        otpView = findViewById(R.id.otpView);
        txtRestorePassword = findViewById(R.id.txt_restore_password);
        txtResendCodeLBL = findViewById(R.id.txt_resend_code_LBL);
        txtTimerCounter = findViewById(R.id.txt_timer_counter);

        txtResendCodeLBL.setOnClickListener(this);
        imgHomeasup.setOnClickListener(this);
        txtRestorePassword.setOnClickListener(this);

        // Prefills the code view with the code from the extras, which may be empty.
        otpView.setOTP(otp);
        setLabel();
        // The countdown starts at once, so the resend link stays hidden for the first 30 seconds.
        counterMethod();
    }

    /**
     * Only the exact value "email" gets the email wording. Any other request type, including
     * "mobile" or "forgot", gets the OTP wording.
     */
    private void setLabel() {
        txtForgotTitle.setText("" + Utility.getLanguageString(this, "LBL_FORGOT_PASSWORD"));
        if (requestype.equals("email"))
            txtForgotDesc.setText("" + Utility.getLanguageString(this, "LBL_SHORTLY_RECEIVE_MSG_TO_SET_NEW_PASSWORD"));
        else
            txtForgotDesc.setText("" + Utility.getLanguageString(this, "LBL_SHORTLY_RECEIVE_OTP_TO_SET_NEW_PASSWORD"));

        txtRestorePassword.setText("" + Utility.getLanguageString(this, "LBL_RESTORE_PASSWORD"));

        if (requestype.equals("email"))
            txtResendCodeLBL.setText("" + Utility.getLanguageString(this, "LBL_RESEND_CONFIRMATION_CODE"));
        else
            txtResendCodeLBL.setText("" + Utility.getLanguageString(this, "LBL_RESEND_CONFIRMATION_OTP"));

    }

    private void setFont() {
        txtForgotTitle.setTypeface(SetFontTypeFace.setSFProTextBold(getApplicationContext()));
        txtForgotDesc.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        txtRestorePassword.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
        txtResendCodeLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        txtTimerCounter.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
    }

    /**
     * Counts down 30 seconds, then shows the resend option.
     */
    private void counterMethod() {
        // INVISIBLE rather than GONE keeps the resend label's space in the layout while the timer
        // shows.
        txtTimerCounter.setVisibility(View.VISIBLE);
        txtResendCodeLBL.setVisibility(View.INVISIBLE);
        // Runs for 30,000 ms with a tick about every 1,000 ms.
        new CountDownTimer(30 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                long millis = millisUntilFinished;
                // The seconds are padded by hand. Above 10,000 ms the seconds print as they are,
                // and below that a literal 0 is added. For example, 25,000 ms gives 0 minutes and
                // 25 seconds, "00:25", while 7,000 ms goes to the else branch and gives "00:07".
                if (millisUntilFinished > 10000) {
                    // Seconds left over after whole minutes are removed. Within 30 seconds the
                    // minute part is always 0, so this is just toSeconds, which drops any fraction
                    // (24,980 ms gives 24).
                    SpannableString hms = new SpannableString(String.format(Locale.US, "%02d:%d", TimeUnit.MILLISECONDS.toMinutes(millis), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))));
                    txtTimerCounter.setText(hms);
                } else {
                    SpannableString hms = new SpannableString(String.format(Locale.US, "%02d:0%d", TimeUnit.MILLISECONDS.toMinutes(millis), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))));
                    txtTimerCounter.setText(hms);
                }
            }

            // When time runs out the two views swap, so the user can ask for a new code.
            public void onFinish() {
                txtResendCodeLBL.setVisibility(View.VISIBLE);
                txtTimerCounter.setVisibility(View.INVISIBLE);
            }
        }.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_homeasup:
                finish();
                break;
            // On the mobile path requestype is set back to "mobile" because a verify attempt may
            // have left it as "forgot". The mobile resend call always sends "mobile" whatever the
            // field holds.
            case R.id.txt_resend_code_LBL:
                if (requestype.equals("email"))
                    callForgotPasswordApi(type, languagecode, requestype, mEmail);
                else {
                    requestype = "mobile";
                    callForgotPasswordApiWithMobile(type, languagecode, "mobile", mMobile, mMobileCountryCode);
                }
                break;
            // Checks run in order: an empty code, then hasValidOTP from the custom view. Only a
            // code that passes both reaches the server. The email and mobile paths differ only in
            // their message keys and in which verify call they make.
            case R.id.txt_restore_password:
                if (requestype.equals("email")) {
                    if (TextUtils.isEmpty(otpView.getOTP())) {
                        GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_ENTER_CODE"), "" + Utility.getLanguageString(this, "LBL_OK"));
                    } else if (!otpView.hasValidOTP()) {
                        GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_INVALID_CODE"), "" + Utility.getLanguageString(this, "LBL_OK"));
                    } else {
                        callEmailVerifyCodeApi(type, mEmail, otpView.getOTP());
                    }
                } else {
                    if (TextUtils.isEmpty(otpView.getOTP())) {
                        GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_ENTER_OTP"), "" + Utility.getLanguageString(this, "LBL_OK"));
                    } else if (!otpView.hasValidOTP()) {
                        GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_INVALID_OTP"), "" + Utility.getLanguageString(this, "LBL_OK"));
                    } else {
                        // "forgot" is the request type sent to the mobile verify call. Because it
                        // is not "email", later clicks on this screen stay on the mobile path.
                        requestype = "forgot";
                        callMobileVerifyCodeApi(type, requestype, mMobile, mMobileCountryCode, otpView.getOTP());
                    }
                }
                break;
        }
    }

    /**
     * With no connection it shows a dialog and returns before any request is built. Otherwise it
     * creates a fresh ApiService from NetworkManager and subscribes to the verify call.
     */
    private void callEmailVerifyCodeApi(String type, final String mEmail, String verifycode) {
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(this, "LBL_OK"));
            return;
        }
        ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
        apiService.callVerifyEmailCode(type, mEmail, verifycode, Utility.getLanguageString(this, "LANGUAGE_CODE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        progressBar.show(ForgotPasswordOTPActivity.this, "");
                    }

                    @Override
                    public void onNext(Response<SendOtpApiResponse> value) {

                        // The dialog is closed before the result is checked, so it closes on every
                        // path through onNext.
                        progressBar.getDialog().dismiss();
                        // Navigation needs both HTTP 200 and a body status of "200". An HTTP 200
                        // with another status only closes the dialog and leaves the entered code
                        // in place.
                        if (value.code() == 200) {
                            if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                                otpView.resetOtp();
                                Intent intent = new Intent(ForgotPasswordOTPActivity.this, ResetPasswordActivity.class);
                                intent.putExtra("EMAIL", mEmail);
                                intent.putExtra("REQUESTTYPE", "email");
                                startActivity(intent);
                                // Finishing removes this screen, so going back from the reset
                                // screen skips the code entry.
                                finish();
                            }
                        } else {
                            // On an HTTP error the entered code is cleared and the server's error
                            // body is passed to errorResponseMsg.
                            otpView.resetOtp();
                            // Reading errorBody().string() can throw. Any exception here falls
                            // back to the generic server-problem dialog.
                            try {
                                if (value.errorBody() != null)
                                    GlobalMethods.errorResponseMsg(ForgotPasswordOTPActivity.this, value.errorBody().string(), "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "LBL_OK"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                GlobalMethods.Dialog(ForgotPasswordOTPActivity.this, "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "LBL_OK"));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request, such as a network or parse error, only closes the
                        // dialog, and no message is shown.
                        progressBar.getDialog().dismiss();
                    }

                    @Override
                    public void onComplete() {
                        progressBar.getDialog().dismiss();
                    }
                });
    }

    /**
     * The parameters shadow the fields of the same names and are final so the anonymous Observer
     * can use them. requestype here is the "forgot" value that onClick sets.
     */
    private void callMobileVerifyCodeApi(String type, final String requestype, final String mMobile, final String mMobileCountryCode, final String verificationcode) {
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(this, "LBL_OK"));
            return;
        }
        ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
        apiService.callVerifyOtpByMobile(type, requestype, mMobile, mMobileCountryCode, verificationcode, Utility.getLanguageString(this, "LANGUAGE_CODE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        progressBar.show(ForgotPasswordOTPActivity.this, "");
                    }

                    @Override
                    public void onNext(Response<SendOtpApiResponse> value) {

                        progressBar.getDialog().dismiss();
                        // Same success rule as the email check: HTTP 200 plus body status "200".
                        // On success the mobile number and country code are handed to
                        // ResetPasswordActivity instead of the email.
                        if (value.code() == 200) {
                            if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                                otpView.resetOtp();
                                Intent intent = new Intent(ForgotPasswordOTPActivity.this, ResetPasswordActivity.class);
                                intent.putExtra("REQUESTTYPE", "mobile");
                                intent.putExtra("MOBILENO", mMobile);
                                intent.putExtra("MOBILECOUNTRYCODE", mMobileCountryCode);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            // Failure handling matches the email verify call: the code is cleared,
                            // then the server's error body or the generic message is shown.
                            otpView.resetOtp();
                            try {
                                if (value.errorBody() != null)
                                    GlobalMethods.errorResponseMsg(ForgotPasswordOTPActivity.this, value.errorBody().string(), "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "LBL_OK"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                GlobalMethods.Dialog(ForgotPasswordOTPActivity.this, "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "LBL_OK"));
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

    /**
     * Requests a new email code, using the cached languagecode and the request type passed in,
     * which onClick sets to "email".
     */
    public void callForgotPasswordApi(String type, String languagecode, String requesttype, final String email) {
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(this, "LBL_OK"));
            return;
        }
        ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
        apiService.callForgotPassword(type, languagecode, requesttype, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ForgotPasswordApiResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        progressBar.show(ForgotPasswordOTPActivity.this, "");
                    }

                    @Override
                    public void onNext(Response<ForgotPasswordApiResponse> value) {

                        progressBar.getDialog().dismiss();
                        if (value.code() == 200) {
                            if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                                // Restarting the countdown hides the resend link again and shows
                                // the timer from 30 seconds.
                                counterMethod();
                                otpView.resetOtp();
                                // The view is cleared first, then filled with the code returned in
                                // the payload, so the old digits don't mix with the new ones.
                                otpView.setOTP(value.body().getPayload().getEmailVerificationCode());
                            }
                        } else {
                            otpView.resetOtp();
                            try {
                                if (value.errorBody() != null)
                                    GlobalMethods.errorResponseMsg(ForgotPasswordOTPActivity.this, value.errorBody().string(), "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "LBL_OK"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                GlobalMethods.Dialog(ForgotPasswordOTPActivity.this, "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "LBL_OK"));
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

    /**
     * Requests a new SMS code for the stored number and country code. Its flow matches the email
     * resend but reads a different response type.
     */
    public void callForgotPasswordApiWithMobile(String type, String languagecode, String requesttype, final String mMobile, final String mMobileCountryCode) {
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(this, "LBL_OK"));
            return;
        }
        ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
        apiService.callForgotPasswordWithmobile(type, languagecode, requesttype, mMobile, mMobileCountryCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ForgotPasswordMobileApiResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        progressBar.show(ForgotPasswordOTPActivity.this, "");
                    }

                    @Override
                    public void onNext(Response<ForgotPasswordMobileApiResponse> value) {

                        progressBar.getDialog().dismiss();
                        if (value.code() == 200) {
                            if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                                // On success the countdown restarts and the view is refilled with
                                // the otp field of the payload.
                                counterMethod();
                                otpView.resetOtp();
                                otpView.setOTP(value.body().getPayload().getOtp());
                            }
                        } else {
                            // On an HTTP error the code view is cleared and the error body, or the
                            // generic message if reading it fails, is shown.
                            otpView.resetOtp();
                            try {
                                if (value.errorBody() != null)
                                    GlobalMethods.errorResponseMsg(ForgotPasswordOTPActivity.this, value.errorBody().string(), "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "LBL_OK"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                GlobalMethods.Dialog(ForgotPasswordOTPActivity.this, "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "LBL_OK"));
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

    @Override
    public void onBackPressed() {
        // Back simply closes this screen.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dispatcher().cancelAll() aborts every queued and running call of the OkHttp client that
        // NetworkManager.getClient() returns.
        NetworkManager.getClient().dispatcher().cancelAll();
    }
}
