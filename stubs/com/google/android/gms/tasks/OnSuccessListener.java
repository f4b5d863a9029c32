// Stands in for com.google.android.gms.tasks.OnSuccessListener of Play services (not served
// here): called with a Task's result when it succeeded.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
