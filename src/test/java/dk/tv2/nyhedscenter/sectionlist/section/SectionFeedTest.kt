/*
 * Builds the front page's section view model on one network stack, then builds teaser list view
 * models for its tabs as the section screen does. The checks cover view order, pull to refresh, a
 * tab switch, teaser click resolution, the bridge's event handling, a failing section and the ad
 * slot's error state. A single CoreResolveBridge is shared by the section view model and every
 * teaser list: their callbacks push events into it, and the tests read bridge.state. setUp waits
 * until the section has loaded its tabs, and teaserList waits until each list reaches Success, so
 * the tests can read the tabs and cast to Success directly. idleUntil does all the waiting by
 * running the main looper.
 */
package dk.tv2.nyhedscenter.sectionlist.section

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import dk.tv2.android.core.ad.domain.data.datastore.AdDataStore
import dk.tv2.android.core.ad.domain.di.AdModule
import dk.tv2.android.core.ad.domain.repository.AdRepository
import dk.tv2.android.core.ad.domain.usecase.AdUseCase
import dk.tv2.android.core.ad.domain.util.AdLoaderFactory
import dk.tv2.android.core.ad.ui.AdUiState
import dk.tv2.android.core.ad.ui.AdViewModel
import dk.tv2.android.core.common.datastore.PreferencesDataStore
import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.common.playstore.MarketplaceUtils
import dk.tv2.android.core.common.resolver.ResolverAction
import dk.tv2.android.core.common.resolver.ViewResolverService
import dk.tv2.android.core.common.network.serverendpoint.ServerEndpoint
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.common.util.device.DeviceSizeProvider
import dk.tv2.android.core.domain.data.database.CoreDB
import dk.tv2.android.core.domain.di.NetworkModule
import dk.tv2.android.core.ad.domain.data.network.editorial.viewitem.EditorialAdView
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.GenericNewsTeaser
import dk.tv2.android.core.editorial.domain.di.EditorialServiceModule
import dk.tv2.android.core.editorial.domain.entity.article.EditorialContentState
import dk.tv2.android.core.editorial.domain.entity.section.SectionPageContentItem
import dk.tv2.android.core.editorial.domain.repository.reels.ReelsRepository
import dk.tv2.android.core.editorial.domain.repository.region.RegionRepository
import dk.tv2.android.core.editorial.domain.repository.subject.SubjectRepository
import dk.tv2.android.core.editorial.domain.repository.teasers.TeaserRepository
import dk.tv2.android.core.editorial.ui.podcastlist.CorePodcastBridge
import dk.tv2.android.core.editorial.ui.resolver.CoreResolveBridge
import dk.tv2.android.core.editorial.ui.resolver.CoreResolveBridgeState
import dk.tv2.android.core.editorial.ui.teaserlist.ContentState
import dk.tv2.android.core.editorial.ui.teaserlist.TeaserListViewModel
import dk.tv2.android.core.sharedsport.domain.network.api.UllrSectionApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.collections.immutable.persistentMapOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServers

/**
 * The front page as SectionScreen joins it: the section's tabs, each tab's teaser list from the stand-in editorial
 * service, a teaser click through the resolve bridge, and the front page's ad slot.
 */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class SectionFeedTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val network = NetworkModule()
    private val environment = AppEnvironment(AppIdentifier.NEWS, 1, { true }, false, ServerEndpoint.Production, "test-user-uuid")
    private val client = network.provideDefaultOkHttpClient(network.provideQueryIdentifierInterceptor(environment), network.provideLoggingInterceptor())
    private val retrofit = network.provideEditorialServiceRetrofit(environment, client, network.provideEditorialGson())
    private val editorial = EditorialServiceModule()
    /**
     * Every event, whether it comes from the section or from a teaser list, lands in this one
     * bridge.
     */
    private val bridge = CoreResolveBridge()
    private lateinit var section: SectionViewModel

    @Before
    fun setUp() {
        StandInServers.start()
        // The arguments go into the saved state under "key.args". With isHome = true, the tabs
        // asserted below are the front page's "Forside" and "Seneste".
        section = SectionViewModel(
            environment, SavedStateHandle(mapOf("key.args" to SectionFragmentArgs(isHome = true))),
            editorial.provideSectionEditorialApi(retrofit), bridge, MarketplaceUtils(app.packageManager), CorePodcastBridge(),
        )
        // Every test starts only after the section has loaded, so sectionTabs is filled.
        idleUntil { !section.state.value.isLoading }
    }

    @Test
    fun theFrontPageTabsLoadTheirTeasersInOrderAndRefresh() {
        assertEquals(listOf("Forside", "Seneste"), section.state.value.sectionTabs.map { it.title })

        val frontPage = teaserList(0)
        // Only the first eight views are checked, by class name and in order; anything after them
        // is ignored.
        assertEquals(
            listOf("ViewItemImageHeader", "GenericNewsTeaser", "LiveDeckPromo", "EditorialElectionResultsWidget",
                "GenericNewsTeaser", "GenericNewsTeaser", "EditorialAdView", "TeaserViewListTitle"),
            views(frontPage).take(8).map { it::class.simpleName },
        )
        // Index 4 is the second GenericNewsTeaser in the order above.
        assertEquals("a1001", (views(frontPage)[4] as GenericNewsTeaser).referenceId)

        // pull to refresh loads the list again
        val loaded = frontPage.contentState
        frontPage.fetchContent(true)
        // The wait needs both conditions: refreshing must be over, and contentState must be a
        // different object than before (compared by reference). A refresh flag that flips without
        // a reload would never pass.
        idleUntil { !frontPage.isRefreshing.value && frontPage.contentState !== loaded }

        // a tab switch loads that tab's list
        section.onTabSelected(1, "Seneste")
        assertEquals(1, section.state.value.selectedTabIndex)
        // teaserList(1) builds a new list view model for the "Seneste" tab. Only the
        // GenericNewsTeaser ids are compared, in order.
        assertEquals(
            listOf("lb2001", "a1001"),
            views(teaserList(1)).filterIsInstance<GenericNewsTeaser>().map { it.referenceId },
        )
    }

    @Test
    fun aTeaserClickOpensItsArticle() {
        // The same teaser whose id was checked as "a1001" above.
        val teaser = views(teaserList(0))[4] as GenericNewsTeaser
        section.onResolverActionClick(ResolverAction.HandleTeaserClick(teaser))
        // The cast throws if the click produced any other kind of event.
        val event = bridge.state.value.event as CoreResolveBridgeState.OpenArticleEvent
        assertEquals(teaser.referenceId, event.showArticleData.articleId)
    }

    @Test
    fun aNewerEventIsKeptWhenAnOlderOneIsHandled() {
        bridge.onOpenExternalLink("https://nyheder.example/a")
        val older = bridge.state.value.event!!
        bridge.onOpenExternalLink("https://nyheder.example/b")
        val newer = bridge.state.value.event
        // Handling the older event while the newer one is current must leave the newer one in
        // place.
        bridge.onEventHandled(older)
        assertEquals(newer, bridge.state.value.event)
    }

    @Test
    fun aSectionThatFailsToLoadShowsTheRetryView() {
        // This urn belongs to no tab above, and the test expects its load to end in Error rather
        // than Success.
        val list = teaserList(SectionPageContentItem("Ukendt", "section", content = EditorialContentState.Loading, urnId = "urn:ukendt"))
        idleUntil { list.contentState !is ContentState.Loading }
        assertTrue(list.contentState is ContentState.Error)
    }

    @Test
    fun theFrontPageAdSlotSettlesInItsErrorState() {
        // single fails unless the front page holds exactly one ad view.
        val ad = views(teaserList(0)).filterIsInstance<EditorialAdView>().single()
        val slot = AdViewModel(persistentMapOf(), ad, environment, adUseCase)
        var state: AdUiState? = null
        // The collector on the main dispatcher records the latest state each time the looper runs;
        // it is cancelled once Error is seen.
        val watch = CoroutineScope(Dispatchers.Main).launch { slot.uiState.collect { state = it } }
        // the stand-in ad service has neither a midscroll nor an Adnami ad, so the slot takes the banner path, and a
        // banner whose definition names no Prebid configuration fails at once
        idleUntil { state is AdUiState.Error }
        watch.cancel()
    }

    /**
     * lazy builds the ad use case once per test instance, and every teaser list in that test
     * shares it. Its ad store has a file name of its own.
     */
    private val adUseCase by lazy {
        val adModule = AdModule()
        val adRepository = AdRepository(
            AdLoaderFactory(app), adModule.provideAdApiEditorialService(retrofit),
            AdDataStore(PreferencesDataStore(PreferenceDataStoreFactory.create { app.preferencesDataStoreFile("ads-feed-test") })),
            adModule.provideAudienceSupplierApi(network.provideAudienceSupplierServiceRetrofit(client, network.provideEditorialGson())),
        )
        AdUseCase(adRepository, environment, app.resources)
    }

    /** The teaser list of tab [index], set up as SectionScreen's tab list and TeaserListView set it up. */
    private fun teaserList(index: Int): TeaserListViewModel {
        // An index past the loaded tabs throws.
        val tab = section.state.value.sectionTabs[index]
        // A tab with a newsListId becomes a "urn" item with that id as urnId. Without one it
        // becomes a "section" item with an empty urnId and the tab's deeplink.
        val viewModel = teaserList(
            SectionPageContentItem(
                tab.title, if (tab.newsListId != null) "urn" else "section", content = EditorialContentState.Loading,
                urnId = tab.newsListId.orEmpty(), deepLink = tab.deeplink,
            ),
        )
        // After Success is reached, views() can cast contentState without throwing.
        idleUntil { viewModel.contentState is ContentState.Success }
        return viewModel
    }

    private fun teaserList(item: SectionPageContentItem): TeaserListViewModel {
        // Each list gets its own in-memory database, so lists share no subject or region rows.
        val db = Room.inMemoryDatabaseBuilder(app, CoreDB::class.java).allowMainThreadQueries().build()
        val viewModel = TeaserListViewModel(
            adUseCase,
            DeviceSizeProvider(),
            ReelsRepository(network.providesReelsApi(retrofit)),
            TeaserRepository(
                editorial.provideViewItemEditorialApi(retrofit),
                SubjectRepository(editorial.provideSubjectEditorialApi(retrofit), db.subjectDao(), CoroutineScope(Dispatchers.IO)),
                RegionRepository(db.regionDao()),
            ),
            network.provideEditorialUllrRetrofit(environment, client, network.provideSportGson()).create(UllrSectionApi::class.java),
            bridge,
            environment,
            ViewResolverService(),
        )
        // The load that the waits after this call observe starts here. The list's callbacks are
        // wired to the section's handlers, and both link callbacks go to onOpenExternalLink.
        viewModel.onViewReady(
            item, section::onTeaserClick, section::onShowVideoScreen, section::onDeepLinkClick, section::onOpenExternalLink,
            section::onOpenExternalLink,
        )
        return viewModel
    }

    /**
     * A null data value gives an empty list.
     */
    private fun views(viewModel: TeaserListViewModel) =
        (viewModel.contentState as ContentState.Success).data.value?.views.orEmpty()

    /**
     * Polls every 20 ms, running the main looper and sleeping. It fails with "timed out" after 15
     * s.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
