/*
 * Lists the view item kinds that an editorial response can name, and maps each kind to a class.
 * getByType turns a raw type string into an entry, matching names without regard to case. The
 * entry's classType then gives the target class. Several kinds share one class, and three kinds
 * map to UnsupportedViewItem.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import dk.tv2.android.core.common.network.UnsupportedViewItem
import kotlinx.serialization.Serializable

/**
 * No entry has a SerialName, so kotlinx serialization reads and writes each entry by its exact
 * name, and renaming an entry changes the expected wire value. The entries keep PascalCase, which
 * the suppressed naming check would otherwise flag.
 */
@Serializable
@Suppress("EnumNaming")
enum class EditorialViewItemType {
    AnalysisEmbedArticle,
    AuthorArticle,
    AuthorContentArticle,
    BeforeAfterEmbedArticle,
    ChromelessEmbedArticle,
    ContainerNewsTeaser,
    Countdown,
    ElectionResultsWidget,
    ElectionStatusWidget,
    EmbedExternalArticle,
    ErrorMessage,
    EventWidget,
    FactboxEmbedArticle,
    FeatureTopArticle,
    GalleryImageEmbed,
    GalleryTopArticle,
    GenericBanner,
    HeaderContentArticle,
    ImageEmbedArticle,
    ImageHeader,
    ImageLeftNewsTeaser,
    ImageNewsTeaser,
    ListHeader,
    ListItemNewsTeaser,
    ListItemsContent,
    ListTitleNewsTeaser,
    LivePoll,
    LiveblogAnswer,
    LiveblogNext,
    LiveblogPost,
    LiveblogQuestion,
    LiveblogStatus,
    LivecenterTeaser,
    MediaTopArticle,
    MissingEmbedArticle,
    NewsfeedCaughtUp,
    NewsfeedTopArticle,
    NoImageNewsTeaser,
    ParagraphContentArticle,
    PartnerContentArticle,
    Podcast,
    PodcastEpisode,
    PowerlinkContentArticle,
    QuoteContentArticle,
    RawHTMLContentArticle,
    Reel,
    ReelDeck,
    ReelEmbedArticle,
    SWATEmbed,
    Section,
    Shortcut,
    SimpleParagraphContentArticle,
    SportTvGuide,
    StandFirstArticle,
    StaticImage,
    TeamStandingsArticle,
    TeaserDeck,
    TimestampArticle,
    TopArticle,
    VideoEmbedArticle,
    WidthConstrainedStaticImage;

    /**
     * The when is exhaustive over the enum and has no else branch, so adding an entry without
     * adding a branch here fails to compile. The result is a Class object, not an instance: for
     * example, ImageNewsTeaser yields GenericNewsTeaser::class.java.
     */
    val classType : Class<*>
        get() =
            when (this) {
                Countdown -> EditorialCountdownItem::class.java
                Shortcut -> ShortcutContent::class.java
                AnalysisEmbedArticle -> EditorialToolboxAnalysis::class.java
                AuthorArticle -> EditorialAuthorArticleContent::class.java
                AuthorContentArticle -> EditorialAuthorContent::class.java
                TimestampArticle -> EditorialTimestampContent::class.java
                ChromelessEmbedArticle -> EditorialToolboxChromelessContent::class.java
                BeforeAfterEmbedArticle -> BeforeAfterEmbedArticleContent::class.java
                FactboxEmbedArticle -> EditorialToolboxEmbedContent::class.java
                TopArticle -> EditorialTop::class.java
                // MediaTopArticle, VideoEmbedArticle and Reel all map to EditorialVideoContent, so
                // classType alone cannot tell these three kinds apart.
                MediaTopArticle -> EditorialVideoContent::class.java
                FeatureTopArticle -> EditorialFeatureTopContent::class.java
                NewsfeedTopArticle -> NewsFeedTopViewContent::class.java
                VideoEmbedArticle -> EditorialVideoContent::class.java
                ReelEmbedArticle -> EditorialReelEmbedContent::class.java
                StandFirstArticle -> EditorialStandfirstContent::class.java
                SimpleParagraphContentArticle -> EditorialSimpleParagraphContent::class.java
                ParagraphContentArticle -> EditorialParagraphContent::class.java
                LiveblogStatus -> LiveBlogStatusContent::class.java
                LiveblogQuestion -> LiveBlogQuestionContent::class.java
                LiveblogPost -> LiveBlogPostContent::class.java
                LiveblogAnswer -> LiveBlogAnswerContent::class.java
                LiveblogNext -> LiveBlogNextContent::class.java
                PowerlinkContentArticle -> EditorialPowerlinkContent::class.java
                QuoteContentArticle -> EditorialQuoteContent::class.java
                PartnerContentArticle -> EditorialPartnerContent::class.java
                // RawHTMLContentArticle and EmbedExternalArticle share EditorialHTMLContent, so
                // the class does not distinguish them.
                RawHTMLContentArticle,
                EmbedExternalArticle -> EditorialHTMLContent::class.java
                LivePoll -> EditorialLivePollContent::class.java
                LivecenterTeaser -> LiveDeckPromo::class.java
                ContainerNewsTeaser -> TeaserViewItemGroup::class.java
                // ListItemNewsTeaser and the three teaser kinds further down all give
                // GenericNewsTeaser, while ListTitleNewsTeaser and ContainerNewsTeaser each get
                // their own class.
                ListItemNewsTeaser -> GenericNewsTeaser::class.java
                ListTitleNewsTeaser -> TeaserViewListTitle::class.java
                NoImageNewsTeaser,
                ImageNewsTeaser,
                ImageLeftNewsTeaser -> GenericNewsTeaser::class.java
                ElectionResultsWidget -> EditorialElectionResultsWidget::class.java
                ElectionStatusWidget -> EditorialElectionStatusWidget::class.java
                SWATEmbed -> SWATEmbedContent::class.java
                Section -> SectionView::class.java
                TeamStandingsArticle -> EditorialTeamStandingsContent::class.java
                MissingEmbedArticle -> EditorialMissingContent::class.java
                ErrorMessage -> ErrorMessageContent::class.java
                NewsfeedCaughtUp -> NewsFeedCaughtUpContent::class.java
                EventWidget -> ViewItemEventWidget::class.java
                GenericBanner -> ViewItemBanner::class.java
                // These three kinds are declared and are found by getByType, but they map to
                // UnsupportedViewItem rather than to a dedicated class.
                GalleryTopArticle,
                SportTvGuide,
                Podcast -> UnsupportedViewItem::class.java
                ListHeader -> EditorialListHeader::class.java
                ListItemsContent -> TeaserViewListContent::class.java
                HeaderContentArticle -> HeaderContentItem::class.java
                Reel -> EditorialVideoContent::class.java
                ReelDeck -> ReelDeckContent::class.java
                StaticImage -> EditorialStaticImageContent::class.java
                WidthConstrainedStaticImage -> StaticImageConstrainedEmbedContent::class.java
                GalleryImageEmbed -> GalleryImageEmbedContent::class.java
                ImageHeader -> ViewItemImageHeader::class.java
                ImageEmbedArticle -> EditorialImageEmbedContent::class.java
                PodcastEpisode -> PodcastTeaserItem::class.java
                TeaserDeck -> EditorialTeaserDeck::class.java
            }

    companion object {
        /**
         * Compares lowercased names, so "toparticle" and "TOPARTICLE" both give TopArticle. A null
         * type makes the right side null, which never equals a name, so null input returns null,
         * and so does any unknown string. No two entries differ only by case, so at most one entry
         * can match.
         */
        fun getByType(type: String?) = entries.find { it.name.lowercase() == type?.lowercase() }
    }
}
