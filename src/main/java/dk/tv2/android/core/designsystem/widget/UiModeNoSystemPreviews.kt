package dk.tv2.android.core.designsystem.widget

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/** Previews a composable in light and in dark mode. */
@Preview(name = "Light", uiMode = Configuration.UI_MODE_NIGHT_NO, showBackground = true)
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true)
annotation class UiModeNoSystemPreviews
