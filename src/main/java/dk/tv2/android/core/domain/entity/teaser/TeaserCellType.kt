/*
 * Cell layout kinds, including a catch-all Unknown for layouts outside this set.
 */
package dk.tv2.android.core.domain.entity.teaser

enum class TeaserCellType {
    Big,
    BigBigImage,
    NoImage,
    ListItem,
    Small,
    SmallWithTime,
    ImageTeaserSmall,
    ImageTeaserBig,
    ovp,
    mpx,
    Message,
    Unknown
}
