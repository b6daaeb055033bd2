package dk.tv2.nyhedscenter.news

import android.view.MenuItem

import dk.tv2.nyhedscenter.R

class PushMenuItem(val item: MenuItem) {
    /**
     * Both branches leave the item visible, so calling this always reveals a hidden
     * item.
     */
    fun setSubscribed(isSubscribed: Boolean) {
        if (isSubscribed) {
            item.setIcon(R.drawable.ic_subscribed_black_24dp)
            item.setTitle(R.string.section_notifications_subscribe)
            item.isChecked = true
            item.isVisible = true
        } else {
            item.setIcon(R.drawable.ic_unsubscribed_black_24dp)
            item.setTitle(R.string.section_notifications_unsubscribe)
            item.isChecked = false
            item.isVisible = true
        }
    }
}
