/*
 * Turns a Brightcove error response into one of two display-ready error kinds, each holding the
 * icon and string resources to show; GEO_BLOCK has no subtitle.
 */
package dk.tv2.android.core.player.entity

import dk.tv2.android.core.common.R
import dk.tv2.android.core.player.data.network.response.BrightcoveErrorResponse

import kotlinx.serialization.Serializable

@Serializable
enum class BrightcoveError(
    val iconResId: Int,
    val titleResId: Int,
    val subtitleResId: Int? = null
) : java.io.Serializable {

    GENERIC(
        iconResId = R.drawable.signal,
        titleResId = R.string.brightcove_error_generic_title,
        subtitleResId = R.string.brightcove_error_generic_subtitle,
    ),

    GEO_BLOCK(
        iconResId = R.drawable.warning,
        titleResId = R.string.brightcove_error_geo_block_title
    );

    companion object {
        /**
         * The match is exact and case-sensitive: only CLIENT_GEO selects GEO_BLOCK, and every
         * other sub-code gives GENERIC.
         */
        fun fromResponse(response: BrightcoveErrorResponse) = when(response.errorSubCode) {
            "CLIENT_GEO" -> GEO_BLOCK
            else -> GENERIC
        }
    }
}
