/*
 * Stand-in for cards.pay.paycardsrecognizer.sdk.ScanCardIntent (PayCards camera card scanner),
 * which the registry does not serve. Written for this app from its callers, not from the library.
 * An Intent for the stand-in ScanCardActivity, made with new ScanCardIntent.Builder(context).build().
 * There is no camera scanner behind it: that activity ends at once with RESULT_CANCELED, so a scan
 * returns no card. No scan options, since the app sets none.
 */
package cards.pay.paycardsrecognizer.sdk;

import android.content.Context;
import android.content.Intent;

public class ScanCardIntent extends Intent {

    private ScanCardIntent(Context context) {
        super(context, ScanCardActivity.class);
    }

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ScanCardIntent build() {
            return new ScanCardIntent(context);
        }
    }
}
