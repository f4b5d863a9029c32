package nz.co.garlerex.android.movie.abc.adapters;

/**
 * Scrolls the ticket list, e.g. to bring the voucher entry row into view.
 */
public interface ITicketListScrollManager {

    void scrollToPosition(int position);
}
