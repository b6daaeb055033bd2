/*
 * Heading sizes for teaser text; Teaser defaults to medium and parcels it by name.
 */
package dk.tv2.android.core.domain.entity.teaser

enum class TeaserCellHeadingSize {

    small,
    medium,
    large

}
