package dk.tv2.android.core.sharedsport.ui.resolver

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import javax.inject.Inject

/**
 * Bridges sport navigation events (opening a tournament or a tournament list) to whoever observes [state].
 */
class SportResolveBridge @Inject constructor() {

    private val _state: MutableStateFlow<SportResolveBridgeState> =
        MutableStateFlow(SportResolveBridgeState())

    val state: StateFlow<SportResolveBridgeState> = _state.asStateFlow()

    /**
     * Clears the pending event only if it is the one passed in.
     */
    fun onEventHandled(event: SportResolveBridgeState.SportEvent) {
        _state.update {
            if (it.event == event) it.copy(event = null) else it
        }
    }

    /**
     * A new event replaces any unhandled one. The same event twice in a row equals the current
     * state, so it is not emitted again.
     */
    fun onOpenTournament(urn: String) {
        _state.update {
            it.copy(event = SportResolveBridgeState.OpenTournamentEvent(urn = urn))
        }
    }

    fun onOpenTournamentList(urn: String) {
        _state.update {
            it.copy(event = SportResolveBridgeState.OpenTournamentList(urn = urn))
        }
    }

}
