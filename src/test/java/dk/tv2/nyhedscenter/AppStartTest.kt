package dk.tv2.nyhedscenter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import dk.tv2.android.core.player.service.minifiedplayer.FreeAudioPlaybackService
import dk.tv2.android.core.ui.article.CoreArticleFragment
import dk.tv2.android.core.ui.bookmark.CoreBookmarkFragment
import dk.tv2.android.core.ui.mypage.CoreMyPageFragment
import dk.tv2.android.core.ui.mypage.darkmode.CoreDarkModeFragment
import dk.tv2.android.core.ui.mypage.latestnews.CoreLatestNewsFragment
import dk.tv2.android.core.ui.mypage.notification.CoreNotificationFragment
import dk.tv2.android.core.ui.podcastlist.CorePodcastListFragment
import dk.tv2.android.core.ui.reellist.CoreReelListFragment
import dk.tv2.android.login.consent.activity.ConsentsActivity
import dk.tv2.nyhedscenter.main.MainActivity
import dk.tv2.nyhedscenter.region.RegionFragment
import dk.tv2.nyhedscenter.sectionlist.SectionListFragment
import dk.tv2.nyhedscenter.sectionlist.section.SectionFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock

// The app's start from its own Application: the login wall, sign-in to the front page, its feeds, a deep link of
// each family to its screen, an episode played from the podcast list, logout back to the login wall, where a link
// waits for the next sign-in. Links to the running app go to MainActivity as LauncherActivity forwards them (a new
// LauncherActivity's setup under Robolectric runs the looper until idle, which the front page's endless animations
// never are). The screen is tall enough for the whole of My Page.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startSignInDeepLinksAndLogout() {
        val host = AppHost()
        host.start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PACKAGE))
        host.settleUntil { host.top is LauncherActivity && host.shows("Log ind") }

        host.click("Log ind")
        // The first sign-in shows the sign-in library's consent screen with the news app's term; once it is ticked and
        // accepted the app goes on (no later sign-in shows it: checked at the end).
        host.settleUntil { host.top is ConsentsActivity && host.shows("Brugerbetingelser for login") }
        host.click("Jeg accepterer")
        host.click("Accepter")
        host.settleUntil(30_000) { host.top is MainActivity && host.shows("Forside") && host.shows(TEASER) }

        // Feeds: a teaser opens its article through the resolve bridge; the Politik section shows its election status
        // widget, and the Sport section the sport service's upcoming matches.
        host.click(TEASER)
        host.settleUntil { host.screen() is CoreArticleFragment }
        for ((path, text) in listOf(
            "section?section_id=politik&title=Politik" to "Optalte kommuner",
            "section?section_id=sport&title=Sport" to "Parken, København",
        )) {
            host.start(forward(path), 0)
            host.settleUntil { host.screen() is SectionFragment && host.shows(text) }
        }
        // A tap on an upcoming match links to the sport app; it is not installed, so its store page goes out.
        val storePage = "https://apps.store.example/details?id=com.example.sport"
        host.click("Norge")
        host.settleUntil { "to another app: ${Intent.ACTION_VIEW} $storePage" in host.log }

        // Links: Sektioner opens a section by the link the section list gives it; a reel link opens that reel; an
        // article with a web embed settles (the host's WebView has a device's webkit glue); an article link to a live
        // blog shows the live blog.
        host.click("Sektioner")
        host.settleUntil { host.screen() is SectionListFragment && host.shows("Politik") }
        host.click("Politik")
        host.settleUntil { host.screen() is SectionFragment && host.shows("Optalte kommuner") }
        for ((path, text) in listOf(
            "reel?id=6300000000003" to "Sneen falder over Nordjylland",
            "article?id=a1003" to "Broen, busserne og byen",
            "article?id=lb2001" to "Opdatering 7: Stem med: Hvem vinder?",
        )) {
            val before = host.screen()
            host.start(forward(path), 0)
            host.settleUntil { host.screen() !== before && host.shows(text) }
        }

        val screens = listOf(
            "article?id=a1001" to CoreArticleFragment::class,
            "reel?id=6300000000001" to CoreReelListFragment::class,
            "bookmarks" to CoreBookmarkFragment::class,
            "settings" to CoreMyPageFragment::class,
            "theme" to CoreDarkModeFragment::class,
            "notificationSettings" to CoreNotificationFragment::class,
            "latestNewsSettings" to CoreLatestNewsFragment::class,
            "regionSettings" to RegionFragment::class,
            "podcasts" to CorePodcastListFragment::class,
        )
        for ((path, screen) in screens) {
            val before = host.screen()
            host.start(forward(path), 0)
            host.settleUntil { host.screen().let { it !== before && screen.isInstance(it) } }
        }

        // The latest episode's play button starts the audio service in the foreground; the mini-player shows it.
        host.settleUntil { host.shows(EPISODE) }
        host.click("Afspil")
        val miniPlayer = host.top!!.findViewById<View>(R.id.minifiedPlayer)
        host.settleUntil {
            host.texts(miniPlayer).contains(EPISODE) &&
                host.services.any { it is FreeAudioPlaybackService && shadowOf(it).lastForegroundNotification != null }
        }

        // A podcast link shows the episode sheet over the screen.
        val dialog = ShadowDialog.getLatestDialog()
        host.start(forward("podcast?id=pod-100"), 0)
        host.settleUntil { ShadowDialog.getLatestDialog().let { it !== dialog && it.isShowing } }

        // The login link opens the sign-in page, which the stand-in answers at once: new credentials are saved.
        val credentials = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("com.auth0.authentication.storage", Context.MODE_PRIVATE)
        val token = credentials.getString("com.auth0.refresh_token", null)
        host.start(forward("login"), 0)
        host.settleUntil { host.top is MainActivity && credentials.getString("com.auth0.refresh_token", null) != token }

        host.start(forward("settings"), 0)
        host.settleUntil { host.screen() is CoreMyPageFragment && host.shows("Log ud") }
        host.click("Log ud")
        host.settleUntil { host.top is LauncherActivity && host.shows("Log ind") }

        // A link while the login wall shows goes to LauncherActivity's intent filter and opens after sign-in.
        host.start(link("article?id=a1002"), 0)
        host.click("Log ind")
        host.settleUntil(30_000) { host.top is MainActivity && host.screen() is CoreArticleFragment }

        // The accepted term shows at no later sign-in (the login link's and this one).
        assertEquals(1, host.log.count { it.startsWith("start ") && it.contains("ConsentsActivity") })

        // The live blog from the front page shows its bookmark icon; a tap saves it, unread under Gemt.
        // Scrolled past its first post, the next refresh (a minute on) brings a new post and the "Nye opdateringer" pill.
        val article = host.screen()
        host.start(forward("frontpage"), 0)
        host.settleUntil { host.screen().let { it !== article && it is SectionFragment } && host.shows(TEASER) }
        host.click(TEASER)
        host.settleUntil { host.screen() is CoreArticleFragment && host.shows("Opdatering 9") }
        host.click("Bookmark")
        host.scrollTo(7)
        host.settle(500)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        host.settleUntil { host.shows("Nye opdateringer") }
        host.start(forward("bookmarks"), 0)
        host.settleUntil { host.screen() is CoreBookmarkFragment && host.shows(TEASER) && host.shows("Markér som læst") }
    }

    private fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("$PACKAGE://$path"))

    private fun forward(path: String) =
        link(path).setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)

    private fun AppHost.shows(text: String) = texts().any { it.contains(text) }

    private fun AppHost.screen(): Fragment? =
        (top as? FragmentActivity)?.supportFragmentManager?.findFragmentById(R.id.fragment_container)

    private companion object {
        const val PACKAGE = "dk.tv2.nyhedscenter"
        const val TEASER = "LIVE: Valgaften – følg optællingen her"
        const val EPISODE = "Valget i aften"
    }
}
