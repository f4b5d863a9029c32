/*
 * Binds a session line layout to a SessionLineModel by copying its MainText and Screen strings
 * into two TextViews. The model has no observable fields, so the text refreshes only when setModel
 * is called again or the binding is invalidated. Both paths set bits in mDirtyFlags and request a
 * rebind, and executeBindings applies them.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.concessions.sessionpicker.SessionLineModel;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.TextViewBindingAdapter;

public class SessionLineBinding extends ViewDataBinding {
    /**
     * There are no included layouts and no views found by id alone; mapBindings supplies all three
     * views.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView screenText;
    private final LinearLayout rootLayout;
    private final TextView mainText;
    private SessionLineModel mModel;
    /**
     * Bits: 0x1 model replaced, 0x2 full refresh. It starts at -1 until invalidateAll in the
     * constructor sets it to 0x2.
     */
    private long mDirtyFlags = -1;

    public SessionLineBinding(DataBindingComponent bindingComponent, View view) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, view, 0);
        final Object[] bindings =
                mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mainText = (TextView) bindings[1];
        this.mainText.setTag(null);
        this.screenText = (TextView) bindings[2];
        this.screenText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static SessionLineBinding inflate(LayoutInflater inflater, ViewGroup root,
                                             boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SessionLineBinding inflate(LayoutInflater inflater, ViewGroup root,
                                             boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SessionLineBinding) DataBindingUtil.inflate(inflater, R.layout.session_line, root, attachToRoot, bindingComponent);
    }

    public static SessionLineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SessionLineBinding inflate(LayoutInflater inflater,
                                             DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.session_line, null, false), bindingComponent);
    }

    public static SessionLineBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SessionLineBinding bind(View view,
                                          DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the view carries this layout's tag.
        if (!"layout/session_line_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SessionLineBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 35 is accepted; any other id returns false.
        if (35 == variableId) {
            setModel((SessionLineModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public SessionLineModel getModel() {
        return mModel;
    }

    public void setModel(SessionLineModel model) {
        // A change made inside the same model object is not seen; set the model again to refresh
        // the text.
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelScreen = null;
        String modelMainText = null;
        SessionLineModel model = mModel;

        // Either bit re-reads both strings; with a null model both stay null and are passed as
        // null to the TextViews.
        if ((dirtyFlags & 0x3L) != 0) {

            if (model != null) {
                // read Model.Screen
                modelScreen = model.getScreen();
                // read Model.MainText
                modelMainText = model.getMainText();
            }
        }
        // Both texts are set together on any pass with a dirty bit, even if only one string
        // changed.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mainText, modelMainText);
            TextViewBindingAdapter.setText(this.screenText, modelScreen);
        }
    }
}
