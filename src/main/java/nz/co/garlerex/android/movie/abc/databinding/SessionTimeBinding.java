/*
 * Binds one session entry to the session_time layout. The row shows the formatted time, is dimmed
 * when the session is full and shows an icon through bindVisibility when it is almost full; taps
 * go to a SessionTapEvent handler. The item and the handler are set independently, and each setter
 * sets its own dirty bit before requesting a rebind. executeBindings recomputes the displayed
 * values only when the item changed or everything was invalidated, and attaches the click listener
 * only on a full invalidation. Clicks return through _internalCallbackOnClick, which uses whatever
 * item and handler are stored at that moment.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.SessionTapEvent;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionItemModel;
import nz.co.garlerex.android.movie.abc.models.SoldOutStatus;

import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

/**
 * Implementing the listener callback lets one shared OnClickListener route clicks back here.
 */
public class SessionTimeBinding extends android.databinding.ViewDataBinding implements OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // This layout has no includes and no views found by id.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Dirty bits: setSessionTapEvent sets 0x1, setSessionItem sets 0x2 and invalidateAll sets 0x4.
     * The -1 start value is replaced when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final ImageView mboundView2;
    /**
     * The listener is created once with source id 1 and reused for every pass.
     */
    private final View.OnClickListener mCallback63;
    private SessionTapEvent mSessionTapEvent;
    private SessionItemModel mSessionItem;

    public SessionTimeBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // The three slots are the row (0), the time text (1) and the icon (2).
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback63 = new OnClickListener(this, 1);
        // The listener is created before this call, so the first pass, which sees bit 0x4, has a
        // listener to attach.
        invalidateAll();
    }

    public static SessionTimeBinding inflate(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SessionTimeBinding inflate(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup root, final boolean attachToRoot, @NonNull final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SessionTimeBinding>inflate(inflater, R.layout.session_time, root, attachToRoot, bindingComponent);
    }

    public static SessionTimeBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and goes through bind, which rejects a root without this layout's
     * tag.
     */
    public static SessionTimeBinding inflate(@NonNull final LayoutInflater inflater, @NonNull final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.session_time,
                null,
                false), bindingComponent);
    }

    public static SessionTimeBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SessionTimeBinding bind(@NonNull final View view, @NonNull final DataBindingComponent bindingComponent) {
        if (!"layout/session_time_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SessionTimeBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set. executeBindings tests 0x6 for the displayed values and 0x4 for the
            // listener, so this single bit refreshes everything.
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
        // Id 48 maps to the tap handler and id 47 to the item. Any other id returns false and
        // changes nothing.
        if (48 == variableId) {
            setSessionTapEvent((SessionTapEvent) variable);
        } else if (47 == variableId) {
            setSessionItem((SessionItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSessionTapEvent(@Nullable final SessionTapEvent SessionTapEvent) {
        // Bit 0x1 feeds no view update in executeBindings. Clicks read this field directly when
        // they happen.
        this.mSessionTapEvent = SessionTapEvent;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Nullable
    public SessionTapEvent getSessionTapEvent() {
        return mSessionTapEvent;
    }

    public void setSessionItem(@Nullable final SessionItemModel SessionItem) {
        // Bit 0x2 makes the next pass recompute the time, alpha and icon.
        this.mSessionItem = SessionItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Nullable
    public SessionItemModel getSessionItem() {
        return mSessionItem;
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

        boolean sessionItemIsSoldOutStatusAlmostFull = false;
        String sessionItemTimeFormatted = null;
        float boxedFloatingPointValue0 = 0;
        // The mask 0x6 covers a new item or a full invalidation. A null item leaves the status
        // null, so neither Full nor AlmostFull matches. The row then stays at alpha 1.0,
        // bindVisibility gets false and the text is set to null.
        if ((dirtyFlags & 0x6L) != 0) {
            final SessionItemModel sessionItem = mSessionItem;
            SoldOutStatus sessionItemSoldOutStatus = null;
            if (sessionItem != null) {
                sessionItemSoldOutStatus = sessionItem.getSoldOutStatus();
                sessionItemTimeFormatted = sessionItem.getTimeFormatted();
            }
            // With the enum constant on the left, a null status simply yields false.
            sessionItemIsSoldOutStatusAlmostFull = SoldOutStatus.AlmostFull == sessionItemSoldOutStatus;
            final boolean sessionItemIsSoldOutStatusFull = SoldOutStatus.Full == sessionItemSoldOutStatus;
            if ((dirtyFlags & 0x6L) != 0) {
                if (!sessionItemIsSoldOutStatusFull) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // full sessions are dimmed
            boxedFloatingPointValue0 = sessionItemIsSoldOutStatusFull ? 0.3f : 1.0f;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                // For example, a Full item gives alpha 0.3 and passes false to bindVisibility,
                // while an AlmostFull item gives alpha 1.0 and passes true.
                mboundView0.setAlpha(boxedFloatingPointValue0);
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(mboundView1, sessionItemTimeFormatted);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(mboundView2, sessionItemIsSoldOutStatusAlmostFull);
        }
        // Only a full invalidation attaches the listener. That happens in the constructor, so
        // later item or handler changes do not attach it again.
        if ((dirtyFlags & 0x4L) != 0) {
            mboundView0.setOnClickListener(mCallback63);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        // The handler and item are read at click time, so the latest values apply even if no
        // rebind has run. Only one callback exists, so sourceId is not checked. A null handler
        // suppresses the call, while a null item is passed to onSessionTap unchanged.
        final SessionTapEvent sessionTapEvent = mSessionTapEvent;
        final SessionItemModel sessionItem = mSessionItem;
        final boolean variableSessionTapEventJavaLangObjectNull = (sessionTapEvent) != (null);
        if (variableSessionTapEventJavaLangObjectNull) {
            sessionTapEvent.onSessionTap(sessionItem);
        }
    }
}
