package dk.tv2.nyhedscenter.legacy

import android.app.Application
import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import dk.tv2.android.core.domain.entity.article.Article
import dk.tv2.android.core.ui.view.custom.PinchImageView
import dk.tv2.nyhedscenter.AppHost
import dk.tv2.nyhedscenter.article.ArticleActivity
import org.junit.Assert.assertEquals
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

    @Test
    fun aTopImageOpensItsOwnArticle() {
        // the pager binds the native tops of the article in view and of its neighbours
        val opened = mutableListOf<String>()
        val images = listOf("9001", "9002").map { id ->
            PinchImageView(app).apply { setPinchTrigger({ opened += it.id }, Article.EMPTY.copy(id = id)) }
        }
        images[0].onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        images[0].onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        assertEquals(listOf("9001"), opened)
    }
}
