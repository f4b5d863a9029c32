/*
 * Binds four string values to the text, and for three of them the visibility, of a footer's text
 * views. Each setter stores its value, sets one bit in a shared dirty mask under the object's lock
 * and requests a rebind. executeBindings later takes and clears that mask and updates only the
 * views whose own bit, or the full-refresh bit 0x10, is set. The service fee, savings and points
 * total views get a visibility flag that is true only when their string is non-empty, while the
 * total only gets its text.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.TextViewBindingAdapter;

public class FragmentWizardListFooterBinding extends ViewDataBinding {

    /**
     * Both are null because the layout has no included layouts and no views located by id, so
     * mapBindings finds each bound view by its tag.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final LinearLayout empty;
    public final TextView fragmentWizardPointsTotal;
    public final TextView fragmentWizardSavings;
    public final TextView fragmentWizardTotal;
    public final TextView textviewServiceFee;
    // variables
    private String mServiceFee;
    private String mSavings;
    private String mPointsTotal;
    private String mTotal;

    /**
     * Dirty bits: 0x1 service fee, 0x2 savings, 0x4 points total, 0x8 total, 0x10 refresh
     * everything. The initializer sets every bit, and the constructor's invalidateAll then narrows
     * the mask to 0x10.
     */
    private long mDirtyFlags = -1;

    public FragmentWizardListFooterBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);

        // Fills five slots: the root at 0, then total, savings, points total and service fee at 1
        // to 4, as the casts below show.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        empty = (LinearLayout) bindings[0];
        empty.setTag(null);
        fragmentWizardPointsTotal = (TextView) bindings[3];
        fragmentWizardPointsTotal.setTag(null);
        fragmentWizardSavings = (TextView) bindings[2];
        fragmentWizardSavings.setTag(null);
        fragmentWizardTotal = (TextView) bindings[1];
        fragmentWizardTotal.setTag(null);
        textviewServiceFee = (TextView) bindings[4];
        textviewServiceFee.setTag(null);

        setRootTag(root);
        // Forces a first pass that writes all four views before any setter has run, with the
        // visibility flags false because the values are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x10 alone matches every mask tested in
            // executeBindings (0x11, 0x12, 0x14 and 0x18).
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Routes a value by its BR id to the matching setter. An unknown id returns false and changes
     * nothing, and a non-String value fails the cast.
     */
    @Override
    public boolean setVariable(final int variableId, final Object value) {
        if (BR.serviceFee == variableId) {
            setServiceFee((String) value);
        } else if (BR.savings == variableId) {
            setSavings((String) value);
        } else if (BR.pointsTotal == variableId) {
            setPointsTotal((String) value);
        } else if (BR.total == variableId) {
            setTotal((String) value);
        } else {
            return false;
        }

        return true;
    }

    /**
     * Every setter keeps the same order: store the value, set its bit under the lock so a
     * concurrent executeBindings cannot drop it, notify property listeners, then schedule the
     * rebind.
     */
    public void setServiceFee(final String ServiceFee) {
        this.mServiceFee = ServiceFee;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.serviceFee);
        super.requestRebind();
    }

    public String getServiceFee() {
        return mServiceFee;
    }

    public void setSavings(final String Savings) {
        this.mSavings = Savings;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.savings);
        super.requestRebind();
    }

    public String getSavings() {
        return mSavings;
    }

    public void setPointsTotal(final String PointsTotal) {
        this.mPointsTotal = PointsTotal;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.pointsTotal);
        super.requestRebind();
    }

    public String getPointsTotal() {
        return mPointsTotal;
    }

    public void setTotal(final String Total) {
        this.mTotal = Total;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.total);
        super.requestRebind();
    }

    public String getTotal() {
        return mTotal;
    }

    /**
     * The constructor passes 0 observable slots to super, so there is no field to react to and no
     * change asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * The mask is copied and zeroed under the lock so a setter running mid-pass marks the next
     * pass. For example, after setSavings("2.00") only 0x2 is set, so 0x12 matches, savings gets
     * its text and a true flag, and the other three blocks are skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final String serviceFee = mServiceFee;
        final String savings = mSavings;
        final String pointsTotal = mPointsTotal;
        final String total = mTotal;
        // Each flag is false when its bit is clean, but it is only applied inside a block guarded
        // by that same mask.
        final boolean serviceFeeJavaLangObjectNull = (dirtyFlags & 0x11L) != 0 && !TextUtils.isEmpty(serviceFee);
        final boolean savingsJavaLangObjectNull = (dirtyFlags & 0x12L) != 0 && !TextUtils.isEmpty(savings);
        final boolean pointsTotalJavaLangObjectNull = (dirtyFlags & 0x14L) != 0 && !TextUtils.isEmpty(pointsTotal);

        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(fragmentWizardPointsTotal, pointsTotal);
            Bindings.bindVisibility(fragmentWizardPointsTotal, pointsTotalJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(fragmentWizardSavings, savings);
            Bindings.bindVisibility(fragmentWizardSavings, savingsJavaLangObjectNull);
        }
        // The total has no visibility rule and gets its text on bit 0x8 or on a full refresh.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(fragmentWizardTotal, total);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(textviewServiceFee, serviceFee);
            Bindings.bindVisibility(textviewServiceFee, serviceFeeJavaLangObjectNull);
        }
    }

    /**
     * @param inflater          An inflater
     * @param root              The view group the layout is being inflated into
     * @param attachToLocalRoot Whether or not to attach to the inflation root
     * @return The new instance
     */
    public static FragmentWizardListFooterBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup root,
            final boolean attachToLocalRoot) {
        return inflate(inflater, root, attachToLocalRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @param inflater          An inflater
     * @param root              The view group the layout is being inflated into
     * @param attachToLocalRoot Whether or not to attach to the inflation root
     * @param bindingComponent  The binding component to use
     * @return The new instance
     */
    public static FragmentWizardListFooterBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup root,
            final boolean attachToLocalRoot,
            final DataBindingComponent bindingComponent) {
        return (FragmentWizardListFooterBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_wizard_list_footer, root, attachToLocalRoot, bindingComponent);
    }

    /**
     * @param inflater An inflater
     * @return The new instance
     */
    public static FragmentWizardListFooterBinding inflate(
            final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @param inflater         An inflater
     * @param bindingComponent The binding component to use
     * @return The new instance
     */
    public static FragmentWizardListFooterBinding inflate(
            final LayoutInflater inflater,
            final DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then passes the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_wizard_list_footer, null, false), bindingComponent);
    }

    /**
     * @param view The root view of the inflated layout
     * @return The View Binding corresponding to the inflated view
     */
    public static FragmentWizardListFooterBinding bind(
            final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @param view             The root view of the inflated layout
     * @param bindingComponent The binding component to use
     * @return The View Binding corresponding to the inflated view
     */
    public static FragmentWizardListFooterBinding bind(
            final View view,
            final DataBindingComponent bindingComponent) {
        // A root with another tag, or with no tag, ends in a RuntimeException.
        if ("layout/fragment_wizard_list_footer_0".equals(view.getTag())) {
            return new FragmentWizardListFooterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
