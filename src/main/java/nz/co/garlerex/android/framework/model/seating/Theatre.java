package nz.co.garlerex.android.framework.model.seating;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.Area;
import unnamed.AreaCategory;
import nz.co.garlerex.android.movie.mobileApi.json.Json;

/**
 * Definition of a theatre that contains set of areas.
 */
public class Theatre implements Parcelable {

    /**
     * List of area categories for this theatre.
     */
    public ArrayList<AreaCategory> AreaCategories;

    /**
     * List of areas information for this theatre.
     */
    public ArrayList<Area> Areas;

    /**
     * The left most seating boundary for the theatre.
     */
    public Double BoundaryLeft;

    /**
     * The right most seating boundary for the theatre.
     */
    public Double BoundaryRight;

    /**
     * The top most seating boundary for the theatre.
     */
    public Double BoundaryTop;

    /**
     * The start position of the screen. May be null.
     */
    public Double ScreenStart;

    /**
     * The width of the screen. May be null.
     */
    public Double ScreenWidth;

    /**
     * Combines all seven fields with the usual multiplier 31, with null counting as 0. These are
     * the same fields that equals compares. A field added to one method must be added to the
     * other, or equal theatres could get different hash codes.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (AreaCategories == null ? 0 : AreaCategories.hashCode());
        result = prime * result + (Areas == null ? 0 : Areas.hashCode());
        result = prime * result + (BoundaryLeft == null ? 0 : BoundaryLeft.hashCode());
        result = prime * result + (BoundaryRight == null ? 0 : BoundaryRight.hashCode());
        result = prime * result + (BoundaryTop == null ? 0 : BoundaryTop.hashCode());
        result = prime * result + (ScreenStart == null ? 0 : ScreenStart.hashCode());
        result = prime * result + (ScreenWidth == null ? 0 : ScreenWidth.hashCode());
        return result;
    }

    /**
     * Two theatres are equal when every field is equal or both are null. The lists compare element
     * by element in order, so the same areas in a different order are not equal. Boundary and
     * screen values use Double.equals, where NaN equals NaN but 0.0 and -0.0 differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Uses instanceof rather than a class comparison, so an instance of a subclass can equal a
        // Theatre.
        if (!(obj instanceof Theatre)) {
            return false;
        }
        Theatre other = (Theatre) obj;
        if (AreaCategories == null) {
            if (other.AreaCategories != null) {
                return false;
            }
        } else if (!AreaCategories.equals(other.AreaCategories)) {
            return false;
        }
        if (Areas == null) {
            if (other.Areas != null) {
                return false;
            }
        } else if (!Areas.equals(other.Areas)) {
            return false;
        }
        if (BoundaryLeft == null) {
            if (other.BoundaryLeft != null) {
                return false;
            }
        } else if (!BoundaryLeft.equals(other.BoundaryLeft)) {
            return false;
        }
        if (BoundaryRight == null) {
            if (other.BoundaryRight != null) {
                return false;
            }
        } else if (!BoundaryRight.equals(other.BoundaryRight)) {
            return false;
        }
        if (BoundaryTop == null) {
            if (other.BoundaryTop != null) {
                return false;
            }
        } else if (!BoundaryTop.equals(other.BoundaryTop)) {
            return false;
        }
        if (ScreenStart == null) {
            if (other.ScreenStart != null) {
                return false;
            }
        } else if (!ScreenStart.equals(other.ScreenStart)) {
            return false;
        }
        if (ScreenWidth == null) {
            if (other.ScreenWidth != null) {
                return false;
            }
        } else if (!ScreenWidth.equals(other.ScreenWidth)) {
            return false;
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses the same single-string parcel format as SeatDisplaySettings.
        dest.writeString(Json.serialize(this));
    }

    /**
     * Gets the area with the specific number.
     *
     * @param areaNumber The number of the area to retrieve.
     * @return The area with the specific number, or null if no area with the specified number exists.
     */
    public Area getAreaByNumber(int areaNumber) {
        // A null Areas list is treated like an empty one and gives null. If several areas share a
        // number, the first in list order wins. Elements must not be null, because area.Number is
        // read directly.
        if (Areas != null) {
            for (Area area : Areas) {
                if (area.Number == areaNumber) {
                    return area;
                }
            }
        }

        return null;
    }

    public static final Parcelable.Creator<Theatre> CREATOR = new Parcelable.Creator<Theatre>() {
        @Override
        public Theatre createFromParcel(Parcel parcel) {
            // Must read exactly the one string that writeToParcel writes.
            return Json.parse(parcel.readString(), Theatre.class);
        }

        @Override
        public Theatre[] newArray(int size) {
            return new Theatre[size];
        }
    };

}
