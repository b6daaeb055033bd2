/*
 * Drives a screen where a URL can be typed or pasted and then opened. A single state flow carries
 * both the text field value and the callbacks bound to this ViewModel's private handlers. Typing,
 * pasting and clearing rewrite only the search text in that state. Opening a URL resolves it
 * through the repository and passes the result to the bridge.
 */
package dk.tv2.nyhedscenter.sectionlist.developer

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.tv2.android.core.editorial.domain.repository.resolve.ResolveRepository
import dk.tv2.android.core.editorial.ui.resolver.CoreResolveBridge
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SectionDeveloperViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val resolveBridge: CoreResolveBridge,
    private val resolveRepository: ResolveRepository
) : ViewModel() {

    /**
     * The callbacks are bound function references, so the UI can reach the private handlers only
     * through the state it collects.
     */
    private val _state = MutableStateFlow(
        SectionDeveloperState(
            onClearTextField = ::onClearTextField,
            onOpenUrlClick = ::onOpenUrlClick,
            onPasteClick = ::onPasteClick,
            onTextValueChange = ::onTextValueChange
        )
    )
    val state: StateFlow<SectionDeveloperState> = _state.asStateFlow()

    /**
     * Runs in viewModelScope, so a resolve still in progress is cancelled when the ViewModel is
     * cleared; each click launches its own coroutine.
     */
    private fun onOpenUrlClick(url: String) {
        viewModelScope.launch {
            val resolveResult = resolveRepository.handleLink(url)
            resolveBridge.handleLink(resolveResult, url)
        }
    }

    private fun onTextValueChange(text: TextFieldValue) {
        _state.update { oldState ->
            oldState.copy(
                searchText = text
            )
        }
    }

    /**
     * A null clipboard value is ignored. The pasted text is always appended at the end, whatever
     * the cursor position, and the cursor moves to the end: "abc" plus "de" gives "abcde" with the
     * cursor at 5.
     */
    private fun onPasteClick(annotatedText: AnnotatedString?) {
        annotatedText?.text?.let { text ->
            val newText = _state.value.searchText.text + text
            onTextValueChange(
                _state.value.searchText.copy(
                    text = newText, selection = TextRange(newText.length)
                )
            )
        }
    }

    /**
     * Only the text is emptied; the other fields of the existing value are carried over by copy.
     */
    private fun onClearTextField(): Unit = _state.update { oldState ->
        oldState.copy(
            searchText = oldState.searchText.copy(
                text = ""
            )
        )
    }
}
