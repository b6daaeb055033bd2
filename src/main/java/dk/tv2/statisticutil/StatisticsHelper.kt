/*
 * Routes statistics events to three tracking helpers, chosen by each event's type string and, for
 * screens, its list of targets. track sends screen events to screenTracking, which fans out to the
 * Adobe and Gemius helpers once per target. bEvent and aEvent types go only to the Adobe helper,
 * and aEvent is further split by the specific event constant. The remaining public methods forward
 * lifecycle, Chartbeat and user-data calls one-to-one and keep no state of their own.
 */
package dk.tv2.statisticutil

import android.content.Context
import dk.tv2.adobe.AdobeHelper
import dk.tv2.chartbeat.ChartbeatHelper
import dk.tv2.gemius.GemiusHelper
import dk.tv2.Statistics.statisticscenter
import dk.tv2.Statistics.statisticscenter.*
import java.util.Locale

class StatisticsHelper(private val adobeHelper: AdobeHelper,
                       private val chartbeatHelper: ChartbeatHelper,
                       private val gemiusHelper: GemiusHelper) {
    companion object {
        private const val SCREEN = "screen"
        private const val BEVENT = "bEvent"
        private const val AEVENT = "aEvent"
        private const val GEMIUS = "GEMIUS"
        private const val ADOBE = "ADOBE"
    }
    /**
     * Plain value holder in which every field defaults to an empty string or false, so callers set
     * only what an event needs. track uses the all-default instance when none is given.
     */
    class EventDataHolder constructor(val typeOfPage: String = "",
                                      val position: String = "",
                                      val articleUUID: String = "",
                                      val screenName: String = "",
                                      val isArticlePositionClicked: Boolean = false,
                                      val breakingArticle: Boolean = false,
                                      val liveArticle: Boolean = false,
                                      val videoArticle: Boolean = false,
                                      val videoId: String = "",
                                      val sport: String = "",
                                      val url: String = "")

    /**
     * Returns text unless it is empty or whitespace only, so a blank friendly name falls back to
     * the replacement; for example ("  ", "login") gives "login".
     */
    private fun elseThen(text: String, replacement: String) = if (text.isNotBlank()) text else replacement

    fun track(context: Context, stateInfo: statisticscenter, eventDataHolder: EventDataHolder = EventDataHolder()) {
        // A type matching none of the three constants does nothing.
        when (stateInfo.type) {
            SCREEN -> {
                // Only the ARTICLESCREEN constant marks the screen as an article; every other
                // screen passes false.
                if (stateInfo == ARTICLESCREEN)
                    screenTracking(stateInfo, eventDataHolder, true, context)
                else
                    screenTracking(stateInfo, eventDataHolder, false, context)
            }
            BEVENT -> {
                adobeHelper.userInteractions(elseThen(stateInfo.friendlyName, stateInfo.name.lowercase(Locale.getDefault())))
            }
            AEVENT -> {
                // Each branch labels the event with the friendly name, or the lowercased name when
                // that is blank, except RESULTSNAVIGATION.
                when (stateInfo) {
                    LOGINEVENT -> {
                        adobeHelper.loginSuccess(false, elseThen(stateInfo.friendlyName, stateInfo.name.lowercase(Locale.getDefault())))
                    }
                    SHAREARTICLEEVENT -> {
                        adobeHelper.socialShare(elseThen(stateInfo.friendlyName, stateInfo.name.lowercase(Locale.getDefault())))
                    }
                    RESULTSNAVIGATION -> {
                        // This branch ignores friendlyName and always passes the lowercased name,
                        // together with the sport carried in the holder.
                        adobeHelper.changedSport(eventDataHolder.sport, stateInfo.name.lowercase(Locale.getDefault()))
                    }
                    EXITLINKEVENT -> {
                        adobeHelper.exitLink(elseThen(stateInfo.friendlyName, stateInfo.name.lowercase(Locale.getDefault())), eventDataHolder.url)
                    }
                    else -> {}
                }
            }
        }
    }

    private fun screenTracking(stateInfo: statisticscenter,
                               eventDataHolder: EventDataHolder,
                               isArticle: Boolean,
                               context: Context) {
        // Targets are handled in list order, and a target listed twice is tracked twice. Strings
        // other than ADOBE or GEMIUS are skipped, so an empty list tracks nothing.
        stateInfo.targets.forEach { target ->
            when (target) {
                ADOBE -> {
                    adobeHelper.screenTrackingAdobe(elseThen(stateInfo.friendlyName, stateInfo.name.lowercase(Locale.getDefault())),
                            eventDataHolder,
                            isArticle)
                }
                GEMIUS -> {
                    // Gemius receives only the context, not the screen name or the event data.
                    gemiusHelper.trackPageEvent(context)
                }
            }
        }
    }

    /**
     * Lifecycle collection is started and stopped only through the Adobe helper; Chartbeat and
     * Gemius are not involved.
     */
    fun startTrackingLifeCycle() {
        adobeHelper.startCollectLifeCycle()
    }

    fun stopTrackingLifeCycle() {
        adobeHelper.stopCollectLifeCycle()
    }

    fun trackChartbeatArticle(context: Context, viewId: String, viewTitle: String?) {
        chartbeatHelper.trackArticle(context, viewId, viewTitle)
    }

    fun userLeftView(viewId: String) {
        chartbeatHelper.userLeftView(viewId)
    }

    fun trackChartbeatUserInteraction() {
        chartbeatHelper.trackUserInteraction()
    }

    fun saveUserDataforTracking(traceId: String?) {
        adobeHelper.saveUserDataforTracking(traceId)
    }

    fun deleteUserDataForTracking(){
        adobeHelper.deleteUserDataForTracking()
    }
}
