/*
 * Lists the teaser background styles, each read by Moshi from its lowercase JSON name. Each style
 * also gives the text color to draw on top of it.
 */
package dk.tv2.android.core.domain.entity

import com.squareup.moshi.Json

import dk.tv2.android.core.domain.entity.teaser.ITextColor
import dk.tv2.android.core.domain.entity.teaser.TeaserTextColor

enum class Background : ITextColor {
    @Json(name = "none")
    None {
        override val textColor: TeaserTextColor
            get() = TeaserTextColor.darkgray
    },
    @Json(name = "breaking")
    Breaking {
        override val textColor: TeaserTextColor
            get() = TeaserTextColor.darkgray
    },
    @Json(name = "lightgray")
    LightGray {
        override val textColor: TeaserTextColor
            get() = TeaserTextColor.darkgray
    },
    /**
     * Dark gray is the only background that switches the text to white; the other three keep dark
     * gray text.
     */
    @Json(name = "darkgray")
    DarkGray {
        override val textColor: TeaserTextColor
            get() = TeaserTextColor.white
    },
}
