/*
 * Holds one push tag from a network response; any missing field falls back to null, false, zero or
 * an empty sound string.
 */
package dk.tv2.android.core.domain.data.network.response.push

data class PushTagResponse(
    val tag: String? = null,
    val name: String? = null,
    val description: String? = null,
    val sectionId: String? = null,
    val isPrimary: Boolean = false,
    val sortOrder: Int = 0,
    val customSound: String = ""

)
