/*
 * Covers three GlobalMethods helpers: reformatting a date between patterns, turning a server error
 * body into a dialog or toast, and the OK dialog's shared static listener. The dialog tests build
 * a real Activity so an AlertDialog can be shown. They idle the main looper after each click so
 * that posted work runs before the assertions.
 */
package zass.clientes.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GlobalMethodsTest {

    private static final String IN = "yyyy-MM-dd HH:mm a";
    private static final String OUT = "dd/MM/yyyy hh:mm a";

    @Test
    public void orderDates() {
        // The input reads a 24-hour HH hour and the output writes a 12-hour hh hour with a marker,
        // so 14:05 becomes 02:05 PM.
        assertEquals("04/03/2021 02:05 PM", GlobalMethods.changeDateFormat("2021-03-04 14:05 PM", IN, OUT));
        assertEquals("04/03/2021 09:05 AM", GlobalMethods.changeDateFormat("2021-03-04 09:05 AM", IN, OUT));
        // a server date without the AM/PM marker does not parse and is shown as it came
        assertEquals("2021-03-04 09:05", GlobalMethods.changeDateFormat("2021-03-04 09:05", IN, OUT));
    }

    @Test
    public void errorBodyMessage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Utility.putLanguageString(activity, "MSG_OOPS_SERVER_PROBLEM", "Server problem");

        // A JSON body carrying error.message shows that message. A body that is not such JSON
        // falls back to the stored MSG_OOPS_SERVER_PROBLEM label.
        GlobalMethods.errorResponseMsg(activity, "{\"error\":{\"message\":\"Wrong password\"}}", "OK");
        assertEquals("Wrong password", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        GlobalMethods.errorResponseMsg(activity, "<html>502</html>", "OK");
        assertEquals("Server problem", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // without an Activity (SplashActivity passes the application) the message is a toast
        GlobalMethods.errorResponseMsg(RuntimeEnvironment.getApplication(), "{\"error\":{\"message\":\"Blocked\"}}", "OK");
        assertEquals("Blocked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void okRunsTheListenerAssignedAfterTheDialogOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] clicks = {0};
        GlobalMethods.Dialog(activity, "Code sent", "OK");
        // The listener is assigned after the dialog is built, so the OK button must read
        // GlobalMethods.listner when clicked, not when the dialog is shown.
        GlobalMethods.listner = new GlobalMethods.DialogListner() {
            @Override
            public void setOkClick() {
                clicks[0]++;
            }
        };
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks[0]);

        // The count stays at 1 after this second dialog's OK, so a listener that has already run
        // does not run again for a later dialog.
        GlobalMethods.Dialog(activity, "Other message", "OK");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks[0]);
    }
}
