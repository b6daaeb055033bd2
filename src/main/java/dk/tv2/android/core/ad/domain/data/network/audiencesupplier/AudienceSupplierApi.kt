/*
 * Retrofit interface that fetches the audience segments for one trace ID, which is placed in the
 * URL path.
 */
package dk.tv2.android.core.ad.domain.data.network.audiencesupplier

import retrofit2.http.GET
import retrofit2.http.Path

interface AudienceSupplierApi {

    @GET("segments/{ppid}")
    suspend fun getSegment(@Path("ppid") traceId: String): AudienceSupplierSegmentResponse
}
