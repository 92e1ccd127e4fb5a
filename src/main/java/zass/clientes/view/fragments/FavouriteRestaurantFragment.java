/*
 * Shows the favourite restaurants of the user whose USERID is in shared preferences, loaded from
 * the server once when the view is created and then filtered locally by a search box.
 * onViewCreated binds the views and starts the listing request, and the RxJava observer swaps a
 * shimmer placeholder for either the list or a no-data panel. The fetched results stay in
 * favouriteRestaurantList as the full set, while the inner adapter holds whatever subset is on
 * screen. Each keystroke in the search box rebuilds that subset by name. Tapping a row opens a
 * restaurant detail screen through a replace transaction on the back stack.
 */
package zass.clientes.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import zass.clientes.bean.favouriterestaurantapiresponse.FavouriteRestaurantResponse;
import zass.clientes.bean.favouriterestaurantapiresponse.Payload_FavouriteRestaurantResponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GlideApp;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.MainActivityContext;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.widgets.CustomProgressBar;

/**
 * Acts as its own click listener for the back arrow and the search clear icon; the text watcher
 * and the row click handlers are anonymous classes.
 */
public class FavouriteRestaurantFragment extends Fragment implements View.OnClickListener {
    ShimmerFrameLayout shimmerFrameLayout;
    FavouriteRestaurantAdapter favouriteRestaurantAdapter;
    /**
     * Holds the full result set from the last successful load; filtering reads it but never
     * narrows it, so clearing the search can restore every row.
     */
    List<Payload_FavouriteRestaurantResponse> favouriteRestaurantList = new ArrayList<>();
    /**
     * Request type sent to the listing endpoint; only "list" is ever assigned here.
     */
    private String requestType = "list";
    private String languagecode = "";
    private String userid;
    /**
     * Host activity captured in onCreateView and used for preferences, strings, fonts and image
     * loading, including by the inner adapter.
     */
    private Context mContext;
    private LinearLayout llNoData;
    View view;
    private ImageView imgHomeasup;
    private EditText edtSearch;
    private RecyclerView rvFavouriteRestauarnt;
    private TextView toolbarTitle, txtNoData, txtNoDataDescription, txtFavouriteRestaurantLBL;
    private RelativeLayout rlSearch, rlTop;
    private ImageView img2;
    private ImageView imgSearch;
    private ImageView imgClose;
    private ImageView imgNodata;

    private String restaurantId;
    private CustomProgressBar progressBar = new CustomProgressBar();

    public FavouriteRestaurantFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept in a field because initView finds its children through this
        // field rather than through the onViewCreated parameter.
        view = inflater.inflate(R.layout.fragment_favourite_restaurant, container, false);
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first: setFont and setLabel use text views that it binds, and those
        // fields would still be null otherwise.
        initView();
        setFont();
        setLabel();
    }

    private void setLabel() {
        // The "" prefix turns a null lookup result into the text "null" rather than passing null
        // to setText.
        txtFavouriteRestaurantLBL.setText("" + Utility.getLanguageString(mContext, "LBL_FAVOURITES"));
        txtNoData.setText("" + Utility.getLanguageString(mContext, "LBL_WHERE_IS_THE_LOVE"));
        txtNoDataDescription.setText("" + Utility.getLanguageString(mContext, "LBL_ONCE_FAVOURITE_RESTAURANT_APPEAR_HERE"));
    }

    private void initView() {
        // Language code and user id are read once here and passed to the single listing request
        // below.
        languagecode = "" + Utility.getLanguageString(mContext, "LANGUAGE_CODE");
        userid = Utility.getStringSharedPreferences(mContext, "USERID");
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        img2 = view.findViewById(R.id.img2);
        rlTop = view.findViewById(R.id.rl_top);
        rlSearch = view.findViewById(R.id.rl_search);
        edtSearch = view.findViewById(R.id.edt_search);
        imgSearch = view.findViewById(R.id.img_search);
        imgClose = view.findViewById(R.id.img_close);
        shimmerFrameLayout = view.findViewById(R.id.shimmer_view_container);
        txtFavouriteRestaurantLBL = view.findViewById(R.id.txt_favourite_restaurantLBL);
        rvFavouriteRestauarnt = view.findViewById(R.id.rv_favourite_restauarnt);
        llNoData = view.findViewById(R.id.llNoData);
        imgNodata = view.findViewById(R.id.imgNodata);
        txtNoData = view.findViewById(R.id.txtNoData);
        txtNoDataDescription = view.findViewById(R.id.txtNoDataDescription);
        // The adapter starts out holding the same list object as the fragment field, which is
        // still empty at this point.
        rvFavouriteRestauarnt.setLayoutManager(new LinearLayoutManager(mContext));
        favouriteRestaurantAdapter = new FavouriteRestaurantAdapter(favouriteRestaurantList);
        rvFavouriteRestauarnt.setAdapter(favouriteRestaurantAdapter);
        txtNoData.setText("" + Utility.getLanguageString(mContext, "LBL_WHERE_IS_THE_LOVE"));

        imgHomeasup.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        // The fetch starts last, after the views and listeners exist, because the observer
        // callbacks immediately touch the shimmer, list and no-data views.
        edtSearchTextChangeEvent();
        requestType = "list";
        callFavouriteRestaurantListingApi(requestType, userid, languagecode);
    }

    /**
     * Requests favourites for the given user and language, plus the stored latitude and longitude,
     * on the io scheduler and handles the result on the main thread. With no connection only a
     * dialog is shown, and the views keep their current visibility.
     */
    private void callFavouriteRestaurantListingApi(final String requestType, final String userid, String languagecode) {

        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            // A new Retrofit service is built from NetworkManager on every call.
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            apiService.callFavouriteRestaurantListing(requestType, userid, languagecode, Utility.getStringSharedPreferences(mContext, "USERLATITUDE"),
                    Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<FavouriteRestaurantResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // onSubscribe runs before any result arrives, so the shimmer replaces
                            // both the list and the no-data panel while the request is in flight.
                            rvFavouriteRestauarnt.setVisibility(View.GONE);
                            llNoData.setVisibility(View.GONE);
                            shimmerFrameLayout.startShimmerAnimation();
                            shimmerFrameLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(Response<FavouriteRestaurantResponse> response) {
                            shimmerFrameLayout.stopShimmerAnimation();
                            shimmerFrameLayout.setVisibility(View.GONE);

                            // Success needs two checks: HTTP status 200, then a body status field
                            // equal to the string "200", ignoring case.
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    // A fresh list is assigned rather than cleared, so from here
                                    // on the fragment and the adapter hold separate lists;
                                    // updateList copies the results in, and later filtering only
                                    // changes the adapter's copy.
                                    favouriteRestaurantList = new ArrayList<>();
                                    favouriteRestaurantList.addAll(response.body().getPayload());
                                    // An empty payload shows the no-data panel instead of an empty
                                    // list.
                                    if (favouriteRestaurantList.size() > 0 && favouriteRestaurantList != null) {
                                        llNoData.setVisibility(View.GONE);
                                        rvFavouriteRestauarnt.setVisibility(View.VISIBLE);
                                        favouriteRestaurantAdapter.updateList(favouriteRestaurantList);
                                    } else {
                                        rvFavouriteRestauarnt.setVisibility(View.GONE);
                                        llNoData.setVisibility(View.VISIBLE);
                                    }
                                }

                            } else {
                                shimmerFrameLayout.stopShimmerAnimation();
                                shimmerFrameLayout.setVisibility(View.GONE);
                                // The raw error body text goes to GlobalMethods.errorResponseMsg;
                                // if reading it throws, a generic server-problem dialog is shown
                                // instead.
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, response.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Reached on transport failures or on exceptions in the pipeline; the
                            // shimmer is hidden and the generic server-problem dialog is shown.
                            shimmerFrameLayout.stopShimmerAnimation();
                            shimmerFrameLayout.setVisibility(View.GONE);
                            e.printStackTrace();
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            // Repeats the shimmer teardown from onNext, so the loader is gone
                            // however the stream ends.
                            shimmerFrameLayout.stopShimmerAnimation();
                            shimmerFrameLayout.setVisibility(View.GONE);
                        }
                    });
        }
    }


    /**
     * Only onTextChanged does any work; the other two callbacks exist because TextWatcher requires
     * them.
     */
    private void edtSearchTextChangeEvent() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the EditText rather than s. An empty box restores the full list, or shows
                // the no-data text if nothing was loaded; the close icon's setText("") also lands
                // here.
                if (TextUtils.isEmpty(edtSearch.getText().toString())) {
                    imgClose.setVisibility(View.GONE);
                    if (favouriteRestaurantList.size() != 0 && favouriteRestaurantList != null) {
                        setViewForData(rvFavouriteRestauarnt, txtNoData, true, "No restaurant available.");
                        favouriteRestaurantAdapter.updateList(favouriteRestaurantList);
                    } else {
                        setViewForData(rvFavouriteRestauarnt, txtNoData, false, "No restaurant available.");
                    }
                } else {
                    imgClose.setVisibility(View.VISIBLE);
                    // Any non-empty query, for example "PIZ", is lowercased and narrows the list
                    // again on every keystroke.
                    filterRestaurant(edtSearch.getText().toString().toLowerCase());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Keeps restaurants whose name contains the query, ignoring case, in their loaded order; null
     * names never match. For example, "piz" keeps "Green Pizza" and drops "Noodle Bar". With no
     * match, the adapter is left as it was but hidden behind the no-data text.
     */
    private void filterRestaurant(String text) {
        List<Payload_FavouriteRestaurantResponse> temp = new ArrayList<>();
        if (favouriteRestaurantList != null && favouriteRestaurantList.size() > 0) {
            for (Payload_FavouriteRestaurantResponse dataOfRestaurant : favouriteRestaurantList) {
                if (dataOfRestaurant.getName() != null && dataOfRestaurant.getName().toLowerCase().contains(text.toLowerCase())) {
                    temp.add(dataOfRestaurant);
                }
            }
        }

        if (temp.size() > 0) {
            setViewForData(rvFavouriteRestauarnt, txtNoData, true, "");
            favouriteRestaurantAdapter.updateList(temp);
        } else {
            setViewForData(rvFavouriteRestauarnt, txtNoData, false, "");
        }

    }

    /**
     * Shows either the passed RecyclerView or the txtNoData text, and resets that text to its
     * localized label whenever the list is hidden.
     */
    private void setViewForData(RecyclerView rvFavouriteRestauarnt, TextView txtNoData, boolean isData, String message) {
        if (isData) {
            rvFavouriteRestauarnt.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.GONE);
        } else {
            rvFavouriteRestauarnt.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
            txtNoData.setText("" + Utility.getLanguageString(mContext, "LBL_WHERE_IS_THE_LOVE"));
        }
    }

    /**
     * Applies the bold, medium and regular typefaces to the header and to the two no-data texts.
     */
    private void setFont() {
        txtFavouriteRestaurantLBL.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtNoData.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtNoDataDescription.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
    }


    @Override
    public void onClick(View v) {
        // The back arrow defers to the main activity's back handling. The close icon empties the
        // search, which fires onTextChanged and restores the full list, and then hides the
        // keyboard.
        switch (v.getId()) {
            case R.id.img_homeasup:
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.img_close:
                edtSearch.setText("");
                GlobalMethods.hideKeyboard(getActivity());
                break;
        }
    }

    /**
     * Replaces main_frame with the given fragment using slide animations and pushes the change
     * onto the back stack, so back returns to this list; a null fragment is ignored.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment, String backStackStatus) {
        if (fragment != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left,
                    R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.replace(R.id.main_frame, fragment);
            transaction.addToBackStack("");
            transaction.commit();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every call queued or running on the dispatcher of NetworkManager's client, not
        // only the listing request.
        NetworkManager.getClient().dispatcher().cancelAll();
        GlobalMethods.hideKeyboard(getActivity());
    }


    /**
     * Binds each restaurant to a listrow_view_all_explore row. Its contents are replaced wholesale
     * through updateList, and as an inner class it reads the fragment's mContext and calls the
     * fragment's navigation method.
     */
    public class FavouriteRestaurantAdapter extends RecyclerView.Adapter<FavouriteRestaurantAdapter.FavouriteRestaurantViewHolder> {

        List<Payload_FavouriteRestaurantResponse> arrayList = new ArrayList<>();

        public FavouriteRestaurantAdapter(List<Payload_FavouriteRestaurantResponse> arrayList) {
            // Stores the passed list object itself, so changes through updateList also change that
            // list.
            this.arrayList = arrayList;
        }

        public class FavouriteRestaurantViewHolder extends RecyclerView.ViewHolder {
            TextView txt_item_name, txt_distance, txt_address, txt_rating, txt_num_of_rating, tv_restaurant_time, txt_rest_avail_status;
            ImageView img_item, ivLike;
            SimpleRatingBar ratingbar_item;

            public FavouriteRestaurantViewHolder(View itemView) {
                super(itemView);
                txt_item_name = itemView.findViewById(R.id.txt_item_name);
                txt_distance = itemView.findViewById(R.id.txt_distance);
                txt_address = itemView.findViewById(R.id.txt_address);
                txt_rating = itemView.findViewById(R.id.txt_rating);
                ivLike = itemView.findViewById(R.id.ivLike);
                txt_num_of_rating = itemView.findViewById(R.id.txt_num_of_rating);
                img_item = itemView.findViewById(R.id.img_item);
                ratingbar_item = itemView.findViewById(R.id.ratingbar_item);
                tv_restaurant_time = itemView.findViewById(R.id.tv_restaurant_time);
                txt_rest_avail_status = itemView.findViewById(R.id.txt_rest_avail_status);

                // Trims the shared row layout for this screen: the like icon, rating count and
                // time are hidden, and the distance field stays visible because it carries
                // preparation time.
                txt_distance.setVisibility(View.VISIBLE);
                ivLike.setVisibility(View.GONE);
                txt_num_of_rating.setVisibility(View.GONE);
                tv_restaurant_time.setVisibility(View.GONE);

                txt_item_name.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
                txt_distance.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
                txt_address.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txt_rating.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txt_num_of_rating.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                tv_restaurant_time.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txt_rest_avail_status.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
            }
        }

        @Override
        public FavouriteRestaurantViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listrow_view_all_explore, viewGroup, false);
            return new FavouriteRestaurantViewHolder(view);
        }

        /**
         * Clears first and then copies, so the caller's list is never kept; notifyDataSetChanged
         * rebinds every visible row.
         */
        public void updateList(List<Payload_FavouriteRestaurantResponse> temp) {
            arrayList.clear();
            arrayList.addAll(temp);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(FavouriteRestaurantViewHolder holder, final int position) {
            holder.txt_item_name.setText("" + arrayList.get(position).getName());
            holder.txt_address.setText("" + arrayList.get(position).getAddress());
            // Locale.US keeps a dot as the decimal separator, and %.1f rounds to one place, so
            // 4.56 shows as "4.6" and 3 shows as "3.0".
            holder.txt_rating.setText("" + String.format(Locale.US, "%.1f", Float.valueOf(arrayList.get(position).getAvg_rating_by_consumer())));
            holder.ratingbar_item.setRating(arrayList.get(position).getAvg_rating_by_consumer());
            // Shows preparation time, not distance: the value, a space, then the LBL_MINS text,
            // e.g. 20 followed by that label.
            holder.txt_distance.setText(arrayList.get(position).getPreparation_time() + " " + Utility.getLanguageString(mContext, "LBL_MINS"));
            GlideApp.with(mContext).load(arrayList.get(position).getLogo()).placeholder(R.drawable.placeholder).into(holder.img_item);

            // Offline restaurants are dimmed and show their availability label
            if (arrayList.get(position).getAvailability_status().equals("online")) {
                holder.img_item.setAlpha(1f);
                holder.txt_rest_avail_status.setVisibility(View.GONE);
            } else {
                holder.img_item.setAlpha(0.6f);
                holder.txt_rest_avail_status.setVisibility(View.VISIBLE);
            }

            // Opens the detail screen for this row's restaurant id, passing the id to the
            // RestaurantDetailFrag constructor and an empty Bundle as its arguments.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RestaurantDetailFrag restaurantDetailFrag = new RestaurantDetailFrag("" + arrayList.get(position).getRestaurantId());
                    Bundle bundle = new Bundle();
                    restaurantDetailFrag.setArguments(bundle);
                    commanFragmentCallWithBackStack(restaurantDetailFrag, "ExploreDetail");
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the adapter's current list, which may be filtered, rather than the full
            // result set.
            return arrayList.size();
        }
    }


}
