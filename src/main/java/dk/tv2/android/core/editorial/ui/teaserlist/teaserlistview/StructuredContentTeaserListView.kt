/*
 * Turns one editorial view item into the composable that draws it, choosing by the item's runtime
 * type in a single when expression. Click callbacks come from the TeaserListViewClickData bundle
 * and are passed down, either as they are or wrapped in lambdas that add the item itself or a
 * flag, so the screen that owns the bundle receives every interaction from every item type. The
 * DataContext supplies shared values (reel context, vocabulary, background color) to the branches
 * that need them and may be null, in which case those values are null too. SWAT embeds and
 * editorial carrousels are not drawn here but handed to a resolver, keyed by urn or section id. A
 * null item, or an item of any type not listed, renders nothing.
 */
package dk.tv2.android.core.editorial.ui.teaserlist.teaserlistview

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import dk.tv2.android.core.ad.domain.data.network.editorial.viewitem.EditorialAdView
import dk.tv2.android.core.ad.ui.AdUiState
import dk.tv2.android.core.ad.ui.AdView
import dk.tv2.android.core.ad.ui.TakeoverAdView
import dk.tv2.android.core.common.network.ViewItem
import dk.tv2.android.core.common.resolver.ViewResolverService
import dk.tv2.android.core.designsystem.getTV2ColorScheme
import dk.tv2.android.core.designsystem.custom.getComposeColor
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.DataContext
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialCountdownItem
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialToolboxChromelessContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ElectionDataWidget
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ErrorMessageContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.GenericNewsTeaser
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LiveDeckPromo
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ReelDeckContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.SWATEmbedContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ShortcutContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.TeaserViewItemGroup
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.TeaserViewListTitle
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ViewItemBanner
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ViewItemEventWidget
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ViewItemImageHeader
import dk.tv2.android.core.editorial.ui.article.articleviews.ChromelessEmbedArticleView
import dk.tv2.android.core.editorial.ui.article.articleviews.ContainerTeaserView
import dk.tv2.android.core.editorial.ui.article.articleviews.ErrorMessageView
import dk.tv2.android.core.editorial.ui.article.articleviews.EventWidgetView
import dk.tv2.android.core.editorial.ui.article.articleviews.FeaturedTournamentsView
import dk.tv2.android.core.editorial.ui.article.articleviews.GenericBannerView
import dk.tv2.android.core.editorial.ui.article.articleviews.ShowViewItemTeaser
import dk.tv2.android.core.editorial.ui.article.articleviews.ImageHeaderView
import dk.tv2.android.core.editorial.ui.article.articleviews.LiveDeckPromoView
import dk.tv2.android.core.editorial.ui.article.articleviews.ReelDeckView
import dk.tv2.android.core.editorial.ui.article.articleviews.ShortcutView
import dk.tv2.android.core.editorial.ui.article.articleviews.TeaserViewListTitleView
import dk.tv2.android.core.editorial.ui.article.articleviews.election.countdown.ElectionCountdownView
import dk.tv2.android.core.editorial.ui.article.articleviews.election.widget.ElectionWidgetView
import dk.tv2.android.core.editorial.ui.article.articleviews.sectionlist.SectionListView
import dk.tv2.android.core.editorial.ui.article.onAdobeWebEvent
import dk.tv2.android.core.editorial.ui.resolver.EditorialViewResolver
import dk.tv2.android.core.editorial.ui.teaserlist.TeaserListViewClickData
import dk.tv2.android.core.sharedsport.domain.entity.FeaturedTournaments
import dk.tv2.android.core.sharedsport.domain.entity.SectionList
import dk.tv2.android.core.sharedsport.domain.entity.editorial.EditorialCarrousel

/**
 * Renders one list entry. The caller's modifier reaches most branches, but the SWAT embed,
 * carrousel, featured tournaments and section list branches never receive it, so size or padding
 * set by the caller has no effect on those items. isTablet is only read by the container branch,
 * lazyListState only by the two ad views, and isCmpAccepted is forwarded unchanged as a lambda to
 * the chromeless embed and container views.
 */
@Suppress("NestedBlockDepth")
@Composable
fun StructuredContentTeaserListView(
    view: ViewItem?,
    dataContext: DataContext?,
    teaserListViewClickData: TeaserListViewClickData,
    viewResolverService: ViewResolverService,
    isTablet: Boolean,
    isAppInDarkTheme: Boolean,
    isFragmentAware: Boolean,
    takeoverAdUiState: AdUiState?,
    isCmpAccepted: () -> Boolean,
    modifier: Modifier = Modifier,
    lazyListState: LazyListState? = null
) {
    // Kotlin's when takes the first is-branch that matches, so an item that is an instance of two
    // listed types is drawn by the earlier branch. A null view matches no is-check and falls
    // through to the empty else branch.
    when (view) {
        is ViewItemBanner -> GenericBannerView(
            bannerInfo = view,
            onPromoClick = teaserListViewClickData.onPromoClick,
            modifier = modifier,
        )

        is ViewItemEventWidget -> EventWidgetView(
            content = view,
            isAppInDarkTheme = isAppInDarkTheme,
            onPrimaryButtonClick = {
                teaserListViewClickData.onViewItemEventWidgetClick(view, true)
            },
            onSecondaryButtonClick = {
                teaserListViewClickData.onViewItemEventWidgetClick(view, false)
            },
            modifier = modifier
        )

        is LiveDeckPromo -> {
            // A live deck promo click is routed through the ordinary teaser click handler, with
            // the live deck's live blog as its argument.
            LiveDeckPromoView(
                promo = view,
                onTeaserClick = { liveDeckArticle ->
                    teaserListViewClickData.onTeaserClick.invoke(liveDeckArticle)
                },
                modifier = modifier
            )
        }

        is EditorialToolboxChromelessContent -> {
            // Padding comes from the item's own values, and a missing value counts as 0; top is
            // always 0. For example, horizontalPadding 16 with bottomPadding null gives 16dp start
            // and end and 0dp bottom.
            val modifierWithPadding = Modifier.padding(
                start = (view.horizontalPadding ?: 0).dp,
                top = 0.dp,
                end = (view.horizontalPadding ?: 0).dp,
                bottom = (view.bottomPadding ?: 0).dp,
            )
            // Because the item's padding is placed before the caller's modifier in the chain,
            // anything the caller's modifier draws or sizes, such as a background, applies to the
            // area inside that padding. HTML link clicks go to the internal-link handler, not the
            // deeplink handler.
            ChromelessEmbedArticleView(
                content = view,
                onHtmlLinkClick = { teaserListViewClickData.openInternalLink.invoke(it) },
                onAdobeWebEvent = ::onAdobeWebEvent,
                isCmpAccepted = isCmpAccepted,
                modifier = modifierWithPadding.then(modifier)
            )
        }

        is ReelDeckContent ->
            ReelDeckView(
                deck = view,
                reelContext = dataContext?.reelContext,
                onReelClick = teaserListViewClickData.onReelClick,
                modifier = modifier
            )

        is TeaserViewListTitle ->
            TeaserViewListTitleView(
                teaserViewListTitle = view,
                modifier = modifier
            )

        is ShortcutContent ->
            ShortcutView(
                shortcutContent = view,
                onShortcutClick = { teaserListViewClickData.onDeeplinkClick.invoke(it) },
                modifier = modifier
            )

        is EditorialAdView -> {
            // Both ad paths share this color. getComposeColor is called on a possibly null value,
            // and when it yields null the theme's baseNavigationBackground is used instead. This
            // fallback also covers the case of no data context at all.
            val backgroundColor = dataContext?.backgroundColor.getComposeColor()
                ?: MaterialTheme.getTV2ColorScheme().baseNavigationBackground
            // A non-null takeover state replaces the regular ad view for this item. A null state
            // means the ad is built from the item itself.
            if (takeoverAdUiState == null) {
                // The regular ad takes its content from the item and its custom targeting from the
                // data context's vocabulary. Both the vocabulary and lazyListState may be null.
                AdView(
                    content = view,
                    customTargeting = dataContext?.vocabulary,
                    parentBackgroundColor = backgroundColor,
                    modifier = modifier,
                    lazyListState = lazyListState,
                )
            } else {
                // On this path only the ad item's uuid is used, as the placement key. The ad
                // content itself comes from takeoverAdUiState.
                TakeoverAdView(
                    adUiState = takeoverAdUiState,
                    parentBackgroundColor = backgroundColor,
                    key = view.uuid,
                    modifier = modifier,
                    false,
                    lazyListState = lazyListState,
                )
            }
        }

        is TeaserViewItemGroup -> {
            // The container gets every click handler, so teasers nested inside it reach the same
            // callbacks as top-level items. isNewsFeed is always false here.
            ContainerTeaserView(
                content = view,
                reelContext = dataContext?.reelContext,
                vocabulary = dataContext?.vocabulary,
                isTablet = isTablet,
                isAppInDarkTheme = isAppInDarkTheme,
                isFragmentAware = isFragmentAware,
                isNewsFeed = false,
                teaserClickListener = { teaserListViewClickData.onTeaserClick(it) },
                deepLinkClickListener = { teaserListViewClickData.onDeeplinkClick(it) },
                promoClickListener = { teaserListViewClickData.onPromoClick(it) },
                onReelClick = teaserListViewClickData.onReelClick,
                openInternalLink = teaserListViewClickData.openInternalLink,
                onElectionCountdownCTAButtonClick = teaserListViewClickData.onElectionCountdownCTAButtonClick,
                isCmpAccepted = isCmpAccepted,
                modifier = modifier,
            )
        }

        is GenericNewsTeaser -> {
            // The two unnamed 12.dp values fill the two parameters that follow topPadding in
            // ShowViewItemTeaser's declaration order. Reordering that signature would silently
            // change what they set. Top padding is forced to 0 for teasers in this list.
            ShowViewItemTeaser(
                teaser = view,
                isFragmentAware = isFragmentAware,
                onClick = { teaserListViewClickData.onTeaserClick(it) },
                topPadding = 0.dp,
                12.dp,
                12.dp,
                modifier = modifier,
                fillRemainingWidth = true
            )
        }

        is SWATEmbedContent -> viewResolverService.Resolve(
            urn = view.urn.orEmpty(),
            onClick = teaserListViewClickData.onResolvedItemClick,
            null
        )

        is ErrorMessageContent ->
            ErrorMessageView(
                content = view,
                modifier = modifier
            )

        is ViewItemImageHeader ->
            ImageHeaderView(
                content = view,
                isAppInDarkTheme = isAppInDarkTheme,
                onClick = {
                    teaserListViewClickData.onDeeplinkClick(it)
                },
                modifier = modifier
            )

        is EditorialCarrousel -> EditorialViewResolver(isFragmentAware = isFragmentAware)
            .ResolveView(
                urn = view.sectionId,
                onClick = teaserListViewClickData.onResolvedItemClick,
                null
            )

        is EditorialCountdownItem -> {
            // The CTA passes the whole countdown item to its handler rather than a link, so the
            // handler decides where the tap leads.
            ElectionCountdownView(
                content = view,
                onCTAButtonClick = { teaserListViewClickData.onElectionCountdownCTAButtonClick(view) },
                modifier = modifier
            )
        }

        is ElectionDataWidget -> {
            // The CTA only forwards when the widget carries an action. A null action makes the tap
            // do nothing. When present, the action goes through the same deeplink handler that
            // shortcuts and image headers use.
            ElectionWidgetView(
                content = view,
                isAppInDarkTheme = isAppInDarkTheme,
                onCTAButtonClick = {
                    view.action?.let { action ->
                        teaserListViewClickData.onDeeplinkClick(action)
                    }
                },
                modifier = modifier,
            )
        }

        is FeaturedTournaments ->
            FeaturedTournamentsView(
                content = view,
                onClick = teaserListViewClickData.onFeaturedTournamentItemClick
            )

        is SectionList ->
            SectionListView(
                content = view,
                onClick = teaserListViewClickData.onSectionListItemClick
            )

        else -> {}
    }
}
