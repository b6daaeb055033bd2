/*
 * Shows or hides the cast route button based on isCastAvailable. On bind, the button is connected
 * to the Cast framework, which handles its clicks and route selection.
 */
package dk.tv2.player.mobile.controls.components.cast

import android.view.View
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.framework.CastButtonFactory
import dk.tv2.player.mobile.controls.ControlsState
import dk.tv2.player.mobile.controls.MobileControls
import dk.tv2.player.mobile.controls.components.BaseControlsComponent

class CastComponent(private val mediaRouteButton: MediaRouteButton) : BaseControlsComponent() {

    override fun renderState(newState: ControlsState) {
        // The button is touched only when the flag changes. If the first state matches the
        // defaults, the button keeps its layout visibility.
        if (newState.isCastAvailable != this.state.isCastAvailable) {
            showCastButton(newState)
        }
    }

    override fun bindView(controls: MobileControls) {
        // The application context is passed instead of the view's own context.
        val context = mediaRouteButton.context.applicationContext
        CastButtonFactory.setUpMediaRouteButton(context, mediaRouteButton)
    }

    private fun showCastButton(state: ControlsState) {
        mediaRouteButton.visibility = if (state.isCastAvailable) View.VISIBLE else View.GONE
    }

}
