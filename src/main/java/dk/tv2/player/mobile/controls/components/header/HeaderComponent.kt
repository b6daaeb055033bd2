/*
 * Pushes title, subtitle and brand colour from ControlsState into the header view. bindView writes
 * all three from the current state, and renderState rewrites only the fields that differ from it.
 * Each setter casts the view to HeaderView, so for any other kind of View the calls do nothing.
 */
package dk.tv2.player.mobile.controls.components.header

import android.view.View
import dk.tv2.player.mobile.controls.ControlsState
import dk.tv2.player.mobile.controls.MobileControls
import dk.tv2.player.mobile.controls.components.BaseControlsComponent
import dk.tv2.player.mobile.utils.header.HeaderView

class HeaderComponent(
    private val header: View
) : BaseControlsComponent() {

    override fun bindView(controls: MobileControls) {
        setTitle(state)
        setSubTitle(state)
        setBrandColor(state)
    }

    override fun renderState(newState: ControlsState) {
        // Each field is compared on its own, so a new title alone leaves the subtitle and colour
        // untouched.
        if (newState.title != state.title) setTitle(newState)
        if (newState.subtitle != state.subtitle) setSubTitle(newState)
        if (newState.brandColor != state.brandColor) {
            setBrandColor(newState)
        }
    }

    private fun setBrandColor(state: ControlsState) {
        (header as? HeaderView)?.setChannelColor(state.brandColor)
    }

    private fun setSubTitle(state: ControlsState) {
        (header as? HeaderView)?.setSubtitle(state.subtitle)
    }

    private fun setTitle(state: ControlsState) {
        (header as? HeaderView)?.setTitle(state.title)
    }

}
