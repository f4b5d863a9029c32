package nz.co.garlerex.android.movie.abc.appservice;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.concessions.TabItem;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;

import org.jdeferred.Promise;

import unnamed.ConcessionItem;
import unnamed.ConcessionTab;

/**
 * The food and drink a cinema sells, grouped in tabs. Failures carry a message to show.
 */
public interface IConcessionsService {
    Promise<ConcessionItem, String, String> getConcessionItemById(String cinemaId, String itemId);

    /**
     * @param useCache false loads the cinema's tabs again even when they are in memory
     */
    Promise<List<ConcessionTab>, String, String> getConcessionTabsForCinema(String cinemaId, boolean useCache);

    /**
     * Replaces the content of tabItems with one tab item per tab that has items.
     */
    void buildTabItems(List<TabItem> tabItems, List<ConcessionTab> concessionTabs);

    /**
     * Loads the cinema's concessions and resolves whether it sells any.
     */
    Promise<Boolean, String, Progress> getConcessionsForCinemaId(String cinemaId);
}
