// Stands in for com.google.android.gms.tasks.OnFailureListener of Play services (not served
// here): called with a Task's exception when it failed.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
