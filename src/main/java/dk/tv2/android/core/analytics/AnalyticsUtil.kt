package dk.tv2.android.core.analytics

/**
 * Named by the login page's imports; nothing of it is used yet.
 */
object AnalyticsUtil
