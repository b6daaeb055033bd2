/*
 * Binds the global setting row: the switch mirrors isSelected, and a tap flips that flag and
 * passes the item and its absolute adapter position to the callback.
 */
package dk.tv2.nyhedscenter.mypage.notifications

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.nyhedscenter.R

class NotificationSettingsViewHolder(itemView: View, private val checkListener: (NotificationItem, Int) -> Unit) : RecyclerView.ViewHolder(itemView) {

    fun bind(notificationItem: NotificationItem) {
        itemView.findViewById<TextView>(R.id.title).text = notificationItem.title
        itemView.findViewById<SwitchCompat>(R.id.toggle).isChecked = notificationItem.isSelected

        itemView.findViewById<SwitchCompat>(R.id.toggle).setOnClickListener {
            // This mutates the same object the adapter holds in its list, so the list already has
            // the new value when the callback runs.
            notificationItem.isSelected = !notificationItem.isSelected
            checkListener(notificationItem, absoluteAdapterPosition)
        }
    }
}
