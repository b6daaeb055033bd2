/*
 * All fields default to empty, so Partner() builds a blank partner.
 */
package dk.tv2.android.core.domain.entity.article

data class Partner(
    val linkTitle: String = "",
    val related: List<PartnerRelatedItem> = ArrayList(),
    val imageUrl: String = "",
    val linkUrl: String = ""
)
