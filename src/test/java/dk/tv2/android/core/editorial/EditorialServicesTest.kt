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
import dk.tv2.android.core.editorial.domain.data.network.response.resolve.LinkResourceType
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.SectionView
import dk.tv2.android.core.editorial.domain.di.EditorialServiceModule
import dk.tv2.android.core.editorial.domain.repository.article.ArticleRepository
import dk.tv2.android.core.editorial.domain.repository.resolve.ResolveRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServers

/** The app's own Retrofit clients, wired as its modules wire them, against the stand-in editorial service. */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class EditorialServicesTest {

    private val network = NetworkModule()
    private val editorial = EditorialServiceModule()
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
    fun articleAndLiveBlogDelta() = runBlocking {
        val article = articles.fetchArticle("a1001")
        assertTrue(article?.items.orEmpty().isNotEmpty())

        // The delta holds only the events after the sequence id the app has seen.
        val full = articles.getLiveBlogRevision("lb2001", null)!!
        val newest = full.liveblogSequenceId.toLong()
        assertTrue(full.events.size > 1)
        assertEquals(1, articles.getLiveBlogRevision("lb2001", (newest - 1).toString())!!.events.size)
        assertTrue(articles.getLiveBlogRevision("lb2001", newest.toString())!!.events.isEmpty())
    }

    @Test
    fun unknownArticleIsNull() = runBlocking {
        assertNull(articles.fetchArticle("no-such-article"))
    }

    @Test
    fun sectionsAndTheirTabs() = runBlocking {
        val sections = editorial.provideSectionEditorialApi(retrofit)
        assertTrue(sections.getSections().views.orEmpty().count { it is SectionView } >= 2)
        assertTrue(sections.getSectionTabs("politik").size >= 2)
    }

    @Test
    fun webLinkResolvesToTheArticle() = runBlocking {
        val link = ResolveRepository(editorial.provideDeeplinkEditorialApi(retrofit))
            .handleLink("https://nyheder.example/article/a1001")
        assertNotNull(link)
        assertEquals(LinkResourceType.article, link!!.resourceType)
        assertEquals("a1001", link.value)
    }
}
