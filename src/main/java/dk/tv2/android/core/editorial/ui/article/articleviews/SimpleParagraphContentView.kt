/*
 * Shows one paragraph of body text at the article's outer padding, with a fixed line height.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dk.tv2.android.core.designsystem.custom.articleOuterPadding
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialSimpleParagraphContent

/**
 * A paragraph of plain article text.
 */
@Composable
fun SimpleParagraphContentView(
    contentItem: EditorialSimpleParagraphContent,
    modifier: Modifier = Modifier,
) {
    // The line height is fixed at 26 sp whatever the style sets. The vertical 8 dp is chained
    // after articleOuterPadding, so it is added inside that padding rather than replacing it.
    TV2Text(
        text = contentItem.text,
        style = TV2TextStyle.Body(FontSize.Medium),
        lineHeight = 26.sp,
        modifier = modifier
            .fillMaxWidth()
            .padding(articleOuterPadding)
            .padding(vertical = 8.dp),
    )
}
