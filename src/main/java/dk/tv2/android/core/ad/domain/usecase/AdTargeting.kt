/*
 * Holds the string keys used as custom targeting on ad requests, so each dimension (breakpoint, AB
 * bucket, app version, trace id, segments, consent, page type) has one named constant.
 */
package dk.tv2.android.core.ad.domain.usecase

object AdTargeting {
    // dfp targeting keys
    internal const val TARGETING_KEY_BREAKPOINT = "breakpoint"
    internal const val TARGETING_KEY_SECTION = "section"
    internal const val TARGETING_KEY_AB = "ab"
    internal const val TARGETING_KEY_AB_BP = "ab_bp"
    internal const val TARGETING_KEY_APP_VERSION = "app_version"
    internal const val TARGETING_KEY_TRACE_ID = "trace-id"
    internal const val TARGETING_KEY_SEGM_PARAMS = "segm_params"
    internal const val TARGETING_KEY_CONSENT = "ltd"
    internal const val TARGETING_KEY_PAGE = "page_type"
}
