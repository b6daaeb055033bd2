/*
 * Renders a TeaserViewItemGroup as a Compose layout by walking its items in order and choosing a
 * view for each by its runtime type. GroupContainer decides between a Row and a Column from the
 * group's orientation and paints the group background. ContainerTeaserView then fills that
 * container with one view per item. A list header sets a teaser type that is stamped onto every
 * GenericNewsTeaser after it until the next header. Nested groups call ContainerTeaserView again,
 * and isBackgroundSet is carried down so that only the outermost coloured group paints a
 * background.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import dk.tv2.android.core.ad.domain.data.network.editorial.viewitem.EditorialAdView
import dk.tv2.android.core.designsystem.DynamicColor
import dk.tv2.android.core.designsystem.custom.getColorIntFromName
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialCountdownItem
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialListHeader
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialToolboxChromelessContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ElectionDataWidget
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.GenericNewsTeaser
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ReelDeckContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ShortcutContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.TeaserType
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.TeaserViewItemGroup
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.TeaserViewListTitle
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ViewItemBanner
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ViewItemImageHeader
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ViewItemInsets
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ViewItemOrientation
import dk.tv2.android.core.editorial.domain.entity.article.ShowArticleData
import dk.tv2.android.core.editorial.ui.article.articleviews.election.countdown.ElectionCountdownView
import dk.tv2.android.core.editorial.ui.article.articleviews.election.widget.ElectionWidgetView
import dk.tv2.android.core.player.entity.CoreVideo
import kotlinx.collections.immutable.ImmutableMap

/**
 * Every callback is handed unchanged to child views and to nested groups. The caller's modifier
 * goes on the outer Column and is also reused on the chromeless, countdown, image-header and
 * election-widget views. isBackgroundSet is true when an enclosing group has already painted a
 * background.
 */
@Composable
fun ContainerTeaserView(
    content: TeaserViewItemGroup,
    reelContext: String?,
    vocabulary: ImmutableMap<String, String>?,
    isTablet: Boolean,
    isAppInDarkTheme: Boolean,
    isFragmentAware: Boolean,
    isNewsFeed: Boolean,
    teaserClickListener: (articleData: ShowArticleData) -> Unit,
    deepLinkClickListener: (url: String) -> Unit,
    promoClickListener: (action: ViewItemBanner) -> Unit,
    onReelClick: (CoreVideo, String?) -> Unit,
    openInternalLink: (url: String) -> Unit,
    onElectionCountdownCTAButtonClick: (countdownItem: EditorialCountdownItem) -> Unit,
    isCmpAccepted: () -> Boolean,
    modifier: Modifier = Modifier,
    isBackgroundSet: Boolean = false,
) {
    // Set by the latest list header and applied to the teasers that follow it
    var teaserType: TeaserType? = null
    // The caller's modifier is chained after fillMaxWidth and wrapContentHeight, so it can further
    // constrain or decorate the whole group.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .then(modifier)
    ) {
        // The insets are converted to padding here, but GroupContainer only applies them in the
        // horizontal Row; a vertical group ignores them.
        GroupContainer(
            orientation = content.orientation,
            backgroundColor = content.background,
            paddingValues = ViewItemInsets.toPaddingValues(content.insets),
            isBackgroundSet = isBackgroundSet,
        ) { rowScope ->
            for ((index, item) in content.items.withIndex()) {
                // Items whose type matches no branch below render nothing, because the when is
                // used as a statement.
                when (item) {
                    is GenericNewsTeaser -> {
                        // The teaser's teaserType is replaced with the one from the latest header
                        // in this group. Teasers that appear before any header get null. Nested
                        // groups start again from null because teaserType is local to each call.
                        val teaser = item.copy(teaserType = teaserType)
                        // Even indexes get 12dp start and 6dp end, and odd indexes get 6dp start
                        // and 12dp end. In a two-item row this gives 12dp at both outer edges and
                        // a 6+6=12dp gap between the items. The index counts every item, headers
                        // included, so a header earlier in the list flips the parity.
                        val paddingStart = remember(index) {
                            if (index % 2 != 0) 6.dp else 12.dp
                        }
                        val paddingEnd = remember(index) {
                            if (index % 2 != 0) 12.dp else 6.dp
                        }
                        // Only a horizontal group gets a non-null rowScope, so only here can
                        // weight(1f) split the Row width equally among the teasers.
                        if (content.orientation == ViewItemOrientation.Horizontal) {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .then(rowScope?.run { Modifier.weight(1f) } ?: Modifier)
                            ) {
                                // fillRemainingWidth is true only when isBreaking is exactly
                                // false, so null counts as not false. Neither this group nor any
                                // ancestor may have set a background.
                                ShowViewItemTeaser(
                                    teaser = teaser,
                                    isFragmentAware = isFragmentAware,
                                    onClick = teaserClickListener,
                                    topPadding = 0.dp,
                                    startPadding = paddingStart,
                                    endPadding = paddingEnd,
                                    fillRemainingWidth = teaser.isBreaking == false && content.background == null && !isBackgroundSet
                                )
                            }
                        } else {
                            // Vertical teasers ignore the index and always use 12dp on both sides.
                            Column(
                                modifier = Modifier.fillMaxSize()
                            ) {
                                ShowViewItemTeaser(
                                    teaser = teaser,
                                    isFragmentAware = isFragmentAware,
                                    onClick = teaserClickListener,
                                    topPadding = 0.dp,
                                    startPadding = 12.dp,
                                    endPadding = 12.dp,
                                    fillRemainingWidth = teaser.isBreaking == false && content.background == null && !isBackgroundSet
                                )
                            }
                        }
                    }

                    is EditorialListHeader -> {
                        // teaserType is a plain local rather than Compose state, so it is rebuilt
                        // top to bottom on every composition. The item order alone decides which
                        // teasers receive it.
                        teaserType = TeaserType.type(item.title)
                        ListHeaderView(content = item)
                    }

                    is EditorialAdView -> {
                    }

                    is TeaserViewItemGroup -> {
                        // The nested group receives isBackgroundSet as true if any ancestor or
                        // this group has a background, so it paints transparent. The caller's
                        // modifier is not forwarded.
                        ContainerTeaserView(
                            content = item,
                            reelContext = reelContext,
                            vocabulary = vocabulary,
                            isTablet = isTablet,
                            isAppInDarkTheme = isAppInDarkTheme,
                            isFragmentAware = isFragmentAware,
                            isNewsFeed = isNewsFeed,
                            teaserClickListener = teaserClickListener,
                            deepLinkClickListener = deepLinkClickListener,
                            promoClickListener = promoClickListener,
                            onReelClick = onReelClick,
                            openInternalLink = openInternalLink,
                            onElectionCountdownCTAButtonClick = onElectionCountdownCTAButtonClick,
                            isCmpAccepted = isCmpAccepted,
                            isBackgroundSet = isBackgroundSet || content.background != null
                        )
                    }

                    is TeaserViewListTitle -> {
                        // Shows the list title item with no click handling.
                        TeaserViewListTitleView(teaserViewListTitle = item)
                    }

                    is ShortcutContent -> {
                        // Shortcut taps are routed to deepLinkClickListener with whatever string
                        // ShortcutView passes.
                        ShortcutView(
                            shortcutContent = item,
                            onShortcutClick = deepLinkClickListener
                        )
                    }

                    is EditorialToolboxChromelessContent -> {
                        // Null horizontalPadding or bottomPadding becomes 0dp. For example,
                        // horizontalPadding 16 and bottomPadding null give 16dp start and end and
                        // 0dp bottom. Web events are only printed to standard output through
                        // println.
                        ChromelessEmbedArticleView(
                            content = item,
                            onHtmlLinkClick = openInternalLink,
                            onAdobeWebEvent = ::println,
                            isCmpAccepted = isCmpAccepted,
                            modifier = Modifier
                                .padding(
                                    start = (item.horizontalPadding?.toFloat() ?: 0f).dp,
                                    top = 0.dp,
                                    end = (item.horizontalPadding?.toFloat() ?: 0f).dp,
                                    bottom = (item.bottomPadding?.toFloat() ?: 0f).dp,
                                )
                                .then(modifier),
                        )
                    }

                    is EditorialCountdownItem -> {
                        // The lambda captures item, so the outer handler is told which countdown
                        // was tapped.
                        ElectionCountdownView(
                            content = item,
                            onCTAButtonClick = { onElectionCountdownCTAButtonClick(item) },
                            modifier = modifier,
                        )
                    }

                    is ViewItemImageHeader -> {
                        // A tap is forwarded only when item.action is non-null; otherwise it does
                        // nothing.
                        ImageHeaderView(
                            content = item,
                            isAppInDarkTheme = isAppInDarkTheme,
                            onClick = { item.action?.let { deepLinkClickListener(it) } },
                            modifier = modifier
                        )
                    }

                    is ElectionDataWidget -> {
                        // As with the image header, the CTA reaches deepLinkClickListener only
                        // when item.action is non-null.
                        ElectionWidgetView(
                            content = item,
                            isAppInDarkTheme = isAppInDarkTheme,
                            onCTAButtonClick = { item.action?.let { deepLinkClickListener(it) } },
                            modifier = modifier
                        )
                    }

                    is ReelDeckContent -> {
                        // reelContext is passed as given, possibly null, for ReelDeckView to pair
                        // with the tapped video in onReelClick.
                        ReelDeckView(
                            deck = item,
                            reelContext = reelContext,
                            onReelClick = onReelClick
                        )
                    }
                }
            }
        }
    }
}

/**
 * The horizontal group hands its Row's scope to [content] so the items can share the width; the
 * vertical group hands null.
 */
@Composable
private fun GroupContainer(
    orientation: ViewItemOrientation, backgroundColor: DynamicColor?, paddingValues: PaddingValues,
    isBackgroundSet: Boolean,
    content: @Composable (rowScope: RowScope?) -> Unit
) {
    // An enclosing background wins and forces transparency. Otherwise the DynamicColor is resolved
    // by getColorIntFromName, and a null colour also means transparent.
    val background = if (isBackgroundSet) Color.Transparent else (backgroundColor?.let {
        Color(getColorIntFromName(it))
    } ?: Color.Transparent)
    // The vertical Column gets the background only, with no inset padding and no extra bottom
    // spacing.
    if (orientation == ViewItemOrientation.Vertical) {
        Column(modifier = Modifier.background(background), content = { content(null) })
    } else {
        // IntrinsicSize.Min sets the Row height from its children's minimum intrinsic heights, so
        // the fillMaxSize boxes stretch to a common height. Background is applied before padding,
        // so the padded area is painted too. The 12dp bottom padding is added on top of the
        // insets.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
                .background(background)
                .padding(paddingValues)
                .padding(bottom = 12.dp)
        ) {
            // Passing the Row's own scope lets items call weight on children placed directly in
            // this Row.
            content(this)
        }
    }
}
