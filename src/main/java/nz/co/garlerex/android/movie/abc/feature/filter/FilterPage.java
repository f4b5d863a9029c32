/*
 * Lists the filter screen's pages; each constant pairs a title resource, the fragment class that
 * shows it, and the data classes that page needs. FilterActivity's pager uses the title for tab
 * labels and getNewFragment to build each page.
 */
package nz.co.garlerex.android.movie.abc.feature.filter;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.data.AttributeData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CinemaData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SiteGroupData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.VistaData;
import nz.co.garlerex.android.movie.abc.feature.filter.cinemas.CinemaFilterFragment;
import nz.co.garlerex.android.movie.abc.feature.filter.experience.ExperienceFilterFragment;
import nz.co.garlerex.android.movie.abc.feature.filter.movies.MovieFilterFragment;

public enum FilterPage {
    REGION(2131689869, CinemaFilterFragment.class,
            getVistaDataClassList(CinemaData.class, SiteGroupData.class)),
    EXPERIENCE(2131689870, ExperienceFilterFragment.class,
            getVistaDataClassList(AttributeData.class)),
    /**
     * SORT_FILMS passes null, so getRequiredDataForPage returns null for it rather than an empty
     * list, and callers must allow for that.
     */
    SORT_FILMS(2131689871, MovieFilterFragment.class, null);

    private int mTitleId;
    private Class<? extends Fragment> mFragmentClass;
    private List<Class<? extends VistaData<?>>> mRequiredDataForPage;

    FilterPage(int titleId, Class<? extends Fragment> clazz,
           List<Class<? extends VistaData<?>>> requiredDataForPage) {
        this.mTitleId = titleId;
        this.mFragmentClass = clazz;
        mRequiredDataForPage = requiredDataForPage;
    }

    public int getTitleId() {
        return mTitleId;
    }

    /**
     * Builds the fragment by reflection, which needs an accessible no-argument constructor; any
     * exception is swallowed and null is returned.
     */
    public Fragment getNewFragment() {
        Fragment fragment = null;

        try {
            fragment = mFragmentClass.newInstance();
        } catch (Exception e) {

        }

        return fragment;
    }

    /**
     * Copies the varargs into an ArrayList in the given order; REGION, for example, gets
     * [CinemaData, SiteGroupData].
     */
    private static List<Class<? extends VistaData<?>>> getVistaDataClassList(
            Class<? extends VistaData<?>>... classes) {
        List<Class<? extends VistaData<?>>> classList = new ArrayList<Class<? extends VistaData<?>>>();
        Collections.addAll(classList, classes);
        return classList;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every user of that
     * constant.
     */
    public List<Class<? extends VistaData<?>>> getRequiredDataForPage() {
        return mRequiredDataForPage;
    }
}
