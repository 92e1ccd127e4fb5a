/*
 * Lets a user set a new password after a reset request, then confirms success in a dialog.
 * onCreate reads the account identifier and request kind from the launching Intent extras, binds
 * the views, fills the labels from the language store and applies fonts. Tapping the reset button
 * checks both fields in a fixed order. If all checks pass, it sends either an email-based or a
 * mobile-based reset request through Retrofit with RxJava. Both paths share the same response
 * handling and the single progress bar field, and the success dialog's button closes the activity.
 */
package zass.clientes.view.activities;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import zass.clientes.R;
import zass.clientes.api.ApiService;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.sendotp.SendOtpApiResponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.utils.Validate;
import zass.clientes.widgets.CustomProgressBar;

public class ResetPasswordActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText edtNewPassword,edtConfirmPassword;
    private TextView txtResetTitle,txtResetPassword,txtCancel;
    private ImageView imgHomeasup,img2;
    private TextView toolbarTitle;
    /**
     * type is sent unchanged on every request. request_type defaults to email and decides which
     * request onClick sends, so any REQUESTTYPE extra other than email selects the mobile call.
     */
    private String type="consumer",request_type="email";
    private String mMobileCountryCode,mMobile;
    /**
     * Shared by both request paths: it is shown in onSubscribe and dismissed in onNext, onError
     * and onComplete.
     */
    CustomProgressBar progressBar = new CustomProgressBar();
    private String mEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        setStatusBar();
        // Reads the extras during onCreate, so the identifier fields and request_type are set
        // before any click can reach onClick.
        getStaticData();
        // initView has to run before setLabel and setFont, because they call methods on the views
        // it looks up and would hit null references otherwise.
        initView();
        setLabel();
        setFont();
    }

    private void setLabel() {
        // Each label is looked up in the language store by key. The "" + prefix makes the argument
        // a String, so a null lookup would show as the text null.
        txtResetPassword.setText("" + Utility.getLanguageString(ResetPasswordActivity.this, "LBL_RESET_PASSWORD"));
        txtResetTitle.setText("" + Utility.getLanguageString(ResetPasswordActivity.this, "LBL_RESET_PASSWORD") + "?");
        txtCancel.setText("" + Utility.getLanguageString(ResetPasswordActivity.this, "LBL_CANCEL"));
        edtNewPassword.setHint("" + Utility.getLanguageString(ResetPasswordActivity.this, "LBL_NEW_PASSWORD"));
        edtConfirmPassword.setHint("" + Utility.getLanguageString(ResetPasswordActivity.this, "LBL_CONFIRM_PASSWORD"));
    }

    private void setStatusBar() {
        // lay the content out behind a transparent status bar with dark status bar icons
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);

        // The status bar colour only takes effect when system bar backgrounds are drawn and
        // translucent status is cleared. setStatusBarColor only exists from Lollipop on, hence the
        // version check.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void getStaticData() {
        Bundle bundle = getIntent().getExtras();
        // Each extra is read only when its key is present. An absent REQUESTTYPE leaves
        // request_type at email, and absent identifiers stay null.
        if (bundle != null) {

            if (bundle.containsKey("EMAIL")) {
                mEmail = bundle.getString("EMAIL");
            }

            if(bundle.containsKey("MOBILENO")){
                mMobile = bundle.getString("MOBILENO");
            }


            if(bundle.containsKey("MOBILECOUNTRYCODE")){
                mMobileCountryCode = bundle.getString("MOBILECOUNTRYCODE");
            }

            if(bundle.containsKey("REQUESTTYPE")){
                request_type = bundle.getString("REQUESTTYPE");
            }

        }
    }

    private void initView() {
        imgHomeasup=(ImageView)findViewById(R.id.img_homeasup);
        toolbarTitle=(TextView) findViewById(R.id.toolbar_title);
        img2=(ImageView)findViewById(R.id.img2);
        txtResetTitle=(TextView) findViewById(R.id.txt_reset_title);
        edtNewPassword=(EditText)findViewById(R.id.edt_new_password);
        edtConfirmPassword=(EditText)findViewById(R.id.edt_confirm_password);
        txtResetPassword=(TextView) findViewById(R.id.txt_reset_password);
        txtCancel=(TextView)findViewById(R.id.txt_Cancel);

        // Only these three views get this activity as their click listener, and onClick switches
        // on their ids.
        imgHomeasup.setOnClickListener(this);
        txtResetPassword.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
    }
    private void setFont() {
        txtResetTitle.setTypeface(SetFontTypeFace.setSFProTextBold(getApplicationContext()));
        edtNewPassword.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        edtConfirmPassword.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        txtCancel.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
        txtResetPassword.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_homeasup:
                finish();
                break;

            case R.id.txt_Cancel:

                finish();
                break;

            case R.id.txt_reset_password:

                // Checks run in this order and stop at the first failure, each showing one
                // localised dialog: new password missing; new password under 6 characters (for
                // example abc12, length 5, fails here); confirmation missing; then the two fields
                // not equal.
                if(!Validate.isNotNull(edtNewPassword.getText().toString())){
                    GlobalMethods.Dialog(ResetPasswordActivity.this,""+ Utility.getLanguageString(ResetPasswordActivity.this,"MSG_ENTER_NEW_PASSWORD"),
                            ""+Utility.getLanguageString(ResetPasswordActivity.this,"LBL_OK"));
                }else if(edtNewPassword.getText().toString().length() < 6){

                    GlobalMethods.Dialog(ResetPasswordActivity.this,""+Utility.getLanguageString(ResetPasswordActivity.this,"MSG_PASSWORD_SIX_DIGIT_VAL"),
                            ""+Utility.getLanguageString(ResetPasswordActivity.this,"LBL_OK"));
                }else if(!Validate.isNotNull(edtConfirmPassword.getText().toString())){

                    GlobalMethods.Dialog(ResetPasswordActivity.this,""+Utility.getLanguageString(ResetPasswordActivity.this,"MSG_ENTER_CONFIRM_PASSWORD"),
                            ""+Utility.getLanguageString(ResetPasswordActivity.this,"LBL_OK"));

                }else if(!edtConfirmPassword.getText().toString().equals(edtNewPassword.getText().toString())){

                    GlobalMethods.Dialog(ResetPasswordActivity.this,""+Utility.getLanguageString(ResetPasswordActivity.this,"MSG_CONFIRM_PASSWORD_SHOULD_SAME_PASSWORD"),
                            ""+Utility.getLanguageString(ResetPasswordActivity.this,"LBL_OK"));

                }else {

                    // The comparison is exact and case-sensitive. Only email sends the email
                    // identifier; any other value sends the mobile number and country code
                    // instead.
                    if(request_type.equals("email")){
                        callResetpasswordApi(type,request_type,mEmail,edtNewPassword.getText().toString(),edtConfirmPassword.getText().toString());
                    }else {
                        callResetpasswordApiWithMobile(type,request_type,mMobile,mMobileCountryCode, edtNewPassword.getText().toString(),edtConfirmPassword.getText().toString());
                    }

                }

                break;
        }
    }

    /**
     * Shows an internet dialog and sends nothing when ConnectionUtil reports no connection.
     * Otherwise the request runs on the io scheduler and its callbacks run on the main thread,
     * which the progress bar and dialogs need.
     */
    private void callResetpasswordApi(String type, String request_type, String mEmail, String newPassword, String confirmPassword) {

        if (!ConnectionUtil.isInternetAvailable(ResetPasswordActivity.this)) {
            GlobalMethods.Dialog(ResetPasswordActivity.this,""+
                            Utility.getLanguageString(ResetPasswordActivity.this,"MSG_PLEASE_TURN_ON_INTERNET"),
                    ""+Utility.getLanguageString(ResetPasswordActivity.this,"LBL_OK"));

        }else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            // The stored language code goes with the request as its last argument, alongside both
            // password fields.
            Observable<Response<SendOtpApiResponse>> userModelObservable = apiService.callResetPassword(type,request_type,mEmail,newPassword,confirmPassword,Utility.getLanguageString(ResetPasswordActivity.this,"LANGUAGE_CODE"));
            userModelObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(ResetPasswordActivity.this, "");
                        }

                        @Override
                        public void onNext(Response<SendOtpApiResponse> response) {
                            // The progress bar is dismissed before any result dialog appears.
                            progressBar.getDialog().dismiss();
                            // HTTP 200 alone is not success; the body's status field must also
                            // equal 200, ignoring case. A 200 response with no body or with
                            // another body status shows nothing.
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200") ) {

                                    dialogResetpassword(Utility.getStringSharedPreferences(ResetPasswordActivity.this,"USERPROFILEPHOTO"));

                                }

                            } else {
                                // For any other HTTP code the raw error body is passed to
                                // errorResponseMsg. If reading or handling it throws, a generic
                                // server-problem dialog is shown instead.
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(ResetPasswordActivity.this, response.errorBody().string(), "" +
                                                Utility.getLanguageString(ResetPasswordActivity.this, "LBL_OK"));

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(ResetPasswordActivity.this, "" + Utility.getLanguageString(ResetPasswordActivity.this,
                                            "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(ResetPasswordActivity.this, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A transport failure only closes the progress bar; no message is
                            // shown to the user.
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
     * Follows the same flow as callResetpasswordApi, except that the request carries the mobile
     * number and country code in place of the email. Any change to the response handling has to be
     * made in both methods.
     */
    private void callResetpasswordApiWithMobile(String type, String request_type, String mMobile,String mCountryCode, String newPassword, String confirmPassword) {

        if (!ConnectionUtil.isInternetAvailable(ResetPasswordActivity.this)) {
            GlobalMethods.Dialog(ResetPasswordActivity.this,""+
                            Utility.getLanguageString(ResetPasswordActivity.this,"MSG_PLEASE_TURN_ON_INTERNET"),
                    ""+Utility.getLanguageString(ResetPasswordActivity.this,"LBL_OK"));

        }else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<SendOtpApiResponse>> userModelObservable = apiService.callResetPasswordWithMobile(type,request_type,mMobile,mCountryCode,newPassword,confirmPassword,Utility.getLanguageString(ResetPasswordActivity.this,"LANGUAGE_CODE"));
            userModelObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(ResetPasswordActivity.this, "");
                        }

                        @Override
                        public void onNext(Response<SendOtpApiResponse> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200") ) {

                                    dialogResetpassword(Utility.getStringSharedPreferences(ResetPasswordActivity.this,"USERPROFILEPHOTO"));

                                }

                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(ResetPasswordActivity.this, response.errorBody().string(), "" +
                                                Utility.getLanguageString(ResetPasswordActivity.this, "LBL_OK"));

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(ResetPasswordActivity.this, "" + Utility.getLanguageString(ResetPasswordActivity.this,
                                            "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(ResetPasswordActivity.this, "LBL_OK"));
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
     * Builds a full-width, vertically wrapped, centred dialog with a transparent window
     * background. Its OK button is the only exit wired here.
     */
    private void dialogResetpassword(String profilepic) {

        final Dialog dialog = new Dialog(this, R.style.MaterialDialogSheet);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // requestWindowFeature must be called before setContentView, because Android rejects
        // window features once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_reset_password);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ImageView imgUserProfile = dialog.findViewById(R.id.imgUserProfile);
        TextView txtYourPasswordResetLBL = dialog.findViewById(R.id.txtYourPasswordResetLBL);
        // The description view only gets a font here, so its text stays whatever the layout
        // supplies.
        TextView txtYourPasswordResetDesc = dialog.findViewById(R.id.txtYourPasswordResetDesc);
        TextView txtOkey = dialog.findViewById(R.id.txtOkey);

        txtYourPasswordResetLBL.setText("" + Utility.getLanguageString(this, "LBL_YOUR_PASSWORD_HAS_BEEN_RESET_SUCCESSFULLY"));

        txtOkey.setText("" + Utility.getLanguageString(this, "LBL_OKEY"));

        txtYourPasswordResetLBL.setTypeface(SetFontTypeFace.setSFProTextSemibold(getApplicationContext()));
        txtYourPasswordResetDesc.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        txtOkey.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));

        txtOkey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog before finishing, so it does not outlive the activity's
                // window.
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly, the same as Cancel and the up arrow.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every queued and running call held by the HTTP client's dispatcher, so a pending
        // reset request does not keep running after the screen is destroyed.
        NetworkManager.getClient().dispatcher().cancelAll();
    }
}
