/*
 * Holds ready-made button samples as composable lambdas inside one internal object, and each
 * sample calls TV2Button with fixed text, a style and the Medium size. These lambdas are object
 * properties, so each one is built once when the object is first accessed, and the same instance
 * is returned afterwards. Nothing renders until a caller invokes a lambda inside a composition,
 * and the samples share no state.
 */
package dk.tv2.android.core.designsystem.widget

import androidx.compose.runtime.Composable
import dk.tv2.android.core.designsystem.R

internal object ComposableSingletonsTV2ButtonKt {
    /**
     * Leaves out enabled, iconLeft and iconRight, so this sample shows TV2Button with whatever
     * defaults those parameters declare. Each variant below changes one of these settings.
     */
    val primaryButton: @Composable () -> Unit = {
        TV2Button(
            text = "Primary button",
            style = TV2ButtonStyle.Primary,
            size = TV2ButtonSize.Medium,
        )
    }

    /**
     * Takes the same arguments as primaryButton plus enabled = false, so the pair can be compared
     * side by side for the disabled look.
     */
    val primaryDisabledButton: @Composable () -> Unit = {
        TV2Button(
            text = "Primary disabled button",
            style = TV2ButtonStyle.Primary,
            size = TV2ButtonSize.Medium,
            enabled = false,
        )
    }

    val secondaryButton: @Composable () -> Unit = {
        TV2Button(
            text = "Secondary button",
            style = TV2ButtonStyle.Secondary,
            size = TV2ButtonSize.Medium,
        )
    }

    val secondaryDisabledButton: @Composable () -> Unit = {
        TV2Button(
            text = "Secondary disabled button",
            style = TV2ButtonStyle.Secondary,
            size = TV2ButtonSize.Medium,
            enabled = false,
        )
    }

    val tertiaryButton: @Composable () -> Unit = {
        TV2Button(
            text = "Primary button",
            style = TV2ButtonStyle.Tertiary,
            size = TV2ButtonSize.Medium,
        )
    }

    val tertiaryDisabledButton: @Composable () -> Unit = {
        TV2Button(
            text = "Primary button",
            style = TV2ButtonStyle.Tertiary,
            size = TV2ButtonSize.Medium,
            enabled = false,
        )
    }

    val newsBrandedButton: @Composable () -> Unit = {
        TV2Button(
            text = "News branded button",
            style = TV2ButtonStyle.Branded,
            size = TV2ButtonSize.Medium,
        )
    }
    val sportBrandedButton: @Composable () -> Unit = {
        TV2Button(
            text = "Sport branded button",
            style = TV2ButtonStyle.Branded,
            size = TV2ButtonSize.Medium,
        )
    }

    val weatherBrandedButton: @Composable () -> Unit = {
        TV2Button(
            text = "Weather branded button",
            style = TV2ButtonStyle.Branded,
            size = TV2ButtonSize.Medium,
        )
    }

    /**
     * Passes a drawable resource id, not a painter. The right-icon and both-icon samples below
     * reuse this same play icon id.
     */
    val buttonWithLeftIcon: @Composable () -> Unit = {
        TV2Button(
            text = "Button with left icon",
            style = TV2ButtonStyle.Primary,
            size = TV2ButtonSize.Medium,
            iconLeft = R.drawable.media3_icon_circular_play,
        )
    }

    val buttonWithRightIcon: @Composable () -> Unit = {
        TV2Button(
            text = "Button with right icon",
            style = TV2ButtonStyle.Primary,
            size = TV2ButtonSize.Medium,
            iconRight = R.drawable.media3_icon_circular_play,
        )
    }

    /**
     * Sets both icon slots to the same resource, which exercises the layout with an icon on each
     * side of the text.
     */
    val buttonWithBothIcons: @Composable () -> Unit = {
        TV2Button(
            text = "Button with both icons",
            style = TV2ButtonStyle.Primary,
            size = TV2ButtonSize.Medium,
            iconLeft = R.drawable.media3_icon_circular_play,
            iconRight = R.drawable.media3_icon_circular_play,
        )
    }
}
