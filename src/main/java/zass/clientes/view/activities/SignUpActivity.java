/*
 * Collects a new customer's name, e-mail, mobile number with country code, password and optional
 * referral code, and checks them on the device in onClick. It then runs two requests in a chain:
 * callCheckUserApi asks whether the user is new, and only when the payload says so does
 * callSendOtp request a code for the mobile number. One progress dialog spans both calls. It is
 * shown on each subscribe, stays open when the first call hands over to the second, and is
 * dismissed on every other path. getStaticData reads the launch extras before init runs, and they
 * decide whether the form is a social sign-up.
 */
package zass.clientes.view.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hbb20.CountryCodePicker;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import zass.clientes.R;
import zass.clientes.api.ApiService;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.checkusersignup.CheckUserSignUpApiReponse;
import zass.clientes.bean.sendotp.SendOtpApiResponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.utils.Validate;
import zass.clientes.widgets.CustomProgressBar;

/**
 * Registration form: checks that the e-mail and mobile are free (auth/check-user), has an OTP sent
 * to the mobile (auth/send-otp) and hands everything to VerifyMobileActivity, which signs up.
 * Opened from SignInActivity, or with the social extras when a Google/Facebook account is not yet
 * registered; a social sign-up needs no password.
 */
public class SignUpActivity extends AppCompatActivity implements View.OnClickListener {

    EditText edt_name, edt_email, edt_mobile, edt_password, edt_referral;
    TextView txt_signup_title, txt_signup_btn, txt_signin;
    ImageView img_homeasup;
    CountryCodePicker ccp;
    /**
     * Shared by both requests; callCheckUserApi leaves it open on success so that it also covers
     * the OTP request.
     */
    CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * usertype goes unchanged with both requests; languagecode is filled once in onCreate from the
     * LANGUAGE_CODE string and is sent with both calls as well.
     */
    String usertype = "consumer", languagecode = "";
    /**
     * Passed through unchanged to VerifyMobileActivity; it stays "" when the caller gives no
     * WHEREFROM extra.
     */
    private String WHEREFROM = "";
    /**
     * When true, this hides the password field, skips both password checks in onClick and makes
     * the PASSWORD extra an empty string.
     */
    boolean IS_SOCIAL_SIGNUP = false;
    /**
     * Read only for a social sign-up. Name and e-mail prefill the form, while register_type,
     * social_id and social_photo are only forwarded to VerifyMobileActivity.
     */
    private String register_type = "", social_id = "", social_name = "", social_email = "", social_photo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Lays the content out behind the status bar and asks for dark status icons; the window
        // flags below let it paint an opaque-capable bar instead of a translucent one.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        languagecode = "" + Utility.getLanguageString(SignUpActivity.this, "LANGUAGE_CODE");
        // getStaticData must run before init, because init reads IS_SOCIAL_SIGNUP and the social
        // name and e-mail to prefill the fields and hide the password.
        getStaticData();
        init();
        setFont();
        setLabel();
    }

    /**
     * Without any extras every field keeps its default, which gives a normal password sign-up with
     * an empty WHEREFROM.
     */
    private void getStaticData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("WHEREFROM")) {
                WHEREFROM = bundle.getString("WHEREFROM");
            }
            // Defaults to false when the extra is absent, so only an explicit true switches to the
            // social flow.
            IS_SOCIAL_SIGNUP = bundle.getBoolean("IS_SOCIAL_SIGNUP", false);
            if (IS_SOCIAL_SIGNUP) {
                // Bundle.getString returns null for a missing key, so these fields may become
                // null; init guards name and e-mail with TextUtils.isEmpty before using them.
                register_type = bundle.getString("register_type");
                social_id = bundle.getString("social_id");
                social_name = bundle.getString("social_name");
                social_email = bundle.getString("social_email");
                social_photo = bundle.getString("social_photo");
            }
        }
    }

    private void init() {
        img_homeasup = findViewById(R.id.img_homeasup);
        txt_signup_title = findViewById(R.id.txt_signup_title);
        edt_name = findViewById(R.id.edt_name);
        edt_email = findViewById(R.id.edt_email);
        ccp = findViewById(R.id.ccp);
        edt_mobile = findViewById(R.id.edt_mobile);
        edt_password = findViewById(R.id.edt_password);
        edt_referral = findViewById(R.id.edt_referral);
        txt_signup_btn = findViewById(R.id.txt_signup_btn);
        txt_signin = findViewById(R.id.txt_signin);
        img_homeasup.setOnClickListener(this);
        txt_signup_btn.setOnClickListener(this);
        txt_signin.setOnClickListener(this);
        // getDimension returns the scaled size in pixels as a float, which is truncated here to an
        // int for the picker.
        ccp.setTextSize((int) getResources().getDimension(R.dimen._12ssp));

        if (IS_SOCIAL_SIGNUP) {
            if (!TextUtils.isEmpty(social_name))
                edt_name.setText(social_name);
            if (!TextUtils.isEmpty(social_email))
                edt_email.setText(social_email);
            // GONE also removes the field from the layout. Because the password checks in onClick
            // test IS_SOCIAL_SIGNUP, the hidden field is never validated.
            edt_password.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the picker's dialog texts and every label and hint from the language strings, so it
     * must run after init has looked up the views.
     */
    private void setLabel() {
        ccp.setLabel(Utility.getLanguageString(SignUpActivity.this, "LBL_SELECT_A_COUNTRY"),
                Utility.getLanguageString(SignUpActivity.this, "LBL_SEARCH"),
                Utility.getLanguageString(SignUpActivity.this, "LBL_NO_RESULT_FOUND"));

        txt_signup_title.setText("" + Utility.getLanguageString(SignUpActivity.this, "LBL_SIGN_UP"));
        edt_name.setHint("" + Utility.getLanguageString(SignUpActivity.this, "LBL_YOUR_NAME"));
        edt_email.setHint("" + Utility.getLanguageString(SignUpActivity.this, "LBL_EMAIL_ADDRESS"));
        edt_mobile.setHint("" + Utility.getLanguageString(SignUpActivity.this, "LBL_YOUR_MOBILE_NUMBER"));
        edt_password.setHint("" + Utility.getLanguageString(SignUpActivity.this, "LBL_PASSWORD"));
        edt_referral.setHint("" + Utility.getLanguageString(SignUpActivity.this, "LBL_REF_CODE"));
        txt_signup_btn.setText("" + Utility.getLanguageString(SignUpActivity.this, "LBL_SIGN_UP"));

        String msg = "" + Utility.getLanguageString(SignUpActivity.this, "LBL_DO_YOU_HAVE_ACCOUNT");
        String signin = "" + Utility.getLanguageString(SignUpActivity.this, "LBL_SIGN_IN");
        // Colours the joined prompt in two spans. For example, a msg of "Have an account?" (16
        // characters) gives grey over 0 to 16 and the primary colour from 16 to the end, so the
        // separating space and the sign-in word share the link colour.
        Spannable blackSpannable = new SpannableString(msg + " " + signin);
        blackSpannable.setSpan(new ForegroundColorSpan(getApplicationContext().getResources().getColor(R.color.colorMiddleGrey)), 0, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        blackSpannable.setSpan(new ForegroundColorSpan(getApplicationContext().getResources().getColor(R.color.colorPrimary)), msg.length(), blackSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_signin.setText(blackSpannable);
    }

    private void setFont() {
        txt_signup_title.setTypeface(SetFontTypeFace.setSFProTextBold(getApplicationContext()));
        edt_name.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        edt_email.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        edt_mobile.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        edt_password.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        edt_referral.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        txt_signup_btn.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
        txt_signin.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
    }

    @Override
    public void onClick(View view) {
        // The back arrow and the sign-in prompt both just finish, which returns to whichever
        // screen opened this one.
        switch (view.getId()) {
            case R.id.img_homeasup:
            case R.id.txt_signin:
                finish();
                break;
            case R.id.txt_signup_btn:
                // The checks run in this order and stop at the first failure, which shows its
                // message and focuses the offending field; only when all of them pass does any
                // request start.
                String mobile = edt_mobile.getText().toString().trim();
                if (!Validate.isNotNull(edt_name.getText().toString().trim())) {
                    GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_ENTER_FULL_NAME"), "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
                    edt_name.requestFocus();
                } else if (!Validate.isNotNull(edt_email.getText().toString().trim())) {
                    GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_ENTER_EMAIL_ADDRESS"), "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
                    edt_email.requestFocus();
                } else if (!Validate.validate(edt_email.getText().toString().trim())) {
                    GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_ENTER_VALID_EMAIL_ADD"), "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
                    edt_email.requestFocus();
                } else if (!Validate.isNotNull(mobile)) {
                    GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_ENTER_MOBILE_NO"), "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
                    edt_mobile.requestFocus();
                } else if (!mobile.matches("[0-9]+")) {
                    GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_MOBILE_NUMBER_CONTAINS_ONLY_DIGITS"), "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
                    edt_mobile.requestFocus();
                } else if (mobile.length() < 8 || mobile.length() > 12) {
                    GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_ENTER_VALID_MOBILE"), "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
                    edt_mobile.requestFocus();
                } else if (!IS_SOCIAL_SIGNUP && !Validate.isNotNull(edt_password.getText().toString().trim())) {
                    GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_ENTER_PASSWORD"), "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
                    edt_password.requestFocus();
                } else if (!IS_SOCIAL_SIGNUP && edt_password.getText().toString().length() < 6) {
                    GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_PASSWORD_SIX_DIGIT_VAL"), "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
                    edt_password.requestFocus();
                } else {
                    GlobalMethods.hideKeyboard(SignUpActivity.this);
                    // Sends the trimmed e-mail and referral together with the picker's code
                    // including its plus sign, e.g. "+34".
                    callCheckUserApi(edt_email.getText().toString().trim(), mobile, ccp.getSelectedCountryCodeWithPlus(),
                            edt_referral.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * First step of the chain. The parameters are final so the observer can hand them on to
     * callSendOtp. When offline it only shows a message and sends nothing.
     */
    private void callCheckUserApi(final String mEmail, final String mMobile, final String mMobileCountryCode, final String mReferral) {
        if (!ConnectionUtil.isInternetAvailable(SignUpActivity.this)) {
            GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
        } else {
            // The request runs on an IO thread and the Response arrives on the main thread, so the
            // dialogs, the view reads and callSendOtp all start on the UI thread.
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callCheckuserSignUp(mMobileCountryCode, mMobile, mEmail, mReferral, "signUp", usertype, languagecode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<CheckUserSignUpApiReponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(SignUpActivity.this, "Loading...");
                        }

                        @Override
                        public void onNext(Response<CheckUserSignUpApiReponse> response) {
                            // An HTTP 200 is not enough on its own. The body's status must also be
                            // "200" and isNewUser must be TRUE, and Boolean.TRUE.equals treats a
                            // null flag as not new.
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")
                                        && response.body().getPayload() != null
                                        && Boolean.TRUE.equals(response.body().getPayload().getIsNewUser())) {
                                    // The dialog is deliberately left open here so it keeps
                                    // covering the screen while the OTP is requested.
                                    callSendOtp(mEmail, mMobile, mMobileCountryCode, mReferral);
                                } else {
                                    // Every HTTP 200 answer that fails any of the conditions above
                                    // ends here with the generic server message, including one
                                    // where isNewUser is false.
                                    progressBar.getDialog().dismiss();
                                    GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_OOPS_SERVER_PROBLEM"),
                                            Utility.getLanguageString(SignUpActivity.this, "LBL_OK") + "");
                                }
                            } else {
                                // For a non-200 code the error body is read as text and passed to
                                // errorResponseMsg; if reading it throws, the generic message is
                                // shown instead, and a null error body shows nothing.
                                progressBar.getDialog().dismiss();
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(SignUpActivity.this, response.errorBody().string(),
                                                "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_OOPS_SERVER_PROBLEM"),
                                            Utility.getLanguageString(SignUpActivity.this, "LBL_OK") + "");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A network or conversion failure only closes the dialog; the user
                            // sees no message and stays on the form.
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Reached only after the check has reported a new user; on success it opens
     * VerifyMobileActivity with everything needed to finish the sign-up.
     */
    private void callSendOtp(final String mEmail, final String mMobile, final String mMobileCountryCode, final String mReferral) {
        if (!ConnectionUtil.isInternetAvailable(SignUpActivity.this)) {
            // The dialog is still open from callCheckUserApi, so it has to be closed here before
            // the offline message is shown.
            progressBar.getDialog().dismiss();
            GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callSendOtp(usertype, mMobile, mMobileCountryCode, "signUp", languagecode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(SignUpActivity.this, "Loading...");
                        }

                        @Override
                        public void onNext(Response<SendOtpApiResponse> response) {
                            // Closed at once, whatever the outcome.
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                // If the body's status is not "200", nothing happens and the user
                                // stays on the filled form.
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    Intent intent = new Intent(SignUpActivity.this, VerifyMobileActivity.class);
                                    intent.putExtra("BACKSTATUS", "SIGNUP");
                                    intent.putExtra("WHEREFROM", WHEREFROM);
                                    // The name is read from the field again at this point, while
                                    // e-mail, mobile, country code and referral are the values
                                    // that passed the checks.
                                    intent.putExtra("NAME", edt_name.getText().toString().trim());
                                    intent.putExtra("EMAIL", mEmail);
                                    intent.putExtra("MOBILENO", mMobile);
                                    intent.putExtra("MOBILECOUNTRYCODE", mMobileCountryCode);
                                    // The password is sent untrimmed, matching the length check in
                                    // onClick; a social sign-up sends an empty string.
                                    intent.putExtra("PASSWORD", IS_SOCIAL_SIGNUP ? "" : edt_password.getText().toString());
                                    intent.putExtra("REFFERAL", mReferral);
                                    intent.putExtra("IS_SOCIAL_SIGNUP", IS_SOCIAL_SIGNUP);
                                    // Only a social sign-up carries these extras, so a normal one
                                    // has none of them.
                                    if (IS_SOCIAL_SIGNUP) {
                                        intent.putExtra("register_type", register_type);
                                        intent.putExtra("social_id", social_id);
                                        intent.putExtra("social_photo", social_photo);
                                    }
                                    // The OTP extra is added only when the payload exists;
                                    // otherwise it is simply absent.
                                    if (response.body().getPayload() != null)
                                        intent.putExtra("OTP", response.body().getPayload().getOtp());
                                    // This activity is not finished, so going back from
                                    // verification returns to the filled-in form.
                                    startActivity(intent);
                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(SignUpActivity.this, response.errorBody().string(),
                                                "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_OOPS_SERVER_PROBLEM"),
                                            Utility.getLanguageString(SignUpActivity.this, "LBL_OK") + "");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // As in the first call, a failure only closes the dialog and shows no
                            // message.
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every queued and running call on the dispatcher of NetworkManager.getClient(),
        // not only the two requests started here.
        NetworkManager.getClient().dispatcher().cancelAll();
    }
}
