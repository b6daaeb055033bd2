/*
 * Declares a Retrofit GET call that fetches one video's metadata by guid, delivered as an RxJava
 * Observable.
 */
package dk.tv2.player.mpx.network.video

import dk.tv2.player.mpx.network.video.response.VideoMetaData
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface VideoDataService {

    @GET("get")
    fun getVideoData(@Query(value = "guid") guId: String): Observable<VideoMetaData>
}
