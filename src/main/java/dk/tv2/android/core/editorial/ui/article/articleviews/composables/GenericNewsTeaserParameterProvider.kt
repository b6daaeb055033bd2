package dk.tv2.android.core.editorial.ui.article.articleviews.composables

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import dk.tv2.android.core.designsystem.DynamicColor
import dk.tv2.android.core.designsystem.custom.label.ArticleLabel
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ContentType
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItemType
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.FontSize
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.FontStyle
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.GenericNewsTeaser

class GenericNewsTeaserParameterProvider : PreviewParameterProvider<GenericNewsTeaser> {
    /**
     * Base teaser that every preview value copies. Its overlay text and type equal the first
     * entry, so that entry matches the base unchanged.
     */
    val teaser = GenericNewsTeaser(
        contentType = ContentType.ARTICLE,
        type = EditorialViewItemType.ImageLeftNewsTeaser,
        oembed = null,
        backgroundColor = DynamicColor("", ""),
        fontSize = FontSize.SMALL,
        fontWeight = FontStyle.BOLD,
        dividerColor = DynamicColor("#323232", "#323232"),
        imageUrl = "https://images.example/users/editorial/images/e2256b1c-91aa-4993-bd7b-4f5cc59e619e.jpg?t%5B%5D=tv2cropping%3Awidth%3D160%2Cheight%3D160&publicKey=cms-ro&accessToken=ACCESS_TOKEN",
        otherImages = null,
        text = "Danskere forlader Flames - skifter til storhold",
        shareImageUrl = "https://images.example/users/editorial/images/e2256b1c-91aa-4993-bd7b-4f5cc59e619e.jpg?t%5B%5D=tv2cropping%3Awidth%3D1242%2Cheight%3D1242&publicKey=cms-ro&accessToken=ACCESS_TOKEN",
        shareUrl = null,
        shareTitle = null,
        shareDescription = null,
        description = null,
        label = ArticleLabel(
            text = "E-SPORT",
            backgroundColor = DynamicColor("#0268f7", "#0268f7"),
            textColor = DynamicColor("#000000", "#000000")
        ),
        logoLabel = null,
        author = null,
        externalId = "7339cbeb0b14b58f3db99f1aa0e1b8fb32d121fc",
        isPremium = false,
        topOverlayImageText = "Galleri - 13 billeder",
        logoColor = DynamicColor("midnight", "midnight"),
        topOverlayImageType = "camera",
        displayDate = 1654261836000L,
        format = null
    )

    /**
     * Only topOverlayImageText and topOverlayImageType change between entries, covering the
     * camera, quotation, play and tv2playlogo types. Play appears twice, with and without a
     * duration. The last text is far longer than the others and ends in a space.
     */
    override val values: Sequence<GenericNewsTeaser> =
        sequenceOf(
            teaser.copy(topOverlayImageText = "Galleri - 13 billeder", topOverlayImageType = "camera"),
            teaser.copy(topOverlayImageText = "Blog: Ole Jensen", topOverlayImageType = "quotation"),
            teaser.copy(topOverlayImageText = "Video: 01:24", topOverlayImageType = "play"),
            teaser.copy(topOverlayImageText = "Kort video", topOverlayImageType = "play"),
            teaser.copy(topOverlayImageText = "I seks afsnit følger vi Jonas, Lene, Ida og deres venner, der er født med Downs syndrom. ", topOverlayImageType = "tv2playlogo"),
        )

}
