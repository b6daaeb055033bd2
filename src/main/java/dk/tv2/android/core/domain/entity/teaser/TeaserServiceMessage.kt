/*
 * Describes a service-message teaser as a ListItem, defaulting to reference type "tvlisting" and
 * the servicemessage cell type; every other field must be passed in, and only isVisible can change
 * after construction.
 */
package dk.tv2.android.core.domain.entity.teaser

data class TeaserServiceMessage(
    override val referenceId: String = "",
    override val provider: String,
    override val referenceType: String = "tvlisting",
    override val cellType: TeaserCellTypeHint = TeaserCellTypeHint.servicemessage,
    val actionText: String,
    val backgroundColor: String,
    val deepLink: String,
    val icon: String,
    val title: String,
    val textColor: String,
    val isDismissible: Boolean,
    val buttonBackgroundColor: String,
    val detail: String,
    val buttonTextColor: String,
    val position: Int,
    val detailTextColor: String,
    var isVisible: Boolean
) : ListItem {
    /**
     * Uses the title as the comparison key, so two messages with the same title give the same key.
     */
    override val compareTo: String
        get() = title
}
