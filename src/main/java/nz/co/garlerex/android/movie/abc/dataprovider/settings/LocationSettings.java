/*
 * Setting for when the app asks for the location at start.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

public interface LocationSettings {

    PromptOption getAskLocationOnStartup();
}
