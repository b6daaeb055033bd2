package dk.tv2.android.core.ui.bottomnavigation

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * One tab of the bottom navigation bar: what it opens, its label and its icon.
 */
data class CoreBottomNavigationItem(
    val type: CoreBottomNavigationType,
    @StringRes val title: Int,
    val icon: ImageVector,
)
