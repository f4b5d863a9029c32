package nz.co.garlerex.android.movie.abc.utils;

import org.joda.time.DateTime;

public class Now {
  /**
   * Returns the current instant unless the flavour check matches, then a fixed day.
   */
  public static DateTime get() {
    // Build flavour compared with the UI automation flavour, which uses a fixed date
    if ("demoflavour".equals("uiautomation")) {
      return DateTime.parse("2015-03-01");
    }

    return DateTime.now();
  }
}
