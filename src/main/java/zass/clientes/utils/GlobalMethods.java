package zass.clientes.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cloudinary.Cloudinary;
import com.cloudinary.Transformation;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import zass.clientes.R;
import zass.clientes.view.MyApp;

public class GlobalMethods {

    /**
     * Google API keys downloaded at launch (or the bundled ones); getRandomApiKey picks one.
     */
    public static List<String> googleApiKeyList = new ArrayList<>();

    /**
     * OK handler of the message dialog last shown. Callers assign it right after Dialog(..)
     * returns; it is read when OK is tapped and used once.
     */
    public static DialogListner listner;

    public interface DialogListner {
        void setOkClick();
    }

    /**
     * One-button message dialog. Without an Activity (the application context) the message is
     * shown as a toast.
     */
    public static void Dialog(Context context, String message, String okText) {
        // Cleared before showing, so a handler set for an earlier dialog cannot fire for this one;
        // callers assign listner after this call.
        listner = null;
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                        // Cleared before the call, so a handler that opens another dialog and sets
                        // a new listner keeps it.
                        DialogListner okListener = listner;
                        listner = null;
                        if (okListener != null) {
                            okListener.setOkClick();
                        }
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Shows the server's message of an error body {"error":{"message":"..."}}, or the generic
     * server-problem label when the body has none.
     */
    public static void errorResponseMsg(Context context, String errorBody, String okText) {
        String message = "";
        try {
            // A malformed or null body falls to the catch; a body without "error" leaves the
            // message empty.
            JSONObject error = new JSONObject(errorBody).optJSONObject("error");
            if (error != null) {
                message = error.optString("message", "");
            }
        } catch (Exception e) {
            message = "";
        }
        if (TextUtils.isEmpty(message)) {
            message = Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM");
        }
        Dialog(context, message, okText);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view still supplies a window token for hiding the
            // keyboard.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Loads a remote URL or a local file path into the view; an empty url shows the placeholder.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        if (imageView == null) {
            return;
        }
        // Glide is bound to the application context, so a load is not tied to an Activity's
        // lifecycle.
        Context appContext = context.getApplicationContext();
        if (TextUtils.isEmpty(url)) {
            // Clears any pending load so a late result cannot replace the placeholder, for example
            // in recycled rows.
            Glide.with(appContext).clear(imageView);
            imageView.setImageResource(placeholder);
            return;
        }
        Glide.with(appContext).load(url).placeholder(placeholder).error(error).into(imageView);
    }

    /**
     * Cloudinary URL of the file scaled and cropped to width x height. A full http(s) URL is
     * returned as it is.
     */
    public static String getCloudinaryImage(Cloudinary cloudinary, String fileName, int width, int height) {
        // No Cloudinary instance or an empty name returns the name unchanged, so null stays null.
        if (cloudinary == null || TextUtils.isEmpty(fileName)) {
            return fileName;
        }
        return cloudinary.url().transformation(new Transformation().width(width).height(height).crop("fill")).generate(fileName);
    }

    /**
     * Last segment of a URL or path ("" for null).
     */
    public static String getFileName(String url) {
        if (url == null) {
            return "";
        }
        // With no slash lastIndexOf gives -1 and the whole text is returned; "a/b.png" gives
        // "b.png".
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * One of the Google API keys, chosen at random; the bundled key while the list is empty.
     */
    public static String getRandomApiKey() {
        if (googleApiKeyList.isEmpty()) {
            // Returns "" while MyApp.myAppcontext is still null.
            return MyApp.myAppcontext != null ? MyApp.myAppcontext.getString(R.string.placekey) : "";
        }
        return googleApiKeyList.get(new Random().nextInt(googleApiKeyList.size()));
    }

    /**
     * Re-formats a date text; a text that does not parse with inPattern is returned unchanged.
     */
    public static String changeDateFormat(String date, String inPattern, String outPattern) {
        // Null input returns "" rather than the input, unlike a parse failure.
        if (date == null) {
            return "";
        }
        try {
            // Locale.US keeps month names, day names and digits in English whatever the device
            // locale.
            return new SimpleDateFormat(outPattern, Locale.US).format(new SimpleDateFormat(inPattern, Locale.US).parse(date));
        } catch (Exception e) {
            return date;
        }
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    private static Activity findActivity(Context context) {
        // Unwraps wrappers such as themed contexts until an Activity is found; the application
        // context ends in null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
