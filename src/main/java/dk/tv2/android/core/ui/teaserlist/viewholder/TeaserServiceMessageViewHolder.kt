/*
 * Renders a service message row. It either shows the message, with colors that
 * BackgroundColorParser reads from the message's color strings, or collapses the row to zero size
 * and GONE. On the visible path bind fills the header itself, then hands the detail text, the
 * action button and the close button to three private helpers. The only state kept between binds
 * is shownLayoutParams, which lets a holder hidden for one message get its real size back when it
 * is reused for a visible one. Button taps go to the optional ServiceMessageClickListener, and
 * nothing happens when that listener is null.
 */
package dk.tv2.android.core.ui.teaserlist.viewholder

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.android.core.domain.entity.teaser.TeaserServiceMessage
import dk.tv2.android.core.ui.databinding.ItemAflowTeaserServiceMessageBinding
import dk.tv2.android.core.ui.servicemmessage.ServiceMessageClickListener
import dk.tv2.android.core.ui.util.background.BackgroundColorParser
import kotlinx.android.extensions.LayoutContainer

class TeaserServiceMessageViewHolder(
    override val containerView: View,
    private val clickListener: ServiceMessageClickListener?
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    private val binding = ItemAflowTeaserServiceMessageBinding.bind(itemView)

    /**
     * Holds the row's real layout params while the row is collapsed; it is non-null only between a
     * hidden bind and the next visible one.
     */
    private var shownLayoutParams: ViewGroup.LayoutParams? = null

    fun bind(teaserServiceMessage: TeaserServiceMessage) {
        if (teaserServiceMessage.isVisible) {
            // Restore before clearing. For example, a hidden bind saves MATCH_PARENT x
            // WRAP_CONTENT and installs 0x0; the next visible bind puts the saved params back, and
            // null then marks the row as expanded.
            shownLayoutParams?.let { containerView.layoutParams = it }
            shownLayoutParams = null
            containerView.visibility = View.VISIBLE
            val headerBackgroundColor = BackgroundColorParser.parseColor(teaserServiceMessage.backgroundColor)

            binding.wrapperConstraintLayout.setBackgroundColor(headerBackgroundColor)
            binding.messageHeaderTextView.text = teaserServiceMessage.title
            bindTextMessage(teaserServiceMessage)
            bindEditButton(teaserServiceMessage)
            bindCloseButton(teaserServiceMessage)
        } else {
            // A hidden message is shrunk to zero size and set to GONE so it takes no space in the
            // list. The visible branch restores the saved layout params and visibility.
            if (shownLayoutParams == null) shownLayoutParams = containerView.layoutParams
            // The guard above saves params only when none are held, so two hidden binds in a row
            // keep the real params rather than the 0x0 ones.
            containerView.layoutParams = ViewGroup.LayoutParams(0, 0)
            containerView.visibility = View.GONE
        }
    }

    private fun bindCloseButton(teaserServiceMessage: TeaserServiceMessage) {
        // INVISIBLE rather than GONE keeps the close icon's space in the layout, so
        // non-dismissible messages are laid out the same as dismissible ones.
        val closeVisibility = if (teaserServiceMessage.isDismissible) View.VISIBLE else View.INVISIBLE
        binding.closeImageView.visibility = (closeVisibility)
        binding.closeImageView.setOnClickListener {
            // adapterPosition is read when the tap happens, not at bind time, so it reflects where
            // the holder currently sits in the adapter.
            clickListener?.onCloseButtonClick(adapterPosition)
        }
    }

    private fun bindTextMessage(teaserServiceMessage: TeaserServiceMessage) {
        val headerTextColor = BackgroundColorParser.parseColor(teaserServiceMessage.textColor)
        binding.serviceMessageTextView.setTextColor(headerTextColor)
        binding.serviceMessageTextView.text = teaserServiceMessage.detail
    }

    private fun bindEditButton(teaserServiceMessage: TeaserServiceMessage) {
        binding.editNewsButton.text = teaserServiceMessage.actionText

        val buttonTextTextColor = BackgroundColorParser.parseColor(teaserServiceMessage.buttonTextColor)
        binding.editNewsButton.setTextColor(buttonTextTextColor)

        // BlendModeColorFilter needs API 29 (Q), so older devices use the PorterDuff overload.
        // Both tint with SRC_ATOP, which paints the color only over the background drawable's
        // existing pixels and keeps its shape.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val colorFilter = BlendModeColorFilter(
                BackgroundColorParser.parseColor(teaserServiceMessage.buttonBackgroundColor),
                BlendMode.SRC_ATOP)
            binding.editNewsButton.background.colorFilter = colorFilter
        } else {
            binding.editNewsButton.background.setColorFilter(
                BackgroundColorParser.parseColor(teaserServiceMessage.buttonBackgroundColor),
                PorterDuff.Mode.SRC_ATOP)
        }

        binding.editNewsButton.setOnClickListener {
            // The message's deepLink is passed to the listener unchanged.
            clickListener?.onEditSettingsClick(teaserServiceMessage.deepLink)
        }
    }
}
