/*
 * Binds one cinema row layout to three inputs: a CinemaRowModel, a CinemaInfoTapEvent handler and
 * an isLast flag. Each setter stores its value, sets its bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears the whole bit set under the lock and updates only the
 * views whose inputs changed. The constructor maps the inflated tree into fields, creates the
 * single click callback and marks everything dirty, so the first pass fills every view. Taps on
 * the image arrive at _internalCallbackOnClick, which hands the current model to the current tap
 * handler.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

import android.view.View;

public class CinemaRowViewBinding extends android.databinding.ViewDataBinding implements OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Maps one view id to slot 6 of the array that mapBindings fills; that slot becomes
     * attrsSessionsContainer, while slots 0 to 5 are the tagged views held in the mboundView
     * fields.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296314, 6);
    }
    // views
    public final android.widget.LinearLayout attrsSessionsContainer;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.ImageView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.view.View mboundView5;
    // variables
    private nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models.CinemaRowModel mCinemaRowModel;
    private nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.CinemaInfoTapEvent mCinemaInfoTapEvent;
    private boolean mIsLast;
    // listeners
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before invalidateAll runs. Bit
     * meanings: 0x1 model, 0x2 tap handler, 0x4 isLast, 0x8 full refresh.
     */
    private long mDirtyFlags = -1L;

    public CinemaRowViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills a 7-slot array from the view tree; the casts below depend on each slot holding
        // exactly the view type the layout puts there.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.attrsSessionsContainer = (android.widget.LinearLayout) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tagged view has its tag reset to null once it is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 1);
        // Replaces the initial -1 with only the full-refresh bit, which is still enough for a
        // complete first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR drops any pending bits. That is harmless because
                // every mask tested in executeBindings (0x9, 0xc and 0x8) includes 0x8, so one
                // pass rewrites all bound views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the setters use, so a bit set on another thread
            // is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Matches the numeric variable ids that the setters also pass to notifyPropertyChanged. An
        // unknown id leaves nothing changed and returns false. For id 29, a null value fails when
        // the Boolean is unboxed.
        if (8 == variableId) {
            setCinemaRowModel((nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models.CinemaRowModel) variable);
        }
        else if (7 == variableId) {
            setCinemaInfoTapEvent((nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.CinemaInfoTapEvent) variable);
        }
        else if (29 == variableId) {
            setIsLast((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The value is stored before the lock is taken, so the rebind this setter requests reads the
     * new model. Bit 0x1 drives the name, address, sales message and content-description block.
     */
    public void setCinemaRowModel(nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models.CinemaRowModel CinemaRowModel) {
        this.mCinemaRowModel = CinemaRowModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models.CinemaRowModel getCinemaRowModel() {
        return mCinemaRowModel;
    }
    /**
     * Bit 0x2 is not part of any mask in executeBindings, so this only schedules a pass. The
     * handler itself is read fresh at tap time in _internalCallbackOnClick.
     */
    public void setCinemaInfoTapEvent(nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.CinemaInfoTapEvent CinemaInfoTapEvent) {
        this.mCinemaInfoTapEvent = CinemaInfoTapEvent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.CinemaInfoTapEvent getCinemaInfoTapEvent() {
        return mCinemaInfoTapEvent;
    }
    /**
     * Bit 0x4 feeds only the 0xc block, which sets the visibility of mboundView5.
     */
    public void setIsLast(boolean IsLast) {
        this.mIsLast = IsLast;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public boolean getIsLast() {
        return mIsLast;
    }

    /**
     * The constructor registers zero observed fields, so there is never a change to handle here.
     * Views update only through the setters or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a setter that runs during this
        // pass sets bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read into locals once, so the whole pass works from one snapshot even if
        // a setter runs concurrently.
        nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models.CinemaRowModel cinemaRowModel = mCinemaRowModel;
        boolean isLast = mIsLast;
        int cinemaRowModelCinemaFullAddressBooleanGoneViewVISIBLE = 0;
        java.lang.String cinemaRowModelAdvancedSalesMessage2 = null;
        java.lang.String cinemaRowModelCinemaName = null;
        java.lang.String cinemaRowModelCinemaFullAddress = null;
        int isLastViewGONEViewVISIBLE = 0;
        boolean cinemaRowModelCinemaFullAddressEmpty = false;

        // 0x9 is the model bit 0x1 or the full-refresh bit 0x8. For example, a call to setIsLast
        // alone leaves 0x4, which fails this test and skips the model reads.
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null model, all three strings stay null. TextUtils.isEmpty(null) is true,
                // so the address view is hidden.
                if (cinemaRowModel != null) {
                    // read cinemaRowModel.advancedSalesMessage
                    cinemaRowModelAdvancedSalesMessage2 = cinemaRowModel.getAdvancedSalesMessage();
                    // read cinemaRowModel.cinemaName
                    cinemaRowModelCinemaName = cinemaRowModel.getCinemaName();
                    // read cinemaRowModel.cinemaFullAddress
                    cinemaRowModelCinemaFullAddress = cinemaRowModel.getCinemaFullAddress();
                }


                // read TextUtils2.isEmpty(cinemaRowModel.cinemaFullAddress)
                cinemaRowModelCinemaFullAddressEmpty = android.text.TextUtils.isEmpty(cinemaRowModelCinemaFullAddress);
            // These bits record only which branch was chosen, 0x20 for an empty address and 0x10
            // otherwise. They are set on the local copy, after mDirtyFlags has already been
            // cleared.
            if((dirtyFlags & 0x9L) != 0) {
                if(cinemaRowModelCinemaFullAddressEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read TextUtils2.isEmpty(cinemaRowModel.cinemaFullAddress) ? View.GONE : View.VISIBLE
                cinemaRowModelCinemaFullAddressBooleanGoneViewVISIBLE = ((cinemaRowModelCinemaFullAddressEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0xc is the isLast bit 0x4 or the full-refresh bit 0x8. isLast true gives GONE and false
        // gives VISIBLE.
        if ((dirtyFlags & 0xcL) != 0) {
            if((dirtyFlags & 0xcL) != 0) {
                if(isLast) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read isLast ? View.GONE : View.VISIBLE
                isLastViewGONEViewVISIBLE = ((isLast) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The texts are written even when null, which clears any value left over from a previous
        // model.
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, cinemaRowModelCinemaName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, cinemaRowModelCinemaFullAddress);
            this.mboundView3.setVisibility(cinemaRowModelCinemaFullAddressBooleanGoneViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, cinemaRowModelAdvancedSalesMessage2);
            // The cinema name doubles as the image's content description, set only when the build
            // SDK level is at least 4.
            if(getBuildSdkInt() >= 4) {
                this.mboundView2.setContentDescription(cinemaRowModelCinemaName);
            }
        }
        // mCallback5 is final and never changes, so the listener is attached only on a full
        // refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView2.setOnClickListener(mCallback5);
        }
        // Hides mboundView5 for the last row and shows it for every other row.
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView5.setVisibility(isLastViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads both fields at tap time, so a handler set after the last bind still receives taps.
        // With no handler set, the tap is ignored. The model passed on may be null.
        nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models.CinemaRowModel cinemaRowModel = mCinemaRowModel;
        nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.CinemaInfoTapEvent cinemaInfoTapEvent = mCinemaInfoTapEvent;
        // cinemaInfoTapEvent != null
        boolean cinemaInfoTapEventJavaLangObjectNull = false;



        cinemaInfoTapEventJavaLangObjectNull = (cinemaInfoTapEvent) != (null);
        if (cinemaInfoTapEventJavaLangObjectNull) {





            cinemaInfoTapEvent.onCinemaInfoTap(cinemaRowModel);
        }
    }
    /**
     * These overloads differ only in whether a parent is given and which binding component is
     * used. Without a component, they fall back to DataBindingUtil's default.
     */
    public static CinemaRowViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CinemaRowViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (CinemaRowViewBinding)android.databinding.DataBindingUtil.inflate(inflater, nz.co.garlerex.android.movie.abc.R.layout.cinema_row_view, root, attachToRoot, bindingComponent);
    }
    public static CinemaRowViewBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CinemaRowViewBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then checks the root tag through bind.
        return bind(inflater.inflate(nz.co.garlerex.android.movie.abc.R.layout.cinema_row_view, null, false), bindingComponent);
    }
    public static CinemaRowViewBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CinemaRowViewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag is not the one this layout carries, and reports the
        // actual tag in the exception message.
        if (!"layout/cinema_row_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CinemaRowViewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): cinemaRowModel
        flag 1 (0x2L): cinemaInfoTapEvent
        flag 2 (0x4L): isLast
        flag 3 (0x8L): null
        flag 4 (0x10L): TextUtils2.isEmpty(cinemaRowModel.cinemaFullAddress) ? View.GONE : View.VISIBLE
        flag 5 (0x20L): TextUtils2.isEmpty(cinemaRowModel.cinemaFullAddress) ? View.GONE : View.VISIBLE
        flag 6 (0x40L): isLast ? View.GONE : View.VISIBLE
        flag 7 (0x80L): isLast ? View.GONE : View.VISIBLE
    flag mapping end*/
}
