/*
 * Persists the state machine's flow type, current state and visited path in private
 * SharedPreferences, storing enums by their ordinal. Each getter returns null, or an empty path,
 * when nothing has been saved. Writes use apply(), so they are committed asynchronously.
 */
package nz.co.garlerex.android.movie.abc.statemachine

import android.content.Context
import android.content.SharedPreferences
import com.google.inject.Inject
import java.util.LinkedList
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider

class StateMachineStorageImpl @Inject constructor(val contextProvider: IContextProvider) : StateMachineStorage {

    private lateinit var sharedPrefs: SharedPreferences

    override fun getStateMachineFlowType(): StateMachineFlowType? {
        // Integer.MIN_VALUE marks a missing entry, since no ordinal is negative.
        val flowTypeStorage = getPrefs().getInt(FLOW_TYPE_KEY, Integer.MIN_VALUE)
        // The stored ordinal indexes values() directly, so reordering the enum remaps saved data,
        // and an out-of-range value throws.
        return if (flowTypeStorage == Integer.MIN_VALUE) null else StateMachineFlowType.values()[flowTypeStorage]
    }

    override fun saveStateMachineFlowType(stateMachineFlowType: StateMachineFlowType) {
        getPrefs().edit().putInt(FLOW_TYPE_KEY, stateMachineFlowType.ordinal).apply()
    }

    override fun getCurrentState(): State? {
        val stateStorage = getPrefs().getInt(CURRENT_STATE_KEY, Integer.MIN_VALUE)
        return if (stateStorage == Integer.MIN_VALUE) null else State.values()[stateStorage]
    }

    override fun saveCurrentState(state: State) {
        getPrefs().edit().putInt(CURRENT_STATE_KEY, state.ordinal).apply()
    }

    override fun getSavedPath(): LinkedList<State> {
        val stateStorage = getPrefs().getStringSet(SAVED_PATH_KEY, setOf())!!
        return if (stateStorage.isEmpty()) {
            LinkedList()
        } else {
            // States come back in the string set's iteration order, which is not necessarily the
            // order they were saved in.
            LinkedList(
                    stateStorage.map { State.values()[it.toInt()] }
            )
        }
    }

    override fun savePath(path: LinkedList<State>) {
        // toSet() drops repeats, so a path with ordinals 2, 5, 2 is saved as {"2","5"}.
        getPrefs().edit().putStringSet(SAVED_PATH_KEY, path.map { it.ordinal.toString() }.toSet()).apply()
    }

    private fun getPrefs(): SharedPreferences {
        val context = contextProvider.applicationContext
        // The preferences are opened once and reused on later calls.
        if (!(::sharedPrefs.isInitialized)) {
            sharedPrefs = context.applicationContext.getSharedPreferences(NAME, Context.MODE_PRIVATE)
        }
        return sharedPrefs
    }

    companion object {
        const val NAME = "state_machine_storage_name"
        const val FLOW_TYPE_KEY = "state_machine_storage_flow_type_key"
        const val CURRENT_STATE_KEY = "state_machine_storage_current_state_key"
        const val SAVED_PATH_KEY = "state_machine_storage_saved_path_key"
    }
}
