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
     * Base teaser that every preview value copies. Its tag line and icon equal the first
     * entry, so that entry matches the base unchanged.
     */
    val teaser = GenericNewsTeaser(
        contentType = ContentType.ARTICLE,
        viewType = EditorialViewItemType.ImageLeftNewsTeaser,
        renderStyle = null,
        backgroundColor = DynamicColor("", ""),
        fontSize = FontSize.SMALL,
        fontStyle = FontStyle.BOLD,
        image = "https://images.example/users/editorial/images/e2256b1c-91aa-4993-bd7b-4f5cc59e619e.jpg?t%5B%5D=tv2cropping%3Awidth%3D160%2Cheight%3D160&publicKey=cms-ro&accessToken=ACCESS_TOKEN",
        headline = "Danskere forlader Flames - skifter til storhold",
        label = ArticleLabel(
            name = "E-SPORT",
            backgroundColor = DynamicColor("#0268f7", "#0268f7"),
            textColor = DynamicColor("#000000", "#000000")
        ),
        referenceId = "7339cbeb0b14b58f3db99f1aa0e1b8fb32d121fc",
        tagLine = "Galleri - 13 billeder",
        tagLineColor = DynamicColor("midnight", "midnight"),
        tagLineIcon = "camera",
        time = 1654261836000L,
    )

    /**
     * Only the tag line and its icon change between entries, covering the
     * camera, quotation, play and tv2playlogo types. Play appears twice, with and without a
     * duration. The last text is far longer than the others and ends in a space.
     */
    override val values: Sequence<GenericNewsTeaser> =
        sequenceOf(
            teaser.copy(tagLine = "Galleri - 13 billeder", tagLineIcon = "camera"),
            teaser.copy(tagLine = "Blog: Ole Jensen", tagLineIcon = "quotation"),
            teaser.copy(tagLine = "Video: 01:24", tagLineIcon = "play"),
            teaser.copy(tagLine = "Kort video", tagLineIcon = "play"),
            teaser.copy(tagLine = "I seks afsnit følger vi Jonas, Lene, Ida og deres venner, der er født med Downs syndrom. ", tagLineIcon = "tv2playlogo"),
        )

}
