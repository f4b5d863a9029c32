package nz.co.garlerex.android.movie.abc.utils

/** The barcode scanner could not be opened. */
class OpenBarcodeScanException : Exception()
