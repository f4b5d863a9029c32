/*
 * Binds a share button image to a ShareButtonModel and a ShareButtonTapEvent handler. During
 * executeBindings the model's description becomes the image's accessibility description. The
 * handler is used only when the image is tapped. Each setter sets its own dirty bit and requests a
 * rebind. The click listener is created once in the constructor and attached on the first full
 * invalidation. A tap sends the model's session id to the handler only when both the model and the
 * handler are present.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.sessions.sharing.ShareButtonModel;
import nz.co.garlerex.android.movie.abc.feature.sessions.sharing.ShareButtonTapEvent;

import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

public class ShareButtonBinding extends android.databinding.ViewDataBinding implements OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Dirty bits: setShareItem sets 0x1, setShareButtonTapEvent sets 0x2 and invalidateAll sets
     * 0x4. The -1 start value is replaced by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final ImageView mboundView0;
    /**
     * Created once with source id 1, and it routes clicks to _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback59;
    private ShareButtonTapEvent mShareButtonTapEvent;
    private ShareButtonModel mShareItem;

    public ShareButtonBinding(@NonNull final android.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // The only slot is the root image itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback59 = new OnClickListener(this, 1);
        // The listener already exists here, so the first pass, which sees bit 0x4, can attach it.
        invalidateAll();
    }

    public static ShareButtonBinding inflate(@NonNull final android.view.LayoutInflater inflater, @NonNull final android.view.ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ShareButtonBinding inflate(@NonNull final android.view.LayoutInflater inflater, @NonNull final android.view.ViewGroup root, final boolean attachToRoot, @NonNull final android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ShareButtonBinding>inflate(inflater, R.layout.share_button, root, attachToRoot, bindingComponent);
    }

    public static ShareButtonBinding inflate(@NonNull final android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and goes through bind, so the root's tag is checked.
     */
    public static ShareButtonBinding inflate(@NonNull final android.view.LayoutInflater inflater, @NonNull final android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.share_button,
                null,
                false), bindingComponent);
    }

    public static ShareButtonBinding bind(@NonNull final View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ShareButtonBinding bind(@NonNull final View view, @NonNull final android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's tag is rejected with a RuntimeException that reports the
        // tag it found.
        if (!"layout/share_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShareButtonBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x4 is enough, because executeBindings tests 0x5 for the description
            // and 0x4 for the listener.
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
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Id 50 maps to the share item and id 49 to the tap handler. Any other id returns false
        // and changes nothing.
        if (50 == variableId) {
            setShareItem((ShareButtonModel) variable);
        } else if (49 == variableId) {
            setShareButtonTapEvent((ShareButtonTapEvent) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setShareItem(@Nullable final ShareButtonModel ShareItem) {
        this.mShareItem = ShareItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Nullable
    public ShareButtonModel getShareItem() {
        return mShareItem;
    }

    public void setShareButtonTapEvent(@Nullable final ShareButtonTapEvent ShareButtonTapEvent) {
        // Bit 0x2 is not tested in executeBindings, because the handler is read only when a click
        // happens.
        this.mShareButtonTapEvent = ShareButtonTapEvent;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Nullable
    public ShareButtonTapEvent getShareButtonTapEvent() {
        return mShareButtonTapEvent;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ShareButtonModel shareItem = mShareItem;

        String shareItemDescription = null;
        // The mask 0x5 covers a new share item (0x1) or a full invalidation (0x4), so a change of
        // handler alone (0x2) skips this block. A null item gives a null description.
        if ((dirtyFlags & 0x5L) != 0) {
            if (shareItem != null) {
                shareItemDescription = shareItem.getDescription();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            if (android.os.Build.VERSION.SDK_INT >= 4) {
                mboundView0.setContentDescription(shareItemDescription);
            }
        }
        // Attached only on a full invalidation, which the constructor triggers, so the same
        // listener stays in place afterwards.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback59);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        final ShareButtonModel shareItem = mShareItem;
        final ShareButtonTapEvent shareButtonTapEvent = mShareButtonTapEvent;
        final boolean variableShareButtonTapEventJavaLangObjectNull = (shareButtonTapEvent) != (null);
        final boolean variableShareItemJavaLangObjectNull = (shareItem) != (null);
        // Both values must be non-null because the item is dereferenced for its session id. If
        // either is missing, the tap does nothing.
        if (variableShareButtonTapEventJavaLangObjectNull && variableShareItemJavaLangObjectNull) {
            shareButtonTapEvent.onShareButtonTap(shareItem.getAttrSessionModelId());
        }
    }
}
