package nz.co.garlerex.android.movie.abc.interfaces;

/**
 * A screen whose touch input can be switched off while work is in progress.
 */
public interface ITouchEnabler {
    void setTouchEnabled(boolean isEnabled);
}
