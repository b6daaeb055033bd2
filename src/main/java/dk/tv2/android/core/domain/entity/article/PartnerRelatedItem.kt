/*
 * Title-and-URL entry held in Partner.related, with both fields defaulting to empty.
 */
package dk.tv2.android.core.domain.entity.article

data class PartnerRelatedItem(
    val title: String = "",
    val url: String = ""
)
