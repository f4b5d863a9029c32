/*
 * Shows the vouchers in the current order as RecyclerView rows, each with its price and a remove
 * action. The list comes from the order state: the session's ticket types supply the redemption
 * ticket codes. Then every Voucher is collected from each selection that is in the VOUCHER
 * category, or is a package holding a redemption ticket. Each row holder binds a
 * ThirdPartyTicketModel whose price adds the fee service's override, formatted by a lazily created
 * currency formatter. Remove taps go to TicketVoucherEntryViewModel, and the shown list changes
 * through setVoucherList, addVoucher, removeVoucher or reloadVoucherList.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.FeeService;
import nz.co.garlerex.android.movie.abc.databinding.ListTicketThirdPartyItemBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.TicketData;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.models.SelectedTickets;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IOnTicketRemoveTap;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketModel;

import android.databinding.DataBindingUtil;
import unnamed.ChildTicketEntity;
import android.support.v7.widget.RecyclerView;
import unnamed.Voucher;
import unnamed.TicketCategory;

public class VoucherRecyclerViewAdapter extends RecyclerView.Adapter<VoucherRecyclerViewAdapter.VoucherItemViewHolder>
{
    /**
     * Created on first use by getCurrencyDisplayFormatter while holding currencyFormatterLock, and
     * then reused for every row.
     */
    private CurrencyDisplayFormatting currencyDisplayFormatting;
    private final Object currencyFormatterLock = new Object();
    final TicketVoucherEntryViewModel ticketVoucherEntryVM;
    /**
     * getVoucherList returns this same list, and addVoucher and removeVoucher change it in place.
     * It must therefore be non-null and mutable before either is called; the list built by
     * getVouchersFromOrderState is an ArrayList.
     */
    private List<Voucher> voucherList;

    private final TicketData ticketData;

    private final OrderState orderState;
    final FeeService feeService;

    public VoucherRecyclerViewAdapter(TicketVoucherEntryViewModel ticketVoucherEntryVM,
                                      OrderState state, FeeService feeService,
                                      TicketData ticketData)
    {
        this.ticketVoucherEntryVM = ticketVoucherEntryVM;
        this.orderState = state;
        this.feeService = feeService;
        this.ticketData = ticketData;
        // ticketData must already be assigned, because building the first list reads session
        // ticket types from it.
        setVoucherList(getVouchersFromOrderState(orderState));
    }

    public void setVoucherList(List<Voucher> vouchers)
    {
        this.voucherList = vouchers;
        // Every row is redrawn, because no change positions are tracked.
        notifyDataSetChanged();
    }

    public void addVoucher(Voucher voucher)
    {
        this.voucherList.add(voucher);
        notifyDataSetChanged();
    }

    public void removeVoucher(Voucher voucher)
    {
        // Uses Voucher equality and removes only the first match.
        this.voucherList.remove(voucher);
        notifyDataSetChanged();
    }

    public List<Voucher> getVoucherList()
    {
        return voucherList;
    }

    private List<Voucher> getVouchersFromOrderState(OrderState state)
    {
        // get all ticket types so we can flag the ones that are redemption
        List<SessionTicketType> ticketsForSession;
        try
        {
            ticketsForSession = ticketData.getTicketsForSession(state.getIndexingSessionId().getValue());
        }
        catch (NoDataAvailableException e)
        {
            // With no ticket data, no redemption codes are known, so only VOUCHER-category
            // selections produce rows.
            ticketsForSession = new ArrayList<>();
        }
        List<Voucher> vouchers = new ArrayList<>();
        HashSet<String> redemptionTicketTypeCodes = new HashSet<>();
        for (SessionTicketType ticketType : ticketsForSession)
        {
            // Ticket types without a code are skipped, so the set never holds null.
            if (ticketType.IsRedemptionTicket && ticketType.TicketTypeCode != null) redemptionTicketTypeCodes.add(ticketType.TicketTypeCode);
        }

        for (SelectedTickets.TicketTracker ticketTracker : state.getSelectedTickets().getValue().getSelectedTickets().values())
        {
            // include vouchers (TicketCategory.VOUCHER) and packages that contain a redemption ticket
            boolean containsRedemptionTicket = false;
            // Only package tickets that are not redemption tickets themselves are scanned. The
            // scan stops at the first child whose code is in the redemption set.
            if (!ticketTracker.getType().IsRedemptionTicket && ticketTracker.getType().IsPackageTicket)
            {
                if (ticketTracker.getType().PackageContent != null && ticketTracker.getType().PackageContent.getTickets() != null)
                {
                    for(ChildTicketEntity child : ticketTracker.getType().PackageContent.getTickets())
                    {
                        if (redemptionTicketTypeCodes.contains(child.getTicketTypeCode()))
                        {
                            containsRedemptionTicket = true;
                            break;
                        }
                    }
                }
            }

            // For example, a non-voucher package with a redemption child is kept, while a plain
            // adult ticket is skipped.
            if (ticketTracker.getType().getTicketCategory() != TicketCategory.VOUCHER && !containsRedemptionTicket) continue;

            // Every tracked ticket of a kept selection becomes its own row.
            for (Voucher voucher : ticketTracker.getTickets())
            {
                vouchers.add(voucher);
            }

        }
        return vouchers;
    }

    public void reloadVoucherList()
    {
        setVoucherList(getVouchersFromOrderState(orderState));
    }

    @Override
    public int getItemCount()
    {
        // A null or empty list both give zero rows.
        return (this.voucherList != null && !this.voucherList.isEmpty()) ? this.voucherList.size() : 0;
    }

    @Override
    public VoucherItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToParent is false because the RecyclerView attaches the row itself.
        ListTicketThirdPartyItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_ticket_third_party_item, parent, false);
        return new VoucherItemViewHolder(this, binding);
    }

    @Override
    public void onBindViewHolder(VoucherItemViewHolder holder, int position)
    {
        holder.bind(voucherList.get(position));
    }

    public static class VoucherItemViewHolder extends RecyclerView.ViewHolder implements IOnTicketRemoveTap
    {

        final VoucherRecyclerViewAdapter adapter;

        private final ListTicketThirdPartyItemBinding binding;

        public VoucherItemViewHolder(VoucherRecyclerViewAdapter adapter, ListTicketThirdPartyItemBinding binding)
        {
            super(binding.getRoot());
            this.adapter = adapter;
            this.binding = binding;
            // The holder handles remove taps for its own row.
            binding.setOnTicketRemoveTap(this);
        }

        void bind(Voucher voucher)
        {
            // The fee override is added to the voucher price before the sum is cast to int. For
            // example, 1250 plus 150 gives 1400 cents.
            int priceCents = (int) (voucher.PriceCents + adapter.feeService.getFeeOverride());
            String priceText = adapter.formatTicketPrice(priceCents);
            ThirdPartyTicketModel ticketModel = new ThirdPartyTicketModel(voucher.Barcode, priceText, voucher);
            binding.setModel(ticketModel);

            // Applies the model at once, so a recycled row doesn't show its previous voucher for a
            // frame.
            binding.executePendingBindings();
        }

        @Override
        public void remove(ThirdPartyTicketModel ticketModel)
        {
            // This method does not change voucherList itself. notifyDataSetChanged only rebinds
            // the current rows.
            adapter.ticketVoucherEntryVM.requestRemoveVoucher(ticketModel.getTicket());
            adapter.notifyDataSetChanged();
        }
    }

    final String formatTicketPrice(int priceCents)
    {
        // A total of zero shows blank text instead of a formatted zero.
        if (priceCents == 0)
        {
            return "";
        }
        // Formatting depends on the cinema held in the order state.
        return getCurrencyDisplayFormatter().formatCurrency(orderState.getCinemaId().getValue(), priceCents);
    }

    private CurrencyDisplayFormatting getCurrencyDisplayFormatter()
    {
        // The lock makes concurrent first calls share one formatter instance.
        synchronized (currencyFormatterLock)
        {
            if (currencyDisplayFormatting == null)
            {
                currencyDisplayFormatting = new CurrencyDisplayFormatting("");
            }

            return currencyDisplayFormatting;
        }
    }
}
