/*
 * Exception that carries an arbitrary failure object in failObj, with no message or cause of its
 * own.
 */
package nz.co.garlerex.android.movie.abc.utils

class PromiseFailException(val failObj: Any) : Exception()
