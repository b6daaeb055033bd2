/*
 * Holds the live icon's frames at one shared size and steps through them by hand. showNextFrame
 * advances a wrapping index and asks the listener to redraw, while frameDuration and getDrawable
 * read the current frame.
 */
package dk.tv2.android.core.ui.util.widgets.live

import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable

/**
 * Drawable specifically for listening to frame changes, and notifies a {@link AnimationUpdateListener}
 * about these changes
 */
class AnimatedDrawable(
  private val listener: AnimationUpdateListener,
  drawables: Array<Drawable>,
  private val boundsRect: Rect
) : AnimationDrawable() {

  private var currentIndex = 0

  init {
    setBounds(boundsRect)

    for (drawable in drawables) {
      drawable.bounds = this.boundsRect
      addFrame(drawable, FRAME_DURATION)
    }
  }

  fun showNextFrame() {
    // Wraps after the last frame: with four frames the index runs 0,1,2,3,0. This needs at least
    // one frame.
    currentIndex = (currentIndex + 1) % numberOfFrames

    listener.update()
  }

  val frameDuration: Int
    get() = getDuration(currentIndex)

  fun getDrawable() : Drawable = getFrame(currentIndex)

  companion object {

    const val FRAME_DURATION = 400

  }

}
