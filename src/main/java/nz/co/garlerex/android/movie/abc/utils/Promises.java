/*
 * Builds jdeferred promises that are already resolved or rejected when returned, so callbacks
 * added afterwards run at once.
 */
package nz.co.garlerex.android.movie.abc.utils;

import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

/** Promises that are already settled. */
public class Promises {

    public static <D, F, P> Promise<D, F, P> resolve(D value) {
        return new DeferredObject<D, F, P>().resolve(value).promise();
    }

    public static <D, F, P> Promise<D, F, P> reject(F failure) {
        return new DeferredObject<D, F, P>().reject(failure).promise();
    }
}
