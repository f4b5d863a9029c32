/*
 * Sizes and switches the collapsing toolbar between a default bar and a collapsing header with a
 * background image, an overlay view and a trailer rating view. The constructor builds the overlay
 * frame, sizes the image container to 16:9 and applies the Default scroll mode. Each scroll mode
 * ends in either initializeDefaultToolbar or initialiseCollapsingToolbar, and the
 * isToolbarInDefaultState flag they set decides whether expanding or restoring a scroll offset
 * happens at all. The offset lives in scrollOffset: handleOnPause reads it from the overlay view,
 * saveState and the constructor carry it through a Bundle, and handleOnResume scrolls back to it
 * after the next layout pass.
 */
package nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingDataService;
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager;
import nz.co.garlerex.android.movie.abc.feature.youtube.RatingView;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.ui.views.ICollapsingToolbarOverlayView;
import nz.co.garlerex.android.movie.abc.utils.SystemUIUtils;

import com.google.inject.Inject;
import timber.log.Timber;
import unnamed.StringUtils2;

/**
 * Keeps references to views owned by the host, so one instance serves one set of
 * CoordinatorLayout, AppBarLayout and CollapsingToolbarLayout views.
 */
public class CollapsingToolbarManager implements ICollapsingToolbarManager {
    public static final String SCROLL_OFFSET_KEY = "scrollOffsetKey";
    private final AppBarLayout appBarLayout;
    private ICollapsingToolbarOverlayView collapsingToolbarOverlayView;
    private final CollapsingToolbarLayout collapsingToolbarLayout;
    private final CoordinatorLayout coordinatorLayout;
    private final Context context;
    /**
     * Starts false and is set to true by initializeDefaultToolbar and to false by
     * initialiseCollapsingToolbar; expandToolBar and scrollCollapsingToolbarToOffset act only on
     * its current value.
     */
    private boolean isToolbarInDefaultState;

    @Inject
    private IRatingDataService ratingDataService;
    private RatingView mRatingView;
    private View mPaymentSuccessContainer;

    @Inject
    private ITitleManager titleManager;
    private final TextView toolbarTitleTextView;
    private boolean isUseToolbarTitleTextView;
    private FrameLayout overlayContentFrame;
    /**
     * Holds the overlay view's offset from the last pause that saved it, or the value restored
     * from the Bundle; handleOnResume negates it, so a saved 120 is scrolled with -120.
     */
    private int scrollOffset = 0;
    @Inject
    Picasso picasso;

    ImageView mCollapsingToolbarLayoutImageView;
    ViewGroup mCollapsingToolbarLayoutImageViewContainer;

    private String titleName;

    /**
     * Registered by setupImageViewContainer when the container has not been laid out yet; it
     * removes itself first, so each registration runs at most once.
     */
    ViewTreeObserver.OnGlobalLayoutListener imageContainerLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    mCollapsingToolbarLayoutImageViewContainer
                            .getViewTreeObserver()
                            .removeOnGlobalLayoutListener(imageContainerLayoutListener);

                    // The tag is read as a Boolean, so a missing tag (null) and false both lead to
                    // sizing the container.
                    Boolean hasSizeBeenSet =
                            (Boolean) mCollapsingToolbarLayoutImageView.getTag();

                    if (hasSizeBeenSet == null || !hasSizeBeenSet) {
                        setupImageViewContainer();
                    }
                }
            };

    /**
     * @see CollapsingToolbarManager#saveState(Bundle)
     */
    public CollapsingToolbarManager(Context context, Bundle bundle, CoordinatorLayout coordinatorLayout, CollapsingToolbarLayout collapsingToolbarLayout, AppBarLayout appBarLayout, TextView toolbarTitleTextView) {
        // Members are injected before anything else so picasso, ratingDataService and titleManager
        // are set before any later step could use them.
        Injection.getInjector().injectMembers(this);
        this.context = context;
        this.coordinatorLayout = coordinatorLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.appBarLayout = appBarLayout;
        this.mCollapsingToolbarLayoutImageViewContainer = (ViewGroup) appBarLayout.findViewById(R.id.collapsing_toolbar_layout_image_view_container);
        this.mCollapsingToolbarLayoutImageView = (ImageView) appBarLayout.findViewById(R.id.collapsing_toolbar_layout_image_view);
        this.toolbarTitleTextView = toolbarTitleTextView;
        if (bundle != null) {
            // Restores an offset written by saveState; with no bundle the offset stays 0.
            this.scrollOffset = bundle.getInt(SCROLL_OFFSET_KEY);
        }
        // The overlay frame has to exist before setToolbarScrollMode runs, because the Default
        // mode path hides it in initializeDefaultToolbar.
        addTextOverlayContainer(context, collapsingToolbarLayout);
        setupImageViewContainer();
        // Default mode takes the default branch of the switch, which puts the toolbar in its
        // default state and then expands it.
        setToolbarScrollMode(ToolbarScrollMode.Default);
    }

    @Override // nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager
    public Bundle saveState(Bundle outState) {
        // Uses the same literal as SCROLL_OFFSET_KEY, so the constructor's bundle.getInt reads
        // this value back.
        outState.putInt("scrollOffsetKey", this.scrollOffset);
        return outState;
    }

    @Override // nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager
    public void forceTitleTextVisible() {
        this.toolbarTitleTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Adds a full-size frame, gravity bottom, as the last child of the collapsing layout; overlay
     * views and the rating view are later placed inside it.
     */
    private void addTextOverlayContainer(Context context, CollapsingToolbarLayout collapsingToolbarLayout) {
        this.overlayContentFrame = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = Gravity.BOTTOM;
        this.overlayContentFrame.setLayoutParams(params);
        collapsingToolbarLayout.addView(this.overlayContentFrame);
        // When the parent fits system windows, the frame does too and is padded at the top by the
        // status bar height so its content starts below the status bar.
        if (ViewCompat.getFitsSystemWindows((View) collapsingToolbarLayout.getParent())) {
            ViewCompat.setFitsSystemWindows(this.overlayContentFrame, true);
            this.overlayContentFrame.setPadding(0, SystemUIUtils.getStatusBarHeight(context), 0, 0);
        }
    }

    @Override // nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager
    public void setToolbarScrollMode(ToolbarScrollMode scrollMode) {
        setScrollFlagsForToolbarScrollMode(this.collapsingToolbarLayout, scrollMode);
    }

    @Override // nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager
    public void handleOnResume(ICollapsingToolbarManager.ICollapsingToolbarFragment collapsingToolbarFragment) {
        // The mode is applied first so isToolbarInDefaultState matches the fragment's mode before
        // the restore call checks it.
        setToolbarScrollMode(collapsingToolbarFragment.getToolbarScrollMode());
        if (collapsingToolbarFragment.restoreScrollStateOnResume()) {
            scrollCollapsingToolbarToOffset(-this.scrollOffset);
        }
    }

    @Override // nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager
    public void handleOnPause(ICollapsingToolbarManager.ICollapsingToolbarFragment collapsingToolbarFragment) {
        // The offset is read before the mode is applied, since both initialise paths call
        // setExpanded and would move the app bar away from the position being saved.
        if (collapsingToolbarFragment.saveScrollStateOnPause()) {
            this.scrollOffset = getCollapsingToolbarOffset();
        }
        setToolbarScrollMode(collapsingToolbarFragment.getToolbarScrollMode());
    }

    /**
     * Expanded and collapsed modes set scroll flags 3 and show the collapsing header expanded or
     * collapsed; FullScreen sets 5 and the default branch sets 8, and both put the toolbar in its
     * default state if it is not already there and then expand it. A null toolbar leaves
     * everything unchanged.
     */
    private void setScrollFlagsForToolbarScrollMode(CollapsingToolbarLayout collapsingToolbar, ToolbarScrollMode scrollMode) {
        AppBarLayout.LayoutParams params;
        if (collapsingToolbar != null) {
            switch (scrollMode) {
                case Collapsing_Show_Expanded:
                    params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
                    params.setScrollFlags(3);
                    initializeCollapsingToolbar(true);
                    break;
                case Collapsing_Show_Collapsed:
                    params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
                    params.setScrollFlags(3);
                    initializeCollapsingToolbar(false);
                    break;
                case FullScreen:
                    params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
                    params.setScrollFlags(5);
                    if (!this.isToolbarInDefaultState) {
                        initializeDefaultToolbar();
                        expandToolBar();
                        break;
                    } else {
                        expandToolBar();
                        break;
                    }
                default:
                    params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
                    params.setScrollFlags(8);
                    if (!this.isToolbarInDefaultState) {
                        initializeDefaultToolbar();
                        expandToolBar();
                        break;
                    } else {
                        expandToolBar();
                        break;
                    }
            }
            // The flags are changed on the existing params object, and setting it back makes the
            // layout pick up the change.
            collapsingToolbar.setLayoutParams(params);
        }
    }

    @Override // nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager
    public void onSizeChanged(int view, int width, int i2, int i3) {
        mCollapsingToolbarLayoutImageViewContainer
                .getViewTreeObserver()
                .removeOnGlobalLayoutListener(imageContainerLayoutListener);

        // A width equal to WRAP_CONTENT marks the container as not sized and falls back to the
        // 16:9 rule.
        if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mCollapsingToolbarLayoutImageViewContainer.setTag(false);
            setupImageViewContainer();
        } else {
            // Otherwise the overlay frame is measured at most as wide as the collapsing layout
            // with unlimited height, and the image container takes that measured height, so the
            // image area matches the overlay content.
            int containerWidth = collapsingToolbarLayout.getMeasuredWidth();
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(containerWidth, View.MeasureSpec.AT_MOST);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            overlayContentFrame.measure(widthMeasureSpec, heightMeasureSpec);

            mCollapsingToolbarLayoutImageViewContainer.setTag(true);

            int measuredHeight = overlayContentFrame.getMeasuredHeight();
            ViewGroup.LayoutParams imageContLayoutParams = mCollapsingToolbarLayoutImageViewContainer.getLayoutParams();
            imageContLayoutParams.height = measuredHeight;
            mCollapsingToolbarLayoutImageViewContainer.setLayoutParams(imageContLayoutParams);
            Timber.d("Image Container size: %d", imageContLayoutParams.height);
        }
    }

    /**
     * Does nothing while the collapsing header is active; after initializeDefaultToolbar it always
     * animates the bar open.
     */
    private void expandToolBar() {
        if (this.isToolbarInDefaultState) {
            this.appBarLayout.setExpanded(true);
        }
    }

    private void initializeDefaultToolbar() {
        // Collapses without animation before hiding the header views; the caller then expands the
        // bar again with animation through expandToolBar.
        this.appBarLayout.setExpanded(false, false);
        this.toolbarTitleTextView.setVisibility(View.VISIBLE);
        this.overlayContentFrame.setVisibility(View.GONE);
        this.mCollapsingToolbarLayoutImageViewContainer.setVisibility(View.GONE);
        setDefaultToolbarLayoutParams(this.collapsingToolbarLayout, this.appBarLayout);
        // The overlay view stops getting offset callbacks while the default toolbar is shown;
        // initializeCollapsingToolbar adds it back.
        if (this.collapsingToolbarOverlayView != null) {
            this.appBarLayout.removeOnOffsetChangedListener(this.collapsingToolbarOverlayView);
            Timber.i("Removing OverlayView: %s as OffsetListener", this);
        }
        this.isToolbarInDefaultState = true;
    }

    private void setDefaultToolbarLayoutParams(CollapsingToolbarLayout collapsingToolbarLayout, AppBarLayout appBarLayout) {
        boolean fitsSystemWindows = ViewCompat.getFitsSystemWindows((View) collapsingToolbarLayout.getParent());
    }

    /**
     * The argument chooses whether the header is shown expanded (true) or collapsed (false),
     * without animation.
     */
    private void initializeCollapsingToolbar(boolean z) {
        initialiseCollapsingToolbar();
        this.appBarLayout.setExpanded(z, false);
        if (this.collapsingToolbarOverlayView != null) {
            this.appBarLayout.addOnOffsetChangedListener(this.collapsingToolbarOverlayView);
            Timber.i("Adding OverlayView: %s as OffsetListener", this);
        }
    }

    private int getCollapsingToolbarOffset() {
        // With no overlay view the offset is 0, so a pause with nothing set saves 0.
        if (this.collapsingToolbarOverlayView != null) {
            return this.collapsingToolbarOverlayView.getCollapsingToolbarOffset();
        }
        return 0;
    }

    private void scrollCollapsingToolbarToOffset(int scrollOffset) {
        scrollCollapsingToolbarToOffset(scrollOffset, this.coordinatorLayout, this.appBarLayout);
    }

    private void scrollCollapsingToolbarToOffset(final int scrollOffset, final CoordinatorLayout coordinatorLayout, final AppBarLayout appBarLayout) {
        // Restoring only applies to the collapsing header; in default state the offset is not
        // applied.
        if (!this.isToolbarInDefaultState) {
            // The offset is applied after the next global layout so the app bar has its final size
            // before it is scrolled.
            appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
                public void onGlobalLayout() {
                    appBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    CollapsingToolbarManager.this.setAppbarOffset(coordinatorLayout, appBarLayout, scrollOffset);
                    Timber.i("Scrolling collapsing to offset:" + scrollOffset, new Object[0]);
                }
            });
        }
    }

    @Override // nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager
    public void populateCollapsingToolbarBackgroundImage(String imageUrl, int defaultImageResource, boolean z2) {
        // Passes no fallback URL, so an image load error only leaves the placeholder shown.
        populateCollapsingToolbarBackgroundImage(imageUrl, null, defaultImageResource, z2);
    }

    @Override // nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager
    public void populateCollapsingToolbarBackgroundImage(String imageUrl, String fallbackUrl, int defaultImageResource, boolean isDynamicContentSize) {
        setImageForUrl(mCollapsingToolbarLayoutImageView, imageUrl, fallbackUrl, defaultImageResource);
        // When content size is not dynamic, the container and image heights are both set to -1 and
        // a layout is requested so the new heights take effect.
        if (!isDynamicContentSize) {
            this.mCollapsingToolbarLayoutImageViewContainer.getLayoutParams().height = -1;
            this.mCollapsingToolbarLayoutImageView.getLayoutParams().height = -1;
            this.mCollapsingToolbarLayoutImageViewContainer.requestLayout();
        }
    }

    @Override // nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager
    public TextView getToolbarTitleTextView() {
        return this.toolbarTitleTextView;
    }

    @Override // nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager
    public void setTitle(String title) {
        this.titleName = title;
    }

    @Override // nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager
    public String getTitle() {
        return this.titleName;
    }

    @Override // nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager
    public void setToolbarTitleTextViewVisibility(boolean isUseTextView) {
        this.isUseToolbarTitleTextView = isUseTextView;
        if (this.isUseToolbarTitleTextView) {
            this.toolbarTitleTextView.setVisibility(View.VISIBLE);
        } else {
            this.toolbarTitleTextView.setVisibility(View.GONE);
        }
    }

    @Override // nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager
    public void setOverlayView(ICollapsingToolbarOverlayView collapsingToolbarOverlayView) {
        // Clears the rating view and any previous overlay from the frame, so the frame holds only
        // the new overlay afterwards.
        removeExtraViews();
        this.overlayContentFrame.removeAllViews();
        // The old overlay stops getting offset callbacks before the field is replaced; the new one
        // must be a View because it is cast and added to the frame.
        if (this.collapsingToolbarOverlayView != null) {
            this.appBarLayout.removeOnOffsetChangedListener(this.collapsingToolbarOverlayView);
        }
        this.collapsingToolbarOverlayView = collapsingToolbarOverlayView;
        this.appBarLayout.addOnOffsetChangedListener(collapsingToolbarOverlayView);
        this.overlayContentFrame.addView((View) collapsingToolbarOverlayView);
        // The overlay copies the frame's fitsSystemWindows setting, which addTextOverlayContainer
        // set from the collapsing layout's parent.
        ViewCompat.setFitsSystemWindows((View) collapsingToolbarOverlayView, ViewCompat.getFitsSystemWindows(this.overlayContentFrame));
    }

    @Override // nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager
    public ICollapsingToolbarOverlayView getOverlayView() {
        return this.collapsingToolbarOverlayView;
    }

    private void removeExtraViews() {
        removeThumbsUpDownView();
    }

    final void setAppbarOffset(CoordinatorLayout parent, AppBarLayout appBarLayout, int scrollOffset) {
        // Reads the behavior from the app bar's CoordinatorLayout params; if none is attached yet
        // the call does nothing.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior != null) {
            AppBarLayout.Behavior appBarLayoutBehavior = behavior;
            CoordinatorLayout coordinatorLayout = parent;
            AppBarLayout appBarLayout2 = appBarLayout;
            // Feeds the offset to the behavior as the vertical amount of a nested pre-scroll, with
            // a fresh two-element consumed array, so the app bar moves as if the user had scrolled
            // by that much.
            appBarLayoutBehavior.onNestedPreScroll(coordinatorLayout, appBarLayout2, null, 0, scrollOffset, new int[]{0, 0});
        }
    }

    private void setImageForUrl(final ImageView imageView, final String imageUrl, final String fallbackUrl, final int placeholderImage) {
        // An empty URL loads the placeholder resource directly instead of a network image.
        if (!StringUtils2.isEmpty(imageUrl)) {
            // The placeholder shows while loading and stays as the error image; onSuccess needs no
            // further step.
            picasso.load(imageUrl).placeholder(placeholderImage).error(placeholderImage).into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                    // On error a second load is tried with the fallback URL and the same
                    // placeholder, and only when a fallback is given.
                    if (!StringUtils2.isEmpty(fallbackUrl)) {
                        Picasso picasso1 = picasso;
                        RequestCreator error = picasso1.load(fallbackUrl).placeholder(placeholderImage).error(placeholderImage);
                        ImageView imageView1 = imageView;
                        error.into(imageView1);
                    }
                }
            });
        } else {
            picasso.load(placeholderImage).into(imageView);
        }
    }

    /**
     * Shows the overlay frame and image container, hides the title text unless
     * setToolbarTitleTextViewVisibility asked for it, and marks the collapsing state so restoring
     * the offset is allowed.
     */
    private void initialiseCollapsingToolbar() {
        if (!this.isUseToolbarTitleTextView) {
            this.toolbarTitleTextView.setVisibility(View.GONE);
        }
        this.overlayContentFrame.setVisibility(View.VISIBLE);
        this.mCollapsingToolbarLayoutImageViewContainer.setVisibility(View.VISIBLE);
        setCollapsingToolbarLayoutParams(this.collapsingToolbarLayout, this.appBarLayout);
        this.isToolbarInDefaultState = false;
    }

    private void setCollapsingToolbarLayoutParams(CollapsingToolbarLayout collapsingToolbarLayout, AppBarLayout appBarLayout) {
        collapsingToolbarLayout.setPadding(0, 0, 0, 0);
    }

    @Override // nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager
    public void showThumbsUpDownView(Film film) {
        // Removes any earlier rating view first, so the frame holds at most the one this call
        // creates.
        removeThumbsUpDownView();
        this.mRatingView = new RatingView(this.context);
        // A vote goes back through voteOnTrailer, which stores the rating and removes this view.
        this.mRatingView.bindVariables(new RatingView.ICallback() {
            @Override
            public void voteOnTrailer(Film film, boolean isPositiveFeedback) {
                CollapsingToolbarManager.this.voteOnTrailer(film, isPositiveFeedback);
            }
        }, film);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        this.mRatingView.setLayoutParams(params);
        this.overlayContentFrame.addView(this.mRatingView);
        this.mRatingView.showRateTrailerOverlay(true);
    }

    @Override // nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager
    public void removeThumbsUpDownView() {
        this.overlayContentFrame.removeView(this.mRatingView);
    }

    final void voteOnTrailer(final Film selectedFilm, final boolean isPositiveFeedback) {
        // The rating is handed to the data service as pending before the view is removed from the
        // overlay frame.
        this.ratingDataService.addPendingTrailerRating(selectedFilm, isPositiveFeedback);
        removeThumbsUpDownView();
    }

    @Override // nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager
    public Context getContext() {
        return this.context;
    }

    /**
     * Sets the container height to 16:9 of its width once it has been laid out, for example width
     * 1080 gives 1080 * 9 / 16 = 607.5, truncated to 607; before layout the width is not yet
     * known, so the listener is registered and repeats this after layout.
     */
    final void setupImageViewContainer() {
        if (ViewCompat.isLaidOut(mCollapsingToolbarLayoutImageViewContainer)) {
            int width = mCollapsingToolbarLayoutImageViewContainer.getWidth();
            ViewGroup.LayoutParams layoutParams = mCollapsingToolbarLayoutImageViewContainer.getLayoutParams();
            // 16:9 aspect ratio
            layoutParams.height = (int) ((width * 9.0) / 16.0);
            mCollapsingToolbarLayoutImageViewContainer.setLayoutParams(layoutParams);
            Timber.d("Image Container size: %d", layoutParams.height);
        } else {
            mCollapsingToolbarLayoutImageViewContainer
                    .getViewTreeObserver()
                    .addOnGlobalLayoutListener(imageContainerLayoutListener);
        }
    }
}
