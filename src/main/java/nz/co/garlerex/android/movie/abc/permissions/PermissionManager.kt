/*
 * Contract for checking, explaining and requesting runtime permissions, with each method taking
 * one or more permission names.
 */
package nz.co.garlerex.android.movie.abc.permissions

import io.reactivex.Observable

interface PermissionManager {

    fun hasPermission(vararg permissions: String): Boolean

    fun shouldShowRequestRationale(vararg permissions: String): Boolean

    fun requestPermission(vararg permissions: String): Observable<Boolean>

}
