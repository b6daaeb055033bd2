/*
 * Starts the target animator again after a 1500 ms delay each time the observed animation ends,
 * which loops it with a pause; cancel, repeat and start events are ignored.
 */
package dk.tv2.nyhedscenter.article

import android.animation.Animator
import android.animation.ObjectAnimator

class AnimatorRestartListener(private val target: ObjectAnimator) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        target.startDelay = 1500
        target.start()
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
