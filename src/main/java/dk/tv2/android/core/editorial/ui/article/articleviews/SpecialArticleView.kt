package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dk.tv2.android.core.designsystem.custom.web.TV2WebView
import dk.tv2.android.core.designsystem.custom.web.rememberWebViewState
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialToolboxChromelessContent

/**
 * A special article: its one chromeless embed as the whole page. Links in the page go to
 * [onLinkClicked], its analytics events to [onAdobeEvent].
 */
@Composable
fun SpecialArticleView(
    viewItem: EditorialToolboxChromelessContent,
    onLinkClicked: (String) -> Unit,
    onAdobeEvent: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    TV2WebView(
        state = rememberWebViewState(url = viewItem.url.orEmpty()),
        modifier = Modifier.fillMaxSize().then(modifier),
        onHTMLLink = onLinkClicked,
        onAdobeWebEvent = onAdobeEvent,
    )
}
