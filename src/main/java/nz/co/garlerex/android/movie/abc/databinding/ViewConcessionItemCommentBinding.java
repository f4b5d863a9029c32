/*
 * Puts a comment string into the EditText of the view_concession_item_comment layout. setComment
 * stores the string and sets bit 0x1, invalidateAll sets 0x2, and executeBindings writes the text
 * when either bit is set. Nothing here reads what the user types back into mComment, so getComment
 * returns the last value given to setComment, not the field's current text.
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
 * Binds the comment of a concession item to its text field.
 */
public class ViewConcessionItemCommentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No view is looked up by id. The constructor takes both views from mapBindings by slot
        // and clears their tags.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final android.widget.EditText commentText;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private java.lang.String mComment;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewConcessionItemCommentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root row and the comment field.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.commentText = (android.widget.EditText) bindings[1];
        this.commentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full pass and sits in the same mask, 0x3, as the comment bit.
                mDirtyFlags = 0x2L;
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
        // Only BR.comment is accepted; other ids return false. A value that is not a String throws
        // a ClassCastException at the cast.
        if (BR.comment == variableId) {
            setComment((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setComment(@Nullable java.lang.String Comment) {
        this.mComment = Comment;
        synchronized(this) {
            // The string is stored before its bit is set, so the scheduled pass sees it.
            mDirtyFlags |= 0x1L;
        }
        // Tells anything observing this binding that the comment property changed.
        notifyPropertyChanged(BR.comment);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getComment() {
        return mComment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A plain String cannot report changes, so no field is watched and updates arrive only
        // through setComment.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String comment = mComment;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null comment clears the field, and TextViewBindingAdapter skips the write when the
            // field already shows the same text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, comment);
        }
    }

    @NonNull
    public static ViewConcessionItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewConcessionItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ViewConcessionItemCommentBinding>inflate(inflater, R.layout.view_concession_item_comment, root, attachToRoot, component);
    }
    @NonNull
    public static ViewConcessionItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewConcessionItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.view_concession_item_comment, null, false), component);
    }
    @NonNull
    public static ViewConcessionItemCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewConcessionItemCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from view_concession_item_comment, including one already
        // bound, whose root tag the constructor cleared.
        if (!"layout/view_concession_item_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewConcessionItemCommentBinding(bindingComponent, view);
    }
}
