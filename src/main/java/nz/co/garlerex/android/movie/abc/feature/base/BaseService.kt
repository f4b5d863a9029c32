package nz.co.garlerex.android.movie.abc.feature.base

import unnamed.Action2
import unnamed.Observable2

/**
 * Support for caching and queueing service calls.
 */
abstract class BaseService {

    val queue = HashMap<String, Observable2<*>>()
    val cache = HashMap<String, Observable2<*>>()

    // Shares one pending request per key; the key is released once the request finishes.
    protected fun <T> execute(key: String, action: () -> Observable2<T>): Observable2<T> =
            if ( queue.containsKey(key) ) {
                // The cast is unchecked, so each key must always be used with one result type.
                queue[key] as Observable2<T>
            } else {
                val request = action()
                        .doFinally( Action2 { queue.remove(key) } )
                queue.put(key, request)

                request
            }


    /**
     * With useCache false, the lookup is skipped but the new request still replaces the cached
     * entry.
     */
    protected fun <T> executeCached(key: String, useCache: Boolean = true, action: () -> Observable2<T>): Observable2<T> =
            if (useCache && cache.containsKey(key)) {
                cache[key] as Observable2<T>
            } else {
                val request = execute(key, action).cache()
                cache.put(key, request)
                request
            }

}
