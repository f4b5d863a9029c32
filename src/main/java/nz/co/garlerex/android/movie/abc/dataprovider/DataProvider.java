/*
 * Gathers six in-memory data holders in one Guice singleton. Guice fills them through the
 * constructor, and each one is handed out unchanged by its getter. Loading and lookup happen in
 * the holders themselves, so this class adds no logic of its own.
 */
package nz.co.garlerex.android.movie.abc.dataprovider;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import nz.co.garlerex.android.movie.abc.dataprovider.data.AttributeData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CardWalletData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CinemaData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilmData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SiteGroupData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.TicketData;

/** The data loaded from the server that is kept in memory. */
@Singleton
public class DataProvider {

    private final TicketData ticketData;
    private final AttributeData attributeData;
    private final CardWalletData cardWalletData;
    private final FilmData filmData;
    private final CinemaData cinemaData;
    private final SiteGroupData siteGroupData;

    @Inject
    public DataProvider(TicketData ticketData, AttributeData attributeData, CardWalletData cardWalletData,
                        FilmData filmData, CinemaData cinemaData, SiteGroupData siteGroupData) {
        this.ticketData = ticketData;
        this.attributeData = attributeData;
        this.cardWalletData = cardWalletData;
        this.filmData = filmData;
        this.cinemaData = cinemaData;
        this.siteGroupData = siteGroupData;
    }

    public TicketData getTicketData() {
        return ticketData;
    }

    public AttributeData getAttributeData() {
        return attributeData;
    }

    public CardWalletData getCardWalletData() {
        return cardWalletData;
    }

    public FilmData getFilmData() {
        return filmData;
    }

    public CinemaData getCinemaData() {
        return cinemaData;
    }

    public SiteGroupData getSiteGroupData() {
        return siteGroupData;
    }
}
