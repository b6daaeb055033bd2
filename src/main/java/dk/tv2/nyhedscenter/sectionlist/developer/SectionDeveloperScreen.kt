/*
 * Builds a developer screen where a URL is typed or pasted and then opened. SectionDeveloperScreen
 * takes the UI mode from an activity-scoped view model and the screen state from
 * SectionDeveloperViewModel, wraps them in the app theme and a Scaffold, and hands the state to
 * SectionDeveloperScreenContent. The content composables hold no state of their own. Every edit,
 * clear, paste and open action is passed back through callbacks carried on SectionDeveloperState,
 * so the view model decides what the field shows and whether it is in error. The text field and
 * the paste button are private helpers used only by the content.
 */
package dk.tv2.nyhedscenter.sectionlist.developer

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sebaslogen.resaca.hiltViewModelScoped
import dk.tv2.android.core.common.activity.findActivity
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.TV2NewsTheme
import dk.tv2.android.core.designsystem.custom.FontSizes
import dk.tv2.android.core.designsystem.custom.TV2AppTheme
import dk.tv2.android.core.designsystem.custom.toolbar.CenterTitleAppToolBar
import dk.tv2.android.core.designsystem.custom.tv2Regular
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Button
import dk.tv2.android.core.designsystem.widget.TV2ButtonSize
import dk.tv2.android.core.designsystem.widget.TV2ButtonStyle
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.designsystem.widget.UiModeNoSystemPreviews
import dk.tv2.android.core.login.ui.UiModeViewModel
import dk.tv2.nyhedscenter.R

@Composable
fun SectionDeveloperScreen(
    popBackStack: () -> Unit,
    // Shared with the hosting activity so the UI mode is the same across screens
    uiModeViewModel: UiModeViewModel = hiltViewModel(
        viewModelStoreOwner = LocalContext.current.findActivity() as ViewModelStoreOwner
    ),
    viewModel: SectionDeveloperViewModel = hiltViewModelScoped()
) {
   // The UI mode is collected with lifecycle awareness, so collection pauses while the screen is
   // below the started state. The screen state uses collectAsState, which keeps collecting for as
   // long as the composable is in composition.
   val uiMode by uiModeViewModel.uiMode.collectAsStateWithLifecycle()
   val uiState by viewModel.state.collectAsState()

    // The system back gesture and the toolbar back arrow both call popBackStack, so either one
    // leaves the screen the same way.
    BackHandler(onBack = popBackStack)
    TV2AppTheme(appIdentifier = AppIdentifier.NEWS, uiMode = uiMode) {
        Scaffold(
            topBar = {
                CenterTitleAppToolBar(
                    title = stringResource(R.string.core_section_developer_top_bar_title),
                    backNavigation = popBackStack,
                )
            },
            containerColor = MaterialTheme.TV2ColorScheme.background
        ) {
            // Only the top, start and end Scaffold paddings are applied to the Column. The bottom
            // padding value is not used here.
            Surface(
                color = MaterialTheme.TV2ColorScheme.background,
                content = {
                    Column(
                        modifier = Modifier
                            .padding(
                                top = it.calculateTopPadding(),
                                start = it.calculateStartPadding(LocalLayoutDirection.current),
                                end = it.calculateEndPadding(LocalLayoutDirection.current),
                            )
                            .background(MaterialTheme.TV2ColorScheme.background)
                    ) {
                        SectionDeveloperScreenContent(uiState)
                    }
                })
        }
    }
}

/**
 * Lays out a description, then a row holding the URL field, the paste button and the open button.
 * Its only input is the state object, whose fields and callbacks drive every element.
 */
@Composable
fun SectionDeveloperScreenContent(
   state: SectionDeveloperState,
   modifier: Modifier = Modifier,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(12.dp)
    ) {
        TV2Text(
            text = stringResource(R.string.core_section_developer_description),
            style = TV2TextStyle.Body(FontSize.Medium)
        )

        Row(modifier = Modifier
            .padding(top = 24.dp)
            .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The keyboard submit action and the open button both send the current text to
            // onOpenUrlClick, so the two paths give the same result. isValid is the inverse of
            // isError. capitalize is set to false to override the helper's default of word
            // capitalization, which suits URL input. weight(1f) gives the field whatever width
            // remains after the two buttons are measured.
            SectionDeveloperTextField(
                value = state.searchText,
                onValueChange = state.onTextValueChange,
                onSubmit = {
                    state.onOpenUrlClick(state.searchText.text)
                },
                onTrailingIconClick = state.onClearTextField,
                isValid = state.isError.not(),
                capitalize = false,
                modifier = Modifier.weight(1f),
            )

            // The callback receives the clipboard contents as read at click time; the state
            // decides what to do with that text.
            SectionDeveloperPasteButton(
                onClick = state.onPasteClick
            )

            TV2Button(text = stringResource(R.string.core_section_developer_open_button),
                style = TV2ButtonStyle.Primary,
                size = TV2ButtonSize.Small,
                onClick = {
                    state.onOpenUrlClick(state.searchText.text)
                })
        }

    }
}

/**
 * Wraps OutlinedTextField with the app's colors and font. Default arguments in Kotlin can refer to
 * earlier parameters, so the default colors are built from textColor, borderColor, errorColor,
 * cursorColor and placeholderColor. Changing one of those changes the field unless colors is
 * passed in explicitly. The container stays transparent in the focused, unfocused and error
 * states. The border switches to errorColor only while isError is true.
 */
@Composable
private fun SectionDeveloperTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onSubmit: () -> Unit,
    onTrailingIconClick: () -> Unit,
    isValid: Boolean,
    modifier: Modifier = Modifier,
    placeholder: String = stringResource(R.string.core_section_developer_placeholder),
    capitalize: Boolean = true,
    textColor: Color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
    borderColor: Color = MaterialTheme.TV2ColorScheme.neutral300,
    errorColor: Color = MaterialTheme.TV2ColorScheme.primaryRed,
    cursorColor: Color = MaterialTheme.TV2ColorScheme.primaryRed,
    placeholderColor: Color = MaterialTheme.TV2ColorScheme.neutralMidnight.copy(alpha = 0.5f),
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(
        focusedTextColor = textColor,
        unfocusedTextColor = textColor,
        errorTextColor = textColor,
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        errorContainerColor = Color.Transparent,
        cursorColor = cursorColor,
        focusedBorderColor = borderColor,
        unfocusedBorderColor = borderColor,
        disabledBorderColor = borderColor,
        errorBorderColor = errorColor,
        focusedPlaceholderColor = placeholderColor,
        unfocusedPlaceholderColor = placeholderColor,
        errorPlaceholderColor = placeholderColor,
    ),
    style: TextStyle = TextStyle(
        fontSize = FontSizes.small,
        fontFamily = tv2Regular,
    ),
) {
    // When capitalize is true the keyboard starts each word with a capital letter; when false it
    // uses no capitalization. Autocorrect is always off, so typed text is not rewritten.
    val keyboardOptions = KeyboardOptions(
        capitalization = if (capitalize) KeyboardCapitalization.Words else KeyboardCapitalization.None,
        autoCorrectEnabled = false
    )
    // Modifier.then(modifier) produces the same chain as the caller's modifier. The trailing close
    // icon calls onTrailingIconClick, and clearing the text is left to that callback. The
    // keyboard's Done action calls onSubmit. singleLine together with maxLines = 1 keeps the input
    // on one scrolling line.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.then(modifier),
        textStyle = style,
        placeholder = { Text(text = placeholder, style = style) },
        trailingIcon = { IconButton(onClick = onTrailingIconClick, content = {
            Icon(
                painter = painterResource(R.drawable.ic_close_small),
                contentDescription = stringResource(R.string.core_common_clear_textfield),
                tint = MaterialTheme.TV2ColorScheme.neutralMidnight,
                modifier = Modifier
            )
        }) },
        isError = !isValid,
        keyboardOptions = keyboardOptions,
        keyboardActions = KeyboardActions(
            onDone = { onSubmit() }),
        singleLine = true,
        maxLines = 1,
        shape = RectangleShape,
        colors = colors
    )
}

/**
 * A round icon button that reads the clipboard only when clicked, not during composition.
 * ClipboardManager.getText returns null when the clipboard holds no text, so the callback must
 * accept null.
 */
@Composable
private fun SectionDeveloperPasteButton(
    onClick: (AnnotatedString?) -> Unit,
    modifier: Modifier = Modifier,
) {
    val manager = LocalClipboardManager.current

    // clip comes before background so the fill is drawn inside the circle. The fixed 32 dp size is
    // applied before the caller's modifier, which is appended last.
    IconButton(
        onClick = { onClick(manager.getText()) },
        modifier = Modifier
            .clip(CircleShape)
            .background(MaterialTheme.TV2ColorScheme.neutralMidnight)
            .size(32.dp)
            .then(modifier),
        content = {
            Icon(
                painter = painterResource(R.drawable.ic_paste_text),
                tint = MaterialTheme.TV2ColorScheme.background,
                modifier = Modifier.padding(8.dp),
                contentDescription = stringResource(R.string.core_common_paste)
            )
        }
    )
}

/**
 * Shows the full screen, including its view model parameters, inside the news theme. The
 * Scaffold's inner paddings are not passed on to the screen.
 */
@Composable
@UiModeNoSystemPreviews
private fun Preview() {
    TV2NewsTheme {
        Scaffold { innerPaddings ->
            SectionDeveloperScreen(popBackStack = {})
        }
    }
}
