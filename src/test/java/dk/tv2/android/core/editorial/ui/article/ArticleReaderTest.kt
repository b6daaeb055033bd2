/*
 * Drives the article screen's view model, the live blog refresh and the live poll against the
 * editorial services that EditorialTestGraph wires up. Each article view model is built from the
 * graph's repositories, and its state flow is collected in a main-thread scope, as the screen
 * would collect it. graph.idleUntil then pumps the main looper until the expected state appears.
 * The scope is cancelled after every test so that no collector outlives it.
 */
package dk.tv2.android.core.editorial.ui.article

import android.app.Application
import androidx.media3.exoplayer.ExoPlayer
import dk.tv2.android.core.ad.domain.usecase.AdUseCase
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ContentType
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialAuthorArticleContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialLivePollContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialParagraphContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialTop
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LiveBlogPostContent
import dk.tv2.android.core.editorial.domain.repository.livepoll.LivePollRepository
import dk.tv2.android.core.editorial.domain.repository.resolve.ResolveRepository
import dk.tv2.android.core.editorial.ui.article.articleviews.livepoll.LivePollViewModel
import dk.tv2.android.core.editorial.ui.article.util.liveblog.CoreLiveBlogHandler
import dk.tv2.android.core.editorial.ui.podcastlist.CorePodcastBridge
import dk.tv2.android.core.editorial.ui.resolver.CoreResolveBridge
import dk.tv2.android.core.player.service.minifiedplayer.FreeAudioPlaybackServiceHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The article reader against the stand-in editorial service.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class ArticleReaderTest {

    /**
     * JUnit creates a new instance for every test, so each test gets its own graph, database and
     * preferences file.
     */
    private val graph = EditorialTestGraph()
    /**
     * Dispatchers.Main runs on Robolectric's main looper, so launched collectors make progress
     * only while idleUntil idles it.
     */
    private val screen = CoroutineScope(Dispatchers.Main)

    @After
    fun tearDown() = screen.cancel()

    /** The article screen's view model as the app builds it, its state collected as the screen does. */
    private fun articleViewModel(id: String, contentType: String): CoreArticleViewModel {
        // The arguments follow the view model's constructor order. The audio handler wraps a real
        // ExoPlayer, the id and content type select the article, and the article and resolve
        // clients share the graph's Retrofit.
        val viewModel = CoreArticleViewModel(
            FreeAudioPlaybackServiceHandler(ExoPlayer.Builder(graph.app).build()),
            id, "", "test", contentType, graph.app, graph.environment, graph.articles,
            CoreLiveBlogHandler(graph.articles), CorePodcastBridge(), CoreResolveBridge(),
            ResolveRepository(graph.editorial.provideDeeplinkEditorialApi(graph.retrofit)),
            AdUseCase(graph.adRepository, graph.environment, graph.app.resources),
        )
        screen.launch { viewModel.state.collect {} }
        return viewModel
    }

    @Test
    fun articleShowsTheItemsOfTheEditorialService() {
        val viewModel = articleViewModel("a1001", "")
        // Loading can end with content or with an error, so the error flag is checked before the
        // items.
        graph.idleUntil { !viewModel.state.value.isLoading }

        val state = viewModel.state.value
        assertFalse(state.isError)
        assertEquals("Folketinget vedtager ny lov om grøn omstilling af landbruget", state.context?.title)
        assertTrue(state.items.first() is EditorialTop)
        assertTrue(state.items.any { it is EditorialParagraphContent })
        // A stored article can be bookmarked and shared; its read-aloud text is there.
        assertTrue(state.isShareShown)
        assertTrue(state.readAloud.isAvailable)

        // The byline's author link opens the author sheet with the author's profile.
        val byline = state.items.filterIsInstance<EditorialAuthorArticleContent>().first()
        // The byline must carry a primaryUrl for this call. The author's profile loads
        // asynchronously, which is why the test waits for a non-empty name.
        viewModel.openAuthorBottomSheet(byline.primaryUrl!!)
        graph.idleUntil { viewModel.state.value.authorDetailsState.author.author.name.isNotEmpty() }
        assertEquals("Mette Jensen", viewModel.state.value.authorDetailsState.author.author.name)
        assertTrue(viewModel.state.value.authorDetailsState.showBottomSheet)
    }

    @Test
    fun liveBlogRefreshAddsTheNewPostsOfTheDelta() {
        val viewModel = articleViewModel("lb2001", ContentType.LIVEBLOG.value)
        fun posts() = viewModel.state.value.items.filterIsInstance<LiveBlogPostContent>().map { it.postId }

        // The first refresh runs right after the fetch: the delta's two new posts go above p8.
        graph.idleUntil { "p9" in posts() }
        // The delta's new posts lead the list in an order the test does not fix, so only their set
        // is compared; the older posts follow, newest first.
        assertEquals(setOf("p9", "p10"), posts().take(2).toSet())
        assertEquals(listOf("p8", "p7", "p6", "p5"), posts().drop(2))
        // After the refresh, the context must carry the live blog's new sequence id.
        assertEquals("11", viewModel.state.value.context?.liveblogSequenceId)
    }

    @Test
    fun pollVoteIsSentAndItsResultShownAndKept() {
        // The poll comes straight from the repository's live blog, not from a screen: it is the
        // first poll found in any post's items.
        val poll = runBlocking { graph.articles.getLiveBlog("lb2001", null) }!!.items.orEmpty()
            .filterIsInstance<LiveBlogPostContent>().flatMap { it.items }
            .filterIsInstance<EditorialLivePollContent>().first()
        val api = graph.editorial.provideLivePollEditorialApi(graph.retrofit)
        val viewModel = LivePollViewModel(poll, LivePollRepository(api, graph.db.livePollVoteDao()), graph.loginUseCase)
        graph.idleUntil { !viewModel.uiState.value.isLoading }
        val before = viewModel.uiState.value.pollResults!!

        // The vote goes through the option click callback held in the UI state, as a tap would.
        viewModel.uiState.value.onOptionClick(poll.options.first())
        graph.idleUntil { viewModel.uiState.value.pollResults?.selectedPollOptionId != null }

        val after = viewModel.uiState.value.pollResults!!
        assertEquals(poll.options.first().id, after.selectedPollOptionId)
        // One vote raises both the poll's total and the chosen option's count by exactly one.
        assertEquals(before.total + 1, after.total)
        assertEquals(before.result.getValue(poll.options.first().id).count + 1, after.result.getValue(poll.options.first().id).count)

        // The poll shown again (a new view model) knows this device's vote.
        val again = LivePollViewModel(poll, LivePollRepository(api, graph.db.livePollVoteDao()), graph.loginUseCase)
        graph.idleUntil { !again.uiState.value.isLoading }
        // The second view model shares only the api and the vote DAO with the first, yet it must
        // show the same option as selected.
        assertEquals(poll.options.first().id, again.uiState.value.pollResults?.selectedPollOptionId)
    }
}
