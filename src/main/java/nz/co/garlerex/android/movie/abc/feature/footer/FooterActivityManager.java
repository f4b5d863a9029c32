/*
 * Replaces whatever is in the footer container with the content a footer builds, then calls the
 * footer back with the container. Clearing empties the container. A context that is not an
 * Activity, or an activity without the container, is ignored by both methods.
 */
package nz.co.garlerex.android.movie.abc.feature.footer;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Puts a screen's footer into the activity's footer container (R.id.footer_container) and
 * removes it again. An activity without that container shows no footer.
 */
public class FooterActivityManager implements IFooterActivityManager {

    @Override
    public void displayFooter(Activity activity, IFooter footer) {
        ViewGroup container = findContainer(activity);
        if (container == null) {
            return;
        }
        // Old content is removed first, so only one footer is shown at a time.
        container.removeAllViews();
        View content = footer.getFooterContent(LayoutInflater.from(activity));
        if (content != null) {
            container.addView(content);
        }
        // The container is made visible even when the footer returns no content, and
        // onCreateFooter runs only after the content is attached.
        container.setVisibility(View.VISIBLE);
        footer.onCreateFooter(container);
    }

    @Override
    public void clearFooter(Context context) {
        ViewGroup container = findContainer(context);
        if (container != null) {
            container.removeAllViews();
        }
    }

    private static ViewGroup findContainer(Context context) {
        if (!(context instanceof Activity)) {
            return null;
        }
        // The container is cast to ViewGroup, so it must be declared as one in the layout.
        return (ViewGroup) ((Activity) context).findViewById(R.id.footer_container);
    }
}
