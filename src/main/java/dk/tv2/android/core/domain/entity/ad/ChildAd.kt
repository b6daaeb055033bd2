/*
 * Describes one child ad: zone, size lists, optional landscape sizes, fluid flag.
 */
package dk.tv2.android.core.domain.entity.ad

data class ChildAd(
    val guid: String,
    val adZone: String?,
    val sizes: List<Int>,
    val landscapeSizes: List<Int>?,
    val canBeFluid: Boolean
)
