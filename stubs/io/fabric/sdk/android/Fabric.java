// Stands in for io.fabric.sdk.android.Fabric (served only by Fabric's own repository): the
// application starts its crash-reporting kits with Fabric.with. Here nothing is started and
// nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Fabric sInstance;

    private Fabric() {
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (sInstance == null) {
            sInstance = new Fabric();
        }
        return sInstance;
    }
}
