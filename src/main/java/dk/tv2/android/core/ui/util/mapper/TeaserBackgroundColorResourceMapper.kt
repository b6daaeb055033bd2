/*
 * Turns teaser styling values from the domain layer into Android color resource ids, one mapping
 * for backgrounds and one for label text.
 */
package dk.tv2.android.core.ui.util.mapper

import dk.tv2.android.core.domain.entity.Background
import dk.tv2.android.core.domain.entity.teaser.TeaserTextColor
import dk.tv2.android.core.ui.R

fun getTeaserBackgroundColorResource(background: Background): Int {
    // Any background not listed here falls back to white.
    return when (background) {
        Background.Breaking -> R.color.supernova
        Background.LightGray -> R.color.gray_100
        Background.DarkGray -> R.color.tv2_text_color_primary
        else -> R.color.white
    }
}

fun getTeaserLabelColorResource(textColor: TeaserTextColor): Int {
    // Only the white text color maps to white; every other value uses the primary text color.
    return when (textColor) {
        TeaserTextColor.white -> R.color.white
        else -> R.color.tv2_text_color_primary
    }
}
