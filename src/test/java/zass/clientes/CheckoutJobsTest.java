/*
 * Drives the app under Robolectric from a filled basket to a placed order, then checks the result
 * through the backend replacement's HTTP API (orders and carts) as well as on screen. Each test
 * gets its Application from DishAndBasketJobsTest.prepare() in setUp and waits out leftover io
 * calls in tearDown, so no reply crosses into the next test. paymentScreen saves an address
 * through the API, chooses it from the basket and opens the payment screen; the cash, hosted-page
 * and Google Pay tests build on it. The GooglePaySheet shadow keeps the JSON request the app
 * builds and then runs the library's own loadPaymentData.
 */
package zass.clientes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zass.clientes.AppHarness.next;
import static zass.clientes.AppHarness.waitUntil;
import static zass.clientes.DishAndBasketJobsTest.api;
import static zass.clientes.DishAndBasketJobsTest.basketTab;
import static zass.clientes.DishAndBasketJobsTest.cart;
import static zass.clientes.DishAndBasketJobsTest.charged;
import static zass.clientes.DishAndBasketJobsTest.find;
import static zass.clientes.DishAndBasketJobsTest.inBasket;
import static zass.clientes.DishAndBasketJobsTest.main;
import static zass.clientes.DishAndBasketJobsTest.row;
import static zass.clientes.DishAndBasketJobsTest.shown;
import static zass.clientes.DishAndBasketJobsTest.tap;
import static zass.clientes.DishAndBasketJobsTest.text;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import zass.clientes.view.activities.MainActivity;
import zass.clientes.view.activities.SignInActivity;
import zass.clientes.view.fragments.AddShippingFrag;
import zass.clientes.view.fragments.AddressFragment;
import zass.clientes.view.fragments.AddressSaveFragment;
import zass.clientes.view.fragments.CurrentOrderDetailFrag;
import zass.clientes.view.fragments.MyBasketFrag;
import zass.clientes.view.fragments.PaymentFragment;
import zass.clientes.view.fragments.PaymentWebViewFragment;

/** E1-E5: from the basket to a placed order. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SignInJobsTest.GeocoderFindsAnAddress.class, CheckoutJobsTest.GooglePaySheet.class})
public class CheckoutJobsTest {

    /** Keeps the request the app sends to Google Pay; the stand-in answers it (not paid). */
    @Implements(PaymentsClient.class)
    public static class GooglePaySheet {
        /**
         * Static so a test can read it without the shadow instance; setUp clears it, so waiting
         * for it to be non-null only sees a request made in the current test.
         */
        static String request;

        /**
         * The PaymentsClient this shadow stands for, needed to call its own loadPaymentData below.
         */
        @RealObject
        PaymentsClient client;

        @Implementation
        protected Task<PaymentData> loadPaymentData(PaymentDataRequest asked) {
            // Reads the request's private "json" field, the string the app built; the Google Pay
            // test parses transactionInfo.totalPrice from it.
            request = ReflectionHelpers.getField(asked, "json");
            // Shadow.directlyOn runs the real method and skips this shadow, so the app gets the
            // Task the library returns; calling client.loadPaymentData would land in this method
            // again.
            return Shadow.directlyOn(client, PaymentsClient.class, "loadPaymentData",
                    ReflectionHelpers.ClassParameter.from(PaymentDataRequest.class, asked));
        }
    }

    // Set afresh in setUp for each test.
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = DishAndBasketJobsTest.prepare();
        GooglePaySheet.request = null;
    }

    @After
    public void tearDown() throws Exception {
        // Waits up to 10 seconds for the app's io work counted by AppHarness to reach zero.
        AppHarness.endCalls();
    }

    /** The orders of the seeded user on the server. */
    static JsonArray orders() throws Exception {
        // The current-order list of consumer CON1, the seeded user, in English; the reply is taken
        // as a JSON array.
        return api("GET", "order/get-order-list?request_type=current&consumer_id=CON1&code=en", null).getAsJsonArray();
    }

    /** A map whose camera rests where the user let the pin go. */
    static GoogleMap mapAt(double latitude, double longitude) {
        // A Proxy implements the map delegate: getCameraPosition answers with the given point, and
        // every other call returns false for a boolean, 0f for a float and null for anything else.
        return new GoogleMap((IGoogleMapDelegate) Proxy.newProxyInstance(IGoogleMapDelegate.class.getClassLoader(),
                new Class<?>[]{IGoogleMapDelegate.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getCameraPosition")) {
                        // Target is the given point, zoom 17, tilt and bearing 0.
                        return new CameraPosition(new LatLng(latitude, longitude), 17f, 0f, 0f);
                    }
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : method.getReturnType() == float.class ? 0f : null;
                }));
    }

    /** From the basket, picks the user's first saved address (in range) for the order. */
    static MyBasketFrag chooseSavedAddress(MainActivity activity, MyBasketFrag basket) {
        // With no address chosen yet, Place order opens the address list.
        tap(find(basket, R.id.txt_place_order));
        AddressFragment addresses = shown(activity, AddressFragment.class);
        // Waits until Next is enabled instead of clicking straight away.
        waitUntil(() -> find(addresses, R.id.txt_next).isEnabled());
        find(addresses, R.id.txt_next).performClick();
        MyBasketFrag back = shown(activity, MyBasketFrag.class);
        // Returns only once the basket shows the chosen address card and at least one basket row,
        // so callers start from a filled basket.
        waitUntil(() -> find(back, R.id.cardViewAddress).getVisibility() == View.VISIBLE
                && ((RecyclerView) find(back, R.id.rv_basketlist)).getAdapter().getItemCount() > 0);
        return back;
    }

    /** The signed-in user's basket, with a saved address chosen, on the payment screen. */
    static PaymentFragment paymentScreen(MainActivity activity) throws Exception {
        // Saves the address directly on the server; the encoded title is "Casa de mamá", which the
        // cash test later reads back from the order.
        api("POST", "consumer/manage-delivery-address", "consumer_id=CON1&request_type=add&type=other&title=Casa+de+mam%C3%A1"
                + "&latitude=19.42&longitude=-99.16&address=Calle+Durango+200&floor=3&landmark=Plaza");
        MyBasketFrag basket = chooseSavedAddress(activity, basketTab(activity));
        // The second tap, with an address now chosen, leads to payment.
        tap(find(basket, R.id.txt_place_order));
        PaymentFragment payment = shown(activity, PaymentFragment.class);
        // Waits for both payment methods to be drawn; the online test taps the second row (index
        // 1).
        waitUntil(() -> ((RecyclerView) find(payment, R.id.rv_payment_methods)).getChildCount() == 2);
        return payment;
    }

    @Test
    public void aGuestSignsInToCheckOutAndKeepsTheBasket() throws Exception {
        // Two of I112 in the guest cart before the app starts.
        inBasket("guest", "I112", 2, "");
        MainActivity guest = main(app, false);
        tap(find(basketTab(guest), R.id.txt_place_order));
        // The device location is set before SignInActivity is built by next().
        SignInJobsTest.deviceLocated(app);
        SignInActivity signIn = next(guest, SignInActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SignInJobsTest.signInWith(signIn, "demo@zass.test", "demo1234");
        MainActivity user = next(signIn, MainActivity.class);
        MyBasketFrag basket = shown(user, MyBasketFrag.class);
        waitUntil(() -> ((RecyclerView) find(basket, R.id.rv_basketlist)).getAdapter().getItemCount() == 1);
        // After sign-in the main screen opens on the basket tab, index 1.
        assertEquals(1, MainActivity.tab_main.getSelectedTabPosition());
        // The guest's line moved to CON1 with quantity 2 kept, and the device's guest cart is left
        // empty.
        assertEquals(2, cart("CON1", "consumer").get(0).getAsJsonObject().get("qty").getAsInt());
        assertEquals(0, cart(DishAndBasketJobsTest.DEVICE, "guest").size());
    }

    @Test
    public void chooseANewDeliveryAddressPinnedOnTheMap() throws Exception {
        inBasket("consumer", "I112", 2, "");
        MainActivity activity = main(app, true);
        tap(find(basketTab(activity), R.id.txt_place_order));
        AddressFragment addresses = shown(activity, AddressFragment.class);
        // Waits for the no-address message, which tells the list has loaded empty.
        waitUntil(() -> find(addresses, R.id.txtNoDataAddress).getVisibility() == View.VISIBLE);
        // With no address saved yet, Next leaves the user on this screen.
        find(addresses, R.id.txt_next).performClick();
        // assertSame shows the very same fragment is still shown, not a new one.
        assertSame(addresses, shown(activity, AddressFragment.class));
        find(addresses, R.id.txt_add_new_address).performClick();
        AddressSaveFragment pin = shown(activity, AddressSaveFragment.class);
        // The map is Google's service: the test hands the screen its map and drags the pin.
        pin.onMapReady(mapAt(19.4201, -99.1601));
        // A gesture-started move followed by camera idle acts as the user dragging the pin and
        // letting go at 19.4201, -99.1601.
        pin.onCameraMoveStarted(GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE);
        pin.onCameraIdle();
        // No street parts came back and Google's geocoding host is unreachable: the pin stays,
        // the user types the address.
        ((EditText) find(pin, R.id.edtLocation)).setText("Calle Durango 200, Roma Norte");
        // Save carries the typed address into the details form.
        find(pin, R.id.txtSave).performClick();
        AddShippingFrag details = shown(activity, AddShippingFrag.class);
        assertEquals("Calle Durango 200, Roma Norte", text(details, R.id.textViewAddress));
        ((EditText) find(details, R.id.edtHouseFlatNo)).setText("Depto 3");
        ((EditText) find(details, R.id.edtLandmark)).setText("Plaza Luis Cabrera");
        // llHome picks the type, later read back from the server as "home".
        find(details, R.id.llHome).performClick();
        find(details, R.id.tvAddAddress).performClick();

        // Saving the details returns to the address list.
        AddressFragment again = shown(activity, AddressFragment.class);
        waitUntil(() -> find(again, R.id.txt_next).isEnabled());
        // Lists CON1's addresses through the API and takes the first, the one just saved.
        JsonObject saved = api("POST", "consumer/manage-delivery-address", "consumer_id=CON1&request_type=list&type=other")
                .getAsJsonArray().get(0).getAsJsonObject();
        // The pin's latitude from mapAt, 19.4201, must reach the server to within 1e-6.
        assertEquals(19.4201, saved.get("latitude").getAsDouble(), 1e-6);
        assertEquals("home", saved.get("type").getAsString());
        find(again, R.id.txt_next).performClick();
        MyBasketFrag basket = shown(activity, MyBasketFrag.class);
        waitUntil(() -> find(basket, R.id.cardViewAddress).getVisibility() == View.VISIBLE);
        assertEquals("Calle Durango 200, Roma Norte", text(basket, R.id.txt_address));
        // Labels read as their keys, so this shows the place-order button now asks for payment;
        // compare LBL_SELECT_ADDRESS at the end of the cash test.
        assertEquals("LBL_SELECT_PAYMENT", text(basket, R.id.txt_place_order));
        assertEquals(View.VISIBLE, find(basket, R.id.llDeliveryCharge).getVisibility());
    }

    @Test
    public void aGpsFixThatComesWhileTheNewAddressWaitsAsksForNoSettings() throws Exception {
        // Fine location granted and GPS enabled, so the new-address screen can read a fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        inBasket("consumer", "I112", 2, "");
        MainActivity activity = main(app, true);
        tap(find(basketTab(activity), R.id.txt_place_order));
        find(shown(activity, AddressFragment.class), R.id.txt_add_new_address).performClick();
        // The maps service hands the app its camera moves.
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) Proxy.newProxyInstance(ICameraUpdateFactoryDelegate.class.getClassLoader(),
                new Class<?>[]{ICameraUpdateFactoryDelegate.class}, (proxy, method, args) -> ObjectWrapper.wrap(args[0])));
        // The map is ready before any fix exists, so the fix below arrives while the screen waits.
        shown(activity, AddressSaveFragment.class).onMapReady(mapAt(19.4201, -99.1601));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(19.4201);
        fix.setLongitude(-99.1601);
        // The fix comes through the shadowed LocationManager as the last known GPS location.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // Two seconds of main-looper time let the screen react to the fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The latest dialog must not be showing: no location-settings prompt was raised.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void placeACashOrderAndLandOnTheOrders() throws Exception {
        inBasket("consumer", "I112", 2, "");
        MainActivity activity = main(app, true);
        PaymentFragment payment = paymentScreen(activity);
        // Next without tapping a method row; the order below is checked to be cash.
        find(payment, R.id.txt_next).performClick();
        CurrentOrderDetailFrag landed = shown(activity, CurrentOrderDetailFrag.class);
        // Exactly one current order, carrying the saved address's street and title.
        JsonArray placed = orders();
        assertEquals(1, placed.size());
        JsonObject order = placed.get(0).getAsJsonObject();
        assertEquals(order.get("order_id").getAsString(), text(landed, R.id.txtOrderId));
        assertEquals("cash", order.get("payment_with").getAsString());
        assertEquals("Calle Durango 200", order.get("deliver_to").getAsString());
        assertEquals("Casa de mamá", order.get("address_title").getAsString());
        // Placing the order empties CON1's cart.
        assertEquals(0, cart("CON1", "consumer").size());

        // The next basket (the app opened again) starts from choosing its address.
        inBasket("consumer", "I121", 3, "");
        // A new MainActivity: the chosen address is not carried into the next basket.
        MyBasketFrag next = basketTab(main(app, true));
        assertEquals(View.GONE, find(next, R.id.cardViewAddress).getVisibility());
        assertEquals("LBL_SELECT_ADDRESS", text(next, R.id.txt_place_order));
    }

    @Test
    public void payOnlineOnTheHostedPaymentPage() throws Exception {
        inBasket("consumer", "I112", 2, "");
        MainActivity activity = main(app, true);
        PaymentFragment payment = paymentScreen(activity);
        // Row 1 is the second method; the order below is checked to be online.
        row(find(payment, R.id.rv_payment_methods), 1).performClick();
        find(payment, R.id.txt_next).performClick();
        PaymentWebViewFragment page = shown(activity, PaymentWebViewFragment.class);
        WebView web = find(page, R.id.webview_faq);
        // Waits until the payment page's URL has been handed to the WebView.
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        String html;
        // Fetches that page over HTTP from the backend replacement to find its links.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The first href containing online-success-callback is the "Pay now" link.
        Matcher pay = Pattern.compile("href=\"([^\"]*online-success-callback[^\"]*)\"").matcher(html);
        assertTrue(pay.find());
        // The WebView under Robolectric does not follow links: the test follows "Pay now" as the
        // page would.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, pay.group(1));
        // The success callback leads the app to the placed order's details.
        CurrentOrderDetailFrag landed = shown(activity, CurrentOrderDetailFrag.class);
        JsonArray placed = orders();
        assertEquals(1, placed.size());
        assertEquals(placed.get(0).getAsJsonObject().get("order_id").getAsString(), text(landed, R.id.txtOrderId));
        assertEquals("online", placed.get(0).getAsJsonObject().get("payment_with").getAsString());
        // The server marks the online order's payment_status as success.
        assertEquals("success", placed.get(0).getAsJsonObject().get("payment_status").getAsString());
        assertEquals(0, cart("CON1", "consumer").size());
    }

    @Test
    public void googlePayIsAskedForThePayableTotalAndLeavesTheBasketWhenNotPaid() throws Exception {
        inBasket("consumer", "I112", 2, "");
        MainActivity activity = main(app, true);
        MyBasketFrag basket = basketTab(activity);
        // charged waits on the basket before the total is read.
        charged(basket);
        // The shown total, 159.00 MXN, is what Google Pay must be asked for.
        assertEquals("159.00 MXN", text(basket, R.id.txt_total));
        // This row starts Google Pay, not the address flow.
        tap(find(basket, R.id.ll_place_your_order));
        waitUntil(() -> GooglePaySheet.request != null);
        // The request carries the same total as 159.0, the number without the trailing zero.
        assertEquals("159.0", JsonParser.parseString(GooglePaySheet.request).getAsJsonObject()
                .getAsJsonObject("transactionInfo").get("totalPrice").getAsString());
        // Google Pay does not pay in this test, so no order is placed, the cart keeps its one line
        // and the basket stays in main_frame.
        assertEquals(0, orders().size());
        assertEquals(1, cart("CON1", "consumer").size());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof MyBasketFrag);
    }
}
