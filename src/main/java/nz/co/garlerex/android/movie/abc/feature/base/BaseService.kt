/*
 * Deduplicates and caches RxJava Single requests by a string key. execute shares one in-flight
 * request per key through cache() and drops it from queue once it terminates or is disposed.
 * executeCached wraps execute and keeps the result in cache, removing it only when the request
 * fails.
 */
package nz.co.garlerex.android.movie.abc.feature.base

import io.reactivex.functions.Action
import io.reactivex.Single

/**
 * Support for caching and queueing service calls.
 */
abstract class BaseService {

    /**
     * Holds in-flight requests only; doFinally in execute removes each entry, so a later call with
     * the same key starts a new request.
     */
    val queue = HashMap<String, Single<*>>()
    val cache = HashMap<String, Single<*>>()

    // Shares one pending request per key; the key is released once the request finishes.
    protected fun <T> execute(key: String, action: () -> Single<T>): Single<T> =
            if ( queue.containsKey(key) ) {
                queue[key] as Single<T>
            } else {
                val request = action()
                        .doFinally( Action { queue.remove(key) } )
                        .cache()
                queue.put(key, request)

                request
            }


    /**
     * With useCache false the stored entry is replaced by a fresh request. On error the entry is
     * evicted, so the next call retries instead of replaying the failure.
     */
    protected fun <T> executeCached(key: String, useCache: Boolean = true, action: () -> Single<T>): Single<T> =
            if (useCache && cache.containsKey(key)) {
                cache[key] as Single<T>
            } else {
                val request = execute(key, action).doOnError { cache.remove(key) }.cache()
                cache.put(key, request)
                request
            }

}
