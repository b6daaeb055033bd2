/*
 * Loads one teaser deck and exposes it as observable state. Creation starts the load at once in
 * viewModelScope, writing the result into a private MutableStateFlow that callers read as a
 * read-only StateFlow. Hilt supplies the repository, while the assisted factory passes the
 * per-deck arguments.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews.teaserdeck

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel

import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialTeaserDeck
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LabelDisplayMode
import dk.tv2.android.core.editorial.domain.repository.teasers.TeaserRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Dagger needs the two string parameters told apart by their assisted identifiers, since String
 * and String? count as the same type, so the factory must use the same names.
 */
@HiltViewModel(assistedFactory = TeaserDeckViewModel.Companion.TeaserDeckViewModelFactory::class)
class TeaserDeckViewModel @AssistedInject constructor(
    private val teaserRepository: TeaserRepository,
    @Assisted("urn") val urn: String,
    @Assisted val labelDisplayMode: LabelDisplayMode,
    @Assisted("teaserStyle") val teaserStyle: String?,
    @Assisted val maxCount: Int,
) : ViewModel() {
    private val _state = MutableStateFlow(TeaserDeckState())
    val state: StateFlow<TeaserDeckState> = _state.asStateFlow()

    init {
        onCreated()
    }

    private fun onCreated() {
        viewModelScope.launch {
            val content =
                teaserRepository.getTeaserDeck(urn, labelDisplayMode, teaserStyle, maxCount)

            // Becomes null when the repository returns null, when views is null or empty, or when
            // its first item is not an EditorialTeaserDeck.
            _state.update { it.copy(teaserDeck = content?.views?.firstOrNull() as? EditorialTeaserDeck) }
        }
    }

    companion object {
        @AssistedFactory
        interface TeaserDeckViewModelFactory {
            fun create(
                @Assisted("urn") urn: String,
                labelDisplayMode: LabelDisplayMode,
                @Assisted("teaserStyle") teaserStyle: String?,
                maxCount: Int,
            ): TeaserDeckViewModel
        }
    }
}
