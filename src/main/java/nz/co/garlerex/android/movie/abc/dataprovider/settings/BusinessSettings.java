package nz.co.garlerex.android.movie.abc.dataprovider.settings;

public interface BusinessSettings {

    /** Start of the business day, in minutes after midnight. */
    int getStartTimeOfDay();

    /** First day of the business week, a day name such as "Monday" or "mon". */
    String getStartDayOfWeek();
}
