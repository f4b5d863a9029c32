/*
 * Fills the film details popup's title, rating, genre and synopsis text views from a Film, and
 * owns the nested binding for the included ratings layout. setFilm stores the film, sets dirty bit
 * 0x1 and requests a rebind. executeBindings then copies the four strings, or nulls when the film
 * is null, and runs the ratings binding's pending work. invalidateAll and hasPendingBindings also
 * reach into the ratings binding, so parent and child refresh together. This class never calls
 * setRating on the ratings binding; the film's values reach only this layout's four views.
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
 * Binds a film to the film details popup: title, rating, genre and synopsis. The ratings section is
 * included below them.
 */
public class FilmDetailsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Seven slots: the root ScrollView at 0, the inner LinearLayout at 1, four text views at 2
        // to 5 and the included ratings layout at 6. setIncludes(1, ...) places the
        // film_details_ratings include inside slot 1's view and puts its binding in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[] {"film_details_ratings"}, new int[] {6}, new int[] {R.layout.film_details_ratings});
        // No id map is needed, because every field view here is found through its binding tag in
        // the layout.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final android.widget.TextView genre;
    @NonNull
    public final android.widget.TextView rating;
    @NonNull
    public final FilmDetailsRatingsBinding ratings;
    @NonNull
    public final android.widget.TextView synopsis;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // variables
    @Nullable
    private nz.co.garlerex.android.movie.abc.models.Film mFilm;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FilmDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        this.rating = (android.widget.TextView) bindings[3];
        this.rating.setTag(null);
        this.genre = (android.widget.TextView) bindings[4];
        this.genre.setTag(null);
        this.synopsis = (android.widget.TextView) bindings[5];
        this.synopsis.setTag(null);
        this.ratings = (FilmDetailsRatingsBinding) bindings[6];
        // Registers the ratings binding as a child, so its rebind requests go through this binding
        // instead of being scheduled on their own.
        setContainedBinding(this.ratings);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and 0x1 belongs to film. executeBindings tests the
                // 0x3 mask, so either bit rewrites the four texts.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well means a full refresh also redraws the ratings section.
        ratings.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included ratings binding counts as pending here, so a caller waiting
        // on this binding also waits for the ratings texts.
        if (ratings.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.film is the only variable id this layout accepts. Any other id returns false, so the
        // caller can tell the value was not applied.
        if (BR.film == variableId) {
            setFilm((nz.co.garlerex.android.movie.abc.models.Film) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFilm(@Nullable nz.co.garlerex.android.movie.abc.models.Film Film) {
        // The field is written before the flag is set, so the rebind that follows reads the new
        // film.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.models.Film film = mFilm;
        // Example: after setFilm alone, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so all four
        // views are written. After invalidateAll, dirtyFlags is 0x2, which also passes the mask.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String filmTitle = null;
            java.lang.String filmRating = null;
            java.lang.String filmGenreName = null;
            java.lang.String filmSynopsis = null;
            // A null film leaves all four strings null, which empties the views instead of keeping
            // the previous film's text.
            if (film != null) {
            filmTitle = film.getTitle();
            filmRating = film.getRating();
            filmGenreName = film.getGenreName();
            filmSynopsis = film.getSynopsis();
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, filmTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rating, filmRating);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.genre, filmGenreName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.synopsis, filmSynopsis);
        }
        // Runs after this layout's own texts and outside the dirty check, so the ratings section
        // updates even when only its own flags are set.
        executeBindingsOn(ratings);
    }

    @NonNull
    public static FilmDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FilmDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FilmDetailsBinding>inflate(inflater, R.layout.film_details, root, attachToRoot, component);
    }
    @NonNull
    public static FilmDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FilmDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.film_details, null, false), component);
    }
    @NonNull
    public static FilmDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FilmDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/film_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FilmDetailsBinding(bindingComponent, view);
    }
}
