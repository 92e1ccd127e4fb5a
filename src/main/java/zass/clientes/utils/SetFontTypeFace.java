/*
 * Hands out shared Typeface objects for five text weights drawn from three asset files. Each
 * public method delegates to get, which reads a static map keyed by asset path and loads a face
 * only on its first request. A face that fails to load is replaced by a system face, and that
 * fallback is cached as well.
 */
package zass.clientes.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's text faces, loaded once from assets/fonts and cached. Medium shares the regular file
 * and Semibold the bold one.
 */
public class SetFontTypeFace {

    private static final String REGULAR = "fonts/SFProText-Regular.ttf";
    private static final String BOLD = "fonts/SFProText-Bold.ttf";
    private static final String LIGHT = "fonts/SFProText-Light.ttf";

    private static final Map<String, Typeface> cache = new HashMap<>();

    public static Typeface setSFProTextRegular(Context context) {
        return get(context, REGULAR, Typeface.NORMAL);
    }

    public static Typeface setSFProTextMedium(Context context) {
        return get(context, REGULAR, Typeface.NORMAL);
    }

    public static Typeface setSFProTextSemibold(Context context) {
        return get(context, BOLD, Typeface.BOLD);
    }

    public static Typeface setSFProTextBold(Context context) {
        return get(context, BOLD, Typeface.BOLD);
    }

    public static Typeface setSFProTextLight(Context context) {
        return get(context, LIGHT, Typeface.NORMAL);
    }

    /**
     * Synchronized so that concurrent first requests load each asset only once. The application
     * context keeps the static cache from holding on to an Activity. fallbackStyle matters only
     * when loading fails.
     */
    private static synchronized Typeface get(Context context, String asset, int fallbackStyle) {
        Typeface typeface = cache.get(asset);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), asset);
            } catch (RuntimeException e) {
                Log.e("SetFontTypeFace", "font " + asset + " not loaded", e);
                typeface = Typeface.defaultFromStyle(fallbackStyle);
            }
            // The fallback is cached too, so a missing file is tried once and later calls return
            // the system face without retrying.
            cache.put(asset, typeface);
        }
        return typeface;
    }
}
