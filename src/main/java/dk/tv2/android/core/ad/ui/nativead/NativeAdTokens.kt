package dk.tv2.android.core.ad.ui.nativead

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * Tokens used to style the [NativeAd].
 */
internal object NativeAdTokens {

    /**
     * The width of the [NativeAd].
     */
    public val Width: Dp = 736.dp

    /**
     * The Height of the [NativeAd].
     */
    public val Height: Dp = 736.dp

    /**
     * The size of the [NativeAd].
     */
    public val size: DpSize = DpSize(width = Width, height = Height)
}
