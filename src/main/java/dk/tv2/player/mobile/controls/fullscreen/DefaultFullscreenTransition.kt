/*
 * Makes a view appear fullscreen inside its activity by hiding every visible sibling of the view
 * and of each ancestor up to the content view, then switching the activity to fullscreen. Each
 * hidden sibling's previous visibility is stored, and stopFullscreen puts those values back before
 * clearing them. Both calls do nothing unless the view's context is an AppCompatActivity.
 */
package dk.tv2.player.mobile.controls.fullscreen

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import dk.tv2.player.mobile.utils.fullscreenOff
import dk.tv2.player.mobile.utils.fullscreenOn
import dk.tv2.player.mobile.utils.hide

class DefaultFullscreenTransition(private val view: View) : FullscreenTransition {

    /**
     * Keyed by view hashCode; siblings that were already GONE are never stored, so restoring
     * leaves them untouched.
     */
    private val visibilityMap = mutableMapOf<Int, Int>()

    override fun startFullscreen() {
        (view.context as? AppCompatActivity)
            ?.let { context ->
                val rootView = context.findViewById<View>(android.R.id.content) ?: return
                hideSiblings(view, rootView)
                context.fullscreenOn()
            }
    }

    override fun stopFullscreen() {
        (view.context as? AppCompatActivity)?.let { context ->
            val rootView = context.findViewById<View>(android.R.id.content) ?: return
            restoreSiblingsVisibility(view, rootView)
            context.fullscreenOff()
            // Clearing after restoring means the next startFullscreen records fresh visibilities
            // instead of reusing old ones.
            visibilityMap.clear()
        }
    }

    private fun hideSiblings(view: View, rootView: View) {
        // The range includes childCount, where getChildAt returns null; mapNotNull drops that
        // entry.
        val viewGroup = (view.parent as? ViewGroup) ?: return
        (0..viewGroup.childCount).mapNotNull(viewGroup::getChildAt)
            .filterNot(view::equals)
            .filterNot { it.visibility == View.GONE }
            .forEach { sibling ->
                visibilityMap[sibling.hashCode()] = sibling.visibility
                sibling.hide()
            }

        // Recursion climbs one level per call and stops after handling the content view's
        // children.
        if (viewGroup != rootView) hideSiblings(viewGroup, rootView)
    }

    private fun restoreSiblingsVisibility(view: View, rootView: View) {
        val viewGroup = (view.parent as? ViewGroup) ?: return
        (0..viewGroup.childCount).mapNotNull(viewGroup::getChildAt)
            .filterNot(view::equals)
            .filterNot { visibilityMap[it.hashCode()] == null }
            .forEach { sibling ->
                sibling.visibility = visibilityMap.getValue(sibling.hashCode())
            }

        if (viewGroup != rootView) restoreSiblingsVisibility(viewGroup, rootView)
    }
}
