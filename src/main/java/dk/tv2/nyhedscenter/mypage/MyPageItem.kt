/*
 * Holds the text, lookup tag and visibility of one settings-page row.
 */
package dk.tv2.nyhedscenter.mypage

data class MyPageItem(
    var title: String = "",
    var tag: String = "",
    var summary: String = "",
    var isVisible: Boolean = true
)
