/*
 * Holds one read-aloud part's readiness flag, file path and id, each with an empty default.
 */
package dk.tv2.android.core.editorial.ui.article

data class ReadAloudPart(
    val isReady: Boolean = false,
    val filePath: String = "",
    val partId: String = ""
)
