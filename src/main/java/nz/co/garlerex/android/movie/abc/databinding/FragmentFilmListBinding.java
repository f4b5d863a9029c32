/*
 * Binds a film list view model to a swipe-to-refresh list screen. setViewModel stores the model
 * and sets bit 0x20, and executeBindings then reads five observables from it: films, message
 * configurations, loading, empty and refreshing. It registers a listener on each under local ids 0
 * to 4 and updates only the views whose bits are set. A change in any observable comes back
 * through onFieldChange, which sets that observable's bit (0x1 to 0x10), so the next pass touches
 * only the matching view. Bit 0x40 stands for a full invalidate and is the only bit that installs
 * the refresh listener.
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
 * Binds a film list view model to the film list screen: the films and in-app messages go to the
 * list's adapter, the progress bar and the empty text follow loading and empty, and a swipe
 * down refreshes the view model.
 */
public class FragmentFilmListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // There is no id-to-slot map; each of the five views is found by its binding tag, which
        // the constructor then clears.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final android.widget.TextView emptyText;
    @NonNull
    public final android.support.v7.widget.RecyclerView list;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    @Nullable
    private nz.co.garlerex.android.movie.abc.ui.fragments.components.films.IFilmListViewModel mViewModel;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentFilmListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 reserves local field ids 0 to 4 for the observables registered in executeBindings.
        super(bindingComponent, root, 5);
        // Five slots: the root frame at 0, then the swipe layout, list, progress bar and empty
        // text at 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[1];
        // Each bound view's lookup tag is cleared once the view is in its slot, as is done for the
        // root.
        this.swipeRefreshLayout.setTag(null);
        this.list = (android.support.v7.widget.RecyclerView) bindings[2];
        this.list.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.emptyText = (android.widget.TextView) bindings[4];
        this.emptyText.setTag(null);
        setRootTag(root);
        // The invalidate sets bit 0x40, so the first pass binds every view and installs the
        // refresh listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x40, so a full invalidate refreshes each
                // view and installs the refresh listener again.
                mDirtyFlags = 0x40L;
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
        // Only BR.viewModel is accepted; a non-null value of another type fails the cast with a
        // ClassCastException, and other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.ui.fragments.components.films.IFilmListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.films.IFilmListViewModel ViewModel) {
        // The field is written before bit 0x20 is set. That bit is in every mask except the
        // listener's 0x40, so a new model refreshes all five views and keeps the installed
        // listener, which reads mViewModel when a refresh fires.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // The binding is itself observable, so listeners on BR.viewModel are told of the swap.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public nz.co.garlerex.android.movie.abc.ui.fragments.components.films.IFilmListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 films, 1 message configurations, 2
        // loading, 3 empty, 4 refreshing, each setting bit 1 shifted left by the id.
        switch (localFieldId) {
            case 0 :
                // Only a whole-object notification (BR._all) sets the bit and returns true, which
                // asks the base class for a rebind; any other field id returns false and leaves
                // the flags unchanged.
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2 :
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3 :
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 4 :
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
        }
        // Any id outside 0 to 4 is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so every observable in this pass comes from the
        // same instance even if setViewModel runs meanwhile.
        nz.co.garlerex.android.movie.abc.ui.fragments.components.films.IFilmListViewModel viewModel = mViewModel;
        android.databinding.ObservableList<nz.co.garlerex.android.movie.abc.models.Film> viewModelFilmsToDisplay = null;
        if (viewModel != null) {
            viewModelFilmsToDisplay = viewModel.getFilmsToDisplay();
        }
        // Registration runs on every pass, whatever the bits, so a replaced model's observables
        // take over the slot; with a null model, null is registered and the old listener is
        // dropped.
        updateRegistration(0, viewModelFilmsToDisplay);
        android.databinding.ObservableArrayList<nz.co.garlerex.android.movie.abc.adapters.base.WithInAppMessageListAdapter.MessageConfiguration> viewModelMessageConfigurations = null;
        if (viewModel != null) {
            viewModelMessageConfigurations = viewModel.getMessageConfigurations();
        }
        updateRegistration(1, viewModelMessageConfigurations);
        android.databinding.ObservableBoolean viewModelLoading = null;
        if (viewModel != null) {
            viewModelLoading = viewModel.getLoading();
        }
        updateRegistration(2, viewModelLoading);
        android.databinding.ObservableBoolean viewModelEmpty = null;
        if (viewModel != null) {
            viewModelEmpty = viewModel.getEmpty();
        }
        updateRegistration(3, viewModelEmpty);
        android.databinding.ObservableBoolean viewModelRefreshing = null;
        if (viewModel != null) {
            viewModelRefreshing = viewModel.getRefreshing();
        }
        updateRegistration(4, viewModelRefreshing);
        // 0x61 is the films bit 0x1 plus the model bit 0x20 and the invalidate bit 0x40. Example:
        // toggling loading leaves dirtyFlags at 0x4, which only the 0x64 mask matches, so the list
        // is not reset.
        if ((dirtyFlags & 0x61L) != 0) {
            // The films go to the list through RecyclerViewBindings, with the last two arguments
            // passed as null; with no model, a null list is passed.
            nz.co.garlerex.android.movie.abc.binding.RecyclerViewBindings.setItems(this.list, viewModelFilmsToDisplay, null, null);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The message configurations go to the same RecyclerView, updated only when bit 0x2,
            // the model bit or the invalidate bit is set.
            nz.co.garlerex.android.movie.abc.binding.RecyclerViewBindings.bindInAppMessages(this.list, viewModelMessageConfigurations);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // A null observable counts as false, so with no model the progress bar is GONE, not
            // INVISIBLE, and takes no space.
            this.progressBar.setVisibility(viewModelLoading != null && viewModelLoading.get() ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Empty text follows the same rule: shown only when the empty observable exists and
            // holds true, otherwise GONE.
            this.emptyText.setVisibility(viewModelEmpty != null && viewModelEmpty.get() ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The spinner is set only from the refreshing observable; a null observable turns it
            // off.
            this.swipeRefreshLayout.setRefreshing(viewModelRefreshing != null && viewModelRefreshing.get());
        }
        // Only a full invalidate (bit 0x40) installs the listener, and the constructor causes one.
        // Because the listener reads mViewModel when a swipe fires, later setViewModel calls do
        // not need to install it again.
        if ((dirtyFlags & 0x40L) != 0) {
            this.swipeRefreshLayout.setOnRefreshListener(new android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            final nz.co.garlerex.android.movie.abc.ui.fragments.components.films.IFilmListViewModel viewModel = mViewModel;
            // A swipe while no view model is set is ignored here.
            if (viewModel != null) {
            viewModel.refresh();
            }
            }
            });
        }
    }

    @NonNull
    public static FragmentFilmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFilmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // DataBindingUtil inflates the film list layout under root, attaching only when
        // attachToRoot is true.
        return DataBindingUtil.<FragmentFilmListBinding>inflate(inflater, R.layout.fragment_film_list, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentFilmListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFilmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates without a parent, so the unattached view must pass bind's tag check.
        return bind(inflater.inflate(R.layout.fragment_film_list, null, false), component);
    }
    @NonNull
    public static FragmentFilmListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFilmListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this layout's root carries the tag layout/fragment_film_list_0; any other view
        // throws a RuntimeException naming the tag it has.
        if (!"layout/fragment_film_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFilmListBinding(bindingComponent, view);
    }
}
