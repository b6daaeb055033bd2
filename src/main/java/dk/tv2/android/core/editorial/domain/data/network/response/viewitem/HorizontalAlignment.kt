package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import androidx.compose.ui.Alignment

enum class HorizontalAlignment {
    LEFT,
    CENTER,
    RIGHT;

    /** Where a box places its content for this alignment, vertically centred. */
    val contentAlignment: Alignment
        get() = when (this) {
            LEFT -> Alignment.CenterStart
            CENTER -> Alignment.Center
            RIGHT -> Alignment.CenterEnd
        }
}
