/*
 * Lets a signed-in user change the stored mobile number through a two-step OTP exchange. The
 * screen prefills the current number and country code from shared preferences. Pressing update
 * validates the length and calls the send-OTP endpoint, and a success response opens a full-screen
 * verification dialog prefilled with the returned code. Verifying the code calls the verify
 * endpoint, and only its success writes the new number back to preferences. A 30-second countdown,
 * shared by first send and resend, hides the resend link until it runs out.
 */
package zass.clientes.view.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hbb20.CountryCodePicker;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;
import retrofit2.Retrofit;

import zass.clientes.R;
import zass.clientes.api.ApiService;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.sendotp.SendOtpApiResponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.MainActivityContext;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.widgets.CustomOtpView;
import zass.clientes.widgets.CustomProgressBar;

/**
 * Fragment that is its own click listener for the update and back controls. The verification
 * dialog's widgets and timer are kept in fields so the network callbacks can reach them after the
 * dialog is built.
 */
public class EditMobileNumberFragment extends Fragment implements View.OnClickListener {

    private Context context;
    View view;
    private TextView toolbarTitle, txtEditMobileLBL, txtEnterMobileNumberLBL, txtUpdate;
    private ImageView imgHomeasup, img2;
    private LinearLayout llMobileNumber;
    private CountryCodePicker ccp;
    private EditText edtNumber;
    private String userid;
    /**
     * Fixed values sent with every send-OTP call, and type is also sent with verify; the verify
     * call sends its own literal "edit" instead of request_type.
     */
    String type = "consumer",  request_type = "edit";

    /**
     * One progress dialog shared by both network calls: shown in onSubscribe and dismissed in
     * onNext, onError and onComplete.
     */
    CustomProgressBar progressBar = new CustomProgressBar();
    Dialog dialogverify;
    ImageView imgHomeasupdialog, img2dialog;
    TextView toolbarTitledialog, txtVerifyTitle, txtVerifyNow, txtResendCodeLBL, txtTimerCounter;
    CountDownTimer countDownTimer;
    CustomOtpView otpView;
    /**
     * Holds the number and code under edit; they start from preferences and are replaced with the
     * entered values only when the update passes validation, and the verify button reads them from
     * here.
     */
    private String mMobileCountryCode, mMobile, otpcode = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates and caches the root view and activity context; lookups wait for
        // onViewCreated so that view is already set when initView runs.
        view = inflater.inflate(R.layout.fragment_edit_mobile_number, container, false);
        context = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setFont();
        setLabel();
    }

    private void initView() {
        userid = Utility.getStringSharedPreferences(context, "USERID");
        txtEditMobileLBL = view.findViewById(R.id.txt_edit_mobile_LBL);
        txtEnterMobileNumberLBL = view.findViewById(R.id.txt_enter_mobile_number_LBL);
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        img2 = view.findViewById(R.id.img2);
        llMobileNumber = view.findViewById(R.id.llMobileNumber);
        ccp = view.findViewById(R.id.ccp);
        edtNumber = view.findViewById(R.id.edt_number);
        txtUpdate = view.findViewById(R.id.txt_update);

        // Concatenating with "" turns any value into a string before the emptiness checks below.
        mMobileCountryCode = ""+Utility.getStringSharedPreferences(context, "USERMOBILECOUNTRYCODE");
        mMobile = ""+Utility.getStringSharedPreferences(context, "USERMOBILENO");
        if (!TextUtils.isEmpty(mMobile))
            edtNumber.setText(""+Utility.getStringSharedPreferences(context, "USERMOBILENO"));
        // The stored code carries a leading sign, so substring(1) drops it before parsing; for
        // example "+44" becomes 44. The length check keeps a lone one-character value from
        // reaching substring and parseInt.
        if (!TextUtils.isEmpty(mMobileCountryCode) && mMobileCountryCode.length() > 1) {
            ccp.setCountryForPhoneCode(Integer.parseInt(mMobileCountryCode.substring(1)));
            Log.e("coutrejsd", "CountrycodehereEdit==>" + mMobileCountryCode.substring(1));
        }

        // getDimension returns pixels as a float, and it is cast to int for the picker's text
        // size.
        ccp.setTextSize((int) context.getResources().getDimension(R.dimen._12ssp));

        txtUpdate.setOnClickListener(this);
        imgHomeasup.setOnClickListener(this);
    }

    private void setFont() {
        txtEditMobileLBL.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txtEnterMobileNumberLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        edtNumber.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtUpdate.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
    }

    private void setLabel() {
        // The picker gets its dialog title, search hint and empty-result text from the same
        // language table as the other labels.
        ccp.setLabel(Utility.getLanguageString(context, "LBL_SELECT_A_COUNTRY"), Utility.getLanguageString(context, "LBL_SEARCH"), Utility.getLanguageString(context, "LBL_NO_RESULT_FOUND"));
        txtEditMobileLBL.setText(""+Utility.getLanguageString(context,"LBL_EDIT_MOBILE_NUMBER"));
        txtUpdate.setText(""+Utility.getLanguageString(context, "LBL_UPDATE"));
        edtNumber.setHint(""+Utility.getLanguageString(context,"LBL_YOUR_MOBILE_NUMBER"));
        txtEnterMobileNumberLBL.setText(""+Utility.getLanguageString(context, "LBL_ENTER_NEW_MOBILE_NUMBER"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.img_homeasup:
                // Back navigation goes through the main activity rather than this fragment's own
                // manager.
                MainActivityContext.getMainActivity().onBackPressed();
            break;

            case R.id.txt_update:
                Log.e("CCPCOUNTRYCODE==","" +""+ccp.getSelectedCountryCodeWithPlus());
                // Three checks run in order: empty input, length out of range, then the send. Each
                // failure shows a message and returns focus to the field.
                if (TextUtils.isEmpty(edtNumber.getText().toString()))
                {
                    GlobalMethods.Dialog(context, ""+Utility.getLanguageString(context, "MSG_ENTER_MOBILE_NO"), ""+Utility.getLanguageString(context, "LBL_OK"));
                    edtNumber.requestFocus();
                }
                else if (edtNumber.getText().toString().length() < 8 || edtNumber.getText().toString().length() > 12 ) {
                    GlobalMethods.Dialog(context, ""+Utility.getLanguageString(context, "MSG_ENTER_VALID_MOBILE"), ""+Utility.getLanguageString(context, "LBL_OK"));
                    edtNumber.requestFocus();
                }
                else
                {
                    // These fields are stored before sending, because the verify button in the
                    // dialog reads them rather than the edit text. Preferences are not touched
                    // until verification succeeds.
                    mMobile = edtNumber.getText().toString();
                    mMobileCountryCode = ccp.getSelectedCountryCodeWithPlus();
                    // "SENDOTP" as the last argument tells callSendOtp to open the verification
                    // dialog instead of restarting the timer.
                    callSendOtp(type, edtNumber.getText().toString(), ccp.getSelectedCountryCodeWithPlus(), request_type, userid, "SENDOTP");
                }
            break;
        }
    }

    /**
     * Sends the entered OTP with the pending number and code. Only an HTTP 200 whose body status
     * is "200" counts as success. An HTTP 200 with any other body status just dismisses the
     * progress dialog and leaves the verification dialog open.
     */
    private void callVerifyOtpApi(String type, String userid, String otp, final String mMobile, final String mMobileCountryCode) {
        if (!ConnectionUtil.isInternetAvailable(getContext())) {
            GlobalMethods.Dialog(getContext(), ""+Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), ""+Utility.getLanguageString(context, "LBL_OK"));
        }
        else
        {
            Retrofit retrofit = NetworkManager.createRetrofit();
            ApiService service = retrofit.create(ApiService.class);
            // RxJava runs the request on the io scheduler and delivers callbacks on the main
            // thread, so the view updates in onNext are on the UI thread.
            service.callVerifyOtp(type, userid, otp, mMobile, mMobileCountryCode, "edit", Utility.getLanguageString(context, "LANGUAGE_CODE"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        progressBar.show(getContext(), "Loading...");
                    }

                    @Override
                    public void onNext(Response<SendOtpApiResponse> response) {
                        progressBar.getDialog().dismiss();
                        if (response.code() == 200) {
                            if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200"))
                            {
                                // On success the dialog is closed and the verified values are
                                // saved. The field is then refilled from preferences and the
                                // picker reset from the code without its first character, so the
                                // screen shows what was saved.
                                dialogverify.dismiss();
                                Utility.setStringSharedPreference(context, "USERMOBILECOUNTRYCODE", mMobileCountryCode);
                                Utility.setStringSharedPreference(context, "USERMOBILENO", mMobile);
                                edtNumber.setText(""+Utility.getStringSharedPreferences(context, "USERMOBILENO"));
                                ccp.setCountryForPhoneCode(Integer.parseInt(mMobileCountryCode.substring(1)));
                                GlobalMethods.Dialog(context, ""+Utility.getLanguageString(context, "MSG_MOBILE_NUMBER_UPDATED_SUCCESSFULLY"),""+Utility.getLanguageString(context, "LBL_OK"));
                                // Assigns a new GlobalMethods.listner whose setOkClick leaves the
                                // screen through the main activity.
                                GlobalMethods.listner = new GlobalMethods.DialogListner() {
                                    @Override
                                    public void setOkClick() {
                                        MainActivityContext.getMainActivity().onBackPressed();
                                    }
                                };
                            }
                        }
                        else {
                            // On an HTTP error the typed code is cleared so the user can enter it
                            // again.
                            if (otpView != null)
                                otpView.resetOtp();

                            // Reading the error body as a string can throw an IOException. In that
                            // case a generic server-problem message is shown instead of the parsed
                            // error.
                            try {
                                if (response.errorBody() != null)
                                    GlobalMethods.errorResponseMsg(getContext(), response.errorBody().string(), ""+Utility.getLanguageString(context, "LBL_OK"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                GlobalMethods.Dialog(getContext(), ""+Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), ""+Utility.getLanguageString(context, "LBL_OK"));
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure only dismisses the progress dialog; no message is
                        // shown here.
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
     * Requests a code for the given number and code. statusback chooses what a success does:
     * "RESEND" refills the open dialog's OTP view and restarts the countdown, and any other value,
     * in practice "SENDOTP", builds and shows the verification dialog.
     */
    private void callSendOtp(String type, final String mMobile, final String mMobileCountryCode, String request_type, String userid, final String statusback) {
        if (!ConnectionUtil.isInternetAvailable(getContext())) {
            GlobalMethods.Dialog(getContext(), ""+Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), ""+Utility.getLanguageString(context, "LBL_OK"));
        }
        else
        {
            Retrofit retrofit = NetworkManager.createRetrofit();
            ApiService service = retrofit.create(ApiService.class);
            service.callSendOtpEdit(type, mMobile, mMobileCountryCode, request_type, userid, Utility.getLanguageString(context, "LANGUAGE_CODE"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    progressBar.show(getContext(), "Loading...");
                }

                @Override
                public void onNext(Response<SendOtpApiResponse> response) {
                    progressBar.getDialog().dismiss();
                    if (response.code() == 200) {
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                            // A resend happens while the dialog is open, so the existing otpView
                            // is cleared and given the new code, and a fresh 30-second countdown
                            // starts.
                            if (statusback.equals("RESEND")) {
                                otpView.setOTP(response.body().getPayload().getOtp());
                                if (otpView != null) {
                                    otpView.resetOtp();
                                    otpView.setOTP(response.body().getPayload().getOtp());
                                }

                                counterMethod();
                            } else {
                                // verifyOtpDialog assigns otpView and already sets the code, so
                                // setting it again afterwards has the same result.
                                verifyOtpDialog(response.body().getPayload().getOtp());
                                otpView.setOTP(response.body().getPayload().getOtp());
                            }
                        }
                    } else {
                        // Any non-200 HTTP code clears an existing OTP view and shows the server's
                        // error text, or the generic message if the body cannot be read.
                        if (otpView != null)
                            otpView.resetOtp();
                        try {
                            if (response.errorBody() != null)
                            {
                                GlobalMethods.errorResponseMsg(getContext(), response.errorBody().string(), ""+Utility.getLanguageString(context, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(getContext(), ""+Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), ""+Utility.getLanguageString(context, "LBL_OK"));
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
     * Builds a new full-screen dialog on each call and reassigns every dialog widget field, so
     * callbacks always act on the latest dialog. It also starts the countdown, which hides resend
     * for the first 30 seconds.
     */
    public void verifyOtpDialog(String otp)
    {
        dialogverify = new Dialog(context);
        dialogverify.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogverify.setContentView(R.layout.activity_verify_mobile);
        // A transparent window background lets the layout draw its own background across the
        // full-screen window.
        dialogverify.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        imgHomeasupdialog = dialogverify.findViewById(R.id.img_homeasup);
        toolbarTitledialog = dialogverify.findViewById(R.id.toolbar_title);
        img2dialog = dialogverify.findViewById(R.id.img2);
        txtVerifyTitle = dialogverify.findViewById(R.id.txt_verify_title);
        otpView = dialogverify.findViewById(R.id.otpView);
        txtVerifyNow = dialogverify.findViewById(R.id.txt_verify_now);
        txtResendCodeLBL = dialogverify.findViewById(R.id.txt_resend_code_LBL);
        txtTimerCounter = dialogverify.findViewById(R.id.txt_timer_counter);

        txtVerifyNow.setText(""+Utility.getLanguageString(context,"LBL_VERIFY_NOW"));
        txtVerifyTitle.setText(""+Utility.getLanguageString(context, "LBL_VERIFY_YOUR_NUMBER"));
        txtResendCodeLBL.setText(""+Utility.getLanguageString(context, "LBL_RESEND_CONFIRMATION_CODE"));
        // The code from the send response is filled in ahead of time, so verify can be pressed at
        // once.
        otpView.setOTP(otp);

        setFontDialog();
        counterMethod();

        txtVerifyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: empty entry, then otpView's own validity check, then the
                // verify call with the number and code stored when update was pressed.
                if (TextUtils.isEmpty(otpView.getOTP()))
                    GlobalMethods.Dialog(getContext(),""+Utility.getLanguageString(context,"MSG_ENTER_OTP"), ""+Utility.getLanguageString(context, "LBL_OK"));
                else if (!otpView.hasValidOTP())
                    GlobalMethods.Dialog(getContext(),""+Utility.getLanguageString(context,"MSG_INVALID_OTP"), ""+Utility.getLanguageString(context, "LBL_OK"));
                else
                    callVerifyOtpApi(type, userid, otpView.getOTP(), mMobile, mMobileCountryCode);
            }
        });

        txtResendCodeLBL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resend reads the current edit text and picker rather than the stored fields, and
                // passes "RESEND" so the success path restarts the timer instead of opening
                // another dialog.
                callSendOtp(type, edtNumber.getText().toString(), ccp.getSelectedCountryCodeWithPlus(), request_type, userid, "RESEND");
            }
        });

        imgHomeasupdialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The timer is cancelled and cleared before closing, so its onFinish does not run
                // against a dismissed dialog.
                if (countDownTimer != null)
                {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                dialogverify.dismiss();
            }
        });

        Window window = dialogverify.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Window attributes are read, changed and written back with setAttributes; changing wlp
        // alone does not update the window.
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialogverify.show();
    }

    private void setFontDialog() {
        txtVerifyTitle.setTypeface(SetFontTypeFace.setSFProTextBold(getContext()));
        txtVerifyNow.setTypeface(SetFontTypeFace.setSFProTextMedium(getContext()));
        txtResendCodeLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(getContext()));
        txtTimerCounter.setTypeface(SetFontTypeFace.setSFProTextRegular(getContext()));
    }

    /**
     * Shows the timer and hides resend for 30 seconds at 1-second ticks, then swaps them back in
     * onFinish. Each call starts a new timer and stores it in countDownTimer.
     */
    private void counterMethod() {
        txtTimerCounter.setVisibility(View.VISIBLE);
        txtResendCodeLBL.setVisibility(View.INVISIBLE);
        countDownTimer = new CountDownTimer(30000, 1000)
        {
            public void onTick(long millisUntilFinished)
            {
                // Whole minutes come first, then the seconds left over after subtracting them.
                // With 25000 ms left that gives 0 minutes and 25 seconds, printed "00:25".
                if (millisUntilFinished > 10000) {
                    SpannableString ss=new SpannableString(String.format(Locale.US, "%02d:%d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                    TimeUnit.MINUTES.toSeconds(
                                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                    txtTimerCounter.setText(ss);
                } else {
                    // In this branch a "0" is written before the seconds to keep two digits; 7000
                    // ms gives 0 minutes and 7 seconds, printed "00:07".
                    SpannableString ss=new SpannableString(String.format(Locale.US, "%02d:0%d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                    TimeUnit.MINUTES.toSeconds(
                                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                    txtTimerCounter.setText(ss);
                }
            }

            public void onFinish()
            {
                txtResendCodeLBL.setVisibility(View.VISIBLE);
                txtTimerCounter.setVisibility(View.INVISIBLE);
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every queued and running call on the shared network client's dispatcher, so no
        // response arrives for this fragment after it is destroyed. This also cancels calls
        // started by other screens on the same client.
        NetworkManager.getClient().dispatcher().cancelAll();
        GlobalMethods.hideKeyboard(getActivity());
    }
}
