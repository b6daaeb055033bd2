/*
 * Reacts to article emissions for a fragment and runs first-time setup once: it loads the article
 * URL, positions the top takeover ad, then, after a delay, applies body margins and hides the
 * skeleton.
 */
package dk.tv2.nyhedscenter.article

import android.os.Handler
import androidx.lifecycle.Observer
import dk.tv2.android.core.domain.entity.article.Article

internal class ArticleObserver(private val fragment: ArticleFragment) : Observer<Article?> {
    override fun onChanged(article: Article?) {
        // The flag is set even when the first article or its URL is null, so later emissions never
        // load a page or repeat this setup.
        if (!fragment.isLoaded) {
            fragment.isLoaded = true

            article?.url?.let { fragment.binding.articleWebView.loadUrl(it) }

            fragment.articleTakeOverHandler?.setStartTopAdViewOffset(fragment.requireView().rootView)

            // The 500 ms callback sets the page margins from tempTop and tempBottom, then hides
            // the skeleton. The handler is kept in myHandlers with the fragment's other handlers.
            val handler = Handler().apply {
                postDelayed({
                    fragment.binding.articleWebView?.evaluateJavascript(
                        "document.body.style.marginBottom = \"${fragment.tempBottom}px\";" +
                                "document.body.style.marginTop = \"${fragment.tempTop}px\";"
                    ) {}
                    fragment.hideSkeleton()
                }, 500)
            }
            fragment.myHandlers.add(handler)
        }

    }

}
