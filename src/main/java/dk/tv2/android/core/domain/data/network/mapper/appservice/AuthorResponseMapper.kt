/*
 * Maps an author response to Author and replaces each missing field with an empty string.
 */
package dk.tv2.android.core.domain.data.network.mapper.appservice

import dk.tv2.android.core.domain.data.network.response.appservice.AuthorResponse
import dk.tv2.android.core.domain.entity.article.Author

internal fun AuthorResponse.toEntity(): Author = Author(
    displayLink = displayLink ?: "",
    name = name ?: "",
    image = image ?: ""
)
