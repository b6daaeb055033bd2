package dk.tv2.android.core.editorial.ui.article.articleviews.livepoll

import android.app.Activity
import dk.tv2.android.core.editorial.domain.data.network.response.livepoll.PollResults
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialLivePollContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LivePollOption

/**
 * What the poll view shows: the poll, the results once known (with the option voted for), whether
 * the user is signed in (null until known) and the actions of its buttons.
 */
data class LivePollState(
    val content: EditorialLivePollContent,
    val onOptionClick: (LivePollOption) -> Unit,
    val onLogInClick: (Activity) -> Unit,
    val onRegisterClick: (Activity) -> Unit,
    val isVoteLoading: Boolean = false,
    val isError: Boolean = false,
    val isNoIpVote: Boolean = false,
    val isLoading: Boolean = true,
    val isLoggedIn: Boolean? = null,
    val pollResults: PollResults? = null,
)
