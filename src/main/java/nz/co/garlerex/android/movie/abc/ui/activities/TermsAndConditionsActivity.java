/*
 * Shows a web page whose url arrives as an intent extra, inside a screen with a toolbar up button
 * and a progress spinner. The static open method stores the url under URL_KEY and onCreate reads
 * it back. The WebView client hides the spinner when loading ends. If loading fails, it closes the
 * screen and raises an alert through the injected navigation controller. Entering and leaving use
 * a slide and fade pair of animations set through overridePendingTransition.
 */
package nz.co.garlerex.android.movie.abc.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

public class TermsAndConditionsActivity extends AppCompatActivity {

    public static final String URL_KEY = "url";
    @Inject
    INavigationController navigationController;
    ProgressBar mProgressSpinner;

    /**
     * Starts this screen from the given activity; onCreate reads the url back under the same
     * URL_KEY, so both sides must keep that key.
     */
    public static void open(final Activity activity, final String url) {
        Intent intent = new Intent(activity, TermsAndConditionsActivity.class);
        intent.putExtra(TermsAndConditionsActivity.URL_KEY, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Injection runs first so navigationController is set before either error path below can
        // use it.
        Injection.getInjector().injectMembers(this);

        setEnterTransition();

        // The theme is applied before super.onCreate and setContentView so the inflated views pick
        // it up.
        setTheme(VistaSettings.INSTANCE.getThemeId());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mProgressSpinner = (ProgressBar) findViewById(android.R.id.progress);

        WebView webView = (WebView) findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(final WebView webView, final String url) {
                super.onPageFinished(webView, url);
                mProgressSpinner.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(
                final WebView webView, final int errorCode,
                final String description, final String failingUrl) {
                // This older callback overload reports failures of the page load itself, and any
                // call closes the screen before the alert is requested.
                finish();
                navigationController.showCroutonAlert(R.string.error_loading_webpage);
            }

        });

        String url = getIntent().getStringExtra(TermsAndConditionsActivity.URL_KEY);
        // A missing or malformed url never reaches the WebView; it closes the screen with the same
        // alert as a failed load.
        if (URLUtil.isValidUrl(url)) {
            webView.loadUrl(url);
        } else {
            finish();
            navigationController.showCroutonAlert(R.string.error_loading_webpage);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final boolean consumed;

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // overridePendingTransition takes effect when called right after finish, which is
                // why the exit animation follows finish here and in onBackPressed.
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
