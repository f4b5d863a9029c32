/*
 * Data binding for a day cell that holds one TextView, the layout root, and shows the day of month
 * of the bound CalendarDay. Setters mark a dirty bit and ask for a rebind. executeBindings later
 * takes and clears the bits under the lock, and writes the text only if a relevant bit is set. The
 * static inflate and bind overloads all end in the constructor, after the root's tag has been
 * checked.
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
 * Binds one day cell of the date picker: the day of month of the given CalendarDay.
 */
public class CalendarDayItemBinding extends ViewDataBinding {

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
    private final android.widget.TextView mboundView0;
    // variables
    @Nullable
    private com.prolificinteractive.materialcalendarview.CalendarDay mDay;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CalendarDayItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There is one view slot, index 0 for the root, and there are no included layouts and no
        // id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh and 0x1 a new day; the mask 0x3 in executeBindings
                // covers both.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.day == variableId) {
            setDay((com.prolificinteractive.materialcalendarview.CalendarDay) variable);
        }
        else {
            // Ids other than day are refused by returning false, and mDay stays unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    public void setDay(@Nullable com.prolificinteractive.materialcalendarview.CalendarDay Day) {
        this.mDay = Day;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.day);
        super.requestRebind();
    }
    @Nullable
    public com.prolificinteractive.materialcalendarview.CalendarDay getDay() {
        return mDay;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (field count 0 in the constructor), so no field
        // change ever dirties this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a setter running meanwhile set new bits
            // that the next pass will see.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prolificinteractive.materialcalendarview.CalendarDay day = mDay;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null day gives null text; otherwise, for example, the 7th of a month shows "7".
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, day != null ? java.lang.String.valueOf(day.getDay()) : null);
        }
    }

    @NonNull
    public static CalendarDayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CalendarDayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<CalendarDayItemBinding>inflate(inflater, R.layout.calendar_day_item, root, attachToRoot, component);
    }
    @NonNull
    public static CalendarDayItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CalendarDayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.calendar_day_item, null, false), component);
    }
    @NonNull
    public static CalendarDayItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CalendarDayItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's expected tag is rejected with a RuntimeException before any
        // cast happens.
        if (!"layout/calendar_day_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CalendarDayItemBinding(bindingComponent, view);
    }
}
