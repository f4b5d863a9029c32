/*
 * Binds a SessionPickerModel to the session_picker layout, which shows an image, a title and a
 * description, and includes a session_time layout handled by a nested SessionTimeBinding. The
 * static inflate and bind factories all end in the constructor. The constructor maps the views
 * under the root, registers the nested binding and marks everything dirty. setModel stores the
 * model, sets a dirty bit and requests a rebind. executeBindings later reads and clears the bits
 * under the lock, copies the model's values into the views and flushes the nested binding.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.concessions.sessionpicker.SessionPickerModel;

public class SessionPickerBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The bindings array has seven slots. Indices 0 to 4 hold tagged views, 5 holds the
        // included layout's binding and 6 holds the container found by id. The include is declared
        // under the view in slot 2.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(2,
                new String[]{"session_time"},
                new int[]{5},
                new int[]{R.layout.session_time});
        sViewsWithIds = new android.util.SparseIntArray();
        // The container has an id instead of a binding tag, so it is found by id and stored in
        // slot 6. It is exposed as the public sessionModelContainer field, and executeBindings
        // never writes to it.
        sViewsWithIds.put(R.id.session_model_container, 6);
    }

    public final LinearLayout sessionModelContainer;
    /**
     * Dirty bits: setModel sets 0x1 and invalidateAll sets 0x2, and zero means nothing is pending.
     * The -1 start value is overwritten by the invalidateAll call at the end of the constructor.
     */
    private long mDirtyFlags = -1L;
    private final ScrollView mboundView0;
    private final ImageView mboundView1;
    private final LinearLayout mboundView2;
    private final SessionTimeBinding mboundView21;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private SessionPickerModel mModel;

    public SessionPickerBinding(@NonNull final android.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Each located view's tag is cleared after it is stored in its field.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (SessionTimeBinding) bindings[5];
        // Registers the nested binding as a child of this one, and executeBindings flushes it at
        // the end of every pass.
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.sessionModelContainer = (LinearLayout) bindings[6];
        setRootTag(root);
        // Marks the binding dirty so the first pass fills every view even if setModel is never
        // called. With a null model the text views get null and the image gets no URL.
        invalidateAll();
    }

    /**
     * Uses the default binding component. With attachToRoot false, the parent only supplies layout
     * parameters.
     */
    public static SessionPickerBinding inflate(@NonNull final android.view.LayoutInflater inflater, @NonNull final android.view.ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static SessionPickerBinding inflate(@NonNull final android.view.LayoutInflater inflater, @NonNull final android.view.ViewGroup root, final boolean attachToRoot, @NonNull final android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<SessionPickerBinding>inflate(inflater, R.layout.session_picker, root, attachToRoot, bindingComponent);
    }

    public static SessionPickerBinding inflate(@NonNull final android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and then goes through bind, so the root's tag is checked.
     */
    public static SessionPickerBinding inflate(@NonNull final android.view.LayoutInflater inflater, @NonNull final android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.session_picker,
                null,
                false), bindingComponent);
    }

    public static SessionPickerBinding bind(@NonNull final View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static SessionPickerBinding bind(@NonNull final View view, @NonNull final android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. An untagged view, or one from another layout, is
        // rejected with a RuntimeException that reports the tag it found.
        if (!"layout/session_picker_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SessionPickerBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment replaces the bits instead of ORing them. Only 0x2 remains, which is
            // enough because executeBindings treats any bit in 0x3 as a full refresh.
            mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated as well, so a full refresh here also refreshes the
        // session time views.
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The binding is pending if it has any dirty bit or if the nested binding reports
            // work. The nested check runs outside the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only variable id 35 is accepted, and it goes to setModel. A value of the wrong type
        // fails the cast with a ClassCastException. Any other id changes nothing and returns
        // false.
        if (35 == variableId) {
            setModel((SessionPickerModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable final SessionPickerModel Model) {
        // The field is written outside the lock; only the dirty bit is guarded.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Nullable
    public SessionPickerModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The superclass was given zero observable fields, so no field change can mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits happen together, so a setModel that arrives during the
        // view updates sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final SessionPickerModel model = mModel;

        String modelImageUrl = null;
        String modelTitle = null;
        String modelDescription = null;
        int modelDefaultAndErrorImageId = 0;
        // The mask 0x3 covers both setModel and invalidateAll. For example, after setModel the
        // word is 0x1, and 0x1 & 0x3 is non-zero, so all four values are read again. A null model
        // leaves them at null and 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                modelImageUrl = model.getImageURL();
                modelTitle = model.getFilmTitle();
                modelDescription = model.getDescription();
                modelDefaultAndErrorImageId = model.getDefaultAndErrorImageId();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (android.os.Build.VERSION.SDK_INT >= 4) {
                // The title also serves as the image's accessibility description.
                mboundView1.setContentDescription(modelTitle);
            }
            // An image id of 0 counts as none, so null is passed for both drawables. Any other id
            // loads the same resource drawable for both.
            nz.co.garlerex.android.movie.abc.binding.Bindings.loadImage(mboundView1,
                    modelImageUrl,
                    (String) null,
                    modelDefaultAndErrorImageId != 0 ? getDrawableFromResource(mboundView1, modelDefaultAndErrorImageId) : null,
                    modelDefaultAndErrorImageId != 0 ? getDrawableFromResource(mboundView1, modelDefaultAndErrorImageId) : null,
                    0);
            android.databinding.adapters.TextViewBindingAdapter.setText(mboundView3, modelTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(mboundView4, modelDescription);
        }
        // This runs on every pass regardless of the dirty bits, so the nested session time
        // binding's pending work is always flushed.
        executeBindingsOn(mboundView21);
    }
}
