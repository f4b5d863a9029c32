/*
 * Binds a card holding a title, hero text, message, action button, close button and progress bar
 * to an IBookingInfoStartMyOrderViewModel. The constructor pulls the eight tagged views out of the
 * inflated layout. Setting a view model, calling invalidateAll, or a change in any of the eight
 * observables the binding watches sets bits in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits under the object lock and refreshes only the views whose masks
 * they hit. Clicks on the two buttons come back through _internalCallbackOnClick, which forwards
 * them to action() or dismiss().
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.ObservableBoolean;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingInfoStartMyOrderViewModel;

import android.databinding.DataBindingUtil;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import android.databinding.adapters.Converters;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;

/**
 * The type Booking info start my order binding.
 */
public class BookingInfoStartMyOrderBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * With both tables null, mapBindings finds no included layouts and no views reached only by
     * id, so the bindings array holds just the tagged views read in the constructor.
     */
    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * These three views stay private because only executeBindings touches them: the card root
     * fades with visible, the inner layout fades with contentVisible, and the progress bar follows
     * activityInProgress.
     */
    private final CardView mboundView0;

    private final ConstraintLayout mboundView1;

    private final ProgressBar mboundView6;

    /**
     * The Start my order button.
     */
    public final Button startMyOrderButton;

    /**
     * The Start my order close button.
     */
    public final ImageButton startMyOrderCloseButton;

    /**
     * The Start my order hero text.
     */
    public final TextView startMyOrderHeroText;

    /**
     * The Start my order message.
     */
    public final TextView startMyOrderMessage;

    /**
     * The Start my order title.
     */
    public final TextView startMyOrderTitle;

    // runtime
    private final View.OnClickListener mCallback15;

    /**
     * mCallback14 carries source id 1 and drives the start button; mCallback15 carries id 2 and
     * drives the close button, matching the cases in _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback14;

    /**
     * Bit layout: 0x1 buttonText, 0x2 title, 0x4 message, 0x8 activityInProgress, 0x10 visible,
     * 0x20 showButton, 0x40 contentVisible, 0x80 heroText, 0x100 view model replaced, 0x200 full
     * invalidation. The constructor overwrites the initial -1 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    // variables
    private IBookingInfoStartMyOrderViewModel mViewModel;

    /**
     * Instantiates a new Booking info start my order binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public BookingInfoStartMyOrderBinding(final DataBindingComponent bindingComponent,
            final View root) {
        // The count of 8 matches the observer slots 0 through 7 used by updateRegistration in
        // executeBindings and dispatched in onFieldChange.
        super(bindingComponent, root, 8);
        final Object[] bindings =
                mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Binding indexes follow the layout's tags rather than field order, for example title at
        // 2, button at 5 and close button at 7. Each view's tag is cleared once it has been picked
        // up.
        mboundView0 = (CardView) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (ConstraintLayout) bindings[1];
        mboundView1.setTag(null);
        mboundView6 = (ProgressBar) bindings[6];
        mboundView6.setTag(null);
        startMyOrderButton = (Button) bindings[5];
        startMyOrderButton.setTag(null);
        startMyOrderCloseButton = (ImageButton) bindings[7];
        startMyOrderCloseButton.setTag(null);
        startMyOrderHeroText = (TextView) bindings[3];
        startMyOrderHeroText.setTag(null);
        startMyOrderMessage = (TextView) bindings[4];
        startMyOrderMessage.setTag(null);
        startMyOrderTitle = (TextView) bindings[2];
        startMyOrderTitle.setTag(null);
        // The root is tagged with this binding after all views are read.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 2);
        mCallback14 = new OnClickListener(this, 1);
        // The listeners must exist before this call, because the first executeBindings pass
        // attaches them. invalidateAll leaves only 0x200 set, and 0x200 lies inside every mask, so
        // that first pass refreshes every view.
        invalidateAll();
    }

    /**
     * Each onChange helper turns a change on one observable into its own dirty bit. Only fieldId 0
     * counts; any other id returns false and leaves the flags untouched.
     */
    private boolean onChangeViewModelActivityInProgress(final ObservableBoolean viewModelActivityInProgress,
            final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * A buttonText change sets 0x1, which only the 0x301 masks match, so just the button text is
     * rewritten on the next pass.
     */
    private boolean onChangeViewModelButtonText(final ObservableField<String> viewModelButtonText,
            final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Uses 0x40, tested only by the 0x340 masks that fade the inner layout.
     */
    private boolean onChangeViewModelContentVisible(final ObservableBoolean viewModelContentVisible,
            final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Uses 0x80, the highest per-property bit, tested by the 0x380 masks for the hero text and its
     * visibility.
     */
    private boolean onChangeViewModelHeroText(final ObservableField<String> viewModelHeroText,
            final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMessage(final ObservableField<String> viewModelMessage,
            final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Uses 0x20, which only changes the start button's visibility, not its enabled state.
     */
    private boolean onChangeViewModelShowButton(final ObservableBoolean viewModelShowButton,
            final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(final ObservableField<String> viewModelTitle,
            final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Uses 0x10, which drives the card root's fade through the 0x310 masks.
     */
    private boolean onChangeViewModelVisible(final ObservableBoolean viewModelVisible,
            final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Gets view model.
     *
     * @return the view model
     */
    public IBookingInfoStartMyOrderViewModel getViewModel() {
        // Returns whatever was last passed to setViewModel, which may be null.
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x200 rather than OR-ing it in is enough, because every mask in
            // executeBindings includes 0x200. It discards any pending bits without losing work.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, even one whose views would not change, reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg) {
        // sourceId matches the id given to each OnClickListener: 1 is the start button, 2 the close
        // button. A click while no view model is set is ignored. mViewModel is read once, so a
        // concurrent setViewModel cannot null it between the check and the call.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                final IBookingInfoStartMyOrderViewModel viewModel = mViewModel;
                // block viewModel != null
                if (viewModel != null) {
                    viewModel.action();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                final IBookingInfoStartMyOrderViewModel viewModel = mViewModel;
                // block viewModel != null
                if (viewModel != null) {
                    viewModel.dismiss();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside one lock. A change that arrives while views are
        // being updated therefore sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field mViewModel
        final IBookingInfoStartMyOrderViewModel viewModel = mViewModel;
        // dirty specific properties
        String viewModelButtonText = null;
        // These defaults apply when the view model or one of its observables is null: texts become
        // null, flags false, and the accent color 0. With a null view model, for example, the
        // progress bar is hidden and both buttons stay enabled.
        String viewModelHeroText = null;
        String viewModelMessage = null;
        int viewModelSecondaryAccentColor = 0;
        boolean viewModelHeroTextBoolean = false;
        String viewModelTitle = null;
        boolean viewModelMessageBoolean = false;
        boolean viewModelTitleBoolean = false;
        boolean viewModelContentVisible = false;
        boolean viewModelActivityInProgress = false;
        boolean viewModelActivityInProgressBoolean = false;
        boolean viewModelVisible = false;
        boolean viewModelShowButton = false;

        // 0x3ff covers all ten bits, so a pass with no bits set skips every read.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Each block runs for its own bit or for 0x100 or 0x200. For example, dirtyFlags 0x2
            // from a title change passes 0x302 but fails 0x301, so the button text is not read
            // again.
            if ((dirtyFlags & 0x301L) != 0) {
                // read viewModel.buttonText
                ObservableField<String> viewModelButtonTextField = null;
                if (viewModel != null) {
                    viewModelButtonTextField = viewModel.getButtonText();
                }

                // Registration runs even when the field is null, so slot 0 stops watching the
                // observable of a previous view model.
                updateRegistration(0, viewModelButtonTextField);

                if (viewModelButtonTextField != null) {
                    viewModelButtonText = viewModelButtonTextField.get();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                // read viewModel.title
                ObservableField<String> viewModelTitleField = null;
                if (viewModel != null) {
                    viewModelTitleField = viewModel.getTitle();
                }

                updateRegistration(1, viewModelTitleField);

                if (viewModelTitleField != null) {
                    viewModelTitle = viewModelTitleField.get();
                }

                // read viewModel.title.empty
                final boolean viewModelTitleEmpty = TextUtils.isEmpty(viewModelTitle);
                // The title view is shown only for non-empty text. An empty string or null gives
                // false, and the title is hidden further down.
                if (!(viewModelTitleEmpty)) {
                    viewModelTitleBoolean = true;
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                // read viewModel.message
                ObservableField<String> viewModelMessageField = null;
                if (viewModel != null) {
                    viewModelMessageField = viewModel.getMessage();
                }

                updateRegistration(2, viewModelMessageField);

                if (viewModelMessageField != null) {
                    viewModelMessage = viewModelMessageField.get();
                }

                // read viewModel.message.empty
                final boolean viewModelMessageEmpty = TextUtils.isEmpty(viewModelMessage);
                // The message follows the same rule: empty or null text hides the message view.
                if (!(viewModelMessageEmpty)) {
                    viewModelMessageBoolean = true;
                }
            }
            // Besides the raw flag, this block keeps its inverse. For example, true shows the
            // progress bar and disables both buttons.
            if ((dirtyFlags & 0x308L) != 0) {
                // read viewModel.activityInProgress
                ObservableBoolean viewModelActivityInProgressField = null;
                if (viewModel != null) {
                    viewModelActivityInProgressField = viewModel.getActivityInProgress();
                }

                updateRegistration(3, viewModelActivityInProgressField);

                if (viewModelActivityInProgressField != null) {
                    viewModelActivityInProgress = viewModelActivityInProgressField.get();
                }

                // read !viewModel.activityInProgress
                viewModelActivityInProgressBoolean = !viewModelActivityInProgress;
            }
            if ((dirtyFlags & 0x310L) != 0) {
                // read viewModel.visible
                ObservableBoolean viewModelVisibleField = null;
                if (viewModel != null) {
                    viewModelVisibleField = viewModel.getVisible();
                }

                updateRegistration(4, viewModelVisibleField);

                if (viewModelVisibleField != null) {
                    viewModelVisible = viewModelVisibleField.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                // read viewModel.showButton
                ObservableBoolean viewModelShowButtonField = null;
                if (viewModel != null) {
                    viewModelShowButtonField = viewModel.getShowButton();
                }

                // Slot 5 watches showButton. If a new view model returns a different observable,
                // the registration moves to it.
                updateRegistration(5, viewModelShowButtonField);

                if (viewModelShowButtonField != null) {
                    viewModelShowButton = viewModelShowButtonField.get();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                // read viewModel.contentVisible
                ObservableBoolean viewModelContentVisibleField = null;
                if (viewModel != null) {
                    viewModelContentVisibleField = viewModel.getContentVisible();
                }

                updateRegistration(6, viewModelContentVisibleField);

                if (viewModelContentVisibleField != null) {
                    viewModelContentVisible = viewModelContentVisibleField.get();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                // read viewModel.heroText
                ObservableField<String> viewModelHeroTextField = null;
                if (viewModel != null) {
                    viewModelHeroTextField = viewModel.getHeroText();
                }

                updateRegistration(7, viewModelHeroTextField);

                if (viewModelHeroTextField != null) {
                    viewModelHeroText = viewModelHeroTextField.get();
                }

                // read viewModel.heroText.empty
                final boolean viewModelHeroTextEmpty = TextUtils.isEmpty(viewModelHeroText);
                // The hero text view is shown only when getHeroText() holds non-empty text.
                if (!(viewModelHeroTextEmpty)) {
                    viewModelHeroTextBoolean = true;
                }
            }
            // The accent color is a plain getter with no observable and no bit of its own. It is
            // read again only when the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x300L) != 0) {
                // read viewModel.secondaryAccentColor
                if (viewModel != null) {
                    viewModelSecondaryAccentColor = viewModel.getSecondaryAccentColor();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x200L) != 0) {
            // Only a full invalidation reaches this block; setViewModel's 0x100 does not, so the
            // listeners are attached once and survive view model swaps. The card root's own click
            // listener is cleared.
            mboundView0.setOnClickListener(null);
            startMyOrderButton.setOnClickListener(mCallback14);
            startMyOrderCloseButton.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // The card follows visible and the inner layout follows contentVisible; the two
            // fadeView calls differ only in their third argument.
            Bindings.fadeView(mboundView0, viewModelVisible, true);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            Bindings.fadeView(mboundView1, viewModelContentVisible, false);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // The start button is disabled through View.setEnabled, while the close button goes
            // through Bindings.setEnabled. Both receive the inverted in-progress flag.
            Bindings.bindVisibility(mboundView6, viewModelActivityInProgress);
            startMyOrderButton.setEnabled(viewModelActivityInProgressBoolean);
            Bindings.setEnabled(startMyOrderCloseButton, viewModelActivityInProgressBoolean);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // The int color is wrapped in a ColorStateList because a background tint takes a state
            // list. A null view model gives color 0.
            Bindings.setBackgroundTintCompat(startMyOrderButton,
                    Converters.convertColorToColorStateList(viewModelSecondaryAccentColor));
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(startMyOrderButton, viewModelButtonText);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // Visibility here depends only on showButton; text and enabled state are set
            // independently, so a hidden button still gets updated.
            Bindings.bindVisibility(startMyOrderButton, viewModelShowButton);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            TextViewBindingAdapter.setText(startMyOrderHeroText, viewModelHeroText);
            // Hero text and its visibility update together, since both come from the same
            // 0x80-or-0x300 mask.
            Bindings.bindVisibility(startMyOrderHeroText, viewModelHeroTextBoolean);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(startMyOrderMessage, viewModelMessage);
            Bindings.bindVisibility(startMyOrderMessage, viewModelMessageBoolean);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            TextViewBindingAdapter.setText(startMyOrderTitle, viewModelTitle);
            Bindings.bindVisibility(startMyOrderTitle, viewModelTitleBoolean);
        }
    }

    /**
     * Inflate booking info start my order binding.
     *
     * @param inflater     the inflater
     * @param root         the root
     * @param attachToRoot the attach to root
     * @return the booking info start my order binding
     */
    public static BookingInfoStartMyOrderBinding inflate(final LayoutInflater inflater,
            final ViewGroup root, final boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent; the four-argument overload does the
        // actual inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate booking info start my order binding.
     *
     * @param inflater         the inflater
     * @param root             the root
     * @param attachToRoot     the attach to root
     * @param bindingComponent the binding component
     * @return the booking info start my order binding
     */
    public static BookingInfoStartMyOrderBinding inflate(final LayoutInflater inflater,
            final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        // layout/booking_info_start_my_order
        return (BookingInfoStartMyOrderBinding) DataBindingUtil.inflate(inflater, 2131427388, root, attachToRoot,
                bindingComponent);
    }

    /**
     * Inflate booking info start my order binding.
     *
     * @param inflater the inflater
     * @return the booking info start my order binding
     */
    public static BookingInfoStartMyOrderBinding inflate(final LayoutInflater inflater) {
        // Inflates with no parent, so the layout gets no parent layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate booking info start my order binding.
     *
     * @param inflater         the inflater
     * @param bindingComponent the binding component
     * @return the booking info start my order binding
     */
    public static BookingInfoStartMyOrderBinding inflate(final LayoutInflater inflater,
            final DataBindingComponent bindingComponent) {
        // The view is inflated unattached and then handed to bind, which checks its tag before
        // building the binding.
        return bind(inflater.inflate(2131427388, null, false),
                bindingComponent);
    }

    /**
     * Bind booking info start my order binding.
     *
     * @param view the view
     * @return the booking info start my order binding
     */
    public static BookingInfoStartMyOrderBinding bind(final View view) {
        // Same as the two-argument bind, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind booking info start my order binding.
     *
     * @param view             the view
     * @param bindingComponent the binding component
     * @return the booking info start my order binding
     */
    public static BookingInfoStartMyOrderBinding bind(final View view,
            final DataBindingComponent bindingComponent) {
        // The root tag must be the exact layout string set by the layout. Any other tag, including
        // null, throws, so a view from another layout cannot be bound here.
        if (!"layout/booking_info_start_my_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BookingInfoStartMyOrderBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Only variable id 62 is accepted. Any other id returns false without touching state, so
        // the caller can tell the variable was not set.
        if (62 == variableId) {
            setViewModel((IBookingInfoStartMyOrderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets view model.
     *
     * @param viewModel the view model
     */
    public void setViewModel(final IBookingInfoStartMyOrderViewModel viewModel) {
        // The field is written outside the lock, and the 0x100 bit is set under it. Every property
        // mask includes 0x100, so the next pass reads all observables from the new model and moves
        // the registrations to them.
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        // The same id 62 that setVariable checks is reported to property observers before the
        // rebind is requested.
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean fieldSet = false;
        // Slot numbers match the updateRegistration calls in executeBindings. A slot outside 0 to
        // 7 returns false, and so does a nonzero fieldId inside a helper, so no rebind is marked.
        switch (localFieldId) {
            case 0:
                fieldSet = onChangeViewModelButtonText((ObservableField<String>) object, fieldId);
                break;
            case 1:
                fieldSet = onChangeViewModelTitle((ObservableField<String>) object, fieldId);
                break;
            case 2:
                fieldSet = onChangeViewModelMessage((ObservableField<String>) object, fieldId);
                break;
            case 3:
                fieldSet = onChangeViewModelActivityInProgress((ObservableBoolean) object, fieldId);
                break;
            case 4:
                fieldSet = onChangeViewModelVisible((ObservableBoolean) object, fieldId);
                break;
            case 5:
                fieldSet = onChangeViewModelShowButton((ObservableBoolean) object, fieldId);
                break;
            case 6:
                fieldSet = onChangeViewModelContentVisible((ObservableBoolean) object, fieldId);
                break;
            case 7:
                fieldSet = onChangeViewModelHeroText((ObservableField<String>) object, fieldId);
                break;
        }
        return fieldSet;
    }
}
