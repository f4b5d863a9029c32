/*
 * Binds the activity_purchase_flow layout: a DrawerLayout root holding a coordinator, content
 * frame, search view, floating button, footer and a ListView drawer. It also includes a collapsing
 * toolbar that has its own nested binding. The binding holds a hide-toolbar-shadow flag and a
 * purchase-flow view model, and only the flag is passed, during executeBindings, to the nested
 * binding's setHideShadow. The flag's setter marks a bit in mDirtyFlags and requests a rebind.
 * executeBindings snapshots and clears those bits under the lock, pushes the values, then runs the
 * nested binding's pending work.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.purchaseflow.IPurchaseFlowViewModel;
import nz.co.garlerex.android.movie.abc.search.searchview.SearchView;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewDataBinding.IncludedLayouts;

public class ActivityPurchaseFlowBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = new IncludedLayouts(9);
    private static final SparseIntArray sViewsWithIds;
    static {
        // Records that the view at index 1, the coordinator, includes collapsing_toolbar_layout,
        // whose binding is stored in slot 2.
        sIncludes.setIncludes(1, new String[] {"collapsing_toolbar_layout"}, new int[] {2}, new int[] {R.layout.collapsing_toolbar_layout});
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views take slots 3 to 8, after the root, the coordinator and the included
        // binding.
        sViewsWithIds.put(R.id.root, 3);
        sViewsWithIds.put(R.id.purchase_flow_content, 4);
        sViewsWithIds.put(R.id.fab, 5);
        sViewsWithIds.put(R.id.search_view, 6);
        sViewsWithIds.put(R.id.footer_container, 7);
        sViewsWithIds.put(R.id.leftDrawer, 8);
    }
    // views
    public final android.support.design.widget.CoordinatorLayout coordinator;
    public final android.support.v4.widget.DrawerLayout drawerLayout;
    public final android.support.design.widget.FloatingActionButton fab;
    public final android.widget.LinearLayout footerContainer;
    @NonNull
    private final CollapsingToolbarLayoutBinding mboundView1;
    public final android.widget.FrameLayout purchaseFlowContent;
    public final nz.co.garlerex.android.movie.abc.ui.views.WindowInsetsRelativeLayout root;
    public final SearchView searchView;
    public final android.widget.ListView leftDrawer;
    // variables
    private boolean mHideToolbarShadow;
    private IPurchaseFlowViewModel mViewModel;

    private long mDirtyFlags = -1;

    public ActivityPurchaseFlowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots, indices 0 to 8, covering the tagged, included and id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.coordinator = (android.support.design.widget.CoordinatorLayout) bindings[1];
        this.coordinator.setTag(null);
        this.drawerLayout = (android.support.v4.widget.DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.fab = (android.support.design.widget.FloatingActionButton) bindings[5];
        this.footerContainer = (android.widget.LinearLayout) bindings[7];
        this.mboundView1 = (CollapsingToolbarLayoutBinding) bindings[2];
        // Links the included binding to this one as its container.
        setContainedBinding(this.mboundView1);
        this.purchaseFlowContent = (android.widget.FrameLayout) bindings[4];
        this.root = (nz.co.garlerex.android.movie.abc.ui.views.WindowInsetsRelativeLayout) bindings[3];
        this.searchView = (nz.co.garlerex.android.movie.abc.search.searchview.SearchView) bindings[6];
        this.leftDrawer = (ListView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full refresh; executeBindings tests it together with the shadow
                // bit 0x1 through the 0x5 mask.
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated as well, so its own views are rebound along with
        // this binding's.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only ids 25 and 62 are routed to setters; any other id leaves the binding unchanged and
        // returns false.
        if (25 == variableId) {
            setHideToolbarShadow((boolean) variable);
        }
        else if (62 == variableId) {
            setViewModel((IPurchaseFlowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHideToolbarShadow(boolean HideToolbarShadow) {
        this.mHideToolbarShadow = HideToolbarShadow;
            synchronized(this) {
                // Bit 0x1 records that the shadow flag changed.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(25);
            super.requestRebind();
    }
    public boolean getHideToolbarShadow() {
        return mHideToolbarShadow;
    }
    public void setViewModel(IPurchaseFlowViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    public IPurchaseFlowViewModel getViewModel() {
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
            // Snapshot and reset happen in one locked step, so a concurrent setter sets its bit on
            // the fresh zero and triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hideToolbarShadow = mHideToolbarShadow;
        // Example: after invalidateAll the flags are 0x4, and 0x4 & 0x5 is non-zero, so the shadow
        // value is pushed; after only setHideToolbarShadow they are 0x1, which also passes.
        if ((dirtyFlags & 0x5L) != 0) {
                this.mboundView1.setHideShadow(hideToolbarShadow);
        }
        // Runs the included binding's pending work now, after its input has been set, rather than
        // waiting for its own scheduled pass.
        executeBindingsOn(mboundView1);
    }
    @NonNull
    public static ActivityPurchaseFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPurchaseFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ActivityPurchaseFlowBinding>inflate(inflater, R.layout.activity_purchase_flow, root, attachToRoot, component);
    }

   @NonNull
    public static ActivityPurchaseFlowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

   @NonNull
    public static ActivityPurchaseFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.activity_purchase_flow, null, false), component);
    }

   @NonNull
    public static ActivityPurchaseFlowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

   @NonNull
    public static ActivityPurchaseFlowBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        if (!"layout/activity_purchase_flow_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPurchaseFlowBinding(component, view);
    }
}
