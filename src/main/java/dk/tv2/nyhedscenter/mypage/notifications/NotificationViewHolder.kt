/*
 * Binds an ordinary notification row with its title, description and a checkbox that mirrors
 * isSelected and is enabled only while the global flag is on; a click flips the flag and reports
 * the item and its binding position to the callback.
 */
package dk.tv2.nyhedscenter.mypage.notifications

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.nyhedscenter.R

class NotificationViewHolder(itemView: View, private val checkListener: (NotificationItem, Int) -> Unit) : RecyclerView.ViewHolder(itemView) {

    fun bind(notificationItem: NotificationItem, isGlobalSelected: Boolean) {
        itemView.findViewById<TextView>(R.id.title).text = notificationItem.title
        itemView.findViewById<TextView>(R.id.description).text = notificationItem.description
        itemView.findViewById<CheckBox>(R.id.checkBox).isChecked = notificationItem.isSelected
        // A disabled checkbox ignores taps, so these items stay fixed while the global flag the
        // adapter passes in is false.
        itemView.findViewById<CheckBox>(R.id.checkBox).isEnabled = isGlobalSelected
        itemView.findViewById<CheckBox>(R.id.checkBox).setOnClickListener {
            notificationItem.isSelected = !notificationItem.isSelected
            checkListener(notificationItem, bindingAdapterPosition)
        }
    }
}
