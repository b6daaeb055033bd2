/*
 * Holds one selectable server entry: display title, stored value and selection flag.
 */
package dk.tv2.nyhedscenter.mypage.develop

data class ServerItem(
    val serverChoice: String = "",
    val serverValue: String = "",
    var isSelected: Boolean = false
)
