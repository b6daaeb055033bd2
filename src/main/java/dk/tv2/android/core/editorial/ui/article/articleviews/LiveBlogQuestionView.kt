/*
 * Binds a LiveBlogQuestionViewModel to one LiveBlogQuestionContent and draws the view model's
 * state. A clickable header row toggles expansion. When expanded, the view shows the intro text,
 * then either the name and question form with a send button and message, or the log-in and
 * register buttons. Every input goes to the view model through its handlers and comes back through
 * the collected state, so the composable keeps no state of its own. animateContentSize animates
 * the height change between collapsed and expanded.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sebaslogen.resaca.hilt.hiltViewModelScoped
import dk.tv2.android.core.common.activity.findActivityOrNull
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.articleItemPadding
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Button
import dk.tv2.android.core.designsystem.widget.TV2ButtonSize
import dk.tv2.android.core.designsystem.widget.TV2ButtonStyle
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.editorial.R
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LiveBlogQuestionContent
import dk.tv2.android.core.editorial.ui.article.articleviews.composables.liveblog.question.LiveBlogQuestionViewModel

/**
 * The live blog's question box: a heading that opens a form where a signed-in reader sends a
 * question to the reporters; a signed-out reader is asked to sign in or register first.
 */
@Composable
fun LiveBlogQuestionView(
    viewItem: LiveBlogQuestionContent,
    modifier: Modifier = Modifier,
    viewModel: LiveBlogQuestionViewModel = hiltViewModelScoped(key = viewItem.uuid) {
        // hiltViewModelScoped keyed on the item's uuid gives each question box its own view model,
        // so two boxes in one list do not share name, question or expansion. The factory receives
        // the item, so the view model starts from that item's content.
        factory: LiveBlogQuestionViewModel.Companion.LiveBlogQuestionViewModelFactory ->
        factory.create(viewItem)
    },
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Each new
    // state recomposes the view.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Null when the context does not lead to an activity. The log-in and register handlers take
    // the activity as their argument, so in that case those taps do nothing.
    val activity = LocalContext.current.findActivityOrNull()
    // Padding comes before background, so the outer articleItemPadding stays uncoloured and only
    // the inner area gets the elevated background.
    Column(
        modifier = modifier
            .padding(articleItemPadding)
            .fillMaxWidth()
            .background(MaterialTheme.TV2ColorScheme.elevationsBackground)
            .animateContentSize(),
    ) {
        // The whole header row is the toggle target, not just the arrow.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = viewModel::onToggleExpanded)
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A blank title in the state falls back to the bundled heading string. weight(1f)
            // gives the text all the width the icon leaves.
            TV2Text(
                text = state.title.ifBlank { stringResource(R.string.live_blog_question_title) },
                style = TV2TextStyle.Heading(FontSize.Medium),
                modifier = Modifier.weight(1f),
            )
            // The arrow only mirrors isExpanded. Its null description keeps it out of
            // accessibility, and the row carries the click.
            Icon(
                imageVector = if (state.isExpanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                contentDescription = null,
                tint = MaterialTheme.TV2ColorScheme.baseTextPrimary,
            )
        }
        // When collapsed, the view stops here and only the header row remains. Returning from the
        // Column lambda skips the rest of its body, not the composable.
        if (!state.isExpanded) return@Column
        Column(
            modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            state.text?.takeIf { it.isNotBlank() }?.let {
                TV2Text(text = it, style = TV2TextStyle.Body(FontSize.Small))
            }
            // isLoggedIn picks the branch, so a signed-out reader never sees the form fields.
            if (state.isLoggedIn) {
                OutlinedTextField(
                    value = state.name,
                    onValueChange = viewModel::onNameChange,
                    label = { Text(stringResource(R.string.live_blog_question_name)) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                // minLines = 3 keeps three lines of room even when the field is empty. Unlike the
                // single-line name field, this one can grow.
                OutlinedTextField(
                    value = state.question,
                    onValueChange = viewModel::onQuestionChange,
                    label = { Text(stringResource(R.string.live_blog_question_question)) },
                    minLines = 3,
                    modifier = Modifier.fillMaxWidth(),
                )
                // enabled follows canSend from the state. The button itself does not inspect the
                // fields.
                TV2Button(
                    text = stringResource(R.string.live_blog_question_send),
                    style = TV2ButtonStyle.Primary,
                    size = TV2ButtonSize.Medium,
                    enabled = state.canSend,
                    onClick = viewModel::onSendClick,
                )
                // A null message leaves no space; any non-null string is shown as it is.
                state.message?.let { TV2Text(text = it, style = TV2TextStyle.Body(FontSize.Small)) }
            } else {
                // Both buttons pass the activity to the view model; with a null activity the tap
                // is ignored.
                TV2Button(
                    text = stringResource(R.string.live_blog_question_logged_out_log_in),
                    style = TV2ButtonStyle.Branded,
                    size = TV2ButtonSize.Medium,
                    onClick = { activity?.let(viewModel::onLogInClick) },
                )
                TV2Button(
                    text = stringResource(R.string.live_blog_question_logged_out_register),
                    style = TV2ButtonStyle.Secondary,
                    size = TV2ButtonSize.Medium,
                    onClick = { activity?.let(viewModel::onRegisterClick) },
                )
            }
        }
    }
}
