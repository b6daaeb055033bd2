/*
 * One row of the notification settings list; isSelected is the only var, and the view holders flip
 * it in place.
 */
package dk.tv2.nyhedscenter.mypage.notifications

data class NotificationItem (
    val isGlobalItem: Boolean = false,
    val isHeader: Boolean = false,
    var isSelected: Boolean = false,
    val title: String = "",
    val description: String = "",
    val tag: String = "",
    val sectionId: String = "",
    val isDefault: Boolean = false
)
