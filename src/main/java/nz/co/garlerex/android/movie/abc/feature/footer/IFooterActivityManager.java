package nz.co.garlerex.android.movie.abc.feature.footer;

import android.app.Activity;
import android.content.Context;

/**
 * Shows and clears the footer of the activity's footer container.
 */
public interface IFooterActivityManager {

    void displayFooter(Activity activity, IFooter footer);

    void clearFooter(Context context);
}
