/*
 * Shows the payment-method screen: cash, Google Pay and the user's saved cards, which are fetched
 * from the server and listed in a RecyclerView. onCreateView inflates the layout and keeps the
 * root view and activity context. onViewCreated then binds the widgets, starts the card-list
 * request and fills the labels from the language strings. The field cardList is shared by
 * reference with CardAdapter, so the three network callbacks change it in place and then notify
 * the adapter. Delete and set-default requests share the apicalling flag, which blocks a second
 * such request while one is pending.
 */
package zass.clientes.view.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import retrofit2.Retrofit;

import zass.clientes.R;
import zass.clientes.api.ApiService;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.getcardapiresponse.GetCardListResponse;
import zass.clientes.bean.getcardapiresponse.PayloadGetCardListResponse;
import zass.clientes.bean.sendotp.SendOtpApiResponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.MainActivityContext;
import zass.clientes.utils.Utility;
import zass.clientes.widgets.CustomProgressBar;

/**
 * Acts as its own click listener for the toolbar back arrow and the payment-method rows; onClick
 * routes each view id to a screen.
 */
public class PaymentMethodListFragment extends Fragment implements View.OnClickListener {

    /**
     * The activity the fragment is attached to, captured in onCreateView; every dialog, preference
     * read and language lookup uses it.
     */
    Context mContext;
    /**
     * Root of the inflated layout. initView looks up all widgets from it, so it must be set before
     * onViewCreated runs.
     */
    View view;

    private ImageView imgHomeasup, img2;
    private TextView tvPaymentMethodLBL, tvCashLBL, tvCreditCardLBL, tvGooglePayLBL, tvAddNewCardLBL, tvCreditCardsLBL;
    private ImageView imgCash, imgCreditCard, imgGooglePay;
    private RecyclerView rvCardList;
    private TextView toolbarTitle;
    /**
     * Replaced by a new instance when the card list loads; the delete and set-default callbacks
     * notify whichever instance is current.
     */
    CardAdapter cardAdapter;
    private FrameLayout rlCardList;
    private LinearLayout llCash, llCardAvailable, llCardNotAvailable, llGooglePay;
    /**
     * One dialog shared by all three requests: shown in onSubscribe and dismissed from onNext,
     * onError and onComplete.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * The same list object is handed to every CardAdapter, so clearing or removing entries here
     * changes what the adapter shows. It holds the payloads of the last successful card-list
     * response.
     */
    List<PayloadGetCardListResponse> cardList = new ArrayList<>();
    /**
     * True from the moment a delete or set-default request subscribes until it completes or
     * errors; both methods return early while it is set. The card-list request neither reads nor
     * sets it.
     */
    boolean apicalling = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_payment_method_list, container, false);
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first: setLabel writes to the TextViews that initView looks up, and
        // they are null until then.
        initView();
        setLabel();
    }

    /**
     * Fills every label with the translated text for its key; the credit-card row title and the
     * saved-cards header share the same key.
     */
    private void setLabel() {
        tvPaymentMethodLBL.setText("" + Utility.getLanguageString(mContext, "LBL_PAYMENT_METHOD"));
        tvCashLBL.setText("" + Utility.getLanguageString(mContext, "LBL_CASH"));
        tvCreditCardLBL.setText("" + Utility.getLanguageString(mContext, "LBL_CREDIT_DEBIT_CARD"));
        tvGooglePayLBL.setText("" + Utility.getLanguageString(mContext, "LBL_GOOGLE_PAY"));
        tvAddNewCardLBL.setText("" + Utility.getLanguageString(mContext, "LBL_ADD_NEW"));
        tvCreditCardsLBL.setText("" + Utility.getLanguageString(mContext, "LBL_CREDIT_DEBIT_CARD"));
    }

    /**
     * Looks up the widgets, routes their clicks to onClick, attaches an adapter over the
     * still-empty cardList, then starts loading the saved cards for the user id stored under
     * USERID.
     */
    private void initView() {

        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        img2 = view.findViewById(R.id.img2);
        tvPaymentMethodLBL = view.findViewById(R.id.tvPaymentMethodLBL);
        llCash = view.findViewById(R.id.llCash);
        imgCash = view.findViewById(R.id.imgCash);
        tvCashLBL = view.findViewById(R.id.tvCashLBL);
        rlCardList = view.findViewById(R.id.rlCardList);
        llCardAvailable = view.findViewById(R.id.llCardAvailable);
        tvCreditCardsLBL = view.findViewById(R.id.tvCreditCardsLBL);
        rvCardList = view.findViewById(R.id.rvCardList);
        llCardNotAvailable = view.findViewById(R.id.llCardNotAvailable);
        imgCreditCard = view.findViewById(R.id.imgCreditCard);
        tvCreditCardLBL = view.findViewById(R.id.tvCreditCardLBL);
        llGooglePay = view.findViewById(R.id.llGooglePay);
        imgGooglePay = view.findViewById(R.id.imgGooglePay);
        tvGooglePayLBL = view.findViewById(R.id.tvGooglePayLBL);
        tvAddNewCardLBL = view.findViewById(R.id.tvAddNewCardLBL);

        imgHomeasup.setOnClickListener(this);
        llCash.setOnClickListener(this);
        tvCreditCardLBL.setOnClickListener(this);
        llCardNotAvailable.setOnClickListener(this);
        llGooglePay.setOnClickListener(this);
        tvAddNewCardLBL.setOnClickListener(this);
        tvCreditCardLBL.setOnClickListener(this);
        // Attaching the adapter before the request returns gives the RecyclerView an adapter from
        // the start; the success callback later swaps in a new one over the same list.
        rvCardList.setLayoutManager(new LinearLayoutManager(mContext));
        cardAdapter = new CardAdapter(cardList);
        rvCardList.setAdapter(cardAdapter);
        callCartListApiResponse(Utility.getStringSharedPreferences(mContext, "USERID"));

    }

    /**
     * Requests the saved cards for userid in the current language; without a connection only a
     * dialog is shown and nothing is requested. The request runs on the io scheduler and every
     * callback runs on the main thread, so the views can be touched directly.
     */
    private void callCartListApiResponse(String userid) {
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            Retrofit retrofit = NetworkManager.createRetrofit();
            ApiService restInterface = retrofit.create(ApiService.class);
            Observable<Response<GetCardListResponse>> callListCardApi = restInterface.callListCardApi(userid, Utility.getLanguageString(mContext, "LANGUAGE_CODE"));
            callListCardApi.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<GetCardListResponse>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            progressBar.show(mContext, "");
                            Log.e("Progressbar", "Progressbarprogressbar>0");
                        }

                        @Override
                        public void onNext(Response<GetCardListResponse> apiResponse) {
                            progressBar.getDialog().dismiss();
                            // Three outcomes. HTTP 200 with body status "200" replaces the list;
                            // HTTP 406 is treated as having no cards; any other code shows the
                            // server's error body. HTTP 200 with a different body status leaves
                            // the screen unchanged apart from closing the progress dialog.
                            if (apiResponse.code() == 200) {
                                if (apiResponse.body() != null && apiResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    // Clear then add, so the list object shared with the adapter
                                    // stays the same while its contents are replaced.
                                    cardList.clear();
                                    cardList.addAll(apiResponse.body().getPayload());
                                    if (cardList.size() > 0 && cardList != null) {
                                        // All cards start unchecked; only a later successful
                                        // set-default call marks one.
                                        for (int i = 0; i < cardList.size(); i++) {
                                            cardList.get(i).setChecked(false);
                                        }
                                        // With, say, two cards returned, the card section shows
                                        // and the empty-state row hides; with zero cards it is the
                                        // other way round.
                                        llCardNotAvailable.setVisibility(View.GONE);
                                        llCardAvailable.setVisibility(View.VISIBLE);
                                        cardAdapter = new CardAdapter(cardList);
                                        rvCardList.setAdapter(cardAdapter);
                                    } else {
                                        llCardNotAvailable.setVisibility(View.VISIBLE);
                                        llCardAvailable.setVisibility(View.GONE);
                                    }
                                }
                            }else if (apiResponse.code() == 406) {
                                llCardNotAvailable.setVisibility(View.VISIBLE);
                                llCardAvailable.setVisibility(View.GONE);
                            } else {
                                // Reading errorBody can throw, and a failure there falls back to
                                // the generic server-problem dialog. A null error body shows
                                // nothing.
                                try {
                                    if (apiResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, apiResponse.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    Log.e("ErrorHere", "ProgressbarErrorHere" + e.getLocalizedMessage());
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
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
                            Log.e("ErrorHere", "ErrorHereComplete");
                            // A successful response reaches both onNext and onComplete, so dismiss
                            // is called twice on that path.
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    @Override
    public void onClick(View view) {
        // The credit-card rows and "Add new" open the add-card screen; Google Pay its info screen.
        switch (view.getId()) {
            case R.id.img_homeasup:
                // The back arrow hands control to the main activity's back handling.
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.llCash:
                commanFragmentCallWithoutBackStack(new CashInfoFragment(""));
                break;
            case R.id.tvCreditCardLBL:
            case R.id.llCardNotAvailable:
            case R.id.tvAddNewCardLBL:
                commanFragmentCallWithBackStack(new AddPaymentFrag());
                break;
            case R.id.llGooglePay:
                commanFragmentCallWithBackStack(new GooglePayInfoFragment());
                break;
        }
    }
    /**
     * Adds the transaction to the back stack just as commanFragmentCallWithBackStack does, so
     * pressing Back after opening the cash screen returns here.
     */
    public void commanFragmentCallWithoutBackStack(Fragment newFregment) {
        Fragment mFragment = newFregment;
        if (mFragment != null) {
            FragmentTransaction transaction = ((FragmentActivity) getActivity()).getSupportFragmentManager().beginTransaction();
            // The four animations are enter, exit, popEnter and popExit: the new screen slides in
            // from the right, and on Back the old one slides back in from the left.
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            // replace removes this fragment from main_frame. Because the transaction is on the
            // back stack, this fragment's view is destroyed and rebuilt on return, which runs
            // initView and repeats the card-list request.
            transaction.replace(R.id.main_frame, mFragment);
            transaction.addToBackStack("");
            transaction.commit();
        }
    }

    /**
     * Used for the add-card and Google Pay screens; the null check only skips when a caller passes
     * null, which onClick never does.
     */
    public void commanFragmentCallWithBackStack(Fragment newFregment) {
        Fragment mFragment = newFregment;
        if (mFragment != null) {
            FragmentTransaction transaction = ((FragmentActivity) getActivity()).getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.replace(R.id.main_frame, mFragment);
            transaction.addToBackStack("");
            transaction.commit();
        }
    }

    /**
     * Shows one row per card. The constructor stores the given list itself, not a copy, so changes
     * to cardList are seen here.
     */
    public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {

        /**
         * The initial empty list is replaced in the constructor, so rows always come from the list
         * passed in.
         */
        List<PayloadGetCardListResponse> cardModelList = new ArrayList<>();

        public CardAdapter(List<PayloadGetCardListResponse> cardModelList) {
            this.cardModelList = cardModelList;
        }

        @NonNull
        @Override
        public CardViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new CardViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.listrow_card, viewGroup, false));
        }

        /**
         * Shows the last four digits behind a masked prefix and picks a brand icon by
         * case-insensitive name match, falling back to a generic card icon. For example, brand
         * "VISA" gets the Visa icon and "JCB" gets the generic one. Both listeners capture the
         * position at bind time, which is why the delete callback refreshes every row.
         */
        @SuppressLint("ResourceType")
        @Override
        public void onBindViewHolder(@NonNull CardViewHolder holder, final int position) {
            /* Card Detail show */
            holder.tvCardNumber.setText("**** **** **** " + cardModelList.get(position).getLast4());

            /* Card Type show */
            if (cardModelList.get(position).getBrand().equalsIgnoreCase("Visa")) {
                holder.imgCardType.setImageResource(R.drawable.visa);
            } else if (cardModelList.get(position).getBrand().equalsIgnoreCase("Mastercard")) {
                holder.imgCardType.setImageResource(R.drawable.ic_mastercard);
            } else if (cardModelList.get(position).getBrand().equalsIgnoreCase("American Express")) {
                holder.imgCardType.setImageResource(R.drawable.american_express);
            } else if (cardModelList.get(position).getBrand().equalsIgnoreCase("Discover")) {
                holder.imgCardType.setImageResource(R.drawable.discover);
            } else {
                holder.imgCardType.setImageResource(R.drawable.ic_credit_card);
            }
            // Delete passes the card's customer and id; position is used later to remove the same
            // entry from cardList.
            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callDeleteCardApi(cardModelList.get(position).getCustomer(),cardModelList.get(position).getId(),position);
                }
            });
            // Requests that this card become the default; the callback then checks it and unchecks
            // all others.
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callDefaultCardApi(cardModelList.get(position).getCustomer(),cardModelList.get(position).getId(),position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return cardModelList.size();
        }

        /**
         * cardModelList is the fragment's cardList, so this replaces the fragment's data too and
         * then redraws every row.
         */
        public void updateList(List<PayloadGetCardListResponse> cardList) {
            this.cardModelList.clear();
            this.cardModelList.addAll(cardList);
            notifyDataSetChanged();
        }

        public class CardViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout llMainCard;
            private ImageView imgCardType;
            private TextView tvCardNumber;
            private RadioButton radioButton;
            private ImageView imgDelete;
            private View viewDivider;

            public CardViewHolder(@NonNull View itemView) {
                super(itemView);

                llMainCard = itemView.findViewById(R.id.llMainCard);
                imgCardType = itemView.findViewById(R.id.imgCardType);
                tvCardNumber = itemView.findViewById(R.id.tvCardNumber);
                radioButton = itemView.findViewById(R.id.radioButton);
                imgDelete = itemView.findViewById(R.id.imgDelete);
                viewDivider = itemView.findViewById(R.id.viewDivider);
                // The radio button starts hidden for every row; nothing in onBindViewHolder makes
                // it visible again.
                radioButton.setVisibility(View.GONE);
            }
        }

    }
    /**
     * Deletes the card identified by customer and id, then removes index position from cardList.
     * Returns at once while another delete or set-default request is pending.
     */
    private void callDeleteCardApi(String customer, String id, final int position) {
        if (apicalling) {
            return;
        }
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            Retrofit retrofit = NetworkManager.createRetrofit();
            ApiService restInterface = retrofit.create(ApiService.class);
            Observable<Response<SendOtpApiResponse>> deleteCardObservable = restInterface.callDeleteCardApi(customer,id, Utility.getLanguageString(mContext, "LANGUAGE_CODE"));
            deleteCardObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            // Set in onSubscribe, before any response arrives, so a second tap
                            // while waiting hits the early return.
                            apicalling = true;
                            progressBar.show(mContext, "");
                            Log.e("Progressbar", "Progressbarprogressbar>0");
                        }

                        @Override
                        public void onNext(Response<SendOtpApiResponse> apiResponse) {
                            progressBar.getDialog().dismiss();
                            if (apiResponse.code() == 200) {
                                if (apiResponse.body() != null && apiResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    // Removes by index, so position must still match the deleted
                                    // card. notifyDataSetChanged afterwards rebinds every row so
                                    // each listener picks up its shifted position. For example,
                                    // after deleting index 0 of three cards, the former index 1 is
                                    // rebound with position 0.
                                    cardList.remove(position);
                                    cardAdapter.notifyItemRemoved(position);
                                    cardAdapter.notifyDataSetChanged();
                                    // Deleting the last card switches to the empty-state row,
                                    // which opens the add-card screen.
                                    if(cardList.size() == 0) {
                                        llCardAvailable.setVisibility(View.GONE);
                                        llCardNotAvailable.setVisibility(View.VISIBLE);
                                    }
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_CARD_DELETED_SUCCESSFULLY"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                }
                            }else {
                                // Any HTTP code other than 200 lands here; the server's error body
                                // is shown if present.
                                Log.e("ErrorHere", "ProgressbarErrorHereException");
                                try {
                                    if (apiResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, apiResponse.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    Log.e("ErrorHere", "ProgressbarErrorHere" + e.getLocalizedMessage());
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ErrorHere", "ProgressbarErrorHereError" + e.getLocalizedMessage());

                            progressBar.getDialog().dismiss();
                            // Clearing the flag on both terminal events lets the user act again
                            // after either a failure or a success.
                            apicalling = false;
                        }

                        @Override
                        public void onComplete() {
                            Log.e("ErrorHere", "ErrorHereComplete");

                            progressBar.getDialog().dismiss();
                            apicalling = false;
                        }
                    });
        }
    }
    /**
     * Asks the server to make the given card the default. On success it marks only index position
     * as checked in cardList and redraws the rows. Shares the apicalling guard with
     * callDeleteCardApi.
     */
    private void callDefaultCardApi(String customer, String id, final int position) {
        if (apicalling) {
            return;
        }
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            Retrofit retrofit = NetworkManager.createRetrofit();
            ApiService restInterface = retrofit.create(ApiService.class);
            Observable<Response<GetCardListResponse>> setDefaultCardObservable = restInterface.callSetDefaultCardApi(customer,id, Utility.getLanguageString(mContext, "LANGUAGE_CODE"));
            setDefaultCardObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<GetCardListResponse>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            apicalling = true;
                            progressBar.show(mContext, "");
                            Log.e("Progressbar", "Progressbarprogressbar>0");
                        }

                        @Override
                        public void onNext(Response<GetCardListResponse> apiResponse) {
                            progressBar.getDialog().dismiss();
                            if (apiResponse.code() == 200) {
                                if (apiResponse.body() != null && apiResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    // Example: with three cards and position 1, the loop leaves
                                    // the flags false, true, false.
                                    for (int i = 0; i < cardList.size(); i++) {
                                        if (i == position) {
                                            cardList.get(position).setChecked(true);
                                        } else {
                                            cardList.get(i).setChecked(false);
                                        }
                                    }
                                    cardAdapter.notifyDataSetChanged();
                                    // The success text here is a literal rather than a language
                                    // key, so it is not translated.
                                    GlobalMethods.Dialog(mContext, "Card set as default successfully.", "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                }
                            }else {
                                Log.e("ErrorHere", "ProgressbarErrorHereException");
                                try {
                                    if (apiResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, apiResponse.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    Log.e("ErrorHere", "ProgressbarErrorHere" + e.getLocalizedMessage());
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ErrorHere", "ProgressbarErrorHereError" + e.getLocalizedMessage());

                            progressBar.getDialog().dismiss();
                            apicalling = false;
                        }

                        @Override
                        public void onComplete() {
                            Log.e("ErrorHere", "ErrorHereComplete");

                            progressBar.getDialog().dismiss();
                            apicalling = false;
                        }
                    });
        }
    }
}
