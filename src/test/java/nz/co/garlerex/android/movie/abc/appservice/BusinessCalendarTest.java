/*
 * Builds a BusinessCalendar over inline BusinessSettings and checks how clock times map onto
 * business days and business weeks.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.BusinessSettings;

import org.joda.time.DateTime;
import org.junit.Test;

/**
 * A business day starting at 06:00 and a business week starting on Wednesday.
 */
public class BusinessCalendarTest {

    private final BusinessCalendar calendar = new BusinessCalendar(new BusinessSettings() {
        @Override
        public int getStartTimeOfDay() {
            // The start of the business day in minutes after midnight: 6 * 60 = 360, which is
            // 06:00.
            return 6 * 60;
        }

        @Override
        public String getStartDayOfWeek() {
            return "wed";
        }
    });

    @Test
    public void timesAfterMidnightBelongToThePreviousBusinessDay() {
        // 02:00 on 5 March is before 06:00, so it belongs to the business day that began at 06:00
        // on 4 March.
        assertEquals(new DateTime(2024, 3, 4, 6, 0), calendar.startOfBusinessDay(new DateTime(2024, 3, 5, 2, 0)));
        assertTrue(calendar.sameBusinessDay(new DateTime(2024, 3, 4, 23, 0), new DateTime(2024, 3, 5, 5, 59)));
        // 06:00 exactly opens the next business day, so the start time itself belongs to the new
        // day.
        assertFalse(calendar.sameBusinessDay(new DateTime(2024, 3, 4, 23, 0), new DateTime(2024, 3, 5, 6, 0)));
    }

    @Test
    public void aMondayBelongsToTheWeekStartingTheWednesdayBefore() {
        // 2024-03-04 is a Monday.
        assertEquals(new DateTime(2024, 2, 28, 6, 0), calendar.startOfBusinessWeek(new DateTime(2024, 3, 4, 12, 0)));
    }
}
