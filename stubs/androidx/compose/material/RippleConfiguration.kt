// Stand-in for Compose Material 2 (androidx.compose.material:material), not served by the registry (any version):
// RippleConfiguration and LocalRippleConfiguration, the ripple colour/alpha Material 2 components use below a
// provider (Material 3 components read Material 3's own local, as with the real library).
package androidx.compose.material

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

@Immutable
class RippleConfiguration(
    val color: Color = Color.Unspecified,
    val rippleAlpha: RippleAlpha? = null,
) {
    override fun equals(other: Any?) =
        other is RippleConfiguration && other.color == color && other.rippleAlpha == rippleAlpha

    override fun hashCode() = 31 * color.hashCode() + rippleAlpha.hashCode()
}

val LocalRippleConfiguration: ProvidableCompositionLocal<RippleConfiguration?> =
    compositionLocalOf { RippleConfiguration() }
