package dk.tv2.android.core.editorial.ui.article.util.font

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.FontSize

/**
 * The text size of a headline for the size the editorial service gives it.
 */
fun getHeadlineFontSize(fontSize: FontSize): TextUnit = when (fontSize) {
    FontSize.XXSMALL -> 12.sp
    FontSize.XSMALL -> 14.sp
    FontSize.SMALL -> 16.sp
    FontSize.MEDIUM -> 18.sp
    FontSize.LARGE -> 22.sp
    FontSize.XLARGE -> 28.sp
}

/**
 * The line height going with [getHeadlineFontSize]: a little over 1.2 times the size, rounded to
 * whole sp.
 */
fun getHeadlineLineHeight(fontSize: FontSize): TextUnit = when (fontSize) {
    FontSize.XXSMALL -> 16.sp
    FontSize.XSMALL -> 18.sp
    FontSize.SMALL -> 20.sp
    FontSize.MEDIUM -> 22.sp
    FontSize.LARGE -> 26.sp
    FontSize.XLARGE -> 32.sp
}
