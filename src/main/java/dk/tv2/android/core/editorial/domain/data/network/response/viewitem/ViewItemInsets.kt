/*
 * Holds a group's padding as plain integer dp values and converts it to Compose PaddingValues,
 * where a missing insets object counts as zero on every side.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/**
 * Padding around a group of view items, in dp.
 */
data class ViewItemInsets(
    val top: Int = 0,
    val bottom: Int = 0,
    val start: Int = 0,
    val end: Int = 0,
) {
    companion object {
        /**
         * A null insets gives 0.dp on all four sides; ViewItemInsets(top = 8) gives 8.dp on top
         * and 0.dp elsewhere.
         */
        fun toPaddingValues(insets: ViewItemInsets?): PaddingValues =
            PaddingValues(
                start = (insets?.start ?: 0).dp,
                top = (insets?.top ?: 0).dp,
                end = (insets?.end ?: 0).dp,
                bottom = (insets?.bottom ?: 0).dp,
            )
    }
}
