/*
 * Pairs a text label with a Float value; each TeaserVersus holds one.
 */
package dk.tv2.android.core.domain.entity.teaser.versus

data class UncertaintyFactor(val label: String, val value: Float)
