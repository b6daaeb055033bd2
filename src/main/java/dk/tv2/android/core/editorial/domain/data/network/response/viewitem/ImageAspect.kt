package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

/**
 * An image's shape; ratio is width divided by height.
 */
enum class ImageAspect(val ratio: Float) {
    LANDSCAPE(16f / 9f),
    SQUARE(1f),
    PORTRAIT(3f / 4f),
    WIDE(21f / 9f);

    companion object {
        fun toFloatRatio(aspect: ImageAspect): Float = aspect.ratio
    }
}
