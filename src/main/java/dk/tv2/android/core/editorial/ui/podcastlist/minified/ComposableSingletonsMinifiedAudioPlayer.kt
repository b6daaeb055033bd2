/*
 * Holds two composable lambdas created once as object fields and returned by getters, so every
 * caller gets the same lambda instance. One draws the close icon at 32 dp, tinted from the design
 * system's color scheme. The other renders MinifiedAudioPlayer with fixed sample arguments and
 * empty callbacks.
 */
package dk.tv2.android.core.editorial.ui.podcastlist.minified

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import dk.tv2.android.core.designsystem.tv2ColorScheme
import dk.tv2.android.core.editorial.R

object ComposableSingletonsMinifiedAudioPlayer {

    private val lambdaCloseIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_minified_close),
            contentDescription = stringResource(R.string.overlay_play),
            modifier = Modifier.size(32.dp),
            tint = MaterialTheme.tv2ColorScheme.neutralMidnight,
        )
    }

    /**
     * The arguments are positional, so their order must match MinifiedAudioPlayer's parameter
     * list. The three empty lambdas do nothing when invoked.
     */
    private val lambdaPlayerPreview: @Composable () -> Unit = {
        MinifiedAudioPlayer(
            true,
            "https://placebear.com/200/300",
            "Labas Labas Labas Labas Labas Labas Labas Labas Labas Labas Labas Labas ",
            0.6f,
            true,
            0f,
            {},
            {},
            {},
            Modifier,
            "Vakaras vakaras vakaras vakaras vakaras vakaras"
        )
    }

    fun getLambdaCloseIcon() = lambdaCloseIcon

    fun getLambdaPlayerPreview() = lambdaPlayerPreview
}
