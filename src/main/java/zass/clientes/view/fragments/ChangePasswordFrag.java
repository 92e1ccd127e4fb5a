/*
 * Lets the user change their password through three fields: old, new and confirm. Each field has
 * an eye icon that switches between masked and plain text, and a row container that focuses the
 * field and asks for the keyboard. The update button runs validationPassword. Only when every
 * check passes does changePasswordApiCall send the request on an IO thread and report the result
 * in dialogs on the main thread. After a successful change, the dialog's OK action goes back one
 * screen. onDestroy cancels pending calls and hides the keyboard.
 */
package zass.clientes.view.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import zass.clientes.R;
import zass.clientes.api.ApiService;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.sendotp.SendOtpApiResponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.MainActivityContext;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.utils.Validate;
import zass.clientes.widgets.CustomProgressBar;

public class ChangePasswordFrag extends Fragment implements View.OnClickListener {
    ImageView img_homeasup, img_old_pass_visible, img_new_pass_visible, img_confirm_pass_visible;
    /**
     * True while that field shows plain text. All start false, so the first tap on an eye icon
     * switches its field to plain text.
     */
    boolean is_old_password_visible = false, is_new_password_visible = false, is_confirm_password_visible = false;
    TextView txt_change_password_title, txt_update_password, txt_cancel;
    RelativeLayout rl_old_password, rl_new_password, rl_confirm_password;
    EditText edt_old_password, edt_new_password, edt_confirm_password;
    Context context;
    /**
     * type is sent with every request as the account kind. userid is filled in init from shared
     * preferences.
     */
    String type="consumer", userid="";
    /**
     * One instance serves every request. It is shown in onSubscribe and dismissed in onNext,
     * onError and onComplete.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        // Captured here because setLabel, the validation dialogs and the request callbacks all use
        // it. onCreateView always runs before onViewCreated.
        context = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init has to come first, because setFont and setLabel use the views it looks up.
        init(view);
        setFont();
        setLabel();
    }

    private void init(View view) {
        // Read once each time the view is built. The value is passed unchanged to the
        // change-password request.
        userid = Utility.getStringSharedPreferences(context, "USERID");
        img_homeasup = view.findViewById(R.id.img_homeasup);
        txt_change_password_title = view.findViewById(R.id.txt_change_password_title);
        txt_update_password = view.findViewById(R.id.txt_update_password);
        txt_cancel = view.findViewById(R.id.txt_cancel);
        rl_old_password = view.findViewById(R.id.rl_old_password);
        rl_new_password = view.findViewById(R.id.rl_new_password);
        rl_confirm_password = view.findViewById(R.id.rl_confirm_password);
        edt_old_password = view.findViewById(R.id.edt_old_password);
        edt_new_password = view.findViewById(R.id.edt_new_password);
        edt_confirm_password = view.findViewById(R.id.edt_confirm_password);
        img_old_pass_visible = view.findViewById(R.id.img_old_pass_visible);
        img_new_pass_visible = view.findViewById(R.id.img_new_pass_visible);
        img_confirm_pass_visible = view.findViewById(R.id.img_confirm_pass_visible);


        // The fragment itself handles every click, and onClick routes each one by view id.
        img_homeasup.setOnClickListener(this);
        rl_confirm_password.setOnClickListener(this);
        rl_new_password.setOnClickListener(this);
        rl_old_password.setOnClickListener(this);
        txt_update_password.setOnClickListener(this);
        img_old_pass_visible.setOnClickListener(this);
        img_new_pass_visible.setOnClickListener(this);
        img_confirm_pass_visible.setOnClickListener(this);
        img_confirm_pass_visible.setOnClickListener(this);

    }

    private void setFont() {
        txt_change_password_title.setTypeface(SetFontTypeFace.setSFProTextBold(getActivity()));
        edt_old_password.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        edt_new_password.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        edt_confirm_password.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        txt_update_password.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
    }

    private void setLabel() {
        txt_change_password_title.setText("" + Utility.getLanguageString(context, "LBL_CHANGE_PASSWORD"));
        edt_old_password.setHint("" + Utility.getLanguageString(context, "LBL_OLD_PASSWORD"));
        edt_new_password.setHint("" + Utility.getLanguageString(context, "LBL_NEW_PASSWORD"));
        edt_confirm_password.setHint("" + Utility.getLanguageString(context, "LBL_CONFIRM_PASSWORD"));
        txt_update_password.setText("" + Utility.getLanguageString(context, "LBL_CHANGE_PASSWORD"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_confirm_pass_visible:
                // Each eye icon is a toggle. When the field is visible, this masks it, swaps the
                // icon and clears the tint. When it is masked, this shows the text and tints the
                // icon with the primary colour. In both cases the cursor goes back to the end of
                // the text after the change.
                if (is_confirm_password_visible) {
                    is_confirm_password_visible = false;
                    img_confirm_pass_visible.setImageResource(R.drawable.ic_hide_password);
                    img_confirm_pass_visible.setColorFilter(null);
                    edt_confirm_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edt_confirm_password.setSelection(edt_confirm_password.getText().toString().length());
                } else {
                    img_confirm_pass_visible.setImageResource(R.drawable.ic_show_password);
                    // MULTIPLY with the primary colour tints the icon to mark the plain-text
                    // state. Clearing the filter with null restores the icon's own colours.
                    img_confirm_pass_visible.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                    // HideReturnsTransformationMethod shows the characters as typed.
                    edt_confirm_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    is_confirm_password_visible = true;
                    edt_confirm_password.setSelection(edt_confirm_password.getText().toString().length());
                }
                break;
            case R.id.img_homeasup:
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.img_new_pass_visible:
                // Same toggle as the confirm field, applied to the new password.
                if (is_new_password_visible) {
                    is_new_password_visible = false;
                    img_new_pass_visible.setImageResource(R.drawable.ic_hide_password);
                    img_new_pass_visible.setColorFilter(null);
                    edt_new_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edt_new_password.setSelection(edt_new_password.getText().toString().length());
                } else {
                    img_new_pass_visible.setImageResource(R.drawable.ic_show_password);
                    img_new_pass_visible.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                    edt_new_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    is_new_password_visible = true;
                    edt_new_password.setSelection(edt_new_password.getText().toString().length());
                }
                break;
            case R.id.img_old_pass_visible:
                // Same toggle, applied to the old password.
                if (is_old_password_visible) {
                    is_old_password_visible = false;
                    img_old_pass_visible.setImageResource(R.drawable.ic_hide_password);
                    img_old_pass_visible.setColorFilter(null);
                    edt_old_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edt_old_password.setSelection(edt_old_password.getText().toString().length());
                } else {
                    img_old_pass_visible.setImageResource(R.drawable.ic_show_password);
                    img_old_pass_visible.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                    edt_old_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    is_old_password_visible = true;
                    edt_old_password.setSelection(edt_old_password.getText().toString().length());
                }
                break;
            case R.id.rl_confirm_password:
                // A tap anywhere on the row focuses its field. SHOW_IMPLICIT only asks for the
                // keyboard, so the system may decline.
                edt_confirm_password.requestFocus();
                InputMethodManager imm1 = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.showSoftInput(edt_confirm_password, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.rl_new_password:
                edt_new_password.requestFocus();
                InputMethodManager imm2 = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.showSoftInput(edt_new_password, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.rl_old_password:
                edt_old_password.requestFocus();
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edt_old_password, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.txt_update_password:
                // Only the update button leads to the network request.
                validationPassword();
                break;
        }
    }


    /**
     * Runs the checks in order and stops at the first one that fails: one dialog appears and its
     * field gets focus. Emptiness is checked on trimmed text, but length is checked on the raw
     * text. For example, "  ab  " is six characters and passes the length check even though its
     * trimmed form is two.
     */
    private void validationPassword() {
        if (!Validate.isNotNull(edt_old_password.getText().toString().trim())) {
            GlobalMethods.Dialog(getContext(), Utility.getLanguageString(context, "MSG_ENTER_PASSWORD") + "", Utility.getLanguageString(context, "LBL_OK") + "");
            edt_old_password.requestFocus();
        } else if (edt_old_password.getText().toString().length() < 6) {
            GlobalMethods.Dialog(getContext(), Utility.getLanguageString(context, "MSG_PASSWORD_SIX_DIGIT_VAL") + "", Utility.getLanguageString(context, "LBL_OK") + "");
            edt_old_password.requestFocus();
        } else if (!Validate.isNotNull(edt_new_password.getText().toString().trim())) {
            GlobalMethods.Dialog(getContext(), Utility.getLanguageString(context, "MSG_ENTER_NEW_PASSWORD") + "", Utility.getLanguageString(context, "LBL_OK") + "");
            edt_new_password.requestFocus();
        } else if (edt_new_password.getText().toString().length() < 6) {
            GlobalMethods.Dialog(getContext(), Utility.getLanguageString(context, "MSG_PASSWORD_SIX_DIGIT_VAL") + "", Utility.getLanguageString(context, "LBL_OK") + "");
            edt_new_password.requestFocus();
        } else if (!Validate.isNotNull(edt_confirm_password.getText().toString().trim())) {
            GlobalMethods.Dialog(getContext(), Utility.getLanguageString(context, "MSG_ENTER_CONFIRM_PASSWORD") + "", Utility.getLanguageString(context, "LBL_OK") + "");
            edt_confirm_password.requestFocus();
        } else if (!edt_new_password.getText().toString().trim().equals(edt_confirm_password.getText().toString().trim())) {
            GlobalMethods.Dialog(getContext(), Utility.getLanguageString(context, "MSG_CONFIRM_PASSWORD_SHOULD_SAME_PASSWORD") + "", Utility.getLanguageString(context, "LBL_OK") + "");
            edt_confirm_password.requestFocus();
        } else {
            // Sends the raw, untrimmed texts of all three fields, together with the stored user id
            // and the account type.
            changePasswordApiCall(userid,edt_old_password.getText().toString(), edt_new_password.getText().toString(), edt_confirm_password.getText().toString(), type);
        }
    }

    private void changePasswordApiCall(String user_id, String old_password, String new_password, String confirm_password, String type_) {

        // Offline, only a dialog is shown and no request is made.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {

            // A Retrofit instance is built through NetworkManager for each call.
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);

            // The current language code from the language strings travels with the request.
            Observable<Response<SendOtpApiResponse>> observable = apiService.callChangePassword(user_id, old_password,new_password, confirm_password, type_,Utility.getLanguageString(context, "LANGUAGE_CODE"));

            // The request runs on the IO scheduler, and its results are delivered on the main
            // thread, where dialogs and views may be touched.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // Called on the subscribing main thread before the request goes out,
                            // so the spinner shows at once.
                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(@NonNull Response<SendOtpApiResponse> rootApiResponseResponse) {
                            // Dismissed first so that any dialog that follows is not hidden behind
                            // the spinner.
                            progressBar.getDialog().dismiss();
                            if (rootApiResponseResponse.code() == 200) {
                                // Success needs both HTTP 200 and a body status of "200". A 200
                                // response with any other body status shows a failure dialog.
                                if (rootApiResponseResponse.body() != null && rootApiResponseResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    GlobalMethods.Dialog(context, Utility.getLanguageString(context, "LBL_YOUR_PASSWORD_HAS_BEEN_RESET_SUCCESSFULLY") + "", Utility.getLanguageString(context, "LBL_OK") + "");
                                    // Stored in a shared static field of GlobalMethods, replacing
                                    // any earlier listener. Back navigation happens only when that
                                    // listener's setOkClick runs.
                                    GlobalMethods.listner = new GlobalMethods.DialogListner() {
                                        @Override
                                        public void setOkClick() {
                                            MainActivityContext.getMainActivity().onBackPressed();
                                        }
                                    };
                                } else {
                                    // Also reached when the body is null, since a null body skips
                                    // the status check.
                                    GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(context, "LBL_OK") + "");
                                }
                            } else {
                                // Non-200 replies pass the error body text to errorResponseMsg. If
                                // there is no error body, no dialog is shown at all. If reading
                                // the body throws, the generic server-problem dialog is shown
                                // instead. An OkHttp body can be read only once.
                                try {
                                    if (rootApiResponseResponse.errorBody() != null) {
                                        String error = rootApiResponseResponse.errorBody().string();
                                        GlobalMethods.errorResponseMsg(context, error, Utility.getLanguageString(context, "LBL_OK") + "");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(context, "LBL_OK") + "");
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Failures without an HTTP reply, such as timeouts, only remove the
                            // spinner and show no message.
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            // Dismissing a dialog that onNext already closed is harmless.
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every queued and running call on this client's dispatcher, including calls that
        // other screens started on the same client.
        NetworkManager.getClient().dispatcher().cancelAll();
        // Hides the keyboard if a password field still holds focus when the fragment is destroyed.
        GlobalMethods.hideKeyboard(getActivity());
    }
}
