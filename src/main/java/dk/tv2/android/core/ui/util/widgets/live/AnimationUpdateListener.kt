package dk.tv2.android.core.ui.util.widgets.live

/**
 * Told by an [AnimatedDrawable] that it moved to its next frame, so the view showing it can redraw.
 */
interface AnimationUpdateListener {
  fun update()
}
