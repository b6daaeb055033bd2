/*
 * One Retrofit call that lists the news subjects, each with its id and title.
 */
package dk.tv2.android.core.editorial.domain.data.network.api

import dk.tv2.android.core.editorial.domain.data.network.response.subject.SubjectResponse
import retrofit2.http.GET

interface SubjectEditorialApi {
    @GET("subjects/")
    suspend fun getSubjects(): List<SubjectResponse>
}
