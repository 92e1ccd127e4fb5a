/*
 * Shows one restaurant's detail screen: a banner pager, header facts, a horizontal strip of
 * category tabs and a vertical list of categories, each row holding its own nested item list. On
 * the first resume after the view is created, initView binds views, builds the adapters and asks
 * the detail API for data, as the logged-in user or as a guest device depending on the "is_Login"
 * preference. A successful response refills the shared itemCategoryList, which both the category
 * list and the tab strip read, and fills fields such as name, rating, charges, hours and cuisine
 * names that the info dialog reads later. Scrolling the list highlights the tab of the first
 * visible category; tapping a tab scrolls the list and sets tabClicked so that sync pauses until
 * scrolling goes idle. Typing in the search box re-runs the same request after a pause, and the
 * header buttons toggle the favourite, open reviews, share the restaurant or play a video banner.
 */
package zass.clientes.view.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.lujun.androidtagview.TagContainerLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Response;

import zass.clientes.R;
import zass.clientes.api.ApiService;
import zass.clientes.api.NetworkManager;
import zass.clientes.bean.DeliveyHoursModel;
import zass.clientes.bean.favouriterestaurantapiresponse.FavouriteRestaurantResponse;
import zass.clientes.bean.restdetapires.BannerRestDetailApiRes;
import zass.clientes.bean.restdetapires.CouisionList;
import zass.clientes.bean.restdetapires.ItemCategoryDetailRestDetailApiRes;
import zass.clientes.bean.restdetapires.ItemListRestDetailApiRes;
import zass.clientes.bean.restdetapires.PayloadRestDetailApiRes;
import zass.clientes.bean.restdetapires.RestDetailApiRes;
import zass.clientes.bean.reviewlistapi.DatumReviewApiResponse;
import zass.clientes.bean.reviewlistapi.ReviewApiResponse;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.MainActivityContext;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;
import zass.clientes.widgets.AutoScrollViewPager.AutoScrollViewPager;
import zass.clientes.widgets.CustomProgressBar;
import zass.clientes.widgets.RectCornerItemImageView;

/**
 * Implements OnClickListener so one switch in onClick serves every header button registered in
 * initView; the nested adapters and holders are inner classes that read this fragment's context,
 * currency and availability fields directly.
 */
public class RestaurantDetailFrag extends Fragment implements View.OnClickListener {

    private CoordinatorLayout coordinatorRestaurantDetail;
    private AppBarLayout appBarRestaurantDetail;
    private CollapsingToolbarLayout collapsingRestaurantDetail;
    private Toolbar toolbar;
    private RecyclerView rvRestaurantDetail, categoryTabRV;
    LinearLayout ll_restauarnt_category_item;
    View view;
    CategoryAdapter categoryAdapter;
    BannerAdapter bannerAdapter;
    private AutoScrollViewPager viewPagerRestaurantBanner;
    private CircleIndicator tabIndicator;
    private TextView txtRestaurantName, toolbarTitle, txtRating, txtOrderFrom, txtFreeShipping, tvNoDataLBL;
    private LinearLayout llRatings, llOrderFrom, llShipping, llRestaurantMain, llRestaurantDetail, llAddress;
    private SimpleRatingBar ratingbarRestaurantDetail;
    private ImageView imgRestaurantCoverPhotoBack, imgHomeasup, imgInfo, imgShare, imgTime, imgItem, imgFreeShipping, imgOrderFrom, imgRatings, imgPlay;
    ImageView imgToolbarProfile;
    CuisineTabItemAdapter cuisineTabItemAdapter;
    private FrameLayout frameCategory;
    private View viewDevider;
    Context context;
    TextView tvCancelBL;
    private TextView txtDeliveryHoursLBL, txtReviewAllLBL, txtReviewLBL, txtRatingCount, txtTotalReviewCount, txtAverageReview, txtLocation, txtOrderFromDialog, txtFreeShippingLBL, txtESTOrderTime, txtRatingCountCustomerAverage, txtNoDataReview, txtInfoTitle;
    private RectCornerItemImageView ivRestaurantLogoInfo;
    private SimpleRatingBar ratingbarInfo, ratingbarReview;
    private TagContainerLayout tagviewinfo;
    private LinearLayout llLocation, llOrderFromDialog, llRatingsDialog, llShippingDialog;
    private ImageView imgLocation, imgOrderFromDialog, imgFreeShippingDialog, imgCloseReview;
    ImageView imgCloseDialog;

    private DeliveryHoursAdapter deliveryHoursAdapter;
    Dialog dialogInfo, dialogReview;
    private RecyclerView rvDeliveryHours, rvReview;
    ImageView imgSearch;
    private Handler searchHandler;
    Runnable searchRunnable;
    EditText edtSearchFrame;
    private TextView txtTotalAverageReviewLBL;
    private RelativeLayout rlRestaurantInfo;

    private ShimmerFrameLayout shimmerViewContainer;
    /**
     * One progress dialog shared by the favourite, review and video flows; each shows it when its
     * work starts and dismisses it through getDialog() when the work ends.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();

    String restaurtantLogo = "";
    String restaurtantName = "";
    String restaurtantAddress = "";
    /**
     * Both are copied from the latest detail response and stay 0.0 until then; the info dialog
     * formats them with "%.2f", so 0.0 shows as "0.00".
     */
    Double minimumOrderAmount = 0.0, deliveryCharge = 0.0;
    /**
     * Set in onClick before the favourite request, but the request's callback checks its own
     * requestType parameter, which hides this field inside that method.
     */
    private String requestType = "";
    /**
     * The tab strip scrolls with smoothScroller, while the item list scrolls with
     * linearSmoothScroller, which places the target at the top.
     */
    private CenterSmoothScroller smoothScroller;
    private LinearSmoothScroller linearSmoothScroller;
    /**
     * A single list instance handed to both CategoryAdapter and CuisineTabItemAdapter, so it is
     * changed with clear and addAll and never reassigned; a new list here would leave both
     * adapters showing the old one.
     */
    List<ItemCategoryDetailRestDetailApiRes> itemCategoryList = new ArrayList<>();
    /**
     * Replaced wholesale by setCusionList on each response; cusionNameList holds just the titles,
     * in the same order, for the tag view in the info dialog.
     */
    List<CouisionList> cusionList = new ArrayList<>();
    List<String> cusionNameList = new ArrayList<>();
    /**
     * The same list the banner adapters are built on, so clearing and refilling it here changes
     * what the pager pages over.
     */
    List<BannerRestDetailApiRes> bannerList = new ArrayList<>();
    /**
     * True from a tab tap until the item list stops scrolling; while true, onScrolled does not
     * move the tab highlight.
     */
    private boolean tabClicked = false;
    View viewDivider;

    /**
     * Set in onViewCreated and cleared by the first onResume after it, so setup runs once per
     * created view rather than on every resume.
     */
    private boolean init = false;
    private String restaurantId = "";
    private String languageCode = "";
    /**
     * isFavourite decides whether the heart button sends "add" or "delete" and flips only after
     * the server confirms; isFreeDelivery picks the shipping text in the info dialog.
     */
    private boolean isFavourite = false, isFreeDelivery;
    private String estTime = "";
    /**
     * Rebuilt as a new list on every successful response; the info dialog builds a fresh
     * DeliveryHoursAdapter each time it opens, so it always picks up the latest instance.
     */
    private ArrayList<DeliveyHoursModel> openHourList = new ArrayList<>();
    private String userid = "";
    float restaurtantRating;
    private String currancyUnit = "";
    /**
     * Stays null until the first successful response; while null, the app bar listener leaves the
     * heart icon alone and the banner page listener skips its video check.
     */
    private PayloadRestDetailApiRes restaurantPayloadDetailResponse = null;
    /**
     * The lowercased search text last sent to the API.
     */
    private String edtSearchFrameString = "";
    /**
     * URL of the video banner most recently shown on the pager, opened by the play button.
     */
    private String currentVideoUrl = "";
    private MediaController ctlr;
    Dialog diloagVideo;
    /**
     * Taken from the detail response and passed to each ItemFragment opened from the menu.
     */
    private String availability_status = "";
    /**
     * The device's ANDROID_ID, sent instead of a user id by the guest detail request.
     */
    private String deviceId = "";
    /**
     * The four slide animations used by manageViewForSearch; initView loads them and sets each to
     * a 1000 ms duration.
     */
    Animation slide_out_from_left, slide_out_from_right, slide_in_from_left, slide_in_from_right;


    /**
     * Chains to the id constructor with an empty id; the id is kept only in a field, not in the
     * fragment's argument bundle.
     */
    public RestaurantDetailFrag() {
        this("");
    }

    /**
     * The id is stored as given and sent by every detail, favourite and review request this
     * fragment makes.
     */
    public RestaurantDetailFrag(String restaurantid) {
        this.restaurantId = restaurantid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is kept in the view field because initView looks up every header and list view
        // through it, later, on resume.
        view = inflater.inflate(R.layout.fragment_restaurant_detail, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // context is the host activity; it is used for preferences, dialogs, fonts and image
        // loading throughout.
        context = getActivity();
        init = true;
        // Read once here and then passed to the detail and favourite requests; the review request
        // reads the preference again on its own.
        languageCode = "" + Utility.getLanguageString(context, "LANGUAGE_CODE");
        userid = Utility.getStringSharedPreferences(context, "USERID");
        // Captured here because the guest path of initView and of the search runnable needs it
        // before any response arrives.
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    /**
     * Hides the bottom menu, binds the header and list views, sets their starting visibility,
     * builds adapters over the shared lists, installs the scroll, app bar and search listeners,
     * and sends the first detail request marked "init".
     */
    private void initView() {
        MainActivity.bottomMenuVisible(false);
        coordinatorRestaurantDetail = view.findViewById(R.id.coordinatorRestaurantDetail);
        appBarRestaurantDetail = view.findViewById(R.id.appBarRestaurantDetail);
        collapsingRestaurantDetail = view.findViewById(R.id.collapsingRestaurantDetail);
        viewPagerRestaurantBanner = view.findViewById(R.id.viewPagerRestaurant);
        imgRestaurantCoverPhotoBack = view.findViewById(R.id.imgRestaurantCoverPhotoBack);
        ratingbarRestaurantDetail = view.findViewById(R.id.ratingbarRestaurantDetail);
        toolbar = view.findViewById(R.id.toolbar);
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        imgToolbarProfile = view.findViewById(R.id.imgToolbarProfile);
        llAddress = view.findViewById(R.id.ll_address);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        imgTime = view.findViewById(R.id.img_time);
        llRestaurantMain = view.findViewById(R.id.llRestaurantMain);
        imgItem = view.findViewById(R.id.img_item);
        txtRestaurantName = view.findViewById(R.id.txt_restaurant_name);
        imgInfo = view.findViewById(R.id.img_info);
        viewDevider = view.findViewById(R.id.viewDevider);
        rlRestaurantInfo = view.findViewById(R.id.rlRestaurantInfo);


        llRatings = view.findViewById(R.id.ll_ratings);
        imgRatings = view.findViewById(R.id.img_ratings);
        txtRating = view.findViewById(R.id.txt_rating);

        llOrderFrom = view.findViewById(R.id.ll_order_from);
        imgOrderFrom = view.findViewById(R.id.img_order_from);
        txtOrderFrom = view.findViewById(R.id.txt_order_from);
        llShipping = view.findViewById(R.id.ll_shipping);
        imgFreeShipping = view.findViewById(R.id.img_free_shipping);
        txtFreeShipping = view.findViewById(R.id.txt_free_shipping);

        tabIndicator = view.findViewById(R.id.tab_indicator);
        imgSearch = view.findViewById(R.id.imgSearch);
        edtSearchFrame = view.findViewById(R.id.edtSearchFrame);
        viewDivider = view.findViewById(R.id.viewDivider);
        tvCancelBL = view.findViewById(R.id.tvCancelBL);
        frameCategory = view.findViewById(R.id.frameCategory);
        categoryTabRV = view.findViewById(R.id.categoryTabRV);
        llRestaurantDetail = view.findViewById(R.id.llRestaurantDetail);
        rvRestaurantDetail = view.findViewById(R.id.rvRestaurantDetail);

        tvNoDataLBL = view.findViewById(R.id.tvNoDataLBL);
        imgPlay = view.findViewById(R.id.imgPlay);
        imgShare = view.findViewById(R.id.imgShare);
        shimmerViewContainer = view.findViewById(R.id.shimmerViewContainer);
        ll_restauarnt_category_item = view.findViewById(R.id.llRestaurantCategoryItem);


        // The heart, info and item icons start hidden; manageView shows info and, for logged-in
        // users, the heart once data arrives, and the heart starts on the unliked drawable until
        // the response sets isFavourite.
        imgTime.setImageResource(R.drawable.ic_unlike);
        imgTime.setVisibility(View.INVISIBLE);
        imgInfo.setVisibility(View.GONE);
        imgItem.setVisibility(View.GONE);
        tvCancelBL.setOnClickListener(this);
        imgPlay.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        imgSearch.setOnClickListener(this);
        imgInfo.setOnClickListener(this);
        imgHomeasup.setOnClickListener(this);
        imgTime.setOnClickListener(this);

        slide_out_from_left = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_left);
        slide_out_from_right = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_right);
        slide_in_from_left = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_left);
        slide_in_from_right = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_right);

        // INVISIBLE rather than GONE keeps their layout space, so the header does not jump when
        // data fills them.
        frameCategory.setVisibility(View.INVISIBLE);
        rvRestaurantDetail.setVisibility(View.INVISIBLE);

        // Each duration is set in code to 1000 ms, replacing whatever the animation resource
        // declares.
        slide_out_from_left.setDuration(1000);
        slide_out_from_right.setDuration(1000);
        slide_in_from_left.setDuration(1000);
        slide_in_from_right.setDuration(1000);


        tvNoDataLBL.setText("" + Utility.getLanguageString(context, "LBL_NO_ITEMS_AVAILABLE_IN_MENU"));


        imgHomeasup.setImageResource(R.drawable.ic_back_arrow);
        imgHomeasup.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));

        // The menu list is vertical and the tab strip horizontal; both adapters receive the same
        // itemCategoryList, so one notify per adapter after a change keeps them in step.
        rvRestaurantDetail.setLayoutManager(new LinearLayoutManager(context));

        categoryTabRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        categoryAdapter = new CategoryAdapter(itemCategoryList);
        rvRestaurantDetail.setAdapter(categoryAdapter);

        // Starts on the still-empty bannerList; setViewpager puts a new adapter on the pager after
        // each successful response.
        bannerAdapter = new BannerAdapter(context, bannerList);
        viewPagerRestaurantBanner.setAdapter(bannerAdapter);

        cuisineTabItemAdapter = new CuisineTabItemAdapter(itemCategoryList);
        categoryTabRV.setAdapter(cuisineTabItemAdapter);

        // An anonymous subclass with no overrides, so it behaves exactly as CenterSmoothScroller;
        // it is used to centre the selected tab.
        smoothScroller = new CenterSmoothScroller(getContext()) {
        };


        // SNAP_TO_START makes a tapped tab bring its category row to the top of the list instead
        // of scrolling only as far as needed to show it.
        linearSmoothScroller = new LinearSmoothScroller(context) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        rvScrollListner();

        // Logged-in users are identified by USERID and guests by the device id; both send an empty
        // search key and "init", which lets an empty result hide the tab frame.
        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true"))
            callRestaurantDetailApi("" + restaurantId, "" + Utility.getStringSharedPreferences(context, "USERID"), "" + languageCode, "", "init");
        else
            callRestaurantGuestApi("" + restaurantId, "" + deviceId, "" + languageCode, "", "init");
        // Fades the expanded header out and the toolbar content in as the app bar collapses,
        // driven by how far the bar has scrolled.
        appBarRestaurantDetail.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // ranges runs from 0 when fully expanded to 1 when fully collapsed; for a total
                // range of 400 and an offset of -100 it is 0.25, and percentage is its complement,
                // used only in the log lines.
                float percentage = 1 - (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                float ranges = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                Log.e("percentage", "" + percentage);
                Log.e("scroll range", "" + appBarLayout.getTotalScrollRange());
                Log.e("range", "" + (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange());

                // With ranges 0.25 the header image buttons, info block, divider and name sit at
                // alpha 0.75 while the toolbar title and logo sit at 0.25, so the two sets
                // cross-fade.
                imgInfo.setAlpha(1 - ranges);
                rlRestaurantInfo.setAlpha(1 - ranges);
                viewDevider.setAlpha(1 - ranges);
                txtRestaurantName.setAlpha(1 - ranges);
                imgShare.setAlpha(1 - ranges);
                imgPlay.setAlpha(1 - ranges);
                toolbarTitle.setAlpha(ranges);
                imgToolbarProfile.setAlpha(ranges);

                // The toolbar becomes white with an alpha of ranges*255; at 0.25 the alpha byte is
                // 63, since the cast drops the fraction of 63.75.
                toolbar.setBackgroundColor(getColorWithAlpha(ranges, context.getResources().getColor(R.color.white)));
                // The back arrow turns black only when the bar is exactly fully collapsed, where
                // the toolbar is opaque white, and stays white over the banner in every other
                // position.
                if (ranges == 1.0) {
                    imgHomeasup.setColorFilter(ContextCompat.getColor(getContext(), R.color.black));
                } else {
                    imgHomeasup.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
                }
                // The heart shows only to logged-in users and only after details have loaded; past
                // the halfway point of the collapse it is hidden.
                if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                    if (restaurantPayloadDetailResponse != null) {
                        if (ranges > 0.5)
                            imgTime.setVisibility(View.INVISIBLE);
                        else
                            imgTime.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Labels come from the localized string store rather than resources.
        edtSearchFrame.setHint("" + Utility.getLanguageString(context, "LBL_SEARCH"));
        tvCancelBL.setText("" + Utility.getLanguageString(context, "LBL_CANCEL"));
        edtSearchFrame.addTextChangedListener(new TextWatcher() {


            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Each keystroke cancels the pending search and starts a fresh Handler, so only
                // text left unchanged for 1500 ms sends a request; typing "piz" quickly sends one
                // request, for "piz".
                if (searchHandler != null) {
                    searchHandler.removeCallbacks(searchRunnable);
                    searchHandler = null;
                }

                searchHandler = new Handler();

                // Debounced search: reloads the menu filtered by the typed text
                searchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Empties the shared list and notifies both adapters before the request,
                        // so results for the old text disappear while the shimmer plays.
                        rvRestaurantDetail.setVisibility(View.GONE);
                        tvNoDataLBL.setVisibility(View.GONE);
                        itemCategoryList.clear();
                        cuisineTabItemAdapter.notifyDataSetChanged();
                        categoryAdapter.notifyDataSetChanged();
                        // A "search" call keeps the tab frame visible on an empty result, where an
                        // "init" call would hide it.
                        edtSearchFrameString = edtSearchFrame.getText().toString().toLowerCase();
                        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true"))
                            callRestaurantDetailApi("" + restaurantId, "" + Utility.getStringSharedPreferences(context, "USERID"), "" + languageCode, edtSearchFrameString, "search");
                        else
                            callRestaurantGuestApi("" + restaurantId, "" + deviceId, "" + languageCode, edtSearchFrameString, "search");

                    }
                };

                // The delay is 1500 ms after the last change; clearing the box through the cancel
                // button also passes through here, so the full menu is requested again with an
                // empty key.
                searchHandler.postDelayed(searchRunnable, 1500);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Views, listeners, adapters and the initial detail request are set up on the first resume
     * after the view is created (init), not again when the activity comes back to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (init) {
            init = false;
            initView();
            // Must follow initView, because setFont uses the views that initView binds.
            setFont();
        }
    }

    /**
     * Clamps ranges*255 into 0..255 and puts it in the top byte of baseColor's RGB; for ranges 0.5
     * and white the alpha is 127, giving 0x7FFFFFFF.
     */
    public static int getColorWithAlpha(float ranges, int baseColor) {
        int alpha = Math.min(255, Math.max(0, (int) (ranges * 255)));
        // Masking off the old alpha first leaves the top byte empty, so adding the shifted alpha
        // cannot carry into the color bits.
        return (baseColor & 0x00ffffff) + (alpha << 24);
    }

    // Keeps the category tabs in sync with the scrolled item list
    private void rvScrollListner() {
        // The list has one row per category, so the first visible row index is also the index of
        // the tab to highlight.
        rvRestaurantDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reaching idle ends any scroll a tab tap started, so from then on the user's own
                // scrolling moves the highlight again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    tabClicked = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Skipping while a tab tap is scrolling stops the highlight from stepping through
                // every category the list passes on its way.
                if (tabClicked)
                    return;


                LinearLayoutManager layoutManager = ((LinearLayoutManager) rvRestaurantDetail.getLayoutManager());


                // Nothing to highlight when there are no categories, as happens while a search has
                // cleared the list.
                if (!((itemCategoryList.size() > 0) && (itemCategoryList != null)))
                    return;
                // The tab strip is scrolled so the tab of the first visible category sits in its
                // centre.
                int position = layoutManager.findFirstVisibleItemPosition();
                smoothScroller.setTargetPosition(position);
                categoryTabRV.getLayoutManager().startSmoothScroll(smoothScroller);


                // Flags only that index; with five categories and position 2, index 2 becomes
                // clicked and the other four are cleared before the strip redraws.
                for (int i = 0; i < itemCategoryList.size(); i++) {
                    if (position == i) {
                        itemCategoryList.get(position).setClicked(true);
                    } else {
                        itemCategoryList.get(i).setClicked(false);
                    }
                }
                cuisineTabItemAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Applies the bold, regular and medium typefaces to the main screen's text views; toolbarTitle
     * gets bold here, and setFontDialog later sets it to semibold.
     */
    private void setFont() {
        txtRestaurantName.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txtRating.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtFreeShipping.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtOrderFrom.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        edtSearchFrame.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvCancelBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        tvNoDataLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id for the buttons that initView registered with this listener.
        switch (view.getId()) {

            case R.id.img_info:
                showInfoDialog();
                break;

            case R.id.img_homeasup:
                MainActivityContext.getMainActivity().onBackPressed();
                break;

            // img_time is the favourite toggle: the request type follows the current isFavourite,
            // which changes only when the server confirms, so a failed call leaves the icon and
            // the next tap as before.
            case R.id.img_time:

                if (!isFavourite) {
                    requestType = "add";
                    callFavouriteRestaurantManageApi("add", userid, restaurantId, languageCode);
                } else {
                    requestType = "delete";
                    callFavouriteRestaurantManageApi("delete", userid, restaurantId, languageCode);
                }


                break;

            // Shares a plain-text message built from localized strings around the restaurant name,
            // followed by the app's store page, through the system chooser.
            case R.id.imgShare:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "" + Utility.getLanguageString(context, "LBL_XLFOODIES"));
                String shareMsg = Utility.getLanguageString(context, "LBL_HELLO_I_RECOMMANDED_DOWNLOAD_XLFOODIES_APP") + " " + restaurtantName + " " + Utility.getLanguageString(context, "LBL_LET_ME_KNOW_WHAT_YOU_THINK");
                share.putExtra(Intent.EXTRA_TEXT, shareMsg + "\n\nhttps://play.google.com/store/apps/details?id=zass.clientes");
                startActivity(Intent.createChooser(share, "" + Utility.getLanguageString(context, "LBL_CHOOSE_ONE")));
                break;
            // The video opens in a BannerFragment that is added on top, not swapped in, so this
            // screen's views and loaded data remain underneath.
            case R.id.imgPlay:
                commanFragmentCallAddWithBackStack(new BannerFragment(currentVideoUrl), "");
                break;
            // The search button and the cancel button switch between the tab strip and the search
            // box; cancel also clears the text, which triggers a reload of the full menu after the
            // debounce delay.
            case R.id.imgSearch:
                manageViewForSearch(true);
                break;

            case R.id.tvCancelBL:
                edtSearchFrame.setText("");
                GlobalMethods.hideKeyboard(getActivity());
                manageViewForSearch(false);
                break;
        }
    }

    /**
     * Builds a fresh info dialog on every tap, dismissing one still showing, and fills it from
     * fields set by the last detail response; it drops from the top at full width and content
     * height.
     */
    private void showInfoDialog() {
        if (dialogInfo != null) {
            if (dialogInfo.isShowing()) {
                dialogInfo.dismiss();
            }
            dialogInfo = new Dialog(context);
        }
        dialogInfo = new Dialog(context);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.dialog_info);
        dialogInfo.getWindow().setGravity(Gravity.TOP);
        dialogInfo.setCancelable(true);
        dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // initViewDialog must run first, because it assigns the dialog's view fields that
        // setFontDialog and the two label calls below use.
        initViewDialog(dialogInfo);
        setFontDialog();
        txtReviewAllLBL.setText("" + Utility.getLanguageString(context, "LBL_ALL_REVIEWS"));
        txtDeliveryHoursLBL.setText("" + Utility.getLanguageString(context, "LBL_DELIVERY_HOURS"));

        Window window = dialogInfo.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogInfoAnimation;
        wlp.gravity = Gravity.TOP;
        window.setAttributes(wlp);
        dialogInfo.show();
    }

    /**
     * Binds the info dialog's views and fills them from the fields stored by the last detail
     * response; before any response they hold their defaults, such as an empty name and an amount
     * of 0.00.
     */
    private void initViewDialog(Dialog dialogInfo) {
        ivRestaurantLogoInfo = dialogInfo.findViewById(R.id.ivRestaurantLogoInfo);
        txtInfoTitle = dialogInfo.findViewById(R.id.txtInfoTitle);
        llRatingsDialog = dialogInfo.findViewById(R.id.llRatings);
        ratingbarInfo = dialogInfo.findViewById(R.id.ratingbarInfo);
        txtRatingCount = dialogInfo.findViewById(R.id.txtRatingCount);
        txtReviewAllLBL = dialogInfo.findViewById(R.id.txtReviewAllLBL);
        llLocation = dialogInfo.findViewById(R.id.ll_location);
        imgLocation = dialogInfo.findViewById(R.id.imgLocation);
        txtLocation = dialogInfo.findViewById(R.id.txtLocation);

        llOrderFromDialog = dialogInfo.findViewById(R.id.llOrderFrom);
        imgOrderFromDialog = dialogInfo.findViewById(R.id.imgOrderFrom);
        txtOrderFromDialog = dialogInfo.findViewById(R.id.txtOrderFrom);

        llShippingDialog = dialogInfo.findViewById(R.id.llShippingDialog);
        imgFreeShippingDialog = dialogInfo.findViewById(R.id.imgFreeShipping);
        txtFreeShippingLBL = dialogInfo.findViewById(R.id.txtFreeShippingLBL);

        tagviewinfo = dialogInfo.findViewById(R.id.tagviewinfo);

        txtDeliveryHoursLBL = dialogInfo.findViewById(R.id.txtDeliveryHoursLBL);
        txtESTOrderTime = dialogInfo.findViewById(R.id.txtESTOrderTime);
        imgCloseDialog = dialogInfo.findViewById(R.id.imgClose);
        rvDeliveryHours = dialogInfo.findViewById(R.id.rvDeliveryHours);

        GlobalMethods.loadImage(context, restaurtantLogo, ivRestaurantLogoInfo, R.drawable.placeholder, R.drawable.placeholder);
        tagviewinfo.setFontTypeFace(SetFontTypeFace.setSFProTextRegular(context));
        txtInfoTitle.setText("" + restaurtantName);
        txtLocation.setText("" + restaurtantAddress);
        // Shows the minimum order as the LBL_MIN label, the amount formatted to two decimals and
        // the currency unit; for 10.0 the amount part reads "10.00", with the decimal mark of the
        // default locale.
        txtOrderFromDialog.setText(Utility.getLanguageString(context, "LBL_MIN") + " " + String.format("%.2f", minimumOrderAmount) + " " + currancyUnit);

        // The all-reviews link fetches reviews for this restaurant and opens the review dialog
        // only when at least one comes back.
        txtReviewAllLBL.setOnClickListener(view -> callRestaurantReviewListApi(restaurantId));

        // The rating row shows only for a positive rating; for 3.2 the bar has ceil(3.2) = 4 stars
        // with 3.2 filled and the text reads "3.2", while INVISIBLE keeps its space when there is
        // none.
        if (restaurtantRating > 0) {
            llRatingsDialog.setVisibility(View.VISIBLE);
            ratingbarInfo.setRating(restaurtantRating);
            ratingbarInfo.setNumberOfStars((int) Math.ceil(restaurtantRating));
            txtRatingCount.setText("" + String.format("%.1f", restaurtantRating));
        } else {
            llRatingsDialog.setVisibility(View.INVISIBLE);
        }
        ratingbarInfo.setRating(restaurtantRating);


        // A new adapter is built over the current openHourList each time, because that list is
        // replaced by every response rather than updated in place.
        rvDeliveryHours.setLayoutManager(new LinearLayoutManager(getActivity()));
        deliveryHoursAdapter = new DeliveryHoursAdapter(getActivity(), openHourList);
        rvDeliveryHours.setAdapter(deliveryHoursAdapter);

        // The shipping row is visible in both branches; only its text differs, the localized
        // "free" label or the charge to two decimals, e.g. 1.5 as "1.50" followed by the currency
        // unit.
        if (isFreeDelivery) {
            llShippingDialog.setVisibility(View.VISIBLE);
            txtFreeShippingLBL.setText("" + Utility.getLanguageString(context, "LBL_FREE"));
        } else {
            llShippingDialog.setVisibility(View.VISIBLE);
            txtFreeShippingLBL.setText("" + String.format("%.2f", deliveryCharge) + " " + currancyUnit);

        }
        // The close button only dismisses; the fields the dialog read from keep their values for
        // the next time it opens.
        imgCloseDialog.setOnClickListener(view -> dialogInfo.dismiss());
        // Tags come from cusionNameList, rebuilt by setCusionList on each response, with the
        // regular typeface.
        tagviewinfo.setTags(cusionNameList);
        tagviewinfo.setTagTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtESTOrderTime.setText("" + estTime);
    }


    /**
     * Builds the review dialog from the list, average and total that the review request returned,
     * dismissing a previous one first, and shows the list or a no-review label depending on its
     * size.
     */
    private void dialogRating(List<DatumReviewApiResponse> reviewList, float averageRating, int totalcount) {
        if (dialogReview != null) {
            if (dialogReview.isShowing()) {
                dialogReview.dismiss();
            }
            dialogReview = new Dialog(context);
        }
        dialogReview = new Dialog(context);
        dialogReview.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogReview.setContentView(R.layout.dialog_review);
        dialogReview.getWindow().setGravity(Gravity.TOP);
        dialogReview.setCancelable(true);
        dialogReview.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Binds the dialog's views first, because the text, rating and list calls below use those
        // fields.
        initViewDialogReview(dialogReview);
        txtReviewLBL.setText("" + Utility.getLanguageString(context, "LBL_REVIEWS"));
        txtNoDataReview.setText("" + Utility.getLanguageString(context, "LBL_NO_REVIEW_AVAILABLE_YET"));
        txtTotalReviewCount.setText("" + totalcount);
        ratingbarReview.setRating(averageRating);
        // The average is shown to one decimal; a 4.25 average reads "4.3" because the formatter
        // rounds half up.
        txtRatingCountCustomerAverage.setText("" + String.format("%.1f", averageRating));

        // Checks that the dialog is still showing before dismissing it.
        imgCloseReview.setOnClickListener(view -> {
            if (dialogReview != null && dialogReview.isShowing()) {
                dialogReview.dismiss();
            }
        });

        rvReview.setLayoutManager(new LinearLayoutManager(context));
        // An empty list hides the RecyclerView and shows the no-data label; the review request
        // reaches here only with a non-empty list, so this path needs another caller.
        if (reviewList.size() > 0) {
            rvReview.setVisibility(View.VISIBLE);
            txtNoDataReview.setVisibility(View.GONE);
            ReviewAdapter review = new ReviewAdapter(reviewList);
            rvReview.setAdapter(review);

        } else {
            rvReview.setVisibility(View.GONE);
            txtNoDataReview.setVisibility(View.VISIBLE);
        }
        // Same placement as the info dialog: full width, content height, top gravity and the info
        // dialog animation.
        Window window = dialogReview.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogInfoAnimation;
        wlp.gravity = Gravity.TOP;
        window.setAttributes(wlp);
        dialogReview.show();
    }

    /**
     * Assigns the review dialog's views to fields; it must run before dialogRating touches them.
     */
    private void initViewDialogReview(Dialog dialogReview) {
        imgCloseReview = dialogReview.findViewById(R.id.imgCloseReview);
        txtTotalReviewCount = dialogReview.findViewById(R.id.txtTotalReviewCount);
        txtReviewLBL = dialogReview.findViewById(R.id.txtReviewLBL);
        ratingbarReview = dialogReview.findViewById(R.id.ratingbarReview);
        txtRatingCountCustomerAverage = dialogReview.findViewById(R.id.txtRatingCountCustomerAverage);
        txtAverageReview = dialogReview.findViewById(R.id.txtAverageReview);
        txtTotalAverageReviewLBL = dialogReview.findViewById(R.id.txtTotalAverageReviewLBL);
        rvReview = dialogReview.findViewById(R.id.rvReview);
        txtNoDataReview = dialogReview.findViewById(R.id.txtNoDataReview);
    }

    /**
     * Sets typefaces on the info dialog's text views, and also resets the toolbar title, here on
     * the main screen, to semibold after the first time the dialog opens.
     */
    private void setFontDialog() {
        txtInfoTitle.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txtRatingCount.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtReviewAllLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtLocation.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtOrderFromDialog.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtFreeShippingLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtESTOrderTime.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtDeliveryHoursLBL.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
    }

    /**
     * Adds or removes the restaurant from the user's favourites, sending the stored user latitude
     * and longitude; offline it only shows the turn-on-internet dialog and sends nothing.
     */
    private void callFavouriteRestaurantManageApi(String requestType, String userid, String restaurantid, String languagecode) {
        if (!ConnectionUtil.isInternetAvailable(context))
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        else {
            NetworkManager.createRetrofit().create(ApiService.class).callRemoveFavouriteRestaurant(requestType, userid, restaurantid, languagecode, Utility.getStringSharedPreferences(context, "USERLATITUDE"), Utility.getStringSharedPreferences(context, "USERLONGITUDE")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<FavouriteRestaurantResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // The progress dialog shows as soon as the request is subscribed, before any
                    // network work.
                    progressBar.show(context, "");

                }

                @Override
                public void onNext(Response<FavouriteRestaurantResponse> favouriteRestaurantResponseResponse) {
                    progressBar.getDialog().dismiss();
                    // State changes only on HTTP 200 with a body whose status is "200":
                    // isFavourite and the heart icon then follow the request type; HTTP 200 with
                    // any other status leaves both unchanged without a message.
                    if (favouriteRestaurantResponseResponse.code() == 200) {
                        if (favouriteRestaurantResponseResponse.body() != null && favouriteRestaurantResponseResponse.body().getStatus().equalsIgnoreCase("200")) {
                            if (requestType.equals("add")) {
                                isFavourite = true;
                                imgTime.setImageResource(R.drawable.ic_like);

                            } else {
                                isFavourite = false;
                                imgTime.setImageResource(R.drawable.ic_unlike);
                            }
                        }
                    } else {
                        // For other HTTP codes the server's error body is shown; if reading it
                        // throws, a generic server-problem dialog is shown.
                        try {
                            if (favouriteRestaurantResponseResponse.errorBody() != null)
                                GlobalMethods.errorResponseMsg(context, favouriteRestaurantResponseResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A network or parse failure only closes the progress dialog, so the favourite
                    // state and icon stay as they were.
                    progressBar.getDialog().dismiss();

                }

                @Override
                public void onComplete() {
                    progressBar.getDialog().dismiss();
                }
            });
        }
    }

    /**
     * Fetches reviews for one restaurant with the fixed "consumer" type and the language read
     * fresh from preferences; offline it shows the internet dialog and sends nothing.
     */
    private void callRestaurantReviewListApi(String restaurantId) {
        if (!ConnectionUtil.isInternetAvailable(context))
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        else {
            NetworkManager.createRetrofit().create(ApiService.class).callRestaurantReviewListApi(restaurantId, "consumer", "" + Utility.getLanguageString(context, "LANGUAGE_CODE")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ReviewApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    progressBar.show(context, "");

                }

                @Override
                public void onNext(Response<ReviewApiResponse> reviewListResponse) {
                    progressBar.getDialog().dismiss();
                    if (reviewListResponse.code() == 200) {
                        if (reviewListResponse.body() != null && reviewListResponse.body().getStatus().equalsIgnoreCase("200")) {
                            // The dialog opens only when there is at least one review.
                            if (reviewListResponse.body().getPayload().getData() != null && reviewListResponse.body().getPayload().getData().size() > 0)
                                dialogRating(reviewListResponse.body().getPayload().getData(), reviewListResponse.body().getPayload().getAvgRatting(), reviewListResponse.body().getPayload().getTotalRatting());
                            else {
                                // A successful response with no reviews shows a plain alert
                                // instead of opening an empty review dialog.
                                GlobalMethods.Dialog(context, Utility.getLanguageString(context, "LBL_NO_REVIEW_AVAILABLE_YET"), Utility.getLanguageString(context, "LBL_OK"));
                            }
                        }
                    } else {
                        // Non-200 codes show the server's error body, falling back to the generic
                        // server-problem dialog when reading the body fails.
                        try {
                            if (reviewListResponse.errorBody() != null)
                                GlobalMethods.errorResponseMsg(context, reviewListResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Failures only close the progress dialog; no message is shown.
                    progressBar.getDialog().dismiss();

                }

                @Override
                public void onComplete() {
                    progressBar.getDialog().dismiss();
                }
            });
        }
    }


    // Loads the restaurant detail for a logged-in user
    private void callRestaurantDetailApi(String restaurantId, String userid, final String languageCode, String searchKey, final String wherefrom) {
        // The keyboard is hidden first, so a search typed into the box does not keep it open over
        // the results.
        GlobalMethods.hideKeyboard(getActivity());
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            // Sends the restaurant, user, stored location, language and search key; the key is
            // empty on the first load and the lowercased text on a search.
            NetworkManager.createRetrofit().create(ApiService.class).callRestaurantDetailApi(restaurantId, userid, Utility.getStringSharedPreferences(context, "USERLATITUDE"), Utility.getStringSharedPreferences(context, "USERLONGITUDE"), languageCode, searchKey).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<RestDetailApiRes>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // While loading, the list and the no-data label are hidden and the shimmer
                    // placeholder plays in their place.
                    tvNoDataLBL.setVisibility(View.GONE);
                    rvRestaurantDetail.setVisibility(View.GONE);
                    shimmerViewContainer.startShimmerAnimation();
                    shimmerViewContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNext(Response<RestDetailApiRes> restDetailApiRes) {
                    // The shimmer stops on every HTTP result; when the status check below fails on
                    // an HTTP 200, the list simply stays hidden.
                    shimmerViewContainer.stopShimmerAnimation();
                    shimmerViewContainer.setVisibility(View.GONE);
                    if (restDetailApiRes.code() == 200) {
                        // The body, its status "200" and a payload are all required before any
                        // field or view is updated.
                        if (restDetailApiRes.body() != null && restDetailApiRes.body().getStatus().equalsIgnoreCase("200") && restDetailApiRes.body().getPayload() != null) {
                            ll_restauarnt_category_item.setVisibility(View.VISIBLE);
                            // Storing the payload lets the app bar listener show the heart and
                            // lets the banner page listener detect video pages.
                            restaurantPayloadDetailResponse = restDetailApiRes.body().getPayload();
                            // Categories and banners are cleared before refilling, so a search
                            // replaces earlier results instead of adding to them.
                            itemCategoryList.clear();
                            bannerList.clear();
                            bannerList.addAll(restDetailApiRes.body().getPayload().getBanner());
                            setViewpager(restDetailApiRes.body().getPayload().getCoverPhoto());
                            // The currency is also written to the "CURRANCY" preference, which the
                            // shipping text below reads back.
                            currancyUnit = restDetailApiRes.body().getPayload().getCurrency();
                            Utility.setStringSharedPreference(context, "CURRANCY", currancyUnit);

                            // manageView reveals the header controls; the rating and shipping rows
                            // are adjusted again further down.
                            itemCategoryList.addAll(restDetailApiRes.body().getPayload().getItemCategoryDetails());
                            manageView();
                            isFavourite = restDetailApiRes.body().getPayload().getIsFavorite();
                            // estTime joins the preparation time and the localized minutes label,
                            // e.g. 30 becomes "30 " followed by the label.
                            estTime = restDetailApiRes.body().getPayload().getPreparation_time() + " " + Utility.getLanguageString(context, "LBL_MINS");
                            if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                                if (isFavourite) {
                                    imgTime.setImageResource(R.drawable.ic_like);
                                } else {
                                    imgTime.setImageResource(R.drawable.ic_unlike);
                                }
                            }

                            // Rebuilds the cuisine title list that the info dialog shows as tags.
                            setCusionList(restDetailApiRes.body().getPayload().getCouisionList());

                            minimumOrderAmount = restDetailApiRes.body().getPayload().getMinimumOrderAmount();
                            restaurtantName = restDetailApiRes.body().getPayload().getName();
                            restaurtantAddress = restDetailApiRes.body().getPayload().getAddress();
                            restaurtantRating = restDetailApiRes.body().getPayload().getAvgRatingByConsumer();
                            Log.e("TAG", "expDelivery==>" + restDetailApiRes.body().getPayload().getExp_delivery_charge());
                            Log.e("TAG", "minDelivery==>" + restDetailApiRes.body().getPayload().getMin_delivery_charge());
                            // When the expected charge is 0, the minimum charge is used unless it
                            // is null, in which case the 0 stays; an expected charge of 2.0 is
                            // used whatever the minimum is.
                            if (restDetailApiRes.body().getPayload().getExp_delivery_charge().doubleValue() == 0.0) {
                                if (restDetailApiRes.body().getPayload().getMin_delivery_charge() == null)
                                    deliveryCharge = restDetailApiRes.body().getPayload().getExp_delivery_charge();
                                else
                                    deliveryCharge = restDetailApiRes.body().getPayload().getMin_delivery_charge();

                            } else {
                                deliveryCharge = restDetailApiRes.body().getPayload().getExp_delivery_charge();
                            }
                            // The cover photo URL is stored as the logo the info dialog shows,
                            // while the toolbar logo is loaded from the payload's logo field.
                            restaurtantLogo = "" + restDetailApiRes.body().getPayload().getCoverPhoto();
                            isFreeDelivery = restDetailApiRes.body().getPayload().getIsFreeDelivery();
                            availability_status = restDetailApiRes.body().getPayload().getAvailabilityStatus();
                            GlobalMethods.loadImage(context, restDetailApiRes.body().getPayload().getLogo(), imgToolbarProfile, R.drawable.placeholder, R.drawable.placeholder);


                            txtRestaurantName.setText("" + restDetailApiRes.body().getPayload().getName());
                            toolbarTitle.setText("" + restDetailApiRes.body().getPayload().getName());

                            // A positive rating shows the header rating row with ceil(rating)
                            // stars; otherwise the row is removed, undoing the VISIBLE set by
                            // manageView.
                            if (restaurtantRating > 0) {
                                llRatings.setVisibility(View.VISIBLE);

                                ratingbarRestaurantDetail.setNumberOfStars((int) Math.ceil(restDetailApiRes.body().getPayload().getAvgRatingByConsumer()));
                                ratingbarRestaurantDetail.setRating(restDetailApiRes.body().getPayload().getAvgRatingByConsumer());
                                txtRating.setText("" + String.format("%.1f", restDetailApiRes.body().getPayload().getAvgRatingByConsumer()));
                            } else {
                                llRatings.setVisibility(View.GONE);

                            }

                            // Same minimum-order format as the info dialog, read straight from the
                            // payload.
                            txtOrderFrom.setText(Utility.getLanguageString(context, "LBL_MIN") + " " + String.format("%.2f", restDetailApiRes.body().getPayload().getMinimumOrderAmount()) + " " + currancyUnit);

                            //Open Hours

                            openHourList = new ArrayList<>();
                            // Open hours are listed Sunday to Saturday here; the guest request
                            // lists them Monday to Sunday, so the info dialog's order depends on
                            // login state.
                            openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_SUNDAY"), "" + restDetailApiRes.body().getPayload().getTiming().getSunday()));
                            openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_MONDAY"), "" + restDetailApiRes.body().getPayload().getTiming().getMonday()));
                            openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_TUESDAY"), "" + restDetailApiRes.body().getPayload().getTiming().getTuesday()));
                            openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_WEDNESDAY"), "" + restDetailApiRes.body().getPayload().getTiming().getWednesday()));
                            openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_THURSDAY"), "" + restDetailApiRes.body().getPayload().getTiming().getThursday()));
                            openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_FRIDAY"), "" + restDetailApiRes.body().getPayload().getTiming().getFriday()));
                            openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_SATURDAY"), "" + restDetailApiRes.body().getPayload().getTiming().getSaturday()));

                            // The charge is joined as a plain Double, so 1.5 reads "1.5" here
                            // while the info dialog shows "1.50".
                            llShipping.setVisibility(View.VISIBLE);
                            txtFreeShipping.setText((deliveryCharge) + " " + Utility.getStringSharedPreferences(context, "CURRANCY") + " " + Utility.getLanguageString(context, "LBL_ENVIO"));


                            // With categories, the list and tab frame show, the first category is
                            // preselected as the active tab, and both adapters are notified
                            // because the shared list changed in place.
                            if (itemCategoryList != null && itemCategoryList.size() > 0) {
                                rvRestaurantDetail.setVisibility(View.VISIBLE);
                                tvNoDataLBL.setVisibility(View.GONE);
                                frameCategory.setVisibility(View.VISIBLE);
                                itemCategoryList.get(0).setClicked(true);
                                cuisineTabItemAdapter.notifyDataSetChanged();
                                categoryAdapter.notifyDataSetChanged();
                            } else {
                                // With no categories the no-data label shows; the tab frame is
                                // hidden only on the first load and keeps its state during a
                                // search.
                                rvRestaurantDetail.setVisibility(View.INVISIBLE);
                                tvNoDataLBL.setVisibility(View.VISIBLE);

                                if (wherefrom.equals("init"))
                                    frameCategory.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Any non-200 HTTP code stops the shimmer and shows the server's error
                        // body, or the generic server-problem dialog if reading it throws.
                        try {
                            shimmerViewContainer.stopShimmerAnimation();
                            shimmerViewContainer.setVisibility(View.GONE);
                            if (restDetailApiRes.errorBody() != null)
                                GlobalMethods.errorResponseMsg(context, restDetailApiRes.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("ExceptionHere", "Restauarnte===>" + e.getLocalizedMessage());
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {
                    // A network failure stops the shimmer and logs the message; the list stays
                    // hidden and no dialog appears.
                    Log.e("ExceptionHere", "Restauarnte===>" + e.getLocalizedMessage());
                    shimmerViewContainer.stopShimmerAnimation();
                    shimmerViewContainer.setVisibility(View.GONE);

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * The guest version of the detail request sends the device id instead of a user id; the
     * response handling matches the logged-in version except where noted below.
     */
    private void callRestaurantGuestApi(String restaurantId, String deviceId, final String languageCode, String searchKey, final String wherefrom) {
        GlobalMethods.hideKeyboard(getActivity());
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callRestaurantDetailGuestApi(restaurantId, deviceId, Utility.getStringSharedPreferences(context, "USERLATITUDE"), Utility.getStringSharedPreferences(context, "USERLONGITUDE"), languageCode, searchKey).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<RestDetailApiRes>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // The same loading state as the logged-in request: list and label hidden,
                    // shimmer running.
                    tvNoDataLBL.setVisibility(View.GONE);
                    rvRestaurantDetail.setVisibility(View.GONE);
                    shimmerViewContainer.startShimmerAnimation();
                    shimmerViewContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNext(Response<RestDetailApiRes> restDetailApiRes) {
                    shimmerViewContainer.stopShimmerAnimation();
                    shimmerViewContainer.setVisibility(View.GONE);
                    if (restDetailApiRes.code() == 200) {
                        // The same three checks as the logged-in request guard every update below.
                        if (restDetailApiRes.body() != null && restDetailApiRes.body().getStatus().equalsIgnoreCase("200") && restDetailApiRes.body().getPayload() != null) {
                            ll_restauarnt_category_item.setVisibility(View.VISIBLE);
                            restaurantPayloadDetailResponse = restDetailApiRes.body().getPayload();
                            itemCategoryList.clear();
                            bannerList.clear();
                            bannerList.addAll(restDetailApiRes.body().getPayload().getBanner());
                            setViewpager(restDetailApiRes.body().getPayload().getCoverPhoto());
                            currancyUnit = restDetailApiRes.body().getPayload().getCurrency();
                            Utility.setStringSharedPreference(context, "CURRANCY", currancyUnit);

                            itemCategoryList.addAll(restDetailApiRes.body().getPayload().getItemCategoryDetails());
                            manageView();
                            isFavourite = restDetailApiRes.body().getPayload().getIsFavorite();
                            estTime = restDetailApiRes.body().getPayload().getPreparation_time() + " " + Utility.getLanguageString(context, "LBL_MINS");
                            // The heart icon is still set only when the login preference reads
                            // "true", even on this guest path.
                            if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                                if (isFavourite) {
                                    imgTime.setImageResource(R.drawable.ic_like);
                                } else {
                                    imgTime.setImageResource(R.drawable.ic_unlike);
                                }
                            }

                            // Rebuilds the cuisine titles shown as tags in the info dialog.
                            setCusionList(restDetailApiRes.body().getPayload().getCouisionList());

                            restaurtantName = restDetailApiRes.body().getPayload().getName();
                            minimumOrderAmount = restDetailApiRes.body().getPayload().getMinimumOrderAmount();
                            restaurtantAddress = restDetailApiRes.body().getPayload().getAddress();
                            restaurtantRating = restDetailApiRes.body().getPayload().getAvgRatingByConsumer();
                            // Here an expected charge of 0 always takes the minimum charge, with
                            // no null check; any other expected charge is used as is.
                            if (restDetailApiRes.body().getPayload().getExp_delivery_charge().doubleValue() == 0.0) {
                                deliveryCharge = restDetailApiRes.body().getPayload().getMin_delivery_charge();
                            } else {
                                deliveryCharge = restDetailApiRes.body().getPayload().getExp_delivery_charge();
                            }
                            restaurtantLogo = "" + restDetailApiRes.body().getPayload().getCoverPhoto();
                            isFreeDelivery = restDetailApiRes.body().getPayload().getIsFreeDelivery();
                            availability_status = restDetailApiRes.body().getPayload().getAvailabilityStatus();
                            GlobalMethods.loadImage(context, restDetailApiRes.body().getPayload().getLogo(), imgToolbarProfile, R.drawable.placeholder, R.drawable.placeholder);


                            txtRestaurantName.setText("" + restDetailApiRes.body().getPayload().getName());
                            toolbarTitle.setText("" + restDetailApiRes.body().getPayload().getName());

                            // The rating row follows the same rule as the logged-in request: shown
                            // with ceil(rating) stars only for a positive rating.
                            if (restaurtantRating > 0) {
                                llRatings.setVisibility(View.VISIBLE);
                                ratingbarRestaurantDetail.setNumberOfStars((int) Math.ceil(restDetailApiRes.body().getPayload().getAvgRatingByConsumer()));
                                ratingbarRestaurantDetail.setRating(restDetailApiRes.body().getPayload().getAvgRatingByConsumer());
                                txtRating.setText("" + String.format("%.1f", restDetailApiRes.body().getPayload().getAvgRatingByConsumer()));
                            } else {
                                llRatings.setVisibility(View.GONE);

                            }
                            txtOrderFrom.setText(Utility.getLanguageString(context, "LBL_MIN") + " " + String.format("%.2f", restDetailApiRes.body().getPayload().getMinimumOrderAmount()) + " " + currancyUnit);

                            //Open Hours

                            openHourList = new ArrayList<>();
                            // Guest hours start on Monday and end on Sunday.
                            openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_MONDAY"), "" + restDetailApiRes.body().getPayload().getTiming().getMonday()));
                            openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_TUESDAY"), "" + restDetailApiRes.body().getPayload().getTiming().getTuesday()));
                            openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_WEDNESDAY"), "" + restDetailApiRes.body().getPayload().getTiming().getWednesday()));
                            openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_THURSDAY"), "" + restDetailApiRes.body().getPayload().getTiming().getThursday()));
                            openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_FRIDAY"), "" + restDetailApiRes.body().getPayload().getTiming().getFriday()));
                            openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_SATURDAY"), "" + restDetailApiRes.body().getPayload().getTiming().getSaturday()));
                            openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_SUNDAY"), "" + restDetailApiRes.body().getPayload().getTiming().getSunday()));


                            // The shipping text joins the unformatted charge, the saved currency
                            // and the localized label.
                            llShipping.setVisibility(View.VISIBLE);
                            txtFreeShipping.setText((deliveryCharge) + " " + Utility.getStringSharedPreferences(context, "CURRANCY") + " " + Utility.getLanguageString(context, "LBL_ENVIO"));


                            // Both adapters are refreshed and the first tab preselected when
                            // categories exist; otherwise the no-data label shows.
                            if (itemCategoryList != null && itemCategoryList.size() > 0) {
                                rvRestaurantDetail.setVisibility(View.VISIBLE);
                                tvNoDataLBL.setVisibility(View.GONE);
                                frameCategory.setVisibility(View.VISIBLE);
                                itemCategoryList.get(0).setClicked(true);
                                cuisineTabItemAdapter.notifyDataSetChanged();
                                categoryAdapter.notifyDataSetChanged();
                            } else {

                                rvRestaurantDetail.setVisibility(View.INVISIBLE);
                                tvNoDataLBL.setVisibility(View.VISIBLE);

                                if (wherefrom.equals("init"))
                                    frameCategory.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Error bodies for non-200 codes are shown the same way as in the
                        // logged-in request.
                        try {
                            shimmerViewContainer.stopShimmerAnimation();
                            shimmerViewContainer.setVisibility(View.GONE);
                            if (restDetailApiRes.errorBody() != null)
                                GlobalMethods.errorResponseMsg(context, restDetailApiRes.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("ExceptionHere", "Restauarnte===>" + e.getLocalizedMessage());
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Failures only stop the shimmer and log.
                    Log.e("ExceptionHere", "Restauarnte===>" + e.getLocalizedMessage());
                    shimmerViewContainer.stopShimmerAnimation();
                    shimmerViewContainer.setVisibility(View.GONE);
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Replaces both cuisine lists with new instances and copies each title in order, so the tag
     * view gets exactly the titles of the latest response.
     */
    private void setCusionList(List<CouisionList> couisionList) {
        cusionList = new ArrayList<>();
        cusionNameList = new ArrayList<>();
        cusionList.addAll(couisionList);
        if (cusionList.size() > 0 && cusionList != null) {
            for (int i = 0; i < cusionList.size(); i++) {
                cusionNameList.add(cusionList.get(i).getTitle());
            }
        }
    }


    /**
     * Reveals the header controls hidden in initView once a response arrives; the heart appears
     * only for logged-in users, and callers may hide the rating row again afterwards.
     */
    private void manageView() {
        imgInfo.setVisibility(View.VISIBLE);
        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
            imgTime.setVisibility(View.VISIBLE);
        }
        imgShare.setVisibility(View.VISIBLE);
        llRatings.setVisibility(View.VISIBLE);
        llOrderFrom.setVisibility(View.VISIBLE);
        frameCategory.setVisibility(View.VISIBLE);
        viewDevider.setVisibility(View.VISIBLE);


    }

    // Falls back to the cover photo when the restaurant has no banners
    private void setViewpager(String coverPhoto) {
        // With no banners, one image banner built from the cover photo URL is added, so the pager
        // always has at least one page.
        if (bannerList.size() == 0 || bannerList == null) {
            bannerList.add(new BannerRestDetailApiRes("BAN0d1dsfd", "image", "" + coverPhoto, ""));
        }
        // The page indicator is pointless for a single page and is hidden then.
        if (bannerList.size() == 1) {
            tabIndicator.setVisibility(View.GONE);
        } else {
            tabIndicator.setVisibility(View.VISIBLE);
        }

        // Only the first page is checked here; later pages are checked by the page change listener
        // below.
        if (bannerList.get(0).getType().equals("video") && !TextUtils.isEmpty(bannerList.get(0).getUrl())) {
            currentVideoUrl = bannerList.get(0).getUrl();
            imgPlay.setVisibility(View.VISIBLE);
        } else {
            imgPlay.setVisibility(View.INVISIBLE);
        }
        // A new adapter is set and the indicator attached on every response; the offscreen limit
        // equals the banner count, so all pages stay loaded, and auto-scroll moves every 3000 ms.
        bannerAdapter = new BannerAdapter(context, bannerList);
        viewPagerRestaurantBanner.setAdapter(bannerAdapter);
        tabIndicator.setViewPager(viewPagerRestaurantBanner);
        viewPagerRestaurantBanner.setOffscreenPageLimit(bannerList.size());
        viewPagerRestaurantBanner.startAutoScroll(3 * 1000);
        viewPagerRestaurantBanner.setClipChildren(false);
        // Each call to setViewpager registers this listener on the same pager again.
        viewPagerRestaurantBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {


                // The selected page's type and URL are read from the stored payload's banner list,
                // not from bannerList, and a video page with a URL enables the play button and
                // updates currentVideoUrl.
                if (restaurantPayloadDetailResponse != null) {
                    if (restaurantPayloadDetailResponse.getBanner() != null) {
                        if (restaurantPayloadDetailResponse.getBanner().get(i).getType().equalsIgnoreCase("video") && !TextUtils.isEmpty(restaurantPayloadDetailResponse.getBanner().get(i).getUrl())) {
                            currentVideoUrl = restaurantPayloadDetailResponse.getBanner().get(i).getUrl();
                            imgPlay.setVisibility(View.VISIBLE);
                            imgPlay.setEnabled(true);
                        } else {
                            imgPlay.setVisibility(View.INVISIBLE);
                            imgPlay.setEnabled(false);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    //for Category Restaurant
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
        /**
         * Holds the fragment's itemCategoryList itself, so changes made through the fragment show
         * after a notify.
         */
        List<ItemCategoryDetailRestDetailApiRes> arrayList = new ArrayList<>();

        public CategoryAdapter(List<ItemCategoryDetailRestDetailApiRes> arrayList) {
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_restaurant_category, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
            // Each row's nested ItemAdapter receives that category's items through updateList,
            // which copies them into the adapter's own list, so a recycled row replaces its old
            // items.
            holder.tvCategoryTitle.setText("" + arrayList.get(position).getCategoryTitle());
            ((ItemAdapter) holder.rvRestauarntItem.getAdapter()).updateList(arrayList.get(position).getItemList());
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            private TextView tvCategoryTitle;
            private RecyclerView rvRestauarntItem;

            /**
             * The nested list and its adapter are built once per holder, starting empty, and
             * reused for every category the holder later binds.
             */
            public CategoryViewHolder(@NonNull View itemView) {
                super(itemView);
                tvCategoryTitle = itemView.findViewById(R.id.tvCategoryTitle);
                rvRestauarntItem = itemView.findViewById(R.id.rvRestauarntItem);
                rvRestauarntItem.setLayoutManager(new LinearLayoutManager(context));
                rvRestauarntItem.setAdapter(new ItemAdapter(new ArrayList<ItemListRestDetailApiRes>()));
                tvCategoryTitle.setTypeface(SetFontTypeFace.setSFProTextBold(context));
            }
        }
    }


    /**
     * Row holder for one menu item; the buy label is always shown and carries the localized
     * add-to-cart text.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        ImageView img_item;
        TextView txt_item_name, txt_item_desc, txt_item_price, txtNumDishes, txt_buy;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            img_item = itemView.findViewById(R.id.img_item);
            txt_item_name = itemView.findViewById(R.id.txt_item_name);
            txt_item_desc = itemView.findViewById(R.id.txt_item_desc);
            txt_item_price = itemView.findViewById(R.id.txt_item_price);
            txt_buy = itemView.findViewById(R.id.txt_buy);
            txtNumDishes = itemView.findViewById(R.id.txt_num_dishes);
            txt_item_name.setTypeface(SetFontTypeFace.setSFProTextBold(context));
            txt_buy.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
            txt_item_desc.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txtNumDishes.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txt_item_price.setTypeface(SetFontTypeFace.setSFProTextMedium(context));

            txt_buy.setVisibility(View.VISIBLE);
            txt_buy.setText("" + Utility.getLanguageString(context, "LBL_ADD_TO_CART"));
        }
    }


    /**
     * Adapter for the items of one category; it keeps its own list and replaces the contents on
     * update instead of keeping the caller's list.
     */
    public class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {
        List<ItemListRestDetailApiRes> arrayList ;

        public ItemAdapter(List<ItemListRestDetailApiRes> arrayList) {
            this.arrayList = arrayList;
        }

        /**
         * Replaces the contents in place and redraws, the same as updateList.
         */
        public void updateData(List<ItemListRestDetailApiRes> list) {
            arrayList.clear();
            arrayList.addAll(list);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_items, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, final int position) {

            // The photo is loaded as a resized image built from its file name at a 105sdp square,
            // through GlobalMethods.getCloudinaryImage.
            String url = "" + arrayList.get(position).getCover_photo();
            int widht =(int) getResources().getDimension(R.dimen._105sdp);
            int height =(int) getResources().getDimension(R.dimen._105sdp);

            GlobalMethods.loadImage(context, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + GlobalMethods.getFileName(url), widht, height), holder.img_item, R.drawable.placeholder, R.drawable.placeholder);
            holder.txt_item_name.setText("" + arrayList.get(position).getTitle());
            holder.txt_item_desc.setText("" + arrayList.get(position).getDescription());
            // The badge count shows only when positive; INVISIBLE keeps the row layout steady when
            // it is zero.
            if (arrayList.get(position).getBadgeCount() > 0) {
                holder.txtNumDishes.setVisibility(View.VISIBLE);
                holder.txtNumDishes.setText("" + arrayList.get(position).getBadgeCount());
            } else {
                holder.txtNumDishes.setVisibility(View.INVISIBLE);
            }
            // Price to two decimals followed by the currency from the last response, e.g. 7.5 as
            // "7.50".
            holder.txt_item_price.setText(String.format("%.2f", arrayList.get(position).getPrice()) + " " + currancyUnit);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the item screen with the item id and the restaurant's availability
                    // status, replacing this fragment on the back stack.
                    commanFragmentCallWithBackStack(new ItemFragment("" + arrayList.get(position).getItemId(), availability_status), "");
                }
            });
            holder.txt_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The buy label repeats the row click, so both open the same item screen.
                    holder.itemView.performClick();
                }
            });

        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ItemHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Any animation still running on the row is cleared when it leaves the window, so
            // recycled rows start clean.
            holder.itemView.clearAnimation();
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public void updateList(List<ItemListRestDetailApiRes> updatedList) {
            arrayList.clear();
            arrayList.addAll(updatedList);
            notifyDataSetChanged();
        }
    }

    /**
     * Pager adapter over the banner list it is given, which setViewpager passes as the fragment's
     * own bannerList.
     */
    public class BannerAdapter extends PagerAdapter {
        LayoutInflater layoutInflater;
        List<BannerRestDetailApiRes> al_slider = new ArrayList<>();
        Context context;

        public BannerAdapter(Context ctx, List<BannerRestDetailApiRes> al_slider) {
            this.context = ctx;
            this.al_slider = al_slider;
        }

        @Override
        public int getCount() {
            Log.e("al_slider.size", "__" + al_slider.size());
            return al_slider.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent and then added to the container by hand, as PagerAdapter
            // requires of instantiateItem.
            View itemView = LayoutInflater.from(context).inflate(R.layout.recyclivew_row_viewpager, null);

            ImageView img_item = itemView.findViewById(R.id.img_item);
            // Image pages load a resized 400x220sdp version and then the original URL into the
            // same view; other types load their thumbnail the same two ways.
            if (al_slider.get(position).getType().equals("image")) {
                String url = al_slider.get(position).getUrl();
                GlobalMethods.loadImage(context, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + GlobalMethods.getFileName(url), (int) getResources().getDimension(R.dimen._400sdp), (int) getResources().getDimension(R.dimen._220sdp)), img_item, R.drawable.placeholder, R.drawable.placeholder);
                GlobalMethods.loadImage(getContext(), url, img_item, R.drawable.placeholder, R.drawable.placeholder);
            } else {
                String thumbnail = al_slider.get(position).getThumbnail();
                GlobalMethods.loadImage(context, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + GlobalMethods.getFileName(thumbnail), (int) getResources().getDimension(R.dimen._400sdp), (int) getResources().getDimension(R.dimen._220sdp)), img_item, R.drawable.placeholder, R.drawable.placeholder);
                GlobalMethods.loadImage(getContext(), thumbnail, img_item, R.drawable.placeholder, R.drawable.placeholder);
            }


            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem returned for this position.
            container.removeView((View) object);
        }

        /**
         * Clears its list and copies the given one in, then redraws the pager.
         */
        public void updateList(List<BannerRestDetailApiRes> updatedList) {
            al_slider.clear();
            al_slider.addAll(updatedList);
            notifyDataSetChanged();
        }

    }

    /**
     * Adapter for the category tab strip; each tab's highlight comes from the isClicked flag on
     * the shared category objects.
     */
    public class CuisineTabItemAdapter extends RecyclerView.Adapter<CuisineTabItemHolder> {
        List<ItemCategoryDetailRestDetailApiRes> arrayList = new ArrayList<>();

        public CuisineTabItemAdapter(List<ItemCategoryDetailRestDetailApiRes> arrayList) {
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public CuisineTabItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CuisineTabItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_dish_type, parent, false));
        }

        /**
         * Clears the list it held before switching to the given one; when that list was the
         * fragment's itemCategoryList, the category list sees it emptied too.
         */
        public void addItemCategoryList(List<ItemCategoryDetailRestDetailApiRes> list) {
            arrayList.clear();
            arrayList = list;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull final CuisineTabItemHolder holder, final int position) {

            holder.txt_cuisine.setText(arrayList.get(position).getCategoryTitle());
            holder.txt_cuisine.setTypeface(SetFontTypeFace.setSFProTextLight(context));

            // The active tab shows primary color text, a visible underline and bold type; the
            // others get grey text, no underline and light type.
            if (arrayList.get(position).isClicked()) {
                holder.txt_cuisine.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.view_cuisine.setVisibility(View.VISIBLE);
                holder.view_cuisine.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                holder.txt_cuisine.setTypeface(SetFontTypeFace.setSFProTextBold(context));
            } else {
                holder.txt_cuisine.setTextColor(context.getResources().getColor(R.color.colorMiddleGrey));
                holder.view_cuisine.setVisibility(View.GONE);
                holder.txt_cuisine.setTypeface(SetFontTypeFace.setSFProTextLight(context));
            }
            holder.ll_main_cuisine_tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Set before the scrolls start, so onScrolled ignores the list movement they
                    // cause until the list goes idle.
                    tabClicked = true;

                    // The list brings the tapped category's row to the top while the tab strip
                    // centres the tapped tab.
                    smoothScroller.setTargetPosition(position);
                    linearSmoothScroller.setTargetPosition(position);
                    rvRestaurantDetail.getLayoutManager().startSmoothScroll(linearSmoothScroller);
                    categoryTabRV.getLayoutManager().startSmoothScroll(smoothScroller);

                    // Only the tapped index keeps the flag; tapping tab 3 of 5 sets index 3 and
                    // clears the rest, and the full refresh redraws every tab.
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (position == i) {
                            if (!arrayList.get(position).isClicked()) {
                                arrayList.get(position).setClicked(true);
                                cuisineTabItemAdapter.notifyDataSetChanged();
                            }

                        } else {
                            arrayList.get(i).setClicked(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull CuisineTabItemHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }

    /**
     * The whole row registers this holder as its click listener, which does nothing; taps are
     * handled by the listener bound on ll_main_cuisine_tab.
     */
    public class CuisineTabItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout ll_main_cuisine_tab;
        TextView txt_cuisine;
        View view_cuisine;

        public CuisineTabItemHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            txt_cuisine = itemView.findViewById(R.id.txt_cuisine);
            view_cuisine = itemView.findViewById(R.id.view_cuisine);
            ll_main_cuisine_tab = itemView.findViewById(R.id.ll_main_cuisine_tab);
        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * Shows each review's name, rating and photo, and its comment only when there is one.
     */
    class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ReviewViewHolder> {
        List<DatumReviewApiResponse> arrayList = new ArrayList<>();

        public ReviewAdapter(List<DatumReviewApiResponse> arrayList) {
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public ReviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ReviewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_review, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ReviewViewHolder holder, int position) {
            holder.txtUserName.setText("" + arrayList.get(position).getName());
            // TextUtils.isEmpty treats null and "" alike, so both hide the comment line.
            if (!TextUtils.isEmpty(arrayList.get(position).getComment())) {
                holder.txtReviewComment.setVisibility(View.VISIBLE);
                holder.txtReviewComment.setText("" + arrayList.get(position).getComment());
            } else {
                holder.txtReviewComment.setVisibility(View.GONE);
            }
            holder.ratingbarReview.setRating(arrayList.get(position).getRating());
            GlobalMethods.loadImage(context, arrayList.get(position).getPhoto(), holder.imgReviewCustomer, R.drawable.placeholder, R.drawable.placeholder);
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        class ReviewViewHolder extends RecyclerView.ViewHolder {
            private TextView txtUserName, txtReviewComment;
            private SimpleRatingBar ratingbarReview;
            private ImageView imgReviewCustomer;

            public ReviewViewHolder(@NonNull View itemView) {
                super(itemView);
                imgReviewCustomer = itemView.findViewById(R.id.imgReviewCustomer);
                txtUserName = itemView.findViewById(R.id.txtUserName);
                ratingbarReview = itemView.findViewById(R.id.ratingbarReview);
                txtReviewComment = itemView.findViewById(R.id.txt_review_comment);
            }
        }
    }

    /**
     * Lists the day and time pairs of the open-hours list, one row per day.
     */
    public class DeliveryHoursAdapter extends RecyclerView.Adapter<DeliveryHoursAdapter.DeliveryHoursViewHolder> {
        List<DeliveyHoursModel> arrayList = new ArrayList<>();
        Context mContext;

        public DeliveryHoursAdapter(Context mContext, List<DeliveyHoursModel> arrayList) {
            this.mContext = mContext;
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public DeliveryHoursViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View viewDeliveryHour = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_deleivery_hours, parent, false);
            return new DeliveryHoursViewHolder(viewDeliveryHour);
        }

        @Override
        public void onBindViewHolder(@NonNull DeliveryHoursViewHolder holder, int position) {
            // The typefaces are set on every bind, using the activity as context.
            holder.txtDay.setText(arrayList.get(position).getDay());
            holder.txtTimeSlot.setText(arrayList.get(position).getTime());
            holder.txtDay.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
            holder.txtTimeSlot.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class DeliveryHoursViewHolder extends RecyclerView.ViewHolder {
            private TextView txtDay, txtTimeSlot;

            public DeliveryHoursViewHolder(@NonNull View itemView) {
                super(itemView);
                txtDay = itemView.findViewById(R.id.txtDay);
                txtTimeSlot = itemView.findViewById(R.id.txtTimeSlot);

            }

        }

    }

    /**
     * Swaps this fragment out for the given one with slide animations and adds the swap to the
     * back stack; a null fragment does nothing. Coming back recreates this view, so onViewCreated
     * sets init again and the next resume reloads the details.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment, String tag) {

        if (fragment != null) {
            FragmentTransaction mTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            mTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            mTransaction.replace(R.id.main_frame, fragment);
            mTransaction.addToBackStack(tag).commit();
        }
    }

    /**
     * true slides the search box and cancel button in from the right and hides the tabs, divider
     * and search icon; false slides the tabs and divider back in from the left and restores the
     * icon.
     */
    public void manageViewForSearch(boolean isSeachClicked) {

        if (isSeachClicked) {
            edtSearchFrame.startAnimation(slide_in_from_right);
            tvCancelBL.startAnimation(slide_in_from_right);
            edtSearchFrame.setVisibility(View.VISIBLE);
            tvCancelBL.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the tab strip's height, so the frame does not resize while the
            // search box replaces it.
            categoryTabRV.setVisibility(View.INVISIBLE);
            viewDivider.setVisibility(View.GONE);
            imgSearch.setVisibility(View.INVISIBLE);
        } else {

            categoryTabRV.startAnimation(slide_in_from_left);
            viewDivider.startAnimation(slide_in_from_left);
            edtSearchFrame.setVisibility(View.INVISIBLE);
            tvCancelBL.setVisibility(View.INVISIBLE);
            imgSearch.setVisibility(View.VISIBLE);
            categoryTabRV.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Adds the given fragment on top of this one instead of replacing it, so this fragment's view
     * and data are kept and returning does not reload them.
     */
    public void commanFragmentCallAddWithBackStack(Fragment fragment, String tag) {

        if (fragment != null) {
            FragmentTransaction mTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            mTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            mTransaction.add(R.id.main_frame, fragment);
            mTransaction.addToBackStack(tag).commit();
        }
    }

    // Plays the given video in a full-screen dialog
    public void videoPlayDialog(String videoUrl) {
        // Builds a fresh non-cancelable dialog each call, dismissing one still showing; the close
        // icon is the only way out and also closes the progress dialog.
        if (diloagVideo != null) {
            if (diloagVideo.isShowing()) {
                diloagVideo.dismiss();
            }
            diloagVideo = new Dialog(context);
        }
        diloagVideo = new Dialog(context);
        diloagVideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        diloagVideo.setContentView(R.layout.dialog_video);
        diloagVideo.getWindow().setGravity(Gravity.CENTER);
        diloagVideo.setCancelable(false);

        ImageView imgClose = diloagVideo.findViewById(R.id.imgClose);

        VideoView videoView = diloagVideo.findViewById(R.id.videoView);

        Log.e("videoUrl", "videoUrl==>" + videoUrl);
        // The URL is parsed as given and handed to the VideoView, with the media controller
        // anchored on it for play and seek controls.
        Uri video = Uri.parse(videoUrl);
        videoView.setVideoURI(video);
        Log.e("uri", "uri==>" + video);
        ctlr = new MediaController(context);
        ctlr.setMediaPlayer(videoView);

        ctlr.setAnchorView(videoView);
        videoView.setMediaController(ctlr);


        videoView.requestFocus();
        videoView.start();

        imgClose.setOnClickListener(view -> {
            progressBar.getDialog().dismiss();
            diloagVideo.dismiss();
        });
        // The progress dialog stays up until the first video size change, which comes once
        // playback has frames; onPrepared starts playback as soon as the stream is ready.
        progressBar.show(context, "");
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        progressBar.getDialog().dismiss();
                        mp.start();
                    }
                });
            }
        });

        // The dialog fills the whole screen in both directions and uses the general dialog
        // animation.
        Window window = diloagVideo.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        window.setAttributes(wlp);
        diloagVideo.show();
    }
}
