/*
 * Loads every podcast once, when the view model is created, and builds from them one list of all
 * their episodes, newest first. The state also carries the episode the host reports through
 * onCurrentEpisodeUpdate. Clicks leave as one-off navigation events on a channel, not through the
 * state.
 */
package dk.tv2.android.core.ui.podcastlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.tv2.android.core.editorial.domain.entity.podcast.PodcastEpisode
import dk.tv2.android.core.editorial.domain.repository.podcast.PodcastRepository
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The podcast list: every podcast's cover and the latest episodes across them, loaded once.
 */
@HiltViewModel
class CorePodcastListViewModel @Inject constructor(
    private val podcastRepository: PodcastRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(CorePodcastListState())
    val state: StateFlow<CorePodcastListState> = _state.asStateFlow()

    /**
     * The buffered channel delivers each click once to one collector. trySend never suspends, and
     * when the buffer is full the event is dropped.
     */
    private val _navEvent = Channel<CorePodcastListNavEvent>(Channel.BUFFERED)
    val navEvent: Flow<CorePodcastListNavEvent> = _navEvent.receiveAsFlow()

    init {
        // Runs in the view model's scope, so the load is cancelled with the view model and is not
        // repeated on a configuration change.
        loadPodcasts()
    }

    private fun loadPodcasts() = viewModelScope.launch {
        val podcasts = podcastRepository.getPodcasts()
        _state.update {
            // Episodes of all podcasts are merged and sorted by date, latest first: dates 5 and 2
            // in one podcast and 4 in another give 5, 4, 2.
            it.copy(
                podcasts = podcasts,
                latestPodcastEpisodes = podcasts.flatMap { podcast -> podcast.episodes }.sortedByDescending { episode -> episode.date },
            )
        }
    }

    fun onAction(action: CorePodcastListAction) {
        when (action) {
            is CorePodcastListAction.OnPodcastCoverClick -> _navEvent.trySend(CorePodcastListNavEvent.OpenPodcast(action.podcast))
            is CorePodcastListAction.OnPodcastEpisodeClick -> _navEvent.trySend(CorePodcastListNavEvent.OpenEpisode(action.podcastEpisode))
        }
    }

    /**
     * The episode the player holds; its row shows its playing state.
     */
    fun onCurrentEpisodeUpdate(episode: PodcastEpisode) {
        _state.update { it.copy(currentEpisode = episode) }
    }
}
