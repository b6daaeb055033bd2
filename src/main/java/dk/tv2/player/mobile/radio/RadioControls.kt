/*
 * Radio playback controls inflated into the given container, starting hidden. Stop and close
 * buttons forward to the base PlayerControls actions. Show and hide animate the root view. Each
 * content change fills the header with the channel color, a fixed live-indicator title and the
 * content's subtitle. The view is held only weakly, so every access is null-safe and does nothing
 * once it is collected.
 */
package dk.tv2.player.mobile.radio

import android.view.View
import android.view.ViewGroup
import dk.tv2.player.core.controls.PlayerControls
import dk.tv2.player.core.meta.Meta
import dk.tv2.player.mobile.R
import dk.tv2.player.mobile.controls.animateHide
import dk.tv2.player.mobile.controls.animateShow
import dk.tv2.player.mobile.controls.inflater.inflate
import dk.tv2.player.mobile.utils.ChannelColorMapper
import dk.tv2.player.mobile.utils.header.HeaderView
import java.lang.ref.WeakReference

class RadioControls (container: ViewGroup,
                     private val colorMapper: ChannelColorMapper = ChannelColorMapper
) : PlayerControls() {

    private val viewRef = WeakReference(container.inflate(R.layout.layout_radio_controls))
    private val view: View?
        get() = viewRef.get()

    init {
        view?.findViewById<View>(R.id.stopButton)?.setOnClickListener { stop() }
        view?.findViewById<View>(R.id.closeVideoButton)?.setOnClickListener { closeScreen() }
        // Starts hidden; showControls reveals it with an animation.
        view?.visibility = View.GONE
    }

    override fun showControls() {
        view?.animateShow()
    }

    override fun hideControls() {
        view?.animateHide()
    }

    override fun onContentChanged(info: Meta) {
        val header = view?.findViewById<HeaderView>(R.id.header)
        header?.setChannelColor(colorMapper.getColor())
        // The title is always the live-indicator string, whatever the content; only the subtitle
        // comes from Meta.
        header?.setTitle(header.context.getString(R.string.live_tv_indicator_text))
        header?.setSubtitle(info.subtitle)
        header?.animateShow()
    }
}
