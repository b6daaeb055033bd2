package dk.tv2.android.core.common.string

import android.text.TextPaint
import android.text.style.URLSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * A link span drawn without underline, in textColor when given, else in the theme's link colour.
 */
class URLSpanNoUnderline(url: String?, private val textColor: Color? = null) : URLSpan(url) {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        textColor?.let { ds.color = it.toArgb() }
    }
}
