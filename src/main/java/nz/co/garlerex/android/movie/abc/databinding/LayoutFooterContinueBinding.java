/*
 * Binds the continue footer, a RelativeLayout holding a next button and a progress spinner, to two
 * variables. One is an IFooterHandler that receives clicks; the other is an ObservableBoolean that
 * enables the button. setIsFooterEnabled registers the boolean in observable slot 0, so its later
 * changes reach onChangeIsFooterEnabled and raise bit 0x1. executeBindings then copies the value
 * to the button's enabled state. The handler is never pushed to a view: the button's click
 * callback reads mFooterHandler when clicked and calls onContinue.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.ObservableBoolean;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooterHandler;

import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.ViewDataBinding;

/**
 * Receives button clicks through clickCallback, created with source id 1.
 */
public class LayoutFooterContinueBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to binding slot 2; the constructor reads that slot as the spinner.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    private final RelativeLayout container;
    /**
     * Exposed publicly; executeBindings binds the button only for enabled state and the click
     * listener, while the spinner gets no bound value, so callers control it directly.
     */
    public final Button wizardBottomNextButton;
    public final ProgressBar wizardBottomSpinner;
    // variables
    private IFooterHandler mFooterHandler;
    private ObservableBoolean mIsFooterEnabled;
    /**
     * Replaced by 0x4 in the constructor. Bit 0x1 marks the enabled flag, 0x2 the handler, and 0x4
     * a full rebind.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener clickCallback;

    static {
        // the spinner is bound by id, not by tag
        sViewsWithIds.put(2131297380, 2);
    }

    public LayoutFooterContinueBinding(final DataBindingComponent bindingComponent, final View root) {
        // Reserves one observable slot, used for the enabled flag.
        super(bindingComponent, root, 1);
        // Fills slots 0 and 1 from tags and slot 2 from the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.wizardBottomNextButton = (Button) bindings[1];
        this.wizardBottomNextButton.setTag(null);
        // Its tag is not cleared because it was located by id, not through a binding tag.
        this.wizardBottomSpinner = (ProgressBar) bindings[2];
        setRootTag(root);
        // listeners
        clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 satisfies the 0x5 mask for the enabled state and also the 0x4 check that
            // attaches the listener.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Two variable ids are recognised; any other returns false.
        if (BR.footerHandler == variableId) {
            setFooterHandler((IFooterHandler) variable);
        } else if (BR.isFooterEnabled == variableId) {
            // A value of the wrong type throws ClassCastException in either branch.
            setIsFooterEnabled((ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFooterHandler(final IFooterHandler FooterHandler) {
        this.mFooterHandler = FooterHandler;
        synchronized (this) {
            // Bit 0x2 lies outside every mask tested in executeBindings, so a new handler updates
            // no view; it takes effect at the next click because the callback reads the field
            // then.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.footerHandler);
        super.requestRebind();
    }

    public IFooterHandler getFooterHandler() {
        return mFooterHandler;
    }

    public void setIsFooterEnabled(final ObservableBoolean IsFooterEnabled) {
        // Moves the slot-0 listener from the previous boolean to this one, or removes it when
        // null, so only the current flag can trigger rebinds.
        updateRegistration(0, IsFooterEnabled);
        this.mIsFooterEnabled = IsFooterEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isFooterEnabled);
        super.requestRebind();
    }

    public ObservableBoolean getIsFooterEnabled() {
        return mIsFooterEnabled;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds only the enabled flag, so the cast matches what setIsFooterEnabled
                // registered.
                return onChangeIsFooterEnabled((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIsFooterEnabled(final ObservableBoolean isFooterEnabled, final int fieldId) {
        switch (fieldId) {
            // A change to the boolean arrives as BR._all. It sets 0x1 and returns true so the base
            // class schedules a rebind.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps bits set during this pass for the
            // following one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        final boolean isFooterEnabledGet;
        // local variables or final fields
        final ObservableBoolean isFooterEnabled = mIsFooterEnabled;
        // determine binding values
        if ((dirtyFlags & 0x5L) != 0) {
            // Assemble field values for calculating
            if ((dirtyFlags & 0x5L) != 0) {
                // A missing flag counts as false. For example, the first full pass with no flag
                // set leaves the button disabled until an enabled flag is supplied and set to
                // true.
                if (isFooterEnabled != null) {
                    isFooterEnabledGet = isFooterEnabled.get();
                } else {
                    isFooterEnabledGet = false;
                }
            } else {
                isFooterEnabledGet = false;
            }
        } else {
            isFooterEnabledGet = false;
        }
        // set value
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs for either a flag change or a full rebind.
            this.wizardBottomNextButton.setEnabled(isFooterEnabledGet);
        }
        // set listener
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached once per full rebind, with no dependency on a handler being set.
            this.wizardBottomNextButton.setOnClickListener(clickCallback);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        // localize variables for thread safety
        final IFooterHandler footerHandler = mFooterHandler;
        // A single read into a local means the null check and the call see the same handler even
        // if it is replaced concurrently.
        final boolean footerHandlerNotNull = footerHandler != null;
        // execute the bindings
        if (footerHandlerNotNull) {
            // A click while no handler is set does nothing.
            footerHandler.onContinue();
        }
    }

    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // region Inflation
    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    public static LayoutFooterContinueBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFooterContinueBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and builds the binding; the cast holds only because this class
        // is that layout's binding.
        return (LayoutFooterContinueBinding) DataBindingUtil.inflate(inflater, R.layout.layout_footer_continue, root, attachToRoot, bindingComponent);
    }

    public static LayoutFooterContinueBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFooterContinueBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.layout_footer_continue, null, false), bindingComponent);
    }

    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // endregion Inflation
    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // region Binding
    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    public static LayoutFooterContinueBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFooterContinueBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A null or foreign tag throws RuntimeException
        // with the tag found.
        if (!"layout/layout_footer_continue_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutFooterContinueBinding(bindingComponent, view);
    }
    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // endregion Binding
    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
}
