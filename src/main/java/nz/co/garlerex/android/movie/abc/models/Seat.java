package nz.co.garlerex.android.movie.abc.models;

/**
 * A seat of a booked session. The seat label includes the row (e.g. "F12"); the seat number does
 * not ("12").
 */
public class Seat {
    private final String seatLabel;
    private final String areaLabel;
    private final String rowLabel;
    private final String seatNumber;
    private final Boolean isDeliverable;

    public Seat(String seatLabel, String areaLabel, String rowLabel, String seatNumber, Boolean isDeliverable) {
        this.seatLabel = seatLabel;
        this.areaLabel = areaLabel;
        this.rowLabel = rowLabel;
        this.seatNumber = seatNumber;
        this.isDeliverable = isDeliverable;
    }

    public String getSeatLabel() {
        return seatLabel;
    }

    /**
     * The seat label, by which seats are compared.
     */
    public String getSeat() {
        return seatLabel;
    }

    public String getAreaLabel() {
        return areaLabel;
    }

    public String getRowLabel() {
        return rowLabel;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    /**
     * Null when it is not known whether food can be delivered to this seat.
     */
    public Boolean getIsDeliverable() {
        return isDeliverable;
    }
}
