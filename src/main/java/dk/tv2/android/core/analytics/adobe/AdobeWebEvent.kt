package dk.tv2.android.core.analytics.adobe

/**
 * A tracking event a web page inside the app sends through its JavaScript bridge.
 */
data class AdobeWebEvent(
    val eventId: String? = null,
)
