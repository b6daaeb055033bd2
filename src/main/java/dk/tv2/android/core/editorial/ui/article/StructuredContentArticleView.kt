/*
 * Maps one structured article view item to the composable that draws it, by matching the item's
 * runtime type in a single when, and wires each view to the callbacks and flags held by
 * ArticleScreenState. Data goes in as an item plus the shared screen state. User actions come back
 * out only through the state's lambdas. Container items such as toolbox factboxes and live blog
 * posts call this same function for their nested items, passing the same state and LazyListState
 * unchanged. Ads switch between a normal and a takeover rendering, depending on whether the state
 * holds a takeover UI state.
 */
package dk.tv2.android.core.editorial.ui.article

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.ad.domain.data.network.editorial.viewitem.EditorialAdView
import dk.tv2.android.core.ad.ui.AdView
import dk.tv2.android.core.ad.ui.TakeoverAdView
import dk.tv2.android.core.analytics.Analytics
import dk.tv2.android.core.analytics.generator.Analytic
import dk.tv2.android.core.common.activity.findActivity
import dk.tv2.android.core.common.network.ViewItem
import dk.tv2.android.core.common.promo.getPromoIntent
import dk.tv2.android.core.designsystem.LocalIsDarkTheme
import dk.tv2.android.core.designsystem.TV2ThemeColor
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.BeforeAfterEmbedArticleContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialAuthorArticleContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialAuthorContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialCountdownItem
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialFeatureTopContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialHTMLContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialImageEmbedContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialListHeader
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialLivePollContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialParagraphContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialPartnerContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialPowerlinkContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialQuoteContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialReelEmbedContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialSimpleParagraphContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialStandfirstContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialStaticImageContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialTeamStandingsContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialTimestampContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialToolboxAnalysis
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialToolboxChromelessContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialToolboxEmbedContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialTop
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialVideoContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItemType
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ElectionDataWidget
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ErrorMessageContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.GalleryImageEmbedContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.GenericNewsTeaser
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.HeaderContentItem
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LiveBlogAnswerContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LiveBlogNextContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LiveBlogPostContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LiveBlogQuestionContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LiveBlogStatusContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LiveDeckPromo
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.NewsFeedCaughtUpContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.NewsFeedTopViewContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.PodcastTeaserItem
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ReelDeckContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ShortcutContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.TeaserViewItemGroup
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.TeaserViewListContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ViewItemEventWidget
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ViewItemImageHeader
import dk.tv2.android.core.editorial.domain.entity.article.ArticleScreenState
import dk.tv2.android.core.editorial.ui.article.articleviews.AnalysisView
import dk.tv2.android.core.editorial.ui.article.articleviews.ArticleTimestampView
import dk.tv2.android.core.editorial.ui.article.articleviews.AuthorArticleContentView
import dk.tv2.android.core.editorial.ui.article.articleviews.AuthorContentView
import dk.tv2.android.core.editorial.ui.article.articleviews.BeforeAfterImageContentView
import dk.tv2.android.core.editorial.ui.article.articleviews.ChromelessEmbedArticleView
import dk.tv2.android.core.editorial.ui.article.articleviews.ContainerTeaserView
import dk.tv2.android.core.editorial.ui.article.articleviews.ErrorMessageView
import dk.tv2.android.core.editorial.ui.article.articleviews.EventWidgetView
import dk.tv2.android.core.editorial.ui.article.articleviews.FeatureTopView
import dk.tv2.android.core.editorial.ui.article.articleviews.GalleryImageEmbedContentView
import dk.tv2.android.core.editorial.ui.article.articleviews.HTMLView
import dk.tv2.android.core.editorial.ui.article.articleviews.HeaderContentView
import dk.tv2.android.core.editorial.ui.article.articleviews.ImageEmbedArticleContent
import dk.tv2.android.core.editorial.ui.article.articleviews.ImageHeaderView
import dk.tv2.android.core.editorial.ui.article.articleviews.ListHeaderView
import dk.tv2.android.core.editorial.ui.article.articleviews.ListItemContentView
import dk.tv2.android.core.editorial.ui.article.articleviews.LiveBlogAnswerView
import dk.tv2.android.core.editorial.ui.article.articleviews.LiveBlogNextView
import dk.tv2.android.core.editorial.ui.article.articleviews.LiveBlogPostView
import dk.tv2.android.core.editorial.ui.article.articleviews.LiveBlogQuestionView
import dk.tv2.android.core.editorial.ui.article.articleviews.LiveBlogStatusView
import dk.tv2.android.core.editorial.ui.article.articleviews.LiveDeckPromoView
import dk.tv2.android.core.editorial.ui.article.articleviews.NewsFeedCaughtUpView
import dk.tv2.android.core.editorial.ui.article.articleviews.NewsFeedTopView
import dk.tv2.android.core.editorial.ui.article.articleviews.ParagraphContentView
import dk.tv2.android.core.editorial.ui.article.articleviews.PartnerContentView
import dk.tv2.android.core.editorial.ui.article.articleviews.PodcastEpisodeTeaserView
import dk.tv2.android.core.editorial.ui.article.articleviews.PowerLinkContentView
import dk.tv2.android.core.editorial.ui.article.articleviews.QuoteContentView
import dk.tv2.android.core.editorial.ui.article.articleviews.ReelDeckView
import dk.tv2.android.core.editorial.ui.article.articleviews.ReelEmbedContentView
import dk.tv2.android.core.editorial.ui.article.articleviews.ShortcutView
import dk.tv2.android.core.editorial.ui.article.articleviews.ShowViewItemTeaser
import dk.tv2.android.core.editorial.ui.article.articleviews.SimpleParagraphContentView
import dk.tv2.android.core.editorial.ui.article.articleviews.StandFirstContentView
import dk.tv2.android.core.editorial.ui.article.articleviews.StaticImageContentView
import dk.tv2.android.core.editorial.ui.article.articleviews.TeamStandingsArticleView
import dk.tv2.android.core.editorial.ui.article.articleviews.ToolboxFactboxArticleView
import dk.tv2.android.core.editorial.ui.article.articleviews.TopArticleView
import dk.tv2.android.core.editorial.ui.article.articleviews.VideoArticleContentView
import dk.tv2.android.core.editorial.ui.article.articleviews.election.countdown.ElectionCountdownView
import dk.tv2.android.core.editorial.ui.article.articleviews.election.widget.ElectionWidgetView
import dk.tv2.android.core.editorial.ui.article.articleviews.livepoll.LivePollView
import dk.tv2.android.core.editorial.ui.article.util.fallback.shouldFallback

/**
 * Renders a single item. Callers pass one item per call, typically per list row. The modifier is
 * applied only to the top-level view chosen here. Recursive calls for nested items omit it, so
 * nested children get the default Modifier rather than the parent's.
 */
@Composable
fun StructuredContentArticleView(
    view: ViewItem?,
    state: ArticleScreenState,
    lazyListState: LazyListState,
    modifier: Modifier = Modifier
) {
    // The when is a statement with no else branch. A null view, or a ViewItem subtype not listed
    // below, matches nothing, so nothing is emitted for it. A new item type therefore needs its
    // own branch here, or it silently disappears from the article.
    when (val item = view) {
        is EditorialAdView -> {
            // The takeover state is read from the screen state, not from the ad item. So one
            // non-null takeover state switches every ad item on the screen to the takeover
            // rendering at once.
            val takeoverAdUiState = state.takeoverAdUiState
            // With no takeover state, the item itself is the ad content. Custom targeting comes
            // from the context vocabulary, and is null when context is null.
            if (takeoverAdUiState == null) {
                // lazyListState and isNewsFeed are passed through so the ad view can relate itself
                // to the scrolling list it sits in. The parent background color comes from the
                // screen state.
                AdView(
                    content = item,
                    customTargeting = state.context?.vocabulary,
                    parentBackgroundColor = state.backgroundColor,
                    modifier = modifier,
                    isNewsFeed = state.isNewsFeed,
                    lazyListState = lazyListState
                )
            } else {
                // The shared takeover state supplies the content. The item contributes only its
                // uuid as the key, which keeps separate ad slots distinct even though they share
                // one adUiState. Note that no custom targeting is passed on this path.
                TakeoverAdView(
                    adUiState = takeoverAdUiState,
                    parentBackgroundColor = state.backgroundColor,
                    key = item.uuid,
                    modifier = modifier,
                    isNewsFeed = state.isNewsFeed,
                    lazyListState = lazyListState
                )
            }
        }

        is EditorialTimestampContent -> ArticleTimestampView(
            item,
            modifier = modifier
        )

        is EditorialTop -> TopArticleView(
            content = item,
            isLiveText = state.context?.isLive == true,
            onArticleLabelClick = state.onArticleLabelClick,
            modifier = modifier
        )

        is EditorialImageEmbedContent -> ImageEmbedArticleContent(
            viewItem = item,
            tint = Color.Transparent,
            onOpenFullScreenImageGallery = state.onOpenFullScreenImageGallery,
            modifier = modifier
        )

        is GalleryImageEmbedContent -> GalleryImageEmbedContentView(
            content = item,
            onOpenFullScreenImageGallery = state.onOpenFullScreenImageGallery,
            modifier = modifier
        )

        is EditorialAuthorContent -> AuthorContentView(
            content = item,
            onClick = { url -> state.onAuthorLinkClick(url) },
            modifier = modifier
        )

        is EditorialAuthorArticleContent -> AuthorArticleContentView(
            content = item,
            onClick = { link -> state.onAuthorLinkClick(link) },
            modifier = modifier
        )

        is EditorialStandfirstContent -> StandFirstContentView(
            viewItem = item,
            modifier = modifier
        )

        is EditorialFeatureTopContent -> FeatureTopView(
            content = item,
            isFragmentAware = state.isFragmentAware,
            modifier = modifier
        )

        is EditorialStaticImageContent -> StaticImageContentView(
            viewItem = item,
            onOpenFullScreenImageGallery = state.onOpenFullScreenImageGallery,
            modifier = modifier
        )

        is EditorialSimpleParagraphContent -> SimpleParagraphContentView(
            contentItem = item,
            modifier = modifier
        )

        is EditorialParagraphContent -> ParagraphContentView(
            contentItem = item,
            onHTMLLinkClicked = { url -> state.onHTMLLinkClicked(url) },
            modifier = modifier
        )

        is EditorialPowerlinkContent -> PowerLinkContentView(
            powerLinkContent = item,
            onPowerLinkClick = { powerLinkContent -> state.onPowerLinkClick(powerLinkContent) },
            modifier = modifier
        )

        is EditorialPartnerContent -> PartnerContentView(
            viewItem = item,
            onHTMLLinkClicked = state.onHTMLLinkClicked,
            modifier = modifier
        )

        is EditorialQuoteContent -> QuoteContentView(
            content = item,
            modifier = modifier
        )

        is EditorialListHeader -> ListHeaderView(
            content = item,
            modifier = modifier
        )

        is EditorialToolboxChromelessContent -> {
            // Web events go to the Adobe analytics handler. Consent state is forwarded so the embed
            // can depend on whether CMP consent was given.
            ChromelessEmbedArticleView(
                content = item,
                onHtmlLinkClick = state.onHTMLLinkClicked,
                onAdobeWebEvent = ::onAdobeWebEvent,
                isCmpAccepted = state.isCmpAccepted,
                modifier = modifier
            )
        }

        is EditorialHTMLContent -> HTMLView(
            content = item,
            modifier = modifier,
            isDarkModeDisabled = state.isDarkModeDisabled,
            onHTMLLinkClick = state.onHTMLLinkClicked
        )

        is EditorialVideoContent -> VideoArticleContentView(
            content = item,
            modifier = modifier
        )

        is EditorialReelEmbedContent -> ReelEmbedContentView(
            item = item,
            onReelEmbedClick = state.onReelEmbedClick,
            modifier = modifier
        )

        is EditorialTeamStandingsContent -> TeamStandingsArticleView(
            content = item,
            modifier = modifier
        )

        is GenericNewsTeaser -> ShowViewItemTeaser(
            item,
            state.isFragmentAware,
            state.onTeaserClick,
            12.dp,
            0.dp,
            0.dp,
            modifier,
            true
        )

        is LiveDeckPromo -> LiveDeckPromoView(
            promo = item,
            onTeaserClick = { teaser -> state.onTeaserClick(teaser) },
            modifier = modifier
        )

        is ShortcutContent -> ShortcutView(
            shortcutContent = item,
            onShortcutClick = { deepLink -> state.onShortcutClick(deepLink) },
            modifier = modifier
        )

        is TeaserViewListContent -> ListItemContentView(
            content = item,
            urlClicked = { url -> state.onHTMLLinkClicked(url) },
            modifier = modifier
        )

        is TeaserViewItemGroup -> {
            // The activity is looked up once, during composition, from LocalContext. The promo
            // lambda below captures it, because starting an intent needs an Activity and the
            // lambda runs later, outside composition.
            val activity = LocalContext.current.findActivity()
            // Most of the screen state is forwarded here, because a teaser group can contain many
            // kinds of teasers, reels and election countdowns. Teaser, deep link, reel, internal
            // link and countdown clicks reuse the same state callbacks as the standalone item
            // types further down.
            ContainerTeaserView(
                content = item,
                vocabulary = state.context?.vocabulary,
                isTablet = state.isTablet,
                isAppInDarkTheme = state.isAppInDarkTheme,
                isFragmentAware = state.isFragmentAware,
                isNewsFeed = state.isNewsFeed,
                teaserClickListener = { teaser -> state.onTeaserClick(teaser) },
                deepLinkClickListener = { deepLink -> state.onShortcutClick(deepLink) },
                promoClickListener = { promo ->
                    val intent = getPromoIntent(promo.action, activity)
                    intent?.let {
                        // The activity is started only when getPromoIntent returns a non-null
                        // intent. A null intent makes the click a no-op, with no navigation and no
                        // analytics event.
                        activity.startActivity(it)
                        // The event is posted after the activity start, and only on the non-null
                        // intent path. The safe call skips analytics entirely when
                        // Analytics.shared is null. The promo headline is sent as the event's
                        // value.
                        Analytics.shared?.post(Analytic.tappedPromo, promo.headline)
                    }
                },
                onReelClick = state.onReelClick,
                reelContext = state.context?.reelContext,
                openInternalLink = state.onHTMLLinkClicked,
                onElectionCountdownCTAButtonClick = state.onElectionCountdownCTAButtonClick,
                isCmpAccepted = state.isCmpAccepted,
                modifier = modifier
            )
        }

        is PodcastTeaserItem -> PodcastEpisodeTeaserView(
            content = PodcastTeaserItem.toPodcastEpisode(item),
            currentEpisode = state.currentEpisode,
            onTitleClick = state.onPodcastEpisodeTitleClick,
            onPlayButtonClick = state.onPodcastEpisodePlayButtonClick,
            modifier = modifier
        )

        is BeforeAfterEmbedArticleContent -> BeforeAfterImageContentView(
            viewItem = item,
            modifier = modifier
        )

        is HeaderContentItem -> HeaderContentView(
            headerContent = item,
            modifier = modifier
        )

        is EditorialToolboxAnalysis -> AnalysisView(
            content = item,
            onAuthorClick = state.onAuthorLinkClick,
            onUrlClick = { url -> state.onHTMLLinkClicked(url) },
            modifier = modifier
        )

        is ReelDeckContent -> ReelDeckView(
            deck = item,
            reelContext = state.context?.reelContext,
            onReelClick = state.onReelClick,
            modifier = modifier
        )

        is ErrorMessageContent -> ErrorMessageView(
            content = item,
            modifier = modifier
        )

        is EditorialToolboxEmbedContent -> {
            // The factbox takes the screen background color, not the transparent tint used by
            // image embeds. Its content slot renders the nested items.
            ToolboxFactboxArticleView(
                item = item,
                backgroundColor = state.backgroundColor,
                modifier = modifier
            ) {
                // Each nested item goes back through this dispatcher with the same state and
                // lazyListState. A factbox can therefore hold any supported item type, including
                // another factbox, which recurses again.
                item.items.forEach { content ->
                    StructuredContentArticleView(
                        view = content,
                        state = state,
                        lazyListState = lazyListState
                    )
                }
            }
        }

        is EditorialLivePollContent -> LivePollView(content = item, modifier = modifier)

        is ViewItemEventWidget -> {
            // Both buttons report through the same state callback with the item itself. Only the
            // boolean differs: false for the primary button and true for the secondary one, so the
            // receiver tells them apart by that flag.
            EventWidgetView(
                content = item,
                isAppInDarkTheme = state.isAppInDarkTheme,
                onPrimaryButtonClick = { state.onViewItemEventWidgetButtonClick(item, false) },
                onSecondaryButtonClick = { state.onViewItemEventWidgetButtonClick(item, true) },
                modifier = modifier
            )
        }

        is EditorialCountdownItem -> ElectionCountdownView(
            content = item,
            onCTAButtonClick = { state.onElectionCountdownCTAButtonClick(item) },
            modifier = modifier
        )

        is ViewItemImageHeader -> {
            // Link taps in the header are routed through onHTMLLinkClicked, the same handler used
            // for paragraph and list links. Dark theme is taken from the app flag in the state,
            // not from LocalIsDarkTheme.
            ImageHeaderView(
                content = item,
                isAppInDarkTheme = state.isAppInDarkTheme,
                onClick = { url -> state.onHTMLLinkClicked(url) },
                modifier = modifier
            )
        }
        is LiveBlogPostContent -> {
            // Dark theme picks the light variant of the context tint, and light theme picks the
            // dark variant, so the accent contrasts with the background. Any null along the chain
            // (context, tintColor or the chosen variant) yields null here.
            val accentColor = if (LocalIsDarkTheme.current) state.context?.tintColor?.light else state.context?.tintColor?.dark
            // A null accent falls back to TV2ThemeColor.MIDNIGHT.key. The trailing lambda is the
            // post's body slot and decides how the nested items are shown.
            LiveBlogPostView(
                item = item,
                isNewsFeed = state.isNewsFeed,
                tintColor = accentColor ?: TV2ThemeColor.MIDNIGHT.key,
                onAuthorClick = state.onAuthorLinkClick,
                modifier = modifier
            ) {
                // Renders the whole post as a chromeless web embed if any nested item can't be shown natively.
                when {
                    // The decision is all-or-nothing for the whole post. For example, if a post
                    // has three nested items and shouldFallback() is true for only the second one,
                    // none of the three is drawn natively. Instead, the post body becomes a single
                    // embed.
                    item.items.any { it.shouldFallback() } -> {
                        // A synthetic chromeless embed item is built from the post's chromelessURL
                        // and passed back through this dispatcher. It therefore takes the
                        // EditorialToolboxChromelessContent branch above, with the same link
                        // handler, web-event handler and consent flag as any other chromeless
                        // embed.
                        StructuredContentArticleView(
                            view = EditorialToolboxChromelessContent(
                                viewItemType = EditorialViewItemType.ChromelessEmbedArticle,
                                url = item.chromelessURL
                            ),
                            state = state,
                            lazyListState = lazyListState
                        )
                    }
                    else -> {
                        // When no nested item needs the fallback, each one is dispatched
                        // individually in list order, with the same state and lazyListState, like
                        // the factbox children above.
                        item.items.forEach { content ->
                            StructuredContentArticleView(
                                view = content,
                                state = state,
                                lazyListState = lazyListState
                            )
                        }
                    }
                }
            }
        }

        is LiveBlogAnswerContent -> LiveBlogAnswerView(item = item, modifier = modifier)

        is LiveBlogQuestionContent -> LiveBlogQuestionView(
            viewItem = item,
            modifier = modifier
        )

        is LiveBlogNextContent -> LiveBlogNextView(
            item,
            state.isLoadingPreviousLiveBlogItems,
            state.onLoadPreviousLiveBlogItemsButtonClick,
            modifier
        )

        is LiveBlogStatusContent -> {
            // This is the same theme-dependent choice as for live blog posts. The light tint
            // variant is used in dark theme and the dark variant in light theme, with null for any
            // missing link in the chain.
            val accentColor =
                if (LocalIsDarkTheme.current) state.context?.tintColor?.light else state.context?.tintColor?.dark
            // A null accent falls back to TV2ThemeColor.MIDNIGHT.key, so status views and posts in
            // the same live blog resolve to the same color.
            LiveBlogStatusView(
                viewItem = item,
                tint = accentColor ?: TV2ThemeColor.MIDNIGHT.key,
                modifier = modifier
            )
        }

        is NewsFeedTopViewContent -> {
            // Only the item and modifier are passed. This view receives no screen-state callbacks
            // or flags from here.
            NewsFeedTopView(item, modifier)
        }
        is NewsFeedCaughtUpContent -> {
            // Like the top view above, this gets only the item and modifier, with nothing from the
            // screen state.
            NewsFeedCaughtUpView(item, modifier)
        }
        is ElectionDataWidget -> {
            // The CTA reuses the shortcut handler. When item.action is null, the click does
            // nothing. Otherwise the action is handled exactly like a ShortcutContent deep link.
            ElectionWidgetView(
                content = item,
                isAppInDarkTheme = state.isAppInDarkTheme,
                onCTAButtonClick = { item.action?.let { state.onShortcutClick(it) } },
                modifier = modifier,
            )
        }
    }
}
