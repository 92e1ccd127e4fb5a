/*
 * Runs a debounced search screen: text typed in the search box is sent, 800 ms after the last
 * keystroke, to the search API with the user's stored latitude, longitude and language code. A
 * successful reply fills the restaurant and dish lists, shows a two-tab strip and puts a child
 * fragment for the chosen tab into frameSearch. The tab listener builds each child from the shared
 * fields restaurantSearchDataList, dishesSearchDataList and edtSearchstr, which the latest reply
 * replaced. onCreateView must set view and mContext before onViewCreated runs initView, and
 * setupTabIcons must create both custom tab views before TabSelectionMethod can style them. The
 * bottom menu is hidden while this screen exists, and a nested adapter shows recent-search titles
 * that can be deleted or tapped to search again.
 */
package zass.clientes.view.fragments;

import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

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
import zass.clientes.bean.SearchModel;
import zass.clientes.bean.searchapiresponse.Item_SearchApiResponse;
import zass.clientes.bean.searchapiresponse.Restaurant_SearchApiResponse;
import zass.clientes.bean.searchapiresponse.SearchApiResponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;

public class SearchFragment extends Fragment implements View.OnClickListener {

    View view;
    Context mContext;
    /**
     * Replaced with new list objects on each successful search rather than cleared, so a child
     * fragment built from an earlier reply keeps the list it was given.
     */
    List<Restaurant_SearchApiResponse> restaurantSearchDataList = new ArrayList<>();
    List<Item_SearchApiResponse> dishesSearchDataList = new ArrayList<>();
    SearchDataAdapter searchDataAdapter;
    /**
     * Together with searchHandler, holds the pending debounced search, so the next keystroke can
     * remove it before posting a new one.
     */
    Runnable searchRunnable;
    ProgressBar progressBar;
    /**
     * Trimmed query of the last debounce run, handed to each child fragment with the result lists;
     * empty until the first run.
     */
    private String edtSearchstr = "";
    private Handler searchHandler;
    /**
     * Subscription of the latest search request; each new request disposes it in onSubscribe, so
     * only the newest query can update the screen.
     */
    private Disposable searchDisposable;
    private ImageView imgHomeasup, imgSearch, img2, imgClose;
    private TextView toolbarTitle;
    private EditText edtSearch;
    RecyclerView rvSearch;
    private RelativeLayout rlTop, rlSearch;
    private String languagecode = "";
    private TabLayout tabSearch;
    private View tabOne, tabTwo, view1, view2;
    private TextView text1, text2;
    private TextView txtClearLBL, txtRecentSearchLBL;
    private FrameLayout frameSearchType, frameSearch;
    private LinearLayout llSearch;
    /**
     * Tag of the highlighted tab; TabSelectionMethod styles any value other than "Dishes" like
     * "Restaurants".
     */
    String selected_tab = "Restaurants";
    private List<SearchModel> dbSearchList = new ArrayList<>();
    /**
     * Cleared when a recent-search row fills the box and set again when a search request
     * completes.
     */
    boolean edtKeyTyped = true;
    int sameposition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search, container,
                false);
        // Kept because initView, TabSelectionMethod, the fonts and the adapter's view holder all
        // read it later; it is the host activity.
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first, because setFont styles views that initView looks up.
        initView();
        setFont();
    }


    private void initView() {
        // The + "" concatenation always yields a non-null String to pass to the API.
        languagecode = Utility.getLanguageString(
                mContext, "LANGUAGE_CODE") + "";

        // Hidden for as long as this screen exists; onDestroyView shows the bottom menu again.
        MainActivity.bottomMenuVisible(false);
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        txtClearLBL = view.findViewById(R.id.txtClearLBL);
        txtRecentSearchLBL = view.findViewById(R.id.txtRecentSearchLBL);
        img2 = view.findViewById(R.id.img2);
        rlTop = view.findViewById(R.id.rl_top);
        rlSearch = view.findViewById(R.id.rl_search);
        edtSearch = view.findViewById(R.id.edt_search);
        progressBar = view.findViewById(R.id.progressBar);
        imgSearch = view.findViewById(R.id.img_search);
        imgClose = view.findViewById(R.id.img_close);
        rvSearch = view.findViewById(R.id.rvSearch);
        tabSearch = view.findViewById(R.id.tabSearch);
        frameSearchType = view.findViewById(R.id.frameSearchType);
        frameSearch = view.findViewById(R.id.frameSearch);
        llSearch = view.findViewById(R.id.llSearch);
        imgHomeasup.setImageResource(R.drawable.ic_menu);

        edtSearch.setHint("Search restaurants and dishes");

        rvSearch.setLayoutManager(new LinearLayoutManager(mContext));

        // Starts with the tab strip hidden; INVISIBLE keeps its layout space, so nothing shifts
        // when results arrive.
        manageView(false);

        tabSearch.setTabRippleColor(null);
        imgHomeasup.setOnClickListener(this);
        txtClearLBL.setOnClickListener(this);
        dbSearchList = new ArrayList<>();
        Log.e("dbSearchList", "dbSearchListsize" + dbSearchList.size());

        imgClose.setOnClickListener(this);
        edtSearchTextChangeEventListner();
        setupTabIcons();
    }


    /**
     * Adds exactly two tabs, each with an inflated custom view. The listeners and
     * TabSelectionMethod compare the tab tags ("Restaurants", "Dishes"), not the display text with
     * its trailing spaces. view1 and view2 are assigned here and both tabs get custom views before
     * TabSelectionMethod runs at the end, because it reads both.
     */
    private void setupTabIcons() {

        tabSearch.addTab(tabSearch.newTab());
        tabSearch.addTab(tabSearch.newTab());

        tabOne = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_orders, null);
        text1 = tabOne.findViewById(R.id.txt_tab);
        view1 = tabOne.findViewById(R.id.view_tab);
        text1.setText("Restaurants     ");
        text1.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tabSearch.getTabAt(0).setCustomView(tabOne);
        tabSearch.getTabAt(0).setTag("Restaurants");


        tabTwo = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_orders, null);
        text2 = tabTwo.findViewById(R.id.txt_tab);
        view2 = tabTwo.findViewById(R.id.view_tab);
        text2.setText("Dishes     ");
        text2.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tabSearch.getTabAt(1).setCustomView(tabTwo);
        tabSearch.getTabAt(1).setTag("Dishes");


        // Only sets the starting highlight; no listener exists yet, so no child fragment is shown
        // until a search succeeds.
        selected_tab = tabSearch.getTabAt(0).getTag().toString();
        TabSelectionMethod(selected_tab);
    }


    /**
     * Runs on every successful search through manageView(true). Each call replaces the previous
     * listener, so a tab change builds and commits one child fragment.
     */
    private void setTabBarInit() {
        frameSearchType.setVisibility(View.VISIBLE);
        // Shows restaurant results at once, because the listener added below fires only on later
        // tab taps.
        commanFragmentCallWithoutBackStack(new SearchRestaurantFragment(restaurantSearchDataList, edtSearchstr));
        selected_tab = tabSearch.getTabAt(0).getTag().toString();
        // This resets the highlight to Restaurants without changing which tab TabLayout holds as
        // selected. If Dishes was selected before this search, tapping it again arrives as a
        // reselect, which is why onTabReselected repeats the same branches.
        TabSelectionMethod(selected_tab);
        tabSearch.clearOnTabSelectedListeners();
        tabSearch.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each branch builds a new child fragment from the current lists and query, so
                // switching tabs always shows the latest reply; an unknown tag falls back to
                // restaurants.
                if (tab.getTag().toString().equalsIgnoreCase("Restaurants")) {
                    selected_tab = tab.getTag().toString();
                    TabSelectionMethod(selected_tab);

                    SearchRestaurantFragment searchRestaurantFragment = new SearchRestaurantFragment(restaurantSearchDataList, edtSearchstr);
                    commanFragmentCallWithoutBackStack(searchRestaurantFragment);
                } else if (tab.getTag().toString().equalsIgnoreCase("Dishes")) {
                    selected_tab = tab.getTag().toString();
                    TabSelectionMethod(selected_tab);

                    SearchDishesFragment searchDishesFragment = new SearchDishesFragment(dishesSearchDataList, edtSearchstr);
                    commanFragmentCallWithoutBackStack(searchDishesFragment);
                } else {
                    selected_tab = tab.getTag().toString();
                    TabSelectionMethod(selected_tab);
                    SearchRestaurantFragment searchRestaurantFragment = new SearchRestaurantFragment(restaurantSearchDataList, edtSearchstr);
                    commanFragmentCallWithoutBackStack(searchRestaurantFragment);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getTag().toString().equalsIgnoreCase("Restaurants")) {
                    selected_tab = tab.getTag().toString();
                    TabSelectionMethod(selected_tab);
                    SearchRestaurantFragment searchRestaurantFragment = new SearchRestaurantFragment(restaurantSearchDataList, edtSearchstr);
                    commanFragmentCallWithoutBackStack(searchRestaurantFragment);
                } else if (tab.getTag().toString().equalsIgnoreCase("Dishes")) {
                    selected_tab = tab.getTag().toString();
                    TabSelectionMethod(selected_tab);
                    SearchDishesFragment searchDishesFragment = new SearchDishesFragment(dishesSearchDataList, edtSearchstr);
                    commanFragmentCallWithoutBackStack(searchDishesFragment);
                } else {
                    selected_tab = tab.getTag().toString();
                    TabSelectionMethod(selected_tab);
                    SearchRestaurantFragment searchRestaurantFragment = new SearchRestaurantFragment(restaurantSearchDataList, edtSearchstr);
                    commanFragmentCallWithoutBackStack(searchRestaurantFragment);
                }
            }
        });

    }

    /**
     * First resets both tabs to grey text, the regular font and the divider colour, then gives
     * only the chosen tab the primary colour, the bold font and a visible underline, and hides the
     * other underline. Matching ignores case, so "dishes" takes the second branch.
     */
    private void TabSelectionMethod(String selected_tab) {
        TextView tab_1 = (TextView) tabSearch.getTabAt(0).getCustomView().findViewById(R.id.txt_tab);
        TextView tab_2 = (TextView) tabSearch.getTabAt(1).getCustomView().findViewById(R.id.txt_tab);

        tab_1.setTextColor(mContext.getResources().getColor(R.color.colorMiddleGrey));
        tab_2.setTextColor(mContext.getResources().getColor(R.color.colorMiddleGrey));
        tab_1.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        tab_2.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));

        view1.setBackgroundColor(mContext.getResources().getColor(R.color.colorDBDBE7));
        view2.setBackgroundColor(mContext.getResources().getColor(R.color.colorDBDBE7));

        if (selected_tab.equalsIgnoreCase("Restaurants")) {
            tab_1.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tab_2.setTextColor(mContext.getResources().getColor(R.color.colorMiddleGrey));
            view1.setVisibility(View.VISIBLE);
            view1.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
            view2.setVisibility(View.GONE);
            tab_1.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
            tab_2.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        } else if (selected_tab.equalsIgnoreCase("Dishes")) {
            tab_1.setTextColor(mContext.getResources().getColor(R.color.colorMiddleGrey));
            tab_2.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.VISIBLE);
            view2.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
            tab_1.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
            tab_2.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        } else {
            tab_1.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tab_2.setTextColor(mContext.getResources().getColor(R.color.colorMiddleGrey));
            view1.setVisibility(View.VISIBLE);
            view1.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
            view2.setVisibility(View.GONE);
            tab_1.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
            tab_2.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        }
    }


    private void setFont() {
        edtSearch.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtClearLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtRecentSearchLBL.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));
    }

    /**
     * Replaces the child in frameSearch without a back stack entry, so tab switches never pile up
     * as back steps. removeAllViews always clears the frame, but the commit is skipped while this
     * fragment is not visible, as when a debounced search finishes after the screen is hidden.
     * commitAllowingStateLoss lets the commit go through even after the state was saved, but that
     * transaction is not restored.
     */
    public void commanFragmentCallWithoutBackStack(Fragment fragment) {
        FrameLayout frameCategoryCount = view.findViewById(R.id.frameSearch);
        frameCategoryCount.removeAllViews();
        if (fragment != null && isVisible() && getChildFragmentManager() != null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            fragmentTransaction.replace(R.id.frameSearch, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        // Only these three view IDs are handled; clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.img_homeasup: {
                GlobalMethods.hideKeyboard(getActivity());
                // Opens the static side menu of the host activity; the keyboard is hidden first so
                // the menu is not covered.
                MainActivity.resideMenu.openMenu(0);
                break;
            }
            case R.id.txtClearLBL: {
                // Only hides the recent-search block; no list entries are removed.
                llSearch.setVisibility(View.GONE);
                break;
            }
            case R.id.img_close: {
                // Clearing the text also fires the text watcher, which runs manageView(false)
                // again 800 ms later because the trimmed text is empty.
                edtSearch.setText("");
                GlobalMethods.hideKeyboard(getActivity());
                manageView(false);
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MainActivity.bottomMenuVisible(true);
    }

    /*---Search Restaurant*/
    public void callSearchApiListing(final String keysearch, String languagecode) {
        // When offline, no request is sent and a localized dialog is shown; the current results
        // stay on screen.
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
        } else {
            GlobalMethods.hideKeyboard(getActivity());
            final ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            // The request runs on the io scheduler and its reply is observed on the main thread,
            // where the views below are changed.
            io.reactivex.Observable<Response<SearchApiResponse>> responseObservable = apiService.callSearchList(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"),
                    Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), keysearch, languagecode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            responseObservable.subscribe(new Observer<Response<SearchApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Cancels a search still in flight, so a slow reply to an older query cannot
                    // overwrite a newer result.
                    if (searchDisposable != null) {
                        searchDisposable.dispose();
                    }
                    searchDisposable = d;
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNext(Response<SearchApiResponse> response) {
                    progressBar.setVisibility(View.INVISIBLE);
                    if (response.code() == 200) {
                        // Both the HTTP code and the body status string must be "200"; a 200 reply
                        // with any other status only hides the progress bar.
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                            llSearch.setVisibility(View.GONE);
                            // New lists are assigned before addAll, so existing child fragments
                            // keep their own lists; manageView(true) then shows a restaurant
                            // fragment built from these.
                            restaurantSearchDataList = new ArrayList<>();
                            dishesSearchDataList = new ArrayList<>();
                            restaurantSearchDataList.addAll(response.body().getPayload().getRestaurants());
                            dishesSearchDataList.addAll(response.body().getPayload().getItem());

                            manageView(true);
                            selected_tab = "Restaurants";
                            TabSelectionMethod(selected_tab);
                        }

                    } else {
                        // Reading the error body as a string can throw; any exception here shows
                        // the generic server-problem dialog instead.
                        try {
                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(mContext, response.errorBody().string(), Utility.getLanguageString(mContext, "LBL_OK") + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed request only hides the progress bar; no message is shown and the
                    // previous results remain.
                    progressBar.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onComplete() {
                    progressBar.setVisibility(View.INVISIBLE);
                    edtKeyTyped = true;

                }
            });
        }
    }


    /*---Searches the typed text after an 800 ms pause in typing*/
    private  void edtSearchTextChangeEventListner() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce example: typing "piz" quickly posts three runnables, and each keystroke
                // removes the one before, so a single run fires 800 ms after the "z" and searches
                // "piz". The handler is created on the main thread, where onTextChanged is called.
                if (searchHandler != null) {
                    searchHandler.removeCallbacks(searchRunnable);
                }
                searchHandler = new Handler();
                searchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Reads the box when the runnable fires, not the text at the keystroke;
                        // after trim, "   " counts as empty and hides the tab strip instead of
                        // searching.
                        edtSearchstr = edtSearch.getText().toString().trim();
                        if (!TextUtils.isEmpty(edtSearchstr)) {
                            callSearchApiListing(edtSearchstr, languagecode);
                        } else {
                            manageView(false);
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
     * true shows frameSearch and rebuilds the tab strip with a restaurant child; false hides only
     * frameSearchType and leaves frameSearch and its child fragment as they are.
     */
    public void manageView(boolean isSearch) {
        if (isSearch) {
            frameSearch.setVisibility(View.VISIBLE);
            setTabBarInit();
        } else {
            frameSearchType.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes only this screen's pending search; requests started by other screens keep
        // running.
        if (searchDisposable != null) {
            // Stops the latest request, so its callbacks do not touch the views of a fragment that
            // is gone.
            searchDisposable.dispose();
        }
        GlobalMethods.hideKeyboard(getActivity());
    }


    /**
     * Shows SearchModel titles, each with a delete icon and a tap action. It keeps the list it was
     * given, not a copy, so deleting a row also removes it from the caller's list.
     */
    public class SearchDataAdapter extends RecyclerView.Adapter<SearchDataAdapter.SearchDataViewHolder> {

        List<SearchModel> arrayList = new ArrayList<>();

        public SearchDataAdapter(List<SearchModel> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public zass.clientes.view.fragments.SearchFragment.SearchDataAdapter.SearchDataViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
            View itemView = null;
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listrow_search, viewGroup, false);

            return new zass.clientes.view.fragments.SearchFragment.SearchDataAdapter.SearchDataViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(zass.clientes.view.fragments.SearchFragment.SearchDataAdapter.SearchDataViewHolder holder, final int i) {
            holder.tvSearchTitle.setText(arrayList.get(i).getTitle() + "");
            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // notifyDataSetChanged after the removal rebinds every row, so the positions
                    // captured by the click listeners and the last-row divider match the shorter
                    // list.
                    arrayList.remove(i);
                    notifyItemRemoved(i);
                    notifyDataSetChanged();

                    // Removing the last entry hides the whole recent-search block.
                    if (arrayList.size() == 0) {
                        llSearch.setVisibility(View.GONE);
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // setText fires the fragment's text watcher, so the tapped title is searched
                    // 800 ms later like typed text.
                    edtKeyTyped = false;
                    edtSearch.setText(arrayList.get(i).getTitle() + "");
                    GlobalMethods.hideKeyboard(getActivity());
                }
            });


            // Only the last row hides its divider; with three rows, rows 0 and 1 show one and row
            // 2 does not.
            if (i == arrayList.size() - 1) {
                holder.viewDivider.setVisibility(View.GONE);
            } else {
                holder.viewDivider.setVisibility(View.VISIBLE);
            }
        }


        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class SearchDataViewHolder extends RecyclerView.ViewHolder {
            private ImageView imgClock;
            private TextView tvSearchTitle;
            private ImageView imgDelete;
            private LinearLayout llMain;
            private View viewDivider;

            public SearchDataViewHolder(View itemView) {
                super(itemView);
                llMain = itemView.findViewById(R.id.llMain);
                imgClock = itemView.findViewById(R.id.imgClock);
                tvSearchTitle = itemView.findViewById(R.id.tvSearchTitle);
                imgDelete = itemView.findViewById(R.id.imgDelete);
                viewDivider = itemView.findViewById(R.id.viewDivider);
                // Uses the fragment's mContext, so holders can only be created after onCreateView
                // has set it.
                tvSearchTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
            }
        }
    }

}
