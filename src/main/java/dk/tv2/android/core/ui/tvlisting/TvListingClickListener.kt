/*
 * Callbacks that TV listing rows use to report button taps to the host.
 */
package dk.tv2.android.core.ui.tvlisting

import dk.tv2.android.core.domain.entity.teaser.TvListingTeaser

interface TvListingClickListener {

    fun onFullTvListingClicked(tvListingId: String)
    fun onSubscribeClicked(tvListingTeaser: TvListingTeaser, adapterPosition: Int)
    fun onPlayClicked(channelId: String)
}
