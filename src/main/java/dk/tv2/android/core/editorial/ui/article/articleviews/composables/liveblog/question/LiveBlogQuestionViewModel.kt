/*
 * Holds a live-blog question form in one StateFlow, and each change replaces the state through a
 * copy. The init block follows the login flow for as long as the view model lives, so canSend
 * tracks sign-in. Typing clears any earlier result message. onSendClick takes a snapshot of the
 * state, marks it as sending and posts the trimmed text in viewModelScope. The Boolean the
 * repository returns decides which of the two resource texts ends up in message. Log-in and
 * register only pass the activity on to LoginUseCase.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews.composables.liveblog.question

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LiveBlogQuestionContent
import dk.tv2.android.core.editorial.domain.repository.article.ArticleRepository
import dk.tv2.android.core.login.domain.usecase.LoginUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * A reader's question to a live blog: signed-in readers write a name and a question, which is sent
 * to the editorial service for the reporters to answer in the blog.
 */
@HiltViewModel(assistedFactory = LiveBlogQuestionViewModel.Companion.LiveBlogQuestionViewModelFactory::class)
class LiveBlogQuestionViewModel @AssistedInject constructor(
    @Assisted private val item: LiveBlogQuestionContent,
    private val loginUseCase: LoginUseCase,
    private val articleRepository: ArticleRepository,
    private val resources: LiveBlogQuestionResources,
) : ViewModel() {

    /**
     * title becomes an empty string when item.title is null, while text keeps its null.
     */
    private val _state = MutableStateFlow(LiveBlogQuestionState(title = item.title.orEmpty(), text = item.text))
    val state: StateFlow<LiveBlogQuestionState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // Runs until viewModelScope is cancelled; each emission replaces only isLoggedIn and
            // leaves the typed name and question alone.
            loginUseCase.isLoggedIn().collect { isLoggedIn -> _state.update { it.copy(isLoggedIn = isLoggedIn) } }
        }
    }

    fun onToggleExpanded() = _state.update { it.copy(isExpanded = !it.isExpanded) }

    /**
     * Clearing message on every edit hides the earlier sent or error text as soon as the reader
     * types again.
     */
    fun onNameChange(name: String) = _state.update { it.copy(name = name, message = null) }

    fun onQuestionChange(question: String) = _state.update { it.copy(question = question, message = null) }

    fun onLogInClick(activity: Activity) = loginUseCase.launchSafeLogin(activity)

    fun onRegisterClick(activity: Activity) = loginUseCase.launchSafeRegister(activity)

    fun onSendClick() {
        // The snapshot is read before isSending is set, so the post carries the text as it was at
        // the click, even if the reader types during the request.
        val current = _state.value
        // Stops a send while signed out, while a send is in flight, or with a blank question; for
        // example "   " fails isNotBlank.
        if (!current.canSend) return
        _state.update { it.copy(isSending = true, message = null) }
        viewModelScope.launch {
            // A name that is blank after trimming is sent as null; the question is always sent
            // trimmed.
            val isSent = articleRepository.postLiveBlogQuestion(
                liveBlogId = item.liveBlogId,
                name = current.name.trim().ifBlank { null },
                question = current.question.trim(),
            )
            // A sent question empties the form; a failed one stays for another try.
            _state.update {
                if (isSent) {
                    // name is kept and only question is emptied, so the reader only has to write a
                    // new question.
                    it.copy(isSending = false, question = "", message = resources.sentMessage)
                } else {
                    it.copy(isSending = false, message = resources.errorMessage)
                }
            }
        }
    }

    companion object {
        @AssistedFactory
        interface LiveBlogQuestionViewModelFactory {
            fun create(item: LiveBlogQuestionContent): LiveBlogQuestionViewModel
        }
    }
}
