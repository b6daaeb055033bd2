/*
 * Shows an article's published time and, when it is newer, its updated time, each on a small line
 * in the secondary text colour. Both times are formatted with a Danish-locale pattern. When there
 * is no created time, nothing is drawn.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.articleOuterPadding
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.editorial.R
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialTimestampContent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * When the article was published and, if later, last updated, in Danish ("16. dec. 2025 kl. 14.46").
 */
@Composable
fun ArticleTimestampView(
    content: EditorialTimestampContent,
    modifier: Modifier = Modifier,
) {
    // Without a created time, the composable returns before emitting anything.
    val created = content.created ?: return
    // An update that is equal to or earlier than created is dropped: created 1000 with updated
    // 1000 shows only the published line.
    val updated = content.updated?.takeIf { it > created }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(articleOuterPadding)
            .padding(vertical = 4.dp),
    ) {
        // Each string resource receives the formatted time as its argument, so the wording around
        // the time comes from resources.
        TimestampText(stringResource(R.string.article_timestamp_published, formatTimestamp(created)))
        updated?.let { TimestampText(stringResource(R.string.article_timestamp_updated, formatTimestamp(it))) }
    }
}

/**
 * Shared style for both lines, so the published and updated texts always look the same.
 */
@Composable
private fun TimestampText(text: String) {
    TV2Text(
        text = text,
        style = TV2TextStyle.Body(FontSize.SmallX),
        color = MaterialTheme.TV2ColorScheme.baseTextSecondary,
    )
}

/** Epoch seconds as the Danish date and time of day. */
private fun formatTimestamp(epochMillis: Long): String =
    SimpleDateFormat("d. MMM yyyy 'kl.' HH.mm", Locale.Builder().setLanguageTag("da-DK").build())
        .format(Date(epochMillis))
