/*
 * Binds a voucher row. Only the barcode text view is driven by data, read from the Voucher's
 * Barcode field. The price text and the remove text are views with ids that are exposed as public
 * fields for outside code to fill. setTicket stores the voucher, raises a dirty bit and requests a
 * rebind, and executeBindings later copies the barcode into its view.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.TextViewBindingAdapter;
import unnamed.Voucher;

public class ListTicketVoucherItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * These views have ids but no bound data; listing them here makes mapBindings place them at
     * slots 2 and 3 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.list_ticket_voucher_row_price, 2);
        sViewsWithIds.put(R.id.ticket_voucher_item_remove_text, 3);
    }

    // views
    public final TextView listTicketVoucherRowPrice;
    private final LinearLayout mboundView0;
    public final TextView ticketVoucherItemBarcode;
    public final TextView ticketVoucherItemRemoveText;
    // variables
    private Voucher mTicket;

    /**
     * Bit 0x1 is the ticket and bit 0x2 the full refresh; -1 keeps a pass pending until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ListTicketVoucherItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // The views at slots 2 and 3 come from the id map. Unlike the data-bound views at slots 0
        // and 1, their tags are not cleared here.
        this.listTicketVoucherRowPrice = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ticketVoucherItemBarcode = (TextView) bindings[1];
        this.ticketVoucherItemBarcode.setTag(null);
        this.ticketVoucherItemRemoveText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This sets only the full-refresh bit, which the 0x3 mask in executeBindings still
            // covers.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only this id is accepted, and it is the same id that setTicket reports. A non-Voucher
        // value throws ClassCastException, and any other id returns false.
        if (54 == variableId) {
            setTicket((Voucher) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTicket(Voucher Ticket) {
        this.mTicket = Ticket;
        synchronized (this) {
            // The bit is raised under the lock shared with executeBindings, so a ticket set during
            // a pass is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    public Voucher getTicket() {
        return mTicket;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // A snapshot is taken and the flags are cleared together, so a later setTicket
            // triggers its own pass.
            mDirtyFlags = 0;
        }
        Voucher ticket = mTicket;
        java.lang.String ticketBarcode = null;

        // The mask 0x3 is the ticket bit or the full-refresh bit. With a null ticket the barcode
        // stays null, and null is written to the view.
        if ((dirtyFlags & 0x3L) != 0) {
            if (ticket != null) {
                // read ticket.Barcode
                ticketBarcode = ticket.Barcode;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the barcode view is updated here; the price and remove views are never written
            // by this binding.
            TextViewBindingAdapter.setText(this.ticketVoucherItemBarcode, ticketBarcode);
        }
    }

    public static ListTicketVoucherItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListTicketVoucherItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ListTicketVoucherItemBinding) DataBindingUtil.inflate(inflater, R.layout.list_ticket_voucher_item, root, attachToRoot, bindingComponent);
    }

    public static ListTicketVoucherItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListTicketVoucherItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.list_ticket_voucher_item, null, false), bindingComponent);
    }

    public static ListTicketVoucherItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListTicketVoucherItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view not inflated from this layout is rejected with an exception that shows the tag
        // found.
        if ("layout/list_ticket_voucher_item_0".equals(view.getTag())) {
            return new ListTicketVoucherItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
