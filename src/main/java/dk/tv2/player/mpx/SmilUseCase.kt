/*
 * Loads the SMIL document for a guid in two steps, first resolving the guid's metadata to get its
 * smilUrl and then requesting that URL, and caches each result by guid.
 */
package dk.tv2.player.mpx

import dk.tv2.player.mpx.network.smil.SmilService
import dk.tv2.player.mpx.network.smil.response.Smil

import io.reactivex.Observable

import java.util.LinkedHashMap

class SmilUseCase(
    private val smilService: SmilService,
    private val metaDataUseCase: MetaDataUseCase
) {

    private val cache: MutableMap<String, Smil> = LinkedHashMap()

    fun getSmil(guid: String): Observable<Smil> {
        val cachedSmil = cache[guid]
        return if (cachedSmil == null) {
            metaDataUseCase.getMetaData(guid)
                .flatMap { smilService.getSmil(it.smilUrl) }
                .doOnNext {
                    // Keyed by guid, not by URL, so a later call skips both the metadata and the
                    // SMIL requests.
                    cache[guid] = it
                }
        } else {
            Observable.just(cachedSmil)
        }
    }
}
