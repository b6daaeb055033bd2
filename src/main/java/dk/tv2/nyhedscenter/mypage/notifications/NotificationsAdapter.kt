/*
 * Feeds the notification settings RecyclerView, where each item's flags pick one of three view
 * holders and both checkable holders report clicks through the shared checkListener. The list is
 * replaced as a whole by setList and patched one row at a time by updateItem, while notification
 * rows read the global state from index 0 each time they are bound.
 */
package dk.tv2.nyhedscenter.mypage.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.nyhedscenter.R

class NotificationsAdapter(private val checkListener: (NotificationItem, Int) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val ITEM_GLOBAL_SETTING = 0
        const val ITEM_NOTIFICATION = 1
        const val ITEM_LABEL = 2

        /**
         * Notification rows take their enabled state from whatever item sits here, so the global
         * item must be first for the checkboxes to follow the switch.
         */
        const val GLOBAL_POSITION_INDEX = 0
    }

    val items = mutableListOf<NotificationItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_GLOBAL_SETTING -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.notification_settings_item, parent, false)
                NotificationSettingsViewHolder(view, checkListener)
            }
            ITEM_NOTIFICATION -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.notification_item, parent, false)
                NotificationViewHolder(view, checkListener)
            }
            else -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.notification_label_item, parent, false)
                NotificationLabelViewHolder(view)
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == ITEM_GLOBAL_SETTING) {
            (holder as NotificationSettingsViewHolder).bind(items[position])
        } else if (getItemViewType(position) == ITEM_NOTIFICATION) {
            (holder as NotificationViewHolder).bind(items[position], items[GLOBAL_POSITION_INDEX].isSelected)
        } else {
            (holder as NotificationLabelViewHolder).bind(items[position])
        }
    }

    /**
     * isGlobalItem is checked before isHeader, so an item with both flags set is drawn as the
     * global switch.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].isGlobalItem) {
            ITEM_GLOBAL_SETTING
        } else {
            getNotificationType(position)
        }
    }

    private fun getNotificationType(position: Int): Int {
        return if (items[position].isHeader) {
            ITEM_LABEL
        } else {
            ITEM_NOTIFICATION
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Copies the elements into the adapter's own list, then redraws every row so each one rereads
     * the global flag.
     */
    fun setList(list: List<NotificationItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Only this position is redrawn, and notification rows bound earlier keep the enabled state
     * they read from index 0 until they are rebound.
     */
    fun updateItem(item: NotificationItem, position: Int) {
        items[position] = item
        notifyItemChanged(position)
    }
}
