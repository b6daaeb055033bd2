/*
 * Makes each given view visible and fades its alpha up to fully opaque.
 */
package dk.tv2.player.mobile.controls.animator

import android.view.View
import dk.tv2.player.mobile.controls.animateShow

internal object ShowAnimator : Animator {

    override fun start(views: List<View>) {
        views.forEach { it.animateShow() }
    }

}
