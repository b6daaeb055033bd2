/*
 * Creates ad request builders with custom targeting. One builder is keyed on a section title, and
 * two copy an article's vocabulary map as key/value pairs, for PublisherAdRequest and
 * AdManagerAdRequest. All of them are returned unbuilt so callers can add more.
 */
package dk.tv2.android.core.domain.utils.ad

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import dk.tv2.android.core.domain.entity.article.Article

object AdRequestUtils {

    private const val TARGETING_KEY_SECTION = "section"

    fun createSectionAdRequestBuilder(sectionTitle: String = ""): PublisherAdRequest.Builder {
        return PublisherAdRequest.Builder()
                .addCustomTargeting(TARGETING_KEY_SECTION, sectionTitle)
    }

    fun createArticleAdRequestBuilder(article: Article): PublisherAdRequest.Builder {
        return PublisherAdRequest.Builder().apply {
            // Each vocabulary entry becomes one targeting pair, so an empty map gives a builder
            // with no custom targeting.
            article.vocabulary.entries.forEach { (key, value) -> addCustomTargeting(key, value) }
        }
    }

    fun createArticleAdRequest(article: Article): AdManagerAdRequest.Builder {
        return AdManagerAdRequest.Builder().apply {
            // This uses the same vocabulary mapping as above, applied to the AdManagerAdRequest
            // builder type.
            article.vocabulary.entries.forEach { (key, value) -> addCustomTargeting(key, value) }
        }
    }
}
