package nz.co.garlerex.android.movie.abc.utils;

import org.joda.time.DateTime;

/**
 * Measures the age of something (a cache) from {@link #start()}. A timeout that has not been
 * started, or was stopped, counts as timed out.
 */
public class Timeout {

    private final int minutes;
    private DateTime startedAt;

    /** @param minutes how long after the start this timeout times out */
    public Timeout(int minutes) {
        this.minutes = minutes;
    }

    public void start() {
        startedAt = DateTime.now();
    }

    public void stop() {
        startedAt = null;
    }

    public boolean hasStarted() {
        return startedAt != null;
    }

    public boolean hasTimedOut() {
        return hasTimedOut(minutes);
    }

    /** Whether the given number of minutes have passed since the start. */
    public boolean hasTimedOut(int minutes) {
        return startedAt == null || !DateTime.now().isBefore(startedAt.plusMinutes(minutes));
    }
}
