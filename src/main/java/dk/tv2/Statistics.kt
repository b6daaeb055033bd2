package dk.tv2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.jakewharton.threetenabp.AndroidThreeTen

import dk.tv2.adobe.AdobeHelper
import dk.tv2.chartbeat.ChartbeatHelper
import dk.tv2.gemius.GemiusHelper
import dk.tv2.statisticutil.StatisticsHelper

import kotlin.jvm.JvmStatic

/**
 * This singleton handles all statistics tracking
 */
object Statistics {

    private const val SPORT_APP_ID = "dk.tv2.sport"
    private const val NEWS_APP_ID = "dk.tv2.nyhedscenter"
    private const val TVTID_APP_ID = "dk.tv2.tvtid"
    private const val WEATHER_APP_ID = "dk.tv2.vejr"

    // Protect against statistics not being initialized
    private var statisticsHelper: StatisticsHelper? = null

    // Application name
    var applicationLabel: String = "unknownApp"
    // Application version
    var applicationVersion: String = "0"
    // Collect stats in dev mode
    var devMode = false

    /**
     * Init statics.
     *
     * Every Application should only call this once at launch.
     */
    @JvmStatic
    fun init(application: Application, sharedPreferenceKey: String, debug: Boolean, devMode: Boolean = false): StatisticsHelper {
        this.devMode = devMode
        // Must run before any org.threeten.bp time call, such as the Instant used for dev-mode log
        // entries.
        AndroidThreeTen.init(application)
        applicationLabel = application.applicationInfo.loadLabel(application.packageManager).toString()
        applicationVersion = application.packageManager.getPackageInfo(application.packageName, 0).versionName
        val sharedPreferences: SharedPreferences = application.getSharedPreferences(sharedPreferenceKey, Context.MODE_PRIVATE)
        // Only the first call builds the helper. Later calls still overwrite devMode, label and
        // version, but they return the first helper with its original debug flag and preferences.
        if (statisticsHelper == null) {
            val adobeHelper = AdobeHelper(sharedPreferences, debug, application)
            val chartbeatHelper = ChartbeatHelper(application, "CHARTBEAT_ACCOUNT_ID", getchartbeatAppDomain(application.packageName))
            val gemiusHelper = GemiusHelper()
            statisticsHelper = StatisticsHelper(adobeHelper, chartbeatHelper, gemiusHelper)
        }
        return statisticsHelper as StatisticsHelper
    }

    // Construct the chartbeat domain from the application id.
    fun getchartbeatAppDomain(packageName: String): String = when (packageName) {
        // Only weather and sport get their own domain. News, tvtid and any other package share the
        // default.
        WEATHER_APP_ID -> "app-vejr.media.example"
        SPORT_APP_ID -> "app-sport.media.example"
        else -> "media.example"
    }

    /**
     * Every screen and event the app tracks: its kind ("screen", "bEvent" or "aEvent"), the name
     * it is reported under (a blank one falls back to the lowercased constant name) and, for
     * screens, the services that receive it.
     */
    enum class statisticscenter(val type: String, val friendlyName: String, val targets: List<String> = listOf("ADOBE")) {
        ARTICLESCREEN("screen", "article", listOf("ADOBE", "GEMIUS")),
        DYNAMICCONTENTSCREEN("screen", "dynamic content", listOf("ADOBE", "GEMIUS")),
        EPGSCREEN("screen", "tv guide", listOf("ADOBE", "GEMIUS")),
        MOSTVIEWEDSCREEN("screen", "most viewed", listOf("ADOBE", "GEMIUS")),
        MYNEWSINTROSCREEN("screen", "my news intro", listOf("ADOBE", "GEMIUS")),
        MYNEWSSCREEN("screen", "my news", listOf("ADOBE", "GEMIUS")),
        MYNEWSSETTINGSSCREEN("screen", "my news settings", listOf("ADOBE", "GEMIUS")),
        SECTIONLISTSCREEN("screen", "section list", listOf("ADOBE", "GEMIUS")),
        SECTIONSCREEN("screen", "section", listOf("ADOBE", "GEMIUS")),
        TOPSTORIESSCREEN("screen", "top stories", listOf("ADOBE", "GEMIUS")),
        LAUNCHPLAYEREVENT("bEvent", "launch player"),
        MYNEWSCHOOSESUBJECTSEVENT("bEvent", "my news choose subjects"),
        MYNEWSLATEREVENT("bEvent", "my news later"),
        PROMOEVENT("bEvent", "promo"),
        EXITLINKEVENT("aEvent", "exit link"),
        LOGINEVENT("aEvent", "login"),
        RESULTSNAVIGATION("aEvent", "results navigation"),
        SHAREARTICLEEVENT("aEvent", "share article"),
    }
}
