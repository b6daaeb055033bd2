/*
 * Backs the news flow screen: it asks TeaserRepository for teaser sections, copies the
 * repository's teaser LiveData into its own flow LiveData, and turns taps into events for
 * articles, videos, deep links, external links or a login request. onViewCreated must run first so
 * the teaser observer is in place, and onViewResumed must run before onReloadRequested because it
 * sets the lateinit screen width. Each load first resets the flow to null, since the teaser
 * observer only takes a list while the flow is null. The repository observers are registered with
 * observeForever, so onCleared has to remove them.
 */
package dk.tv2.nyhedscenter.flow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import dk.tv2.android.core.domain.entity.LinkType
import dk.tv2.android.core.domain.entity.teaser.PromoTeaser
import dk.tv2.android.core.domain.entity.teaser.Teaser
import dk.tv2.android.core.domain.entity.teaser.TeaserSection
import dk.tv2.android.core.domain.interfaces.IPromoController
import dk.tv2.android.core.domain.interfaces.IRegionsController
import dk.tv2.android.core.domain.interfaces.ISectionController
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.domain.usecase.article.HandleUrlUseCase
import dk.tv2.android.core.domain.usecase.teaser.TeaserRepository
import dk.tv2.android.core.domain.utils.error.ErrorMessage
import dk.tv2.android.core.ui.util.device.DeviceSizeProvider
import dk.tv2.android.core.ui.util.extension.isListEmpty
import dk.tv2.nyhedscenter.util.MarketplaceUtil
import dk.tv2.nyhedscenter.util.PrefsUtils
import dk.tv2.nyhedscenter.util.livedata.SingleLiveData
import dk.tv2.nyhedscenter.util.login.UserProfileUseCase
import dk.tv2.player.core.Video
import dk.tv2.player.core.meta.Meta
import dk.tv2.player.mpx.MpxRequest
import dk.tv2.player.ovp.OvpRequest
import io.reactivex.disposables.CompositeDisposable
import java.math.BigInteger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * sectionType decides in loadTeasers how section ids and regions are chosen, and sectionId
 * replaces the user's selected sections for the regional and section types.
 */
class NewFlowViewModel(
    private val sectionType: String,
    private val sectionId: String,
    private val promoController: IPromoController,
    private val handleUrlUseCase: HandleUrlUseCase,
    private val sectionController: ISectionController,
    private val regionController: IRegionsController,
    private val userProfileUseCase: UserProfileUseCase,
    private val teaserRepository: TeaserRepository,
    private val marketplaceUtil: MarketplaceUtil,
    private val prefUtils: PrefsUtils,
) : ViewModel() {

    /**
     * The section keys are compared with sectionType, and KEY_SECTION_ID_REGIONAL is the selected
     * section id that makes the latest flow also send the selected regions.
     */
    companion object {
        private const val KEY_SECTION_REGIONAL = "regional"
        private const val KEY_SECTION_LATEST = "latest"
        private const val KEY_SECTION_SECTIONS = "section"
        private const val KEY_SECTION_ID_REGIONAL = "23"
        private const val APP_IDENTIFIER = "nyhedscenter"
    }

    private val disposables = CompositeDisposable()

    /**
     * A null value means no repository list has been taken since the last reset; teaserObserver
     * relies on this.
     */
    private val _flowLiveData = MutableLiveData<List<TeaserSection>?>()
    private val progressLiveData = MutableLiveData<Boolean>()
    private val deepLinkLivedata = MutableLiveData<String>()
    private val emptyListLiveData = SingleLiveData<Unit>()
    private val noNetworkScreenLiveData = SingleLiveData<Unit>()
    private val noNetworkMessageLiveData = SingleLiveData<Unit>()
    private val videoLiveData = SingleLiveData<Pair<Video, List<Video>>>()
    private val loginRequestLiveData = SingleLiveData<Unit>()
    private val _articleLiveData = SingleLiveData<ShowArticleData?>()
    val articleLiveData: SingleLiveData<ShowArticleData?> = _articleLiveData
    private val _externalArticleLiveData = MutableLiveData<String?>()
    val externalArticleLiveData: LiveData<String?> = _externalArticleLiveData
    val flowLiveData: LiveData<List<TeaserSection>?> = _flowLiveData
    /**
     * Set by onViewResumed or onViewConfigurationChanged; reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var screenWidthInDp: BigInteger

    fun observeNoData(): LiveData<Unit> = emptyListLiveData
    fun observeNetworkErrorScreen(): LiveData<Unit> = noNetworkScreenLiveData
    fun observeNetworkErrorMessage(): LiveData<Unit> = noNetworkMessageLiveData
    fun observeProgress(): LiveData<Boolean> = progressLiveData
    fun observeVideo(): LiveData<Pair<Video, List<Video>>> = videoLiveData
    fun observeLoginRequest(): LiveData<Unit> = loginRequestLiveData
    fun observeDeepLink(): LiveData<String> = deepLinkLivedata

    // The repository observers are kept, so that observing again adds none and onCleared removes
    // them.
    private val teaserObserver = Observer<List<TeaserSection>> { teaserList ->
        if (teaserList.isEmpty() && _flowLiveData.isListEmpty()) {
            // The empty event is only sent when the repository list is empty and isListEmpty
            // reports the current flow as empty, so an empty emission never clears a flow that is
            // already shown.
            emptyListLiveData.postValue(Unit)
        } else if (flowLiveData.value == null) {
            // Only the first list after a reset is taken, and later repository emissions are
            // dropped until the flow is set to null again.
            _flowLiveData.postValue(teaserList)
        }
        // Progress is turned off on every emission, whether or not the list was taken.
        progressLiveData.postValue(false)
    }
    private val errorObserver = Observer<ErrorMessage> {
        postError()
    }
    /**
     * Unlike teaserObserver, this posts every list with no null check, so repository updates after
     * a service message is closed replace a flow that is already shown.
     */
    private val serviceMessageObserver = Observer<List<TeaserSection>> { teaserList ->
        _flowLiveData.postValue(teaserList)
    }

    fun onViewCreated() {
        teaserRepository._teaserLivedata.observeForever(teaserObserver)
    }

    fun onViewResumed(screenWidthInDp: Int) {
        this.screenWidthInDp = screenWidthInDp.toBigInteger()
        teaserRepository.getErrorMessage().observeForever(errorObserver)
        // Resetting to null lets teaserObserver accept the list that this load produces.
        _flowLiveData.postValue(null)
        val selectedSections = getSelectedSections()
        val isPlayInstalled = marketplaceUtil.isPlayInstalled()
        loadTeasers(selectedSections, isPlayInstalled, this.screenWidthInDp)
    }

    fun onReloadRequested() {
        _flowLiveData.postValue(null)
        val selectedSections = getSelectedSections()
        val isPlayInstalled = marketplaceUtil.isPlayInstalled()
        loadTeasers(selectedSections, isPlayInstalled, screenWidthInDp)
    }

    fun onLivedeckClicked(channelIdent: String) {
        val request = OvpRequest("TV2NEWS")
        videoLiveData.postValue(Pair(Video(request), listOf()))
    }

    fun onTeaserClicked(teaser: Teaser) {
        // Dispatch is by referenceType string; unknown types do nothing, and "station" videos need
        // a logged-in user, otherwise a login request is posted.
        when (teaser.referenceType) {
            "external-link" -> _externalArticleLiveData.postValue(teaser.externalURL)
            "full-page", "opinion", "article", "gallery", "liveblog" -> showArticle(teaser)
            "video" -> showVideo(teaser)
            "station" -> {
                if (userProfileUseCase.isLoggedIn()) showVideo(teaser)
                else requestLogin()
            }

            else -> {
                //do nothing
            }
        }
    }

    // Teasers without a reference id are resolved through their external URL
    private fun showArticle(teaser: Teaser) {
        if (teaser.referenceId.isBlank()) {
            // GlobalScope.launch runs on Dispatchers.Default, not on the main thread, so every
            // result below is delivered with postValue. The coroutine is not cancelled when the
            // ViewModel is cleared.
            GlobalScope.launch {
                try {
                    val link = handleUrlUseCase.handleLink(AppIdentifier.NEWS.id, teaser.externalURL)
                    when (link.linkType) {
                        LinkType.article -> openArticle(link.value, teaser.parentDeck)
                        LinkType.deeplink -> deepLinkLivedata.postValue(link.value)
                        LinkType.external -> _externalArticleLiveData.postValue(link.value)
                        LinkType.mpx -> showMpxVideoFromId(link.value)
                        LinkType.ovp -> {
                            if (userProfileUseCase.isLoggedIn()) showOvpVideoFromId(link.value)
                            else requestLogin()
                        }
                        else -> {
                        }
                    }
                } catch (e: Exception) {
                    // failures to resolve the link are ignored
                }
            }
        } else {
            openArticle(teaser.referenceId, teaser.parentDeck)
        }
    }

    private fun showOvpVideoFromId(videoId: String) {
        // Only the id is known here, so the metadata has a blank title, image and url and a zero
        // duration. The related list is empty.
        videoLiveData.postValue(
            Pair(
                Video(
                    OvpRequest(videoId, 0),
                    Meta(
                        videoId,
                        "",
                        duration = 0L,
                        imageUrl = "",
                        url = "",
                        isLive = false
                    )
                ), listOf()
            )
        )
    }

    private fun showMpxVideoFromId(videoId: String) {
        videoLiveData.postValue(
            Pair(
                Video(
                    MpxRequest(videoId, 0),
                    Meta(
                        videoId,
                        "",
                        duration = 0L,
                        imageUrl = "",
                        url = "",
                        isLive = false
                    )
                ), listOf()
            )
        )
    }

    private fun showVideo(teaser: Teaser) {
        // Providers other than "mpx" and "ovp" post nothing.
        if (teaser.provider == "mpx") {
            videoLiveData.postValue(
                Pair(
                    Video(
                        MpxRequest(teaser.referenceId, 0),
                        Meta(
                            teaser.referenceId,
                            teaser.title,
                            duration = teaser.time,
                            imageUrl = teaser.image,
                            url = teaser.externalURL,
                            isLive = false
                        )
                    ), listOf()
                )
            )
        } else if (teaser.provider == "ovp") {
            videoLiveData.postValue(
                Pair(
                    Video(
                        OvpRequest(teaser.referenceId, 0),
                        Meta(
                            teaser.referenceId,
                            teaser.title,
                            duration = teaser.time,
                            imageUrl = teaser.image,
                            url = teaser.externalURL,
                            isLive = false
                        )
                    ), listOf()
                )
            )
        }
    }

    private fun openArticle(referenceId: String, parentDeck: String) {
        // Position of the reference in one flat list of every teaser across all sections and
        // containers, or -1 when the flow is null or the id is absent.
        val referenceIndex = this._flowLiveData.value?.let {
            teaserPosition(it, referenceId)
        } ?: -1

        // The last argument holds only the ids of "article" teasers, in flow order, or an empty
        // list when there is no flow.
        _articleLiveData.postValue(
            ShowArticleData(
                referenceId,
                referenceIndex,
                parentDeck,
                flowLiveData.value?.flatMap {
                    it.items.flatMap {
                        it.items.filter { it.referenceType == "article" }
                            .map { it.referenceId }
                    }
                } ?: emptyList()
            )
        )
    }

    fun onEditSettingsClick(deepLink: String) {
        deepLinkLivedata.postValue(deepLink)
    }

    fun onClosePromoClicked(promo: PromoTeaser) {
        // toMutableList makes a copy, so removing the promo does not change the list the LiveData
        // already holds.
        val currentList: MutableList<TeaserSection> =
            _flowLiveData.value?.toMutableList() ?: mutableListOf()
        //find the promo teaser inside the mainLayout
        val teaserSection =
            currentList.firstOrNull { it.items.firstOrNull()?.items?.firstOrNull()?.referenceId == promo.referenceId }
        // The promo id is passed to promoController even when no section matched.
        promoController.insert(promo.referenceId)
        //remove the promo container
        teaserSection?.apply { currentList.remove(this) }
        _flowLiveData.postValue(currentList)
    }

    /**
     * map builds a new list, so loadTeasers can clear and refill it without touching the
     * controller's selection.
     */
    private fun getSelectedSections(): MutableList<String> {
        return sectionController.selectedSections.map {
            it.sectionId
        }.toMutableList()
    }

    fun onViewConfigurationChanged(screenWidthInDp: Int) {
        this.screenWidthInDp = screenWidthInDp.toBigInteger()
        // With nothing shown, the teasers are loaded again for the new width; otherwise the same
        // list is posted again so observers redraw it.
        if (_flowLiveData.isListEmpty()) {
            val selectedSections = getSelectedSections()
            val isPlayInstalled = marketplaceUtil.isPlayInstalled()
            loadTeasers(selectedSections, isPlayInstalled, this.screenWidthInDp)
        } else {
            _flowLiveData.postValue(_flowLiveData.value)
        }
    }

    private fun requestLogin() {
        loginRequestLiveData.postValue(Unit)
    }

    private fun loadTeasers(
        sectionIds: MutableList<String>,
        isPlayInstalled: Boolean,
        screenWidthInDp: BigInteger
    ) {
        val regions: String

        // Example: sectionType "latest" with selected sections ["1","23"] keeps both ids and adds
        // the selected regions, "regional" sends only sectionId with regions, "section" sends only
        // sectionId with no regions, and any other type sends the selected sections with no
        // regions.
        if (sectionType == KEY_SECTION_REGIONAL) {
            regions = regionController.selectedRegionIds
            sectionIds.clear()
            sectionIds.add(sectionId)
        } else if (sectionType == KEY_SECTION_LATEST && sectionIds.contains(KEY_SECTION_ID_REGIONAL)) {
            regions = regionController.selectedRegionIds
        } else if (sectionType == KEY_SECTION_SECTIONS) {
            sectionIds.clear()
            sectionIds.add(sectionId)
            regions = ""
        } else {
            regions = ""
        }

        // The device size comes from the width in dp, and hasPlay asks marketplaceUtil again
        // rather than using the parameter.
        val deviceSize = DeviceSizeProvider.getDeviceSize(screenWidthInDp.toInt())
        // Results come back through the repository's LiveData to teaserObserver or
        // serviceMessageObserver, and failures come back to errorObserver.
        teaserRepository.getTeasers(
            sectionType, sectionIds, regions, APP_IDENTIFIER,
            size = deviceSize,
            hasPlay = marketplaceUtil.isPlayInstalled(),
            wasServiceMessageClosed = prefUtils.wasServiceMessageClosed()
        )
    }

    private fun postError() {

        // A full error screen is shown when nothing is displayed, and a message over the content
        // is shown otherwise.
        if (_flowLiveData.isListEmpty()) {
            noNetworkScreenLiveData.postValue(Unit)
        } else {
            noNetworkMessageLiveData.postValue(Unit)
        }
    }

    override fun onCleared() {
        // Without these removals, the repository's LiveData would keep these observers, and with
        // them this ViewModel, after it is cleared.
        disposables.dispose()
        teaserRepository._teaserLivedata.removeObserver(teaserObserver)
        teaserRepository._teaserLivedata.removeObserver(serviceMessageObserver)
        teaserRepository.getErrorMessage().removeObserver(errorObserver)
    }

    /**
     * Returns the reference ids of every "mpx" teaser in the flow except the given teaser, in flow
     * order.
     */
    private fun getRelatedVideoTeaserId(
        teasers: List<TeaserSection>,
        teaser: Teaser
    ): List<String> {
        return teasers.filterIsInstance(TeaserSection::class.java).flatMap {
            it.items.flatMap {
                it.items.filter { it.provider == "mpx" && it != teaser }
            }
        }.map { it.referenceId }
    }

    /**
     * Example: sections [[x, y]] and [[z]] flatten to [x, y, z], so "z" gives 2 and an id that is
     * not there gives -1.
     */
    private fun teaserPosition(teasers: List<TeaserSection>, referenceId: String): Int {
        return teasers.filterIsInstance(TeaserSection::class.java).flatMap { it.items }
            .flatMap { accordionContainer -> accordionContainer.items.map { it.referenceId } }
            .indexOf(referenceId)
    }

    fun onCloseServiceMessageButtonClick(adapterPosition: Int) {
        // The closed flag is stored first, so later loads pass wasServiceMessageClosed to the
        // repository.
        prefUtils.setServiceMessageClosed()
        teaserRepository.updateTeasersList(adapterPosition)
        // The repository changes its list in place, and teaserObserver would drop that change
        // because the flow is not null, so the unconditional observer is added to post the updated
        // list.
        teaserRepository._teaserLivedata.observeForever(serviceMessageObserver)
    }
}
