/*
 * Runs the app end to end under Robolectric with native graphics, stepping through four screens.
 * At each step AppHarness.next waits for the previous activity to start the next one, the test
 * drives that screen with a click or callback, and show renders its decor view to a PNG and prints
 * the path. The backend must be started first so the app's calls are answered locally.
 */
package zass.clientes;

import static org.robolectric.Shadows.shadowOf;
import static zass.clientes.AppHarness.next;
import static zass.clientes.AppHarness.waitUntil;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import zass.clientes.view.activities.IntroActivity;
import zass.clientes.view.activities.LanguageSelectionActivity;
import zass.clientes.view.activities.MainActivity;
import zass.clientes.view.activities.SplashActivity;

/**
 * The start (README): the backend replacement, then the app from its launcher in its host,
 * Robolectric, going the way a new user goes: the splash video ends, the first language is
 * chosen, the intro's "explore" opens the main screen. Each screen reached is printed and drawn
 * to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHarness.startBackend();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash);
        VideoView video = splash.findViewById(R.id.myvideoview);
        // Calling the completion listener directly ends the video at once, which lets the splash
        // start the next screen.
        shadowOf(video).getOnCompletionListener().onCompletion(null);

        LanguageSelectionActivity languages = next(splash, LanguageSelectionActivity.class);
        RecyclerView list = languages.findViewById(R.id.rvLanguage);
        // The language list fills in asynchronously, so the main looper runs until a row exists
        // before the first row is clicked.
        waitUntil(() -> list.getChildCount() > 0);
        show(languages);
        list.getChildAt(0).findViewById(R.id.llMainLanguage).performClick();

        IntroActivity intro = next(languages, IntroActivity.class);
        show(intro);
        intro.findViewById(R.id.txt_start_now).performClick();

        MainActivity main = next(intro, MainActivity.class);
        // A condition that is already true still runs the main looper once for 20 ms, letting
        // pending main-thread work settle before drawing.
        waitUntil(() -> true);
        show(main);
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size; a width or height of zero would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Files are named after the activity class, so a rerun overwrites the previous image.
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen reached: " + activity.getClass().getSimpleName() + " (" + file + ")");
    }
}
