package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

/**
 * How a news teaser is drawn.
 */
enum class RenderStyle {
    DEFAULT,
    HIGHLIGHTED,
}
