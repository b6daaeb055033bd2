/*
 * Turns an author from the service response into a model without nulls, so the UI never has to
 * check for missing fields.
 */
package dk.tv2.android.core.editorial.domain.entity.article

import dk.tv2.android.core.editorial.domain.data.network.response.article.AuthorResponse

/**
 * An author as the author sheet shows it; missing texts are blank.
 */
data class AuthorModel(
    val name: String,
    val isExternal: Boolean,
    val title: String,
    val imageURL: String,
    val description: String,
    val email: String,
    val phone: String,
    val url: String,
) {
    companion object {
        /**
         * Each missing text becomes an empty string. isExternal is true only when the response
         * holds true, so a null reads as false.
         */
        fun fromResponse(response: AuthorResponse) = AuthorModel(
            name = response.name.orEmpty(),
            isExternal = response.isExternal == true,
            title = response.title.orEmpty(),
            imageURL = response.imageURL.orEmpty(),
            description = response.description.orEmpty(),
            email = response.email.orEmpty(),
            phone = response.phone.orEmpty(),
            url = response.url.orEmpty(),
        )
    }
}
