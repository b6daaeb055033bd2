/*
 * Resolves an image URL for a request; get() returns an implementation that delegates to plugin
 * providers.
 */
package dk.tv2.player.core.thumbnail

import dk.tv2.player.core.Request

import io.reactivex.Single

interface ImageUrlProvider {

    companion object {

        fun get(): ImageUrlProvider = MainImageUrlProvider()
    }

    fun getImageUrl(request: Request): Single<String>

    fun canHandle(request: Request): Boolean
}
