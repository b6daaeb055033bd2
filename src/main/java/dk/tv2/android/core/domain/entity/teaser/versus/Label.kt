/*
 * Pairs a name with an integer colour code.
 */
package dk.tv2.android.core.domain.entity.teaser.versus

data class Label(val name: String, val colorCode: Int)
