package nz.co.garlerex.android.movie.abc.appservice;

import android.content.Context;

/**
 * Gives services the activity in front (for dialogs and launches) and the application context.
 */
public interface IContextProvider {
    Context getActivityContext();

    Context getApplicationContext();
}
