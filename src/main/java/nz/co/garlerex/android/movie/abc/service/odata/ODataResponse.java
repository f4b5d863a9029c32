package nz.co.garlerex.android.movie.abc.service.odata;

import java.io.Serializable;

/**
 * The JSON envelope of an OData collection: the entries are in "value".
 */
public class ODataResponse<T> implements Serializable {
    public T[] value;
}
