package dk.tv2.android.core.domain.entity.section.appservice

import java.io.Serializable

/**
 * A titled web tab of a section, shown after the section's news tab.
 */
data class UrlTab(
    val title: String,
    val url: String
) : Serializable
