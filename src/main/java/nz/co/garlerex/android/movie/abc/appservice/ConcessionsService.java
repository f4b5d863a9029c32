/*
 * Fetches a cinema's concession tabs from IRestDataApi, maps them with ConcessionTabMapper and
 * keeps the result in memory per cinema id. getConcessionTabsForCinema is the one path to that
 * map. getConcessionItemById reads through it with the cache allowed, while
 * getConcessionsForCinemaId always makes a fresh request and so refreshes it. Failures reach
 * callers as message strings from StringResources.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import com.android.volley.VolleyError;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.mappers.ConcessionTabMapper;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItemWithQuantity;
import nz.co.garlerex.android.movie.abc.feature.concessions.TabItem;
import nz.co.garlerex.android.movie.abc.service.restdata.IRestDataApi;
import nz.co.garlerex.android.movie.abc.service.restdata.params.GetConcessionsUrlParams;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;
import nz.co.garlerex.android.movie.abc.utils.Promises;

import org.jdeferred.Deferred;
import org.jdeferred.DonePipe;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import unnamed.ConcessionItem;
import unnamed.ConcessionTab;

/**
 * Loads each cinema's concession tabs from RESTData and keeps them per cinema.
 */
@Singleton
public class ConcessionsService implements IConcessionsService {

    private final IRestDataApi restDataApi;
    private final ConcessionTabMapper concessionTabMapper;
    private final StringResources stringResources;
    /**
     * A successful load replaces a cinema's entry, and a failed load leaves the earlier tabs in
     * place.
     */
    private final Map<String, List<ConcessionTab>> tabsByCinema = new ConcurrentHashMap<>();

    @Inject
    public ConcessionsService(final IRestDataApi restDataApi, final ConcessionTabMapper concessionTabMapper,
                              final StringResources stringResources) {
        this.restDataApi = restDataApi;
        this.concessionTabMapper = concessionTabMapper;
        this.stringResources = stringResources;
    }

    @Override
    public Promise<ConcessionItem, String, String> getConcessionItemById(final String cinemaId, final String itemId) {
        // The search runs once the tabs resolve. A failed tab load passes through the pipe with
        // its message unchanged.
        return getConcessionTabsForCinema(cinemaId, true).then((DonePipe<List<ConcessionTab>, ConcessionItem, String, String>) tabs -> {
            for (final ConcessionTab tab : tabs) {
                for (final ConcessionItem item : tab.ConcessionItems) {
                    // Tabs are searched in order, so if an id appears in two tabs the earlier
                    // tab's item is returned.
                    if (item.getId().equals(itemId)) {
                        return Promises.resolve(item);
                    }
                }
            }
            // An item found in no tab is reported with the same unknown-error message as other
            // failures.
            return Promises.reject(stringResources.getString(R.string.error_unknown));
        });
    }

    @Override
    public Promise<List<ConcessionTab>, String, String> getConcessionTabsForCinema(final String cinemaId, final boolean useCache) {
        // A reset order has no cinema to load the tabs of (the cache takes no null key).
        if (cinemaId == null) {
            return Promises.reject(stringResources.getString(R.string.error_unknown));
        }
        final List<ConcessionTab> cached = tabsByCinema.get(cinemaId);
        // With useCache false, or nothing cached yet, a request is made. Loads already running are
        // not shared, so concurrent calls each make their own request.
        if (useCache && cached != null) {
            return Promises.resolve(cached);
        }
        final Deferred<List<ConcessionTab>, String, String> deferred = new DeferredObject<>();
        restDataApi.getConcessions(new GetConcessionsUrlParams(cinemaId, null))
                .done(response -> {
                    final List<ConcessionTab> tabs = concessionTabMapper.mapList(response.getConcessionTabs());
                    // Cached before resolving, so done callbacks that read the cache find the new
                    // tabs.
                    tabsByCinema.put(cinemaId, tabs);
                    deferred.resolve(tabs);
                })
                .fail(error -> deferred.reject(errorMessage(error)));
        return deferred.promise();
    }

    @Override
    public void buildTabItems(final List<TabItem> tabItems, final List<ConcessionTab> concessionTabs) {
        // The caller's list is cleared and refilled in place, so it ends holding only the new
        // items.
        tabItems.clear();
        for (final ConcessionTab tab : concessionTabs) {
            final TabItem tabItem = new TabItem();
            tabItem.title = tab.Name;
            for (final ConcessionItem item : tab.ConcessionItems) {
                tabItem.items.add(new ConcessionItemWithQuantity(item, 0));
            }
            // Tabs without items are dropped. For example, tabs of 2, 0 and 3 items give two tab
            // items, each item starting at quantity 0.
            if (!tabItem.items.isEmpty()) {
                tabItems.add(tabItem);
            }
        }
    }

    @Override
    public Promise<Boolean, String, Progress> getConcessionsForCinemaId(final String cinemaId) {
        final Deferred<Boolean, String, Progress> deferred = new DeferredObject<>();
        // Passes useCache false, so there is always a fresh request, and that request also
        // refreshes the tabs that getConcessionItemById reads.
        getConcessionTabsForCinema(cinemaId, false)
                .done(tabs -> {
                    boolean hasItems = false;
                    for (final ConcessionTab tab : tabs) {
                        // True once any tab has an item. No tabs at all resolves false.
                        hasItems |= tab.ConcessionItems.length > 0;
                    }
                    deferred.resolve(hasItems);
                })
                .fail(deferred::reject);
        return deferred.promise();
    }

    private String errorMessage(final VolleyError error) {
        // Only a FailedNetworkError gets the no-network message; every other failure gets the
        // unknown-error one.
        return TaskSuccessState.Companion.from(error) == TaskSuccessState.FailedNetworkError
                ? stringResources.getString(R.string.error_no_network)
                : stringResources.getString(R.string.error_unknown);
    }
}
