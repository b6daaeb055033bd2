/*
 * Holds the values that identify an article to show and its position.
 */
package dk.tv2.nyhedscenter.flow

data class ShowArticleData(
    val identifier: String,
    val position: Int,
    val parentDeck: String,
    val additionalIdentifiers: List<String>
)
