package nz.co.garlerex.android.movie.abc.dataprovider.data;

import org.joda.time.DateTime;

/** Changes the current order. */
public interface IOrderStateWriter {

    /** Chooses the day whose films and sessions are shown. */
    void setSelectedDate(DateTime date);
}
