/*
 * Keeps an ElectionCountdownState whose durationLeft is recomputed from the system clock once a
 * second. A Ticker started in init does the ticking, and onCleared cancels it. The CTA callback
 * and the display texts come from the assisted content and pass through unchanged. The first
 * duration is computed at construction, so the state is filled before the first tick.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews.election.countdown

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.tv2.android.core.common.ticker.Ticker
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialCountdownItem
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Counts down to the item's date (epoch milliseconds), once a second, for the election countdown.
 */
@HiltViewModel(assistedFactory = ElectionCountdownViewModel.Companion.ElectionCountdownViewModelFactory::class)
class ElectionCountdownViewModel @AssistedInject constructor(
    @Assisted private val content: EditorialCountdownItem,
    @Assisted onCTAButtonClick: () -> Unit,
) : ViewModel() {

    /**
     * Each view model owns one ticker, and onCleared cancels it.
     */
    private val ticker = Ticker()

    private val _state = MutableStateFlow(
        ElectionCountdownState(
            backgroundColor = content.backgroundColor,
            buttonTitle = content.buttonTitle,
            durationLeft = durationLeft(),
            headline = content.headline,
            onCTAButtonClick = onCTAButtonClick,
        )
    )
    val state: StateFlow<ElectionCountdownState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // Each tick recomputes from the clock instead of counting down, so a late tick does
            // not build up drift; once content.date has passed, every tick yields zero.
            ticker.start(period = 1.seconds) {
                _state.update { it.copy(durationLeft = durationLeft()) }
            }
        }
    }

    override fun onCleared() {
        ticker.cancel()
        super.onCleared()
    }

    /**
     * For example, 90,061,000 ms to go is 90,061 s, which gives days 1, hours 1, minutes 1 and
     * seconds 1.
     */
    private fun durationLeft() = CountdownDuration.until(content.date, System.currentTimeMillis())

    companion object {
        @AssistedFactory
        interface ElectionCountdownViewModelFactory {
            fun create(content: EditorialCountdownItem, onCTAButtonClick: () -> Unit): ElectionCountdownViewModel
        }
    }
}
