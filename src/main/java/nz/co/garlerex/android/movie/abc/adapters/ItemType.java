package nz.co.garlerex.android.movie.abc.adapters;

/**
 * The kind of a row of the booking list (BookingListAdapterUtils), which picks its view.
 */
public enum ItemType {
    Tickets,
    Concessions,
    LinkedConcessions,
    LinkedConcessionsFiller,
    MonthHeader
}
