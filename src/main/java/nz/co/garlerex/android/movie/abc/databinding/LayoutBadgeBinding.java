package nz.co.garlerex.android.movie.abc.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds text, icon and visibility onto the badge views. Bits: 0x1 text, 0x2 icon, 0x4 visible, 0x8
 * full invalidation.
 */
public class LayoutBadgeBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final LinearLayout badgeContainer;
    public final ImageView badgeIcon;
    public final TextView badgeText;
    // variables
    private String mText;
    private Drawable mIcon;
    private boolean mVisible;

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1;

    public LayoutBadgeBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);

        // Slot indices: 0 container, 1 icon, 2 text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        badgeContainer = (LinearLayout) bindings[0];
        badgeContainer.setTag(null);
        badgeIcon = (ImageView) bindings[1];
        badgeIcon.setTag(null);
        badgeText = (TextView) bindings[2];
        badgeText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of every mask in executeBindings, so a full invalidation rewrites all
            // three views.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object value) {
        if (BR.text == variableId) {
            setText((String) value);
        } else if (BR.icon == variableId) {
            setIcon((Drawable) value);
        } else if (BR.visible == variableId) {
            // The value is unboxed, so passing null for BR.visible throws NullPointerException.
            setVisible((Boolean) value);
        } else {
            return false;
        }

        return true;
    }

    public void setText(final String Text) {
        this.mText = Text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    public String getText() {
        return mText;
    }

    public void setIcon(final Drawable Icon) {
        this.mIcon = Icon;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }

    public Drawable getIcon() {
        return mIcon;
    }

    /**
     * mVisible defaults to false. Until this is called, every pass hands false to bindVisibility
     * for the container.
     */
    public void setVisible(final boolean Visible) {
        this.mVisible = Visible;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }

    public boolean getVisible() {
        return mVisible;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so that changes made during the pass schedule another
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final String text = mText;
        final Drawable icon = mIcon;
        final boolean visible = mVisible;
        // The icon view is shown only when a drawable is set. The mask 0xa is the icon bit 0x2
        // plus 0x8.
        final boolean iconJavaLangObjectNull = (dirtyFlags & 0xaL) != 0 && icon != null;

        // 0xc is the visible bit 0x4 plus 0x8. The container follows setVisible alone, whatever
        // the text or icon hold.
        if ((dirtyFlags & 0xcL) != 0) {
            Bindings.bindVisibility(badgeContainer, visible);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            Bindings.bindVisibility(badgeIcon, iconJavaLangObjectNull);
            ImageViewBindingAdapter.setImageDrawable(badgeIcon, icon);
        }
        // 0x9 is the text bit 0x1 plus 0x8. A null text is passed through as is.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(badgeText, text);
        }
    }

    /**
     * @param inflater          An inflater
     * @param root              The view group the layout is being inflated into
     * @param attachToLocalRoot Whether or not to attach to the inflation root
     * @return The new instance
     */
    public static LayoutBadgeBinding inflate(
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
    public static LayoutBadgeBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup root,
            final boolean attachToLocalRoot,
            final DataBindingComponent bindingComponent) {
        return (LayoutBadgeBinding) DataBindingUtil.inflate(inflater, R.layout.layout_badge, root, attachToLocalRoot, bindingComponent);
    }

    /**
     * @param inflater An inflater
     * @return The new instance
     */
    public static LayoutBadgeBinding inflate(
            final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @param inflater         An inflater
     * @param bindingComponent The binding component to use
     * @return The new instance
     */
    public static LayoutBadgeBinding inflate(
            final LayoutInflater inflater,
            final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_badge, null, false), bindingComponent);
    }

    /**
     * @param view The root view of the inflated layout
     * @return The View Binding corresponding to the inflated view
     */
    public static LayoutBadgeBinding bind(
            final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @param view             The root view of the inflated layout
     * @param bindingComponent The binding component to use
     * @return The View Binding corresponding to the inflated view
     */
    public static LayoutBadgeBinding bind(
            final View view,
            final DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted. Anything else throws.
        if ("layout/layout_badge_0".equals(view.getTag())) {
            return new LayoutBadgeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
