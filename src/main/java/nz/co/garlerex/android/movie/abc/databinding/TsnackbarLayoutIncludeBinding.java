/*
 * Binds a snackbar layout that has more than one root view to an ITopSnackbarViewModel. The
 * constructor maps four views across the roots array and requests a full pass. setViewModel raises
 * a data bit and requests a rebind. executeBindings reads the view model's message, action label
 * and accent colour, then writes the label and colour into the action button and the message into
 * the text view. The only static helpers inflate the layout through DataBindingUtil.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.feature.pushnotification.ITopSnackbarViewModel;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;

public class TsnackbarLayoutIncludeBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The shadow frame is found by id at index 3 and receives no tag clearing or data.
        sViewsWithIds.put(2131296521, 3);
    }
    private long mDirtyFlags = -1;
    public final FrameLayout fakeShadow;
    private final LinearLayout boundView0;
    public final Button snackbarAction;
    public final TextView snackbarText;
    private ITopSnackbarViewModel mViewModel;

    public TsnackbarLayoutIncludeBinding(DataBindingComponent bindingComponent, View[] roots) {
         // The first root goes to the base class as the main root, while views are looked up and
         // tagged across every root in the array.
         super(bindingComponent, roots[0], 0);
         Object[] bindings = mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds);
         this.fakeShadow = ((FrameLayout) (bindings[3]));
         this.boundView0 = ((LinearLayout) (bindings[0]));
         this.boundView0.setTag(null);
         this.snackbarAction = ((Button) (bindings[2]));
         this.snackbarAction.setTag(null);
         this.snackbarText = ((TextView) (bindings[1]));
         this.snackbarText.setTag(null);
         setRootTag(roots);
         invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks the full pass. executeBindings tests 0x3, so this reads the view model
                // values exactly as a view-model change (0x1) does.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 62 is accepted; other ids store nothing and return false.
        if (62 == variableId) {
            setViewModel((ITopSnackbarViewModel) variable);
        } 
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ITopSnackbarViewModel ViewModel) {
        // The reference is stored before the bit is set, so a pass triggered by this bit sees the
        // new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public ITopSnackbarViewModel getViewModel() {
        return mViewModel;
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
        String viewModelMessage = null;
        String viewModelActionLabel = null;
        ITopSnackbarViewModel viewModel = mViewModel;
        int viewModelSecondaryAccentColor = 0;

        // Both bits lead to the same reads. With a null view model both texts become null and the
        // colour stays 0, which as an ARGB colour int is fully transparent.
        if ((dirtyFlags & 0x3L) != 0) {

            if(viewModel != null) {
                // read ViewModel.secondaryAccentColor
                viewModelSecondaryAccentColor = viewModel.getSecondaryAccentColor();
                // read ViewModel.message
                viewModelMessage = viewModel.getMessage();
                // read ViewModel.actionLabel
                viewModelActionLabel = viewModel.getActionLabel();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // read ViewModel.actionLabel
                TextViewBindingAdapter.setText(this.snackbarAction, viewModelActionLabel);
                // setTextColor takes a packed ARGB colour int, not a resource id, so the value is
                // applied exactly as the view model returns it.
                this.snackbarAction.setTextColor(viewModelSecondaryAccentColor);
            // read ViewModel.message
            TextViewBindingAdapter.setText(this.snackbarText, viewModelMessage);
        }
    }
    public static TsnackbarLayoutIncludeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component for the inflation below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TsnackbarLayoutIncludeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent and creates this binding for
        // its roots.
        return (TsnackbarLayoutIncludeBinding)DataBindingUtil.inflate(inflater, 2131427674, root, attachToRoot, bindingComponent);
    }
}
