package dk.tv2.player.core.thumbnail

/**
 * @param loader The provider that was used to load the image
 * @param request The request that was used
 */
class WrongImageLoaderException(loader: ImageUrlProvider, val request: Any) :
    IllegalStateException("$loader can not be used to load image for $request")
