/*
 * Maps integer status codes from the backend to booking preparation states.
 */
package nz.co.garlerex.android.movie.abc.models

enum class BookingPrepareStatus(internal val backendValue: Int) {
    UNKNOWN(0),
    NOT_STARTED(1),
    STARTED(2),
    MADE(3),
    COLLECTED(4),
    CANCELLED(5),
    DELIVERED(6);

    companion object {
        /**
         * Returns the constant whose backendValue equals the input, or null when the input is null
         * or unmatched; for example, 0 gives UNKNOWN and 7 gives null.
         */
        fun mapFromBackend(enumValue: Int?): BookingPrepareStatus? {
            val bookingCollectionStatus = enumValue?.let { BookingPrepareStatus.values().find { enumValue == it.backendValue } };
            if(bookingCollectionStatus != null){
                return bookingCollectionStatus;
            }

            return null;
        }
    }
}
