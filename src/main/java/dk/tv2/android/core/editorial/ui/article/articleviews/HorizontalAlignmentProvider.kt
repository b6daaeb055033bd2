package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.HorizontalAlignment

/**
 * Every alignment, so the image header preview shows each one.
 */
class HorizontalAlignmentProvider : PreviewParameterProvider<HorizontalAlignment> {
    override val values: Sequence<HorizontalAlignment> = HorizontalAlignment.entries.asSequence()
}
