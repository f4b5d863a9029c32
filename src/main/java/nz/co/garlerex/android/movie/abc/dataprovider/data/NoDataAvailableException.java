package nz.co.garlerex.android.movie.abc.dataprovider.data;

/** The data asked for has not been loaded (unchecked: callers that can go without the data catch it). */
public class NoDataAvailableException extends RuntimeException {

    public NoDataAvailableException(String message) {
        super(message);
    }
}
