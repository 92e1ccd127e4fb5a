/*
 * Robolectric tests drive the account tab of MainActivity through its real screens, then check
 * each outcome both on screen and by asking the backend directly over HTTP. Before every test,
 * signIn starts a fresh backend and writes the session preferences. accountTab then builds the
 * activity and waits until the profile is shown. The helpers resolve ids against the fragment in
 * main_frame, click views and poll with waitUntil for the next screen, dialog or list, because
 * replies arrive asynchronously. The api helper reads server state on its own, separately from the
 * app, so a test can confirm what was saved.
 */
package zass.clientes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zass.clientes.AppHarness.waitUntil;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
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

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;
import zass.clientes.view.activities.SignInActivity;
import zass.clientes.view.fragments.AccountFrag;
import zass.clientes.view.fragments.AddShippingFrag;
import zass.clientes.view.fragments.AddressSaveFragment;
import zass.clientes.view.fragments.ChangePasswordFrag;
import zass.clientes.view.fragments.EditMobileNumberFragment;
import zass.clientes.view.fragments.EditProfileFrag;
import zass.clientes.view.fragments.LocationFragment;
import zass.clientes.view.fragments.NotificationsFragment;
import zass.clientes.view.fragments.ShippingFrag;

/**
 * G1-G8, G13-G16, G19 and B10: the account tab (AccountFrag, tab 3 of MainActivity) and the
 * profile, password, address, notification, language and location screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** Message labels the tests check: each reads as its own key. */
    static final String[] KEYS = {"MSG_PROFILE_UPDATE_SUCCESSFULLY", "MSG_PROFILE_PHOTO_UPDATED_SUCCESSFULLY",
            "MSG_MOBILE_NUMBER_UPDATED_SUCCESSFULLY", "MSG_ACCOUNT_REMOVED_SUCCESSFULLY", "LBL_LOGOUT_SUCCESSFULLY",
            "LBL_YOUR_PASSWORD_HAS_BEEN_RESET_SUCCESSFULLY", "MSG_ENTER_PASSWORD", "MSG_PASSWORD_SIX_DIGIT_VAL",
            "MSG_ENTER_NEW_PASSWORD", "MSG_ENTER_CONFIRM_PASSWORD", "MSG_CONFIRM_PASSWORD_SHOULD_SAME_PASSWORD",
            "MSG_CARD_DELETED_SUCCESSFULLY", "LBL_CARD_ADDED_SUCCESSFULLY", "MSG_ENTER_CARD_NUMBER",
            "MSG_ENTER_VALID_CARD_NUMBER", "LBL_FULL_NAME_AS_APPEARS_ON_CARD", "MSG_ENTER_EXPIRATION_DETAIL",
            "MSG_ENTERED_YEAR_IS_NOT_VALID_FOR_THIS_CARD", "MSG_ENTER_CVV", "LBL_ORDER_PAYMENT_WITH_CASH",
            "LBL_WALLET_SUCESSFULLY_TRANSFER", "MSG_PLEASE_ENTER_AMOUNT_GREATER_THAN_ZERO"};

    /**
     * Shared by every helper; signIn reassigns app and accountTab reassigns activity at the start
     * of each test, so a helper used before accountTab sees the previous test's activity or null.
     */
    static Application app;
    static MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so a test that deletes the account or changes the password starts
        // from a fresh backend and cannot affect the next one.
        signIn();
    }

    @After
    public void tearDown() throws Exception {
        // As an @After method this runs after every test, including ones that fail partway.
        AppHarness.endCalls();
    }

    /**
     * A fresh backend, and the seeded customer signed in as SignInActivity leaves the session
     * (is_Login, USERID, the profile prefs and an access token from token/generate-token).
     */
    static void signIn() throws Exception {
        // The backend must be running before the token request below, which calls it through api.
        AppHarness.startBackend();
        app = RuntimeEnvironment.getApplication();
        // With the labels reading as their own keys, dialog and toast messages can be compared to
        // the key names in KEYS.
        AppHarness.labelsReadAsKeys(app, KEYS);
        Utility.setStringSharedPreference(app, "USERID", "CON1");
        Utility.setStringSharedPreference(app, "USERNAME", "Demo User");
        Utility.setStringSharedPreference(app, "USEREMAIL", "demo@zass.test");
        Utility.setStringSharedPreference(app, "USERMOBILENO", "5512345678");
        Utility.setStringSharedPreference(app, "USERMOBILECOUNTRYCODE", "+52");
        Utility.setStringSharedPreference(app, "USERREGISTERTYPE", "email");
        // The token comes from the backend itself, so ACCESSTOKEN holds a value that server
        // issued; if the request fails, api throws an AssertionError and setUp fails.
        Utility.setStringSharedPreference(app, "ACCESSTOKEN", api("POST", "token/generate-token", "user_id=CON1").get("payload").getAsString());
        // assertSignedOutTo later expects this key and USERID to read back as empty after
        // sign-out.
        Utility.setStringSharedPreference(app, "is_Login", "true");
    }

    /** Opens MainActivity and its account tab, once the profile has loaded. */
    static void accountTab() {
        // setup() runs the activity through create, start and resume, so the tab layout exists
        // before a tab is selected.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.tab_main.getTabAt(3).select();
        // Waiting for the seeded name, not only for the fragment's view, ensures the profile reply
        // has arrived and been bound before any test reads the screen.
        waitUntil(() -> current() instanceof AccountFrag && current().getView() != null && text(R.id.txt_user_name).equals("Demo User"));
    }

    static Fragment current() {
        // Views outside this fragment, such as the side menu, the tabs and the cart bar, are not
        // reachable through view() and are looked up on the activity instead.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    static View view(int id) {
        // getView() is null until the fragment's view exists, so callers wait for the screen
        // first.
        return current().getView().findViewById(id);
    }

    static String text(int id) {
        // EditText extends TextView, so this also reads typed fields, as the address test does
        // with edtLocation.
        return ((TextView) view(id)).getText().toString();
    }

    static void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /** Clicks a view of the current screen and waits for the screen it opens. */
    static <T extends Fragment> T open(int id, Class<T> screen) {
        // The click may only post the fragment transaction, so the wait below is needed before the
        // new screen can be read.
        view(id).performClick();
        waitUntil(() -> screen.isInstance(current()) && current().getView() != null);
        return screen.cast(current());
    }

    /** Clicks the view and returns the message of the dialog (GlobalMethods.Dialog) it leads to. */
    static String dialogOnClick(View view) {
        // The dialog shown before the click is kept so the wait cannot return a stale one; the
        // password test clicks the same button seven times and expects a new dialog each time.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        view.performClick();
        // The dialog must be both new and showing, so one that was built but not yet shown is not
        // read.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static String dialogOnClick(int id) {
        return dialogOnClick(view(id));
    }

    /** Taps OK on the message dialog. */
    static void ok() {
        // Tests call this right after dialogOnClick, so the latest alert is the message just read;
        // dismissing it lets the screen move on, which the tests then wait for.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The showing dialog (not a message) that holds the view id, once there is one. */
    static Dialog dialogWith(int id) {
        // A one-element array lets the lambda hand the found dialog out, since it can only capture
        // effectively final locals.
        Dialog[] found = new Dialog[1];
        waitUntil(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Scanning from the newest dialog and stopping at the first showing match means the
            // most recent dialog wins when several hold the id, and dismissed ones are skipped.
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                    found[0] = shown.get(i);
                }
            }
            // Returning false keeps waitUntil polling until such a dialog is shown.
            return found[0] != null;
        });
        return found[0];
    }

    /** The confirm button of the app's confirmation dialogs (dialog_common_message). */
    static void confirm() {
        // The click target is the view with id txt_cancel. Logout, account removal and address
        // deletion all pass their confirmation through it.
        dialogWith(R.id.txt_cancel).findViewById(R.id.txt_cancel).performClick();
    }

    static RecyclerView list(int id, int rows) {
        RecyclerView list = (RecyclerView) view(id);
        // Checking both the adapter count and the child count ensures the rows are laid out as
        // views, so getChildAt can be used right after this returns.
        waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null
                && list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return list;
    }

    /** Calls the backend replacement directly (form body or query); returns its JSON reply. */
    static JsonObject api(String method, String path, String form) {
        try {
            // Reading base_url from the app's resources points these calls at the same server the
            // app talks to.
            String base = app.getString(R.string.base_url);
            boolean query = method.equals("GET");
            // For GET the form becomes the query string, and an empty form adds no "?"; profile(),
            // for example, requests base + "account/display-profile?user_id=CON1&type=consumer".
            HttpURLConnection c = (HttpURLConnection) new URL(base + path + (query && !form.isEmpty() ? "?" + form : "")).openConnection();
            c.setRequestMethod(method);
            if (!query) {
                c.setDoOutput(true);
                // Other methods send the form as the request body, written as given without any
                // URL encoding.
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            // For a status of 400 or more the body comes from the error stream, so an error reply
            // still yields its JSON instead of an IOException from getInputStream.
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                // The reply must be a JSON object; anything else throws and ends in the
                // AssertionError below.
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            // Any I/O or parsing failure becomes an AssertionError, so callers need no checked
            // exceptions and the test simply fails.
            throw new AssertionError(e);
        }
    }

    /** The seeded customer as the server has it now. */
    static JsonObject profile() {
        return api("GET", "account/display-profile", "user_id=CON1&type=consumer").getAsJsonObject("payload");
    }

    static void assertSignedOutTo(String toast) {
        // getNextStartedActivity takes the next recorded start off the queue; if nothing was
        // started it returns null and the next line throws.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals("", Utility.getStringSharedPreferences(app, "is_Login"));
        assertEquals("", Utility.getStringSharedPreferences(app, "USERID"));
    }

    @Test
    public void profileShowsTheServersCustomer() {
        accountTab();
        // The country code and number are joined with a single space.
        assertEquals("+52 5512345678", text(R.id.txt_user_num));
        assertEquals("demo@zass.test", text(R.id.txt_user_email));
        // Only the suffix is checked, because the text before " : " is a label.
        assertTrue(text(R.id.tvPromocode).endsWith(" : DEMO01"));
        // Checked with the register type set to "email" by signIn.
        assertEquals(View.VISIBLE, view(R.id.ll_password_all).getVisibility());
        // getCreatedFromResId tells which drawable resource the switch image was built from;
        // notifications start switched on.
        assertEquals(R.drawable.ic_switch_on, shadowOf(((ImageView) view(R.id.img_switch_notifications)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void editedNameIsSavedAndShownInTheSideMenu() {
        accountTab();
        open(R.id.txt_edit_profile, EditProfileFrag.class);
        type(R.id.edt_name, "Ana Maria");
        // dialogOnClick returns only once the success dialog shows, so the profile read below
        // happens after the save.
        assertEquals("MSG_PROFILE_UPDATE_SUCCESSFULLY", dialogOnClick(R.id.txt_update_profile));
        assertEquals("Ana Maria", profile().get("name").getAsString());
        // The side-menu name lives on the activity, outside the current fragment.
        assertEquals("Ana Maria", ((TextView) activity.findViewById(R.id.tv_reside_name)).getText().toString());
        ok();
        // After OK the app returns to the account tab, and the wait covers the header being
        // rebound with the new name.
        waitUntil(() -> current() instanceof AccountFrag && current().getView() != null && text(R.id.txt_user_name).equals("Ana Maria"));
    }

    @Test
    public void pickedPhotoIsUploadedAsTheProfilePhoto() throws Exception {
        accountTab();
        open(R.id.txt_edit_profile, EditProfileFrag.class);
        // Tapping the photo opens a picker dialog that has a gallery option.
        view(R.id.img_user).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.image_picker_gallery) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.image_picker_gallery).performClick();
        // The recorded intent is kept because receiveResult below must be given the same one to
        // route the result back.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // A small file in the app cache stands in for the picked image and is delivered as a file
        // URI.
        File photo = new File(app.getCacheDir(), "picked.png");
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        Files.write(photo.toPath(), png);
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // receiveResult hands the activity the result as if the picker had returned this file.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload is asynchronous, so the test waits for a new alert rather than reading the
        // old one.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        assertEquals("MSG_PROFILE_PHOTO_UPDATED_SUCCESSFULLY", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        String url = profile().get("profile_photo").getAsString();
        assertEquals(url, Utility.getStringSharedPreferences(app, "USERPROFILEPHOTO"));
        try (InputStream in = new URL(url).openStream()) {
            // ISO_8859_1 maps each byte to exactly one char, so comparing the strings compares the
            // uploaded and downloaded bytes one for one.
            assertEquals(new String(png, StandardCharsets.ISO_8859_1), new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
        }
    }

    @Test
    public void mobileNumberChangesAfterTheSmsCode() {
        accountTab();
        open(R.id.txt_edit_profile, EditProfileFrag.class);
        open(R.id.llMobileNumber, EditMobileNumberFragment.class);
        type(R.id.edt_number, "5522223333");
        view(R.id.txt_update).performClick();
        // Update opens a verification dialog; the test taps txt_verify_now without typing anything
        // into it.
        Dialog verify = dialogWith(R.id.txt_verify_now);
        assertEquals("MSG_MOBILE_NUMBER_UPDATED_SUCCESSFULLY", dialogOnClick(verify.findViewById(R.id.txt_verify_now)));
        assertEquals("5522223333", profile().get("mobile").getAsString());
        assertEquals("5522223333", Utility.getStringSharedPreferences(app, "USERMOBILENO"));
        ok();
        // Dismissing the success message returns to the edit-profile screen.
        waitUntil(() -> current() instanceof EditProfileFrag);
    }

    @Test
    public void deletedAccountIsGoneAndTheAppSignsOut() {
        accountTab();
        open(R.id.txt_edit_profile, EditProfileFrag.class);
        view(R.id.ll_remove_account).performClick();
        // Removing the account asks for confirmation first.
        confirm();
        // Sign-out ends by finishing the activity, so finishing marks that the whole flow has run.
        waitUntil(() -> activity.isFinishing());
        assertSignedOutTo("MSG_ACCOUNT_REMOVED_SUCCESSFULLY");
        // The server's JSON status for the removed customer is "404", read through the
        // error-stream branch of api when the HTTP status is also an error.
        assertEquals("404", api("GET", "account/display-profile", "user_id=CON1&type=consumer").get("status").getAsString());
    }

    @Test
    public void logOutEndsTheSessionAndOpensSignIn() {
        accountTab();
        // In the account tab img2 starts logout; the same id clears the list on the notifications
        // screen.
        view(R.id.img2).performClick();
        confirm();
        waitUntil(() -> activity.isFinishing());
        assertSignedOutTo("LBL_LOGOUT_SUCCESSFULLY");
    }

    @Test
    public void changedPasswordSignsIn() {
        accountTab();
        open(R.id.ll_password, ChangePasswordFrag.class);
        // demo1234 is the seeded password, as the sign-in check in the next test confirms.
        type(R.id.edt_old_password, "demo1234");
        type(R.id.edt_new_password, "fresh5678");
        type(R.id.edt_confirm_password, "fresh5678");
        assertEquals("LBL_YOUR_PASSWORD_HAS_BEEN_RESET_SUCCESSFULLY", dialogOnClick(R.id.txt_update_password));
        // The server accepts a sign-in with the new password.
        assertEquals("200", api("POST", "auth/consumer/sign-in", "email=demo@zass.test&password=fresh5678").get("status").getAsString());
        ok();
        waitUntil(() -> current() instanceof AccountFrag);
    }

    @Test
    public void passwordChangeRefusesBadInputAndAWrongOldPassword() {
        accountTab();
        open(R.id.ll_password, ChangePasswordFrag.class);
        // Each step fills or corrects one more field, so each click reaches the next check in
        // turn: old password empty, too short ("demo1" has 5 characters), new password empty, too
        // short ("fresh"), confirmation empty, confirmation different, then the server.
        assertEquals("MSG_ENTER_PASSWORD", dialogOnClick(R.id.txt_update_password));
        type(R.id.edt_old_password, "demo1");
        assertEquals("MSG_PASSWORD_SIX_DIGIT_VAL", dialogOnClick(R.id.txt_update_password));
        type(R.id.edt_old_password, "demo4321");
        assertEquals("MSG_ENTER_NEW_PASSWORD", dialogOnClick(R.id.txt_update_password));
        type(R.id.edt_new_password, "fresh");
        assertEquals("MSG_PASSWORD_SIX_DIGIT_VAL", dialogOnClick(R.id.txt_update_password));
        type(R.id.edt_new_password, "fresh5678");
        assertEquals("MSG_ENTER_CONFIRM_PASSWORD", dialogOnClick(R.id.txt_update_password));
        type(R.id.edt_confirm_password, "fresh5679");
        assertEquals("MSG_CONFIRM_PASSWORD_SHOULD_SAME_PASSWORD", dialogOnClick(R.id.txt_update_password));
        type(R.id.edt_confirm_password, "fresh5678");
        // The last message is the server's own text, not a label key, so all local checks passed.
        assertEquals("The old password is wrong", dialogOnClick(R.id.txt_update_password));
        // The old password still signs in, so the refused change left the server unchanged.
        assertEquals("200", api("POST", "auth/consumer/sign-in", "email=demo@zass.test&password=demo1234").get("status").getAsString());
    }

    /** The saved addresses as the server has them. */
    static JsonArray addresses() {
        // The list is fetched with a POST and request_type=list, not a GET.
        return api("POST", "consumer/manage-delivery-address", "consumer_id=CON1&request_type=list").getAsJsonArray("payload");
    }

    @Test
    public void addressIsAddedEditedAndDeleted() {
        accountTab();
        open(R.id.ll_shipping, ShippingFrag.class);
        // The seeded customer starts with no saved addresses.
        waitUntil(() -> view(R.id.llNoData).getVisibility() == View.VISIBLE);

        open(R.id.imgAddAddress, AddressSaveFragment.class);
        type(R.id.edtLocation, "Av. Reforma 222, CDMX");
        // Saving on the location screen moves to AddShippingFrag and carries the typed address
        // over.
        open(R.id.txtSave, AddShippingFrag.class);
        assertEquals("Av. Reforma 222, CDMX", text(R.id.textViewAddress));
        type(R.id.edtHouseFlatNo, "3B");
        type(R.id.edtLandmark, "Near the park");
        // The llHome choice is stored as type "home", as checked below.
        view(R.id.llHome).performClick();
        view(R.id.tvAddAddress).performClick();
        waitUntil(() -> current() instanceof ShippingFrag && current().getView() != null);
        RecyclerView rows = list(R.id.rvShipping, 1);
        // The row joins house number, landmark and location with ", ".
        assertEquals("3B, Near the park, Av. Reforma 222, CDMX", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_address2)).getText().toString());
        assertEquals("home", addresses().get(0).getAsJsonObject().get("type").getAsString());

        // Editing reopens the location screen prefilled with the saved address.
        rows.getChildAt(0).findViewById(R.id.img_edit).performClick();
        waitUntil(() -> current() instanceof AddressSaveFragment && current().getView() != null);
        assertEquals("Av. Reforma 222, CDMX", text(R.id.edtLocation));
        open(R.id.txtSave, AddShippingFrag.class);
        // Choosing llOther with a title stores type "other" and that title.
        view(R.id.llOther).performClick();
        type(R.id.edtOtherTitle, "Gym");
        view(R.id.tvAddAddress).performClick();
        waitUntil(() -> current() instanceof ShippingFrag && current().getView() != null);
        rows = list(R.id.rvShipping, 1);
        // The list shows its last rows until the reloaded ones come.
        RecyclerView edited = rows;
        // rows is reassigned, so the lambda captures the effectively final copy edited.
        waitUntil(() -> ((TextView) edited.getChildAt(0).findViewById(R.id.txt_address1)).getText().toString().equals("Gym"));
        JsonObject saved = addresses().get(0).getAsJsonObject();
        assertEquals("other", saved.get("type").getAsString());
        assertEquals("Gym", saved.get("title").getAsString());

        // Deleting also passes through the confirmation dialog.
        rows.getChildAt(0).findViewById(R.id.ll_delete).performClick();
        confirm();
        waitUntil(() -> view(R.id.llNoData).getVisibility() == View.VISIBLE);
        assertEquals(0, addresses().size());
    }

    @Test
    public void pushNotificationSwitchIsSavedOnTheServer() {
        accountTab();
        ImageView toggle = (ImageView) view(R.id.img_switch_notifications);
        toggle.performClick();
        // The switch image changes only after the server replies, so the test waits before reading
        // the server state.
        waitUntil(() -> shadowOf(toggle.getDrawable()).getCreatedFromResId() == R.drawable.ic_switch_off);
        assertEquals("no", profile().getAsJsonObject("app_settings").get("is_mobile_push_notification").getAsString());
        toggle.performClick();
        waitUntil(() -> shadowOf(toggle.getDrawable()).getCreatedFromResId() == R.drawable.ic_switch_on);
        assertEquals("yes", profile().getAsJsonObject("app_settings").get("is_mobile_push_notification").getAsString());
    }

    @Test
    public void locationSwitchFlips() {
        accountTab();
        ImageView toggle = (ImageView) view(R.id.img_switch_location);
        toggle.performClick();
        // Checked right after the click with no wait, so this switch flips synchronously and
        // nothing here involves the server.
        assertEquals(R.drawable.ic_switch_off, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        toggle.performClick();
        assertEquals(R.drawable.ic_switch_on, shadowOf(toggle.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void languageChosenInTheProfileRelabelsTheApp() {
        accountTab();
        // Two items go into the cart on the server behind the app's back; the cart bar stays GONE
        // until the app reloads the cart.
        api("POST", "cart/add-to-cart/consumer", "consumer_id=CON1&item_id=I112&qty=2");
        assertEquals(View.GONE, activity.findViewById(R.id.llCartNavigate).getVisibility());
        // The picker opens once the language list has come; the profile awaited above may come first.
        waitUntil(() -> {
            view(R.id.llLanguage).performClick();
            return ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.rvLanguage) != null;
        });
        RecyclerView languages = (RecyclerView) dialogWith(R.id.rvLanguage).findViewById(R.id.rvLanguage);
        // Two languages are listed, and the second row is chosen.
        waitUntil(() -> languages.getChildCount() == 2);
        languages.getChildAt(1).findViewById(R.id.llLanguage).performClick();
        // The account title changing marks the point where the relabeling has reached the current
        // screen.
        waitUntil(() -> text(R.id.txt_profile_title).equals("Perfil"));
        assertEquals("es", Utility.getLanguageString(app, "LANGUAGE_CODE"));
        assertEquals("Español", text(R.id.txtSelectedLanguage));
        assertEquals("es", profile().get("lang_code").getAsString());
        // The tab label and the first side-menu item are checked as well, because they live
        // outside the fragment.
        TextView accountTabLabel = MainActivity.tab_main.getTabAt(3).getCustomView().findViewById(R.id.txt_tab);
        assertEquals("Cuenta", accountTabLabel.getText().toString());
        ViewGroup menu = activity.findViewById(R.id.ll_reside_menu);
        assertEquals("Explorar", ((TextView) menu.getChildAt(0)).getText().toString());
        // After the language change the app fetches the cart again, so the bar appears with the
        // two items added above.
        waitUntil(() -> activity.findViewById(R.id.llCartNavigate).getVisibility() == View.VISIBLE);
        assertEquals("2", ((TextView) activity.findViewById(R.id.txt_num_dishes)).getText().toString());
    }

    @Test
    public void notificationsAreListedAndCleared() {
        accountTab();
        open(R.id.ll_notifications, NotificationsFragment.class);
        // The seeded customer has exactly one notification.
        RecyclerView rows = list(R.id.rvNotifications, 1);
        assertEquals("Use WELCOME10 for 10% off your next order",
                ((TextView) rows.getChildAt(0).findViewById(R.id.tvNotificationDescription)).getText().toString());
        // Here img2 clears every notification.
        view(R.id.img2).performClick();
        waitUntil(() -> view(R.id.llEmptyNotification).getVisibility() == View.VISIBLE);
        // The server list is empty afterwards, so the clear was saved and not only hidden.
        assertEquals(0, api("POST", "notification/manage-notifications", "user_id=CON1&request_type=list").getAsJsonArray("payload").size());
    }

    @Test
    public void deliveryLocationIsChosenFromTheProfile() {
        accountTab();
        open(R.id.ll_location, LocationFragment.class);
        open(R.id.txt_change_location, AddressSaveFragment.class);
        type(R.id.edtLocation, "Calle Madero 10, CDMX");
        // Opened from the location screen, saving returns to LocationFragment instead of moving on
        // to AddShippingFrag as in the address test.
        view(R.id.txtSave).performClick();
        waitUntil(() -> current() instanceof LocationFragment && current().getView() != null);
        assertEquals("Calle Madero 10, CDMX", text(R.id.txt_address));
        // Choosing a location sets this preference to "true".
        assertEquals("true", Utility.getStringSharedPreferences(app, "USERSELECTEDADDRESSBOOLEAN"));
    }
}
