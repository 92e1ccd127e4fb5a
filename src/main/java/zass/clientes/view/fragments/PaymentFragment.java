/*
 * Lets the user pick a payment method for the order held in the shared static model
 * `ConstantStore.placeOrderModel`, then submits it. `onViewCreated` builds one placeholder list
 * entry per enabled flag (cash, then online) and checks the first one. The inner adapter labels
 * rows by position and keeps exactly one entry checked. The next button reads the checked index
 * and writes payment fields into the shared model. It then sends the model as Gson JSON, either to
 * the place-order endpoint or to an online-payment endpoint whose URL opens in a web view
 * fragment. A placed order is followed by a cart-clearing call that resets the shared flags and
 * model, then swaps the back stack for an orders screen. Every network call runs through Retrofit
 * and RxJava on the io scheduler, delivers on the main thread and uses one shared progress dialog.
 */
package zass.clientes.view.fragments;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import zass.clientes.R;
import zass.clientes.api.ApiService;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.OnlineOrderApiRes;
import zass.clientes.bean.addcartapiresponse.AddCartApiResponse;
import zass.clientes.bean.getcardapiresponse.GetCardListResponse;
import zass.clientes.bean.getcardapiresponse.PayloadGetCardListResponse;
import zass.clientes.bean.payamountapiresponse.PayAmountApiResponse;
import zass.clientes.bean.placeorderapiresponse.PlaceOrderApiReponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.ConstantStore;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.MainActivityContext;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;
import zass.clientes.widgets.CustomProgressBar;

/**
 * One `onClick` switch serves the back arrow, the place-order button and the add-new text, all
 * registered in `onViewCreated`.
 */
public class PaymentFragment extends Fragment implements View.OnClickListener {

    /**
     * Set from `getActivity()` in `onCreate`. It is used for strings, fonts, colors and dialogs,
     * so it is null before `onCreate` runs.
     */
    Context context;
    TextView txt_add_new_payment, txt_payment_method, txt_next, txtNoDataPaymentMethod;
    RecyclerView rv_payment_methods;
    ImageView img_homeasup;
    PaymentMethodsItemAdapter paymentMethodsItemAdapter;
    /**
     * A single dialog instance shared by every API call here. Each `onSubscribe` that shows it
     * relies on a later callback, possibly in a chained call, to dismiss it.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * The same list object is handed to the adapter. Checked flags set by row taps are therefore
     * read directly by `onClick` when the order is placed.
     */
    List<PayloadGetCardListResponse> paymentList = new ArrayList<>();
    private Boolean googlePlayVisible = false;
    /**
     * Index of the checked entry, found in `onClick`. It starts at 0 and keeps its last value if
     * no entry is checked.
     */
    int selectedPaymentPosition = 0;
    /**
     * Reused by `callPayAmount` for serialization; `onClick` builds its own Gson instances
     * instead.
     */
    Gson gson = new Gson();

    public PaymentFragment() {
        // Required empty public constructor
    }

    /**
     * Both parameters are ignored; the result carries no arguments bundle.
     */
    public static PaymentFragment newInstance(String param1, String param2) {
        PaymentFragment fragment = new PaymentFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The shared order model must already be set before this fragment is created, because
        // these prints dereference it.
        context = getActivity();
        System.out.println("Place order ::::::::- " + ConstantStore.placeOrderModel.getmAddressTitle());
        System.out.println("Place order ::::::::- " + ConstantStore.placeOrderModel.getmAddressType());
        // The activity's cart bar is hidden 800 ms after creation on the current thread's looper.
        // This is done again in `onResume` and `onViewCreated`, so it stays hidden even if
        // something shows it during the transition.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over
                MainActivity.llCartNavigate.setVisibility(View.GONE);
            }
        }, 800);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View root = inflater.inflate(R.layout.fragment_payment, container, false);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, for example when coming back from the payment web view, so the
        // cart bar stays hidden on this screen.
        MainActivity.llCartNavigate.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        txt_add_new_payment = view.findViewById(R.id.txt_add_new_payment);
        txt_payment_method = view.findViewById(R.id.txt_payment_method);
        txtNoDataPaymentMethod = view.findViewById(R.id.txtNoDataPaymentMethod);
        txt_next = view.findViewById(R.id.txt_next);
        img_homeasup = view.findViewById(R.id.img_homeasup);
        rv_payment_methods = view.findViewById(R.id.rv_payment_methods);
        // Must follow the `findViewById` calls above, since `setLabel` writes to those fields.
        setLabel();
        MainActivity.llCartNavigate.setVisibility(View.GONE);
        // The add-new link is hidden, and its click case in `onClick` does nothing.
        txt_add_new_payment.setVisibility(View.GONE);
        txt_add_new_payment.setOnClickListener(this);
        txt_next.setOnClickListener(this);
        img_homeasup.setOnClickListener(this);

        // `paymentList` is a field that outlives the view. Clearing it stops a recreated view,
        // such as one popped back from the stack, from adding duplicate placeholders.
        paymentList.clear();

        // One placeholder entry per enabled payment method; the adapter labels them by position
        if (ConstantStore.IS_PAYMENT_CASH) {
            // With both flags true the list is [cash, online] at indexes 0 and 1. With only online
            // enabled, index 0 is the online entry.
            paymentList.add(new PayloadGetCardListResponse());
        }
        if (ConstantStore.IS_PAYMENT_ONLINE) {
            paymentList.add(new PayloadGetCardListResponse());
        }


        // The first entry is pre-checked, so a method is always selected by default; the adapter
        // receives the same list reference.
        if (paymentList.size() > 0 && paymentList != null) {
            if (paymentList != null) {
                paymentList.get(0).setChecked(true);
                txtNoDataPaymentMethod.setVisibility(View.GONE);
                paymentMethodsItemAdapter = new PaymentMethodsItemAdapter(paymentList, googlePlayVisible);
                rv_payment_methods.setAdapter(paymentMethodsItemAdapter);
            } else {
                txtNoDataPaymentMethod.setVisibility(View.VISIBLE);
            }
        } else {
            // With neither flag enabled the list stays empty, no adapter is set, and only the
            // no-method message shows.
            txtNoDataPaymentMethod.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Each label comes from the localized string table by key. Concatenating with "" turns any
     * returned value into a String before `setText`.
     */
    private void setLabel() {
        txt_add_new_payment.setText("" + Utility.getLanguageString(context, "LBL_ADD_NEW"));
        txt_payment_method.setText("" + Utility.getLanguageString(context, "LBL_PAYMENT_METHOD"));
        txtNoDataPaymentMethod.setText("" + Utility.getLanguageString(context, "LBL_NO_PAYMENT_METHOD_AVAILABLE"));
        txt_next.setText("" + Utility.getLanguageString(context, "LBL_PLACE_YOUR_ORDER"));

        txt_payment_method.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txt_add_new_payment.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtNoDataPaymentMethod.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id among the three listeners registered in `onViewCreated`.
        switch (v.getId()) {
            case R.id.img_homeasup:
                // Back goes through the main activity's own back handling, not this fragment's
                // manager.
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.txt_next:

                System.out.println("Ready to place order");
                // The scan keeps the last checked index. Because the adapter allows only one
                // checked entry, that is the user's choice.
                if (paymentList.size() > 0 && paymentList != null) {
                    for (int i = 0; i < paymentList.size(); i++) {
                        if (paymentList.get(i).isChecked()) {
                            selectedPaymentPosition = i;
                        }
                    }
                }


                // The index is mapped to a method by the same flag rules the adapter uses for
                // labels. For example, with both flags on, index 1 means online.
                if (ConstantStore.IS_PAYMENT_CASH && ConstantStore.IS_PAYMENT_ONLINE) {
                    if (selectedPaymentPosition == 0) {

                        // Cash sends the order directly, with an empty transaction id and a
                        // pending payment status.
                        ConstantStore.placeOrderModel.setPaymentWith("cash");
                        ConstantStore.placeOrderModel.setTransaction_id("");
                        ConstantStore.placeOrderModel.setPaymentStatus("pending");

                        Log.e(ContentValues.TAG, "placeOrderJsonpayment: cash");
                        String placeOrderJson = new Gson().toJson(ConstantStore.placeOrderModel);

                        Log.e("PlaceOrderJson", "PlaceOrderJson==>" + placeOrderJson);
                        callPlaceOrderApi(placeOrderJson);

                    } else if (selectedPaymentPosition == 1) {
                        // Online leaves the payment status as it was and first asks the server for
                        // a payment URL through `callOrderOnlinePaymentApi`.
                        ConstantStore.placeOrderModel.setPaymentWith("online");
                        ConstantStore.placeOrderModel.setTransaction_id("");

                        Log.e(ContentValues.TAG, "placeOrderJsonpayment: cash");
                        String placeOrderJson = new Gson().toJson(ConstantStore.placeOrderModel);

                        Log.e("PlaceOrderJson", "PlaceOrderJson==>" + placeOrderJson);
                        callOrderOnlinePaymentApi(placeOrderJson);
                    }
                } else if (ConstantStore.IS_PAYMENT_CASH && !ConstantStore.IS_PAYMENT_ONLINE) {
                    if (selectedPaymentPosition == 0) {
                        ConstantStore.placeOrderModel.setPaymentWith("cash");
                        ConstantStore.placeOrderModel.setTransaction_id("");
                        ConstantStore.placeOrderModel.setPaymentStatus("pending");

                        Log.e(ContentValues.TAG, "placeOrderJsonpayment: cash");
                        String placeOrderJson = new Gson().toJson(ConstantStore.placeOrderModel);

                        Log.e("PlaceOrderJson", "PlaceOrderJson==>" + placeOrderJson);
                        callPlaceOrderApi(placeOrderJson);
                    }
                } else if (!ConstantStore.IS_PAYMENT_CASH && ConstantStore.IS_PAYMENT_ONLINE) {
                    if (selectedPaymentPosition == 0) {
                        ConstantStore.placeOrderModel.setPaymentWith("online");
                        ConstantStore.placeOrderModel.setTransaction_id("");

                        Log.e(ContentValues.TAG, "placeOrderJsonpayment: cash");
                        String placeOrderJson = new Gson().toJson(ConstantStore.placeOrderModel);

                        Log.e("PlaceOrderJson", "PlaceOrderJson==>" + placeOrderJson);
                        callOrderOnlinePaymentApi(placeOrderJson);
                    }
                }
                break;

            // The add-new link is hidden and this case takes no action.
            case R.id.txt_add_new_payment:
                break;
        }
    }

    /**
     * Replaces the main frame with slide animations and adds the transaction to the back stack, so
     * back returns here. The fragment must be attached, because `getActivity()` is dereferenced.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left,
                    R.anim.slide_out_from_right);
            fragmentTransaction.replace(R.id.main_frame, fragment);
            fragmentTransaction.addToBackStack("");
            fragmentTransaction.commit();
        }
    }


    /**
     * Renders one row per list entry. Label and icon depend on the row position and the
     * `ConstantStore` flags, and styling follows each entry's checked flag. A tap checks that
     * entry, unchecks all the others, and redraws every row.
     */
    public class PaymentMethodsItemAdapter extends RecyclerView.Adapter<PaymentMethodsItemAdapter.PaymentMathodsViewHolders> {
        List<PayloadGetCardListResponse> arrayList = new ArrayList<>();
        private int selected_payment = 0;
        private RadioButton pre_button;
        boolean googlePlayVisible;
        private TextView tempPayment;

        public PaymentMethodsItemAdapter(List<PayloadGetCardListResponse> arrayList, boolean googlePlayVisible) {
            // The constructor keeps the caller's list reference, so check changes made here are
            // seen by the fragment's `paymentList`.
            this.arrayList = arrayList;
            this.googlePlayVisible = googlePlayVisible;
        }

        @NonNull
        @Override
        public PaymentMathodsViewHolders onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates the row layout without attaching it; RecyclerView attaches it itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_basket_payment_method, parent, false);
            PaymentMathodsViewHolders paymentMathodsViewHolders = new PaymentMathodsViewHolders(view);
            return paymentMathodsViewHolders;
        }

        @Override
        public void onBindViewHolder(@NonNull final PaymentMathodsViewHolders holder, final int position) {

            // Must match the index mapping in `onClick`. With both methods, row 0 is cash and row
            // 1 is online; with one method, row 0 is that method.
            if (ConstantStore.IS_PAYMENT_CASH && ConstantStore.IS_PAYMENT_ONLINE) {
                if (position == 0) {
                    holder.txtPaymentType.setText("" + Utility.getLanguageString(context, "LBL_CASH"));
                    holder.imgPaymentType.setImageResource(R.drawable.money);
                } else if (position == 1) {
                    holder.txtPaymentType.setText("" + Utility.getLanguageString(context, "LBL_ONLINE"));
                    holder.imgPaymentType.setImageResource(R.drawable.money);
                }
            } else if (ConstantStore.IS_PAYMENT_CASH && !ConstantStore.IS_PAYMENT_ONLINE) {
                if (position == 0) {
                    holder.txtPaymentType.setText("" + Utility.getLanguageString(context, "LBL_CASH"));
                    holder.imgPaymentType.setImageResource(R.drawable.money);
                }
            } else if (!ConstantStore.IS_PAYMENT_CASH && ConstantStore.IS_PAYMENT_ONLINE) {
                if (position == 0) {
                    holder.txtPaymentType.setText("" + Utility.getLanguageString(context, "LBL_ONLINE"));
                    holder.imgPaymentType.setImageResource(R.drawable.money);
                }
            }

            // Fresh layout params are built on each bind, but they are applied only to the last
            // row below.
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            // A checked row gets the filled radio icon, primary text color and a bordered card. An
            // unchecked row gets the empty icon, dark text and a plain card.
            if (arrayList.get(position).isChecked()) {
                holder.radioButton.setImageResource(R.drawable.ic_radio_check);
                // Only the first row's icon is tinted when checked or cleared when unchecked;
                // other rows' icons are never tinted here.
                if (position == 0) {
                    holder.imgPaymentType.setColorFilter(ContextCompat.getColor(getContext(),
                            R.color.colorPrimary));
                }
                holder.txtPaymentType.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.cardView.setBackground(context.getResources().getDrawable(R.drawable.btn_raisin_border_curve));
            } else {
                if (position == 0) {
                    holder.imgPaymentType.clearColorFilter();
                }
                holder.txtPaymentType.setTextColor(context.getResources().getColor(R.color.colorRaisinBlack));
                holder.radioButton.setImageResource(R.drawable.ic_radio_uncheck);
                holder.cardView.setBackground(context.getResources().getDrawable(R.drawable.white_border_slight_curve));

            }

            // The last row gets 15sdp side margins and 3sdp top and bottom margins. With two rows
            // this is row 1; with one row it is row 0.
            if (position == (arrayList.size() - 1)) {
                layoutParams.setMargins((int) context.getResources().getDimension(R.dimen._15sdp), (int) getResources().getDimension(R.dimen._3sdp), (int) getResources().getDimension(R.dimen._15sdp), (int) getResources().getDimension(R.dimen._3sdp));
                holder.cardView.setLayoutParams(layoutParams);
            }


            // The radio image forwards its click to the row, so both go through the single
            // selection handler below.
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.itemView.performClick();


                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // `position` is captured when the row is bound. Since `notifyDataSetChanged`
                    // rebinds every row, each handler gets the current index again. After the loop
                    // exactly one entry is checked.
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (i == position) {
                            arrayList.get(position).setChecked(true);
                        } else {
                            arrayList.get(i).setChecked(false);
                        }
                    }
                    // A full refresh is needed so the previously checked row, wherever it is, is
                    // redrawn as unchecked.
                    notifyDataSetChanged();
                }
            });
        }


        @Override
        public void onViewDetachedFromWindow(@NonNull PaymentMathodsViewHolders holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any running animation on a row as it leaves the window, before it can be
            // recycled.
            holder.itemView.clearAnimation();
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Holds the row's views, found once per inflated row; the label font is also set once
         * here, not on every bind.
         */
        public class PaymentMathodsViewHolders extends RecyclerView.ViewHolder {

            private RelativeLayout rlMain;
            private LinearLayout llPayment;
            private ImageView imgPaymentType;
            private TextView txtPaymentType;
            private ImageView radioButton;
            private CardView cardView;
            private ImageView imgEdit;

            public PaymentMathodsViewHolders(View itemView) {
                super(itemView);
                cardView = itemView.findViewById(R.id.cardView);
                rlMain = itemView.findViewById(R.id.rlMain);
                llPayment = itemView.findViewById(R.id.llPayment);
                imgPaymentType = itemView.findViewById(R.id.imgPaymentType);
                txtPaymentType = itemView.findViewById(R.id.txtPaymentType);
                radioButton = itemView.findViewById(R.id.radioButton);
                imgEdit = itemView.findViewById(R.id.img_edit);

                txtPaymentType.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

            }
        }
    }


    //CALL CARD LIST API
    private void callCartListApiResponse(String userid) {
        // When offline, only a dialog is shown and no request is made. The same guard opens every
        // API method in this file.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {

            // A Retrofit service is created per call. Work runs on the io scheduler, and results
            // are delivered on the main thread, so the UI can be touched in the callbacks.
            NetworkManager.createRetrofit()
                    .create(ApiService.class)
                    .callListCardApi(userid, Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<GetCardListResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The shared dialog is shown as the request starts; `onNext`,
                            // `onError` and `onComplete` each dismiss it.
                            progressBar.show(context, "");

                            Log.e("Progressbar", "Progressbarprogressbar>0");

                        }

                        @Override
                        public void onNext(Response<GetCardListResponse> apiResponse) {
                            progressBar.getDialog().dismiss();

                            // Success needs both HTTP 200 and a body status of "200"; any other
                            // body status falls through without UI changes.
                            if (apiResponse.code() == 200) {

                                if (apiResponse.body() != null) {
                                    if (apiResponse.body().getStatus().equalsIgnoreCase("200")) {

                                        MainActivity.llCartNavigate.setVisibility(View.GONE);

                                        if (apiResponse.body().getPayload().size() > 0 && apiResponse.body().getPayload() != null) {
                                            // Each returned card is appended to `paymentList`. The
                                            // loop unchecks entries by index from 0, and the line
                                            // after it re-checks index 0, making the first entry
                                            // the default.
                                            for (int i = 0; i < apiResponse.body().getPayload().size(); i++) {
                                                paymentList.add(apiResponse.body().getPayload().get(i));
                                                paymentList.get(i).setChecked(false);
                                            }
                                        }
                                        paymentList.get(0).setChecked(true);
                                        paymentMethodsItemAdapter = new PaymentMethodsItemAdapter(paymentList, googlePlayVisible);
                                        txtNoDataPaymentMethod.setVisibility(View.GONE);
                                        rv_payment_methods.setVisibility(View.VISIBLE);
                                        rv_payment_methods.setAdapter(paymentMethodsItemAdapter);

                                    }
                                }
                            } else if (apiResponse.code() == 406) {
                                // HTTP 406 keeps whatever entries the list already holds. If it
                                // has any, the first is checked; otherwise the no-method message
                                // shows.
                                if (paymentList.size() > 0 && paymentList != null) {
                                    txtNoDataPaymentMethod.setVisibility(View.GONE);
                                    paymentList.get(0).setChecked(true);
                                    paymentMethodsItemAdapter = new PaymentMethodsItemAdapter(paymentList, googlePlayVisible);
                                    rv_payment_methods.setAdapter(paymentMethodsItemAdapter);
                                } else {
                                    txtNoDataPaymentMethod.setVisibility(View.VISIBLE);

                                }

                            } else {
                                // For other codes, the error body is passed to the shared error
                                // dialog. Reading the body can throw, and that case shows a
                                // generic server-problem dialog.
                                try {
                                    if (apiResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, apiResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }


                                } catch (Exception e) {
                                    Log.e("ErrorHere", "ProgressbarErrorHere" + e.getLocalizedMessage());
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));

                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                            // A transport failure only logs and dismisses the dialog; the user
                            // sees no message.
                            Log.e("ErrorHere", "ProgressbarErrorHereError" + e.getLocalizedMessage());
                            progressBar.getDialog().dismiss();

                        }

                        @Override
                        public void onComplete() {
                            Log.e("ErrorHere", "ErrorHereComplete");
                            progressBar.getDialog().dismiss();

                        }
                    });

        }
    }


    //PLACE ORDER API CALL
    private void callPlaceOrderApi(String placeorderjson) {
        // When offline a dialog is shown and the order is not sent.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            // The serialized order JSON and the current language code are sent as the request
            // arguments.
            NetworkManager.createRetrofit()
                    .create(ApiService.class)
                    .callPlaceOrderApi(placeorderjson, "" + Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<PlaceOrderApiReponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<PlaceOrderApiReponse> apiResponse) {


                            // On success the progress dialog is left showing. The chained
                            // `callRemoveAllCartApi` dismisses it, so one spinner covers both
                            // requests.
                            if (apiResponse.code() == 200) {

                                if (apiResponse.body() != null) {
                                    if (apiResponse.body().getStatus().equalsIgnoreCase("200")) {
                                        // The applied coupon is cleared, and the user's credit is
                                        // replaced with the value returned by the server.
                                        Utility.setStringSharedPreference(context, "COUPONAPPLIED", "false");
                                        Utility.setStringSharedPreference(context, "COUPONPAYLOAD", "");
                                        Utility.setStringSharedPreference(context, "USERCREDIT", "" + apiResponse.body().getPayload().getCredit());
                                        // Clears the consumer's cart. Passing "PlaceOrder" tells
                                        // that call to open the orders screen with the new order
                                        // id once the cart is empty.
                                        callRemoveAllCartApi("consumer", Utility.getStringSharedPreferences(context, "USERID"), "PlaceOrder", "" + apiResponse.body().getPayload().getOrderId());

                                    } else {
                                        // A body status other than "200" only dismisses the
                                        // dialog, with no message.
                                        progressBar.getDialog().dismiss();
                                    }
                                } else {
                                    progressBar.getDialog().dismiss();
                                }

                            } else {
                                // For any HTTP status other than 200 the dialog is dismissed
                                // before the error message is shown.
                                progressBar.getDialog().dismiss();

                                try {
                                    if (apiResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, apiResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));

                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            Log.e("Errrormessage", "" + e.getLocalizedMessage());
                        }

                        // Nothing to do here: the dialog is closed in `onNext` or by the chained
                        // cart call.
                        @Override
                        public void onComplete() {
                        }
                    });

        }
    }


    //ONLINE ORDER PAYMENT
    private void callOrderOnlinePaymentApi(String placeorderjson) {
        // When offline a dialog is shown and no payment URL is requested.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {

            NetworkManager.createRetrofit()
                    .create(ApiService.class)
                    .callOrderOnlinePaymentApi(placeorderjson, "" + Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<OnlineOrderApiRes>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<OnlineOrderApiRes> apiResponse) {


                            if (apiResponse.code() == 200) {

                                if (apiResponse.body() != null) {
                                    if (apiResponse.body().getStatus().equalsIgnoreCase("200")) {
                                        // The pay-order numbers from the response are stored in
                                        // the shared order model before leaving this screen, so
                                        // later steps that read the model find them.
                                        ConstantStore.placeOrderModel.setPayOrderNumber("" + apiResponse.body().getPayload().getData().getPayOrder().getPayOrderNumber());
                                        ConstantStore.placeOrderModel.setPayOfficialNumber("" + apiResponse.body().getPayload().getData().getPayOrder().getPayOfficialNumber());
                                        // Opens the returned payment URL in a web view fragment on
                                        // the back stack, titled with the localized payment label.
                                        commanFragmentCallWithBackStack(new PaymentWebViewFragment("" + apiResponse.body().getPayload().getData().getUrlToPay(), "" + Utility.getLanguageString(context, "LBL_PAYMENT")));

                                    } else {
                                        progressBar.getDialog().dismiss();
                                    }
                                } else {
                                    // A null body or a status other than "200" dismisses the
                                    // dialog with no message.
                                    progressBar.getDialog().dismiss();
                                }

                            } else {

                                progressBar.getDialog().dismiss();

                                try {
                                    if (apiResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, apiResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));

                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                            progressBar.getDialog().dismiss();
                            Log.e("Errrormessage", "" + e.getLocalizedMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

        }
    }


    //PAY AMOUNT API CALL
    private void callPayAmount(final String type, String amount, String consumer_id, final String payment_transaction_id, String stripe_card_id, String stripe_profile_id) {
        // When offline a dialog is shown and no charge request is made.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {

            // Sends the payment type, amount, consumer, transaction and card profile ids, plus the
            // language code, in one request.
            NetworkManager.createRetrofit()
                    .create(ApiService.class)
                    .callPaymentAmountApi(type, amount, consumer_id, payment_transaction_id, stripe_card_id,
                            stripe_profile_id, Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<PayAmountApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(context, "");

                            Log.e("Progressbar", "Progressbarprogressbar>0");

                        }

                        @Override
                        public void onNext(Response<PayAmountApiResponse> apiResponse) {


                            if (apiResponse.code() == 200) {

                                if (apiResponse.body() != null) {
                                    if (apiResponse.body().getStatus().equalsIgnoreCase("200")) {

                                        // For "stripe" the transaction id comes from the response
                                        // payload; for any other type the id passed in is kept.
                                        // For example, type "stripe" stores the server's id.
                                        if (type.equals("stripe")) {
                                            ConstantStore.placeOrderModel.setTransaction_id("" + apiResponse.body().getPayload().getTransactionId());
                                        } else {
                                            ConstantStore.placeOrderModel.setTransaction_id("" + payment_transaction_id);
                                        }

                                        String placeOrderJson = gson.toJson(ConstantStore.placeOrderModel);

                                        Log.e("PlaceOrderJson", "PlaceOrderJson==>" + placeOrderJson);
                                        // The order is placed only after a successful charge. The
                                        // dialog stays up into `callPlaceOrderApi`.
                                        callPlaceOrderApi(placeOrderJson);

                                    } else {
                                        progressBar.getDialog().dismiss();
                                    }
                                } else {
                                    progressBar.getDialog().dismiss();
                                }

                            } else {
                                progressBar.getDialog().dismiss();

                                try {
                                    if (apiResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, apiResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }


                                } catch (Exception e) {
                                    Log.e("ErrorHere", "ProgressbarErrorHere" + e.getLocalizedMessage());
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));

                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                            Log.e("ErrorHere", "ProgressbarErrorHereError" + e.getLocalizedMessage());
                            progressBar.getDialog().dismiss();

                        }

                        @Override
                        public void onComplete() {
                            // Only logs; dismissal is left to the success, error or chained paths.
                            Log.e("ErrorHere", "ErrorHereComplete");
                        }
                    });

        }
    }


    //REMOVE ALL CART API CALL
    public void callRemoveAllCartApi(String userType, String id, final String backStatus, final String orderId) {
        // Logs the user type and id sent with the cart-clearing request.
        Log.e("userType", "callRemoveItemCartApiuserType:" + userType);
        Log.e("id", "callRemoveItemCartApiid:" + id);

        // When offline, a dialog is shown, the cart is not cleared and no navigation happens.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {

            NetworkManager.createRetrofit()
                    .create(ApiService.class)
                    .callRemoveAllCartApi(userType, id, Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<AddCartApiResponse>>() {
                        // Shows no dialog of its own. When called from `callPlaceOrderApi`, the
                        // dialog shown there is still up and is dismissed in the callbacks below.
                        @Override
                        public void onSubscribe(Disposable d) {


                        }

                        @Override
                        public void onNext(Response<AddCartApiResponse> apiResponse) {
                            // The dialog is dismissed first on every response, whatever the
                            // outcome.
                            if (progressBar != null) {
                                progressBar.getDialog().dismiss();
                            }

                            if (apiResponse.code() == 200) {

                                if (apiResponse.body() != null) {
                                    if (apiResponse.body().getStatus().equalsIgnoreCase("200")) {

                                        // After the server clears the cart, the saved restaurant,
                                        // the cart badge, both payment flags and the shared order
                                        // model are all reset. A new payment screen needs the
                                        // model set again before `onCreate`.
                                        Utility.setStringSharedPreference(context, "RESTAURANTNAME", "");
                                        Utility.setStringSharedPreference(context, "RESTAURANTID", "");
                                        MainActivity.txt_num_dishes.setVisibility(View.GONE);
                                        MainActivity.llCartNavigate.setVisibility(View.GONE);
                                        ConstantStore.IS_PAYMENT_ONLINE = false;
                                        ConstantStore.IS_PAYMENT_CASH = false;
                                        ConstantStore.placeOrderModel = null;

                                        // Navigation happens only for the "PlaceOrder" caller;
                                        // other callers just get the reset.
                                        if (backStatus.equals("PlaceOrder")) {
                                            navigateOrderScreen(orderId);
                                        }

                                    }
                                }

                            } else {
                                // For any HTTP status other than 200 the server's error body is
                                // shown after dismissing the dialog.
                                if (progressBar != null) {
                                    progressBar.getDialog().dismiss();
                                }

                                try {
                                    if (apiResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, apiResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));

                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (progressBar != null) {
                                progressBar.getDialog().dismiss();
                            }
                            Log.e("Errrormessage", "" + e.getLocalizedMessage());
                        }

                        @Override
                        public void onComplete() {
                            // Also dismisses on completion, so the dialog closes even when
                            // `onNext` took no dismiss path.
                            if (progressBar != null) {
                                progressBar.getDialog().dismiss();
                            }
                        }
                    });

        }
    }

    private void navigateOrderScreen(String orderId) {
        // `popBackStack` is asynchronous, so the entry count does not change during the loop. One
        // pop is queued per existing entry, emptying the stack.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
            fm.popBackStack();
        }
        // The orders screen receives the new order id and the "MYBASKET" type through its
        // arguments bundle.
        Fragment fragment = new OrdersFrag();

        Bundle bundle = new Bundle();
        bundle.putString("ORDERID", "" + orderId);
        bundle.putString("TYPE", "MYBASKET");
        fragment.setArguments(bundle);
        Log.e("MYBASKET", "MYBASKETEND");
        // Added without a back stack entry, so pressing back does not return to the finished
        // payment flow.
        commanFragmentCallWithoutBackStack(fragment);
        // Marks the orders tab as selected to match the screen just shown.
        TabSelectionMethod("order");
    }

    /**
     * Same replace and animations as `commanFragmentCallWithBackStack`, but with no back stack
     * entry. The fragment must be attached.
     */
    public void commanFragmentCallWithoutBackStack(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left,
                    R.anim.slide_out_from_right);
            fragmentTransaction.replace(R.id.main_frame, fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Resets all four tabs to their default text color and icons, then highlights the one named by
     * the case-insensitive tag. The tab bar must have at least four tabs with custom views
     * containing `txt_tab` and `img_tab`.
     */
    public void TabSelectionMethod(String tag) {
        View view = MainActivity.tab_main.getTabAt(0).getCustomView();
        TextView txt_tab1 = view.findViewById(R.id.txt_tab);
        ImageView img_right1 = view.findViewById(R.id.img_tab);
        View view2 = MainActivity.tab_main.getTabAt(1).getCustomView();
        TextView txt_tab2 = view2.findViewById(R.id.txt_tab);
        ImageView img_right2 = view2.findViewById(R.id.img_tab);
        View view3 = MainActivity.tab_main.getTabAt(2).getCustomView();
        TextView txt_tab3 = view3.findViewById(R.id.txt_tab);
        ImageView img_right3 = view3.findViewById(R.id.img_tab);
        View view4 = MainActivity.tab_main.getTabAt(3).getCustomView();
        TextView txt_tab4 = view4.findViewById(R.id.txt_tab);
        ImageView img_right4 = view4.findViewById(R.id.img_tab);

        // Every tab is first reset to the default color, icon and no tint, so only one tab is
        // highlighted afterwards.
        txt_tab1.setTextColor(context.getResources().getColor(R.color.colorRaisinBlack));
        txt_tab2.setTextColor(context.getResources().getColor(R.color.colorRaisinBlack));
        txt_tab3.setTextColor(context.getResources().getColor(R.color.colorRaisinBlack));
        txt_tab4.setTextColor(context.getResources().getColor(R.color.colorRaisinBlack));

        img_right1.setImageResource(R.drawable.ic_tab_home);
        img_right2.setImageResource(R.drawable.ic_tab_basket);
        img_right3.setImageResource(R.drawable.ic_tab_order);
        img_right4.setImageResource(R.drawable.ic_tab_account);

        img_right1.setColorFilter(null);
        img_right2.setColorFilter(null);
        img_right3.setColorFilter(null);
        img_right4.setColorFilter(null);


        // Tags map to tabs as explore to 0, basket to 1, order to 2 and account to 3; for example,
        // "order" highlights tab 2. An unknown tag leaves all tabs in the default style.
        if (tag.equalsIgnoreCase("explore")) {

            txt_tab1.setTextColor(context.getResources().getColor(R.color.colorPrimary));

            img_right1.setImageResource(R.drawable.ic_tab_home_active);
            img_right1.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary),
                    PorterDuff.Mode.MULTIPLY);
        } else if (tag.equalsIgnoreCase("basket")) {
            txt_tab2.setTextColor(context.getResources().getColor(R.color.colorRedOrange));

            img_right2.setImageResource(R.drawable.ic_tab_basket_active);
            img_right2.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary),
                    PorterDuff.Mode.MULTIPLY);
        } else if (tag.equalsIgnoreCase("order")) {
            txt_tab3.setTextColor(context.getResources().getColor(R.color.colorRedOrange));

            img_right3.setImageResource(R.drawable.ic_tab_order_active);
            img_right3.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary),
                    PorterDuff.Mode.MULTIPLY);
        } else if (tag.equalsIgnoreCase("Account")) {
            txt_tab4.setTextColor(context.getResources().getColor(R.color.colorRedOrange));

            img_right4.setImageResource(R.drawable.ic_tab_account_active);
            img_right4.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary),
                    PorterDuff.Mode.MULTIPLY);
        }
    }
}
