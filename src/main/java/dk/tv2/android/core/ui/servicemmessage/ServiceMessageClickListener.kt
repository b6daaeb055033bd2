/*
 * Callbacks of a service message: open a deep link, or close the item at an adapter position.
 */
package dk.tv2.android.core.ui.servicemmessage

interface ServiceMessageClickListener {
    fun onEditSettingsClick(deepLink: String)
    fun onCloseButtonClick(adapterPosition: Int)
}
