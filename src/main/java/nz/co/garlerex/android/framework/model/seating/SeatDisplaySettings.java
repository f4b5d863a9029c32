package nz.co.garlerex.android.framework.model.seating;

import android.os.Parcel;
import android.os.Parcelable;

import nz.co.garlerex.android.movie.mobileApi.json.Json;

/**
 * Display settings for the seating map.
 */
public class SeatDisplaySettings implements Parcelable {

    /**
     * Default seat colours are ARGB ints with alpha 0xFF, so they are fully opaque. For example,
     * 0xFF51C218 splits into alpha 0xFF, red 0x51, green 0xC2 and blue 0x18. The matching seat
     * colour fields below start from these constants.
     */
    public static final int COLOR_SELECTED_SEAT_DEFAULT = 0xFF51C218;

    public static final int COLOR_OCCUPIED_SEAT_DEFAULT = 0xFF4A4A4A;

    public static final int COLOR_AVAILABLE_SEAT_DEFAULT = 0xFFBBBBBB;

    public static final int COLOR_UNAVAILABLE_SEAT_DEFAULT = 0xFFDDDDDD;

    /**
     * True if the companion seat is supplied.
     */
    public boolean CompanionSeatSupplied;

    public boolean ShowCompanionSeats;

    /**
     * Boolean indicating whether 'House' seats should be displayed as stairs.
     */
    public boolean ShowHouseSeatsAsStairs;

    /**
     * Boolean indicating whether 'Special' seats should be displayed.
     */
    public boolean ShowSpecialSeats;

    /**
     * Background color to be used for each Area. (ARGB)
     */
    public int BackgroundColor = 0xFFFFFFFF;

    /**
     * The seat label color when the seat is available. (ARGB)
     */
    public int SeatLabelColor = 0xFF000000;

    /**
     * The seat label color when the seat is sold. (ARGB)
     */
    public int SoldSeatLabelColor = 0xFFFFFFFF;

    /**
     * The seat label color when the seat is reserved. (ARGB)
     */
    public int ReservedSeatLabelColor = 0xFFFFFFFF;

    /**
     * The seat label color to be used by companion seats. (ARGB)
     */
    public int CompanionSeatLabelColor = 0xFF000000;

    /**
     * The label color to be used by row labels. (ARGB)
     */
    public int RowLabelColor = 0xFF000000;

    /**
     * The label color to be used by area labels. (ARGB)
     */
    public int AreaLabelColor = 0xFF000000;

    /**
     * The background color to be used for an available seat. (ARGB)
     *
     * @see #COLOR_AVAILABLE_SEAT_DEFAULT
     */
    public int AvailableSeatColor = COLOR_AVAILABLE_SEAT_DEFAULT;

    /**
     * The background color to be used for an occupied seat. (ARGB)
     *
     * @see #COLOR_OCCUPIED_SEAT_DEFAULT
     */
    public int OccupiedSeatColor = COLOR_OCCUPIED_SEAT_DEFAULT;

    /**
     * The background color to be used for a selected seat. (ARGB)
     *
     * @see #COLOR_SELECTED_SEAT_DEFAULT
     */
    public int SelectedSeatColor = COLOR_SELECTED_SEAT_DEFAULT;

    /**
     * The background color to be used for an unavailable seat. (ARGB)
     *
     * @see #COLOR_UNAVAILABLE_SEAT_DEFAULT
     */
    public int UnavailableSeatColor = COLOR_UNAVAILABLE_SEAT_DEFAULT;

    /**
     * Boolean indicating whether to show any labels for areas.
     */
    public boolean AreaLabelsEnabled;

    /**
     * Boolean indicating whether to show any labels for rows.
     */
    public boolean RowLabelsEnabled;

    /**
     * Boolean indicating whether to show any labels for companion seats.
     */
    public boolean CompanionSeatNumbersEnabled;

    /**
     * Boolean indicating whether to show any labels for special seats.
     */
    public boolean SpecialSeatNumbersEnabled;

    /**
     * Boolean indicating whether to show any labels for sold seats.
     */
    public boolean SoldSeatNumbersEnabled;

    /**
     * Boolean indicating whether to show any labels for available seats.
     */
    public boolean SeatNumbersEnabled;

    /**
     * No file descriptors are written, so the contents flag is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object goes into the parcel as a single string from Json, not
        // as separate field writes. Every public field therefore travels through that serializer.
        dest.writeString(Json.serialize(this));
    }

    public static final Creator<SeatDisplaySettings> CREATOR = new Creator<SeatDisplaySettings>() {
        @Override
        public SeatDisplaySettings createFromParcel(Parcel parcel) {
            // Reads back the one string that writeToParcel wrote. The read and write sides must
            // stay symmetric or the object cannot be rebuilt.
            return Json.parse(parcel.readString(), SeatDisplaySettings.class);
        }

        @Override
        public SeatDisplaySettings[] newArray(int size) {
            return new SeatDisplaySettings[size];
        }
    };
}
