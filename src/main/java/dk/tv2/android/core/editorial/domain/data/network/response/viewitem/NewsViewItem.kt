package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

/**
 * A news teaser: what it opens and how it is drawn.
 */
interface NewsViewItem : EditorialViewItem {
    val contentType: ContentType
    val renderStyle: RenderStyle?
}
