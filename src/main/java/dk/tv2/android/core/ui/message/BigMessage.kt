/*
 * Renders a ServiceMessage in the big layout from a MessageConfig. The close button runs the
 * config's close callback and then the caller's action. The primary button runs its own callback
 * and then clicks close, so both buttons share one close path. Priority and duration come straight
 * from the config.
 */
package dk.tv2.android.core.ui.message

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import dk.tv2.android.core.ui.R

open class BigMessage(private val config: MessageConfig) : ServiceMessage(R.layout.service_message_big) {

    override fun setColors(view: View) {
        val layout =
            view.findViewById<ConstraintLayout>(R.id.serviceMessageLayoutBig)
        // An empty string keeps the layout's own colours; any other value must be a colour string
        // that Color.parseColor accepts, or it throws.
        if (config.backgroundColor != "") {
            layout.setBackgroundColor(
                Color.parseColor(config.backgroundColor)
            )
            // With a custom background, the primary button gets the light rounded style, and the
            // other texts and the close icon turn white.
            val primaryButton = view.findViewById<Button>(R.id.service_message_primary_button)
            primaryButton.setBackgroundResource(R.drawable.button_round_background_light)
            primaryButton.setTextColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.tv2_text_color_primary
                )
            )

            view.findViewById<TextView>(R.id.service_message_secondary_button)
                .setTextColor(ContextCompat.getColor(view.context, R.color.tv2_white))

            view.findViewById<TextView>(R.id.service_message_title)
                .setTextColor(ContextCompat.getColor(view.context, R.color.tv2_white))

            view.findViewById<TextView>(R.id.service_message_text)
                .setTextColor(ContextCompat.getColor(view.context, R.color.tv2_white))

            view.findViewById<ImageButton>(R.id.service_message_close)
                .setColorFilter(ContextCompat.getColor(view.context, R.color.tv2_white))
        }
    }

    override fun setOnClose(view: View, action: () -> Unit) {
        view.findViewById<ImageButton>(R.id.service_message_close)
            .setOnClickListener {
                // The config callback runs first, then the caller's action, which in
                // MessageManager dismisses the snackbar and shows the next message.
                config.closeButtonClick?.invoke()
                action.invoke()
            }
    }

    override fun setText(view: View) {
        view.findViewById<TextView>(R.id.service_message_text)
            .text = config.message
    }

    override fun setTitle(view: View) {
        view.findViewById<TextView>(R.id.service_message_title)
            .text = config.title
    }

    override fun setPrimaryButton(view: View) {
        view.findViewById<Button>(R.id.service_message_primary_button).setOnClickListener {
            config.primaryOnClick?.invoke()
            // The close button is then triggered, so the listener from setOnClose also runs the
            // close callback and the caller's action.
            view.findViewById<ImageButton>(R.id.service_message_close).performClick()
        }
        view.findViewById<Button>(R.id.service_message_primary_button).text =
            config.primaryButtonText
    }

    override fun setSecondaryButton(view: View) {
        // The secondary button shows only when a callback exists; otherwise it is GONE, takes no
        // layout space and keeps no text.
        if (config.secondaryOnClick != null) {
            view.findViewById<TextView>(R.id.service_message_secondary_button).visibility =
                View.VISIBLE
            view.findViewById<TextView>(R.id.service_message_secondary_button).setOnClickListener {
                config.secondaryOnClick.invoke()
            }

            view.findViewById<TextView>(R.id.service_message_secondary_button).text =
                config.secondaryButtonText
        } else
            view.findViewById<TextView>(R.id.service_message_secondary_button).visibility =
                View.GONE
    }

    override fun setSmallMessageIcon(view: View) {}
    override fun setSmallMessageClick(view: View) {}

    /**
     * Lower priority numbers order first, and PriorityQueue polls the smallest element, so a
     * BigMessage with priority 1 leaves the queue before one with priority 5.
     */
    override fun compareTo(other: ServiceMessage): Int {
        if (this.config.priority < other.priority) {
            return -1
        }
        if (this.config.priority > other.priority) {
            return 1
        }
        return 0
    }

    override val priority: Int
        get() = config.priority

    /**
     * A null config duration falls back to DURATION_LENGTH_INFINATE.
     */
    override val messageDuration: Int
        get() = config.duration ?: DURATION_LENGTH_INFINATE

}
