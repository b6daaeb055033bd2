package dk.tv2.android.core.ui.article

import dk.tv2.android.core.common.util.AppIdentifier
import java.io.Serializable

/**
 * The article to show: its id, its content type when the caller knows it ("liveblog" goes straight
 * to the live blog), where the reader came from (for analytics) and the live-blog post to pin.
 * Serializable so it can be stored in the fragment's argument Bundle.
 */
data class CoreArticleArgs(
    val appIdentifier: AppIdentifier = AppIdentifier.NEWS,
    val id: String = "",
    val contentType: String = "",
    val navigationSource: String = "",
    val pinnedViewId: String = "",
) : Serializable
