/*
 * Shows editorial chromeless content as a padded, full-width web view loaded from the content's
 * URL. Link clicks, analytics web events and consent checks go straight to the caller's callbacks.
 * Email URIs reported by the web view are handled here by starting an ACTION_SENDTO activity.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import dk.tv2.android.core.designsystem.custom.articleOuterPadding
import dk.tv2.android.core.designsystem.custom.web.TV2WebView
import dk.tv2.android.core.designsystem.custom.web.rememberWebViewState
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialToolboxChromelessContent

/**
 * The caller's modifier is chained after the article padding and full-width sizing, so it applies
 * inside that padding and cannot remove it.
 */
@Composable
fun ChromelessEmbedArticleView(
    content: EditorialToolboxChromelessContent,
    onHtmlLinkClick: (url: String) -> Unit,
    onAdobeWebEvent: (url: String) -> Unit,
    isCmpAccepted: () -> Boolean,
    modifier: Modifier = Modifier,
) {
    // The email callback is remembered per context, so the web view gets the same lambda across
    // recompositions until the context changes.
    val context = LocalContext.current
    TV2WebView(
        state = rememberWebViewState(url = content.url),
        modifier = Modifier.padding(articleOuterPadding).fillMaxWidth().then(modifier),
        onEmailIntent = remember(context) { { uri: Uri -> context.startActivity(Intent(Intent.ACTION_SENDTO, uri)) } },
        onHTMLLink = onHtmlLinkClick,
        onAdobeWebEvent = onAdobeWebEvent,
        isCmpAccepted = isCmpAccepted,
    )
}
