/*
 * Retrofit endpoint that takes a full URL at call time and parses the reply as XML into Smil.
 */
package dk.tv2.player.mpx.network.smil

import dk.tv2.player.core.utils.network.Xml
import dk.tv2.player.mpx.network.smil.response.Smil
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Url

interface SmilService {

    @Xml
    @GET
    fun getSmil(@Url url: String): Observable<Smil>

}
