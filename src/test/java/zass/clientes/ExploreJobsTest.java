/*
 * Robolectric tests that drive MainActivity's Explore side against a backend started before each
 * test: the home lists, the location, view-all lists with search and filter, the two search
 * screens, the bottom tabs and the side menu. Each test writes prefs first (a place with at, a
 * session with signIn), then open builds the activity and waits for ExploreFrag. Screens are
 * reached by clicks; on waits for the fragment in main_frame and list waits for a list's rows,
 * since screens fill after their requests return. type moves the main looper on so search text is
 * acted on, and the tall-screen qualifier lets more rows lay out for reading by child index.
 */
package zass.clientes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zass.clientes.AppHarness.waitUntil;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;
import zass.clientes.view.activities.SignInActivity;
import zass.clientes.view.fragments.AccountFrag;
import zass.clientes.view.fragments.AddressSaveFragment;
import zass.clientes.view.fragments.ExploreFrag;
import zass.clientes.view.fragments.ExploreViewAllFrag;
import zass.clientes.view.fragments.FilterFragment;
import zass.clientes.view.fragments.ItemFragment;
import zass.clientes.view.fragments.LocationFragment;
import zass.clientes.view.fragments.MyBasketFrag;
import zass.clientes.view.fragments.OrdersFrag;
import zass.clientes.view.fragments.RestaurantDetailFrag;
import zass.clientes.view.fragments.SearchFragment;
import zass.clientes.view.fragments.SearchRestaurantItemFragment;

/** C1-C7, I1, I2: the Explore home, the location, view-all lists, filter, search, tabs and side menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ExploreJobsTest {

    /**
     * Robolectric's Application for the test, used for prefs and string resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open, so helpers that read it only work after open.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Each test starts from a freshly started backend.
        AppHarness.startBackend();
        // The labels read as their keys, but for the names the header shows.
        AppHarness.labelsReadAsKeys(app, "MSG_PLEASE_ENTER_ADDRESS", "LBL_NORESTAURANT_AVAILABLE", "LBL_OK");
        // LBL_WORK gets real text so the header shows "Work" for a work address, as the
        // saved-address test asserts.
        Utility.putLanguageString(app, "LBL_WORK", "Work");
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.endCalls();
    }

    /**
     * With Home set, the header shows the place's name and the list starts with the nearest
     * restaurant; the lists lead to view-all, a dish and a restaurant.
     */
    @Test
    public void exploreHomeShowsTheChosenPlaceAndOpensListsRestaurantsAndDishes() {
        at("Home", "19.4170", "-99.1650");
        open();
        assertEquals("Home", text(R.id.txt_address));
        assertEquals("Taquería El Fogón", name(list(R.id.rv_restaurants, 4), 0));

        // The first section's view-all lists its four restaurants.
        list(R.id.rv_sections, 3).getChildAt(0).findViewById(R.id.txt_view_all).performClick();
        on(ExploreViewAllFrag.class);
        assertEquals("Trattoria Nonna Lucia", name(list(R.id.rv_view_all, 4), 0));
        activity.onBackPressed();
        on(ExploreFrag.class);

        // The second section holds a list of dishes, filled after the section row, hence the wait.
        RecyclerView dishes = list(R.id.rv_sections, 3).getChildAt(1).findViewById(R.id.rv_section);
        waitUntil(() -> dishes.getChildCount() > 0);
        dishes.getChildAt(0).performClick();
        on(ItemFragment.class);
        activity.onBackPressed();
        on(ExploreFrag.class);
        // Row 1 of the restaurants list opens RestaurantDetailFrag.
        list(R.id.rv_restaurants, 4).getChildAt(1).performClick();
        on(RestaurantDetailFrag.class);
    }

    /**
     * A work address is added for CON1 on the server, then chosen through Account, Location and
     * Change; Explore then lists from it.
     */
    @Test
    public void signedInUserPicksASavedAddressOnTheAccountsLocationScreen() throws Exception {
        signIn();
        post("consumer/manage-delivery-address", "consumer_id=CON1&request_type=add&type=work&title=&address=Av.+Masaryk+290"
                + "&latitude=19.4320&longitude=-99.1940&floor=&landmark=&code=en");
        open();
        tab(3);
        on(AccountFrag.class);
        activity.findViewById(R.id.ll_location).performClick();
        on(LocationFragment.class);
        activity.findViewById(R.id.txt_change_location).performClick();
        on(AddressSaveFragment.class);
        // The one saved address is row 0 of rvAddress; choosing it returns to LocationFragment
        // showing that address.
        list(R.id.rvAddress, 1).getChildAt(0).performClick();
        on(LocationFragment.class);
        assertEquals("Av. Masaryk 290", text(R.id.txt_address));

        // Explore now lists from the work address, where Verde Bowl is the nearest.
        tab(0);
        on(ExploreFrag.class);
        assertEquals("Work", text(R.id.txt_address));
        // The restaurants are now ranked from the work coordinates.
        assertEquals("Verde Bowl", name(list(R.id.rv_restaurants, 4), 0));
    }

    /**
     * A guest saving an empty place gets an alert and stays; a typed place returns to Explore with
     * that text as the header.
     */
    @Test
    public void guestTypesThePlaceToBrowseButNotAnEmptyOne() {
        open();
        activity.findViewById(R.id.ll_location).performClick();
        on(AddressSaveFragment.class);
        activity.findViewById(R.id.txtSave).performClick();
        assertEquals("MSG_PLEASE_ENTER_ADDRESS", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The alert is closed with OK before checking that the screen stayed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(current() instanceof AddressSaveFragment);

        ((EditText) activity.findViewById(R.id.edtLocation)).setText("Calle Durango 200");
        activity.findViewById(R.id.txtSave).performClick();
        on(ExploreFrag.class);
        assertEquals("Calle Durango 200", text(R.id.txt_address));
        // The wait confirms four restaurants are listed for the typed place.
        list(R.id.rv_restaurants, 4);
    }

    @Test
    public void viewAllRestaurantsSearchesThemOrSaysNoneMatch() {
        open();
        list(R.id.rv_restaurants, 4);
        activity.findViewById(R.id.txt_view_all_restaurants).performClick();
        on(ExploreViewAllFrag.class);
        list(R.id.rv_view_all, 4);
        // "pizza" narrows the four restaurants to one.
        type(R.id.edt_search, "pizza");
        assertEquals("Trattoria Nonna Lucia", name(list(R.id.rv_view_all, 1), 0));
        type(R.id.edt_search, "sushi");
        waitUntil(() -> activity.findViewById(R.id.txtNoData).getVisibility() == View.VISIBLE);
        // A search matching nothing shows txtNoData with the label key.
        assertEquals("LBL_NORESTAURANT_AVAILABLE", text(R.id.txtNoData));
    }

    @Test
    public void viewAllPopularDishesSearchesThemAndOpensOne() {
        open();
        list(R.id.rv_sections, 3).getChildAt(1).findViewById(R.id.txt_view_all).performClick();
        on(ExploreViewAllFrag.class);
        // Scrolled to its end, the list loads the next page of dishes.
        list(R.id.rv_view_all, 11).scrollBy(0, 100000);
        // Scrolling to the end loads the next page: 11 dishes become 14.
        list(R.id.rv_view_all, 14);
        type(R.id.edt_search, "tacos");
        // "tacos" matches three dishes.
        RecyclerView tacos = list(R.id.rv_view_all, 3);
        assertEquals("Tacos al pastor", ((TextView) tacos.getChildAt(0).findViewById(R.id.txt_item_name)).getText().toString());
        tacos.getChildAt(0).performClick();
        on(ItemFragment.class);
    }

    /**
     * A diet filter narrows the restaurants, a search then stays within the filter, and adding a
     * payment filter leaves none.
     */
    @Test
    public void filterNarrowsTheListKeepsSearchingWithinItAndCanFindNothing() {
        open();
        list(R.id.rv_restaurants, 4);
        activity.findViewById(R.id.txt_view_all_restaurants).performClick();
        on(ExploreViewAllFrag.class);
        list(R.id.rv_view_all, 4);
        activity.findViewById(R.id.img_filter).performClick();
        on(FilterFragment.class);
        list(R.id.rv_diet, 3).getChildAt(1).performClick(); // vegan
        activity.findViewById(R.id.txt_apply).performClick();
        on(ExploreViewAllFrag.class);
        assertEquals("Verde Bowl", name(list(R.id.rv_view_all, 1), 0));
        // The applied filter is kept in prefs: an enabled flag and the chosen diet's id.
        assertEquals("yes", Utility.getStringSharedPreferences(app, "FILTERENABLE"));
        assertEquals("DT2", Utility.getStringSharedPreferences(app, "FILTERDIETID"));
        // A search within the filter stays within it ("a" is in every restaurant's name).
        type(R.id.edt_search, "a");
        // The list is shown again once the search reply has come, before its rows are counted.
        waitUntil(() -> activity.findViewById(R.id.rv_view_all).getVisibility() == View.VISIBLE);
        assertEquals("Verde Bowl", name(list(R.id.rv_view_all, 1), 0));

        activity.findViewById(R.id.img_filter).performClick();
        on(FilterFragment.class);
        // No restaurant meets both the vegan and the payment filter, so txtNoData shows.
        list(R.id.rv_payment, 2).getChildAt(1).performClick(); // and online payment: none
        activity.findViewById(R.id.txt_apply).performClick();
        on(ExploreViewAllFrag.class);
        waitUntil(() -> activity.findViewById(R.id.txtNoData).getVisibility() == View.VISIBLE);
    }

    /**
     * Search lists restaurants in its first tab and dishes in its second, or a message naming the
     * term.
     */
    @Test
    public void searchShowsRestaurantsAndDishesInTwoTabsOrNothing() {
        open();
        menu(1);
        on(SearchFragment.class);
        type(R.id.edt_search, "sushi");
        // llNoData may not exist yet, so it is checked for null before its visibility.
        waitUntil(() -> activity.findViewById(R.id.llNoData) != null && activity.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
        assertEquals("Sorry no restaurants match \"sushi\"", text(R.id.txSorryNoData));

        type(R.id.edt_search, "tacos");
        assertEquals("Taquería El Fogón", name(list(R.id.rv_search_restauarnt, 1), 0));
        TabLayout tabs = activity.findViewById(R.id.tabSearch);
        // Tab 1 of tabSearch switches from the restaurants list to the dishes list.
        tabs.getTabAt(1).view.performClick();
        RecyclerView dishes = list(R.id.rv_item_restauarnt, 3);
        assertEquals("Tacos al pastor", ((TextView) dishes.getChildAt(0).findViewById(R.id.txt_item_name)).getText().toString());
        dishes.getChildAt(0).performClick();
        on(ItemFragment.class);
    }

    @Test
    public void searchForDishesGroupsThemByRestaurantOrSaysNoneMatch() {
        open();
        menu(2);
        on(SearchRestaurantItemFragment.class);
        type(R.id.edt_search, "tacos");
        // Dishes are grouped by restaurant, so "tacos" gives one group.
        RecyclerView groups = list(R.id.rvSearchRestauarntItem, 1);
        assertEquals("Taquería El Fogón", ((TextView) groups.getChildAt(0).findViewById(R.id.tvRestaurantName)).getText().toString());
        RecyclerView tacos = groups.getChildAt(0).findViewById(R.id.rvRestaurantItem);
        // That group holds its three tacos dishes in a nested list.
        waitUntil(() -> tacos.getChildCount() == 3);
        // tvGoToRestaurant opens the restaurant; Back returns to the dishes search.
        groups.getChildAt(0).findViewById(R.id.tvGoToRestaurant).performClick();
        on(RestaurantDetailFrag.class);
        activity.onBackPressed();

        on(SearchRestaurantItemFragment.class);
        type(R.id.edt_search, "sushi");
        waitUntil(() -> activity.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
    }

    /**
     * Each bottom tab shows its screen, but Orders sends a guest to sign in.
     */
    @Test
    public void bottomTabsSwitchSectionsAndSendAGuestToSignInForOrders() {
        signIn();
        open();
        tab(1);
        on(MyBasketFrag.class);
        tab(2);
        on(OrdersFrag.class);
        tab(3);
        on(AccountFrag.class);
        tab(0);
        on(ExploreFrag.class);
        list(R.id.rv_restaurants, 4);

        // Clearing is_Login makes the user a guest; Orders then starts SignInActivity with
        // WHEREFROM set to FROMORDER.
        Utility.setStringSharedPreference(app, "is_Login", "");
        tab(2);
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals("FROMORDER", signIn.getStringExtra("WHEREFROM"));
    }

    @Test
    public void sideMenuOpensFromExploreAndLeadsToItsScreens() {
        open();
        activity.findViewById(R.id.img_homeasup).performClick();
        // img_homeasup opens the side menu from Explore.
        assertTrue(MainActivity.resideMenu.isOpened());
        menu(1);
        on(SearchFragment.class);
        menu(0);
        on(ExploreFrag.class);
        // Back on Explore through the menu, both lists fill again.
        list(R.id.rv_sections, 3);
        list(R.id.rv_restaurants, 4);
    }

    /** Waits for the current screen's list to hold the number of rows (the first ones laid out), and returns it. */
    private RecyclerView list(int id, int rows) {
        waitUntil(() -> {
            RecyclerView list = current().getView().findViewById(id);
            // An exact item count means the data has come, and at least min(rows, 2) children
            // means the first rows are laid out for getChildAt; for rows = 4 that is 4 items and 2
            // or more children, for rows = 1 just one child.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows
                    && list.getChildCount() >= Math.min(rows, 2);
        });
        // Looked up again, since the lambda's list cannot be returned from it.
        return current().getView().findViewById(id);
    }

    private static String name(RecyclerView list, int row) {
        // Reads a laid-out row by child index, so only rows list has waited for are safe to read.
        return ((TextView) list.getChildAt(row).findViewById(R.id.txt_item_name)).getText().toString();
    }

    private void signIn() {
        // The session as SignInActivity stores it (the prefs the screens read).
        Utility.setStringSharedPreference(app, "is_Login", "true");
        // Only is_Login and USERID are set; unlike DishAndBasketJobsTest there is no token or
        // credit.
        Utility.setStringSharedPreference(app, "USERID", "CON1");
    }

    private void tab(int position) {
        // Clicks the tab's own view, the path a user's tap takes.
        MainActivity.tab_main.getTabAt(position).view.performClick();
    }

    /** Opens the side menu and taps an entry (0 Explore, 1 Search, 2 Search for dishes...). */
    private void menu(int entry) {
        MainActivity.resideMenu.openMenu(0);
        ViewGroup entries = activity.findViewById(R.id.ll_reside_menu);
        // Entries are picked by child position in ll_reside_menu.
        entries.getChildAt(entry).performClick();
    }

    /** Types the text and lets the screen's debounce run. */
    private void type(int id, String text) {
        ((EditText) current().getView().findViewById(id)).setText(text);
        // Moves the main looper clock on 900 ms so the screen's debounced search is run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
    }

    private void post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(app.getString(R.string.base_url) + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // Reading the reply completes the request; its body is not used.
        c.getInputStream().close();
    }

    private void at(String place, String lat, String lng) {
        // The chosen place's name and coordinates, stored as strings.
        Utility.setStringSharedPreference(app, "USERADDRESSSELECT", place);
        Utility.setStringSharedPreference(app, "USERLATITUDE", lat);
        Utility.setStringSharedPreference(app, "USERLONGITUDE", lng);
    }

    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Every test starts with ExploreFrag in main_frame.
        on(ExploreFrag.class);
    }

    /** Waits for the screen of the type to be the current one in main_frame. */
    private void on(Class<? extends Fragment> type) {
        try {
            waitUntil(() -> type.isInstance(current()));
        } catch (AssertionError e) {
            // The bare wait failure is replaced by one naming the expected type and the fragment
            // actually shown, which may be null.
            throw new AssertionError("expected " + type.getSimpleName() + ", on " + current());
        }
    }

    private Fragment current() {
        // Null until a fragment is placed in main_frame.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    private String text(int id) {
        // Searches the whole activity, so it reads views of the header as well as of the current
        // screen.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
