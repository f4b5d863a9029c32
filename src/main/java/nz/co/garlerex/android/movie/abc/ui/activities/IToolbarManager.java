package nz.co.garlerex.android.movie.abc.ui.activities;

/**
 * A screen whose toolbar shadow its fragments can turn on and off.
 */
public interface IToolbarManager {
    void showShadow();

    void hideShadow();
}
