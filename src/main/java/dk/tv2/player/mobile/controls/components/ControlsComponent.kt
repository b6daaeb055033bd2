/*
 * Lifecycle contract for a controls piece: bind to MobileControls, render each new ControlsState,
 * and detach.
 */
package dk.tv2.player.mobile.controls.components

import dk.tv2.player.mobile.controls.ControlsState
import dk.tv2.player.mobile.controls.MobileControls

interface ControlsComponent {

    fun bind(controls: MobileControls)

    fun render(newState: ControlsState)

    fun detach()

}
