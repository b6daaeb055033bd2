package dk.tv2.android.core.editorial.domain.data.network.api

import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.Content
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.SectionTab
import retrofit2.http.GET
import retrofit2.http.Query

interface SectionEditorialApi {
    /**
     * The section list: SectionView items.
     */
    @GET("sections/")
    suspend fun getSections(): Content

    /**
     * The tabs of a section; without an id, the tabs of the front page.
     */
    @GET("sectionTabs/")
    suspend fun getSectionTabs(
        @Query("id") id: String? = null,
    ): List<SectionTab>
}
