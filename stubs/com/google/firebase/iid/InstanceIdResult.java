// Stands in for com.google.firebase.iid.InstanceIdResult of Firebase (not served here): the
// push token the app stores.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
