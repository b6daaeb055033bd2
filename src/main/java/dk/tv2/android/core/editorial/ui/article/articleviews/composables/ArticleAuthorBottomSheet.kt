/*
 * Shows the author sheet from the state alone: it is visible only while showBottomSheet is set,
 * and it shows a spinner while loading and a list otherwise. The list has the header first,
 * followed by one row per article. The private helpers only lay out parts and report taps through
 * lambdas; they hold no state. Closing the sheet is left to the caller, which must reset the state
 * when onDismiss is called. Tapping an article calls onDismiss before passing the article on.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.spinner.CustomSpinner
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.GenericNewsTeaser
import dk.tv2.android.core.editorial.domain.entity.article.AuthorModel
import dk.tv2.android.core.editorial.domain.entity.article.ShowArticleData
import dk.tv2.android.core.editorial.ui.article.CoreArticleState

/**
 * The sheet about an article's author, opened from a byline: picture, name, title, description,
 * how to reach them, and their latest articles (a tap opens one). A spinner while it loads.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ArticleAuthorBottomSheet(
    authorDetailsState: CoreArticleState.AuthorDetailsState,
    onDismiss: () -> Unit,
    onEditorialTeaserClick: (ShowArticleData) -> Unit,
    onSendEmail: (String) -> Unit,
    onOpenExternalLink: (String) -> Unit,
) {
    // While showBottomSheet is false nothing is composed at all, so the sheet closes only when the
    // caller changes this state.
    if (!authorDetailsState.showBottomSheet) return
    // Both a swipe-down and a tap outside the sheet reach onDismiss; the sheet itself keeps no
    // open or closed flag.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = MaterialTheme.TV2ColorScheme.background,
    ) {
        // While loading, a fixed 160 dp area holds the spinner, and the return leaves only this
        // lambda, so the author data is not read yet.
        if (authorDetailsState.isLoading) {
            Box(Modifier.fillMaxWidth().height(160.dp), contentAlignment = Alignment.Center) { CustomSpinner(32) }
            return@ModalBottomSheet
        }
        // The author details come from author.author; the article list comes from author.content.
        val author = authorDetailsState.author.author
        // The 24 dp bottom padding keeps the last row clear of the sheet's lower edge.
        LazyColumn(modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
            item { AuthorHeader(author, onSendEmail, onOpenExternalLink) }
            // The uuid keys let rows keep their state when the list changes. They must be unique,
            // because LazyColumn throws on duplicate keys.
            items(authorDetailsState.author.content, key = { it.uuid }) { teaser ->
                AuthorArticleRow(teaser) {
                    // The sheet is dismissed first and the article is opened after it. Unlike
                    // ShowViewItemTeaser, only the id, title and the two types are set here; the
                    // remaining fields keep their defaults.
                    onDismiss()
                    onEditorialTeaserClick(
                        ShowArticleData(
                            articleId = teaser.referenceId,
                            title = teaser.headline.orEmpty(),
                            contentType = teaser.contentType,
                            type = teaser.teaserType,
                        )
                    )
                }
            }
        }
    }
}

/**
 * Lays out the author's picture, name and title in a row, with the description and the contact
 * links below. Blank fields are left out, but the name is always shown.
 */
@Composable
private fun AuthorHeader(author: AuthorModel, onSendEmail: (String) -> Unit, onOpenExternalLink: (String) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // Without an image URL the name column moves to the left edge.
            if (author.imageURL.isNotBlank()) {
                AsyncImage(
                    model = author.imageURL,
                    contentDescription = author.name,
                    modifier = Modifier.size(64.dp).clip(CircleShape),
                    contentScale = ContentScale.Crop,
                )
            }
            // The name is shown even when blank; only the title under it is optional.
            Column {
                TV2Text(text = author.name, style = TV2TextStyle.Heading(FontSize.Medium))
                if (author.title.isNotBlank()) {
                    TV2Text(
                        text = author.title,
                        style = TV2TextStyle.Body(FontSize.Small),
                        color = MaterialTheme.TV2ColorScheme.baseTextSecondary,
                    )
                }
            }
        }
        if (author.description.isNotBlank()) {
            TV2Text(text = author.description, style = TV2TextStyle.Body(FontSize.Small))
        }
        // The email address is shown as its own link text, and a tap passes the same address to
        // onSendEmail.
        if (author.email.isNotBlank()) {
            AuthorLink(author.email) { onSendEmail(author.email) }
        }
        // The URL is shown as written and passed unchanged to onOpenExternalLink.
        if (author.url.isNotBlank()) {
            AuthorLink(author.url) { onOpenExternalLink(author.url) }
        }
    }
}

/**
 * Draws a line of text in the link colour; a tap anywhere on the text calls onClick.
 */
@Composable
private fun AuthorLink(text: String, onClick: () -> Unit) {
    TV2Text(
        text = text,
        style = TV2TextStyle.Navigation(FontSize.Small),
        color = MaterialTheme.TV2ColorScheme.semanticLightLink,
        modifier = Modifier.clickable(onClick = onClick),
    )
}

/**
 * Draws one article row: a 64 dp cropped image when the teaser has one, then its headline.
 */
@Composable
private fun AuthorArticleRow(teaser: GenericNewsTeaser, onClick: () -> Unit) {
    // The clickable comes before the padding, so the whole padded row is tappable and its ripple
    // covers it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Without an image the headline starts at the row's left padding.
        teaser.image?.let {
            AsyncImage(model = it, contentDescription = null, modifier = Modifier.size(64.dp), contentScale = ContentScale.Crop)
        }
        TV2Text(text = teaser.headline.orEmpty(), style = TV2TextStyle.Heading(FontSize.Small))
    }
}
