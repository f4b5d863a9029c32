package nz.co.garlerex.android.movie.abc.dataprovider.data;

/** The data asked for has not been loaded. */
public class NoDataAvailableException extends Exception {

    public NoDataAvailableException(String message) {
        super(message);
    }
}
