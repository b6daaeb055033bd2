/*
 * Two composable lambdas for previewing the teaser deck: one renders five retitled copies of
 * teaser through TeaserDeckViewContent, and the other hosts that lambda as a Surface's content.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews.teaserdeck

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

import dk.tv2.android.core.common.kotlin.buildPersistentList
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.GenericNewsTeaser

// Preview content: a deck of five sample teasers inside a Surface
internal object ComposableSingletonsTeaserDeckViewKt {
  val lambda553846470: @Composable () -> Unit = {
    val views = buildPersistentList<GenericNewsTeaser> {
      // The range is inclusive, so the titles run from Teaser 0 through Teaser 4.
      for (index in 0..4) {
        add(
          teaser.copy(
            title = "Teaser $index"
          )
        )
      }
    }
    TeaserDeckViewContent(views, false, { })
  }
  val lambda266768277: @Composable () -> Unit = {
    Surface(content = lambda553846470)
  }
}
