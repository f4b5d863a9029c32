package nz.co.garlerex.android.movie.abc.feature.crashreporting;

import android.content.Context;

import com.google.inject.Singleton;

import timber.log.Timber;

/**
 * Crash-reporting wrapper the application holds: initialised once the settings are read (and again
 * when they finish loading); sendEvent records a breadcrumb.
 */
@Singleton
public class CrashReporter {

    private Context mContext;

    public void init(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void sendEvent(String event) {
        if (mContext != null) {
            Timber.i("Crash reporter event: %s", event);
        }
    }
}
