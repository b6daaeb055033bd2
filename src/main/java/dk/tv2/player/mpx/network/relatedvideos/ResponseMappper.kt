/*
 * Turns one related-video response into a player Video. It builds a new MpxRequest and Meta, both
 * marked non-main, from the response fields, and carries skipAds and initiationType over from the
 * request that triggered the lookup. A missing field becomes an empty string, zero, false or -1
 * instead of failing.
 */
package dk.tv2.player.mpx.network.relatedvideos

import dk.tv2.player.core.Video
import dk.tv2.player.core.meta.Meta
import dk.tv2.player.core.meta.Provider
import dk.tv2.player.core.meta.tracking.AdobeTracking
import dk.tv2.player.core.meta.tracking.ConvivaTracking
import dk.tv2.player.core.meta.tracking.GallupTracking
import dk.tv2.player.core.meta.tracking.NielsenTracking
import dk.tv2.player.mpx.MpxRequest
import dk.tv2.player.mpx.network.relatedvideos.response.RelatedArticleVideoResponse
import java.util.concurrent.TimeUnit

/**
 * Always returns a Video, even when video and article are both null; such an entry gets an empty
 * guid, and every tracker is keyed by that guid.
 */
internal fun RelatedArticleVideoResponse.toVideo(request: MpxRequest): Video =
    let { response ->
        val guid = response.video?.guid ?: ""
        // The article identifier and URL go into the new request, and the URL also becomes
        // Meta.url, so a blank value shows up in both places.
        val articleId = response.article?.identifier ?: ""
        val articleUrl = response.article?.url ?: ""
        // Duration arrives in seconds and becomes milliseconds, so 90 turns into 90000. The
        // positional 0L and "" fill the two Meta parameters after duration. imageUrl prefers the
        // article image over the video thumbnail. Ads are allowed only with a non-blank adPolicyId
        // and an article that is not live: "" gives false, and "p1" with isLive null gives true.
        Video(
            request = MpxRequest(
                id = guid,
                skipAds = request.skipAds,
                articleId = articleId,
                articleUrl = articleUrl,
                isMain = false
            ),
            meta = Meta(
                id = guid,
                title = response.video?.title ?: "",
                subtitle = response.video?.description ?: "",
                isLive = response.article?.isLive ?: false,
                duration = TimeUnit.SECONDS.toMillis(response.video?.duration?.toLong() ?: 0),
                0L,
                "",
                provider = Provider.Mpx,
                imageUrl = response.article?.imageUrl ?: response.video?.thumbnail ?: "",
                category = response.video?.category ?: "",
                labels = response.article?.label ?: "",
                publicationDate = response.video?.pubDate ?: -1L,
                // Ads are skipped when there is no ad policy or the article is live
                isAdAllowed = !(response.video?.adPolicyId.isNullOrBlank() || response.article?.isLive == true),
                gallupTracking = GallupTracking(guid),
                convivaTracking = ConvivaTracking(guid),
                nielsenTracking = NielsenTracking(guid),
                adobeTracking = AdobeTracking(guid),
                url = articleUrl,
                isMain = false,
                initiationType = request.initiationType
            )
        )
    }
