package nz.co.garlerex.android.movie.abc.utils.showcaseview;

import android.app.Activity;
import android.view.View;

/** A screen that shows coach marks on its menu button and filter icon. */
public interface ICoachMarksPresenter {

    /** The menu button, or null when it isn't shown. */
    View getMenuIcon();

    /** Id of the filter icon's menu item, or null when the screen can't be filtered. */
    Integer getFilterIcon();

    ShowcaseView getFilterCoachMarks();

    void setFilterCoachMarks(ShowcaseView showcaseView);

    ShowcaseView getMenuCoachMarks();

    void setMenuCoachMarks(ShowcaseView showcaseView);

    /** The activity the coach marks are shown over. */
    Activity getCoachMarksPresenterActivity();
}
