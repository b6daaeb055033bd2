package dk.tv2.android.core.domain.entity.teaser

/**
 * Something drawn on a background that decides the colour of text on it.
 */
interface ITextColor {
    val textColor: TeaserTextColor
}
