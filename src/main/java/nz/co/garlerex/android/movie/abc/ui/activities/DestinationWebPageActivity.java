/*
 * Shows the URL passed in the launching intent in a WebView and reports through TrackingService
 * whether it loaded. open() packs the URL and TrackingSource as extras, and onCreate reads them
 * back before loading. The WebViewClient callbacks share two flags: an error marks the load
 * failed, tracks the failure, closes the activity and reopens message details for push or message
 * sources, while onPageFinished tracks success only if no error came first. Up and back navigation
 * both close with a slide-out transition.
 */
package nz.co.garlerex.android.movie.abc.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.inject.name.Named;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.TrackingService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackedDestinationController;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackingSource;

import android.support.v7.app.AppCompatActivity;
import com.google.inject.Inject;
import android.support.v7.app.ActionBar;

/**
 * Simple Activity to show a web page
 */
public class DestinationWebPageActivity extends AppCompatActivity
{
    public static final String SOURCE = "source";
    public static final String URL_KEY = "url";

    @Inject
    @Named("PushDestinationController")
    TrackedDestinationController mPushDestinationController;

    @Inject
    @Named("MessageDestinationController")
    TrackedDestinationController mMessageDestinationController;

    @Inject
    INavigationController navigationController;

    @Inject
    private TrackingService mTrackingService;

    @Inject
    private UiFlowSettings mUiFlowSettings;

    private WebView mWebView;
    private ProgressBar mProgressSpinner;
    /**
     * Starts true so onPageFinished reports success unless onReceivedError cleared it first;
     * nothing sets it back, so one error marks the whole load as failed.
     */
    boolean mPageLoadedSuccessfully = true;
    /**
     * Ensures at most one success or failure event is tracked per activity instance, even when the
     * WebView callbacks fire more than once.
     */
    boolean mInteractionTracked = false;
    private String url;
    TrackingSource source;

    /**
     * The source is stored with putExtra and read back with getParcelableExtra, so TrackingSource
     * travels as a Parcelable.
     */
    public static void open(final Activity activity, final String url, TrackingSource source) {
        final Intent intent = new Intent(activity, DestinationWebPageActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(SOURCE, source);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle state)
    {
        // Must run first because the next line reads mUiFlowSettings; orientation and theme are
        // then set before super.onCreate so the theme is in place when the layout is inflated.
        Injection.getInjector().injectMembers(this);


        setRequestedOrientation(mUiFlowSettings.getRotationEnabled() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setEnterTransition();
        setTheme(mUiFlowSettings.getThemeId());

        super.onCreate(state);

        setContentView(R.layout.activity_web_view);

        final Intent intent = getIntent();
        url = intent.getStringExtra(URL_KEY);
        source = (TrackingSource) intent.getParcelableExtra(SOURCE);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mProgressSpinner = (ProgressBar) findViewById(android.R.id.progress);
        mProgressSpinner.setVisibility(View.GONE);

        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl){

                mPageLoadedSuccessfully = false;

                if (!mInteractionTracked) {
                    trackUrlDestinationFailure();
                    mInteractionTracked = true;
                }

                // The activity is closed before the alert and message details are shown, so the
                // user is not left on a blank page.
                finish();

                navigationController.showCroutonAlert(R.string.unable_to_open_link);
                // Only push and message sources reopen their message details, through the
                // controller matching the source; any other source just closes with the alert.
                if(source.isPush()){
                    mPushDestinationController.showLoyaltyMessageDetails(source.messageId, source, true);

                } else if(source.isMessage()){
                    mMessageDestinationController.showLoyaltyMessageDetails(source.messageId, source, true);
                }
            }

            @Override
            public void onPageFinished(WebView view, String page)
            {
                super.onPageFinished(view, page);


                // An error that arrives before the page finishes has already cleared the success
                // flag and set the tracked flag, so a failed load is never also reported as a
                // success.
                if (mPageLoadedSuccessfully && !mInteractionTracked) {
                    trackUrlDestinationSucceeded();
                    mInteractionTracked = true;
                }
            }
        });

        // Load the URL
        mWebView.loadUrl(url);
    }

    private void setEnterTransition()
    {
        overridePendingTransition(R.anim.right_in, android.R.anim.fade_out);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                // overridePendingTransition is called after finish() so the animation applies to
                // this activity closing.
                setExitTransition();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setExitTransition()
    {
        overridePendingTransition(android.R.anim.fade_in, R.anim.right_out);
    }

    @Override
    public void onBackPressed()
    {
        // The exit animation is set after super.onBackPressed() finishes the activity, matching
        // the up-button path.
        super.onBackPressed();
        setExitTransition();
    }

    public void trackUrlDestinationSucceeded() {
        mTrackingService.trackSuccess(source, "url", url);
    }

    public void trackUrlDestinationFailure() {
        mTrackingService.trackError(source, "url", url);
    }
}
