/*
 * Serializable jersey look: color and style default to empty strings, color2 to null.
 */
package dk.tv2.android.core.sharedsport.domain.entity.cycling

import kotlinx.serialization.Serializable

@Serializable
data class Jersey(
    val color: String = "",
    val color2: String? = null,
    val style: String = ""
)
