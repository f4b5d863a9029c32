// Stands in for com.google.android.gms.wallet.AutoResolveHelper of Play services' wallet (Google
// Pay, not served here): it ends a payment task as an activity result for the given request code.
// A failed task ends as RESULT_ERROR with its Status in the intent (there is nothing a user could
// resolve here); a task with PaymentData ends as RESULT_OK.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;

    private static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";
    /** Status code of a call that needs Play services, which this device lacks. */
    private static final int API_UNAVAILABLE = 17;

    private AutoResolveHelper() {
    }

    public static <TResult> void resolveTask(Task<TResult> task, final Activity activity, final int requestCode) {
        task.addOnCompleteListener(new OnCompleteListener<TResult>() {
            @Override
            public void onComplete(Task<TResult> completed) {
                Intent data = new Intent();
                int resultCode;
                try {
                    Object result = completed.getResult();
                    if (result instanceof PaymentData) {
                        data.putExtra(PaymentData.EXTRA_PAYMENT_DATA, (PaymentData) result);
                    }
                    resultCode = Activity.RESULT_OK;
                } catch (RuntimeException e) {
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    data.putExtra(EXTRA_STATUS, new Status(API_UNAVAILABLE, cause.getMessage()));
                    resultCode = RESULT_ERROR;
                }
                deliverResult(activity, requestCode, resultCode, data);
            }
        });
    }

    public static Status getStatusFromIntent(Intent data) {
        return data == null ? null : (Status) data.getSerializableExtra(EXTRA_STATUS);
    }

    /** Hands the result to the activity's onActivityResult, as a finished request would. */
    private static void deliverResult(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class,
                    Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot deliver the payment result", e);
        }
    }
}
