/*
 * Robolectric tests that drive MainActivity's dish and basket screens against a backend started
 * before each test, then check both the visible text and the server's copy of the basket. prepare
 * resets the backend, the device id, the pending order and the labels. main builds the activity
 * for a guest or for the signed-in user. Helpers such as shown, openDish and basketTab wait for a
 * fragment in main_frame and for its loading dialog to close. Server state is read and seeded over
 * plain HTTP through api, cart and inBasket, so a test can fill a basket elsewhere before opening
 * the UI; guest baskets are keyed by DEVICE and the user's by CON1.
 */
package zass.clientes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zass.clientes.AppHarness.waitUntil;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import zass.clientes.utils.ConstantStore;
import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;
import zass.clientes.view.fragments.ExploreFrag;
import zass.clientes.view.fragments.ItemFragment;
import zass.clientes.view.fragments.MyBasketFrag;

/** D1-D11: a dish, the basket and its charges, for a guest (device id) and a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class DishAndBasketJobsTest {

    /**
     * Written as ANDROID_ID in prepare and used as device_id when the tests read or seed the guest
     * basket, so the tests and the app address the same guest basket.
     */
    static final String DEVICE = "device-basket-1";

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = prepare();
    }

    @After
    public void tearDown() throws Exception {
        // Paired with AppHarness.startBackend in prepare, so each test's backend calls end before
        // the next test starts a new backend.
        AppHarness.endCalls();
    }

    /**
     * A fresh backend and checkout state; the device has its id; message labels read as their own
     * keys; the currency is the one ExploreFrag stores from the explore data.
     */
    static Application prepare() throws Exception {
        AppHarness.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        // A static field outlives the activity and the test, so it is cleared here to keep one
        // test's order in progress out of the next.
        ConstantStore.placeOrderModel = null;
        // With these labels reading as their keys, toasts and dialogs can be asserted by key, such
        // as "MSG_YOU_CAN_SELECT_MINIMUM", rather than by translated text.
        AppHarness.labelsReadAsKeys(app, "MSG_YOU_CAN_SELECT_MINIMUM", "MSG_YOU_CANNOT_ADD_MORE_THAN", "MSG_ENTER_PROMOCODE",
                "MSG_THEREFORE_PROMO_CODE_REMOVED", "LBL_ITEM_MULTIPLE_CUSTOMIZATION_REMOVE_BASKET", "LBL_SELECT_ADDRESS",
                "LBL_SELECT_PAYMENT");
        // The prices in the assertions carry this suffix, e.g. a 75.0 dish shows as "75.00 MXN".
        Utility.setStringSharedPreference(app, "CURRANCY", "MXN");
        return app;
    }

    /**
     * MainActivity for a guest, or for the seeded user signed in with the session SignInActivity
     * stores (its prefs are set here rather than going through the sign-in screen).
     */
    static MainActivity main(Application app, boolean signedIn) {
        // The session prefs are written before the activity is built below, so they are already in
        // place when it starts.
        if (signedIn) {
            Utility.setStringSharedPreference(app, "is_Login", "true");
            Utility.setStringSharedPreference(app, "USERID", "CON1");
            Utility.setStringSharedPreference(app, "USERNAME", "Demo User");
            // Credit starts at 0.0; useWalletCreditOnTheBasket waits for this value to read "50.0"
            // after the app refreshes it.
            Utility.setStringSharedPreference(app, "USERCREDIT", "0.0");
            Utility.setStringSharedPreference(app, "DEVICE_ID", DEVICE);
            Utility.setStringSharedPreference(app, "ACCESSTOKEN", "token");
        }
        // setup() takes the activity through create, start and resume, so it is on screen when
        // returned; its fragments may still be loading, hence the waits in the helpers.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Waits for a screen of the type in main_frame with its view made. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(MainActivity activity, Class<T> type) {
        waitUntil(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
            // Both checks are needed because callers call getView() at once, and a fragment that
            // is committed but not yet created has no view.
            return type.isInstance(f) && f.getView() != null;
        });
        // The fragment is looked up again because the lambda cannot hand its local back to this
        // method.
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    /** Opens a dish the way a restaurant's menu row does, and waits for its details. */
    static ItemFragment openDish(MainActivity activity, String itemId) {
        // Added to the back stack so Back returns to the screen it was opened from.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_frame, new ItemFragment(itemId, "online")).addToBackStack("").commit();
        ItemFragment dish = shown(activity, ItemFragment.class);
        // Waits until the title is no longer the basket_dish_title string and the latest dialog
        // has closed, so later clicks come after the dish details arrived.
        waitUntil(() -> !text(dish, R.id.txtItemTitle).equals(dish.getString(R.string.basket_dish_title)) && !ShadowDialog.getLatestDialog().isShowing());
        return dish;
    }

    /** The basket tab with its lines and charges loaded. */
    static MyBasketFrag basketTab(MainActivity activity) {
        // Tab 1 is the basket; selecting it puts MyBasketFrag in main_frame.
        MainActivity.tab_main.getTabAt(1).select();
        MyBasketFrag basket = shown(activity, MyBasketFrag.class);
        // Either layout means loaded: ll_main_basket for a basket with lines, ll_no_data for an
        // empty one, so this works for empty baskets too.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing() && (basket.getView().findViewById(R.id.ll_main_basket).getVisibility() == View.VISIBLE
                || basket.getView().findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE));
        return basket;
    }

    /** Waits for the basket's charges to be complete: its taxes and its restaurant's details came. */
    static void charged(MyBasketFrag basket) {
        // One tax row and a non-empty restaurant name come from the basket's charges; these tests'
        // data has exactly one tax, and any other count would never meet this wait.
        waitUntil(() -> ((RecyclerView) find(basket, R.id.rvTax)).getChildCount() == 1 && !text(basket, R.id.tvRestaurantNameLBL).isEmpty());
    }

    /** Taps a view of the basket, whose clicks count only a second after the last one. */
    static void tap(View view) {
        // Moves the main looper clock on 1.1 s, just over the one-second gap, so the click is not
        // dropped as a repeat of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
    }

    static <V extends View> V find(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    static String text(Fragment f, int id) {
        return ((TextView) find(f, id)).getText().toString();
    }

    /** The i-th row of a list, once laid out. */
    static View row(RecyclerView list, int i) {
        // RecyclerView only creates views for laid-out rows, so this waits for more than i
        // children before getChildAt(i).
        waitUntil(() -> list.getChildCount() > i);
        return list.getChildAt(i);
    }

    /** The message of the AlertDialog (GlobalMethods.Dialog) that shows up after the action. */
    static String dialogAfter(Runnable action) {
        // The dialog showing before the action is kept, so an old alert is not taken for the new
        // one; the wait ends only when a different instance is the latest.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        action.run();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** The Dialog that shows up after the action. */
    static Dialog dialogOpenedBy(Runnable action) {
        Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        // Besides being a new instance, the dialog must be showing before it is returned for
        // clicks.
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** A call to the backend's API; the reply's payload (or the whole reply when it has none). */
    static JsonElement api(String method, String path, String form) throws Exception {
        // Built from the base_url string resource, so these calls reach the same server the app is
        // set up for.
        HttpURLConnection c = (HttpURLConnection) new URL(RuntimeEnvironment.getApplication().getString(R.string.base_url) + path).openConnection();
        c.setRequestMethod(method);
        // A null form sends the request with no body; otherwise the caller's already-encoded form
        // is posted as application/x-www-form-urlencoded.
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Codes of 400 and above are read from the error stream, since getInputStream throws for
        // them; error replies are then parsed as JSON too.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // For example, list-cart-items replies {"payload": {"cart_items": [...]}} and cart
            // receives the inner object.
            return reply.has("payload") ? reply.get("payload") : reply;
        }
    }

    /** The lines of a basket on the server: ("CON1", "consumer") or (DEVICE, "guest"). */
    static JsonArray cart(String id, String userType) throws Exception {
        return api("GET", "cart/list-cart-items/" + id + "/" + userType + "/en", null).getAsJsonObject().getAsJsonArray("cart_items");
    }

    static JsonObject line(JsonArray cart, int i) {
        return cart.get(i).getAsJsonObject();
    }

    /** A basket filled earlier (on this or another device): the dish added to it on the server. */
    static void inBasket(String userType, String itemId, int qty, String options) throws Exception {
        // The consumer basket is keyed by consumer_id=CON1 and the guest one by device_id=DEVICE,
        // the ids of the two sessions main sets up.
        String who = userType.equals("consumer") ? "consumer_id=CON1" : "device_id=" + DEVICE;
        // Options are JSON, so they are URL-encoded to keep quotes, brackets and commas intact in
        // the form; an empty string adds the dish without options.
        api("POST", "cart/add-to-cart/" + userType, who + "&item_id=" + itemId + "&qty=" + qty + "&item_options=" + URLEncoder.encode(options, "UTF-8"));
    }

    /**
     * A plain dish added from its screen becomes one server line carrying the typed instruction,
     * and the Add label gives way to the minus/plus counter.
     */
    @Test
    public void viewADishAndAddItWithAnInstruction() throws Exception {
        ItemFragment dish = openDish(main(app, false), "I112");
        assertEquals("Beef tacos", text(dish, R.id.txtItemTitle));
        assertEquals("75.00 MXN", text(dish, R.id.txtItemPrice));
        assertEquals(View.VISIBLE, find(dish, R.id.txtAddLbl).getVisibility());
        ((TextView) find(dish, R.id.edtSpecialInstruction)).setText("No onion");
        find(dish, R.id.txtAddLbl).performClick();
        // The counter only shows once the add request has finished.
        waitUntil(() -> find(dish, R.id.llMinusPlus).getVisibility() == View.VISIBLE);
        assertEquals("1", text(dish, R.id.txtItemCount));
        JsonArray lines = cart(DEVICE, "guest");
        assertEquals(1, lines.size());
        assertEquals("I112", line(lines, 0).get("item_id").getAsString());
        assertEquals("No onion", line(lines, 0).get("item_instruction").getAsString());
    }

    /**
     * A dish from another restaurant goes through a replace dialog: No keeps the basket, Yes
     * replaces it.
     */
    @Test
    public void anotherRestaurantsDishReplacesTheBasketOnlyWhenConfirmed() throws Exception {
        MainActivity activity = main(app, false);
        ItemFragment tacos = openDish(activity, "I112");
        find(tacos, R.id.txtAddLbl).performClick();
        waitUntil(() -> find(tacos, R.id.llMinusPlus).getVisibility() == View.VISIBLE);

        ItemFragment diavola = openDish(activity, "I212");
        Dialog replace = dialogOpenedBy(() -> find(diavola, R.id.txtAddLbl).performClick());
        String warning = ((TextView) replace.findViewById(R.id.txtReplaceCartWarning)).getText().toString();
        assertTrue(warning.contains("Taquería El Fogón") && warning.contains("Trattoria Nonna Lucia"));
        replace.findViewById(R.id.txtNo).performClick();
        // After No the guest basket still holds the I112 line.
        assertEquals("I112", line(cart(DEVICE, "guest"), 0).get("item_id").getAsString());

        // A customised dish replaces the basket with its options.
        ItemFragment margherita = openDish(activity, "I211");
        Dialog sheet = dialogOpenedBy(() -> find(margherita, R.id.txtAddLbl).performClick());
        // Option 1 of category 0 is chosen; the replacing line's stored price of 205.0 includes
        // it.
        option(sheet, 0, 1).performClick();
        // Saving a dish from another restaurant opens the replace confirmation instead of adding
        // the dish at once.
        Dialog confirm = dialogOpenedBy(() -> sheet.findViewById(R.id.txtSave).performClick());
        confirm.findViewById(R.id.txtYes).performClick();
        waitUntil(() -> find(margherita, R.id.llMinusPlus).getVisibility() == View.VISIBLE);
        JsonArray lines = cart(DEVICE, "guest");
        assertEquals(1, lines.size());
        assertEquals("I211", line(lines, 0).get("item_id").getAsString());
        assertEquals(205.0, line(lines, 0).get("price").getAsDouble(), 0.001);
    }

    /**
     * The other restaurant's dish is put in the basket on the server after the dish screen loaded,
     * as from another device; Add still brings up the replace dialog naming both restaurants.
     */
    @Test
    public void theServerAsksBeforeReplacingABasketFilledOnAnotherDevice() throws Exception {
        ItemFragment horchata = openDish(main(app, true), "I121");
        inBasket("consumer", "I212", 1, "");
        Dialog replace = dialogOpenedBy(() -> find(horchata, R.id.txtAddLbl).performClick());
        assertEquals("Your basket contains dishes from Trattoria Nonna Lucia. Do you want to discard the selection and add dishes"
                + " from Taquería El Fogón?", ((TextView) replace.findViewById(R.id.txtReplaceCartWarning)).getText().toString());
        replace.findViewById(R.id.txtYes).performClick();
        waitUntil(() -> find(horchata, R.id.llMinusPlus).getVisibility() == View.VISIBLE);
        JsonArray lines = cart("CON1", "consumer");
        assertEquals(1, lines.size());
        // After Yes the server basket holds only the new I121 line.
        assertEquals("I121", line(lines, 0).get("item_id").getAsString());
    }

    /** An option row of the options sheet: (category, option) in the dish's order. */
    static View option(Dialog sheet, int category, int option) {
        // The outer list has one row per option category and each row's rv_items lists its
        // options, so both levels must be laid out before the option row exists.
        RecyclerView categories = sheet.findViewById(R.id.rvAdditional);
        waitUntil(() -> categories.getChildCount() > category
                && ((RecyclerView) categories.getChildAt(category).findViewById(R.id.rv_items)).getChildCount() > option);
        return ((RecyclerView) categories.getChildAt(category).findViewById(R.id.rv_items)).getChildAt(option);
    }

    /**
     * D2 to D4 on one dish: the first customisation, a second one as a new line, and repeating the
     * last.
     */
    @Test
    public void customiseADishAddAnotherCustomisationAndRepeatTheLast() throws Exception {
        ItemFragment tacos = openDish(main(app, true), "I111");
        Dialog sheet = dialogOpenedBy(() -> find(tacos, R.id.txtAddLbl).performClick());
        option(sheet, 0, 0).performClick();
        option(sheet, 1, 0).performClick();
        sheet.findViewById(R.id.txtSave).performClick();
        waitUntil(() -> text(tacos, R.id.txtItemCount).equals("1"));
        JsonArray lines = cart("CON1", "consumer");
        assertEquals(1, lines.size());
        // With options (0,0) and (1,0) the line costs 77.0, and its first option title is Green
        // salsa.
        assertEquals(77.0, line(lines, 0).get("price").getAsDouble(), 0.001);
        assertEquals("Green salsa", line(lines, 0).getAsJsonArray("item_options").get(0).getAsJsonObject()
                .getAsJsonArray("item_option_list").get(0).getAsJsonObject().get("title").getAsString());

        // D3: plus on a customised dish offers a new customisation: a second line.
        Dialog choice = dialogOpenedBy(() -> find(tacos, R.id.imgPlus).performClick());
        // Plus on a customised dish opens a choice between a new customisation and repeating the
        // last.
        Dialog second = dialogOpenedBy(() -> choice.findViewById(R.id.txt_add_new).performClick());
        option(second, 0, 1).performClick();
        second.findViewById(R.id.txtSave).performClick();
        waitUntil(() -> text(tacos, R.id.txtItemCount).equals("2"));
        lines = cart("CON1", "consumer");
        assertEquals(2, lines.size());
        // The second customisation is a separate line at index 1, priced 65.0.
        assertEquals(65.0, line(lines, 1).get("price").getAsDouble(), 0.001);

        // D4: or repeats the last customisation.
        Dialog again = dialogOpenedBy(() -> find(tacos, R.id.imgPlus).performClick());
        again.findViewById(R.id.txt_reapeat_last).performClick();
        waitUntil(() -> text(tacos, R.id.txtItemCount).equals("3"));
        // Repeat last raises the last line's qty to 2, so the counter shows 3: 1 on the first line
        // plus 2 on the second.
        assertEquals(2, cart("CON1", "consumer").get(1).getAsJsonObject().get("qty").getAsInt());
    }

    /**
     * The sheet refuses to save below a category's minimum and stops an option's plus at its
     * limit, without touching the server.
     */
    @Test
    public void customisingKeepsTheCategoryMinimumAndTheOptionLimit() throws Exception {
        ItemFragment tacos = openDish(main(app, false), "I111");
        Dialog sheet = dialogOpenedBy(() -> find(tacos, R.id.txtAddLbl).performClick());
        sheet.findViewById(R.id.txtSave).performClick();
        assertEquals("MSG_YOU_CAN_SELECT_MINIMUM", ShadowToast.getTextOfLatestToast());
        option(sheet, 1, 1).findViewById(R.id.imgPlus).performClick();
        option(sheet, 1, 1).findViewById(R.id.imgPlus).performClick();
        // The toast is the label key followed by the number the app appends to it.
        assertEquals("MSG_YOU_CANNOT_ADD_MORE_THAN 2 ", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
        // Both refusals leave the sheet open and the guest basket empty on the server.
        assertEquals(0, cart(DEVICE, "guest").size());
    }

    /**
     * The guest basket holds a plain I112 line and a customised I111 line; only the plain one can
     * be changed from its dish screen.
     */
    @Test
    public void changeTheQuantityOfADishFromItsScreen() throws Exception {
        inBasket("guest", "I112", 1, "");
        // The options JSON has category OC1 with one option titled Red salsa, which makes I111 a
        // customised line.
        inBasket("guest", "I111", 1, "[{\"item_option_category_id\":\"OC1\",\"item_option_list\":[{\"title\":\"Red salsa\"}]}]");
        MainActivity activity = main(app, false);
        ItemFragment beef = openDish(activity, "I112");
        waitUntil(() -> text(beef, R.id.txtItemCount).equals("1"));
        find(beef, R.id.imgPlus).performClick();
        waitUntil(() -> text(beef, R.id.txtItemCount).equals("2"));
        assertEquals(2, line(cart(DEVICE, "guest"), 0).get("qty").getAsInt());
        find(beef, R.id.imgMinus).performClick();
        waitUntil(() -> text(beef, R.id.txtItemCount).equals("1"));
        // Minus at quantity 1 removes the line, so the Add label shows again and only the I111
        // line remains on the server.
        find(beef, R.id.imgMinus).performClick();
        waitUntil(() -> find(beef, R.id.txtAddLbl).getVisibility() == View.VISIBLE);
        JsonArray lines = cart(DEVICE, "guest");
        assertEquals(1, lines.size());
        assertEquals("I111", line(lines, 0).get("item_id").getAsString());

        // A customised dish is taken out of the basket, not here.
        ItemFragment tacos = openDish(activity, "I111");
        waitUntil(() -> text(tacos, R.id.txtItemCount).equals("1"));
        // For a customised dish, minus shows an alert pointing to the basket, and the server
        // basket keeps its single line.
        assertEquals("LBL_ITEM_MULTIPLE_CUSTOMIZATION_REMOVE_BASKET", dialogAfter(() -> find(tacos, R.id.imgMinus).performClick()));
        assertEquals(1, cart(DEVICE, "guest").size());
    }

    /**
     * Two units of a 75.00 dish make a 150.00 subtotal; tax 24.00 and restaurant discount -15.00
     * give 150 + 24 - 15 = 159.00.
     */
    @Test
    public void viewTheBasketWithItsCharges() throws Exception {
        inBasket("guest", "I112", 2, "");
        MyBasketFrag basket = basketTab(main(app, false));
        charged(basket);
        // Two units of one dish are a single line.
        assertEquals(1, ((RecyclerView) find(basket, R.id.rv_basketlist)).getAdapter().getItemCount());
        assertEquals("150.00 MXN", text(basket, R.id.txt_basket_charges));
        assertEquals("24.00 MXN", ((TextView) row(find(basket, R.id.rvTax), 0).findViewById(R.id.txtTaxCharges)).getText().toString());
        assertEquals("-15.00 MXN", text(basket, R.id.tvRestaurantDiscountCharges));
        assertEquals("159.00 MXN", text(basket, R.id.txt_total));
    }

    /**
     * The basket starts with I112 at 75 and I121 at 30: plus on row 0 gives 2 x 75 + 30 = 180, and
     * minus brings it back to 75 + 30 = 105.
     */
    @Test
    public void changeQuantitiesRemoveALineAndEmptyTheBasket() throws Exception {
        inBasket("consumer", "I112", 1, "");
        inBasket("consumer", "I121", 1, "");
        MyBasketFrag basket = basketTab(main(app, true));
        RecyclerView list = (RecyclerView) find(basket, R.id.rv_basketlist);
        row(list, 0).findViewById(R.id.img_plus).performClick();
        waitUntil(() -> text(basket, R.id.txt_basket_charges).equals("180.00 MXN"));
        assertEquals(2, line(cart("CON1", "consumer"), 0).get("qty").getAsInt());
        row(list, 0).findViewById(R.id.img_minus).performClick();
        waitUntil(() -> text(basket, R.id.txt_basket_charges).equals("105.00 MXN"));
        // ll_delete drops the whole line whatever its quantity.
        row(list, 1).findViewById(R.id.ll_delete).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, cart("CON1", "consumer").size());
        // Minus on the last line at quantity 1 empties the basket, and the no-data layout replaces
        // the list.
        row(list, 0).findViewById(R.id.img_minus).performClick();
        waitUntil(() -> find(basket, R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, cart("CON1", "consumer").size());
    }

    /**
     * WELCOME10 takes 15.00 off the 159.00 total, leaving 144.00.
     */
    @Test
    public void applyAPromoCodeAndRemoveIt() throws Exception {
        inBasket("consumer", "I112", 2, "");
        MyBasketFrag basket = basketTab(main(app, true));
        charged(basket);
        // tap, not performClick, because this basket view only takes a click a second after the
        // previous one.
        Dialog promo = dialogOpenedBy(() -> tap(find(basket, R.id.llApplyPromocode)));
        // Apply with an empty field shows an alert; the same promo dialog is then used for the
        // typed code.
        assertEquals("MSG_ENTER_PROMOCODE", dialogAfter(() -> promo.findViewById(R.id.txtApply).performClick()));
        ((TextView) promo.findViewById(R.id.edtPromoCode)).setText("WELCOME10");
        promo.findViewById(R.id.txtApply).performClick();
        waitUntil(() -> find(basket, R.id.llpromocodecharge).getVisibility() == View.VISIBLE);
        assertEquals("-15.00 MXN", text(basket, R.id.txtpromocodecharge));
        assertEquals("144.00 MXN", text(basket, R.id.txt_total));

        // The code stays applied when the app and its basket are opened again.
        MyBasketFrag reopened = basketTab(main(app, true));
        // A new MainActivity on the same prefs and server: the code is still applied once the
        // charges reload.
        charged(reopened);
        assertEquals("144.00 MXN", text(reopened, R.id.txt_total));

        // imgClose removes the code and the total goes back to 159.00.
        tap(find(reopened, R.id.imgClose));
        assertEquals(View.GONE, find(reopened, R.id.llpromocodecharge).getVisibility());
        assertEquals("159.00 MXN", text(reopened, R.id.txt_total));

        // Applied again, it goes when the basket falls under its minimum (100).
        Dialog again = dialogOpenedBy(() -> tap(find(reopened, R.id.llApplyPromocode)));
        ((TextView) again.findViewById(R.id.edtPromoCode)).setText("WELCOME10");
        again.findViewById(R.id.txtApply).performClick();
        waitUntil(() -> find(reopened, R.id.llpromocodecharge).getVisibility() == View.VISIBLE);
        // One minus takes 2 x 75 = 150 down to 75.00, under the code's minimum of 100, so the code
        // is dropped with a toast.
        row(find(reopened, R.id.rv_basketlist), 0).findViewById(R.id.img_minus).performClick();
        waitUntil(() -> text(reopened, R.id.txt_basket_charges).equals("75.00 MXN"));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("MSG_THEREFORE_PROMO_CODE_REMOVED"));
        assertEquals(View.GONE, find(reopened, R.id.llpromocodecharge).getVisibility());
        // After the removal the COUPONAPPLIED preference reads "false".
        assertEquals("false", Utility.getStringSharedPreferences(app, "COUPONAPPLIED"));
    }

    /**
     * A sign-up naming the user's invite code DEMO01 earns the user 50 of credit; one I121 drink
     * is 30.00.
     */
    @Test
    public void useWalletCreditOnTheBasket() throws Exception {
        // A friend signs up with the user's invite code: the user earns 50 of credit.
        api("POST", "auth/consumer/sign-up", "register_type=google&social_id=g-77&name=Friend&email=friend@zass.test&referrer_id=DEMO01");
        inBasket("consumer", "I121", 1, "");
        MyBasketFrag basket = basketTab(main(app, true));
        charged(basket);
        // The app gets the new credit only by refreshing it, so the test waits for it in prefs
        // before turning the switch on.
        waitUntil(() -> Utility.getStringSharedPreferences(app, "USERCREDIT").equals("50.0"));
        ((SwitchCompat) find(basket, R.id.tbAccountBalance)).setChecked(true);
        // The total before credit is 31.80, so only 31 of the 50 is used and 0.80 remains.
        assertEquals("-31 MXN", text(basket, R.id.txtUserAccountBalance));
        assertEquals("0.80 MXN", text(basket, R.id.txt_total));
        // A second drink: the credit is worked out again on the whole new total.
        row(find(basket, R.id.rv_basketlist), 0).findViewById(R.id.img_plus).performClick();
        // Two drinks: 2 x 30 = 60.00.
        waitUntil(() -> text(basket, R.id.txt_basket_charges).equals("60.00 MXN"));
        assertEquals("-50 MXN", text(basket, R.id.txtUserAccountBalance));
        // The new total before credit is 63.60, which now takes all 50: 63.60 - 50 = 13.60.
        assertEquals("13.60 MXN", text(basket, R.id.txt_total));
        ((SwitchCompat) find(basket, R.id.tbAccountBalance)).setChecked(false);
        // Switching the credit off shows the full total again.
        assertEquals("63.60 MXN", text(basket, R.id.txt_total));
    }

    /**
     * The link to other restaurants returns to Explore on tab 0 while the basket, still holding a
     * line, keeps its strip and the tabs visible.
     */
    @Test
    public void leaveTheBasketToPickAnotherRestaurant() throws Exception {
        inBasket("guest", "I112", 1, "");
        MainActivity activity = main(app, false);
        MyBasketFrag basket = basketTab(activity);
        tap(find(basket, R.id.txtCheckOtherRestaurant));
        shown(activity, ExploreFrag.class);
        assertEquals(0, MainActivity.tab_main.getSelectedTabPosition());
        waitUntil(() -> MainActivity.llCartNavigate.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, MainActivity.tab_main.getVisibility());
    }

    /**
     * The strip is hidden while the basket is empty, shows the dish count and subtotal once a dish
     * is added, and opening the basket from it hides it and selects tab 1.
     */
    @Test
    public void theCartStripFollowsTheBasketAndOpensIt() throws Exception {
        MainActivity activity = main(app, false);
        assertEquals(View.GONE, MainActivity.llCartNavigate.getVisibility());
        ItemFragment dish = openDish(activity, "I112");
        find(dish, R.id.txtAddLbl).performClick();
        waitUntil(() -> MainActivity.llCartNavigate.getVisibility() == View.VISIBLE);
        assertEquals("1", MainActivity.txt_num_dishes.getText().toString());
        assertEquals("75.00 MXN", ((TextView) activity.findViewById(R.id.txt_cart_subtotal)).getText().toString());
        MainActivity.llCartNavigate.performClick();
        shown(activity, MyBasketFrag.class);
        assertEquals(View.GONE, MainActivity.llCartNavigate.getVisibility());
        assertEquals(1, MainActivity.tab_main.getSelectedTabPosition());
    }
}
