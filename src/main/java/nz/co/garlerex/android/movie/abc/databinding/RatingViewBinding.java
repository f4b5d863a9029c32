/*
 * Shows a Film's title in the rating_view layout and exposes the thumbs up and thumbs down buttons
 * as fields without binding anything to them. setFilm stores the film and sets bit 0x1,
 * invalidateAll sets 0x2, and executeBindings rewrites the title when either bit is set. The film
 * is not observed, so a title changed on the same Film object appears only after setFilm or
 * invalidateAll is called again.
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

/**
 * Binds the trailer rating overlay to a film: its title, with thumbs up and down buttons whose
 * listeners the rating view sets.
 */
public class RatingViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The two buttons are found by id into slots 2 and 3; the title in slot 1 is mapped
        // without an id entry.
        sViewsWithIds.put(R.id.thumbs_up, 2);
        sViewsWithIds.put(R.id.thumbs_down, 3);
    }

    // views
    @NonNull
    public final android.widget.ImageButton thumbsDown;
    @NonNull
    public final android.widget.ImageButton thumbsUp;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private nz.co.garlerex.android.movie.abc.models.Film mFilm;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RatingViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root row, the title, thumbs up and thumbs down.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        this.thumbsUp = (android.widget.ImageButton) bindings[2];
        this.thumbsDown = (android.widget.ImageButton) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full pass. It shares mask 0x3 with the film bit, so either one
                // rewrites the title.
                mDirtyFlags = 0x2L;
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
        // Only BR.film is accepted; any other id returns false. A value that is not a Film throws
        // a ClassCastException at the cast.
        if (BR.film == variableId) {
            setFilm((nz.co.garlerex.android.movie.abc.models.Film) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFilm(@Nullable nz.co.garlerex.android.movie.abc.models.Film Film) {
        // The film is stored before its bit is set, so the pass that the bit schedules reads the
        // new film.
        this.mFilm = Film;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.film);
        super.requestRebind();
    }
    @Nullable
    public nz.co.garlerex.android.movie.abc.models.Film getFilm() {
        return mFilm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so changes inside a Film never reach this method.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The film is read once, so the null check and getTitle use the same object.
        nz.co.garlerex.android.movie.abc.models.Film film = mFilm;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null film sets the title text to null, which clears it; otherwise the value of the
            // film's getTitle is shown.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, film != null ? film.getTitle() : null);
        }
    }

    @NonNull
    public static RatingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RatingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<RatingViewBinding>inflate(inflater, R.layout.rating_view, root, attachToRoot, component);
    }
    @NonNull
    public static RatingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RatingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.rating_view, null, false), component);
    }
    @NonNull
    public static RatingViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RatingViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view not inflated from rating_view, including a root whose tag an earlier
        // binding already cleared.
        if (!"layout/rating_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RatingViewBinding(bindingComponent, view);
    }
}
