// Stands in for com.google.android.gms.tasks.OnCompleteListener of Play services (not served
// here): called when a Task ends, whether it succeeded or failed.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
