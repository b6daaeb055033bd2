/*
 * Defines four button size presets, Large down to XSmall, each bundling a height, two horizontal
 * padding values, a font size, an icon size and the gap between icon and text. Because the class
 * is sealed, a when over TV2ButtonSize can cover every size without an else branch.
 */
package dk.tv2.android.core.designsystem.widget

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

sealed class TV2ButtonSize(
    val height: Dp,
    val paddingWithoutIcon: Dp,
    val paddingWithIcon: Dp,
    val fontSize: TextUnit,
    val iconSize: Dp,
    val iconSpace: Dp,
) {
    data object Large : TV2ButtonSize(
        height = 48.dp,
        paddingWithoutIcon = 32.dp,
        paddingWithIcon = 24.dp,
        fontSize = 18.sp,
        iconSize = 24.dp,
        iconSpace = 8.dp,
    )

    data object Medium : TV2ButtonSize(
        height = 40.dp,
        paddingWithoutIcon = 24.dp,
        paddingWithIcon = 16.dp,
        fontSize = 16.sp,
        iconSize = 20.dp,
        iconSpace = 8.dp,
    )

    data object Small : TV2ButtonSize(
        height = 32.dp,
        paddingWithoutIcon = 16.dp,
        paddingWithIcon = 10.dp,
        fontSize = 14.sp,
        iconSize = 18.dp,
        iconSpace = 8.dp,
    )

    /**
     * XSmall is the only preset whose icon gap drops from 8dp to 6dp.
     */
    data object XSmall : TV2ButtonSize(
        height = 28.dp,
        paddingWithoutIcon = 14.dp,
        paddingWithIcon = 10.dp,
        fontSize = 12.sp,
        iconSize = 16.dp,
        iconSpace = 6.dp,
    )
}
