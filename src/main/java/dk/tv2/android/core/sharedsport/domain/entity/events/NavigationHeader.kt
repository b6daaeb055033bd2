/*
 * Serializable header with an optional deeplink, where absent fields take the defaults shown.
 */
package dk.tv2.android.core.sharedsport.domain.entity.events

import kotlinx.serialization.Serializable

@Serializable
data class NavigationHeader(
    val deeplink: String? = null,
    val icon: String = "",
    val title: String = "",
)
