package dk.tv2.android.core.designsystem.widget

import androidx.compose.material3.ButtonColors
import androidx.compose.ui.graphics.Color

/** The colour set of a TV2Button; Custom brings its own. */
sealed class TV2ButtonStyle {
    data object Primary : TV2ButtonStyle()
    data object Secondary : TV2ButtonStyle()
    data object Tertiary : TV2ButtonStyle()

    /** The primary colour of the current brand theme with white text. */
    data object Branded : TV2ButtonStyle()

    data class Custom(
        val buttonColors: ButtonColors,
        val textColor: Color,
    ) : TV2ButtonStyle()
}

/** Ripple colour and alpha of a button style; bounded keeps the ripple inside the button. */
internal data class RippleValues(
    val color: Color,
    val alpha: Float,
    val bounded: Boolean,
)
