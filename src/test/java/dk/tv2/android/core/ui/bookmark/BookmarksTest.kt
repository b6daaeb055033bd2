/*
 * Uses EditorialTestGraph for the articles repository, preferences, login use case and
 * environment, and drives the bookmark view models directly. One test bookmarks a fetched article
 * through the repository and watches CoreBookmarkViewModel list it and then drop it; the other
 * bookmarks while signed out, checks the login sheet opens with nothing stored, then signs in from
 * the sheet and checks the held bookmark is saved. Waiting goes through graph.idleUntil, since the
 * view models publish their state asynchronously.
 */
package dk.tv2.android.core.ui.bookmark

import android.app.Activity
import android.app.Application
import dk.tv2.android.core.domain.data.datastore.CoreDataStore
import dk.tv2.android.core.editorial.ui.article.EditorialTestGraph
import dk.tv2.android.core.login.domain.data.datastore.UiModeDataStore
import dk.tv2.android.core.ui.bookmark.common.CoreBookmarkBridge
import dk.tv2.android.core.ui.bookmark.common.CoreBookmarkBridgeViewModel
import dk.tv2.android.core.ui.login.feature.LoginFeatureBottomSheetType
import dk.tv2.android.core.ui.login.feature.LoginFeatureBridge
import dk.tv2.android.core.ui.login.feature.LoginFeatureResources
import dk.tv2.android.core.ui.login.feature.LoginFeatureViewModel
import dk.tv2.android.login.takeConsentScreen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Bookmarks kept in the database, listed on the bookmarks screen, and the sign-in asked for first.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class BookmarksTest {

    private val graph = EditorialTestGraph()

    @Test
    fun bookmarkedArticleIsListedThenRemoved() {
        // The article is fetched before bookmarking so the stored bookmark carries its content;
        // the title check below compares against this object.
        val article = runBlocking { graph.articles.fetchArticle("a1001") }
        runBlocking { graph.articles.bookmarkArticle(article, "a1001", isBookmarked = true) }

        val bookmarks = CoreBookmarkViewModel(graph.articles, CoreDataStore(graph.preferences), graph.loginUseCase)
        // bookmarks holds a pair of unread and read lists, or null before the first load; listed
        // joins both sides, so an entry is found wherever it lands, and null gives an empty list.
        fun listed() = bookmarks.bookmarks.value?.let { (unread, read) -> unread + read }.orEmpty()
        graph.idleUntil { listed().any { it.id == "a1001" } }
        val saved = listed().single { it.id == "a1001" }
        assertEquals(article!!.dataContext!!.title, saved.title)

        // Swiped away, it leaves the list at once.
        bookmarks.onDelete(saved)
        // The non-null check matters: before the first emission listed() is also empty, which
        // would pass the none check without the delete having happened.
        graph.idleUntil { bookmarks.bookmarks.value != null && listed().none { it.id == "a1001" } }
    }

    @Test
    fun signedOutBookmarkAsksForLoginAndSavesAfterSignIn() {
        val article = runBlocking { graph.articles.fetchArticle("a1003") }!!
        val loginFeatureBridge = LoginFeatureBridge()
        val bookmarkBridge = CoreBookmarkBridge()
        val resources = LoginFeatureResources(graph.app.resources)
        val articleBookmark = CoreBookmarkBridgeViewModel(
            graph.articles, loginFeatureBridge, resources, bookmarkBridge, graph.environment, graph.loginUseCase,
        )
        assertFalse(graph.loginUseCase.isLoggedIn().value)

        articleBookmark.onBookmark("a1003", isBookmarked = false, content = article)

        // The login bridge's state holds the sheet the signed-out bookmark asked for; its title
        // must equal the BOOKMARK text from the same resources wrapper.
        val sheet = loginFeatureBridge.state.value
        assertTrue(sheet.isShown)
        assertEquals(LoginFeatureBottomSheetType.BOOKMARK, sheet.bottomSheetType)
        assertEquals(resources.getLoginFeatureTitleString(LoginFeatureBottomSheetType.BOOKMARK), sheet.title)
        // A null from the article flow means no row for a1003 was written while signed out.
        assertNull(runBlocking { graph.articles.getArticleByIdFlow("a1003").first() })

        // Signing in from the sheet saves the article and closes the sheet.
        val loginFeature = LoginFeatureViewModel(
            graph.loginUseCase, loginFeatureBridge, bookmarkBridge, resources, graph.articles, UiModeDataStore(graph.preferences),
        )
        loginFeature.onLoginClick(Robolectric.buildActivity(Activity::class.java).setup().get())
        takeConsentScreen(graph::idleUntil) // the consent screen's term, accepted
        // bookmarkAddedCount reaching exactly 1 shows the held bookmark was saved once after
        // sign-in; the next line then reads the stored row's isBookmarked flag.
        graph.idleUntil { bookmarkBridge.state.value.bookmarkAddedCount == 1 }
        assertTrue(runBlocking { graph.articles.getArticleByIdFlow("a1003").first() }!!.isBookmarked)
        assertFalse(loginFeatureBridge.state.value.isShown)
    }
}
