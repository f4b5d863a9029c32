/*
 * Shows a ratings model's five strings (average score, its maximum, review count, user score and
 * its maximum) in five text views under a LinearLayout root. setRating stores the model, sets bit
 * 0x1 and requests a rebind. executeBindings then copies each getter's result, or null for a null
 * model, into its view. When used as the ratings include in FilmDetailsBinding, that parent's
 * constructor, invalidateAll and executeBindings drive this binding. The getters already return
 * strings, so any number formatting happens before the model reaches here.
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
 * Binds the ratings of a film: average score out of its maximum, number of reviews and the user's
 * own score.
 */
public class FilmDetailsRatingsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Both tables are null: there are no included layouts, and the root and the five text
        // views are all found through their binding tags, so no id lookup is needed.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final android.widget.TextView averageRatingMaxScore;
    @NonNull
    public final android.widget.TextView averageRatingScore;
    @NonNull
    public final android.widget.TextView totalNumberOfReviews;
    @NonNull
    public final android.widget.TextView userRatingMaxScore;
    @NonNull
    public final android.widget.TextView userRatingScore;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.FilmDetailsRatingsModel mRating;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FilmDetailsRatingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0, then average score, average maximum, review count, user score
        // and user maximum at 1 to 5, matching the field assignments below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.averageRatingScore = (android.widget.TextView) bindings[1];
        // Each view's binding tag is cleared once the view is held in its field.
        this.averageRatingScore.setTag(null);
        this.averageRatingMaxScore = (android.widget.TextView) bindings[2];
        this.averageRatingMaxScore.setTag(null);
        this.totalNumberOfReviews = (android.widget.TextView) bindings[3];
        this.totalNumberOfReviews.setTag(null);
        this.userRatingScore = (android.widget.TextView) bindings[4];
        this.userRatingScore.setTag(null);
        this.userRatingMaxScore = (android.widget.TextView) bindings[5];
        this.userRatingMaxScore.setTag(null);
        setRootTag(root);
        // The first rebind writes all five views, as empty text until a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and 0x1 is the rating variable's bit;
                // executeBindings tests both through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included layouts, so only this binding's own flags decide.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.rating is the only id accepted. Any other id returns false and leaves the model
        // unchanged.
        if (BR.rating == variableId) {
            setRating((nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.FilmDetailsRatingsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRating(@Nullable nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.FilmDetailsRatingsModel Rating) {
        // The model is stored before its bit is set, so the rebind reads it. When this binding is
        // included in FilmDetailsBinding, the rebind request is routed through that parent.
        this.mRating = Rating;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rating);
        super.requestRebind();
    }
    @Nullable
    public nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.FilmDetailsRatingsModel getRating() {
        return mRating;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes zero). Changes made inside
        // the model after setRating are not shown until setRating or invalidateAll is called
        // again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.FilmDetailsRatingsModel rating = mRating;
        // Example: after invalidateAll, dirtyFlags is 0x2, and 0x2 & 0x3 = 0x2 is nonzero, so all
        // five views are written. After setRating, dirtyFlags is 0x1, which also passes the mask.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String ratingAverageRatingScore = null;
            java.lang.String ratingAverageRatingMaxScore = null;
            java.lang.String ratingTotalNumberOfReviews = null;
            java.lang.String ratingUserRatingScore = null;
            java.lang.String ratingUserRatingMaxScore = null;
            // A null model leaves all five strings null, which empties every view.
            if (rating != null) {
            ratingAverageRatingScore = rating.getAverageRatingScore();
            ratingAverageRatingMaxScore = rating.getAverageRatingMaxScore();
            ratingTotalNumberOfReviews = rating.getTotalNumberOfReviews();
            ratingUserRatingScore = rating.getUserRatingScore();
            ratingUserRatingMaxScore = rating.getUserRatingMaxScore();
            }
            // Each score and its maximum go to separate views; the layout decides how they sit
            // side by side.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.averageRatingScore, ratingAverageRatingScore);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.averageRatingMaxScore, ratingAverageRatingMaxScore);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalNumberOfReviews, ratingTotalNumberOfReviews);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userRatingScore, ratingUserRatingScore);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userRatingMaxScore, ratingUserRatingMaxScore);
        }
    }

    @NonNull
    public static FilmDetailsRatingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FilmDetailsRatingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FilmDetailsRatingsBinding>inflate(inflater, R.layout.film_details_ratings, root, attachToRoot, component);
    }
    @NonNull
    public static FilmDetailsRatingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FilmDetailsRatingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.film_details_ratings, null, false), component);
    }
    @NonNull
    public static FilmDetailsRatingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FilmDetailsRatingsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/film_details_ratings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FilmDetailsRatingsBinding(bindingComponent, view);
    }
}
