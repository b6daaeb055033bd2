/*
 * Cell type hints parsed by Moshi, also parcelled by constant name in Teaser, so renaming a
 * constant breaks both JSON mapping and parcel reading.
 */
package dk.tv2.android.core.domain.entity.teaser

import com.squareup.moshi.Json

enum class TeaserCellTypeHint {
    @Json(name = "big")
    big,
    noImage,
    listItem,
    small,
    imageTeaserSmall,
    imageTeaserBig,
    bigBigImage,
    promo,
    sectionTitle,
    smallAd,
    bigAd,
    live,
    message,
    versus,
    tvlisting,
    link,
    header,
    topHeader,
    tournamentHeader,
    shortcut,
    servicemessage,
    unknown
}
