/*
 * Lists the two text colors a teaser can use, with lowercase constant names.
 */
package dk.tv2.android.core.domain.entity.teaser

enum class TeaserTextColor {
    white,
    darkgray
}
