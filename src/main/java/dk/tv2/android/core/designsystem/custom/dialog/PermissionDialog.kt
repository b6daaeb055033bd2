/*
 * Asks the user to open settings to grant a permission, in a Material3 AlertDialog styled with TV2
 * text styles and the palette background. The caller supplies the title and body and decides what
 * each button does.
 */
package dk.tv2.android.core.designsystem.custom.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dk.tv2.android.core.designsystem.R
import dk.tv2.android.core.designsystem.tv2ColorScheme
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle

/**
 * Explains why a permission is needed: confirming leads to the app's settings (onConfirm),
 * cancelling or tapping outside calls onDismiss.
 */
@Composable
fun PermissionDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    title: String,
    text: String,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                // The confirm label is always the settings string, whatever the caller's onConfirm
                // does.
                TV2Text(text = stringResource(R.string.settings), style = TV2TextStyle.Navigation.M)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                // onDismiss is used both by this button and by onDismissRequest, so cancelling and
                // tapping outside give the same result.
                TV2Text(text = stringResource(R.string.settings_logout_cancel), style = TV2TextStyle.Navigation.M)
            }
        },
        title = { TV2Text(text = title, style = TV2TextStyle.Heading.S) },
        text = { TV2Text(text = text, style = TV2TextStyle.Body.BodyTextS) },
        containerColor = MaterialTheme.tv2ColorScheme.background,
    )
}
