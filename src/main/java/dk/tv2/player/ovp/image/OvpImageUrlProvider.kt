/*
 * Resolves an image URL for OVP requests by fetching their content info and reading its imageUrl.
 * Any other request gets an error. canHandle and verify make the same type check, and getImageUrl
 * answers a mismatched request with a failed Single rather than a throw.
 */
package dk.tv2.player.ovp.image

import dk.tv2.player.core.Request
import dk.tv2.player.core.thumbnail.ImageUrlProvider
import dk.tv2.player.core.thumbnail.WrongImageLoaderException
import dk.tv2.player.ovp.OvpRequest
import dk.tv2.player.ovp.contentinfo.ContentInfoUseCase
import io.reactivex.Single

class OvpImageUrlProvider(
    private val contentInfoUseCase: ContentInfoUseCase
): ImageUrlProvider {

    override fun getImageUrl(request: Request): Single<String> {
        // Only the first content info emitted is used. If the stream completes without one,
        // firstOrError fails with NoSuchElementException.
        return verify(request) { ovpRequest ->
            contentInfoUseCase.getContentInfo(ovpRequest)
                .map { it.imageUrl }
                .firstOrError()
        }
    }

    override fun canHandle(request: Request): Boolean {
        return request is OvpRequest
    }

    /**
     * The failure is wrapped in the returned Single, so nothing is thrown at call time.
     */
    private fun verify(request: Request, content: (OvpRequest) -> Single<String>): Single<String> {
        return if (request is OvpRequest) {
            content(request)
        } else {
            Single.error(WrongImageLoaderException(this, request))
        }
    }
}
