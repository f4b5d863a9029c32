package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

/**
 * The ticket selection page as its presenter drives it: the ticket list, the running totals, and
 * the footer's next and login buttons.
 */
public interface WizardTicketSelectionView {

    void setLoginButtonVisibility(int visibility);

    void reloadTicketList();

    void updateTicketListFilters();

    void setNextButtonEnabled();

    void disableTicketListControls();

    void enableTicketListControls();

    void setTotals(int totalTickets, int totalDifferentTickets, double totalAmount);
}
