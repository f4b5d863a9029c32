package nz.co.garlerex.android.movie.abc.dataprovider.data;

/** Starts orders afresh. */
public interface IOrderStateService {

    /** Drops the current order and its user session. */
    void reset();
}
