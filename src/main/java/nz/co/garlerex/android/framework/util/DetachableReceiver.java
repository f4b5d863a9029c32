/*
 * A ResultReceiver that requires a non-null ResultListener at construction and keeps it, while
 * results arriving through the given Handler go to the base onReceiveResult.
 */
package nz.co.garlerex.android.framework.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import unnamed.ResultListener;

/**
 * ResultReceiver that holds a reference to a result listener.
 */
public final class DetachableReceiver extends ResultReceiver {
    private ResultListener receiver;

    public DetachableReceiver(final Handler handler, final ResultListener receiver) {
        super(handler);
        // A null listener fails at once, with an exception naming the argument.
        if(receiver == null) {
            throw new NullPointerException("receiver");
        }
        this.receiver = receiver;
    }

    @Override
    protected void onReceiveResult(final int resultCode, final Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
    }
}
