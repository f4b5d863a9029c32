/*
 * Gives the current time behind an interface, which Clock implements with Now.get().
 */
package nz.co.garlerex.android.movie.abc.appservice;

import org.joda.time.DateTime;

public interface IClock {
    DateTime getNow();
}
