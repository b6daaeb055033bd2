/*
 * Renders an article's author byline as one of three Compose layouts, picked by the `layout`
 * string of an `EditorialAuthorArticleContent`. `AuthorArticleContentView` is the entry point: it
 * wraps the chosen layout in a padded, vertically centred row. The complex and simple layouts turn
 * their text into annotated strings whose "URL" annotations carry the link target. The blog-post
 * layout makes the whole row tappable instead. Every path reports a tap by passing a URL string to
 * the caller's `onClick`; none of them navigates on its own.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder

import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.TV2NewsTheme
import dk.tv2.android.core.designsystem.custom.FallbackImage
import dk.tv2.android.core.designsystem.custom.FontSizes
import dk.tv2.android.core.designsystem.custom.tv2Medium
import dk.tv2.android.core.designsystem.custom.tv2Regular
import dk.tv2.android.core.designsystem.custom.compose.noRippleClickable
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.designsystem.widget.UiModeNoSystemPreviews
import dk.tv2.android.core.editorial.R
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ArticleAuthor
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialAuthorArticleContent

import kotlinx.collections.immutable.persistentListOf

import timber.log.Timber

/**
 * Public entry point. `onClick` receives the URL of whatever the reader tapped, so the caller
 * decides how to open it.
 */
@Composable
fun AuthorArticleContentView(
    content: EditorialAuthorArticleContent,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The fixed side and bottom padding comes before `.then(modifier)`, so any modifiers from the
    // caller are applied after that padding rather than replacing it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, bottom = 6.dp)
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The layout string is matched case-sensitively. Any other value, including a different
        // casing of a known name, falls to the `else` branch.
        when (content.layout) {
            "complex" -> ComplexAuthorLayout(content, onClick)
            "blogpost" -> BlogPostAuthorLayout(content, onClick)
            "simple" -> SimpleAuthorLayout(content, onClick)
            else -> {
                // Logs the unknown value and falls back to the simple layout, so an unrecognised
                // layout still shows a byline instead of nothing.
                Timber.w("using unknown layout: ${content.layout} - defaulting to simple layout")
                SimpleAuthorLayout(content, onClick)
            }
        }
    }
}

/**
 * Emits its pieces straight into the caller's `Row`, so they sit side by side: avatar, then
 * prefix, then a column with the name and author text.
 */
@Composable
private fun ComplexAuthorLayout(
    content: EditorialAuthorArticleContent,
    onClick: (String) -> Unit,
) {
    // Without an image URL no avatar is drawn. The name text is then the only tap target.
    content.image?.let {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(it)
                .error(FallbackImage.PLACEHOLDER_SQUARE)
                .placeholder(FallbackImage.TRANSPARENT)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 8.dp)
                .clip(CircleShape)
                .size(50.dp)
                .clickable { content.primaryUrl?.let(onClick) }
        )
    }
    // Only the first author's prefix is shown; any other authors in the list are ignored in this
    // layout.
    content.authors?.firstOrNull()?.prefix?.let {
        Text(
            text = it,
            color = colorResource(id = R.color.neutral_scale_600),
            fontSize = FontSizes.xxSmall,
            fontFamily = tv2Medium
        )
    }
    // The name, its link styling and its tap handling all depend on `primary`. When it is null,
    // the author text inside the `Column` below is skipped as well.
    content.primary?.let { clickableText ->
        val clickableAnnotatedString = buildAnnotatedString {
            append(clickableText)
            addStyle(
                style = SpanStyle(
                    color = colorResource(id = R.color.link_blue),
                ),
                start = 0,
                end = clickableText.length
            )
            // The annotation covers the whole string. For "Sample Blogger" (length 14) it spans 0
            // to 14, so a tap at offset 5 finds exactly this one annotation and passes its URL to
            // `onClick`.
            addStringAnnotation(
                tag = "URL",
                annotation = content.primaryUrl ?: "",
                start = 0,
                end = clickableText.length
            )
        }

        Column {
            // The tap offset is used as both start and end of the lookup, so only annotations that
            // cover the tapped character are returned.
            ClickableText(
                text = clickableAnnotatedString,
                style = TextStyle(
                    color = colorResource(id = R.color.neutral_scale_600),
                    fontSize = FontSizes.xSmall,
                    fontWeight = FontWeight.Black,
                    fontFamily = tv2Regular
                ),
                onClick = { offset ->
                    clickableAnnotatedString.getStringAnnotations(
                        tag = "URL",
                        start = offset,
                        end = offset
                    ).forEach { annotation ->
                        onClick(annotation.item)
                    }
                }
            )

            // The author text sits under the name in the same column, and only when `primary` is
            // present.
            content.authors?.firstOrNull()?.text?.let {
                Text(
                    text = it,
                    style = TextStyle(
                        color = colorResource(id = R.color.neutral_scale_600),
                        fontSize = FontSizes.xSmall,
                        fontFamily = tv2Medium
                    )
                )
            }
        }
    }
}

/**
 * The byline and its links come from `createAnnotatedText`. A tap calls `onClick` only where that
 * text carries a "URL" annotation at the tapped offset.
 */
@Composable
private fun SimpleAuthorLayout(
    content: EditorialAuthorArticleContent,
    onClick: (String) -> Unit,
) {
    // When `authors` is null, an empty list goes to `FormAuthorsText`, while `createAnnotatedText`
    // still receives the nullable list itself.
    val text = createAnnotatedText(
        content.authors,
        FormAuthorsText(content.authors ?: listOf())
    )
    // Uses the same offset lookup as the complex layout. A tap on text with no "URL" annotation
    // does nothing.
    ClickableText(
        text = text,
        onClick = { offset ->
            text.getStringAnnotations(
                tag = "URL",
                start = offset,
                end = offset
            ).forEach { annotation ->
                onClick(annotation.item)
            }
        },
        style = TextStyle(
            color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
            fontSize = FontSizes.xSmall,
            fontFamily = tv2Medium
        )
    )
}

/**
 * Unlike the other two layouts this one is public. The whole 96 dp row is one tap target, not
 * separate links inside the text.
 */
@Composable
fun BlogPostAuthorLayout(content: EditorialAuthorArticleContent, onClick: (String) -> Unit) {

    // The row's height is fixed at 96 dp and matches the avatar's height, so the text column is
    // centred against the image.
    Row(
        modifier = Modifier
            .wrapContentHeight(Alignment.CenterVertically)
            .padding(top = 4.dp, bottom = 12.dp)
            .height(96.dp)
            .noRippleClickable {
                // Falls back to the first author's URL when no primary URL is set
                val url = content.primaryUrl ?: content.authors?.firstOrNull()?.url ?: return@noRippleClickable
                // Runs only when a URL was found. If both `primaryUrl` and the first author's URL
                // are null, the tap is ignored.
                onClick(url)
            },
            verticalAlignment = Alignment.Top,
    ) {
        // The avatar is added even when `content.image` is null, as in the preview below. Both the
        // placeholder and the error image are the square fallback.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(content.image)
                .error(FallbackImage.PLACEHOLDER_SQUARE)
                .placeholder(FallbackImage.PLACEHOLDER_SQUARE)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 4.dp)
                .height(96.dp)
                .clip(CircleShape),
        )
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 8.dp),
            verticalArrangement = Arrangement.Center
        ) {
            // Shown in the link colour but not tappable on its own; taps on it are handled by the
            // row's click handler.
            TV2Text(
                text = content.primary ?: "",
                style = TV2TextStyle.Compact(fontSize = FontSize.SmallX),
                color = MaterialTheme.TV2ColorScheme.baseTextLink
            )
            // As in the complex layout, only the first author's text is shown.
            TV2Text(
                text = content.authors?.firstOrNull()?.text ?: "",
                style = TV2TextStyle.Compact(fontSize = FontSize.SmallX),
                color = MaterialTheme.TV2ColorScheme.neutral500
            )
        }
    }
}

@Composable
private fun AuthorArticleContentViewPreview(
    @PreviewParameter(provider = AuthorArticleContentProvider::class)
    content: EditorialAuthorArticleContent
) {
    AuthorArticleContentView(content = content, onClick = {})
}

/**
 * Wrapped in `TV2NewsTheme` so the `MaterialTheme.TV2ColorScheme` colours used by the layout are
 * resolved inside the app theme.
 */
@UiModeNoSystemPreviews
@Composable
private fun BlogPostLayout() {
    TV2NewsTheme {
        // Calls the blog-post layout directly, skipping the entry point's `when` dispatch and its
        // outer padding.
        BlogPostAuthorLayout(
            EditorialAuthorArticleContent(
                image = null,
                layout = "blogpost",
                alignment = null,
                primary = "Sample Blogger",
                primaryUrl = "http://localhost:9999/",
                authors = persistentListOf(
                    ArticleAuthor("Forfatter", "Sample Writer", "http://localhost:9999/", "https://google.com", null)
                )
            ),
            onClick = {

            }
        )
    }
}
