/*
 * Binds one cinema picker row, a single CheckedTextView whose text and checked state follow the
 * title and checked observables of a CinemaPickerItemViewHolder.ViewModel, and whose taps call
 * onItemClicked. Each observable is registered in its own slot (0 for title, 1 for checked). A
 * change to one of them reaches onFieldChange, sets just its dirty bit, and triggers a pass that
 * rewrites only that property. setViewModel and invalidateAll set the broader bits 0x4 and 0x8,
 * and on those passes executeBindings re-registers both observables; the flags themselves are
 * guarded by the instance lock.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

public class ListItemCinemaPickerBinding extends ViewDataBinding  implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final android.widget.CheckedTextView mboundView0;
    // variables
    private nz.co.garlerex.android.movie.abc.adapters.viewholders.CinemaPickerItemViewHolder.ViewModel mViewModel;
    // listeners
    private final View.OnClickListener mCallback30;
    // 0x1: viewModel.title, 0x2: viewModel.checked, 0x4: viewModel, 0x8: full rebind
    private long mDirtyFlags = -1L;

    public ListItemCinemaPickerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 is the number of observable slots this binding watches, title and checked; the
        // bindings array has one slot, for the root.
        super(bindingComponent, root, 2);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.CheckedTextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough here, because the masks 0xd, 0xe and 0x8 in executeBindings
                // all contain it.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 62 is the binding id of the viewModel variable
        if (62 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.adapters.viewholders.CinemaPickerItemViewHolder.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 is in both 0xd and 0xe, so a new model rereads and re-registers both observables; a
     * null model unregisters them and leaves null text and an unchecked state.
     */
    public void setViewModel(nz.co.garlerex.android.movie.abc.adapters.viewholders.CinemaPickerItemViewHolder.ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public nz.co.garlerex.android.movie.abc.adapters.viewholders.CinemaPickerItemViewHolder.ViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number given to updateRegistration picks the handler; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelChecked((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Only a whole-value notification, BR._all, which ObservableField.set sends, marks the
        // title dirty; returning true makes the base class request a rebind.
        if (fieldId == nz.co.garlerex.android.movie.abc.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChecked(android.databinding.ObservableBoolean ViewModelChecked, int fieldId) {
        if (fieldId == nz.co.garlerex.android.movie.abc.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means an observable change during this pass
        // sets its bit again for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        nz.co.garlerex.android.movie.abc.adapters.viewholders.CinemaPickerItemViewHolder.ViewModel viewModel = mViewModel;
        java.lang.String viewModelTitleGet = null;
        boolean viewModelCheckedGet = false;
        android.databinding.ObservableBoolean viewModelChecked = null;

        // Example: a title change gives flags 0x1. Since 0x1 & 0xd is nonzero the text is
        // rewritten, 0x1 & 0xe is zero so setChecked is skipped, and without 0x8 the listener
        // stays as it was.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Registering slot 0 with the current field moves the listener to the new
                // observable; a null field drops it, so an old model's title no longer triggers
                // passes.
                updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.checked
                    viewModelChecked = viewModel.checked;
                }
                // Same registration for slot 1; the read value defaults to false when there is no
                // checked field.
                updateRegistration(1, viewModelChecked);


                if (viewModelChecked != null) {
                    // read viewModel.checked.get()
                    viewModelCheckedGet = viewModelChecked.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // This also runs on a new model or a full rebind, so a missing model leaves the row
            // unchecked.
            this.mboundView0.setChecked(viewModelCheckedGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback30);
        }
    }

    /**
     * Called through the OnClickListener built with id 1; the model is read once into a local so
     * the null check and the call use the same object, and a tap with no model is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int viewId, android.view.View sourceView) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        nz.co.garlerex.android.movie.abc.adapters.viewholders.CinemaPickerItemViewHolder.ViewModel viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onItemClicked();
        }
    }
    public static ListItemCinemaPickerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListItemCinemaPickerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ListItemCinemaPickerBinding>inflate(inflater, nz.co.garlerex.android.movie.abc.R.layout.list_item_cinema_picker, root, attachToRoot, bindingComponent);
    }
    public static ListItemCinemaPickerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListItemCinemaPickerBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(nz.co.garlerex.android.movie.abc.R.layout.list_item_cinema_picker, null, false), bindingComponent);
    }
    public static ListItemCinemaPickerBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListItemCinemaPickerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/list_item_cinema_picker_0" is accepted; anything else throws
        // a RuntimeException quoting the tag it found.
        if (!"layout/list_item_cinema_picker_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemCinemaPickerBinding(bindingComponent, view);
    }
}
