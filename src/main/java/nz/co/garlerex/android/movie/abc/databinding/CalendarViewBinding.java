/*
 * Data binding for the calendar layout: a LinearLayout root around a MaterialCalendarView, driven
 * by the now-showing film list view model. The view model's date range and its observable selected
 * date are pushed into the calendar through MaterialCalendarViewBindings helpers. The
 * date-selected listener forwards picks back to the view model. Dirty bits record what changed
 * (0x1 the observed selected date, 0x2 the view model, 0x4 a full refresh), and executeBindings
 * updates only the matching parts.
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
 * Binds the date picker of the now-showing film list: the calendar spans the view model's minimum
 * to maximum date and shows its selected date; a picked date goes to the view model's datePicked.
 */
public class CalendarViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final com.prolificinteractive.materialcalendarview.MaterialCalendarView calendarView;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private nz.co.garlerex.android.movie.abc.ui.fragments.components.films.INowShowingFilmListViewModel mViewModel;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CalendarViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one local observable slot, id 0, used for the selected-date ObservableField.
        super(bindingComponent, root, 1);
        // There are two view slots: 0 for the root layout and 1 for the calendar.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.calendarView = (com.prolificinteractive.materialcalendarview.MaterialCalendarView) bindings[1];
        this.calendarView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit is set, yet every branch in executeBindings tests a
                // mask containing 0x4, so all parts rerun.
                mDirtyFlags = 0x4L;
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
            // A new view model sets 0x2, which reruns the range and selected day but not the
            // listener set-up, since that branch tests only 0x4.
            mDirtyFlags |= 0x2L;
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
                // Only a change reported for the whole field (BR._all) marks 0x1 so the selected
                // day is rebound; other ids are ignored.
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.ui.fragments.components.films.INowShowingFilmListViewModel viewModel = mViewModel;
        android.databinding.ObservableField<com.prolificinteractive.materialcalendarview.CalendarDay> viewModelSelectedDate = null;
        if (viewModel != null) {
            viewModelSelectedDate = viewModel.getSelectedDate();
        }
        // Registering slot 0 on every pass moves the observation to the current view model's
        // selected-date field.
        updateRegistration(0, viewModelSelectedDate);
        // 0x6 covers a new view model or a full refresh; a changed selected date alone (0x1)
        // leaves the range untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
            nz.co.garlerex.android.movie.abc.binding.MaterialCalendarViewBindings.dateRange(this.calendarView, viewModel.getMinimumDate(), viewModel.getMaximumDate());
            }
        }
        // Mask 0x7 means any change rebinds the selected day; a null view model or field passes
        // null.
        if ((dirtyFlags & 0x7L) != 0) {
            nz.co.garlerex.android.movie.abc.binding.MaterialCalendarViewBindings.selectedDay(this.calendarView, viewModelSelectedDate != null ? viewModelSelectedDate.get() : null);
        }
        // This set-up runs only on a full refresh: size adaptation and the selection listener.
        if ((dirtyFlags & 0x4L) != 0) {
            nz.co.garlerex.android.movie.abc.binding.MaterialCalendarViewBindings.adaptCalendarSize(this.calendarView, true);
            nz.co.garlerex.android.movie.abc.binding.MaterialCalendarViewBindings.setListeners(this.calendarView, new com.prolificinteractive.materialcalendarview.OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull com.prolificinteractive.materialcalendarview.MaterialCalendarView widget, @NonNull com.prolificinteractive.materialcalendarview.CalendarDay date, boolean selected) {
            // The listener reads mViewModel at pick time, not the one seen when it was made, so a
            // later setViewModel takes effect without reinstalling it. Picks made while no view
            // model is set are dropped.
            final nz.co.garlerex.android.movie.abc.ui.fragments.components.films.INowShowingFilmListViewModel viewModel = mViewModel;
            if (viewModel != null) {
            viewModel.datePicked(date);
            }
            }
            }, null);
        }
    }

    @NonNull
    public static CalendarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CalendarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<CalendarViewBinding>inflate(inflater, R.layout.calendar_view, root, attachToRoot, component);
    }
    @NonNull
    public static CalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CalendarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // The overloads without a parent inflate detached and go through bind, so they get the tag
        // check too.
        return bind(inflater.inflate(R.layout.calendar_view, null, false), component);
    }
    @NonNull
    public static CalendarViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CalendarViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // bind rejects any view without this layout's tag by throwing a RuntimeException.
        if (!"layout/calendar_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CalendarViewBinding(bindingComponent, view);
    }
}
