package nz.co.garlerex.android.movie.abc.service.volley;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

import nz.co.garlerex.android.movie.abc.VistaApplication;

import okhttp3.OkHttpClient;

/**
 * Holds the app's one Volley queue. Requests go out through OkHttp, with the ETag interceptor on
 * the network side; replies are cached on disk under the app's cache directory.
 */
public class VolleyProvider {

    private static final String CACHE_DIR = "volley";

    private final RequestQueue requestQueue;

    public VolleyProvider(VistaApplication application) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new EtagNetworkInterceptor())
                .build();
        requestQueue = new RequestQueue(
                new DiskBasedCache(new File(application.getCacheDir(), CACHE_DIR)),
                new BasicNetwork(new OkHttpStack(client)));
        requestQueue.start();
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
