/*
 * Makes ETag caching switchable at runtime through an OkHttp interceptor. When the connectivity
 * setting disables it, the interceptor removes If-None-Match from outgoing requests and ETag from
 * incoming responses. When the setting allows it, both pass through unchanged.
 */
package nz.co.garlerex.android.movie.abc.service.volley

import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import okhttp3.Interceptor
import okhttp3.Response

class EtagNetworkInterceptor : Interceptor {

    /**
     * Fetched from the injector on the first intercept, not when the interceptor is built.
     */
    private val connectivitySettings: ConnectivitySettings by lazy {
        Injection.getInjector().getInstance(ConnectivitySettings::class.java)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(
                    if(!connectivitySettings.isEtagEnabled()) {
                        request.newBuilder().removeHeader(HEADER_IF_NON_MATCH).build()
                    } else {
                        request
                    }
                )
                .let {
                    // The setting is read a second time here, so a change during the call can
                    // strip one header but not the other.
                    if(!connectivitySettings.isEtagEnabled()) {
                        it.newBuilder().removeHeader(HEADER_ETAG).build()
                    } else {
                        it
                    }
                }
    }

    companion object {
        private const val HEADER_IF_NON_MATCH = "If-None-Match"
        private const val HEADER_ETAG = "ETag"
    }
}
