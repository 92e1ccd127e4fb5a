/*
 * Builds the Explore home each time its view is created. It reads the language, user and saved
 * location from preferences, then sends separate requests for the nearby restaurant list, each
 * home section and the cart status; each answer fills only its own list and refreshes its own
 * adapter. ExploreSection objects hold each section's results, and refreshSections copies the
 * non-empty ones, in their fixed order, into the list the section adapter draws, where each row
 * nests a horizontal adapter over that section's list. A debounced search swaps the nearby list
 * for results until the key is cleared. Screens opened from here replace main_frame on the back
 * stack, so coming back builds the view and reloads everything again.
 */
package zass.clientes.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import zass.clientes.bean.exploredataapi.DatumExploreDataApiResponse;
import zass.clientes.bean.exploredataapi.ExploreDataApiResponse;
import zass.clientes.bean.getstatuscartapiresponse.GetStatusCartResponse;
import zass.clientes.bean.itemviewallapiresponse.Datum_ItemViewAllApiReponse;
import zass.clientes.bean.itemviewallapiresponse.ItemViewAllApiReponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GlideApp;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;
import zass.clientes.widgets.CustomProgressBar;
import zass.clientes.widgets.RectCornerItemImageView;

/**
 * Tab 0, the Explore home: the chosen delivery location in the header, a search over the
 * restaurants, horizontal sections (the best, popular dishes, secretly popular) and the list of
 * restaurants near the location. Each section and the list open ExploreViewAllFrag; a restaurant
 * opens RestaurantDetailFrag and a dish ItemFragment.
 */
public class ExploreFrag extends Fragment implements View.OnClickListener {
    /**
     * The host activity, taken in onCreateView; every request, dialog, preference read and adapter
     * in this screen uses it.
     */
    Context mContext;
    View view;
    ImageView img_homeasup, img_close;
    LinearLayout ll_location;
    TextView txt_deliver_toLBL, txt_address, txt_restaurantsLBL, txt_view_all_restaurants, txtNoData;
    EditText edt_search;
    RecyclerView rv_sections, rv_restaurants;
    /**
     * The progress dialog is shown only while the nearby restaurant list loads; the section,
     * search and cart requests run without it.
     */
    CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * The sections are built once per view and each fills its own list when its request answers.
     * Only the sections that have entries are in shownSectionList, the adapter's list, in the
     * order of sectionList.
     */
    List<ExploreSection> sectionList = new ArrayList<>();
    List<ExploreSection> shownSectionList = new ArrayList<>();
    /**
     * Shared by reference with restaurantAdapter: setRestaurantList empties and refills this same
     * list, so the adapter sees each change without being replaced.
     */
    List<DatumExploreDataApiResponse> restaurantList = new ArrayList<>();
    SectionAdapter sectionAdapter;
    RestaurantAdapter restaurantAdapter;
    /**
     * Read again on each view build and sent with every request, so a location picked on the
     * address screen takes effect when this view is rebuilt.
     */
    private String languagecode = "", userid = "", latitude = "", longitude = "";
    /**
     * The pending search run and the Handler that holds it; each keystroke cancels the previous
     * run, so only the last one fires.
     */
    private Handler searchHandler;
    private Runnable searchRunnable;
    /**
     * The last debounced, trimmed key. callExploreDataSearchApi compares it with the key it was
     * sent with, to drop answers to older keys.
     */
    private String searchKey = "";

    public ExploreFrag() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates the layout; views are looked up in onViewCreated through init, once the
        // view exists.
        view = inflater.inflate(R.layout.fragment_explore, container, false);
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before init, because init already sends requests that carry the language code.
        languagecode = Utility.getLanguageString(mContext, "LANGUAGE_CODE") + "";
        init(view);
        setLabel();
        setFont();
    }

    private void init(View v) {
        // The bottom tabs are made visible each time this view is built, whatever the screen
        // before left them as.
        MainActivity.bottomMenuVisible(true);
        // For a guest this is whatever the USERID preference holds; the cart request below uses
        // the device id for guests instead.
        userid = Utility.getStringSharedPreferences(mContext, "USERID");
        // The location chosen on the address screen (WHEREFROM "Explore") or from a saved address.
        latitude = Utility.getStringSharedPreferences(mContext, "USERLATITUDE");
        longitude = Utility.getStringSharedPreferences(mContext, "USERLONGITUDE");

        img_homeasup = v.findViewById(R.id.img_homeasup);
        ll_location = v.findViewById(R.id.ll_location);
        txt_deliver_toLBL = v.findViewById(R.id.txt_deliver_toLBL);
        txt_address = v.findViewById(R.id.txt_address);
        edt_search = v.findViewById(R.id.edt_search);
        img_close = v.findViewById(R.id.img_close);
        rv_sections = v.findViewById(R.id.rv_sections);
        txt_restaurantsLBL = v.findViewById(R.id.txt_restaurantsLBL);
        txt_view_all_restaurants = v.findViewById(R.id.txt_view_all_restaurants);
        rv_restaurants = v.findViewById(R.id.rv_restaurants);
        txtNoData = v.findViewById(R.id.txtNoData);

        // All four clickable views go to this fragment's onClick, which tells them apart by view
        // id.
        img_homeasup.setOnClickListener(this);
        ll_location.setOnClickListener(this);
        img_close.setOnClickListener(this);
        txt_view_all_restaurants.setOnClickListener(this);

        // The header shows the short name of the chosen place ("Home", "Work" or the address).
        if (!TextUtils.isEmpty(Utility.getStringSharedPreferences(mContext, "USERADDRESSSELECT"))) {
            txt_address.setText("" + Utility.getStringSharedPreferences(mContext, "USERADDRESSSELECT"));
        } else {
            txt_address.setText("" + Utility.getLanguageString(mContext, "LBL_SET_DELIVERY_LOCATION"));
        }

        // The fragment instance outlives its view while it waits on the back stack, so without
        // clearing, each return here would add the three sections again and show them twice.
        sectionList.clear();
        sectionList.add(new ExploreSection("TOPRATEDRESTAURANT", "LBL_HOME_THE_BEST", "restaurant"));
        // The popular dishes section has no explore id: its type "item" sends it to
        // callItemViewAll, which passes the empty id on.
        sectionList.add(new ExploreSection("", "LBL_HOME_POPULAR_NOW", "item"));
        sectionList.add(new ExploreSection("RECOMMANDEDRESTAURANT", "LBL_HOME_SECRELTY_POPULAR", "restaurant"));
        rv_sections.setLayoutManager(new LinearLayoutManager(mContext));
        // A new adapter over the emptied shown list, so the section rows appear only as their
        // answers come in and refreshSections adds them.
        shownSectionList.clear();
        sectionAdapter = new SectionAdapter(shownSectionList);
        rv_sections.setAdapter(sectionAdapter);

        rv_restaurants.setLayoutManager(new LinearLayoutManager(mContext));
        restaurantAdapter = new RestaurantAdapter(restaurantList);
        rv_restaurants.setAdapter(restaurantAdapter);

        // One list request and one request per section go out at once (here: list, the best,
        // popular dishes, secretly popular), and their answers may come back in any order;
        // refreshSections keeps the section order fixed whatever the arrival order.
        callExploreDataApi("", "0", null);
        for (ExploreSection section : sectionList) {
            if (section.type.equals("item")) {
                callItemViewAll(section);
            } else {
                callExploreDataApi(section.exploreId, "0", section);
            }
        }
        // A signed-in user's cart is found by user id, a guest's by the device's ANDROID_ID, the
        // same id MainActivity sends when it moves a guest cart to the account after sign-in.
        if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
            callGetCartStatusApi("consumer", userid);
        } else {
            callGetCartStatusApi("guest", Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID));
        }
        // The watcher goes on the EditText of the view just built, so each view build adds exactly
        // one watcher to its own field.
        edtSearchTextChangeEvent();
    }

    private void setLabel() {
        txt_deliver_toLBL.setText("" + Utility.getLanguageString(mContext, "LBL_DELIVER_TO"));
        edt_search.setHint("" + Utility.getLanguageString(mContext, "LBL_SEACH_FOR_RESTAURANTS"));
        txt_restaurantsLBL.setText("" + Utility.getLanguageString(mContext, "LBL_HOME_RESTAURNATS"));
        txt_view_all_restaurants.setText("" + Utility.getLanguageString(mContext, "LBL_VIEW_ALL"));
        txtNoData.setText("" + Utility.getLanguageString(mContext, "LBL_NO_RESTURANT_AVAILABLE_LOCATION"));
    }

    private void setFont() {
        txt_deliver_toLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txt_address.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));
        edt_search.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txt_restaurantsLBL.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txt_view_all_restaurants.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtNoData.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The keyboard is hidden first so it does not stay over the side menu that opens.
        if (id == R.id.img_homeasup) {
            GlobalMethods.hideKeyboard(getActivity());
            MainActivity.resideMenu.openMenu(0);
        } else if (id == R.id.ll_location) {
            // The address screen saves the picked place in the USER* preferences and comes back
            // here, where the view is built again from them.
            Fragment fragment = new AddressSaveFragment();
            Bundle bundle = new Bundle();
            bundle.putString("WHEREFROM", "Explore");
            fragment.setArguments(bundle);
            commanFragmentCallWithBackStack(fragment, "");
        } else if (id == R.id.img_close) {
            // Setting empty text fires the watcher like typing does, so 800 ms later the empty-key
            // branch shows the sections again and reloads the nearby list.
            edt_search.setText("");
            GlobalMethods.hideKeyboard(getActivity());
        } else if (id == R.id.txt_view_all_restaurants) {
            // The view-all of the nearby list sends type "restaurant" with an empty id, the same
            // empty id the nearby list request itself uses.
            openViewAll("restaurant", "", Utility.getLanguageString(mContext, "LBL_HOME_RESTAURNATS"));
        }
    }

    /**
     * Opens the full list of a section: BACKSTATUS "restaurant" lists the restaurants of the
     * category or section EXPLOREID, "item" the dishes.
     */
    private void openViewAll(String backStatus, String exploreId, String title) {
        // The title is passed as already translated text, not as a label key, so the next screen
        // shows it as given.
        Fragment fragment = new ExploreViewAllFrag();
        Bundle bundle = new Bundle();
        bundle.putString("BACKSTATUS", backStatus);
        bundle.putString("EXPLOREID", exploreId);
        bundle.putString("EXPLOREITEMNAME", title);
        fragment.setArguments(bundle);
        commanFragmentCallWithBackStack(fragment, "");
    }

    private void openRestaurant(String restaurantId) {
        // The restaurant id goes in through the constructor; the arguments bundle is left empty.
        Fragment restaurantDetailFrag = new RestaurantDetailFrag("" + restaurantId);
        restaurantDetailFrag.setArguments(new Bundle());
        commanFragmentCallWithBackStack(restaurantDetailFrag, "");
    }

    /**
     * Debounced search (800 ms): a key searches the restaurants and hides the sections, an empty
     * key brings the sections back and reloads the nearby list.
     */
    private void edtSearchTextChangeEvent() {
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cancelling the pending run before posting a new one is what makes the wait
                // restart on every keystroke: typing "p", "i", "z" quickly ends in a single run
                // with key "piz", 800 ms after the "z".
                if (searchHandler != null) {
                    searchHandler.removeCallbacks(searchRunnable);
                    searchHandler = null;
                }
                // Created on the main thread, where text callbacks arrive, so the posted run also
                // executes on the main thread and may touch the views.
                searchHandler = new Handler();
                searchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Trimming makes a key of spaces count as empty: "   " takes the branch
                        // that restores the sections and reloads the nearby list.
                        searchKey = edt_search.getText().toString().trim();
                        if (!TextUtils.isEmpty(searchKey)) {
                            img_close.setVisibility(View.VISIBLE);
                            rv_sections.setVisibility(View.GONE);
                            txt_view_all_restaurants.setVisibility(View.GONE);
                            // Results replace the nearby list in place; the sections and the
                            // view-all link stay hidden while a key is set.
                            callExploreDataSearchApi(searchKey);
                        } else {
                            img_close.setVisibility(View.GONE);
                            rv_sections.setVisibility(View.VISIBLE);
                            txt_view_all_restaurants.setVisibility(View.VISIBLE);
                            // An empty key reloads page 0 of the nearby list, with the progress
                            // dialog, so it no longer shows the last search results.
                            callExploreDataApi("", "0", null);
                        }
                    }
                };
                // 800 ms after the last change; a change within that time cancels this run through
                // the removeCallbacks above.
                searchHandler.postDelayed(searchRunnable, 800);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Loads page 0 of a category or section. With no section the answer fills the nearby
     * restaurant list (with the progress dialog), otherwise it fills that section's row.
     */
    private void callExploreDataApi(String categoryId, final String pageno, final ExploreSection section) {
        // Offline, only the nearby list load shows the dialog; section loads fail silently. So the
        // initial load in init, which makes four such calls, shows at most one dialog when there
        // is no network.
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            if (section == null) {
                GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"),
                        "" + Utility.getLanguageString(mContext, "LBL_OK"));
            }
        } else {
            // categoryId "" asks for the restaurants near the location in general; a section's
            // explore id asks for that section. Only page 0 is loaded here; more pages are for the
            // view-all screen.
            NetworkManager.createRetrofit().create(ApiService.class).callExploreDataApi(latitude, longitude, languagecode, categoryId, pageno)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ExploreDataApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Whether section is null decides every branch of this observer: the
                            // nearby list gets the dialog, error messages and setRestaurantList,
                            // while a section only updates its own row.
                            if (section == null) {
                                progressBar.show(mContext, "");
                            }
                        }

                        @Override
                        public void onNext(Response<ExploreDataApiResponse> response) {
                            if (section == null) {
                                progressBar.getDialog().dismiss();
                            }
                            // Both the HTTP code and the status string in the body must be 200;
                            // any other body status is ignored without a message.
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    if (section == null) {
                                        setRestaurantList(response.body().getPayload().getData());
                                    } else {
                                        // The section's list is emptied before filling, so a
                                        // reload replaces the old entries instead of adding to
                                        // them, and a null data array leaves the section empty,
                                        // which refreshSections then hides.
                                        section.restaurantList.clear();
                                        if (response.body().getPayload().getData() != null) {
                                            section.restaurantList.addAll(response.body().getPayload().getData());
                                        }
                                        // Each section answer rebuilds the shown list, so a
                                        // section appears as soon as its own answer brings
                                        // entries.
                                        refreshSections();
                                    }
                                }
                            } else if (section == null) {
                                // Error bodies are shown only for the nearby list; a failing
                                // section simply stays hidden.
                                showError(response);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A network failure only closes the dialog; the list keeps what it
                            // showed before.
                            if (section == null) {
                                progressBar.getDialog().dismiss();
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (section == null) {
                                progressBar.getDialog().dismiss();
                            }
                        }
                    });
        }
    }

    /**
     * Searches the restaurants near the location by name, cuisine or dish; the answer replaces the
     * nearby list.
     */
    private void callExploreDataSearchApi(final String key) {
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            // Only the key is set; the two trailing filter arguments are sent empty.
            NetworkManager.createRetrofit().create(ApiService.class).callExploreDataSearchApi(latitude, longitude, languagecode, key, "", "")
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ExploreDataApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Response<ExploreDataApiResponse> response) {
                            // An HTTP error is shown even when its key is no longer the current
                            // one; only successful answers are checked against searchKey.
                            if (response.code() == 200) {
                                // An answer to an older key is dropped.
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")
                                        && key.equals(searchKey)) {
                                    setRestaurantList(response.body().getPayload().getData());
                                }
                            } else {
                                showError(response);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Rebuilds the adapter's list from sectionList and skips sections whose own list is empty. If
     * the popular dishes answer first, the list is [popular dishes]; when the best answers next it
     * becomes [the best, popular dishes], the order of sectionList.
     */
    private void refreshSections() {
        shownSectionList.clear();
        for (ExploreSection section : sectionList) {
            if (!section.isEmpty()) {
                shownSectionList.add(section);
            }
        }
        // A full refresh, because rows may have been inserted anywhere in the list.
        sectionAdapter.notifyDataSetChanged();
    }

    /**
     * Used by both the nearby load and the search; a null list counts as empty and shows the
     * no-restaurant message.
     */
    private void setRestaurantList(List<DatumExploreDataApiResponse> list) {
        restaurantList.clear();
        if (list != null) {
            restaurantList.addAll(list);
        }
        restaurantAdapter.notifyDataSetChanged();
        // The list and the no-data text are shown in turn, exactly one at a time.
        if (restaurantList.size() > 0) {
            rv_restaurants.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.GONE);
        } else {
            rv_restaurants.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the popular dishes section with the first page of dishes near the location.
     */
    private void callItemViewAll(final ExploreSection section) {
        // Offline, the dishes section is skipped with no message, and it stays hidden because its
        // list is empty.
        if (ConnectionUtil.isInternetAvailable(mContext)) {
            // Page "0", the user id and the section's explore id (empty for this section) go with
            // the location and language.
            NetworkManager.createRetrofit().create(ApiService.class).callItemViewAllList(latitude, longitude, "0",
                    userid, section.exploreId, languagecode).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ItemViewAllApiReponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Response<ItemViewAllApiReponse> response) {
                    if (response.code() == 200 && response.body() != null
                            && response.body().getStatus().equalsIgnoreCase("200")) {
                        // Cleared then filled like the restaurant sections, so a reload does not
                        // add the dishes twice.
                        section.itemList.clear();
                        section.itemList.addAll(response.body().getPayload().getData());
                        refreshSections();
                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * Shows the cart strip of MainActivity for the current cart and keeps its currency for the
     * prices of the other screens. 404 and 406 mean an empty cart.
     */
    private void callGetCartStatusApi(String userType, String id) {
        // Offline, the cart strip is left as it is; no dialog is shown.
        if (ConnectionUtil.isInternetAvailable(mContext)) {
            NetworkManager.createRetrofit().create(ApiService.class).callGetStatusCartApi(userType, id, languagecode)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<GetStatusCartResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Response<GetStatusCartResponse> response) {
                            // A reply that comes after this screen has made way for another (the
                            // basket hides the strip) leaves the strip alone.
                            if (!isAdded()) {
                                return;
                            }
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    // The cart's restaurant id and name are saved on every
                                    // successful answer for the other screens that read these
                                    // preferences.
                                    Utility.setStringSharedPreference(mContext, "RESTAURANTID", response.body().getPayload().getRestaurantId() + "");
                                    Utility.setStringSharedPreference(mContext, "RESTAURANTNAME", response.body().getPayload().getRestaurant_name() + "");
                                    // The currency is overwritten only by a non-empty value, so an
                                    // answer without one keeps the last saved currency, which the
                                    // dish prices in the sections show.
                                    if (!TextUtils.isEmpty(response.body().getPayload().getCurrancy())) {
                                        Utility.setStringSharedPreference(mContext, "CURRANCY", response.body().getPayload().getCurrancy());
                                    }
                                    // MainActivity shows the strip with count and subtotal when
                                    // the item total is above 0 and hides it otherwise; for
                                    // example 3 items with subtotal 12.5 show "3" and "12.50"
                                    // followed by the currency.
                                    MainActivity.setNavigationView(response.body().getPayload().getCurrancy(),
                                            response.body().getPayload().getTotalItem(), response.body().getPayload().getSubTotal());
                                }
                            } else if (response.code() == 404 || response.code() == 406) {
                                // 404 and 406 hide the strip through a total of 0; any other error
                                // code leaves the strip as it was.
                                MainActivity.setNavigationView("", 0, 0.0);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * The error body is handed to GlobalMethods.errorResponseMsg to show its message; with no
     * error body nothing is shown, and if reading or showing it throws, the generic server problem
     * dialog appears instead.
     */
    private void showError(Response<?> response) {
        try {
            if (response.errorBody() != null) {
                GlobalMethods.errorResponseMsg(mContext, response.errorBody().string(),
                        "" + Utility.getLanguageString(mContext, "LBL_OK"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"),
                    "" + Utility.getLanguageString(mContext, "LBL_OK"));
        }
    }

    /**
     * Replaces main_frame and keeps this screen on the back stack, so Back returns here;
     * MainActivity.replaceFragment clears that stack when a tab or menu entry opens a screen. A
     * null fragment does nothing.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment, String instanceOfFrg) {
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            // Enter and exit slide in from the right and out to the left; the last two run when
            // Back pops this transaction and slide the other way.
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right,
                    R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            fragmentTransaction.replace(R.id.main_frame, fragment);
            // The back stack entry name is the given tag; every call in this class passes "".
            fragmentTransaction.addToBackStack(instanceOfFrg);
            fragmentTransaction.commit();
        }
    }

    /**
     * One horizontal section of the home: a restaurant category or section id with its
     * restaurants, or ("item") the popular dishes.
     */
    static class ExploreSection {
        /**
         * exploreId is what the request sends (empty for the dishes), labelKey the language key of
         * the title, and type either "item" or "restaurant". Only the list matching the type is
         * filled and read.
         */
        String exploreId, labelKey, type;
        List<DatumExploreDataApiResponse> restaurantList = new ArrayList<>();
        List<Datum_ItemViewAllApiReponse> itemList = new ArrayList<>();

        ExploreSection(String exploreId, String labelKey, String type) {
            this.exploreId = exploreId;
            this.labelKey = labelKey;
            this.type = type;
        }

        /**
         * For example, the popular dishes section is empty until callItemViewAll fills itemList,
         * whatever its restaurantList holds.
         */
        boolean isEmpty() {
            return type.equals("item") ? itemList.isEmpty() : restaurantList.isEmpty();
        }
    }

    //-------------------- ADAPTERS ------------------------//
    public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.SectionViewHolder> {
        /**
         * This is shownSectionList itself, so refreshSections changes what the adapter draws
         * without handing it a new list.
         */
        List<ExploreSection> arrayList;

        public SectionAdapter(List<ExploreSection> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_explore_section, parent, false));
        }

        @Override
        public void onBindViewHolder(SectionViewHolder holder, int position) {
            final ExploreSection section = arrayList.get(position);
            // The title is translated at bind time and the same text goes to the view-all screen.
            final String title = Utility.getLanguageString(mContext, section.labelKey);
            holder.txt_section_title.setText("" + title);
            holder.txt_view_all.setText("" + Utility.getLanguageString(mContext, "LBL_VIEW_ALL"));
            if (section.type.equals("item")) {
                // Each bind gives the nested list a new adapter over the section's own list, so a
                // recycled row shows the new section's entries and not those of the row it drew
                // before.
                holder.rv_section.setAdapter(new SectionItemAdapter(section.itemList));
            } else {
                holder.rv_section.setAdapter(new SectionRestaurantAdapter(section.restaurantList));
            }
            holder.txt_view_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The section's type becomes BACKSTATUS: the dishes section opens the dish
                    // list with an empty id, a restaurant section opens its own restaurants by id.
                    openViewAll(section.type, section.exploreId, title);
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class SectionViewHolder extends RecyclerView.ViewHolder {
            TextView txt_section_title, txt_view_all;
            RecyclerView rv_section;

            public SectionViewHolder(View itemView) {
                super(itemView);
                txt_section_title = itemView.findViewById(R.id.txt_section_title);
                txt_view_all = itemView.findViewById(R.id.txt_view_all);
                rv_section = itemView.findViewById(R.id.rv_section);
                // Set once per holder; binds only swap the adapter, so each section row scrolls
                // sideways on its own.
                rv_section.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                txt_section_title.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
                txt_view_all.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
            }
        }
    }

    /**
     * Draws the restaurants of one section as horizontal cards; it reads the section's list
     * directly, so the refresh after each answer shows the new entries.
     */
    public class SectionRestaurantAdapter extends RecyclerView.Adapter<SectionRestaurantAdapter.SectionRestaurantViewHolder> {
        List<DatumExploreDataApiResponse> arrayList;

        public SectionRestaurantAdapter(List<DatumExploreDataApiResponse> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public SectionRestaurantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SectionRestaurantViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_explore_restaurant, parent, false));
        }

        @Override
        public void onBindViewHolder(SectionRestaurantViewHolder holder, final int position) {
            final DatumExploreDataApiResponse restaurant = arrayList.get(position);
            holder.txt_item_name.setText("" + restaurant.getName());
            // Locale.US keeps a dot as decimal separator in every device language; a rating of
            // 3.46 shows as "3.5".
            holder.txt_rating.setText(String.format(Locale.US, "%.1f", restaurant.getAvgRatingByConsumer()));
            holder.ratingbar_item.setRating(restaurant.getAvgRatingByConsumer());
            // The view named for distance shows the preparation time followed by the minutes
            // label.
            holder.txt_distance.setText(restaurant.getPreparation_time() + " " + Utility.getLanguageString(mContext, "LBL_MINS"));
            // Availability is set before the cover loads; both set the same image view, one its
            // alpha and the other its picture.
            setAvailability(restaurant, holder.img_item, holder.txt_rest_avail_status);
            loadCover(restaurant, holder.img_item);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openRestaurant(restaurant.getRestaurantId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class SectionRestaurantViewHolder extends RecyclerView.ViewHolder {
            TextView txt_item_name, txt_rating, txt_distance, txt_rest_avail_status;
            ImageView img_item;
            SimpleRatingBar ratingbar_item;

            public SectionRestaurantViewHolder(View itemView) {
                super(itemView);
                txt_item_name = itemView.findViewById(R.id.txt_item_name);
                txt_rating = itemView.findViewById(R.id.txt_rating);
                txt_distance = itemView.findViewById(R.id.txt_distance);
                txt_rest_avail_status = itemView.findViewById(R.id.txt_rest_avail_status);
                img_item = itemView.findViewById(R.id.img_item);
                ratingbar_item = itemView.findViewById(R.id.ratingbar_item);
                txt_item_name.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
                txt_rating.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txt_distance.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
                txt_rest_avail_status.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
            }
        }
    }

    /**
     * Draws the popular dishes as horizontal cards; a tap opens the dish by id in ItemFragment.
     */
    public class SectionItemAdapter extends RecyclerView.Adapter<SectionItemAdapter.SectionItemViewHolder> {
        List<Datum_ItemViewAllApiReponse> arrayList;

        public SectionItemAdapter(List<Datum_ItemViewAllApiReponse> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public SectionItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SectionItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_explore_item, parent, false));
        }

        @Override
        public void onBindViewHolder(SectionItemViewHolder holder, final int position) {
            holder.txt_item_name.setText("" + arrayList.get(position).getName());
            // The price is prefixed with the CURRANCY preference, which the cart status answer
            // updates when it brings a currency; 12.5 shows as "12.50" after the currency.
            holder.txt_price.setText(Utility.getStringSharedPreferences(mContext, "CURRANCY") + " "
                    + String.format(Locale.US, "%.2f", arrayList.get(position).getPrice()));
            GlideApp.with(mContext).load(arrayList.get(position).getCoverPhoto())
                    .placeholder(R.drawable.placeholder).into(holder.img_item);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dish id goes to the constructor as text, with an empty second argument.
                    commanFragmentCallWithBackStack(new ItemFragment("" + arrayList.get(position).getItemId(), ""), "");
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class SectionItemViewHolder extends RecyclerView.ViewHolder {
            TextView txt_item_name, txt_price;
            RectCornerItemImageView img_item;

            public SectionItemViewHolder(View itemView) {
                super(itemView);
                txt_item_name = itemView.findViewById(R.id.txt_item_name);
                txt_price = itemView.findViewById(R.id.txt_price);
                img_item = itemView.findViewById(R.id.img_item);
                txt_item_name.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
                txt_price.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
            }
        }
    }

    /**
     * Draws the nearby list or, during a search, its results, both held in restaurantList.
     */
    public class RestaurantAdapter extends RecyclerView.Adapter<RestaurantAdapter.RestaurantViewHolder> {
        List<DatumExploreDataApiResponse> arrayList;

        public RestaurantAdapter(List<DatumExploreDataApiResponse> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public RestaurantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RestaurantViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_view_all_explore, parent, false));
        }

        @Override
        public void onBindViewHolder(RestaurantViewHolder holder, final int position) {
            final DatumExploreDataApiResponse restaurant = arrayList.get(position);
            holder.txt_item_name.setText("" + restaurant.getName());
            holder.txt_address.setText("" + restaurant.getAddress());
            holder.txt_rating.setText(String.format(Locale.US, "%.1f", restaurant.getAvgRatingByConsumer()));
            holder.ratingbar_item.setRating(restaurant.getAvgRatingByConsumer());
            holder.txt_distance.setText(restaurant.getPreparation_time() + " " + Utility.getLanguageString(mContext, "LBL_MINS"));
            setAvailability(restaurant, holder.img_item, holder.txt_rest_avail_status);
            loadCover(restaurant, holder.img_item);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same opening path as the section cards: the restaurant id goes to
                    // RestaurantDetailFrag.
                    openRestaurant(restaurant.getRestaurantId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class RestaurantViewHolder extends RecyclerView.ViewHolder {
            TextView txt_item_name, txt_distance, txt_address, txt_rating, txt_num_of_rating,
                    tv_restaurant_time, txt_rest_avail_status;
            ImageView img_item, ivLike;
            SimpleRatingBar ratingbar_item;

            public RestaurantViewHolder(View itemView) {
                super(itemView);
                txt_item_name = itemView.findViewById(R.id.txt_item_name);
                txt_distance = itemView.findViewById(R.id.txt_distance);
                txt_address = itemView.findViewById(R.id.txt_address);
                txt_rating = itemView.findViewById(R.id.txt_rating);
                txt_num_of_rating = itemView.findViewById(R.id.txt_num_of_rating);
                tv_restaurant_time = itemView.findViewById(R.id.tv_restaurant_time);
                txt_rest_avail_status = itemView.findViewById(R.id.txt_rest_avail_status);
                img_item = itemView.findViewById(R.id.img_item);
                ivLike = itemView.findViewById(R.id.ivLike);
                ratingbar_item = itemView.findViewById(R.id.ratingbar_item);

                // The row layout has a rating count, opening times and a like button that this
                // list does not fill, so they are hidden once per holder.
                txt_num_of_rating.setVisibility(View.GONE);
                tv_restaurant_time.setVisibility(View.GONE);
                ivLike.setVisibility(View.GONE);

                txt_item_name.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
                txt_distance.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
                txt_address.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txt_rating.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txt_rest_avail_status.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
            }
        }
    }

    /**
     * A restaurant that is not "online" is dimmed and labelled, as in ExploreViewAllFrag.
     */
    private void setAvailability(DatumExploreDataApiResponse restaurant, ImageView img_item, TextView txt_rest_avail_status) {
        // Both branches set both the alpha and the label, because a recycled row keeps the look of
        // the restaurant it showed before; a status that is null or any text other than "online"
        // counts as unavailable.
        if ("online".equals(restaurant.getAvailabilityStatus())) {
            img_item.setAlpha(1.0f);
            txt_rest_avail_status.setVisibility(View.GONE);
        } else {
            img_item.setAlpha(0.6f);
            txt_rest_avail_status.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a Cloudinary delivery URL from the file name of the cover photo, sized to the card,
     * and loads it with the placeholder for both loading and failure.
     */
    private void loadCover(DatumExploreDataApiResponse restaurant, ImageView img_item) {
        // getDimension gives pixels as a float for the current screen, and the casts drop the
        // fraction, so the width and height asked for match the card's size on this device.
        GlobalMethods.loadImage(mContext, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary,
                "" + GlobalMethods.getFileName(restaurant.getCoverPhoto()), (int) getResources().getDimension(R.dimen._400sdp),
                (int) getResources().getDimension(R.dimen._140sdp)), img_item, R.drawable.placeholder, R.drawable.placeholder);
    }
}
