/*
 * Loads a url in a WebView under a toolbar with an up button, taking screen rotation and theme
 * from injected UI flow settings. open passes the url as an extra and onCreate reads and loads it.
 * The spinner is hidden from the start, and a failed main-frame request closes the screen with an
 * alert through the navigation controller. Up and back both finish with the same exit animation
 * used on entry's reverse.
 */
package nz.co.garlerex.android.movie.abc.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;

import android.support.v7.app.AppCompatActivity;
import com.google.inject.Inject;

/**
 * Generic web page screen. It reuses the terms layout and closes itself when the main page fails
 * to load.
 */
public class WebPageActivity extends AppCompatActivity {

    /**
     * Key shared by open and onCreate for the page address.
     */
    public static final String URL_KEY = "url";
    @Inject
    INavigationController navigationController;
    private ProgressBar mProgressSpinner;
    private String url;
    private WebView mWebView;

    @Inject
    private UiFlowSettings mUiFlowSettings;

    public static void open(final Activity activity, final String url) {
        Intent intent = new Intent(activity, WebPageActivity.class);
        intent.putExtra(WebPageActivity.URL_KEY, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Members are injected first because the orientation and theme below come from the
        // injected settings.
        Injection.getInjector().injectMembers(this);

        // With rotation disabled in settings the screen stays in portrait; otherwise it follows
        // the device sensor.
        setRequestedOrientation(mUiFlowSettings.getRotationEnabled() == true ?
            ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setEnterTransition();
        int themeId = mUiFlowSettings.getThemeId();
        this.setTheme(themeId);
        super.onCreate(savedInstanceState);
        // Read after super.onCreate from the intent that open built.
        url = getIntent().getStringExtra(URL_KEY);
        setContentView(R.layout.activity_terms_and_conditions);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mProgressSpinner = (ProgressBar) findViewById(android.R.id.progress);
        // The spinner from the shared layout is hidden here and never shown again by this class.
        mProgressSpinner.setVisibility(View.GONE);

        mWebView = (WebView) findViewById(R.id.webview);

        // Alpha 1 out of 255 makes the WebView background almost fully transparent, so whatever
        // lies behind it shows where the page itself does not paint.
        mWebView.setBackgroundColor(Color.argb(1, 0, 0, 0));

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(
                final WebView webView, final WebResourceRequest webResourceRequest,
                final WebResourceError webResourceError) {
                // This overload also fires for failed subresources such as images and iframes, so
                // only a failed main frame closes the screen.
                if (webResourceRequest.isForMainFrame()) {
                    // The screen closes first and the alert uses the same error_loading_webpage
                    // string as the terms screen.
                    finish();
                    navigationController.showCroutonAlert(R.string.error_loading_webpage);
                }
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);
            }

        });

        mWebView.loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final boolean consumed;

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // overridePendingTransition called right after finish replaces the default closing
                // animation; onBackPressed follows the same order.
                setExitTransition();
                consumed = true;
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }

        return consumed;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setExitTransition();
    }

    private void setEnterTransition() {
        overridePendingTransition(R.anim.slide_top_to_bottom, android.R.anim.fade_out);
    }

    private void setExitTransition() {
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_bottom_to_top);
    }

}
