/*
 * Feeds one page of the concession grid, binding each ConcessionItemWithQuantity to a
 * ConcessionItemViewHolder. The owner hands in the list through setData. Injected services, the
 * fragment callback and the column count are passed into every holder it creates. It registers
 * itself on the event bus when built. When a concession popup finishes or an activity returns a
 * result, it redraws every row, so badges and prices are read again from the shared selection
 * state.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.VistaAdapter;
import nz.co.garlerex.android.movie.abc.appservice.FeeService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.ActivityResultEvent;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItemWithQuantity;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionPopupDidFinishEvent;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.models.OrderPricing;
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory;

import android.support.v7.widget.RecyclerView;
import com.squareup.otto.Subscribe;
import javax.inject.Inject;
import timber.log.Timber;

public class ConcessionGridAdapter extends VistaAdapter<ConcessionItemWithQuantity, RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_NORMAL = 1;
    public static final int VIEW_TYPE_FOOTER = 2;

    @Inject
    private BusInterface bus;

    @Inject
    private AppSettings appSettings;

    @Inject
    private PaymentSettings paymentSettings;

    @Inject
    private Picasso picasso;

    @Inject
    private ICdnUrlFactory cdnUrlFactory;

    @Inject
    private OrderState orderState;

    @Inject
    private LoyaltySettings loyaltySettings;

    @Inject
    private LoyaltyService loyaltyService;

    @Inject
    private OrderPricing orderPricing;

    @Inject
    private SelectedConcessions selectedConcessions;

    @Inject
    private StringResources stringResources;

    @Inject
    private FeeService feeService;

    private final ConcessionPagerFragment concessionPagerFragment;
    /**
     * Built once in the constructor from paymentSettings and shared by every holder this adapter
     * creates.
     */
    private final CurrencyDisplayFormatting currencyDisplayFormatting;
    /**
     * Holds the caller's list by reference; it is not copied, so changes made through that
     * reference show after the next notify.
     */
    private List<ConcessionItemWithQuantity> listOfConcessionItemsWithQuantities;

    /**
     * Passed to each holder so it can divide the screen width into equal square image cells.
     */
    private final int numColumnsConcessionGrid;

    public ConcessionGridAdapter(Activity activity, ConcessionPagerFragment concessionPagerFragment, int numColumnsConcessionGrid, ViewGroup emptyView) {
        super(activity, emptyView);
        this.numColumnsConcessionGrid = numColumnsConcessionGrid;
        this.concessionPagerFragment = concessionPagerFragment;
        this.currencyDisplayFormatting = new CurrencyDisplayFormatting(paymentSettings);
        // Registering is what lets the two @Subscribe methods below receive events from the bus.
        bus.register(this);
        // Starts empty so getItemCount returns 0 and getObject is not reached before setData is
        // called.
        listOfConcessionItemsWithQuantities = new ArrayList<>();
    }

    public void setData(List<ConcessionItemWithQuantity> listOfConcessionItemsWithQuantities) {
        this.listOfConcessionItemsWithQuantities = listOfConcessionItemsWithQuantities;
        // Redraws every row rather than a range, because the whole list may have changed.
        notifyDataSetChanged();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void on(ConcessionPopupDidFinishEvent event) {
        // A popup can change selected quantities, so every row is rebound to refresh its badge
        // count.
        notifyDataSetChanged();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void on(ActivityResultEvent event) {
        // An activity result can change login or selection state, so every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public void populateAdapterFromDataProvider() {
        // Only logs; this adapter's data comes from setData.
        Timber.d("populateAdapterFromDataProvider");
    }

    @Override
    public int getItemCount() { return listOfConcessionItemsWithQuantities.size(); }

    @Override
    public Object getObject(int position) { return listOfConcessionItemsWithQuantities.get(position); }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // viewType is not checked, so every row inflates item_concession and becomes a
        // ConcessionItemViewHolder.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_concession, parent, false);

        return new ConcessionItemViewHolder(v, orderState, currencyDisplayFormatting, concessionPagerFragment, loyaltyService, stringResources, appSettings, selectedConcessions, picasso, cdnUrlFactory, numColumnsConcessionGrid);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getObject returns Object, so the cast restores the list's element type; a position
        // outside the list throws.
        ConcessionItemWithQuantity item = (ConcessionItemWithQuantity) getObject(position);

        ConcessionItemViewHolder concessionItemViewHolder = (ConcessionItemViewHolder) holder;
        concessionItemViewHolder.bind(item);
    }
}
