/*
 * Holds the UI state for one election data widget and refreshes it from the election API while the
 * view model lives. The state starts from the item and click callback given to the assisted
 * factory, plus a party progress total derived from that item. From init, a ticker launched in
 * viewModelScope decrements a shared countdown on each tick, refetches the widget when the
 * countdown drops below zero, and publishes the countdown. onCleared cancels the ticker.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews.election.widget

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel

import dk.tv2.android.core.common.ticker.Ticker
import dk.tv2.android.core.editorial.domain.data.network.api.ElectionEditorialApi
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialElectionResultsWidget
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ElectionDataWidget

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel(assistedFactory = ElectionWidgetViewModel.Companion.ElectionWidgetViewModelFactory::class)
class ElectionWidgetViewModel @AssistedInject constructor(
	@Assisted item: ElectionDataWidget,
	@Assisted onCTAButtonClick: () -> Unit,
	private val electionEditorialApi: ElectionEditorialApi,
) : ViewModel() {
	companion object {
		/**
		 * Hilt builds the view model through this, passing the runtime item and callback while
		 * injecting the API.
		 */
		@AssistedFactory
		fun interface ElectionWidgetViewModelFactory {
			fun create(
				item: ElectionDataWidget,
				onCTAButtonClick: () -> Unit,
			): ElectionWidgetViewModel
		}
	}
	
	/**
	 * Starts at 60 and is reset to 60 after each refetch, so the first fetch runs on the 61st tick
	 * and then every 61 ticks.
	 */
	private var durationUntilUpdateInSeconds = 60
	private val ticker = Ticker()

	private val _state: MutableStateFlow<ElectionWidgetState> =
		MutableStateFlow(
			ElectionWidgetState(
				item = item,
				onCTAButtonClick = onCTAButtonClick,
				totalPartyProgress = calculateTotalPartyProgressPercentage(item),
			)
		)
	val state: StateFlow<ElectionWidgetState> = _state.asStateFlow()

	init {
		viewModelScope.launch {
			startWidgetUpdateTicker()
		}
	}

	override fun onCleared() {
		ticker.cancel()
		super.onCleared()
	}

	// Counts down once per second and refreshes the widget from the API when the countdown passes zero.
	private suspend fun startWidgetUpdateTicker() {
		ticker.start(interval = 1.seconds) {
			durationUntilUpdateInSeconds--

			if (durationUntilUpdateInSeconds < 0) {
				// Resetting before the fetch makes the value published below 60 rather than -1.
				durationUntilUpdateInSeconds = 60
				updateDataWidgetFromApi()
			}

			updateDurationUntilUpdateUiState()
		}
	}

	private fun updateDurationUntilUpdateUiState() {
		val coercedDurationUntilUpdateInSeconds =
			durationUntilUpdateInSeconds.coerceIn(0, 60)

		_state.update { currentState ->
			currentState.copy(durationUntilUpdateInWholeSeconds = coercedDurationUntilUpdateInSeconds)
		}
	}

	private suspend fun updateDataWidgetFromApi() {
		// Refetches by the id of the item currently in state. A thrown error is logged, and a
		// response that is not an ElectionDataWidget becomes null; either way the function returns
		// and the state is unchanged.
		val updatedWidgetDataItem =
			runCatching {
				(electionEditorialApi.getElectionDataWidgetViewItem(_state.value.item.id) as? ElectionDataWidget)
			}
				.onFailure {
					Timber.e(it)
				}
				.getOrNull()
				?: return

		// Item and progress total are replaced in one update so they stay consistent.
		_state.update { currentState ->
			currentState.copy(
				item = updatedWidgetDataItem,
				totalPartyProgress = calculateTotalPartyProgressPercentage(updatedWidgetDataItem),
			)
		}
	}

	/**
	 * Sums the party percentages as a Double, then clamps to 0..1: 0.45 + 0.30 gives 0.75, while
	 * 0.7 + 0.5 gives 1.2, which is clamped to 1.0. Other widget types get Float.MIN_VALUE.
	 */
	private fun calculateTotalPartyProgressPercentage(item: ElectionDataWidget): Float =
		when (item) {
			is EditorialElectionResultsWidget ->
				item
					.progressByParty
					.fold(initial = 0.0) { acc, electionResultsProgress ->
						acc + electionResultsProgress.percentage
					}.toFloat()
					.coerceIn(0f, 1f)

			else -> Float.MIN_VALUE
		}
}
