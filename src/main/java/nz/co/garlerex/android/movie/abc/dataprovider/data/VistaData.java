package nz.co.garlerex.android.movie.abc.dataprovider.data;

/** Data loaded from the server and kept in memory until cleared or replaced. */
public abstract class VistaData<T> {

    private T data;

    public synchronized boolean hasData() {
        return data != null;
    }

    /** The data; throws when it has not been loaded. */
    public synchronized T getData() throws NoDataAvailableException {
        if (data == null) {
            throw new NoDataAvailableException(getClass().getSimpleName() + " has no data");
        }
        return data;
    }

    /** Replaces the data; null clears it. */
    public synchronized void setData(T data) {
        this.data = data;
    }

    public synchronized void clear() {
        data = null;
    }
}
