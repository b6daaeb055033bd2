/*
 * Reports the app's screens, actions and lifecycle to the Adobe mobile SDK. Construction
 * configures MobileCore with an app ID chosen from the package name and debug flag, registers the
 * extensions and starts the core, so it must finish before any tracking call. Each tracking method
 * builds a fresh context map, fills the shared keys through applyGlobalVariables and
 * applyProfileVariables, and then sends it with trackState or trackAction. Login state lives in
 * SharedPreferences: saveUserDataforTracking and deleteUserDataForTracking write it, and every
 * later event reads it. In dev mode, screen tracking is also posted as JSON to LogApi on a
 * coroutine.
 */
package dk.tv2.adobe

import android.app.Application
import android.content.SharedPreferences
import android.util.Log

import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.CampaignClassic
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.VisitorID

import dk.tv2.Statistics
import dk.tv2.log.DataObject
import dk.tv2.log.LogApi
import dk.tv2.statisticutil.MarketplaceUtil
import dk.tv2.statisticutil.StatisticsHelper
import dk.tv2.statisticutil.adobe.McvidUseCase

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject
import org.threeten.bp.Instant

/**
 * sharedPreferences holds the trace id and login status between runs. debug selects the stage app
 * IDs and debug logging. application is handed to MobileCore and also supplies the package name
 * and the MarketplaceUtil context.
 */
class AdobeHelper(
    private val sharedPreferences: SharedPreferences,
    private val debug: Boolean,
    private val application: Application
) {
    companion object {
        /**
         * Flag value written for every yes/on key in the context data.
         */
        private val ACTIVE = "1"
        const val SECRET = "LOG_API_SECRET_PLACEHOLDER"
        /**
         * applyProfileVariables compares the stored status to this exact string, and only a match
         * adds the trace id and syncs the identity.
         */
        private val LOGGED_IN = "logged in"
        private val NOT_LOGGED_IN = "not logged in"

        /**
         * Both keys are written by save/delete and read on every event. Renaming them would leave
         * values already stored on devices unread.
         */
        private const val KEY_USER_TRACE_ID = "keyUserTraceId"
        private const val KEY_USER_LOGINSTATUS = "keyUserLoginStatus"
        // App ID
        private const val SPORT_APP_ID = "dk.tv2.sport"
        private const val NEWS_APP_ID = "dk.tv2.nyhedscenter"
        private const val TVTID_APP_ID = "dk.tv2.tvtid"
        private const val WEATHER_APP_ID = "dk.tv2.vejr"

        /**
         * Adobe app_id of the applications
         */
        const val ADOBE_APP_ID_SPORT_PRODUCTION = "ADOBE_APP_ID_SPORT_PRODUCTION_PLACEHOLDER"
        const val ADOBE_APP_ID_SPORT_STAGE = "ADOBE_APP_ID_SPORT_STAGE_PLACEHOLDER"
        const val ADOBE_APP_ID_NEWS_PRODUCTION = "ADOBE_APP_ID_NEWS_PRODUCTION_PLACEHOLDER"
        const val ADOBE_APP_ID_NEWS_STAGE = "ADOBE_APP_ID_NEWS_STAGE_PLACEHOLDER"
        const val ADOBE_APP_ID_TVTID_PRODUCTION = "ADOBE_APP_ID_TVTID_PRODUCTION_PLACEHOLDER"
        const val ADOBE_APP_ID_TVTID_STAGE = "ADOBE_APP_ID_TVTID_STAGE_PLACEHOLDER"
        const val ADOBE_APP_ID_WEATHER_PRODUCTION = "ADOBE_APP_ID_WEATHER_PRODUCTION_PLACEHOLDER"
        const val ADOBE_APP_ID_WEATHER_STAGE = "ADOBE_APP_ID_WEATHER_STAGE_PLACEHOLDER"
        /**
         * Returned by getAdobeID when the package name matches none of the four app IDs.
         */
        const val ADOBE_APP_ID_UNKNOWN = "unknown"

        /**
         * Contextdata version of Adobe for applications
         */
        private const val ADOBE_CONTENT_SITE = "content.site"
        private const val ADOBE_CONTENT_PLATFORM = "content.platform"
        private const val ADOBE_CONTENT_PLAYINSTALLED = "content.playInstalled"
        private const val ADOBE_CONTENT_SCREENNAME = "content.screenName"

        private const val ADOBE_EVENT_ACTIVE_LOGIN = "segment.activeLogin"
        private const val ADOBE_EVENT_USER_INTERACTION_KEY = "action.userInteractionLabel"
        private const val ADOBE_LOGIN_STATUS = "segment.loginStatus"
        private const val ADOBE_MCV_ID = "segment.mcvid"
        private const val ADOBE_TRACE_ID = "segment.traceid"

        // Actions
        private const val ADOBE_ACTION_SOCIAL_SHARE = "action.socialShare"
        private const val ADOBE_ACTION_PLAY_LINK_CLICKED = "action.playLinkClicked"
        private const val ADOBE_ACTION_PLAY_VIDEO_ID = "action.playVideoId"
        /**
         * Used as the action name itself rather than as a context key, so every play click is
         * reported under this one name.
         */
        private const val ADOBE_ACTION_PLAY_CLICKED_KEY = "TV2 Play Link Clicked"
        private const val ADOBE_ACTION_EXIT_LINK = "action.exitlinklabel"
        private const val ADOBE_ACTION_ACRICLEVIEW = "action.articleView"
        private const val ADOBE_ACTION_ARTICLE_CLICKED = "action.articleClicked"
        private const val ADOBE_ACTION_ARTICLE_POSITION = "action.positionArticle"
        private const val ADOBE_ACTION_UUID = "action.uuid"
        private const val ADOBE_ACTION_ARCTILE_BREAKING = "action.articleBreaking"
        private const val ADOBE_ACTION_ARCTILE_LIVE = "action.articleLive"
        private const val ADOBE_ACTION_VIDEOARCTILE_VIEWED = "action.videoArticleViewed"

        private const val APP_CONTENT_PLATFORM_VALUE = "android app"
        private const val ADOBE_SPORT_KEY = "sport"

        private val TAG = "AdobeHelper"
    }

    /**
     * Refreshed from McvidUseCase on every applyProfileVariables call and starts empty, so events
     * before the first call carry nothing stale.
     */
    private var mcvid: String = ""


    /**
     * setApplication has to come before configureWithAppID. getAdobeID also switches MobileCore to
     * DEBUG logging in debug builds, so that happens before the extensions register. An exception
     * from registration or start is logged and swallowed, so construction still completes.
     */
    init {
        MobileCore.setApplication(application)
        MobileCore.configureWithAppID(getAdobeID())

        try {
            Analytics.registerExtension()
            Identity.registerExtension()
            Lifecycle.registerExtension()
            CampaignClassic.registerExtension()
            Media.registerExtension()
            MobileCore.start(null)

        } catch (e: Exception) {
            Log.d("Alex adobe", e.localizedMessage)
        }
        // The result is not kept here; applyProfileVariables fetches the value again for each
        // event.
        McvidUseCase.getMcvid()
    }

    /**
     * Call this every time a new screen is seen.
     */
    fun screenTrackingAdobe(stateKey: String, eventHolder: StatisticsHelper.EventDataHolder, isArticle: Boolean) {
        // The name reported is eventHolder.screenName when it is non-empty, otherwise stateKey.
        // For example, stateKey "article" with screenName "" is tracked as "article", and with
        // screenName "forside" it is tracked as "forside".
        val contextData: HashMap<String, String> = HashMap()
        var screen = stateKey

        // Add screenName if any
        if (eventHolder.screenName.isNotEmpty()) screen = eventHolder.screenName
        applyGlobalVariables(contextData, screen)
        applyProfileVariables(contextData)

        // Add sport value if any
        if (eventHolder.sport.isNotEmpty()) applySportValue(eventHolder, contextData)

        // Add Article tracking
        if (isArticle) applyEventArticleTracking(eventHolder, contextData)

        // Send data to internal httpLogger
        if (Statistics.devMode) sendInternalLogData(contextData, screen)

        MobileCore.trackState(screen, contextData)
    }

    // Add data to internal httpLogger
    private fun sendInternalLogData(contextData: HashMap<String, String>, screenName: String) {
        // Writes into the caller's map rather than a copy.
        contextData["screenName"] = screenName
        // The cast selects the JSONObject(Map) constructor. Every value is a String, so the JSON
        // is a flat object of strings.
        val data = JSONObject(contextData as Map<*, *>).toString()
        // Tagged with the current epoch milliseconds and the application label with "_android"
        // appended, the same name passed to sendStatistics.
        val log = DataObject(Instant.now().toEpochMilli(), "${Statistics.applicationLabel}_android", data)
        val api = LogApi()
        // The send runs on GlobalScope, so it is not tied to any screen lifecycle and finishes
        // after this method returns.
        GlobalScope.launch {
            api.sendStatistics("${Statistics.applicationLabel}_android", log, SECRET)
        }
    }

    // Add sport casing.
    private fun applySportValue(eventHolder: StatisticsHelper.EventDataHolder, contextData: HashMap<String, String>) {
        contextData[ADOBE_SPORT_KEY] = eventHolder.sport
    }

    /**
     * Collect lifecycle data, after this is called, app is ready
     */
    fun startCollectLifeCycle() {
        val contextData: HashMap<String, String> = HashMap()
        // Lifecycle context carries site, platform and profile keys only, with no screen name and
        // no playInstalled flag.
        contextData[ADOBE_CONTENT_SITE] = AppIdProvider.getAppId()
        contextData[ADOBE_CONTENT_PLATFORM] = APP_CONTENT_PLATFORM_VALUE
        applyProfileVariables(contextData)
        Log.d(TAG, "collectLifecycle : $contextData ")
        MobileCore.lifecycleStart(contextData)
    }

    /**
     * Shut down Lifecycle, app goes into background state
     */
    fun stopCollectLifeCycle() {
        // Pairs with startCollectLifeCycle; each pause should follow a start.
        MobileCore.lifecyclePause()
    }

    /**
     * Call this when user share an article
     */
    fun socialShare(screenName: String) {
        // Action: socialshare
        val contextData: HashMap<String, String> = HashMap()
        // The action is reported under the screen name, with the share flag as context.
        contextData[ADOBE_ACTION_SOCIAL_SHARE] = ACTIVE
        applyGlobalVariables(contextData, screenName)
        applyProfileVariables(contextData)
        MobileCore.trackAction(screenName, contextData)
        Log.d(TAG, "$screenName : $contextData")
    }

    /**
     * Outlink tracking
     */
    fun exitLink(screenName: String, url: String) {
        // Action: exitLink followed by link
        val contextData: HashMap<String, String> = HashMap()
        // Sets site and platform directly instead of calling applyGlobalVariables, so exit links
        // carry no content.screenName and no playInstalled key.
        contextData[ADOBE_ACTION_EXIT_LINK] = url
        contextData[ADOBE_CONTENT_SITE] = AppIdProvider.getAppId()
        contextData[ADOBE_CONTENT_PLATFORM] = "android app"
        applyProfileVariables(contextData)
        MobileCore.trackAction(screenName, contextData)
        Log.d(TAG, "$screenName : $contextData")
    }

    /**
     * Call when TV2 player is clicked,
     */
    fun tv2PlayLinkClicked(screenName: String, videoId: String) {
        // Action: playLinkClicked followed by videoId
        val contextData: HashMap<String, String> = HashMap()
        contextData[ADOBE_ACTION_PLAY_LINK_CLICKED] = ACTIVE
        contextData[ADOBE_ACTION_PLAY_VIDEO_ID] = videoId
        applyGlobalVariables(contextData, screenName)
        applyProfileVariables(contextData)
        // screenName appears only inside the context data, never as the action name.
        MobileCore.trackAction(ADOBE_ACTION_PLAY_CLICKED_KEY, contextData)
        Log.d(TAG, "$screenName : $contextData")
    }

    /**
     * This is to track active loging
     */
    fun loginSuccess(stateChange: Boolean, screenName: String) {
        // Action: activeLogin
        val contextData: HashMap<String, String> = HashMap()
        contextData[ADOBE_EVENT_ACTIVE_LOGIN] = ACTIVE
        applyGlobalVariables(contextData, screenName)
        applyProfileVariables(contextData)

        // The same context map is sent either way. true reports a state named "log in", and false
        // reports an action named "loginEvent".
        when (stateChange) {
            true -> {
                MobileCore.trackState("log in", contextData)
            }
            false -> {
                MobileCore.trackAction("loginEvent", contextData)
            }
        }
        Log.d(TAG, "$screenName : $contextData")
    }

    /**
     * Call when user changes sport casing,
     */
    fun changedSport(sport: String, screenName: String) {
        // Action: changed sport casing
        val contextData: HashMap<String, String> = HashMap()
        contextData[ADOBE_SPORT_KEY] = sport
        applyGlobalVariables(contextData, screenName)
        applyProfileVariables(contextData)
        // Sent as a state, so a sport change is counted like a screen view carrying the new sport
        // value.
        MobileCore.trackState(screenName, contextData)
    }

    /**
     * For tracking user interactions
     */
    fun userInteractions(screenName: String) {
        // Action: user interaction label
        val contextData: HashMap<String, String> = HashMap()
        // The interaction label and content.screenName both receive screenName; the action name is
        // always "userInteraction".
        contextData[ADOBE_EVENT_USER_INTERACTION_KEY] = screenName
        applyGlobalVariables(contextData, screenName)
        applyProfileVariables(contextData)
        MobileCore.trackAction("userInteraction", contextData)
        Log.d(TAG, "$screenName : $contextData")
    }

    // Global variables for all screenMeasurements
    private fun applyGlobalVariables(contextData: HashMap<String, String>, screenName: String) {
        contextData[ADOBE_CONTENT_SCREENNAME] = screenName
        contextData[ADOBE_CONTENT_SITE] = AppIdProvider.getAppId()
        contextData[ADOBE_CONTENT_PLATFORM] = APP_CONTENT_PLATFORM_VALUE
        // A new MarketplaceUtil is created on each call, so the flag reflects the moment the event
        // is built: "1" or "0".
        if (MarketplaceUtil(application).isPlayInstalled()) {
            contextData[ADOBE_CONTENT_PLAYINSTALLED] = "1"
        } else {
            contextData[ADOBE_CONTENT_PLAYINSTALLED] = "0"
        }
    }

    // Global values profile
    private fun applyProfileVariables(contextData: HashMap<String, String>) {
        // Keeps the field in step with McvidUseCase before it is written to the map below.
        mcvid = McvidUseCase.getMcvid()

        val traceId = sharedPreferences.getString(KEY_USER_TRACE_ID, "")
        // A missing key falls back to NOT_LOGGED_IN, and a null or empty value is also treated as
        // NOT_LOGGED_IN. After deleteUserDataForTracking the status is "not logged in". After
        // saveUserDataforTracking it is "logged in", which adds the trace id.
        val loginStatus = sharedPreferences.getString(KEY_USER_LOGINSTATUS, NOT_LOGGED_IN) ?: ""
        val logiStatusNotEmpty = loginStatus.isNotEmpty()
        val status = if (logiStatusNotEmpty) loginStatus else NOT_LOGGED_IN
        if (status == LOGGED_IN) {
            contextData[ADOBE_TRACE_ID] = traceId ?: ""
            // Called on every event while logged in, each time sending the trace id as type
            // "traceId" with AUTHENTICATED state.
            Identity.syncIdentifier("traceId", traceId, VisitorID.AuthenticationState.AUTHENTICATED)

        }
        contextData[ADOBE_LOGIN_STATUS] = status
        // Always written, even when the id is still empty.
        contextData[ADOBE_MCV_ID] = mcvid
    }

    // Track the article shown on the screen
    private fun applyEventArticleTracking(dataHolder: StatisticsHelper.EventDataHolder, contextData: HashMap<String, String>) {
        contextData[ADOBE_ACTION_ACRICLEVIEW] = ACTIVE

        if (dataHolder.isArticlePositionClicked)
            contextData[ADOBE_ACTION_ARTICLE_CLICKED] = ACTIVE
        // Action: type of page followed by page position
        if (dataHolder.typeOfPage.isNotEmpty())
            // Added only when typeOfPage is non-empty. For example, typeOfPage "frontpage" with
            // position 3 becomes "frontpage|3".
            contextData[ADOBE_ACTION_ARTICLE_POSITION] = dataHolder.typeOfPage + "|" + dataHolder.position
        // Action: article UUID
        contextData[ADOBE_ACTION_UUID] = dataHolder.articleUUID

        if (dataHolder.breakingArticle) {
            contextData[ADOBE_ACTION_ARCTILE_BREAKING] = ACTIVE
        }
        if (dataHolder.liveArticle) {
            contextData[ADOBE_ACTION_ARCTILE_LIVE] = ACTIVE
        }
        if(dataHolder.videoArticle)
            contextData[ADOBE_ACTION_VIDEOARCTILE_VIEWED] = ACTIVE
    }

    /**
     * After user has logged in save userdata on device
     */
    fun saveUserDataforTracking(traceId: String?) {
        // apply() updates the in-memory preferences at once, so the next event already sees the
        // new state. With SharedPreferences, a null traceId removes the key, and the trace id is
        // then read back as "".
        sharedPreferences.edit()
            .putString(KEY_USER_TRACE_ID, traceId)
            .putString(KEY_USER_LOGINSTATUS, LOGGED_IN)
            .apply()
    }

    /**
     * When user logs out or deletes account, delete important information saved
     */
    fun deleteUserDataForTracking() {
        // Overwrites both keys rather than removing them, so later reads resolve to NOT_LOGGED_IN
        // with an empty trace id.
        sharedPreferences.edit()
            .putString(KEY_USER_TRACE_ID, "")
            .putString(KEY_USER_LOGINSTATUS, NOT_LOGGED_IN)
            .apply()
    }

    /**
     * App id's
     */
    private fun getAdobeID(): String {
        // Debug builds get the stage ID plus DEBUG logging, and release builds get the production
        // ID. For example, "dk.tv2.vejr" with debug true gives ADOBE_APP_ID_WEATHER_STAGE. Any
        // other package keeps "unknown".
        var app_id = ADOBE_APP_ID_UNKNOWN
        if (debug) {
            MobileCore.setLogLevel(LoggingMode.DEBUG)
            when (application.packageName) {
                WEATHER_APP_ID -> app_id = ADOBE_APP_ID_WEATHER_STAGE
                SPORT_APP_ID -> app_id = ADOBE_APP_ID_SPORT_STAGE
                TVTID_APP_ID -> app_id = ADOBE_APP_ID_TVTID_STAGE
                NEWS_APP_ID -> app_id = ADOBE_APP_ID_NEWS_STAGE
            }
        } else {
            when (application.packageName) {
                WEATHER_APP_ID -> app_id = ADOBE_APP_ID_WEATHER_PRODUCTION
                SPORT_APP_ID -> app_id = ADOBE_APP_ID_SPORT_PRODUCTION
                TVTID_APP_ID -> app_id = ADOBE_APP_ID_TVTID_PRODUCTION
                NEWS_APP_ID -> app_id = ADOBE_APP_ID_NEWS_PRODUCTION
            }
        }
        return app_id
    }
}
