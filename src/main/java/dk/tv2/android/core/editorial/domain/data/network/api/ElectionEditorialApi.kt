package dk.tv2.android.core.editorial.domain.data.network.api

import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItem
import retrofit2.http.GET
import retrofit2.http.Query

interface ElectionEditorialApi {
    /**
     * The current state of an election widget, as one view item (by its viewType).
     */
    @GET("electionWidget/")
    suspend fun getElectionDataWidgetViewItem(
        @Query("id") id: String,
    ): EditorialViewItem
}
