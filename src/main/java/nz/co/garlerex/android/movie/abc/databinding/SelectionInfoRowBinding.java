/*
 * Binds a tappable row layout to an IInfoRowViewModel, showing an icon image and a title text
 * above a divider. The icon and the title are observed fields whose changes set dirty bits and
 * request a rebind. executeBindings then refreshes only the views whose bits are set, passing
 * Bindings.bindVisibility a flag that is true only when a drawable exists. A tap on the root frame
 * goes through mCallback37 into _internalCallbackOnClick, which forwards to the view model's
 * onTap. Instances come from the static inflate and bind factories, which check the root view's
 * layout tag.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.selection.IInfoRowViewModel;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;

import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;

public class SelectionInfoRowBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final IncludedLayouts sIncludes;
    /**
     * The divider has no binding expression, so it is located by R.id.divider and stored at index
     * 3 of the mapBindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 3);
    }
    // views
    private final FrameLayout mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    public final View divider;
    // variables
    private IInfoRowViewModel mViewModel;
    /**
     * Bits: 0x1 title, 0x2 icon, 0x4 view model replaced, 0x8 full invalidation. Starting at -1L
     * makes the first pass bind everything, the click listener included.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback37;

    /**
     * Only 0x8 is set here, and 0x8 is also the only bit that attaches the click listener in
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Two observable slots (0 title, 1 icon) and four mapped views; the divider's tag is left as
     * it is.
     */
    public SelectionInfoRowBinding(DataBindingComponent component, View root) {
        super(component, root, 2);
        final Object[] bindings = mapBindings(component, root, 4, sIncludes, sViewsWithIds);
        this.divider = (View) bindings[3];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The listener is created once with source id 1 and reused; a click on it calls
        // _internalCallbackOnClick on this binding.
        mCallback37 = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only variable id 62 is accepted and routed to setViewModel; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (62 == variableId) {
            setViewModel((IInfoRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 makes both the title block and the icon block reread from the new model. The click
     * listener needs no rebinding because it reads mViewModel at tap time.
     */
    public void setViewModel(IInfoRowViewModel ViewModel) {
        this.mViewModel = (IInfoRowViewModel) ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public IInfoRowViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Slot 0 holds the project's ObservableField for the title, and slot 1 holds
     * android.databinding.ObservableField for the icon. A value of the other type in a slot would
     * fail the cast.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<CharSequence>) object, fieldId);
            case 1 :
                return onChangeViewModelIcon((android.databinding.ObservableField<Drawable>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the held value, sets the title bit and asks for a rebind. The
     * icon handler follows the same rule with bit 0x2.
     */
    private boolean onChangeViewModelTitle(ObservableField<CharSequence> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIcon(android.databinding.ObservableField<Drawable> ViewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared under the lock, so a change that arrives during the pass is
     * kept for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence viewModelTitleGet = null;
        boolean viewModelIconEmpty = false;
        ObservableField<CharSequence> viewModelTitle = null;
        IInfoRowViewModel viewModel = mViewModel;
        android.databinding.ObservableField<Drawable> viewModelIcon = null;
        Drawable viewModelIconGet = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is the title bit, a new model or full invalidation. With a null model, null is
            // registered in slot 0 and the title text becomes null.
            if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                        updateRegistration(0, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.title.get()
                            viewModelTitleGet = viewModelTitle.get();
                        }
            }


            // Example: a present drawable makes viewModelIconEmpty true; a null drawable or no
            // model leaves it false.
            if ((dirtyFlags & 0xeL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.icon
                            viewModelIcon = viewModel.getIcon();
                        }
                        updateRegistration(1, viewModelIcon);


                        if (viewModelIcon != null) {
                            // read viewModel.icon.get()
                            viewModelIconGet = viewModelIcon.get();
                        }


                        // read viewModel.icon.get() != null
                        viewModelIconEmpty = (viewModelIconGet) != (null);
            }
        }
        // This runs only on full invalidation, which the constructor triggers, so the frame keeps
        // the same listener when the view model changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback37);
        }
        // For 0xe, the drawable is set first and then the visibility flag is passed to
        // Bindings.bindVisibility.
        if ((dirtyFlags & 0xeL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, viewModelIconGet);
            Bindings.bindVisibility(this.mboundView1, viewModelIconEmpty);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleGet);
        }
    }

    /**
     * sourceId is not used because this layout has a single callback. Since mViewModel is read at
     * tap time, the current model receives the tap, and a tap with no model does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        IInfoRowViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onTap();
        }
    }

    public static SelectionInfoRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SelectionInfoRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SelectionInfoRowBinding) DataBindingUtil.inflate(inflater, 2131427655, root, attachToRoot, bindingComponent);
    }

    public static SelectionInfoRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, then checks and wraps the view through bind.
     */
    public static SelectionInfoRowBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(2131427655, null, false), bindingComponent);
    }

    public static SelectionInfoRowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root tag must be "layout/selection_info_row_0". Any other tag, null included, throws a
     * RuntimeException naming the tag found.
     */
    public static SelectionInfoRowBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/selection_info_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelectionInfoRowBinding(bindingComponent, view);
    }
}
