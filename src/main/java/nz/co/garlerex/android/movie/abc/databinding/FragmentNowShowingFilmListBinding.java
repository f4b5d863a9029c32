/*
 * Keeps the views of the now-showing film list in step with an INowShowingFilmListViewModel and
 * its eight observables. Setting the view model, or a change in any of those observables, sets a
 * bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears the bits,
 * re-registers on whatever observables the view model now returns, and updates only the views
 * whose bits are set. Click and refresh handlers read mViewModel when the event fires, so they
 * follow the most recently set view model. The included calendar binding receives the same view
 * model and is invalidated and executed along with this one.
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
 * Binds the now-showing view model to its screen: the film list as in fragment_film_list, plus the
 * selected date and cinemas labels (a tap on either opens the date or cinema picker) and the
 * included calendar, shown while calendarOpened is true.
 */
public class FragmentNowShowingFilmListBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sized to the ten binding slots. The include inside slot 4 (the FrameLayout) puts the
        // calendar_view layout at slot 9, which the constructor reads as the calendar field.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(4, new String[] {"calendar_view"}, new int[] {9}, new int[] {R.layout.calendar_view});
        // No view here is looked up by id alone; every view the constructor casts is reached
        // through its binding slot.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final CalendarViewBinding calendar;
    @NonNull
    public final android.widget.TextView emptyText;
    @NonNull
    public final android.support.v7.widget.RecyclerView list;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.TextView selectedCinemas;
    @NonNull
    public final android.widget.TextView selectedDate;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    // variables
    @Nullable
    private nz.co.garlerex.android.movie.abc.ui.fragments.components.films.INowShowingFilmListViewModel mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentNowShowingFilmListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the number of observable slots, local field ids 0 to 7, that executeBindings
        // registers and onFieldChange handles.
        super(bindingComponent, root, 8);
        // Returns views indexed by slot, 0 to 9; each cast below depends on the layout putting the
        // matching view type at that index.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag each view carried so mapBindings could place it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.selectedDate = (android.widget.TextView) bindings[2];
        this.selectedDate.setTag(null);
        this.selectedCinemas = (android.widget.TextView) bindings[3];
        this.selectedCinemas.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[5];
        this.swipeRefreshLayout.setTag(null);
        this.list = (android.support.v7.widget.RecyclerView) bindings[6];
        this.list.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[7];
        this.progressBar.setTag(null);
        this.emptyText = (android.widget.TextView) bindings[8];
        this.emptyText.setTag(null);
        this.calendar = (CalendarViewBinding) bindings[9];
        // Registers the calendar binding as contained in this one, so it can be driven from
        // invalidateAll, hasPendingBindings and executeBindings here.
        setContainedBinding(this.calendar);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Marks everything dirty so the first pass sets every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the all bit. Every mask in executeBindings includes it, and the two
                // listener blocks test it alone, so listeners are attached only on a full pass
                // like this one.
                mDirtyFlags = 0x200L;
        }
        calendar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (calendar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.ui.fragments.components.films.INowShowingFilmListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.films.INowShowingFilmListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is the view-model bit. Every 0x3xx mask includes it, so a new view model
            // rebinds all dependent views and the calendar, but does not re-attach listeners,
            // which read mViewModel anyway.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public nz.co.garlerex.android.movie.abc.ui.fragments.components.films.INowShowingFilmListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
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
            case 5 :
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            case 6 :
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            case 7 :
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x80L;
                    }
                    return true;
                }
                return false;
        }
        // Unknown slot ids never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every observable below comes from the same view model even if
        // setViewModel runs concurrently.
        nz.co.garlerex.android.movie.abc.ui.fragments.components.films.INowShowingFilmListViewModel viewModel = mViewModel;
        android.databinding.ObservableList<nz.co.garlerex.android.movie.abc.models.Film> viewModelFilmsToDisplay = null;
        if (viewModel != null) {
            viewModelFilmsToDisplay = viewModel.getFilmsToDisplay();
        }
        // Points slot 0 at the list now returned, or at null when there is no view model, which
        // drops any earlier registration. The slot number must match its case in onFieldChange.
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
        android.databinding.ObservableField<java.lang.String> viewModelSelectedDateLabel = null;
        if (viewModel != null) {
            viewModelSelectedDateLabel = viewModel.getSelectedDateLabel();
        }
        updateRegistration(5, viewModelSelectedDateLabel);
        android.databinding.ObservableField<java.lang.String> viewModelSelectedCinemasLabel = null;
        if (viewModel != null) {
            viewModelSelectedCinemasLabel = viewModel.getSelectedCinemasLabel();
        }
        updateRegistration(6, viewModelSelectedCinemasLabel);
        android.databinding.ObservableBoolean viewModelCalendarOpened = null;
        if (viewModel != null) {
            viewModelCalendarOpened = viewModel.getCalendarOpened();
        }
        updateRegistration(7, viewModelCalendarOpened);
        // 0x301 combines the films bit (0x1), the view-model bit (0x100) and the all bit (0x200).
        // The masks below follow the same pattern for their own slot.
        if ((dirtyFlags & 0x301L) != 0) {
            nz.co.garlerex.android.movie.abc.binding.RecyclerViewBindings.setItems(this.list, viewModelFilmsToDisplay, null, null);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            nz.co.garlerex.android.movie.abc.binding.RecyclerViewBindings.bindInAppMessages(this.list, viewModelMessageConfigurations);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // A missing observable counts as false, so the progress bar is GONE when there is no
            // view model.
            this.progressBar.setVisibility(viewModelLoading != null && viewModelLoading.get() ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.emptyText.setVisibility(viewModelEmpty != null && viewModelEmpty.get() ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            this.swipeRefreshLayout.setRefreshing(viewModelRefreshing != null && viewModelRefreshing.get());
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // With no view model or label, the text is set to null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.selectedDate, viewModelSelectedDateLabel != null ? viewModelSelectedDateLabel.get() : null);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.selectedCinemas, viewModelSelectedCinemasLabel != null ? viewModelSelectedCinemasLabel.get() : null);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            this.calendar.getRoot().setVisibility(viewModelCalendarOpened != null && viewModelCalendarOpened.get() ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // The calendar is given a view model only when the view model changed or everything is
        // being rebound.
        if ((dirtyFlags & 0x300L) != 0) {
            this.calendar.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // The refresh listener looks up mViewModel at refresh time and does nothing while it
            // is null.
            this.swipeRefreshLayout.setOnRefreshListener(new android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            final nz.co.garlerex.android.movie.abc.ui.fragments.components.films.INowShowingFilmListViewModel viewModel = mViewModel;
            if (viewModel != null) {
            viewModel.refresh();
            }
            }
            });
        }
        if ((dirtyFlags & 0x200L) != 0) {
            this.selectedDate.setOnClickListener(mCallback1);
            this.selectedCinemas.setOnClickListener(mCallback2);
        }
        // Runs the calendar's pending bindings after it has received its view model in this pass.
        executeBindingsOn(calendar);
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor. Taps do nothing
        // while no view model is set.
        switch(sourceId) {
            case 1: {
                final nz.co.garlerex.android.movie.abc.ui.fragments.components.films.INowShowingFilmListViewModel viewModel = mViewModel;
                if (viewModel != null) {
                viewModel.pickDate();
                }
                break;
            }
            case 2: {
                final nz.co.garlerex.android.movie.abc.ui.fragments.components.films.INowShowingFilmListViewModel viewModel = mViewModel;
                if (viewModel != null) {
                viewModel.pickCinemas();
                }
                break;
            }
        }
    }

    @NonNull
    public static FragmentNowShowingFilmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNowShowingFilmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FragmentNowShowingFilmListBinding>inflate(inflater, R.layout.fragment_now_showing_film_list, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentNowShowingFilmListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNowShowingFilmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, then bind checks the root tag before wrapping the view.
        return bind(inflater.inflate(R.layout.fragment_now_showing_film_list, null, false), component);
    }
    @NonNull
    public static FragmentNowShowingFilmListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNowShowingFilmListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. Any other view, including one with no tag,
        // fails with RuntimeException.
        if (!"layout/fragment_now_showing_film_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNowShowingFilmListBinding(bindingComponent, view);
    }
}
