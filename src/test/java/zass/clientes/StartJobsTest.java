/*
 * Robolectric tests for the first screens: the splash, which waits for labels and routes when its
 * video completes, the language list, and the intro's two buttons. Each test starts the backend
 * through AppHarness and ends its calls afterwards, and the video's end is fired through its
 * shadow instead of playing it.
 */
package zass.clientes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static zass.clientes.AppHarness.click;
import static zass.clientes.AppHarness.next;
import static zass.clientes.AppHarness.waitUntil;

import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zass.clientes.utils.Utility;
import zass.clientes.view.activities.IntroActivity;
import zass.clientes.view.activities.LanguageSelectionActivity;
import zass.clientes.view.activities.MainActivity;
import zass.clientes.view.activities.SignInActivity;
import zass.clientes.view.activities.SplashActivity;

/** A1-A3: the launcher, the language choice and the intro. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Before
    public void setUp() throws Exception {
        AppHarness.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.endCalls();
    }

    @Test
    public void launchLoadsLabelsAndRoutesAfterTheVideo() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // LBL_OK reads non-empty only after the labels are stored, so routing is triggered only
        // after that.
        waitUntil(() -> !Utility.getLanguageString(splash, "LBL_OK").isEmpty());
        VideoView video = splash.findViewById(R.id.myvideoview);
        // Calls the completion listener the splash registered, with a null player, as if the video
        // had finished.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        // With no stored sign-in or language, the splash routes to language selection.
        assertNotNull(next(splash, LanguageSelectionActivity.class));
    }

    @Test
    public void signedInUserWithALanguageGoesStraightToMain() {
        // Built without setup only to have a context for writing preferences before the real
        // splash is created.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        Utility.setStringSharedPreference(splash, "is_Login", "true");
        Utility.putLanguageString(splash, "LANGUAGE_CODE", "en");
        // A second splash, set up after the preferences are written, routes by the signed-in state
        // and language.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        VideoView video = splash.findViewById(R.id.myvideoview);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertNotNull(next(splash, MainActivity.class));
        // The Cloudinary config holds no API secret once MainActivity has started.
        assertNull(MainActivity.cloudinary.config.apiSecret);
    }

    @Test
    public void choosingALanguageStoresItsLabelsAndOpensTheIntro() {
        LanguageSelectionActivity activity = Robolectric.buildActivity(LanguageSelectionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvLanguage);
        // Both languages must be bound as child rows before the second row can be clicked.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        // The second row is expected to be Spanish, as the checks below show.
        list.getChildAt(1).findViewById(R.id.llMainLanguage).performClick();
        IntroActivity intro = next(activity, IntroActivity.class);
        assertEquals("es", Utility.getLanguageString(intro, "LANGUAGE_CODE"));
        assertEquals("Aceptar", Utility.getLanguageString(intro, "LBL_OK"));
    }

    @Test
    public void introLeadsToGuestBrowsingOrToSignIn() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        click(intro, R.id.txt_start_now);
        assertNotNull(next(intro, MainActivity.class));
        // A new intro is built for the second button, since the first already moved on to
        // MainActivity.
        intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        click(intro, R.id.txt_login_register);
        assertNotNull(next(intro, SignInActivity.class));
    }
}
