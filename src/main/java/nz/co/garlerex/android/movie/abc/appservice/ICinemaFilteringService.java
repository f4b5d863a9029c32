package nz.co.garlerex.android.movie.abc.appservice;

public interface ICinemaFilteringService {
    /**
     * True once what filtering by cinema needs (the cinemas and their site groups) is loaded.
     */
    boolean canFilterByCinemaIds();
}
