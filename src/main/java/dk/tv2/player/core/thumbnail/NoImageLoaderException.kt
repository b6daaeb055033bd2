/*
 * Error raised when no image URL provider accepts the given request.
 */
package dk.tv2.player.core.thumbnail

import dk.tv2.player.core.Request

class NoImageLoaderException(request: Request) :
    IllegalStateException("No image loader found to handle $request")
