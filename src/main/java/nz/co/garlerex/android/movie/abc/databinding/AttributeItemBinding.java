/*
 * Binds one session attribute to the attribute_item layout, a row holding an image view and a text
 * view. setAttributeItem stores the SessionAttributeModel, marks it dirty and requests a rebind.
 * executeBindings later reads the model's description and image URL and decides which of the two
 * views to show. With an image URL the image is shown and loaded through Bindings.loadImage while
 * the text view is hidden; without one the text view is shown and the image hidden.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionAttributeModel;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewDataBinding.IncludedLayouts;

public class AttributeItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * No id table: all three views are reached by binding tag, at indices 0 to 2.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView2;
    // variables
    private SessionAttributeModel mAttributeItem;

    /**
     * Starts with every bit set; bit 0x1 means the attribute item changed and bit 0x2 means a full
     * refresh.
     */
    private long mDirtyFlags = -1;

    public AttributeItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags on all three views are cleared once each view is captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask that executeBindings tests, so an invalidate
                // rebinds the views even if no item has been set.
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
        // Id 4 goes to setAttributeItem; the cast throws ClassCastException if the value is not a
        // SessionAttributeModel.
        if (4 == variableId) {
            setAttributeItem((SessionAttributeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAttributeItem(SessionAttributeModel AttributeItem) {
        this.mAttributeItem = AttributeItem;
            synchronized(this) {
                // Bit 0x1 marks the item as changed, so the next executeBindings passes its 0x3
                // check.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
    }
    public SessionAttributeModel getAttributeItem() {
        return mAttributeItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int AttributeItemImageUrlAndroidViewVisibilityAndroidViewViewVISIBLEAndroidViewVisibilityAndroidViewViewGONE = 0;
        int viewVISIBLEViewGONE = 0;
        String AttributeItemDescription = null;
        String attributeItemImageUrl = null;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are snapshotted and zeroed under the lock, so a bit set by a concurrent setter
            // is kept for the next pass.
            mDirtyFlags = 0;
        }
        // Read once into a local, so one pass works on one item even if the field is replaced
        // meanwhile.
        SessionAttributeModel attributeItem = mAttributeItem;
        if ((dirtyFlags & 0x3L) != 0) {

                    // A null item leaves both description and URL null, so the row falls into the
                    // no-image case: image GONE and text VISIBLE.
                    if (attributeItem != null) {
                        AttributeItemDescription = attributeItem.getDescription();
                        attributeItemImageUrl = attributeItem.getImageUrl();
                    }


                    // true when the attribute has an image
                    boolean AttributeItemImageUrlNull = (attributeItemImageUrl) != (null);
                    // image shown only when there is an image url
                    AttributeItemImageUrlAndroidViewVisibilityAndroidViewViewVISIBLEAndroidViewVisibilityAndroidViewViewGONE = ((AttributeItemImageUrlNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                    boolean AttributeItemImageUrlNullInverse = !(AttributeItemImageUrlNull);
                    // text shown only when there is no image url
                    viewVISIBLEViewGONE = ((AttributeItemImageUrlNullInverse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x3L) != 0) {
                if(AttributeItemImageUrlNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(AttributeItemImageUrlNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Example: with flags 0x1 and an item whose URL is non-null, the image becomes VISIBLE and
        // loads that URL while the text becomes GONE; with a null URL, loadImage still receives
        // null and the text is shown.
        if ((dirtyFlags & 0x3L) != 0) {
            // The content description is applied only when getBuildSdkInt() is 4 or higher; below
            // that the image keeps whatever description it already had.
            if (getBuildSdkInt() >= 4) {
                    this.mboundView1.setContentDescription(AttributeItemDescription);
            }
                this.mboundView1.setVisibility(AttributeItemImageUrlAndroidViewVisibilityAndroidViewViewVISIBLEAndroidViewVisibilityAndroidViewViewGONE);
                Bindings.loadImage(this.mboundView1, attributeItemImageUrl);
                this.mboundView2.setVisibility(viewVISIBLEViewGONE);
        }
    }
    @NonNull
    public static AttributeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AttributeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<AttributeItemBinding>inflate(inflater, R.layout.attribute_item, root, attachToRoot, component);
    }

   @NonNull
    public static AttributeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

   @NonNull
    public static AttributeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.attribute_item, null, false), component);
    }

   @NonNull
    public static AttributeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

   @NonNull
    public static AttributeItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        if (!"layout/attribute_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AttributeItemBinding(component, view);
    }
}
