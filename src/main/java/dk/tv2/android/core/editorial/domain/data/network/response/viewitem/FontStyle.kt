package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import androidx.compose.ui.text.font.FontFamily
import dk.tv2.android.core.designsystem.custom.tv2Bold
import dk.tv2.android.core.designsystem.custom.tv2Medium
import dk.tv2.android.core.designsystem.custom.tv2Regular

/**
 * The weight of a headline as the editorial service gives it.
 */
enum class FontStyle {
    REGULAR,
    MEDIUM,
    BOLD,
}

/**
 * The font family of a style; no style gives the bold one.
 */
fun FontStyle?.getFont(): FontFamily = when (this) {
    FontStyle.REGULAR -> tv2Regular
    FontStyle.MEDIUM -> tv2Medium
    FontStyle.BOLD, null -> tv2Bold
}

@JvmName("getFontOf")
fun getFont(fontStyle: FontStyle?): FontFamily = fontStyle.getFont()
