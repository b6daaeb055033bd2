package dk.tv2.nyhedscenter.article

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The web view an article's body is loaded into (article_fragment).
 */
class ArticleWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs)
