/*
 * Contract for running one animation across a list of views together.
 */
package dk.tv2.player.mobile.controls.animator

import android.view.View

internal interface Animator {
    fun start(views: List<View>)
}
