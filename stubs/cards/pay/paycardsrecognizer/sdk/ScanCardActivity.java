/*
 * Stand-in for the PayCards card scanner screen (cards.pay.paycardsrecognizer.sdk), which the
 * registry does not serve. Written for this app, not from the library.
 * The activity a ScanCardIntent starts. There is no camera here, so it finishes as soon as it is
 * created with RESULT_CANCELED and no data: a scan returns no card. To be started for real it must
 * be declared in the app's AndroidManifest.xml.
 */
package cards.pay.paycardsrecognizer.sdk;

import android.app.Activity;
import android.os.Bundle;

public class ScanCardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
