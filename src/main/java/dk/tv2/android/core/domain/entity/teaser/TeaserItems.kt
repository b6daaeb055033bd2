package dk.tv2.android.core.domain.entity.teaser

/**
 * Wraps a list of ListItem entries; the list reference is a var and can be replaced.
 */
data class TeaserItems(
    var items: List<ListItem>
)
