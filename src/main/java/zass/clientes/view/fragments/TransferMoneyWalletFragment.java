/*
 * A wallet-transfer screen: when the view is created it fetches the user's wallet balance and
 * currency and shows them, then on confirm it checks the amount and mobile number and posts a
 * transfer to another customer's wallet. Both requests use Retrofit with RxJava, run on the IO
 * scheduler, report back on the main thread and share one progress dialog. The shared fields
 * `walletBalance`, `currancy`, `mMobileCoutryCode` and `userid` link the balance fetch to the
 * confirm checks and the transfer call. `onCreateView` must store `view` and `mContext` before
 * `onViewCreated` runs `initView`, `setFont` and `setLabel` in that order.
 */
package zass.clientes.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.hbb20.CountryCodePicker;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import zass.clientes.R;
import zass.clientes.api.ApiService;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.mywalletapiresponse.MyWalletResponse;
import zass.clientes.bean.sendotp.SendOtpApiResponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;
import zass.clientes.widgets.CustomProgressBar;

/**
 * Implements `OnClickListener` itself, so both the toolbar icon and the confirm button are handled
 * by the one `onClick` switch.
 */
public class TransferMoneyWalletFragment extends Fragment implements View.OnClickListener {
    EditText edtAmount, edt_mobile;
    TextView tvRemainingAmountLBL, tvRemainingAmount, tvPayCustomerWalletLBL, txtConfirm;
    View view;
    private Context mContext;
    String languagecode = "";
    private ImageView imgHomeasup;
    /**
     * One dialog instance is shared by both requests: it is shown in each `onSubscribe` and
     * dismissed in `onNext`, `onError` and `onComplete`.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    private String userid;
    /**
     * Stays 0.0 until the balance response arrives, so before that any positive amount fails the
     * balance check; for example, 5 > 0.0 gives the negative-balance message.
     */
    Double walletBalance = 0.0;
    private String currancy = "";
    TextView toolbar_title;
    CountryCodePicker ccp;
    /**
     * Holds the picker's code with a leading plus, and is sent as-is to the transfer call.
     */
    String mMobileCoutryCode = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in a field because `initView` finds its children through
        // `view`, not through the parameter of `onViewCreated`.
        view = inflater.inflate(R.layout.fragment_transfer_awllet, container, false);
        // Every dialog and label lookup uses the host activity as context.
        mContext = getActivity();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // `initView` has to run first, because `setFont` and `setLabel` use the views it looks up.
        initView();
        setFont();
        setLabel();
    }

    private void setLabel() {
        toolbar_title.setText("" + Utility.getLanguageString(requireContext(), "LBL_WALLET_TRANSFER"));
        // Passes three localized strings to the country picker.
        ccp.setLabel(Utility.getLanguageString(mContext, "LBL_SELECT_A_COUNTRY"), Utility.getLanguageString(mContext, "LBL_SEARCH"), Utility.getLanguageString(mContext, "LBL_NO_RESULT_FOUND"));
        tvRemainingAmountLBL.setText("" + Utility.getLanguageString(mContext, "LBL_REAMINING_WALL"));
        tvPayCustomerWalletLBL.setText("" + Utility.getLanguageString(mContext, "LBL_CUSTOMER_TO_WALLET_TRANSFER"));
        edtAmount.setHint("" + Utility.getLanguageString(mContext, "PH_ENTER_AMOUNT"));
        edt_mobile.setHint("" + Utility.getLanguageString(mContext, "PH_ENTER_MOBILE"));
        txtConfirm.setText("" + Utility.getLanguageString(mContext, "LBL_CONFIRM"));
    }

    private void initView() {


        languagecode = "" + Utility.getLanguageString(mContext, "LANGUAGE_CODE");
        // The stored user id is passed to both the balance request and the transfer request.
        userid = Utility.getStringSharedPreferences(mContext, "USERID");
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbar_title = view.findViewById(R.id.toolbar_title);
        tvRemainingAmountLBL = view.findViewById(R.id.tvRemainingAmountLBL);
        tvRemainingAmount = view.findViewById(R.id.tvRemainingAmount);
        tvPayCustomerWalletLBL = view.findViewById(R.id.tvPayCustomerWalletLBL);
        txtConfirm = view.findViewById(R.id.txtConfirm);
        edtAmount = view.findViewById(R.id.edtAmount);
        edt_mobile = view.findViewById(R.id.edt_mobile);

        edtAmount = view.findViewById(R.id.edtAmount);
        ccp = view.findViewById(R.id.ccp);
        // The code is read once here, so a transfer made without touching the picker still sends
        // the default country's code.
        mMobileCoutryCode = ccp.getSelectedCountryCodeWithPlus();
        // `getDimension` returns pixels as a float, and the cast truncates it for `setTextSize`.
        ccp.setTextSize((int) MainActivity.context.getResources().getDimension(R.dimen._12ssp));
        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                // Keeps `mMobileCoutryCode` in step with each new picker selection.
                mMobileCoutryCode = ccp.getSelectedCountryCodeWithPlus();
            }
        });


        toolbar_title.setTextColor(requireContext().getResources().getColor(R.color.colorWhite));
        imgHomeasup.setOnClickListener(this);
        txtConfirm.setOnClickListener(this);
        imgHomeasup.setImageResource(R.drawable.ic_menu);
        imgHomeasup.setColorFilter(ContextCompat.getColor(mContext, R.color.colorWhite));

        // The balance is fetched as soon as the views are wired, because the confirm checks
        // compare against it.
        callGetCustomerWalletHistory(userid);
    }

    private void callGetCustomerWalletHistory(String userid) {
        // When offline only a dialog is shown; the balance and currency keep their earlier values.
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            final ApiService service = NetworkManager.createRetrofit().create(ApiService.class);
            // The request runs on the IO scheduler, and callbacks come back on the main thread so
            // `onNext` can update views directly.
            service.callGetCustomerWalletHistory(userid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<MyWalletResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    progressBar.show(mContext);
                }

                @Override
                public void onNext(Response<MyWalletResponse> responseResponse) {
                    progressBar.getDialog().dismiss();
                    if (responseResponse.code() == 200) {
                        // The balance changes only for HTTP 200 with a body status of "200"; any
                        // other body status leaves the screen unchanged, with no message.
                        if (responseResponse.body() != null && responseResponse.body().getStatus().equalsIgnoreCase("200")) {
                            walletBalance = responseResponse.body().getPayload().getWallet_balance();
                            currancy = responseResponse.body().getPayload().getCurrency();
                            displayWalletBalance();
                        }
                    } else if (responseResponse.code() == 502) {
                        progressBar.getDialog().dismiss();
                    } else {
                        progressBar.getDialog().dismiss();
                        try {
                            if (responseResponse.errorBody() != null) {
                                // For other HTTP codes the raw error body text goes to
                                // `errorResponseMsg`; if reading it throws, the catch shows a
                                // generic server-problem dialog instead.
                                GlobalMethods.errorResponseMsg(mContext, responseResponse.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                        }
                    }


                }

                @Override
                public void onError(Throwable e) {
                    // A network or parsing failure only closes the spinner; the user sees no
                    // message.
                    progressBar.getDialog().dismiss();
                }

                @Override
                public void onComplete() {
                    progressBar.getDialog().dismiss();
                }
            });
        }
    }

    private void displayWalletBalance() {
        // For example, a balance of 12.5 and currency "USD" show as "12.50 USD"; `String.format`
        // uses the default locale, so the decimal separator follows the device.
        tvRemainingAmount.setText(String.format("%.2f", walletBalance) + " " + currancy);
    }

    /**
     * Any text `Double.parseDouble` rejects becomes 0, so "abc" or "1,5" fails the
     * greater-than-zero check rather than throwing.
     */
    private double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    private void setFont() {

        // setting the sf-prp-text Font at once by the SetFontTypeFace class
        toolbar_title.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        tvRemainingAmountLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        tvRemainingAmount.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        tvPayCustomerWalletLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtConfirm.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));
        edtAmount.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        edt_mobile.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));

    }

    @Override
    public void onClick(View v) {
        // A click on the toolbar icon opens the side menu; a click on confirm runs the checks in
        // order and stops at the first one that fails.
        switch (v.getId()) {
            case R.id.img_homeasup:
                // Opens the side menu held statically on `MainActivity`, with direction argument
                // 0.
                MainActivity.resideMenu.openMenu(0);
                break;
            case R.id.txtConfirm:
                // Checks run in this order: amount empty, amount not above zero, amount above
                // balance, mobile empty, mobile length. For example, amount "50" with a balance of
                // 40 stops at the third check.
                if (TextUtils.isEmpty(edtAmount.getText().toString().trim())) {
                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_ENTER_AMOUNT"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                    edtAmount.requestFocus();
                } else if (parseAmount(edtAmount.getText().toString()) <= 0d) {
                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_ENTER_AMOUNT_GREATER_THAN_ZERO"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                    edtAmount.requestFocus();
                } else if (parseAmount(edtAmount.getText().toString()) > walletBalance) {
                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_YOU_HAVE_NAGATIVE_BALANCE"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                    edtAmount.requestFocus();
                } else if (TextUtils.isEmpty(edt_mobile.getText().toString())) {
                    GlobalMethods.Dialog(MainActivity.context, "" + Utility.getLanguageString(MainActivity.context, "MSG_ENTER_MOBILE_NO"), "" + Utility.getLanguageString(MainActivity.context, "LBL_OK"));
                    edtAmount.requestFocus();
                    edt_mobile.requestFocus();
                } else if (edt_mobile.getText().toString().length() >= 8 && edt_mobile.getText().toString().length() <= 12) {
                    callTransferMoneyApi();
                } else {
                    GlobalMethods.Dialog(MainActivity.context, "" + Utility.getLanguageString(MainActivity.context, "MSG_ENTER_VALID_MOBILE"), "" + Utility.getLanguageString(MainActivity.context, "LBL_OK"));
                    edt_mobile.requestFocus();
                }
                break;
        }
    }

    private void callTransferMoneyApi() {
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            final ApiService service = NetworkManager.createRetrofit().create(ApiService.class);
            // Sends the user id, the plus-prefixed country code, and the mobile and amount fields
            // as typed, not the parsed double.
            service.callTransferMoneyToCustomerWalletApi(userid, mMobileCoutryCode, edt_mobile.getText().toString(), edtAmount.getText().toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<SendOtpApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    progressBar.show(mContext);
                }

                @Override
                public void onNext(Response<SendOtpApiResponse> responseResponse) {
                    progressBar.getDialog().dismiss();
                    if (responseResponse.code() == 200) {
                        // Only HTTP 200 with a body status of "200" counts as success; other body
                        // statuses leave the fields as they are.
                        if (responseResponse.body() != null && responseResponse.body().getStatus().equalsIgnoreCase("200")) {
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "LBL_WALLET_SUCESSFULLY_TRANSFER"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                            edtAmount.setText("");
                            edt_mobile.setText("");
                            // After the reset the code is read again, so the field matches the
                            // picker whether or not the reset fires the change listener.
                            ccp.resetToDefaultCountry();
                            mMobileCoutryCode = ccp.getSelectedCountryCodeWithPlus();
                            // Fetches the balance again so the next confirm check compares against
                            // the reduced amount; that call shows the same shared progress dialog.
                            callGetCustomerWalletHistory(userid);
                        }
                    } else if (responseResponse.code() == 502) {
                        progressBar.getDialog().dismiss();
                    } else {
                        progressBar.getDialog().dismiss();
                        try {
                            if (responseResponse.errorBody() != null) {
                                // Error handling here matches the balance request: the error body
                                // text is passed on, or a generic dialog appears if reading it
                                // fails.
                                GlobalMethods.errorResponseMsg(mContext, responseResponse.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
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
}
