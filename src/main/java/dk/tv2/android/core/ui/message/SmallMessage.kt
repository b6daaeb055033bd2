/*
 * Implements the compact message variant by filling the small layout from a MessageConfig, with
 * text, icon, priority, duration and primary action, while title and buttons stay empty. Tapping
 * the text runs the primary action and then simulates a tap on the close button. That hands
 * control back to whatever listener setOnClose registered.
 */
package dk.tv2.android.core.ui.message

import android.graphics.Color
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import dk.tv2.android.core.ui.R

open class SmallMessage(private val config: MessageConfig) : ServiceMessage(R.layout.service_message_small) {

    override val priority: Int
        get() = config.priority

    /**
     * A null config duration falls back to DURATION_LENGTH_SHORT, which is -1.
     */
    override val messageDuration: Int
        get() = config.duration ?: ServiceMessage.DURATION_LENGTH_SHORT

    override fun setOnClose(view: View, action: () -> Unit) {
        val closeBtn = view.findViewById<ImageButton>(R.id.service_message_close)
        closeBtn.setOnClickListener {
            action()
        }
    }

    override fun setText(view: View) {
        val smallMessage = view.findViewById<TextView>(R.id.service_message_text)
        smallMessage.text = config.message
    }

    override fun setTitle(view: View) {}

    override fun setPrimaryButton(view: View) {}

    override fun setSecondaryButton(view: View) {}

    override fun setColors(view: View) {
        val background = view.findViewById<ConstraintLayout>(R.id.serviceMessageLayoutSmall)
        background.setBackgroundColor(Color.DKGRAY)
    }

    override fun setSmallMessageClick(view: View) {
        val smallMessage = view.findViewById<TextView>(R.id.service_message_text)
        smallMessage.setOnClickListener {
            if(config.primaryOnClick != null){
                config.primaryOnClick!!.invoke()
            }
            // performClick reuses the close listener from setOnClose, so if that was never called
            // the tap only runs the primary action.
            view.findViewById<ImageButton>(R.id.service_message_close).performClick()
        }
    }

    override fun setSmallMessageIcon(view: View) {
        val smallMessage = view.findViewById<ImageView>(R.id.small_service_message_icon)
        // smallMessageIcon is passed to getDrawable, so it is used as a drawable resource id.
        smallMessage.setImageDrawable(view.context.getDrawable(config.smallMessageIcon))
    }

    /**
     * Orders by ascending priority: with priorities 1 and 3 this returns -1, so the lower number
     * sorts first.
     */
    override fun compareTo(other: ServiceMessage): Int {
        return if (config.priority < other.priority) -1 else if (config.priority > other.priority) 1 else 0
    }
}
