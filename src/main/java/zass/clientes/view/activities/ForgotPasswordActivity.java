/*
 * Lets a user ask for a password-reset code by email address or by mobile number, both typed into
 * one field. As the user types, a text watcher decides whether the input is an email or a phone
 * number. It sets the shared apiCallTypeEmail flag, shows or hides the country-code picker, and
 * shows a wrong or check icon. On send, the click handler reads that flag, applies the matching
 * validation and calls one of the two API methods. Each call runs off the main thread behind a
 * progress dialog. On success it shows a dialog whose OK action opens ForgotPasswordOTPActivity
 * with the contact details and returned code, then closes this screen.
 */
package zass.clientes.view.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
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
import zass.clientes.bean.forgotpasswordapiresponse.ForgotPasswordApiResponse;
import zass.clientes.bean.forgotpasswordmobileapiresponse.ForgotPasswordMobileApiResponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.utils.Validate;
import zass.clientes.widgets.CustomProgressBar;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    TextView txt_send, txt_forgot_title;
    ImageView img_homeasup, img_check;
    EditText edt_email;
    CountryCodePicker ccp;
    /**
     * type is always sent as "consumer". languagecode is filled in onCreate. requestype is set to
     * "email" or "mobile" by the send handler just before the matching API call.
     */
    String type = "consumer", languagecode = "", requestype = "email";
    /**
     * One dialog is shared by both API calls: it is shown in onSubscribe and dismissed in onNext,
     * onError and onComplete.
     */
    CustomProgressBar progressBar = new CustomProgressBar();
    //True when the input is treated as an email address, false when it is a mobile number
    private boolean apiCallTypeEmail = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Prefixing "" makes a null language value become the text "null" instead of a null
        // reference.
        languagecode = "" + Utility.getLanguageString(this, "LANGUAGE_CODE");
        // init must run first, because setFont and setLabel use the views that init looks up.
        init();
        setFont();
        setLabel();
        txt_send.setOnClickListener(this);
    }

    private void setLabel() {
        // Localises the picker's dialog title, search hint and empty-result text.
        ccp.setLabel(Utility.getLanguageString(this, "LBL_SELECT_A_COUNTRY"), Utility.getLanguageString(this, "LBL_SEARCH"), Utility.getLanguageString(this, "LBL_NO_RESULT_FOUND"));
        txt_forgot_title.setText("" + Utility.getLanguageString(this, "LBL_FORGOT_PASSWORD"));
        txt_send.setText("" + Utility.getLanguageString(this, "LBL_SEND"));
        edt_email.setHint("" + Utility.getLanguageString(this, "LBL_YOUR_MOBILE_EMAIL"));
    }

    //Initialize the variable
    private void init() {
        //Draw behind the status bar with dark status bar icons
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // clear FLAG_TRANSLUCENT_STATUS flag:
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // finally change the color
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from API 21, hence the version check.
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        img_homeasup = findViewById(R.id.img_homeasup);
        txt_forgot_title = findViewById(R.id.txt_forgot_title);
        ccp = findViewById(R.id.ccp);
        img_check = findViewById(R.id.img_check);
        edt_email = findViewById(R.id.edt_email);
        txt_send = findViewById(R.id.txt_send);
        img_homeasup.setOnClickListener(this);
        // getDimension returns pixels as a float; the cast drops any fraction before it is passed
        // as the text size.
        ccp.setTextSize((int) getResources().getDimension(R.dimen._12ssp));
        // The watcher keeps apiCallTypeEmail, picker visibility and the status icon in step with
        // the text on every edit.
        edt_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged runs before afterTextChanged, so each edit first resets a
                // non-empty field to the wrong icon, and afterTextChanged may then upgrade it to
                // the check mark.
                if (s.length() > 0) {
                    img_check.setVisibility(View.VISIBLE);
                    img_check.setImageResource(R.drawable.ic_wrong);
                } else {
                    img_check.setVisibility(View.GONE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String email = edt_email.getText().toString();
                // Two or more characters, all digits, count as a mobile number; anything else
                // counts as an email. For example, "5" is email, "55" is mobile and "55a" is email
                // again.
                if (email.length() > 1 && email.matches("[0-9]+")) {
                    apiCallTypeEmail = false;
                    ccp.setVisibility(View.VISIBLE);
                    // Both branches set the same text/email input type, so the keyboard does not
                    // change when the mode switches.
                    edt_email.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
                } else {
                    apiCallTypeEmail = true;
                    ccp.setVisibility(View.GONE);
                    edt_email.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
                }
                if (apiCallTypeEmail) {
                    // The check mark appears only when Validate.validate accepts the text;
                    // otherwise the wrong icon set in onTextChanged stays.
                    if (Validate.validate(s.toString())) {
                        img_check.setVisibility(View.VISIBLE);
                        img_check.setImageResource(R.drawable.ic_check_mark);
                    }
                } else {
                    // The mobile check mark needs 8 to 10 digits: "1234567" keeps the wrong icon
                    // and "12345678" gets the check mark.
                    if (email.length() > 7 && email.length() < 11) {
                        img_check.setVisibility(View.VISIBLE);
                        img_check.setImageResource(R.drawable.ic_check_mark);
                    }
                }
            }
        });
    }

    private void setFont() {
        txt_forgot_title.setTypeface(SetFontTypeFace.setSFProTextBold(getApplicationContext()));
        edt_email.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        txt_send.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_homeasup:
                finish();
                break;
            case R.id.txt_send:
                // The flag last set by the text watcher decides which validation path and which
                // API call are used.
                if (apiCallTypeEmail) {
                    // The trimmed text must pass Validate.isNotNull. If it fails, a localised
                    // prompt is shown and focus returns to the field so the user can correct it.
                    if (!Validate.isNotNull(edt_email.getText().toString().trim())) {
                        GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_ENTER_EMAIL_ADDRESS_MOBILE_NUMBER"), "" + Utility.getLanguageString(this, "LBL_OK"));
                        edt_email.requestFocus();
                    } else if (!Validate.validate(edt_email.getText().toString().trim())) {
                        GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_ENTER_VALID_EMAIL_ADD"), "" + Utility.getLanguageString(this, "LBL_OK"));
                        edt_email.requestFocus();
                    } else {
                        requestype = "email";
                        // Validation used the trimmed text, but the text sent here is the raw
                        // field value, untrimmed.
                        callForgotPasswordApi(type, languagecode, "email", edt_email.getText().toString());
                    }
                } else {
                    if (!Validate.isNotNull(edt_email.getText().toString().trim())) {
                        GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_ENTER_EMAIL_ADDRESS_MOBILE_NUMBER"), "" + Utility.getLanguageString(this, "LBL_OK"));
                        edt_email.requestFocus();
                    } else if (!edt_email.getText().toString().matches("[0-9]+")) {
                        GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_MOBILE_NUMBER_CONTAINS_ONLY_DIGITS"), "" + Utility.getLanguageString(this, "LBL_OK"));
                        edt_email.requestFocus();
                    } else if (edt_email.getText().toString().length() < 8 || edt_email.getText().toString().length() > 12) {
                        GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_ENTER_VALID_MOBILE"), "" + Utility.getLanguageString(this, "LBL_OK"));
                        edt_email.requestFocus();
                    } else {
                        requestype = "mobile";
                        // The picker supplies the selected country's dialling code with a leading
                        // plus, passed separately from the number.
                        callForgotPasswordApiWithmobile(type, languagecode, "mobile", edt_email.getText().toString(), ccp.getSelectedCountryCodeWithPlus());
                    }
                }
                break;
        }

    }

    //Here we call the forgot password api
    public void callForgotPasswordApi(String type, String langcode, String request_type, final String email) {
        // With no connection, only a localised dialog is shown and no request is built.
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(this, "LBL_OK"));
        } else {
            // A fresh Retrofit service is created for each request.
            ApiService api = NetworkManager.createRetrofit().create(ApiService.class);
            // The request runs on the IO scheduler, and results come back on the main thread so
            // the callbacks can touch views and dialogs.
            api.callForgotPassword(type, langcode, request_type, email).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ForgotPasswordApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    progressBar.show(ForgotPasswordActivity.this, "");
                }

                @Override
                public void onNext(final Response<ForgotPasswordApiResponse> response) {
                    // The progress dialog is dismissed before any result handling, so it closes
                    // whether or not a message follows.
                    progressBar.getDialog().dismiss();
                    // Success needs both HTTP code 200 and a body status of "200". A 200 response
                    // with a null body or another status shows nothing.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            if (response.body().getStatus().equalsIgnoreCase("200")) {
                                GlobalMethods.Dialog(ForgotPasswordActivity.this, "" + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_WE_SENT_CODE_TO_RESET_YOUR_PASSWORD_ON") + " " + email + " " + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_EMAIL_ADDRESS"), "" + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_OK"));
                                // The OK action goes through the static GlobalMethods.listner
                                // field, not the Dialog call. Whatever sets that field last
                                // replaces this handler.
                                GlobalMethods.listner = new GlobalMethods.DialogListner() {
                                    @Override
                                    public void setOkClick() {
                                        Intent intent = new Intent(ForgotPasswordActivity.this, ForgotPasswordOTPActivity.class);
                                        // The email is read from the field again when OK is
                                        // tapped, not taken from the email argument.
                                        intent.putExtra("EMAIL", edt_email.getText().toString());
                                        intent.putExtra("REQUESTTYPE", "email");
                                        // Prefixing "" turns the returned verification code into a
                                        // string for the extra, whatever its type.
                                        intent.putExtra("OTP", "" + response.body().getPayload().getEmailVerificationCode());
                                        // Clearing the field runs its watcher, which hides the
                                        // icon and the picker before the screen closes.
                                        edt_email.setText("");
                                        startActivity(intent);
                                        finish();
                                    }
                                };
                            }
                        }
                    } else {
                        // For any non-200 HTTP code, the error body text is passed to
                        // errorResponseMsg. Reading that body can throw, and that falls back to a
                        // generic server-problem dialog.
                        try {
                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(ForgotPasswordActivity.this, response.errorBody().string(), "" + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(ForgotPasswordActivity.this, "" + Utility.getLanguageString(ForgotPasswordActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A transport failure only closes the progress dialog; no message is shown.
                    progressBar.getDialog().dismiss();
                }

                @Override
                public void onComplete() {
                    progressBar.getDialog().dismiss();
                }
            });
        }
    }

    //Here we call the forgot password api with a mobile number
    public void callForgotPasswordApiWithmobile(String type, String langcode, String request_type, final String mobile, final String mobilecountrycode) {
        // Same connectivity gate as the email request.
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(this, "LBL_OK"));
        } else {
            ApiService api = NetworkManager.createRetrofit().create(ApiService.class);
            // Sends the digits and the country code as separate parameters, on the same threading
            // as the email call.
            api.callForgotPasswordWithmobile(type, langcode, request_type, mobile, mobilecountrycode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ForgotPasswordMobileApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    progressBar.show(ForgotPasswordActivity.this, "");
                }

                @Override
                public void onNext(final Response<ForgotPasswordMobileApiResponse> response) {
                    progressBar.getDialog().dismiss();
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            if (response.body().getStatus().equalsIgnoreCase("200")) {
                                // The confirmation text shows the country code and number exactly
                                // as they were sent.
                                GlobalMethods.Dialog(ForgotPasswordActivity.this, "" + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_WE_SENT_OTP_TO_RESET_YOUR_PASSWORD_ON") + " " + mobilecountrycode + " " + mobile + " " + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_MOBILE_NUMER"), "" + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_OK"));
                                GlobalMethods.listner = new GlobalMethods.DialogListner() {
                                    @Override
                                    public void setOkClick() {
                                        Intent intent = new Intent(ForgotPasswordActivity.this, ForgotPasswordOTPActivity.class);
                                        // The OTP screen receives the number and country code
                                        // captured when the request was made, not re-read from the
                                        // field.
                                        intent.putExtra("MOBILENO", mobile);
                                        intent.putExtra("MOBILECOUNTRYCODE", mobilecountrycode);
                                        intent.putExtra("REQUESTTYPE", "mobile");
                                        // The code extra comes from the payload's OTP, where the
                                        // email path uses the email verification code.
                                        intent.putExtra("OTP", "" + response.body().getPayload().getOtp());
                                        startActivity(intent);
                                        edt_email.setText("");
                                        finish();
                                    }
                                };
                            }
                        }
                    } else {
                        try {
                            if (response.errorBody() != null) {
                                // Same error-body handling as the email request.
                                GlobalMethods.errorResponseMsg(ForgotPasswordActivity.this, response.errorBody().string(), "" + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(ForgotPasswordActivity.this, "" + Utility.getLanguageString(ForgotPasswordActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Transport failures close the progress dialog without a message.
                    progressBar.getDialog().dismiss();
                }

                @Override
                public void onComplete() {
                    progressBar.getDialog().dismiss();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back simply closes this screen.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every queued or running call on the dispatcher of the client returned by
        // NetworkManager.getClient(), not just this screen's requests.
        NetworkManager.getClient().dispatcher().cancelAll();
    }
}
