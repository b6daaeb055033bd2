/*
 * Base for classes that build Ad Manager publisher requests: subclasses implement buildAdRequest
 * and can start from createAdRequestBuilder.
 */
package dk.tv2.android.core.domain.utils.ad

import com.google.android.gms.ads.doubleclick.PublisherAdRequest

abstract class AdRequestBuilder {

    abstract fun buildAdRequest(): PublisherAdRequest

    /**
     * Tags the request with page_type, usually one of the PAGE_TYPE constants, and returns it
     * unbuilt so subclasses can add more targeting.
     */
    protected fun createAdRequestBuilder(pageType: String): PublisherAdRequest.Builder{
        return PublisherAdRequest.Builder()
                .addCustomTargeting(TARGETING_KEY_PAGE, pageType)

    }
    companion object {
        const val PAGE_TYPE_CONTENT = "content"
        const val PAGE_TYPE_SECTION = "section"
        const val PAGE_TYPE_FRONT = "front"

        private const val TARGETING_KEY_PAGE = "page_type"
    }
}
