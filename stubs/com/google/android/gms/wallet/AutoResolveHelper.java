/*
 * Stand-in for com.google.android.gms.wallet.AutoResolveHelper (Google Pay), which the registry
 * does not serve. Written for this app from its callers, not from the library.
 *
 * What it does: when the task completes, delivers its outcome to the activity's
 * onActivityResult(requestCode, ...) on the main thread: RESULT_OK with the PaymentData in the
 * Intent when the task has one (only after a test's PaymentsClient.setTestAnswers), otherwise
 * RESULT_CANCELED with no data, as if the payer had closed the sheet; a failed task gives
 * RESULT_ERROR with a status code.
 * What it doesn't do: no payment UI; nothing is charged.
 */
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;

public final class AutoResolveHelper {

    public static final int RESULT_ERROR = 1;

    private static final String EXTRA_STATUS = "com.google.android.gms.wallet.StatusCode";

    private AutoResolveHelper() {
    }

    public static <T> void resolveTask(Task<T> task, final Activity activity, final int requestCode) {
        // without an executor, the listener runs on the main thread
        task.addOnCompleteListener(new OnCompleteListener<T>() {
            @Override
            public void onComplete(Task<T> done) {
                int resultCode;
                Intent data;
                if (!done.isSuccessful()) {
                    resultCode = RESULT_ERROR;
                    data = new Intent().putExtra(EXTRA_STATUS, CommonStatusCodes.ERROR);
                } else if (done.getResult() instanceof PaymentData) {
                    resultCode = Activity.RESULT_OK;
                    data = new Intent().putExtra(PaymentData.EXTRA, ((PaymentData) done.getResult()).toJson());
                } else {
                    resultCode = Activity.RESULT_CANCELED;
                    data = null;
                }
                deliver(activity, requestCode, resultCode, data);
            }
        });
    }

    /** onActivityResult is protected in Activity, so it is reached by reflection. */
    private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(activity, requestCode, resultCode, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not deliver the payment result", e);
        }
    }

    public static Status getStatusFromIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_STATUS)) {
            return null;
        }
        return new Status(data.getIntExtra(EXTRA_STATUS, CommonStatusCodes.ERROR));
    }
}
