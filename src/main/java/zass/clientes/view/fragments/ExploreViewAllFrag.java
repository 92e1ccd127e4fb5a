/*
 * Shows a full, scrollable list of either restaurants or dishes, chosen by the BACKSTATUS
 * argument, loads it page by page from the server and lets the user search it. getStaticData reads
 * the arguments, init binds the views, and setBackStatusDisplayData picks an adapter and sends the
 * first request with page 0; the scroll listener raises count and asks for each later page. The
 * three request methods share restaurantViewAllList or itemViewAllList, the count page number and
 * the isLoading flag. Each response sets isLoading to say whether another page may exist, and both
 * adapters read it to add a footer row. A debounced text watcher reruns the current mode's request
 * or filters the loaded dishes, and firstTime keeps it silent until a first list response
 * succeeds.
 */
package zass.clientes.view.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

import zass.clientes.R;
import zass.clientes.api.ApiService;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.exploredataapi.DatumExploreDataApiResponse;
import zass.clientes.bean.exploreviewall.ExploreViewAllResponse;
import zass.clientes.bean.filterrestaurantapiresponse.FilterRestaurantApiResponse;
import zass.clientes.bean.itemviewallapiresponse.Datum_ItemViewAllApiReponse;
import zass.clientes.bean.itemviewallapiresponse.ItemViewAllApiReponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GlideApp;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.MainActivityContext;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;
import zass.clientes.widgets.CustomProgressBar;
import zass.clientes.widgets.RectCornerItemImageView;

/**
 * Implements View.OnClickListener so that the back arrow, filter icon and clear icon registered in
 * init all go through the single onClick below.
 */
public class ExploreViewAllFrag extends Fragment implements View.OnClickListener{
    /**
     * Set from getActivity in onCreateView and used for every preference read, dialog, font and
     * image load below.
     */
    Context mContext;
    Toolbar toolbar_explore;
    EditText edt_search;
    RecyclerView rv_view_all;
    ImageView img_search,img_homeasup,img_close,img2;
    RelativeLayout rl_search;
    TextView toolbar_title,txt_categoryLBL,txtNoData;
    /**
     * Both come from the EXPLOREID and EXPLOREITEMNAME arguments. The category id goes with both
     * the restaurant and the dish requests, and the name is the heading in filter and dish modes.
     */
    String restaurantCategoryId = "",exploreItemName = "";
    LinearLayoutManager layoutmanager;
    ShimmerFrameLayout shimmer_view_container;
    /**
     * Rows of every restaurant mode. The restaurant adapter is handed this same list object, so
     * the request methods only add to or clear it and then call notifyDataSetChanged.
     */
    List<DatumExploreDataApiResponse> restaurantViewAllList = new ArrayList<>();
    /**
     * Rows of the dish mode, shared with the dish adapter in the same way. filterItem reads it but
     * never changes it.
     */
    List<Datum_ItemViewAllApiReponse> itemViewAllList = new ArrayList<>();
    ItemViewAllAdapter itemViewAllAdapter;
    RestaurantViewAllAdapter restaurantViewAllAdapter;
    /**
     * True when the last response suggests another page exists: 5 or more restaurants with no
     * search, or exactly 10 dishes. The scroll listener pages only while it is true, and both
     * adapters count a footer row from it.
     */
    boolean isLoading = false;
    /**
     * Page number of the current list, sent as a string. Page "0" shows the blocking progress
     * dialog and clears the list when its response arrives.
     */
    int count = 0;
    /**
     * The last row when the next page was asked for, so that scrolling on before that page comes
     * does not ask for another.
     */
    private Object pagedAfter;
    /**
     * Consumer id from the USERID preference, sent only with the dish request.
     */
    String userid = "";
    private String languagecode = "";
    /**
     * Mode string from the BACKSTATUS argument. It picks the adapter, the search path and the
     * paging endpoint, and callFilterRestaurantApi overwrites it with ExploreFilter.
     */
    private String backstatus;
    /**
     * Static, so it is one field shared by all instances and holds the filter icon of whichever
     * view ran init most recently.
     */
    public static ImageView img_filter;
    private Dialog dialogdateTime;
    /**
     * Blocking progress dialog, shown in onSubscribe only for page "0" requests and dismissed in
     * onNext, onError or onComplete.
     */
    CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * pattern is the yyyy-MM-dd format that init uses to stamp currentdate with today's date.
     */
    private String currentdate = "",pattern = "yyyy-MM-dd";
    /**
     * Filled from the DATE and TIME arguments and passed unchanged to the restaurant and filter
     * requests; they stay empty strings when the arguments lack them.
     */
    private String date = "",time = "";
    /**
     * Debounce pair for the search box: each text change removes the pending runnable and posts a
     * new one, so only the text left after a pause is searched.
     */
    private Handler searchHandler;
    private Runnable searchRunnable;
    /**
     * Text changes are ignored until the first successful list response sets this to false.
     * The search box does not fire a search while the screen is first being filled.
     */
    private boolean firstTime = true;
    /**
     * Last text the debounced search ran with. Filter-mode paging sends it again, so later filter
     * pages keep the same search.
     */
    private String searchKey = "";

    /**
     * The framework recreates fragments through a public no-argument constructor, so every input
     * arrives through the arguments Bundle read in getStaticData.
     */
    public ExploreViewAllFrag() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView =  inflater.inflate(R.layout.fragment_explore_view_all, container, false);
        // Taken here, before onViewCreated runs, so that the language lookup and init can use it.
        mContext = getActivity();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Appending an empty string turns a null lookup into the text "null" rather than a null
        // reference, so later string use does not fail.
        languagecode = Utility.getLanguageString(mContext,"LANGUAGE_CODE")+"";
        // init must run before setFont, because setFont styles views that init binds.
        init(view);
        setFont();
    }

    private void init(View v) {
        // Arguments are read first, because setBackStatusDisplayData further down branches on
        // backstatus and sends the category id, date and time.
        getStaticData();
        // Hides the main activity's bottom menu while this full list is on screen.
        MainActivity.bottomMenuVisible(false);
        userid = Utility.getStringSharedPreferences(mContext,"USERID");
        //*********************************TOOLBAR***********************//
        toolbar_explore = v.findViewById(R.id.toolbar_explore);
        img_homeasup = toolbar_explore.findViewById(R.id.img_homeasup);
        rl_search = v.findViewById(R.id.rl_search);
        edt_search = v.findViewById(R.id.edt_search);
        rv_view_all = v.findViewById(R.id.rv_view_all);
        img_search = v.findViewById(R.id.img_search);
        shimmer_view_container = v.findViewById(R.id.shimmer_view_container);
        img_close = v.findViewById(R.id.img_close);
        img_filter = v.findViewById(R.id.img_filter);
        img2 = v.findViewById(R.id.img2);
        txt_categoryLBL = v.findViewById(R.id.txt_categoryLBL);
        rv_view_all = v.findViewById(R.id.rv_view_all);
        txtNoData = v.findViewById(R.id.txtNoData);

        img_homeasup.setImageResource(R.drawable.ic_back_arrow);
        img_homeasup.setOnClickListener(this);
        img_filter.setOnClickListener(this);
        img_close.setOnClickListener(this);
        // Uses the default locale with the fixed yyyy-MM-dd pattern.
        currentdate = new SimpleDateFormat(pattern).format(new Date());
        Log.e("CurrentDate","CurrentDate==>"+currentdate);

        // A stored FILTERENABLE of "yes" gives the blue icon tinted with the primary colour.
        // Anything else gives the grey icon with the tint removed, so the icon tells whether a
        // saved filter is active.
        if (Utility.getStringSharedPreferences(mContext,"FILTERENABLE").equals("yes")){
            img_filter.setImageResource(R.drawable.ic_filter_blue);
            img_filter.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        }else {
            img_filter.setImageResource(R.drawable.ic_grey_filter);
            img_filter.setColorFilter(null);
        }

        img_close.setImageResource(R.drawable.ic_close_black);
        setLabel();
        // The first page request goes out before the text watcher and scroll listener are
        // attached; firstTime still keeps the watcher quiet until a response succeeds.
        setBackStatusDisplayData();
        edtSearchTextChangeEvent();
        recyclearViewScrollEvent();
    }

    /**
     * Builds the list for the current mode and sends its first request. ExploreFilter and
     * restaurant load restaurants, item loads dishes, and the four named restaurant groups only
     * get an empty adapter and search hint.
     */
    private void setBackStatusDisplayData() {
        // Each view creation loads from the first page again.
        count = 0;

        if (backstatus.equals("ExploreFilter")) {
            layoutmanager = new LinearLayoutManager(mContext);
            rv_view_all.setLayoutManager(layoutmanager);
            restaurantViewAllAdapter = new RestaurantViewAllAdapter(restaurantViewAllList);
            rv_view_all.setAdapter(restaurantViewAllAdapter);
            Log.e("VIEWALAL", "VIEWALALFirst");

            edt_search.setHint(""+ Utility.getLanguageString(mContext,"LBL_SEACH_FOR_RESTAURANTS"));

            txt_categoryLBL.setText(""+exploreItemName);
            // Filter mode sends the saved filter preferences with the current searchKey, which is
            // empty on a fresh view.
            callFilterRestaurantApi(""+date,""+time, ""+ count, ""+languagecode,""+searchKey);

        } else if (backstatus.equals("restaurant")) {
            layoutmanager = new LinearLayoutManager(mContext);
            rv_view_all.setLayoutManager(layoutmanager);
            restaurantViewAllAdapter = new RestaurantViewAllAdapter(restaurantViewAllList);
            rv_view_all.setAdapter(restaurantViewAllAdapter);

            Log.e("VIEWALAL", "VIEWALALFirst");

            edt_search.setHint(""+ Utility.getLanguageString(mContext,"LBL_SEACH_FOR_RESTAURANTS"));

            // Category restaurants are requested with the stored user latitude and longitude and
            // an empty search.
            callExploreViewAllApi(Utility.getStringSharedPreferences(mContext,"USERLATITUDE"),
                    Utility.getStringSharedPreferences(mContext,"USERLONGITUDE"),
                    date,time, restaurantCategoryId, ""+count, languagecode, "");

        } else if (backstatus.equals("FREEDELIVERYRESTAURANT") || backstatus.equals("RECOMMANDEDRESTAURANT")
                || backstatus.equals("TOPRATEDRESTAURANT") || backstatus.equals("NEWLAUNCHRESTAURANT")) {
            layoutmanager = new LinearLayoutManager(mContext);
            rv_view_all.setLayoutManager(layoutmanager);
            restaurantViewAllAdapter = new RestaurantViewAllAdapter(restaurantViewAllList);
            rv_view_all.setAdapter(restaurantViewAllAdapter);

            edt_search.setHint(""+ Utility.getLanguageString(mContext,"LBL_SEACH_FOR_RESTAURANTS"));

        } else if (backstatus.equals("item")) {
            layoutmanager = new LinearLayoutManager(mContext);
            rv_view_all.setLayoutManager(layoutmanager);
            // The dish adapter takes the shared itemViewAllList, which callItemViewAll fills and
            // then redraws.
            itemViewAllAdapter = new ItemViewAllAdapter(itemViewAllList);
            rv_view_all.setAdapter(itemViewAllAdapter);

            edt_search.setHint(""+ Utility.getLanguageString(mContext,"LBL_SEARCH_FOR_DISHES"));

            txt_categoryLBL.setText(""+exploreItemName);

            // Dishes are paged by count too, and the scroll listener asks for each next dish page.
            callItemViewAll(Utility.getStringSharedPreferences(mContext,"USERLATITUDE"),
                    Utility.getStringSharedPreferences(mContext,"USERLONGITUDE"),
                    count+"", userid, restaurantCategoryId, languagecode);
        }
    }

    private void setFont() {
        edt_search.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txt_categoryLBL.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtNoData.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
    }

    @Override
    public void onClick(View view) {
        // Routes the three icons registered in init; any other view id does nothing.
        int id = view.getId();
        if (id == R.id.img_close) {
            // Clearing the text fires the text watcher, whose empty-text branch reloads page 0 of
            // the current mode after the 800 ms delay.
            edt_search.setText("");
            GlobalMethods.hideKeyboard(getActivity());
        } else if (id == R.id.img_filter) {
            // Request code 2 makes this fragment the filter screen's target. The filter screen is
            // added over this one rather than replacing it, so this view stays alive underneath.
            FilterFragment fragment = new FilterFragment("ExploreViewAll");
            fragment.setTargetFragment(ExploreViewAllFrag.this,2);
            commanFragmentCallAddWithBackStack(fragment, "filter");
        } else if (id == R.id.img_homeasup) {
            // Hands back handling to the main activity, which pops the back stack entry that
            // opened this screen.
            MainActivityContext.getMainActivity().onBackPressed();
        }
    }

    private void edtSearchTextChangeEvent() {
        edt_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int charNum) {
                if (firstTime)
                    return;

                // Cancelling the pending runnable restarts the wait: typing five letters quickly
                // sends a single search, 800 ms after the last one.
                if (searchHandler != null) {
                    searchHandler.removeCallbacks(searchRunnable);
                    searchHandler = null;
                }
                searchHandler = new Handler();
                searchRunnable = new Runnable() {
                    public void run() {

                        // List and empty label are both hidden until the response or filterItem
                        // decides which one to show.
                        rv_view_all.setVisibility(View.GONE);
                        txtNoData.setVisibility(View.GONE);
                        searchKey = edt_search.getText().toString();

                        if (!TextUtils.isEmpty(searchKey)) {
                            // isLoading is cleared before the request. The restaurant and filter
                            // responses keep it false while searchKey is non-empty, so a search
                            // result is never paged.
                            isLoading = false;

                            // The filter mode searches through the filter endpoint, the dish
                            // mode filters the loaded dishes, and the others search the
                            // restaurant endpoint.
                            if (backstatus.equals("item")) {
                                filterItem(searchKey);
                            } else if (backstatus.equals("ExploreFilter")) {
                                // The page is sent as an empty string, so onSubscribe shows no
                                // dialog. The response still clears the list, because searchKey is
                                // non-empty.
                                callFilterRestaurantApi(date+"",time+"", "", ""+languagecode,""+searchKey);
                            }else
                                callExploreViewAllApi(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"),
                                        Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"),
                                        date, time, restaurantCategoryId, "", languagecode, searchKey);

                        }else {
                            // Empty text starts again from page 0, which shows the dialog, clears
                            // the list and lets paging resume.
                            count = 0;
                            isLoading = false;

                            if (backstatus.equals("item")) {
                                // An empty query matches every dish with a non-null name, which
                                // brings back the whole loaded list.
                                filterItem(searchKey);
                            } else if (backstatus.equals("ExploreFilter")) {
                                callFilterRestaurantApi(date+"",time+"", count+"", ""+languagecode,""+searchKey);
                            }else
                                callExploreViewAllApi(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"),
                                        Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"),
                                        date, time, restaurantCategoryId, String.valueOf(count), languagecode, "");

                        }
                    }
                };
                // The 800 ms delay is the debounce window. The runnable runs on the main thread,
                // so it may touch the views directly.
                searchHandler.postDelayed(searchRunnable, 800);

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }


            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });
    }

    /**
     * This is infinite scroll for the restaurant and dish modes. A next page is requested only while
     * scrolling down and only while isLoading says more pages may exist.
     */
    private void recyclearViewScrollEvent() {
        // Attached once per view creation. It reads layoutmanager, backstatus and the shared lists
        // as they stand at each scroll, so a change of mode through the filter is picked up.
        rv_view_all.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    // Child count plus the first visible position reaching the total item count
                    // means the bottom of the list is on screen.
                    int visibleItemCount = layoutmanager.getChildCount();
                    int totalItemCount = layoutmanager.getItemCount();
                    int firstVisibleItem = layoutmanager.findFirstVisibleItemPosition();
                    if (isLoading) {
                        List<?> shownList = backstatus.equals("item") ? itemViewAllList : restaurantViewAllList;
                        // The footer row sits at index shownList.size(), so this holds only when
                        // the loading footer is fully visible; with 10 rows the footer is position
                        // 10. Comparing the last row with pagedAfter stops a second request for
                        // the same page while the first is still loading.
                        if (layoutmanager != null && layoutmanager.findLastCompletelyVisibleItemPosition() == shownList.size()
                                && shownList.get(shownList.size() - 1) != pagedAfter) {
                            if ((visibleItemCount + firstVisibleItem) >= totalItemCount){
                                // Records the row the request was made after. The next page's rows
                                // change the last element, and that lets the following request
                                // through.
                                pagedAfter = shownList.get(shownList.size() - 1);
                                count++;
                                // Only the category, filter and dish modes page. Other modes still
                                // raise count here but send nothing.
                                if (backstatus.equals("restaurant")) {
                                    callExploreViewAllApi(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"),
                                            Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"),
                                            date, time, restaurantCategoryId, "" + count, languagecode, "");

                                }else if (backstatus.equals("ExploreFilter")){
                                    callFilterRestaurantApi(""+date,""+time, ""+count, ""+languagecode,""+searchKey);
                                }else if (backstatus.equals("item")) {
                                    callItemViewAll(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"),
                                            Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"),
                                            count + "", userid, restaurantCategoryId, languagecode);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Each key overwrites its default only when present. A missing BACKSTATUS leaves backstatus
     * null, and missing DATE or TIME leave empty strings.
     */
    private void getStaticData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("EXPLOREID"))
                restaurantCategoryId = bundle.getString("EXPLOREID");
            if (bundle.containsKey("EXPLOREITEMNAME"))
                exploreItemName = bundle.getString("EXPLOREITEMNAME");
            if (bundle.containsKey("BACKSTATUS"))
                backstatus = bundle.getString("BACKSTATUS");
            if (bundle.containsKey("DATE"))
                date = bundle.getString("DATE");
            if (bundle.containsKey("TIME"))
                time = bundle.getString("TIME");
        }
    }

    /**
     * Filters the dishes already loaded on the device, with no request: a case-insensitive
     * substring match on the name, so the query "pa" keeps "Pasta" and "Papaya". Dishes with a
     * null name never match.
     */
    private void filterItem(String query) {
        List<Datum_ItemViewAllApiReponse> tempFilterList = new ArrayList<>();
        if (itemViewAllList != null && itemViewAllList.size() > 0) {
            for (Datum_ItemViewAllApiReponse itemlist : itemViewAllList) {

                if (itemlist.getName() != null) {
                    if (itemlist.getName().toLowerCase().contains(query.toLowerCase()))
                        tempFilterList.add(itemlist);
                }
            }
        }
        // A new adapter over the filtered list replaces the one shown, and itemViewAllAdapter now
        // points at it. itemViewAllList itself stays whole, so a later search still sees every
        // loaded dish.
        if (tempFilterList.size() > 0) {
            setViewForData(rv_view_all, txtNoData, true, "No items available in menu.");
            itemViewAllAdapter = new ItemViewAllAdapter(tempFilterList);
            rv_view_all.setAdapter(itemViewAllAdapter);
        } else {
            setViewForData(rv_view_all, txtNoData, false, "No items available in menu.");
        }
    }

    //-------------------- ADAPTER ------------------------//
    public class RestaurantViewAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The constructor assigns the list passed in, not a copy, so rows the fragment adds to
         * restaurantViewAllList appear after notifyDataSetChanged.
         */
        List<DatumExploreDataApiResponse> arrayList = new ArrayList<>();
        /**
         * VIEW_TYPE_ITEM is a restaurant row and VIEW_TYPE_LOADING is the single footer that
         * getItemViewType places at index arrayList.size().
         */
        private final int VIEW_TYPE_ITEM = 0, VIEW_TYPE_LOADING = 1;
        int finalPosition;

        public RestaurantViewAllAdapter(List<DatumExploreDataApiResponse> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_ITEM) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_view_all_explore, parent, false);
                return new RestautantViewAllViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
                // The inflater is called with a parent but without attaching, so these layout
                // params give the footer full width and its own height.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new LoadingViewHolder(view);
            }
        }

        /**
         * Clears and refills the held list in place, then redraws every row.
         */
        public void updateList(List<DatumExploreDataApiResponse> updateList) {
            arrayList.clear();
            arrayList.addAll(updateList);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof RestautantViewAllViewHolder) {
                populateItemRows((RestautantViewAllViewHolder) holder, position);
            } else  if (holder instanceof LoadingViewHolder) {
                // The footer is bound only with more than 4 rows and paging on, the same rule
                // getItemCount and getItemViewType use.
                if (arrayList.size() > 4 && isLoading) {
                    showLoadingView((LoadingViewHolder) holder, position);
                }
            }
        }

        private void populateItemRows(RestautantViewAllViewHolder holder, final int position) {
            // Guards the footer index, which never holds a restaurant.
            if (position == (arrayList.size())){
                return;
            }
            // Any status other than "online" dims the cover to 60% opacity and shows the
            // availability label.
            if (arrayList.get(position).getAvailabilityStatus().equals("online")) {
                holder.img_item.setAlpha(1.0f);
                holder.txt_rest_avail_status.setVisibility(View.GONE);
            } else {
                holder.img_item.setAlpha(0.6f);
                holder.txt_rest_avail_status.setVisibility(View.VISIBLE);
            }

            holder.txt_item_name.setText(""+arrayList.get(position).getName());
            holder.txt_address.setText(""+arrayList.get(position).getAddress());
            // Locale.US keeps a dot as the decimal mark whatever the device language, and one
            // decimal place turns 3.46 into "3.5" and 4.0 into "4.0".
            holder.txt_rating.setText(""+ String.format(Locale.US, "%.1f", arrayList.get(position).getAvgRatingByConsumer()));
            holder.ratingbar_item.setRating(arrayList.get(position).getAvgRatingByConsumer());
            // The distance view shows the preparation time followed by the localized minutes
            // label.
            holder.txt_distance.setText(arrayList.get(position).getPreparation_time()+" "+
                    Utility.getLanguageString(mContext,"LBL_MINS"));

            String coverPhoto = arrayList.get(position).getCoverPhoto();
            // The Cloudinary URL is built from the cover photo's file name, sized to the _400sdp
            // by _140sdp dimensions cast to whole pixels. The placeholder drawable is passed for
            // both of the fallback slots.
            GlobalMethods.loadImage(mContext, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary,
                    ""+ GlobalMethods.getFileName(coverPhoto), (int) getResources().getDimension(R.dimen._400sdp),
                    (int) getResources().getDimension(R.dimen._140sdp)), holder.img_item, R.drawable.placeholder,
                    R.drawable.placeholder);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the restaurant's detail screen with its id. The empty Bundle is set as
                    // its arguments before the screen replaces this one.
                    Fragment restaurantDetailFrag = new RestaurantDetailFrag(""+arrayList.get(position).getRestaurantId());
                    Bundle bundle = new Bundle();
                    restaurantDetailFrag.setArguments(bundle);
                    commanFragmentCallWithBackStack(restaurantDetailFrag, "");
                }
            });
        }

        private void showLoadingView(LoadingViewHolder viewHolder, int position) {

        }

        /**
         * Adds one footer row when there are at least 5 rows and more may load: 8 rows with
         * isLoading gives 9 positions, 8 rows without it gives 8, and 3 rows always gives 3.
         */
        @Override
        public int getItemCount() {
            if (arrayList == null) {
                return 0;
            } else if (arrayList.size() >= 5 && isLoading) {
                return arrayList.size()+1;
            } else if (arrayList.size() >= 5 && !isLoading) {
                return arrayList.size();
            } else if (arrayList.size() < 5) {
                return arrayList.size();
            }
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The footer index is the first position past the data.
            if (position == arrayList.size() && arrayList.size() > 4 && isLoading) {
                return VIEW_TYPE_LOADING;
            }
            return VIEW_TYPE_ITEM;
        }

        private class LoadingViewHolder extends RecyclerView.ViewHolder {
            ProgressBar progressBar;

            public LoadingViewHolder(View itemView) {
                super(itemView);
                progressBar = itemView.findViewById(R.id.progressBar);
                // Tints the spinner with the primary colour using MULTIPLY.
                progressBar.getIndeterminateDrawable().setColorFilter(mContext.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
            }
        }

        public class RestautantViewAllViewHolder extends RecyclerView.ViewHolder {
            TextView txt_item_name, txt_distance, txt_address, txt_rating, txt_num_of_rating,
                    tv_restaurant_time, txt_rest_avail_status;
            ImageView img_item;
            SimpleRatingBar ratingbar_item;

            public RestautantViewAllViewHolder(View itemView) {
                super(itemView);
                txt_item_name = itemView.findViewById(R.id.txt_item_name);
                txt_distance = itemView.findViewById(R.id.txt_distance);
                txt_address = itemView.findViewById(R.id.txt_address);
                txt_rating = itemView.findViewById(R.id.txt_rating);
                txt_num_of_rating = itemView.findViewById(R.id.txt_num_of_rating);
                img_item = itemView.findViewById(R.id.img_item);
                ratingbar_item = itemView.findViewById(R.id.ratingbar_item);
                tv_restaurant_time = itemView.findViewById(R.id.tv_restaurant_time);
                txt_rest_avail_status = itemView.findViewById(R.id.txt_rest_avail_status);

                // Distance is shown because it carries the preparation time, while the rating
                // count and opening time are always hidden in this list.
                txt_distance.setVisibility(View.VISIBLE);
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
    }

    public class ItemViewAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * VIEW_TYPE_ITEM is a dish row and VIEW_TYPE_LOADING the footer at index arrayList.size().
         */
        private final int VIEW_TYPE_ITEM = 0, VIEW_TYPE_LOADING = 1;
        List<Datum_ItemViewAllApiReponse> arrayList = new ArrayList<>();

        public ItemViewAllAdapter(List<Datum_ItemViewAllApiReponse> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_ITEM) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_view_all_item, parent, false);
                return new ItemViewAllViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new LoadingViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ItemViewAllViewHolder) {
                populateItemRows((ItemViewAllViewHolder) holder, position);
            } else if (holder instanceof LoadingViewHolder) {
                // The footer is bound only when there are more than 9 dishes and paging is on.
                if (arrayList.size() > 9 && isLoading) {
                    showLoadingView((LoadingViewHolder) holder, position);
                }
            }
        }

        private void populateItemRows(ItemViewAllViewHolder holder, final int position) {
            holder.txtItemName.setText(""+arrayList.get(position).getName());
            // Price follows the CURRANCY preference with two decimals in Locale.US, so 12.5 shows
            // as "12.50".
            holder.txtPrice.setText(Utility.getStringSharedPreferences(mContext,"CURRANCY")+" "+
                    String.format(Locale.US, "%.2f",arrayList.get(position).getPrice()));
            holder.txtEstWeight.setText(arrayList.get(position).getEstWeight()+" / per pieces");

            // Glide loads the cover photo address as given, unlike restaurant rows, which build a
            // sized Cloudinary URL.
            GlideApp.with(mContext).load(arrayList.get(position).getCoverPhoto()).
                    placeholder(R.drawable.placeholder).into(holder.imgItem);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the dish screen with the dish id and an empty second argument,
                    // replacing this screen on the back stack.
                    commanFragmentCallWithBackStack(new ItemFragment(""+arrayList.get(position).getItemId(),
                            ""), "");
                }
            });
        }

        private void showLoadingView(LoadingViewHolder viewHolder, int position) {

        }

        @Override
        public int getItemCount() {
            // Same counting as the restaurant adapter: one extra footer position from 5 rows on
            // while isLoading is true.
            if (arrayList == null) {
                return 0;
            } else if (arrayList.size() >= 5 && isLoading) {
                return arrayList.size()+1;
            } else if (arrayList.size() >= 5 && !isLoading) {
                return arrayList.size();
            } else if (arrayList.size() < 5) {
                return arrayList.size();
            }
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The footer type is given only at index arrayList.size(), and only with more than 9
            // dishes while paging is on.
            if (position == arrayList.size() && arrayList.size() > 9 && isLoading) {
                return VIEW_TYPE_LOADING;
            }
            return VIEW_TYPE_ITEM;
        }

        public class ItemViewAllViewHolder extends RecyclerView.ViewHolder {
            TextView txtItemName, txtDistance, txtPrice, txtNumOfRating, tvTime,txtEstWeight;
            RectCornerItemImageView imgItem;
            FrameLayout frameMain;
            SimpleRatingBar ratingbarItem;

            public ItemViewAllViewHolder(View itemView) {
                super(itemView);
                frameMain = itemView.findViewById(R.id.frameMain);
                txtItemName = itemView.findViewById(R.id.txt_item_name);
                txtDistance = itemView.findViewById(R.id.txt_distance);
                txtPrice = itemView.findViewById(R.id.txt_price);
                ratingbarItem = itemView.findViewById(R.id.ratingbar_item);
                txtEstWeight = itemView.findViewById(R.id.txt_est_weight);
                txtNumOfRating = itemView.findViewById(R.id.txt_num_of_rating);
                tvTime = itemView.findViewById(R.id.tv_time);
                imgItem = itemView.findViewById(R.id.img_item);

                txtItemName.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
                txtPrice.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
                txtNumOfRating.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
                txtDistance.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
                txtEstWeight.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
            }
        }

        private class LoadingViewHolder extends RecyclerView.ViewHolder {
            ProgressBar progressBar;

            public LoadingViewHolder(View itemView) {
                super(itemView);
                progressBar = itemView.findViewById(R.id.progressBar);
                progressBar.getIndeterminateDrawable().setColorFilter(mContext.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
            }
        }
    }

    //*************************** VIEW ALL ITEM***********************//
    private void callItemViewAll(String itemlatitude, String longitude, final String pageno, String consumerid,
                                 String restaurantCategoryId, String langauagecode) {

        // Asks for one page of dishes in the category near the user's location. A pageno of "0"
        // also means a fresh list behind the blocking dialog.
        Log.e("VIEWALLitem", "itemlatitude " + itemlatitude);
        Log.e("VIEWALLitem", "longitude " + longitude);
        Log.e("VIEWALLitem", "pageno " + pageno);
        Log.e("VIEWALLitem", "consumerid " + consumerid);
        Log.e("VIEWALLitem", "restaurantCategoryId " + restaurantCategoryId);
        Log.e("VIEWALLitem", "langauagecode " + langauagecode);

        // With no connection only a dialog appears; nothing is requested and isLoading keeps its
        // value.
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext,"MSG_PLEASE_TURN_ON_INTERNET")+"",
                    Utility.getLanguageString(mContext,"LBL_OK")+"");
        } else {
            // The call runs on the io scheduler and reports on the main thread, so the callbacks
            // can touch views and the shared lists.
            NetworkManager.createRetrofit().create(ApiService.class).callItemViewAllList(itemlatitude, longitude, pageno,
                    consumerid, restaurantCategoryId, langauagecode).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ItemViewAllApiReponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Only the first page blocks the screen; later pages rely on the footer
                    // spinner.
                    if (pageno.equals("0")) {
                        progressBar.show(mContext, "");
                    }
                }

                @Override
                public void onNext(Response<ItemViewAllApiReponse> response) {
                    if (pageno.equals("0")) {
                        progressBar.getDialog().dismiss();
                    }
                    if (response.code() == 200) {
                        // Both the HTTP code and the body's own status must be 200. Any other body
                        // status leaves the list, the flag and the views as they were.
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                            // The first successful response enables the search box's text watcher.
                            firstTime = false;
                            // Page "0" replaces the dishes, while every later page appends to
                            // them.
                            if (pageno.equals("0"))
                                itemViewAllList.clear();
                            itemViewAllList.addAll(response.body().getPayload().getData());

                            // Treats 10 as the page size: exactly 10 dishes means another page may
                            // exist. A page of 10 sets true, and a page of 7 sets false, which
                            // stops paging.
                            if (response.body().getPayload().getData().size() == 10){
                                isLoading = true;
                            }else {
                                isLoading = false;
                            }
                            if (itemViewAllList.size() > 0 && itemViewAllList != null) {
                                setViewForData(rv_view_all, txtNoData, true, "No items available in menu.");
                                // isLoading is already set, so the redraw counts the footer row
                                // correctly.
                                itemViewAllAdapter.notifyDataSetChanged();
                            } else {
                                setViewForData(rv_view_all, txtNoData, false, "No items available in menu.");
                            }
                        }
                    } else {
                        try {
                            if (response.errorBody() != null) {
                                // The server's error body goes to the error dialog and paging
                                // stops. A failure to read the body is caught and shows the
                                // generic server-problem dialog instead.
                                GlobalMethods.errorResponseMsg(mContext,response.errorBody().string(),
                                        Utility.getLanguageString(mContext, "LBL_OK") + "");
                                isLoading = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM") + "",
                                    Utility.getLanguageString(mContext, "LBL_OK") + "");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed request stops paging until a new first page or a search sets the
                    // flag again.
                    isLoading = false;
                    if (pageno.equals("0")) {
                        progressBar.getDialog().dismiss();
                    }
                }

                @Override
                public void onComplete() {
                    // Dismissed again here too, so the dialog closes whether the stream ends by
                    // onNext then onComplete or by onError.
                    if (pageno.equals("0")) {
                        progressBar.getDialog().dismiss();
                    }
                }
            });
        }
    }

    /**
     * Asks for one page of restaurants in a category, or a search among them when searchKey is
     * non-empty. Date and time are passed through unchanged.
     */
    public void callExploreViewAllApi(String bannerlatitude, String longitude,
                                      String date, String time, String restaurantCategoryId,
                                      final String pageno, String languageCode, final String searchKey) {

        Log.e("VIEWALL", "latitude " + bannerlatitude);
        Log.e("VIEWALL", "longitude " + longitude);
        Log.e("VIEWALL", "pageno " + pageno);

        // With no connection only a dialog appears and nothing is requested.
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, ""+Utility.getLanguageString(mContext,
                    "MSG_PLEASE_TURN_ON_INTERNET"), ""+
                    Utility.getLanguageString(mContext,"LBL_OK"));
        } else {
            // Subscribed on io and observed on the main thread, like the dish request.
            NetworkManager.createRetrofit().create(ApiService.class).callExploreViewAllApi(bannerlatitude, longitude,
                    date, time, restaurantCategoryId, pageno, languageCode, searchKey)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ExploreViewAllResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    if (pageno.equals("0")) {
                        progressBar.show(mContext, "");
                    }
                }

                @Override
                public void onNext(Response<ExploreViewAllResponse> response) {
                    if (pageno.equals("0")) {
                        progressBar.getDialog().dismiss();
                    }

                    if (response.code() == 200) {
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                            firstTime = false;

                            // Page "0" or any search replaces the list and sets the heading to the
                            // payload title. Later pages of a plain list append and keep the
                            // heading.
                            if (pageno.equals("0") || !TextUtils.isEmpty(searchKey)) {
                                txt_categoryLBL.setText(response.body().getPayload().getTitle()+"");
                                restaurantViewAllList.clear();
                            }

                            // 5 or more rows without a search marks more pages as possible, so 5
                            // gives true and 4 gives false. Search results never page.
                            if (response.body().getPayload().getData().size() >= 5 && TextUtils.isEmpty(searchKey)) {
                                isLoading = true;
                            } else {
                                isLoading = false;
                            }

                            // Rows are added after isLoading is set, so the redraw below counts
                            // the footer correctly.
                            restaurantViewAllList.addAll(response.body().getPayload().getData());

                            Log.e("restaurantFilterList==>", "restaurantFilterList "+restaurantViewAllList.size());

                            if (restaurantViewAllList.size() > 0 && restaurantViewAllList != null) {
                                setViewForData(rv_view_all, txtNoData, true, "No restaurant available.");
                                restaurantViewAllAdapter.notifyDataSetChanged();
                            } else {
                                setViewForData(rv_view_all, txtNoData, false, "No restaurant available.");
                            }
                        }
                    } else {
                        try {
                            if (response.errorBody() != null) {

                                // The server's error text is shown and paging stops. A failure to
                                // read the error body shows the generic dialog instead.
                                GlobalMethods.errorResponseMsg(mContext,response.errorBody().string(), ""+
                                        Utility.getLanguageString(mContext, "LBL_OK"));
                                isLoading = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(mContext, ""+ Utility.getLanguageString(mContext,
                                    "MSG_OOPS_SERVER_PROBLEM"),""+
                                    Utility.getLanguageString(mContext, "LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Any failure stops paging.
                    isLoading = false;
                    if (pageno.equals("0")) {
                        progressBar.getDialog().dismiss();
                    }
                }

                @Override
                public void onComplete() {
                    if (pageno.equals("0")) {
                        progressBar.getDialog().dismiss();
                    }
                }
            });
        }
    }


    /**
     * Asks for one page of restaurants matching the saved filter preferences. Those preferences
     * are read again on each call, so newly saved filter values also apply to later pages.
     */
    public void callFilterRestaurantApi(String date, String time, final String pageno,
                                  String languageCode, final String searchKey) {

        Log.e("callFilter", "diet_type_id:" + Utility.getStringSharedPreferences(mContext,"FILTERDIETID"));
        Log.e("callFilter", "cuisine_id:" + Utility.getStringSharedPreferences(mContext,"FILTERCUISINID"));
        Log.e("callFilter", "payment_type_id:" + Utility.getStringSharedPreferences(mContext,"FILTERPAYMENTTYPE"));
        Log.e("callFilter", "distance:" + Utility.getStringSharedPreferences(mContext,"FILTERDISNCE"));
        Log.e("callFilter", "latitude:" + Utility.getStringSharedPreferences(mContext,"USERLATITUDE"));
        Log.e("callFilter", "longitude:" + Utility.getStringSharedPreferences(mContext,"USERLONGITUDE"));
        Log.e("callFilter", "code:" + languageCode);
        Log.e("callFilter", "date:" + date);
        Log.e("callFilter", "time:" + time);
        Log.e("callFilter", "page:" + pageno);
        Log.e("callFilter", "searchKey:" + searchKey);

        // A filter applied over another mode turns this list into the filter's list, so that its
        // paging and search go on through the filter endpoint.
        if (restaurantViewAllAdapter == null) {
            restaurantViewAllAdapter = new RestaurantViewAllAdapter(restaurantViewAllList);
            rv_view_all.setAdapter(restaurantViewAllAdapter);
        }
        // Every later search and page request now goes through the filter endpoint until a new
        // view reads backstatus from the arguments again.
        backstatus = "ExploreFilter";

        if (!ConnectionUtil.isInternetAvailable(mContext)) {

            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext,
                    "MSG_PLEASE_TURN_ON_INTERNET"), "" +
                    Utility.getLanguageString(mContext, "LBL_OK") + "");

        } else {

            // The filter ids, distance and location all come from stored preferences, not from
            // this fragment's fields.
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callFilterRestaurantApi(pageno, Utility.getStringSharedPreferences(mContext, "FILTERDIETID"),
                            Utility.getStringSharedPreferences(mContext, "FILTERCUISINID"),
                            Utility.getStringSharedPreferences(mContext, "FILTERPAYMENTTYPE"),
                            Utility.getStringSharedPreferences(mContext, "FILTERDISNCE"),
                            Utility.getStringSharedPreferences(mContext, "USERLATITUDE"),
                            Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), languageCode, searchKey,
                            date, time)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<FilterRestaurantApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    if (pageno.equals("0")) {
                        progressBar.show(mContext, "");
                    }
                }

                @Override
                public void onNext(Response<FilterRestaurantApiResponse> response) {
                    if (pageno.equals("0")) {
                        progressBar.getDialog().dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                            firstTime = false;

                            // Page "0" or a search replaces the list, while later pages append.
                            if (pageno.equals("0") || !TextUtils.isEmpty(searchKey)) {
                                restaurantViewAllList.clear();
                            }

                            // The filter endpoint's payload is the row list itself; 5 or more rows
                            // without a search keep paging on.
                            if (response.body().getPayload().size() >= 5 && TextUtils.isEmpty(searchKey)) {
                                isLoading = true;
                            } else {
                                isLoading = false;
                            }

                            // Added after isLoading is set so that the redraw includes the footer.
                            restaurantViewAllList.addAll(response.body().getPayload());

                            Log.e("restaurantFilterList==>", "restaurantFilterList "+restaurantViewAllList.size());

                            if (restaurantViewAllList.size() > 0 && restaurantViewAllList != null) {
                                setViewForData(rv_view_all, txtNoData, true, "No restaurant available.");
                                restaurantViewAllAdapter.notifyDataSetChanged();
                            } else {
                                setViewForData(rv_view_all, txtNoData, false, "No restaurant available.");
                            }
                        }
                    } else {
                        try {
                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(mContext,response.errorBody().string(), ""+
                                        Utility.getLanguageString(mContext, "LBL_OK"));
                                isLoading = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext,
                                    "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK") + "");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {

                    // The error is logged and paging stops.
                    Log.e("ErrorFilter", "ErrorFilter==?..>" + e.getLocalizedMessage());

                    isLoading = false;
                    if (pageno.equals("0")) {
                        progressBar.getDialog().dismiss();
                    }
                }

                @Override
                public void onComplete() {
                    if (pageno.equals("0")) {
                        progressBar.getDialog().dismiss();
                    }
                }
            });
        }
    }


    /**
     * Replaces the main frame and records this on the back stack. On return this fragment's view
     * is rebuilt, so init runs again and page 0 is requested anew.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment, String instanceOfFrg) {
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            // The four animations are enter, exit, pop-enter and pop-exit, so going back slides in
            // the reverse direction.
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right,
                    R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            fragmentTransaction.replace(R.id.main_frame, fragment);
            fragmentTransaction.addToBackStack(instanceOfFrg);
            fragmentTransaction.commit();
        }
    }

    /**
     * Adds over the main frame instead of replacing it, so this fragment's view and loaded list
     * stay as they are when the added screen is popped.
     */
    public void commanFragmentCallAddWithBackStack(Fragment fragment, String instanceOfFrg) {
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right,
                    R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            fragmentTransaction.add(R.id.main_frame, fragment);
            fragmentTransaction.addToBackStack(instanceOfFrg);
            fragmentTransaction.commit();
        }
    }

    /**
     * Shows the list or the empty label, never both. The empty label's text comes from the
     * localized LBL_NORESTAURANT_AVAILABLE string.
     */
    public void setViewForData(RecyclerView rv, TextView nodata, boolean isData, String message) {
        if (isData) {
            rv.setVisibility(View.VISIBLE);
            nodata.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.GONE);
            nodata.setVisibility(View.VISIBLE);
            nodata.setText(""+Utility.getLanguageString(mContext,"LBL_NORESTAURANT_AVAILABLE"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard when the fragment is destroyed, which can leave it open after a
        // search.
        GlobalMethods.hideKeyboard(getActivity());
    }

    private void setLabel() {

    }
}
