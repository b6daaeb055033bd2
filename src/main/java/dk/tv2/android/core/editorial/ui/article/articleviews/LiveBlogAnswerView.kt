/*
 * Renders a live blog answer block as a full-width column. The block has a colored panel holding a
 * title, the questioner's name followed by a colon, and the question in italics, with a second
 * heading below the panel. The public composable sets up the nesting. Each private ColumnScope
 * helper draws one text in the theme's primary text color, with a size from FontSizes and a medium
 * or italic font. Each helper applies its own padding first and any passed modifier after it.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.DynamicColor
import dk.tv2.android.core.designsystem.getTV2ColorScheme
import dk.tv2.android.core.designsystem.custom.FontSizes
import dk.tv2.android.core.designsystem.custom.getComposeColor
import dk.tv2.android.core.designsystem.custom.tv2Medium
import dk.tv2.android.core.designsystem.custom.tv2RegularItalic
import dk.tv2.android.core.designsystem.widget.UiModeNoSystemPreviews
import dk.tv2.android.core.editorial.R
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LiveBlogAnswerContent

@Composable
fun LiveBlogAnswerView(item: LiveBlogAnswerContent, modifier: Modifier = Modifier) {
    // The caller's modifier is chained after fillMaxWidth, so it adds to the full width rather
    // than replacing it. spacedBy(0.dp) leaves all vertical gaps to each child's own padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(item.backgroundColor.getComposeColor() ?: Color.Transparent)
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            LiveBlogAnswerQuestionTitle()
            LiveBlogAnswerQuestionQuestionerNameText(item.name)
            LiveBlogAnswerQuestionText(item.question)
        }
        // This heading sits outside the colored panel, so it does not share the panel's
        // background. It pads itself 16dp horizontally to line up with the panel's text.
        LiveBlogAnswerStartText()
    }
}

@Composable
private fun ColumnScope.LiveBlogAnswerQuestionTitle(
    modifier: Modifier = Modifier
) {
    Text(
        modifier = Modifier
            .padding(bottom = 20.dp)
            .then(modifier),
        text = stringResource(id = R.string.live_blog_answer_view_questions_title),
        color = MaterialTheme.getTV2ColorScheme().baseTextPrimary,
        fontSize = FontSizes.large,
        fontFamily = tv2Medium
    )
}

@Composable
private fun ColumnScope.LiveBlogAnswerQuestionQuestionerNameText(
    name: String?,
    modifier: Modifier = Modifier
) {
    // A null, empty or whitespace-only name falls back to a string resource, so this label is
    // always shown. A name value N is displayed as "N:".
    val nameText =
        if (name.isNullOrBlank())
            stringResource(id = R.string.live_blog_answer_view_questioner_no_name) else name
    Text(
        modifier = Modifier
            .padding(bottom = 5.dp)
            .then(modifier),
        text = "$nameText:",
        color = MaterialTheme.getTV2ColorScheme().baseTextPrimary,
        fontSize = FontSizes.small,
        fontFamily = tv2Medium
    )
}

@Composable
private fun ColumnScope.LiveBlogAnswerQuestionText(
    text: String?,
    modifier: Modifier = Modifier
) {
    // Nothing is shown without a question
    if (text.isNullOrBlank()) return
    Text(
        modifier = Modifier
            .then(modifier),
        text = text,
        color = MaterialTheme.getTV2ColorScheme().baseTextPrimary,
        fontSize = FontSizes.small,
        fontFamily = tv2RegularItalic
    )
}

@Composable
private fun ColumnScope.LiveBlogAnswerStartText(
    modifier: Modifier = Modifier
) {
    // The 24dp top padding adds to the panel's 24dp bottom padding. The heading therefore sits
    // 48dp below the panel's last text, with only the first 24dp of that gap colored.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 5.dp)
            .padding(top = 24.dp)
            .then(modifier),
        text = stringResource(id = R.string.live_blog_answer_start_title),
        color = MaterialTheme.getTV2ColorScheme().baseTextPrimary,
        fontSize = FontSizes.large,
        fontFamily = tv2Medium
    )
}

/**
 * The preview builds a sample item with a multi-line question. It uses the same color value for
 * dark and light modes, so the panel looks alike in both.
 */
@UiModeNoSystemPreviews
@Composable
private fun LiveBlogAnswerViewPreview() {
    LiveBlogAnswerView(
        LiveBlogAnswerContent(
            question = "Tragisk ulykke, godt at ingen andre kom til skade.\nHvad med mandens hus og familie.? \nEr de Ok?\nVh Lise",
            name = "Lise",
            backgroundColor = DynamicColor(dark = "Neutral/300", light = "Neutral/300")
        )
    )
}
