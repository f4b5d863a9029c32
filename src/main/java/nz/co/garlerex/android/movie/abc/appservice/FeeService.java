package nz.co.garlerex.android.movie.abc.appservice;

/**
 * The booking fee override (in cents) added to each ticket price shown. No override is
 * configured, so prices show as the cinema gives them.
 */
public class FeeService {

    public int getFeeOverride() {
        return 0;
    }
}
