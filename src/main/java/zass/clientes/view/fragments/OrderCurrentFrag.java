/*
 * Shows the signed-in user's current orders in a list and opens an order's detail or tracking
 * screen when asked. After the view is created, init reads the language code and user id from
 * stored preferences and wires the RecyclerView to an adapter. If the arguments carry an order id,
 * it first pushes a detail or processing screen. It then always starts the order fetch.
 * getPastOrderApi runs the request on the io scheduler and handles the result on the main thread,
 * switching between a shimmer placeholder, the list and a no-data panel. The adapter and
 * navigation both call commanFragmentCallWithBackStack, which replaces the activity's main frame
 * and adds the change to the back stack.
 */
package zass.clientes.view.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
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
import zass.clientes.bean.orderlistapiresponse.OrderListApiReponse;
import zass.clientes.bean.orderlistapiresponse.Payload_OrderListApiReponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;
import zass.clientes.widgets.CustomProgressBar;

/**
 * The adapter is a non-static inner class, so it reads mContext and the fragment's resources
 * directly; the fragment must be attached while rows bind.
 */
public class OrderCurrentFrag extends Fragment {

    /**
     * The list is hidden while loading and shown only when the fetch returns at least one order.
     */
    RecyclerView rv_current_orders;
    /**
     * Created once in init and kept for the fragment's life; each successful fetch refills its
     * rows through updateOrderList.
     */
    CurrentOrderAdapter currentAdapter;
    /**
     * Shown with its animation running from subscription until a response, error or completion
     * arrives.
     */
    ShimmerFrameLayout shimmer_view_container;
    /**
     * Holds the localized no-current-orders message set in init.
     */
    private TextView txtNoDataAddress;
    /**
     * Read from shared preferences under "USERID" in init and sent with the order-list request.
     */
    private String userId;
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Starts as the same list object handed to the adapter. After a fetch it points at the payload
     * list, while the adapter keeps its own list and copies into it.
     */
    List<Payload_OrderListApiReponse> currentOrderList = new ArrayList<>();
    /**
     * Set in onCreateView from getActivity, so it is null before that callback and can outlive a
     * detach.
     */
    Context mContext;
    /**
     * Sent as the first argument of callOrderList; this fragment only ever requests "current"
     * orders.
     */
    private String request_type = "current";
    /**
     * Filled in init; the empty-string prefix turns a null lookup into the text "null" rather than
     * a null reference.
     */
    private String languagecode = "";
    /**
     * Panel shown in place of the list when the server returns an empty payload.
     */
    LinearLayout llNoDataFound;

    /**
     * Only inflates the layout and captures the context; all view lookups wait for onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_order_current, container, false);
        mContext = getActivity();
        return view;
    }

    /**
     * Running init here guarantees the inflated view exists before findViewById calls and the
     * network fetch.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    /**
     * Order matters: mContext must already be set because preferences, fonts and strings all read
     * through it. The adapter is attached before any data exists, so the list starts empty.
     */
    private void init(View view) {
        languagecode = ""+Utility.getLanguageString(mContext,"LANGUAGE_CODE");
        userId=Utility.getStringSharedPreferences(mContext,"USERID");
        rv_current_orders = view.findViewById(R.id.rv_current_orders);
        txtNoDataAddress = view.findViewById(R.id.txtNoDataAddress);
        llNoDataFound=view.findViewById(R.id.llNoDataFound);
        shimmer_view_container=view.findViewById(R.id.shimmer_view_container);
        txtNoDataAddress.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        currentAdapter = new CurrentOrderAdapter(currentOrderList);
        rv_current_orders.setLayoutManager(new LinearLayoutManager(getActivity()));
        txtNoDataAddress.setText(""+Utility.getLanguageString(mContext,"LBL_NO_CURRENT_ORDER"));
        rv_current_orders.setAdapter(currentAdapter);
        Bundle bundle=getArguments();
        // A non-null bundle with "ORDERID" also needs a "TYPE" string, because getString("TYPE")
        // is compared without a null check.
        if(bundle!=null && bundle.containsKey("ORDERID"))
        {
            String oid=bundle.getString("ORDERID");
            // "NOTIFICATIONMAP" opens the processing screen; any other TYPE opens the order detail
            // screen. Both get the mode "dialog".
            if(bundle.getString("TYPE").equals("NOTIFICATIONMAP"))
            {
                OrderProcessingFrag orderProcessingFrag = new OrderProcessingFrag(""+oid,"dialog");
                Log.e("OrdersFrag","OrdersFragCUrrent");
                commanFragmentCallWithBackStack(orderProcessingFrag,"");
            }
            else {
                CurrentOrderDetailFrag currentOrderDetailFrag = new CurrentOrderDetailFrag("" + oid, "dialog");
                Log.e("OrdersFrag", "OrdersFragCUrrent");
                commanFragmentCallWithBackStack(currentOrderDetailFrag, "");
            }
        }
        // Runs even when a detail screen was just pushed, so this list loads behind it and is
        // ready when the user navigates back.
        getPastOrderApi(request_type,userId,languagecode);
    }


    /**
     * Despite its name, this method fetches whatever request_type asks for; init passes "current".
     * The subscriber's callbacks all run on the main thread, so they can touch views directly.
     */
    public void getPastOrderApi(String request_type , String userId, String lang)
    {
        // Without a connection, no request is made and only the localized dialog appears. The
        // list, shimmer and no-data views keep their previous visibility.
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext,""+Utility.getLanguageString(mContext,"MSG_PLEASE_TURN_ON_INTERNET"),""+Utility.getLanguageString(mContext,"LBL_OK"));
        } else {
            // Builds a fresh Retrofit service for each call, from the instance
            // NetworkManager.createRetrofit returns.
            ApiService service = NetworkManager.createRetrofit().create(ApiService.class);
            service.callOrderList(request_type, userId, lang).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<OrderListApiReponse>>() {
                // Runs before any response: it hides both the list and the no-data panel and
                // starts the shimmer, so a reload never shows stale rows during loading.
                @Override
                public void onSubscribe(Disposable d) {
                    rv_current_orders.setVisibility(View.GONE);
                    llNoDataFound.setVisibility(View.GONE);
                    shimmer_view_container.startShimmerAnimation();
                    shimmer_view_container.setVisibility(View.VISIBLE);
                }

                // Every path here stops the shimmer first. The HTTP code and the body's status
                // string must both be 200 before the payload is used. If the body is null or its
                // status differs, the list and panel stay hidden as onSubscribe left them.
                @Override
                public void onNext(Response<OrderListApiReponse> value) {
                    shimmer_view_container.stopShimmerAnimation();
                    shimmer_view_container.setVisibility(View.GONE);
                    if (value.code() == 200) {
                        if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                            currentOrderList = new ArrayList<>();
                            currentOrderList = value.body().getPayload();
                            // An empty payload hides the list and shows the panel without calling
                            // updateOrderList, so the adapter keeps whatever rows it held before.
                            if(currentOrderList.size() == 0){
                                rv_current_orders.setVisibility(View.GONE);
                                llNoDataFound.setVisibility(View.VISIBLE);
                            }else {
                                rv_current_orders.setVisibility(View.VISIBLE);
                                llNoDataFound.setVisibility(View.GONE);
                                currentAdapter.updateOrderList(currentOrderList);
                            }
                        }
                    } else {
                        // A non-200 HTTP code passes the raw error body to errorResponseMsg. If
                        // reading that body throws, the generic server-problem dialog is shown
                        // instead.
                        try {
                            if(value.errorBody()!=null) {
                                GlobalMethods.errorResponseMsg(mContext,value.errorBody().string(),""+Utility.getLanguageString(mContext,"LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(mContext,""+Utility.getLanguageString(mContext,"MSG_OOPS_SERVER_PROBLEM"),""+Utility.getLanguageString(mContext,"LBL_OK"));
                        }
                    }
                }

                // A transport or parsing failure only removes the shimmer; no message is shown,
                // and the list and no-data panel stay hidden.
                @Override
                public void onError(Throwable e) {
                    shimmer_view_container.stopShimmerAnimation();
                    shimmer_view_container.setVisibility(View.GONE);
                }

                // Also stops the shimmer; when onNext already did so, calling these again has no
                // visible effect.
                @Override
                public void onComplete() {
                    shimmer_view_container.stopShimmerAnimation();
                    shimmer_view_container.setVisibility(View.GONE);
                }
            });
        }
    }
    /**
     * Binds order payloads to rows: name, cover image, price, date and a colored status. Tapping a
     * row or its track label navigates through the fragment's back-stack helper.
     */
    public class CurrentOrderAdapter extends RecyclerView.Adapter<CurrentOrderAdapter.CurrentOrderHolder> {
        private List<Payload_OrderListApiReponse> arrayList = new ArrayList<>();
        /**
         * Keeps the passed list itself, not a copy; init passes the fragment's initial
         * currentOrderList.
         */
        public CurrentOrderAdapter(List<Payload_OrderListApiReponse> arrayList) {
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public CurrentOrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_current_orders, parent, false);
            return new CurrentOrderHolder(view);
        }

        @Override
        @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
        public void onBindViewHolder(@NonNull CurrentOrderHolder holder, int position) {
            holder.txt_restaurant_name.setText(""+arrayList.get(position).getName());
            String imageName=arrayList.get(position).getCover_photo();
            // The cover photo's file name is turned into a Cloudinary URL sized to the _60sdp
            // dimension in both width and height. The placeholder drawable is used while loading
            // and on failure.
            GlobalMethods.loadImage(mContext, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary,
                    ""+GlobalMethods.getFileName(imageName),(int)getResources().getDimension(R.dimen._60sdp),(int)getResources().getDimension(R.dimen._60sdp)), holder.img_item, R.drawable.placeholder, R.drawable.placeholder);

            // Formats the net amount with two decimals in the default locale, then appends the
            // currency. For example, 12.5 with "EUR" becomes "12.50 EUR", and some locales print
            // "12,50 EUR".
            holder.txt_order_price.setText(String.format("%.2f",arrayList.get(position).getNetAmount())+" "+arrayList.get(position).getCurrency());
            // Parses the creation time with the 24-hour pattern "yyyy-MM-dd HH:mm a" and reprints
            // it as day/month/year with a 12-hour clock.
            holder.txt_date_time.setText(GlobalMethods.changeDateFormat(arrayList.get(position).getCreatedAt(), "yyyy-MM-dd HH:mm a", "dd/MM/yyyy hh:mm a"));
            // Orders taken by a delivery partner show as ready only once the restaurant has marked them ready
            if(arrayList.get(position).getStatus().equals("new")){
                holder.txt_order_status.setText(""+Utility.getLanguageString(mContext,"LBL_WAITING_RSTAURANT_APPROVAL"));
                holder.txt_order_status.setTextColor(mContext.getResources().getColor(R.color.color60AAFF));
                holder.img_order_status.setColorFilter(getContext().getResources().getColor(R.color.color60AAFF));
             }else if(arrayList.get(position).getStatus().equals("preparing")){
                holder.txt_order_status.setText(""+Utility.getLanguageString(mContext,"LBL_FOOD_PREPARING"));
                holder.txt_order_status.setTextColor(mContext.getResources().getColor(R.color.color8053FE));
                holder.img_order_status.setColorFilter(getContext().getResources().getColor(R.color.color8053FE));
             }else if(arrayList.get(position).getStatus().equals("ready")) {
                holder.txt_order_status.setText("" + Utility.getLanguageString(mContext, "LBL_FOOD_READY"));
                holder.txt_order_status.setTextColor(mContext.getResources().getColor(R.color.colorFF617C));
                holder.img_order_status.setColorFilter(getContext().getResources().getColor(R.color.colorFF617C));
            }else  if((arrayList.get(position).getStatus().equals("delivery_boy_accepted") || arrayList.get(position).getStatus().equals("arrived_at_restuarant"))&& arrayList.get(position).isIs_order_ready_by_restaurant()) {
                holder.txt_order_status.setText("" + Utility.getLanguageString(mContext, "LBL_FOOD_READY"));
                holder.txt_order_status.setTextColor(mContext.getResources().getColor(R.color.colorFF617C));
                holder.img_order_status.setColorFilter(getContext().getResources().getColor(R.color.colorFF617C));
            } else  if((arrayList.get(position).getStatus().equals("delivery_boy_accepted") || arrayList.get(position).getStatus().equals("arrived_at_restuarant"))&& !arrayList.get(position).isIs_order_ready_by_restaurant()) {
                holder.txt_order_status.setText("" + Utility.getLanguageString(mContext, "LBL_FOOD_PREPARING"));
                holder.txt_order_status.setTextColor(mContext.getResources().getColor(R.color.color8053FE));
                holder.img_order_status.setColorFilter(getContext().getResources().getColor(R.color.color8053FE));
            }else  if(arrayList.get(position).getStatus().equals("picked_up")) {
                holder.txt_order_status.setText("" + Utility.getLanguageString(mContext, "LBL_FOOD_ON_WAY"));
                holder.txt_order_status.setTextColor(mContext.getResources().getColor(R.color.colorE91E63));
                holder.img_order_status.setColorFilter(getContext().getResources().getColor(R.color.colorE91E63));
            }else  if(arrayList.get(position).getStatus().equals("arrived_at_destination")) {
                holder.txt_order_status.setText("" + Utility.getLanguageString(mContext, "LBL_FOOD_ON_WAY"));
                holder.txt_order_status.setTextColor(mContext.getResources().getColor(R.color.colorE91E63));
                holder.img_order_status.setColorFilter(getContext().getResources().getColor(R.color.colorE91E63));
            }else {
                holder.txt_order_status.setText(""+Utility.getLanguageString(mContext,"LBL_FOOD_PREPARING"));
                holder.txt_order_status.setTextColor(mContext.getResources().getColor(R.color.color8053FE));
                holder.img_order_status.setColorFilter(getContext().getResources().getColor(R.color.color8053FE));
            }

            // The track label appears only when a delivery partner id is present; a null or empty
            // id hides it. The visibility is set on every bind because holders are recycled.
            if (!TextUtils.isEmpty(arrayList.get(position).getDelivery_boy_id())){
                holder.txt_detail_title.setVisibility(View.VISIBLE);
            }else {
                holder.txt_detail_title.setVisibility(View.GONE);
            }
            // Tracking opens the processing screen in "order" mode; the listener captures this
            // bind's position.
            holder.txt_detail_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderProcessingFrag orderProcessingFrag = new OrderProcessingFrag(arrayList.get(position).getOrderId(),"order");
                    commanFragmentCallWithBackStack(orderProcessingFrag,"");

                }
            });

            // Tapping anywhere else on the row opens the order detail screen for the same order id
            // in "order" mode.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CurrentOrderDetailFrag currentOrderDetailFrag = new CurrentOrderDetailFrag(arrayList.get(position).getOrderId(),"order");
                    commanFragmentCallWithBackStack(currentOrderDetailFrag,"");
                }
            });
        }

        /**
         * Copies the new items into the adapter's own list and redraws every row. The argument
         * must not be that same list object, because clear runs first and would empty it before
         * addAll.
         */
        @SuppressLint("NotifyDataSetChanged")
        public void updateOrderList(List<Payload_OrderListApiReponse> updatedarrayList) {
            this.arrayList.clear();
            this.arrayList.addAll(updatedarrayList);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Looks up each row view once and applies fonts and the localized track label when the
         * holder is created. Binding only has to set per-order values.
         */
        private class CurrentOrderHolder extends RecyclerView.ViewHolder {
            TextView txt_date_time, txt_order_price,txt_restaurant_name, txt_order_status, txt_detail_title;
            ImageView img_item, img_order_status;
            public CurrentOrderHolder(View view) {
                super(view);
                txt_date_time = view.findViewById(R.id.txt_date_time);
                txt_order_price = view.findViewById(R.id.txt_order_price);
                txt_restaurant_name = view.findViewById(R.id.txt_restaurant_name);
                txt_order_status = view.findViewById(R.id.txt_order_status);
                txt_detail_title = view.findViewById(R.id.txt_detail_title);
                img_item = view.findViewById(R.id.img_item);
                img_order_status = view.findViewById(R.id.img_order_status);

                txt_restaurant_name.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
                txt_date_time.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txt_order_status.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txt_detail_title.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
                txt_order_price.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));
                txt_detail_title.setText(""+Utility.getLanguageString(mContext,"LBL_TRACK_ORDER"));

            }
        }
    }
    /**
     * A null fragment is ignored. Otherwise it swaps the host activity's main_frame with slide
     * animations for enter, exit and their back-navigation reverses, and records the change on the
     * back stack under TAG. The fragment must be attached, since getActivity is dereferenced.
     */
    public void commanFragmentCallWithBackStack(Fragment callFragment,String TAG) {
        if (callFragment != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager()
                    .beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right,R.anim.slide_out_from_left,R.anim.slide_in_from_left,R.anim.slide_out_from_right);
            fragmentTransaction.replace(R.id.main_frame, callFragment);
            fragmentTransaction.addToBackStack(TAG);
            fragmentTransaction.commit();
        }
    }
    /**
     * Cancels every queued and running call on the dispatcher of the client
     * NetworkManager.getClient returns, then hides the soft keyboard of the host activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkManager.getClient().dispatcher().cancelAll();
        GlobalMethods.hideKeyboard(getActivity());
    }
}
