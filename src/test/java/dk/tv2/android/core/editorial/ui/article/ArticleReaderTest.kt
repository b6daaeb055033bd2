package dk.tv2.android.core.editorial.ui.article

import android.app.Application
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialLivePollContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LiveBlogPostContent
import dk.tv2.android.core.editorial.domain.repository.livepoll.LivePollRepository
import dk.tv2.android.core.editorial.ui.article.articleviews.livepoll.LivePollViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// J8: the article reader against the stand-in editorial service.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class ArticleReaderTest {

    private val graph = EditorialTestGraph()

    @Test
    fun pollVoteIsSentAndItsResultShownAndKept() {
        val poll = runBlocking { graph.articles.getLiveBlog("lb2001", null) }!!.items.orEmpty()
            .filterIsInstance<LiveBlogPostContent>().flatMap { it.items }
            .filterIsInstance<EditorialLivePollContent>().first()
        val api = graph.editorial.provideLivePollEditorialApi(graph.retrofit)
        val viewModel = LivePollViewModel(poll, LivePollRepository(api, graph.db.livePollVoteDao()), graph.loginUseCase)
        graph.idleUntil { !viewModel.uiState.value.isLoading }
        val before = viewModel.uiState.value.pollResults!!

        viewModel.uiState.value.onOptionClick(poll.options.first())
        graph.idleUntil { viewModel.uiState.value.pollResults?.selectedPollOptionId != null }

        val after = viewModel.uiState.value.pollResults!!
        assertEquals(poll.options.first().id, after.selectedPollOptionId)
        assertEquals(before.total + 1, after.total)
        assertEquals(before.result.getValue(poll.options.first().id).count + 1, after.result.getValue(poll.options.first().id).count)

        // The poll shown again (a new view model) knows this device's vote.
        val again = LivePollViewModel(poll, LivePollRepository(api, graph.db.livePollVoteDao()), graph.loginUseCase)
        graph.idleUntil { !again.uiState.value.isLoading }
        assertEquals(poll.options.first().id, again.uiState.value.pollResults?.selectedPollOptionId)
    }
}
