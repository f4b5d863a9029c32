/*
 * Binds an in-app notification layout to an IInAppMessageViewModel, showing only a title and a
 * message. setViewModel or invalidateAll mark bits in mDirtyFlags and request a rebind, and
 * executeBindings later reads the view model and updates the header and body. Unlike the message
 * layout binding, there are no click callbacks and no views found by id; all three views are
 * located through binding tags. The view model is read only during a rebind and is never observed,
 * so onFieldChange has nothing to do.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.messages.IInAppMessageViewModel;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;

public class LayoutInAppNotificationBinding extends ViewDataBinding {

    //@formatter:off
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    //@formatter:on
    // views
    @NonNull
    public final TextView body;
    @NonNull
    public final TextView header;
    // variables
    @Nullable
    private IInAppMessageViewModel mViewModel;
    /**
     * Every bit is set at first, so the binding is pending from creation until the constructor's
     * invalidateAll narrows it to bit 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    public LayoutInAppNotificationBinding(@NonNull final DataBindingComponent attachedComponent, @NonNull final View view) {
        super(attachedComponent, view, 0);
        // There are three tagged slots: 0 is the root layout, 1 the header and 2 the body.
        final Object[] bindings = ViewDataBinding.mapBindings(attachedComponent, view, 3, sIncludes, sViewsWithIds);

        this.body = (TextView) bindings[2];
        // Each view's tag is cleared once it is mapped.
        this.body.setTag(null);

        this.header = (TextView) bindings[1];
        this.header.setTag(null);

        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.setRootTag(view);

        // Schedules the first full bind; without it the views would keep their inflated content
        // until a setter ran.
        this.invalidateAll();
    }

    @NonNull
    @SuppressWarnings("unused")
    public static LayoutInAppNotificationBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return LayoutInAppNotificationBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @SuppressWarnings("unused")
    public static LayoutInAppNotificationBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (LayoutInAppNotificationBinding) DataBindingUtil.inflate(inflater, R.layout.layout_in_app_notification, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone passes the mask-3 check in executeBindings, so assigning it is enough to
            // force a full rebind.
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
        // Only the viewModel id is handled; any other id returns false.
        if (BR.viewModel == variableId) {
            this.setViewModel((IInAppMessageViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable final IInAppMessageViewModel viewModel) {
        // The view model is only stored and flagged; nothing observes it, so later changes to its
        // title, message or colour appear only after another setViewModel or invalidateAll.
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
        // No observables are registered, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        // The flags are snapshotted and reset under the lock, so bits set during this pass are
        // kept for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        @Nullable
        String ViewModelMessage = null;
        int ViewModelSecondaryAccentColor = 0;
        @Nullable
        IInAppMessageViewModel ViewModel = this.mViewModel;
        @Nullable
        String ViewModelTitle = null;
        boolean titleNotEmpty = false;

        // Mask 3 is the viewModel bit (1) plus the invalidateAll bit (2). A null view model leaves
        // both texts null and the colour 0, and a null or empty title makes titleNotEmpty false.
        if ((dirtyFlags & 3) != 0) {
            if (ViewModel != null) {
                ViewModelSecondaryAccentColor = ViewModel.getSecondaryAccentColor();
                ViewModelTitle = ViewModel.getTitle();
                ViewModelMessage = ViewModel.getMessage();
            }

            titleNotEmpty = !TextUtils.isEmpty(ViewModelTitle);
        }

        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.body, ViewModelMessage);
            TextViewBindingAdapter.setText(this.header, ViewModelTitle);
            // Only the header takes the accent colour; the body's colour is not bound here.
            this.header.setTextColor(ViewModelSecondaryAccentColor);
            // For example, a title of "" with a message of "Saved" hides the header but still sets
            // the body text.
            Bindings.bindVisibility(this.header, titleNotEmpty);

        }
    }

    @NonNull
    public static LayoutInAppNotificationBinding inflate(@NonNull final LayoutInflater inflater) {
        return LayoutInAppNotificationBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutInAppNotificationBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // This inflates without a parent and then goes through bind, so the root tag is checked
        // before the binding is built.
        return LayoutInAppNotificationBinding.bind(inflater.inflate(R.layout.layout_in_app_notification, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutInAppNotificationBinding bind(@NonNull final View view) {
        return LayoutInAppNotificationBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutInAppNotificationBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A root view without this layout's binding tag is rejected with a RuntimeException that
        // reports the tag it found.
        if (!"layout/layout_in_app_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutInAppNotificationBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): all bindings (set by invalidateAll)
    flag mapping end*/
}
