/*
 * Draws a Material 3 modal bottom sheet on the theme's background colour, holding a full-width
 * column of a heading, a body text and one full-width button in the news brand colour. Both
 * callbacks are passed straight through: the button calls onButtonClick, and a dismiss request
 * from the sheet calls onDismiss. The sheet keeps no shown or hidden state of its own, so a caller
 * hides it only by no longer composing it.
 */
package dk.tv2.android.core.ui.login.darkmode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle

/**
 * The body both dark-mode sheets share: a title, a text and one button; swiping the sheet away
 * dismisses it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LoginDarkModeBottomSheet(
    title: String,
    text: String,
    buttonText: String,
    onButtonClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = MaterialTheme.TV2ColorScheme.background,
    ) {
        // The 24 dp padding is applied first and the navigation-bar inset is added inside it, so
        // the button stays clear of the system navigation bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The title and text are shown as given, so callers pass already resolved strings.
            TV2Text(text = title, style = TV2TextStyle.Heading.S)
            TV2Text(text = text, style = TV2TextStyle.Body.BodyTextS)
            // Only the container colour is overridden here; the label's colour is set on the text
            // itself below.
            Button(
                onClick = onButtonClick,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.TV2ColorScheme.brandNewsPrimary),
            ) {
                // neutral100 is set explicitly so the label contrasts with the brand-coloured
                // button in either ui mode.
                TV2Text(text = buttonText, style = TV2TextStyle.Navigation.M, color = MaterialTheme.TV2ColorScheme.neutral100)
            }
        }
    }
}
