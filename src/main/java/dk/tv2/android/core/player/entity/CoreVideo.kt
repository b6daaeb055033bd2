/*
 * Holds what the player needs about one video: identifiers, ad settings, editorial text, start
 * position, playback state and UI flags such as poster visibility, scrolling and ad progress.
 * Being an immutable data class, updates are made with copy(), and the class supports both kotlinx
 * and Java serialization.
 */
package dk.tv2.android.core.player.entity

import androidx.media3.common.MediaItem
import dk.tv2.android.core.ad.domain.data.network.editorial.definition.CoreVideoAd
import dk.tv2.android.core.designsystem.custom.label.ArticleLabel
import dk.tv2.android.core.player.data.network.response.VideoPingStateResponse
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so an instance can be built with no arguments. Each new
 * construction without a uuid draws a fresh random one, so two otherwise identical videos are
 * unequal, while copy() keeps the existing uuid.
 */
@Serializable
data class CoreVideo(
    val accountId: String = "",
    val ad: CoreVideoAd? = null,
    val buttonTitle: String? = null,
    val date: Long? = null,
    val deeplink: String? = null,
    val description: String? = null,
    val duration: String? = null,
    val error: BrightcoveError? = null,
    val externalUrl: String? = null,
    val headline: String? = null,
    val image: String? = null,
    val hasAdStarted: Boolean = false,
    val isAdSetToPlay: Boolean = false,
    val isEmbedded: Boolean = false,
    val isInfoBoxExpanded: Boolean = false,
    val isPosterShown: Boolean = true,
    val isScrolledAway: Boolean = false,
    val label: ArticleLabel? = null,
    val livestreamId: String? = null,
    val loop: String? = null,
    // Skipped by Java serialization; kotlinx serialization resolves it through a contextual serializer
    @Contextual
    @kotlin.jvm.Transient
    val mediaItem: MediaItem? = null,
    val policyKey: String = "",
    val poster: String? = null,
    val skipAds: Boolean = false,
    val startPosition: Long = 0,
    val state: VideoPingStateResponse = VideoPingStateResponse.Unknown,
    val timestamp: Long? = null,
    val title: String? = null,
    val videoId: String = "",
    val uuid: String = UUID.randomUUID().toString(),
) : java.io.Serializable
