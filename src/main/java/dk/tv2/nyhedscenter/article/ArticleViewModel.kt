/*
 * Exposes an article screen's data and the navigation its taps cause as LiveData streams the UI
 * observes. Article and error values come straight from ArticleRepository, which fetchArticle
 * drives with fixed app and platform arguments. Taps arrive through urlClicked for raw links and
 * onTeaserClicked for teasers; both classify the target and post into one of the streams: a video
 * to play, an article to open, an external URL, a deeplink or a login request. Links are resolved
 * by HandleUrlUseCase inside GlobalScope coroutines, so results are posted rather than set.
 * Playback of ovp links and station teasers is gated on UserProfileUseCase.isLoggedIn.
 */
package dk.tv2.nyhedscenter.article

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.tv2.android.core.domain.entity.LinkType
import dk.tv2.android.core.domain.entity.article.Article
import dk.tv2.android.core.domain.entity.teaser.Teaser
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.domain.usecase.article.HandleUrlUseCase
import dk.tv2.android.core.domain.usecase.article.appservice.ArticleRepository
import dk.tv2.android.core.domain.utils.error.ErrorMessage
import dk.tv2.nyhedscenter.flow.ShowArticleData
import dk.tv2.nyhedscenter.util.livedata.SingleLiveData
import dk.tv2.nyhedscenter.util.login.UserProfileUseCase
import dk.tv2.player.core.Video
import dk.tv2.player.core.meta.Meta
import dk.tv2.player.mpx.MpxRequest
import dk.tv2.player.ovp.OvpRequest
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ArticleViewModel(
    private val articleRepository: ArticleRepository,
    private val handleUrlUseCase: HandleUrlUseCase,
    private val userProfileUseCase: UserProfileUseCase
) : ViewModel() {

    /**
     * Passes the repository's own LiveData through; this class keeps no article or error state of
     * its own.
     */
    fun observeArticle(): LiveData<Article> = articleRepository.observeArticle()

    fun observeError(): LiveData<ErrorMessage> = articleRepository.observeError()

    /**
     * Each value pairs the video with an optional list of videos; every producer in this class
     * sends an empty list, never null.
     */
    fun observeVideo(): LiveData<Pair<Video, List<Video>?>> = videoLiveData
    /**
     * Declared below its getter, which is fine because the getter reads the field only when
     * called, after construction has finished.
     */
    private val videoLiveData: SingleLiveData<Pair<Video, List<Video>?>> = SingleLiveData()

    fun observeTeaserClicked(): LiveData<ShowArticleData> = teaserLiveData
    private val teaserLiveData: SingleLiveData<ShowArticleData> = SingleLiveData()

    fun observeDeeplink(): LiveData<String> = deeplinkLiveData
    /**
     * A plain MutableLiveData keeps its last value, so an observer that attaches later receives
     * the most recent deeplink again; externalArticleLiveData below behaves the same way.
     */
    private val deeplinkLiveData = MutableLiveData<String>()

    fun observeExternalArticle(): LiveData<String> = externalArticleLiveData
    private val externalArticleLiveData = MutableLiveData<String>()

    fun observeLoginRequest(): LiveData<Unit> = loginRequestLiveData
    private val loginRequestLiveData = SingleLiveData<Unit>()

    /**
     * Only showVideo posts here, so teaser videos fire this event and videos resolved from links
     * do not.
     */
    fun observeTrackBEvent(): LiveData<Unit> = trackRelatedVideoBEventLiveData
    private val trackRelatedVideoBEventLiveData = SingleLiveData<Unit>()

    fun fetchArticle(
        identifier: String,
        hasPlay: Boolean,
        fromPush: Boolean,
    ) {
        // The repository takes fromPush before hasPlay, the reverse of this method's parameters,
        // followed by the two companion constants and the literal "large".
        articleRepository.fetchArticle(
            identifier,
            fromPush,
            hasPlay,
            APP_IDENTIFIER,
            PLATFORM,
            "large")
    }

    fun cleanUp() = articleRepository.cleanUp()

    /**
     * Copies title, image, duration and external URL from the teaser into the metadata and sets
     * isLive true for every caller, both "video" and "station" teasers, then fires the tracking
     * event after the video.
     */
    private fun showVideo(teaser: Teaser) {
        videoLiveData.postValue(
            Video(
                request = OvpRequest(
                    teaser.referenceId,
                    0L,
                ),
                meta = Meta(
                    id = teaser.referenceId,
                    title = teaser.title,
                    imageUrl = teaser.image,
                    duration = teaser.time,
                    url = teaser.externalURL,
                    isLive = true,
                )
            ) to emptyList()
        )
        trackRelatedVideoBEventLiveData.postValue(Unit)
    }

    /**
     * A resolved link yields only an id, so the metadata carries just that id, and isLive is not
     * set here.
     */
    private fun showOvpVideoFromId(videoId: String) {
        videoLiveData.postValue(
            Video(
                request = OvpRequest(
                    _id = videoId,
                ),
                meta = Meta(
                    id = videoId,
                )
            ) to emptyList()
        )
    }

    /**
     * Same shape as the ovp variant but with an MpxRequest and isLive true; neither caller checks
     * login before an mpx link.
     */
    private fun showMpxVideoFromId(videoId: String) {
        videoLiveData.postValue(
            Video(
                request = MpxRequest(
                    id = videoId,
                ),
                meta = Meta(
                    id = videoId,
                    isLive = true,
                )
            ) to emptyList()
        )
    }

    @Suppress("TooGenericExceptionCaught")
    @OptIn(DelicateCoroutinesApi::class)
    fun urlClicked(url: String?) {
        // This coroutine is not tied to the ViewModel's lifetime and runs off the main thread, so
        // every result goes out through postValue. Failures while resolving the link are ignored.
        GlobalScope.launch {
            val link = try {
                // A null url is passed on as an empty string rather than skipped, so the use case
                // always runs.
                handleUrlUseCase.handleLink(AppIdentifier.NEWS.id, url ?: "")
            } catch (e: Exception) {
                return@launch
            }
            // For example, an ovp link while logged out posts to loginRequestLiveData instead of a
            // video; any type without a branch posts nothing.
            when (link.linkType) {
                LinkType.ovp ->
                    if (userProfileUseCase.isLoggedIn()) {
                        showOvpVideoFromId(link.value)
                    } else {
                        requestLogin()
                    }
                LinkType.mpx -> showMpxVideoFromId(link.value)
                LinkType.external -> externalArticleLiveData.postValue(link.value)
                LinkType.deeplink -> deeplinkLiveData.postValue(link.value)
                // Link-driven opens pass the literal "Link" where teaser-driven opens in
                // openArticle pass the parent deck.
                LinkType.article -> teaserLiveData.postValue(
                    ShowArticleData(link.value,
                        -1,
                        "Link",
                        emptyList()
                    )
                )
                else -> {}
            }
        }
    }

    private fun requestLogin() {
        loginRequestLiveData.postValue(Unit)
    }

    /**
     * Matches referenceType by exact, case-sensitive string equality, so an unknown or differently
     * cased type does nothing; every branch except a blank-id article runs synchronously on the
     * calling thread.
     */
    fun onTeaserClicked(teaser: Teaser) {
        when (teaser.referenceType) {
            "article", "opinion", "liveblog", "full-page", "gallery" -> showArticle(teaser)
            "external-link" -> externalArticleLiveData.postValue(teaser.externalURL)
            "video" -> showVideo(teaser)
            "station" ->
                if (userProfileUseCase.isLoggedIn()) {
                    showVideo(teaser)
                } else {
                    requestLogin()
                }
            else -> {
                /* Silently ignore */
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    @OptIn(DelicateCoroutinesApi::class)
    private fun showArticle(teaser: Teaser) {
        // A blank referenceId (empty or whitespace only) means the teaser has no article id, so
        // its externalURL is resolved like a clicked link; otherwise the article opens at once
        // with no lookup.
        if (teaser.referenceId.isBlank()) {
            GlobalScope.launch {
                try {
                    val link =
                        handleUrlUseCase.handleLink(AppIdentifier.NEWS.id, teaser.externalURL)
                    when (link.linkType) {
                        // Unlike urlClicked, an article link resolved here keeps the teaser's
                        // parentDeck.
                        LinkType.article -> openArticle(link.value, teaser.parentDeck)
                        LinkType.ovp ->
                            if (userProfileUseCase.isLoggedIn()) {
                                showOvpVideoFromId(link.value)
                            } else {
                                requestLogin()
                            }
                        LinkType.mpx -> showMpxVideoFromId(link.value)
                        LinkType.external -> externalArticleLiveData.postValue(link.value)
                        LinkType.deeplink -> deeplinkLiveData.postValue(link.value)
                        else -> {
                            /* Silently ignore */
                        }
                    }
                } catch (e: Exception) {
                    // Failures while resolving the link are ignored
                }
            }
        } else {
            openArticle(teaser.referenceId, teaser.parentDeck)
        }
    }

    /**
     * A null parentDeck becomes an empty string; the -1 and the empty list are the same on every
     * call.
     */
    private fun openArticle(referenceId: String, parentDeck: String?) {
        teaserLiveData.postValue(
            ShowArticleData(
                referenceId,
                -1,
                parentDeck.orEmpty(),
                emptyList()
            )
        )
    }

    /**
     * Fixed values sent with every fetchArticle call.
     */
    companion object {
        private const val APP_IDENTIFIER = "nyhedscenter"
        private const val PLATFORM = "android"
    }
}
