/*
 * Removes a skeleton scroll view when its animation ends, using GONE so it stops taking layout
 * space.
 */
package dk.tv2.nyhedscenter.article

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ScrollView

internal class HideSkeletonListener(private val target: ScrollView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        target.visibility = View.GONE
    }
}
