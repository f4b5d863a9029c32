package nz.co.garlerex.android.movie.abc.promises;

import android.os.Handler;
import android.os.Looper;

import org.jdeferred.AlwaysCallback;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.ProgressCallback;
import org.jdeferred.impl.DeferredObject;

/**
 * A deferred that may be resolved or rejected on any thread but runs its callbacks on the Android
 * main thread: directly when already there, otherwise posted to the main looper.
 */
public class AndroidDeferredObject2<D, F, P> extends DeferredObject<D, F, P> {

    private void onMainThread(Runnable runnable) {
        Looper mainLooper = Looper.getMainLooper();
        if (Looper.myLooper() == mainLooper) {
            runnable.run();
        } else {
            new Handler(mainLooper).post(runnable);
        }
    }

    @Override
    protected void triggerDone(final DoneCallback<D> callback, final D resolved) {
        onMainThread(() -> super.triggerDone(callback, resolved));
    }

    @Override
    protected void triggerFail(final FailCallback<F> callback, final F rejected) {
        onMainThread(() -> super.triggerFail(callback, rejected));
    }

    @Override
    protected void triggerProgress(final ProgressCallback<P> callback, final P progress) {
        onMainThread(() -> super.triggerProgress(callback, progress));
    }

    @Override
    protected void triggerAlways(final AlwaysCallback<D, F> callback, final State state, final D resolved, final F rejected) {
        onMainThread(() -> super.triggerAlways(callback, state, resolved, rejected));
    }
}
