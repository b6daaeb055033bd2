package dk.tv2.android.core.ui.mypage.notification

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.ui.R

/**
 * Tells the user that choosing push topics goes with the notification permission; confirming goes
 * on to the topics, which ask for it.
 */
@Composable
fun CoreNotificationPermissionDialog(
    isShown: Boolean,
    onConfirmClick: () -> Unit,
    onDismissClick: () -> Unit,
) {
    if (!isShown) return
    AlertDialog(
        onDismissRequest = onDismissClick,
        confirmButton = {
            TextButton(onClick = onConfirmClick) {
                TV2Text(text = stringResource(R.string.my_page_notification_permission_confirm), style = TV2TextStyle.Navigation.M)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismissClick) {
                TV2Text(text = stringResource(R.string.settings_logout_cancel), style = TV2TextStyle.Navigation.M)
            }
        },
        title = { TV2Text(text = stringResource(R.string.my_page_notification_permission_title), style = TV2TextStyle.Heading.S) },
        text = { TV2Text(text = stringResource(R.string.my_page_notification_permission_text), style = TV2TextStyle.Body.BodyTextS) },
        containerColor = MaterialTheme.TV2ColorScheme.background,
    )
}
