/*
 * Wires the inherited list to a TicketListAdapter built for the session id held by the injected
 * order state. The order of calls matters: onCreate injects orderState, then onActivityCreated,
 * with the view already made, builds the adapter, gives it the listener and sets it on the list.
 * Until then adapter is null, so the page's reload, filter, enable, disable and totals calls do
 * nothing, and a listener is stored to be handed over later. getItem and setFilters make no such
 * check and need the adapter to exist.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.google.common.base.Predicate;
import com.google.inject.Inject;

import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.ITicketListScrollManager;
import nz.co.garlerex.android.movie.abc.adapters.TicketListAdapter;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.models.SelectedTickets;
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaListFragment;

/**
 * The ticket list of the ticket selection page: the ticket types of the order's session, with the
 * voucher entry row, in a {@link TicketListAdapter}. Changes go to the selection change listener
 * the page sets.
 */
public class TicketListComponent extends VistaListFragment<SelectedTickets.TicketTracker> implements ITicketListScrollManager {

    @Inject
    private OrderState orderState;

    private TicketListAdapter adapter;

    private TicketListAdapter.TicketSelectionChangeListener ticketSelectionChangeListener;

    public static TicketListComponent newInstance() {
        return new TicketListComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance makes the fragment with new, not through the injector, so its fields are
        // injected here; orderState is null until this line.
        Injection.getInjector().injectMembers(this);
    }

    @Override
    protected int getListLayout() {
        return R.layout.fragment_component_ticket_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment goes in as the ITicketListScrollManager, whose scrollToPosition is
        // implemented below.
        adapter = new TicketListAdapter(getActivity(), getEmptyViewContainer(), orderState.getIndexingSessionId().getValue(), null, this);
        // Hands over a listener the page may have set before the adapter existed; it is null if
        // none was set.
        adapter.setTicketSelectionChangeListener(ticketSelectionChangeListener);
        setListAdapter(adapter);
    }

    /** The page sets it before the list exists; the list gets it when made. */
    public void setTicketSelectionChangeListener(TicketListAdapter.TicketSelectionChangeListener ticketSelectionChangeListener) {
        this.ticketSelectionChangeListener = ticketSelectionChangeListener;
        if (adapter != null) {
            adapter.setTicketSelectionChangeListener(ticketSelectionChangeListener);
        }
    }

    public void reloadTickets() {
        if (adapter != null) {
            adapter.populateAdapterFromDataProvider();
        }
    }

    public void updateFilters() {
        if (adapter != null) {
            adapter.updateFilters();
        }
    }

    public void disableControls() {
        if (adapter != null) {
            adapter.disableControls();
        }
    }

    public void enableControls() {
        if (adapter != null) {
            adapter.enableControls();
        }
    }

    /**
     * Passed through unchanged; with no adapter yet, these totals are lost rather than kept for
     * later.
     */
    public void setTotals(int total, int savings, double pointsTotal) {
        if (adapter != null) {
            adapter.setTotals(total, savings, pointsTotal);
        }
    }

    @Override
    protected SelectedTickets.TicketTracker getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public void setFilters(List<Predicate<SelectedTickets.TicketTracker>> filters) {
        adapter.setFilter(filters);
    }

    @Override
    public void scrollToPosition(int position) {
        // getView is null before onCreateView and after the view is destroyed; the scroll is then
        // dropped.
        if (getView() != null) {
            ((RecyclerView) getView().findViewById(R.id.list)).scrollToPosition(position);
        }
    }
}
