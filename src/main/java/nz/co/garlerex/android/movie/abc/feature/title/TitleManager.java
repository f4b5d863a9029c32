/*
 * Both title overloads go to whatever context the provider reports and act only when it is an
 * Activity, because the provider may hand back some other kind of context.
 */
package nz.co.garlerex.android.movie.abc.feature.title;

import android.app.Activity;
import android.content.Context;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;

/**
 * Shows the title on the activity in front; nothing happens when no activity is in front.
 */
public class TitleManager implements ITitleManager {

    private final IContextProvider contextProvider;

    @Inject
    public TitleManager(IContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public void displayTitle(String title) {
        // The context is fetched on each call, so the title lands on the activity current at that
        // moment, not on one held since construction.
        Context activity = contextProvider.getActivityContext();
        if (activity instanceof Activity) {
            ((Activity) activity).setTitle(title);
        }
    }

    @Override
    public void displayTitle(int titleId) {
        Context activity = contextProvider.getActivityContext();
        if (activity instanceof Activity) {
            ((Activity) activity).setTitle(titleId);
        }
    }
}
