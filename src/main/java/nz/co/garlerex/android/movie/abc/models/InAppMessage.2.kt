package nz.co.garlerex.android.movie.abc.models

import nz.co.garlerex.android.movie.abc.feature.upgrades.Version

/**
 * A message without a version always counts as valid; otherwise its version must compare greater
 * than the given one.
 */
fun InAppMessage.isValidUpdateMessage(version: Version?) =
        (this.version?.compareTo(version) ?: 1) > 0
