package dk.tv2.android.core.domain.entity.config

import java.io.Serializable

/**
 * A titled web tab configured for a section; Serializable, as Section parcels it that way.
 */
data class UrlTab(
    val title: String,
    val url: String
) : Serializable
