/*
 * Fades out each given view, which becomes GONE when its own fade ends.
 */
package dk.tv2.player.mobile.controls.animator

import android.view.View
import dk.tv2.player.mobile.controls.animateHide

internal object HideAnimator : Animator {

    override fun start(views: List<View>) {
        views.forEach { it.animateHide() }
    }

}
