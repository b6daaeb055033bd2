/*
 * Collects text samples as composable lambdas in one internal object, and each sample renders
 * TV2Text with a fixed string, a TV2TextStyle variant and a background modifier. The two hello
 * samples keep the text and style fixed and vary only the FontSize. The lorem samples keep the
 * text and FontSize.Medium fixed and vary only the style class, so each group isolates one
 * setting. The lambdas are created once with the object, but the theme colour is read each time
 * one of them runs in a composition.
 */
package dk.tv2.android.core.designsystem.widget

import androidx.compose.foundation.background
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dk.tv2.android.core.designsystem.TV2ColorScheme

internal object ComposableSingletonsTV2TextKt {
    /**
     * MaterialTheme.TV2ColorScheme is read inside the lambda body, so the background uses the
     * colour the scheme yields when this sample is composed, not when the object was initialised.
     */
    val helloHeadingMedium: @Composable () -> Unit = {
        TV2Text(
            text = "Hello TV 2",
            style = TV2TextStyle.Heading(FontSize.Medium),
            modifier =
                Modifier.background(
                    MaterialTheme.TV2ColorScheme.background,
                ),
        )
    }

    /**
     * Identical to helloHeadingMedium except for FontSize.LargeX, so the size step is the only
     * difference between the two.
     */
    val helloHeadingLargeX: @Composable () -> Unit = {
        TV2Text(
            text = "Hello TV 2",
            style = TV2TextStyle.Heading(FontSize.LargeX),
            modifier =
                Modifier.background(
                    MaterialTheme.TV2ColorScheme.background,
                ),
        )
    }

    /**
     * The long text is built with + across several lines. Every piece ends with a space except the
     * one ending in suscipit, and the piece after it starts with one, so the joins read "elit. A",
     * "hic id", "perferendis perspiciatis" and "suscipit veniam!". Keep exactly one space at every
     * join when editing, or words will run together.
     */
    val loremHeading: @Composable () -> Unit = {
        TV2Text(
            text = "Lorem ipsum dolor sit amet, consectetur adipisicing elit. " +
                "A aliquid, amet, culpa dolores ducimus ea eaque eius eligendi enim hic " +
                "id iste laboriosam magnam minima nam neque odit officiis optio perferendis " +
                "perspiciatis porro, possimus quas quasi quia quis quo rerum sapiente sequi suscipit" +
                " veniam! Eligendi esse fugiat maxime minus sequi!",
            style = TV2TextStyle.Heading(FontSize.Medium),
            modifier =
                Modifier.background(
                    MaterialTheme.TV2ColorScheme.background,
                ),
        )
    }

    /**
     * Uses the same string, FontSize.Medium and modifier as loremHeading, so any visual difference
     * comes from TV2TextStyle.Body alone.
     */
    val loremBody: @Composable () -> Unit = {
        TV2Text(
            text = "Lorem ipsum dolor sit amet, consectetur adipisicing elit. " +
                "A aliquid, amet, culpa dolores ducimus ea eaque eius eligendi enim hic " +
                "id iste laboriosam magnam minima nam neque odit officiis optio perferendis " +
                "perspiciatis porro, possimus quas quasi quia quis quo rerum sapiente sequi suscipit" +
                " veniam! Eligendi esse fugiat maxime minus sequi!",
            style = TV2TextStyle.Body(FontSize.Medium),
            modifier =
                Modifier.background(
                    MaterialTheme.TV2ColorScheme.background,
                ),
        )
    }

    /**
     * Repeats the same paragraph instead of sharing it, so a wording change must be made in all
     * six lorem samples to keep them comparable.
     */
    val loremCompact: @Composable () -> Unit = {
        TV2Text(
            text = "Lorem ipsum dolor sit amet, consectetur adipisicing elit. " +
                "A aliquid, amet, culpa dolores ducimus ea eaque eius eligendi enim hic " +
                "id iste laboriosam magnam minima nam neque odit officiis optio perferendis " +
                "perspiciatis porro, possimus quas quasi quia quis quo rerum sapiente sequi suscipit" +
                " veniam! Eligendi esse fugiat maxime minus sequi!",
            style = TV2TextStyle.Compact(FontSize.Medium),
            modifier =
                Modifier.background(
                    MaterialTheme.TV2ColorScheme.background,
                ),
        )
    }

    val loremMarker: @Composable () -> Unit = {
        TV2Text(
            text = "Lorem ipsum dolor sit amet, consectetur adipisicing elit. " +
                "A aliquid, amet, culpa dolores ducimus ea eaque eius eligendi enim hic " +
                "id iste laboriosam magnam minima nam neque odit officiis optio perferendis " +
                "perspiciatis porro, possimus quas quasi quia quis quo rerum sapiente sequi suscipit" +
                " veniam! Eligendi esse fugiat maxime minus sequi!",
            style = TV2TextStyle.Marker(FontSize.Medium),
            modifier =
                Modifier.background(
                    MaterialTheme.TV2ColorScheme.background,
                ),
        )
    }

    val loremNavigation: @Composable () -> Unit = {
        TV2Text(
            text = "Lorem ipsum dolor sit amet, consectetur adipisicing elit. " +
                "A aliquid, amet, culpa dolores ducimus ea eaque eius eligendi enim hic " +
                "id iste laboriosam magnam minima nam neque odit officiis optio perferendis " +
                "perspiciatis porro, possimus quas quasi quia quis quo rerum sapiente sequi suscipit" +
                " veniam! Eligendi esse fugiat maxime minus sequi!",
            style = TV2TextStyle.Navigation(FontSize.Medium),
            modifier =
                Modifier.background(
                    MaterialTheme.TV2ColorScheme.background,
                ),
        )
    }

    /**
     * LightParagraph is the last style variant. Like the others, it keeps the background modifier,
     * so the text sits on the scheme's background colour and not on whatever surface hosts the
     * sample.
     */
    val loremLightParagraph: @Composable () -> Unit = {
        TV2Text(
            text = "Lorem ipsum dolor sit amet, consectetur adipisicing elit. " +
                "A aliquid, amet, culpa dolores ducimus ea eaque eius eligendi enim hic " +
                "id iste laboriosam magnam minima nam neque odit officiis optio perferendis " +
                "perspiciatis porro, possimus quas quasi quia quis quo rerum sapiente sequi suscipit" +
                " veniam! Eligendi esse fugiat maxime minus sequi!",
            style = TV2TextStyle.LightParagraph(FontSize.Medium),
            modifier =
                Modifier.background(
                    MaterialTheme.TV2ColorScheme.background,
                ),
        )
    }
}
