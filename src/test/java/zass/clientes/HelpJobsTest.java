/*
 * Robolectric tests that drive MainActivity's help screens against the backend started in setUp.
 * Each test reaches the FAQ category list through the side menu, then follows one path: an FAQ
 * answer page and its download, the feedback form, the contact message, or the support call. The
 * helpers share the activity field, which openHelp sets, and current() reads the fragment in
 * main_frame, so each step can wait on a screen change with waitUntil. What the app sent is
 * checked by reading the backend's stored feedback over HTTP through feedback() and get(). Tests
 * acting as CON1 call signIn before openHelp; the guest test skips it.
 */
package zass.clientes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zass.clientes.AppHarness.waitUntil;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;
import zass.clientes.view.fragments.ContactUsFragment;
import zass.clientes.view.fragments.FAQDetailFragment;
import zass.clientes.view.fragments.FAQWebViewFragment;
import zass.clientes.view.fragments.FaqCategoryFragment;
import zass.clientes.view.fragments.FeedbackFragment;

/** H1-H4: FAQ, feedback, contact message and support call, from MainActivity's side menu. */
@RunWith(RobolectricTestRunner.class)
public class HelpJobsTest {

    /**
     * The Robolectric application used for preference writes, permission grants, system services
     * and the base_url lookup.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openHelp, directly or through openContactUs; every helper that finds views or
     * fragments reads it, so that call must come first in each test.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Starts the backend that feedback() and get() read from; tearDown pairs it with
        // AppHarness.endCalls.
        AppHarness.startBackend();
        // Each label reads as its key, so dialogs and toasts can be checked by key.
        AppHarness.labelsReadAsKeys(app, "MSG_FAQ_DOWNLOADED_SUCCESSFULLY", "MSG_STRORAGE_PERMISSION_REQUIRE", "MSG_PLEASE_ENTER_MESSAGE", "LBL_YOUR_MSG_SUBMITTED_SUCCESSFULLY");
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.endCalls();
    }

    @Test
    public void guestBrowsesFaqToAnAnswerPageAndDownloadsIt() throws Exception {
        openHelp();
        // Without a signed-in user, the row that holds the feedback and contact links stays
        // hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.llFeedbackContactUs).getVisibility());
        // Opens the first of the three FAQ categories; clickRow waits until exactly 3 rows are
        // bound before it clicks.
        clickRow(R.id.rv_faq, 3, 0);
        waitUntil(() -> current() instanceof FAQDetailFragment);
        // Then the first of that category's two questions.
        clickRow(R.id.rv_faqdetail, 2, 0);
        waitUntil(() -> current() instanceof FAQWebViewFragment);

        // The answer page is checked by the URL the WebView last loaded, and that URL is then
        // fetched from the backend to check its text.
        WebView web = current().getView().findViewById(R.id.webview_faq);
        String link = shadowOf(web).getLastLoadedUrl();
        assertTrue(link, link.endsWith("/api/common/faq-answer/Q1?code=en"));
        assertTrue(get(link).contains("Open Orders and tap the current order"));

        // A storage request dismissed with no answer counts as refused.
        shadowOf(web).getDownloadListener().onDownloadStart(link, "", "", "text/html", 0);
        // Reuses the request code of the request that the download listener just made, with empty
        // arrays, so the activity's result handler sees no grant.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        assertEquals("MSG_STRORAGE_PERMISSION_REQUIRE", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // With storage granted, the same download call now queues the file instead of asking
        // again.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(web).getDownloadListener().onDownloadStart(link, "", "", "text/html", 0);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // An empty Query matches every entry, so a count of 1 also shows that the refused attempt
        // queued nothing.
        Cursor queued = downloads.query(new DownloadManager.Query());
        assertEquals(1, queued.getCount());
        queued.moveToFirst();
        assertEquals(link, queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
        assertEquals("MSG_FAQ_DOWNLOADED_SUCCESSFULLY", ShadowToast.getTextOfLatestToast());
        // After queueing, the app goes back from the answer page to the question list.
        waitUntil(() -> current() instanceof FAQDetailFragment);
    }

    @Test
    public void userSendsAppFeedbackChosenOnTheSeekBar() throws Exception {
        signIn();
        openHelp();
        activity.findViewById(R.id.tvFeedback).performClick();
        waitUntil(() -> current() instanceof FeedbackFragment);
        SeekBar bar = activity.findViewById(R.id.seekbarRating);
        // Waits until the bar has a maximum of 4, which gives five positions (0 to 4), before
        // moving it.
        waitUntil(() -> bar.getMax() == 4);
        // Progress 3 is the fourth position; the assertions below show it reads "Good" and is sent
        // with category FB4.
        bar.setProgress(3);
        assertEquals("Good", ((TextView) activity.findViewById(R.id.tvRatingStatus)).getText().toString());
        activity.findViewById(R.id.tvSubmit).performClick();
        // A successful submit returns to the FAQ category list.
        waitUntil(() -> current() instanceof FaqCategoryFragment);

        // Read back from the backend: exactly one stored entry, carrying the user, the chosen
        // category and its label.
        JsonArray stored = feedback();
        assertEquals(1, stored.size());
        JsonObject f = stored.get(0).getAsJsonObject();
        assertEquals("CON1", f.get("user_id").getAsString());
        assertEquals("FB4", f.get("feedback_category_id").getAsString());
        assertEquals("Good", f.get("feedback").getAsString());
    }

    @Test
    public void userSendsAMessageToSupportButNotAnEmptyOne() throws Exception {
        openContactUs();
        // An empty message field only raises the alert; feedback() below stays empty, so nothing
        // was sent.
        activity.findViewById(R.id.btnSubmitIssue).performClick();
        assertEquals("MSG_PLEASE_ENTER_MESSAGE", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(0, feedback().size());

        ((EditText) activity.findViewById(R.id.edtIssue)).setText("My order came cold");
        activity.findViewById(R.id.btnSubmitIssue).performClick();
        // Until the backend answers, the latest dialog is the closed empty-message alert, so the
        // wait needs both isShowing and the success text.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "LBL_YOUR_MSG_SUBMITTED_SUCCESSFULLY".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // The message lands in the same store as the rating form; since nothing was sent before,
        // it is entry 0.
        JsonObject f = feedback().get(0).getAsJsonObject();
        assertEquals("CON1", f.get("user_id").getAsString());
        assertEquals("My order came cold", f.get("feedback").getAsString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the success dialog returns to the FAQ category list.
        waitUntil(() -> current() instanceof FaqCategoryFragment);
    }

    @Test
    public void userCallsSupportOnceCallPermissionIsGranted() {
        // openContactUs waits for the support number to load; the dial intent reuses that number.
        openContactUs();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.tvCallSupportLBL).performClick();
        // CALL_PHONE is not granted yet, so the tap starts the system permission request rather
        // than a call.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // Grants the permission in the shadow app, then reports the grant under the same request
        // code so the activity's handler places the call.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number shown on the contact screen, passed as a tel: URI with its spaces kept.
        assertEquals("tel:+52 55 1000 2000", call.getData().toString());
    }

    /**
     * Writes the session flag and the user id that the app reads for a signed-in user; CON1 is the
     * user whose stored feedback the tests check.
     */
    private void signIn() {
        Utility.setStringSharedPreference(app, "is_Login", "true");
        Utility.setStringSharedPreference(app, "USERID", "CON1");
    }

    /** Opens MainActivity and taps the side menu's FAQ entry (its last entry). */
    private void openHelp() {
        // setup() takes the activity through create, start and resume, so the menu views exist
        // before they are clicked.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // resideMenu is static on MainActivity; it is opened before its entries are clicked.
        MainActivity.resideMenu.openMenu(0);
        ViewGroup entries = activity.findViewById(R.id.ll_reside_menu);
        entries.getChildAt(entries.getChildCount() - 1).performClick();
        waitUntil(() -> current() instanceof FaqCategoryFragment);
    }

    /**
     * Signs in as CON1, opens help, taps Contact Us and waits until the support number from the
     * backend is displayed.
     */
    private void openContactUs() {
        signIn();
        openHelp();
        activity.findViewById(R.id.tvContactUs).performClick();
        waitUntil(() -> current() instanceof ContactUsFragment);
        TextView number = activity.findViewById(R.id.tvContactNumber);
        waitUntil(() -> number.getText().toString().equals("+52 55 1000 2000"));
    }

    private Fragment current() {
        // The fragment in main_frame, or null if none has been added; every screen change in these
        // tests is detected through it.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    /**
     * Waits until the current fragment's list reports exactly rows items and has as many laid-out
     * children, then clicks child row; checking both keeps the click from landing before the views
     * are bound.
     */
    private void clickRow(int listId, int rows, int row) {
        RecyclerView list = current().getView().findViewById(listId);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        list.getChildAt(row).performClick();
    }

    /** The feedback and messages the backend has stored. */
    private JsonArray feedback() throws Exception {
        // Reads admin/feedback under base_url and returns its payload array, which holds every
        // stored entry.
        return JsonParser.parseString(get(app.getString(R.string.base_url) + "admin/feedback"))
                .getAsJsonObject().getAsJsonArray("payload");
    }

    /**
     * Reads the whole response body as UTF-8 and closes the stream; a failed request surfaces to
     * the test as an exception.
     */
    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
