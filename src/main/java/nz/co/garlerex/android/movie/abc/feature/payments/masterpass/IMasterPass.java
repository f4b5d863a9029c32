package nz.co.garlerex.android.movie.abc.feature.payments.masterpass;

/**
 * Whether Masterpass can be offered.
 */
public interface IMasterPass {

    boolean isSupported();

    boolean isEnabled();

    boolean isAllowed();
}
