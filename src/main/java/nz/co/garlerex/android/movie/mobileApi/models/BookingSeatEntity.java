/*
 * Row and number are compared as strings, so "5" and "05" count as different seats, and the
 * deliverable flag is part of equality too.
 */
package nz.co.garlerex.android.movie.mobileApi.models;

/**
 * A booked seat: its row and its number within the row.
 */
public class BookingSeatEntity {
    private String row;
    private String number;
    private boolean isDeliverable;

    public String getRow() {
        return row;
    }

    public String getNumber() {
        return number;
    }

    public boolean getIsDeliverable() {
        return isDeliverable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BookingSeatEntity that = (BookingSeatEntity) o;
        return (row == null ? that.row == null : row.equals(that.row))
                && (number == null ? that.number == null : number.equals(that.number))
                && isDeliverable == that.isDeliverable;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (row == null ? 0 : row.hashCode());
        result = 31 * result + (number == null ? 0 : number.hashCode());
        // The flag adds 1 or 0, so null row, null number and deliverable give a hash of 1.
        result = 31 * result + (isDeliverable ? 1 : 0);
        return result;
    }
}
