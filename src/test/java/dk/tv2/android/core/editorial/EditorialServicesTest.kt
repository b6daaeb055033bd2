/*
 * Runs ArticleRepository end to end. Its Retrofit comes from the NetworkModule and
 * EditorialServiceModule provider methods, and setUp starts StandInServers and builds a fresh
 * in-memory CoreDB before each test. The tests cover an unknown article and a bookmark round trip:
 * bookmarkArticle stores or removes the bookmark, and the stored list is read from the flow that
 * getAllArticles returns.
 */
package dk.tv2.android.core.editorial

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.common.network.serverendpoint.ServerEndpoint
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.common.util.device.DeviceSizeProvider
import dk.tv2.android.core.domain.data.database.CoreDB
import dk.tv2.android.core.domain.di.NetworkModule
import dk.tv2.android.core.editorial.domain.di.EditorialServiceModule
import dk.tv2.android.core.editorial.domain.repository.article.ArticleRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServers

/** The article repository over the app's own Retrofit clients, wired as its modules wire them, against the stand-in editorial service. */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class EditorialServicesTest {

    private val network = NetworkModule()
    private val editorial = EditorialServiceModule()
    /**
     * Production endpoint and a fixed user uuid; the query identifier interceptor passed below is
     * built from this same environment.
     */
    private val environment = AppEnvironment(
        appIdentifier = AppIdentifier.NEWS,
        appVersionCode = 1,
        checkFunctionalCookiesConsent = { true },
        isTablet = false,
        serverEndpoint = ServerEndpoint.Production,
        userUuid = "test-user-uuid",
    )
    private val retrofit = network.provideEditorialServiceRetrofit(
        environment,
        network.provideDefaultOkHttpClient(network.provideQueryIdentifierInterceptor(environment), network.provideLoggingInterceptor()),
        network.provideEditorialGson(),
    )
    /**
     * Assigned in setUp, so every test gets a repository over its own empty database.
     */
    private lateinit var articles: ArticleRepository

    @Before
    fun setUp() {
        StandInServers.start()
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), CoreDB::class.java)
            .allowMainThreadQueries().build()
        articles = ArticleRepository(
            editorial.provideArticleEditorialApi(retrofit),
            db.articleDao(),
            editorial.provideLiveBlogEditorialApi(retrofit),
            DeviceSizeProvider(),
        )
    }

    @Test
    fun unknownArticleIsNull() = runBlocking {
        // The test expects an id the service does not know to yield null rather than an exception.
        assertNull(articles.fetchArticle("no-such-article"))
    }

    @Test
    fun readArticleIsBookmarkedUntilUnbookmarked() = runBlocking {
        val article = articles.fetchArticle("a1001")
        articles.bookmarkArticle(article, "a1001", true)
        // first() takes the flow's current list; single() also asserts that exactly one bookmark
        // is stored.
        val bookmark = articles.getAllArticles().first().single()
        assertEquals("a1001", bookmark.id)
        assertEquals(article?.dataContext?.title, bookmark.title)

        // Passing false removes the bookmark again and leaves the stored list empty.
        articles.bookmarkArticle(article, "a1001", false)
        assertTrue(articles.getAllArticles().first().isEmpty())
    }
}
