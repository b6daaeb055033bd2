/*
 * Data holder for one section; only type, contentURL and associatedSport are mutable and default
 * to empty, and associatedSport may also be null.
 */
package dk.tv2.android.core.domain.data.network.response.appservice.section

data class SectionResponse(
    val color: String,
    val sectionId: String,
    val sortOrder: Int,
    val statistics: String,
    val title: String,
    var type: String = "",
    var contentURL: String = "",
    var associatedSport: String? = "",
    val sectionTabs: List<UrlTabResponse>,
)
