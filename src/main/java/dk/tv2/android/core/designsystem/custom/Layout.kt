package dk.tv2.android.core.designsystem.custom

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.unit.dp
import android.content.res.Configuration
import dk.tv2.android.core.designsystem.DynamicColor
import dk.tv2.android.core.designsystem.R

/** Side margins of article content; vertical spacing is left to each item. */
val articleOuterPadding = PaddingValues(horizontal = 16.dp)

/** Padding around one article item. */
val articleItemPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)

/** The colour of a DynamicColor for the current theme mode; null when it has none. */
val DynamicColor?.composeColor: Color?
    @Composable
    get() = getComposeColor(this)

/** The primary colour of the current theme (news red, sport blue, weather green). */
@Composable
fun getPrimaryColor(): Color = MaterialTheme.colorScheme.primary

enum class DeviceType {
    PhonePortrait,
    PhoneLandscape,
    TabletPortrait,
    TabletLandscape,
}

/** Phone or tablet (the is_tablet resource, true from sw600dp) and the current orientation. */
@Composable
fun getDeviceType(): DeviceType {
    val isTablet = booleanResource(R.bool.is_tablet)
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    return when {
        isTablet && isLandscape -> DeviceType.TabletLandscape
        isTablet -> DeviceType.TabletPortrait
        isLandscape -> DeviceType.PhoneLandscape
        else -> DeviceType.PhonePortrait
    }
}

/** Drawables Coil shows while an image loads or when it fails. */
object FallbackImage {
    val TRANSPARENT = android.R.color.transparent
    val PLACEHOLDER_SQUARE = R.drawable.image_placeholder
    val PLACEHOLDER_LANDSCAPE = R.drawable.image_placeholder_margin
}
