package nz.co.garlerex.android.movie.abc.utils.showcaseview;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;

public class ShowcaseViewUtils {

    /**
     * Takes away the coach marks the user has already seen, and those whose target the screen no
     * longer shows.
     */
    public static void refreshCoachMarks(ICoachMarksPresenter presenter, UserSettings userSettings) {
        ShowcaseView menu = presenter.getMenuCoachMarks();
        if (menu != null && (userSettings.hasShownMenuButtonCoachMark() || presenter.getMenuIcon() == null)) {
            menu.hide();
            presenter.setMenuCoachMarks(null);
        }
        ShowcaseView filter = presenter.getFilterCoachMarks();
        if (filter != null && (userSettings.hasShownFilterBarCoachMark() || presenter.getFilterIcon() == null)) {
            filter.hide();
            presenter.setFilterCoachMarks(null);
        }
    }

    /** The toolbar's navigation (home) button, or null when it has none. */
    public static View getHomeIconFromToolbar(Toolbar toolbar) {
        if (toolbar == null || toolbar.getNavigationIcon() == null) {
            return null;
        }
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                return child;
            }
        }
        return null;
    }
}
