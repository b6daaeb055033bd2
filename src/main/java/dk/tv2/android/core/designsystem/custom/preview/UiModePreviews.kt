package dk.tv2.android.core.designsystem.custom.preview

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/** Previews a composable with the system in light mode, in dark mode, and with no mode set. */
@Preview(name = "Light", uiMode = Configuration.UI_MODE_NIGHT_NO, showBackground = true)
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true)
@Preview(name = "System", uiMode = Configuration.UI_MODE_NIGHT_UNDEFINED, showBackground = true)
annotation class UiModePreviews
