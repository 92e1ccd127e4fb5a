/*
 * Robolectric tests that place real orders on the local backend, move them along with
 * admin/advance-order, and write Firebase orderFood and chat nodes. They then check what
 * MainActivity's orders tab, order detail, tracking map, chat, rating and receipt screens show.
 * Each test starts from a cleared Firebase tree and the signed-in user CON1 set up in setUp. The
 * static helpers (placeOrder, advance, order, admin, call) talk to the backend over HTTP and work
 * before any screen exists. The instance helpers read the activity field, which openOrders builds
 * on first use, and find screens through onScreen (main_frame) and inOrdersFrame (frame_order),
 * polled with waitUntil.
 */
package zass.clientes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zass.clientes.AppHarness.waitUntil;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zass.clientes.utils.ImagePicker;
import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;
import zass.clientes.view.fragments.ChatFragment;
import zass.clientes.view.fragments.CurrentOrderDetailFrag;
import zass.clientes.view.fragments.ExploreFrag;
import zass.clientes.view.fragments.FaqCategoryFragment;
import zass.clientes.view.fragments.OrderCurrentFrag;
import zass.clientes.view.fragments.OrderDeliveredFrag;
import zass.clientes.view.fragments.OrderPastFrag;
import zass.clientes.view.fragments.OrderProcessingFrag;
import zass.clientes.view.fragments.OrdersFrag;
import zass.clientes.view.fragments.RatingFragment;

/**
 * F1-F12: the signed-in user's current and past orders, from the orders tab (tab 2). Orders are
 * placed through the backend's cart and order/place-order paths, as the app sends them; the
 * backend's admin/advance-order plays the restaurant and the delivery person, and the test writes
 * the live flags of Firebase orderFood/<orderId>, which their apps would write (nothing in this
 * app or the backend does).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * The Robolectric application used for preferences, permission grants, colours and the
     * base_url lookup.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null until openOrders builds MainActivity; a test can set it back to null so that the next
     * openOrders starts a new activity.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Starts the backend that every call() and get() reaches.
        AppHarness.startBackend();
        // Frames follow the clock that waitUntil advances. Left to run on their own, they spin
        // for ever on the exit animation OrdersFrag starts on its old child list when it comes
        // back from the back stack (that list's container is gone, so the animation never ends).
        ShadowChoreographer.setPaused(true);
        // Clears the whole Firebase tree, so live flags and chat messages written by an earlier
        // test cannot reach this one.
        FirebaseDatabase.getInstance().getReference().setValue(null);
        // Each label reads as its key, so screens, dialogs and toasts can be checked by key.
        AppHarness.labelsReadAsKeys(app, "LBL_WAITING_RSTAURANT_APPROVAL", "LBL_FOOD_PREPARING", "LBL_FOOD_READY", "LBL_FOOD_ON_WAY",
                "LBL_ORDER_DELIVERED", "LBL_ORDER_CANCELLED", "LBL_TRACK_ORDER", "LBL_NEXT", "MSG_ORDER_RECIEVED",
                "MSG_ORDER_CANCELLED_SUCCESSFULLY", "MSG_ORDER_CANCELLED_RESTAURANT", "LBL_GETTING_LOCATION",
                "MSG_YOUR_RATING_SUBMITTED_SUCCESSFULLY", "LBL_YOU_HAVE_RATED_SERVICE", "MSG_EMAIL_RECEIPT_SEND_SUCCESSFULLY",
                "MSG_INVOICE_DOWNLOADED_SUCCESSFULLY", "MSG_STRORAGE_PERMISSION_REQUIRE", "MSG_OOPS_SERVER_PROBLEM");
        // Signed in as the seeded user the way SignInActivity stores a session.
        Utility.setStringSharedPreference(app, "is_Login", "true");
        // CON1 is the consumer that placeOrder orders for, and the sender id the chat test
        // expects.
        Utility.setStringSharedPreference(app, "USERID", "CON1");
        Utility.setStringSharedPreference(app, "USERNAME", "Demo User");
        Utility.setStringSharedPreference(app, "ACCESSTOKEN", "token");
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.endCalls();
    }

    @Test
    public void currentAndPastOrdersAreListedApart() {
        // Three orders: one advanced 3 statuses (still current, shown as food ready), one advanced
        // 7 (delivered, so past), and one cancelled by the consumer (also past).
        String onItsWay = placeOrder();
        advance(onItsWay, 3);
        advance(placeOrder(), 7);
        // The third order is cancelled directly through the backend's consumer cancel path.
        call("consumer/cancel-order-counsumer", "order_id", placeOrder(), "cancelled_by", "consumer");

        // Only the order advanced 3 statuses is still current, so the list holds one row.
        RecyclerView current = openOrders(1);
        View row = current.getChildAt(0);
        assertEquals("Taquería El Fogón", text(row, R.id.txt_restaurant_name));
        assertEquals("LBL_FOOD_READY", text(row, R.id.txt_order_status));
        // txt_detail_title is the row's link to the tracking map, which other tests open; here it
        // only has to be shown.
        assertEquals(View.VISIBLE, row.findViewById(R.id.txt_detail_title).getVisibility());

        ((TabLayout) activity.findViewById(R.id.tl_orders)).getTabAt(1).select();
        waitUntil(() -> inOrdersFrame() instanceof OrderPastFrag);
        // The Past tab lists the two closed orders, the cancelled one first.
        RecyclerView past = list(R.id.rv_past, 2);
        assertEquals("LBL_ORDER_CANCELLED", text(past.getChildAt(0), R.id.txt_order_status));
        assertEquals("LBL_ORDER_DELIVERED", text(past.getChildAt(1), R.id.txt_order_status));
        // A cancelled order opens no screen: after the looper has run, OrdersFrag is still shown.
        past.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onScreen() instanceof OrdersFrag);
        past.getChildAt(1).performClick();
        // The delivered order opens its past-order screen.
        waitUntil(() -> onScreen() instanceof OrderDeliveredFrag);
    }

    @Test
    public void followingAnOrderShowsEachLiveStepUntilItIsDelivered() {
        String id = placeOrder();
        View detail = openDetail();
        assertEquals(id, text(detail, R.id.txtOrderId));
        // A newly placed order shows its id and no finished steps, and can still be cancelled.
        assertEquals(0, stepsDone(detail));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.txt_cancel_order).getVisibility());

        // At each stage the backend status is advanced and the matching live flags are written;
        // the screen follows the flags, counted by stepsDone.
        advance(id, 1);
        live(id, "is_restaurant_accepted");
        waitUntil(() -> stepsDone(detail) == 1);
        // Once the restaurant has accepted, cancelling is no longer offered.
        assertEquals(View.GONE, detail.findViewById(R.id.txt_cancel_order).getVisibility());
        advance(id, 1);
        live(id, "is_restaurant_accepted", "is_restaurant_food_ready");
        waitUntil(() -> stepsDone(detail) == 2);
        advance(id, 1);
        live(id, "is_restaurant_accepted", "is_restaurant_food_ready", "is_delivery_boy_accepted");
        // The delivery person accepting adds no step; it makes the track button appear.
        waitUntil(() -> detail.findViewById(R.id.txtTrackOrder).getVisibility() == View.VISIBLE);
        // Two more statuses reach picked up, which is the third step.
        advance(id, 2);
        live(id, "is_restaurant_accepted", "is_restaurant_food_ready", "is_delivery_boy_accepted", "is_delivery_boy_pickedup");
        waitUntil(() -> stepsDone(detail) == 3);
        advance(id, 2);
        live(id, "is_restaurant_accepted", "is_restaurant_food_ready", "is_delivery_boy_accepted", "is_delivery_boy_pickedup",
                "is_delivery_boy_delivered");
        // Delivered: all four steps are done, the cancel button reads Next, the received panel
        // shows, tracking is hidden and a toast reports the order received.
        waitUntil(() -> stepsDone(detail) == 4);
        assertEquals("LBL_NEXT", text(detail, R.id.txt_cancel_order));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llOrderRecivedView).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.txtTrackOrder).getVisibility());
        assertEquals("MSG_ORDER_RECIEVED", ShadowToast.getTextOfLatestToast());
    }

    /** What the detail screen and the list row show for each server status, without live flags. */
    @Test
    public void detailAndListShowTheServerStatusOfEachStep() {
        String id = placeOrder();
        // listed[i] and steps[i] are what the screens show after i advances; for example, i = 4
        // still reads LBL_FOOD_READY with 2 steps, while i = 5 reads LBL_FOOD_ON_WAY with 3.
        String[] listed = {"LBL_WAITING_RSTAURANT_APPROVAL", "LBL_FOOD_PREPARING", "LBL_FOOD_READY", "LBL_FOOD_READY", "LBL_FOOD_READY",
                "LBL_FOOD_ON_WAY", "LBL_FOOD_ON_WAY"};
        int[] steps = {0, 1, 2, 2, 2, 3, 3};
        // Seven rounds cover the statuses before delivered; every round after the first advances
        // the order once.
        for (int i = 0; i < steps.length; i++) {
            if (i > 0) {
                advance(id, 1);
                // Each step is looked at in a newly opened app: going from the detail back to the
                // tab would destroy the old screens late, and their onDestroy cancels every call,
                // the new list's among them.
                activity = null;
            }
            // With activity reset to null, openOrders builds a new MainActivity for this round.
            RecyclerView current = openOrders(1);
            assertEquals(listed[i], text(current.getChildAt(0), R.id.txt_order_status));
            current.getChildAt(0).performClick();
            View detail = loadedDetail();
            // The server status is passed as the assertion message, so a failing round names the
            // status it failed on.
            String status = order(id).get("status").getAsString();
            assertEquals(status, steps[i], stepsDone(detail));
            // Tracking shows from the fourth round (i = 3) on; cancelling is offered only in the
            // first round.
            assertEquals(status, i >= 3, detail.findViewById(R.id.txtTrackOrder).getVisibility() == View.VISIBLE);
            assertEquals(status, i == 0, detail.findViewById(R.id.txt_cancel_order).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void orderIsCancelledOnlyBeforeTheRestaurantAcceptsIt() {
        String id = placeOrder();
        View detail = openDetail();
        // Before any advance the cancel succeeds: a toast, a return to the orders tab, and the
        // backend records cancelled.
        detail.findViewById(R.id.txt_cancel_order).performClick();
        waitUntil(() -> "MSG_ORDER_CANCELLED_SUCCESSFULLY".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> onScreen() instanceof OrdersFrag);
        assertEquals("cancelled", order(id).get("status").getAsString());

        // The restaurant accepts while the screen still offers the cancel button.
        String accepted = placeOrder();
        View again = openDetail();
        // The advance happens after the detail screen has loaded, so the cancel button is still
        // visible when it is clicked.
        advance(accepted, 1);
        again.findViewById(R.id.txt_cancel_order).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The backend's refusal text is shown as given, and the order stays preparing.
        assertEquals("The restaurant already accepted this order, it can no longer be cancelled",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("preparing", order(accepted).get("status").getAsString());
    }

    @Test
    public void restaurantCancellingClosesTheLiveOrder() {
        String id = placeOrder();
        openDetail();
        // Only the restaurant-cancel flag is written; the app leaves the detail screen and shows a
        // toast.
        live(id, "is_restaurant_cancel");
        waitUntil(() -> onScreen() instanceof OrdersFrag);
        assertEquals("MSG_ORDER_CANCELLED_RESTAURANT", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void trackingShowsTheRestaurantDeliveryBoyAndCustomerPositions() {
        String id = placeOrder();
        // Three advances reach food ready, the status the map shows.
        advance(id, 3);
        // Tapping the row's detail title, not the row itself, opens the tracking map.
        openOrders(1).getChildAt(0).findViewById(R.id.txt_detail_title).performClick();
        waitUntil(() -> onScreen() instanceof OrderProcessingFrag);
        View map = onScreen().getView();
        waitUntil(() -> text(map, R.id.txt_restaurant_name).equals("Taquería El Fogón"));
        assertEquals("LBL_FOOD_READY", text(map, R.id.txt_order_status));
        // Each address ends with its coordinates to five decimals; for example, the delivery
        // latitude 19.4195 from placeOrder shows as 19.41950.
        assertTrue(text(map, R.id.txtRestaurantLocation).endsWith("Av. Álvaro Obregón 120, Roma Norte, CDMX\n19.41490, -99.16270"));
        assertTrue(text(map, R.id.txtCustomerLocation).endsWith("Calle Durango 200, Roma Norte\n19.41950, -99.16100"));
        // No delivery person position has been written yet, so the getting-location label is
        // shown.
        assertTrue(text(map, R.id.txtDeliveryBoyLocation).endsWith("LBL_GETTING_LOCATION"));

        // Picked-up flags plus a delivery position: the map shows the position, switches to on its
        // way and shows a distance.
        Map<String, Object> node = flags("is_restaurant_accepted", "is_restaurant_food_ready", "is_delivery_boy_accepted", "is_delivery_boy_pickedup");
        node.put("delivery_boy_latitude", 19.4180);
        node.put("delivery_boy_longitude", -99.1620);
        FirebaseDatabase.getInstance().getReference("orderFood/" + id).setValue(node);
        waitUntil(() -> text(map, R.id.txtDeliveryBoyLocation).endsWith("19.41800, -99.16200"));
        assertEquals("LBL_FOOD_ON_WAY", text(map, R.id.txt_order_status));
        assertEquals(View.VISIBLE, map.findViewById(R.id.txtDistance).getVisibility());
    }

    @Test
    public void chatSendsTextAndPicturesAndShowsTheOtherSide() throws Exception {
        String id = placeOrder();
        advance(id, 3);
        // The delivery person the backend assigned while advancing; the chat notifications go to
        // this id.
        String boy = order(id).get("delivery_boy_id").getAsString();
        View detail = openDetail();
        // img2 on the detail screen opens the chat for this order.
        detail.findViewById(R.id.img2).performClick();
        waitUntil(() -> onScreen() instanceof ChatFragment);
        View chat = onScreen().getView();
        ((EditText) chat.findViewById(R.id.edtMessage)).setText("Please add napkins");
        chat.findViewById(R.id.ivSend).performClick();

        // Firebase holds only this message so far, so the first value is that message.
        Map<?, ?> sent = (Map<?, ?>) chatMessages(id).values().iterator().next();
        assertEquals("Please add napkins", sent.get("message"));
        assertEquals("text", sent.get("message_type"));
        assertEquals("customer", sent.get("user_type"));
        assertEquals("CON1", sent.get("sender_id"));
        // datetime contains the current month's short name.
        assertTrue(((String) sent.get("datetime")).contains(DateFormat.format("MMM", new Date())));
        RecyclerView rows = chat.findViewById(R.id.rvChatList);
        // After sending, the list has two rows, with the sent message at index 1 on the right.
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("Please add napkins", text(rows.getChildAt(1), R.id.tvMessageRight));
        // Each text causes one notification to the delivery person and one to restaurant R1,
        // recorded by the backend and formatted by notice().
        waitUntil(() -> notices().size() == 2);
        assertTrue(notices().containsAll(Arrays.asList("delivery_boy " + boy + " Please add napkins", "restaurant R1 Please add napkins")));

        // The restaurant answers and the server adds a note, as their sides write the chat.
        message(id, "m2", "On its way with napkins", "text", "partner");
        // A partner message shows on the left with a Partner label; a system message shows in the
        // centre row.
        message(id, "m3", "Order picked up", "system", "system");
        waitUntil(() -> rows.getChildCount() == 4);
        assertEquals("On its way with napkins", text(rows.getChildAt(2), R.id.tvMessageLeft));
        assertEquals("Partner", text(rows.getChildAt(2), R.id.tvUserTypeLeft));
        assertEquals(View.VISIBLE, rows.getChildAt(3).findViewById(R.id.llCenter).getVisibility());
        assertEquals("Order picked up", text(rows.getChildAt(3), R.id.tvMessageCenter));

        // A picture from the gallery is uploaded and its URL sent as a media message.
        chat.findViewById(R.id.ivSendImg).performClick();
        waitUntil(() -> picker() != null && picker().getView() != null);
        picker().getView().findViewById(R.id.image_picker_gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        File picture = new File(app.getCacheDir(), "napkins.jpg");
        // The picture's bytes are a short marker text, checked again below after downloading from
        // the uploaded URL.
        Files.write(picture.toPath(), "JFIF-napkins".getBytes(StandardCharsets.UTF_8));
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Two typed and two written messages: four in total once the media message is stored.
        waitUntil(() -> chatMessages(id).size() == 4);
        Map<?, ?> media = null;
        // The media message is found by its type among the stored messages.
        for (Object m : chatMessages(id).values()) {
            if ("media".equals(((Map<?, ?>) m).get("message_type"))) {
                media = (Map<?, ?>) m;
            }
        }
        assertEquals("JFIF-napkins", get((String) media.get("message")));
        // A picture's notifications carry Image as their text.
        assertTrue(notices().containsAll(Arrays.asList("delivery_boy " + boy + " Image", "restaurant R1 Image")));

        // The chat left, its order's status changes reach it no more.
        chat.findViewById(R.id.ivBack).performClick();
        waitUntil(() -> !(onScreen() instanceof ChatFragment));
        // Written while the chat is closed; the chat can still be reopened afterwards, so this
        // change did not move the app away.
        FirebaseDatabase.getInstance().getReference("assistant_orders/" + id + "/status").setValue("on_the_way_to_store");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        detail.findViewById(R.id.img2).performClick();
        waitUntil(() -> onScreen() instanceof ChatFragment);

        // The label is set before delivered is written; a delivered status sends the open chat to
        // the explore screen with this text as the toast.
        Utility.putLanguageString(app, "LBL_CHAT_ORDER_HAS_BEEN_DELIVERED", "The order has been delivered");
        FirebaseDatabase.getInstance().getReference("assistant_orders/" + id + "/status").setValue("delivered");
        waitUntil(() -> onScreen() instanceof ExploreFrag);
        assertEquals("The order has been delivered", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTurnedScreenOnTheTrackingMapReopensTheStartTab() {
        advance(placeOrder(), 3);
        // Kept as a controller so its state can be saved and the activity destroyed, as on a
        // rotation.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        activity = screen.get();
        openOrders(1).getChildAt(0).findViewById(R.id.txt_detail_title).performClick();
        waitUntil(() -> onScreen() instanceof OrderProcessingFrag);
        Bundle state = new Bundle();
        screen.saveInstanceState(state).pause().stop().destroy();
        // A new MainActivity built from the saved state starts on the explore tab, not on the
        // tracking map.
        activity = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        waitUntil(() -> onScreen() instanceof ExploreFrag);
    }

    @Test
    public void userCallsTheDeliveryBoyOnceHeHasTheFood() {
        String id = placeOrder();
        // Five advances reach picked up on the backend.
        advance(id, 5);
        String boy = order(id).get("delivery_boy_id").getAsString();
        View detail = openDetail();
        Map<String, Object> node = flags("is_restaurant_accepted", "is_restaurant_food_ready", "is_delivery_boy_accepted", "is_delivery_boy_pickedup");
        // The live node names the delivery person, whose profile fills the info panel.
        node.put("delivery_boy_id", boy);
        FirebaseDatabase.getInstance().getReference("orderFood/" + id).setValue(node);
        waitUntil(() -> detail.findViewById(R.id.llDelieveryBoyInfo).getVisibility() == View.VISIBLE);
        // The expected name and phone number come from the backend's profile for that id.
        JsonObject profile = call("account/get-profile", "user_id", boy, "code", "en").getAsJsonObject("payload");
        assertEquals(profile.get("name").getAsString(), text(detail, R.id.tvDelieveryBoyName));

        // Granted beforehand, so the tap starts the call without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.ivDelieveryBoyMobile).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dial number is +52 followed by the profile's mobile number.
        assertEquals("tel:+52" + profile.get("mobile").getAsString(), call.getData().toString());
        // Exactly one activity was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void helpForAnOrderOpensTheFaq() {
        placeOrder();
        // The help link on an order's detail opens the FAQ list, which loads three categories.
        openDetail().findViewById(R.id.txtHelpLBL).performClick();
        waitUntil(() -> onScreen() instanceof FaqCategoryFragment);
        RecyclerView faq = onScreen().getView().findViewById(R.id.rv_faq);
        waitUntil(() -> faq.getAdapter() != null && faq.getAdapter().getItemCount() == 3);
    }

    @Test
    public void deliveredLiveOrderLeadsToRatingTheRestaurant() {
        String id = placeOrder();
        // Six advances, then one more while the detail is open with the delivered flags, so the
        // cancel button turns into Next.
        advance(id, 6);
        View detail = openDetail();
        advance(id, 1);
        live(id, "is_restaurant_accepted", "is_restaurant_food_ready", "is_delivery_boy_accepted", "is_delivery_boy_pickedup",
                "is_delivery_boy_delivered");
        waitUntil(() -> text(detail, R.id.txt_cancel_order).equals("LBL_NEXT"));
        detail.findViewById(R.id.txt_cancel_order).performClick();
        waitUntil(() -> onScreen() instanceof RatingFragment);
        View rating = onScreen().getView();
        RecyclerView categories = rating.findViewById(R.id.rvRating);
        waitUntil(() -> categories.getChildCount() == 2);
        assertEquals("Food quality", text(categories.getChildAt(0), R.id.tvRatingTitle));

        // Nothing stops a rating without stars; the server refuses it.
        rating.findViewById(R.id.tvSubmit).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Please give from 1 to 5 stars", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Four and five stars on the two categories give a stored restaurant_rating of 4.5, their
        // mean: (4 + 5) / 2.
        stars(categories.getChildAt(0), 4);
        stars(categories.getChildAt(1), 5);
        ((EditText) rating.findViewById(R.id.edtLeaveComment)).setText("Hot and on time");
        rating.findViewById(R.id.tvSubmit).performClick();
        waitUntil(() -> "MSG_YOUR_RATING_SUBMITTED_SUCCESSFULLY".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject stored = order(id);
        assertEquals(4.5, stored.get("restaurant_rating").getAsDouble(), 0.001);
        assertEquals("Hot and on time", stored.get("consumer_to_restaurant_comment").getAsString());
    }

    @Test
    public void deliveredOrderIsRatedOnItsPastOrderScreen() {
        String id = placeOrder();
        advance(id, 7);
        // Seven advances reach delivered, so the order is listed under Past.
        View delivered = openDelivered();
        RecyclerView categories = delivered.findViewById(R.id.rvRating);
        waitUntil(() -> categories.getChildCount() == 2);
        stars(categories.getChildAt(0), 3);
        stars(categories.getChildAt(1), 5);
        ((EditText) delivered.findViewById(R.id.edtLeaveComment)).setText("Good tacos");
        // Ratings of 3 and 5 average to 4.0; once rated, the screen shows the rated label, hides
        // the rate button and locks the comment.
        delivered.findViewById(R.id.txtRateLBL).performClick();
        waitUntil(() -> "MSG_YOUR_RATING_SUBMITTED_SUCCESSFULLY".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("LBL_YOU_HAVE_RATED_SERVICE", text(delivered, R.id.tvYourReview));
        assertEquals(View.GONE, delivered.findViewById(R.id.txtRateLBL).getVisibility());
        assertFalse(delivered.findViewById(R.id.edtLeaveComment).isEnabled());
        assertEquals(4.0, order(id).get("restaurant_rating").getAsDouble(), 0.001);
        assertEquals("Good tacos", order(id).get("consumer_to_restaurant_comment").getAsString());
    }

    @Test
    public void receiptIsEmailedToTheUser() {
        String id = placeOrder();
        advance(id, 7);
        openDelivered().findViewById(R.id.tvEmailReceipt).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("MSG_EMAIL_RECEIPT_SEND_SUCCESSFULLY", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // First mail in the backend's outbox: sent to the user's email, with the order id in the
        // subject and the two tacos from placeOrder in the body.
        JsonObject mail = admin("outbox").get(0).getAsJsonObject();
        assertEquals("demo@zass.test", mail.get("to").getAsString());
        assertEquals("Receipt for order " + id, mail.get("subject").getAsString());
        assertTrue(mail.get("body").getAsString().contains("2 x Beef tacos"));
    }

    @Test
    public void invoicePdfIsDownloadedOnceStorageIsAllowedAndOpened() throws Exception {
        String id = placeOrder();
        advance(id, 7);
        View delivered = openDelivered();
        ShadowActivity shadow = shadowOf(activity);
        delivered.findViewById(R.id.tvDownloadPDF).performClick();
        // The download first asks for storage; answering with both permissions denied leads to the
        // permission alert.
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("MSG_STRORAGE_PERMISSION_REQUIRE", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Removes the permission request activity from the started queue, so the viewer intent is
        // the next one read.
        shadow.getNextStartedActivity();
        // A file that cannot be written (a folder stands in its place) is not called downloaded.
        File pdf = new File(Environment.getExternalStorageDirectory(), "Zass Invoice/" + id + ".pdf");
        assertTrue(pdf.mkdirs());
        delivered.findViewById(R.id.tvDownloadPDF).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "MSG_OOPS_SERVER_PROBLEM".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // Dismissed so that the next wait can only match a newly shown dialog.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        delivered.findViewById(R.id.tvDownloadPDF).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "MSG_INVOICE_DOWNLOADED_SUCCESSFULLY".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // The file starts with the PDF header; ISO-8859-1 maps each byte to one char.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF-1.4"));
        Intent view = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The viewer gets the file through the app's file provider, with leave to read it.
        assertEquals(FileProvider.getUriForFile(app, "zass.clientes.fileprovider", pdf), view.getData());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    // ---- helpers ----

    /** Fills CON1's cart with two beef tacos of Taquería El Fogón and places a cash order, as the app's calls do. */
    static String placeOrder() {
        // Adds two of item I112 from R1 to CON1's cart; the receipt test shows that the placed
        // order carries them.
        call("cart/add-to-cart/consumer", "consumer_id", "CON1", "item_id", "I112", "qty", "2", "restaurant_id", "R1", "code", "en");
        JsonObject order = new JsonObject();
        order.addProperty("consumer_id", "CON1");
        order.addProperty("restaurant_id", "R1");
        order.addProperty("payment_with", "cash");
        order.addProperty("deliver_to", "Calle Durango 200, Roma Norte");
        // The delivery coordinates that the tracking map shows as 19.41950, -99.16100.
        order.addProperty("deliver_to_latitude", 19.4195);
        order.addProperty("deliver_to_longitude", -99.1610);
        // The form field place_order_json carries the order as a JSON string; the new id is read
        // from payload.order_id.
        return call("order/place-order", "place_order_json", order.toString(), "code", "en")
                .getAsJsonObject("payload").get("order_id").getAsString();
    }

    /** Moves the order on by the given number of statuses, as the restaurant and delivery person do. */
    static void advance(String orderId, int steps) {
        for (int i = 0; i < steps; i++) {
            // Each call must answer status "200"; any other answer stops the test.
            assertEquals("200", call("admin/advance-order/" + orderId).get("status").getAsString());
        }
    }

    static JsonObject order(String orderId) {
        // The payload of the order's details, holding fields such as status, delivery_boy_id and
        // restaurant_rating.
        return call("order/get-order-details", "order_id", orderId, "code", "en").getAsJsonObject("payload");
    }

    static JsonArray admin(String key) {
        // A named collection of the backend's store, such as outbox or chat, returned as its
        // payload array.
        return call("admin/db/" + key).getAsJsonArray("payload");
    }

    /**
     * POSTs form as alternating names and values to a path under base_url and parses the JSON
     * reply.
     */
    static JsonObject call(String path, String... form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(RuntimeEnvironment.getApplication().getString(R.string.base_url) + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < form.length; i += 2) {
                // For example, the pair ("order_id", "O 1") becomes order_id=O+1; later pairs are
                // joined with &.
                body.append(i == 0 ? "" : "&").append(URLEncoder.encode(form[i], "UTF-8")).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // For an HTTP status of 400 or more the body comes from the error stream, so error
            // replies such as the cancel refusal still reach the test as JSON.
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            // Any network or parse failure becomes an AssertionError, so callers need no throws
            // clause.
            throw new AssertionError(e);
        }
    }

    /**
     * Reads the whole body at url as UTF-8, used for uploaded chat pictures.
     */
    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Sets each named flag to true; flags not named are left out of the node, not set to false.
     */
    private static Map<String, Object> flags(String... names) {
        Map<String, Object> node = new HashMap<>();
        for (String name : names) {
            node.put(name, true);
        }
        return node;
    }

    /** Writes the live flags of orderFood/<orderId> as the restaurant's and delivery person's apps would. */
    private static void live(String orderId, String... names) {
        // setValue replaces the whole node, so each call must list every flag that is still set;
        // that is why the tests repeat the earlier flags.
        FirebaseDatabase.getInstance().getReference("orderFood/" + orderId).setValue(flags(names));
    }

    /** A message written to chat/<orderId> by the other side. */
    private static void message(String orderId, String key, String text, String type, String userType) {
        Map<String, Object> m = new HashMap<>();
        m.put("datetime", "Mon 01, 2024 12:00 PM");
        m.put("message", text);
        m.put("message_type", type);
        m.put("order_id", orderId);
        // The sender is R1 whatever the user type.
        m.put("sender_id", "R1");
        m.put("user_type", userType);
        // Stored under the given key at chat/<orderId>.
        FirebaseDatabase.getInstance().getReference("chat/" + orderId + "/" + key).setValue(m);
    }

    /** The messages stored at chat/<orderId>, by key. */
    private static Map<?, ?> chatMessages(String orderId) {
        return (Map<?, ?>) firebase("chat/" + orderId);
    }

    /** The value stored at the path of the Firebase stand-in, read through a value listener. */
    static Object firebase(String path) {
        // Slot 0 holds the value and slot 1 whether a snapshot has arrived; the array lets the
        // anonymous listener write both.
        final Object[] value = {null, false};
        ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
                value[1] = true;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        };
        FirebaseDatabase.getInstance().getReference(path).addValueEventListener(listener);
        // Waits for the first snapshot, then removes the listener.
        waitUntil(() -> (Boolean) value[1]);
        FirebaseDatabase.getInstance().getReference(path).removeEventListener(listener);
        // A missing node reads as an empty map, so chatMessages works before any message is
        // written.
        return value[0] == null ? new HashMap<>() : value[0];
    }

    /** The chat notifications the backend was asked to send, as "type user_id message". */
    private static List<String> notices() {
        List<String> out = new ArrayList<>();
        // One string per recorded notification, in the order the backend returns them.
        for (JsonElement n : admin("chat")) {
            out.add(notice(n));
        }
        return out;
    }

    private static String notice(JsonElement n) {
        JsonObject o = n.getAsJsonObject();
        // For example, type restaurant, user R1 and message Image give "restaurant R1 Image".
        return o.get("type").getAsString() + " " + o.get("user_id").getAsString() + " " + o.get("message").getAsString();
    }

    /** Opens MainActivity, selects the orders tab and waits for that many current orders. */
    private RecyclerView openOrders(int rows) {
        // Builds MainActivity only when none exists, so a test can return to the tab on the same
        // activity.
        if (activity == null) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        // The tab opens a new list each time: wait for that one, not the one shown before.
        Fragment before = inOrdersFrame();
        // tab_main is static on MainActivity; index 2 is the orders tab.
        MainActivity.tab_main.getTabAt(2).select();
        waitUntil(() -> inOrdersFrame() instanceof OrderCurrentFrag && inOrdersFrame() != before);
        return list(R.id.rv_current_orders, rows);
    }

    /** Opens the only current order from the list and waits for its details. */
    private View openDetail() {
        openOrders(1).getChildAt(0).performClick();
        return loadedDetail();
    }

    private View loadedDetail() {
        // Waits until the detail fragment has a view and its restaurant name is filled, which
        // shows that the backend's reply has been bound.
        waitUntil(() -> onScreen() instanceof CurrentOrderDetailFrag && onScreen().getView() != null
                && text(onScreen().getView(), R.id.txt_restaurant_name).equals("Taquería El Fogón"));
        return onScreen().getView();
    }

    /** Opens the only past order from the Past tab and waits for its details. */
    private View openDelivered() {
        // With no current orders, waits for the empty view before switching to the Past tab.
        openOrders(0);
        waitUntil(() -> activity.findViewById(R.id.llNoDataFound).getVisibility() == View.VISIBLE);
        ((TabLayout) activity.findViewById(R.id.tl_orders)).getTabAt(1).select();
        waitUntil(() -> inOrdersFrame() instanceof OrderPastFrag);
        list(R.id.rv_past, 1).getChildAt(0).performClick();
        waitUntil(() -> onScreen() instanceof OrderDeliveredFrag && onScreen().getView() != null
                && text(onScreen().getView(), R.id.txt_restaurant_name).equals("Taquería El Fogón"));
        return onScreen().getView();
    }

    private RecyclerView list(int id, int rows) {
        // Looks the list up again on each poll, because the fragment in frame_order can be
        // replaced during the wait.
        waitUntil(() -> {
            RecyclerView list = ordersList(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() == rows;
        });
        return ordersList(id);
    }

    /** The list in the screen now shown in the orders frame. */
    private RecyclerView ordersList(int id) {
        Fragment shown = inOrdersFrame();
        // Null while there is no fragment or view yet, which the wait in list() treats as not
        // ready.
        return shown == null || shown.getView() == null ? null : shown.getView().findViewById(id);
    }

    private Fragment onScreen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    private Fragment inOrdersFrame() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_order);
    }

    private ImagePicker picker() {
        // The image picker is searched for among all fragments of the activity, not in a frame.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ImagePicker) {
                return (ImagePicker) f;
            }
        }
        return null;
    }

    /** How many steps of placed, ready, on the way and delivered the detail screen shows as done. */
    private int stepsDone(View detail) {
        int done = 0;
        // A step counts as done when its view's background colour equals colorPrimary; for
        // example, placed and preparing coloured gives 2.
        for (int id : new int[]{R.id.viewPlaced, R.id.viewPreparing, R.id.viewOnWay, R.id.viewDelivered}) {
            if (((ColorDrawable) detail.findViewById(id).getBackground()).getColor() == app.getColor(R.color.colorPrimary)) {
                done++;
            }
        }
        return done;
    }

    /** Taps the row's star bar on the given star. */
    private static void stars(View row, int count) {
        SimpleRatingBar bar = row.findViewById(R.id.ratingOrderItem);
        // Aims at the centre of the chosen star within the padded width; for example, width 500
        // with no padding and 4 stars gives x = 500 × 3.5 / 5 = 350.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (count - 0.5f) / 5;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make one tap at y = 5.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
