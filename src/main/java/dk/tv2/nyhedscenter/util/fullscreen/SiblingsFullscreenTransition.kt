package dk.tv2.nyhedscenter.util.fullscreen

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import dk.tv2.player.mobile.controls.fullscreen.FullscreenTransition

class SiblingsFullscreenTransition(private val view: View) : FullscreenTransition {
    /**
     * Entries hold only ints, never the views themselves.
     */
    private val visibilityMap = mutableMapOf<Int, Int>() // Key = HashCode, Value = Visibility Int

    private var isFullscreen = false

    /**
     * Hiding runs 200 ms later, after the fullscreen layout has been drawn.
     */
    override fun startFullscreen() {
        isFullscreen = true
        // When the in-fullscreen layout is drawn on the screen
        view.postDelayed(
            {
                // Fullscreen was left before this ran; nothing to hide.
                if (!isFullscreen) return@postDelayed
                // Not a AppCompatActivity-context, ignore and move on.
                (view.context as? AppCompatActivity)?.run {
                    // Find the top-level view.
                    findViewById<View>(android.R.id.content)?.run {
                        // Hide siblings from the player up to, but not including, the top-level.
                        hideSiblings(view, this)
                    }
                }
            },
            200
        )
    }

    override fun stopFullscreen() {
        isFullscreen = false
        // Not a AppCompatActivity-context, ignore and move on.
        (view.context as? AppCompatActivity)?.run {
            // Find the top-level view.
            findViewById<View>(android.R.id.content)?.run {
                // Restore visibility of previously hidden views.
                restoreSiblingsVisibility(view, this)
                // Ensure we clear, leaving memory.
                visibilityMap.clear()
            }
        }
    }

    /**
     * The range includes childCount; getChildAt returns null there, and mapNotNull drops it. Views
     * already GONE are not recorded, so restoring leaves them GONE.
     */
    private fun hideSiblings(view: View, rootView: View) {
        // A view without a ViewGroup parent ends the walk.
        val parent = view.parent as? ViewGroup ?: return

        (0..parent.childCount).mapNotNull { index -> parent.getChildAt(index) }
            .filter { it != view }
            .filter { it.visibility != View.GONE }
            .forEach { sibling ->
                // Save visibility to the map so we can restore it when leaving fullscreen
                visibilityMap[sibling.hashCode()] = sibling.visibility

                sibling.visibility = View.GONE
            }

        // Continue upwards until we've reached the top-level.
        if (parent != rootView) {
            // Stops once the parent is the content root, so siblings inside the root are hidden
            // but nothing above it.
            hideSiblings(parent, rootView)
        }
    }

    /**
     * Walks the same ancestor chain as hideSiblings and touches only views whose hash code was
     * recorded.
     */
    private fun restoreSiblingsVisibility(view: View, rootView: View) {
        val parent = view.parent as? ViewGroup ?: return
        (0..parent.childCount).mapNotNull { index -> parent.getChildAt(index) }
            .filter { it != view }
            // Only restore siblings we know have been hidden
            .filter { visibilityMap[it.hashCode()] != null }
            .forEach { sibling ->
                // Restore visibility
                sibling.visibility = visibilityMap.getValue(sibling.hashCode())
            }

        // Continue upwards until we've reached the top-level.
        if (parent != rootView) {
            restoreSiblingsVisibility(parent, rootView)
        }
    }
}
