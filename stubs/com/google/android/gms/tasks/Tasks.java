// Stands in for com.google.android.gms.tasks.Tasks of Play services (not served here): makes the
// finished tasks that the Google Pay and Firebase stand-ins answer with.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<TResult>(result, null) {
        };
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        return new Task<TResult>(null, e) {
        };
    }
}
