/*
 * Renders an article's HTML block in a web view. HTMLViewUtils builds the page with a dark-mode
 * flag, the page is loaded against the shared base URL, and link taps go to the caller's callback.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import dk.tv2.android.core.designsystem.custom.articleOuterPadding
import dk.tv2.android.core.designsystem.custom.resources.uimode.isSystemOrActivityInDarkTheme
import dk.tv2.android.core.designsystem.custom.web.TV2WebView
import dk.tv2.android.core.designsystem.custom.web.rememberWebViewState
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialHTMLContent

@Composable
fun HTMLView(
    content: EditorialHTMLContent,
    modifier: Modifier = Modifier,
    isDarkModeDisabled: Boolean = false,
    onHTMLLinkClick: (String) -> Unit = {},
) {
    // The flag is 1 only when the system or activity theme is dark and dark mode is not disabled;
    // otherwise it is 0. Content without HTML makes getHtml return null, so nothing is drawn.
    val htmlAsString: String = HTMLViewUtils.getHtml(
        content,
        (isSystemOrActivityInDarkTheme() && !isDarkModeDisabled).compareTo(false)
    ) ?: return
    // The caller's modifier is chained after the article padding and full width.
    TV2WebView(
        state = rememberWebViewState(
            data = htmlAsString,
            baseUrl = HTMLViewUtils.BASE_URL
        ),
        onHTMLLink = onHTMLLinkClick,
        modifier = Modifier
            .padding(articleOuterPadding)
            .fillMaxWidth()
            .then(modifier)
    )
}
