package dk.tv2.nyhedscenter.legacy

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import dk.tv2.nyhedscenter.AppHost
import dk.tv2.nyhedscenter.article.SingleArticleWebActivity
import dk.tv2.nyhedscenter.sections.SectionActivity
import dk.tv2.nyhedscenter.sections.SectionListFragment
import dk.tv2.nyhedscenter.sections.SectionSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

// The sections: the list shows the app service's sections; one opens its own screen with that section's flow,
// where an external teaser opens the single web page; the settings list the sections to choose for the latest news.
// A tall screen: the lists lay out every teaser, none scrolled out of view.
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class SectionsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var host: AppHost

    @Before
    fun appStarted() {
        host = legacyAppStarted { allSections.isNotEmpty() }
    }

    @Test
    fun sectionListOpensTheSection() {
        val list = LegacyHost(SectionListFragment.newInstance())
        host.settleUntil { list.texts().containsAll(listOf("Politik", "Udland", "Lokalt")) }

        list.click("Udland")
        host.settleUntil {
            host.top is SectionActivity && host.texts().containsAll(listOf("Udland", "Valg i Tyskland: Her er resultatet"))
        }

        // a teaser takes clicks from 600 ms of uptime on (its debounce); the test's clock starts near zero
        host.settle(600)
        click(host.top!!.window.decorView, "Live: Valgaftenen i Berlin")
        host.settleUntil { host.top is SingleArticleWebActivity }
        // Robolectric's web view loads nothing: the page it was given is the teaser's address
        assertEquals("https://nyheder.example/live/valg-berlin", shadowOf(webView(host.top!!.window.decorView)).lastLoadedUrl)
    }

    @Test
    fun settingsListTheSections() {
        host.start(Intent(app, SectionSettingsActivity::class.java))
        host.settleUntil { host.texts().containsAll(listOf("Politik", "Udland", "Lokalt")) }
    }

    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }
}
