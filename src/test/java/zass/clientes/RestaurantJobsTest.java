/*
 * Walks a restaurant's screens through MainActivity against the harness backend. setUp starts the
 * backend, makes a few labels read as their own keys so assertions can name them, and fixes the
 * user's location so the Explore list orders the four restaurants by distance. Every screen check
 * goes through current(), the fragment in main_frame, and waitUntil, because lists and text fill
 * in after asynchronous calls. Tests share one activity per test: open() sets it, and
 * openRestaurant opens it only when it is still null. The favourites tests also call the backend
 * over HTTP with get, to seed or read what it keeps.
 */
package zass.clientes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zass.clientes.AppHarness.waitUntil;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import co.lujun.androidtagview.TagContainerLayout;
import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;
import zass.clientes.view.fragments.AccountFrag;
import zass.clientes.view.fragments.BannerFragment;
import zass.clientes.view.fragments.ExploreFrag;
import zass.clientes.view.fragments.FavouriteRestaurantFragment;
import zass.clientes.view.fragments.RestaurantDetailFrag;

/** C8-C14: a restaurant's menu, info, reviews, promo video, share and favourites. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class RestaurantJobsTest {

    /**
     * Used for preferences and for base_url when building direct backend requests.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can pause and resume the activity's lifecycle.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Null at the start of each test, since JUnit makes a new instance per test; openRestaurant
     * relies on that.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        AppHarness.startBackend();
        // The asserts below compare text such as "LBL_MIN 150.00 MXN", so each label listed here
        // must show as its key.
        AppHarness.labelsReadAsKeys(app, "LBL_MIN", "LBL_FREE", "LBL_NO_REVIEW_AVAILABLE_YET", "LBL_OK", "LBL_MONDAY");
        // Near Taquería El Fogón, then Trattoria Nonna Lucia, Verde Bowl and Dulce Antojo.
        Utility.setStringSharedPreference(app, "USERLATITUDE", "19.4170");
        Utility.setStringSharedPreference(app, "USERLONGITUDE", "-99.1650");
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.endCalls();
    }

    @Test
    public void guestBrowsesTheMenuByCategoryAndSearchesIt() {
        openRestaurant(0, "Taquería El Fogón");
        // img_time is the favourites heart; with no is_Login set the guest gets it invisible.
        assertEquals(View.INVISIBLE, find(R.id.img_time).getVisibility());
        // Two adapter items, one per menu category; each row holds its own nested list of dishes.
        RecyclerView menu = list(R.id.rvRestaurantDetail, 2);
        RecyclerView tacos = menu.getChildAt(0).findViewById(R.id.rvRestauarntItem);
        // The nested list lays out its rows after the outer one, so its count is waited for
        // separately.
        waitUntil(() -> tacos.getChildCount() == 3);
        assertEquals("65.00 MXN", text(tacos.getChildAt(0), R.id.txt_item_price));
        // The currency the restaurant's answer names is kept for the prices of the other screens.
        assertEquals("MXN", Utility.getStringSharedPreferences(app, "CURRANCY"));
        assertTrue(text(find(R.id.txt_free_shipping)).contains(" MXN"));

        RecyclerView tabs = list(R.id.categoryTabRV, 2);
        // Clicking the second tab must move the underline: view_cuisine shown on it and gone on
        // the first.
        tabs.getChildAt(1).findViewById(R.id.ll_main_cuisine_tab).performClick();
        waitUntil(() -> tabs.getChildAt(1).findViewById(R.id.view_cuisine).getVisibility() == View.VISIBLE
                && tabs.getChildAt(0).findViewById(R.id.view_cuisine).getVisibility() == View.GONE);

        find(R.id.imgSearch).performClick();
        ((EditText) find(R.id.edtSearchFrame)).setText("horchata");
        // Advances the main looper's clock by 1.6 seconds so delayed work posted by the text
        // change runs before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        RecyclerView found = list(R.id.rvRestaurantDetail, 1);
        assertEquals("Drinks", text(found.getChildAt(0), R.id.tvCategoryTitle));
        // Coming back to the app (e.g. from the share sheet) keeps the search's result.
        controller.pause().resume();
        // Half a second more lets work posted by onResume run; the list must still hold a single
        // row afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        list(R.id.rvRestaurantDetail, 1);
    }

    @Test
    public void infoShowsHoursCuisinesMinimumOrderAndFreeDelivery() {
        openRestaurant(1, "Trattoria Nonna Lucia");
        find(R.id.img_info).performClick();
        // The info dialog is the latest one shown after the click.
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("Trattoria Nonna Lucia", text(info.findViewById(R.id.txtInfoTitle)));
        assertEquals("LBL_MIN 150.00 MXN", text(info.findViewById(R.id.txtOrderFrom)));
        assertEquals("LBL_FREE", text(info.findViewById(R.id.txtFreeShippingLBL)));
        TagContainerLayout cuisines = info.findViewById(R.id.tagviewinfo);
        assertEquals(1, cuisines.getChildCount());
        assertEquals("Pizza and pasta", text(cuisines.getChildAt(0)));
        RecyclerView hours = info.findViewById(R.id.rvDeliveryHours);
        // Seven rows, one per weekday with Monday first; the first row reads Closed.
        waitUntil(() -> hours.getChildCount() == 7);
        assertEquals("LBL_MONDAY", text(hours.getChildAt(0), R.id.txtDay));
        assertEquals("Closed", text(hours.getChildAt(0), R.id.txtTimeSlot));
    }

    @Test
    public void reviewsListTheRatingsOrSayThereAreNone() {
        openRestaurant(0, "Taquería El Fogón");
        find(R.id.img_info).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtReviewAllLBL).performClick();
        // The reviews open as another dialog, so the wait lasts until the latest dialog is the one
        // holding rvReview.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rvReview) != null);
        Dialog reviews = ShadowDialog.getLatestDialog();
        // Two reviews averaging 4.5.
        assertEquals("2", text(reviews.findViewById(R.id.txtTotalReviewCount)));
        assertEquals("4.5", text(reviews.findViewById(R.id.txtRatingCountCustomerAverage)));
        RecyclerView list = reviews.findViewById(R.id.rvReview);
        waitUntil(() -> list.getChildCount() == 2);

        // Back returns to Explore on the same activity, so openRestaurant skips open() for the
        // second restaurant.
        activity.onBackPressed();
        on(ExploreFrag.class);
        openRestaurant(3, "Dulce Antojo");
        find(R.id.img_info).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtReviewAllLBL).performClick();
        // A restaurant with no reviews shows an alert with the no-review label instead of the
        // list.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "LBL_NO_REVIEW_AVAILABLE_YET".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
    }

    @Test
    public void promoVideoPlaysOverTheRestaurantAndClosesBackToIt() {
        openRestaurant(1, "Trattoria Nonna Lucia");
        // The play icon appears only once the restaurant's data has loaded.
        waitUntil(() -> find(R.id.imgPlay).getVisibility() == View.VISIBLE);
        find(R.id.imgPlay).performClick();
        on(BannerFragment.class);
        VideoView video = find(R.id.videoView);
        // The expected URI is base_url with its /api/ segment swapped for the media path, so the
        // video comes from the same backend.
        assertEquals(app.getString(R.string.base_url).replace("/api/", "/media/nonna-promo.mp4"), shadowOf(video).getVideoURIString());
        find(R.id.imgClose).performClick();
        on(RestaurantDetailFrag.class);
    }

    @Test
    public void shareSendsTheRestaurantThroughAChooser() {
        openRestaurant(0, "Taquería El Fogón");
        find(R.id.imgShare).performClick();
        // The share action starts a chooser, which carries the actual share intent under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The text must name the restaurant and a store link holding the app's package id; the
        // message argument prints the whole text if this fails.
        assertTrue(text, text.contains("Taquería El Fogón") && text.contains("details?id=zass.clientes"));
    }

    @Test
    public void signedInUserAddsAndRemovesAFavourite() throws Exception {
        signIn();
        openRestaurant(0, "Taquería El Fogón");
        ImageView heart = find(R.id.img_time);
        // The heart shows only for a signed-in user once data loads; the drawable's resource id
        // tells filled from empty.
        waitUntil(() -> heart.getVisibility() == View.VISIBLE);
        heart.performClick();
        waitUntil(() -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.ic_like);
        // favourites() returns the raw response body, so contains only checks that R1 appears in
        // it.
        assertTrue(favourites().contains("R1"));
        heart.performClick();
        waitUntil(() -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.ic_unlike);
        assertTrue(!favourites().contains("R1"));
    }

    @Test
    public void favouritesListOpensARestaurantOrSaysThereAreNone() throws Exception {
        signIn();
        open();
        // tab_main is a static field of MainActivity; tab index 3 opens the account screen.
        MainActivity.tab_main.getTabAt(3).view.performClick();
        on(AccountFrag.class);
        find(R.id.ll_favourite_restauarnt).performClick();
        on(FavouriteRestaurantFragment.class);
        // CON1 has no favourites yet, so the empty view must show.
        waitUntil(() -> find(R.id.llNoData).getVisibility() == View.VISIBLE);

        get("consumer/manage-fav-restaurant?request_type=add&consumer_id=CON1&restaurant_id=R1&code=en");
        get("consumer/manage-fav-restaurant?request_type=add&consumer_id=CON1&restaurant_id=R2&code=en");
        // With R1 and R2 added through the API, leaving and reopening the screen reloads the list,
        // which then has two rows.
        activity.onBackPressed();
        on(AccountFrag.class);
        find(R.id.ll_favourite_restauarnt).performClick();
        on(FavouriteRestaurantFragment.class);
        list(R.id.rv_favourite_restauarnt, 2);
        // The search box narrows the list by name; its close icon empties the box and brings all back.
        ((EditText) find(R.id.edt_search)).setText("nonna");
        // Typing "nonna" narrows the list to one row.
        RecyclerView list = list(R.id.rv_favourite_restauarnt, 1);
        assertEquals("Trattoria Nonna Lucia", text(list.getChildAt(0), R.id.txt_item_name));
        // The close icon empties the box and both rows return; the second row is the restaurant
        // the filter matched.
        find(R.id.img_close).performClick();
        assertEquals("", text(find(R.id.edt_search)));
        list = list(R.id.rv_favourite_restauarnt, 2);
        assertEquals("Trattoria Nonna Lucia", text(list.getChildAt(1), R.id.txt_item_name));
        // Opened from favourites, its heart must already be filled.
        list.getChildAt(1).performClick();
        on(RestaurantDetailFrag.class);
        ImageView heart = find(R.id.img_time);
        waitUntil(() -> heart.getVisibility() == View.VISIBLE && shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.ic_like);
    }

    private void signIn() {
        // The session as SignInActivity stores it (the prefs the screens read).
        Utility.setStringSharedPreference(app, "is_Login", "true");
        Utility.setStringSharedPreference(app, "USERID", "CON1");
    }

    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        on(ExploreFrag.class);
    }

    /** Opens the restaurant of the Explore list's row (nearest first) and waits for its menu. */
    private void openRestaurant(int row, String name) {
        if (activity == null) {
            open();
        }
        // Waits for all four restaurants; row counts from 0, nearest first.
        RecyclerView restaurants = list(R.id.rv_restaurants, 4);
        assertEquals(name, text(restaurants.getChildAt(row), R.id.txt_item_name));
        restaurants.getChildAt(row).performClick();
        on(RestaurantDetailFrag.class);
        waitUntil(() -> name.equals(text(find(R.id.txt_restaurant_name))));
    }

    private void on(Class<? extends Fragment> type) {
        // isInstance is false for null, so an empty container keeps the wait going.
        waitUntil(() -> type.isInstance(current()));
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(int id) {
        // The cast is unchecked: a wrong T surfaces as a ClassCastException at the caller, not
        // here.
        return (T) current().getView().findViewById(id);
    }

    /**
     * Waits until the adapter reports exactly rows items and at least min(rows, 2) children are
     * laid out; for rows 4 that means 2 children, for rows 1 one, so callers can read the first
     * rows.
     */
    private RecyclerView list(int id, int rows) {
        waitUntil(() -> {
            RecyclerView list = find(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows
                    && list.getChildCount() >= Math.min(rows, 2);
        });
        // Looked up again once the wait ends and returned to the caller.
        return find(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String text(View row, int id) {
        return text(row.findViewById(id));
    }

    /** The ids of the restaurants the backend keeps as CON1's favourites. */
    private String favourites() {
        try {
            // The backend's admin path for favourites; a checked exception is wrapped in
            // AssertionError so favourites() declares no throws and a failed read fails the test.
            return get("admin/db/favourites");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private String get(String path) throws Exception {
        // The path is appended to base_url as given, so it carries no leading slash; the whole
        // body is decoded as UTF-8, and try-with-resources closes the stream.
        try (InputStream in = new URL(app.getString(R.string.base_url) + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
