package dk.tv2.android.core.ui.login.feature

import dagger.hilt.android.scopes.ActivityRetainedScoped
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialList
import dk.tv2.android.core.editorial.domain.entity.podcast.PodcastEpisode
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The screens' channel to the login-feature sheet of the host activity: a screen asks for the sheet
 * (with what the user was about to do), the sheet's view model hides it again.
 */
@ActivityRetainedScoped
class LoginFeatureBridge @Inject constructor() {

    /**
     * What the sheet shows. The article (id and content) that was to be bookmarked is kept so it
     * can be saved once the user has signed in.
     */
    data class State(
        val isShown: Boolean = false,
        val bottomSheetType: LoginFeatureBottomSheetType = LoginFeatureBottomSheetType.BOOKMARK,
        val title: String = "",
        val podcastEpisode: PodcastEpisode? = null,
        val articleId: String? = null,
        val articleContent: EditorialList? = null,
    )

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    fun onShow(
        bottomSheetType: LoginFeatureBottomSheetType,
        title: String,
        podcastEpisode: PodcastEpisode? = null,
        articleId: String? = null,
        articleContent: EditorialList? = null,
    ) {
        _state.value = State(
            isShown = true,
            bottomSheetType = bottomSheetType,
            title = title,
            podcastEpisode = podcastEpisode,
            articleId = articleId,
            articleContent = articleContent,
        )
    }

    fun onHide() {
        _state.value = State()
    }
}
