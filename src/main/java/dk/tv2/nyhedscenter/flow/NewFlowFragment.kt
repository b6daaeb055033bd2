/*
 * Shows one news section as a scrolling list of teaser sections, with an animated skeleton
 * placeholder until the first content arrives. The Section passed to newInstance is read back from
 * the arguments and keys the view model, the ad request and the choice of skeleton layout.
 * onViewCreated connects the list to the adapter and subscribes to view model streams for content,
 * progress, errors, navigation and login, and onResume converts the screen width to dp and asks
 * both the view model and the ad use case for data. Clicks from the adapter either go back to the
 * view model or open another screen directly. The app bar listener and skeleton animator are
 * attached with the view and released in onDestroyView.
 */
package dk.tv2.nyhedscenter.flow

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.formats.NativeCustomTemplateAd
import com.google.android.material.appbar.AppBarLayout

import dk.tv2.android.core.domain.entity.ad.AdBlock
import dk.tv2.android.core.domain.entity.section.SectionType
import dk.tv2.android.core.domain.entity.section.appservice.Section
import dk.tv2.android.core.domain.entity.teaser.PromoTeaser
import dk.tv2.android.core.domain.entity.teaser.Teaser
import dk.tv2.android.core.domain.entity.teaser.TeaserSection
import dk.tv2.android.core.domain.extensions.promo.getIntent
import dk.tv2.android.core.domain.usecase.ad.AdsUseCase
import dk.tv2.android.core.domain.usecase.ad.TakeOverAdUseCase
import dk.tv2.android.core.ui.ad.TeaserTakeOverAdView
import dk.tv2.android.core.ui.livedeck.LivedeckClickListener
import dk.tv2.android.core.ui.livedeck.entity.EpgEvent
import dk.tv2.android.core.ui.message.MessageConfig
import dk.tv2.android.core.ui.message.MessageManager
import dk.tv2.android.core.ui.message.MessageType
import dk.tv2.android.core.ui.promo.PromoClickListener
import dk.tv2.android.core.ui.servicemmessage.ServiceMessageClickListener
import dk.tv2.android.core.ui.teaserlist.NewTeaserClickListener
import dk.tv2.android.core.ui.teaserlist.TeaserSectionAdapter
import dk.tv2.android.core.ui.util.device.DeviceSizeProvider
import dk.tv2.nyhedscenter.R
import dk.tv2.nyhedscenter.article.ArticleActivity
import dk.tv2.nyhedscenter.article.SingleArticleWebActivity
import dk.tv2.nyhedscenter.bottomsheet.VersusInformationSheet
import dk.tv2.nyhedscenter.databinding.FragmentAflowBinding
import dk.tv2.nyhedscenter.tvguide.TvGuideActivity
import dk.tv2.nyhedscenter.util.android.BaseFragment
import dk.tv2.nyhedscenter.util.deeplink.DeeplinkToIntentUtil
import dk.tv2.nyhedscenter.util.extension.viewLifecycleLazy
import dk.tv2.nyhedscenter.util.listener.ListenerHolder
import dk.tv2.nyhedscenter.util.login.LoginUseCase
import dk.tv2.nyhedscenter.video.NewsVideoActivity
import dk.tv2.player.core.Video

import kotlin.math.roundToInt

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * The fragment implements all four click interfaces itself and passes itself as each of
 * ListenerHolder's four arguments, so every adapter callback lands here.
 */
class NewFlowFragment : BaseFragment(), NewTeaserClickListener, PromoClickListener,
        LivedeckClickListener, ServiceMessageClickListener {

    companion object {
        const val KEY_SECTION = "key.section"

        fun newInstance(section: Section): NewFlowFragment {
            val fragment = NewFlowFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(KEY_SECTION, section)
            }
            return fragment
        }
    }

    /**
     * Last vertical offset reported by the activity's app bar: zero when fully expanded, negative
     * as it collapses.
     */
    private var appBarOffset = 0
    private val offsetChangedListener: AppBarLayout.OnOffsetChangedListener = object : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            appBarOffset = verticalOffset
        }
    }
    /**
     * Registered only once a takeover ad has arrived; on every scroll step it tells the adapter
     * that its view holders have moved.
     */
    private val takeOverScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            adapter.onViewHoldersMoved()
        }
    }
    private var skeletonAnimator: ObjectAnimator? = null
    /**
     * Binds to the view already inflated from getLayoutId rather than inflating one, so
     * requireView must succeed: access before onViewCreated or after the view is destroyed throws.
     */
    private val binding by viewLifecycleLazy { FragmentAflowBinding.bind(requireView()) }
    /**
     * Requires arguments set by newInstance; a fragment created any other way throws on first
     * access, and the view model, ad request and skeleton all read this.
     */
    private val section: Section
        get() = arguments?.getSerializable(KEY_SECTION) as Section
    /**
     * Metrics of the whole screen from system resources, captured when the fragment is
     * constructed, not those of the hosting window.
     */
    private val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics

    /**
     * Resolved lazily, so section is read only on first use, after the arguments are attached.
     */
    private val viewModel: NewFlowViewModel by viewModel {
        parametersOf(section.type, section.sectionId)
    }
    /**
     * The same builder instance goes to the adapter and to getAdData in onResume, so both use one
     * request tied to this section id.
     */
    private val adRquest: PublisherAdRequest.Builder by inject(named("sectionAdRequest")) {
        parametersOf(section.sectionId)
    }
    private val listeners: ListenerHolder = ListenerHolder(this, this, this, this)
    /**
     * The parameter block runs on first access in onViewCreated, when requireContext is available
     * to build the takeover ad view.
     */
    private val adapter: TeaserSectionAdapter by inject(parameters = {
        parametersOf(listeners, adRquest,
                TeaserTakeOverAdView(requireContext()),
                ::onDeeplinkClick, ::onVersusChartInfoClicked
        )
    })

    private val messageManager: MessageManager by inject()
    private val loginUseCase: LoginUseCase by inject { parametersOf(requireActivity()) }
    private val takeOverUseCase: TakeOverAdUseCase by inject()
    /**
     * Built during fragment construction, and passing takeOverUseCase reads that lazy property, so
     * its Koin lookup also happens at construction.
     */
    private val newAdUseCase = AdsUseCase(takeOverAdUseCase = takeOverUseCase)

    override fun getLayoutId(): Int = R.layout.fragment_aflow

    /**
     * The skeleton is inflated and animating before any observer is registered, so the placeholder
     * is visible while the first load runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSwipeToRefresh()
        initNoContentLayout()
        inflateSkeleton()
        startSkeletonAnimation()

        // Safe call: when no layout manager is set, prefetch is simply not configured.
        binding.aFlowList.layoutManager?.isItemPrefetchEnabled = true
        binding.aFlowList.adapter = adapter

        // If the activity has no such app bar, no offset tracking happens; the same listener
        // instance is removed in onDestroyView.
        requireActivity().findViewById<AppBarLayout>(R.id.main_app_bar_layout)?.addOnOffsetChangedListener(offsetChangedListener)

        viewModel.flowLiveData.onResult(::showAFlow)
        viewModel.observeNetworkErrorScreen().onResult { showNetworkErrorScreen() }
        viewModel.observeNetworkErrorMessage().onResult { showNetworkErrorMessage() }
        viewModel.observeNoData().onResult { showNoData() }
        viewModel.observeProgress().onResult(::showProgress)
        viewModel.externalArticleLiveData.onResult(::showExternalArticle)
        viewModel.observeDeepLink().onResult(::showDeepLinkView)
        viewModel.observeVideo().onResult { (video, relatedVideos) -> showVideoScreen(video, relatedVideos) }
        viewModel.observeLoginRequest().onResult { showLogin() }
        viewModel.articleLiveData.onResult(::showArticleScreen)
        newAdUseCase.fallbackAdLiveData.onResult(::startFallbackAd)
        newAdUseCase.takeOverAdLiveData.onResult(::startTakeOverAd)
        // Runs last, once every subscription above is in place.
        viewModel.onViewCreated()
    }

    /**
     * Cancelling first fires onAnimationCancel, which sets the flag that stops onAnimationEnd from
     * restarting the loop.
     */
    override fun onDestroyView() {
        skeletonAnimator?.cancel()
        skeletonAnimator = null
        activity?.findViewById<AppBarLayout>(R.id.main_app_bar_layout)?.removeOnOffsetChangedListener(offsetChangedListener)
        super.onDestroyView()
    }

    private fun startFallbackAd(ad: AdBlock) {
        adapter.populateFallbackAds(ad)
    }

    /**
     * Removing before adding keeps one registration when several takeover ads arrive, since
     * RecyclerView keeps scroll listeners in a list that allows duplicates.
     */
    fun startTakeOverAd(ad: NativeCustomTemplateAd) {
        adapter.populateAds(ad)
        binding.aFlowList.removeOnScrollListener(takeOverScrollListener)
        binding.aFlowList.addOnScrollListener(takeOverScrollListener)
    }

    override fun onResume() {
        super.onResume()

        // Example: 1080 px at density 2.625 is 411.43 dp, rounded to 411.
        val windowDp = (displayMetrics.widthPixels / displayMetrics.density).roundToInt()
        viewModel.onViewResumed(windowDp)

        // Runs on every resume, so returning to this fragment requests ads again for the current
        // width bucket.
        newAdUseCase.getAdData(section.type, DeviceSizeProvider.getDeviceSize(windowDp), adRquest, true)
    }

    /**
     * The retry button sits in the no-content layout; if it is missing no listener is set.
     */
    private fun initNoContentLayout() {
        view?.findViewById<TextView>(R.id.buttonRetry)?.setOnClickListener {
            viewModel.onReloadRequested()
        }
    }

    /**
     * Same width conversion as onResume, so the view model receives the width after rotation or
     * resizing.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val windowDp = (displayMetrics.widthPixels / displayMetrics.density).roundToInt()
        viewModel.onViewConfigurationChanged(windowDp)
    }


    private fun initSwipeToRefresh() {
        binding.swipeRefresh.setOnRefreshListener { viewModel.onReloadRequested() }
    }

    /**
     * The adapter gets the lifecycle before the items are updated; hideSkeleton only acts on the
     * first delivery.
     */
    private fun showAFlow(result: List<TeaserSection>) {
        binding.layoutNoContent.visibility = View.GONE
        adapter.takeLifecycle(lifecycle)
        adapter.updateItems(result, section.type)
        hideSkeleton()
    }

    private fun showProgress(isLoading: Boolean) {
        binding.swipeRefresh.isRefreshing = isLoading
    }

    /**
     * Reuses the no-content layout with the no-content title and hides its description; if the
     * view is gone only the visibility change below runs.
     */
    private fun showNoData() {
        view?.run {
            findViewById<TextView>(R.id.noContentTitle).setText(R.string.error_title_no_content)
            findViewById<TextView>(R.id.noContentDescription).visibility = View.GONE
        }
        binding.layoutNoContent.visibility = View.VISIBLE
    }

    /**
     * Compact no-connection message; returns silently when the activity or its message container
     * is missing.
     */
    private fun showNetworkErrorMessage() {
        val messageContainer = activity?.findViewById<ViewGroup>(R.id.messageContainer) ?: return
        messageManager.applyMessage(MessageConfig(
                messageType = MessageType.NOCONNECTION,
                primaryOnClick = { viewModel.onReloadRequested() },
                smallMessageIcon = R.drawable.ic_warning))
        messageManager.showMessage(layoutInflater, messageContainer)
    }

    /**
     * Full error message with title, text and reload button, skipped entirely when the view is
     * already destroyed.
     */
    private fun showNetworkErrorScreen() {
        view ?: return
        val messageContainer = activity?.findViewById<ViewGroup>(R.id.messageContainer) ?: return
        messageManager.applyMessage(MessageConfig(
                title = getString(R.string.error_title_no_connection),
                message = getString(R.string.error_label_connection),
                messageType = MessageType.BIG,
                primaryButtonText = getString(R.string.error_reload_button),
                primaryOnClick = { viewModel.onReloadRequested() },
                smallMessageIcon = R.drawable.ic_warning))
        messageManager.showMessage(layoutInflater, messageContainer)
    }

    private fun showExternalArticle(url: String) {
        startActivity(SingleArticleWebActivity.getIntent(requireContext(), url))
    }

    private fun showDeepLinkView(deepLink: String) {
        startActivity(DeeplinkToIntentUtil.getIntentForDeeplink(requireContext(), deepLink)!!)
    }

    /**
     * Opens the article tagged with source "section" and this section's title as category; nothing
     * happens while detached from a context.
     */
    private fun showArticleScreen(article: ShowArticleData) {
        context?.let {
            startActivity(ArticleActivity.newIntent(it,
                    identifier = article.identifier,
                    navigationSource = "section",
                    category = section.title,
                    additionalIdentifiers = article.additionalIdentifiers.toTypedArray(),
                    parentDeck = article.parentDeck
            ))
        }
    }

    private fun showVideoScreen(video: Video, relatedVideos: List<Video>) {
        NewsVideoActivity.start(context, video, relatedVideos)
    }

    override fun onTeaserClicked(teaser: Teaser) {
        viewModel.onTeaserClicked(teaser)
    }

    /**
     * Dismissal goes to the view model, while opening a promo starts its intent directly below.
     */
    override fun onClosePromoClicked(promo: PromoTeaser) {
        viewModel.onClosePromoClicked(promo)
    }

    override fun onOpenPromoClicked(promo: PromoTeaser) {
        val intent = promo.getIntent(requireContext())
        requireContext().startActivity(intent)
    }

    override fun onEpgEventClicked(channelId: String) {
        viewModel.onLivedeckClicked(channelId)
    }

    override fun onTvguideClicked() {
        startActivity(Intent(context, TvGuideActivity::class.java))
    }

    override fun onReminderClicked(epgEvent: EpgEvent) {
        // Reminders are ignored in this flow
    }

    private fun showLogin() {
        loginUseCase.login()
    }

    /**
     * Any type other than topstory or section, unknown values included, gets the latest news
     * skeleton. A ViewStub can be inflated only once, so this must run once per view.
     */
    private fun inflateSkeleton() {
        when (section.type) {
            SectionType.TOPSTORY.value -> {
                binding.skeletonLayoutStub.layoutResource = R.layout.layout_skeleton_topstories
                binding.skeletonLayoutStub.inflate()
            }
            SectionType.SECTION.value -> {
                binding.skeletonLayoutStub.layoutResource = R.layout.layout_skeleton_section
                binding.skeletonLayoutStub.inflate()
            }
            else -> {
                binding.skeletonLayoutStub.layoutResource = R.layout.layout_skeleton_latest_news
                binding.skeletonLayoutStub.inflate()
            }
        }
    }

    private fun startSkeletonAnimation() {

        // With a single value the light view moves from its current translationX to screen width
        // plus its own width, so it fully leaves the right edge; for example 1080 + 200 = 1280 px
        // over one second.
        val spotLightAnimator = ObjectAnimator
                .ofFloat(binding.skeletonLightView, "translationX",
                        (displayMetrics.widthPixels + binding.skeletonLightView.layoutParams.width).toFloat())
                .apply {
                    duration = 1000
                    startDelay = 100
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator?) {}
                        var cancelled = false
                        // Restarts itself with a 1500 ms pause until cancelled, giving a repeating
                        // sweep.
                        override fun onAnimationEnd(animation: Animator?) {
                            if (cancelled) return
                            startDelay = 1500
                            start()
                        }

                        override fun onAnimationCancel(animation: Animator?) {
                            cancelled = true
                        }
                        override fun onAnimationStart(animation: Animator?) {}
                    })
                }
        AccelerateDecelerateInterpolator()

        spotLightAnimator.start()
        skeletonAnimator = spotLightAnimator
    }

    /**
     * The list being GONE marks the first content delivery, so the crossfade runs once; after it
     * the list is VISIBLE and later calls do nothing.
     */
    private fun hideSkeleton() {
        if (binding.aFlowList.visibility == View.GONE) {
            with(binding.aFlowList) {
                alpha = 0.0f
                visibility = View.VISIBLE
                // The list fades in over 500 ms while the skeleton fades out over the same time.
                animate()
                        .alpha(1.0f)
                        .setDuration(500)
                        .setListener(null)
            }

            with(binding.scrollViewSkeleton) {
                animate()
                        .alpha(0f)
                        .setDuration(500)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator?) {
                                // The skeleton leaves the layout only once its fade ends.
                                visibility = View.GONE
                            }
                        })
            }

            binding.skeletonLightView.visibility = View.GONE
            // Stops the sweep loop through the cancel flag set in the listener.
            skeletonAnimator?.cancel()
        }
    }

    /**
     * The adapter removes the row first, then the view model is told the same adapter position.
     */
    override fun onCloseButtonClick(adapterPosition: Int) {
        adapter.notifyItemRemoved(adapterPosition)
        viewModel.onCloseServiceMessageButtonClick(adapterPosition)
    }

    override fun onEditSettingsClick(deepLink: String) {
        showDeepLinkView(deepLink)
    }

    /**
     * Shown on the activity's fragment manager under a fixed tag.
     */
    fun onVersusChartInfoClicked(text: String) {
        VersusInformationSheet.newInstance(text)
                .show(requireActivity().supportFragmentManager, "VersusChartInfoBottomSheet")
    }

    /**
     * Same deep link handling as showDeepLinkView.
     */
    fun onReadMoreClicked(deeplink: String) {
        startActivity(DeeplinkToIntentUtil.getIntentForDeeplink(requireContext(), deeplink)!!)
    }

    private fun onDeeplinkClick(deeplink: String) {
    }
}
