/*
 * Retrofit declarations for loading one section page by urn, placed in the path, and the full
 * sections list.
 */
package dk.tv2.android.core.sharedsport.domain.network.api

import dk.tv2.android.core.sharedsport.domain.entity.ViewItemPage
import dk.tv2.android.core.sharedsport.domain.entity.section.SectionsList
import retrofit2.http.GET
import retrofit2.http.Path

interface UllrSectionApi {

    /**
     * With no leading slash, Retrofit resolves this against the base URL's own path.
     */
    @GET("sections/{urn}")
    suspend fun getSectionByUrn(
        @Path("urn") urn: String
    ): ViewItemPage

    @GET("sectionslist/")
    suspend fun getSectionsList(): SectionsList
}
