package nz.co.garlerex.android.movie.abc.models;

/**
 * How full a session is.
 */
public enum SoldOutStatus {
    No,
    AlmostFull,
    Full;

    /**
     * Converts the mobile API's sold-out status (0 seats left, 1 almost full, 2 full). Null and
     * unknown values count as not sold out.
     */
    public static SoldOutStatus convert(Integer soldoutStatus) {
        if (soldoutStatus != null) {
            switch (soldoutStatus) {
                case 1:
                    return AlmostFull;
                case 2:
                    return Full;
            }
        }
        return No;
    }
}
