package dk.tv2.android.core.sharedsport.ui.upcoming

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.tv2.android.core.sharedsport.domain.entity.upcomingmatches.UpcomingMatch
import dk.tv2.android.core.sharedsport.domain.network.api.UpcomingMatchesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The upcoming matches of one banner ([urn]), with each match's reminder switch and the state of
 * the notification-permission dialog.
 */
@HiltViewModel(assistedFactory = UpcomingMatchesViewModelFactory::class)
class UpcomingMatchesViewModel @AssistedInject constructor(
    @Assisted private val urn: String,
    private val upcomingMatchesApi: UpcomingMatchesApi,
) : ViewModel() {

    private val _events = MutableStateFlow<List<UpcomingMatch>>(emptyList())
    val events: StateFlow<List<UpcomingMatch>> = _events.asStateFlow()

    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _showPermissionDialog = MutableStateFlow(false)
    val showPermissionDialog: StateFlow<Boolean> = _showPermissionDialog.asStateFlow()

    init {
        viewModelScope.launch {
            try {
                _events.value = upcomingMatchesApi.getUpcomingMatches().events
            } catch (e: Exception) {
                Timber.e(e, "Upcoming matches for $urn")
            }
            _isLoading.value = false
        }
    }

    fun changeDialogVisibility(isVisible: Boolean) {
        _showPermissionDialog.value = isVisible
    }

    /**
     * [isEnabled] is the reminder state the user saw when tapping, so the reminder of every match
     * with [pushTag] is switched to the opposite.
     */
    fun setEventNotification(pushTag: String?, isEnabled: Boolean) {
        if (pushTag == null) return
        _events.update { events ->
            events.map { if (it.pushTag == pushTag) it.copy(isReminderEnabled = !isEnabled) else it }
        }
    }

    /**
     * The page width in dp: a lone match fills the row (less the pager's 12 dp sides); with more,
     * pages are at most 280 dp wide so the next one peeks in.
     */
    fun getItemWidth(screenWidthDp: Int, eventCount: Int): Int {
        val rowWidth = screenWidthDp - 24
        return if (eventCount <= 1) rowWidth else minOf(280, rowWidth - 40)
    }
}
