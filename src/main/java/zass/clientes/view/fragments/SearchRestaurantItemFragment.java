/*
 * Runs a dish search screen. Text typed in the search box is sent to the search list endpoint only
 * after 800 ms with no further typing, along with the stored user latitude and longitude and the
 * language code. Results come back grouped by restaurant, and each restaurant row holds a nested
 * list of matching items. While a request runs, a shimmer placeholder replaces both the result
 * card and the no-data panel. A new search cancels the request still in flight. The fragment's
 * result list is the same list object the outer adapter reads, so responses refill it in place.
 * Tapping a restaurant or an item adds a detail fragment on top with a back-stack entry.
 */
package zass.clientes.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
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
import java.util.Locale;

import retrofit2.Response;

import zass.clientes.R;
import zass.clientes.api.ApiService;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.searchlistresponse.DatumSearchListApiResponse;
import zass.clientes.bean.searchlistresponse.PayloadSearchListApiResponse;
import zass.clientes.bean.searchlistresponse.SearchListApiResponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;

public class SearchRestaurantItemFragment extends Fragment {

    View view;
    private Context mContext;
    private ImageView imgHomeasup, img2, imgSearch, imgFilter, imgNodata;
    private TextView toolbarTitle, txtNoData, txtNoDataDescription, txSorryNoData;
    private RelativeLayout rlTop, rlSearch;
    private RecyclerView rvSearchRestauarntItem;
    private EditText edtSearch;
    private LinearLayout llNoData;
    private ShimmerFrameLayout shimmerViewContainer;
    /**
     * Lower-cased box text from the most recent debounce run; an empty value means no search is
     * sent.
     */
    private String searchKey = "";
    /**
     * The handler, its pending runnable and the in-flight request's disposable together let a
     * newer keystroke cancel both a scheduled search and a running one.
     */
    private Handler searchHandler;
    private Runnable searchRunnable;
    private Disposable searchDisposable;
    /**
     * Shared by reference with RestaurantMainAdapter, so it must be cleared and refilled rather
     * than reassigned.
     */
    private List<PayloadSearchListApiResponse> searchMainModelList = new ArrayList<>();
    private RestaurantMainAdapter restaurantMainAdapter;
    /**
     * Read once in onViewCreated and passed unchanged to every search call.
     */
    private String languagecode = "";
    CardView cardRVSearch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search_restaurant_item, container, false);
        // Set here so the later setup methods and the adapters' view holders can use it for
        // resources, fonts and preferences.
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Prefixing with an empty string turns a null lookup into the text "null", so this field
        // is never null.
        languagecode = "" + Utility.getLanguageString(mContext, "LANGUAGE_CODE");
        // initView must run first, because setFont and setLabel use the views it looks up.
        initView();
        setFont();
        setLabel();
    }

    private void setLabel() {
        edtSearch.setHint("" + Utility.getLanguageString(mContext, "LBL_SEARCH_FOR_DISHES"));
        txtNoData.setText("" + Utility.getLanguageString(mContext, "LBL_OH_CRUMBS"));
        txtNoDataDescription.setText("" + Utility.getLanguageString(mContext, "LBL_NO_RESULT_FOUND_CHECK_SPELLING"));
    }

    private void setFont() {
        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));
        txSorryNoData.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtNoDataDescription.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtNoData.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));
        edtSearch.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
    }

    private void initView() {
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        shimmerViewContainer = view.findViewById(R.id.shimmerViewContainer);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        img2 = view.findViewById(R.id.img2);
        rlTop = view.findViewById(R.id.rl_top);
        rlSearch = view.findViewById(R.id.rl_search);
        edtSearch = view.findViewById(R.id.edt_search);
        imgSearch = view.findViewById(R.id.img_search);
        imgFilter = view.findViewById(R.id.img_filter);
        rvSearchRestauarntItem = view.findViewById(R.id.rvSearchRestauarntItem);
        llNoData = view.findViewById(R.id.llNoData);
        txSorryNoData = view.findViewById(R.id.txSorryNoData);
        imgNodata = view.findViewById(R.id.imgNodata);
        cardRVSearch = view.findViewById(R.id.cardRVSearch);
        txtNoData = view.findViewById(R.id.txtNoData);
        txtNoDataDescription = view.findViewById(R.id.txtNoDataDescription);

        // The adapter starts with the empty shared list, so nothing shows until the first response
        // fills it.
        rvSearchRestauarntItem.setLayoutManager(new LinearLayoutManager(mContext));
        restaurantMainAdapter = new RestaurantMainAdapter(searchMainModelList);
        rvSearchRestauarntItem.setAdapter(restaurantMainAdapter);

        // The left toolbar icon opens the side menu, and imgFilter shows a close icon that clears
        // the search. The close icon stays hidden until the box has text.
        imgHomeasup.setImageDrawable(mContext.getResources().getDrawable(
                R.drawable.ic_menu));
        imgFilter.setImageDrawable(mContext.getResources().getDrawable(
                R.drawable.ic_close_black));
        imgFilter.setVisibility(View.GONE);
        imgHomeasup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.resideMenu.openMenu(0);
            }
        });

        imgFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged, which schedules a run with an empty key
                // that hides both result panels.
                edtSearch.setText("");
                GlobalMethods.hideKeyboard(getActivity());
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows on each change as soon as there is text, without waiting
                // for the debounce.
                if (edtSearch.getText().toString().length() > 0) {
                    imgFilter.setVisibility(View.VISIBLE);
                } else {
                    imgFilter.setVisibility(View.GONE);
                }

                // Debounce: the search runs 800 ms after the last text change
                if (searchHandler != null) {
                    // Removing the pending runnable restarts the 800 ms wait on each change. For
                    // example, changes at 0, 200 and 400 ms produce a single search at 1200 ms.
                    searchHandler.removeCallbacks(searchRunnable);
                    searchHandler = null;
                }
                // A Handler built with no arguments posts to the calling thread's looper, which is
                // the UI thread for text-watcher callbacks.
                searchHandler = new Handler();
                searchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Disposing the previous request stops its callbacks, so its onComplete
                        // never hides the shimmer. That is why the shimmer is stopped here.
                        if (searchDisposable != null) {
                            searchDisposable.dispose();
                            searchDisposable = null;
                            shimmerViewContainer.stopShimmerAnimation();
                            shimmerViewContainer.setVisibility(View.GONE);
                        }
                        cardRVSearch.setVisibility(View.GONE);
                        llNoData.setVisibility(View.GONE);
                        // Lower-casing uses the default locale, so typing "Pizza" sends "pizza".
                        searchKey = edtSearch.getText().toString().toLowerCase();

                        // An empty box sends no request and leaves both the result card and the
                        // no-data panel hidden.
                        if (searchKey.length() > 0) {
                            imgFilter.setVisibility(View.VISIBLE);
                            cardRVSearch.setVisibility(View.GONE);
                            llNoData.setVisibility(View.GONE);
                            callSearchListApi(languagecode, searchKey);
                        } else {
                            imgFilter.setVisibility(View.GONE);
                            cardRVSearch.setVisibility(View.GONE);
                            llNoData.setVisibility(View.GONE);
                        }
                    }
                };
                searchHandler.postDelayed(searchRunnable, 800);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * When there is no connectivity, only a dialog is shown and the shimmer is never started. The
     * request runs on the IO scheduler, and every callback below runs on the main thread, so views
     * can be touched directly.
     */
    private void callSearchListApi(String languagecode, String searchKey) {
        if (!ConnectionUtil.isInternetAvailable(getActivity())) {
            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(getActivity(), "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(getActivity(), "LBL_OK"));
        } else {
            NetworkManager.createRetrofit()
                    .create(ApiService.class)
                    .callSearchListApi(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"),
                            Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"),
                            languagecode,
                            searchKey)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SearchListApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            // Kept so the next debounce run can cancel this request before it
                            // starts another.
                            searchDisposable = disposable;
                            // The keyboard is hidden as soon as the request starts, so the shimmer
                            // and the results are not covered.
                            GlobalMethods.hideKeyboard(getActivity());
                            cardRVSearch.setVisibility(View.GONE);
                            llNoData.setVisibility(View.GONE);
                            shimmerViewContainer.setVisibility(View.VISIBLE);
                            shimmerViewContainer.startShimmerAnimation();
                        }

                        @Override
                        public void onNext(Response<SearchListApiResponse> response) {
                            shimmerViewContainer.stopShimmerAnimation();
                            shimmerViewContainer.setVisibility(View.GONE);
                            // Success needs both an HTTP 200 and a body status string of "200". If
                            // the HTTP code is 200 but the body is null or has another status, the
                            // shimmer goes away and both panels stay hidden.
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    // The list is refilled in place because the adapter holds this
                                    // same list object.
                                    searchMainModelList.clear();
                                    searchMainModelList.addAll(response.body().getPayload());
                                    if (searchMainModelList.size() > 0) {
                                        llNoData.setVisibility(View.GONE);
                                        cardRVSearch.setVisibility(View.VISIBLE);
                                        // A fresh adapter over the same list makes the view rebind
                                        // every row, instead of calling a notify method.
                                        restaurantMainAdapter = new RestaurantMainAdapter(searchMainModelList);
                                        rvSearchRestauarntItem.setAdapter(restaurantMainAdapter);
                                    } else {
                                        llNoData.setVisibility(View.VISIBLE);
                                        cardRVSearch.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // Reading the error body can throw, for example if the stream
                                // fails. Any exception falls back to a generic server-problem
                                // dialog.
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(getActivity(), response.errorBody().string(), "" + Utility.getLanguageString(getActivity(), "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(getActivity(), "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(getActivity(), "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            shimmerViewContainer.stopShimmerAnimation();
                            shimmerViewContainer.setVisibility(View.GONE);
                            Log.e("ERROR", "ERRORLIST==>" + e.getLocalizedMessage());
                        }

                        @Override
                        public void onComplete() {
                            shimmerViewContainer.stopShimmerAnimation();
                            shimmerViewContainer.setVisibility(View.GONE);
                        }
                    });
        }
    }


    /**
     * Adds the fragment on top of this one instead of replacing it, so pressing back pops it and
     * returns to the unchanged search results. A null fragment does nothing. The four animations
     * are enter, exit, pop-enter and pop-exit, in that order.
     */
    public void commanFragmentCallAddWithBackStack(Fragment fragment, String fragName) {
        if (fragment != null) {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            ft.add(R.id.main_frame, fragment);
            ft.addToBackStack(fragName);
            ft.commit();
        }
    }

    /**
     * Shows one row per restaurant group. Each row embeds its own vertical list of matching items.
     */
    public class RestaurantMainAdapter extends RecyclerView.Adapter<RestaurantMainAdapter.RestaurantMainViewHolder> {

        List<PayloadSearchListApiResponse> arrayList = new ArrayList<>();

        /**
         * Keeps the caller's list object itself, so later changes to the fragment's list show up
         * here.
         */
        public RestaurantMainAdapter(List<PayloadSearchListApiResponse> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public RestaurantMainAdapter.RestaurantMainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listrow_search_main, parent, false);

            return new RestaurantMainAdapter.RestaurantMainViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RestaurantMainAdapter.RestaurantMainViewHolder holder, final int position) {
            holder.tvRestaurantName.setText("" + arrayList.get(position).getRestaurantName());
            // The item adapter is created once per view holder and refilled on each bind, so a
            // recycled row never keeps the previous restaurant's items.
            ItemAdapter itemAdapterr = (ItemAdapter) holder.rvRestaurantItem.getAdapter();
            itemAdapterr.updateList(arrayList.get(position).getData());

            holder.tvGoToRestaurant.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.bottomMenuVisible(false);
                    // The restaurant id goes in through the constructor, and the attached bundle
                    // stays empty. The click reads the list at the bound position when the tap
                    // happens.
                    Fragment fragment = new RestaurantDetailFrag("" + arrayList.get(position).getRestaurantId());
                    Bundle bundle = new Bundle();
                    fragment.setArguments(bundle);
                    commanFragmentCallAddWithBackStack(fragment, "");
                }
            });

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }


        /**
         * Fonts, the label, the nested layout manager and an empty item adapter are set once per
         * created holder, not on every bind.
         */
        class RestaurantMainViewHolder extends RecyclerView.ViewHolder {

            private TextView tvRestaurantName;
            private TextView tvGoToRestaurant;
            private RecyclerView rvRestaurantItem;

            public RestaurantMainViewHolder(View itemview) {
                super(itemview);

                tvRestaurantName = itemview.findViewById(R.id.tvRestaurantName);
                tvGoToRestaurant = itemview.findViewById(R.id.tvGoToRestaurant);
                rvRestaurantItem = itemview.findViewById(R.id.rvRestaurantItem);

                tvRestaurantName.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
                tvGoToRestaurant.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));

                rvRestaurantItem.setLayoutManager(new LinearLayoutManager(mContext));
                // Starting from a new holder-owned list means updateList's clear and addAll change
                // that list and never the response's data list.
                rvRestaurantItem.setAdapter(new ItemAdapter(new ArrayList<>()));

                tvGoToRestaurant.setText("" + Utility.getLanguageString(mContext, "LBL_GO_TO_RESTAURANT"));

            }
        }

    }


    /**
     * Holds one item row. The add-to-cart label is made visible and localised once, when the
     * holder is created.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlMain;
        ImageView img_item;
        TextView txt_item_name, txt_item_desc, txt_item_price, txt_buy;

        public ItemHolder(View itemView) {
            super(itemView);

            rlMain = itemView.findViewById(R.id.rlMain);
            img_item = itemView.findViewById(R.id.img_item);
            txt_item_name = itemView.findViewById(R.id.txt_item_name);
            txt_item_desc = itemView.findViewById(R.id.txt_item_desc);
            txt_item_price = itemView.findViewById(R.id.txt_item_price);
            txt_buy = itemView.findViewById(R.id.txt_buy);

            txt_item_name.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
            txt_buy.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
            txt_item_desc.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
            txt_item_price.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
            txt_buy.setVisibility(View.VISIBLE);
            txt_buy.setText("" + Utility.getLanguageString(mContext, "LBL_ADD_TO_CART"));

        }

    }

    /**
     * Lists the matching items of one restaurant inside a restaurant row. Each instance owns the
     * list it was constructed with.
     */
    public class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {

        List<DatumSearchListApiResponse> arrayList = new ArrayList<>();

        public ItemAdapter(List<DatumSearchListApiResponse> arrayList) {
            this.arrayList = arrayList;
        }

        /**
         * Clears and refills the owned list in place, then redraws every row.
         */
        public void updateData(List<DatumSearchListApiResponse> arrayList) {
            this.arrayList.clear();
            this.arrayList.addAll(arrayList);
            notifyDataSetChanged();
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemHolder holder;
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listrow_items, parent, false);
            holder = new ItemHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final ItemHolder holder, final int position) {

            // The cover photo value is reduced to a file name and requested from Cloudinary at
            // 105sdp square, converted to pixels. The placeholder image shows while it loads and
            // if it fails.
            String itemUrl = "" + arrayList.get(position).getCoverPhoto();
            // Applies the same 2sdp padding, converted to pixels, on all four sides.
            holder.rlMain.setPadding((int) mContext.getResources().getDimension(R.dimen._2sdp),
                    (int) mContext.getResources().getDimension(R.dimen._2sdp),
                    (int) mContext.getResources().getDimension(R.dimen._2sdp),
                    (int) mContext.getResources().getDimension(R.dimen._2sdp));

            String imgurl = GlobalMethods.getCloudinaryImage(MainActivity.cloudinary,
                    "" + GlobalMethods.getFileName(itemUrl),
                    (int) getResources().getDimension(R.dimen._105sdp),
                    (int) getResources().getDimension(R.dimen._105sdp));

            GlobalMethods.loadImage(mContext,
                    imgurl,
                    holder.img_item,
                    R.drawable.placeholder,
                    R.drawable.placeholder);

            holder.txt_item_name.setText("" + arrayList.get(position).getTitle());
            holder.txt_item_desc.setText("" + arrayList.get(position).getDescription());
            // The price is formatted with Locale.US to two decimals, so the decimal point is
            // always a dot. For example, 7.5 with a stored currency of "$" shows "$ 7.50".
            holder.txt_item_price.setText(Utility.getStringSharedPreferences(mContext, "CURRANCY") + " " + String.format(Locale.US, "%.2f", arrayList.get(position).getPrice()));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item id and its availability status are passed as strings. A null from
                    // either getter becomes the text "null".
                    commanFragmentCallAddWithBackStack(new ItemFragment("" + arrayList.get(position).getItemId(), "" + arrayList.get(position).getAvailability_status()), "");
                }
            });

            holder.txt_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Forwards to the row's click listener, so the add-to-cart label opens the
                    // same item screen as the row.
                    holder.itemView.performClick();
                }
            });
        }

        @Override
        public void onViewDetachedFromWindow(ItemHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any running animation on a detached view, so it does not carry over when the
            // holder is reused.
            holder.itemView.clearAnimation();
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Behaves the same as updateData. It is called on every bind of a restaurant row with that
         * restaurant's data list.
         */
        public void updateList(List<DatumSearchListApiResponse> arrayListNew) {
            this.arrayList.clear();
            this.arrayList.addAll(arrayListNew);
            notifyDataSetChanged();
        }
    }

}
