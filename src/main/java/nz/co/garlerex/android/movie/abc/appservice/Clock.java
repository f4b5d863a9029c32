/*
 * Implements IClock by returning Now.get() on each call.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import nz.co.garlerex.android.movie.abc.utils.Now;

import org.joda.time.DateTime;

public class Clock implements IClock {
    @Override
    public DateTime getNow() {
        return Now.get();
    }
}
