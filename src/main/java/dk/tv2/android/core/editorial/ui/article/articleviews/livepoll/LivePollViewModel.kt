/*
 * Builds one LivePollState whose button lambdas point back at this view model, then fills it from
 * two coroutines started in init. One coroutine follows the login flow, and the other loads the
 * poll results once. Voting goes through onOptionClick, which allows one vote request at a time
 * and merges the answer into the same state. In both the load and the vote, a null from the
 * repository counts as failure.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews.livepoll

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialLivePollContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LivePollOption
import dk.tv2.android.core.editorial.domain.repository.livepoll.LivePollRepository
import dk.tv2.android.core.login.domain.usecase.LoginUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * One live poll: its results (and the option this device voted for) from the poll service, the
 * sign-in state that voting needs, and the vote itself.
 */
@HiltViewModel(assistedFactory = LivePollViewModel.Companion.LivePollViewModelFactory::class)
class LivePollViewModel @AssistedInject constructor(
    @Assisted private val content: EditorialLivePollContent,
    private val livePollRepository: LivePollRepository,
    private val loginUseCase: LoginUseCase,
) : ViewModel() {

    /**
     * The method references are bound here, so the view can hand clicks back through the state
     * without holding the view model.
     */
    private val _uiState = MutableStateFlow(
        LivePollState(
            content = content,
            onOptionClick = ::onOptionClick,
            onLogInClick = ::onLogInClick,
            onRegisterClick = ::onRegisterClick,
        )
    )
    val uiState: StateFlow<LivePollState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            loginUseCase.isLoggedIn().collect { isLoggedIn ->
                _uiState.update { it.copy(isLoggedIn = isLoggedIn) }
            }
        }
        // The two launches run independently, so isLoggedIn may arrive before or after the
        // results.
        viewModelScope.launch {
            val results = livePollRepository.getPollResults(content.embedId)
            // isLoading turns false whether or not results came; a null result sets isError and
            // leaves pollResults null.
            _uiState.update { it.copy(isLoading = false, pollResults = results, isError = results == null) }
        }
    }

    private fun onOptionClick(option: LivePollOption) {
        // Clicks are dropped while a vote is pending, so a double tap sends one vote.
        if (_uiState.value.isVoteLoading) return
        _uiState.update { it.copy(isVoteLoading = true) }
        viewModelScope.launch {
            val results = livePollRepository.vote(content.embedId, option.id)
            // A refused vote keeps the earlier results, so the options stay open for another try.
            _uiState.update {
                // isError reflects only the latest request, so a successful vote also clears an
                // earlier load error.
                it.copy(
                    isVoteLoading = false,
                    isError = results == null,
                    pollResults = results ?: it.pollResults,
                )
            }
        }
    }

    private fun onLogInClick(activity: Activity) = loginUseCase.launchSafeLogin(activity)

    private fun onRegisterClick(activity: Activity) = loginUseCase.launchSafeRegister(activity)

    companion object {
        @AssistedFactory
        interface LivePollViewModelFactory {
            fun create(content: EditorialLivePollContent): LivePollViewModel
        }
    }
}
