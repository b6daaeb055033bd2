/*
 * Describes one article decoded by Gson from an app-service response, gathering its ads, authors,
 * related teaser sections, videos, Chartbeat section and partner into nullable fields.
 * SerializedName maps the JSON keys ads, authors and related onto differently named properties.
 */
package dk.tv2.android.core.domain.data.network.response.appservice

import com.google.gson.annotations.SerializedName
import dk.tv2.android.core.domain.data.network.response.PartnerResponse
import dk.tv2.android.core.domain.data.network.response.section.ChartbeatSectionResponse
import dk.tv2.android.core.domain.data.network.response.teaser.TeaserSectionResponse

/**
 * Every field is nullable, so callers must handle absent keys. Most fields are var and can be
 * changed after parsing, while the breaking flag, image, caption, video, vocabulary, Chartbeat and
 * partner fields are val.
 */
data class ArticleResponse(
    var adGuid: String?,
    var adZoneHeight: Int?,
    @SerializedName("ads")
    var adsResponse: AdsResponse?,
    @SerializedName("authors")
    var authorResponses: List<AuthorResponse>?,
    var created: Long?,
    var displayDate: String?,
    var hasNativeTop: Boolean?,
    var hasNativeBottom: Boolean?,
    var headline: String?,
    var hideTopImage: Boolean?,
    var id: String?,
    var label: String?,
    var labelColor: String?,
    var publicUrl: String?,
    var referenceType: String?,
    @SerializedName("related")
    var relatedResponse: List<TeaserSectionResponse>?,
    var url: String?,
    val isBreaking: Boolean?,
    val image: String?,
    val lowImage: String?,
    val highDefinitionImage: String?,
    val imageCredit: String?,
    val imageCaption: String?,
    val videos: List<VideoResponse>?,
    val standFirst: String?,
    var updated: Long?,
    var adZoneLandscapeHeight: Int?,
    val vocabulary: Map<String, String>?,
    val chartbeat: ChartbeatSectionResponse?,
    @SerializedName("partner")
    val partner: PartnerResponse? = null
)
