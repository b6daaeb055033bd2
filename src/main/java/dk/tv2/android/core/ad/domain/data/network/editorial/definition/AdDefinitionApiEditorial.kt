/*
 * Retrofit interface that loads the whole ad definition tree in one call.
 */
package dk.tv2.android.core.ad.domain.data.network.editorial.definition

import retrofit2.http.GET

interface AdDefinitionApiEditorial {

    @GET("addefinitions/")
    suspend fun getAdAppDefinition(): AdAppDefinition
}
