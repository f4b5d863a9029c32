/*
 * Header overlay for a booking screen inside a collapsing toolbar. init injects services, inflates
 * the data-bound layout and caches its views; setupView then fills in the barcode, the booking
 * reference and the session date and time, and stores the size listener. As the app bar scrolls,
 * onOffsetChanged fades the barcode area, then hides the barcode and then the text rows once fixed
 * fractions are passed. Barcode bitmaps are encoded through RxJava and held in a
 * CompositeDisposable that is disposed on detach; tapping the barcode starts a fullscreen encode
 * with this view as the listener. A payment tick animation and a start-my-order stub are added on
 * demand.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eftimoff.androipathview.PathView;
import com.squareup.picasso.Picasso;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.BookingCollectionService;
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider;
import nz.co.garlerex.android.movie.abc.databinding.BookingInfoCollapsingToolbarOverlayLayoutBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.ui.fragments.CreateBarcodeImageTask;
import nz.co.garlerex.android.movie.abc.ui.fragments.CreateBarcodeImageTask.BarcodeImageTaskListener;
import nz.co.garlerex.android.movie.abc.ui.utils.TextViewUtils;
import nz.co.garlerex.android.movie.abc.ui.views.ICollapsingToolbarOverlayView;
import nz.co.garlerex.android.movie.abc.ui.views.ICollapsingToolbarOverlayView.IOnSizeChangedListener;
import nz.co.garlerex.android.movie.abc.utils.TickAnimationPaymentSuccessfulUtils;

import com.google.zxing.BarcodeFormat;
import unnamed.BarcodeUtils;
import org.joda.time.DateTime;
import io.reactivex.disposables.CompositeDisposable;
import android.support.v4.app.FragmentActivity;
import com.google.inject.Inject;
import timber.log.Timber;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import unnamed.StringUtils2;

public class BookingInfoCollapsingToolbarOverlayView extends LinearLayout implements CreateBarcodeImageTask.BarcodeImageTaskListener, ICollapsingToolbarOverlayView {

    /**
     * Fractions of the total scroll range, negative because the app bar offset goes from 0 down to
     * minus the range while collapsing; the barcode hides at 60 percent, the text rows at 80
     * percent.
     */
    private static final float HIDE_BARCODE_THRESHOLD = -0.6f;
    private static final float HIDE_SUBTEXT_THRESHOLD = -0.8f;

    @Inject
    private TicketingSettings ticketingSettings;

    @Inject
    private VistaApplication vistaApplication;

    @Inject
    private BookingCollectionService bookingCollectionService;

    @Inject
    private IDateFormatProvider dateFormatProvider;

    @Inject
    private StringResources stringResources;

    @Inject
    private Picasso picasso;

    private TextView bookingReferenceLabel;
    private TextView sessionTimeLabel;
    private TextView sessionDateLabel;

    private ViewGroup containerBarcodeContainer;
    private ImageView barcodeImage;
    private ViewGroup sessionTimeContainer;
    private ViewGroup sessionDateContainer;

    private FrameLayout barcodeContainer;

    private LinearLayout innerDetailContentContainer;

    /**
     * Set by setupView and cleared on detach.
     */
    private ICollapsingToolbarOverlayView.IOnSizeChangedListener onSizeChangedListener;

    private BookingInfoCollapsingToolbarOverlayLayoutBinding binding;

    /**
     * Last offset seen by onOffsetChanged, also returned by getCollapsingToolbarOffset; it starts
     * at 0, so a first call with offset 0 is ignored.
     */
    private int previousVerticalOffset;

    private CompositeDisposable disposables;

    @Inject
    AppSettings mSettings;

    /**
     * Kept for inflating the payment tick layout later.
     */
    FragmentActivity fragmentActivity;

    View mPaymentSuccessContainer;

    /**
     * Target for the payment tick inflation; set to barcodeContainer before the layout listener
     * runs.
     */
    ViewGroup parent;

    /**
     * Every constructor casts the context to FragmentActivity, so the view can only be inflated from
     * such an activity.
     */
    public BookingInfoCollapsingToolbarOverlayView(Context context) {
        super(context);
        init((FragmentActivity) context);
    }

    public BookingInfoCollapsingToolbarOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init((FragmentActivity) context);
    }

    public BookingInfoCollapsingToolbarOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init((FragmentActivity) context);
    }

    @TargetApi(21)
    public BookingInfoCollapsingToolbarOverlayView(Context context, AttributeSet attrs,
                                                   int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init((FragmentActivity) context);
    }

    private void init(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
        // Members are injected before inflation, so mSettings and the other services are ready
        // when setupView runs.
        Injection.getInjector().injectMembers(this);

        // Inflating with attach true adds the layout as this view's child; the binding's views are
        // then cached in fields.
        binding = BookingInfoCollapsingToolbarOverlayLayoutBinding.inflate(LayoutInflater.from((getContext())), this, true);
        barcodeImage = binding.fragmentComponentBookingInfoBookingBarcodeImage;
        containerBarcodeContainer = binding.fragmentComponentBookingInfoBarcodeContainer;
        bookingReferenceLabel = binding.fragmentComponentBookingInfoBookingReferenceLabel;

        sessionTimeLabel = binding.bookingInfoCollapsingToolbarSessionTime;
        sessionDateLabel = binding.bookingInfoCollapsingToolbarDate;
        sessionTimeContainer = binding.bookingInfoCollapsingToolbarContainerSessionTime;
        sessionDateContainer = binding.bookingInfoCollapsingToolbarContainerSessionDate;

        innerDetailContentContainer = binding.bookingInfoCollapsingToolbarContainerRoot;

        barcodeContainer = binding.fragmentComponentBookingInfoBarcodeContainerParent;

        disposables = new CompositeDisposable();

        Timber.d("Initializing Overlay view: %s", this);
    }

    /**
     * Fills the overlay from one booking; the listener stored here later gets onSizeChanged
     * reports and a reset on detach.
     */
    public void setupView(Booking booking, ICollapsingToolbarOverlayView.IOnSizeChangedListener onSizeChangedListener) {
        setupBarcodeAndBookingReference(booking);

        setupTimes(booking);

        this.onSizeChangedListener = onSizeChangedListener;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // A repeated offset returns early, so the alpha and visibility work only runs when the
        // toolbar moves.
        if (previousVerticalOffset != verticalOffset) {
            previousVerticalOffset = verticalOffset;
        } else {
            return;
        }

        // The fraction runs from 0 when expanded to -1 when collapsed; for offset -300 with a
        // range of 500 it is -0.6. A zero range gives an infinite or NaN fraction under float
        // division, not an exception.
        float fractionScrolled = (float) verticalOffset / (float) appBarLayout.getTotalScrollRange();

        // Alpha is 0.9 plus the fraction: 0.9 fully expanded, 0.3 at -0.6, 0 at -0.9.
        barcodeContainer.setAlpha(1 + fractionScrolled - 0.1f);

        // Hide the barcode once we're passed the threshold
        if (fractionScrolled <= HIDE_BARCODE_THRESHOLD) {
            // INVISIBLE, unlike GONE, keeps the space the barcode takes in the layout.
            containerBarcodeContainer.setVisibility(View.INVISIBLE);
        } else {
            containerBarcodeContainer.setVisibility(View.VISIBLE);
        }

        // Hide the text fields once we're passed the threshold
        if (fractionScrolled <= HIDE_SUBTEXT_THRESHOLD) {
            innerDetailContentContainer.setVisibility(View.INVISIBLE);
        } else {
            innerDetailContentContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getCollapsingToolbarOffset() {
        return previousVerticalOffset;
    }

    @Override
    public int getDetailContentContainerHeight() {
        // Height of the text rows container, measured whether or not it is currently INVISIBLE.
        return innerDetailContentContainer.getHeight();
    }

    private void setupBarcodeAndBookingReference(final Booking booking) {

        // The barcode string also serves as the booking reference, so when StringUtils2 reports it
        // empty, the image is hidden and the reference label is left unchanged.
        final boolean showBarcode = !StringUtils2.isEmpty(booking.barcode);

        if (showBarcode) {
            final BarcodeFormat format = mSettings.getBookingBarcodeFormat();
            int barcodeWidth;
            int barcodeHeight;
            // QR codes get a square from one dimension resource; other formats span the screen
            // width at a 4 to 1 ratio, so a width of 1080 px gives a height of 270 px.
            if (format == BarcodeFormat.QR_CODE) {
                barcodeWidth = (int) getResources().getDimension(2131165287);
                barcodeHeight = (int) getResources().getDimension(2131165287);
            } else {
                barcodeWidth = vistaApplication.getDisplayMetrics().widthPixels;
                barcodeHeight = barcodeWidth / 4;
            }
            // Layout size is the bitmap size plus padding, so the padding does not eat into the
            // bitmap's space; requestLayout applies the changed params.
            barcodeImage.getLayoutParams().height = barcodeImage.getPaddingTop() + barcodeHeight + barcodeImage.getPaddingBottom();
            barcodeImage.getLayoutParams().width = barcodeImage.getPaddingLeft() + barcodeWidth + barcodeImage.getPaddingRight();
            barcodeImage.requestLayout();
            int finalBarcodeWidth = barcodeWidth;
            int finalBarcodeHeight = barcodeHeight;
            // Encoding runs when subscribed below; a null bitmap becomes an error that is only
            // logged.
            Single<Bitmap> observable = Single.create((SingleOnSubscribe<Bitmap>) emitter -> {
                Bitmap bitmap = BarcodeUtils.encode(getResources(), booking.barcode, format, finalBarcodeWidth, finalBarcodeHeight, 0);
                if (bitmap != null) {
                    emitter.onSuccess(bitmap);
                } else {
                    emitter.onError(new Exception("can not create image"));
                }
            });
            disposables.add(observable.subscribe(bitmap -> {
                // Fades from plain white to the barcode over the platform's short animation time,
                // the same way onBarcodeImageTaskFinished does.
                Drawable[] color = {
                        new ColorDrawable(getResources().getColor(android.R.color.white)),
                        new BitmapDrawable(getResources(), bitmap)};
                TransitionDrawable crossFader = new TransitionDrawable(color);
                crossFader.setCrossFadeEnabled(true);
                crossFader.startTransition(getResources().getInteger(android.R.integer.config_shortAnimTime));
                barcodeImage.setImageDrawable(crossFader);
                requestLayout();

            }, throwable -> Timber.e(throwable, "Barcode image could not be created")));
            barcodeImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The format is read again at tap time, and this view is passed as the task's
                    // listener, so its bitmap is delivered through onBarcodeImageTaskFinished.
                    new CreateBarcodeImageTask(getResources(), BookingInfoCollapsingToolbarOverlayView.this, booking.barcode, mSettings.getBookingBarcodeFormat()).encodeForFullscreen();
                }
            });
            containerBarcodeContainer.setVisibility(View.VISIBLE);
        } else {
            // Only the image is hidden; the container keeps whatever visibility the layout gives
            // it.
            barcodeImage.setVisibility(GONE);
        }

        // Show the booking reference
        if (showBarcode) {
            TextViewUtils.setTextAndVisibility(bookingReferenceLabel, booking.barcode);
            containerBarcodeContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Listener callback for the barcode task: replaces the inline barcode with the returned bitmap
     * and requests a new layout.
     */
    @Override
    public void onBarcodeImageTaskFinished(Bitmap barcodeImage) {
// Cross fade between white background and the image
        Drawable[] color = {
                new ColorDrawable(getResources().getColor(android.R.color.white)),
                new BitmapDrawable(getResources(), barcodeImage)};
        TransitionDrawable crossFader = new TransitionDrawable(color);
        crossFader.setCrossFadeEnabled(true);
        crossFader.startTransition(getResources().getInteger(android.R.integer.config_shortAnimTime));
        this.barcodeImage.setImageDrawable(crossFader);
        requestLayout();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (onSizeChangedListener != null) {
            // Reports the barcode container's measured height in place of this view's own height,
            // together with the new width and the old size.
            onSizeChangedListener.onSizeChanged(width, barcodeContainer.getMeasuredHeight(), oldWidth, oldHeight);
        }

        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancels any barcode encoding still pending.
        disposables.dispose();

        if (onSizeChangedListener != null) {
            // Tells the listener to fall back to full width and wrap content, then drops it so a
            // detached view reports no more sizes.
            onSizeChangedListener.onSizeChanged(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0, 0);
            onSizeChangedListener = null;
        }
    }

    private void setupTimes(Booking booking) {
        /**
         * Sort out what time/date to show. If the first session has tickets we show its film
         * times, otherwise we use the delivery info instead
         */
        Session session = null;
        // Only the first session is used; a null or empty list leaves session null.
        if (booking.sessions != null && !booking.sessions.isEmpty()) {
            session = booking.sessions.get(0);
        }
        DateTime showtime = null;
        DateTime endTime = null;
        String description = null;
        boolean isMovieOrFilm = false;

        // A session without tickets counts as a non-film order, so the delivery info's title and
        // showtime are used and the time row stays hidden.
        if (session != null && session.getTickets() != null && !session.getTickets().isEmpty()) {
            showtime = session.getShowtime();
            endTime = session.getEndTime();
            description = session.getFilm().getTitle();
            isMovieOrFilm = true;
        } else if (booking.deliveryInfo != null) {
            description = booking.deliveryInfo.getFilmTitle();
            showtime = booking.deliveryInfo.getShowtime();
        }

        /**
         * Now sort out session date/time depending on the type of order
         * We're only showing times if the order contains film/movie
         */

        // Session Time
        if (showtime != null && description != null && isMovieOrFilm) {
            StringBuilder sb = new StringBuilder("");

            // Session Time
            sb.append(dateFormatProvider.shortTime(showtime));
            // Without an end time, only the start time is shown.
            if (endTime != null) {
                sb.append(" - ");
                sb.append(dateFormatProvider.shortTime(endTime));
            }

            // For example, "7:30 PM - 9:45 PM" becomes "7:30 - 9:45 PM", while "11:00 AM - 1:00
            // PM" keeps both markers because each appears only once.
            String amPmTrimedText = trimAMorPMout(sb.toString(), " AM");
            amPmTrimedText = trimAMorPMout(amPmTrimedText, " PM");
            sessionTimeLabel.setText(amPmTrimedText);
            sessionTimeContainer.setVisibility(View.VISIBLE);
        } else {
            sessionTimeContainer.setVisibility(GONE);
        }

        // The date row is always shown; it falls back to the booking's creation time when no
        // showtime was found.
        if (showtime == null) {
            sessionDateLabel.setText(dateFormatProvider.EEEE_d_MMMM(booking.creationTime));
        } else {
            sessionDateLabel.setText(dateFormatProvider.EEEE_d_MMMM(showtime));
        }
        sessionDateContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the first occurrence of the marker only when it appears exactly twice, keeping the
     * one after the end time; any other count returns the string as is. The count treats the
     * marker as a regex, which matches " AM" and " PM" literally.
     */
    private String trimAMorPMout(String string, String substringToBeRemoved) {
        String trimeedString = string;
        int howManyTimes = 0;
        Pattern pattern = Pattern.compile(substringToBeRemoved);
        Matcher matcher = pattern.matcher(string);
        while (matcher.find()) {
            howManyTimes++;
        }
        if (howManyTimes == 2) {
            trimeedString = string.replaceFirst(Pattern.quote(substringToBeRemoved), "");
        }
        return trimeedString;
    }

    public void showPaymentSuccessAnimation(TickAnimationPaymentSuccessfulUtils.PaymentAnimationCallback callback) {
        /*
         * Add the GlobalLayoutListener which will inflate and animate the payment
         * success tick once the view has been laid out.
         */
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        // The tick layout is inflated into the barcode container.
        parent = barcodeContainer;

        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Removed first, so the tick is inflated and animated only once, on the first
                // layout pass after this call.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                LayoutInflater.from(fragmentActivity)
                        .inflate(2131427686, parent, true);
                // Looked up from this view, because the inflated layout is now one of its
                // descendants.
                mPaymentSuccessContainer = findViewById(2131297099);
                PathView pathView = (PathView) mPaymentSuccessContainer.findViewById(2131297101);
                TextView textView = (TextView) mPaymentSuccessContainer.findViewById(2131297100);
                // The tick is drawn in a square whose side comes from a dimension resource.
                int width = (int) fragmentActivity.getResources().getDimension(2131165598);
                int height = width;
                new TickAnimationPaymentSuccessfulUtils().animateView(pathView, textView,
                        (LinearLayout) mPaymentSuccessContainer,
                        width, height, true, callback);
            }
        });
    }

    public void showStartMyOrderPopup(IBookingInfoStartMyOrderViewModel vm) {

        // The stub is inflated only once; later calls do nothing, even with a different view
        // model.
        if (!binding.startMyOrderStub.isInflated()) {
            // The view model is set before inflation, so the inflated layout binds to it.
            binding.setStartMyOrderViewModel(vm);
            binding.startMyOrderStub.setOnInflateListener((stub, inflated) -> {
                // Plays an animation resource on the newly inflated view.
                Animation alphaAnimation = AnimationUtils.loadAnimation(inflated.getContext(), 2130771983);
                inflated.startAnimation(alphaAnimation);
            });
            binding.startMyOrderStub.getViewStub().inflate();
        }
    }

    public boolean getBarcodeClickable() {
        // False until init has cached the image view.
        return barcodeImage != null && barcodeImage.isClickable();
    }

    /**
     * Lets callers turn off the fullscreen tap that setupBarcodeAndBookingReference installs.
     */
    public void setBarcodeClickable(boolean isClickable) {
        if (barcodeImage != null) {
            barcodeImage.setClickable(isClickable);
        }
    }
}
