/*
 * Carries the delivery details attached to a booking: film title, showtime, screen, area, row and
 * seat labels, plus numeric area, column and row positions. The numeric positions are Integer
 * objects, so an absent value stays null instead of becoming 0. equals and hashCode cover the same
 * nine fields null-safely, and BookingEntity relies on both when it compares and hashes its
 * delivery info.
 */
package nz.co.garlerex.android.movie.mobileApi.models;

import org.joda.time.DateTime;

public class BookingDeliveryInfoEntity {
    private String filmTitle;
    private DateTime showtime;
    private String screen;
    private String area;
    private String row;
    private String seatNumber;
    /**
     * Null and 0 are different values here, and equals treats them as unequal.
     */
    private Integer areaNumber;
    private Integer columnIndex;
    private Integer rowIndex;

    public String getFilmTitle() {
        return filmTitle;
    }
    public void setFilmTitle(String filmTitle) {
        this.filmTitle=filmTitle;
    }

    public DateTime getShowtime() {
        return showtime;
    }
    public void setShowtime(DateTime showtime) {
        this.showtime=showtime;
    }

    public String getScreen() {
        return screen;
    }
    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getArea() {
        return area;
    }
    public void setArea(String area) {
        this.area = area;
    }

    public String getRow() {
        return row;
    }
    public void setRow(String row) {
        this.row = row;
    }

    public String getSeatNumber() { return seatNumber; }
    public void setSeatNumber(String seatNumber) { this.seatNumber = seatNumber; }

    public Integer getAreaNumber() {
        return areaNumber;
    }
    public Integer getColumnIndex() {
        return columnIndex;

    }
    public Integer getRowIndex() {
        return rowIndex;
    }
    public void setAreaNumber(Integer areaNumber) {
        this.areaNumber=areaNumber;
    }
    public void setColumnIndex(Integer columnIndex) {
        this.columnIndex=columnIndex;
    }
    public void setRowIndex(Integer rowIndex) {
        this.rowIndex=rowIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        // The getClass check above means an instance of a subclass never equals this class, so
        // this cast cannot fail.
        final BookingDeliveryInfoEntity that = (BookingDeliveryInfoEntity) o;

        if ((filmTitle != null) ? !filmTitle.equals(that.filmTitle) : (that.filmTitle != null))
            return false;
        // Showtimes match only with the same instant and zone, unlike BookingSessionEntity, which
        // compares local date and time only.
        if ((showtime != null) ? !showtime.equals(that.showtime) : (that.showtime != null))
            return false;
        if ((screen != null) ? !screen.equals(that.screen) : (that.screen != null)) return false;
        if ((area != null) ? !area.equals(that.area) : (that.area != null)) return false;
        if ((row != null) ? !row.equals(that.row) : (that.row != null)) return false;
        if ((seatNumber != null) ? !seatNumber.equals(that.seatNumber) : (that.seatNumber != null))
            return false;
        // Integer.equals compares values, so two boxed 300s match even when they are separate
        // objects.
        if ((areaNumber != null) ? !areaNumber.equals(that.areaNumber) : (that.areaNumber != null))
            return false;
        if ((columnIndex != null) ? !columnIndex.equals(that.columnIndex) : (that.columnIndex != null))
            return false;
        if (rowIndex != null) {
            if (!rowIndex.equals(that.rowIndex)) return false;
        } else {
            if (that.rowIndex != null) return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result;
        // Starts from the film title's hash and mixes in each further field with factor 31, using
        // 0 for null; two all-null objects both hash to 0, and equals also makes them equal.
        result = (filmTitle != null) ? filmTitle.hashCode() : 0;
        result = 31 * result + ((showtime != null) ? showtime.hashCode() : 0);
        result = 31 * result + ((screen != null) ? screen.hashCode() : 0);
        result = 31 * result + ((area != null) ? area.hashCode() : 0);
        result = 31 * result + ((row != null) ? row.hashCode() : 0);
        result = 31 * result + ((seatNumber != null) ? seatNumber.hashCode() : 0);
        result = 31 * result + ((areaNumber != null) ? areaNumber.hashCode() : 0);
        result = 31 * result + ((columnIndex != null) ? columnIndex.hashCode() : 0);
        result = 31 * result + ((rowIndex != null) ? rowIndex.hashCode() : 0);
        return result;
    }
}
