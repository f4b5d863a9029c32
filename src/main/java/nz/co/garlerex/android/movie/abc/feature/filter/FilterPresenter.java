/*
 * Loads the cinema, site group and attribute data the filter pages need, shows the pages once all
 * of it is present, and keeps the user's choices in working copies until exit writes them back.
 * setView must come first, because it picks the page list and copies the stored choices.
 * onViewReady then registers on the bus once and either shows the pages or requests what is
 * missing. Each data notification rechecks what is still missing, so the pages appear only after
 * the last needed load finishes. The FilterCallback getters and setters expose the working
 * choices, and reset unregisters and drops the view.
 */
package nz.co.garlerex.android.movie.abc.feature.filter;

import com.google.inject.Inject;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.dataprovider.DataProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.AttributeData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CinemaData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SiteGroupData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.VistaData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.FilterActivityClosedEvent;
import nz.co.garlerex.android.movie.abc.models.FilterPageType;
import nz.co.garlerex.android.movie.abc.models.SiteGroup;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetAttributesNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetCinemasNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetSiteGroupsNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;

/**
 * Presenter of the filter screen. It loads the data its pages need, keeps the choices made on them,
 * and stores them in FilterData when the screen is left.
 */
public class FilterPresenter implements BaseFilterFragment.FilterCallback {

    private final FilterData filterData;
    private final DataProvider dataProvider;
    private final CinemaService cinemaService;
    private final IServiceTaskManager serviceTaskManager;
    private final BusInterface bus;

    /**
     * Null after reset until the next setView; onDataNotification checks for this so late
     * notifications are ignored.
     */
    private FilterView view;
    private FilterPageType filterPageType;
    private List<FilterPage> filterPages;
    /**
     * Set only by the view through onFilterViewPopulated; once true, later notifications neither
     * repopulate the pages nor show a loading error.
     */
    private boolean populated;
    /**
     * Guards against registering or unregistering twice, since onViewReady can run again for the
     * same presenter.
     */
    private boolean registered;

    /**
     * Working copies of the choices; FilterData sees them only when onAttemptExit gets past the
     * cinema check.
     */
    private List<String> selectedCinemaIds;
    private SiteGroup selectedSiteGroup;
    private List<String> selectedAttributes;
    private FilmSortOrder selectedSortOrder;

    @Inject
    public FilterPresenter(FilterData filterData, DataProvider dataProvider, CinemaService cinemaService,
                           IServiceTaskManager serviceTaskManager, BusInterface bus) {
        this.filterData = filterData;
        this.dataProvider = dataProvider;
        this.cinemaService = cinemaService;
        this.serviceTaskManager = serviceTaskManager;
        this.bus = bus;
    }

    public void setView(FilterView view, FilterPageType filterPageType) {
        this.view = view;
        this.filterPageType = filterPageType;
        // RegionOnly gets the REGION page alone; any other type gets every FilterPage in
        // declaration order, and the first entry becomes the initial page.
        filterPages = filterPageType == FilterPageType.RegionOnly
                ? Collections.singletonList(FilterPage.REGION)
                : Arrays.asList(FilterPage.values());

        // The lists are copied, so ticking rows changes nothing in FilterData until the screen is
        // left.
        selectedCinemaIds = new ArrayList<>(filterData.getPreferredCinemaIds());
        selectedSiteGroup = filterData.getSelectedSiteGroup();
        selectedAttributes = new ArrayList<>(filterData.getCurrent().getAttributes());
        selectedSortOrder = filterData.getCurrent().getFilmSortOrder();
    }

    public void onViewReady() {
        // Registering only on the first call keeps each notification from being delivered to this
        // presenter twice.
        if (!registered) {
            bus.register(this);
            registered = true;
        }
        reloadFilterData();
    }

    /**
     * Asks for the data the pages miss, or shows the pages when nothing is missing.
     */
    public void reloadFilterData() {
        // For example, if cinemas and attributes have no data, missing is [CinemaData,
        // AttributeData]; the loading screen shows, and only the cinema and attribute loads are
        // started.
        List<Class<? extends VistaData<?>>> missing = getMissingData();
        if (missing.isEmpty()) {
            showPages();
            return;
        }
        view.showLoadingScreen();
        if (missing.contains(CinemaData.class)) {
            cinemaService.getCinemas(false);
        }
        if (missing.contains(SiteGroupData.class)) {
            serviceTaskManager.getSiteGroups();
        }
        if (missing.contains(AttributeData.class)) {
            serviceTaskManager.getAttributes();
        }
    }

    public void onFilterViewPopulated() {
        populated = true;
    }

    /**
     * @return true when the screen must stay: the cinema-only filter needs a cinema. Otherwise the
     * choices are kept and the screen may close.
     */
    public boolean onAttemptExit() {
        // The region-only screen may not close with neither a cinema nor a site group chosen; any
        // other type, or a region-only screen with either choice, saves all four choices.
        if (filterPageType == FilterPageType.RegionOnly && selectedCinemaIds.isEmpty() && selectedSiteGroup == null) {
            view.showSelectACinemaError();
            return true;
        }
        filterData.setPreferredCinemaIds(selectedCinemaIds);
        filterData.setSelectedSiteGroup(selectedSiteGroup);
        filterData.getCurrent().setAttributes(selectedAttributes);
        filterData.getCurrent().setFilmSortOrder(selectedSortOrder);
        // Posted after FilterData is updated, so listeners read the new choices.
        bus.post(new FilterActivityClosedEvent());
        return false;
    }

    public void reset() {
        if (registered) {
            bus.unregister(this);
            registered = false;
        }
        // Clearing populated lets the next view be filled again after it is set.
        view = null;
        populated = false;
    }

    @Subscribe
    public void onCinemas(GetCinemasNotification notification) {
        onDataNotification(notification);
    }

    @Subscribe
    public void onSiteGroups(GetSiteGroupsNotification notification) {
        onDataNotification(notification);
    }

    @Subscribe
    public void onAttributes(GetAttributesNotification notification) {
        onDataNotification(notification);
    }

    private void onDataNotification(TaskNotification notification) {
        if (view == null || populated) {
            return;
        }
        TaskSuccessState state = notification.getState().state;
        // A finished load shows the pages only when nothing else is missing; if cinemas finish
        // while attributes still load, the loading screen stays.
        if (state == TaskSuccessState.Finished) {
            if (getMissingData().isEmpty()) {
                showPages();
            }
        } else if (state != TaskSuccessState.Started && state != TaskSuccessState.Running) {
            view.hideLoadingScreen();
            view.showLoadingError(R.string.unable_to_complete_request);
        }
    }

    private void showPages() {
        view.hideLoadingScreen();
        if (!populated) {
            // The first page opens first, which is REGION for a region-only screen.
            view.populateFilterView(filterPages, filterPages.get(0));
        }
    }

    private List<Class<? extends VistaData<?>>> getMissingData() {
        List<Class<? extends VistaData<?>>> missing = new ArrayList<>();
        for (FilterPage page : filterPages) {
            // A page with no required data needs nothing loaded.
            if (page.getRequiredDataForPage() == null) {
                continue;
            }
            for (Class<? extends VistaData<?>> dataClass : page.getRequiredDataForPage()) {
                // Each class is added once, even when several pages need it.
                if (!dataFor(dataClass).hasData() && !missing.contains(dataClass)) {
                    missing.add(dataClass);
                }
            }
        }
        return missing;
    }

    private VistaData<?> dataFor(Class<? extends VistaData<?>> dataClass) {
        // Any class other than CinemaData or SiteGroupData maps to the attribute data.
        if (dataClass == CinemaData.class) {
            return dataProvider.getCinemaData();
        } else if (dataClass == SiteGroupData.class) {
            return dataProvider.getSiteGroupData();
        }
        return dataProvider.getAttributeData();
    }

    /**
     * Returns the live list; the fragments replace it through the setter with a fresh list on each
     * click.
     */
    @Override
    public List<String> getSelectedCinemaIds() {
        return selectedCinemaIds;
    }

    @Override
    public void setSelectedCinemaIds(List<String> cinemaIds) {
        selectedCinemaIds = cinemaIds;
    }

    @Override
    public SiteGroup getSelectedSiteGroup() {
        return selectedSiteGroup;
    }

    @Override
    public void setSelectedSiteGroup(SiteGroup siteGroup) {
        selectedSiteGroup = siteGroup;
    }

    @Override
    public List<String> getSelectedAttributes() {
        return selectedAttributes;
    }

    @Override
    public void setSelectedAttributes(List<String> attributes) {
        selectedAttributes = attributes;
    }

    @Override
    public FilmSortOrder getSelectedSortOrder() {
        return selectedSortOrder;
    }

    @Override
    public void setSelectedSortOrder(FilmSortOrder sortOrder) {
        selectedSortOrder = sortOrder;
    }
}
