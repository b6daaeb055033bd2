/*
 * Turns an author details response into a domain model. The author goes through
 * AuthorModel.fromResponse, and each content entry becomes a GenericNewsTeaser fixed as an article
 * in the image-left teaser layout with medium font size and style. EMPTY gives a blank value with
 * no teasers.
 */
package dk.tv2.android.core.editorial.domain.entity.article

import dk.tv2.android.core.designsystem.DynamicColor
import dk.tv2.android.core.designsystem.custom.label.ArticleLabel
import dk.tv2.android.core.editorial.domain.data.network.response.article.AuthorDetailsResponse
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ContentType
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItemType
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.FontSize
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.FontStyle
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.GenericNewsTeaser

data class AuthorDetailsModel(
    val author: AuthorModel,
    val content: List<GenericNewsTeaser>,
) {
    companion object {
        /**
         * Keeps the order of response.content. A null label gives no ArticleLabel, and a present
         * label is paired with a DynamicColor built from two empty strings. Render style, tag
         * line, tag line colour and time are always null.
         */
        fun fromResponse(response: AuthorDetailsResponse) = AuthorDetailsModel(
            author = AuthorModel.fromResponse(response.author),
            content = response.content.map {
                GenericNewsTeaser(
                    contentType = ContentType.ARTICLE,
                    viewType = EditorialViewItemType.ImageLeftNewsTeaser,
                    renderStyle = null,
                    headline = it.headline,
                    image = it.imageURL,
                    label = it.label?.let { label -> ArticleLabel(label, DynamicColor("", "")) },
                    fontSize = FontSize.MEDIUM,
                    fontStyle = FontStyle.MEDIUM,
                    referenceId = it.id,
                    tagLine = null,
                    tagLineColor = null,
                    time = null,
                )
            },
        )

        /**
         * Every AuthorModel argument is an empty string except the Boolean, which is false.
         */
        val EMPTY = AuthorDetailsModel(
            author = AuthorModel("", false, "", "", "", "", "", ""),
            content = emptyList(),
        )
    }
}
