package dk.tv2.android.core.ui.podcastlist.podcast

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.editorial.domain.repository.podcast.PodcastRepository
import dk.tv2.android.core.editorial.ui.podcastlist.CorePodcastBridge
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * One podcast's page: what the arguments say about it at once, then its episodes from the service,
 * each showing its playing state when it is the player's current episode.
 */
@HiltViewModel
class CorePodcastViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val podcastBridge: CorePodcastBridge,
    appEnvironment: AppEnvironment,
    private val podcastRepository: PodcastRepository,
) : ViewModel() {

    private val args: CorePodcastArgs = checkNotNull(savedStateHandle[CorePodcastArgs.KEY_ARGS])

    private val _state = MutableStateFlow(
        CorePodcastState(
            appEnvironment = appEnvironment,
            description = args.podcastTagLine,
            imageUrl = args.podcastImage,
            onEvent = ::onEvent,
            onEventHandled = ::onEventHandled,
            referenceId = args.podcastRefId,
            title = args.title,
        ),
    )
    val state: StateFlow<CorePodcastState> = _state.asStateFlow()

    init {
        loadPodcast()
        viewModelScope.launch {
            podcastBridge.state.collect { bridgeState ->
                _state.update { it.copy(currentEpisode = bridgeState.currentEpisode) }
            }
        }
    }

    /**
     * Fields the arguments left blank, as when the page is opened from an episode, are taken from
     * the fetched podcast.
     */
    private fun loadPodcast() = viewModelScope.launch {
        val podcast = podcastRepository.getPodcast(args.podcastRefId) ?: return@launch
        _state.update {
            it.copy(
                podcast = podcast,
                title = it.title.ifBlank { podcast.title },
                description = it.description.ifBlank { podcast.description },
                imageUrl = it.imageUrl.ifBlank { podcast.imageURL },
            )
        }
    }

    private fun onEvent(event: CorePodcastState.Event) {
        _state.update { it.copy(event = event) }
    }

    private fun onEventHandled() {
        _state.update { it.copy(event = null) }
    }
}
