package zass.clientes.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import zass.clientes.R;
import zass.clientes.view.MyApp;

/**
 * The loading dialog shown while a request runs. One dialog is shared by every instance: show()
 * replaces the one showing and getDialog().dismiss() closes it.
 */
public class CustomProgressBar {

    private static Dialog dialog;

    public static void show(Context context) {
        show(context, "");
    }

    public static void show(Context context, String message) {
        // Dismisses the old dialog before the field is overwritten. Otherwise it would stay on
        // screen with nothing left to close it.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new SafeDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_progress_bar_dialog);
        if (dialog.getWindow() != null) {
            // A transparent window background, so only the layout's own shapes show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        TextView txtMessage = dialog.findViewById(R.id.custom_progress_bar_message);
        txtMessage.setText(message);
        txtMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        dialog.setCancelable(false);
        // A finishing Activity can't host a new window. The dialog still becomes the current one
        // but is never shown, and dismissing it later does nothing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // show() can still throw when the window token is already gone. It is logged so the screen
        // doesn't crash over a spinner.
        try {
            dialog.show();
        } catch (RuntimeException e) {
            Log.e("CustomProgressBar", "progress dialog not shown", e);
        }
    }

    /**
     * The current dialog; before the first show(), one that was never shown.
     */
    public static Dialog getDialog() {
        if (dialog == null) {
            // Lets callers call getDialog().dismiss() before any show() without a null check. The
            // dialog is built on the application context and never shown.
            dialog = new SafeDialog(MyApp.myAppcontext);
        }
        return dialog;
    }

    /**
     * A dismiss that arrives after its window is gone (screen closed) is ignored.
     */
    private static class SafeDialog extends Dialog {

        SafeDialog(Context context) {
            super(context);
        }

        @Override
        public void dismiss() {
            try {
                // Dismissing after the window was removed throws. That case is logged and skipped.
                super.dismiss();
            } catch (RuntimeException e) {
                Log.e("CustomProgressBar", "progress dialog already gone", e);
            }
        }
    }
}
