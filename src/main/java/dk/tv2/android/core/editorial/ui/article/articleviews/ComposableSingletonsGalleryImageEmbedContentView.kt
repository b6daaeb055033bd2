/*
 * Holds fixed composable lambdas that show a gallery image embed. One renders
 * GalleryImageEmbedContentView with a landscape sample image, and the other places that same
 * lambda inside a Material 3 Surface.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import dk.tv2.android.core.designsystem.DynamicColor
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItemType
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.GalleryImageEmbedContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ImageAspect

internal object `ComposableSingletons$GalleryImageEmbedContentViewKt` {
  /**
   * The item supplies two image URLs: the full image in url and a 16:9 crop in crop16_9ImageUrl.
   * It also gives a caption, a byline, a category counter and a DynamicColor whose background and
   * deep background are both "midnight". An empty handler takes link clicks.
   */
  internal val `lambda$_1982631201`: @Composable () -> Unit = {
    GalleryImageEmbedContentView(content = GalleryImageEmbedContent(type = EditorialViewItemType.GalleryImageEmbed, imageAspect = ImageAspect.LANDSCAPE, caption = "Bølger med skumsprøjt. Middelvinden nåede mandag 22,7 meter per sekund i middelvind. Det er 5,3 meter per sekund meter højere end maxvinden i marts.", byLine = "Hanne Testesen / Seerfoto", category = "1 af 8", dynamicBackground = DynamicColor(background = "midnight", backgroundDeep = "midnight"), url = "https://free-cdn.example/users/editorial/images/1b4f48cc-4a67-4931-929f-e1245c7210a8.jpg?t%5B%5D=tv2cropping%3Awidth%3D2048%2Cheight%3D1152&publicKey=cms-ro&accessToken=ACCESS_TOKEN_PLACEHOLDER", crop16_9ImageUrl = "https://free-cdn.example/users/editorial/images/1b4f48cc-4a67-4931-929f-e1245c7210a8.jpg?t%5B%5D=tv2cropping%3Awidth%3D1242%2Cheight%3D699&publicKey=cms-ro&accessToken=ACCESS_TOKEN_PLACEHOLDER"), onLinkClicked = {})
  }

  internal val `lambda$_381086566`: @Composable () -> Unit = {
    Surface(content = `lambda$_1982631201`)
  }
}
