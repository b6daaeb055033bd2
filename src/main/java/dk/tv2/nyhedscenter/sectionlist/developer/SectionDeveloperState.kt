/*
 * Holds the screen's state: the current text field value, error and loading flags, and the
 * callbacks the UI invokes for its actions.
 */
package dk.tv2.nyhedscenter.sectionlist.developer

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue

/**
 * The four callbacks have no defaults, so whoever creates the state must supply them.
 */
data class SectionDeveloperState(
    val onClearTextField: () -> Unit,
    val onOpenUrlClick: (String) -> Unit,
    val onPasteClick: (AnnotatedString?) -> Unit,
    val onTextValueChange: (TextFieldValue) -> Unit,
    val isError: Boolean = false,
    val isLoading: Boolean = false,
    val searchText: TextFieldValue = TextFieldValue(""),
)
