package dk.tv2.android.core.analytics

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import dk.tv2.android.core.analytics.generator.Analytic
import dk.tv2.android.core.analytics.generator.AnalyticType
import dk.tv2.android.core.analytics.util.data.AnalyticsData
import dk.tv2.chartbeat.ChartbeatHelper
import dk.tv2.gemius.GemiusHelper
import timber.log.Timber

/**
 * The apps' one entry for analytics: screens and events are posted here and handed on to the
 * trackers (Gemius page events for screens, Chartbeat engagement for articles). Set up once by
 * init; until then shared is null and nothing is tracked.
 */
class Analytics internal constructor(
    private val context: Context,
    private val preferences: SharedPreferences,
    internal val chartbeatHelper: ChartbeatHelper,
    internal val gemiusHelper: GemiusHelper,
    private val debug: Boolean,
) {
    /**
     * Logs every posted event when on; kept across starts.
     */
    var isDebugAnalytics: Boolean
        get() = preferences.getBoolean(KEY_IS_DEBUG_ANALYTICS, debug)
        set(value) = preferences.edit().putBoolean(KEY_IS_DEBUG_ANALYTICS, value).apply()

    /** The signed-in user's trace id, or null when signed out. */
    val traceId: String?
        get() = preferences.getString(KEY_TRACE_ID, null)

    var isConsentGiven: Boolean = false
        private set

    fun post(analytic: Analytic, value: String? = null) =
        track(analytic, AnalyticsData(pageName = value?.takeIf { analytic.type == AnalyticType.SCREEN }), value)

    fun post(analytic: Analytic, data: AnalyticsData) = track(analytic, data, null)

    private fun track(analytic: Analytic, data: AnalyticsData, value: String?) {
        if (isDebugAnalytics) Timber.d("Analytics %s %s value=%s data=%s", analytic.type, analytic.friendlyName, value, data)
        if (analytic.type == AnalyticType.SCREEN) {
            gemiusHelper.trackPageEvent(context)
        }
        data.chartbeatData?.let { chartbeatHelper.trackArticle(context, it.viewId, it.title ?: data.pageName) }
    }

    fun onStart() {
        chartbeatHelper.trackUserInteraction()
    }

    /**
     * The app left the screen: the article in view is no longer read.
     */
    fun onPause() {
        chartbeatHelper.currentViewId?.let { chartbeatHelper.userLeftView(it) }
    }

    fun onUserInteraction() {
        chartbeatHelper.trackUserInteraction()
    }

    fun onIsConsentGivenChanged(isConsentGiven: Boolean) {
        this.isConsentGiven = isConsentGiven
    }

    fun onLogin(traceId: String?) {
        preferences.edit().putString(KEY_TRACE_ID, traceId).apply()
    }

    fun onLogout() {
        preferences.edit().remove(KEY_TRACE_ID).apply()
    }

    companion object {
        private const val KEY_IS_DEBUG_ANALYTICS = "analytics.is.debug"
        private const val KEY_TRACE_ID = "analytics.trace.id"
        private const val CHARTBEAT_ACCOUNT_ID = "CHARTBEAT_ACCOUNT_ID"
        private const val CHARTBEAT_DOMAIN = "media.example"

        /**
         * The instance set up by init, or null before it.
         */
        @JvmStatic
        var shared: Analytics? = null
            private set

        /**
         * Sets up shared once per process; later calls keep the first instance.
         */
        @JvmStatic
        fun init(application: Application, sharedPreferenceKey: String, debug: Boolean): Analytics =
            shared ?: Analytics(
                context = application,
                preferences = application.getSharedPreferences(sharedPreferenceKey, Context.MODE_PRIVATE),
                chartbeatHelper = ChartbeatHelper(application, CHARTBEAT_ACCOUNT_ID, CHARTBEAT_DOMAIN),
                gemiusHelper = GemiusHelper(),
                debug = debug,
            ).also { shared = it }
    }
}
