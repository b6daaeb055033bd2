/*
 * Shows a header row by writing the item's title into a bold TextView; no click listener is
 * attached.
 */
package dk.tv2.nyhedscenter.mypage.notifications

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.nyhedscenter.R

class NotificationLabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(notificationItem: NotificationItem) {
        itemView.findViewById<TextView>(R.id.title).text = notificationItem.title
        // The bold typeface is set on every bind, so a recycled view always gets header styling.
        itemView.findViewById<TextView>(R.id.title).typeface = Typeface.DEFAULT_BOLD
    }
}
