/*
 * Binds a shortcut row: it shows the icon text and sends taps on the edit area, with the
 * shortcut's deep link, to the optional listener.
 */
package dk.tv2.android.core.ui.teaserlist.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.android.core.domain.entity.teaser.TeaserShortcut
import dk.tv2.android.core.ui.databinding.ItemAflowTeaserShortcutBinding
import dk.tv2.android.core.ui.servicemmessage.ServiceMessageClickListener
import kotlinx.android.extensions.LayoutContainer

class TeaserShortcutViewHolder(
    override val containerView: View,
    private val clickListener: ServiceMessageClickListener?
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    private val binding = ItemAflowTeaserShortcutBinding.bind(itemView)

    fun bind(teaserShortcut: TeaserShortcut) {
        binding.iconTextTextView.text = teaserShortcut.iconText

        binding.editConstraintLayout.setOnClickListener {
            clickListener?.onEditSettingsClick(teaserShortcut.deepLink)
        }

        // Size and visibility are set on every bind, so the row is full width, wraps its content
        // and is shown, whatever state the view was left in.
        containerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        containerView.visibility = View.VISIBLE
    }
}
