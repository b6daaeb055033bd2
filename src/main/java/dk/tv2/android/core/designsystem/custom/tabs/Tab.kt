package dk.tv2.android.core.designsystem.custom.tabs

import androidx.compose.runtime.Composable

/** One tab of a TabsView: its title and the screen shown when it is selected. */
data class Tab(
    val title: String,
    val screen: @Composable () -> Unit,
)
