package nz.co.garlerex.android.movie.abc.feature.concessions;

/**
 * Posted on the bus when the concession popup commits its selection. It carries the basket as it
 * was before the change, so the change can be undone from a snackbar.
 */
public class ConcessionPopupDidFinishEvent {

    public SelectedConcessions previousSelectedConcessions;

    public boolean showSnackbar;

    public ConcessionPopupDidFinishEvent previous(SelectedConcessions previousSelectedConcessions, boolean showSnackbar) {
        this.previousSelectedConcessions = previousSelectedConcessions;
        this.showSnackbar = showSnackbar;
        return this;
    }
}
