/*
 * Binding adapters for a MaterialCalendarView covering a two-way selected date, a selection
 * listener, tile sizing that fits seven columns into the measured width, and a minimum and maximum
 * date.
 */
package nz.co.garlerex.android.movie.abc.binding;

import android.databinding.InverseBindingListener;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import nz.co.garlerex.android.movie.abc.R;

public class MaterialCalendarViewBindings {

    public static void selectedDay(MaterialCalendarView calendarView, CalendarDay calendarDay) {
        // Compares by reference, so an equal CalendarDay held in a different instance is still set
        // again.
        if (calendarDay != calendarView.getSelectedDate()) {
            calendarView.setSelectedDate(calendarDay);
        }
    }

    public static void setListeners(final MaterialCalendarView view,
                                    final OnDateSelectedListener onDateSelectedListener,
                                    final InverseBindingListener inverseBindingListener) {
        view.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                if (onDateSelectedListener != null) {
                    // The user listener sees the selection first, then the inverse binding rereads
                    // the selected date.
                    onDateSelectedListener.onDateSelected(view, date, selected);
                }
                if (inverseBindingListener != null) {
                    inverseBindingListener.onChange();
                }
            }
        });
    }

    public static void adaptCalendarSize(MaterialCalendarView calendarView, boolean adapt) {
        if (adapt) {
            // Uses the measured width, which is 0 before the first measure pass; e.g. 1080 px
            // gives 154 px tiles, dropping a 2 px remainder.
            int screenWidth = calendarView.getMeasuredWidth();

            // one tile per day of the week
            int tileWidth = screenWidth / 7;
            int tileHeight = calendarView.getResources().getDimensionPixelSize(R.dimen.calendar_tile_height);

            calendarView.setTileWidth(tileWidth);
            calendarView.setTileHeight(tileHeight);
        }
    }

    // limits the calendar to the range between the given days
    public static void dateRange(MaterialCalendarView view, CalendarDay startDate, CalendarDay endDate) {
        // Both bounds are applied in a single state edit and committed together.
        view.state()
                .edit()
                .setMinimumDate(startDate)
                .setMaximumDate(endDate)
                .commit();
    }
}
