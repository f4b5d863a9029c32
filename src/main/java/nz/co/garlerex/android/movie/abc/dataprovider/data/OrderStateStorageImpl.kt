/*
 * Keeps one film id in a private SharedPreferences file, which is opened through the injected
 * context provider on first use and reused afterwards. Reading gives null when nothing has been
 * saved.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data

import android.content.Context
import android.content.SharedPreferences
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider

internal class OrderStateStorageImpl @Inject constructor(val contextProvider: IContextProvider) : OrderStateStorage {

    override var filmId: String?
        get(){ return getPrefs().getString(FILM_ID_KEY, null) }
        set(filmId){
            // Assigning null is ignored, so the last saved id stays in place and cannot be cleared
            // through this property.
            if(filmId != null) {
                val prefs = getPrefs()
                // apply() updates the in-memory value at once and writes to disk in the
                // background.
                prefs.edit().putString(FILM_ID_KEY, filmId).apply()
            }
        }

    private lateinit var sharedPrefs: SharedPreferences

    private fun getPrefs(): SharedPreferences {
        val context = contextProvider.applicationContext

        // Opens the preferences file lazily, so the provider is asked for a context only on first
        // access.
        if (!::sharedPrefs.isInitialized) {
            sharedPrefs = context.applicationContext.getSharedPreferences(OrderStateStorageImpl.NAME, Context.MODE_PRIVATE)
        }

        return sharedPrefs
    }

    companion object {
        const val NAME = "order_state_storage_name"
        const val FILM_ID_KEY = "order_state_storage_film_id_key"
    }
}
