/*
 * Binds one film row: a title text, an info icon whose content description is the title, an
 * advance sales message hidden when empty, and a divider hidden on the last row. The three
 * variables (row model, tap event and isLast) each own a dirty bit (0x1, 0x2, 0x4), with 0x8 for a
 * full refresh, and executeBindings updates only the views whose masks match. Icon clicks go
 * through one OnClickListener created in the constructor, which calls back into
 * _internalCallbackOnClick. The attrsSessionsContainer is exposed by id and is not touched by any
 * binding here.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.R;

import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

/**
 * Binds the film row layout to a FilmRowModel, a FilmInfoTapEvent and an isLast flag. The film
 * title and the advance sales message come from the model; a tap on the info icon goes to the tap
 * event held at the moment of the click; the divider is hidden on the last row.
 */
public class FilmRowViewBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the sessions container is looked up by id. It takes slot 5, after the root and the
        // four bound views at 0 to 4.
        sViewsWithIds.put(R.id.attrs_sessions_container, 5);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout attrsSessionsContainer;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    // variables
    @Nullable
    private nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowModel mFilmRowModel;
    @Nullable
    private nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.FilmInfoTapEvent mFilmInfoTapEvent;
    /**
     * A primitive, so the row counts as not last (false) until setIsLast is called.
     */
    private boolean mIsLast;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FilmRowViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.attrsSessionsContainer = (android.widget.LinearLayout) bindings[5];
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. It falls under all three masks in executeBindings,
                // so every view and the click listener are set.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.filmRowModel == variableId) {
            setFilmRowModel((nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowModel) variable);
        }
        else if (BR.filmInfoTapEvent == variableId) {
            setFilmInfoTapEvent((nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.FilmInfoTapEvent) variable);
        }
        else if (BR.isLast == variableId) {
            // The value is unboxed, so it must be a non-null Boolean; passing null throws
            // NullPointerException here.
            setIsLast((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFilmRowModel(@Nullable nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowModel FilmRowModel) {
        this.mFilmRowModel = FilmRowModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.filmRowModel);
        super.requestRebind();
    }
    @Nullable
    public nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowModel getFilmRowModel() {
        return mFilmRowModel;
    }

    public void setFilmInfoTapEvent(@Nullable nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.FilmInfoTapEvent FilmInfoTapEvent) {
        this.mFilmInfoTapEvent = FilmInfoTapEvent;
        synchronized(this) {
            // Bit 0x2 falls under none of the masks tested in executeBindings, so no view is
            // rewritten. The click handler reads the tap event field directly when a click
            // happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.filmInfoTapEvent);
        super.requestRebind();
    }
    @Nullable
    public nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.FilmInfoTapEvent getFilmInfoTapEvent() {
        return mFilmInfoTapEvent;
    }

    public void setIsLast(boolean IsLast) {
        this.mIsLast = IsLast;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isLast);
        super.requestRebind();
    }
    public boolean getIsLast() {
        return mIsLast;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowModel filmRowModel = mFilmRowModel;
        nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.FilmInfoTapEvent filmInfoTapEvent = mFilmInfoTapEvent;
        boolean isLast = mIsLast;
        // 0x9 is the model bit 0x1 plus the full-refresh bit 0x8. Example: after setFilmRowModel,
        // flags are 0x1. Then 0x1 & 0x9 is nonzero, so the texts update, while 0x1 & 0xc and 0x1 &
        // 0x8 are both zero, so the divider and listener are left alone.
        if ((dirtyFlags & 0x9L) != 0) {
            java.lang.String filmRowModelFilmTitle = null;
            java.lang.String filmRowModelAdvancedSalesMessage = null;
            if (filmRowModel != null) {
            filmRowModelFilmTitle = filmRowModel.getFilmTitle();
            filmRowModelAdvancedSalesMessage = filmRowModel.getAdvancedSalesMessage();
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, filmRowModelFilmTitle);
            // The icon takes the film title as its content description, so accessibility services
            // read the title for it.
            this.mboundView2.setContentDescription(filmRowModelFilmTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, filmRowModelAdvancedSalesMessage);
            // TextUtils.isEmpty treats null and "" alike, so a missing message hides the view with
            // GONE and it takes no space in the row.
            this.mboundView3.setVisibility(android.text.TextUtils.isEmpty(filmRowModelAdvancedSalesMessage) ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        // 0xc is the isLast bit 0x4 plus 0x8. For the last row the divider is GONE; for every
        // other row it is shown.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView4.setVisibility(isLast ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        // mCallback1 never changes, so it is attached only on a full refresh, not on each variable
        // change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is mCallback1's id. No other id is created here, so any other value does
        // nothing.
        switch(sourceId) {
            case 1: {
                // Reads the current field at click time, so a tap event set after binding is used
                // without a rebind. If no tap event is set, the click is ignored.
                final nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.FilmInfoTapEvent filmInfoTapEvent = mFilmInfoTapEvent;
                if (filmInfoTapEvent != null) {
                // Passes the row model held at click time, which is null if none has been set.
                filmInfoTapEvent.onFilmInfoTap(mFilmRowModel);
                }
                break;
            }
        }
    }

    @NonNull
    public static FilmRowViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FilmRowViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FilmRowViewBinding>inflate(inflater, R.layout.film_row_view, root, attachToRoot, component);
    }
    @NonNull
    public static FilmRowViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FilmRowViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates without a parent, so no parent layout params are applied; bind then checks the
        // layout tag.
        return bind(inflater.inflate(R.layout.film_row_view, null, false), component);
    }
    @NonNull
    public static FilmRowViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FilmRowViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of film_row_view carries this tag. Any other view fails with a
        // RuntimeException that names the tag found.
        if (!"layout/film_row_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FilmRowViewBinding(bindingComponent, view);
    }
}
