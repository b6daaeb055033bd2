/*
 * Shows one article, chosen by the identifier argument, with a skeleton placeholder, a native top
 * (video, opinion or image), a web view body and a related-teaser list. onViewCreated starts the
 * shimmer, configures the web view, asks ArticleViewModel to fetch the article and observes its
 * side streams (video, error, teaser clicks, deeplinks, external links, login, player launch).
 * onResume registers, once per view, observers for the ad use case and the article itself. Each
 * article emission tracks it, requests ad data unless a takeover handler exists, renders the
 * native top and fills the related list; the content observer ArticleObserver is only attached
 * once an ad outcome (fallback or takeover) arrives. Share, pause and statistics methods read the
 * current article from the view model and fall back to Article.empty() when none is loaded.
 */
package dk.tv2.nyhedscenter.article

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.webkit.WebSettings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.formats.NativeCustomTemplateAd
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dk.tv2.android.core.domain.entity.ad.AdBlock
import dk.tv2.android.core.domain.entity.article.Article
import dk.tv2.android.core.domain.entity.teaser.PromoTeaser
import dk.tv2.android.core.domain.entity.teaser.Teaser
import dk.tv2.android.core.domain.interfaces.IPromoController
import dk.tv2.android.core.domain.usecase.ad.AdsUseCase
import dk.tv2.android.core.domain.usecase.ad.TakeOverAdUseCase
import dk.tv2.android.core.domain.usecase.featureflag.FeatureFlagUseCase
import dk.tv2.android.core.ui.ad.TeaserTakeOverAdView
import dk.tv2.android.core.ui.article.NativeTopProvider
import dk.tv2.android.core.ui.livedeck.LivedeckClickListener
import dk.tv2.android.core.ui.livedeck.entity.EpgEvent
import dk.tv2.android.core.ui.message.MessageConfig
import dk.tv2.android.core.ui.message.MessageManager
import dk.tv2.android.core.ui.message.MessageType
import dk.tv2.android.core.ui.message.ServiceMessage
import dk.tv2.android.core.ui.promo.PromoClickListener
import dk.tv2.android.core.ui.teaserlist.NewTeaserClickListener
import dk.tv2.android.core.ui.teaserlist.TeaserSectionAdapter
import dk.tv2.android.core.ui.util.device.DeviceSizeProvider
import dk.tv2.android.core.ui.view.custom.PinchImageView
import dk.tv2.nyhedscenter.R
import dk.tv2.nyhedscenter.bottomsheet.VersusInformationSheet
import dk.tv2.nyhedscenter.databinding.ArticleFragmentBinding
import dk.tv2.nyhedscenter.flow.ShowArticleData
import dk.tv2.nyhedscenter.messages.MessageRateApp
import dk.tv2.nyhedscenter.util.MarketplaceUtil
import dk.tv2.nyhedscenter.util.ad.NewsAdsConfig
import dk.tv2.nyhedscenter.util.ad.takeover.ArticleTakeoverHandler
import dk.tv2.nyhedscenter.util.android.BaseFragment
import dk.tv2.nyhedscenter.util.deeplink.DeeplinkToIntentUtil
import dk.tv2.nyhedscenter.util.fullscreen.MainFullscreenTransition
import dk.tv2.nyhedscenter.util.fullscreen.NoTransition
import dk.tv2.nyhedscenter.util.login.LoginUseCase
import dk.tv2.nyhedscenter.video.NewsVideoActivity
import dk.tv2.player.core.Request
import dk.tv2.player.core.Video
import dk.tv2.player.core.promoter.PlayerListener
import dk.tv2.player.mobile.controls.fullscreen.FullscreenListener
import dk.tv2.player.mobile.controls.fullscreen.FullscreenTransition
import dk.tv2.player.mobile.embedded.MobilePlayerView
import dk.tv2.player.mpx.MpxRequest
import dk.tv2.Statistics
import dk.tv2.statisticutil.StatisticsHelper
import dk.tv2.statisticutil.StatisticsHelper.EventDataHolder
import dk.tv2.statisticutil.Util
import kotlin.math.roundToInt
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * Implements the teaser, promo, livedeck, scroll, player and fullscreen listener interfaces so the
 * fragment itself can be handed to the related adapter, the scroll view and the embedded player.
 */
class ArticleFragment : BaseFragment(), NewTeaserClickListener, PromoClickListener, LivedeckClickListener, NestedScrollView.OnScrollChangeListener, PlayerListener, FullscreenListener {
    companion object {
        /**
         * Bundle key written by newInstance and read back in onResume (to match the loaded
         * article) and onViewCreated (to fetch it).
         */
        const val KEY_IDENTIFIER = "key_identifier"
        private const val STATISTICS_LIVE = "live"
        private const val STATISTICS_CATEGORY = "category"
        private const val STATISTICS_FLAG = "flag"
        private const val STATISTICS_IDENTIFIER = "identifier"
        private const val STATISTICS_TITLE = "title"
        private const val STATISTICS_BREAKING = "breaking"
        private const val STATISTICS_INTERNAL = "internal"
        private const val STATISTICS_FRONTPAGE = "Forside"
        private const val STATISTICS_SEEALSO = "Se også"
        private const val STATISTICS_SECTION_FRONTPAGE = "Sektionsforside"
        private const val STATISTICS_ARTICLE = "Artikel"
        private const val ERROR_MESSAGE = "Der er desværre opstået en fejl"
        private const val NAVIGATION_SOURCE = "navigationSource"
        /**
         * Used both as the intent extra key for the incoming navigation source and as the key in
         * the displayed-article map.
         */
        private const val STATISTICS_NAVIGATION_SOURCE = "navigation_source"
        private const val STATISTICS_EXTERNAL = "external"
        /**
         * Boolean extra on the host activity's intent; when true the fetch is flagged fromPush and
         * the navigation source becomes "url_scheme".
         */
        private const val IS_EXTERNAL_SOURCE = "is_external_source"
        private const val KEY_TYPE_ARTICLE = "article"
        private const val DEVELOP_BASE_URL = "https://appservice-dev.example/"
        private const val ARTICLE_NODE = "/node/"
        private const val TYPE_LIVEBLOG = "liveblog"
        private const val TYPE_OPINION = "opinion"
        private const val TYPE_ARTICLE = "article"

        /**
         * The identifier is the only argument; without it onViewCreated neither fetches nor
         * registers any view model observers.
         */
        fun newInstance(identifier: String): ArticleFragment = ArticleFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_IDENTIFIER, identifier)
            }
        }
    }

    /**
     * Resolved from the fragment's view, so it may only be used between onViewCreated and
     * onDestroyView.
     */
    val binding: ArticleFragmentBinding by viewBinding(ArticleFragmentBinding::bind)
    private val nativeTopProvider: NativeTopProvider by inject()
    private val statisticsHelper: StatisticsHelper by inject()
    private val featureFlagsUseCase: FeatureFlagUseCase by inject()
    private val adsConfig = NewsAdsConfig()
    private val promoController: IPromoController by inject()
    private val messageManager = MessageManager()
    /**
     * Lazily injected with the current activity as a parameter, so the first access (in showLogin)
     * must happen while the fragment is attached.
     */
    private val loginUseCase: LoginUseCase by inject { parametersOf(requireActivity()) }
    private var relatedAdapter: TeaserSectionAdapter? = null
    /**
     * Non-null only after a takeover ad arrived; set back to null by startFallbackAd. While
     * non-null, later article emissions skip the ad request and onScrollChange forwards scrolls to
     * it.
     */
    var articleTakeOverHandler: ArticleTakeoverHandler? = null
    /**
     * Asset name passed to performClick in onAdClick; starts as the config's takeover drawable id.
     */
    var usedAdDrawable: String = adsConfig.takeOverAdDrawableId
    private var mobilePlayer: MobilePlayerView? = null
    private val marketplaceUtil: MarketplaceUtil by inject()
    val takeOverUseCase: TakeOverAdUseCase by inject()
    /**
     * Reading takeOverUseCase here resolves that injected use case during construction; its two
     * result streams are observed in onResume.
     */
    val newAdUseCase = AdsUseCase(takeOverAdUseCase = takeOverUseCase)
    /**
     * System-wide metrics, used for the screen width in dp sent with the ad request and for the
     * skeleton shimmer's travel distance.
     */
    val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics

    val articleViewModel: ArticleViewModel by viewModel()
    var isLoaded = false
    /**
     * Keeps onResume from registering the ad and article observers more than once per view;
     * cleared in onDestroyView so a recreated view registers them again.
     */
    private var observersAdded = false

    /**
     * Every Handler posted to by loadTvNord is kept here so onStop can drop its pending callbacks.
     */
    val myHandlers: MutableList<Handler> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onOptionsItemSelected receives the share menu item.
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        // Looked up in the activity and may be absent; any scaling left on the native top
        // container and pinch image is undone on every resume, before the once-only guard below.
        val layout = requireActivity().findViewById<ConstraintLayout>(R.id.nativeTopTeaserImageContainer)
        layout?.apply {
            scaleX = 1f
            scaleY = 1f
            invalidate()
        }
        val imageView: PinchImageView? = requireActivity().findViewById(R.id.teaser_image)
        imageView?.resetScale()
        if (observersAdded) return
        observersAdded = true
        // Fallback outcome: the takeover handler is cleared, fallback ads go to the related
        // adapter, then the article content observer is attached.
        newAdUseCase.fallbackAdLiveData.onResult {
            startFallbackAd(it)
            showArticleContent()
        }
        // Takeover outcome: the ad is handed to the adapter first, then a new handler is set up
        // over the root view and scroll view before the content observer is attached.
        newAdUseCase.takeOverAdLiveData.onResult {
            startTakeOverAd(it)
            articleTakeOverHandler = ArticleTakeoverHandler()
            articleTakeOverHandler?.setup(
                fragmentLayout = requireView().rootView,
                scrollView = binding.nestedScrollView,
                adsConfig = NewsAdsConfig(),
                takeOverAd = it
            )
            showArticleContent()
        }

        // Null emissions are ignored; each non-null article is tracked with its viewid and title.
        articleViewModel.observeArticle().observe(viewLifecycleOwner, Observer { article ->
            article?.let {
                val context = requireContext()

                statisticsHelper.trackChartbeatArticle(
                    context,
                    article.chartbeat.viewid,
                    article.chartbeat.title
                )

                val customLayoutInflater = LayoutInflater.from(context)

                // Koin lazy injection with the article as parameter; the Lazy resolves one builder
                // on its first .value and that same builder is passed to both getAdData and
                // initRelatedArticles.
                val adRequest = inject<PublisherAdRequest.Builder>(named("articleAdRequest")) {
                    parametersOf(article)
                }

                // Ads are requested only while no takeover handler exists, so a takeover already
                // set up is not requested again on later emissions.
                if (articleTakeOverHandler == null) {
                    // Pixels to dp, rounded: a 1080 px wide screen at density 2.625 gives 411.43,
                    // so 411 dp, which DeviceSizeProvider maps to a device size class.
                    val screenWidthDp = (displayMetrics.widthPixels / displayMetrics.density).roundToInt()
                    val screenDeviceSize = DeviceSizeProvider.getDeviceSize(screenWidthDp)
                    newAdUseCase.getAdData("article", screenDeviceSize, adRequest.value, article.hasNativeTop)
                }

                if (article.hasNativeTop) {
                    renderNativeTop(article, customLayoutInflater)
                } else {
                    hideNativeTop()
                }

                // Displayed statistics are sent only when the argument identifier equals the
                // loaded article's id; a missing argument or a different id skips them.
                // viewPagerSwipe is always false from here.
                val bundle = arguments
                bundle?.getString(KEY_IDENTIFIER)?.let {
                    if (it == article.id) {
                        articleDisplayedStatistics(
                            activity?.intent?.getBooleanExtra(IS_EXTERNAL_SOURCE, false) ?: false,
                            false
                        )
                    }
                }
                // Runs on every emission, so the related adapter is rebuilt with the latest
                // article's related teasers.
                initRelatedArticles(adRequest.value, article)
            }

        })
    }

    /**
     * Only articles with a native bottom get a related list; otherwise the list is hidden. The
     * fragment is passed three times because it implements each of the adapter's listener
     * interfaces, and the versus-chart and read-more callbacks are passed as function references.
     */
    private fun initRelatedArticles(
        adRequestBuilder: PublisherAdRequest.Builder,
        article: Article
    ) {
        if (article.hasNativeBottom) {
            val teaserTakeOverAdView = TeaserTakeOverAdView(requireContext())
            relatedAdapter = TeaserSectionAdapter(
                this,
                this,
                this,
                null,
                null,
                promoController,
                teaserTakeOverAdView,
                ::onVersusChartInfoClicked,
                ::onReadMoreClicked,
                adRequestBuilder
            )
            with(binding.relatedArticlesLayout) {
                adapter = relatedAdapter
            }

            // Items are tagged with the "article" type key.
            relatedAdapter?.updateItems(article.related, KEY_TYPE_ARTICLE)
        } else {
            binding.relatedArticlesLayout.apply {
                visibility = View.GONE
            }
        }
    }

    /**
     * Called from both ad result handlers, so the content observer is registered only after an ad
     * outcome is known, not when the article first arrives.
     */
    private fun showArticleContent() {
        articleViewModel.observeArticle().observe(
            viewLifecycleOwner, ArticleObserver(this)
        )
    }


    /**
     * The share intent is launched before the share event is tracked; the item is still passed to
     * super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_share) {
            shareArticle()
            shareArticleStatistics()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The light bar travels the screen width plus its own width, e.g. 1080 + 200 = 1280 px, so it
     * fully leaves the screen; AnimatorRestartListener receives the animator itself.
     */
    private fun startSkeletonAnimation() {
        val move = displayMetrics.widthPixels + binding.skeletonLightView.layoutParams.width

        val animator = ObjectAnimator.ofFloat(binding.skeletonLightView, "translationX", move.toFloat())
        // One second per pass, starting after a quarter second.
        animator.duration = 1000
        animator.startDelay = 250
        animator.addListener(AnimatorRestartListener(animator))
        AccelerateDecelerateInterpolator()
        animator.start()

    }


    /**
     * Cross-fades over 500 ms: the content scroll view is made visible at alpha 0 and faded in
     * while the skeleton fades out, and HideSkeletonListener gets the skeleton view to act on when
     * its fade ends; the shimmer bar is removed at once.
     */
    fun hideSkeleton() {
        with(binding.nestedScrollView) {
            alpha = 0f
            visibility = View.VISIBLE
            animate()
                .alpha(1f).setDuration(500).setListener(null)
        }
        binding.scrollViewSkeleton?.animate()
            ?.alpha(0f)?.setDuration(500)
            ?.setListener(HideSkeletonListener(binding.scrollViewSkeleton))
        binding.skeletonLightView?.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            startSkeletonAnimation()
            setWebViewSettings()
            // Lets the related list scroll as part of the outer NestedScrollView instead of on its
            // own.
            relatedArticlesLayout.setNestedScrollingEnabled(false)
            // Heights are kept in dp
            llNativeTopLayout.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, _ ->
                tempTop = (bottom / resources!!.displayMetrics.density).toInt()
            }
            // Updated only when the height really changed: a 900 px layout at density 3 stores
            // 300.
            linearLayout.addOnLayoutChangeListener { _, _, _, _, _, _, oldTop, _, oldBottom ->
                if (linearLayout.height != oldBottom - oldTop) {
                    tempBottom =
                        (linearLayout.height / resources!!.displayMetrics.density).toInt()
                }
            }
        }
        // All fetching and observing below depends on the identifier argument being present.
        val articleIdentifier = arguments?.getString(KEY_IDENTIFIER)
        articleIdentifier?.let {
            // Whether the Play store is installed is passed along with the fetch.
            val isPlayInstalled = marketplaceUtil.isPlayInstalled()
            articleViewModel.fetchArticle(
                identifier = articleIdentifier,
                hasPlay = isPlayInstalled,
                fromPush = activity?.intent?.getBooleanExtra(IS_EXTERNAL_SOURCE, false)
                    ?: false
            )

            // The emission is destructured into a video and its related videos; a null list
            // becomes empty.
            articleViewModel.observeVideo().observe(viewLifecycleOwner, Observer { (video, relatedVideos) ->
                showVideoScreen(video, relatedVideos.orEmpty())
            })

            // A failure shows a small message with infinite duration inside the article container.
            articleViewModel.observeError().observe(viewLifecycleOwner, Observer {
                val config = MessageConfig(
                    message = ERROR_MESSAGE,
                    messageType = MessageType.SMALL,
                    duration = ServiceMessage.DURATION_LENGTH_INFINATE
                )
                messageManager.applyMessage(
                    config
                )
                messageManager.showMessage(layoutInflater, binding.articleContainer)
            })

            articleViewModel.observeTeaserClicked()
                .observe(viewLifecycleOwner, Observer { showArticleData ->
                    onRelatedTeaserClicked(showArticleData)
                })

            // A deeplink opens another article with position 0, so the new activity gets
            // "relaterede" as its source label and an empty parent deck.
            articleViewModel.observeDeeplink().observe(viewLifecycleOwner, Observer { deeplink ->
                showArticle(deeplink, 0, "")
            })

            articleViewModel.observeExternalArticle()
                .observe(viewLifecycleOwner, Observer { articleUrl ->
                    showExternalArticle(articleUrl)
                })

            articleViewModel.observeLoginRequest().observe(viewLifecycleOwner, Observer {
                showLogin()
            })

            articleViewModel.observeTrackBEvent().observe(viewLifecycleOwner, Observer {
                statisticsHelper.track(
                    requireContext(),
                    Statistics.statisticscenter.LAUNCHPLAYEREVENT
                )
            })


            // Counted once per view creation for an article with an identifier.
            MessageRateApp.articleRead(requireContext())
        }
    }


    /**
     * Priority: any video wins, then the opinion reference type, else an image; an opinion article
     * with videos is shown as video.
     */
    private fun renderNativeTop(article: Article, parentLayout: LayoutInflater) {
        binding.nativeTopLayout.visibility = View.VISIBLE
        when {
            article.videos.isNotEmpty() -> renderVideo(article, parentLayout)
            article.referenceType == TYPE_OPINION -> renderOpinion(article, parentLayout)
            else -> renderImage(article, parentLayout)
        }
    }

    private fun hideNativeTop() {
        binding.nativeTopLayout.visibility = View.GONE
    }

    private fun renderVideo(article: Article, parentLayout: LayoutInflater) {
        // Repeated article emissions reuse the existing video native top instead of rebuilding the
        // player; the caller guarantees videos is non-empty for first().
        if (isVideoLoaded()) return

        val nativeTopData = nativeTopProvider.produceNativeTopWithVideo(parentLayout, article)
        val relatedVideos = article.videos
        val mpxRequest = MpxRequest(
            relatedVideos.first().id,
            articleId = article.id,
            articleUrl = article.url
        )

        with(binding) {
            nativeTopLayout.removeAllViews()
            nativeTopLayout.addView(nativeTopData.getView())

            // The player is bound to the fragment's lifecycle and reports player events back to
            // this fragment.
            mobilePlayer = nativeTopData.getPlayerView()
            mobilePlayer?.getPlayerView()?.let { player ->
                player.bindLifecycle(lifecycle)?.apply {
                    addPlayerListener(this@ArticleFragment)
                }
            }
            mobilePlayer?.disableCloseButton()
            mobilePlayer?.addFullscreenListener(this@ArticleFragment)
            // First access of the lazy transition happens here, after mobilePlayer is assigned, so
            // it resolves to the player transition rather than NoTransition.
            mobilePlayer?.setFullscreenTransition(transition)
        }
        playVideo(request = mpxRequest)
    }

    /**
     * Playback only starts, muted, when the muted autoplay flag is on; otherwise the player is
     * shown but nothing is opened.
     */
    private fun playVideo(request: Request) {
        if (featureFlagsUseCase.isMutedAutoplayEnabled()) {
            mobilePlayer?.getControls()?.silentMute()
            mobilePlayer?.getPlayerView()?.open(request)
        }
    }

    /**
     * The presence of the video fragment view inside the native top layout is the only record of a
     * loaded video.
     */
    private fun isVideoLoaded(): Boolean {
        return binding.nativeTopLayout.findViewById<View>(R.id.nativetop_video_fragment) != null
    }

    /**
     * Black background behind the container while the player is fullscreen, white again when it
     * leaves.
     */
    override fun onFullscreenOn() {
        binding.articleContainer.setBackgroundColor(Color.BLACK)
    }

    override fun onFullscreenOff() {
        binding.articleContainer.setBackgroundColor(Color.WHITE)
    }

    /**
     * Same replace-all pattern as renderImage; a pinch on the opinion image calls
     * pinchedImageTriggered with the article.
     */
    private fun renderOpinion(
        article: Article,
        parentLayout: LayoutInflater
    ) {
        val nativeTop =
            nativeTopProvider.produceNativeTopWithOpinion(parentLayout, article, ::pinchedImageTriggered)
        binding.nativeTopLayout.apply {
            removeAllViews()
            addView(nativeTop)
        }
    }

    private fun renderImage(
        article: Article,
        parentLayout: LayoutInflater
    ) {
        val nativeTop =
            nativeTopProvider.produceNativeTopWithImage(parentLayout, article, ::pinchedImageTriggered)
        binding.nativeTopLayout.apply {
            removeAllViews()
            addView(nativeTop)
        }
    }

    fun onVersusChartInfoClicked(text: String) {
        val bottomSheet = VersusInformationSheet.newInstance(text)
        // Shown on the activity's fragment manager with a fixed tag.
        bottomSheet.show(requireActivity().supportFragmentManager, "VersusChartInfoBottomSheet")
    }

    fun onReadMoreClicked(deeplink: String) {
        val deeplinkToIntent = DeeplinkToIntentUtil.getIntentForDeeplink(requireContext(), deeplink)
        // The deeplink is converted to an intent by DeeplinkToIntentUtil and launched directly.
        startActivity(deeplinkToIntent!!)
    }

    private fun startFallbackAd(ad: AdBlock) {
        // Clearing the handler turns off takeover scroll handling and lets the next article
        // emission request ads again.
        articleTakeOverHandler = null
        relatedAdapter?.populateFallbackAds(ad)
    }

    fun startTakeOverAd(ad: NativeCustomTemplateAd) {
        relatedAdapter?.populateAds(ad)
    }

    private fun onRelatedTeaserClicked(showArticleData: ShowArticleData) {
        showArticle(showArticleData.identifier, showArticleData.position, showArticleData.parentDeck)
    }

    /**
     * Paired with onStop: the web view client exists only while started.
     */
    override fun onStart() {
        super.onStart()
        binding.articleWebView?.webViewClient = ArticleWebViewClient(this)
    }

    override fun onStop() {
        super.onStop()
        binding.articleWebView?.webViewClient = null
        // Pending height-measure callbacks from loadTvNord are dropped so they do not run after
        // stop.
        myHandlers.forEach {
            it.removeCallbacksAndMessages(null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the next onResume register observers for the new view.
        observersAdded = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // View model cleanup happens only when the fragment itself is destroyed, not on view
        // recreation.
        articleViewModel.cleanUp()
    }

    override fun getLayoutId(): Int = R.layout.article_fragment

    /**
     * A position of -1 labels the new article's source "power_link", any other position
     * "relaterede"; populateDataholder has a matching "power_link" case.
     */
    private fun showArticle(identifier: String, position: Int, parentDeck: String) {
        startActivity(
            ArticleActivity.newIntent(
                requireContext(),
                identifier,
                if (position == -1) "power_link" else "relaterede",
                null,
                emptyArray<String>(),
                parentDeck
            )
        )
    }

    private fun showExternalArticle(articleUrl: String) {
        // The exit event is tracked before launching, so it is recorded even when no app can open
        // the URL and the exception is swallowed.
        statisticsHelper.track(
            requireContext(),
            Statistics.statisticscenter.EXITLINKEVENT,
            EventDataHolder(url = articleUrl)
        )
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(articleUrl)))
        } catch (e: ActivityNotFoundException) {
            // No app can open the link
        }
    }

    /**
     * Ignored unless a takeover ad is active; the handler gets the vertical offset and the native
     * top height, and adapter view holders are told they moved.
     */
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        articleTakeOverHandler?.let { handler ->
            handler.onScroll(scrollY, binding.nativeTopLayout.height)

            relatedAdapter?.onViewHoldersMoved()
        }
    }

    override fun onTeaserClicked(teaser: Teaser) {
        articleViewModel.onTeaserClicked(teaser)
    }

    /**
     * Promo, EPG, reminder and TV guide events are accepted but do nothing here.
     */
    override fun onOpenPromoClicked(promo: PromoTeaser) {}
    override fun onClosePromoClicked(promo: PromoTeaser) {}

    override fun onEpgEventClicked(channelId: String) {}
    override fun onReminderClicked(epgEvent: EpgEvent) {}
    override fun onTvguideClicked() {}

    fun onAdClick(ad: NativeCustomTemplateAd) {
        ad.performClick(usedAdDrawable)
    }

    /**
     * JavaScript, DOM storage and mixed-content compatibility mode are enabled before any content
     * loads; the client is also reinstalled in onStart.
     */
    private fun setWebViewSettings() {
        binding.articleWebView?.webViewClient = ArticleWebViewClient(this)
        binding.articleWebView?.settings?.javaScriptEnabled = true
        binding.articleWebView?.settings?.domStorageEnabled = true
        binding.articleWebView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }

    /**
     * Collapses the web view to 1 px so it re-measures, then after 100 ms sets its height to
     * contentHeight (CSS px) times density: 1500 at density 2.75 gives 4125 px. The handler is
     * kept so onStop can cancel the post.
     */
    fun loadTvNord() {
        with(binding) {
            articleWebView.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 1)

            val handler = Handler()
            handler.postDelayed(Runnable {
                val webViewHeight =
                    (binding.articleWebView.contentHeight.toFloat() * resources.displayMetrics.density).toInt()
                binding.articleWebView.layoutParams =
                    ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, webViewHeight)
            }, 100)
            myHandlers.add(handler)
        }
    }

    fun showVideoScreen(video: Video, relatedVideos: List<Video>) {
        // Passes the possibly null context straight to the video activity starter.
        NewsVideoActivity.start(context, video, relatedVideos)
    }

    private fun shareArticle() {
        // With no loaded article the share uses Article.empty() values.
        val token = articleViewModel.observeArticle().value ?: Article.empty()

        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, token.headline)
        // Body is the headline, a space and newline, then the public URL.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, token.headline + " \n" + token.publicUrl)
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_article)))
    }

    private fun showLogin() {
        loginUseCase.login()
    }

    override fun onPause() {
        super.onPause()
        val token = articleViewModel.observeArticle().value ?: Article.empty()
        // A missing viewid is reported as an empty string.
        statisticsHelper.userLeftView(token.chartbeat.viewid ?: "")
    }

    private fun shareArticleStatistics() {
        val token = articleViewModel.observeArticle().value ?: Article.empty()
        // Share events always send false for the live flag and empty strings for section and
        // position.
        val dataholder = Util.createDataholder(
            token.id,
            token.headline,
            token.isBreaking,
            false,
            token.videos.isNotEmpty(),
            token.videos.firstOrNull()?.id ?: "",
            "",
            "",
            false
        )
        statisticsHelper.track(
            requireContext(),
            Statistics.statisticscenter.SHAREARTICLEEVENT,
            dataholder
        )
    }

    fun articleDisplayedStatistics(
        openedFromPush: Boolean,
        viewPagerSwipe: Boolean
    ) {
        val token = articleViewModel.observeArticle().value ?: Article.empty()
        val dataholder = hashMapOf<String, String?>()
        dataholder[STATISTICS_TITLE] = token.headline
        dataholder[STATISTICS_IDENTIFIER] = token.id
        dataholder[STATISTICS_CATEGORY] = token.label
        // Navigation source precedence: an external or push launch forces "url_scheme"; otherwise
        // a swipe gives "swipe", then the intent's navigation_source extra, then "undefined".
        var navigationSource = if (viewPagerSwipe) {
            "swipe"
        } else {
            activity?.intent?.getStringExtra(STATISTICS_NAVIGATION_SOURCE) ?: "undefined"
        }
        val section = activity?.intent?.getStringExtra("parent_deck")
        // The intent's category extra wins over the article label; the parent_deck extra becomes
        // the section passed as position.
        val category = activity?.intent?.getStringExtra(STATISTICS_CATEGORY) ?: token.label
        if (openedFromPush) {
            navigationSource = "url_scheme"
        }
        dataholder[STATISTICS_NAVIGATION_SOURCE] = navigationSource
        if (token.isBreaking) {
            dataholder[STATISTICS_FLAG] = STATISTICS_BREAKING
        } else {
            dataholder[STATISTICS_FLAG] = STATISTICS_INTERNAL
        }
        // Util derives the comingFrom key from category and navigation source, and the tracked
        // holder is built from it.
        val datahold = populateDataholder(
            Util.getNavigationSource(category, navigationSource),
            token,
            section,
            Util.isArticlePositionClicked(navigationSource)
        )
        statisticsHelper.track(
            requireContext(),
            Statistics.statisticscenter.ARTICLESCREEN,
            datahold
        )
    }

    private fun promoClickedStatistics() {
        val dataholder = Util.createDataholder(
            Statistics.statisticscenter.PROMOEVENT.toString()
        )
        statisticsHelper.track(
            requireContext(),
            Statistics.statisticscenter.PROMOEVENT,
            dataholder
        )
    }

    private fun pinchedImageTriggered(article: Article) {
        // Shared-element transition from the activity's teaser_image view, under the name the
        // pinch screen must use too.
        val options: ActivityOptionsCompat =
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                requireActivity() as Activity,
                requireActivity().findViewById(R.id.teaser_image),
                "article_image_transition"
            )
        // Caption and credit are inserted into the image_credits string resource.
        val imageCaption = String.format(
            resources.getString(R.string.image_credits), article.imageCaption,
            article.imageCredit
        )

        val intent = Intent(requireContext(), ImagePinchActivity::class.java)

        // Extra keys headline, image and caption are what ImagePinchActivity receives.
        intent.putExtra("headline", article.headline)
        intent.putExtra("image", article.highDefinitionImage)
        intent.putExtra("caption", imageCaption)
        startActivity(intent, options.toBundle())
    }

    /**
     * Maps comingFrom to the section label: "power_link" and "Artikel" give "Artikel", "" gives
     * "", "Livsstil" gives "Sektionsforside", "Forside" keeps itself. Any other value, e.g.
     * "Sport", gives "Sektionsforside" and replaces position with "Sport". Live is true only for
     * the liveblog reference type.
     */
    private fun populateDataholder(
        comingFrom: String,
        item: Article,
        position: String?,
        isArticlePositionClicked: Boolean
    ): EventDataHolder {
        val isLive = item.referenceType == TYPE_LIVEBLOG
        return when (comingFrom) {
            "power_link" -> Util.createDataholder(
                item.id,
                item.headline,
                item.isBreaking,
                isLive,
                item.videos.isNotEmpty(),
                item.videos.firstOrNull()?.id ?: "",
                STATISTICS_ARTICLE,
                position,
                isArticlePositionClicked
            )
            STATISTICS_ARTICLE -> Util.createDataholder(
                item.id,
                item.headline,
                item.isBreaking,
                isLive,
                item.videos.isNotEmpty(),
                item.videos.firstOrNull()?.id ?: "",
                STATISTICS_ARTICLE,
                position,
                isArticlePositionClicked
            )
            "" -> Util.createDataholder(
                item.id,
                item.headline,
                item.isBreaking,
                isLive,
                item.videos.isNotEmpty(),
                item.videos.firstOrNull()?.id ?: "",
                "",
                position,
                isArticlePositionClicked
            )
            "Livsstil" -> Util.createDataholder(
                item.id,
                item.headline,
                item.isBreaking,
                isLive,
                item.videos.isNotEmpty(),
                item.videos.firstOrNull()?.id ?: "",
                STATISTICS_SECTION_FRONTPAGE,
                position,
                isArticlePositionClicked
            )
            STATISTICS_FRONTPAGE -> Util.createDataholder(
                item.id,
                item.headline,
                item.isBreaking,
                isLive,
                item.videos.isNotEmpty(),
                item.videos.firstOrNull()?.id ?: "",
                comingFrom,
                position,
                isArticlePositionClicked
            )
            else -> Util.createDataholder(
                item.id,
                item.headline,
                item.isBreaking,
                isLive,
                item.videos.isNotEmpty(),
                item.videos.firstOrNull()?.id ?: "",
                STATISTICS_SECTION_FRONTPAGE,
                comingFrom,
                isArticlePositionClicked
            )
        }
    }

    /**
     * Native top bottom and content height in dp, kept current by the layout listeners set in
     * onViewCreated.
     */
    var tempTop = 0
    var tempBottom = 0

    /**
     * Lazy, so the first access fixes the value for the fragment's life: read before mobilePlayer
     * is set it stays NoTransition.
     */
    private val transition: FullscreenTransition by lazy {
        if (mobilePlayer == null) {
            NoTransition
        } else {
            MainFullscreenTransition.player(mobilePlayer!!)
        }
    }

    /**
     * Scroll events, and with them takeover ad scroll handling, start only once this is called;
     * the related list is made visible at the same time.
     */
    fun onPageReady() {
        val scrollView = binding.nestedScrollView
        scrollView?.setOnScrollChangeListener(this)

        val relatedArticlesLayout = binding.relatedArticlesLayout
        relatedArticlesLayout?.visibility = View.VISIBLE
    }

}
