/*
 * Read-only fields with value equality. equals compares all six fields and treats two nulls as
 * equal. hashCode mixes the same fields in the same order, so equal objects hash alike and can
 * serve as map keys or set members.
 */
package nz.co.garlerex.android.movie.mobileApi.models;

/**
 * The film of a booked session, as much of it as the bookings list sends.
 */
public class BookingFilmEntity {
    private String filmId;
    private String filmHoCode;
    private String filmHopk;
    private String title;
    private String rating;
    private int runTime;

    public String getFilmId() {
        return filmId;
    }

    public String getFilmHoCode() {
        return filmHoCode;
    }

    public String getFilmHopk() {
        return filmHopk;
    }

    public String getTitle() {
        return title;
    }

    public String getRating() {
        return rating;
    }

    public int getRunTime() {
        return runTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a subclass instance never equals a plain
        // BookingFilmEntity.
        if (o == null || getClass() != o.getClass()) return false;
        BookingFilmEntity that = (BookingFilmEntity) o;
        return (filmId == null ? that.filmId == null : filmId.equals(that.filmId))
                && (filmHoCode == null ? that.filmHoCode == null : filmHoCode.equals(that.filmHoCode))
                && (filmHopk == null ? that.filmHopk == null : filmHopk.equals(that.filmHopk))
                && (title == null ? that.title == null : title.equals(that.title))
                && (rating == null ? that.rating == null : rating.equals(that.rating))
                && runTime == that.runTime;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Starts at 0 and multiplies by 31 before each field, and a null field adds 0. With all
        // five strings null and runTime 90, the hash is 90.
        result = 31 * result + (filmId == null ? 0 : filmId.hashCode());
        result = 31 * result + (filmHoCode == null ? 0 : filmHoCode.hashCode());
        result = 31 * result + (filmHopk == null ? 0 : filmHopk.hashCode());
        result = 31 * result + (title == null ? 0 : title.hashCode());
        result = 31 * result + (rating == null ? 0 : rating.hashCode());
        result = 31 * result + runTime;
        return result;
    }
}
