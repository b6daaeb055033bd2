/*
 * Resolves a thumbnail URL for MPX requests by reusing the metadata lookup. Requests of any other
 * type get a WrongImageLoaderException as the Single's error instead of a lookup.
 */
package dk.tv2.player.mpx.image

import dk.tv2.player.core.Request
import dk.tv2.player.core.thumbnail.ImageUrlProvider
import dk.tv2.player.core.thumbnail.WrongImageLoaderException
import dk.tv2.player.mpx.MetaDataUseCase
import dk.tv2.player.mpx.MpxRequest
import io.reactivex.Single

class MpxImageUrlProvider(
    private val useCase: MetaDataUseCase
) : ImageUrlProvider {

    override fun getImageUrl(request: Request): Single<String> =
        verify(request) {
            // Only the first emitted metadata is used; an empty stream becomes an error.
            return@verify useCase.getMetaData(it.id).map { meta -> meta.thumbnail }.firstOrError()
        }

    override fun canHandle(request: Request) = request is MpxRequest

    /**
     * Narrows the request to MpxRequest before running the given lookup.
     */
    private fun verify(
        request: Request,
        content: (request: MpxRequest) -> Single<String>
    ): Single<String> =
        if (request is MpxRequest) {
            content(request)
        } else {
            Single.error(WrongImageLoaderException(this, request))
        }
}
