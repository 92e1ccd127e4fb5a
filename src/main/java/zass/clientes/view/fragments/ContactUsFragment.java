/*
 * Shows a contact screen that fetches support contact details (phone, email, name) from the
 * server, fills the text views with them and shows the call label only when a phone number came
 * back. The user can type a message, watch a live remaining-character counter, and submit it as
 * feedback as a consumer identified by the stored user id. Tapping the call label dials the
 * support number directly once CALL_PHONE is granted, asking for it first if needed and placing
 * the call from the permission callback. supportMobileNo is the shared state: the details fetch
 * writes it, and both dial paths read it.
 */
package zass.clientes.view.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import zass.clientes.R;
import zass.clientes.api.ApiService;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.sendotp.SendOtpApiResponse;
import zass.clientes.bean.supportapiresponse.SupportApiReponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.MainActivityContext;
import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;
import zass.clientes.widgets.CustomProgressBar;

/**
 * Acts as the single click listener for the back, submit and call-support views, dispatching on
 * view id in onClick.
 */
public class ContactUsFragment extends Fragment implements View.OnClickListener {
    private ImageView img2, imgHomeasup, imgContact, imgEmail;
    View rootView;
    private TextView tvContactUs, tvRestauarantName, tvContactNumber, tvContactNane, tvEmailId, tvEmailOwner, btnSubmitIssue,
            toolbarTitle, tvChatCount, tvCallSupportLBL;
    private EditText edtIssue;
    /*---------- for progress bar-----*/
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Endpoint path passed to callGetSupportApi and sent as the action argument of the
     * support-details request.
     */
    private String action = "common/get-contact-details";
    String chars = "";
    /**
     * Budget the live counter subtracts from; initiliase keeps it at 500 unless the field already
     * holds text.
     */
    int charCount = 500;
    int CharsSize = 0;
    String CustomerIssue = "";
    /**
     * Sent as the user type on every feedback post, so this screen only posts as a consumer.
     */
    private String userType = "consumer";
    private String userId = "";
    /**
     * Support phone from the last successful details fetch; while it is empty, tapping the call
     * label does nothing.
     */
    String supportMobileNo = "";


    Context context;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_contact_us, container, false);
        // Activity context used for every dialog, label lookup and connectivity check below; it is
        // null if the fragment is not attached.
        context = getActivity();

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be bound before setLabel writes to them, so initiliase runs first; it also
        // starts the details fetch, whose result arrives later on the main thread.
        initiliase();
        setLabel();
    }

    private void setLabel() {
        // Labels come from the app's localized string lookup by key rather than from Android
        // string resources.
        tvContactUs.setText("" + Utility.getLanguageString(context, "LBL_CONTACT_US"));
        tvContactNane.setText("" + Utility.getLanguageString(context, "LBL_SALES_POC_MOBILE"));
        tvEmailOwner.setText("" + Utility.getLanguageString(context, "LBL_SALES_POC_EMAIL"));
        edtIssue.setHint("" + Utility.getLanguageString(context, "LBL_TYPE_YOUR_MSG_HERE"));
        btnSubmitIssue.setText("" + Utility.getLanguageString(context, "LBL_SUBMIT"));
        tvCallSupportLBL.setText("" + Utility.getLanguageString(context, "LBL_CALL_SUPPORT"));

    }

    private void initiliase() {
        imgHomeasup = rootView.findViewById(R.id.img_homeasup);
        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        img2 = rootView.findViewById(R.id.img2);
        tvContactUs = rootView.findViewById(R.id.tvContactUs);
        tvRestauarantName = rootView.findViewById(R.id.tvRestauarantName);
        imgContact = rootView.findViewById(R.id.imgContact);
        tvContactNumber = rootView.findViewById(R.id.tvContactNumber);
        tvContactNane = rootView.findViewById(R.id.tvContactNane);
        imgEmail = rootView.findViewById(R.id.imgEmail);
        tvEmailId = rootView.findViewById(R.id.tvEmailId);
        tvEmailOwner = rootView.findViewById(R.id.tvEmailOwner);
        edtIssue = rootView.findViewById(R.id.edtIssue);
        tvChatCount = rootView.findViewById(R.id.tvChatCount);
        btnSubmitIssue = rootView.findViewById(R.id.btnSubmitIssue);
        tvCallSupportLBL = rootView.findViewById(R.id.tvCallSupportLBL);
        btnSubmitIssue.setOnClickListener(this);
        imgHomeasup.setOnClickListener(this);
        tvCallSupportLBL.setOnClickListener(this);
        // The stored id is read once here and reused by every feedback post made from this view.
        userId = Utility.getStringSharedPreferences(context, "USERID");

        // Starts the details request as soon as the views exist, so the phone, email and name fill
        // in when the response lands.
        callGetSupportApi(action);

        // With the field empty at setup, charCount stays 500, so typing 12 characters later shows
        // 488 remaining.
        CustomerIssue = edtIssue.getText().toString();
        if (!TextUtils.isEmpty(CustomerIssue)) {
            charCount = CustomerIssue.length();
        } else {
            charCount = 500;
        }


        edtIssue.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed from the whole current text on each change, so pastes and deletions
                // update the counter the same way as typing.
                int remaining = charCount - s.length();
                tvChatCount.setText("" + remaining);

            }

            public void afterTextChanged(Editable s) {
            }
        });


    }


    private void callPostFeedBackApi(String userType, String userId, final String issueText) {
        // The offline check runs before any request is built; when offline only a dialog appears
        // and no progress bar is shown.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {


            // The request runs on the io scheduler and results come back on the main thread, so
            // the observer can touch views directly.
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callPostFeedbackApi(userType, userId, issueText, Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // The progress dialog opens on subscription; onNext, onError and
                            // onComplete each dismiss it.
                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(@NonNull final Response<SendOtpApiResponse> response) {

                            progressBar.getDialog().dismiss();

                            // HTTP 200 alone is not enough: the body's own status string must also
                            // equal "200", ignoring case, before the field is cleared and success
                            // is shown; any other body status shows nothing.
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    edtIssue.setText("");
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "LBL_YOUR_MSG_SUBMITTED_SUCCESSFULLY"), Utility.getLanguageString(context, "LBL_OK"));
                                    // Puts a handler in the shared static GlobalMethods.listner
                                    // whose OK action goes back through the main activity, leaving
                                    // this screen.
                                    GlobalMethods.listner = new GlobalMethods.DialogListner() {
                                        @Override
                                        public void setOkClick() {
                                            MainActivityContext.getMainActivity().onBackPressed();
                                        }
                                    };
                                }
                            } else {
                                // Reading errorBody as a string can throw an IOException; the
                                // catch then falls back to the generic server-problem dialog.
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, response.errorBody().string(), Utility.getLanguageString(context, "LBL_OK"));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), Utility.getLanguageString(context, "LBL_OK"));

                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Transport failures and exceptions only close the progress dialog,
                            // and no message is shown to the user.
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
     * Same request pattern as the feedback post, but the action path and language code choose
     * which contact details come back.
     */
    public void callGetSupportApi(String action) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {

            NetworkManager.createRetrofit().create(ApiService.class)
                    .callgetSupportApi(action, Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe(new Observer<Response<SupportApiReponse>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(@NonNull final Response<SupportApiReponse> response) {

                            progressBar.getDialog().dismiss();

                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {

                                    // Stored as a String so the visibility check and both dial
                                    // paths can use it; an empty value hides the call label.
                                    supportMobileNo = "" + response.body().getPayload().getConsumerSupportPhoneNumber();

                                    if (!TextUtils.isEmpty(supportMobileNo)) {
                                        tvCallSupportLBL.setVisibility(View.VISIBLE);
                                    } else {
                                        tvCallSupportLBL.setVisibility(View.GONE);
                                    }

                                    // The three contact fields are filled only on a fully
                                    // successful response; otherwise they keep their layout
                                    // defaults.
                                    tvContactNumber.setText("" + response.body().getPayload().getConsumerSupportPhoneNumber());
                                    tvEmailId.setText("" + response.body().getPayload().getConsumerSupportEmail());
                                    tvRestauarantName.setText("" + response.body().getPayload().getConsumerSupportName());
                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, response.errorBody().string(), Utility.getLanguageString(context, "LBL_OK"));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), Utility.getLanguageString(context, "LBL_OK"));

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


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e("onRequest", "onRequestPermissionsResult0");

        // Only request code 1, the code isPermissionGranted uses, is handled; any other code is
        // ignored.
        switch (requestCode) {
            case 1:
                Log.e("onRequest", "onRequestPermissionsResult1");

                // An empty grantResults array, as when the request is interrupted, is treated as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("onRequest", "onRequestPermissionsResultGRANTED");

                    // Dials the number held at callback time, so the tap that triggered the
                    // request needs no further action.
                    call_action(supportMobileNo);
                } else {
                    Log.e("onRequest", "onRequestPermissionsResultNOT");
                }

                break;
            default:
                break;
        }


    }

    @SuppressLint("MissingPermission")
    public void call_action(String phone) {

        // ACTION_CALL places the call without the dialer asking to confirm, which is why
        // CALL_PHONE must be granted.
        Intent intent = new Intent(Intent.ACTION_CALL);

        intent.setData(Uri.parse("tel:" + phone));

        // Checked again because the method is public and may be reached without
        // isPermissionGranted; without the permission it returns silently.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            return;
        }

        // Started through the activity context saved in onCreateView.
        context.startActivity(intent);

    }

    public boolean isPermissionGranted() {
        // Runtime permission checks exist only from API 23; on older devices the install-time
        // grant is taken as enough.
        if (Build.VERSION.SDK_INT >= 23) {
            if (context.checkSelfPermission(Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");
                return true;
            } else {

                Log.v("TAG", "Permission is revoked");
                // The request is asynchronous: false is returned now, and the answer comes to
                // onRequestPermissionsResult with code 1.
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("TAG", "Permission is granted");
            return true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the bottom menu through MainActivity's static method when this view goes away.
        MainActivity.bottomMenuVisible(false);
        // Cancels all calls queued or running on that client's dispatcher, not just this screen's
        // requests, so late responses cannot touch views that no longer exist.
        NetworkManager.getClient().dispatcher().cancelAll();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_homeasup:
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.btnSubmitIssue:
                // An empty message is rejected with a dialog and focus goes back to the field;
                // nothing is sent.
                String issueText = edtIssue.getText().toString();
                if (TextUtils.isEmpty(issueText)) {
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_ENTER_MESSAGE"), Utility.getLanguageString(context, "LBL_OK"));
                    edtIssue.requestFocus();
                } else {
                    callPostFeedBackApi(userType, userId, issueText);
                }
                break;
            case R.id.tvCallSupportLBL:
                // Does nothing until the details fetch has stored a non-empty number; when
                // permission has to be requested, dialing waits for the permission callback.
                if (!TextUtils.isEmpty(supportMobileNo)) {
                    if (isPermissionGranted()) {
                        call_action(supportMobileNo);
                    }
                }
                break;
        }
    }
}
