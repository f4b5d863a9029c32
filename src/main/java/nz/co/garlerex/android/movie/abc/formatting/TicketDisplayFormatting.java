/*
 * The three public ticket-list overloads all end in one private builder and differ only in the
 * separator they pass. The price list uses the same join but formats each entry's total through
 * CurrencyDisplayFormatting. A null list gives "" in both.
 */
package nz.co.garlerex.android.movie.abc.formatting;

import android.content.Context;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.models.Ticket;

/**
 * A booked session's tickets as text: one entry per ticket type, e.g. "2 x Adult", and the price
 * of each entry (count times the price of one ticket). Entries are joined by the separator, ", "
 * when none is given.
 */
public class TicketDisplayFormatting {

    private static final String DEFAULT_SEPARATOR = ", ";

    public static String getTicketListForDisplay(StringResources stringResources, List<Ticket> tickets) {
        return getTicketListForDisplay(tickets, DEFAULT_SEPARATOR);
    }

    public static String getTicketListForDisplay(StringResources stringResources, List<Ticket> tickets, String separator) {
        return getTicketListForDisplay(tickets, separator);
    }

    public static String getTicketListForDisplay(Context context, List<Ticket> tickets) {
        return getTicketListForDisplay(tickets, DEFAULT_SEPARATOR);
    }

    private static String getTicketListForDisplay(List<Ticket> tickets, String separator) {
        StringBuilder text = new StringBuilder();
        if (tickets == null) {
            return "";
        }
        for (Ticket ticket : tickets) {
            // The separator is added only once text exists, so the first entry has none in front
            // of it.
            if (text.length() > 0) {
                text.append(separator);
            }
            text.append(ticket.ticketCount).append(" x ").append(ticket.description);
        }
        return text.toString();
    }

    public static String getTicketPriceListForDisplay(List<Ticket> tickets, CurrencyDisplayFormatting currencyDisplayFormatting,
                                                      String cinemaId, String separator) {
        StringBuilder text = new StringBuilder();
        if (tickets == null) {
            return "";
        }
        for (Ticket ticket : tickets) {
            if (text.length() > 0) {
                text.append(separator);
            }
            // The cast to long happens before the multiply, so count times unit price cannot
            // overflow an int; e.g. 3 tickets at 1250 cents give 3750, shown as "$37.50" in a
            // dollar locale.
            text.append(currencyDisplayFormatting.formatCurrency(cinemaId, (long) ticket.priceInCents * ticket.ticketCount));
        }
        return text.toString();
    }
}
