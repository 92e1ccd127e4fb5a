/*
 * Shows the signed-in user's past orders in a list. Once the view exists, init reads the stored
 * user id and language code, attaches a PastAdapter to the RecyclerView and calls getPastOrderApi.
 * That method requests orders of type "past" on a background thread and handles the result on the
 * main thread. While the request runs, a shimmer placeholder replaces the list, and the response
 * then chooses between the list and a no-data panel. Each row binds one order, and tapping a
 * delivered order opens its detail screen in the activity's main frame with a back-stack entry.
 */
package zass.clientes.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

import zass.clientes.R;
import zass.clientes.api.ApiService;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.orderlistapiresponse.OrderListApiReponse;
import zass.clientes.bean.orderlistapiresponse.Payload_OrderListApiReponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;
import zass.clientes.widgets.CustomProgressBar;

public class OrderPastFrag extends Fragment {

    Context mContext;
    RecyclerView rv_past;
    ShimmerFrameLayout shimmerFrameLayout;
    TextView txtNoDataAddress;
    private LinearLayout llNoDataFound;
    /**
     * This is the list instance first handed to the adapter. A successful response later points
     * this field at the payload list, but the adapter keeps the original instance, so new data
     * reaches it only through updateOrderList.
     */
    List<Payload_OrderListApiReponse> orderPastList = new ArrayList<>();
    PastAdapter pastAdapter;
    /**
     * Request type sent to the order-list call; this fragment always asks for "past".
     */
    String requestType = "past";
    String userId = "";

    private CustomProgressBar progressBar = new CustomProgressBar();
    private String languagecode = "";

    public OrderPastFrag() {
        // Required empty public constructor
    }

    /**
     * mContext is set here from the host activity, so it is null until onCreateView runs; init,
     * the adapter and every PastHolder read it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_past, container, false);
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // init looks up child views, so it has to run after the view has been inflated.
        init(view);
    }

    /**
     * The order of steps matters: the user id and language code are read before the request, and
     * the adapter is attached before getPastOrderApi runs, so updateOrderList has a target when
     * data arrives.
     */
    private void init(View view) {
        userId = Utility.getStringSharedPreferences(mContext, "USERID");
        languagecode = Utility.getLanguageString(mContext,"LANGUAGE_CODE");
        rv_past = view.findViewById(R.id.rv_past);
        llNoDataFound = view.findViewById(R.id.llNoDataFound);
        txtNoDataAddress = view.findViewById(R.id.txtNoDataAddress);
        shimmerFrameLayout  = view.findViewById(R.id.shimmer_view_container);

        txtNoDataAddress.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));

        pastAdapter = new PastAdapter(orderPastList);
        rv_past.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_past.setAdapter(pastAdapter);

        txtNoDataAddress.setText("" + Utility.getLanguageString(mContext, "LBL_NO_PAST_ORDER"));

        getPastOrderApi(requestType,userId,languagecode);
    }


    /**
     * Without a connection, only a dialog is shown and no request is made, so the visibility of
     * the list, empty panel and shimmer stays as it was. Otherwise the call runs on the IO
     * scheduler and its callbacks run on the main thread, which lets them touch views directly.
     */
    public void getPastOrderApi(String requestType,String userId,String languagecode) {

        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext,"LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callOrderList(requestType,userId,languagecode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<OrderListApiReponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The list and the empty panel are hidden before any data arrives, so
                            // only the shimmer is visible while loading.
                            rv_past.setVisibility(View.GONE);
                            llNoDataFound.setVisibility(View.GONE);
                            shimmerFrameLayout.startShimmerAnimation();
                            shimmerFrameLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(Response<OrderListApiReponse> response) {
                            // The shimmer is stopped before any branching, so it ends whatever the
                            // response contains.
                            shimmerFrameLayout.stopShimmerAnimation();
                            shimmerFrameLayout.setVisibility(View.GONE);

                            // Three checks gate the list: HTTP code 200, a non-null body, and a
                            // body status of "200" compared ignoring case. If the HTTP code is 200
                            // but either inner check fails, nothing else changes and both the list
                            // and the empty panel stay hidden.
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                if (response.body().getStatus().equalsIgnoreCase("200")) {

                                    orderPastList = new ArrayList<>();
                                    orderPastList = response.body().getPayload();

                                    // An empty payload shows the no-data panel. Otherwise the rows
                                    // are copied into the adapter's list, so for example three
                                    // payload entries give three rows.
                                    if (orderPastList.size()==0){
                                        rv_past.setVisibility(View.GONE);
                                        llNoDataFound.setVisibility(View.VISIBLE);
                                    }else{
                                        rv_past.setVisibility(View.VISIBLE);
                                        llNoDataFound.setVisibility(View.GONE);
                                        pastAdapter.updateOrderList(orderPastList);
                                    }
                                }
                            }
                        } else {
                            // A non-200 response shows the raw error body text through
                            // errorResponseMsg. A failure while reading that body is only printed.
                            try {
                                if (response.errorBody() != null) {
                                    GlobalMethods.errorResponseMsg(mContext, response.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        }
                        @Override
                        public void onError(Throwable e) {
                            // Only the shimmer is stopped here, so after a transport failure both
                            // the list and the no-data panel remain hidden.
                            shimmerFrameLayout.stopShimmerAnimation();
                            shimmerFrameLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onComplete() {
                            shimmerFrameLayout.stopShimmerAnimation();
                            shimmerFrameLayout.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Replaces the activity's main_frame with the given fragment using slide animations and
     * records the change on the back stack under tag, so Back returns to the replaced screen. A
     * null fragment does nothing. It needs the fragment to be attached, because it goes through
     * getActivity().
     */
    public void commanFragmentCallWithBackStack(Fragment mFragment, String tag) {
        if (mFragment != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left,R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.replace(R.id.main_frame, mFragment);
            transaction.addToBackStack(tag);
            transaction.commit();
        }
    }

    /**
     * Same replacement and animations, but with no back-stack entry, so Back does not bring back
     * the replaced content.
     */
    public void commanFragmentCallWithoutBackStack(Fragment mFragment, String tag) {
        if (mFragment != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.replace(R.id.main_frame, mFragment);
            transaction.commit();
        }
    }


    /**
     * Renders one past order per row. It mutates the list it was constructed with in place rather
     * than swapping in a new reference.
     */
    public class PastAdapter extends RecyclerView.Adapter<PastHolder> {

        private List<Payload_OrderListApiReponse> arrayList = new ArrayList<>();

        public PastAdapter(List<Payload_OrderListApiReponse> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public PastHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_past_orders, parent, false);

            return new PastHolder(view);
        }

        /**
         * Clears and then copies, so the caller's list is not kept by reference. The argument must
         * be a different instance from the held list, because clearing first would also empty it.
         */
        public void updateOrderList(List<Payload_OrderListApiReponse> updatedarrayList) {
            arrayList.clear();
            arrayList.addAll(updatedarrayList);
            notifyDataSetChanged();
        }

        /**
         * Each bind rewrites the name, image, price, date and status styling, and replaces both
         * click listeners for the order at this position.
         */
        @Override
        public void onBindViewHolder(final PastHolder holder, final int position) {

            holder.txt_restaurant_name.setText("" + arrayList.get(position).getName());

            String coverPhoto = arrayList.get(position).getCover_photo();

            // Asks for the cover image by its file name, at the _60sdp dimension for both width
            // and height, and passes the placeholder drawable for both fallback arguments.
            GlobalMethods.loadImage(mContext, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + GlobalMethods.getFileName(coverPhoto),(int) MainActivity.context.getResources().getDimension(R.dimen._60sdp),(int) MainActivity.context.getResources().getDimension(R.dimen._60sdp)), holder.img_item, R.drawable.placeholder, R.drawable.placeholder);

            // The net amount is formatted with Locale.US to two decimals and followed by a space
            // and the currency, so an amount of 12.5 becomes "12.50 " plus the currency value.
            holder.txt_order_price.setText(""+ String.format(Locale.US,"%.2f",arrayList.get(position).getNetAmount()) + " " +arrayList.get(position).getCurrency());
            // The creation time is reformatted by changeDateFormat, given the two pattern strings
            // shown, for display in the row.
            holder.txt_date_time.setText(GlobalMethods.changeDateFormat(arrayList.get(position).getCreatedAt(), "yyyy-MM-dd HH:mm a", "dd/MM/yyyy hh:mm a"));

            // Only the exact strings "delivered" and "cancelled" change the status views.
            // Delivered shows green text and icon tint, the detail row and the consumer rating,
            // while cancelled hides the detail row and the rating. Any other status leaves
            // whatever this recycled holder showed last.
            if (arrayList.get(position).getStatus().equals("delivered")){

                holder.txt_order_status.setText("" + Utility.getLanguageString(mContext, "LBL_ORDER_DELIVERED"));
                holder.llDetail.setVisibility(View.VISIBLE);
                holder.txt_order_status.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
                holder.img_order_status.setColorFilter(getContext().getResources().getColor(R.color.colorGreen));
                holder.rating_of_order.setVisibility(View.VISIBLE);
                holder.rating_of_order.setRating(arrayList.get(position).getAvg_rating_by_consumer());

            }else if (arrayList.get(position).getStatus().equals("cancelled")){

                holder.llDetail.setVisibility(View.GONE);
                holder.txt_order_status.setText("" + Utility.getLanguageString(mContext, "LBL_ORDER_CANCELLED"));
                holder.txt_order_status.setTextColor(mContext.getResources().getColor(R.color.colorFF617C));
                holder.img_order_status.setColorFilter(getContext().getResources().getColor(R.color.colorFF617C));
                holder.rating_of_order.setVisibility(View.GONE);
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the row is forwarded to the detail label, so both share
                    // one navigation path.
                    holder.txt_detail_title.performClick();
                }
            });

            holder.txt_detail_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only delivered orders navigate, using the position captured when this row
                    // was bound. The detail fragment receives the order id and is pushed with a
                    // back-stack entry.
                    if (arrayList.get(position).getStatus().equals("delivered")){

                        Fragment fragment = new OrderDeliveredFrag(arrayList.get(position).getOrderId());
                        commanFragmentCallWithBackStack(fragment,"");
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }

    /**
     * Looks up each row view once, then applies fonts and the localized detail label. It reads the
     * outer mContext, so holders can only be created after onCreateView has set it.
     */
    private class PastHolder extends RecyclerView.ViewHolder {

        TextView txt_restaurant_name, txt_order_status, txt_order_price, txt_date_time, txt_detail_title, txt_repeat_order;
        LinearLayout llDetail;

        ImageView img_item, img_order_status;

        SimpleRatingBar rating_of_order;

        public PastHolder(View itemView) {
            super(itemView);

            llDetail = itemView.findViewById(R.id.llDetail);
            txt_date_time = itemView.findViewById(R.id.txt_date_time);
            txt_order_price = itemView.findViewById(R.id.txt_order_price);
            txt_restaurant_name = itemView.findViewById(R.id.txt_restaurant_name);
            txt_order_status = itemView.findViewById(R.id.txt_order_status);
            txt_detail_title = itemView.findViewById(R.id.txt_detail_title);

            img_item = itemView.findViewById(R.id.img_item);
            txt_repeat_order = itemView.findViewById(R.id.txt_repeat_order);
            img_order_status = itemView.findViewById(R.id.img_order_status);

            rating_of_order = itemView.findViewById(R.id.rating_of_order);


            txt_restaurant_name.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
            txt_date_time.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
            txt_order_status.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
            txt_detail_title.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
            txt_order_price.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));
            txt_repeat_order.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));

            txt_detail_title.setText("" + Utility.getLanguageString(mContext, "LBL_DETAIL"));

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every call queued or running on the shared client's dispatcher, then hides the
        // keyboard.
        NetworkManager.getClient().dispatcher().cancelAll();
        GlobalMethods.hideKeyboard(getActivity());
    }
}
