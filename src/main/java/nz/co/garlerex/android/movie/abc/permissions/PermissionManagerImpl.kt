/*
 * Implements the permission contract against the activity returned by the context provider. It
 * uses RxPermissions for checks and requests, and ActivityCompat for rationale. The activity
 * context is cast to Activity on every call, so that cast throws if the context is not an
 * Activity.
 */
package nz.co.garlerex.android.movie.abc.permissions

import android.app.Activity
import android.support.v4.app.ActivityCompat
import com.google.inject.Inject
import com.tbruyelle.rxpermissions.RxPermissions
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider
import io.reactivex.Observable

class PermissionManagerImpl @Inject constructor(
        private val contextProvider: IContextProvider
) : PermissionManager {

    // True only when every one of the given permissions is granted
    override fun hasPermission(vararg permissions:String): Boolean
            = getRxPermissions().run {
                // When no permissions are passed, any() is false, so the result is true.
                !permissions.any { permission ->
                    !isGranted(permission)
                }
            }


    /**
     * True if at least one permission needs a rationale shown; false for an empty list.
     */
    override fun shouldShowRequestRationale(vararg permissions: String): Boolean
            = (contextProvider.activityContext as Activity).let { activity ->
                permissions.any { permission ->
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
                }
            }

    override fun requestPermission(vararg permissions: String): Observable<Boolean>
            = getRxPermissions().request(*permissions)

    /**
     * A new RxPermissions is built on each call, bound to the current activity.
     */
    private fun getRxPermissions()
            = RxPermissions(contextProvider.activityContext as Activity)



}
