package nz.co.garlerex.android.movie.abc.appservice.models;

import com.android.volley.VolleyError;

/**
 * A failed load, with the data held locally that can be shown instead (may be null).
 */
public class DataLoadError<T> {

    public final VolleyError volleyError;

    public final T cachedData;

    public DataLoadError(final VolleyError volleyError, final T cachedData) {
        this.volleyError = volleyError;
        this.cachedData = cachedData;
    }
}
