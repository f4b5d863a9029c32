/*
 * Opens a payment URL in a Custom Tab and reports the outcome to the caller as an activity result.
 * A fragment starts it through open. onCreate binds the Custom Tabs service, and the connection
 * callback calls openUrl, which gets a session and launches the tab. The flow ends in one of two
 * ways: a new intent arrives, giving RESULT_CODE_DONE with that intent, or the activity resumes
 * after the tab without one, giving RESULT_CODE_INTERRUPTED. Binding or launch failures finish
 * early with their own codes. hasOpened and isNewIntentReceived survive recreation, and the caller
 * decodes the code and data through createResult.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.webpayment

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.customtabs.CustomTabsClient
import android.support.customtabs.CustomTabsIntent
import android.support.customtabs.CustomTabsServiceConnection
import android.support.customtabs.CustomTabsSession
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.utils.CustomTabsHelper
import timber.log.Timber
import android.support.v7.app.AppCompatActivity

/** Enable a client to open URL in Chrome Custom Tab that exists and handle the result */
class WebPaymentActivity : AppCompatActivity() {

    /**
     * Decodes this activity's result code and data. error is null only for RESULT_CODE_DONE, and
     * returnUrl may still be null then if no intent or no data came back.
     */
    class Result {
        val error: Result.Error?
        val returnUrl: Uri?

        constructor(resultCode: Int, intent: Intent?) {
            // The four codes in the companion and RESULT_CANCELED (0) are accepted. Any other code
            // throws IllegalArgumentException.
            if (resultCode == RESULT_CODE_BROWSER_NOT_READY) {
                error = Error.BrowserNotReady
                returnUrl = null
            } else if (resultCode == RESULT_CODE_URL_CANT_OPEN) {
                error = Error.UrlNotSupported
                returnUrl = null
            } else if (resultCode == RESULT_CODE_INTERRUPTED || resultCode == Activity.RESULT_CANCELED) {
                error = Error.Interrupted
                returnUrl = null
            } else if (resultCode == RESULT_CODE_DONE) {
                error = null
                returnUrl = intent?.data
            } else {
                throw IllegalArgumentException(String.format("Result code %d not supported", resultCode))
            }
        }

        // can extend this further to have properly defined result
        enum class Error {
            BrowserNotReady, // no custom tabs session is available
            UrlNotSupported, // the session refused to launch the URL
            Interrupted // the tab was left without opening the return URL intent
        }
    }

    /**
     * Set by the connection callback and cleared on disconnect or unbind; while it is non-null,
     * bindCustomTabsService does nothing.
     */
    internal var client: CustomTabsClient? = null
    private var customTabsSession: CustomTabsSession? = null
    private var connection: CustomTabsServiceConnection? = null
    private var packageNameToBind: String? = null

    /**
     * Set just before the tab is launched. It keeps a reconnect from opening the URL a second time
     * and tells onResume that the user has come back from the tab.
     */
    internal var hasOpened = false
    private var isNewIntentReceived = false
    internal var urlToOpen: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Flags are restored before binding so that the connection callback on a recreated
        // activity sees hasOpened and does not relaunch the tab.
        if (savedInstanceState != null) {
            hasOpened = savedInstanceState.getBoolean(STATE_HAS_OPENED)
            isNewIntentReceived = savedInstanceState.getBoolean(STATE_NEW_INTENT_RECEIVED)
        }

        if (!intent.hasExtra(KEY_URL)) {
            finish()
        } else {
            urlToOpen = intent.getStringExtra(KEY_URL)
            bindCustomTabsService()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.run {
            putBoolean(STATE_HAS_OPENED, hasOpened)
            putBoolean(STATE_NEW_INTENT_RECEIVED, isNewIntentReceived)
        }
    }

    override fun onResume() {
        super.onResume()
        // back here after the tab was opened but without the return URL intent
        if (hasOpened && !isNewIntentReceived) {
            finishWithResult(RESULT_CODE_INTERRUPTED)
        }
    }

    override fun onDestroy() {
        unbindCustomTabsService()
        super.onDestroy()
    }

    /**
     * The delivered intent becomes the result data, so its data URI is what Result exposes as
     * returnUrl.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        isNewIntentReceived = true
        finishWithIntent(intent)
    }

    internal fun openUrl(url: String?) {
        val session = getSession()
        if (session == null) {
            finishWithResult(RESULT_CODE_BROWSER_NOT_READY)
        } else if (!session.mayLaunchUrl(Uri.parse(url), null, null)) {
            finishWithResult(RESULT_CODE_URL_CANT_OPEN)
        } else {
            val chromeCustomTabIntent = CustomTabsIntent.Builder(session)
                    .setToolbarColor(ContextCompat.getColor(this, R.color.background))
                    .build()
            hasOpened = true
            chromeCustomTabIntent.launchUrl(this, Uri.parse(url))
        }
    }

    private fun bindCustomTabsService() {
        if (client != null) {
            return
        }

        // The browser package is looked up once; if none is found the activity finishes with
        // RESULT_CODE_BROWSER_NOT_READY.
        if (packageNameToBind == null) {
            packageNameToBind = CustomTabsHelper.getPackageNameToUse(this)
            if (packageNameToBind == null) {
                finishWithResult(RESULT_CODE_BROWSER_NOT_READY)
                return
            }
        }

        connection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(componentName: ComponentName,
                                                      mClient: CustomTabsClient) {
                mClient.warmup(0L)
                client = mClient
                if (!hasOpened) {
                    openUrl(urlToOpen)
                }
            }

            override fun onServiceDisconnected(name: ComponentName) {
                Timber.d("custom tabs service disconnected")
                client = null
            }
        }
        // On a failed bind the connection is dropped, so unbindCustomTabsService skips
        // unbindService in onDestroy.
        if (!CustomTabsClient.bindCustomTabsService(this, packageNameToBind, connection)) {
            connection = null
            finishWithResult(RESULT_CODE_BROWSER_NOT_READY)
        }
    }

    private fun unbindCustomTabsService() {
        if (connection == null) {
            return
        }
        unbindService(connection!!)
        client = null
        customTabsSession = null
    }


    /**
     * Creates and caches one session per connected client. With no client the cache is cleared and
     * null is returned, which openUrl reports as RESULT_CODE_BROWSER_NOT_READY.
     */
    private fun getSession(): CustomTabsSession? {
        if (client == null) {
            customTabsSession = null
        } else if (customTabsSession == null) {
            customTabsSession = client!!.newSession(null)
        }
        return customTabsSession
    }

    private fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    private fun finishWithIntent(intent: Intent) {
        //finish with the URL that CCT redirected client to
        setResult(RESULT_CODE_DONE, intent)
        finish()
    }

    companion object {
        val DEFAULT_RETURN_URL = "vistacinema://webpayment/callback"
        /**
         * Codes count up from RESULT_FIRST_USER (1): DONE 1, BROWSER_NOT_READY 2, URL_CANT_OPEN 3,
         * INTERRUPTED 4, so none clashes with RESULT_OK or RESULT_CANCELED.
         */
        internal val RESULT_CODE_DONE = RESULT_FIRST_USER
        internal val RESULT_CODE_BROWSER_NOT_READY = RESULT_FIRST_USER + 1
        internal val RESULT_CODE_URL_CANT_OPEN = RESULT_FIRST_USER + 2
        internal val RESULT_CODE_INTERRUPTED = RESULT_FIRST_USER + 3

        internal val KEY_URL = "URL"
        internal val STATE_HAS_OPENED = "state-has-opened"
        internal val STATE_NEW_INTENT_RECEIVED = "state-new-intent-received"

        fun open(fragment: Fragment, requestCode: Int, url: String) {
            val intent = Intent(fragment.context, WebPaymentActivity::class.java)
            intent.putExtra(KEY_URL, url)
            fragment.startActivityForResult(intent, requestCode)
        }

        /**
         * Throws for codes Result does not know, such as RESULT_OK (-1).
         */
        fun createResult(resultCode: Int, intent: Intent?): Result {
            return Result(resultCode, intent)
        }
    }
}
