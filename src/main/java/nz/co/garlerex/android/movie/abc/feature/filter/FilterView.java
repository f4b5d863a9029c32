/*
 * Operations the filter presenter drives: a loading overlay, two error messages, and building the
 * pages from a given starting page.
 */
package nz.co.garlerex.android.movie.abc.feature.filter;

import android.app.Activity;

import java.util.List;

/**
 * The filter screen as its presenter sees it.
 */
public interface FilterView {
    Activity getActivity();

    void showLoadingScreen();

    void hideLoadingScreen();

    void showLoadingError(int errorMessageId);

    void showSelectACinemaError();

    void populateFilterView(List<FilterPage> filterPages, FilterPage initialPage);
}
