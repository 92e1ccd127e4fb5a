/*
 * Shows the signed-in customer's wallet. It fetches the wallet history for the stored user id
 * through Retrofit with RxJava and shows a shimmer placeholder while loading. It then fills a
 * RecyclerView of transactions and the balance, or shows a no-data panel when the list is empty.
 * onCreateView captures the activity as mContext, then onViewCreated runs initView, setFont and
 * setLabel in that order, and initView binds the views, wires the adapter and starts the request.
 * The inner adapter reads fragment state, namely the currency stored by the response handler and
 * the fragment's context for labels. The from value given at construction decides whether the
 * top-left button opens the side menu or goes back.
 */
package zass.clientes.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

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
import zass.clientes.bean.mywalletapiresponse.MyWalletResponse;
import zass.clientes.bean.mywalletapiresponse.Payload_MyWalletResponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.MainActivityContext;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;

public class MyWalletFragment extends Fragment implements View.OnClickListener {
    View view;
    FavouriteRestaurantAdapter favouriteRestaurantAdapter;
    private RecyclerView rvFavouriteRestauarnt;
    private LinearLayout llNoData;
    private ImageView imgNodata, imgHomeasup;
    private TextView txtNoData, txtFavouriteRestaurantLBL;
    private String languagecode = "";
    private String userid;
    private Context mContext;
    private TextView toolbar_title;
    Toolbar toolbarParent;
    /**
     * Empty unless set by the one-argument constructor; only the value "menu" (in any case)
     * changes behaviour.
     */
    String from = "";
    private TextView txtNoDataDescription, txt_profile_title, txt_available_balance;
    ShimmerFrameLayout shimmerFrameLayout;
    /**
     * Handed to the adapter at creation, so at first the adapter holds this same list object;
     * onNext later points this field at a new list.
     */
    List<Payload_MyWalletResponse> myWalletResponseArrayList = new ArrayList<>();
    /**
     * Currency text from the last successful non-empty response, appended to every row amount;
     * empty until a response sets it.
     */
    private String currancy = "";

    /**
     * When Android recreates the fragment it uses this no-argument constructor, so from falls back
     * to "" and the button behaves as a back arrow.
     */
    public MyWalletFragment() {
    }

    public MyWalletFragment(String from) {
        this.from = from;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_my_wallet, container, false);
        // Must run before onViewCreated, because initView, setFont and setLabel all read mContext.
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first: setFont and setLabel use the views it finds, and setLabel then
        // overwrites some texts it set.
        initView();
        setFont();
        setLabel();
    }

    /**
     * Runs after initView, so txtNoData ends with the wallet prompt rather than the text initView
     * set, and the toolbar title is written a second time.
     */
    private void setLabel() {
        txtFavouriteRestaurantLBL.setText("" + Utility.getLanguageString(mContext, "LBL_MY_WALLET"));
        toolbar_title.setText("" + Utility.getLanguageString(mContext, "LBL_MY_WALLET"));
        txtNoData.setText("" + Utility.getLanguageString(mContext, "LBL_WALLET_MAKE_YOUR_FIRST_ORDER_AND_START_WINNING"));
        txtNoDataDescription.setText("" + Utility.getLanguageString(mContext, "LBL_YOUR_FIRST_ORDER_START_EARNING"));
        txt_available_balance.setText("" + Utility.getLanguageString(mContext, "LBL_BALANCE"));
    }

    private void initView() {
        // languagecode is stored but not read anywhere else in this fragment.
        languagecode = "" + Utility.getLanguageString(mContext, "LANGUAGE_CODE");
        // The saved user id is the customer id sent to the wallet history call.
        userid = Utility.getStringSharedPreferences(mContext, "USERID");
        txtFavouriteRestaurantLBL = view.findViewById(R.id.txt_favourite_restaurantLBL);
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbar_title = view.findViewById(R.id.toolbar_title);
        rvFavouriteRestauarnt = view.findViewById(R.id.rv_favourite_restauarnt);
        llNoData = view.findViewById(R.id.llNoData);
        imgNodata = view.findViewById(R.id.imgNodata);
        txtNoData = view.findViewById(R.id.txtNoData);
        txt_profile_title = view.findViewById(R.id.txt_profile_title);
        txt_available_balance = view.findViewById(R.id.txt_available_balance);
        txtNoDataDescription = view.findViewById(R.id.txtNoDataDescription);
        shimmerFrameLayout = view.findViewById(R.id.shimmer_view_container);
        rvFavouriteRestauarnt.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with the fragment's list object, which is empty here; rows appear
        // only after updateList.
        favouriteRestaurantAdapter = new FavouriteRestaurantAdapter(myWalletResponseArrayList);
        rvFavouriteRestauarnt.setAdapter(favouriteRestaurantAdapter);
        txtNoData.setText("" + Utility.getLanguageString(mContext, "LBL_WHERE_IS_THE_LOVE"));
        // Uses requireContext(), which throws if the fragment is no longer attached; mContext is
        // the same activity, captured earlier.
        toolbar_title.setTextColor(requireContext().getResources().getColor(R.color.colorWhite));
        toolbar_title.setText("" + Utility.getLanguageString(requireContext(), "LBL_MY_WALLET"));
        imgHomeasup.setOnClickListener(this);
        // A "menu" origin shows a menu icon; any other origin keeps the layout's default image.
        if (from.equalsIgnoreCase("menu")) {
            imgHomeasup.setImageResource(R.drawable.ic_menu);
        }
        // Starts the request immediately, before setFont and setLabel run; its callbacks arrive
        // later on the main thread.
        callGetCustomerWalletHistory(userid);
    }

    private void setFont() {
        txtFavouriteRestaurantLBL.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        toolbar_title.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtNoData.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtNoDataDescription.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txt_profile_title.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txt_available_balance.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_homeasup:
                // Same test as in initView, so the icon and the action always agree.
                if (from.equalsIgnoreCase("menu")) {
                    // Opens the side menu through a static field on MainActivity, so that field
                    // must already be set.
                    MainActivity.resideMenu.openMenu(0);

                } else {
                    MainActivityContext.getMainActivity().onBackPressed();
                }
                break;
        }
    }

    private void callGetCustomerWalletHistory(
            String customerId
    ) {
        // Without a connection only a dialog is shown; the shimmer never starts and the views keep
        // their layout defaults.
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            // The request runs on the io scheduler and every callback runs on the main thread,
            // which is what lets them touch views.
            NetworkManager.createRetrofit().create(ApiService.class).callGetCustomerWalletHistory(customerId).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<MyWalletResponse>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // Hides both the list and the no-data panel while the shimmer is
                            // shown, so the result handlers decide which of them reappears.
                            rvFavouriteRestauarnt.setVisibility(View.GONE);
                            llNoData.setVisibility(View.GONE);
                            shimmerFrameLayout.startShimmerAnimation();
                            shimmerFrameLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(Response<MyWalletResponse> ResponseGetCustomerWalletHistory) {
                            // The shimmer stops as soon as any response arrives, whatever its
                            // status.
                            shimmerFrameLayout.stopShimmerAnimation();
                            shimmerFrameLayout.setVisibility(View.GONE);
                            // Success needs both HTTP 200 and a body status of the string "200";
                            // if the body is null or its status differs, the list and panel stay
                            // hidden and nothing is shown.
                            if (ResponseGetCustomerWalletHistory.code() == 200) {
                                if (ResponseGetCustomerWalletHistory.body() != null) {
                                    if (ResponseGetCustomerWalletHistory.body().getStatus().equalsIgnoreCase("200")) {
                                        // A new list is needed because the adapter holds the old
                                        // list object and updateList clears it before copying;
                                        // passing that same object would empty it before the copy.
                                        myWalletResponseArrayList = new ArrayList<>();
                                        myWalletResponseArrayList.addAll(ResponseGetCustomerWalletHistory.body().getPayload().getPayload());
                                        // Only a non-empty history shows the balance; an empty one
                                        // shows the no-data panel and leaves the balance text as
                                        // laid out.
                                        if (myWalletResponseArrayList.size() > 0 && myWalletResponseArrayList != null) {
                                            llNoData.setVisibility(View.GONE);
                                            // A negative balance is shown in red, for example -3.5
                                            // gives red text "-3.50" followed by the currency;
                                            // zero or positive is black.
                                            if (isNegative(ResponseGetCustomerWalletHistory.body().getPayload().getWallet_balance())) {
                                                txt_profile_title.setTextColor(mContext.getResources().getColor(R.color.red));
                                            } else {
                                                txt_profile_title.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
                                            }
                                            // Formats to two decimals using the device's default
                                            // locale, so the decimal separator can be a comma.
                                            txt_profile_title.setText(String.format("%.2f", ResponseGetCustomerWalletHistory.body().getPayload().getWallet_balance()) + " " + ResponseGetCustomerWalletHistory.body().getPayload().getCurrency());
                                            // Stored before updateList so every row bound
                                            // afterwards appends this currency.
                                            currancy = ResponseGetCustomerWalletHistory.body().getPayload().getCurrency();
                                            rvFavouriteRestauarnt.setVisibility(View.VISIBLE);
                                            favouriteRestaurantAdapter.updateList(myWalletResponseArrayList);
                                        } else {
                                            rvFavouriteRestauarnt.setVisibility(View.GONE);
                                            llNoData.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            } else if (ResponseGetCustomerWalletHistory.code() == 502) {
                                // For a 502 the balance reads "0.00" with no currency, and the
                                // no-data panel is shown while the list stays hidden from
                                // onSubscribe.
                                txt_profile_title.setText("0.00");
                                llNoData.setVisibility(View.VISIBLE);
                            } else {
                                shimmerFrameLayout.stopShimmerAnimation();
                                shimmerFrameLayout.setVisibility(View.GONE);
                                try {
                                    // A null error body shows no message; otherwise the body text
                                    // is passed on for the error dialog.
                                    if (ResponseGetCustomerWalletHistory.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, ResponseGetCustomerWalletHistory.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(
                                            mContext,
                                            "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"),
                                            "" + Utility.getLanguageString(mContext, "LBL_OK")
                                    );
                                }
                            }
                        }

                        @Override
                        public void onError(
                                @NonNull Throwable e
                        ) {
                            // A failed request only removes the shimmer; the list and no-data
                            // panel stay hidden and no message is shown.
                            shimmerFrameLayout.stopShimmerAnimation();
                            shimmerFrameLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onComplete() {
                            // Also stops the shimmer, so it is removed even if no onNext arrives
                            // before completion.
                            shimmerFrameLayout.stopShimmerAnimation();
                            shimmerFrameLayout.setVisibility(View.GONE);
                        }
                    });
        }
    }

    public boolean isNegative(
            double value
    ) {
        // Zero counts as not negative, so a zero balance is shown in black.
        return value < 0;
    }

    /**
     * An inner class rather than a static one, so rows can use the fragment's context, resources,
     * mContext and currancy.
     */
    public class FavouriteRestaurantAdapter extends RecyclerView.Adapter<FavouriteRestaurantAdapter.FavouriteRestaurantViewHolder> {
        /**
         * This initial empty list is replaced by the constructor argument.
         */
        List<Payload_MyWalletResponse> arrayList = new ArrayList<>();

        public FavouriteRestaurantAdapter(
                List<Payload_MyWalletResponse> arrayList
        ) {
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public FavouriteRestaurantViewHolder onCreateViewHolder(
                @NonNull ViewGroup viewGroup,
                int i
        ) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listrow_my_wallet, viewGroup, false);
            return new FavouriteRestaurantViewHolder(view);
        }

        /**
         * Clears its own list and copies the new items into it, so the caller must pass a
         * different list object; then redraws every row.
         */
        public void updateList(
                List<Payload_MyWalletResponse> updatedList
        ) {
            arrayList.clear();
            arrayList.addAll(updatedList);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(
                @NonNull FavouriteRestaurantAdapter.FavouriteRestaurantViewHolder holder,
                final int position
        ) {
            // Picks the row title in three cases. When the customer name is missing or empty the
            // "##" placeholder takes the credit id, otherwise it takes the name. For example a
            // "credit" row whose message contains "Refund for cancel order", with an empty name
            // and credit id 57, shows the refund label with 57 in place of "##".
            if (arrayList.get(position).getCustomerName() != null) {
                if (arrayList.get(position).getCustomerName().isEmpty()) {
                    // The type is lower-cased first, so "Credit" and "CREDIT" also match; a null
                    // type or message would throw here.
                    if (arrayList.get(position).getType().toLowerCase().equals("credit") && arrayList.get(position).getMessage().contains("Refund for cancel order")) {
                        holder.txt_item_name.setText("" + Utility.getLanguageString(requireContext(), "LBL_REFUND_FOR_CANCEL_ORDER").replace("##", "" + arrayList.get(position).getCredit_id()));
                    } else if (arrayList.get(position).getMessage().toString().contains("transferred")) {
                        holder.txt_item_name.setText("" + arrayList.get(position).getMessage());

                    } else {
                        // Any other message falls back to the won-by-order label with the credit
                        // id.
                        holder.txt_item_name.setText("" + Utility.getLanguageString(requireContext(), "LBL_WIN_BY_ORDER_OF_CREDIT").replace("##", "" + arrayList.get(position).getCredit_id()));
                    }
                } else {
                    if (arrayList.get(position).getType().toLowerCase().equals("credit") && arrayList.get(position).getMessage().contains("Refund for cancel order")) {
                        holder.txt_item_name.setText("" + Utility.getLanguageString(requireContext(), "LBL_REFUND_FOR_CANCEL_ORDER").replace("##", "" + arrayList.get(position).getCustomerName()));
                    } else if (arrayList.get(position).getMessage().toString().contains("transfer")) {
                        holder.txt_item_name.setText("" + arrayList.get(position).getMessage());
                    } else {
                        holder.txt_item_name.setText("" + Utility.getLanguageString(requireContext(), "LBL_WIN_BY_ORDER_OF_CREDIT").replace("##", "" + arrayList.get(position).getCustomerName()));
                    }
                }
            } else {
                if (arrayList.get(position).getType().toLowerCase().equals("credit") && arrayList.get(position).getMessage().contains("Refund for cancel order")) {
                    holder.txt_item_name.setText("" + Utility.getLanguageString(requireContext(), "LBL_REFUND_FOR_CANCEL_ORDER").replace("##", "" + arrayList.get(position).getCredit_id()));
                } else if (arrayList.get(position).getMessage().toString().contains("transfer")) {
                    holder.txt_item_name.setText("" + arrayList.get(position).getMessage());
                } else {
                    holder.txt_item_name.setText("" + Utility.getLanguageString(requireContext(), "LBL_WIN_BY_ORDER_OF_CREDIT").replace("##", "" + arrayList.get(position).getCredit_id()));
                }
            }
            holder.txt_address.setText("" + arrayList.get(position).getDate());
            // Only a "credit" type is shown as a green plus amount; every other type is a red
            // minus amount.
            if (arrayList.get(position).getType().toLowerCase().equals("credit")) {
                holder.txt_rest_avail_status.setTextColor(getResources().getColor(R.color.colorGreen));
                holder.txt_item_name.setTextColor(getResources().getColor(R.color.colorDarkGrey));
                holder.txt_rest_avail_status.setText("+ " + String.format("%.2f", arrayList.get(position).getAmount()) + " " + currancy);
            } else {
                // Non-credit rows replace the title chosen above with the fixed label for credit
                // spent on an order.
                holder.txt_item_name.setText("" + Utility.getLanguageString(requireContext(), "LBL_CREDIT_USE_FOR_ORDER"));
                holder.txt_item_name.setTextColor(getResources().getColor(R.color.red));
                holder.txt_rest_avail_status.setTextColor(getResources().getColor(R.color.red));
                // The amount is printed with a leading "- " regardless of its own sign, with two
                // decimals and the stored currency.
                holder.txt_rest_avail_status.setText("- " + String.format("%.2f", arrayList.get(position).getAmount()) + " " + currancy);
            }
            // Runs last, so for a "customer" user type the raw message replaces any title set
            // above, while keeping the colour already chosen.
            if(arrayList.get(position).getUserType().equals("customer"))
            {
                Log.e("getMessage()", "messageinner --"+ arrayList.get(position).getMessage()+"=="+ arrayList.get(position).getUserType()+"=="+position);
                holder.txt_item_name.setText(""+arrayList.get(position).getMessage());
            }
            // The click listener does nothing, so tapping a row has no effect.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        @Override
        public int getItemCount() {
            // Row count follows the adapter's own list, which only updateList fills.
            return arrayList.size();
        }

        public class FavouriteRestaurantViewHolder extends RecyclerView.ViewHolder {
            TextView txt_rating, txt_rest_avail_status, txt_address, txt_item_name;

            /**
             * Fonts are set once per holder here, so binding only changes text and colour.
             */
            public FavouriteRestaurantViewHolder(@NonNull View itemView) {
                super(itemView);
                txt_item_name = itemView.findViewById(R.id.txt_item_name);
                txt_address = itemView.findViewById(R.id.txt_address);
                txt_rest_avail_status = itemView.findViewById(R.id.txt_rest_avail_status);
                txt_item_name.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
                txt_address.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txt_rest_avail_status.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
            }
        }
    }
}
