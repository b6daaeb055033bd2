/*
 * Parcelable child ad whose adZone is non-null, with no landscape sizes, unlike ad.ChildAd.
 */
package dk.tv2.android.core.domain.entity.article

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ChildAd(
    val adZone: String,
    val canBeFluid: Boolean,
    val guid: String,
    val sizes: List<Int>
) : Parcelable
