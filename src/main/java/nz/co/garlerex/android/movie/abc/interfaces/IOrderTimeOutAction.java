package nz.co.garlerex.android.movie.abc.interfaces;

/**
 * A screen that reacts when the order's time runs out.
 */
public interface IOrderTimeOutAction {
    void handleOrderTimeOut();
}
