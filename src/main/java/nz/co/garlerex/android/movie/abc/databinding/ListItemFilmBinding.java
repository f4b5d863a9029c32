/*
 * Binds one film list row to a FilmViewHolder.ViewModel whose fields are observables. Setting the
 * view model, or a change in any registered observable, sets a bit in mDirtyFlags and schedules
 * executeBindings. executeBindings takes and clears those flags, re-registers and reads only the
 * observables whose bits are set, then writes text, visibility and images to the matching views.
 * Bits 1024 (view model replaced) and 2048 (full rebind) are in every field mask, so either one
 * refreshes every view. A click on the row root reaches _internalCallbackOnClick through an
 * OnClickListener and is passed on to the current view model.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.ObservableBoolean;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.adapters.viewholders.FilmViewHolder;
import nz.co.garlerex.android.movie.abc.binding.Bindings;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.TextViewBindingAdapter;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

public class ListItemFilmBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry an id but no binding tag to their slots in the bindings
     * array; the constructor reads the two guidelines from these slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Guideline guidelineEnd;
    public final Guideline guidelineStart;
    public final TextView listFilmRowItemMaterialDesignAverageFilmRatingScore;
    public final ImageView listFilmRowItemMaterialDesignAverageFilmStar;
    public final TextView listFilmRowItemMaterialDesignFilmAgeRating;
    public final ImageView listFilmRowItemMaterialDesignFilmImage;
    public final TextView listFilmRowItemMaterialDesignFilmTitle;
    public final TextView listFilmRowItemMaterialDesignGenre;
    public final TextView listFilmRowItemMaterialDesignTrailer;
    public final TextView listFilmRowItemMaterialDesignUserFilmRatingScore;
    public final ImageView listFilmRowItemMaterialDesignUserFilmStar;
    // Bits 0-10 mark changed observables and the view model, bit 11 a full rebind.
    private long mDirtyFlags;
    /**
     * May be null; every read in executeBindings and the click callback checks for null first.
     */
    private FilmViewHolder.ViewModel mViewModel;
    private final TextView bookNowText;
    private final ConstraintLayout overlayLayout;
    private final FrameLayout itemLayout;
    private final ImageView trailerIcon;
    /**
     * Created once in the constructor and attached to the root only when the full-rebind bit is
     * set.
     */
    private final View.OnClickListener itemClickListener;

    static {
        // Puts the two guideline ids into slots 13 and 14 of the 15-slot array that mapBindings
        // fills.
        sViewsWithIds.put(2131296815, 13);
        sViewsWithIds.put(2131296812, 14);
    }

    public ListItemFilmBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the number of observable slots this binding can register, local field ids 0 to 10,
        // which onFieldChange switches on.
        super(bindingComponent, root, 11);
        // All bits set, so the binding counts as dirty until invalidateAll narrows the flags to
        // 2048.
        this.mDirtyFlags = -1L;
        // Fills 15 slots: 0 to 12 from views tagged in the layout, 13 and 14 through
        // sViewsWithIds; indexes 0 to 14 below depend on this numbering.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.guidelineEnd = (Guideline) bindings[14];
        this.guidelineStart = (Guideline) bindings[13];
        this.listFilmRowItemMaterialDesignAverageFilmRatingScore = (TextView) bindings[7];
        // Clears the tag that mapBindings used to find this view once the view has been captured.
        this.listFilmRowItemMaterialDesignAverageFilmRatingScore.setTag((Object) null);
        this.listFilmRowItemMaterialDesignAverageFilmStar = (ImageView) bindings[8];
        this.listFilmRowItemMaterialDesignAverageFilmStar.setTag((Object) null);
        this.listFilmRowItemMaterialDesignFilmAgeRating = (TextView) bindings[5];
        this.listFilmRowItemMaterialDesignFilmAgeRating.setTag((Object) null);
        this.listFilmRowItemMaterialDesignFilmImage = (ImageView) bindings[1];
        this.listFilmRowItemMaterialDesignFilmImage.setTag((Object) null);
        this.listFilmRowItemMaterialDesignFilmTitle = (TextView) bindings[4];
        this.listFilmRowItemMaterialDesignFilmTitle.setTag((Object) null);
        this.listFilmRowItemMaterialDesignGenre = (TextView) bindings[6];
        this.listFilmRowItemMaterialDesignGenre.setTag((Object) null);
        this.listFilmRowItemMaterialDesignTrailer = (TextView) bindings[11];
        this.listFilmRowItemMaterialDesignTrailer.setTag((Object) null);
        this.listFilmRowItemMaterialDesignUserFilmRatingScore = (TextView) bindings[9];
        this.listFilmRowItemMaterialDesignUserFilmRatingScore.setTag((Object) null);
        this.listFilmRowItemMaterialDesignUserFilmStar = (ImageView) bindings[10];
        this.listFilmRowItemMaterialDesignUserFilmStar.setTag((Object) null);
        this.itemLayout = (FrameLayout) bindings[0];
        this.itemLayout.setTag((Object) null);
        this.trailerIcon = (ImageView) bindings[12];
        this.trailerIcon.setTag((Object) null);
        this.bookNowText = (TextView) bindings[2];
        this.bookNowText.setTag((Object) null);
        this.overlayLayout = (ConstraintLayout) bindings[3];
        this.overlayLayout.setTag((Object) null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Source id 1 is handed back as sourceId on click; with only one listener, the callback
        // does not check it.
        this.itemClickListener = new OnClickListener(this, 1);
        // Must run last, after every view field is set, so the first executeBindings can touch all
        // of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of ORing them; bit 11 is in every mask, so the next pass
            // rewrites every view and attaches the click listener.
            this.mDirtyFlags = 2048L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including bits 10 and 11 that are not tied to a single field.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 62 is handled; any other id returns false, telling the caller this
        // layout has no such variable.
        if (62 == variableId) {
            setViewModel((FilmViewHolder.ViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FilmViewHolder.ViewModel ViewModel) {
        // Registers the view model itself in slot 10 so its change notifications reach
        // onChangeViewModel; a later call moves the registration to the new object, and null
        // removes it.
        updateRegistration(10, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 1024 is in every field mask but not in the 2048-only listener mask, so a new
            // view model refreshes all fields without reattaching the click listener.
            this.mDirtyFlags |= 1024L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public FilmViewHolder.ViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; slot n sets bit 1 << n (slot 0
        // sets 1, slot 9 sets 512, slot 10 sets 1024).
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAgeRating((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelBookNowVisible((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelTitle((ObservableField<CharSequence>) object, fieldId);
            case 3:
                return onChangeViewModelOverlayVisible((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelGenre((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelFallbackImageUrl((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelTrailerRating((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeViewModelFilmRating((ObservableField<CharSequence>) object, fieldId);
            case 8:
                return onChangeViewModelUserRating((ObservableField<CharSequence>) object, fieldId);
            case 9:
                return onChangeViewModelImageUrl((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeViewModel((FilmViewHolder.ViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelAgeRating(ObservableField<String> observableField, int fieldId) {
        // Only fieldId 0, the id for a change of the whole value, marks the field dirty; returning
        // true makes the base class schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeViewModelBookNowVisible(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeViewModelTitle(ObservableField<CharSequence> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeViewModelOverlayVisible(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    private boolean onChangeViewModelGenre(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        return true;
    }

    private boolean onChangeViewModelFallbackImageUrl(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        return true;
    }

    private boolean onChangeViewModelTrailerRating(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        return true;
    }

    private boolean onChangeViewModelFilmRating(ObservableField<CharSequence> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        return true;
    }

    private boolean onChangeViewModelUserRating(ObservableField<CharSequence> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }
        return true;
    }

    private boolean onChangeViewModelImageUrl(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512L;
        }
        return true;
    }

    /**
     * Notifications for any specific property id of the view model are ignored; only fieldId 0
     * sets bit 1024, which re-reads every field.
     */
    private boolean onChangeViewModel(FilmViewHolder.ViewModel ViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets new bits and gets another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ObservableField<String> viewModelAgeRating = null;
        boolean viewModelOverlayVisibleGet = false;
        CharSequence viewModelFilmRatingGet = null;
        String viewModelGenreGet = null;
        CharSequence viewModelTitleGet = null;
        CharSequence viewModelUserRatingGet = null;
        String viewModelAgeRatingGet = null;
        boolean viewModelBookNowVisibleGet = false;
        FilmViewHolder.ViewModel viewModel = this.mViewModel;
        boolean userRatingNotEmpty;
        boolean filmRatingNotEmpty;
        String viewModelImageUrlGet;
        boolean viewModelTrailerRatingGet;
        String viewModelFallbackImageUrlGet;
        // 4095 covers bits 0 to 11; if none is set, no write mask below can match either, so the
        // defaults in the else branch are never written.
        if ((4095 & dirtyFlags) != 0) {
            // 3073 is 2048 + 1024 + 1: full rebind, new view model, or the age-rating observable
            // itself.
            if ((3073 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelAgeRating = viewModel.ageRating;
                }
                // Re-registering moves slot 0 to the current observable, which may belong to a new
                // view model; a null observable leaves slot 0 unregistered.
                updateRegistration(0, viewModelAgeRating);
                if (viewModelAgeRating != null) {
                    viewModelAgeRatingGet = viewModelAgeRating.get();
                }
            }
            if ((3074 & dirtyFlags) != 0) {
                ObservableBoolean viewModelBookNowVisible = viewModel != null ? viewModel.bookNowVisible : null;
                updateRegistration(1, viewModelBookNowVisible);
                if (viewModelBookNowVisible != null) {
                    viewModelBookNowVisibleGet = viewModelBookNowVisible.get();
                }
            }
            // 3076 is 2048 + 1024 + 4, the title bit.
            if ((3076 & dirtyFlags) != 0) {
                ObservableField<CharSequence> viewModelTitle = viewModel != null ? viewModel.title : null;
                updateRegistration(2, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((3080 & dirtyFlags) != 0) {
                ObservableBoolean viewModelOverlayVisible = viewModel != null ? viewModel.overlayVisible : null;
                updateRegistration(3, viewModelOverlayVisible);
                if (viewModelOverlayVisible != null) {
                    viewModelOverlayVisibleGet = viewModelOverlayVisible.get();
                }
            }
            // 3088 is 2048 + 1024 + 16, the genre bit.
            if ((3088 & dirtyFlags) != 0) {
                ObservableField<String> viewModelGenre = viewModel != null ? viewModel.genre : null;
                updateRegistration(4, viewModelGenre);
                if (viewModelGenre != null) {
                    viewModelGenreGet = viewModelGenre.get();
                }
            }
            // 3616 is 2048 + 1024 + 512 + 32; both URLs are read together because loadImage takes
            // both, so a change in either reloads the image.
            if ((3616 & dirtyFlags) != 0) {
                ObservableField<String> fallbackImageUrl;
                ObservableField<String> imageUrl;
                if (viewModel != null) {
                    fallbackImageUrl = viewModel.fallbackImageUrl;
                    imageUrl = viewModel.imageUrl;
                } else {
                    imageUrl = null;
                    fallbackImageUrl = null;
                }
                updateRegistration(5, fallbackImageUrl);
                updateRegistration(9, imageUrl);
                // A missing observable gives a null URL, which is passed on to loadImage
                // unchanged.
                viewModelFallbackImageUrlGet = fallbackImageUrl != null ? fallbackImageUrl.get() : null;
                viewModelImageUrlGet = imageUrl != null ? imageUrl.get() : null;
            } else {
                viewModelImageUrlGet = null;
                viewModelFallbackImageUrlGet = null;
            }
            if ((3136 & dirtyFlags) != 0) {
                ObservableBoolean trailerRating = viewModel != null ? viewModel.trailerRating : null;
                updateRegistration(6, trailerRating);
                // A missing trailerRating reads as false, which hides the trailer text and icon.
                viewModelTrailerRatingGet = trailerRating != null ? trailerRating.get() : false;
            } else {
                viewModelTrailerRatingGet = false;
            }
            if ((3200 & dirtyFlags) != 0) {
                ObservableField<CharSequence> filmRating = viewModel != null ? viewModel.filmRating : null;
                updateRegistration(7, filmRating);
                viewModelFilmRatingGet = filmRating != null ? filmRating.get() : null;
                // TextUtils.isEmpty is true for null or zero length; for example, a filmRating of
                // "" gives false, so the score and the star are both hidden.
                filmRatingNotEmpty = !TextUtils.isEmpty(viewModelFilmRatingGet);
            } else {
                filmRatingNotEmpty = false;
            }
            if ((3328 & dirtyFlags) != 0) {
                ObservableField<CharSequence> userRating = viewModel != null ? viewModel.userRating : null;
                updateRegistration(8, userRating);
                viewModelUserRatingGet = userRating != null ? userRating.get() : null;
                userRatingNotEmpty = !TextUtils.isEmpty(viewModelUserRatingGet);
            } else {
                userRatingNotEmpty = false;
            }
        } else {
            viewModelImageUrlGet = null;
            viewModelBookNowVisibleGet = false;
            filmRatingNotEmpty = false;
            viewModelAgeRatingGet = null;
            viewModelFallbackImageUrlGet = null;
            viewModelTitleGet = null;
            viewModelGenreGet = null;
            userRatingNotEmpty = false;
            viewModelOverlayVisibleGet = false;
            viewModelTrailerRatingGet = false;
        }
        // 3200 is 2048 + 1024 + 128; the score text and the visibility of the score and star
        // change together.
        if ((3200 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.listFilmRowItemMaterialDesignAverageFilmRatingScore, viewModelFilmRatingGet);
            Bindings.bindVisibility(this.listFilmRowItemMaterialDesignAverageFilmRatingScore, filmRatingNotEmpty);
            Bindings.bindVisibility(this.listFilmRowItemMaterialDesignAverageFilmStar, filmRatingNotEmpty);
        }
        if ((3073 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.listFilmRowItemMaterialDesignFilmAgeRating, viewModelAgeRatingGet);
        }
        if ((3616 & dirtyFlags) != 0) {
            // The same drawable resource is passed as both drawable arguments; the two URLs come
            // from the 3616 branch above.
            Bindings.loadImage(this.listFilmRowItemMaterialDesignFilmImage, viewModelImageUrlGet, viewModelFallbackImageUrlGet, getDrawableFromResource(this.listFilmRowItemMaterialDesignFilmImage, 2131231029), getDrawableFromResource(this.listFilmRowItemMaterialDesignFilmImage, 2131231029), 0);
        }
        if ((3076 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.listFilmRowItemMaterialDesignFilmTitle, viewModelTitleGet);
        }
        if ((3088 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.listFilmRowItemMaterialDesignGenre, viewModelGenreGet);
        }
        // 3136 is 2048 + 1024 + 64; the trailer label and trailer icon share one visibility.
        if ((3136 & dirtyFlags) != 0) {
            Bindings.bindVisibility(this.listFilmRowItemMaterialDesignTrailer, viewModelTrailerRatingGet);
            Bindings.bindVisibility(this.trailerIcon, viewModelTrailerRatingGet);
        }
        // 3328 is 2048 + 1024 + 256; the user score and its star are hidden when the user rating
        // is null or empty.
        if ((3328 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.listFilmRowItemMaterialDesignUserFilmRatingScore, viewModelUserRatingGet);
            Bindings.bindVisibility(this.listFilmRowItemMaterialDesignUserFilmRatingScore, userRatingNotEmpty);
            Bindings.bindVisibility(this.listFilmRowItemMaterialDesignUserFilmStar, userRatingNotEmpty);
        }
        // Only the full-rebind bit attaches the listener; it stays attached across view model
        // changes because the callback reads mViewModel at click time.
        if ((2048 & dirtyFlags) != 0) {
            this.itemLayout.setOnClickListener(this.itemClickListener);
        }
        // 3074 is 2048 + 1024 + 2, the book-now bit.
        if ((3074 & dirtyFlags) != 0) {
            Bindings.bindVisibility(this.bookNowText, viewModelBookNowVisibleGet);
        }
        // 3080 is 2048 + 1024 + 8, the overlay bit.
        if ((3080 & dirtyFlags) != 0) {
            Bindings.bindVisibility(this.overlayLayout, viewModelOverlayVisibleGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads the view model at click time, so a click after setViewModel reaches the new model;
        // with no view model the click does nothing.
        FilmViewHolder.ViewModel viewModel = this.mViewModel;
        boolean viewModelNotNull = (viewModel != null ? 1 : 0) != 0;
        if (viewModelNotNull) {
            viewModel.onItemClicked();
        }
    }

    /**
     * Overloads without a component use DataBindingUtil's default component.
     */
    public static ListItemFilmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemFilmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ListItemFilmBinding) DataBindingUtil.inflate(inflater, 2131427581, root, attachToRoot, bindingComponent);
    }

    public static ListItemFilmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemFilmBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so layout params that would come from a parent are not
        // applied to the root.
        return bind(inflater.inflate(2131427581, (ViewGroup) null, false), bindingComponent);
    }

    public static ListItemFilmBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemFilmBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, null included, throws with the tag
        // found.
        if ("layout/list_item_film_0".equals(view.getTag())) {
            return new ListItemFilmBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
