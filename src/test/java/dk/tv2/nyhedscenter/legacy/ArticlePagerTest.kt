package dk.tv2.nyhedscenter.legacy

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import dk.tv2.nyhedscenter.AppHost
import dk.tv2.nyhedscenter.article.ArticleActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

// The article pager: a teaser of a section's flow opens the pager on its article, whose native top (above the
// embedded player's place) shows the app service's article.
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class ArticlePagerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun teaserOpensItsArticle() {
        // frames come as time passes, as on a device: the article's skeleton sweep restarts without end
        ShadowChoreographer.setPaused(true)
        val host = AppHost()
        // the intent the section flow builds for a teaser click
        host.start(ArticleActivity.newIntent(app, "9001", "section", "Forside", arrayOf("9001", "9002", "9003"), "forside"))
        host.settleUntil {
            host.texts().containsAll(
                listOf("Regeringen fremlægger ny klimaplan", "Planen skal halvere udledningen fra landbruget inden 2035.", "af  Mette Lund"),
            )
        }
    }
}
