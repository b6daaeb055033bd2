package dk.tv2.android.core.ui.navigation

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Activity-scoped channel from the screens to the host: a screen posts an event, the host routes it
 * and marks it handled.
 */
@HiltViewModel
class CoreNavigationViewModel @Inject constructor() : ViewModel() {
    private val _state = MutableStateFlow(CoreNavigationState())
    val state: StateFlow<CoreNavigationState> = _state.asStateFlow()

    fun onEvent(event: CoreNavigationState.Event) {
        _state.update { it.copy(event = event) }
    }

    /**
     * Clears the event only if no newer one has been posted in the meantime.
     */
    fun onEventHandled(event: CoreNavigationState.Event?) {
        _state.update { if (it.event == event) it.copy(event = null) else it }
    }
}
