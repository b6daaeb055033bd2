package dk.tv2.android.core.editorial.domain.data.network.response.resolve

import dk.tv2.android.core.player.entity.CoreVideo

/**
 * What a link resolves to: the kind of target and its value (an article id, a URL or a deep link);
 * video is set for reels and Brightcove videos.
 */
data class LinkResource(
    val resourceType: LinkResourceType,
    val value: String,
    val video: CoreVideo? = null,
)
