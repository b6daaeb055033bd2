/*
 * Fills the live header with the channel logo, the current program's title and its start–stop time
 * from the EPG entry. bindView renders everything from the current state. renderState redraws the
 * logo when the channel changes and redraws both program fields when the EPG entry changes.
 */
package dk.tv2.player.mobile.controls.components.header

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import dk.tv2.player.core.apollo.data.Epg
import dk.tv2.player.core.utils.imageloader.ImageLoader
import dk.tv2.player.core.utils.imageloader.PlayImageLoader
import dk.tv2.player.mobile.controls.ControlsState
import dk.tv2.player.mobile.controls.MobileControls
import dk.tv2.player.mobile.controls.components.BaseControlsComponent
import dk.tv2.player.mobile.controls.formatter.LivePlaybackTimeFormatter
import dk.tv2.player.mobile.utils.mapper.ChannelArtMapper

class LiveHeaderComponent(
    private val channelLogo: ImageView,
    private val channelLogoSvg: ImageView,
    private val programTitle: TextView,
    private val programTime: TextView,
    private val imageLoader: ImageLoader = PlayImageLoader
) : BaseControlsComponent() {

    override fun bindView(controls: MobileControls) {
        setChannelLogo(state.channel, state.channelImageUrl)
        setProgramTitle(state.epg)
        setProgramTime(state.epg)
    }

    override fun renderState(newState: ControlsState) {
        // The logo is redrawn only on a channel change; a new channelImageUrl with the same
        // channel does not reach setChannelLogo from here.
        if (newState.channel != state.channel) {
            setChannelLogo(newState.channel, newState.channelImageUrl)
        }
        if (newState.epg != state.epg) {
            setProgramTitle(newState.epg)
            setProgramTime(newState.epg)
        }
    }

    /**
     * A non-empty URL wins: the image loader fills channelLogoSvg and the bundled-logo view is
     * hidden. Otherwise a non-null channel selects a drawable through ChannelArtMapper. With an
     * empty URL and a null channel, both views keep their current visibility and image.
     */
    private fun setChannelLogo(channel: String?, channelImageUrl: String) {
        if (channelImageUrl.isNotEmpty()) {
            channelLogo.visibility = View.GONE
            channelLogoSvg.visibility = View.VISIBLE
            imageLoader.loadImage(channelLogoSvg, channelImageUrl)
        } else {
            channel?.let {
                channelLogoSvg.visibility = View.GONE
                channelLogo.visibility = View.VISIBLE
                channelLogo.setImageResource(ChannelArtMapper.getChannelArtResourceId(channel))
            }
        }
    }

    private fun setProgramTitle(epg: Epg?) {
        // A null EPG entry leaves the previous title on screen.
        epg?.let { programTitle.text = epg.title }
    }

    private fun setProgramTime(epg: Epg?) {
        epg?.let {
            // Both ends go through formatSec and are joined with " - ".
            val time = "${LivePlaybackTimeFormatter.formatSec(epg.start)} - ${LivePlaybackTimeFormatter.formatSec(epg.stop)}"
            programTime.text = time
        }
    }
}
