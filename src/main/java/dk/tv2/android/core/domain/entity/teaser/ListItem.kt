package dk.tv2.android.core.domain.entity.teaser

/**
 * One entry of a teaser list. compareTo is the key entries are compared by, e.g. when a list is
 * refreshed.
 */
interface ListItem {
    val referenceId: String
    val provider: String?
    val referenceType: String?
    val cellType: TeaserCellTypeHint
    val compareTo: String
}
