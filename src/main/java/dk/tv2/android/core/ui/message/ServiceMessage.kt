/*
 * Declares a message that inflates its layout without attaching it to the root, then has
 * subclasses fill in text, title, buttons, colors, the small-message click and the icon, in that
 * order. Messages are ordered by priority through Comparable, which subclasses implement, and the
 * duration constants are sentinel values of zero or below.
 */
package dk.tv2.android.core.ui.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class ServiceMessage(private val layoutRes: Int): Comparable<ServiceMessage> {

    abstract val messageDuration: Int
    abstract val priority: Int

    /**
     * Closing is not wired here: setOnClose is a separate call the caller makes on the returned
     * view.
     */
    fun inflate(inflater: LayoutInflater, root: ViewGroup): View {
        val view = inflater.inflate(layoutRes, root, false)
        setText(view)
        setTitle(view)
        setPrimaryButton(view)
        setSecondaryButton(view)
        setColors(view)
        setSmallMessageClick(view)
        setSmallMessageIcon(view)
        return view
    }
    abstract fun setOnClose(view: View, action: () -> Unit)
    abstract fun setText(view: View)
    abstract fun setTitle(view: View)
    abstract fun setPrimaryButton(view: View)
    abstract fun setSecondaryButton(view: View)
    abstract fun setColors(view: View)
    abstract fun setSmallMessageClick(view: View)
    abstract fun setSmallMessageIcon(view: View)
    companion object {
        val DURATION_LENGTH_LONG = 0
        val DURATION_LENGTH_SHORT = -1
        val DURATION_LENGTH_INFINATE = -2
    }
}
