/*
 * Binds one third-party ticket row. A model supplies the card-member text and the total price for
 * two text views, and a remove button forwards clicks, together with the current model, to a
 * separate callback object. setModel and setOnTicketRemoveTap each raise their own dirty bit and
 * request a rebind. executeBindings writes the two strings, and it attaches the click listener
 * only on a full refresh. Clicks arrive in _internalCallbackOnClick, which reads both fields at
 * click time instead of caching them.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IOnTicketRemoveTap;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketModel;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.TextViewBindingAdapter;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

public class ListTicketThirdPartyItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final ImageButton mboundView3;
    // variables
    private ThirdPartyTicketModel mModel;
    /**
     * This callback is read only when the remove button is clicked and never in executeBindings,
     * so a rebind caused by its 0x2 bit alone writes nothing to the views.
     */
    private IOnTicketRemoveTap mOnTicketRemoveTap;
    // listeners
    private final View.OnClickListener mCallback41;

    /**
     * Bit 0x1 is the model, bit 0x2 the remove callback and bit 0x4 the full refresh; -1 keeps
     * everything pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ListTicketThirdPartyItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageButton) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback41 = new OnClickListener(this, 1);
        // This sets the 0x4 bit, which is the only bit that makes executeBindings attach the click
        // listener to the remove button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 0x4 alone is enough for a full pass: it matches the 0x5 mask for the texts
            // and the 0x4 mask for the listener.
            mDirtyFlags = 4;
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
        // Two ids are accepted, and each matches the id its setter passes to
        // notifyPropertyChanged. A value of the wrong type throws ClassCastException from the
        // cast, and an unknown id returns false.
        if (35 == variableId) {
            setModel((ThirdPartyTicketModel) variable);
        } else if (37 == variableId) {
            setOnTicketRemoveTap((IOnTicketRemoveTap) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(ThirdPartyTicketModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Setting the model bit makes the next pass re-read both strings from the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    public ThirdPartyTicketModel getModel() {
        return mModel;
    }

    public void setOnTicketRemoveTap(IOnTicketRemoveTap OnTicketRemoveTap) {
        this.mOnTicketRemoveTap = OnTicketRemoveTap;
        synchronized (this) {
            // This bit is raised and a rebind requested, but no mask in executeBindings tests 0x2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    public IOnTicketRemoveTap getOnTicketRemoveTap() {
        return mOnTicketRemoveTap;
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
            // A snapshot is taken and the flags are cleared under the lock, so a setter that runs
            // after this point schedules a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String mboundView1CardMember = null;
        java.lang.String mboundView2PriceTotal = null;
        ThirdPartyTicketModel model = mModel;

        // The mask 0x5 is the model bit plus the full-refresh bit. With a null model both strings
        // stay null, and null is passed to the text views.
        if ((dirtyFlags & 0x5L) != 0) {
            if (model != null) {
                // read model.cardMember
                mboundView1CardMember = model.getCardMember();

                //read model.getPriceTotal()
                mboundView2PriceTotal = model.getPriceTotal();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Both text views are always written together, because a new model can change either
            // value.
            TextViewBindingAdapter.setText(this.mboundView1, mboundView1CardMember);
            TextViewBindingAdapter.setText(this.mboundView2, mboundView2PriceTotal);
        }
        // Only the full-refresh bit attaches the listener. Since the listener reads the fields at
        // click time, later changes to the model or the callback do not need it attached again.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView3.setOnClickListener(mCallback41);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // model
        ThirdPartyTicketModel model = mModel;
        // onTicketRemoveTap != null
        boolean onTicketRemoveTapJavaLangObjectNull = false;
        // onTicketRemoveTap
        IOnTicketRemoveTap onTicketRemoveTap = mOnTicketRemoveTap;

        // If no callback has been set, the click is dropped; when a callback is set, it receives
        // the model even when the model is null.
        onTicketRemoveTapJavaLangObjectNull = (onTicketRemoveTap) != (null);
        if (onTicketRemoveTapJavaLangObjectNull) {

            onTicketRemoveTap.remove(model);
        }
    }

    public static ListTicketThirdPartyItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListTicketThirdPartyItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ListTicketThirdPartyItemBinding) DataBindingUtil.inflate(inflater, R.layout.list_ticket_third_party_item, root, attachToRoot, bindingComponent);
    }

    public static ListTicketThirdPartyItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListTicketThirdPartyItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.list_ticket_third_party_item, null, false), bindingComponent);
    }

    public static ListTicketThirdPartyItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListTicketThirdPartyItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view not inflated from this layout is rejected with an exception that shows the tag
        // found.
        if ("layout/list_ticket_third_party_item_0".equals(view.getTag())) {
            return new ListTicketThirdPartyItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
