/*
 * Binds an in-app message layout to an IInAppMessageViewModel. The constructor maps the inflated
 * views into fields, and setViewModel or invalidateAll then mark bits in mDirtyFlags and request a
 * rebind. executeBindings later copies the title, message, action label, dismissibility and accent
 * colour onto the views. Two click listeners, created once in the constructor, send taps on the
 * dismiss button and the action view through _internalCallbackOnClick to dismiss() or action() on
 * whichever view model is current when the tap happens. Every access to mDirtyFlags is inside a
 * synchronized block, so setters only add bits and one executeBindings pass consumes them all.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.messages.IInAppMessageViewModel;

import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.Converters;
import android.databinding.ViewDataBinding;

public class LayoutInAppMessageBinding extends ViewDataBinding implements OnClickListener.Listener {

    //@formatter:off
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * The guidelines are found by id rather than by binding tag, and they take slots 5 to 7, after
     * the tagged views in slots 0 to 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guideline_left, 5);
        sViewsWithIds.put(R.id.guideline_right, 6);
        sViewsWithIds.put(R.id.guideline_top, 7);
    }
    //@formatter:on
    // views
    @NonNull
    public final TextView body;
    @NonNull
    public final ImageButton dismissButton;
    @NonNull
    public final Guideline guidelineLeft;
    @NonNull
    public final Guideline guidelineRight;
    @NonNull
    public final Guideline guidelineTop;
    @NonNull
    public final TextView header;
    // variables
    @Nullable
    private IInAppMessageViewModel mViewModel;
    /**
     * Every bit is set at first, so a binding counts as pending from the moment it exists; the
     * constructor's invalidateAll then replaces this with just bit 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * This is the action-label view: its text, tint, visibility and click listener are all bound
     * here, although it has no public field.
     */
    @NonNull
    private final TextView mboundView4;
    public LayoutInAppMessageBinding(@NonNull final DataBindingComponent attachedComponent, @NonNull final View view) {
        super(attachedComponent, view, 0);
        // Slots 0 to 4 come from binding tags and slots 5 to 7 from sViewsWithIds; 8 is the total
        // slot count, so indexes run from 0 to 7.
        final Object[] bindings = ViewDataBinding.mapBindings(attachedComponent, view, 8, sIncludes, sViewsWithIds);

        this.body = (TextView) bindings[3];
        // Each tagged view has its tag cleared once it is mapped; the guidelines, matched by id,
        // are left untouched.
        this.body.setTag(null);

        this.dismissButton = (ImageButton) bindings[2];
        this.dismissButton.setTag(null);

        this.guidelineLeft = (Guideline) bindings[5];

        this.guidelineRight = (Guideline) bindings[6];

        this.guidelineTop = (Guideline) bindings[7];

        this.header = (TextView) bindings[1];
        this.header.setTag(null);

        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);

        this.setRootTag(view);

        // The source ids given here are the keys that _internalCallbackOnClick switches on: 2 for
        // the action view and 1 for the dismiss button.
        this.mCallback54 = new OnClickListener(this, 2);
        this.mCallback53 = new OnClickListener(this, 1);
        // Schedules the first full bind; that pass is also the one that attaches both click
        // listeners, since only bit 2 triggers that step.
        this.invalidateAll();
    }

    @NonNull
    @SuppressWarnings("unused")
    public static LayoutInAppMessageBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return LayoutInAppMessageBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @SuppressWarnings("unused")
    public static LayoutInAppMessageBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding; the cast holds only while
        // that layout resolves to this class.
        return (LayoutInAppMessageBinding) DataBindingUtil.inflate(inflater, R.layout.layout_in_app_message, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because bit 2 alone already passes both masks that
            // executeBindings tests (3 and 2), so any earlier bits add nothing.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false to report that it was not
        // handled.
        if (BR.viewModel == variableId) {
            this.setViewModel((IInAppMessageViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable final IInAppMessageViewModel viewModel) {
        // The view model is stored but never registered as an observable, so changes inside it
        // reach the views only when setViewModel or invalidateAll runs again.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public IInAppMessageViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        // This binding registers no observables, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        // The flags are read and cleared under the lock, so bits that another caller sets while
        // the views are being updated survive for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        @Nullable
        String ViewModelActionLabel = null;
        boolean ViewModelDismissible = false;
        @Nullable
        String ViewModelMessage = null;
        int ViewModelSecondaryAccentColor = 0;
        @Nullable
        IInAppMessageViewModel ViewModel = this.mViewModel;
        @Nullable
        String ViewModelTitle = null;
        boolean titleNotEmpty = false;
        boolean actionLabelNotEmpty = false;

        // Mask 3 is the viewModel bit (1) plus the invalidateAll bit (2). With a null view model
        // every value keeps its default (null text, false, colour 0), and because
        // TextUtils.isEmpty(null) is true, both the header and the action view end up hidden.
        if ((dirtyFlags & 3) != 0) {
            if (ViewModel != null) {
                ViewModelSecondaryAccentColor = ViewModel.getSecondaryAccentColor();
                ViewModelTitle = ViewModel.getTitle();
                ViewModelDismissible = ViewModel.getDismissible();
                ViewModelMessage = ViewModel.getMessage();
                ViewModelActionLabel = ViewModel.getActionLabel();
            }

            titleNotEmpty = !TextUtils.isEmpty(ViewModelTitle);
            // For example, an action label of "" or null gives false here and hides mboundView4,
            // while "Book now" gives true and shows it.
            actionLabelNotEmpty = !TextUtils.isEmpty(ViewModelActionLabel);
        }

        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.body, ViewModelMessage);
            // The dismiss button's visibility follows getDismissible() directly, with no emptiness
            // check.
            Bindings.bindVisibility(this.dismissButton, ViewModelDismissible);
            TextViewBindingAdapter.setText(this.header, ViewModelTitle);
            // One accent colour drives both the header text colour and, converted to a
            // ColorStateList, the background tint of mboundView4.
            this.header.setTextColor(ViewModelSecondaryAccentColor);
            Bindings.bindVisibility(this.header, titleNotEmpty);
            Bindings.setBackgroundTintCompat(this.mboundView4, Converters.convertColorToColorStateList(ViewModelSecondaryAccentColor));
            TextViewBindingAdapter.setText(this.mboundView4, ViewModelActionLabel);
            Bindings.bindVisibility(this.mboundView4, actionLabelNotEmpty);

        }
        // Mask 2 is the invalidateAll bit only, so the listeners are attached on the initial bind
        // and on later invalidateAll calls but not on setViewModel; this still works because the
        // callbacks read mViewModel when the tap happens.
        if ((dirtyFlags & 2) != 0) {
            this.dismissButton.setOnClickListener(this.mCallback53);
            this.mboundView4.setOnClickListener(this.mCallback54);
        }
    }

    private final View.OnClickListener mCallback54;
    private final View.OnClickListener mCallback53;

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        boolean viewModelNotNull;
        switch (sourceId) {
            case 2: {
                IInAppMessageViewModel viewModel = this.mViewModel;
                viewModelNotNull = ((viewModel) != (null));
                if (viewModelNotNull) {
                    viewModel.action();
                }
                break;
            }
            case 1: {
                IInAppMessageViewModel viewModel = this.mViewModel;
                viewModelNotNull = ((viewModel) != (null));
                if (viewModelNotNull) {
                    viewModel.dismiss();
                }
                break;
            }
        }
    }

    @NonNull
    public static LayoutInAppMessageBinding inflate(@NonNull final LayoutInflater inflater) {
        return LayoutInAppMessageBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutInAppMessageBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // This inflates without a parent and then goes through bind, which checks the root tag;
        // the ViewGroup overloads go through DataBindingUtil instead.
        return LayoutInAppMessageBinding.bind(inflater.inflate(R.layout.layout_in_app_message, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutInAppMessageBinding bind(@NonNull final View view) {
        return LayoutInAppMessageBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutInAppMessageBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; a view whose tag does not match is
        // rejected with a RuntimeException that reports the tag it found.
        if (!"layout/layout_in_app_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutInAppMessageBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): all bindings (set by invalidateAll)
    flag mapping end*/
}
