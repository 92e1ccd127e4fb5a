package zass.clientes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import zass.clientes.backend.Backend;
import zass.clientes.utils.Utility;

/**
 * What the job tests share: the backend replacement on this machine, fresh for each test, and
 * running the main looper while the app's calls are answered on other threads.
 */
public final class AppHarness {

    /** The app's io work (its calls) started and not yet done. */
    private static final AtomicInteger ioWork = new AtomicInteger();

    /**
     * Starts (or resets) the backend replacement, and signs the app's package as an install
     * would (SplashActivity logs the signature's hash).
     */
    public static void startBackend() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Backend.start(Uri.parse(context.getString(R.string.base_url)).getPort());
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(work -> {
            ioWork.incrementAndGet();
            io.scheduleDirect(() -> {
                try {
                    work.run();
                } finally {
                    ioWork.decrementAndGet();
                }
            });
        }));
        Backend.reset();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .signatures = new Signature[]{new Signature("0102")};
    }

    /**
     * Lets the app's calls that a test leaves running end while its main looper is still there:
     * the server would otherwise apply them after the next test's reset, and their replies reach
     * the next test's screens.
     */
    public static void endCalls() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (ioWork.get() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
    }

    /** English as the chosen language, each given label reading as its own key. */
    public static void labelsReadAsKeys(Context context, String... keys) {
        Utility.putLanguageString(context, "LANGUAGE_CODE", "en");
        for (String key : keys) {
            Utility.putLanguageString(context, key, key);
        }
    }

    /**
     * Runs the main looper, its clock following real time, until the condition holds, or fails
     * after 30 seconds.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start another one, and starts that one the same way. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (!started[0].getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + started[0].getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }
}
